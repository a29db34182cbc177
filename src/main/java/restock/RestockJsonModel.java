/*
 * Root data object bundling three lists of typed entries (size info, day info, per-product totals)
 * with four lists of string ids. Every field starts null and is replaced wholesale by its setter.
 * Getters return the stored list, not a copy, so callers must null-check it, and changes they make
 * show up in this model. toString concatenates all seven fields, delegating to each element's own
 * toString for the typed lists.
 */
package restock;

import java.util.ArrayList;

public class RestockJsonModel {

    /**
     * The typed lists hold DiperSizeInfo, GetDayInfo and TotalDayInfo entries, and their output
     * nests inside this model's toString.
     */
    private ArrayList<DiperSizeInfo> dipersizes = null;
    private ArrayList<GetDayInfo> getDays = null;
    private ArrayList<TotalDayInfo> totalDays = null;

    /**
     * These four lists hold ids as strings, not numbers, so any comparison against integer ids
     * such as ProductFilter's needs an explicit conversion.
     */
    private ArrayList<String> diperSubCatId = null;
    private ArrayList<String> wipeSubCatId = null;
    private ArrayList<String> calculatedayOfUseWithoutAPIRequestSubCatId = null;
    private ArrayList<String> calculatedayOfUseWithoutProdQnty = null;

    public ArrayList<String> getCalculatedayOfUseWithoutAPIRequestSubCatId() {
        return calculatedayOfUseWithoutAPIRequestSubCatId;
    }

    public ArrayList<String> getCalculatedayOfUseWithoutProdQnty() {
        return calculatedayOfUseWithoutProdQnty;
    }

    public ArrayList<String> getDiperSubCatId() {
        return diperSubCatId;
    }

    public ArrayList<DiperSizeInfo> getDipersizes() {
        return dipersizes;
    }

    public ArrayList<GetDayInfo> getGetDays() {
        return getDays;
    }

    public ArrayList<TotalDayInfo> getTotalDays() {
        return totalDays;
    }

    public ArrayList<String> getWipeSubCatId() {
        return wipeSubCatId;
    }

    public void setCalculatedayOfUseWithoutAPIRequestSubCatId(ArrayList<String> calculatedayOfUseWithoutAPIRequestSubCatId) {
        this.calculatedayOfUseWithoutAPIRequestSubCatId = calculatedayOfUseWithoutAPIRequestSubCatId;
    }

    public void setCalculatedayOfUseWithoutProdQnty(ArrayList<String> calculatedayOfUseWithoutProdQnty) {
        this.calculatedayOfUseWithoutProdQnty = calculatedayOfUseWithoutProdQnty;
    }

    public void setDiperSubCatId(ArrayList<String> diperSubCatId) {
        this.diperSubCatId = diperSubCatId;
    }

    public void setDipersizes(ArrayList<DiperSizeInfo> dipersizes) {
        this.dipersizes = dipersizes;
    }

    public void setGetDays(ArrayList<GetDayInfo> getDays) {
        this.getDays = getDays;
    }

    public void setTotalDays(ArrayList<TotalDayInfo> totalDays) {
        this.totalDays = totalDays;
    }

    public void setWipeSubCatId(ArrayList<String> wipeSubCatId) {
        this.wipeSubCatId = wipeSubCatId;
    }

    /**
     * Null lists print as "null" through string concatenation, so this output cannot tell an empty
     * list from a missing one unless the list is present and prints [].
     */
    @Override
    public String toString() {
        return "RestockJsonModel{" +
                "dipersizes=" + dipersizes +
                ", getDays=" + getDays +
                ", totalDays=" + totalDays +
                ", diperSubCatId=" + diperSubCatId +
                ", wipeSubCatId=" + wipeSubCatId +
                ", calculatedayOfUseWithoutAPIRequestSubCatId=" + calculatedayOfUseWithoutAPIRequestSubCatId +
                ", calculatedayOfUseWithoutProdQnty=" + calculatedayOfUseWithoutProdQnty +
                '}';
    }

}
