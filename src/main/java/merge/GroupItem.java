package merge;

/**
 * A group kept on the device before sign-in: its name and its values as one comma-separated text.
 */
public class GroupItem {
    private final String name;
    private final String valuesCsv;

    public GroupItem(String name, String valuesCsv) {
        this.name = name;
        this.valuesCsv = valuesCsv;
    }

    public String getName() {
        return name;
    }

    public String getValuesCsv() {
        return valuesCsv;
    }
}
