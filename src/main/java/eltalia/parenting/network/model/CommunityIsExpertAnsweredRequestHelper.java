/*
 * Asks the server whether an expert has answered a given question and passes a boolean to a
 * listener. makeRequest saves the id and requests an access token. Success reaches
 * makeRequestAfterTokenValidation through the static bridge, which posts questionId with the
 * session headers. The reply comes back through onRequestSuccess or onRequestErrorCode. Error 115
 * restarts the token flow up to two times, and the saved questionId and retry counter are the
 * state those retries share.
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

public class CommunityIsExpertAnsweredRequestHelper implements RequestCallback {

    private static final String TAG = "CommunityIsExpertAnswer";

    public interface IIsExpertAnswerRequestHelper {

        void onCommunityIsExpertAnsweredSuccess(boolean isExpertAnswered);

        void onCommunityIsExpertAnsweredError(int errorcode, String msg);
    }

    /**
     * The helper does not check this listener for null. It is invoked on every reported error and
     * on every non-null response.
     */
    private IIsExpertAnswerRequestHelper callback;
    private RequestHandler2 requestHandler;
    private String questionId;
    private int retryForAccessToken = 0;

    public CommunityIsExpertAnsweredRequestHelper(IIsExpertAnswerRequestHelper communityIsExpertAnswerRequestHelper) {
        this.callback = communityIsExpertAnswerRequestHelper;
        requestHandler = RequestHandler2.getInstance();
    }

    private void makeRequestAfterTokenValidation(String questionId) {
        JSONObject requestParam = new JSONObject();
        String url = "";

        try {
            CommunityUrls communityUrls = CommunityUrls.getInstance();
            url = communityUrls.getCommunityIsExpertAnsweredUrl();
            // With org.json, putting a null value removes the key. So a null questionId leaves the
            // object empty, and the check below reports error 1003.
            requestParam.put("questionId", questionId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The guard tests the body rather than the URL. An empty URL from CommunityUrls is still
        // passed to sendJsonRequest.
        if (requestParam.length() > 0) {
            // method 1 = POST
            requestHandler.sendJsonRequest(1, url, requestParam, this, ApiHeaders.getSessionHeaders(), null, TAG);

        } else
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
    }

    /**
     * Static entry point used by the token callback. It forwards to the private method on the
     * given helper.
     */
    static void runRequestAfterTokenValidation(CommunityIsExpertAnsweredRequestHelper communityIsExpertAnswerRequestHelper, String questionId) {
        communityIsExpertAnswerRequestHelper.makeRequestAfterTokenValidation(questionId);
    }

    public void makeRequest(String questionId) {

        this.questionId = questionId;
        CommunityHeaderManager.getInstance().
                requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {

                    @Override
                    public void onCommunityAuthTokenRequestSuccess(String token, String userId) {
                        runRequestAfterTokenValidation(CommunityIsExpertAnsweredRequestHelper.this, questionId);
                    }

                    @Override
                    public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                        // Token failures are reported as 1010. They are never retried.
                        CommunityIsExpertAnsweredRequestHelper.this.onRequestErrorCode(TAG + " Token Not generated", 1010);
                    }
                });
    }

    @Override
    public void onRequestErrorCode(String msg, int errorcode) {
        // At most three attempts in total. The counter goes 0 → 1 → 2 on successive 115 errors,
        // and on the third 115 it resets to 0 and the error reaches the listener.
        if (errorcode == 115 && retryForAccessToken < 2) {
            retryForAccessToken++;
            makeRequest(questionId);
            return;
        }
        retryForAccessToken = 0;
        callback.onCommunityIsExpertAnsweredError(errorcode, msg);
    }

    @Override
    public void onRequestSuccess(Object requestData) {
        // The response object must be a JSONObject, or this cast throws ClassCastException.
        onRequestSuccess((JSONObject) requestData);
    }

    public void onRequestSuccess(JSONObject response) {
        retryForAccessToken = 0;
        // A null response resets the retry counter but makes no listener call.
        if (response != null) {
            boolean isExpertAnswered = false;

            String status = response.optString("msg", "").trim();
            // isExpertAnswered stays false unless msg is "1" and result.isExpertAns is "1". For
            // example, msg "0" gives false, and a reply with no "result" object hits the catch,
            // leaves isExpertAns null, and also gives false.
            if (status.equalsIgnoreCase("1")) {
                JSONObject resultJsonObj = null;
                String isExpertAns = null;
                try {
                    resultJsonObj = response.getJSONObject("result");
                    isExpertAns = resultJsonObj.optString("isExpertAns", "0").trim();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (isExpertAns != null && isExpertAns.equalsIgnoreCase("1")) {
                    isExpertAnswered = true;
                }
            }

            // A parsed reply is reported as success even when the flag is false. The listener
            // therefore cannot tell "no expert answer" from "msg was not 1".
            callback.onCommunityIsExpertAnsweredSuccess(isExpertAnswered);

        }

    }
}
