package filters;

/**
 * A filter screen told of each option checked (onFilterSelected) or unchecked (onFilterRemoved),
 * by the option's group key and id. The option list's toggle (listeners.FilterListener, as
 * FilterOptionAdapter reports it) comes here.
 */
public interface FilterListener extends listeners.FilterListener {

    void onFilterSelected(String key, String id, boolean selected);

    void onFilterRemoved(String key, String id, boolean selected);

    @Override
    default void onFilterUpdate(String key, String value, boolean isChecked) {
        if (isChecked) {
            onFilterSelected(key, value, true);
        } else {
            onFilterRemoved(key, value, false);
        }
    }
}
