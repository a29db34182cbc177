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
 * This helper class to request to update the reminder for pregnancy inspection.
 * </p>
 * <p>
 * Implements the RequestCallback interface to handle requests and responses.
 * </p>
 */
public class UpdateReminderRequestHandler implements RequestCallback {

    private String url;
    private String testId;
    private boolean status;
    private int retryCount;

    /**
     * requestType is what the caller asked for, and a retry resends it. currentType is set when a
     * post is built and again, to that post's type, when its response arrives; it is the type the
     * listener receives.
     */
    private ReminderType requestType;
    private ReminderType currentType;

    private UpdateReminderListener helperListener;

    /**
     * Constructs a new UpdateReminderRequestHandler with the provided listener.
     */
    public UpdateReminderRequestHandler(UpdateReminderListener listener) {
        // url starts empty and is chosen in postUpdate for each attempt, so it always matches the
        // type of the latest post.
        url = "";
        retryCount = 0;
        helperListener = listener;
    }

    /**
     * Submits an update reminder request to the server.
     */
    private void postUpdate(String testId, boolean status, final ReminderType type) {
        this.currentType = type;
        // The boolean is sent as the string "1" or "0".
        String strStatus = status ? "1" : "0";
        JSONObject params = new JSONObject();
        try {
            // Only TEST selects the single-test URL. ALL_TEST, and a null type, select the
            // all-tests URL.
            if (type == ReminderType.TEST) {
                url = CommunityUrls.getInstance().getUpdateReminderStatusForTestUrl();
            } else {
                url = CommunityUrls.getInstance().getUpdateReminderStatusForAllTestUrl();
            }
            // The same two keys are sent for both URLs.
            params.put("status", strStatus);
            params.put("testid", testId);
        } catch (JSONException e) {
            e.printStackTrace();
            params = null;
        }

        if (params != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, params, new RequestCallback() {
                @Override
                public void onRequestSuccess(Object responseObj) {
                    // Each response is reported with the type of its own post.
                    currentType = type;
                    UpdateReminderRequestHandler.this.onRequestSuccess(responseObj);
                }

                @Override
                public void onRequestErrorCode(String errorMessage, int errorCode) {
                    UpdateReminderRequestHandler.this.onRequestErrorCode(errorMessage, errorCode);
                }
            }, ApiHeaders.getSessionHeaders(), null, "PregnancyInspectionUpdateReminderRequestHandler");
        } else {
            // 1003 is reported when building params fails.
            onRequestErrorCode("PregnancyInspectionUpdateReminderRequestHandler Post Params is null.", 1003);
        }
    }

    /**
     * Makes an update reminder request to the server.
     */
    public void requestUpdate(final String testId, final boolean status, final ReminderType type) {
        this.testId = testId;
        this.status = status;
        this.requestType = type;
        CommunityHeaderManager.getInstance().requestAccessToken("PregnancyInspectionUpdateReminderRequestHandler", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String deviceId) {
                postUpdate(testId, status, type);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // Token failure reports 1010, which the retry rule does not cover.
                onRequestErrorCode("PregnancyInspectionUpdateReminderRequestHandler Token Not generated", 1010);
            }
        });
    }

    /**
     * Parses the response from the server for an update reminder request.
     */
    public void parseResponse(JSONObject response) {
        if (response != null) {
            boolean isSuccess = response.optString("msg", "").trim().equalsIgnoreCase("1") && response.optString("result", "").trim().equalsIgnoreCase("success");
            // Success needs msg "1" and result "success". Any other non-null reply arrives as
            // onUpdated(false, currentType), not onError.
            helperListener.onUpdated(isSuccess, currentType);
        } else {
            onRequestErrorCode("PregnancyInspectionUpdateReminderRequestHandler >> Response is null", 20);
        }
    }

    /**
     * Handles the successful response from the server for an update reminder request.
     */
    @Override
    public void onRequestSuccess(Object responseObj) {
        retryCount = 0;
        parseResponse((JSONObject) responseObj);
    }

    /**
     * Handles the error response from the server for an update reminder request.
     */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only 115 is retried, at most twice, with the stored testId, status and requestType.
        // retryCount resets to 0 before onError.
        if (errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                requestUpdate(testId, status, requestType);
                return;
            }
        }
        retryCount = 0;
        helperListener.onError(errorCode, errorMessage);
    }

    /**
     * Interface to listen the callback of update reminder request.
     */
    public interface UpdateReminderListener {
        void onUpdated(boolean isSuccess, ReminderType type);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Enum for the type of reminder update request.
     */
    public enum ReminderType {
        TEST,
        ALL_TEST
    }
}
