/*
 * Converts a dashboard response into one MomDashboardModel. It requires "msg" to be "1" and a
 * non-empty "result" object. Scalar fields, the activity list, the previous-month list, flags and
 * invoice data are copied with defaults for missing keys. The outcome is reported through exactly
 * one of `onSuccess`, `onNoData` (an empty or absent "result"), or `onError` (code 1009 for a bad
 * "msg", 20 for a null response).
 */
package app.community.expert;

import eltalia.parenting.network.model.MomDashboardModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MomDashboardParser {

    private final String TAG = "GetMomDashboardInformationParser";

    public void parseDashboard(JSONObject response, MomDashboardParseCallback callback) {

        if (response != null) {

            String msgres = response.optString("msg", "").trim();

            if (msgres.equalsIgnoreCase("1")) {

                JSONObject resultJSONObj = response.optJSONObject("result");

                // A "result" that is missing, not an object, or `{}` yields `onNoData` rather than
                // an error.
                if (resultJSONObj != null && resultJSONObj.length() > 0) {

                    MomDashboardModel dasboardmodel = new MomDashboardModel();
                    dasboardmodel.setTotalEarningHeader(resultJSONObj.optString("totalEarningHeader", ""));
                    dasboardmodel.setCurrentMonth(resultJSONObj.optString("currMonth", ""));
                    // Missing counts default to -1, earnings to 0.0, and the valid-answer count to
                    // 0, while "isNewUser" defaults to 1.
                    dasboardmodel.setTotalEarnings(resultJSONObj.optDouble("totalEarnings", 0.0));
                    dasboardmodel.setMonthlyRetainer(resultJSONObj.optInt("monthly_retainer", -1));
                    dasboardmodel.setNoofQuesWeek(resultJSONObj.optInt("noOfQueWeek", -1));
                    dasboardmodel.setValidAnswerCount(resultJSONObj.optInt("ValidAnswerCount", 0));
                    dasboardmodel.setIsNewUser(resultJSONObj.optInt("isNewUser", 1));

                    // separate instance that encloses the inner activity and month models
                    MomDashboardModel innerModelOwner = new MomDashboardModel();

                    dasboardmodel.setMonthlyBonus(resultJSONObj.optString("monthlyBonus", ""));
                    dasboardmodel.setPerdayAvgQues(resultJSONObj.optInt("perDayAvgQue", -1));
                    dasboardmodel.setPerdayCurravgQues(resultJSONObj.optInt("perDayCurrAvgQue", -1));

                    // The activity list is set whenever the key exists. If the value is not an
                    // array, the loop guard skips it and an empty list is stored.
                    if (resultJSONObj.has("activities")) {

                        ArrayList list = new ArrayList<>();
                        JSONArray activityArry = resultJSONObj.optJSONArray("activities");
                        for (int i = 0; activityArry != null && i < activityArry.length(); i++) {

                            JSONObject activityObj = activityArry.optJSONObject(i);

                            MomDashboardModel.ExpertActivity expActivity = innerModelOwner.new ExpertActivity();
                            expActivity.setactivity_title(activityObj.optString("activity_title", ""));
                            expActivity.setTotal(activityObj.optInt("total", -1));
                            // "earned" defaults to -1 as a double, while the other activity counts
                            // default to -1 as an int.
                            expActivity.setEarned(activityObj.optDouble("earned", -1));
                            expActivity.setToday(activityObj.optInt("today", -1));

                            list.add(expActivity);
                        }

                        dasboardmodel.setExpertActivitiesArr(list);
                    }

                    dasboardmodel.setmonthlyBonusInPercent(resultJSONObj.optInt("monthly_bonus_in_percent", -1));
                    dasboardmodel.setmonthlyBonusInPercentTitle(resultJSONObj.optString("monthly_bonus_in_percent_title", ""));
                    dasboardmodel.setMonthlyTargetQuesTitle(resultJSONObj.optString("monthly_target_ques_title", ""));
                    dasboardmodel.setmonthlyTargetQuesInTimeTitle(resultJSONObj.optString("monthly_target_ques_in_time_title", ""));
                    dasboardmodel.setAwaymonthlyTarget(resultJSONObj.optInt("away_monthly_target", -1));
                    dasboardmodel.setawayTargetInTime(resultJSONObj.optInt("away_target_in_time", -1));

                    // The previous-month list is set whenever the key exists, even if it is empty
                    // or not an array.
                    if (resultJSONObj.has("prevMonth")) {

                        ArrayList prevMonthArr = new ArrayList<>();
                        JSONArray prevMonthArry = resultJSONObj.optJSONArray("prevMonth");
                        if (prevMonthArry != null) {

                            if (prevMonthArry.length() != 0) {

                                for (int i = 0; i < prevMonthArry.length(); i++) {
                                    JSONObject prevMonthObj = null;

                                    MomDashboardModel.PrevMonth prevMonth = innerModelOwner.new PrevMonth();
                                    try {
                                        prevMonthObj = prevMonthArry.getJSONObject(i);

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Entries that are not objects are skipped. For example,
                                        // `[5, {"month":"m1"}]` yields a single PrevMonth "m1".
                                        continue;
                                    }
                                    prevMonth.setMonthYear(prevMonthObj.optString("month", ""));
                                    prevMonthArr.add(prevMonth);
                                }
                            }
                        }
                        dasboardmodel.setPrevMonth(prevMonthArr);
                    }

                    // Both flags stay strings and default to "0".
                    dasboardmodel.setAproveFlag(resultJSONObj.optString("approveFlag", "0"));
                    dasboardmodel.setGSTFlag(resultJSONObj.optString("gstFlag", "0"));

                    // Only an exact "0" or a missing key hides the invoice. "1", "false" and ""
                    // all set invoiceShow to true.
                    if (resultJSONObj.optString("invoiceShow", "0").contentEquals("0")) {
                        dasboardmodel.setInvoiceShow(false);
                    } else {
                        dasboardmodel.setInvoiceShow(true);
                    }
                    dasboardmodel.setInvoiceUrl(resultJSONObj.optString("invoiceLink", ""));
                    dasboardmodel.setMsgText(resultJSONObj.optString("messageTxt", ""));

                    callback.onSuccess(dasboardmodel);
                } else {
                    callback.onNoData();
                }
            } else {
                callback.onError(1009, TAG + " Data Not Found");
            }
        } else {
            callback.onError(20, TAG + " Response is null");
        }
    }


    public interface MomDashboardParseCallback {
        void onSuccess(MomDashboardModel dashboardModel);
        void onNoData();
        void onError(int errorCode, String msg);
    }
}
