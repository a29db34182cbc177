package app.community.expert;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import app.session3.CommunityHeaderManager;
import network.RequestHandler;

/**
 * Fetches the unread notification count, retrying error 115 before it reports a failure.
 */
public class CommunityNotificationCountRequestHelper implements RequestCallback {

    private final String logTag = "CommunityNotificationCountRequestHelper";
    private NotificationCountCallback listener;

    private String countUrl = CommunityUrls.getInstance().getNotificationCountUrl();
    /**
     * Kept so that a retry from onRequestErrorCode can call fetchCount again with the same value.
     */
    private int requestedValue;
    private app.logging2.RequestHandler2 requestManager;

    private int retryCount = 0;

    public CommunityNotificationCountRequestHelper(NotificationCountCallback listener) {
        this.listener = listener;
        requestManager = RequestHandler.getInstance();
    }

    private void requestCount(int notificationCount) {

        JSONObject jsonObjRequest = new JSONObject();


        // Sent with a null body. The 1 matches Volley's Request.Method.POST.
        requestManager.sendJsonRequest(1, countUrl, null, this,
                ApiHeaders.getSessionHeaders(), null, "CommunityNotificationCountRequestHelper");
    }

    /**
     * Each call, including each retry, asks for a token first. A token failure comes back as 1010,
     * which is not retried.
     */
    public void fetchCount(final int notificationCount) {
        this.requestedValue = notificationCount;
        CommunityHeaderManager.getInstance().requestAccessToken("CommunityNotificationCountRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errMsg) {
                onRequestErrorCode("CommunityNotificationCountRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String userId) {
                requestCount(notificationCount);
            }
        });
    }

    public void parseCount(JSONObject response) {

        // A null response produces no callback.
        if(response != null) {
            String msg = response.optString("msg", "").trim();
            if(msg.equalsIgnoreCase("1")) {
                String notifcount = response.optString("notifyCount");
                listener.onCountSuccess(CommonUtils.parseIntOrNegative(notifcount));
            }else{
                // A status other than "1" is reported as code 20, which is never retried.
                onRequestErrorCode("CommunityNotificationCountRequestHelper Response is null", 20);
            }

        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorcode) {
        // Error code 115 is retried up to two times before reporting the failure
        if(errorcode == 115 && retryCount < 2) {
            retryCount++;
            fetchCount(requestedValue);
        } else {
            retryCount = 0;
            listener.onCountFail(errorcode, message);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        parseCount((JSONObject) response);
    }


    public interface NotificationCountCallback {
        public void onCountSuccess(int count);
        public void onCountFail(int error_code, String message);

    }

}
