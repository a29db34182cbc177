/*
 * Holds one snapshot of application settings as a mutable bean: private fields with declared
 * defaults, a plain getter and setter for most of them, and a toString that renders the values on
 * one line. Nothing here fetches, parses or validates data. Whatever fills the object calls the
 * setters, or writes the one public field, and readers then call the getters. A value read before
 * any setter is the declared default: an empty string, zero, false, one of the listed numbers, or
 * null for a String declared without a value. No method calls another, so calls may come in any
 * order.
 */
package eltalia.commonlibrary.network.model;

/**
 * Only the implicit no-argument constructor exists, so each instance starts from the field
 * initializers below and is filled in afterwards, one setter at a time; two instances share no
 * state.
 */
public class AppConfigurationModel {

    /**
     * The service path strings start as "" rather than null, so String methods can be called on
     * them before configuration arrives; an empty path still needs its own check wherever a real
     * path is required.
     */
    private String svcServicePath = "";
    private String svcsServicePath = "";
    private String checkoutServicePath = "";
    private String cdnPath = "";
    private String myAccountSecureSvcsService = "";
    private String myAccountSecureService = "";
    private String casinoCapital = "";
    /**
     * Starts at 0 and is kept apart from appVersion further down; the two are read and written
     * through separate accessors, and neither updates the other.
     */
    private int versionCode = 0;
    private String juggad = "";
    /**
     * A long that starts at 0 and changes only through setCallTime; no code here derives it from a
     * clock.
     */
    private long callTime = 0;
    private String gatePass = "";
    private String magicBox = "";
    private String lastPoint = "";
    /**
     * Starts false and is read through isShowCancelProcess, the boolean-style accessor, rather
     * than a get-prefixed one.
     */
    private boolean showCancelProcess = false;
    /**
     * The default price is the string "150", not a number, so code that computes with it must
     * parse it and handle any non-numeric text later stored through setAssemblyServicePrice.
     */
    private String assemblyServicePrice = "150";
    private String assemblyServicePricesCatSub = "";
    private String listingServicePath = "";
    private String communityServicePath = "";
    private String logServicePath = "";
    private String boutiqueListingPaging = "";
    /**
     * An int setting that starts at 0 and is stored as given; the class attaches no meaning to
     * particular values.
     */
    private int splashConfig = 0;
    /**
     * The fields from here through pareWebSkipDeepDomian have no initializer, so they take Java
     * defaults: 0 for the ints, false for androidUpgradeIsCompulsory and null for the Strings.
     * Getters such as getAndroidUpgradeUrl therefore return null, not "", until a setter runs.
     */
    private int splashScreenImageVersion;
    private int appVersion;
    private String androidUpgradeHtmlTitle;
    private String androidUpgradeHtmlContent;
    private boolean androidUpgradeIsCompulsory;
    private int androidSplashImgVersion;
    private int androidLogoGifVersion;
    /**
     * The offer start and end values are kept as raw text; nothing in this class parses them or
     * checks that the start comes before the end, so callers must do that themselves.
     */
    private String boutiqueOfferStartDateTime;
    private String boutiqueOfferEndDateTime;
    private String boutiqueOffertagImg;
    private String cartOfferTagStartDate;
    private String cartOfferTagEndDate;
    private String cartOfferTagImagePath;
    /**
     * The service and image version counters start at 0 through the Java default and are only
     * replaced as a whole by their setters; nothing increments them here.
     */
    private int catLandingServiceVersion;
    private int drawerMenuServiceVersion;
    private int drawerParentingMenuServiceVersion;
    private int catLandingImagesVersion;
    private String premiumbrandSorting;
    private String cutomerCareNos;
    private String androidUpgradeUrl;
    private String gstText;
    private String gstPopupText;
    /**
     * applicableGst is a String with no initializer, so it is null until set, and any arithmetic
     * on it needs a parse step that copes with null.
     */
    private String applicableGst;
    private String cartGstTaxLabel;
    private String cartGstTaxApplicableMsg;
    private String consolewbtags;
    private String pareWebSkipDeepDomian;
    private String blah = "";
    private String parentingMagicBox = "";
    private String parentingGatePass = "";
    private String parentingLastPoint = "";
    private String parentingLastPointFolder = "";
    /**
     * Despite the is prefix this is an int starting at 0, read through getIsPremiumHeader;
     * treating it as a flag means comparing it with a number.
     */
    private int isPremiumHeader = 0;
    /**
     * Both list caps default to 40 and are plain ints; nothing here stops a setter from storing 0
     * or a negative value.
     */
    private int maxShortlistCount = 40;
    private int maxRecentlyViewedCount = 40;
    private int minksuInitilisation = 0;
    /**
     * The popup thresholds default to 5 and 7 respectively and are independent ints; a reader that
     * needs both conditions must combine them itself.
     */
    private int showNotificationPopupAfterSessionCount = 5;
    private int showNotificationPopupAfterDaysCount = 7;
    /**
     * Defaults to 100, while uploadImageQuality further down defaults to 50; the two are separate
     * settings with separate setters.
     */
    private int imageQualitySetting = 100;
    private int webviewAppSetting = 0;
    /**
     * A long defaulting to 4096; it is stored and returned unchanged, with no unit conversion
     * here.
     */
    private long ramSizeSetting = 4096;
    /**
     * 1296000 equals 15 × 86400, which is fifteen days when read in seconds as the field name
     * states.
     */
    private long qwikIntroScreenShowFrequencyInSeconds = 1296000;
    /**
     * This flag and the others like it hold the text "0" by default instead of a boolean, so a
     * check has to compare strings, and a null stored through a setter would make equals calls on
     * it throw.
     */
    private String isWebviewCacheActive = "0";
    private String ishypersdkgraylogenable = "0";
    /**
     * Stored as the digit string "86400", which is 24 hours if read as seconds; readers must parse
     * it, because the class keeps only the text.
     */
    private String rewardcachecleartimesec = "86400";
    /**
     * 30 * 60 evaluates to 1800. The product is computed in int and widened to long on assignment,
     * so a larger value written the same way, such as 30 * 24 * 60 * 60 * 1000 (2592000000), would
     * overflow int before widening unless one factor is written as a long literal like 1000L.
     */
    private long sessionTimeOutDurationForNotification = 30 * 60;
    /**
     * Defaults to 5, the same number as showNotificationPopupAfterSessionCount, but the two fields
     * are independent and setting one leaves the other unchanged.
     */
    private int displayNotificationPopupAfterMaxSessionCount = 5;
    private int pdpMsgVersion = 0;
    private int configHomePageVersion = 0;
    /**
     * Unlike the other fields this one is public, so it can be assigned directly as well as
     * through setPageTitleBrandVersion; both write the same int, which starts at 0.
     */
    public int pageTitleBrandVersion;
    /**
     * Defaults to 50, half the imageQualitySetting default, and is stored without clamping to any
     * range.
     */
    private int uploadImageQuality = 50;
    private String productExpiryMessage;
    private String expiryTooltipMessage;
    private String mrpCatFilter;
    private String mrpPDPInclusiveMessage;
    private String mrpCartInclusiveMessage;
    private String minDiscountPercentageIncTax;
    private String imgExtension;
    /**
     * The version starts at 1 and the path at "", so a reader checking for a configured path must
     * test the string, not the version.
     */
    private int reactNativeJsVersion = 1;
    private String reactNativeJsPath = "";
    /**
     * Defaults to 7 and is a count, not a duration; nothing here counts down toward it.
     */
    private int noOfTimesToShowSplashImage = 7;
    /**
     * Starts true, so the check it governs is on until setCheckAssemblyService(false) is called.
     */
    private boolean checkAssemblyService = true;
    /**
     * Held as the string "0"; its accessor is named isSaleIconEnabled but returns this String, and
     * its setter is setSaleIconEnabled.
     */
    private String isSaleIconEnabled = "0";
    private String isAppIconChnageFeatureActive = "0";
    /**
     * Exposed only through getCommunityTabs and setCommunityTabs, so the bean property name
     * differs from the field name, while toString labels it with the field name.
     */
    private String galdeVia = "";
    private String cmSupportedSubCat = "";
    private String reactNativeJSPathV1 = "";
    private String parentingBaseUrl = "";
    private String parentingMobileBaseUrl = "";
    private String baseUrl = "";
    /**
     * The URL config version and base URL start at 0 and "" and are set separately; the class
     * never checks that they match.
     */
    private int urlConfigVersion = 0;
    private String urlConfigBaseUrl = "";
    /**
     * Each bundle path has a separate version field and each v2 path a separate v2 version;
     * setters change one field at a time, so a caller that updates a path must set its matching
     * version as its own step.
     */
    private String shoppingBundlePath = "";
    private int shoppingBundleVersion = 0;
    private String parentingBundlePath = "";
    private int parentingBundleVersion = 0;
    private int parentingSignupPopupVersion = 0;
    private String appLifeline = "";
    private String parentingMemoryPass = "";
    private String videoyoutubekey = "";
    private String listingLoadMorePages = "";
    private String shoppingBundlePathv2 = "";
    private String parentingBundlePathv2 = "";
    private int shoppingBundleVersionv2 = 0;
    private int parentingBundleVersionv2 = 0;
    /**
     * The v3 paths start empty like the earlier ones and are set and read on their own, apart from
     * the unsuffixed and v2 pairs.
     */
    private String shoppingBundlePathv3 = "";
    private String parentingBundlePathv3 = "";
    /**
     * An int starting at 0, stored as given; the class applies no unit or minimum to it.
     */
    private int homePageRefreshTime = 0;
    private int deepLinkVersion = 0;

