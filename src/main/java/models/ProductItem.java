/*
 * Builds an immutable recommended product from one JSON object. The constructor reads every value
 * once, and the getters only return what it read.
 */
package models;

import org.json.JSONObject;

/**
 * A recommended product (frequently bought together, you may like): id, SKU ("" for a single product, the combo's for a
 * combo), offer type and key, title, description, picture, MRP, price, discount and member discount (percent), stock,
 * rating and combo flag.
 */
public class ProductItem {

    private final String productId, sku, offerType, offerKey, title, description, imageUrl, comboFlag;
    private final double mrp, price, discount, memberDiscount, rating;
    private final int stock;

    /**
     * Every key is optional: optString gives "" for a missing key, optInt gives 0 for stock, and
     * optDouble falls back to the value passed with it when the key is missing or not a number.
     */
    public ProductItem(JSONObject json) {
        productId = json.optString("productId");
        sku = json.optString("sku");
        offerType = json.optString("offerType");
        offerKey = json.optString("offerKey");
        title = json.optString("title");
        description = json.optString("description");
        imageUrl = json.optString("imageUrl");
        comboFlag = json.optString("comboFlag");
        mrp = json.optDouble("mrp", 0);
        // Price falls back to the mrp just read, so this line must stay after the mrp line:
        // {"mrp": 499} with no price gives 499.0 for both, and with neither key both are 0.0.
        price = json.optDouble("price", mrp);
        // The discount percentages default to 0 and are not worked out from mrp and price.
        discount = json.optDouble("discount", 0);
        memberDiscount = json.optDouble("memberDiscount", 0);
        rating = json.optDouble("rating", 0);
        stock = json.optInt("stock");
    }

    public String getProductId() {
        return productId;
    }

    public String getSku() {
        return sku;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getOfferKey() {
        return offerKey;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getComboFlag() {
        return comboFlag;
    }

    public double getMrp() {
        return mrp;
    }

    public double getPrice() {
        return price;
    }

    public double getDiscount() {
        return discount;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }

    public double getRating() {
        return rating;
    }

    public int getStock() {
        return stock;
    }

    @Override
    public String toString() {
        // Only the id, title, sku and offerType appear; prices, stock and rating are left out.
        return "ProductItem{" + productId + ", " + title + ", sku=" + sku + ", offerType=" + offerType + "}";
    }
}
