/*
 * Provides an abstract activity that routes back presses, key events, new intents, activity
 * results and permission requests through a ReactActivityDelegate. Back, key and new-intent
 * handling go to the delegate first. They fall back to the inherited behavior only when the
 * delegate does not consume the event. Subclasses supply the React component name through
 * getMainComponentName.
 */
package eltalia.parenting.app.Gamification;

import android.content.Intent;
import android.view.KeyEvent;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;

import eltalia.parenting.app.community.BaseCommunityActivity;

public abstract class ReactNavigationActivity extends BaseCommunityActivity implements PermissionAwareActivity, DefaultHardwareBackBtnHandler {

    /**
     * The delegate is built in a field initializer, so createReactActivityDelegate and
     * getMainComponentName run during base construction. That happens before subclass fields are
     * assigned, so overrides must not depend on them.
     */
    private ReactActivityDelegate activityDelegate = createReactActivityDelegate();

    protected ReactActivityDelegate createReactActivityDelegate() {
        return new ReactActivityDelegate(this, getMainComponentName());
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calling super skips this class's onBackPressed, which would otherwise hand the press to
        // the delegate again.
        super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (!activityDelegate.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The inherited handler runs only when the delegate returns false; the same pattern
        // applies to long press and key up.
        return activityDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return activityDelegate.onKeyLongPress(keyCode, event) || super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return activityDelegate.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (!activityDelegate.onNewIntent(intent)) {
            super.onNewIntent(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        activityDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        activityDelegate.requestPermissions(permissions, requestCode, listener);
    }

    /**
     * Main component name handed to the React activity delegate.
     */
    protected String getMainComponentName() {
        return null;
    }
}
