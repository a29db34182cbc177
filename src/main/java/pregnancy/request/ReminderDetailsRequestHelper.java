/*
 * Loads the reminders for one test. requestReminders stores the test id, obtains a community
 * access token and then posts the id with RequestHandler2, using this object as the callback. A
 * successful response becomes a list of ReminderModel with display date and time, plus two status
 * flags, all handed to the listener. Error 115 re-runs the whole token-then-post flow up to twice
 * with the stored testId. Any other error, or a third 115, reaches listener.onError.
 */
package pregnancy.request;

import eltalia.parenting.network.model.pregnancy_inspection.ReminderModel;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * This helper class to request for reminder details.
 * </p>
 * <p>
 * Implements the RequestCallback interface to handle requests and responses.
 * </p>
 */
public class ReminderDetailsRequestHelper implements RequestCallback {

    private final String tag;
    private String url;
    /**
     * Kept so a retry can resend the same id without the caller.
     */
    private String testId;
    /**
     * Counts the 115 retries made for the current request. It is reset on success and on a
     * reported error, so each request gets at most three attempts.
     */
    private int retryCount;
    private ReminderDetailsListener helperListener;

    /**
     * Constructs a new ReminderDetailsRequestHelper with the provided ReminderDetailsListener.
     */
    public ReminderDetailsRequestHelper(ReminderDetailsListener listener) {
        tag = "PregnancyInspectionGetReminderDetailsRequestHelper";
        url = CommunityUrls.getInstance().getPregInspectionReminderDetailsUrl();
        retryCount = 0;
        helperListener = listener;
    }

    /**
     * Submits the provided testId to the server for getting the reminder details.
     */
    private void postTestId(String testId) {
        JSONObject params = new JSONObject();
        try {
            params.put("testid", testId);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null params makes the else branch report code 1003. That code is not 115, so it
            // goes straight to the listener.
            params = null;
        }

        if (params != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, url, params, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * Makes a request for getting the reminder details for a specific test ID.
     *
     * @param testId the ID of the test to reminder to get.
     */
    public void requestReminders(final String testId) {
        this.testId = testId;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String deviceId) {
                // Runs only after a token is obtained, so every post, including retries, follows a
                // fresh token request.
                postTestId(testId);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String message) {
                // The token failure's own code and message are replaced by 1010 and the tag text.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }
        });
    }

    @Override
    public void onRequestSuccess(Object responseObj) {
        retryCount = 0;
        // The cast expects a JSONObject; any other response type throws ClassCastException here.
        parseResponse((JSONObject) responseObj);
    }

    /**
     * Parses the response received from server for getting the reminder details.
     *
     * @param response the response received from the server.
     */
    public void parseResponse(JSONObject response) {
        if (response != null) {
            // The list is created before the success check, so a msg other than "1" still delivers
            // an empty list with both statuses at 1.
            ArrayList<ReminderModel> arrReminder = new ArrayList<>();
            boolean isSuccess = response.optString("msg", "").trim().equalsIgnoreCase("1");
            int reminderType = 1;
            int allTestType = 1;
            if (isSuccess) {
                JSONArray result = response.optJSONArray("result");
                if (result != null) {
                    int length = result.length();
                    // Array entries that are not objects give null from optJSONObject and are
                    // skipped.
                    for (int i = 0; i < length; i++) {
                        JSONObject object = result.optJSONObject(i);
                        if (object != null) {
                            ReminderModel model = new ReminderModel();
                            String dateTime = object.optString("date", "");
                            // The formatters use the default locale and time zone. For example, a
                            // value ending in 14:30:00 gives the time "02:30 PM" and a date in "dd
                            // MMM yyyy" form.
                            SimpleDateFormat fullDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat date = new SimpleDateFormat("dd MMM yyyy");
                            SimpleDateFormat time = new SimpleDateFormat("hh:mm a");

                            String strDate = "";
                            String strTime = "";

                            // If parsing fails, for instance on the empty default when "date" is
                            // missing, strDate and strTime stay empty while the raw string is
                            // still stored.
                            try {
                                Date dt = fullDate.parse(dateTime);
                                strDate = date.format(dt);
                                strTime = time.format(dt);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            int type = object.optInt("type", 0);

                            model.setDateAndTime(dateTime);
                            model.setDate(strDate);
                            model.setTime(strTime);
                            model.setType(type);
                            arrReminder.add(model);
                        }
                    }
                }
                // The statuses are read whenever msg is "1", even when there is no result array; a
                // missing key keeps 1.
                allTestType = response.optInt("allTestRemiderStatus", 1);
                reminderType = response.optInt("remiderStatus", 1);
            }
            helperListener.onRemindersLoaded(arrReminder, reminderType, allTestType);
        } else {
            // A null response is reported as code 20 and is not retried.
            onRequestErrorCode(tag + " >> Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Example: the first 115 sets retryCount to 1 and re-requests, and the second sets it to
        // 2. The third fails the retryCount < 2 check, resets the count to 0 and reports 115.
        if (errorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                requestReminders(testId);
                return;
            }
        }
        retryCount = 0;
        helperListener.onError(errorCode, errorMessage);
    }

    /**
     * Interface to listen the callback of reminder details request.
     */
    public interface ReminderDetailsListener {
        void onRemindersLoaded(ArrayList<ReminderModel> arrReminders, int remiderStatus, int allTestRemiderStatus);

        void onError(int errorCode, String errorMessage);
    }

}
