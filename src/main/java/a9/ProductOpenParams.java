/*
 * Holds the values needed to open a product as strings and a flag, set through setters. Only the
 * product id and source have getters; the other fields are package-private, so only code in
 * package a9 can read them.
 */
package a9;

/** What ProductNavigator needs to open a product: ids, group, colour, size, category and where from. */
public class ProductOpenParams {

    /**
     * Every string starts as "" rather than null, so a field that is never set reads as empty.
     */
    String productId = "", parentProductId = "", colorId = "", sizeId = "", categoryId = "", source = "";
    boolean grouped;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getProductId() {
        return productId;
    }

    public String getSource() {
        return source;
    }
}
