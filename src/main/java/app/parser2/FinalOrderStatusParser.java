/*
 * Turns the JSON body of a final-order-status response into a FinalOrderStatus model and hands it
 * to a FinalOrderStatusListener. parse reads the top-level fields itself and passes each nested
 * block (order details, item array, product summary, payment status, coupon array) to a private
 * helper. Each helper copies keys into its model with optX defaults, so absent or mistyped keys
 * become "", 0, 0.0 or false instead of exceptions. The item helper also adds each item's
 * loyalty-cash total into an instance field, which parse copies onto the model once the items are
 * parsed. parse returns nothing; the model and the null-input error reach the caller only through
 * the listener.
 */
package app.parser2;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import eltalia.commonlibrary.network.model.FinalOrderDetails;
import eltalia.commonlibrary.network.model.FinalOrderItem;
import eltalia.commonlibrary.network.model.FinalOrderProduct;
import eltalia.commonlibrary.network.model.FinalOrderStatus;
import eltalia.commonlibrary.network.model.PaymentStatusInfo;

/**
 * This Class is useful to parsing received josn response from FinalOrderStatus service.
 */
public class FinalOrderStatusParser {
    /**
     * Prefix for the message passed to onError, so the caller can tell which parser reported the
     * failure.
     */
    private String logTag = "ParserFinalOrderStatus";
    /**
     * Running sum of LoyaltyCashTotal over parsed items, written by parsePOItems and read by
     * parse. Nothing in this class resets it, so the value parse reports is the sum over every
     * item this instance has parsed since it was created.
     */
    private double totalLoyaltyCash = 0;

