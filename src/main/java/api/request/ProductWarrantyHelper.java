/*
 * Looks up a product's warranty terms and passes the text and its key to a WarrantyListener.
 * requestWarranty builds a product-specific URL and sends it with no payload through the shared
 * RequestHandler2. The reply arrives in onRequestSuccess, and parseResponse reads two string
 * fields from it.
 */
package api.request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.EnvironmentConfig;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class ProductWarrantyHelper implements RequestCallback {
    private WarrantyListener listener;
    public ProductWarrantyHelper(WarrantyListener listener) {
        this.listener = listener;
    }

    public interface WarrantyListener {
        void onWarrantyLoaded(String description, String warKey);

        void onError(String errorMsg);
    }

    public void requestWarranty(String prodId) {
        EnvironmentConfig.getInstance();

        // prodId goes into the URL builder as given, with no null or blank check here.
        String url = ShoppingUrls.getInstance().getProductWarrantyTncUrl(prodId);
        RequestHandler2.getInstance().sendJsonRequest(
                0,
                url,
                null,
                this,
                null,
                null,
                "ProductWarrantyRequestHelper"
        );
    }

    public void parseResponse(JSONObject jResponse) {
        if (jResponse != null) {
            // Missing fields fall back to empty strings, so the listener gets "" rather than null.
            // A null reply triggers no callback.
            String terms = jResponse.optString("tnc", "");
            String key = jResponse.optString("TTL", "");
            listener.onWarrantyLoaded(terms, key);
        }
    }

    @Override
    public void onRequestErrorCode(String error, int code) {
        // The error code is dropped because the listener takes only a message.
        listener.onError(error);
    }

    @Override
    public void onRequestSuccess(Object objResponse) {
        parseResponse((JSONObject) objResponse);
    }
}
