// Stand-in for React Native's ReactContextBaseJavaModule: a native module that keeps the context it was built with.
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    /** Called when the module's instance is torn down; nothing to let go here. */
    @Override
    public void invalidate() {
    }

    /** Constants JS would read at start-up; no JS reads them here. */
    public Map<String, Object> getConstants() {
        return null;
    }
}
