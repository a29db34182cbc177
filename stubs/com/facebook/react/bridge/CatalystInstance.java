// Stand-in for React Native's CatalystInstance: the registry of native modules by name; calls into JS have no JavaScript to reach.
package com.facebook.react.bridge;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class CatalystInstance {
    private final Map<String, NativeModule> modules = new LinkedHashMap<>();

    public CatalystInstance(Collection<NativeModule> nativeModules) {
        for (NativeModule module : nativeModules) {
            NativeModule existing = modules.get(module.getName());
            if (existing != null && !module.canOverrideExistingModule()) {
                throw new IllegalStateException("Native module " + module.getClass().getSimpleName() + " tried to override "
                        + existing.getClass().getSimpleName() + " for module name " + module.getName());
            }
            modules.put(module.getName(), module);
        }
    }

    void initializeModules() {
        for (NativeModule module : modules.values()) {
            module.initialize();
        }
    }

    <T extends NativeModule> T getNativeModule(Class<T> moduleClass) {
        for (NativeModule module : modules.values()) {
            if (moduleClass.isInstance(module)) {
                return moduleClass.cast(module);
            }
        }
        return null;
    }

    /** Calls method of the JS module; no JavaScript runs here, so the call has no receiver. */
    public void callFunction(String module, String method, WritableNativeArray arguments) {
    }
}
