/*
 * A mutable holder of thirty-six String values and one int, each read and written through its own
 * plain getter and setter. Every String starts as an empty string and the int as zero, so a
 * freshly built instance returns no null until a setter is handed one. No method reads one field
 * to build another, so the setters can be called in any order and each value lives on its own.
 * toString gathers the values into one debug line.
 */
package com.yalantis.ucrop.model;

/**
 * The class has no synchronization and no volatile fields, so an instance filled on one thread and
 * read on another relies on the caller to hand it over with a happens-before edge.
 */
public class AppMsgConfigurationModel {

    /**
     * With these defaults a caller that never sets a value gets "" back rather than null, so calls
     * such as length() or concatenation on a getter result do not throw unless a setter stored
     * null.
     */
    private String availableOrderInNext = "";
    private String availableOrderBefore = "";
    private String availableTodayAfter = "";
    private String questionMarkInSquere_braces = "";
    private String notAvailableOnPincode = "";
    private String invalidPincodeMessage = "";
    private String only = "";
    private String sddNddEnterPincodeCheckAvailability = "";
    private String enterPincodeToCheckAvailability = "";
    private String bussinessDays = "";
    private String by = "";
    private String cashOnDeliveryAvailable = "";
    private String cashOnDeliveryNotAvailable = "";
    private String sddToolTipMsg = "";
    private String moreAboutSdd = "";
    private String nddToolTipMsg = "";
    private String moreAboutNdd = "";
    private String sddNddToolTipMsg = "";
    private String moreAboutSddNdd = "";
    private String deliveryInfoMsg = "";
    private String shippingChargesApplicable = "";
    private String productNotAvailableOnPincode = "";
    private String pleaseEnterPinCode = "";
    private String pleaseEnterValidPinCode = "";
    /**
     * The single non-String field; it starts at 0 and nothing in this class scales, checks or
     * reads it, so any int, negative ones included, is stored and returned unchanged.
     */
    private int oneSecond = 0;
    private String deliveryInfo = "";
    private String available = "";
    private String availableFor = "";
    private String deliveryPincodeLabel = "";
    private String tentativeDeliveryLabel = "";
    private String estimatedDeliveryLabel = "";
    private String enterDeliveryPincodeHereLabel = "";
    private String productExpiryLabel = "";
    private String extraText = "";
    /**
     * These three fields, sddDialogTitle, nddDialogTitle and expiryTooltipDialogMessage, have
     * getters and setters but do not appear in toString's output.
     */
    private String sddDialogTitle = "";
    private String nddDialogTitle = "";
    private String expiryTooltipDialogMessage = "";

    /**
     * No constructor takes values, so an instance is filled by calling setters one at a time;
     * until each is called, its getter returns the declared default.
     */
    public AppMsgConfigurationModel() {
    }

    /**
     * Each getter returns the stored reference; as String is immutable, a caller cannot alter the
     * model through the returned value, only through a setter.
     */
    public String getAvailable() {
        return available;
    }

    public String getAvailableFor() {
        return availableFor;
    }

    /**
     * Accessors are listed in alphabetical order, while toString walks the fields in declaration
     * order, so a new field needs its accessors and its toString entry placed separately.
     */
    public String getAvailableOrderBefore() {
        return availableOrderBefore;
    }

    public String getAvailableOrderInNext() {
        return availableOrderInNext;
    }

    public String getAvailableTodayAfter() {
        return availableTodayAfter;
    }

    public String getBussinessDays() {
        return bussinessDays;
    }

    public String getBy() {
        return by;
    }

    /**
     * The available and not-available cash-on-delivery texts are two independent strings; the
     * class holds no flag choosing between them, so picking one is left to the caller.
     */
    public String getCashOnDeliveryAvailable() {
        return cashOnDeliveryAvailable;
    }

