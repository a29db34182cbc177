/*
 * Fetches the reminders saved for one vaccine dose of a child and reports them to a
 * ReminderListener, together with two status codes. requestDetails stores its arguments and gets
 * an access token, and then postRequest posts the child, dose, stage and vaccine ids.
 * parseResponse turns each entry of the "result" array into a VaccinationReminderModel that holds
 * the raw server date plus a display date and time. Errors reach onRequestErrorCode, which runs
 * the token-and-post sequence again up to twice on status 115 and otherwise passes the error on.
 */
package app.vaccination;

import eltalia.parenting.network.model.vaccination.VaccinationReminderModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class ReminderDetailsHelper implements RequestCallback {
    private final String tag = "VaccinationGetReminderDetailsRequestHelper";
    private String url;
    private String childId;
    private String doseId;
    private String stageId;
    private String vaccineId;
    private String dueDate;
    private ReminderListener listener;
    private int retryCount;

    public ReminderDetailsHelper(ReminderListener listener) {
        // Resolved once in the constructor and shared by the first request and any retries.
        this.url = CommunityUrls.getInstance().getReminderDetailsUrl();
        this.retryCount = 0;
        this.listener = listener;
    }

    /**
     * If a JSONException happens while the body is filled, the request is not sent and error 1003
     * is reported instead.
     */
    private void postRequest(String childId, String doseId, String stageId, String vaccineId, String dueDate) {
        JSONObject jsPost = new JSONObject();

        try {
            jsPost.put("childid", childId);
            jsPost.put("doseid", doseId);
            jsPost.put("stageid", stageId);
            jsPost.put("vaccineid", vaccineId);
        } catch (JSONException e) {
            e.printStackTrace();
            jsPost = null;
        }

        if (jsPost != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, this.url, jsPost, this, ApiHeaders.getSessionHeaders(), null, "VaccinationGetReminderDetailsRequestHelper");
        } else {
            this.onRequestErrorCode("VaccinationGetReminderDetailsRequestHelper Post Params is null.", 1003);
        }

    }

    /**
     * Stores the arguments before the token call, because onRequestErrorCode reads them back for a
     * retry. Each new call replaces them.
     */
    public void requestDetails(final String childId, final String doseId, final String stageId, final String vaccineId, final String dueDate) {
        this.childId = childId;
        this.doseId = doseId;
        this.stageId = stageId;
        this.vaccineId = vaccineId;
        this.dueDate = dueDate;
        CommunityHeaderManager.getInstance().requestAccessToken("VaccinationGetReminderDetailsRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                // A token failure is reported as 1010, which is not retried.
                ReminderDetailsHelper.this.onRequestErrorCode("VaccinationGetReminderDetailsRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseCode, String responseDesc) {
                ReminderDetailsHelper.this.postRequest(childId, doseId, stageId, vaccineId, dueDate);
            }
        });
    }

    public void parseResponse(JSONObject jsResponse) {
        if (jsResponse != null) {
            // The raw list holds only VaccinationReminderModel objects. It is empty when the reply
            // failed or carried no array.
            ArrayList list = new ArrayList();
            String msg = jsResponse.optString("msg", "");
            boolean responseStatus = msg.trim().equalsIgnoreCase("1");
            // Both codes default to 1 and are read from the reply only when msg is "1". A failed
            // reply therefore reports an empty list with 1 and 1.
            int status = 1;
            int callStatus = 1;
            if (responseStatus) {
                JSONArray jsArr = jsResponse.optJSONArray("result");
                if (jsArr != null) {
                    int size = jsArr.length();

                    for(int i = 0; i < size; ++i) {
                        // Entries that are not objects are skipped, so the list can be shorter
                        // than the array.
                        JSONObject jsReminderObj = jsArr.optJSONObject(i);
                        if (jsReminderObj != null) {
                            VaccinationReminderModel model = new VaccinationReminderModel();
                            String dateandtime = jsReminderObj.optString("date", "");
                            // The server sends "yyyy-MM-dd HH:mm:ss". A time of 14:30:00 is shown
                            // as "02:30 PM". Month names and the AM/PM marker are English, as the
                            // reminder screen reads them back before a save.
                            SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat requiredDateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                            SimpleDateFormat requiredTimeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
                            String date = "";
                            String time = "";

                            try {
                                // A date that does not match the pattern, an empty one included,
                                // leaves date and time as empty strings. The raw text is still
                                // stored, so the reminder is kept and not dropped.
                                Date date1 = serverDateFormat.parse(dateandtime);
                                date = requiredDateFormat.format(date1);
                                time = requiredTimeFormat.format(date1);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            model.setDateAndTime(dateandtime);
                            model.setDate(date);
                            model.setTime(time);
                            // A missing type becomes 0.
                            model.setType(jsReminderObj.optInt("type", 0));
                            list.add(model);
                        }
                    }
                }

                // "status" goes into the second listener argument and "vaccinestatus" into the
                // third, vaccineStatus.
                status = jsResponse.optInt("status", 1);
                callStatus = jsResponse.optInt("vaccinestatus", 1);
            }

            this.listener.onRemindersLoaded(list, status, callStatus);
        } else {
            // Code 20 is not retried; the counter resets and the listener gets the error.
            this.onRequestErrorCode("VaccinationGetReminderDetailsRequestHelper >> Response is null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String errorDetails, int statusCode) {
        // With a limit of 2, a request that keeps getting 115 runs three times before 115 is
        // reported.
        if (statusCode == 115 && this.retryCount < 2) {
            ++this.retryCount;
            this.requestDetails(this.childId, this.doseId, this.stageId, this.vaccineId, this.dueDate);
        } else {
            this.retryCount = 0;
            this.listener.onError(statusCode, errorDetails);
        }

    }

    @Override
    public void onRequestSuccess(Object responseObj) {
        this.retryCount = 0;
        // The cast assumes a JSONObject. A null becomes error 20 in parseResponse.
        this.parseResponse((JSONObject)responseObj);
    }

    public interface ReminderListener {
        void onRemindersLoaded(ArrayList reminders, int status, int vaccineStatus);

        void onError(int errorCode, String message);
    }
}
