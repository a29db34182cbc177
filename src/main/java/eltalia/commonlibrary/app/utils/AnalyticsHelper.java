/*
 * Sends commerce and event data to Google Analytics through static helpers that need no instance.
 * trackPurchase turns a payment model into one enhanced-ecommerce screen-view hit. Each purchased
 * item becomes a Product, the transaction totals become a purchase ProductAction, and the hit goes
 * out on the shared app tracker once its user id and screen name are set. trackEvent forwards a
 * name and a map to a separate tracker class. trackOrderConfirmation packs order fields into a
 * pipe-separated label for the inherited event sender and adds a search term read from local
 * preferences.
 */
package eltalia.commonlibrary.app.utils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import app.AppManager;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import eltalia.commonlibrary.network.model.FinalOrderStatus;
import eltalia.commonlibrary.network.model.PaymentProduct;
import eltalia.commonlibrary.network.model.PaymentTransactionModel;

import java.util.ArrayList;

/**
 * Only static members are declared here; the unqualified sendEventWithCustomDimension call
 * resolves through the AnalyticsUtils superclass.
 */
public abstract class AnalyticsHelper extends AnalyticsUtils {

    /**
     * Also used as the preferences group that trackOrderConfirmation reads the stored search term
     * from.
     */
    private static String analyticsTag = "GoogleAnalytics";

    /** A named event with its values, e.g. ("boutique_listing", {boutique_id}). */
    public static void trackEvent(String event, java.util.HashMap values) {
        // The map is sent in its toString form: a map holding boutique_id 7 arrives as
        // "{boutique_id=7}", and a null map as "null". The last three arguments are always empty
        // strings.
        app.analytics2.AnalyticsTracker.sendEvent(event, String.valueOf(values), "", "", "");
    }


        /*** Payment-Transaction-Details*********/

    public static void trackPurchase(PaymentTransactionModel paymentTransactionModel) {

        // One builder collects every product plus the purchase action, so the whole transaction
        // travels in a single hit.
        HitBuilders.ScreenViewBuilder screenViewBuilder = new HitBuilders.ScreenViewBuilder();
        Product product;
        ArrayList<PaymentProduct> listProduct = paymentTransactionModel.getListProduct();

        // With a null or empty product list the hit still goes out, carrying only the
        // transaction-level action.
        if (listProduct != null && listProduct.size() > 0) {
            int size = listProduct.size();
            for (int i = 0; i < size; i++) {
                PaymentProduct payProduct = listProduct.get(i);
                product = new Product();
                product.setId(payProduct.getProdID())
                        .setName(payProduct.getProdName())
                        .setCategory(payProduct.getProdCategory())
                        .setBrand(payProduct.getProdBrand())
                        .setPrice(payProduct.getProdPrice())
                        .setQuantity(payProduct.getProdQuantity());
                // Custom dimension slot 2 of each product always gets one of two values, so every
                // product is tagged either premium or non-premium.
                if (payProduct.isPremium()) {
                    product.setCustomDimension(2, "premium");
                } else {
                    product.setCustomDimension(2, "non_premium");
                }
                screenViewBuilder.addProduct(product);
            }
        }

        // setting ProductAction: transaction details
        ProductAction payProductAction = new ProductAction(ProductAction.ACTION_PURCHASE)
                .setTransactionId(paymentTransactionModel.getTranID())
                .setTransactionAffiliation(paymentTransactionModel.getTranAffiliation())
                .setTransactionRevenue(paymentTransactionModel.getTranRevenue())
                .setTransactionTax(paymentTransactionModel.getTranTax())
                .setTransactionShipping(paymentTransactionModel.getTranShipping())
                .setTransactionCouponCode(paymentTransactionModel.getTranCouponCode());

        // The action gives the products their meaning: without it they would not be recorded as a
        // purchase.
        screenViewBuilder.setProductAction(payProductAction);

        // The tracker is shared, and the user id and screen name set on it here stay on it for
        // later hits sent through it.
        Tracker mCommonTracker = AppManager.getInstance().getTracker(AppManager.TrackerType.APP_TRACKER);
        // Logged-out users are sent under the fixed id "LoggedOut" instead of being left without a
        // user id.
        if (UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).isLoggedIn()) {
            mCommonTracker.set("&uid", UserProfileManager.getInstance(AppManager.getInstance().getAppContext()).getUserId());
        }else{
            mCommonTracker.set("&uid", "LoggedOut");
        }
        // The screen name stays set on the tracker, so later hits from this tracker also report
        // "transaction" until something changes it.
        mCommonTracker.setScreenName("transaction");
        mCommonTracker.send(screenViewBuilder.build());
    }



    /*GoogleAnalytics Event Labeling */
    public static void trackOrderConfirmation(FinalOrderStatus finalOrderStatus) {

        // Builds a label such as "OrderConfirmation|123|500|true|COD|#" for order 123, total 500,
        // a new user, mode COD and an empty coupon. A null payment-status or order-details object
        // throws NullPointerException here.
        sendEventWithCustomDimension("OrderConfirmation", "OrderConfirmation|" + finalOrderStatus.getPaymentStatusInfo().getOrderNo()
                + "|" + finalOrderStatus.getTotalNmg() + "|"
                + finalOrderStatus.getIsNewUser() + "|" + finalOrderStatus.getPaymentStatusInfo().getPaymentMode() + "|" + finalOrderStatus.getpODetails().getCouponCode() + "#", null, null, "transaction", 16, ServiceFactory.getLocalPreferences().getString3(analyticsTag, "SEARCH_TEARM", ""));
    }

}
