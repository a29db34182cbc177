/*
 * Posts the token, source screen, status, order id and app version with the auth headers when
 * fetchReturns is called. The whole JSON reply is wrapped in a ReturnsResponse for the view, and
 * network errors go to the view with their message and code.
 */
package requests;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import models.ReturnsResponse;

/** Fetches the signed-in user's returns of one status ("All" for every return) for the returns list. */
public class TrackReturnsPresenter implements RequestCallback {

    public interface TrackReturnsView {
        void onManageReturnsSuccess(ReturnsResponse response);

        void onManageReturnsError(String message, int errorCode);

        void onViewRefreshed();
    }

    private final TrackReturnsView view;

    public TrackReturnsPresenter(TrackReturnsView view) {
        this.view = view;
    }

    /** source: the number of the screen asking; orderId: one order's returns, or empty for all of them. */
    public void fetchReturns(String token, int source, String status, String orderId, String appVersion) {
        JSONObject params = new JSONObject();
        try {
            params.put("ftk", token);
            // Sent as a JSON number.
            params.put("Source", source);
            params.put("Status", status);
            // Android's JSONObject.put leaves the key out when orderId is null, unlike the empty
            // string.
            params.put("OrderId", orderId);
            params.put("AppVersion", appVersion);
        } catch (Exception e) {
            // If the body cannot be built, the failure is reported as code 1003 and no request is
            // made.
            view.onManageReturnsError(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getReturnsListUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "TrackReturnsPresenter");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // Result is not checked here; any reply the handler delivers as a success goes to
        // ReturnsResponse.
        view.onManageReturnsSuccess(new ReturnsResponse((JSONObject) object));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        view.onManageReturnsError(errorMessage, errorCode);
    }
}
