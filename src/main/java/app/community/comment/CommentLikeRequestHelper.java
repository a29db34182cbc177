/*
 * Sends a like-status change for a discussion comment or reply. likeComment first obtains a
 * community access token, then postLikeRequest posts the comment, discussion, author and group
 * values to the like-action URL with this object as the request callback. The status that was sent
 * is kept in a field and handed back through onLikeSuccess when the reply's msg is "1". Every
 * error, whether from the token step, body building, the request layer or the reply, reaches
 * CommentLikeListener.onLikeError without any retry.
 */
package app.community.comment;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class CommentLikeRequestHelper implements RequestCallback {
    private final String TAG = "DiscussionCommentLikeRequestHelper";
    private String requestUrl;
    /**
     * Status of the most recent posted request, reported back on success; when likes overlap, the
     * later one's status is reported.
     */
    private int status;
    private CommentLikeListener listener;

    public CommentLikeRequestHelper(CommentLikeListener callback) {
        requestUrl = CommunityUrls.getInstance().getLikeActionUrl();
        listener = callback;
    }

    /**
     * threadType is sent as postType, and replyId is added only when threadType is 1, so for any
     * other value the reply id is left out even if given; grouptCategoryId is sent under the
     * categoryId key.
     */
    private void postLikeRequest(String discussionID, String commentID, int status, String commentUserId,
                                 int threadType, String replyID, String userName, String discussionTitle,
                                 String discussionImageUrl, String comment, String groupId, String grouptCategoryId) {
        JSONObject jObj = new JSONObject();
        try {

            jObj.put("discussionId", discussionID);
            jObj.put("status", status);
            jObj.put("commentId", commentID);
            jObj.put("commentUserId", commentUserId);
            jObj.put("postType", threadType);
            if (threadType == 1) {
                jObj.put("replyId", replyID);
            }
            jObj.put("userName", userName);
            jObj.put("discussionTitle", discussionTitle);
            jObj.put("discussionImageUrl", discussionImageUrl);
            jObj.put("comment", comment);
            jObj.put("groupId", groupId);
            jObj.put("categoryId", grouptCategoryId);
            // Recorded only once the body is complete, so a failed build leaves the previous
            // status in place.
            this.status = status;

        } catch (JSONException e) {
            e.printStackTrace();
            jObj = null;
        }
        if (jObj != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, jObj,
                    CommentLikeRequestHelper.this, ApiHeaders.getSessionHeaders(), null, "DiscussionCommentLikeRequestHelper");
        } else {
            // Goes straight to the listener as 1003; this class has no retry path.
            onRequestErrorCode("DiscussionCommentLikeRequestHelper Post Params is null.", 1003);

        }
    }

    /**
     * Success needs msg "1". Any other msg gives 1009 with that text, and a null reply gives 1001
     * with an empty message.
     */
    private void processResponse(JSONObject mResponse) {
        String msg = "";

        if (mResponse != null) {

            try {

                msg = mResponse.optString("msg", "");
                if (msg.equals("1")) {
                    listener.onLikeSuccess(status);
                } else {
                    listener.onLikeError(1009, msg);
                }
            } catch (Exception e) {
                // Reached when the listener throws; the listener then gets 1001 with the msg read
                // so far.
                e.printStackTrace();
                listener.onLikeError(1001, msg);
            }

        } else {
            listener.onLikeError(1001, "");
        }
    }

    /**
     * The arguments are captured by the token callback and used only once a token arrives. The
     * last argument is sent as categoryId, descImage as discussionImageUrl and formTypeInt as
     * postType, and a token failure is reported as 1010.
     */
    public void likeComment(final String disscussionId, final String commentID, int status, final String commentUserId,
                            final int formTypeInt, final String replyID, final String userName, final String discussionTitle,
                            final String descImage, final String comment, final String groupId, final String discussionCategoryName) {

        CommunityHeaderManager.getInstance().requestAccessToken("DiscussionCommentLikeRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int requestID, String msg) {
                onRequestErrorCode("DiscussionCommentLikeRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String requestID, String msg) {
                postLikeRequest(disscussionId, commentID, status, commentUserId, formTypeInt, replyID,
                        userName, discussionTitle, descImage, comment, groupId, discussionCategoryName);
            }
        });
    }

    /**
     * Public entry into the same parsing and listener calls that network replies go through.
     */
    public void handleResponse(JSONObject response) {
        processResponse(response);
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        listener.onLikeError(errorCode, message);
    }

    @Override
    public void onRequestSuccess(Object result) {
        // result must be a JSONObject or null; null is reported as 1001 with an empty message.
        handleResponse((JSONObject) result);
    }

    public interface CommentLikeListener {
        void onLikeSuccess(int status);

        void onLikeError(int errorCode, String message);
    }
}
