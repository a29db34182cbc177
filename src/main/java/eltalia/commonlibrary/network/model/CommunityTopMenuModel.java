/*
 * Holds one serializable top-menu entry as plain mutable strings plus a PageTypeModel2 reference.
 * The fields are filled through setters after the no-argument constructor and read back through
 * getters, and no method derives one field from another.
 */
package eltalia.commonlibrary.network.model;

import java.io.Serializable;

public class CommunityTopMenuModel implements Serializable {

    /**
     * Every string starts as "" rather than null, so getters return "" until a setter stores
     * something else; the setters accept null without checking.
     */
    private String name = "", contenDescription = "";
    private String selectedicon = "", url = "", nonselectedicon = "";

    public CommunityTopMenuModel() {
        //default constructor
    }

    private PageTypeModel2 pageTypeModel;

    public String getContenDescription() {
        return contenDescription;
    }

    public void setContenDescription(String contenDescription) {
        this.contenDescription = contenDescription;
    }

    public String getName() {
        return name;
    }


    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }


    public String getSelectedicon() {
        return selectedicon;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonselectedicon(String nonselectedicon) {
        this.nonselectedicon = nonselectedicon;
    }

    public String getNonselectedicon() {
        return nonselectedicon;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public void setSelectedicon(String selectedicon) {
        this.selectedicon = selectedicon;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // With default values and no page type set this yields
        // CommunityTopMenuModel{name='',selectedicon='',nonselectedicon='',url='',pageTypeModel=null};
        // contenDescription is not printed.
        return "CommunityTopMenuModel{" +
                "name='" + name +
                "',selectedicon='" + selectedicon +
                "',nonselectedicon='" + nonselectedicon +
                "',url='" + url +
                "',pageTypeModel=" + pageTypeModel +
                '}';
    }
}
