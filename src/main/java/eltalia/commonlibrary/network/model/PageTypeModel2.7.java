package eltalia.commonlibrary.network.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONObject;

import app.parser2.CommunityNotificationModel;

/**
 * A flat holder of mostly String values that adds to the fields of CommunityNotificationModel. On
 * construction every String and JSON field is null, every int is 0, every double is 0.0 and every
 * boolean is false. A null here is the only sign that a value was not supplied.
 */
public class PageTypeModel2 extends CommunityNotificationModel implements Serializable, Cloneable {
    /**
     * This int flag, like isExpressCheckout, isFromFcClub, isFromFbt and isFromYml, starts at 0.
     * An unset flag cannot be told apart from one explicitly set to 0.
     */
    private int isCallDecline;
    /**
     * This field is package-private, so any class in eltalia.commonlibrary.network.model can
     * assign it without a setter. It reads 0 until assigned, which is the same as an explicit
     * position of 0.
     */
    int productPosition;
    private String eventType;
    private String fingurePrintUser;
    private String ratingsstar;
    private String reviewid;
    private String productreviewid;
    private String poitemId;
    private String isFromAccount;
    private String gclid;
    private String fbclid;
    private String utm_medium;
    private String utm_source;
    private String utm_campaign;
    private String utm_content;
    private String utm_id;
    private String pageTypeForPremium;
    private String Moid;
    private String SubCatId;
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
    private String screenName;
    private String category;
    private String action;
    private String label;
    private String event_value;
    private String deliveryTime;
    private String addressid;
    private String couponcode;
    private String copycouponcode;
    private String number;
    /**
     * Public fields such as isShowDfp, adUnit, ModelType and the price fields further down can be
     * written directly by any class. Nothing in this class checks values stored this way.
     */
    public String isShowDfp;
    public String adUnit;
    private String didProductShortlisted;
    private String Stock;
    private String Type1;
    private String Type2;
    private String Type3;
    private String Type4;
    private String Type5;
    private String Type6;
    private String Type7;
    private String Type8;
    private String Type9;
    private String Type10;
    private String Type11;
    private String Type12;
    private String Type13;
    private String Type14;
    private String Type15;
    private String combo;
    private String discount;
    private String sort;
    private String cpcRef;
    private String language;
    private String ref;
    private String refForPdp;
    private String youtubeUrl;
    private String sortValue;
    private String sortOrder;
    private String view;
    private String sale;
    private String categoryID;
    private String categoryLandingIndex;
    private String prodId;
    private String prodName;
    private String prodCat;
    private String searchstring;
    private String searchtext;
    private String tagname;
    private String pageSize;
    private String gift;
    private String pageNo;
    private String masterBrandID;
    private String popularity;
    private String scat;
    private String sorting;
    private String unboxeventapi;
    private String notificationMessage;
    private String rating;
    private String freeOffer;
    private String webViewTitle;
    private String premium;
    private String availablityValue;
    private String superSaverValue;
    private String skills;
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
    private String shippmentId;
    private String pid;
    private String svcServices;
    /**
     * This field is distinct from svcServices on the line above, and neither is derived from the
     * other.
     */
    private String svcsServices;
    private String checkoutServices;
    private String cdnPath;
    private boolean excludeOOS;
    private String cid;
    private String scid;
    private String catid;
    private String discountqstr;
    private String priceqstr;
    private String productidqstr;
    private String searchrank;
    private String searchwithincat;
    /**
     * This field is separate from couponcode declared earlier; the two names differ only in case.
     * Nothing in this class copies one into the other, so code that reads one does not see writes
     * to the other.
     */
    private String couponCode;
    private String androidAppPackageName;
    private String deepLinkUrl;
    private String catLandingWebViewUrl;
    private String itemSize;
    private String scatName;
    private String offerText;
    private boolean isRefferel;
    private String transactionId;
    private String transactionAmount;
    private String transactionNote;
    private String transactionRefId;
    private String encryptedTransactionId;
    private String personalizationAgeid;
    private String txnTokenString;
    private String callBackUrl;
    private String cartCount;
    private String shortListCount;
    /**
     * This field is printed as raw JSON text by toString. It is also subject to the same
     * serialization limit as the other JSON fields.
     */
    private JSONObject orderConfirmationData;
    private String locality;
    private String emirates;
    private String tryNBuyCookie;
    private int isExpressCheckout;
    private String exCheckProductCookie;
    public String ModelType;
    private String tat;
    private String quantity_left;
    private String deliverable_state;
    private String cartUrl;
    private int isFromFcClub;
    private boolean proceedToCart;
    private String questionTxt;
    private String shareText;
    private String shareThumbnailUrl;
    private String shareUrl;
    private String qType;
    private String sharePkg;
    private String contactNo;
    private String messageText;
    private String fileUniqueId;
    private String uniqueIdForFile;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String postId;
    private boolean newExploreNowActivity;
    private String boutqieName;
    private int isNeedToHandleHyperSdkBackPress;
    private String shortlistcookie;
    private String cartcookie;
    private String cmcartcookie;
    private String giftwrapcookie;
    private String auth;
    private boolean isNewUser;
    private int isFromFbt;
    private int isFromYml;
    /**
     * The org.json JSONObject and JSONArray types do not implement Serializable. Java
     * serialization of an instance fails with NotSerializableException whenever any of these
     * fields, orderConfirmationData or jsonArrayProduct is non-null, even though the class
     * implements Serializable.
     */
    private JSONObject jObjWebEngageEvent;
    private JSONObject jObjJarvisEvent;
    private JSONObject jObjAppsflyerevent;
    private JSONObject jObjCustomDimension;
    private JSONObject hpsdkaction;
    private JSONObject randomProductCookie;
    private int isLoginRequirdForViewPdf;
    private int isFromShopping;
    private int cartitemsSize;
    /**
     * cartFinalPayment, cartShippingCharges and cartTax are doubles that default to 0.0. An unset
     * cart amount and a genuine zero amount look the same.
     */
    private double cartFinalPayment;
    private double cartShippingCharges;
    private JSONArray jsonArrayProduct;
    private double cartTax;
    /**
     * In toString, this field is shown through OrderHistoryCallbackModel's own toString, or as
     * null when unset.
     */
    private OrderHistoryCallbackModel orderHistoryCalbackModel;
    private double mrp;
    /**
     * The prices are doubles, but discount_percent is an int, so only whole-number percentages can
     * be stored. This class keeps no link between discount_percent and mrp, item_price,
     * non_club_price or club_price. Whoever sets them is responsible for keeping them consistent.
     */
    public double item_price;
    public int discount_percent;
    public double non_club_price;
    public double club_price;
    private boolean pageRefresh;
    private boolean isContestVideo;
    private boolean isosai;
    private String latlong;
    private String headertitle;

