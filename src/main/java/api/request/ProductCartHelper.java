/*
 * Adds one product to the cart by posting a nested JSON body and returns the server's raw JSON
 * reply to a ProductCartListener. addProductToCart checks the auth token, then wraps the product
 * fields in an objdd object next to ftk. It sends that body with referrer headers through the
 * shared RequestHandler2. The handler calls back into onRequestSuccess, which passes the reply on
 * unchanged.
 */
package api.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class ProductCartHelper implements RequestCallback {
    /**
     * Resolved once at class load, so ShoppingUrls must be configured before this class is first
     * used.
     */
    private static final String cartUrl = ShoppingUrls.getInstance().getSaveProductCartUrl();
    private ProductCartListener listener;
    private RequestHandler2 requestManager;

    public interface ProductCartListener {
        void onResult(JSONObject jResponse);
        void onError(String msg, int errorCode);
    }

    public ProductCartHelper(Context context, ProductCartListener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }
    public void addProductToCart(String viewId, String prodId, String discount, String prodType, String ftk) {
        // A null, empty or whitespace-only ftk, such as " ", stops here with code 1003, and
        // nothing is sent.
        if (ftk == null || ftk.trim().length() == 0) {
            onRequestErrorCode("Auth is blank", 1003);
            return;
        }
        JSONObject jData = null;
        try {
            jData = new JSONObject();
            JSONObject objdd = new JSONObject();
            objdd.put("Discount", discount);
            objdd.put("ProductID", prodId);
            objdd.put("ProductType", prodType);
            objdd.put("ViewID", viewId = "");
            objdd.put("cart", "cart");

            // The resulting body has two top-level keys: objdd, holding Discount, ProductID,
            // ProductType, ViewID and cart, and ftk.
            jData.put("objdd", objdd);
            jData.put("ftk", ftk);

            requestManager.sendJsonRequest(
                    1,
                    cartUrl,
                    jData,
                    this,
                    ApiHeaders.getReferrerHeaders(),
                    null,
                    "ProductCartRequestHelper"
            );
        } catch (JSONException e) {
            // A JSONException while building the body skips the send and is only printed, so the
            // listener hears nothing.
            e.printStackTrace();
        }

    }

    public void parseResponse(JSONObject jResponse) {
        // Any non-null reply counts as success, and its contents are not inspected here.
        if (jResponse != null) {
            listener.onResult(jResponse);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int code) {
        listener.onError(error, code);
    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        parseResponse((JSONObject) objResponse);
    }
}
