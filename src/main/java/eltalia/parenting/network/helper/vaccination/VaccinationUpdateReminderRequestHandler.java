/*
 * Sends a vaccination reminder status, either for one dose or for a vaccine's dose, as a JSON POST
 * and reports the outcome to a ReminderCallback. updateReminder stores its arguments and runs
 * postRequest on the BackgroundExecutor. postRequest chooses the body fields and URL by reminder
 * type and sends through RequestHandler2 with an anonymous callback that forwards to this object's
 * onRequestSuccess and onRequestErrorCode. Error code 115 triggers a resend with the stored
 * arguments; every other error goes straight to the listener. url, lastReminderType, the stored
 * arguments and retryCount are instance state shared by every call on one handler.
 */
package eltalia.parenting.network.helper.vaccination;

import app.config4.ApiHeaders;
import app.config4.CommunityUrls;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;

public class VaccinationUpdateReminderRequestHandler implements RequestCallback {
    /**
     * Receives each final result and each error that is not retried.
     */
    private ReminderCallback listener;
    private final String logTag = "VaccinationMarkDoneStatusRequestHelper";

    public VaccinationUpdateReminderRequestHandler(ReminderCallback listener) {
        this.listener = listener;
    }

    /**
     * Set by postRequest just before sending, so it holds the URL of the most recent request.
     */
    private String url = "";

    /**
     * Runs on the executor thread when called from updateReminder. A JSONException while building
     * the body becomes error code 1003, which is not retried.
     */
    final void postRequest(String childId, String vaccineId, String doseId, boolean done, UpdateReminderType updateReminderType) {

        final UpdateReminderType reminderType = updateReminderType;
        // onResponse reports this type back; the callback of each request sets it again to that
        // request's type before its response is reported.
        lastReminderType = reminderType;
        // done true is sent as status "0" and false as "1".
        String reminder = done ? "0" : "1";

        JSONObject postParams = new JSONObject();
        try {
            postParams.put("childid", childId);

            AppLogger.getInstance().d(logTag, "  reminderFor  :  " + reminderType);
            // FOR_DOSE sends childid, doseid and status to the by-dose URL; any other type also
            // adds vaccineid and uses the by-vaccine URL.
            if (reminderType == UpdateReminderType.FOR_DOSE) {
                postParams.put("doseid", doseId);
                url = CommunityUrls.getInstance().getUpdateReminderStatusByDoseUrl();
            } else {
                postParams.put("vaccineid", vaccineId);
                postParams.put("doseid", doseId);
                url = CommunityUrls.getInstance().getUpdateReminderStatusByVaccineUrl();
            }

            postParams.put("status", reminder);

        } catch (JSONException e) {
            e.printStackTrace();
            // Nulling the body sends the failure to onRequestErrorCode below instead of sending a
            // partial request.
            postParams = null;

        }
        if (postParams != null) {
            // The anonymous callback, not this object, goes to RequestHandler2 so each success can
            // restore its own request's type first.
            RequestHandler2.getInstance().sendJsonRequest(1, url, postParams, new RequestCallback() {
                @Override
                public void onRequestSuccess(Object response) {
                    lastReminderType = reminderType;
                    VaccinationUpdateReminderRequestHandler.this.onRequestSuccess(response);
                }

                @Override
                public void onRequestErrorCode(String message, int errorCode) {
                    VaccinationUpdateReminderRequestHandler.this.onRequestErrorCode(message, errorCode);
                }
            }, ApiHeaders.getSessionHeaders(), null, logTag);
        } else {
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
        }
    }

    /**
     * Copies of the latest updateReminder arguments, kept so onRequestErrorCode can resend the
     * same request.
     */
    private String childId, vaccineId, doseId;
    private boolean done;
    private UpdateReminderType reminderType;

    /**
     * Returns at once; the request is built and sent on the BackgroundExecutor. A second call
     * before a response arrives overwrites the arguments a retry would reuse.
     */
    public void updateReminder(final String childId, final String vaccineId, final String doseId, final boolean done, final UpdateReminderType updateReminderType) {
        this.childId = childId;
        this.vaccineId = vaccineId;
        this.doseId = doseId;
        this.done = done;
        this.reminderType = updateReminderType;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                postRequest(childId, vaccineId, doseId, done, updateReminderType);
            }
        });
    }


    @Override
    public void onRequestSuccess(Object response) {
        // The count is cleared before the null check, so a null response that turns into error 20
        // also starts from zero.
        retryCount = 0;
        // A response of any other type throws ClassCastException here, before the listener is
        // called.
        JSONObject networkData = (JSONObject) response;
        if (networkData != null) {
            String successString = "";
            successString = networkData.optString("msg", "");
            // Success needs msg equal to "1" and result equal to "success", ignoring case and
            // surrounding spaces; for example msg "0" with result "success" reports false.
            if (successString.trim().equalsIgnoreCase("1") && networkData.optString("result", "").trim().equalsIgnoreCase("success"))
                listener.onResult(true, lastReminderType);
            else
                listener.onResult(false, lastReminderType);
        } else {
            onRequestErrorCode(logTag + " >> Response is null", 20);
        }
    }

    private UpdateReminderType lastReminderType;

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // retryCount goes back to zero when a response arrives or an error is finally passed to the listener.
        if (errorCode == 115 && retryCount < 2) {
            // Only code 115 is retried: the count goes 0 to 1 and 1 to 2 on resends, so the
            // listener sees a 115 only after the third failed attempt.
            retryCount++;
            // Goes back through updateReminder, so the resend also runs on the executor with the
            // stored arguments.
            updateReminder(childId, vaccineId, doseId, done, reminderType);
        } else {
            retryCount = 0;
            listener.onError(errorCode, message);
        }
    }

    private int retryCount = 0;


    /**
     * onResult carries the reminder type of the request whose response was read.
     */
    public interface ReminderCallback {
        void onResult(boolean boolSuccess, UpdateReminderType updateReminderType);

        void onError(int errorCode, String message);
    }

    public enum UpdateReminderType {
        FOR_DOSE, FOR_VACCINE,
    }
}
