// Stand-in for React Native's ReactActivity: an AppCompatActivity whose default back action JS can fall back to.
package com.facebook.react;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public abstract class ReactActivity extends AppCompatActivity implements DefaultHardwareBackBtnHandler {
    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
