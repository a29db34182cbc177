/*
 * Holds a set of display texts and one int value as a plain mutable bean. Each value is written
 * through its setter and read back through its matching getter, and no logic links one field to
 * another. Java supplies the no-argument constructor, so a fresh instance returns "" from every
 * String getter and 0 from getOneSecond until a setter runs. The fields are plain and
 * unsynchronized, so an instance passed between threads needs outside coordination. toString
 * renders most of the values for logging.
 */
package eltalia.commonlibrary.network.model;

public class AppMsgConfigurationModel {

    /**
     * From here down to extraText, the declaration order is the order toString prints these fields
     * in. A field added in the middle needs a matching entry at the same spot there to keep log
     * lines in step with the class.
     */
    private String availableOrderInNext = "";
    private String availableOrderBefore = "";
    private String availableTodayAfter = "";
    /**
     * The spelling and the underscore in this name carry into getQuestionMarkInSquere_braces and
     * setQuestionMarkInSquere_braces. Renaming the field therefore means renaming both methods and
     * every caller that uses them.
     */
    private String questionMarkInSquere_braces = "";
    private String notAvailableOnPincode = "";
    private String invalidPincodeMessage = "";
    /**
     * only and by are stored and returned exactly as set; apart from listing them in toString, the
     * class does not combine them with any other field.
     */
    private String only = "";
    private String sddNddEnterPincodeCheckAvailability = "";
    private String enterPincodeToCheckAvailability = "";
    /**
     * The spelling here is shared with getBussinessDays and setBussinessDays, so the field and
     * both accessors must be renamed together.
     */
    private String bussinessDays = "";
    private String by = "";

    /**
     * The available and not-available texts are two independent fields. Nothing in the class picks
     * one of them based on a flag, so the reader of the model chooses which getter to call.
     */
    private String cashOnDeliveryAvailable = "";
    private String cashOnDeliveryNotAvailable = "";
    private String sddToolTipMsg = "";
    private String moreAboutSdd = "";
    private String nddToolTipMsg = "";
    private String moreAboutNdd = "";
    /**
     * The combined sddNdd fields are stored apart from the sdd-only and ndd-only ones. Setting
     * sddToolTipMsg and nddToolTipMsg leaves sddNddToolTipMsg at its own value.
     */
    private String sddNddToolTipMsg = "";
    private String moreAboutSddNdd = "";
    private String deliveryInfoMsg = "";
    private String shippingChargesApplicable = "";
    private String productNotAvailableOnPincode = "";
    /**
     * pleaseEnterPinCode, pleaseEnterValidPinCode and invalidPincodeMessage are three separate
     * values with no fallback between them. An empty one stays empty even when another is set.
     */
    private String pleaseEnterPinCode = "";
    private String pleaseEnterValidPinCode = "";
    /**
     * This is the only non-String field, so it cannot be null. It starts at 0, and toString prints
     * it without quotes, as oneSecond=0.
     */
    private int oneSecond = 0;

    /**
     * deliveryInfo here and deliveryInfoMsg above are separate fields with separate getters;
     * neither one defaults to the other.
     */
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
     * These three have getter and setter pairs like the rest but are not part of toString's
     * output, so their values have to be read through the getters when debugging.
     */
    private String sddDialogTitle = "";
    private String nddDialogTitle = "";
    private String expiryTooltipDialogMessage = "";


    /**
     * Each getter returns the stored reference directly. String is immutable, so a caller cannot
     * alter the model through the returned value and has to use the setter instead.
     */
    public String getAvailable() {
        return available;
    }

    public String getAvailableFor() {
        return availableFor;
    }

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

    public String getCashOnDeliveryAvailable() {
        return cashOnDeliveryAvailable;
    }

    public String getCashOnDeliveryNotAvailable() {
        return cashOnDeliveryNotAvailable;
    }

    public String getDeliveryInfo() {
        return deliveryInfo;
    }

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

    public String getInvalidPincodeMessage() {
        return invalidPincodeMessage;
    }

    public String getMoreAboutNdd() {
        return moreAboutNdd;
    }

    public String getMoreAboutSdd() {
        return moreAboutSdd;
    }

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
     * Returns the stored int unchanged; the class applies no unit conversion or range check to it.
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
     * Each setter is a plain assignment with no null check, trimming or validation. Passing null
     * replaces the "" default, after which the matching getter returns null and toString prints
     * that field as 'null'.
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
     * Any int is accepted here, including 0 and negative values.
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
     * Built by string concatenation. String values are wrapped in single quotes and oneSecond is
     * not, and a null String field prints as null inside its quotes. A fresh instance yields
     * AppMsgConfigurationModel{availableOrderInNext='', availableOrderBefore='', and so on through
     * oneSecond=0 up to extraText=''}.
     */
    @Override
    public String toString() {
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
