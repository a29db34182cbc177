/*
 * Reads product, coupon and discount details from a JSON object with short keys such as "PID",
 * "ccode" and "cd" into string fields during construction. Several of these fields are then
 * exposed through getters. Every value, prices and amounts included, is kept as text, so callers
 * must parse it themselves before doing arithmetic.
 */
package app.model4;

import org.json.JSONObject;

public class ProductDetailModel {


    private String couponCode;
    private String cashDiscount;
    private String orderDate;
    private String productId;
    private String productName;
    private String productPrice;
    private String savedAmount;
    private String cashDiscountExpiry,daysLeft,giftCardAmount,minimumQuantity;

    public ProductDetailModel(JSONObject jsonObject) {
        super();
        populate(jsonObject);
    }

    /**
     * optString without a default returns an empty string for an absent key and the string form of
     * any other value. For example, a numeric 120 becomes "120". A null jsonObject throws
     * NullPointerException at the first call.
     */
    private void populate(JSONObject jsonObject) {

        productId = jsonObject.optString("PID");
        couponCode = jsonObject.optString("ccode");
        cashDiscount = jsonObject.optString("cd");
        cashDiscountExpiry = jsonObject.optString("cexpd");
        daysLeft = jsonObject.optString("days");
        giftCardAmount = jsonObject.optString("gcamt");
        minimumQuantity = jsonObject.optString("mq");
        orderDate = jsonObject.optString("od");
        productName = jsonObject.optString("pn");
        productPrice = jsonObject.optString("pp");
        savedAmount = jsonObject.optString("sa");

    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCashDiscount() {
        return cashDiscount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getSavedAmount() {
        return savedAmount;
    }





}
