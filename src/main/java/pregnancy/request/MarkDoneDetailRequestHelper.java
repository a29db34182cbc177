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
 * This helper class to request for mark done detail.
 * </p>
 * <p>
 * Implements the RequestCallback interface to handle requests and responses.
 * </p>
 */
public class MarkDoneDetailRequestHelper implements RequestCallback {

    /**
     * testId and retryCount are instance state, so one instance handles one request at a time. A
     * second requestDetails overwrites the id that a retry would resend.
     */
    private final String tag;
    private String url;
    private String testId;
    private int retryCount;
    private MarkDoneDetailListener helperListener;

    /**
     * Constructs a new MarkDoneDetailRequestHelper instance with the provided MarkDoneDetailListener.
     */
    public MarkDoneDetailRequestHelper(MarkDoneDetailListener listener) {
        tag = "PregnancyInspectionGetMarkDoneDetailRequestHelper";
        url = CommunityUrls.getInstance().getPregInspectionMarkDoneDetailsUrl();
        retryCount = 0;
        helperListener = listener;
    }

    /**
     * Submits the provided testId to the server for getting the mark done details.
     */
    private void postTestId(String testId) {
        JSONObject params = new JSONObject();
        try {
            params.put("testid", testId);
        } catch (JSONException e) {
            e.printStackTrace();
            // Setting params to null sends a failed put into the 1003 error path below instead of
            // posting an incomplete body.
            params = null;
        }

        if (params != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, params, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * Makes a request for getting the mark done details for a specific test ID.
     *
     * @param testId the ID of the test to mark done to get.
     */
    public void requestDetails(final String testId) {
        this.testId = testId;
        // A token is requested before every post, and a retry runs this token step again.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String deviceId) {
                postTestId(testId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // Token failure reports 1010. The retry rule only covers 115, so this error goes
                // straight to the listener.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object responseObj) {
        retryCount = 0;
        parseResponse((JSONObject) responseObj);
    }

    /**
     * Parses the response received from server for getting the mark done details.
     *
     * @param response the response received from the server.
     */
    public void parseResponse(JSONObject response) {
        if (response != null) {
            // Success needs msg to equal "1" after trimming, ignoring case. A missing msg becomes
            // "" and counts as failure.
            boolean isSuccess = response.optString("msg", "").trim().equalsIgnoreCase("1");
            if (isSuccess) {
                JSONObject result = response.optJSONObject("result");
                if (result != null) {
                    String comment = result.optString("comment", "");
                    String imageUrl = result.optString("imageurl", "");
                    String date = result.optString("date", "");
                    String title = result.optString("title", "");
                    // Missing week fields default to 0, so an absent range looks the same as week
                    // 0.
                    int startWeek = result.optInt("startWeek", 0);
                    int endWeek = result.optInt("endWeek", 0);
                    helperListener.onDetailLoaded(comment, imageUrl, date, title, startWeek, endWeek);
                } else {
                    // A null response, a msg other than "1" and a missing result all report code
                    // 20 with the same message.
                    onRequestErrorCode(tag + " >> Response is null", 20);
                }
            } else {
                onRequestErrorCode(tag + " >> Response is null", 20);
            }
        } else {
            onRequestErrorCode(tag + " >> Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only 115 is retried, at most twice (retryCount 0→1→2), which gives three attempts in
        // all. The count returns to 0 before any error reaches the listener.
        if (errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                requestDetails(testId);
                return;
            }
        }
        retryCount = 0;
        helperListener.onError(errorCode, errorMessage);
    }

    /**
     * Interface to listen the callback of mark done detail request.
     */
    public interface MarkDoneDetailListener {
        void onDetailLoaded(String comment, String imageUrl, String date, String title, int startWeek, int endWeek);

        void onError(int errorCode, String errorMessage);
    }
}
