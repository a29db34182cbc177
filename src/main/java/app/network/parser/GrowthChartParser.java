/*
 * Turns a growth-chart JSON response into a GrowthChartModel and reports it through a Listener
 * callback. parse checks "msg", then reads the "result" object in a fixed sequence: the standard
 * minimum and maximum tables, then three recent-measurement lists (weight, height, head
 * circumference) wrapped in a GCRecentMeasurementModel, then the full measurement history. Only
 * then does it assemble the chart and call onGrowthChartParsed. Each list is reassigned in an
 * instance field as parse reaches it, so one parser instance keeps the data of its last call. A
 * failure reading any required key lands in the single catch, which reports onParsingError.
 */
package app.network.parser;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.vaccination.GCRecentMeasurementHeadCirModel;
import eltalia.parenting.network.model.vaccination.GCRecentMeasurementHeightModel;
import eltalia.parenting.network.model.vaccination.GCRecentMeasurementModel;
import eltalia.parenting.network.model.vaccination.GCRecentMeasurementWeightModel;
import eltalia.parenting.network.model.vaccination.GrowthChartActualMeasurements;
import eltalia.parenting.network.model.vaccination.GrowthChartModel;
import eltalia.parenting.network.model.vaccination.GrowthChartStandardMaxValueModel;
import eltalia.parenting.network.model.vaccination.GrowthChartStandardMinValueModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GrowthChartParser {

    /**
     * Replaced with a new model on every call that passes the "msg" check; this same object is
     * what onGrowthChartParsed receives.
     */
    private GrowthChartModel growthChart;
    /**
     * Raw lists filled by parse. Each is reassigned to a fresh list only when parse reaches it, so
     * an exception midway leaves the later lists holding the previous call's entries.
     */
    private ArrayList minValues, maxValues, weightRecords, heightRecords, headCircRecords;
    /**
     * Package-private, unlike the other lists; created at the start of the success path but filled
     * only by the last loop, over "measurement".
     */
    ArrayList measurements;

    public void parse(JSONObject jsonObject, Listener listener) {
        try {
            // getString throws when "msg" is missing, which ends in onParsingError. Any other
            // "msg" value also ends in onParsingError.
            if (jsonObject.getString("msg").equalsIgnoreCase("1")) {
                JSONObject result;
                growthChart = new GrowthChartModel();
                minValues = new ArrayList();
                maxValues = new ArrayList();
                measurements = new ArrayList();
                // getJSONObject and getJSONArray throw when a key is missing or has the wrong
                // type, so "result" and every array read below are required; a missing one goes
                // straight to onParsingError without calling onGrowthChartParsed.
                result = jsonObject.getJSONObject("result");
                JSONObject measurement;
                JSONObject object;
                // Minimum-value entries are copied in array order; optString yields an empty
                // string for any absent field, so incomplete entries are still added.
                JSONArray array = result.getJSONArray("minimum_values");
                for (int i = 0; i < array.length(); i++) {
                    object = array.getJSONObject(i);
                    GrowthChartStandardMinValueModel growthChartStandardMinValueModel = new GrowthChartStandardMinValueModel();
                    growthChartStandardMinValueModel.setMonths(object.optString("months"));
                    growthChartStandardMinValueModel.setWeight_min(object.optString("weight_min"));
                    growthChartStandardMinValueModel.setHeight_min(object.optString("height_min"));
                    growthChartStandardMinValueModel.setHead_cir_min(object.optString("head_cir_min"));
                    minValues.add(growthChartStandardMinValueModel);
                }

                // Maximum entries are read with camelCase keys (weightMax, heightMax, headCirMax)
                // while minimum entries use snake_case, so each loop keeps its own key names.
                JSONArray jsonArray = result.getJSONArray("maximum_values");
                for (int i = 0; i < jsonArray.length(); i++) {
                    object = jsonArray.getJSONObject(i);
                    GrowthChartStandardMaxValueModel chartStandardMaxValueModel = new GrowthChartStandardMaxValueModel();
                    chartStandardMaxValueModel.setMonths(object.optString("months"));
                    chartStandardMaxValueModel.setWeightMax(object.optString("weightMax"));
                    chartStandardMaxValueModel.setHeightMax(object.optString("heightMax"));
                    chartStandardMaxValueModel.setHeadCirMax(object.optString("headCirMax"));
                    maxValues.add(chartStandardMaxValueModel);
                }
                JSONArray recient, height, hdcir, array1;
                // The recent lists sit one level down, under "recent_measurement_new", and each of
                // its three arrays is required.
                JSONObject recentMesurement1 = result.getJSONObject("recent_measurement_new");
                GCRecentMeasurementModel recentMesurement = new GCRecentMeasurementModel();
                weightRecords = new ArrayList();
                recient = recentMesurement1.getJSONArray("recent_wt");
                // Walks from the last index back to zero, so the stored list is reversed: JSON
                // entries [a, b, c] become [c, b, a].
                for (int i = recient.length() - 1; i >= 0; i--) {
                    object = recient.getJSONObject(i);
                    // Entries whose weight parses to a value below 1 are dropped, for example
                    // "0.5" is skipped and "3.2" kept, so list positions need not match JSON
                    // positions.
                    if (AppUtils.parseDoubleSafe(object.optString("weight")) >= 1) {
                        GCRecentMeasurementWeightModel weightModel = new GCRecentMeasurementWeightModel();
                        weightModel.setMonths(object.optString("age"));
                        weightModel.setDt(object.optString("date"));
                        weightModel.setId(object.optString("id"));
                        weightModel.setWt(object.optString("weight"));
                        weightModel.setMinIdealRange(object.optString("idealminwt"));
                        weightModel.setMaxIdealRange(object.optString("idealmaxwt"));
                        weightRecords.add(weightModel);
                    }
                }

                height = recentMesurement1.getJSONArray("recent_ht");
                heightRecords = new ArrayList();
                // Same reverse walk and below-1 filter as the weight list, applied to "height";
                // the unit code "htut" is stored as given.
                for (int i = height.length() - 1; i >= 0; i--) {
                    object = height.getJSONObject(i);
                    if (AppUtils.parseDoubleSafe(object.optString("height")) >= 1) {
                        GCRecentMeasurementHeightModel heightModel = new GCRecentMeasurementHeightModel();
                        heightModel.setMonths(object.optString("age"));
                        heightModel.setDt(object.optString("date"));
                        heightModel.setHt(object.optString("height"));
                        heightModel.setHtut(object.optString("htut"));
                        heightModel.setId(object.optString("id"));
                        heightModel.setMinIdealRange(object.optString("idealminht"));
                        heightModel.setMaxIdealRange(object.optString("idealmaxht"));
                        heightRecords.add(heightModel);
                    }
                }

                hdcir = recentMesurement1.getJSONArray("recent_hd_cir");
                headCircRecords = new ArrayList();
                // Head circumference follows the same reversed, filtered pattern, keyed on "hc",
                // with unit code "hcut".
                for (int i = hdcir.length() - 1; i >= 0; i--) {
                    object = hdcir.getJSONObject(i);
                    if (AppUtils.parseDoubleSafe(object.optString("hc")) >= 1) {
                        GCRecentMeasurementHeadCirModel headCirModel = new GCRecentMeasurementHeadCirModel();
                        headCirModel.setMonths(object.optString("age"));
                        headCirModel.setDt(object.optString("date"));
                        headCirModel.setHcut(object.optString("hcut"));
                        headCirModel.setHc(object.optString("hc"));
                        headCirModel.setId(object.optString("id"));
                        headCirModel.setMinIdealRange(object.optString("idealminhc"));
                        headCirModel.setMaxIdealRange(object.optString("idealmaxhc"));
                        headCircRecords.add(headCirModel);
                    }
                }

                recentMesurement.setHeadCirModelArrayList(headCircRecords);
                recentMesurement.setHeightModelArrayList(heightRecords);
                recentMesurement.setWeightModelArrayList(weightRecords);

                // Unlike the recent lists, history entries are neither filtered nor reversed, and
                // head circumference comes from the key "circumference".
                array1 = result.getJSONArray("measurement");
                for (int i = 0; i < array1.length(); i++) {
                    measurement = array1.getJSONObject(i);
                    GrowthChartActualMeasurements actualMeasurements = new GrowthChartActualMeasurements();
                    actualMeasurements.setMonths(measurement.optString("months"));
                    actualMeasurements.setDate(measurement.optString("date"));
                    actualMeasurements.setWeight(measurement.optString("weight"));
                    actualMeasurements.setHeight(measurement.optString("height"));
                    actualMeasurements.setHeadCircumference(measurement.optString("circumference"));
                    actualMeasurements.setIdealmaxwt(measurement.optString("idealmaxwt"));
                    actualMeasurements.setIdealminwt(measurement.optString("idealminwt"));
                    actualMeasurements.setIdealmaxht(measurement.optString("idealmaxht"));
                    actualMeasurements.setIdealminht(measurement.optString("idealminht"));
                    actualMeasurements.setIdealmaxhc(measurement.optString("idealmaxhc"));
                    actualMeasurements.setIdealminhc(measurement.optString("idealminhc"));
                    measurements.add(actualMeasurements);
                }
                growthChart.setMaximum_values(maxValues);
                growthChart.setMinimum_values(minValues);
                growthChart.setRecent_measurement(recentMesurement);
                growthChart.setMeasurement(measurements);
                // An exception thrown inside this callback is also caught below, so the listener
                // would then receive onParsingError after the success call.
                listener.onGrowthChartParsed(growthChart);
            } else {
                listener.onParsingError("Error While parsing the response");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Both failure paths send the same fixed message, so the listener can't tell a non-"1"
            // "msg" from a malformed body.
            listener.onParsingError("Error While parsing the response");
        }
    }

    public interface Listener {
        void onGrowthChartParsed(GrowthChartModel growthChartModel);

        void onParsingError(String msg);

    }
}
