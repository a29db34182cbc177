/*
 * Posts the stored ftk token to the club user details URL through the shared RequestHandler2 and
 * passes the outcome to an FtkAltResultListener without logging it. The handler calls back
 * onRequestSuccess or onRequestErrorCode, and each forwards straight to the listener.
 */
package fc.admin.fcexpressadmin.network;

import com.android.volley.Request;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.AppConstants;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

public class FtkAltRequest implements RequestCallback {

    private final String tag = FtkAltRequest.class.getSimpleName();

    private String url;
    private RequestHandler2 requestManager;
    private FtkAltResultListener listener;

    public FtkAltRequest(FtkAltResultListener listener) {
        url = ShoppingUrls.getInstance().getClubUserDetailsUrl();
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public interface FtkAltResultListener {
        void onSuccess(JSONObject jResult);

        void onError(int errorCode, String errorMessage);
    }

    public void sendRequest() {
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("ftk", AppConstants.getFtkToken());
            requestManager.sendJsonRequest(Request.Method.POST, url, jObject, this, ApiHeaders.getDefaultHeaders(), null, tag);
        } catch (JSONException e) {
            // A JSONException is only printed, so no request goes out and the listener hears
            // nothing.
            e.printStackTrace();
        }
    }

    public void handleSuccess(JSONObject response) {
        listener.onSuccess(response);
    }

    /**
     * Swaps the argument order: message and code arrive, and code and message are passed on.
     */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onError(errorCode, errorMessage);
    }

    /**
     * The raw response must be a JSONObject or the cast throws.
     */
    @Override
    public void onRequestSuccess(Object response) {
        handleSuccess((JSONObject) response);
    }

}
