/*
 * Gathers what a caller needs to open a product detail screen: the context, identifiers and page
 * type model come through the constructor, and optional listing position, product display values,
 * tracking flags and link attribution come through setters. Most String fields start empty, so
 * their getters return an empty string when never set. prodLabel and the attribution fields start
 * null. Several setters share fields: setPageInfo writes five listing fields at once, and
 * setPageNo, setPosition, setViewMode, setSortType and setFromListing each rewrite one of them, so
 * whichever call comes last decides the value.
 */
package model;

import android.content.Context;

import app.address.TrackingScreen;

import eltalia.commonlibrary.network.model.PageTypeModel2;

public class ProductDetailIntentModel {
    /**
     * Set only together with the display values in setProductInfo, and shown by toString.
     */
    private TrackingScreen screenNameForResolutionUrl;
    private Context context;
    private String keyRefTag = "";
    /**
     * Fixed by the constructor, since no setter changes it.
     */
    private boolean isCombo;
    private String cpcRef = "";
    private String catId = "";
    private String subCatId = "";
    /**
     * pId, pInfoId and fromMethod have no default and no setter, so they hold exactly what the
     * constructor was given, null included.
     */
    private String pId;
    private String pInfoId;
    private String fromMethod;
    private String searchTerm = "";
    /**
     * clearTop and premiumProduct start false, and only clearTop has a setter.
     */
    private boolean clearTop = false;
    private boolean premiumProduct = false;
    /**
     * These five listing fields are written together by setPageInfo and one at a time by
     * setPageNo, setPosition, setViewMode, setSortType and setFromListing.
     */
    private String pageNo = "";
    private String pageType = "";
    private String position = "";
    private String viewType = "";
    private String sortType = "";
    private String prodName = "";
    private String prodDescription = "";
    private String prodDiscount = "";
    private String prodActualPrice = "";
    private String prodMrp = "";
    /**
     * Filled from the prodImgUrl argument of setProductInfo and read by getProdCachedImgUrl.
     */
    private String prodCachedImgUrl = "";
    private String listParamGA = "";
    private String pageSource = "";
    private String sectionName = "";
    private String prodCode = "";
    private boolean isFromNotification = false;
    private String sectionType = "";
    /**
     * Holds any string given to setFbtOrYml; setShowSimilar stores yml or an empty string here.
     */
    private String isFbtOrYML = "";
    private String prodColor = "";
    private String prodType = "";
    private String productCategory = "";
    private String productTag = "";
    private String sellerId = "";
    private String sellerName = "";

    private String brandName = "";
    private String prodBrand = "";
    private String prodGender = "";
    private String prodSize = "";
    private String prodOfferText = "";
    private String prodTitle = "";
    private String searchText = "";
    private String prodCategory = "";

    private PageTypeModel2 pageTypeModel;
    private boolean isFeatured;
    /**
     * Unlike prodBadge, this has no initializer, so getProdLabel returns null until setProdLabel
     * runs.
     */
    private String prodLabel;
    private String prodBadge = "";

    /**
     * Takes the values that have no setter here: context, combo flag, both ids, page type model
     * and fromMethod. All other fields keep their defaults until set.
     */
    public ProductDetailIntentModel(Context context, boolean isCombo, String pId, String pInfoId, PageTypeModel2 pageTypeModel, String fromMethod) {
        this.context = context;
        this.isCombo = isCombo;
        this.pId = pId;
        this.pInfoId = pInfoId;
        this.fromMethod = fromMethod;
        this.pageTypeModel = pageTypeModel;
    }

    public String getSearchText() {
        return searchText;
    }

    public String getSectionType() {
        return sectionType;
    }

    public String getSortType() {
        return sortType;
    }

