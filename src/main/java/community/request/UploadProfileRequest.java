/*
 * Reports logged-in activity for the community profile: fetchWithToken requests an access token
 * from CommunityHeaderManager, and on success sendRequest posts an empty JSON object to the
 * logged-in-activity URL through RequestHandler2 with session headers. The handler calls back into
 * this object, which passes the JSON response or the error code and message straight to the
 * UploadProfileListener.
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
 * Request helper for handling community profile data.
 *
 * Fetches profile-related data using a valid authentication token.
 */
public class UploadProfileRequest implements RequestCallback {

    private final String tag = "CommunityFPLUploadProfileRequestHelper";
    private UploadProfileListener listener;
    private RequestHandler2 requestManager;
    /**
     * The URL is read from CommunityUrls once, when the object is created, and reused for every
     * send.
     */
    private String url = CommunityUrls.getInstance().getFplLoggedInActivityUrl();

    public UploadProfileRequest(UploadProfileListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    /** Fetches API using token. */
    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // Token failures surface as code 1010 with a tag-prefixed message instead of the
                // token manager's own values.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                sendRequest();
            }
        });
    }

    /** Send request based on fetchWithToken **/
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

    public interface UploadProfileListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }
}
