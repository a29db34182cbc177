/*
 * Saves one tooth record for a child after a community access token is obtained. requestDetails
 * copies its eight strings into fields and requests a token, and postDetails then sends them as a
 * JSON body to the insert-teeth URL through RequestHandler2, with this object as callback. Any
 * success reply ends in callback.onSuccess without its body being read. Transport, token and body
 * errors end in callback.onError, with no retry.
 */
package teeth;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class TeethDetailsRequestHelper implements RequestCallback {

    private final String tag = "CommunityBabyTeethDetailsRequestHelper";
    private TeethDetailsCallback callback;
    /**
     * These copy the last requestDetails arguments; sending uses the captured parameters instead.
     */
    String toothId;
    String childId;
    String toothName;
    String comment;
    String dateOfBirth;
    String toothDate;
    String sheddingToothDate;
    String sheddingComment;
    private String requestUrl;

    public interface TeethDetailsCallback {

        void onSuccess();

        void onError(int errorCode, String errorMsg);
    }

    public TeethDetailsRequestHelper(TeethDetailsCallback callback) {


        this.callback = callback;
    }

    private void postDetails(final String toothId, final String childId, final String toothName, final String comment, final String dateOfBirth,final String toothDate,final String sheddingToothDate, final String sheddingComment) {

        JSONObject postParams = new JSONObject();
        try {

            // Each key matches its parameter name, and org.json drops a key whose value is null
            // instead of sending null.
            postParams.put("toothId", toothId);
            postParams.put("childId", childId);
            postParams.put("toothName", toothName);
            postParams.put("comment", comment);
            postParams.put("dateOfBirth", dateOfBirth);
            postParams.put("toothDate", toothDate);
            postParams.put("sheddingToothDate", sheddingToothDate);
            postParams.put("sheddingComment", sheddingComment);


        } catch (JSONException e) {

            e.printStackTrace();
            // A failed body leads to error 1003, and no request is sent.
            postParams = null;
        }
        // The URL is looked up on every send and stored in requestUrl.
        requestUrl = CommunityUrls.getInstance().getInsertTeethDataUrl();

        if (postParams != null) {
            RequestHandler2.getInstance().sendJsonRequest(1, requestUrl, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
        } else {
            onRequestErrorCode(tag + " Post Params is null.", 1003);
        }
    }

    /**
     * The reply body is ignored, so any reply delivered as a success counts as saved, whatever it
     * contains.
     */
    private void onSuccess(JSONObject response) {
        callback.onSuccess();
    }

    public void requestDetails(final String toothId, final String childId, final String toothName, final String comment, final String dateOfBirth,final String toothDate,final String sheddingToothDate, final String sheddingComment) {

        this.toothId = toothId;
        this.childId = childId;
        this.toothName = toothName;
        this.comment = comment;
        this.dateOfBirth = dateOfBirth;
        this.toothDate = toothDate;
        this.sheddingToothDate = sheddingToothDate;
        this.sheddingComment = sheddingComment;

        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMsg) {
                // Token failure details are replaced with code 1010.
                onRequestErrorCode(tag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String refreshToken) {
                // All eight values come from this call's parameters, so a later call cannot change
                // what this one sends.
                postDetails(toothId, childId, toothName, comment, dateOfBirth, toothDate, sheddingToothDate,sheddingComment);
            }
        });
    }

    public void onResponse(JSONObject responseObject) {

        onSuccess(responseObject);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Errors are forwarded as received, with no retry.
        callback.onError(errorCode, errorMessage);

    }

    @Override
    public void onRequestSuccess(Object response) {

        // The cast throws ClassCastException for a reply that is not a JSONObject, even though the
        // body is never read.
        onResponse((JSONObject) response);
    }
}
