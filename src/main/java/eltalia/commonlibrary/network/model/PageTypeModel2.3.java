package eltalia.commonlibrary.network.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parser2.CommunityNotificationModel;

/**
 * Carries the parameters of one page request as plain fields, each read through a getter that
 * almost always returns the field unchanged, with no defaulting and no copying. Fields that are
 * never assigned keep Java's defaults: null for String, JSONObject and JSONArray fields, 0 for int
 * and double fields, and false for isosai. Callers must null-check strings, and cannot tell an
 * unset int flag or price from an explicit 0.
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
    /**
     * Public, unlike most fields, so other classes can assign it directly. getClub_price returns
     * whatever was written, with no range check.
     */
    public double club_price;
    private String cmcartcookie;
    /**
     * A separate field from couponCode, despite differing only in case. getCouponcode reads this
     * one and getCouponCode reads the other, so assigning one leaves the other unchanged.
     */
    private String couponcode;
    /**
     * Public and unchecked, so any int can be stored here, including negatives or values above
     * 100. It stays 0 when unset.
     */
    public int discount_percent;
    private String fcseladdid;
    /**
     * Held by reference. getFcselectedAddress exposes the same object, and getClone copies share
     * it.
     */
    private JSONObject fcselectedAddress;
    private String giftwrapcookie;
    private JSONObject hpsdkaction;
    private int isCallDecline;
    private int isExpressCheckout;
    private int isFromFbt;
    private int isFromFcClub;
    private int isFromShopping;
    private int isFromYml;
    private int isLoginRequirdForViewPdf;
    private int isNeedToHandleHyperSdkBackPress;
    private boolean isosai;
    /**
     * Public and directly writable. getItem_price returns 0.0 when nothing has been assigned.
     */
    public double item_price;
    private JSONArray jsonArrayProduct;
    private JSONObject jsonObjTopstripdata;
    private String latlong;
    private String locality;
    private String meaning;
    private String moduleType;
    private double mrp;
    private String nakshatra;
    private String names;
    /**
     * Public and directly writable, like club_price. It stays 0.0 when unset.
     */
    public double non_club_price;
    private int numerology;
    private JSONObject orderConfirmationData;
    private OrderHistoryCallbackModel orderHistoryCalbackModel;
    private String page_url;
    /**
     * Package-private, so classes in this package can assign it directly. getProductPosition
     * returns 0 until then.
     */
    int productPosition;
    private String qaddress;
    private String qaddresstitle;
    private String qlat;
    private String qlong;
    private String qpincode;
    private String eventType;
    private String fingurePrintUser;
    private String productreviewid;
    private String poitemId;
    private String isFromAccount;
    private String gclid;
    private String fbclid;
    private String headertitle;
    private String displayshortlistandshareicon;
    private String business;
    private String coupon_discount_type;
    private String pageTypeForPremium;
    private String Moid;
    private String BrandId;
    private String Price;
    private String Age;
    private String Color;
    private String OptionalFilter;
    private String OutOfStock;
    private String ageFrom;
    private String ageTo;
    private String packSize;
    private String fulfilment;
    private String category;
    private String action;
    private String label;
    private String event_value;
    private String deliveryTime;
    private String copycouponcode;
    private String number;
    /**
     * Public, so getAdUnit may return a value set without going through any setter.
     */
    public String adUnit;
    private String didProductShortlisted;
    private String combo;
    private String discount;
    private String cpcRef;
    private String language;
    private String categoryID;
    private String categoryLandingIndex;
    private String prodId;
    private String prodName;
    private String prodCat;
    private String pageSize;
    private String gift;
    private String pageNo;
    private String masterBrandID;
    private String popularity;
    private String asid;
    private String autoAuggested;
    private int isTutorialPopupDisplay;
    private String notificationMessage;
    private String freeOffer;
    private String premium;
    private String availablityValue;
    private String material;
    private String measurement;
    private String gender;
    private String exclude;
    private String p;
    private String catType;
    private String boutiquetype;
    private String pageTitle;
    private String poid;
    private String orderId;
    private String pid;
    private String checkoutServices;
    private String cdnPath;
    private String cid;
    private String catid;
    private String discountqstr;
    private String priceqstr;
    private String productidqstr;
    /**
     * Separate from couponcode above; getCouponCode reads only this field.
     */
    private String couponCode;
    private String androidAppPackageName;
    private String deepLinkUrl;
    private String catLandingWebViewUrl;
    private String itemSize;
    private String offerText;
    private String encryptedTransactionId;
    private String personalizationAgeid;
    private String callBackUrl;
    private String cartCount;
    private String emirates;
    private String exCheckProductCookie;
    /**
     * Public field with a capitalised name. getModelType returns it unchanged.
     */
    public String ModelType;
    private String deliverable_state;
    private String cartUrl;
    private String contactNo;
    private String messageText;
    private String fileUniqueId;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String endDate;
    private String imageUrl;
    private String exploreNowSubPageType;
    private String hashtagText;
    private String influencerId;
    private String postId;
    private String playListId;
    private String display;
    private String logininfocookie;
    private String city;
    private String FC_Osi_Feedattempt;
    private String couponreform;
    private String h_position;
    private String delivery_type;
    private String adBannerCatId;
    private String afterLoginReloadPageUrl;
    private String appUrl;
    private String productInfoId;
    private String productQuantity;
    private String productList;
    private String productIds;
    private String offerType;
    private String gaEvent;
    private String gaScreenName;
    private String fbEvent;
    private String fbEventValue;
    private String productType;
    private String productId;
    private String isopenfromqwik;
    private String isfromusemycurrentloc;
    private int fromsearch;
    private String offerCodes;
    private String event;
    private String page;
    private String firstactivedate;
    private String pDesc;
    private String brandName;
    /**
     * Public and directly writable. getCheckoutUrl returns it unchanged, including null.
     */
    public String checkoutUrl;
    /**
     * Public and directly writable. getFcappdata returns it unchanged.
     */
    public String fcappdata;
    /**
     * Code in this package that reads this field directly bypasses getListingDfpIndex and sees the
     * raw value, including blanks.
     */
    String listingDfpIndex;
    /**
     * Package-private, so classes in this package can assign it without a setter.
     */
    String dfpTemplateId;
    /**
     * Package-private with a capitalised name. getGrayLogFromWebPage returns it unchanged.
     */
    String GrayLogFromWebPage;
    private String navigationSource;
    private String clientId;
    private String cliUbid;
    private String eventTime;
    private String bannerNameR;
    private String bannerSegmentIdR;
    private String endDateR;
    private String hposR;
    private String componentNameR;
    private String cpidR;
    private String catlandingIdR;
    private String catlandingNameR;
    private String param11R;
    private String isshowrestocktutorial;
    private String product_tag;
    private String bank_offers;
    private String pinCode;


    /**
     * Returns a copy made by super.clone(). The object-typed fields (the JSONObject and JSONArray
     * fields and orderHistoryCalbackModel) are copied as references unless super.clone() does
     * more. Mutating one of those objects through the copy therefore also changes what the
     * original sees.
     */
    public PageTypeModel2 getClone() {
        try {
            return (PageTypeModel2) super.clone();
        } catch (
                Exception e) {
            // On failure the caller gets this same instance back, not a copy, and the return value
            // does not show which case happened. Any edit to the "clone" then also changes the
            // original.
            System.out.println(" Cloning not allowed. ");
            return this;
        }
    }


    /**
     * Splits numberList on commas and joins the pieces back with single commas. Entries are not
     * trimmed or validated. Leading and trailing empty entries disappear, while empty entries
     * between numbers are kept. Example: ",98,,76," becomes "98,,76".
     */
    public String checkForNumber(String numberList) {
        // String.split drops trailing empty strings, so "1,2,," yields only ["1", "2"]. A null
        // numberList throws NullPointerException here, before the try block is reached. An empty
        // numberList yields [""], and the method returns "".
        String[] strSplit = numberList.split(",");
        String finalNumber = "";
        for (int i = 0; i < strSplit.length; i++) {

            try {
                // This tests the accumulated result rather than i, so leading empty entries leave
                // the result empty. The first non-empty entry is then appended with no separator
                // in front. Once the result is non-empty, an empty entry still adds a comma, which
                // is why inner gaps survive.
                if (finalNumber.equals("")) {
                    finalNumber = finalNumber + strSplit[i];
                } else {
                    finalNumber = finalNumber + "," + strSplit[i];
                }

            } catch (Exception e) {

            }
        }
        // Never null. The result is "" when every entry is empty.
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

    /**
     * A double that is 0.0 when unset. Callers cannot distinguish a missing mrp from a real zero.
     */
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
     * Maps a blank index to "0" and otherwise passes the raw value through.
     */
    public String getListingDfpIndex() {

        // Only a non-null value that is empty after trim() becomes "0", so both "" and "   "
        // return "0". A null value is returned as null. Any other value is returned untrimmed, so
        // " 3 " stays " 3 ".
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


    /**
     * Returns the stored double unchanged, with no rounding. It is 0.0 when unset.
     */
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
     * Returns the stored array itself, not a copy. Changes made through it appear in this model
     * and in any getClone copy.
     */
    public JSONArray getJsonArrayProduct() {
        return jsonArrayProduct;
    }

    /**
     * Returns the stored object itself, not a copy, so edits through it are visible to every
     * holder of this model.
     */
    public JSONObject getHpsdkaction() {
        return hpsdkaction;
    }

    public String getMessageText() {
        return messageText;
    }

    /**
     * Returns the stored object itself. A caller that modifies it changes the address seen by this
     * model and its clones.
     */
    public JSONObject getFcselectedAddress() {
        return fcselectedAddress;
    }

    public String getCdnPath() {
        return cdnPath;
    }

    /**
     * Reads couponCode, not couponcode. The two getters can return different values for the same
     * model.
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


    /**
     * An int flag read unchanged. It is 0 when unset, so 0 cannot be told apart from "not
     * provided".
     */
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
     * Returns the stored object itself, not a copy.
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

    /**
     * Returns the stored object itself. getClone copies point to the same instance.
     */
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
     * Reads the page field. The getter name does not match the field name, so a search for getPage
     * will not find it.
     */
    public String getOnLoadProfilePage() {
        return page;
    }


    /**
     * Returns the stored object itself, not a copy.
     */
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

    /**
     * Returns 0 when never assigned.
     */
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
     * Uses the get prefix for a boolean. It returns false when isosai was never assigned.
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

    /**
     * Reads pDesc. The getter name does not match the field name.
     */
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
     * Reads couponcode, not couponCode.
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

    /**
     * Returns a String, unlike the other isFrom flags, which are int. Its values cannot be
     * compared with theirs as numbers, and it is null rather than 0 when unset.
     */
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

}
