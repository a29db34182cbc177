/*
 * A mutable holder for one combo product on its way into the cart. The ids, name and image start
 * as "", and the discount and price as 0. Only the product id, name, price and discount can be
 * read back.
 */
package models;

/**
 * A product of a combo as it goes into the cart with the combo.
 */
public class CartProductModel {
    /**
     * Starting at "" means a field that was never set reads as empty text, not null, unless a
     * setter was given null.
     */
    private String brandId = "", productId = "", categoryId = "", parentProductId = "", subCategoryId = "", imageUrl = "", productName = "";
    /**
     * Both stay 0 until setDiscount or setPrice runs.
     */
    private float discount, price;

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
    }

    public float getDiscount() {
        return discount;
    }

    public float getPrice() {
        return price;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductName() {
        return productName;
    }
}
