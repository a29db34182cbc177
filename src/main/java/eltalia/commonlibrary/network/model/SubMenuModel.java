/*
 * Holds one submenu entry: a name, a description, a list of app URL strings and a page type. Only
 * pageTypeModel has a setter; the other three are fixed by the three-argument constructor or stay
 * null.
 */
package eltalia.commonlibrary.network.model;

import java.util.List;

public class SubMenuModel {
    public SubMenuModel() {

    }

    /**
     * This field is package-private, so code in this package can read or write it directly,
     * bypassing the accessors.
     */
    PageTypeModel2 pageTypeModel;
    private List<String> appUrlList;
    private String submenucontentDescription;

    private String name;

    public List<String> getAppUrlList() {
        return appUrlList;
    }

    public String getName() {
        return name;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public String getsubmenucontentDescription() {
        return submenucontentDescription;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public SubMenuModel(String name, String submenucontentDescription, List<String> appUrlList) {
        this.name = name;
        this.submenucontentDescription = submenucontentDescription;
        this.appUrlList = appUrlList;
    }
}
