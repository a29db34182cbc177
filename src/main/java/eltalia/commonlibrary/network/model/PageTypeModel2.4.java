package eltalia.commonlibrary.network.model;

import app.parser2.CommunityNotificationModel;
import java.io.Serializable;
import org.json.JSONObject;

/**
 * Bundle of page, cart, deep-link and tracking parameters carried on top of
 * CommunityNotificationModel. Most setters store their argument as given. The ones that clean
 * their input all follow one rule: null, or the text "null" in any letter case, leaves the current
 * value unchanged rather than clearing it. An accepted value is trimmed before it is stored.
 */
public class PageTypeModel2 extends CommunityNotificationModel implements Serializable, Cloneable {
    private String action_type;
    private String addressid;
    private String auth;
    private String boutqieName;
    private double cartFinalPayment;
    private double cartShippingCharges;
    private double cartTax;
    private String cartcookie;
    private int cartitemsSize;
    public double club_price;
    private String cmcartcookie;
    private String couponcode;
    public int discount_percent;
    private String fcseladdid;
    private JSONObject fcselectedAddress;
    private String giftwrapcookie;
    private JSONObject hpsdkaction;
    private int isCallDecline;
    private boolean isContestVideo;
    private int isExpressCheckout;
    private int isFromFbt;
    private int isFromFcClub;
    private int isFromShopping;
    private int isFromYml;
    private boolean isNewUser;
    private JSONObject jObjAppsflyerevent;
    private String jObjAppsflyereventStr;
    private JSONObject jObjCustomDimension;
    private JSONObject jObjJarvisEvent;
    private String jObjJarvisEventStr;
    private JSONObject jObjMoEngageEvent;
    private String jObjMoEngageEventStr;
    private JSONObject jObjWebEngageEvent;
    private String jObjWebEngageEventStr;
    private boolean newExploreNowActivity;
    private boolean pageRefresh;
    private boolean proceedToCart;
    private String uaddressid;
    private String upincode;
    private String eventType;
    private String fingurePrintUser;
    private String isFromAccount;
    private String gclid;
    private String fbclid;
    private String utm_medium;
    private String utm_source;
    private String utm_campaign;
    private String utm_content;
    private String utm_id;
    private String headertitle;
    private String displayshortlistandshareicon;
    private String business;
    private String coupon_discount_type;
    private String BrandId;
    private String Age;
    private String Color;
    private String ageFrom;
    private String ageTo;
    private String fulfilment;
    private String category;
    private String action;
    private String event_value;
    private String deliveryTime;
    private String copycouponcode;
    public String isShowDfp;
    public String adUnit;
    private String didProductShortlisted;
    private String Type2;
    private String Type3;
    private String Type4;
    private String Type5;
    private String Type6;
    private String Type7;
    private String Type8;
    private String Type9;
    private String combo;
    private String discount;
    private String cpcRef;
    private String youtubeUrl;
    private String view;
    private String categoryID;
    private String categoryLandingIndex;
    private String gift;
    private String asid;
    private String autoAuggested;
    private String unboxeventapi;
    private String freeOffer;
    private String webViewTitle;
    private String availablityValue;
    private String gender;
    private String exclude;
    private String catType;
    private String boutiquetype;
    private String checkoutServices;
    private String cdnPath;
    private boolean excludeOOS;
    private String cid;
    private String catid;
    private String discountqstr;
    private String couponCode;
    private String androidAppPackageName;
    private String deepLinkUrl;
    private String catLandingWebViewUrl;
    private boolean isRefferel;
    private String encryptedTransactionId;
    private String callBackUrl;
    private String cartCount;
    private String emirates;
    private String exCheckProductCookie;
    private String deliverable_state;
    private String cartUrl;
    private String qType;
    private String contactNo;
    private String fileUniqueId;
    private String uniqueIdForFile;
    private String firstName;
    private String email;
    private String upgradePopupMessage;
    private String upgradePopuuTitle;
    private String endDate;
    private String imageUrl;
    private String exploreNowSubPageType;
    private String hashtagText;
    private String influencerId;
    private String display;
    private String userinfocoookie;
    private String city;
    private String FC_Osi_Feedattempt;
    private String couponreform;
    private String h_position;
    private String delivery_type;
    private String adBannerCatId;
    private boolean fromRedirectionUtils;
    private String afterLoginReloadPageUrl;
    private String appUrl;
    private String uniqueId;
    private String gaEvent;
    private String gaScreenName;
    private String fbEvent;
    private String fbEventValue;
    private String isshoppingflow;
    private int fromsearch;
    private boolean isNewGaEvent;
    private String event;
    private String firstactivedate;
    private boolean redirect;
    private String brandName;
    public String checkoutUrl;
    public String fcappdata;
    String dfpTemplateId;
    String videopopupurl;
    String GrayLogFromWebPage;
    String viewType;
    private String clientId;
    private String cliUbid;
    private String eventTime;
    private String bannerNameR;
    private String bannerSegmentIdR;
    private String endDateR;
    private String vposR;
    private String hposR;
    private String componentNameR;
    private String cpidR;
    private String catlandingIdR;
    private String catlandingNameR;
    private boolean hasIsshowrestocktutorialKey;
    private String bank_offers;

