/*
 * Opens the React "communitysearch" screen with a JSON object built from separate search and sort
 * extras. parseIntent runs on create and on every new intent. Each run restarts the screen with
 * the newest values. The fields keep only the latest intent's data.
 */
package eltalia.parenting.app.community;

import android.content.Intent;
import android.os.Bundle;

import eltalia.parenting.app.react.BaseCommunityReactActivity;

import org.json.JSONObject;

public class CommunitySearchActivityReact extends BaseCommunityReactActivity {

    public final String tag = "CommunitySearchActivityReact";

    private String searchText = "", sortBy = "", sortValue = "";
    private boolean fromNotification = false;
    /**
     * An intent without extras reads as an empty bundle. Missing string keys default to empty
     * strings.
     */
    private void parseIntent(Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        searchText = extras.getString("searchText", "");
        sortBy = extras.getString("sort_by", "");
        sortValue = extras.getString("sort_value", "");
        // Read from the intent itself rather than the extras bundle; a missing value reads as
        // false.
        fromNotification = intent.getBooleanExtra("from_notification", false);
        JSONObject paramObject = new JSONObject();
        // If a put throws, the keys already added are still sent.
        try {
            paramObject.put("searchText", searchText);
            paramObject.put("sort_by", sortBy);
            paramObject.put("sort_value", sortValue);
            paramObject.put("from_notification", fromNotification);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // For example, searchText "cot" with no sort extras sends an object with searchText "cot",
        // empty sort_by and sort_value, and from_notification false.
        startReactScreen("communitysearch", paramObject.toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent(getIntent());
    }

    @Override
    public void onUserLoginStatusChange(boolean loginStatus, boolean sendUserDetails, int fromPage) {

    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (reactContext != null) {
                reactContext = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
