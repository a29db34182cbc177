/*
 * Holds one checkout order as a flat, mutable value object: login and buyer fields, a billing
 * address block, a shipping address block, payment-method and card fields, coupon and
 * gift-certificate fields, charges and totals, and audit strings. Nothing here computes or checks
 * a value. Each setter stores its argument as given and each getter returns the stored value, so
 * any relation between fields, such as totals against charges, must be kept by the code that fills
 * the object. The class is Serializable, and every field is a String or a primitive, so default
 * Java serialization writes each field as it stands.
 */
package eltalia.commonlibrary.network.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes that value, and bytes written under the earlier shape then fail to
 * deserialize with InvalidClassException. Only the implicit no-argument constructor exists, so
 * callers create an instance and then fill it through setters.
 */
public class FinalOrderDetails implements Serializable {

    /**
     * String fields start as the empty string rather than null, and numeric and boolean fields
     * start at 0, 0.0 or false. A new instance therefore returns no null from any getter until a
     * caller passes null to a setter.
     */
    private String actionName = "";
    /**
     * An int ID left at its default reads as 0, which cannot be told apart from a caller that
     * explicitly set 0.
     */
    private int addressID = 0;
    /**
     * Billing address block, mirrored field for field by the ship* block further down. The class
     * never copies one block into the other, whatever shipAndBillSameAddress holds.
     */
    private String billAddressLine1 = "";
    private String billAddressLine2 = "";
    private String billAddressLine3 = "";
    private String billCity = "";
    private String billCountry = "";
    private String billEmailAddress = "";
    private String billFirstName = "";
    private String billLandline = "";
    /**
     * Kept apart from billLandline, and the class never joins the two, so any combined number has
     * to be built by callers.
     */
    private String billLandlineStDcode = "";
    private String billLastName = "";
    /**
     * Accessor names follow this field's spelling exactly, as with shipMiddelName. Renaming the
     * field together with its accessors changes the public method names that callers use.
     */
    private String billMiddelName = "";
    private String billMobileNo = "";
    private String billPhoneNo = "";
    /**
     * As an int, a pin code loses leading zeros. A caller that parses "056001" stores 56001, and
     * both the getter and toString give 56001.
     */
    private int billPinCode = 0;
    private String billState = "";
    /**
     * Paired by name with earnPayBackCard, but the two are independent Strings with no link in
     * this class.
     */
    private String burnPayBackCard = "";
    /**
     * An int kept beside the double cODCharges. The class does not convert between them or keep
     * them in step.
     */
    private int cODChargePaid = 0;
    private double cODCharges = 0.0;
    /**
     * Opaque text to this class; nothing here parses it or checks it against totalItems or
     * totalQuantity.
     */
    private String cartData = "";
    /**
     * Whole units only. A caller narrowing 49.99 with an (int) cast stores 49, because Java's
     * narrowing conversion truncates toward zero.
     */
    private int cashBackAmount = 0;
    private boolean cashBackApproved = false;
    private String couponCode = "";
    private double couponDiscount = 0.0;;
    /**
     * As Strings, the card number and CVV keep leading zeros, so a CVV of 042 stays three
     * characters, unlike the int pin codes.
     */
    private String creditCard = "";
    private String customerNumber = "";
    private String cvv = "";
    private String debitCardBankCode = "";
    private String earnPayBackCard = "";
    private double emiCharges = 0.0;
    /**
     * Expiry month and year are free text. "3" and "03" are both stored as given, and no range is
     * checked.
     */
    private String expiryMonth = "";
    private String expiryYear = "";
    /**
     * A second coupon and gift-certificate set alongside couponCode, couponDiscount,
     * giftCertificateCode and giftCertificateAmount. No arithmetic here combines the two sets.
     */
    private String gLCouponCode = "";
    private double gLCouponDiscount = 0.0;
    private double gLGiftCertificateAmount = 0.0;
    private String gLGiftCertificateCode = "";
    private double giftCertificateAmount = 0.0;
    private String giftCertificateCode = "";
    /**
     * Held as an int, while shippingCharges, cODCharges and emiCharges are doubles. Code that adds
     * them together mixes int and double arithmetic.
     */
    private int giftWrapCharges = 0;
    private String giftWrapInstructions = "";
    private String instructions = "";
    private String nameOnCard = "";
    private String netBankingBankCode = "";
    /**
     * netPayment and totalPayment are both stored, and neither is derived from the other. Values
     * of 900.0 and 1000.0 can sit side by side with no check.
     */
    private double netPayment = 0.0;
    private String nextDayDelivery = "";
    private String pOID = "";
    private String password = "";
    private String paymentMode = "";
    /**
     * The three payment IDs are separate ints. Their codes are not defined in this class, and each
     * starts at 0.
     */
    private int paymentStatusID = 0;
    private int paymentTypeActualID = 0;
    private int paymentTypeID = 0;
    private String preferredCourier = "";
    private int productType = 0;
    /**
     * Boolean fields are read through is-prefixed getters, such as isProvideBillLandlineNo, and
     * not through get-prefixed ones.
     */
    private boolean provideBillLandlineNo = false;
    private String purchaseOrderItemList = "";
    private String purchaseOrderStatus = "";
    /**
     * Unlike every other field, this name starts with a capital letter. Its setter relies on that
     * to assign without a this. prefix.
     */
    private int RedeemLoyaltyAmount = 0;
    private String referedBy = "";
    private String referralCode = "";
    private boolean rememberMe = false;
    private String resetPassword = "";
    private String shipAddressLine1 = "";
    private String shipAddressLine2 = "";
    private String shipAddressLine3 = "";
    /**
     * Only a flag. Setting it leaves both address blocks unchanged.
     */
    private boolean shipAndBillSameAddress = false;
    private int shipChargePaid = 0;
    private String shipCity = "";
    private String shipCountry = "";
    private String shipFirstName = "";
    /**
     * Country-code fields exist only on the shipping side. The billing block carries
     * billLandlineStDcode instead.
     */
    private String shipLLCountryCountryCode = "";
    private String shipLandline = "";
    private String shipLastName = "";
    private String shipMiddelName = "";
    private String shipMobileCountryCountryCode = "";
    private String shipMobileNo = "";
    private String shipPhoneNo = "";
    /**
     * Same int rule as billPinCode: leading zeros are lost.
     */
    private int shipPinCode = 0;
    private String shipState = "";
    private double shippingCharges = 0.0;
    private int siteType = 0;
    private String status = "";
    /**
     * An int subtotal beside double totalTax and totalPayment, so a subTotal of 999 and a totalTax
     * of 179.82 have different numeric types.
     */
    private int subTotal = 0;
    private int totalCombos = 0;
    private int totalItems = 0;
    private double totalPayment = 0.0;
    private int totalQuantity = 0;
    private double totalTax = 0.0;
    private String tryNBuy = "";
    private int userID = 0;
    private boolean validatePaymentTab = false;
    private double walletAmount = 0.0;
    /**
     * Audit values are plain Strings, not date types, so any format is stored unchanged and no
     * ordering or parsing is applied.
     */
    private String createdDate="";
    private String modifyby="";
    private String modifydate="";
    private String radAddressType="";
    /**
     * A boolean, while the similarly named radAddressType is a String.
     */
    private boolean radLoginType=false;
    /**
     * Has no initializer, but Java sets int fields to 0 by default, so it starts at 0 like the
     * other ints.
     */
    private int isFcClub;

