/*
 * Pairs one type label with a list of size strings; toString prints both under the label
 * Dipersize.
 */
package restock;

import java.util.ArrayList;

public class DiperSizeInfo {


    @Override
    public String toString() {
        return "Dipersize{" +
                "dipersize=" + dipersize +
                ", dipertype='" + dipertype + '\'' +
                '}';
    }

    /**
     * Null until set; toString then prints "null", and the getter returns the stored list itself,
     * not a copy.
     */
    private ArrayList<String> dipersize = null;

    private String dipertype;

    public ArrayList<String> getDipersize() {
        return dipersize;
    }

    public String getDipertype() {
        return dipertype;
    }

    public void setDipersize(ArrayList<String> dipersize) {
        this.dipersize = dipersize;
    }

    public void setDipertype(String dipertype) {
        this.dipertype = dipertype;
    }


}
