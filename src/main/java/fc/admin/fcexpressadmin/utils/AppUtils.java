/*
 * Static helpers for the shopping screens: price and amount formatting, date and time parsing,
 * list-height fitting, coupon dialogs, cart updates, payment and order strings, and logout. The
 * two logout paths (clearUserData and logoutUser) ask the server to expire the token, then clear
 * session singletons, web cookies, preferences and the local cart. logoutUser also sends the user
 * home from account screens and broadcasts the logged-out state. addComboToCart's success callback
 * runs addToCart, which regenerates the server cart and saves its count, cookies and lines on
 * background tasks before broadcasting the count. The coupon dialogs use up a pending code list
 * held in shared AppConstants fields, and the payment builders turn cart rows into '*'-joined,
 * '^'-separated segments.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.Adapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import api.request.GenerateCartRequestHelper;
import api.request.GetCartRequestHelper;
import api.request.ManipulateCartHelper;
import api.request.ProductCartHelper;

import app.AppManager;
import app.analytics2.NoOpEventTracker;
import app.callback.DismissListener;
import app.callback.SelectionListener;
import app.config4.AppConstants;
import app.config4.AppDataStore;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.errorlog.DiscountCouponHelper;
import app.errorlog.GoogleLoginHelper;
import app.model4.GenCartModel;
import app.model4.ManipulateCartModel;
import app.model4.ShoppingCartMaster;
import app.session3.CommunityHeaderManager;
import app.task.ClearRecordTask;
import app.task.SaveCountTask;
import app.task.SaveListTask;
import app.task.SaveRecordTask;

import broadcast.BroadcastSender;

import storage.CartCookieDbHelper;
import storage.CartDao;

import shopping.CartDataDb;
import shopping.ProductModel;
import shopping.QwikFlags;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import fc.admin.fcexpressadmin.network.AuthTokenRequest;
import fc.admin.fcexpressadmin.network.PincodeRequest;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.network.model.CouponCodeModel;
import eltalia.parenting.app.community.BaseCommunityActivity;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AppUtils {


    public static String infoTag = " [+info]";

    public AppUtils() {
    }

    /** The still image YouTube serves for a video's address. */
    public static String getVideoThumbnailUrl(String videoUrl) {
        // The video id is pulled from the address and turned into the high-quality thumbnail
        // address, so any link that extractVideoId accepts works here.
        return app.ui.ImageUrlHelper.getThumbnailUrl(fc.admin.fcexpressadmin.youtube.YoutubeActivity.extractVideoId(videoUrl), app.ui.ImageUrlHelper.ImageQuality.HIGH);
    }

    /** A price as the product pages show it, e.g. "Rs. 958.00". */
    public static String formatPrice(double price) {
        // Locale.US keeps the decimal point a dot whatever the device language, so 958 always
        // prints with ".00".
        return "Rs. " + String.format(java.util.Locale.US, "%.2f", price);
    }

    /** An amount that came as text and is no number: shown as it came, trimmed. */
    public static String formatAmount(String amount) {
        return amount == null ? "" : amount.trim();
    }

    /** An MRP before its discount: optionally with "MRP", optionally struck through. */
    public static CharSequence formatMrp(float mrp, boolean withLabel, boolean strikethrough) {
        // With the label the text is "MRP " followed by the price, so the price starts at index 4.
        String text = (withLabel ? "MRP " : "") + formatPrice(mrp);
        android.text.SpannableString span = new android.text.SpannableString(text);
        // When the label is present the span starts at index 4, so only the price is struck and
        // the "MRP " label stays plain.
        if (strikethrough) span.setSpan(new android.text.style.StrikethroughSpan(), withLabel ? 4 : 0, text.length(), 0);
        return span;
    }

    /** A discount percentage, e.g. "10% off". */
    public static String formatDiscountPercent(float percent) {
        // The "###.##" pattern drops trailing zeros: 10f gives "10% off", 12.5f gives "12.5% off",
        // and 12.345f is rounded to two places.
        return new java.text.DecimalFormat("###.##").format(percent) + "% off";
    }

    /** Tells the user that no more than this many of the item may be bought in one order. */
    public static void showQuantityLimitMessage(android.app.Activity activity, int limit) {
        // A limit of 1 takes the singular word "quantity"; any other number takes "quantities".
        android.widget.Toast.makeText(activity, "Only " + limit + (limit == 1 ? " quantity" : " quantities") + " of this product can be purchased.",
                android.widget.Toast.LENGTH_LONG).show();
    }

    /** The ids of the restricted products the app holds, comma separated ("" when none). */
    public static String getRestrictedProductIds(Context context) {
        StringBuilder ids = new StringBuilder();
        java.util.ArrayList items = app.core.AppController2.getInstance().getItems();
        // A null item list from the controller ends the loop at once, so the result is "" rather
        // than a failure.
        for (int i = 0; items != null && i < items.size(); i++) {
            if (ids.length() > 0) ids.append(',');
            // A comma goes in only before the second and later ids, so ids 10 and 20 give "10,20"
            // with no trailing comma.
            ids.append(((app.model4.RestrictedProductsModel) items.get(i)).getProductId());
        }
        return ids.toString();
    }

    /**
     * Formats an amount, dropping ".00" for whole numbers and either rounding or keeping two
     * decimals otherwise. 958.0 gives "958". 958.456 gives "958" when rounding is asked for, else
     * "958.46". 958.999 is first rounded by "#0.00" to 959.00, so it gives "959".
     */
    public static String formatAmount(double amount, boolean isMobilePriceToBeRounded) {
        try {
            DecimalFormat df = new DecimalFormat("#0.00");
            DecimalFormat decimalformat = new DecimalFormat("0.##");
            // The amount is rounded to two places first, and the fraction test runs on that
            // rounded value, so tiny binary leftovers such as 12.000000001 count as whole.
            double dbNewValue = Double.parseDouble(df.format(amount));
            int intValue = (int) dbNewValue;
            double afterDecimalPoint = Double.parseDouble(df.format(amount)) - intValue;
            // Rounding uses Math.round on the raw amount, so 12.5 becomes "13" and 12.4 becomes
            // "12".
            if (afterDecimalPoint > 0.0) {
                return isMobilePriceToBeRounded ? Math.round(amount)+"" : df.format(amount);
            } else {
                // The whole-number branch formats the integer part, so a rounded value of 959.00
                // prints as "959".
                return decimalformat.format(intValue);
            }
        } catch (Exception e) {
            // DecimalFormat follows the device locale. If its text does not parse back as a double
            // (for example with a comma separator), the exception lands here and the plain double
            // text such as "958.5" is returned.
            return amount+"";
        }
    }

    /**
     * True only when resultcode is 114 and detailcode is 999999; the code argument is not
     * consulted.
     */
    public static boolean isValidCode(String code, int resultcode, int detailcode) {
        return resultcode == 114 && detailcode == 999999;
    }

    /**
     * Clears every trace of the signed-in user without touching navigation or broadcasting a login
     * change; logoutUser does the same clearing and adds those steps.
     */
    public static void clearUserData(String cookieIdToDelete, Context mContext) {
        try {
            // The token-expiry request is sent before any local state is cleared, so it still runs
            // with the current user's credentials. A failure while building it is only logged, and
            // the logout continues.
            sendExpiredTokenRequest(mContext);
        } catch (Exception e) {
            AppLogger.getInstance().logWarning("UTILS", "Error :" + e.getMessage());
        }
        AppConstants.setKeyJaddu("");

        CommunityHeaderManager.getInstance().updateCommunityUserId("");
        SessionData.clearAll();
        CommonUtils.logOutFacebook();
        clearSession();
        NoOpEventTracker.flush();
        CookieManager cookieManager = CookieManager.getInstance();
        clearCookies(cookieManager);

        ServiceFactory.getLocalPreferences().putString("UTILS", "FREE_AT_THREE_COUPON", "");
        ServiceFactory.getLocalPreferences().putString("UTILS", "KEY_COMMUNITY_USER_TYPE", "0");
        ServiceFactory.getLocalPreferences().putString("UTILS", "lastDisclaimerShownDateKey", "");
        BaseCommunityActivity.counter = 0;

        // Only the cart clearing below needs a Context, so a null caller context falls back to the
        // application-wide one here.
        if (mContext == null) {
            mContext = AppManager.getInstance().getContext();
        }

        // clearCartData checks the logged-in state before it clears the profile, so it must run
        // after the session reset above but while the profile is still present.
        clearCartData(mContext);

        // SessionData is cleared a second time at the end, catching anything the steps above
        // stored while they ran.
        try {
            SessionData.clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full logout: the same clearing as clearUserData, plus resetting the last-updated date key,
     * leaving account-only screens and broadcasting login_status false. The updateUIForAllTabs
     * flag is not read.
     */
    public static void logoutUser(String cookieIdToDelete, Context mContext, boolean updateUIForAllTabs) {
        try {
            sendExpiredTokenRequest(mContext);
        } catch (Exception e) {
            AppLogger.getInstance().logWarning("UTILS", "Error :" + e.getMessage());
        }
        AppConstants.setKeyJaddu("");

        CommunityHeaderManager.getInstance().updateCommunityUserId("");
        SessionData.clearAll();
        CommonUtils.logOutFacebook();
        clearSession();
        NoOpEventTracker.flush();
        CookieManager cookieManager = CookieManager.getInstance();
        clearCookies(cookieManager);

        ServiceFactory.getLocalPreferences().putString("UTILS", "FREE_AT_THREE_COUPON", "");
        ServiceFactory.getLocalPreferences().putString("UTILS", "KEY_COMMUNITY_USER_TYPE", "0");
        // Only this logout path resets the last-updated date key; clearUserData leaves it in
        // place.
        ServiceFactory.getLocalPreferences().putString("UTILS", "key_last_updated_date", "");
        ServiceFactory.getLocalPreferences().putString("UTILS", "lastDisclaimerShownDateKey", "");
        BaseCommunityActivity.counter = 0;

        if (mContext == null) {
            mContext = AppManager.getInstance().getContext();
        }

        clearCartData(mContext);

        // This runs after the cart and profile are cleared, so any home screen it opens already
        // sees a signed-out user.
        updateLoginStatusIfNeeded(mContext);
        // The broadcast action comes from a string resource, so receivers must register for that
        // same resource text. The login_status_from extra names this method as the sender.
        Intent intent = new Intent(mContext.getString(R.string.login_broadcast_message));
        intent.putExtra("login_status", false);
        intent.putExtra("login_status_from", "UTILS logoutUser");
        mContext.sendBroadcast(intent);
        try {
            SessionData.clearAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs the Google helper out and drops its singleton, so the next Google sign-in builds a
     * fresh instance. Nothing happens when no instance exists.
     */
    private static void clearSession() {
        if (GoogleLoginHelper.getInstance() != null) {
            GoogleLoginHelper.getInstance().signOut2();
            GoogleLoginHelper.clearInstance();
        }
    }

    /**
     * removeAllCookies clears the web view cookie store asynchronously; the callback receives a
     * Boolean saying whether anything was removed, and that result is ignored.
     */
    private static void clearCookies(CookieManager cookieManager) {
        cookieManager.removeAllCookies(new ValueCallback() {
            @Override
            public void onReceiveValue(Object o) {
                handleResult((Boolean) o);
            }

            public void handleResult(Boolean b) {
            }

        });
    }

    /**
     * Sets a ListView's height to the sum of its rows plus dividers, so the whole list shows
     * inside a scrolling parent without scrolling itself.
     */
    public static void fitListViewHeight(ListView listView) {

        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;
        View view = null;
        // The previous row view is passed back as the convert view, so an adapter that recycles it
        // measures every row on a single view object.
        for (int i = 0; i < adapter.getCount(); i++) {
            view = adapter.getView(i, view, listView);
            if (i == 0) {
                // Only the first row gets layout params, which carry the list's AT_MOST width spec
                // as the width value; rows measured afterwards reuse that view and its params.
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows are measured UNSPECIFIED, so text wraps to its natural size. Three rows of 50px
        // with a 2px divider give 150 + 2 * 2 = 154px, and an empty adapter gives 0.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * One shared animation instance fades from full to half opacity; every view that starts it
     * shares its timing and fill settings.
     */
    public static AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, .5f);

    /**
     * Returns -1 when the key was never saved in the "FC_SharedPref" file, so callers can tell
     * "unset" from a stored 0.
     */
    public static long getLongPref(Context mContext, String keyStr) {
        SharedPreferences prefs = mContext.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE);
        return prefs.getLong(keyStr, -1);

    }
    /**
     * Writes to the same "FC_SharedPref" file getLongPref reads. apply() writes to disk in the
     * background, but a getLongPref right afterwards already sees the new value in memory.
     */
    public static void saveLongPref(Context mContext, String keyStr,long value) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE).edit();
        editor.putLong(keyStr, value);
        editor.apply();
    }

    /**
     * Shows the first coupon of the pending code list in the templated dialog. The list and the
     * cart source come from AppConstants.emptyValue3 and emptyValue4, which are reset on entry, so
     * each pending list is used once. An empty list, an empty result or a load error all end in
     * dismissListener.onDismiss(null).
     */
    public static void showCouponDialog(String from,
                                        final CouponCodeDialog.CouponTemplate type,
                                        final Activity activity,
                                        final DismissListener dismissListener,
                                        final SelectionListener selectionListener,
                                        String couponCodeRequestFor,
                                        String applayedFrom,
                                        boolean backPressAllowed) {

        final String className = activity.getClass().getName();
        // Whitespace alone counts as no pending list and goes straight to the dismiss branch
        // below.
        String coupnCodeList = AppConstants.emptyValue3.trim();
        String couponForCart = AppConstants.emptyValue4;
        try {
            // A non-empty from replaces the stored cart source. A null from throws inside the try,
            // and the stored value is kept.
            couponForCart = from.isEmpty() ? couponForCart : from;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String finalCouponForCart = couponForCart;
        // Both shared fields are cleared before the request goes out, so a second call made while
        // this one loads finds no list and just dismisses.
        AppConstants.emptyValue3 = "";
        AppConstants.emptyValue4 = "";

        // Coupons are loaded asynchronously by DiscountCouponHelper, and every dialog or listener
        // action below happens in its callback.
        if (coupnCodeList.length() > 0) {

            DiscountCouponHelper discountCouponHelper = new DiscountCouponHelper(new DiscountCouponHelper.DiscountCouponCallback() {

                @Override
                public void onCouponsLoaded(ArrayList couponCodeList) {
                    try {
                        if (couponCodeList != null && !couponCodeList.isEmpty()) {
                            // The dialog is created only for a live activity, and shown only when
                            // the activity is a FragmentActivity, because it needs the support
                            // fragment manager.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {

                                CouponCodeDialog couponCodeDialog = CouponCodeDialog.newInstanceWithTemplate(finalCouponForCart, false,
                                        activity,
                                        dismissListener,
                                        (CouponCodeModel) couponCodeList.get(0),
                                        type, couponCodeRequestFor, applayedFrom, backPressAllowed);

                                if (activity instanceof FragmentActivity) {
                                    FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                                    couponCodeDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), className);
                                }
                            }

                            // The selection listener gets the first coupon's active flag even when
                            // the dialog could not be shown because the activity was finishing.
                            selectionListener.onItemSelected(((CouponCodeModel) couponCodeList.get(0)).getCouponActive());
                        } else {
                            dismissListener.onDismiss(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // On error the selection listener's onClick runs first, then the dismiss listener
                // with null, the same dismissal as an empty result.
                @Override
                public void onCouponsError(String errorMessage, int resultcode) {
                    selectionListener.onClick();
                    dismissListener.onDismiss(null);
                }
            });

            discountCouponHelper.requestCoupons(coupnCodeList);

        } else {
            dismissListener.onDismiss(null);
        }
    }

    /**
     * Same flow as showCouponDialog, using the plain dialog factory with a cartCount flag instead
     * of a template and request details.
     */
    public static void showCouponSelection(String from,
                                           final boolean cartCount,
                                           final Activity activity,
                                           final DismissListener dismissListener,
                                           final SelectionListener selectionListener) {

        final String className = activity.getClass().getName();
        String coupnCodeList = AppConstants.emptyValue3.trim();
        String couponForCart = AppConstants.emptyValue4;
        try {
            couponForCart = from.isEmpty() ? couponForCart : from;
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String finalCouponForCart = couponForCart;
        AppConstants.emptyValue3 = "";
        AppConstants.emptyValue4 = "";

        if (coupnCodeList.length() > 0) {

            DiscountCouponHelper discountCouponHelper = new DiscountCouponHelper(new DiscountCouponHelper.DiscountCouponCallback() {

                @Override
                public void onCouponsLoaded(ArrayList couponCodeList) {
                    try {
                        // The callback guards against a null or empty list before reading element
                        // 0; a ClassCastException from an element that is not a CouponCodeModel is
                        // caught and printed.
                        if (couponCodeList != null && couponCodeList.size() > 0) {
                            boolean isDestroyed = activity.isDestroyed();
                            if (!activity.isFinishing() && !isDestroyed) {
                                CouponCodeDialog couponCodeDialog = CouponCodeDialog.newInstance(finalCouponForCart, cartCount,
                                        activity,
                                        dismissListener,
                                        (CouponCodeModel) couponCodeList.get(0));

                                if (activity instanceof FragmentActivity) {
                                    FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                                    couponCodeDialog.show(((FragmentActivity) activity).getSupportFragmentManager(), className);
                                }
                            }

                            selectionListener.onItemSelected(((CouponCodeModel) couponCodeList.get(0)).getCouponActive());

                        } else {
                            dismissListener.onDismiss(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCouponsError(String errorMessage, int resultcode) {
                    selectionListener.onClick();
                    dismissListener.onDismiss(null);
                }
            });


            discountCouponHelper.requestCoupons(coupnCodeList);

        } else {
            dismissListener.onDismiss(null);
        }
    }

    /**
     * Parses a double, returning 0 for text that is not a number and reporting it to analytics.
     * Double.parseDouble(null) throws NullPointerException, which this catch does not take, so
     * null input still throws.
     */
    public static double parseDoubleSafe(String str) {
        double value = 0D;
        try {
            value = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Asks the server to generate the cart for the stored user (mail, saved "cartcookie" and
     * auth). The result updates the local cart cookies, product count and cart lines, and the
     * count is broadcast on "fc.admin.fcexpressadmin.cartIntent".
     */
    public static void addToCart(Activity activity, CartDao cartDao, String productId) {

        GetCartRequestHelper.CartCallback cartCallback = new GetCartRequestHelper.CartCallback() {
            @Override
            public void onSuccess(JSONObject loadedData, String cartCookieId, String userId, String uniqueString) {

            }

            @Override
            public void onError(String errorMessage, int code) {

            }

            // When the cart helper reports items, the server's count replaces the stored count and
            // is broadcast, the same way the generate-cart path does below.
            @Override
            public void onCartItems(ShoppingCartMaster cartMaster, boolean flag) {

                PrefsStore prefsStore = new PrefsStore(activity);
                prefsStore.setCartProductCount(cartMaster.getServerCartCount() + "");
                Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
                intent.putExtra("count", cartMaster.getServerCartCount() + "");
                BroadcastSender.getInstance(activity).sendBroadcast(intent);
            }
        };

        // Generate-cart errors are ignored, so a failed request leaves the stored count and
        // cookies unchanged.
        GenerateCartRequestHelper.GenerateCartCallback generateCartCallback = new GenerateCartRequestHelper.GenerateCartCallback() {
            @Override
            public void onSuccess(GenCartModel model) {

                // A non-empty cookie string means the server cart has content: the count is worked
                // out and the lines are stored. An empty string resets the count to "0" and stores
                // the cart id as the cookie.
                if (!model.getCookieString().equals("")) {
                    GetCartRequestHelper getCartRequest = new GetCartRequestHelper(activity, cartCallback, model.getGcDataModels(), false);

                    ArrayList<String> dataList = new ArrayList<String>();
                    String count = "";

                    // A product already in the cookies keeps the current count; a new one adds 1,
                    // so a stored "3" becomes "4". A stored count that is not an integer makes
                    // parseInt throw here.
                    if (cartDao.getCookies().contains(productId)) {
                        count = cartDao.getCookieProductCount(cartDao.getCookieId());
                    } else {
                        int newCount = Integer.parseInt(cartDao.getCookieProductCount(cartDao.getCookieId())) + 1;
                        count = String.valueOf(newCount);
                    }

                    dataList.add("" + count);

                    // The count is saved on the background executor while this callback goes on to
                    // update the cookies and broadcast.
                    SaveCountTask saveCountTask = new SaveCountTask(dataList);
                    BackgroundExecutor.getInstance().execute(saveCountTask);

                    // The cookie string is saved before the records are cleared and rewritten, so
                    // readers of the cookies see the new cart id first.
                    cartDao.updateCartCookies(model.getCookieString());

                    try {
                        // The old records for this cart id are cleared first, and the new
                        // generated-cart lines are saved only from the clear task's success
                        // callback, so no rows from the two carts mix.
                        ClearRecordTask clearRecordTask = new ClearRecordTask(activity, new ClearRecordTask.SuccessListener() {
                            @Override
                            public void onSuccess() {
                                if (model.getGcDataModels() != null && model.getGcDataModels().size() > 0) {
                                    SaveListTask saveListTask = new SaveListTask(activity, new SaveListTask.ListSavedListener() {
                                        @Override
                                        public void onSuccess() {
                                        }
                                    },  model.getGcDataModels());
                                    BackgroundExecutor.getInstance().execute(saveListTask);
                                }
                            }
                        }, model.getCartId());
                        BackgroundExecutor.getInstance().execute(clearRecordTask);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The stored count and the broadcast use the value worked out above, not a
                    // fresh read from the database.
                    PrefsStore prefsStore = new PrefsStore(activity);
                    prefsStore.setCartProductCount(count + "");
                    Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
                    intent.putExtra("count", count + "");
                    BroadcastSender.getInstance(activity).sendBroadcast(intent);
                } else {
                    PrefsStore prefsStore = new PrefsStore(activity);
                    prefsStore.setCartProductCount("0");
                    Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
                    intent.putExtra("count", "0");
                    BroadcastSender.getInstance(activity).sendBroadcast(intent);
                    cartDao.updateCartCookies(model.getCartId());

                    ClearRecordTask clearRecordTask = new ClearRecordTask(activity, new ClearRecordTask.SuccessListener() {
                        @Override
                        public void onSuccess() {
                            if (model.getGcDataModels() != null && model.getGcDataModels().size() > 0) {
                                SaveListTask saveListTask = new SaveListTask(activity, new SaveListTask.ListSavedListener() {
                                    @Override
                                    public void onSuccess() {
                                    }
                                },  model.getGcDataModels());
                                BackgroundExecutor.getInstance().execute(saveListTask);
                            }
                        }
                    }, model.getCartId());
                    BackgroundExecutor.getInstance().execute(clearRecordTask);
                }
            }

            @Override
            public void onError(String errorMessage, int code) {

            }
        };


        // The stored cart cookie may be absent; whatever getStoredString returns is passed to the
        // server as is.
        GenerateCartRequestHelper generateCartRequestHelper = new GenerateCartRequestHelper(activity, generateCartCallback);
        String cartcookie = eltalia.commonlibrary.app.utils.AppUtils.getStoredString(activity, "cartcookie");
        generateCartRequestHelper.generateCart(UserProfileManager.getInstance(activity).getMail(), cartcookie, UserProfileManager.getInstance(activity).getAuth());

    }

    /**
     * Joins the raw product lists of GC and AP lines and adds a "1234567890=<gift wrap>#" entry
     * for each GW line. Other offer types add nothing.
     */
    public static String buildPaymentParams(List<CartDataDb> listTemp) {
        StringBuilder sb = new StringBuilder();
        if (listTemp.size() > 0) {
            for (int i = 0; i < listTemp.size(); i++) {
                if (listTemp.get(i).getOfferType().equalsIgnoreCase("GC")) {
                    sb.append(listTemp.get(i).getProductList().trim());
                } else if (listTemp.get(i).getOfferType().equalsIgnoreCase("AP")) {
                    sb.append(listTemp.get(i).getProductList().trim());
                } else if (listTemp.get(i).getOfferType().equalsIgnoreCase("GW")) {
                    // The gift-wrap value comes from the user profile singleton, not from the cart
                    // line, so every GW line adds the same entry.
                    sb.append("1234567890=" + UserProfileManager.getInstance().getGiftWrap() + "#");
                }
            }
        }
        // Returns null, not "", both for an empty list and when no line matched, so callers must
        // check for null.
        return sb.length() > 0 ? sb.toString() : null;
    }

    /**
     * Sends a cart change for a product or combo; on server success it refreshes the cart through
     * addToCart and then adds the product through ProductCartHelper.
     */
    public static void addComboToCart(Activity activity, final ProductModel comboProduct,
                                      String cartCount, String ref2, final String productId,
                                      String selectedColorCode, int qty, boolean zeroPriceForComboPack, Activity appActivity,
                                      CartDao cartDao) {
        try {
            ManipulateCartHelper.CartListener cartListener = new ManipulateCartHelper.CartListener() {
                @Override
                public void onCartLoaded(ManipulateCartModel manipulateCartModel) {
                    // Only a successful manipulate-cart result triggers the refresh; in the
                    // assembly branch below two requests are sent, so this callback can run twice.
                    if (manipulateCartModel.isSuccess()) {
                        addToCart(activity, cartDao, comboProduct.getProductId());
                        ProductCartHelper cartHelper = new ProductCartHelper(activity.getApplicationContext(), new ProductCartHelper.ProductCartListener() {
                            @Override
                            public void onResult(JSONObject obj) {
                            }

                            @Override
                            public void onError(String errorMessage, int errorCode) {

                            }
                        });
                        // The type sent to ProductCartHelper is "combo" or "product", taken from
                        // the model's own combo flag.
                        String type = comboProduct.isCombo() ? "combo" : "product";
                        cartHelper.addProductToCart(cartCount, comboProduct.getProductId(), comboProduct
                                .getDiscount(), type, ref2);
                    }
                }

                @Override
                public void onError(String errorMessage, int errorCode) {
                    // Failures are reported as an analytics event only; the caller gets no
                    // callback.
                    AnalyticsUtils.sendEvent("CartAPI", "Add To Cart Failure", "", "0", "add to cart");
                }
            };

            ManipulateCartHelper manipulateCartHelper = new ManipulateCartHelper(activity, cartListener);

            if (zeroPriceForComboPack) {
                CartCookieDbHelper cartDbHelper = new CartCookieDbHelper(activity);
                String orderId;
                if (cartDbHelper.isCookieItemPresent("", productId, "CC")) {
                    orderId = cartDbHelper.getCookieItem("", productId, "CC").getProductList();
                } else {
                    orderId = AppUtils.generateTransactionId("CC");
                }
                if (comboProduct.getComboProducts().size() > 0) {
                    StringBuilder orderIdBuilder = new StringBuilder();
                    orderIdBuilder.append("CC").append("-").append(orderId).append("-").append(productId);
                    android.support.v4.media.a_2.a(comboProduct.getComboProducts().get(0));
                    throw null;
                }
            } else if (comboProduct.isAssemblyAdded()) {
                // Assembly add-on: the stored assembly order id for this product is reused, so
                // repeat adds stay under one order.
                CartCookieDbHelper cartDbHelper = new CartCookieDbHelper(activity);
                String orderId = cartDbHelper.getAssemblyOrderId(productId);
                // A missing, blank or "0" stored id is replaced by a new "GC" id, which is the
                // current time-of-day digits from generateTransactionId.
                if (orderId == null || orderId.trim().length() <= 0 || orderId.equalsIgnoreCase("0")) {
                    orderId = AppUtils.generateTransactionId("GC");
                }
                // The assembly line goes first, under the fixed 7777700 id, with the order id and
                // an "orderId=name|0|productId" list tying it to the product; the product itself
                // follows as a plain "NO" line.
                manipulateCartHelper.sendCartRequest(cartCount, "7777700", selectedColorCode, qty, "NO", orderId
                        , orderId + "=" + comboProduct.getProductName() + "|0|" + productId, ref2);

                manipulateCartHelper.sendCartRequest(cartCount, productId, selectedColorCode, qty, "NO", "", "", ref2);
            } else {
                manipulateCartHelper.sendCartRequest(cartCount, productId, selectedColorCode, qty, "NO", "", "", ref2);
            }

        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
    }

    /**
     * Instance method: asks PincodeRequest about delivery for the product and hands the returned
     * flags to the listener when one is given.
     */
    public void checkPincodeDeliverable(String productId, String categoryName, String subCategoryName, final PincodeRequest.PincodeSuccessListener listener) {
        PincodeRequest pinRequest = new PincodeRequest(new PincodeRequest.PincodeListener() {
            @Override
            public void onResult(QwikFlags qwikFlags) {
                if (listener != null) {
                    listener.onResult(qwikFlags);
                }
            }

            // Errors are only logged; the listener is not called, so callers waiting on it get no
            // result on failure.
            @Override
            public void onError(int errorCode, String errorMessage) {
                AppLogger.getInstance().logWarning("UTILS", "QWIK chckPincodeForQwickDeliveriable errorMessage " + errorMessage);
            }
        });

        pinRequest.requestByPincode(productId, categoryName, subCategoryName);
    }

    /**
     * Fires an auth-token request for the given context; both outcomes are only logged, so logout
     * never waits on or reacts to the result.
     */
    public static void sendExpiredTokenRequest(Context context) {

        AuthTokenRequest authTokenRequest = new AuthTokenRequest(context, new AuthTokenRequest.AuthResultListener() {
            @Override
            public void onSuccess(JSONObject response) {
                AppLogger.getInstance().logWarning("UTILS", "onExpiredFTKRequestSuccess Response: " + response);

            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                AppLogger.getInstance().logWarning("UTILS", "onExpiredFTKRequestFailure Error: " + errorMsg + " Code: " + errorCode);
            }
        });
        authTokenRequest.sendRequest();
    }

    /**
     * Resets the local cart and shortlist state to empty, broadcasts the new counts a second
     * later, then drops the selected address and user profile.
     */
    private static void clearCartData(Context context) {
        UserProfileManager profileManager = UserProfileManager.getInstance(context);
        final PrefsStore prefsStore = new PrefsStore(context.getApplicationContext());

        // Server-side records are reset (shortlist broadcast and a background save of "", "", "0")
        // only for a logged-in profile, which is why the profile is cleared last.
        if (profileManager.isLoggedIn()) {
            Intent i = new Intent();
            i.setAction(context.getString(R.string.shortlist_broadcast_key));
            context.sendBroadcast(i);

            ArrayList<String> dataList = new ArrayList<String>();
            dataList.add("");
            dataList.add("");
            dataList.add("0");
            SaveRecordTask saveRecordTask = new SaveRecordTask(dataList);
            BackgroundExecutor.getInstance().execute(saveRecordTask);
        }

        // Counts are set to "0" before the database clear, so any screen reading them meanwhile
        // already shows an empty badge.
        prefsStore.setCartProductCount("0");
        prefsStore.setShortlistProductCount("0");

        ShortlistManager.getInstance().clearWishList();

        CartDao cartDao = new CartDao();
        // The text passed to clearCart labels the reason for the deletion.
        cartDao.clearCart("DELETE CART Cart Act deleteAllDataOfUser");

        // The no-argument Handler binds to the calling thread's Looper, so this must be called on
        // a thread with one (normally the main thread). The one-second delay lets the clears above
        // settle before the count is read and broadcast.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //update cart count
                Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
                intent.putExtra("count", "" + prefsStore.getCartProductCount());
                BroadcastSender.getInstance(context).sendBroadcast(intent);
                ShortlistManager.getInstance().updateShortlistCount();

            }
        }, 1000);

        // The profile is cleared after the delayed task is posted; that task reads only the stored
        // count, not the profile.
        AppDataStore.getInstance().clearSelectedAddress();
        profileManager.clearUserProfile();
    }

    /**
     * When the screen on top is one of the account or cart screens listed below, the app returns
     * to home after logout.
     */
    private static void updateLoginStatusIfNeeded(Context context) {
        String frontAppPackageName;
        String frontAppName;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningTasks(1) gives the top task; on current Android versions it reports only the
        // caller's own tasks, so only this app's top screen is checked.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        frontAppPackageName = taskInfo.get(0).topActivity.getPackageName();       //Package Name
        frontAppName = taskInfo.get(0).topActivity.getClassName();                    //Visible Activity Class Name

        // A HashSet, so the repeated names in the list below collapse into single entries and the
        // lookup is a fast contains.
        HashSet<String> activities = new HashSet<>();
        activities.add("fc.admin.fcexpressadmin.activity.ActQuickReorder");
        activities.add("fc.admin.fcexpressadmin.activity.AccAddChildDetails");
        activities.add("fc.admin.fcexpressadmin.activity.AccCashRefundActivity");
        activities.add("fc.admin.fcexpressadmin.activity.AccGuaranteedSavinOffr");
        activities.add("fc.admin.fcexpressadmin.activity.AccGuaranteedSavinOffrDetails");
        activities.add("fc.admin.fcexpressadmin.activity.AccLoyaltyCash");
        activities.add("fc.admin.fcexpressadmin.activity.AccLoginRegister");
        activities.add("fc.admin.fcexpressadmin.activity.AccMyRecentlyViewedActivity");
        activities.add("fc.admin.fcexpressadmin.activity.AccMyShortListActivity");
        activities.add("fc.admin.fcexpressadmin.activity.AccOrderDetails");
        activities.add("fc.admin.fcexpressadmin.activity.AccOrderHistory");
        activities.add("fc.admin.fcexpressadmin.activity.AccPersonalDetails");
        activities.add("fc.admin.fcexpressadmin.activity.AccTrackOrder");
        activities.add("fc.admin.fcexpressadmin.activity.AcGSvgOfrRequest");
        activities.add("fc.admin.fcexpressadmin.activity.ActQuickReorder");
        activities.add("fc.admin.fcexpressadmin.activity.ActCashCoupons");
        activities.add("fc.admin.fcexpressadmin.activity.AddChildDetailsActivityNew");
        activities.add("fc.admin.fcexpressadmin.activity.CartActivity");
        activities.add("fc.admin.fcexpressadmin.activity.AccAddChildDetails");
        activities.add("fc.admin.fcexpressadmin.activity.OrderDetailWebViewActivity");
        activities.add("fc.admin.fcexpressadmin.activity.ActCashCouponsWebView");
        activities.add("fc.admin.fcexpressadmin.activity.AccRegister");
        activities.add("fc.admin.fcexpressadmin.activity.InvitesCreditsActivity");
        activities.add("fc.admin.fcexpressadmin.activity.AccGuaranteedSavinOffr");
        activities.add("fc.admin.fcexpressadmin.activity.AccIntellikitSubscriptionsActivity");
        activities.add("fc.admin.fcexpressadmin.activity.AccMyGiftCertificate");
        activities.add("eltalia.parenting.app.community.CommunityLandingActivity");



        // The check uses the full class name, so a screen moved to another package no longer
        // matches.
        if (activities.contains(frontAppName)){
            BootHelper.openHome(context, true, "");
        }

    }

    /**
     * Formats a numeric string without trailing ".00" for whole values: "12.0" gives "12" and
     * "12.5" gives "12.50". Null or non-numeric input throws.
     */
    public static String formatAmountString(String maxRangeDob) {
        Double val = Double.parseDouble(maxRangeDob);
        DecimalFormat decimalformat = new DecimalFormat("0.##");
        DecimalFormat df = new DecimalFormat("0.00");
        // val % 1 is 0 only for whole values, which then print with no decimals; all other values
        // get exactly two decimals.
        return val % 1 == 0 ? decimalformat.format(val) : df.format(val);
    }

    /**
     * Builds the payment summary: one "type^id^qty^extra" segment per recognised cart line, joined
     * by "*". Lines NO id 11 qty 2 and GC id 22 with list "555=abc" give "NO^11^2^0*NO^22^1^555".
     * An empty list or no recognised lines give "".
     */
    public static String buildPaymentSummary(List<CartDataDb> listCartData) {
        StringBuilder sbParams = new StringBuilder();
        if (listCartData.size() > 0) {
            for (int i = 0; i < listCartData.size(); i++) {
                // The branches are tried in order, so a NO or CC line whose id starts with
                // "9000009" is handled by its own type branch, not by the prefix branch further
                // down.
                if (listCartData.get(i).getOfferType().equalsIgnoreCase("NO")) {
                    if (sbParams.length() > 0) {
                        sbParams.append("*");
                    }
                    sbParams.append(listCartData.get(i).getOfferType() + "^" + listCartData.get(i).getProductId() + "^" + listCartData.get(i).getProductQuantity() + "^0");
                } else if (listCartData.get(i).getOfferType().equalsIgnoreCase("CC")) {
                    // A CC line adds one segment per comma-separated entry of its product list,
                    // each carrying the same "CC-notes-infoId" reference and the notes as the last
                    // field.
                    String temp = listCartData.get(i).getNotes();
                    for (int j = 0; j < listCartData.get(i).getProductList().split(",").length; j++) {
                        if (sbParams.length() > 0) {
                            sbParams.append("*");
                        }

                        // With notes "N1" and info id 7, list "5,6" gives
                        // "CC-N1-7^5^qty^N1*CC-N1-7^6^qty^N1".
                        String ordrRefNo = listCartData.get(i).getOfferType() + "-" + temp + "-" + listCartData.get(i).getProductInfoId();
                        sbParams.append(ordrRefNo + "^" + listCartData.get(i).getProductList().split(",")[j] + "^"
                                + listCartData.get(i).getProductQuantity() + "^" + temp);
                    }
                } else if (listCartData.get(i).getProductId().startsWith("9000009")
                        && !listCartData.get(i).getOfferType().equalsIgnoreCase("GC")) {
                    // A non-GC line whose id starts with "9000009" is sent as type NO, with its
                    // notes as the last field.
                    String temp = listCartData.get(i).getNotes();
                    if (sbParams.length() > 0) {
                        sbParams.append("*");
                    }
                    sbParams.append("NO" + "^" + listCartData.get(i).getProductId() + "^" + listCartData.get(i).getProductQuantity() + "^" + temp);
                } else if (listCartData.get(i).getOfferType().equalsIgnoreCase("GC")) {
                    // GC lines always carry quantity 1 and the part of the list before the first
                    // "=" as the last field.
                    if (sbParams.length() > 0) {
                        sbParams.append("*");
                    }
                    sbParams.append("NO" + "^" + listCartData.get(i).getProductId() + "^" + 1 + "^" + listCartData.get(i).getProductList().trim().split("=")[0]);
                } else if (listCartData.get(i).getOfferType().equalsIgnoreCase("AP")) {
                    if (sbParams.length() > 0) {
                        sbParams.append("*");
                    }
                    sbParams.append("NO" + "^" + listCartData.get(i).getProductId() + "^" +
                            listCartData.get(i).getProductQuantity() + "^" + listCartData.get(i).getProductList().trim().split("=")[0]);
                } else if (listCartData.get(i).getOfferType().equalsIgnoreCase("GW")) {
                    if (sbParams.length() > 0) {
                        sbParams.append("*");
                    }
                    sbParams.append("NO" + "^" + listCartData.get(i).getProductId() + "^" +
                            listCartData.get(i).getProductQuantity() + "^" + listCartData.get(i).getProductList().trim().split("=")[0]);

                }
            }
            // Lines of any other offer type (for example OTH) add nothing here.
            return sbParams.length() > 0 ? sbParams.toString() : "";

        } else {
            return "";
        }
    }

    /**
     * Like buildPaymentSummary, plus OTH lines, with "*$" and the raw GC and AP product lists
     * added after the segments. NO id 11 qty 2 and GC id 22 "555=abc" give
     * "NO^11^2^0*NO^22^1^555*$555=abc". Returns null for an empty list and "" when no line
     * matched.
     */
    public static String buildOrderPayload(List<CartDataDb> listTemp) {
        StringBuilder sbOffersAndPreferedId = new StringBuilder();
        StringBuilder sbPackOrNowrapData = new StringBuilder();
        if (listTemp.size() > 0) {
            // The marker goes in first, so the raw lists follow "*$" in cart order.
            sbPackOrNowrapData.append("*$");

            for (int i = 0; i < listTemp.size(); i++) {

                if (listTemp.get(i).getOfferType().equalsIgnoreCase("NO")) {
                    if (sbOffersAndPreferedId.length() > 0) {
                        sbOffersAndPreferedId.append("*");
                    }
                    sbOffersAndPreferedId.append(listTemp.get(i).getOfferType() + "^" + listTemp.get(i).getProductId() + "^" +
                            listTemp.get(i).getProductQuantity() + "^0");
                } else if (listTemp.get(i).getOfferType().equalsIgnoreCase("CC")) {
                    String temp = listTemp.get(i).getNotes();
                    for (int j = 0; j < listTemp.get(i).getProductList().split(",").length; j++) {
                        if (sbOffersAndPreferedId.length() > 0) {
                            sbOffersAndPreferedId.append("*");
                        }

                        String ordrRefNo = listTemp.get(i).getOfferType() + "-" + temp + "-" + listTemp.get(i).getProductInfoId();
                        sbOffersAndPreferedId.append(ordrRefNo + "^" + listTemp.get(i).getProductList().split(",")[j] + "^"
                                + listTemp.get(i).getProductQuantity() + "^" + temp);
                    }

                } else if (listTemp.get(i).getProductId().startsWith("9000009")
                        && !listTemp.get(i).getOfferType().equalsIgnoreCase("GC")) {
                    String temp = listTemp.get(i).getNotes();
                    if (sbOffersAndPreferedId.length() > 0) {
                        sbOffersAndPreferedId.append("*");
                    }
                    sbOffersAndPreferedId.append("NO" + "^" + listTemp.get(i).getProductId() + "^" + listTemp.get(i).getProductQuantity() + "^" + temp);
                } else if (listTemp.get(i).getOfferType().equalsIgnoreCase("GC")) {
                    if (sbOffersAndPreferedId.length() > 0) {
                        sbOffersAndPreferedId.append("*");
                    }
                    sbOffersAndPreferedId.append("NO" + "^" + listTemp.get(i).getProductId() + "^" + 1 + "^" + listTemp.get(i).getProductList().trim().split("=")[0]);
                    // GC and AP lines feed both builders: a trimmed id segment for the summary and
                    // the untrimmed full list for the tail.
                    sbPackOrNowrapData.append(listTemp.get(i).getProductList());

                } else if (listTemp.get(i).getOfferType().equalsIgnoreCase("AP")) {
                    if (sbOffersAndPreferedId.length() > 0) {
                        sbOffersAndPreferedId.append("*");
                    }
                    sbOffersAndPreferedId.append("NO" + "^" + listTemp.get(i).getProductId() + "^" +
                            listTemp.get(i).getProductQuantity() + "^" + listTemp.get(i).getProductList().trim().split("=")[0]);
                    sbPackOrNowrapData.append(listTemp.get(i).getProductList());
                } else if (listTemp.get(i).getOfferType().equalsIgnoreCase("GW")) {
                    if (sbOffersAndPreferedId.length() > 0) {
                        sbOffersAndPreferedId.append("*");
                    }
                    sbOffersAndPreferedId.append("NO" + "^" + listTemp.get(i).getProductId() + "^" +
                            listTemp.get(i).getProductQuantity() + "^" + listTemp.get(i).getProductList().trim().split("=")[0]);

                } else if (listTemp.get(i).getOfferType().equalsIgnoreCase("OTH")) {
                    if (sbOffersAndPreferedId.length() > 0) {
                        sbOffersAndPreferedId.append("*");
                    }
                    sbOffersAndPreferedId.append("NO" + "^" + listTemp.get(i).getProductId() + "^" +
                            listTemp.get(i).getProductQuantity() + "^" + listTemp.get(i).getProductList().trim().split("=")[0]);
                }
            }
            String combinedString = null;
            if (sbOffersAndPreferedId.length() > 0) {
                sbOffersAndPreferedId.append(sbPackOrNowrapData.toString());
            }
            // The "*$" tail is added only when at least one segment exists, so an unmatched list
            // returns "" rather than the bare marker.
            combinedString = sbOffersAndPreferedId.toString();

            return combinedString;
        } else {
            return null;
        }
    }

    /**
     * Makes an id by source, matched case-insensitively: GSO gives epoch milliseconds, CC and GC
     * give time-of-day digits, and any other source gives "0".
     */
    public static String generateTransactionId(String paymentSource) {
        String transactionId;
        if (paymentSource.equalsIgnoreCase("GSO")) {
            transactionId = System.currentTimeMillis() + "";
        } else if (paymentSource.equalsIgnoreCase("CC")) {
            Date d = new Date();
            StringBuffer sb = new StringBuffer();
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            int seconds = calendar.get(Calendar.SECOND);
            int mordnum = calendar.get(Calendar.MILLISECOND);
            // The fields are joined without padding, so 9:05:07.042 gives "9" + "5" + "7" + "42" =
            // "95742", and ids from different times can have different lengths.
            String token = sb.append(hours).append(minutes).append(seconds).append(mordnum).toString();
            transactionId = token;
        } else if (paymentSource.equalsIgnoreCase("GC")) {
            Date d = new Date();
            StringBuffer sb = new StringBuffer();
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            int seconds = calendar.get(Calendar.SECOND);
            int mordnum = calendar.get(Calendar.MILLISECOND);
            String token = sb.append(hours).append(minutes).append(seconds).append(mordnum).toString();
            transactionId = token;
        } else {
            transactionId = "0";
        }

        return transactionId;
    }

    /**
     * Sale price from MRP and percent discount: MRP * (100 - discount) / 100, cut down to two
     * decimals. MRP "200" with "12.5" gives 175.0. Text that is not a number counts as 0, so a bad
     * MRP gives 0 and a bad discount gives the full MRP.
     */
    public static double discountedPrice(String mrp, String discount) {
        double MRP = parseDoubleSafe(mrp);
        double discount_salePrice = parseDoubleSafe(discount);
        double perc_salePrice = (100.0 - (discount_salePrice)) / 100.0;
        double offerPrice = MRP * perc_salePrice;
        // The int cast cuts off rather than rounds, so 6.789 becomes 6.78, and a value above
        // Integer.MAX_VALUE / 100 stops at the int limit.
        offerPrice = (double) ((int) (offerPrice * 100.0)) / (100.0);
        return offerPrice;
    }

    /**
     * Reads a "MM-dd-yyyy" birth date and returns the difference between this year and the birth
     * year. Text that does not parse gives 0.
     */
    public static int getAgeInYears(String dob) {

        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");

        Date date = null;
        try {
            date = sdf.parse(dob);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        // today's date in long
        long nowMilis = System.currentTimeMillis();
        Calendar dbCalendar = Calendar.getInstance();
        dbCalendar.setTimeInMillis(nowMilis);
        // Only calendar years are compared, so a birth late in one year checked early in the next
        // counts as 1.
        int age = dbCalendar.get(Calendar.YEAR) - cal.get(Calendar.YEAR);

        return age;

    }

    /**
     * Maps whole years to a label. Because the argument is an int, 0 or less gives "0 - 6 M", 1
     * and 2 give "6 M - 2 Y", 3 and 4 give "2 - 4 Y", and 5 or more gives "4+ Y".
     */
    public static String getAgeGroupLabel(int ageInYears) {

        if (ageInYears <= .5) {
            return "0 - 6 M";
        } else if (ageInYears > .5 && ageInYears <= 2) {
            return "6 M - 2 Y";
        } else if (ageInYears >= 2 && ageInYears <= 4) {
            return "2 - 4 Y";
        } else if (ageInYears > 4) {
            return "4+ Y";
        }
        return "";

    }

    /**
     * The pattern has no separator between year and hour, so the year digits run straight into the
     * HH:mm:ss part.
     */
    public static String currentTimestamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyyHH:mm:ss");
        String currentDateTime = sdf.format(Calendar.getInstance().getTime());
        return currentDateTime;
    }

    /**
     * Whole hours between the timestamp and now, cut down: 90 minutes gives 1. A future timestamp
     * gives a negative count.
     */
    public static int hoursSince(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date savedDate = new Date(timestamp);
        Date currentDate = new Date();
        long duration = currentDate.getTime() - savedDate.getTime();
        long hours = TimeUnit.MILLISECONDS.toHours(duration);
        return (int) hours;
    }

    /**
     * Swaps a trailing AM or PM token (any case) for "A.M." or "P.M.": "10:30:00 PM" gives
     * "10:30:00 P.M.".
     */
    public static String convertAmPm(String timeStr) {
        String[] tokens = timeStr.split(" ");
        // The last space-separated token is always taken as the marker; when it is neither AM nor
        // PM it is dropped, and the result keeps a trailing space.
        String amPm = tokens[tokens.length - 1];
        String newTime = "";
        for (int i = 0; i < tokens.length - 1; i++) {
            newTime += tokens[i] + " ";
        }
        if (amPm.equalsIgnoreCase("AM")) {
            newTime += "A.M.";
        } else if (amPm.equalsIgnoreCase("PM")) {
            newTime += "P.M.";
        }
        return newTime;
    }

    /**
     * Reads "MM/dd/yyyy hh:mm:ss a", then tries the marker rewrite or a 24-hour "MM/dd/yyyy
     * HH:mm:ss" read; returns 0 when no form parses.
     */
    public static long parseDateToMillis(final String input) {
        long timeInMilli = 0;
        final DateFormat inpFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");
        final DateFormat format24HR = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date date = inpFormat.parse(input);
            // The parsed date goes back out as 24-hour text and through the Date(String)
            // constructor, which reads it in the device time zone.
            Date dateIn24HR = new Date(format24HR.format(date));
            timeInMilli = dateIn24HR.getTime();
        } catch (final ParseException e) {
            e.printStackTrace();
            try {
                Date date;
                // Text with an am or pm marker is rewritten by convertAmPm and parsed again with
                // the 12-hour format; text without a marker is read as 24-hour.
                if (input.contains("am") || input.contains("AM") || input.contains("pm") || input.contains("PM")) {
                    String dateString24H = convertAmPm(input);
                    date = new Date(format24HR.format(inpFormat.parse(dateString24H)));
                } else {
                    DateFormat dof = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                    date = new Date(format24HR.format(dof.parse(input)));
                }
                timeInMilli = date.getTime();
            } catch (final ParseException e1) {
                e1.printStackTrace();
            } catch (final Exception ee) {
                ee.printStackTrace();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Both parse failures and any other exception leave the result at 0, which getTimeInMillis
        // and parseTimestamp treat as unreadable.
        return timeInMilli;
    }

    /**
     * Builds a share address: combos use the combo-pack address, other products use slugged
     * category and name. Colour and the ref3 value set on ProductDetailsActivity are appended as
     * query parameters.
     */
    public static String buildProductUrl(boolean isCombo, String productId, String catName, String name, String color) {
        String url;
        if (isCombo) {
            url = ShoppingUrls.getInstance().getComboPackShareUrl(productId);
        } else {
            // Apostrophes and percent signs are removed from the name before slugging, so the path
            // segment holds neither.
            url = ShoppingUrls.getInstance().getProductShareUrl(toUrlSlug(catName), toUrlSlug(name.replace("'", "").replace("%", "")), productId);
        }
        // The colour parameter is added only for a non-empty colour on a real address (not null
        // and not "0"); ref3 is added whenever it is set.
        if (color != null && color.length() > 0 && url != null && !url.equalsIgnoreCase("0")) {
            if (ProductDetailsActivity.ref3 != null) {
                url += "&c=" + color + "&ref3=" + ProductDetailsActivity.ref3;
            } else {
                url += "&c=" + color;
            }
        } else {
            if (ProductDetailsActivity.ref3 != null) {
                url += "&ref3=" + ProductDetailsActivity.ref3;
            }
        }
        return url;
    }

    /**
     * Splits the stored "restrictedComboIds" preference on commas. An empty stored string gives a
     * list holding one "" element, not an empty list.
     */
    public static ArrayList getRestrictedComboIds(Context context) {
        ArrayList comboList = new ArrayList();
        String temp = eltalia.commonlibrary.app.utils.AppUtils.getStringPref(context, "restrictedComboIds");
        String[] tmp1 = temp.split(",");
        for (int x = 0; x < tmp1.length; x++) {
            comboList.add(tmp1[x]);
        }
        return comboList;
    }

    /**
     * Lower-cases words and joins them with "-": "Baby Care - Toys" loses its hyphen, splits into
     * "Baby", "Care", "" and "Toys", and the empty piece is skipped, giving "baby-care-toys".
     */
    private static String toUrlSlug(String s) {
        String str = "";
        String[] splitStr = s.replace("-", "").split(" ");
        for (int i = 0; i < splitStr.length; i++) {
            if (!splitStr[i].equals("")) {
                str += splitStr[i].toLowerCase() + "-";
            }
        }
        // Removes the "-" left after the last word; a string with no words stays "".
        if (str.length() > 1) {
            return str.substring(0, str.length() - 1);
        }
        return str;
    }

    /**
     * Reads the default display's width in pixels; any failure, such as an activity without a
     * window, gives 0.
     */
    public static int getScreenWidth(Activity activity) {
        int width = 0;
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            width = displaymetrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    /**
     * Uses the rounding form of formatAmount, so 12.5 gives "13% OFF" and 10.0 gives "10% OFF".
     */
    public static String formatDiscountLabel(double discount) {
        String offValue = AppUtils.formatAmount(discount, true);
        return offValue + "% OFF";
    }

    /**
     * Keeps two decimals for non-whole values: 958.5 gives the rupee sign, a space and "958.50";
     * 958.0 gives the sign and "958".
     */
    public static String formatRupeePrice(double value) {
        return "\u20b9 " + AppUtils.formatAmount(value, false);
    }

    /** True once the key was saved (NetworkUtils.savePreference) with a value. */
    public static boolean isPreferenceSet(Context context, String key) {
        return helpers.NetworkUtils.getStoredString(context, key).length() > 0;
    }

    /** Shows an intro tap target (title, description) around view; listener hears its dismissal. */
    public static void showTapTarget(android.app.Activity activity, View view, String title, String description, int radius, listeners.TapTargetListener listener) {
        fc.admin.fcexpressadmin.animation.toolbartaptarget.TapTargetView.showFor(activity, view, title, description, radius, listener);
    }

    /**
     * Builds the price text with the non-rounding formatAmount, prefixed by the rupee sign when
     * asked. The strikethrough covers the whole text, the sign included.
     */
    public static SpannableStringBuilder formatPriceSpan(double value, boolean isRuppeReq, boolean isStrikethrough) {
        SpannableStringBuilder priceBuilder = new SpannableStringBuilder();

        if (isRuppeReq) {
            priceBuilder.append("\u20b9 " + AppUtils.formatAmount(value, false));
        } else {
            priceBuilder.append(AppUtils.formatAmount(value, false));
        }

        if (isStrikethrough) {
            priceBuilder.setSpan(new StrikethroughSpan(), 0, priceBuilder.length(), 0);
        }

        return priceBuilder;
    }

    /** The text a product is shared with: brand, name and the product's page. */
    public static String buildShareText(boolean isCombo, String productId, String brandName, String productName, String score) {
        return brandName + " " + productName + "\n" + eltalia.commonlibrary.app.utils.Share.buildProductShareUrl(isCombo, productId, brandName, productName, "", null, false);
    }

    /** Milliseconds from now until date (as parseDateToMillis reads it); 0 when it can't be read. */
    public static long getTimeInMillis(String date) {
        long time = parseDateToMillis(date);
        // A past date gives a negative result; only an unreadable one gives exactly 0.
        return time == 0 ? 0 : time - System.currentTimeMillis();
    }

    public static String getCurrentTimestamp() {
        return CommonUtils.getCurrentTimestamp();
    }

    /** A time as the server and boutiques send it (MM/dd/yyyy with or without am/pm, or yyyy-MM-ddTHH:mm:ss) in millis; 0 when unreadable. */
    public static long parseTimestamp(String time) {
        long millis = parseDateToMillis(time);
        // The ISO form is tried only after the other formats fail, and only its first 19
        // characters are read, so trailing fractions or zone text are ignored.
        if (millis == 0 && time != null && time.length() >= 19) {
            try {
                millis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(time.substring(0, 19)).getTime();
            } catch (Exception e) {
                millis = 0;
            }
        }
        return millis;
    }

    /** A listing heading: the title, then the product count in a smaller size, e.g. "Toys (120 Products)". */
    public static android.text.SpannableString buildSpannable(Context context, String title, int count, android.text.TextPaint paint) {
        String countText = count > 0 ? " (" + count + " Products)" : "";
        android.text.SpannableString text = new android.text.SpannableString(title + countText);
        if (count > 0) {
            text.setSpan(new android.text.style.RelativeSizeSpan(0.8f), title.length(), text.length(), 0);
        }
        return text;
    }

    /** Time left as "Ends in 2d 03h 15m" (under a day "Ends in 03h 15m 20s"); "Ended" once none is left. */
    public static String formatRemainingTime(Context context, long millis) {
        if (millis <= 0) {
            return "Ended";
        }
        long seconds = millis / 1000;
        // 93784500 ms is 93784 s: 1 day, 26 % 24 = 2 hours and 1563 % 60 = 3 minutes, so "Ends in
        // 1d 02h 03m". Below a day, seconds are shown: 3725000 ms gives "Ends in 01h 02m 05s".
        long days = seconds / 86400, hours = seconds / 3600 % 24, minutes = seconds / 60 % 60;
        return "Ends in " + (days > 0 ? String.format("%dd %02dh %02dm", days, hours, minutes)
                : String.format("%02dh %02dm %02ds", hours, minutes, seconds % 60));
    }

    /** A new id for a combo's cart line of the offer type, as the other cart screens make it. */
    public static String generateOfferCartId(String offerType) {
        return generateTransactionId(offerType);
    }

    /** The device cart's lines as the cart sync posts them: a JSON array of id, offer type, quantity, info id and list. */
    public static String toCartJson(List cartItems) {
        org.json.JSONArray lines = new org.json.JSONArray();
        for (Object o : cartItems) {
            // The cast sits outside the try, so an element that is not a CartDataDb throws
            // ClassCastException out of the method; a failure while building one JSON line only
            // skips that line.
            CartDataDb line = (CartDataDb) o;
            try {
                lines.put(new JSONObject().put("productId", line.getProductId()).put("offerType", line.getOfferType())
                        .put("quantity", line.getProductQuantity()).put("productInfoId", line.getProductInfoId()).put("productList", line.getProductList()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lines.toString();
    }

    /** A short toast of the message. */
    public static void showToast(Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Makes a list as tall as all its rows and dividers, so it can sit inside a scrolling parent. */
    public static void setListViewHeight(ListView listView) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convert view gives each row a fresh view, and the width spec limits rows to
            // the list's current width, so wrapped text is measured at its real height.
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params != null) {
            params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
            listView.setLayoutParams(params);
        }
    }

    /** A tap on the linked part of a text. */
    public interface TextClickListener {
        void onTextClick();
    }

    /** fullText with its first occurrence of linkText made tappable (the text view then follows links). */
    public static CharSequence makeClickableText(Activity activity, android.widget.TextView textView, String fullText, String linkText, final TextClickListener listener) {
        android.text.SpannableString text = new android.text.SpannableString(fullText);
        // Only the first occurrence of linkText is linked; a null or absent linkText returns the
        // plain text and leaves the text view's movement method unchanged.
        int start = linkText == null ? -1 : fullText.indexOf(linkText);
        if (start >= 0) {
            text.setSpan(new android.text.style.ClickableSpan() {
                @Override
                public void onClick(View view) {
                    listener.onTextClick();
                }
            }, start, start + linkText.length(), android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // ClickableSpan receives taps only when the text view uses LinkMovementMethod, so it
            // is set whenever a link is added.
            textView.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
        return text;
    }

    /** Clears the field's error as soon as its text is edited. */
    public static android.text.TextWatcher createTextWatcher(final android.widget.EditText field) {
        return new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable text) {
                // Clears only an error that is present, so typing in a field without an error
                // makes no setError call.
                if (field.getError() != null) field.setError(null);
            }
        };
    }

    /** The check box shows the field's password while checked and hides it again when cleared. */
    public static void setupPasswordToggle(final android.widget.EditText field, android.widget.CheckBox toggle, final String tag) {
        toggle.setOnCheckedChangeListener(new android.widget.CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
                app.debug.AppLogger.getInstance().d(tag, "show password: " + isChecked);
                field.setTransformationMethod(isChecked ? android.text.method.HideReturnsTransformationMethod.getInstance()
                        : android.text.method.PasswordTransformationMethod.getInstance());
                // Swapping the transformation can move the cursor, so it is put back at the end of
                // the text.
                field.setSelection(field.getText().length());
            }
        });
    }
}
