package fc.admin.fcexpressadmin;

import app.OnCompleteListener2;

import download.ContentDownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import fc.admin.fcexpressadmin.utils.DeepLinkingUtils;
import fc.admin.fcexpressadmin.utils.ReceiverNetworkChange;
import fc.admin.fcexpressadmin.utils.WebViewImpl;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PrefsStore;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import app.errorlog.InstallationSourceRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.config4.AppConfig;
import app.config4.DeviceUtils2;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.MixpanelTracker;
import app.analytics2.MoengageTracker;
import app.analytics2.NoOpEventTracker;
import app.debug.AppLogger;
import app.callback.ActionListener;
import storage.CartDao;
import shopping.AddToCartModel;
import eltalia.commonlibrary.network.model.PageTypeModel2;

public class HomeActivity extends BaseActivity implements DefaultHardwareBackBtnHandler, OnCompleteListener2,
        ActionListener
        , WebViewImpl.WebViewCallback, AndroidBridge.BridgeListener {


    /**
     * This is static, so every HomeActivity in the process shares one mode.
     */
    public static boolean isWebMode = false;



    private ReceiverNetworkChange networkChangeReceiver;

    private boolean isFirstLaunch;



    private ChildChangeReceiver childChangeReceiver;
    private boolean reloadPending;

    private boolean isCartRefreshed;


    private boolean childDetailReset;

    private boolean isAppStarted;
    private boolean isHomeLoaded;
    private boolean isLayoutAttaching;




    private String pendingUrl;
    private boolean isChildChangeReceiverRegistered;
    private boolean isCartPending;





    private RedirectionUtils redirectionUtils;



    private MaterialDialog confirmDialog;

    private DeepLinkingUtils deepLinkingUtils;



    private Context appContext;




    public String deepLinkUrl2;



    private boolean isLoading;





    private boolean isComboProduct;
    private boolean isFbtClick;
    private boolean isFromYml;

    private int childCount;
    boolean isChildChanged;
    public static String ref2 = "";
    private CartDao cartDatabase;
    private PrefsStore cartCounter;
    private UserProfileManager userSession;
    private String pendingValue;










    private void updateAdvertisingId() {
        try {
            String savedAdvId = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "advertising_id", "");
            String lastUpdatedDate = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "key_last_updated_date", "");
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String currentDate = df.format(new Date());
            // Pushes the advertising id at most once a day
            if (lastUpdatedDate == null || lastUpdatedDate.equalsIgnoreCase("") || !lastUpdatedDate.equals(currentDate)) {
                // The date is stored before either push. If a push throws, nothing is retried
                // until the date changes. An empty saved id is still pushed.
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "key_last_updated_date", currentDate);
                // Mixpanel gets the id only for logged-in users, while MoEngage always gets it.
                if (UserProfileManager.getInstance().isLoggedIn())
                    MixpanelTracker.setUserProperty("android_device_adv_id", savedAdvId, "updateDeviceAdvId");

                MoengageTracker.setUserAttribute("device_adv_id", savedAdvId, "updateDeviceAdvId");
            }
        } catch (Exception e) {
        }
    }





    private void trackCartSummary(PageTypeModel2 model) {

        AnalyticsEvents2.logBeginCheckout(HomeActivity.this, model.getCartFinalPayment(), model.getCartitemsSize(),
                model.getCartTax(), model.getCartShippingCharges());
    }



    /**
     * When logged in, only selectedchilddetail is used. When logged out, the stored child list
     * comes first, and selectedchilddetail is only a fallback. Any parse error is logged and
     * leaves the state as it was.
     */
    private void restoreSelectedChild() {

        try {


            if (userSession.isLoggedIn()) {

                String data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
                if (data != null && !data.isEmpty()) {
                    JSONObject jsonObject = new JSONObject(data);
                    onChildChanged(AppUtils.mapChildDataFromApp(jsonObject));
                }
            } else {
                String data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "childdetail", "");

                // A stored "[]" is handled the same as an empty value.
                if (!data.isEmpty()  && !data.equalsIgnoreCase("[]")) {
                    org.json.JSONArray childJsonArrayOld = new org.json.JSONArray(data);
                    org.json.JSONArray finalChildArray = new org.json.JSONArray();

                    boolean isSelectedChildFound = false;

                    for (int i = 0; i < childJsonArrayOld.length(); i++) {
                        JSONObject obj = AppUtils.mapChildDataFromApp(childJsonArrayOld.getJSONObject(i));

                        // onChildChanged runs once for every child flagged selected, so several
                        // flags mean several calls in list order.
                        if (obj.optBoolean("selected")) {
                            onChildChanged(obj);
                            isSelectedChildFound = true;
                        }

                        finalChildArray.put(obj);
                    }

                    // The mapped list replaces the stored one, so the stored data is rewritten in
                    // mapped form.
                    if (finalChildArray.length() > 0) {
                        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", finalChildArray.toString());
                    }

                    if (isSelectedChildFound == false) {
                        data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
                        if (data != null && !data.isEmpty()) {
                            JSONObject jsonObject = new JSONObject(data);
                            JSONObject childData = AppUtils.mapChildDataFromApp(jsonObject);
                            // The fallback child is applied only when it has no dob.
                            if (childData.optString("dob", "").isEmpty())
                                onChildChanged(childData);
                        }
                    }

                } else {
                    data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");
                    if (data != null && !data.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(data);
                        onChildChanged(AppUtils.mapChildDataFromApp(jsonObject));
                    }
                }
            }

        } catch (Exception e) {
            AppLogger.getInstance().logVerbose("ConfigHomeActivity", "Error : " + e.getMessage());
        }
    }


    private void trackListingPageView(PageTypeModel2 model) {

        // Nothing is tracked while offline.
        if (!AppUtils.isNetworkConnected(appContext))
            return;

        try {
            String screenName = "ListingPageView-" + "Subcategory";

            // For example, subcategory 12 in category 3 gives "scat-12|cat-3|subcategory".
            String label = "scat-"
                    + model.getSubCatId()
                    + "|cat-"
                    + model.getCatid() + "|subcategory";
            String category = screenName + "|Cat-" + model.getCatid() + "|Scat-" + replaceCommasWithSubCat(model.getSubCatId()) + "|View-" + model.getViewType();

            AnalyticsUtils.trackListingProductClickWithDimension(
                    model.getProdId(), model.getProdName(), model.getCatid(),
                    model.getSubCatId(), model.getBrandId(), String.valueOf(model.getProductPosition()),
                    ref2, label, category, 1, "Webview");

        } catch (Exception e) {
        }
    }


    private void trackProductView(PageTypeModel2 model) {

        // These fields are set before tracking and keep the last viewed product's values.
        isComboProduct = "combo".equalsIgnoreCase(model.getProductType());
        isFbtClick = model.getIsFromFbt() == 1;
        isFromYml = model.getIsFromYml() == 1;

        trackProductDetail(model.getPid(),
                userSession.getMail(),
                userSession.getAuth(),
                model.getDiscount(),
                model.getSearchstring(),
                "",
                "",
                model.getProductType(),
                AppUtils.parseIntSafe(model.getStock()),
                model.getProdName(), model.getCatid(), model.getSubCatId(),
                model.getBrandId(),
                AppUtils.parseDoubleSafe(model.getPrice()),
                isComboProduct,
                model.getAgeFrom(), model.getAgeTo(), model.getPackSize(),
                model.getAge(), model.getGender(),
                model.getCatName(),
                model.getScatName(),
                model.getBrandName(),
                model.getItemSize(),
                model.getProductType(),
                model.getRetailPrice(),
                model.getOfferCodes(),
                model.getRefTag(),
                model.getBannerNameR(),
                model.getBannerSegmentIdR(),
                model.getStartDateR(),
                model.getEndDateR(),
                model.getVposR(),
                model.getHposR(),
                model.getComponentNameR(),
                model.getCpidR(),
                model.getCatlandingIdR(),
                model.getCatlandingNameR(),
                model.getParam11R()
        );

        // Compared case-insensitively to the text "true", so any other value, or null, skips this.
        if ("true".equalsIgnoreCase(model.isShowDfp())) {
            Yf.e_2.i(HomeActivity::getTrue).t(pg.a_2.b()).m(ag.a_2.a()).p();
        }
    }


    private void requestAdvertisingId() {
        DeviceUtils2.captureAdvertisingId(
                this::requestCampaignData
        );
    }

    /**
     * A retry happens only when isRunning is stored as false and the status is "failed" or absent.
     * If nothing is stored at all, the status defaults to "failed", but the second isRunning read
     * defaults to true, so there is no retry.
     */
    private boolean shouldRetryContentDownload() {

        String fcdStatus = ContentDownloadManager
                .getInstance()
                .getString("ConfigHomeActivity", "fcd_status", "failed");

        // No status stored
        if (fcdStatus == null) {
            return false;
        }

        // Download in progress
        if (ContentDownloadManager
                .getInstance()
                .getBoolean("ConfigHomeActivity", "isRunning", false)) {
            return false;
        }

        // Not running and last download failed
        if (!ContentDownloadManager
                .getInstance()
                .getBoolean("ConfigHomeActivity", "isRunning", true)
                &&
                ContentDownloadManager
                        .getInstance()
                        .getString("ConfigHomeActivity", "fcd_status", "failed")
                        .equalsIgnoreCase("failed")) {
            return true;
        }

        // A completed download is applied as a side effect, yet the method still reports no retry.
        if (fcdStatus.equalsIgnoreCase("completed")) {
            ContentDownloadManager
                    .getInstance()
                    .applyDownloadedContent("ConfigHomeActivity", "", deepLinkUrl2);
        }

        return false;
    }

    private void onCountsChanged(PageTypeModel2 model) {
        updateCounts(model);
        updateShortlistCount(model.getShortListCount());
    }

    private void postUiUpdate() {
        runOnUiThread(this::handleUiUpdate);
    }

    private boolean hasCustomDimension(PageTypeModel2 model) {
        // A custom dimension counts only if it carries a "cdNumber" key.
        return model.getjObjCustomDimension() != null && model.getjObjCustomDimension().has("cdNumber");
    }

    private void createNetworkReceiver() {
        networkChangeReceiver = new ReceiverNetworkChange(isConnected -> onNetworkChanged(isConnected));
    }

    private boolean isNotBlank(String value) {
        // Whitespace-only strings count as blank.
        return value != null && !value.trim().isEmpty();
    }


    private void applyWebOrNativeMode() {

        // Stored as the text "true" or "false".
        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "isWeb", "" + isWebMode);

        if (isWebMode) { // WEB MODE
            findViewById(R.id.layoutBottomNavigation).setVisibility(View.GONE);
            setupWebLayout();

            // API 26 alone is left with an unspecified orientation; every other level is locked to
            // portrait.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            setupKeyboardListener();
            if (isChildChanged) {
                ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", false);
            }

            // PREV_IS_WEB marks a switch between modes. Going from native to web, the selected
            // child is converted to the web shape. Going from web to native, it is restored
            // through restoreSelectedChild.
            if (!ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "PREV_IS_WEB", false)) {
                childDetailReset = true;

                try {

                    String data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedchilddetail", "");

                    if (data != null && !data.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject mappedData = AppUtils.mapChildDataToWeb(jsonObject);
                        // Falls back to 0 when the mapped child has no ChildId.
                        ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "selectedChildID", mappedData.optLong("ChildId", 0L));
                        ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "selectedchilddetail", mappedData.toString());
                    }

                } catch (Exception e) {
                    AppLogger.getInstance().logVerbose("ConfigHomeActivity", "Error : " + e.getMessage());
                }

                if (userSession.isLoggedIn()) {
                    // Writes an empty string, not "[]", when the session has no child list.
                    ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", userSession.getChildDetailsList() != null ? new Gson().toJson(userSession.getChildDetailsList()) : "");
                }
            }

        } else if (ServiceFactory.getLocalPreferences().getBoolean("ConfigHomeActivity", "PREV_IS_WEB", false)) {
            restoreSelectedChild();
        }

        // This must stay after both PREV_IS_WEB reads above. Writing it earlier would hide the
        // mode switch from them.
        ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "PREV_IS_WEB", isWebMode);

        if (!isWebMode) {
            if (isLayoutAttaching) {
               attachReactRootView();
                enqueueTask(this::reloadHomeContent);
            }
        } else {
            // The cart is marked pending on every web-mode entry except the first launch.
            if (!isFirstLaunch) {
                isCartPending = true;
            }
            initActivityState();
            enqueueWebTask(this::notifyWebBackFromCart);
            enqueueTask(this::notifyWebBackFromCartAgain);

            redirectionUtils = RedirectionUtils.newInstance(HomeActivity.this, "ConfigHomeActivity", new RedirectionUtils.RedirectionListener() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadFinish() {
                }

                @Override
                public void onLoadError() {
                    AppLogger.getInstance().logTrace("ConfigHomeActivity", "onPageTypeBadResponse");
                }
            });

            fetchUpdateInfo();
        }

        // Runs in both modes, and before the web-mode receivers below are registered.
        handleLaunchIntent(getIntent());

        if (isWebMode) {
            registerNetworkReceiver();
            registerChildChangeReceiver();
        }

        if (isWebMode) {
            //homepage event
            NoOpEventTracker.logEventWithParams("homepage", null);
            try {
                ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "SEARCH_TEARM", "");
            } catch (Exception e) {
            }
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar);
            collapsingToolbarLayout.setVisibility(View.GONE);

        } else {
            initializeGoogleAnalytics();
        }

        if (!isWebMode) {
            setCrashlyticsUserId();
            updateAdvertisingId();
            setGoogleAnalyticsUserId();
            try {
                boolean isDevelopershowcancellableshowCode = AppConfig.getInstance().hasExpertBuildCancellableCode();
                boolean isDevelopershownonCancellableshowCode = AppConfig.getInstance().hasExpertBuildNonCancellableCode();
                if (isDevelopershowcancellableshowCode || isDevelopershownonCancellableshowCode) {
                    DialogUtils.showExpertBuildDialog(HomeActivity.this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Lower-case and camel-case keys are copied to capitalised ones. The original keys stay,
     * because put never removes anything. Entries without childname or childName are dropped. The
     * stored list is replaced only when at least one entry survives. The stored value is returned
     * either way.
     */
    private String normalizeChildDetails() {
        org.json.JSONArray finalChildArray = new org.json.JSONArray();
        String data = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "childdetail", "");
        try {
            if (!data.equalsIgnoreCase("") && !data.equalsIgnoreCase("[]")) {
                org.json.JSONArray childJsonArrayOld;
                if (!TextUtils.isEmpty(data.trim())) {
                    childJsonArrayOld = new org.json.JSONArray(data);
                } else {
                    childJsonArrayOld = new org.json.JSONArray();
                }
                for (int i = 0; i < childJsonArrayOld.length(); i++) {
                    JSONObject obj = childJsonArrayOld.getJSONObject(i);
                    if (obj.has("childname") || obj.has("childName")) {
                        if (obj.has("childname")) {
                            // When both spellings are present, the camel-case one is written
                            // second and wins. The same holds for childId over childid, gender
                            // over childgender, and dateOfBirth over dob.
                            obj.put("ChildName", obj.get("childname"));
                        }
                        if (obj.has("childName")) {
                            obj.put("ChildName", obj.get("childName"));
                        }
                        if (obj.has("dob")) {
                            String inputDate = obj.getString("dob");

                            try {
                                // Converts yyyy-MM-dd to dd-MMM-yyyy in the default locale; for
                                // example, "2020-03-05" becomes "05-Mar-2020" in English. On a
                                // parse error, the raw string is kept as DOB.
                                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                                Date date = inputFormat.parse(inputDate);
                                if (date != null) inputDate = outputFormat.format(date);
                            } catch (Exception ex) {
                                obj.put("DOB", obj.get("dob"));
                            }
                            obj.put("DOB", inputDate);
                        }
                        if (obj.has("dateOfBirth")) {
                            String inputDate = obj.getString("dateOfBirth");

                            try {
                                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                                DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
                                Date date = inputFormat.parse(inputDate);
                                if (date != null) inputDate = outputFormat.format(date);
                            } catch (Exception ex) {
                                obj.put("DOB", obj.get("dateOfBirth"));
                            }
                            obj.put("DOB", inputDate);
                        }

                        if (obj.has("childid")) {
                            obj.put("ChildId", obj.get("childid"));
                        }
                        if (obj.has("childId")) {
                            obj.put("ChildId", obj.get("childId"));
                        }
                        if (obj.has("childgender")) {
                            obj.put("Gender", obj.get("childgender"));
                        }
                        if (obj.has("gender")) {
                            obj.put("Gender", obj.get("gender"));
                        }
                        if (obj.has("isExpected")) {
                            obj.put("IsExpected", obj.get("isExpected"));
                            // An expected child gets an empty name and gender, whether the flag
                            // came lower- or upper-case.
                            if (obj.get("isExpected").toString().equalsIgnoreCase("true")) {
                                obj.put("ChildName", "");
                                obj.put("Gender", "");
                            }
                        }
                        if (obj.has("IsExpected") && obj.get("IsExpected").toString().equalsIgnoreCase("true")) {
                            obj.put("ChildName", "");
                            obj.put("Gender", "");
                        }
                        if (obj.has("childImageUrl")) {
                            // Images under "asset:/" are bundled placeholders and are sent as an
                            // empty photo.
                            if (obj.get("childImageUrl").toString().startsWith("asset:/")) {
                                obj.put("childPhoto", "");

                            } else {
                                obj.put("childPhoto", obj.get("childImageUrl"));
                            }
                        }
                        if (obj.has("childPhoto")) {
                            obj.put("childPhoto", obj.get("childPhoto"));
                        }
                        if (obj.has("ageRange")) {
                            obj.put("ageRange", obj.get("ageRange"));
                        }
                        if (obj.has("ageid")) {
                            obj.put("ageid", obj.get("ageid"));
                        }
                        if (obj.has("selected")) {
                            obj.put("selected", obj.get("selected"));
                        }
                        if (obj.has("age")) {
                            obj.put("Age", obj.get("age"));
                        }
                        finalChildArray.put(obj);
                    }
                }
                if (finalChildArray.length() > 0) {
                    AppLogger.getInstance().logTrace("ConfigHomeActivity", "manipulateChildData: childJsonArraynew : " + finalChildArray);
                    ServiceFactory.getLocalPreferences().putString("ConfigHomeActivity", "childdetail", finalChildArray.toString());
                }
            }
        } catch (Exception e) {
        }
        return ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "childdetail", "");
    }



    /**
     * ctaType must not be null, because a switch on a null String throws NullPointerException. An
     * unknown type does nothing. Counts are kept in preferences, so they carry across launches
     * until reset. For example, cta_1 and then cta_2: the first click stores cta1=1; on the
     * second, cta2 becomes 1 and cta1 is already 1, so the notification is cancelled.
     */
    private void handleCtaClick(String ctaType, int notificationId) {
        int ctaClickCount1 = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "cta1_click_count", 0);
        int ctaClickCount2 = ServiceFactory.getLocalPreferences().getInt2("ConfigHomeActivity", "cta2_click_count", 0);
        // The notification is cancelled on a second CTA click, whichever CTA it is
        switch (ctaType) {
            case "cta_1":
                ctaClickCount1++;
                // Only the very first click of either CTA is written back. Every later click
                // cancels the notification and resets both counts instead of storing anything.
                if (ctaClickCount1 == 1 && ctaClickCount2 == 0) {
                    ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "cta1_click_count", ctaClickCount1);

                } else if (ctaClickCount1 == 2) {
                    cancelNotification(notificationId);
                    resetCtaClickCounts();
                } else if (ctaClickCount2 == 1) {
                    cancelNotification(notificationId);
                    resetCtaClickCounts();
                }
                break;
            case "cta_2":
                ctaClickCount2++;
                if (ctaClickCount2 == 1 && ctaClickCount1 == 0) {
                    ServiceFactory.getLocalPreferences().putInt("ConfigHomeActivity", "cta2_click_count", ctaClickCount2);

                } else if (ctaClickCount2 == 2) {
                    cancelNotification(notificationId);
                    resetCtaClickCounts();

                } else if (ctaClickCount1 == 1) {
                    cancelNotification(notificationId);
                    resetCtaClickCounts();
                }
                break;
            // "overall" cancels at once, whatever the stored counts are.
            case "overall":
                cancelNotification(notificationId);
                resetCtaClickCounts();
                break;
        }
    }


    private boolean isAgeIdUnset() {
        // Quotes are stripped, so both 0 and "0" count as unset, as does a missing key.
        String ageId = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "selectedAgeID", "0").replace("\"", "");
        return ageId.equalsIgnoreCase("0");
    }

    private void buildConfirmDialog() {
        confirmDialog = new MaterialDialog.Builder(appContext).o(2131954124).d(2131954122).b(false).f(GravityEnum.START)
                .l(2131954564).h(2131951898)
                .j((dialog, action) -> onConfirmDialogPositive(dialog, action))
                .k((dialog, action) -> onConfirmDialogNegative(dialog, action)).a();
    }

    /**
     * The flag is set before registration, so it reads true even if registering throws.
     */
    private void registerChildChangeReceiver() {
        isChildChangeReceiverRegistered = true;
        childChangeReceiver = new ChildChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(getString(2131951722));
        // Context.RECEIVER_EXPORTED exists only from API 33. Apps targeting API 34 or later must
        // pass an export flag for such receivers, or registration throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(childChangeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(childChangeReceiver, filter);
        }
    }

    /**
     * All cart rows for the cookie are deleted before the new list is inserted, so the list is the
     * whole cart, not an addition. Every element must be an AddToCartModel, or the cast throws.
     */
    private void insertCartItems(ArrayList list, String cookie) {
        cartDatabase.deleteAll("DELETE CART insertIntoDB CartInteractor web view insertCookie", cookie);
        for (int i = 0; i < list.size(); i++) {
            cartDatabase.insert((AddToCartModel) list.get(i));
        }
        // A failure to update the cookie is swallowed, after the rows have already been replaced.
        try {
            updateCartCookie(cookie, AppUtils.parseIntSafe(cartCounter.getCartCount()));
        } catch (Exception e) {
        }
    }

    private void trackReferrerInstall() {

        // A stored time of 0 means "never opened". The time is written once, so the install-source
        // request is tried only on that first run, and only if a referrer is already stored.
        if (ServiceFactory.getLocalPreferences().getLong("ConfigHomeActivity", "REFERRER_INSTALL_APP_FIRST_OPEN_AT_TIME", 0L) == 0L) {
            ServiceFactory.getLocalPreferences().putLong("ConfigHomeActivity", "REFERRER_INSTALL_APP_FIRST_OPEN_AT_TIME", System.currentTimeMillis());
            String url = ServiceFactory.getLocalPreferences().getString3("ConfigHomeActivity", "REFERRER_INSTALL", "");
            if (!TextUtils.isEmpty(url)) {
                new InstallationSourceRequest().requestInstallSource("", "", "", new InstallationSourceRequest.InstallationSourceCallback() {
                    @Override
                    public void onInstallDone(boolean success) {
                    }

                    @Override
                    public void onInstallError(int responseCode, String responseMessage) {
                    }
                }, "ConfigHomeActivity");
            }
        }
    }

    /**
     * Only records that a reload is pending. The preference flag persists it beyond this instance
     * and is cleared in applyWebOrNativeMode after a child change in web mode.
     */
    class ChildChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            reloadPending = true;
            ServiceFactory.getLocalPreferences().putBoolean("ConfigHomeActivity", "reload_webView_after_hp_childchange_for_hp", true);
        }
    }
}