    /**
     * Builds a one-line dump of this model, including many fields inherited from
     * CommunityNotificationModel. Every value is appended verbatim, including cookies, auth,
     * email, phone and transaction tokens, so those values go wherever the result is logged. Null
     * String fields appear as the text null and JSON fields appear as their JSON text. Doubles use
     * Double.toString, so a price of 199 shows as 199.0.
     */
    @Override
    public String toString() {
        // The prefix and the TAG entries read PageTypeModel rather than PageTypeModel2. A log
        // search for this type's output has to use that text.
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
        // Names such as chatWindowurl, pinCode, fileName, display and listingDfpIndex are not
        // declared in this class. They resolve to fields reachable through
        // CommunityNotificationModel, so renaming or narrowing their access there stops this
        // method from compiling.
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

    public void setListingDfpIndex(int listingIndex) {
        // Stores the index as decimal text, so 3 becomes "3" and -1 becomes "-1". There is no
        // range check, so any int, including negatives, is accepted.
        this.listingDfpIndex = String.valueOf(listingIndex);
    }

    // Intentionally does nothing.
    private void defaultAction(Object nextPageTypeModel2) {
    }

    /**
     * Returns the constant 1L. This is an ordinary static method, not the private static final
     * serialVersionUID field that Java serialization reads, so changing the value here does not
     * change how serialized instances are matched.
     */
    public static long getSerialversionuid() {
        return 1L;
    }

}
