package eltalia.parenting.app.cpid;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;

import eltalia.commonlibrary.app.react.modules.ActivityRedirectModuleCommon;

/**
 * A ParentingRedirectModule class extends ActivityRedirectModuleCommon class:
 * - navigateToDeepLink() -> navigates to a deep link by calling the common method in ActivityRedirectModuleCommon.
 * - canOverrideExistingModule() -> allows this module to override an existing module.
 */
public class ParentingRedirectModule extends ActivityRedirectModuleCommon {

    /**
     * Constructs a new ParentingRedirectModule with the specified React application context.
     *
     * @param reactContext The ReactApplicationContext for this module, providing access to React Native functionalities.
     */
    public ParentingRedirectModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Navigates to a deep link using the provided value.
     * This method annotated with @ReactMethod, making it callable from JavaScript within the React Native environment.
     *
     * @param screenName A String passed on to the common deep link navigation.
     */
    @ReactMethod
    void navigateToDeepLink(String screenName) {
        // JavaScript's value goes to the common navigation unchanged; this class only exposes it
        // as a React method.
        navigateToDeepLinkCommon(screenName);
    }

    /**
     * Specifies whether this module can override an existing module.
     * This method always returns true, indicating that this module can override another module with the same name.
     *
     * @return true, indicating that this module can override another module with the same name.
     */
    @Override
    public boolean canOverrideExistingModule() {
        // Lets this module replace an already registered module of the same name instead of
        // failing registration.
        return true;
    }
}
