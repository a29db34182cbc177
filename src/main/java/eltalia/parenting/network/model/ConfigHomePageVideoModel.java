/*
 * Groups a titled section of home-page videos. It holds a title, a bottom margin and an
 * orientation, all strings, plus a list of ConfigHomePageVideoDataListModel entries.
 */
package eltalia.parenting.network.model;

import java.util.ArrayList;

public class ConfigHomePageVideoModel {

    /**
     * Null until setVideoDataList runs. The getter returns the same list object that was stored,
     * so changes made through it show up in this model.
     */
    private ArrayList<ConfigHomePageVideoDataListModel> videoDataList;

    public String getBottomMargin() {
        return bottomMargin;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<ConfigHomePageVideoDataListModel> getVideoDataList() {
        return videoDataList;
    }

    public void setBottomMargin(String bottomMargin) {
        this.bottomMargin = bottomMargin;
    }


    private String title;
    private String bottomMargin;
    private String orientation;


    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public void setVideoDataList(ArrayList<ConfigHomePageVideoDataListModel> videoDataList) {
        this.videoDataList = videoDataList;
    }

    @Override
    public String toString() {
        // Prints the list through ArrayList's toString, which calls toString on each entry.
        return "ConfigHomePageVideoModel{" +
                "title='" + title + '\'' +
                ", bottomMargin='" + bottomMargin + '\'' +
                ", orientation='" + orientation + '\'' +
                ", videoDataList=" + videoDataList +
                '}';
    }
}
