/*
 * Chooses which launcher icon to activate at startup from remote config and stored user flags, and
 * may end the process afterwards. startFlow tests the conditions in a fixed order (feature off,
 * sale, club, first-time, otherwise) and the first match wins. Most branches write APP_ICON_STATUS
 * to local preferences ("1" only for club users); the sale branch does not. Icon switching is
 * delegated to AppIconManager.switchIcon, whose boolean result decides whether the process exits.
 */
package app.flow;

import app.debug.AppLogger;

import android.app.Activity;
import android.content.Context;

import app.config4.ServiceFactory;
import app.config4.AppConfig;

public class AppFlowManager {
    private final Context context;

    public AppFlowManager(Context context) {
        this.context = context;
    }

    /**
     * Finishes and removes the task only when the context is an Activity, but System.exit(0) then
     * ends the process for any context type.
     */
    private void exitApp() {
        if (context instanceof Activity) {
            ((Activity) context).finishAndRemoveTask();
        }
        System.exit(0);
    }

    /**
     * Exits only when switchIcon returns true, which it does when the requested icon is already
     * enabled; after an actual toggle it returns false and the app keeps running.
     */
    private void applyIconAndExit(String userFlow, int iconType) {
        AppLogger.getInstance().log("AppFlowManager", userFlow);
        boolean ISupdated = AppIconManager.getInstance().switchIcon(context, iconType);
        if (ISupdated)
            exitApp();
    }

    /**
     * Only a config value of "0" (any case) counts as inactive; any other value, including null,
     * leaves the feature active, because "0".equalsIgnoreCase(null) is false.
     */
    private boolean isIconChangeInactive() {
        AppLogger.getInstance().log("AppFlowManager", "isAppIconChangeFeatureInactive :" + AppConfig.getInstance().getAssemblyIconChangeFeatureActive());
        return "0".equalsIgnoreCase(AppConfig.getInstance().getAssemblyIconChangeFeatureActive());
    }

    /**
     * Both checks must pass: the stored string must be "1" (default "0") and the stored boolean
     * must be true (default false).
     */
    private boolean isClubUser() {
        return "1".equalsIgnoreCase(ServiceFactory.getLocalPreferences().getString3("AppFlowManager", "isClubUser", "0")) &&
                ServiceFactory.getLocalPreferences().getBoolean("AppFlowManager", "IS_FC_CLUB_MEMBER", false);

    }

    /**
     * Defaults to false; AppIconManager sets this flag to true after it toggles icon components.
     */
    private boolean isFirstTimeUser() {
        return ServiceFactory.getLocalPreferences().getBoolean("AppFlowManager", "FIRST_TIME_USER_STATUS", false);
    }

    private boolean isSaleUser() {
        AppLogger.getInstance().log("AppFlowManager", "isSaleUserFlow :" + AppConfig.getInstance().getIsSaleIconEnabled());
        return "1".equalsIgnoreCase(AppConfig.getInstance().getIsSaleIconEnabled());
    }

    private void logAndExit(String message) {
        AppLogger.getInstance().log("AppFlowManager", message);
        exitApp();
    }

    /**
     * Sale is checked before club, so a club member also matched by the sale config gets icon type
     * 2.
     */
    public void startFlow() {
        try {
            if (isIconChangeInactive()) {
                ServiceFactory.getLocalPreferences().putString("AppFlowManager", "APP_ICON_STATUS", "0");
                logAndExit("DEFAULT USER FLOW");
            } else if (isSaleUser()) {
                applyIconAndExit("SALE USER FLOW", 2);
            } else if (isClubUser()) {
                ServiceFactory.getLocalPreferences().putString("AppFlowManager", "APP_ICON_STATUS", "1");
                applyIconAndExit("CLUB USER FLOW", 1);
            } else if (isFirstTimeUser()) {
                ServiceFactory.getLocalPreferences().putString("AppFlowManager", "APP_ICON_STATUS", "0");
                applyIconAndExit("Non Club User flow", 0);
            } else {
                ServiceFactory.getLocalPreferences().putString("AppFlowManager", "APP_ICON_STATUS", "0");
                logAndExit("FIRST TIME USER LOGO");
            }
        } catch (Exception ex) {
            AppLogger.getInstance().log("AppFlowManager", ex.getMessage());
        }
    }
}
