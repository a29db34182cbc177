/*
 * Holds a flat set of app-wide settings as mutable fields. Each field is read through a getter and
 * replaced through a setter that stores its argument as is. No method checks, converts or clamps a
 * value, and no field depends on another, so setters can run in any order. A fresh instance
 * answers with the declared defaults until something overwrites them. Text, int, long and boolean
 * settings sit side by side, and some text fields start empty while others start null, which
 * matters to any caller that dereferences a getter's result. toString flattens most of the fields
 * into one line for logging.
 */
package com.yalantis.ucrop.model;

/**
 * Only the implicit no-argument constructor exists, so every instance starts from the field
 * initializers below. Nothing here is final, volatile or synchronized, so the class gives no
 * visibility guarantee of its own when one thread sets values and another reads them.
 */
public class AppConfigurationModel {
    /**
     * The path fields and the next few text fields start as empty strings rather than null. On a
     * fresh instance, a caller that concatenates one or calls a String method on it gets an empty
     * result instead of a NullPointerException.
     */
    private String svcServicePath = "";
    private String svcsServicePath = "";
    private String checkoutServicePath = "";
    private String cdnPath = "";
    private String myAccountSecureSvcsService = "";
    private String myAccountSecureService = "";
    /**
     * Starts empty like the fields above; its getter and setter pass the text through unchanged.
     */
    private String casinoCapital = "";
    /**
     * Zero until set. As a primitive int it can never be null, so an instance that never had its
     * setter called looks the same as one given a real 0.
     */
    private int versionCode = 0;
    private String juggad = "";
    /**
     * A long starting at 0; setCallTime stores any long, including a negative one, without
     * checking it.
     */
    private long callTime = 0;
    /**
     * One declaration with three initializers, so each of gatePass, magicBox and lastPoint gets
     * its own empty default, not just the last one.
     */
    private String gatePass = "", magicBox = "", lastPoint = "";
    /**
     * Starts false, so isShowCancelProcess reports false until setShowCancelProcess(true) runs.
     */
    private boolean showCancelProcess = false;
    /**
     * The default price is held as the text "150", not as a number. Any arithmetic needs the
     * reader to parse it, and setAssemblyServicePrice accepts any text, including one that will
     * not parse, or null.
     */
    private String assemblyServicePrice = "150";
    /**
     * Starts empty, like the paths above; the text is stored exactly as the setter receives it.
     */
    private String assemblyServicePricesCatSub= "";
    private String listingServicePath = "";
    private String communityServicePath = "";
    private String logServicePath = "";
    private String boutiqueListingPaging = "";
    /**
     * Starts at 0 like the other int settings; no range is enforced on set.
     */
    private int splashConfig = 0;
    /**
     * This field and those declared after it, up to and including consolewbtags, have no
     * initializer. So the ints start at 0, the boolean at false and every String at null. The
     * String getters among them can return null on a fresh instance, unlike the ones initialized
     * to empty text above.
     */
    private int splashScreenImageVersion;
    private int appVersion;
    private String androidUpgradeHtmlTitle;
    private String androidUpgradeHtmlContent;
    /**
     * Default false. It changes only through setAndroidUpgradeIsCompulsory, and
     * isAndroidUpgradeIsCompulsory reads it back.
     */
    private boolean androidUpgradeIsCompulsory;
    private int androidSplashImgVersion;
    private int androidLogoGifVersion;

    /**
     * The offer start and end values are plain strings; this class never parses or compares them,
     * so their format is whatever the setter was given.
     */
    private String boutiqueOfferStartDateTime;
    private String boutiqueOfferEndDateTime;
    private String boutiqueOffertagImg;

