/*
 * Turns the pregnancy-guide JSON response into a PregnancyGuideModel and hands it to a
 * ParseCallback. parseResponse first requires msg to equal "1" and a result object to exist. It
 * then copies the week counters and tool icon, and builds the article, week-image and
 * suggested-tool lists. Each tool's target page comes from parsePageTypeModel through
 * NotificationParser. Results reach the caller only through onSuccess with the filled model or
 * onParsingError with a fixed message. The model is held in a static field that each call
 * replaces, so all instances share it.
 */
package app.belvedor;

import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.pregnancy_guide.PregnancyGuideArticleModel;
import eltalia.parenting.network.model.pregnancy_guide.PregnancyGuideModel;
import eltalia.parenting.network.model.pregnancy_guide.SuggestedToolModel;
import eltalia.parenting.network.model.pregnancy_guide.WeekImagesModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.parser2.NotificationParser;

public class PregnancyGuideParser {

    /**
     * Shared by every instance and reassigned to a new object at the start of each parseResponse
     * call, so a model already delivered is not changed by later calls.
     */
    private static PregnancyGuideModel guideModel;

    /**
     * Builds a tool's target page from only the first entry of its "appUrl" array. Returns null
     * when the key is missing, is not an array, or the array is empty.
     */
    private PageTypeModel2 parsePageTypeModel(JSONObject jsonObject) {
        JSONArray jsonArrayTemp = jsonObject.optJSONArray("appUrl");
        PageTypeModel2 pageTypeModel = null;
        if (jsonArrayTemp != null && jsonArrayTemp.length() > 0) {
            JSONObject objectTemp = jsonArrayTemp.optJSONObject(0);
            NotificationParser notificationParser = new NotificationParser();
            pageTypeModel = notificationParser.parseNotification(objectTemp);
        }

        return pageTypeModel;
    }


