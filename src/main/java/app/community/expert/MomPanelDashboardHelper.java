/*
 * Loads one month's earnings dashboard for the mom panel. loadDashboard stores the context and
 * month, asks CommunityHeaderManager for an access token, and then posts the month through
 * RequestHandler2 with this object as the RequestCallback. Replies reach handleResponse, which
 * builds a DashboardData and reports success, empty or error through DashboardCallback. Token,
 * body and network failures all go through onRequestErrorCode, which re-runs loadDashboard on code
 * 115. Context, month and retry count are instance state shared across these asynchronous steps,
 * so one instance should serve one load at a time.
 */
package app.community.expert;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.resources2.StringIds;
import app.session3.CommunityHeaderManager;
import eltalia.parenting.app.mom_panel_dashboard.DashboardData;

/**
 * Helper for loading mom panel dashboard data from the server.
 * Follows the callback-based pattern where callers receive three outcomes:
 * <ul>
 *   <li>{@link DashboardCallback#onSuccess(DashboardData)} – dashboard data parsed successfully</li>
 *   <li>{@link DashboardCallback#onEmpty()} – server returned an empty result</li>
 *   <li>{@link DashboardCallback#onError(int, String)} – network or server error</li>
 * </ul>
 */
public class MomPanelDashboardHelper implements RequestCallback {
    /**
     * Passed to both the token request and sendJsonRequest, and prefixed to the messages of
     * locally raised errors such as 1003 and 1010.
     */
    private final String tag = "GetMomPanelDashboardInfoRequestHelper";
    /**
     * Set by loadDashboard and read again later. handleResponse uses context for default header
     * strings, so loadDashboard must have run first with a non-null context.
     */
    Context context;
    /**
     * Read by postRequest when the token arrives and reused unchanged by the 115 retry.
     */
    String currMonth;
    /**
     * Counts retries after error code 115. It is set back to 0 whenever a response arrives or an
     * error reaches the callback, so a later failure again gets two retries.
     */
    private int retryCount = 0;
    /**
     * Resolved once when the helper is constructed, so every attempt, retries included, posts to
     * this same address.
     */
    private String url = CommunityUrls.getInstance().getMomDailyStatActivityUrl();
    /**
     * Replaced with a new object on each non-empty response, and that same object is handed to
     * onSuccess.
     */
    private DashboardData dashboardInfo;
    private DashboardCallback callback;

    public interface DashboardCallback {
        void onSuccess(DashboardData dashboardInfo);
        void onEmpty();
        void onError(int errorCode, String message);
    }

    /**
     * Creates a helper instance with a callback.
     *
     * @param callback callback to receive success, empty, or error callbacks
     */
    public MomPanelDashboardHelper(DashboardCallback callback) {
        this.callback = callback;
    }

