package tracking;

import android.content.Context;

import app.analytics2.AnalyticsTracker;

/**
 * Page views of the product listings.
 */
public class ListingTracker {

    /** Tracks one page (1 = first) of a listing under its page tag. */
    public static void track(Context context, int pageNo, String pageTag) {
        AnalyticsTracker.trackPageView(pageTag);
    }
}
