/*
 * Loads a child's teeth eruption data after a community access token is obtained. requestEruption
 * stores the child id and requests a token, and postEruption sends that id as the only JSON field
 * through RequestHandler2 with this object as callback. The reply goes from onRequestSuccess to
 * onResponse to handleEruption. There EruptionParser yields the tooth list with the child's age in
 * months and days, or a parse message reported as 1001.
 */
package teeth;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.parsing.EruptionParser;
import app.session3.CommunityHeaderManager;

public class TeethEruptionRequestHelper implements RequestCallback {

    private final String tag = "CommunityBabyTeethEruptionRequestHelper";
    private EruptionCallback callback;
    /**
     * Holds the last requested child id; the send uses the captured parameter instead.
     */
    private String childId;
    private String requestUrl;

    public interface EruptionCallback {

        void onSuccess(ArrayList toothsList, int childAgeInMonths, int childAgeInDays);

        void onError(int errorCode, String errorMsg);

    }

    public TeethEruptionRequestHelper(EruptionCallback callback) {

        this.callback = callback;
    }

    private void postEruption(String childId) {

        JSONObject postParams = new JSONObject();
        try {

            // A null childId makes org.json drop the key, so the body is sent empty.
            postParams.put("childId", childId);

        } catch (JSONException e) {

            e.printStackTrace();
            // This leads to error 1003 below, and nothing is sent.
            postParams = null;
        }
        requestUrl = CommunityUrls.getInstance().getChildTeethEruptionDetailUrl();

        if (postParams != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    private void handleEruption(JSONObject response) {

        // Parsed values pass straight to the caller, and parse failures always become code 1001.
        EruptionParser.parseEruptions(response, new EruptionParser.EruptionCallback() {
            @Override
            public void onParsingSuccess(ArrayList toothsList, int childAgeInMonths, int childAgeInDays) {
                callback.onSuccess(toothsList, childAgeInMonths, childAgeInDays);
            }

            @Override
            public void onParsingError(String message) {
                callback.onError(1001, message);
            }
        });
    }

    public void requestEruption(String childId) {

        this.childId = childId;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // Token failure details are dropped in favour of code 1010.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String refreshToken) {
                postEruption(childId);
            }
        });
    }

    public void onResponse(JSONObject responseObject) {

        handleEruption(responseObject);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Request errors reach the caller unchanged, with no retry.
        callback.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object response) {

        // A reply that is not a JSONObject throws ClassCastException before parsing.
        onResponse((JSONObject) response);
    }
}
