package requests;

import org.json.JSONObject;

import results.CartItemResult;

/** Hears a loaded cart: the server's cart, its error, or the count after one of its lines changed. */
public class CartLoader {

    public interface CartListener {
        void onCartLoaded(JSONObject response, String status, String message, String method);

        void onCartError(String error, int statusCode);

        void onCartItemResult(CartItemResult result, boolean fromMasterSheet);
    }
}
