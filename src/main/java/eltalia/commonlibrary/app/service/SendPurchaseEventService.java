/*
 * Turns a finished order, passed in an intent as a FinalOrderStatus, into analytics events: an
 * aggregate purchase event, revenue and array logs, tracker calls per item category, and events
 * for each item. onHandleIntent first asks RestockRequestHandler for restock settings. On success
 * each item gets a restock date from size or sub-category rules and is sent through
 * sendSingleItemEvents; on failure sendOrderPurchaseEvents sends similar events without dates.
 * Both paths count items per category, size arrays to those counts, then fill them in a second
 * pass. Unless express checkout is flagged, per-item events may first read and delete cached visit
 * data for the product from the static productCache.
 */
package eltalia.commonlibrary.app.service;

import app.AppManager;

import app.purchase.DataBean;
import app.purchase.PurchasedItemDao;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import eltalia.commonlibrary.app.roomdatabase.Ref11ProductDataDatabase;
import eltalia.commonlibrary.network.model.FinalOrderItem;
import eltalia.commonlibrary.network.model.FinalOrderStatus;
import eltalia.commonlibrary.network.model.PaymentTransactionModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.errorlog.ProductInfoRequest;
import app.errorlog.RestockRequestHandler;

import restock.ProductFilter;
import restock.RestockJsonModel;

import app.config4.CommonUtils;
import app.config4.ServiceFactory;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MixpanelTracker;
import app.analytics2.NoOpEventTracker;

import app.debug.AppLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * IntentService runs onHandleIntent for each intent, one at a time, on its worker thread. The
 * instance fields below carry state from onHandleIntent into the restock listener and the helper
 * methods, so they describe the order currently being handled.
 */
public class SendPurchaseEventService extends IntentService {

    /**
     * Order being reported. It is set at the start of each onHandleIntent and replaced by an empty
     * FinalOrderStatus rather than left null. The restock callbacks and the item loop read it, so
     * it must be assigned before requestRestock is called.
     */
    private FinalOrderStatus orderStatusModel;
    /**
     * Set when any item has brand ID 888888 in the restock success path. It then triggers the
     * extra logArrayEvent call and is cleared right after. onHandleIntent also clears it before
     * each order.
     */
    private boolean brandFlag = false;
    /**
     * Zero sends the per-item events from a background thread after cached visit data for the
     * product is merged in. Any other value sends them at once without that data. It is
     * overwritten only when the intent carries key_isExpressCheckout, so without that extra the
     * value from an earlier intent handled by this instance stays.
     */
    private int expressCheckout = 0;
    /**
     * Shared static handles. Every method that sends per-item events reassigns them, and so does
     * the delayed cleanup task. The per-item threads read productCache through this field rather
     * than a local copy, so they use whatever value was assigned last.
     */
    public static Ref11ProductDataDatabase database;
    public static PurchasedItemDao productCache;
    private int counter = 0;
    private String couponDiscountType = "";    // coupon discount type passed in with the intent

    /**
     * IntentService uses this name for its worker thread.
     */
    public SendPurchaseEventService() {
        super("SendPurchaseEventService");
    }