    /**
     * Like the boutique offer fields, these dates are kept as unparsed text, and they start as
     * null rather than empty.
     */
    private String cartOfferTagStartDate;
    private String cartOfferTagEndDate;
    private String cartOfferTagImagePath;
    /**
     * This version number and the three that follow start at 0; several are declared with uneven
     * indentation, but all are ordinary private ints.
     */
    private int catLandingServiceVersion;
     private int drawerMenuServiceVersion;
     private int drawerParentingMenuServiceVersion;
    private int   catLandingImagesVersion;
     /**
      * Null by default. getPremiumbrandSorting returns that null until a setter assigns text.
      */
     private String premiumbrandSorting;
    private String cutomerCareNos;
    private String consolewbtags;
     /**
      * Only blah gets the empty-string initializer. In a Java multi-variable declaration, an
      * initializer binds only to the variable just before it, so androidUpgradeUrl, gstText,
      * gstPopupText, applicableGst, cartGstTaxLabel and cartGstTaxApplicableMsg all start as null.
      * toString prints each of them as 'null'.
      */
     private String androidUpgradeUrl, gstText, gstPopupText, applicableGst, cartGstTaxLabel, cartGstTaxApplicableMsg,blah = "";
    /**
     * Unlike the declaration above, each of these four names carries its own initializer, so all
     * of them start as empty text.
     */
    private String parentingMagicBox = "",parentingGatePass = "",parentingLastPoint = "",parentingLastPointFolder = "";
    /**
     * An int rather than a boolean despite the is prefix. getIsPremiumHeader returns the raw
     * number, and any int value, not only 0 or 1, can be stored.
     */
    private int isPremiumHeader=0;
    /**
     * Both variables are explicitly initialized to 0, because each name carries its own
     * initializer.
     */
    private int minksuInitilisation=0,pdpMsgVersion=0;
    private int configHomePageVersion=0;
    /**
     * Default 50. setUploadImageQuality stores any int, so a value outside whatever range the
     * consumer expects passes through untouched.
     */
    private int uploadImageQuality=50;
    /**
     * All three start as null because none has an initializer.
     */
    private String productExpiryMessage,expiryTooltipMessage,mrpCatFilter;
    private String mrpPDPInclusiveMessage;
    private String mrpCartInclusiveMessage;
     /**
      * Both start as null. The discount value is held as text, so a number stored here must be
      * parsed by whoever reads it.
      */
     private String minDiscountPercentageIncTax,imgExtension;
    /**
     * Starts at 1, unlike the other version fields, which start at 0.
     */
    private int reactNativeJsVersion=1;
    private String reactNativeJsPath="";
    /**
     * Default 7; nothing here counts down or compares against it, as the class only stores the
     * number.
     */
    private int noOfTimesToShowSplashImage=7;
    /**
     * This limit and the next both default to 40, and neither setter rejects zero or negative
     * values.
     */
    private int maxShortlistCount=40;
    private int maxRecentlyViewedCount=40;
    /**
     * The only boolean here that starts true. Until setCheckAssemblyService(false) runs,
     * isCheckAssemblyService returns true.
     */
    private boolean checkAssemblyService = true ;
    /**
     * Read and written through getCommunityTabs and setCommunityTabs rather than accessors named
     * after this field. toString still labels the value galdeVia, so the printed key differs from
     * the accessor names.
     */
    private String galdeVia = "";
    private String cmSupportedSubCat = "";
    private String reactNativeJSPathV1 = "";
    private String parentingBaseUrl = "";
    private String parentingMobileBaseUrl ="";
    private String baseUrl="";
    private int urlConfigVersion=0;
    /**
     * The only non-private field. Code can assign it directly or through setPageTitleBrandVersion,
     * and both paths change the same value, which starts at 0.
     */
    public int pageTitleBrandVersion;
    /**
     * Starts empty, like baseUrl and the parenting base URLs declared just above it.
     */
    private String urlConfigBaseUrl= "";
    /**
     * The bundle path and version fields come in three sets (plain, v2, v3). Each path starts
     * empty and each version starts at 0, and no code here links a path to its version.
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
    private String shoppingBundlePathv2="";
    private String parentingBundlePathv2="";
    private int shoppingBundleVersionv2 = 0;
    private int parentingBundleVersionv2 = 0;
    private String shoppingBundlePathv3="";
    private String parentingBundlePathv3="";
    private int shoppingBundleVersionv3 = 0;
    private int parentingBundleVersionv3 = 0;
    /**
     * Starts as null with no initializer, unlike most text fields around it.
     */
    private String pareWebSkipDeepDomian;
    /**
     * Starts at 0, while the deeplinkzipurl text just below starts as null.
     */
    private int deepLinkVersion = 0;
    private String deeplinkzipurl;
    /**
     * From here on, the message fields mostly start as empty text, so their getters return an
     * empty string rather than null until set.
     */
    private String compliancemessage="";
    private int subtemplategroupingpdp = 0;
    private String firebaseDynamicLinkPrefix="";
    private String availableOrderInNext="";
    private String availableOrderBefore="";
    private String availableTodayAfter="";
    private String questionMarkInSquere_braces="";
    private String notAvailableOnPincode="";
    private String invalidPincodeMessage="";
    private String only="";
    private String sddNddEnterPincodeCheckAvailability="";
    private String enterPincodeToCheckAvailability="";
    private String bussinessDays="";
    private String by="";
    private String cashOnDeliveryAvailable="";
    private String cashOnDeliveryNotAvailable="";
    private String sddToolTipMsg="";
    private String moreAboutSdd="";
    private String nddToolTipMsg="";
    private String moreAboutNdd="";
    private String sddNddToolTipMsg="";
    private String moreAboutSddNdd="";
    private String deliveryInfoMsg="";
    private String shippingChargesApplicable="";
    private String productNotAvailableOnPincode="";
    private String pleaseEnterPinCode="";
    private String pleaseEnterValidPinCode="";
    /**
     * An int starting at 0; nothing in this class gives it a unit or a range.
     */
    private int oneSecond = 0;
    private String deliveryInfo="";
    private String available="";
    /**
     * A long defaulting to 15000. The setter stores any long unchecked, including zero or a
     * negative value.
     */
    private long grayLogWebPageThresold = 15000;
    /**
     * Defaults to 3; nothing here enforces a range.
     */
    private int diskMemory = 3;
    /**
     * This value and autoCallDisconnect are longs with defaults of 10000 and 35000. The class only
     * stores them and attaches no unit.
     */
    private long videoCallClickTimeInterval = 10000;
    private long autoCallDisconnect = 35000;
    private String cancelTransactionMessage= "";
    private String upgradepopupmessage = "";

