/*
 * Carries a large set of page, listing, tracking, commerce, community and child-health values as
 * one mutable bean that can be serialized and copied with getClone. Many setters share one guard:
 * a null argument or the text null in any letter case is ignored, so the field keeps its previous
 * value, usually the empty-string default; otherwise the value is trimmed. Several setters also
 * pass the value through checkForNumber, so only comma-separated integers survive. setSort turns
 * one sort key into three fields, sort, sortOrder and sortValue, so a later setSortOrder or
 * setSortValue call overrides what it chose. The constructor seeds pinCode from stored profile
 * data, while copies made by getClone keep the source's pinCode instead of reading it again.
 */
package com.yalantis.ucrop.model;

import eltalia.commonlibrary.network.utils.EnumUtils$DoseFilterEnum;
import eltalia.commonlibrary.network.utils.EnumUtils$FILE_SELECT_FLOW;
import com.yalantis.ucrop.util.FcSharedPref;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implementing Cloneable is what lets getClone's call to Object.clone succeed instead of throwing
 * CloneNotSupportedException. Serializable lets instances be written with Java serialization,
 * which writes every non-static, non-transient field declared below.
 */
public class PageTypeModel implements Serializable, Cloneable{

    /**
     * Fixed at 1, so serialized instances stay readable after fields are added or removed.
     * Changing the number makes earlier serialized forms fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * An instance field rather than a static one, so each object carries it. The constructor
     * passes it as the first argument of the preference read.
     */
    private final String TAG = "PageTypeModel";
    /**
     * Both start empty. pageTypeValue changes only through its guarded setter, while
     * pageTypeForPremium takes whatever is passed, null included.
     */
    private String pageTypeValue = "", pageTypeForPremium = "";
    /**
     * These fields start as empty strings. All except ageFrom, ageTo and packSize are written only
     * by guarded setters, so those fields never become null.
     */
    private String Moid = "", SubCatId = "", BrandId = "", Price = "", Age = "", Color = "", OptionalFilter = "", OutOfStock = "", ageFrom = "", ageTo = "", packSize = "";
    /**
     * fulfilment and deliveryTime pass through checkForNumber, and pageTitle and webViewTitle pass
     * through the null guard. screenName, category, action, label and event_value take any value,
     * null included.
     */
    private String fulfilment = "", screenName = "", category = "", action = "", label = "", event_value = "", deliveryTime = "", pageTitle = "", webViewTitle = "";
    /**
     * These fields are public, so other code can read and write them without the accessors. The
     * String-typed isShowDfp() method returns the isShowDfp field.
     */
    public String isShowDfp = "", adUnit = "";
    /**
     * Kept as the text false rather than a boolean, and the setter stores any string.
     */
    private String didProductShortlisted = "false";
    /**
     * Stock is stored as given, while Type1 to Type10 use the trimming null guard.
     */
    private String Stock = "", Type1 = "", Type2 = "", Type3 = "", Type4 = "", Type5 = "", Type6 = "", Type7 = "", Type8 = "", Type9 = "", Type10 = "";
    private String Type11 = "", Type12 = "", Type13 = "", Type14 = "", Type15 = "", combo = "", discount = "", sort = "", cpcRef = "", language = "", youtubeUrl = "";
    /**
     * sortOrder starts as asc, and setSortOrder refuses null and empty text, so it never becomes
     * null or empty. sort, sortOrder and sortValue are normally filled together by setSort.
     */
    private String sortValue = "", sortOrder = "asc", view = "", sale = "", categoryID = "",categoryLandingIndex = "", prodId = "", prodName = "", prodCat = "", searchstring = "", searchtext = "";
    /**
     * encryptedTransactionId has no initializer and so starts as null, unlike the empty-string
     * fields beside it.
     */
    private String tagname = "", encryptedTransactionId, gift = "", pageNo = "", masterBrandID = "", popularity = "", scat = "", requestURL = "", sorting = "";
    /**
     * androidmessage, event, fbEvent and fbEventValue start as null. The notification, rating,
     * offer and cpid fields start empty and are written by guarded setters.
     */
    private String androidmessage, event, fbEvent, fbEventValue, notificationImgURL = "", notificationMessage = "", rating = "", freeOffer = "", cpid = "";
    /**
     * gaEvent and gaScreenName start as null. gender is lower-cased by its setter, and the other
     * strings here are guarded and trimmed.
     */
    private String gaEvent, gaScreenName, premium = "", availablityValue = "", superSaverValue = "", skills = "", material = "", measurement = "", gender = "", exclude = "", p = "", catType = "", boutiquetype = "";
    /**
     * poid, orderId, shippmentId and pid are guarded but not trimmed. The three services fields
     * and cdnPath take any value.
     */
    private String poid = "", orderId = "", shippmentId = "", pid = "", svcServices = "", svcsServices = "", checkoutServices = "", cdnPath = "";
    /**
     * Stays false unless setExcludeOOS is called.
     */
    private boolean excludeOOS = false;
    /**
     * setCid applies its guard differently from the other guarded setters, as noted at that
     * setter. catid passes through checkForNumber, the query-string, search and coupon fields are
     * guarded and trimmed, and androidAppPackageName is stored as given.
     */
    private String cid = "", scid = "", catid = "", discountqstr = "", priceqstr = "", productidqstr = "", searchrank = "", searchwithincat = "", couponCode = "", androidAppPackageName = "";
    private String deepLinkUrl = "", catLandingWebViewUrl = "", itemSize = "", scatName = "", babyName = "", filterData = "", collectionId = "", recordId = "";
    private String commentId = "", replyId = "", discussionTopic = "", discussionId = "", discussionCommentId = "", discussionImageUrl = "", fplModuleType = "";
    /**
     * fromCpid and shouldGoToBackPage default to false.
     */
    private boolean fromCpid = false;
    private boolean shouldGoToBackPage = false;
    /**
     * Integer flags that start at 0. The setters accept any int, not just 0 and 1.
     */
    private int isFromBumpie = 0, isFromMilestone = 0, isFromMemory = 0, isFromFaceday = 0;
    private String source;
    /**
     * The empty default of pinCode is replaced in the constructor body, which runs after all field
     * initializers.
     */
    private String pinCode = "", tryNBuyCookie = "";
    /**
     * Holds the reference that is passed in, so a clone made by getClone shares the same
     * JSONObject with its source.
     */
    private JSONObject randomProductCookie;
    /**
     * Starts true, and only setInjectable changes it.
     */
    private boolean injectable = true;
    /**
     * Vaccine and growth text fields start empty. Their setters store any value, null included.
     */
    private String vaccineStatus = "", vaccineDueOn = "", vaccinationDoseType = "", vaccineGivenOn = "", reminderdate = "",growthOnDate="",birthWeek="";
    private boolean isShowAddGrowthDetail = false;
    /**
     * Counters start at 0. This class only replaces them through the setters and never increments
     * them.
     */
    private int upCommingCount = 0, overDueCount = 0, givenCount = 0;
    /**
     * Measurements are kept as text with the default 0.0 rather than empty, so a new instance
     * reports a zero reading. The setters do not check the format.
     */
    private String growthTrackDate = "", growthTrackHeight = "0.0", growthTrackWeight = "0.0", growthTrackHeadCirc = "0.0";
    private String growthTrackHeightUnit = "",growthTrackHeadCircUnit="";
    /**
     * Minimum and maximum range bounds also default to the text 0.0.
     */
    private String growthTrackHeightMinRange = "0.0", growthTrackWeightMinRange = "0.0", growthTrackHeadCircMinRange = "0.0";
    private String growthTrackHeightMaxRange = "0.0", growthTrackWeightMaxRange = "0.0", growthTrackHeadCircMaxRange = "0.0";
    private String growthTrackStageTitle = "";
    /**
     * Written by setWebViewUrl, which guards the value but does not trim it.
     */
    private String webViewUrl = "";
    private String avgnodays;
    private String week;
    private String month;
    private String noDayslast;
    private String productType;
    private String emirates;
    /**
     * Plain int flag defaulting to 0.
     */
    private int finishCurrentActWhileStartNextAct;
    /**
     * Starts at 1, not 0, so an untouched instance reports a status of 1.
     */
    private int contestStatus = 1;
    private String pDesc;
    private int hideDownloadButton;
    private String chatWindowurl;
    private String shareText = "", shareThumbnailUrl = "", shareUrl = "";
    private String othVideo;
    private String subTitle = "";
    private String brandName;
    private String offerType;
    private boolean isContestVideo;
    /**
     * Double price field defaulting to 0.0.
     */
    private double mrp;
    private String catImage;
    private String groupImage;
    private int isCallDecline;
    private String bumpiesFrameUrl;
    private String bumpiesFrameId;
    private String bumpiesWeek;
    private String bumpiesWeekStartDate;
    private String bumpiesStartDate;
    private String pregnancyInspectTitle;
    private String pregnancyTestDueOn;
    private String pregnancyTestGivenOn;
    private String pregnancyTestStatus;
    private String pregnancyCurrentWeek;
    private int pregnancyTestEndWeek;
    private int pregnancyTestStartWeek;
    private String pregnancyTestId;
    private boolean isDueDateCalculateAgain;
    /**
     * qType, sharePkg and ref2Param start empty, and their setters accept null.
     */
    private String qType = "";
    private String sharePkg = "";
    private String ref2Param = "";
    /**
     * Public and without a default, so it is null until set, and callers may assign it directly.
     */
    public String techId;
    private String notificationId = "";
    /**
     * A long defaulting to 0, which this class stores without interpreting.
     */
    private long notifyDate;
    private String groupCategoryId;
    private String groupCategoryName;
    private String discussionCategoryName;
    private String discussionGroupCategoryId;
    private String groupTypeId;
    private String milestoneCatId;
    private String milestoneSubCatId;
    private String milestoneFrameUrl;
    private String milestoneFrameId;
    private String creatorId = "";
    private String screenType = "";
    private String questionId = "";
    private String answerId = "";
    private String profileImageUrl = "";
    private String searchTextCommunity = "";
    private String userId = "";
    private String userName = "";
    private String userGender = "";
    private String userDescription = "";
    private String groupId;
    /**
     * sort_by and sort_value are independent of sort and sortValue, and setSort leaves them
     * untouched.
     */
    private String sort_by = "";
    private String sort_value = "";
    private String adBannerCatId = "";
    private String groupSectionTitle;
    private String groupName;
    private String memberCount;
    private String postCount;
    private String answerDraft = "";
    private int answerCount;
    private String childId = "";
    private String childAgeDesc = "";
    private String doseId = "";
    private String stageId = "";
    private String vaccineId = "";
    private String childDob = "";
    private String vaccineTitle = "";
    private String doseTitle = "";
    /**
     * Starts at SHOW_ALL. setDoseFilterEnum accepts any value, null included.
     */
    private EnumUtils$DoseFilterEnum doseFilterEnum = EnumUtils$DoseFilterEnum.SHOW_ALL;
    private String growthTrackerTab = "";
    private String stageDate = "";
    private String stageName = "";
    private String communityWebViewTitle = "";
    private String communityWebViewUrl = "";
    private String videoId = "";
    private String videoTitle = "";
    private String videoUrl = "";
    private String vidToParHome = "";
    private String vidToVidHome = "";
    private String notificationTitle = "";
    private boolean fromNotification;
    private boolean fromRedirectionUtils;
    private String afterLoginReloadPageUrl = "";
    private String memoryPostId = "";
    private String memoryCommentId = "";
    private String memoryReplyId = "";
    private String hashTag = "";
    private String memoryId = "";
    private String userPic = "";
    private boolean feed;
    /**
     * userType and selectedTab are text defaults of 0 rather than ints.
     */
    private String userType = "0";
    private String appUrl = "";
    private String selectedTab = "0";
    private int memberStatus;
    private boolean isNewGaEvent;
    private boolean isNavigateOnSamePage;
    /**
     * Stores the ordinal of an enum constant as an int, starting with the position of
     * CAPTURE_IMAGE_ONLY. If the enum's constants are reordered, the numbers held here and in any
     * serialized instance point at different constants.
     */
    private int fileSelectFlow = EnumUtils$FILE_SELECT_FLOW.CAPTURE_IMAGE_ONLY.ordinal();
    private boolean redirect;
    private String fromMethod = "";
    /**
     * Defaults to 1, unlike the other int flags, which start at 0.
     */
    private int isAllowbackhandlingforDiscussion = 1;
    private String notifyCommentId = "";
    private String notifyReplyId = "";
    /**
     * Public, so code can read and write it without getCheckoutUrl or getFcappdata.
     */
    public String checkoutUrl = "";
    public String fcappdata = "";
    private String firbaseDeeplinkURL;
    /**
     * Shared by reference with any clone made by getClone.
     */
    private JSONArray jsonArrayProduct;
    private int overridPostMemoryFlow;
    /**
     * These four fields have no access modifier, so classes in the same package can read and write
     * them directly. listingDfpIndex is normally read through getListingDfpIndex, which turns
     * blank text into 0.
     */
    String listingDfpIndex = "";
    String dfpTemplateId = "";
    String GrayLogFromWebPage = "";
    String viewType = "";
    private int refreshAfterPostMemory;
    private boolean proceedToCart;
    private String sessionID;
    /**
     * These JSON objects start as null. Like all reference fields, getClone shares them rather
     * than copying them.
     */
    private JSONObject orderConfirmationData;
    private JSONObject jObjWebEngageEvent;
    private JSONObject jObjAppsflyerevent;
    private JSONObject jObjCustomDimension;
    private String transactionId;
    private String transactionRefId;
    private String transactionNote;
    private String transactionAmount;
    private String txnTokenString;
    private String callBackUrl;
    private JSONObject hpsdkaction;
    private String chatId;
    private int isNeedToHandleHyperSdkBackPress;
    private String phone;
    /**
     * Cart amounts are doubles defaulting to 0.0, and this class does no arithmetic on them.
     */
    private double cartFinalPayment, cartShippingCharges, cartTax;
    private String cImageUrl, cUserId;
    private String redirectionUrl;
    private String journeyid;

