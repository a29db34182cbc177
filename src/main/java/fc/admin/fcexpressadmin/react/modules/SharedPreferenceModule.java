/*
 * Bridge module registered with React Native as "SharedPreferenceModule". It declares an enum of
 * preference groups and a mapping from a group to a preferences name, and exposes four get, set,
 * update and delete methods that JavaScript calls with status, response and type strings. The
 * activity and lifecycle callbacks have empty bodies.
 */
package fc.admin.fcexpressadmin.react.modules;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class SharedPreferenceModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    public static final String TAG = "SharedPreferenceModule";

    /**
     * Six named preference groups; the bridged methods receive the group as a plain string, not as
     * this enum.
     */
    public enum SharedPrefType {

        APP_PERSISTENT_DATA,
        COMMUNITY_ACTION_COUNT_DATA,
        COMMUNITY_MEMORIES_SHARED_PREF_UTILS,
        USER_PROFILE_DATA,
        APP_CONFIGURATION,
        CAT_LANDING_SP
    }

    /**
     * The switch has only a default branch, so every group, all six, maps to an empty string.
     */
    public String spNameAsPerSPType(SharedPrefType pref) {
        switch (pref) {


            default:
                return "";
        }
    }


    public SharedPreferenceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * JavaScript looks the module up by this constant.
     */
    @Override
    public String getName() {
        return TAG;
    }

    /**
     * Bridged methods return void, so nothing comes back to the JavaScript caller from this call.
     */
    @ReactMethod
    public void getSharedPreferenceData(String status_message, String response, String keyData, final String sharedPrefType) {

    }

    @ReactMethod
    public void setSharedPreferenceData(String status_message, String response, String sharedPrefType) {
    }

    @ReactMethod
    public void updateSharedPreferenceData(String status_message, String response, String sharedPrefType) {

    }

    @ReactMethod
    public void deleteSharedPreferenceData(String status_message, String response, String sharedPrefType) {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                 Intent intent) {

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
}
