/*
 * Mutable holder for one cart group: code, name and value strings that start empty, plus a raw
 * list of items. getGroupItems returns the stored list itself, so changes made through it affect
 * this group.
 */
package app.model4;

import java.util.ArrayList;

public class CartGroupModel {
    String groupCode="";
    String groupName="";
    String groupValue="";

    public String getGroupValue() {
        return groupValue;
    }

    public ArrayList getGroupItems() {
        return groupItems;
    }

    public String getGroupName() {
        return groupName;
    }

    ArrayList groupItems = new ArrayList();


    public void setGroupValue(String groupValue) {
        this.groupValue = groupValue;
    }

    /**
     * Stores the given reference as it is. Passing null makes getGroupItems return null.
     */
    public void setGroupItems(ArrayList groupItems) {
        this.groupItems = groupItems;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }


}
