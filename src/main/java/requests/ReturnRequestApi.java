/*
 * Two static calls with no shared state; each hands an anonymous RequestCallback to the handler to
 * convert the reply. fetchReasons posts the product id and delivers the "Reasons" array. submit
 * posts the form's fields and reduces every outcome to a booked flag and a message. In both calls,
 * exceptions while building the body are only printed, so the request is sent regardless.
 */
package requests;

import org.json.JSONArray;
import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;
import models.ReturnForm;

/**
 * The return request of one product: the reasons a user may give (each with what the user gets,
 * refund or replacement) and the request itself, answered with its result and message (the pickup's
 * AWB number when booked).
 */
public class ReturnRequestApi {

    /**
     * Used as the request tag by both calls.
     */
    private static final String TAG = "ReturnRequestApi";

    public interface ReasonsCallback {
        void onReasons(JSONArray reasons);

        void onError(String message);
    }

    public interface SubmitCallback {
        void onResult(boolean booked, String message);
    }

    public static void fetchReasons(String productId, final ReasonsCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("ProductID", productId);
        } catch (Exception e) {
            // The request still goes out, possibly without ProductID.
            e.printStackTrace();
        }
        RequestHandler2.getInstance().sendJsonRequest(1, ShoppingUrls.getInstance().getReturnReasonsUrl(), body, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object object) {
                // Null when the reply has no "Reasons" array; the callback must handle that.
                callback.onReasons(((JSONObject) object).optJSONArray("Reasons"));
            }

            @Override
            public void onRequestErrorCode(String errorMessage, int errorCode) {
                callback.onError(errorMessage);
            }
        }, null, null, TAG);
    }

    /**
     * Copies fourteen form fields into the body. If a put throws, the remaining puts are skipped,
     * and the request still goes out with the fields added so far.
     */
    public static void submit(ReturnForm form, final SubmitCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("ftk", form.getUserToken());
            body.put("UserID", form.getUserId());
            body.put("POID", form.getPoid());
            body.put("POItemID", form.getPoItemId());
            body.put("ShippingID", form.getShippingId());
            body.put("ShippingReferenceNo", form.getShippingReferenceNo());
            body.put("ProductID", form.getProductId());
            body.put("Quantity", form.getReturnQuantity());
            body.put("PickupPinCode", form.getPickupPinCode());
            body.put("ReturnReasonId", form.getReturnReasonId());
            body.put("ReturnReason", form.getReturnReason());
            body.put("ReturnAction", form.getReturnAction());
            body.put("Comments", form.getComments());
            body.put("ImageUrl", form.getImageUrl());
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestHandler2.getInstance().sendJsonRequest(1, ShoppingUrls.getInstance().getReturnRequestUrl(), body, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object object) {
                JSONObject response = (JSONObject) object;
                // booked is true only when Result equals "Successful", ignoring case. For example,
                // "SUCCESSFUL" gives true, while "Failed" or a missing Result gives false; the
                // server's Message is passed either way.
                callback.onResult("Successful".equalsIgnoreCase(response.optString("Result")), response.optString("Message"));
            }

            @Override
            public void onRequestErrorCode(String errorMessage, int errorCode) {
                // SubmitCallback has no separate error method, so a network error arrives as
                // booked false with the error text.
                callback.onResult(false, errorMessage);
            }
        }, null, null, TAG);
    }
}
