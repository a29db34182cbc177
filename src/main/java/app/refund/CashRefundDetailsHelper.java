/*
 * Posts a JSON body holding ftk to the cash refund by-user URL through the shared RequestHandler2,
 * with this object as the callback. A successful reply arrives in onRequestSuccess, is cast to
 * JSONObject and goes to handleResponse, which runs CashRefundListParser and passes the list or an
 * error to the Listener. Request failures are forwarded to the Listener unchanged.
 */
package app.refund;

import java.util.ArrayList;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import app.refund2.CashRefundListParser;

public class CashRefundDetailsHelper implements RequestCallback {
    private String token = "", TAG = "CashRefundDetailsRequestHelper";
    private RequestHandler2 requestManager;

    private final Listener listener;

    public CashRefundDetailsHelper(Listener listener)
    {
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public interface Listener
    {
        void onRefundDetailsLoaded(ArrayList cashRefundModelArrayList);
        void onError4(String message, int errorCode);
    }

    public void requestCashRefundDetails(String mContext, String ftk){
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("ftk",ftk);

        } catch (Exception ex) {
            // A null body marks the build failure, so the branch below reports code 1003 instead
            // of sending.
            postParams = null;
            ex.printStackTrace();
        }

        if (postParams != null) {
            // The URL is read again on each call and kept in token.
            token = ShoppingUrls.getInstance().getCashRefundByUserUrl();

            requestManager.sendJsonRequest(1,
                    token, postParams, CashRefundDetailsHelper.this,
                    null, null,
                    TAG);
        }else {
            onRequestErrorCode(TAG +" POst params is Null.", 1003);
        }
    }


    public void handleResponse(JSONObject response)
    {
        // A null or empty response is reported to the listener as an error.
        if (response != null && response.length()>0)
        {
            CashRefundListParser parser = new CashRefundListParser();
            parser.parseRefundList(response, new CashRefundListParser.CashRefundListCallback() {
                @Override
                public void onSuccess(ArrayList refundList) {
                    listener.onRefundDetailsLoaded(refundList);
                }

                @Override
                public void onError(String error) {
                    // Parser failures reach the listener as the fixed message JSON_EXCEPTION with
                    // code 1002, the same code as an empty response; the parser's own error text
                    // is dropped.
                    listener.onError4("JSON_EXCEPTION", 1002);
                }
            });
        }
        else
        {
            listener.onError4(TAG + " Response is empty.", 1002);
        }
    }


    @Override
    public void onRequestErrorCode(String message, int errorCode)
    {
        listener.onError4(message, errorCode);
    }

    @Override
    public void onRequestSuccess(Object object)
    {
        // A null object passes the cast and takes the empty-response branch; any other
        // non-JSONObject type throws ClassCastException.
        JSONObject jsonObject = (JSONObject) object;
        handleResponse(jsonObject);
    }
}
