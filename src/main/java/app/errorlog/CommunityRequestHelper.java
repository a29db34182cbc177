/*
 * Saves a share of an article, feed item or discussion on a community endpoint, first obtaining an
 * access token and then reporting the outcome to a CommunityRequestListener. requestWithAuth
 * stores the request type and body and asks CommunityHeaderManager for a token. When the token
 * arrives, sendRequest picks a URL by type and posts the body through RequestHandler2, with this
 * object as the callback. Responses come back through onRequestSuccess and onRequestErrorCode.
 * Error code 115 repeats the whole token-plus-post cycle with the stored type and body, while
 * retryCount limits how many times that happens.
 */
package app.errorlog;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import org.json.JSONObject;

public class CommunityRequestHelper implements RequestCallback {

    private static final String logTag;

    static {
        logTag = "jc.z";
    }

    private CommunityRequestListener listener;
    /**
     * Counts retries triggered by code 115, capped at 2, so one request makes at most three
     * attempts; it is reset to 0 on success or on the final failure.
     */
    private int retryCount = 0;
    int requestType;
    JSONObject requestBody;

    public CommunityRequestHelper(CommunityRequestListener listener) {
        this.listener = listener;
    }

    public void requestWithAuth(final int requestType, final JSONObject postData) {
        // Stored so that onRequestErrorCode can replay exactly the same request after a 115 error.
        this.requestType = requestType;
        this.requestBody = postData;
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String refreshToken) {
                sendRequest(requestType, postData);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // A token failure goes through the same error path as a network error, with code
                // 1010; since that is not 115 it goes straight to listener.onRequestFailure.
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }
        });
    }

    private void sendRequest(int requestType, JSONObject postParams) {
        // Only types 15, 17, 18 and 22 map to a URL; any other type, such as 16, leaves urlString
        // null and is reported as 1003 just like a null body.
        String urlString = null;
        if(requestType == 15) {
            urlString = CommunityUrls.getInstance().getSaveShareArticleUrl();
        } else if(requestType == 17) {
            urlString = CommunityUrls.getInstance().getSaveFeedShareArticleUrl();
        } else if(requestType == 18) {
            urlString = CommunityUrls.getInstance().getMomSaveShareArticleUrl();
        } else if(requestType == 22) {
            urlString = CommunityUrls.getInstance().getSaveShareDiscussionUrl();
        }

        if(postParams != null && urlString != null) {
            RequestHandler2.getInstance().sendJsonRequest(
                    1,
                    urlString,
                    postParams,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    null,
                    logTag
            );
        } else {
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
        }
    }

    public void handleResponse(JSONObject jsonObject) {
        // Success needs both msg equal to "1" and result equal to "success", after trimming and
        // ignoring case, so " SUCCESS " passes; any other body, including null, produces no
        // listener call.
        if (jsonObject != null && jsonObject.optString("msg", "").trim().equalsIgnoreCase("1")
                && jsonObject.optString("result", "").trim().equalsIgnoreCase("success")) {
            listener.onRequestSuccess2();
        }
    }

    public interface CommunityRequestListener {
        public void onRequestSuccess2();
        public void onRequestFailure(int errorCode, String message);
    }

    @Override
    public void onRequestSuccess(Object response) {
        JSONObject jsonObject = (JSONObject) response;
        // Resetting here gives the next request from this helper the full retry allowance.
        retryCount = 0;
        handleResponse(jsonObject);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // Trace: the first 115 sets retryCount to 1 and re-authenticates, the second sets it to 2,
        // and the third finds 2 not below 2, resets it and reports the failure.
        if(errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                requestWithAuth(requestType, requestBody);
                return;
            }
        }
        retryCount = 0;
        listener.onRequestFailure(errorCode, error);
    }
}
