/*
 * Records a like or unlike for one article on the community server and reports the outcome to a
 * LikesCallback. saveArticleLike stores its arguments, obtains an access token and only then posts
 * article_id and likeflg. RequestHandler2 answers via onRequestSuccess or onRequestErrorCode. The
 * stored arguments let a code-115 token rejection replay the same request.
 */
package app.fetus;

import com.android.volley.DefaultRetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class SaveArticleLikesHelper implements RequestCallback {
    private final String logTag = "SaveArticleLikesRequestHelper";
    private LikesCallback callback;
    private String url = CommunityUrls.getInstance().getSaveArticleLikesUrl();
    private int retryCount = 0;

    /**
     * These fields let onRequestErrorCode resend the last like after a token rejection.
     */
    private String articleId;
    private int likeFlag;

    public SaveArticleLikesHelper(LikesCallback callback) {
        this.callback = callback;
    }

    private void postLikeRequest(String articleId, int likeFlag) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("article_id", articleId);
            requestParams.put("likeflg", likeFlag);

        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put leaves the body null. That case is reported as code 1003 and no request
            // is sent.
            requestParams = null;
        }
        if (requestParams != null) {
            // Same Volley policy as the article fetch: a 7000 ms timeout, 3 retries and no growth
            // in the timeout.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7000, 3, 1.0f);
            RequestHandler2.getInstance().sendJsonRequest(1, url, requestParams, this, ApiHeaders.getSessionHeaders(), retryPolicy, logTag);
        } else {
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
        }
    }

    private void handleLikeResponse(JSONObject response) {
        if (response != null) {
            String resp = response.optString("msg", "");
            String message = "";

            // A msg of "1" (any case) means the like was saved, and the success text defaults to
            // an empty string. Other replies go to the error path as code 101.
            if (resp.equalsIgnoreCase("1")) {
                message = response.optString("success", "");
                callback.onLikeSaved(message);
            } else {
                onRequestErrorCode(response.optString("error", ""), 101);
            }
        }
    }

    public void saveArticleLike(String articleId, int likeFlag) {
        this.articleId = articleId;
        this.likeFlag = likeFlag;
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String groupId) {
                // articleId and likeFlag here are the method parameters captured by the anonymous
                // class. They equal the fields set just above.
                sendLike(SaveArticleLikesHelper.this, articleId,likeFlag);
            }
        });
    }

    /**
     * Exceptions from parsing, or from onLikeSaved itself, are reported as code 110. A null reply
     * is code 20.
     */
    public void handleResponse(JSONObject response) {
        if (response != null) {
            try {
                handleLikeResponse(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Code 115 means the token was rejected: request a new one and retry up to twice
        if (retryCount < 2 && errorCode == 115) {
            // Replays saveArticleLike with the stored arguments, which requests a fresh token
            // before resending.
            retryCount++;
            saveArticleLike(articleId, likeFlag);
            return;
        } else
            retryCount = 0;
        callback.onLikeError(message, errorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        handleResponse((JSONObject) response);
    }

    public interface LikesCallback {
        void onLikeSaved(String message);

        void onLikeError(String errorMessage, int errorCode);
    }

    static void sendLike(SaveArticleLikesHelper helper, String articleId, int likeFlag) {
        helper.postLikeRequest(articleId, likeFlag);
    }
}
