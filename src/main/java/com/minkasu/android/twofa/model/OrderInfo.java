package com.minkasu.android.twofa.model;

import java.io.Serializable;

/** The order being paid, as the host gives it: its id, billing category and custom data. */
public class OrderInfo implements Serializable {
    private String orderId;
    private String billingCategory;
    private String customData;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getBillingCategory() {
        return billingCategory;
    }

    public void setBillingCategory(String billingCategory) {
        this.billingCategory = billingCategory;
    }

    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}
