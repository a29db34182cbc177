/*
 * Registers the native modules the React side can call, creating a new instance of each for the
 * given application context. No custom view managers are supplied, so that list is empty.
 */
package eltalia.parenting.app.react;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.swmansion.reanimated.ReanimatedModule;

import eltalia.parenting.app.Gamification.GamificationReactModule;
import eltalia.parenting.app.cpid.ParentingRedirectModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * These reactNativePackage is used to notify react that we can communicate between this native module and react side
 */
public class CommunityReactPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Every module receives the same reactContext, and each call builds fresh instances in
        // this fixed order.
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new BabyNamesModule(reactContext));
        modules.add(new ActivityRedirectParentingModule(reactContext));
        modules.add(new ParentingRedirectModule(reactContext));
        modules.add(new LoginRegisterModule(reactContext));
        modules.add(new BaseCommunityReactModule(reactContext));
        modules.add(new CommunitySearchModule(reactContext));
        modules.add(new ReanimatedModule(reactContext));
        modules.add(new GamificationReactModule(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
