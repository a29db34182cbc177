package listeners;

/** Told when an option of a filter group (key) is checked or unchecked. */
public interface FilterListener {
    void onFilterUpdate(String key, String value, boolean isChecked);
}
