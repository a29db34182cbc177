/*
 * Calls the complete-profile endpoint: fetchWithToken requests an access token from
 * CommunityHeaderManager and, once it succeeds, sendRequest posts an empty JSON object through the
 * shared RequestHandler2 with session headers. Because this instance is registered as the
 * callback, the handler's reply returns to onRequestSuccess or onRequestErrorCode, each of which
 * hands the result to the CompleteProfileListener.
 */
package community.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class CompleteProfileRequest implements RequestCallback {

    private final String tag = "CommunityFPLCompleteProfileRequestHelper";
    private CompleteProfileListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplCompleteProfileUrl();
    private int retryCount = 0;

    public CompleteProfileRequest(CompleteProfileListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                        // The listener gets code 1010 and a message built from the tag, not the
                        // token manager's errorCode or errorMessage.
                        onRequestErrorCode(tag + " Token Not generated", 1010);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                        sendRequest();
                    }
                });
    }


    /**
     * Sends the complete profile request.
     *
     **/
    public void sendRequest() {
        JSONObject body = new JSONObject();
        requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    public void handleResponse(JSONObject response) {
        listener.onSuccess(response);
    }

    @Override
    public void onRequestSuccess(Object object) {
        // Expects the handler to deliver a JSONObject; any other type fails the cast with a
        // ClassCastException before the listener is told.
        handleResponse((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int Code) {
        listener.onError(Code, errorMsg);
    }

    public interface CompleteProfileListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }
}
