/*
 * Fetches a community access token. requestToken posts the client id and user id as JSON to the
 * auth-token URL through RequestHandler2, with this object as the callback. A JSON response goes
 * through handleResponse, which saves a non-blank token and the user id in AppDataStore and
 * reports success to the ParentCallback. Every failure goes through onRequestErrorCode to that
 * same callback with a numeric code. The uId field carries the id from request to response, so one
 * instance serves one request at a time.
 */
package app.community5;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.AppDataStore;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;

/**
 * This particular class is used to get access token, and user id
 */
public class CommunityAuthTokenRequest implements RequestCallback {

    private ParentCallback listener;
    private String url;
    private String uId = "";
    private RequestHandler2 requestManager;


    public CommunityAuthTokenRequest(ParentCallback listener) {
        this.listener = listener;
        url = CommunityUrls.getInstance().getAuthTokenUrl();
        requestManager = RequestHandler2.getInstance();
    }


    /*
     * builds the token request body and posts it
     */
    public void requestToken(String clientId, String uId) {
        // Saved so handleResponse stores and reports this id rather than one read from the
        // response.
        this.uId = uId;

        JSONObject jPostParams = new JSONObject();
        try {
            jPostParams.put("clientId", clientId);
            jPostParams.put("uID", uId);

        } catch (JSONException e) {
            e.printStackTrace();
            // Nulling the body on a JSON error leads to failure code 1003 below instead of sending
            // a partial request.
            jPostParams = null;
        }

        if (jPostParams != null) {
            requestManager.sendJsonRequest(1, url, jPostParams, this, ApiHeaders.getFtkHeaders(), null, "CommunityAuthTokenRequestHelper");

        } else {
            onRequestErrorCode("CommunityAuthTokenRequestHelper Post Params is null.", 1003);
        }
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {

            // The blank default plus trim means a missing or whitespace-only token becomes empty
            // and takes the 1004 failure.
            String accessToken = response.optString("access-token", "").trim();
            String myCid = response.optString("mycid", "").trim();

                if (accessToken.length() > 0) {
                    // save access token and uid
                    AppDataStore.getInstance().putString("CommunityAuthTokenRequestHelper", "access-token", accessToken);
                    AppDataStore.getInstance().putString("CommunityAuthTokenRequestHelper", "uId", uId);
                    // mycid goes into the parameter named communityUrl and may be empty, because
                    // only the token is checked.
                    listener.onCommunityAuthTokenRequestParentSuccess(accessToken, uId, myCid);

                } else {
                    onRequestErrorCode("CommunityAuthTokenRequestHelper Access Token is Blank", 1004);
                }

        } else {
            onRequestErrorCode("CommunityAuthTokenRequestHelper Response is null", 20);
        }
    }





    @Override
    public void onRequestSuccess(Object response) {
        // Assumes the handler delivers a JSONObject; any other type throws ClassCastException
        // here.
        handleResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String strErrorMessage, int iRequestCode) {
        listener.onCommunityAuthTokenRequestParentFailure(iRequestCode, strErrorMessage);
    }

    public interface ParentCallback {
        void onCommunityAuthTokenRequestParentSuccess(String strfTokenId, String strUid, String communityUrl);

        void onCommunityAuthTokenRequestParentFailure(int errorCode, String errorMessage);
    }

    public interface Callback2 {
        void onCommunityAuthTokenRequestSuccess(String strfTokenId, String strUid);

        void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage);
    }



}
