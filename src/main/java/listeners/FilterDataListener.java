package listeners;

import org.json.JSONObject;

/**
 * The filter screen, told about the filter data it shows: a fetch of fresh filters
 * (loaders.FilterLoader) answered or failed, and changes to the picks.
 */
public interface FilterDataListener {

    /** Filters for the current picks arrived; index is the group to show. */
    void onFiltersLoaded(JSONObject response, int index);

    void onError(String msg);

    /** The picks changed: the screen redraws its filters. */
    void onFilterUpdate();

    /** A pick was touched without a change. */
    void onSelectionNoop();

    /** Every pick was cleared. */
    void onOptionsCleared();

    /** The user asked to try the failed fetch again. */
    void onRetryRequested();
}
