/*
 * Holds one serializable main-menu entry with its icons, page type and list of SubMenuModel
 * children. name, contentdescription and subMenuList have no setters, so only the constructors
 * fill them, and the no-argument constructor leaves every field null.
 */
package eltalia.commonlibrary.network.model;

import java.io.Serializable;
import java.util.List;

public class MainMenuModel implements Serializable {

    private String name, contentdescription, selectedicon, nonselectedicon;
    private List<SubMenuModel> subMenuList;
    private PageTypeModel2 pageTypeModel;

    public MainMenuModel() {
        //default constructor
    }

    public String getContentdescription() {
        return contentdescription;
    }

    public String getName() {
        return name;
    }

    public String getNonselectedicon() {
        return nonselectedicon;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public String getSelectedicon() {
        return selectedicon;
    }

    /**
     * Returns the same list reference the constructor received, so changes made through it show up
     * in this object.
     */
    public List<SubMenuModel> getSubMenuList() {
        return subMenuList;
    }

    public void setNonselectedicon(String nonselectedicon) {
        this.nonselectedicon = nonselectedicon;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public void setSelectedicon(String selectedicon) {
        this.selectedicon = selectedicon;
    }

    public MainMenuModel(String name, String contentdescription, String selectedicon, String nonselectedicon, List<SubMenuModel> subMenuList) {
        this.name = name;
        this.selectedicon = selectedicon;
        this.nonselectedicon = nonselectedicon;
        this.subMenuList = subMenuList;
        this.contentdescription = contentdescription;

    }

    /**
     * Leaves contentdescription and both icons null, so callers of their getters have to handle
     * null.
     */
    public MainMenuModel(String name, List<SubMenuModel> subMenuList) {
        this.name = name;
        this.subMenuList = subMenuList;

    }
}
