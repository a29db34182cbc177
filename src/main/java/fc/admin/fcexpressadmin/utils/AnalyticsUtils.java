/*
 * Sends Google Analytics ecommerce data for a completed purchase, and a delimited
 * order-confirmation event through the shared analytics base class. trackPurchase turns every
 * PaymentProduct of a transaction into a Product on one screen-view hit. It attaches a purchase
 * ProductAction built from the transaction totals, sets the user id and screen name on the app
 * tracker, and sends the hit. trackOrderConfirmation joins order fields into a single label and
 * passes it to sendEventWithCustomDimension with the stored search term.
 */
package fc.admin.fcexpressadmin.utils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import eltalia.commonlibrary.network.model.FinalOrderStatus;
import eltalia.commonlibrary.network.model.PaymentProduct;
import eltalia.commonlibrary.network.model.PaymentTransactionModel;

import java.util.ArrayList;

import app.AppManager;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;

public abstract class AnalyticsUtils extends eltalia.commonlibrary.app.utils.AnalyticsUtils {

    /**
     * Not used as a log tag here: it is the preference group from which trackOrderConfirmation
     * reads the stored SEARCH_TEARM value.
     */
    private static String TAG = "GoogleAnalytics";

    public static void trackProduct(Product product, String screenName,
                                    String actionName, String identifier,
                                    boolean isUserLoggedIn) {
    }

    public static void trackPurchase(PaymentTransactionModel oPaymentTransactionModel) {
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder();
        ArrayList<PaymentProduct> products = oPaymentTransactionModel.getListProduct();
        // A null or empty product list only skips this loop; the purchase action is still attached
        // and the hit is still sent with transaction totals alone.
        if (products != null && products.size() > 0) {
            int size = products.size();
            for (int index = 0; index < size; index++) {
                PaymentProduct oPaymentProduct = products.get(index);
                Product product = new Product()
                        .setId(oPaymentProduct.getProdID())
                        .setName(oPaymentProduct.getProdName())
                        .setCategory(oPaymentProduct.getProdCategory())
                        .setBrand(oPaymentProduct.getProdBrand())
                        .setPrice(oPaymentProduct.getProdPrice())
                        .setQuantity(oPaymentProduct.getProdQuantity());

                // Product-scoped custom dimension 2 is always filled, with "premium" or
                // "non_premium" taken from isPremium, so no product goes out without it.
                if (oPaymentProduct.isPremium()) {
                    product.setCustomDimension(2, "premium");
                } else {
                    product.setCustomDimension(2, "non_premium");
                }
                builder.addProduct(product);
            }
        }
        ProductAction action = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(oPaymentTransactionModel.getTranID())
                .setTransactionAffiliation(oPaymentTransactionModel.getTranAffiliation())
                .setTransactionRevenue(oPaymentTransactionModel.getTranRevenue())
                .setTransactionTax(oPaymentTransactionModel.getTranTax())
                .setTransactionShipping(oPaymentTransactionModel.getTranShipping())
                .setTransactionCouponCode(oPaymentTransactionModel.getTranCouponCode());

        builder.setProductAction(action);

        // Values set on a Tracker stay on it for every later hit, which is why &uid is written on
        // both branches below. Otherwise a previous user's id would carry over after logout.
        Tracker tracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);

        String userId = "LoggedOut";
        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            userId = UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId();
            tracker.set("&uid", userId);
        } else {
            tracker.set("&uid", "LoggedOut");
        }
        // The screen name also stays on the tracker, so later hits on this tracker report
        // "transaction" until another screen name is set.
        tracker.setScreenName("transaction");
        tracker.send(builder.build());
    }


    /**
     * Needs non-null payment status info and PO details. Nulls among the joined fields become the
     * text "null", so order A1, total 500, new user true, mode COD and no coupon give
     * "OrderConfirmation|A1|500|true|COD|null#".
     */
    public static void trackOrderConfirmation(FinalOrderStatus oFinalOrderStatus) {
        eltalia.commonlibrary.app.utils.AnalyticsUtils.sendEventWithCustomDimension("OrderConfirmation",
                "OrderConfirmation|" + oFinalOrderStatus.getPaymentStatusInfo().getOrderNo() + "|" + oFinalOrderStatus.getTotalNmg() + "|" +
                        oFinalOrderStatus.getIsNewUser() + "|" + oFinalOrderStatus.getPaymentStatusInfo().getPaymentMode() + "|" +
                        oFinalOrderStatus.getpODetails().getCouponCode() + "#", null, null,
                "transaction", 16, ServiceFactory.getLocalPreferences().getString3(TAG, "SEARCH_TEARM", ""));
    }
}
