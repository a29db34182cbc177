/*
 * Deletes one breastfeeding summary entry on the server. deleteFeed stores the feed id and asks
 * CommunityHeaderManager for an access token. When the token arrives, it posts {"feedId": id} with
 * session headers, and the reply returns through onRequestSuccess and onResponse to
 * parseDeleteResponse. Failures reach onRequestErrorCode, which either restarts the whole
 * token-then-post flow for code 115 or reports to the caller. retryCount and feedId are shared by
 * all attempts, so one instance should handle one delete at a time.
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

public class DeleteBreastFeedSummaryHelper implements RequestCallback {

    private final String requestName = "DeleteBreastFeedSummaryRequestHelper";

    private String url = CommunityUrls.getInstance().getDeleteBreastfeedingSummaryUrl();
    private DeleteBreastFeedSummaryCallback callback;
    /**
     * Counts 115-code restarts. It drops back to 0 on a "1" reply or when an error is handed to
     * the caller, so the next delete starts with both retries available.
     */
    private int retryCount = 0;

    // Store params for retry
    private String feedId;

    public DeleteBreastFeedSummaryHelper(DeleteBreastFeedSummaryCallback callback) {
        this.callback = callback;
    }

    /**
     * onError gets the codes raised here: 1003 when params cannot be built, 1010 when the token
     * request fails, 101 when the server msg is not "1", 110 when parsing throws and 20 for a null
     * reply.
     */
    public interface DeleteBreastFeedSummaryCallback {
        void onSuccess(String message);

        void onError(String message, int errorCode);
    }

    // Method to start the Post request after the auth token is obtained
    private void startDeletePost(String feedId) {
        postDeleteRequest(feedId);
    }


    private void postDeleteRequest(String feedId) {
        JSONObject params = new JSONObject();

        try {
            params.put("feedId", feedId);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }
        if (params != null) {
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
                    null,
                    requestName);
        } else {
            onRequestErrorCode(requestName + " Post Params is null.", 1003);
        }
    }

    // Parse response data
    private void parseDeleteResponse(JSONObject jsonObject) {
        if (jsonObject != null) {

            String msg = jsonObject.optString("msg", "");
            // The reply counts as success only when "msg" equals "1", ignoring case. The "success"
            // text is forwarded either way, as the success message or as the 101 error message.
            if (msg.equalsIgnoreCase("1")) {
                retryCount = 0;
                callback.onSuccess(jsonObject.optString("success", ""));

            } else {
                onRequestErrorCode(jsonObject.optString("success", ""), 101);
            }
        }
    }

    public void deleteFeed(String feedId) {
        this.feedId = feedId;

        CommunityHeaderManager.getInstance().requestAccessToken(requestName,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String header, String package1) {
                        // ✅ Start POST after token success
                        startDeletePost(feedId);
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
                parseDeleteResponse(jsonObject);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Trace of the retry limit: the first 115 sets retryCount to 1 and retries, and the second
        // sets it to 2 and retries. The third finds 2 not below 2, so it resets to 0 and reports
        // 115 to the caller.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            deleteFeed(feedId);
        } else {
            retryCount = 0;
            callback.onError(message, errorCode);
        }
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        onResponse((JSONObject) jsonObject);
    }
}