    /**
     * Copies the PODetails object into a FinalOrderDetails field by field, and returns null when
     * parse finds no PODetails object. Each key has a typed default, so a missing key never
     * throws: a response without "CouponCode" leaves the coupon code as "", and one without
     * "NetPayment" leaves it at 0.0.
     */
    private FinalOrderDetails parsePODetails(JSONObject pODetails) {
        if (pODetails != null) {
            FinalOrderDetails poDetails = new FinalOrderDetails();
            poDetails.setActionName(pODetails.optString("ActionName", ""));
            // optInt converts numeric strings and truncates fractions, so "17" gives 17 and 17.9
            // also gives 17; a non-numeric value falls back to 0.
            poDetails.setAddressID(pODetails.optInt("AddressID", 0));
            poDetails.setBillAddressLine1(pODetails.optString("BillAddressLine1", ""));
            poDetails.setBillAddressLine2(pODetails.optString("BillAddressLine2", ""));
            poDetails.setBillAddressLine3(pODetails.optString("BillAddressLine3", ""));
            poDetails.setBillCity(pODetails.optString("BillCity", ""));
            poDetails.setBillCountry(pODetails.optString("BillCountry", ""));
            poDetails.setBillEmailAddress(pODetails.optString("BillEmailAddress", ""));
            poDetails.setBillFirstName(pODetails.optString("BillFirstName", ""));
            poDetails.setBillLandline(pODetails.optString("BillLandline", ""));
            poDetails.setBillLandlineStDcode(pODetails.optString("BillLandlineStDcode", ""));
            poDetails.setBillLastName(pODetails.optString("BillLastName", ""));
            poDetails.setBillMiddelName(pODetails.optString("BillMiddelName", ""));
            poDetails.setBillMobileNo(pODetails.optString("BillMobileNo", ""));
            poDetails.setBillPhoneNo(pODetails.optString("BillPhoneNo", ""));
            poDetails.setBillPinCode(pODetails.optInt("BillPinCode", 0));
            poDetails.setBillState(pODetails.optString("BillState", ""));
            poDetails.setBurnPayBackCard(pODetails.optString("BurnPayBackCard", ""));
            poDetails.setcODChargePaid(pODetails.optInt("CODChargePaid", 0));
            poDetails.setcODCharges(pODetails.optDouble("CODCharges", 0));
            poDetails.setCartData(pODetails.optString("CartData", ""));
            poDetails.setCashBackAmount(pODetails.optInt("CashBackAmount", 0));
            poDetails.setCashBackApproved(pODetails.optBoolean("CashBackApproved", false));
            poDetails.setCouponCode(pODetails.optString("CouponCode", ""));
            poDetails.setCouponDiscount(pODetails.optDouble("CouponDiscount", 0));
            poDetails.setCreditCard(pODetails.optString("CreditCard", ""));
            poDetails.setCustomerNumber(pODetails.optString("CustomerNumber", ""));
            poDetails.setCvv(pODetails.optString("Cvv", ""));
            poDetails.setDebitCardBankCode(pODetails.optString("DebitCardBankCode", ""));
            poDetails.setEarnPayBackCard(pODetails.optString("EarnPayBackCard", ""));
            poDetails.setEmiCharges(pODetails.optDouble("EmiCharges", 0));
            poDetails.setExpiryMonth(pODetails.optString("ExpiryMonth", ""));
            poDetails.setExpiryYear(pODetails.optString("ExpiryYear", ""));
            poDetails.setgLCouponCode(pODetails.optString("GLCouponCode", ""));
            poDetails.setgLCouponDiscount(pODetails.optDouble("GLCouponDiscount", 0));
            poDetails.setgLGiftCertificateAmount(pODetails.optDouble("GLGiftCertificateAmount", 0));
            poDetails.setgLGiftCertificateCode(pODetails.optString("GLGiftCertificateCode", ""));
            poDetails.setGiftCertificateAmount(pODetails.optDouble("GiftCertificateAmount", 0));
            poDetails.setGiftCertificateCode(pODetails.optString("GiftCertificateCode", ""));
            poDetails.setGiftWrapCharges(pODetails.optInt("GiftWrapCharges", 0));
            poDetails.setGiftWrapInstructions(pODetails.optString("GiftWrapInstructions", ""));
            poDetails.setInstructions(pODetails.optString("Instructions", ""));
            poDetails.setNameOnCard(pODetails.optString("NameOnCard", ""));
            poDetails.setNetBankingBankCode(pODetails.optString("NetBankingBankCode", ""));
            poDetails.setNetPayment(pODetails.optDouble("NetPayment", 0));
            poDetails.setNextDayDelivery(pODetails.optString("NextDayDelivery", ""));
            poDetails.setpOID(pODetails.optString("POID", ""));
            poDetails.setPassword(pODetails.optString("Password", ""));
            poDetails.setPaymentMode(pODetails.optString("PaymentMode", ""));
            poDetails.setPaymentStatusID(pODetails.optInt("PaymentStatusID", 0));
            poDetails.setPaymentTypeActualID(pODetails.optInt("PaymentTypeActualID", 0));
            poDetails.setPaymentTypeID(pODetails.optInt("PaymentTypeID", 0));
            poDetails.setPreferredCourier(pODetails.optString("PreferredCourier", ""));
            poDetails.setProductType(pODetails.optInt("ProductType", 0));
            poDetails.setProvideBillLandlineNo(pODetails.optBoolean("ProvideBillLandlineNo", false));
            poDetails.setPurchaseOrderItemList(pODetails.optString("PurchaseOrderItemList", ""));
            poDetails.setPurchaseOrderStatus(pODetails.optString("PurchaseOrderStatus", ""));
            poDetails.setRedeemLoyaltyAmount(pODetails.optInt("RedeemLoyaltyAmount", 0));
            poDetails.setReferedBy(pODetails.optString("ReferedBy", ""));
            poDetails.setReferralCode(pODetails.optString("ReferralCode", ""));
            poDetails.setRememberMe(pODetails.optBoolean("RememberMe", false));
            poDetails.setResetPassword(pODetails.optString("ResetPassword", ""));
            poDetails.setShipAddressLine1(pODetails.optString("ShipAddressLine1", ""));
            poDetails.setShipAddressLine2(pODetails.optString("ShipAddressLine2", ""));
            poDetails.setShipAddressLine3(pODetails.optString("ShipAddressLine3", ""));
            poDetails.setShipAndBillSameAddress(pODetails.optBoolean("ShipAndBillSameAddress", false));
            poDetails.setShipChargePaid(pODetails.optInt("ShipChargePaid", 0));
            poDetails.setShipCity(pODetails.optString("ShipCity", ""));
            poDetails.setShipCountry(pODetails.optString("ShipCountry", ""));
            poDetails.setShipFirstName(pODetails.optString("ShipFirstName", ""));
            poDetails.setShipLLCountryCountryCode(pODetails.optString("ShipLLCountryCountryCode", ""));
            poDetails.setShipLandline(pODetails.optString("ShipLandline", ""));
            poDetails.setShipLastName(pODetails.optString("ShipLastName", ""));
            poDetails.setShipMiddelName(pODetails.optString("ShipMiddelName", ""));
            poDetails.setShipMobileCountryCountryCode(pODetails.optString("ShipMobileCountryCountryCode", ""));
            poDetails.setShipMobileNo(pODetails.optString("ShipMobileNo", ""));
            poDetails.setShipPhoneNo(pODetails.optString("ShipPhoneNo", ""));
            poDetails.setShipPinCode(pODetails.optInt("ShipPinCode", 0));
            poDetails.setShipState(pODetails.optString("ShipState", ""));
            poDetails.setShippingCharges(pODetails.optDouble("ShippingCharges", 0));
            poDetails.setSiteType(pODetails.optInt("SiteType", 0));
            poDetails.setStatus(pODetails.optString("Status", ""));
            poDetails.setSubTotal(pODetails.optInt("SubTotal", 0));
            poDetails.setTotalCombos(pODetails.optInt("TotalCombos", 0));
            poDetails.setTotalItems(pODetails.optInt("TotalItems", 0));
            poDetails.setTotalPayment(pODetails.optDouble("TotalPayment", 0));
            poDetails.setTotalQuantity(pODetails.optInt("TotalQuantity", 0));
            // The tax total is taken from the "TotalVatAmount" key, so a response that carries
            // only a "TotalTax" key leaves it at 0.
            poDetails.setTotalTax(pODetails.optDouble("TotalVatAmount", 0));
            poDetails.setTryNBuy(pODetails.optString("TryNBuy", ""));
            poDetails.setUserID(pODetails.optInt("UserID", 0));
            poDetails.setValidatePaymentTab(pODetails.optBoolean("ValidatePaymentTab", false));
            poDetails.setWalletAmount(pODetails.optDouble("WalletAmount", 0));
            // These last keys start lower-case, and org.json key lookup is case-sensitive;
            // parsePOProduct instead reads "CreatedDate", so the two helpers expect different
            // spellings.
            poDetails.setCreatedDate(pODetails.optString("createdDate", ""));
            poDetails.setModifyby(pODetails.optString("modifyby", ""));
            poDetails.setModifydate(pODetails.optString("modifydate", ""));
            poDetails.setRadAddressType(pODetails.optString("radAddressType", ""));
            poDetails.setRadLoginType(pODetails.optBoolean("radLoginType", false));
            return poDetails;
        }
        // Returns null rather than an empty model, so the details field of FinalOrderStatus is
        // null whenever the response lacks a PODetails object.
        return null;
    }

