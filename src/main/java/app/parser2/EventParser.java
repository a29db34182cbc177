/*
 * Copies the fields of an event response into one OrderHistoryCallbackModel and reports it through
 * Callback2.onSuccess; a null response instead gives onError(-1). parse reads the top-level keys
 * with empty-string defaults, then hands the optional gajsonEvent object to parseGaEvent and the
 * optional GenReturnProcessData object to parseReturnProcessData. Both fill further fields of the
 * same model. Nested event objects are stored as JSONObject references rather than parsed.
 */
package app.parser2;

import eltalia.commonlibrary.network.model.OrderHistoryCallbackModel;

import org.json.JSONObject;

public class EventParser {

    /**
     * The flag records whether gajsonEvent was a JSON object; when it is false, no other field is
     * set here, so those fields keep the model's prior values.
     */
    private void parseGaEvent(JSONObject jsonObjectGaEvent, OrderHistoryCallbackModel callbackModel) {
        if (jsonObjectGaEvent == null) {
            callbackModel.setNewGaEvent(false);
        } else {
            callbackModel.setNewGaEvent(true);
            callbackModel.setCategory(jsonObjectGaEvent.optString("category", ""));
            callbackModel.setAction(jsonObjectGaEvent.optString("action", ""));
            callbackModel.setLabel(jsonObjectGaEvent.optString("label", ""));
            callbackModel.setEvent_value(jsonObjectGaEvent.optString("event_value", ""));
            callbackModel.setScreenName(jsonObjectGaEvent.optString("screenName", ""));
            callbackModel.setjObjCustomDimension(jsonObjectGaEvent.optJSONObject("customDimension"));
        }
    }

    /**
     * A missing or non-object GenReturnProcessData leaves the model untouched; otherwise each
     * field defaults to an empty string.
     */
    private void parseReturnProcessData(JSONObject jobjReturnProcessData, OrderHistoryCallbackModel callbackModel) {
        if (jobjReturnProcessData == null) {
            return;
        }
        callbackModel.setPinCode(jobjReturnProcessData.optString("Pincode", ""));
        // When this object is present, its ProductId and POID replace the values parse set from
        // the top-level ProdId and POID, because this method runs last.
        callbackModel.setProductId(jobjReturnProcessData.optString("ProductId", ""));
        callbackModel.setProductName(jobjReturnProcessData.optString("ProductName", ""));
        callbackModel.setCurrentStock(jobjReturnProcessData.optString("CurrentStock", ""));
        callbackModel.setShippingWarehouseId(jobjReturnProcessData.optString("ShippingWareHouseId", ""));
        callbackModel.setPoid(jobjReturnProcessData.optString("POID", ""));
        callbackModel.setPOItemID(jobjReturnProcessData.optString("POItemId", ""));
        callbackModel.setReturnableQty(jobjReturnProcessData.optString("ReturnableQty", ""));
        callbackModel.setShippingReferenceNo(jobjReturnProcessData.optString("ShippingRefNo", ""));
        callbackModel.setShippingID(jobjReturnProcessData.optString("ShippingId", ""));
        callbackModel.setStockType(jobjReturnProcessData.optString("StockType", ""));
        callbackModel.setColor(jobjReturnProcessData.optString("Color", ""));
        callbackModel.setMRP(jobjReturnProcessData.optString("MRP", ""));
        callbackModel.setBrandId(jobjReturnProcessData.optString("BrandId", ""));
        callbackModel.setSubCatId(jobjReturnProcessData.optString("SubCatId", ""));
        callbackModel.setCatId(jobjReturnProcessData.optString("catId", ""));
        callbackModel.setActualPrice(jobjReturnProcessData.optString("ActualPrice", ""));
    }

    public void parse(JSONObject response, final Callback2 callback) {
        // A null response gets error code -1 and no model.
        if (response == null) {
            callback.onError(-1);
        } else {
            OrderHistoryCallbackModel callbackModel = new OrderHistoryCallbackModel();
            callbackModel.setEventType(response.optString("EventType", ""));
            // A missing key gives an empty string, and non-string values are stored as their text.
            callbackModel.setCartCookie(response.optString("GenCartDetailResult", ""));
            callbackModel.setPoid(response.optString("POID", ""));
            callbackModel.setProductId(response.optString("ProdId", ""));
            callbackModel.setProductType(response.optString("ProdType", ""));
            callbackModel.setProductUrl(response.optString("PDPUrl", ""));
            callbackModel.setWebViewUrl(response.optString("webviewurl", ""));
            callbackModel.setWebViewTitle(response.optString("title", ""));
            callbackModel.setGaEvent(response.optString("gaEvent", ""));
            callbackModel.setFbEvent(response.optString("androidfbevent", ""));
            callbackModel.setFbEventValue(response.optString("eventvalue", ""));
            callbackModel.setUniqueId(response.optString("UniqueID", ""));
            callbackModel.setFileName(response.optString("FileName", ""));
            callbackModel.setRedirectUrl(response.optString("redirecturl", ""));
            callbackModel.setRatingsstar(response.optString("ratingsstar", ""));
            callbackModel.setPoitemId(response.optString("poitemId", ""));
            callbackModel.setReviewid(response.optString("reviewid", ""));
            callbackModel.setModelType(response.optString("ModelType", ""));
            callbackModel.setPagetype(response.optString("pagetype", ""));
            callbackModel.setIsFinishWindow(response.optString("isFinishWindow", ""));
            // Only a JSON object under gajsonEvent is passed on; anything else arrives as null and
            // clears the flag.
            parseGaEvent(response.optJSONObject("gajsonEvent"), callbackModel);
            // These event objects are stored as they are and are null when absent or not objects.
            callbackModel.setJsonObjectAppsFlyerEvent(response.optJSONObject("appsflyerevent"));
            callbackModel.setJsonObjectWebEngageCallback(response.optJSONObject("webengageEvent"));
            callbackModel.setJsonObjectJarvisCallback(response.optJSONObject("jarvisEvent"));
            callbackModel.setJsonObjectMoEngageCallback(response.optJSONObject("moEngageEvent"));
            callbackModel.setjObjCustomDimension(response.optJSONObject("customDimension"));
            JSONObject jobjReturnProcessData = response.optJSONObject("GenReturnProcessData");
            parseReturnProcessData(jobjReturnProcessData, callbackModel);
            // Called directly on the calling thread once every field is set.
            callback.onSuccess(callbackModel);
        }
    }


    public interface Callback2 {

        void onError(int errorCode);

        void onSuccess(OrderHistoryCallbackModel callbackModel);
    }
}
