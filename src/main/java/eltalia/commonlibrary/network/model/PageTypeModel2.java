/*
 * Collects the keyed parameters of a page request into the fields of one serializable, cloneable
 * model that extends CommunityNotificationModel: listing filters and sort choices, product, cart,
 * address, payment, campaign and analytics event data. Values usually arrive through setVariable,
 * which looks a key up in a static table of public setter Methods, adapts the value to the
 * setter's parameter type and invokes it. getVariableSetterMap builds that table once, from the
 * instance initializer. Many setters normalise on the way in: they skip null and the literal text
 * "null", trim, pass comma lists through checkForNumber, translate sort names, or copy one value
 * into several fields. The setter table and requestURLForAdditionParams are static, so every
 * instance shares them, while the org.json fields pass through Java serialization as JSON text
 * written by writeObject and read back by readObject.
 */
package eltalia.commonlibrary.network.model;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.parser2.CommunityNotificationModel;
import app.config4.ServiceFactory;
import java.util.HashMap;
import eltalia.commonlibrary.app.utils.AppUtils;

/**
 * Many registered keys reach setters supplied by CommunityNotificationModel or another supertype,
 * such as setPageTypeValue, setWebViewUrl and setNotificationTitle, and toString reads inherited
 * fields such as chatWindowurl and moduletype. Cloneable lets getClone rely on super.clone, and
 * Serializable works with the private writeObject and readObject below, which carry the org.json
 * fields as text.
 */
public class PageTypeModel2 extends CommunityNotificationModel implements Serializable, Cloneable {

    /**
     * Stream version tag checked by Java serialization. getSerialversionuid returns the same
     * literal 1L on its own, so a change here has to be repeated there, and streams written under
     * a different value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Filled only through the "orderHistoryCalbackModel" key or its setter, with an
     * OrderHistoryCallbackModel instance. It is not in jsonFields, so defaultWriteObject writes it
     * as an ordinary object field.
     */
    private OrderHistoryCallbackModel orderHistoryCalbackModel;
    /**
     * Boolean filled from "proceedToCart". A String value such as "true" is first handed to
     * AppUtils.parseBooleanSafe by setVariable.
     */
    private boolean proceedToCart;
    /**
     * Set only through setNewUser(int): 1 gives true, and any other number, including 0 or 2,
     * gives false.
     */
    private boolean isNewUser;
    /**
     * cartFinalPayment, cartShippingCharges and cartTax receive the keys cart_value, shipping and
     * tax. setVariable passes a Double straight through and hands a String or Integer to
     * AppUtils.parseDoubleSafe as text, so an Integer 250 reaches that parser as "250".
     */
    private double cartFinalPayment;
    /**
     * Filled from "cart_items". An Integer is passed as is, while a String or Double is first
     * given to AppUtils.parseIntSafe.
     */
    private int cartitemsSize;
    private double cartShippingCharges;
    private double cartTax;
    /**
     * Filled from the "mrp" key under the same double conversion rules as the cart totals above.
     */
    private double mrp;
    /**
     * These price fields and discount_percent are public, so callers can change them without going
     * through the setters. The keys item_price, non_club_price, club_price and discount_percent
     * reach them through setVariable.
     */
    public double item_price;
    public double non_club_price;
    public double club_price;
    /**
     * Index 0 of jsonFields. It is not written by defaultWriteObject but as JSON text after it,
     * and it is read back as a JSONObject. Filled from "fcselectedAddress", and only when the
     * value is already a JSONObject.
     */
    private JSONObject fcselectedAddress;
    private String boutqieName;
    private int isLoginRequirdForViewPdf;
    /**
     * A constant String whose value is fixed at compile time, so the pinCode initializer below can
     * use it as the first argument of its formatValue call. toString prints its own literal
     * "PageTypeModel" rather than reading this field.
     */
    private final String TAG = "PageTypeModel";
    /**
     * Package-private and filled from the "position" key. A String such as "7" is first passed to
     * AppUtils.parseIntSafe.
     */
    int productPosition;
    /**
     * Index 1 of jsonFields, filled from the "orderConfirmationData" key only when the value is
     * already a JSONObject.
     */
    private JSONObject orderConfirmationData;
    /**
     * Index 2 of jsonFields, filled from the "topstripdata" key.
     */
    private JSONObject jsonObjTopstripdata;
    private boolean pageRefresh;
    /**
     * Starts as null and is filled from the "page_url" key unchanged.
     */
    private String page_url;
    private String showflag;
    private String meaning;
    private String moduleType;
    /**
     * String fields given "" here return a non-null value from their getters until something
     * replaces it. setVariable never hands null to a String setter, because a missing value
     * becomes "". Plain setters called directly can still store null.
     */
    private String eventType = "";
    private String fingurePrintUser = "";
    private String ratingsstar = "";
    private String reviewid = "";
    private String productreviewid = "";
    private String poitemId = "";
    private String isFromAccount = "";
    private String gclid = "";
    private String fbclid = "";
    private String utm_medium = "";
    private String utm_source = "";
    private String utm_campaign = "";
    private String utm_content = "";
    private String utm_id = "";
    private String headertitle = "";
    private String displayshortlistandshareicon = "";

    /**
     * Index 3 of jsonFields, filled from the "randomeCookie" key.
     */
    private JSONObject randomProductCookie;
    private String business = "";
    private String coupon_discount_type = "";
    /**
     * Stored unchanged from the "pageTypeForPremium" key.
     */
    private String pageTypeForPremium = "";
    /**
     * Public like the price fields. The "discount_percent" key reaches it through
     * setDiscount_percent, which converts String values with AppUtils.parseIntSafe first.
     */
    public int discount_percent;
    private String screenName = "";
    /**
     * This group, and rashi through names below, start as null, so getters such as getLocality or
     * getQaddress return null until a value is set.
     */
    private String locality;
    private String qlong;
    private String qaddress;
    private String qpincode;
    private String qaddresstitle;
    /**
     * fcseladdid, qwickfcseladdid, uaddressid and addressid are independent fields. Each has its
     * own key of the same name, and each setter stores the value unchanged.
     */
    private String fcseladdid;
    private String qwickfcseladdid;
    private String uaddressid;
    private String addressid;
    private String auth;
    /**
     * upincode, qpincode and pinCode are three separate fields, fed by the keys "upincode",
     * "qpincode" and "pincode".
     */
    private String upincode;
    private String qlat;
    private String latlong;
    /**
     * Cookie strings arrive from keys of the same name, except the user info cookie, and are
     * stored exactly as given.
     */
    private String cartcookie;
    private String giftwrapcookie;
    private String cmcartcookie;

    /**
     * Filled from keys of the same name by setters that store the value unchanged. numerology is
     * an int, so a String value is first passed to AppUtils.parseIntSafe.
     */
    private String rashi;
    private String nakshatra;
    private int numerology;
    private String syllables;
    private String religion;
    private String names;
    /**
     * These capitalised fields match their keys: Moid, SubCatId, BrandId, Price, Age, Color,
     * OptionalFilter and OutOfStock. Their setters ignore null and any casing of "null" and trim
     * the rest. SubCatId, BrandId, Age and Color also run through checkForNumber before the trim.
     */
    private String Moid = "";
    private String SubCatId = "";
    private String BrandId = "";
    private String Price = "";
    private String Age = "";
    private String Color = "";
    private String OptionalFilter = "";
    private String OutOfStock = "";
    /**
     * ageFrom, ageTo and packSize are stored exactly as given, null included, unlike the
     * capitalised filter fields above.
     */
    private String ageFrom = "";
    private String ageTo = "";
    private String packSize = "";
    /**
     * setFulfilment runs checkForNumber but does not trim, so spaces around the first and last
     * items survive.
     */
    private String fulfilment = "";
    /**
     * category, action, label and event_value, together with screenName above, are also written by
     * setGaJsonEvent. It puts "" into each one whose key is missing from the event object.
     */
    private String category = "";
    private String action = "";
    private String label = "";
    private String event_value = "";
    /**
     * Filled from the key "deliverytype" through checkForNumber and trim. The similar key
     * "delivery_type" goes to the delivery_type field instead.
     */
    private String deliveryTime = "";
    private String copycouponcode = "";
    private String number = "";
    /**
     * rewardsReferenceID and rewardsProductIDs come from the keys "referenceid" and "prodid". The
     * latter is kept apart from prodId, productId and productidqstr.
     */
    private String rewardsReferenceID = "";
    private String rewardsProductIDs = "";
    /**
     * Public fields filled from the keys "isShowDfp" and "adUnitId". isShowDfp holds text, and its
     * getter isShowDfp() returns a String, not a boolean.
     */
    public String isShowDfp = "";
    public String adUnit = "";

    /**
     * Holds the text "false" by default and whatever string the "didProductShortlisted" key
     * supplies. Nothing in this class parses it into a boolean.
     */
    private String didProductShortlisted = "false";

    /**
     * Stored exactly as given by setStock, so null and "null" are kept. Type1 to Type15 below
     * differ: each comes from the key of the same name, and its setter skips null or "null" and
     * trims.
     */
    private String Stock = "";
    private String Type1 = "";
    private String Type2 = "";
    private String Type3 = "";
    private String Type4 = "";
    private String Type5 = "";
    private String Type6 = "";
    private String Type7 = "";
    private String Type8 = "";
    private String Type9 = "";
    private String Type10 = "";
    private String Type11 = "";
    private String Type12 = "";
    private String Type13 = "";
    private String Type14 = "";
    private String Type15 = "";
    /**
     * combo and discount ignore null and "null" and are trimmed. setSort rewrites sort into a
     * fixed name and also updates sortOrder and sortValue.
     */
    private String combo = "";
    private String discount = "";
    private String sort = "";
    /**
     * Stored unchanged from the "cpcRef" key.
     */
    private String cpcRef = "";


    private String language = "";
    private String ref = "";
    private String refForPdp = "";
    private String youtubeUrl = "";

    /**
     * sortValue holds the label chosen by setSort, or the caller's own text. sortOrder starts as
     * "asc", and setSortOrder refuses null and "", so that setter can never make it empty.
     */
    private String sortValue = "";
    private String sortOrder = "asc";

    private String view = "";
    private String sale = "";
    private String categoryID = "";
    /**
     * setCategoryLandingIndex rejects only null, so the text "null" and blank text are stored as
     * they are.
     */
    private String categoryLandingIndex = "";
    /**
     * Filled by the keys "proid" and "ProdId". setProdId ignores null, "null" and "", and trims
     * anything else.
     */
    private String prodId = "";
    private String prodName = "";
    private String prodCat = "";

    /**
     * searchstring and searchtext are trimmed copies of their keys. "searchText" with a capital T
     * is a different key, which goes to the inherited setSearchTextCommunity.
     */
    private String searchstring = "";
    private String searchtext = "";
    private String tagname = "";
    private String pageSize = "";
    private String gift = "";

    /**
     * pageNo and pageSize come from the lowercase keys "pageno" and "pagesize" and are kept as
     * trimmed text, not numbers.
     */
    private String pageNo = "";
    private String masterBrandID = "";
    private String popularity = "";
    private String scat = "";
    private String asid = "";
    private String autoAuggested = "";
    /**
     * Plain int, 0 by default. The "isTutorialPopupDisplay" key sets it, and String values are
     * converted with AppUtils.parseIntSafe.
     */
    private int isTutorialPopupDisplay = 0;

    private String sorting = "";
    private String unboxeventapi = "";
    private String notificationMessage = "";
    private String rating = "";
    private String freeOffer = "";

    private String webViewTitle = "";
    /**
     * Starts as null, unlike the fields around it, and is filled unchanged from "action_type".
     */
    private String action_type;
    private String premium = "";

    private String availablityValue = "";
    private String superSaverValue = "";

    private String skills = "";
    private String material = "";
    private String measurement = "";
    private String gender = "";
    private String exclude = "";
    /**
     * Filled from the key "p". Null and "null" are ignored, and other text is trimmed.
     */
    private String p = "";

    private String catType = "";
    private String boutiquetype = "";
    private String pageTitle = "";
    /**
     * poid, orderId, shippmentId and pid ignore null and "null" but are stored untrimmed. orderId
     * and shippmentId come from the keys "orderid" and "shippingid".
     */
    private String poid = "";
    private String orderId = "";
    private String shippmentId = "";
    private String pid = "";

    private String svcServices = "";
    private String svcsServices = "";
    private String checkoutServices = "";
    private String cdnPath = "";

    /**
     * Boolean filled from "excludeOOS". A String value is converted with
     * AppUtils.parseBooleanSafe.
     */
    private boolean excludeOOS = false;
    private String cid = "";
    private String scid = "";
    private String catid = "";

    private String discountqstr = "";
    private String priceqstr = "";
    private String productidqstr = "";
    private String searchrank = "";

    private String searchwithincat = "";
    /**
     * couponcode and couponCode are two separate fields. The key "couponcode" stores its value
     * unchanged in couponcode. The single-letter key "c" fills couponCode, ignoring null and
     * "null" and trimming the rest. getCouponcode and getCouponCode read them respectively.
     */
    private String couponcode;
    private String couponCode = "";

    private String androidAppPackageName = "";
    /**
     * Filled from the key "deeplinkurl". androidAppPackageName above is filled from "packagename".
     */
    private String deepLinkUrl = "";

    /**
     * Filled from the key "catLandingUrl".
     */
    private String catLandingWebViewUrl = "";
    private String itemSize = "";


    private String scatName = "";

    private String offerText = "";

    /**
     * Boolean from the key "isrefferel", read through isRefferel().
     */
    private boolean isRefferel = false;

    private String transactionId = "";
    private String transactionAmount = "";
    private String transactionNote = "";
    private String transactionRefId = "";
    private String encryptedTransactionId = "";
    private String personalizationAgeid = "";
    /**
     * Integer flags filled from keys of the same name. A value that is not an Integer, a String or
     * a Double cannot be converted, and the flag keeps its value.
     */
    private int isNeedToHandleHyperSdkBackPress;
    private int isExpressCheckout;

    private String txnTokenString = "";
    private String callBackUrl = "";
    /**
     * cartCount and shortListCount both receive the same value from setCartCountForAllMethod,
     * which is what the "count" key reaches.
     */
    private String cartCount = "";
    private String shortListCount = "";

    /**
     * Index 4 of jsonFields and the only JSONArray in that list, which is why readObject parses
     * position 4 with new JSONArray. Filled from the "ProductData" key.
     */
    private JSONArray jsonArrayProduct;
    /**
     * Filled by both the "emirates" and "state" keys through setEmirates. The separate state field
     * is touched by neither key.
     */
    private String emirates = "";
    private String tryNBuyCookie = "";
    private String exCheckProductCookie = "";

    /**
     * Public and filled from the "ModelType" key.
     */
    public String ModelType = "";
    private String tat = "";
    private String quantity_left = "";
    private String deliverable_state = "";


    /**
     * Starts as null, unlike the String fields after it.
     */
    private String shortlistcookie;
    private String cartUrl = "";
    private String questionTxt = "";
    private String shareText = "";
    private String shareThumbnailUrl = "";
    private String shareUrl = "";
    private String qType = "";
    private String sharePkg = "";
    private String contactNo = "";
    private String messageText = "";
    private String phone = "";
    private String email = "";
    private String fileUniqueId = "";
    private String uniqueIdForFile = "";
    private String firstName = "";
    private String lastName = "";
    private String upgradePopupMessage = "";

    /**
     * Two getter/setter pairs reach this field: getUpgradePopuuTitle with setUpgradePopuuTitle,
     * and getUpgradePopupTitle with setUpgradePopupTitle. The "upgradePopuuTitle" key uses the
     * first pair.
     */
    private String upgradePopuuTitle = "";
    private String startDate = "";
    private String endDate = "";
    private String imageUrl = "";
    private String exploreNowSubPageType = "";

    private String hashtagText = "";
    private String influencerId = "";
    private String postId = "";
    private String playListId = "";

    private String display = "";

    /**
     * Filled from the key "userinfocookie" through setUserinfocoookie.
     */
    private String userinfocoookie = "";
    private String logininfocookie = "";

    /**
     * city and state change only through setCity and setState. The keys "city" and "state" are
     * routed to setLocality and setEmirates instead.
     */
    private String city = "";
    private String state = "";
    private String FC_Osi_Feedattempt = "";
    private String couponreform = "";

    private String h_position = "";
    private String refTag = "";
    private String delivery_type = "";

    private String adBannerCatId = "";
    /**
     * Boolean from the "fromRedirectionUtils" key, read through isFromRedirectionUtils().
     */
    private boolean fromRedirectionUtils = false;

    private String afterLoginReloadPageUrl = "";

    /**
     * Also set by setRequestURLToAllMthods, so the "requestURL" key fills it together with the
     * inherited request URL and the static requestURLForAdditionParams.
     */
    private String reloadWebViewUrl = "";
    private String appUrl = "";
    private String productInfoId = "";
    private String uniqueId = "";

    private String productQuantity = "";
    private String productList = "";
    private String productIds = "";
    private String offerType = "";
    private String gaEvent = "";
    private String gaScreenName = "";
    private String fbEvent = "";
    private String fbEventValue = "";
    private String productType = "";

    /**
     * Written unchanged by setProductId, from the keys "ProductId" and "productIds", and also by
     * setProductIdForAllMethod, from the key "ProdId".
     */
    private String productId = "";

    private String source = "";


    /**
     * Text flag, "0" by default, filled from "isopenfromqwik" and stored as given.
     */
    private String isopenfromqwik = "0";
    private String isshoppingflow = "";
    /**
     * Defaults to null rather than "", so getIsfromusemycurrentloc can return null until the key
     * "isfromusemycurrentloc" or the setter supplies a value.
     */
    private String isfromusemycurrentloc = null;

    /**
     * Int filled from the "fromsearch" key, 0 until then.
     */
    private int fromsearch = 0;

    private String redirectUrlAfterLogin = "";

    private String retailPrice = "";
    private String offerCodes = "";

    /**
     * Int filled from "isFromShopping". It has no initializer, so it starts at 0.
     */
    private int isFromShopping;

    /**
     * setGaJsonEvent sets this to true for a non-empty event object and to false for a null or
     * empty one. The "isNewGaEvent" key sets it directly.
     */
    private boolean isNewGaEvent = false;

    private String event = "";

    private String subproductinfo = "";
    private String subproductid = "";
    /**
     * Reached only through setOnLoadProfilePage and getOnLoadProfilePage, whose names differ from
     * the field. The "page" key fills it.
     */
    private String page = "";
    private String firstactivedate = "";
    private String subproductrandomid = "";
    /**
     * Boolean from the "redirect" key, read through isRedirect().
     */
    private boolean redirect = false;

    /**
     * Reached through setProductDesc, getProductDesc and the "pDesc" key.
     */
    private String pDesc = "";

    private String brandName = "";
    /**
     * Read through getIsOsai and filled from the "isosai" key.
     */
    private boolean isosai;
    private int isFromFbt;
    private int isFromYml;
    private boolean isContestVideo;
    private boolean newExploreNowActivity;
    /**
     * Index 5 of jsonFields, filled from the "hpsdkaction" key.
     */
    private JSONObject hpsdkaction;
    private int isCallDecline;
    private int isFromFcClub;

    // Every new instance refreshes the shared setter lookup table.
    {
        // getVariableSetterMap fills the table only when it is still null. From the second
        // construction on it hands back the same map, and this assignment stores that map again.
        // Construction is therefore what guarantees the static table exists before setVariable
        // reads it.
        variableSetterMap = getVariableSetterMap();
    }

    /**
     * Public and filled from the uppercase key "URL". That key is distinct from "url", which is
     * routed to setWebViewUrl.
     */
    public String checkoutUrl = "";
    /**
     * Public text filled unchanged from the "fcappdata" key.
     */
    public String fcappdata = "";
    /**
     * Kept as a String but registered under the "index" key through the int overload of
     * setListingDfpIndex. setVariable therefore converts String values to int first, and the
     * overload stores them back as decimal text. getListingDfpIndex turns blank text into "0".
     */
    String listingDfpIndex = "";
    /**
     * dfpTemplateId, videopopupurl, GrayLogFromWebPage and viewType are package-private and filled
     * from the keys "templateId", "videopopupurl", "GrayLogFromWebPage" and "viewType".
     */
    String dfpTemplateId = "";
    String videopopupurl = "";
    String GrayLogFromWebPage = "";
    String viewType = "";
    /**
     * Maps each request key to a setter Method. Being static, it is shared by every instance and
     * is not part of the serialized form.
     */
    private static Map<String, Method> variableSetterMap;
    /**
     * Static, so a value set through any instance is seen by all of them. It is not serialized.
     */
    private static String requestURLForAdditionParams = "";
    /**
     * Filled from the key "navigation_source".
     */
    private String navigationSource = "";
    private String clientId = "";
    private String cliUbid = "";
    private String eventTime = "";

