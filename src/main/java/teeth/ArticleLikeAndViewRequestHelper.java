/*
 * Sends an article like or view action once a community access token is available, and reports the
 * result through ArticleLikeCallback. requestAction stores its arguments and requests a token, and
 * on success postAction sends the JSON body through RequestHandler2 with this object as callback.
 * Replies reach handleResponse through onRequestSuccess, and every failure runs through
 * onRequestErrorCode, which can replay the stored request.
 */
package teeth;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.ArticleEvent;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ArticleLikeAndViewRequestHelper implements RequestCallback {

    public interface ArticleLikeCallback {

        void onSuccess(boolean status, int likeStatus, ArticleEvent laAction);

        void onError(int errorCode, String errorMsg);
    }

    private ArticleLikeCallback callback;
    /**
     * Counts consecutive 115 retries; it is reset to zero by any success reply or reported error.
     */
    private int retryCount = 0;
    /**
     * These fields hold the last requested values so that a 115 retry can replay them; a newer
     * requestAction call overwrites them.
     */
    private String articleId;
    private int likeStatus = 0;
    private String pendingId = "";
    private int viewStatus;

    private ArticleEvent action;

    public ArticleLikeAndViewRequestHelper(ArticleLikeCallback callback) {

        this.callback = callback;
    }

    private void postAction(ArticleEvent action, String articleId, int likeStatus, int viewStatus) {

        String requestURL;

        // Any action other than ARTICLE_LIKE, null included, gets the view URL.
        if (action == ArticleEvent.ARTICLE_LIKE) {
            requestURL = CommunityUrls.getInstance().getSaveFeedArticlesLikeActionUrl();
        } else {
            requestURL = CommunityUrls.getInstance().getMomSaveArticleViewActionUrl();
        }
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("articleId", articleId);
            // actionStatus takes viewStatus for both actions, and likeStatus is only echoed back
            // in onSuccess.
            postParams.put("actionStatus", viewStatus);

        } catch (JSONException e) {
            e.printStackTrace();
            // A null body leads to error 1003 below, and nothing is sent.
            postParams = null;
        }
        // A blank URL is reported with the same 1003 code and message as a failed body.
        if (postParams == null || requestURL.trim().length() <= 0) {
            onRequestErrorCode("CommunityBabyAllatorArticleLikeAndViewRequestHelper Post Params is null.", 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(1, requestURL, postParams, this, ApiHeaders.getSessionHeaders(), null, "CommunityBabyAllatorArticleLikeAndViewRequestHelper");

    }

    public void requestAction(ArticleEvent action, String articleId, int likeStatus, int viewStatus) {

        this.action = action;
        this.articleId = articleId;
        this.likeStatus = likeStatus;
        this.viewStatus = viewStatus;

        CommunityHeaderManager.getInstance().requestAccessToken("CommunityBabyAllatorArticleLikeAndViewRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // The token error code and message are dropped, and the caller sees 1010.
                onRequestErrorCode("CommunityBabyAllatorArticleLikeAndViewRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String refreshToken) {
                // This uses the arguments captured from this call, not the fields.
                postAction(action, articleId, likeStatus, viewStatus);
            }
        });
    }

    public void handleResponse(JSONObject responseObject) {

        if (responseObject != null) {

            String strMsg = responseObject.optString("msg", "");
            // optString turns a numeric msg into text, so both "1" and 1 pass this check.
            if (strMsg != null && strMsg.equals("1")) {


                // result is trimmed and compared ignoring case, so " SUCCESS " counts; any other
                // value, or a missing key, gives 1009.
                if (responseObject.optString("result", "").trim().equalsIgnoreCase("success")) {
                    callback.onSuccess(true, likeStatus, action);
                } else {

                    onRequestErrorCode("CommunityBabyAllatorArticleLikeAndViewRequestHelper msg != 1", 1009);
                }

            } else {
                onRequestErrorCode("CommunityBabyAllatorArticleLikeAndViewRequestHelper msg != 1", 1009);
            }
        } else {

            // A null reply gets through the cast in onRequestSuccess and ends here as code 20.
            onRequestErrorCode("CommunityBabyAllatorArticleLikeAndViewRequestHelper Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // error 115 repeats the whole request, at most twice in a row
        if (errorCode == 115 && retryCount < 2) {
            // Trace: the first 115 sets the count to 1 and retries, the second sets it to 2 and
            // retries, and the third is reported, so there are at most three attempts.
            retryCount++;
            // The replay starts again from the token request, using the stored fields.
            requestAction(action, articleId, likeStatus, viewStatus);
            return;
        }
        retryCount = 0;
        callback.onError(errorCode, errorMessage);

    }

    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;

        // This assumes the reply is a JSONObject; any other type throws ClassCastException.
        handleResponse((JSONObject) response);
    }
}
