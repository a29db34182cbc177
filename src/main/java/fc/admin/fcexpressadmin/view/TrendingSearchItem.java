/*
 * A one-line trending-search row. setParams fills in the term and the target URL and creates the
 * page loader, and a click then records the search and navigates. When a network is available, a
 * click prefixes the term with "ts" and the stored age id and appends it to a capped,
 * comma-separated search history in PreferenceStore. The term is then sent to analytics and opened
 * in search, after which the trending URL is loaded. With no network, only a toast is shown.
 */
package fc.admin.fcexpressadmin.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import fc.admin.fcexpressadmin.R;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import app.debug.AppLogger;

import ra.SearchNavigator;

import app.analytics2.AnalyticsTracker;
import yb.PageLoader;
import helpers.NetworkUtils;

import yc.PreferenceStore;

public class TrendingSearchItem extends LinearLayout implements View.OnClickListener {
    private String logTag = "TrendingSearchItem";
    View itemView;
    Context context;
    RobotoTextView searchTextView;

    String searchText = "";
    String trendingUrl = "";
    private PageLoader pageLoader;

    public TrendingSearchItem(Context context) {
        super(context);
        // The context must be an Activity; the cast fails for any other Context.
        this.context = (Activity) context;

        itemView = LayoutInflater.from(this.context).inflate(R.layout.trending_search_item, null);
        searchTextView = (RobotoTextView) itemView.findViewById(R.id.trending_search_txt);
        setOnClickListener(this);

        addView(itemView);
    }

    private void sendSearchEvent(String s) {
        String searchString = s;
        AppLogger.getInstance().e(logTag, "sendSearchEvent >> searchString: " + searchString);

        // Falls back to "0" when no age id is stored.
        String strAgeID = PreferenceStore.getInstance().getString(logTag, "personalizationAgeid", "0");

        String searchTerm = "";
        try {

            searchTerm = PreferenceStore.getInstance().getString(logTag, "SEARCH_TEARM", "");
            if (searchTerm.trim().length() > 0) {
                searchTerm += "," + searchString;

                // keep only the last 100 characters, dropping the cut-off leading term
                if (searchTerm.trim().length() > 100) {
                    // Example: a 95-character history plus ",ts_3_shoes" gives 106 characters.
                    // Dropping the first 6 and then everything up to the first comma leaves only
                    // whole terms. If the kept 100 characters hold no comma, indexOf returns -1
                    // and all 100 stay.
                    searchTerm = searchTerm.substring((searchTerm.length() - 100));

                    int firstCommaIndex = searchTerm.indexOf(",");
                    searchTerm = searchTerm.substring((firstCommaIndex + 1));
                }
            } else
                searchTerm = searchString;

            PreferenceStore.getInstance().putString(logTag, "SEARCH_TEARM", searchTerm);
        } catch (Exception e) {
            // If reading or saving the history fails, the error is only printed, and the analytics
            // calls below still run with whatever searchTerm holds.
            e.printStackTrace();
        }

        AnalyticsTracker.trackSearch("search", searchString, "", null, "Search open | " + strAgeID, 15, searchTerm);
        AnalyticsTracker.trackEvent("Search Page Open|Listing", searchString, "Cat-|Scat-|Brand-", "", "");

        try {
            // A failure to open search is printed and swallowed, so onClick still goes on to load
            // the trending page.
            SearchNavigator.openSearch(context, searchString, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void loadTrendingPage(String url) {
        // pageLoader exists only after setParams has run, so setParams must come before any click
        // reaches this method.
        pageLoader.loadPage(url);
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.connection_error, Toast.LENGTH_SHORT).show();
        } else {
            String strText = "ts";
            String strAgeID = PreferenceStore.getInstance().getString(logTag, "personalizationAgeid", "0");
            // Example: age id "3" and text "shoes" give "ts_3_shoes". The trending tracker below
            // gets "ts_shoes", without the age id.
            String searchTerm = strText + "_" + strAgeID + "_" + searchText;

            sendSearchEvent(searchTerm);

            try {
                app.analytics2.AnalyticsTracker.trackTrendingSearch(context, strText + "_" + searchText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            loadTrendingPage(trendingUrl);
        }
        // Logged on both paths, including when offline.
        AppLogger.getInstance().e(logTag, "trendingurl=" + trendingUrl);

    }

    public void setParams(String strText, String url) {
        searchText = strText;
        trendingUrl = url;
        searchTextView.setText(searchText);

        // Each call creates a new loader. Of its callbacks, only the bad-response one does
        // anything, and it just logs.
        pageLoader = PageLoader.create(context, logTag, new PageLoader.PageListener() {
            @Override
            public void onPageTypeSuccess() {

            }

            @Override
            public void onPageTypeFailure() {

            }

            @Override
            public void onPageTypeBadResponse() {
                AppLogger.getInstance().e(logTag, "onPageTypeBadResponse");
            }
        });
    }
}
