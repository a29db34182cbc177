package filters;

import java.util.ArrayList;

/**
 * A filter group (Brands, Age, Prices...): groupId is the server's id, type the key the request
 * and the screens use, and the options its values.
 */
public class FilterGroup extends FilterBase implements Cloneable {

    private String groupId;
    private String type;
    private ArrayList<FilterOption> options = new ArrayList<>();

    public FilterGroup(String groupId, String type, String name) {
        this.groupId = groupId;
        this.type = type;
        this.name = name;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getType() {
        return type;
    }

    public ArrayList<FilterOption> getOptions() {
        return options;
    }

    /** A copy whose options are copies too, so changing one group leaves the other as it was. */
    @Override
    public FilterGroup clone() throws CloneNotSupportedException {
        FilterGroup copy = (FilterGroup) super.clone();
        copy.options = new ArrayList<>();
        for (Object option : options) {
            copy.options.add(((FilterOption) option).clone());
        }
        return copy;
    }
}
