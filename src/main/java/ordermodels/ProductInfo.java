package ordermodels;

import java.io.Serializable;

/**
 * One product line of an order that is cancelled on its own: its id, name, quantity and offer type.
 */
public class ProductInfo implements Serializable {
    private String productId = "";
    private String productName = "";
    private int quantity;
    private String ofrtp = "";

    public ProductInfo(String productId, String productName, int quantity, String ofrtp) {
        this.productId = productId;
        this.productName = productName;
        this.quantity = quantity;
        this.ofrtp = ofrtp;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getOfrtp() {
        return ofrtp;
    }

    @Override
    public String toString() {
        return productId + " " + productName + " x " + quantity;
    }
}
