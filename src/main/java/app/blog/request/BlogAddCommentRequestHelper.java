/*
 * Posts a comment or reply on a blog article. addComment first asks CommunityHeaderManager for an
 * access token. Only on success does postComment build the JSON body and send it through
 * RequestHandler2, with this object as the RequestCallback. The reply arrives at onRequestSuccess
 * or onRequestErrorCode, and each path in this class ends in a CommentCallback call. That call is
 * onSuccess when the reply's msg is "1". Otherwise it is onError with 1010 for a token failure,
 * 1003 for a body build failure, 1009 for another msg, 1001 for a null reply, or the transport's
 * own code.
 */
package app.blog.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class BlogAddCommentRequestHelper implements RequestCallback {
    private final String TAG = "BlogAddCommentRequestHelper";
    private CommentCallback callback;
    /**
     * Holds the comment-posting URL from CommunityUrls, read once when the helper is built, and is
     * the target of every request this helper sends.
     */
    private String authToken = CommunityUrls.getInstance().getPostBlogArticleCommentsUrl();

    public BlogAddCommentRequestHelper(CommentCallback callback) {
        this.callback = callback;
    }

    private void postComment(String articleId, String commentId, String replyId, String postType,
                             String isAnonymus, String comment, JSONArray tagJson, String imagesJson,
                             String parentText, String parentUserId, int parentIsAnonymus,
                             String userName, String authorName, String authorProfileImage) {
        JSONObject paramObject;

        paramObject = new JSONObject();
        try {
            paramObject.put("articleId", articleId);
            paramObject.put("commentId", commentId);
            paramObject.put("replyId", replyId);
            paramObject.put("postType", postType);
            paramObject.put("isAnonymus", isAnonymus);
            paramObject.put("comment", comment);

            paramObject.put("parentText", parentText);
            // postType must be non-null or equalsIgnoreCase throws. When it is "0", the given
            // parent user id and anonymity flag are ignored and "0" and 0 are sent instead. Any
            // other value, for example "1", forwards parentUserId and parentIsAnonymus as passed.
            if (!postType.equalsIgnoreCase("0")) {
                paramObject.put("parentUserId", parentUserId);
                paramObject.put("parentIsAnonymus", parentIsAnonymus);
            } else {
                paramObject.put("parentUserId", "0");
                paramObject.put("parentIsAnonymus", 0);
            }
            paramObject.put("userName", userName);

        } catch (JSONException e) {
            e.printStackTrace();
            paramObject = null;
        }
        if (paramObject != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, authToken, paramObject, this, ApiHeaders.getSessionHeaders(), null, TAG);
        } else {
            onRequestErrorCode(TAG + " Post Params is null." , 1003);
        }
    }

    public void addComment(final String articleId, final String commentId, final String replyId, final String postType,
                           final String isAnonymus, final String comment, final JSONArray tagJson, final String imagesJson,
                           final String parentText, final String parentUserId, final int parentIsAnonymus,
                           final String userName, final String authorName, final String authorProfileImage) {
        // The token and uId handed to the success callback are not forwarded. postComment sends
        // ApiHeaders.getSessionHeaders(), and does so only after a token was obtained.
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uId) {
                postComment(articleId, commentId, replyId, postType,
                        isAnonymus, comment, tagJson, imagesJson, parentText, parentUserId, parentIsAnonymus , userName,  authorName, authorProfileImage);
            }
        });
    }

    /**
     * Only a msg of exactly "1" counts as success. A missing msg becomes "" and, like any other
     * value, is reported as onError(1009, msg).
     */
    public void handleResponse(final JSONObject jsonResp) {
        if (jsonResp != null) {
            String responseCode = jsonResp.optString("msg", "");
            if (responseCode.equals("1")) {
                callback.onSuccess();
            } else {

                this.callback.onError(1009, responseCode);
            }
        } else {
            this.callback.onError(1001, "");
        }
    }

    @Override
    public void onRequestErrorCode(final String cause, final int errorCode) {
        this.callback.onError(errorCode, cause);
    }

    @Override
    public void onRequestSuccess(final Object response) {
        // Assumes the transport hands back a JSONObject, since any other type throws
        // ClassCastException here. A null response passes the cast and reaches the 1001 branch.
        JSONObject resp = (JSONObject) response;
        handleResponse(resp);
    }

    /**
     * Receives the outcome of addComment. errorCode is one of this helper's codes or the
     * transport's, and errMessage is either the server msg or a cause text.
     */
    public interface CommentCallback {
        void onSuccess();

        void onError(int errorCode, String errMessage);
    }

}
