package eltalia.commonlibrary.network.model;

/**
 * A product line of a delivered order, as an order page hands it to the return screen: the order,
 * shipment and warehouse it came with, the product, how many may still be returned and the pickup
 * pincode. The order page's "return process" message carries it (OrderHistoryCallbackModel).
 */
public interface ProductInfo {

    String getPinCode();

    String getOrderId();

    String getProductUrl();

    String getShippingWarehouseId();

    String getProductName();

    String getSize();

    String getCurrentStock();

    String getProductId();

    String getPoid();

    String getReturnableQty();

    String getShippingReferenceNo();

    String getPOItemID();

    String getShippingID();

    String getStockType();

    String getColor();

    String getMRP();

    String getBrandId();

    String getSubCatId();

    String getActualPrice();
}