    /**
     * Reads the order and its options from the intent, then asks for restock settings; the
     * listener decides which event path runs. Every failure while reading the intent falls back to
     * an empty FinalOrderStatus, so the code after the null check never sees a null order.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            if (intent != null) {
                // getSerializableExtra returns null when the extra is missing; the null check
                // after this try covers that case.
                orderStatusModel = (FinalOrderStatus) intent.getSerializableExtra("finalOrderStatusModel");
                // Extract the discount type from the Intent
                if (intent.hasExtra("coupon_discount_type")) {
                    couponDiscountType = intent.getStringExtra("coupon_discount_type");
                } else {
                    couponDiscountType = "";
                }
                if (intent.hasExtra("key_isExpressCheckout")) {
                    expressCheckout = intent.getIntExtra("key_isExpressCheckout", 0);
                }
            } else {
                // IntentService can pass a null intent, for example when the service is restarted
                // after its process was stopped; that is treated as an empty order with default
                // options.
                orderStatusModel = new FinalOrderStatus();
            }
        } catch (Exception e) {
            // A ClassCastException from an extra of the wrong type lands here, as does any other
            // failure. The order is replaced so processing still goes ahead with an empty one.
            e.printStackTrace();
            orderStatusModel = new FinalOrderStatus();
        }
        if (orderStatusModel == null) {
            orderStatusModel = new FinalOrderStatus();
        }

        // Reset for each order so a brand match from an earlier intent cannot trigger the extra
        // array event.
        brandFlag = false;

        try {

            // The handler's result picks the path. onRestockSuccess computes restock dates with
            // the returned settings, and onRestockFailure falls back to sendOrderPurchaseEvents.
            // If constructing the handler or calling requestRestock throws, the outer catch falls
            // back as well.
            new RestockRequestHandler(new RestockRequestHandler.RestockListener() {
                // Success path. It reformats the order date, classifies the items, and sends
                // per-item events with restock dates while looping. After the loop it sends the
                // aggregate and per-category events, then schedules the cache cleanup. Nothing in
                // this callback catches an exception thrown outside its inner try blocks.
                @Override
                public void onRestockSuccess(RestockJsonModel restockJsonModel) {
                    // Built from the order itself. Its revenue, transaction ID, tax and shipping
                    // feed the aggregate events further down.
                    PaymentTransactionModel paymentTransactionModel = orderStatusModel.getPaymentTransactionModel(orderStatusModel);

                    NoOpEventTracker.logToggle(orderStatusModel.getpODetails().getUserID() + "", true);
                    // Collects one object per item, holding id, item_price from getActualPrice and
                    // quantity. It goes to logNamedArray and, when brandFlag is set, to
                    // logArrayEvent.
                    JSONArray array = new JSONArray();

                    ArrayList<FinalOrderItem> listPOItems = orderStatusModel.getListPOItems();
                    String orderStringDate = orderStatusModel.getOrderDate();
                    // writeDateformat does the parsing here and readDateformat the formatting. An
                    // order date in dd-M-yyyy hh:mm:ss a form becomes
                    // yyyy-MM-dd'T'HH:mm:ss.SSS'Z'. The Z is a literal letter, so the time keeps
                    // the device's time zone and is not converted. If parsing fails, the raw order
                    // date is kept unchanged.
                    SimpleDateFormat writeDateformat = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
                    DateFormat readDateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
                    try {
                        orderStringDate = readDateformat.format(writeDateformat.parse(orderStringDate));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With a null or empty list, none of the purchase events below are sent. The
                    // delayed cache cleanup after this block is still scheduled.
                    if (listPOItems != null && listPOItems.size() > 0) {

                        // These arrays are indexed by the item's position in the order and passed
                        // whole to logPurchase and logFirstTransaction. The category arrays
                        // further down are sized by counting first.
                        int totalItems = listPOItems.size();
                        double[] totalPaidPerItem = new double[totalItems];
                        int[] totalQuantityPerItem = new int[totalItems];
                        double[] nmgPerItem = new double[totalItems];
                        String[] productIdPerItem = new String[totalItems];
                        String[] groupIdPerItem = new String[totalItems];
                        String[] subCatIdPerItem = new String[totalItems];
                        String[] brandIdPerItem = new String[totalItems];
                        String[] productNamePerItem = new String[totalItems];

                        // First-pass counters. Each one becomes the length of its category's
                        // arrays. It is then reset to zero and reused as the write index in the
                        // second pass.
                        int bookCount = 0;
                        int healthCount = 0;
                        int nutritionCount = 0;
                        int diapersCount = 0;
                        int brandSubcatDiaperCount = 0;
                        int toysCount = 0;
                        int linensCount = 0;
                        int babyappCount = 0;
                        int fashionDiaperCount = 0;

                        // The first four tests form one else-if chain, so an item lands in at most
                        // one of health, nutrition, book or diaper. Group 78 wins over groups 11
                        // and 45, and those win over sub-categories 12 to 14 and 27. The brand 621
                        // test and the group 5, 7 and 6 tests are independent. Example: group 6,
                        // sub-category 27, brand 621 counts in diapers, the 621 set and linens.
                        // These conditions must match the second pass exactly, or its writes
                        // overrun the arrays or leave null slots.
                        for (int i = 0; i < totalItems; i++) {
                            if (listPOItems.get(i).getGroupID().equalsIgnoreCase("78")) {
                                healthCount++;
                            } else if (listPOItems.get(i).getGroupID().equalsIgnoreCase("11") || listPOItems.get(i).getGroupID().equalsIgnoreCase("45")) {
                                nutritionCount++;
                            } else if (listPOItems.get(i).getSubCatID() == 12 || listPOItems.get(i).getSubCatID() == 13 || listPOItems.get(i).getSubCatID() == 14) {
                                bookCount++;
                            } else if (listPOItems.get(i).getSubCatID() == 27) {
                                diapersCount++;
                            }

                            if (listPOItems.get(i).getBrandID() == 621 && listPOItems.get(i).getSubCatID() == 27) {
                                brandSubcatDiaperCount++;
                            }

                            if (listPOItems.get(i).getGroupID().equalsIgnoreCase("5")) {
                                toysCount++;
                            }

                            if (listPOItems.get(i).getGroupID().equalsIgnoreCase("7")) {
                                babyappCount++;
                            }

                            if (listPOItems.get(i).getGroupID().equalsIgnoreCase("6")) {
                                linensCount++;
                                // The preference is read for each group 6 item, with 0 as the
                                // default. The item joins the fashion set only when the stored age
                                // ID is 4, 8, 13 or 14. An unset preference therefore adds
                                // nothing.
                                String age = ServiceFactory.getLocalPreferences().getString("SendPurchaseEventService", "personalizationAgeid", "0");
                                if (!TextUtils.isEmpty(age)) {
                                    List<String> list = Arrays.asList("4", "8", "13", "14");
                                    if (list.contains(age)) {
                                        fashionDiaperCount++;
                                    }
                                }
                            }
                        }

                        // Each category gets eight parallel arrays of exactly its counted length.
                        // Position k in every array of a category describes the same item.
                        double[] priceHealthItem = new double[healthCount];
                        int[] qtyHealthItem = new int[healthCount];
                        double[] nmgHealthItem = new double[healthCount];
                        String[] productIdHealthItem = new String[healthCount];
                        String[] groupIdHealthItem = new String[healthCount];
                        String[] subCatIdHealthItem = new String[healthCount];
                        String[] brandIdHealthItem = new String[healthCount];
                        String[] productNameHealthItem = new String[healthCount];

                        double[] priceNutritionItem = new double[nutritionCount];
                        int[] qtyNutritionItem = new int[nutritionCount];
                        double[] nmgNutritionItem = new double[nutritionCount];
                        String[] productIdNutritionItem = new String[nutritionCount];
                        String[] groupIdNutritionItem = new String[nutritionCount];
                        String[] subCatIdNutritionItem = new String[nutritionCount];
                        String[] brandIdNutritionItem = new String[nutritionCount];
                        String[] productNameNutritionItem = new String[nutritionCount];

                        double[] priceBookItem = new double[bookCount];
                        int[] qtyBookItem = new int[bookCount];
                        double[] nmgBookItem = new double[bookCount];
                        String[] productIdBookItem = new String[bookCount];
                        String[] groupIdBookItem = new String[bookCount];
                        String[] subCatIdBookItem = new String[bookCount];
                        String[] brandIdBookItem = new String[bookCount];
                        String[] productNameBookItem = new String[bookCount];


                        double[] priceDiperItem = new double[diapersCount];
                        int[] qtyDiperItem = new int[diapersCount];
                        double[] nmgDiperItem = new double[diapersCount];
                        String[] productIdDiperItem = new String[diapersCount];
                        String[] groupIdDiperItem = new String[diapersCount];
                        String[] subCatIdDiperItem = new String[diapersCount];
                        String[] brandIdDiperItem = new String[diapersCount];
                        String[] productNameDiperItem = new String[diapersCount];
                        // The 621 set is filled independently of the diaper arrays above, so an
                        // item can appear in both. An item in group 78, 11 or 45 with sub-category
                        // 27 and brand 621 is counted here but not in the diaper arrays.
                        String[] groupIdDiperItem621 = new String[brandSubcatDiaperCount];
                        String[] subCatIdDiperItem621 = new String[brandSubcatDiaperCount];
                        int[] qtyDiperItem621 = new int[brandSubcatDiaperCount];
                        double[] priceDiperItem621 = new double[brandSubcatDiaperCount];
                        String[] brandIdDiperItem621 = new String[brandSubcatDiaperCount];
                        double[] nmgDiperItem621 = new double[brandSubcatDiaperCount];
                        String[] productIdDiperItem621 = new String[brandSubcatDiaperCount];
                        String[] productNameDiperItem621 = new String[brandSubcatDiaperCount];


                        // The toy, group 7 and group 6 sets are filled by independent tests, so
                        // one item can sit in several of them and also in one chain category.
                        String[] groupIdToyItem = new String[toysCount];
                        String[] subCatIdToyItem = new String[toysCount];
                        int[] qtyToyItem = new int[toysCount];
                        double[] priceToyItem = new double[toysCount];
                        String[] brandIdToyItem = new String[toysCount];
                        double[] nmgToyItem = new double[toysCount];
                        String[] productIdToyItem = new String[toysCount];
                        String[] productNameToyItem = new String[toysCount];

                        String[] groupIdBabyItem = new String[babyappCount];
                        String[] subCatIdBabyItem = new String[babyappCount];
                        int[] qtyBabyItem = new int[babyappCount];
                        double[] priceBabyItem = new double[babyappCount];
                        String[] brandIdBabyItem = new String[babyappCount];
                        double[] nmgBabyItem = new double[babyappCount];
                        String[] productIdBabyItem = new String[babyappCount];
                        String[] productNameBabyItem = new String[babyappCount];

                        String[] groupIdBabyApparelItem = new String[linensCount];
                        String[] subCatIdBabyApparelItem = new String[linensCount];
                        int[] qtyBabyApparelItem = new int[linensCount];
                        double[] priceBabyApparelItem = new double[linensCount];
                        String[] brandIdBabyApparelItem = new String[linensCount];
                        double[] nmgBabyApparelItem = new double[linensCount];
                        String[] productIdBabyApparelItem = new String[linensCount];
                        String[] productNameBabyApparelItem = new String[linensCount];

                        // A subset of the group 6 items, filled only when the age preference check
                        // passes for the item.
                        String[] groupIdFashionDiaperItem = new String[fashionDiaperCount];
                        String[] subCatIdFashionDiaperItem = new String[fashionDiaperCount];
                        int[] qtyFashionDiaperItem = new int[fashionDiaperCount];
                        double[] priceFashionDiaperItem = new double[fashionDiaperCount];
                        String[] brandIdFashionDiaperItem = new String[fashionDiaperCount];
                        double[] nmgFashionDiaperItem = new double[fashionDiaperCount];
                        String[] productIdFashionDiaperItem = new String[fashionDiaperCount];
                        String[] productNameFashionDiaperItem = new String[fashionDiaperCount];

                        // bundle becomes the aggregate purchase event, and items holds one small
                        // bundle per item for that event's items list.
                        Bundle bundle = new Bundle();
                        ArrayList<Bundle> items = new ArrayList<>();

                        // After the reset, each counter serves as the next free index into its
                        // arrays. After the second pass it equals the first-pass count again, and
                        // the count > 0 checks near the end rely on that.
                        healthCount = 0;
                        nutritionCount = 0;
                        bookCount = 0;
                        diapersCount = 0;
                        brandSubcatDiaperCount = 0;
                        toysCount = 0;
                        babyappCount = 0;
                        linensCount = 0;
                        fashionDiaperCount = 0;

                        // totalDiscount and totalQuantity are summed over all items.
                        // convenienceCharge is overwritten for each item, so it ends as the last
                        // item's charge, not a sum. Example: charges 10 then 0 give 0.
                        double totalDiscount = 0;
                        int totalQuantity = 0;
                        int convenienceCharge = 0;

                        // Second pass. It fills the per-item and category arrays, builds the item
                        // bundle and the JSON entry, works out a restock date, and starts that
                        // item's per-item events. Those events are started inside this loop,
                        // before the aggregate events that follow it.
                        for (int i = 0; i < totalItems; i++) {

                            FinalOrderItem item = listPOItems.get(i);
                            totalQuantity = totalQuantity + item.getQuantity();
                            totalPaidPerItem[i] = item.getTotalPrice();
                            totalQuantityPerItem[i] = item.getQuantity();
                            nmgPerItem[i] = item.getDiscount();
                            totalDiscount = totalDiscount + item.getDiscount();
                            productIdPerItem[i] = item.getProductID() + "";
                            groupIdPerItem[i] = item.getGroupID();
                            subCatIdPerItem[i] = item.getSubCatID() + "";

                            String brandName = item.getBrandName();

                            // The brand is recorded as ID, hyphen, name; brand ID 5 with name N
                            // gives 5-N. A null name is concatenated as the text null.
                            brandIdPerItem[i] = item.getBrandID() + "-" + brandName;
                            productNamePerItem[i] = item.getProductName();
                            convenienceCharge = item.getConvenienceCharge();
                            // Same chain as the first pass. The counters are now write positions,
                            // each incremented after its row is filled.
                            if (listPOItems.get(i).getGroupID().equalsIgnoreCase("78")) {
                                priceHealthItem[healthCount] = item.getTotalPrice();
                                qtyHealthItem[healthCount] = item.getQuantity();
                                nmgHealthItem[healthCount] = item.getDiscount();
                                productIdHealthItem[healthCount] = item.getProductID();
                                groupIdHealthItem[healthCount] = item.getGroupID();
                                subCatIdHealthItem[healthCount] = item.getSubCatID() + "";
                                brandIdHealthItem[healthCount] = item.getBrandID() + "-" + item.getBrandName();
                                productNameHealthItem[healthCount] = item.getProductName();
                                healthCount++;
                            } else if (listPOItems.get(i).getGroupID().equalsIgnoreCase("11") || listPOItems.get(i).getGroupID().equalsIgnoreCase("45")) {
                                priceNutritionItem[nutritionCount] = item.getTotalPrice();
                                qtyNutritionItem[nutritionCount] = item.getQuantity();
                                nmgNutritionItem[nutritionCount] = item.getDiscount();
                                productIdNutritionItem[nutritionCount] = item.getProductID();
                                groupIdNutritionItem[nutritionCount] = item.getGroupID();
                                subCatIdNutritionItem[nutritionCount] = item.getSubCatID() + "";
                                brandIdNutritionItem[nutritionCount] = item.getBrandID() + "-" + item.getBrandName();
                                productNameNutritionItem[nutritionCount] = item.getProductName();
                                nutritionCount++;
                            } else if (listPOItems.get(i).getSubCatID() == 12 || listPOItems.get(i).getSubCatID() == 13 || listPOItems.get(i).getSubCatID() == 14) {
                                priceBookItem[bookCount] = item.getTotalPrice();
                                qtyBookItem[bookCount] = item.getQuantity();
                                nmgBookItem[bookCount] = item.getDiscount();
                                productIdBookItem[bookCount] = item.getProductID() + "";
                                groupIdBookItem[bookCount] = item.getGroupID();
                                subCatIdBookItem[bookCount] = item.getSubCatID() + "";
                                brandIdBookItem[bookCount] = item.getBrandID() + "-" + item.getBrandName();
                                productNameBookItem[bookCount] = item.getProductName();
                                bookCount++;
                            } else if (listPOItems.get(i).getSubCatID() == 27) {
                                priceDiperItem[diapersCount] = item.getTotalPrice();
                                qtyDiperItem[diapersCount] = item.getQuantity();
                                nmgDiperItem[diapersCount] = item.getDiscount();
                                productIdDiperItem[diapersCount] = item.getProductID() + "";
                                groupIdDiperItem[diapersCount] = item.getGroupID();
                                subCatIdDiperItem[diapersCount] = item.getSubCatID() + "";
                                brandIdDiperItem[diapersCount] = item.getBrandID() + "-" + item.getBrandName();
                                productNameDiperItem[diapersCount] = item.getProductName();
                                diapersCount++;
                            }

                            if (listPOItems.get(i).getBrandID() == 621 && listPOItems.get(i).getSubCatID() == 27) {
                                groupIdDiperItem621[brandSubcatDiaperCount] = item.getGroupID();
                                subCatIdDiperItem621[brandSubcatDiaperCount] = item.getSubCatID() + "";
                                qtyDiperItem621[brandSubcatDiaperCount] = item.getQuantity();
                                priceDiperItem621[brandSubcatDiaperCount] = item.getTotalPrice();
                                brandIdDiperItem621[brandSubcatDiaperCount] = item.getBrandID() + "-" + item.getBrandName();
                                nmgDiperItem621[brandSubcatDiaperCount] = item.getDiscount();
                                productIdDiperItem621[brandSubcatDiaperCount] = item.getProductID();
                                productNameDiperItem621[brandSubcatDiaperCount] = item.getProductName();
                                brandSubcatDiaperCount++;
                            }

                            if (listPOItems.get(i).getGroupID().equalsIgnoreCase("5")) {
                                groupIdToyItem[toysCount] = item.getGroupID();
                                subCatIdToyItem[toysCount] = item.getSubCatID() + "";
                                qtyToyItem[toysCount] = item.getQuantity();
                                priceToyItem[toysCount] = item.getTotalPrice();
                                brandIdToyItem[toysCount] = item.getBrandID() + "-" + item.getBrandName();
                                nmgToyItem[toysCount] = item.getDiscount();
                                productIdToyItem[toysCount] = item.getProductID();
                                productNameToyItem[toysCount] = item.getProductName();
                                toysCount++;
                            }

                            if (listPOItems.get(i).getGroupID().equalsIgnoreCase("7")) {
                                groupIdBabyItem[babyappCount] = item.getGroupID();
                                subCatIdBabyItem[babyappCount] = item.getSubCatID() + "";
                                qtyBabyItem[babyappCount] = item.getQuantity();
                                priceBabyItem[babyappCount] = item.getTotalPrice();
                                brandIdBabyItem[babyappCount] = item.getBrandID() + "-" + item.getBrandName();
                                nmgBabyItem[babyappCount] = item.getDiscount();
                                productIdBabyItem[babyappCount] = item.getProductID();
                                productNameBabyItem[babyappCount] = item.getProductName();
                                babyappCount++;
                            }

                            if (listPOItems.get(i).getGroupID().equalsIgnoreCase("6")) {
                                groupIdBabyApparelItem[linensCount] = item.getGroupID();
                                subCatIdBabyApparelItem[linensCount] = item.getSubCatID() + "";
                                qtyBabyApparelItem[linensCount] = item.getQuantity();
                                priceBabyApparelItem[linensCount] = item.getTotalPrice();
                                brandIdBabyApparelItem[linensCount] = item.getBrandID() + "-" + item.getBrandName();
                                nmgBabyApparelItem[linensCount] = item.getDiscount();
                                productIdBabyApparelItem[linensCount] = item.getProductID();
                                productNameBabyApparelItem[linensCount] = item.getProductName();
                                linensCount++;

                                String age = ServiceFactory.getLocalPreferences().getString("SendPurchaseEventService", "personalizationAgeid", "0");
                                if (!TextUtils.isEmpty(age)) {
                                    List<String> list = Arrays.asList("4", "8", "13", "14");
                                    if (list.contains(age)) {
                                        groupIdFashionDiaperItem[fashionDiaperCount] = item.getGroupID();
                                        subCatIdFashionDiaperItem[fashionDiaperCount] = item.getSubCatID() + "";
                                        qtyFashionDiaperItem[fashionDiaperCount] = item.getQuantity();
                                        priceFashionDiaperItem[fashionDiaperCount] = item.getTotalPrice();
                                        brandIdFashionDiaperItem[fashionDiaperCount] = item.getBrandID() + "-" + item.getBrandName();
                                        nmgFashionDiaperItem[fashionDiaperCount] = item.getDiscount();
                                        productIdFashionDiaperItem[fashionDiaperCount] = item.getProductID();
                                        productNameFashionDiaperItem[fashionDiaperCount] = item.getProductName();
                                        fashionDiaperCount++;
                                    }
                                }
                            }

                            // Names of 100 or more characters are cut to their first 99. A null
                            // name throws inside this try, which leaves a bundle holding only
                            // item_id. That bundle is still added to items.
                            Bundle bundleItem = new Bundle();

                            try {
                                bundleItem.putString("item_id", item.getProductID() + "");
                                if (item.getProductName().length() < 100) {
                                    bundleItem.putString("item_name", item.getProductName());
                                } else {
                                    bundleItem.putString("item_name", item.getProductName().substring(0, 99));
                                }

                                bundleItem.putDouble("price", item.getTotalPrice());
                                bundleItem.putInt("quantity", item.getQuantity());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            items.add(bundleItem);

                            // JSONObject.put throws JSONException for a NaN or infinite double, so
                            // a failing item is left out of the array while the others stay.
                            try {
                                JSONObject dataObject = new JSONObject();
                                dataObject.put("id", item.getProductID() + "");
                                dataObject.put("item_price", item.getActualPrice());
                                dataObject.put("quantity", item.getQuantity());
                                array.put(dataObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (item.getBrandID() == 888888) {
                                brandFlag = true;
                            }
                            // Maps the item's size text to a diaper type. The first restock size
                            // entry whose dipersize string contains the size wins. With no size,
                            // or with no match, dipertype stays empty.
                            String type = item.getSize();
                            String dipertype = "";
                            if (type != null && !type.equalsIgnoreCase("")) {
                                for (int j = 0; j < restockJsonModel.getDipersizes().size(); j++) {
                                    if (restockJsonModel.getDipersizes().get(j).getDipersize() != null && restockJsonModel.getDipersizes().get(j).getDipersize().contains(type)) {
                                        dipertype = restockJsonModel.getDipersizes().get(j).getDipertype();
                                        break;
                                    }
                                }
                            }
                            // Days come from getDaysByDiperType only when getProductQuntity is
                            // non-zero. They are then scaled by the ordered quantity when that is
                            // non-zero. Example: 20 days for the pack and quantity 3 give 60.
                            int daysBySize = 0;
                            if (item.getProductQuntity() != 0) {
                                daysBySize = getDaysByDiperType(item.getProductQuntity(), dipertype, restockJsonModel);
                                if (item.getQuantity() != 0) {
                                    daysBySize = daysBySize * item.getQuantity();
                                }
                            }

                            // There are three routes to the restock date. Sub-categories listed in
                            // getDiperSubCatId, with a non-zero getProductQuntity, use the
                            // size-based days above. Those in
                            // getCalculatedayOfUseWithoutAPIRequestSubCatId use
                            // computeDayOfUseByProduct keyed by the sub-category. All others ask
                            // ProductInfoRequest about the product and compute the date in its
                            // callback. Each route ends in a sendSingleItemEvents call unless it
                            // throws first, with an empty date when no days were found.
                            if (restockJsonModel.getDiperSubCatId() != null && restockJsonModel.getDiperSubCatId().contains(item.getSubCatID() + "") && item.getProductQuntity() != 0) {
                                String itemDayOfUseDate;
                                if (daysBySize == 0) {
                                    itemDayOfUseDate = "";
                                } else {
                                    // addDaysToDate gets the raw order date rather than
                                    // orderStringDate, because it parses the dd-M-yyyy hh:mm:ss a
                                    // pattern and writes its result in that same pattern.
                                    itemDayOfUseDate = addDaysToDate(daysBySize, orderStatusModel.getOrderDate());
                                }
                                sendSingleItemEvents(orderStatusModel, item, itemDayOfUseDate);
                            } else if (restockJsonModel.getCalculatedayOfUseWithoutAPIRequestSubCatId() != null && restockJsonModel.getCalculatedayOfUseWithoutAPIRequestSubCatId().contains(item.getSubCatID() + "")) {
                                try {
                                    // Only the digits of the size are kept, so 64 pcs becomes 64.
                                    // A null size throws here, and the catch below skips this
                                    // item's per-item events.
                                    String type1 = item.getSize().replaceAll("[^\\d]", "");
                                    // The sub-category ID, as text, serves as the name matched
                                    // against the totalDays entries.
                                    int daysBySubCatId = computeDayOfUseByProduct(item.getSubCatID() + "", item.getQuantity(), type1, restockJsonModel);
                                    String itemDayOfUseDate;
                                    if (daysBySubCatId == 0) {
                                        itemDayOfUseDate = "";
                                    } else {
                                        itemDayOfUseDate = addDaysToDate(daysBySubCatId, orderStatusModel.getOrderDate());
                                    }
                                    sendSingleItemEvents(orderStatusModel, item, itemDayOfUseDate);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // The callback captures this iteration's item and the order.
                                    // It therefore reports the right item even if it runs after
                                    // the loop has moved on or finished.
                                    new ProductInfoRequest(AppManager.getInstance().getContext(), new ProductInfoRequest.ProductInfoCallback() {

                                        @Override
                                        public void onProductInfo(ProductFilter productFilter) {
                                            String itemDayOfUseDate = "";
                                            try {
                                                String filter = "";
                                                String quantity = "";

                                                // Wipe sub-categories match totalDays by
                                                // sub-category ID and use getProductQuntity as the
                                                // size. Other products take as the name the text
                                                // after the first # in the product type, and the
                                                // item size as the size. Example: type A#B#C splits
                                                // into A, B and C and gives filter B.
                                                if (restockJsonModel.getWipeSubCatId() != null && restockJsonModel.getWipeSubCatId().contains(item.getSubCatID() + "")) {
                                                    filter = item.getSubCatID() + "";
                                                    quantity = item.getProductQuntity() + "";

                                                } else {
                                                    if (productFilter.getType().contains("#")) {
                                                        String[] typeInfo = productFilter.getType().split("#");
                                                        if (typeInfo != null && typeInfo.length > 1) {
                                                            filter = typeInfo[1];
                                                        }
                                                    }
                                                    quantity = item.getSize();

                                                }
                                                // When filter stays empty, because the type has no
                                                // #, computeDayOfUseByProduct returns 0 and the date
                                                // stays empty.
                                                quantity = quantity.replaceAll("[^\\d]", "");
                                                int daysBySubCatId = computeDayOfUseByProduct(filter, item.getQuantity(), quantity, restockJsonModel);
                                                if (daysBySubCatId == 0) {
                                                    itemDayOfUseDate = "";
                                                } else {
                                                    itemDayOfUseDate = addDaysToDate(daysBySubCatId, orderStatusModel.getOrderDate());
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            sendSingleItemEvents(orderStatusModel, item, itemDayOfUseDate);
                                        }

                                        // On a failed lookup the item is still reported, only
                                        // without a restock date.
                                        @Override
                                        public void onError(String message, int errorCode) {
                                            sendSingleItemEvents(orderStatusModel, item, "");
                                        }

                                    }).requestProductInfo(item.getProductID());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // Aggregate event. value is the transaction revenue, and transaction_id is
                        // the order number, not the transaction ID used in the per-item events.
                        // Currency is fixed to INR.
                        bundle.putDouble("value", paymentTransactionModel.getTranRevenue());
                        bundle.putString("transaction_id", orderStatusModel.getPaymentStatusInfo().getOrderNo());
                        bundle.putString("currency", "INR");
                        bundle.putParcelableArrayList("items", items);

                        AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "purchase", bundle, "eventOnPurchase");

                        // Receives the summed quantity and discount, the reformatted order date,
                        // the last item's convenience charge and the coupon discount type taken
                        // from the intent.
                        AnalyticsEvents2.logPurchaseRevenue(AppManager.getInstance().getAppContext(), paymentTransactionModel, orderStatusModel.getTotalLoyaltyCashEarned(),
                                orderStatusModel.getIsNewUser(), listPOItems.size(), productIdPerItem, orderStatusModel.getPaymentStatusInfo().getOrderNo(),
                                orderStatusModel.getpOProduct().getWalletAmount(), orderStatusModel.getpODetails().getTotalPayment(), orderStatusModel.getpODetails().getRedeemLoyaltyAmount(), totalQuantity, totalDiscount, orderStringDate, convenienceCharge, couponDiscountType);
                        // The revenue is passed as text, built by string concatenation of the
                        // double.
                        AnalyticsEvents.logNamedArray(AppManager.getInstance().getAppContext(), paymentTransactionModel.getTranRevenue() + "", array);

                        // The extra array event goes out once per order, however many items carry
                        // brand 888888, and the flag is then cleared for the next order.
                        if (brandFlag) {
                            AnalyticsEvents.logArrayEvent(AppManager.getInstance().getAppContext(), array, paymentTransactionModel.getTranRevenue() + "");
                            brandFlag = false;
                        }

                        // logPurchase gets the position-indexed arrays for every order with items.
                        // logFirstTransaction receives the same arrays for new users.
                        AppsFlyerTracker.logPurchase(paymentTransactionModel.getTranRevenue(), orderStatusModel.getTotalNmg(), orderStatusModel.getpODetails().getpOID(),
                                listPOItems.size(), totalPaidPerItem, totalQuantityPerItem, nmgPerItem, productIdPerItem, groupIdPerItem, subCatIdPerItem, brandIdPerItem,
                                productNamePerItem);

                        // The new-user test trims the value and ignores case, so NEW with
                        // surrounding spaces matches. Each of the two calls has its own try, so a
                        // failure in one does not stop the other.
                        if (orderStatusModel.getIsNewUser().trim().equalsIgnoreCase("new")) {
                            try {
                                AnalyticsEvents2.logNewSale(AppManager.getInstance().getAppContext(), paymentTransactionModel.getTranID(),
                                        paymentTransactionModel.getTranRevenue(), paymentTransactionModel.getTranTax(),
                                        paymentTransactionModel.getTranShipping());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                AppsFlyerTracker.logFirstTransaction(paymentTransactionModel.getTranID(), paymentTransactionModel.getTranRevenue(),
                                        orderStatusModel.getTotalNmg(), orderStatusModel.getpODetails().getpOID(),
                                        listPOItems.size(), totalPaidPerItem, totalQuantityPerItem, nmgPerItem, productIdPerItem, groupIdPerItem, subCatIdPerItem,
                                        brandIdPerItem, productNamePerItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Category calls run only for non-empty categories. Each sits in its own
                        // try, so one tracker failure does not stop the rest. The later ones log a
                        // warning with the message instead of printing a stack trace.
                        if (nutritionCount > 0) {
                            try {
                                AppsFlyerTracker.logNutritionPurchase(paymentTransactionModel.getTranID(), orderStatusModel.getpODetails().getpOID(),
                                        priceNutritionItem, qtyNutritionItem, nmgNutritionItem, productIdNutritionItem, groupIdNutritionItem, subCatIdNutritionItem,
                                        brandIdNutritionItem, productNameNutritionItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (bookCount > 0) {
                            try {
                                AppsFlyerTracker.logBooksPurchase(paymentTransactionModel.getTranID(), orderStatusModel.getpODetails().getpOID(),
                                        priceBookItem, qtyBookItem, nmgBookItem, productIdBookItem, groupIdBookItem, subCatIdBookItem,
                                        brandIdBookItem, productNameBookItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (diapersCount > 0) {
                            try {
                                AppsFlyerTracker.logDiaperPurchase(paymentTransactionModel.getTranID(), orderStatusModel.getpODetails().getpOID(),
                                        priceDiperItem, qtyDiperItem, nmgDiperItem, productIdDiperItem, groupIdDiperItem, subCatIdDiperItem,
                                        brandIdDiperItem, productNameDiperItem);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (brandSubcatDiaperCount > 0) {
                            try {
                                // logBabyHugDiaperPurchase and the calls after it take their
                                // arguments in a different order from logDiaperPurchase. They take
                                // the group, sub-category and quantity arrays first, then the
                                // transaction ID, the price array and the order ID, then the
                                // brand, discount, product ID and name arrays.
                                AppsFlyerTracker.logBabyHugDiaperPurchase(groupIdDiperItem621, subCatIdDiperItem621, qtyDiperItem621, paymentTransactionModel.getTranID(), priceDiperItem621, orderStatusModel.getpODetails().getpOID(), brandIdDiperItem621, nmgDiperItem621, productIdDiperItem621, productNameDiperItem621);
                            } catch (Exception e) {
                                AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                            }
                        }
                        if (toysCount > 0) {
                            try {
                                AppsFlyerTracker.logToyPurchase(groupIdToyItem, subCatIdToyItem, qtyToyItem, paymentTransactionModel.getTranID(), priceToyItem, orderStatusModel.getpODetails().getpOID(), brandIdToyItem, nmgToyItem, productIdToyItem, productNameToyItem);
                            } catch (Exception e) {
                                AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                            }
                        }
                        if (babyappCount > 0) {
                            try {
                                AppsFlyerTracker.logBabyGearPurchase(groupIdBabyItem, subCatIdBabyItem, qtyBabyItem, paymentTransactionModel.getTranID(), priceBabyItem, orderStatusModel.getpODetails().getpOID(), brandIdBabyItem, nmgBabyItem, productIdBabyItem, productNameBabyItem);
                            } catch (Exception e) {
                                AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                            }
                        }
                        if (linensCount > 0) {
                            try {
                                AppsFlyerTracker.logFashionPurchase(groupIdBabyApparelItem, subCatIdBabyApparelItem, qtyBabyApparelItem, paymentTransactionModel.getTranID(), priceBabyApparelItem, orderStatusModel.getpODetails().getpOID(), brandIdBabyApparelItem, nmgBabyApparelItem, productIdBabyApparelItem, productNameBabyApparelItem);
                            } catch (Exception e) {
                                AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                            }
                        }
                        if (fashionDiaperCount > 0) {
                            try {
                                AppsFlyerTracker.logFashionAge4PlusPurchase(groupIdFashionDiaperItem, subCatIdFashionDiaperItem, qtyFashionDiaperItem, paymentTransactionModel.getTranID(), priceFashionDiaperItem, orderStatusModel.getpODetails().getpOID(), brandIdFashionDiaperItem, nmgFashionDiaperItem, productIdFashionDiaperItem, productNameFashionDiaperItem);
                            } catch (Exception e) {
                                AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                            }
                        }
                    }
                    // The cleanup is scheduled after the item block, whether or not there were
                    // items. Five seconds later, on the scheduler's own thread, the whole product
                    // cache is deleted. Calling shutdown() right away does not cancel it, because
                    // by default a ScheduledThreadPoolExecutor still runs delayed tasks already
                    // queued; the thread then ends.
                    ScheduledExecutorService cleanupScheduler = Executors.newScheduledThreadPool(1);
                    cleanupScheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // This reassigns the shared static handles before deleting, so a
                                // failure to open the database is caught here and the cache is
                                // left as it was.
                                database = Ref11ProductDataDatabase.getDatabase(SendPurchaseEventService.this);
                                productCache = database.getProductDao();
                                productCache.deleteAll();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, 5000, TimeUnit.MILLISECONDS);
                    cleanupScheduler.shutdown();
                }

                // Without restock settings, the fallback path sends the aggregate, category and
                // per-item events, but no restock dates. The failure code and message are not
                // used.
                @Override
                public void onRestockFailure(int failureCode, String errorMessage) {
                    sendOrderPurchaseEvents(orderStatusModel);
                }
            }).requestRestock();

        } catch (Exception e) {
            // Reached when creating the handler or calling requestRestock throws. The fallback
            // then reports the order without restock dates.
            e.printStackTrace();
            sendOrderPurchaseEvents(orderStatusModel);
        }
    }

    /**
     * Returns days for the first totalDays entry whose product name equals productName ignoring
     * case or contains it case-sensitively. It returns 0 when productName is null or blank or
     * nothing matches. Names listed in getCalculatedayOfUseWithoutProdQnty use the rounded
     * multiplication value times productQuantity. Other names multiply the parsed size by that
     * value, round the product, then multiply by productQuantity.
     */
    private static int computeDayOfUseByProduct(String productName, int productQuantity, String productSize, RestockJsonModel restockJsonModel) {
        int daysBySubCatId = 0;
        for (int j = 0; j < restockJsonModel.getTotalDays().size(); j++) {
            // Both tests apply to one entry at a time, so an earlier entry that merely contains
            // the name wins over a later entry that matches it exactly.
            if (productName != null && productName.trim().length() > 0 && (restockJsonModel.getTotalDays().get(j).getProductname().equalsIgnoreCase(productName)
                    || restockJsonModel.getTotalDays().get(j).getProductname().contains(productName))) {
                if (restockJsonModel.getCalculatedayOfUseWithoutProdQnty() != null && restockJsonModel.getCalculatedayOfUseWithoutProdQnty().contains(productName + "")) {
                    // Example: multiplication value 2.4 and quantity 3 give round(2.4) = 2, times
                    // 3 = 6.
                    daysBySubCatId = Math.round((float) restockJsonModel.getTotalDays().get(j).getMultiplicationValue()) * productQuantity;
                    break;
                } else {
                    // Example: size 64, value 0.5 and quantity 2 give round(32.0) = 32, times 2 =
                    // 64.
                    daysBySubCatId = Math.round((float) CommonUtils.parseIntSafe(productSize) * (float) restockJsonModel.getTotalDays().get(j).getMultiplicationValue());
                    daysBySubCatId = daysBySubCatId * productQuantity;
                    break;
                }
            }
        }
        return daysBySubCatId;
    }

