package analytics;

import android.content.Context;

import java.util.HashMap;

import app.analytics2.AnalyticsTracker;
import eltalia.commonlibrary.network.model.PageTypeModel2;

/** Listing events: a filter applied or cleared on a listing screen. */
public class ListingAnalytics {

    /** Sends the filter groups touched (key names) with the action and where it came from. */
    public static void trackFilter(Context context, HashMap filters, PageTypeModel2 page, int type, String source, String action) {
        String groups = filters == null ? "" : android.text.TextUtils.join(",", filters.keySet());
        AnalyticsTracker.sendEvent("Listing Filter", action, source + "|" + groups, String.valueOf(type),
                page == null ? "" : page.getScreenName());
    }
}
