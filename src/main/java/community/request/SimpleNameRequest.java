/*
 * Loads fetal development view data: fetchWithToken requests an access token and, on success,
 * sendRequest posts an empty JSON object to the fetal-development-view URL via the shared
 * RequestHandler2. This object is the callback for that request, so the response or error arrives
 * at onRequestSuccess or onRequestErrorCode and is handed on unchanged to the SimpleNameListener.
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
 * Request helper for the fetal development view data.
 *
 */
public class SimpleNameRequest implements RequestCallback {

    /**
     * Uses the simple class name, so the token-failure message reads SimpleNameRequest followed by
     * Token Not generated.
     */
    private final String tag = SimpleNameRequest.class.getSimpleName();
    private SimpleNameListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplFetalDevelopmentViewUrl();

    public SimpleNameRequest(SimpleNameListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // The listener sees code 1010 here, never the token manager's own errorCode.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                sendRequest();
            }
        });
    }

    /**
     * Send request based on fetchWithToken.
     */
    public void sendRequest() {
        JSONObject body = new JSONObject();
        requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    public void handleResponse(JSONObject response) {
        listener.onSuccess(response);
    }

    @Override
    public void onRequestSuccess(Object object) {
        handleResponse((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int Code) {
        listener.onError(Code, errorMsg);
    }

    public interface SimpleNameListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }

}