    /**
     * Adds days to an order date in dd-M-yyyy hh:mm:ss a form and returns it in the same form.
     * Zero days returns an empty string, which callers pass on as no restock date. Calendar.add
     * carries over month and year ends, so 40 days from the 25th of a 30-day month lands in the
     * month after next.
     */
    private static String addDaysToDate(int days, String orderStringDate) {
        if (days == 0)
            return "";

        Calendar cal = Calendar.getInstance();
        // hh with a is a 12-hour clock with an AM/PM marker. Both the pattern and the marker use
        // the device's default locale.
        SimpleDateFormat format = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
        try {
            cal.setTime(format.parse(orderStringDate));
        } catch (Exception e) {
            e.printStackTrace();
            // If the full pattern does not parse, the first space-separated token is split on
            // hyphens into day, month and year. These are set on a calendar that still holds the
            // current time of day. Calendar months count from 0, hence the minus one. Input that
            // cannot be split into three parts this way throws out of the method.
            String[] date = orderStringDate.split(" ");
            String[] day = date[0].split("-");
            cal.set(Calendar.YEAR, CommonUtils.parseIntSafe(day[2]));
            cal.set(Calendar.MONTH, CommonUtils.parseIntSafe(day[1]) - 1);
            cal.set(Calendar.DAY_OF_MONTH, CommonUtils.parseIntSafe(day[0]));
        }
        cal.add(Calendar.DAY_OF_MONTH, days);
        return format.format(cal.getTime());
    }

