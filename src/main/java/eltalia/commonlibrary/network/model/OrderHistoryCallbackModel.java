/*
 * Holds one order-history callback: order, product and shipping identifiers, a web-view target,
 * analytics event values, and five org.json objects carrying per-provider event payloads. Each
 * field has its own getter and setter with no checks. Serialization is customized: writeObject
 * blanks the five JSON fields while the default data is written, restores them in a finally block,
 * then appends each one as JSON text. readObject reads the default data first, then rebuilds each
 * object from that text through toJson. toString reports only part of the fields.
 */
package eltalia.commonlibrary.network.model;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared Serializable. jObjCustomDimension and the four callback fields are org.json
 * JSONObject, which does not implement Serializable, so writeObject and readObject carry all five
 * as JSON text after the default field data. Without a declared serialVersionUID,
 * any field change also alters the stream id.
 */
public class OrderHistoryCallbackModel implements Serializable, ProductInfo {

    private String eventType;
    private String cartCookie;
    /**
     * The identifier and product fields from here through catId have no initializer, so their
     * getters return null until set.
     */
    private String poid;
    private String pinCode;


    /**
     * Reads fileName, which is declared just below these accessors. Java allows methods to use
     * fields declared later in the class.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private String fileName;

    private String orderId;
    private String productUrl;
    private String shippingWarehouseId;
    private String productName;
    private String size;
    private String currentStock;
    private String productId;
    private String shippingReferenceNo;
    private String returnableQty;
    /**
     * POItemID and poitemId further down are separate fields with separate accessors, getPOItemID
     * and getPoitemId. Setting one never changes the other, and POItemID starts null while
     * poitemId starts as "".
     */
    private String POItemID;
    private String shippingID;
    private String stockType;
    private String color;
    private String MRP;
    private String productType;
    private String brandId;
    private String subCatId;
    private String catId;

    private String actualPrice;
    private String webViewUrl;
    private String webViewTitle;

    private String gaEvent;

    /**
     * These analytics fields start as empty strings, while the identifiers above start null. A
     * reader therefore sees "" or null depending on the field's group, and a setter given null
     * stores null in either group.
     */
    private String screenName = "";
    private String category = "";
    private String action = "";
    private String label = "";
    private String event_value = "";
    private String ratingsstar = "";
    private String reviewid = "";
    private String poitemId = "";
    /**
     * getter isNewGaEvent and setter setNewGaEvent give the bean property name newGaEvent.
     */
    private boolean isNewGaEvent = false;
    /**
     * When a deserialized copy is made, readObject builds this as a new JSONObject from the
     * written text. The copy therefore never shares this object with the instance that was
     * written.
     */
    private JSONObject jObjCustomDimension;
    private String fbEvent;
    private String fbEventValue;
    /**
     * isFinishWindow and pagetype have package access instead of private, so other classes in this
     * package can read and write them directly without the accessors.
     */
    String isFinishWindow;
    private String uniqueId;
    String pagetype;
    private String redirectUrl;
    /**
     * Starts with a capital letter, so setModelType assigns it without a this. qualifier. It
     * defaults to "" and is not part of toString.
     */
    private String ModelType = "";


    /**
     * These four callback objects take the same serialization path as jObjCustomDimension, at
     * fixed positions in the array built in writeObject.
     */
    private JSONObject jsonObjectMoEngageCallback;
    private JSONObject jsonObjectWebEngageCallback;
    private JSONObject jsonObjectAppsFlyerEvent;
    private JSONObject jsonObjectJarvisCallback;


    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getCartCookie() {
        return cartCookie;
    }

    public void setCartCookie(String cartCookie) {
        this.cartCookie = cartCookie;
    }

