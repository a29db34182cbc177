// Stand-in for React Native's ReactRootView: an empty FrameLayout (no JS draws into it) that records the app it was asked to run and starts the instance's context.
package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class ReactRootView extends FrameLayout {
    private ReactInstanceManager instanceManager;
    private String moduleName;
    private Bundle appProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle initialProperties) {
        this.instanceManager = manager;
        this.moduleName = moduleName;
        this.appProperties = initialProperties;
        if (manager.getCurrentReactContext() == null) {
            manager.createReactContextInBackground();
        }
    }

    public Bundle getAppProperties() {
        return appProperties;
    }

    public void setAppProperties(Bundle appProperties) {
        this.appProperties = appProperties;
    }

    public void unmountReactApplication() {
        instanceManager = null;
        moduleName = null;
    }
}
