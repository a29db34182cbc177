package app.period;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import com.android.volley.Request;

import eltalia.parenting.network.model.PeriodAndOvulation.PeriodOvulationStatus;

import org.json.JSONObject;

/**
 * Fetches the current period and ovulation status. fetchStatus obtains an access token, then posts
 * an empty body with session headers. A reply with msg "1" and a result object is copied into a
 * PeriodOvulationStatus marked as calculated. Other replies, token failures and request errors go
 * through onRequestErrorCode, which repeats fetchStatus on code 115 at most twice before
 * reporting.
 */
public class PeriodStatusHelper implements RequestCallback {

    public interface Listener {
        void onStatusLoaded(PeriodOvulationStatus status);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Used as the token tag, the request tag and the error message prefix.
     */
    private final String tag = "PeriodAndOvulationStatusRequestHelper";
    /**
     * Counts 115 restarts. It resets when an error or a loaded status is passed to the listener.
     */
    private int retryCount = 0;
    private Listener listener;
    /**
     * Read once at construction.
     */
    private String endpoint = CommunityUrls.getInstance().getPeriodAndOvulationUrl();

    public PeriodStatusHelper(Listener listener) {
        this.listener = listener;
    }


    private void postRequest() {

        // The body is an empty JSON object; only the session headers identify the request.
        JSONObject params = new JSONObject();

        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, endpoint, params, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    /**
     * There are no inputs to store, so a 115 restart simply calls this method again.
     */
    public void fetchStatus() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int statusCode, String message) {
                // Code 1010 replaces the token failure's own status and message.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                postRequest();
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Assumes a JSONObject reply; other types throw on the cast.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {

        // The status counts as loaded only when msg equals "1", ignoring case, and a result object
        // is present. Otherwise code 20 is reported, even for a non-null reply.
        if (response != null && response.optString("msg", "").equalsIgnoreCase("1")
                && response.optJSONObject("result") != null) {

            JSONObject result = response.optJSONObject("result");

            // Missing keys in result become empty strings, because optString with no fallback
            // returns "".
            PeriodOvulationStatus currentCycleData = new PeriodOvulationStatus();
            currentCycleData.setAvgnodays(result.optString("avgnodays"));
            currentCycleData.setCycleEndDate(result.optString("cycleEndDate"));
            currentCycleData.setFirstDayLastmenstrual(result.optString("firstDayLastmenstrual"));
            currentCycleData.setFirstDayLastmenstrual(result.optString("firstDayLastmenstrual"));
            currentCycleData.setNoDayslast(result.optString("noDayslast"));
            // Marks the status as calculated whenever it is built from a valid reply.
            currentCycleData.setCalculated(true);
            // The counter is cleared before the listener runs, so the next 115 gets two restarts
            // again.
            retryCount = 0;
            listener.onStatusLoaded(currentCycleData);
        } else {
            // Code 20 is not retried, so a wrong msg or a missing result is reported at once.
            onRequestErrorCode(tag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // Error code 115 restarts the whole request, at most twice in a row
        int MAX_RETRY = 2;
        // Trace: two 115 errors raise retryCount to 1 and then 2, each restarting; a third resets
        // it to 0 and reports 115.
        if (errorCode == 115 && retryCount < MAX_RETRY) {
            retryCount++;
            fetchStatus();
        } else {
            retryCount = 0;
            listener.onError(errorCode, error);
        }
    }
}
