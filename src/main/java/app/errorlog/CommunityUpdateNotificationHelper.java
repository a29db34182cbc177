/*
 * Marks a community notification's status on the server once an access token is available, and
 * reports whether the server accepted it. updateNotificationStatus stores the notification id and
 * requests a token. On success, retryUpdate posts {"notification_id": id} with session headers.
 * Replies arrive through this object. A code-115 error repeats the token request and post for the
 * stored id, at most twice, using retryCount, which is cleared on success or on the final error.
 */
package app.errorlog;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class CommunityUpdateNotificationHelper implements RequestCallback {
    private RequestHandler2 networkManager;
    private CommunityUpdateNotificationCallback callback;
    /**
     * Kept so that a 115 retry re-sends the same id without the caller passing it again.
     */
    private String notificationId;
    /**
     * Resolved once at construction.
     */
    private String url = CommunityUrls.getInstance().getUpdateNotificationStatusUrl();
    private int retryCount = 0;

    public CommunityUpdateNotificationHelper(CommunityUpdateNotificationCallback callback) {
        this.callback = callback;
        this.networkManager = RequestHandler2.getInstance();
    }

    private void postNotificationStatus(String notifId) {
        JSONObject params = new JSONObject();
        try {
            params.put("notification_id", notifId);
        } catch (JSONException e) {
            // A failure here is only printed, and the request below is still sent.
            e.printStackTrace();
        }

        // A blank URL skips the request and reports 1003. Since that is not 115, it goes straight
        // to onStatusError.
        if (url.trim().length() > 0) {
            networkManager.sendJsonRequest(1, url, params, this, 
                    ApiHeaders.getSessionHeaders(), null, "CommunityUpdateNotificationStatusRequestHelper");
        } else {
            onRequestErrorCode("CommunityUpdateNotificationStatusRequestHelper Post Params is null.", 1003);
        }
    }

    public void updateNotificationStatus(String notifId) {
        this.notificationId = notifId;
        CommunityHeaderManager.getInstance().requestAccessToken("CommunityUpdateNotificationStatusRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String email, String token) {
                retryUpdate(CommunityUpdateNotificationHelper.this, notifId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int code, String msg) {
                // Token failure is reported as 1010 and is never retried.
                onRequestErrorCode("CommunityUpdateNotificationStatusRequestHelper Token Not generated", 1010);
            }
        });
    }

    public void handleStatusResponse(JSONObject response) {
        // A null reply produces no callback.
        if (response != null) {
            // Both fields must equal "1" after trimming. For example, {"msg":" 1 ","success":"1"}
            // gives true. {"msg":"1","success":"0"} gives onStatusUpdated(false), not
            // onStatusError.
            boolean isSuccess = response.optString("msg", "").trim().equalsIgnoreCase("1")
                    && response.optString("success", "").trim().equalsIgnoreCase("1");
            callback.onStatusUpdated(isSuccess);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Cleared so the next update on this instance gets its full retry allowance.
        retryCount = 0;
        JSONObject jsonResponse = (JSONObject) response;
        handleStatusResponse(jsonResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // On error 115 fetch the token again and retry, at most twice
        if (errorCode == 115) {
            if (retryCount < 2) {
                ++retryCount;
                updateNotificationStatus(notificationId);
                return;
            }
        }
        // Reached for any code other than 115, or for the third consecutive 115. The counter is
        // reset before onStatusError runs.
        retryCount = 0;
        callback.onStatusError(errorCode, errorMsg);
    }

    public interface CommunityUpdateNotificationCallback {
        void onStatusUpdated(boolean isSuccess);
        void onStatusError(int errorCode, String errorMessage);
    }

    static void retryUpdate(CommunityUpdateNotificationHelper helper, String notificationId) {
        helper.postNotificationStatus(notificationId);
    }
}
