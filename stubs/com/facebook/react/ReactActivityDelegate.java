// Stand-in for React Native's ReactActivityDelegate: hands an activity's results, intents, back presses and permission answers to the app's ReactInstanceManager.
package com.facebook.react;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.facebook.react.modules.core.PermissionListener;

public class ReactActivityDelegate {
    private final Activity activity;
    private PermissionListener permissionListener;

    /** The component name is what onCreate would mount; no caller mounts through the delegate. */
    public ReactActivityDelegate(Activity activity, String mainComponentName) {
        this.activity = activity;
    }

    private ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getReactInstanceManager().onActivityResult(activity, requestCode, resultCode, data);
    }

    public boolean onBackPressed() {
        getReactInstanceManager().onBackPressed();
        return true;
    }

    public boolean onNewIntent(Intent intent) {
        getReactInstanceManager().onNewIntent(intent);
        return true;
    }

    /** Keys serve only the developer tools (reload, dev menu), which don't run here. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        permissionListener = listener;
        activity.requestPermissions(permissions, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionListener != null && permissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            permissionListener = null;
        }
    }
}
