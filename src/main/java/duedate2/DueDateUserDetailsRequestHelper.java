/*
 * Fetches the current user's stored due-date values. Once a community access token is obtained, an
 * empty JSON body is posted, and the reply's "result" object is read into a DueObjectModel for the
 * listener. The reply goes from onRequestSuccess to handleResponse to parseResponse. Every failure
 * goes through onRequestErrorCode, which repeats the request for code 115 or reports onError.
 */
package duedate2;

import com.android.volley.DefaultRetryPolicy;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

import eltalia.parenting.network.model.dueDate.DueObjectModel;

import org.json.JSONException;
import org.json.JSONObject;

public class DueDateUserDetailsRequestHelper implements RequestCallback {

    private final String tag = "GetDueDateUserDetailsRequestHelper";
    private DueDateUserDetailsListener listener;
    private String url = CommunityUrls.getInstance().getDueDateUserDetailsUrl();
    private int retryCount = 0;

    /**
     * Rebuilt on each reply whose "msg" is "1".
     */
    private DueObjectModel dueObject;

    public interface DueDateUserDetailsListener {
        void onSuccess(DueObjectModel dueObject);
        void onError(String errorMsg, int errorCode);
    }

    public DueDateUserDetailsRequestHelper(DueDateUserDetailsListener listener) {
        this.listener = listener;
    }

    /**
     * The body is always empty; the request carries only the session headers and the URL.
     */
    private void postRequest() {
        JSONObject postParams = new JSONObject();

        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7000, 3, 1);
        RequestHandler2.getInstance().sendJsonRequest(1, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    /**
     * getJSONObject throws when "result" is missing or not an object, and handleResponse reports
     * that as 110. Fields missing inside "result" become "".
     */
    private void parseResponse(JSONObject response) throws JSONException {
        JSONObject resultObj;

        if (response != null) {
            if (response.optString("msg", "").equalsIgnoreCase("1")) {

                resultObj = response.getJSONObject("result");

                dueObject = new DueObjectModel();
                dueObject.setDueFlag(resultObj.optString("dueFlag", ""));
                dueObject.setConceptionDate(resultObj.optString("conceptionDate", ""));
                dueObject.setLmpDate(resultObj.optString("lmpDate", ""));
                dueObject.setAvgcycledays(resultObj.optString("avgcycledays", ""));

                listener.onSuccess(dueObject);
            }else{
                onRequestErrorCode(response.optString("success", ""), 101);
            }
        }
    }

    /**
     * The request takes no arguments, so a code-115 repeat can simply call this method again.
     */
    public void requestUserDetails() {
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int publicServiceErrorCode, String errorMessage) {
                // Any token failure becomes 1010, which is not repeated.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String communityToken, String guid) {
                postRequest();
            }
        });
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            try {
                parseResponse(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // The count is cleared on every delivered reply, before parsing, so a reply that then
        // yields 101 or 110 still leaves a full budget of repeats for the next call.
        retryCount = 0;
        handleResponse((JSONObject) response);
    }

    @Override
    public void onRequestErrorCode(String errorMsg, int errorCode) {

        // Three attempts in total: retryCount goes 0 to 1 to 2, and the third 115 is passed to the
        // listener.
        if (errorCode == 115) {
            // error 115: repeat the whole request, at most twice
            if (retryCount < 2) {
                retryCount++;
                requestUserDetails();
                return;
            }
        }
        retryCount = 0;
        listener.onError(errorMsg, errorCode);
    }

}
