/*
 * Sends a pincode with latitude and longitude to the quick delivery check URL as a GET, then wraps
 * the JSON reply in a QwikFlags object for a PincodeListener. requestByPincode builds a JSON body
 * and a query string from the same three values and hands both to the shared RequestHandler2, with
 * this object as the callback. The handler later calls onRequestSuccess or onRequestErrorCode,
 * which log and forward.
 */
package fc.admin.fcexpressadmin.network;

import shopping.QwikFlags;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;

public class PincodeRequest implements RequestCallback {

    private String url;
    private final String tag = PincodeRequest.class.getSimpleName();
    private RequestHandler2 requestManager;
    private PincodeListener listener;

    public PincodeRequest(PincodeListener listener) {
        url = ShoppingUrls.getInstance().getQwickDeliveryCheckUrl();
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public interface PincodeListener {
        void onResult(QwikFlags qwikFlags);

        void onError(int errorCode, String errorMessage);
    }

    public void requestByPincode(String pincode, String latitude, String longitude) {
        JSONObject request = new JSONObject();
        try {
            request.put("pincode", pincode);
            request.put("lat", latitude);
            request.put("long", longitude);

            // The same values are also sent as query parameters.
            url = url + "?" + "pincode" + "=" + pincode +
                    "&" + "lat" + "=" + latitude +
                    "&" + "long" + "=" + longitude;

            // For pincode 400001, lat 19.07 and long 72.87, url now ends in
            // ?pincode=400001&lat=19.07&long=72.87 after the base URL.
            requestManager.sendJsonRequest(Request.Method.GET, url, request, this, ApiHeaders.getDefaultHeaders(), null, tag);
            AppLogger.getInstance().logTrace(tag, " ==> URL ==> " + url);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked to the caller.
            throw new RuntimeException(e);
        }
    }

    public void handleSuccess(JSONObject response) {
        AppLogger.getInstance().logTrace(tag, " ==> onRequestSuccess ==> " + response);
        // QwikFlags is built from the full response object before the listener sees it.
        QwikFlags qwikFlags = new QwikFlags(response);
        listener.onResult(qwikFlags);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        AppLogger.getInstance().logTrace(tag, " ==> onRequestErrorCode ==> " + errorCode + " ==> " + errorMessage);
        listener.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object response) {
        handleSuccess((JSONObject) response);
    }

    /**
     * A one-method variant that carries only the QwikFlags result and has no error callback.
     */
    public interface PincodeSuccessListener {
        void onResult(QwikFlags qwikFlags);
    }
}
