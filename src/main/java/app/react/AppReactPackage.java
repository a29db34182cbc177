/*
 * Exposes the app's native modules to React Native JavaScript through the bridge.
 * createNativeModules builds a new list on each call, and every module there is constructed with
 * the same ReactApplicationContext, covering shortlist, cart, navigation, analytics, login,
 * sharing, toolbar and ad features. createViewManagers returns no view managers, so this package
 * adds no custom native UI components.
 */
package app.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import fc.admin.fcexpressadmin.react.modules.ActivityRedirectModule;
import fc.admin.fcexpressadmin.react.modules.AddToCartReactModule;
import fc.admin.fcexpressadmin.react.modules.BaseReactModule;
import fc.admin.fcexpressadmin.react.modules.RecentlyViewReactModule;
import fc.admin.fcexpressadmin.react.modules.ShareModules;
import fc.admin.fcexpressadmin.react.modules.ShortListReactModule;
import fc.admin.fcexpressadmin.react.modules.ToolbarManageReactModule;

import eltalia.commonlibrary.app.react.modules.AnalyticsReactModule;
import eltalia.commonlibrary.app.react.modules.BaseUrlReactModule;
import eltalia.commonlibrary.app.react.modules.DfpReactModule;
import eltalia.commonlibrary.app.react.modules.ImageURLReactModule;
import eltalia.parenting.app.react.LoginRegisterModule;
import eltalia.commonlibrary.app.react.modules.SPReactModule;
import eltalia.parenting.app.react.UserProfileDataModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Fresh instances are made for each call rather than cached, so each bridge context gets
        // its own modules.
        List<NativeModule> modules = new ArrayList<>();

        modules.add(new ShortListReactModule(reactContext));
        modules.add(new ActivityRedirectModule(reactContext));
        modules.add(new AddToCartReactModule(reactContext));
        modules.add(new BaseReactModule(reactContext));
        modules.add(new RecentlyViewReactModule(reactContext));
        modules.add(new SPReactModule(reactContext));
        modules.add(new AnalyticsReactModule(reactContext));
        modules.add(new BaseUrlReactModule(reactContext));
        modules.add(new UserProfileDataModule(reactContext));

        modules.add(new ImageURLReactModule(reactContext));
        modules.add(new ToolbarManageReactModule(reactContext));
        modules.add(new LoginRegisterModule(reactContext));
        modules.add(new ShareModules(reactContext));

        modules.add(new DfpReactModule(reactContext));

        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // With an empty list, JavaScript cannot render any custom native views from this package.
        return Collections.emptyList();
    }

}
