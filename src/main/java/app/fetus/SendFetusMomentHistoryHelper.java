/*
 * Asks the community server to email the fetus movement history text to a given address.
 * sendFetusMoment stores the recipient and text, obtains an access token, then posts emailTo and
 * emailText. RequestHandler2 answers through onRequestSuccess or onRequestErrorCode. Unlike the
 * other two helpers, a server-side refusal is reported as onSent(false) rather than as an error.
 * Failures routed through onRequestErrorCode, including token failure and a null reply, reach
 * onSendError.
 */
package app.fetus;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class SendFetusMomentHistoryHelper implements RequestCallback {
    private final String logTag = "SendFetusMomentHistoryRequestHelper";
    private SendHistoryCallback callback;
    private String url = CommunityUrls.getInstance().getSendMovementTrackerHistoryEmailUrl();
    private int retryCount = 0;

    private String emailTo, emailText;

    public SendFetusMomentHistoryHelper(SendHistoryCallback callback) {
        this.callback = callback;
    }

    private void postSendRequest(String emailTo, String emailText) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("emailTo", emailTo);
            requestParams.put("emailText", emailText);
        } catch (JSONException e) {
            e.printStackTrace();
            requestParams = null;
        }
        if (requestParams != null) {
            // Passes null instead of a DefaultRetryPolicy, so retry behaviour is whatever
            // RequestHandler2 applies in that case.
            RequestHandler2.getInstance().sendJsonRequest(1, url, requestParams, this, ApiHeaders.getSessionHeaders(), null, logTag);
        } else {
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
        }
    }

    public void sendFetusMoment(String emailTo, String emailText) {
        this.emailTo = emailTo;
        this.emailText = emailText;

        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String groupId) {
                // The recipient is read back from the field via getEmailTo, while emailText is the
                // captured parameter. Both hold the values stored just above.
                sendEmailBridge(SendFetusMomentHistoryHelper.this, getEmailTo(SendFetusMomentHistoryHelper.this), emailText);
            }
        });
    }

    /**
     * There is no try/catch here, so an exception thrown by onSent propagates out of
     * onRequestSuccess.
     */
    public void handleSendResponse(JSONObject response) {
        if (response != null) {
            // The value is trimmed before comparing, so " 1 " also counts as success.
            String resp = response.optString("msg", "").trim();

            boolean status = false;
            if (resp.equalsIgnoreCase("1")) {
                status = true;
                response.optString("result", "").trim();
            }
            // Reached for every non-null reply. status is false whenever msg is not "1".
            callback.onSent(status);
        } else {
            onRequestErrorCode(logTag + " >> Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Code 115 means the token was rejected: request a new one and retry up to twice
        if (retryCount < 2 && errorCode == 115) {
            retryCount++;
            sendFetusMoment(emailTo, emailText);
            return;
        } else
            retryCount = 0;
        // The argument order here is code first, then message, the reverse of the other helpers'
        // error callbacks.
        callback.onSendError(errorCode, message);
    }

    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        handleSendResponse((JSONObject) response);
    }

    public interface SendHistoryCallback {
        void onSent(boolean status);

        void onSendError(int errorCode, String message);
    }

    static String getEmailTo(SendFetusMomentHistoryHelper helper) {
        return helper.emailTo;
    }

    static void sendEmailBridge(SendFetusMomentHistoryHelper helper, String emailTo, String emailText) {
        helper.postSendRequest(emailTo, emailText);
    }
}
