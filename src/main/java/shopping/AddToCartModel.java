/*
 * Holds the data for one add-to-cart item as a plain mutable bean: product and offer identifiers,
 * prices, percentages and quantity as strings, category, brand and age bounds, page type and cart
 * source, gift-card details, and assembly flags. Callers fill it through setters and read it back
 * through getters. No field is validated, parsed or derived from another, so every getter that
 * reads a field returns what was last stored there or the field's default. toString renders the
 * fields into one readable line.
 */
package shopping;

import app.model4.AssemblyModel;

import java.util.Arrays;

import org.json.JSONObject;

public class AddToCartModel {

    private String productId;
    private String productInfoId;
    /**
     * Prices and percentages are plain strings, and nothing here parses or checks them, so
     * "499.00", "10%" and "" are all stored unchanged.
     */
    private String productDiscountPrice;
    private String productDiscountPercent;
    private String productOfferType;
    private String productOfferPercent;
    private String productQuantity;
    /**
     * setProductArray stores and getProductArray returns the same array object, never a copy.
     * Changes the caller makes after setting, or that anyone makes through the returned array,
     * alter this model's contents.
     */
    private String[] productArray;
    private String productList;
    private String productCategoryId;
    private String productSubCategoryId;
    /**
     * Age bounds are kept as strings; nothing here compares ageFrom with ageTo or checks their
     * format.
     */
    private String ageFrom;
    private String ageTo;
    private String brandId;
    /**
     * Stored as a String rather than a boolean, so it holds whatever text setIsPremium received.
     */
    private String isPremium;
    private String productName;
    private String productDescription;
    private String productMrp;
    private String gaPageType;
    private String cartSource;
    private String productType;
    /**
     * Gift-card text fields declared on one line; the recipient name is held separately in
     * gcRecipientName.
     */
    private String gcMessage, gcRecipientEmailAddress, gcFromName;
    /**
     * Held by reference: setAssemblyServiceModel and getAssemblyServiceModel pass the same
     * JSONObject, so edits made through either side are shared.
     */
    private JSONObject assemblyServiceModel;
    /**
     * Starts false by Java's default, like shouldShowDialog; isAssembly and isGCP are set to false
     * explicitly, which has the same effect.
     */
    private boolean isGiftWrapped;
    private String productGroupId;
    private boolean shouldShowDialog;
    private boolean isAssembly = false;
    private String assemblyUniqueId;
    private String assemblyMappedProductId;
    private boolean isGCP = false;
    private String uniqueIdGCP;
    private String gcRecipientName;

    public String getProductSubCategoryId() {
        return productSubCategoryId;
    }

    public JSONObject getAssemblyServiceModel() {
        return assemblyServiceModel;
    }

    public String getUniqueIdGCP() {
        return uniqueIdGCP;
    }

    public boolean isAssembly() {
        return isAssembly;
    }

    public boolean isGCP() {
        return isGCP;
    }

    public boolean isGiftWrapped() {
        return isGiftWrapped;
    }

    /**
     * Returns the flag last passed to setShouldShowDialog, or false on a fresh instance.
     */
    public boolean shouldShowDialog() {
        return shouldShowDialog;
    }

