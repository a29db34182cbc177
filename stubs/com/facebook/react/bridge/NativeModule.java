// Stand-in for React Native's NativeModule: a Java module registered by name in the host.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void invalidate();
}
