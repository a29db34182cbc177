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

/**
 * Requests a period and ovulation calculation from three inputs: first day of the last period,
 * average days and last length. calculate stores the inputs and gets an access token before
 * posting them with session headers. Replies are parsed by PeriodAndOvulationParser. Every
 * failure, whether token, body, empty reply, parser or request, goes through onRequestErrorCode,
 * which restarts from the stored inputs on code 115 at most twice before reporting.
 */
public class PeriodCalculatorHelper implements RequestCallback {

    public interface Listener {
        void onCalculated(PeriodAndOvulationCalculator calculator);

        void onError(int errorCode, String errorMessage);
    }

    /**
     * Serves as the token request tag, the request tag and the prefix of locally built error
     * messages.
     */
    private final String tag = "PeriodAndOvulationCalculatorRequestHelper";
    /**
     * Counts 115 restarts. It returns to 0 when an error or a result reaches the listener.
     */
    private int retryCount = 0;
    private Listener listener;
    /**
     * Read once when the helper is constructed.
     */
    private String endpoint = CommunityUrls.getInstance().getOvulationDetailsUrl();
    /**
     * Kept so a 115 restart can repeat calculate with the same three inputs.
     */
    private String firstDay;
    private String avgDays;
    private String noDaysLast;

    public PeriodCalculatorHelper(Listener listener) {
        this.listener = listener;
    }


    private void postRequest(String firstDayLastMenstrual, String avgNoDays, String noDaysLast) {

        JSONObject params = new JSONObject();

        try {
            params.put("firstDayLastmenstrual", firstDayLastMenstrual);
            params.put("avgnodays", avgNoDays);
            params.put("noDayslast", noDaysLast);

        } catch (JSONException e) {
            e.printStackTrace();
            // A failed put leads to error 1003 below rather than a request with missing fields.
            params = null;
        }

        if (params != null) {
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, endpoint, params, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    public void calculate(String firstDayLastMenstrual, String avgNoDays, String noDaysLast) {
        this.firstDay = firstDayLastMenstrual;
        this.avgDays = avgNoDays;
        this.noDaysLast = noDaysLast;

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int statusCode, String message) {
                // The token failure's own status and message are replaced by code 1010.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String access_token, String uid) {
                postRequest(firstDayLastMenstrual, avgNoDays, noDaysLast);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Casts without a check; a non-JSONObject reply throws.
        handleResponse((JSONObject) response);
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            new PeriodAndOvulationParser().parse(response, new PeriodAndOvulationParser.PeriodAndOvulationCallback() {
                @Override
                public void onSuccess(PeriodAndOvulationCalculator calculator) {
                    // A successful parse clears the counter before the listener runs.
                    retryCount = 0;
                    listener.onCalculated(calculator);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    // The parser's code decides whether a retry happens; only 115 restarts.
                    onRequestErrorCode(errorMessage, errorCode);
                }

            });
        } else {
            // Code 20 is never 115, so an empty reply is reported at once without a restart.
            onRequestErrorCode(tag + " Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        // Error code 115 restarts the whole request, at most twice in a row
        int MAX_RETRY = 2;
        // Trace: retryCount 0 and then 1 allow two restarts; on the third 115 it is 2, so the
        // counter resets and the listener receives the error.
        if (errorCode == 115 && retryCount < MAX_RETRY) {
            retryCount++;
            calculate(firstDay, avgDays, noDaysLast);
        } else {
            retryCount = 0;
            listener.onError(errorCode, error);
        }
    }
}
