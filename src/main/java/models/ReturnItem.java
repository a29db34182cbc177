package models;

import org.json.JSONObject;

/**
 * One of the user's returns: the product returned from an order, its status, the reason, the shipment back (AWB
 * number and carrier), the warehouse a self-shipped return goes to, and the receipt's picture (the one sent, by its
 * id, or one picked on this device, by its path).
 */
public class ReturnItem {

    private final int returnId, quantity;
    private final String orderNo, productName, productImage, skuId, status, reason, awb, shippingCompany, warehouseAddress;
    private final double unitPrice;
    public String receiptId;
    private String receiptImagePath = "", receiptImageName = "";

    /** {ReturnId, OrderNo, ProductName, ProductImage, SkuId, UnitPrice, Quantity, Status, Reason, AWB, ShippingCompany, ReceiptId, WarehouseAddress} */
    public ReturnItem(JSONObject item) {
        returnId = item.optInt("ReturnId");
        orderNo = item.optString("OrderNo");
        productName = item.optString("ProductName");
        productImage = item.optString("ProductImage");
        skuId = item.optString("SkuId");
        unitPrice = item.optDouble("UnitPrice", 0);
        quantity = item.optInt("Quantity", 1);
        status = item.optString("Status");
        reason = item.optString("Reason");
        awb = item.optString("AWB");
        shippingCompany = item.optString("ShippingCompany");
        receiptId = item.optString("ReceiptId");
        warehouseAddress = item.optString("WarehouseAddress");
    }

    public int getReturnId() {
        return returnId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getSkuId() {
        return skuId;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public String getReason() {
        return reason;
    }

    public String getAwb() {
        return awb;
    }

    public String getShippingCompany() {
        return shippingCompany;
    }

    public String getWarehouseAddress() {
        return warehouseAddress;
    }

    /** A return the user ships back themselves and that still waits for its AWB number. */
    public boolean isAwbPending() {
        return awb.isEmpty() && !warehouseAddress.isEmpty();
    }

    public String getReceiptImagePath() {
        return receiptImagePath;
    }

    public String getReceiptImageName() {
        return receiptImageName;
    }

    /** The receipt picked for this return ("file://" path and file name); empty once it is taken off. */
    public void setReceiptImage(String path, String name) {
        receiptImagePath = path.isEmpty() ? "" : "file://" + path;
        receiptImageName = name;
    }
}
