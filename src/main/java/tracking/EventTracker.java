package tracking;

import java.util.ArrayList;

import org.json.JSONObject;

import app.analytics2.AnalyticsTracker;

/**
 * The listing's shared filter state: the filter groups of the current result, read and replaced by
 * the listing and filter screens, and the type filter names per sub-category.
 */
public class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();

    /** Per sub-category id, an array of {"id": n, "name": key} naming the TypeN filters. */
    public static JSONObject filterTypeJson = new JSONObject();

    public ArrayList filterGroups = new ArrayList();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /** The filter groups of the current result (FilterGroup entries). */
    @SuppressWarnings("unchecked")
    public ArrayList<filters.FilterGroup> getFilterGroups() {
        return filterGroups;
    }

    public void clearFilters() {
        filterGroups = new ArrayList();
    }

    /** A boutique tab was changed. */
    public void trackPageChange() {
        AnalyticsTracker.sendEvent("Boutique", "Tab Change", "", "", "BoutiqueActivity");
    }
}
