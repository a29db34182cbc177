/*
 * Sends a create-refund request built from a RefundRequest and reports the outcome to a Listener,
 * tagged with the caller's request id. createCashRefund copies the request's fields into a JSON
 * body under fixed keys and posts it through RequestHandler2; onRequestSuccess feeds the reply to
 * handleResponse, which reads IssueTrackingDetailsResult. Transport errors go straight to
 * onError11. The context is used only for the relogin broadcast.
 */
package app.refund;

import refundmodel.RefundRequest;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class CreateCashRefundHelper implements RequestCallback
{
    /**
     * Because this field is static, the URL is read from ShoppingUrls once, when the class is
     * first initialized, and later changes are not seen.
     */
    private static final String createUrl = ShoppingUrls.getInstance().getCreateRequestUrl();

    String TAG = "CreateCashRefundRequestHelper";
    private Listener listener;
    private RequestHandler2 requestManager;
    /**
     * Overwritten by each createCashRefund call and echoed in every callback, so with two requests
     * in flight both replies carry the later id.
     */
    private int requestId;
    private Context context;

    public CreateCashRefundHelper(Context context, Listener listener)
    {
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
        this.context = context;
    }

    public void createCashRefund(RefundRequest refundRequest, int requestId){
        this.requestId = requestId;

        JSONObject postParams = new JSONObject();

        try {

            postParams.put("ftk",refundRequest.getFtk());
            postParams.put("POID",refundRequest.getPoid());
            postParams.put("IssueStatus",refundRequest.getIssueStatus());
            postParams.put("CreatedBy",refundRequest.getCreatedBy());
            postParams.put("Comment",refundRequest.getComment());

            postParams.put("RefundAmount",refundRequest.getRefundAmount());
            postParams.put("WalletAmt",refundRequest.getWalletAmt());
            postParams.put("RefundMethod",refundRequest.getRefundMethod());
            postParams.put("AccountNo",refundRequest.getAccountNo());
            postParams.put("EmailAddress",refundRequest.getEmailAddress());
            postParams.put("AcHolderName",refundRequest.getAcHolderName());
            postParams.put("BankName",refundRequest.getBankName());
            postParams.put("BranchName",refundRequest.getBranchName());
            postParams.put("IFSCCode",refundRequest.getIfscCode());
            postParams.put("PaymentMode",refundRequest.getPaymentMode());
            postParams.put("Grpid",refundRequest.getGrpId());
            postParams.put("DeviceType","Android_V196");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is posted only when it holds at least one key; otherwise no request is made and
        // no listener method is called.
        if(postParams.length() > 0){
            requestManager.sendJsonRequest(1, createUrl, postParams,
                    CreateCashRefundHelper.this, null, null, TAG);
        }
    }

    public interface Listener
    {
        void onRefundCreated(String refundOid, int requestId);
        void onError11(String message, int errorCode, int requestId);

    }

    public void handleResponse(JSONObject response)
    {
        // A reply that is null, empty or lacks IssueTrackingDetailsResult produces no listener
        // call at all.
        if (response != null && response.length()>0 && response.has("IssueTrackingDetailsResult")) {
            String refundOid = response.optString("IssueTrackingDetailsResult");
            // "Unauthorized" reaches the listener as an error, and the relogin broadcast follows.
            if(refundOid != null && refundOid.equalsIgnoreCase("Unauthorized")) {
                // The server rejected the session.
                listener.onError11(refundOid, 426, requestId);
                RequestHandler2.sendReloginBroadcast(context, 426);
            } else {
                // Any other value, including an empty string, is passed on as the refund id.
                listener.onRefundCreated(refundOid, requestId);
            }
        }
    }


    @Override
    public void onRequestErrorCode(String message, int errorCode)
    {
        listener.onError11(message, errorCode, requestId);
    }

    @Override
    public void onRequestSuccess(Object object)
    {
        JSONObject jsonObject = (JSONObject) object;
        handleResponse(jsonObject);
    }
}
