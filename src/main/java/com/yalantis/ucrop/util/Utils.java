/*
 * Static helpers: device and OS descriptions, string-to-number parsing with fallback values, date
 * and hour arithmetic, a header-string parser, Gson parsing, preference access in the
 * "FC_SharedPref" file, connectivity and screen checks, and a thread pool factory. Apart from
 * getDeviceName and getManufacturerName sharing capitalize, the methods do not call one another; a
 * few report parse errors through AnalyticsSuperCommon.
 */
package com.yalantis.ucrop.util;

import download.AppDownloadManager;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Utils {
    private static final String TAG = "Utils Common";

    /**
     * null or empty gives ""; only the first character changes, e.g. "model x" becomes "Model x".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Hour index from the start of the current year by the device clock: on the second day at
     * 05:00 it gives (2 - 1) * 24 + 5 = 29.
     */
    public static int getCurrentHourOfTheYear(String dateString) {
        Calendar c = Calendar.getInstance();
        // DAY_OF_YEAR starts at 1, so shift it to start at 0
        return (((c.get(Calendar.DAY_OF_YEAR) - 1) * 24) + c.get(Calendar.HOUR_OF_DAY));
    }

    /**
     * A new pool per call with 90 core and max threads and a queue of 90, so beyond 180 pending
     * tasks execute throws RejectedExecutionException. Idle threads, core ones included, end after
     * the keep-alive.
     */
    public static Executor getCustomExecutorForAsyncTask() {
        int numberOfThread = 90;
        BlockingQueue<Runnable> mDecodeWorkQueue;
        mDecodeWorkQueue = new LinkedBlockingQueue<Runnable>(numberOfThread);
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
                numberOfThread,       // Initial pool size
                numberOfThread,       // Max pool size
                10,
                TimeUnit.SECONDS,
                mDecodeWorkQueue);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }


    /**
     * Returns start minus end in whole days, truncated toward zero: a start 36 hours after the end
     * gives 1, and one 36 hours before gives -1. If either string fails to parse, the error is
     * reported and 0 is returned.
     */
    public static int getDateDifferenceInDays(String startDate, String endDate, String format) {
        DateFormat inputFormat = new SimpleDateFormat(format);
        Date d1 = null;
        Date d2 = null;
        long diff = 0;
        long diffDays = 0;
        try {
            d1 = inputFormat.parse(startDate);
            d2 = inputFormat.parse(endDate);
            diff = d1.getTime() - d2.getTime();
            diffDays = TimeUnit.MILLISECONDS.toDays(diff);

        } catch (Exception e) {

            AnalyticsSuperCommon.sendHandeledExceptionToGA(String.valueOf(e));
            e.printStackTrace();
        }

        return (int) diffDays;
    }

    public static String getDeviceName() {
        return capitalize(Build.MODEL);
    }

    /**
     * Parses a flat JSON-like string by text operations: braces and double quotes are removed,
     * "application\/json" is unescaped, pairs split on commas and each pair on its first colon.
     * For {"Accept":"application\/json","X":"1"} it gives Accept=application/json and X=1; a pair
     * with no colon maps to "", and spaces around keys and values are kept.
     */
    public static HashMap<String, String> getHeader(String aString) {
        AppDownloadManager.getInstance().getStatusOrNull();
        HashMap<String, String> map = new HashMap<>();
        try {
            if (aString == null || aString.trim().length() <= 0) {
                return map;
            }
            String[] aa = aString.replace("{", "")
                    .replace("}", "")
                    .replace("\"", "")
                    .replace("application\\/json", "application/json")
                    .split(",");
            for (int i = 0; i < aa.length; i++) {
                String[] vr = aa[i].split(":", 2);
                if (vr != null && vr.length > 0) {
                    if (vr.length == 1) {
                        map.put(vr[0], "");
                    } else {
                        map.put(vr[0], vr[1]);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * null or empty input gives null, while text Gson cannot parse, or that parses to something
     * other than an object such as "[1]", gives an empty JsonObject because the failed cast is
     * caught too.
     */
    public static JsonObject getJsonObject(String response) {
        JsonObject jsonObject = null;
        if (response != null && response.length() > 0) {
            try {
                JsonParser parser = new JsonParser();
                jsonObject = (JsonObject) parser.parse(response);
            } catch (Exception e) {
                jsonObject = new JsonObject();
            }
        }

        return jsonObject;
    }


    public static String getManufacturerName() {
        return capitalize(Build.MANUFACTURER);
    }

    // memorySize
    public static boolean getMemorySizeHumanized(int memorySizeLimit/*in gb*/, Context context) {

        // True when total RAM is at most memorySizeLimit GiB; 1073741824 is 2^30 bytes, and the
        // double factor keeps the product from overflowing int, e.g. a limit of 4 compares against
        // 4294967296 bytes.
        ActivityManager _activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo _memInfo1 = new ActivityManager.MemoryInfo();
        _activityManager.getMemoryInfo(_memInfo1);
        double _devicetotalRam1 = _memInfo1.totalMem;

        DecimalFormat _decimalFormat1 = new DecimalFormat("#.##");
        boolean var = (_devicetotalRam1 <= (memorySizeLimit * 1073741824.0)) ? true : false;
        return var;

    }

    public static void setSharedPreferenceBoolean(Context context, String key, Boolean value) {
        String APP_SHARED_PREFS = "FC_SharedPref";
        SharedPreferences sharedPreferences = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }


    /**
     * Reads the same file as setSharedPreferenceBoolean but as a String, so a key written there
     * makes getString throw ClassCastException; an absent key gives "".
     */
    public static String getSharedPreference(Context context, String key) {
        String APP_SHARED_PREFS = "FC_SharedPref";
        SharedPreferences prefs = context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
        String visitorId = prefs.getString(key, "");
        return visitorId;
    }

    /**
     * -1 for null, blank or unparsable input; spaces are not trimmed before parsing, so " 5"
     * passes the blank check, fails parseInt and also gives -1.
     */
    public static int strToInteger(String str) {
        int ret = -1;
        if (str == null || str.trim().length() == 0) {
            return ret;
        }
        try {
            ret = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            AnalyticsSuperCommon.sendHandeledExceptionToGA(String.valueOf(e));
            e.printStackTrace();
        }
        return ret;
    }

    public static String getStringFromAssetFile(Context context, String fileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * null and malformed text both land in the catch and give 0, so 0 cannot tell a real zero from
     * bad input; the two methods below behave the same way.
     */
    public static long parseStringToLong(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0L;
        }
    }

    public static int parseStringToInteger(String value) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return 0;
        }
    }

    public static Float parseStringToFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    public static boolean parseStringToBoolean(String value) {
        boolean res = false;
        try {
            res = Boolean.parseBoolean(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }


    public static boolean isConnected(Context context) {
        if (context == null) {
            return true; //Cant determine the status;
        }

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Multiplies by the display density, e.g. 16 dp at density 2.75 gives 44.0 px; the result is
     * not rounded.
     */
    public static double dptopx(Context context, double dp) {
        return (dp * context.getResources().getDisplayMetrics().density);
    }


    /**
     * Builds "android : <release>" and then, for every public VERSION_CODES field whose int value
     * equals SDK_INT, appends " : <field name> : sdk=<value>". The instance passed to getInt is
     * ignored for static fields; a field that cannot be read stays at -1 and so never matches. Any
     * other exception gives "".
     */
    public static String getOsVersion() {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("android : ").append(Build.VERSION.RELEASE);
            Field[] fields = Build.VERSION_CODES.class.getFields();
            for (Field field : fields) {
                String fieldName = field.getName();
                int fieldValue = -1;
                try {
                    fieldValue = field.getInt(new Object());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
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

    public static String getScreenResolution(Context context) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Buckets the pixel width: up to 480 gives "480", 481 to 1079 gives "720", 1080 and above
        // give "1080", e.g. 1440 gives "1080".
        if (width <= 480)
            return "480";
        else if (width > 480 && width < 1080)
            return "720";
        else if (width >= 1080)
            return "1080";
        else
            return "";
    }

    /**
     * Only a lowercase "http:" prefix is changed; "HTTP:" and other schemes pass through, and null
     * or empty input is returned as is. replaceFirst hits the prefix because startsWith guarantees
     * it is the first match.
     */
    public static String replaceHttpWithHttps(String url) {
        if (url == null || url.isEmpty()) {
            return url;
        } else if (url.startsWith("http:")) {
            return url.replaceFirst("http:", "https:");
        } else {
            return url;
        }
    }


}
