package fc.admin.fcexpressadmin.utils;

import com.google.android.gms.analytics.ecommerce.Product;

import app.analytics2.AnalyticsTracker;

/** Enhanced-ecommerce events of the lists: a product's impression (or its add to cart) on a list. */
public class GaEcommerceHelper {

    public static void sendProductImpression(Product product, String category, String listName, String action, boolean isAddToCart) {
        AnalyticsTracker.trackEvent(category, (isAddToCart ? "Add_To_Cart|" : "") + listName + "|" + action, String.valueOf(product), listName);
    }
}
