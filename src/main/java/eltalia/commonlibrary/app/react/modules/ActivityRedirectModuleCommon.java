/*
 * React Native module that lets script code open deep links through RedirectionUtils and pushes
 * events back through the device event emitter. It registers itself for activity and lifecycle
 * events. onHostResume captures the current activity and builds RedirectionUtils on the UI thread,
 * and onHostDestroy drops the context references. The emitter is static and is set in initialize,
 * so it is shared by every instance and by triggerAlert, and emitting before any module is
 * initialized finds it null. navigateToDeepLinkCommon does nothing but log when no context is
 * held, and it shows a toast when offline.
 */
package eltalia.commonlibrary.app.react.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import app.debug.AppLogger;

import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

import app.resources.StringIds;

public class ActivityRedirectModuleCommon extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {
    /**
     * Null until initialize has run on some instance; sendEvent and triggerAlert both use it
     * without a check.
     */
    protected static DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter;
    protected RedirectionUtils redirectionUtils;
    /**
     * Serves both as the module name returned by getName and as the tag passed to
     * RedirectionUtils.getInstance.
     */
    protected String TAG = "ActivityRedirectModule";
    protected String responseData = "";
    protected String errorMsg = "";
    protected ReactApplicationContext reactContext;
    protected Context mContext;


    public ActivityRedirectModuleCommon(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addActivityEventListener(this);
        this.reactContext.addLifecycleEventListener(this);
        // getCurrentActivity may still be null at construction; onHostResume fills mContext in
        // later.
        mContext = this.getCurrentActivity();
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    private void sendEvent(String eventName, WritableMap params) {
        eventEmitter.emit(eventName, params);
    }

    static void triggerAlert(String message) {
        eventEmitter.emit("MyEventValue", message);
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // Exposes to script code the event name used by sendEvent, handleIntent and triggerAlert,
        // so both sides refer to the same string.
        constants.put("MyEventName", "MyEventValue");
        return constants;
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void onHostDestroy() {
        if (null != mContext)
            mContext = null;

        if (null != reactContext)
            reactContext = null;
    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostResume() {
        // mContext is replaced only when it is null, but RedirectionUtils is rebuilt on every
        // resume.
        if (null == mContext)
            mContext = this.getCurrentActivity();
        initRedirectionUtils();
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }

    /**
     * The action is read, but the event is the same on every call: "MyEventValue" carrying an id
     * of "Message".
     */
    public void handleIntent(Intent intent) {
        String strAction = intent.getAction();
        WritableMap params = Arguments.createMap();
        params.putString("id", "Message");
        sendEvent("MyEventValue", params);
    }

    @Override
    public void onNewIntent(Intent intent) {
        this.handleIntent(intent);
    }



    public void initRedirectionUtils() {
        // The cast needs mContext to be an Activity; a null or non-activity context throws and is
        // caught here, and redirectionUtils keeps its old value. When the call comes from another
        // thread, the assignment happens later on the UI thread, not before this method returns.
        try {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    redirectionUtils = RedirectionUtils.getInstance(mContext, TAG, new RedirectionUtils.RedirectionListener() {
                        @Override
                        public void onLoadStart() {

                        }

                        @Override
                        public void onLoadFinish() {

                        }

                        @Override
                        public void onLoadError() {

                        }
                    });

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initialize() {
        super.initialize();
        eventEmitter = getReactApplicationContext().getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
    }

    public void navigateToDeepLinkCommon(String url) {

        // The log line is written before the null check, so it also records calls made while no
        // context is held.
        AppLogger.getInstance().logTrace(TAG, "OPTTI navigateToDeepLink with http url==>" + mContext + "\n ActivityRedirectModule==>" + url);
        if (null != mContext) {
            if (AppUtils.isNetworkConnected(mContext)) {
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // This already runs on the UI thread, so runOnUiThread inside
                            // initRedirectionUtils runs its work at once and redirectionUtils is
                            // set before handleDeepLink; if that setup fails, the exception is
                            // caught below.
                            if (null == redirectionUtils)
                                initRedirectionUtils();

                            redirectionUtils.handleDeepLink(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } else {
                // A missing network connection only produces this short toast, and the link is not
                // opened.
                Toast.makeText(mContext, StringIds.please_check_internet_connection, Toast.LENGTH_SHORT).show();
            }
        }
    }


}
