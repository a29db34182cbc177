/*
 * Sends one POST to the expired-ftk URL with the stored ftk token, a string resource value and a
 * fixed method name, and reports the outcome to an AuthResultListener. sendRequest passes this
 * object to the shared RequestHandler2 as its callback. The handler later calls onRequestSuccess
 * or onRequestErrorCode, and each logs the result and forwards it to the listener.
 */
package fc.admin.fcexpressadmin.network;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import fc.admin.fcexpressadmin.R;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.AppConstants;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;

public class AuthTokenRequest implements RequestCallback {

    private String url;
    private final String tag = AuthTokenRequest.class.getSimpleName();
    private RequestHandler2 requestManager;
    private AuthResultListener listener;
    Context context;

    public AuthTokenRequest(Context context, AuthResultListener listener) {
        // The URL is read once at construction, so later changes in ShoppingUrls do not reach this
        // instance.
        url = ShoppingUrls.getInstance().getExpiredFtkUrl();
        this.listener = listener;
        this.context = context;
        requestManager = RequestHandler2.getInstance();
    }

    public interface AuthResultListener {
        void onSuccess(JSONObject jResult);

        void onError(int errorCode, String errorMessage);
    }

    public void sendRequest() {
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("ftk", AppConstants.getFtkToken());
            jObject.put("authtoken", context.getResources().getString(R.string.key));
            jObject.put("methodname", "android");


            requestManager.sendJsonRequest(Request.Method.POST, url, jObject, this, ApiHeaders.getDefaultHeaders(), null, tag);
            AppLogger.getInstance().logTrace(tag, " ==> onRequestErrorCodeURL ==> URL "+ url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handleSuccess(JSONObject response) {
        AppLogger.getInstance().logTrace(tag, " ==> onRequestSuccess ==> response "+ response);
        listener.onSuccess(response);
    }

    /**
     * The handler supplies the message and then the code; the listener receives them in the
     * opposite order.
     */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        AppLogger.getInstance().logTrace(tag, " ==> onRequestErrorCode ==> response "+ errorCode+"==> "+errorMessage);
        listener.onError(errorCode, errorMessage);
    }

    /**
     * Casts to JSONObject, so any other response type throws here.
     */
    @Override
    public void onRequestSuccess(Object response) {
        handleSuccess((JSONObject) response);
    }

}
