// Stand-in for React Native's PermissionAwareActivity: an activity that asks permissions for a listener.
package com.facebook.react.modules.core;

public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, PermissionListener listener);
}
