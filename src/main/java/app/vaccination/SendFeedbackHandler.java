/*
 * Posts a feedback text to the server and tells a FeedbackListener whether it was accepted.
 * sendFeedback stores its arguments and asks for an access token, and when that succeeds
 * postFeedback sends a body that holds the feedback text. The reply goes from onRequestSuccess
 * into parseResponse, and failures go through onRequestErrorCode, which repeats sendFeedback up to
 * twice on status 115 before it reports.
 */
package app.vaccination;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class SendFeedbackHandler implements RequestCallback {
    private final String tag = "VaccinationSendFeedbackRequestHandler";
    private String url;
    private FeedbackListener listener;
    private int retryCount;
    private String sourceKey;
    private String feedbackText;

    public SendFeedbackHandler(FeedbackListener listener) {
        // Looked up once and reused for every send and retry of this instance.
        this.url = CommunityUrls.getInstance().getSendFeedbackUrl();
        this.retryCount = 0;
        this.listener = listener;
    }

    /**
     * The body has one key. If a JSONException happens, nothing is sent and error 1003 is
     * reported.
     */
    private void postFeedback(String sourceKey, String feedbackText) {
        JSONObject jsPost = new JSONObject();

        try {
            jsPost.put("feedbacktext", feedbackText);
        } catch (JSONException e) {
            e.printStackTrace();
            jsPost = null;
        }

        if (jsPost != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, this.url, jsPost, this, ApiHeaders.getSessionHeaders(), null, "VaccinationSendFeedbackRequestHandler");
        } else {
            this.onRequestErrorCode("VaccinationSendFeedbackRequestHandler Post Params is null.", 1003);
        }

    }

    /**
     * Stores the arguments so that a 115 retry can send the same text again. A later call replaces
     * them.
     */
    public void sendFeedback(final String sourceKey, final String feedbackText) {
        this.sourceKey = sourceKey;
        this.feedbackText = feedbackText;
        CommunityHeaderManager.getInstance().requestAccessToken("VaccinationSendFeedbackRequestHandler", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                // A token failure is reported as 1010 and is not retried.
                SendFeedbackHandler.this.onRequestErrorCode("VaccinationSendFeedbackRequestHandler Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseCode, String responseDesc) {
                SendFeedbackHandler.this.postFeedback(sourceKey, feedbackText);
            }
        });
    }

    /**
     * Here result must be "1", not "success" as in the other vaccination replies. msg "1" with
     * result " 1 " gives true; result "success" gives false, and false still goes to onResult.
     */
    public void parseResponse(JSONObject jsResponse) {
        if (jsResponse != null) {
            String message = jsResponse.optString("msg", "");
            boolean responseStatus = message.trim().equalsIgnoreCase("1");
            String result = jsResponse.optString("result", "");
            boolean resultStatus = result.trim().equalsIgnoreCase("1");
            boolean callStatus = false;
            if (responseStatus && resultStatus) {
                callStatus = true;
            }

            this.listener.onResult(callStatus);
        } else {
            // Code 20 goes to the listener straight away and resets the counter.
            this.onRequestErrorCode("VaccinationSendFeedbackRequestHandler >> Response is null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String errorDetails, int statusCode) {
        // Three 115s in a row end here: two resends, and then the third is reported.
        if (statusCode == 115 && this.retryCount < 2) {
            ++this.retryCount;
            this.sendFeedback(this.sourceKey, this.feedbackText);
        } else {
            this.retryCount = 0;
            this.listener.onError(statusCode, errorDetails);
        }

    }

    @Override
    public void onRequestSuccess(Object responseObj) {
        this.retryCount = 0;
        // The cast assumes a JSONObject. A null is reported as error 20.
        this.parseResponse((JSONObject)responseObj);
    }

    public interface FeedbackListener {
        void onResult(boolean success);

        void onError(int errorCode, String message);
    }
}
