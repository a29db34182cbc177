package eltalia.commonlibrary.network.model;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parser2.CommunityNotificationModel;
import app.config4.ServiceFactory;

public class PageTypeModel2 extends CommunityNotificationModel implements Serializable, Cloneable {

    /**
     * Fixed at 1L. Changing it makes data written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private OrderHistoryCallbackModel orderHistoryCalbackModel;
    private boolean proceedToCart;
    private boolean isNewUser;
    private double cartFinalPayment;
    private int cartitemsSize;
    private double cartShippingCharges;
    private double cartTax;
    private double mrp;
    public double item_price;
    public double non_club_price;
    public double club_price;
    private JSONObject fcselectedAddress;
    private String boutqieName;
    private int isLoginRequirdForViewPdf;
    /**
     * Passed as the first argument of the stored-pincode lookup that initializes pinCode on every
     * construction, so changing this text changes that lookup. It is a compile-time constant, so
     * it already holds its value when that later initializer runs.
     */
    private final String TAG = "PageTypeModel";
    int productPosition;
    private JSONObject orderConfirmationData;
    private JSONObject jsonObjTopstripdata;
    private boolean pageRefresh;
    private String page_url;
    private String showflag;
    private String meaning;
    private String moduleType;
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

    private JSONObject randomProductCookie;
    private String business = "";
    private String coupon_discount_type = "";
    private String pageTypeForPremium = "";
    public int discount_percent;
    private String screenName = "";
    /**
     * These location, address and cookie fields have no initializer and start null, unlike the
     * empty-string defaults on most String fields here.
     */
    private String locality;
    private String qlong;
    private String qaddress;
    private String qpincode;
    private String qaddresstitle;
    private String fcseladdid;
    private String qwickfcseladdid;
    private String uaddressid;
    private String addressid;
    private String auth;
    private String upincode;
    private String qlat;
    private String latlong;
    private String cartcookie;
    private String giftwrapcookie;
    private String cmcartcookie;

    /**
     * These also start null, and numerology starts at 0.
     */
    private String rashi;
    private String nakshatra;
    private int numerology;
    private String syllables;
    private String religion;
    private String names;
    private String Moid = "";
    private String SubCatId = "";
    private String BrandId = "";
    private String Price = "";
    private String Age = "";
    private String Color = "";
    private String OptionalFilter = "";
    private String OutOfStock = "";
    private String ageFrom = "";
    private String ageTo = "";
    private String packSize = "";
    private String fulfilment = "";
    private String category = "";
    private String action = "";
    private String label = "";
    private String event_value = "";
    private String deliveryTime = "";
    private String copycouponcode = "";
    private String number = "";
    private String rewardsReferenceID = "";
    private String rewardsProductIDs = "";
    public String isShowDfp = "";
    public String adUnit = "";

    /**
     * Holds the text "false" by default, not a boolean.
     */
    private String didProductShortlisted = "false";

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
    private String combo = "";
    private String discount = "";
    private String sort = "";
    private String cpcRef = "";


    private String language = "";
    private String ref = "";
    private String refForPdp = "";
    private String youtubeUrl = "";

    private String sortValue = "";
    /**
     * The only sort field with a non-empty default: it stays "asc" unless overwritten.
     */
    private String sortOrder = "asc";

    private String view = "";
    private String sale = "";
    private String categoryID = "";
    private String categoryLandingIndex = "";
    private String prodId = "";
    private String prodName = "";
    private String prodCat = "";

    private String searchstring = "";
    private String searchtext = "";
    private String tagname = "";
    private String pageSize = "";
    private String gift = "";

    private String pageNo = "";
    private String masterBrandID = "";
    private String popularity = "";
    private String scat = "";
    private String asid = "";
    private String autoAuggested = "";
    private int isTutorialPopupDisplay = 0;

    private String sorting = "";
    private String unboxeventapi = "";
    private String notificationMessage = "";
    private String rating = "";
    private String freeOffer = "";

    private String webViewTitle = "";
    private String action_type;
    private String premium = "";

    private String availablityValue = "";
    private String superSaverValue = "";

    private String skills = "";
    private String material = "";
    private String measurement = "";
    private String gender = "";
    private String exclude = "";
    private String p = "";

    private String catType = "";
    private String boutiquetype = "";
    private String pageTitle = "";
    private String poid = "";
    private String orderId = "";
    private String shippmentId = "";
    private String pid = "";

