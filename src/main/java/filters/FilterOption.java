package filters;

/**
 * One value of a filter group (a brand, an age band, a price range...): its id goes into the
 * request, its name is shown with the number of products that carry it.
 */
public class FilterOption implements Cloneable {

    private String key;
    private String id;
    private String name;
    private int count;
    private boolean selected;
    private boolean enabled = true;
    private boolean applied;

    public FilterOption(String key, String id, String name, int count) {
        this.key = key;
        this.id = id;
        this.name = name;
        this.count = count;
    }

    /** The type of the group the option belongs to. */
    public String getKey() {
        return key;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** An option no product of the current result carries is shown greyed and can't be picked. */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Checked on the filter screen: the same as selected. */
    public boolean isChecked() {
        return selected;
    }

    public void setChecked(boolean checked) {
        selected = checked;
    }

    /** Checked when the filters were last applied (LocationHelper.commitFilters). */
    public boolean isApplied() {
        return applied;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    /** The type of the option's group, under the names the filter screen uses. */
    public String getType() {
        return key;
    }

    public String getGroupType() {
        return key;
    }

    @Override
    public FilterOption clone() {
        try {
            return (FilterOption) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
