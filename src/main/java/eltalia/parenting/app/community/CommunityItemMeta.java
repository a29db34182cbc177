/*
 * Holds the display state of one community item: text for name, description, label and image URL,
 * flags for enabled, selected, expanded and visible, and a CommunityQuestion kept as options. Each
 * field has a plain getter and setter with no checks, so any value, including null, passes through
 * unchanged. The flags start false and the references start null until they are set.
 */
package eltalia.parenting.app.community;

public class CommunityItemMeta {

    private String name;
    private boolean enabled;
    private boolean selected;
    private boolean expanded;
    private boolean visible;
    private String description;
    private String label;
    private String imageUrl;
    /**
     * Package-private, unlike the other fields, so classes in this package can read or replace it
     * without the accessors.
     */
    CommunityQuestion options;

    public String getDescription() {
        return description;
    }

    public CommunityQuestion getOptions() {
        return options;
    }

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setOptions(CommunityQuestion options) {
        this.options = options;
    }


    public void setLabel(String label) {
        this.label = label;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setName(String name) {
        this.name = name;
    }

}
