package eltalia.commonlibrary.network.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parser2.CommunityNotificationModel;

/**
 * Mutable holder of page and navigation parameters. Most guarded setters ignore null and the
 * literal text "null" in any letter case, so the field keeps its earlier value instead of being
 * cleared. Many of them also trim the value before storing it.
 */
public class PageTypeModel2 extends CommunityNotificationModel implements Serializable, Cloneable {
    public double non_club_price;
    public double item_price;
    public String isShowDfp;
    public String ModelType;
    int productPosition;


    /**
     * Static, so one value is shared by every instance. It starts as "" and its setter never puts
     * null or "" back, so once set it only changes to another non-empty URL.
     */
    private static String requestURLForAdditionParams = "";
    private String number;
    private double mrp;

    private String productType;
    private String startDate;
    private String rashi;
    private String nakshatra;

    private String screenName;
    private String page;
    private boolean isRefferel;
    private int numerology;
    private String lastName;
    private String phone;
    private String state;
    private String locality;
    private String skills;
    private String language;
    private String moduleType;
    private String source;
    private String productId;
    private String productInfoId;
    private String productList;
    private String refForPdp;

    private String productQuantity;
    private String retailPrice;
    private String offerCodes;
    private String offerType;
    private String qpincode;
    private String qaddress;
    private String qlat;
    private String qlong;
    private String qaddresstitle;
    private String isfromusemycurrentloc;
    private String isopenfromqwik;
    private String pinCode;
    private String superSaverValue;
    private String latlong;
    private String religion;
    private String masterBrandID, Moid, SubCatId, Price, popularity,
            OptionalFilter, OutOfStock, Stock, prodName, pageNo,
            ref, pageSize, sort, sale, prodId, prodCat, searchstring, searchtext, label, sortOrder, sortValue
            , scat, scatName, page_url, rating, premium, searchrank, material
            , measurement, itemSize, packSize, sorting, notificationMessage;
    private boolean isosai;

    private String offerText;
    private String rewardsReferenceID;
    private String rewardsProductIDs;
    private String ref3;
    private boolean isNewUser;
    private boolean newExploreNowActivity;

    private JSONObject jsonObjTopstripdata;
    private JSONArray jsonArrayProduct;

    private String reviewid, productreviewid, poitemId, pageTypeForPremium, questionTxt, shareText, shareThumbnailUrl, shareUrl, sharePkg, messageText, startDateR, postId, playListId;
    private String quantity_left;
    private String shippmentId;
    private String poid;
    private boolean pageRefresh;
    private boolean proceedToCart;

    private JSONObject orderConfirmationData;
    private OrderHistoryCallbackModel orderHistoryCalbackModel;

    private String qwickfcseladdid;

    private String showflag, personalizationAgeid;
    private boolean redirect;

    private String subproductinfo;
    private String subproductid;
    private String subproductrandomid;

    private String isshoppingflow;

    private String shortlistcookie;
    private JSONObject randomProductCookie;
    private String shortListCount;

    private int isLoginRequirdForViewPdf;
    private int isNeedToHandleHyperSdkBackPress;
    private int isTutorialPopupDisplay;
    private String meaning;
    private String names;
    private String ratingsstar;
    private String p;
    private String pageTitle;
    private String orderId;
    private String pid;
    private String svcServices;
    private String scid;
    private String priceqstr;
    private String productidqstr;
    private String searchwithincat;
    private String logininfocookie;
    private String refTag;
    private String reloadWebViewUrl;
    private String productIds;
    private String redirectUrlAfterLogin;
    private boolean isNewGaEvent;
    private String pDesc;
    String listingDfpIndex;
    private String navigationSource;
    private String param11R;
    private String isshowrestocktutorial;
    /**
     * Becomes true as soon as setIsshowrestocktutorial is called, even with null. This tells a key
     * sent with a null value apart from a key that was never sent.
     */
    private boolean hasIsshowrestocktutorialKey;
    private String product_tag;

    /**
     * @param shortlistcookie the shortlistcookie to set
     */
   public void setShortlistcookie(String shortlistcookie) {
        this.shortlistcookie = shortlistcookie;
    }

