/*
 * Sends a like action for one article. saveLike stores articleId and actionStatus, requests an
 * access token, then posts both with session headers. parseLikeResponse hands the "success" text
 * to the caller's onSuccess when "msg" is "1". Other outcomes go through onRequestErrorCode, where
 * code 115 replays saveLike with the stored values up to two times. The stored values and
 * retryCount are per instance, so overlapping calls on one instance would share them.
 */
package app.breastfeeding.request;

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

public class SaveFeedArticlesLikeHelper implements RequestCallback {

    private final String requestName = "SaveFeedArticlesLikeRequestHelper";

    private String url = CommunityUrls.getInstance().getSaveFeedArticlesLikeUrl();
    private SaveFeedArticlesLikeCallback callback;
    private int retryCount = 0;

    // Store params for retry
    private String articleId;
    /**
     * Sent as a string under "actionStatus". Its allowed values are set by the server and are not
     * checked here.
     */
    private String actionStatus;

    public SaveFeedArticlesLikeHelper(SaveFeedArticlesLikeCallback callback) {
        this.callback = callback;
    }

    public interface SaveFeedArticlesLikeCallback {
        void onSuccess(String message);

        void onError(String message, int errorCode);
    }

    // Method to start the Post request after the auth token is obtained
    private void startLikePost(String articleId, String actionStatus) {
        postLikeRequest(articleId, actionStatus);
    }


    private void postLikeRequest(String articleId, String actionStatus) {
        JSONObject params = new JSONObject();

        try {
            params.put("articleId", articleId);
            params.put("actionStatus", actionStatus);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        if (params != null) {
            // A 7000 ms initial timeout, up to 3 Volley-level retries and a backoff multiplier of
            // 1. These retries happen inside Volley and are separate from the 115 restarts counted
            // in retryCount.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(
                    7000,
                    3,
                    1);

            RequestHandler2.getInstance().sendJsonRequest(
                    Request.Method.POST,
                    url,
                    params,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    retryPolicy,
                    requestName);
        } else {
            onRequestErrorCode(requestName + " Post Params is null.", 1003);
        }
    }

    // Parse response data
    private void parseLikeResponse(JSONObject jsonObject) {
        if (jsonObject != null) {

            String msg = jsonObject.optString("msg", "");
            if (msg.equalsIgnoreCase("1")) {
                // Only a "msg" of "1", compared ignoring case, counts as success. The "success"
                // field's text, or "" if absent, is passed on.
                callback.onSuccess(jsonObject.optString("success", ""));

            } else {
                onRequestErrorCode(jsonObject.optString("success", ""), 101);

            }
        }
    }

    public void saveLike(String articleId, String actionStatus) {
        this.articleId = articleId;
        this.actionStatus = actionStatus;

        // The anonymous callback captures the method arguments. On a retry these are the values
        // reloaded from the fields.
        CommunityHeaderManager.getInstance().requestAccessToken(requestName,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String header, String package1) {
                        // ✅ Start POST after token success
                        startLikePost(articleId, actionStatus);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int error, String msg) {
                        onRequestErrorCode(requestName + " Token Not generated", 1010);
                    }
                }
        );
    }

    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                parseLikeResponse(jsonObject);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Each retry repeats the token request as well as the post. After two retries, a third 115
        // resets retryCount to 0 and goes to onError.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            saveLike(articleId, actionStatus);
        } else {
            retryCount = 0;
            callback.onError(message, errorCode);
        }
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        // Cleared before parsing, so a reply that is not "1" reported as 101 also starts the next
        // call with both retries.
        retryCount = 0;
        onResponse((JSONObject) jsonObject);
    }
}
