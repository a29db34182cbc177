/*
 * Fetches comment suggestions in two steps: fetchAccessToken asks CommunityHeaderManager for a
 * token, and on success sendRequest issues the JSON request with the stored token, uid and ftk as
 * headers. Results come back through the RequestCallback methods. A success is parsed by
 * SuggestionParser and handed to SuggestionCallback, and failures go to onError. retryCount is
 * shared by these callbacks and lets some error codes restart the token step.
 */
package app.lanlara;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.AppConstants;
import app.config4.CommunityUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class TextSuggestionHelper implements RequestCallback {

    private final String tag = "LanlaRaHelper";
    private int retryCount;
    private SuggestionCallback callback;
    /**
     * The URL is read once, when the helper is created.
     */
    private String url = CommunityUrls.getInstance().getSuggestedCommentsUrl();


    public interface SuggestionCallback {
        void onSuccess(ArrayList<TextSuggestion> textSuggestionArrayList, JSONObject jsonObject);

        void onError(int errorCode, String message);
    }


    public TextSuggestionHelper(SuggestionCallback callback) {
        this.retryCount = 0;
        this.callback = callback;
    }

    public void fetchAccessToken() {

        // This is the entry point; the request is sent only after the token callback reports
        // success.
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                // A token failure goes through onRequestErrorCode with code 1010, which is not a
                // retry code, so the counter is reset and the error is reported.
                onRequestErrorCode("LanlaRaHelper Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String uid) {
                sendRequest();
            }
        });
    }

    private void sendRequest() {
        JSONObject jsonObject = new JSONObject();
        AppLogger.getInstance().logDebug(tag, "url" + url);
        HashMap<String, String> headerParams = new HashMap<>();
        // Header values are read from the stored session at send time, after the token step has
        // finished.
        headerParams.put("access-token", CommunityHeaderManager.getInstance().getStoredAccessToken());
        headerParams.put("uid", CommunityHeaderManager.getInstance().getStoredUid());
        headerParams.put("ftk", AppConstants.getFtk());
        RequestHandler2.getInstance().sendJsonRequest(0, url, jsonObject, this, headerParams, null, tag);
    }


    private void parseResponse(JSONObject jsonObject) {
        SuggestionParser.parse(jsonObject, new SuggestionParser.ParseCallback() {
            @Override
            public void onParsingSuccess(ArrayList<TextSuggestion> textSuggestionArrayList) {
                callback.onSuccess(textSuggestionArrayList, jsonObject);
                AppLogger.getInstance().logDebug(tag, "lanlaRaArrayList:" + textSuggestionArrayList.size());

            }

            @Override
            public void onParsingError(String errorMsg) {
                // Parse failures are reported with code 1001, which separates them from codes
                // passed on from the request layer.
                callback.onError(1001, errorMsg);
                AppLogger.getInstance().logDebug(tag, "onParsingError:" + errorMsg);

            }
        });
    }


    public void onResponse(JSONObject response) {
        AppLogger.getInstance().logDebug(tag, "response:" + response);
        parseResponse(response);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        AppLogger.getInstance().logDebug(tag, "errorMessage:" + errorMessage);
        // for these codes fetch a fresh access token and retry, at most twice
        if ((errorCode == 426 || errorCode == 115) && retryCount < 2) {
            // Example: a first 426 raises retryCount to 1 and refetches, and a second raises it to
            // 2. A third fails the check and goes to onError, which resets the counter so a later
            // call starts fresh.
            retryCount++;
            fetchAccessToken();
        } else {
            retryCount = 0;
            callback.onError(errorCode, errorMessage);
        }
    }

    @Override
    public void onRequestSuccess(Object response) {
        // Resetting here gives a later failure its full retry allowance. The cast throws
        // ClassCastException when the response is not a JSONObject.
        retryCount = 0;
        onResponse((JSONObject) response);
    }
}
