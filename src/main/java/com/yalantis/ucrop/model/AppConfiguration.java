/*
 * Keeps app-wide remote configuration and display text in the private "app_config"
 * SharedPreferences file, and hands it out through one shared instance. getInstance builds that
 * instance lazily, and its constructor passes the preference file to the inherited setPrefrences.
 * After that, the getters read through mPref and the setters write through mEditor. Two bulk
 * setters copy fields from AppConfigurationModel and AppMsgConfigurationModel into the editor and
 * apply once at the end. Each getter reads one key and falls back to a fixed default when the key
 * is absent. reloadData throws the shared instance away and builds a fresh one over the same file.
 */
package com.yalantis.ucrop.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.yalantis.ucrop.network.AppControllerNetwork;
import com.yalantis.ucrop.util.SpUtils;

public class AppConfiguration extends SpUtils {
    /**
     * Each constant is a key in the app_config file. The stored string, not the Java name,
     * identifies the entry, so changing a value makes data saved under the old string unreachable
     * through the getters. The type used to write a key must match the type its getter reads.
     * SharedPreferences throws ClassCastException when, for example, a value written with
     * putString is read with getInt.
     */
    private static final String PARE_WEB_DEEP_SKIP_URLS = "parentin_wb_skip_domain";
    private static final String APP_VERSION = "appVersion";
    private static final String CONFIG_HOME_PAGE_VERSION = "configHomePageVersion";
    private static final String HOME_CAT_LANDING_IMAGES_VERSION = "catLandingImagesVersion";
    private static final String SHOPPING_BUNDLE_PATH = "shoppingbundlepath";
    private static final String SHOPPING_BUNDLE_PATH_V2 = "shoppingbundlepath_v2";
    private static final String SHOPPING_BUNDLE_PATH_V3 = "shoppingbundlepath_v3";
    private static final String PARENTING_BUNDLE_PATH = "parentingbundlepath";
    private static final String PARENTING_BUNDLE_PATH_V2 = "parentingbundlepath_v2";
    private static final String PARENTING_BUNDLE_PATH_V3 = "parentingbundlepath_v3";
    private static final String NO_OF_TIMES_TO_SHOW_SPLASH_IMAGE = "NO_OF_TIMES_TO_SHOW_SPLASH_IMAGE";
    private static final String SHOPPING_BUNDLE_VERSION_V3 = "shoppingbundleversion_v3";


    private static final String ANDROID_SPLASH_IMAGE_VERSION = "androidSplashImgVersion";
    private static final String ANDROID_GIF_VERSION = "androidLogoGifVersion";
    private static final String CDN_PATH = "cdnPath";
    private static final String SPLASH_SCREEN_IMAGE_VERSION = "splashScreenImageVersion";
    private static final String UPLOAD_IMAGE_QUALITY = "uploadImageQuality";
    private static final String APP_VIDEO_YOUTUBE_KEY = "videoyoutube";
    private static final String IMG_EXTENSION = "imgExtension";
    private static final String SHOPPING_BUNDLE_VERSION = "shoppingbundleversion";
    private static final String SHOPPING_BUNDLE_VERSION_V2 = "shoppingbundleversion_v2";
    private static final String PARENTING_BUNDLE_VERSION = "parentingbundleversion";
    private static final String PARENTING_BUNDLE_VERSION_V2 = "parentingbundleversion_v2";
    private static final String PARENTING_BUNDLE_VERSION_V3 = "parentingbundleversion_v3";
    private static final String PREMIUM_HEADER = "premmiumheader";
    private static final String PREMIUM_BRAND_SORTING = "premiumbrandSorting";
    private static final String COMPLIANCE_MESSAGE = "compliancemessage";
    private static final String MIN_DISCOUNT_MESSAGE_INCTAX = "minDiscountPercentageIncTax";
    private static final String UPGRADE_URL = "androidUpgradeUrl";
    private static final String ANDROID_UPGRADE_HTML_CONTENT = "androidUpgradeHtmlContent";
    private static final String ANDROID_UPGRADE_TITLE = "androidUpgradeHtmlTitle";
    private static final String ANDROID_UPDAGRADE_IS_COMPULSORY = "androidUpgradeIsCompulsory";
    private static final String CUSTOMER_CARE_NOS = "cutomercarenos";
    private static final String LAST_POINT = "lastPoint";
    private static final String MAGIC_BOX = "magicBox";
    private static final String GATE_PASS = "gatePass";
    private static final String JUGGAD = "juggad";
    private static final String BLAH = "blah_blah";

    /**
     * The cart offer window and tag image are stored and read as plain strings. Nothing in this
     * class parses the date texts, so their format is whatever the model supplies or the getter
     * default uses.
     */
    private static final String CART_START_TIME = "cartOfferTagStartDate";
    private static final String CART_END_TIME = "cartOfferTagEndDate";
    private static final String CART_IMAGE_TAG = "cartOfferTagImagePath";

    /**
     * The boutique offer window follows the same pattern as the cart offer: plain strings written
     * by setDataJsonConfiguration, with string defaults in the getters.
     */
    private static final String BOUTIQUE_START_TIME = "boutiqueOfferStartDateTime";
    private static final String BOUTIQUE_END_TIME = "boutiqueOfferEndDateTime";
    private static final String BOUTIQUE_IMAGE_TAG = "boutiqueOffertagImg";
    private static final String BOUTIQUE_COUNT = "boutiqueCount";
    private static final String QUESTION_MARK_IN_SQUERE_BRACES = " question_mark_in_squere_braces";
    private static final String NOT_AVAILABLE_ON_PINCODE = "not_available_on_pincode";
    private static final String AVAILABLE_ORDER_IN_NEXT = "available_order_in_next";
    private static final String AVAILABLE_ORDER_BEFORE = "available_order_before";
    private static final String AVAILABLE_TODAY_AFTER = "available_today_after";
    private static final String MRP_PDP_INCLUSIVE_TAXES = "mrpPDPInclusiveMessage";
    private static final String MRP_CAT_FILTER = "mrpCatFilter";
    private static final String MRP_CART_INCLUSIVE_TAXES = "mrpCartInclusiveMessage";
    private static final String GST_TEXT = "gstText";
    private static final String PDP_MSG_VER = "pdpMsgVersion";

    private static final String SUBTEMPLATE_GROUPING_PDP_VERSION = "subtemplategroupingpdp";
    private static final String GST_TEXT_FOR_CART = "gstTextForCart";
    private static final String GST_POPUP_TEXT_CART = "gstPopupTextForCart";
    private static final String EXPIRY_TOOLTIP_MESSAGE = "expiryTooltipMessage";
    private static final String PRODUCT_EXPIRY_MESSAGE = "productExpiryMessage";
    private static final String ONLY = "only";
    private static final String ENTER_PINCODE_TO_CHECK_AVAILABILITY = "enter_pincode_to_check_availability";
    private static final String APPLICABLE_GST = "applicableGst";
    private static final String BUSSINESS_DAYS = "bussiness_days";
    private static final String BY = "by";
    private static final String CASH_ON_DELIVERY_AVAILABLE = "cash_on_delivery_available";
    private static final String CASH_ON_DELIVERY_NOT_AVAILABLE = "cash_on_delivery_not_available";
    private static final String INVALID_PINCODE_MESSAGE = "invalid_pincode_message";
    private static final String SDD_NDD__ENTER_PINCODE_CHECK_AVAILABILITY = "sdd_ndd__enter_pincode_check_availability";
    private static final String AVAILABLE = "available";
    private static final String AVAILABLE_FOR = "available_for";

