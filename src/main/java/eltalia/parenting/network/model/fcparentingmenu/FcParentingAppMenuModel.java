/*
 * Describes one entry of a nested menu, along with the text, icon, tag and style values used to
 * draw it. Entries form a tree through menuList, which holds children of this same type. The only
 * logic is in setExpanded: collapsing a node also collapses every expanded node beneath it. The
 * class is Serializable, so whole trees can be written out as long as every referenced object can
 * be serialized too.
 */
package eltalia.parenting.network.model.fcparentingmenu;

import eltalia.commonlibrary.network.model.PageTypeModel2;

import java.io.Serializable;
import java.util.ArrayList;

public class FcParentingAppMenuModel implements Serializable {

    /**
     * Text fields start as "" rather than null, so a new instance holds no null strings unless a
     * setter is later given null.
     */
    private String name = "";
    private String image = "";
    private String iconFont = "";
    private String iconUrl = "";
    private String tagIcon = "";
    private String tagUrl = "";
    private String tagText = "";
    /**
     * Sizes are doubles with fixed starting values, such as 10 here. The setters take any value,
     * including zero or negative numbers.
     */
    private double tagTextSize = 10;
    private String tagBgColor = "";

    /**
     * The only field that drives behaviour: it starts false and is changed only through
     * setExpanded.
     */
    private boolean expanded = false;

    /**
     * Null until setPageTypeModel is called. Under Java serialization, a non-null value of a type
     * that is not Serializable would make writing this object fail.
     */
    private PageTypeModel2 pageTypeModel;

    private String styleIcExpandType = "";
    private String styleName = "";
    private boolean styleShowSelection = false;
    private double styleIcExpandSize = 16;
    private double styleIcFontSize = 20;
    private String styleIcFontasticColor = "";
    private String styleTvFontType = "";
    private double styleTvSize = 20;
    private String styleTvColor = "";
    private double styleMarginLeft = 10;
    private double stylePaddingTopBottom = 5;
    /**
     * Starts at -1 rather than 0, and setItemHeight stores any int unchanged.
     */
    private int itemHeight = -1;
    private boolean styleShowDivider = false;
    /**
     * Children of this entry, one level down. The list starts empty, but setMenuList can replace
     * it with another list or with null.
     */
    private ArrayList<FcParentingAppMenuModel> menuList = new ArrayList<>();

    public String getIconFont() {
        return iconFont;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImage() {
        return image;
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items here changes this
     * node's children.
     */
    public ArrayList<FcParentingAppMenuModel> getMenuList() {
        return menuList;
    }

    public String getName() {
        return name;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public double getStyleIcExpandSize() {
        return styleIcExpandSize;
    }

    public String getStyleIcExpandType() {
        return styleIcExpandType;
    }

    public double getStyleIcFontSize() {
        return styleIcFontSize;
    }

    public String getStyleIcFontasticColor() {
        return styleIcFontasticColor;
    }

    public double getStyleMarginLeft() {
        return styleMarginLeft;
    }

    public String getStyleName() {
        return styleName;
    }

    public double getStylePaddingTopBottom() {
        return stylePaddingTopBottom;
    }

    public String getStyleTvColor() {
        return styleTvColor;
    }

    public String getStyleTvFontType() {
        return styleTvFontType;
    }

    public double getStyleTvSize() {
        return styleTvSize;
    }

    public String getTagBgColor() {
        return tagBgColor;
    }

    public String getTagIcon() {
        return tagIcon;
    }

    public String getTagText() {
        return tagText;
    }

    public double getTagTextSize() {
        return tagTextSize;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isStyleShowDivider() {
        return styleShowDivider;
    }

    public boolean isStyleShowSelection() {
        return styleShowSelection;
    }

    /**
     * Children are collapsed only on a change from expanded to collapsed. Example: A, its child B
     * and B's child C are all expanded; A.setExpanded(false) calls B.setExpanded(false), which
     * calls C.setExpanded(false), so all three end false. Expanding a node never opens its
     * children, and collapsing a node that is already collapsed leaves its children untouched.
     */
    public void setExpanded(boolean expanded) {
        if (this.expanded && !expanded) {
            // The null check covers a list cleared through setMenuList(null); an empty list simply
            // skips the loop.
            if (menuList != null && menuList.size() > 0) {
                for (int i = 0; i < menuList.size(); i++) {
                    menuList.get(i).setExpanded(false);
                }
            }
        }

        // The assignment must follow the check, because the check reads the old value of expanded
        // to detect the change from true to false.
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

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * in this node.
     */
    public void setMenuList(ArrayList<FcParentingAppMenuModel> menuList) {
        this.menuList = menuList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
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

    public void setTagIcon(String tagIcon) {
        this.tagIcon = tagIcon;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public void setTagTextSize(double tagTextSize) {
        this.tagTextSize = tagTextSize;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    @Override
    public String toString() {
        // Builds the text recursively, since appending menuList calls toString on every child, so
        // the output grows with the size of the whole subtree.
        return "FcAppMenuModel{" +
                "name='" + name + '\'' +
                ", image='" + image + '\'' +
                ", iconFont='" + iconFont + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", tagIcon='" + tagIcon + '\'' +
                ", tagUrl='" + tagUrl + '\'' +
                ", tagText='" + tagText + '\'' +
                ", tagTextSize='" + tagTextSize + '\'' +
                ", tagBgColor='" + tagBgColor + '\'' +
                ", expanded=" + expanded +
                ", pageTypeModel=" + pageTypeModel +
                ", styleIcExpandType='" + styleIcExpandType + '\'' +
                ", styleName='" + styleName + '\'' +
                ", styleShowSelection=" + styleShowSelection +
                ", styleIcExpandSize=" + styleIcExpandSize +
                ", styleIcFontSize=" + styleIcFontSize +
                ", styleIcFontasticColor='" + styleIcFontasticColor + '\'' +
                ", styleTvFontType='" + styleTvFontType + '\'' +
                ", styleTvSize=" + styleTvSize +
                ", styleTvColor='" + styleTvColor + '\'' +
                ", styleMarginLeft=" + styleMarginLeft +
                ", itemHeight=" + itemHeight +
                ", styleShowDivider=" + styleShowDivider +
                ", menuList=" + menuList +
                '}';
    }
}
