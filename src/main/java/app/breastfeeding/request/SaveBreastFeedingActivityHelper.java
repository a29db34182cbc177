/*
 * Saves one breastfeeding activity record. saveActivity stores its ten string arguments in fields,
 * requests an access token and then posts them as a flat JSON body with session headers. On a
 * "msg" of "1", the whole reply JSON is passed to the caller as text. Other outcomes reach
 * onRequestErrorCode, where code 115 replays saveActivity with the stored fields up to two times.
 * Those fields and retryCount are instance state, so one instance should run one save at a time.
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

public class SaveBreastFeedingActivityHelper implements RequestCallback {

    private final String requestName = "SaveBreastFeedingActivityRequestHelper";

    private String url = CommunityUrls.getInstance().getSaveBreastfeedingActivityUrl();
    /**
     * Receives every result of this helper. onSuccess gets the full reply text, and onError gets
     * the 1003, 1010, 101, 110 or 20 codes raised here or a code from the request handler.
     */
    private SaveBreastFeedingActivityCallback callback;
    private int retryCount = 0;

    // Store params for retry
    private String feedType;
    private String feedFlag;
    private String feedId;
    private String comment;
    private String totalFeed;
    private String childId;
    private String childName;
    private String pauseId;
    private String pumpFeedType;
    private String duration;

    public SaveBreastFeedingActivityHelper(SaveBreastFeedingActivityCallback callback) {
        this.callback = callback;
    }

    public interface SaveBreastFeedingActivityCallback {
        void onSuccess(String message);

        void onError(String message, int errorCode);
    }

    // Method to start the Post request after the auth token is obtained
    private void startSavePost(String feedType, String feedFlag, String feedId,
                               String comment, String totalFeed, String childId, String childName, String pauseId, String pumpFeedType, String duration) {
        // The arguments pass straight through in the same order. Reordering any of them here or in
        // postSaveRequest would send values under the wrong keys.
        postSaveRequest(feedType, feedFlag, feedId, comment, totalFeed, childId, childName, pauseId, pumpFeedType, duration);
    }


    private void postSaveRequest(String feedType, String feedFlag, String feedId,
                                 String comment, String totalFeed, String childId, String childName, String pauseId, String pumpFeedType,
                                 String duration) {

        JSONObject params = new JSONObject();

        try {
            // With org.json, putting a null value removes the key. So any argument passed as null
            // is simply left out of the body; for example, a null pauseId sends nine fields.
            params.put("feedType", feedType);
            params.put("feedFlag", feedFlag);
            params.put("feedId", feedId);
            params.put("comment", comment);
            params.put("totalFeed", totalFeed);
            params.put("childId", childId);
            params.put("childName", childName);
            params.put("pauseId", pauseId);
            params.put("pumpFeedType", pumpFeedType);
            params.put("duration", duration);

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
    private void parseSaveResponse(JSONObject jsonObject) {
        if (jsonObject != null) {

            String msg = jsonObject.optString("msg", "");
            if (msg.equalsIgnoreCase("1")) {
                // Unlike the other helpers, which pass the "success" field, this one passes the
                // whole reply serialized as a string, and the caller must parse it if it needs
                // details.
                callback.onSuccess(jsonObject.toString());

            } else {
                // The server's "success" text becomes the error message, with code 101.
                onRequestErrorCode(jsonObject.optString("success", ""), 101);
            }
        }
    }

    public void saveActivity(String feedType, String feedFlag, String feedId,
                             String comment, String totalFeed, String childId, String childName, String pauseId, String pumpFeedType, String duration) {
        this.feedType = feedType;
        this.feedFlag = feedFlag;
        this.feedId = feedId;
        this.comment = comment;
        this.totalFeed = totalFeed;
        this.childId = childId;
        this.childName = childName;
        this.pauseId = pauseId;
        this.pumpFeedType = pumpFeedType;
        this.duration = duration;

        CommunityHeaderManager.getInstance().requestAccessToken(requestName,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String header, String package1) {
                        // ✅ Start POST after token success
                        startSavePost(feedType, feedFlag, feedId, comment, totalFeed, childId, childName, pauseId, pumpFeedType, duration);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int error, String msg) {
                        // A token failure never retries, because only 115 does. It reports 1010
                        // with the helper's name in the message.
                        onRequestErrorCode(requestName + " Token Not generated", 1010);
                    }
                }
        );
    }

    public void onResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                parseSaveResponse(jsonObject);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Replays the fields saved by the last saveActivity call, so a retry sends the same ten
        // values. Trace: the first 115 sets retryCount to 1 and the second to 2, and the third
        // resets it to 0 and calls onError.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            saveActivity(feedType, feedFlag, feedId, comment, totalFeed, childId, childName, pauseId, pumpFeedType, duration);
        } else {
            retryCount = 0;
            callback.onError(message, errorCode);
        }
    }

    @Override
    public void onRequestSuccess(Object jsonObject) {
        // Reset before parsing so a finished request leaves the counter at 0 for the next save.
        retryCount = 0;
        onResponse((JSONObject) jsonObject);
    }
}
