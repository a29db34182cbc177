/*
 * Holds one category node with an id, a name and a list of child nodes of the same type, so a tree
 * of categories and subcategories can be built and serialized.
 */
package eltalia.parenting.network.model.microblogs;

import java.io.Serializable;
import java.util.ArrayList;

public class BlogCatSubCatSelectModel implements Serializable {

    private String catId ="";
    private String catName ="";

    /**
     * Starts as an empty list so children can be added without a null check; the setter can still
     * replace it with null.
     */
    private ArrayList<BlogCatSubCatSelectModel> blogCatSubCatSelectModels = new ArrayList<>();;

    public ArrayList<BlogCatSubCatSelectModel> getBlogCatSubCatSelectModels() {
        return blogCatSubCatSelectModels;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setBlogCatSubCatSelectModels(ArrayList<BlogCatSubCatSelectModel> blogCatSubCatSelectModels) {
        this.blogCatSubCatSelectModels = blogCatSubCatSelectModels;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    @Override
    public String toString() {
        // Concatenating the child list calls each child's toString in turn, so the whole subtree
        // prints nested in brackets.
        return "BlogCatSubCatSelectModel{" +
                "catId=" + catId +
                ", catName='" + catName + '\'' +
                ", blogCatSubCatSelectModels=" + blogCatSubCatSelectModels +
                '}';
    }
}
