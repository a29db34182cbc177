/*
 * Recalculates period and ovulation details for four inputs: first day of the last period, average
 * days, last length and month. calculate stores the inputs and asks CommunityHeaderManager for an
 * access token. On token success it posts the inputs, and the reply is parsed by
 * PeriodAndOvulationParser. Parsing failures, a null reply, a token failure and request errors all
 * go through onRequestErrorCode. That method restarts calculate from the stored inputs for code
 * 115 up to twice, and otherwise resets the counter and reports the error. Code 1003 means the
 * body could not be built, 1010 means no token and 20 means an empty reply.
 */
package app.period;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.network.parser.PeriodAndOvulationParser;
import app.session3.CommunityHeaderManager;

import com.android.volley.Request;

import eltalia.parenting.network.model.PeriodAndOvulation.PeriodAndOvulationCalculator;

import org.json.JSONException;
import org.json.JSONObject;

public class PeriodCalculateAgainHelper implements RequestCallback {

    public interface Listener {
        void onCalculated(PeriodAndOvulationCalculator calculator);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Counts restarts caused by code 115. It resets when an error or a result is passed to the
     * listener.
     */
    private int retryCount = 0;
    private Listener listener;
    /**
     * The endpoint is read once, when the helper is constructed.
     */
    private String endpoint = CommunityUrls.getInstance().getAgainOvulationDetailsUrl();
    /**
     * These four fields are kept only so a 115 restart can call calculate again with the last
     * inputs.
     */
    private String firstDay;
    private String avgDays;
    private String noDaysLast;
    private String month;


    public PeriodCalculateAgainHelper(Listener listener) {
        this.listener = listener;
    }


    private void postRequest(String firstDayLastMenstrual, String avgNoDays, String noDaysLast, String month) {

        JSONObject params = new JSONObject();

        try {
            params.put("firstDayLastmenstrual", firstDayLastMenstrual);
            params.put("avgnodays", avgNoDays);
            params.put("noDayslast", noDaysLast);
            params.put("month", month);

        } catch (JSONException e) {
            e.printStackTrace();
            // Clearing params sends the flow to the 1003 error below instead of posting a partial
            // body.
            params = null;
        }

        if (params != null) {
            // Passing this as the callback routes the reply to onRequestSuccess and failures to
            // onRequestErrorCode.
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, endpoint, params, this, ApiHeaders.getSessionHeaders(), null, "PeriodAndOvulationCalculateAgainRequestHelper");
        } else {
            onRequestErrorCode("PeriodAndOvulationCalculateAgainRequestHelper Post Params is null.", 1003);
        }
    }

    public void calculate(String firstDayLastMenstrual, String avgNoDays, String noDaysLast, String month) {
        // The inputs are stored before the token request, so a restart sees them even when the
        // token step fails.
        this.firstDay = firstDayLastMenstrual;
        this.avgDays = avgNoDays;
        this.noDaysLast = noDaysLast;
        this.month = month;

        CommunityHeaderManager.getInstance().requestAccessToken("PeriodAndOvulationCalculateAgainRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int statusCode, String message) {
                // The token status code and message are dropped; the listener sees code 1010 with
                // a fixed message.
                onRequestErrorCode("PeriodAndOvulationCalculateAgainRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                postRequest(firstDayLastMenstrual, avgNoDays, noDaysLast, month);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The reply is assumed to be a JSONObject; any other type throws here.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            new PeriodAndOvulationParser().parse(response, new PeriodAndOvulationParser.PeriodAndOvulationCallback() {

                @Override
                public void onSuccess(PeriodAndOvulationCalculator calculator) {
                    // A parsed result ends the retry cycle, so a later 115 starts again with two
                    // restarts available.
                    retryCount = 0;
                    listener.onCalculated(calculator);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // Parser errors go through the same retry check, so a parser code 115 also
                    // restarts the request.
                    onRequestErrorCode(errorMessage, errorCode);
                }

            });
        } else {
            onRequestErrorCode("PeriodAndOvulationCalculateAgainRequestHelper Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // Error code 115 restarts the whole request, at most twice in a row
        int MAX_RETRY = 2;
        // Trace: the first 115 moves retryCount from 0 to 1 and restarts, and the second moves it
        // to 2 and restarts. The third fails the check, so the counter resets and the listener
        // gets 115 after three attempts.
        if (errorCode == 115 && retryCount < MAX_RETRY) {
            retryCount++;
            calculate(firstDay, avgDays, noDaysLast, month);
        } else {
            retryCount = 0;
            listener.onError(errorCode, error);
        }
    }
}
