package reactaddon;

import com.facebook.react.ReactPackage;

/**
 * Listed by the Application beside the app's own packages. No module of this version of the app
 * is left for it (the parenting ShareModules shares its name with the shopping one, which
 * AppReactPackage registers), so it adds no modules and no views.
 */
public class AddonReactPackage implements ReactPackage {
}
