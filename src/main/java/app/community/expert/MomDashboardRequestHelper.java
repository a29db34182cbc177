/*
 * Loads the expert dashboard for a given month. `fetchDashboard` stores the context and month,
 * requests an access token, and then posts the month with session headers. The response flows
 * through `onRequestSuccess` and `handleResponse` into MomDashboardParser, whose three outcomes
 * are forwarded to MomDashboardCallback. Every failure passes through `onRequestErrorCode`, where
 * code 115 repeats `fetchDashboard` with the stored arguments up to twice before the error is
 * passed on.
 */
package app.community.expert;

import android.content.Context;

import eltalia.parenting.network.model.MomDashboardModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class MomDashboardRequestHelper implements RequestCallback {

    private final String TAG = "GetMomDashboardInformationRequestHelper";
    private String url = CommunityUrls.getInstance().getMomPanelDashboardInfoUrl();
    /**
     * Both fields are kept so a 115 retry can call `fetchDashboard` with the same arguments.
     */
    Context context;
    String currMonth;
    /**
     * This counts the 115 retries since the last response or reported error, and ranges from 0 to
     * 2.
     */
    private int retryCount = 0;
    private MomDashboardCallback callback;

    public MomDashboardRequestHelper(MomDashboardCallback callback) {
        this.callback = callback;
    }

    private void postRequest() {

        JSONObject postData = null;
        try {
            postData = new JSONObject();
            postData.put("currMonth", currMonth);
        } catch (JSONException e) {
            postData = null;
            e.printStackTrace();
        }

        if (postData != null) {

            RequestHandler2.getInstance().sendJsonRequest(
                    1,
                    this.url,
                    postData,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    null,
                    TAG
            );
        } else {
            // A body that cannot be built becomes code 1003, which is not retried.
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
        }
    }

    public void fetchDashboard(Context context, String currMonth) {

        this.context = context;
        this.currMonth = currMonth;

        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String oAuthToken, String oAuthSecret) {
                postRequest();
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String exceptionMsg) {
                // A token failure is reported as 1010, dropping the token request's own code and
                // message.
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    /**
     * A null response produces no callback.
     */
    public void handleResponse(JSONObject response) {

        if (response != null) {

            new MomDashboardParser().parseDashboard(response, new MomDashboardParser.MomDashboardParseCallback() {
                @Override
                public void onSuccess(MomDashboardModel dashboardModel) {
                    callback.onSuccess(dashboardModel);
                }

                @Override
                public void onNoData() {
                    callback.onNoData();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    // The parser's code (1009 or 20) is kept, but its message is replaced with "".
                    callback.onError(errorCode, "");
                }
            });
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        handleResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {

        // error 115 is retried up to two times with a fresh token request
        if (errorCode == 115) {

            // Two consecutive 115 errors each trigger a re-fetch; a third one reaches the caller
            // as 115.
            if (retryCount < 2) {
                retryCount++;
                fetchDashboard(this.context, this.currMonth);
                return;
            }
        }

        retryCount = 0;
        callback.onError(errorCode, errorMsg);
    }

    public interface MomDashboardCallback {
        void onSuccess(MomDashboardModel dashboardModel);
        void onNoData();
        void onError(int errorCode, String msg);
    }
}