    /**
     * Builds one FinalOrderItem per object in the POItems array, in array order, and adds each
     * item's loyalty cash to totalLoyaltyCash as it goes. Unlike the other helpers it never
     * returns null: a missing, non-array or empty POItems gives an empty list.
     */
    private ArrayList parsePOItems(JSONArray pOItems) {
        ArrayList poItems = new ArrayList();
        if (pOItems != null && pOItems.length() > 0) {
            int size = pOItems.length();
            for (int i = 0; i < size; i++) {
                // optJSONObject yields null for entries that are not objects (numbers, strings,
                // JSON null). Those entries are skipped, so the list can be shorter than the
                // array: [{...}, 5, {...}] gives two items.
                JSONObject jsonObject = pOItems.optJSONObject(i);
                if (jsonObject != null) {
                    FinalOrderItem itmPOItem = new FinalOrderItem();
                    itmPOItem.setActualPrice(jsonObject.optDouble("ActualPrice", 0));
                    itmPOItem.setAgeFrom(jsonObject.optDouble("AgeFrom", 0));
                    itmPOItem.setAgeTo(jsonObject.optDouble("AgeTo", 0));
                    itmPOItem.setBrandID(jsonObject.optInt("BrandID", 0));
                    itmPOItem.setBrandName(jsonObject.optString("BrandName", ""));
                    // Money-like fields are read with mixed types. BurnLoyaltyCashDiscount,
                    // GiftCertificateDiscount and ConvenienceCharge go through optInt, which drops
                    // fractions (12.75 becomes 12); the other amounts go through optDouble.
                    itmPOItem.setBurnLoyaltyCashDiscount(jsonObject.optInt("BurnLoyaltyCashDiscount", 0));
                    itmPOItem.setDiscount(jsonObject.optDouble("Discount", 0));
                    itmPOItem.setDiscountType(jsonObject.optString("DiscountType", ""));
                    itmPOItem.setEstimatedDeliveryDate(jsonObject.optString("EstimatedDeliveryDate", ""));
                    itmPOItem.setEstimatedDeliveryDateToShow(jsonObject.optString("EstimatedDeliveryDateToShow", ""));
                    itmPOItem.setExpectedDispatchDate(jsonObject.optString("ExpectedDispatchDate", ""));
                    itmPOItem.setGiftCertificateDiscount(jsonObject.optInt("GiftCertificateDiscount", 0));
                    itmPOItem.setGroupID(jsonObject.optString("GroupID", ""));
                    itmPOItem.setInvoiceLevelDiscount(jsonObject.optDouble("InvoiceLevelDiscount", 0));
                    itmPOItem.setLoyaltyCashTotal(jsonObject.optDouble("LoyaltyCashTotal", 0));
                    itmPOItem.setmRP(jsonObject.optDouble("MRP", 0));
                    itmPOItem.setMinimumShipHours(jsonObject.optInt("MinimumShipHours", 0));
                    itmPOItem.setnGM(jsonObject.optDouble("NGM", 0));
                    itmPOItem.setNextDayDelivery(jsonObject.optInt("NextDayDelivery", 0));
                    itmPOItem.setOfferType(jsonObject.optString("OfferType", ""));
                    itmPOItem.setOrderCreatedDate(jsonObject.optString("OrderCreatedDate", ""));
                    itmPOItem.setpOItemID(jsonObject.optString("POItemID", ""));
                    itmPOItem.setProductFullDesc(jsonObject.optString("ProductFullDesc", ""));
                    itmPOItem.setProductID(jsonObject.optString("ProductID", ""));
                    itmPOItem.setProductName(jsonObject.optString("ProductName", ""));
                    itmPOItem.setQuantity(jsonObject.optInt("Quantity", 0));
                    itmPOItem.setSameDayDelivery(jsonObject.optInt("SameDayDelivery", 0));
                    itmPOItem.setSiteName(jsonObject.optString("SiteName", ""));
                    itmPOItem.setStockType(jsonObject.optString("StockType", ""));
                    itmPOItem.setSubCatID(jsonObject.optInt("SubCatID", 0));
                    itmPOItem.setTotalPrice(jsonObject.optDouble("TotalPrice", 0));
                    // TryNBuy is a boolean per item but a string in the order details; optBoolean
                    // accepts true/false or the strings "true"/"false" in any case, and anything
                    // else gives false.
                    itmPOItem.setTryNBuy(jsonObject.optBoolean("TryNBuy", false));
                    itmPOItem.setPremium(jsonObject.optBoolean("IsPremium", false));
                    itmPOItem.setSize(jsonObject.optString("Size", ""));
                    itmPOItem.setProductQuntity(jsonObject.optInt("ProductQuntity", 0));
                    itmPOItem.setAddedFrom(jsonObject.optString("AddedFrom", ""));
                    itmPOItem.setConvenienceCharge(jsonObject.optInt("ConvenienceCharge", 0));

                    // Items without LoyaltyCashTotal add 0; two items whose getLoyaltyCashTotal
                    // returns 12.5 and 7.5 raise the field by 20.0. The sum is built here because
                    // parse reads it only after this method returns.
                    totalLoyaltyCash += itmPOItem.getLoyaltyCashTotal();
                    poItems.add(itmPOItem);
                }
            }
        }

        return poItems;
    }