    /**
     * Getters return the field itself. For Strings, callers get the same reference the object
     * holds, and because String is immutable they cannot change the stored value through it.
     */
    public String getActionName() {
        return actionName;
    }

    public int getAddressID() {
        return addressID;
    }

    public String getBillAddressLine1() {
        return billAddressLine1;
    }

    public String getBillAddressLine2() {
        return billAddressLine2;
    }

    public String getBillAddressLine3() {
        return billAddressLine3;
    }

    public String getBillCity() {
        return billCity;
    }

    public String getBillCountry() {
        return billCountry;
    }

    public String getBillEmailAddress() {
        return billEmailAddress;
    }

    public String getBillFirstName() {
        return billFirstName;
    }

    public String getBillLandline() {
        return billLandline;
    }

    public String getBillLandlineStDcode() {
        return billLandlineStDcode;
    }

    public String getBillLastName() {
        return billLastName;
    }

    public String getBillMiddelName() {
        return billMiddelName;
    }

    public String getBillMobileNo() {
        return billMobileNo;
    }

    public String getBillPhoneNo() {
        return billPhoneNo;
    }

    /**
     * Returns the stored int, so a code entered with a leading zero comes back without it.
     */
    public int getBillPinCode() {
        return billPinCode;
    }

    public String getBillState() {
        return billState;
    }

