/*
 * Lets React Native JavaScript delete one or all saved search-history entries through
 * SearchHistoryManager. After each deletion it announces the change with a recentlyViewIntent
 * broadcast sent via BroadcastSender. Exceptions are printed and not passed back to JavaScript.
 */
package fc.admin.fcexpressadmin.react.modules;

import broadcast.BroadcastSender;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import fc.admin.fcexpressadmin.utils.SearchHistoryManager;

public class RecentlyViewReactModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {


    public static final String TAG = "RecentlyViewReactModule";


    public RecentlyViewReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RecentlyViewReactModule";
    }


    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onHostDestroy() {

    }


    /**
     * Registers this module for host lifecycle events, although the lifecycle callbacks themselves
     * do nothing.
     */
    @Override
    public void initialize() {
        getReactApplicationContext().addLifecycleEventListener(this);
    }

    /**
     * Removes the entry matching searchValue, then broadcasts; the broadcast is sent only if the
     * removal did not throw.
     */
    @ReactMethod
    void onRecentlyViewItemDeleted(final String searchValue) {
        try {
        SearchHistoryManager searchHistory = new SearchHistoryManager(getCurrentActivity());
            searchHistory.removeSearch(searchValue);
            sendRecentlyViewBroadCast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the whole history, then broadcasts the same intent used for single deletions.
     */
    @ReactMethod
    void onRecentlyViewAllItemDeletedForLogggedIn() {
        try {
        SearchHistoryManager searchHistory = new SearchHistoryManager(getCurrentActivity());
            searchHistory.clearHistory();
            sendRecentlyViewBroadCast();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No broadcast is sent when there is no current Activity, and any failure while sending is
     * printed and swallowed.
     */
    void sendRecentlyViewBroadCast() {
        try {
            if (getCurrentActivity() != null) {
                Intent intent = new Intent("fc.admin.fcexpressadmin.recentlyViewIntent");
                BroadcastSender.getInstance(getCurrentActivity()).sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
