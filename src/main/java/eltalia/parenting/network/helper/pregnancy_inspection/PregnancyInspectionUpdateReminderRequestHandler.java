/*
 * Sends a pregnancy test reminder status, for one test or for all tests, as a JSON POST and
 * reports the outcome to a ReminderCallback. updateReminder stores its arguments and runs
 * postRequest on the BackgroundExecutor. postRequest picks the URL by reminder type, builds the
 * body and sends it through RequestManager with an anonymous listener that forwards to this
 * object's onResponse and onError. onError resends with the stored arguments when code 115
 * arrives, and otherwise passes the error on. url, lastReminderType, the stored arguments and
 * retryCount are instance state shared by every call on one handler.
 */
package eltalia.parenting.network.helper.pregnancy_inspection;

import eltalia.commonlibrary.network.utils.RequestHeaderHelper;
import eltalia.commonlibrary.network.utils.UrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

import shared.library.core.callbacks.NetworkResponseListener;
import shared.library.core.executor.BackgroundExecutor;
import app.debug.AppLogger;
import shared.library.core.network.RequestManager;

public class PregnancyInspectionUpdateReminderRequestHandler implements NetworkResponseListener<JSONObject> {
    /**
     * Set by postRequest just before sending, so it holds the URL of the most recent request.
     */
    private String url = "";
    /**
     * Receives each final result and each error that is not retried.
     */
    private ReminderCallback listener;

    public PregnancyInspectionUpdateReminderRequestHandler(ReminderCallback listener) {
        this.listener = listener;
    }

    /**
     * Runs on the executor thread when called from updateReminder; status true is sent as "1" and
     * false as "0". A JSONException while building the body becomes an onError call with code
     * 1003, which is not retried.
     */
    final void postRequest(String testId, boolean status, UpdateReminderType updateReminderType) {

        final UpdateReminderType reminderType = updateReminderType;
        // onResponse reports this type back; the listener of each request sets it again to that
        // request's type before its response is reported.
        lastReminderType = reminderType;
        String reminder = status ? "1" : "0";

        JSONObject postParams = new JSONObject();
        try {

            AppLogger.getInstance().d("PregnancyInspectionUpdateReminderRequestHandler", "  reminderFor  :  " + reminderType);
            // TEST uses the single-test URL; any other type, ALL_TEST included, uses the all-tests
            // URL, and the body carries testid in both cases.
            if (reminderType == UpdateReminderType.TEST) {
                url = UrlConfig.getInstance().getPregnancyTestReminderUrl();
            } else {
                url = UrlConfig.getInstance().getPregnancyAllTestReminderUrl();
            }

            postParams.put("status", reminder);
            postParams.put("testid", testId);

        } catch (JSONException e) {
            e.printStackTrace();
            // Nulling the body sends the failure to onError below instead of sending a partial
            // request.
            postParams = null;

        }
        if (postParams != null) {
            // The anonymous listener, not this object, goes to RequestManager so each response can
            // restore its own request's type first.
            RequestManager.getInstance().sendRequest(1, url, postParams, new NetworkResponseListener<JSONObject>() {
                @Override
                public void onResponse(JSONObject networkData) {
                    lastReminderType = reminderType;
                    PregnancyInspectionUpdateReminderRequestHandler.this.onResponse(networkData);
                }

                @Override
                public void onError(String message, int errorCode) {
                    PregnancyInspectionUpdateReminderRequestHandler.this.onError(message, errorCode);
                }
            }, RequestHeaderHelper.getHeaders(), null, "PregnancyInspectionUpdateReminderRequestHandler");
        } else {
            onError("PregnancyInspectionUpdateReminderRequestHandler Post Params is null.", 1003);
        }
    }

    /**
     * Copies of the latest updateReminder arguments, kept so onError can resend the same request.
     */
    private String testId;
    private boolean status;
    private UpdateReminderType reminderType;

    /**
     * Returns at once; the request is built and sent on the BackgroundExecutor. A second call
     * before a response arrives overwrites the arguments a retry would reuse.
     */
    public void updateReminder(final String testId, final boolean status, final UpdateReminderType updateReminderType) {
        this.testId = testId;
        this.status = status;
        this.reminderType = updateReminderType;
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                postRequest(testId, status, updateReminderType);
            }
        });
    }


    @Override
    public void onResponse(JSONObject networkData) {
        // Success needs msg equal to "1" and result equal to "success", ignoring case and
        // surrounding spaces; for example msg "1" with result "fail" reports false. A null body
        // becomes error code 20, which is not retried.
        if (networkData != null) {
            retryCount = 0;
            String successString = "";
            successString = networkData.optString("msg", "");
            if (successString.trim().equalsIgnoreCase("1") && networkData.optString("result", "").trim().equalsIgnoreCase("success"))
                listener.onResult(true, lastReminderType);
            else
                listener.onResult(false, lastReminderType);
        } else {
            onError("PregnancyInspectionUpdateReminderRequestHandler >> Response is null", 20);
        }
    }

    private UpdateReminderType lastReminderType;

    @Override
    public void onError(String message, int errorCode) {
        // retryCount goes back to zero when a response arrives or an error is finally passed to the listener.
        if (errorCode == 115 && retryCount < 2) {
            // Only code 115 is retried: the count goes 0 to 1 and 1 to 2 on resends, so the
            // listener sees a 115 only after the third failed attempt.
            retryCount++;
            // Goes back through updateReminder, so the resend also runs on the executor with the
            // stored arguments.
            updateReminder(testId, status, reminderType);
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
        public void onResult(boolean boolSuccess, UpdateReminderType updateReminderType);

        public void onError(int errorCode, String message);
    }

    public enum UpdateReminderType {
        TEST, ALL_TEST,
    }
}