    /**
     * Defaults to 14400 and is stored as a long. The class itself does not schedule anything from
     * it or enforce a unit.
     */
    private long remoteConfigReqHitSec = 14400;
    /**
     * Starts empty and is the last field toString prints before pageTitleBrandVersion.
     */
    private String availableFor ="";

    /**
     * The getters below each return their field directly, so what they return is the declared
     * default until the matching setter has run.
     */
    public int getAndroidLogoGifVersion() {
        return androidLogoGifVersion;
    }

    public int getAndroidSplashImgVersion() {
        return androidSplashImgVersion;
    }

    /**
     * Returns null on a fresh instance because the field has no initializer.
     */
    public String getAndroidUpgradeHtmlContent() {
        return androidUpgradeHtmlContent;
    }

    public String getAndroidUpgradeHtmlTitle() {
        return androidUpgradeHtmlTitle;
    }

    /**
     * Returns null until set: the field shares a declaration whose only initializer belongs to
     * blah.
     */
    public String getAndroidUpgradeUrl() {
        return androidUpgradeUrl;
    }

    public String getAppLifeline() {
        return appLifeline;
    }

    public int getAppVersion() {
        return appVersion;
    }

    public String getApplicableGst() {
        return applicableGst;
    }

    /**
     * Returns the stored text, "150" by default, and never a parsed number.
     */
    public String getAssemblyServicePrice(){
        return assemblyServicePrice;
    }

    public String getAssemblyServicePricesCatSub(){
        return assemblyServicePricesCatSub;
    }
    public long getAutoCallDisconnect() {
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

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Returns an empty string by default, because blah is the one variable in its shared
     * declaration with an initializer.
     */
    public String getBlah() {
        return blah;
    }

    public String getBoutiqueListingPaging() {
        return boutiqueListingPaging;
    }

    /**
     * Returns whatever text was stored, or null if the setter never ran; no date parsing takes
     * place here.
     */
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
        return callTime;
    }

