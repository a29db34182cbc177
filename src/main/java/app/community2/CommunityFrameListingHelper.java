/*
 * Fetches one page of frame listings and reports the result through the ResultCallback2 given to
 * the constructor. loadPage records the page size and number and asks CommunityHeaderManager for
 * an access token. Once the token arrives, postRequest sends a JSON body with pageSize and pageNo
 * to the MyBumpie details URL through RequestHandler2, with this object as the RequestCallback.
 * The reply returns through onRequestSuccess and is handed to MyBumpieFrameListingParser. Every
 * failure path ends in callback.onError: token failure with 1010, an unbuildable body with 1003, a
 * request error with its own code, and a parse error with 1001.
 */
package app.community2;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.mybumpie.MyBumpieFrameListingParser;
import app.session3.CommunityHeaderManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFrameListingHelper implements RequestCallback {
    int pageSize;
    int pageNo;
    int initialPageSize;
    private String url;
    private ResultCallback2 callback;

    public CommunityFrameListingHelper(ResultCallback2 callback2) {
        this.callback = callback2;
    }

    /**
     * If building the body throws, obj is set to null, so no request is sent and error 1003 is
     * reported instead.
     */
    private void postRequest(int pageSize, int pageNo) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("pageSize", pageSize);
            obj.put("pageNo", pageNo);
        } catch (JSONException e) {
            e.printStackTrace();
            obj = null;
        }
        this.url = CommunityUrls.getInstance().getMyBumpieDetailsUrl();
        if (obj != null) {
            // Passing this as the callback routes the reply back into onRequestSuccess or
            // onRequestErrorCode.
            RequestHandler2.getInstance().sendJsonRequest(1, this.url, obj, this, ApiHeaders.getSessionHeaders(), null, "CommunityMyBumpieFrameListingHelper");
        } else {
            onRequestErrorCode("CommunityMyBumpieFrameListingHelper Post Params is null.", 1003);
        }
    }

    private void parseResponse(JSONObject response) {
        // The parser's two outcomes map straight onto the result callback, so the caller gets
        // exactly one of onSuccess or onError per parse.
        MyBumpieFrameListingParser.parse(response, new MyBumpieFrameListingParser.ParseCallback() {
            @Override
            public void onParsed(ArrayList frameModels, int number) {
                callback.onSuccess(frameModels, number);
            }

            @Override
            public void onParsingError(String errorMsg) {
                callback.onError(1001, errorMsg);
            }
        });
    }

    /**
     * The fields are set before the token request because the success callback reads pageSize and
     * pageNo from the fields, not from the arguments. A second call made before the token arrives
     * overwrites them.
     */
    public void loadPage(int size, int pageNumber) {
        this.pageSize = size;
        this.pageNo = pageNumber;
        this.initialPageSize = size;
        CommunityHeaderManager.getInstance().requestAccessToken("CommunityMyBumpieFrameListingHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String userId, String accessToken) {
                postRequest(pageSize, pageNo);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                onRequestErrorCode("CommunityMyBumpieFrameListingHelper Token Not generated", 1010);
            }
        });
    }

    public void handleResponse(JSONObject response) {
        parseResponse(response);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        // The cast expects RequestHandler2 to deliver a JSONObject for this JSON request; any
        // other type throws ClassCastException here.
        JSONObject jsObj = (JSONObject) objResponse;
        handleResponse(jsObj);
    }

    public interface ResultCallback2 {
        void onSuccess(ArrayList frameModels, int totalCount);

        void onError(int errorCode, String errorMessage);
    }
}
