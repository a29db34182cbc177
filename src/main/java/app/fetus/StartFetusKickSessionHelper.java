/*
 * Starts a fetal kick-count session on the server. startSession stores its arguments and asks
 * CommunityHeaderManager for an access token. On success, postStartSession posts user_name,
 * kick_count and expectedDob as JSON through RequestHandler2, with this object as the
 * RequestCallback. A reply whose msg is "1" becomes a ModelStartFetusSession passed to
 * onSessionStarted. Every failure path funnels into onRequestErrorCode, which reruns the whole
 * flow for code 115 or else reports to the callback. These reruns share the stored fields and
 * retryCount, so a second startSession before the first finishes overwrites what a retry would
 * resend.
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

import eltalia.parenting.network.model.fetus_movement.ModelStartFetusSession;

import org.json.JSONException;
import org.json.JSONObject;

public class StartFetusKickSessionHelper implements RequestCallback {

    private String userName, kickCount, expectedDob;
    private int retryCount = 0;
    private StartSessionCallback callback;
    /**
     * Resolved once, when the helper is constructed.
     */
    private String requestUrl = CommunityUrls.getInstance().getStartFetusKickSessionUrl();

    public StartFetusKickSessionHelper(StartSessionCallback callback) {
        this.callback = callback;
    }

    public void startSession(final String username, final String expecteddob, final String kickcount) {
        this.userName = username;
        this.kickCount = kickcount;
        this.expectedDob = expecteddob;

        CommunityHeaderManager.getInstance().requestAccessToken("StartFetusKickSessionRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String tempUsername, String authToken) {
                // Posts the arguments captured by this closure, which match the fields set just
                // above.
                postStartSession(username, expecteddob, kickcount);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // A token failure is reported as 1010, not 115, so it is never retried, and the
                // token layer's own code and message are dropped.
                onRequestErrorCode("StartFetusKickSessionRequestHelper Token Not generated", 1010);
            }
        });
    }

    private void postStartSession(String username, String expecteddob, String kickcount) {
        JSONObject postParam = new JSONObject();
        try {
            postParam.put("user_name", username);
            postParam.put("kick_count", kickcount);
            postParam.put("expectedDob", expecteddob);
        } catch (JSONException ex) {
            ex.printStackTrace();
            postParam = null;
        }

        if (postParam != null) {
            // Volley-level retry: a 7000 ms timeout, 3 retries and a backoff multiplier of 1.0
            // give up to four attempts of 7 s each. This is separate from the 115 rerun.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7000, 3, 1.0f);
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, requestUrl, postParam, this, ApiHeaders.getSessionHeaders(), retryPolicy, "StartFetusKickSessionRequestHelper");
        } else {
            onRequestErrorCode("StartFetusKickSessionRequestHelper Post Params is null.", 1003);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        parseResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String msg, int msg_code) {
        // error code 115 restarts the whole request, at most twice
        if ((msg_code == 115) && retryCount < 2) {
            // The counter goes back to 0 when a session starts or an error is passed on to the callback.
            retryCount++;
            // Trace: a first 115 sets retryCount to 1 and reruns, and a second sets it to 2 and
            // reruns. A third fails the check and is passed on, so there are three attempts in
            // all.
            startSession(userName, expectedDob, kickCount);
        } else {
            retryCount = 0;
            callback.onError(msg, msg_code);
        }
    }

    /**
     * Any exception from handleStartResponse, including one thrown by the callback's
     * onSessionStarted, is reported as 110 with its message.
     */
    public void parseResponse(JSONObject response) {
        if (response != null) {
            try {
                handleStartResponse(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }
    }

    private void handleStartResponse(JSONObject response) {
        if (response != null) {

            // A missing msg reads as "" and takes the error path, which reports the error field
            // (or "") with code 101.
            if ((response.optString("msg", "")).equalsIgnoreCase("1")) {
                ModelStartFetusSession modelStartFetusSession = new ModelStartFetusSession();
                String fetus_id=response.optString("fetusid", "");
                String start_session=response.optString("start_session", "");
                String start_time=response.optString("start_session_time", "");
                modelStartFetusSession.setFetusid(fetus_id);
                modelStartFetusSession.setStartSession(start_session);
                modelStartFetusSession.setStartTime(start_time);
                // The counter is reset before the callback, so a new session started from inside
                // the callback begins with a fresh count.
                retryCount = 0;
                callback.onSessionStarted(modelStartFetusSession);

            } else {
                onRequestErrorCode(response.optString("error", ""), 101);
            }
        }
    }

    public interface StartSessionCallback {
        public void onSessionStarted(ModelStartFetusSession modelStartFetusSession);

        public void onError(String errorMsg, int errorCode);
    }
}
