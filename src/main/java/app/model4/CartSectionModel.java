/*
 * Mutable holder for one cart section: code, name, value and type strings that start empty, plus a
 * raw list of items. The list is both stored and returned by reference, so a caller holding it
 * shares changes with this section.
 */
package app.model4;

import java.util.ArrayList;

public class CartSectionModel {

    String sectionCode="";
    String sectionName="";
    String sectionValue="";
    String sectionType="";

    /**
     * The list has no element type, so callers must cast items when they read them.
     */
    ArrayList sectionItems = new ArrayList();

    public String getSectionValue() {
        return sectionValue;
    }

    public String getSectionName() {
        return sectionName;
    }

    public ArrayList getSectionItems() {
        return sectionItems;
    }

    public String getSectionType() {
        return sectionType;
    }

    public String getSectionCode() {
        return sectionCode;
    }


    public void setSectionValue(String sectionValue) {
        this.sectionValue = sectionValue;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    /**
     * Replaces the list reference. Passing null makes getSectionItems return null.
     */
    public void setSectionItems(ArrayList sectionItems) {
        this.sectionItems = sectionItems;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public void setSectionCode(String sectionCode) {
        this.sectionCode = sectionCode;
    }

}
