/*
 * Turns each shopping need into a value of the LIVE URL settings: url(key) reads it through
 * BaseUrlConfig.getConfigValue with an empty default, and most getters return it as is or append
 * ids and query parameters. The image helpers add the product id and ".jpg", localPage builds
 * addresses for pages served from the app's assets or downloaded files, and list splits
 * comma-separated settings. Only getBaseUrl lets the caller choose the environment. The static
 * builders go through getInstance, so they can be called without a reference to the instance.
 */
package app.config4;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eltalia.commonlibrary.app.utils.ProductListType;

/**
 * The shopping endpoints and settings. Each is the value of its key in the app's URL settings
 * (see BaseUrlConfig); product and order URLs append their ids to the configured base.
 */
public class ShoppingUrls extends BaseUrlConfig {

    /**
     * Created lazily by getInstance; with the private constructor this is the only instance.
     */
    private static ShoppingUrls instance;

    /**
     * Private so that getInstance is the only way to obtain the object.
     */
    private ShoppingUrls() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ShoppingUrls getInstance() {
        if (instance == null) {
            instance = new ShoppingUrls();
        }
        return instance;
    }

    /**
     * Every getter except getBaseUrl reads the LIVE environment; an unset key gives "", so, for
     * example, getProductInfoUrl("42") would then yield just "?pid=42".
     */
    private String url(String key) {
        return getConfigValue(ServerType.LIVE, key, "");
    }

    /**
     * Static so the static builders can use it; with the key value "img/" and id "55" it gives
     * "img/55.jpg".
     */
    private static String image(String key, String productId) {
        return getInstance().url(key) + productId + ".jpg";
    }

    /** The product page of a product or of a combo. */
    public static String getProductUrl(String productId, boolean isCombo) {
        // The id is appended with no separator, so the configured base must already end with
        // whatever the id follows; base "p/" and id "9" give "p/9".
        return getInstance().url(isCombo ? "comboProduct" : "product") + productId;
    }

    public static String buildProductUrl(String productId, boolean isCombo) {
        return getProductUrl(productId, isCombo);
    }

    /** The thumbnail of a product or of a combo. */
    public static String buildThumbUrl(String productId, boolean isCombo) {
        // Combos read comboThumb and other products read trimmedThumb; both end in the id and
        // ".jpg".
        return image(isCombo ? "comboThumb" : "trimmedThumb", productId);
    }

    /**
     * Returns exactly what buildThumbUrl returns for the same arguments.
     */
    public String getStrippedThumbUrl(String productId, boolean isCombo) {
        return buildThumbUrl(productId, isCombo);
    }

    /**
     * Always the non-combo thumbnail read from trimmedThumb.
     */
    public String getTrimmedThumbUrl(String productId) {
        return buildThumbUrl(productId, false);
    }

    /**
     * As in every image getter, nothing is placed between the base and the id, and ".jpg" follows
     * the id.
     */
    public String getImageUrl(String productId) {
        return image("productImage", productId);
    }

    public String getListingImageUrl(String productId) {
        return image("listingImage", productId);
    }

    public String getComboImageUrl(String productId) {
        return image("comboImage", productId);
    }

    /**
     * Combos read comboAlternateImage and other products read alternateImage.
     */
    public String getAlternateImageUrl(String productId, boolean isCombo) {
        return image(isCombo ? "comboAlternateImage" : "alternateImage", productId);
    }

    /**
     * The id goes in as the pid parameter after a literal "?", so id "42" gives the base plus
     * "?pid=42".
     */
    public String getProductInfoUrl(String productId) {
        return url("productInfo") + "?pid=" + productId;
    }

    public String getProductWarrantyTncUrl(String productId) {
        return url("productWarrantyTnc") + "?pid=" + productId;
    }

    public String getProductMeasurementUrl(String productId) {
        return url("productMeasurement") + "?pid=" + productId;
    }

    /**
     * Reads its own key and adds the id as pid, in the same way as the measurement getter above.
     */
    public String getProductMeasurementFootwearUrl(String productId) {
        return url("productMeasurementFootwear") + "?pid=" + productId;
    }

