/*
 * Fetches share-collection data for the community feature in two asynchronous steps:
 * fetchWithToken asks CommunityHeaderManager for an access token, and only its success callback
 * calls sendRequest, which posts an empty JSON object to the share-collection URL through the
 * shared RequestHandler2. This object passes itself as the request callback, so the handler's
 * answer arrives at onRequestSuccess or onRequestErrorCode, and both forward it to the single
 * BabyNameShareListener given at construction.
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
 * Request helper for fetching baby name share collection data.
 */
public class  BabyNameShareCollectionRequest implements RequestCallback {

    /**
     * Passed both to the token request and to the HTTP request, and put in front of the message
     * sent when no token is obtained.
     */
    private final String tag = "CommunityFPLBabyNameShareCollectionRequestHandler";
    private BabyNameShareListener listener;
    private RequestHandler2 requestManager;
    private String url = CommunityUrls.getInstance().getShareCollectionUrl();
    private int retryCount = 0;
    public BabyNameShareCollectionRequest(BabyNameShareListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    /** Fetches API using token. */
    public void fetchWithToken() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // The token manager's own code and message are dropped; on this path the listener
                // sees code 1010 with this tag-prefixed text instead.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String rawAuthData, String errorMessage) {
                sendRequest();
            }
        });
    }


    /** Send request based on fetchWithToken **/
    public void sendRequest()
    {
        JSONObject body = new JSONObject();
        requestManager.sendJsonRequest(1, url, body, this, ApiHeaders.getSessionHeaders(), null, tag);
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
        listener.onError(Code, errorMsg);
    }

    public interface BabyNameShareListener {
        void onSuccess(JSONObject response);

        void onError(int errorCode, String errorMessage);
    }
}
