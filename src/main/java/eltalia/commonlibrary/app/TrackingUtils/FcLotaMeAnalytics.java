/*
 * Builds audience-tracking events on one shared CrowdControl object and sends them in batches.
 * getInstance lazily creates the singleton, whose constructor makes an HTTPS control from the
 * application context. Every track method then adds strings to that same static control, mostly
 * under trackingKey through addPrefixedEvent, which drops null or empty values. Methods that reach
 * sendTracking, directly or through flushTracking and sendArray, append a fixed value chosen by a
 * boolean and call bcp once the control is initialized. The cart, listing, product-page,
 * thank-you, list and category-landing methods only add, leaving their events on the control for
 * the next send. User values (type, child count, due date, padded id, child age bands) come from
 * UserDetails, and prices and discounts are cut into fixed-width ranges before they are added.
 */
package eltalia.commonlibrary.app.TrackingUtils;

import android.content.Context;

import com.lotame.android.CrowdControl;

import app.debug.AppLogger;
import base.core.lib.model.ChildModel;
import base.core.lib.model.OrderDetailsModel;
import base.core.lib.model.OrderItemModel;
import base.core.lib.model.PaymentTransactionModel;
import base.core.lib.model.ProductListingModel;

import eltalia.commonlibrary.app.application.AppControllerCommon;
import eltalia.commonlibrary.network.utils.UserDetails;
import eltalia.commonlibrary.network.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;

public class FcLotaMeAnalytics {
    /**
     * Set by getInstance; the constructor also assigns the static crowdControl, so the first
     * getInstance call must come after AppControllerCommon can supply a context.
     */
    public static FcLotaMeAnalytics instance;
    public static String logTag = "FcLotaMeAnalytics";
    /**
     * Key under which every event value is added; only the two identifier pairs use their own
     * keys.
     */
    private static String trackingKey = "int";
    /**
     * One control shared by all methods, so events added by one method accumulate with those of
     * others until some method reaches sendTracking.
     */
    private static CrowdControl crowdControl;
    /**
     * Only reached through getInstance, and it always asks for HTTPS, so the HTTP branch of
     * createControlForType is not taken from here.
     */
    private FcLotaMeAnalytics() {
        crowdControl = createControlForType(AppControllerCommon.getInstance().getContext(), HttpType.HTTPS);
        crowdControl.setDebug(true);
    }

    /**
     * HTTP picks the two-argument CrowdControl constructor; any other type, in practice HTTPS,
     * picks the one that also takes CrowdControl.Protocol.HTTPS.
     */
    private CrowdControl createControlForType(Context context, HttpType type) {
        if (type == HttpType.HTTP) {
            return createHttpControl(context);
        } else {
            return createHttpsControl(context);
        }
    }

    private CrowdControl createHttpControl(Context context) {
        return new CrowdControl(context, 0);
    }

    private CrowdControl createHttpsControl(Context context) {
        return new CrowdControl(context, 0, CrowdControl.Protocol.HTTPS);
    }

    /**
     * Lazy singleton: the first call constructs the instance and its control, and later calls
     * return that same object.
     */
    public static FcLotaMeAnalytics getInstance() {
        if (instance == null) {
            instance = new FcLotaMeAnalytics();
        }
        return instance;
    }

    private CrowdControl getControl() {
        return crowdControl;
    }


    /**
     * Sends immediately with the false flag; a null or empty month is skipped by addPrefixedEvent,
     * but the send still happens and carries anything already queued.
     */
    public void trackArticleMonth(String val) {
        CrowdControl control = getControl();
        String prefix = "APP:P:" + "baby-kids-diet-plan" + ":ArticleMonth:";
        addPrefixedEvent(control, prefix, val);
        sendTracking(control, false);
    }

    public void trackContestName(String val) {
        CrowdControl control = getControl();
        String prefix = "APP:P:" + "ContestName:";
        // Adds directly instead of through addPrefixedEvent, so an empty val still adds the bare
        // prefix and a null one appends the text null.
        control.add(trackingKey, prefix + val);
        sendTracking(control, false);
        AppLogger.getInstance().d(logTag, "contest name:" + val);
    }