    /**
     * isclub is 1 for club members and 0 otherwise; id "42" for a member gives the base plus
     * "?pid=42&isclub=1".
     */
    public String getCouponProductUrl(String productId, boolean isClubMember) {
        return url("couponProduct") + "?pid=" + productId + "&isclub=" + (isClubMember ? 1 : 0);
    }

    /**
     * The id follows the base with no separator, as in getProductUrl.
     */
    public String getComboPackShareUrl(String productId) {
        return url("comboPackShare") + productId;
    }

    /**
     * Joins the category slug, the name slug and the id as three path segments after the
     * configured base.
     */
    public String getProductShareUrl(String categorySlug, String nameSlug, String productId) {
        return url("productShare") + categorySlug + "/" + nameSlug + "/" + productId;
    }

    /** The text shared for a product: the configured text and the product page. */
    public String getShareText(String productId) {
        // The configured text, one space, then the non-combo product page of the id.
        return url("shareText") + " " + getProductUrl(productId, false);
    }

    /**
     * cpid is appended as a path part, and ref2 is the only query parameter.
     */
    public String getCpidWebUrl(String cpid, String ref2) {
        return url("cpidWeb") + cpid + "?ref2=" + ref2;
    }

    /**
     * Parameters come in a fixed order (moid, ref2, coupon), and each is appended as given, so a
     * null argument becomes the text "null".
     */
    public String getBoutiqueUrl(String boutiqueName, String moid, String ref2, String couponCode) {
        return url("boutique") + boutiqueName + "?moid=" + moid + "&ref2=" + ref2 + "&coupon=" + couponCode;
    }

    /**
     * Each of these order and shipment getters adds one id as a query parameter: shipmentid here,
     * orderid in the order details getters.
     */
    public String getShipmentStatusUrl(String shipmentId) {
        return url("shipmentStatus") + "?shipmentid=" + shipmentId;
    }

    public String getOrderDetailsUrl(String orderId) {
        return url("orderDetails") + "?orderid=" + orderId;
    }

    /**
     * qtype follows orderid; ("7", "x") gives the base plus "?orderid=7&qtype=x".
     */
    public String getOrderDetailsByQtypeUrl(String orderId, String queryType) {
        return url("orderDetailsByQtype") + "?orderid=" + orderId + "&qtype=" + queryType;
    }

    /**
     * Returned as is; the endpoints from here through getReturnRequestUrl carry no id in the URL.
     */
    public String getProductQnaUrl() {
        return url("productQna");
    }

    public String getReturnReasonsUrl() {
        return url("returnReasons");
    }

    public String getReturnRequestUrl() {
        return url("returnRequest");
    }

    /** The signed-in user's returns (the native returns list), the carriers a return may be shipped by, an AWB submitted for one, its shipment's tracking and a receipt taken off. */
    public String getReturnsListUrl() {
        return url("returnsList");
    }

    public String getShippingCompaniesUrl() {
        return url("shippingCompanies");
    }

    public String getSubmitAwbUrl() {
        return url("submitAwb");
    }

    public String getTrackReturnUrl() {
        return url("trackReturn");
    }

    public String getDeleteReceiptUrl() {
        return url("deleteReceipt");
    }

    /**
     * The cancel order, cancel shipment and cancel reasons getters return plain configured values
     * with nothing appended.
     */
    public String getCancelOrderUrl() {
        return url("cancelOrder");
    }

    public String getCancelShipmentUrl() {
        return url("cancelShipment");
    }

    public String getCancelReasonsUrl() {
        return url("cancelReasons");
    }

    /**
     * source is the only query parameter.
     */
    public String getContactUsUrl(String source) {
        return url("contactUs") + "?source=" + source;
    }

    /**
     * data is appended directly, so the caller supplies any separator or query text it needs.
     */
    public String getGsoDetailsUrl(String data) {
        return url("gsoDetails") + data;
    }

    public String getLotamePixelUrl(String data) {
        return url("lotamePixel") + data;
    }

