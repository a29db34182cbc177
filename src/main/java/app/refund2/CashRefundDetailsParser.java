/*
 * Turns a refund-details JSON response into a BankDetailsResponse and reports the outcome through
 * a callback. parseResponse reads two optional arrays, one into wallet ProductItems and one into
 * CashRefundPayments, through two private helpers. Each helper maps one array element to one model
 * object. It then derives the completed-refund flag from the payment list. The newest result
 * replaces the details field on each call with non-null input.
 */
package app.refund2;

import refundmodel.BankDetailsResponse;
import refundmodel.CashRefundPayment;
import refundmodel.ProductItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashRefundDetailsParser {

    /**
     * Stores the callback from the latest parseResponse call, but parseResponse itself calls its
     * parameter, which shadows this field.
     */
    CashRefundDetailsCallback callback;
    /**
     * Recreated at the start of each parseResponse call with non-null input, so it holds only the
     * latest result.
     */
    private BankDetailsResponse details;

    public interface CashRefundDetailsCallback {
        void onSuccess(BankDetailsResponse data);
        void onError(String errorMessage);
    }


    // True when any payment in the list has refund method "2".
    private boolean hasCompletedRefund(ArrayList<CashRefundPayment> paymentList) {
        boolean hasCompleted = false;
        for (int i=0;i<paymentList.size();i++) {
            CashRefundPayment refundPayment = paymentList.get(i);
            // Stops at the first match: methods "1", "2", "1" return true after two checks, while
            // an empty list returns false without entering the loop.
            if(refundPayment.getRefundMethod().equals("2")){
                hasCompleted = true;
                break;
            }
        }
        return hasCompleted;
    }

    /**
     * Keeps array order. optString falls back to a default for missing keys instead of throwing,
     * but getJSONObject throws JSONException when an element is not an object.
     */
    private ArrayList<ProductItem> parseWalletDetails(JSONArray arrayRefund) throws JSONException {
        ArrayList<ProductItem> walletList = new ArrayList<>();
        for (int i = 0; i < arrayRefund.length(); i++) {
            ProductItem pItem = new ProductItem();
            JSONObject walletJsonObject = arrayRefund.getJSONObject(i);
            pItem.setCreatedDate(walletJsonObject.optString("createdDate"));
            pItem.setPaymentGroupId(walletJsonObject.optString("paymentGroupID"));
            pItem.setPoid(walletJsonObject.optString("POID"));
            pItem.setRefDescription(walletJsonObject.optString("Refdescription"));
            pItem.setRefTimeline(walletJsonObject.optString("RefTimeline"));
            pItem.setWalletAmountDetails(walletJsonObject.optString("WalletAmountDetails"));
            walletList.add(pItem);
        }
        return walletList;
    }

    /**
     * Uses the same mapping pattern as parseWalletDetails. The RefundMethod value copied here is
     * the one hasCompletedRefund later compares.
     */
    private ArrayList<CashRefundPayment> parseCashRefundDetails(JSONArray cashRefundDetailsList) throws JSONException {
        ArrayList<CashRefundPayment> cashRefundPaymentList = new ArrayList<>();
        for (int i = 0; i < cashRefundDetailsList.length(); i++) {
            CashRefundPayment cashRefundPayment = new CashRefundPayment();
            JSONObject cashRefundObj = cashRefundDetailsList.getJSONObject(i);
            cashRefundPayment.setFinalWalletAmount(cashRefundObj.optString("FinalWalletAmount"));
            cashRefundPayment.setNetPayment(cashRefundObj.optString("NetPayment"));
            cashRefundPayment.setPaymentName(cashRefundObj.optString("PaymentName"));
            cashRefundPayment.setPoid(cashRefundObj.optString("POID"));
            cashRefundPayment.setRefGrpId(cashRefundObj.optString("RefGrpID"));
            cashRefundPayment.setRefundMethod(cashRefundObj.optString("RefundMethod"));
            cashRefundPaymentList.add(cashRefundPayment);
        }
        return cashRefundPaymentList;
    }

    /**
     * Normally ends in onSuccess. Any exception inside the try, including one thrown by onSuccess
     * itself, is caught and reported through onError, so a caller's callback can then see both
     * methods called.
     */
    public void parseResponse(JSONObject jsonObject,CashRefundDetailsCallback callback){
        this.callback = callback;
        if (jsonObject!=null) {
            try {
                details = new BankDetailsResponse();
                // isNull is true both for an absent key and for a JSON null, so either case skips
                // the wallet list and leaves whatever BankDetailsResponse starts with.
                if (!jsonObject.isNull("CashRefunndDetailList")) {
                    JSONArray arrayRefund = jsonObject.getJSONArray("CashRefunndDetailList");
                    details.setWalletDetails(parseWalletDetails(arrayRefund));
                }

                if (!jsonObject.isNull("cashRefundDetailsMaster")) {
                    JSONArray cashRefundDetailsList = jsonObject.getJSONArray("cashRefundDetailsMaster");
                    details.setCashRefundPayments(parseCashRefundDetails(cashRefundDetailsList));
                }
                // Runs after both arrays are read, so the flag reflects the payment list just set.
                // It runs even when the payments key was absent, using whatever list details then
                // holds.
                details.setHasCompletedRefund(hasCompletedRefund(details.getCashRefundPayments()));
                callback.onSuccess(details);
            } catch (Exception e) {
                e.printStackTrace();
                // getMessage() can be null for some exceptions, so onError may receive null.
                callback.onError(e.getMessage());
            }
        }else{
            callback.onError("JsonObject is null");
        }
    }
}
