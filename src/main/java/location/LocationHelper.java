package location;

import org.json.JSONObject;

import java.util.ArrayList;

import fc.admin.fcexpressadmin.utils.FilterManager;
import filters.FilterGroup;
import filters.FilterOption;
import responses.FilterResponse;
import tracking.EventTracker;

/**
 * State of the search listing and its filter screen, kept for the process: whether the listing is
 * in the foreground, whether the filter screen is open, the last filter response (JSON) and the
 * filter groups as they were last applied.
 */
public class LocationHelper {

    public interface LoadCallback {
        void onComplete();
    }

    private static final LocationHelper INSTANCE = new LocationHelper();
    private boolean active, screenVisible;
    private JSONObject filtersJson;
    private ArrayList<FilterGroup> committed;

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    /** The search listing is in the foreground. */
    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }

    /** The filter screen is open. */
    public void setScreenVisible(boolean visible) {
        screenVisible = visible;
    }

    public boolean isScreenVisible() {
        return screenVisible;
    }

    /** The last filter response, which the filter screen opens with next time; null forgets it. */
    public JSONObject getFiltersJson() {
        return filtersJson;
    }

    public void setFiltersJson(JSONObject filtersJson) {
        this.filtersJson = filtersJson;
        if (filtersJson == null) {
            committed = null;
        }
    }

    /** Greys every option out; loadFilters then enables those the new response carries. */
    public void disableAllFilters() {
        for (FilterGroup group : EventTracker.getInstance().getFilterGroups()) {
            for (Object option : group.getOptions()) {
                ((FilterOption) option).setEnabled(false);
            }
        }
    }

    /** Builds the filter groups of a response ("Filters") into EventTracker, then calls back. */
    public void loadFilters(JSONObject response, boolean keepDisabled, final LoadCallback callback) {
        EventTracker.getInstance().clearFilters();
        new FilterManager().parseFilters(new FilterResponse(response), keepDisabled, null, null, null, callback::onComplete);
    }

    /** The checked options become the applied ones, and the groups are kept as they are now. */
    public void commitFilters() {
        committed = new ArrayList<>();
        for (FilterGroup group : EventTracker.getInstance().getFilterGroups()) {
            for (Object option : group.getOptions()) {
                ((FilterOption) option).setApplied(((FilterOption) option).isChecked());
            }
            try {
                committed.add(group.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
    }

    /** The filter groups go back to how they were last applied (nothing applied yet: unchanged). */
    public void revertFilters() {
        if (committed == null) {
            return;
        }
        ArrayList groups = new ArrayList();
        for (FilterGroup group : committed) {
            try {
                groups.add(group.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        EventTracker.getInstance().filterGroups = groups;
    }
}
