/*
 * Sends a follow status change for a discussion once a community token is obtained, and reports
 * whether the server accepted it. requestFollow asks CommunityHeaderManager for a token.
 * sendFollow then builds the body, records the status and hands the body to RequestHandler2 with
 * this object as callback. The reply comes back through onRequestSuccess, handleResponse and
 * parseResponse. There is no retry: onRequestErrorCode passes every error straight to the
 * listener.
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

public class DiscussionFollowRequestHelper implements RequestCallback {

    private final String logTag = "DiscussionFollowRequestHelper";
    private String requestUrl = CommunityUrls.getInstance().getFollowDiscussionUrl();
    private DiscussionFollowCallback listener;
    /**
     * Holds the status sent by the most recent successful body build. onSuccess reports this value
     * back, not anything read from the reply.
     */
    private int status;

    public DiscussionFollowRequestHelper(DiscussionFollowCallback listener) {
        this.listener = listener;
    }

    public interface DiscussionFollowCallback {
        void onSuccess(int status);

        void onError(int errorCode, String msg);
    }

    /**
     * status is stored only after every put has succeeded, so a failed body keeps the previous
     * value and ends in error 1003.
     */
    private void sendFollow(String discussionId, int followStatus, String discussionUserId, String groupId, String categoryId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("discussionId", discussionId);
            jsonObject.put("status", followStatus);
            jsonObject.put("discussionUserId", discussionUserId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("categoryId", categoryId);
            this.status = followStatus;
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        if (jsonObject != null)
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, jsonObject, this, ApiHeaders.getSessionHeaders(), null, logTag);
        else
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
    }

    /**
     * A msg of "1" means the change was accepted. Any other msg, including a missing one, is
     * passed to onError with code 1009, and a null reply gives 1001 with an empty message.
     */
    private void parseResponse(JSONObject response) {
        String msg = "";
        if (response != null) {
            try {
                msg = response.optString("msg", "");
                if (msg.equals("1")) {
                    listener.onSuccess(status);
                } else {
                    listener.onError(1009, msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(1001, msg);
            }
        } else {
            listener.onError(1001, "");
        }
    }

    /**
     * Nothing is saved in fields here, since failures are never replayed. A missing token is
     * reported to the listener as 1010.
     */
    public void requestFollow(final String discussionId, final int followStatus, final String discussionUserId, final String groupId, final String categoryId) {
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                sendFollow(discussionId, followStatus, discussionUserId, groupId, categoryId);

            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int type, String message) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }
        });
    }


    public void handleResponse(JSONObject jsResponse) {
        parseResponse(jsResponse);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {
        listener.onError(errorCode, errorMsg);
    }

    @Override
    public void onRequestSuccess(Object output) {
        JSONObject response = (JSONObject) output;
        handleResponse(response);
    }
}
