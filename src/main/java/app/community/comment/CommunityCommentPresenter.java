/*
 * Posts a comment or reply to a community discussion in two steps. requestToken first asks
 * CommunityHeaderManager for an access token under this class's tag. Only when that succeeds does
 * sendComment build a JSON body and send it through RequestHandler2, with this presenter as the
 * callback. The server's answer comes back through onRequestSuccess or onRequestErrorCode, and
 * each outcome ends in one Listener call. Failures are reported as codes: 1010 when no token is
 * issued, 1003 when the body could not be built, 1001 for a null response, and 1009 when msg is
 * not "1".
 */
package app.community.comment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class CommunityCommentPresenter implements RequestCallback {
    private Listener listener;
    /**
     * Used as the tag for both the token request and the comment request, and as the prefix of the
     * 1003 error text.
     */
    private final String tag = "CommunityDiscussionComment";
    /**
     * Despite its name, this holds the add-comment endpoint URL, read once when the presenter is
     * created; sendComment posts to it.
     */
    private String userId = CommunityUrls.getInstance().getAddCommentUrl();

    public CommunityCommentPresenter(Listener listener) {
        this.listener = listener;
    }

    /**
     * The parameters are final so the anonymous token callback can capture them and forward them
     * unchanged to sendComment once a token arrives.
     */
    public void requestToken(final String discussionId, final String commentId, final String replyId, final String postType, final String isAnonymous,
                             final String comment, final JSONArray docUrls, final String coverFlag, final String parentText, final String parentUserId,
                             final int parentIsAnonymouse, final String userName, final String discussionTitle, final String discussionImageUrl,
                             final String groupId, final String categoryId) {

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String authToken, String message) {
                sendComment(discussionId,commentId, replyId, postType, isAnonymous,
                        comment, docUrls, coverFlag, parentText, parentUserId,
                        parentIsAnonymouse, userName, discussionTitle, discussionImageUrl,
                        groupId, categoryId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // The token failure's own code and message are dropped; the listener always
                // receives 1010 with this fixed text.
                onRequestErrorCode("CommunityDiscussionComment Token Not generated",1010);
            }
        });
    }

    private void sendComment(String discussionId, String commentId, String replyId, String postType, String isAnonymous,
                             String comment, JSONArray docUrls, String coverFlag, String parentText, String parentUserId,
                             int parentIsAnonymouse, String userName, String discussionTitle, String discussionImageUrl,
                             String groupId, String categoryId) {

        JSONObject postParams = null;
        try {
            postParams = new JSONObject();
            postParams.put("discussionId", discussionId);
            postParams.put("commentId", commentId);
            postParams.put("replyId", replyId);
            postParams.put("postType", postType);
            postParams.put("isAnonymus", isAnonymous);
            postParams.put("comment", comment);
            postParams.put("docUrls", docUrls);
            postParams.put("coverFlag", coverFlag);
            postParams.put("parentText", parentText);
            // postType must be non-null here. A postType of "0" (compared ignoring case) sends
            // parentUserId "0" and omits parentIsAnonymouse; any other value sends the caller's
            // parent id and anonymity flag.
            if (!postType.equalsIgnoreCase("0")) {
                postParams.put("parentUserId", parentUserId);
                postParams.put("parentIsAnonymouse", parentIsAnonymouse);
            } else {
                postParams.put("parentUserId", "0");
            }
            postParams.put("userName", userName);
            postParams.put("discussionTitle", discussionTitle);
            postParams.put("discussionImageUrl", discussionImageUrl);
            postParams.put("groupId", groupId);
            postParams.put("categoryId", categoryId);
        } catch (JSONException e) {
            e.printStackTrace();
            // Discarding the partly filled object on a JSONException routes control to the 1003
            // branch below, so an incomplete body is never sent.
            postParams = null;
        }

        if (postParams != null) {
            // Passing this as the callback makes the result arrive at onRequestSuccess or
            // onRequestErrorCode.
            RequestHandler2.getInstance().sendJsonRequest(1, userId, postParams, this,
                    ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * For {"msg":"1"} the listener gets onSuccess. For {"msg":"0"} it gets onError(1009, "0"). If
     * msg is missing, optString yields "", giving onError(1009, ""). A null object gives
     * onError(1001, "").
     */
    public void handleResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            String response = jsonObject.optString("msg", "");
            if (response.equals("1"))
                listener.onSuccess();
            else
                listener.onError(1009, response);
        } else
            listener.onError(1001, "");
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast requires the request handler to deliver a JSONObject; any other type throws
        // ClassCastException.
        handleResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // Reorders the arguments into the listener's (code, message) form.
        listener.onError(errorCode, error);
    }

    /**
     * Receives exactly one outcome per send. Codes raised here are 1001, 1003, 1009 and 1010, and
     * others may come from the request handler.
     */
    public interface Listener {
        void onSuccess();

        void onError(int errorCode, String msg);
    }
}
