/*
 * Stops a fetal kick-count session the same way StartFetusKickSessionHelper starts one.
 * stopSession stores its four arguments and requests an access token, then posts fetus_id,
 * kick_count, stop_session and duration as JSON through RequestHandler2, with this object
 * receiving the result. A reply whose msg is "1" hands its success and duration strings to
 * onStopSuccess. Failures go through onRequestErrorCode, which reruns stopSession from the stored
 * fields for code 115 while retryCount is below 2, and otherwise reports to
 * StopSessionCallback.onError. The stored fields serve only those reruns.
 */
package app.fetus;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class StopFetusKickSessionHelper implements RequestCallback {

    private final String logTag = "StopFetusKickSessionRequestHelper";
    private String fetusId, kickCount, stopReason, duration;
    private int retryCount = 0;
    private StopSessionCallback callback;
    private String requestUrl = CommunityUrls.getInstance().getStopFetusKickSessionUrl();

    public StopFetusKickSessionHelper(StopSessionCallback callback) {
        this.callback = callback;
    }

    public void stopSession(final String fetus_id, final String kick_count, final String stop_reason, final String dur) {

        this.fetusId = fetus_id;
        this.kickCount = kick_count;
        this.stopReason = stop_reason;
        this.duration = dur;

        CommunityHeaderManager.getInstance().requestAccessToken("StopFetusKickSessionRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String tempUsername, String authToken) {
                postStopSession(fetus_id, kick_count, stop_reason, dur);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // Code 1010 is not retried, and the token layer's code and message are not
                // forwarded.
                onRequestErrorCode("StopFetusKickSessionRequestHelper Token Not generated", 1010);
            }
        });
    }

    private void postStopSession(String fetus_id, String kick_count, String stop_session, String duration) {
        JSONObject postParam = new JSONObject();
        try {
            postParam.put("fetus_id", fetus_id);
            postParam.put("kick_count", kick_count);
            // The stop reason goes out under the key stop_session.
            postParam.put("stop_session", stop_session);
            postParam.put("duration", duration);
        } catch (JSONException ex) {
            ex.printStackTrace();
            postParam = null;
        }

        if (postParam != null) {
            // Each attempt gets 7000 ms, with multiplier 1.0 and 3 Volley retries, independent of
            // the 115 rerun count.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7000, 3, 1.0f);
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, requestUrl, postParam, this, ApiHeaders.getSessionHeaders(), retryPolicy, "StopFetusKickSessionRequestHelper");
        } else {
            onRequestErrorCode("StopFetusKickSessionRequestHelper Post Params is null.", 1003);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The cast sits outside parseResponse's try, so a response that is not a JSONObject throws
        // ClassCastException here instead of reaching onError.
        parseResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String msg, int msg_code) {
        // error code 115 restarts the whole request, at most twice
        if ((msg_code == 115) && retryCount < 2) {
            retryCount++;
            // The rerun includes a fresh token request; a third consecutive 115 finds retryCount
            // at 2 and falls through to onError.
            stopSession(fetusId, kickCount, stopReason, duration);
        } else {
            // The counter is reset here, when an error is passed on to the callback, and on success.
            retryCount = 0;
            callback.onError(msg, msg_code);
        }
    }

    /**
     * Exceptions from handleStopResponse or from onStopSuccess are reported as code 110, and a
     * null response as code 20.
     */
    public void parseResponse(JSONObject response) {
        if (response != null) {
            try {
                handleStopResponse(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }
    }

    private void handleStopResponse(JSONObject response) {
        if (response != null) {

            if ((response.optString("msg", "")).equalsIgnoreCase("1")) {
                // Absent success or duration fields reach the callback as empty strings.
                String sucess=response.optString("success", "");
                String duration=response.optString("duration", "");
                retryCount = 0;
                callback.onStopSuccess(sucess, duration);

            } else {
                onRequestErrorCode(response.optString("error", ""), 101);
            }
        }
    }


    public interface StopSessionCallback {
        public void onStopSuccess(String success, String duration);

        public void onError(String errorMsg, int errorCode);
    }
}
