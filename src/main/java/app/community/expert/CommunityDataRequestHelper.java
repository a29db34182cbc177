/*
 * Fetches one JSON payload with a GET to a community URL using default headers, and hands the
 * result or the error to a Listener. sendRequest starts the call. The request handler later calls
 * onRequestSuccess, which casts the data to JSONObject, or onRequestErrorCode, which forwards the
 * code and message to the listener in swapped argument order.
 */
package app.community.expert;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.CommunityUrls;
import app.logging2.RequestHandler2;

public class CommunityDataRequestHelper implements RequestCallback {
    private final String tag = CommunityDataRequestHelper.class.getSimpleName();
    /**
     * Read once when the helper is constructed; every sendRequest on this instance uses that
     * value.
     */
    private String url = CommunityUrls.getInstance().getShowDisclaimersPopupUrl();
    private Listener listener;
    private RequestHandler2 requestManager;

    public CommunityDataRequestHelper(Listener listener) {
        this.listener = listener;
        this.requestManager = RequestHandler2.getInstance();
    }

    public void sendRequest() {
        try {
            requestManager.sendJsonRequest(
                    Request.Method.GET,
                    url,
                    null,
                    this,
                    ApiHeaders.getDefaultHeaders(),
                    null,
                    tag);
        } catch (Exception e) {
            // A failure while sending is only printed, and the listener receives no callback in
            // that case.
            e.printStackTrace();
        }
    }

    public void deliverResponse(JSONObject jsonObject) {
        listener.onSuccess(jsonObject);
    }

    @Override
    public void onRequestErrorCode(String error, int errorCode) {
        listener.onError(errorCode, error);
    }

    @Override
    public void onRequestSuccess(Object data) {
        deliverResponse((JSONObject) data);
    }

    public interface Listener {
        void onSuccess(JSONObject data);

        void onError(int errorCode, String msg);
    }
}
