/*
 * Loads one page of the expert panel. `fetchPage` records the page size and number, requests an
 * access token, and then posts them. The response flows through `onRequestSuccess` to
 * `handleResponse` and ExpertPanelListParser, and ends in ExpertPanelListCallback. Every failure
 * goes through `onRequestErrorCode`, where code 115 re-runs `fetchPage` with the stored paging
 * values up to twice. The shared `retryCount` is cleared when a response arrives or an error is
 * passed on.
 */
package app.community.expert;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ExpertPanelListRequestHelper implements RequestCallback {

    private final String TAG = "GetExpertPanelListRequestHelper";
    private String url = CommunityUrls.getInstance().getExpertListUrl();
    /**
     * These are stored by `fetchPage` so that a retry sends the same page again.
     */
    private int pageSize, pageNo;
    private ExpertPanelListCallback callback;

    /**
     * This counts the 115 retries made since the last response or reported error, and ranges from
     * 0 to 2.
     */
    private int retryCount = 0;

    public ExpertPanelListRequestHelper(ExpertPanelListCallback callback) {
        this.callback = callback;
    }

    private void postRequest() {

        JSONObject postData = null;
        try {
            postData = new JSONObject();
            postData.put("pagesize", pageSize);
            postData.put("pageno", pageNo);
        } catch (JSONException e) {
            postData = null;
            e.printStackTrace();
        }

        if (postData != null) {

            // This helper sends the default headers, whereas the dashboard and stats helpers send
            // session headers.
            RequestHandler2.getInstance().sendJsonRequest(
                    1,
                    this.url,
                    postData,
                    this,
                    ApiHeaders.getDefaultHeaders(),
                    null,
                    TAG
            );
        } else {
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
        }
    }

    public void fetchPage(int pageSize, int pageNo) {

        this.pageSize = pageSize;
        this.pageNo = pageNo;

        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String oAuthToken, String oAuthSecret) {
                postRequest();
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String exceptionMsg) {
                // A token failure becomes code 1010. The token's own code and message are dropped,
                // and this code is not retried.
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    /**
     * A null response produces no callback at all.
     */
    public void handleResponse(JSONObject response) {

        if (response != null) {
            new ExpertPanelListParser().parseExpertPanelList(response, new ExpertPanelListParser.ExpertPanelParseCallback() {
                @Override
                public void onSuccess(ArrayList dataList) {
                    callback.onPanelLoaded(dataList);
                }

                @Override
                public void onError(int errorcode, String errorMsg) {
                    // Any parser failure reaches the caller as code 20 with an empty message,
                    // whatever the parser's code was.
                    callback.onError(20, "");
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

            // On three 115 errors in a row, the first two raise `retryCount` to 1 and then 2 and
            // re-fetch, and the third falls through so the caller receives 115.
            if (retryCount < 2) {
                retryCount++;
                fetchPage(this.pageSize, this.pageNo);

                return;
            }
        }

        // Reset here, when an error reaches the caller, and on success.
        retryCount = 0;
        callback.onError(errorCode, errorMsg);
    }

    public interface ExpertPanelListCallback {
        void onPanelLoaded(ArrayList paneList);
        void onError(int errorCode, String msg);
    }
}
