package eltalia.parenting.network.model.groups;

/**
 * One sort choice of the groups feed: its title, the id the server sorts by, and whether it is the
 * chosen one.
 */
public class ModelGroupsSortData {

    private String title;
    private int sortedById;
    private boolean isSelected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortedById() {
        return sortedById;
    }

    public void setSortedById(int sortedById) {
        this.sortedById = sortedById;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
