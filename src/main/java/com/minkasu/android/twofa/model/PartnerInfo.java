/*
 * Holds a partner merchant's id, name and transaction id as nullable Strings with plain getters
 * and setters and no checks. It is Serializable, so it can be written out as one object.
 */
package com.minkasu.android.twofa.model;

import java.io.Serializable;

/** The partner merchant a payment is made through, as the host gives it. */
public class PartnerInfo implements Serializable {
    private String merchantId;
    private String merchantName;
    private String transactionId;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
