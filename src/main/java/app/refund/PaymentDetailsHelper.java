/*
 * Fetches bank details for cash refunds: it posts ftk to the bank-details URL through
 * RequestHandler2, then parses the JSON reply with CashRefundDetailsParser into a
 * BankDetailsResponse for the Listener. Control returns through onRequestSuccess, which casts the
 * reply and calls handleResponse, or through onRequestErrorCode, which forwards message and code
 * unchanged.
 */
package app.refund;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.refund2.CashRefundDetailsParser;
import refundmodel.BankDetailsResponse;

import org.json.JSONObject;

public class PaymentDetailsHelper implements RequestCallback
{
    private String token = "", TAG = "CRPaymentDetailshelper";
    private RequestHandler2 requestManager;

    private final Listener listener;

    public PaymentDetailsHelper(Listener listener)
    {
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public interface Listener
    {
        void onPaymentDetailsLoaded(BankDetailsResponse paymentDetailsModel);
        void onError3(String message, int errorCode);
    }

    public void requestPaymentDetails(String mContext, String ftk){
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("ftk",ftk);

        } catch (Exception ex) {
            // Marks the failed body build, so the else branch reports code 1003 without sending.
            postParams = null;
            ex.printStackTrace();
        }

        if (postParams != null) {
            token = ShoppingUrls.getInstance().getCashRefundBankDetailsUrl();

            requestManager.sendJsonRequest(1,
                    token, postParams, PaymentDetailsHelper.this,
                    null, null,
                    TAG);
        }else {
            onRequestErrorCode(TAG +" POst params is Null.", 1003);
        }
    }


    public void handleResponse(JSONObject response)
    {
        // A null or empty reply ends here with no listener call, so a caller waiting on one of the
        // two callbacks gets neither.
        if (response != null && response.length()>0)
        {
            CashRefundDetailsParser parser = new CashRefundDetailsParser();
            parser.parseResponse(response, new CashRefundDetailsParser.CashRefundDetailsCallback() {
                @Override
                public void onSuccess(BankDetailsResponse bankDetailsResponse) {
                    listener.onPaymentDetailsLoaded(bankDetailsResponse);
                }

                @Override
                public void onError(String error) {
                    // Parse failures become the fixed message JSON_EXCEPTION with code 1002; the
                    // parser's text is not passed on.
                    listener.onError3("JSON_EXCEPTION", 1002);
                }
            });
        }
    }


    @Override
    public void onRequestErrorCode(String message, int errorCode)
    {
        listener.onError3(message, errorCode);
    }

    @Override
    public void onRequestSuccess(Object object)
    {
        // Any non-JSONObject reply throws ClassCastException here; null passes the cast.
        JSONObject jsonObject = (JSONObject) object;
        handleResponse(jsonObject);
    }
}
