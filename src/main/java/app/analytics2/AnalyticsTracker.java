/*
 * Collects audience-tracking strings in one shared CrowdControl and also forwards screen views,
 * events and exceptions to other analytics helpers. Profile, cart, checkout and parenting methods
 * build prefixed strings (APP:S: for shopping and profile, APP:P: for most parenting ones) through
 * track, trackWithPrefix and trackList, which skip null or empty values. Some of these methods end
 * by calling sendTracking with a property flag; others only add, and rely on a later sync,
 * flushTracking, sendDelayed or sending method. Helpers derive bucketed values: priceRange,
 * discountRange, child age bands from ageFromDate, and a user type from the profile. The static
 * methods lower down never touch the CrowdControl; they hand off to AnalyticsSuperCommon,
 * AnalyticsEvents2 or, through event, to MixpanelTracker.
 */
package app.analytics2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import analytics.AnalyticsCallback;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.FinalOrderItem;
import eltalia.commonlibrary.network.model.FinalOrderStatus;
import eltalia.commonlibrary.network.model.PaymentTransactionModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import app.AppManager;
import app.config4.CommonUtils;
import app.config4.UserProfileManager;
import com.yalantis.ucrop.util.AnalyticsSuperCommon;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import com.lotame.android.CrowdControl;

/**
 * Singleton around one shared CrowdControl. The track methods add strings under trackKey, and they go
 * out only when sendTracking runs.
 */
public class AnalyticsTracker {

    /**
     * Static, so every AnalyticsTracker shares one CrowdControl. The private constructor, the
     * Context constructor and reset each replace it with a new HTTPS one, and all later adds and
     * sends go to that replacement.
     */
    private static CrowdControl tracker;
    /**
     * Key under which track, trackWithPrefix, trackArray, sendTracking and the direct adds put
     * every string; only tp and tpid use keys of their own.
     */
    private static String trackKey = "int";

    /**
     * Created lazily by getInstance; get(Context) and getInstance(Context) return this same
     * object.
     */
    public static AnalyticsTracker instance;


    /**
     * Reads its context from AppManager, so AppManager must already hold a context when
     * getInstance first runs.
     */
    private AnalyticsTracker() {
        tracker = createTracker(AppManager.getInstance().getContext(), Protocol2.HTTPS);
        tracker.setDebug(true);
    }

    public enum Protocol2 {
        HTTP,
        HTTPS
    }

    /**
     * Adds one property marker under trackKey (the shop marker when isStoreProperty is true,
     * otherwise the community marker) and then asks the CrowdControl to send. Any exception is
     * printed and swallowed, so callers never see a failure.
     */
    private void sendTracking(CrowdControl tracker, boolean isStoreProperty) {

        try {
            if (isStoreProperty) {
                tracker.add(trackKey, "app:shop.example");
            } else {
                tracker.add(trackKey, "app:community.example");
            }
            // bcp is called only when the CrowdControl reports it is initialized; otherwise this
            // call sends nothing.
            if (tracker.isInitialized()) {
                tracker.bcp();
            }
        } catch (Exception ae) {
            ae.printStackTrace();
        }
    }


    /**
     * Splits the span from a dd-MMM-yyyy date to now into whole years, whole months and leftover
     * days. It takes one year back when the month has not yet come round, and one month back when
     * the day has not. Example: born on day 20 of month 5, today day 10 of month 3. The month gap
     * 3-5 is negative, so years drop by one and months become 12-5+3 = 10, then 9 because day 10 <
     * 20. Days borrow from the previous month, for example 28-20+10 = 18.
     */
    private static AgeDifference ageFromDate(String strDate) {

        // The English locale makes abbreviated month names such as Mar parse the same whatever the
        // device language.
        DateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);

        Date date = null;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(date.getTime());

        long nowMillis = System.currentTimeMillis();

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(nowMillis);

        int diffYear = nowCalendar.get(Calendar.YEAR) - calendar1.get(Calendar.YEAR);
        // Both months are shifted to 1-12 before the subtraction; the shifts cancel, so this is
        // the plain month gap and may be negative.
        int diffMonth = nowCalendar.get(Calendar.MONTH) + 1 - (calendar1.get(Calendar.MONTH) + 1);
        int diffDay = 0;

        if (diffMonth < 0) {
            diffYear = diffYear - 1;
            // A year was taken back, so months are counted from the birth month through December
            // and on into the current month.
            diffMonth = 12 - (calendar1.get(Calendar.MONTH) + 1) + (nowCalendar.get(Calendar.MONTH) + 1);
            if (nowCalendar.get(Calendar.DAY_OF_MONTH) < calendar1.get(Calendar.DAY_OF_MONTH)) {
                diffMonth = diffMonth - 1;
            }

        } else if (diffMonth == 0) {
            // Same month, but the birthday's day is not yet reached: a full year has not passed,
            // so 11 whole months sit on top of one fewer year.
            if (nowCalendar.get(Calendar.DAY_OF_MONTH) < calendar1.get(Calendar.DAY_OF_MONTH)) {
                diffYear = diffYear - 1;
                diffMonth = 11;
            }
        } else if (nowCalendar.get(Calendar.DAY_OF_MONTH) < calendar1.get(Calendar.DAY_OF_MONTH)) {
            // A later month, but the day is not yet reached, so the current month is not whole and
            // one month is taken back.
            diffMonth = diffMonth - 1;
        }

