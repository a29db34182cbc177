/*
 * Describes one entry of a menu tree that can nest to any depth. Each entry has a name, a URL, an
 * icon URL and a page type, and it can also carry an ad unit id, a native id, ad response data and
 * an expanded flag. Through TreeParent, getChildList hands the child list to the tree code, and
 * each child is again a FeedMenuModel. The only constructor fills the four core fields, and every
 * other field keeps its default until a setter changes it.
 */
package eltalia.parenting.network.model;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import ui.tree.TreeParent;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.util.ArrayList;
import java.util.List;

/**
 * recursive model
 */
public class FeedMenuModel implements TreeParent {

    /**
     * Not defaulted, so this holds whatever the constructor was given, including null.
     */
    private PageTypeModel2 pageTypeModel;

    private String menuName = "";
    private String menuUrl = "";
    private String imageUrl = ""; // image icon url

    private boolean isExpanded = false;
    /**
     * Separate from isDfpType: setDfpPageType writes only this field, which toString prints, while
     * isDfpType() reads the other flag.
     */
    private boolean dfpPageType = false;

    private String dfpAdUnitId = "";
    private String nativeId = "";

    public NativeCustomFormatAd getAdResponse() {
        return adResponse;
    }

    public String getDfpAdUnitId() {
        return dfpAdUnitId;
    }

    public String getDfpResponse() {
        return dfpResponse;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the same list instance as getChildList, so changes made through either one show in
     * the tree.
     */
    public List<FeedMenuModel> getList() {
        return list;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuUrl() {
        return menuUrl;
    }

    public String getNativeId() {
        return nativeId;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public boolean isDfpType() {
        return isDfpType;
    }

    public void setAdResponse(NativeCustomFormatAd adResponse) {
        this.adResponse = adResponse;
    }

    public void setDfpAdUnitId(String dfpAdUnitId) {
        this.dfpAdUnitId = dfpAdUnitId;
    }

    public void setDfpPageType(boolean dfpPageType) {
        this.dfpPageType = dfpPageType;
    }

    public void setDfpResponse(String dfpResponse) {
        this.dfpResponse = dfpResponse;
    }

    public void setDfpType(boolean dfpType) {
        isDfpType = dfpType;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * Takes an ArrayList even though the getters return List; passing null leaves both getList and
     * getChildList returning null.
     */
    public void setList(ArrayList<FeedMenuModel> list) {
        this.list = list;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public void setMenuUrl(String menuUrl) {
        this.menuUrl = menuUrl;
    }

    public void setNativeId(String nativeId) {
        this.nativeId = nativeId;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    // dfp response
    private String dfpResponse = "";

    // marked dfp response are ads response
    private boolean isDfpType = false;


    // google ads response
    private NativeCustomFormatAd adResponse;

    // same model for submenu
    private ArrayList<FeedMenuModel> list = new ArrayList<>();

    /**
     * The only constructor, so every entry starts with these four values; the other string fields
     * start as "", the flags as false and the child list as an empty ArrayList.
     */
    public FeedMenuModel(String menuName, String menuUrl, String imageUrl, PageTypeModel2 pageTypeModel) {
        this.menuName = menuName;
        this.menuUrl = menuUrl;
        this.imageUrl = imageUrl;
        this.pageTypeModel = pageTypeModel;
    }

    /**
     * Prints the child list, which in turn calls each child's toString, so the output follows the
     * whole subtree; it leaves out imageUrl and pageTypeModel.
     */
    @Override
    public String toString() {
        return "FeedMenuModel{" +
                "menuName='" + menuName + '\'' +
                ", menuUrl='" + menuUrl + '\'' +
                ", isExpanded=" + isExpanded +
                ", dfpPageType=" + dfpPageType +
                ", dfpAdUnitId='" + dfpAdUnitId + '\'' +
                ", nativeId='" + nativeId + '\'' +
                ", dfpResponse='" + dfpResponse + '\'' +
                ", adResponse=" + adResponse +
                ", list=" + list +
                '}';
    }

    @Override
    public List<FeedMenuModel> getChildList() {
        return list;
    }

    /**
     * Always returns false, whatever isExpanded holds, so every node starts collapsed.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    /**
     * Reflects only the value last given to setExpanded; nothing else in the class changes it.
     */
    public boolean isExpanded() {
        return isExpanded;
    }
}