    /**
     * Searches the getGetDays groups in order. In each group, size strings are tested for
     * containing type. For a size that matches, the group's ranges are scanned for one with min <
     * quantity < max, both bounds exclusive. The first non-zero day count found is returned, and 0
     * when nothing fits. Example: a range from 10 to 50 with 30 days gives 30 for quantity 20, but
     * 0 for quantity 10 or 50.
     */
    public static int getDaysByDiperType(int quantity, String type, RestockJsonModel restockJsonModel) {

        ArrayList<String> diperSizeList = new ArrayList<String>();
        int days = 0;
        // i and j are declared outside the loops so that j can be compared after the inner loop
        // has ended.
        int i = 0;
        int j = 0;

        for (i = 0; i < restockJsonModel.getGetDays().size(); i++) {
            // The list is cleared and refilled for each group, so after the size loop j is checked
            // against this group's size count.
            diperSizeList.clear();
            diperSizeList.addAll(restockJsonModel.getGetDays().get(i).getDipertypesize());
            for (j = 0; j < diperSizeList.size(); j++) {
                // String.contains is true for an empty type, so an item without a matched diaper
                // type is tested against every group's sizes.
                if (diperSizeList.get(j).contains(type)) {
                    for (int k = 0; k < restockJsonModel.getGetDays().get(i).getDays().size(); k++) {
                        if (restockJsonModel.getGetDays().get(i).getDays().get(k).getMinStartQuantity() < quantity &&
                                quantity < restockJsonModel.getGetDays().get(i).getDays().get(k).getMaxStartQuantity()) {
                            days = restockJsonModel.getGetDays().get(i).getDays().get(k).getDays();
                            break;
                        }
                    }
                    // Only a non-zero result stops the size loop; a fitting range whose days value
                    // is 0 counts as no match.
                    if (days != 0)
                        break;
                }
            }
            // the size loop stopped early, so this group settled the result
            if (j != diperSizeList.size()) {
                break;
            }
        }
        return days;
    }

