/*
 * Answers React Native toolbar queries with counts read from native storage, each resolved through
 * the caller's Promise. Cart and shortlist counts come from a PrefsStore built on the React
 * context, and the notification count comes from the web store.
 */
package fc.admin.fcexpressadmin.react.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import eltalia.commonlibrary.app.utils.PrefsStore;

import app.config4.ServiceFactory;

public class ToolbarManageReactModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    /**
     * getName returns this value as the JavaScript module name, and getNotificationCount also
     * passes it as the first argument to getInt.
     */
    public static String TAG = "ToolbarManageReactModule";
    private Context reactContext;

    /**
     * Replaced with a new PrefsStore on each count request; nothing reads it between calls.
     */
    private PrefsStore sharedPref;

    public ToolbarManageReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @ReactMethod
    public void is_hamburger_icon_clicked(String defaultValue, final Promise promise) {


    }

    @ReactMethod
    public void get_CartCount(String defaultValue, final Promise promise) {

        sharedPref = new PrefsStore(reactContext);

        // Resolves with the value exactly as PrefsStore returns it, unlike the notification count,
        // which is sent as a string.
        promise.resolve(sharedPref.getCartProductCount());

    }
    @ReactMethod
    public void get_ShortlistCount(String defaultValue, final Promise promise) {

        sharedPref = new PrefsStore(reactContext);

        promise.resolve(sharedPref.getShortlistProductCount());

    }


    @ReactMethod
    public void getNotificationCount(String defaultValue, final Promise promise) {

        // Reads the stored count, or 0 when absent, and resolves it as text, so 3 reaches
        // JavaScript as "3".
        int count = ServiceFactory.getWebStore().getInt(TAG, "keynotificationcount", 0);

        promise.resolve(String.valueOf(count));

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }
}