    public String getPoid() {
        return poid;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getShippingWarehouseId() {
        return shippingWarehouseId;
    }

    public void setShippingWarehouseId(String shippingWarehouseId) {
        this.shippingWarehouseId = shippingWarehouseId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(String currentStock) {
        this.currentStock = currentStock;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getShippingReferenceNo() {
        return shippingReferenceNo;
    }

    public void setShippingReferenceNo(String shippingReferenceNo) {
        this.shippingReferenceNo = shippingReferenceNo;
    }

    public String getReturnableQty() {
        return returnableQty;
    }

    public void setReturnableQty(String returnableQty) {
        this.returnableQty = returnableQty;
    }

    public String getPOItemID() {
        return POItemID;
    }

    public void setPOItemID(String POItemID) {
        this.POItemID = POItemID;
    }

    public String getShippingID() {
        return shippingID;
    }

    public void setShippingID(String shippingID) {
        this.shippingID = shippingID;
    }

    public String getStockType() {
        return stockType;
    }

    public void setStockType(String stockType) {
        this.stockType = stockType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getMRP() {
        return MRP;
    }

    public void setMRP(String MRP) {
        this.MRP = MRP;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getWebViewUrl() {
        return webViewUrl;
    }

    public void setWebViewUrl(String webViewUrl) {
        this.webViewUrl = webViewUrl;
    }

    public String getWebViewTitle() {
        return webViewTitle;
    }

    public void setWebViewTitle(String webViewTitle) {
        this.webViewTitle = webViewTitle;
    }

    public String getGaEvent() {
        return gaEvent;
    }

    public void setGaEvent(String gaEvent) {
        this.gaEvent = gaEvent;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getEvent_value() {
        return event_value;
    }

    public void setEvent_value(String event_value) {
        this.event_value = event_value;
    }

    public String getRatingsstar() {
        return ratingsstar;
    }

    public void setRatingsstar(String ratingsstar) {
        this.ratingsstar = ratingsstar;
    }

    public String getReviewid() {
        return reviewid;
    }

    public void setReviewid(String reviewid) {
        this.reviewid = reviewid;
    }

    public String getPoitemId() {
        return poitemId;
    }

    public void setPoitemId(String poitemId) {
        this.poitemId = poitemId;
    }

    public boolean isNewGaEvent() {
        return isNewGaEvent;
    }

    public void setNewGaEvent(boolean newGaEvent) {
        isNewGaEvent = newGaEvent;
    }

    public JSONObject getjObjCustomDimension() {
        return jObjCustomDimension;
    }

    public void setjObjCustomDimension(JSONObject jObjCustomDimension) {
        this.jObjCustomDimension = jObjCustomDimension;
    }

    public String getFbEvent() {
        return fbEvent;
    }

    public void setFbEvent(String fbEvent) {
        this.fbEvent = fbEvent;
    }

    public String getFbEventValue() {
        return fbEventValue;
    }

    public void setFbEventValue(String fbEventValue) {
        this.fbEventValue = fbEventValue;
    }

    public String getIsFinishWindow() {
        return isFinishWindow;
    }

    public void setIsFinishWindow(String isFinishWindow) {
        this.isFinishWindow = isFinishWindow;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getPagetype() {
        return pagetype;
    }

    public void setPagetype(String pagetype) {
        this.pagetype = pagetype;
    }

    public JSONObject getJsonObjectMoEngageCallback() {
        return jsonObjectMoEngageCallback;
    }

    public void setJsonObjectMoEngageCallback(JSONObject jsonObjectMoEngageCallback) {
        this.jsonObjectMoEngageCallback = jsonObjectMoEngageCallback;
    }

    public JSONObject getJsonObjectWebEngageCallback() {
        return jsonObjectWebEngageCallback;
    }

    public void setJsonObjectWebEngageCallback(JSONObject jsonObjectWebEngageCallback) {
        this.jsonObjectWebEngageCallback = jsonObjectWebEngageCallback;
    }

    public JSONObject getJsonObjectAppsFlyerEvent() {
        return jsonObjectAppsFlyerEvent;
    }

    public void setJsonObjectAppsFlyerEvent(JSONObject jsonObjectAppsFlyerEvent) {
        this.jsonObjectAppsFlyerEvent = jsonObjectAppsFlyerEvent;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public JSONObject getJsonObjectJarvisCallback() {
        return jsonObjectJarvisCallback;
    }

    public void setJsonObjectJarvisCallback(JSONObject jsonObjectJarvisCallback) {
        this.jsonObjectJarvisCallback = jsonObjectJarvisCallback;
    }

    public String getModelType() {
        return ModelType;
    }

    public void setModelType(String modelType) {
        ModelType = modelType;
    }

    /**
     * Default serialization would try to write the five JSONObject fields directly. This method
     * nulls them first so defaultWriteObject writes null placeholders, and the finally block puts
     * them back so the live object is unchanged even when writing throws.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // This array order must match the order of the five reads in readObject. Changing the
        // order on one side only would load each payload into the wrong field.
        JSONObject[] json = {jObjCustomDimension, jsonObjectMoEngageCallback, jsonObjectWebEngageCallback,
                jsonObjectAppsFlyerEvent, jsonObjectJarvisCallback};
        jObjCustomDimension = null;
        jsonObjectMoEngageCallback = null;
        jsonObjectWebEngageCallback = null;
        jsonObjectAppsFlyerEvent = null;
        jsonObjectJarvisCallback = null;
        try {
            // If this throws, the finally block still restores the five objects before the
            // exception leaves the method, and the loop below is skipped.
            out.defaultWriteObject();
        } finally {
            jObjCustomDimension = json[0];
            jsonObjectMoEngageCallback = json[1];
            jsonObjectWebEngageCallback = json[2];
            jsonObjectAppsFlyerEvent = json[3];
            jsonObjectJarvisCallback = json[4];
        }
        // Always writes five entries: null for an unset field, otherwise the object's JSON text.
        // The reader always finds five values to consume. For example, a model with only
        // jsonObjectAppsFlyerEvent set writes null, null, null, its text, null.
        for (JSONObject o : json) {
            out.writeObject(o == null ? null : o.toString());
        }
    }

    /**
     * Restores the default fields first, so the appended values are read in the same order
     * writeObject wrote them.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // If the stream holds no appended values, the first read throws OptionalDataException. Any
        // JSON field not yet assigned then keeps null.
        try {
            jObjCustomDimension = toJson(in.readObject());
            jsonObjectMoEngageCallback = toJson(in.readObject());
            jsonObjectWebEngageCallback = toJson(in.readObject());
            jsonObjectAppsFlyerEvent = toJson(in.readObject());
            jsonObjectJarvisCallback = toJson(in.readObject());
        } catch (OptionalDataException e) {
            // streams written without the appended JSON text carry none
        }
    }

    /**
     * Turns one appended value back into a JSONObject. null gives null, and a String is parsed;
     * for example, {"a":1} gives an object with key a and value 1. A parse failure is rethrown as
     * InvalidObjectException so it fits the IOException readObject declares. A non-String value
     * fails the cast with ClassCastException, which is not converted.
     */
    private static JSONObject toJson(Object text) throws IOException {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject((String) text);
        } catch (JSONException e) {
            throw new InvalidObjectException(e.getMessage());
        }
    }

    @Override
    public String toString() {
        // Covers the identifier and product fields plus gaEvent, isFinishWindow and pagetype. It
        // leaves out fileName, the empty-string analytics fields, isNewGaEvent, fbEvent,
        // fbEventValue, uniqueId, redirectUrl, ModelType and all five JSON objects. Null values
        // print as the text null.
        return "OrderHistoryCalbackModel{" +
                "eventType='" + eventType + '\'' +
                ", cartCookie='" + cartCookie + '\'' +
                ", poid='" + poid + '\'' +
                ", pinCode='" + pinCode + '\'' +
                ", orderId='" + orderId + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", shippingWarehouseId='" + shippingWarehouseId + '\'' +
                ", productName='" + productName + '\'' +
                ", size='" + size + '\'' +
                ", currentStock='" + currentStock + '\'' +
                ", productId='" + productId + '\'' +
                ", shippingReferenceNo='" + shippingReferenceNo + '\'' +
                ", returnableQty='" + returnableQty + '\'' +
                ", POItemID='" + POItemID + '\'' +
                ", shippingID='" + shippingID + '\'' +
                ", stockType='" + stockType + '\'' +
                ", color='" + color + '\'' +
                ", MRP='" + MRP + '\'' +
                ", productType='" + productType + '\'' +
                ", brandId='" + brandId + '\'' +
                ", subCatId='" + subCatId + '\'' +
                ", catId='" + catId + '\'' +
                ", actualPrice='" + actualPrice + '\'' +
                ", webViewUrl='" + webViewUrl + '\'' +
                ", webViewTitle='" + webViewTitle + '\'' +
                ", gaEvent='" + gaEvent + '\'' +
                ", isFinishWindow='" + isFinishWindow + '\'' +
                ", pagetype='" + pagetype + '\'' +
                '}';
    }
}
