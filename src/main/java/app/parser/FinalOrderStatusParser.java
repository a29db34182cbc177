/*
 * Converts an order-status JSON response into a FinalOrderStatus and hands it to a
 * FinalOrderStatusListener. parse reads the top-level scalar fields itself and passes each nested
 * section (PODetails, POItems, POProduct, PaymentStatusInfo, SubscribeSaveCouponsDetails) to a
 * private helper. Every read uses an opt method with a default, so missing keys become "", 0, 0.0,
 * false or a null section instead of throwing. parseItems adds each item's loyalty cash to the
 * instance field totalLoyaltyCash, which parse copies into the result afterwards, so items must be
 * parsed before that copy and the sum is shared by every parse on the same instance.
 */
package app.parser;

import eltalia.commonlibrary.network.model.FinalOrderDetails;
import eltalia.commonlibrary.network.model.FinalOrderItem;
import eltalia.commonlibrary.network.model.FinalOrderProduct;
import eltalia.commonlibrary.network.model.FinalOrderStatus;
import eltalia.commonlibrary.network.model.PaymentStatusInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FinalOrderStatusParser {

    /**
     * Prefixed to the message passed to onError so the message names this parser.
     */
    private String tag = "ParserFinalOrderStatus";
    /**
     * Running sum of LoyaltyCashTotal over parsed items, starting at 0.0. Nothing here resets or
     * subtracts from it, so parsing a response with 20.0 and then one with 15.0 on the same
     * instance reports 20.0 and then 35.0.
     */
    private double totalLoyaltyCash = 0.0;

    /**
     * Copies the PODetails object field by field into a FinalOrderDetails, or returns null when
     * the object is absent. A missing key and a JSON null both fall back to the given default, so
     * callers cannot tell an absent value from a real "", 0 or false.
     */
    private FinalOrderDetails parsePoDetails(JSONObject json) {
        FinalOrderDetails finalOrderDetails = null;
        if (json != null) {
            finalOrderDetails = new FinalOrderDetails();
            finalOrderDetails.setActionName(json.optString("ActionName", ""));
            finalOrderDetails.setAddressID(json.optInt("AddressID", 0));
            finalOrderDetails.setBillAddressLine1(json.optString("BillAddressLine1", ""));
            finalOrderDetails.setBillAddressLine2(json.optString("BillAddressLine2", ""));
            finalOrderDetails.setBillAddressLine3(json.optString("BillAddressLine3", ""));
            finalOrderDetails.setBillCity(json.optString("BillCity", ""));
            finalOrderDetails.setBillCountry(json.optString("BillCountry", ""));
            finalOrderDetails.setBillEmailAddress(json.optString("BillEmailAddress", ""));
            finalOrderDetails.setBillFirstName(json.optString("BillFirstName", ""));
            finalOrderDetails.setBillLandline(json.optString("BillLandline", ""));
            finalOrderDetails.setBillLandlineStDcode(json.optString("BillLandlineStDcode", ""));
            finalOrderDetails.setBillLastName(json.optString("BillLastName", ""));
            finalOrderDetails.setBillMiddelName(json.optString("BillMiddelName", ""));
            finalOrderDetails.setBillMobileNo(json.optString("BillMobileNo", ""));
            finalOrderDetails.setBillPhoneNo(json.optString("BillPhoneNo", ""));
            // BillPinCode is read as an int: optInt converts a numeric string such as "110001" and
            // gives 0 for anything non-numeric, while POProduct keeps its ShipPinCode as a string.
            finalOrderDetails.setBillPinCode(json.optInt("BillPinCode", 0));
            finalOrderDetails.setBillState(json.optString("BillState", ""));
            finalOrderDetails.setBurnPayBackCard(json.optString("BurnPayBackCard", ""));
            // CODChargePaid is an int but CODCharges just below is a double; optInt drops any
            // fraction, so 49.5 would be stored as 49.
            finalOrderDetails.setcODChargePaid(json.optInt("CODChargePaid", 0));
            finalOrderDetails.setcODCharges(json.optDouble("CODCharges", 0.0));
            finalOrderDetails.setCartData(json.optString("CartData", ""));
            finalOrderDetails.setCashBackAmount(json.optInt("CashBackAmount", 0));
            finalOrderDetails.setCashBackApproved(json.optBoolean("CashBackApproved", false));
            finalOrderDetails.setCouponCode(json.optString("CouponCode", ""));
            finalOrderDetails.setCouponDiscount(json.optDouble("CouponDiscount", 0.0));
            finalOrderDetails.setCreditCard(json.optString("CreditCard", ""));
            finalOrderDetails.setCustomerNumber(json.optString("CustomerNumber", ""));
            finalOrderDetails.setCvv(json.optString("Cvv", ""));
            finalOrderDetails.setDebitCardBankCode(json.optString("DebitCardBankCode", ""));
            finalOrderDetails.setEarnPayBackCard(json.optString("EarnPayBackCard", ""));
            finalOrderDetails.setEmiCharges(json.optDouble("EmiCharges", 0.0));
            finalOrderDetails.setExpiryMonth(json.optString("ExpiryMonth", ""));
            finalOrderDetails.setExpiryYear(json.optString("ExpiryYear", ""));
            finalOrderDetails.setgLCouponCode(json.optString("GLCouponCode", ""));
            finalOrderDetails.setgLCouponDiscount(json.optDouble("GLCouponDiscount", 0.0));
            finalOrderDetails.setgLGiftCertificateAmount(json.optDouble("GLGiftCertificateAmount", 0.0));
            finalOrderDetails.setgLGiftCertificateCode(json.optString("GLGiftCertificateCode", ""));
            finalOrderDetails.setGiftCertificateAmount(json.optDouble("GiftCertificateAmount", 0.0));
            finalOrderDetails.setGiftCertificateCode(json.optString("GiftCertificateCode", ""));
            finalOrderDetails.setGiftWrapCharges(json.optInt("GiftWrapCharges", 0));
            finalOrderDetails.setGiftWrapInstructions(json.optString("GiftWrapInstructions", ""));
            finalOrderDetails.setInstructions(json.optString("Instructions", ""));
            finalOrderDetails.setNameOnCard(json.optString("NameOnCard", ""));
            finalOrderDetails.setNetBankingBankCode(json.optString("NetBankingBankCode", ""));
            finalOrderDetails.setNetPayment(json.optDouble("NetPayment", 0.0));
            finalOrderDetails.setNextDayDelivery(json.optString("NextDayDelivery", ""));
            finalOrderDetails.setpOID(json.optString("POID", ""));
            finalOrderDetails.setPassword(json.optString("Password", ""));
            finalOrderDetails.setPaymentMode(json.optString("PaymentMode", ""));
            finalOrderDetails.setPaymentStatusID(json.optInt("PaymentStatusID", 0));
            finalOrderDetails.setPaymentTypeActualID(json.optInt("PaymentTypeActualID", 0));
            finalOrderDetails.setPaymentTypeID(json.optInt("PaymentTypeID", 0));
            finalOrderDetails.setPreferredCourier(json.optString("PreferredCourier", ""));
            finalOrderDetails.setProductType(json.optInt("ProductType", 0));
            finalOrderDetails.setProvideBillLandlineNo(json.optBoolean("ProvideBillLandlineNo", false));
            finalOrderDetails.setPurchaseOrderItemList(json.optString("PurchaseOrderItemList", ""));
            finalOrderDetails.setPurchaseOrderStatus(json.optString("PurchaseOrderStatus", ""));
            // RedeemLoyaltyAmount is truncated to an int here, whereas POProduct reads its
            // RedeemAmount as a double.
            finalOrderDetails.setRedeemLoyaltyAmount(json.optInt("RedeemLoyaltyAmount", 0));
            finalOrderDetails.setReferedBy(json.optString("ReferedBy", ""));
            finalOrderDetails.setReferralCode(json.optString("ReferralCode", ""));
            finalOrderDetails.setRememberMe(json.optBoolean("RememberMe", false));
            finalOrderDetails.setResetPassword(json.optString("ResetPassword", ""));
            finalOrderDetails.setShipAddressLine1(json.optString("ShipAddressLine1", ""));
            finalOrderDetails.setShipAddressLine2(json.optString("ShipAddressLine2", ""));
            finalOrderDetails.setShipAddressLine3(json.optString("ShipAddressLine3", ""));
            finalOrderDetails.setShipAndBillSameAddress(json.optBoolean("ShipAndBillSameAddress", false));
            finalOrderDetails.setShipChargePaid(json.optInt("ShipChargePaid", 0));
            finalOrderDetails.setShipCity(json.optString("ShipCity", ""));
            finalOrderDetails.setShipCountry(json.optString("ShipCountry", ""));
            finalOrderDetails.setShipFirstName(json.optString("ShipFirstName", ""));
            finalOrderDetails.setShipLLCountryCountryCode(json.optString("ShipLLCountryCountryCode", ""));
            finalOrderDetails.setShipLandline(json.optString("ShipLandline", ""));
            finalOrderDetails.setShipLastName(json.optString("ShipLastName", ""));
            finalOrderDetails.setShipMiddelName(json.optString("ShipMiddelName", ""));
            finalOrderDetails.setShipMobileCountryCountryCode(json.optString("ShipMobileCountryCountryCode", ""));
            finalOrderDetails.setShipMobileNo(json.optString("ShipMobileNo", ""));
            finalOrderDetails.setShipPhoneNo(json.optString("ShipPhoneNo", ""));
            finalOrderDetails.setShipPinCode(json.optInt("ShipPinCode", 0));
            finalOrderDetails.setShipState(json.optString("ShipState", ""));
            finalOrderDetails.setShippingCharges(json.optDouble("ShippingCharges", 0.0));
            finalOrderDetails.setSiteType(json.optInt("SiteType", 0));
            finalOrderDetails.setStatus(json.optString("Status", ""));
            // SubTotal, TotalItems and TotalQuantity are ints while TotalPayment and NetPayment
            // are doubles, so a fractional subtotal loses its fraction here.
            finalOrderDetails.setSubTotal(json.optInt("SubTotal", 0));
            finalOrderDetails.setTotalCombos(json.optInt("TotalCombos", 0));
            finalOrderDetails.setTotalItems(json.optInt("TotalItems", 0));
            finalOrderDetails.setTotalPayment(json.optDouble("TotalPayment", 0.0));
            finalOrderDetails.setTotalQuantity(json.optInt("TotalQuantity", 0));
            // The model's total tax is filled from the response key TotalVatAmount; no TotalTax
            // key is read.
            finalOrderDetails.setTotalTax(json.optDouble("TotalVatAmount", 0.0));
            finalOrderDetails.setTryNBuy(json.optString("TryNBuy", ""));
            finalOrderDetails.setUserID(json.optInt("UserID", 0));
            finalOrderDetails.setValidatePaymentTab(json.optBoolean("ValidatePaymentTab", false));
            finalOrderDetails.setWalletAmount(json.optDouble("WalletAmount", 0.0));
            // These keys begin in lower case and org.json matches keys case-sensitively, so
            // "createdDate" here and "CreatedDate" in parseProductInfo are different keys.
            finalOrderDetails.setCreatedDate(json.optString("createdDate", ""));
            finalOrderDetails.setModifyby(json.optString("modifyby", ""));
            finalOrderDetails.setModifydate(json.optString("modifydate", ""));
            finalOrderDetails.setRadAddressType(json.optString("radAddressType", ""));
            finalOrderDetails.setRadLoginType(json.optBoolean("radLoginType", false));
            // IsFCClub is stored as an int flag that is 0 when absent, not as a boolean.
            finalOrderDetails.setIsFcClub(json.optInt("IsFCClub", 0));

        }

        return finalOrderDetails;
    }

    /**
     * Builds one FinalOrderItem per object in POItems, in array order, and returns an empty list
     * rather than null when the array is absent or empty. As a side effect it adds each item's
     * loyalty cash to totalLoyaltyCash, which parse reads afterwards.
     */
    private ArrayList<FinalOrderItem> parseItems(JSONArray jItems) {
        ArrayList<FinalOrderItem> lstItems = new ArrayList<FinalOrderItem>();
        FinalOrderItem orderItem = null;

        if (jItems != null && jItems.length() > 0) {
            JSONObject childJSONObject = null;

            int totalItem = jItems.length();
            for (int count = 0; count < totalItem; count++) {
                childJSONObject = jItems.optJSONObject(count);
                // optJSONObject returns null for entries that are not objects, such as a number or
                // JSON null; those entries are skipped, so the list can be shorter than the array.
                if (childJSONObject != null) {
                    orderItem = new FinalOrderItem();

                    orderItem.setActualPrice(childJSONObject.optDouble("ActualPrice", 0.0));
                    orderItem.setAgeFrom(childJSONObject.optDouble("AgeFrom", 0.0));
                    orderItem.setAgeTo(childJSONObject.optDouble("AgeTo", 0.0));
                    orderItem.setBrandID(childJSONObject.optInt("BrandID", 0));
                    orderItem.setBrandName(childJSONObject.optString("BrandName", ""));
                    orderItem.setBurnLoyaltyCashDiscount(childJSONObject.optInt("BurnLoyaltyCashDiscount", 0));
                    orderItem.setDiscount(childJSONObject.optDouble("Discount", 0.0));
                    orderItem.setDiscountType(childJSONObject.optString("DiscountType", ""));
                    orderItem.setEstimatedDeliveryDate(childJSONObject.optString("EstimatedDeliveryDate", ""));
                    orderItem.setEstimatedDeliveryDateToShow(childJSONObject.optString("EstimatedDeliveryDateToShow", ""));
                    orderItem.setExpectedDispatchDate(childJSONObject.optString("ExpectedDispatchDate", ""));
                    orderItem.setGiftCertificateDiscount(childJSONObject.optInt("GiftCertificateDiscount", 0));
                    orderItem.setGroupID(childJSONObject.optString("GroupID", ""));
                    orderItem.setInvoiceLevelDiscount(childJSONObject.optDouble("InvoiceLevelDiscount", 0.0));
                    orderItem.setLoyaltyCashTotal(childJSONObject.optDouble("LoyaltyCashTotal", 0.0));
                    orderItem.setmRP(childJSONObject.optDouble("MRP", 0.0));
                    orderItem.setMinimumShipHours(childJSONObject.optInt("MinimumShipHours", 0));
                    orderItem.setnGM(childJSONObject.optDouble("NGM", 0.0));
                    orderItem.setNextDayDelivery(childJSONObject.optInt("NextDayDelivery", 0));
                    orderItem.setOfferType(childJSONObject.optString("OfferType", ""));
                    orderItem.setOrderCreatedDate(childJSONObject.optString("OrderCreatedDate", ""));
                    orderItem.setpOItemID(childJSONObject.optString("POItemID", ""));
                    orderItem.setProductFullDesc(childJSONObject.optString("ProductFullDesc", ""));
                    orderItem.setProductID(childJSONObject.optString("ProductID", ""));
                    orderItem.setProductName(childJSONObject.optString("ProductName", ""));
                    orderItem.setQuantity(childJSONObject.optInt("Quantity", 0));
                    orderItem.setSameDayDelivery(childJSONObject.optInt("SameDayDelivery", 0));
                    orderItem.setSiteName(childJSONObject.optString("SiteName", ""));
                    orderItem.setStockType(childJSONObject.optString("StockType", ""));
                    orderItem.setSubCatID(childJSONObject.optInt("SubCatID", 0));
                    orderItem.setTotalPrice(childJSONObject.optDouble("TotalPrice", 0.0));
                    // TryNBuy is a boolean on each item but a string in PODetails.
                    orderItem.setTryNBuy(childJSONObject.optBoolean("TryNBuy", false));
                    orderItem.setPremium(childJSONObject.optBoolean("IsPremium", false));
                    orderItem.setSize(childJSONObject.optString("Size", ""));
                    orderItem.setProductQuntity(childJSONObject.optInt("ProductQuntity", 0));
                    orderItem.setAddedFrom(childJSONObject.optString("AddedFrom", ""));
                    orderItem.setConvenienceCharge(childJSONObject.optInt("ConvenienceCharge", 0));
                    orderItem.setIntraSameDayDelivery(childJSONObject.optInt("IntraSameDayDelivery", 0));

                    // The sum is read back through the getter after setting, so it uses whatever
                    // value the model stored; two items carrying 12.5 and 7.5 raise the field by
                    // 20.0.
                    totalLoyaltyCash += orderItem.getLoyaltyCashTotal();

                    lstItems.add(orderItem);
                }
            }
        }
        return lstItems;
    }

    /**
     * Maps POProduct into a FinalOrderProduct, or returns null when it is absent. It carries a
     * subset of charge, gift-certificate and shipping fields that PODetails also has, read under
     * this section's own keys.
     */
    private FinalOrderProduct parseProductInfo(JSONObject json) {
        FinalOrderProduct finalOrderProduct = null;
        if (json != null) {
            finalOrderProduct = new FinalOrderProduct();
            finalOrderProduct.setcODCharges(json.optDouble("CODCharges", 0.0));
            finalOrderProduct.setCouponCode(json.optString("CouponCode", ""));
            finalOrderProduct.setCreatedDate(json.optString("CreatedDate", ""));
            finalOrderProduct.setgLGiftCertificateAmount(json.optDouble("GLGiftCertificateAmount", 0.0));
            finalOrderProduct.setgLGiftCertificateCode(json.optString("GLGiftCertificateCode", ""));
            finalOrderProduct.setGiftCertificateAmount(json.optDouble("GiftCertificateAmount", 0.0));
            finalOrderProduct.setGiftCertificateCode(json.optString("GiftCertificateCode", ""));
            finalOrderProduct.setRedeemAmount(json.optDouble("RedeemAmount", 0.0));
            finalOrderProduct.setShipAddressLine1(json.optString("ShipAddressLine1", ""));
            finalOrderProduct.setShipCity(json.optString("ShipCity", ""));
            finalOrderProduct.setShipCountry(json.optString("ShipCountry", ""));
            finalOrderProduct.setShipMobileNo(json.optString("ShipMobileNo", ""));
            // ShipPinCode is a string in this model, so non-numeric text is kept here, while the
            // int read in parsePoDetails would turn it into 0.
            finalOrderProduct.setShipPinCode(json.optString("ShipPinCode", ""));
            finalOrderProduct.setShipState(json.optString("ShipState", ""));
            finalOrderProduct.setShippingCharges(json.optDouble("ShippingCharges", 0.0));
            finalOrderProduct.setWalletAmount(json.optDouble("WalletAmount", 0.0));

        }
        return finalOrderProduct;
    }

    /**
     * Maps PaymentStatusInfo into its model, or returns null when the object is absent. Amount is
     * kept as a string and is not parsed as a number, and StatusCode is 0 when missing.
     */
    private PaymentStatusInfo parsePaymentStatus(JSONObject json) {
        PaymentStatusInfo statusInfo = null;
        if (json != null) {
            statusInfo = new PaymentStatusInfo();
            statusInfo.setAmount(json.optString("Amount", ""));
            statusInfo.setDisplayablePaymentMode(json.optString("DisplayablePaymentMode", ""));
            statusInfo.setEmailID(json.optString("EmailID", ""));
            statusInfo.setOrderNo(json.optString("OrderNo", ""));
            statusInfo.setPaymentMessage(json.optString("PaymentMessage", ""));
            statusInfo.setPaymentMode(json.optString("PaymentMode", ""));
            statusInfo.setPaymentStatus(json.optString("PaymentStatus", ""));
            statusInfo.setSendGA(json.optBoolean("SendGA", false));
            statusInfo.setStatusCode(json.optInt("StatusCode", 0));
            statusInfo.setTransactionID(json.optString("TransactionID", ""));

        }
        return statusInfo;
    }

    /**
     * Returns a new raw ArrayList on every call, so the result is never null, even when
     * SubscribeSaveCouponsDetails is missing.
     */
    private ArrayList parseSubscribeCoupons(JSONArray jItems) {
        ArrayList lstSubscribeCoupons = new ArrayList<>();
        if (jItems != null) {
            // coupon entries are not parsed; the list stays empty
            jItems.length();
        }
        return lstSubscribeCoupons;
    }

    /**
     * Builds the whole FinalOrderStatus and calls the listener on the calling thread; the listener
     * must not be null because both branches call it. A non-null object leads to onSuccess even if
     * it holds none of the expected keys, in which case the scalars keep their defaults and the
     * details, product and payment sections are null.
     */
    public void parse(JSONObject json, FinalOrderStatusListener finalOrderStatusListener) {

        if (json != null) {
            FinalOrderStatus finalOrder = new FinalOrderStatus();
            finalOrder.setCashBackEndTime(json.optString("CashBackEndTime", ""));
            finalOrder.setCashBackStartTime(json.optString("CashBackStartTime", ""));
            finalOrder.setDiaperPer(json.optInt("DiaperPer", 0));
            finalOrder.setIsNewUser(json.optString("IsNewUser", ""));
            finalOrder.setVisibileAddChildDetails(json.optBoolean("IsVisibileAddChildDetails", false));
            finalOrder.setOrderDate(json.optString("OrderDate", ""));
            // optJSONObject yields null for a missing or non-object value, and the helper turns
            // that into a null section.
            finalOrder.setpODetails(parsePoDetails(json.optJSONObject("PODetails")));
            // Items are parsed here, before the loyalty total is copied below; moving
            // setTotalLoyaltyCash above this call would report only what earlier calls added.
            finalOrder.setListPOItems(parseItems(json.optJSONArray("POItems")));
            finalOrder.setpOProduct(parseProductInfo(json.optJSONObject("POProduct")));
            finalOrder.setPaymentStatusInfo(parsePaymentStatus(json.optJSONObject("PaymentStatusInfo")));
            // SubscribeCoupon is a plain string; the coupon details array on the next line is
            // handled separately.
            finalOrder.setSubscribeCoupon(json.optString("SubscribeCoupon", ""));
            finalOrder.setListSubsSaveCpnDetails(parseSubscribeCoupons(json.optJSONArray("SubscribeSaveCouponsDetails")));
            finalOrder.setTrackIsActive(json.optBoolean("TrackIsActive", false));
            // Copies the running total built up by parseItems, so a response without POItems still
            // reports whatever earlier calls on this instance added.
            finalOrder.setTotalLoyaltyCashEarned(totalLoyaltyCash);

            finalOrderStatusListener.onSuccess(finalOrder);
        } else {
            // Only a null top-level object reaches this branch, and it is reported with code 20.
            finalOrderStatusListener.onError(tag + " pFinalOrderStatus tag is null.", 20);
        }
    }


    /**
     * Callback contract for parse: onSuccess receives the built status, and onError receives a
     * message prefixed with tag plus a numeric code.
     */
    public interface FinalOrderStatusListener {

        void onSuccess(FinalOrderStatus finalOrderStatus);

        void onError(String pErrorMsg, int pErrorCode);
    }
}
