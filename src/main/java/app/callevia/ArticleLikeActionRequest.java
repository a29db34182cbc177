/*
 * Sends an article like action. requestArticleLike stores its arguments, fetches a community
 * access token, and on success posts a JSON body through RequestHandler2 with this object as the
 * callback. Replies arrive at onRequestSuccess and pass through handleResponse to
 * parseLikeResponse, where msg "1" means success. Every error path ends in onRequestErrorCode,
 * which replays the whole token-and-post sequence from the stored fields on code 115 and otherwise
 * reports to onLikeFailure.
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

public class ArticleLikeActionRequest implements RequestCallback {

    public interface ArticleLikeCallback {
        void onLikeSuccess(String msg);
        void onLikeFailure(String msg, int errorCode);
    }

    private ArticleLikeCallback callback;
    /**
     * Counts replays made after code 115. It is reset on success and on the final failure, so it
     * stays between 0 and 2.
     */
    private int retryCount = 0;

    private String endpointUrl =
            CommunityUrls.getInstance().getSaveBabyGrowthArticleLikeActionUrl();

    /**
     * Last arguments given to requestArticleLike, kept so a retry can replay them.
     */
    private String articleId;
    private String actionStatus;
    private String stageId;
    /**
     * Used as the tag for both the token request and the network request, and as the prefix of
     * locally built error messages.
     */
    private final String requestTag = "SaveDorraRoArticleLikeActionRequestHelper";
    private String fplStageId;



    public ArticleLikeActionRequest(ArticleLikeCallback callback) {
        this.callback = callback;
    }

    /** ------------------------------------------------------------
     *  Build Request
     */
    private void postArticleLike(String articleId,
                                 String actionStatus,
                                 String stageId, String fplStageId) {

        // The body carries the four arguments plus a fixed moduleType; org.json drops a key when
        // put is given a null value.
        JSONObject postParams = new JSONObject();

        try {

            postParams.put("articleId", articleId);
            postParams.put("actionStatus", actionStatus);
            postParams.put("stageId", stageId);
            postParams.put("moduleType", "babygrowthplan");
            postParams.put("fplStageId", fplStageId);


        } catch (JSONException e) {
            e.printStackTrace();
            // Nulling the body on a failed put sends control to code 1003 below rather than
            // posting a partial object.
            postParams = null;
        }

        if (postParams != null) {

            new DefaultRetryPolicy(
                    7000,
                    3,
                    1.0F);

            // Results come back to this object's onRequestSuccess or onRequestErrorCode. The
            // headers are the session headers, not the token fetched in requestArticleLike.
            RequestHandler2.getInstance().sendJsonRequest(
                    Request.Method.POST,
                    endpointUrl,
                    postParams,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    null,
                    requestTag
            );
        } else {
            onRequestErrorCode(requestTag + " Post Params is null.", 1003);
        }

    }

    /**  -----------------------------------------------------------
     *  Entry Request
     */
    public void requestArticleLike(String articleId,
                                   String actionStatus,
                                   String stageId,
                                   String fplStageId) {

        this.articleId = articleId;
        this.actionStatus = actionStatus;
        this.stageId = stageId;
        this.fplStageId = fplStageId;

        CommunityHeaderManager.getInstance().requestAccessToken(
                requestTag,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestFailure(
                            int errorCode, String errorMessage) {

                        // Every token failure maps to code 1010, and the token service's own code
                        // and message are discarded.
                        ArticleLikeActionRequest.this.onRequestErrorCode(
                                requestTag + " Token Not generated",
                                1010
                        );
                    }

                    @Override
                    public void onCommunityAuthTokenRequestSuccess(
                            String accessToken, String valueOf) {

                        // The token value itself is unused here; its success only gates the post.
                        submitRequest(ArticleLikeActionRequest.this,
                                articleId, actionStatus, stageId, fplStageId);
                    }
                });
    }

    /**  -----------------------------------------------------------
     *  Submit Request
     */
    static void submitRequest(ArticleLikeActionRequest helper,
                              String articleId,
                              String actionStatus,
                              String stageId, String fplStageId) {

        helper.postArticleLike(articleId, actionStatus, stageId, fplStageId);
    }

    /** ------------------------------------------------------------
     *  Parse Response
     */
    private void parseLikeResponse(JSONObject response) {

        if (response == null) {
            return;
        }

        String msg = response.optString("msg", "");

        // The compare ignores case. The text passed on in either branch comes from the success
        // field, and a mismatch is reported as code 101, which never triggers a retry.
        if (msg.equalsIgnoreCase("1")) {

            String success = response.optString("success", "");

            callback.onLikeSuccess(success);

        } else {
            String error = response.optString("success", "");
            onRequestErrorCode(
                    error,
                   101);
        }
    }

    public void handleResponse(JSONObject response) {

        if (response == null) {

            onRequestErrorCode("response null", 20);
            return;
        }

        // Any exception during parsing, including one thrown by the caller's onLikeSuccess, is
        // reported as code 110 with the exception message.
        try{
            parseLikeResponse(response);
        }
        catch (Exception e){
            onRequestErrorCode(e.getMessage(), 110);

        }

    }

    @Override
    public void onRequestErrorCode(String strErrorMsg, int nErrorCode) {

        // Example: three consecutive 115 errors give replays at counts 1 and 2. The third fails
        // this test, resets the count and reaches onLikeFailure, so at most three attempts run.
        if (nErrorCode == 115 &&
                retryCount < 2) {

            retryCount++;
            requestArticleLike(articleId, actionStatus, stageId, fplStageId);
            return;
        }

        retryCount = 0;

        callback.onLikeFailure(strErrorMsg, nErrorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Resetting before parsing gives the next request a full retry allowance. The cast expects
        // a JSONObject and sits outside handleResponse's try.
        retryCount = 0;
        handleResponse((JSONObject) response);
    }

}
