/*
 * Switches the launcher icon by enabling one of three components (the default splash activity, a
 * club alias and a sale alias) through PackageManager and disabling the other two. A single lazily
 * created instance is shared. switchIcon moves to the application context and calls
 * updateIconForType, which returns true when the target is already enabled and false after it
 * toggles components. After a toggle it stores FIRST_TIME_USER_STATUS as true.
 */
package app.flow;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import app.debug.AppLogger;
import app.config4.ServiceFactory;

public class AppIconManager {
    private static AppIconManager instance;

    private AppIconManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized AppIconManager getInstance() {
        if (instance == null) {
            instance = new AppIconManager();
        }
        return instance;
    }

    /**
     * Only an explicit ENABLED setting counts; COMPONENT_ENABLED_STATE_DEFAULT, meaning the
     * manifest value applies, returns false, so such a component is rewritten on the next switch.
     */
    private boolean isComponentEnabled(Context context, PackageManager pm, String componentName) {
        ComponentName cn = new ComponentName(context, componentName);
        int state = pm.getComponentEnabledSetting(cn);
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    private void setComponentEnabled(Context context, PackageManager pm, String componentName, boolean enable) {
        int state = enable ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        ComponentName cn = new ComponentName(context, componentName);
        AppLogger.getInstance().logTrace("AppIconManager",
                String.format("Toggling icon: %s, State: %s", componentName, enable ? "Enabled" : "Disabled"));
        // DONT_KILL_APP asks the package manager not to kill the running process when the
        // component state changes.
        pm.setComponentEnabledSetting(cn, state, PackageManager.DONT_KILL_APP);
    }

    private boolean updateIconForType(Context context, int type) {
        PackageManager pm = context.getPackageManager();
        // Names are built from the package name and must match component entries declared in the
        // manifest, or ComponentName lookups will fail.
        String defaultIcon = context.getPackageName() + ".activity.AccNewSplashActivity";
        String clubIcon = context.getPackageName() + ".ClubUserIcon";
        String saleIcon = context.getPackageName() + ".SaleUserIcon";

        String targetIcon;
        // Any unknown type, for example 5, falls through to the default icon just like 0.
        switch (type) {
            case 1:
                targetIcon = clubIcon;
                break;
            case 2:
                targetIcon = saleIcon;
                break;
            case 0:
            default:
                targetIcon = defaultIcon;
                break;
        }

        // Check if the target icon is already enabled
        if (isComponentEnabled(context, pm, targetIcon)) {
            AppLogger.getInstance().logTrace("AppIconManager", "Icon is already active. No change needed.");
            return true; // No change is needed
        }

        // Enable the target icon and disable the others
        setComponentEnabled(context, pm, defaultIcon, targetIcon.equals(defaultIcon));
        setComponentEnabled(context, pm, clubIcon, targetIcon.equals(clubIcon));
        setComponentEnabled(context, pm, saleIcon, targetIcon.equals(saleIcon));
        AppLogger.getInstance().logTrace("AppIconManager", "Icon updated successfully.");
        ServiceFactory.getLocalPreferences().putBoolean("AppIconManager", "FIRST_TIME_USER_STATUS", true);
       return false;
    }

    public boolean switchIcon(Context context, int type) {
        // The caller's context is replaced by its application context before any component lookup.
        context = context.getApplicationContext();
      return  updateIconForType(context, type);

    }
}
