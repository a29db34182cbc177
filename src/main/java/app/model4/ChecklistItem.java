package app.model4;

/**
 * One line of a checklist (hospital bag, newborn): its text, which may hold HTML, the words in it
 * that link, and the page the link opens.
 */
public class ChecklistItem {

    String itemName = "";
    String linkText = "";
    String itemUrl = "";

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    /** The line's text as HTML. */
    public String getHtml() {
        return itemName;
    }

    public String getLinkText() {
        return linkText;
    }

    public String getLinkUrl() {
        return itemUrl;
    }
}
