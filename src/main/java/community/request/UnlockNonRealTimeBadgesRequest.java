/*
 * Asks the community service to unlock non-real-time badges: fetchWithToken obtains an access
 * token and its success callback runs the private send method, which posts an empty JSON object to
 * the unlock URL through RequestHandler2. Because send is private, fetchWithToken is the only way
 * to issue the request. Replies reach this callback object and are forwarded to the
 * UnlockBadgesListener, whose onError takes the message before the code.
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
 * Request helper for unlocking non-real-time badges.
 *
 *  Fetches badge related data using a valid authentication token.
 */
public class UnlockNonRealTimeBadgesRequest implements RequestCallback {

    private final String tag = "CommunityFPLUnlockNonRealTimeBadgesHelper";
    private UnlockBadgesListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getFplUnlockNonRealTimeBadgesUrl();

    public UnlockNonRealTimeBadgesRequest(UnlockBadgesListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }
    /** Send request based on fetchWithToken **/
    private void send()
    {
        JSONObject body = new JSONObject();
        requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // A token failure is reported as code 1010 with a tag-prefixed message, discarding
                // the token manager's details.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                send();
            }
        });
    }



    public void handleResponse(JSONObject response)
    {
        listener.onSuccess(response);
    }

    @Override
    public void onRequestSuccess(Object object)
    {
        handleResponse((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int Code)
    {
        // Arguments are reordered because UnlockBadgesListener.onError expects the message first.
        listener.onError(errorMsg, Code);
    }

    public interface UnlockBadgesListener {
        void onSuccess(JSONObject response);

        void onError(String errorMessage, int errorCode);
    }

}
