/*
 * Hosts a React Native screen that compares baby size by week. It gives the screen a JSON payload
 * with the expecting date and week when it starts, and calls refreshData in JavaScript when
 * profile or login data changes. handleIntent builds the payload and starts the screen; it runs
 * from both onCreate and onNewIntent. onDataLoaded and onDataCleared only raise flags, and
 * onResume acts on them later, so a change seen while the screen is hidden is sent when the user
 * returns. onActivityResult and onUserLoginStatusChange send the refresh at once. Each refresh
 * sends two strings: the first child's due date (or empty) and the logged-in flag as text.
 */
package eltalia.parenting.app.babySizeComparison;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.WritableNativeArray;

import eltalia.parenting.app.react.BaseCommunityReactActivity;

import app.config4.UserProfileManager;

import listeners.DataListener;

import org.json.JSONException;
import org.json.JSONObject;

public class BabyComparisonReactActivity extends BaseCommunityReactActivity implements DataListener {
    private String TAG = "BabyComparisonReactActivity";
    /**
     * The payload last handed to the React screen; handleIntent replaces it on each call.
     */
    public String jsonData = "";
    public static String weekKey = "week";
    /** The week the caller hands on, read under weekKey into the payload the screen builds. */
    public static final String KEY_BABY_COMPARISON_DETAIL = "week";
    public String dateKey = "expectingdate";
    /**
     * Read from the from_notification extra; when true and no redirection URL is set, back goes to
     * the landing home page instead of the previous screen.
     */
    public boolean fromNotification;
    /**
     * The DataListener callbacks raise these, and onResume clears both together once it has sent a
     * refresh; while reactContext is null they stay raised for a later resume.
     */
    private boolean userDataUpdated = false, childDataUpdated = false;
    /**
     * Passed to sendButtonBackPressEvents on back; empty when the intent lacks the extra.
     */
    private String topMenuName = "";

