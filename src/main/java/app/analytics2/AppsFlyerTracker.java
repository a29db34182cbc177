/*
 * Sends analytics events to AppsFlyerLib. Each public static entry point builds a map of values
 * and passes it, with an event name, to the private log helper. log adds the customer user id and
 * skips the call when there is no application Context or the name is null or empty. One shared
 * instance holds the dev key, the customer user id and an optional ActionListener. Until
 * initAppsFlyer runs, every event carries an empty customer_user_id. All purchase variants go
 * through purchase(), which totals the paid amounts into af_revenue; they differ only in event
 * name and transaction id.
 */
package app.analytics2;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import app.callback.ActionListener;
import app.debug.AppContextHolder;

/**
 * The app's AppsFlyer events: purchases by category, shares and the events web pages and React
 * screens describe ({"af_event_name": ..., "af_bundle_json": {...}}), logged through AppsFlyerLib.
 */
public class AppsFlyerTracker {

    /**
     * Eagerly created singleton. The static log method reads its customerUserId, so state set on
     * getInstance() reaches every static logging method.
     */
    private static final AppsFlyerTracker INSTANCE = new AppsFlyerTracker();
    private String devKey = "";
    /**
     * Attached to every logged event as customer_user_id. It starts as "" and only initAppsFlyer
     * changes it.
     */
    private String customerUserId = "";
    /**
     * Optional; while it is null, initAppsFlyer notifies nobody.
     */
    private ActionListener listener;

    public static AppsFlyerTracker getInstance() {
        return INSTANCE;
    }

    public void init(String devKey) {
        this.devKey = devKey;
    }

    /**
     * Same effect as init; both only store the key.
     */
    public void initialize(String devKey) {
        init(devKey);
    }

