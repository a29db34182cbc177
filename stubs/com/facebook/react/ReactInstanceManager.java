// Stand-in for React Native's ReactInstanceManager: builds the packages' modules into one context and passes the host's lifecycle, activity results and back presses on; no JavaScript runs.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactInstanceManager {

    public interface ReactInstanceEventListener {
        void onReactContextInitialized(ReactContext context);
    }

    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ReactInstanceEventListener> listeners = new CopyOnWriteArrayList<>();
    private ReactApplicationContext currentContext;
    private Activity currentActivity;
    private DefaultHardwareBackBtnHandler backHandler;
    private boolean resumed;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public ReactContext getCurrentReactContext() {
        return currentContext;
    }

    public void addReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.add(listener);
    }

    public void removeReactInstanceEventListener(ReactInstanceEventListener listener) {
        listeners.remove(listener);
    }

    /** Builds the context at once (there is no JS bundle to load) and tells the listeners. */
    public synchronized void createReactContextInBackground() {
        if (currentContext != null) {
            return;
        }
        ReactApplicationContext context = new ReactApplicationContext(application);
        List<NativeModule> modules = new ArrayList<>();
        for (ReactPackage reactPackage : packages) {
            modules.addAll(reactPackage.createNativeModules(context));
        }
        context.initializeWithInstance(new CatalystInstance(modules));
        currentContext = context;
        if (resumed && currentActivity != null) {
            context.onHostResume(currentActivity);
        }
        for (ReactInstanceEventListener listener : listeners) {
            listener.onReactContextInitialized(context);
        }
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        currentActivity = activity;
        backHandler = defaultBackButtonImpl;
        resumed = true;
        if (currentContext != null) {
            currentContext.onHostResume(activity);
        }
    }

    public void onHostPause() {
        resumed = false;
        if (currentContext != null) {
            currentContext.onHostPause();
        }
    }

    public void onHostPause(Activity activity) {
        if (activity == currentActivity) {
            onHostPause();
        }
    }

    /** The host activity is gone: the context's listeners are told, and the activity and its back handler let go. */
    public void onHostDestroy(Activity activity) {
        if (activity == currentActivity) {
            resumed = false;
            currentActivity = null;
            backHandler = null;
            if (currentContext != null) {
                currentContext.onHostDestroy();
            }
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (currentContext != null) {
            currentContext.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if (currentContext != null) {
            currentContext.onNewIntent(currentActivity, intent);
        }
    }

    /** No JS back handler can take the press, so the host's default back action runs. */
    public void onBackPressed() {
        if (backHandler != null) {
            backHandler.invokeDefaultOnBackPressed();
        }
    }

    /** The developer menu serves a development server's bundle; there is none here, so nothing opens. */
    public void showDevOptionsDialog() {
    }
}