    /**
     * Stays false until setFinishWindow(true) is called.
     */
    private boolean isFinishWindow;

    private int cartitemsSize;
    private String cartCount;
    private String articleId;
    private String articleCommentId;
    private String messageText;
    private boolean isNewUser;
    private String upgradePopuuTitle;
    private String upgradePopupMessage;
    private String messageid;
    private String exCheckProductCookie;
    private int isFromFbt;
    private String productQuantity;
    /**
     * Package-private int, so code in the same package can read and write it without the
     * accessors.
     */
    int productPosition;
    private int isFromYml;
    private String shortListCount;
    private String locality;
    private String redirectUrlAfterLogin;
    /**
     * Separate from youtubeUrl, which is declared above. Each field has its own getter and setter,
     * and setting one does not change the other.
     */
    private String youtubeurl;
    private int isFromShopping;
    private String quizId;
    private String quizName;
    private String dallaLorId;
    private String quizStartDate;
    private String quizEndDate;
    private String quizCurentDate;
    private String quizData;
    private int isExpressCheckout;
    private int isLoginRequirdForViewPdf;
    /**
     * campaignId and campaignid are two different fields with their own accessors, and so are
     * campaignTitle and campaignname.
     */
    private String campaignId;
    private String campaignTitle;
    private String campaignid;
    private String campaignname;
    /**
     * catId is separate from catid and categoryID. Only catid is filtered through checkForNumber.
     */
    private String catId;
    private String catName;
    private String contactNo;
    private String contestId;
    private String discussioncommentDesc;
    private String email;
    private String firstDayLastmenstrual;
    private String firstName;
    private String lastName;
    private String frameDate;
    private String frameDay;
    private String frameId;
    private String frameUrl;
    private String gamificationPageName;
    private String gamifictaionTabName;
    private String htmlText;
    private boolean isOldDataCheck;
    private boolean pageRefresh;
    private String personalizationAgeid;
    private String pollId;
    private String productId;
    private String productInfoId;
    private String productList;
    private String sortId;
    private String subPageTypeJson;
    private String typeId;
    private String uniqueId;
    private String videoUniqueId;

    /**
     * Builds an instance whose pinCode comes from stored profile data. Every other field keeps its
     * declared default.
     */
    public PageTypeModel() {
        // Reads the pincode entry through FcSharedPref's user-profile data, with an empty string
        // as the last argument. Because this runs after the field initializers, it replaces the
        // empty default. Copies from getClone do not run this constructor.
        pinCode = FcSharedPref.getUserProfileData().getString(TAG, "pincode", "");
    }

    /**
     * isFromFcClub is declared below its accessors, which Java allows. The field starts at 0.
     */
    public int getIsFromFcClub() {
        return isFromFcClub;
    }

    public void setIsFromFcClub(int isFromFcClub) {
        this.isFromFcClub = isFromFcClub;
    }

    private int isFromFcClub;



    public String getqType() {
        return qType;
    }

    public void setqType(String qType) {
        this.qType = qType;
    }

    public String getPageTypeValue() {
        return pageTypeValue;
    }

    /**
     * Keeps only the comma-separated entries of value that parse as an int and joins them again
     * with commas. For "12,abc,7" the entries are 12, abc and 7; abc fails to parse and is
     * skipped, giving "12,7". Callers check for null first, because a null value would throw at
     * split.
     */
    public String checkForNumber(String value) {
        String SubCatTem = "";
        // split drops trailing empty entries, so "1,2," yields two entries. An empty value yields
        // one empty entry, which fails to parse, so the result is empty.
        String[] temp = value.split(",");
        for (int i = 0; i < temp.length; i++) {
            try {
                // Called only as a test, and its result is discarded. It rejects spaces, decimals
                // and numbers outside int range: "5, 6" gives "5", and both "2.5" and "9999999999"
                // are dropped. A leading sign is accepted, so "-3" is kept.
                Integer.parseInt(temp[i]);
                // The separator is added only once something has been kept, so ",5" gives "5" with
                // no leading comma.
                if (SubCatTem.equals("")) {
                    SubCatTem = SubCatTem + temp[i];
                } else {
                    SubCatTem = SubCatTem + "," + temp[i];
                }
            } catch (Exception e) {
                // Non-numeric entries are skipped.
            }
        }
        // Returns an empty string when no entry parses.
        return SubCatTem;
    }

    /**
     * This guard is shared by many setters. A null argument or the text null in any letter case
     * leaves the current value unchanged; otherwise the trimmed value is stored. The check looks
     * at the untrimmed argument, so " null " passes it and is stored as the text null after
     * trimming.
     */
    public void setPageTypeValue(String pageTypeValue) {
        if (pageTypeValue != null && !pageTypeValue.equalsIgnoreCase("null")) {
            this.pageTypeValue = pageTypeValue.trim();
        }
    }

    public String getPageTypeForPremium() {
        return pageTypeForPremium;
    }

    /**
     * No guard, so null and any text are stored as given.
     */
    public void setPageTypeForPremium(String type) {
        this.pageTypeForPremium = type;
    }

    public String getMoid() {
        return Moid;
    }

    /**
     * Guarded and trimmed like setPageTypeValue.
     */
    public void setMoid(String moid) {
        if (moid != null && !moid.equalsIgnoreCase("null")) {
            Moid = moid.trim();
        }
    }

    public String getSubCatId() {
        return SubCatId;
    }

    /**
     * After the null guard, only integer entries survive: "101, 205" gives "101", because the
     * second entry starts with a space and fails to parse. The trim afterwards has nothing to
     * remove, since the output of checkForNumber holds only digits, signs and commas.
     */
    public void setSubCatId(String subCatId) {
        if (subCatId != null && !subCatId.equalsIgnoreCase("null")) {
            SubCatId = checkForNumber(subCatId).trim();
        }
    }

    public String getBrandId() {
        return BrandId;
    }

    /**
     * Filtered like setSubCatId, so for "brandX,44" only "44" is stored.
     */
    public void setBrandId(String brandId) {
        if (brandId != null && !brandId.equalsIgnoreCase("null")) {
            this.BrandId = checkForNumber(brandId).trim();
        }
    }

    public String getPrice() {
        return Price;
    }

    /**
     * Only trimmed, not filtered, so a price range such as "100-500" is kept whole.
     */
    public void setPrice(String Price) {
        if (Price != null && !Price.equalsIgnoreCase("null")) {
            this.Price = Price.trim();
        }
    }

    public String getAge() {
        return Age;
    }

    /**
     * Filtered through checkForNumber, so an entry like "1-2" is dropped entirely and "3,1-2"
     * becomes "3".
     */
    public void setAge(String tAge) {
        if (tAge != null && !tAge.equalsIgnoreCase("null")) {
            this.Age = checkForNumber(tAge).trim();
        }
    }

    public String getColor() {
        return Color;
    }

    /**
     * Filtered like setAge, so colours given as names are dropped and only integer entries remain.
     */
    public void setColor(String Color) {
        if (Color != null && !Color.equalsIgnoreCase("null")) {
            this.Color = checkForNumber(Color).trim();
        }
    }

    public String getOptionalFilter() {
        return OptionalFilter;
    }

    /**
     * Guarded and trimmed. It shares OptionalFilter with setOptionalFilterForPremium, so whichever
     * setter runs last decides the value.
     */
    public void setOptionalFilter(String optionalFilter) {
        if (optionalFilter != null && !optionalFilter.equalsIgnoreCase("null")) {
            OptionalFilter = optionalFilter.trim();
        }
    }

    /**
     * Uses the same guard, but instead of trimming it replaces every space with %20. "Age 0-6"
     * becomes "Age%200-6", and a leading space becomes a leading %20.
     */
    public void setOptionalFilterForPremium(String optionalFilter) {
        if (optionalFilter != null && !optionalFilter.equalsIgnoreCase("null")) {
            this.OptionalFilter = optionalFilter.replace(" ", "%20");
        }
    }

    public String getOutOfStock() {
        return OutOfStock;
    }

    /**
     * Guarded and trimmed.
     */
    public void setOutOfStock(String outOfStock) {
        if (outOfStock != null && !outOfStock.equalsIgnoreCase("null")) {
            OutOfStock = outOfStock.trim();
        }
    }

    public String getAgeFrom() {
        return ageFrom;
    }

    /**
     * ageFrom, ageTo and packSize are stored as given, so unlike the filters above they can become
     * null.
     */
    public void setAgeFrom(String ageFrom) {
        this.ageFrom = ageFrom;
    }

