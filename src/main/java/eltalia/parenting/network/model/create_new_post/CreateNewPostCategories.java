/*
 * Gson model for one post category: its id, its name and a nested list of subcategories, plus a
 * selection flag that no JSON key maps to. The class is marked Serializable.
 */
package eltalia.parenting.network.model.create_new_post;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CreateNewPostCategories implements Serializable {

    @SerializedName("catId")
    @Expose
    private String id;
    @SerializedName("categoryName")
    private String name;
    @SerializedName("subcategory")
    @Expose
    private ArrayList<CraeteNewPostSubCategories> subcategories = null;

    private boolean isSelected = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<CraeteNewPostSubCategories> getSubcategories() {
        return subcategories;
    }

    public void setSubcategories(ArrayList<CraeteNewPostSubCategories> subcategories) {
        this.subcategories = subcategories;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Labels values with the JSON key names catId and categoryName, and prints the subcategories
     * through their own toString.
     */
    @Override
    public String toString() {
        return "CreateNewDiscussionCategories{" +
                "catId='" + id + '\'' +
                ", categoryName='" + name + '\'' +
                ", subcategories=" + subcategories +
                '}';
    }
}
