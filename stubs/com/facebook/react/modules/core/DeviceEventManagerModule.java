// Stand-in for React Native's DeviceEventManagerModule: holds the JS-side emitter interface that device events go to.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
