package x9;

/** What the sort and quick filter choices of a listing tell the listing. */
public interface FilterCallback {

    void onSortSelected(String sort, String sortOrder, String sortLabel);

    void onSortValueSelected(String selectedFilter);

    void onFilterOptionSelected(String selectedFilter);

    void onOptionChanged(int position, String option);

    void onVisualFilterApplied(String category, String categoryName, String filterGroup, String filterValue);

    void applyFilterOnClick(int applyFilterCount);

    void showApplyMessage(String message, boolean isError, String extra);

    void onFilterClosed();
}
