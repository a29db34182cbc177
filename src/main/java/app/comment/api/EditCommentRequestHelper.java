/*
 * Edits the text of a memory comment. requestEdit stores the comment id and new text and fetches
 * an access token; doEdit and buildAndSend then post {commentid, comment} to the edit-comment URL.
 * handleResponse reads the server's msg field to choose success or error. Token and network
 * failures go through onRequestErrorCode, which replays the stored edit or reports to the
 * callback.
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

public class EditCommentRequestHelper implements RequestCallback {

    private final String logTag = "EditCommentRequestHelper";
    private EditCommentCallback callback;
    private String commentId;
    private String commentText;

    private String endpointUrl = CommunityUrls.getInstance().getEditMemoriesCommentUrl();
    private int retryCount = 0;

    public interface EditCommentCallback {
        void onSuccess();
        void onError(int errorCode, String msg);
    }

    public EditCommentRequestHelper(EditCommentCallback callback) {
        this.callback = callback;
    }

    private void buildAndSend(String commentId, String commentText) {
        JSONObject postParams = new JSONObject();

        // A null id becomes an empty string; the key is lowercase commentid.
        String cId = "";
        if (commentId != null) {
            cId = commentId;
        }

        try {

            postParams.put("commentid", cId);

            // A null commentText is not defaulted, and org.json's put removes the key for a null
            // value, so the comment key would then be absent.
            postParams.put("comment", commentText);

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

    public void requestEdit(final String commentId, final String commentText){
        this.commentId = commentId;
        this.commentText = commentText;
        // The token is requested before every attempt, so a retry repeats it too.
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                doEdit(EditCommentRequestHelper.this, commentId, commentText);
            }
        });
    }

    static void doEdit(final EditCommentRequestHelper requestHelper, final String commentId, final String commentText){
        requestHelper.buildAndSend(commentId, commentText);
    }

    /**
     * A msg of "-1" (in any case) reports 1005 with the result text. Any other or missing msg is
     * success, and a null response produces no callback.
     */
    public void handleResponse(JSONObject obj) {
        if (obj != null) {
            String msg = obj.optString("msg", "");

            String result = obj.optString("result", "");

            if (msg.equalsIgnoreCase("-1")) {
                callback.onError(1005, result);

            } else {
                callback.onSuccess();
            }
        }
    }

    @Override
    public void onRequestErrorCode(String s, int i) {
        // error code 115 repeats the request, at most twice
        if (i == 115 && retryCount < 2) {
            retryCount++;
            // Replays from the stored fields, so the same text is sent again.
            requestEdit(commentId, commentText);

        } else {
            retryCount = 0;
            callback.onError(i, s);
        }
    }

    @Override
    public void onRequestSuccess(Object o) {
        retryCount = 0;
        // retryCount is cleared before parsing so the next request starts its retry count from
        // zero.
        handleResponse((JSONObject) o);
    }
}