   public void setRandomProductCookie(JSONObject randomProductCookie) {
        // Kept by reference, like the other JSON fields.
        this.randomProductCookie = randomProductCookie;
    }

   public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

   /**
    * Stored as given; no range check is made here, so negative or zero prices are kept.
    */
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
        // The check is exact: a value of spaces only is not empty and replaces the shared URL.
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
    * Only spaces are percent-encoded and nothing is trimmed. For example, "a b" becomes "a%20b"
    * and " x" becomes "%20x". setOptionalFilter writes the same field but trims without encoding,
    * so whichever of the two runs last decides the stored form.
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
        // " In Stock " is stored as "In Stock". "NULL" leaves the earlier value in place.
        if (null != outOfStock && !outOfStock.equalsIgnoreCase("null"))
            OutOfStock = outOfStock.trim();
    }

   public void setStock(String stock) {
        // Unguarded: null or the text "null" overwrites Stock as given, unlike setOutOfStock.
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
     * The checkForNumber result is trimmed after the "null" guard, so the guard sees the raw input
     * and not the converted value.
     */
    public void setSale(String sale) {
        if (null != sale && !sale.equalsIgnoreCase("null"))
            this.sale = checkForNumber(sale).trim();
    }

   public void setOnLoadProfilePage(String page) {
        this.page = page;
    }

    public void setProdId(String prodId) {
        // Unlike the other guarded setters, this one also ignores "". The length check runs before
        // trimming, so "  " gets through and is stored as "".
        if (null != prodId && !prodId.equalsIgnoreCase("null") && prodId.length() > 0)
            this.prodId = prodId.trim();
    }

   public void setMasterBrandID(String masterBrandID) {
        if (null != masterBrandID && !masterBrandID.equalsIgnoreCase("null"))
            this.masterBrandID = masterBrandID.trim();
    }

   public void setSubCatId(String subCatId) {
        // Same order as setSale: guard on the raw input, then checkForNumber, then trim.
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

    public void setSort(String sort) {
        if (null != sort && !sort.equalsIgnoreCase("null")) {
            // Matching runs on the trimmed, lowercased key, so " PriceLowToHigh " selects the same
            // case as "pricelowtohigh". Each case sets the stored sort key, the order and the
            // display label together; these three must stay in step when a case is added.
            switch (sort.trim().toLowerCase()) {
                case "newarrivals":
                    this.sort = "newarrivals";
                    setSortOrder("asc");
                    setSortValue("New Arrivals");
                    break;
                case "pricelowtohigh":
                    this.sort = "price";
                    setSortOrder("desc");
                    setSortValue("Price: Low To High");
                    break;
                case "pricehightolow":
                    this.sort = "price";
                    setSortOrder("asc");
                    setSortValue("Price: High To Low");
                    break;
                case "bestseller":
                    this.sort = "bestseller";
                    setSortOrder("asc");
                    setSortValue("Best Seller");
                    break;
                case "rating":
                    this.sort = "toprated";
                    setSortOrder("asc");
                    setSortValue("Top Rated");
                    break;
                // Both keys share one case and end up as sort "discount" with the label "Highest
                // Discount".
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
                // Keys not listed above are passed through as the sort key, with order "asc".
                default:
                    setSortOrder("asc");
                    // A blank or all-space key falls back to "popularity" for both the sort key
                    // and the label.
                    if (sort.trim().equalsIgnoreCase("")) {
                        this.sort = "popularity";
                        setSortValue("popularity");
                    } else {
                        this.sort = sort.trim();
                        // The label keeps the caller's untrimmed text. For example, " foo " stores
                        // sort "foo" but sortValue " foo ".
                        setSortValue(sort);
                    }
                    break;
            }
        }
    }

   public void setProdCat(String prodCat) {
        // Same order as setSale: guard on the raw input, then checkForNumber, then trim.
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

   public void setSortOrder(String sortOrder) {
        // Only null and "" are skipped; the check is exact, so " " is stored as given. Every case
        // in setSort passes a literal, so setSort always replaces the order.
        if (sortOrder != null && !sortOrder.equals(""))
            this.sortOrder = sortOrder;
    }

   public void setSortValue(String sortValue) {
        this.sortValue = sortValue;
    }

   public void setScat(String scat) {
        if (null != scat && !scat.equalsIgnoreCase("null"))
            this.scat = scat.trim();
    }

   public void setScid(String scid) {
        // Guarded and trimmed, like setScat.
        if (null != scid && !scid.equalsIgnoreCase("null"))
            this.scid = scid.trim();
    }

  public void setScatName(String scatName) {
        // Unguarded and untrimmed, unlike setScat. null overwrites the earlier name.
        this.scatName = scatName;
    }

   /**
    * Same order as setSale: guard on the raw input, then checkForNumber, then trim.
    */
   public void setRating(String rating) {
        if (null != rating && !rating.equalsIgnoreCase("null"))
            this.rating = checkForNumber(rating).trim();
    }

   public void setPremium(String premium) {
        // Guarded like the others, but the checkForNumber result is stored without trimming.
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

   public void setNotificationMessage(String notificationMessage) {
        // Guarded and trimmed; setNotificationMessageToAllMethod depends on this to skip the text
        // "null".
        if (null != notificationMessage && !notificationMessage.equalsIgnoreCase("null"))
            this.notificationMessage = notificationMessage.trim();
    }

   public void setIsshoppingflow(String isshoppingflow) {
        this.isshoppingflow = isshoppingflow;
    }

   /**
    * The outer guard checks the untrimmed text, so " null " gets past it. After trimming,
    * setNotificationMessage then ignores it, while setAndroidmessage receives "null".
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

   public void setPageTitle(String pageTitle) {

        // Guarded against null and "null" but stored untrimmed, so surrounding spaces in a title
        // are kept.
        if (null != pageTitle && !pageTitle.equalsIgnoreCase("null")) {
            this.pageTitle = pageTitle;
        }
    }

  public void setShowflag(String showflag) {
        this.showflag = showflag;
    }

  /**
   * Passes the same value to both ref2 setters, in this order.
   */
  public void setRef2Method(String ref2) {
        setRef2Param(ref2);
        setRef2(ref2);
    }

  /**
   * productId takes the raw value, including null, while prodId goes through the null, "null" and
   * empty guard and is trimmed. For example, " 42 " stores productId " 42 " and prodId "42", and
   * null clears productId but leaves prodId unchanged.
   */
  public void setProductIdForAllMethod1(String productIdForAllMethod1) {
        setProductId(productIdForAllMethod1);
        setProdId(productIdForAllMethod1);
    }

   /**
    * Same forwarding as setProductIdForAllMethod1: productId stays raw and prodId is guarded and
    * trimmed.
    */
   public void setProductIdForAllMethod(String productIdForAllMethod) {
        setProductId(productIdForAllMethod);
        setProdId(productIdForAllMethod);
    }

  /**
   * The three targets treat null and "" differently. reloadWebViewUrl always takes the argument,
   * while the shared static URL ignores null and "". A null url therefore clears the reload URL
   * but keeps the shared one.
   */
  public void setRequestURLToAllMthods(String url) {
        setRequestURL(url);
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
        // Set after the value so that the flag is true whenever the value has been assigned.
        this.hasIsshowrestocktutorialKey = true;
    }

    public void setItem_price(double item_price) {
        this.item_price = item_price;
    }

    public void setJsonArrayProduct(JSONArray jsonArrayProduct) {
        // Kept by reference; later changes the caller makes to the array show up here.
        this.jsonArrayProduct = jsonArrayProduct;
    }

    public void setJsonObjTopstripdata(JSONObject jsonObjTopstripdata) {
        // Kept by reference; later changes the caller makes to the object show up here.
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
     * Only the exact value 1 means a new user. 0, 2 and -1 all store false.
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
        // Kept by reference, like the other JSON fields.
        this.orderConfirmationData = orderConfirmationData;
    }

    public void setOrderHistoryCalbackModel(OrderHistoryCallbackModel orderHistoryCalbackModel) {
        this.orderHistoryCalbackModel = orderHistoryCalbackModel;
    }

    public void setOrderId(String orderId) {
        // Guarded but not trimmed. The same applies to pid, poid and shippmentId.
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
}