    public String getCancelTransactionMessage() {
        return cancelTransactionMessage;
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

    public String getCasinoCapital(){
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

    /**
     * Returns the galdeVia field; the getter's name and the field's name differ, but both refer to
     * the same value.
     */
    public String getCommunityTabs() {
        return galdeVia;
    }

    public String getCompliancemessage() {
        return compliancemessage;
    }

    public int getConfigHomePageVersion() {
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
        return deeplinkzipurl;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    public String getDeliveryInfoMsg() {
        return deliveryInfoMsg;
    }

    public int getDiskMemory() {
        return diskMemory;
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

    public String getExpiryTooltipMessage() {
        return expiryTooltipMessage;
    }

    public String getFirebaseDynamicLinkPrefix() {
        return firebaseDynamicLinkPrefix;
    }

    public String getGatePass() {
        return gatePass;
    }

    public long getGrayLogWebPageThresold() {
        return grayLogWebPageThresold;
    }

    public String getGstPopupText() {
        return gstPopupText;
    }

    /**
     * Returns null on a fresh instance, like the other GST text fields from the shared
     * declaration.
     */
    public String getGstText() {
        return gstText;
    }

    public String getImgExtension() {
        return imgExtension;
    }

    public String getInvalidPincodeMessage() {
        return invalidPincodeMessage;
    }

    /**
     * Returns the stored int, 0 by default; it is not converted to a boolean.
     */
    public int getIsPremiumHeader() {
        return isPremiumHeader;
    }

    public String getJuggad(){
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
    public String getLogServicePath(){
        return logServicePath ;
    }

    public String getMagicBox() {
        return magicBox;
    }

    /**
     * Returns 40 unless the setter has stored another value; the count is never checked against
     * other settings.
     */
    public int getMaxRecentlyViewedCount() {
        return maxRecentlyViewedCount;
    }

    public int getMaxShortlistCount() {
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

    public String getMyAccountSecureService(){
        return myAccountSecureService;
    }

    public String getMyAccountSecureSvcsService() {
        return myAccountSecureSvcsService;
    }

    public String getNddToolTipMsg() {
        return nddToolTipMsg;
    }

    public int getNoOfTimesToShowSplashImage() {
        return noOfTimesToShowSplashImage;
    }

    public String getNotAvailableOnPincode() {
        return notAvailableOnPincode;
    }

    public int getOneSecond() {
        return oneSecond;
    }

    public String getOnly() {
        return only;
    }

    /**
     * Returns the public field, which code may also have set by direct assignment without this
     * class's setter.
     */
    public int getPageTitleBrandVersion() {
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

    public int getParentingBundleVersionv3() {
        return parentingBundleVersionv3;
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

    public int getParentingSignupPopupVersion() {
        return parentingSignupPopupVersion;
    }

    public int getPdpMsgVersion() {
        return pdpMsgVersion;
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

    public String getReactNativeJsPath() {
        return reactNativeJsPath;
    }

    public int getReactNativeJsVersion() {
        return reactNativeJsVersion;
    }

    /**
     * Returns 14400 until setRemoteConfigReqHitSec stores another long.
     */
    public long getRemoteConfigReqHitSec() {
        return remoteConfigReqHitSec;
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

    public int getShoppingBundleVersionv3() {
        return shoppingBundleVersionv3;
    }

    public int getSplashConfig(){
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

    public String getUpgradepopupmessage() {
        return upgradepopupmessage;
    }

    /**
     * Returns 50 by default, or whatever int was last stored, since the setter applies no clamp.
     */
    public int getUploadImageQuality() {
        return uploadImageQuality;
    }

    public String getUrlConfigBaseUrl() {
        return urlConfigBaseUrl;
    }

    public int getUrlConfigVersion() {
        return urlConfigVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public long getVideoCallClickTimeInterval() {
        return videoCallClickTimeInterval;
    }

    public String getVideoyoutubekey() {
        return videoyoutubekey;
    }

    /**
     * Boolean getters use the is prefix; this one reads false until
     * setAndroidUpgradeIsCompulsory(true) runs.
     */
    public boolean isAndroidUpgradeIsCompulsory() {
        return androidUpgradeIsCompulsory;
    }

    /**
     * Returns true on a fresh instance, the only boolean here with that default.
     */
    public boolean isCheckAssemblyService() {
        return checkAssemblyService;
    }

    public boolean isShowCancelProcess() {
        return showCancelProcess;
    }

    /**
     * The setters below store their argument without checks. Passing null to a text setter
     * replaces an empty default with null: after setCdnPath(null), getCdnPath returns null, not
     * "".
     */
    public void setAndroidLogoGifVersion(int androidLogoGifVersion) {
        this.androidLogoGifVersion = androidLogoGifVersion;
    }

    public void setAndroidSplashImgVersion(int androidSplashImgVersion) {
        this.androidSplashImgVersion = androidSplashImgVersion;
    }

    public void setAndroidUpgradeHtmlContent(String androidUpgradeHtmlContent) {
        this.androidUpgradeHtmlContent = androidUpgradeHtmlContent;
    }

    public void setAndroidUpgradeHtmlTitle(String androidUpgradeHtmlTitle) {
        this.androidUpgradeHtmlTitle = androidUpgradeHtmlTitle;
    }

    /**
     * Stores the flag as given; nothing else in the class reacts to the change.
     */
    public void setAndroidUpgradeIsCompulsory(boolean androidUpgradeIsCompulsory) {
        this.androidUpgradeIsCompulsory = androidUpgradeIsCompulsory;
    }

    public void setAndroidUpgradeUrl(String androidUpgradeUrl) {
        this.androidUpgradeUrl = androidUpgradeUrl;
    }

    public void setAppLifeline(String appLifeline) {
        this.appLifeline = appLifeline;
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setApplicableGst(String applicableGst) {
        this.applicableGst = applicableGst;
    }

    /**
     * Accepts any text, including null or text that cannot be parsed as a number, and replaces the
     * "150" default.
     */
    public void setAssemblyServicePrice(String assemblyServicePrice) {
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

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Replaces blah's empty default; passing null makes getBlah return null afterwards.
     */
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
        this.callTime = callTime;
    }

    public void setCancelTransactionMessage(String cancelTransactionMessage) {
        this.cancelTransactionMessage = cancelTransactionMessage;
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

    /**
     * Writes galdeVia even though the setter is named for community tabs, so getCommunityTabs
     * returns this argument afterwards.
     */
    public void setCommunityTabs(String galdeVia) {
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
        this.diskMemory = diskMemory;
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
        this.grayLogWebPageThresold = grayLogWebPageThresold;
    }

    public void setGstPopupText(String gstPopupText) {
        this.gstPopupText = gstPopupText;
    }

    public void setGstText(String gstText) {
        this.gstText = gstText;
    }

    public void setImgExtension(String imgExtension) {
        this.imgExtension = imgExtension;
    }

    public void setInvalidPincodeMessage(String invalidPincodeMessage) {
        this.invalidPincodeMessage = invalidPincodeMessage;
    }

    /**
     * Stores any int, so values other than 0 or 1 are kept exactly as given.
     */
    public void setIsPremiumHeader(int isPremiumHeader) {
        this.isPremiumHeader = isPremiumHeader;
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

    /**
     * No lower or upper bound is applied; 0 or a negative limit is stored like any other int.
     */
    public void setMaxRecentlyViewedCount(int maxRecentlyViewedCount) {
        this.maxRecentlyViewedCount = maxRecentlyViewedCount;
    }

    /**
     * Like the recently-viewed limit, the shortlist limit is stored without range checks.
     */
    public void setMaxShortlistCount(int maxShortlistCount) {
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

    /**
     * Has the same effect as assigning the public field directly; the last write wins, whichever
     * path it came from.
     */
    public void setPageTitleBrandVersion(int pageTitleBrandVersion) {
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

    public void setParentingBundleVersionv3(int parentingBundleVersionv3) {
        this.parentingBundleVersionv3 = parentingBundleVersionv3;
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

    public void setParentingSignupPopupVersion(int parentingSignupPopupVersion) {
        this.parentingSignupPopupVersion = parentingSignupPopupVersion;
    }

    public void setPdpMsgVersion(int pdpMsgVersion) {
        this.pdpMsgVersion = pdpMsgVersion;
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

    /**
     * Stores the text in reactNativeJSPathV1, a separate field from reactNativeJsPath; the two
     * never affect each other.
     */
    public void setReactNativeJSPathV1(String reactNativeJSPathV1) {
        this.reactNativeJSPathV1 = reactNativeJSPathV1;
    }

    public void setReactNativeJsPath(String reactNativeJsPath) {
        this.reactNativeJsPath = reactNativeJsPath;
    }

    /**
     * Overwrites the default of 1 with any int, including 0 or a negative value.
     */
    public void setReactNativeJsVersion(int reactNativeJsVersion) {
        this.reactNativeJsVersion = reactNativeJsVersion;
    }

    /**
     * Stores the long unchanged; zero or a negative value is kept as is.
     */
    public void setRemoteConfigReqHitSec(long remoteConfigReqHitSec) {
        this.remoteConfigReqHitSec = remoteConfigReqHitSec;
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

    public void setShippingChargesApplicable(String shippingChargesApplicable) {
        this.shippingChargesApplicable = shippingChargesApplicable;
    }

    public void setShoppingBundlePath(String shoppingBundlePath) {
        this.shoppingBundlePath = shoppingBundlePath;
    }

    public void setShoppingBundlePathv2(String shoppingBundlePathv2) {
        this.shoppingBundlePathv2 = shoppingBundlePathv2;
    }

    public void setShoppingBundlePathv3(String shoppingBundlePathv3) {
        this.shoppingBundlePathv3 = shoppingBundlePathv3;
    }

    public void setShoppingBundleVersion(int shoppingBundleVersion) {
        this.shoppingBundleVersion = shoppingBundleVersion;
    }

    public void setShoppingBundleVersionv2(int shoppingBundleVersionv2) {
        this.shoppingBundleVersionv2 = shoppingBundleVersionv2;
    }

    public void setShoppingBundleVersionv3(int shoppingBundleVersionv3) {
        this.shoppingBundleVersionv3 = shoppingBundleVersionv3;
    }

    public void setShowCancelProcess(boolean showCancelProcess) {
        this.showCancelProcess = showCancelProcess;
    }

    /**
     * Stores the int directly, replacing the 0 default.
     */
    public void setSplashConfig(int splashConfig) {
        this.splashConfig = splashConfig;
    }

    public void setSplashScreenImageVersion(int splashScreenImageVersion) {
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

    /**
     * Replaces the default of 50 with any int, unchecked.
     */
    public void setUploadImageQuality(int uploadImageQuality) {
        this.uploadImageQuality = uploadImageQuality;
    }

    public void setUrlConfigBaseUrl(String urlConfigBaseUrl) {
        this.urlConfigBaseUrl = urlConfigBaseUrl;
    }

    public void setUrlConfigVersion(int urlConfigVersion) {
        this.urlConfigVersion = urlConfigVersion;
    }

    /**
     * Stores the given code as is, replacing the 0 default; no comparison with appVersion is made
     * here.
     */
    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVideoCallClickTimeInterval(long videoCallClickTimeInterval) {
        this.videoCallClickTimeInterval = videoCallClickTimeInterval;
    }

    /**
     * Stores the text as is; passing null replaces the empty default with null.
     */
    public void setVideoyoutubekey(String videoyoutubekey) {
        this.videoyoutubekey = videoyoutubekey;
    }

    /**
     * Overrides Object.toString so that logging an instance prints field values rather than a
     * class name and hash.
     */
    @Override
    public String toString() {
        // Builds the text by string concatenation, so a null String field prints as the word null
        // inside the quotes. On a fresh instance the output contains androidUpgradeUrl='null' but
        // blah=''. Quoted entries are String fields, and unquoted ones are numbers or booleans.
        // The order does not follow the declarations, and pageTitleBrandVersion comes last.
        // splashScreenImageVersion, consolewbtags, minksuInitilisation, maxShortlistCount,
        // maxRecentlyViewedCount, pareWebSkipDeepDomian, grayLogWebPageThresold, diskMemory,
        // videoCallClickTimeInterval, autoCallDisconnect, cancelTransactionMessage,
        // upgradepopupmessage and remoteConfigReqHitSec do not appear, and a new field appears
        // only if a line is added here.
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
                ", shoppingBundleVersionv3=" + shoppingBundleVersionv3 +
                ", parentingBundleVersionv3=" + parentingBundleVersionv3 +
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
                ", pageTitleBrandVersion=" + pageTitleBrandVersion +
                '}';
    }
}
