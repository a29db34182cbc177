/*
 * Static helpers that describe the device and its environment, each independent and keeping no
 * state. They return capitalized model and manufacturer names from Build, and an OS string that
 * finds the current SDK code name by reflection. They also build header maps from a loose
 * JSON-like string plus the engage config's API key, parse JSON leniently with Gson, read whole
 * asset files and check connectivity.
 */
package app.device;

import app.engage.EngageConfig;
import app.engage.EngageManager;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.HashMap;

public abstract class DeviceUtils2 {

    /**
     * Returns an empty string for null or empty input and changes only the first character, so
     * "pixel 7" becomes "Pixel 7" and "SM-G990" is returned as is.
     */
    private static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    public static String getDeviceModel() {
        String deviceModel = capitalize(Build.MODEL);
        return deviceModel;
    }

    /**
     * Strips braces and double quotes, splits on commas and then each part on its first colon, so
     * {"Accept":"text/plain","X":"a:b"} gives Accept=text/plain and X=a:b. A part without a colon
     * maps to an empty value, and keys and values are not trimmed. Any exception while splitting
     * is swallowed and keeps the entries gathered so far.
     */
    public static HashMap parseHeaders(String headerString) {
        EngageConfig kitConfig = EngageManager.getInstance().getConfig();
        HashMap headers = new HashMap();

        if (headerString != null) {
            try {
                if (headerString.trim().length() > 0) {
                    headerString = headerString.replace("{", "");
                    headerString = headerString.replace("}", "");
                    headerString = headerString.replace("\"", "");
                    // Turns the JSON-escaped form application\/json back into a plain slash; other
                    // escaped slashes are kept.
                    headerString = headerString.replace("application\\/json", "application/json");

                    String[] properties = headerString.split(",");
                    for (int i = 0; i < properties.length; i++) {
                        String[] entries = properties[i].split(":", 2);

                        if (entries == null || entries.length == 0) {
                            continue;
                        }
                        if (entries.length == 1) {
                            headers.put(entries[0], "");
                        } else {
                            headers.put(entries[0], entries[1]);
                        }
                    }
                }
            } catch (Exception e) {
// do nothing
            }
        }

        // When a config exists, deviceToken is written after parsing, so it overrides any
        // deviceToken from the string; a null API key gives an empty value.
        if (kitConfig != null) {
            if(kitConfig.getApiKey() != null) {
                headers.put("deviceToken", kitConfig.getApiKey());
            }
            else {
                headers.put("deviceToken", "");
            }
        }

        return headers;
    }

    /**
     * Returns null for null or empty input, and an empty JsonObject when parsing fails or the
     * top-level value is not an object, because the failed cast is caught as well.
     */
    public static JsonObject parseJson(String json) {
        JsonObject jsonObject = null;
        if (json != null && json.length() > 0) {
            JsonParser parser = new JsonParser();
            try {
                jsonObject = (JsonObject) parser.parse(json);
            } catch (Exception e) {
                jsonObject = new JsonObject();
            }
        }
        return jsonObject;
    }

    public static String getManufacturer() {
        String manufacturer = capitalize(Build.MANUFACTURER);
        return manufacturer;
    }

    /**
     * Produces "android : <release>" followed by " : <NAME> : sdk=<n>" for every VERSION_CODES
     * constant equal to SDK_INT, so several matching names are each appended; any failure returns
     * an empty string.
     */
    public static String getOsVersionInfo() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("android : ").append(Build.VERSION.RELEASE);
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;
                try {
                    // The constants are static, so the instance argument is ignored; a field that
                    // cannot be read keeps -1 and so never matches the SDK level.
                    fieldValue = field.getInt(new Object());
                } catch (IllegalArgumentException | IllegalAccessException | NullPointerException e) {
                }
                if (fieldValue == Build.VERSION.SDK_INT) {
                    builder.append(" : ").append(fieldName).append(" : ");
                    builder.append("sdk=").append(fieldValue);
                }
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Sizes the buffer from available(), reads once and decodes the bytes as UTF-8; returns null
     * on an IOException such as a missing asset.
     */
    public static String readAssetFile(Context context, String filename) {
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open(filename);
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            return new String(buffer, "UTF-8");
        } catch (java.io.IOException e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // Without a context the network is assumed to be available.
        if (context == null) {
            return true;
        }

        boolean connected = true;
        ConnectivityManager connectivityManager = ((ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Connected stays true unless there is no active network or that network reports it is not
        // connected.
        if (networkInfo == null || !networkInfo.isConnected()) {
            connected = false;
        }
        return connected;
    }
}