    /**
     * The package name is appended to the configured store prefix.
     */
    public String getGooglePlayStoreUrl(String packageName) {
        return url("googlePlayStore") + packageName;
    }

    public String getPlayStoreAppUrl(String packageName) {
        return url("playStoreApp") + packageName;
    }

    /** The shopping list page: bundled with the app, or the downloaded copy. */
    public String getListingUrl(boolean bundled) {
        // Uses the listingFilePath setting as the file name.
        return localPage(bundled, getListingFilePath());
    }

    public String getCookieWebviewAssetUrl(boolean bundled) {
        String page = getCookieWebviewUrl();
        // Keeps only the part after the last '/': "web/a/cookie.html" gives "cookie.html"; with no
        // '/', lastIndexOf returns -1 and the whole value is kept.
        return localPage(bundled, page.substring(page.lastIndexOf('/') + 1));
    }

    private String localPage(boolean bundled, String fileName) {
        // Bundled pages get an "assets/" segment before the file name, while downloaded ones sit
        // directly under the host; bundled "list.html" ends in "assets/list.html".
        return "https://appassets.androidplatform.net/" + (bundled ? "assets/" : "") + fileName;
    }

    /**
     * Signed-in users read recentViewListUser and others read recentViewList; listtype is the
     * name() of the enum constant.
     */
    public String getRecentViewListUrl(boolean isLoggedIn, ProductListType listType) {
        return url(isLoggedIn ? "recentViewListUser" : "recentViewList") + "?listtype=" + listType.name();
    }

    public String getRecentViewListUpUrl(ProductListType listType) {
        return url("recentViewListUp") + "?listtype=" + listType.name();
    }

    /**
     * listtype again uses name(), so renaming a ProductListType constant changes the URL.
     */
    public String getListLogUrl(ProductListType listType) {
        return url("listLog") + "?listtype=" + listType.name();
    }

    /** Where the shopping URL settings of an environment are downloaded from. */
    public String getBaseUrl(ServerType environment) {
        // The only getter that reads the environment the caller passes instead of LIVE.
        return getConfigValue(environment, "shoppingUrlConfig", "");
    }

    /**
     * A comma-separated setting read through list, as is getDeepLinkData.
     */
    public List<String> getWebviewCommonUrls() {
        return list("webviewCommonUrls");
    }

    public List<String> getDeepLinkData() {
        return list("deepLinkData");
    }

