/*
 * Fetches an expert's daily activity statistics for a month and user type. `fetchStats` stores the
 * arguments, gets an access token, and posts them with session headers. `parseStats` then turns
 * the "result" object into three parallel outputs: one row model per daily entry, one day-only
 * model per entry, and one model per time slab. Error code 115 re-runs `fetchStats` up to twice.
 * Any other error, a parse exception, or a non-"1" "msg" reaches DailyStatsCallback.onError.
 */
package app.community.expert;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.DefaultRetryPolicy;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;
import eltalia.parenting.network.model.CommunityExpertStatsModel;

public class MomDailyStatsRequestHelper implements RequestCallback {

    private final String TAG = "GetMomDailyStatacivityRequestHelper";
    private String url = CommunityUrls.getInstance().getMomDailyStatActivityUrl();
    /**
     * These lists are replaced with new ones at the start of each parse, so earlier results are
     * never appended to.
     */
    private ArrayList statsList, dayList, timeSlabList;
    private String curMonth, userType;
    private int retryCount = 0;

    private DailyStatsCallback callback;

    public MomDailyStatsRequestHelper(DailyStatsCallback callback) {
        this.callback = callback;
    }

    /**
     * The arguments are passed in directly; the stored fields exist only so a retry can repeat the
     * call.
     */
    private void postRequest(String curMonth, String userType) {

        JSONObject postData = null;
        try {
            postData = new JSONObject();
            postData.put("curMonth", curMonth);
            postData.put("userType", userType);
        } catch (JSONException e) {
            postData = null;
            e.printStackTrace();
        }

        if (postData != null) {

            // constructed but not applied to the request
            new DefaultRetryPolicy(7000, 3, 1.0f);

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
            onRequestErrorCode(TAG + " Post Params is null.", 1003);
        }
    }

    /**
     * This uses the throwing getters, so a missing "result", "timeSlab" or "dailyStatsArr", or a
     * non-object entry, throws JSONException, which `handleResponse` turns into code 110.
     */
    private void parseStats(JSONObject response) throws JSONException {

        if (response != null) {
            String msgres = response.optString("msg", "");

            statsList = new ArrayList();
            dayList = new ArrayList();
            timeSlabList = new ArrayList();

            JSONObject resultobj, timeSlabObj, dailyStatsObj;
            ArrayList objList = new ArrayList();

            if (msgres.equalsIgnoreCase("1")) {

                resultobj = response.getJSONObject("result");
                // This local shadows the field; it is the month echoed by the server and is passed
                // to the callback.
                String curMonth = resultobj.optString("currentMonth", "");

                // Each time slab keeps only its "title".
                JSONArray timeSlabArray = resultobj.getJSONArray("timeSlab");
                for (int i = 0; i < timeSlabArray.length(); i++) {
                    timeSlabObj = timeSlabArray.getJSONObject(i);

                    CommunityExpertStatsModel timeSlab = new CommunityExpertStatsModel();
                    timeSlab.setTitle(timeSlabObj.optString("title", ""));
                    timeSlabList.add(timeSlab);
                }

                JSONArray dailyStatsArray = resultobj.getJSONArray("dailyStatsArr");
                for (int i = 0; i < dailyStatsArray.length(); i++) {

                    CommunityExpertStatsModel stats = new CommunityExpertStatsModel();

                    dailyStatsObj = dailyStatsArray.getJSONObject(i);
                    // column keys are taken from the first row only
                    if (i == 0) {
                        Iterator<String> itr = dailyStatsObj.keys();
                        while (itr.hasNext()) {
                            String key = itr.next();
                            objList.add(key);
                        }
                    }
                    // Every row shares one key list, filled from row 0. For example, three rows
                    // whose first object has keys day, a and b all carry that same three-key list.
                    stats.setRowJsonObj(dailyStatsObj);
                    stats.setKeyArray(objList);
                    statsList.add(stats);

                    // `dayList` has exactly one entry per `statsList` row, in the same order,
                    // holding only "day".
                    CommunityExpertStatsModel dayOnlyStats = new CommunityExpertStatsModel();
                    dayOnlyStats.setDay(dailyStatsObj.optString("day", ""));
                    dayList.add(dayOnlyStats);
                }

                // timeCount is the slab count as text; four slabs give "4".
                callback.onStatsLoaded(statsList,dayList,timeSlabList,curMonth,""+timeSlabList.size());

            } else {
                // The value of "success" is the message, given with code 101.
                onRequestErrorCode(response.optString("success", ""), 101);
            }
        }
    }

    public void fetchStats(String curMonth, String userType) {

        this.curMonth = curMonth;
        this.userType = userType;

        // Inside the callback, `curMonth` and `userType` refer to the method parameters, which
        // shadow the fields of the same names.
        CommunityHeaderManager.getInstance().requestAccessToken(TAG, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String oAuthToken, String oAuthSecret) {
                postRequest(curMonth, userType);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String exceptionMsg) {
                onRequestErrorCode(TAG + " Token Not generated", 1010);
            }
        });
    }

    /**
     * Any exception from parsing, including one thrown inside the caller's `onStatsLoaded`, is
     * reported as code 110 with the exception's message.
     */
    public void handleResponse(JSONObject response) {

        if (response != null) {
            try {
                parseStats(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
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
            if (retryCount < 2) {
                retryCount++;
                fetchStats(this.curMonth, this.userType);
                return;
            }
        }

        retryCount = 0;
        // This callback takes the message first and the code second, the reverse of the other
        // helpers' callbacks.
        callback.onError(errorMsg, errorCode);
    }

    public interface DailyStatsCallback {
        void onStatsLoaded(ArrayList statsList, ArrayList dayList, ArrayList timeSlabList,String curMonth,String timeCount);
        void onError(String errorMsg, int errorCode);
    }
}
