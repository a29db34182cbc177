/*
 * Gathers device identifiers and persists them in local preferences under the DeviceUtils group.
 * initDeviceInfo reads the WebView user agent on the calling thread, then, on a background
 * executor, stores the Android ID, brand, model, extended user agent, CPU ABIs, display and build
 * fingerprint before calling captureAdvertisingId. That method reuses a stored advertising_id or
 * fetches one from Google Play services on a new thread. A missing or all-zero id is replaced by a
 * 32-hex-digit hash formatted in UUID-style groups. The static fields userAgent, androidId and
 * deviceInfo carry state between these steps, and androidId is filled only by fetchAndroidId.
 */
package app.config4;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.webkit.WebView;

import app.AppManager;
import app.debug.AppContextHolder;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public abstract class DeviceUtils2 {
    /**
     * Set by initDeviceInfo from a throwaway WebView, or empty if that fails. getUserAgent reads
     * it when the extended user agent is stored.
     */
    private static String userAgent = "";
    /**
     * Written only by fetchAndroidId. Until that runs, the advertising-id builders treat it as
     * missing and seed from deviceInfo alone or from randomness only.
     */
    private static String androidId = "";

    /**
     * Rebuilt from Build fields on each advertising-id build. It is empty only if never assigned,
     * since any assignment includes the separating spaces.
     */
    private static String deviceInfo = "";

    static String getUserAgent() {
        return userAgent;
    }


    /**
     * Package-visible entry to buildAdvertisingId; the fetch thread in captureAdvertisingId passes
     * the id read from AdvertisingIdClient here.
     */
    static String resolveAdvertisingId(String adidInput) {
        return buildAdvertisingId(adidInput);
    }


    /**
     * Returns the given id when usable, otherwise a generated one, and in both cases writes the
     * result to advertising_id. Every generator mixes in UUID.randomUUID(), so a generated id
     * differs on each call and stays stable only through the stored value.
     */
    private static String buildAdvertisingId(String adidVal) {


        try {

            String brand = Build.MANUFACTURER;
            String modelNo = Build.MODEL;

            String mBrand = Build.BRAND;
            String mDevice = Build.DEVICE;
            String mProduct = Build.PRODUCT;
            int sdkVer = Build.VERSION.SDK_INT;
            String apiLevel = Build.VERSION.RELEASE;
            String hardware = Build.HARDWARE;
            // A null Build field becomes the text null inside this string, so the string is never
            // empty once assigned.
            deviceInfo = brand + " " + modelNo + " " + mBrand + " " + mDevice + " " + mProduct + " " + sdkVer + " " + apiLevel + " " + hardware;


        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Null, the text null, empty and the all-zero id are all treated as missing and replaced.
        if (adidVal == null || adidVal.equalsIgnoreCase("null") || adidVal.equalsIgnoreCase("") || adidVal.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

            try {
                // Uses a random-only id when neither androidId nor deviceInfo is available. This
                // branch stores and returns at once, skipping the checks below.
                if (androidId == null || androidId.equalsIgnoreCase("null") || androidId.equals("")) {
                    if (deviceInfo == null || deviceInfo.equalsIgnoreCase("null") || deviceInfo.equals("")) {
                        adidVal = "" + DeviceUtils2.formatUuid(DeviceUtils2.generateRandomId());

                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);
                        return adidVal;
                    }
                }


                // When androidId and deviceInfo are both present, both seed the hash. androidId
                // present without deviceInfo falls back to a random seed.
                if (androidId != null && !(androidId.equalsIgnoreCase("null")) && !(androidId.equals(""))) {
                    if (deviceInfo != null && !(deviceInfo.equalsIgnoreCase("null")) && !(deviceInfo.equalsIgnoreCase(""))) {

                        adidVal = "" + DeviceUtils2.formatUuid(DeviceUtils2.generateDeviceId(androidId, deviceInfo));
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);
                    } else {
                        adidVal = "" + DeviceUtils2.formatUuid(DeviceUtils2.generateRandomId());
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);
                    }

                } else {
                    // Reached when androidId is missing, which is the case whenever fetchAndroidId
                    // has not run before this call.
                    adidVal = "" + DeviceUtils2.formatUuid(DeviceUtils2.deriveDeviceId(deviceInfo));
                    ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);


                }
            } catch (Exception exception) {


            }


        } else {
            // A usable incoming id is stored as given; the fetch thread trims it before calling.
            ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);
        }

        // If generation threw, the swallowed exception leaves adidVal as the original missing
        // value, which is returned unchanged.
        return adidVal;
    }


    /**
     * Same generation logic as buildAdvertisingId, but only the all-zero id triggers replacement.
     * captureAdvertisingId calls it only with a non-empty stored id; a null argument would throw
     * at the first equalsIgnoreCase.
     */
    private static String normalizeAdvertisingId(String adidVal) {


        try {

            String brand = Build.MANUFACTURER;
            String modelNo = Build.MODEL;

            String mBrand = Build.BRAND;
            String mDevice = Build.DEVICE;
            String mProduct = Build.PRODUCT;
            int sdkVer = Build.VERSION.SDK_INT;
            String apiLevel = Build.VERSION.RELEASE;
            String hardware = Build.HARDWARE;
            deviceInfo = brand + " " + modelNo + " " + mBrand + " " + mDevice + " " + mProduct + " " + sdkVer + " " + apiLevel + " " + hardware;


        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (adidVal.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {

            try {
                if (androidId == null || androidId.equalsIgnoreCase("null") || androidId.equals("")) {
                    if (deviceInfo == null || deviceInfo.equalsIgnoreCase("null") || deviceInfo.equals("")) {

                        adidVal = "" + DeviceUtils2.formatUuid(DeviceUtils2.generateRandomId());

                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);
                        return adidVal;
                    }
                }


                if (androidId != null && !(androidId.equalsIgnoreCase("null")) && !(androidId.equals(""))) {
                    if (deviceInfo != null && !(deviceInfo.equalsIgnoreCase("null")) && !(deviceInfo.equalsIgnoreCase(""))) {

                        adidVal = "" + DeviceUtils2.formatUuid(DeviceUtils2.generateDeviceId(androidId, deviceInfo));
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);


                    } else {
                        adidVal = "" + DeviceUtils2.formatUuid(DeviceUtils2.generateRandomId());
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);

                    }

                } else {
                    adidVal = "" + DeviceUtils2.formatUuid(DeviceUtils2.deriveDeviceId(deviceInfo));
                    ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);


                }
            } catch (Exception exception) {


            }


        } else {
            ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + adidVal);
        }

        return adidVal;
    }

    public interface DataCaptureCallback {
        public void onDataCaptured(String fcDeviceId);
    }

    /**
     * Delivers the id through the callback: synchronously on the caller's thread when
     * advertising_id is already stored, otherwise later from a new thread after the Play services
     * lookup. Each successful path stores the id before calling storeDeviceFingerprint, which
     * reads advertising_id back.
     */
    public static void captureAdvertisingId(final DataCaptureCallback dataCaptureCallback) {
        String adID = ServiceFactory.getLocalPreferences().getString3("DeviceUtils", "advertising_id", "");

        if (adID != null && adID.length() > 0) {
            try {

                // A stored all-zero id is regenerated and re-stored, and the callback receives the
                // new value.
                if (adID.equalsIgnoreCase("00000000-0000-0000-0000-000000000000")) {
                    String adID2 = normalizeAdvertisingId(adID.trim());
                    storeDeviceFingerprint();

                    if (dataCaptureCallback != null) {
                        dataCaptureCallback.onDataCaptured(adID2);
                    }

                } else {
                    storeDeviceFingerprint();

                    if (dataCaptureCallback != null) {
                        dataCaptureCallback.onDataCaptured(adID);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {


            // AdvertisingIdClient.getAdvertisingIdInfo blocks and may not be called on the main
            // thread, hence the separate thread.
            Thread adThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContextHolder.getInstance().getContext());
                        String adId = adInfo.getId();
                        // A null id from getId makes trim throw. That and any lookup failure end
                        // in the catch, which reports an empty id and stores nothing.
                        adId = adId.trim();
                        adInfo.isLimitAdTrackingEnabled();
                        String fc_did = resolveAdvertisingId(adId);
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "advertising_id", "" + fc_did);
                        storeDeviceFingerprint();
                        dataCaptureCallback.onDataCaptured(fc_did);

                    } catch (Exception e) {
                        e.printStackTrace();
                        dataCaptureCallback.onDataCaptured("");
                    }
                }
            });


            adThread.start();


        }


    }


    /**
     * The seed is the two arguments joined with a random UUID; buildAdvertisingId passes androidId
     * first and deviceInfo second. The result is the first 32 characters of the SHA-256 hex.
     */
    public static String generateDeviceId(String devInfo, String mac) {
        String seed = devInfo + mac + UUID.randomUUID().toString();
        return sha256Hex(seed).substring(0, 32);
    }

    /**
     * Reads ANDROID_ID through the application context and caches it in androidId. A null context
     * returns an empty string and leaves the cached value as it was.
     */
    public static String fetchAndroidId(Context context) {
        if (context != null) {
            androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            return androidId;
        } else {
            return "";
        }
    }

    /**
     * Starts from 02:00:00:00:00:00 and returns it if anything throws, including for a null
     * context. When WifiInfo gives nothing useful, only the interface named wlan0 is read. If
     * wlan0 has no hardware address, the result is an empty string. If no interface is named
     * wlan0, the WifiInfo value is returned as is, which may be null.
     */
    public static String getMacAddress2(final Context context) {

        String result = "02:00:00:00:00:00";
        try {
            WifiManager wifiMan = (WifiManager) context.getSystemService(
                    Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();


            String macAddress = wifiInfo.getMacAddress();

            if (macAddress == null || macAddress.trim().length() == 0 || macAddress.equalsIgnoreCase("02:00:00:00:00:00")) {
                final List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface intf : interfaces) {
                    if (!intf.getName().equalsIgnoreCase("wlan0"))
                        continue;
                    final byte[] mac = intf.getHardwareAddress();
                    if (mac == null)
                        return "";
                    final StringBuilder buf = new StringBuilder();
                    for (byte aMac : mac) {
                        // %02X prints a negative byte as its unsigned value, e.g. -1 becomes FF,
                        // so bytes 0A and -1 build 0A:FF: before the trailing colon is removed.
                        buf.append(String.format("%02X:", aMac));
                    }
                    if (buf.length() > 0)
                        buf.deleteCharAt(buf.length() - 1);
                    macAddress = buf.toString();
                }
            }
            result = macAddress;
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return result;
    }

    /**
     * The seed is deviceInfo plus a random UUID; this is the generator used when no Android ID is
     * known.
     */
    public static String deriveDeviceId(String devInfo) {
        String base = devInfo + UUID.randomUUID().toString();
        return sha256Hex(base).substring(0, 32);
    }

    /**
     * Seeded by a random UUID alone, so it carries no device data.
     */
    public static String generateRandomId() {
        return sha256Hex(UUID.randomUUID().toString()).substring(0, 32);
    }

    /**
     * Needs at least 20 characters. A 32-character string splits as 8-4-4-4-12, e.g.
     * 0123456789abcdef0123456789abcdef gives 01234567-89ab-cdef-0123-456789abcdef.
     */
    public static String formatUuid(String raw) {
        return raw.substring(0, 8) + '-' + raw.substring(8, 12) + '-' + raw.substring(12, 16) + '-' + raw.substring(16, 20) + '-' + raw.substring(20);
    }

    /**
     * Stores the CPU ABIs, display id and build fingerprint, then a custom fingerprint that reads
     * advertising_id back, so that id must already be stored.
     */
    public static void storeDeviceFingerprint() {


        String cpu_abi = Build.CPU_ABI;
        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_cpu_abi", cpu_abi);

        String cpu_abi2 = Build.CPU_ABI2;
        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_cpu_abi2", cpu_abi2);

        String display = Build.DISPLAY;
        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_display", display);

        String fingerprint = Build.FINGERPRINT;
        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_fingerprint", fingerprint);

        // CPU_ABI is used unless it is null or empty, in which case CPU_ABI2 is used;
        // initDeviceInfo applies the same choice.
        String finalCPUAbi = cpu_abi2;
        if(cpu_abi != null && !cpu_abi.equalsIgnoreCase("")){
            finalCPUAbi = cpu_abi;
        }

        // Four parts joined by /: abi arm64-v8a, display X1, Android ID a1b2 and id 1234 give
        // arm64-v8a/X1/a1b2/1234. This call also refreshes androidId through fetchAndroidId.
        String customFingerprint = finalCPUAbi + "/" + display + "/" + fetchAndroidId(AppManager.getInstance().getContext()) + "/" + ServiceFactory.getLocalPreferences().getString3("DeviceUtils", "advertising_id", "");
        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_cutom_fingerprint", "" + customFingerprint);

    }

    /**
     * The WebView is built only to read its default user agent and is destroyed at once. All
     * preference writes happen later, on the executor.
     */
    public static void initDeviceInfo(final Context context) {
        try {
            WebView webview = new WebView(context);

            // Read before the task is queued, so getUserAgent inside the task sees this value. On
            // failure the agent is empty, and the stored user agent then starts with $$ or
            // directly with the app suffix.
            userAgent = webview.getSettings().getUserAgentString();
            webview.destroy();

        } catch (Exception e) {
            userAgent = "";
            e.printStackTrace();

        }

            try {

            // The outer try covers only queuing the task; exceptions thrown inside run happen on
            // the executor thread and are not caught here.
            BackgroundExecutor.getExecutor().execute(new Runnable() {
                public void run() {

                    // fetchAndroidId runs first in the task, so androidId is set before
                    // captureAdvertisingId builds any replacement id.
                    ServiceFactory.getLocalPreferences().putString("DeviceUtils", "FC_DID", DeviceUtils2.fetchAndroidId(context));

                    String brand = Build.BRAND;
                    if (brand != null) {
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_brand", "" + brand);
                    }

                    String model = Build.MODEL;
                    if (model != null) {
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_model", "" + model);
                    }


                    if (brand != null && model != null) {
                        // The stored agent is the WebView agent, then $$, brand and model joined
                        // by _, then a fixed app suffix. Without brand or model, only the agent
                        // and the suffix are kept.
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "user-agent", "" + getUserAgent() + "$$" + brand + "_" + model + "##Examplecart##Android_V196");
                    } else {
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "user-agent", getUserAgent() + "##Examplecart##Android_V196");

                    }



                    String cpu_abi = Build.CPU_ABI;
                    if (cpu_abi != null) {
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_cpu_abi", "" + cpu_abi);
                    }

                    String cpu_abi2 = Build.CPU_ABI2;
                    if (cpu_abi2 != null) {
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_cpu_abi2", "" + cpu_abi2);
                    }

                    String display = Build.DISPLAY;
                    if (display != null) {
                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_display", "" + display);
                    }

                    String fingerprint = Build.FINGERPRINT;
                    if (fingerprint != null) {

                        ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_fingerprint", "" + fingerprint);
                    }
                    final String cpuAbi = cpu_abi;
                    final String cpu_abi2_final = cpu_abi2;

                    // Same ABI choice as storeDeviceFingerprint: CPU_ABI unless it is null or
                    // empty, then CPU_ABI2.
                    String finalCPUAbi = cpuAbi;
                    if(cpu_abi == null || cpu_abi.equalsIgnoreCase("")){
                        finalCPUAbi = cpu_abi2_final;
                    }

                    ServiceFactory.getLocalPreferences().putString("DeviceUtils", "app_ver", "1349");

                    final String callbackCpuAbi = finalCPUAbi;

                    // The callback rewrites the custom fingerprint with the id it receives. After
                    // a failed lookup that id is empty, so the stored value ends with a trailing
                    // /.
                    captureAdvertisingId(new DataCaptureCallback() {
                        @Override
                        public void onDataCaptured(String adID) {
                            if (callbackCpuAbi != null) {
                                String display = Build.DISPLAY;
                                if (display != null) {
                                    String customFingerprint = callbackCpuAbi + "/" + display + "/" + fetchAndroidId(context) + "/" + adID;
                                    ServiceFactory.getLocalPreferences().putString("DeviceUtils", "device_cutom_fingerprint", "" + customFingerprint);
                                }
                            }

                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Digests the string's bytes in the platform default charset and returns the digest as
     * lowercase hex.
     */
    private static String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes());
            // BigInteger(1, hash) reads the digest as a positive number. toString(16) drops
            // leading zeros, and the loop pads back to at least 32 characters, so callers'
            // substring(0, 32) never runs short.
            BigInteger bigInt = new BigInteger(1, hash);
            String hex = bigInt.toString(16);
            while (hex.length() < 32) hex = '0' + hex; // zero-pad
            return hex;
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is an algorithm every Java platform must provide, so this unchecked wrap is
            // not expected to fire.
            throw new RuntimeException(e);
        }
    }


}