    /**
     * Unlike its neighbours this URL has no initializer, so getDeeplinkzipurl returns null rather
     * than "" until it is set.
     */
    private String deeplinkzipurl;
    private String compliancemessage = "";
    private int subtemplategroupingpdp = 0;
    private String firebaseDynamicLinkPrefix = "";
    /**
     * The message strings from here through available default to "", so reading one before
     * configuration yields empty text rather than null.
     */
    private String availableOrderInNext = "";
    private String availableOrderBefore = "";


    private String availableTodayAfter = "";
    private String questionMarkInSquere_braces = "";
    private String notAvailableOnPincode = "";
    private String invalidPincodeMessage = "";
    private String only = "";
    private String sddNddEnterPincodeCheckAvailability = "";
    private String enterPincodeToCheckAvailability = "";
    private String bussinessDays = "";
    private String by = "";
    private String cashOnDeliveryAvailable = "";
    private String cashOnDeliveryNotAvailable = "";
    private String sddToolTipMsg = "";
    private String moreAboutSdd = "";
    private String nddToolTipMsg = "";
    private String moreAboutNdd = "";
    private String sddNddToolTipMsg = "";
    private String moreAboutSddNdd = "";
    private String deliveryInfoMsg = "";
    private String shippingChargesApplicable = "";
    private String productNotAvailableOnPincode = "";
    private String pleaseEnterPinCode = "";
    private String pleaseEnterValidPinCode = "";
    /**
     * An int among the message strings that defaults to 0 and changes only through setOneSecond.
     */
    private int oneSecond = 0;
    private String deliveryInfo = "";
    private String available = "";
    /**
     * 15 * 1000 evaluates to 15000, stored as a long.
     */
    private long grayLogWebPageThresold = 15 * 1000;
    /**
     * An int defaulting to 3, stored and returned without conversion.
     */
    private int diskMemory = 3;
    /**
     * 10 * 1000 is 10000 and 35 * 1000 on the next line is 35000; both are int constant products
     * widened to long.
     */
    private long videoCallClickTimeInterval = 10 * 1000;
    private long autoCallDisconnect = 35 * 1000;
    private String cancelTransactionMessage = "";
    private String upgradepopupmessage = "";
    /**
     * The restart and notification interval longs start at 0 and are only ever replaced whole by
     * their setters.
     */
    private long appRestartInterval = 0;
    /**
     * The limit is kept as the string "8", not an int, so it must be parsed before use as a count.
     */
    private String pdpmaxlimitcount = "8";
    private long parentingNotificationDayInterval = 0;
    private long parentingNotificationDelayInterval = 0;
    private long appClearCopyCouponCookieInterval = 0;
    /**
     * Starts as ""; the class stores the string as one value and does not split it into activity
     * names.
     */
    private String appRestartSkipActivities = "";
    private String webFileDownloadVersion = "";
    private String webFileDownloadDate = "";
    private String weconfigdescription = "";
    private String androidcompulsoryDownloadVersion = "";
    /**
     * A long starting at 0, set only through setCancelbuttonvisibleinterval.
     */
    private long cancelbuttonvisibleinterval = 0;
    /**
     * No initializer, so this category id is null until set.
     */
    private String babyGearCatgoryId;
    /**
     * Another "0"-string flag, compared as text rather than as a boolean.
     */
    private String isPaymentEltaliaActive = "0";
    /**
     * 2 * 60 evaluates to 120.
     */
    private long appManualEnteryLimitStepsValue = 2 * 60;
    /**
     * No initializer, so it starts at 0 through the Java default.
     */
    private int androidsinglebundleversion;
    /**
     * No initializer, so it is null until set, unlike the "" defaults of most neighbouring
     * strings.
     */
    private String inAppNotificationSkipPages;
    private String expertBuildVersionCancellablePopup = "";
    private String expertBuildVersionNonCancellablePopup = "";
    /**
     * Both captcha settings start at 0 and are set apart from each other.
     */
    private int expertBuildCaptchaShowAfterAnswerCount = 0;
    private int expertBuildCaptchaShowTimeMinutes = 0;
    /**
     * 60 * 60 * 4 evaluates to 14400, four hours when read as seconds as the name states.
     */
    private long remoteConfigReqHitSec = 60 * 60 * 4;
    private String availableFor = "";
    /**
     * Defaults to 1, an int stored as given.
     */
    private int ratingdailoginterval = 1;
    /**
     * No initializer, so it is null until set; it is kept as a String, so any numeric use needs
     * parsing.
     */
    private String appsflyerOnelinkTtl;

    public int getAndroidLogoGifVersion() {
        // Starts at 0 through the Java default, as this field has no initializer.
        return androidLogoGifVersion;
    }

    public int getAndroidSplashImgVersion() {
        return androidSplashImgVersion;
    }

    public String getAndroidUpgradeHtmlContent() {
        // Returns null until setAndroidUpgradeHtmlContent runs, because the field has no
        // initializer.
        return androidUpgradeHtmlContent;
    }

    public String getAndroidUpgradeHtmlTitle() {
        // Returns null, not "", until a title has been set.
        return androidUpgradeHtmlTitle;
    }

    public String getAndroidUpgradeUrl() {
        // Returns null until set, so building a link or intent from it needs a null check first.
        return androidUpgradeUrl;
    }

    public String getAndroidcompulsoryDownloadVersion() {
        return androidcompulsoryDownloadVersion;
    }

    public int getAndroidsinglebundleversion() {
        return androidsinglebundleversion;
    }

    public long getAppClearCopyCouponCookieInterval() {
        // Returns 0 until set; the value is returned as stored, with no conversion.
        return appClearCopyCouponCookieInterval;
    }

    public String getAppLifeline() {
        return appLifeline;
    }

    public long getAppManualEnteryLimitStepsValue() {
        // Returns 120 by default, the value of 2 * 60 from the field declaration.
        return appManualEnteryLimitStepsValue;
    }

    public long getAppRestartInterval() {
        // Returns 0 by default.
        return appRestartInterval;
    }

