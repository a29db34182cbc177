/*
 * Posts the stored ftk token to the check-is-new-user URL and relays the JSON reply or error to an
 * FtkEndpointResultListener, logging each step. sendRequest registers this object as the callback
 * with the shared RequestHandler2. The handler then invokes onRequestSuccess or
 * onRequestErrorCode, which log and forward.
 */
package fc.admin.fcexpressadmin.network;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.AppConstants;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import app.logging2.RequestHandler2;

public class FtkEndpointRequest implements RequestCallback {

    private final String tag = FtkEndpointRequest.class.getSimpleName();
    private String url;
    private RequestHandler2 requestManager;
    private FtkEndpointResultListener listener;

    public FtkEndpointRequest(FtkEndpointResultListener listener) {
        url = ShoppingUrls.getInstance().getCheckIsNewUserUrl();
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public interface FtkEndpointResultListener {
        void onSuccess(JSONObject jResult);

        void onError(int errorCode, String errorMessage);
    }

    public void sendRequest() {
        JSONObject request = new JSONObject();
        try {
            request.put("ftk", AppConstants.getFtkToken());

            requestManager.sendJsonRequest(Request.Method.POST, url, request, this, ApiHeaders.getDefaultHeaders(), null,tag);
            // The URL is logged after the handler call returns, not when a response arrives.
            AppLogger.getInstance().logTrace(tag, " ==> URL ==> response "+ url);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so it propagates to the caller of sendRequest
            // instead of being swallowed.
            throw new RuntimeException(e);
        }
    }

    public void handleSuccess(JSONObject response) {
        AppLogger.getInstance().logTrace(tag, " ==> onRequestSuccess ==> response "+ response);
        listener.onSuccess(response);
    }

    /**
     * Reorders the arguments to code then message for the listener.
     */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        AppLogger.getInstance().logTrace(tag, " ==> onRequestErrorCode ==> response "+ errorCode+"==> "+errorMessage);
        listener.onError(errorCode, errorMessage);
    }

    /**
     * Casts to JSONObject, so another response type throws ClassCastException.
     */
    @Override
    public void onRequestSuccess(Object response) {
        handleSuccess((JSONObject) response);
    }

}
