/*
 * Saves a reminder for a child's vaccine dose on the server and reports to a SetReminderListener
 * whether it was accepted. requestSetReminder stores its eleven arguments and asks for an access
 * token. postRequest then posts the stage, child, dose and vaccine ids together with the type,
 * status, date, date of birth, name and due date. The reply goes from onRequestSuccess into
 * parseResponse. Failures go through onRequestErrorCode, which runs requestSetReminder again from
 * the stored fields up to twice on status 115.
 */
package app.vaccination;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class SetReminderHelper implements RequestCallback {
    private final String tag = "VaccinationSetReminderRequestHelper";
    private String url;
    private SetReminderListener listener;
    private int retryCount;
    private String sourceKey;
    private String stageId;
    private String childId;
    private String doseId;
    private String vaccineId;
    private String type;
    private String status;
    private String date;
    private String childDob;
    private String childName;
    private String dueOn;

    public SetReminderHelper(SetReminderListener listener) {
        // Resolved once per instance and reused for retries.
        this.url = CommunityUrls.getInstance().getSetReminderUrl();
        this.retryCount = 0;
        this.listener = listener;
    }

    /**
     * Every value is put in as the string it was given. If a JSONException happens, the request is
     * skipped and error 1003 is reported.
     */
    private void postRequest(String sourceKey, String stageId, String childId, String doseId, String vaccineId, String type, String status, String date, String childDob, String childName, String dueOn) {
        JSONObject jsPost = new JSONObject();

        try {
            jsPost.put("stageid", stageId);
            jsPost.put("childid", childId);
            jsPost.put("doseid", doseId);
            jsPost.put("vaccineid", vaccineId);
            jsPost.put("type", type);
            jsPost.put("status", status);
            jsPost.put("date", date);
            jsPost.put("childdob", childDob);
            jsPost.put("childname", childName);
            jsPost.put("dueon", dueOn);
        } catch (JSONException e) {
            e.printStackTrace();
            jsPost = null;
        }

        if (jsPost != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, this.url, jsPost, this, ApiHeaders.getSessionHeaders(), null, "VaccinationSetReminderRequestHelper");
        } else {
            this.onRequestErrorCode("VaccinationSetReminderRequestHelper Post Params is null.", 1003);
        }

    }

    /**
     * Each call replaces the stored arguments, so a retry sends the values of the latest call.
     */
    public void requestSetReminder(final String sourceKey, final String stageId, final String childId, final String doseId, final String vaccineId, final String type, final String status, final String date, final String childDob, final String childName, final String dueOn) {
        this.sourceKey = sourceKey;
        this.stageId = stageId;
        this.childId = childId;
        this.doseId = doseId;
        this.vaccineId = vaccineId;
        this.type = type;
        this.status = status;
        this.date = date;
        this.childDob = childDob;
        this.childName = childName;
        this.dueOn = dueOn;
        CommunityHeaderManager.getInstance().requestAccessToken("VaccinationSetReminderRequestHelper", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                // A token failure is reported as 1010 and never retried.
                SetReminderHelper.this.onRequestErrorCode("VaccinationSetReminderRequestHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseCode, String responseDesc) {
                SetReminderHelper.this.postRequest(sourceKey, stageId, childId, doseId, vaccineId, type, status, date, childDob, childName, dueOn);
            }
        });
    }

    /**
     * Success is read from the "markdone" key, not from "result". msg "1" with markdone "Success"
     * gives true. A missing markdone is read as "" and gives false, which is reported through
     * onResult.
     */
    public void parseResponse(JSONObject jsResponse) {
        if (jsResponse != null) {
            String message = jsResponse.optString("msg", "");
            boolean responseStatus = message.trim().equalsIgnoreCase("1");
            String result = jsResponse.optString("markdone", "");
            boolean resultStatus = result.trim().equalsIgnoreCase("success");
            boolean callStatus = false;
            if (responseStatus && resultStatus) {
                callStatus = true;
            }

            this.listener.onResult(callStatus);
        } else {
            // A null reply becomes error 20, which goes straight to the listener.
            this.onRequestErrorCode("VaccinationSetReminderRequestHelper >> Response is null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String errorDetails, int statusCode) {
        // Limit of 2: a request that keeps getting 115 runs three times before the listener sees
        // 115.
        if (statusCode == 115 && this.retryCount < 2) {
            ++this.retryCount;
            this.requestSetReminder(this.sourceKey, this.stageId, this.childId, this.doseId, this.vaccineId, this.type, this.status, this.date, this.childDob, this.childName, this.dueOn);
        } else {
            this.retryCount = 0;
            this.listener.onError(statusCode, errorDetails);
        }

    }

    @Override
    public void onRequestSuccess(Object responseObj) {
        this.retryCount = 0;
        // The cast assumes a JSONObject; a null becomes error 20 in parseResponse.
        this.parseResponse((JSONObject)responseObj);
    }

    public interface SetReminderListener {
        void onResult(boolean success);

        void onError(int errorCode, String message);
    }
}