        // Days are counted on their own: a plain difference when today's day is later, a borrow
        // from the previous month when it is earlier, and 0 when they are equal.
        if (nowCalendar.get(Calendar.DAY_OF_MONTH) > calendar1.get(Calendar.DAY_OF_MONTH)) {
            diffDay = nowCalendar.get(Calendar.DAY_OF_MONTH) - calendar1.get(Calendar.DAY_OF_MONTH);
        } else if (nowCalendar.get(Calendar.DAY_OF_MONTH) < calendar1.get(Calendar.DAY_OF_MONTH)) {
            int today = nowCalendar.get(Calendar.DAY_OF_MONTH);
            // Stepping back one month makes getActualMaximum return the length of that month (28
            // to 31), which is the number of days borrowed.
            nowCalendar.add(Calendar.MONTH, -1);
            diffDay = nowCalendar.getActualMaximum(Calendar.DAY_OF_MONTH) - calendar1.get(Calendar.DAY_OF_MONTH) + today;
        } else if (diffMonth == 12) {
            // Equal days with a count of 12 months become one more year and 0 months.
            diffMonth = 0;
            diffYear += 1;
        }

        return new AgeDifference(diffDay, diffMonth, diffYear);
    }

    /**
     * HTTP uses the two-argument CrowdControl constructor; every other value, null included, gets
     * the HTTPS constructor.
     */
    private CrowdControl createTracker(Context context, Protocol2 protocol) {
        if (protocol == Protocol2.HTTP) {
            return createHttpTracker(context);
        }
        return createHttpsTracker(context);
    }

    private CrowdControl getTracker() {
        return tracker;
    }

    /**
     * Buckets a percentage string into a band 10 wide, written "min-max". Example: "37.5" gives 3
     * tens, so "30-40", and an exact "40" gives "40-50". Any value below 10, negatives included,
     * gives "0-10". Unparseable or null input is caught and yields "", which trackWithPrefix then
     * skips.
     */
    public static String discountRange(String discount) {
        String discountRange = "";
        try {
            double range = Double.parseDouble(discount);
            int offer_max_range = 10;
            // The cast truncates toward zero, which picks the lower edge of the band.
            int tempRange = (int) (range / 10);
            int offer_min_range = 0;
            if (tempRange > 0) {
                offer_min_range = 10 * tempRange;
                offer_max_range = offer_min_range + 10;
            }

            discountRange = offer_min_range + "-" + offer_max_range;
            System.out.println("Price Range ==>" + discountRange);
        } catch (Exception ae) {
            ae.printStackTrace();
        }
        return discountRange;
    }

    /**
     * Derives a profile label from the logged-in user's children and gender. Male gives Expecting
     * Dad or Dad, and female gives Expecting Mom or Mom (both matched without case). Any other
     * gender gives Guardian, expecting or not, unless the first name is blank. Returns "" when the
     * user is logged out or the child list is null or empty.
     */
    public static String getUserType() {

        if (UserProfileManager.getInstance().isLoggedIn()) {

            UserProfileManager userProfile = UserProfileManager.getInstance();
            ArrayList list = userProfile.getChildDetailsList();

            if (userProfile.getChildDetailsList() != null && userProfile.getChildDetailsList().size() > 0) {

                // Set when at least one child is flagged as expected; the loop stops at the first
                // such child.
                boolean isExpecting = false;

                Iterator<ChildDetailsModel2> iterator = list.iterator();
                while (iterator.hasNext()) {

                    if (iterator.next().isExpected()) {
                        isExpecting = true;
                        break;
                    }
                }

                if (userProfile.getGender().equalsIgnoreCase("male")) {

                    if (isExpecting) {
                        return "Expecting Dad";
                    } else if (list.size() > 0) {
                        return "Dad";
                    } else {
                        return "";
                    }

                } else if (userProfile.getGender().equalsIgnoreCase("female")) {

                    if (isExpecting) {
                        return "Expecting Mom";
                    } else if (list.size() > 0) {
                        return "Mom";
                    } else {
                        return "";
                    }

                } else {

                    if (list.size() > 0) {
                        // A first name that is blank or the literal text null (after trimming,
                        // ignoring case) suppresses the Guardian label.
                        if (userProfile.getFirstName().trim().equalsIgnoreCase("") ||
                                userProfile.getFirstName().trim().equalsIgnoreCase("null")) {
                            return "";
                        } else {
                            return "Guardian";
                        }
                    } else {
                        return "";
                    }
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    private CrowdControl createHttpTracker(Context context) {
        return new CrowdControl(context, 0);
    }

    private CrowdControl createHttpsTracker(Context context) {
        return new CrowdControl(context, 0, CrowdControl.Protocol.HTTPS);
    }


    /**
     * The first call also builds the shared CrowdControl through the private constructor.
     */
    public static AnalyticsTracker getInstance() {

        if (instance == null)
            instance = new AnalyticsTracker();
        return instance;
    }


    /**
     * Same banding as discountRange, but with bands 500 wide. Example: "1299" divided by 500
     * truncates to 2, so "1000-1500". Anything under 500 gives "0-500", and bad or null input
     * gives "".
     */
    public static String priceRange(String price) {

        String priceRange = "";

        try {
            double range = Double.parseDouble(price);
            int offer_max_range = 500;
            int tempRange = (int) (range / 500);
            int offer_min_range = 0;
            if (tempRange > 0) {
                offer_min_range = 500 * tempRange;
                offer_max_range = offer_min_range + 500;
            }

            priceRange = offer_min_range + "-" + offer_max_range;
            System.out.println("Price Range ==>" + priceRange);
        } catch (Exception ae) {
            ae.printStackTrace();
        }
        return priceRange;
    }

    /**
     * Adds nine cart strings under trackKey without sending them; they go out with the next call
     * that reaches sendTracking. Price and discount are banded through priceRange and
     * discountRange, and discountType is reported under the ProductSize prefix.
     */
    public void trackCartItem(String productName, String productID, String price, String discount, String discountType,
                              String productCategory, String productSubCategory, String productQuantity, String productBrand,
                              String option, boolean isStoreProperty) {

        CrowdControl tracker = getTracker();

        String prefixProductName = "APP:S:Cart:ProductName:";
        String prefixProductID = "APP:S:Cart:ProductID:";
        String prefixCategory = "APP:S:Cart:ProductCategory:";
        String prefixSubCategory = "APP:S:Cart:ProductSubCategory:";
        String prefixProductQuantity = "APP:S:Cart:ProductQuantity:";
        String prefixPriceRange = "APP:S:Cart:PriceRange:";
        String prefixDiscountRange = "APP:S:Cart:ProductDiscountRange:";
        String prefixProductBrand = "APP:S:Cart:ProductBrand:";
        String prefixProductSize = "APP:S:Cart:ProductSize:";

        trackWithPrefix(tracker, prefixProductName, productName);
        trackWithPrefix(tracker, prefixProductID, productID);
        trackWithPrefix(tracker, prefixCategory, productCategory);
        trackWithPrefix(tracker, prefixSubCategory, productSubCategory);
        trackWithPrefix(tracker, prefixProductQuantity, productQuantity);
        trackWithPrefix(tracker, prefixPriceRange, priceRange(price));
        trackWithPrefix(tracker, prefixDiscountRange, discountRange(discount));
        trackWithPrefix(tracker, prefixProductBrand, productBrand);
        trackWithPrefix(tracker, prefixProductSize, discountType);
    }

    /**
     * Adds the user type, child count, due date, the tp/tpid pair, the pincode and one age band
     * per child, then sends with the store property. trackUserInfo adds the same strings but sends
     * with the community property.
     */
    public void trackUserProfile() {

        CrowdControl tracker = getTracker();

        String prefixUserType = "APP:S:UserType:";
        String prefixChildrenCount = "APP:S:ChildrenCount:";
        String prefixDueDate = "APP:S:DueDate:";
        String prefixPincode = "APP:S:Pincode:";
        String prefixAge = "APP:S:Age:";

        trackWithPrefix(tracker, prefixUserType, getUserType());
        // The count is turned into text, so a logged-out user still adds ChildrenCount:0.
        trackWithPrefix(tracker, prefixChildrenCount, getChildrenCount() + "");
        trackWithPrefix(tracker, prefixDueDate, getDueDate());
        tracker.add("tp", "SHOP");
        // Added straight to the tracker, so an empty tpid from getTpId is passed on as it is
        // rather than skipped.
        tracker.add("tpid", getTpId());
        trackWithPrefix(tracker, prefixPincode, UserProfileManager.getInstance().getPincode());
        trackChildAges(tracker, prefixAge);

        sendTracking(tracker, true);

    }


    /**
     * Adds the thank-you marker, then the tp/tpid pair for a logged-in user, then strings for the
     * order and for each order line; nothing is sent here. Everything runs inside one try, so an
     * exception partway leaves the strings added so far and skips the rest.
     */
    public void trackThankYou(FinalOrderStatus order) {
        try {
            CrowdControl tracker = getTracker();
            tracker.add(trackKey, "APP:S:ThankYouPage");

            PaymentTransactionModel txModel = order.getPaymentTransactionModel(order);
            UserProfileManager userProfileManager = UserProfileManager.getInstance();
            if (userProfileManager != null && userProfileManager.isLoggedIn()) {
                tracker.add("tp", "SHOP");
                tracker.add("tpid", getTpId());
            }

            ArrayList itemList = order.getListPOItems();

            // With no line items, only the marker and tp/tpid are added; the transaction strings
            // are skipped as well.
            if (itemList != null && itemList.size() > 0) {

                String prefixTransactionID = "APP:S:ThankYou:TransactionID:";
                String prefixTransactionValue = "APP:S:ThankYou:TransactionValue:";
                String prefixCouponCode = "APP:S:ThankYou:CouponCode:";
                String prefixPaymentMethodType = "APP:S:ThankYou:PaymentMethod:PaymentMethodType:";
                String prefixPaymentMethodAddressType = "APP:S:ThankYou:PaymentMethod:AddressType:";
                String prefixPinCode = "APP:S:ThankYou:Pincode:";
                String prefixProductID = "APP:S:ThankYou:ProductID:";
                String prefixEcommerceTotalPriceRange = "APP:S:ThankYou:ProductPriceRange:";
                String prefixEcommerceProductsPurchasedDiscountRange = "APP:S:ThankYou:ProductDiscountRange:";
                String prefixEcommerceProductsPurchasedCategory = "APP:S:ThankYou:ProductCategory:";
                String prefixEcommerceProductsPurchasedSubCategory = "APP:S:ThankYou:ProductSubCategory:";
                String prefixEcommerceProductsPurchasedQuantity = "APP:S:ThankYou:ProductQuantity:";
                String prefixProductName = "APP:S:ThankYou:ProductName:";


                int count = itemList.size();
                double[] ecommerceProductsPurchasedPriceRange = new double[count];
                int[] ecommerceProductsPurchasedQty = new int[count];
                double[] ecommerceProductsPurchasedDiscount = new double[count];
                String[] ecommerceProductID = new String[count];
                String[] ecommerceProductsPurchasedCategory = new String[count];
                String[] ecommerceProductsPurchasedSubcategory = new String[count];
                String[] ecommerceProductsPurchasedBrand = new String[count];
                String[] ecommerceProductsPurchasedName = new String[count];

                // These values pass through trackWithPrefix, so a null or empty coupon code adds
                // nothing.
                trackWithPrefix(tracker, prefixTransactionID, txModel.getTranID());
                trackWithPrefix(tracker, prefixCouponCode, txModel.getTranCouponCode());
                // Appending "" turns each value into text; a null reference would become the text
                // null and still be added.
                trackWithPrefix(tracker, prefixPaymentMethodType, order.getpODetails().getPaymentMode() + "");
                trackWithPrefix(tracker, prefixPaymentMethodAddressType, order.getpODetails().getRadAddressType() + "");
                trackWithPrefix(tracker, prefixPinCode, order.getpODetails().getShipPinCode() + "");
                // The payment amount is banded by priceRange, so the transaction value goes out as
                // a band such as "1000-1500" rather than the exact figure.
                trackWithPrefix(tracker, prefixTransactionValue, priceRange(order.getPaymentStatusInfo().getAmount()));

                // The per-item arrays are filled at index q and read straight back for that item's
                // strings.
                for (int q = 0; q < itemList.size(); q++) {

                    FinalOrderItem orderItem = (FinalOrderItem) itemList.get(q);

                    ecommerceProductsPurchasedPriceRange[q] = orderItem.getTotalPrice();
                    ecommerceProductsPurchasedQty[q] = orderItem.getQuantity();
                    ecommerceProductsPurchasedDiscount[q] = orderItem.getDiscount();
                    ecommerceProductID[q] = orderItem.getProductID() + "";
                    ecommerceProductsPurchasedCategory[q] = orderItem.getGroupID();
                    ecommerceProductsPurchasedSubcategory[q] = orderItem.getSubCatID() + "";
                    ecommerceProductsPurchasedBrand[q] = orderItem.getBrandID() + "-" + orderItem.getBrandName();
                    ecommerceProductsPurchasedName[q] = orderItem.getProductName();

                    trackWithPrefix(tracker, prefixProductName, ecommerceProductsPurchasedName[q]);
                    trackWithPrefix(tracker, prefixProductID, ecommerceProductID[q]);
                    // The item price is MRP minus discount, banded in steps of 500. Example: MRP
                    // 800 and discount 200 give 600, so "500-1000".
                    trackWithPrefix(tracker, prefixEcommerceTotalPriceRange, priceRange(orderItem.getmRP() - orderItem.getDiscount() + ""));
                    // The discount is reported as a percentage of MRP, formatted by
                    // CommonUtils.formatPlainAmount and banded in tens. MRP 800 and discount 200
                    // give 25 percent, so "20-30" if the formatted text parses as 25.
                    trackWithPrefix(tracker, prefixEcommerceProductsPurchasedDiscountRange, discountRange(CommonUtils.formatPlainAmount(((orderItem.getDiscount() * 100.0) / orderItem.getmRP())) + ""));
                    trackWithPrefix(tracker, prefixEcommerceProductsPurchasedCategory, ecommerceProductsPurchasedCategory[q]);
                    trackWithPrefix(tracker, prefixEcommerceProductsPurchasedSubCategory, ecommerceProductsPurchasedSubcategory[q]);
                    trackWithPrefix(tracker, prefixEcommerceProductsPurchasedQuantity, ecommerceProductsPurchasedQty[q] + "");
                }

            }
        } catch (Exception ae) {
            ae.printStackTrace();
        }

    }

    /**
     * Adds the URL as a traffic source and sends it at once with the store property.
     */
    public void trackTrafficSource(String url) {

        CrowdControl tracker = getTracker();
        String prefixTrafficSource = "APP:S:TrafficSource:";
        trackWithPrefix(tracker, prefixTrafficSource, url);
        sendTracking(tracker, true);

    }


    /**
     * Adds the rating marker and the review marker for whichever flags are set, without sending.
     */
    public void trackProductPage(boolean isRating, boolean isReview) {

        CrowdControl tracker = getTracker();

        if (isRating) {
            String userRating = "APP:S:ProductPage:RatingPosted";
            tracker.add(trackKey, userRating);
        }

        if (isReview) {
            String userReview = "APP:S:ProductPage:ReviewPosted";
            tracker.add(trackKey, userReview);
        }
    }

    /**
     * Adds each array element unchanged under trackKey, then sends with the given property. Each
     * element must be a String. The first element that is not throws a ClassCastException, which
     * is printed and ends the call before the send; elements before it stay added.
     */
    public void trackArray(JSONArray array, boolean isStoreProperty) {

        try {
            CrowdControl tracker = getTracker();

            for (int i = 0; i < array.length(); i++) {

                String track = (String) array.get(i);
                tracker.add(trackKey, track);
            }

            sendTracking(tracker, isStoreProperty);

        } catch (Exception ae) {
            ae.printStackTrace();
        }

    }

    /**
     * Sends whatever has been added so far, with the chosen property marker.
     */
    public void flushTracking(boolean isStoreProperty) {
        try {
            tracker = getTracker();

            sendTracking(tracker, isStoreProperty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Adds an age range for each child of the logged-in user under the given key.
    public void trackChildAges(CrowdControl tracker, String key) {
        // A null tracker skips everything. The try covers the whole loop, so one bad date of birth
        // stops the remaining children.
        if (tracker != null) {

            try {
                UserProfileManager userProfile = UserProfileManager.getInstance();
                if (userProfile != null && userProfile.isLoggedIn()) {

                    ArrayList list = userProfile.getChildDetailsList();
                    if (list != null) {
                        AgeDifference age;
                        for (int i = 0; i < list.size(); i++) {
                            String age_range = "";
                            // Each child's getDateOfBirth must be in the dd-MMM-yyyy form that
                            // ageFromDate parses.
                            age = ageFromDate(((ChildDetailsModel2) list.get(i)).getDateOfBirth());
                            System.out.println(age);

                            // Bands by age. In the second year the band is 3 months wide, from the
                            // third year on it is 6 months wide, and under one year the exact
                            // month count is kept.
                            if (age.getYears() > 0) {
                                int totalMonths = 12 * age.getYears();
                                if (age.getYears() == 1) {
                                    if (age.getMonths() > 0) {
                                        int remainder = age.getMonths() % 3;
                                        // Example: 1 year 4 months gives a total of 12, and 4/3*3
                                        // = 3, so start is 15; the remainder is 1, so end is 18,
                                        // giving "15 - 18 Months". At 1 year 6 months the
                                        // remainder is 0, so the band ending at 18 is used: start
                                        // is 18-3 = 15, again "15 - 18 Months".
                                        int startRange = age.getMonths() / 3 * 3 + totalMonths;
                                        int endRange;
                                        if (remainder > 0) {
                                            endRange = startRange + 3;
                                        } else {
                                            endRange = startRange;
                                            startRange -= 3;
                                        }
                                        age_range = startRange + " - " + endRange + " Months";

                                    } else {
                                        // Exactly 1 year and 0 months gives "12 Months"; leftover
                                        // days do not count.
                                        age_range = 12 + "" + " Months";
                                    }
                                } else {
                                    if (age.getMonths() > 0) {
                                        int remainder = age.getMonths() % 6;
                                        // Example: 2 years 7 months gives a total of 24, and 7/6*6
                                        // = 6, so start is 30; the remainder is 1, so end is 36,
                                        // giving "30 - 36 Months". 2 years 6 months gives "24 - 30
                                        // Months".
                                        int startRange = age.getMonths() / 6 * 6 + totalMonths;
                                        int endRange;
                                        if (remainder > 0) {
                                            endRange = startRange + 6;
                                        } else {
                                            endRange = startRange;
                                            startRange -= 6;
                                        }
                                        age_range = startRange + " - " + endRange + " Months";
                                    } else {
                                        // Whole years with no extra months, so 3 years gives "36
                                        // Months".
                                        age_range = totalMonths + " Months";
                                    }
                                }
                            } else {
                                // Under one year, 0 months and 1 month both give "1 Month".
                                if (age.getMonths() > 1) {
                                    age_range = age.getMonths() + " Months";
                                } else {
                                    age_range = "1 Month";
                                }
                            }
                            trackWithPrefix(tracker, key, age_range);
                        }
                    }
                }
            } catch (Exception ae) {
                ae.printStackTrace();
            }


        }
    }


    /**
     * Adds the string unchanged when it is non-null and non-empty. A null tracker or a failed add
     * is printed and swallowed.
     */
    public void track(CrowdControl tracker, String track) {

        try {

            if (track != null && track.length() > 0) {
                tracker.add(trackKey, track);
            }

        } catch (Exception ae) {
            ae.printStackTrace();
        }


    }

    /**
     * Adds prefix + track under trackKey only when track is non-null and non-empty, so helpers
     * that return "" on failure add nothing. The prefix itself is not checked.
     */
    public void trackWithPrefix(CrowdControl tracker, String prefix, String track) {

        try {
            if (track != null && track.length() > 0) {
                tracker.add(trackKey, prefix + track);
            }

        } catch (Exception ae) {
            ae.printStackTrace();
        }


    }


    // Tracks each comma-separated value under the given prefix.
    public void trackList(CrowdControl tracker, String prefix, String track) {

        // Pieces are not trimmed: "a, b" adds "a" and " b". Empty pieces, such as the middle one
        // in "a,,b", are skipped by trackWithPrefix, and split drops trailing empty pieces.
        if (track != null) {
            String temp[] = track.split(",");

            for (int i = 0; i < temp.length; i++) {
                trackWithPrefix(tracker, prefix, temp[i]);
            }
        }


    }



    //PARENTING TRACKING - BEGIN
    public void trackArticle(String articleType, String articleID, String articleTitle,
                             String categoryName, String subCategoryName,
                             String articleLanguage, String articleTags, String proxyAge, String proxyPregnancyWeek) {

        // Each taxonomy field may hold several comma-separated values, and each is added on its
        // own; the batch is then sent with the community property.
        CrowdControl tracker = getTracker();

        String prefixCategory = "APP:P:Category:";
        String prefixSubCategory = "APP:P:Category:SubCategory:";
        String prefixTag = "APP:P:ArticleTag:";
        String prefixLanguage = "APP:P:Article:Language:";
        String prefixProxyAge = "APP:P:Article:ProxyAge:";
        String prefixProxyPreganancyWeek = "APP:P:Article:ProxyPreganancyWeek:";

        trackList(tracker, prefixCategory, categoryName);
        trackList(tracker, prefixSubCategory, subCategoryName);
        trackList(tracker, prefixTag, articleTags);
        trackList(tracker, prefixLanguage, articleLanguage);
        trackList(tracker, prefixProxyAge, proxyAge);
        trackList(tracker, prefixProxyPreganancyWeek, proxyPregnancyWeek);

        sendTracking(tracker, false);
    }

    public void trackWidgetPlacement() {
    }

    /**
     * The send happens even when the month is null or empty, so the community marker is still
     * added.
     */
    public void trackDietPlanMonth(String month) {
        CrowdControl tracker = getTracker();
        trackWithPrefix(tracker, "APP:P:baby-kids-diet-plan:ArticleMonth:", month);
        sendTracking(tracker, false);
    }


    /**
     * A fixed marker; like the other one-marker methods here, it sends right after adding.
     */
    public void trackKickCounterStart() {

        CrowdControl tracker = getTracker();
        track(tracker, "APP:P:BabyKickCounter:Start");
        sendTracking(tracker, false);
    }

    public void trackBreastfeedingPlay() {

        CrowdControl tracker = getTracker();
        track(tracker, "APP:P:BreastfeedingTracker:Play");
        sendTracking(tracker, false);

    }

    /**
     * The title is joined directly instead of through trackWithPrefix, so a null or empty title
     * still adds the bare prefix (a null title as the text null).
     */
    public void trackContest(String contestTitle) {
        CrowdControl tracker = getTracker();
        tracker.add(trackKey, "APP:P:ContestName:" + contestTitle);
        sendTracking(tracker, false);
    }

    /**
     * userType is added under APP:P:UserType: and topicTitle under APP:P:Topic:. childrenCount is
     * always added, because its text is never empty.
     */
    public void trackTopic(String topicTitle, String userType, int childrenCount) {

        CrowdControl tracker = getTracker();

        String prefixTopicTitle = "APP:P:UserType:";
        String prefixUserType = "APP:P:Topic:";
        String prefixChildrenCount = "APP:P:ChildrenCount:";

        trackWithPrefix(tracker, prefixTopicTitle, userType);
        trackWithPrefix(tracker, prefixUserType, topicTitle);
        trackWithPrefix(tracker, prefixChildrenCount, childrenCount + "");

        sendTracking(tracker, false);
    }


    public void trackUserInfo() {
        CrowdControl tracker = getTracker();

        String prefixUserType = "APP:S:UserType:";
        String prefixChildrenCount = "APP:S:ChildrenCount:";
        String prefixDueDate = "APP:S:DueDate:";
        String prefixPincode = "APP:S:Pincode:";
        String prefixAge = "APP:S:Age:";

        trackWithPrefix(tracker, prefixUserType, getUserType());
        trackWithPrefix(tracker, prefixChildrenCount, getChildrenCount() + "");
        trackWithPrefix(tracker, prefixDueDate, getDueDate());
        tracker.add("tp", "SHOP");
        tracker.add("tpid", getTpId());
        trackWithPrefix(tracker, prefixPincode, UserProfileManager.getInstance().getPincode());
        trackChildAges(tracker, prefixAge);

        sendTracking(tracker, false);
    }

    public void trackMemories() {

        // The marker ends in a colon with no value after it, and the send uses the community
        // property.
        CrowdControl tracker = getTracker();
        tracker.add(trackKey, "APP:P:Memories:");

        sendTracking(tracker, false);
    }

    /**
     * Counts every child in the profile, expected ones included. Returns 0 when the user is logged
     * out, when the list is null, or on any exception.
     */
    public int getChildrenCount() {
        try {

            UserProfileManager userProfile = UserProfileManager.getInstance();

            if (userProfile != null && userProfile.isLoggedIn()) {

                ArrayList list = userProfile.getChildDetailsList();
                if (list != null) {

                    return list.size();
                }
            }
        } catch (Exception ae) {
            ae.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the date-of-birth string of the first child flagged as expected, used as the due
     * date. Returns "" when no child is expected, when the user is logged out, or while the shared
     * tracker is still null.
     */
    public String getDueDate() {

        try {

            if (tracker != null) {
                UserProfileManager userProfile = UserProfileManager.getInstance();

                if (userProfile != null && userProfile.isLoggedIn()) {

                    ArrayList list = userProfile.getChildDetailsList();

                    if (list != null) {

                        for (int i = 0; i < list.size(); i++) {
                            if (((ChildDetailsModel2) list.get(i)).isExpected()) {

                                return ((ChildDetailsModel2) list.get(i)).getDateOfBirth();
                            }
                        }
                    }
                }
            }
        } catch (Exception ae) {
            ae.printStackTrace();
        }

        return "";
    }

    /**
     * Zero-pads the numeric user id to at least nine digits, so "1234" becomes "000001234"; longer
     * ids keep all their digits. A non-numeric or out-of-range id is caught and gives "", as does
     * a null tracker or a logged-out user.
     */
    public String getTpId() {

        String strTpId = "";
        try {
            if (tracker != null) {
                UserProfileManager userProfileManager = UserProfileManager.getInstance();
                if (userProfileManager != null && userProfileManager.isLoggedIn()) {

                    strTpId = String.format("%09d", Integer.parseInt(userProfileManager.getUserId()));

                }
            }

        } catch (Exception ae) {
            ae.printStackTrace();
        }

        return strTpId;
    }


    public void trackInspectionSchedule() {

        CrowdControl tracker = getTracker();
        track(tracker, "APP:P:PregnancyInspectionSchedule");
        sendTracking(tracker, false);
    }
    //PARENTING TRACKING - END

    // SHOPPING SCREEN AND EVENT TRACKING: events go to the shopping analytics (AnalyticsSuperCommon),
    // product and listing events with their values to the event tracker.

    private static void event(String name, Object... namesAndValues) {
        JSONObject params = new JSONObject();
        try {
            // Reads the arguments as name and value pairs: event("x", "a", 1, "b") sends {"a":1},
            // dropping the unpaired trailing name. JSONObject.wrap turns a null value into JSON
            // null. A name that is not a String throws, and the pairs already put are still sent
            // below.
            for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
                params.put((String) namesAndValues[i], JSONObject.wrap(namesAndValues[i + 1]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MixpanelTracker.trackEvent(name, params, "AnalyticsTracker");
    }

    /**
     * Builds a new CrowdControl from AppManager's context, as the private constructor does, and
     * replaces the shared one.
     */
    public AnalyticsTracker(Context context) {
        this();
    }

    /**
     * Both Context overloads return the shared singleton.
     */
    public static AnalyticsTracker get(Context context) {
        return getInstance();
    }

    public static AnalyticsTracker getInstance(Context context) {
        return getInstance();
    }

    /** Sends what was added after the given seconds, then tells the callback. */
    public void sendDelayed(long seconds, AnalyticsCallback callback) {
        // Runs on the main thread after seconds * 1000 ms and always sends with the store
        // property. callback must be non-null, and a null exception message reaches onFailure as
        // the text null.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            try {
                sendTracking(getTracker(), true);
                callback.onSuccess("sent");
            } catch (Exception e) {
                callback.onFailure(String.valueOf(e.getMessage()));
            }
        }, seconds * 1000L);
    }

    /** Sends what was added so far. */
    public void sync() {
        // Always uses the store property marker.
        sendTracking(getTracker(), true);
    }

    /** Drops what was added and not sent. */
    public void reset() {
        // Uses AppManager's context and HTTPS, as the private constructor does.
        tracker = createTracker(AppManager.getInstance().getContext(), Protocol2.HTTPS);
    }

    public static void sendEvent(String category, String action, String label, String value, String screenName) {
        // Passes the five strings straight to AnalyticsSuperCommon.sendEventToGA; the overloads
        // below fill a missing label or value with "".
        AnalyticsSuperCommon.sendEventToGA(category, action, label, value, screenName);
    }

    public static void trackEvent(String category, String action, String label, String value, String screenName) {
        sendEvent(category, action, label, value, screenName);
    }

    public static void trackEvent(String category, String action, String label, String screenName) {
        sendEvent(category, action, label, "", screenName);
    }

    public static void trackEvent(String category, String action) {
        sendEvent(category, action, "", "", "");
    }

    public static void sendEventWithDimension(String category, String action, String label, String value,
                                              String screenName, JSONObject dimensions) {
        sendEvent(category, action, label, value, screenName);
    }

    public static void trackFilterAction(String event, String action, String source) {
        sendEvent(event, action, source, "", "");
    }

    /**
     * Builds the label as source|query, such as "menu|shoes". The value is the number of filters
     * ("0" for null), and the screen name comes from page, or "" when page is null.
     */
    public static void trackFilterAction(Context context, HashMap filters, PageTypeModel2 page, int type,
                                         String applied, String action, String source, String query) {
        sendEvent("filter", action, source + "|" + query, String.valueOf(filters == null ? 0 : filters.size()),
                page == null ? "" : page.getScreenName());
    }

    /**
     * Forwards to AnalyticsSuperCommon.sendScreenNameToGA, where each screen-view alias below ends
     * up.
     */
    public static void sendScreenView(String screenName) {
        AnalyticsSuperCommon.sendScreenNameToGA(screenName);
    }

    public static void sendScreenViewWithDimension(String screenName, JSONObject dimensions) {
        sendScreenView(screenName);
    }

    public static void sendPageView(String screenName) {
        sendScreenView(screenName);
    }

    public static void trackScreen(String screenName) {
        sendScreenView(screenName);
    }

    /** A screen view (a product page's section) with the product's dimensions and the calling class. */
    public static void trackScreen(String screenName, String dimension1, String dimension2, String callingClass) {
        sendScreenView(screenName);
    }

    public static void trackScreenView(String screenName) {
        sendScreenView(screenName);
    }

    public static void trackPageView(String screenName) {
        sendScreenView(screenName);
    }

    public static void trackPage(String screenName) {
        sendScreenView(screenName);
    }

    public static void trackPage(String screenName, int pageType, String pageNo) {
        // Appends the page number, so "Listing" with pageNo "2" becomes "Listing|Page-2"; pageType
        // is not part of the name.
        sendScreenView(screenName + "|Page-" + pageNo);
    }

    public static void trackPageEvent(String screenName) {
        sendScreenView(screenName);
    }

    public static void trackPageLoad(String screenName) {
        sendScreenView(screenName);
    }

    public static void trackWebPageUrl(String url) {
        sendScreenView(url);
    }

    public static void logException(Object e) {
        // String.valueOf turns a null argument into the text null and any other object into its
        // toString.
        AnalyticsSuperCommon.sendHandeledExceptionToGA(String.valueOf(e));
    }

    public static void trackError(Object e) {
        logException(e);
    }

    public static void logUserLogin(Context context, String userId) {
        // This and the Context methods that follow pass their arguments unchanged to
        // AnalyticsEvents2.
        AnalyticsEvents2.logUserLogin(context, userId);
    }

    public static void sendUserLoginEvent(Context context, String label, String store, String userId) {
        AnalyticsEvents2.sendUserLoginEvent(context, label, store, userId);
    }

    public static void sendNewUserRegisteredShopping(Context context, String label, String store, String userId) {
        AnalyticsEvents2.sendNewUserRegisteredShopping(context, label, store, userId);
    }

    public static void sendWebviewPageLoad(Context context, String url, String page, String tag) {
        AnalyticsEvents2.sendWebviewPageLoad(context, url, page, tag);
    }

    public static void trackCarnivalViewed(Context context, String url) {
        AnalyticsEvents2.trackCarnivalViewed(context, url);
    }

    public static void trackEvent(Context context, JSONObject webEngageEvent, JSONObject jarvisEvent) {
        AnalyticsEvents2.trackEvent(context, webEngageEvent, jarvisEvent);
    }

    public static void trackWebViewEvent(Context context, JSONObject webEngageEvent, JSONObject jarvisEvent) {
        AnalyticsEvents2.trackWebViewEvent(context, webEngageEvent, jarvisEvent);
    }

    public static void sendAddToCartEvent(String pid, String prodName, String catid, String subCatId, String brandId, String amount, String label6, String sep, String comboTracker, String comboTrackerNew, int productPosition) {
        // Each event builder from here on passes its arguments to event as snake_case name and
        // value pairs in parameter order; int, double and boolean parameters become JSON numbers
        // or booleans.
        event("add_to_cart", "pid", pid, "prod_name", prodName, "catid", catid, "sub_cat_id", subCatId, "brand_id", brandId, "amount", amount, "label6", label6, "sep", sep, "combo_tracker", comboTracker, "combo_tracker_new", comboTrackerNew, "product_position", productPosition);
    }

    public static void sendListingProductClick(String prodId, String prodName, String catid, String subCatId, String brandId, String productPosition, String refTag, String listingValue, String gaScreenName, int value9, String label10) {
        event("listing_product_click", "prod_id", prodId, "prod_name", prodName, "catid", catid, "sub_cat_id", subCatId, "brand_id", brandId, "product_position", productPosition, "ref_tag", refTag, "listing_value", listingValue, "ga_screen_name", gaScreenName, "value9", value9, "label10", label10);
    }

    public static void trackClubEvent(Context context, Object label1, Object brandId, Object itemPrice, Object productId, Object subCategoryId, Object categoryId, Object clubPriceSavings, Object clubDiscountPercent, Object label9, Object grossPrice) {
        event("club", "label1", label1, "brand_id", brandId, "item_price", itemPrice, "product_id", productId, "sub_category_id", subCategoryId, "category_id", categoryId, "club_price_savings", clubPriceSavings, "club_discount_percent", clubDiscountPercent, "label9", label9, "gross_price", grossPrice);
    }

    public static void trackEvent(Context context, String label1, String label2, String label3, String label4, String label5, String label6, String pageId, String label8, String label9, String label10, String label11, String label12, String label13, String label14, String label15, String label16, String label17, String label18, String label19, String label20, String label21, String label22, String label23, String label24, String label25, String label26, String label27, String selectedChild) {
        // Keys follow the parameter names, label1 to label27, with page_id in the seventh
        // position.
        event("track_event", "label1", label1, "label2", label2, "label3", label3, "label4", label4, "label5", label5, "label6", label6, "page_id", pageId, "label8", label8, "label9", label9, "label10", label10, "label11", label11, "label12", label12, "label13", label13, "label14", label14, "label15", label15, "label16", label16, "label17", label17, "label18", label18, "label19", label19, "label20", label20, "label21", label21, "label22", label22, "label23", label23, "label24", label24, "label25", label25, "label26", label26, "label27", label27, "selected_child", selectedChild);
    }

    public static void trackListingView(Context context, String label1, String moid, String label3, String label4, String label5, String label6, String label7, String label8, String label9, String label10, String label11, String requestURL, String label13, String label14, String label15, String bannerNameR, String bannerSegmentIdR, String startDateR, String endDateR, String vposR, String hposR, String componentNameR, String cpidR, String catlandingIdR, String catlandingNameR, String param11R, String ref2Param, String childProfile) {
        event("listing_view", "label1", label1, "moid", moid, "label3", label3, "label4", label4, "label5", label5, "label6", label6, "label7", label7, "label8", label8, "label9", label9, "label10", label10, "label11", label11, "request_url", requestURL, "label13", label13, "label14", label14, "label15", label15, "banner_name_r", bannerNameR, "banner_segment_id_r", bannerSegmentIdR, "start_date_r", startDateR, "end_date_r", endDateR, "vpos_r", vposR, "hpos_r", hposR, "component_name_r", componentNameR, "cpid_r", cpidR, "catlanding_id_r", catlandingIdR, "catlanding_name_r", catlandingNameR, "param11_r", param11R, "ref2_param", ref2Param, "child_profile", childProfile);
    }

    public static void trackNoProductsForPincode(Context context, String pincode) {
        event("no_products_for_pincode", "pincode", pincode);
    }

    public static void trackProductClick(Object trackingId, Object productName, Object categoryId, Object subCategoryId, Object brandId, Object label5, Object ref2Param, Object trackingTag, Object screenName) {
        event("product_click", "tracking_id", trackingId, "product_name", productName, "category_id", categoryId, "sub_category_id", subCategoryId, "brand_id", brandId, "label5", label5, "ref2_param", ref2Param, "tracking_tag", trackingTag, "screen_name", screenName);
    }

    public static void trackProductEvent(Object productId, Object productName, Object categoryId, Object subCategoryId, Object brandId, Object strPrice, Object label6, Object label7, Object crossSellName, Object mPageTrackingTag, int value10) {
        event("product", "product_id", productId, "product_name", productName, "category_id", categoryId, "sub_category_id", subCategoryId, "brand_id", brandId, "str_price", strPrice, "label6", label6, "label7", label7, "cross_sell_name", crossSellName, "m_page_tracking_tag", mPageTrackingTag, "value10", value10);
    }

    public static void trackReviewSubmission(Context context, String productId, String productName, String catId, String subCatId, String brandId, int ratingCount, String reviewText, String label8, double productActPrice, boolean value10, int numStars) {
        event("review_submission", "product_id", productId, "product_name", productName, "cat_id", catId, "sub_cat_id", subCatId, "brand_id", brandId, "rating_count", ratingCount, "review_text", reviewText, "label8", label8, "product_act_price", productActPrice, "value10", value10, "num_stars", numStars);
    }

    public static void trackSearch(String label0, String searchString, String label2, String label3, String label4, int value5, String searchTerm) {
        event("search", "label0", label0, "search_string", searchString, "label2", label2, "label3", label3, "label4", label4, "value5", value5, "search_term", searchTerm);
    }

    public static void trackShare(String trackId, String ccTrackId, String ppTrackId, String imageUrl, String label4) {
        event("share", "track_id", trackId, "cc_track_id", ccTrackId, "pp_track_id", ppTrackId, "image_url", imageUrl, "label4", label4);
    }

    public static void trackTeaserClick(String pos, String teaserPos, String teaserId, String label3, String categoryUrl) {
        event("teaser_click", "pos", pos, "teaser_pos", teaserPos, "teaser_id", teaserId, "label3", label3, "category_url", categoryUrl);
    }

    public static void trackTrendingSearch(Context context, String label1) {
        event("trending_search", "label1", label1);
    }

    public static void trackWriteReviewEvent(Context context, String label1, String label2, String starCount, String productId) {
        event("write_review", "label1", label1, "label2", label2, "star_count", starCount, "product_id", productId);
    }

}