    /**
     * The brand id is a String here, unlike the int brandId in ProductModel, so no conversion
     * happens on the way in.
     */
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCartSource(String cartSource) {
        this.cartSource = cartSource;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setGaPageType(String gaPageType) {
        this.gaPageType = gaPageType;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public void setGiftWrapped(boolean giftWrapped) {
        isGiftWrapped = giftWrapped;
    }

    public void setProductArray(String[] productArray) {
        this.productArray = productArray;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setProductDiscountPercent(String productDiscountPercent) {
        this.productDiscountPercent = productDiscountPercent;
    }

    public void setProductDiscountPrice(String productDiscountPrice) {
        this.productDiscountPrice = productDiscountPrice;
    }

    public void setProductGroupId(String productGroupId) {
        this.productGroupId = productGroupId;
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
     * The setter is spelled setProductMRP and the getter getProductMrp; both work on the
     * productMrp field.
     */
    public void setProductMRP(String productMrp) {
        this.productMrp = productMrp;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductOfferPercent(String productOfferPercent) {
        this.productOfferPercent = productOfferPercent;
    }

    public void setProductOfferType(String productOfferType) {
        this.productOfferType = productOfferType;
    }

    /**
     * Quantity is stored verbatim as text, and no numeric range is enforced, so "0", "-1" or "02"
     * are accepted as given.
     */
    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getAgeFrom() {
        return ageFrom;
    }

    public void setProductSubCategoryId(String productSubCategoryId) {
        this.productSubCategoryId = productSubCategoryId;
    }

    public String getAgeTo() {
        return ageTo;
    }

    public void setAssemblyServiceModel(JSONObject assemblyServiceModel) {
        this.assemblyServiceModel = assemblyServiceModel;
    }

    public String getAssemblyMappedProductId() {
        return assemblyMappedProductId;
    }

    public void setShouldShowDialog(boolean shouldShowDialog) {
        this.shouldShowDialog = shouldShowDialog;
    }

    public AssemblyModel getAssemblyModel() {
        return null;
    }

    public void setUniqueIdGCP(String uniqueIdGCP) {
        this.uniqueIdGCP = uniqueIdGCP;
    }

    public String getAssemblyUniqueId() {
        return assemblyUniqueId;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCartSource() {
        return cartSource;
    }

    public String getProductType() {
        return productType;
    }

    public String getGaPageType() {
        return gaPageType;
    }

    public String getGcMessage() {
        return gcMessage;
    }

    public String getGcRecipientEmailAddress() {
        return gcRecipientEmailAddress;
    }

    public String getGcRecipientName() {
        return gcRecipientName;
    }

    public String getGcFromName() {
        return gcFromName;
    }

    public String[] getProductArray() {
        return productArray;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getProductDiscountPercent() {
        return productDiscountPercent;
    }

    public String getProductDiscountPrice() {
        return productDiscountPrice;
    }

    public String getProductGroupId() {
        return productGroupId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductInfoId() {
        return productInfoId;
    }

    public String getProductList() {
        return productList;
    }

    public String getProductMrp() {
        return productMrp;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductOfferType() {
        return productOfferType;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    @Override
    public String toString() {
        // Wraps each string field in single quotes, so a null field prints as 'null' and an empty
        // one as ''. productArray goes through Arrays.toString, which gives null for a null array
        // and [a, b] for two elements. Some labels differ from the field names, such as
        // productMRP, gcRecepientName and gcReceipientEmailAddress, which matters when searching
        // this output.
        return "AddToCartModel{" +
                "productId='" + productId + '\'' +
                ", productInfoId='" + productInfoId + '\'' +
                ", productDiscountPrice='" + productDiscountPrice + '\'' +
                ", productDiscountPercent='" + productDiscountPercent + '\'' +
                ", productOfferType='" + productOfferType + '\'' +
                ", productQuantity='" + productQuantity + '\'' +
                ", productArray=" + Arrays.toString(productArray) +
                ", productList='" + productList + '\'' +
                ", productCategoryId='" + productCategoryId + '\'' +
                ", productSubCategoryId='" + productSubCategoryId + '\'' +
                ", ageFrom='" + ageFrom + '\'' +
                ", ageTo='" + ageTo + '\'' +
                ", brandId='" + brandId + '\'' +
                ", isPremium='" + isPremium + '\'' +
                ", productName='" + productName + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", productMRP='" + productMrp + '\'' +
                ", gaPageType='" + gaPageType + '\'' +
                ", productGroupId='" + productGroupId + '\'' +
                ", shouldShowDialog=" + shouldShowDialog +
                ", isAssembly=" + isAssembly +
                ", assemblyUniqueId='" + assemblyUniqueId + '\'' +
                ", assemblyMappedProductId='" + assemblyMappedProductId + '\'' +
                ", assemblyServiceModel=" + null +
                ", isGCP=" + isGCP +
                ", uniqueIdGCP='" + uniqueIdGCP + '\'' +
                ", gcRecepientName='" + gcRecipientName + '\'' +
                ", gcReceipientEmailAddress='" + gcRecipientEmailAddress + '\'' +
                ", gcfromName='" + gcFromName + '\'' +
                ", gcMessage='" + gcMessage + '\'' +
                '}';
    }

}
