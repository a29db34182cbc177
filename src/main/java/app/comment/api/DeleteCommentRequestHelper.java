/*
 * Deletes a memory comment. requestDelete saves the comment id and fetches an access token;
 * doDelete and buildAndSend then post {commentid} to the delete-comment URL. handleResponse judges
 * the JSON reply. Network and token failures go to onRequestErrorCode, which replays the request
 * from the saved id or forwards the error.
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

public class DeleteCommentRequestHelper implements RequestCallback {

    private final String logTag = "DeleteCommentRequestHelper";
    private DeleteCommentCallback callback;
    private String commentId;

    private String endpointUrl = CommunityUrls.getInstance().getDeleteMemoriesCommentUrl();
    private int retryCount = 0;

    public interface DeleteCommentCallback {
        void onSuccess();
        void onError(int errorCode, String msg);
    }

    public DeleteCommentRequestHelper(DeleteCommentCallback callback) {
        this.callback = callback;
    }

    private void buildAndSend(String commentId) {
        JSONObject postParams = new JSONObject();

        // A null id is sent as an empty string. The key is lowercase commentid, unlike the
        // commentId key in the abuse payload.
        String cId = "";
        if (commentId != null) {
            cId = commentId;
        }

        try {

            postParams.put("commentid", cId);

            AppLogger.getInstance().logWarning(logTag, "payload:" + postParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }

        if (postParams != null) {
            RequestHandler2 requestHandler2 = RequestHandler2.getInstance();
            requestHandler2.sendJsonRequest(1, endpointUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, logTag);
        } else {
            onRequestErrorCode(logTag +" Post Params is null.", 1003);
        }
    }

    public void requestDelete(final String commentId){
        this.commentId = commentId;
        // A token is requested before each attempt, retries included, and a token failure reports
        // 1010 with no retry.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                doDelete(DeleteCommentRequestHelper.this, commentId);
            }
        });
    }

    static void doDelete(final DeleteCommentRequestHelper requestHelper, final String commentId){
        requestHelper.buildAndSend(commentId);
    }

    /**
     * A msg of "-1" (compared ignoring case) is a server-side failure, reported as 1005 with the
     * result text as the message. Any other msg, including a missing one, counts as success. A
     * null response produces no callback.
     */
    public void handleResponse(JSONObject obj) {
        if (obj != null) {
            String msg = obj.optString("msg", "");
            String result = obj.optString("result", "");

            if (msg.equalsIgnoreCase("-1")) {
                callback.onError(1005, result);

            } else {
                obj.toString();
                callback.onSuccess();
            }
        }
    }

    @Override
    public void onRequestErrorCode(String s, int i) {
        // error code 115 repeats the request, at most twice
        if (i == 115 && retryCount < 2) {
            retryCount++;
            // Replays from the stored commentId, which goes through the token request again.
            requestDelete(commentId);

        } else {
            retryCount = 0;
            callback.onError(i, s);
        }
    }

    @Override
    public void onRequestSuccess(Object o) {
        retryCount = 0;
        // A response that is not a JSONObject throws ClassCastException at this cast.
        handleResponse((JSONObject) o);
    }
}