    public String getAgeTo() {
        return ageTo;
    }

    public void setAgeTo(String ageTo) {
        this.ageTo = ageTo;
    }

    public String getPackSize() {
        return packSize;
    }

    public void setPackSize(String packSize) {
        this.packSize = packSize;
    }

    public String getFulfilment() {
        return fulfilment;
    }

    /**
     * Filtered through checkForNumber without a trim, since the output has no spaces anyway.
     */
    public void setFulfilment(String fulfilment) {
        if (fulfilment != null && !fulfilment.equalsIgnoreCase("null")) {
            this.fulfilment = checkForNumber(fulfilment);
        }
    }

    public String getScreenName() {
        return this.screenName;
    }

    /**
     * The tracking fields screenName, category, action, label and event_value are stored as given,
     * null included.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAction() {
        return this.action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getEvent_value() {
        return this.event_value;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public String getDeliveryTime() {
        return this.deliveryTime;
    }

    /**
     * Filtered like setAge: "24,48" stays "24,48", but "24 hrs" becomes empty.
     */
    public void setDeliveryTime(String dTime) {
        if (dTime != null && !dTime.equalsIgnoreCase("null")) {
            this.deliveryTime = checkForNumber(dTime).trim();
        }
    }

    public String getStock() {
        return this.Stock;
    }

    /**
     * Unlike the Type setters below, this setter stores any value, null included.
     */
    public void setStock(String stock) {
        this.Stock = stock;
    }

    public String getType1() {
        return this.Type1;
    }

    /**
     * Type1 through Type10 all use the trimming null guard.
     */
    public void setType1(String type1) {
        if (type1 != null && !type1.equalsIgnoreCase("null")) {
            Type1 = type1.trim();
        }
    }

    public String getType2() {
        return this.Type2;
    }

    public void setType2(String type2) {
        if (type2 != null && !type2.equalsIgnoreCase("null")) {
            Type2 = type2.trim();
        }
    }

    public String getType3() {
        return this.Type3;
    }

    public void setType3(String type3) {
        if (type3 != null && !type3.equalsIgnoreCase("null")) {
            Type3 = type3.trim();
        }
    }

    public String getType4() {
        return this.Type4;
    }

    public void setType4(String type4) {
        if (type4 != null && !type4.equalsIgnoreCase("null")) {
            Type4 = type4.trim();
        }
    }

    public String getType5() {
        return this.Type5;
    }

    public void setType5(String type5) {
        if (type5 != null && !type5.equalsIgnoreCase("null")) {
            Type5 = type5.trim();
        }
    }

    public String getType6() {
        return this.Type6;
    }

    public void setType6(String type6) {
        if (type6 != null && !type6.equalsIgnoreCase("null")) {
            Type6 = type6.trim();
        }
    }

    public String getType7() {
        return this.Type7;
    }

    public void setType7(String type7) {
        if (type7 != null && !type7.equalsIgnoreCase("null")) {
            Type7 = type7.trim();
        }
    }

    public String getType8() {
        return this.Type8;
    }

    public void setType8(String type8) {
        if (type8 != null && !type8.equalsIgnoreCase("null")) {
            this.Type8 = type8.trim();
        }
    }

    public String getType9() {
        return this.Type9;
    }

    public void setType9(String type9) {
        if (type9 != null && !type9.equalsIgnoreCase("null")) {
            Type9 = type9.trim();
        }
    }

    public String getType10() {
        return this.Type10;
    }

    public void setType10(String type10) {
        if (type10 != null && !type10.equalsIgnoreCase("null")) {
            Type10 = type10.trim();
        }
    }

    public String getType11() {
        return this.Type11;
    }

    public void setType11(String type11) {
        // The value is not stored.
    }

    public String getType12() {
        return this.Type12;
    }

    public void setType12(String type12) {
        // The value is not stored.
    }

    public String getType13() {
        return this.Type13;
    }

    public void setType13(String type13) {
        // The value is not stored.
    }

    public String getType14() {
        return this.Type14;
    }

    public void setType14(String type14) {
        // The value is not stored.
    }

    public String getType15() {
        return this.Type15;
    }

    public void setType15(String type15) {
        // The value is not stored.
    }

    public String getCombo() {
        return this.combo;
    }

    /**
     * combo and discount are guarded and trimmed.
     */
    public void setCombo(String combo) {
        if (combo != null && !combo.equalsIgnoreCase("null")) {
            this.combo = combo.trim();
        }
    }

    public String getDiscount() {
        return this.discount;
    }

    public void setDiscount(String discount) {
        if (discount != null && !discount.equalsIgnoreCase("null")) {
            this.discount = discount.trim();
        }
    }

    public String getSort() {
        return this.sort;
    }

    /**
     * Maps a sort key to three fields: sort holds the key to send, sortOrder holds asc or desc,
     * and sortValue holds a display label. " PriceHighToLow " is trimmed and lower-cased to
     * pricehightolow, which gives price, desc and Price: High To Low. A null argument or the text
     * null leaves all three fields unchanged.
     */
    public void setSort(String Sort) {
        if (Sort != null && !Sort.equalsIgnoreCase("null")) {
            // Trimming and lower-casing first make the match case-insensitive. toLowerCase here
            // uses the default locale.
            String sortpagetype = Sort.trim().toLowerCase();
            switch (sortpagetype) {
                // Each known key sets the same three fields, with sortOrder set before sortValue.
                case "relevance":
                    sort = "relevance";
                    setSortOrder("asc");
                    setSortValue("Relevance");
                    break;
                case "newarrivals":
                    sort = "newarrivals";
                    setSortOrder("asc");
                    setSortValue("New Arrivals");
                    break;
                // Both price keys map to the same sort field, and only sortOrder tells them apart.
                case "pricelowtohigh": {
                    sort = "price";
                    setSortOrder("asc");
                    setSortValue("Price: Low To High");
                    break;
                }
                case "pricehightolow": {
                    sort = "price";
                    setSortOrder("desc");
                    setSortValue("Price: High To Low");
                    break;
                }
                // As with price, both name keys share the sort value name and differ only in
                // order.
                case "nameatoz": {
                    sort = "name";
                    setSortOrder("asc");
                    setSortValue("Name: A To Z");
                    break;
                }
                case "nameztoa": {
                    sort = "name";
                    setSortOrder("desc");
                    setSortValue("Name: Z To A");
                    break;
                }
                // discount falls through to highestdiscount, so both keys give the same result.
                case "discount":
                case "highestdiscount":
                    sort = "discount";
                    setSortOrder("asc");
                    setSortValue("Highest Discount");
                    break;
                // The key rating is sent as toprated.
                case "rating": {
                    sort = "toprated";
                    setSortOrder("asc");
                    setSortValue("Top Rated");
                    break;
                }
                case "bestseller": {
                    sort = "bestseller";
                    setSortOrder("asc");
                    setSortValue("Best Seller");
                    break;
                }


                // Handles unknown and blank keys, and in both cases sortOrder is reset to asc.
                default: {
                    setSortOrder("asc");
                    // A blank key such as "   " selects popularity for both sort and its label.
                    if (Sort.trim().equalsIgnoreCase("")) {
                        sort = "popularity";
                        setSortValue("popularity");
                    } else {
                        // An unknown key is stored in sort trimmed but with its original letter
                        // case, while sortValue gets the untrimmed argument. " Custom " gives sort
                        // Custom and sortValue " Custom ". " null " is not stopped by the guard
                        // and ends here as sort null.
                        sort = Sort.trim();
                        setSortValue(Sort);
                    }
                    break;
                }

            }
        }

    }

    public String getCpcRef() {
        return this.cpcRef;
    }