    /**
     * Copies the POProduct summary block into a FinalOrderProduct and returns null when the block
     * is absent. Several values here (shipping address, charges, gift certificates) also appear in
     * PODetails but are read independently, so the two models can differ if the response does.
     */
    private FinalOrderProduct parsePOProduct(JSONObject pOProduct) {
        if (pOProduct != null) {
            FinalOrderProduct poProduct = new FinalOrderProduct();
            poProduct.setcODCharges(pOProduct.optDouble("CODCharges", 0));
            poProduct.setCouponCode(pOProduct.optString("CouponCode", ""));
            poProduct.setCreatedDate(pOProduct.optString("CreatedDate", ""));
            poProduct.setgLGiftCertificateAmount(pOProduct.optDouble("GLGiftCertificateAmount", 0));
            poProduct.setgLGiftCertificateCode(pOProduct.optString("GLGiftCertificateCode", ""));
            poProduct.setGiftCertificateAmount(pOProduct.optDouble("GiftCertificateAmount", 0));
            poProduct.setGiftCertificateCode(pOProduct.optString("GiftCertificateCode", ""));
            poProduct.setRedeemAmount(pOProduct.optDouble("RedeemAmount", 0));
            poProduct.setShipAddressLine1(pOProduct.optString("ShipAddressLine1", ""));
            poProduct.setShipCity(pOProduct.optString("ShipCity", ""));
            poProduct.setShipCountry(pOProduct.optString("ShipCountry", ""));
            poProduct.setShipMobileNo(pOProduct.optString("ShipMobileNo", ""));
            // ShipPinCode is read as a string here but as an int in parsePODetails, so a value
            // like "12345" is kept verbatim here, while a non-numeric code becomes 0 there.
            poProduct.setShipPinCode(pOProduct.optString("ShipPinCode", ""));
            poProduct.setShipState(pOProduct.optString("ShipState", ""));
            poProduct.setShippingCharges(pOProduct.optDouble("ShippingCharges", 0));
            poProduct.setWalletAmount(pOProduct.optDouble("WalletAmount", 0));
            return poProduct;
        }
        return null;
    }

