/*
 * Blocks or unblocks a community user. makeRequest records the action and the target user id,
 * requests an access token from CommunityHeaderManager, and once it arrives posts a two-field JSON
 * body through RequestHandler2 with this object as the callback. The reply counts as success only
 * when both its msg and result fields match. Every other outcome goes through onRequestErrorCode,
 * which repeats the token-then-request cycle for code 115 and otherwise calls the listener's
 * failure method.
 */
package eltalia.parenting.network.model;

import app.callback2.RequestCallback;

import app.logging2.RequestHandler2;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.QuestionEvent;
import app.community5.CommunityAuthTokenRequest;
import app.session3.CommunityHeaderManager;

public class CommunityUserBlockUnblockRequestHelper implements RequestCallback {

    private static final String TAG = "CommunityUserBlockUnblockRequestHelper";
    private ICommunityUserBlockUnblockRequestHelper callback;
    private RequestHandler2 reqHandler;
    /**
     * 115 retry count, capped at 2. It is reset on accepted success and on any reported failure.
     */
    private int retryForAccessToken = 0;
    /**
     * The last action and target user, kept so a 115 retry repeats the same request.
     */
    private QuestionEvent actionType;
    private String createrId;

    public interface ICommunityUserBlockUnblockRequestHelper {
        void onCommUserBlockUnblockSuccess();

        void onCommUserBlockUnblockFailure(int errorcode, String msg);
    }

    public CommunityUserBlockUnblockRequestHelper(ICommunityUserBlockUnblockRequestHelper iCommunityUserBlockUnblockRequestHelper) {
        this.callback = iCommunityUserBlockUnblockRequestHelper;
        reqHandler = RequestHandler2.getInstance();
    }

    /**
     * BLOCK_USER sends status 1 and UNBLOCK_USER sends 0. Any other event, or null, keeps the
     * initial 1.
     */
    private void makeRequestAfterTokenValidation(QuestionEvent actionType, String createrId) {
        int action_status = 1;
        JSONObject jobj = new JSONObject();
        String url = "";

        if (actionType == QuestionEvent.BLOCK_USER) {
            action_status = 1;
        } else if (actionType == QuestionEvent.UNBLOCK_USER) {
            action_status = 0;
        }

        // A put that throws does not stop the send: the request goes out with whatever fields were
        // already set. Only an empty URL produces error 1003.
        try {
            url = CommunityUrls.getInstance().getBlockUserActionUrl();
            // String concatenation turns a null id into the text "null" instead of omitting the
            // key.
            jobj.put("user_id", "" + createrId);
            jobj.put("status", action_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (url.trim().length() > 0)
            reqHandler.sendJsonRequest(1, url, jobj, this, ApiHeaders.getSessionHeaders(), null, "CommunityUserBlockUnblockRequestHelper");
        else {
            onRequestErrorCode("CommunityUserBlockUnblockRequestHelper Post Params is null.", 1003);
        }
    }

    static void continueRequestAfterToken(CommunityUserBlockUnblockRequestHelper communityUserBlockUnblockRequestHelper, QuestionEvent actionType, String createrId) {
        communityUserBlockUnblockRequestHelper.makeRequestAfterTokenValidation(actionType, createrId);
    }

    /**
     * The token callback's own userId parameter shadows this method's userId. That is why the
     * target is read from the createrId field, while the action comes from the type parameter.
     */
    public void makeRequest(QuestionEvent type, String userId) {
        actionType = type;
        createrId = userId;
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorcode, String str) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String str, String userId) {
                continueRequestAfterToken(CommunityUserBlockUnblockRequestHelper.this, type, createrId);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object result) {
        onRequestSuccess((JSONObject) result);
    }

    /**
     * Example: three consecutive 115 errors give two resends, with the counter going to 1 and then
     * 2. The third 115 is reported to the listener, and the counter returns to 0.
     */
    @Override
    public void onRequestErrorCode(String str, int errorCode) {
        // error 115: request again with a fresh access token, at most twice
        if (errorCode == 115 && retryForAccessToken < 2) {
            retryForAccessToken = retryForAccessToken + 1;
            makeRequest(actionType, createrId);
        } else {
            retryForAccessToken = 0;
            callback.onCommUserBlockUnblockFailure(errorCode, str);
        }
    }

    /**
     * Success requires msg equal to "1" (an absent msg reads as "0") and result equal to
     * "Success", ignoring case. Every rejection uses code 20. Since 20 is not 115, it reaches the
     * listener directly and resets the counter.
     */
    public void onRequestSuccess(JSONObject response) {
        if (response != null) {
            if (response.optString("msg", "0").equalsIgnoreCase("1")) {
                if (response.optString("result", "").equalsIgnoreCase("Success")) {
                    retryForAccessToken = 0;
                    callback.onCommUserBlockUnblockSuccess();
                } else {
                    onRequestErrorCode(TAG + " Response fail", 20);
                }
            } else {
                onRequestErrorCode(TAG + " Response fail", 20);
            }
        } else {
            onRequestErrorCode(TAG + " Response is null", 20);
        }
    }
}
