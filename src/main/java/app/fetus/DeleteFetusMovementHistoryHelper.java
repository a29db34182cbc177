/*
 * Deletes one fetus-movement history entry on the server and reports the outcome to a
 * DeleteHistoryCallback. deleteHistory saves the ids and asks CommunityHeaderManager for an access
 * token, and only then posts "fetus_id" and "status" as JSON. The reply returns through
 * onRequestSuccess or onRequestErrorCode. The retryCount field is shared across calls, so that a
 * rejected token leads back to deleteHistory with the saved ids.
 */
package app.fetus;

import com.android.volley.DefaultRetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

public class DeleteFetusMovementHistoryHelper implements RequestCallback {
    private final String logTag = "DeleteNorlaVanHistoryRequestHelper";
    private DeleteHistoryCallback callback;
    private String url = CommunityUrls.getInstance().getDeleteFetusMovementHistoryUrl();
    private int retryCount = 0;

    /**
     * Saved by deleteHistory so that a retry after code 115 can repeat the same request.
     */
    private String fetusId, status;

    public DeleteFetusMovementHistoryHelper(DeleteHistoryCallback callback) {
        this.callback = callback;
    }

    private void postDeleteRequest(String fetusId, String status) {
        JSONObject requestParams = new JSONObject();
        try {
            requestParams.put("fetus_id", fetusId);
            requestParams.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
            requestParams = null;
        }
        if (requestParams != null) {
            // Volley waits 7000 ms per attempt and makes 3 retries with no growth in the timeout,
            // separate from the token retries below.
            DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(7000, 3, 1.0f);
            RequestHandler2.getInstance().sendJsonRequest(1, url, requestParams, this, ApiHeaders.getSessionHeaders(), retryPolicy, logTag);
        } else {
            // Code 1003 is not 115, so this reaches the callback at once with no retry.
            onRequestErrorCode(logTag + " Post Params is null.", 1003);
        }
    }

    private void parseDeleteResponse(JSONObject response) {
        if (response != null) {
            String resp = response.optString("msg", "");

            // For example, {"msg":"1","success":"Deleted"} calls onDeleted("Deleted"), while
            // {"msg":"0","success":"x"} reports "x" as error 101. A missing "msg" reads as "" and
            // takes the error branch.
            if (resp.equalsIgnoreCase("1")) {
                callback.onDeleted(response.optString("success", ""));
            } else {
                String tempResp = response.optString("success", "");
                String message = tempResp;
                onRequestErrorCode(message, 101);
            }
        }
    }

    public void deleteHistory(String fetusId, String status) {
        this.fetusId = fetusId;
        this.status = status;
        // The token values handed to the success callback are not read here; the post takes its
        // headers from ApiHeaders.getSessionHeaders().
        CommunityHeaderManager.getInstance().requestAccessToken(logTag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(logTag + " Token Not generated", 1010);
            }

            @Override
            public void onCommunityAuthTokenRequestSuccess(String accessToken, String groupId) {
                sendDelete(DeleteFetusMovementHistoryHelper.this, fetusId, status);
            }
        });
    }

    public void handleResponse(JSONObject response) {
        if (response != null) {
            try {
                parseDeleteResponse(response);
            } catch (Exception e) {
                onRequestErrorCode(e.getMessage(), 110);
            }
        } else {
            onRequestErrorCode("response null", 20);
        }
    }

    @Override
    public void onRequestErrorCode(String message, int errorCode) {
        // Code 115 means the token was rejected: request a new one and retry up to twice
        if (retryCount < 2 && errorCode == 115) {
            // Trace: the first 115 sets the counter to 1 and the second sets it to 2, each time
            // retrying. A third 115 fails the check, so the counter resets and the error is
            // reported after three attempts in all.
            retryCount++;
            deleteHistory(fetusId, status);
            return;
        } else
            retryCount = 0;
        callback.onDeleteError(message, errorCode);
    }

    @Override
    public void onRequestSuccess(Object response) {
        retryCount = 0;
        // handleResponse sends a null response to code 20 and any exception during parsing to code
        // 110.
        handleResponse((JSONObject) response);
    }

    public interface DeleteHistoryCallback {
        void onDeleted(String message);

        void onDeleteError(String errorMessage, int errorCode);
    }

    static void sendDelete(DeleteFetusMovementHistoryHelper helper, String fetusId, String status) {
        helper.postDeleteRequest(fetusId, status);
    }
}
