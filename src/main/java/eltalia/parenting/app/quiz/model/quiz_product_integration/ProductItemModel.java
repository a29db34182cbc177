/*
 * Gson mapping of one product entry in a QuizProductResponseModel list. It carries ids, display
 * strings, a nested IsClubMemberModel and a nested ProductPricingModel. Every field but type has a
 * JSON key, while type carries no annotation and has its own initializer. The id fields are
 * primitive ints, so a missing key leaves 0, while missing objects and strings stay null.
 */
package eltalia.parenting.app.quiz.model.quiz_product_integration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductItemModel {

    @SerializedName("brandId")
    @Expose
    private int brandId;
    @SerializedName("categoryId")
    @Expose
    private int categoryId;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("isClubMember")
    @Expose
    private IsClubMemberModel isClubMember;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pricing")
    @Expose
    private ProductPricingModel pricing;
    @SerializedName("productDetailsUrl")
    @Expose
    private String productDetailsUrl;
    @SerializedName("subCatId")
    @Expose
    private int subCatId;
    /**
     * Client-side value with no JSON key. Gson builds the object through the default constructor,
     * so this initializer runs and the value stays -1 after parsing. For example, a freshly parsed
     * item reports getType() as -1 until setType is called.
     */
    private int type = -1;

    public int getBrandId() {
        return brandId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public IsClubMemberModel getIsClubMember() {
        return isClubMember;
    }

    public String getName() {
        return name;
    }

    public ProductPricingModel getPricing() {
        return pricing;
    }

    public String getProductDetailsUrl() {
        return productDetailsUrl;
    }

    public int getSubCatId() {
        return subCatId;
    }

    public int getType() {
        return type;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsClubMember(IsClubMemberModel isClubMember) {
        this.isClubMember = isClubMember;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPricing(ProductPricingModel pricing) {
        this.pricing = pricing;
    }

    public void setProductDetailsUrl(String productDetailsUrl) {
        this.productDetailsUrl = productDetailsUrl;
    }

    public void setSubCatId(int subCatId) {
        this.subCatId = subCatId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