    private static final String SDD_DIALOG_TITLE = "sdd_dialog_title";
    private static final String NDD_DIALOG_TITLE = "ndd_dialog_title";
    private static final String SDD_TOOL_TIP_MSG = "sdd_tool_tip_msg";
    private static final String NDD_TOOL_TIP_MSG = "ndd_tool_tip_msg";
    private static final String SDD_NDD_TOOL_TIP_MSG = "sdd_ndd_tool_tip_msg";
    private static final String MORE_ABOUT_SDD = "more_about_sdd";
    private static final String MORE_ABOUT_NDD = "more_about_ndd";
    private static final String MORE_ABOUT_SDD_NDD = "more_about_sdd_ndd";
    private static final String DELIVERY_INFO = "delivery_info";
    private static final String SHIPPING_CHARGES_APPLICABLE = "shipping_charges_applicable";
    private static final String PRODUCT_NOT_AVAILABLE_ON_PINCODE = "product_not_available_on_pincode";
    private static final String PLEASE_ENTER_PIN_CODE = "please_enter_pin_code";
    private static final String PLEASE_ENTER_VALID_PIN_CODE = "please_enter_valid_pin_code";
    private static final String ONE_SECOND = "one_second";
    private static final String ASSEMBLY_SERVICE_PRICE = "assemblyServicePrice";
    private static final String ASSEMBLY_SERVICE_PRICES_CATSUB = "assemblyServicePricesCatSub";
    private static final String CHECK_ASSEMBLY_SERVICE = "CHECK_ASSEMBLY_SERVICE";
    private static final String CM_SUPPORTED_SUBCAT = "cmSupportedSubCat";
    private static final String REACT_NATIVE_JS_VERSION = "REACT_NATIVE_JS_VERSION";
    private static final String REACT_NATIVE_JS_VERSION_V1 = "REACT_NATIVE_JS_VERSION_V1";
    private static final String EXTRA_TEXT = "extra_text";

    private static final String EXPIRY_TOOLTIP_DIALOG_MESSAGE = "expiry_tooltip_dialog_message";
    private static final String PRODUCT_EXPIRY_LABEL = "product_expiry_label";
    private static final String ESTIMATED_DELIVERY_LABEL = "estimated_delivery_label";
    private static final String TENTATIVE_DELIVERY_LABEL = "tentative_delivery_label";
    private static final String DELIVERY_PINCODE_LABEL = "delivery_pincode_label";
    private static final String ENTER_DELIVERY_PINCODE_HERE_LABEL = "enter_delivery_pincode_here_label";

    private static final String REACT_NATIVE_JS_PATH = "REACT_NATIVE_JS_PATH";
    private static final String MAX_SHORTLIST_COUNT = "maxShortlistCount";
    private static final String MAX_RECENTLY_VIEWED_COUNT = "maxRecentlyViewedCount";
    private static final String SVCS_SERVICES = "svcsServices";
    private static final String CHECKOUT_SERVICES = "checkoutServices";
    private static final String LISTING_SERVICE_PATH = "listingService";
    private static final String LOG_SERVICE_PATH = "logService";
    private static final String COMMUNITY_SERVICE_PATH = "communityService";
    private static final String DRAWER_SERVICE_VERSION = "drawerMenuServiceVersion";
    private static final String CAT_LANDING_SERVICE_VERSION = "catLandingServiceVersion";
    private static final String SVC_SERVICES = "svcServices";
    private static final String MY_ACCOUNT_SECURE = "myAccountSecure";
    private static final String MY_ACCOUNT_SECURE_SVCS = "myAccountSecureSvcs";
    private static final String PAGE_TITLE_BRAND_VERSION = "pageTitleBrandVersion";
    private static final String DRAWER_PARENTING_SERVICE_VERSION = "drawerParentingMenuServiceVersion";
    private static final String SHOW_CANCEL_PROCESS = "showCancelProcess";
    private static final String FIREBASE_DYNAMIC_LINK_PREFIX = "dynamiclink";
    private static final String APP_LIFELINE = "applifeline";
    private static final String APP_LISTING_LOAD_MORE_PAGES = "listingLoadMorePages";
    private static final String COMMUNITY_TABS = "COMMUNITY_TABS";
    private static final String VIDEO_CALL_CLICK_TIME_INTERVAL = "video_call_click_time_interval";
    private static final String AUTO_CALL_DISCONNECT = "auto_call_disconnect";
    private static final String CANCEL_TRANSACTION_MESSAGE = "cancel_transaction";
    private static final String URL_CONFIG_VERSION = "urlconfigversion";
    private static final String URL_CONFIG_BASE_PATH = "urlconfigbasepath";
    private static final String SPLASH_CONFIG = "splash";
    private static final String PARENTING_SIGNUP_POPUP_JSON_VERSION = "parentingsignuppopupjsonversion";
    private static final String CASINO_CAPITAL = "casinoCapital";
    private static final String APP_UPGRADE_POPUP_MESSAGE = "app_upgradepopup_message";
    private static final String MINKASU_INITITIALISATION = "minkasu_initialisation";

    private static final String TAGSWEBCONSOLEMSG = "tagswebconsolemsgs";
    private static final String PARENTING_BASE_URL = "parenting_base_url";
    private static final String GRAYLOG_WEB_THRESHOLD_VAL = "graylogwebthresholdval";
    private static final String REMOTE_CONFIG_REQ_HIT_SEC = "remote_config_req_hit_sec";

    /**
     * TAG is handed to setPrefrences together with the preference file. It is not used as a
     * preference key anywhere in this class.
     */
    private static final String TAG = "AppConfiguration";
    private static final String VERSIONCODE = "versionCode";
    private static final String DISK_MEMORY = "disk_memory";
    private static final String DELIVERY_INFO_MSG = "delivery_info_msg";
    private static final String GST_POPUP_TEXT = "gstPopupText";
    private static final String CALL_TIME = "callTime";
    private static final String DELIVERY_LOCATION = "deliverylocation";
    private static final String DEEPLINK_ZIP_URL = "deeplinkzipurl";
    private static final String DEEPLINK_JS_VESRION = "deepLinkVersion";
    private static final String DEEPLINK_FORCE_UPDATE = "deepLinkForceUpdate";
    private static final String PARENTING_GATE_PASS = "parentingGatePass";
    private static final String PARENTING_LAST_POINT = "parentingLastPoint";
    private static final String PARENTING_MAGIC_BOX = "parentingMagicBox";
    private static final String PARENTING_MEMORY_PASS = "parentingmemorypass";
    private static final String PARENTING_LAST_POINT_FOLDER = "parentingLastPointFolder";
    private static final String PARENTING_MOBILE_BASE_URL = "parenting_mobile_base_url";