    public String getBurnPayBackCard() {
        return burnPayBackCard;
    }

    public String getCartData() {
        return cartData;
    }

    public int getCashBackAmount() {
        return cashBackAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public double getCouponDiscount() {
        return couponDiscount;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCreditCard() {
        return creditCard;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getCvv() {
        return cvv;
    }

    public String getDebitCardBankCode() {
        return debitCardBankCode;
    }

    public String getEarnPayBackCard() {
        return earnPayBackCard;
    }

    public double getEmiCharges() {
        return emiCharges;
    }

    public String getExpiryMonth() {
        return expiryMonth;
    }

    public String getExpiryYear() {
        return expiryYear;
    }

    public double getGiftCertificateAmount() {
        return giftCertificateAmount;
    }

    public String getGiftCertificateCode() {
        return giftCertificateCode;
    }

    public int getGiftWrapCharges() {
        return giftWrapCharges;
    }

    public String getGiftWrapInstructions() {
        return giftWrapInstructions;
    }

    public String getInstructions() {
        return instructions;
    }

    /**
     * Returns an int despite the is-style name. Because the method uses the get prefix, java.beans
     * introspection reports a property named isFcClub of type int.
     */
    public int getIsFcClub() {
        return isFcClub;
    }

    public String getModifyby() {
        return modifyby;
    }

    public String getModifydate() {
        return modifydate;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public String getNetBankingBankCode() {
        return netBankingBankCode;
    }

    public double getNetPayment() {
        return netPayment;
    }

    public String getNextDayDelivery() {
        return nextDayDelivery;
    }

    public String getPassword() {
        return password;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public int getPaymentStatusID() {
        return paymentStatusID;
    }

    public int getPaymentTypeActualID() {
        return paymentTypeActualID;
    }

    public int getPaymentTypeID() {
        return paymentTypeID;
    }

    public String getPreferredCourier() {
        return preferredCourier;
    }

    public int getProductType() {
        return productType;
    }

    public String getPurchaseOrderItemList() {
        return purchaseOrderItemList;
    }

    public String getPurchaseOrderStatus() {
        return purchaseOrderStatus;
    }

    public String getRadAddressType() {
        return radAddressType;
    }

    /**
     * Reads the capital-R field. The accessor name itself uses the usual lowercase-r property
     * spelling.
     */
    public int getRedeemLoyaltyAmount() {
        return RedeemLoyaltyAmount;
    }

    public String getReferedBy() {
        return referedBy;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getResetPassword() {
        return resetPassword;
    }

    public String getShipAddressLine1() {
        return shipAddressLine1;
    }

    public String getShipAddressLine2() {
        return shipAddressLine2;
    }

    public String getShipAddressLine3() {
        return shipAddressLine3;
    }

    public int getShipChargePaid() {
        return shipChargePaid;
    }

    public String getShipCity() {
        return shipCity;
    }

    public String getShipCountry() {
        return shipCountry;
    }

    public String getShipFirstName() {
        return shipFirstName;
    }

    public String getShipLLCountryCountryCode() {
        return shipLLCountryCountryCode;
    }

    public String getShipLandline() {
        return shipLandline;
    }

    public String getShipLastName() {
        return shipLastName;
    }

    public String getShipMiddelName() {
        return shipMiddelName;
    }

    public String getShipMobileCountryCountryCode() {
        return shipMobileCountryCountryCode;
    }

    public String getShipMobileNo() {
        return shipMobileNo;
    }

    public String getShipPhoneNo() {
        return shipPhoneNo;
    }

    public int getShipPinCode() {
        return shipPinCode;
    }

    public String getShipState() {
        return shipState;
    }

    public double getShippingCharges() {
        return shippingCharges;
    }

    public int getSiteType() {
        return siteType;
    }

    public String getStatus() {
        return status;
    }

    public int getSubTotal() {
        return subTotal;
    }

    public int getTotalCombos() {
        return totalCombos;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public double getTotalPayment() {
        return totalPayment;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public double getTotalTax() {
        return totalTax;
    }

    public String getTryNBuy() {
        return tryNBuy;
    }

    public int getUserID() {
        return userID;
    }

    public double getWalletAmount() {
        return walletAmount;
    }

    /**
     * The accessor keeps the field's lowercase first letter after get. java.beans introspection
     * therefore reports the property as cODChargePaid, matching the field, and the same holds for
     * the gL and pOID accessors.
     */
    public int getcODChargePaid() {
        return cODChargePaid;
    }

    public double getcODCharges() {
        return cODCharges;
    }

    public String getgLCouponCode() {
        return gLCouponCode;
    }

    public double getgLCouponDiscount() {
        return gLCouponDiscount;
    }

    public double getgLGiftCertificateAmount() {
        return gLGiftCertificateAmount;
    }

    public String getgLGiftCertificateCode() {
        return gLGiftCertificateCode;
    }

    public String getpOID() {
        return pOID;
    }

    /**
     * Boolean getters from here on use the is prefix, which JavaBeans tooling recognises for
     * boolean properties.
     */
    public boolean isCashBackApproved() {
        return cashBackApproved;
    }

    public boolean isProvideBillLandlineNo() {
        return provideBillLandlineNo;
    }

    public boolean isRadLoginType() {
        return radLoginType;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public boolean isShipAndBillSameAddress() {
        return shipAndBillSameAddress;
    }

    public boolean isValidatePaymentTab() {
        return validatePaymentTab;
    }

    /**
     * Setters store their argument with no checks. Passing null replaces the empty-string default,
     * and later getters then return null to callers that may expect "".
     */
    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setAddressID(int addressID) {
        this.addressID = addressID;
    }

    public void setBillAddressLine1(String billAddressLine1) {
        this.billAddressLine1 = billAddressLine1;
    }

    public void setBillAddressLine2(String billAddressLine2) {
        this.billAddressLine2 = billAddressLine2;
    }

    public void setBillAddressLine3(String billAddressLine3) {
        this.billAddressLine3 = billAddressLine3;
    }

    public void setBillCity(String billCity) {
        this.billCity = billCity;
    }

    public void setBillCountry(String billCountry) {
        this.billCountry = billCountry;
    }

    public void setBillEmailAddress(String billEmailAddress) {
        this.billEmailAddress = billEmailAddress;
    }

    public void setBillFirstName(String billFirstName) {
        this.billFirstName = billFirstName;
    }

    public void setBillLandline(String billLandline) {
        this.billLandline = billLandline;
    }

    public void setBillLandlineStDcode(String billLandlineStDcode) {
        this.billLandlineStDcode = billLandlineStDcode;
    }

    public void setBillLastName(String billLastName) {
        this.billLastName = billLastName;
    }

    public void setBillMiddelName(String billMiddelName) {
        this.billMiddelName = billMiddelName;
    }

    public void setBillMobileNo(String billMobileNo) {
        this.billMobileNo = billMobileNo;
    }

    public void setBillPhoneNo(String billPhoneNo) {
        this.billPhoneNo = billPhoneNo;
    }

    /**
     * Takes an int, so a caller that parses "0560" passes 560, and the leading zero is gone before
     * the value arrives.
     */
    public void setBillPinCode(int billPinCode) {
        this.billPinCode = billPinCode;
    }

    public void setBillState(String billState) {
        this.billState = billState;
    }

    public void setBurnPayBackCard(String burnPayBackCard) {
        this.burnPayBackCard = burnPayBackCard;
    }

    public void setCartData(String cartData) {
        this.cartData = cartData;
    }

    /**
     * Accepts any int, including negative values. Nothing ties it to cashBackApproved.
     */
    public void setCashBackAmount(int cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
    }

    public void setCashBackApproved(boolean cashBackApproved) {
        this.cashBackApproved = cashBackApproved;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * Accepts any double, including negative values, NaN or infinity. The discount is never
     * applied to any total here.
     */
    public void setCouponDiscount(double couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    /**
     * Stores the CVV as given. Its length and its digits are not checked.
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public void setDebitCardBankCode(String debitCardBankCode) {
        this.debitCardBankCode = debitCardBankCode;
    }

    public void setEarnPayBackCard(String earnPayBackCard) {
        this.earnPayBackCard = earnPayBackCard;
    }

    public void setEmiCharges(double emiCharges) {
        this.emiCharges = emiCharges;
    }

    public void setExpiryMonth(String expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public void setExpiryYear(String expiryYear) {
        this.expiryYear = expiryYear;
    }

    public void setGiftCertificateAmount(double giftCertificateAmount) {
        this.giftCertificateAmount = giftCertificateAmount;
    }

    public void setGiftCertificateCode(String giftCertificateCode) {
        this.giftCertificateCode = giftCertificateCode;
    }

    public void setGiftWrapCharges(int giftWrapCharges) {
        this.giftWrapCharges = giftWrapCharges;
    }

    public void setGiftWrapInstructions(String giftWrapInstructions) {
        this.giftWrapInstructions = giftWrapInstructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    /**
     * Any int is accepted. Nothing limits the value to 0 or 1.
     */
    public void setIsFcClub(int isFcClub) {
        this.isFcClub = isFcClub;
    }

    public void setModifyby(String modifyby) {
        this.modifyby = modifyby;
    }

    public void setModifydate(String modifydate) {
        this.modifydate = modifydate;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public void setNetBankingBankCode(String netBankingBankCode) {
        this.netBankingBankCode = netBankingBankCode;
    }

    /**
     * Stores the value as is. totalPayment is not recomputed, and no other field changes.
     */
    public void setNetPayment(double netPayment) {
        this.netPayment = netPayment;
    }

    public void setNextDayDelivery(String nextDayDelivery) {
        this.nextDayDelivery = nextDayDelivery;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPaymentStatusID(int paymentStatusID) {
        this.paymentStatusID = paymentStatusID;
    }

    public void setPaymentTypeActualID(int paymentTypeActualID) {
        this.paymentTypeActualID = paymentTypeActualID;
    }

    public void setPaymentTypeID(int paymentTypeID) {
        this.paymentTypeID = paymentTypeID;
    }

    public void setPreferredCourier(String preferredCourier) {
        this.preferredCourier = preferredCourier;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setProvideBillLandlineNo(boolean provideBillLandlineNo) {
        this.provideBillLandlineNo = provideBillLandlineNo;
    }

    public void setPurchaseOrderItemList(String purchaseOrderItemList) {
        this.purchaseOrderItemList = purchaseOrderItemList;
    }

    public void setPurchaseOrderStatus(String purchaseOrderStatus) {
        this.purchaseOrderStatus = purchaseOrderStatus;
    }

    public void setRadAddressType(String radAddressType) {
        this.radAddressType = radAddressType;
    }

    public void setRadLoginType(boolean radLoginType) {
        this.radLoginType = radLoginType;
    }

    /**
     * Needs no this. prefix, because Java is case sensitive: the parameter starts with a lowercase
     * r and the field with a capital R, so the assignment reaches the field.
     */
    public void setRedeemLoyaltyAmount(int redeemLoyaltyAmount) {
        RedeemLoyaltyAmount = redeemLoyaltyAmount;
    }

    public void setReferedBy(String referedBy) {
        this.referedBy = referedBy;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public void setResetPassword(String resetPassword) {
        this.resetPassword = resetPassword;
    }

    public void setShipAddressLine1(String shipAddressLine1) {
        this.shipAddressLine1 = shipAddressLine1;
    }

    public void setShipAddressLine2(String shipAddressLine2) {
        this.shipAddressLine2 = shipAddressLine2;
    }

    public void setShipAddressLine3(String shipAddressLine3) {
        this.shipAddressLine3 = shipAddressLine3;
    }

    /**
     * Sets only the flag. It does not copy the billing fields into the ship* fields or the
     * reverse.
     */
    public void setShipAndBillSameAddress(boolean shipAndBillSameAddress) {
        this.shipAndBillSameAddress = shipAndBillSameAddress;
    }

    public void setShipChargePaid(int shipChargePaid) {
        this.shipChargePaid = shipChargePaid;
    }

    public void setShipCity(String shipCity) {
        this.shipCity = shipCity;
    }

    public void setShipCountry(String shipCountry) {
        this.shipCountry = shipCountry;
    }

    public void setShipFirstName(String shipFirstName) {
        this.shipFirstName = shipFirstName;
    }

    public void setShipLLCountryCountryCode(String shipLLCountryCountryCode) {
        this.shipLLCountryCountryCode = shipLLCountryCountryCode;
    }

    public void setShipLandline(String shipLandline) {
        this.shipLandline = shipLandline;
    }

    public void setShipLastName(String shipLastName) {
        this.shipLastName = shipLastName;
    }

    public void setShipMiddelName(String shipMiddelName) {
        this.shipMiddelName = shipMiddelName;
    }

    public void setShipMobileCountryCountryCode(String shipMobileCountryCountryCode) {
        this.shipMobileCountryCountryCode = shipMobileCountryCountryCode;
    }

    public void setShipMobileNo(String shipMobileNo) {
        this.shipMobileNo = shipMobileNo;
    }

    public void setShipPhoneNo(String shipPhoneNo) {
        this.shipPhoneNo = shipPhoneNo;
    }

    /**
     * Same leading-zero rule as setBillPinCode.
     */
    public void setShipPinCode(int shipPinCode) {
        this.shipPinCode = shipPinCode;
    }

    public void setShipState(String shipState) {
        this.shipState = shipState;
    }

    public void setShippingCharges(double shippingCharges) {
        this.shippingCharges = shippingCharges;
    }

    public void setSiteType(int siteType) {
        this.siteType = siteType;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTotal(int subTotal) {
        this.subTotal = subTotal;
    }

    public void setTotalCombos(int totalCombos) {
        this.totalCombos = totalCombos;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }

    /**
     * Stores the total as given. No field is summed to produce or check it.
     */
    public void setTotalPayment(double totalPayment) {
        this.totalPayment = totalPayment;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setTotalTax(double totalTax) {
        this.totalTax = totalTax;
    }

    public void setTryNBuy(String tryNBuy) {
        this.tryNBuy = tryNBuy;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public void setValidatePaymentTab(boolean validatePaymentTab) {
        this.validatePaymentTab = validatePaymentTab;
    }

    public void setWalletAmount(double walletAmount) {
        this.walletAmount = walletAmount;
    }

    /**
     * The setter name keeps the field's lowercase c after set, matching getcODChargePaid.
     */
    public void setcODChargePaid(int cODChargePaid) {
        this.cODChargePaid = cODChargePaid;
    }

    public void setcODCharges(double cODCharges) {
        this.cODCharges = cODCharges;
    }

    public void setgLCouponCode(String gLCouponCode) {
        this.gLCouponCode = gLCouponCode;
    }

    public void setgLCouponDiscount(double gLCouponDiscount) {
        this.gLCouponDiscount = gLCouponDiscount;
    }

    public void setgLGiftCertificateAmount(double gLGiftCertificateAmount) {
        this.gLGiftCertificateAmount = gLGiftCertificateAmount;
    }

    public void setgLGiftCertificateCode(String gLGiftCertificateCode) {
        this.gLGiftCertificateCode = gLGiftCertificateCode;
    }

    /**
     * Stores the ID as a String, so any text, including the empty string, is accepted.
     */
    public void setpOID(String pOID) {
        this.pOID = pOID;
    }

    /**
     * Entries appear in field declaration order, so a new field is printed only once it is added
     * here, and it stays aligned if added at the same position. Numbers use Java's default text:
     * an int prints plainly, while a double goes through Double.toString, so 0.0 prints as 0.0 and
     * 12345678.0 prints as 1.2345678E7. Booleans print as true or false. The result is one line
     * unless a stored String itself contains a line break.
     */
    @Override
    public String toString() {
        // The label printed here is FinalOrderPODetails, not the class name, so log text from this
        // method carries that label. String values are wrapped in single quotes, while numbers and
        // booleans are not. An empty field therefore prints as '' and a null one as 'null', which
        // lets the two cases be told apart in output. The exceptions are creditCard, cvv, password
        // and resetPassword, which always print as '***'.
        return "FinalOrderPODetails{" +
                "actionName='" + actionName + '\'' +
                ", addressID=" + addressID +
                ", billAddressLine1='" + billAddressLine1 + '\'' +
                ", billAddressLine2='" + billAddressLine2 + '\'' +
                ", billAddressLine3='" + billAddressLine3 + '\'' +
                ", billCity='" + billCity + '\'' +
                ", billCountry='" + billCountry + '\'' +
                ", billEmailAddress='" + billEmailAddress + '\'' +
                ", billFirstName='" + billFirstName + '\'' +
                ", billLandline='" + billLandline + '\'' +
                ", billLandlineStDcode='" + billLandlineStDcode + '\'' +
                ", billLastName='" + billLastName + '\'' +
                ", billMiddelName='" + billMiddelName + '\'' +
                ", billMobileNo='" + billMobileNo + '\'' +
                ", billPhoneNo='" + billPhoneNo + '\'' +
                ", billPinCode=" + billPinCode +
                ", billState='" + billState + '\'' +
                ", burnPayBackCard='" + burnPayBackCard + '\'' +
                ", cODChargePaid=" + cODChargePaid +
                ", cODCharges=" + cODCharges +
                ", cartData='" + cartData + '\'' +
                ", cashBackAmount=" + cashBackAmount +
                ", cashBackApproved=" + cashBackApproved +
                ", couponCode='" + couponCode + '\'' +
                ", couponDiscount=" + couponDiscount +
                ", creditCard='***'" +
                ", customerNumber='" + customerNumber + '\'' +
                ", cvv='***'" +
                ", debitCardBankCode='" + debitCardBankCode + '\'' +
                ", earnPayBackCard='" + earnPayBackCard + '\'' +
                ", emiCharges=" + emiCharges +
                ", expiryMonth='" + expiryMonth + '\'' +
                ", expiryYear='" + expiryYear + '\'' +
                ", gLCouponCode='" + gLCouponCode + '\'' +
                ", gLCouponDiscount=" + gLCouponDiscount +
                ", gLGiftCertificateAmount=" + gLGiftCertificateAmount +
                ", gLGiftCertificateCode='" + gLGiftCertificateCode + '\'' +
                ", giftCertificateAmount=" + giftCertificateAmount +
                ", giftCertificateCode='" + giftCertificateCode + '\'' +
                ", giftWrapCharges=" + giftWrapCharges +
                ", giftWrapInstructions='" + giftWrapInstructions + '\'' +
                ", instructions='" + instructions + '\'' +
                ", nameOnCard='" + nameOnCard + '\'' +
                ", netBankingBankCode='" + netBankingBankCode + '\'' +
                ", netPayment=" + netPayment +
                ", nextDayDelivery='" + nextDayDelivery + '\'' +
                ", pOID='" + pOID + '\'' +
                ", password='***'" +
                ", paymentMode='" + paymentMode + '\'' +
                ", paymentStatusID=" + paymentStatusID +
                ", paymentTypeActualID=" + paymentTypeActualID +
                ", paymentTypeID=" + paymentTypeID +
                ", preferredCourier='" + preferredCourier + '\'' +
                ", productType=" + productType +
                ", provideBillLandlineNo=" + provideBillLandlineNo +
                ", purchaseOrderItemList='" + purchaseOrderItemList + '\'' +
                ", purchaseOrderStatus='" + purchaseOrderStatus + '\'' +
                ", RedeemLoyaltyAmount=" + RedeemLoyaltyAmount +
                ", referedBy='" + referedBy + '\'' +
                ", referralCode='" + referralCode + '\'' +
                ", rememberMe=" + rememberMe +
                ", resetPassword='***'" +
                ", shipAddressLine1='" + shipAddressLine1 + '\'' +
                ", shipAddressLine2='" + shipAddressLine2 + '\'' +
                ", shipAddressLine3='" + shipAddressLine3 + '\'' +
                ", shipAndBillSameAddress=" + shipAndBillSameAddress +
                ", shipChargePaid=" + shipChargePaid +
                ", shipCity='" + shipCity + '\'' +
                ", shipCountry='" + shipCountry + '\'' +
                ", shipFirstName='" + shipFirstName + '\'' +
                ", shipLLCountryCountryCode='" + shipLLCountryCountryCode + '\'' +
                ", shipLandline='" + shipLandline + '\'' +
                ", shipLastName='" + shipLastName + '\'' +
                ", shipMiddelName='" + shipMiddelName + '\'' +
                ", shipMobileCountryCountryCode='" + shipMobileCountryCountryCode + '\'' +
                ", shipMobileNo='" + shipMobileNo + '\'' +
                ", shipPhoneNo='" + shipPhoneNo + '\'' +
                ", shipPinCode=" + shipPinCode +
                ", shipState='" + shipState + '\'' +
                ", shippingCharges=" + shippingCharges +
                ", siteType=" + siteType +
                ", status='" + status + '\'' +
                ", subTotal=" + subTotal +
                ", totalCombos=" + totalCombos +
                ", totalItems=" + totalItems +
                ", totalPayment=" + totalPayment +
                ", totalQuantity=" + totalQuantity +
                ", totalTax=" + totalTax +
                ", tryNBuy='" + tryNBuy + '\'' +
                ", userID=" + userID +
                ", validatePaymentTab=" + validatePaymentTab +
                ", walletAmount=" + walletAmount +
                ", createdDate='" + createdDate + '\'' +
                ", modifyby='" + modifyby + '\'' +
                ", modifydate='" + modifydate + '\'' +
                ", radAddressType='" + radAddressType + '\'' +
                ", radLoginType=" + radLoginType +
                ", isFcClub=" + isFcClub +
                '}';
    }
}