    public String getAppRestartSkipActivities() {
        return appRestartSkipActivities;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getApplicableGst() {
        // Returns null until set, and otherwise the raw text, which the caller must parse before
        // using it as a number.
        return applicableGst;
    }

    public String getAppsflyerOnelinkTtl() {
        return appsflyerOnelinkTtl;
    }

    public String getAssemblyServicePrice() {
        // Returns the text "150" by default, not a number.
        return assemblyServicePrice;
    }

    public String getAssemblyServicePricesCatSub() {
        return assemblyServicePricesCatSub;
    }

    public long getAutoCallDisconnect() {
        // Returns 35000 by default.
        return autoCallDisconnect;
    }

    public String getAvailable() {
        return available;
    }

    public String getAvailableFor() {
        return availableFor;
    }

    public String getAvailableOrderBefore() {
        return availableOrderBefore;
    }

    public String getAvailableOrderInNext() {
        return availableOrderInNext;
    }

    public String getAvailableTodayAfter() {
        return availableTodayAfter;
    }

    public String getBabyGearCatgoryId() {
        // Returns null until set.
        return babyGearCatgoryId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBlah() {
        return blah;
    }

    public String getBoutiqueListingPaging() {
        return boutiqueListingPaging;
    }

    public String getBoutiqueOfferEndDateTime() {
        return boutiqueOfferEndDateTime;
    }

    public String getBoutiqueOfferStartDateTime() {
        return boutiqueOfferStartDateTime;
    }

    public String getBoutiqueOffertagImg() {
        return boutiqueOffertagImg;
    }

    public String getBussinessDays() {
        return bussinessDays;
    }

    public String getBy() {
        return by;
    }

    public long getCallTime() {
        // Returns 0 unless setCallTime has run.
        return callTime;
    }

    public String getCancelTransactionMessage() {
        return cancelTransactionMessage;
    }

    public long getCancelbuttonvisibleinterval() {
        return cancelbuttonvisibleinterval;
    }

    public String getCartGstTaxApplicableMsg() {
        return cartGstTaxApplicableMsg;
    }

    public String getCartGstTaxLabel() {
        return cartGstTaxLabel;
    }

    public String getCartOfferTagEndDate() {
        return cartOfferTagEndDate;
    }

    public String getCartOfferTagImagePath() {
        return cartOfferTagImagePath;
    }

    public String getCartOfferTagStartDate() {
        return cartOfferTagStartDate;
    }

    public String getCashOnDeliveryAvailable() {
        return cashOnDeliveryAvailable;
    }

    public String getCashOnDeliveryNotAvailable() {
        return cashOnDeliveryNotAvailable;
    }

    public String getCasinoCapital() {
        return casinoCapital;
    }

    public int getCatLandingImagesVersion() {
        return catLandingImagesVersion;
    }

    public int getCatLandingServiceVersion() {
        return catLandingServiceVersion;
    }

    public String getCdnPath() {
        return cdnPath;
    }

    public String getCheckoutServicePath() {
        return checkoutServicePath;
    }

    public String getCmSupportedSubCat() {
        return cmSupportedSubCat;
    }

    public String getCommunityServicePath() {
        return communityServicePath;
    }

    public String getCommunityTabs() {
        // Returns galdeVia, the field behind the communityTabs property; the property name and the
        // field name differ.
        return galdeVia;
    }

    public String getCompliancemessage() {
        return compliancemessage;
    }

    public int getConfigHomePageVersion() {
        // Returns 0 until set.
        return configHomePageVersion;
    }

    public String getConsolewbtags() {
        return consolewbtags;
    }

    public String getCutomerCareNos() {
        return cutomerCareNos;
    }

    public int getDeepLinkVersion() {
        return deepLinkVersion;
    }

    public String getDeeplinkzipurl() {
        // Returns null until set, unlike most other URL getters here, which default to "".
        return deeplinkzipurl;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getDeliveryInfoMsg() {
        return deliveryInfoMsg;
    }

    public int getDiskMemory() {
        // Returns 3 by default.
        return diskMemory;
    }

    public int getDisplayNotificationPopupAfterMaxSessionCount() {
        // Returns 5 by default.
        return displayNotificationPopupAfterMaxSessionCount;
    }

    public int getDrawerMenuServiceVersion() {
        return drawerMenuServiceVersion;
    }

    public int getDrawerParentingMenuServiceVersion() {
        return drawerParentingMenuServiceVersion;
    }

    public String getEnterPincodeToCheckAvailability() {
        return enterPincodeToCheckAvailability;
    }

    public int getExpertBuildCaptchaShowAfterAnswerCount() {
        return expertBuildCaptchaShowAfterAnswerCount;
    }

    public int getExpertBuildCaptchaShowTimeMinutes() {
        return expertBuildCaptchaShowTimeMinutes;
    }

    public String getExpertBuildVersionCancellablePopup() {
        return expertBuildVersionCancellablePopup;
    }

    public String getExpertBuildVersionNonCancellablePopup() {
        return expertBuildVersionNonCancellablePopup;
    }

    public String getExpiryTooltipMessage() {
        return expiryTooltipMessage;
    }

    public String getFirebaseDynamicLinkPrefix() {
        // Returns "" by default, so concatenating a link onto it before configuration yields just
        // the link text.
        return firebaseDynamicLinkPrefix;
    }

    public String getGatePass() {
        return gatePass;
    }

    public long getGrayLogWebPageThresold() {
        // Returns 15000 by default.
        return grayLogWebPageThresold;
    }

    public String getGstPopupText() {
        return gstPopupText;
    }

    public String getGstText() {
        return gstText;
    }

    public int getHomePageRefreshTime() {
        // Returns 0 by default.
        return homePageRefreshTime;
    }

    public int getImageQualitySetting() {
        // Returns 100 by default.
        return imageQualitySetting;
    }

    public String getImgExtension() {
        return imgExtension;
    }

    public String getInAppNotificationSkipPages() {
        return inAppNotificationSkipPages;
    }

    public String getInvalidPincodeMessage() {
        return invalidPincodeMessage;
    }

    public String getIsAppIconChnageFeatureActive() {
        // Returns the stored text, "0" by default, not a boolean.
        return isAppIconChnageFeatureActive;
    }

    public String getIsPaymentEltaliaActive() {
        // Returns the stored text, "0" by default, so callers compare strings.
        return isPaymentEltaliaActive;
    }

    public int getIsPremiumHeader() {
        // Returns an int even though the name reads as a flag.
        return isPremiumHeader;
    }

    public String getIshypersdkgraylogenable() {
        // Returns the text "0" by default.
        return ishypersdkgraylogenable;
    }

    public String getJuggad() {
        return juggad;
    }

    public String getLastPoint() {
        return lastPoint;
    }

    public String getListingLoadMorePages() {
        return listingLoadMorePages;
    }

    public String getListingServicePath() {
        return listingServicePath;
    }

    public String getLogServicePath() {
        return logServicePath;
    }

    public String getMagicBox() {
        return magicBox;
    }

    public int getMaxRecentlyViewedCount() {
        // Returns 40 by default.
        return maxRecentlyViewedCount;
    }

    public int getMaxShortlistCount() {
        // Returns 40 by default.
        return maxShortlistCount;
    }

    public String getMinDiscountPercentageIncTax() {
        return minDiscountPercentageIncTax;
    }

    public int getMinksuInitilisation() {
        return minksuInitilisation;
    }

    public String getMoreAboutNdd() {
        return moreAboutNdd;
    }

    public String getMoreAboutSdd() {
        return moreAboutSdd;
    }

    public String getMoreAboutSddNdd() {
        return moreAboutSddNdd;
    }

    public String getMrpCartInclusiveMessage() {
        return mrpCartInclusiveMessage;
    }

    public String getMrpCatFilter() {
        return mrpCatFilter;
    }

    public String getMrpPDPInclusiveMessage() {
        return mrpPDPInclusiveMessage;
    }

    public String getMyAccountSecureService() {
        return myAccountSecureService;
    }

    public String getMyAccountSecureSvcsService() {
        return myAccountSecureSvcsService;
    }

    public String getNddToolTipMsg() {
        return nddToolTipMsg;
    }

    public int getNoOfTimesToShowSplashImage() {
        // Returns 7 by default.
        return noOfTimesToShowSplashImage;
    }

    public String getNotAvailableOnPincode() {
        return notAvailableOnPincode;
    }

    public int getOneSecond() {
        // Returns 0 by default.
        return oneSecond;
    }

    public String getOnly() {
        return only;
    }

    public int getPageTitleBrandVersion() {
        // Reads the public field, which callers may also have assigned directly without this
        // class's setter.
        return pageTitleBrandVersion;
    }

    public String getPareWebSkipDeepDomian() {
        return pareWebSkipDeepDomian;
    }

    public String getParentingBaseUrl() {
        return parentingBaseUrl;
    }

    public String getParentingBundlePath() {
        return parentingBundlePath;
    }

    public String getParentingBundlePathv2() {
        return parentingBundlePathv2;
    }

    public String getParentingBundlePathv3() {
        return parentingBundlePathv3;
    }

    public int getParentingBundleVersion() {
        return parentingBundleVersion;
    }

    public int getParentingBundleVersionv2() {
        return parentingBundleVersionv2;
    }

    public String getParentingGatePass() {
        return parentingGatePass;
    }

    public String getParentingLastPoint() {
        return parentingLastPoint;
    }

    public String getParentingLastPointFolder() {
        return parentingLastPointFolder;
    }

    public String getParentingMagicBox() {
        return parentingMagicBox;
    }

    public String getParentingMemoryPass() {
        return parentingMemoryPass;
    }

    public String getParentingMobileBaseUrl() {
        return parentingMobileBaseUrl;
    }

    public long getParentingNotificationDayInterval() {
        return parentingNotificationDayInterval;
    }

    public long getParentingNotificationDelayInterval() {
        return parentingNotificationDelayInterval;
    }

    public int getParentingSignupPopupVersion() {
        return parentingSignupPopupVersion;
    }

    public int getPdpMsgVersion() {
        return pdpMsgVersion;
    }

    public String getPdpmaxlimitcount() {
        // Returns the string "8" by default.
        return pdpmaxlimitcount;
    }

    public String getPleaseEnterPinCode() {
        return pleaseEnterPinCode;
    }

    public String getPleaseEnterValidPinCode() {
        return pleaseEnterValidPinCode;
    }

    public String getPremiumbrandSorting() {
        return premiumbrandSorting;
    }

    public String getProductExpiryMessage() {
        return productExpiryMessage;
    }

    public String getProductNotAvailableOnPincode() {
        return productNotAvailableOnPincode;
    }

    public String getQuestionMarkInSquere_braces() {
        return questionMarkInSquere_braces;
    }

    public long getQwikIntroScreenShowFrequencyInSeconds() {
        // Returns 1296000 by default, fifteen days in seconds.
        return qwikIntroScreenShowFrequencyInSeconds;
    }

    public long getRamSizeSetting() {
        // Returns 4096 by default.
        return ramSizeSetting;
    }

    public int getRatingdailoginterval() {
        // Returns 1 by default.
        return ratingdailoginterval;
    }

    public String getReactNativeJsPath() {
        return reactNativeJsPath;
    }

    public int getReactNativeJsVersion() {
        // Returns 1 by default, while getReactNativeJsPath returns "" until set.
        return reactNativeJsVersion;
    }

    public long getRemoteConfigReqHitSec() {
        // Returns 14400 by default.
        return remoteConfigReqHitSec;
    }

    public String getRewardcachecleartimesec() {
        // Returns "86400" as text; the caller converts it to a number.
        return rewardcachecleartimesec;
    }

    public String getSddNddEnterPincodeCheckAvailability() {
        return sddNddEnterPincodeCheckAvailability;
    }

    public String getSddNddToolTipMsg() {
        return sddNddToolTipMsg;
    }

    public String getSddToolTipMsg() {
        return sddToolTipMsg;
    }

    public long getSessionTimeOutDurationForNotification() {
        // Returns 1800 by default.
        return sessionTimeOutDurationForNotification;
    }

    public String getShippingChargesApplicable() {
        return shippingChargesApplicable;
    }

    public String getShoppingBundlePath() {
        return shoppingBundlePath;
    }

    public String getShoppingBundlePathv2() {
        return shoppingBundlePathv2;
    }

    public String getShoppingBundlePathv3() {
        return shoppingBundlePathv3;
    }

    public int getShoppingBundleVersion() {
        return shoppingBundleVersion;
    }

    public int getShoppingBundleVersionv2() {
        return shoppingBundleVersionv2;
    }

    public int getShowNotificationPopupAfterDaysCount() {
        // Returns 7 by default.
        return showNotificationPopupAfterDaysCount;
    }

    public int getShowNotificationPopupAfterSessionCount() {
        // Returns 5 by default.
        return showNotificationPopupAfterSessionCount;
    }

    public int getSplashConfig() {
        return splashConfig;
    }

    public int getSplashScreenImageVersion() {
        return splashScreenImageVersion;
    }

    public int getSubtemplategroupingpdp() {
        return subtemplategroupingpdp;
    }

    public String getSvcServicePath() {
        return svcServicePath;
    }

    public String getSvcsServicePath() {
        return svcsServicePath;
    }

    /**
     * getUpgradepopupmessage - returns app upgradation message
     * @return - app upgradation message
     */

    public String getUpgradepopupmessage() {
        // Returns "" by default, so it is null only if setUpgradepopupmessage was given null.
        return upgradepopupmessage;
    }

    public int getUploadImageQuality() {
        // Returns 50 by default.
        return uploadImageQuality;
    }

    public String getUrlConfigBaseUrl() {
        return urlConfigBaseUrl;
    }

    public int getUrlConfigVersion() {
        return urlConfigVersion;
    }

    public int getVersionCode() {
        // Returns 0 until set, independent of getAppVersion.
        return versionCode;
    }

    public long getVideoCallClickTimeInterval() {
        // Returns 10000 by default.
        return videoCallClickTimeInterval;
    }

    public String getVideoyoutubekey() {
        return videoyoutubekey;
    }

    public String getWebFileDownloadDate() {
        return webFileDownloadDate;
    }

    public String getWebFileDownloadVersion() {
        return webFileDownloadVersion;
    }

    public int getWebviewAppSetting() {
        return webviewAppSetting;
    }

    public String getWeconfigdescription() {
        return weconfigdescription;
    }

    public boolean isAndroidUpgradeIsCompulsory() {
        // Returns false until set, since the field has no initializer.
        return androidUpgradeIsCompulsory;
    }

    public boolean isCheckAssemblyService() {
        // Returns true by default.
        return checkAssemblyService;
    }

    public String isSaleIconEnabled() {
        // Returns the stored String, "0" by default, not a boolean, so a check has to compare
        // text.
        return isSaleIconEnabled;
    }

    public boolean isShowCancelProcess() {
        // Returns false by default.
        return showCancelProcess;
    }

    public String isWebviewCacheActive() {
        // Returns the stored String, "0" by default, despite the is prefix.
        return isWebviewCacheActive;
    }

    public void setAndroidLogoGifVersion(int androidLogoGifVersion) {
        // Like every setter in this class, this only stores the argument as given, with no range
        // or null check, replacing the previous value.
        this.androidLogoGifVersion = androidLogoGifVersion;
    }

    public void setAndroidSplashImgVersion(int androidSplashImgVersion) {
        this.androidSplashImgVersion = androidSplashImgVersion;
    }

    public void setAndroidUpgradeHtmlContent(String androidUpgradeHtmlContent) {
        // Accepts null, which getAndroidUpgradeHtmlContent then returns.
        this.androidUpgradeHtmlContent = androidUpgradeHtmlContent;
    }

    public void setAndroidUpgradeHtmlTitle(String androidUpgradeHtmlTitle) {
        this.androidUpgradeHtmlTitle = androidUpgradeHtmlTitle;
    }

    public void setAndroidUpgradeIsCompulsory(boolean androidUpgradeIsCompulsory) {
        // Stores the flag that isAndroidUpgradeIsCompulsory returns.
        this.androidUpgradeIsCompulsory = androidUpgradeIsCompulsory;
    }

    public void setAndroidUpgradeUrl(String androidUpgradeUrl) {
        this.androidUpgradeUrl = androidUpgradeUrl;
    }

    public void setAndroidcompulsoryDownloadVersion(String androidcompulsoryDownloadVersion) {
        this.androidcompulsoryDownloadVersion = androidcompulsoryDownloadVersion;
    }

    public void setAndroidsinglebundleversion(int androidsinglebundleversion) {
        // Stores any int, including 0 or negatives.
        this.androidsinglebundleversion = androidsinglebundleversion;
    }

    public void setAppClearCopyCouponCookieInterval(long appClearCopyCouponCookieInterval) {
        this.appClearCopyCouponCookieInterval = appClearCopyCouponCookieInterval;
    }

    public void setAppLifeline(String appLifeline) {
        this.appLifeline = appLifeline;
    }

    public void setAppManualEnteryLimitStepsValue(long appManualEnteryLimitStepsValue) {
        this.appManualEnteryLimitStepsValue = appManualEnteryLimitStepsValue;
    }

    public void setAppRestartInterval(long appRestartInterval) {
        this.appRestartInterval = appRestartInterval;
    }

    public void setAppRestartSkipActivities(String appRestartSkipActivities) {
        this.appRestartSkipActivities = appRestartSkipActivities;
    }

    public void setAppVersion(int appVersion) {
        // Writes appVersion only; versionCode is left unchanged.
        this.appVersion = appVersion;
    }

    public void setApplicableGst(String applicableGst) {
        this.applicableGst = applicableGst;
    }


    public void setAppsflyerOnelinkTtl(String appsflyerOnelinkTtl) {
        this.appsflyerOnelinkTtl = appsflyerOnelinkTtl;
    }


    public void setAssemblyServicePrice(String assemblyServicePrice) {
        // Replaces the "150" default; passing null makes getAssemblyServicePrice return null.
        this.assemblyServicePrice = assemblyServicePrice;
    }

    public void setAssemblyServicePricesCatSub(String assemblyServicePricesCatSub) {
        this.assemblyServicePricesCatSub = assemblyServicePricesCatSub;
    }

    public void setAutoCallDisconnect(long autoCallDisconnect) {
        this.autoCallDisconnect = autoCallDisconnect;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setAvailableFor(String availableFor) {
        this.availableFor = availableFor;
    }

    public void setAvailableOrderBefore(String availableOrderBefore) {
        this.availableOrderBefore = availableOrderBefore;
    }

    public void setAvailableOrderInNext(String availableOrderInNext) {
        this.availableOrderInNext = availableOrderInNext;
    }

    public void setAvailableTodayAfter(String availableTodayAfter) {
        this.availableTodayAfter = availableTodayAfter;
    }

    public void setBabyGearCatgoryId(String babyGearCatgoryId) {
        this.babyGearCatgoryId = babyGearCatgoryId;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public void setBlah(String blah) {
        this.blah = blah;
    }

    public void setBoutiqueListingPaging(String boutiqueListingPaging) {
        this.boutiqueListingPaging = boutiqueListingPaging;
    }

    public void setBoutiqueOfferEndDateTime(String boutiqueOfferEndDateTime) {
        this.boutiqueOfferEndDateTime = boutiqueOfferEndDateTime;
    }

    public void setBoutiqueOfferStartDateTime(String boutiqueOfferStartDateTime) {
        this.boutiqueOfferStartDateTime = boutiqueOfferStartDateTime;
    }

    public void setBoutiqueOffertagImg(String boutiqueOffertagImg) {
        this.boutiqueOffertagImg = boutiqueOffertagImg;
    }

    public void setBussinessDays(String bussinessDays) {
        this.bussinessDays = bussinessDays;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public void setCallTime(long callTime) {
        // Stores the long as given; callers pick its unit.
        this.callTime = callTime;
    }

    public void setCancelTransactionMessage(String cancelTransactionMessage) {
        this.cancelTransactionMessage = cancelTransactionMessage;
    }

    public void setCancelbuttonvisibleinterval(long cancelbuttonvisibleinterval) {
        this.cancelbuttonvisibleinterval = cancelbuttonvisibleinterval;
    }

    public void setCartGstTaxApplicableMsg(String cartGstTaxApplicableMsg) {
        this.cartGstTaxApplicableMsg = cartGstTaxApplicableMsg;
    }

    public void setCartGstTaxLabel(String cartGstTaxLabel) {
        this.cartGstTaxLabel = cartGstTaxLabel;
    }

    public void setCartOfferTagEndDate(String cartOfferTagEndDate) {
        this.cartOfferTagEndDate = cartOfferTagEndDate;
    }

    public void setCartOfferTagImagePath(String cartOfferTagImagePath) {
        this.cartOfferTagImagePath = cartOfferTagImagePath;
    }

    public void setCartOfferTagStartDate(String cartOfferTagStartDate) {
        this.cartOfferTagStartDate = cartOfferTagStartDate;
    }

    public void setCashOnDeliveryAvailable(String cashOnDeliveryAvailable) {
        this.cashOnDeliveryAvailable = cashOnDeliveryAvailable;
    }

    public void setCashOnDeliveryNotAvailable(String cashOnDeliveryNotAvailable) {
        this.cashOnDeliveryNotAvailable = cashOnDeliveryNotAvailable;
    }

    public void setCasinoCapital(String casinoCapital) {
        this.casinoCapital = casinoCapital;
    }

    public void setCatLandingImagesVersion(int catLandingImagesVersion) {
        this.catLandingImagesVersion = catLandingImagesVersion;
    }

    public void setCatLandingServiceVersion(int catLandingServiceVersion) {
        this.catLandingServiceVersion = catLandingServiceVersion;
    }

    public void setCdnPath(String cdnPath) {
        this.cdnPath = cdnPath;
    }

    public void setCheckAssemblyService(boolean checkAssemblyService) {
        // Passing false turns off a setting that starts as true.
        this.checkAssemblyService = checkAssemblyService;
    }

    public void setCheckoutServicePath(String checkoutServicePath) {
        this.checkoutServicePath = checkoutServicePath;
    }

    public void setCmSupportedSubCat(String cmSupportedSubCat) {
        this.cmSupportedSubCat = cmSupportedSubCat;
    }

    public void setCommunityServicePath(String communityServicePath) {
        this.communityServicePath = communityServicePath;
    }

    public void setCommunityTabs(String galdeVia) {
        // Writes galdeVia; this method and getCommunityTabs are the only accessors for that field.
        this.galdeVia = galdeVia;
    }

    public void setCompliancemessage(String compliancemessage) {
        this.compliancemessage = compliancemessage;
    }

    public void setConfigHomePageVersion(int configHomePageVersion) {
        this.configHomePageVersion = configHomePageVersion;
    }

    public void setConsolewbtags(String consolewbtags) {
        this.consolewbtags = consolewbtags;
    }

    public void setCutomerCareNos(String cutomerCareNos) {
        this.cutomerCareNos = cutomerCareNos;
    }

    public void setDeepLinkVersion(int deepLinkVersion) {
        // Stores the version only; the deep-link zip URL is set separately through
        // setDeeplinkzipurl.
        this.deepLinkVersion = deepLinkVersion;
    }

    public void setDeeplinkzipurl(String deeplinkzipurl) {
        this.deeplinkzipurl = deeplinkzipurl;
    }

    public void setDeliveryInfo(String deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public void setDeliveryInfoMsg(String deliveryInfoMsg) {
        this.deliveryInfoMsg = deliveryInfoMsg;
    }

    public void setDiskMemory(int diskMemory) {
        // Replaces the default of 3.
        this.diskMemory = diskMemory;
    }

    public void setDisplayNotificationPopupAfterMaxSessionCount(int displayNotificationPopupAfterMaxSessionCount) {
        this.displayNotificationPopupAfterMaxSessionCount = displayNotificationPopupAfterMaxSessionCount;
    }

    public void setDrawerMenuServiceVersion(int drawerMenuServiceVersion) {
        this.drawerMenuServiceVersion = drawerMenuServiceVersion;
    }

    public void setDrawerParentingMenuServiceVersion(int drawerParentingMenuServiceVersion) {
        this.drawerParentingMenuServiceVersion = drawerParentingMenuServiceVersion;
    }

    public void setEnterPincodeToCheckAvailability(String enterPincodeToCheckAvailability) {
        this.enterPincodeToCheckAvailability = enterPincodeToCheckAvailability;
    }

    public void setExpertBuildCaptchaShowAfterAnswerCount(int expertBuildCaptchaShowAfterAnswerCount) {
        this.expertBuildCaptchaShowAfterAnswerCount = expertBuildCaptchaShowAfterAnswerCount;
    }

    public void setExpertBuildCaptchaShowTimeMinutes(int expertBuildCaptchaShowTimeMinutes) {
        this.expertBuildCaptchaShowTimeMinutes = expertBuildCaptchaShowTimeMinutes;
    }

    public void setExpertBuildVersionCancellablePopup(String expertBuildVersionCancellablePopup) {
        this.expertBuildVersionCancellablePopup = expertBuildVersionCancellablePopup;
    }

    public void setExpertBuildVersionNonCancellablePopup(String expertBuildVersionNonCancellablePopup) {
        this.expertBuildVersionNonCancellablePopup = expertBuildVersionNonCancellablePopup;
    }

    public void setExpiryTooltipMessage(String expiryTooltipMessage) {
        this.expiryTooltipMessage = expiryTooltipMessage;
    }

    public void setFirebaseDynamicLinkPrefix(String firebaseDynamicLinkPrefix) {
        this.firebaseDynamicLinkPrefix = firebaseDynamicLinkPrefix;
    }

    public void setGatePass(String gatePass) {
        this.gatePass = gatePass;
    }

    public void setGrayLogWebPageThresold(long grayLogWebPageThresold) {
        // Replaces the 15000 default with the given long, unconverted.
        this.grayLogWebPageThresold = grayLogWebPageThresold;
    }

    public void setGstPopupText(String gstPopupText) {
        this.gstPopupText = gstPopupText;
    }

    public void setGstText(String gstText) {
        this.gstText = gstText;
    }

    public void setHomePageRefreshTime(int homePageRefreshTime) {
        this.homePageRefreshTime = homePageRefreshTime;
    }

    public void setImageQualitySetting(int imageQualitySetting) {
        // Values outside 0 to 100 are stored unchanged, as no clamping happens here.
        this.imageQualitySetting = imageQualitySetting;
    }

    public void setImgExtension(String imgExtension) {
        this.imgExtension = imgExtension;
    }

    public void setInAppNotificationSkipPages(String inAppNotificationSkipPages) {
        this.inAppNotificationSkipPages = inAppNotificationSkipPages;
    }

    public void setInvalidPincodeMessage(String invalidPincodeMessage) {
        this.invalidPincodeMessage = invalidPincodeMessage;
    }

    public void setIsAppIconChnageFeatureActive(String isAppIconChnageFeatureActive) {
        this.isAppIconChnageFeatureActive = isAppIconChnageFeatureActive;
    }

    public void setIsPaymentEltaliaActive(String isPaymentEltaliaActive) {
        this.isPaymentEltaliaActive = isPaymentEltaliaActive;
    }

    public void setIsPremiumHeader(int isPremiumHeader) {
        // Takes an int, matching getIsPremiumHeader.
        this.isPremiumHeader = isPremiumHeader;
    }

    public void setIshypersdkgraylogenable(String ishypersdkgraylogenable) {
        this.ishypersdkgraylogenable = ishypersdkgraylogenable;
    }

    public void setJuggad(String juggad) {
        this.juggad = juggad;
    }

    public void setLastPoint(String lastPoint) {
        this.lastPoint = lastPoint;
    }

    public void setListingLoadMorePages(String listingLoadMorePages) {
        this.listingLoadMorePages = listingLoadMorePages;
    }

    public void setListingServicePath(String listingServicePath) {
        this.listingServicePath = listingServicePath;
    }

    public void setLogServicePath(String logServicePath) {
        this.logServicePath = logServicePath;
    }

    public void setMagicBox(String magicBox) {
        this.magicBox = magicBox;
    }

    public void setMaxRecentlyViewedCount(int maxRecentlyViewedCount) {
        // Zero or negative caps are stored as given.
        this.maxRecentlyViewedCount = maxRecentlyViewedCount;
    }

    public void setMaxShortlistCount(int maxShortlistCount) {
        // Zero or negative caps are stored as given.
        this.maxShortlistCount = maxShortlistCount;
    }

    public void setMinDiscountPercentageIncTax(String minDiscountPercentageIncTax) {
        this.minDiscountPercentageIncTax = minDiscountPercentageIncTax;
    }

    public void setMinksuInitilisation(int minksuInitilisation) {
        this.minksuInitilisation = minksuInitilisation;
    }

    public void setMoreAboutNdd(String moreAboutNdd) {
        this.moreAboutNdd = moreAboutNdd;
    }

    public void setMoreAboutSdd(String moreAboutSdd) {
        this.moreAboutSdd = moreAboutSdd;
    }

    public void setMoreAboutSddNdd(String moreAboutSddNdd) {
        this.moreAboutSddNdd = moreAboutSddNdd;
    }

    public void setMrpCartInclusiveMessage(String mrpCartInclusiveMessage) {
        this.mrpCartInclusiveMessage = mrpCartInclusiveMessage;
    }

    public void setMrpCatFilter(String mrpCatFilter) {
        this.mrpCatFilter = mrpCatFilter;
    }

    public void setMrpPDPInclusiveMessage(String mrpPDPInclusiveMessage) {
        this.mrpPDPInclusiveMessage = mrpPDPInclusiveMessage;
    }

    public void setMyAccountSecureService(String myAccountSecureService) {
        this.myAccountSecureService = myAccountSecureService;
    }

    public void setMyAccountSecureSvcsService(String myAccountSecureSvcsService) {
        this.myAccountSecureSvcsService = myAccountSecureSvcsService;
    }

    public void setNddToolTipMsg(String nddToolTipMsg) {
        this.nddToolTipMsg = nddToolTipMsg;
    }

    public void setNoOfTimesToShowSplashImage(int noOfTimesToShowSplashImage) {
        this.noOfTimesToShowSplashImage = noOfTimesToShowSplashImage;
    }

    public void setNotAvailableOnPincode(String notAvailableOnPincode) {
        this.notAvailableOnPincode = notAvailableOnPincode;
    }

    public void setOneSecond(int oneSecond) {
        this.oneSecond = oneSecond;
    }

    public void setOnly(String only) {
        this.only = only;
    }

    public void setPageTitleBrandVersion(int pageTitleBrandVersion) {
        // Writes the same public field that callers can also assign directly; both routes have the
        // same effect.
        this.pageTitleBrandVersion = pageTitleBrandVersion;
    }

    public void setPareWebSkipDeepDomian(String pareWebSkipDeepDomian) {
        this.pareWebSkipDeepDomian = pareWebSkipDeepDomian;
    }

    public void setParentingBaseUrl(String parentingBaseUrl) {
        this.parentingBaseUrl = parentingBaseUrl;
    }

    public void setParentingBundlePath(String parentingBundlePath) {
        this.parentingBundlePath = parentingBundlePath;
    }

    public void setParentingBundlePathv2(String parentingBundlePathv2) {
        this.parentingBundlePathv2 = parentingBundlePathv2;
    }

    public void setParentingBundlePathv3(String parentingBundlePathv3) {
        this.parentingBundlePathv3 = parentingBundlePathv3;
    }

    public void setParentingBundleVersion(int parentingBundleVersion) {
        this.parentingBundleVersion = parentingBundleVersion;
    }

    public void setParentingBundleVersionv2(int parentingBundleVersionv2) {
        this.parentingBundleVersionv2 = parentingBundleVersionv2;
    }

    public void setParentingGatePass(String parentingGatePass) {
        this.parentingGatePass = parentingGatePass;
    }

    public void setParentingLastPoint(String parentingLastPoint) {
        this.parentingLastPoint = parentingLastPoint;
    }

    public void setParentingLastPointFolder(String parentingLastPointFolder) {
        this.parentingLastPointFolder = parentingLastPointFolder;
    }

    public void setParentingMagicBox(String parentingMagicBox) {
        this.parentingMagicBox = parentingMagicBox;
    }

    public void setParentingMemoryPass(String parentingMemoryPass) {
        this.parentingMemoryPass = parentingMemoryPass;
    }

    public void setParentingMobileBaseUrl(String parentingMobileBaseUrl) {
        this.parentingMobileBaseUrl = parentingMobileBaseUrl;
    }

    public void setParentingNotificationDayInterval(long parentingNotificationDayInterval) {
        this.parentingNotificationDayInterval = parentingNotificationDayInterval;
    }

    public void setParentingNotificationDelayInterval(long parentingNotificationDelayInterval) {
        this.parentingNotificationDelayInterval = parentingNotificationDelayInterval;
    }

    public void setParentingSignupPopupVersion(int parentingSignupPopupVersion) {
        this.parentingSignupPopupVersion = parentingSignupPopupVersion;
    }

    public void setPdpMsgVersion(int pdpMsgVersion) {
        this.pdpMsgVersion = pdpMsgVersion;
    }

    public void setPdpmaxlimitcount(String pdpmaxlimitcount) {
        // Stores text, so a non-numeric value is kept and only fails later when a reader parses
        // it.
        this.pdpmaxlimitcount = pdpmaxlimitcount;
    }

    public void setPleaseEnterPinCode(String pleaseEnterPinCode) {
        this.pleaseEnterPinCode = pleaseEnterPinCode;
    }

    public void setPleaseEnterValidPinCode(String pleaseEnterValidPinCode) {
        this.pleaseEnterValidPinCode = pleaseEnterValidPinCode;
    }

    public void setPremiumbrandSorting(String premiumbrandSorting) {
        this.premiumbrandSorting = premiumbrandSorting;
    }

    public void setProductExpiryMessage(String productExpiryMessage) {
        this.productExpiryMessage = productExpiryMessage;
    }

    public void setProductNotAvailableOnPincode(String productNotAvailableOnPincode) {
        this.productNotAvailableOnPincode = productNotAvailableOnPincode;
    }

    public void setQuestionMarkInSquere_braces(String questionMarkInSquere_braces) {
        this.questionMarkInSquere_braces = questionMarkInSquere_braces;
    }

    public void setQwikIntroScreenShowFrequencyInSeconds(long qwikIntroScreenShowFrequencyInSeconds) {
        // Replaces the fifteen-day default of 1296000.
        this.qwikIntroScreenShowFrequencyInSeconds = qwikIntroScreenShowFrequencyInSeconds;
    }

    public void setRamSizeSetting(long ramSizeSetting) {
        this.ramSizeSetting = ramSizeSetting;
    }

    public void setRatingdailoginterval(int ratingdailoginterval) {
        this.ratingdailoginterval = ratingdailoginterval;
    }

    public void setReactNativeJSPathV1(String reactNativeJSPathV1) {
        // Stores reactNativeJSPathV1, a separate field from reactNativeJsPath.
        this.reactNativeJSPathV1 = reactNativeJSPathV1;
    }

    public void setReactNativeJsPath(String reactNativeJsPath) {
        this.reactNativeJsPath = reactNativeJsPath;
    }

    public void setReactNativeJsVersion(int reactNativeJsVersion) {
        // Changes the version only; the path has its own setter.
        this.reactNativeJsVersion = reactNativeJsVersion;
    }

    public void setRemoteConfigReqHitSec(long remoteConfigReqHitSec) {
        // Replaces the 14400 default.
        this.remoteConfigReqHitSec = remoteConfigReqHitSec;
    }

    public void setRewardcachecleartimesec(String rewardcachecleartimesec) {
        // Stores the text; no numeric check happens here.
        this.rewardcachecleartimesec = rewardcachecleartimesec;
    }

    public void setSaleIconEnabled(String saleIconEnabled) {
        // The parameter name differs from the field isSaleIconEnabled, so the assignment needs no
        // this prefix.
        isSaleIconEnabled = saleIconEnabled;
    }

    public void setSddNddEnterPincodeCheckAvailability(String sddNddEnterPincodeCheckAvailability) {
        this.sddNddEnterPincodeCheckAvailability = sddNddEnterPincodeCheckAvailability;
    }

    public void setSddNddToolTipMsg(String sddNddToolTipMsg) {
        this.sddNddToolTipMsg = sddNddToolTipMsg;
    }

    public void setSddToolTipMsg(String sddToolTipMsg) {
        this.sddToolTipMsg = sddToolTipMsg;
    }

    public void setSessionTimeOutDurationForNotification(long sessionTimeOutDurationForNotification) {
        // Replaces the 1800 default.
        this.sessionTimeOutDurationForNotification = sessionTimeOutDurationForNotification;
    }

    public void setShippingChargesApplicable(String shippingChargesApplicable) {
        this.shippingChargesApplicable = shippingChargesApplicable;
    }

    public void setShoppingBundlePath(String shoppingBundlePath) {
        // Sets only the path; setShoppingBundleVersion must be called on its own to keep the pair
        // consistent.
        this.shoppingBundlePath = shoppingBundlePath;
    }

    public void setShoppingBundlePathv2(String shoppingBundlePathv2) {
        // Sets only the v2 path, leaving the v2 version and the unsuffixed pair unchanged.
        this.shoppingBundlePathv2 = shoppingBundlePathv2;
    }

    public void setShoppingBundlePathv3(String shoppingBundlePathv3) {
        // Sets the v3 path independently of the other bundle fields.
        this.shoppingBundlePathv3 = shoppingBundlePathv3;
    }

    public void setShoppingBundleVersion(int shoppingBundleVersion) {
        // Sets only the version, not the path.
        this.shoppingBundleVersion = shoppingBundleVersion;
    }

    public void setShoppingBundleVersionv2(int shoppingBundleVersionv2) {
        this.shoppingBundleVersionv2 = shoppingBundleVersionv2;
    }

    public void setShowCancelProcess(boolean showCancelProcess) {
        this.showCancelProcess = showCancelProcess;
    }

    public void setShowNotificationPopupAfterDaysCount(int showNotificationPopupAfterDaysCount) {
        this.showNotificationPopupAfterDaysCount = showNotificationPopupAfterDaysCount;
    }

    public void setShowNotificationPopupAfterSessionCount(int showNotificationPopupAfterSessionCount) {
        this.showNotificationPopupAfterSessionCount = showNotificationPopupAfterSessionCount;
    }

    public void setSplashConfig(int splashConfig) {
        this.splashConfig = splashConfig;
    }

    public void setSplashScreenImageVersion(int splashScreenImageVersion) {
        // Stores the version as given.
        this.splashScreenImageVersion = splashScreenImageVersion;
    }

    public void setSubtemplategroupingpdp(int subtemplategroupingpdp) {
        this.subtemplategroupingpdp = subtemplategroupingpdp;
    }

    public void setSvcServicePath(String svcServicePath) {
        this.svcServicePath = svcServicePath;
    }

    public void setSvcsServicePath(String svcsServicePath) {
        this.svcsServicePath = svcsServicePath;
    }

    public void setUpgradepopupmessage(String upgradepopupmessage) {
        this.upgradepopupmessage = upgradepopupmessage;
    }

    public void setUploadImageQuality(int uploadImageQuality) {
        // Replaces the default of 50, with no clamping.
        this.uploadImageQuality = uploadImageQuality;
    }

    public void setUrlConfigBaseUrl(String urlConfigBaseUrl) {
        this.urlConfigBaseUrl = urlConfigBaseUrl;
    }

    public void setUrlConfigVersion(int urlConfigVersion) {
        // Sets only the version; the base URL has its own setter.
        this.urlConfigVersion = urlConfigVersion;
    }

    public void setVersionCode(int versionCode) {
        // Writes versionCode only, leaving appVersion unchanged.
        this.versionCode = versionCode;
    }

    public void setVideoCallClickTimeInterval(long videoCallClickTimeInterval) {
        this.videoCallClickTimeInterval = videoCallClickTimeInterval;
    }

    public void setVideoyoutubekey(String videoyoutubekey) {
        this.videoyoutubekey = videoyoutubekey;
    }

    public void setWebFileDownloadDate(String webFileDownloadDate) {
        this.webFileDownloadDate = webFileDownloadDate;
    }

    public void setWebFileDownloadVersion(String webFileDownloadVersion) {
        this.webFileDownloadVersion = webFileDownloadVersion;
    }

    public void setWebviewAppSetting(int webviewAppSetting) {
        this.webviewAppSetting = webviewAppSetting;
    }

    public void setWebviewCacheActive(String webviewCacheActive) {
        // As in setSaleIconEnabled, the parameter name differs from the field
        // isWebviewCacheActive, so no this prefix is needed.
        isWebviewCacheActive = webviewCacheActive;
    }

    public void setWeconfigdescription(String weconfigdescription) {
        // Writes weconfigdescription, which toString labels as webconfigdescription.
        this.weconfigdescription = weconfigdescription;
    }

    @Override
    public String toString() {
        // Builds one line of name=value pairs by string concatenation, so a null String field
        // shows as the text null instead of throwing. Labels and quoting follow each entry rather
        // than the field type: some numbers, such as appRestartInterval, appear in quotes, while
        // some strings, such as babyGearCatgoryId, do not. Several labels differ from their field
        // names, so parsing this text back into fields is not dependable.
        return "AppConfigurationModel{" +
                "svcServicePath='" + svcServicePath + '\'' +
                ", svcsServicePath='" + svcsServicePath + '\'' +
                ", checkoutServicePath='" + checkoutServicePath + '\'' +
                ", cdnPath='" + cdnPath + '\'' +
                ", myAccountSecureSvcsService='" + myAccountSecureSvcsService + '\'' +
                ", myAccountSecureService='" + myAccountSecureService + '\'' +
                ", casinoCapital='" + casinoCapital + '\'' +
                ", versionCode=" + versionCode +
                ", juggad='" + juggad + '\'' +
                ", callTime=" + callTime +
                ", gatePass='" + gatePass + '\'' +
                ", magicBox='" + magicBox + '\'' +
                ", lastPoint='" + lastPoint + '\'' +
                ", showCancelProcess=" + showCancelProcess +
                ", assemblyServicePrice='" + assemblyServicePrice + '\'' +
                ", assemblyServicePricesCatSub='" + assemblyServicePricesCatSub + '\'' +
                ", listingServicePath='" + listingServicePath + '\'' +
                ", communityServicePath='" + communityServicePath + '\'' +
                ", logServicePath='" + logServicePath + '\'' +
                ", boutiqueListingPaging='" + boutiqueListingPaging + '\'' +
                ", splashConfig=" + splashConfig +
                ", appVersion=" + appVersion +
                ", androidUpgradeHtmlTitle='" + androidUpgradeHtmlTitle + '\'' +
                ", androidUpgradeHtmlContent='" + androidUpgradeHtmlContent + '\'' +
                ", androidUpgradeIsCompulsory=" + androidUpgradeIsCompulsory +
                ", androidSplashImgVersion=" + androidSplashImgVersion +
                ", androidLogoGifVersion=" + androidLogoGifVersion +
                ", boutiqueOfferStartDateTime='" + boutiqueOfferStartDateTime + '\'' +
                ", boutiqueOfferEndDateTime='" + boutiqueOfferEndDateTime + '\'' +
                ", boutiqueOffertagImg='" + boutiqueOffertagImg + '\'' +
                ", cartOfferTagStartDate='" + cartOfferTagStartDate + '\'' +
                ", cartOfferTagEndDate='" + cartOfferTagEndDate + '\'' +
                ", cartOfferTagImagePath='" + cartOfferTagImagePath + '\'' +
                ", catLandingServiceVersion=" + catLandingServiceVersion +
                ", drawerMenuServiceVersion=" + drawerMenuServiceVersion +
                ", drawerParentingMenuServiceVersion=" + drawerParentingMenuServiceVersion +
                ", catLandingImagesVersion=" + catLandingImagesVersion +
                ", premiumbrandSorting='" + premiumbrandSorting + '\'' +
                ", cutomerCareNos='" + cutomerCareNos + '\'' +
                ", androidUpgradeUrl='" + androidUpgradeUrl + '\'' +
                ", gstText='" + gstText + '\'' +
                ", gstPopupText='" + gstPopupText + '\'' +
                ", applicableGst='" + applicableGst + '\'' +
                ", cartGstTaxLabel='" + cartGstTaxLabel + '\'' +
                ", cartGstTaxApplicableMsg='" + cartGstTaxApplicableMsg + '\'' +
                ", blah='" + blah + '\'' +
                ", parentingMagicBox='" + parentingMagicBox + '\'' +
                ", parentingGatePass='" + parentingGatePass + '\'' +
                ", parentingLastPoint='" + parentingLastPoint + '\'' +
                ", parentingLastPointFolder='" + parentingLastPointFolder + '\'' +
                ", isPremiumHeader=" + isPremiumHeader +
                ", pdpMsgVersion=" + pdpMsgVersion +
                ", configHomePageVersion=" + configHomePageVersion +
                ", uploadImageQuality=" + uploadImageQuality +
                ", productExpiryMessage='" + productExpiryMessage + '\'' +
                ", expiryTooltipMessage='" + expiryTooltipMessage + '\'' +
                ", mrpCatFilter='" + mrpCatFilter + '\'' +
                ", mrpPDPInclusiveMessage='" + mrpPDPInclusiveMessage + '\'' +
                ", mrpCartInclusiveMessage='" + mrpCartInclusiveMessage + '\'' +
                ", minDiscountPercentageIncTax='" + minDiscountPercentageIncTax + '\'' +
                ", imgExtension='" + imgExtension + '\'' +
                ", reactNativeJsVersion=" + reactNativeJsVersion +
                ", reactNativeJsPath='" + reactNativeJsPath + '\'' +
                ", noOfTimesToShowSplashImage=" + noOfTimesToShowSplashImage +
                ", checkAssemblyService=" + checkAssemblyService +
                ", isSaleIconEnabled=" + isSaleIconEnabled +
                ", galdeVia='" + galdeVia + '\'' +
                ", cmSupportedSubCat='" + cmSupportedSubCat + '\'' +
                ", reactNativeJSPathV1='" + reactNativeJSPathV1 + '\'' +
                ", parentingBaseUrl='" + parentingBaseUrl + '\'' +
                ", parentingMobileBaseUrl='" + parentingMobileBaseUrl + '\'' +
                ", baseUrl='" + baseUrl + '\'' +
                ", urlConfigVersion=" + urlConfigVersion +
                ", urlConfigBaseUrl='" + urlConfigBaseUrl + '\'' +
                ", shoppingBundlePath='" + shoppingBundlePath + '\'' +
                ", shoppingBundleVersion=" + shoppingBundleVersion +
                ", parentingBundlePath='" + parentingBundlePath + '\'' +
                ", parentingBundleVersion=" + parentingBundleVersion +
                ", parentingSignupPopupVersion=" + parentingSignupPopupVersion +
                ", appLifeline='" + appLifeline + '\'' +
                ", parentingMemoryPass='" + parentingMemoryPass + '\'' +
                ", videoyoutubekey='" + videoyoutubekey + '\'' +
                ", listingLoadMorePages='" + listingLoadMorePages + '\'' +
                ", shoppingBundlePathv2='" + shoppingBundlePathv2 + '\'' +
                ", parentingBundlePathv2='" + parentingBundlePathv2 + '\'' +
                ", shoppingBundleVersionv2=" + shoppingBundleVersionv2 +
                ", parentingBundleVersionv2=" + parentingBundleVersionv2 +
                ", shoppingBundlePathv3='" + shoppingBundlePathv3 + '\'' +
                ", parentingBundlePathv3='" + parentingBundlePathv3 + '\'' +
                ", deepLinkVersion=" + deepLinkVersion +
                ", deeplinkzipurl='" + deeplinkzipurl + '\'' +
                ", compliancemessage='" + compliancemessage + '\'' +
                ", subtemplategroupingpdp=" + subtemplategroupingpdp +
                ", firebaseDynamicLinkPrefix='" + firebaseDynamicLinkPrefix + '\'' +
                ", availableOrderInNext='" + availableOrderInNext + '\'' +
                ", availableOrderBefore='" + availableOrderBefore + '\'' +
                ", availableTodayAfter='" + availableTodayAfter + '\'' +
                ", questionMarkInSquere_braces='" + questionMarkInSquere_braces + '\'' +
                ", notAvailableOnPincode='" + notAvailableOnPincode + '\'' +
                ", invalidPincodeMessage='" + invalidPincodeMessage + '\'' +
                ", only='" + only + '\'' +
                ", sddNddEnterPincodeCheckAvailability='" + sddNddEnterPincodeCheckAvailability + '\'' +
                ", enterPincodeToCheckAvailability='" + enterPincodeToCheckAvailability + '\'' +
                ", bussinessDays='" + bussinessDays + '\'' +
                ", by='" + by + '\'' +
                ", cashOnDeliveryAvailable='" + cashOnDeliveryAvailable + '\'' +
                ", cashOnDeliveryNotAvailable='" + cashOnDeliveryNotAvailable + '\'' +
                ", sddToolTipMsg='" + sddToolTipMsg + '\'' +
                ", moreAboutSdd='" + moreAboutSdd + '\'' +
                ", nddToolTipMsg='" + nddToolTipMsg + '\'' +
                ", moreAboutNdd='" + moreAboutNdd + '\'' +
                ", sddNddToolTipMsg='" + sddNddToolTipMsg + '\'' +
                ", moreAboutSddNdd='" + moreAboutSddNdd + '\'' +
                ", deliveryInfoMsg='" + deliveryInfoMsg + '\'' +
                ", shippingChargesApplicable='" + shippingChargesApplicable + '\'' +
                ", productNotAvailableOnPincode='" + productNotAvailableOnPincode + '\'' +
                ", pleaseEnterPinCode='" + pleaseEnterPinCode + '\'' +
                ", pleaseEnterValidPinCode='" + pleaseEnterValidPinCode + '\'' +
                ", oneSecond=" + oneSecond +
                ", deliveryInfo='" + deliveryInfo + '\'' +
                ", available='" + available + '\'' +
                ", availableFor='" + availableFor + '\'' +
                ", appRestartInterval='" + appRestartInterval + '\'' +
                ", pdpmaxlimitcount='" + pdpmaxlimitcount + '\'' +
                ", parentingNotificationDayInterval='" + parentingNotificationDayInterval + '\'' +
                ", parentingNotificationDelayInterval='" + parentingNotificationDelayInterval + '\'' +
                ", appClearCopyCouponCookieInterval='" + appClearCopyCouponCookieInterval + '\'' +
                ", appRestartSkipActivities='" + appRestartSkipActivities + '\'' +
                ", pageTitleBrandVersion=" + pageTitleBrandVersion +
                ", ratingdailoginterval=" + ratingdailoginterval +
                ", babyGearCatgoryId=" + babyGearCatgoryId +
                ", inAppNotificationSkipPages='" + inAppNotificationSkipPages + '\'' +
                ", androidcompulsoryDownloadVersion='" + androidcompulsoryDownloadVersion + '\'' +
                ", webFileDownloadVersion='" + webFileDownloadVersion + '\'' +
                ", webFileDownloadDate='" + webFileDownloadDate + '\'' +
                ", webconfigdescription='" + weconfigdescription + '\'' +
                ", cancelbuttonvisibleinterval='" + cancelbuttonvisibleinterval + '\'' +
                ", imagequalitysetting='" + imageQualitySetting + '\'' +
                ", webviewappsetting='" + webviewAppSetting + '\'' +
                ", ramsizesetting='" + ramSizeSetting + '\'' +
                '}';
    }
}
