/*
 * Saves the parenting-user record on the community service after making sure an access token is
 * available. saveParenting asks CommunityHeaderManager for a token; on success retrySave posts an
 * empty JSON body with session headers. Replies come back through this object. A code-115 error
 * restarts the whole token-then-post sequence, at most twice, tracked by retryCount, which is
 * reset on success and on the final error.
 */
package app.errorlog;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class CommunitySaveParentingHelper implements RequestCallback {
    private RequestHandler2 networkManager;
    private final String logTag = "CommunitySaveParentingUserRequestHelper";
    /**
     * Read once at construction time.
     */
    private String url = CommunityUrls.getInstance().getSaveParentingUserUrl();
    private int retryCount = 0;
    CommunitySaveParentingCallback callback;

    public CommunitySaveParentingHelper(CommunitySaveParentingCallback callback) {
        this.callback = callback;
        this.networkManager = RequestHandler2.getInstance();
    }

    private void postSaveParenting() {
        // The body is always an empty object.
        JSONObject params = new JSONObject();
        networkManager.sendJsonRequest(1, url, params, this, 
                ApiHeaders.getSessionHeaders(), null, logTag);
    }

    public void saveParenting() {
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String email, String token) {
                retrySave(CommunitySaveParentingHelper.this);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int code, String msg) {
                // Token failures are reported as 1010. Because that is not 115, they reach
                // onSaveError without a retry.
                onRequestErrorCode(CommunitySaveParentingHelper.this.logTag + " Token Not generated", 1010);
            }
        });
    }

    public void handleSaveResponse(JSONObject response) {
        // The reply content is not examined; any successful response counts as saved.
        callback.onSaveSuccess();
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Reset so that a later save on this instance starts with a full retry allowance.
        retryCount = 0;
        JSONObject jsonResponse = (JSONObject) response;
        handleSaveResponse(jsonResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        // On error 115 fetch the token again and retry, at most twice
        if (errorCode == 115) {
            if (retryCount < 2) {
                ++retryCount;
                saveParenting();
                return;
            }
        }
        // Trace for three 115s in a row: the count goes to 1, then 2, and the third error finds 2,
        // which is not below 2. The count is reset and onSaveError(115) runs, after three attempts
        // in total.
        retryCount = 0;
        callback.onSaveError(errorCode, errorMsg);
    }

    public interface CommunitySaveParentingCallback {
        void onSaveSuccess();
        void onSaveError(int errorCode, String errorMessage);
    }

    /**
     * Static entry point used from the anonymous token callback to reach the private post method.
     */
    static void retrySave(CommunitySaveParentingHelper helper) {
        helper.postSaveParenting();
    }
}
