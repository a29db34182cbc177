/*
 * Groups a list of parenting groups under one title. It has plain accessors for both values and a
 * toString that prints them.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

public class ParentingGroupsModel {

    /**
     * Starts as "", while the list below starts as null.
     */
    private String title = "";

    /**
     * Null until setParentingGroupsListModels runs, so getParentingGroupsListModels can return
     * null.
     */
    private ArrayList<ParentingGroupsListModel> parentingGroupsListModels;

    public ArrayList<ParentingGroupsListModel> getParentingGroupsListModels() {
        return parentingGroupsListModels;
    }

    public String getTitle() {
        return title;
    }

    public void setParentingGroupsListModels(ArrayList<ParentingGroupsListModel> parentingGroupsListModels) {
        this.parentingGroupsListModels = parentingGroupsListModels;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each group in the list prints as Object's default identity text, because
     * ParentingGroupsListModel does not override toString.
     */
    @Override
    public String toString() {
        return "ParentingGroupsModel{" +
                "title='" + title + '\'' +
                ", parentingGroupsListModels=" + parentingGroupsListModels +
                '}';
    }
}
