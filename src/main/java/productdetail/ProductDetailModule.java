package productdetail;

import java.io.Serializable;

/**
 * A product chosen on a product page's section (you may like, frequently bought together): its id,
 * the id of the product it is a variant of, and whether it is a variant.
 */
public class ProductDetailModule implements Serializable {
    private String productId = "";
    private String parentProductId = "";
    private boolean variantProduct;
    /** Sold one to an order at most (a restricted product). */
    private boolean restricted;
    private String categoryId = "";

    /** The product's category, where the page knows it. */
    public String getCategoryId() {
        return categoryId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getParentProductId() {
        return parentProductId;
    }

    public void setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
    }

    public boolean isVariantProduct() {
        return variantProduct;
    }

    public void setVariantProduct(boolean variantProduct) {
        this.variantProduct = variantProduct;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }
}
