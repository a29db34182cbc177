package reactplugin;

import com.facebook.react.ReactPackage;

/**
 * Listed by the Application beside the app's own packages. No module of this version of the app
 * is left for it, so it adds no modules and no views.
 */
public class PluginReactPackage implements ReactPackage {
}