    /**
     * Sends the per-item events for one item in the restock path, with dayOfUseDate as its restock
     * date, empty when there is none. Items with brand 999999 and sub-category 114 go out as a
     * single gso event built from the mxp bundle. Other items fill two bundles, mxp with more
     * fields than ecom, and send them as mxp_ecommerce_purchase and ecommerce_purchase.
     * last_purchase_date is set for every item.
     */
    private void sendSingleItemEvents(FinalOrderStatus orderStatusModel, FinalOrderItem item, String dayOfUseDate) {
        try {
            // Refreshes the shared handles that the background thread below reads. If this throws,
            // productCache keeps its previous value, which is null until some method has assigned
            // it.
            database = Ref11ProductDataDatabase.getDatabase(SendPurchaseEventService.this);
            productCache = database.getProductDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PaymentTransactionModel paymentTransactionModel = orderStatusModel.getPaymentTransactionModel(orderStatusModel);
        Bundle mxp_purchaseEvent = new Bundle();
        Bundle ecom_purchaseEvent = new Bundle();

        // Same reformatting as in onHandleIntent. dateString also becomes the last_purchase_date
        // value at the end.
        String dateString = orderStatusModel.getOrderDate();
        SimpleDateFormat writeDateformat = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
        DateFormat readDateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
        try {
            dateString = readDateformat.format(writeDateformat.parse(dateString));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Here transaction_id is the payment transaction ID, unlike the order number used in the
        // aggregate purchase event.
        mxp_purchaseEvent.putString("transaction_id", paymentTransactionModel.getTranID());
        ecom_purchaseEvent.putString("transaction_id", paymentTransactionModel.getTranID());
        mxp_purchaseEvent.putDouble("product_revenue", item.getTotalPrice());
        ecom_purchaseEvent.putDouble("product_revenue", item.getTotalPrice());
        mxp_purchaseEvent.putString("currency", "INR");
        ecom_purchaseEvent.putString("currency", "INR");
        // Each item's own discount type decides the coupon field. The transaction's coupon code is
        // used only when the type is Coupon in any letter case, and NA otherwise.
        if (item.getDiscountType().equalsIgnoreCase("Coupon")) {
            mxp_purchaseEvent.putString("coupon", paymentTransactionModel.getTranCouponCode());
            ecom_purchaseEvent.putString("coupon", paymentTransactionModel.getTranCouponCode());
        } else {
            mxp_purchaseEvent.putString("coupon", "NA");
            ecom_purchaseEvent.putString("coupon", "NA");
        }
        mxp_purchaseEvent.putDouble("loyalty_cash_earned", orderStatusModel.getTotalLoyaltyCashEarned());
        ecom_purchaseEvent.putDouble("loyalty_cash_earned", orderStatusModel.getTotalLoyaltyCashEarned());
        mxp_purchaseEvent.putString("purchase_date", dateString);
        ecom_purchaseEvent.putString("purchase_date", dateString);
        mxp_purchaseEvent.putString("site_type", "android_v196");
        ecom_purchaseEvent.putString("site_type", "android_v196");
        mxp_purchaseEvent.putString("app_version", "196");
        ecom_purchaseEvent.putString("app_version", "196");

        // sdd and ndd are recorded as numbers. fc_business_product is qwik when
        // getIntraSameDayDelivery is 1, otherwise shopping.
        mxp_purchaseEvent.putLong("sdd", item.getSameDayDelivery());
        mxp_purchaseEvent.putString("fc_business_product", item.getIntraSameDayDelivery() == 1 ? "qwik" : "shopping");
        mxp_purchaseEvent.putLong("ndd", item.getNextDayDelivery());

        ecom_purchaseEvent.putLong("sdd", item.getSameDayDelivery());
        ecom_purchaseEvent.putLong("ndd", item.getNextDayDelivery());

        // Same-day wins when both flags are 1. Any value other than 1 counts as not set, so flags
        // 0 and 2 give normal delivery.
        mxp_purchaseEvent.putString("delivery_type",
                (item.getSameDayDelivery() == 1 ? "sdd" : item.getNextDayDelivery() == 1 ? "ndd" : "normal delivery"));

        mxp_purchaseEvent.putString("is_premium_product", !item.isPremium() ? "No" : "Yes");
        ecom_purchaseEvent.putString("is_premium_product", !item.isPremium() ? "No" : "Yes");

        // This branch sends only the gso event. It skips ecommerce_purchase,
        // mxp_ecommerce_purchase and the visit-data lookup for the item, and valid_for is fixed at
        // 0.
        if (item.getBrandID() == 999999 && item.getSubCatID() == 114) {
            mxp_purchaseEvent.putString("item_id", item.getProductID() + "");
            mxp_purchaseEvent.putString("item_price", item.getActualPrice() + "");
            mxp_purchaseEvent.putString("brand_id", item.getBrandID() + "");
            mxp_purchaseEvent.putString("scat_id", item.getSubCatID() + "");
            mxp_purchaseEvent.putLong("valid_for", 0);
            AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "gso", mxp_purchaseEvent, "eventOnGSO");
        } else {
            mxp_purchaseEvent.putString("cat_id", item.getGroupID());
            ecom_purchaseEvent.putString("cat_id", item.getGroupID());
            mxp_purchaseEvent.putString("scat_id", item.getSubCatID() + "");
            ecom_purchaseEvent.putString("scat_id", item.getSubCatID() + "");
            mxp_purchaseEvent.putString("brand_id", item.getBrandID() + "");
            ecom_purchaseEvent.putString("brand_id", item.getBrandID() + "");
            mxp_purchaseEvent.putString("item_id", item.getProductID() + "");
            ecom_purchaseEvent.putString("item_id", item.getProductID() + "");
            mxp_purchaseEvent.putString("item_name", item.getProductName());
            ecom_purchaseEvent.putString("item_name", item.getProductName());
            mxp_purchaseEvent.putString("age_from", item.getAgeFrom() + "");
            mxp_purchaseEvent.putString("age_to", item.getAgeTo() + "");
            ecom_purchaseEvent.putString("age_from", item.getAgeFrom() + "");
            ecom_purchaseEvent.putString("age_to", item.getAgeTo() + "");
            mxp_purchaseEvent.putString("gender", "");
            mxp_purchaseEvent.putLong("item_quantity", item.getQuantity());
            ecom_purchaseEvent.putLong("item_quantity", item.getQuantity());
            mxp_purchaseEvent.putString("order_number", orderStatusModel.getPaymentStatusInfo().getOrderNo());
            mxp_purchaseEvent.putString("product_info", item.getProductFullDesc());
            if (item.getDiscountType().equalsIgnoreCase("Coupon")) {
                mxp_purchaseEvent.putString("coupon_code", orderStatusModel.getpODetails().getCouponCode());
            } else {
                mxp_purchaseEvent.putString("coupon_code", "NA");
            }
            mxp_purchaseEvent.putDouble("discounted_price", item.getActualPrice());
            mxp_purchaseEvent.putDouble("retail_price", item.getmRP());
            // Percentage off the retail price. For example, mRP 200 and actual price 150 give (200
            // - 150) / 200 * 100 = 25.
            mxp_purchaseEvent.putDouble("discount_percent", (item.getmRP() - item.getActualPrice()) / item.getmRP() * 100);
            mxp_purchaseEvent.putDouble("discount", item.getDiscount());
            ecom_purchaseEvent.putDouble("discount", item.getDiscount());

            mxp_purchaseEvent.putInt("aw_merchant_id", 0);
            mxp_purchaseEvent.putString("aw_feed_country", "IN");
            mxp_purchaseEvent.putString("aw_feed_language", "EN");
            mxp_purchaseEvent.putString("brand_name", item.getBrandName());
            ecom_purchaseEvent.putString("brand_name", item.getBrandName());
            mxp_purchaseEvent.putString("product_type", item.getOfferType());
            mxp_purchaseEvent.putString("item_size", item.getSize());
            ecom_purchaseEvent.putString("item_size", item.getSize());
            // page_type is left out unless getAddedFrom is non-null, non-empty and not the text
            // null in any letter case.
            if (item.getAddedFrom() != null && !item.getAddedFrom().equalsIgnoreCase("") && !item.getAddedFrom().equalsIgnoreCase("null")) {
                mxp_purchaseEvent.putString("page_type", item.getAddedFrom());
                ecom_purchaseEvent.putString("page_type", item.getAddedFrom());
            }
            // dayOfUseDate comes from addDaysToDate, so formatDate is given the pattern it was
            // written in. It receives an empty string when no date was computed.
            mxp_purchaseEvent.putString("restock_date", AnalyticsEvents2.formatDate("dd-M-yyyy hh:mm:ss a", dayOfUseDate));
            ecom_purchaseEvent.putString("restock_date", AnalyticsEvents2.formatDate("dd-M-yyyy hh:mm:ss a", dayOfUseDate));

            // The charge goes into both bundles as an int, taken from this item alone.
            int convenienceCharge = item.getConvenienceCharge();
            ecom_purchaseEvent.putInt("convenience_charge", convenienceCharge);
            mxp_purchaseEvent.putInt("convenience_charge", convenienceCharge);

            // With express checkout off, a background thread first purges old cache rows. It then
            // reads the visit data saved for this product, copies ten of its fields into the mxp
            // bundle only, deletes that row and sends both events. Any exception there, including
            // a null productCache, is swallowed and neither event is sent.
            if (expressCheckout == 0) {

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // purgeOldCache starts its own thread and returns at once, so the
                            // lookup below may run before or after old rows are removed.
                            purgeOldCache(productCache);
                            final DataBean visitData = productCache.findByItemId(item.getProductID());
                            if (visitData != null) {
                                mxp_purchaseEvent.putString("banner_name_r", visitData.getCategory());
                                mxp_purchaseEvent.putString("banner_segment_id_r", visitData.getSubtitle());
                                mxp_purchaseEvent.putString("catlanding_id_r", visitData.getLabel());
                                mxp_purchaseEvent.putString("catlanding_name_r", visitData.getExtraData());
                                mxp_purchaseEvent.putString("component_name_r", visitData.getIconUrl());
                                mxp_purchaseEvent.putString("cpid_r", visitData.getFooterText());
                                mxp_purchaseEvent.putString("hpos_r", visitData.getButtonText());
                                mxp_purchaseEvent.putString("param11_r", visitData.getSource());
                                mxp_purchaseEvent.putString("ref2", visitData.getTarget());
                                mxp_purchaseEvent.putString("vpos_r", visitData.getActionUrl());

                                // After this delete, a later item in the same order with the same
                                // product ID finds no visit data.
                                productCache.deleteByItemId(item.getProductID());
                            }
                            // ecom is not touched by the merge, so only the mxp event carries the
                            // visit fields.
                            AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "ecommerce_purchase", ecom_purchaseEvent, "eventOnPurchase");
                            AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "mxp_ecommerce_purchase", mxp_purchaseEvent, "eventOnPurchase");
                        } catch (Exception e) {
                        }
                    }
                }).start();
            } else {
                // Sent on the calling thread, without any visit data.
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "ecommerce_purchase", ecom_purchaseEvent, "eventOnPurchase");
                AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "mxp_ecommerce_purchase", mxp_purchaseEvent, "eventOnPurchase");
            }
        }

        // This also runs for gso items, with the reformatted order date.
        MixpanelTracker.setUserProperty("last_purchase_date", dateString, "SendPurchaseEventService");
    }

    // Drops cached entries older than three days in the background.
    public void purgeOldCache(PurchasedItemDao cache) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 259200000 ms is 3 × 24 × 60 × 60 × 1000. deleteBefore gets that cutoff, and any
                // exception from it is dropped. Callers return before the delete runs.
                final long last3Days = System.currentTimeMillis() - 259200000L;
                try {
                    cache.deleteBefore(last3Days);
                } catch (Exception e) {
                }
            }
        }).start();

    }


    /**
     * Fallback used when restock settings are unavailable. It classifies items and sends the
     * aggregate and category events as the success path does, but builds the per-item events
     * inline, with no restock_date or product_type. The ecom bundle carries cat_id, scat_id and
     * brand_id as longs, and the JSON array gets only non-gso items. coupon_discount_type is added
     * when visit data is found. No cache cleanup is scheduled. The parameter shadows the field of
     * the same name.
     */
    public void sendOrderPurchaseEvents(FinalOrderStatus orderStatusModel) {
        try {
            // Refreshes the shared handles read by the per-item threads. If this throws,
            // productCache keeps whatever value it had.
            database = Ref11ProductDataDatabase.getDatabase(SendPurchaseEventService.this);
            productCache = database.getProductDao();
        } catch (Exception e) {
            e.printStackTrace();
        }
        PaymentTransactionModel paymentTransactionModel = orderStatusModel.getPaymentTransactionModel(orderStatusModel);

        NoOpEventTracker.logToggle(orderStatusModel.getpODetails().getUserID() + "", true);
        JSONArray eventData = new JSONArray();

        ArrayList<FinalOrderItem> listPOItems = orderStatusModel.getListPOItems();
        // Same reformatting as the success path. This orderStringDate becomes each item's
        // purchase_date and is passed to logPurchaseRevenue.
        String orderStringDate = orderStatusModel.getOrderDate();
        SimpleDateFormat writeDateformat = new SimpleDateFormat("dd-M-yyyy hh:mm:ss a");
        DateFormat readDateformat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.UK);
        try {
            orderStringDate = readDateformat.format(writeDateformat.parse(orderStringDate));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The counting pass, the array layout and the category rules repeat the success path.
        // Changing a rule in one path without the other makes the two report different categories.
        if (listPOItems != null && listPOItems.size() > 0) {

            int totalItems = listPOItems.size();
            double[] totalPaidPerItem = new double[totalItems];
            int[] totalQuantityPerItem = new int[totalItems];
            double[] nmgPerItem = new double[totalItems];
            String[] productIdPerItem = new String[totalItems];
            String[] groupIdPerItem = new String[totalItems];
            String[] subCatIdPerItem = new String[totalItems];
            String[] brandIdPerItem = new String[totalItems];
            String[] productNamePerItem = new String[totalItems];

            int bookCount = 0;
            int healthCount = 0;
            int nutritionCount = 0;
            int diapersCount = 0;
            int brandSubcatDiaperCount = 0;
            int toysCount = 0;
            int babyappCount = 0;
            int linensCount = 0;
            int fashionDiaperCount = 0;

            // First pass, counting only. See the success path for how the else-if chain overlaps
            // with the independent tests.
            for (int i = 0; i < totalItems; i++) {
                if (listPOItems.get(i).getGroupID().equalsIgnoreCase("78")) {
                    healthCount++;
                } else if (listPOItems.get(i).getGroupID().equalsIgnoreCase("11") || listPOItems.get(i).getGroupID().equalsIgnoreCase("45")) {
                    nutritionCount++;
                } else if (listPOItems.get(i).getSubCatID() == 12 || listPOItems.get(i).getSubCatID() == 13 || listPOItems.get(i).getSubCatID() == 14) {
                    bookCount++;
                } else if (listPOItems.get(i).getSubCatID() == 27) {
                    diapersCount++;
                }

                if (listPOItems.get(i).getBrandID() == 621 && listPOItems.get(i).getSubCatID() == 27) {
                    brandSubcatDiaperCount++;
                }

                if (listPOItems.get(i).getGroupID().equalsIgnoreCase("5")) {
                    toysCount++;
                }

                if (listPOItems.get(i).getGroupID().equalsIgnoreCase("7")) {
                    babyappCount++;
                }

                if (listPOItems.get(i).getGroupID().equalsIgnoreCase("6")) {
                    linensCount++;
                    String age = ServiceFactory.getLocalPreferences().getString("SendPurchaseEventService", "personalizationAgeid", "0");
                    if (!TextUtils.isEmpty(age)) {
                        List<String> list = Arrays.asList("4", "8", "13", "14");
                        if (list.contains(age)) {
                            fashionDiaperCount++;
                        }
                    }
                }
            }

            // Arrays sized to the counts. The fill loop below must test the same conditions in the
            // same order.
            double[] priceHealthItem = new double[healthCount];
            int[] qtyHealthItem = new int[healthCount];
            double[] nmgHealthItem = new double[healthCount];
            String[] productIdHealthItem = new String[healthCount];
            String[] groupIdHealthItem = new String[healthCount];
            String[] subCatIdHealthItem = new String[healthCount];
            String[] brandIdHealthItem = new String[healthCount];
            String[] productNameHealthItem = new String[healthCount];

            double[] priceNutritionItem = new double[nutritionCount];
            int[] qtyNutritionItem = new int[nutritionCount];
            double[] nmgNutritionItem = new double[nutritionCount];
            String[] productIdNutritionItem = new String[nutritionCount];
            String[] groupIdNutritionItem = new String[nutritionCount];
            String[] subCatIdNutritionItem = new String[nutritionCount];
            String[] brandIdNutritionItem = new String[nutritionCount];
            String[] productNameNutritionItem = new String[nutritionCount];

            double[] priceBookItem = new double[bookCount];
            int[] qtyBookItem = new int[bookCount];
            double[] nmgBookItem = new double[bookCount];
            String[] productIdBookItem = new String[bookCount];
            String[] groupIdBookItem = new String[bookCount];
            String[] subCatIdBookItem = new String[bookCount];
            String[] brandIdBookItem = new String[bookCount];
            String[] productNameBookItem = new String[bookCount];


            double[] priceDiperItem = new double[diapersCount];
            int[] qtyDiperItem = new int[diapersCount];
            double[] nmgDiperItem = new double[diapersCount];
            String[] productIdDiperItem = new String[diapersCount];
            String[] groupIdDiperItem = new String[diapersCount];
            String[] subCatIdDiperItem = new String[diapersCount];
            String[] brandIdDiperItem = new String[diapersCount];
            String[] productNameDiperItem = new String[diapersCount];
            String[] groupIdDiperItem621 = new String[brandSubcatDiaperCount];
            String[] subCatIdDiperItem621 = new String[brandSubcatDiaperCount];
            int[] qtyDiperItem621 = new int[brandSubcatDiaperCount];
            double[] priceDiperItem621 = new double[brandSubcatDiaperCount];
            String[] brandIdDiperItem621 = new String[brandSubcatDiaperCount];
            double[] nmgDiperItem621 = new double[brandSubcatDiaperCount];
            String[] productIdDiperItem621 = new String[brandSubcatDiaperCount];
            String[] productNameDiperItem621 = new String[brandSubcatDiaperCount];


            String[] groupIdToyItem = new String[toysCount];
            String[] subCatIdToyItem = new String[toysCount];
            int[] qtyToyItem = new int[toysCount];
            double[] priceToyItem = new double[toysCount];
            String[] brandIdToyItem = new String[toysCount];
            double[] nmgToyItem = new double[toysCount];
            String[] productIdToyItem = new String[toysCount];
            String[] productNameToyItem = new String[toysCount];

            String[] groupIdBabyItem = new String[babyappCount];
            String[] subCatIdBabyItem = new String[babyappCount];
            int[] qtyBabyItem = new int[babyappCount];
            double[] priceBabyItem = new double[babyappCount];
            String[] brandIdBabyItem = new String[babyappCount];
            double[] nmgBabyItem = new double[babyappCount];
            String[] productIdBabyItem = new String[babyappCount];
            String[] productNameBabyItem = new String[babyappCount];

            String[] groupIdBabyApparelItem = new String[linensCount];
            String[] subCatIdBabyApparelItem = new String[linensCount];
            int[] qtyBabyApparelItem = new int[linensCount];
            double[] priceBabyApparelItem = new double[linensCount];
            String[] brandIdBabyApparelItem = new String[linensCount];
            double[] nmgBabyApparelItem = new double[linensCount];
            String[] productIdBabyApparelItem = new String[linensCount];
            String[] productNameBabyApparelItem = new String[linensCount];

            String[] groupIdFashionDiaperItem = new String[fashionDiaperCount];
            String[] subCatIdFashionDiaperItem = new String[fashionDiaperCount];
            int[] qtyFashionDiaperItem = new int[fashionDiaperCount];
            double[] priceFashionDiaperItem = new double[fashionDiaperCount];
            String[] brandIdFashionDiaperItem = new String[fashionDiaperCount];
            double[] nmgFashionDiaperItem = new double[fashionDiaperCount];
            String[] productIdFashionDiaperItem = new String[fashionDiaperCount];
            String[] productNameFashionDiaperItem = new String[fashionDiaperCount];

            Bundle bundle = new Bundle();
            ArrayList<Bundle> items = new ArrayList<>();

            // Counters become write indexes. After the fill loop they again equal their array
            // lengths, which the count > 0 checks rely on.
            healthCount = 0;
            nutritionCount = 0;
            bookCount = 0;
            diapersCount = 0;
            brandSubcatDiaperCount = 0;
            toysCount = 0;
            babyappCount = 0;
            linensCount = 0;
            fashionDiaperCount = 0;

            double totalDiscount = 0;
            String user = "";
            int totalQuantity = 0;
            // Updated only for non-gso items, so it ends as the charge of the last such item, or 0
            // when every item is gso.
            int convenienceCharge = 0;

            // Each iteration also starts that item's per-item events before moving on. The
            // aggregate and category events follow the loop.
            for (int i = 0; i < totalItems; i++) {

                FinalOrderItem item = listPOItems.get(i);
                totalQuantity = totalQuantity + item.getQuantity();
                totalPaidPerItem[i] = item.getTotalPrice();
                totalQuantityPerItem[i] = item.getQuantity();
                nmgPerItem[i] = item.getDiscount();
                totalDiscount = totalDiscount + item.getDiscount();
                productIdPerItem[i] = item.getProductID() + "";
                groupIdPerItem[i] = item.getGroupID();
                subCatIdPerItem[i] = item.getSubCatID() + "";

                String brandName = item.getBrandName();

                brandIdPerItem[i] = item.getBrandID() + "-" + brandName;
                productNamePerItem[i] = item.getProductName();
                // Same chain as the first pass. Each counter is the next write position in its
                // arrays.
                if (listPOItems.get(i).getGroupID().equalsIgnoreCase("78")) {
                    priceHealthItem[healthCount] = item.getTotalPrice();
                    qtyHealthItem[healthCount] = item.getQuantity();
                    nmgHealthItem[healthCount] = item.getDiscount();
                    productIdHealthItem[healthCount] = item.getProductID();
                    groupIdHealthItem[healthCount] = item.getGroupID();
                    subCatIdHealthItem[healthCount] = item.getSubCatID() + "";
                    brandIdHealthItem[healthCount] = item.getBrandID() + "-" + item.getBrandName();
                    productNameHealthItem[healthCount] = item.getProductName();
                    healthCount++;
                } else if (listPOItems.get(i).getGroupID().equalsIgnoreCase("11") || listPOItems.get(i).getGroupID().equalsIgnoreCase("45")) {
                    priceNutritionItem[nutritionCount] = item.getTotalPrice();
                    qtyNutritionItem[nutritionCount] = item.getQuantity();
                    nmgNutritionItem[nutritionCount] = item.getDiscount();
                    productIdNutritionItem[nutritionCount] = item.getProductID();
                    groupIdNutritionItem[nutritionCount] = item.getGroupID();
                    subCatIdNutritionItem[nutritionCount] = item.getSubCatID() + "";
                    brandIdNutritionItem[nutritionCount] = item.getBrandID() + "-" + item.getBrandName();
                    productNameNutritionItem[nutritionCount] = item.getProductName();
                    nutritionCount++;
                } else if (listPOItems.get(i).getSubCatID() == 12 || listPOItems.get(i).getSubCatID() == 13 || listPOItems.get(i).getSubCatID() == 14) {
                    priceBookItem[bookCount] = item.getTotalPrice();
                    qtyBookItem[bookCount] = item.getQuantity();
                    nmgBookItem[bookCount] = item.getDiscount();
                    productIdBookItem[bookCount] = item.getProductID() + "";
                    groupIdBookItem[bookCount] = item.getGroupID();
                    subCatIdBookItem[bookCount] = item.getSubCatID() + "";
                    brandIdBookItem[bookCount] = item.getBrandID() + "-" + item.getBrandName();
                    productNameBookItem[bookCount] = item.getProductName();
                    bookCount++;
                } else if (listPOItems.get(i).getSubCatID() == 27) {
                    priceDiperItem[diapersCount] = item.getTotalPrice();
                    qtyDiperItem[diapersCount] = item.getQuantity();
                    nmgDiperItem[diapersCount] = item.getDiscount();
                    productIdDiperItem[diapersCount] = item.getProductID() + "";
                    groupIdDiperItem[diapersCount] = item.getGroupID();
                    subCatIdDiperItem[diapersCount] = item.getSubCatID() + "";
                    brandIdDiperItem[diapersCount] = item.getBrandID() + "-" + item.getBrandName();
                    productNameDiperItem[diapersCount] = item.getProductName();
                    diapersCount++;
                }
                if (listPOItems.get(i).getBrandID() == 621 && listPOItems.get(i).getSubCatID() == 27) {
                    groupIdDiperItem621[brandSubcatDiaperCount] = item.getGroupID();
                    subCatIdDiperItem621[brandSubcatDiaperCount] = item.getSubCatID() + "";
                    qtyDiperItem621[brandSubcatDiaperCount] = item.getQuantity();
                    priceDiperItem621[brandSubcatDiaperCount] = item.getTotalPrice();
                    brandIdDiperItem621[brandSubcatDiaperCount] = item.getBrandID() + "-" + item.getBrandName();
                    nmgDiperItem621[brandSubcatDiaperCount] = item.getDiscount();
                    productIdDiperItem621[brandSubcatDiaperCount] = item.getProductID();
                    productNameDiperItem621[brandSubcatDiaperCount] = item.getProductName();
                    brandSubcatDiaperCount++;
                }

                if (listPOItems.get(i).getGroupID().equalsIgnoreCase("5")) {
                    groupIdToyItem[toysCount] = item.getGroupID();
                    subCatIdToyItem[toysCount] = item.getSubCatID() + "";
                    qtyToyItem[toysCount] = item.getQuantity();
                    priceToyItem[toysCount] = item.getTotalPrice();
                    brandIdToyItem[toysCount] = item.getBrandID() + "-" + item.getBrandName();
                    nmgToyItem[toysCount] = item.getDiscount();
                    productIdToyItem[toysCount] = item.getProductID();
                    productNameToyItem[toysCount] = item.getProductName();
                    toysCount++;
                }

                if (listPOItems.get(i).getGroupID().equalsIgnoreCase("7")) {
                    groupIdBabyItem[babyappCount] = item.getGroupID();
                    subCatIdBabyItem[babyappCount] = item.getSubCatID() + "";
                    qtyBabyItem[babyappCount] = item.getQuantity();
                    priceBabyItem[babyappCount] = item.getTotalPrice();
                    brandIdBabyItem[babyappCount] = item.getBrandID() + "-" + item.getBrandName();
                    nmgBabyItem[babyappCount] = item.getDiscount();
                    productIdBabyItem[babyappCount] = item.getProductID();
                    productNameBabyItem[babyappCount] = item.getProductName();
                    babyappCount++;
                }

                if (listPOItems.get(i).getGroupID().equalsIgnoreCase("6")) {
                    groupIdBabyApparelItem[linensCount] = item.getGroupID();
                    subCatIdBabyApparelItem[linensCount] = item.getSubCatID() + "";
                    qtyBabyApparelItem[linensCount] = item.getQuantity();
                    priceBabyApparelItem[linensCount] = item.getTotalPrice();
                    brandIdBabyApparelItem[linensCount] = item.getBrandID() + "-" + item.getBrandName();
                    nmgBabyApparelItem[linensCount] = item.getDiscount();
                    productIdBabyApparelItem[linensCount] = item.getProductID();
                    productNameBabyApparelItem[linensCount] = item.getProductName();
                    linensCount++;

                    String age = ServiceFactory.getLocalPreferences().getString("SendPurchaseEventService", "personalizationAgeid", "0");
                    if (!TextUtils.isEmpty(age)) {
                        List<String> list = Arrays.asList("4", "8", "13", "14");
                        if (list.contains(age)) {
                            groupIdFashionDiaperItem[fashionDiaperCount] = item.getGroupID();
                            subCatIdFashionDiaperItem[fashionDiaperCount] = item.getSubCatID() + "";
                            qtyFashionDiaperItem[fashionDiaperCount] = item.getQuantity();
                            priceFashionDiaperItem[fashionDiaperCount] = item.getTotalPrice();
                            brandIdFashionDiaperItem[fashionDiaperCount] = item.getBrandID() + "-" + item.getBrandName();
                            nmgFashionDiaperItem[fashionDiaperCount] = item.getDiscount();
                            productIdFashionDiaperItem[fashionDiaperCount] = item.getProductID();
                            productNameFashionDiaperItem[fashionDiaperCount] = item.getProductName();
                            fashionDiaperCount++;
                        }
                    }
                }

                // Same common fields as sendSingleItemEvents, with purchase_date taken from this
                // method's reformatted order date.
                Bundle mxp_purchaseEvent = new Bundle();
                Bundle ecom_purchaseEvent = new Bundle();
                mxp_purchaseEvent.putString("transaction_id", paymentTransactionModel.getTranID());
                ecom_purchaseEvent.putString("transaction_id", paymentTransactionModel.getTranID());
                mxp_purchaseEvent.putDouble("product_revenue", item.getTotalPrice());
                ecom_purchaseEvent.putDouble("product_revenue", item.getTotalPrice());
                mxp_purchaseEvent.putString("currency", "INR");
                ecom_purchaseEvent.putString("currency", "INR");
                if (item.getDiscountType().equalsIgnoreCase("Coupon")) {
                    mxp_purchaseEvent.putString("coupon", paymentTransactionModel.getTranCouponCode());
                    ecom_purchaseEvent.putString("coupon", paymentTransactionModel.getTranCouponCode());
                } else {
                    mxp_purchaseEvent.putString("coupon", "NA");
                    ecom_purchaseEvent.putString("coupon", "NA");
                }
                mxp_purchaseEvent.putDouble("loyalty_cash_earned", orderStatusModel.getTotalLoyaltyCashEarned());
                ecom_purchaseEvent.putDouble("loyalty_cash_earned", orderStatusModel.getTotalLoyaltyCashEarned());
                mxp_purchaseEvent.putString("purchase_date", orderStringDate);
                ecom_purchaseEvent.putString("purchase_date", orderStringDate);
                mxp_purchaseEvent.putString("site_type", "android_v196");
                ecom_purchaseEvent.putString("site_type", "android_v196");
                mxp_purchaseEvent.putString("app_version", "196");
                ecom_purchaseEvent.putString("app_version", "196");
                mxp_purchaseEvent.putLong("sdd", item.getSameDayDelivery());
                mxp_purchaseEvent.putString("fc_business_product", item.getIntraSameDayDelivery() == 1 ? "qwik" : "shopping");
                mxp_purchaseEvent.putLong("ndd", item.getNextDayDelivery());

                ecom_purchaseEvent.putLong("sdd", item.getSameDayDelivery());
                ecom_purchaseEvent.putLong("ndd", item.getNextDayDelivery());

                mxp_purchaseEvent.putString("delivery_type",
                        (item.getSameDayDelivery() == 1 ? "sdd" : item.getNextDayDelivery() == 1 ? "ndd" : "normal delivery"));
                mxp_purchaseEvent.putString("is_premium_product", !item.isPremium() ? "No" : "Yes");
                ecom_purchaseEvent.putString("is_premium_product", !item.isPremium() ? "No" : "Yes");

                // As in the success path, names of 100 or more characters are cut to 99, and a
                // failure leaves a bundle with only item_id.
                Bundle bundleItem = new Bundle();

                try {
                    bundleItem.putString("item_id", item.getProductID() + "");
                    if (item.getProductName().length() < 100) {
                        bundleItem.putString("item_name", item.getProductName());
                    } else {
                        bundleItem.putString("item_name", item.getProductName().substring(0, 99));
                    }

                    bundleItem.putDouble("price", item.getTotalPrice());
                    bundleItem.putInt("quantity", item.getQuantity());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                items.add(bundleItem);

                // gso items also skip the JSON entry here, so eventData can hold fewer entries
                // than the order has items.
                if (item.getBrandID() == 999999 && item.getSubCatID() == 114) {
                    mxp_purchaseEvent.putString("item_id", item.getProductID() + "");
                    mxp_purchaseEvent.putString("item_price", item.getActualPrice() + "");
                    mxp_purchaseEvent.putString("brand_id", item.getBrandID() + "");
                    mxp_purchaseEvent.putString("scat_id", item.getSubCatID() + "");
                    mxp_purchaseEvent.putLong("valid_for", 0);
                    AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "gso", mxp_purchaseEvent, "eventOnGSO");
                } else {
                    mxp_purchaseEvent.putString("cat_id", item.getGroupID());
                    // The ecom bundle takes the IDs as longs here. A group ID that is not a number
                    // throws NumberFormatException, which nothing in this method catches. That
                    // skips the remaining items and all aggregate events.
                    if(item.getGroupID() != null) ecom_purchaseEvent.putLong("cat_id", Long.parseLong(item.getGroupID()));
                    mxp_purchaseEvent.putString("scat_id", item.getSubCatID() + "");

                    ecom_purchaseEvent.putLong("scat_id", Long.parseLong(item.getSubCatID() + ""));
                    mxp_purchaseEvent.putString("brand_id", item.getBrandID() + "");
                    ecom_purchaseEvent.putLong("brand_id", Long.parseLong(item.getBrandID() + ""));
                    mxp_purchaseEvent.putString("item_id", item.getProductID() + "");
                    ecom_purchaseEvent.putString("item_id", item.getProductID() + "");
                    mxp_purchaseEvent.putString("item_name", item.getProductName());
                    ecom_purchaseEvent.putString("item_name", item.getProductName());
                    mxp_purchaseEvent.putString("age_from", item.getAgeFrom() + "");
                    mxp_purchaseEvent.putString("age_to", item.getAgeTo() + "");
                    ecom_purchaseEvent.putString("age_from", item.getAgeFrom() + "");
                    ecom_purchaseEvent.putString("age_to", item.getAgeTo() + "");
                    mxp_purchaseEvent.putString("gender", "");
                    mxp_purchaseEvent.putLong("item_quantity", item.getQuantity());
                    ecom_purchaseEvent.putLong("item_quantity", item.getQuantity());
                    // order_number goes only into the mxp bundle and uses the order number, while
                    // transaction_id above holds the payment transaction ID.
                    mxp_purchaseEvent.putString("order_number", orderStatusModel.getPaymentStatusInfo().getOrderNo());
                    mxp_purchaseEvent.putString("product_info", item.getProductFullDesc());
                    if (item.getDiscountType().equalsIgnoreCase("Coupon")) {
                        mxp_purchaseEvent.putString("coupon_code", orderStatusModel.getpODetails().getCouponCode());
                    } else {
                        mxp_purchaseEvent.putString("coupon_code", "NA");
                    }
                    mxp_purchaseEvent.putDouble("discounted_price", item.getActualPrice());
                    mxp_purchaseEvent.putDouble("retail_price", item.getmRP());
                    // Same percentage as in sendSingleItemEvents: retail 200 and actual 150 give
                    // 25.
                    mxp_purchaseEvent.putDouble("discount_percent", (item.getmRP() - item.getActualPrice()) / item.getmRP() * 100);
                    mxp_purchaseEvent.putDouble("discount", item.getDiscount());
                    ecom_purchaseEvent.putDouble("discount", item.getDiscount());

                    mxp_purchaseEvent.putInt("aw_merchant_id", 0);
                    mxp_purchaseEvent.putString("aw_feed_country", "IN");
                    mxp_purchaseEvent.putString("aw_feed_language", "EN");
                    mxp_purchaseEvent.putString("brand_name", item.getBrandName());
                    ecom_purchaseEvent.putString("brand_name", item.getBrandName());
                    mxp_purchaseEvent.putString("item_size", item.getSize());
                    ecom_purchaseEvent.putString("item_size", item.getSize());
                    if (item.getAddedFrom() != null && !item.getAddedFrom().equalsIgnoreCase("") && !item.getAddedFrom().equalsIgnoreCase("null")) {
                        mxp_purchaseEvent.putString("page_type", item.getAddedFrom());
                        ecom_purchaseEvent.putString("page_type", item.getAddedFrom());
                    }
                    // Overwritten for each non-gso item, so logPurchaseRevenue below receives the
                    // last such item's charge.
                    convenienceCharge = item.getConvenienceCharge();

                    ecom_purchaseEvent.putInt("convenience_charge", convenienceCharge);
                    mxp_purchaseEvent.putInt("convenience_charge", convenienceCharge);

                    user = user + "CatId-" + item.getGroupID();
                    user = user + "|SubCatId-" + item.getSubCatID();
                    user = user + "|BrandId-" + item.getBrandID();
                    user = user + "|ItemId-" + item.getProductID();
                    user = user + "|ItemName-" + item.getProductName();
                    user = user + "|" + item.getAgeFrom() + "-" + item.getAgeTo();
                    user = user + "|Quantity-" + item.getQuantity();

                    if (i < totalItems - 1) {
                        user = user + "#";
                    }

                    // Same visit-data merge as in sendSingleItemEvents. Any exception in the
                    // thread is swallowed and neither event is sent.
                    if (expressCheckout == 0) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    purgeOldCache(productCache);
                                    // purgeOldCache returns before its delete runs, so this lookup
                                    // can still see rows older than the cutoff.
                                    final DataBean visitData = productCache.findByItemId(item.getProductID());
                                    if (visitData != null) {
                                        mxp_purchaseEvent.putString("banner_name_r", visitData.getCategory());
                                        mxp_purchaseEvent.putString("banner_segment_id_r", visitData.getSubtitle());
                                        mxp_purchaseEvent.putString("catlanding_id_r", visitData.getLabel());
                                        mxp_purchaseEvent.putString("catlanding_name_r", visitData.getExtraData());
                                        mxp_purchaseEvent.putString("component_name_r", visitData.getIconUrl());
                                        mxp_purchaseEvent.putString("cpid_r", visitData.getFooterText());
                                        mxp_purchaseEvent.putString("hpos_r", visitData.getButtonText());
                                        mxp_purchaseEvent.putString("param11_r", visitData.getSource());
                                        mxp_purchaseEvent.putString("ref2", visitData.getTarget());
                                        mxp_purchaseEvent.putString("vpos_r", visitData.getActionUrl());
                                        // Include the discount type in the event
                                        if (!couponDiscountType.isEmpty()) {
                                            mxp_purchaseEvent.putString("coupon_discount_type", couponDiscountType);
                                        }
                                        // Removing the row means a repeated product ID later in
                                        // this order gets no visit fields.
                                        productCache.deleteByItemId(item.getProductID());
                                    }
                                    AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "ecommerce_purchase", ecom_purchaseEvent, "eventOnPurchase");
                                    AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "mxp_ecommerce_purchase", mxp_purchaseEvent, "eventOnPurchase");
                                } catch (Exception e) {
                                }
                            }
                        }).start();
                    } else {
                        // Sent on the calling thread, without visit data or coupon_discount_type.
                        AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "ecommerce_purchase", ecom_purchaseEvent, "eventOnPurchase");
                        AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "mxp_ecommerce_purchase", mxp_purchaseEvent, "eventOnPurchase");
                    }

                    // Unlike the success path, the JSON entry is added only in this non-gso
                    // branch, and after the events have been started.
                    try {
                        JSONObject dataObject = new JSONObject();
                        dataObject.put("id", item.getProductID() + "");
                        dataObject.put("item_price", item.getActualPrice());
                        dataObject.put("quantity", item.getQuantity());
                        eventData.put(dataObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            bundle.putDouble("value", paymentTransactionModel.getTranRevenue());
            // As in the success path, the aggregate event uses the order number as transaction_id.
            bundle.putString("transaction_id", orderStatusModel.getPaymentStatusInfo().getOrderNo());
            bundle.putString("currency", "INR");
            bundle.putParcelableArrayList("items", items);

            AnalyticsEvents2.sendFirebaseEvent2(AppManager.getInstance().getAppContext(), "purchase", bundle, "eventOnPurchase");

            AnalyticsEvents2.logPurchaseRevenue(AppManager.getInstance().getAppContext(), paymentTransactionModel, orderStatusModel.getTotalLoyaltyCashEarned(),
                    orderStatusModel.getIsNewUser(), listPOItems.size(), productIdPerItem,
                    orderStatusModel.getPaymentStatusInfo().getOrderNo(), orderStatusModel.getpOProduct().getWalletAmount(),
                    orderStatusModel.getpODetails().getTotalPayment(), orderStatusModel.getpODetails().getRedeemLoyaltyAmount(), totalQuantity, totalDiscount, orderStringDate,
                    convenienceCharge, couponDiscountType);
            // eventData here lacks gso items, so the logged array can be shorter than the list
            // passed to logPurchase. No brand 888888 check or logArrayEvent call follows in this
            // path.
            AnalyticsEvents.logNamedArray(AppManager.getInstance().getAppContext(), paymentTransactionModel.getTranRevenue() + "", eventData);

            AppsFlyerTracker.logPurchase(paymentTransactionModel.getTranRevenue(), orderStatusModel.getTotalNmg(), orderStatusModel.getpODetails().getpOID(),
                    listPOItems.size(), totalPaidPerItem, totalQuantityPerItem, nmgPerItem, productIdPerItem, groupIdPerItem, subCatIdPerItem, brandIdPerItem,
                    productNamePerItem);

            // Same new-user handling as the success path, with separate try blocks for the two
            // calls.
            if (orderStatusModel.getIsNewUser().trim().equalsIgnoreCase("new")) {
                try {
                    AnalyticsEvents2.logNewSale(AppManager.getInstance().getAppContext(), paymentTransactionModel.getTranID(),
                            paymentTransactionModel.getTranRevenue(), paymentTransactionModel.getTranTax(),
                            paymentTransactionModel.getTranShipping());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    AppsFlyerTracker.logFirstTransaction(paymentTransactionModel.getTranID(), paymentTransactionModel.getTranRevenue(),
                            orderStatusModel.getTotalNmg(), orderStatusModel.getpODetails().getpOID(),
                            listPOItems.size(), totalPaidPerItem, totalQuantityPerItem, nmgPerItem, productIdPerItem, groupIdPerItem, subCatIdPerItem,
                            brandIdPerItem, productNamePerItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Category calls run only for non-empty categories, each in its own try. The argument
            // order changes from logBabyHugDiaperPurchase onward, as it does in the success path.
            if (nutritionCount > 0) {
                try {
                    AppsFlyerTracker.logNutritionPurchase(paymentTransactionModel.getTranID(), orderStatusModel.getpODetails().getpOID(),
                            priceNutritionItem, qtyNutritionItem, nmgNutritionItem, productIdNutritionItem, groupIdNutritionItem, subCatIdNutritionItem,
                            brandIdNutritionItem, productNameNutritionItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bookCount > 0) {
                try {
                    AppsFlyerTracker.logBooksPurchase(paymentTransactionModel.getTranID(), orderStatusModel.getpODetails().getpOID(),
                            priceBookItem, qtyBookItem, nmgBookItem, productIdBookItem, groupIdBookItem, subCatIdBookItem,
                            brandIdBookItem, productNameBookItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (diapersCount > 0) {
                try {
                    AppsFlyerTracker.logDiaperPurchase(paymentTransactionModel.getTranID(), orderStatusModel.getpODetails().getpOID(),
                            priceDiperItem, qtyDiperItem, nmgDiperItem, productIdDiperItem, groupIdDiperItem, subCatIdDiperItem,
                            brandIdDiperItem, productNameDiperItem);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (brandSubcatDiaperCount > 0) {
                try {
                    AppsFlyerTracker.logBabyHugDiaperPurchase(groupIdDiperItem621, subCatIdDiperItem621, qtyDiperItem621, paymentTransactionModel.getTranID(), priceDiperItem621, orderStatusModel.getpODetails().getpOID(), brandIdDiperItem621, nmgDiperItem621, productIdDiperItem621, productNameDiperItem621);
                } catch (Exception e) {
                    AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                }
            }
            if (toysCount > 0) {
                try {
                    AppsFlyerTracker.logToyPurchase(groupIdToyItem, subCatIdToyItem, qtyToyItem, paymentTransactionModel.getTranID(), priceToyItem, orderStatusModel.getpODetails().getpOID(), brandIdToyItem, nmgToyItem, productIdToyItem, productNameToyItem);
                } catch (Exception e) {
                    AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                }
            }
            if (babyappCount > 0) {
                try {
                    AppsFlyerTracker.logBabyGearPurchase(groupIdBabyItem, subCatIdBabyItem, qtyBabyItem, paymentTransactionModel.getTranID(), priceBabyItem, orderStatusModel.getpODetails().getpOID(), brandIdBabyItem, nmgBabyItem, productIdBabyItem, productNameBabyItem);
                } catch (Exception e) {
                    AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                }
            }
            if (linensCount > 0) {
                try {
                    AppsFlyerTracker.logFashionPurchase(groupIdBabyApparelItem, subCatIdBabyApparelItem, qtyBabyApparelItem, paymentTransactionModel.getTranID(), priceBabyApparelItem, orderStatusModel.getpODetails().getpOID(), brandIdBabyApparelItem, nmgBabyApparelItem, productIdBabyApparelItem, productNameBabyApparelItem);
                } catch (Exception e) {
                    AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                }
            }
            if (fashionDiaperCount > 0) {
                try {
                    AppsFlyerTracker.logFashionAge4PlusPurchase(groupIdFashionDiaperItem, subCatIdFashionDiaperItem, qtyFashionDiaperItem, paymentTransactionModel.getTranID(), priceFashionDiaperItem, orderStatusModel.getpODetails().getpOID(), brandIdFashionDiaperItem, nmgFashionDiaperItem, productIdFashionDiaperItem, productNameFashionDiaperItem);
                } catch (Exception e) {
                    AppLogger.getInstance().logWarning("SendPurchaseEventService", e.getMessage());
                }
            }
        }
    }

}