    /**
     * Copies the PaymentStatusInfo block and returns null when it is absent. Only SendGA and
     * StatusCode are typed; Amount stays a string, and optString turns a numeric 499.5 into
     * "499.5".
     */
    private PaymentStatusInfo parsePaymentStatusInfo(JSONObject pPaymentStatusInfo) {
        if (pPaymentStatusInfo != null) {
            PaymentStatusInfo paymentStatusInfo = new PaymentStatusInfo();
            paymentStatusInfo.setAmount(pPaymentStatusInfo.optString("Amount", ""));
            paymentStatusInfo.setDisplayablePaymentMode(pPaymentStatusInfo.optString("DisplayablePaymentMode", ""));
            paymentStatusInfo.setEmailID(pPaymentStatusInfo.optString("EmailID", ""));
            paymentStatusInfo.setOrderNo(pPaymentStatusInfo.optString("OrderNo", ""));
            paymentStatusInfo.setPaymentMessage(pPaymentStatusInfo.optString("PaymentMessage", ""));
            paymentStatusInfo.setPaymentMode(pPaymentStatusInfo.optString("PaymentMode", ""));
            paymentStatusInfo.setPaymentStatus(pPaymentStatusInfo.optString("PaymentStatus", ""));
            paymentStatusInfo.setSendGA(pPaymentStatusInfo.optBoolean("SendGA", false));
            paymentStatusInfo.setStatusCode(pPaymentStatusInfo.optInt("StatusCode", 0));
            paymentStatusInfo.setTransactionID(pPaymentStatusInfo.optString("TransactionID", ""));
            return paymentStatusInfo;
        }
        return null;
    }

