/*
 * Requests a community access token by POSTing the client id and user id as JSON through the
 * shared RequestHandler, and forwards the outcome to an ICommunityAuthTokenRequestHelperParent.
 * makeRequest stores the user id so that onRequestSuccess can pass it back with the token and the
 * mycid field. A body that cannot be built, a null response and a blank token become failure
 * callbacks with codes 1003, 20 and 1004. Network errors pass through onRequestErrorCode with the
 * handler's own code.
 */
package com.yalantis.ucrop.community;

import com.yalantis.ucrop.network.listeners.IFcRequestListener;
import com.yalantis.ucrop.network.network.RequestHandler;
import com.yalantis.ucrop.util.BaseUrlCommunity;
import app.config4.ApiHeaders;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityAuthTokenRequestHelper implements IFcRequestListener<JSONObject> {

    private static final String TAG = CommunityAuthTokenRequestHelper.class.getSimpleName();

    private RequestHandler requestHandler;
    private ICommunityAuthTokenRequestHelperParent iCommunityAuthTokenRequestHelper;
    /**
     * Remembered from the latest makeRequest so it can be returned alongside the token; starts
     * empty.
     */
    private String uId="";

    /**
     * CommunityAuthTokenRequest type url
     */
    private String url = BaseUrlCommunity.getInstance().getCommunityAuthTokenUrl();

    public CommunityAuthTokenRequestHelper(ICommunityAuthTokenRequestHelperParent iCommunityAuthTokenRequestHelper) {
        this.iCommunityAuthTokenRequestHelper = iCommunityAuthTokenRequestHelper;
        requestHandler = RequestHandler.getInstance();
    }

    public void makeRequest(String fcId, String  uId) {
        this.uId = uId;
        JSONObject postParams = null;
        try {
            postParams = new JSONObject();
            postParams.put("clientId", fcId);
            postParams.put("uID", uId);
        } catch (JSONException e) {
            postParams = null;
            e.printStackTrace();
        }
        // method 1 is a POST request
        if (postParams != null)
            requestHandler.makeJsonRequest(1, url, postParams, this, ApiHeaders.getFtkHeaders(), null, TAG);
        else
            onRequestErrorCode(TAG+" Post Params is null." ,1003);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // Each failure, local or from the network, reaches the parent with the code first and the
        // message second.
        iCommunityAuthTokenRequestHelper.onCommunityAuthTokenRequestParentFailure(errorCode, error);
    }

    @Override
    public void onRequestSuccess(JSONObject jsonObject) {
        if (jsonObject != null) {
            // A missing or whitespace-only "access-token" becomes empty and is reported as error
            // 1004. "mycid" may be empty and is passed on as it is.
            String access_token = jsonObject.optString("access-token","").trim();
            String mycid = jsonObject.optString("mycid","").trim();
            if (access_token.length() > 0)
                iCommunityAuthTokenRequestHelper.onCommunityAuthTokenRequestParentSuccess(access_token, uId,mycid);
            else
                onRequestErrorCode(TAG+" Access Token is Blank", 1004);
        } else
            onRequestErrorCode(TAG+" Response is null", 20);
    }

    public interface ICommunityAuthTokenRequestHelper {
        void onCommunityAuthTokenRequestSuccess(String access_token, String  uId);

        void onCommunityAuthTokenRequestFailure(int errorCode, String error);
    }

    /**
     * The parent gets the token, the requested user id and mycid on success, or the error code and
     * message on failure.
     */
    public interface ICommunityAuthTokenRequestHelperParent {
        void onCommunityAuthTokenRequestParentSuccess(String access_token, String  uId, String mycId);

        void onCommunityAuthTokenRequestParentFailure(int errorCode, String error);
    }
}
