/*
 * Static helpers for an Android app, grouped loosely by concern: date parsing and reformatting
 * with SimpleDateFormat, unit conversion based on display density, WebView setup, reads and writes
 * to the "FC_SharedPref" preferences store, and two-way mapping of child-profile JSON between app
 * keys and web-service keys. Every method is static and stands alone, and most swallow their own
 * exceptions and return a fallback such as 0, "", null or false. Several methods share outside
 * state: the preference files, the SessionData.colorList list, the process-wide CookieManager and
 * the default locale and time zone that most date formatters use.
 */
package eltalia.commonlibrary.app.utils;

import app.birthday.BirthdayDialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.facebook.common.internal.ImmutableList;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.core.content.ContextCompat;

import app.analytics2.EventTracker;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.debug.AppLogger;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.StyleRes;

/**
 * Abstract only to prevent instances; every member is static, so callers use AppUtils.method(...)
 * directly.
 */
public abstract class AppUtils {
    /**
     * Lower-case file extensions with no dot, in the same form that getFileExtension returns them,
     * so its result can be checked against this list.
     */
    public static final ImmutableList<String> imageExtensions = ImmutableList.of("jpg", "jpeg", "png", "webp");
    public static final ImmutableList<String> videoExtensions = ImmutableList.of("mp4", "3gpp", "mpeg-4");

    /**
     * Parses both strings with the pattern in str3 and returns whole days of str1 minus str2,
     * truncated toward zero; a negative result means str1 is earlier. Any parse failure leaves
     * diff at 0, so bad input gives 0 rather than an exception.
     */
    public static int daysBetween(String str1, String str2, String str3) {
        SimpleDateFormat newFormat = new SimpleDateFormat(str3);

        long diff = 0;
        try {
            Date d1 = newFormat.parse(str1);
            Date d2 = newFormat.parse(str2);
            diff = d1.getTime() - d2.getTime();
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
        // toDays truncates, so a gap of 47 hours gives 1, and the long-to-int cast is applied
        // after that conversion.
        return (int) TimeUnit.MILLISECONDS.toDays(diff);
    }

    /**
     * Same parsing and fallback as daysBetween, but returns truncated whole minutes as a long; for
     * example, 150 seconds apart gives 2.
     */
    public static long minutesBetween(String str1, String str2, String str3) {
        SimpleDateFormat newFormat = new SimpleDateFormat(str3);

        long diff = 0;
        try {
            Date d1 = newFormat.parse(str1);
            Date d2 = newFormat.parse(str2);
            diff = d1.getTime() - d2.getTime();
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
        return TimeUnit.MILLISECONDS.toMinutes(diff);
    }

    /**
     * Counts calendar-month boundaries between birthday and today, ignoring the day of month, so
     * the last day of one month and the first day of the next give 1. Both strings use the pattern
     * in the third argument.
     */
    public static int monthsBetween(String today, String birthday, String birthphoto_dt_format) {
        SimpleDateFormat newdf = new SimpleDateFormat(birthphoto_dt_format);

        Date birthdayDt = null;
        Date todayDt = null;
        try {
            // Takes the text between the first and last '-' as the month token; when it equals
            // "sep" ignoring case, "Sep" is rewritten to "Sept" before parsing, and other month
            // spellings are left untouched.
            String month = birthday.substring(birthday.indexOf("-") + 1, birthday.lastIndexOf("-"));
            if (month.equalsIgnoreCase("sep")) birthday = birthday.replace("Sep", "Sept");
            birthdayDt = newdf.parse(birthday);
            todayDt = newdf.parse(today);
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }

        // If either parse failed, its Date is null, setTime throws, and the silent catch below
        // leaves the result at 0.
        int diff = 0;
        try {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(birthdayDt);//Start date in calendar

            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(todayDt);//Current date in calendar

            // Example: from month index 10 of year Y to month index 1 of year Y+1 gives (1 × 12) +
            // 1 − 10 = 3.
            diff = (cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR)) * 12 + cal2.get(Calendar.MONTH) - cal1.get(Calendar.MONTH);
        } catch (Exception ex) {
        }
        return diff;
    }

    /**
     * Shows a bottom sheet built from the location_popup_setting layout. Cancel only dismisses it,
     * while Settings opens this app's system details screen and leaves the sheet open behind it.
     */
    public static void showLocationPopup(Context ctx) {
        LayoutInflater factory = LayoutInflater.from(ctx);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ctx, StyleRes.BottomSheetDialogTheme);

        View popupview = factory.inflate(LayoutIds.location_popup_setting, null);

        bottomSheetDialog.setContentView(popupview);

        TextView btn_cancel = popupview.findViewById(IdRes.btn_cancel);
        TextView btn_settings = popupview.findViewById(IdRes.btn_settings);

        btn_cancel.setOnClickListener(v -> {
            dismissDialog(bottomSheetDialog, v);
        });

        btn_settings.setOnClickListener(v -> openAppSettings(ctx, v));


        bottomSheetDialog.show();
    }