    /**
     * Builds the body {"currMonth": currMonth} and sends it as a POST, so the reply comes back to
     * this object's onRequestSuccess or onRequestErrorCode. If building the body throws, nothing
     * is sent and code 1003 goes to onRequestErrorCode, which passes it straight to onError
     * because it is not 115.
     */
    private void postRequest() {
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("currMonth", currMonth);
        } catch (JSONException e) {
            e.printStackTrace();
            postParams = null;
        }
        if (postParams != null) {
            // 1 = POST
            RequestHandler2.getInstance().sendJsonRequest(1, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag+" Post Params is null.", 1003);
        }
    }

    /**
     * Fetches the mom panel dashboard data for the given month.
     * Requests an access token first, then sends the POST request.
     *
     * @param context   context used for resource strings
     * @param currMonth month to load
     */
    public void loadDashboard(Context context, String currMonth) {
        this.context = context;
        this.currMonth = currMonth;

        // The token callback runs later, which is why postRequest reads the month from the field.
        // A token failure becomes error 1010, which is not retried.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                postRequest();
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(tag+" Token Not generated", 1010);
            }
        });
    }

    /**
     * Parses dashboard response including invoice status, text fields, and calculation arrays.
     *
     * @param response JSON response from server
     */
    public void handleResponse(JSONObject response) {
        // A null response reaches none of the callback methods. msg is trimmed and compared
        // ignoring case, so " 1 " counts as success. Any other value, including a missing msg,
        // yields onError(1009).
        if (response != null) {
            String msg = response.optString("msg", "").trim();

            if (msg.equalsIgnoreCase("1")) {
                JSONObject result = response.optJSONObject("result");

                // A missing or empty result object is reported through onEmpty rather than as an
                // error.
                if (result != null && result.length() != 0) {

                    dashboardInfo = new DashboardData();
                    dashboardInfo.setCurrentMonth(result.optString("currentMonth", ""));
                    dashboardInfo.setTotalEarnings(result.optString("totalEarnings", ""));
                    dashboardInfo.setTotalEarningHeader(result.optString("totalEarningHeader", ""));
                    dashboardInfo.setTotalEarningText(result.optString("totalEarningText", ""));
                    dashboardInfo.setParameterCalWarningText(result.optString("parameterCalWarningText", ""));

                    // Serves only as the enclosing instance that the DashboardData inner item
                    // classes need in order to be created; it is never passed to the callback.
                    DashboardData dishboardInfoTemp = new DashboardData();
                    // knowMoreDict is first read with getJSONObject. If it is absent, the
                    // JSONException skips all of its text fields and both of its lists, and
                    // parsing carries on with the top-level arrays below. Once that first read
                    // succeeds, the later optJSONObject calls return the same object.
                    try {
                        dashboardInfo.setEligibilityCalHeader(result.getJSONObject("knowMoreDict").optString("eligibilityCalHeader"));
                        dashboardInfo.setEligibleMonthText(result.optJSONObject("knowMoreDict").optString("eligibleMonthText"));
                        dashboardInfo.setAnswerCountText(result.optJSONObject("knowMoreDict").optString("answerCountText"));

                        ArrayList<DashboardData.EligibilityItem> eligibleMonthList = new ArrayList<>();

                        JSONArray eligibleMonthArray = result.optJSONObject("knowMoreDict").optJSONArray("eligibleMonthArray");

                        // The null check sits in the loop condition, so a missing array simply
                        // leaves an empty list; the same pattern repeats for the arrays below.
                        for (int i = 0; eligibleMonthArray != null && i < eligibleMonthArray.length(); i++) {
                            JSONObject eligibleMonthDict = eligibleMonthArray.optJSONObject(i);

                            DashboardData.EligibilityItem eli = dishboardInfoTemp.new EligibilityItem();
                            eli.setMonthName(eligibleMonthDict.optString("monthName", ""));
                            eli.setAnsCount(eligibleMonthDict.optString("ansCount", ""));
                            eligibleMonthList.add(eli);
                        }
                        dashboardInfo.setEligibleMonthList(eligibleMonthList);

                        ArrayList<DashboardData.AverageItem> averageList = new ArrayList<>();
                        JSONArray averageArray = result.getJSONObject("knowMoreDict").optJSONArray("averageArray");

                        for (int i = 0; averageArray != null && i < averageArray.length(); i++) {
                            JSONObject averageDict = averageArray.optJSONObject(i);

                            DashboardData.AverageItem avgItem = dishboardInfoTemp.new AverageItem();
                            avgItem.setAverageText(averageDict.optString("averageText", ""));
                            avgItem.setAverageValue(averageDict.optString("averageValue", ""));
                            averageList.add(avgItem);
                        }
                        dashboardInfo.setAverageList(averageList);
                        dashboardInfo.setEligibilityCalInfo(result.optJSONObject("knowMoreDict").optString("eligibilityCalInfo"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    ArrayList<DashboardData.PaymentParamItem> parameterCalList = new ArrayList<>();
                    JSONArray parameterCalArray = result.optJSONArray("parameterCalArray");

                    for (int i = 0; parameterCalArray != null && i < parameterCalArray.length(); i++) {
                        JSONObject parameterCalDict = parameterCalArray.optJSONObject(i);

                        DashboardData.PaymentParamItem payitem = dishboardInfoTemp.new PaymentParamItem();
                        payitem.setAverageText(parameterCalDict.optString("averageText", ""));
                        payitem.setAverageValue(parameterCalDict.optString("averageValue", ""));
                        parameterCalList.add(payitem);
                    }
                    dashboardInfo.setParameterCalList(parameterCalList);

                    // Java evaluates the fallback argument before optString runs, so
                    // context.getString is called even when the server sends paymentCalHeader.
                    dashboardInfo.setPaymentCalHeader(result.optString("paymentCalHeader", context.getString(StringIds.comm_mom_dashboard_payment_cal)));

                    ArrayList<DashboardData.PaymentCalculationItem> paymentCalInfoList = new ArrayList<>();
                    JSONArray paymentCalInfoArray = result.optJSONArray("paymentCalInfoArray");
                    for (int i = 0; paymentCalInfoArray != null && i < paymentCalInfoArray.length(); i++) {
                        JSONObject paymentCalInfoDict = paymentCalInfoArray.optJSONObject(i);

                        DashboardData.PaymentCalculationItem payItemCal = dishboardInfoTemp.new PaymentCalculationItem();
                        payItemCal.setText(paymentCalInfoDict.optString("paymentCallInfoText", ""));
                        paymentCalInfoList.add(payItemCal);
                    }
                    dashboardInfo.setPaymentCalInfoList(paymentCalInfoList);

                    dashboardInfo.setParameterCalHeader(result.optString("parameterCalHeader", context.getString(StringIds.comm_mom_dashboard_params_for_cal)));

                    // The key is spelled ValidAnswerCount with a capital V, and the value defaults
                    // to the string "0" when absent.
                    dashboardInfo.setValidAnswerCount(result.optString("ValidAnswerCount", "0"));

                    ArrayList<DashboardData.LowerPayItem> lowerPayList = new ArrayList<>();
                    JSONArray lowerPayArray = result.optJSONArray("lowerPayArray");

                    for (int i = 0; lowerPayArray != null && i < lowerPayArray.length(); i++) {
                        JSONObject lowerPayDict = lowerPayArray.optJSONObject(i);

                        DashboardData.LowerPayItem pitem = dishboardInfoTemp.new LowerPayItem();
                        pitem.setLowerPayText(lowerPayDict.optString("lowerPayText", ""));
                        pitem.setAnsCount(lowerPayDict.optString("ansCount", ""));
                        pitem.setEarnedCount(lowerPayDict.optString("earnedCount", ""));
                        lowerPayList.add(pitem);
                    }
                    dashboardInfo.setLowerPayList(lowerPayList);

                    ArrayList<DashboardData.BonusPayItem> bonusPayList = new ArrayList<>();
                    JSONArray bonusPayArray = result.optJSONArray("bonusPayArray");

                    for (int i = 0; bonusPayArray != null && i < bonusPayArray.length(); i++) {
                        JSONObject bonusPayDict = bonusPayArray.optJSONObject(i);

                        DashboardData.BonusPayItem bpitem = dishboardInfoTemp.new BonusPayItem();
                        bpitem.setBonusPayText(bonusPayDict.optString("bonusPayText", ""));
                        bpitem.setAnsCount(bonusPayDict.optString("ansCount", ""));
                        bpitem.setEarnedCount(bonusPayDict.optString("earnedCount", ""));
                        bonusPayList.add(bpitem);
                    }
                    dashboardInfo.setBonusPayList(bonusPayList);

                    dashboardInfo.setBonusPayText(result.optString("bonusPayText", context.getString(StringIds.comm_mom_dashboard_bonus_pay)));

                    ArrayList<DashboardData.BasePayItem> basePayList = new ArrayList<>();
                    JSONArray basePayArray = result.optJSONArray("basePayArray");

                    for (int i = 0; basePayArray != null && i < basePayArray.length(); i++) {
                        JSONObject basePayDict = basePayArray.optJSONObject(i);

                        DashboardData.BasePayItem bapitem = dishboardInfoTemp.new BasePayItem();
                        bapitem.setBasePayText(basePayDict.optString("basePayText", ""));
                        bapitem.setAnsCount(basePayDict.optString("ansCount", ""));
                        bapitem.setEarnedCount(basePayDict.optString("earnedCount", ""));
                        basePayList.add(bapitem);
                    }
                    dashboardInfo.setBasePayList(basePayList);

                    dashboardInfo.setBasePayText(result.optString("basePayText", context.getString(StringIds.comm_mom_dashboard_base_pay)));


                    ArrayList<DashboardData.PreviousMonthItem> prevMonthList = new ArrayList<>();

                    JSONArray prevMonthArray = result.optJSONArray("prevMonthArray");

                    if (prevMonthArray != null) {
                        if (prevMonthArray.length() != 0) {
                            // Unlike the other arrays, elements here are read with getJSONObject.
                            // An element that is not an object is logged and skipped with
                            // continue, while the remaining months are still added. Example:
                            // [{"month":"Jan"}, 5, {"month":"Mar"}] yields two items.
                            for (int i = 0; i < prevMonthArray.length(); i++) {
                                JSONObject prevMonthDict = null;
                                DashboardData.PreviousMonthItem pitem = dishboardInfoTemp.new PreviousMonthItem();
                                try {
                                    prevMonthDict = prevMonthArray.getJSONObject(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    continue;
                                }
                                pitem.setMonth(prevMonthDict.optString("month", ""));
                                prevMonthList.add(pitem);
                            }
                        }
                    }
                    dashboardInfo.setPrevMonthList(prevMonthList);

                    // Each of the three flags below is false only for the exact string "0", which
                    // is also the default when the key is missing. Any other value, such as "1",
                    // "" or "false", sets the flag to true.
                    String invoiceShow = result.optString("invoiceShow", "0");
                    if (invoiceShow.contentEquals("0"))
                        dashboardInfo.setInvoiceShow(false);
                    else
                        dashboardInfo.setInvoiceShow(true);

                    String approveFlag = result.optString("approveFlag", "0");
                    if (approveFlag.contentEquals("0"))
                        dashboardInfo.setApproveFlag(false);
                    else
                        dashboardInfo.setApproveFlag(true);

                    String gstFlag = result.optString("gstFlag", "0");

                    if (gstFlag.contentEquals("0"))
                        dashboardInfo.setGstFlag(false);
                    else
                        dashboardInfo.setGstFlag(true);

                    dashboardInfo.setInvoiceLink(result.optString("invoiceLink", ""));
                    dashboardInfo.setMessageTxt(result.optString("messageTxt", ""));

                    callback.onSuccess(dashboardInfo);

                } else {
                    callback.onEmpty();
                }
            } else {
                callback.onError(1009, "msg is -1");
            }
        }
    }

    @Override
    public void onRequestSuccess(Object result) {
        retryCount = 0;
        handleResponse((JSONObject) result);
    }

    @Override
    public void onRequestErrorCode(String errorResponse, int errorCode) {
        // 115: token rejected, retry up to twice with a new token
        if (errorCode == 115) {
            // retryCount counts retries already made. With values 0 and 1 a new token-and-post
            // cycle starts, so a persistent 115 gives three attempts in total before onError(115,
            // ...) is delivered.
            if (retryCount <2) {
                retryCount++;
                loadDashboard(context, currMonth);
                return;
            }
        }
        retryCount = 0;
        // Every other code, including the locally raised 1003 and 1010, goes straight to the
        // caller with errorResponse as the message.
        callback.onError(errorCode, errorResponse);
    }

}
