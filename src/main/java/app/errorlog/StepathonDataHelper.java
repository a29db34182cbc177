/*
 * Posts today's and weekly data to the team-members sync URL after a community access token
 * request, and reports success or an error to StepathonDataCallback. requestData keeps the data in
 * fields so that onRequestErrorCode can resend it. The reply returns through onRequestSuccess into
 * handleResponse, and every failure path funnels into onRequestErrorCode.
 */
package app.errorlog;

import eltalia.commonlibrary.network.network.retrofit.RetrofitRequestHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

//sync weekly and daily data

public class StepathonDataHelper implements RequestCallback {

    private final String tag = "StepathonDataHelper";
    private StepathonDataCallback callback;
    private RequestHandler2 manager;
    private String url = CommunityUrls.getInstance().getSyncTeamMembersDataUrl();
    private int retryCount = 0;
    JSONObject todayData;
    /**
     * Last data passed to requestData, reused by each retry.
     */
    JSONArray weeklyData;

    public StepathonDataHelper(StepathonDataCallback callback) {
        this.callback = callback;
        manager = RequestHandler2.getInstance();
    }

    private void postData(JSONObject todayData, JSONArray weeklyData) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body has two keys, today and weekly; a JSONException is rethrown unchecked
            // instead of reaching the callback.
            jsonObject.put("today", todayData);
            jsonObject.put("weekly", weeklyData);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RetrofitRequestHelper.getInstance().makeRequest(RetrofitRequestHelper.Method.POST, url, jsonObject, ApiHeaders.getSessionHeaders(), this, tag);
    }

    public void requestData(JSONObject todayData, JSONArray weeklyData) {
        this.todayData = todayData;
        this.weeklyData = weeklyData;
        // Every call, retries included, first goes through requestAccessToken; a token failure
        // reports code 1010, which is not retried.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                postData(todayData, weeklyData);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    public void handleResponse(JSONObject result) {
        if (result != null) {
            // The value is trimmed and compared ignoring case, so " Success " passes. Any other
            // value gives code 1004 and a null response gives code 20; neither is retried.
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
        // a success or an error is handed to the callback.
        if (retry && retryCount < 2) {
            retryCount++;
            requestData(todayData, weeklyData);
        } else {
            // Example: on a third 115 in a row, retryCount is already 2, so it resets here and
            // code 115 goes to the callback.
            retryCount = 0;
            callback.onError(code, msg);
        }
    }

    public interface StepathonDataCallback {
        void onSuccess();

        void onError(int code, String msg);
    }
}
