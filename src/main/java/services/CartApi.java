package services;

import org.json.JSONObject;

/**
 * Results of the cart calls a screen makes (add, refresh, clear, read the cart).
 */
public class CartApi {

    public interface CartApiCallback {
        void onAddToCartSuccess(String productId, int successType);

        void onItemAddFailed(String message, String productType, String itemId);

        void onCartRefreshed();

        void onCartCleared();

        void onCartEmpty();

        void onCartResponse(String response);

        void onCartDetailsReceived(JSONObject cartData);

        void onCartOperationFailed(String message, boolean isClearCart, String opertionType);

        void onCartRequestFailed();

        void onLoginRequired();
    }
}