    /**
     * The R-suffixed fields come from keys ending in "_r" and are stored as given. For example,
     * "ban_name_r" fills bannerNameR and "tmp_name_r" fills componentNameR.
     */
    private String bannerNameR = "";
    private String bannerSegmentIdR = "";
    private String startDateR = "";
    private String endDateR = "";
    private String vposR = "";
    private String hposR = "";
    private String componentNameR = "";
    private String cpidR = "";
    private String catlandingIdR = "";
    private String catlandingNameR = "";
    /**
     * Filled from both "param11_r" and "param11".
     */
    private String param11R = "";
    private String ref3 = "";
    /**
     * Defaults to "1". hasIsshowrestocktutorialKey below tells a caller whether the setter ever
     * replaced that default.
     */
    private String isshowrestocktutorial = "1";
    /**
     * Starts false and is set to true by setIsshowrestocktutorial. No code in this class sets it
     * back.
     */
    private boolean hasIsshowrestocktutorialKey = false;
    private String trending_message = "";
    private String product_tag = "";
    private String bank_offers = "";

    //webengage analytics Event
    private JSONObject jObjWebEngageEvent;
    /**
     * The Str variants are plain Strings filled from their own keys, such as "webengageEventStr",
     * and are serialized normally. Nothing here keeps them in step with the JSONObject fields of
     * the same event.
     */
    private String jObjWebEngageEventStr;

    /**
     * jObjWebEngageEvent above is index 6 of jsonFields and this field is index 7. They are filled
     * only from JSONObject values under the keys "webengageEvent" and "appsflyerevent".
     */
    private JSONObject jObjAppsflyerevent;
    private String jObjAppsflyereventStr;
    /**
     * Index 8 of jsonFields. Set by the "customDimension" key, and by setGaJsonEvent when the
     * event object has a customDimension entry.
     */
    private JSONObject jObjCustomDimension;

    /**
     * Index 9 of jsonFields, filled from the "moEngageEvent" key.
     */
    private JSONObject jObjMoEngageEvent;
    private String jObjMoEngageEventStr;

    /**
     * Index 10 of jsonFields, filled from the "jarvisEvent" key.
     */
    private JSONObject jObjJarvisEvent;
    private String jObjJarvisEventStr;

    // Last pincode kept in the stored settings
    private String pinCode = ServiceFactory.getWebStore().formatValue(TAG, "pincode", "");

