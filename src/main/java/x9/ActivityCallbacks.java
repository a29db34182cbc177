package x9;

/**
 * What a filter panel (FilterController) tells the screen it works for. Each screen overrides the
 * calls it acts on.
 */
public interface ActivityCallbacks {

    /** The panel opened. */
    default void onFilterOpened() {
    }

    /** The panel was closed without applying. */
    default void onFilterDismissed() {
    }

    default void onFilterPanelHidden() {
    }

    /** Apply on the boutique landing panel. */
    default void onCheckFilters() {
    }

    /** Apply on a boutique listing panel. */
    default void onApplyFilter() {
    }

    /** Clear on the panel. */
    default void onClearFilters() {
    }

    /** An option was checked or unchecked. */
    default void onFilterChanged() {
    }

    default void onFilterChangeDone() {
    }

    default void onFilterTracked(String filterKey, String filterValue, String previousValue) {
    }

    /** "More filters": the full filter screen for this group. */
    default void onSubFilterRequested(String filterKey) {
    }

    default void onTabScrolled(int pos) {
    }

    default void showSnackBar(String message, boolean isApply, String filterLabel) {
    }
}
