package yc;

import android.content.Context;

import app.config4.AppDataStore;
import app.config4.BaseUrlConfig;
import app.config4.CommonUtils;
import app.config4.ShoppingUrls;
import app.debug.AppLogger;
import eltalia.commonlibrary.network.utils.Utils;

/**
 * Shared helpers of the shopping screens under the names they call them by; most are the shared
 * library's Utils.
 */
public final class ExceptionUtils {

    public static String getStackTrace(Exception e) {
        return Utils.getExceptionMessage(e);
    }

    public static String getStackTraceString(Exception e) {
        return Utils.getExceptionMessage(e);
    }

    public static String[] getCategoryIds() {
        return Utils.getHomePageCatIds();
    }

    public static int getCurrentDay(String fromMethod) {
        return Utils.getCurrentDay(fromMethod);
    }

    /** A page type the web page's native bridge handles itself. */
    public static boolean isWebViewPageType(String pageType) {
        return Utils.isNativeAppAction(pageType);
    }

    public static String formatRefTag(String ref2) {
        return Utils.withRef2Prefix(ref2);
    }

    public static boolean isDarkColor(int color) {
        return Utils.isColorDark(color);
    }

    public static boolean isLowRamDevice(int minMemoryLimit, Context context) {
        return Utils.isLowMemoryDevice(minMemoryLimit, context);
    }

    public static void updateLocation(String region, String screenSize, String pincode, String latLong, String type) {
        CommonUtils.updateLocation(region, screenSize, pincode, latLong, type);
    }

    /** The premium brand store pages, from the URL settings. */
    public static String getWebBaseUrl() {
        return ShoppingUrls.getInstance().getConfigValue(BaseUrlConfig.ServerType.LIVE, "premiumBrandStore", "");
    }

    public static String getBrandBaseUrl() {
        return getWebBaseUrl();
    }

    public static void logServiceStart(String service) {
        AppLogger.getInstance().logDebug(service, "started");
    }

    /** Whether notifications are on ("True"/"False"), as the app reports it. */
    public static void setNotificationStatus(String status) {
        AppDataStore.getInstance().putString("ExceptionUtils", "FC_NOTIFICATION_STATUS", status);
    }
}