    /*
     * Lazily builds the static lookup table that maps incoming parameter keys
     * to the setter methods that receive their values.
     */
    private Map<String, Method> getVariableSetterMap() {
        // Only the first construction finds null and fills the table. Every later call returns
        // that same map without further reflection.
        if (variableSetterMap == null) {
            // A plain HashMap, so lookups are exact and case-sensitive. "pagetype" and "Pagetype"
            // each need their own entry, and a caller's key matches only when spelled exactly the
            // same way.
            variableSetterMap = new HashMap<>();
            try {
                // getMethod finds only public methods declared here or inherited, and only with
                // the exact parameter type given, so a setter taking int cannot be found with
                // Integer.class. setVariable later reads that parameter type to decide how to
                // convert each incoming value.
                variableSetterMap.put("isShowDfp", PageTypeModel2.class.getMethod("setShowDfp", String.class));
                variableSetterMap.put("adUnitId", PageTypeModel2.class.getMethod("setAdUnit", String.class));
                variableSetterMap.put("ModelType", PageTypeModel2.class.getMethod("setModelType", String.class));
                // Registered with a primitive double, so setVariable accepts Double values
                // directly and converts String or Integer values.
                variableSetterMap.put("item_price", PageTypeModel2.class.getMethod("setItem_price", double.class));
                variableSetterMap.put("discount_percent", PageTypeModel2.class.getMethod("setDiscount_percent", int.class));
                variableSetterMap.put("non_club_price", PageTypeModel2.class.getMethod("setNon_club_price", double.class));
                variableSetterMap.put("club_price", PageTypeModel2.class.getMethod("setClub_price", double.class));
                // Uppercase "URL" fills checkoutUrl, while lowercase "url" further down goes to
                // setWebViewUrl.
                variableSetterMap.put("URL", PageTypeModel2.class.getMethod("setCheckoutUrl", String.class));
                variableSetterMap.put("fcappdata", PageTypeModel2.class.getMethod("setFcappdata", String.class));
                variableSetterMap.put("techId", PageTypeModel2.class.getMethod("setTechId", String.class));
                // Looked up with int.class, so this picks the setListingDfpIndex(int) overload at
                // the end of the class rather than the String one.
                variableSetterMap.put("index", PageTypeModel2.class.getMethod("setListingDfpIndex", int.class));
                variableSetterMap.put("templateId", PageTypeModel2.class.getMethod("setDfpTemplateId", String.class));
                variableSetterMap.put("GrayLogFromWebPage", PageTypeModel2.class.getMethod("setGrayLogFromWebPage", String.class));
                variableSetterMap.put("viewType", PageTypeModel2.class.getMethod("setViewType", String.class));
                variableSetterMap.put("videopopupurl", PageTypeModel2.class.getMethod("setVideopopupurl", String.class));
                variableSetterMap.put("position", PageTypeModel2.class.getMethod("setProductPosition", int.class));
                // Both casings of the page type key reach the same inherited setPageTypeValue.
                variableSetterMap.put("pagetype", PageTypeModel2.class.getMethod("setPageTypeValue", String.class));
                variableSetterMap.put("Pagetype", PageTypeModel2.class.getMethod("setPageTypeValue", String.class));
                variableSetterMap.put("startDate", PageTypeModel2.class.getMethod("setStartDate", String.class));
                variableSetterMap.put("endDate", PageTypeModel2.class.getMethod("setEndDate", String.class));
                variableSetterMap.put("imageUrl", PageTypeModel2.class.getMethod("setImageUrl", String.class));
                variableSetterMap.put("guestuser", PageTypeModel2.class.getMethod("setGuestuser", String.class));
                // Two casings of the session key share one setter.
                variableSetterMap.put("sessionID", PageTypeModel2.class.getMethod("setSessionID", String.class));
                variableSetterMap.put("sessionId", PageTypeModel2.class.getMethod("setSessionID", String.class));
                variableSetterMap.put("EventType", PageTypeModel2.class.getMethod("setEventType", String.class));
                variableSetterMap.put("messageid", PageTypeModel2.class.getMethod("setMessageid", String.class));
                variableSetterMap.put("campaignid", PageTypeModel2.class.getMethod("setCampaignId", String.class));
                variableSetterMap.put("campaignname", PageTypeModel2.class.getMethod("setCampaignname", String.class));
                variableSetterMap.put("journeyid", PageTypeModel2.class.getMethod("setJourneyid", String.class));
                variableSetterMap.put("chatId", PageTypeModel2.class.getMethod("setChatId", String.class));
                // Registered with long, so setVariable passes only Long values here; no branch
                // converts a String or Integer to long. Any other value type leaves the field
                // unset and returns false.
                variableSetterMap.put("notifyDate", PageTypeModel2.class.getMethod("setNotifyDate", long.class));
                variableSetterMap.put("isCallDecline", PageTypeModel2.class.getMethod("setIsCallDecline", int.class));
                // JSONObject parameter: only a JSONObject value is accepted, so a JSON string
                // under this key is ignored.
                variableSetterMap.put("customDimension", PageTypeModel2.class.getMethod("setjObjCustomDimension", JSONObject.class));
                // Boolean setter, so "true" or "false" as text go through
                // AppUtils.parseBooleanSafe.
                variableSetterMap.put("isPageRefresh", PageTypeModel2.class.getMethod("setPageRefresh", boolean.class));
                // Two keys feed fingurePrintUser.
                variableSetterMap.put("fingurePrintUser", PageTypeModel2.class.getMethod("setFingurePrintUser", String.class));
                variableSetterMap.put("fingureprint", PageTypeModel2.class.getMethod("setFingurePrintUser", String.class));
                // The key "MN" fills boutqieName.
                variableSetterMap.put("MN", PageTypeModel2.class.getMethod("setBoutqieName", String.class));
                variableSetterMap.put("ratingsstar", PageTypeModel2.class.getMethod("setRatingsstar", String.class));
                variableSetterMap.put("reviewid", PageTypeModel2.class.getMethod("setReviewid", String.class));
                variableSetterMap.put("poitemId", PageTypeModel2.class.getMethod("setPoitemId", String.class));
                variableSetterMap.put("isFromAccount", PageTypeModel2.class.getMethod("setIsFromAccount", String.class));
                variableSetterMap.put("gclid", PageTypeModel2.class.getMethod("setGclid", String.class));
                variableSetterMap.put("fbclid", PageTypeModel2.class.getMethod("setFbclid", String.class));
                variableSetterMap.put("utm_medium", PageTypeModel2.class.getMethod("setUtm_medium", String.class));
                variableSetterMap.put("utm_source", PageTypeModel2.class.getMethod("setUtm_source", String.class));
                variableSetterMap.put("utm_campaign", PageTypeModel2.class.getMethod("setUtm_campaign", String.class));
                variableSetterMap.put("utm_content", PageTypeModel2.class.getMethod("setUtm_content", String.class));
                variableSetterMap.put("utm_id", PageTypeModel2.class.getMethod("setUtm_id", String.class));
                variableSetterMap.put("chatWindowurl", PageTypeModel2.class.getMethod("setChatWindowurl", String.class));
                variableSetterMap.put("pageTypeForPremium", PageTypeModel2.class.getMethod("setPageTypeForPremium", String.class));
                variableSetterMap.put("Moid", PageTypeModel2.class.getMethod("setMoid", String.class));
                variableSetterMap.put("SubCatId", PageTypeModel2.class.getMethod("setSubCatId", String.class));
                variableSetterMap.put("BrandId", PageTypeModel2.class.getMethod("setBrandId", String.class));
                variableSetterMap.put("Price", PageTypeModel2.class.getMethod("setPrice", String.class));
                variableSetterMap.put("Age", PageTypeModel2.class.getMethod("setAge", String.class));
                variableSetterMap.put("Color", PageTypeModel2.class.getMethod("setColor", String.class));
                variableSetterMap.put("OptionalFilter", PageTypeModel2.class.getMethod("setOptionalFilter", String.class));
                variableSetterMap.put("OutOfStock", PageTypeModel2.class.getMethod("setOutOfStock", String.class));
                variableSetterMap.put("ageFrom", PageTypeModel2.class.getMethod("setAgeFrom", String.class));
                variableSetterMap.put("ageTo", PageTypeModel2.class.getMethod("setAgeTo", String.class));
                variableSetterMap.put("packSize", PageTypeModel2.class.getMethod("setPackSize", String.class));
                variableSetterMap.put("fulfilment", PageTypeModel2.class.getMethod("setFulfilment", String.class));
                variableSetterMap.put("screenName", PageTypeModel2.class.getMethod("setScreenName", String.class));
                variableSetterMap.put("category", PageTypeModel2.class.getMethod("setCategory", String.class));
                variableSetterMap.put("action", PageTypeModel2.class.getMethod("setAction", String.class));
                variableSetterMap.put("label", PageTypeModel2.class.getMethod("setLabel", String.class));
                variableSetterMap.put("event_value", PageTypeModel2.class.getMethod("setEvent_value", String.class));
                // "deliverytype" feeds deliveryTime, while the similar "delivery_type" key further
                // down feeds delivery_type.
                variableSetterMap.put("deliverytype", PageTypeModel2.class.getMethod("setDeliveryTime", String.class));
                variableSetterMap.put("addressid", PageTypeModel2.class.getMethod("setAddressid", String.class));
                // Lowercase "couponcode" stores its value unchanged in the couponcode field. The
                // single-letter key "c" below fills couponCode through a trimming setter.
                variableSetterMap.put("couponcode", PageTypeModel2.class.getMethod("setCouponcode", String.class));
                variableSetterMap.put("copycouponcode", PageTypeModel2.class.getMethod("setCopycouponcode", String.class));
                variableSetterMap.put("number", PageTypeModel2.class.getMethod("setNumber", String.class));
                variableSetterMap.put("didProductShortlisted", PageTypeModel2.class.getMethod("setDidProductShortlisted", String.class));
                variableSetterMap.put("Stock", PageTypeModel2.class.getMethod("setStock", String.class));
                variableSetterMap.put("Type1", PageTypeModel2.class.getMethod("setType1", String.class));
                variableSetterMap.put("Type2", PageTypeModel2.class.getMethod("setType2", String.class));
                variableSetterMap.put("Type3", PageTypeModel2.class.getMethod("setType3", String.class));
                variableSetterMap.put("Type4", PageTypeModel2.class.getMethod("setType4", String.class));
                variableSetterMap.put("Type5", PageTypeModel2.class.getMethod("setType5", String.class));
                variableSetterMap.put("Type6", PageTypeModel2.class.getMethod("setType6", String.class));
                variableSetterMap.put("Type7", PageTypeModel2.class.getMethod("setType7", String.class));
                variableSetterMap.put("Type8", PageTypeModel2.class.getMethod("setType8", String.class));
                variableSetterMap.put("Type9", PageTypeModel2.class.getMethod("setType9", String.class));
                variableSetterMap.put("Type10", PageTypeModel2.class.getMethod("setType10", String.class));
                variableSetterMap.put("Type11", PageTypeModel2.class.getMethod("setType11", String.class));
                variableSetterMap.put("Type12", PageTypeModel2.class.getMethod("setType12", String.class));
                variableSetterMap.put("Type13", PageTypeModel2.class.getMethod("setType13", String.class));
                variableSetterMap.put("Type14", PageTypeModel2.class.getMethod("setType14", String.class));
                variableSetterMap.put("Type15", PageTypeModel2.class.getMethod("setType15", String.class));
                variableSetterMap.put("combo", PageTypeModel2.class.getMethod("setCombo", String.class));
                variableSetterMap.put("discount", PageTypeModel2.class.getMethod("setDiscount", String.class));
                variableSetterMap.put("sort", PageTypeModel2.class.getMethod("setSort", String.class));
                variableSetterMap.put("cpcRef", PageTypeModel2.class.getMethod("setCpcRef", String.class));
                variableSetterMap.put("language", PageTypeModel2.class.getMethod("setLanguage", String.class));
                variableSetterMap.put("ref", PageTypeModel2.class.getMethod("setRef", String.class));
                variableSetterMap.put("refForPdp", PageTypeModel2.class.getMethod("setRefForPdp", String.class));
                variableSetterMap.put("youtubeUrl", PageTypeModel2.class.getMethod("setYoutubeUrl", String.class));
                variableSetterMap.put("sortValue", PageTypeModel2.class.getMethod("setSortValue", String.class));
                variableSetterMap.put("sortOrder", PageTypeModel2.class.getMethod("setSortOrder", String.class));
                variableSetterMap.put("view", PageTypeModel2.class.getMethod("setView", String.class));
                variableSetterMap.put("sale", PageTypeModel2.class.getMethod("setSale", String.class));
                variableSetterMap.put("categoryID", PageTypeModel2.class.getMethod("setCategoryID", String.class));
                variableSetterMap.put("categoryLandingIndex", PageTypeModel2.class.getMethod("setCategoryLandingIndex", String.class));
                // Four product keys differ mostly in case, and each reaches a different setter.
                // "proid" sets prodId, "ProdId" sets both productId and prodId, "ProductId" sets
                // productId, and "productId" sets productreviewid.
                variableSetterMap.put("proid", PageTypeModel2.class.getMethod("setProdId", String.class));
                variableSetterMap.put("ProdId", PageTypeModel2.class.getMethod("setProductIdForAllMethod", String.class));
                variableSetterMap.put("ProductId", PageTypeModel2.class.getMethod("setProductId", String.class));
                variableSetterMap.put("productId", PageTypeModel2.class.getMethod("setProductreviewid", String.class));
                variableSetterMap.put("ProductName", PageTypeModel2.class.getMethod("setProdName", String.class));
                variableSetterMap.put("prodName", PageTypeModel2.class.getMethod("setProdName", String.class));
                // The key "pcat" fills prodCat through checkForNumber and trim.
                variableSetterMap.put("pcat", PageTypeModel2.class.getMethod("setProdCat", String.class));
                variableSetterMap.put("searchstring", PageTypeModel2.class.getMethod("setSearchstring", String.class));
                variableSetterMap.put("searchtext", PageTypeModel2.class.getMethod("setSearchtext", String.class));
                variableSetterMap.put("tagname", PageTypeModel2.class.getMethod("setTagname", String.class));
                variableSetterMap.put("pagesize", PageTypeModel2.class.getMethod("setPageSize", String.class));
                variableSetterMap.put("gift", PageTypeModel2.class.getMethod("setGift", String.class));
                variableSetterMap.put("pageno", PageTypeModel2.class.getMethod("setPageNo", String.class));
                variableSetterMap.put("masterbrandid", PageTypeModel2.class.getMethod("setMasterBrandID", String.class));
                variableSetterMap.put("popularity", PageTypeModel2.class.getMethod("setPopularity", String.class));
                variableSetterMap.put("scat", PageTypeModel2.class.getMethod("setScat", String.class));
                // One key, three writes: setRequestURLToAllMthods stores the URL through the
                // inherited setRequestURL, in the static requestURLForAdditionParams and in
                // reloadWebViewUrl.
                variableSetterMap.put("requestURL", PageTypeModel2.class.getMethod("setRequestURLToAllMthods", String.class));
                variableSetterMap.put("sorting", PageTypeModel2.class.getMethod("setSorting", String.class));
                variableSetterMap.put("unboxeventapi", PageTypeModel2.class.getMethod("setUnboxeventapi", String.class));
                variableSetterMap.put("image_url", PageTypeModel2.class.getMethod("setNotificationImgURL", String.class));
                // The "message" key goes to setNotificationMessageToAllMethod, which fills
                // notificationMessage and the inherited android message in one call.
                variableSetterMap.put("message", PageTypeModel2.class.getMethod("setNotificationMessageToAllMethod", String.class));
                variableSetterMap.put("rating", PageTypeModel2.class.getMethod("setRating", String.class));
                variableSetterMap.put("freeOffer", PageTypeModel2.class.getMethod("setFreeOffer", String.class));
                variableSetterMap.put("cpid", PageTypeModel2.class.getMethod("setCpid", String.class));
                // Lowercase "url" reaches the inherited setWebViewUrl, unlike "URL" above.
                variableSetterMap.put("url", PageTypeModel2.class.getMethod("setWebViewUrl", String.class));
                variableSetterMap.put("webViewTitle", PageTypeModel2.class.getMethod("setWebViewTitle", String.class));
                variableSetterMap.put("premium", PageTypeModel2.class.getMethod("setPremium", String.class));
                variableSetterMap.put("availablityValue", PageTypeModel2.class.getMethod("setAvailablityValue", String.class));
                variableSetterMap.put("superSaverValue", PageTypeModel2.class.getMethod("setSuperSaverValue", String.class));
                variableSetterMap.put("skills", PageTypeModel2.class.getMethod("setSkills", String.class));
                variableSetterMap.put("material", PageTypeModel2.class.getMethod("setMaterial", String.class));
                variableSetterMap.put("measurement", PageTypeModel2.class.getMethod("setMeasurement", String.class));
                variableSetterMap.put("gender", PageTypeModel2.class.getMethod("setGender", String.class));
                variableSetterMap.put("exclude", PageTypeModel2.class.getMethod("setExclude", String.class));
                variableSetterMap.put("p", PageTypeModel2.class.getMethod("setP", String.class));
                variableSetterMap.put("catType", PageTypeModel2.class.getMethod("setCatType", String.class));
                variableSetterMap.put("boutiquetype", PageTypeModel2.class.getMethod("setBoutiquetype", String.class));
                variableSetterMap.put("pageTitle", PageTypeModel2.class.getMethod("setPageTitle", String.class));
                variableSetterMap.put("poid", PageTypeModel2.class.getMethod("setPoid", String.class));
                // "orderid" and "shippingid" are lowercase keys for orderId and shippmentId.
                variableSetterMap.put("orderid", PageTypeModel2.class.getMethod("setOrderId", String.class));
                variableSetterMap.put("shippingid", PageTypeModel2.class.getMethod("setShippmentId", String.class));
                variableSetterMap.put("pid", PageTypeModel2.class.getMethod("setPid", String.class));
                variableSetterMap.put("svcServices", PageTypeModel2.class.getMethod("setSvcServices", String.class));
                variableSetterMap.put("svcsServices", PageTypeModel2.class.getMethod("setSvcsServices", String.class));
                variableSetterMap.put("checkoutServices", PageTypeModel2.class.getMethod("setCheckoutServices", String.class));
                variableSetterMap.put("cdnPath", PageTypeModel2.class.getMethod("setCdnPath", String.class));
                // Boolean setter: a Boolean is passed directly, and text is parsed with
                // AppUtils.parseBooleanSafe.
                variableSetterMap.put("excludeOOS", PageTypeModel2.class.getMethod("setExcludeOOS", boolean.class));
                variableSetterMap.put("cid", PageTypeModel2.class.getMethod("setCid", String.class));
                variableSetterMap.put("scid", PageTypeModel2.class.getMethod("setScid", String.class));
                variableSetterMap.put("catid", PageTypeModel2.class.getMethod("setCatid", String.class));
                variableSetterMap.put("discountqstr", PageTypeModel2.class.getMethod("setDiscountqstr", String.class));
                variableSetterMap.put("priceqstr", PageTypeModel2.class.getMethod("setPriceqstr", String.class));
                // "prodids" fills productidqstr. Compare "productIds", which goes to setProductId,
                // and "prodid", which goes to setRewardsProductIDs, further down.
                variableSetterMap.put("prodids", PageTypeModel2.class.getMethod("setProductidqstr", String.class));
                variableSetterMap.put("searchrank", PageTypeModel2.class.getMethod("setSearchrank", String.class));
                variableSetterMap.put("searchwithincat", PageTypeModel2.class.getMethod("setSearchwithincat", String.class));
                // The key "c" fills couponCode.
                variableSetterMap.put("c", PageTypeModel2.class.getMethod("setCouponCode", String.class));
                variableSetterMap.put("packagename", PageTypeModel2.class.getMethod("setAndroidAppPackageName", String.class));
                variableSetterMap.put("deeplinkurl", PageTypeModel2.class.getMethod("setDeepLinkUrl", String.class));
                variableSetterMap.put("catLandingUrl", PageTypeModel2.class.getMethod("setCatLandingWebViewUrl", String.class));
                variableSetterMap.put("itemSize", PageTypeModel2.class.getMethod("setItemSize", String.class));
                variableSetterMap.put("scatName", PageTypeModel2.class.getMethod("setScatName", String.class));
                variableSetterMap.put("offerText", PageTypeModel2.class.getMethod("setOfferText", String.class));
                variableSetterMap.put("babyName", PageTypeModel2.class.getMethod("setBabyName", String.class));

                variableSetterMap.put("filterData", PageTypeModel2.class.getMethod("setFilterData", String.class));
                variableSetterMap.put("collectionId", PageTypeModel2.class.getMethod("setCollectionId", String.class));

                /*      For Baby Name KI        */

                variableSetterMap.put("recordid", PageTypeModel2.class.getMethod("setRecordId", String.class));
                variableSetterMap.put("babynamecommentid", PageTypeModel2.class.getMethod("setCommentId", String.class));
                variableSetterMap.put("replyId", PageTypeModel2.class.getMethod("setReplyId", String.class));

                /*      For Discussion Baby KI        */
                variableSetterMap.put("discussionTopic", PageTypeModel2.class.getMethod("setDiscussionTopic", String.class));
                variableSetterMap.put("discussionId", PageTypeModel2.class.getMethod("setDiscussionId", String.class));
                variableSetterMap.put("discussionCommentId", PageTypeModel2.class.getMethod("setDiscussionCommentId", String.class));
                variableSetterMap.put("discussionImageUrl", PageTypeModel2.class.getMethod("setDiscussionImageUrl", String.class));
                variableSetterMap.put("discussionActionType", PageTypeModel2.class.getMethod("setDiscussionActionType", String.class));
                variableSetterMap.put("discussionGroupCategoryId", PageTypeModel2.class.getMethod("setDiscussionGroupCategoryId", String.class));
                variableSetterMap.put("discussionGroupName", PageTypeModel2.class.getMethod("setDiscussionGroupName", String.class));
                variableSetterMap.put("discussionCategoryName", PageTypeModel2.class.getMethod("setDiscussionCategoryName", String.class));
                variableSetterMap.put("discussionComment", PageTypeModel2.class.getMethod("setDiscussionComment", String.class));
                variableSetterMap.put("discussioncommentDesc", PageTypeModel2.class.getMethod("setDiscussioncommentDesc", String.class));
                variableSetterMap.put("articleId", PageTypeModel2.class.getMethod("setArticleId", String.class));
                variableSetterMap.put("articleCommentId", PageTypeModel2.class.getMethod("setArticleCommentId", String.class));

                /*
                 *FPL Model
                 * */
                variableSetterMap.put("fplModuleType", PageTypeModel2.class.getMethod("setFplModuleType", String.class));

                /*
                 * FPL Transaction model*/
                variableSetterMap.put("transactionId", PageTypeModel2.class.getMethod("setTransactionId", String.class));
                variableSetterMap.put("transactionAmount", PageTypeModel2.class.getMethod("setTransactionAmount", String.class));
                variableSetterMap.put("transactionNote", PageTypeModel2.class.getMethod("setTransactionNote", String.class));
                variableSetterMap.put("transactionRefId", PageTypeModel2.class.getMethod("setTransactionRefId", String.class));
                variableSetterMap.put("Epoid", PageTypeModel2.class.getMethod("setEncryptedTransactionId", String.class));
                // Boolean flags registered with boolean.class accept a Boolean directly, or a
                // String handed to AppUtils.parseBooleanSafe.
                variableSetterMap.put("fromcpid", PageTypeModel2.class.getMethod("setFromCpid", boolean.class));
                variableSetterMap.put("shouldGoToBackPage", PageTypeModel2.class.getMethod("setShouldGoToBackPage", boolean.class));

                /*FC Milestone Parameters*/
                variableSetterMap.put("ageid", PageTypeModel2.class.getMethod("setPersonalizationAgeid", String.class));

                /*Payment Service Model*/
                variableSetterMap.put("txnTokenString", PageTypeModel2.class.getMethod("setTxnTokenString", String.class));
                variableSetterMap.put("callBackUrl", PageTypeModel2.class.getMethod("setCallBackUrl", String.class));
                /*Creative Studio*/
                variableSetterMap.put("isFromBumpie", PageTypeModel2.class.getMethod("setIsFromBumpie", int.class));
                variableSetterMap.put("isFromMilestone", PageTypeModel2.class.getMethod("setIsFromMilestone", int.class));
                variableSetterMap.put("isFromMemory", PageTypeModel2.class.getMethod("setIsFromMemory", int.class));
                variableSetterMap.put("isFromFaceday", PageTypeModel2.class.getMethod("setIsFromFaceday", int.class));
                variableSetterMap.put("frameId", PageTypeModel2.class.getMethod("setFrameId", String.class));
                variableSetterMap.put("frameurl", PageTypeModel2.class.getMethod("setFrameUrl", String.class));
                variableSetterMap.put("frameDate", PageTypeModel2.class.getMethod("setFrameDate", String.class));
                variableSetterMap.put("frameDay", PageTypeModel2.class.getMethod("setFrameDay", String.class));
                variableSetterMap.put("vui", PageTypeModel2.class.getMethod("setVideoUniqueId", String.class));
                variableSetterMap.put("oth", PageTypeModel2.class.getMethod("setOthVideo", String.class));
                variableSetterMap.put("youtubeurl", PageTypeModel2.class.getMethod("setYoutubeurl", String.class));
                variableSetterMap.put("isOldDataCheck", PageTypeModel2.class.getMethod("setOldDataCheck", boolean.class));
                variableSetterMap.put("isDueDateCalculateAgain", PageTypeModel2.class.getMethod("setDueDateCalculateAgain", boolean.class));

                // "count" reaches setCartCountForAllMethod, which writes the same text into
                // cartCount and shortListCount.
                variableSetterMap.put("count", PageTypeModel2.class.getMethod("setCartCountForAllMethod", String.class));
                // Replaces the pinCode value computed in the field initializer when the instance
                // was built.
                variableSetterMap.put("pincode", PageTypeModel2.class.getMethod("setPinCode", String.class));
                variableSetterMap.put("orderConfirmationData", PageTypeModel2.class.getMethod("setOrderConfirmationData", JSONObject.class));
                // "locality" and "city" share setLocality, and "emirates" and "state" share
                // setEmirates.
                variableSetterMap.put("locality", PageTypeModel2.class.getMethod("setLocality", String.class));
                variableSetterMap.put("emirates", PageTypeModel2.class.getMethod("setEmirates", String.class));
                variableSetterMap.put("tryNBuyCookie", PageTypeModel2.class.getMethod("setTryNBuyCookie", String.class));
                // Int flag: an Integer is passed directly, while a String or Double goes through
                // AppUtils.parseIntSafe.
                variableSetterMap.put("isExpressCheckout", PageTypeModel2.class.getMethod("setIsExpressCheckout", int.class));
                variableSetterMap.put("exCheckProductCookie", PageTypeModel2.class.getMethod("setExCheckProductCookie", String.class));
                variableSetterMap.put("tat", PageTypeModel2.class.getMethod("setTat", String.class));
                variableSetterMap.put("quantity_left", PageTypeModel2.class.getMethod("setQuantity_left", String.class));
                variableSetterMap.put("deliverable_state", PageTypeModel2.class.getMethod("setDeliverable_state", String.class));
                variableSetterMap.put("carturl", PageTypeModel2.class.getMethod("setCartUrl", String.class));
                variableSetterMap.put("isFromFcClub", PageTypeModel2.class.getMethod("setIsFromFcClub", int.class));
                variableSetterMap.put("isFinishWindow", PageTypeModel2.class.getMethod("setFinishWindow", boolean.class));
                variableSetterMap.put("proceedToCart", PageTypeModel2.class.getMethod("setProceedToCart", boolean.class));
                variableSetterMap.put("redirectionurl", PageTypeModel2.class.getMethod("setRedirectionUrl", String.class));

                /*Video and Audio Channel*/
                variableSetterMap.put("teamid", PageTypeModel2.class.getMethod("setTeamId", String.class));
                variableSetterMap.put("team_name", PageTypeModel2.class.getMethod("setTeam_name", String.class));
                variableSetterMap.put("team_id", PageTypeModel2.class.getMethod("setTeam_id", String.class));
                /* **************************************
                                KNOWYOURHEALTH
                Day/Months Popup/Pregnancy/Growth/Vaccination
                * ******************************************/


                variableSetterMap.put("questionText", PageTypeModel2.class.getMethod("setQuestionTxt", String.class));


                /* **************************************
                PREGNANCY
                * ******************************************/
                variableSetterMap.put("pregnancyInspectTitle", PageTypeModel2.class.getMethod("setPregnancyInspectTitle", String.class));
                // The pregnancy week numbers are int parameters, so text values pass through
                // AppUtils.parseIntSafe.
                variableSetterMap.put("pregnancyTestStartWeek", PageTypeModel2.class.getMethod("setPregnancyTestStartWeek", int.class));
                variableSetterMap.put("pregnancyTestEndWeek", PageTypeModel2.class.getMethod("setPregnancyTestEndWeek", int.class));
                variableSetterMap.put("pregnancyTestDueOn", PageTypeModel2.class.getMethod("setPregnancyTestDueOn", String.class));
                variableSetterMap.put("pregnancyTestGivenOn", PageTypeModel2.class.getMethod("setPregnancyTestGivenOn", String.class));
                variableSetterMap.put("pregnancyTestStatus", PageTypeModel2.class.getMethod("setPregnancyTestStatus", String.class));


                /* **************************************
                VACCINATION
                * ******************************************/
                variableSetterMap.put("injectable", PageTypeModel2.class.getMethod("setInjectable", String.class));
                variableSetterMap.put("vaccineStatus", PageTypeModel2.class.getMethod("setVaccineStatus", String.class));
                variableSetterMap.put("dueon", PageTypeModel2.class.getMethod("setVaccineDueOn", String.class));
                variableSetterMap.put("dosetype", PageTypeModel2.class.getMethod("setVaccinationDoseType", String.class));
                variableSetterMap.put("givenOn", PageTypeModel2.class.getMethod("setVaccineGivenOn", String.class));
                variableSetterMap.put("reminderdate", PageTypeModel2.class.getMethod("setReminderdate", String.class));


                /* **************************************
                Growth
                **************************************** */
                variableSetterMap.put("growthOnDate", PageTypeModel2.class.getMethod("setGrowthOnDate", String.class));
                variableSetterMap.put("birthWeek", PageTypeModel2.class.getMethod("setBirthWeek", String.class));
                // Boolean parameter, converted from text with AppUtils.parseBooleanSafe when
                // needed.
                variableSetterMap.put("isShowAddGrowthDetail", PageTypeModel2.class.getMethod("setShowAddGrowthDetail", boolean.class));


                /* **************************************
                Growth tracker
                **************************************** */
                variableSetterMap.put("upCommingCount", PageTypeModel2.class.getMethod("setUpCommingCount", int.class));
                variableSetterMap.put("overDueCount", PageTypeModel2.class.getMethod("setOverDueCount", int.class));
                variableSetterMap.put("givenCount", PageTypeModel2.class.getMethod("setGivenCount", int.class));
                variableSetterMap.put("dt", PageTypeModel2.class.getMethod("setGrowthTrackDate", String.class));
                variableSetterMap.put("ht", PageTypeModel2.class.getMethod("setGrowthTrackHeight", String.class));
                variableSetterMap.put("wt", PageTypeModel2.class.getMethod("setGrowthTrackWeight", String.class));
                variableSetterMap.put("hc", PageTypeModel2.class.getMethod("setGrowthTrackHeadCirc", String.class));
                variableSetterMap.put("htut", PageTypeModel2.class.getMethod("setGrowthTrackHeightUnit", int.class));
                variableSetterMap.put("hcut", PageTypeModel2.class.getMethod("setGrowthTrackHeadCircUnit", int.class));
                variableSetterMap.put("idealminht", PageTypeModel2.class.getMethod("setGrowthTrackHeightMinRange", String.class));
                variableSetterMap.put("idealminwt", PageTypeModel2.class.getMethod("setGrowthTrackWeightMinRange", String.class));
                variableSetterMap.put("idealminhc", PageTypeModel2.class.getMethod("setGrowthTrackHeadCircMinRange", String.class));
                variableSetterMap.put("idealmaxht", PageTypeModel2.class.getMethod("setGrowthTrackHeightMaxRange", String.class));
                variableSetterMap.put("idealmaxwt", PageTypeModel2.class.getMethod("setGrowthTrackWeightMaxRange", String.class));
                variableSetterMap.put("idealmaxhc", PageTypeModel2.class.getMethod("setGrowthTrackHeadCircMaxRange", String.class));
                variableSetterMap.put("growthTrackStageTitle", PageTypeModel2.class.getMethod("setGrowthTrackStageTitle", String.class));

                /* **************************************
                Milestone
                * ******************************************/
                variableSetterMap.put("milestoneSubCategoryId", PageTypeModel2.class.getMethod("setMilestoneSubCatId", String.class));
                variableSetterMap.put("milestoneFrameImageUrl", PageTypeModel2.class.getMethod("setMilestoneFrameUrl", String.class));
                variableSetterMap.put("milestoneFrameId", PageTypeModel2.class.getMethod("setMilestoneFrameId", String.class));

                /*  *****************************
                 *       For Groups
                 * *****************************
                 * */
                variableSetterMap.put("groupId", PageTypeModel2.class.getMethod("setGroupId", String.class));
                variableSetterMap.put("groupCategoryId", PageTypeModel2.class.getMethod("setGroupCategoryId", String.class));
                variableSetterMap.put("groupTypeId", PageTypeModel2.class.getMethod("setGroupTypeId", String.class));
                variableSetterMap.put("groupCategoryTitle", PageTypeModel2.class.getMethod("setGroupCategoryName", String.class));
                variableSetterMap.put("groupSectionTitle", PageTypeModel2.class.getMethod("setGroupSectionTitle", String.class));


                /*  *****************************
                 *       For Content Upload
                 * *****************************
                 * */
                variableSetterMap.put("contestId", PageTypeModel2.class.getMethod("setContestId", String.class));
                variableSetterMap.put("contestTitle", PageTypeModel2.class.getMethod("setContestTitle", String.class));
                variableSetterMap.put("contestResultDate", PageTypeModel2.class.getMethod("setContestResultDate", String.class));
                variableSetterMap.put("contestPeriod", PageTypeModel2.class.getMethod("setContestPeriod", String.class));
                variableSetterMap.put("contestType", PageTypeModel2.class.getMethod("setContestType", String.class));
                variableSetterMap.put("contestBannerImage", PageTypeModel2.class.getMethod("setContestBannerImage", String.class));
                // int parameter, so a text status goes through AppUtils.parseIntSafe.
                variableSetterMap.put("contestStatus", PageTypeModel2.class.getMethod("setContestStatus", int.class));


                /*  *****************************
                 *       For Problem Solving Path FOr Bumpies
                 * *****************************
                 * */

                variableSetterMap.put("bumpiesFrameUrl", PageTypeModel2.class.getMethod("setBumpiesFrameUrl", String.class));
                variableSetterMap.put("bumpiesFrameId", PageTypeModel2.class.getMethod("setBumpiesFrameId", String.class));
                variableSetterMap.put("bumpiesWeekNumber", PageTypeModel2.class.getMethod("setBumpiesWeek", String.class));
                variableSetterMap.put("bumpiesStartDate", PageTypeModel2.class.getMethod("setBumpiesStartDate", String.class));
                variableSetterMap.put("bumpiesWeekStartDate", PageTypeModel2.class.getMethod("setBumpiesWeekStartDate", String.class));
                variableSetterMap.put("shareText", PageTypeModel2.class.getMethod("setShareText", String.class));
                // "thumbnailUrl" fills shareThumbnailUrl.
                variableSetterMap.put("thumbnailUrl", PageTypeModel2.class.getMethod("setShareThumbnailUrl", String.class));
                variableSetterMap.put("shareUrl", PageTypeModel2.class.getMethod("setShareUrl", String.class));


                /*  *****************************
                 *       For QneA
                 * *****************************
                 * */

                variableSetterMap.put("qtype", PageTypeModel2.class.getMethod("setqType", String.class));
                variableSetterMap.put("sharepackage", PageTypeModel2.class.getMethod("setSharePkg", String.class));
                variableSetterMap.put("contactNo", PageTypeModel2.class.getMethod("setContactNo", String.class));
                variableSetterMap.put("messageText", PageTypeModel2.class.getMethod("setMessageText", String.class));
                variableSetterMap.put("fileName", PageTypeModel2.class.getMethod("setFileName", String.class));
                variableSetterMap.put("isClubUser", PageTypeModel2.class.getMethod("setIsClubUser", String.class));
                // Capital "UniqueId" fills fileUniqueId, while lowercase "uniqueId" further down
                // fills uniqueId.
                variableSetterMap.put("UniqueId", PageTypeModel2.class.getMethod("setFileUniqueId", String.class));


                /*  *****************************
                 *       For Pregnancy Tracker
                 * *****************************
                 * */

                variableSetterMap.put("firstDayLastmenstrual", PageTypeModel2.class.getMethod("setFirstDayLastmenstrual", String.class));
                variableSetterMap.put("avgnodays", PageTypeModel2.class.getMethod("setAvgnodays", String.class));
                variableSetterMap.put("noDayslast", PageTypeModel2.class.getMethod("setNoDayslast", String.class));
                variableSetterMap.put("month", PageTypeModel2.class.getMethod("setMonth", String.class));
                variableSetterMap.put("uniqueIdForFile", PageTypeModel2.class.getMethod("setUniqueIdForFile", String.class));


                /*  *****************************
                 *       For Upgrade Account
                 * *****************************
                 * */

                variableSetterMap.put("firstName", PageTypeModel2.class.getMethod("setFirstName", String.class));
                variableSetterMap.put("lastName", PageTypeModel2.class.getMethod("setLastName", String.class));
                variableSetterMap.put("email", PageTypeModel2.class.getMethod("setEmail", String.class));
                variableSetterMap.put("phone", PageTypeModel2.class.getMethod("setPhone", String.class));
                variableSetterMap.put("upgradePopupMessage", PageTypeModel2.class.getMethod("setUpgradePopupMessage", String.class));
                variableSetterMap.put("upgradePopuuTitle", PageTypeModel2.class.getMethod("setUpgradePopuuTitle", String.class));
                // "subpagetype" fills exploreNowSubPageType.
                variableSetterMap.put("subpagetype", PageTypeModel2.class.getMethod("setExploreNowSubPageType", String.class));
                variableSetterMap.put("hashtagtext", PageTypeModel2.class.getMethod("setHashtagText", String.class));
                variableSetterMap.put("influencerid", PageTypeModel2.class.getMethod("setInfluencerId", String.class));
                variableSetterMap.put("postid", PageTypeModel2.class.getMethod("setPostId", String.class));
                variableSetterMap.put("playlistid", PageTypeModel2.class.getMethod("setPlayListId", String.class));
                variableSetterMap.put("newExploreNowActivity", PageTypeModel2.class.getMethod("setNewExploreNowActivity", boolean.class));
                variableSetterMap.put("isNeedToHandleHyperSdkBackPress", PageTypeModel2.class.getMethod("setIsNeedToHandleHyperSdkBackPress", int.class));

                /*  *****************************
                 *       For GTM VARIABLES
                 * *****************************/

                variableSetterMap.put("display", PageTypeModel2.class.getMethod("setDisplay", String.class));
                variableSetterMap.put("shortlistcookie", PageTypeModel2.class.getMethod("setShortlistcookie", String.class));
                variableSetterMap.put("cartcookie", PageTypeModel2.class.getMethod("setCartcookie", String.class));
                variableSetterMap.put("giftwrapcookie", PageTypeModel2.class.getMethod("setGiftwrapcookie", String.class));
                // "userinfocookie" maps to setUserinfocoookie, the setter for the field spelled
                // userinfocoookie.
                variableSetterMap.put("userinfocookie", PageTypeModel2.class.getMethod("setUserinfocoookie", String.class));
                variableSetterMap.put("logininfocookie", PageTypeModel2.class.getMethod("setLogininfocookie", String.class));
                // These route the city and state values into locality and emirates and leave the
                // city and state fields untouched.
                variableSetterMap.put("city", PageTypeModel2.class.getMethod("setLocality", String.class));
                variableSetterMap.put("state", PageTypeModel2.class.getMethod("setEmirates", String.class));
                variableSetterMap.put("auth", PageTypeModel2.class.getMethod("setAuth", String.class));
                variableSetterMap.put("cmcartcookie", PageTypeModel2.class.getMethod("setCmcartcookie", String.class));
                variableSetterMap.put("FC_Osi_Feedattempt", PageTypeModel2.class.getMethod("setFC_Osi_Feedattempt", String.class));
                variableSetterMap.put("couponreform", PageTypeModel2.class.getMethod("setCouponreform", String.class));
                variableSetterMap.put("subTitle", PageTypeModel2.class.getMethod("setSubTitle", String.class));
                // "module_type" goes to setRef2Param, "moduletype" goes to the inherited
                // setModuletype, and "moduleType" further down goes to this class's setModuleType.
                // The three keys are distinct.
                variableSetterMap.put("module_type", PageTypeModel2.class.getMethod("setRef2Param", String.class));
                variableSetterMap.put("ref2", PageTypeModel2.class.getMethod("setRef2Method", String.class));
                variableSetterMap.put("ref2", PageTypeModel2.class.getMethod("setRef2Param", String.class));
                variableSetterMap.put("moduletype", PageTypeModel2.class.getMethod("setModuletype", String.class));
                variableSetterMap.put("h_position", PageTypeModel2.class.getMethod("setH_position", String.class));
                variableSetterMap.put("refTag", PageTypeModel2.class.getMethod("setRefTag", String.class));
                variableSetterMap.put("delivery_type", PageTypeModel2.class.getMethod("setDelivery_type", String.class));
                variableSetterMap.put("notification_id", PageTypeModel2.class.getMethod("setNotificationId", String.class));

                /*  *****************************
                 *     FOR COMMUNITY ML
                 * *****************************/
                variableSetterMap.put("answer_count", PageTypeModel2.class.getMethod("setAnswerCount", int.class));
                variableSetterMap.put("question_creator_id", PageTypeModel2.class.getMethod("setQuestionCreatorId", String.class));
                variableSetterMap.put("creator_id", PageTypeModel2.class.getMethod("setCreatorId", String.class));
                variableSetterMap.put("screenType", PageTypeModel2.class.getMethod("setScreenType", String.class));
                variableSetterMap.put("question_id", PageTypeModel2.class.getMethod("setQuestionId", String.class));
                variableSetterMap.put("answer_id", PageTypeModel2.class.getMethod("setAnswerId", String.class));
                variableSetterMap.put("profileImageUrl", PageTypeModel2.class.getMethod("setProfileImageUrl", String.class));
                variableSetterMap.put("searchText", PageTypeModel2.class.getMethod("setSearchTextCommunity", String.class));
                variableSetterMap.put("userId", PageTypeModel2.class.getMethod("setUserId", String.class));
                variableSetterMap.put("userName", PageTypeModel2.class.getMethod("setUserName", String.class));
                variableSetterMap.put("userDescription", PageTypeModel2.class.getMethod("setUserDescription", String.class));
                variableSetterMap.put("userGender", PageTypeModel2.class.getMethod("setUserGender", String.class));
                variableSetterMap.put("sort_by", PageTypeModel2.class.getMethod("setSort_by", String.class));
                variableSetterMap.put("sort_value", PageTypeModel2.class.getMethod("setSort_value", String.class));
                variableSetterMap.put("adBannerCatId", PageTypeModel2.class.getMethod("setAdBannerCatId", String.class));
                variableSetterMap.put("answerDraft", PageTypeModel2.class.getMethod("setAnswerDraft", String.class));


                /*  *****************************
                 *     FOR Vaccine and Growth Tracker
                 * *****************************/

                variableSetterMap.put("child_id", PageTypeModel2.class.getMethod("setChildId", String.class));
                variableSetterMap.put("child_age_desc", PageTypeModel2.class.getMethod("setChildAgeDesc", String.class));
                variableSetterMap.put("doseid", PageTypeModel2.class.getMethod("setDoseId", String.class));
                variableSetterMap.put("stageid", PageTypeModel2.class.getMethod("setStageId", String.class));
                // Two casings of the stage key share setStageId.
                variableSetterMap.put("stageId", PageTypeModel2.class.getMethod("setStageId", String.class));
                variableSetterMap.put("vaccineid", PageTypeModel2.class.getMethod("setVaccineId", String.class));
                // "child_dob" and the "dob" key further down both reach setChildDob.
                variableSetterMap.put("child_dob", PageTypeModel2.class.getMethod("setChildDob", String.class));
                variableSetterMap.put("vaccinetitle", PageTypeModel2.class.getMethod("setVaccineTitle", String.class));
                variableSetterMap.put("setDoseTitle", PageTypeModel2.class.getMethod("setDoseTitle", String.class));
                variableSetterMap.put("vaccinationfiltertype", PageTypeModel2.class.getMethod("setDoseFilterEnum", int.class));
                variableSetterMap.put("growthTrackerTab", PageTypeModel2.class.getMethod("setGrowthTrackerTab", String.class));
                variableSetterMap.put("stage_date", PageTypeModel2.class.getMethod("setStageDate", String.class));
                variableSetterMap.put("stage_name", PageTypeModel2.class.getMethod("setStageName", String.class));

                /*  *****************************
                 *     FOR Community
                 * *****************************/

                variableSetterMap.put("communityWebViewTitle", PageTypeModel2.class.getMethod("setCommunityWebViewTitle", String.class));
                variableSetterMap.put("communityWebViewUrl", PageTypeModel2.class.getMethod("setCommunityWebViewUrl", String.class));
                variableSetterMap.put("videoId", PageTypeModel2.class.getMethod("setVideoId", String.class));
                variableSetterMap.put("videoTitle", PageTypeModel2.class.getMethod("setVideoTitle", String.class));
                variableSetterMap.put("videoUrl", PageTypeModel2.class.getMethod("setVideoUrl", String.class));

                /*  *****************************
                 *     FOR Videos
                 * *****************************/

                variableSetterMap.put("vidtoparhome", PageTypeModel2.class.getMethod("setVidToParHome", String.class));
                variableSetterMap.put("vidtovidhome", PageTypeModel2.class.getMethod("setVidToVidHome", String.class));
                // "title" goes to the inherited setNotificationTitle.
                variableSetterMap.put("title", PageTypeModel2.class.getMethod("setNotificationTitle", String.class));
                variableSetterMap.put("fromNotification", PageTypeModel2.class.getMethod("setFromNotification", boolean.class));
                variableSetterMap.put("fromRedirectionUtils", PageTypeModel2.class.getMethod("setFromRedirectionUtils", boolean.class));
                variableSetterMap.put("afterloginreloadpageurl", PageTypeModel2.class.getMethod("setAfterLoginReloadPageUrl", String.class));
                variableSetterMap.put("memorypostid", PageTypeModel2.class.getMethod("setMemoryPostId", String.class));
                variableSetterMap.put("memorycommentid", PageTypeModel2.class.getMethod("setMemoryCommentId", String.class));
                variableSetterMap.put("memoryreplyid", PageTypeModel2.class.getMethod("setMemoryReplyId", String.class));
                variableSetterMap.put("hashtag", PageTypeModel2.class.getMethod("setHashTag", String.class));
                variableSetterMap.put("memoryid", PageTypeModel2.class.getMethod("setMemoryId", String.class));
                variableSetterMap.put("userPic", PageTypeModel2.class.getMethod("setUserPic", String.class));
                // Boolean parameter: a Boolean passes directly, and text goes through
                // AppUtils.parseBooleanSafe.
                variableSetterMap.put("feed", PageTypeModel2.class.getMethod("setFeed", boolean.class));
                variableSetterMap.put("userType", PageTypeModel2.class.getMethod("setUserType", String.class));
                variableSetterMap.put("appUrl", PageTypeModel2.class.getMethod("setAppUrl", String.class));


                /*  *****************************
                 *     FOR Shopping&ExpCheckout
                 * *****************************/

                variableSetterMap.put("productInfoId", PageTypeModel2.class.getMethod("setProductInfoId", String.class));
                variableSetterMap.put("uniqueId", PageTypeModel2.class.getMethod("setUniqueId", String.class));
                variableSetterMap.put("quantity", PageTypeModel2.class.getMethod("setProductQuantity", String.class));
                variableSetterMap.put("pro_list", PageTypeModel2.class.getMethod("setProductList", String.class));
                variableSetterMap.put("offerType", PageTypeModel2.class.getMethod("setOfferType", String.class));
                variableSetterMap.put("gaEvent", PageTypeModel2.class.getMethod("setGaEvent", String.class));
                variableSetterMap.put("gaScreenName", PageTypeModel2.class.getMethod("setGaScreenName", String.class));
                variableSetterMap.put("fbEvent", PageTypeModel2.class.getMethod("setFbEvent", String.class));
                variableSetterMap.put("fbEventValue", PageTypeModel2.class.getMethod("setFbEventValue", String.class));
                variableSetterMap.put("ProdType", PageTypeModel2.class.getMethod("setProductType", String.class));
                // Registered with int, and setNewUser turns 1 into true and any other number into
                // false. A String "1" therefore passes through AppUtils.parseIntSafe before that
                // test.
                variableSetterMap.put("isnewuser", PageTypeModel2.class.getMethod("setNewUser", int.class));
                variableSetterMap.put("source", PageTypeModel2.class.getMethod("setSource", String.class));
                variableSetterMap.put("overpostmemflow", PageTypeModel2.class.getMethod("setOverridPostMemoryFlow", int.class));
                variableSetterMap.put("refpage", PageTypeModel2.class.getMethod("setRefreshAfterPostMemory", int.class));
                variableSetterMap.put("isFromFbt", PageTypeModel2.class.getMethod("setIsFromFbt", int.class));
                variableSetterMap.put("isFromYml", PageTypeModel2.class.getMethod("setIsFromYml", int.class));
                variableSetterMap.put("redirecturl", PageTypeModel2.class.getMethod("setRedirectUrlAfterLogin", String.class));
                variableSetterMap.put("subPageTypeJson", PageTypeModel2.class.getMethod("setSubPageTypeJson", String.class));
                variableSetterMap.put("firbaseDeeplinkURL", PageTypeModel2.class.getMethod("setFirbaseDeeplinkURL", String.class));
                variableSetterMap.put("gamifictaionTabName", PageTypeModel2.class.getMethod("setGamificationTabName", String.class));
                variableSetterMap.put("gamificationPageName", PageTypeModel2.class.getMethod("setGamificationPageName", String.class));

                /*  *****************************
                 *     FOR Webenagge/Jarvis
                 * *****************************/
                variableSetterMap.put("webengageEvent", PageTypeModel2.class.getMethod("setjObjWebEngageEvent", JSONObject.class));
                variableSetterMap.put("jarvisEvent", PageTypeModel2.class.getMethod("setjObjJarvisEvent", JSONObject.class));
                variableSetterMap.put("moEngageEvent", PageTypeModel2.class.getMethod("setjObjMoEngageEvent", JSONObject.class));
                variableSetterMap.put("appsflyerevent", PageTypeModel2.class.getMethod("setjObjAppsflyerevent", JSONObject.class));
                variableSetterMap.put("webengageEventStr", PageTypeModel2.class.getMethod("setjObjWebEngageEventStr", String.class));
                variableSetterMap.put("jarvisEventStr", PageTypeModel2.class.getMethod("setjObjJarvisEventStr", String.class));
                variableSetterMap.put("moEngageEventStr", PageTypeModel2.class.getMethod("setjObjMoEngageEventStr", String.class));
                variableSetterMap.put("appsflyereventStr", PageTypeModel2.class.getMethod("setjObjAppsflyereventStr", String.class));


                /*  *****************************
                 *     FOR Quiz
                 * *****************************/

                variableSetterMap.put("quizData", PageTypeModel2.class.getMethod("setQuizData", String.class));
                variableSetterMap.put("quizName", PageTypeModel2.class.getMethod("setQuizName", String.class));
                variableSetterMap.put("dallaLorId", PageTypeModel2.class.getMethod("setDallaLorId", String.class));
                variableSetterMap.put("quizId", PageTypeModel2.class.getMethod("setQuizId", String.class));
                variableSetterMap.put("quizStartDate", PageTypeModel2.class.getMethod("setQuizStartDate", String.class));
                variableSetterMap.put("quizEndDate", PageTypeModel2.class.getMethod("setQuizEndDate", String.class));
                variableSetterMap.put("quizCurentDate", PageTypeModel2.class.getMethod("setQuizCurentDate", String.class));
                variableSetterMap.put("week", PageTypeModel2.class.getMethod("setWeek", String.class));


                /*  *****************************
                 *     FOR Andriod view Scheme
                 * *****************************/

                variableSetterMap.put("selectedTab", PageTypeModel2.class.getMethod("setSelectedTab", String.class));
                variableSetterMap.put("memberStatus", PageTypeModel2.class.getMethod("setMemberStatus", int.class));


                /*  *****************************
                 *     For Cart Flow
                 * *****************************/

                variableSetterMap.put("retail_price", PageTypeModel2.class.getMethod("setRetailPrice", String.class));
                variableSetterMap.put("offer_codes", PageTypeModel2.class.getMethod("setOfferCodes", String.class));
                variableSetterMap.put("isNewGaEvent", PageTypeModel2.class.getMethod("setNewGaEvent", boolean.class));
                variableSetterMap.put("event", PageTypeModel2.class.getMethod("setEvent", String.class));
                variableSetterMap.put("hpsdkaction", PageTypeModel2.class.getMethod("setHpsdkaction", JSONObject.class));
                // "randomeCookie" fills randomProductCookie, and only JSONObject values are
                // accepted.
                variableSetterMap.put("randomeCookie", PageTypeModel2.class.getMethod("setRandomProductCookie", JSONObject.class));
                variableSetterMap.put("sortId", PageTypeModel2.class.getMethod("setSortId", String.class));
                variableSetterMap.put("typeId", PageTypeModel2.class.getMethod("setTypeId", String.class));
                variableSetterMap.put("catId", PageTypeModel2.class.getMethod("setCatId", String.class));
                variableSetterMap.put("catName", PageTypeModel2.class.getMethod("setCatName", String.class));
                variableSetterMap.put("catImage", PageTypeModel2.class.getMethod("setCatImage", String.class));
                variableSetterMap.put("groupName", PageTypeModel2.class.getMethod("setGroupName", String.class));
                variableSetterMap.put("groupImage", PageTypeModel2.class.getMethod("setGroupImage", String.class));
                variableSetterMap.put("memberCount", PageTypeModel2.class.getMethod("setMemberCount", String.class));
                variableSetterMap.put("postCount", PageTypeModel2.class.getMethod("setPostCount", String.class));
                variableSetterMap.put("pollId", PageTypeModel2.class.getMethod("setPollId", String.class));
                variableSetterMap.put("subproductinfo", PageTypeModel2.class.getMethod("setSubproductinfo", String.class));
                variableSetterMap.put("subproductid", PageTypeModel2.class.getMethod("setSubproductid", String.class));
                // "page" goes to setOnLoadProfilePage, which writes the page field.
                variableSetterMap.put("page", PageTypeModel2.class.getMethod("setOnLoadProfilePage", String.class));
                variableSetterMap.put("first_active_date", PageTypeModel2.class.getMethod("setFirstactivedate", String.class));
                variableSetterMap.put("subproductrandomid", PageTypeModel2.class.getMethod("setSubproductrandomid", String.class));
                // "forViewLoginReq" fills isLoginRequirdForViewPdf, converting text with
                // AppUtils.parseIntSafe.
                variableSetterMap.put("forViewLoginReq", PageTypeModel2.class.getMethod("setIsLoginRequirdForViewPdf", int.class));
                variableSetterMap.put("hideDownload", PageTypeModel2.class.getMethod("setHideDownload", int.class));
                variableSetterMap.put("isFromShopping", PageTypeModel2.class.getMethod("setIsFromShopping", int.class));
                variableSetterMap.put("htmlText", PageTypeModel2.class.getMethod("setHtmlText", String.class));
                variableSetterMap.put("finishCurrentActWhileStartNextAct", PageTypeModel2.class.getMethod("setFinishCurrentActWhileStartNextAct", int.class));

                /*  *****************************
                 *     For Purchase Event
                 * *****************************/
                variableSetterMap.put("cart_items", PageTypeModel2.class.getMethod("setCartitemsSize", int.class));
                variableSetterMap.put("cart_value", PageTypeModel2.class.getMethod("setCartFinalPayment", double.class));
                variableSetterMap.put("shipping", PageTypeModel2.class.getMethod("setCartShippingCharges", double.class));
                // "ProductData" needs a JSONArray value, so a JSON string under this key is
                // ignored.
                variableSetterMap.put("ProductData", PageTypeModel2.class.getMethod("setJsonArrayProduct", JSONArray.class));
                variableSetterMap.put("tax", PageTypeModel2.class.getMethod("setCartTax", double.class));
                variableSetterMap.put("isNavigateOnSamePage", PageTypeModel2.class.getMethod("setNavigateOnSamePage", boolean.class));

                variableSetterMap.put("isforvideo", PageTypeModel2.class.getMethod("setFileSelectFlow", int.class));
                // "campaignId" shares setCampaignId with "campaignid" above.
                variableSetterMap.put("campaignId", PageTypeModel2.class.getMethod("setCampaignId", String.class));
                variableSetterMap.put("campaigntitle", PageTypeModel2.class.getMethod("setCampaignTitle", String.class));
                variableSetterMap.put("redirect", PageTypeModel2.class.getMethod("setRedirect", boolean.class));
                variableSetterMap.put("pregnancyTestId", PageTypeModel2.class.getMethod("setPregnancyTestId", String.class));
                variableSetterMap.put("pregnancyCurrentWeek", PageTypeModel2.class.getMethod("setPregnancyCurrentWeek", String.class));
                variableSetterMap.put("milestoneCatId", PageTypeModel2.class.getMethod("setMilestoneCatId", String.class));
                // Both milestone category keys share setMilestoneCatId.
                variableSetterMap.put("milestoneCategoryId", PageTypeModel2.class.getMethod("setMilestoneCatId", String.class));
                variableSetterMap.put("fromMethod", PageTypeModel2.class.getMethod("setFromMethod", String.class));
                // The value must already be an OrderHistoryCallbackModel, because no conversion
                // branch exists for this parameter type.
                variableSetterMap.put("orderHistoryCalbackModel", PageTypeModel2.class.getMethod("setOrderHistoryCalbackModel", OrderHistoryCallbackModel.class));
                variableSetterMap.put("isallowdiscussionbackhandling", PageTypeModel2.class.getMethod("setIsAllowbackhandlingforDiscussion", int.class));
                // "pDesc" is stored through setProductDesc.
                variableSetterMap.put("pDesc", PageTypeModel2.class.getMethod("setProductDesc", String.class));
                variableSetterMap.put("mrp", PageTypeModel2.class.getMethod("setMrp", double.class));
                variableSetterMap.put("BrandName", PageTypeModel2.class.getMethod("setBrandName", String.class));
                variableSetterMap.put("notifyCommentId", PageTypeModel2.class.getMethod("setNotifyCommentId", String.class));
                variableSetterMap.put("notifyReplyId", PageTypeModel2.class.getMethod("setNotifyReplyId", String.class));
                variableSetterMap.put("cUserId", PageTypeModel2.class.getMethod("setcUserId", String.class));
                variableSetterMap.put("cImageUrl", PageTypeModel2.class.getMethod("setcImageUrl", String.class));
                variableSetterMap.put("isContestVideo", PageTypeModel2.class.getMethod("setContestVideo", boolean.class));
                variableSetterMap.put("navigation_source", PageTypeModel2.class.getMethod("setNavigationSource", String.class));
                // The banner keys ending in "_r" fill the matching R-suffixed fields unchanged.
                variableSetterMap.put("ban_name_r", PageTypeModel2.class.getMethod("setBannerNameR", String.class));
                variableSetterMap.put("ban_seg_id_r", PageTypeModel2.class.getMethod("setBannerSegmentIdR", String.class));
                variableSetterMap.put("start_date_r", PageTypeModel2.class.getMethod("setStartDateR", String.class));
                variableSetterMap.put("end_date_r", PageTypeModel2.class.getMethod("setEndDateR", String.class));
                variableSetterMap.put("vpos_r", PageTypeModel2.class.getMethod("setVposR", String.class));
                variableSetterMap.put("hpos_r", PageTypeModel2.class.getMethod("setHposR", String.class));
                variableSetterMap.put("tmp_name_r", PageTypeModel2.class.getMethod("setComponentNameR", String.class));
                variableSetterMap.put("cpid_r", PageTypeModel2.class.getMethod("setCpidR", String.class));
                variableSetterMap.put("cat_id_r", PageTypeModel2.class.getMethod("setCatlandingIdR", String.class));
                variableSetterMap.put("cat_name_r", PageTypeModel2.class.getMethod("setCatlandingNameR", String.class));
                variableSetterMap.put("param11_r", PageTypeModel2.class.getMethod("setParam11R", String.class));
                // "param11" and "param11_r" both fill param11R.
                variableSetterMap.put("param11", PageTypeModel2.class.getMethod("setParam11R", String.class));
                variableSetterMap.put("ref3", PageTypeModel2.class.getMethod("setRef3", String.class));
                variableSetterMap.put("trending_message", PageTypeModel2.class.getMethod("setTrending_message", String.class));
                variableSetterMap.put("clientId", PageTypeModel2.class.getMethod("setClientId", String.class));
                variableSetterMap.put("cliUbid", PageTypeModel2.class.getMethod("setCliUbid", String.class));
                variableSetterMap.put("eventTime", PageTypeModel2.class.getMethod("setEventTime", String.class));
                variableSetterMap.put("isosai", PageTypeModel2.class.getMethod("setIsosai", boolean.class));
                variableSetterMap.put("product_tag", PageTypeModel2.class.getMethod("setProduct_tag", String.class));
                // "productIds" goes to setProductId, not to setProductIds, so no key in this table
                // fills the productIds field.
                variableSetterMap.put("productIds", PageTypeModel2.class.getMethod("setProductId", String.class));
                variableSetterMap.put("bank_offers", PageTypeModel2.class.getMethod("setBank_offers", String.class));
                // "gajsonEvent" reaches setGaJsonEvent, which spreads one JSONObject over
                // category, action, label, event_value, screenName and the custom dimension.
                variableSetterMap.put("gajsonEvent", PageTypeModel2.class.getMethod("setGaJsonEvent", JSONObject.class));
                // "moduleType" in camel case reaches this class's setModuleType.
                variableSetterMap.put("moduleType", PageTypeModel2.class.getMethod("setModuleType", String.class));
                variableSetterMap.put("page_url", PageTypeModel2.class.getMethod("setPage_url", String.class));

                variableSetterMap.put("names", PageTypeModel2.class.getMethod("setNames", String.class));
                variableSetterMap.put("meaning", PageTypeModel2.class.getMethod("setMeaning", String.class));
                // numerology is an int setter, so text goes through AppUtils.parseIntSafe.
                variableSetterMap.put("numerology", PageTypeModel2.class.getMethod("setNumerology", int.class));
                variableSetterMap.put("syllables", PageTypeModel2.class.getMethod("setSyllables", String.class));
                variableSetterMap.put("religion", PageTypeModel2.class.getMethod("setReligion", String.class));
                variableSetterMap.put("rashi", PageTypeModel2.class.getMethod("setRashi", String.class));
                variableSetterMap.put("nakshatra", PageTypeModel2.class.getMethod("setNakshatra", String.class));
                variableSetterMap.put("action_type", PageTypeModel2.class.getMethod("setAction_type", String.class));
                variableSetterMap.put("headertitle", PageTypeModel2.class.getMethod("setHeadertitle", String.class));
                variableSetterMap.put("coupon_discount_type", PageTypeModel2.class.getMethod("setCoupon_discount_type", String.class));

                variableSetterMap.put("asid", PageTypeModel2.class.getMethod("setAsid", String.class));
                variableSetterMap.put("autoAuggested", PageTypeModel2.class.getMethod("setAutoAuggested", String.class));


                variableSetterMap.put("childobj", PageTypeModel2.class.getMethod("setChildJsonObject", JSONObject.class));
                variableSetterMap.put("childname", PageTypeModel2.class.getMethod("setChildname", String.class));
                // "dob" and "child_dob" above share setChildDob.
                variableSetterMap.put("dob", PageTypeModel2.class.getMethod("setChildDob", String.class));
                variableSetterMap.put("ageRange", PageTypeModel2.class.getMethod("setAgeRange", String.class));
                variableSetterMap.put("childgender", PageTypeModel2.class.getMethod("setChildGender", String.class));
                // Lowercase "age" and capital "Age" above both reach setAge, so both go through
                // checkForNumber and trim.
                variableSetterMap.put("age", PageTypeModel2.class.getMethod("setAge", String.class));
                variableSetterMap.put("childImageUrl", PageTypeModel2.class.getMethod("setChildImageUrl", String.class));
                variableSetterMap.put("selected", PageTypeModel2.class.getMethod("setChildSelecetedOnHP", boolean.class));
                variableSetterMap.put("isExpected", PageTypeModel2.class.getMethod("setExpectingProfileOnHP", boolean.class));
                // "status" goes to setBottomTabHideShowStatus, an int setter.
                variableSetterMap.put("status", PageTypeModel2.class.getMethod("setBottomTabHideShowStatus", int.class));

                variableSetterMap.put("notificationcount", PageTypeModel2.class.getMethod("setNotificationcount", String.class));
                variableSetterMap.put("isTutorialPopupDisplay", PageTypeModel2.class.getMethod("setIsTutorialPopupDisplay", int.class));
                variableSetterMap.put("topstripdata", PageTypeModel2.class.getMethod("setJsonObjTopstripdata", JSONObject.class));
                // Setting through this key also flips hasIsshowrestocktutorialKey to true.
                variableSetterMap.put("isshowrestocktutorial", PageTypeModel2.class.getMethod("setIsshowrestocktutorial", String.class));
                variableSetterMap.put("displayshortlistandshareicon", PageTypeModel2.class.getMethod("setDisplayshortlistandshareicon", String.class));
                variableSetterMap.put("business", PageTypeModel2.class.getMethod("setBusiness", String.class));


                /* *****************************
                 *  QWIK COMMERCE RELATED PARAM
                 * ******************************/

                variableSetterMap.put("qaddresstitle", PageTypeModel2.class.getMethod("setQaddresstitle", String.class));
                variableSetterMap.put("qaddress", PageTypeModel2.class.getMethod("setQaddress", String.class));
                variableSetterMap.put("qpincode", PageTypeModel2.class.getMethod("setQpincode", String.class));
                variableSetterMap.put("qlat", PageTypeModel2.class.getMethod("setQlat", String.class));
                variableSetterMap.put("qlong", PageTypeModel2.class.getMethod("setQlong", String.class));
                variableSetterMap.put("fcseladdid", PageTypeModel2.class.getMethod("setFcseladdid", String.class));
                variableSetterMap.put("isopenfromqwik", PageTypeModel2.class.getMethod("setIsopenfromqwik", String.class));
                variableSetterMap.put("qwickfcseladdid", PageTypeModel2.class.getMethod("setQwickfcseladdid", String.class));
                variableSetterMap.put("isshoppingflow", PageTypeModel2.class.getMethod("setIsshoppingflow", String.class));
                variableSetterMap.put("isfromusemycurrentloc", PageTypeModel2.class.getMethod("setIsfromusemycurrentloc", String.class));
                // fcselectedAddress accepts only a JSONObject value.
                variableSetterMap.put("fcselectedAddress", PageTypeModel2.class.getMethod("setFcselectedAddress", JSONObject.class));
                variableSetterMap.put("uaddressid", PageTypeModel2.class.getMethod("setUaddressid", String.class));
                variableSetterMap.put("upincode", PageTypeModel2.class.getMethod("setUpincode", String.class));
                variableSetterMap.put("showflag", PageTypeModel2.class.getMethod("setShowflag", String.class));
                variableSetterMap.put("fromsearch", PageTypeModel2.class.getMethod("setFromsearch", int.class));

                /* *****************************
                 *  Rewards/Refferel/Referance ID RELATED PARAM
                 * ******************************/

                variableSetterMap.put("referenceid", PageTypeModel2.class.getMethod("setRewardsReferenceID", String.class));
                // "prodid" fills rewardsProductIDs, separately from the "proid", "ProdId" and
                // "prodids" keys.
                variableSetterMap.put("prodid", PageTypeModel2.class.getMethod("setRewardsProductIDs", String.class));
                // "isrefferel" takes a boolean, parsed from text when needed.
                variableSetterMap.put("isrefferel", PageTypeModel2.class.getMethod("setRefferel", boolean.class));


            } catch (NoSuchMethodException e) {
                // A setter named here that is missing, or that has another parameter type,
                // surfaces as this unchecked exception from the instance initializer, so the
                // construction that builds the table fails.
                throw new RuntimeException(e);
            }
        }

        return variableSetterMap;
    }


