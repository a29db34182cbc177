package fc.admin.fcexpressadmin.cart;

/** What a cart screen hears of its cart's requests: the cart removed, or a request failed. */
public class CartCallbacks {

    public interface Listener {
        void onCartRemoved(boolean status);

        void onRequestError(String errorMessage, int errorCode);
    }
}
