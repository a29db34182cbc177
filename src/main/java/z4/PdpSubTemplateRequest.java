/*
 * Fetches the product page's sub-category template grouping. Build it with a listener, then call
 * send(). The GET carries the default API headers, and the answer passes through as the untouched
 * JSONObject, so callers read its fields themselves. Error message and code reach onError
 * unchanged.
 */
package z4;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/** Fetches the product page's sub-category grouping of templates (GET on its address). */
public class PdpSubTemplateRequest implements RequestCallback {

    public interface PdpSubTemplateListener {
        void onSuccess(JSONObject responseJson);

        void onError(String errorMessage, int errorCode);
    }

    private final PdpSubTemplateListener listener;

    public PdpSubTemplateRequest(PdpSubTemplateListener listener) {
        this.listener = listener;
    }

    public void send() {
        // No request body; the address comes entirely from ShoppingUrls.
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.GET, ShoppingUrls.getInstance().getPdpSubTemplateGroupingUrl(), null,
                this, ApiHeaders.getDefaultHeaders(), null, "PdpSubTemplateRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // Assumes the handler delivers a JSONObject; any other type would fail on this cast.
        listener.onSuccess((JSONObject) object);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onError(errorMessage, errorCode);
    }
}
