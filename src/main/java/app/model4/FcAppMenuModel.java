/*
 * A serializable node in a menu tree. Each node carries display text, icon and tag data, a
 * PageTypeModel2 target, style values with preset numeric defaults, and a raw list of child nodes.
 * Nodes are filled in through setters. The one piece of logic is in setExpanded: collapsing an
 * expanded node also collapses its children, and they pass this down in turn, so a whole subtree
 * closes at once. Serialising a node also serialises its child list, so the list's elements must
 * be serializable too.
 */
package app.model4;

import java.io.Serializable;
import java.util.ArrayList;

import eltalia.commonlibrary.network.model.PageTypeModel2;

public class FcAppMenuModel implements Serializable {

    /**
     * The text fields start as empty strings, so they read as "" rather than null until a setter
     * puts in null.
     */
    private String name = "", image = "", iconFont = "", iconUrl = "", tagIcon = "", tagUrl = "", myAccountTitle = "";
    private String tagText = "";
    private double tagTextSize = 10.0;
    private String tagBgColor = "";
    private PageTypeModel2 pageTypeModel;


    private String styleName = "";
    private boolean styleShowSelection = false;
    private double styleIcExpandSize = 16.0;
    private double styleIcFontSize = 20.0;
    private String styleIcFontasticColor = "";
    private String styleTvFontType = "";
    private double styleTvSize = 20.0;
    private String styleTvColor = "";
    private double styleMarginLeft = 10.0;
    private String styleIcExpandType = "";
    private double stylePaddingTopBottom = 5.0;
    private boolean styleShowDivider = false;


    private int itemHeight = -1;
    private boolean expanded = false;
    private String ref2 = "", parentName = "";


    /**
     * Child nodes. setExpanded casts each element to FcAppMenuModel, so any other element type
     * throws ClassCastException when a parent collapses.
     */
    private ArrayList menuList = new ArrayList<>();

    public void setTagIcon(String s) {
        this.tagIcon = s;
    }

    public void setTagText(String s) {
        this.tagText = s;
    }

    public void setTagTextSize(double s) {
        this.tagTextSize = s;
    }

    public void setTagUrl(String s) {
        this.tagUrl = s;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList getMenuList() {
        return menuList;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }


    /**
     * Children are touched only when this node goes from expanded to collapsed. For example, if A,
     * its child B and B's child C are all expanded, A.setExpanded(false) calls
     * B.setExpanded(false), which calls C.setExpanded(false), and C stops because its list is
     * empty. Expanding never changes children, so re-expanding A leaves B and C collapsed.
     * Collapsing a node that is already collapsed does nothing to its children.
     */
    public void setExpanded(boolean expanded) {

        if (this.expanded) {
            // The null and size checks allow a list cleared through setMenuList(null).
            if (!expanded && menuList != null && menuList.size() > 0) {
                for (int i = 0; i < menuList.size(); i++) {

                    ((FcAppMenuModel) menuList.get(i)).setExpanded(false);
                }
            }

        }


        // Set only after the check above, which must read the old state to tell an
        // expanded-to-collapsed change apart.
        this.expanded = expanded;
    }

    public void setIconFont(String iconFont) {
        this.iconFont = iconFont;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }


    /**
     * The list may be null. setExpanded guards against that.
     */
    public void setMenuList(ArrayList menuList) {
        this.menuList = menuList;
    }

    public void setMyAccountTitle(String myAccountTitle) {
        this.myAccountTitle = myAccountTitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setRef2(String ref2) {
        this.ref2 = ref2;
    }

    public void setStyleIcExpandSize(double styleIcExpandSize) {
        this.styleIcExpandSize = styleIcExpandSize;
    }

    public void setStyleIcExpandType(String styleIcExpandType) {
        this.styleIcExpandType = styleIcExpandType;
    }

    public void setStyleIcFontSize(double styleIcFontSize) {
        this.styleIcFontSize = styleIcFontSize;
    }

    public void setStyleIcFontasticColor(String styleIcFontasticColor) {
        this.styleIcFontasticColor = styleIcFontasticColor;
    }

    public void setStyleMarginLeft(double styleMarginLeft) {
        this.styleMarginLeft = styleMarginLeft;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    public void setStylePaddingTopBottom(double stylePaddingTopBottom) {
        this.stylePaddingTopBottom = stylePaddingTopBottom;
    }

    public void setStyleShowDivider(boolean styleShowDivider) {
        this.styleShowDivider = styleShowDivider;
    }

    public void setStyleShowSelection(boolean styleShowSelection) {
        this.styleShowSelection = styleShowSelection;
    }

    public void setStyleTvColor(String styleTvColor) {
        this.styleTvColor = styleTvColor;
    }

    public void setStyleTvFontType(String styleTvFontType) {
        this.styleTvFontType = styleTvFontType;
    }

    public void setStyleTvSize(double styleTvSize) {
        this.styleTvSize = styleTvSize;
    }

    public void setTagBgColor(String tagBgColor) {
        this.tagBgColor = tagBgColor;
    }

    @Override
    public String toString() {
        // Includes menuList, whose elements print through their own toString, so the output nests
        // the whole subtree below this node.
        return "FcAppMenuModel{" +
                "name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", iconFont='" + iconFont + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", tagIcon='" + tagIcon + '\'' +
                ", tagUrl='" + tagUrl + '\'' +
                ", tagText='" + tagText + '\'' +
                ", tagTextSize=" + tagTextSize +
                ", tagBgColor='" + tagBgColor + '\'' +
                ", pageTypeModel=" + pageTypeModel +
                ", styleName='" + styleName + '\'' +
                ", styleShowSelection=" + styleShowSelection +
                ", styleIcExpandSize=" + styleIcExpandSize +
                ", styleIcFontSize=" + styleIcFontSize +
                ", styleIcFontasticColor='" + styleIcFontasticColor + '\'' +
                ", styleTvFontType='" + styleTvFontType + '\'' +
                ", styleTvSize=" + styleTvSize +
                ", styleTvColor='" + styleTvColor + '\'' +
                ", styleMarginLeft=" + styleMarginLeft +
                ", styleIcExpandType='" + styleIcExpandType + '\'' +
                ", stylePaddingTopBottom=" + stylePaddingTopBottom +
                ", itemHeight=" + itemHeight +
                ", expanded=" + expanded +
                ", ref2='" + ref2 + '\'' +
                ", styleShowDivider=" + styleShowDivider +
                ", menuList=" + menuList +
                ", myAccountTitle=" + myAccountTitle +
                ", Parentname=" + parentName +
                '}';
    }
}
