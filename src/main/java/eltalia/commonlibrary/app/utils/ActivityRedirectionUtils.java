package eltalia.commonlibrary.app.utils;

import app.address.AddressRequestHelper;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.MoengageTracker;
import app.AppManager;
import app.shop.category.BoutiqueSection;
import community.request.RegisteredChildIdRequest;
import app.config4.AppConstants;
import app.config4.AppDataStore;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.dialer.PhoneDialer;
import download2.FileDownloader;
import email.EmailLauncher;
import eltalia.commonlibrary.network.model.OrderHistoryCallbackModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import app.debug.AppLogger;
import model.DeliveryDetails;
import model.ProductDetailIntentModel;
import app.parser2.CommunityNotificationModel;
import app.rating.RatingDialogFragment;
import app.errorlog.CommunityUserActionHelper;
import app.errorlog.EngagementSourceRequestHelper;
import app.errorlog.InstallationSourceRequest;
import app.errorlog.UserDetailRequestHelper;
import app.resources.StringIds;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.UiThreadUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static members live here, and the class is abstract, so it cannot be created with new
 * itself; every entry point is a static method that reads and writes the shared fields below, so
 * one redirect can see values left behind by the previous one.
 */
public abstract class ActivityRedirectionUtils {
    /**
     * redirectToPage sets this back to false as its very last step, after tracking; nothing in
     * this class sets it to true.
     */
    public static boolean redirectInProgress;
    // Search texts waiting to replace the "q=autosuggest" placeholder of the next web view url
    public static String pendingSearchTextA = "";
    /**
     * Read by the web view branches only when pendingSearchTextA is blank after trimming, so A
     * takes priority whenever both hold text, and B waits for a later redirect.
     */
    public static String pendingSearchTextB = "";
    // Screen name of the last redirection, used for referrer landing screen tracking
    public static String appActivityName = "";
    /**
     * Stays null until setUrlResolver is called; while it is null, resolveRedirectUrl returns an
     * empty string, so community page redirects then record no landing screen and skip referrer
     * tracking.
     */
    static UrlResolver urlResolver;

    /**
     * Package-level entry into the account refresh chain; loadAccountDetails calls it after saved
     * user details load successfully, and it only delegates to the private worker below.
     */
    static void refreshAccountDetails() {
        refreshUserAndChildDetails();
    }

    /**
     * Fetches user actions for the current user id and details. On success it sends the profile,
     * broadcasts the user-details-updated action, starts a registered-child request and broadcasts
     * the child-details-updated action; on error nothing is sent and no broadcast goes out.
     */
    private static void refreshUserAndChildDetails() {
        new CommunityUserActionHelper(new CommunityUserActionHelper.CommunityUserActionCallback() {
            @Override
            public void onUserActionSuccess() {

                // A failure while sending the profile is swallowed so that both broadcasts below
                // still go out after a successful user-action fetch.
                try {
                    CommonUtils.sendUserProfile(UserProfileManager.getInstance().getUserDetails().getPersonalDetails(), UserProfileManager.getInstance());
                } catch (Exception e) {
                }

                // The action string is read from a string resource through the app context, so
                // receivers must register for the same resource text to hear about updated user
                // details.
                Intent userIntent = new Intent();
                userIntent.setAction(AppManager.getInstance().getAppContext().getString(StringIds.action_user_details_updated));
                AppManager.getInstance().getAppContext().sendBroadcast(userIntent);

                // Both listener methods are empty, so the outcome of this child request is not
                // used here; only the call itself matters to this chain.
                RegisteredChildIdRequest registeredChildRequest = new RegisteredChildIdRequest(new RegisteredChildIdRequest.RegisteredChildIdListener() {

                    @Override
                    public void onSuccess(JSONObject responsObj) {

                    }

                    @Override
                    public void onError(int statuscode, String errormessage) {

                    }
                });
                registeredChildRequest.fetchWithToken();
                // Sent right after fetchWithToken returns, without waiting for either callback of
                // the child request above, so the broadcast does not signal that child data has
                // arrived.
                Intent intent = new Intent();
                intent.setAction(AppManager.getInstance().getAppContext().getString(StringIds.action_child_details_updated));
                AppManager.getInstance().getAppContext().sendBroadcast(intent);
            }

            @Override
            public void onUserActionError(int statuscode, String errormessage) {

            }
        }).fetchUserAction(UserProfileManager.getInstance().getUserId(), UserProfileManager.getInstance().getUserDetails(), UserProfileManager.getInstance(), "ActLauncherUtilsCommon");
    }

