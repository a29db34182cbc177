/*
 * Holds one product line. The id, name, description, prices, combo and assembly flags and product
 * list are fixed in the constructor. The category, brand, age, page, size and colour fields are
 * set afterwards. setSource and setSourcePage both write pageType, and the int overloads of
 * setSubCategoryId and setBrandId store the number as decimal text. Only the id, the name and the
 * combo flag can be read back.
 */
package models;

/**
 * One product line as a cart or list screen describes it (id, name, prices, offer, category ids,
 * age range and the page it came from).
 */
public class CartItem2 {

    private final String productId, productName, productDescription, mrp, discount, productList;
    private final boolean isCombo, isAssembly;
    /**
     * These fields are null until their setters run; none has a default.
     */
    private String categoryId, subCategoryId, brandId, ageFrom, ageTo, pageType;

    public CartItem2(String productId, String productName, String productDescription, String mrp, String discount,
                     boolean isCombo, String productList, boolean isAssembly) {
        this.productId = productId;
        this.productName = productName;
        this.productDescription = productDescription;
        this.mrp = mrp;
        this.discount = discount;
        this.isCombo = isCombo;
        this.productList = productList;
        this.isAssembly = isAssembly;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setAgeFrom(String ageFrom) {
        this.ageFrom = ageFrom;
    }

    public void setAgeTo(String ageTo) {
        this.ageTo = ageTo;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Stores the number as its decimal text, e.g. 42 becomes "42"; the String overload does the
     * assignment.
     */
    public void setSubCategoryId(int subCategoryId) {
        setSubCategoryId(String.valueOf(subCategoryId));
    }

    public void setBrandId(int brandId) {
        setBrandId(String.valueOf(brandId));
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /** The page the product came from, under the names the list screens set it by. */
    public void setSource(String source) {
        setPageType(source);
    }

    /**
     * Writes the same field as setSource and setPageType, so whichever of them runs last wins.
     */
    public void setSourcePage(String sourcePage) {
        setPageType(sourcePage);
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isCombo() {
        return isCombo;
    }

    /**
     * Null until setSize or setColor is called.
     */
    private String size, color;
}
