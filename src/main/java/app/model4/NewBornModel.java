/*
 * Holds an image URL, main and sub container names and a raw check list, read and written through
 * plain getters and setters.
 */
package app.model4;

import java.util.ArrayList;

public class NewBornModel {

    String imageUrl = "";
    String mainContainerName = "";
    String subContainerName = "";
    /**
     * Null until setCheckList runs, unlike the three strings, which start empty; toString then
     * prints check_list=null.
     */
    ArrayList checkList;

    public ArrayList getCheckList() {
        return checkList;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMainContainerName() {
        return mainContainerName;
    }

    public String getSubContainerName() {
        return subContainerName;
    }

    public void setCheckList(ArrayList checkList) {
        this.checkList = checkList;
    }

    public void setImageUrl(String image_url) {
        this.imageUrl = image_url;
    }

    public void setMainContainerName(String main_containtname) {
        this.mainContainerName = main_containtname;
    }

    public void setSubContainerName(String sub_containtname) {
        this.subContainerName = sub_containtname;
    }

    /**
     * Labels use names such as image_url and main_containtname rather than the field names, so
     * logged output appears under those labels.
     */
    @Override
    public String toString() {
        return "NewBornModel{" +
                "image_url='" + imageUrl + '\'' +
                ", main_containtname='" + mainContainerName + '\'' +
                ", sub_containtname='" + subContainerName + '\'' +
                ", check_list=" + checkList +
                '}';
    }
}