    public String getType2() {
        return Type2;
    }

    public String getType3() {
        return Type3;
    }

    public String getType4() {
        return Type4;
    }

    public String getType5() {
        return Type5;
    }

    public String getType6() {
        return Type6;
    }

    public String getType7() {
        return Type7;
    }

    public String getType8() {
        return Type8;
    }

    public String getType9() {
        return Type9;
    }

    public String getUaddressid() {
        return uaddressid;
    }

    public String getUnboxeventapi() {
        return unboxeventapi;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUniqueIdForFile() {
        return uniqueIdForFile;
    }

    public String getUpgradePopupMessage() {
        return upgradePopupMessage;
    }

    /**
     * Both this getter and getUpgradePopuuTitle read the same field, so the two names always
     * return the same value.
     */
    public String getUpgradePopupTitle() {
        return upgradePopuuTitle;
    }

    public String getUpgradePopuuTitle() {
        return upgradePopuuTitle;
    }

    public String getUpincode() {
        return upincode;
    }

    public String getUserinfocoookie() {
        return userinfocoookie;
    }

    public String getUtm_campaign() {
        return utm_campaign;
    }

    public String getUtm_content() {
        return utm_content;
    }

    public String getUtm_id() {
        return utm_id;
    }

    public String getUtm_medium() {
        return utm_medium;
    }

    public String getUtm_source() {
        return utm_source;
    }

    public String getVideopopupurl() {
        return videopopupurl;
    }

    public String getView() {
        return view;
    }

    public String getViewType() {
        return viewType;
    }

    public String getVposR() {
        return vposR;
    }

    public String getWebViewTitle() {
        return webViewTitle;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public JSONObject getjObjAppsflyerevent() {
        return jObjAppsflyerevent;
    }

    public String getjObjAppsflyereventStr() {
        return jObjAppsflyereventStr;
    }

    public JSONObject getjObjCustomDimension() {
        return jObjCustomDimension;
    }

    public JSONObject getjObjJarvisEvent() {
        return jObjJarvisEvent;
    }

    public String getjObjJarvisEventStr() {
        return jObjJarvisEventStr;
    }

    public JSONObject getjObjMoEngageEvent() {
        return jObjMoEngageEvent;
    }

    public String getjObjMoEngageEventStr() {
        return jObjMoEngageEventStr;
    }

    public JSONObject getjObjWebEngageEvent() {
        return jObjWebEngageEvent;
    }

    public String getjObjWebEngageEventStr() {
        return jObjWebEngageEventStr;
    }

    public String getqType() {
        return qType;
    }

    public boolean hasIsshowrestocktutorialKey() {
        return hasIsshowrestocktutorialKey;
    }

    public boolean isContestVideo() {
        return isContestVideo;
    }

    public boolean isExcludeOOS() {
        return excludeOOS;
    }

    public boolean isFromRedirectionUtils() {
        return fromRedirectionUtils;
    }

    /**
     * Despite the "is" prefix this returns the raw String, not a boolean, so callers must check
     * its contents themselves.
     */
    public String isIsshoppingflow() {
        return isshoppingflow;
    }

    public boolean isNewExploreNowActivity() {
        return newExploreNowActivity;
    }

    public boolean isNewGaEvent() {
        return isNewGaEvent;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isPageRefresh() {
        return pageRefresh;
    }

    public boolean isProceedToCart() {
        return proceedToCart;
    }

    public boolean isRedirect() {
        return redirect;
    }

    public boolean isRefferel() {
        return isRefferel;
    }

    /**
     * Returns the public isShowDfp String as stored, not a boolean, even though the name reads
     * like a flag check.
     */
    public String isShowDfp() {
        return isShowDfp;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public void setAdBannerCatId(String adBannerCatId) {
        this.adBannerCatId = adBannerCatId;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public void setAddressid(String addressid) {
        this.addressid = addressid;
    }

    public void setAfterLoginReloadPageUrl(String afterLoginReloadPageUrl) {
        this.afterLoginReloadPageUrl = afterLoginReloadPageUrl;
    }

    public void setAge(String age) {
        // A JSON-style "null" is ignored, and the previous age is kept. An accepted value goes
        // through checkForNumber first and is trimmed afterwards, so the trim applies to whatever
        // checkForNumber returns.
        if (age != null && !age.equalsIgnoreCase("null")) {
            Age = checkForNumber(age).trim();
        }
    }

    public void setAgeFrom(String ageFrom) {
        this.ageFrom = ageFrom;
    }

    public void setAgeTo(String ageTo) {
        this.ageTo = ageTo;
    }

    public void setAndroidAppPackageName(String androidAppPackageName) {
        this.androidAppPackageName = androidAppPackageName;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setAsid(String asid) {
        // Example: " 55 " is stored as "55", while "NULL" or null leaves the earlier asid in
        // place.
        if (asid != null && !asid.equalsIgnoreCase("null")) {
            this.asid = asid.trim();
        }
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAutoAuggested(String state) {
        if (state != null && !state.equalsIgnoreCase("null")) {
            autoAuggested = state.trim();
        }
    }

    public void setAvailablityValue(String availablityValue) {
        if (availablityValue != null && !availablityValue.equalsIgnoreCase("null")) {
            this.availablityValue = availablityValue.trim();


        }
    }

    public void setBank_offers(String bank_offers) {
        this.bank_offers = bank_offers;
    }

    public void setBannerNameR(String bannerNameR) {
        this.bannerNameR = bannerNameR;
    }

    public void setBannerSegmentIdR(String bannerSegmentIdR) {
        this.bannerSegmentIdR = bannerSegmentIdR;
    }

    public void setBoutiquetype(String boutiquetype) {
        if (boutiquetype != null && !boutiquetype.equalsIgnoreCase("null")) {
            this.boutiquetype = boutiquetype.trim();
        }

    }

    public void setBoutqieName(String boutqieName) {
        this.boutqieName = boutqieName;
    }

    public void setBrandId(String brandId) {
        // Same guard as setAge: null or "null" is skipped, and anything else passes through
        // checkForNumber and is then trimmed.
        if (brandId != null && !brandId.equalsIgnoreCase("null")) {
            BrandId = checkForNumber(brandId).trim();
        }
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public void setCartCount(String cartCount) {
        this.cartCount = cartCount;
    }

    public void setCartCountForAllMethod(String cotValue) {
        // The cart count and the shortlist count both receive this same value, so they cannot
        // diverge through this call.
        setCartCount(cotValue);
        setShortListCount(cotValue);
    }

    public void setCartFinalPayment(double cartFinalPayment) {
        this.cartFinalPayment = cartFinalPayment;
    }

    public void setCartShippingCharges(double cartShippingCharges) {
        this.cartShippingCharges = cartShippingCharges;
    }

    public void setCartTax(double cartTax) {
        this.cartTax = cartTax;
    }

    public void setCartUrl(String cartUrl) {
        this.cartUrl = cartUrl;
    }

    public void setCartcookie(String cartcookie) {
        this.cartcookie = cartcookie;
    }

    public void setCartitemsSize(int cartitemsSize) {
        this.cartitemsSize = cartitemsSize;
    }

    public void setCatLandingWebViewUrl(String catLandingWebViewUrl) {
        this.catLandingWebViewUrl = catLandingWebViewUrl;
    }

    public void setCatType(String catType) {
        if (catType != null && !catType.equalsIgnoreCase("null")) {
            this.catType = catType.trim();
        }
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryID(String categoryID) {
        if (categoryID != null && !categoryID.equalsIgnoreCase("null")) {
            this.categoryID = categoryID.trim();
        }
    }

    public void setCategoryLandingIndex(String categoryLandingIndex) {
        // Only a real null is rejected here. The text "null" is stored as is, and no trim is
        // applied, unlike the guarded setters around it.
        if (categoryLandingIndex != null) {
            this.categoryLandingIndex = categoryLandingIndex;
        }
    }

    public void setCatid(String catid) {
        if (catid != null && !catid.equalsIgnoreCase("null")) {
            // The catid goes through checkForNumber and then trim, and is skipped entirely for
            // null or "null".
            this.catid = checkForNumber(catid).trim();
        }
    }

    public void setCatlandingIdR(String catlandingIdR) {
        this.catlandingIdR = catlandingIdR;
    }

    public void setCatlandingNameR(String catlandingNameR) {
        this.catlandingNameR = catlandingNameR;
    }

    public void setCdnPath(String cdnPath) {
        this.cdnPath = cdnPath;
    }

    public void setCheckoutServices(String checkoutServices) {
        this.checkoutServices = checkoutServices;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    public void setCid(String cid) {
        // The raw argument is assigned before the check, so null or "null" replaces any earlier
        // cid instead of being ignored. Only other values are then trimmed, for example " 12 "
        // becomes "12" and "null" stays "null".
        this.cid = cid;
        if (cid != null && !cid.equalsIgnoreCase("null")) {
            this.cid = cid.trim();
        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCliUbid(String cliUbid) {
        this.cliUbid = cliUbid;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClub_price(double club_price) {
        this.club_price = club_price;
    }

    public void setCmcartcookie(String cmcartcookie) {
        this.cmcartcookie = cmcartcookie;
    }

    public void setColor(String colorQstr) {
        if (colorQstr != null && !colorQstr.equalsIgnoreCase("null")) {
            // The colour value is cleaned the same way as the age and brand id: checkForNumber
            // first, then trim, with null and "null" ignored.
            Color = checkForNumber(colorQstr).trim();
        }
    }

    public void setCombo(String combo) {
        if (combo != null && !combo.equalsIgnoreCase("null")) {
            this.combo = combo.trim();
        }
    }

    public void setComponentNameR(String componentNameR) {
        this.componentNameR = componentNameR;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setContestVideo(boolean contestVideo) {
        isContestVideo = contestVideo;
    }

    public void setCopycouponcode(String copycouponcode) {
        this.copycouponcode = copycouponcode;
    }

    public void setCouponCode(String couponCode) {
        if (couponCode != null && !couponCode.equalsIgnoreCase("null")) {
            this.couponCode = couponCode.trim();
        }
    }

    public void setCoupon_discount_type(String coupon_discount_type) {
        this.coupon_discount_type = coupon_discount_type;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public void setCouponreform(String couponreform) {
        this.couponreform = couponreform;
    }

    public void setCpcRef(String cpcRef) {
        this.cpcRef = cpcRef;
    }

    public void setCpidR(String cpidR) {
        this.cpidR = cpidR;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setDeliverable_state(String deliverable_state) {
        this.deliverable_state = deliverable_state;
    }

    public void setDeliveryTime(String deliveryTime) {
        if (deliveryTime != null && !deliveryTime.equalsIgnoreCase("null")) {
            // The delivery time gets the same checkForNumber-then-trim handling, and null or
            // "null" leaves the old value.
            this.deliveryTime = checkForNumber(deliveryTime).trim();
        }
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDfpTemplateId(String dfpTemplateId) {
        this.dfpTemplateId = dfpTemplateId;
    }

    public void setDidProductShortlisted(String didProductShortlisted) {
        this.didProductShortlisted = didProductShortlisted;
    }

    public void setDiscount(String discount) {
        if (discount != null && !discount.equalsIgnoreCase("null")) {
            this.discount = discount.trim();
        }
    }

    public void setDiscount_percent(int discount_percent) {
        this.discount_percent = discount_percent;
    }

    public void setDiscountqstr(String pagetypediscountqstr) {
        if (pagetypediscountqstr != null && !pagetypediscountqstr.equalsIgnoreCase("null")) {
            this.discountqstr = pagetypediscountqstr.trim();

        }
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDisplayshortlistandshareicon(String displayshortlistandshareicon) {
        this.displayshortlistandshareicon = displayshortlistandshareicon;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmirates(String emirates) {
        this.emirates = emirates;
    }

    public void setEncryptedTransactionId(String encryptedTransactionId) {
        this.encryptedTransactionId = encryptedTransactionId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEndDateR(String endDateR) {
        this.endDateR = endDateR;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public void setExCheckProductCookie(String exCheckProductCookie) {
        this.exCheckProductCookie = exCheckProductCookie;
    }

    public void setExclude(String exclude) {
        if (exclude != null && !exclude.equalsIgnoreCase("null")) {
            this.exclude = exclude.trim();
        }
    }

    public void setExcludeOOS(boolean excludeOOS) {
        this.excludeOOS = excludeOOS;
    }

    public void setExploreNowSubPageType(String exploreNowSubPageType) {
        this.exploreNowSubPageType = exploreNowSubPageType;
    }

    public void setFC_Osi_Feedattempt(String FC_Osi_Feedattempt) {
        this.FC_Osi_Feedattempt = FC_Osi_Feedattempt;
    }

    public void setFbEvent(String fbEvent) {
        this.fbEvent = fbEvent;
    }

    public void setFbEventValue(String fbEventValue) {
        this.fbEventValue = fbEventValue;
    }

    public void setFbclid(String fbclid) {
        this.fbclid = fbclid;
    }

    public void setFcappdata(String fcappdata) {
        this.fcappdata = fcappdata;
    }

    public void setFcseladdid(String fcseladdid) {
        this.fcseladdid = fcseladdid;
    }

    public void setFcselectedAddress(JSONObject fcselectedAddress) {
        this.fcselectedAddress = fcselectedAddress;
    }

    public void setFileUniqueId(String fileUniqueId) {
        this.fileUniqueId = fileUniqueId;
    }

    public void setFingurePrintUser(String fingurePrintUser) {
        this.fingurePrintUser = fingurePrintUser;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFirstactivedate(String firstactivedate) {
        this.firstactivedate = firstactivedate;
    }

    public void setFreeOffer(String freeOffer) {
        if (freeOffer != null && !freeOffer.equalsIgnoreCase("null")) {
            this.freeOffer = freeOffer.trim();
        }
    }

    public void setFromRedirectionUtils(boolean fromRedirectionUtils) {
        this.fromRedirectionUtils = fromRedirectionUtils;
    }

    public void setFromsearch(int fromsearch) {
        this.fromsearch = fromsearch;
    }

    public void setFulfilment(String fulfilment) {
        if (fulfilment != null && !fulfilment.equalsIgnoreCase("null")) {
            // The result of checkForNumber is stored exactly as returned. No trim follows here,
            // whereas the other checkForNumber setters do trim.
            this.fulfilment = checkForNumber(fulfilment);
        }
    }

    public void setGaEvent(String gaEvent) {
        this.gaEvent = gaEvent;
    }

    public void setGaJsonEvent(JSONObject object) {
        // A null or empty object counts as "no GA event". Any object with at least one key marks
        // the event as new, and its fields are then copied.
        if (object != null && object.length() > 0) {
            setNewGaEvent(true);
            // optString falls back to "", so a key that is absent overwrites any earlier category,
            // action, label, event value or screen name with an empty string. For example
            // {"category":"x"} leaves the action as "".
            setCategory(object.optString("category", ""));
            setAction(object.optString("action", ""));
            setLabel(object.optString("label", ""));
            setEvent_value(object.optString("event_value", ""));
            setScreenName(object.optString("screenName", ""));
            // The custom dimension is replaced only when the key exists. If the key holds
            // something other than a JSON object, optJSONObject yields null and that null is what
            // gets set.
            if (object.has("customDimension")) {
                setjObjCustomDimension(object.optJSONObject("customDimension"));
            }
        } else {
            // Only the flag is cleared. Category, action and the other values from an earlier
            // event remain on the object.
            setNewGaEvent(false);
        }
    }

    public void setGaScreenName(String gaScreenName) {
        this.gaScreenName = gaScreenName;
    }

    public void setGclid(String gclid) {
        this.gclid = gclid;
    }

    public void setGender(String gender) {
        if (gender != null && !gender.equalsIgnoreCase("null")) {
            // The gender is trimmed and then lowercased, so " Girl " is stored as "girl". Null and
            // "null" are ignored, as in the other guarded setters.
            this.gender = gender.trim().toLowerCase();
        }
    }

    public void setGift(String gift) {
        if (gift != null && !gift.equalsIgnoreCase("null")) {
            this.gift = gift.trim();
        }
    }

    public void setGiftwrapcookie(String giftwrapcookie) {
        this.giftwrapcookie = giftwrapcookie;
    }

    public void setGrayLogFromWebPage(String grayLogFromWebPage) {
        GrayLogFromWebPage = grayLogFromWebPage;
    }

    public void setH_position(String h_position) {
        this.h_position = h_position;
    }

    public void setHashtagText(String hashtagText) {
        this.hashtagText = hashtagText;
    }

    public void setHeadertitle(String headertitle) {
        this.headertitle = headertitle;
    }

    public void setHposR(String hposR) {
        this.hposR = hposR;
    }

    public void setHpsdkaction(JSONObject hpsdkaction) {
        this.hpsdkaction = hpsdkaction;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInfluencerId(String influencerId) {
        this.influencerId = influencerId;
    }

    public void setIsCallDecline(int isCallDecline) {
        this.isCallDecline = isCallDecline;
    }

    public void setIsExpressCheckout(int isExpressCheckout) {
        this.isExpressCheckout = isExpressCheckout;
    }

    public void setIsFromAccount(String isFromAccount) {
        this.isFromAccount = isFromAccount;
    }

    public void setIsFromFbt(int isFromFbt) {
        this.isFromFbt = isFromFbt;
    }

    public void setIsFromFcClub(int isFromFcClub) {
        this.isFromFcClub = isFromFcClub;
    }

    public void setIsFromShopping(int isFromShopping) {
        this.isFromShopping = isFromShopping;
    }

    public void setIsFromYml(int isFromYml) {
        this.isFromYml = isFromYml;
    }

}
