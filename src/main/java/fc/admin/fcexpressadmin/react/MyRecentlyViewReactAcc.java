/*
 * Starts the "myrecentlyviewed" React page with login state, auth token and, for guests only, the
 * raw search history stored on the device. The login callback finishes the activity on logout; on
 * login it sets a flag instead. onResume then posts a refresh that runs 800 ms later, clears the
 * flag and calls refreshReactData. The back button and onPause first clear any pending navigation
 * state.
 */
package fc.admin.fcexpressadmin.react;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import fc.admin.fcexpressadmin.utils.SearchHistoryManager;

import org.json.JSONObject;

import app.config4.UserProfileManager;

/**
 * Recently viewed products page rendered in React Native.
 */
public class MyRecentlyViewReactAcc extends BaseReactActivity {

    public final String screenName = "MyRecentlyViewReactAcc";
    /**
     * Set by the login callback and cleared only inside the delayed runnable; every access runs on
     * the main thread.
     */
    private boolean refreshPending = false;

    //region --- Intent Handling ---
    private void sendRecentlyViewedData(Intent intent) {
        JSONObject params = new JSONObject();
        try {
            params.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            params.put("ftk", UserProfileManager.getInstance(this).getAuth());
            // Logged-in users get an empty savedList; only guests get the history from
            // SearchHistoryManager.
            if (UserProfileManager.getInstance(this).isLoggedIn()) {
                params.put("savedList", "");
            } else {
                SearchHistoryManager searchHistoryManager = new SearchHistoryManager(this);
                String savedListToSend = searchHistoryManager.getRawHistory();
                params.put("savedList", savedListToSend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page type is fixed and the intent's extras are never read, so a new intent just
        // re-sends the current data.
        String pageType = "myrecentlyviewed";
        startReactPage(pageType, params);
    }
    //endregion

    //region --- Lifecycle/Unified Handlers ---
    @Override
    public void onBackPressed() {
        // With pending navigation, a back press only clears it, and a second press leaves the
        // screen.
        if (hasPendingNavigation()) {
            clearPendingState();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appendLogTag(screenName);
        setPageName("MyRecentlyViewReactAcc");
        registerLoginCallback();
        initViews();
        setRefreshOnResume(true);
        setFullHeight(true);
        sendRecentlyViewedData(getIntent());
        setPendingPage("myrecentlyviewed");
    }

    @Override
    protected void onDestroy() {
        try {
            if (reactContext != null) {
                reactContext = null;
            }
            unregisterReceiver(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Here the base teardown runs last, after the reactContext reference is dropped.
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendRecentlyViewedData(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearPendingState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshPending) {
            // The flag is cleared only when the runnable runs, so a second resume within 800 ms
            // posts a second refresh.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshPending = false;
                    refreshReactData();
                }
            }, 800);
        }
    }
    //endregion

    //region --- React Data Sending ---
    @Override
    public void sendUserProfileToReact() {
    }
    //endregion

    //region --- Login Callback (BaseReactActivity) ---
    @Override
    public void onUserLoginStatusChange(boolean isNowLoggedIn, boolean wasLoggedIn, int type) {
        // The first argument is treated as the current login state: logout closes the page, and
        // login defers the refresh to the next resume.
        if (!isNowLoggedIn) {
            finish();
        } else {
            refreshPending = true;
        }
    }
    //endregion
}