    /**
     * Returns the result of super.clone() cast back. When that is Object.clone, the copy is
     * shallow: the JSON objects, the product array and orderHistoryCalbackModel stay shared with
     * the original, so a change made to one of them through either model shows in both.
     */
    public PageTypeModel2 getClone() {
        try {
            // super.clone needs Cloneable, which this class implements.
            return (PageTypeModel2) super.clone();
        } catch (
                Exception e) {
            // The failure is only printed, and the caller receives this same instance, so it
            // cannot rely on getting a separate object.
            System.out.println(" Cloning not allowed. ");
            return this;
        }
    }


    /**
     * Splits the text on commas and joins the pieces back with commas. String.split drops trailing
     * empty pieces, and leading empty pieces add nothing while the result is still empty; inner
     * empty pieces stay. Examples: "12,,34," gives "12,,34", ",5" gives "5", and "," gives "".
     * Spaces are untouched, so "1, 2" stays "1, 2". A null argument throws NullPointerException at
     * split, which is why callers test for null first.
     */
    public String checkForNumber(String numberList) {
        String[] strSplit = numberList.split(",");
        String finalNumber = "";
        for (int i = 0; i < strSplit.length; i++) {

            try {
                // While the result is still "", a piece is added without a comma. With ",,7" the
                // two empty pieces leave the result "", and then "7" becomes the whole result.
                if (finalNumber.equals("")) {
                    finalNumber = finalNumber + strSplit[i];
                } else {
                    finalNumber = finalNumber + "," + strSplit[i];
                }

            } catch (Exception e) {

            }
        }
        return finalNumber;
    }


