/*
 * Collects the values of one return request in mutable fields: order-line data copied in from the
 * order details, the user's id and token, and the choices made on each step. Callers fill it
 * through the setters in any order and read it back through the getters. Nothing here validates
 * the values or ties one field to another.
 */
package models;

/**
 * A return request being filled in, step by step: the product and order line it is for (from the
 * order details), the signed-in user, and what the user chose: pickup pincode, quantity, reason, what
 * they want instead (refund or replacement), comments and a picture.
 */
public class ReturnForm {
    /**
     * Text fields start as "" and numeric ones as 0, so an unset value reads as empty or zero,
     * never null, until its setter runs.
     */
    private String userId = "";
    private String productUrl = "";
    private String userToken = "";
    private int shippingWarehouseId;
    private String productName = "";
    private String size = "";
    /**
     * pinCode and pickupPinCode are separate fields: setting one leaves the other as it was, 0 if
     * never set.
     */
    private int pinCode;
    private int currentStock;
    private int productId;
    private String poid = "";
    /**
     * returnableQty, currentStock and returnQuantity are independent; nothing here keeps the
     * chosen returnQuantity within the returnable amount or the stock.
     */
    private int returnableQty;
    private String shippingReferenceNo = "";
    private String poItemId = "";
    private String shippingId = "";
    private String stockType = "";
    private String color = "";
    /**
     * mrp stays 0.0 until setMrp runs.
     */
    private double mrp;
    private int brandId;
    private int subCatId;
    private String comments = "";
    private int pickupPinCode;
    /**
     * The reason is held in three fields, returnReasonId, returnReason and selectedReason, each
     * set on its own; setting one leaves the other two unchanged.
     */
    private int returnReasonId;
    private String returnReason = "";
    /**
     * returnAction is free text; its value is not checked against any fixed set here.
     */
    private String returnAction = "";
    /**
     * imageUrl is the picture's address as a string, "" until a picture is set.
     */
    private String imageUrl = "";
    private int returnQuantity;
    private String selectedReason = "";

    public String getUserId() {
        return userId;
    }

    /**
     * Each setter stores its argument as given, so passing null replaces the "" default and the
     * matching getter then returns null.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public int getShippingWarehouseId() {
        return shippingWarehouseId;
    }

    public void setShippingWarehouseId(int shippingWarehouseId) {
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

    public int getPinCode() {
        return pinCode;
    }

    public void setPinCode(int pinCode) {
        this.pinCode = pinCode;
    }

    public int getCurrentStock() {
        return currentStock;
    }

    public void setCurrentStock(int currentStock) {
        this.currentStock = currentStock;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getPoid() {
        return poid;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public int getReturnableQty() {
        return returnableQty;
    }

    public void setReturnableQty(int returnableQty) {
        this.returnableQty = returnableQty;
    }

    public String getShippingReferenceNo() {
        return shippingReferenceNo;
    }

    public void setShippingReferenceNo(String shippingReferenceNo) {
        this.shippingReferenceNo = shippingReferenceNo;
    }

    public String getPoItemId() {
        return poItemId;
    }

    public void setPoItemId(String poItemId) {
        this.poItemId = poItemId;
    }

    public String getShippingId() {
        return shippingId;
    }

    public void setShippingId(String shippingId) {
        this.shippingId = shippingId;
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

    public double getMrp() {
        return mrp;
    }

    public void setMrp(double mrp) {
        this.mrp = mrp;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getPickupPinCode() {
        return pickupPinCode;
    }

    public void setPickupPinCode(int pickupPinCode) {
        this.pickupPinCode = pickupPinCode;
    }

    public int getReturnReasonId() {
        return returnReasonId;
    }

    public void setReturnReasonId(int returnReasonId) {
        this.returnReasonId = returnReasonId;
    }

    public String getReturnReason() {
        return returnReason;
    }

    public void setReturnReason(String returnReason) {
        this.returnReason = returnReason;
    }

    public String getReturnAction() {
        return returnAction;
    }

    public void setReturnAction(String returnAction) {
        this.returnAction = returnAction;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getReturnQuantity() {
        return returnQuantity;
    }

    public void setReturnQuantity(int returnQuantity) {
        this.returnQuantity = returnQuantity;
    }

    public String getSelectedReason() {
        return selectedReason;
    }

    public void setSelectedReason(String selectedReason) {
        this.selectedReason = selectedReason;
    }

    /** The order the product was bought in (its POID). */
    public String getOrderId() {
        // Reads the same field as getPoid, so setPoid changes what both return.
        return poid;
    }

    /** The colour code of the product ("0": none). */
    public String getColorCode() {
        // Reads the same field as getColor, so setColor changes this value too; no code is mapped
        // or checked here.
        return color;
    }
}
