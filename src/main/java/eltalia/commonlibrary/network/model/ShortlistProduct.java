/*
 * A shortlisted product built from a JSONObject with short keys such as "PId" and "MRP". The JSON
 * constructor is the only constructor, so every field starts from JSON lookups, and org.json's opt
 * methods return defaults instead of throwing when a key is missing. Prolist is kept both as the
 * raw string and split on commas. isShortlisted is never read from JSON and must be set by
 * callers.
 */
package eltalia.commonlibrary.network.model;

import java.util.Arrays;

import org.json.JSONObject;

public class ShortlistProduct {

    private String productId = "";
    private String productInfoId = "";
    private String productName = "";
    private String productDiscriptn = "";
    private String brandId = "";
    /**
     * Read with optInt, so a decimal MRP such as 499.99 is truncated to 499.
     */
    private int mrp = 0;
    private double discPrice = 0.0;
    /**
     * Has no initializer; the constructor sets it, with 0.0 when "Disc" is missing.
     */
    private double percentDisc;
    private int cStock = 0;
    private String brandName = "";
    private String ageFrom = "";
    private String ageTo = "";
    private String subCategoryName = "";
    private String categoryName = "";
    private String subCategoryId = "";
    private String productCategoryId = "";
    private String colourCount = "";
    private String sizeCount = "";
    private String ttData = "";
    private String earnCash = "";
    private String offrTp = "";
    private String specialOffrId = "";
    private String newSort = "";
    private String puCost = "";
    private String newDays = "";
    private String productGrpId = "";
    private String isPremium = "";
    /**
     * Not set by the constructor, so it is false until setShortlisted is called.
     */
    private boolean isShortlisted;
    private boolean isPreOrder = false;

    private String bestseller = "";

    /**
     * Package-private; holds "Prolist" split on commas.
     */
    String[] prolistArray;

    /**
     * Despite the name, a plain string: the unsplit "Prolist" value.
     */
    String productsListArray;

    /**
     * jsonObject must be non-null. Non-string JSON values read with optString are converted to
     * text, so a numeric PId of 42 becomes "42".
     */
    public ShortlistProduct(JSONObject jsonObject) {

        this.productId = jsonObject.optString("PId", "");
        this.productInfoId = jsonObject.optString("PInfId", "");
        this.productName = jsonObject.optString("PNm", "");
        this.productDiscriptn = jsonObject.optString("PDsc", "");
        this.brandId = jsonObject.optString("BId", "");
        this.mrp = jsonObject.optInt("MRP", 0);
        // optDouble without a default returns NaN when "discprice" is missing or not numeric,
        // unlike the field's initial 0.0.
        this.discPrice = jsonObject.optDouble("discprice");
        this.percentDisc = jsonObject.optDouble("Disc", 0.0);
        // optInt without a default returns 0 when "CrntStock" is missing.
        this.cStock = jsonObject.optInt("CrntStock");
        this.productGrpId = jsonObject.optString("P_Grp_ID", "");
        this.brandName = jsonObject.optString("BNm", "");
        this.ageFrom = jsonObject.optString("AgeF", "");
        this.ageTo = jsonObject.optString("AgeT", "");
        this.subCategoryName = jsonObject.optString("SCNm", "");
        this.categoryName = jsonObject.optString("CNm", "");
        this.subCategoryId = jsonObject.optString("ScId", "");
        this.productCategoryId = jsonObject.optString("PcId", "");
        this.colourCount = jsonObject.optString("ClrCnt", "");
        this.sizeCount = jsonObject.optString("SzCnt", "");
        this.ttData = jsonObject.optString("TTData", "");
        this.earnCash = jsonObject.optString("ercash", "");
        this.offrTp = jsonObject.optString("ofrTp", "");
        this.specialOffrId = jsonObject.optString("SplOfrID", "");
        this.newSort = jsonObject.optString("newsort", "");
        this.puCost = jsonObject.optString("PUCost", "");
        this.newDays = jsonObject.optString("newdays", "");
        // A missing key gives "" and "".split(",") gives a one-element array holding "".
        // "12,34,56" gives three elements, and trailing empty parts are dropped, so "12,34," gives
        // two.
        this.prolistArray = jsonObject.optString("Prolist").split(",");
        this.productsListArray = jsonObject.optString("Prolist");
        // optString without a default returns "" when the key is missing; the value is kept as
        // text, not parsed to a boolean.
        this.isPremium = jsonObject.optString("IsPremium");

        this.bestseller = jsonObject.optString("Bestseller");

        // Only the exact string "1" marks a pre-order; "true", "01" or a missing key give false.
        String ispreOrd = jsonObject.optString("ispreorder", "");
        if (ispreOrd.equals("1"))
            setPreOrder(true);
        else
            setPreOrder(false);
    }

    private void setProlistArray(String proListString) {
        this.prolistArray = proListString.split(",");
    }

    public String getAgeFrom() {
        return ageFrom;
    }

    public String getAgeTo() {
        return ageTo;
    }

