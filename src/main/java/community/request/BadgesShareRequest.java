/*
 * Reports a badge share to the community service: fetchWithToken first requests an access token,
 * and on success the private send method posts popUpType and badgeId as a JSON body to the
 * badge-share URL via the shared RequestHandler2. This instance is the request callback, so
 * results come back through onRequestSuccess and onRequestErrorCode and go to the listener, whose
 * onError takes the message before the code.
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
 * Request helper for sharing FPL badges.
 */
public class BadgesShareRequest implements RequestCallback {

    private final String tag = "CommunityFPLBadgesShareRequestHelper";
    private BadgesShareListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplBadgeShareUrl();
    private String popUpType = "";
    private String badgeId = "";

    /**
     * Constructs a new badges share request helper.
     *
     * @param listener the listener to handle success and error responses
     */
    public BadgesShareRequest(String popUpType, String badgeId, BadgesShareListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
        this.popUpType = popUpType;
        this.badgeId = badgeId;
    }

    private void send() {
        JSONObject body = new JSONObject();
        try {
            body.put("popUpType", popUpType);
            body.put("badgeId", badgeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even if building the body threw, so after a JSONException the request carries only
        // the fields put before the error, and the listener is not told of it.
        requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
    }


    /**
     * Fetches the API using a token.
     */
    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // Token failure reaches the listener as code 1010 and a tag-prefixed message; the
                // token manager's own code and text are not passed on.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                send();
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
    public void onRequestErrorCode(String errorMsg, int Code) {
        // Swaps the argument order to match BadgesShareListener.onError, which takes the message
        // first.
        listener.onError(errorMsg, Code);
    }

    public interface BadgesShareListener {
        void onSuccess(JSONObject response);

        void onError(String errorMessage, int errorCode);
    }
}
