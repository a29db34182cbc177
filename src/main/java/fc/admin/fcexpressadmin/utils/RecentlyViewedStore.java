package fc.admin.fcexpressadmin.utils;

import android.content.Context;

/**
 * The products a guest viewed, newest first, kept on the device (the same list as
 * SearchHistoryManager's). A signed-in user's list lives on the server.
 */
public class RecentlyViewedStore extends SearchHistoryManager {

    public RecentlyViewedStore(Context context) {
        super(context);
    }

    public String getRecentlyViewedList() {
        return getRawHistory();
    }

    public String getProductIds() {
        return getRawHistory();
    }

    public void addProduct(String productId) {
        addSearch(productId);
    }

    public void removeProduct(String productId) {
        removeSearch(productId);
    }

    public void clear() {
        clearHistory();
    }

    /** Once the server list is loaded for a signed-in user, the device copy is dropped. */
    public void syncLocalStore() {
        clearHistory();
    }
}
