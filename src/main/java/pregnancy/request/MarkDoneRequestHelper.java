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
 * This helper class to request for mark done.
 * </p>
 * <p>
 * Implements the RequestCallback interface to handle the response of a mark done request.
 * </p>
 */
public class MarkDoneRequestHelper implements RequestCallback {

    /**
     * All five values are kept so that a retry on 115 resends the same mark-done body.
     */
    private String url;
    private String testId;
    private String comment;
    private String imageUrl;
    private String markDate;
    private String currentWeek;
    private int retryCount;

    private MarkDoneListener helperListener;

    /**
     * Constructs a new instance of MarkDoneRequestHelper with the given listener.
     */
    public MarkDoneRequestHelper(MarkDoneListener listener) {
        // There is no tag field. The same literal name is repeated for the token request, the
        // network tag and the error messages, so every copy must be changed together.
        url = CommunityUrls.getInstance().getPregInspectionSetMarkDoneStatusUrl();
        retryCount = 0;
        helperListener = listener;
    }

    /**
     * Sends a mark done request to the server.
     */
    private void postMarkDone(String testId, String comment, String imageUrl, String markDate, String currentWeek) {
        JSONObject params = new JSONObject();
        try {
            params.put("testid", testId);
            params.put("comment", comment);
            params.put("imageurl", imageUrl);
            params.put("markdate", markDate);
            params.put("currentWeek", currentWeek);
        } catch (JSONException e) {
            e.printStackTrace();
            // Nulling params routes a failed put to error 1003 instead of sending.
            params = null;
        }

        if (params != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, params, this, ApiHeaders.getSessionHeaders(), null, "PregnancyInspectionMarkDoneRequestHelper");
        } else {
            onRequestErrorCode("PregnancyInspectionMarkDoneRequestHelper Post Params is null.", 1003);
        }
    }

    /**
     * Makes a mark done request to the server after acquiring an access token.
     */
    public void requestMarkDone(final String testId, String comment, String imageUrl, String markDate, String currentWeek) {
        this.testId = testId;
        this.comment = comment;
        this.imageUrl = imageUrl;
        this.markDate = markDate;
        this.currentWeek = currentWeek;

        // The token step runs before every attempt, including retries.
        CommunityHeaderManager.getInstance().requestAccessToken("PregnancyInspectionMarkDoneRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String deviceId) {
                // These are the method parameters, which shadow the fields of the same names.
                postMarkDone(testId, comment, imageUrl, markDate, currentWeek);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // 1010 falls outside the retry rule and reaches the listener directly.
                onRequestErrorCode("PregnancyInspectionMarkDoneRequestHelper Token Not generated", 1010);
            }
        });
    }

    /**
     * Parses the response of a mark done request and notifies the listener.
     */
    public void parseResponse(JSONObject response) {
        if (response != null) {
            // Success needs msg "1" and result "success", trimmed and case-insensitive. Any other
            // non-null reply arrives as onMarkDone(false), not onError.
            boolean isSuccess = response.optString("msg", "").trim().equalsIgnoreCase("1") && response.optString("result", "").trim().equalsIgnoreCase("success");
            helperListener.onMarkDone(isSuccess);
        } else {
            onRequestErrorCode("PregnancyInspectionMarkDoneRequestHelper >> Response is null", 20);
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
        // Only 115 is retried, up to twice, with the saved values. retryCount resets to 0 before
        // the error is reported.
        if (errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                requestMarkDone(testId, comment, imageUrl, markDate, currentWeek);
                return;
            }
        }
        retryCount = 0;
        helperListener.onError(errorCode, errorMessage);
    }

    /**
     * Interface to define the methods called when a mark done request is successful or has an error.
     */
    public interface MarkDoneListener {
        void onMarkDone(boolean isMarkDone);

        void onError(int errorCode, String errorMessage);
    }
}
