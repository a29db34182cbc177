/*
 * Posts the token, receipt id and app version as JSON to the delete-receipt URL, with this object
 * receiving the response. The stored callback runs only when the response's Result equals
 * Successful, ignoring case. Any other result, and every error code, is dropped silently.
 */
package uploads;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/** Takes a return's receipt picture off the server; the callback hears only of success. */
public class ImageDeleteRequest implements RequestCallback {

    public interface ImageDeleteCallback {
        void onDeleteSuccess();
    }

    private ImageDeleteCallback callback;

    public void deleteImage(ImageDeleteCallback callback, String appVersion, String receiptId, String token) {
        // Stored before the request is sent. A second call replaces it, so only the latest caller
        // hears of success.
        this.callback = callback;
        JSONObject params = new JSONObject();
        try {
            params.put("ftk", token);
            params.put("ReceiptId", receiptId);
            params.put("AppVersion", appVersion);
        } catch (Exception e) {
            // If the JSON cannot be built, no request is sent and the callback is never called.
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getDeleteReceiptUrl(), params, this,
                null, null, "ImageDeleteRequest");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // A missing Result counts as failure.
        if ("Successful".equalsIgnoreCase(((JSONObject) object).optString("Result"))) callback.onDeleteSuccess();
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
    }
}
