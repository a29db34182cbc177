package common;

import app.AppManager;
import app.config4.ServiceFactory;
import app.config4.ShoppingUrls;

/**
 * Device and app values sent with every log record, read from the stored preferences when the
 * log client first uses them.
 */
public class AppConfig {
    public static String userAgent = pref("user-agent");
    public static String deviceId = pref("FC_DID");
    public static String advId = pref("advertising_id");
    public static String advertisingId = advId;
    public static String customHeader = pref("custom_header");
    public static String appVersion = AppManager.appVersionName;
    public static String logServerUrl = ShoppingUrls.getInstance().getGraylogUrl();

    private static String pref(String key) {
        return ServiceFactory.getLocalPreferences().getString3("AppConfig", key, "");
    }
}