    /**
     * Shows BirthdayDialog through the platform FragmentManager under the tag
     * "birthday_popup_fragment", then records an analytics event. The dialog is already shown when
     * tracking runs, so a tracking failure is only printed.
     */
    public static void showBirthdayPopup(Activity context, int chidId, String cityName , boolean isPopupOpenFromNotification){
        FragmentManager manager = context.getFragmentManager();
        BirthdayDialog newlogoutdialog = BirthdayDialog.newInstance(chidId, cityName , isPopupOpenFromNotification);
        newlogoutdialog.show(manager, "birthday_popup_fragment");
        try {
            EventTracker.trackBirthdayPopup("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The View argument is ignored; it only lets the method match the click-listener lambda shape.
     */
    private static void dismissDialog(BottomSheetDialog bottomSheetDialog, View v) {
        bottomSheetDialog.dismiss();
    }

    /**
     * Builds a "package:<this package>" URI so the settings intent opens the details page of this
     * app rather than the general settings list.
     */
    private static void openAppSettings(Context activity, View v) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
    }

    /**
     * Returns HTML such as "22<sup><small>nd</small></sup> <month part> <year>", meant for
     * Html.fromHtml. The suffix table is indexed directly by day of month, 1 to 31, and entry 0 is
     * never read because "d" never formats as 0.
     */
    public static String formatDateWithOrdinal(Date today, String dateFormat) {
        String[] suffix = {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th", "th", "st"};
        SimpleDateFormat f = new SimpleDateFormat("d");
        int date = Integer.parseInt(f.format(today));
        // Example: day 23 reads suffix[23] = "rd", and day 13 reads suffix[13] = "th".
        String ret = "" + date + "<sup><small>" + suffix[date] + "</small></sup>";
        // The caller's dateFormat supplies the middle part, and the year is always appended after
        // it, so dateFormat should not contain a year of its own.
        ret = ret + " " + (new SimpleDateFormat(dateFormat)).format(today);
        ret = ret + " " + (new SimpleDateFormat("yyyy").format(today));
        return ret;
    }
    
    /**
     * scaledDensity includes the user's font-size setting, so the result grows when system text
     * scaling is raised.
     */
    public static float spToPx(Context context, float sp) {
        float px = sp * context.getResources().getDisplayMetrics().scaledDensity;
        return px;
    }

    public static String formatOrdinalDate(String dt, String birthphoto_dt_format) {
        SimpleDateFormat newdf = new SimpleDateFormat(birthphoto_dt_format);

        Date birthdayDt = null;
        try {
            // dt must parse with the given pattern. A ParseException is printed and "" is
            // returned.
            birthdayDt = newdf.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        // Formats the day alone as "d", with no leading zero, to pick the suffix from its last
        // digits. The suffix is then quoted into the output pattern so SimpleDateFormat emits it
        // literally.
        SimpleDateFormat f = new SimpleDateFormat("d");
        String date = f.format(birthdayDt);
        // Example: day 21 ends in "1" but not "11", so the output is "21st" followed by the month
        // abbreviation and year; day 11 falls through to "th".
        if (date.endsWith("1") && !date.endsWith("11"))
            f = new SimpleDateFormat("d'st' MMM yyyy");
        else if (date.endsWith("2") && !date.endsWith("12"))
            f = new SimpleDateFormat("d'nd' MMM yyyy");
        else if (date.endsWith("3") && !date.endsWith("13"))
            f = new SimpleDateFormat("d'rd' MMM yyyy");
        else
            f = new SimpleDateFormat("d'th' MMM yyyy");

        return f.format(birthdayDt);
    }

    /**
     * Works on day % 100, so values above 31 also get a sensible suffix: 112 gives 12 and "th", 23
     * gives "rd", and 101 gives "st".
     */
    public static String getOrdinalSuffix(int day) {
        // 11, 12 and 13 return "th"; otherwise a last digit of 1, 2 or 3 gets "st", "nd" or "rd".
        if (day % 100 >= 11 && day % 100 <= 13) return "th";
        return day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
    }

    /**
     * Returns the height in pixels of the default display as reported by Display.getSize, using
     * the Activity's window manager.
     */
    public static int getScreenHeight(Activity act) {
        Display display = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Pixel width from the same Display.getSize call as getScreenHeight; getDisplayWidthPx returns
     * the same value.
     */
    public static int getScreenWidth(Activity act) {
        Display display = act.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Reads a counter from its own "permission_prefs" file, separate from "FC_SharedPref", and
     * returns 0 until incrementPermissionDenialCount has run once.
     */
    public static int getPermissionDenialCount(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("denial_count", 0);
    }

    /**
     * Read-then-write with apply(): the write is asynchronous, and two calls racing on different
     * threads could both read the same old value.
     */
    public static void incrementPermissionDenialCount(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("permission_prefs", Context.MODE_PRIVATE);
        int denialCount = sharedPreferences.getInt("denial_count", 0) + 1;
        sharedPreferences.edit().putInt("denial_count", denialCount).apply();
    }

    /**
     * Scales by densityDpi / 160, the baseline density. Example: densityDpi 480 gives a factor of
     * 3, so 10 dp becomes 30 px.
     */
    public static float dpToPx(float valueInDp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return valueInDp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Inverse of dpToPx with the same factor; on a 480 dpi screen, 30 px gives 10 dp.
     */
    public static float pxToDp(float valueInPx, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return valueInPx / ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }

    /**
     * Parses the string as HTML in legacy mode, so anchor tags become clickable spans, and colors
     * links with blue_link_text_color. The TextView still needs a movement method set elsewhere
     * for the links to respond to taps.
     */
    public static void setHtmlText(TextView tvTnc, String tncLink) {
        Spanned htmlStringTNC = Html.fromHtml(tncLink, Html.FROM_HTML_MODE_LEGACY);
        tvTnc.setLinkTextColor(tvTnc.getContext().getResources().getColor(ColorRes.blue_link_text_color));
        tvTnc.setText(htmlStringTNC);
        tvTnc.invalidate();
    }

    /**
     * Does nothing; callers can pass it where a no-argument action is required.
     */
    public static void emptyTask(){

    }

    public static void emptyAction() {

    }

    /**
     * Appends to the WebView's existing user agent rather than replacing it. The stored
     * "device_brand" and "device_model" preferences only decide whether a "$$BRAND_MODEL" segment
     * is added, and that segment takes its text from Build.BRAND and Build.MODEL. A fixed app
     * marker always ends the string.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void setWebViewUserAgent(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        String userAgentOld = webSettings.getUserAgentString();
        String device_brand = ServiceFactory.getLocalPreferences().getString("Utils Common", "device_brand", "");
        String device_model = ServiceFactory.getLocalPreferences().getString("Utils Common", "device_model", "");
        if (device_brand != null && device_brand.trim().length() > 0 && device_model != null && device_model.trim().length() > 0) {
            webSettings.setUserAgentString(userAgentOld + "$$" + Build.BRAND + "_" + Build.MODEL + "##Shopkit##Android_V196");
        } else {
            webSettings.setUserAgentString(userAgentOld + "##Shopkit##Android_V196");
        }
    }

    /**
     * Enables JavaScript, JavaScript-opened windows, DOM storage and file access, and accepts
     * third-party cookies. The wide viewport stays off here, which is the only visible difference
     * in layout from setupWideWebView.
     */
    public static void setupWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(false);

        // setAcceptThirdPartyCookies exists only from API 21, so the version check guards the call
        // on older devices. It changes the shared CookieManager's setting for this WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    /**
     * Same settings as setupWebView, but it also turns on the wide viewport so pages can use their
     * own viewport width, and it bypasses the HTTP cache with LOAD_NO_CACHE.
     */
    public static void setupWideWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }
    }

    /**
     * Keeps JavaScript and DOM storage, bypasses the cache, and blocks images fetched over the
     * network. Page zoom is disabled and text is pinned at 100% regardless of system font
     * settings. Saved passwords and form data are off, and multiple windows are not supported.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void setupRestrictedWebView(WebView mWebView) {
        WebSettings webSettings = mWebView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Blocking network images while loadsImagesAutomatically stays true means only images from
        // non-network sources, such as data or file URLs, are rendered.
        webSettings.setBlockNetworkImage(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setSupportZoom(false);
        webSettings.setTextZoom(100);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);

        webSettings.setSupportMultipleWindows(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
        }


    }
    /**
     * Uses density, where 1.0 is the 160 dpi baseline. On a density-3.0 screen, 90 px gives 30.0,
     * returned as a double.
     */
    public static double pxToDpDouble(Context context, double pixel) {
        float scale = context.getResources().getDisplayMetrics().density;
        return pixel / scale;
    }

    /**
     * Same division by density as pxToDpDouble, but in float precision.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static float pxToDpScaled(Context context, float pixel) {
        float screenScale = context.getResources().getDisplayMetrics().density;
        return pixel / screenScale;
    }

    /**
     * Toggles filterValue in the shared SessionData.colorList: it is removed if present, otherwise
     * appended. filterType does not affect the result, and each call removes at most one matching
     * entry.
     */
    public static void toggleSelection(String filterValue, String filterType) {
        boolean iscontains = SessionData.colorList.contains(filterValue);
        if (iscontains) {
            SessionData.colorList.remove(filterValue);
        } else {
            SessionData.colorList.add(filterValue);
        }
    }

    /**
     * All the "FC_SharedPref" getters below return a fixed default when the key is absent: false,
     * "" or -1. The -1 from getIntPref lets callers tell an absent key from a stored 0.
     */
    public static synchronized Boolean getBooleanPref(Context context, String key) {
        return context.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static String getStringPref(Context context, String key) {
        return context.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE).getString(key, "");
    }

    public static int getIntPref(Context context, String key) {
        return context.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE).getInt(key, -1);
    }

    /**
     * commit() writes synchronously on the calling thread; storeStringPref does exactly the same
     * thing.
     */
    public static void saveStringPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void storeStringPref(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveIntPref(Context context, String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void saveBooleanPref(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Reads the same store and key space as getStringPref and also returns "" when the key is
     * missing.
     */
    public static String getStoredString(Context context, String key) {
        return context.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE).getString(key, "");
    }

    /**
     * Returns the runtime class name of the passed Context without its package, for example the
     * concrete Activity subclass.
     */
    public static String getClassSimpleName(Context context) {
        return context.getClass().getSimpleName();
    }

    /**
     * Returns "" for a null Activity or when the resource lookup throws, such as for an unknown
     * id, so callers never receive null.
     */
    public static String getStringResource(Activity mContext, int id) {
        if (mContext != null) {
            try {
                return mContext.getString(id);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Returns 0.0 for null or unparseable text; Double.parseDouble accepts surrounding whitespace,
     * "NaN" and exponents such as "1e3".
     */
    public static double parseDoubleSafe(String amount) {
        try {
            return Double.parseDouble(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0.0;
    }

    /**
     * Returns 0 for null, blank, decimal or out-of-range text, so a value that is really zero
     * cannot be told apart from bad input.
     */
    public static long parseLongSafe(String val) {
        try {
            return Long.parseLong(val);
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * Returns a boxed Float, 0.0f on any parse failure.
     */
    public static Float parseFloatSafe(String val) {
        try {
            return Float.parseFloat(val);
        } catch (Exception e) {
        }
        return 0.0f;
    }

    public static String getFileExtension(Context ctx, Uri uri) {
        String type = null;
        try {
            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                ContentResolver cR = ctx.getContentResolver();
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                type = mime.getExtensionFromMimeType(cR.getType(uri));
            } else {
                String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString());
                type = extension;
            }
            if (type != null) {
                type = type.toLowerCase();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return type;
    }

    /**
     * The 'Z' in the input pattern is a quoted literal, not a zone, so the timestamp is read in
     * the device's default time zone. Output is "dd-MM-yyyy", or "" if parsing fails.
     */
    public static String formatIsoDateDashed(String date) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String targetFormat = "dd-MM-yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
        String formatedDate = "";
        try {
            formatedDate = sdf.format(originalFormat.parse(date));
        } catch (ParseException exp) {
        }
        return formatedDate;
    }

    /**
     * Same input handling as formatIsoDateDashed, but it outputs the day, the month abbreviation
     * in the default locale and the year.
     */
    public static String formatIsoDateTime(String date) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String targetFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
        String formatedDate = "";
        try {
            formatedDate = sdf.format(originalFormat.parse(date));
        } catch (ParseException exp) {
        }
        return formatedDate;
    }

    /**
     * Expects "yyyy-MM-dd HH:mm:ss" input and keeps only the date in "dd MMM yyyy"; a
     * ParseException yields "". A null input throws from parse, which this catch does not cover.
     */
    public static String formatDateTimeDisplay(String date) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String targetFormat = "dd MMM yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
        String formattedDate = "";
        try {
            formattedDate = sdf.format(originalFormat.parse(date));
        } catch (ParseException exp) {
        }
        return formattedDate;
    }

    /**
     * Like formatDateTimeDisplay, but the caller chooses the output pattern and the locale used
     * for both parsing and formatting, for example to force English month names.
     */
    public static String formatDateTimeLocale(String date, String targetFormat, Locale locale) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);

        SimpleDateFormat sdf = new SimpleDateFormat(targetFormat, locale);
        String formattedDate = "";
        try {
            formattedDate = sdf.format(originalFormat.parse(date));
        } catch (ParseException exp) {
        }
        return formattedDate;
    }

    /**
     * General reformat from oldPattern to targetFormat using the default locale; null or empty
     * input and parse failures all return "".
     */
    public static String reformatDate(String date, String targetFormat, String oldPattern) {
        String formattedDate = "";
        if (date != null && date.length() > 0) {
            SimpleDateFormat originalFormat = new SimpleDateFormat(oldPattern);

            SimpleDateFormat sdf = new SimpleDateFormat(targetFormat);
            try {
                formattedDate = sdf.format(originalFormat.parse(date));
            } catch (ParseException exp) {
            }
        }
        return formattedDate;
    }

    /**
     * Locale-aware version of reformatDate; the locale affects month and day names on both the
     * parse and format sides.
     */
    public static String reformatDateLocale(String date, String targetFormat, String oldPattern, Locale locale) {
        String formattedDate = "";
        if (date != null && date.length() > 0) {
            SimpleDateFormat originalFormat = new SimpleDateFormat(oldPattern, locale);

            SimpleDateFormat sdf = new SimpleDateFormat(targetFormat, locale);
            try {
                formattedDate = sdf.format(originalFormat.parse(date));
            } catch (ParseException exp) {
            }
        }
        return formattedDate;
    }

    // Attempt to invert the DateFormat.format method:
    public static String toUnixTimestamp(String dateTime, String format) {
        // Returns epoch seconds as a decimal string, truncated from milliseconds, or null on parse
        // failure. Parsing uses Locale.US and the default time zone; the Calendar round trip does
        // not change the instant.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        Date date = null;
        try {
            date = dateFormat.parse(dateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) {
            calendar.setTime(date);
            return "" + calendar.getTimeInMillis() / 1000L;
        } else {
            return null;
        }
    }

    /**
     * Inverse of toUnixTimestamp: the input is epoch seconds as text. Unparseable input becomes 0
     * through parseLongSafe, so it formats as the start of the epoch in the local time zone.
     */
    public static String formatEpochSeconds(String val, String format) {
        long d = parseLongSafe(val);
        SimpleDateFormat sdf = new SimpleDateFormat(format); // the format of your date
        Calendar mydate = Calendar.getInstance();
        mydate.setTimeInMillis(d * 1000L); // *1000 is to convert seconds to milliseconds
        return sdf.format(mydate.getTime());
    }

    /**
     * Example: 125000 ms is 2 minutes with 5 seconds left over, giving "02:05". Minutes are not
     * wrapped into hours, so 3,700,000 ms gives "61:40".
     */
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }


    /**
     * Values up to 999 are returned unchanged. From 1000 to 1098 the result is "1k"; above that it
     * is thousands to one decimal, so 1500 gives "1.5k" and 1099 rounds to "1.1k". The decimal
     * separator follows the default locale.
     */
    public static String formatCountAbbreviated(long count) {
        try {
            if (count <= 999) return count + "";
            return count < 1099 ? "1k" : String.format("%.1f", count / 1000.0d) + "k";
        } catch (Exception e) {
            return count + "";
        }
    }

    // Check Internet connection
    public static boolean isNetworkConnected(Context mContext) {
        // A null context is treated as connected, so callers go ahead with a request instead of
        // showing an offline state.
        if (mContext == null) return true;
        ConnectivityManager cm = (ConnectivityManager) mContext.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which gives false.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Legacy-mode parsing separates block elements such as paragraphs with blank lines.
     */
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Today's date in the device time zone with an English month abbreviation from Locale.US;
     * getTodayDate returns the same value.
     */
    public static String getCurrentDateFormatted() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        String date = df.format(c.getTime());
        return date;
    }

    public static String getTodayDate() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        String date = df.format(c.getTime());
        return date;
    }

    /**
     * Calendar.MONTH is zero-based, hence the + 1. There is no zero padding, and the result ends
     * with a trailing space.
     */
    public static String getCurrentDateSlashed() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (month + 1) + "/" + year + " ";
    }

    /**
     * Produces sortable text made of the date, an underscore and the time with no separators,
     * suitable as part of a file name; it returns "" if formatting throws.
     */
    public static String getTimestampForFileName() {
        SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String _timestampFileName = "";
        try {
            _timestampFileName = TIMESTAMP_FORMAT.format(new Date());
        } catch (Exception ex) {

            ex.printStackTrace();
        }
        return _timestampFileName;
    }

    /**
     * Day, English month abbreviation and year joined by dashes, matching the DOB form that
     * mapChildData writes.
     */
    public static String getCurrentDateDashed() {
        Date today = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        return formatter.format(today);
    }

    /**
     * Because the argument is an int, the 0.5 comparisons split at whole years: 0 or less gives "0
     * - 6 M", 1 and 2 give "6 M - 2 Y", 3 and 4 give "2 - 4 Y", and 5 or more gives "4+ Y".
     */
    public static String getAgeRangeLabel(int ageInYears) {
        if (ageInYears <= 0.5) {
            return "0 - 6 M";
        } else if (ageInYears > 0.5 && ageInYears <= 2) {
            return "6 M - 2 Y";
        } else if (ageInYears >= 2 && ageInYears <= 4) {
            return "2 - 4 Y";
        } else if (ageInYears > 4) {
            return "4+ Y";
        } else {
            return "";
        }
    }

    /**
     * Example: "a,b,c" becomes "<b>a</b> or <b>b</b> or <b>c</b>". Text without a comma is
     * returned unchanged and not bolded, and null or blank text gives "". Items are not trimmed,
     * so spaces after commas are kept inside the tags.
     */
    public static String formatOrList(String populatedKeywords) {
        String relatedKW = "";
        if (populatedKeywords != null && populatedKeywords.contains(",")) {
            String[] arr = populatedKeywords.split(",");
            if (arr != null && arr.length > 0) {
                for (int i = 0; i < arr.length; i++) {
                    if (i == 0) {
                        relatedKW = "<b>" + arr[i] + "</b>";
                    } else {
                        relatedKW = relatedKW + " or <b>" + arr[i] + "</b>";
                    }
                }
            }
        } else if (populatedKeywords != null && populatedKeywords.trim().length() > 0) {
            relatedKW = populatedKeywords;
        }

        return relatedKW;
    }

    /**
     * Trims whitespace, then strips every trailing copy of character and trims again. "1.500" with
     * '0' gives "1.5", and a string made only of that character gives "". The value must be
     * non-blank after trimming, because the loop reads the last character before any length check.
     */
    public static String trimTrailingChar(String value, char character) {

        if (value == null)
            return value;

        String result = value.trim();

        int lastIndex = result.length() - 1;

        while (result.charAt(lastIndex) == character) {

            lastIndex--;

            if (lastIndex < 0) {
                result = "";
                break;
            }
        }

        if (lastIndex >= 0) {
            result = result.substring(0, lastIndex + 1).trim();
        }

        return result;
    }

    /**
     * Rounds to the given precision, then drops trailing zeros. 2.5 at precision 2 formats as
     * "2.50" and becomes "2.5", while 3.0 formats as "3.00", whose decimal part parses to 0, so it
     * returns "3". If the locale's separator is not a dot, the split finds one part and returns
     * the whole formatted string.
     */
    public static String formatDecimal(Double input, int precision) {
        String inputVal = input + "";
        if (inputVal.contains(".")) {
            String val = String.format("%." + precision + "f", input);
            String[] valArr = val.split("\\.");
            if (valArr.length > 1) {
                int dec = parseIntSafe(valArr[1]);
                return dec == 0 ? valArr[0] : trimTrailingChar(val, '0');
            } else {
                return valArr[0];
            }
        } else {
            return inputVal;
        }
    }

    /**
     * Returns 0 for null, blank or non-integer text, including decimals such as "1.5".
     */
    public static int parseIntSafe(String val) {
        try {
            return Integer.parseInt(val);
        } catch (Exception ex) {
        }
        return 0;
    }

    /**
     * Strips apostrophes and slashes before form-encoding in UTF-8, so "a b/c" becomes "a+bc". The
     * result fits into a single path or query component; null gives "".
     */
    public static String urlEncode(String url) {
        if (url == null) return "";
        try {
            url = url.replace("'", "");
            url = url.replace("/", "");

            try {
                url = URLEncoder.encode(url, "UTF-8");
            } catch (UnsupportedEncodingException uee) {

            }

            return url;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return url;
    }

    /**
     * Copies the value only when sourceKey exists; otherwise target is left unchanged, including
     * any old value under targetKey.
     */
    public static void copyKey(JSONObject source, JSONObject target, String sourceKey, String targetKey) throws JSONException {
        if (source.has(sourceKey)) {
            target.put(targetKey, source.get(sourceKey));
        }
    }

    // Normalizes child profile fields into the keys used inside the app.
    public static JSONObject mapChildData(JSONObject childJson) throws JSONException {
        // Mutates and returns the same object. The name comes from ChildName, then childName, then
        // childname, in that order of preference. By the Gender check further down, the object
        // must hold "Gender", "dob" and "childname", because get and getString throw JSONException
        // for missing keys.
        if (childJson.has("ChildName")) {
            childJson.put("childname", childJson.get("ChildName"));
        } else if (childJson.has("childName")) {
            childJson.put("childname", childJson.get("childName"));
        } else if (childJson.has("childname")) {
            childJson.put("childname", childJson.get("childname"));
        }
        // DOB in "yyyy-MM-dd" form is rewritten as day-month abbreviation-year in English under
        // both "dob" and "DOB". If parsing fails, only "dob" gets the raw text.
        if (childJson.has("DOB")) {
            String dob = childJson.getString("DOB");
            try {
                SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dob);
                childJson.put("dob", targetFormat.format(date));
                childJson.put("DOB", targetFormat.format(date));
            } catch (Exception e) {
                childJson.put("dob", dob);
            }
        } else {
            childJson.has("dob");
        }
        // Adds a space before M, so "6M - 2 Y" becomes "6 M - 2 Y", matching the labels from
        // getAgeRangeLabel. A missing or empty range is stored as "".
        if (childJson.has("ageRange") && !childJson.getString("ageRange").isEmpty()) {
            String ageRange = childJson.getString("ageRange");
            if (ageRange.matches("\\d+M - \\d+ Y")) {
                childJson.put("ageRange", ageRange.replace("M -", " M -").replace("Y", "Y"));
            }
        } else {
            childJson.put("ageRange", "");
        }
        // Normalises gender to an upper-case first letter, so "BOY" becomes "Boy". The "gender"
        // block runs afterwards, so its value wins when both keys exist.
        if (childJson.has("Gender")) {
            String gender = childJson.get("Gender").toString();
            if (!gender.isEmpty()) {
                childJson.put("childgender", gender.substring(0, 1).toUpperCase(Locale.ENGLISH) + gender.substring(1).toLowerCase(Locale.ENGLISH));
            }
        }
        if (childJson.has("gender")) {
            String gender = childJson.get("gender").toString();
            if (!gender.isEmpty()) {
                childJson.put("childgender", gender.substring(0, 1).toUpperCase(Locale.ENGLISH) + gender.substring(1).toLowerCase(Locale.ENGLISH));
            }
        }
        // Order matters: childId is copied after ChildId, so it overrides it, and "Age" overrides
        // "age" the same way. Copies onto the same key rewrite the value without changing it.
        copyKey(childJson, childJson, "ChildId", "childid");
        copyKey(childJson, childJson, "childId", "childid");
        copyKey(childJson, childJson, "childid", "childid");
        copyKey(childJson, childJson, "isExpected", "IsExpected");
        copyKey(childJson, childJson, "ageRange", "ageRange");
        copyKey(childJson, childJson, "ageid", "ageid");
        copyKey(childJson, childJson, "selected", "selected");
        copyKey(childJson, childJson, "age", "age");
        copyKey(childJson, childJson, "Age", "age");
        // Uses a real photo URL when present. Otherwise it picks a bundled asset image from
        // childgender, matched as "Boy" or "Girl" ignoring case; any other gender leaves
        // childImageUrl unset.
        if (childJson.has("childPhoto") && !childJson.getString("childPhoto").isEmpty()
                && !childJson.getString("childPhoto").equalsIgnoreCase("null")) {
            childJson.put("childImageUrl", childJson.get("childPhoto"));
        } else if (childJson.optString("childgender").equalsIgnoreCase("Boy")) {
            childJson.put("childImageUrl", "asset:/ic_boy.png");
        } else if (childJson.optString("childgender").equalsIgnoreCase("Girl")) {
            childJson.put("childImageUrl", "asset:/ic_girl.png");
        }
        // An empty Gender together with IsExpected true marks the profile as expecting.
        // mapChildDataWeb recognises this "Expecting" marker on the way back.
        if (childJson.get("Gender").toString().isEmpty() && childJson.optBoolean("IsExpected", false)) {
            childJson.put("childname", "Expecting");
            childJson.put("childgender", "Expecting");
        }
        // With no DOB and no name, the gender label, for example "Boy", becomes the display name.
        // mapChildDataWeb turns "boy" or "girl" names back into "".
        if (childJson.get("dob").toString().isEmpty() && childJson.getString("childname").isEmpty()) {
            childJson.put("childname", childJson.get("childgender"));
        }
        return childJson;
    }

    // Converts child profile fields back into the keys used by the web service.
    public static JSONObject mapChildDataWeb(JSONObject childJson) throws JSONException {
        // Mutates and returns the same object, reversing mapChildData. A name equal to "boy" or
        // "girl", ignoring case, is sent as "", because mapChildData may have filled the name from
        // the gender.
        if (childJson.has("childname")) {
            if (!childJson.get("childname").toString().equalsIgnoreCase("girl")
                    && !childJson.get("childname").toString().equalsIgnoreCase("boy")) {
                childJson.put("ChildName", childJson.get("childname"));
            } else {
                childJson.put("ChildName", "");
            }
        } else if (childJson.has("childName")) {
            childJson.put("ChildName", childJson.get("childName"));
        }
        // Tries "dob", then "dateOfBirth", in that order, so the second overwrites DOB when both
        // exist. A value that does not parse as "yyyy-MM-dd" is passed through as is.
        if (childJson.has("dob")) {
            String dob = childJson.getString("dob");
            try {
                childJson.put("DOB", new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                        .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dob)));
            } catch (Exception e) {
                childJson.put("DOB", dob);
            }
        } else {
            childJson.has("DOB");
        }
        if (childJson.has("dateOfBirth")) {
            String dateOfBirth = childJson.getString("dateOfBirth");
            try {
                childJson.put("DOB", new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                        .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(dateOfBirth)));
            } catch (Exception e) {
                childJson.put("DOB", dateOfBirth);
            }
        } else {
            childJson.has("DOB");
        }
        // Removes the space added by mapChildData, so "6 M - 2 Y" becomes "6M - 2 Y".
        if (childJson.has("ageRange") && !childJson.getString("ageRange").isEmpty()) {
            String ageRange = childJson.getString("ageRange");
            if (ageRange.matches("\\d+ M - \\d+ Y")) {
                childJson.put("ageRange", ageRange.replace(" M -", "M -").replace("Y", "Y"));
            }
        } else {
            childJson.put("ageRange", "");
        }
        // Gender is sent in lower case, and "gender" overrides "childgender" when both are
        // present.
        if (childJson.has("childgender")) {
            childJson.put("Gender", childJson.get("childgender").toString().toLowerCase());
        }
        if (childJson.has("gender")) {
            childJson.put("Gender", childJson.get("gender").toString().toLowerCase());
        }
        // A positive numeric childid becomes ChildId. Zero, negative or non-numeric values send
        // ChildId 0, and a raw "childId" key copied just below then overrides it.
        if (childJson.has("childid") && !childJson.optString("childid").isEmpty()) {
            try {
                if (childJson.getLong("childid") > 0L) {
                    childJson.put("ChildId", childJson.getLong("childid"));
                } else {
                    childJson.put("ChildId", 0);
                }
            } catch (Exception e) {
                childJson.put("ChildId", 0);
            }
        }
        copyKey(childJson, childJson, "childId", "ChildId");
        copyKey(childJson, childJson, "isExpected", "IsExpected");
        copyKey(childJson, childJson, "ageid", "ageid");
        copyKey(childJson, childJson, "selected", "selected");
        copyKey(childJson, childJson, "age", "Age");
        // Only real remote photos are sent: bundled asset URLs from mapChildData, empty values and
        // the text "null" all become "".
        if (childJson.has("childImageUrl") && !childJson.getString("childImageUrl").isEmpty()
                && !childJson.getString("childImageUrl").equalsIgnoreCase("null")
                && !childJson.getString("childImageUrl").contains("asset:/")) {
            childJson.put("childPhoto", childJson.get("childImageUrl"));
        } else {
            childJson.put("childPhoto", "");
        }
        // Requires DOB to be present by this point, otherwise get throws JSONException. An empty
        // DOB clears the name.
        if (childJson.get("DOB").toString().isEmpty()) {
            childJson.put("ChildName", "");
        }
        // The "Expecting" marker from mapChildData becomes IsExpected true with empty name and
        // gender. The same check is applied to the "gender" key.
        if (childJson.has("childgender") && childJson.get("childgender").toString().equalsIgnoreCase("Expecting")) {
            childJson.put("IsExpected", true);
            childJson.put("ChildName", "");
            childJson.put("Gender", "");
        }
        if (childJson.has("gender") && childJson.get("gender").toString().equalsIgnoreCase("Expecting")) {
            childJson.put("IsExpected", true);
            childJson.put("ChildName", "");
            childJson.put("Gender", "");
        }
        // Logs the full outgoing JSON, including name and date of birth, under the "Utils Common"
        // tag.
        AppLogger.getInstance().log("Utils Common", "returned mapChildDataWeb: " + childJson.toString());
        return childJson;
    }

    public static int getAgeInYears(String birthdayText) {
        SimpleDateFormat newdf = new SimpleDateFormat("MM-dd-yyyy");

        Date bdateTime = null;
        try {
            // The text must match "MM-dd-yyyy". On a parse failure the method returns 0.
            bdateTime = newdf.parse(birthdayText);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(bdateTime.getTime());


        long millis = System.currentTimeMillis();
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(millis);

        // Subtracts calendar years only, ignoring month and day, so a birthday in December of year
        // Y gives 1 as early as January of Y+1.
        int results = cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR);
        return results;
    }

    /**
     * Looks up the MediaStore DATA column and returns its value for the first row. The cursor is
     * closed in finally whether the lookup succeeds or throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Uses the app's directory on primary external storage when it is mounted, otherwise the
     * internal files directory. Neither path needs a storage permission for the app's own use.
     */
    public static String getStorageDirectoryPath(Context ctx) {
        String rootPath = "";
        // If device has SD card(Primary storage/Emulated storage).
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File[] externalFilesDirs = ContextCompat.getExternalFilesDirs(ctx.getApplicationContext(), null);
            // Index 0 of getExternalFilesDirs is the primary external volume.
            File primary = externalFilesDirs[0];
            rootPath = primary.getAbsolutePath();
        } else {
            // If storage is not available. Use internal directory.
            File internalDir = ctx.getApplicationContext().getFilesDir();
            rootPath = internalDir.getAbsolutePath();
        }

        return rootPath;
    }

    /**
     * Counts the pieces between literal '*' characters. "a*b*c" gives 3; trailing empty pieces are
     * dropped, so "a*b*" gives 2. Null or empty input gives 0.
     */
    public static int countSplitParts(String input) {
        if (input == null || input.length() <= 0) return 0;
        String[] resultSplat = input.split("\\*");
        return resultSplat.length;
    }

    /**
     * Divides centimetres by 2.54 and returns Double.toString, so "5.08" gives "2.0". Null or
     * unparseable input gives "0.0".
     */
    public static String convertCmToInches(String cms) {
        double val = 0.0;
        try {
            if (cms != null) {
                val = Double.parseDouble(cms);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        double cm = 2.54;
        if (val != 0) {
            val = val / cm;
        }
        return "" + val;
    }

    /**
     * Multiplies by 2.54, so "2" gives "5.08". Null or bad input gives "0.0".
     */
    public static String convertInchesToCm(String inches) {
        double val = 0.0;
        try {
            if (inches != null) {
                val = Double.parseDouble(inches);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        double ini = 2.54;
        double cms = 0.0;
        cms = val * ini;
        return "" + cms;
    }

    /**
     * Hides the soft keyboard using the window token of the currently focused view; if nothing has
     * focus, nothing happens. Failures are reported to AnalyticsUtils rather than thrown.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            if (activity != null) {
                View view = activity.getCurrentFocus();
                if (view != null && activity != null) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception exp) {
            AnalyticsUtils.trackException(exp);
            exp.printStackTrace();
        }
    }

    /**
     * Whole hours elapsed since timeMillis, truncated, so 119 minutes gives 1. A timestamp in the
     * future gives a negative value.
     */
    public static int getHoursSince(long timeMillis) {
        new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date(timeMillis);
        long diff = new Date().getTime() - date.getTime();
        return (int) TimeUnit.MILLISECONDS.toHours(diff);
    }

    /**
     * Resolves a color with no theme. It returns 0, which is fully transparent, for a null
     * context, a zero id or a lookup failure.
     */
    public static int getColorSafe(Context context, int colorId) {
        int color = 0;
        if (context != null && colorId != 0) {
            try {
                color = context.getResources().getColor(colorId, null);
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return color;
    }

    /**
     * Returns null instead of throwing for a null context, a zero id or a missing resource, so
     * callers must null-check.
     */
    public static Drawable getDrawableSafe(Context context, int drawableId) {
        Drawable drawable = null;
        if (context != null && drawableId != 0) {
            try {
                drawable = context.getResources().getDrawable(drawableId, null);
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return drawable;
    }

    /**
     * Sets the background only when the drawable resolved; otherwise the view keeps its current
     * background.
     */
    public static void setBackgroundResource(Context context, View view, int drawableId) {
        Drawable drawable = getDrawableSafe(context, drawableId);
        if (context != null && drawableId != 0 && drawable != null) {
            view.setBackground(drawable);
        }
    }

    /**
     * Returns true on the first run, when no saved version exists, and when the built-in version
     * is higher than the saved one, and stores the new version in those cases. An equal or lower
     * saved version returns false and leaves the preference unchanged.
     */
    public static boolean checkAndSaveAppVersion(Context context) {
        boolean isVersionUpdated = false;

        int appVersion = CommonUtils.parseIntOrNegative("196");
        SharedPreferences prefs = context.getSharedPreferences("FC_SharedPref", Context.MODE_PRIVATE );

        if (prefs.contains("saved_app_version")) {
            int savedVersion = prefs.getInt("saved_app_version", 0);
            if (appVersion > savedVersion) {
                isVersionUpdated = true;
            }
        } else {
            isVersionUpdated = true;
        }

        if (isVersionUpdated) {
            prefs.edit().putInt("saved_app_version", appVersion).commit();
        }

        return isVersionUpdated;
    }

    /**
     * Divides pixels by scaledDensity, which reflects the user's font scale, and returns 0 if
     * resources cannot be read.
     */
    public static float pxToSp(float dip, Context context) {
        float px = 0;
        try {
            px = dip / context.getResources().getDisplayMetrics().scaledDensity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return px;
    }

    /**
     * Multiplies by density. On failure it returns the input unchanged instead of 0, unlike
     * pxToSp.
     */
    public static float dpToPxByDensity(Context context, float dip) {
        float px = dip;
        try {
            px = dip * context.getResources().getDisplayMetrics().density;
        } catch (Exception ex) {
            // eat
        }
        return px;
    }

    public static int getDisplayWidthPx(Activity context){
        Display display = context.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    /**
     * Boolean.parseBoolean returns true only for "true" in any case and false for null or anything
     * else, without throwing.
     */
    public static boolean parseBooleanSafe(String val) {
        try {
            return Boolean.parseBoolean(val);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
