/*
 * Deletes a user's draft answer for a question through a token-guarded POST and reports a yes/no
 * outcome to a listener. makeRequest saves the ids and asks CommunityHeaderManager for an access
 * token. Once the token arrives, the static bridge calls makeRequestAfterTokenValidation, which
 * posts question_id with the session headers. RequestHandler2 then calls back into
 * onRequestSuccess or onRequestErrorCode. Error 115 triggers a fresh token request, up to two
 * times. The retry counter and the saved ids are instance state, so one helper should run one
 * request at a time.
 */
package eltalia.parenting.network.model;

import app.callback2.RequestCallback;

import app.community5.CommunityAuthTokenRequest;

import app.config4.ApiHeaders;
import app.config4.CommunityUrls;

import app.logging2.RequestHandler2;

import app.session3.CommunityHeaderManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityDeleteDraftRequestHelper implements RequestCallback {

    private static final String TAG = "CommunityUserFollowRequestHelper";

    private RequestHandler2 reqHandler;

    public interface ICommunityDeleteDraftRequestHelper {
        void onCommunityDeleteDraftSuccess(boolean isSuccess);

        void onCommunityDeleteDraftFailure(int errorcode, String msg);
    }

    private ICommunityDeleteDraftRequestHelper callback;
    /**
     * Reset when a failure is passed to the callback or when a request succeeds.
     */
    private int retryForAccessToken = 0;
    private String userid;
    private String questionId;

    public CommunityDeleteDraftRequestHelper(ICommunityDeleteDraftRequestHelper callback) {
        this.callback = callback;
        reqHandler = RequestHandler2.getInstance();
    }

    /**
     * Static entry point used by the token callback. It simply forwards to the private method on
     * the given helper.
     */
    static void runRequestAfterTokenValidation(CommunityDeleteDraftRequestHelper communityUserFollowRequestHelper, String questionId, String userid) {
        communityUserFollowRequestHelper.makeRequestAfterTokenValidation(questionId, userid);
    }


    private void makeRequestAfterTokenValidation(String questionId, String userid) {

        String url = "";
        JSONObject postParams = new JSONObject();

        try {
            CommunityUrls communityUrls = CommunityUrls.getInstance();
            url = communityUrls.getDeleteMyDraftAnswerUrl();
            // The string concatenation turns a null questionId into the literal text "null" rather
            // than dropping the key.
            postParams.put("question_id", "" + questionId);
        } catch (JSONException je) {
            je.printStackTrace();
        }
        // A blank URL is reported as error 1003 instead of being sent. Because 1003 is not 115, it
        // goes straight to the listener without a retry.
        if (url.trim().length() > 0) {
            // method 1 = POST
            reqHandler.sendJsonRequest(1, url, postParams, this, ApiHeaders.getSessionHeaders(), null, TAG);
        } else
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
    }

    public void makeRequest(String questionId, String userid) {

        this.questionId = questionId;
        this.userid = userid;
        // The anonymous callback reads the parameters questionId and userid directly. That is why
        // they must stay effectively final.
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // A token failure is mapped to 1010. This bypasses the 115 retry path, so the
                // listener hears about it at once.
                CommunityDeleteDraftRequestHelper.this.onRequestErrorCode(TAG + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String userId) {
                runRequestAfterTokenValidation(CommunityDeleteDraftRequestHelper.this, questionId, userid);
            }
        });
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Each 115 re-runs the whole token-then-post flow. Tracing it: the first 115 sets the
        // counter to 1 and retries, the second sets it to 2 and retries, and the third fails the <
        // 2 test, so the counter resets and the error is reported. That makes at most three
        // attempts.
        if (errorCode == 115 && retryForAccessToken < 2) {
            retryForAccessToken++;
            makeRequest(questionId, userid);
            return;
        }
        retryForAccessToken = 0;
        callback.onCommunityDeleteDraftFailure(errorCode, message);
    }

    @Override
    public void onRequestSuccess(Object requestData) {
        // The handler's data is cast to JSONObject. Any other type throws ClassCastException here.
        onRequestSuccess((JSONObject) requestData);
    }

    public void onRequestSuccess(JSONObject response) {
        retryForAccessToken = 0;

        // A null response resets the counter but makes no listener call at all.
        if (response != null) {

            String status = response.optString("msg", "").trim();
            String success = response.optString("success", "").trim();
            boolean isSuccess = false;
            // Both "msg" and "success" must be "1" after trimming, in any case. For example, msg
            // "1" with success "0", or with a missing success, gives false.
            if (status.equalsIgnoreCase("1") && success.equalsIgnoreCase("1")) {
                isSuccess = true;
            }

            callback.onCommunityDeleteDraftSuccess(isSuccess);
        }

    }

}
