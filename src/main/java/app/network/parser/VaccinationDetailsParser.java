/*
 * Parses a vaccination schedule response into a list of stage models, each holding its vaccines
 * and optional growth details. The list is reported together with the index of the current stage,
 * a real stage number, a banner URL and a redirection value. parse walks the stages array once
 * and, inside each stage, walks its vaccine array. VaccinationDetailsCallback.onSuccess is used
 * for any non-null response, with defaults filled in when msg is not "1"; onError runs only for a
 * null response. No exception handling surrounds the loops, so anything thrown there reaches the
 * caller.
 */
package app.network.parser;

import eltalia.parenting.network.model.vaccination.GrowthDetailModel;
import eltalia.parenting.network.model.vaccination.VaccinationDetailsStagesModel;
import eltalia.parenting.network.model.vaccination.VaccinationDetailsVaccineModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VaccinationDetailsParser {

    private final String tag = "VaccinationDetailsParser";

    public void parse(JSONObject response, VaccinationDetailsCallback vaccinationDetailsCallback) {

        if (response != null) {
            String msg;
            String currentStage;
            // These defaults are what onSuccess receives when msg is not "1": an empty banner, a
            // "{}" redirection, stage index 0, real stage 0 and an empty list.
            String bannerUrl ="";
            String redirectionUrl ="{}";
            long growthon;
            int currentStageNumber = 0;
            int realStageNumber = 0;
            ArrayList<VaccinationDetailsStagesModel> vaccinationDetailsStagesModelArrayList = new ArrayList<>();

            msg = response.optString("msg", "").trim();


            if (msg.equalsIgnoreCase("1")) {
                // Compared as text against each stage's stageid, ignoring case.
                currentStage = response.optString("currentStage","0");
                bannerUrl = response.optString("bannerUrlApp","");
                redirectionUrl = response.optString("redirectionUrl","{}");
                try {
                    // A non-numeric realStage value is printed and replaced by 0, so the caller
                    // always gets an int.
                    realStageNumber = Integer.parseInt(response.optString("realStage","0"));
                }catch (Exception e){
                    e.printStackTrace();
                    realStageNumber = 0;
                }

                JSONArray stagesArray = response.optJSONArray("stages");
                if (stagesArray != null) {
                    for (int i = 0, len = stagesArray.length(); i < len; i++) {
                        JSONObject stagesObject = stagesArray.optJSONObject(i);
                        if (stagesObject != null) {
                            // The index counts positions in the stages array. If several stages
                            // match, the last one wins, and with no match the index stays 0.
                            if(currentStage.equalsIgnoreCase(stagesObject.optString("stageid",""))){
                                currentStageNumber = i;
                            }
                            VaccinationDetailsStagesModel vaccinationDetailsStagesModel = new VaccinationDetailsStagesModel();
                            vaccinationDetailsStagesModel.setStageId(stagesObject.optString("stageid",""));
                            vaccinationDetailsStagesModel.setStageTitle(stagesObject.optString("stagetitle",""));
                            // A missing icon defaults to "/" rather than to an empty string.
                            vaccinationDetailsStagesModel.setStageIcon(stagesObject.optString("stageicon","/"));
                            vaccinationDetailsStagesModel.setGivenCount(stagesObject.optInt("givenCount",0));
                            vaccinationDetailsStagesModel.setOverdueCount(stagesObject.optInt("overDueCount",0));
                            vaccinationDetailsStagesModel.setUpcomungCount(stagesObject.optInt("upCommingCount",0));
                            // A missing growthon reads as 0, so the stored string is "0"; a value
                            // of 1500 is stored as "1500".
                            growthon = stagesObject.optLong("growthon");
                            vaccinationDetailsStagesModel.setGrowthOn(growthon+"");



                            JSONObject growthObject = stagesObject.optJSONObject("growthdetails");
                            // An empty or missing growthdetails object leaves the stage's growth
                            // model unset.
                            if (growthObject != null && growthObject.length() != 0) {

                                GrowthDetailModel growthDetailModel = new GrowthDetailModel();
                                // Numbers are stored as text through double concatenation, so a
                                // weight of 7 becomes "7.0" and a missing one becomes "0.0".
                                growthDetailModel.setWeight(growthObject.optDouble("wt", 0) + "");
                                growthDetailModel.setHeadCirc(growthObject.optDouble("hc", 0) + "");
                                growthDetailModel.setHeight(growthObject.optDouble("ht", 0) + "");
                                // The date is read as a long, so a missing dt yields "0".
                                growthDetailModel.setDate(growthObject.optLong("dt") + "");
                                growthDetailModel.setNote(growthObject.optString("note"));

                                // A missing unit code reads as 0 and so means "Cm"; any non-zero
                                // code gives "In".
                                if (growthObject.optInt("hcut") == 0) {
                                    growthDetailModel.setHeadCircUnit("Cm");
                                } else {
                                    growthDetailModel.setHeadCircUnit("In");
                                }

                                if (growthObject.optInt("htut") == 0) {
                                    growthDetailModel.setHeightUnit("Cm");
                                } else {
                                    growthDetailModel.setHeightUnit("In");
                                }


                                vaccinationDetailsStagesModel.setGrowthDetailModel(growthDetailModel);

                            }


                            // Every stage gets a vaccine list, which is empty when the vaccine
                            // array is absent or holds only non-objects.
                            ArrayList<VaccinationDetailsVaccineModel> vaccinationDetailsVaccineModelArrayList = new ArrayList<>();
                            JSONArray vaccineArrayList = stagesObject.optJSONArray("vaccine");
                            if (vaccineArrayList != null) {
                                for (int j = 0, length = vaccineArrayList.length(); j < length; j++) {

                                    JSONObject vaccineArrayListObject = vaccineArrayList.optJSONObject(j);
                                    if (vaccineArrayListObject != null) {
                                        VaccinationDetailsVaccineModel vaccinationDetailsVaccineModel = new VaccinationDetailsVaccineModel();
                                        vaccinationDetailsVaccineModel.setVaccineId(vaccineArrayListObject.optString("vaccineid", ""));
                                        vaccinationDetailsVaccineModel.setStageTitle(vaccineArrayListObject.optString("stagetitle", ""));
                                        vaccinationDetailsVaccineModel.setVaccineTitle(vaccineArrayListObject.optString("vaccinetitle", ""));
                                        vaccinationDetailsVaccineModel.setVaccineDescription(vaccineArrayListObject.optString("vaccinedesc", ""));
                                        vaccinationDetailsVaccineModel.setVaccineDueOn(vaccineArrayListObject.optString("dueon", ""));
                                        // Vaccine fields are copied as strings, with missing ones
                                        // becoming empty; due and given dates are not parsed.
                                        vaccinationDetailsVaccineModel.setVaccineReminderDate(vaccineArrayListObject.optString("reminderdate", ""));
                                        vaccinationDetailsVaccineModel.setVaccineStatus(vaccineArrayListObject.optString("vaccineStatus", ""));
                                        vaccinationDetailsVaccineModel.setDosetitle(vaccineArrayListObject.optString("dosetitle", ""));
                                        vaccinationDetailsVaccineModel.setDoseId(vaccineArrayListObject.optString("doseid", ""));
                                        vaccinationDetailsVaccineModel.setVaccineGivenOn(vaccineArrayListObject.optString("givenOn", ""));
                                        vaccinationDetailsVaccineModel.setVaccineMinPrice(vaccineArrayListObject.optString("minPrice", ""));
                                        vaccinationDetailsVaccineModel.setVaccineMaxPrice(vaccineArrayListObject.optString("maxPrice", ""));
                                        // A missing dosetype counts as injectable; any value other
                                        // than injectable, compared ignoring case, sets false.
                                        if (vaccineArrayListObject.optString("dosetype", "injectable").equalsIgnoreCase("injectable")) {
                                            vaccinationDetailsVaccineModel.setInjectable(true);
                                        } else {
                                            vaccinationDetailsVaccineModel.setInjectable(false);
                                        }
                                        vaccinationDetailsVaccineModelArrayList.add(vaccinationDetailsVaccineModel);
                                    }


                                }
                            }

                            vaccinationDetailsStagesModel.setVaccineModelArrayList(vaccinationDetailsVaccineModelArrayList);
                            // Stages are added in array order, so the list order follows the
                            // response.
                            vaccinationDetailsStagesModelArrayList.add(vaccinationDetailsStagesModel);
                        }

                    }
                }
                // The success call passes the list even when no stages were parsed.
                vaccinationDetailsCallback.onSuccess(vaccinationDetailsStagesModelArrayList,currentStageNumber,realStageNumber,bannerUrl,redirectionUrl);
            } else {
                vaccinationDetailsCallback.onSuccess(vaccinationDetailsStagesModelArrayList,currentStageNumber,realStageNumber,bannerUrl,redirectionUrl);
            }


        } else {
            // Only a null response reaches onError, always with status 20.
            vaccinationDetailsCallback.onError(20, "VaccinationDetailsParser Response is null");
        }


    }


    public interface VaccinationDetailsCallback {
        /**
         * vaccinationDetailsModel holds VaccinationDetailsStagesModel objects despite its raw
         * type, and currentStageNumber is an index into the stages array.
         */
        void onSuccess(ArrayList vaccinationDetailsModel,int currentStageNumber,int realStageNumber,String bannerUrl, String redirectionUrl);

        void onError(int statusCode, String message);
    }
}
