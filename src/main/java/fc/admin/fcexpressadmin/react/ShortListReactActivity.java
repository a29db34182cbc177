/*
 * Starts the "myshortlist" React page with login state, auth token and, for guests, the locally
 * stored wishlist items as a JSON array. It also logs a shortlist-viewed event with the local item
 * count. On logout the login callback finishes the activity; on login it marks a refresh. onResume
 * schedules that refresh 800 ms later through one shared Handler and Runnable, which onPause
 * cancels. Touches, back presses and pauses all clear pending navigation state, and listening is
 * switched on in onCreate and off in onDestroy.
 */
package fc.admin.fcexpressadmin.react;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.utils.WishListStore;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics2.AnalyticsEvents2;
import app.config4.UserProfileManager;

/**
 * Shortlist page rendered in React Native.
 */
public class ShortListReactActivity extends BaseReactActivity implements
        DefaultHardwareBackBtnHandler {

    public final String screenName = "ShortListReactActivity";
    private boolean refreshPending = false;
    /**
     * A single Handler and Runnable pair lets removeCallbacks target exactly the scheduled
     * refresh, so repeated resumes keep at most one pending.
     */
    private final Handler refreshHandler = new Handler();
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            refreshPending = false;
            refreshReactData();
        }
    };

    //region --- Intent Handling ---
    private void sendShortListData(Intent intent) {
        JSONObject mJsonToSend = new JSONObject();
        // Created once and used both for the guest payload and for the analytics count.
        WishListStore wishListMgr = new WishListStore(ShortListReactActivity.this);
        try {
            mJsonToSend.put("isLoggedIn", UserProfileManager.getInstance(this).isLoggedIn());
            mJsonToSend.put("ftk", UserProfileManager.getInstance(this).getAuth());
            if (UserProfileManager.getInstance(this).isLoggedIn()) {
                mJsonToSend.put("savedList", "");
            } else {
                // Guests get the stored items wrapped in a JSONArray; logged-in users get an empty
                // string instead.
                JSONArray itemsToSend = new JSONArray(wishListMgr.getItems());
                mJsonToSend.put("savedList", itemsToSend);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Kept in its own try so a failure in analytics cannot stop the page from starting; the
        // count comes from the local store even for logged-in users.
        try {
            AnalyticsEvents2.logShortlistViewed(this, wishListMgr.getItems().size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pageType = "myshortlist";
        startReactPage(pageType, mJsonToSend);
    }
    //endregion

    //region --- Lifecycle/Unified Handlers ---
    @Override
    public void onBackPressed() {
        if (hasPendingNavigation()) {
            clearPendingState();
        } else {
            // The static flag is set only when the screen is really leaving, not when a back press
            // just clears pending navigation.
            CartActivity.isBackNavigating = true;
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appendLogTag(screenName);
        // Paired with setListening(false) at the start of onDestroy.
        setListening(true);
        setPageName("ShortListReactActivity");
        initViews();
        registerLoginCallback();
        setRefreshOnResume(true);
        setFullHeight(true);
        sendShortListData(getIntent());
        // A touch may only clear pending state.
        setTouchCallback(new TouchCallback() {
            @Override
            public void onTouched() {
                clearPendingState();
            }
        });
        setPendingPage("myshortlist");
    }

    @Override
    protected void onDestroy() {
        setListening(false);
        try {
            if (reactContext != null) {
                reactContext = null;
            }
            unregisterReceiver(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sendShortListData(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here stops a refresh from firing while paused; refreshPending stays true, so
        // the next resume schedules it again.
        refreshHandler.removeCallbacks(refreshRunnable);
        clearPendingState();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshPending) {
            // Removing first means a quick pause and resume restarts the 800 ms wait instead of
            // queuing a second refresh.
            refreshHandler.removeCallbacks(refreshRunnable);
            refreshHandler.postDelayed(refreshRunnable, 800);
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
        // The first argument is treated as the current login state: logout closes the shortlist,
        // and login waits for a resume to refresh.
        if (!isNowLoggedIn) {
            finish();
        } else {
            refreshPending = true;
        }
    }
    //endregion
}