    public String getCashOnDeliveryNotAvailable() {
        return cashOnDeliveryNotAvailable;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

    /**
     * Reads its own field, separate from deliveryInfo; setting either one leaves the other
     * unchanged.
     */
    public String getDeliveryInfoMsg() {
        return deliveryInfoMsg;
    }

    public String getDeliveryPincodeLabel() {
        return deliveryPincodeLabel;
    }

    public String getEnterDeliveryPincodeHereLabel() {
        return enterDeliveryPincodeHereLabel;
    }

    public String getEnterPincodeToCheckAvailability() {
        return enterPincodeToCheckAvailability;
    }

    public String getEstimatedDeliveryLabel() {
        return estimatedDeliveryLabel;
    }

    public String getExpiryTooltipDialogMessage() {
        return expiryTooltipDialogMessage;
    }

    public String getExtraText() {
        return extraText;
    }

    /**
     * invalidPincodeMessage, pleaseEnterPinCode and pleaseEnterValidPinCode are three separate
     * fields; none falls back to another when it is empty.
     */
    public String getInvalidPincodeMessage() {
        return invalidPincodeMessage;
    }

    public String getMoreAboutNdd() {
        return moreAboutNdd;
    }

    public String getMoreAboutSdd() {
        return moreAboutSdd;
    }

    /**
     * Returns its own stored text; it is not joined from the moreAboutSdd and moreAboutNdd values,
     * so all three must be set on their own.
     */
    public String getMoreAboutSddNdd() {
        return moreAboutSddNdd;
    }

    public String getNddDialogTitle() {
        return nddDialogTitle;
    }

    public String getNddToolTipMsg() {
        return nddToolTipMsg;
    }

    public String getNotAvailableOnPincode() {
        return notAvailableOnPincode;
    }

    /**
     * Returns 0 until setOneSecond is called, since the field is declared with that default.
     */
    public int getOneSecond() {
        return oneSecond;
    }

    public String getOnly() {
        return only;
    }

    public String getPleaseEnterPinCode() {
        return pleaseEnterPinCode;
    }

    public String getPleaseEnterValidPinCode() {
        return pleaseEnterValidPinCode;
    }

    public String getProductExpiryLabel() {
        return productExpiryLabel;
    }

    /**
     * Separate from notAvailableOnPincode; the two getters never return each other's value.
     */
    public String getProductNotAvailableOnPincode() {
        return productNotAvailableOnPincode;
    }

    public String getQuestionMarkInSquere_braces() {
        return questionMarkInSquere_braces;
    }

    public String getSddDialogTitle() {
        return sddDialogTitle;
    }

    public String getSddNddEnterPincodeCheckAvailability() {
        return sddNddEnterPincodeCheckAvailability;
    }

    /**
     * Like getMoreAboutSddNdd, this reads a field of its own rather than combining the sdd and ndd
     * tooltip texts.
     */
    public String getSddNddToolTipMsg() {
        return sddNddToolTipMsg;
    }

    public String getSddToolTipMsg() {
        return sddToolTipMsg;
    }

    public String getShippingChargesApplicable() {
        return shippingChargesApplicable;
    }

    public String getTentativeDeliveryLabel() {
        return tentativeDeliveryLabel;
    }

    /**
     * Setters store the argument as given with no check: passing null replaces the empty-string
     * default, after which the matching getter returns null and toString prints the text null in
     * its place, for example available='null'.
     */
    public void setAvailable(String available) {
        this.available = available;
    }

    public void setAvailableFor(String availableFor) {
        this.availableFor = availableFor;
    }

    public void setAvailableOrderBefore(String availableOrderBefore) {
        this.availableOrderBefore = availableOrderBefore;
    }

    /**
     * No setter touches any field but its own, so setting one value never resets or reformats
     * another.
     */
    public void setAvailableOrderInNext(String availableOrderInNext) {
        this.availableOrderInNext = availableOrderInNext;
    }

    public void setAvailableTodayAfter(String availableTodayAfter) {
        this.availableTodayAfter = availableTodayAfter;
    }

    public void setBussinessDays(String bussinessDays) {
        this.bussinessDays = bussinessDays;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public void setCashOnDeliveryAvailable(String cashOnDeliveryAvailable) {
        this.cashOnDeliveryAvailable = cashOnDeliveryAvailable;
    }

    public void setCashOnDeliveryNotAvailable(String cashOnDeliveryNotAvailable) {
        this.cashOnDeliveryNotAvailable = cashOnDeliveryNotAvailable;
    }

    public void setDeliveryInfo(String deliveryInfo) {
        this.deliveryInfo = deliveryInfo;
    }

    public void setDeliveryInfoMsg(String deliveryInfoMsg) {
        this.deliveryInfoMsg = deliveryInfoMsg;
    }

    public void setDeliveryPincodeLabel(String deliveryPincodeLabel) {
        this.deliveryPincodeLabel = deliveryPincodeLabel;
    }

    public void setEnterDeliveryPincodeHereLabel(String enterDeliveryPincodeHereLabel) {
        this.enterDeliveryPincodeHereLabel = enterDeliveryPincodeHereLabel;
    }

    public void setEnterPincodeToCheckAvailability(String enterPincodeToCheckAvailability) {
        this.enterPincodeToCheckAvailability = enterPincodeToCheckAvailability;
    }

    public void setEstimatedDeliveryLabel(String estimatedDeliveryLabel) {
        this.estimatedDeliveryLabel = estimatedDeliveryLabel;
    }

    public void setExpiryTooltipDialogMessage(String expiryTooltipDialogMessage) {
        this.expiryTooltipDialogMessage = expiryTooltipDialogMessage;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public void setInvalidPincodeMessage(String invalidPincodeMessage) {
        this.invalidPincodeMessage = invalidPincodeMessage;
    }

    public void setMoreAboutNdd(String moreAboutNdd) {
        this.moreAboutNdd = moreAboutNdd;
    }

    public void setMoreAboutSdd(String moreAboutSdd) {
        this.moreAboutSdd = moreAboutSdd;
    }

    public void setMoreAboutSddNdd(String moreAboutSddNdd) {
        this.moreAboutSddNdd = moreAboutSddNdd;
    }

    public void setNddDialogTitle(String nddDialogTitle) {
        this.nddDialogTitle = nddDialogTitle;
    }

    public void setNddToolTipMsg(String nddToolTipMsg) {
        this.nddToolTipMsg = nddToolTipMsg;
    }

    public void setNotAvailableOnPincode(String notAvailableOnPincode) {
        this.notAvailableOnPincode = notAvailableOnPincode;
    }

    /**
     * Accepts any int without a range check; for example setOneSecond(-5) makes getOneSecond
     * return -5 and toString show oneSecond=-5.
     */
    public void setOneSecond(int oneSecond) {
        this.oneSecond = oneSecond;
    }

    public void setOnly(String only) {
        this.only = only;
    }

    public void setPleaseEnterPinCode(String pleaseEnterPinCode) {
        this.pleaseEnterPinCode = pleaseEnterPinCode;
    }

    public void setPleaseEnterValidPinCode(String pleaseEnterValidPinCode) {
        this.pleaseEnterValidPinCode = pleaseEnterValidPinCode;
    }

    public void setProductExpiryLabel(String productExpiryLabel) {
        this.productExpiryLabel = productExpiryLabel;
    }

    public void setProductNotAvailableOnPincode(String productNotAvailableOnPincode) {
        this.productNotAvailableOnPincode = productNotAvailableOnPincode;
    }

    public void setQuestionMarkInSquere_braces(String questionMarkInSquere_braces) {
        this.questionMarkInSquere_braces = questionMarkInSquere_braces;
    }

    public void setSddDialogTitle(String sddDialogTitle) {
        this.sddDialogTitle = sddDialogTitle;
    }

    public void setSddNddEnterPincodeCheckAvailability(String sddNddEnterPincodeCheckAvailability) {
        this.sddNddEnterPincodeCheckAvailability = sddNddEnterPincodeCheckAvailability;
    }

    public void setSddNddToolTipMsg(String sddNddToolTipMsg) {
        this.sddNddToolTipMsg = sddNddToolTipMsg;
    }

    public void setSddToolTipMsg(String sddToolTipMsg) {
        this.sddToolTipMsg = sddToolTipMsg;
    }

    public void setShippingChargesApplicable(String shippingChargesApplicable) {
        this.shippingChargesApplicable = shippingChargesApplicable;
    }

    public void setTentativeDeliveryLabel(String tentativeDeliveryLabel) {
        this.tentativeDeliveryLabel = tentativeDeliveryLabel;
    }

    /**
     * Builds one line of name='value' pairs in field-declaration order, quoting each String in
     * single quotes and leaving oneSecond bare; on a fresh instance it starts
     * AppMsgConfigurationModel{availableOrderInNext='', availableOrderBefore='' and later shows
     * oneSecond=0.
     */
    @Override
    public String toString() {
        // Plain + concatenation turns each field into text through String.valueOf, so a null field
        // becomes the text null instead of throwing NullPointerException.
        return "AppMsgConfigurationModel{" +
                "availableOrderInNext='" + availableOrderInNext + '\'' +
                ", availableOrderBefore='" + availableOrderBefore + '\'' +
                ", availableTodayAfter='" + availableTodayAfter + '\'' +
                ", questionMarkInSquere_braces='" + questionMarkInSquere_braces + '\'' +
                ", notAvailableOnPincode='" + notAvailableOnPincode + '\'' +
                ", invalidPincodeMessage='" + invalidPincodeMessage + '\'' +
                ", only='" + only + '\'' +
                ", sddNddEnterPincodeCheckAvailability='" + sddNddEnterPincodeCheckAvailability + '\'' +
                ", enterPincodeToCheckAvailability='" + enterPincodeToCheckAvailability + '\'' +
                ", bussinessDays='" + bussinessDays + '\'' +
                ", by='" + by + '\'' +
                ", cashOnDeliveryAvailable='" + cashOnDeliveryAvailable + '\'' +
                ", cashOnDeliveryNotAvailable='" + cashOnDeliveryNotAvailable + '\'' +
                ", sddToolTipMsg='" + sddToolTipMsg + '\'' +
                ", moreAboutSdd='" + moreAboutSdd + '\'' +
                ", nddToolTipMsg='" + nddToolTipMsg + '\'' +
                ", moreAboutNdd='" + moreAboutNdd + '\'' +
                ", sddNddToolTipMsg='" + sddNddToolTipMsg + '\'' +
                ", moreAboutSddNdd='" + moreAboutSddNdd + '\'' +
                ", deliveryInfoMsg='" + deliveryInfoMsg + '\'' +
                ", shippingChargesApplicable='" + shippingChargesApplicable + '\'' +
                ", productNotAvailableOnPincode='" + productNotAvailableOnPincode + '\'' +
                ", pleaseEnterPinCode='" + pleaseEnterPinCode + '\'' +
                ", pleaseEnterValidPinCode='" + pleaseEnterValidPinCode + '\'' +
                ", oneSecond=" + oneSecond +
                ", deliveryInfo='" + deliveryInfo + '\'' +
                ", available='" + available + '\'' +
                ", availableFor='" + availableFor + '\'' +
                ", deliveryPincodeLabel='" + deliveryPincodeLabel + '\'' +
                ", tentativeDeliveryLabel='" + tentativeDeliveryLabel + '\'' +
                ", estimatedDeliveryLabel='" + estimatedDeliveryLabel + '\'' +
                ", enterDeliveryPincodeHereLabel='" + enterDeliveryPincodeHereLabel + '\'' +
                ", productExpiryLabel='" + productExpiryLabel + '\'' +
                ", extraText='" + extraText + '\'' +
                '}';
    }
}
