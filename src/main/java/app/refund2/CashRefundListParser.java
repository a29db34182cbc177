/*
 * Converts a refund-list JSON response into an ArrayList of RefundItem and hands it to the
 * caller's callback. parseRefundList walks the list array, copies fields with optInt and
 * optString, and calls onSuccess once after the loop. An absent or null list key ends with
 * onSuccess(null) rather than an empty list, and null input or a JSONException ends with onError.
 */
package app.refund2;

import refundmodel.RefundItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CashRefundListParser {

    /**
     * Stores the latest callback; parseRefundList calls its parameter, not this field.
     */
    CashRefundListCallback callback;

    public interface CashRefundListCallback {
        void onSuccess(ArrayList<RefundItem> refunds);
        void onError(String errorMessage);
    }

    public void parseRefundList(JSONObject jsonObject, CashRefundListCallback callback){
        this.callback = callback;
        // Created before the checks, so a present but zero-length array reaches onSuccess as an
        // empty list.
        ArrayList<RefundItem> refundList = new ArrayList<RefundItem>();
        if (jsonObject!= null) {
            try {
                if(!jsonObject.isNull("CashRefunndList")) {
                    JSONArray arrayRefund = jsonObject.getJSONArray("CashRefunndList");
                    for (int i = 0; i < arrayRefund.length(); i++) {
                        JSONObject refundJsonObject = arrayRefund.getJSONObject(i);
                        RefundItem refundItem = new RefundItem();
                        refundItem.setFilterTypeId(refundJsonObject.optInt("FilterTypeId"));
                        refundItem.setPoid(refundJsonObject.optString("POID"));
                        refundItem.setProductId(refundJsonObject.optString("ProductID"));
                        refundItem.setProductName(refundJsonObject.optString("ProductName"));
                        refundItem.setReason(refundJsonObject.optString("Reason"));
                        refundItem.setRefundAvail(refundJsonObject.optString("RefundAvail"));
                        refundItem.setRefundDescription(refundJsonObject.optString("RefundDescription"));
                        refundItem.setRefundEarn(refundJsonObject.optString("RefundEarn"));
                        refundItem.setRefundRedeem(refundJsonObject.optString("RefundRedeem"));
                        refundItem.setCreatedDate(refundJsonObject.optString("createdDate"));
                        refundList.add(refundItem);
                    }
                }else{
                    // Callers must handle this null result separately from the empty list given
                    // for a zero-length array.
                    callback.onSuccess(null);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(e.getMessage());
                return;
            }
            // Reached only after the loop finishes without error. It sits outside the try, so an
            // exception from onSuccess propagates.
            callback.onSuccess(refundList);
        }else{
            callback.onError("JsonObject is null");
        }
    }
}