    public void parseResponse(JSONObject responseJSONObject, ParseCallback parseCallback) {

        // Reset first, so a call that fails still leaves a fresh model here rather than the
        // previous response's data.
        guideModel = new PregnancyGuideModel();

        String msg = "";
        try {
            if (responseJSONObject != null) {

                msg = responseJSONObject.optString("msg", "");

                // Only the text "1", in any letter case, counts as success. A missing msg becomes
                // "" and is reported as a parsing error.
                if (msg.equalsIgnoreCase("1")) {
                    JSONObject resultObject = responseJSONObject.optJSONObject("result");

                    if (resultObject != null) {

                        // optInt yields 0 for a missing or non-numeric key, so a response without
                        // currentWeek reports week 0 instead of failing.
                        int currentWeeK = resultObject.optInt("currentWeek");
                        int totalWeek = resultObject.optInt("totalWeek");
                        String toolIcon = resultObject.optString("suggestedToolIcon");
                        guideModel.setCurrentWeek(currentWeeK);
                        guideModel.setTotalWeek(totalWeek);
                        guideModel.setSuggestedToolIcon(toolIcon);

                        // Unlike suggestedTools below, getJSONArray throws JSONException when
                        // "articles" is missing or not an array, so the whole parse ends in
                        // onParsingError. An empty array only leaves the article list unset.
                        JSONArray jsonArrayArticles = resultObject.getJSONArray("articles");

                        if (jsonArrayArticles != null && jsonArrayArticles.length() > 0) {

                            ArrayList<PregnancyGuideArticleModel> articlesArrayList = new ArrayList<>();

                            // Each element must be a JSON object. Otherwise optJSONObject returns
                            // null, the chained call throws NullPointerException, and the generic
                            // catch reports a parsing error. Absent counts and sizes become 0 and
                            // absent flags become false.
                            for (int i = 0; i < jsonArrayArticles.length(); i++) {
                                PregnancyGuideArticleModel articleModel = new PregnancyGuideArticleModel();

                                articleModel.setCurrentWeek(jsonArrayArticles.optJSONObject(i).optInt("weekNo"));
                                articleModel.setId(jsonArrayArticles.optJSONObject(i).optString("articleId"));
                                articleModel.setImageUrl(jsonArrayArticles.optJSONObject(i).optString("articleImage"));
                                articleModel.setImgHeight(jsonArrayArticles.optJSONObject(i).optInt("imgHeight", 0));
                                articleModel.setImgWidth(jsonArrayArticles.optJSONObject(i).optInt("imgWidth", 0));
                                articleModel.setLikeCount(jsonArrayArticles.optJSONObject(i).optInt("likeCount", 0));
                                articleModel.setLiked(jsonArrayArticles.optJSONObject(i).optBoolean("isLiked", false));

                                articleModel.setText(jsonArrayArticles.optJSONObject(i).optString("articleText"));
                                articleModel.setTitle(jsonArrayArticles.optJSONObject(i).optString("articleTitle"));
                                articleModel.setViewCount(jsonArrayArticles.optJSONObject(i).optInt("viewCount", 0));
                                articleModel.setViewed(jsonArrayArticles.optJSONObject(i).optBoolean("isViewed", false));
                                articleModel.setArticleUrl(jsonArrayArticles.optJSONObject(i).optString("articleUrl"));

                                articlesArrayList.add(articleModel);
                            }

                            guideModel.setPregnancyGuideArticleModelArrayList(articlesArrayList);
                        }

                        // Same rule as articles: a missing "images" key aborts the parse, and an
                        // empty array leaves the week-image list unset.
                        JSONArray jsonArrayWeekImages = resultObject.getJSONArray("images");

                        if (jsonArrayWeekImages != null && jsonArrayWeekImages.length() > 0) {

                            ArrayList<WeekImagesModel> weekImagesArrayList = new ArrayList<>();
                            for (int i = 0; i < jsonArrayWeekImages.length(); i++) {

                                WeekImagesModel weekImagesModel = new WeekImagesModel();
                                weekImagesModel.setDaysLeft(jsonArrayWeekImages.optJSONObject(i).optString("daysLeft"));
                                weekImagesModel.setLength(jsonArrayWeekImages.optJSONObject(i).optString("length"));
                                weekImagesModel.setWeight(jsonArrayWeekImages.optJSONObject(i).optString("weight"));
                                weekImagesModel.setTrimester(jsonArrayWeekImages.optJSONObject(i).optString("trimester"));
                                weekImagesModel.setImage(jsonArrayWeekImages.optJSONObject(i).optString("image"));
                                weekImagesModel.setImageHeight(jsonArrayWeekImages.optJSONObject(i).optInt("imageHeight", 0));
                                weekImagesModel.setImageWidth(jsonArrayWeekImages.optJSONObject(i).optInt("imageWidth", 0));
                                weekImagesModel.setScan2d(jsonArrayWeekImages.optJSONObject(i).optString("twodscan"));
                                weekImagesModel.setScan2dHeight(jsonArrayWeekImages.optJSONObject(i).optInt("twodscanHeight", 0));
                                weekImagesModel.setScan2dWidth(jsonArrayWeekImages.optJSONObject(i).optInt("twodscanWidth", 0));
                                weekImagesModel.setScan3d(jsonArrayWeekImages.optJSONObject(i).optString("threedscan"));
                                weekImagesModel.setScan3dHeight(jsonArrayWeekImages.optJSONObject(i).optInt("threedscanHeight", 0));
                                weekImagesModel.setScan3dWidth(jsonArrayWeekImages.optJSONObject(i).optInt("threedscanWidth", 0));
                                weekImagesModel.setWeek(jsonArrayWeekImages.optJSONObject(i).optInt("week"));
                                weekImagesModel.setTitle(jsonArrayWeekImages.optJSONObject(i).optString("title"));

                                weekImagesArrayList.add(weekImagesModel);
                            }
                            guideModel.setWeekImagesModelArrayList(weekImagesArrayList);
                        }

                        // Optional, unlike the two arrays above: a missing, non-array or empty
                        // "suggestedTools" leaves the tool list unset and parsing goes on.
                        JSONArray jsonArrayToolModel = resultObject.optJSONArray("suggestedTools");

                        if (jsonArrayToolModel != null && jsonArrayToolModel.length() > 0) {

                            ArrayList<SuggestedToolModel> suggestedToolModelArrayList = new ArrayList<>();

                            for (int k = 0; k < jsonArrayToolModel.length(); k++) {
                                // getJSONObject throws JSONException for a non-object element,
                                // which ends the parse in onParsingError.
                                JSONObject object = jsonArrayToolModel.getJSONObject(k);

                                SuggestedToolModel suggestedToolModel = new SuggestedToolModel();
                                suggestedToolModel.setToolTitle(object.optString("title"));
                                suggestedToolModel.setToolImageUrl(object.optString("coverImageUrl"));
                                suggestedToolModel.setIcon(object.optString("icon"));
                                suggestedToolModel.setEventName(object.optString("eventName"));
                                suggestedToolModel.setIconSvgUrl(object.optString("iconSvg"));
                                // Null when the tool has no usable appUrl entry.
                                suggestedToolModel.setPageTypeModel(parsePageTypeModel(object));

                                suggestedToolModelArrayList.add(suggestedToolModel);
                            }
                            guideModel.setSuggestedToolModels(suggestedToolModelArrayList);
                        }
                        // Reached only after all three sections parsed without an exception.
                        parseCallback.onSuccess(guideModel);
                    } else
                        parseCallback.onParsingError("reusul object is null");
                } else
                    parseCallback.onParsingError("msg not equal to 1");

            } else
                parseCallback.onParsingError("Response object is null");

        } catch (JSONException e) {
            // Any exception raised inside the try lands here or in the next catch, including one
            // thrown by the callback's own onSuccess. So a callback can receive onParsingError
            // after onSuccess.
            e.printStackTrace();
            parseCallback.onParsingError("Error While parsing the response");
        } catch (Exception e) {
            e.printStackTrace();
            parseCallback.onParsingError("Error While parsing the response");
        }
    }


    /**
     * The message passed to onParsingError is always one of the fixed texts in parseResponse,
     * never the exception's own message.
     */
    public interface ParseCallback {
        public void onSuccess(PregnancyGuideModel guideModel);

        public void onParsingError(String message);
    }
}
