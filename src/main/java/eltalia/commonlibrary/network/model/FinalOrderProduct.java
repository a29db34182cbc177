/*
 * Holds order-wide codes, amounts and a single shipping address as a serializable bean; each field
 * has its own getter and setter, and nothing validates or combines the values. Every field starts
 * at "" or 0.0, so unset values read as empty or zero rather than null.
 */
package eltalia.commonlibrary.network.model;

import java.io.Serializable;

public class FinalOrderProduct implements Serializable {
    /**
     * createdDate is a raw string with no parsing, so its format is whatever the setter received.
     */
    private String couponCode = "", createdDate = "";
    private String giftCertificateCode = "";
    /**
     * These five amounts are stored separately and this class never totals them, so setting one
     * leaves the others and any total unchanged.
     */
    private double giftCertificateAmount = 0.0, redeemAmount = 0.0, shippingCharges = 0.0, walletAmount = 0.0, cODCharges = 0.0;
    /**
     * The gL-prefixed code and amount pair is independent of giftCertificateCode and
     * giftCertificateAmount; setting one pair never affects the other.
     */
    private String gLGiftCertificateCode = "";
    private double gLGiftCertificateAmount = 0.0;
    /**
     * The shipping fields, including shipPinCode and shipMobileNo, are plain strings, so leading
     * zeros and formatting are kept exactly as set.
     */
    private String shipAddressLine1 = "", shipCity = "", shipCountry = "", shipMobileNo = "", shipPinCode = "", shipState = "";

    public String getCouponCode() {
        return couponCode;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public double getGiftCertificateAmount() {
        return giftCertificateAmount;
    }

    public String getGiftCertificateCode() {
        return giftCertificateCode;
    }

    public double getRedeemAmount() {
        return redeemAmount;
    }

    public String getShipAddressLine1() {
        return shipAddressLine1;
    }

    public String getShipCity() {
        return shipCity;
    }

    public String getShipCountry() {
        return shipCountry;
    }

    public String getShipMobileNo() {
        return shipMobileNo;
    }

    public String getShipPinCode() {
        return shipPinCode;
    }

    public String getShipState() {
        return shipState;
    }

    public double getShippingCharges() {
        return shippingCharges;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    /**
     * getcODCharges, getgLGiftCertificateAmount and getgLGiftCertificateCode keep the field's
     * lower-case first letter, so JavaBeans introspection names their properties cODCharges,
     * gLGiftCertificateAmount and gLGiftCertificateCode.
     */
    public double getcODCharges() {
        return cODCharges;
    }

    public double getgLGiftCertificateAmount() {
        return gLGiftCertificateAmount;
    }

    public String getgLGiftCertificateCode() {
        return gLGiftCertificateCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setGiftCertificateAmount(double giftCertificateAmount) {
        this.giftCertificateAmount = giftCertificateAmount;
    }

    public void setGiftCertificateCode(String giftCertificateCode) {
        this.giftCertificateCode = giftCertificateCode;
    }

    public void setRedeemAmount(double redeemAmount) {
        this.redeemAmount = redeemAmount;
    }

    public void setShipAddressLine1(String shipAddressLine1) {
        this.shipAddressLine1 = shipAddressLine1;
    }

    public void setShipCity(String shipCity) {
        this.shipCity = shipCity;
    }

    public void setShipCountry(String shipCountry) {
        this.shipCountry = shipCountry;
    }

    public void setShipMobileNo(String shipMobileNo) {
        this.shipMobileNo = shipMobileNo;
    }

    public void setShipPinCode(String shipPinCode) {
        this.shipPinCode = shipPinCode;
    }

    public void setShipState(String shipState) {
        this.shipState = shipState;
    }

    public void setShippingCharges(double shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }

    public void setcODCharges(double cODCharges) {
        this.cODCharges = cODCharges;
    }

    public void setgLGiftCertificateAmount(double gLGiftCertificateAmount) {
        this.gLGiftCertificateAmount = gLGiftCertificateAmount;
    }

    public void setgLGiftCertificateCode(String gLGiftCertificateCode) {
        this.gLGiftCertificateCode = gLGiftCertificateCode;
    }

    @Override
    public String toString() {
        // Prints all sixteen fields under the label FinalOrderPOProduct without quotes, so an
        // empty string leaves nothing after its equals sign. With defaults it begins
        // FinalOrderPOProduct [cODCharges=0.0, couponCode=, createdDate=,
        return "FinalOrderPOProduct [cODCharges=" + cODCharges + ", couponCode=" + couponCode + ", createdDate=" + createdDate + ", gLGiftCertificateAmount=" + gLGiftCertificateAmount + ", gLGiftCertificateCode=" + gLGiftCertificateCode + ", giftCertificateAmount=" + giftCertificateAmount + ", giftCertificateCode=" + giftCertificateCode + ", redeemAmount=" + redeemAmount + ", shipAddressLine1=" + shipAddressLine1 + ", shipCity=" + shipCity + ", shipCountry=" + shipCountry + ", shipMobileNo=" + shipMobileNo + ", shipPinCode=" + shipPinCode + ", shipState=" + shipState + ", shippingCharges=" + shippingCharges + ", walletAmount=" + walletAmount + "]";
    }

}
