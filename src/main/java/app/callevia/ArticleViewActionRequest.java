/*
 * Records that an article was viewed, using the same sequence as the like request.
 * requestArticleView stores its arguments, obtains an access token, then posts the body through
 * RequestHandler2 with this object receiving the result. A reply with msg "1" reaches
 * onViewSuccess. Null replies, parse exceptions, server rejections and token failures all go
 * through onRequestErrorCode, which repeats the full sequence on code 115 up to twice before
 * calling onViewFailure.
 */
package app.callevia;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ArticleViewActionRequest implements RequestCallback {

    public interface ArticleViewCallback {
        void onViewSuccess(String msg);
        void onViewFailure(String msg, int errorCode);
    }

    private ArticleViewCallback callback;
    /**
     * Retry counter for code 115, between 0 and 2; it is cleared on success and after the final
     * failure.
     */
    private int retryCount = 0;

    private String endpointUrl =
            CommunityUrls.getInstance().getSaveBabyGrowthArticleViewActionUrl();

    /**
     * Copies of the latest requestArticleView arguments, read back when onRequestErrorCode
     * retries.
     */
    private String articleId;
    private String actionStatus;
    private String stageId;

    public ArticleViewActionRequest(ArticleViewCallback callback) {
        this.callback = callback;
    }

    /** ------------------------------------------------------------
     *  Build Request
     */
    private void postArticleView(String articleId,
                                 String actionStatus,
                                 String stageId) {

        // The body holds articleId, actionStatus, stageId and a fixed moduleType; no fplStageId is
        // sent for views.
        JSONObject postParams = new JSONObject();

        try {

            postParams.put("articleId", articleId);
            postParams.put("actionStatus", actionStatus);
            postParams.put("stageId", stageId);
            postParams.put("moduleType", "babygrowthplan");

        } catch (JSONException e) {
            e.printStackTrace();
            // A null body makes the branch below report code 1003 without sending anything.
            postParams = null;
        }

        if (postParams != null) {

            new DefaultRetryPolicy(
                7000,
                3,
                1.0F);

            // This literal tag matches the one passed to requestAccessToken.
            RequestHandler2.getInstance().sendJsonRequest(
                Request.Method.POST,
                endpointUrl,
                postParams,
                this,
                ApiHeaders.getSessionHeaders(),
                null,
                "SaveDorraRoArticleViewActionRequestHelper"
            );
        } else {
            onRequestErrorCode("SaveDorraRoArticleViewActionRequestHelper Post Params is null.", 1003);
        }

    }

    /**  -----------------------------------------------------------
     *  Entry Request
     */
    public void requestArticleView(String articleId,
                                   String actionStatus,
                                   String stageId) {

        // Stored before the token call so that a retry uses these values, even though the callback
        // below captures the parameters directly.
        this.articleId = articleId;
        this.actionStatus = actionStatus;
        this.stageId = stageId;

        CommunityHeaderManager.getInstance().requestAccessToken(
                "SaveDorraRoArticleViewActionRequestHelper",
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestFailure(
                            int errorCode, String errorMessage) {

                        // The incoming error code and message are replaced by code 1010 and a
                        // fixed text.
                        ArticleViewActionRequest.this.onRequestErrorCode(
                                "SaveDorraRoArticleViewActionRequestHelper Token Not generated",
                                1010
                        );
                    }

                    @Override
                    public void onCommunityAuthTokenRequestSuccess(
                            String accessToken, String valueOf) {

                        submitRequest(ArticleViewActionRequest.this,
                                articleId, actionStatus, stageId);
                    }
                });
    }

    /**  -----------------------------------------------------------
     *  Submit Request
     */
    static void submitRequest(ArticleViewActionRequest helper,
                              String articleId,
                              String actionStatus,
                              String stageId) {

        helper.postArticleView(articleId, actionStatus, stageId);
    }

    /** ------------------------------------------------------------
     *  Parse Response
     */
    private void parseViewResponse(JSONObject response) {

        if (response == null) {
            return;
        }

        String msg = response.optString("msg", "");

        // Only msg "1", ignoring case, counts as success. Otherwise the success field's text is
        // reported with code 101, which is not retried.
        if (msg.equalsIgnoreCase("1")) {

            String success = response.optString("success", "");

            callback.onViewSuccess(success);

        } else {

            onRequestErrorCode(
                    response.optString("success", ""),
                    101);
        }
    }

    public void handleResponse(JSONObject response) {
        if (response == null) {
            onRequestErrorCode("response null", 20);
            return;
        }
        // Exceptions from parsing, or from onViewSuccess itself, become code 110 with the
        // exception message.
        try{
            parseViewResponse(response);
        }
        catch (Exception e){
            onRequestErrorCode(e.getMessage(), 110);

        }
    }

    @Override
    public void onRequestErrorCode(String strErrorMsg, int nErrorCode) {

        // With retryCount starting at 0, a run of 115 errors yields two replays and then a failure
        // on the third, after which the count is 0 again.
        if (nErrorCode == 115 &&
                retryCount < 2) {

            retryCount++;
            requestArticleView(articleId, actionStatus, stageId);
            return;
        }

        retryCount = 0;

        callback.onViewFailure(strErrorMsg, nErrorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Cleared before parsing. The cast assumes a JSONObject, and an exception from it would
        // not pass through handleResponse's catch.
        retryCount = 0;
        handleResponse((JSONObject) response);
    }
}
