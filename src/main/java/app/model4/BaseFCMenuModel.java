/*
 * A mutable account-menu entry made of a name, an icon resource id and an AccountMenuItem type,
 * filled in through setters. Of these, only the type can be read back, and toString prints every
 * field.
 */
package app.model4;

import app.config4.AccountMenuItem;

public class BaseFCMenuModel {
    private  String menuName="" ;
    private String menuIconResourceId ="";
    private int notiCount =0;
    private AccountMenuItem menuType =null;


    /**
     * Returns null until setMenuType has been called.
     */
    public AccountMenuItem getMenuType() {
        return menuType;
    }

    public void setMenuIconResourceId(String menuIconResourceId) {
        this.menuIconResourceId = menuIconResourceId;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuType(AccountMenuItem menuType) {
        this.menuType = menuType;
    }

    @Override
    public String toString() {
        return "BaseFCMenuModel{" +
                "menuName='" + menuName + '\'' +
                ", menuIconResourceId='" + menuIconResourceId + '\'' +
                ", notiCount=" + notiCount +
                ", menuType=" + menuType +
                '}';
    }
}
