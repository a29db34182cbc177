// Stand-in for React Native's ReactContext: a Context holding the native modules, the host activity and its listeners; calls to JS modules find no JS and are dropped.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArraySet<LifecycleEventListener> lifecycleListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<ActivityEventListener> activityListeners = new CopyOnWriteArraySet<>();
    private CatalystInstance catalystInstance;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private boolean resumed;

    public ReactContext(Context base) {
        super(base);
    }

    public void initializeWithInstance(CatalystInstance instance) {
        catalystInstance = instance;
        instance.initializeModules();
    }

    public CatalystInstance getCatalystInstance() {
        return catalystInstance;
    }

    /**
     * Before initializeWithInstance is called this gives null, while React Native's ReactContext
     * throws when no CatalystInstance is set.
     */
    public <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        return catalystInstance == null ? null : catalystInstance.getNativeModule(moduleClass);
    }

    /** A JS module answers every call with nothing: there is no JavaScript to receive it. */
    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class ? method.invoke(this, args) : null));
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        lifecycleListeners.add(listener);
        if (resumed) {
            listener.onHostResume();
        }
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityListeners.add(listener);
    }

    public void onHostResume(Activity activity) {
        currentActivity = new WeakReference<>(activity);
        resumed = true;
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        resumed = false;
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        resumed = false;
        for (LifecycleEventListener listener : lifecycleListeners) {
            listener.onHostDestroy();
        }
        currentActivity = new WeakReference<>(null);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : activityListeners) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Activity activity, Intent intent) {
        if (activity != null) {
            currentActivity = new WeakReference<>(activity);
        }
        for (ActivityEventListener listener : activityListeners) {
            listener.onNewIntent(intent);
        }
    }
}