    public void trackTrafficSource(String val) {
        CrowdControl control = getControl();
        String prefix = "APP:S:" + "TrafficSource:";
        addPrefixedEvent(control, prefix, val);
        // The only single-event method here that sends with the true flag.
        sendTracking(control, true);
    }

    public void trackBabyKickStart() {
        CrowdControl control = getControl();
        String prefix = "APP:P:BabyKickCounter:Start";
        addEvent(control, prefix);
        sendTracking(control, false);
    }

    public void trackBreastfeedingPlay() {
        CrowdControl control = getControl();
        String prefix = "APP:P:BreastfeedingTracker:Play";
        addEvent(control, prefix);
        sendTracking(control, false);
    }

    /**
     * Collects profile events in a fixed order. UserType, DueDate and Pincode are skipped when
     * empty, while ChildrenCount is always added because an int such as 0 becomes the non-empty
     * text 0.
     */
    public void trackUserProfile() {
        CrowdControl control = getControl();
        String val = getUserType();
        String prefix = "APP:S:" + "UserType:";
        addPrefixedEvent(control, prefix, val);

        prefix = "APP:S:" + "ChildrenCount:";
        addPrefixedEvent(control, prefix, ""+getChildrenCount());

        prefix = "APP:S:" + "DueDate:";
        addPrefixedEvent(control, prefix, getDueDate());

        // The identifier pair goes straight to add, so tpid is added even when getFormattedUserId
        // returns an empty string.
        control.add("tp", "ACME");
        control.add("tpid", getFormattedUserId());

        prefix = "APP:S:" + "Pincode:";
        addPrefixedEvent(control, prefix, UserDetails.getInstance().getPincode());

        addAgeRanges(control, "APP:S:" + "Age:");
        sendTracking(control, false);
    }

    public void trackMemories() {
        CrowdControl control = getControl();
        String prefix = "APP:P:" + "Memories:";
        // Adds the prefix alone, with no value appended.
        control.add(trackingKey, prefix);
        sendTracking(control, false);
    }

    public void trackPregnancyInspectionSchedule() {
        CrowdControl control = getControl();
        String prefix = "APP:P:PregnancyInspectionSchedule";
        addEvent(control, prefix);
        sendTracking(control, false);
    }

    /**
     * Same events in the same order as trackUserProfile; only the sendTracking flag differs, so a
     * change to one usually belongs in both.
     */
    public void trackUserProfileImmediate() {
        CrowdControl control = getControl();
        String val = getUserType();
        String prefix = "APP:S:" + "UserType:";
        addPrefixedEvent(control, prefix, val);

        prefix = "APP:S:" + "ChildrenCount:";
        addPrefixedEvent(control, prefix, ""+getChildrenCount());

        prefix = "APP:S:" + "DueDate:";
        addPrefixedEvent(control, prefix, getDueDate());

        control.add("tp", "ACME");
        control.add("tpid", getFormattedUserId());

        prefix = "APP:S:" + "Pincode:";
        addPrefixedEvent(control, prefix, UserDetails.getInstance().getPincode());

        addAgeRanges(control, "APP:S:" + "Age:");
        sendTracking(control, true);
    }

