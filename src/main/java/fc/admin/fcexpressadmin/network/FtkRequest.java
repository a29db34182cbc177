/*
 * Posts the stored ftk token to the club cohort details URL and forwards the JSON reply or error
 * code to an FtkResultListener without logging. The shared RequestHandler2 drives the callbacks:
 * sendRequest registers this object, and the handler later calls onRequestSuccess or
 * onRequestErrorCode.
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

public class FtkRequest implements RequestCallback {
    private final String tag = FtkRequest.class.getSimpleName();
    private String url;
    private RequestHandler2 requestManager;
    private FtkResultListener listener;

    public FtkRequest(FtkResultListener listener) {
        // A null listener makes either callback throw a NullPointerException.
        url = ShoppingUrls.getInstance().getClubCohortDetailsUrl();
        this.listener = listener;
        requestManager = RequestHandler2.getInstance();
    }

    public void sendRequest() {
        try {
            JSONObject jObject = new JSONObject();
            jObject.put("ftk", AppConstants.getFtkToken());

            requestManager.sendJsonRequest(Request.Method.POST, url, jObject, this, ApiHeaders.getDefaultHeaders(), null, tag);
        } catch (JSONException e) {
            // On a JSONException the request is skipped and the listener is not called.
            e.printStackTrace();
        }
    }

    public interface FtkResultListener {
        void onSuccess(JSONObject jResult);

        void onError(int errorCode, String errorMessage);
    }

    public void handleSuccess(JSONObject response) {
        listener.onSuccess(response);
    }

    /**
     * The code and the message reach the listener in reverse order.
     */
    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        listener.onError(errorCode, errorMessage);
    }

    @Override
    public void onRequestSuccess(Object response) {
        handleSuccess((JSONObject) response);
    }

}
