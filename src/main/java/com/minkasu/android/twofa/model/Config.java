package com.minkasu.android.twofa.model;

/** What the host starts the SDK with: its merchant id and token, the customer (merchant customer id and details), the order, an optional partner and the SDK mode ("sandbox" or production). */
public class Config {
    private String id;
    private String token;
    private String merchantCustomerId;
    private CustomerInfo customerInfo;
    private OrderInfo orderInfo;
    private PartnerInfo partnerInfo;
    private String sdkMode;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMerchantCustomerId() {
        return merchantCustomerId;
    }

    public void setMerchantCustomerId(String merchantCustomerId) {
        this.merchantCustomerId = merchantCustomerId;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public PartnerInfo getPartnerInfo() {
        return partnerInfo;
    }

    public void setPartnerInfo(PartnerInfo partnerInfo) {
        this.partnerInfo = partnerInfo;
    }

    public String getSDKMode() {
        return sdkMode;
    }

    public void setSDKMode(String sdkMode) {
        this.sdkMode = sdkMode;
    }
}
