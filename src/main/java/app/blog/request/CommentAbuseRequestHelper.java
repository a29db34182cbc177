/*
 * Reports one blog comment as abusive and tells a CommentAbuseListener whether the server accepted
 * the report. markCommentAbuse stores the id and requests an access token. Once the token is
 * granted, startRequest and postRequest post the commentId through RequestHandler2, with this
 * object as the callback. onRequestSuccess hands the reply to parseResponse via handleResponse,
 * and onRequestErrorCode retries error 115 up to twice using the stored id.
 */
package app.blog.request;

import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * this class is used for marking blog comment as abuse
 */
public class CommentAbuseRequestHelper implements RequestCallback {
    /**
     * Kept so a retry can resend the same comment id.
     */
    private String commentId;
    private String url = CommunityUrls.getInstance().getBlogReportAbuseUrl();
    /**
     * Retries taken for error 115; cleared on success and whenever an error is reported.
     */
    private int retryCount = 0;
    private CommentAbuseListener listener;

    public CommentAbuseRequestHelper(CommentAbuseListener listener) {
        this.listener = listener;
    }

    public void markCommentAbuse(final String commentId) {
        this.commentId = commentId;

        CommunityHeaderManager.getInstance().requestAccessToken("DisccusinMarkCommnetAbuseRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int code, String message) {
                // 1010 is not 115, so a token failure is reported without a retry.
                CommentAbuseRequestHelper.this.onRequestErrorCode("DisccusinMarkCommnetAbuseRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String uid, String authToken) {
                startRequest(CommentAbuseRequestHelper.this, commentId);
            }
        });

    }

    // start abuse request
    static void startRequest(CommentAbuseRequestHelper helper, String commentId){
        helper.postRequest(commentId);
    }

    // Post Params for Abuse request
    private void postRequest(String commentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("commentId", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }

        if (jsonObject != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, jsonObject, this, ApiHeaders.getSessionHeaders(), null, "DisccusinMarkCommnetAbuseRequestHelper");
        } else {
            // 1003 is not 115 either, so it reaches the listener directly.
            onRequestErrorCode("DisccusinMarkCommnetAbuseRequestHelper Post Params is null.", 1003);
        }

    }

    // parse response for abuse request
    private void parseResponse(JSONObject response) {
        String strMsg = response.optString("msg", "");
        ModelDiscussionDetail modelDiscussionDetail = new ModelDiscussionDetail();
        // Only msg "1" counts as success. Any other value, or "" when msg is missing, is reported
        // as 116 with that msg as the message.
        if (strMsg.equals("1")) {
            try {
                listener.onSuccess();
            } catch (Exception e) {
                e.printStackTrace();
                // This catch covers only exceptions thrown by the listener's onSuccess.
                listener.onError(1001, "DisccusinMarkCommnetAbuseRequestHelper >> Exception on parsing");
            }
        } else {
            listener.onError(116, strMsg);
        }
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            try {
                parseResponse(response);
            } catch (Exception e) {
                // Exceptions escaping parseResponse, including any thrown from listener.onError,
                // are reported as 116.
                listener.onError(116, e.getMessage());
            }
        } else {
            listener.onError(20, "response null");
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // The first and second 115 each increment retryCount and resend. The third is reported,
        // and retryCount goes back to 0.
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            markCommentAbuse(commentId);
        } else {
            retryCount = 0;
            listener.onError(errorCode, errorMessage);
        }
    }


    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        // The cast expects a JSONObject; a null response passes the cast and becomes error 20.
        handleResponse((JSONObject) response);
    }


    // listener class for abuse request
    public interface CommentAbuseListener {
        void onError(int errorCode, String errorMessage);

        void onSuccess();
    }
}