    // Entries are not parsed; always returns an empty list.
    private ArrayList parseSubscribeCoupons(JSONArray pSubscribeSaveCouponsDetails) {
        ArrayList list = new ArrayList();
        if (pSubscribeSaveCouponsDetails != null) {
            pSubscribeSaveCouponsDetails.length();
        }
        return list;
    }

    /**
     * On a non-null response, builds the model and calls onSuccess once; on null, calls onError
     * once with code 20, and both calls happen synchronously on the caller's thread. Missing
     * nested blocks are not errors: they give null models (details, product, payment status) or
     * empty lists (items, subscribe-save coupons).
     */
    public void parse(JSONObject pFinalOrderStatus, FinalOrderStatusListener pFinalOrderStatusListener) {
        if (pFinalOrderStatus != null) {
            FinalOrderStatus finalOrderStatus = new FinalOrderStatus();
            finalOrderStatus.setCashBackEndTime(pFinalOrderStatus.optString("CashBackEndTime", ""));
            finalOrderStatus.setCashBackStartTime(pFinalOrderStatus.optString("CashBackStartTime", ""));
            finalOrderStatus.setDiaperPer(pFinalOrderStatus.optInt("DiaperPer", 0));
            finalOrderStatus.setIsNewUser(pFinalOrderStatus.optString("IsNewUser", ""));
            finalOrderStatus.setVisibileAddChildDetails(pFinalOrderStatus.optBoolean("IsVisibileAddChildDetails", false));
            finalOrderStatus.setOrderDate(pFinalOrderStatus.optString("OrderDate", ""));
            finalOrderStatus.setpODetails(parsePODetails(pFinalOrderStatus.optJSONObject("PODetails")));
            // Must stay before setTotalLoyaltyCashEarned below, since parsing the items is what
            // fills totalLoyaltyCash.
            finalOrderStatus.setListPOItems(parsePOItems(pFinalOrderStatus.optJSONArray("POItems")));
            finalOrderStatus.setpOProduct(parsePOProduct(pFinalOrderStatus.optJSONObject("POProduct")));
            finalOrderStatus.setPaymentStatusInfo(parsePaymentStatusInfo(pFinalOrderStatus.optJSONObject("PaymentStatusInfo")));
            finalOrderStatus.setSubscribeCoupon(pFinalOrderStatus.optString("SubscribeCoupon", ""));
            finalOrderStatus.setListSubsSaveCpnDetails(parseSubscribeCoupons(pFinalOrderStatus.optJSONArray("SubscribeSaveCouponsDetails")));
            finalOrderStatus.setTrackIsActive(pFinalOrderStatus.optBoolean("TrackIsActive", false));
            finalOrderStatus.setTotalLoyaltyCashEarned(totalLoyaltyCash);
            pFinalOrderStatusListener.onSuccess(finalOrderStatus);
        } else {
            // Code 20 is the same value the other parsers in this package use for a missing
            // response or tag.
            pFinalOrderStatusListener.onError(logTag + " pFinalOrderStatus tag is null.", 20);
        }
    }

    /**
     * Callback through which parse reports its outcome; each parse call makes exactly one call on
     * it.
     */
    public interface FinalOrderStatusListener {
        public void onSuccess(FinalOrderStatus pFinalOrderStatus);

        public void onError(String message, int errorCode);
    }
}
