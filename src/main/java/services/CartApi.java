package services;

import android.content.Context;

import com.android.volley.Request;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ApiHeaders;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/**
 * Results of the cart calls a screen makes (add, refresh, clear, read the cart), and the cart's message after a
 * product was added from a list (the cart's count and what the server says of the add).
 */
public class CartApi implements RequestCallback {

    /** A screen overrides the results it acts on. */
    public interface CartApiCallback {
        default void onAddToCartSuccess(String productId, int successType) {
        }

        default void onItemAddFailed(String message, String productType, String itemId) {
        }

        default void onCartRefreshed() {
        }

        default void onCartCleared() {
        }

        default void onCartEmpty() {
        }

        default void onCartResponse(String response) {
        }

        default void onCartDetailsReceived(JSONObject cartData) {
        }

        default void onCartOperationFailed(String message, boolean isClearCart, String opertionType) {
        }

        default void onCartRequestFailed() {
        }

        default void onLoginRequired() {
        }

        default void onCartUpdated() {
        }

        /** The cart's count and the server's message after a product was added. */
        default void onAddedToCartMessage(String totalCartCount, String message, String cartResponse) {
        }

        default void onCartMessage(String cartCountResponse, int refreshIntervalInSeconds) {
        }

        default void onStatusChanged(String status, boolean isLoader, String from) {
        }

        default void onSizeSelected(String text, String quantity, String prodId) {
        }

        default void onOptionSelected(String size, boolean isSoldOut, String prodId) {
        }

        default void onMessageShown(String message) {
        }

        default void onActionDone() {
        }
    }

    private CartApiCallback callback;

    public CartApi() {
    }

    public CartApi(Context context, CartApiCallback callback) {
        this.callback = callback;
    }

    /** Asks for the cart's message after a product or combo ("product"/"combo") was added at the given discount. */
    public void requestCartMessage(String userId, String productId, String discount, String type, String authToken) {
        JSONObject params = new JSONObject();
        try {
            params.put("UserID", userId);
            params.put("ftk", authToken);
            params.put("ProductID", productId);
            params.put("Discount", discount);
            params.put("Type", type);
        } catch (Exception e) {
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(Request.Method.POST, ShoppingUrls.getInstance().getCartMessageUrl(), params, this,
                ApiHeaders.getAuthHeaders(), null, "CartApi");
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        callback.onAddedToCartMessage(response.optString("CartCount"), response.optString("Message"), response.toString());
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        callback.onCartRequestFailed();
    }
}
