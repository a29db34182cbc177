package pregnancy.request;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This helper class to request for set reminder.
 * </p>
 * <p>
 * Implements the RequestCallback interface to handle the response of a the request.
 * </p>
 */
public class SetReminderRequestHelper implements RequestCallback {

    private final String tag;
    private String url;
    private String testId;
    /**
     * type and date are strings sent unchanged. They are stored only so that a retry can resend
     * them.
     */
    private String type;
    private String date;
    private int retryCount;
    private SetReminderListener helperListener;

    /**
     * Constructs a new instance of SetReminderRequestHelper with the given listener.
     */
    public SetReminderRequestHelper(SetReminderListener listener) {
        tag = "PregnancyInspectionSetReminderRequestHelper";
        url = CommunityUrls.getInstance().getPregInspectionSetReminderUrl();
        retryCount = 0;
        helperListener = listener;
    }

    /**
     * Sends a set reminder request to the server.
     */
    private void postReminder(String testId, String type, String date) {

        JSONObject params = new JSONObject();
        try {
            params.put("testid", testId);
            params.put("type", type);
            params.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put nulls params, which produces error 1003 instead of a request.
            params = null;
        }

        if (params != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, params, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * Makes a set reminder request to the server after acquiring an access token.
     */
    public void setReminder(final String testId, final String type, final String date) {
        this.testId = testId;
        this.type = type;
        this.date = date;
        // A new token is requested before each attempt, retries included.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String deviceId) {
                postReminder(testId, type, date);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // Token failure reports 1010, which is never retried.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * Parses the response of a set reminder request and notifies the listener.
     */
    public void parseResponse(JSONObject response) {
        if (response != null) {
            // Success needs msg "1" and result "success" after trimming, ignoring case. Any other
            // non-null reply goes to onReminderSet(false), not onError.
            boolean isSuccess = response.optString("msg", "").trim().equalsIgnoreCase("1") && response.optString("result", "").trim().equalsIgnoreCase("success");
            helperListener.onReminderSet(isSuccess);
        } else {
            onRequestErrorCode(tag + " >> Response is null", 20);
        }
    }

    /**
     * Notifies the listener of a successful response.
     */
    @Override
    public void onRequestSuccess(Object responseObj) {
        retryCount = 0;
        parseResponse((JSONObject) responseObj);
    }

    /**
     * Notifies the listener of an error response and retries the request if needed.
     */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only 115 is retried, at most twice (three attempts in total), using the stored values.
        // The counter resets before the listener is told.
        if (errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                setReminder(testId, type, date);
                return;
            }
        }
        retryCount = 0;
        helperListener.onError(errorCode, errorMessage);
    }

    /**
     * Interface to define the methods called when a set reminder request is successful or has an error.
     */
    public interface SetReminderListener {
        void onReminderSet(boolean isSet);

        void onError(int errorCode, String errorMessage);
    }
}
