/*
 * Posts a team id to the join-team URL after a community access token request, and reports to
 * StepathonJoinTeamCallback. The id is kept in a field so that a retry after error 115 can repeat
 * the whole token-then-post sequence. Replies pass from onRequestSuccess to handleResponse, and
 * every failure path ends in onRequestErrorCode.
 */
package app.errorlog;

import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class StepathonJoinTeamDataHelper implements RequestCallback {

    private final String tag = "StepathonJoinTeamDataHelper";
    private StepathonJoinTeamCallback callback;
    private RequestHandler2 manager;
    private String url = CommunityUrls.getInstance().getJoinTeamUrl();
    private int retryCount = 0;
    private String teamId;

    public StepathonJoinTeamDataHelper(StepathonJoinTeamCallback callback) {
        this.callback = callback;
        manager = RequestHandler2.getInstance();
    }

    private void postJoinTeam(String teamId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body is just the id, for example {"teamId":"T1"}; a null id leaves the key out,
            // because JSONObject.put removes a key given a null value.
            jsonObject.put("teamId", teamId);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RetrofitRequestHelper.getInstance().makeRequest(RetrofitRequestHelper.Method.POST, url, jsonObject, ApiHeaders.getSessionHeaders(),this, tag);

    }

    public void requestJoinTeam(String teamId) {
        this.teamId = teamId;
        // Each call, retries included, requests a token first; a token failure is reported as code
        // 1010 and is not retried.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                postJoinTeam(teamId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    public void handleResponse(JSONObject result) {
        if (result != null) {
            // Only a result equal to success after trimming, ignoring case, counts as joined.
            // Anything else gives code 1004, or 20 when the response itself is null, and neither
            // is retried.
            String response = result.optString("result", "").trim();
            if (response.equalsIgnoreCase("success")) {
                retryCount = 0;
                callback.onSuccess();
            } else {
                onRequestErrorCode(tag + " >> result is not success", 1004);
            }
        } else {
            onRequestErrorCode(tag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    public void onRequestErrorCode(String msg, int code) {
        boolean retry = false;
        // only error 115 is retried, at most twice
        switch (code) {
            case 115:
                retry = true;
                break;

            default:
                retry = false;
                break;
        }
        // With the limit of 2 a request is made at most three times. retryCount resets to 0 when
        // an error is handed to the callback or the join succeeds.
        if (retry && retryCount < 2) {
            retryCount++;
            requestJoinTeam(teamId);
        } else {
            // Reached for any code other than 115, or once two retries are used; the reset lets
            // the next requestJoinTeam start with the full retry allowance.
            retryCount = 0;
            callback.onError(code, msg);
        }
    }

    public interface StepathonJoinTeamCallback {
        void onSuccess();

        void onError(int code, String msg);
    }
}
