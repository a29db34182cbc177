package fc.admin.fcexpressadmin.utils;

import android.content.Context;

import org.json.JSONObject;

/**
 * The device's wishlist (WishListStore) for a screen that hears what became of its products.
 */
public class WishlistHelper {

    /** A screen overrides the results it acts on. */
    public interface WishlistCallback {
        default void onWishlistUpdated() {
        }

        default void onProductAddedToDb(JSONObject productJSON) {
        }

        default void onProductNotAddedToDb(String message, int code) {
        }

        default void onItemRemoved() {
        }
    }

    private final WishListStore store;
    private final WishlistCallback callback;

    public WishlistHelper(Context context, WishlistCallback callback) {
        this.store = new WishListStore(context);
        this.callback = callback;
    }

    /** Takes the product off the wishlist, when it is there. */
    public void removeProduct(String productId) {
        if (store.containsItem(productId)) {
            store.removeItem(productId);
            callback.onItemRemoved();
            callback.onWishlistUpdated();
        }
    }
}