    /**
     * Adds val with no prefix; null or empty values are ignored, and any exception from the
     * control is printed and swallowed.
     */
    public void addEvent(CrowdControl c, String val) {
        try {
            if (val != null && val.length() > 0) {
                c.add(trackingKey, val);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Splits the span from the birth date to now into whole years, leftover months and leftover
     * days. Example: birth day 20, today day 10 two months later and two calendar years on gives
     * years 2 and months 2, the day check lowers months to 1, and days become 10 plus the previous
     * month's length minus 20, so 2 years 1 month 20 days when that month has 30 days.
     */
    private static AgeModel calculateAge(String brithDate) {

        // Month abbreviations are parsed as English, for example "05-Mar-2020".
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        Date DOB = null;

        try {
            DOB = dateFormat.parse(brithDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Calendar dob = Calendar.getInstance();
        dob.setTimeInMillis(DOB.getTime());

        long currentTime = System.currentTimeMillis();

        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(currentTime);

        // Starts from the calendar-year difference; the branches below take a year back when this
        // year's birthday is still ahead.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        int month2 = today.get(Calendar.MONTH) + 1;
        int month1 = dob.get(Calendar.MONTH) + 1;
        int ageInMonth = month2 - month1;

        // Current month earlier than the birth month: a year is removed and months wrap, e.g.
        // birth month 10 and current month 4 give 12 - 10 + 4 = 6, one less if the birth
        // day-of-month is still ahead.
        if(ageInMonth < 0)
        {
            age--;

            ageInMonth = 12 - month1 + month2;

            if(today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH)){
                ageInMonth--;
            }
        }
        else
        if(ageInMonth == 0 && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))
        {
            // Same month but the day not reached yet: the birthday is still ahead, so a full year
            // is removed and 11 whole months remain.
            age--;

            ageInMonth = 11;
        }
        else
        if(today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))
        {
            // Later month but earlier day: the current month is not complete, so it is not
            // counted.
            ageInMonth--;
        }


        // Days since the last monthly anniversary; equal days of the month give 0.
        int ageInDays = 0;
        if (today.get(Calendar.DAY_OF_MONTH) > dob.get(Calendar.DAY_OF_MONTH))
        {
            ageInDays = today.get(Calendar.DAY_OF_MONTH) - dob.get(Calendar.DAY_OF_MONTH);
        }
        else if (today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))
        {
            // Days run from the birth day in the previous month: today's day plus that month's
            // length minus the birth day, e.g. 10 + 30 - 20 = 20. today is moved back a month only
            // so getActualMaximum reads that month's length.
            ageInDays = today.get(Calendar.DAY_OF_MONTH);
            today.add(Calendar.MONTH, -1);
            ageInDays = ageInDays + today.getActualMaximum(Calendar.DAY_OF_MONTH)-dob.get(Calendar.DAY_OF_MONTH);
        }
        else if(ageInMonth == 12)
        {
            age = age + 1;
            ageInMonth = 0;
        }

        AgeModel ageModel = new AgeModel(ageInDays, ageInMonth, age);
        return ageModel;
    }

    /**
     * Returns the birth-date string of the first child flagged as expected, exactly as ChildModel
     * stores it. Returns empty when there is no control, no user, no login, no child list or no
     * expected child, and on any exception.
     */
    public String getDueDate() {
        try {
            if (getControl() == null)
                return "";

            UserDetails user = UserDetails.getInstance();
            if (user == null)
                return "";

            if (!user.isLoggedIn())
                return "";

            ArrayList<ChildModel> childs = user.getChildren();
            if(childs==null)
                return "";
            for (int i = 0; i < childs.size(); i++) {
                ChildModel child = childs.get(i);
                if (child.isExpected()) {
                    return child.getDateOfBirth();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Adds the landing name without sending; it stays on the shared control and goes out with the
     * next sendTracking call.
     */
    public void trackCatLanding(String val) {
        CrowdControl control = getControl();
        String prefix = "APP:S:" + "CatLandingName:";
        addPrefixedEvent(control, prefix, val);
    }

    public String getFormattedUserId() {
        String uid = "";
        try {
            if (getControl() == null)
                return "";

            UserDetails user = UserDetails.getInstance();
            if (user == null)
                return "";

            if (!user.isLoggedIn())
                return "";

            // Left-pads the numeric id with zeros to nine digits, e.g. 1234 becomes 000001234. A
            // non-numeric id makes parseInt throw, which is printed and leaves the empty result.
            uid = String.format("%09d", Integer.parseInt(user.getUserId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return uid;
    }

    /**
     * Every send path ends here. One of two fixed values is added under trackingKey according to
     * filterProps, then bcp runs only when the control reports it is initialized; otherwise this
     * call sends nothing and the values stay added.
     */
    private void sendTracking(CrowdControl control, boolean filterProps) {
        try {
            if (filterProps) {
                control.add(trackingKey, "app:shop.example");
            } else {
                control.add(trackingKey, "app:parenting.com");
            }
            if (control.isInitialized()) {
                control.bcp();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Classifies a logged-in user with at least one child. Gender male or female, compared
     * ignoring case, gives the Expecting form when any child is flagged expected and the plain
     * form otherwise. Any other gender gives Guardian when the trimmed relation is neither blank
     * nor the literal text null. All other cases, including logged-out users and empty child
     * lists, return empty, which addPrefixedEvent then skips.
     */
    public static String getUserType() {
        if (UserDetails.getInstance().isLoggedIn()) {
            boolean pregnantExists = false;
            UserDetails user = UserDetails.getInstance();
            ArrayList<ChildModel> childs = user.getChildren();
            ChildModel mChild;
            if (user.getChildren() != null && user.getChildren().size() > 0) {
                for (int i = 0; i < childs.size(); i++) {
                    mChild = childs.get(i);
                    if (mChild.isExpected()) {
                        pregnantExists = true;
                        break;
                    }
                }
                if (user.getGender().equalsIgnoreCase("male")) {
                    if (pregnantExists) {
                        return "Expecting Dad";
                    } else {
                        if (childs.size() > 0) {
                            return "Dad";
                        }
                        return "";
                    }
                } else if (user.getGender().equalsIgnoreCase("female")) {
                    if (pregnantExists) {
                        return "Expecting Mom";
                    } else {
                        if (childs.size() > 0) {
                            return "Mom";
                        }
                        return "";
                    }
                } else
                {
                    if (childs.size() > 0 &&
                            !user.getRelation().trim().equalsIgnoreCase("") &&
                            !user.getRelation().trim().equalsIgnoreCase("null")) {
                        return "Guardian";
                    } else
                        return "";
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Splits val on commas and adds each piece with the same prefix. Empty pieces, such as the
     * middle of a,,b, are skipped by addPrefixedEvent, and spaces around a piece stay part of its
     * value.
     */
    public void addEventForEach(CrowdControl control, String prefix, String val) {
        if (val != null) {
            String[] vals = val.split(",");
            for (int i = 0; i < vals.length; i++) {
                addPrefixedEvent(control, prefix, vals[i]);
            }
        }
    }

    /**
     * Size of the user's child list, or 0 when there is no user, no login, no list, or an
     * exception.
     */
    public int getChildrenCount() {
        try {
            UserDetails user = UserDetails.getInstance();
            if (user == null)
                return 0;

            if (!user.isLoggedIn())
                return 0;

            ArrayList<ChildModel> childs = user.getChildren();
            if(childs==null)
                return 0;
            return childs.size();


        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * Sends whatever the other methods have left on the shared control, with the value picked by
     * the flag.
     */
    public void flushTracking(boolean eltalia) {
        try {
            CrowdControl control = getControl();
            sendTracking(control, eltalia);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Bands a price into 500-wide ranges: 1234.5 / 500 = 2.469, truncated to 2, gives 1000-1500;
     * exactly 500 gives 500-1000; anything below 500, negatives included, falls back to 0-500.
     * Unparseable or null text returns empty, which addPrefixedEvent then drops.
     */
    public static String getPriceRange(String val) {
        String range = "";
        double priceValue = 1;
        try {
            priceValue = Double.parseDouble(val);
        } catch (Exception ex) {
            ex.printStackTrace();
            return range;
        }
        try {
            int priceRange = 500;
            int startRangeCount = (int) (priceValue / priceRange);

            int lower = 0;
            int upper = 500;
            if (startRangeCount > 0) {
                lower = startRangeCount * priceRange;
                upper = lower + priceRange;
            }
            range = lower+"-"+upper;
            System.out.println("Price Range ==>"+range);

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return range;
    }

    /**
     * Same banding with width 10: 25 gives 20-30, 10 gives 10-20, and anything below 10 gives
     * 0-10. Unparseable or null text returns empty.
     */
    public static String getDiscountRange(String val) {
        String range = "";
        double discountValue = 1;
        try {
            discountValue = Double.parseDouble(val);
        } catch (Exception ex) {
            ex.printStackTrace();
            return range;
        }
        try {
            int discRange = 10;
            int startRangeCount = (int) (discountValue / discRange);

            int lower = 0;
            int upper = 10;
            if (startRangeCount > 0) {
                lower = startRangeCount * discRange;
                upper = lower + discRange;
            }
            range = lower+"-"+upper;
            System.out.println("Price Range ==>"+range);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return range;
    }


    /**
     * Main add path for all track methods: it skips null or empty values, so optional fields never
     * produce a prefix with nothing after it, and it swallows exceptions from the control.
     */
    public void addPrefixedEvent(CrowdControl c, String prefix, String val) {
        try {
            if (val != null && val.length() > 0) {
                c.add(trackingKey, prefix + val);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds each element as a raw event with no prefix, then sends. Elements must be Strings; any
     * other element fails the cast, and the catch then skips the remaining elements and the send,
     * while elements already added stay on the control.
     */
    public void sendArray(JSONArray jsonArray, boolean filterProps) {
        try {
            String val;
            CrowdControl control = getControl();
            for (int i = 0; i < jsonArray.length(); i++) {
                val = (String) jsonArray.get(i);
                control.add(trackingKey, val);
            }
            sendTracking(control, filterProps);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void reset() {
    }

    /**
     * Adds listing events without sending. Each comma-separated id list gives one event per id;
     * the contains check only chooses between splitting and adding the whole value, which give the
     * same event for a single id. The search text is added whole, commas included.
     */
    public void trackProductListing(String listingType, String categoryIds, String subcatIds, String brandIds, String searchedTerms, ProductListingModel mPLPData) {

        try {
            CrowdControl control = getControl();
            String val = listingType;
            String prefix = "APP:S:" + "ListingType:";
            addPrefixedEvent(control, prefix, val);

            val = categoryIds;
            prefix = "APP:S:" + "CategoryID:";
            if (val != null && val.length() > 0) {
                if (val.contains(",")) {
                    String[] vals = val.split(",");
                    for (int i = 0; i < vals.length; i++) {
                        addPrefixedEvent(control, prefix, vals[i]);
                    }
                } else {
                    addPrefixedEvent(control, prefix, val);
                }
            }

            val = subcatIds;
            if (val != null && val.length() > 0) {
                if (val.contains(",")) {
                    String[] vals = val.split(",");
                    for (int i = 0; i < vals.length; i++) {
                        prefix = "APP:S:" + "SubCategoryID:";
                        addPrefixedEvent(control, prefix, vals[i]);
                    }
                } else {
                    prefix = "APP:S:" + "SubCategoryID:";
                    addPrefixedEvent(control, prefix, val);
                }
            }

            val = brandIds;
            prefix = "APP:S:" + "BrandID:";
            if (val != null && val.length() > 0) {
                if (val.contains(",")) {
                    String[] vals = val.split(",");
                    for (int i = 0; i < vals.length; i++) {
                        addPrefixedEvent(control, prefix, vals[i]);
                    }
                } else {
                    addPrefixedEvent(control, prefix, val);
                }
            }

            val = searchedTerms;
            prefix = "APP:S:" + "SearchTerm:";
            addPrefixedEvent(control, prefix, val);


        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds each string after the shared prefix without sending; a null list throws inside the try
     * and is only printed.
     */
    public void trackList(ArrayList<String> searchedTerms) {
        try {
            CrowdControl control = getControl();
            for (int i = 0; i < searchedTerms.size(); i++) {
                addPrefixedEvent(control, "APP:S:", searchedTerms.get(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Adds one event per cart attribute without sending. price is banded by getPriceRange and
     * discountedPrice by getDiscountRange, so a price of 1234 gives 1000-1500 and a
     * discountedPrice of 25 gives 20-30.
     */
    public void trackCartItem(String productName, String productId, String price, String discountedPrice,
                              String size, String groupId, String subCatId, String qty,
                              String brand, String sessionId,
                              boolean isBtnBuyNowClicked) {

        CrowdControl control = getControl();

        String val = productName;
        String prefix = "APP:S:" + "Cart:ProductName:";
        addPrefixedEvent(control, prefix, val);

        val = productId;
        prefix = "APP:S:" + "Cart:ProductID:";
        addPrefixedEvent(control, prefix, val);

        val = groupId;
        prefix = "APP:S:" + "Cart:ProductCategory:";
        addPrefixedEvent(control, prefix, val);

        val = subCatId;
        prefix = "APP:S:" + "Cart:ProductSubCategory:";
        addPrefixedEvent(control, prefix, val);

        val = qty;
        prefix = "APP:S:" + "Cart:ProductQuantity:";
        addPrefixedEvent(control, prefix, val);

        val = price;
        prefix = "APP:S:" + "Cart:PriceRange:";
        addPrefixedEvent(control, prefix, getPriceRange(val));

        val = discountedPrice;
        prefix = "APP:S:" + "Cart:ProductDiscountRange:";
        addPrefixedEvent(control, prefix, getDiscountRange(val));

        val = brand;
        prefix = "APP:S:" + "Cart:ProductBrand:";
        addPrefixedEvent(control, prefix, val);

        val = size;
        prefix = "APP:S:" + "Cart:ProductSize:";
        addPrefixedEvent(control, prefix, val);
    }

    /**
     * Adds at most two fixed events without sending; with both flags false, nothing is added.
     */
    public void trackProductPage(boolean isRatingPosted, boolean isReviewPosted) {

        CrowdControl control = getControl();
        if (isRatingPosted) {
            String tracker = "APP:S:ProductPage:RatingPosted";
            control.add(trackingKey, tracker);
        }
        if (isReviewPosted) {
            String tracker = "APP:S:ProductPage:ReviewPosted";
            control.add(trackingKey, tracker);
        }


    }

    /**
     * Adds order-level and then per-item events without sending. The catch covers the whole
     * method, so a failure partway leaves the events added so far on the control and skips the
     * rest. Apart from the page event and the identifier pair, everything is added only when the
     * order has at least one item.
     */
    public void trackThankYou(OrderDetailsModel order) {

        try {
            CrowdControl control = getControl();

            control.add(trackingKey, "APP:S:ThankYouPage");

            // Read before the item check, but its fields are used only inside the item branch
            // below.
            PaymentTransactionModel transactionModel = order.getPaymentTransactionModel(order);

            UserDetails user = UserDetails.getInstance();
            if (user != null) {
                if (user.isLoggedIn()) {
                    control.add("tp", "ACME");
                    control.add("tpid", getFormattedUserId());
                }
            }

            ArrayList<OrderItemModel> poItems = order.getListPOItems();

            if (poItems != null && poItems.size() > 0) {

                int totalCount = poItems.size();

                double[] prices = new double[totalCount];

                int[] quantities = new int[totalCount];

                double[] discounts = new double[totalCount];

                String[] productIds = new String[totalCount],
                        groupIds = new String[totalCount],
                        subCategIds = new String[totalCount],
                        brands = new String[totalCount],
                        productNames = new String[totalCount];


                String val = transactionModel.getTranID();
                String prefix = "APP:S:" + "ThankYou:TransactionID:";
                addPrefixedEvent(control, prefix, val);

                val = transactionModel.getTranCouponCode();
                prefix = "APP:S:" + "ThankYou:CouponCode:";
                addPrefixedEvent(control, prefix, val);

                val = "" + order.getpODetails().getPaymentMode();
                prefix = "APP:S:" + "ThankYou:PaymentMethod:PaymentMethodType:";
                addPrefixedEvent(control, prefix, val);

                val = "" + order.getpODetails().getRadAddressType();
                prefix = "APP:S:" + "ThankYou:PaymentMethod:AddressType:";
                addPrefixedEvent(control, prefix, val);

                val = "" + order.getpODetails().getShipPinCode();
                prefix = "APP:S:" + "ThankYou:Pincode:";
                addPrefixedEvent(control, prefix, val);

                // The order total is banded in the same 500-wide ranges as item prices.
                val = order.getPaymentStatusInfo().getAmount();
                prefix = "APP:S:" + "ThankYou:TransactionValue:";
                addPrefixedEvent(control, prefix, getPriceRange(val));


                for (int i = 0; i < totalCount; i++) {
                    OrderItemModel poModel = poItems.get(i);
                    prices[i] = poModel.getTotalPrice();
                    quantities[i] = poModel.getQuantity();
                    discounts[i] = poModel.getDiscount();
                    productIds[i] = poModel.getProductID() + "";
                    groupIds[i] = poModel.getGroupID();
                    subCategIds[i] = poModel.getSubCatID() + "";
                    brands[i] = poModel.getBrandID() + "-" + poModel.getBrandName();
                    productNames[i] = poModel.getProductName();

                    val = productNames[i];
                    prefix = "APP:S:" + "ThankYou:ProductName:";
                    addPrefixedEvent(control, prefix, val);

                    val = productIds[i];
                    prefix = "APP:S:" + "ThankYou:ProductID:";
                    addPrefixedEvent(control, prefix, val);

                    // Unit price after discount, then banded: MRP 800 and discount 200 give 600,
                    // added as 500-1000.
                    val = (poModel.getmRP() - poModel.getDiscount()) + "";
                    prefix = "APP:S:" + "ThankYou:ProductPriceRange:";
                    addPrefixedEvent(control, prefix, getPriceRange(val));

                    // Discount as a percentage of MRP, formatted by Utils.formatDecimal and then
                    // banded by 10: a discount of 200 on MRP 800 is 25, added as 20-30.
                    val = Utils.formatDecimal(((poModel.getDiscount() * 100.0) / poModel.getmRP())) + "";
                    prefix = "APP:S:" + "ThankYou:ProductDiscountRange:";
                    addPrefixedEvent(control, prefix, getDiscountRange(val));


                    val = groupIds[i];
                    prefix = "APP:S:" + "ThankYou:ProductCategory:";
                    addPrefixedEvent(control, prefix, val);

                    val = subCategIds[i];
                    prefix = "APP:S:" + "ThankYou:ProductSubCategory:";
                    addPrefixedEvent(control, prefix, val);

                    val = quantities[i] + "";
                    prefix = "APP:S:" + "ThankYou:ProductQuantity:";
                    addPrefixedEvent(control, prefix, val);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void trackArticle(String articleId, String articleName, String articleUrl, String catArray, String subCatArray, String lang, String articleKeywords, String proxyAge, String proxyPregWeek) {

        // Each list argument is split on commas into separate events, and the whole queue is then
        // sent with the false flag.
        CrowdControl control = getControl();
        String prefix = "APP:P:Category:";
        addEventForEach(control, prefix, catArray);

        prefix = "APP:P:Category:SubCategory:";
        addEventForEach(control, prefix, subCatArray);

        prefix = "APP:P:ArticleTag:";
        addEventForEach(control, prefix, articleKeywords);

        prefix = "APP:P:Article:" + "Language:";
        addEventForEach(control, prefix, lang);

        prefix = "APP:P:Article:" + "ProxyAge:";
        addEventForEach(control, prefix, proxyAge);

        prefix = "APP:P:Article:" + "ProxyPreganancyWeek:";
        addEventForEach(control, prefix, proxyPregWeek);

        sendTracking(control, false);
    }

    public void trackUserTopic(String topicName, String userType, int childrenCount) {

        // Uses the caller's user type, topic and child count instead of reading UserDetails. The
        // child count is always added, since 0 still becomes the text 0. The local name shadows
        // the static field but refers to the same shared control.
        CrowdControl crowdControl = getControl();
        String prefix = "APP:P:" + "UserType:";
        String val = userType;
        addPrefixedEvent(crowdControl, prefix, val);
        prefix = "APP:P:" + "Topic:";
        addPrefixedEvent(crowdControl, prefix, topicName);

        prefix = "APP:P:" + "ChildrenCount:";
        addPrefixedEvent(crowdControl, prefix, "" + childrenCount);
        sendTracking(crowdControl, false);

        AppLogger.getInstance().d(logTag, "user type:" + userType + " topic:" + topicName
                + " child count:" + childrenCount);
    }

    /**
     * One age bucket per child not marked expected, built from calculateAge; leftover days are
     * ignored. The try wraps
     * the whole loop, so a child whose date fails to parse also stops all later children.
     */
    public void addAgeRanges(CrowdControl control, String eventPrefix) {
        // A null control, a missing or logged-out user, or a null child list adds nothing.
        if (control != null) {
            try {
                UserDetails user = UserDetails.getInstance();
                if (user == null) {
                    return;
                }
                if (!user.isLoggedIn()) {
                    return;
                }
                ArrayList<ChildModel> childs = user.getChildren();
                if (childs == null)
                    return;

                for (int childIndex = 0; childIndex < childs.size(); childIndex++) {

                    ChildModel child = childs.get(childIndex);
                    if (child.isExpected())
                        continue;
                    String dob = child.getDateOfBirth();

                    // The date must match the dd-MMM-yyyy pattern that calculateAge parses.
                    AgeModel s = calculateAge(dob);


                    System.out.println(s);
                    String childAgeMonthRange = "";

                    // One or more whole years. For years 1 and months 4: 12 + 1 * 3 = 15, band 15
                    // - 18 Months. An exact multiple ends a band instead of starting one, so
                    // months 6 also gives 15 - 18 Months.
                    if(s.getYears() > 0) {
                        int monthsinAge = s.getYears() * 12;
                        if (s.getYears() == 1) { // second year: 3-month ranges
                            if (s.getMonths() > 0) {
                                int mod = (s.getMonths() % 3);
                                int mul = (s.getMonths() / 3);

                                int smallerRange = monthsinAge + mul * 3;
                                int higherRange = 0;
                                if(mod>0)
                                {
                                    higherRange = smallerRange + 3;
                                }
                                else{
                                    higherRange = smallerRange ;
                                    smallerRange = smallerRange - 3;
                                }


                                childAgeMonthRange = smallerRange + " - " + higherRange + " Months";
                            } else {
                                // Exactly one year with no extra months.
                                childAgeMonthRange = (12) + "" + " Months";
                            }
                        } else {
                            // later years: 6-month ranges
                            if (s.getMonths() > 0) {
                                // For years 3 and months 7: 36 + 1 * 6 = 42, band 42 - 48 Months.
                                // With exactly 6 months the band ends there, giving 36 - 42
                                // Months.
                                int mod = (s.getMonths() % 6);
                                int mul = (s.getMonths() / 6);

                                int smallerRange = monthsinAge + mul * 6;
                                int higherRange = 0;
                                if(mod>0)
                                {
                                    higherRange = smallerRange + 6;
                                }
                                else{
                                    higherRange = smallerRange ;
                                    smallerRange = smallerRange - 6;
                                }


                                childAgeMonthRange = smallerRange + " - " + higherRange + " Months";
                            } else {
                                // Whole years only, e.g. years 2 gives 24 Months.
                                childAgeMonthRange = monthsinAge + "" + " Months";
                            }
                        }
                    }
                    else
                    {
                        // Under one year the month count is used as is, and both 0 and 1 are
                        // reported as 1 Month.
                        if (s.getMonths() > 1) {
                            childAgeMonthRange = s.getMonths() + " Months";
                        }
                        else{
                            childAgeMonthRange = "1 Month";
                        }
                    }
                    // Added but not sent; trackUserProfile and trackUserProfileImmediate send
                    // after calling this method.
                    addPrefixedEvent(control, eventPrefix, childAgeMonthRange);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }


    /**
     * Chooses which CrowdControl constructor createControlForType calls.
     */
    public enum HttpType {
        HTTP, HTTPS;
    }
}
