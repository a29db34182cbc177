package eltalia.parenting.network.model.microblogs;

/**
 * A blog category or subcategory as the category service sends it, with the selection state the
 * category screen keeps: whether it is picked and, for a category, how many of its subcategories are.
 */
public class BlogCategoryModel {
    private String id = "0";
    private int count;
    private String description = "";
    private String link = "";
    private String name = "";
    private String slug = "";
    private int parent;
    private boolean selected;
    private int selectedSubCatCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setParent(int parent) {
        this.parent = parent;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getSelectedSubCatCount() {
        return selectedSubCatCount;
    }

    public void setSelectedSubCatCount(int selectedSubCatCount) {
        this.selectedSubCatCount = selectedSubCatCount;
    }
}
