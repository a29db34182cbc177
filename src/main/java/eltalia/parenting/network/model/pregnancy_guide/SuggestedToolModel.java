/*
 * Describes one suggested tool: its title, image, icon URLs, an event name and a PageTypeModel2.
 * It also provides a toString that lists these fields for logging or debugging.
 */
package eltalia.parenting.network.model.pregnancy_guide;

import eltalia.commonlibrary.network.model.PageTypeModel2;

public class SuggestedToolModel {

    private String toolTitle = "", toolImageUrl = "";
    /**
     * This field has package access and starts null until setPageTypeModel is called.
     */
    PageTypeModel2 pageTypeModel;
    /**
     * These three strings have no initializer and start null. toolTitle and toolImageUrl start
     * empty instead.
     */
    private String icon,iconSvgUrl,eventName;

    public String getToolTitle() {
        return toolTitle;
    }

    public void setToolTitle(String toolTitle) {
        this.toolTitle = toolTitle;
    }

    public String getToolImageUrl() {
        return toolImageUrl;
    }

    public void setToolImageUrl(String toolImageUrl) {
        this.toolImageUrl = toolImageUrl;
    }

    public PageTypeModel2 getPageTypeModel() {
        return pageTypeModel;
    }

    public void setPageTypeModel(PageTypeModel2 pageTypeModel) {
        this.pageTypeModel = pageTypeModel;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getIconSvgUrl() {
        return iconSvgUrl;
    }

    public void setIconSvgUrl(String iconSvgUrl) {
        this.iconSvgUrl = iconSvgUrl;
    }

    /**
     * String concatenation prints the text "null" for any unset field. pageTypeModel shows its own
     * toString result, or "null" if it is unset. eventName is printed before iconSvgUrl.
     */
    @Override
    public String toString() {
        return "SuggestedToolModel{" +
                "toolTitle='" + toolTitle + '\'' +
                ", toolImageUrl='" + toolImageUrl + '\'' +
                ", pageTypeModel=" + pageTypeModel +
                ", icon='" + icon + '\'' +
                ", eventName='" + eventName + '\'' +
                ", iconSvgUrl='" + iconSvgUrl + '\'' +
                '}';
    }
}
