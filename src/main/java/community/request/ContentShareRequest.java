/*
 * Records a content share activity: fetchWithToken obtains an access token and then calls
 * sendRequest, which puts the module type, content id and stage id stored by the constructor into
 * a JSON body and posts it to the share-activity-save URL through RequestHandler2. The instance is
 * the request's callback, so success and error replies return here and are relayed unchanged to
 * the ContentShareListener.
 */
package community.request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * Request helper for handling sharing content/activity updates.
 */
public class ContentShareRequest implements RequestCallback {

    private final String tag = "CommunityFPLShearRequestHelper";
    private ContentShareListener listener;
    private String fplModuleType;
    private String contentId;
    private String stageId;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplShareActivitySaveUrl();
    private int retryCount = 0;

    /**
     * The videoId argument is stored as contentId and sent under the key contentId.
     */
    public ContentShareRequest(String type, String videoId, String stageId, ContentShareListener listener) {
        this.fplModuleType = type;
        this.listener = listener;
        this.contentId = videoId;
        this.stageId = stageId;
        this.requestManager = RequestHandler2.getInstance();
    }

    /** Send request based on fetchWithToken **/
    public void sendRequest() {
        JSONObject body = new JSONObject();
        try {
            // In org.json, putting a null value removes the key, so null constructor arguments
            // leave those fields out of the body.
            body.put("fplModuleType", fplModuleType);
            body.put("contentId", contentId);
            body.put("stageId", stageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);

    }

    /** Fetches API using token. */
    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // Token failures become code 1010 with a tag-prefixed message; the token manager's
                // details are dropped.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                sendRequest();
            }
        });
    }

    public void handleResponse(JSONObject response) {
        listener.onSuccess(response);
    }

    @Override
    public void onRequestSuccess(Object object) {
        handleResponse((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int code) {
        listener.onError(code, errorMsg);
    }

    public interface ContentShareListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }
}
