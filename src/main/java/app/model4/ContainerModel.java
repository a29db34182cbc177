/*
 * Holds a container's title, main name, sub name and a raw item list, set and read through plain
 * accessors with no logic between them; the three strings start empty, but items stays null until
 * setItems is called.
 */
package app.model4;

import java.util.ArrayList;

public class ContainerModel {

    String title = "";
    String mainContainerName = "";
    String subContainerName = "";
    ArrayList items;


    /**
     * Has no accessor here, so only code in package app.model4 can read or change it.
     */
    boolean selected=false;

    public ArrayList getItems() {
        return items;
    }

    public String getSubContainerName() {
        return subContainerName;
    }

    public String getMainContainerName() {
        return mainContainerName;
    }

    public String getTitle() {
        return title;
    }
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setSubContainerName(String subContainerName) {
        this.subContainerName = subContainerName;
    }

    public void setMainContainerName(String mainContainerName) {
        this.mainContainerName = mainContainerName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
