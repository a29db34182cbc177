/*
 * Gson maps one entry of the category list response onto three string fields by their JSON keys,
 * and the class has only getters, so parsing is the only way these values get set.
 */
package eltalia.parenting.network.model.group_revamp.CategoryList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One group category. The image may be absent or the literal text "null".
 */
public class GroupRevampCategoryListResult {

    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("categoryImage")
    @Expose
    private String categoryImage;
    @SerializedName("categoryName")
    @Expose
    private String categoryName;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
