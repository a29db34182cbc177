package app.community.expert;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.community5.CommunityAuthTokenRequest;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.config4.UserRole;
import app.logging2.RequestHandler2;
import app.session3.CommunityHeaderManager;

/**
 * Helper for submitting invoice approval for a given month.
 * Follows the callback-based pattern where callers receive success or error callbacks.
 */
public class SetInvoiceApproveHelper implements RequestCallback {
    private final String tag = "SetInvoiceApproveOfExpertOrMomRequestHelper";
    private UserRole userRole;
    private String month, invoiceStatus, flag;
    private String url = CommunityUrls.getInstance().getInvoiceApproveUrl();
    private int code, retryCount = 0;
    private ApproveCallback callback;

    public interface ApproveCallback {
        void onSuccess(String message);
        void onError(int errorCode, String message);
    }

    public SetInvoiceApproveHelper(ApproveCallback callback) {
        this.callback = callback;
    }

    /**
     * userType is "1" for MOM and "2" for EXPERT. Other roles send no userType. invoiceStatus,
     * code and flag are not sent. If put fails, the request still goes out with the keys added so
     * far.
     */
    private void postApprove(UserRole userRole, String month, String invoiceStatus, int code, String flag) {
        JSONObject postParams = new JSONObject();
        try {
            if (userRole == UserRole.MOM) {
                postParams.put("userType", "1");
            } else if (userRole == UserRole.EXPERT) {
                postParams.put("userType", "2");
            }
            postParams.put("month", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 1 = POST
        RequestHandler2.getInstance().sendJsonRequest(1, url, postParams, this, ApiHeaders.getSessionHeaders(), null, tag);
    }

    /**
     * Submits invoice approval for the given user role and month.
     * Requests an access token first, then sends the POST request.
     *
     * @param userRole      role of the user (MOM/EXPERT)
     * @param month         month string
     * @param invoiceStatus kept only for retries
     * @param code          kept only for retries
     * @param flag          kept only for retries
     */
    public void submit(UserRole userRole, String month, String invoiceStatus, int code, String flag) {
        this.userRole = userRole;
        this.month = month;
        this.invoiceStatus = invoiceStatus;
        this.code = code;
        this.flag = flag;
        CommunityHeaderManager.getInstance().requestAccessToken(tag, new CommunityAuthTokenRequest.Callback2() {
            @Override
            public void onCommunityAuthTokenRequestSuccess(String token, String uid) {
                postApprove(userRole, month, invoiceStatus, code, flag);
            }

            @Override
            public void onCommunityAuthTokenRequestFailure(int errorCode, String errorMessage) {
                onRequestErrorCode(tag+" Token Not generated", 1010);
            }
        });

    }

    /**
     * Parses approval response and triggers success or error callback.
     *
     * @param response JSON response from server
     */
    public void handleResponse(JSONObject response) {
        if (response != null) {
            String msg = response.optString("msg", "").trim();

            // Unlike the dashboard helper, msg must equal "1" exactly. isApprove is matched to
            // "success" ignoring case. The server's "result" text becomes the success message.
            if (msg.equals("1")) {
                if (response.has("isApprove") && response.optString("isApprove","").equalsIgnoreCase("success")) {
                    retryCount = 0;
                    callback.onSuccess(response.optString("result", ""));
                } else {
                    // Every rejection uses code 20 and goes through onRequestErrorCode. 20 is not
                    // 115, so it is never retried, and it resets retryCount.
                    onRequestErrorCode(response.optString("result",""),20);
                }
            } else {
                onRequestErrorCode(response.optString("result",""),20);
            }
        } else {
            // A null response is reported as code 20 with an empty message.
            onRequestErrorCode("",20);
        }
    }

    @Override
    public void onRequestSuccess(Object result) {
        handleResponse((JSONObject) result);
    }

    @Override
    public void onRequestErrorCode(String errorResponse, int errorCode) {
        // 115: token rejected, retry up to twice with a new token
        if (errorCode == 115) {
            if (retryCount <2) {
                retryCount++;
                // A retry resubmits the stored arguments after requesting a new token.
                submit(userRole, month, invoiceStatus, code, flag);
                return;
            }
        }
        retryCount = 0;
        callback.onError(errorCode, errorResponse);
    }

}
