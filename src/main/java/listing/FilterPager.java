package listing;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One product of a listing page (an entry of the response's "ProductList"): ids, name, brand,
 * prices, discount, rating and image.
 */
public class FilterPager implements Serializable {

    private String productId, productInfoId, productName, productDesc, brandName, imageUrl;
    private float mrp, sellingPrice, discount, rating;

    public FilterPager(JSONObject json) {
        productId = json.optString("productId");
        productInfoId = json.optString("productInfoId");
        productName = json.optString("productName");
        productDesc = json.optString("productDesc");
        brandName = json.optString("brandName");
        imageUrl = json.optString("imageUrl");
        mrp = (float) json.optDouble("mrp", 0);
        sellingPrice = (float) json.optDouble("sellingPrice", mrp);
        discount = (float) json.optDouble("discount", 0);
        rating = (float) json.optDouble("rating", 0);
        brandId = json.optString("brandId");
        categoryId = json.optString("categoryId");
        subCategoryId = json.optString("subCategoryId");
        groupProductId = json.optString("groupProductId");
        swatchGroupId = json.optString("swatchGroupId");
        stockStatus = json.optString("stockStatus");
        comboId = json.optString("comboId");
    }

    // Listing rows of the boutique listing: ids, group (colour variants), stock, and the
    // placeholder rows it puts between pages.
    private String brandId = "", categoryId = "", subCategoryId = "", subCategoryName = "", groupProductId = "", swatchGroupId = "", stockStatus = "", formattedPrice = "";
    private boolean placeholder;
    /** The combo offer the row stands for ("" for a single product). */
    private String comboId = "";
    private int pageNumber;

    /** An empty row, a placeholder between pages. */
    public FilterPager() {
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    /** A product of a colour group opens as its group. */
    public boolean isGrouped() {
        return groupProductId != null && groupProductId.length() > 0;
    }

    public String getGroupProductId() {
        return groupProductId;
    }

    public String getSwatchGroupId() {
        return swatchGroupId;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public float getOfferPrice() {
        return sellingPrice;
    }

    public float getPriceDetails() {
        return sellingPrice;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    /** Rows are products or placeholders; none heads a section. */
    public boolean isSectionHeader() {
        return false;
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

    public String getProductDesc() {
        return productDesc;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** The path the image addresses take (AppConfig.getImageUrl): the product id. */
    public String getImagePath() {
        return productId;
    }

    public String getName() {
        return productName;
    }

    public float getMrp() {
        return mrp;
    }

    public float getSellingPrice() {
        return sellingPrice;
    }

    public float getDiscount() {
        return discount;
    }

    public float getRating() {
        return rating;
    }

    public boolean isCombo() {
        return comboId.length() > 0;
    }

    public String getComboId() {
        return comboId;
    }
}
