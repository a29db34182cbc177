/*
 * Holds one cart cookie row as five String fields, each with a getter and a setter. Every field is
 * null until it is set, and nothing checks what is stored.
 */
package shopping;

/** One row of table_cookie: a cart cookie record split into its fields. */
public class CookieProductRow {
    private String productId;
    private String offerType;
    private String productQuantity;
    private String productInfoId;
    private String productOfferId;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    /**
     * The quantity is kept as text, so a caller that needs a number must parse it and handle a
     * null or non-numeric value.
     */
    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductInfoId() {
        return productInfoId;
    }

    public void setProductInfoId(String productInfoId) {
        this.productInfoId = productInfoId;
    }

    public String getProductOfferId() {
        return productOfferId;
    }

    public void setProductOfferId(String productOfferId) {
        this.productOfferId = productOfferId;
    }
}
