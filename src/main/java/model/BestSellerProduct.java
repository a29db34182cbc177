/*
 * Reads one best-seller product from its JSON object into fixed strings, keeping the prices and
 * the discount as text.
 */
package model;

import org.json.JSONObject;

/** A premium best seller: {"productId", "productInfoId", "productName", "mrp", "discount", "discountedPrice"}. */
public class BestSellerProduct {

    private final String productId, productInfoId, productName, mrp, discount, discountedPrice;

    /**
     * optString gives "" for a missing key, so no getter returns null. A numeric value comes back
     * as its text, e.g. an mrp of 499 gives "499".
     */
    public BestSellerProduct(JSONObject json) {
        productId = json.optString("productId");
        productInfoId = json.optString("productInfoId");
        productName = json.optString("productName");
        mrp = json.optString("mrp");
        discount = json.optString("discount");
        discountedPrice = json.optString("discountedPrice");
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

    public String getMrp() {
        return mrp;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscountedPrice() {
        return discountedPrice;
    }
}
