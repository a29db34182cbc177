/*
 * Mutable holder for one item's display data: text, image and icon URLs, button and footer text,
 * category, a timestamp, a priority and source and target strings. Every field is public, so
 * callers may read or write it directly or through the matching getter and setter. Nothing is
 * validated, defaulted or copied, so each String stays null and each number stays zero until it is
 * set.
 */
package app.purchase;

public class DataBean {
    /**
     * These five fields are declared together but each has its own getter and setter further down.
     */
    public String title, message, actionUrl, imageUrl, buttonText;
    public String extraData;

    public String category;
    public String subtitle;
    public String label;
    public String iconUrl;
    public String footerText;
    /**
     * Stored exactly as passed in; no unit or time base is applied here.
     */
    public long timestamp;

    /**
     * No getter or setter exists for priority, so it is only reachable through the public field.
     */
    public int priority;

    public String source;
    public String target;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFooterText() {
        return footerText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getTitle() {
        return title;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public String getMessage() {
        return message;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setFooterText(String footerText) {
        this.footerText = footerText;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTarget(String target) {
        this.target = target;
    }

}
