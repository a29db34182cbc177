/*
 * Keeps a most-recent-first list of search strings as one comma-separated string in
 * UserProfileManager's recently-viewed setting. Each change reads that string, splits it into a
 * list, edits the list and joins it back, capped at the configured maximum.
 */
package fc.admin.fcexpressadmin.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.config4.AppConfig;
import app.config4.UserProfileManager;

public class SearchHistoryManager {

    private Context context;
    /**
     * Scratch list reused by addSearch and removeSearch; joinCsv leaves it empty after each save.
     */
    ArrayList searchHistory = new ArrayList();

    private UserProfileManager preferences;

    public SearchHistoryManager(Context context) {
        this.context = context;
        preferences = UserProfileManager.getInstance(context);
    }

    /**
     * Takes items off the front while joining, so the list passed in is empty afterwards;
     * ["a","b"] gives "a,b" and an empty list gives "".
     */
    private String joinCsv(List list) {
        int size = list.size();
        String csvData = "";

        for (int i = 0; i < size; i++) {
            if (i == size - 1) {
                csvData = csvData + (String) list.remove(0);
            } else {
                csvData = csvData + (String) list.remove(0) + ",";
            }
        }

        return csvData;
    }

    private ArrayList splitCsv(String savedData) {
        String[] value = savedData.split(",");
        ArrayList tmpList = new ArrayList();

        for (int i = 0; i < value.length; i++) {
            // Empty pieces are dropped, so "" yields an empty list and "a,,b" yields ["a","b"].
            if (!value[i].equals("")) {
                tmpList.add(value[i]);
            }
        }

        return tmpList;
    }

    public void addSearch(String newSearchItem) {
        String searchString = preferences.getRecentlyViewedCache();

        if (!searchString.equals("")) {
            searchHistory = splitCsv(searchString);
            // An existing entry moves to the front instead of appearing twice; for example,
            // "a,b,c" plus "b" saves "b,a,c".
            if (searchHistory.contains(newSearchItem)) {
                searchHistory.remove(newSearchItem);
                searchHistory.add(0, newSearchItem);
            } else {
                searchHistory.add(0, newSearchItem);
            }
            // The list grows by at most one per call, so dropping one entry from the end is
            // enough; with a maximum of 3, "a,b,c" plus "d" saves "d,a,b".
            if (searchHistory.size() > AppConfig.getInstance().getMaxRecentlyViewedCount()) {
                searchHistory.remove(searchHistory.size() - 1);
            }
        } else {
            searchHistory = new ArrayList();
            searchHistory.add(newSearchItem);
        }

        String saveString = joinCsv(searchHistory);
        preferences.setRecentlyViewed(saveString);
    }

    public ArrayList getHistory() {
        return splitCsv(preferences.getRecentlyViewedCache());
    }

    public String getRawHistory() {
        return preferences.getRecentlyViewedCache();
    }

    public void clearHistory() {
        preferences.setRecentlyViewed("");
    }

    public boolean removeSearch(String search) {
        searchHistory = splitCsv(preferences.getRecentlyViewedCache());

        if (searchHistory.contains(search)) {
            if (searchHistory.remove(search)) {
                String saveString = joinCsv(searchHistory);
                preferences.setRecentlyViewed(saveString);
                return true;
            }
        }

        return false;
    }
}
