/*
 * Carries one coupon's data as a serializable bean of six strings and four ints, each written by
 * its own setter and read by its own getter with no validation or computation. No field declares
 * an initial value, so a fresh instance returns null for every string and 0 for every int.
 */
package eltalia.commonlibrary.network.model;

import java.io.Serializable;

public class CouponCodeModel implements Serializable {

    private String couponTermsConditions;
    private String couponOfferTitle;
    private String couponCode;
    /**
     * Both dates are kept as raw strings; nothing here parses or compares them, so their format is
     * whatever the setter was given.
     */
    private String couponValidFrom;
    private String couponExpiaryDate;
    private String couponDiscount;

    /**
     * These int fields are stored as given with no range check, and this class attaches no meaning
     * to 0 or any other value.
     */
    private int couponActive;
    private int couponCodeStatus;
    private int couponValid;
    /**
     * expiaryDays is independent of couponExpiaryDate; setting one never updates the other.
     */
    private int expiaryDays;


    public int getCouponActive() {
        return couponActive;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public int getCouponCodeStatus() {
        return couponCodeStatus;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getCouponExpiaryDate() {
        return couponExpiaryDate;
    }

    public String getCouponOfferTitle() {
        return couponOfferTitle;
    }

    public String getCouponTermsConditions() {
        return couponTermsConditions;
    }

    public int getCouponValid() {
        return couponValid;
    }

    public String getCouponValidFrom() {
        return couponValidFrom;
    }

    public int getExpiaryDays() {
        return expiaryDays;
    }

    public void setCouponActive(int couponActive) {
        this.couponActive = couponActive;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponCodeStatus(int couponCodeStatus) {
        this.couponCodeStatus = couponCodeStatus;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCouponExpiaryDate(String couponExpiaryDate) {
        this.couponExpiaryDate = couponExpiaryDate;
    }

    public void setCouponOfferTitle(String couponOfferTitle) {
        this.couponOfferTitle = couponOfferTitle;
    }

    public void setCouponTermsConditions(String couponTermsConditions) {
        this.couponTermsConditions = couponTermsConditions;
    }

    public void setCouponValid(int couponValid) {
        this.couponValid = couponValid;
    }

    public void setCouponValidFrom(String couponValidFrom) {
        this.couponValidFrom = couponValidFrom;
    }

    public void setExpiaryDays(int expiaryDays) {
        this.expiaryDays = expiaryDays;
    }

    @Override
    public String toString() {
        // Fields print in a different order from their declarations and strings are quoted, so a
        // null code shows as couponCode='null'.
        return "CouponCodeModel{" +
                "couponTermsConditions='" + couponTermsConditions + '\'' +
                ", couponOfferTitle='" + couponOfferTitle + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", couponActive=" + couponActive +
                ", couponCodeStatus=" + couponCodeStatus +
                ", couponValid=" + couponValid +
                ", couponDiscount='" + couponDiscount + '\'' +
                ", couponValidFrom='" + couponValidFrom + '\'' +
                ", couponExpiaryDate='" + couponExpiaryDate + '\'' +
                ", expiaryDays=" + expiaryDays +
                '}';
    }
}