    /**
     * cpcRef, language and youtubeUrl are stored as given.
     */
    public void setCpcRef(String cpcRef) {
        this.cpcRef = cpcRef;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getYoutubeUrl() {
        return this.youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getSortValue() {
        return this.sortValue;
    }

    /**
     * No guard. Calling it after setSort replaces the label that setSort chose.
     */
    public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

    public String getSortOrder() {
        return this.sortOrder;
    }

    /**
     * Skips null and empty text but accepts the text null, unlike the guarded setters. As a
     * result, sortOrder never becomes null or empty.
     */
    public void setSortOrder(String sortOrder) {
        if (sortOrder != null && !sortOrder.equals("")) {
            this.sortOrder = sortOrder;
        }
    }

    public String getView() {
        return this.view;
    }

    /**
     * Guarded and trimmed.
     */
    public void setView(String view) {
        if (view != null && !view.equalsIgnoreCase("null")) {
            this.view = view.trim();
        }
    }

    public String getSale() {
        return this.sale;
    }

    /**
     * Filtered through checkForNumber like setAge.
     */
    public void setSale(String sale) {
        if (sale != null && !sale.equalsIgnoreCase("null")) {
            this.sale = checkForNumber(sale).trim();
        }
    }

    public String getCategoryID() {
        return this.categoryID;
    }

    /**
     * Guarded and trimmed.
     */
    public void setCategoryID(String categoryID) {
        if (categoryID != null && !categoryID.equalsIgnoreCase("null")) {
            this.categoryID = categoryID.trim();
        }
    }

    public String getCategoryLandingIndex() {
        return this.categoryLandingIndex;
    }

    /**
     * Checks only for null, so the text null and surrounding spaces are stored as given.
     */
    public void setCategoryLandingIndex(String categoryID) {
        if (categoryID != null) {
            this.categoryLandingIndex = categoryID;
        }
    }

    public String getProdId() {
        return this.prodId;
    }

    /**
     * Guarded and trimmed, whereas setProdName below takes any value.
     */
    public void setProdId(String prodId) {
        if (prodId != null && !prodId.equalsIgnoreCase("null")) {
            this.prodId = prodId.trim();
        }
    }

    public String getProdName() {
        return this.prodName;
    }

    public void setProdName(String prodName) {
        this.prodName = prodName;
    }

    public String getProdCat() {
        return this.prodCat;
    }

    /**
     * Filtered through checkForNumber like setCatid.
     */
    public void setProdCat(String prodCat) {
        if (prodCat != null && !prodCat.equalsIgnoreCase("null")) {
            this.prodCat = checkForNumber(prodCat).trim();
        }
    }

    public String getSearchstring() {
        return this.searchstring;
    }

    /**
     * Guarded and trimmed at the ends only, so inner spaces in the search text are kept.
     */
    public void setSearchstring(String searchstring) {
        if (searchstring != null && !searchstring.equalsIgnoreCase("null")) {
            this.searchstring = searchstring.trim();
        }
    }

    public String getSearchtext() {
        return this.searchtext;
    }

    public void setSearchtext(String searchtext) {
        if (searchtext != null && !searchtext.equalsIgnoreCase("null")) {
            this.searchtext = searchtext.trim();
        }
    }

    public String getTagname() {
        return this.tagname;
    }

    /**
     * tagname and gift are guarded and trimmed.
     */
    public void setTagname(String tagname) {
        if (tagname != null && !tagname.equalsIgnoreCase("null")) {
            this.tagname = tagname.trim();
        }
    }

    public String getEncryptedTransactionId() {
        return encryptedTransactionId;
    }

    /**
     * Stored as given, null included.
     */
    public void setEncryptedTransactionId(String encryptedTransactionId) {
        this.encryptedTransactionId = encryptedTransactionId;
    }

    public String getGift() {
        return this.gift;
    }

    public void setGift(String gift) {
        if (gift != null && !gift.equalsIgnoreCase("null")) {
            this.gift = gift.trim();
        }
    }

    /**
     * pageSize is declared after these accessors and starts empty.
     */
    public String getPageSize() {
        return pageSize;
    }

    /**
     * Guarded and trimmed.
     */
    public void setPageSize(String size) {
        if (size != null && !size.equalsIgnoreCase("null")) {
            this.pageSize = size.trim();
        }
    }

    private String pageSize = "";

    public String getPageNo() {
        return this.pageNo;
    }

    /**
     * The page number is kept as text, guarded and trimmed, and nothing checks that it is numeric.
     */
    public void setPageNo(String pageNo) {
        if (pageNo != null && !pageNo.equalsIgnoreCase("null")) {
            this.pageNo = pageNo.trim();
        }
    }

    public String getMasterBrandID() {
        return this.masterBrandID;
    }

    /**
     * masterBrandID, popularity and scat are guarded and trimmed but not filtered to integers.
     */
    public void setMasterBrandID(String masterBrandID) {
        if (masterBrandID != null && !masterBrandID.equalsIgnoreCase("null")) {
            this.masterBrandID = masterBrandID.trim();
        }
    }

    public String getPopularity() {
        return this.popularity;
    }

    public void setPopularity(String popularity) {
        if (popularity != null && !popularity.equalsIgnoreCase("null")) {
            this.popularity = popularity.trim();
        }
    }

    public String getScat() {
        return this.scat;
    }

    public void setScat(String scat) {
        if (scat != null && !scat.equalsIgnoreCase("null")) {
            this.scat = scat.trim();
        }
    }

    public String getRequestURL() {
        return this.requestURL;
    }

    /**
     * Stored as given.
     */
    public void setRequestURL(String requestURL) {
        this.requestURL = requestURL;
    }

    public String getSorting() {
        return this.sorting;
    }

    /**
     * Separate from sort and sortValue, and setSort does not write it.
     */
    public void setSorting(String sorting) {
        if (sorting != null && !sorting.equalsIgnoreCase("null")) {
            this.sorting = sorting.trim();
        }
    }

    public String getAndroidmessage() {
        return this.androidmessage;
    }

    /**
     * androidmessage, event, fbEvent and fbEventValue are stored as given.
     */
    public void setAndroidmessage(String androidmessage) {
        this.androidmessage = androidmessage;
    }

    public String getEvent() {
        return this.event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getFbEvent() {
        return this.fbEvent;
    }

    public void setFbEvent(String fbEvent) {
        this.fbEvent = fbEvent;
    }

    public String getFbEventValue() {
        return this.fbEventValue;
    }

    public void setFbEventValue(String fbEventValue) {
        this.fbEventValue = fbEventValue;
    }

    public String getNotificationImgURL() {
        return this.notificationImgURL;
    }

    /**
     * Both notification texts are guarded and trimmed.
     */
    public void setNotificationImgURL(String notificationImgURL) {
        if (notificationImgURL != null && !notificationImgURL.equalsIgnoreCase("null")) {
            this.notificationImgURL = notificationImgURL.trim();
        }
    }

    public String getNotificationMessage() {
        return this.notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        if (notificationMessage != null && !notificationMessage.equalsIgnoreCase("null")) {
            this.notificationMessage = notificationMessage.trim();
        }
    }

    public String getRating() {
        return this.rating;
    }

    /**
     * Filtered through checkForNumber, so a decimal rating is dropped: "4,4.5" becomes "4".
     */
    public void setRating(String rating) {
        if (rating != null && !rating.equalsIgnoreCase("null")) {
            this.rating = checkForNumber(rating).trim();
        }
    }

    public String getFreeOffer() {
        return freeOffer;
    }

    /**
     * freeOffer and cpid are guarded and trimmed.
     */
    public void setFreeOffer(String freeOffer) {
        if (freeOffer != null && !freeOffer.equalsIgnoreCase("null")) {
            this.freeOffer = freeOffer.trim();
        }
    }

    public String getCpid() {
        return this.cpid;
    }

    public void setCpid(String cpid) {
        if (cpid != null && !cpid.equalsIgnoreCase("null")) {
            this.cpid = cpid.trim();
        }
    }

    public String getGaEvent() {
        return this.gaEvent;
    }

    /**
     * gaEvent and gaScreenName take any value.
     */
    public void setGaEvent(String gaEvent) {
        this.gaEvent = gaEvent;
    }

    public String getGaScreenName() {
        return this.gaScreenName;
    }

    public void setGaScreenName(String gaScreenName) {
        this.gaScreenName = gaScreenName;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    /**
     * Guarded but not trimmed, so surrounding spaces stay in the URL.
     */
    public void setWebViewUrl(String webViewUrl) {
        if (webViewUrl != null && !webViewUrl.equalsIgnoreCase("null")) {
            this.webViewUrl = webViewUrl;
        }
    }

    public String getWebViewTitle() {
        return webViewTitle;
    }

    /**
     * Guarded without trimming, like setWebViewUrl.
     */
    public void setWebViewTitle(String webViewTitle) {
        if (webViewTitle != null && !webViewTitle.equalsIgnoreCase("null")) {
            this.webViewTitle = webViewTitle;
        }
    }

    public String getPremium() {
        return premium;
    }

    /**
     * Filtered through checkForNumber without a trim.
     */
    public void setPremium(String premium) {
        if (premium != null && !premium.equalsIgnoreCase("null")) {
            this.premium = checkForNumber(premium);
        }

    }

    public String getAvailablityValue() {
        return availablityValue;
    }

    /**
     * Guarded and trimmed, whereas setSuperSaverValue below takes any value.
     */
    public void setAvailablityValue(String availablityValue) {
        if (availablityValue != null && !availablityValue.equalsIgnoreCase("null")) {
            this.availablityValue = availablityValue.trim();
        }
    }

    public String getSuperSaverValue() {
        return superSaverValue;
    }

    public void setSuperSaverValue(String superSaverValue) {
        this.superSaverValue = superSaverValue;
    }

    public String getSkills() {
        return skills;
    }

    /**
     * skills, material and measurement are guarded and trimmed.
     */
    public void setSkills(String skills) {
        if (skills != null && !skills.equalsIgnoreCase("null")) {
            this.skills = skills.trim();
        }
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        if (material != null && !material.equalsIgnoreCase("null")) {
            this.material = material.trim();
        }
    }

    public String getMeasurement() {
        return measurement;
    }

    public void setMeasurement(String measurement) {
        if (measurement != null && !measurement.equalsIgnoreCase("null")) {
            this.measurement = measurement.trim();
        }
    }

    public String getGender() {
        return gender;
    }

    /**
     * Guarded, trimmed and lower-cased with the default locale, so " Boy " becomes boy.
     */
    public void setGender(String gender) {
        if (gender != null && !gender.equalsIgnoreCase("null")) {
            this.gender = gender.trim().toLowerCase();
        }
    }

    public String getExclude() {
        return exclude;
    }

    /**
     * This setter and the ones down to setBoutiquetype use the same guard and trim.
     */
    public void setExclude(String exclude) {
        if (exclude != null && !exclude.equalsIgnoreCase("null")) {
            this.exclude = exclude.trim();
        }
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        if (p != null && !p.equalsIgnoreCase("null")) {
            this.p = p.trim();
        }
    }

    public String getCatType() {
        return catType;
    }

    public void setCatType(String catType) {
        if (catType != null && !catType.equalsIgnoreCase("null")) {
            this.catType = catType.trim();
        }
    }

    public String getBoutiquetype() {
        return boutiquetype;
    }

    public void setBoutiquetype(String boutiquetype) {
        if (boutiquetype != null && !boutiquetype.equalsIgnoreCase("null")) {
            this.boutiquetype = boutiquetype.trim();
        }
    }

    public String getPageTitle() {
        return pageTitle;
    }

    /**
     * Guarded but not trimmed.
     */
    public void setPageTitle(String pageTitle) {
        if (pageTitle != null && !pageTitle.equalsIgnoreCase("null")) {
            this.pageTitle = pageTitle;
        }
    }

    public String getPoid() {
        return poid;
    }

    /**
     * poid, orderId, shippmentId and pid are guarded but not trimmed.
     */
    public void setPoid(String poid) {
        if (poid != null && !poid.equalsIgnoreCase("null")) {
            this.poid = poid;
        }
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String oid) {
        if (oid != null && !oid.equalsIgnoreCase("null")) {
            this.orderId = oid;
        }
    }

    public String getShippmentId() {
        return shippmentId;
    }

    public void setShippmentId(String sId) {
        if (sId != null && !sId.equalsIgnoreCase("null")) {
            this.shippmentId = sId;
        }
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        if (pid != null && !pid.equalsIgnoreCase("null")) {
            this.pid = pid;
        }
    }

    public String getSvcServices(){
        return svcServices;
    }

    /**
     * The services and CDN path setters take any value, null included.
     */
    public void setSvcServices(String value){
        this.svcServices = value;
    }

    public String getSvcsServices(){
        return svcsServices;
    }

    public void setSvcsServices(String value){
        this.svcsServices = value;
    }

    public String getCheckoutServices(){
        return checkoutServices;
    }
    public void setCheckoutServices(String value){
        this.checkoutServices = value;
    }

    public String getCdnPath(){
        return cdnPath;
    }
    public void setCdnPath(String value){
        this.cdnPath = value;
    }

    public boolean isExcludeOOS() {
        return excludeOOS;
    }

    public void setExcludeOOS(boolean excludeOOS) {
        this.excludeOOS = excludeOOS;
    }

    public String getCid() {
        return cid;
    }

    /**
     * Assigns the argument first and only then applies the guard, so null and the text null are
     * stored as given rather than ignored. Any other value is then replaced by its trimmed form.
     */
    public void setCid(String cid) {
        this.cid = cid;
        if (cid != null && !cid.equalsIgnoreCase("null")) {
            this.cid = cid.trim();
        }
    }

    public String getScid() {
        return scid;
    }

    /**
     * Guarded and trimmed.
     */
    public void setScid(String scid) {
        if (scid != null && !scid.equalsIgnoreCase("null")) {
            this.scid = scid.trim();
        }
    }

    public String getCatid() {
        return catid;
    }

    /**
     * Filtered through checkForNumber, like setSubCatId.
     */
    public void setCatid(String catid) {
        if (catid != null && !catid.equalsIgnoreCase("null")) {
            this.catid = checkForNumber(catid).trim();
        }
    }

    public String getDiscountqstr() {
        return discountqstr;
    }

    /**
     * The query-string, search and coupon setters down to setCouponCode are guarded and trimmed.
     */
    public void setDiscountqstr(String discountqstr) {
        if (discountqstr != null && !discountqstr.equalsIgnoreCase("null")) {
            this.discountqstr = discountqstr.trim();
        }
    }

    public String getPriceqstr() {
        return priceqstr;
    }

    public void setPriceqstr(String priceqstr) {
        if (priceqstr != null && !priceqstr.equalsIgnoreCase("null")) {
            this.priceqstr = priceqstr.trim();
        }
    }

    public String getProductidqstr() {
        return productidqstr;
    }

    public void setProductidqstr(String productidqstr) {
        if (productidqstr != null && !productidqstr.equalsIgnoreCase("null")) {
            this.productidqstr = productidqstr.trim();
        }
    }

    public String getSearchrank() {
        return searchrank;
    }

    public void setSearchrank(String searchrank) {
        if (searchrank != null && !searchrank.equalsIgnoreCase("null")) {
            this.searchrank = searchrank.trim();
        }
    }

    public String getSearchwithincat() {
        return searchwithincat;
    }

    public void setSearchwithincat(String searchwithincat) {
        if (searchwithincat != null && !searchwithincat.equalsIgnoreCase("null")) {
            this.searchwithincat = searchwithincat.trim();
        }
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        if (couponCode != null && !couponCode.equalsIgnoreCase("null")) {
            this.couponCode = couponCode.trim();
        }
    }

    public String getAndroidAppPackageName() {
        return androidAppPackageName;
    }

    /**
     * From here on, the setters store their argument as given, null and the text null included,
     * unless a comment says otherwise.
     */
    public void setAndroidAppPackageName(String androidAppPackageName) {
        this.androidAppPackageName = androidAppPackageName;
    }

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public String getCatLandingWebViewUrl() {
        return catLandingWebViewUrl;
    }

    public void setCatLandingWebViewUrl(String catLandingWebViewUrl) {
        this.catLandingWebViewUrl = catLandingWebViewUrl;
    }

    public String getItemSize() {
        return itemSize;
    }

    public void setItemSize(String itemSize) {
        this.itemSize = itemSize;
    }

    public String getScatName() {
        return scatName;
    }

    public void setScatName(String scatName) {
        this.scatName = scatName;
    }

    public String getBabyName() {
        return babyName;
    }

    public void setBabyName(String babyName) {
        this.babyName = babyName;
    }

    public String getFilterData() {
        return filterData;
    }

    public void setFilterData(String filterData) {
        this.filterData = filterData;
    }

    public String getFirstDayLastmenstrual() {
        return firstDayLastmenstrual;
    }

    /**
     * The date is kept as text, and nothing here parses it.
     */
    public void setFirstDayLastmenstrual(String firstDayLastmenstrual) {
        this.firstDayLastmenstrual = firstDayLastmenstrual;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public int getFinishCurrentActWhileStartNextAct() {
        return finishCurrentActWhileStartNextAct;
    }

    /**
     * Int flag stored as given, 0 by default.
     */
    public void setFinishCurrentActWhileStartNextAct(int finishCurrentActWhileStartNextAct) {
        this.finishCurrentActWhileStartNextAct = finishCurrentActWhileStartNextAct;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getDiscussionTopic() {
        return discussionTopic;
    }

    public void setDiscussionTopic(String discussionTopic) {
        this.discussionTopic = discussionTopic;
    }

    public String getDiscussionId() {
        return discussionId;
    }

    public void setDiscussionId(String discussionId) {
        this.discussionId = discussionId;
    }

    public String getDiscussionCommentId() {
        return discussionCommentId;
    }

    public void setDiscussionCommentId(String discussionCommentId) {
        this.discussionCommentId = discussionCommentId;
    }

    public String getDiscussionImageUrl() {
        return discussionImageUrl;
    }

    public void setDiscussionImageUrl(String discussionImageUrl) {
        this.discussionImageUrl = discussionImageUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareThumbnailUrl() {
        return shareThumbnailUrl;
    }

    public void setShareThumbnailUrl(String shareThumbnailUrl) {
        this.shareThumbnailUrl = shareThumbnailUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getAvgnodays() {
        return avgnodays;
    }

    public void setAvgnodays(String avgnodays) {
        this.avgnodays = avgnodays;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getNoDayslast() {
        return noDayslast;
    }

    public void setNoDayslast(String noDayslast) {
        this.noDayslast = noDayslast;
    }

    public String getEmirates() {
        return emirates;
    }

    public void setEmirates(String emirates) {
        this.emirates = emirates;
    }

    public String getFplModuleType() {
        return fplModuleType;
    }

    public void setFplModuleType(String fplModuleType) {
        this.fplModuleType = fplModuleType;
    }

    public boolean isFromCpid() {
        return fromCpid;
    }

    /**
     * fromCpid defaults to false.
     */
    public void setFromCpid(boolean fromCpid) {
        this.fromCpid = fromCpid;
    }

    /**
     * source has no initializer, so it starts as null.
     */
    public String getSource() { return source; }

    public void setSource(String source) { this.source = source; }

    /**
     * Named without a get or is prefix, so tools that find properties by JavaBeans naming will not
     * pair it with setShouldGoToBackPage.
     */
    public boolean shouldGoToBackPage() { return shouldGoToBackPage; }

    public void setShouldGoToBackPage(boolean shouldGoToBackPage) { this.shouldGoToBackPage = shouldGoToBackPage; }

    public int getIsFromBumpie() { return isFromBumpie; }

    /**
     * The isFrom flags are plain ints defaulting to 0.
     */
    public void setIsFromBumpie(int fromBumpie) { isFromBumpie = fromBumpie; }

    public int getIsFromMilestone() { return isFromMilestone; }

    public void setIsFromMilestone(int fromMilestone) { isFromMilestone = fromMilestone; }

    public int getIsFromMemory() { return isFromMemory; }

    public void setIsFromMemory(int fromMemory) { isFromMemory = fromMemory; }

    public int getIsFromFaceday() { return isFromFaceday; }

    public void setIsFromFaceday(int fromFaceday) { isFromFaceday = fromFaceday; }

    public String getPinCode() { return pinCode; }

    /**
     * Replaces the value the constructor read, and nothing here writes it back to stored
     * preferences.
     */
    public void setPinCode(String pinCode) { this.pinCode = pinCode; }

    public String getTryNBuyCookie() { return tryNBuyCookie; }

    public void setTryNBuyCookie(String tryNBuyCookie) { this.tryNBuyCookie = tryNBuyCookie; }

    public JSONObject getRandomProductCookie() { return randomProductCookie; }

    /**
     * Stores the reference, so later changes to the JSONObject are visible here and in clones.
     */
    public void setRandomProductCookie(JSONObject randomProductCookie) { this.randomProductCookie = randomProductCookie; }

    public boolean  isInjectable() { return injectable; }

    /**
     * The only way to change the true default.
     */
    public void setInjectable(boolean injectable) { this.injectable = injectable; }

    public String getMessageText() { return messageText; }

    public void setMessageText(String messageText) { this.messageText = messageText; }

    public String getMessageid() {
        return messageid;
    }

    public void setMessageid(String messageid) {
        this.messageid = messageid;
    }

    /**
     * The vaccine setters accept null, which replaces the empty default.
     */
    public String getVaccineStatus() { return vaccineStatus; }

    public void setVaccineStatus(String vaccineStatus) { this.vaccineStatus = vaccineStatus; }

    public String getVaccineDueOn() { return vaccineDueOn; }

    public void setVaccineDueOn(String vaccineDueOn) { this.vaccineDueOn = vaccineDueOn; }

    public String getVaccinationDoseType() { return vaccinationDoseType; }

    public void setVaccinationDoseType(String vaccinationDoseType) { this.vaccinationDoseType = vaccinationDoseType; }

    public String getVaccineGivenOn() { return vaccineGivenOn; }

    public void setVaccineGivenOn(String vaccineGivenOn) { this.vaccineGivenOn = vaccineGivenOn; }

    public String getReminderdate() {return reminderdate; }

    public void setReminderdate(String reminderdate) {this.reminderdate = reminderdate; }

    public String getGrowthOnDate() { return growthOnDate; }
    public void setGrowthOnDate( String growthOnDate) { this.growthOnDate = growthOnDate; }

    public String getBirthWeek() { return birthWeek; }
    public void setBirthWeek(String birthWeek) { this.birthWeek = birthWeek; }

    public boolean isShowAddGrowthDetail() { return isShowAddGrowthDetail; }
    /**
     * The setter name drops the is prefix of the field, while the getter keeps it.
     */
    public void setShowAddGrowthDetail(boolean isShowAddGrowthDetail) { this.isShowAddGrowthDetail = isShowAddGrowthDetail; }

    public int getUpCommingCount() { return upCommingCount; }
    /**
     * Counts are stored as given, and negative values are accepted.
     */
    public void setUpCommingCount(int upCommingCount) { this.upCommingCount = upCommingCount; }

    public int getOverDueCount() { return overDueCount; }
    public void setOverDueCount(int overDueCount) { this.overDueCount = overDueCount; }

    public int getGivenCount() { return givenCount; }
    public void setGivenCount(int givenCount) { this.givenCount = givenCount; }

    public String getGrowthTrackDate() { return growthTrackDate; }
    public void setGrowthTrackDate(String growthTrackDate) { this.growthTrackDate = growthTrackDate; }

    public String getGrowthTrackHeight() { return growthTrackHeight; }
    /**
     * Takes any text, including null, in which case the getter returns null instead of 0.0.
     */
    public void setGrowthTrackHeight(String growthTrackHeight) { this.growthTrackHeight = growthTrackHeight; }

    public String getGrowthTrackWeight() { return growthTrackWeight; }
    public void setGrowthTrackWeight(String growthTrackWeight) { this.growthTrackWeight = growthTrackWeight; }

    public String getGrowthTrackHeadCirc() { return growthTrackHeadCirc; }
    public void setGrowthTrackHeadCirc(String growthTrackHeadCirc) { this.growthTrackHeadCirc = growthTrackHeadCirc; }

    public String getGrowthTrackHeightUnit() { return growthTrackHeightUnit; }
    /**
     * Unit texts default to empty.
     */
    public void setGrowthTrackHeightUnit(String growthTrackHeightUnit) { this.growthTrackHeightUnit = growthTrackHeightUnit; }

    public String getGrowthTrackHeadCircUnit() { return growthTrackHeadCircUnit; }
    public void setGrowthTrackHeadCircUnit(String growthTrackHeadCircUnit) { this.growthTrackHeadCircUnit = growthTrackHeadCircUnit; }

    public String getGrowthTrackHeightMinRange() { return growthTrackHeightMinRange; }
    public void setGrowthTrackHeightMinRange(String growthTrackHeightMinRange) { this.growthTrackHeightMinRange = growthTrackHeightMinRange; }

    public String getGrowthTrackWeightMinRange() { return growthTrackWeightMinRange; }
    public void setGrowthTrackWeightMinRange(String growthTrackWeightMinRange) { this.growthTrackWeightMinRange = growthTrackWeightMinRange; }

    public String getGrowthTrackHeadCircMinRange() { return growthTrackHeadCircMinRange; }
    public void setGrowthTrackHeadCircMinRange(String growthTrackHeadCircMinRange) { this.growthTrackHeadCircMinRange = growthTrackHeadCircMinRange; }

    public String getGrowthTrackHeightMaxRange() { return growthTrackHeightMaxRange; }
    public void setGrowthTrackHeightMaxRange(String growthTrackHeightMaxRange) { this.growthTrackHeightMaxRange = growthTrackHeightMaxRange; }

    public String getGrowthTrackWeightMaxRange() { return growthTrackWeightMaxRange; }
    public void setGrowthTrackWeightMaxRange(String growthTrackWeightMaxRange) { this.growthTrackWeightMaxRange = growthTrackWeightMaxRange; }

    public String getGrowthTrackHeadCircMaxRange() { return growthTrackHeadCircMaxRange; }
    public void setGrowthTrackHeadCircMaxRange(String growthTrackHeadCircMaxRange) { this.growthTrackHeadCircMaxRange = growthTrackHeadCircMaxRange; }

    public String getGrowthTrackStageTitle() { return growthTrackStageTitle; }
    public void setGrowthTrackStageTitle(String growthTrackStageTitle) { this.growthTrackStageTitle = growthTrackStageTitle; }

    public int getRefreshAfterPostMemory() { return refreshAfterPostMemory; }
    public void setRefreshAfterPostMemory(int refreshAfterPostMemory) { this.refreshAfterPostMemory = refreshAfterPostMemory; }

    public String getDidProductShortlisted() { return didProductShortlisted; }
    /**
     * Stores any text, and the default is false as text.
     */
    public void setDidProductShortlisted(String didProductShortlisted) { this.didProductShortlisted = didProductShortlisted; }

    /**
     * Blank text, whether empty or only spaces, is reported as 0, so a new instance returns 0.
     * Other values, including null and untrimmed text such as " 3 ", come back unchanged.
     */
    public String getListingDfpIndex() {
        if(listingDfpIndex !=null && listingDfpIndex.trim().length()==0){
            return "0";
        }
        return listingDfpIndex;
    }

    public void setListingDfpIndex(String listingDfpIndex) {
        // Stored as given, and the getter applies the blank-to-0 rule on each read.
        this.listingDfpIndex = listingDfpIndex;
    }

    public JSONObject getOrderConfirmationData() { return orderConfirmationData; }
    /**
     * These JSON setters store references, which clones share.
     */
    public void setOrderConfirmationData(JSONObject orderConfirmationData) { this.orderConfirmationData = orderConfirmationData; }

    public JSONArray getJsonArrayProduct() { return jsonArrayProduct; }
    public void setJsonArrayProduct(JSONArray jsonArrayProduct) { this.jsonArrayProduct = jsonArrayProduct; }

    public String getShortListCount() { return shortListCount; }
    public void setShortListCount(String shortListCount) { this.shortListCount = shortListCount; }

    public boolean isProceedToCart() { return proceedToCart; }
    public void setProceedToCart(boolean proceedToCart) { this.proceedToCart = proceedToCart; }


    /**
     * Backed by the field pDesc.
     */
    public String getProductDesc() { return pDesc; }
    public void setProductDesc(String pDesc) { this.pDesc = pDesc; }

    public int getHideDownloadButton() { return hideDownloadButton; }
    /**
     * Int flag defaulting to 0.
     */
    public void setHideDownloadButton(int hideDownloadButton) { this.hideDownloadButton = hideDownloadButton; }

    public String getChatWindowurl() { return chatWindowurl; }
    public void setChatWindowurl(String chatWindowurl) { this.chatWindowurl = chatWindowurl; }

    public String getSessionID() { return sessionID; }
    public void setSessionID(String sessionID) { this.sessionID = sessionID; }

    public int getProductPosition() { return productPosition; }
    /**
     * Any int is stored, including negatives.
     */
    public void setProductPosition(int productPosition) { this.productPosition = productPosition; }

    public String getProductQuantity() { return productQuantity; }
    public void setProductQuantity(String productQuantity) { this.productQuantity = productQuantity; }
    public String getOthVideo() { return othVideo; }
    public void setOthVideo(String othVideo) { this.othVideo = othVideo; }

    public String getSubTitle() { return subTitle; }
    public void setSubTitle(String subTitle) { this.subTitle = subTitle; }

    public String getBrandName() { return brandName; }
    public void setBrandName(String brandName) { this.brandName = brandName; }

    public String getOfferType() { return offerType; }
    public void setOfferType(String offerType) { this.offerType = offerType; }

    public boolean isContestVideo() { return isContestVideo; }
    /**
     * Sets the isContestVideo field, which defaults to false.
     */
    public void setContestVideo(boolean contestVideo) { isContestVideo = contestVideo; }

    public double getMrp() { return mrp; }
    /**
     * Any double is stored without rounding.
     */
    public void setMrp(double mrp) { this.mrp = mrp; }

    public String getCatImage() { return catImage; }
    public void setCatImage(String catImage) { this.catImage = catImage; }

    /**
     * The getter for chatId sits apart from its setter, setChatId, further down.
     */
    public String getChatId() { return chatId; }

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public boolean isFromRedirectionUtils() {
        return fromRedirectionUtils;
    }

    public void setFromRedirectionUtils(boolean value) {
        this.fromRedirectionUtils = value;
    }

    /**
     * Pairs with getChatId above.
     */
    public void setChatId(String chatId) { this.chatId = chatId; }

    public int getContestStatus() {
        return contestStatus;
    }

    public void setContestStatus(int contestStatus) {
        this.contestStatus = contestStatus;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
    public String getVidToParHome() {
        return vidToParHome;
    }

    public void setVidToParHome(String vidToParHome) {
        this.vidToParHome = vidToParHome;
    }

    public String getVidToVidHome() {
        return vidToVidHome;
    }

    public void setVidToVidHome(String vidToVidHome) {
        this.vidToVidHome = vidToVidHome;
    }

    public int getIsCallDecline() {
        return isCallDecline;
    }

    public void setIsCallDecline(int callDeclineRes) {
        this.isCallDecline = callDeclineRes;
    }

    public int getIsFromFbt() {
        return isFromFbt;
    }

    public void setIsFromFbt(int fromFbt) {
        this.isFromFbt = fromFbt;
    }

    public int getIsFromYml() {
        return isFromYml;
    }

    public void setIsFromYml(int fromYml) {
        this.isFromYml = fromYml;
    }

    public String getTxnTokenString() {
        return txnTokenString;
    }

    public void setTxnTokenString(String txnTokenString) {
        this.txnTokenString = txnTokenString;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

    public void setCallBackUrl(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public String getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public String getTransactionNote() {
        return transactionNote;
    }

    public void setTransactionNote(String transactionNote) {
        this.transactionNote = transactionNote;
    }

    public String getTransactionRefId() {
        return transactionRefId;
    }

    public void setTransactionRefId(String transactionRefId) {
        this.transactionRefId = transactionRefId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getExCheckProductCookie() {
        return exCheckProductCookie;
    }

    public void setExCheckProductCookie(String exCheckProductCookie) {
        this.exCheckProductCookie = exCheckProductCookie;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public void setNewUser(boolean newUser) {
        isNewUser = newUser;
    }

    /**
     * Cart amounts are stored as given, with no check on sign or totals.
     */
    public double getCartFinalPayment() { return cartFinalPayment; }
    public void setCartFinalPayment(double value) { this.cartFinalPayment = value; }

    public double getCartShippingCharges() { return cartShippingCharges; }
    public void setCartShippingCharges(double value) { this.cartShippingCharges = value; }

    public double getCartTax() { return cartTax; }
    public void setCartTax(double value) { this.cartTax = value; }

    public String getcImageUrl() { return cImageUrl; }
    public void setcImageUrl(String value) { this.cImageUrl = value; }

    public String getcUserId() { return cUserId; }
    public void setcUserId(String value) { this.cUserId = value; }

    public String getRedirectionUrl() { return redirectionUrl; }
    public void setRedirectionUrl(String value) { this.redirectionUrl = value; }

    /**
     * Setter and is-getter for isFinishWindow, which defaults to false.
     */
    public void setFinishWindow(boolean isFinishWindow) { this.isFinishWindow = isFinishWindow; }

    public boolean isFinishWindow() { return this.isFinishWindow; }

    public String getJourneyid() { return journeyid; }
    public void setJourneyid(String value) { this.journeyid = value; }

    public String getRedirectUrlAfterLogin() { return redirectUrlAfterLogin; }
    public void setRedirectUrlAfterLogin(String value) { this.redirectUrlAfterLogin = value; }

    public int getCartitemsSize() { return cartitemsSize; }
    /**
     * cartitemsSize is an int and cartCount is separate text, and setting one does not update the
     * other.
     */
    public void setCartitemsSize(int cartitemsSize) { this.cartitemsSize = cartitemsSize;}

    public String getCartCount() { return cartCount; }
    public void setCartCount(String cartCount) { this.cartCount = cartCount; }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleCommentId() {
        return articleCommentId;
    }

    public void setArticleCommentId(String articleCommentId) {
        this.articleCommentId = articleCommentId;
    }

    /**
     * isExpressCheckout and isFromShopping are int flags defaulting to 0.
     */
    public int getIsExpressCheckout(){ return isExpressCheckout; }

    public void setIsExpressCheckout(int isExpressCheckout) { this.isExpressCheckout = isExpressCheckout; }

    public int getIsFromShopping() { return isFromShopping; }

    public void setIsFromShopping(int isFromShopping) { this.isFromShopping = isFromShopping; }

    /**
     * Stores the reference, which clones share.
     */
    public JSONObject getjObjWebEngageEvent() { return jObjWebEngageEvent; }

    public void setjObjWebEngageEvent(JSONObject jObjWebEngageEvent) { this.jObjWebEngageEvent = jObjWebEngageEvent; }

    public JSONObject getjObjAppsflyerevent() {
        return jObjAppsflyerevent;
    }

    public void setjObjAppsflyerevent(JSONObject jObjAppsflyerevent) {
        this.jObjAppsflyerevent = jObjAppsflyerevent;
    }

    public JSONObject getjObjCustomDimension() {
        return jObjCustomDimension;
    }

    public void setjObjCustomDimension(JSONObject jObjCustomDimension) {
        this.jObjCustomDimension = jObjCustomDimension;
    }

    /**
     * Accessors for youtubeurl, which is distinct from the field behind getYoutubeUrl and
     * setYoutubeUrl.
     */
    public String getYoutubeurl() {
        return youtubeurl;
    }

    public void setYoutubeurl(String youtubeurl) {
        this.youtubeurl = youtubeurl;
    }

    public int getIsLoginRequirdForViewPdf() {
        return isLoginRequirdForViewPdf;
    }

    public void setIsLoginRequirdForViewPdf(int isLoginRequirdForViewPdf) {
        this.isLoginRequirdForViewPdf = isLoginRequirdForViewPdf;
    }

    /**
     * Quiz values are all text, dates included, and nothing here parses or compares them.
     */
    public void setQuizData(String quizData) {
        this.quizData = quizData;
    }

    public void setQuizId(String quizId) {
        this.quizId = quizId;
    }

    public void setDallaLorId(String dallaLorId) {
        this.dallaLorId = dallaLorId;
    }

    public void setQuizCurentDate(String quizCurentDate) {
        this.quizCurentDate = quizCurentDate;
    }

    public void setQuizEndDate(String quizEndDate) {
        this.quizEndDate = quizEndDate;
    }

    public void setQuizName(String quizName) {
        this.quizName = quizName;
    }

    public void setQuizStartDate(String quizStartDate) {
        this.quizStartDate = quizStartDate;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuizName() {
        return quizName;
    }

    public String getDallaLorId() {
        return dallaLorId;
    }

    public String getQuizStartDate() {
        return quizStartDate;
    }

    public String getQuizEndDate() {
        return quizEndDate;
    }

    public String getQuizCurentDate() {
        return quizCurentDate;
    }

    public String getQuizData() {
        return quizData;
    }

    /**
     * Defaults to false.
     */
    public boolean isNavigateOnSamePage() {
        return isNavigateOnSamePage;
    }

    public void setNavigateOnSamePage(boolean navigateOnSamePage) {
        isNavigateOnSamePage = navigateOnSamePage;
    }

    //bumpies
    public String getBumpiesFrameUrl() {
        return bumpiesFrameUrl;
    }

    /**
     * Bumpie values, including the week and the dates, are kept as text without parsing.
     */
    public void setBumpiesFrameUrl(String bumpiesFrameUrl) {
        this.bumpiesFrameUrl = bumpiesFrameUrl;
    }

    public String getBumpiesFrameId() {
        return bumpiesFrameId;
    }

    public void setBumpiesFrameId(String bumpiesFrameId) {
        this.bumpiesFrameId = bumpiesFrameId;
    }
    public String getBumpiesWeek() {
        return bumpiesWeek;
    }

    public void setBumpiesWeek(String bumpiesWeek) {
        this.bumpiesWeek = bumpiesWeek;
    }
    public String getBumpiesWeekStartDate() {
        return bumpiesWeekStartDate;
    }

    public void setBumpiesWeekStartDate(String bumpiesWeekStartDate) {
        this.bumpiesWeekStartDate = bumpiesWeekStartDate;
    }

    public String getBumpiesStartDate() {
        return bumpiesStartDate;
    }

    public void setBumpiesStartDate(String bumpiesStartDate) {
        this.bumpiesStartDate = bumpiesStartDate;
    }

    //milestone
    public String getMilestoneFrameId() { return milestoneFrameId; }

    /**
     * Milestone frame and category values are stored as given.
     */
    public void setMilestoneFrameId(String milestoneFrameId) { this.milestoneFrameId = milestoneFrameId; }

    public String getMilestoneFrameUrl() { return milestoneFrameUrl; }

    public void setMilestoneFrameUrl(String milestoneFrameUrl) { this.milestoneFrameUrl = milestoneFrameUrl; }
    public String getMilestoneCatId() {
        return milestoneCatId;
    }
    public void setMilestoneCatId(String milestoneCatId) {
        this.milestoneCatId = milestoneCatId;
    }


    public String getMilestoneSubCatId() {
        return milestoneSubCatId;
    }

    public void setMilestoneSubCatId(String milestoneSubCatId) {
        this.milestoneSubCatId = milestoneSubCatId;
    }

    //pregnancy
    public String getPregnancyInspectTitle() {
        return pregnancyInspectTitle;
    }

    /**
     * Pregnancy test texts are stored as given.
     */
    public void setPregnancyInspectTitle(String pregnancyInspectTitle) {
        this.pregnancyInspectTitle = pregnancyInspectTitle;
    }

    public String getPregnancyTestDueOn() {
        return pregnancyTestDueOn;
    }

    public void setPregnancyTestDueOn(String pregnancyTestDueOn) {
        this.pregnancyTestDueOn = pregnancyTestDueOn;
    }

    public String getPregnancyTestGivenOn() {
        return pregnancyTestGivenOn;
    }

    public void setPregnancyTestGivenOn(String pregnancyTestGivenOn) {
        this.pregnancyTestGivenOn = pregnancyTestGivenOn;
    }
    public String getPregnancyTestStatus() {
        return pregnancyTestStatus;
    }

    public void setPregnancyTestStatus(String pregnancyTestStatus) {
        this.pregnancyTestStatus = pregnancyTestStatus;
    }

    /**
     * Start and end weeks are ints defaulting to 0, and nothing here checks that the start week is
     * not after the end week.
     */
    public int getPregnancyTestEndWeek() {
        return pregnancyTestEndWeek;
    }

    public void setPregnancyTestEndWeek(int pregnancyTestEndWeek) {
        this.pregnancyTestEndWeek = pregnancyTestEndWeek;
    }

    public int getPregnancyTestStartWeek() {
        return pregnancyTestStartWeek;
    }

    public void setPregnancyTestStartWeek(int pregnancyTestStartWeek) {
        this.pregnancyTestStartWeek = pregnancyTestStartWeek;
    }

    public String getPregnancyCurrentWeek() {
        return pregnancyCurrentWeek;
    }

    public void setPregnancyCurrentWeek(String pregnancyCurrentWeek) {
        this.pregnancyCurrentWeek = pregnancyCurrentWeek;
    }

    public String getPregnancyTestId() {
        return pregnancyTestId;
    }

    public void setPregnancyTestId(String pregnancyTestId) {
        this.pregnancyTestId = pregnancyTestId;
    }


    /**
     * Accessors for sort_value and sort_by, which setSort does not touch.
     */
    public String getSort_value() {
        return sort_value;
    }

    public void setSort_value(String sort_value) {
        this.sort_value = sort_value;
    }

    public String getSort_by() {
        return sort_by;
    }

    public void setSort_by(String sort_by) {
        this.sort_by = sort_by;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    /**
     * questionCreatorId is declared just below and starts as null, unlike creatorId, which starts
     * empty.
     */
    public String getQuestionCreatorId() {
        return questionCreatorId;
    }

    public void setQuestionCreatorId(String questionCreatorId) {
        this.questionCreatorId = questionCreatorId;
    }

    private String questionCreatorId;

    public String getCreatorId() {
        return creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }
    public String getSearchTextCommunity() {
        return searchTextCommunity;
    }

    public void setSearchTextCommunity(String searchTextCommunity) {
        this.searchTextCommunity = searchTextCommunity;
    }
    /**
     * The community user values start empty and take any value.
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }
    public String getUserGender() {
        return userGender;
    }

    public String getUserDescription() {
        return userDescription;
    }

    public void setUserDescription(String userDescription) {
        this.userDescription = userDescription;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getAdBannerCatId() {
        return adBannerCatId;
    }

    public void setAdBannerCatId(String adBannerCatId) {
        this.adBannerCatId = adBannerCatId;
    }

    public String getScreenType() {
        return screenType;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getGroupCategoryId() {
        return groupCategoryId;
    }

    public void setGroupCategoryId(String groupCategoryId) {
        this.groupCategoryId = groupCategoryId;
    }

    public String getGroupCategoryName() {
        return groupCategoryName;
    }

    public void setGroupCategoryName(String groupCategoryName) {
        this.groupCategoryName = groupCategoryName;
    }

    public String getDiscussionGroupCategoryId() {
        return discussionGroupCategoryId;
    }

    public void setDiscussionGroupCategoryId(String discussionGroupCategoryId) {
        this.discussionGroupCategoryId = discussionGroupCategoryId;
    }

    public String getDiscussionCategoryName() {
        return discussionCategoryName;
    }

    public void setDiscussionCategoryName(String discussionCategoryName) {
        this.discussionCategoryName = discussionCategoryName;
    }
    /**
     * discussionComment, discussionActionType and discussionGroupName are declared after their
     * accessors and start as null.
     */
    public String getDiscussionComment() {
        return discussionComment;
    }

    public void setDiscussionComment(String discussionComment) {
        this.discussionComment = discussionComment;
    }
    private String discussionComment;

    public String getDiscussionActionType() {
        return discussionActionType;
    }

    public void setDiscussionActionType(String discussionActionType) {
        this.discussionActionType = discussionActionType;
    }

    private String discussionActionType;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
    public String getDiscussionGroupName() {
        return discussionGroupName;
    }

    public void setDiscussionGroupName(String discussionGroupName) {
        this.discussionGroupName = discussionGroupName;
    }
    private String discussionGroupName;
    public String getGroupSectionTitle() {
        return groupSectionTitle;
    }

    public void setGroupSectionTitle(String groupSectionTitle) {
        this.groupSectionTitle = groupSectionTitle;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(String memberCount) {
        this.memberCount = memberCount;
    }

    public String getPostCount() {
        return postCount;
    }

    public void setPostCount(String postCount) {
        this.postCount = postCount;
    }

    public String getAnswerDraft() {
        return answerDraft;
    }

    public void setAnswerDraft(String answerDraft) {
        this.answerDraft = answerDraft;
    }

    /**
     * Int defaulting to 0.
     */
    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    /**
     * Returns the public techId field, which callers may also set directly.
     */
    public String getTechId() {

        return techId;
    }

    public void setTechId( String techId){
        this.techId = techId;
    }


    /**
     * Defaults to false, and its setter is setNewGaEvent below.
     */
    public boolean isNewGaEvent() { return isNewGaEvent; }

    public String getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }


    public void setNewGaEvent(boolean isNewGaEvent) {
        this.isNewGaEvent = isNewGaEvent;
    }

    /**
     * Returns the stored ordinal, so compare it with a constant's ordinal() rather than with the
     * constant itself.
     */
    public int getFileSelectFlow() {
        return fileSelectFlow;
    }

    /**
     * Any int is accepted, including one that matches no enum constant.
     */
    public void setFileSelectFlow(int fileSelectFlow) {
        this.fileSelectFlow = fileSelectFlow;
    }

    /**
     * fileUniqueId and fileName are declared after their accessors and start as null.
     */
    public String getFileUniqueId() { return fileUniqueId; }

    public void setFileUniqueId(String fileUniqueId) { this.fileUniqueId = fileUniqueId; }

    private String fileUniqueId;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private String fileName;

    public String getChildId() {
        return childId;
    }

    public void setChildId( String childId){
        this.childId = childId;
    }

    public boolean isRedirect() {
        return redirect;
    }

    /**
     * redirect defaults to false.
     */
    public void setRedirect(boolean redirect) { this.redirect = redirect; }

    public String getFromMethod() {
        return fromMethod;
    }

    public void setFromMethod( String fromMethod){
        this.fromMethod = fromMethod;
    }

    public String getChildAgeDesc() {
        return childAgeDesc;
    }

    public void setChildAgeDesc(String childAgeDesc) {
        this.childAgeDesc = childAgeDesc;
    }

    public String getDoseId() {
        return doseId;
    }

    public void setDoseId(String doseId) {
        this.doseId = doseId;
    }
    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getVaccineId() {
        return vaccineId;
    }

    public void setVaccineId(String vaccineId) {
        this.vaccineId = vaccineId;
    }

    public String getChildDob() {
        return childDob;
    }

    public void setChildDob(String childDob) {
        this.childDob = childDob;
    }

    public String getVaccineTitle() {
        return vaccineTitle;
    }

    public void setVaccineTitle(String vaccineTitle) {
        this.vaccineTitle = vaccineTitle;
    }

    public String getDoseTitle() {
        return doseTitle;
    }

    public void setDoseTitle(String doseTitle) {
        this.doseTitle = doseTitle;
    }

    public EnumUtils$DoseFilterEnum getDoseFilterEnum() {
        return doseFilterEnum;
    }

    /**
     * Any constant, or null, replaces the SHOW_ALL default.
     */
    public void setDoseFilterEnum(EnumUtils$DoseFilterEnum doseFilterEnum) {
        this.doseFilterEnum = doseFilterEnum;
    }

    /**
     * Returns the public String field isShowDfp, not a boolean. Because the method returns a
     * String, JavaBeans naming does not treat it as a getter.
     */
    public String isShowDfp() {
        return isShowDfp;
    }

    /**
     * Writes the same public field that callers can also assign directly.
     */
    public void setShowDfp(String isShowDfp) {
        this.isShowDfp = isShowDfp;
    }

    public String getAdUnit() {
        return adUnit;
    }

    public void setAdUnit(String adUnit) {
        this.adUnit = adUnit;
    }

    public String getHashTag() {
        return hashTag;
    }

    public void setHashTag(String hashTag) {
        this.hashTag = hashTag;
    }

    public boolean isFeed() {
        return feed;
    }

    public void setFeed(boolean feed) {
        this.feed = feed;
    }

    public String getUserPic() {
        return userPic;
    }

    public void setUserPic(String userPic) {
        this.userPic = userPic;
    }

    public String getMemoryId() {
        return memoryId;
    }

    public void setMemoryId(String memoryId) {
        this.memoryId = memoryId;
    }

    public String getMemoryPostId() {
        return memoryPostId;
    }

    public void setMemoryPostId(String memoryPostId) {
        this.memoryPostId = memoryPostId;
    }

    public String getMemoryCommentId() {
        return memoryCommentId;
    }

    public void setMemoryCommentId(String memoryCommentId) {
        this.memoryCommentId = memoryCommentId;
    }

    public String getMemoryReplyId() {
        return memoryReplyId;
    }

    public void setMemoryReplyId(String memoryReplyId) {
        this.memoryReplyId = memoryReplyId;
    }

    /**
     * Text defaulting to 0.
     */
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) { this.userType = userType; }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) { this.appUrl = appUrl; }

    public int getMemberStatus() {
        return memberStatus;
    }

    public void setMemberStatus(int memberStatus) { this.memberStatus = memberStatus; }

    /**
     * Defaults to 1.
     */
    public int getIsAllowbackhandlingforDiscussion() {
        return isAllowbackhandlingforDiscussion;
    }

    public void setIsAllowbackhandlingforDiscussion(int isAllowbackhandlingforDiscussion) {
        this.isAllowbackhandlingforDiscussion = isAllowbackhandlingforDiscussion;
    }

    public String getNotifyCommentId() {
        return notifyCommentId;
    }

    public void setNotifyCommentId(String notifyCommentId) { this.notifyCommentId = notifyCommentId; }

    public String getNotifyReplyId() {
        return notifyReplyId;
    }

    public void setNotifyReplyId(String notifyReplyId) { this.notifyReplyId = notifyReplyId; }

    /**
     * Wraps the public checkoutUrl field.
     */
    public String getCheckoutUrl() {
        return checkoutUrl;
    }

    public void setCheckoutUrl(String checkoutUrl) {
        this.checkoutUrl = checkoutUrl;
    }

    public String getFirbaseDeeplinkURL() {
        return firbaseDeeplinkURL;
    }

    public void setFirbaseDeeplinkURL(String value) {
        this.firbaseDeeplinkURL = value;
    }

    public String getFcappdata() {
        return fcappdata;
    }

    public void setFcappdata(String fcappdata) {
        this.fcappdata = fcappdata;
    }

    public int getOverridPostMemoryFlow() {
        return overridPostMemoryFlow;
    }

    public void setOverridPostMemoryFlow(int value) { overridPostMemoryFlow = value; }

    public int getIsNeedToHandleHyperSdkBackPress() {
        return isNeedToHandleHyperSdkBackPress;
    }

    public void setIsNeedToHandleHyperSdkBackPress(int isNeedToHandleHyperSdkBackPress) {
        this.isNeedToHandleHyperSdkBackPress = isNeedToHandleHyperSdkBackPress;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * Accessors for the capitalized field GrayLogFromWebPage. The setter needs no this prefix
     * because its parameter name differs in case.
     */
    public String getGrayLogFromWebPage() {
        return GrayLogFromWebPage;
    }

    public void setGrayLogFromWebPage(String grayLogFromWebPage) {
        GrayLogFromWebPage = grayLogFromWebPage;
    }
    /**
     * dfpTemplateId is package-private, so this getter and its setter are alternatives to direct
     * access.
     */
    public String getDfpTemplateId() { return dfpTemplateId; }

    public void setDfpTemplateId(String dfpTemplateId) {
        this.dfpTemplateId = dfpTemplateId;
    }


    public String getAfterLoginReloadPageUrl() {
        return afterLoginReloadPageUrl;
    }

    public void setAfterLoginReloadPageUrl(String afterLoginReloadPageUrl) {
        this.afterLoginReloadPageUrl = afterLoginReloadPageUrl;
    }

    /**
     * viewType is package-private and starts empty.
     */
    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public String getCampaignTitle() {
        return campaignTitle;
    }

    public void setCampaignTitle(String campaignTitle) {
        this.campaignTitle = campaignTitle;
    }

    /**
     * campaignid differs from campaignId, and each pair of accessors reaches only its own field.
     */
    public String getCampaignid() {
        return campaignid;
    }

    public void setCampaignid(String campaignid) {
        this.campaignid = campaignid;
    }

    public String getCampaignname() {
        return campaignname;
    }

    public void setCampaignname(String campaignname) {
        this.campaignname = campaignname;
    }

    /**
     * catId differs from catid, which setCatid filters.
     */
    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getContestId() {
        return contestId;
    }

    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    public String getDiscussioncommentDesc() {
        return discussioncommentDesc;
    }

    public void setDiscussioncommentDesc(String discussioncommentDesc) {
        this.discussioncommentDesc = discussioncommentDesc;
    }

    /**
     * Defaults to false.
     */
    public boolean isDueDateCalculateAgain() {
        return isDueDateCalculateAgain;
    }

    public void setDueDateCalculateAgain(boolean isDueDateCalculateAgain) {
        this.isDueDateCalculateAgain = isDueDateCalculateAgain;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFrameDate() {
        return frameDate;
    }

    public void setFrameDate(String frameDate) {
        this.frameDate = frameDate;
    }

    public String getFrameDay() {
        return frameDay;
    }

    public void setFrameDay(String frameDay) {
        this.frameDay = frameDay;
    }

    public String getFrameId() {
        return frameId;
    }

    public void setFrameId(String frameId) {
        this.frameId = frameId;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getGamificationPageName() {
        return gamificationPageName;
    }

    public void setGamificationPageName(String gamificationPageName) {
        this.gamificationPageName = gamificationPageName;
    }

    public String getGamifictaionTabName() {
        return gamifictaionTabName;
    }

    public void setGamifictaionTabName(String gamifictaionTabName) {
        this.gamifictaionTabName = gamifictaionTabName;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public void setGroupImage(String groupImage) {
        this.groupImage = groupImage;
    }

    public String getGroupTypeId() {
        return groupTypeId;
    }

    public void setGroupTypeId(String groupTypeId) {
        this.groupTypeId = groupTypeId;
    }

    public String getGrowthTrackerTab() {
        return growthTrackerTab;
    }

    public void setGrowthTrackerTab(String growthTrackerTab) {
        this.growthTrackerTab = growthTrackerTab;
    }

    public JSONObject getHpsdkaction() {
        return hpsdkaction;
    }

    public void setHpsdkaction(JSONObject hpsdkaction) {
        this.hpsdkaction = hpsdkaction;
    }

    public String getHtmlText() {
        return htmlText;
    }

    public void setHtmlText(String htmlText) {
        this.htmlText = htmlText;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    /**
     * A long defaulting to 0, stored as given.
     */
    public long getNotifyDate() {
        return notifyDate;
    }

    public void setNotifyDate(long notifyDate) {
        this.notifyDate = notifyDate;
    }

    public boolean isOldDataCheck() {
        return isOldDataCheck;
    }

    public void setOldDataCheck(boolean isOldDataCheck) {
        this.isOldDataCheck = isOldDataCheck;
    }

    public boolean isPageRefresh() {
        return pageRefresh;
    }

    public void setPageRefresh(boolean pageRefresh) {
        this.pageRefresh = pageRefresh;
    }

    public String getPersonalizationAgeid() {
        return personalizationAgeid;
    }

    public void setPersonalizationAgeid(String personalizationAgeid) {
        this.personalizationAgeid = personalizationAgeid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPollId() {
        return pollId;
    }

    public void setPollId(String pollId) {
        this.pollId = pollId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductInfoId() {
        return productInfoId;
    }

    public void setProductInfoId(String productInfoId) {
        this.productInfoId = productInfoId;
    }

    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public String getRef2Param() {
        return ref2Param;
    }

    public void setRef2Param(String ref2Param) {
        this.ref2Param = ref2Param;
    }

    public String getSharePkg() {
        return sharePkg;
    }

    public void setSharePkg(String sharePkg) {
        this.sharePkg = sharePkg;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    public String getStageDate() {
        return stageDate;
    }

    public void setStageDate(String stageDate) {
        this.stageDate = stageDate;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getSubPageTypeJson() {
        return subPageTypeJson;
    }

    /**
     * The JSON is kept as text and is not parsed here.
     */
    public void setSubPageTypeJson(String subPageTypeJson) {
        this.subPageTypeJson = subPageTypeJson;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getUpgradePopupMessage() {
        return upgradePopupMessage;
    }

    public void setUpgradePopupMessage(String upgradePopupMessage) {
        this.upgradePopupMessage = upgradePopupMessage;
    }

    /**
     * Reaches the field upgradePopuuTitle, whose name differs from the accessor's name.
     */
    public String getUpgradePopupTitle() {
        return upgradePopuuTitle;
    }

    public void setUpgradePopupTitle(String upgradePopuuTitle) {
        this.upgradePopuuTitle = upgradePopuuTitle;
    }

    public String getVideoUniqueId() {
        return videoUniqueId;
    }

    public void setVideoUniqueId(String videoUniqueId) {
        this.videoUniqueId = videoUniqueId;
    }

    public String getCommunityWebViewTitle() {
        return communityWebViewTitle;
    }

    public void setCommunityWebViewTitle(String communityWebViewTitle) {
        this.communityWebViewTitle = communityWebViewTitle;
    }

    public String getCommunityWebViewUrl() {
        return communityWebViewUrl;
    }

    public void setCommunityWebViewUrl(String communityWebViewUrl) {
        this.communityWebViewUrl = communityWebViewUrl;
    }

    /**
     * Returns a shallow copy made by Object.clone. Primitives are copied and strings are shared as
     * immutable text, while the JSONObject, JSONArray and enum fields point at the same objects as
     * the source, so changing a JSON object through the copy also changes the source. The
     * constructor does not run, so the copy keeps the source's pinCode.
     */
    public PageTypeModel getClone() {
        try {
            // The cast is needed because clone returns Object, and implementing Cloneable on the
            // class lets this call proceed.
            return (PageTypeModel) super.clone();
        } catch (Exception e) {
            // If cloning fails, prints a message and returns this same instance, so the caller
            // then shares all state with the source.
            System.out.println(" Cloning not allowed. ");
            return this;
        }
    }

    /**
     * Static accessor for serialVersionUID, which is always 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
