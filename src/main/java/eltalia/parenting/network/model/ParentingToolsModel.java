/*
 * Groups parenting tools menu items under one title. Both the title and the list are set through
 * setters, and toString prints the title and each item.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

public class ParentingToolsModel {

    private String title;
    /**
     * Null until setParentingToolsMenuModels runs; the getter returns the stored list itself.
     */
    private ArrayList<ParentingToolsMenuModel> parentingToolsMenuModels;

    public ArrayList<ParentingToolsMenuModel> getParentingToolsMenuModels() {
        return parentingToolsMenuModels;
    }

    public String getTitle() {
        return title;
    }

    public void setParentingToolsMenuModels(ArrayList<ParentingToolsMenuModel> parentingToolsMenuModels) {
        this.parentingToolsMenuModels = parentingToolsMenuModels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Calls each item's ParentingToolsMenuModel.toString, so the output shows every item's fields.
     */
    @Override
    public String toString() {
        return "ParentingToolsModel{" +
                "title='" + title + '\'' +
                ", parentingToolsMenuModels=" + parentingToolsMenuModels +
                '}';
    }

}
