/*
 * Submits one growth measurement for a child. It obtains a community access token, then posts the
 * weight, the height and head circumference with their units, the measure date, the dob and a note
 * as JSON. The server's result is reported through a GrowthDetailCallback. The arguments are kept
 * in fields so that a 115 error can post them again. A token failure is reported as 1010 and a
 * failed body as 1003, while a server-side rejection goes straight to onError with code 232.
 */
package app.vaccination;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import network.RequestHandler;
import app.session3.CommunityHeaderManager;

public class GrowthDetailHelper implements RequestCallback {
    private final String logTag = "VaccinationAddGrowthDetailHelper";
    private String requestUrl = CommunityUrls.getInstance().getAddGrowthDetailsUrl();
    private int retryCount = 0;
    /**
     * These are the latest submitGrowthDetails arguments, used by the retry path. A new submission
     * overwrites them.
     */
    private String childId, stageId, pageId, weight, height, heightUnit, headCircumference, headCircumferenceUnit, measureDate, dob, note;

    private GrowthDetailCallback callback;

    public GrowthDetailHelper(GrowthDetailCallback callback) {
        this.callback = callback;
    }

    /* ===================== REQUEST ===================== */

    public void submitGrowthDetails(String childId, String stageId, String pageId, String weight, String height, String heightUnit, String headCircumference, String headCircumferenceUnit, String measureDate, String dob, String note) {
        this.childId = childId;
        this.stageId = stageId;
        this.pageId = pageId;
        this.weight = weight;
        this.height = height;
        this.heightUnit = heightUnit;
        this.headCircumference = headCircumference;
        this.headCircumferenceUnit = headCircumferenceUnit;
        this.measureDate = measureDate;
        this.dob = dob;
        this.note = note;

        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String method, String token) {
                // Passes this call's parameters, so the body matches the submission that asked for
                // the token even if another submission overwrites the fields in the meantime.
                postGrowthDetails(childId, stageId, pageId, weight, height, heightUnit, headCircumference, headCircumferenceUnit, measureDate, dob, note);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int requestID, String errorCode) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }
        });
    }

    private void postGrowthDetails(String childId, String stageId, String pageId, String weight, String height, String heightUnit, String headCircumference, String headCircumferenceUnit, String measureDate, String dob, String note) {
        JSONObject body = new JSONObject();
        try {
            // The keys map as follows: chid is the child id, stid the stage id, wt the weight, ht
            // and htut the height and its unit, hc and hcut the head circumference and its unit,
            // and dt the measure date.
            body.put("chid", childId);
            body.put("stid", stageId);
            body.put("wt", weight);
            body.put("ht", height);
            body.put("htut", heightUnit);
            body.put("hc", headCircumference);
            body.put("hcut", headCircumferenceUnit);
            body.put("dt", measureDate);
            body.put("dob", dob);
            body.put("note", note);
        } catch (JSONException e) {
            e.printStackTrace();
            body = null;
        }
        if (body != null)
            RequestHandler.getInstance().sendJsonRequest(1, requestUrl, body, this, ApiHeaders.getDefaultHeaders(), null, logTag);
        else
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
    }

    /* ===================== RESPONSE ===================== */

    @Override
    public void onRequestSuccess(Object result) {
        // The count is cleared on any delivered response, before parsing, so even a 232 outcome
        // lets a later 115 retry twice again.
        retryCount = 0;
        handleResponse((JSONObject) result);
    }

    /**
     * Only a "success" result (any case) reaches onSuccess, with "msg". Any other result string
     * goes to onError as code 232. If "result" or "msg" is missing, the catch prints the
     * exception and reports it to onError as code 232.
     */
    public void handleResponse(JSONObject response) {
        if (response != null) {
            try {
                String result = response.getString("result");
                if (result.equalsIgnoreCase("success")) {
                    String message = response.getString("msg");
                    callback.onSuccess(message);
                } else {
                    // A non-success result bypasses onRequestErrorCode, so it is never retried.
                    callback.onError(232, result);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Code 232 is not 115, so a malformed response is reported once, with no retry.
                onRequestErrorCode(logTag + " " + e.getMessage(), 232);
            }
        } else {
            onRequestErrorCode("Response is null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int requestErrorCode) {
        // error 115: retry the request up to two times
        if (requestErrorCode == 115) {
            if (retryCount < 2) {
                retryCount++;
                // The retry posts the stored fields directly, without the token request the first
                // submit makes. With three 115 errors in a row, the count goes 0 to 1, then 1 to
                // 2, and the third error reports 115 and resets the count to 0.
                postGrowthDetails(childId, stageId, pageId, weight, height, heightUnit, headCircumference, headCircumferenceUnit, measureDate, dob, note);
                return;
            }
        }
        retryCount = 0;
        callback.onError(requestErrorCode, error);
    }

    /* ===================== CALLBACK ===================== */

    public interface GrowthDetailCallback {
        void onSuccess(String message);

        void onError(int code, String error);
    }
}
