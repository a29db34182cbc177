/*
 * Sends the mark-done status of a vaccine dose to the server, with optional weight, height and
 * head measurements, and reports a yes/no outcome to a ConversionListener. requestConversion
 * stores every argument and asks CommunityHeaderManager for an access token. When the token call
 * succeeds, postRequest builds the JSON body and sends it with this object as the RequestCallback.
 * Replies go through onRequestSuccess into parseResponse. Failures from the token step, from
 * building the body, from a null reply and from the request layer all meet in onRequestErrorCode,
 * where status 115 restarts the whole token-then-post sequence from the stored fields.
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

public class ConvertCentimeterToInchHelper implements RequestCallback {
    /**
     * Gets onResult or onError once a request is finished; the repeats after a 115 do not reach
     * it.
     */
    private ConversionListener listener;
    private final String tag = "convertCentemeterToInch";
    private String sourceKey;
    private String childId;
    private String comment;
    private String imageUrl;
    private String markDate;
    private String stageId;
    private String vaccineId;
    private String dateTime;
    private String url;
    /**
     * Reset when a response or an error reaches the listener. A 115 within the limit is counted
     * and not reported.
     */
    private int retryCount;
    private int doseId;
    private String childDob;
    private String weight;
    private String height;
    private int htut;
    private String head;
    private int headCircUnit;

    public ConvertCentimeterToInchHelper(ConversionListener listener) {
        // The endpoint is looked up once here and used again by every request and retry of this
        // instance.
        this.url = CommunityUrls.getInstance().getSetMarkDoneStatusUrl();
        this.retryCount = 0;
        this.listener = listener;
    }

    /**
     * Runs only after a token has been granted. If a JSONException happens while the body is
     * filled, the object is set to null, nothing is sent and error 1003 is reported.
     */
    private void postRequest(String sourceKey, String childId, int doseId, String comment, String imageUrl, String markDate, String stageId, String vaccineId, String weight, String height, int htut, String head, int headCircUnit, String dateTime, String childDob) {
        JSONObject jsMarkDoneStatus = new JSONObject();

        try {
            jsMarkDoneStatus.put("vaccineid", vaccineId);
            jsMarkDoneStatus.put("childid", childId);
            jsMarkDoneStatus.put("doseid", doseId);
            jsMarkDoneStatus.put("comment", comment);
            jsMarkDoneStatus.put("imageurl", imageUrl);
            // Concatenation always puts a String here, so a null markDate is sent as the text
            // "null" instead of leaving the key out.
            jsMarkDoneStatus.put("markdate", "" + markDate);
            jsMarkDoneStatus.put("stageid", stageId);
            jsMarkDoneStatus.put("childdob", childDob);
            // A measurement equal to "0" leaves its key out, so the server gets no wt rather than
            // a zero. Only that exact text matches: "0.0" or "00" is still sent.
            if (!weight.equalsIgnoreCase("0")) {
                jsMarkDoneStatus.put("wt", weight);
            }

            if (!height.equalsIgnoreCase("0")) {
                jsMarkDoneStatus.put("ht", height);
            }

            if (!head.equalsIgnoreCase("0")) {
                jsMarkDoneStatus.put("hc", head);
            }

            // The two unit codes and dt are always sent, even when the measurements they go with
            // were left out above.
            jsMarkDoneStatus.put("htut", htut);
            jsMarkDoneStatus.put("hcut", headCircUnit);
            jsMarkDoneStatus.put("dt", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
            jsMarkDoneStatus = null;
        }

        if (jsMarkDoneStatus != null) {
            // The session headers go with the request, and this object receives the outcome in
            // onRequestSuccess or onRequestErrorCode.
            RequestHandler2.getInstance().sendJsonRequest(1, this.url, jsMarkDoneStatus, this, ApiHeaders.getSessionHeaders(), null, "convertCentemeterToInch");
        } else {
            this.onRequestErrorCode("convertCentemeterToInch Post Params is null.", 1003);
        }

    }

    /**
     * Each call overwrites the stored arguments. A second call made before the first finishes
     * therefore changes what a 115 retry would send again.
     */
    public void requestConversion(final String sourceKey, final String childId, final int doseId, final String comment, final String imageUrl, final String markDate, final String stageId, final String vaccineId, final String weight, final String height, final int htut, final String head, final int headCircUnit, final String dateTime, final String childDob) {
        this.sourceKey = sourceKey;
        this.childId = childId;
        this.doseId = doseId;
        this.comment = comment;
        this.imageUrl = imageUrl;
        this.markDate = markDate;
        this.stageId = stageId;
        this.vaccineId = vaccineId;
        this.dateTime = dateTime;
        this.childDob = childDob;
        this.weight = weight;
        this.height = height;
        this.htut = htut;
        this.head = head;
        this.headCircUnit = headCircUnit;
        CommunityHeaderManager.getInstance().requestAccessToken("convertCentemeterToInch", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                // A token failure is reported as 1010. Only 115 is retried, so this goes straight
                // to the listener.
                ConvertCentimeterToInchHelper.this.onRequestErrorCode("convertCentemeterToInch Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseCode, String responseDesc) {
                // Uses the final parameters captured by the anonymous class. They match the fields
                // as they were set at the start of this call.
                ConvertCentimeterToInchHelper.this.postRequest(sourceKey, childId, doseId, comment, imageUrl, markDate, stageId, vaccineId, weight, height, htut, head, headCircUnit, dateTime, childDob);
            }
        });
    }

    /**
     * Success needs msg to trim to "1" and result to trim to "success", in any case. For example,
     * msg " 1 " with result "Success" gives true. msg "1" with result "failed" gives false, which
     * still goes to onResult and not to onError.
     */
    public void parseResponse(JSONObject jsResponse) {
        if (jsResponse != null) {
            String message = jsResponse.optString("msg", "");
            boolean responseStatus = message.trim().equalsIgnoreCase("1");
            String result = jsResponse.optString("result", "");
            boolean resultStatus = result.trim().equalsIgnoreCase("success");
            boolean callStatus = false;
            if (responseStatus && resultStatus) {
                callStatus = true;
            }

            this.listener.onResult(callStatus);
        } else {
            // Code 20 is not 115, so the counter resets and the listener gets the error at once.
            this.onRequestErrorCode("convertCentemeterToInch >> Response is null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String errorDetails, int statusCode) {
        // Trace of repeated 115s: the first makes the counter 1 and resends, the second makes it 2
        // and resends, and the third fails the check, resets the counter and reports 115.
        if (statusCode == 115 && this.retryCount < 2) {
            // Counts the attempt and sends the request again with the stored arguments.
            ++this.retryCount;
            this.requestConversion(this.sourceKey, this.childId, this.doseId, this.comment, this.imageUrl, this.markDate, this.stageId, this.vaccineId, this.weight, this.height, this.htut, this.head, this.headCircUnit, this.dateTime, this.childDob);
        } else {
            this.retryCount = 0;
            this.listener.onError(statusCode, errorDetails);
        }

    }

    @Override
    public void onRequestSuccess(Object responseObj) {
        this.retryCount = 0;
        // The cast assumes the request layer hands over a JSONObject. A null gets through the cast
        // and parseResponse reports it as error 20.
        this.parseResponse((JSONObject)responseObj);
    }

    public interface ConversionListener {
        void onResult(boolean callStatus);

        void onError(int errCode, String errMsg);
    }
}