    public String getCatid() {
        return catid;
    }

    public String getBrandId() {
        return BrandId;
    }

    public String getPriceqstr() {
        return priceqstr;
    }

    public String getMoid() {
        return Moid;
    }

    public String getDiscountqstr() {
        return discountqstr;
    }

    public String getGender() {
        return gender;
    }

    public String getPackSize() {
        return packSize;
    }

    public String getAge() {
        return Age;
    }

    public String getFulfilment() {
        return fulfilment;
    }

    public String getMaterial() {
        return material;
    }

    public String getMasterBrandID() {
        return this.masterBrandID;
    }

    public String getPrice() {
        return Price;
    }

    public String getColor() {
        return Color;
    }

    public String getMeasurement() {
        return measurement;
    }

    public String getStock() {
        return Stock;
    }

    public String getOutOfStock() {
        return OutOfStock;
    }

    public String getOptionalFilter() {
        return OptionalFilter;
    }

    public String getAgeFrom() {
        return ageFrom;
    }

    public String getAgeTo() {
        return ageTo;
    }

    public String getType1() {
        return Type1;
    }


    public String getType10() {
        return Type10;
    }

    public String getType11() {
        return Type11;
    }

    public String getType12() {
        return Type12;
    }

    public String getType13() {
        return Type13;
    }

    public String getType14() {
        return Type14;
    }

    public String getType15() {
        return Type15;
    }



    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getGaScreenName() {
        return gaScreenName;
    }

    public String getGaEvent() {
        return gaEvent;
    }

    public String getFbEvent() {
        return fbEvent;
    }

    public String getFbEventValue() {
        return fbEventValue;
    }


    public String getCategoryID() {
        return categoryID;
    }

    public String getProdCat() {
        return prodCat;
    }

    public String getNames() {
        return names;
    }

    public String getProdName() {
        return prodName;
    }

