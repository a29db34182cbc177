/*
 * Removes a user reminder on the community service after first obtaining a community access token,
 * and reports the outcome to a ReminderRemoveListener. fetchAuthTokenAndRemove is the entry point;
 * token success sends an empty JSON body, and replies and errors come back through the
 * RequestCallback methods.
 */
package app.address;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import org.json.JSONObject;

public class ReminderRemoveRequest implements RequestCallback {

    public interface ReminderRemoveListener {
        void onResult(boolean success);
        void onError(int errorCode, String msg);
    }

    private ReminderRemoveListener listener;
    private String authToken,requestTag="RequestRemoveInspectionTestReminderDetail";
    private int retryCount = 0;

    public ReminderRemoveRequest(ReminderRemoveListener listener) {
        // authToken is set to the removal URL and serves as the request target.
        authToken = CommunityUrls.getInstance().getRemoveUserReminderInfoUrl();

        this.listener = listener;
    }


    private void sendRemoveRequest() {
        JSONObject jsonobject = new JSONObject();
        RequestHandler2.getInstance().sendJsonRequest(1, authToken, jsonobject, this, ApiHeaders.getSessionHeaders(), null, requestTag);

    }

    public void fetchAuthTokenAndRemove() {
        CommunityHeaderManager communityheaderManager = CommunityHeaderManager.getInstance();


        communityheaderManager.requestAccessToken(requestTag, new CommunityAuthTokenRequest.Callback2() {

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String tokenID) {
                sendRemoveRequest();
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorcode, String errormsgdisplay) {
                // Token failure is reported as code 1010, which never triggers a retry.
                onRequestErrorCode(requestTag + " Token Not generated", 1010);
            }
        });

    }

    public void handleResponse(JSONObject responseobj) {
        if (responseobj != null) {
            // A msg of 1, ignoring case and surrounding spaces, means success; any other or
            // missing value reports false.
            boolean status =responseobj.optString("msg", "").trim().equalsIgnoreCase("1");
            listener.onResult(status);
        } else {
            String mesg=" >> Response is null";
            onRequestErrorCode(requestTag + mesg, 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {

        // Code 115 repeats the whole token-and-send sequence up to two times, so at most three
        // attempts; any other code, or a third 115, resets the counter and reports the error.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            fetchAuthTokenAndRemove();
        } else {
            retryCount = 0;
            listener.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(Object resultObj) {
        retryCount = 0;
        JSONObject responseObj = (JSONObject) resultObj;
        handleResponse(responseObj);
    }

}