    /**
     * Holds the shared instance. The first getInstance call creates it, and reloadData replaces
     * it. Because it is static, it lasts as long as the class stays loaded.
     */
    private static AppConfiguration mAppConfiguration;

    /**
     * The constructor is private, so instances come only from getInstance and reloadData. It looks
     * up the application context through the AppControllerNetwork singleton. When that context is
     * null, setPrefrences is not called and the object is built without the preference file being
     * passed in. Any exception during the lookup is caught and printed, so the constructor itself
     * does not throw.
     */
    private AppConfiguration() {
        try {
            if (AppControllerNetwork.getInstance().getApplicationContext() != null) {
                // Every instance opens the same "app_config" name in MODE_PRIVATE, so an instance
                // rebuilt by reloadData sees everything earlier instances applied.
                SharedPreferences mSharedPreferences = AppControllerNetwork.getInstance().getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
                setPrefrences(mSharedPreferences, TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses lazy creation: the first call constructs the instance, and later calls return that same
     * object. Once reloadData has run, they return the replacement instead.
     */
    public static AppConfiguration getInstance() {
        if (mAppConfiguration == null) {
            mAppConfiguration = new AppConfiguration();
        }
        return mAppConfiguration;
    }

    /**
     * Stages only the community tabs string and ignores a null model. No apply follows here, so
     * the put stays pending on mEditor until an apply on that editor. setConfiguration,
     * setForceDeepLinkUpdate and both bulk setters each call apply.
     */
    public void setCommunityTabConfiguration(AppConfigurationModel mAppModel) {
        if (mAppModel != null) {
            mEditor.putString(COMMUNITY_TABS, mAppModel.getCommunityTabs());
        }
    }

    /**
     * Replaces the shared instance with a new one that reopens the preference file. Code still
     * holding the old reference keeps using the old object; only later getInstance calls return
     * the new one. The constructor catches its own exceptions, so the field is non-null when this
     * returns.
     */
    public void reloadData() {
        mAppConfiguration = null;
        mAppConfiguration = new AppConfiguration();
    }

    /**
     * Reads nothing from mAppModel. It only applies whatever puts are pending on mEditor, for
     * instance the community tabs staged by setCommunityTabConfiguration.
     */
    public void setConfiguration(AppConfigurationModel mAppModel) {
        mEditor.apply();
    }

    /**
     * Copies the data-JSON model into the editor field by field and finishes with a single apply,
     * so every key updates together in memory. mAppModel is dereferenced without a null check, so
     * passing null throws NullPointerException at the first put and nothing is applied. Calling
     * this again overwrites each key it writes with the new model's values. Keys this method does
     * not touch keep their earlier values.
     */
    public void setDataJsonConfiguration(AppConfigurationModel mAppModel) {

        // These values are stored as int because the matching getters read them with getInt.
        mEditor.putInt(SUBTEMPLATE_GROUPING_PDP_VERSION, mAppModel.getSubtemplategroupingpdp());
        mEditor.putInt(PAGE_TITLE_BRAND_VERSION, mAppModel.getPageTitleBrandVersion());
        mEditor.putInt(PARENTING_BUNDLE_VERSION_V3, mAppModel.getParentingBundleVersionv3());
        mEditor.putInt(SHOPPING_BUNDLE_VERSION_V3, mAppModel.getShoppingBundleVersionv3());

        /*
         * Deep linking
         * */
        mEditor.putInt(DEEPLINK_JS_VESRION, mAppModel.getDeepLinkVersion());

        /*
         * listing pre fetch
         * */
        mEditor.putString(AppConfiguration.APP_LISTING_LOAD_MORE_PAGES, mAppModel.getListingLoadMorePages());

        // Both versions are written with putInt, which matches the getInt reads in
        // getDrawerParentingMenuServiceVersion and getParentingSignupPopupJsonVersion.
        mEditor.putInt(DRAWER_PARENTING_SERVICE_VERSION, mAppModel.getDrawerParentingMenuServiceVersion());
        mEditor.putInt(PARENTING_SIGNUP_POPUP_JSON_VERSION, mAppModel.getParentingSignupPopupVersion());


        // For URL Config
        mEditor.putInt(URL_CONFIG_VERSION, mAppModel.getUrlConfigVersion());

        // Writes the assembly-service settings. After this runs, the stored boolean replaces the
        // true that getAssemblyServiceDefaultFlag returns while the key is absent. The stored
        // price string likewise replaces the "150" default of getAssemblyServicePrice.
        mEditor.putString(CM_SUPPORTED_SUBCAT,mAppModel.getCmSupportedSubCat());
        mEditor.putBoolean(CHECK_ASSEMBLY_SERVICE,mAppModel.isCheckAssemblyService());
        mEditor.putString(ASSEMBLY_SERVICE_PRICES_CATSUB,mAppModel.getAssemblyServicePricesCatSub());
        // The React Native version is written as an int, matching getReactNativeJsVersion. That
        // getter returns 0 until this value has been applied.
        mEditor.putInt(REACT_NATIVE_JS_VERSION,mAppModel.getReactNativeJsVersion());

        mEditor.putString(MRP_CAT_FILTER, mAppModel.getMrpCatFilter());
        // Upload quality is stored as an int. Before the first write, getUploadImageQuality
        // reports 100.
        mEditor.putInt(UPLOAD_IMAGE_QUALITY, mAppModel.getUploadImageQuality());

        mEditor.putString(ASSEMBLY_SERVICE_PRICE, mAppModel.getAssemblyServicePrice());

        mEditor.putString(CART_START_TIME, mAppModel.getCartOfferTagStartDate());
        mEditor.putString(CART_END_TIME, mAppModel.getCartOfferTagEndDate());
        mEditor.putString(CART_IMAGE_TAG, mAppModel.getCartOfferTagImagePath());

        // Both values are strings. getMinDiscountInctax therefore returns text such as its default
        // "19", not a number.
        mEditor.putString(PREMIUM_BRAND_SORTING, mAppModel.getPremiumbrandSorting());
        mEditor.putString(MIN_DISCOUNT_MESSAGE_INCTAX, mAppModel.getMinDiscountPercentageIncTax());

        // Splash image version as an int, read back by getAndroidSplashImgVersion with a default
        // of 0.
        mEditor.putInt(ANDROID_SPLASH_IMAGE_VERSION, mAppModel.getAndroidSplashImgVersion());
        // Customer care numbers are stored as one string. The getter hands back that single
        // comma-joined text, not a list.
        mEditor.putString(CUSTOMER_CARE_NOS, mAppModel.getCutomerCareNos());


        mEditor.putString(BOUTIQUE_START_TIME, mAppModel.getBoutiqueOfferStartDateTime());
        mEditor.putString(BOUTIQUE_END_TIME, mAppModel.getBoutiqueOfferEndDateTime());
        mEditor.putString(BOUTIQUE_IMAGE_TAG, mAppModel.getBoutiqueOffertagImg());


        // Tax labels. The cart variants take the model's cart tax label and applicable message,
        // which getGstTextForCart and getGstPopupTextForCart return once applied.
        mEditor.putString(GST_TEXT, mAppModel.getGstText());
        mEditor.putString(GST_TEXT_FOR_CART, mAppModel.getCartGstTaxLabel());
        mEditor.putString(GST_POPUP_TEXT_CART, mAppModel.getCartGstTaxApplicableMsg());
        mEditor.putString(EXPIRY_TOOLTIP_MESSAGE, mAppModel.getExpiryTooltipMessage());

        mEditor.putString(MRP_CART_INCLUSIVE_TAXES, mAppModel.getMrpCartInclusiveMessage());
        mEditor.putString(MRP_PDP_INCLUSIVE_TAXES, mAppModel.getMrpPDPInclusiveMessage());
        mEditor.putString(IMG_EXTENSION, mAppModel.getImgExtension());
        mEditor.putString(COMPLIANCE_MESSAGE, mAppModel.getCompliancemessage());
        mEditor.putString(GST_POPUP_TEXT, mAppModel.getGstPopupText());
        mEditor.putString(PRODUCT_EXPIRY_MESSAGE, mAppModel.getProductExpiryMessage());
        // Stored as an int to match getPdpMsgVersion, which returns 0 while the key is absent.
        mEditor.putInt(PDP_MSG_VER, mAppModel.getPdpMsgVersion());
        // Written with putLong because getGreylogWebViewThreshold reads with getLong. An int
        // stored under this key would make that read throw ClassCastException.
        mEditor.putLong(GRAYLOG_WEB_THRESHOLD_VAL, mAppModel.getGrayLogWebPageThresold());
        // Disk memory is an int. getDiskMemory reports 3 until a model value has been applied.
        mEditor.putInt(DISK_MEMORY, mAppModel.getDiskMemory());

        // Once applied, the model's flag replaces the false that showCancelProcess returns by
        // default.
        mEditor.putBoolean(SHOW_CANCEL_PROCESS, mAppModel.isShowCancelProcess());


        //Home page Navigation
        mEditor.putInt(CAT_LANDING_SERVICE_VERSION, mAppModel.getCatLandingServiceVersion());
        // Home navigation versions are ints, read back by getCatLandingServiceVersion and
        // getDrawerMenuServiceVersion with a default of 0.
        mEditor.putInt(DRAWER_SERVICE_VERSION, mAppModel.getDrawerMenuServiceVersion());

        //COmmunity Tabs

        mEditor.putString(COMMUNITY_TABS, mAppModel.getCommunityTabs());

        //Call timers
        mEditor.putLong(VIDEO_CALL_CLICK_TIME_INTERVAL, mAppModel.getVideoCallClickTimeInterval());
        // Both call timers are longs. The getter defaults of 10000 and 35000 carry comments of 10
        // and 35 seconds, so the values are milliseconds.
        mEditor.putLong(AUTO_CALL_DISCONNECT, mAppModel.getAutoCallDisconnect());
        mEditor.putString(CANCEL_TRANSACTION_MESSAGE, mAppModel.getCancelTransactionMessage());

        mEditor.putString(PARE_WEB_DEEP_SKIP_URLS, mAppModel.getPareWebSkipDeepDomian());
        // Count limits are stored as ints. getMaxShortlistCount and getMaxRecentlyViewedcount
        // return 0 before the first write.
        mEditor.putInt((MAX_SHORTLIST_COUNT), mAppModel.getMaxShortlistCount());
        mEditor.putInt(MAX_RECENTLY_VIEWED_COUNT, mAppModel.getMaxRecentlyViewedCount());
        // Stored as an int rather than a boolean. getMinkasuInitialisationIsEnable returns 0 while
        // the key is absent.
        mEditor.putInt(AppConfiguration.MINKASU_INITITIALISATION, mAppModel.getMinksuInitilisation());
        mEditor.putString(APP_UPGRADE_POPUP_MESSAGE, mAppModel.getUpgradepopupmessage());

        mEditor.putString(TAGSWEBCONSOLEMSG, mAppModel.getConsolewbtags());
        // A long matching getRemoteConfigReqSec, which returns 0 when nothing is stored.
        mEditor.putLong(REMOTE_CONFIG_REQ_HIT_SEC, mAppModel.getRemoteConfigReqHitSec());
        mEditor.putInt(SPLASH_SCREEN_IMAGE_VERSION, mAppModel.getSplashScreenImageVersion());


        // One apply covers every put staged above. Getters see the new values in memory at once,
        // and Android writes the file to disk in the background without reporting a result.
        mEditor.apply();

    }

    /**
     * Copies the message-JSON model's delivery, pincode and availability texts into the editor and
     * applies once. A null model throws NullPointerException at the first put. Each stored string
     * replaces the hard-coded fallback of its getter. A null string from the model makes putString
     * remove the key, so the getter returns its default again. For example, a null getAvailableFor
     * makes getAvailableFor answer "For".
     */
    public void setDataMsgJsonConfiguration(AppMsgConfigurationModel msgMappModel) {
        mEditor.putString(AVAILABLE_ORDER_IN_NEXT, msgMappModel.getAvailableOrderInNext());
        mEditor.putString(AVAILABLE_ORDER_BEFORE, msgMappModel.getAvailableOrderBefore());
        mEditor.putString(AVAILABLE_TODAY_AFTER, msgMappModel.getAvailableTodayAfter());
        mEditor.putString(QUESTION_MARK_IN_SQUERE_BRACES, msgMappModel.getQuestionMarkInSquere_braces());
        mEditor.putString(NOT_AVAILABLE_ON_PINCODE, msgMappModel.getNotAvailableOnPincode());
        mEditor.putString(INVALID_PINCODE_MESSAGE, msgMappModel.getInvalidPincodeMessage());
        mEditor.putString(ONLY, msgMappModel.getOnly());
        mEditor.putString(SDD_NDD__ENTER_PINCODE_CHECK_AVAILABILITY, msgMappModel.getSddNddEnterPincodeCheckAvailability());
        mEditor.putString(ENTER_PINCODE_TO_CHECK_AVAILABILITY, msgMappModel.getEnterPincodeToCheckAvailability());
        mEditor.putString(BUSSINESS_DAYS, msgMappModel.getBussinessDays());
        mEditor.putString(BY, msgMappModel.getBy());
        mEditor.putString(CASH_ON_DELIVERY_AVAILABLE, msgMappModel.getCashOnDeliveryAvailable());
        mEditor.putString(CASH_ON_DELIVERY_NOT_AVAILABLE, msgMappModel.getCashOnDeliveryNotAvailable());
        mEditor.putString(SDD_TOOL_TIP_MSG, msgMappModel.getSddToolTipMsg());
        mEditor.putString(MORE_ABOUT_SDD, msgMappModel.getMoreAboutSdd());
        mEditor.putString(NDD_TOOL_TIP_MSG, msgMappModel.getNddToolTipMsg());
        mEditor.putString(MORE_ABOUT_NDD, msgMappModel.getMoreAboutNdd());
        mEditor.putString(SDD_NDD_TOOL_TIP_MSG, msgMappModel.getSddNddToolTipMsg());
        mEditor.putString(MORE_ABOUT_SDD_NDD, msgMappModel.getMoreAboutSddNdd());
        mEditor.putString(DELIVERY_INFO_MSG, msgMappModel.getDeliveryInfo());
        mEditor.putString(SHIPPING_CHARGES_APPLICABLE, msgMappModel.getShippingChargesApplicable());
        mEditor.putString(PRODUCT_NOT_AVAILABLE_ON_PINCODE, msgMappModel.getProductNotAvailableOnPincode());
        mEditor.putString(PLEASE_ENTER_PIN_CODE, msgMappModel.getPleaseEnterPinCode());
        mEditor.putString(PLEASE_ENTER_VALID_PIN_CODE, msgMappModel.getPleaseEnterValidPinCode());
        // ONE_SECOND is the only non-string value here. It is written with putInt to match
        // getOneSecond, whose default is 1000.
        mEditor.putInt(ONE_SECOND, msgMappModel.getOneSecond());
        mEditor.putString(DELIVERY_INFO, msgMappModel.getDeliveryInfo());
        mEditor.putString(AVAILABLE, msgMappModel.getAvailable());
        mEditor.putString(AVAILABLE_FOR, msgMappModel.getAvailableFor());
        mEditor.putString(DELIVERY_PINCODE_LABEL, msgMappModel.getDeliveryPincodeLabel());
        mEditor.putString(TENTATIVE_DELIVERY_LABEL, msgMappModel.getTentativeDeliveryLabel());
        mEditor.putString(ESTIMATED_DELIVERY_LABEL, msgMappModel.getEstimatedDeliveryLabel());
        mEditor.putString(ENTER_DELIVERY_PINCODE_HERE_LABEL, msgMappModel.getEnterDeliveryPincodeHereLabel());
        mEditor.putString(PRODUCT_EXPIRY_LABEL, msgMappModel.getProductExpiryLabel());
        mEditor.putString(EXTRA_TEXT, msgMappModel.getExtraText());
        mEditor.putString(SDD_DIALOG_TITLE, msgMappModel.getSddDialogTitle());
        mEditor.putString(NDD_DIALOG_TITLE, msgMappModel.getNddDialogTitle());
        mEditor.putString(EXPIRY_TOOLTIP_DIALOG_MESSAGE, msgMappModel.getExpiryTooltipDialogMessage());


        // A single apply publishes all the message texts together. No getter sees a partial set
        // written by this call.
        mEditor.apply();

    }

    /**
     * Returns false until setDataJsonConfiguration has applied the model's cancel-process flag.
     */
    public boolean showCancelProcess() {
        return mPref.getBoolean(AppConfiguration.SHOW_CANCEL_PROCESS, false);
    }


    /**
     * Returns 0 when the key is absent. A stored 0 therefore reads the same as never stored.
     */
    public int getAppVersion() {
        return mPref.getInt(APP_VERSION, 0);
    }


    public int getConfigHomePageVersion() {
        return mPref.getInt(CONFIG_HOME_PAGE_VERSION, 0);
    }

    /**
     * The bundle version getters for each generation return 0 when their key is missing. Only the
     * V3 values are written by setDataJsonConfiguration.
     */
    public int getParentingBundleVersion() {
        return mPref.getInt(PARENTING_BUNDLE_VERSION, 0);
    }

    public int getParentingBundleVersionV2() {
        return mPref.getInt(PARENTING_BUNDLE_VERSION_V2, 0);
    }


    public int getParentingBundleVersionV3() {
        return mPref.getInt(PARENTING_BUNDLE_VERSION_V3, 0);
    }

    public int getCatLandingImagesVersion() {
        return mPref.getInt(HOME_CAT_LANDING_IMAGES_VERSION, 0);
    }

    /**
     * Service path getters return an empty string when the key is missing. A caller cannot tell an
     * absent path from one stored as empty.
     */
    public String getSvcsServices() {
        return mPref.getString(SVCS_SERVICES, "");
    }

    public String getMyAccountSecureService() {
        return mPref.getString(MY_ACCOUNT_SECURE, "");
    }

    public String getMyAccountSecureSvcsService() {
        return mPref.getString(MY_ACCOUNT_SECURE_SVCS, "");
    }

    public String getCheckoutServices() {
        return mPref.getString(CHECKOUT_SERVICES, "");
    }

    public String getListingServicePath() {
        return mPref.getString(LISTING_SERVICE_PATH, "");
    }

    public String getLogServicePath() {
        return mPref.getString(LOG_SERVICE_PATH, "");
    }

    public String getCommunityServicePath() {
        return mPref.getString(COMMUNITY_SERVICE_PATH, "");
    }

    /**
     * Both setCommunityTabConfiguration and setDataJsonConfiguration write this key. Whichever
     * apply runs last decides the value returned here.
     */
    public String getCommunityTabs() {
        return mPref.getString(COMMUNITY_TABS, "");
    }


    public int getPageTitleBrandVersion() {
        return mPref.getInt(PAGE_TITLE_BRAND_VERSION, 0);
    }

    public int getSplashScreenImageVersion() {
        return mPref.getInt(SPLASH_SCREEN_IMAGE_VERSION, 0);
    }
    public String getSvcServices() {
        return mPref.getString(SVC_SERVICES, "");
    }

    public String getCdnPath() {
        return mPref.getString(CDN_PATH, "");
    }



    /**
     * Falls back to 100 when no quality has been stored. setDataJsonConfiguration replaces that
     * fallback with the model's value.
     */
    public int getUploadImageQuality() {
        return mPref.getInt(UPLOAD_IMAGE_QUALITY, 100);
    }

    public int getPdpMsgVersion() {
        return mPref.getInt(PDP_MSG_VER, 0);
    }

    public int getPremiumHeader() {
        return mPref.getInt(PREMIUM_HEADER, 0);
    }

    /**
     * Falls back to the string "NewArrivals" while no sorting has been stored.
     */
    public String getPremiumbrandSorting() {
        return mPref.getString(PREMIUM_BRAND_SORTING, "NewArrivals");
    }

    /**
     * Reads the subtemplate grouping version that setDataJsonConfiguration writes with putInt, or
     * 0 when absent.
     */
    public int getSubTemplateJson() {
        return mPref.getInt(SUBTEMPLATE_GROUPING_PDP_VERSION, 0);
    }

    /**
     * Returns the stored filter string. When setDataJsonConfiguration has not stored one, it
     * returns the built-in filter text given here.
     */
    public String getMrpCatFilter() {
        return mPref.getString(MRP_CAT_FILTER, "6#0,21#222-229-230-231-273-382-383-384");
    }

    /**
     * The cart and PDP inclusive-tax messages have separate keys and separate default texts. Each
     * can change on its own once the model supplies it.
     */
    public String getMrpCartInclusiveTaxes() {
        return mPref.getString(MRP_CART_INCLUSIVE_TAXES, "MRP incl. all taxes");
    }

    public String getMrpPdpInclusiveTaxes() {
        return mPref.getString(MRP_PDP_INCLUSIVE_TAXES, "MRP incl. all taxes; Add'l charges may apply on discounted price");
    }

    /**
     * Returns the listing load-more setting as stored text, or an empty string when absent.
     */
    public String getAppListingLoadMorePages() {
        return mPref.getString(APP_LISTING_LOAD_MORE_PAGES, "");
    }

    public int getDrawerParentingMenuServiceVersion() {
        return mPref.getInt(DRAWER_PARENTING_SERVICE_VERSION, 0);
    }

    public int getDrawerMenuServiceVersion() {
        return mPref.getInt(DRAWER_SERVICE_VERSION, 0);
    }

    public int getCatLandingServiceVersion() {
        return mPref.getInt(CAT_LANDING_SERVICE_VERSION, 0);
    }

    public int getParentingSignupPopupJsonVersion() {
        return mPref.getInt(PARENTING_SIGNUP_POPUP_JSON_VERSION, 0);
    }
    public String getCasinoCaptital() {
        return mPref.getString(CASINO_CAPITAL, "");
    }

    /**
     * Returns a string, not a number. With nothing stored, the text is "19".
     */
    public String getMinDiscountInctax() {
        return mPref.getString(MIN_DISCOUNT_MESSAGE_INCTAX, "19");
    }


    /**
     * Has the same fallback text as getGstPopupTextForCart but reads a separate key. The two can
     * diverge once values are stored.
     */
    public String getGstPopupText() {
        return mPref.getString(GST_POPUP_TEXT, "Applicable Taxes on the basis of exact location will be charged on the discounted price at the time of Checkout. Taxes collected against every transaction will be paid to the Government by babyshop.example. Please refer to the Terms of Use for full details.");
    }

    public String getGstPopupTextForCart() {
        return mPref.getString(GST_POPUP_TEXT_CART, "Applicable Taxes on the basis of exact location will be charged on the discounted price at the time of Checkout. Taxes collected against every transaction will be paid to the Government by babyshop.example. Please refer to the Terms of Use for full details.");
    }

    /**
     * Falls back to "Taxes", while the cart variant below falls back to "Applicable Taxes".
     */
    public String getGstText() {
        return mPref.getString(GST_TEXT, "Taxes");
    }

    public String getGstTextForCart() {
        return mPref.getString(GST_TEXT_FOR_CART, "Applicable Taxes");
    }

    public String getApplicableGst() {
        return mPref.getString(APPLICABLE_GST, "Applicable Taxes");
    }

    /**
     * The default ".webp" includes the leading dot, so a stored value is expected in the same
     * dotted form.
     */
    public String getImgExtension() {
        return mPref.getString(IMG_EXTENSION, ".webp");
    }

    public String getComplianceMessage() {
        return mPref.getString(COMPLIANCE_MESSAGE, "");
    }

    /**
     * Falls back to the phrase "On or After" until setDataJsonConfiguration stores the model's
     * product expiry message.
     */
    public String getProductExipryMessage() {
        return mPref.getString(PRODUCT_EXPIRY_MESSAGE, "On or After");
    }

    /**
     * The fallback text is identical to getExpiryTooltipDialogMessage, but the two read different
     * keys written by different setters.
     */
    public String getExpiryTooltipMessage() {
        return mPref.getString(EXPIRY_TOOLTIP_MESSAGE, "Delivered product might have a later expiry date than displayed. Please check the physical product to verify.");
    }

    public String getCutomerCareNos() {
        return mPref.getString(CUSTOMER_CARE_NOS, "+91-20-55501000,+91-20-55502000");
    }

    public String getAppLifeline() {
        return mPref.getString(APP_LIFELINE, "");
    }

    public String getReactNativeJsPath() {
        return mPref.getString(REACT_NATIVE_JS_PATH, "");
    }

    public String getReactNativeJsPathV1() {
        return mPref.getString(REACT_NATIVE_JS_VERSION_V1, "");
    }

    /**
     * Reads the version written with putInt by setDataJsonConfiguration. It is 0 before that.
     */
    public int getReactNativeJsVersion() {
        return mPref.getInt(REACT_NATIVE_JS_VERSION, 0);
    }


    public String getShoppingBundlePath() {
        return mPref.getString(SHOPPING_BUNDLE_PATH, "");
    }

    public String getShoppingBundlePathV2() {
        return mPref.getString(SHOPPING_BUNDLE_PATH_V2, "");
    }

    public String getShoppingBundlePathV3() {
        return mPref.getString(SHOPPING_BUNDLE_PATH_V3, "");
    }

    public int getShoppingBundleVersion() {
        return mPref.getInt(SHOPPING_BUNDLE_VERSION, 0);
    }

    public int getShoppingBundleVersionV2() {
        return mPref.getInt(SHOPPING_BUNDLE_VERSION_V2, 0);
    }

    /**
     * The only shopping bundle version that setDataJsonConfiguration writes. It defaults to 0 like
     * the older generations.
     */
    public int getShoppingBundleVersionV3() {
        return mPref.getInt(SHOPPING_BUNDLE_VERSION_V3, 0);
    }

    public String getDeeplinkZipUrl() {
        return mPref.getString(DEEPLINK_ZIP_URL, "");
    }
    /**
     * Returns the deep-link version stored by setDataJsonConfiguration, or 0 when absent.
     */
    public int getDeekLinkJSVersion() {
        return mPref.getInt(DEEPLINK_JS_VESRION, 0);
    }
    /**
     * Defaults to true, so before setForceDeepLinkUpdate is ever called the force flag reads as
     * set.
     */
    public boolean getIsForceUpdate() {
        return mPref.getBoolean(DEEPLINK_FORCE_UPDATE, true);
    }
    /**
     * Unlike setCommunityTabConfiguration, this applies at once. The apply also publishes any
     * other puts still pending on mEditor.
     */
    public void setForceDeepLinkUpdate(boolean forceUpdate) {
        mEditor.putBoolean(DEEPLINK_FORCE_UPDATE, forceUpdate).apply();
    }

    public String getParentingBundlePath() {
        return mPref.getString(PARENTING_BUNDLE_PATH, "");
    }

    public String getParentingBaseUrl() {
        return mPref.getString(PARENTING_BASE_URL, "");
    }

    public String getParentigBundlePathV2() {
        return mPref.getString(PARENTING_BUNDLE_PATH_V2, "");
    }

    public String getParentigBundlePathV3() {
        return mPref.getString(PARENTING_BUNDLE_PATH_V3, "");
    }
    public String getParentingMobileMBaseUrl() {
        return mPref.getString(PARENTING_MOBILE_BASE_URL, "");
    }

    public String getParentingWebDeepSkipUrls() {
        return mPref.getString(PARE_WEB_DEEP_SKIP_URLS, "");
    }

    public String getTagsWebConsoles() {
        return mPref.getString(TAGSWEBCONSOLEMSG, "");
    }

    public String getAppUpgradePopupMessage() {
        return mPref.getString(APP_UPGRADE_POPUP_MESSAGE, "");
    }




    public String getAndroidUpgradeUrl() {
        return mPref.getString(UPGRADE_URL, "");
    }

    /**
     * The fallback body text is shown when no upgrade content has been stored.
     */
    public String getAndroidUpgradeHtmlContent() {
        return mPref.getString(ANDROID_UPGRADE_HTML_CONTENT, "Upgrade now and enhance your baby and kids shopping experience.");
    }

    /**
     * The default title contains bold HTML tags, so it is markup rather than plain text.
     */
    public String getAndroidUpgradeHtmlTitle() {
        return mPref.getString(ANDROID_UPGRADE_TITLE, "<b>We have upgraded our BabyShop app version and recommend you to download the same.</b>");
    }

    /**
     * Falls back to false when the key is absent.
     */
    public boolean isAndroidUpgradeIsCompulsory() {
        return mPref.getBoolean(ANDROID_UPDAGRADE_IS_COMPULSORY, false);
    }

    public String getJuggad() {
        return mPref.getString(JUGGAD, "");
    }

    public String getBlah() {
        return mPref.getString(BLAH, "E000VblnoDyEMtcIWE7K2E/+OHE0Jk45pkxdV4Si7Y0=");
    }

    public String getGatePass() {
        return mPref.getString(GATE_PASS, "");
    }

    public String getLastPoint() {
        return mPref.getString(LAST_POINT, "");
    }

    public String getMagicBox() {
        return mPref.getString(MAGIC_BOX, "");
    }

    /**
     * The default is a fixed month/day/year string with a 24-hour time.
     */
    public String getCartOfferTagStartDate() {

        return mPref.getString(CART_START_TIME, "05/23/2017 00:00:00");
    }

    public String getCartOfferTagEndDate() {
        return mPref.getString(CART_END_TIME, "05/31/2017 23:59:59");
    }

    public String getCartOfferTagImagePath() {
        return mPref.getString(CART_IMAGE_TAG, "");
    }


    /**
     * The boutique defaults use the same month/day/year and 24-hour format as the cart offer
     * dates.
     */
    public String getBoutiqueOfferStartDateTime() {

        return mPref.getString(BOUTIQUE_START_TIME, "05/18/2016 00:00:00");
    }

    public String getBoutiqueOfferEndDateTime() {
        return mPref.getString(BOUTIQUE_END_TIME, "12/31/2016 23:59:59");
    }

    public String getBoutiqueOffertagImg() {
        return mPref.getString(BOUTIQUE_IMAGE_TAG, "");
    }

    public int getVersionCode() {
        return mPref.getInt(VERSIONCODE, 0);
    }


    /**
     * The boutique count is kept as a string and comes back as an empty string when absent.
     */
    public String getBoutiqueCount() {
        return mPref.getString(BOUTIQUE_COUNT, "");
    }


    public int getAndroidSplashImgVersion() {
        return mPref.getInt(ANDROID_SPLASH_IMAGE_VERSION, 0);
    }

    /**
     * Returns the splash setting as an int, or 0 when nothing is stored.
     */
    public int getSplashConfig() {
        return mPref.getInt(SPLASH_CONFIG, 0);
    }

    public int getAndroidLogoGifVersion() {
        return mPref.getInt(ANDROID_GIF_VERSION, 0);
    }



    /**
     * Falls back to "Available". setDataMsgJsonConfiguration replaces it with the model's text.
     */
    public String getAVAILABLE() {
        return mPref.getString(AVAILABLE, "Available");
    }

    public String getAvailableFor() {
        return mPref.getString(AVAILABLE_FOR, "For");
    }



    /**
     * The default is HTML markup with a colored, bracketed question mark, padded with a space on
     * each side.
     */
    public String getQuestionMarkInSquereBraces() {
        return mPref.getString(QUESTION_MARK_IN_SQUERE_BRACES, " <font color=\"#386fe3\">[?]</font> ");
    }

    public String getNotAvailableOnPincode() {
        return mPref.getString(NOT_AVAILABLE_ON_PINCODE, "Not Available on this product at this pincode");
    }

    public String getInvalidPincodeMessage() {
        return mPref.getString(INVALID_PINCODE_MESSAGE, "Invalid / Delivery not available on this pincode.");
    }

    /**
     * These availability prefixes end with a space in their defaults, so the text can be followed
     * directly by another part.
     */
    public String getAvailableOrderInNext() {
        return mPref.getString(AVAILABLE_ORDER_IN_NEXT, "Available, if you order in ");
    }

    public String getAvailableOrderBefore() {
        return mPref.getString(AVAILABLE_ORDER_BEFORE, "Available, on order placed before ");
    }

    public String getAvailableTodayAfter() {
        return mPref.getString(AVAILABLE_TODAY_AFTER, "Available, on order placed today after ");
    }

    /**
     * Starts with a space in its default, so it can follow a number directly.
     */
    public String getBussinessDays() {
        return mPref.getString(BUSSINESS_DAYS, " business days");
    }


    /**
     * Like the business-days text, the default begins with a space.
     */
    public String getONLY() {
        return mPref.getString(ONLY, " Only");
    }

    /**
     * The default ends with a space, the mirror of the two above.
     */
    public String getBY() {
        return mPref.getString(BY, "By ");
    }


    /**
     * Both cash-on-delivery defaults end with a trailing space.
     */
    public String getCashOnDeliveryNotAvailable() {
        return mPref.getString(CASH_ON_DELIVERY_NOT_AVAILABLE, "Cash on Delivery Not Available ");
    }

    public String getCashOnDeliveryAvailable() {
        return mPref.getString(CASH_ON_DELIVERY_AVAILABLE, "Cash on Delivery Available ");
    }

    /**
     * The combined same-day and next-day prompt is a separate key from the plain pincode prompt
     * below.
     */
    public String getSddNdd_enterPincodeCheckAvailability() {
        return mPref.getString(SDD_NDD__ENTER_PINCODE_CHECK_AVAILABILITY, "Same Day/Next Day delivery applicable on this product. Enter pincode to check availability in your area.");
    }

    public String getEnterPincodeToCheckAvailability() {
        return mPref.getString(ENTER_PINCODE_TO_CHECK_AVAILABILITY, "Enter pincode to check  availability");
    }

    /**
     * The same-day, next-day and combined tooltips each have their own key and fallback sentence.
     * All three are written by setDataMsgJsonConfiguration.
     */
    public String getSddToolTipMsg() {
        return mPref.getString(SDD_TOOL_TIP_MSG, "Just ensure you order within the time frame mentioned on the product page and the product will be delivered to you the Same Day.");
    }

    public String getSddNddToolTipMsg() {
        return mPref.getString(SDD_NDD_TOOL_TIP_MSG, "Just ensure you order within the time frame mentioned on the product page and the product will be delivered to you the Same Day or Next Day.");
    }

    public String getNddToolTipMsg() {
        return mPref.getString(NDD_TOOL_TIP_MSG, "Just ensure you order within the time frame mentioned on the product page and the product will be delivered to you the Next Day.");
    }

    public String getMoreAboutSdd() {
        return mPref.getString(MORE_ABOUT_SDD, "More about Same Day Delivery.");
    }

    public String getMoreAboutSddNdd() {
        return mPref.getString(MORE_ABOUT_SDD_NDD, "More about Same Day & Next Day Delivery.");
    }

    public String getMoreAboutNdd() {
        return mPref.getString(MORE_ABOUT_NDD, "More about Next Day Delivery.");
    }

    public String getDeliveryInfo() {
        return mPref.getString(DELIVERY_INFO, "Delivery Information");
    }

    public String getShippingChargesApplicable() {
        return mPref.getString(SHIPPING_CHARGES_APPLICABLE, "shipping charges applicable");
    }

    public String getProductNotAvailableOnPincode() {
        // The default has spaces at both ends, leaving room for text before it and after it.
        return mPref.getString(PRODUCT_NOT_AVAILABLE_ON_PINCODE, " Sorry, this product cannot be delivered to pincode  ");
    }


    public String getPleaseEnterPinCode() {
        return mPref.getString(PLEASE_ENTER_PIN_CODE, "Please Enter Pincode");
    }

    public String getPleaseEnterValidPinCode() {
        return mPref.getString(PLEASE_ENTER_VALID_PIN_CODE, "Please Enter Valid Pincode");
    }

    /**
     * Stored as an int and defaults to 1000. setDataMsgJsonConfiguration writes it with putInt to
     * keep the types matched.
     */
    public int getOneSecond() {
        return mPref.getInt(ONE_SECOND, 1000);
    }

    /**
     * Returns the price as a string, "150" when absent, not as a number.
     */
    public String getAssemblyServicePrice() {
        return mPref.getString(ASSEMBLY_SERVICE_PRICE, "150");
    }

    public int getMaxShortlistCount() {
        return mPref.getInt(MAX_SHORTLIST_COUNT, 0);
    }

    /**
     * Defaults to true. Only a stored false from the model turns it off.
     */
    public boolean getAssemblyServiceDefaultFlag() {
        return mPref.getBoolean(CHECK_ASSEMBLY_SERVICE, true);
    }

    public String getAssemblyServicePricesCatsub() {
        return mPref.getString(ASSEMBLY_SERVICE_PRICES_CATSUB, "");
    }

    public String getCmSupportedSubcat() {
        return mPref.getString(CM_SUPPORTED_SUBCAT, "");
    }

    public int getMaxRecentlyViewedcount() {
        return mPref.getInt(MAX_RECENTLY_VIEWED_COUNT, 0);
    }

    public String getExtraText() {
        return mPref.getString(EXTRA_TEXT, "");
    }


    /**
     * The long default explains the estimate. It reads DELIVERY_INFO_MSG, which is a different key
     * from getDeliveryInfo.
     */
    public String getDeliveryInfoMsg() {
        return mPref.getString(DELIVERY_INFO_MSG, "Estimated Delivery is the number of days it will take the carrier to deliver the product to your doorstep. This estimate will be different for each product on site. Sundays and public holidays are not included in this estimate.");
    }

    public String getSDDDialogTitle() {
        return mPref.getString(SDD_DIALOG_TITLE, "Same Day Delivery");
    }

    public String getNddDialogTitle() {
        return mPref.getString(NDD_DIALOG_TITLE, "Next Day Delivery");
    }

    public String getExpiryTooltipDialogMessage() {
        return mPref.getString(EXPIRY_TOOLTIP_DIALOG_MESSAGE, "Delivered product might have a later expiry date than displayed. Please check the physical product to verify.");
    }

    public String getProductExpiryLabel() {
        return mPref.getString(PRODUCT_EXPIRY_LABEL, "Product Expiry");
    }

    /**
     * Falls back to 7 when no count has been stored.
     */
    public int getNoOfTimesToShowSplashImage() {
        return mPref.getInt(NO_OF_TIMES_TO_SHOW_SPLASH_IMAGE, 7);
    }

    /**
     * Reads TENTATIVE_DELIVERY_LABEL and returns the label text "Tentative Delivery" by default.
     */
    public String getTentativeDeliveryPincode() {
        return mPref.getString(TENTATIVE_DELIVERY_LABEL, "Tentative Delivery");
    }

    public String getEstimatedDeliveryLabel() {
        return mPref.getString(ESTIMATED_DELIVERY_LABEL, "Estimated Delivery");
    }

    public String getDeliveryPincodeLabel() {
        return mPref.getString(DELIVERY_PINCODE_LABEL, "Delivery Pincode");
    }

    public String getDeliveryPincodeHereLabel() {
        return mPref.getString(ENTER_DELIVERY_PINCODE_HERE_LABEL, "Enter Delivery Pincode here");
    }


    /**
     * Falls back to 3. setDataJsonConfiguration stores the model's int over it.
     */
    public int getDiskMemory() {
        return mPref.getInt(DISK_MEMORY, 3);
    }

    public String getDeliveryLocation() {
        return mPref.getString(DELIVERY_LOCATION, "");
    }

    /**
     * Read as a long, with 0 when the key is absent.
     */
    public long getCallTime() {
        return mPref.getLong(CALL_TIME, 0);
    }


    /**
     * The getLong read matches the putLong in setDataJsonConfiguration. It is 0 before the first
     * write.
     */
    public long getGreylogWebViewThreshold() {
        return mPref.getLong(GRAYLOG_WEB_THRESHOLD_VAL, 0);
    }

    /**
     * Returns the stored long, or 0 when setDataJsonConfiguration has not yet applied a value.
     */
    public long getRemoteConfigReqSec() {
        return mPref.getLong(REMOTE_CONFIG_REQ_HIT_SEC, 0);
    }

    /**
     * Returns an int flag rather than a boolean. A value of 0 covers both absent and stored zero.
     */
    public int getMinkasuInitialisationIsEnable() { return mPref.getInt(MINKASU_INITITIALISATION, 0); }

    /**
     * The getLong read pairs with the putLong in setDataJsonConfiguration.
     */
    public long getVideoCallClickTimeInterval() {
        return mPref.getLong(VIDEO_CALL_CLICK_TIME_INTERVAL, 10000); // 10 seconds
    }

    /**
     * Read as a long to match how setDataJsonConfiguration stores it.
     */
    public long getAutoCallDisconnect() {
        return mPref.getLong(AUTO_CALL_DISCONNECT, 35000); // 35 seconds
    }

    /**
     * Returns an empty string when no cancel message has been stored.
     */
    public String getCancelTransactionMessage() {
        return mPref.getString(CANCEL_TRANSACTION_MESSAGE, "");
    }


        public String getParentingGatePass() {
            return mPref.getString(PARENTING_GATE_PASS, "");
        }
        public String getParentingLastPoint() {
            return mPref.getString(PARENTING_LAST_POINT, "");
        }
        public String getParentingMagicBox() {
            return mPref.getString(PARENTING_MAGIC_BOX, "");
        }

    public String getParentingLastPointFolder() {
        return mPref.getString(PARENTING_LAST_POINT_FOLDER, "");
    }


    public String getParentingMemoryPass() {
        return mPref.getString(PARENTING_MEMORY_PASS, "");
    }


    /**
     * Reads the URL config version stored with putInt by setDataJsonConfiguration, or 0 when
     * absent.
     */
    public int getUrlConfigVersion() {
        return mPref.getInt(URL_CONFIG_VERSION, 0);
    }

    /**
     * Returns the base path text, or an empty string when the key is missing.
     */
    public String getUrlConfigUrl() {
        return mPref.getString(URL_CONFIG_BASE_PATH, "");
    }


}
