package eltalia.parenting.network.model.create_new_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One subcategory of a new post category. isSelected is client state, set by the subcategory list.
 */
public class CraeteNewPostSubCategories implements Serializable {

    @SerializedName("subCatId")
    @Expose
    private String id;
    @SerializedName("subCategoryName")
    @Expose
    private String name;

    private boolean isSelected = false;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
