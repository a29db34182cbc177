package eltalia.commonlibrary.network.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * A product line of a delivered order, as the order details give it to the return screen: the order,
 * shipment and warehouse it came with, the product, how many may still be returned and the pickup pincode.
 */
public class ProductInfo implements Serializable {
    private final String pinCode, orderId, productUrl, shippingWarehouseId, productName, size, currentStock, productId, poid, returnableQty, shippingReferenceNo, POItemID, shippingID, stockType, color, MRP, brandId, subCatId, actualPrice;

    /** From the order line's JSON (keys PinCode, OrderId, ProductUrl, ShippingWarehouseId...; a missing one is ""). */
    public ProductInfo(JSONObject line) {
        pinCode = line.optString("PinCode");
        orderId = line.optString("OrderId");
        productUrl = line.optString("ProductUrl");
        shippingWarehouseId = line.optString("ShippingWarehouseId");
        productName = line.optString("ProductName");
        size = line.optString("Size");
        currentStock = line.optString("CurrentStock");
        productId = line.optString("ProductId");
        poid = line.optString("POID");
        returnableQty = line.optString("ReturnableQty");
        shippingReferenceNo = line.optString("ShippingReferenceNo");
        POItemID = line.optString("POItemID");
        shippingID = line.optString("ShippingID");
        stockType = line.optString("StockType");
        color = line.optString("Color");
        MRP = line.optString("MRP");
        brandId = line.optString("BrandId");
        subCatId = line.optString("SubCatId");
        actualPrice = line.optString("ActualPrice");
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public String getShippingWarehouseId() {
        return shippingWarehouseId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSize() {
        return size;
    }

    public String getCurrentStock() {
        return currentStock;
    }

    public String getProductId() {
        return productId;
    }

    public String getPoid() {
        return poid;
    }

    public String getReturnableQty() {
        return returnableQty;
    }

    public String getShippingReferenceNo() {
        return shippingReferenceNo;
    }

    public String getPOItemID() {
        return POItemID;
    }

    public String getShippingID() {
        return shippingID;
    }

    public String getStockType() {
        return stockType;
    }

    public String getColor() {
        return color;
    }

    public String getMRP() {
        return MRP;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getSubCatId() {
        return subCatId;
    }

    public String getActualPrice() {
        return actualPrice;
    }
}
