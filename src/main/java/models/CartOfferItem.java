package models;

/** A combo's (or a product's) line of the device's offer cart: its ids, offer type, quantity and cart line id. */
public class CartOfferItem {

    private String productId = "", productInfoId = "", type = "", quantity = "0", offerCartId = "";

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductInfoId() {
        return productInfoId;
    }

    public void setProductInfoId(String productInfoId) {
        this.productInfoId = productInfoId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getOfferCartId() {
        return offerCartId;
    }

    public void setOfferCartId(String offerCartId) {
        this.offerCartId = offerCartId;
    }
}
