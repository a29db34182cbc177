package aa;

/** A product picked from a listing (or its colour swatches) to open: its id, parent, group, colour and size. */
public class ProductSelection {

    private String productId = "", parentProductId = "", colorId = "", sizeId = "";
    private boolean grouped;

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

    public boolean isGrouped() {
        return grouped;
    }

    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

    public String getColorId() {
        return colorId;
    }

    public String getSizeId() {
        return sizeId;
    }
}
