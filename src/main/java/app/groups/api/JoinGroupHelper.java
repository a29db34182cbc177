/*
 * Sends a join, leave or delete request for a group and reports the outcome to a
 * JoinGroupListener. updateMembership remembers the action in a field, then posts either to the
 * delete URL or to the add-member URL through RequestHandler2, with no token request first. When
 * the reply comes back, handleResponse uses that stored action to decide how to read it. A delete
 * succeeds only when "msg" is "1" and "result" is "success". A join or leave succeeds when "msg"
 * is "1" and the result array is not empty, and the first entry's memberCount is then passed to
 * onJoined.
 */
package app.groups.api;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;

public class JoinGroupHelper implements RequestCallback {

    private final String tag = "JoinGroupRequestHelper";
    private JoinGroupListener listener;
    private RequestHandler2 requestClient;
    /**
     * Holds the action of the most recent updateMembership call. If two calls overlap, the earlier
     * reply is read using the later action.
     */
    private MembershipAction action;

    public JoinGroupHelper(JoinGroupListener listener) {
        this.listener = listener;
        requestClient = RequestHandler2.getInstance();
    }

    public void updateMembership(String userId, String groupId, String categoryId, MembershipAction action) {
        this.action = action;
        if (action == MembershipAction.DELETE) {
            // for a delete, groupId carries the record id and categoryId the delete flag
            JSONObject postParam = new JSONObject();
            try {
                postParam.put("recoredId", groupId);
                postParam.put("deleteFlag", categoryId);
            } catch (Exception ex) {
                // The exception is only printed, and the request is still sent with whatever keys
                // were added before it.
                ex.printStackTrace();
            }
            String deleteCommunityUrl = CommunityUrls.getInstance().getDeleteGroupUrl();

            requestClient.sendJsonRequest(1, deleteCommunityUrl, postParam, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            JSONObject postParam = new JSONObject();
            try {
                postParam.put("userId", userId);
                postParam.put("groupId", groupId);
                postParam.put("categoryId", categoryId);
                // JOIN sends "1" and LEAVE sends "0", both as strings.
                postParam.put("type", (action == MembershipAction.JOIN ? 1 : 0) + "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            String addGroupMemberUrl = CommunityUrls.getInstance().getAddGroupMemberUrl();

            requestClient.sendJsonRequest(1, addGroupMemberUrl, postParam, this, ApiHeaders.getSessionHeaders(), null, tag);
        }
    }

    public void handleResponse(JSONObject result) {
        // A null result produces no listener call at all.
        if (result != null) {
            if (action == MembershipAction.DELETE) {
                // A missing "msg" defaults to "-1" and fails. Surrounding spaces in "msg" are
                // trimmed, and both checks ignore case.
                if (result.optString("msg", "-1").trim().equalsIgnoreCase("1") && result.optString("result", "").equalsIgnoreCase("success")) {
                    // A successful delete is reported through onJoined, with an empty count.
                    listener.onJoined("");
                } else {
                    listener.onError();
                }
            } else {
                if (result.optString("msg", "-1").trim().equalsIgnoreCase("1")) {
                    JSONArray list = result.optJSONArray("result");
                    if (list != null && list.length() > 0) {
                        JSONObject obj = list.optJSONObject(0);
                        // The count stays "0" when the first element is not an object. If the
                        // object lacks "memberCount", optString returns an empty string.
                        String count = "0";
                        if (obj != null) {
                            count = obj.optString("memberCount");
                        }
                        listener.onJoined(count);
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onError();
                }
            }
        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Request failures reach the listener without the message or the code.
        listener.onError();
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResponse((JSONObject) result);
    }

    public interface JoinGroupListener {
        void onJoined(String count);

        void onError();
    }

    public enum MembershipAction {
        JOIN,
        LEAVE,
        DELETE
    }
}
