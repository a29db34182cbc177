package reactextra;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import fc.admin.fcexpressadmin.react.modules.SharedPreferenceModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives React Native the module that reads and writes the app's shared preferences.
 */
public class ExtraReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new SharedPreferenceModule(reactContext));
        return modules;
    }
}