    /**
     * subCatId, like searchTerm, is assigned only by its initializer in this class.
     */
    public String getSubCatId() {
        return subCatId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public String getViewType() {
        return viewType;
    }

    public String getPId() {
        return pId;
    }

    public String getPInfoId() {
        return pInfoId;
    }

    public boolean isClearTop() {
        return clearTop;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public boolean isFromNotification() {
        return isFromNotification;
    }

    /**
     * premiumProduct is set only by its initializer in this class, so this returns false.
     */
    public boolean isPremiumProduct() {
        return premiumProduct;
    }

    public void setProdTitle(String prodTitle) {
        this.prodTitle = prodTitle;
    }

    public void setProdCategory(String prodCategory) {
        this.prodCategory = prodCategory;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setClearTop(boolean clearTop) {
        this.clearTop = clearTop;
    }

    public void setProdGender(String prodGender) {
        this.prodGender = prodGender;
    }

    public void setProdBrand(String prodBrand) {
        this.prodBrand = prodBrand;
    }

    public void setCpcRef(String cpcRef) {
        this.cpcRef = cpcRef;
    }

    public void setProdSize(String prodSize) {
        this.prodSize = prodSize;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public void setProdColor(String prodColor) {
        this.prodColor = prodColor;
    }

    public void setFromNotification(boolean fromNotification) {
        isFromNotification = fromNotification;
    }

    public void setProdType(String prodType) {
        this.prodType = prodType;
    }

    public void setFbtOrYml(String fbtOrYML) {
        isFbtOrYML = fbtOrYML;
    }


    public void setFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public String getProdTitle() {
        return prodTitle;
    }

    public void setKeyRefTag(String keyRefTag) {
        this.keyRefTag = keyRefTag;
    }

    public String getCatId() {
        return catId;
    }

    public void setListParamGA(String listParamGA) {
        this.listParamGA = listParamGA;
    }

    public String getProdGender() {
        return prodGender;
    }

    /**
     * Overwrites all five listing fields, empty or null arguments included. setPageInfo("2",
     * "listing", "5", "grid", "price") followed by setPosition("7") leaves position "7" and the
     * other four as given.
     */
    public void setPageInfo(String pageNo, String pageType, String position, String viewType, String sortType) {
        this.pageNo = pageNo;
        this.pageType = pageType;
        this.position = position;
        this.viewType = viewType;
        this.sortType = sortType;
    }

    public String getProdBrand() {
        return prodBrand;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    /**
     * Writes viewType, the same field that setPageInfo sets and getViewType returns.
     */
    public void setViewMode(String viewType) {
        this.viewType = viewType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    /** Opened from a listing: the page type the detail screen reports. */
    public void setFromListing(boolean fromListing) {
        // Only true acts, replacing any page type from setPageInfo with listing; false leaves the
        // current value untouched.
        if (fromListing) {
            this.pageType = "listing";
        }
    }

    /** The detail screen offers similar products ("you may also like"). */
    public void setShowSimilar(boolean showSimilar) {
        // true stores yml and false stores an empty string, replacing any earlier setFbtOrYml
        // value either way.
        setFbtOrYml(showSimilar ? "yml" : "");
    }

    public Context getContext() {
        return context;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getCpcRef() {
        return cpcRef;
    }

    /**
     * Stores the display values and the tracking screen in one call, and prodImgUrl lands in
     * prodCachedImgUrl.
     */
    public void setProductInfo(String prodName, String prodDescription, String prodDiscount, String prodActualPrice, String prodMrp, String prodImgUrl, TrackingScreen screenNameForResolutionUrl) {
        this.prodName = prodName;
        this.prodDescription = prodDescription;
        this.prodDiscount = prodDiscount;
        this.prodActualPrice = prodActualPrice;
        this.prodMrp = prodMrp;
        this.prodCachedImgUrl = prodImgUrl;
        this.screenNameForResolutionUrl = screenNameForResolutionUrl;
    }

    public String getProdSize() {
        return prodSize;
    }

    public void setProdOfferText(String prodOfferText) {
        this.prodOfferText = prodOfferText;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdBadge(String prodBadge) {
        this.prodBadge = prodBadge;
    }

    public String getFbtOrYml() {
        return isFbtOrYML;
    }

    public void setProdLabel(String prodLabel) {
        this.prodLabel = prodLabel;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getKeyRefTag() {
        return keyRefTag;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public String getListParamGA() {
        return listParamGA;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPageType() {
        return pageType;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public String getPosition() {
        return position;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getProdActualPrice() {
        return prodActualPrice;
    }

    public String getProdCachedImgUrl() {
        return prodCachedImgUrl;
    }

    public String getProdDescription() {
        return prodDescription;
    }

    public String getProdDiscount() {
        return prodDiscount;
    }

    public String getProdMrp() {
        return prodMrp;
    }

    public String getProdName() {
        return prodName;
    }

    public String getProdOfferText() {
        return prodOfferText;
    }

    public String getProdLabel() {
        return prodLabel;
    }

    /**
     * searchTerm is a separate field from searchText and is assigned only by its initializer in
     * this class.
     */
    public String getSearchTerm() {
        return searchTerm;
    }

    // attribution of the link that opened the product, kept as the redirection gave it
    private String requestUrl, fbclid, gclid, refForPdp, utmCampaign, utmContent, utmId, utmMedium, utmSource;

    /**
     * Each of these setters stores its argument as given, with no trimming or null check.
     */
    public void setRequestUrl(String requestUrl) { this.requestUrl = requestUrl; }

    public void setFbclid(String fbclid) { this.fbclid = fbclid; }

    public void setGclid(String gclid) { this.gclid = gclid; }

    public void setRefForPdp(String refForPdp) { this.refForPdp = refForPdp; }

    public void setUtmCampaign(String utmCampaign) { this.utmCampaign = utmCampaign; }

    public void setUtmContent(String utmContent) { this.utmContent = utmContent; }

    public void setUtmId(String utmId) { this.utmId = utmId; }

    public void setUtmMedium(String utmMedium) { this.utmMedium = utmMedium; }

    public void setUtmSource(String utmSource) { this.utmSource = utmSource; }

    @Override
    public String toString() {
        // Builds a one-line dump for logs covering the constructor values, listing fields, product
        // display values and some tracking fields. Seller, brand, gender, size, code, label, badge
        // and attribution fields are left out.
        return "ProductDetailIntentModel{" +
                "context=" + context +
                ", isCombo=" + isCombo +
                ", pId='" + pId + '\'' +
                ", pInfoId='" + pInfoId + '\'' +
                ", fromMethod='" + fromMethod + '\'' +
                ", keyRefTag='" + keyRefTag + '\'' +
                ", cpcRef='" + cpcRef + '\'' +
                ", catId='" + catId + '\'' +
                ", subCatId='" + subCatId + '\'' +
                ", searchTerm='" + searchTerm + '\'' +
                ", clearTop=" + clearTop +
                ", premiumProduct=" + premiumProduct +
                ", pageNo='" + pageNo + '\'' +
                ", pageType='" + pageType + '\'' +
                ", position='" + position + '\'' +
                ", viewType='" + viewType + '\'' +
                ", sortType='" + sortType + '\'' +
                ", prodName='" + prodName + '\'' +
                ", prodDescription='" + prodDescription + '\'' +
                ", prodDiscount='" + prodDiscount + '\'' +
                ", prodActualPrice='" + prodActualPrice + '\'' +
                ", prodMrp='" + prodMrp + '\'' +
                ", prodCachedImgUrl='" + prodCachedImgUrl + '\'' +
                ", listParamGA='" + listParamGA + '\'' +
                ", screenNameForResolutionURL=" + screenNameForResolutionUrl +
                ", isFromNotification=" + isFromNotification +
                ", sectionType=" + sectionType +
                ", isFbtOrYML=" + isFbtOrYML +
                ", pageTypeModel=" + pageTypeModel +
                ", searchText=" + searchText +
                '}';
    }
}
