/*
 * Sends a like or unlike for a blog comment or reply. addLike gets a community access token, then
 * postLike builds the JSON body and posts it through RequestHandler2, with this object receiving
 * the reply. The sent status is remembered in likeStatus so that a msg of "1" in the reply becomes
 * onSuccess(likeStatus). Anything else becomes LikeCallback.onError, with 1010 for a failed token,
 * 1003 for a failed body, 1009 for another msg, and 1001 for a null reply or a caught exception.
 */
package app.blog.request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class BlogCommentLikeRequestHelper implements RequestCallback {
    private final String TAG = "BlogCommentLikeRequestHelper";
    private LikeCallback callback;
    private String authToken = CommunityUrls.getInstance().getBlogLikeActionUrl();
    /**
     * Status of the last postLike call, reported on success. A second request from the same helper
     * before the first reply overwrites it.
     */
    private int likeStatus;

    public BlogCommentLikeRequestHelper(LikeCallback callback) {
        this.callback = callback;
    }

    /**
     * Values are sent as passed, with no checks for empty strings. In org.json, put with a null
     * value removes the key, so for example a null commentUserId simply leaves that field out of
     * the body.
     */
    private void postLike(String articleId, String commentId, int status, String commentUserId, int postType
            , String replyId, String authorName, String profilePath, String userId, String comment) {
        JSONObject paramObject = new JSONObject();
        try {
            paramObject.put("articleId", articleId);
            paramObject.put("status", status);
            paramObject.put("commentId", commentId);
            paramObject.put("commentUserId", commentUserId);
            paramObject.put("postType", postType);
            // a reply id is only sent for likes on a reply
            if (postType == 1) {
                paramObject.put("replyId", replyId);
            }
            paramObject.put("userName", authorName);
            paramObject.put("discussionTitle", profilePath);
            paramObject.put("discussionImageUrl", userId);
            paramObject.put("comment", comment);
            // Recorded after the body is built, so a JSONException leaves the previous status
            // untouched.
            likeStatus = status;
        } catch (JSONException e) {
            e.printStackTrace();
            paramObject = null;
        }
        if (paramObject != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, authToken, paramObject, this, ApiHeaders.getSessionHeaders(), null, TAG);
        } else {
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
        }
    }

    private void parseResponse(final JSONObject jsonResp) {
        String responseCode = "";
        if (jsonResp != null) {
            // The try also covers the callback calls, so an exception thrown from onSuccess is
            // caught and reported again as onError(1001, "1").
            try {
                responseCode = jsonResp.optString("msg", "");
                if (responseCode.equals("1")) {
                    callback.onSuccess(likeStatus);
                } else {
                    callback.onError(1009, responseCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(1001, responseCode);
            }
        } else {
            callback.onError(1001, "");
        }
    }

    public void addLike(final String articleId, final String commentId, final int status, final String commentUserId, final int postType
            , final String replyId, final String authorName, final String profilePath, final String userId, final String comment) {
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uId) {
                postLike(articleId, commentId, status, commentUserId, postType
                        , replyId, authorName, profilePath, userId, comment);
            }
        });
    }

    /**
     * Runs the same parsing used for network replies, for callers that already hold the JSON.
     */
    public void handleResponse(final JSONObject jsonResp) {
        parseResponse(jsonResp);
    }


    @Override
    public void onRequestErrorCode(final String cause, final int errorCode) {
        this.callback.onError(errorCode, cause);
    }

    @Override
    public void onRequestSuccess(final Object response) {
        JSONObject resp = (JSONObject) response;
        handleResponse(resp);
    }

    public interface LikeCallback {
        void onSuccess(int likeStatus);

        void onError(int errorCode, String errMessage);
    }

}