    public String getBestseller() {
        return bestseller;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getColourCount() {
        return colourCount;
    }

    public double getDiscPrice() {
        return discPrice;
    }

    public String getEarnCash() {
        return earnCash;
    }

    public String getIsPremium() {
        return isPremium;
    }

    public int getMrp() {
        return mrp;
    }

    public String getNewDays() {
        return newDays;
    }

    public String getNewSort() {
        return newSort;
    }

    public String getOffrTp() {
        return offrTp;
    }

    public double getPercentDisc() {
        return percentDisc;
    }

    public String getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductDiscriptn() {
        return productDiscriptn;
    }

    public String getProductGrpId() {
        return productGrpId;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductInfoId() {
        return productInfoId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductsListArray() {
        return productsListArray;
    }

    /**
     * Returns the field itself, so changes to the array by a caller show in this object.
     */
    public String[] getProlistArray() {
        return prolistArray;
    }

    public String getPuCost() {
        return puCost;
    }

    public String getSizeCount() {
        return sizeCount;
    }

    public String getSpecialOffrId() {
        return specialOffrId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public String getTtData() {
        return ttData;
    }

    public int getcStock() {
        return cStock;
    }

    public boolean isPreOrder() {
        return isPreOrder;
    }

    public boolean isShortlisted() {
        return isShortlisted;
    }

    public void setAgeFrom(String ageFrom) {
        this.ageFrom = ageFrom;
    }

    public void setAgeTo(String ageTo) {
        this.ageTo = ageTo;
    }

    public void setBestseller(String bestseller) {
        this.bestseller = bestseller;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setColourCount(String colourCount) {
        this.colourCount = colourCount;
    }

    public void setDiscPrice(double discPrice) {
        this.discPrice = discPrice;
    }

    public void setEarnCash(String earnCash) {
        this.earnCash = earnCash;
    }

    public void setIsPremium(String isPremium) {
        this.isPremium = isPremium;
    }

    public void setMrp(int mrp) {
        this.mrp = mrp;
    }

    public void setNewDays(String newDays) {
        this.newDays = newDays;
    }

    public void setNewSort(String newSort) {
        this.newSort = newSort;
    }

    public void setOffrTp(String offrTp) {
        this.offrTp = offrTp;
    }

    public void setPercentDisc(double percentDisc) {
        this.percentDisc = percentDisc;
    }

    public void setPreOrder(boolean preOrder) {
        isPreOrder = preOrder;
    }

    public void setProductCategoryId(String productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductDiscriptn(String productDiscriptn) {
        this.productDiscriptn = productDiscriptn;
    }

    public void setProductGrpId(String productGrpId) {
        this.productGrpId = productGrpId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductInfoId(String productInfoId) {
        this.productInfoId = productInfoId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPuCost(String puCost) {
        this.puCost = puCost;
    }

    public void setShortlisted(boolean shortlisted) {
        isShortlisted = shortlisted;
    }

    public void setSizeCount(String sizeCount) {
        this.sizeCount = sizeCount;
    }

    public void setSpecialOffrId(String specialOffrId) {
        this.specialOffrId = specialOffrId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setTtData(String ttData) {
        this.ttData = ttData;
    }

    public void setcStock(int cStock) {
        this.cStock = cStock;
    }

    /**
     * Uses Arrays.toString so the array prints its elements. It is labelled "MyShortList" and
     * leaves out isPreOrder.
     */
    @Override
    public String toString() {
        return "MyShortList{" +
                "productId='" + productId + '\'' +
                ", productInfoId='" + productInfoId + '\'' +
                ", productName='" + productName + '\'' +
                ", productDiscriptn='" + productDiscriptn + '\'' +
                ", brandId='" + brandId + '\'' +
                ", mrp=" + mrp +
                ", discPrice=" + discPrice +
                ", percentDisc=" + percentDisc +
                ", cStock=" + cStock +
                ", brandName='" + brandName + '\'' +
                ", ageFrom='" + ageFrom + '\'' +
                ", ageTo='" + ageTo + '\'' +
                ", subCategoryName='" + subCategoryName + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", subCategoryId='" + subCategoryId + '\'' +
                ", productCategoryId='" + productCategoryId + '\'' +
                ", colourCount='" + colourCount + '\'' +
                ", sizeCount='" + sizeCount + '\'' +
                ", ttData='" + ttData + '\'' +
                ", earnCash='" + earnCash + '\'' +
                ", offrTp='" + offrTp + '\'' +
                ", specialOffrId='" + specialOffrId + '\'' +
                ", newSort='" + newSort + '\'' +
                ", puCost='" + puCost + '\'' +
                ", newDays='" + newDays + '\'' +
                ", productGrpId='" + productGrpId + '\'' +
                ", isPremium='" + isPremium + '\'' +
                ", isShortlisted=" + isShortlisted +
                ", bestseller='" + bestseller + '\'' +
                ", prolistArray=" + Arrays.toString(prolistArray) +
                ", productsListArray='" + productsListArray + '\'' +
                '}';
    }
}
