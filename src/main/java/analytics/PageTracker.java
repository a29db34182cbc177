package analytics;

import android.content.Context;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;

/**
 * Records that the user opened a page: a screen view under the page's name, and a "page_view"
 * event for it.
 */
public abstract class PageTracker {

    public static void trackPageView(Context context, String pageName) {
        AnalyticsUtils.trackScreenName(pageName);
    }

    public static void trackPageViewEvent(Context context, String pageName) {
        AnalyticsUtils.sendEvent("page_view", pageName, "", "", pageName);
    }
}
