/*
 * Asks the server to email a child's vaccination chart to a given address and reports success or
 * failure to a VaccineChartListener. sendChart stores its six arguments and asks for an access
 * token. postChart then turns the gender text into a code and posts the child's details, the
 * address and the message text. The reply reaches parseResponse through onRequestSuccess. Failures
 * reach onRequestErrorCode, which runs sendChart again from the stored fields up to twice on
 * status 115.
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

public class SendVaccineChartHandler implements RequestCallback {
    private final String tag = "VaccinationSendVaccineChartRequestHandler";
    private String url;
    private VaccineChartListener listener;
    private int retryCount;
    private String childName;
    private String childId;
    private String childDob;
    private String emailAddress;
    private String emailText;
    private String gender;

    public SendVaccineChartHandler(VaccineChartListener listener) {
        // The endpoint is read once here and kept for this instance's requests and retries.
        this.url = CommunityUrls.getInstance().getSendVaccinationChartUrl();
        this.retryCount = 0;
        this.listener = listener;
    }

    private void postChart(String childName, String childId, String childDob, String emailAddress, String emailText, String gender) {
        // girl -> "1", boy -> "0", anything else -> "2"
        String childGender = gender.equalsIgnoreCase("girl") ? "1" : (gender.equalsIgnoreCase("boy") ? "0" : "2");
        JSONObject jsPost = new JSONObject();

        try {
            jsPost.put("childname", childName);
            jsPost.put("childid", childId);
            jsPost.put("childdob", childDob);
            jsPost.put("emailaddress", emailAddress);
            jsPost.put("emailtext", emailText);
            jsPost.put("childgender", childGender);
        } catch (JSONException e) {
            e.printStackTrace();
            jsPost = null;
        }

        // A body set to null after a JSONException is not sent, and error 1003 is reported.
        if (jsPost != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, this.url, jsPost, this, ApiHeaders.getSessionHeaders(), null, "VaccinationSendVaccineChartRequestHandler");
        } else {
            this.onRequestErrorCode("VaccinationSendVaccineChartRequestHandler Post Params is null.", 1003);
        }

    }

    /**
     * Stores the gender text as given, not the code, because postChart does the mapping.
     */
    public void sendChart(final String childName, final String childId, final String childDob, final String emailAddress, final String emailText, final String gender) {
        this.childName = childName;
        this.childId = childId;
        this.childDob = childDob;
        this.emailAddress = emailAddress;
        this.emailText = emailText;
        this.gender = gender;
        CommunityHeaderManager.getInstance().requestAccessToken("VaccinationSendVaccineChartRequestHandler", new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errCode, String errMsg) {
                // A token failure is reported as 1010, which does not match the retry check.
                SendVaccineChartHandler.this.onRequestErrorCode("VaccinationSendVaccineChartRequestHandler Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String responseCode, String responseDesc) {
                SendVaccineChartHandler.this.postChart(childName, childId, childDob, emailAddress, emailText, gender);
            }
        });
    }

    /**
     * msg must trim to "1" and result must trim to "success", in any case. msg "1" with result
     * "SUCCESS" gives true. Any other result gives false, which is reported through onResult.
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
            // A null reply becomes error 20, which is passed straight to the listener.
            this.onRequestErrorCode("VaccinationSendVaccineChartRequestHandler >> Response is null", 20);
        }

    }

    @Override
    public void onRequestErrorCode(String errorDetails, int statusCode) {
        // Trace: the first and second 115 raise the counter to 1 and 2 and resend. The third finds
        // 2 < 2 false and reports.
        if (statusCode == 115 && this.retryCount < 2) {
            ++this.retryCount;
            this.sendChart(this.childName, this.childId, this.childDob, this.emailAddress, this.emailText, this.gender);
        } else {
            // The counter resets here and on success.
            this.retryCount = 0;
            this.listener.onError(statusCode, errorDetails);
        }

    }

    @Override
    public void onRequestSuccess(Object response) {
        this.retryCount = 0;
        // The cast assumes a JSONObject; a null reaches parseResponse as error 20.
        this.parseResponse((JSONObject)response);
    }

    public interface VaccineChartListener {
        void onResult(boolean success);

        void onError(int errorCode, String message);
    }
}
