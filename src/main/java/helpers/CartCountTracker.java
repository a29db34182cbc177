package helpers;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.config4.ServiceFactory;

/**
 * The cart's item count kept on the device ("cart_count"), which the screens' cart badges show.
 */
public class CartCountTracker {

    private final Context context;

    public CartCountTracker(Context context) {
        this.context = context;
    }

    /** Keeps the cart's count and shows it on the badges. */
    public void saveCartCount(String count) {
        ServiceFactory.getWebStore().putString("CartCountTracker", "cart_count", count);
        refresh(false);
    }

    /** The same, under the name the cart screens call it by. */
    public void trackCount(String count) {
        saveCartCount(count);
    }

    /** The badges show the kept count again (fromServer: the count was just fetched). */
    public void refresh(boolean fromServer) {
        Intent intent = new Intent("fc.admin.fcexpressadmin.cartCountIntent");
        intent.putExtra("cart_count", ServiceFactory.getWebStore().getString("CartCountTracker", "cart_count", "0"));
        intent.putExtra("from_server", fromServer);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
