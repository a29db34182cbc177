/*
 * Loads an expert's daily activity statistics for a month. fetchExpertDailyStats stores the month
 * and user type, gets an access token, then posts both with a 7-second retry policy. The JSON
 * result is split into three lists of CommunityExpertStatsModel: time-slab titles, per-day rows
 * and day labels. StatsListener receives these lists along with the month and the time-slab count.
 * Errors, including parse failures, go through onRequestErrorCode, where code 115 triggers up to
 * two fresh token-and-post cycles.
 */
package app.community.expert;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import eltalia.parenting.network.model.CommunityExpertStatsModel;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ExpertDailyStatsRequestHelper implements RequestCallback {

    private StatsListener listener;
    private final String tag = "GetExpertDailyStatacivityRequestHelper";
    /**
     * Read once when the helper is constructed; retries reuse the same URL.
     */
    private String url = CommunityUrls.getInstance().getMomDailyStatActivityUrl();
    private String userType;
    private String month;
    /**
     * Raw lists that are rebuilt on every parse and passed to the listener as they are.
     */
    private ArrayList dailyStats;
    private ArrayList days;
    private ArrayList timeSlabs;
    /**
     * Counts automatic retries after error code 115. It goes back to 0 when an error is delivered
     * or a response arrives.
     */
    private int retryCount = 0;

    public ExpertDailyStatsRequestHelper(StatsListener listener) {
        this.listener = listener;
    }

    private void postExpertStatsRequest(String month, String userType) {
        JSONObject postParams = null;
        try {
            postParams = new JSONObject();
            postParams.put("curMonth", month);
            postParams.put("userType", userType);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }
        if (postParams != null) {
            // Volley's policy with a 7000 ms timeout, 3 retries and a backoff multiplier of 1.
            // Each attempt therefore waits 7000 ms, and Volley retries on its own, apart from the
            // 115 retries handled below.
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(7000, 3, 1);
            RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST,
                    url,
                    postParams,
                    this,
                    ApiHeaders.getSessionHeaders(),
                    defaultRetryPolicy,
                    tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }

    }

    /**
     * Expects msg "1" and a non-empty result object. Any other shape is reported as code 101,
     * using the response's success field as the message. A missing timeSlab or dailyStatsArr array
     * throws JSONException, which handleResponse reports as code 110.
     */
    private void parseStats(JSONObject mainObj) throws JSONException {
        if (mainObj != null) {
            String msg = mainObj.optString("msg", "");
            // The lists are replaced before validation, so an error response still leaves fresh
            // empty lists in the fields.
            dailyStats = new ArrayList();
            days = new ArrayList();
            timeSlabs = new ArrayList();
            if (msg.equalsIgnoreCase("1")) {
                if (mainObj.has("result")) {
                    JSONObject result = mainObj.optJSONObject("result");
                    if (result != null && result.length() > 0) {
                        String currentMonth = result.optString("currentMonth", "");
                        JSONArray jsonArr = result.getJSONArray("timeSlab");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            CommunityExpertStatsModel timeSlabModel = new CommunityExpertStatsModel();
                            JSONObject jsonObj = jsonArr.getJSONObject(i);
                            String title = jsonObj.optString("title", "");
                            timeSlabModel.setTitle(title);
                            timeSlabs.add(timeSlabModel);
                        }

                        JSONArray mainJsonArr = result.getJSONArray("dailyStatsArr");
                        // The key names of the first row become the key list for every row, and
                        // all rows share this one list instance. Example: if row 0 has keys a, b
                        // and c, every later row is given that same three-key list even if its own
                        // keys differ.
                        ArrayList keyArray = new ArrayList();
                        for (int i = 0; i < mainJsonArr.length(); i++) {
                            CommunityExpertStatsModel dailyStatsModel = new CommunityExpertStatsModel();
                            JSONObject jsonObj = mainJsonArr.getJSONObject(i);
                            if (i == 0) {
                                Iterator<String> keys = jsonObj.keys();
                                while (keys.hasNext()) {
                                    keyArray.add(keys.next());
                                }
                            }
                            dailyStatsModel.setRowJsonObj(jsonObj);
                            dailyStatsModel.setKeyArray(keyArray);
                            dailyStats.add(dailyStatsModel);

                            // Each row also yields a separate model holding only its day value.
                            // days and dailyStats therefore have the same length, and matching
                            // indexes refer to the same row.
                            CommunityExpertStatsModel daysModel = new CommunityExpertStatsModel();
                            String day = jsonObj.optString("day", "");
                            daysModel.setDay(day);
                            days.add(daysModel);
                        }

                        // The count argument is the number of time slabs, converted to a string.
                        listener.onStatsLoaded(dailyStats, days, timeSlabs, currentMonth, String.valueOf(timeSlabs.size()));
                    } else {
                        String error_code = mainObj.optString("success", "");
                        onRequestErrorCode(error_code, 101);
                    }
                } else {
                    String error_code = mainObj.optString("success", "");
                    onRequestErrorCode(error_code, 101);
                }
            } else {
                String error_code = mainObj.optString("success", "");
                onRequestErrorCode(error_code, 101);
            }
        }
    }

    public void fetchExpertDailyStats(String month, String userType) {
        this.month = month;
        this.userType = userType;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int i, String s) {
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String expiry) {
                postExpertStatsRequest(month, userType);
            }
        });
    }

    public void handleResponse(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                parseStats(jsonObject);
            } catch (Exception e) {
                // Any exception from parsing is reported as code 110, with the exception message
                // as the text.
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        if (errorCode == 115 && retryCount < 2) {
            retryCount++;
            fetchExpertDailyStats(month, userType);
        } else {
            retryCount = 0;
            listener.onError(error, errorCode);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Any response clears the retry counter before parsing, even one that then parses as an
        // error.
        retryCount = 0;
        handleResponse((JSONObject) response);
    }

    public interface StatsListener {
        void onStatsLoaded(ArrayList dailyStats, ArrayList days, ArrayList timeSlabs, String month, String count);

        void onError(String error, int errorCode);
    }
}
