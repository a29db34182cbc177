/*
 * Converts a vaccination-summary response into one VaccinationSummaryModel per child and, on every
 * normal return, hands the list to the Listener's only callback. When "msg" is not 1 or
 * "vaccinationSummary" is absent the list is just empty; callers have no separate error path. Each
 * summary copies its counts, an optional growth-detail block that also sets the growth-tracker
 * flag, and its list of upcoming vaccines.
 */
package app.network.parser;

import eltalia.parenting.network.model.vaccination.GrowthDetailModel;
import eltalia.parenting.network.model.vaccination.VaccinationSummaryModel;
import eltalia.parenting.network.model.vaccination.VaccinationUpcomingsModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VaccinationSummaryParser {

    private final String tag = "VaccinationSummaryParser";

    public VaccinationSummaryParser() {
    }

    public void parse(JSONObject jsonObject, Listener listener) {

        ArrayList<VaccinationSummaryModel> arrayList = new ArrayList<>();
        // optInt reads a numeric string such as "1" as 1; an absent or non-numeric "msg" falls
        // back to 0, which leaves the list empty.
        if (jsonObject.optInt("msg", 0) == 1) {

            JSONArray jsonArrayResultSummary;
            JSONArray jsonArrayResultUpcoming;
            JSONObject jsonObjectSummary;
            JSONObject jsonObjectUpcoming;

            VaccinationSummaryModel summary;

            jsonArrayResultSummary = jsonObject.optJSONArray("vaccinationSummary");
            if (jsonArrayResultSummary != null) {
                // parse catches nothing, so every element of vaccinationSummary, and later of
                // upcomings, must be a JSON object; the fields are read from it straight away.
                for (int j = 0; j < jsonArrayResultSummary.length(); j++) {
                    jsonObjectSummary = jsonArrayResultSummary.optJSONObject(j);
                    summary = new VaccinationSummaryModel();
                    summary.setChildId(jsonObjectSummary.optString("childId", ""));
                    summary.setUpcomingsCount(jsonObjectSummary.optInt("upcomingsCnt", 0));
                    summary.setOverdueCount(jsonObjectSummary.optInt("overdueCnt", 0));
                    summary.setGivenCount(jsonObjectSummary.optInt("givenCnt", 0));

                    JSONObject jsonGrowthDetail = jsonObjectSummary.optJSONObject("growthdetails");
                    // An empty growthdetails object counts as absent: the tracker flag is set
                    // false and no GrowthDetailModel is attached.
                    if (jsonGrowthDetail != null && jsonGrowthDetail.length() != 0) {
                        GrowthDetailModel growthDetail = new GrowthDetailModel();
                        // Numbers are stored as text by string concatenation, so 7 becomes "7.0"
                        // and a missing key "0.0"; the date is the long value as text, "0" when
                        // missing.
                        growthDetail.setWeight(jsonGrowthDetail.optDouble("wt", 0.0) + "");
                        growthDetail.setHeadCirc(jsonGrowthDetail.optDouble("hc", 0.0) + "");
                        growthDetail.setHeight(jsonGrowthDetail.optDouble("ht", 0.0) + "");
                        growthDetail.setDate(jsonGrowthDetail.optLong("dt") + "");

                        // Unit codes: 0, which is also what a missing key gives, means "CM"; any
                        // other value, for example 1, means "In". Height below uses the same rule.
                        if (jsonGrowthDetail.optInt("hcut") == 0)
                            growthDetail.setHeadCircUnit("CM");
                        else
                            growthDetail.setHeadCircUnit("In");

                        if (jsonGrowthDetail.optInt("htut") == 0)
                            growthDetail.setHeightUnit("CM");
                        else
                            growthDetail.setHeightUnit("In");

                        growthDetail.setHeightMinRange(jsonGrowthDetail.optDouble("idealminht", 0.0) + "");
                        growthDetail.setHeightMaxRange(jsonGrowthDetail.optDouble("idealmaxht", 0.0) + "");
                        growthDetail.setWeightMinRange(jsonGrowthDetail.optDouble("idealminwt", 0.0) + "");
                        growthDetail.setWeightMaxRange(jsonGrowthDetail.optDouble("idealmaxwt", 0.0) + "");
                        growthDetail.setHeadCircMinRange(jsonGrowthDetail.optDouble("idealminhc", 0.0) + "");
                        growthDetail.setHeadCircMaxRange(jsonGrowthDetail.optDouble("idealmaxhc", 0.0) + "");

                        summary.setGrowthDetailModel(growthDetail);
                        summary.setGrowthTracker(true);
                    } else
                        summary.setGrowthTracker(false);

                    ArrayList<VaccinationUpcomingsModel> list = new ArrayList<>();
                    jsonArrayResultUpcoming = jsonObjectSummary.optJSONArray("upcomings");
                    if (jsonArrayResultUpcoming != null) {
                        for (int k = 0; k < jsonArrayResultUpcoming.length(); k++) {
                            jsonObjectUpcoming = jsonArrayResultUpcoming.optJSONObject(k);
                            VaccinationUpcomingsModel upcomings = new VaccinationUpcomingsModel();
                            // The child id is read as a number and then turned into text, so 42
                            // gives "42" and a missing id gives "0".
                            upcomings.setChildId(jsonObjectUpcoming.optInt("childid", 0) + "");
                            upcomings.setTitle(jsonObjectUpcoming.optString("title", ""));
                            upcomings.setVaccineDate(jsonObjectUpcoming.optString("vaccinedate", ""));
                            upcomings.setVaccinId(jsonObjectUpcoming.optString("vaccineid", ""));
                            upcomings.setStageId(jsonObjectUpcoming.optString("stageid", ""));

                            // Defaulting to "injectable" makes a missing dosetype count as
                            // injectable; the match ignores case, so "Injectable" gives true and
                            // "oral" false.
                            String vaccineType = jsonObjectUpcoming.optString("dosetype", "injectable");
                            if (vaccineType.equalsIgnoreCase("injectable")) {
                                upcomings.setInjectable(true);
                            } else {
                                upcomings.setInjectable(false);
                            }

                            list.add(upcomings);
                        }
                    }
                    summary.setUpcomingsList(list);

                    arrayList.add(summary);
                }
            }

        }
        // Called even when nothing was parsed, so an empty list is the only sign of a bad or
        // failed response.
        listener.onVaccinationSummaryParsed(arrayList);
    }

    public interface Listener {
        void onVaccinationSummaryParsed(ArrayList<VaccinationSummaryModel> arrayList);
    }
}
