/*
 * Sets a user's moderator status for a group. makeRequest saves the status, group id and user id,
 * requests an access token from CommunityHeaderManager, and once it arrives posts a three-field
 * JSON body through RequestHandler2 with this object as the callback. The reply counts as success
 * only when msg reads "1" and result reads "success". Every other outcome, including token
 * failure, goes through onRequestErrorCode, which repeats the whole cycle for code 115 and
 * otherwise reports to the listener.
 */
package eltalia.parenting.network.model;

import app.callback2.RequestCallback;

import app.logging2.RequestHandler2;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.community5.CommunityAuthTokenRequest;
import app.session3.CommunityHeaderManager;

public class CommunityUserModeratorRequestHelper implements RequestCallback {

    private static final String TAG = "CommunityUserModeratorRequestHelper";
    private ICommunityUserModeratorRequestHelper callback;
    private RequestHandler2 reqHandler;
    /**
     * 115 retry count, never above 2. It is reset on accepted success and on each reported
     * failure.
     */
    private int retryForAccessToken = 0;
    /**
     * These three start empty and are overwritten by each makeRequest, so a retry resends the
     * latest values.
     */
    private String moderatorStatus = "";
    private String groupId = "";
    private String moderatorUserId = "";

    public interface ICommunityUserModeratorRequestHelper {
        void onCommUserModeratorSuccess();

        void onCommUserModeratorFailure(int errorcode, String msg);
    }

    public CommunityUserModeratorRequestHelper(ICommunityUserModeratorRequestHelper iCommunityUserModeratorRequestHelper) {
        this.callback = iCommunityUserModeratorRequestHelper;
        reqHandler = RequestHandler2.getInstance();
    }

    /**
     * The body keys are case-sensitive as written, including the all-lowercase moderatoruserid.
     */
    private void makeRequestAfterTokenValidation(String moderatorStatus, String groupId, String moderatorUserId) {
        JSONObject jobj = new JSONObject();
        String url = "";

        try {
            url = CommunityUrls.getInstance().getSetUserRoleUrl();
            jobj.put("moderatorStatus", moderatorStatus);
            jobj.put("groupId", groupId);
            jobj.put("moderatoruserid", moderatorUserId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A failed put does not block the send. Only an empty URL is turned into error 1003.
        if (url.trim().length() > 0)
            reqHandler.sendJsonRequest(1, url, jobj, this, ApiHeaders.getSessionHeaders(), null, "CommunityUserModeratorRequestHelper");
        else {
            onRequestErrorCode("CommunityUserModeratorRequestHelper Post Params is null.", 1003);
        }
    }

    static void continueRequestAfterToken(CommunityUserModeratorRequestHelper communityUserModeratorRequestHelper, String moderatorStatus, String groupId, String moderatorUserId) {
        communityUserModeratorRequestHelper.makeRequestAfterTokenValidation(moderatorStatus, groupId, moderatorUserId);
    }

    /**
     * The token callback passes this call's parameters, which shadow the fields and carry the same
     * values.
     */
    public void makeRequest(String moderatorStatus, String groupId, String moderatorUserId) {
        this.moderatorStatus = moderatorStatus;
        this.groupId = groupId;
        this.moderatorUserId = moderatorUserId;

        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorcode, String str) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String str, String userId) {
                continueRequestAfterToken(CommunityUserModeratorRequestHelper.this, moderatorStatus, groupId, moderatorUserId);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object result) {
        onRequestSuccess((JSONObject) result);
    }

    /**
     * Example: after three 115 errors in a row the counter has gone 1, 2, and the third error is
     * reported to the listener with the counter reset to 0.
     */
    @Override
    public void onRequestErrorCode(String str, int errorCode) {
        // error 115: request again with a fresh access token, at most twice
        if (errorCode == 115 && retryForAccessToken < 2) {
            retryForAccessToken = retryForAccessToken + 1;
            makeRequest(moderatorStatus, groupId, moderatorUserId);
        } else {
            retryForAccessToken = 0;
            callback.onCommUserModeratorFailure(errorCode, str);
        }
    }

    /**
     * msg is trimmed and defaults to "-1", so an absent msg fails. result is compared to "success"
     * ignoring case. All three rejections raise code 20 with the same message, which reaches the
     * listener without retry.
     */
    public void onRequestSuccess(JSONObject response) {
        if (response != null) {
            if (response.optString("msg", "-1").trim().equalsIgnoreCase("1")) {
                if (response.optString("result", "").equalsIgnoreCase("success")) {
                    retryForAccessToken = 0;
                    callback.onCommUserModeratorSuccess();
                } else {
                    onRequestErrorCode(TAG + " Response is null", 20);
                }
            } else {
                onRequestErrorCode(TAG + " Response is null", 20);
            }
        } else {
            onRequestErrorCode(TAG + " Response is null", 20);
        }
    }
}
