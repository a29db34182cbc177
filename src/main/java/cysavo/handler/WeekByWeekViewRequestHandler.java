/*
 * Posts the clicked week number and the current week to a week-by-week view endpoint after
 * requesting a community access token, then tells the listener the call went through. Both week
 * values are kept in fields so a retry from onRequestErrorCode resends the same pair. Any non-null
 * response counts as success; its contents are not read.
 */
package cysavo.handler;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class WeekByWeekViewRequestHandler implements RequestCallback {

    private static final String TAG_REQUEST = "FPLCysaVoViewRequestHandler";
    private String endpoint;
    private ViewCallback listener;
    /**
     * Retries spent on code 115; set back to 0 whenever the listener gets a result.
     */
    private int retryCount = 0;
    private int clickWeekNo = 0;
    private int currentWeek = 0;

    public WeekByWeekViewRequestHandler(ViewCallback listener) {
        this.endpoint= CommunityUrls.getInstance().getFplWeekByWeekViewUrl();
        this.listener=listener;
    }


    /**
     * Both weeks are stored before the token request because sendRequest runs later, in the token
     * callback, and reads them from the fields.
     */
    public void fetchWeek(int clickWeekNo , int curretWeek){
        this.clickWeekNo = clickWeekNo;
        this.currentWeek = curretWeek;
        CommunityHeaderManager.getInstance().requestAccessToken(TAG_REQUEST, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int responseCode, String uid) {
                // Token failure becomes code 1010, which skips the retry branch.
                onRequestErrorCode(TAG_REQUEST+" Token Not generated",1010);
            }
            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseCode, String uid) {
                sendRequest();
            }
        });
    }

    private void sendRequest() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Keys go out exactly as written, so renaming curretWeek changes the request body.
            jsonObject.put("clickWeekNo",clickWeekNo);
            jsonObject.put("curretWeek",currentWeek);
        } catch (JSONException e) {
            // If a put fails, the stack trace is printed and the request still goes out with
            // whatever was added.
            e.printStackTrace();
        }
        RequestHandler2.getInstance().sendJsonRequest(1, endpoint, jsonObject, this, ApiHeaders.getSessionHeaders(), null, TAG_REQUEST);
    }

    @Override
    public void onRequestSuccess(Object object) {
        handleResponse((JSONObject) object);
    }

    public void handleResponse(JSONObject response) {
         // Any non-null body is reported as true; a null one becomes code 20 and is not retried.
         if (response != null) {
              retryCount = 0;
              listener.onSuccess(true);
         } else {
            onRequestErrorCode(TAG_REQUEST+" >> Response is null",20);
        }
    }

    @Override
    public void onRequestErrorCode(String err, int code) {
        // Error code 115 is retried up to twice before the listener is told
        if (code == 115 && retryCount < 2) {
            retryCount++;
            // Retries with the stored weeks, e.g. after fetchWeek(5, 12) a 115 resends 5 and 12,
            // at most twice before the listener gets the error.
            fetchWeek(clickWeekNo,currentWeek);
        } else {
            retryCount = 0;
            listener.onError(code, err);
        }
    }

    public interface ViewCallback{
        void onSuccess(Boolean status);
        void onError(int code, String status);
    }

}
