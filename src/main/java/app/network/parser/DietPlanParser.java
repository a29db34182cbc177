/*
 * Builds diet-plan data from one JSON response: a flat list of article models, a list of distinct
 * stages, one week entry per article and the current stage id. parse fills the three lists in a
 * single pass over the result array and passes them together to DietPlanCallback.onSuccess.
 * onError is used only when the response itself is null. The stage and week lists live in fields
 * that each parse call replaces, so they describe the latest response.
 */
package app.network.parser;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.DietPlan.DietPlanArticleModel;
import eltalia.parenting.network.model.DietPlan.ModelHorizontalRecycle;
import eltalia.parenting.network.model.DietPlan.WeekModelHorizontalRecycle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DietPlanParser {

    /**
     * Static, so one list is shared by every instance and is replaced whenever any instance
     * parses.
     */
    static ArrayList stages;
    /**
     * Holds the stage names already seen in the current parse, so that each stage is added only
     * once.
     */
    ArrayList stageNames;
    ArrayList weekModels;
    private final String tag = "DietPlanParser";


    public void parse(JSONObject response, DietPlanCallback dietPlanCallback) {

        try {
            if (response != null) {
                String msg;
                // Local to the call; unlike stages and weekModels, it is not kept on the parser.
                ArrayList dietPlanArticleModels = new ArrayList<>();
                msg = response.optString("msg", "").trim();
                // Only the part before the first space is taken as the stage id
                int currentStageId = AppUtils.parseIntSafe(response.optString("currentStageId", "0").split(" ")[0]);

                DietPlanArticleModel model;

                stageNames = new ArrayList();

                stages = new ArrayList();
                weekModels = new ArrayList();


                // Any other msg still reaches onSuccess, with the three lists empty and the
                // currentStageId read above.
                if (msg.equalsIgnoreCase("1")) {

                    JSONArray resultArray = response.optJSONArray("result");
                    if (resultArray != null) {
                        int resultLength = resultArray.length();
                        for (int i = 0; i < resultLength; i++) {


                            JSONObject articleJsonObject = resultArray.optJSONObject(i);

                            // Null elements are skipped, so no model, stage or week entry is made
                            // for them.
                            if (articleJsonObject != null) {
                                model = new DietPlanArticleModel();

                                model.setTitle(articleJsonObject.optString("articleTitle", ""));
                                model.setText(articleJsonObject.optString("articleText", ""));
                                model.setDietPlanImageUrl(articleJsonObject.optString("articleImage", "").trim());
                                model.setViewCount(articleJsonObject.optInt("viewCount", 0));
                                model.setLikeCount(articleJsonObject.optInt("likeCount", 0));
                                model.setId(articleJsonObject.optString("articleId", ""));
                                model.setDietPlanUrl(articleJsonObject.optString("articleUrl", ""));
                                model.setLiked(articleJsonObject.optBoolean("isLiked", false));
                                model.setViewed(articleJsonObject.optBoolean("isViewed", false));
                                // An absent image size falls back to 460 wide by 315 high rather
                                // than to zero.
                                model.setImgHeight(articleJsonObject.optInt("imgHeight", 315));
                                model.setImgWidth(articleJsonObject.optInt("imgWidth", 460));
                                model.setStageName(articleJsonObject.optString("stageName", ""));
                                model.setWeekNumber(articleJsonObject.optInt("weekNo", 0));

                                dietPlanArticleModels.add(model);


                                // The first article carrying a stage name supplies that stage's
                                // image and id, and later articles with the same name add nothing
                                // here. For articles with stage names A, A and B, the stages list
                                // gets two entries while weekModels gets three.
                                if (!stageNames.contains(articleJsonObject.optString("stageName", ""))) {
                                    ModelHorizontalRecycle stagemodId = new ModelHorizontalRecycle();
                                    stagemodId.setName(articleJsonObject.optString("stageName", ""));
                                    stagemodId.setDietMenuImageUrl(articleJsonObject.optString("stageImage", ""));
                                    stagemodId.setId(articleJsonObject.optString("stageId", ""));
                                    stages.add(stagemodId);
                                    stageNames.add(articleJsonObject.optString("stageName", ""));
                                }

                                // A week entry is added for every non-null article with no check
                                // for repeats, so weekModels stays parallel to the article list.
                                WeekModelHorizontalRecycle weekId = new WeekModelHorizontalRecycle();
                                weekId.setName(articleJsonObject.optString("ageUnit", ""));
                                weekId.setStageName(articleJsonObject.optString("stageName", ""));
                                weekId.setStageImage(articleJsonObject.optString("stageImage", ""));
                                weekId.setId(articleJsonObject.optString("stageId", ""));
                                weekId.setWeekNumber(articleJsonObject.optInt("weekNo", 0));
                                weekId.setWeekName(articleJsonObject.optString("stageWeek", ""));
                                weekModels.add(weekId);

                            }

                        }

                    }

                    dietPlanCallback.onSuccess(dietPlanArticleModels, stages, weekModels, currentStageId);

                } else {
                    dietPlanCallback.onSuccess(dietPlanArticleModels, stages, weekModels, currentStageId);
                }


            } else {
                dietPlanCallback.onError(20, "DietPlanParser Response is null");
            }
        } catch (Exception e) {
            // Any exception is only printed; neither callback method is called afterwards.
            e.printStackTrace();
        }


    }

    public interface DietPlanCallback {
        void onSuccess(ArrayList diePlanArticleModel, ArrayList stages, ArrayList weekModels, int currentStageId);

        void onError(int statusCode, String message);
    }

}
