/*
 * Describes one product of a combo. All fields are fixed at construction except selected, which
 * starts true and lets the user drop a product from the combo. The class is Serializable, so an
 * instance can be put in a Bundle, and selected is serialized along with the rest.
 */
package models;

import java.io.Serializable;

/**
 * One product of a combo offer, with whether the user keeps it selected (all are at first).
 */
public class ComboProduct implements Serializable {
    /**
     * The id is a long here, whereas the other product models keep ids as strings.
     */
    private final long productId;
    private final String productName;
    private final float price;
    private final float discount;
    private final String imageUrl, size, color, brandId, categoryId, subCategoryId;
    /**
     * Starts true, so every product of a new combo begins chosen.
     */
    private boolean selected = true;

    /**
     * Several adjacent parameters are Strings, so swapping two of them, e.g. size and color, still
     * compiles; callers have to keep this order.
     */
    public ComboProduct(long productId, String productName, float price, float discount, String imageUrl,
                        String size, String color, String brandId, String categoryId, String subCategoryId) {
        this.productId = productId;
        this.productName = productName;
        this.price = price;
        this.discount = discount;
        this.imageUrl = imageUrl;
        this.size = size;
        this.color = color;
        this.brandId = brandId;
        this.categoryId = categoryId;
        this.subCategoryId = subCategoryId;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public float getPrice() {
        return price;
    }

    public float getDiscount() {
        return discount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSize() {
        return size;
    }

    public String getColor() {
        return color;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
