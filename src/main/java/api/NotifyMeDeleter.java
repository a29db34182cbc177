/*
 * Posts the token, user id and product id to the notify-me delete URL with the auth headers, then
 * reports through Callback whether the server's Result was 1. Request errors pass through with
 * their message and code.
 */
package api;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/** Takes a product (or a combo, by its id with 99999 after it) off the signed-in user's notify-me list. */
public class NotifyMeDeleter implements RequestCallback {

    public interface Callback {
        void onDeleted(boolean isDeleted);

        void onError(String message, int code);
    }

    private final Callback callback;

    public NotifyMeDeleter(Callback callback) {
        this.callback = callback;
    }

    /**
     * A put failure is reported as code 1003 and no request is sent.
     */
    public void deleteProduct(String token, String productId, String userId) {
        JSONObject params = new JSONObject();
        try {
            params.put("ftk", token);
            params.put("UserID", userId);
            params.put("ProductID", productId);
        } catch (Exception e) {
            callback.onError(e.getMessage(), 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getNotifyMeDeleteUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "NotifyMeDeleter");
    }

    @Override
    public void onRequestSuccess(Object object) {
        // Only Result equal to 1 counts as deleted; a missing or non-numeric Result reads as 0, so
        // the call reports false.
        callback.onDeleted(((JSONObject) object).optInt("Result") == 1);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onError(errorMessage, errorCode);
    }
}
