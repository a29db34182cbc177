package pregnancy.request;

import app.network.parser.PregnancyInspectionTestParser;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import eltalia.parenting.network.model.pregnancy_inspection.PregnancyInspectionChartModel;

import org.json.JSONObject;

/**
 * <p>
 * This class is a helper class for making test related requests to the server.
 * </p>
 * <p>
 * Implements the RequestCallback interface to handle the response of a test request.
 * </p>
 */
public class TestRequestHandler implements RequestCallback {

    /**
     * There is no per-request state besides retryCount, because the request body carries nothing
     * to resend.
     */
    private String tag;
    private String url;
    private int retryCount;
    private TestListener helperListener;

    /**
     * Constructs a new TestRequestHandler instance with the provided TestListener instance.
     */
    public TestRequestHandler(TestListener listener) {
        tag = "PregnancyInspectionGetTestRequestHandler";
        url = CommunityUrls.getInstance().getPregnancyInspectionTestUrl();
        retryCount = 0;
        helperListener = listener;
    }

    /**
     * Sends a POST request to the server to get the test details.
     */
    private void postRequest() {
        // The body is an empty JSON object, so a retry sends exactly the same request.
        JSONObject params = new JSONObject();
        RequestHandler2.getInstance().sendJsonRequest(1, url, params, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    /**
     * Makes a request for getting the test details with a valid access token.
     */
    public void requestWithToken() {
        // A token is fetched before every attempt, including retries.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String deviceId) {
                postRequest();
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // Token failure uses 1010, which is never retried.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    /**
     * Parses the response received from the server for the test request.
     */
    public void parseResponse(JSONObject response) {
        if (response != null) {
            PregnancyInspectionTestParser parser = new PregnancyInspectionTestParser();
            // The parser does both validation and model building. Its errors re-enter
            // onRequestErrorCode, so a parser-reported 115 is retried like a request error.
            parser.parse(response, new PregnancyInspectionTestParser.PregnancyInspectionCallback() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The tag and the parser's message are joined with no separator.
                    onRequestErrorCode(tag + errorMessage, errorCode);
                }

                @Override
                public void onSuccess(PregnancyInspectionChartModel model) {
                    helperListener.onChartLoaded(model);
                }
            });
        } else {
            // A null response reports code 20 without calling the parser.
            onRequestErrorCode(tag + " >> Response is null", 20);
        }
    }

    @Override
    public void onRequestSuccess(Object responseObj) {
        retryCount = 0;
        parseResponse((JSONObject) responseObj);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Only 115 is retried, at most twice (three attempts). retryCount is reset to 0 before the
        // listener sees an error.
        if (errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                requestWithToken();
                return;
            }
        }
        retryCount = 0;
        helperListener.onError(errorCode, errorMessage);
    }

    /**
     * Interface to listen the callback test request.
     */
    public interface TestListener {
        void onChartLoaded(PregnancyInspectionChartModel model);

        void onError(int errorCode, String errorMessage);
    }
}
