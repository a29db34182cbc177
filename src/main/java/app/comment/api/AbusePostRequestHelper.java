/*
 * Reports a memory post, comment or reply as abusive. requestAbuse stores its arguments in fields
 * and asks CommunityHeaderManager for an access token. On token success, the static doPost reaches
 * buildAndSend, which posts a JSON payload to the abuse URL with this object as the
 * RequestCallback. Token, payload and network failures all funnel into onRequestErrorCode, which
 * either replays requestAbuse from the stored fields or reports to the caller's AbusePostCallback.
 * release clears that callback so later responses are dropped.
 */
package app.comment.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class AbusePostRequestHelper implements RequestCallback {

    private final String logTag = "AbusePostRequestHelper";
    private AbusePostCallback callback;
    private String memoryId;
    private String commentId;
    private String reqReplyId;

    private String userPic;
    private String status;
    private String userName;
    private String extraValue;

    private Enum postType;

    /**
     * Resolved when the instance is created, so the URL stays fixed for this helper's lifetime.
     */
    private String endpointUrl = CommunityUrls.getInstance().getAbusePostUrl();
    /**
     * Counts replays of error 115 for the current request and is reset to 0 whenever a final
     * success or error is delivered.
     */
    private int retryCount = 0;

    public interface AbusePostCallback {
        void onSuccess();
        void onError(int errorCode, String msg);
    }

    public AbusePostRequestHelper(AbusePostCallback callback) {
        this.callback = callback;
    }

    private void buildAndSend(String memoryId, String commentId, String reqReplyId,String userPic, String extraValue, String status, String userName, final Enum postType ) {
        JSONObject postParams = new JSONObject();

        // Null comment and reply ids are sent as empty strings, so both keys are present in the
        // payload.
        String cId = "";
        if (commentId != null) {
            cId = commentId;
        }
        String rId = "";
        if (reqReplyId != null) {
            rId = reqReplyId;
        }


        try {

            postParams.put("memoryId", memoryId);
            postParams.put("commentId", cId);
            postParams.put("reqReplyId", rId);
            postParams.put("userPic", userPic);
            postParams.put("status", status);
            postParams.put("userName", userName);
            // The enum's ordinal is sent, so reordering its constants changes the number the
            // server receives. postType must be non-null, because ordinal() on null throws a
            // NullPointerException that the JSONException catch does not handle.
            postParams.put("postType", postType.ordinal());

            AppLogger.getInstance().logWarning(logTag, "payload:" + postParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        if (postParams != null) {
            RequestHandler2 requestHandler2 = RequestHandler2.getInstance();
            requestHandler2.sendJsonRequest(1, endpointUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, logTag);
        } else {
            // 1003 is not 115, so this goes straight to the callback without a retry.
            onRequestErrorCode(logTag +" Post Params is null.", 1003);
        }
    }

    public void requestAbuse(final String memoryId, final String commentId, final String reqReplyId,
                             final String userPic, final String extraValue, final String status, final String userName,
                             final Enum postType){
        this.memoryId = memoryId;
        this.commentId = commentId;
        this.reqReplyId = reqReplyId;
        this.userPic = userPic;
        this.extraValue = extraValue;
        this.status = status;
        this.userName = userName;
        this.postType = postType;
        // The token request runs before every attempt, so each replay goes through it again.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // 1010 never enters the retry branch.
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                doPost(AbusePostRequestHelper.this, memoryId, commentId, reqReplyId, userPic, extraValue, status, userName, postType);
            }
        });
    }

    static void doPost(final AbusePostRequestHelper requestHelper, final String memoryId, final String commentId, final String reqReplyId,
                               final String userPic, final String extraValue, final String status, final String userName,
                               final Enum postType){
        requestHelper.buildAndSend(memoryId, commentId, reqReplyId, userPic, extraValue, status, userName, postType);
    }

    public void release() {
        callback = null;
    }

    @Override
    public void onRequestErrorCode(String s, int i) {
        // error code 115 repeats the request, at most twice
        if (i == 115 && retryCount < 2) {
            retryCount++;
            // Replays with the fields stored by the last requestAbuse. For example, a first 115
            // makes retryCount 1, a second makes it 2, and a third 115 is reported to onError.
            requestAbuse(memoryId, commentId, reqReplyId, userPic, extraValue, status, userName, postType);

        } else {
            retryCount = 0;
            if (callback != null) {
                callback.onError(i, s);
            }
        }
    }

    @Override
    public void onRequestSuccess(Object o) {
        retryCount = 0;
        // The response body is not inspected: any non-null response counts as success, and a null
        // one produces no callback.
        if (o != null && callback != null) {
            callback.onSuccess();
        }
    }
}
