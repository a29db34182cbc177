/*
 * Posts a return id with the auth headers when trackReturn is called. It accepts the reply only
 * when Result is "Successful", then turns the "Shipments" array into TrackingShipment objects and
 * passes them on with the server's message. Any other Result becomes an error.
 */
package requests;

import com.android.volley.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import models.TrackingShipment;

/** The tracking of a return's shipment back: its shipments with their events, and a message. */
public class TrackReturnsRequest implements RequestCallback {

    public interface TrackReturnsCallback {
        void onTrackingSuccess(ArrayList<TrackingShipment> shipments, String trackingMessage);

        void onTrackingError(String errorMsg, int errorCode);
    }

    private final TrackReturnsCallback callback;

    public TrackReturnsRequest(TrackReturnsCallback callback) {
        this.callback = callback;
    }

    /** Tracks the signed-in user's return (the user known by the request's auth headers). */
    public void trackReturn(String returnId) {
        JSONObject params = new JSONObject();
        try {
            params.put("ReturnId", returnId);
        } catch (Exception e) {
            // If the body cannot be built, the failure is reported as code 1003 and no request is
            // made.
            callback.onTrackingError(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getTrackReturnUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "TrackReturnsRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        // Any Result other than "Successful" (case ignored), including a missing one, is reported
        // as error 1002 with the server's Message, even though the network call succeeded.
        if (!"Successful".equalsIgnoreCase(response.optString("Result"))) {
            callback.onTrackingError(response.optString("Message"), 1002);
            return;
        }
        ArrayList<TrackingShipment> shipments = new ArrayList<>();
        JSONArray list = response.optJSONArray("Shipments");
        // A missing "Shipments" array leaves the list empty. For example, [obj, 5, obj] yields two
        // shipments, because optJSONObject returns null for 5 and that entry is skipped.
        for (int i = 0; list != null && i < list.length(); i++) {
            if (list.optJSONObject(i) != null) shipments.add(new TrackingShipment(list.optJSONObject(i)));
        }
        // The server's Message is passed on success too; it is "" when absent.
        callback.onTrackingSuccess(shipments, response.optString("Message"));
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onTrackingError(errorMessage, errorCode);
    }
}
