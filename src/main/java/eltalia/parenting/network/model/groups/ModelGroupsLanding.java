/*
 * Holds one section of a groups landing screen: a list of ModelGroupData entries together with the
 * section's type, titles, sort and filter settings, and an emtMessage text. Each field has a plain
 * setter and getter with no checks. The two lists are stored by reference, so changes the caller
 * makes to a list after passing it show through the getters.
 */
package eltalia.parenting.network.model.groups;

import java.util.ArrayList;

public class ModelGroupsLanding {
    /**
     * Null until setModelGroupDataList is called, so getModelGroupDataList can return null.
     */
    private ArrayList<ModelGroupData>    modelGroupDataList;
    /**
     * The text fields that have a default start as "", so they read as non-empty only after a
     * setter stores text.
     */
    private String type = "";
    private String title = "";
    private String subTitle = "";
    /**
     * typeId and isSort have no default and stay null until set.
     */
    private String typeId;
    private String isSort;
    private String sortTitle = "";
    /**
     * Null until setFilterList is called; entries are ModelGroupsSortData values supplied by the
     * caller.
     */
    private ArrayList<ModelGroupsSortData> filterList;
    /**
     * Starts false and is changed only through setGroup.
     */
    private boolean isGroup = false;
    private String catTitle = "";
    private String emtMessage = "";

    public String getEmtMessage() {
        return emtMessage;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public boolean isGroup() {
        return isGroup;
    }

    public String getSortTitle() {
        return sortTitle;
    }

    /**
     * Returns the raw string set by setSort, not a boolean, so callers must compare its text
     * themselves.
     */
    public String isSort() {
        return isSort;
    }

    public ArrayList<ModelGroupsSortData> getFilterList() {
        return filterList;
    }

    public String getTypeId() {
        return typeId;
    }

    public ArrayList<ModelGroupData> getModelGroupDataList() {

        return modelGroupDataList;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }


    public void setSortTitle(String sortTitle) {
        this.sortTitle = sortTitle;
    }

    /**
     * Stores the value into isSort, which isSort() returns.
     */
    public void setSort(String sort) {
        isSort = sort;
    }

    public void setFilterList(ArrayList<ModelGroupsSortData> filterList) {
        this.filterList = filterList;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setGroup(boolean group) {
        isGroup = group;
    }

    public void setCatTitle(String catTitle) {
        this.catTitle = catTitle;
    }

    public void setEmtMessage(String emtMessage) {
        this.emtMessage = emtMessage;
    }

    public void setModelGroupDataList(ArrayList<ModelGroupData> modelGroupDataList) {
        this.modelGroupDataList = modelGroupDataList;
    }

    /**
     * Prints the group list through each entry's ModelGroupData.toString, followed by type, title,
     * isSort, sortTitle, isGroup and catTitle; a null list prints as "null".
     */
    @Override
    public String toString() {
        return "ModelGroupsLanding{" +
                "modelGroupDataList=" + modelGroupDataList +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", isShowJoinIcon=" +
                ", isSort=" + isSort +
                ", sortTitle='" + sortTitle + '\'' +
                ", isGroup=" + isGroup +
                ", catTitle='" + catTitle + '\'' +
                '}';
    }
}