    /**
     * Requests user details for the current auth token with caching switched on. When details
     * arrive they are saved and loaded through UserProfileManager, and only a successful load runs
     * refreshAccountDetails. Errors at either stage are dropped with no callback to the caller.
     * The addchild redirect branch calls this for logged-in users instead of editing the local
     * child list.
     */
    public static void loadAccountDetails() {

        UserDetailRequestHelper userDetailRequestHelper = new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String userid, UserDetailsModel2 details) {
                UserProfileManager.getInstance().saveUserDetailsAndLoad(userid, details.getPersonalDetails(), true, new UserProfileManager.AccountDetailsListener() {
                    @Override
                    public void onAccUserDetailsSuccess() {
                        // Any exception from the refresh chain is swallowed here so it cannot
                        // escape into the profile manager's success callback.
                        try {
                            refreshAccountDetails();
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onAccUserDetailsFailure(int code, String msg) {
                    }
                });
            }

            @Override
            public void onError12(int statuscode, String errormessage) {
            }
        });
        userDetailRequestHelper.setUseCache(true);
        userDetailRequestHelper.submitRequest(UserProfileManager.getInstance().getAuth(), "ActLauncherUtilsCommon");
    }

    /**
     * Tries the first store URL built for packageName, then the second, each through
     * startActivitySafely, and shows a short toast only when no activity can handle either. The
     * deeplinktootherapp branch uses it when the package is missing, as do gotoplaystore and the
     * upgrade dialog's positive button.
     */
    public static void openMarketApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(ShoppingUrls.getInstance().getGooglePlayStoreUrl(packageName)));
        if (startActivitySafely(context, intent)) {
            return;
        }
        // The same intent object is reused with only its data replaced, so its action stays
        // ACTION_VIEW for the second attempt.
        intent.setData(Uri.parse(ShoppingUrls.getInstance().getPlayStoreAppUrl(packageName)));
        if (startActivitySafely(context, intent)) {
            return;
        }
        Toast.makeText(context, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
    }

    /**
     * Decides how to open a product from an order-history entry. A non-blank product URL wins and
     * is handled as a deep link. Otherwise the product type, compared ignoring case, selects
     * productDetail for singleproduct or combodetail for comboproduct through redirectToPage. Any
     * other type with a blank URL does nothing. Example: type "ComboProduct" with a blank URL sets
     * page type "combodetail" with the entry's product id.
     */
    private static void openProductPage(OrderHistoryCallbackModel orderHistoryCalbackModel, PageTypeModel2 pageTypeModel,Context context) {

        // When the product URL is non-blank, context is cast to Activity and the deep link is
        // handled on the UI thread through runOnUiThread; a context that is not an Activity makes
        // the cast throw here.
        if (orderHistoryCalbackModel.getProductUrl() != null && !orderHistoryCalbackModel.getProductUrl().trim().isEmpty()) {
            ((Activity)context).runOnUiThread(() -> openProductUrl(context, orderHistoryCalbackModel));
        }else if ("singleproduct".equalsIgnoreCase(orderHistoryCalbackModel.getProductType())) {
            // "productDetail" matches the productdetail constant in findPageType because the
            // lookup ignores case; that branch opens only when the product id set on the next line
            // is non-blank.
            pageTypeModel.setPageTypeValue("productDetail");
            pageTypeModel.setProdId(orderHistoryCalbackModel.getProductId());
            pageTypeModel.setRequestURL(orderHistoryCalbackModel.getProductUrl());
            ActivityRedirectionUtils.redirectToPage(context,pageTypeModel,"","");
        } else if ("comboproduct".equalsIgnoreCase(orderHistoryCalbackModel.getProductType())) {
            pageTypeModel.setPageTypeValue("combodetail");
            pageTypeModel.setProdId(orderHistoryCalbackModel.getProductId());
            pageTypeModel.setRequestURL(orderHistoryCalbackModel.getProductUrl());
            ActivityRedirectionUtils.redirectToPage(context,pageTypeModel,"","");
        }
    }

    private static void openIntellikitPage(OrderHistoryCallbackModel orderHistoryCalbackModel, PageTypeModel2 pageTypeModel,Context context) {

        if (orderHistoryCalbackModel.getProductUrl() != null && !orderHistoryCalbackModel.getProductUrl().trim().isEmpty()) {
            String intellikitUrl = orderHistoryCalbackModel.getProductUrl().trim();
            if (!intellikitUrl.contains("from=app")) {
                // The check for "?" decides the separator, so an existing query string gets "&"
                // and a bare path gets "?".
                intellikitUrl += intellikitUrl.contains("?") ? "&from=app" : "?from=app";
            }
            // The carnival branch of redirectToPage needs a non-blank web view URL, which is
            // guaranteed here because the URL came from a non-blank product URL; the request URL
            // keeps the untrimmed original without from=app.
            pageTypeModel.setPageTypeValue("carnival");
            pageTypeModel.setWebViewUrl(intellikitUrl);
            pageTypeModel.setRequestURL(orderHistoryCalbackModel.getProductUrl());
            ActivityRedirectionUtils.redirectToPage(context,pageTypeModel,"","");
        }
    }

    /**
     * Routes a pdp event by product type, compared ignoring case: GC opens the gift certificate
     * page, GSO goes through openProductPageWithType, Intellikit through openIntellikitPage, and
     * every other type, including a null type, falls to openProductPage.
     */
    private static void openPdpPage(OrderHistoryCallbackModel orderHistoryCalbackModel, PageTypeModel2 pageTypeModel,Context context) {

        String productType = orderHistoryCalbackModel.getProductType();
        if ("GC".equalsIgnoreCase(productType)) {
            pageTypeModel.setPageTypeValue("giftcertificate");
            ActivityRedirectionUtils.redirectToPage(context,pageTypeModel,"","");
        } else if ("GSO".equalsIgnoreCase(productType)) {
            openProductPageWithType(orderHistoryCalbackModel, "GSO",pageTypeModel,context);
        } else if ("Intellikit".equalsIgnoreCase(productType)) {
            openIntellikitPage(orderHistoryCalbackModel,pageTypeModel,context);
        } else {
            openProductPage(orderHistoryCalbackModel,pageTypeModel,context);
        }
    }

    /**
     * Sets the page type to pageType and uses the product URL as both web view and request URL,
     * but only when that URL is non-blank. With "GSO" the value resolves to the gso constant,
     * whose branch opens details because the web view URL is now non-blank.
     */
    private static void openProductPageWithType(OrderHistoryCallbackModel orderHistoryCalbackModel, String pageType, PageTypeModel2 pageTypeModel,Context context) {

        if (orderHistoryCalbackModel.getProductUrl() != null && !orderHistoryCalbackModel.getProductUrl().trim().isEmpty()) {
            pageTypeModel.setPageTypeValue(pageType);
            pageTypeModel.setWebViewUrl(orderHistoryCalbackModel.getProductUrl());
            pageTypeModel.setRequestURL(orderHistoryCalbackModel.getProductUrl());
            ActivityRedirectionUtils.redirectToPage(context,pageTypeModel,"","");
        }
    }

    /**
     * Fetches the full address for the model's selected address id and applies it as the Qwik
     * location. When an address is found, it clears the old quick address and stores the id and
     * raw address JSON. It then pushes Pincode, City and State into the location, may activate the
     * Qwik flow, sets the update flag and finishes the calling Activity. On error it only finishes
     * the Activity; onNoAddress stores nothing and does not finish it.
     */
    private static void updateQwikLocationFromAddress(Context context,PageTypeModel2 pageTypeModel) {
        AddressRequestHelper addressRequestHelper = new AddressRequestHelper(
                ShoppingUrls.getInstance().getUserAddressDetailsUrl(),
                new AddressRequestHelper.AddressRequestListener() {

                    @Override
                    public void onNoAddress() {
                    }

                    @Override
                    public void onAddressFound(DeliveryDetails deliveryDetails) {
                        // Clearing comes first so that the new id and address text replace the
                        // previous quick address instead of mixing with it.
                        AppDataStore.getInstance().clearQwikAddress();
                        AppDataStore.getInstance().putString("ActLauncherUtilsCommon", "KEY_FCSELADDID", pageTypeModel.getFcseladdid());
                        // The status message is the address JSON text, and it is parsed below; if
                        // parsing fails, this raw text stays stored but the pincode, location and
                        // flow updates are skipped.
                        AppDataStore.getInstance().setCurrentAddressObject(deliveryDetails.getStatusMessage());
                        try {
                            // Extract details from the selected address
                            JSONObject addressJson = new JSONObject(deliveryDetails.getStatusMessage());
                            // Stays empty when the JSON has no Pincode key; updateLocation then
                            // receives an empty pincode, while the user's stored pincode is left
                            // as it was.
                            String deliveryPincode = "";

                            if (addressJson.has("Pincode")) {
                                deliveryPincode = addressJson.optString("Pincode", "");
                                AppLogger.getInstance().logTrace("ActLauncherUtilsCommon","Qwik Location Pincode from FC Address: " + deliveryPincode);
                                UserProfileManager.getInstance().setPincode(deliveryPincode);
                            }

                            // City and State are passed only when their keys exist, otherwise as
                            // empty strings, so a partial address still updates whatever location
                            // fields it has.
                            CommonUtils.updateLocation("","",
                                    deliveryPincode,
                                    addressJson.has("City") ? addressJson.optString("City", "") : "",
                                    addressJson.has("State") ? addressJson.optString("State", "") : ""
                            );

                            // Enable Qwik Commerce if we have address parameters
                            if (addressJson.has("GoogleAddress") && addressJson.has("LatLong")) {
                                String googleAddr = addressJson.optString("GoogleAddress", "");
                                String latLong = addressJson.optString("LatLong", "");
                                // Activation needs both values non-blank after trimming; the log
                                // line after this block runs whenever both keys exist, even when
                                // activation was skipped.
                                if (!googleAddr.trim().isEmpty() && !latLong.trim().isEmpty()) {
                                    AppDataStore.getInstance().setQskFlowActivated(1);
                                }
                                AppLogger.getInstance().logTrace("ActLauncherUtilsCommon","Qwik Com Activated");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The update flag is written in its own try, so it is set even when
                        // parsing the address above failed.
                        try {
                            AppDataStore.getInstance().setQwikLocationUpdate("1");
                            AppLogger.getInstance().logTrace("ActLauncherUtilsCommon","LOCUPFLOW Qwik Location Updated Successfully.");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // The Activity is finished only after every store above has been written;
                        // instanceof is false for null, so a null context simply skips finishing.
                        if(context != null && context instanceof Activity) {
                            BootHelper.finishWithResult(context);
                        }
                    }

                    // On error nothing is stored, but an Activity context is still finished, so
                    // the calling screen closes on both success and error.
                    @Override
                    public void onError(String message, int statusCode) {
                        if(context != null && context instanceof Activity) {
                            BootHelper.finishWithResult(context);
                        }
                    }
                }
        );

        // The request carries the current auth token and the selected address id; the outcome
        // arrives only through the listener above, so this method returns before anything is
        // stored.
        addressRequestHelper.requestAddress(UserProfileManager.getInstance().getAuth(), pageTypeModel.getFcseladdid());
    }


    /**
     * Hands the product URL to RedirectionUtils as a deep link, created with this context, a fixed
     * tag and a new EmptyRedirectionListener; the caller runs it on the UI thread.
     */
    private static void openProductUrl(Context context,OrderHistoryCallbackModel orderHistoryCalbackModel) {

        RedirectionUtils.getInstance(context, "ActLauncherUtilsCommon" , new EmptyRedirectionListener()).handleDeepLink(orderHistoryCalbackModel.getProductUrl());
    }

    /**
     * Replaces the single static resolver; the last call wins, and passing null makes every later
     * community redirect resolve to an empty screen name.
     */
    public static void setUrlResolver(UrlResolver resolver) {
        urlResolver = resolver;
    }

    /**
     * Starts the intent on the given context and reports whether it started. Only
     * ActivityNotFoundException is caught and reported through AnalyticsUtils.trackException; any
     * other exception from startActivity propagates to the caller. Example: a view intent for a
     * URI no installed app handles returns false, which lets openMarketApp try its second URL.
     */
    public static boolean startActivitySafely(Context context,Intent in) {
        boolean isReturn = false;
        try {
            context.startActivity(in);
            isReturn = true;
        } catch (ActivityNotFoundException e) {
            AnalyticsUtils.trackException(e);
            isReturn = false;
        }
        return isReturn;
    }

    /**
     * Maps an order-history callback event onto a redirect. The event is matched by an exact,
     * case-sensitive string switch, so "PDP" matches no case. A null model or null event does
     * nothing, and unlisted events reach the empty default. Most cases build a fresh
     * PageTypeModel2 and go through redirectToPage; writeareview and reorder act directly.
     */
    public static void startActivityFromOrderHistory(Context context, OrderHistoryCallbackModel orderHistoryCalbackModel) {
        new StringBuilder().append("startActivityAccordingToOrderHistoryCallback() called with: context = [").append(context).append("], orderHistoryCalbackModel = [").append(orderHistoryCalbackModel).append("]");

        if (orderHistoryCalbackModel != null && orderHistoryCalbackModel.getEventType() != null) {
            String event = orderHistoryCalbackModel.getEventType();
            // The page type value starts as the raw event string: "return process", "trackorder"
            // and "managereturn" keep it for redirectToPage, while the other redirecting cases
            // overwrite it.
            PageTypeModel2 pageTypeModel2 = new PageTypeModel2();
            pageTypeModel2.setPageTypeValue(event);
            switch (event) {

                // "return process" contains a space and has no PageType constant, so it only works
                // because redirectToPage checks for it first, and that check also needs the
                // order-history model attached here.
                case "return process":
                    pageTypeModel2.setOrderHistoryCalbackModel(orderHistoryCalbackModel);
                    ActivityRedirectionUtils.redirectToPage(context,pageTypeModel2,"","");
                    break;

                case "pdp":
                    openPdpPage(orderHistoryCalbackModel,pageTypeModel2,context);
                    break;

                // The homepage branch opens home only in secure mode, so outside secure mode this
                // event leads to no screen and no tracking.
                case "home":
                     pageTypeModel2.setPageTypeValue("homepage");
                     ActivityRedirectionUtils.redirectToPage(context,pageTypeModel2,"","");
                    break;

                // Both events open the same carnival web view with the callback's URL and title;
                // that branch needs a non-blank URL, otherwise it only clears the coupon values.
                case "accountwebview":
                case "accountcarnival":
                    pageTypeModel2.setPageTypeValue("carnival");
                    pageTypeModel2.setWebViewUrl(orderHistoryCalbackModel.getWebViewUrl());
                    pageTypeModel2.setWebViewTitle(orderHistoryCalbackModel.getWebViewTitle());
                    ActivityRedirectionUtils.redirectToPage(context,pageTypeModel2,"","");
                    break;

                // Calls BootHelper directly with the callback's own review fields, bypassing
                // redirectToPage and its landing-screen tracking, and passes the event string as
                // the source.
                case "writeareview":
                    BootHelper.openProductWriteReview(context, orderHistoryCalbackModel.getSubCatId(), orderHistoryCalbackModel.getRatingsstar(), orderHistoryCalbackModel.getReviewid(), orderHistoryCalbackModel.getProductId(), orderHistoryCalbackModel.getPoitemId(),event);
                    break;

                // The count is computed from the cart cookie with AppUtils.countSplitParts, stored
                // as text in PrefsStore, and sent in a local broadcast under the "count" extra.
                // Only receivers registered with LocalBroadcastManager in this process see it.
                case "reorder":
                    new PrefsStore(context).setCartProductCount("" + AppUtils.countSplitParts(orderHistoryCalbackModel.getCartCookie()));
                    Intent intent = new Intent("fc.admin.fcexpressadmin.cartIntent");
                    intent.putExtra("count", "" + AppUtils.countSplitParts(orderHistoryCalbackModel.getCartCookie()));
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    break;

                // The poid is carried into the trackorder or managereturn branch of
                // redirectToPage; the managereturn branch then reads getqType rather than the
                // poid.
                case "trackorder":
                case "managereturn":
                    pageTypeModel2.setPoid(orderHistoryCalbackModel.getPoid());
                    ActivityRedirectionUtils.redirectToPage(context,pageTypeModel2,"","");
                    break;

                default:
                    break;
            }

        }
    }


    /**
     * Opens the destination named by the model's page type value and records the landing screen.
     * Order of steps: reset appActivityName, keep any coupon, then take the reverse-pickup path,
     * the community path or the PageType switch. Next, if a screen name was set, append the page
     * type and report it against a stored referrer marker, and finally clear redirectInProgress.
     * Every branch swallows its own exceptions and an outer catch covers the lookup, so callers
     * get no error signal. keyRefTag is not read in this method.
     */
    public static void redirectToPage(final Context context, final PageTypeModel2 pageTypeModel2, String categoryId, String keyRefTag) {

        String catId = categoryId;
        // Reset on every call so a name left by an earlier redirect is never reported; branches
        // that open nothing, or open without setting a name, leave it empty and skip tracking.
        appActivityName = "";
        if(pageTypeModel2 != null) {
            // A null or empty category id becomes "", so catId is never null for the listing and
            // product branches; categorylanding instead sends categoryId as it was received.
            if (categoryId == null || categoryId.length() == 0) {
                catId = "";
            }

            // A non-blank coupon is kept in AppConstants together with the request URL, trimmed;
            // many branches that lack their required field clear these values again. Example: "
            // SAVE10 " is stored as "SAVE10".
            if (pageTypeModel2.getCouponCode().trim().length() > 0) {
                AppConstants.emptyValue3 = pageTypeModel2.getCouponCode().trim();
                AppConstants.emptyValue4 = pageTypeModel2.getRequestURL();
            }

            // Checked before any PageType lookup because "return process" has no constant; without
            // an attached order-history model the value falls through to findPageType, which
            // throws and is absorbed by the outer catch.
            if ("return process".equalsIgnoreCase(pageTypeModel2.getPageTypeValue()) && pageTypeModel2.getOrderHistoryCalbackModel() != null) {
                appActivityName = "AccReversePickup";
                BootHelper.openReversePickup(context, pageTypeModel2.getOrderHistoryCalbackModel());
            } else if (CommonUtils.isCommunityPage(pageTypeModel2.getPageTypeValue())) {
                appActivityName = resolveRedirectUrl(context, pageTypeModel2,"banner");
            } else {
                AppLogger.getInstance().logTrace("OPTII", "Optti time started 11.2");
                try {
                    // A null or blank page type value skips the switch, leaving appActivityName
                    // empty, so nothing opens and no tracking is done.
                    if (pageTypeModel2.getPageTypeValue() != null && !pageTypeModel2.getPageTypeValue().trim().isEmpty()) {
                        // findPageType throws when no constant matches; the exception lands in the
                        // outer catch, so an unknown value opens nothing and is not tracked.
                        PageType pageType = findPageType(pageTypeModel2.getPageTypeValue());
                        switch (pageType) {
                            // The context must be an AppCompatActivity to reach its support
                            // fragment manager; any other context makes the cast throw, which is
                            // caught and printed, and no dialog appears.
                            case ratethisapp:
                                try {
                                    RatingDialogFragment alertdialog = RatingDialogFragment.newInstance("app_feedback_menu",pageTypeModel2.getPageTypeValue());

                                    alertdialog.show(((AppCompatActivity) context).getSupportFragmentManager(),
                                            "APP RATING");

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case mygssavingofferdetails:
                                try {
                                    appActivityName = "AccGuaranteedSavinOffr";
                                    BootHelper.openGuaranteedSavingOffer(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case gsolanding:
                                try {
                                    appActivityName = "AccGSavinOffrSubscribe";
                                    BootHelper.openGSavingOfferSubscribe(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Details open only when a tag name or a web view URL is non-blank;
                            // otherwise the coupon values are cleared and nothing opens.
                            case gso:
                                try {
                                    if ((pageTypeModel2.getTagname() != null
                                            && pageTypeModel2.getTagname().trim().length() > 0)
                                            || (pageTypeModel2.getWebViewUrl() != null
                                            && pageTypeModel2.getWebViewUrl().trim().length() > 0)) {
                                        appActivityName = "AccGSavinOffrSubscribeDetails";
                                        BootHelper.openGSavingOfferDetails(context, pageTypeModel2);
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Parses the notification count and stores it as an int. Example: "7"
                            // stores 7, while "", "7a" or null make parseInt throw, the exception
                            // is printed and the stored count stays as it was.
                            case appdataupdate:
                                try {
                                    int intnotificationcount = Integer.parseInt(pageTypeModel2.getNotificationcount());

                                    ServiceFactory.getWebStore().putInt("ActLauncherUtilsCommon", "keynotificationcount", intnotificationcount);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Runs on the UI thread. It drops every child marked IsExpected from
                            // the locally stored child list, writes the list back, then stores the
                            // model's child object as the selected child.
                            case removeExpectingChild:
                                try {
                                    UiThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String childs = ServiceFactory.getLocalPreferences().getString("ActLauncherUtilsCommon", "childdetail", "");
                                            JSONArray childJsonArray = null;
                                            try {
                                                if (childs != null && childs.trim().length() > 0)
                                                    childJsonArray = new JSONArray(childs);
                                                else childJsonArray = new JSONArray();
                                                AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", " : childJsonArray 11 : " + childJsonArray);
                                                for (int i = 0; i < childJsonArray.length(); i++) {
                                                    JSONObject objects = childJsonArray.getJSONObject(i);
                                                    AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "SELECTED_CHILD : objects 11 : " + objects.toString());
                                                    if (objects.has("IsExpected") && objects.getBoolean("IsExpected")) {
                                                        // Worked trace: for [expected, expected, born],
                                                        // index 0 is removed and i returns to 0; the second
                                                        // expected child now sits at 0 and is removed; the
                                                        // born child then stays at 0 and the loop ends.
                                                        childJsonArray.remove(i);
                                                        // Stay on the same index, the next entry moved into it
                                                        i--;
                                                    }

                                                }

                                                AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "SELECTED_CHILD : childJsonArray : " + childJsonArray);

                                                // Written back even when nothing was removed; an
                                                // empty or missing stored string becomes "[]".
                                                ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "childdetail", childJsonArray + "");
                                            } catch (JSONException e) {
                                                // A JSONException from the stored list is rethrown
                                                // unchecked rather than logged, so the selected
                                                // child below is not stored in that case.
                                                throw new RuntimeException(e);
                                            }

                                            JSONObject selectedChildObject = pageTypeModel2.getChildJsonObject();
                                            AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "SELECTED_CHILD : selectedChildObject : " + selectedChildObject.toString());
                                            ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "selectedchilddetail", selectedChildObject + "");
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            // Logged-in users reload their details from the server and the local
                            // list is not touched; guests get the child appended to the locally
                            // stored list.
                            case addchild:
                                try {

                                    if (UserProfileManager.getInstance().isLoggedIn()) {
                                        ActivityRedirectionUtils.loadAccountDetails();
                                    } else {

                                        String sharedpreference_child = ServiceFactory.getLocalPreferences().getString("ActLauncherUtilsCommon", "childdetail", "");

                                        JSONArray childJsonArray = null;
                                        try {
                                            if (sharedpreference_child != null && sharedpreference_child.trim().length() > 0)
                                                childJsonArray = new JSONArray(sharedpreference_child);
                                            else childJsonArray = new JSONArray();

                                            JSONObject selectedChildObject = pageTypeModel2.getChildJsonObject();
                                            try {
                                                // The shape produced by mapChildData is preferred;
                                                // if mapping throws, the raw object is appended
                                                // instead, so the child is still kept.
                                                childJsonArray.put(AppUtils.mapChildData(selectedChildObject));
                                            } catch (Exception e) {
                                                childJsonArray.put(selectedChildObject);
                                            }
                                            ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "childdetail", childJsonArray + "");
                                            // The same JSON text that was just saved is passed to
                                            // the tracker's child attributes.
                                            MoengageTracker.setChildAttributes(childJsonArray + "");
                                        } catch (Exception e) {
                                            AppLogger.getInstance().logVerbose("ActLauncherUtilsCommon", "Error while adding child data to sharedpreference: " + e.getMessage());
                                        }

                                    }
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                break;

                            // Runs on the UI thread. It saves the selected child, possibly as the
                            // homepage filter too, and stores its active profile id. It keeps the
                            // child id or name depending on login state and marks the chosen child
                            // in the stored list. It also raises reload flags when the age id
                            // changes.
                            case onchildselected:
                                try {
                                    UiThreadUtil.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            JSONObject selectedChildObject = pageTypeModel2.getChildJsonObject();
                                            AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "SELECTED_CHILD : selectedChildObject : " + selectedChildObject.toString());

                                             try {
                                                 // If mapChildData throws, the catch stores the raw
                                                 // object and clears the last applied filter, and the
                                                 // filter check below is skipped.
                                                 ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "selectedchilddetail", AppUtils.mapChildData(selectedChildObject) + "");

                                                // The last applied filter follows the selection only
                                                // when this marker reads "2", which is also the
                                                // value assumed when it was never stored.
                                                String locationSelected = ServiceFactory.getLocalPreferences().getString("ActLauncherUtilsCommon", "parentinghomepagechildselected", "2");
                                                if (locationSelected.equalsIgnoreCase("2"))
                                                    ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "parentinghomepagelastappliedfilter", AppUtils.mapChildData(selectedChildObject) + "");

                                             } catch (Exception e) {
                                                 ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "selectedchilddetail", selectedChildObject + "");
                                                 ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "parentinghomepagelastappliedfilter", "");
                                             }

                                            try {
                                                // optInt falls back to 0, so a present but
                                                // non-numeric active_profile_id stores 0 and passes
                                                // 0 to the child count and the tracker attribute.
                                                if (selectedChildObject.has("active_profile_id")) {
                                                    ServiceFactory.getLocalPreferences().putInt("ActLauncherUtilsCommon", "active_profile_id", selectedChildObject.optInt("active_profile_id", 0));
                                                    CommonUtils.updateUserChildCount(selectedChildObject.optInt("active_profile_id", 0));
                                                    MoengageTracker.addCommonAttribute("active_profile_id", selectedChildObject.optInt("active_profile_id", 0) + "");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }


                                            // Logged-in users are keyed by a numeric ChildId
                                            // through parseLongSafe, guests by ChildName; the key
                                            // for the other state is left unchanged.
                                            if (UserProfileManager.getInstance().isLoggedIn()) {

                                                if (selectedChildObject.has("ChildId")) {
                                                    long selectedChildId = AppUtils.parseLongSafe(selectedChildObject.optString("ChildId"));
                                                    AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "KEY_SELECTED_CHILD_ID selectedChildId :" + selectedChildId);
                                                    ServiceFactory.getLocalPreferences().putLong("ActLauncherUtilsCommon", "selectedChildID", selectedChildId);
                                                }

                                            } else {

                                                if (selectedChildObject.has("ChildName")) {
                                                    String selectedChildName = selectedChildObject.optString("ChildName", "");
                                                    ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "selectedChildName", selectedChildName);
                                                }
                                            }

                                            String sharedpreference_child = ServiceFactory.getLocalPreferences().getString("ActLauncherUtilsCommon", "childdetail", "");


                                            JSONArray childJsonArray = null;
                                            try {
                                                if (sharedpreference_child != null && sharedpreference_child.trim().length() > 0)
                                                    childJsonArray = new JSONArray(sharedpreference_child);
                                                else childJsonArray = new JSONArray();
                                                AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "SELECTED_CHILD : childJsonArray 11 : " + childJsonArray);
                                                // Each entry is first reset to unselected, so only
                                                // entries matching the chosen child end up flagged
                                                // after the loop.
                                                for (int i = 0; i < childJsonArray.length(); i++) {
                                                    JSONObject objects = childJsonArray.getJSONObject(i);
                                                    AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "SELECTED_CHILD : objects 11 : " + objects.toString());
                                                    // Example: an entry with ChildId "42" is flagged
                                                    // only if the chosen child's ChildId is also "42",
                                                    // ignoring case. An entry whose ChildId is empty or
                                                    // the two-character text of two double quotes is
                                                    // compared on ChildName, Gender and DOB instead, all
                                                    // three ignoring case.
                                                    objects.put("selected", false);
                                                    // Match by child id when present, otherwise by name, gender and date of birth
                                                    if (objects.has("ChildId") && !objects.get("ChildId").toString().isEmpty() && !objects.get("ChildId").toString().equalsIgnoreCase("\"\"") ? objects.getString("ChildId").equalsIgnoreCase(selectedChildObject.optString("ChildId")) : objects.optString("ChildName").equalsIgnoreCase(selectedChildObject.optString("ChildName")) && objects.optString("Gender").equalsIgnoreCase(selectedChildObject.optString("Gender")) && objects.optString("DOB").equalsIgnoreCase(selectedChildObject.optString("DOB"))) {

                                                        objects.put("selected", true);
                                                    }
                                                }

                                                AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "SELECTED_CHILD : childJsonArray : " + childJsonArray);

                                                ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "childdetail", childJsonArray + "");

                                            } catch (JSONException e) {
                                                throw new RuntimeException(e);
                                            }


                                            // A changed age id is written under both age keys and
                                            // raises two reload flags. Example: stored "3" and a
                                            // new "5" triggers all four writes, while a new "3"
                                            // changes nothing. The default "0" means the first age
                                            // id seen is always treated as a change.
                                            if (selectedChildObject.has("ageid")) {
                                                String ageid = selectedChildObject.optString("ageid");
                                                AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "ageid : " + ageid);

                                                if (ageid != null && !ageid.equalsIgnoreCase(ServiceFactory.getLocalPreferences().getString("ActLauncherUtilsCommon", "selectedAgeID", "0"))) {

                                                    ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "personalizationAgeid", ageid);
                                                    ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "selectedAgeID", ageid);
                                                    ServiceFactory.getLocalPreferences().putBoolean("ActLauncherUtilsCommon", "reload_webView_after_hp_AGE_change", true);
                                                    ServiceFactory.getLocalPreferences().putBoolean("ActLauncherUtilsCommon", "reload_bottom_profile_after_ageid_change", true);

                                                }
                                            }
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;


                            // Opens only when the request URL is non-empty, yet the screen
                            // receives the category landing web view URL and the redirection URL.
                            // The whole model also travels as an extra, so it is packed into the
                            // intent. The activity is named by a class-name string, so no
                            // compile-time link to it exists.
                            case categorylanding:
                                try {
                                    if (pageTypeModel2.getRequestURL() != null && pageTypeModel2.getRequestURL().length() > 0) {
                                        appActivityName = "CategoryLandingWebviewActivity";
                                        ComponentName cn = new ComponentName(context, "fc.admin.fcexpressadmin.activity.ActivityCatLandingWebview");
                                        Intent intent = new Intent().setComponent(cn);
                                        intent.putExtra("category_url", pageTypeModel2.getCatLandingWebViewUrl());
                                        intent.putExtra("key_redirection_url", pageTypeModel2.getRedirectionUrl());
                                        // FLAG_ACTIVITY_CLEAR_TOP replaces any earlier flags on
                                        // this intent and brings an existing instance of the
                                        // landing screen forward, closing screens above it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("page_type_model", pageTypeModel2);
                                        intent.putExtra("cat_Id", categoryId);
                                        context.startActivity(intent);
                                    }else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // subcategory, combopacklist, searchresult and topoffers all open the
                            // same product listing screen, each passing its own fixed integer
                            // along with the normalized catId.
                            case subcategory:
                                try {
                                    appActivityName = "ProductMainActivity";
                                    BootHelper.openProductMain(context, pageTypeModel2, 1505, catId, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case combopacklist:
                                try {
                                    appActivityName = "ProductMainActivity";
                                    BootHelper.openProductMain(context, pageTypeModel2, 1501, catId, true);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                break;

                            // The search string from the model goes to the search listing as its
                            // own argument, together with the normalized catId.
                            case search:
                                try {
                                    appActivityName = "SearchListingActivity";
                                    BootHelper.openSearchListing(context, pageTypeModel2, 1506, catId,
                                            pageTypeModel2.getSearchstring());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Requires a non-blank product id, which is passed twice to the intent
                            // model; combodetail passes true as the second constructor argument
                            // where productdetail passes false.
                            case combodetail:
                                try {

                                    if (pageTypeModel2.getProdId() != null && pageTypeModel2.getProdId().trim().length() > 0) {
                                        appActivityName = "ProductDetailsActivity";
                                        ProductDetailIntentModel productDetailIntentModel = new ProductDetailIntentModel(context, true, pageTypeModel2.getProdId(), pageTypeModel2.getProdId(), pageTypeModel2, "ActLauncherUtilsCommon");
                                        productDetailIntentModel.setCatId(catId);
                                        productDetailIntentModel.setKeyRefTag(pageTypeModel2.getRef2Param());
                                        productDetailIntentModel.setPageNo(pageTypeModel2.getPageNo());
                                        productDetailIntentModel.setPageSource(pageTypeModel2.getNavigationSource());
                                        productDetailIntentModel.setFromNotification(pageTypeModel2.isFromNotification());
                                        BootHelper.openProductDetails(productDetailIntentModel);
                                    }else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case searchresult:
                                try {
                                    appActivityName = "ProductMainActivity";
                                    BootHelper.openProductMain(context, pageTypeModel2, 1502, catId, true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Opens the listing only when moid is non-empty; a missing moid clears
                            // the coupon values instead.
                            case topoffers:
                                try {
                                    if (pageTypeModel2.getMoid() != null && pageTypeModel2.getMoid().length() > 0) {
                                        appActivityName = "ProductMainActivity";
                                        BootHelper.openProductMain(context, pageTypeModel2, 1503, catId, true);
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Opens the carnival web view when its URL is non-blank, optionally
                            // replacing the search placeholder with a pending search text; a blank
                            // URL clears the coupon values and opens nothing.
                            case carnival:
                                try {
                                    if (pageTypeModel2.getWebViewUrl() != null && pageTypeModel2.getWebViewUrl().trim().length() > 0) {
                                        appActivityName = "CarnivalPageActivity";

                                        // Only one pending text is used per redirect: A when
                                        // non-blank, otherwise B. The one used is cleared at once,
                                        // even if the URL below has no placeholder, while the
                                        // other stays pending for a later redirect.
                                        String pendingSearch = "";
                                        if (pendingSearchTextA.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextA.trim();
                                            pendingSearchTextA = "";
                                        } else if (pendingSearchTextB.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextB.trim();
                                            pendingSearchTextB = "";
                                        }

                                        String modifiedUrl = pageTypeModel2.getWebViewUrl().trim();
                                        if (pendingSearch.trim().length() > 0 && modifiedUrl.contains("q=autosuggest")) {
                                            modifiedUrl = modifiedUrl.replace("q=autosuggest", "q=" + pendingSearch);
                                        }

                                        // The original, untrimmed value is passed only when its
                                        // trimmed form is "1"; anything else, including null,
                                        // sends "". Example: " 1" sends " 1", "0" sends "".
                                        String isAccScreen = (pageTypeModel2.getIsFromAccount() != null && pageTypeModel2.getIsFromAccount().trim().length() > 0 && pageTypeModel2.getIsFromAccount().trim().equalsIgnoreCase("1")) ? pageTypeModel2.getIsFromAccount() : "";
                                        BootHelper.openCarnivalPage(context, modifiedUrl, pageTypeModel2.getWebViewTitle(), pageTypeModel2.getRef2Param(), isAccScreen);
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Same pending-search handling as carnival, but a blank URL still
                            // opens the quick reorder screen with an empty URL and clears only the
                            // first coupon value.
                            case quickreorderweb:
                                try {
                                    if (pageTypeModel2.getWebViewUrl() != null && pageTypeModel2.getWebViewUrl().trim().length() > 0) {
                                        appActivityName = "NewQuickReorderActivity";

                                        String pendingSearch = "";
                                        if (pendingSearchTextA.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextA.trim();
                                            pendingSearchTextA = "";
                                        } else if (pendingSearchTextB.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextB.trim();
                                            pendingSearchTextB = "";
                                        }

                                        String modifiedUrl = pageTypeModel2.getWebViewUrl().trim();
                                        if (pendingSearch.trim().length() > 0 && modifiedUrl.contains("q=autosuggest")) {
                                            modifiedUrl = modifiedUrl.replace("q=autosuggest", "q=" + pendingSearch);
                                        }

                                        BootHelper.openQuickReorderCarnival(context, modifiedUrl, pageTypeModel2.getWebViewTitle(), pageTypeModel2.getRef2Param());
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        BootHelper.openQuickReorderCarnival(context, "", pageTypeModel2.getWebViewTitle(), pageTypeModel2.getRef2Param());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Same URL and pending-search handling as carnival, opening the
                            // subscriptions screen; a blank URL clears both coupon values and
                            // opens nothing.
                            case intellbabysubscriptions:
                                try {
                                    if (pageTypeModel2.getWebViewUrl() != null && pageTypeModel2.getWebViewUrl().trim().length() > 0) {
                                        appActivityName = "AccIntellibabySubscriptionsActivity";

                                        String pendingSearch = "";
                                        if (pendingSearchTextA.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextA.trim();
                                            pendingSearchTextA = "";
                                        } else if (pendingSearchTextB.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextB.trim();
                                            pendingSearchTextB = "";
                                        }

                                        String modifiedUrl = pageTypeModel2.getWebViewUrl().trim();
                                        if (pendingSearch.trim().length() > 0 && modifiedUrl.contains("q=autosuggest")) {
                                            modifiedUrl = modifiedUrl.replace("q=autosuggest", "q=" + pendingSearch);
                                        }

                                        BootHelper.openIntellibabySubscriptions(context, modifiedUrl, pageTypeModel2.getWebViewTitle(), pageTypeModel2.getRef2Param());
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Sends the trimmed URL without any pending-search substitution, so
                            // pending texts stay untouched; a blank URL clears only the first
                            // coupon value.
                            case myreviewweb:
                                try {
                                    if (pageTypeModel2.getWebViewUrl() != null && pageTypeModel2.getWebViewUrl().trim().length() > 0) {
                                        appActivityName = "AccMyReviewWebActivity";
                                        BootHelper.openMyReviewWeb(context, pageTypeModel2.getWebViewUrl().trim(), pageTypeModel2.getWebViewTitle(), pageTypeModel2.getRef2Param());
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Same pending-search handling as carnival for the club web view, so a
                            // search text left pending is used up here if this branch runs first.
                            case fcclubcarnival:
                                try {
                                    if (pageTypeModel2.getWebViewUrl() != null && pageTypeModel2.getWebViewUrl().trim().length() > 0) {
                                        appActivityName = "FcClubCarnivalActivity";

                                        String pendingSearch = "";
                                        if (pendingSearchTextA.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextA.trim();
                                            pendingSearchTextA = "";
                                        } else if (pendingSearchTextB.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextB.trim();
                                            pendingSearchTextB = "";
                                        }

                                        String modifiedUrl = pageTypeModel2.getWebViewUrl().trim();
                                        if (pendingSearch.trim().length() > 0 && modifiedUrl.contains("q=autosuggest")) {
                                            modifiedUrl = modifiedUrl.replace("q=autosuggest", "q=" + pendingSearch);
                                        }

                                        BootHelper.openFcClubCarnival(context, modifiedUrl, pageTypeModel2.getWebViewTitle(), pageTypeModel2.getRef2Param());
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Same pending-search handling as carnival for the club dashboard web
                            // view; a blank URL clears both coupon values.
                            case fcclubcarnivaldashboard:
                                try {
                                    if (pageTypeModel2.getWebViewUrl() != null && pageTypeModel2.getWebViewUrl().trim().length() > 0) {
                                        appActivityName = "FcClubDashboardCarnivalActivity";

                                        String pendingSearch = "";
                                        if (pendingSearchTextA.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextA.trim();
                                            pendingSearchTextA = "";
                                        } else if (pendingSearchTextB.trim().length() > 0) {
                                            pendingSearch = pendingSearchTextB.trim();
                                            pendingSearchTextB = "";
                                        }

                                        String modifiedUrl = pageTypeModel2.getWebViewUrl().trim();
                                        if (pendingSearch.trim().length() > 0 && modifiedUrl.contains("q=autosuggest")) {
                                            modifiedUrl = modifiedUrl.replace("q=autosuggest", "q=" + pendingSearch);
                                        }

                                        BootHelper.openFcClubDashboardCarnival(context, modifiedUrl, pageTypeModel2.getWebViewTitle(), pageTypeModel2.getRef2Param());
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Passes the URL untrimmed, sets no tracking name and leaves the
                            // coupon values alone when the URL is blank.
                            case fitkidscarnival:
                                try {
                                    if (pageTypeModel2.getWebViewUrl() != null && pageTypeModel2.getWebViewUrl().trim().length() > 0) {
                                        BootHelper.openFitKidCarnival(context, pageTypeModel2.getWebViewUrl());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Needs a non-blank web view URL but passes the whole model, so the
                            // buying guide reads its own fields from it.
                            case buyingguide:
                                try {
                                    if (pageTypeModel2.getWebViewUrl() != null && pageTypeModel2.getWebViewUrl().trim().length() > 0) {
                                        appActivityName = "BuyingGuideActivity";
                                        BootHelper.openBuyingGuide(context, pageTypeModel2);
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case featuredoffernew:
                                try {
                                    if (pageTypeModel2.getCpid() != null && pageTypeModel2.getCpid().trim().length() > 0) {
                                        appActivityName = "OfferZoneActivity";
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Opens the category landing web view with the whole model when cpid
                            // is non-blank; otherwise clears the coupon values.
                            case featuredoffernewreact:
                                try {
                                    if (pageTypeModel2.getCpid() != null && pageTypeModel2.getCpid().trim().length() > 0) {
                                        appActivityName = "ActivityEltaLiaCpid";
                                        BootHelper.openCatLandingWebview(context, pageTypeModel2);
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Always opens the PREMIUM boutique section, with no field required
                            // from the model.
                            case premium:
                                try {
                                    appActivityName = "BoutiqueActivity";
                                    BootHelper.openBoutiqueLanding(context, pageTypeModel2, BoutiqueSection.PREMIUM);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // With a boutique type, the type picks a section ignoring case, for
                            // example "BestSellers" opens BEST_SELLERS and "allbrands" opens
                            // PREMIUM. "allproducts" opens the listing instead, and any other type
                            // clears the coupon values. Without a type, a non-blank moid opens the
                            // listing with true, otherwise with false.
                            case boutique:
                                try {
                                    if (pageTypeModel2.getBoutiquetype() != null && pageTypeModel2.getBoutiquetype().trim().length() > 0) {
                                        String boutiqueType = pageTypeModel2.getBoutiquetype();
                                        BoutiqueSection section = null;

                                        if (boutiqueType.equalsIgnoreCase("newtoday")) {
                                            section = BoutiqueSection.TODAYS_BOUTIQUE;
                                        } else if (boutiqueType.equalsIgnoreCase("bestsellers")) {
                                            section = BoutiqueSection.BEST_SELLERS;
                                        } else if (boutiqueType.equalsIgnoreCase("lastday")) {
                                            section = BoutiqueSection.LAST_DAY;
                                        } else if (boutiqueType.equalsIgnoreCase("allbrands")) {
                                            section = BoutiqueSection.PREMIUM;
                                        } else if (boutiqueType.equalsIgnoreCase("upcoming")) {
                                            section = BoutiqueSection.UPCOMMING;
                                        } else if (boutiqueType.equalsIgnoreCase("shopbycat")) {
                                            section = BoutiqueSection.SHOP_BY_CAT;
                                        } else if (boutiqueType.equalsIgnoreCase("shopbyage")) {
                                            section = BoutiqueSection.SHOP_BY_AGE;
                                        }

                                        if (section != null) {
                                            appActivityName = "BoutiqueActivity";
                                            BootHelper.openBoutiqueLanding(context, pageTypeModel2, section);
                                        } else if (boutiqueType.equalsIgnoreCase("allproducts")) {
                                            appActivityName = "BoutiqueListingActivity";
                                            // The listing reads this marker from the model, which
                                            // is why it is set before the model is passed on.
                                            pageTypeModel2.setPageTypeForPremium("ALL_BRAND_MODEL");
                                            BootHelper.openProductMainWeb(context, pageTypeModel2, false);
                                        } else {
                                            AppConstants.emptyValue3 = "";
                                            AppConstants.emptyValue4 = "";
                                        }
                                    } else if ((pageTypeModel2.getMoid() != null && pageTypeModel2.getMoid().trim().length() > 0)) {
                                        appActivityName = "BoutiqueListingActivity";
                                        BootHelper.openProductMainWeb(context, pageTypeModel2, true);
                                    } else {
                                        // Reached when both boutique type and moid are blank, so
                                        // the listing still opens, just with false instead of
                                        // true.
                                        appActivityName = "BoutiqueListingActivity";
                                        BootHelper.openProductMainWeb(context, pageTypeModel2, false);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case invitesandcreditsweb:
                                try {
                                    appActivityName = "InvitesCreditsActivity";
                                    BootHelper.openInviteFriends(context);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                break;

                            case giftcertificate:
                                try {
                                    appActivityName = "GiftCertificateWebviewActivity";
                                    BootHelper.openGiftCertificateWebview(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Guests get the login screen with the model's web view URL, ref2 and
                            // post-login redirect URL. Signed-in users are sent home instead, and
                            // the tracked name depends only on secure mode while the home call is
                            // identical.
                            case login:
                                try {
                                    if (!UserProfileManager.from(context).isLoggedIn()) {
                                        appActivityName = "AccLoginRegister";
                                        BootHelper.openLoginRegister(context, AuthMode.LOGIN, pageTypeModel2.getWebViewUrl(), pageTypeModel2.getRef2Param(), pageTypeModel2.getRedirectUrlAfterLogin(), 0);
                                    } else {
                                        // The home call is the same either way; secure mode only
                                        // changes which screen name is recorded for tracking.
                                        if (AppManager.getInstance().isSecureMode()) {
                                            appActivityName = "HomeActivity";
                                        } else {
                                            appActivityName = "CommunityLandingActivity";
                                        }
                                        BootHelper.openHome(context, false, "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Mirrors login but opens the register mode; a signed-in user is sent
                            // home the same way.
                            case register:
                                try {
                                    if (!UserProfileManager.from(context).isLoggedIn()) {
                                        appActivityName = "AccLoginRegister";
                                        BootHelper.openLoginRegister(context, AuthMode.REGISTER, pageTypeModel2.getWebViewUrl(), pageTypeModel2.getRef2Param(), pageTypeModel2.getRedirectUrlAfterLogin(), 0);
                                    } else {
                                        if (AppManager.getInstance().isSecureMode()) {
                                            appActivityName = "HomeActivity";
                                        } else {
                                            appActivityName = "CommunityLandingActivity";
                                        }
                                        BootHelper.openHome(context, false, "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case cashcoupon:
                                try {
                                    appActivityName = "ActCashCoupons";
                                    BootHelper.openCashCoupons(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Passes the model's q type to the refund web view; cashcoupon above
                            // needs nothing from the model.
                            case cashrefund:
                                try {
                                    appActivityName = "AccCashNewRefundActivity";
                                    BootHelper.openCashRefundWebView(context, pageTypeModel2.getqType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case myloyalcash:
                                try {
                                    appActivityName = "AccLoyaltyCash";
                                    BootHelper.openLoyaltyCash(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case quickreorder:
                                try {
                                    appActivityName = "ActQuickReorder";
                                    BootHelper.openQuickReorderNotify(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // trackorder and tracknonloggedinorder make the same call with the
                            // whole model and record the same screen name.
                            case trackorder:
                                try {
                                    appActivityName = "AccTrackOrder";
                                    BootHelper.openTrackOrder(context, pageTypeModel2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case tracknonloggedinorder:
                                try {
                                    appActivityName = "AccTrackOrder";
                                    BootHelper.openTrackOrder(context, pageTypeModel2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case accountdetails:
                                try {
                                    appActivityName = "AccListingActivity";
                                    BootHelper.openAccountListing(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case profile:
                                try {
                                    appActivityName = "AccPersonalDetails";
                                    BootHelper.openPersonalDetails(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case child:
                                try {
                                    appActivityName = "AddChildDetailsActivityNew";
                                    BootHelper.openAddChildDetails(context);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                                break;

                            // Opens contact details with the model's web view URL, which may be
                            // null or blank; nothing is checked here.
                            case profile1:
                                try {
                                    appActivityName = "AccContactDetails";
                                    BootHelper.openContactDetails(context, pageTypeModel2.getWebViewUrl());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case carnivalwithheader:
                                try {
                                    appActivityName = "AccCarnivalWithHeader";
                                    BootHelper.openCarnivalWithHeader(context, pageTypeModel2.getWebViewUrl());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case mynotifyme:
                                try {
                                    appActivityName = "AccNotifyMeActivity";
                                    BootHelper.openNotifyMeReact(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // The shortlist opens with its first flag set to true, the request URL
                            // and an empty last argument.
                            case myshortlist:
                                try {
                                    appActivityName = "AccMyShortListActivity";
                                    BootHelper.openShortlistWeb(context, true, pageTypeModel2.getRequestURL(), "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // The three affiliate cases each pass only the request URL; the two
                            // collection cases record the same screen name.
                            case allaffiliatecollection:
                                try {
                                    appActivityName = "AffiliateCollectionWebActivity";
                                    BootHelper.openAffiliateCollectionWeb(context, pageTypeModel2.getRequestURL());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case singleaffiliatecollection:
                                try {
                                    appActivityName = "AffiliateCollectionWebActivity";
                                    BootHelper.openAffiliateCollectionDetail(context, pageTypeModel2.getRequestURL());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case affiliateregistrationform:
                                try {
                                    appActivityName = "AffiliateProgramWebActivity";
                                    BootHelper.openAffiliateProgramWeb(context, pageTypeModel2.getRequestURL());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case myrecentlyviewed:
                                try {
                                    appActivityName = "AccMyRecentlyViewedActivity";
                                    BootHelper.openMyRecentlyViewed(context, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Needs a non-blank poid; otherwise the coupon values are cleared and
                            // nothing opens.
                            case orderdetails:
                                try {
                                    if (pageTypeModel2.getPoid() != null && pageTypeModel2.getPoid().trim().length() > 0) {
                                        appActivityName = "AccOrderDetailsActivity";
                                        BootHelper.openOrderDetails(context, pageTypeModel2);
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Needs a non-blank order id, unlike orderdetails which needs a poid;
                            // both record their own screen names.
                            case trackdetails:
                                try {
                                    if (pageTypeModel2.getOrderId() != null && pageTypeModel2.getOrderId().trim().length() > 0) {
                                        appActivityName = "AccTrackOrder";
                                        BootHelper.openTrackOrderByOrderId(context, pageTypeModel2);
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case shippingid:
                                try {
                                    appActivityName = "OrderDetailWebViewActivity";
                                    BootHelper.openOrderDetailWebView(context, pageTypeModel2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Uses the model's q type rather than the poid, so a poid set by
                            // startActivityFromOrderHistory is not read here.
                            case managereturn:
                                try {
                                    appActivityName = "AccManageReturnWebViewActivity";
                                    BootHelper.openManageReturnWebView(context, pageTypeModel2.getqType());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // All checkout values come straight from the model, including the cart
                            // URL; none are checked here.
                            case cart:
                                try {
                                    appActivityName = "CartActivity";
                                    BootHelper.openCartActivity(context, pageTypeModel2.getIsExpressCheckout(),
                                            pageTypeModel2.getExCheckProductCookie(), pageTypeModel2.getRandomProductCookie(), pageTypeModel2.getIsFromFcClub(), pageTypeModel2.getCartUrl());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case mhbc:
                                try {
                                    appActivityName = "HospitalBagsChecklist";
                                    BootHelper.openHospitalBagsChecklist(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case nbsc:
                                try {
                                    appActivityName = "NewBornChecklist";
                                    BootHelper.openNewBornChecklist(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            case resetpassword:
                                try {
                                    appActivityName = "AccUpdateNewPassword";
                                    BootHelper.openUpdateNewPassword(context, pageTypeModel2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case password:
                                try {
                                    appActivityName = "ChangePasswordActivity";
                                    BootHelper.openChangePassword(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case storelocator:
                                try {
                                    appActivityName = "EltaLiaStoreLocatorActivity";
                                    BootHelper.openStoreLocator(context, false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Builds the review intent with BootHelper and starts it directly on
                            // this context; reviewpending below differs only in asking for PENDING
                            // instead of POSTED.
                            case reviewnotification:
                                try {
                                    appActivityName = "AccMyReviewAccount";

                                    context.startActivity(BootHelper.buildMyReviewIntent(context, ReviewStatus.POSTED));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case reviewpending:
                                try {
                                    appActivityName = "AccMyReviewAccount";

                                    context.startActivity(BootHelper.buildMyReviewIntent(context, ReviewStatus.PENDING));

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // The ref2 parameter is forwarded so the chatbot splash knows where it
                            // was opened from.
                            case chatbot:
                                try {
                                    appActivityName = "ChatbotActivity";
                                    BootHelper.openChatbotSplash(context, pageTypeModel2.getRef2Param());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            case intellkitsubscriptions:
                                try {
                                    appActivityName = "AccIntellikitSubscriptionsActivity";
                                    BootHelper.openIntellikitSubscriptions(context);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case cashbackcoupons:
                                try {
                                    appActivityName = "ActCashCouponsWebView";
                                    BootHelper.openCashCouponsWebView(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case menuprofile:
                                try {
                                    appActivityName = "BottomProfileActivity";
                                    BootHelper.openBottomProfile(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case menu:
                                try {
                                    appActivityName = "BottomMenuActivity";
                                    BootHelper.openBottomMenu(context, "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // profilemenu and menuprofile make the same call and record the same
                            // screen name.
                            case profilemenu:
                                try {
                                    appActivityName = "BottomProfileActivity";
                                    BootHelper.openBottomProfile(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Resolves fallbacks before opening. Example: scid "", subCatId "12",
                            // poitemId "", prodId "99", productId "" and productreviewid "" give
                            // sub-category "12" and review product "99". A non-empty productId
                            // overrides both earlier choices, and a non-empty productreviewid
                            // overrides the review product id.
                            case writeareview:
                                try {
                                    String sCId = pageTypeModel2.getScid();
                                    if (sCId == null || sCId.trim().length() == 0)
                                        sCId = pageTypeModel2.getSubCatId();

                                    String productId = pageTypeModel2.getPoitemId();
                                    if (productId == null || productId.trim().length() == 0)
                                        productId = pageTypeModel2.getProdId();

                                    // Only the length is checked here, not the trimmed length, so
                                    // a productId of spaces still overrides the earlier choice.
                                    if (pageTypeModel2.getProductId() != null && pageTypeModel2.getProductId().length() > 0) {
                                        productId = pageTypeModel2.getProductId();
                                    }

                                    String productreviewid = productId;

                                    if (pageTypeModel2.getProductreviewid() != null && pageTypeModel2.getProductreviewid().length() > 0) {
                                        productreviewid = pageTypeModel2.getProductreviewid();
                                    }

                                    // Prefers the rating field and falls back to ratings stars
                                    // when it is null or blank.
                                    String ratingStr = "";
                                    ratingStr = pageTypeModel2.getRating();
                                    if (ratingStr == null || ratingStr.trim().length() == 0)
                                        ratingStr = pageTypeModel2.getRatingsstar();
                                    // The analytics event is sent before the screen opens and
                                    // carries the resolved review product id, not necessarily the
                                    // raw product id.
                                    AnalyticsEvents2.sendWriteReviewEvent(context, productreviewid, pageTypeModel2.getPageTypeValue());
                                    BootHelper.openProductWriteReview(context, sCId, ratingStr, pageTypeModel2.getReviewid(), productreviewid, pageTypeModel2.getPoitemId(), pageTypeModel2.getPageTypeValue());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // The email and dialer cases both build a helper from this context and
                            // the whole model, then run it right away.
                            case actionemail:
                                try {
                                    new EmailLauncher(context, pageTypeModel2).launch();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case actiondialer:
                                try {
                                    new PhoneDialer(context, pageTypeModel2).dial();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case downloadfile:

                                try {
                                    // Only the constructor is called, with the file name and web
                                    // view URL; the instance is not used afterwards.
                                    FileDownloader fdob = new FileDownloader(context, pageTypeModel2.getFileName(), pageTypeModel2.getWebViewUrl());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            // Stores the club-user value only when it is non-blank; nothing is
                            // opened and no screen name is recorded.
                            case appIconChange:

                                try {

                                    if (pageTypeModel2.getIsClubUser() != null && !pageTypeModel2.getIsClubUser().trim().isEmpty()) {
                                        ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "isClubUser", pageTypeModel2.getIsClubUser());
                                        AppLogger.getInstance().logTrace("ActLauncherUtilsCommon", "AppIconChange>>>>>");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            case accountlanding:
                                try {
                                    appActivityName = "AccDetailMenuActivity";
                                    BootHelper.openLandingMenu(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // When the package is installed, a non-blank deep link is opened with
                            // a view intent, falling back to launching the package if no activity
                            // handles the link. An installed package without a deep link is
                            // launched directly. A missing package opens the store listing. A
                            // blank package name does nothing.
                            case deeplinktootherapp:
                                try {
                                    if (pageTypeModel2.getAndroidAppPackageName() != null && pageTypeModel2.getAndroidAppPackageName().trim().length() > 0) {

                                        boolean isPackageInstalled = PackageUtils.isPackageInstalled(context, pageTypeModel2.getAndroidAppPackageName().trim());
                                        if (isPackageInstalled) {

                                            if (pageTypeModel2.getDeepLinkUrl() != null && pageTypeModel2.getDeepLinkUrl().trim().length() > 0) {

                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setData(Uri.parse(pageTypeModel2.getDeepLinkUrl().trim()));
                                                // startActivitySafely returning false means no
                                                // activity matched, and only then is the package
                                                // launched as a fallback.
                                                if (!ActivityRedirectionUtils.startActivitySafely(context, intent)) {
                                                    PackageUtils.launchPackage(context, pageTypeModel2.getAndroidAppPackageName().trim());
                                                }
                                            } else {
                                                PackageUtils.launchPackage(context, pageTypeModel2.getAndroidAppPackageName().trim());
                                            }

                                        } else {
                                            openMarketApp(context, pageTypeModel2.getAndroidAppPackageName().trim());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Goes straight to the store listing for a non-blank package name,
                            // without checking whether the app is installed.
                            case gotoplaystore:
                                try {
                                    if (pageTypeModel2.getAndroidAppPackageName() != null && pageTypeModel2.getAndroidAppPackageName().trim().length() > 0) {
                                        openMarketApp(context, pageTypeModel2.getAndroidAppPackageName().trim());
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case notifications:
                                try {
                                    appActivityName = "NotificationInboxActivity";

                                    BootHelper.openNotificationCenter(context, "notifications");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // The order history screen is opened with the model's q type.
                            case orderhistory:
                                try {
                                    appActivityName = "AccOrderHistory";
                                    BootHelper.openOrderHistory(context, pageTypeModel2.getqType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case mygiftcertificate:
                                try {
                                    appActivityName = "AccMyGiftCertificate";
                                    BootHelper.openMyGiftCertificate(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // A non-empty share package sends the text to that package directly.
                            // Otherwise it picks a color value, may send a babynames analytics
                            // event, then either shares through the model when an event payload is
                            // present or shares the content with the notification title.
                            case share:
                                try {
                                    if (pageTypeModel2.getSharePkg() != null && pageTypeModel2.getSharePkg().length() > 0) {
                                        BootHelper.shareText(context, pageTypeModel2.getShareText(), pageTypeModel2.getShareUrl(), pageTypeModel2.getShareThumbnailUrl(), pageTypeModel2.getSharePkg());
                                    } else {

                                        // The color starts at 12 and becomes 52 when fromMethod
                                        // equals "Meal Planner" ignoring case; the same check
                                        // repeats below with the same result.
                                        int color = 12;

                                        if(pageTypeModel2.getFromMethod().equalsIgnoreCase("Meal Planner")) {
                                            color = 52;
                                        }
                                        // For the babynames module every name field goes into a
                                        // Bundle for the detail-page actions event; numerology is
                                        // turned into text with String.valueOf before it is added.
                                        if (pageTypeModel2.getModuleType() != null && pageTypeModel2.getModuleType().equalsIgnoreCase("babynames")) {
                                            Bundle args = new Bundle();

                                            args.putString("page_url",pageTypeModel2.getPage_url());
                                            args.putString("ref2",pageTypeModel2.getRef2());
                                            args.putString("names",pageTypeModel2.getNames());
                                            args.putString("meaning",pageTypeModel2.getMeaning());
                                            args.putString("gender",pageTypeModel2.getGender());
                                            args.putString("numerology",String.valueOf(pageTypeModel2.getNumerology()));
                                            args.putString("syllables",pageTypeModel2.getSyllables());
                                            args.putString("religion",pageTypeModel2.getReligion());
                                            args.putString("rashi",pageTypeModel2.getRashi());
                                            args.putString("nakshatra",pageTypeModel2.getNakshatra());
                                            args.putString("action_type",pageTypeModel2.getAction_type());

                                            AnalyticsEvents2.sendEventToTrackers(context,"bn_detail_page_actions",args,"",true,false);
                                        }

                                        if(pageTypeModel2.getFromMethod().equalsIgnoreCase("Meal Planner")) {
                                            color = 52;
                                        }

                                        // Any one of the three event payloads being non-null is
                                        // enough to hand the whole model to the share screen, so
                                        // those payloads travel with it.
                                        if (pageTypeModel2.getjObjWebEngageEvent() != null ||pageTypeModel2.getjObjJarvisEvent() != null|| pageTypeModel2.getjObjMoEngageEventStr() != null) {

                                            BootHelper.openShareWithModel(context, color, pageTypeModel2);

                                        } else {
                                            BootHelper.shareContent(context, pageTypeModel2.getShareText(), pageTypeModel2.getShareUrl(), pageTypeModel2.getShareThumbnailUrl(), color, pageTypeModel2.getNotificationTitle());
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case sharetoparticularapp:

                                try {
                                    BootHelper.shareText(context, pageTypeModel2.getShareText(), pageTypeModel2.getShareUrl(), pageTypeModel2.getShareThumbnailUrl(), pageTypeModel2.getSharePkg());

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            case sharethisapp:
                                try {
                                    BootHelper.shareApp(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            // myorders opens the same account listing as accountdetails and
                            // records the same screen name; policies below also records that name
                            // but opens a different screen.
                            case myorders:
                                try {
                                    appActivityName = "AccListingActivity";
                                    BootHelper.openAccountListing(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            case policies:

                                try {
                                    appActivityName = "AccListingActivity";
                                    BootHelper.openPolicies(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                break;

                            case yourquery:
                                try {
                                    appActivityName = "ActivityYourQuery";
                                    BootHelper.openYourQuery(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // The search icon click is tracked under "shopping" before the popup
                            // opens with the model's navigation source and Qwik flag.
                            case shortcutsearch:
                                try {
                                    appActivityName = "SearchPopUpActivity";
                                    AnalyticsEvents2.trackSearchIconClick(context, "shopping");
                                    BootHelper.openSearchPopup(context, pageTypeModel2.getNavigationSource(),pageTypeModel2.getIsopenfromqwik());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case fccorner:
                                try {
                                    appActivityName = "FCCornerActivity";
                                    BootHelper.openFcCorner(context);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Intentionally does nothing: no screen, no name, so no referrer
                            // tracking happens for this value.
                            case loginsucess:
                                break;

                            case reactgenericshopping:
                                try {
                                    appActivityName = "ReactGenericShopping";
                                    BootHelper.openReactGenericShopping(context, pageTypeModel2.getSubPageTypeJson());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Passes the model's contact number and message text unchecked to the
                            // share helper for the chatonwhatsapp value.
                            case chatonwhatsapp:
                                try {
                                    BootHelper.openWhatsAppShare(context, pageTypeModel2.getContactNo(), pageTypeModel2.getMessageText());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case viewpdf:
                                try {
                                    BootHelper.openPdfViewer(context,
                                            pageTypeModel2.getHtmlText(),
                                            pageTypeModel2.getWebViewUrl(),
                                            pageTypeModel2.getFileName(),
                                            pageTypeModel2.getHideDownload(),
                                            pageTypeModel2.getIsFromShopping(),
                                            pageTypeModel2.getIsLoginRequirdForViewPdf());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Queues a PDF download through the system DownloadManager, saved
                            // under the public Downloads folder with the last path part of the
                            // file name.
                            case downloadpdf:
                                try {
                                    String fileName = pageTypeModel2.getFileName();
                                    // Example: "docs/report.pdf" keeps "report.pdf"; with no slash
                                    // lastIndexOf gives -1 and substring(0) keeps the whole name.
                                    int idx = fileName.lastIndexOf('/');
                                    fileName = fileName.substring(idx + 1);
                                    Uri dlUrl = Uri.parse(pageTypeModel2.getWebViewUrl());
                                    DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                                    Uri destinationUri = Uri.parse("" + dlUrl);
                                    DownloadManager.Request request = new DownloadManager.Request(destinationUri);
                                    // Both Wi-Fi and mobile networks are allowed, roaming is not,
                                    // and a notification stays visible after completion.
                                    request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                                    request.setAllowedOverRoaming(false);
                                    request.setTitle(fileName);
                                    request.setMimeType("application/pdf");
                                    request.setVisibleInDownloadsUi(true);
                                    request.allowScanningByMediaScanner();
                                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

                                    // The trimmed file name becomes the file name inside the
                                    // public Downloads directory, so the title and the saved file
                                    // share the same name.
                                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                                    downloadManager.enqueue(request);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case explorenowlanding:
                                try {
                                    BootHelper.openExploreNow(context, pageTypeModel2.getPageTypeValue(), pageTypeModel2.getExploreNowSubPageType());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // explorenowhashtag and explorenowprofile make the same call; the
                            // helper tells them apart by the page type value passed in.
                            case explorenowhashtag:
                                try {
                                    BootHelper.openExploreNowHashtagOrInfluencer(context, pageTypeModel2.getPageTypeValue(), pageTypeModel2.getExploreNowSubPageType(), pageTypeModel2.getHashtagText(), pageTypeModel2.getInfluencerId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case explorenowprofile:
                                try {
                                    BootHelper.openExploreNowHashtagOrInfluencer(context, pageTypeModel2.getPageTypeValue(), pageTypeModel2.getExploreNowSubPageType(), pageTypeModel2.getHashtagText(), pageTypeModel2.getInfluencerId());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Adds the post id, playlist id and the new-activity flag to the
                            // hashtag and influencer arguments.
                            case exploernowpostdetail:
                                try {
                                    BootHelper.openExploreNowPost(context, pageTypeModel2.getPageTypeValue(), pageTypeModel2.getExploreNowSubPageType(), pageTypeModel2.getHashtagText(), pageTypeModel2.getInfluencerId(), pageTypeModel2.getPostId(), pageTypeModel2.getPlayListId(), pageTypeModel2.isNewExploreNowActivity());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case communitylandingdocconnect:
                                try {
                                    BootHelper.openCommunityLanding(context, false, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case webworksheet:
                                try {
                                    appActivityName = "WebWorkSheetActivity";
                                    BootHelper.openWorkSheet(context, pageTypeModel2.getWebViewUrl());
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                break;

                            case carnivalgpt:
                                try {
                                    BootHelper.openGpt(context, pageTypeModel2.getQuestionTxt(), pageTypeModel2.getWebViewUrl());
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                break;

                            // Acts only in secure mode: it broadcasts the pincode dialog action
                            // first, then opens home. Outside secure mode nothing happens and
                            // nothing is tracked.
                            case homepage:
                                try {
                                    if (AppManager.getInstance().isSecureMode()) {
                                        Intent intentBroadcastT = new Intent(AppConstants.pincodeDialogKey);
                                        context.sendBroadcast(intentBroadcastT);
                                        appActivityName = "HomeActivity";
                                        BootHelper.openHome(context, false, "");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case addressbook:
                                try {
                                    BootHelper.openAddressBook(context);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                break;

                            case myprofilereact:
                                try {
                                    appActivityName = "MyProfileReactActivity";
                                    BootHelper.openMyProfile(context);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                break;

                            case chatboatwebview:
                                try {
                                    appActivityName = "ActivityChatboatWebview";
                                    BootHelper.openChatbotWebview(context, pageTypeModel2.getWebViewUrl());
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                                break;

                            // Shows a confirm dialog with the model's title and message; the
                            // positive button opens the store listing for a fixed package name and
                            // the negative button does nothing.
                            case showappupgradedailog:
                                try {

                                    String titleDialog = pageTypeModel2.getUpgradePopupTitle();
                                    String updateMain = pageTypeModel2.getUpgradePopupMessage();
                                    DialogUtils.showConfirmDialog(context,
                                            titleDialog,
                                            updateMain,
                                            context.getString(StringIds.upgrade),
                                            context.getString(StringIds.comm_vaccination_add_reminder_cancel),
                                            new DialogUtils.ConfirmListener() {

                                                @Override
                                                public void onPositive() {

                                                    openMarketApp(context, "fc.admin.fcexpressadmin");

                                                }

                                                @Override
                                                public void onNegative() {

                                                }
                                            });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Needs a non-blank product id. It copies the product name, paging,
                            // source and referral fields, campaign fields and several extra fields
                            // from the model into the intent model before opening details. A blank
                            // id clears the coupon values instead.
                            case productdetail:
                                try {

                                    if (pageTypeModel2.getProdId() != null && pageTypeModel2.getProdId().trim().length() > 0) {
                                        appActivityName = "ProductDetailsActivity";
                                        ProductDetailIntentModel productDetailIntentModel = new ProductDetailIntentModel(context, false, pageTypeModel2.getProdId(), pageTypeModel2.getProdId(), pageTypeModel2, "ActLauncherUtilsCommon");
                                        // Only the product name is supplied; the remaining product
                                        // info fields are sent as empty strings and a null.
                                        productDetailIntentModel.setProductInfo(pageTypeModel2.getProdName(), "", "", "", "", "", null);
                                        productDetailIntentModel.setCatId(catId);
                                        productDetailIntentModel.setKeyRefTag(pageTypeModel2.getRef2Param());
                                        productDetailIntentModel.setPageNo(pageTypeModel2.getPageNo());
                                        productDetailIntentModel.setCpcRef(pageTypeModel2.getCpcRef());
                                        productDetailIntentModel.setPageSource(pageTypeModel2.getNavigationSource());
                                        productDetailIntentModel.setFromNotification(pageTypeModel2.isFromNotification());

                                        productDetailIntentModel.setRequestUrl(pageTypeModel2.getRequestURL());
                                        productDetailIntentModel.setFbclid(pageTypeModel2.getFbclid());
                                        productDetailIntentModel.setGclid(pageTypeModel2.getGclid());
                                        productDetailIntentModel.setRefForPdp(pageTypeModel2.getRefForPdp());

                                        productDetailIntentModel.setFbclid(pageTypeModel2.getFbclid());
                                        productDetailIntentModel.setGclid(pageTypeModel2.getGclid());

                                        productDetailIntentModel.setUtmCampaign(pageTypeModel2.getUtm_campaign());
                                        productDetailIntentModel.setUtmContent(pageTypeModel2.getUtm_content());
                                        productDetailIntentModel.setUtmId(pageTypeModel2.getUtm_id());
                                        productDetailIntentModel.setUtmMedium(pageTypeModel2.getUtm_medium());
                                        productDetailIntentModel.setUtmSource(pageTypeModel2.getUtm_source());
                                        productDetailIntentModel.setProdBrand(pageTypeModel2.getClientId());
                                        productDetailIntentModel.setProdGender(pageTypeModel2.getCliUbid());
                                        productDetailIntentModel.setProdSize(pageTypeModel2.getEventTime());
                                        productDetailIntentModel.setFeatured(pageTypeModel2.getIsOsai());

                                        BootHelper.openProductDetails(productDetailIntentModel);
                                    } else {
                                        AppConstants.emptyValue3 = "";
                                        AppConstants.emptyValue4 = "";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Sets the order tracking unit status to 0; nothing is opened and
                            // nothing is tracked.
                            case closeordertrackingunit:
                                try {
                                    UserProfileManager.getInstance().setOrderTrackingUnitStatus(0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Both spellings reach this branch; the cart cookie is saved only when
                            // it is non-null, so an empty string still overwrites the stored
                            // value.
                            case updateCookiee:
                            case updatecookiee:
                                try {
                                    if (pageTypeModel2.getCmcartcookie() != null) {
                                        AppUtils.saveStringPref(context, "cartcookie", pageTypeModel2.getCmcartcookie());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            case videopopup:
                                try {
                                    BootHelper.openVideoOverlay(context, pageTypeModel2.getVideopopupurl());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // The request URL is trimmed before it is passed on, so it must be
                            // non-null for the call to happen.
                            case shareproductlist:
                                try {
                                    BootHelper.openCartShareProductList(context, pageTypeModel2.getRequestURL().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Opens the Qwik landing only when the stored active marker equals
                            // "1"; an unset marker reads as "0" and nothing opens.
                            case qwikhomepage:
                                try {
                                    if (ServiceFactory.getLocalPreferences().getString("ActLauncherUtilsCommon", "KEY_QWICK_ACTIVE", "0").equals("1")) {
                                        BootHelper.openQwikLandingWeb(context, pageTypeModel2);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Example: showflag "1" gives 1, anything else 0; isshoppingflow "1"
                            // makes fromShoppingExperience false, anything else true. A non-empty
                            // selected address is passed as JSON text, otherwise "".
                            case locationsearchpage:
                                try {
                                    int shouldShowAddresses = pageTypeModel2.getShowflag().equalsIgnoreCase("1") ? 1 : 0;
                                    boolean fromShoppingExperience = !pageTypeModel2.isIsshoppingflow().equalsIgnoreCase("1");

                                    if (pageTypeModel2.getFcselectedAddress() != null &&
                                            pageTypeModel2.getFcselectedAddress().length() > 0) {
                                        BootHelper.openLocationSearch(context, pageTypeModel2.getWebViewUrl(), pageTypeModel2.getFcselectedAddress().toString(), shouldShowAddresses, fromShoppingExperience);
                                    } else {
                                        BootHelper.openLocationSearch(context, pageTypeModel2.getWebViewUrl(), "", shouldShowAddresses, fromShoppingExperience);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // A non-blank selected address id fetches the address from the server
                            // and finishes the Activity in the callback. Otherwise the address
                            // fields carried in the model are saved, the current address text is
                            // cleared, the flow is activated, the Activity is finished and the
                            // update flag is set.
                            case qwiklocationupdate:
                                try {
                                    if (pageTypeModel2.getFcseladdid() != null && !pageTypeModel2.getFcseladdid().trim().isEmpty()) {
                                        updateQwikLocationFromAddress(context, pageTypeModel2);
                                    } else {
                                        AppDataStore.getInstance().saveQwikAddress(
                                                pageTypeModel2.getQaddresstitle(),
                                                pageTypeModel2.getQaddress(),
                                                pageTypeModel2.getQpincode(),
                                                pageTypeModel2.getQlat(),
                                                pageTypeModel2.getQlong()
                                        );
                                        AppDataStore.getInstance().setCurrentAddressObject("");
                                        AppDataStore.getInstance().setQskFlowActivated(1);
                                        if (context != null && context instanceof Activity) {
                                            BootHelper.finishWithResult(context);
                                        }

                                        try {
                                            AppDataStore.getInstance().setQwikLocationUpdate("1");
                                            AppLogger.getInstance().logTrace("ActLauncherUtilsCommon","LOCUPFLOW Qwik Location Updated Successfully.");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Applies the address carried in the model right away, without a
                            // server request and without finishing the Activity.
                            case qwiklocationupdatefromaddpopup:
                                try {
                                    updateQwikLocation(pageTypeModel2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;

                            // Reached for the constants that have no case of their own:
                            // invitesandcredits, consultationvideocall and technicianvideocall. In
                            // secure mode it shows the upgrade dialog naming the value; outside
                            // secure mode nothing happens.
                            default:
                                try {
                                    String pageTypeValue;
                                    if (pageTypeModel2.getPageTypeValue() != null && pageTypeModel2.getPageTypeValue().trim().length() > 0) {
                                        pageTypeValue = pageTypeModel2.getPageTypeValue();
                                    } else {
                                        pageTypeValue = "";
                                    }
                                    if (AppManager.getInstance().isSecureMode()) {
                                        if (pageTypeValue != null && pageTypeValue.trim().length() > 0) {
                                            DialogUtils.showUpgradeDialog(context, pageTypeValue, pageTypeModel2.getUpgradePopupMessage(), "RedirectionUtils");
                                        } else {
                                            context.sendBroadcast(new Intent(AppConstants.pincodeDialogKey));
                                            appActivityName = "HomeActivity";
                                            BootHelper.openHome(context, false, pageTypeValue);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                } catch (Exception e) {
                    // Catches a failed findPageType lookup and anything thrown outside the
                    // per-branch tries, so execution always continues to the tracking block.
                    e.printStackTrace();
                }
            }
        }else {
            // With no model nothing opens, but the home screen name for the current mode is still
            // recorded, so a pending referrer marker is reported against home.
            if (AppManager.getInstance().isSecureMode()) {
                appActivityName = "HomeActivity";
            }else{
                appActivityName = "CommunityLandingActivity";
            }
        }

        // Landing screen tracking for notification, deep link and installation referrers
        if (appActivityName != null && appActivityName.trim().length() > 0) {

            // Example: "ProductDetailsActivity" with page type "productDetail" becomes
            // "ProductDetailsActivity_productDetail"; the value keeps its original case.
            if(pageTypeModel2!=null) {
                if (pageTypeModel2.getPageTypeValue() != null && pageTypeModel2.getPageTypeValue().trim().length() > 0) {
                    appActivityName = appActivityName + "_" + pageTypeModel2.getPageTypeValue();
                }

            }

            // The referrer marker is read and cleared before reporting, so only the first named
            // redirect after it is set gets attributed.
            String keyreferrerredirectionfrom = ServiceFactory.getLocalPreferences().getString("ActLauncherUtilsCommon", "REFERRER_REDIRECTION_FROM", "");
            if (keyreferrerredirectionfrom != null && keyreferrerredirectionfrom.trim().length() > 0) {

                ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "REFERRER_REDIRECTION_FROM", "");

                // Deep link and notification markers go to engagement reporting, installation goes
                // to install reporting, and any other marker value is cleared without a report.
                if (keyreferrerredirectionfrom.equalsIgnoreCase("REDIRECTION_FROM_DEEPLINK") || keyreferrerredirectionfrom.equalsIgnoreCase("REDIRECTION_FROM_NOTIFICATION")) {

                    ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "REFERRER_ENGAGEMENT_LANDING_SCREEN", appActivityName);

                    // All three string arguments are empty and both callbacks are empty, so the
                    // result of the report is not used.
                    EngagementSourceRequestHelper engagementSourceRequestHelper = new EngagementSourceRequestHelper();
                    engagementSourceRequestHelper.reportEngagement("", "", "", new EngagementSourceRequestHelper.EngagementCallback() {
                        @Override
                        public void onEngagementError(int statusCode, String message) {

                        }

                        @Override
                        public void onEngagementComplete(boolean isSuccess) {

                        }
                    },"ActLauncherUtilsCommon");

                } else if (keyreferrerredirectionfrom.equalsIgnoreCase("REDIRECTION_FROM_INSTALLATION")) {

                    // The landing screen is stored under the install key before the install source
                    // request is sent, with the same empty arguments and ignored callbacks.
                    ServiceFactory.getLocalPreferences().putString("ActLauncherUtilsCommon", "REFERRER_INSTALL_LANDING_SCREEN", appActivityName);

                    InstallationSourceRequest installationSourceRequestHelper = new InstallationSourceRequest();

                    installationSourceRequestHelper.requestInstallSource("", "", "", new InstallationSourceRequest.InstallationSourceCallback() {
                        @Override
                        public void onInstallDone(boolean isSuccess) {

                        }

                        @Override
                        public void onInstallError(int statusCode, String message) {

                        }
                    },"ActLauncherUtilsCommon");
                }
            }


        }
        // Cleared after tracking has been written, for every path that reaches the end of the
        // method.
        redirectInProgress = false;
    }

    /**
     * Reads the field once into a local so the null check and the call use the same resolver even
     * if setUrlResolver runs in between; returns "" when no resolver is set.
     */
    public static String resolveRedirectUrl(Context context, CommunityNotificationModel notificationModel,String bannerClickMode) {
        UrlResolver resolver = urlResolver;
        if (resolver != null) {
            return resolver.resolve(context, notificationModel,bannerClickMode);
        }
        return "";
    }

    /**
     * Returns the first constant whose name equals the value ignoring case, in declaration order.
     * Example: "updatecookiee" returns updateCookiee, because that spelling is declared first;
     * "PRODUCTDETAIL" returns productdetail.
     */
    private static PageType findPageType(String value) {
        for (PageType type : PageType.values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        // Reached only when no name matched ignoring case, so valueOf throws
        // IllegalArgumentException here, which redirectToPage's outer catch absorbs.
        return PageType.valueOf(value.toLowerCase());
    }

    /**
     * Applies a Qwik location from data carried in the model, without a server request. A non-null
     * selected address id clears the old address and stores the id. The embedded address is
     * applied when present, otherwise the flow is simply activated, and current coordinates update
     * the address. A null id saves the explicit address fields instead. The update flag is always
     * set at the end.
     */
    private static void updateQwikLocation(PageTypeModel2 pageTypeModel2) {
        AppLogger.getInstance().logTrace("ActLauncherUtilsCommon","pageTypeModel.getFcseladdid()"+pageTypeModel2.getFcseladdid());
        // Only null is checked here, so an empty id takes this branch, unlike qwiklocationupdate
        // which checks for blank.
        if (pageTypeModel2.getFcseladdid() != null){
            AppLogger.getInstance().logTrace("ActLauncherUtilsCommon","Qwik Location getFcseladdid: " + pageTypeModel2.getFcseladdid());
            AppDataStore.getInstance().clearQwikAddress();
            AppDataStore.getInstance().putString("ActLauncherUtilsCommon", "KEY_FCSELADDID", pageTypeModel2.getFcseladdid());
            // An empty JSONObject prints as "{}", which passes this check, so it is stored and
            // parsed with no keys, leaving the pincode empty and the flow inactive.
            if (pageTypeModel2.getFcselectedAddress() != null && !pageTypeModel2.getFcselectedAddress().toString().isEmpty()) {
                AppDataStore.getInstance().setCurrentAddressObject(pageTypeModel2.getFcselectedAddress().toString());
                try {
                    JSONObject selectedAddress = pageTypeModel2.getFcselectedAddress();
                    String deliveryPincode = "";
                    // Same parsing rules as updateQwikLocationFromAddress: a missing Pincode
                    // leaves the stored user pincode untouched and sends an empty pincode to
                    // updateLocation.
                    if (selectedAddress.has("Pincode")) {
                        deliveryPincode = selectedAddress.optString("Pincode", "");
                        AppLogger.getInstance().logTrace("ActLauncherUtilsCommon","Qwik Location Pincode from FC Address: " + deliveryPincode);
                        UserProfileManager.getInstance().setPincode(deliveryPincode);
                    }
                    CommonUtils.updateLocation("","",
                            deliveryPincode,
                            selectedAddress.has("City") ? selectedAddress.optString("City", "") : "",
                            selectedAddress.has("State") ? selectedAddress.optString("State", "") : ""
                    );
                    // Enable Qwik Commerce if we have address parameters
                    if (selectedAddress.has("GoogleAddress") && selectedAddress.has("LatLong")) {
                        String googleAddr = selectedAddress.optString("GoogleAddress", "");
                        String latLong = selectedAddress.optString("LatLong", "");
                        // Activation needs both GoogleAddress and LatLong non-blank after
                        // trimming; the log line below runs whenever both keys exist.
                        if (!googleAddr.trim().isEmpty() && !latLong.trim().isEmpty()) {
                            AppDataStore.getInstance().setQskFlowActivated(1);
                        }
                        AppLogger.getInstance().logTrace("ActLauncherUtilsCommon","Qwik Com Activated");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without address text the flow is still activated, but no pincode or location is
                // updated.
                AppDataStore.getInstance().setQskFlowActivated(1);
            }
            // Both coordinates must be non-null; the whole model is handed over, so the address
            // update reads its own fields from it.
            if(pageTypeModel2.getQlat()!=null && pageTypeModel2.getQlong()!=null){
                AppDataStore.getInstance().updateCurrentAddress(pageTypeModel2);
            }
        }else {
            // With no selected address id, the address title, text, pincode and coordinates from
            // the model are saved and the current address text is cleared.
            AppDataStore.getInstance().saveQwikAddress(
                    pageTypeModel2.getQaddresstitle(),
                    pageTypeModel2.getQaddress(),
                    pageTypeModel2.getQpincode(),
                    pageTypeModel2.getQlat(),
                    pageTypeModel2.getQlong()
            );
            AppDataStore.getInstance().setCurrentAddressObject("");
            AppDataStore.getInstance().setQskFlowActivated(1);
        }

        // The update flag is written last, in its own try, on both branches above.
        try {
            AppDataStore.getInstance().setQwikLocationUpdate("1");
            AppLogger.getInstance().logTrace("ActLauncherUtilsCommon","LOCUPFLOW Qwik Location Updated Successfully.");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Constant names are the accepted page type values, matched ignoring case by findPageType. A
     * value that matches no constant makes the lookup throw, so adding a destination needs both a
     * constant here and a case in redirectToPage; a constant without a case reaches the default
     * branch.
     */
    public enum PageType {
        ratethisapp,
        mygssavingofferdetails,
        gsolanding,
        gso,
        appdataupdate,
        removeExpectingChild,
        addchild,
        onchildselected,
        categorylanding,
        subcategory,
        combopacklist,
        search,
        combodetail,
        searchresult,
        topoffers,
        carnival,
        quickreorderweb,
        intellbabysubscriptions,
        myreviewweb,
        fcclubcarnival,
        fcclubcarnivaldashboard,
        fitkidscarnival,
        buyingguide,
        featuredoffernew,
        featuredoffernewreact,
        premium,
        boutique,
        /**
         * Has no case of its own, unlike invitesandcreditsweb, so it reaches the default branch.
         */
        invitesandcredits,
        invitesandcreditsweb,
        giftcertificate,
        login,
        register,
        cashcoupon,
        cashrefund,
        myloyalcash,
        quickreorder,
        trackorder,
        tracknonloggedinorder,
        accountdetails,
        profile,
        child,
        password,
        profile1,
        carnivalwithheader,
        mynotifyme,
        myshortlist,
        allaffiliatecollection,
        singleaffiliatecollection,
        affiliateregistrationform,
        myrecentlyviewed,
        orderdetails,
        trackdetails,
        shippingid,
        managereturn,
        cart,
        mhbc,
        nbsc,
        resetpassword,
        storelocator,
        reviewnotification,
        reviewpending,
        chatbot,
        intellkitsubscriptions,
        cashbackcoupons,
        menuprofile,
        menu,
        profilemenu,
        writeareview,
        actionemail,
        actiondialer,
        downloadfile,
        appIconChange,
        accountlanding,
        deeplinktootherapp,
        gotoplaystore,
        notifications,
        orderhistory,
        mygiftcertificate,
        share,
        sharetoparticularapp,
        sharethisapp,
        myorders,
        policies,
        yourquery,
        shortcutsearch,
        fccorner,
        loginsucess,
        reactgenericshopping,
        chatonwhatsapp,
        viewpdf,
        downloadpdf,
        explorenowlanding,
        explorenowhashtag,
        explorenowprofile,
        exploernowpostdetail,
        communitylandingdocconnect,
        webworksheet,
        carnivalgpt,
        homepage,
        addressbook,
        myprofilereact,
        chatboatwebview,
        /**
         * This constant and the next have no cases in redirectToPage, so both reach the default
         * branch.
         */
        consultationvideocall,
        technicianvideocall,
        showappupgradedailog,
        productdetail,
        closeordertrackingunit,
        /**
         * Both spellings share one branch; findPageType returns this first-declared one for either
         * spelling.
         */
        updateCookiee,
        updatecookiee,
        videopopup,
        shareproductlist,
        qwikhomepage,
        locationsearchpage,
        qwiklocationupdate,
        qwiklocationupdatefromaddpopup
    }

    /**
     * Strategy that turns a community page model into a screen name; installed with setUrlResolver
     * and called only for community page types.
     */
    public interface UrlResolver {

        /**
         * The returned name becomes appActivityName; returning null or a blank string skips
         * landing-screen tracking, and bannerClickMode is "banner" when called from
         * redirectToPage.
         */
        String resolve(Context context, CommunityNotificationModel message, String bannerClickMode);
    }
}
