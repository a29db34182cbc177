/*
 * Mutable holder of product listing and tracking details. String fields start as empty strings,
 * the flags as false, and the tracking screen as null. Ten setters fill fields. Every other field
 * is private and has no writer in this class, so it keeps its initial value: its getter returns an
 * empty string, or null for getScreenNameForResolutionURL.
 */
package app.product;

import app.address.TrackingScreen;

public class ProductIntentInfoModel {

    /**
     * Setters store the value exactly as given. Passing null replaces the empty-string default
     * with null.
     */
    public void setProductTag(String productTag) {
        this.productTag = productTag;
    }

    public void setProductDetail( String productDetail ) {
        this.productDetail = productDetail;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    /**
     * Writes percentPriceDesc, not subtitle, so the value is read back through
     * getPercentPriceDesc. setSubtitle is the setter that fills subtitle.
     */
    public void setSubtitleDetail(String percentPriceDesc) {
        this.percentPriceDesc = percentPriceDesc;
    }

    public void setNavigationSource(String navigationSource) {
        this.navigationSource = navigationSource;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductInfoId(String productInfoId) {
        this.productInfoId = productInfoId;
    }

    public void setProductNote(String productNote) {
        this.productNote = productNote;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Getters return the field exactly as stored, with no trimming and no null substitution.
     */
    public String getProductTag() {
        return productTag;
    }

    public String getProductDetail() {
        return productDetail;
    }

    /**
     * Field initializers run at construction even though they appear after the methods. A new
     * object therefore returns empty strings, not null, until a setter stores null.
     */
    private String productName = "";
    private String productDescription = "";
    private String percentDesc = "";
    private String discPrice = "";
    private String mrp = "";
    private String cachedImageUrl = "";
    private String catId = "";
    private String pageNo = "";
    private String position = "";
    private String keyView = "";
    private String sortKey = "";
    private String pageType = "";
    private String transitionName = "";
    private String productId = "";
    private String productInfoId = "";
    private String listParamForGA = "";
    private String navigationSource = "";
    private boolean premium = false;
    /**
     * Both flags start false. Only combo has a setter and a getter, while premium is seen only in
     * toString.
     */
    private boolean combo = false;
    private String refTag = "";
    private String fbtOrYmlFlag = "";
    /**
     * The only reference field without a default. It has no setter here, so it stays null.
     */
    private TrackingScreen screenNameForResolutionURL;

    /**
     * Each of these six fields is written by one of the setters above.
     */
    private String searchText = "";
    private String subtitle = "";
    private String percentPriceDesc = "";
    private String productDetail = "";
    private String productNote = "";
    private String productTag = "";


    public String getCachedImageUrl() {
        return this.cachedImageUrl;
    }

    public String getCatId() {
        return this.catId;
    }

    public String getDiscPrice() {
        return this.discPrice;
    }

    public String getPercentPriceDesc() {
        return this.percentPriceDesc;
    }

    public String getFbtOrYmlFlag() {
        return this.fbtOrYmlFlag;
    }

    public String getSortKey() {
        return this.sortKey;
    }

    public String getKeyView() {
        return this.keyView;
    }

    public String getListParamForGA() {
        return this.listParamForGA;
    }

    public String getMrp() {
        return this.mrp;
    }

    public String getNavigationSource() {
        return this.navigationSource;
    }

    public String getPageNo() {
        return this.pageNo;
    }

    public String getPageType() {
        return this.pageType;
    }

    public String getPercentDesc() {
        return this.percentDesc;
    }

    public String getPosition() {
        return this.position;
    }

    public String getProductDescription() {
        return this.productDescription;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductInfoId() {
        return this.productInfoId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductNote() {
        return this.productNote;
    }

    public String getRefTag() {
        return this.refTag;
    }

    public TrackingScreen getScreenNameForResolutionURL() {
        return this.screenNameForResolutionURL;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Returns the value from the most recent setCombo call, or false if setCombo was never called.
     */
    public boolean isCombo() {
        return this.combo;
    }

    /**
     * Labels sortKey as keySort, premium as isPremium, combo as isCombo and fbtOrYmlFlag as
     * isFbtOrYML. The output leaves out subtitle, percentPriceDesc, productDetail, productNote and
     * productTag.
     */
    public String toString() {
        return "ProductIntentInfoModel{productName='" + this.productName + "', productDescription='" + this.productDescription + "', percentDesc='" + this.percentDesc + "', discPrice='" + this.discPrice + "', mrp='" + this.mrp + "', cachedImageUrl='" + this.cachedImageUrl + "', catId='" + this.catId + "', pageNo='" + this.pageNo + "', position='" + this.position + "', keyView='" + this.keyView + "', keySort='" + this.sortKey + "', pageType='" + this.pageType + "', transitionName='" + this.transitionName + "', productId='" + this.productId + "', productInfoId='" + this.productInfoId + "', listParamForGA='" + this.listParamForGA + "', navigationSource='" + this.navigationSource + "', isPremium=" + this.premium + ", isCombo=" + this.combo + ", refTag='" + this.refTag + "', isFbtOrYML='" + this.fbtOrYmlFlag + "', screenNameForResolutionURL=" + this.screenNameForResolutionURL + ", searchText='" + this.searchText + "'}";
    }
}