    public double getMrp() {
        return mrp;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getLocality() {
        return locality;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getProdId() {
        return prodId;
    }


    public String getAdUnit() {
        return adUnit;
    }

    public String getAuth() {
        return auth;
    }

    public String getRef() {
        return ref;
    }


    public int getProductPosition() {
        return productPosition;
    }

    public String getAddressid() {
        return addressid;
    }

    public String getDfpTemplateId() {
        return dfpTemplateId;
    }

    /**
     * Blank text, whether "" or only spaces, becomes "0". Null is returned as null, and anything
     * else is returned untrimmed, so " 4" stays " 4".
     */
    public String getListingDfpIndex() {

        if (listingDfpIndex != null && listingDfpIndex.trim().length() == 0) {
            return "0";
        } else
            return listingDfpIndex;

    }


    public String getCpidR() {
        return cpidR;
    }

    public String getCatlandingIdR() {
        return catlandingIdR;
    }

    public String getCatlandingNameR() {
        return catlandingNameR;
    }

    public String getParam11R() {
        return param11R;
    }


    public String getPageNo() {
        return pageNo;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getPremium() {
        return premium;
    }

    public String getSorting() {
        return sorting;
    }

    public String getBoutqieName() {
        return boutqieName;
    }

    public String getScid() {
        return scid;
    }

    public String getRefForPdp() {
        return refForPdp;
    }

    public String getSearchtext() {
        return searchtext;
    }

    public String getSearchwithincat() {
        return searchwithincat;
    }

    public String getMeaning() {
        return meaning;
    }

    public String getScat() {
        return scat;
    }

    public String getScatName() {
        return scatName;
    }


    public double getCartFinalPayment() {
        return cartFinalPayment;
    }

    public double getCartShippingCharges() {
        return cartShippingCharges;
    }

    public double getCartTax() {
        return this.cartTax;
    }


    /**
     * Returns the stored array itself, so changes made through it change this model and any
     * shallow clone that shares it.
     */
    public JSONArray getJsonArrayProduct() {
        return jsonArrayProduct;
    }

    public JSONObject getHpsdkaction() {
        return hpsdkaction;
    }

    public String getMessageText() {
        return messageText;
    }

    public JSONObject getFcselectedAddress() {
        return fcselectedAddress;
    }

    public String getCdnPath() {
        return cdnPath;
    }

    /**
     * Reads the trimmed value from key "c". getCouponcode reads the value from key "couponcode".
     */
    public String getCouponCode() {
        return couponCode;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }


    public String getPlayListId() {
        return playListId;
    }


    public String getAndroidAppPackageName() {
        return androidAppPackageName;
    }


    public String getCatLandingWebViewUrl() {
        return catLandingWebViewUrl;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }


    public String getModuleType() {
        return moduleType;
    }


    public int getIsExpressCheckout() {
        return isExpressCheckout;
    }

    public int getFromsearch() {
        return fromsearch;
    }


    public String getEncryptedTransactionId() {
        return encryptedTransactionId;
    }

    public String getImageUrl() {
        return imageUrl;
    }


    public String getAfterLoginReloadPageUrl() {
        return afterLoginReloadPageUrl;
    }


    public String getCmcartcookie() {
        return cmcartcookie;
    }

    public String getCartcookie() {
        return cartcookie;
    }

    public int getCartitemsSize() {
        return cartitemsSize;
    }

    public String getExCheckProductCookie() {
        return exCheckProductCookie;
    }


    public String getEventType() {
        return eventType;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public int getIsNeedToHandleHyperSdkBackPress() {
        return isNeedToHandleHyperSdkBackPress;
    }

    /**
     * Returns the stored JSONObject itself, not a copy.
     */
    public JSONObject getOrderConfirmationData() {
        return orderConfirmationData;
    }

    public String getReloadWebViewUrl() {
        return reloadWebViewUrl;
    }


    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public String getSubproductid() {
        return subproductid;
    }

    public String getCopycouponcode() {
        return copycouponcode;
    }

    public String getNumber() {
        return number;
    }


    public String getExploreNowSubPageType() {
        return exploreNowSubPageType;
    }

    public String getAutoAuggested() {
        return autoAuggested;
    }


    public String getAction_type() {
        return action_type;
    }

    public String getReviewid() {
        return reviewid;
    }

    public String getRatingsstar() {
        return ratingsstar;
    }


    public String getRef3() {
        return ref3;
    }


    public String getCheckoutServices() {
        return checkoutServices;
    }


    public String getTxnTokenString() {
        return txnTokenString;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getTransactionRefId() {
        return transactionRefId;
    }

    public String getTransactionNote() {
        return transactionNote;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }


    public String getHeadertitle() {
        return headertitle;
    }


    public String getQuestionTxt() {
        return questionTxt;
    }


    public String getShippmentId() {
        return shippmentId;
    }


    public String getSubproductrandomid() {
        return subproductrandomid;
    }

    public String getSubproductinfo() {
        return subproductinfo;
    }


    public String getRewardsReferenceID() {
        return rewardsReferenceID;
    }

    public String getRewardsProductIDs() {
        return rewardsProductIDs;
    }

    public String getDisplay() {
        return display;
    }


    public String getPoid() {
        return poid;
    }

    public String getPoitemId() {
        return poitemId;
    }


    public String getCoupon_discount_type() {
        return coupon_discount_type;
    }


    public String getAvailablityValue() {
        return availablityValue;
    }

    public String getShowflag() {
        return showflag;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }


    public String getDeliverable_state() {
        return deliverable_state;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getShortListCount() {
        return shortListCount;
    }


    public String getFC_Osi_Feedattempt() {
        return FC_Osi_Feedattempt;
    }

    public String getPid() {
        return pid;
    }

    public String getCid() {
        return cid;
    }

    public String getSource() {
        return source;
    }

    public String getPageTypeForPremium() {
        return pageTypeForPremium;
    }

    public String getOfferCodes() {
        return offerCodes;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getFingurePrintUser() {
        return fingurePrintUser;
    }


    public String getCpcRef() {
        return cpcRef;
    }


    public String getSearchstring() {
        return this.searchstring;
    }

    public String getTagname() {
        return tagname;
    }

    public int getIsFromFbt() {
        return isFromFbt;
    }

    public String getFileUniqueId() {
        return fileUniqueId;
    }

    public String getCouponreform() {
        return couponreform;
    }

    public String getDiscount() {
        return discount;
    }


    public String getAsid() {
        return asid;
    }

    public String getNotificationMessage() {
        return notificationMessage;
    }

    public String getSale() {
        return sale;
    }


    public int getIsLoginRequirdForViewPdf() {
        return isLoginRequirdForViewPdf;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public String getFcappdata() {
        return fcappdata;

    }

    public String getCombo() {
        return combo;
    }


    public String getStartDateR() {
        return startDateR;
    }


    public String getRedirectUrlAfterLogin() {
        return redirectUrlAfterLogin;
    }


    public String getEndDateR() {
        return endDateR;
    }

    public String getBannerNameR() {
        return bannerNameR;
    }

    public String getHposR() {
        return hposR;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBusiness() {
        return business;
    }


    public String getTrending_message() {
        return trending_message;
    }

    public String getNavigationSource() {
        return navigationSource;
    }

    public String getH_position() {
        return h_position;
    }

    public OrderHistoryCallbackModel getOrderHistoryCalbackModel() {
        return orderHistoryCalbackModel;
    }


    public String getSortOrder() {
        return sortOrder;
    }

    public String getSortValue() {
        return sortValue;
    }


    public String getProductQuantity() {
        return productQuantity;
    }

    /**
     * Returns the page field, filled by the "page" key.
     */
    public String getOnLoadProfilePage() {
        return page;
    }


    public JSONObject getJsonObjTopstripdata() {
        return jsonObjTopstripdata;
    }

    public String getDisplayshortlistandshareicon() {
        return displayshortlistandshareicon;
    }

    public int getIsTutorialPopupDisplay() {
        return isTutorialPopupDisplay;
    }


    public String getRetailPrice() {
        return retailPrice;
    }

    public int getDiscount_percent() {
        return discount_percent;
    }

    public String getTryNBuyCookie() {
        return tryNBuyCookie;
    }


    public double getNon_club_price() {
        return non_club_price;
    }

    public double getClub_price() {
        return club_price;
    }

    public double getItem_price() {
        return item_price;
    }

    public String getIsopenfromqwik() {
        return isopenfromqwik;
    }


    /**
     * Reads the static value, so it reflects the last non-empty URL set through any instance, not
     * necessarily this one.
     */
    public String getRequestURLForAdditionParams() {
        return requestURLForAdditionParams;
    }

    public int getIsFromYml() {
        return isFromYml;
    }

    public String getIsshowrestocktutorial() {
        return isshowrestocktutorial;
    }


    public String getSearchrank() {
        return searchrank;
    }

    public String getProductId() {
        return productId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getEventTime() {
        return eventTime;
    }


    public String getPageTitle() {
        return pageTitle;
    }

    public String getBoutiquetype() {
        return boutiquetype;
    }

    public String getPopularity() {
        return popularity;
    }


    public String getProductInfoId() {
        return productInfoId;
    }

    /**
     * Only setProductIds writes this field, and no setter-table key reaches it.
     */
    public String getProductIds() {
        return productIds;
    }

    public String getGiftwrapcookie() {
        return giftwrapcookie;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareThumbnailUrl() {
        return shareThumbnailUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public String getSharePkg() {
        return sharePkg;
    }

    public String getHashtagText() {
        return hashtagText;
    }

    public String getPostId() {
        return postId;
    }

    public String getInfluencerId() {
        return influencerId;
    }

    public String getLogininfocookie() {
        return logininfocookie;
    }

    public String getQaddress() {
        return qaddress;
    }

    public String getQaddresstitle() {
        return qaddresstitle;
    }

    public String getQlat() {
        return qlat;
    }

    public String getQlong() {
        return qlong;
    }

    public String getQpincode() {
        return qpincode;
    }

    /**
     * Can return null, since the field starts as null.
     */
    public String getIsfromusemycurrentloc() {
        return isfromusemycurrentloc;
    }

    public String getQwickfcseladdid() {
        return qwickfcseladdid;
    }

    public int getIsCallDecline() {
        return isCallDecline;
    }

    public String getSyllables() {
        return syllables;
    }

    public int getNumerology() {
        return numerology;
    }

    public String getRashi() {
        return rashi;
    }

    public String getNakshatra() {
        return nakshatra;
    }

    public String getLatlong() {
        return latlong;
    }

    public String getCategoryLandingIndex() {
        return categoryLandingIndex;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Getter for isosai, named differently from the other boolean getters.
     */
    public boolean getIsOsai() {
        return isosai;
    }

    public int getIsFromFcClub() {
        return isFromFcClub;
    }

    public String getExclude() {
        return exclude;
    }

    public String getProductreviewid() {
        return productreviewid;
    }

    public JSONObject getRandomProductCookie() {
        return randomProductCookie;
    }

    public String getShortlistcookie() {
        return shortlistcookie;
    }

    public String getSkills() {
        return skills;
    }

    public int getIsFromShopping() {
        return isFromShopping;
    }

    public String getSuperSaverValue() {
        return superSaverValue;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getEvent_value() {
        return event_value;
    }

    public String getEvent() {
        return event;
    }


    public String getRating() {
        return rating;
    }

    public String getFirstactivedate() {

        return firstactivedate;
    }

    public String getProductType() {

        return productType;
    }

    public String getSort() {
        return sort;
    }

    public String getProductDesc() {
        return this.pDesc;
    }

    public String getProduct_tag() {
        return this.product_tag;
    }

    public String getBank_offers() {
        return bank_offers;
    }

    public String getFreeOffer() {
        return freeOffer;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getGift() {
        return gift;
    }

    public String getQuantity_left() {
        return this.quantity_left;
    }

    public String getTat() {
        return this.tat;
    }

    public String getEmirates() {
        return emirates;
    }

    public String getAdBannerCatId() {
        return adBannerCatId;
    }

    public String getBannerSegmentIdR() {
        return bannerSegmentIdR;
    }

    public String getCartCount() {
        return cartCount;
    }

    public String getCartUrl() {
        return cartUrl;
    }

    public String getCatType() {
        return catType;
    }

    public String getCliUbid() {
        return cliUbid;
    }

    public String getComponentNameR() {
        return componentNameR;
    }

    /**
     * Returns the unchanged value from key "couponcode", which may be null.
     */
    public String getCouponcode() {
        return couponcode;
    }

    public String getDidProductShortlisted() {
        return didProductShortlisted;
    }

    public String getFbclid() {
        return fbclid;
    }

    public String getFcseladdid() {
        return fcseladdid;
    }

    public String getGclid() {
        return gclid;
    }

    public String getGrayLogFromWebPage() {
        return GrayLogFromWebPage;
    }

    public String getIsFromAccount() {
        return isFromAccount;
    }

    public String getItemSize() {
        return itemSize;
    }

    public String getModelType() {
        return ModelType;
    }

    public String getOfferText() {
        return offerText;
    }

    public String getP() {
        return p;
    }

    public String getPage_url() {
        return page_url;
    }

    public String getPersonalizationAgeid() {
        return personalizationAgeid;
    }

    public String getProductList() {
        return productList;
    }

    public String getProductidqstr() {
        return productidqstr;
    }

    public String getRefTag() {
        return refTag;
    }

    public String getReligion() {
        return religion;
    }

    public String getSubCatId() {
        return SubCatId;
    }

    public String getSvcServices() {
        return svcServices;
    }

    public String getSvcsServices() {
        return svcsServices;
    }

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
     * Reads the same field as getUpgradePopuuTitle.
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

    /**
     * True once setIsshowrestocktutorial has run, even if it stored "1" again, so callers can tell
     * an explicit value from the default.
     */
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
     * Returns the stored text flag, not a boolean.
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
     * Returns the text stored under isShowDfp, not a boolean.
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

    /**
     * Ignores null and any casing of "null". Otherwise it normalises the comma list with
     * checkForNumber and then trims. Example: " 1,2, " keeps its last piece, a single space that
     * split does not drop, and becomes "1,2," after the trim.
     */
    public void setAge(String age) {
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

    /**
     * Keeps the previous value for null or "null" and trims anything else.
     */
    public void setAsid(String asid) {
        if (asid != null && !asid.equalsIgnoreCase("null")) {
            this.asid = asid.trim();
        }
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    /**
     * The parameter is named state but fills autoAuggested. Null or "null" leave it unchanged.
     */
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

    /**
     * Same rules as setAge: null and "null" are ignored, and the rest goes through checkForNumber
     * and trim.
     */
    public void setBrandId(String brandId) {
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

    /**
     * Writes one value into both counts, and the "count" key reaches this method.
     */
    public void setCartCountForAllMethod(String cotValue) {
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

    /**
     * Only null is rejected, so "null" and blank text are stored.
     */
    public void setCategoryLandingIndex(String categoryLandingIndex) {
        if (categoryLandingIndex != null) {
            this.categoryLandingIndex = categoryLandingIndex;
        }
    }

    /**
     * checkForNumber, then trim. Null or "null" keep the current value.
     */
    public void setCatid(String catid) {
        if (catid != null && !catid.equalsIgnoreCase("null")) {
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

    /**
     * Stores the raw value first, null or "null" included, then replaces it with its trimmed form
     * only when it is real text. So null leaves cid null, "null" stays "null", and " 12 " ends as
     * "12".
     */
    public void setCid(String cid) {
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

    /**
     * Same comma-list handling as setAge, applied to Color.
     */
    public void setColor(String colorQstr) {
        if (colorQstr != null && !colorQstr.equalsIgnoreCase("null")) {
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

    /**
     * Fed by the key "c". Null or "null" keep the previous couponCode, and other text is trimmed.
     */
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

    /**
     * Reached by the "deliverytype" key. The text goes through checkForNumber and trim.
     */
    public void setDeliveryTime(String deliveryTime) {
        if (deliveryTime != null && !deliveryTime.equalsIgnoreCase("null")) {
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

    /**
     * Unlike the other checkForNumber setters it does not trim, so " a,b " stays " a,b ".
     */
    public void setFulfilment(String fulfilment) {
        if (fulfilment != null && !fulfilment.equalsIgnoreCase("null")) {
            this.fulfilment = checkForNumber(fulfilment);
        }
    }

    public void setGaEvent(String gaEvent) {
        this.gaEvent = gaEvent;
    }

    /**
     * Copies an analytics event object into the separate event fields. A null or empty object only
     * turns isNewGaEvent off and leaves category, action, label, event_value, screenName and
     * jObjCustomDimension as they were.
     */
    public void setGaJsonEvent(JSONObject object) {
        // object.length() counts keys, so {} is treated as empty.
        if (object != null && object.length() > 0) {
            setNewGaEvent(true);
            // optString with a "" default means any missing key overwrites the earlier value with
            // "". For example, {"category":"cart","action":"add"} leaves label, event_value and
            // screenName empty.
            setCategory(object.optString("category", ""));
            setAction(object.optString("action", ""));
            setLabel(object.optString("label", ""));
            setEvent_value(object.optString("event_value", ""));
            setScreenName(object.optString("screenName", ""));
            // The custom dimension is replaced only when the key exists. optJSONObject yields null
            // when that value is not a JSON object, so such an entry clears jObjCustomDimension.
            if (object.has("customDimension")) {
                setjObjCustomDimension(object.optJSONObject("customDimension"));
            }
        } else {
            setNewGaEvent(false);
        }
    }

    public void setGaScreenName(String gaScreenName) {
        this.gaScreenName = gaScreenName;
    }

    public void setGclid(String gclid) {
        this.gclid = gclid;
    }

    /**
     * Ignores null and "null". Other text is trimmed and lowercased, so " Girl " becomes "girl".
     */
    public void setGender(String gender) {
        if (gender != null && !gender.equalsIgnoreCase("null")) {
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

    /**
     * @param shortlistcookie the shortlistcookie to set
     */
   public void setShortlistcookie(String shortlistcookie) {
        this.shortlistcookie = shortlistcookie;
    }

   public void setRandomProductCookie(JSONObject randomProductCookie) {
        this.randomProductCookie = randomProductCookie;
    }

   public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

   public void setMrp(double mrp) {
        this.mrp = mrp;
    }

   public void setRefferel(boolean isRefferel) {
        this.isRefferel = isRefferel;
    }

   public void setProceedToCart(boolean proceedToCart) {
        this.proceedToCart = proceedToCart;
    }

   public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setRewardsReferenceID(String rewardsReferenceID) {
        this.rewardsReferenceID = rewardsReferenceID;
    }

    public void setRewardsProductIDs(String rewardsProductIDs) {
        this.rewardsProductIDs = rewardsProductIDs;
    }

   public void setIsosai(boolean isosai) {
        this.isosai = isosai;
    }

   public void setOfferCodes(String offerCodes) {
        this.offerCodes = offerCodes;
    }

   public void setSubproductinfo(String subproductinfo) {
        this.subproductinfo = subproductinfo;
    }

   public void setSubproductid(String subproductid) {
        this.subproductid = subproductid;
    }

   public void setSubproductrandomid(String subproductrandomid) {
        this.subproductrandomid = subproductrandomid;
    }

   public void setSource(String source) {
        this.source = source;
    }

   public void setPageRefresh(boolean pageRefresh) {
        this.pageRefresh = pageRefresh;
    }

   // Shared by all instances; null or empty values keep the previous URL.
   public void setRequestURLForAdditionParams(String requestURLForAdditionParams) {
        if (requestURLForAdditionParams != null && !requestURLForAdditionParams.isEmpty())
            PageTypeModel2.requestURLForAdditionParams = requestURLForAdditionParams;
    }

    public void setPageTypeForPremium(String pageTypeForPremium) {
        this.pageTypeForPremium = pageTypeForPremium;
    }

   public void setQpincode(String qpincode) {
        this.qpincode = qpincode;
    }

   public void setQaddresstitle(String qaddresstitle) {
        this.qaddresstitle = qaddresstitle;
    }

   public void setQaddress(String qaddress) {
        this.qaddress = qaddress;
    }

   /**
    * Replaces each space with %20 and does not trim, so "soft toy" becomes "soft%20toy" and " x"
    * becomes "%20x". No setter-table key reaches it; the "OptionalFilter" key uses
    * setOptionalFilter, which trims instead.
    */
   public void setOptionalFilterForPremium(String optionalFilters) {
        if (null != optionalFilters && !optionalFilters.equalsIgnoreCase("null"))
            OptionalFilter = optionalFilters.replace(" ", "%20");
    }

   public void setQlat(String qlat) {
        this.qlat = qlat;
    }

   public void setQlong(String qlong) {
        this.qlong = qlong;
    }

   public void setLocality(String locality) {
        this.locality = locality;
    }

   public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

   public void setProdName(String prodName) {
        this.prodName = prodName;
    }

   public void setRef(String ref) {
        this.ref = ref;
    }

   public void setOutOfStock(String outOfStock) {
        if (null != outOfStock && !outOfStock.equalsIgnoreCase("null"))
            OutOfStock = outOfStock.trim();
    }

   public void setStock(String stock) {
        Stock = stock;
    }

   public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setLabel(String label) {
        this.label = label;
    }

   public void setState(String state) {
        this.state = state;
    }

   public void setProductId(String productId) {
        this.productId = productId;
    }

   public void setProductInfoId(String productInfoId) {
        this.productInfoId = productInfoId;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    /**
     * checkForNumber, then trim. Null or "null" keep the current sale.
     */
    public void setSale(String sale) {
        if (null != sale && !sale.equalsIgnoreCase("null"))
            this.sale = checkForNumber(sale).trim();
    }

   public void setOnLoadProfilePage(String page) {
        this.page = page;
    }

    /**
     * Also skips "". Whitespace-only text passes the length check and is trimmed to "", so "  "
     * stores "".
     */
    public void setProdId(String prodId) {
        if (null != prodId && !prodId.equalsIgnoreCase("null") && prodId.length() > 0)
            this.prodId = prodId.trim();
    }

   public void setMasterBrandID(String masterBrandID) {
        if (null != masterBrandID && !masterBrandID.equalsIgnoreCase("null"))
            this.masterBrandID = masterBrandID.trim();
    }

   public void setSubCatId(String subCatId) {
        if (null != subCatId && !subCatId.equalsIgnoreCase("null"))
            SubCatId = checkForNumber(subCatId).trim();
    }

   public void setPrice(String price) {
        if (null != price && !price.equalsIgnoreCase("null"))
            Price = price.trim();
    }

   public void setPopularity(String popularity) {
        if (null != popularity && !popularity.equalsIgnoreCase("null"))
            this.popularity = popularity.trim();
    }

   public void setOptionalFilter(String optionalFilter) {
        if (null != optionalFilter && !optionalFilter.equalsIgnoreCase("null"))
            OptionalFilter = optionalFilter.trim();
    }

   public void setPageNo(String pageNo) {
        if (null != pageNo && !pageNo.equalsIgnoreCase("null"))
            this.pageNo = pageNo.trim();
    }

    public void setNumber(String number) {
        this.number = number;
    }

  public void setPageSize(String pageSize) {
        if (null != pageSize && !pageSize.equalsIgnoreCase("null"))
            this.pageSize = pageSize.trim();
    }

    /**
     * Turns an incoming sort name into the sort key, order and display label that are read
     * together. Example: "PriceHighToLow" gives sort "price", sortOrder "desc" and sortValue
     * "Price: High To Low". Because setVariable turns a missing value into "", the "sort" key with
     * no value ends up as "popularity".
     */
    public void setSort(String sort) {
        if (null != sort && !sort.equalsIgnoreCase("null")) {
            // Matching uses the trimmed, lowercased text, so "PriceHighToLow" and " RATING " both
            // find their cases.
            switch (sort.trim().toLowerCase()) {
                case "newarrivals":
                    this.sort = "newarrivals";
                    setSortOrder("asc");
                    setSortValue("New Arrivals");
                    break;
                // Both price cases store sort "price" and differ only in sortOrder, so readers
                // must use sort and sortOrder together. The two name cases work the same way.
                case "pricelowtohigh":
                    this.sort = "price";
                    setSortOrder("asc");
                    setSortValue("Price: Low To High");
                    break;
                case "pricehightolow":
                    this.sort = "price";
                    setSortOrder("desc");
                    setSortValue("Price: High To Low");
                    break;
                case "bestseller":
                    this.sort = "bestseller";
                    setSortOrder("asc");
                    setSortValue("Best Seller");
                    break;
                // The incoming name "rating" is stored as "toprated".
                case "rating":
                    this.sort = "toprated";
                    setSortOrder("asc");
                    setSortValue("Top Rated");
                    break;
                // "discount" and "highestdiscount" both become sort "discount".
                case "discount":
                case "highestdiscount":
                    this.sort = "discount";
                    setSortOrder("asc");
                    setSortValue("Highest Discount");
                    break;
                case "nameatoz":
                    this.sort = "name";
                    setSortOrder("asc");
                    setSortValue("Name: A To Z");
                    break;
                case "nameztoa":
                    this.sort = "name";
                    setSortOrder("desc");
                    setSortValue("Name: Z To A");
                    break;
                case "relevance":
                    this.sort = "relevance";
                    setSortOrder("asc");
                    setSortValue("Relevance");
                    break;
                // Unknown or blank text always resets the order to "asc".
                default:
                    setSortOrder("asc");
                    // Whitespace-only text counts as blank here, so "   " becomes sort
                    // "popularity".
                    if (sort.trim().equalsIgnoreCase("")) {
                        this.sort = "popularity";
                        setSortValue("popularity");
                    } else {
                        // Other text is stored trimmed in sort but untrimmed in sortValue, so "
                        // Featured " gives sort "Featured" and sortValue "  Featured ".
                        this.sort = sort.trim();
                        setSortValue(sort);
                    }
                    break;
            }
        }
    }

   public void setProdCat(String prodCat) {
        if (null != prodCat && !prodCat.equalsIgnoreCase("null")) {
            this.prodCat = checkForNumber(prodCat).trim();
        }
    }

   public void setSearchstring(String searchstring) {
        if (null != searchstring && !searchstring.equalsIgnoreCase("null"))
            this.searchstring = searchstring.trim();
    }

   public void setSearchtext(String searchtext) {
        if (null != searchtext && !searchtext.equalsIgnoreCase("null"))
            this.searchtext = searchtext.trim();
    }

   /**
    * Null and "" are ignored, so this method never empties sortOrder. Any other text, such as
    * "ASC", is stored without checking.
    */
   public void setSortOrder(String sortOrder) {
        if (sortOrder != null && !sortOrder.equals(""))
            this.sortOrder = sortOrder;
    }

   /**
    * Stores whatever it is given, null included. setSort passes either a fixed label or the
    * caller's untrimmed text.
    */
   public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

   public void setScat(String scat) {
        if (null != scat && !scat.equalsIgnoreCase("null"))
            this.scat = scat.trim();
    }

   public void setScid(String scid) {
        if (null != scid && !scid.equalsIgnoreCase("null"))
            this.scid = scid.trim();
    }

  public void setScatName(String scatName) {
        this.scatName = scatName;
    }

   /**
    * checkForNumber, then trim. Null or "null" keep the current rating.
    */
   public void setRating(String rating) {
        if (null != rating && !rating.equalsIgnoreCase("null"))
            this.rating = checkForNumber(rating).trim();
    }

   /**
    * checkForNumber without a trim, so spaces around the ends survive.
    */
   public void setPremium(String premium) {
        if (null != premium && !premium.equalsIgnoreCase("null"))
            this.premium = checkForNumber(premium);
    }

    public void setMaterial(String material) {
        if (null != material && !material.equalsIgnoreCase("null"))
            this.material = material.trim();
    }

   public void setMeasurement(String measurement) {
        if (null != measurement && !measurement.equalsIgnoreCase("null"))
            this.measurement = measurement.trim();
    }

   public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

   public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

   public void setSorting(String sorting) {
        if (null != sorting && !sorting.equalsIgnoreCase("null"))
            this.sorting = sorting.trim();
    }

   /**
    * Skips null and "null" and trims the rest.
    */
   public void setNotificationMessage(String notificationMessage) {
        if (null != notificationMessage && !notificationMessage.equalsIgnoreCase("null"))
            this.notificationMessage = notificationMessage.trim();
    }

   public void setIsshoppingflow(String isshoppingflow) {
        this.isshoppingflow = isshoppingflow;
    }

   /**
    * Trims once and hands the same text to notificationMessage and to the inherited
    * setAndroidmessage. Null or "null" changes neither, and " Hi " stores "Hi" in both.
    */
   public void setNotificationMessageToAllMethod(String notificationMessageToAllMethod) {
        if (null != notificationMessageToAllMethod && !notificationMessageToAllMethod.equalsIgnoreCase("null")) {
            this.setNotificationMessage(notificationMessageToAllMethod.trim());
            this.setAndroidmessage(notificationMessageToAllMethod.trim());
        }
    }

   public void setSkills(String skills) {
        if (null != skills && !skills.equalsIgnoreCase("null"))
            this.skills = skills.trim();
    }

   public void setQwickfcseladdid(String id) {
        this.qwickfcseladdid = id;
    }

   public void setIsopenfromqwik(String isopenfromqwik) {
        this.isopenfromqwik = isopenfromqwik;
    }

    public void setIsfromusemycurrentloc(String isfromusemycurrentloc) {
        this.isfromusemycurrentloc = isfromusemycurrentloc;
    }

   public void setMoid(String moid) {
        if (null != moid && !moid.equalsIgnoreCase("null"))
            Moid = moid.trim();
    }

   /**
    * Keeps the text untrimmed and ignores only null and "null".
    */
   public void setPageTitle(String pageTitle) {

        if (null != pageTitle && !pageTitle.equalsIgnoreCase("null")) {
            this.pageTitle = pageTitle;
        }
    }

  public void setShowflag(String showflag) {
        this.showflag = showflag;
    }

  /**
   * Sends the value to setRef2Param and to the inherited setRef2.
   */
  public void setRef2Method(String ref2) {
        setRef2Param(ref2);
        setRef2(ref2);
    }

  /**
   * Makes the same two calls as setProductIdForAllMethod below. The setter table registers only
   * that other method, under "ProdId".
   */
  public void setProductIdForAllMethod1(String productIdForAllMethod1) {
        setProductId(productIdForAllMethod1);
        setProdId(productIdForAllMethod1);
    }

   /**
    * Writes productId unchanged, then prodId through setProdId's checks. So " 9 " leaves productId
    * " 9 " and prodId "9", while "" changes productId only.
    */
   public void setProductIdForAllMethod(String productIdForAllMethod) {
        setProductId(productIdForAllMethod);
        setProdId(productIdForAllMethod);
    }

  /**
   * Sends one URL to three places in this order: the inherited request URL, the static
   * requestURLForAdditionParams shared by every instance, and reloadWebViewUrl.
   */
  public void setRequestURLToAllMthods(String url) {
        setRequestURL(url);
        // The static copy ignores null and "", so an empty url updates reloadWebViewUrl to "" but
        // leaves the shared value as it was.
        setRequestURLForAdditionParams(url);
        setReloadWebViewUrl(url);
    }

    public void setIsLoginRequirdForViewPdf(int isLoginRequirdForViewPdf) {
        this.isLoginRequirdForViewPdf = isLoginRequirdForViewPdf;
    }

    public void setIsNeedToHandleHyperSdkBackPress(int isNeedToHandleHyperSdkBackPress) {
        this.isNeedToHandleHyperSdkBackPress = isNeedToHandleHyperSdkBackPress;
    }

    public void setIsTutorialPopupDisplay(int isTutorialPopupDisplay) {
        this.isTutorialPopupDisplay = isTutorialPopupDisplay;
    }

    // Also records that the restock tutorial flag was supplied.
    public void setIsshowrestocktutorial(String isshowrestocktutorial) {
        this.isshowrestocktutorial = isshowrestocktutorial;
        // Marks that a value was supplied, whatever it is; nothing in this class resets the mark.
        this.hasIsshowrestocktutorialKey = true;
    }

    public void setItem_price(double item_price) {
        this.item_price = item_price;
    }

    public void setJsonArrayProduct(JSONArray jsonArrayProduct) {
        this.jsonArrayProduct = jsonArrayProduct;
    }

    public void setJsonObjTopstripdata(JSONObject jsonObjTopstripdata) {
        this.jsonObjTopstripdata = jsonObjTopstripdata;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    /**
     * Stores the text unchanged. The setter table uses the int overload at the end of the class
     * instead.
     */
    public void setListingDfpIndex(String listingDfpIndex) {
        this.listingDfpIndex = listingDfpIndex;
    }

    public void setLogininfocookie(String logininfocookie) {
        this.logininfocookie = logininfocookie;
    }

    public void setMeaning(String meaning) {
        this.meaning = meaning;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setModelType(String modelType) {
        ModelType = modelType;
    }

    public void setNakshatra(String nakshatra) {
        this.nakshatra = nakshatra;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public void setNavigationSource(String navigationSource) {
        this.navigationSource = navigationSource;
    }

    public void setNewExploreNowActivity(boolean newExploreNowActivity) {
        this.newExploreNowActivity = newExploreNowActivity;
    }

    public void setNewGaEvent(boolean isNewGaEvent) {
        this.isNewGaEvent = isNewGaEvent;
    }

    /**
     * Only the value 1 counts as a new user; 0, 2 or -1 all store false.
     */
    public void setNewUser(int newUser) {
        if (newUser == 1) {
            this.isNewUser = true;
        } else {
            this.isNewUser = false;
        }
    }

    public void setNon_club_price(double non_club_price) {
        this.non_club_price = non_club_price;
    }

    public void setNumerology(int numerology) {
        this.numerology = numerology;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setOrderConfirmationData(JSONObject orderConfirmationData) {
        this.orderConfirmationData = orderConfirmationData;
    }

    public void setOrderHistoryCalbackModel(OrderHistoryCallbackModel orderHistoryCalbackModel) {
        this.orderHistoryCalbackModel = orderHistoryCalbackModel;
    }

    /**
     * Null or "null" keep the current orderId, and other text is stored untrimmed.
     */
    public void setOrderId(String orderId) {
        if (null != orderId && !orderId.equalsIgnoreCase("null"))
            this.orderId = orderId;
    }

    public void setP(String p) {
        if (null != p && !p.equalsIgnoreCase("null"))
            this.p = p.trim();
    }

    public void setParam11R(String param11R) {
        this.param11R = param11R;
    }

    public void setPersonalizationAgeid(String personalizationAgeid) {
        this.personalizationAgeid = personalizationAgeid;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPid(String pid) {
        if (null != pid && !pid.equalsIgnoreCase("null"))
            this.pid = pid;
    }

    /**
     * Replaces the value computed by the field initializer. Null or "" are stored as given.
     */
    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public void setPoid(String poid) {
        if (null != poid && !poid.equalsIgnoreCase("null"))
            this.poid = poid;
    }

    public void setPoitemId(String poitemId) {
        this.poitemId = poitemId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void setPriceqstr(String priceqstr) {
        if (null != priceqstr && !priceqstr.equalsIgnoreCase("null"))
            this.priceqstr = priceqstr.trim();
    }

    public void setProductDesc(String pDesc) {
        this.pDesc = pDesc;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public void setProductPosition(int productPosition) {
        this.productPosition = productPosition;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProduct_tag(String product_tag) {
        this.product_tag = product_tag;
    }

    public void setProductidqstr(String productidqstr) {
        if (null != productidqstr && !productidqstr.equalsIgnoreCase("null"))
            this.productidqstr = productidqstr.trim();
    }

    public void setProductreviewid(String productreviewid) {
        this.productreviewid = productreviewid;
    }

    public void setQuantity_left(String quantity_left) {
        this.quantity_left = quantity_left;
    }

    public void setQuestionTxt(String questionTxt) {
        this.questionTxt = questionTxt;
    }

    public void setRashi(String rashi) {
        this.rashi = rashi;
    }

    public void setRatingsstar(String ratingsstar) {
        this.ratingsstar = ratingsstar;
    }

    public void setRedirect(boolean redirect) {
        this.redirect = redirect;
    }

    public void setRedirectUrlAfterLogin(String redirectUrlAfterLogin) {
        this.redirectUrlAfterLogin = redirectUrlAfterLogin;
    }

    public void setRef3(String ref3) {
        this.ref3 = ref3;
    }

    public void setRefForPdp(String refForPdp) {
        this.refForPdp = refForPdp;
    }

    public void setRefTag(String refTag) {
        this.refTag = refTag;
    }

    public void setReligion(String religion) {
        this.religion = religion;
    }

    public void setReloadWebViewUrl(String reloadWebViewUrl) {
        this.reloadWebViewUrl = reloadWebViewUrl;
    }

    public void setReviewid(String reviewid) {
        this.reviewid = reviewid;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setSearchrank(String searchrank) {
        if (null != searchrank && !searchrank.equalsIgnoreCase("null"))
            this.searchrank = searchrank.trim();
    }

    public void setSearchwithincat(String searchwithincat) {
        if (null != searchwithincat && !searchwithincat.equalsIgnoreCase("null"))
            this.searchwithincat = searchwithincat.trim();
    }

    public void setSharePkg(String sharePkg) {
        this.sharePkg = sharePkg;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public void setShareThumbnailUrl(String shareThumbnailUrl) {
        this.shareThumbnailUrl = shareThumbnailUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShippmentId(String shippmentId) {
        if (null != shippmentId && !shippmentId.equalsIgnoreCase("null"))
            this.shippmentId = shippmentId;
    }

    public void setShortListCount(String shortListCount) {
        this.shortListCount = shortListCount;
    }

    public void setShowDfp(String isShowDfp) {
        this.isShowDfp = isShowDfp;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartDateR(String startDateR) {
        this.startDateR = startDateR;
    }

    public void setSuperSaverValue(String superSaverValue) {
        this.superSaverValue = superSaverValue;
    }

    public void setSvcServices(String svcServices) {
        this.svcServices = svcServices;
    }

    public void setSvcsServices(String svcsServices) {
        this.svcsServices = svcsServices;
    }


    public void setSyllables(String syllables) {
        this.syllables = syllables;
    }

    public void setTagname(String tagname) {
        if (tagname != null && !tagname.equalsIgnoreCase("null")) {
            this.tagname = tagname.trim();
        }
    }

    public void setTat(String tat) {
        this.tat = tat;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionNote(String transactionNote) {
        this.transactionNote = transactionNote;
    }

    public void setTransactionRefId(String transactionRefId) {
        this.transactionRefId = transactionRefId;
    }

    public void setTrending_message(String trending_message) {
        this.trending_message = trending_message;
    }

    public void setTryNBuyCookie(String tryNBuyCookie) {
        this.tryNBuyCookie = tryNBuyCookie;
    }

    public void setTxnTokenString(String txnTokenString) {
        this.txnTokenString = txnTokenString;
    }

    public void setType1(String type1) {
        if (type1 != null && !type1.equalsIgnoreCase("null")) {
            Type1 = type1.trim();
        }
    }

    public void setType10(String type10) {
        if (type10 != null && !type10.equalsIgnoreCase("null")) {
            Type10 = type10.trim();
        }
    }

    public void setType11(String type11) {
        if (type11 != null && !type11.equalsIgnoreCase("null")) {
            Type11 = type11.trim();
        }
    }

    public void setType12(String type12) {
        if (type12 != null && !type12.equalsIgnoreCase("null")) {
            Type12 = type12.trim();
        }
    }

    public void setType13(String type13) {
        if (type13 != null && !type13.equalsIgnoreCase("null")) {
            Type13 = type13.trim();
        }
    }

    public void setType14(String type14) {
        if (type14 != null && !type14.equalsIgnoreCase("null")) {
            Type14 = type14.trim();
        }
    }

    public void setType15(String type15) {
        if (type15 != null && !type15.equalsIgnoreCase("null")) {
            Type15 = type15.trim();
        }
    }

    public void setType2(String type2) {
        if (type2 != null && !type2.equalsIgnoreCase("null")) {
            Type2 = type2.trim();
        }
    }

    public void setType3(String type3) {
        if (type3 != null && !type3.equalsIgnoreCase("null")) {
            Type3 = type3.trim();
        }
    }

    public void setType4(String type4) {
        if (type4 != null && !type4.equalsIgnoreCase("null")) {
            Type4 = type4.trim();
        }
    }

    public void setType5(String type5) {
        if (type5 != null && !type5.equalsIgnoreCase("null")) {
            Type5 = type5.trim();
        }
    }

    public void setType6(String type6) {
        if (type6 != null && !type6.equalsIgnoreCase("null")) {
            Type6 = type6.trim();
        }
    }

    public void setType7(String type7) {
        if (type7 != null && !type7.equalsIgnoreCase("null")) {
            Type7 = type7.trim();
        }
    }

    public void setType8(String type8) {
        if (type8 != null && !type8.equalsIgnoreCase("null")) {
            Type8 = type8.trim();
        }
    }

    public void setType9(String type9) {
        if (type9 != null && !type9.equalsIgnoreCase("null")) {
            Type9 = type9.trim();
        }
    }

    public void setUaddressid(String uaddressid) {
        this.uaddressid = uaddressid;
    }

    public void setUnboxeventapi(String unboxeventapi) {
        this.unboxeventapi = unboxeventapi;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUniqueIdForFile(String uniqueIdForFile) {
        this.uniqueIdForFile = uniqueIdForFile;
    }

    public void setUpgradePopupMessage(String upgradePopupMessage) {
        this.upgradePopupMessage = upgradePopupMessage;
    }

    /**
     * setUpgradePopupTitle and setUpgradePopuuTitle write the same field.
     */
    public void setUpgradePopupTitle(String upgradePopuuTitle) {
        this.upgradePopuuTitle = upgradePopuuTitle;
    }

    public void setUpgradePopuuTitle(String upgradePopuuTitle) {
        this.upgradePopuuTitle = upgradePopuuTitle;
    }

    public void setUpincode(String upincode) {
        this.upincode = upincode;
    }

    public void setUserinfocoookie(String userinfocoookie) {
        this.userinfocoookie = userinfocoookie;
    }

    public void setUtm_campaign(String utm_campaign) {
        this.utm_campaign = utm_campaign;
    }

    public void setUtm_content(String utm_content) {
        this.utm_content = utm_content;
    }

    public void setUtm_id(String utm_id) {
        this.utm_id = utm_id;
    }

    public void setUtm_medium(String utm_medium) {
        this.utm_medium = utm_medium;
    }

    public void setUtm_source(String utm_source) {
        this.utm_source = utm_source;
    }

    /*
     * Sets a field by key through its registered setter, converting the value to the
     * setter's parameter type where possible. Returns true only if the setter was called
     * with a non-empty value.
     */
    public boolean setVariable(String key, Object value) {
        // Stays false unless one of the conversion branches below calls the setter and the call
        // returns without an exception.
        boolean result = false;
        // Reads the static table directly rather than through getVariableSetterMap, so it relies
        // on a constructed instance having built it. Keys must match exactly, and an unknown key
        // leaves the model untouched and returns false.
        if (variableSetterMap.containsKey(key)) {
            Method method = null;
            try {
                method = variableSetterMap.get(key);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            try {
                if (method != null) {
                    Class<?>[] parameterTypes = method.getParameterTypes();
                    // Every registered setter takes a single parameter, and that parameter's type
                    // decides the conversion.
                    if (parameterTypes.length > 0) {
                        Class parameterType = parameterTypes[0];

                        // null, "" and any casing of "null" all count as no value. Examples: key
                        // "pageno" with "NULL" calls setPageNo(""), so pageNo becomes "". Key
                        // "sort" with "" sets sort to "popularity". Key "position" with "" calls
                        // nothing, so productPosition keeps its value. All three return false.
                        if (value == null || value.toString().isEmpty() || value.toString().equalsIgnoreCase("null")) {
                            // empty values clear String fields but are not reported as set
                            if (parameterType == String.class) {
                                method.invoke(this, "");
                            }
                        } else {
                            // Class.isAssignableFrom is false between a primitive type and its
                            // wrapper, so the primitive clauses let an Integer reach an int
                            // setter, a Boolean a boolean setter, and so on; reflection unboxes
                            // them. Example: key "isPageRefresh" with Boolean.TRUE calls
                            // setPageRefresh(true) and returns true.
                            if (parameterType.isAssignableFrom(value.getClass()) ||
                                    (parameterType == JSONObject.class && value instanceof JSONObject) ||
                                    (parameterType == JSONArray.class && value instanceof JSONArray) ||
                                    (parameterType == int.class && value instanceof Integer) ||
                                    (parameterType == boolean.class && value instanceof Boolean) ||
                                    (parameterType == double.class && value instanceof Double) ||
                                    (parameterType == float.class && value instanceof Float) ||
                                    (parameterType == long.class && value instanceof Long)) {
                                method.invoke(this, value);
                                result = true;
                            } else if (parameterType == String.class) {
                                // Any other value for a String setter is passed as its toString().
                                // An Integer 42 becomes "42", and a JSONObject under
                                // "webengageEventStr" becomes its JSON text.
                                method.invoke(this, value.toString());
                                result = true;
                            } else if (parameterType == int.class && (value instanceof String || value instanceof Double)) {
                                // Text or a Double for an int setter goes through
                                // AppUtils.parseIntSafe. Key "position" with "7" hands "7" to that
                                // parser and its result to setProductPosition. A Double is
                                // converted through its text, so 3.0 arrives as "3.0".
                                method.invoke(this, AppUtils.parseIntSafe(value.toString()));
                                result = true;
                            } else if (parameterType == double.class && (value instanceof String || value instanceof Integer)) {
                                // Text or an Integer for a double setter is parsed with
                                // AppUtils.parseDoubleSafe, so key "mrp" with Integer 499 passes
                                // "499".
                                method.invoke(this, AppUtils.parseDoubleSafe(value.toString()));
                                result = true;
                            } else if (parameterType == float.class && value instanceof String) {
                                // A float setter accepts only a Float directly, or text parsed
                                // with AppUtils.parseFloatSafe.
                                method.invoke(this, AppUtils.parseFloatSafe(value.toString()));
                                result = true;
                            } else if (parameterType == boolean.class && value instanceof String) { // Also need to handle Strings that represent boolean
                                // Text for a boolean setter, such as "true" under "proceedToCart",
                                // is parsed with AppUtils.parseBooleanSafe. Combinations not
                                // covered by any branch call nothing and leave result false: a
                                // Long for an int setter, a String for a JSONObject setter, or an
                                // Integer for a boolean setter.
                                method.invoke(this, AppUtils.parseBooleanSafe(value.toString()));
                                result = true;
                            }
                        }
                    }
                }

            } catch (Exception ex) {
                // Reflection failures and exceptions thrown inside a setter, which arrive wrapped
                // in InvocationTargetException, are printed and swallowed. result is set only
                // after invoke returns, so a throwing setter yields false even if it had already
                // changed some fields.
                ex.printStackTrace();
            }
        }
        return result;
    }


    public void setVideopopupurl(String videopopupurl) {
        this.videopopupurl = videopopupurl;
    }

    public void setView(String view) {
        if (view != null && !view.equalsIgnoreCase("null")) {
            this.view = view.trim();
        }
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setVposR(String vposR) {
        this.vposR = vposR;
    }

    public void setWebViewTitle(String webViewTitle) {
        if (webViewTitle != null && !webViewTitle.equalsIgnoreCase("null")) {
            this.webViewTitle = webViewTitle;
        }
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public void setjObjAppsflyerevent(JSONObject jObjAppsflyerevent) {
        this.jObjAppsflyerevent = jObjAppsflyerevent;
    }

    public void setjObjAppsflyereventStr(String jObjAppsflyereventStr) {
        this.jObjAppsflyereventStr = jObjAppsflyereventStr;
    }

    public void setjObjCustomDimension(JSONObject jObjCustomDimension) {
        this.jObjCustomDimension = jObjCustomDimension;
    }

    public void setjObjJarvisEvent(JSONObject jObjJarvisEvent) {
        this.jObjJarvisEvent = jObjJarvisEvent;
    }

    public void setjObjJarvisEventStr(String jObjJarvisEventStr) {
        this.jObjJarvisEventStr = jObjJarvisEventStr;
    }

    public void setjObjMoEngageEvent(JSONObject jObjMoEngageEvent) {
        this.jObjMoEngageEvent = jObjMoEngageEvent;
    }

    public void setjObjMoEngageEventStr(String jObjMoEngageEventStr) {
        this.jObjMoEngageEventStr = jObjMoEngageEventStr;
    }

    public void setjObjWebEngageEvent(JSONObject jObjWebEngageEvent) {
        this.jObjWebEngageEvent = jObjWebEngageEvent;
    }

    public void setjObjWebEngageEventStr(String jObjWebEngageEventStr) {
        this.jObjWebEngageEventStr = jObjWebEngageEventStr;
    }



    public void setqType(String qType) {
        this.qType = qType;
    }

    // org.json values are not Serializable, so they travel as their JSON text after the default
    // field data.
    private void writeObject(ObjectOutputStream out) throws IOException {
        // Takes the current JSON values, in jsonFields order, before touching anything.
        Object[] json = jsonFields();
        // Clears every JSON field so that defaultWriteObject never has to write an org.json
        // object.
        setJsonFields(new Object[json.length]);
        try {
            // Writes every other non-static, non-transient field. The static setter table and
            // request URL are not part of the stream.
            out.defaultWriteObject();
        } finally {
            // Puts the JSON values back even when writing fails, so serializing does not leave
            // this model with those fields cleared.
            setJsonFields(json);
        }
        // Then writes one entry per JSON field, in jsonFields order, which readObject reads back
        // by position.
        for (Object o : json) {
            // A null field is written as null so that later positions stay aligned.
            out.writeObject(o == null ? null : o.toString());
        }
    }

    /**
     * Reads the plain fields, then one JSON text per jsonFields position. Position 4 is parsed as
     * a JSONArray and every other position as a JSONObject.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // The JSON fields come back null at this point, because writeObject wrote them as null.
        in.defaultReadObject();
        Object[] json = jsonFields();
        try {
            for (int i = 0; i < json.length; i++) {
                // A non-String object at this point throws ClassCastException, which is not caught
                // here.
                String text = (String) in.readObject();
                // Null text restores a null field. Malformed text makes the org.json constructor
                // throw JSONException.
                json[i] = text == null ? null : i == 4 ? new JSONArray(text) : new JSONObject(text);
            }
        } catch (OptionalDataException | JSONException e) {
            // streams written without the JSON text carry none
        }
        // Positions parsed before an OptionalDataException or JSONException are kept, and the
        // remaining positions stay null.
        setJsonFields(json);
    }

    /**
     * Fixed order shared by setJsonFields and the serialized stream. Adding, removing or
     * reordering an entry moves where each text lands, so this list, setJsonFields and the index 4
     * check in readObject must change together, and streams written earlier would then fill the
     * wrong fields.
     */
    private Object[] jsonFields() {
        return new Object[]{fcselectedAddress, orderConfirmationData, jsonObjTopstripdata, randomProductCookie, jsonArrayProduct,
                hpsdkaction, jObjWebEngageEvent, jObjAppsflyerevent, jObjCustomDimension, jObjMoEngageEvent, jObjJarvisEvent};
    }

    /**
     * Casts by position, so the array must follow jsonFields' order and types. A value of the
     * wrong type at any position throws ClassCastException.
     */
    private void setJsonFields(Object[] json) {
        fcselectedAddress = (JSONObject) json[0];
        orderConfirmationData = (JSONObject) json[1];
        jsonObjTopstripdata = (JSONObject) json[2];
        randomProductCookie = (JSONObject) json[3];
        jsonArrayProduct = (JSONArray) json[4];
        hpsdkaction = (JSONObject) json[5];
        jObjWebEngageEvent = (JSONObject) json[6];
        jObjAppsflyerevent = (JSONObject) json[7];
        jObjCustomDimension = (JSONObject) json[8];
        jObjMoEngageEvent = (JSONObject) json[9];
        jObjJarvisEvent = (JSONObject) json[10];
    }

    /**
     * Builds a debug string that starts with "PageTypeModel{" rather than the class name. It
     * covers a chosen set of fields, including inherited ones such as chatWindowurl, fileName,
     * isClubUser and moduletype. JSON values are printed through their toString, and null values
     * appear as "null".
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PageTypeModel{");
        sb.append("TAG='").append("PageTypeModel").append('\'');
        sb.append("TAG='").append("PageTypeModel").append('\'');
        sb.append(", eventType='").append(eventType).append('\'');
        sb.append(", ").append(" eventType='").append(eventType).append('\'');
        sb.append(", isCallDecline=").append(isCallDecline);
        sb.append(", jObjCustomDimension=").append(jObjCustomDimension);
        sb.append(", pageRefresh=").append(pageRefresh);
        sb.append(", fingurePrintUser='").append(fingurePrintUser).append('\'');
        sb.append(", ratingsstar='").append(ratingsstar).append('\'');
        sb.append(", reviewid='").append(reviewid).append('\'');
        sb.append(", productreviewid='").append(productreviewid).append('\'');
        sb.append(", poitemId='").append(poitemId).append('\'');
        sb.append(", isFromAccount='").append(isFromAccount).append('\'');
        sb.append(", gclid='").append(gclid).append('\'');
        sb.append(", fbclid='").append(fbclid).append('\'');
        sb.append(", utm_medium='").append(utm_medium).append('\'');
        sb.append(", utm_source='").append(utm_source).append('\'');
        sb.append(", utm_campaign='").append(utm_campaign).append('\'');
        sb.append(", utm_content='").append(utm_content).append('\'');
        sb.append(", utm_id='").append(utm_id).append('\'');
        sb.append(", chatWindowurl='").append(chatWindowurl).append('\'');
        sb.append(", ").append(" pageTypeForPremium='").append(pageTypeForPremium).append('\'');
        sb.append(", Moid='").append(Moid).append('\'');
        sb.append(", SubCatId='").append(SubCatId).append('\'');
        sb.append(", BrandId='").append(BrandId).append('\'');
        sb.append(", Price='").append(Price).append('\'');
        sb.append(", Age='").append(Age).append('\'');
        sb.append(", Color='").append(Color).append('\'');
        sb.append(", OptionalFilter='").append(OptionalFilter).append('\'');
        sb.append(", OutOfStock='").append(OutOfStock).append('\'');
        sb.append(", ageFrom='").append(ageFrom).append('\'');
        sb.append(", ageTo='").append(ageTo).append('\'');
        sb.append(", packSize='").append(packSize).append('\'');
        sb.append(", fulfilment='").append(fulfilment).append('\'');
        sb.append(", screenName='").append(screenName).append('\'');
        sb.append(", category='").append(category).append('\'');
        sb.append(", action='").append(action).append('\'');
        sb.append(", label='").append(label).append('\'');
        sb.append(", event_value='").append(event_value).append('\'');
        sb.append(", deliveryTime='").append(deliveryTime).append('\'');
        sb.append(", addressid='").append(addressid).append('\'');
        sb.append(", couponcode='").append(couponcode).append('\'');
        sb.append(", copycouponcode='").append(copycouponcode).append('\'');
        sb.append(", number='").append(number).append('\'');
        sb.append(", isShowDfp='").append(isShowDfp).append('\'');
        sb.append(", adUnit='").append(adUnit).append('\'');
        sb.append(", didProductShortlisted='").append(didProductShortlisted).append('\'');
        sb.append(", Stock='").append(Stock).append('\'');
        sb.append(", Type1='").append(Type1).append('\'');
        sb.append(", Type2='").append(Type2).append('\'');
        sb.append(", Type3='").append(Type3).append('\'');
        sb.append(", Type4='").append(Type4).append('\'');
        sb.append(", Type5='").append(Type5).append('\'');
        sb.append(", Type6='").append(Type6).append('\'');
        sb.append(", Type7='").append(Type7).append('\'');
        sb.append(", Type8='").append(Type8).append('\'');
        sb.append(", Type9='").append(Type9).append('\'');
        sb.append(", Type10='").append(Type10).append('\'');
        sb.append(", Type11='").append(Type11).append('\'');
        sb.append(", Type12='").append(Type12).append('\'');
        sb.append(", Type13='").append(Type13).append('\'');
        sb.append(", Type14='").append(Type14).append('\'');
        sb.append(", Type15='").append(Type15).append('\'');
        sb.append(", combo='").append(combo).append('\'');
        sb.append(", discount='").append(discount).append('\'');
        sb.append(", sort='").append(sort).append('\'');
        sb.append(", cpcRef='").append(cpcRef).append('\'');
        sb.append(", language='").append(language).append('\'');
        sb.append(", ref='").append(ref).append('\'');
        sb.append(", refForPdp='").append(refForPdp).append('\'');
        sb.append(", youtubeUrl='").append(youtubeUrl).append('\'');
        sb.append(", sortValue='").append(sortValue).append('\'');
        sb.append(", sortOrder='").append(sortOrder).append('\'');
        sb.append(", view='").append(view).append('\'');
        sb.append(", sale='").append(sale).append('\'');
        sb.append(", categoryID='").append(categoryID).append('\'');
        sb.append(", categoryLandingIndex='").append(categoryLandingIndex).append('\'');
        sb.append(", prodId='").append(prodId).append('\'');
        sb.append(", prodName='").append(prodName).append('\'');
        sb.append(", prodCat='").append(prodCat).append('\'');
        sb.append(", searchstring='").append(searchstring).append('\'');
        sb.append(", searchtext='").append(searchtext).append('\'');
        sb.append(", tagname='").append(tagname).append('\'');
        sb.append(", pageSize='").append(pageSize).append('\'');
        sb.append(", gift='").append(gift).append('\'');
        sb.append(", pageNo='").append(pageNo).append('\'');
        sb.append(", masterBrandID='").append(masterBrandID).append('\'');
        sb.append(", popularity='").append(popularity).append('\'');
        sb.append(", scat='").append(scat).append('\'');
        sb.append(", sorting='").append(sorting).append('\'');
        sb.append(", unboxeventapi='").append(unboxeventapi).append('\'');
        sb.append(", notificationMessage='").append(notificationMessage).append('\'');
        sb.append(", rating='").append(rating).append('\'');
        sb.append(", freeOffer='").append(freeOffer).append('\'');
        sb.append(", webViewTitle='").append(webViewTitle).append('\'');
        sb.append(", premium='").append(premium).append('\'');
        sb.append(", availablityValue='").append(availablityValue).append('\'');
        sb.append(", superSaverValue='").append(superSaverValue).append('\'');
        sb.append(", skills='").append(skills).append('\'');
        sb.append(", material='").append(material).append('\'');
        sb.append(", measurement='").append(measurement).append('\'');
        sb.append(", gender='").append(gender).append('\'');
        sb.append(", exclude='").append(exclude).append('\'');
        sb.append(", p='").append(p).append('\'');
        sb.append(", catType='").append(catType).append('\'');
        sb.append(", boutiquetype='").append(boutiquetype).append('\'');
        sb.append(", pageTitle='").append(pageTitle).append('\'');
        sb.append(", poid='").append(poid).append('\'');
        sb.append(", orderId='").append(orderId).append('\'');
        sb.append(", shippmentId='").append(shippmentId).append('\'');
        sb.append(", pid='").append(pid).append('\'');
        sb.append(", svcServices='").append(svcServices).append('\'');
        sb.append(", svcsServices='").append(svcsServices).append('\'');
        sb.append(", checkoutServices='").append(checkoutServices).append('\'');
        sb.append(", cdnPath='").append(cdnPath).append('\'');
        sb.append(", excludeOOS=").append(excludeOOS);
        sb.append(", cid='").append(cid).append('\'');
        sb.append(", scid='").append(scid).append('\'');
        sb.append(", catid='").append(catid).append('\'');
        sb.append(", discountqstr='").append(discountqstr).append('\'');
        sb.append(", priceqstr='").append(priceqstr).append('\'');
        sb.append(", productidqstr='").append(productidqstr).append('\'');
        sb.append(", searchrank='").append(searchrank).append('\'');
        sb.append(", searchwithincat='").append(searchwithincat).append('\'');
        sb.append(", couponCode='").append(couponCode).append('\'');
        sb.append(", androidAppPackageName='").append(androidAppPackageName).append('\'');
        sb.append(", deepLinkUrl='").append(deepLinkUrl).append('\'');
        sb.append(", catLandingWebViewUrl='").append(catLandingWebViewUrl).append('\'');
        sb.append(", itemSize='").append(itemSize).append('\'');
        sb.append(", scatName='").append(scatName).append('\'');
        sb.append(", offerText='").append(offerText).append('\'');
        sb.append(", ").append(" transactionId='").append(transactionId).append('\'');
        sb.append(", transactionAmount='").append(transactionAmount).append('\'');
        sb.append(", transactionNote='").append(transactionNote).append('\'');
        sb.append(", transactionRefId='").append(transactionRefId).append('\'');
        sb.append(", encryptedTransactionId='").append(encryptedTransactionId).append('\'');
        sb.append(", ").append(" personalizationAgeid='").append(personalizationAgeid).append('\'');
        sb.append(", txnTokenString='").append(txnTokenString).append('\'');
        sb.append(", callBackUrl='").append(callBackUrl).append('\'');
        sb.append(", ").append(" cartCount='").append(cartCount).append('\'');
        sb.append(", shortListCount='").append(shortListCount).append('\'');
        sb.append(", pinCode='").append(pinCode).append('\'');
        sb.append(", orderConfirmationData=").append(orderConfirmationData);
        sb.append(", locality='").append(locality).append('\'');
        sb.append(", emirates='").append(emirates).append('\'');
        sb.append(", tryNBuyCookie='").append(tryNBuyCookie).append('\'');
        sb.append(", isExpressCheckout=").append(isExpressCheckout);
        sb.append(", exCheckProductCookie='").append(exCheckProductCookie).append('\'');
        sb.append(", ModelType='").append(ModelType).append('\'');
        sb.append(", tat='").append(tat).append('\'');
        sb.append(", quantity_left='").append(quantity_left).append('\'');
        sb.append(", deliverable_state='").append(deliverable_state).append('\'');
        sb.append(", cartUrl='").append(cartUrl).append('\'');
        sb.append(", isFromFcClub=").append(isFromFcClub);
        sb.append(", ").append(" proceedToCart=").append(proceedToCart);
        sb.append(", questionTxt='").append(questionTxt).append('\'');
        sb.append(", ").append(" shareText='").append(shareText).append('\'');
        sb.append(", shareThumbnailUrl='").append(shareThumbnailUrl).append('\'');
        sb.append(", shareUrl='").append(shareUrl).append('\'');
        sb.append(", qType='").append(qType).append('\'');
        sb.append(", sharePkg='").append(sharePkg).append('\'');
        sb.append(", contactNo='").append(contactNo).append('\'');
        sb.append(", messageText='").append(messageText).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", isClubUser='").append(isClubUser).append('\'');
        sb.append(", fileUniqueId='").append(fileUniqueId).append('\'');
        sb.append(", uniqueIdForFile='").append(uniqueIdForFile).append('\'');
        sb.append(", firstName='").append(firstName).append('\'');
        sb.append(", lastName='").append(lastName).append('\'');
        sb.append(", email='").append(email).append('\'');
        sb.append(", phone='").append(phone).append('\'');
        sb.append(", upgradePopupMessage='").append(upgradePopupMessage).append('\'');
        sb.append(", upgradePopuuTitle='").append(upgradePopuuTitle).append('\'');
        sb.append(", exploreNowSubPageType='").append(exploreNowSubPageType).append('\'');
        sb.append(", hashtagText='").append(hashtagText).append('\'');
        sb.append(", influencerId='").append(influencerId).append('\'');
        sb.append(", postId='").append(postId).append('\'');
        sb.append(", playListId='").append(playListId).append('\'');
        sb.append(", newExploreNowActivity=").append(newExploreNowActivity);
        sb.append(", boutqieName='").append(boutqieName).append('\'');
        sb.append(", isNeedToHandleHyperSdkBackPress=").append(isNeedToHandleHyperSdkBackPress);
        sb.append(", display='").append(display).append('\'');
        sb.append(", shortlistcookie='").append(shortlistcookie).append('\'');
        sb.append(", cartcookie='").append(cartcookie).append('\'');
        sb.append(", cmcartcookie='").append(cmcartcookie).append('\'');
        sb.append(",").append("giftwrapcookie='").append(giftwrapcookie).append('\'');
        sb.append(", userinfocoookie='").append(userinfocoookie).append('\'');
        sb.append(", logininfocookie='").append(logininfocookie).append('\'');
        sb.append(", city='").append(city).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", auth='").append(auth).append('\'');
        sb.append(", ").append(" couponreform='").append(couponreform).append('\'');
        sb.append(", h_position='").append(h_position).append('\'');
        sb.append(", refTag='").append(refTag).append('\'');
        sb.append(", delivery_type='").append(delivery_type).append('\'');
        sb.append(", ").append(" adBannerCatId='").append(adBannerCatId).append('\'');
        sb.append(", ").append(" fromRedirectionUtils=").append(fromRedirectionUtils);
        sb.append(", afterLoginReloadPageUrl='").append(afterLoginReloadPageUrl).append('\'');
        sb.append(", reloadWebViewUrl='").append(reloadWebViewUrl).append('\'');
        sb.append(", appUrl='").append(appUrl).append('\'');
        sb.append(", productInfoId='").append(productInfoId).append('\'');
        sb.append(", uniqueId='").append(uniqueId).append('\'');
        sb.append(", productQuantity='").append(productQuantity).append('\'');
        sb.append(", productList='").append(productList).append('\'');
        sb.append(", offerType='").append(offerType).append('\'');
        sb.append(", gaEvent='").append(gaEvent).append('\'');
        sb.append(", gaScreenName='").append(gaScreenName).append('\'');
        sb.append(", fbEvent='").append(fbEvent).append('\'');
        sb.append(", fbEventValue='").append(fbEventValue).append('\'');
        sb.append(", productType='").append(productType).append('\'');
        sb.append(", productId='").append(productId).append('\'');
        sb.append(", isNewUser=").append(isNewUser);
        sb.append(", source='").append(source).append('\'');
        sb.append(", ").append(" isFromFbt=").append(isFromFbt);
        sb.append(", isFromYml=").append(isFromYml);
        sb.append(", redirectUrlAfterLogin='").append(redirectUrlAfterLogin).append('\'');
        sb.append(", ").append(" jObjWebEngageEvent=").append(jObjWebEngageEvent);
        sb.append(", jObjJarvisEvent=").append(jObjJarvisEvent);
        sb.append(", jObjAppsflyerevent=").append(jObjAppsflyerevent);
        sb.append(", ").append(" retailPrice='").append(retailPrice).append('\'');
        sb.append(", offerCodes='").append(offerCodes).append('\'');
        sb.append(", isNewGaEvent=").append(isNewGaEvent);
        sb.append(", event='").append(event).append('\'');
        sb.append(", hpsdkaction=").append(hpsdkaction);
        sb.append(", randomProductCookie=").append(randomProductCookie);
        sb.append(", subproductinfo='").append(subproductinfo).append('\'');
        sb.append(", subproductid='").append(subproductid).append('\'');
        sb.append(", page='").append(page).append('\'');
        sb.append(", firstactivedate='").append(firstactivedate).append('\'');
        sb.append(", subproductrandomid='").append(subproductrandomid).append('\'');
        sb.append(", isLoginRequirdForViewPdf=").append(isLoginRequirdForViewPdf);
        sb.append(", ").append(" isFromShopping=").append(isFromShopping);
        sb.append(", ").append(" cartitemsSize=").append(cartitemsSize);
        sb.append(", cartFinalPayment=").append(cartFinalPayment);
        sb.append(", cartShippingCharges=").append(cartShippingCharges);
        sb.append(", jsonArrayProduct=").append(jsonArrayProduct);
        sb.append(", cartTax=").append(cartTax);
        sb.append(", ").append(" redirect=").append(redirect);
        sb.append(", orderHistoryCalbackModel=").append(orderHistoryCalbackModel);
        sb.append(", pDesc='").append(pDesc).append('\'');
        sb.append(", mrp=").append(mrp);
        sb.append(", item_price=").append(item_price);
        sb.append(", discount_percent=").append(discount_percent);
        sb.append(", non_club_price=").append(non_club_price);
        sb.append(", club_price=").append(club_price);
        sb.append(", brandName='").append(brandName).append('\'');
        sb.append(", ").append(" checkoutUrl='").append(checkoutUrl).append('\'');
        sb.append(", fcappdata='").append(fcappdata).append('\'');
        sb.append(", ").append("listingDfpIndex='").append(listingDfpIndex).append('\'');
        sb.append(", dfpTemplateId='").append(dfpTemplateId).append('\'');
        sb.append(", GrayLogFromWebPage='").append(GrayLogFromWebPage).append('\'');
        sb.append(", viewType='").append(viewType).append('\'');
        sb.append(", productPosition=").append(productPosition);
        sb.append(", isContestVideo=").append(isContestVideo);
        sb.append(", navigationSource='").append(navigationSource).append('\'');
        sb.append(", clientId='").append(clientId).append('\'');
        sb.append(", cliUbid='").append(cliUbid).append('\'');
        sb.append(", eventTime='").append(eventTime).append('\'');
        sb.append(", isosai=").append(isosai);
        sb.append(", bannerNameR='").append(bannerNameR).append('\'');
        sb.append(", bannerSegmentIdR='").append(bannerSegmentIdR).append('\'');
        sb.append(", startDateR='").append(startDateR).append('\'');
        sb.append(", endDateR='").append(endDateR).append('\'');
        sb.append(", vposR='").append(vposR).append('\'');
        sb.append(", hposR='").append(hposR).append('\'');
        sb.append(", componentNameR='").append(componentNameR).append('\'');
        sb.append(", cpidR='").append(cpidR).append('\'');
        sb.append(", catlandingIdR='").append(catlandingIdR).append('\'');
        sb.append(", catlandingNameR='").append(catlandingNameR).append('\'');
        sb.append(", param11R='").append(param11R).append('\'');
        sb.append(", ref3='").append(ref3).append('\'');
        sb.append(", trending_message='").append(trending_message).append('\'');
        sb.append(", clientId='").append(clientId).append('\'');
        sb.append(", cliUbid='").append(cliUbid).append('\'');
        sb.append(", eventTime='").append(eventTime).append('\'');
        sb.append(", isosai='").append(isosai).append('\'');
        sb.append(", product_tag='").append(product_tag).append('\'');
        sb.append(", bank_offers='").append(bank_offers).append('\'');
        sb.append(", latlong='").append(latlong).append('\'');
        sb.append(", isshowrestocktutorial='").append(isshowrestocktutorial).append('\'');
        sb.append(", headertitle='").append(headertitle).append('\'');
        sb.append(", moduletype='").append(moduletype).append('\'');
        sb.append(", isRefferel=").append(isRefferel);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Stores the decimal text of the number, so 5 becomes "5". This overload is the one behind the
     * "index" key.
     */
    public void setListingDfpIndex(int listingIndex) {
        this.listingDfpIndex = String.valueOf(listingIndex);
    }

    // Intentionally does nothing.
    private void defaultAction(Object nextPageTypeModel2) {
    }

    /**
     * Returns the literal 1L rather than reading serialVersionUID, so the two must be changed
     * together.
     */
    public static long getSerialversionuid() {
        return 1L;
    }
}
