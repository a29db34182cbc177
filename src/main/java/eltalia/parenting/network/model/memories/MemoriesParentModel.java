/*
 * Bundles memory items, DFP ad items and tile-detail items, plus a total record count, into one
 * object. Each list starts empty and the count starts at 0. The count is stored as given and is
 * not derived from any list size.
 */
package eltalia.parenting.network.model.memories;

import eltalia.parenting.network.model.CommunityKeywordModel;

import java.util.ArrayList;

/**
 * Represents the memory parent model that holds memory list, DFP list,total records and memory tile details
 */
public class MemoriesParentModel {

    //region Fields

    private ArrayList<MemoriesModel> memoriesArrayList=new ArrayList<>();
    /**
     * Starting with empty lists means the getters return a list, not null, unless a setter is
     * passed null.
     */
    private ArrayList<MemoriesDfpModel>memoriesDfpList=new ArrayList<>();
    private ArrayList<CommunityKeywordModel> memoryTileDetailsArrayList = new ArrayList<>();
    private int totalRecordCount=0;
    //endregion

    //region Getters

    public ArrayList<MemoriesModel> getMemoriesArrayList() {
        // Returns the live list, so callers may add items to it directly and the model sees them.
        return memoriesArrayList;
    }

    public ArrayList<MemoriesDfpModel> getMemoriesDfpList() {
        return memoriesDfpList;
    }

    public ArrayList<CommunityKeywordModel> getMemoryTileDetailsArrayList() {
        return memoryTileDetailsArrayList;
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    // endregion

    //region Setters

    public void setMemoriesArrayList(ArrayList<MemoriesModel> memoriesArrayList) {
        this.memoriesArrayList = memoriesArrayList;
    }

    public void setMemoriesDfpList(ArrayList<MemoriesDfpModel> memoriesDfpList) {
        this.memoriesDfpList = memoriesDfpList;
    }

    public void setMemoryTileDetailsArrayList(ArrayList<CommunityKeywordModel> memoryTileDetailsArrayList) {
        this.memoryTileDetailsArrayList = memoryTileDetailsArrayList;
    }

    public void setTotalRecordCount(int totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }
    //endregion

    /*
     To print the class object for debugging
     */
    @Override
    public String toString() {
        // Prints the memory and DFP lists and the count, but not the tile-detail list.
        return "MemoriesParentModel{" +
                "memoriesArrayList=" + memoriesArrayList +
                ", memoriesDfpList=" + memoriesDfpList +
                ", totalRecordCount=" + totalRecordCount +
                '}';
    }

}