    /**
     * Registers this activity for both data broadcasts, then builds and sends the start payload.
     * Example: extras without week or jsonData, and a first child that is not expected, give
     * {"expectingdate":"","week":"4"} to startReactScreen. A jsonData extra replaces the built
     * object entirely, so its own date and week win.
     */
    private void handleIntent(Intent intent) {
        registerUserDataUpdatedBroadCastListener(this);
        registerChildDataUpdatedBroadCastListener(this);


        // A missing bundle becomes an empty one, so every lookup below falls back to its default
        // instead of failing.
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        JSONObject respObj = new JSONObject();
        try {

            //for expected parent
            if (UserProfileManager.getInstance().getChildDetailsList() != null && UserProfileManager.getInstance().getChildDetailsList().size() > 0 && UserProfileManager.getInstance().getChildDetailsList().get(0).isExpected())
                respObj.put(dateKey, UserProfileManager.getInstance().getChildDetailsList().get(0).getDateOfBirth());
            else  //for baybBorn parent
                respObj.put(dateKey, "");

            respObj.put(weekKey, extras.getString(weekKey, "4"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonData = extras.getString("jsonData", respObj.toString());
        fromNotification = extras.getBoolean("from_notification", false);
        topMenuName = extras.getString("key_personalization_top_menu_name", "");
        startReactScreen("communitybabysizecomparisonlanding", jsonData);

    }

    @Override
    public void onDataLoaded() {
        // Only marks the change and caches the current React context; the refresh is sent by
        // onResume, which needs both a raised flag and a non-null context.
        childDataUpdated = true;
        if (reactContext == null) {
            reactContext = getReactInstanceManager().getCurrentReactContext();
        }
    }

    @Override
    public void onDataCleared() {
        // Same deferral as onDataLoaded, but it raises the user-data flag; onResume treats the two
        // flags alike.
        userDataUpdated = true;

        if (reactContext == null) {
            reactContext = getReactInstanceManager().getCurrentReactContext();
        }
    }

    /**
     * Any request or result code triggers a refresh; the first argument sent here is the bare
     * expecting date string, as onResume and onUserLoginStatusChange send.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (reactContext == null) {
            reactContext = getReactInstanceManager().getCurrentReactContext();
        }
        // Only the date is needed for a refresh, so no week key is put here, unlike in
        // handleIntent.
        JSONObject respObj = new JSONObject();

        try {
            //for expected parent
            if (UserProfileManager.getInstance().getChildDetailsList() != null && UserProfileManager.getInstance().getChildDetailsList().size() > 0 && UserProfileManager.getInstance().getChildDetailsList().get(0).isExpected())
                respObj.put(dateKey, UserProfileManager.getInstance().getChildDetailsList().get(0).getDateOfBirth());
            else  //for baybBorn parent
                respObj.put(dateKey, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (reactContext != null) {

            if (UserProfileManager.getInstance(this).isLoggedIn() && !UserProfileManager.getInstance(this).getFullName().trim().equalsIgnoreCase(""))
                ShowListingTitle("Baby Size Comparison for " + UserProfileManager.getInstance(this).getFullName(), null);
            else
                ShowListingTitle("Baby Size Comparison", null);
            CatalystInstance eventEmitter = reactContext.getCatalystInstance();
            WritableNativeArray args = new WritableNativeArray();
            // optString falls back to "" if the put above failed, so the first argument is always
            // a string.
            args.pushString(respObj.optString(dateKey, ""));
            // Login state crosses the bridge as the text "true" or "false", not as a boolean.
            args.pushString(String.valueOf(UserProfileManager.getInstance(this).isLoggedIn()));

            // Nothing reaches JavaScript when the context is still null, so a result that arrives
            // before the React context exists is dropped.
            eventEmitter.callFunction("onUserLoginFromBabyComparison", "refreshData", args);
        }
    }

    @Override
    public void onBackPressed() {
        // The back event is reported before any navigation choice; a non-empty redirection URL is
        // checked first, so it overrides fromNotification.
        sendButtonBackPressEvents(topMenuName);
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // handleIntent runs right after super.onCreate, before the action bar and title are set
        // up.
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        showActionBarView();
        // The title includes the full name only when the user is logged in and the name is not
        // blank, giving "Baby Size Comparison for <name>"; otherwise the plain title is used.
        if (UserProfileManager.getInstance(this).isLoggedIn() && UserProfileManager.getInstance(this).getFullName() != null && UserProfileManager.getInstance(this).getFullName().trim().length() > 0)
            ShowListingTitle("Baby Size Comparison for " + UserProfileManager.getInstance(this).getFullName(), null);
        else
            ShowListingTitle("Baby Size Comparison", null);


        onHideCleanView();

        checkInAppNotificationToShow.showSimple("communitybabysizecomparisonlanding");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Clearing the cached context makes onResume skip its refresh, and the other paths
            // fetch a new one from the instance manager.
            if (reactContext != null) {
                reactContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reruns handleIntent with the new extras, which registers the broadcast listeners again
        // and restarts the React screen with a new payload.
        handleIntent(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Flags are cleared only when a refresh is really sent; without a context they stay raised
        // until a later resume.
        if ((userDataUpdated || childDataUpdated) && reactContext != null) {
            userDataUpdated = false;
            childDataUpdated = false;
            if (UserProfileManager.getInstance(this).isLoggedIn() && !UserProfileManager.getInstance(this).getFullName().trim().equalsIgnoreCase(""))
                ShowListingTitle("Baby Size Comparison for " + UserProfileManager.getInstance(this).getFullName(), null);
            else
                ShowListingTitle("Baby Size Comparison", null);
            CatalystInstance eventEmitter = reactContext.getCatalystInstance();
            WritableNativeArray args = new WritableNativeArray();
            // Same date rule as handleIntent: the first child's date of birth if that child is
            // expected, otherwise empty.
            if (UserProfileManager.getInstance().getChildDetailsList() != null && UserProfileManager.getInstance().getChildDetailsList().size() > 0 && UserProfileManager.getInstance().getChildDetailsList().get(0).isExpected())
                args.pushString(UserProfileManager.getInstance().getChildDetailsList().get(0).getDateOfBirth());
            else
                args.pushString("");
            args.pushString(String.valueOf(UserProfileManager.getInstance(this).isLoggedIn()));
            eventEmitter.callFunction("onUserLoginFromBabyComparison", "refreshData", args);

        }
    }


    // Refreshes the React screen when the login status changes
    @Override
    public void onUserLoginStatusChange(boolean b, boolean isFromStart, int type) {
        // The arguments go only to the superclass; the refresh reads login state from
        // UserProfileManager. Unlike onResume, this path fetches a missing context and leaves the
        // data flags untouched.
        super.onUserLoginStatusChange(b, isFromStart, type);
        if (reactContext == null) {
            reactContext = getReactInstanceManager().getCurrentReactContext();
        }
        if (reactContext != null) {
            if (UserProfileManager.getInstance(this).isLoggedIn() && !UserProfileManager.getInstance(this).getFullName().trim().equalsIgnoreCase(""))
                ShowListingTitle("Baby Size Comparison for " + UserProfileManager.getInstance(this).getFullName(), null);
            else
                ShowListingTitle("Baby Size Comparison", null);
            CatalystInstance eventEmitter = reactContext.getCatalystInstance();
            WritableNativeArray args = new WritableNativeArray();
            if (UserProfileManager.getInstance().getChildDetailsList() != null && UserProfileManager.getInstance().getChildDetailsList().size() > 0 && UserProfileManager.getInstance().getChildDetailsList().get(0).isExpected())
                args.pushString(UserProfileManager.getInstance().getChildDetailsList().get(0).getDateOfBirth());
            else
                args.pushString("");
            args.pushString(String.valueOf(UserProfileManager.getInstance(this).isLoggedIn()));

            eventEmitter.callFunction("onUserLoginFromBabyComparison", "refreshData", args);

        }
    }
}