    private String svcServices = "";
    private String svcsServices = "";
    private String checkoutServices = "";
    private String cdnPath = "";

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
     * A separate field from couponCode on the next line, since Java names are case-sensitive. This
     * one starts null while couponCode starts empty.
     */
    private String couponcode;
    private String couponCode = "";

    private String androidAppPackageName = "";
    private String deepLinkUrl = "";

    private String catLandingWebViewUrl = "";
    private String itemSize = "";


    private String scatName = "";

    private String offerText = "";

    private boolean isRefferel = false;

    private String transactionId = "";
    private String transactionAmount = "";
    private String transactionNote = "";
    private String transactionRefId = "";
    private String encryptedTransactionId = "";
    private String personalizationAgeid = "";
    private int isNeedToHandleHyperSdkBackPress;
    private int isExpressCheckout;

    private String txnTokenString = "";
    private String callBackUrl = "";
    private String cartCount = "";
    private String shortListCount = "";

    private JSONArray jsonArrayProduct;
    private String emirates = "";
    private String tryNBuyCookie = "";
    private String exCheckProductCookie = "";

    public String ModelType = "";
    private String tat = "";
    private String quantity_left = "";
    private String deliverable_state = "";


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

    private String userinfocoookie = "";
    private String logininfocookie = "";

    private String city = "";
    private String state = "";
    private String FC_Osi_Feedattempt = "";
    private String couponreform = "";

    private String h_position = "";
    private String refTag = "";
    private String delivery_type = "";

    private String adBannerCatId = "";
    private boolean fromRedirectionUtils = false;

    private String afterLoginReloadPageUrl = "";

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

    private String productId = "";

    private String source = "";


    /**
     * Starts as the text "0". The next field starts empty and the one after is explicitly null, so
     * checks on these three must each allow for a different unset value.
     */
    private String isopenfromqwik = "0";
    private String isshoppingflow = "";
    private String isfromusemycurrentloc = null;

    private int fromsearch = 0;

    private String redirectUrlAfterLogin = "";

    private String retailPrice = "";
    private String offerCodes = "";

    private int isFromShopping;

    private boolean isNewGaEvent = false;

    private String event = "";

    private String subproductinfo = "";
    private String subproductid = "";
    private String page = "";
    private String firstactivedate = "";
    private String subproductrandomid = "";
    private boolean redirect = false;

    private String pDesc = "";

    private String brandName = "";
    private boolean isosai;
    private int isFromFbt;
    private int isFromYml;
    private boolean isContestVideo;
    private boolean newExploreNowActivity;
    private JSONObject hpsdkaction;
    private int isCallDecline;
    private int isFromFcClub;

    // Every new instance refreshes the shared setter lookup table.
    {
        // Field initializers and instance initializers run in textual order. So this runs after
        // the fields above are set, but before checkoutUrl, pinCode and the other fields declared
        // below it, which still hold null or zero at this point.
        variableSetterMap = getVariableSetterMap();
    }

    public String checkoutUrl = "";
    public String fcappdata = "";
    String listingDfpIndex = "";
    String dfpTemplateId = "";
    String videopopupurl = "";
    String GrayLogFromWebPage = "";
    String viewType = "";
    /**
     * Static, so all instances share one map. Each new instance's initializer replaces it with a
     * fresh result of getVariableSetterMap().
     */
    private static Map<String, Method> variableSetterMap;
    /**
     * Static like the setter map, so a value assigned through any instance is seen by all of them.
     */
    private static String requestURLForAdditionParams = "";
    private String navigationSource = "";
    private String clientId = "";
    private String cliUbid = "";
    private String eventTime = "";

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
    private String param11R = "";
    private String ref3 = "";
    /**
     * Starts at "1" while the flag below starts false, so the value alone does not show whether it
     * was ever assigned.
     */
    private String isshowrestocktutorial = "1";
    private boolean hasIsshowrestocktutorialKey = false;
    private String trending_message = "";
    private String product_tag = "";
    private String bank_offers = "";

    //webengage analytics Event
    private JSONObject jObjWebEngageEvent;
    private String jObjWebEngageEventStr;

    private JSONObject jObjAppsflyerevent;
    private String jObjAppsflyereventStr;
    private JSONObject jObjCustomDimension;

    private JSONObject jObjMoEngageEvent;
    private String jObjMoEngageEventStr;

    private JSONObject jObjJarvisEvent;
    private String jObjJarvisEventStr;

    // Last pincode kept in the stored settings
    private String pinCode = ServiceFactory.getWebStore().formatValue(TAG, "pincode", "");
}