    /**
     * Splits on commas with no trimming: "a,b" gives [a, b], "a,,b" keeps an empty middle entry,
     * String.split drops trailing empty entries, and an unset key gives an empty list. Each call
     * returns a new ArrayList that the caller may change.
     */
    private List<String> list(String key) {
        String value = url(key);
        return value.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(value.split(",")));
    }

    public String getPrivacyPolicyUrl() {
        return url("privacyPolicy");
    }

    public String getTermsOfUseUrl() {
        return url("termsOfUse");
    }

    public String getFcLogoUrl() {
        return url("fcLogo");
    }

    public String getMySavingOfferDetailsUrl() {
        return url("mySavingOfferDetails");
    }

    public String getSearchUrl() {
        return url("search");
    }

    public String getUserAddressDetailsUrl() {
        return url("userAddressDetails");
    }

    public String getExplorerShareUrl() {
        return url("explorerShare");
    }

    public String getAppsflyerOnelinkUrl() {
        return url("appsflyerOnelink");
    }

    public String getAppsflyerBrandDomain() {
        return url("appsflyerBrandDomain");
    }

    public String getDeeplinkUrl() {
        return url("deeplink");
    }

    public String getPaytmHostUrl() {
        return url("paytmHost");
    }

    public String getCheckoutBackHandUrl() {
        return url("checkoutBackHand");
    }

    /** The page the checkout goes to once an order is placed. */
    public String getPaymentSuccessUrl() {
        return url("paymentSuccess");
    }

    public String getCookieMakerUrl() {
        return url("cookieMaker");
    }

    public String getLoginUrl() {
        return url("login");
    }

    public String getLoginUserUrl() {
        return url("loginUser");
    }

    public String getRegisterUserUrl() {
        return url("registerUser");
    }

    public String getBabyNamesUrl() {
        return url("babyNames");
    }

    public String getCommunityMyReadUrl() {
        return url("communityMyRead");
    }

    /**
     * Returned with nothing appended; the image helpers above read their own keys, not this one.
     */
    public String getCdnUrl() {
        return url("cdn");
    }

    public String getLoyaltyCashUrl() {
        return url("loyaltyCash");
    }

    public String getUserDetailAppUrl() {
        return url("userDetailApp");
    }

    public String getUpdateUserInformationUrl() {
        return url("updateUserInformation");
    }

    public String getTotalNotificationCountUrl() {
        return url("totalNotificationCount");
    }

    public String getCreateRequestUrl() {
        return url("createRequest");
    }

    public String getCashRefundByUserUrl() {
        return url("cashRefundByUser");
    }

    public String getCashRefundBankDetailsUrl() {
        return url("cashRefundBankDetails");
    }

    public String getBrandUrl() {
        return url("brand");
    }

    public String getPageTitleUrl() {
        return url("pageTitle");
    }

    /**
     * Returns a setting value rather than an address; like every getter here it is "" when the key
     * is unset.
     */
    public String getUserDetailAccessKey() {
        return url("userDetailAccessKey");
    }

    /**
     * Returned exactly as configured, with nothing added or decoded.
     */
    public String getEncryptedValue() {
        return url("encryptedValue");
    }

    public String getMyAccountMenuUrl() {
        return url("myAccountMenu");
    }

    public String getMenuPoliciesUrl() {
        return url("menuPolicies");
    }

    public String getFallbackUrl() {
        return url("fallback");
    }

    public String getGenerateCartDataUrl() {
        return url("generateCartData");
    }

    public String getInAppDataUrl() {
        return url("inAppData");
    }

    public String getUpdateChildInformationUrl() {
        return url("updateChildInformation");
    }

    public String getDeleteChildDetailsUrl() {
        return url("deleteChildDetails");
    }

    public String getReviewsUrl() {
        return url("reviews");
    }

    public String getDeeplinkZipUrl() {
        return url("deeplinkZip");
    }

    public String getAlternateUrl() {
        return url("alternate");
    }

    /**
     * Reads the key "default"; when it is unset the result is "", with no fallback to any other
     * key.
     */
    public String getDefaultUrl() {
        return url("default");
    }

    public String getProductRestockUrl() {
        return url("productRestock");
    }

    public String getCheckPincodeUrl() {
        return url("checkPincode");
    }

    public String getGraylogUrl() {
        return url("graylog");
    }

    public String getOnelinkUrl() {
        return url("onelink");
    }

    public String getSaveInstallInfoUrl() {
        return url("saveInstallInfo");
    }

    public String getEngagementSourceUrl() {
        return url("engagementSource");
    }

    public String getPersonalizationMenuUrl() {
        return url("personalizationMenu");
    }

    public String getInsertChildInformationUrl() {
        return url("insertChildInformation");
    }

    public String getCityStateByPinUrl() {
        return url("cityStateByPin");
    }

    public String getCommonSvcSaveCartDetailUrl() {
        return url("commonSvcSaveCartDetail");
    }

    public String getNearestDistanceUrl() {
        return url("nearestDistance");
    }

    public String getSaveRatingsUrl() {
        return url("saveRatings");
    }

    public String getRatingReviewsByUserUrl() {
        return url("ratingReviewsByUser");
    }

    /** A product's reviews and rating counts, and the signed-in user's review status. */
    public String getProductReviewsUrl() {
        return url("productReviews");
    }

    public String getVerifiedBuyerUrl() {
        return url("verifiedBuyer");
    }

    /** The signed-in user's category ratings of a product. */
    public String getProductRatingsUrl() {
        return url("productRatings");
    }

    public String getMergeCartDataUrl() {
        return url("mergeCartData");
    }

    public String getHospitalBagsChecklistUrl() {
        return url("hospitalBagsChecklist");
    }

    public String getDataCartRestUrl() {
        return url("dataCartRest");
    }

    public String getHomeBannersUrl() {
        return url("homeBanners");
    }

    public String getTypeFiltersUrl() {
        return url("typeFilters");
    }

    public String getSaveRatingReviewDetailsUrl() {
        return url("saveRatingReviewDetails");
    }

    public String getCartNewUrl() {
        return url("cartNew");
    }

    public String getGsoSubscribeUrl() {
        return url("gsoSubscribe");
    }

    /** The offer zone's rows for a page id (cpid), its offer reminders and its offer mail subscriptions. */
    public String getOfferZoneUrl(String cpid) {
        // cpid is the only query parameter.
        return url("offerZone") + "?cpid=" + cpid;
    }

    public String getOfferReminderUrl() {
        return url("offerReminder");
    }

    public String getOfferSubscribeUrl() {
        return url("offerSubscribe");
    }

    public String getShortlistMergeUpUrl() {
        return url("shortlistMergeUp");
    }

    public String getNewbornChecklistUrl() {
        return url("newbornChecklist");
    }

    public String getDeleteProductReviewUrl() {
        return url("deleteProductReview");
    }

    public String getSaveProductCartUrl() {
        return url("saveProductCart");
    }

    public String getSplashVideoUrl() {
        return url("splashVideo");
    }

    public String getSavingOfferDetailUrl() {
        return url("savingOfferDetail");
    }

    public String getDeleteAllUserCartDetailUrl() {
        return url("deleteAllUserCartDetail");
    }

    public String getNotifyMeUrl() {
        return url("notifyMe");
    }

    /**
     * Returns the raw setting; unlike getWebviewCommonUrls it is not split into a list.
     */
    public String getScreenshotRestrictedUrls() {
        return url("screenshotRestrictedUrls");
    }

    public String getClubHomePageUrl() {
        return url("clubHomePage");
    }

    public String getReturnPolicyUrl() {
        return url("returnPolicy");
    }

    /**
     * Returned exactly as configured, as is the client id getter that follows.
     */
    public String getDortaRixMerchantId() {
        return url("dortaRixMerchantId");
    }

    public String getDortaRixClientId() {
        return url("dortaRixClientId");
    }

    /**
     * Also read by getCookieWebviewAssetUrl, which keeps only its file name.
     */
    public String getCookieWebviewUrl() {
        return url("cookieWebview");
    }

    public String getHomeUrl() {
        return url("home");
    }

    public String getUnbxdKey() {
        return url("unbxdKey");
    }

    /**
     * Also used by getListingUrl as the local file name.
     */
    public String getListingFilePath() {
        return url("listingFilePath");
    }

    public String getWebFilesUrl() {
        return url("webFiles");
    }

    public String getWebFilesVersionUrl() {
        return url("webFilesVersion");
    }

    public String getDynamicLinkUrl() {
        return url("dynamicLink");
    }

    public String getCouponPopupBackgroundUrl() {
        return url("couponPopupBackground");
    }

    public String getLocationSearchUrl() {
        return url("locationSearch");
    }

    public String getGiftCertificateUrl() {
        return url("giftCertificate");
    }

    /** The signed-in user's total invite credits. */
    public String getInvitesCreditsUrl() {
        return url("invitesCredits");
    }

    /** The friends the signed-in user invited, with the credit earned from each. */
    public String getInvitesCreditListUrl() {
        return url("invitesCreditList");
    }

    /** Sends the user's invitation to friends' addresses. */
    public String getSendInvitationsUrl() {
        return url("sendInvitations");
    }

    /** The contact import service's consent to read a mail provider's address book. */
    public String getContactsConsentUrl() {
        return url("contactsConsent");
    }

    /** A contact import's contacts (and, with events=1, its events). */
    public String getContactsImportUrl(String importId) {
        // importId is the only query parameter; events=1 is not added here, so a caller that needs
        // it must append it.
        return url("contactsImport") + "?importId=" + importId;
    }

    /** The cart's count and message after a product was added from a list. */
    public String getCartMessageUrl() {
        return url("cartMessage");
    }

    /** A page of the signed-in user's notify-me products. */
    public String getNotifyMeListUrl() {
        return url("notifyMeList");
    }

    /** Takes a product off the signed-in user's notify-me list. */
    public String getNotifyMeDeleteUrl() {
        return url("notifyMeDelete");
    }

    /** The gift values a certificate can be bought for (the native gift certificate form). */
    public String getGiftValuesUrl() {
        return url("giftValues");
    }

    /** Buys a gift certificate from the native form; answers the cookie that carries it to the web checkout. */
    public String getBuyGiftCertificateUrl() {
        return url("buyGiftCertificate");
    }

    public String getMyVoucherDetailsUrl() {
        return url("myVoucherDetails");
    }

    public String getTryNBuyUrl() {
        return url("tryNBuy");
    }

    public String getInviteFriendsUrl() {
        return url("inviteFriends");
    }

    public String getGptChatbotUrl() {
        return url("gptChatbot");
    }

    public String getUserQuickReorderUrl() {
        return url("userQuickReorder");
    }

    public String getShowItWorkUrl() {
        return url("showItWork");
    }

    public String getGsBenefitUrl() {
        return url("gsBenefit");
    }

    public String getFaqUrl() {
        return url("faq");
    }

    public String getYourQueriesUrl() {
        return url("yourQueries");
    }

    public String getUserAddressListUrl() {
        return url("userAddressList");
    }

    public String getLoginSessionExpiredUrl() {
        return url("loginSessionExpired");
    }

    public String getMyGiftCertificateUrl() {
        return url("myGiftCertificate");
    }

    public String getManageReturnUrl() {
        return url("manageReturn");
    }

    /**
     * Returned without an order id; getOrderDetailsUrl is the getter that adds one.
     */
    public String getOrderHistoryUrl() {
        return url("orderHistory");
    }

    public String getChatbotWebviewUrl() {
        return url("chatbotWebview");
    }

    public String getTrackMyOrderUrl() {
        return url("trackMyOrder");
    }

    public String getCashbackUrl() {
        return url("cashback");
    }

    public String getIntellikitSubscriptionsUrl() {
        return url("intellikitSubscriptions");
    }

    public String getExpiredFtkUrl() {
        return url("expiredFtk");
    }

    public String getRnUpdateDialogJsonUrl() {
        return url("rnUpdateDialogJson");
    }

    public String getClubCohortDetailsUrl() {
        return url("clubCohortDetails");
    }

    public String getQwickDeliveryCheckUrl() {
        return url("qwickDeliveryCheck");
    }

    public String getClubUserDetailsUrl() {
        return url("clubUserDetails");
    }

    /** A category's landing sections. */
    public String getCatLandingUrl(String catId) {
        // The category id follows the base directly; base "c/" and id "7" give "c/7".
        return url("catLanding") + catId;
    }

    /** One page of a category landing's templates. */
    public String getCatLandingTemplateUrl(String catId, int page) {
        // Adds the id, a '/' and then the page number; id "7" and page 2 give the base plus "7/2".
        return url("catLandingTemplate") + catId + "/" + page;
    }

    /** The product page's sub-category grouping of templates. */
    public String getPdpSubTemplateGroupingUrl() {
        return url("pdpSubTemplateGrouping");
    }

    /**
     * From here to the end of the class, each getter returns the LIVE value of its own key
     * unchanged, with no id or parameter appended.
     */
    public String getCheckIsNewUserUrl() {
        return url("checkIsNewUser");
    }

    public String getCashRefundUrl() {
        return url("cashRefund");
    }

    public String getQwickLandingUrl() {
        return url("qwickLanding");
    }

    public String getForgotPasswordUrl() {
        return url("forgotPassword");
    }

    public String getStoreLocatorUrl() {
        return url("storeLocator");
    }

    public String getChangePasswordUrl() {
        return url("changePassword");
    }

    public String getValidateResetPasswordUrl() {
        return url("validateResetPassword");
    }

    public String getUpdatePasswordUrl() {
        return url("updatePassword");
    }
}
