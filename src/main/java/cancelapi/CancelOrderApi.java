/*
 * Posts cancel requests as JSON through RequestHandler2 and turns the server's reply into callback
 * calls. cancelOrder and cancelShipment share send, which builds the body and registers this
 * object as the request callback. onRequestSuccess then picks a result or a failure by whether the
 * reply has a Result key. fetchReasons is static and has its own anonymous callback, so it needs
 * no instance. A failure while building a body is reported as code 1003, and nothing is sent.
 */
package cancelapi;

import org.json.JSONObject;

import app.callback2.RequestCallback;
import app.config4.ShoppingUrls;
import app.logging2.RequestHandler2;

/**
 * Asks the server to cancel a whole order or one of its shipments, for the reason chosen, and
 * reports the server's message and result ("Successful" or not) to the callback.
 */
public class CancelOrderApi implements RequestCallback {

    /**
     * Tags each request and prefixes the locally raised error messages.
     */
    private static final String TAG = "CancelOrderApi";
    /**
     * Every request sent through this instance reports to this one callback.
     */
    private final CancelOrderCallback callback;

    public interface CancelOrderCallback {
        void onCancelResult(String message, String result);

        void onCancelFailed(String message);

        void onRequestError(String message, int errorCode);
    }

    /** Hears the cancel reasons: each a JSON object with TypeId, Reason and its SubReasons (SubTypeId, SubReason). */
    public interface ReasonsCallback {
        void onReasons(org.json.JSONArray reasons);

        void onRequestError(String message, int errorCode);
    }

    public CancelOrderApi(CancelOrderCallback callback) {
        this.callback = callback;
    }

    public void cancelOrder(String ftk, String orderId, int typeId, int subTypeId, String additionalDetails, String source, String shipMobileNo) {
        // An order cancel sends an empty ShippingRefNo because it names no single shipment.
        send(ShoppingUrls.getInstance().getCancelOrderUrl(), ftk, orderId, typeId, subTypeId, additionalDetails, "", source, shipMobileNo);
    }

    public void cancelShipment(String ftk, String orderId, int typeId, int subTypeId, String additionalDetails, String shippingRefNo, String source, String shipMobileNo) {
        send(ShoppingUrls.getInstance().getCancelShipmentUrl(), ftk, orderId, typeId, subTypeId, additionalDetails, shippingRefNo, source, shipMobileNo);
    }

    /** The reasons a user may give for cancelling (cancelType 0: order, 1: shipment, 2: product). */
    public static void fetchReasons(int cancelType, final ReasonsCallback reasonsCallback) {
        JSONObject postParams = new JSONObject();
        try {
            // If this put throws, the callback gets code 1003 and the method returns before any
            // request is made.
            postParams.put("CancelType", cancelType);
        } catch (Exception e) {
            reasonsCallback.onRequestError(TAG + " post params", 1003);
            return;
        }
        RequestHandler2.getInstance().sendJsonRequest(1, ShoppingUrls.getInstance().getCancelReasonsUrl(), postParams, new RequestCallback() {
            @Override
            public void onRequestSuccess(Object object) {
                // optJSONArray yields null when the reply has no Reasons array, and that null is
                // handed on to the callback as it is.
                reasonsCallback.onReasons(((JSONObject) object).optJSONArray("Reasons"));
            }

            @Override
            public void onRequestErrorCode(String errorMessage, int errorCode) {
                reasonsCallback.onRequestError(errorMessage, errorCode);
            }
        }, null, null, TAG);
    }

    private void send(String url, String ftk, String orderId, int typeId, int subTypeId, String additionalDetails, String shippingRefNo, String source, String shipMobileNo) {
        JSONObject postParams = new JSONObject();
        try {
            // JSONObject.put with a null value drops the key, so a null string argument leaves its
            // field out of the body instead of sending it.
            postParams.put("ftk", ftk);
            postParams.put("OrderId", orderId);
            postParams.put("TypeId", typeId);
            postParams.put("SubTypeId", subTypeId);
            postParams.put("AdditionalDetails", additionalDetails);
            postParams.put("ShippingRefNo", shippingRefNo);
            postParams.put("Source", source);
            postParams.put("ShipMobileNo", shipMobileNo);
        } catch (Exception e) {
            callback.onRequestError(TAG + " post params", 1003);
            return;
        }
        // Passing this as the callback routes the reply to onRequestSuccess or onRequestErrorCode
        // below.
        RequestHandler2.getInstance().sendJsonRequest(1, url, postParams, this, null, null, TAG);
    }

    @Override
    public void onRequestSuccess(Object object) {
        JSONObject response = (JSONObject) object;
        // optString gives an empty string when Message is missing.
        String message = response.optString("Message");
        // The presence of Result decides the path, not its value. {"Result":"Failed"} still goes
        // to onCancelResult, while a reply with no Result goes to onCancelFailed with the message.
        if (response.has("Result")) callback.onCancelResult(message, response.optString("Result"));
        else callback.onCancelFailed(message);
    }

    @Override
    public void onRequestErrorCode(String errorMessage, int errorCode) {
        // Errors from the request pass through unchanged, with RequestHandler2's message and code.
        callback.onRequestError(errorMessage, errorCode);
    }
}
