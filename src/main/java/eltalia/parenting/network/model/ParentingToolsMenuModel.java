/*
 * Describes one item in a parenting tools menu: its title, cover image URL, icon, SVG icon URL,
 * event name and page type. All six fields are plain values set and read through accessors, and
 * toString lists all of them.
 */
package eltalia.parenting.network.model;

import eltalia.commonlibrary.network.model.PageTypeModel2;

public class ParentingToolsMenuModel {

    /**
     * None of these fields has a default, so each getter returns null until its setter is called.
     */
    private String menutitle;
    private String coverImageUrl;
    private String icon;
    private String eventName;
    private String iconSvgUrl;
    private PageTypeModel2 pageTypeModel;

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getEventName() {
        return eventName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconSvgUrl() {
        return iconSvgUrl;
    }

    public String getMenutitle() {
        return menutitle;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconSvgUrl(String iconSvgUrl) {
        this.iconSvgUrl = iconSvgUrl;
    }

    public void setMenutitle(String menutitle) {
        this.menutitle = menutitle;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    /**
     * Prints pageTypeModel between icon and eventName, which is not the order the fields are
     * declared in.
     */
    @Override
    public String toString() {
        return "ParentingToolsMenuModel{" +
                "menutitle='" + menutitle + '\'' +
                ", coverImageUrl='" + coverImageUrl + '\'' +
                ", icon='" + icon + '\'' +
                ", pageTypeModel=" + pageTypeModel +
                ", eventName='" + eventName + '\'' +
                ", iconSvgUrl='" + iconSvgUrl + '\'' +
                '}';
    }
}
