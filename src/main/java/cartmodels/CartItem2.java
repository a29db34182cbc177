/*
 * Holds what a product page hands to the cart as plain fields with getters and setters, and no
 * method here works one field out from another, so each value comes back exactly as it was set.
 * Every String field starts as the empty string instead of null, while comboProducts stays null
 * until setComboProducts is called.
 */
package cartmodels;

import java.util.ArrayList;

import models.CartProductModel;

/**
 * What a product page puts into the cart: one product, or a whole combo (isCombo) with its products.
 */
public class CartItem2 {
    /**
     * Each of these starts as "", so a getter on one that was never set returns an empty string,
     * not null.
     */
    private String price = "", productName = "", discount = "", imageUrl = "", productId = "", size = "", color = "", brandId = "", sourcePage = "";
    /**
     * False unless setIsCombo(true) is called; only then does the entry stand for the combo held
     * in comboProducts.
     */
    private boolean isCombo;
    /**
     * Null until set, and the setter keeps the caller's own list object, so later changes the
     * caller makes to that list show here too.
     */
    private ArrayList<CartProductModel> comboProducts;
    private int position;
    /** The product's category, sub-category and brand name, where the page knows them. */
    private String categoryId = "", subCategoryId = "", brandName = "";

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public void setIsCombo(boolean isCombo) {
        this.isCombo = isCombo;
    }

    public ArrayList<CartProductModel> getComboProducts() {
        return comboProducts;
    }

    /**
     * Stores the reference as given, so passing null makes getComboProducts return null again.
     */
    public void setComboProducts(ArrayList<CartProductModel> comboProducts) {
        this.comboProducts = comboProducts;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public void setSourcePage(String sourcePage) {
        this.sourcePage = sourcePage;
    }
}
