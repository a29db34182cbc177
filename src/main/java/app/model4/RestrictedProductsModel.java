/*
 * Pairs a product id with a quantity as a serializable value; they start at an empty string and 0,
 * and the setters store any value without checks.
 */
package app.model4;

import java.io.Serializable;

public class RestrictedProductsModel implements Serializable {
    private String productId = "";
    private int quantity = 0;

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The quantity label in this text is spelled quentity, so anything that matches against the
     * output must use that spelling.
     */
    @Override
    public String toString() {
        return "RestrictedProductsModel [productId=" + productId + ", quentity=" + quantity + "]";
    }
}