    /** Starts tracking for the given user; the listener hears of the start. */
    public void initAppsFlyer(String customerUserId, Context context) {
        this.customerUserId = customerUserId;
        AppsFlyerLib.getInstance().getAppsFlyerUID(context);
        // Guarded because setListener may never have been called or may have been given null.
        if (listener != null) {
            listener.onStart2();
        }
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Common sink for every public method. It sends nothing when AppContextHolder has no Context
     * or when the name is null or empty, so logWebEvent with no af_event_name sends nothing. It
     * writes customer_user_id into the caller's map, replacing any value a JSON bundle supplied
     * under that key.
     */
    private static void log(String event, Map<String, Object> values) {
        Context context = AppContextHolder.getInstance().getContext();
        if (context != null && event != null && !event.isEmpty()) {
            values.put("customer_user_id", INSTANCE.customerUserId);
            AppsFlyerLib.getInstance().logEvent(context, event, values);
        }
    }

    /**
     * Copies each top-level key into a fresh HashMap using the raw opt value, so nested objects
     * and arrays stay as org.json values. A null object gives an empty map, so log still has a map
     * to add customer_user_id to.
     */
    private static Map<String, Object> values(JSONObject json) {
        Map<String, Object> values = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.opt(key));
            }
        }
        return values;
    }

    /** An event a web page or React screen describes. */
    public static void logWebEvent(JSONObject event) {
        if (event != null) {
            // optJSONObject yields null when the bundle is missing or is not an object, and
            // values() turns that into an empty map. For example, {"af_event_name":"signup"} logs
            // "signup" with only customer_user_id.
            log(event.optString("af_event_name", ""), values(event.optJSONObject("af_bundle_json")));
        }
    }

    /**
     * Alias of logWebEvent.
     */
    public static void trackEvent(JSONObject event) {
        logWebEvent(event);
    }

    /**
     * Alias of logWebEvent.
     */
    public static void sendEvent(JSONObject event) {
        logWebEvent(event);
    }

    /**
     * Takes the values first and the event name second, the reverse of log's order.
     */
    public static void logReactJsonEvent(JSONObject values, String event) {
        log(event, values(values));
    }

    /**
     * The screen name becomes the event name, with action and screen value attached; HashMap also
     * keeps null values.
     */
    public static void logReactEvent(String action, String screenName, String screenValue) {
        Map<String, Object> values = new HashMap<>();
        values.put("action", action);
        values.put("screen_value", screenValue);
        log(screenName, values);
    }

    /**
     * Logs the bare event name; the map ends up holding only customer_user_id.
     */
    public static void track(String event) {
        log(event, new HashMap<>());
    }

    /** A listing of this kind ("boutique listing", "premium listing"...) was opened. */
    public static void trackListingType(String listingType) {
        Map<String, Object> values = new HashMap<>();
        values.put("listing_type", listingType);
        log("listing_view", values);
    }

    /**
     * af_channel holds the app the link was shared through, and af_content holds the link.
     */
    public static void logShare(String shareApp, String trackedLink) {
        Map<String, Object> values = new HashMap<>();
        values.put("af_channel", shareApp);
        values.put("af_content", trackedLink);
        log("af_share", values);
    }

    /** An order's items: revenue is the sum of the items' paid amounts. */
    private static void purchase(String event, String orderId, String transactionId, double[] paid, int[] quantity,
                                 double[] nmg, String[] productIds, String[] groupIds, String[] subCategoryIds,
                                 String[] brandIds, String[] names) {
        Map<String, Object> values = new HashMap<>();
        // paid must be non-null because the loop reads it directly. For example, paid {100.0,
        // 49.5} gives af_revenue 149.5, and an empty array gives 0.0.
        double revenue = 0;
        for (double amount : paid) {
            revenue += amount;
        }
        values.put("af_revenue", revenue);
        values.put("af_order_id", orderId);
        values.put("af_receipt_id", transactionId);
        // The arrays go into the map as references to the caller's arrays. Index i across paid,
        // quantity, nmg and the id and name arrays describes the same item, but the lengths are
        // not checked.
        values.put("af_price", paid);
        values.put("af_quantity", quantity);
        values.put("nmg", nmg);
        values.put("af_content_id", productIds);
        values.put("group_id", groupIds);
        values.put("subcategory_id", subCategoryIds);
        values.put("brand_id", brandIds);
        values.put("af_content", names);
        log(event, values);
    }

    public static void logPurchase(double revenue, double totalNmg, String orderId, int itemCount, double[] paid,
                                   int[] quantity, double[] nmg, String[] productIds, String[] groupIds,
                                   String[] subCategoryIds, String[] brandIds, String[] names) {
        // af_revenue comes from summing paid inside purchase, not from the revenue argument.
        // totalNmg and itemCount are not put in the map, and af_receipt_id is sent as an empty
        // string.
        purchase("af_purchase", orderId, "", paid, quantity, nmg, productIds, groupIds, subCategoryIds, brandIds, names);
    }

    public static void logFirstTransaction(String transactionId, double revenue, double totalNmg, String orderId,
                                           int itemCount, double[] paid, int[] quantity, double[] nmg,
                                           String[] productIds, String[] groupIds, String[] subCategoryIds,
                                           String[] brandIds, String[] names) {
        // Like logPurchase, but transactionId becomes af_receipt_id. revenue, totalNmg and
        // itemCount are not put in the map.
        purchase("first_transaction", orderId, transactionId, paid, quantity, nmg, productIds, groupIds,
                subCategoryIds, brandIds, names);
    }

    public static void logBabyGearPurchase(String[] groupIds, String[] subCategoryIds, int[] quantity,
                                           String transactionId, double[] paid, String orderId, String[] brandIds,
                                           double[] nmg, String[] productIds, String[] names) {
        // The category variants from here to logToyPurchase take groupIds first and transactionId
        // in the middle. Callers must match this order, since most neighbouring parameters share a
        // type and a swap would still compile.
        purchase("baby_gear_purchase", orderId, transactionId, paid, quantity, nmg, productIds, groupIds,
                subCategoryIds, brandIds, names);
    }

    public static void logBabyHugDiaperPurchase(String[] groupIds, String[] subCategoryIds, int[] quantity,
                                                String transactionId, double[] paid, String orderId, String[] brandIds,
                                                double[] nmg, String[] productIds, String[] names) {
        // Same map as logBabyGearPurchase, sent under baby_hug_diaper_purchase.
        purchase("baby_hug_diaper_purchase", orderId, transactionId, paid, quantity, nmg, productIds, groupIds,
                subCategoryIds, brandIds, names);
    }

    public static void logFashionPurchase(String[] groupIds, String[] subCategoryIds, int[] quantity,
                                          String transactionId, double[] paid, String orderId, String[] brandIds,
                                          double[] nmg, String[] productIds, String[] names) {
        // Same map as logBabyGearPurchase, sent under fashion_purchase.
        purchase("fashion_purchase", orderId, transactionId, paid, quantity, nmg, productIds, groupIds,
                subCategoryIds, brandIds, names);
    }

    public static void logFashionAge4PlusPurchase(String[] groupIds, String[] subCategoryIds, int[] quantity,
                                                  String transactionId, double[] paid, String orderId,
                                                  String[] brandIds, double[] nmg, String[] productIds, String[] names) {
        // Same map as logBabyGearPurchase, sent under fashion_age4plus_purchase.
        purchase("fashion_age4plus_purchase", orderId, transactionId, paid, quantity, nmg, productIds, groupIds,
                subCategoryIds, brandIds, names);
    }

    public static void logToyPurchase(String[] groupIds, String[] subCategoryIds, int[] quantity,
                                      String transactionId, double[] paid, String orderId, String[] brandIds,
                                      double[] nmg, String[] productIds, String[] names) {
        // Same map as logBabyGearPurchase, sent under toy_purchase.
        purchase("toy_purchase", orderId, transactionId, paid, quantity, nmg, productIds, groupIds,
                subCategoryIds, brandIds, names);
    }

    public static void logBooksPurchase(String transactionId, String orderId, double[] paid, int[] quantity,
                                        double[] nmg, String[] productIds, String[] groupIds,
                                        String[] subCategoryIds, String[] brandIds, String[] names) {
        // The books, diaper and nutrition variants take transactionId and orderId first instead,
        // but they build the same map.
        purchase("books_purchase", orderId, transactionId, paid, quantity, nmg, productIds, groupIds,
                subCategoryIds, brandIds, names);
    }

    public static void logDiaperPurchase(String transactionId, String orderId, double[] paid, int[] quantity,
                                         double[] nmg, String[] productIds, String[] groupIds,
                                         String[] subCategoryIds, String[] brandIds, String[] names) {
        // Same map as logBooksPurchase, sent under diaper_purchase.
        purchase("diaper_purchase", orderId, transactionId, paid, quantity, nmg, productIds, groupIds,
                subCategoryIds, brandIds, names);
    }

    public static void logNutritionPurchase(String transactionId, String orderId, double[] paid, int[] quantity,
                                            double[] nmg, String[] productIds, String[] groupIds,
                                            String[] subCategoryIds, String[] brandIds, String[] names) {
        // Same map as logBooksPurchase, sent under nutrition_purchase.
        purchase("nutrition_purchase", orderId, transactionId, paid, quantity, nmg, productIds, groupIds,
                subCategoryIds, brandIds, names);
    }
}
