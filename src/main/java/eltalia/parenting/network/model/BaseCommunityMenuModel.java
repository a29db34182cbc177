/*
 * Holds one community menu entry: a display name, an icon identifier kept as text, and a ListType,
 * with a toString for logging.
 */
package eltalia.parenting.network.model;

import app.config4.ListType;

public class BaseCommunityMenuModel {

    private String menuName = "";
    private String menuIconResourceId = "";
    private ListType menuType;

    /**
     * Name and icon start as empty strings, but the type stays null until setMenuType is called.
     */
    public BaseCommunityMenuModel() {
        menuType = null;
    }

    public String getMenuIconResourceId() {
        return menuIconResourceId;
    }

    public String getMenuName() {
        return menuName;
    }

    public ListType getMenuType() {
        return menuType;
    }

    public void setMenuIconResourceId(String menuIconResourceId) {
        this.menuIconResourceId = menuIconResourceId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuType(ListType menuType) {
        this.menuType = menuType;
    }

    @Override
    public String toString() {
        return "BaseCommunityMenuModel{" + "menuName='" + menuName + '\'' + ", menuIconResourceId=" + menuIconResourceId + ", menuType=" + menuType + '}';
    }
}
