/*
 * React Native module, registered under its class's simple name, whose one JavaScript-callable
 * method closes the current activity. It implements the lifecycle listener interface only to drop
 * its context reference on host destroy.
 */
package eltalia.parenting.app.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class CommunitySearchModule extends ReactContextBaseJavaModule implements LifecycleEventListener {
    private static final String TAG = CommunitySearchModule.class.getSimpleName();
    private Context mContext;

    public CommunitySearchModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        // Releases the context once the host is destroyed, so the module no longer refers to it.
        if (mContext != null)
            mContext = null;
    }

    @ReactMethod
    void finishCurrentActivity() {
        try {
            Activity activity = getCurrentActivity();
            if (activity!=null){
                activity.finish();
            }
        } catch (Exception e) {
            try {
                (getCurrentActivity()).finish();
            } catch (Exception e1) {
            }
        }
    }

}
