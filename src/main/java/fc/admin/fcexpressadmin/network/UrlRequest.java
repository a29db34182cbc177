/*
 * Fetches the RN update dialog JSON URL with a bodyless GET and relays the reply or error to a
 * UrlResultListener, logging each step. The shared RequestHandler2 receives this object as its
 * callback and later calls onRequestSuccess or onRequestErrorCode.
 */
package fc.admin.fcexpressadmin.network;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;

public class UrlRequest implements RequestCallback {

    private final String tag = UrlRequest.class.getSimpleName();
    private RequestHandler2 requestManager;
    private UrlResultListener listener;
    private String url;

    public UrlRequest(UrlResultListener listener) {
        url = ShoppingUrls.getInstance().getRnUpdateDialogJsonUrl();
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public interface UrlResultListener {
        void onSuccess(JSONObject jResult);

        void onError(int errorCode, String errorMessage);
    }

    public void sendRequest() {
        // The body is null, so there is nothing to build, and unlike the POST requests no
        // JSONException handling is needed.
        requestManager.sendJsonRequest(Request.Method.GET, url, null, this, ApiHeaders.getDefaultHeaders(), null, tag);
        AppLogger.getInstance().logTrace(tag, " ==> URL ==> response " + url);
    }

    public void handleSuccess(JSONObject response) {
        AppLogger.getInstance().logTrace(tag, " ==> onRequestSuccess ==> response "+ response);
        listener.onSuccess(response);
    }

    /**
     * The listener gets the code first and the message second, the reverse of this callback.
     */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        AppLogger.getInstance().logTrace(tag, " ==> onRequestErrorCode ==> response "+ errorCode+"==> "+errorMessage);
        listener.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object response) {
        handleSuccess((JSONObject) response);
    }

}
