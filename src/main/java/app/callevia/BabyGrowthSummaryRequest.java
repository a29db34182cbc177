/*
 * Loads a child's growth summary. requestSummary stores the child details and obtains a community
 * access token; postChildInfo then posts them as a one-element childinfo array through
 * RequestHandler2 with this object as callback. onRequestSuccess hands the reply to
 * handleResponse, which on msg "1" turns stageResponse into a week list and result into month
 * entries with nested articles. It passes both lists, with the current stage id and name, to
 * onSummaryLoaded. Other replies, a null reply and token failures go through onRequestErrorCode,
 * which replays on code 115 up to twice before calling onSummaryFailed.
 */
package app.callevia;

import com.android.volley.Request;

import eltalia.parenting.app.dorraRoAndDevelopment.BabyGrowthSummaryModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dorraro.BabyGrowthStageModel;
import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class BabyGrowthSummaryRequest implements RequestCallback {

    public interface SummaryCallback {
        void onSummaryLoaded(
                ArrayList<BabyGrowthSummaryModel> summaryList,
                ArrayList<BabyGrowthStageModel> weekList,
                String currentStageId,
                String currentStage
        );

        void onSummaryFailed(int errorCode, String errorMessage);
    }

    private SummaryCallback callback;
    /**
     * Number of 115 replays made so far, between 0 and 2; it is cleared on success and after the
     * final failure.
     */
    private int retryCount = 0;

    private String endpointUrl =
            CommunityUrls.getInstance().getBabyGrowthSummaryUrl();

    /**
     * Last arguments given to requestSummary, reused as they are when a 115 error triggers a
     * replay.
     */
    private String childId, dob, childGender, childName;

    public BabyGrowthSummaryRequest(SummaryCallback callback) {
        this.callback = callback;
    }

    /** ------------------------------------------------------------
     *  Build Request
     *
     */
    private void postChildInfo(String childId, String dob,
                               String childGender, String childName) {

        // A missing name is sent as an empty string. dob and childGender get no such default, and
        // org.json drops a key whose put value is null.
        if (childName == null)
            childName = "";

        JSONObject postParams = new JSONObject();

        try {

            JSONArray childInfoArray = new JSONArray();
            JSONObject childInfoObj = new JSONObject();

            // Without a usable childId every field is blanked, so the body is still one entry,
            // e.g. {"childinfo":[{"childid":"","dob":"","childgender":"","childname":""}]}, rather
            // than an empty array.
            if (childId != null && !childId.equalsIgnoreCase("")) {
                childInfoObj.put("childid", childId);
                childInfoObj.put("dob", dob);
                childInfoObj.put("childgender", childGender);
                childInfoObj.put("childname", childName);
                childInfoArray.put(childInfoObj);
            } else {
                childInfoObj.put("childid", "");
                childInfoObj.put("dob", "");
                childInfoObj.put("childgender", "");
                childInfoObj.put("childname", "");
                childInfoArray.put(childInfoObj);
            }

            postParams.put("childinfo", childInfoArray);

        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put nulls the body, sending control to code 1003 below instead of posting.
            postParams = null;
        }

        if (postParams != null) {

            // The reply goes to onRequestSuccess or onRequestErrorCode. The session headers are
            // used rather than the token fetched in requestSummary.
            RequestHandler2.getInstance().sendJsonRequest(
                    Request.Method.POST,
                    endpointUrl,
                    postParams,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    null,
                    "DorraRoSummaryRequestHelper"
            );
        } else {
            onRequestErrorCode("DorraRoSummaryRequestHelper Post Params is null.", 1003);
        }


    }

    /**  -----------------------------------------------------------
     *  Entry Request
     */
    public void requestSummary(String childId, String dob,
                               String childGender, String childName) {

        this.childId = childId;
        this.dob = dob;
        this.childGender = childGender;
        this.childName = childName;

        CommunityHeaderManager.getInstance().requestAccessToken(
                "DorraRoSummaryRequestHelper",
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestFailure(
                            int errorCode, String errorMessage) {

                        // Token failures are reported as code 1010; the token service's code and
                        // message are not passed on.
                        BabyGrowthSummaryRequest.this.onRequestErrorCode(
                                "DorraRoSummaryRequestHelper Token Not generated",
                                1010
                        );
                    }

                    @Override
                    public void onCommunityAuthTokenRequestSuccess(
                            String accessToken, String valueOf) {

                        submitRequest(BabyGrowthSummaryRequest.this,
                                childId, dob, childGender, childName);
                    }
                });
    }

    /**  -----------------------------------------------------------
     *  Submit Request
     */
    static void submitRequest(BabyGrowthSummaryRequest helper,
                              String childId, String dob,
                              String childGender, String childName) {

        helper.postChildInfo(childId, dob, childGender, childName);
    }

    /** ------------------------------------------------------------
     *  Parse Response
     */
    public void handleResponse(JSONObject response) {

        // Parsing in this method is not wrapped in a try, so a runtime exception thrown below
        // propagates to the caller instead of becoming an error code.
        if (response == null) {

            onRequestErrorCode(
                    "DorraRoSummaryRequestHelper Response is null",
                    20
            );

            return;
        }

        // Only msg "1" (case-insensitive) is treated as success. Other values report the error
        // field with code 101, which never retries.
        String msg = response.optString("msg", "");

        if (msg.equalsIgnoreCase("1")) {

            String currentStageId = response.optString("currentStageId", "");
            String currentStage = response.optString("currentStage", "");

            // An absent or empty stageResponse leaves weekList empty rather than null.
            JSONArray weekArray = response.optJSONArray("stageResponse");

            ArrayList<BabyGrowthStageModel> weekList =
                    new ArrayList<>();

            if (weekArray != null && weekArray.length() > 0) {

                for (int i = 0; i < weekArray.length(); i++) {

                    JSONObject obj = weekArray.optJSONObject(i);

                    BabyGrowthStageModel model =
                            new BabyGrowthStageModel();

                    // Missing string fields become empty strings, so each stage model gets
                    // non-null values even for sparse entries.
                    model.setStageId(obj.optString("stageId", ""));
                    model.setStageName(obj.optString("stageName", ""));
                    model.setWpArticleId(obj.optString("wpArticleId", ""));
                    model.setWeekName(obj.optString("weekName", ""));

                    weekList.add(model);
                }
            }

            // When result is missing or empty, the else branch below still reports success, with
            // an empty summaryList and whatever weeks were parsed.
            JSONArray result = response.optJSONArray("result");

            ArrayList<BabyGrowthSummaryModel> summaryList = new ArrayList<>();
            if (result != null && result.length() > 0) {
                for (int i = 0; i < result.length(); i++) {

                    JSONObject monthObj = result.optJSONObject(i);

                    BabyGrowthSummaryModel model =
                            new BabyGrowthSummaryModel();

                    model.setMonth(monthObj.optString("month", ""));
                    model.setMemoryId(monthObj.optString("memoryId", ""));
                    model.setMemoryImgUrl(monthObj.optString("memoryImgUrl", ""));
                    // Absent memory dimensions default to 0 here, unlike the article image sizes
                    // below, which default to -1.
                    model.setMemoryHeight(monthObj.optInt("memoryHeight", 0));
                    model.setMemoryWidth(monthObj.optInt("memoryWidth", 0));

                    JSONArray articlesArray = monthObj.optJSONArray("articles");

                    ArrayList<BabyGrowthSummaryModel.BabyGrowthArticleModel> articles =
                            new ArrayList<>();

                    if (articlesArray != null && articlesArray.length() > 0) {

                        for (int k = 0; k < articlesArray.length(); k++) {

                            JSONObject artObj = articlesArray.optJSONObject(k);

                            // BabyGrowthArticleModel is an inner class, so each article needs an
                            // enclosing BabyGrowthSummaryModel. A fresh one is built for that, and
                            // it is not the month model the article is added to.
                            BabyGrowthSummaryModel.BabyGrowthArticleModel article =
                                    new BabyGrowthSummaryModel().new BabyGrowthArticleModel();

                            article.setArticleId(artObj.optString("articleId", ""));
                            article.setArticleTitle(artObj.optString("articleTitle", ""));
                            article.setArticleUrl(artObj.optString("articleUrl", ""));
                            article.setArticleText(artObj.optString("articleText", ""));
                            article.setArticleImage(artObj.optString("articleImage", ""));
                            article.setStageName(artObj.optString("stageName", ""));
                            article.setStageId(artObj.optString("stageId", ""));
                            article.setCreatedDatetime(artObj.optString("createdDatetime", ""));
                            // Counts default to 0, and the viewed and liked flags to false, when
                            // the server omits them.
                            article.setViewCount(artObj.optInt("viewCount", 0));
                            article.setLikeCount(artObj.optInt("likeCount", 0));
                            article.setViewed(artObj.optBoolean("isViewed", false));
                            article.setLiked(artObj.optBoolean("isLiked", false));
                            // -1 is stored when the reply omits an image size, so an absent size
                            // differs from a size sent as 0.
                            article.setImgWidth(artObj.optInt("imgWidth", -1));
                            article.setImgHeight(artObj.optInt("imgHeight", -1));
                            article.setWeekNo(artObj.optString("weekNo", ""));
                            article.setWeekName(artObj.optString("weekName", ""));

                            articles.add(article);
                        }
                    }

                    model.setArticles(articles);

                    summaryList.add(model);

                }
            } else {
                // This early exit passes the same callback arguments as the normal path, with an
                // empty month list.
                callback.onSummaryLoaded(
                        summaryList,
                        weekList,
                        currentStageId,
                        currentStage
                );
                return;
            }

            callback.onSummaryLoaded(
                    summaryList,
                    weekList,
                    currentStageId,
                    currentStage
            );

        } else {

            onRequestErrorCode(response.optString("error", ""), 101);
        }
    }

    @Override
    public void onRequestErrorCode(String strErrorMsg, int nErrorCode) {

        // Example: after two replays retryCount is 2, so a third 115 fails this test, resets the
        // counter and reaches onSummaryFailed; at most three posts are made.
        if (nErrorCode == 115 &&
                retryCount < 2) {

            retryCount++;
            requestSummary(childId, dob, childGender, childName);
            return;
        }

        retryCount = 0;

        // Arguments are passed code first, then message, the reverse of onRequestErrorCode's own
        // order.
        callback.onSummaryFailed(nErrorCode, strErrorMsg);
    }


    @Override
    public void onRequestSuccess(Object response) {
        // The counter is cleared before parsing; the cast expects the handler to supply a
        // JSONObject.
        retryCount = 0;
        handleResponse((JSONObject) response);
    }

}
