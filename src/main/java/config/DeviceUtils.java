/*
 * Static forwarders for device ids and properties: the callback and id methods call
 * app.config4.DeviceUtils2, the model, maker, OS and network methods call app.device.DeviceUtils2,
 * and only getAppVersion does its own work, through the PackageManager.
 */
package config;

import android.content.Context;

import app.config4.DeviceUtils2;

/**
 * The device's ids and properties (DeviceUtils2 of the two device helpers) under the names most
 * screens use.
 */
public final class DeviceUtils {

    /** Told the device's advertising id once it is known. */
    public interface AdvertisingIdCallback extends DeviceUtils2.DataCaptureCallback {
    }

    public interface DataCaptureCallback extends DeviceUtils2.DataCaptureCallback {
    }

    /**
     * captureAdvertisingId and fetchAdvertisingId make the same call, as do fetchAndroidId,
     * getAndroidId and getDeviceId; callers of either name get the same result.
     */
    public static void captureAdvertisingId(DeviceUtils2.DataCaptureCallback callback) {
        DeviceUtils2.captureAdvertisingId(callback);
    }

    public static void fetchAdvertisingId(DeviceUtils2.DataCaptureCallback callback) {
        DeviceUtils2.captureAdvertisingId(callback);
    }

    public static void initDeviceInfo(Context context) {
        DeviceUtils2.initDeviceInfo(context);
    }

    public static String fetchAndroidId(Context context) {
        return DeviceUtils2.fetchAndroidId(context);
    }

    public static String getAndroidId(Context context) {
        return DeviceUtils2.fetchAndroidId(context);
    }

    /** The device id the app sends (FC_DID): the Android id. */
    public static String getDeviceId(Context context) {
        return DeviceUtils2.fetchAndroidId(context);
    }

    public static String getMacAddress(Context context) {
        return DeviceUtils2.getMacAddress2(context);
    }

    public static String getAppVersion(Context context) {
        // Any exception, NameNotFoundException included, gives "" instead of failing; a package
        // whose manifest sets no versionName returns null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Fully qualified because this class's imported DeviceUtils2 is the other helper,
     * app.config4.DeviceUtils2.
     */
    public static String getDeviceModel() {
        return app.device.DeviceUtils2.getDeviceModel();
    }

    public static String getDeviceManufacturer() {
        return app.device.DeviceUtils2.getManufacturer();
    }

    public static String getOsVersion() {
        return app.device.DeviceUtils2.getOsVersionInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        return app.device.DeviceUtils2.isNetworkAvailable(context);
    }
}
