/*
 * Turns the expert dashboard JSON response into one ExpertDashboardModel and reports through a
 * ParseListener. It calls onSuccess with the model, onEmpty when the result is missing or empty,
 * or onError for a null response or a msg other than "1". Scalar fields are read with opt calls
 * and fixed defaults, mostly "" for text, -1 for counts and 0.0 for amounts, so an absent key does
 * not throw. The week, activity and previous-month arrays become lists of inner-class objects.
 * These are created through the throwaway tempModel, because the inner classes need an enclosing
 * instance.
 */
package app.community.expert;

import eltalia.parenting.network.model.ExpertDashboardModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExpertDashboardParser {

    private final String tag = "GetExpertDashboardInformationParser";

    public ExpertDashboardParser() {
    }

    public void parse(JSONObject jsonObject, ParseListener listener) {
        if (jsonObject != null) {
            // msg is trimmed and compared ignoring case, so " 1 " also counts as success.
            String msg = jsonObject.optString("msg", "").trim();
            if (msg.equalsIgnoreCase("1")) {
                JSONObject result = jsonObject.optJSONObject("result");
                if (result != null && result.length() > 0) {
                    ExpertDashboardModel model = new ExpertDashboardModel();
                    model.setTotalEarningHeader(result.optString("totalEarningHeader", ""));
                    model.setCurrentMonth(result.optString("currMonth", ""));
                    double totalEarnings = result
                            .optDouble("totalEarnings", 0.0);
                    model.setTotalEarnings(totalEarnings);
                    // A count of -1 here and below means the key was absent from the result.
                    model.setMonthlyRetainer(result.optInt("monthly_retainer", -1));
                    model.setNoofQuesWeek(result.optInt("noOfQueWeek", -1));
                    model.setValidAnswerCount(result.optInt("validAnswerCount", 0));
                    // isNewUser defaults to 1 when absent, unlike the other counts.
                    model.setIsNewUser(result.optInt("isNewUser", 1));
                    model.setBonusMessage(result.optString("bonusMessage", ""));
                    ExpertDashboardModel tempModel = new ExpertDashboardModel();

                    // The week list is set on the model only when weekArr holds a non-empty array;
                    // otherwise setWeekArr is never called.
                    if (result.has("weekArr")) {
                        ArrayList<ExpertDashboardModel.WeekArr> weekArray = new ArrayList<>();
                        ExpertDashboardModel.WeekArr emp1 = null;
                        JSONArray ja = null;
                        JSONObject jsonObject1 = null;

                        ja = result.optJSONArray("weekArr");
                        if (ja != null && ja.length() != 0) {
                            for (int i = 0; i < ja.length(); i++) {
                                emp1 = tempModel.new WeekArr();
                                jsonObject1 = ja.optJSONObject(i);
                                emp1.setWeekno(jsonObject1
                                        .optInt("weekno", -1));
                                emp1.setFrom(jsonObject1.optString("from", ""));
                                emp1.setTo(jsonObject1.optString("to", ""));
                                // weekAnsCount is stored as a string, with "0" as its default.
                                emp1.setWeekAnsCount(jsonObject1.optString("weekAnsCount", "0"));
                                emp1.setWeekRating(jsonObject1
                                        .optInt("week_rating", -1));
                                weekArray.add(emp1);
                            }
                            model.setWeekArr(weekArray);
                        }

                    }
                    model.setMonthlyBonus(result.optString("monthlyBonus", ""));
                    model.setPerdayAvgQues(result.optInt("perDayAvgQue", -1));
                    model.setPerdayCurravgQues(result.optInt("perDayCurrAvgQue", -1));

                    // The activity list is set whenever the key is present, even if it holds no
                    // entries.
                    if (result.has("activities")) {
                        ArrayList<ExpertDashboardModel.ExpertActivity> expertActivityArray = new ArrayList<>();
                        JSONArray ja = result.optJSONArray("activities");
                        for (int i = 0; i < ja.length(); i++) {
                            JSONObject jsonObjectTemp = null;
                            jsonObjectTemp = ja.optJSONObject(i);

                            ExpertDashboardModel.ExpertActivity expertActivity = tempModel.new ExpertActivity();
                            expertActivity.setActivity_label(jsonObjectTemp.optString(
                                    "activityLabel", ""));

                            // Only the first two entries of activityArray are used. Entry 0 fills
                            // the title, total, earned and today fields, and entry 1 fills their
                            // "2" counterparts. An entry with an empty activity_title is skipped,
                            // and entries after index 1 are ignored. Example: three entries titled
                            // A, empty and C give title A and no second title.
                            if (jsonObjectTemp.has("activityArray")) {
                                JSONArray ja1 = jsonObjectTemp.optJSONArray("activityArray");
                                for (int i1 = 0; i1 < ja1.length(); i1++) {
                                    JSONObject jsonObjectTem = null;
                                    jsonObjectTem = ja1.optJSONObject(i1);

                                    if (i1 == 0) {
                                        if (!jsonObjectTem.optString("activity_title", "").equalsIgnoreCase("")) {
                                            expertActivity.setActivity_title(jsonObjectTem.optString("activity_title", ""));
                                            expertActivity.setTotal(jsonObjectTem.optInt("total", -1));
                                            expertActivity.setEarned(jsonObjectTem.optDouble("earned", 0.0));
                                            expertActivity.setToday(jsonObjectTem.optInt("today", -1));
                                        }
                                    }
                                    if (i1 == 1) {
                                        if (!jsonObjectTem.optString("activity_title", "").equalsIgnoreCase("")) {
                                            expertActivity.setActivity_title2(jsonObjectTem.optString("activity_title", ""));
                                            expertActivity.setTotal2(jsonObjectTem.optInt("total", -1));
                                            expertActivity.setEarned2(jsonObjectTem.optDouble("earned", 0.0));
                                            expertActivity.setToday2(jsonObjectTem.optInt("today", -1));
                                        }
                                    }
                                }
                            }
                            expertActivityArray.add(expertActivity);
                        }
                        model.setExpertActivitiesArr(expertActivityArray);
                    }

                    model.setmonthlyBonusInPercent(result
                            .optInt("monthly_bonus_in_percent", -1));
                    model.setmonthlyBonusInPercentTitle(result
                            .optString("monthly_bonus_in_percent_title", ""));
                    model.setMonthlyTargetQuesTitle(result
                            .optString("monthly_target_ques_title", ""));
                    model.setmonthlyTargetQuesInTimeTitle(result
                            .optString("monthly_target_ques_in_time_title",
                                    ""));
                    model.setAwaymonthlyTarget(result.optInt(
                            "away_monthly_target", -1));
                    model.setawayTargetInTime(result.optInt(
                            "away_target_in_time", -1));

                    // Each prevMonth entry yields one PrevMonth holding its month text. The list
                    // is set whenever the key exists, and it is empty if the array is absent or
                    // empty.
                    if (result.has("prevMonth")) {
                        ArrayList<ExpertDashboardModel.PrevMonth> prevMonthArray = new ArrayList<>();
                        ExpertDashboardModel.PrevMonth emp1 = null;
                        JSONObject jsonObject1 = null;
                        JSONArray ja = result.optJSONArray("prevMonth");
                        if (ja != null && ja.length() != 0) {
                            for (int i = 0; i < ja.length(); i++) {
                                emp1 = tempModel.new PrevMonth();
                                try {
                                    jsonObject1 = ja.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    jsonObject1 = null;
                                }
                                emp1.setMonthYear(jsonObject1.optString("month",
                                        ""));
                                prevMonthArray.add(emp1);
                            }
                        }
                        model.setPrevMonth(prevMonthArray);
                    }

                    // The approval and GST flags stay strings, each defaulting to "0".
                    model.setAproveFlag(result.optString("approveFlag", "0"));
                    model.setGSTFlag(result.optString("gstFlag", "0"));

                    // invoiceShow is true for any value other than the exact string "0", and false
                    // when the key is absent.
                    if (result.optString("invoiceShow", "0").contentEquals("0")) {
                        model.setInvoiceShow(false);
                    } else {
                        model.setInvoiceShow(true);
                    }

                    model.setInvoiceUrl(result.optString("invoiceLink", ""));
                    model.setMsgText(result.optString("messageTxt", ""));
                    listener.onSuccess(model);
                } else {
                    // A msg of "1" with a missing or empty result object counts as empty rather
                    // than as an error.
                    listener.onEmpty();
                }
            } else {
                // A msg other than "1" gives code 1009, and a null response gives code 20.
                listener.onError(1009, tag + " Data Not Found");
            }
        } else {
            listener.onError(20, tag + " Response is null");
        }

    }

    public interface ParseListener {
        void onEmpty();

        void onSuccess(ExpertDashboardModel model);

        void onError(int errorCode, String message);
    }
}
