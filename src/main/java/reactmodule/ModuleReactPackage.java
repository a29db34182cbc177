package reactmodule;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import fc.admin.fcexpressadmin.react.modules.DBReactModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives React Native the module that reads and writes the app's local tables (DBReactModule).
 */
public class ModuleReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new DBReactModule(reactContext));
        return modules;
    }
}
