/*
 * Calls the upload-profile endpoint: fetchWithToken obtains an access token and its success
 * callback calls sendRequest, which posts an empty JSON object to the upload-profile URL via the
 * shared RequestHandler2. This instance is the request callback, so the reply returns to
 * onRequestSuccess or onRequestErrorCode and is forwarded without change to the
 * UploadProfileSecondaryListener.
 */
package community.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * Request helper for FPL upload profile data.
 *
 */
public class UploadProfileSecondaryRequest implements RequestCallback {

    /**
     * Holds the same tag string as UploadProfileRequest, so the two share a tag in token requests,
     * HTTP requests and failure messages.
     */
    private final String tag = "CommunityFPLUploadProfileRequestHelper";
    private UploadProfileSecondaryListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplUploadProfileUrl();
    private int retryCount = 0;

    public UploadProfileSecondaryRequest(UploadProfileSecondaryListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    /**
     * Fetches API using token.
     * */
    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag,
                new CommunityAuthTokenRequest.Callback2() {
                    @Override
                    public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                        // The listener receives 1010 and a tag-prefixed text; the token manager's
                        // code and message are dropped.
                        onRequestErrorCode(tag + " Token Not generated", 1010);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                        sendRequest();
                    }
                });
    }

    public void sendRequest() {
        JSONObject body = new JSONObject();
        requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    public void handleResponse(JSONObject response) {
        listener.onSuccess(response);
    }

    @Override
    public void onRequestSuccess(Object object) {
        // The cast expects a JSONObject reply; another type throws before the listener hears
        // anything.
        handleResponse((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int Code) {
        listener.onError(Code, errorMsg);
    }

    public interface UploadProfileSecondaryListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }
}
