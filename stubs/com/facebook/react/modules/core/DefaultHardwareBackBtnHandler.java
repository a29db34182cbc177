// Stand-in for React Native's DefaultHardwareBackBtnHandler: the host's own back action, run when JS doesn't take a back press.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
