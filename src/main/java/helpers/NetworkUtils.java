/*
 * Static helpers grouped by concern. Many methods are aliases that forward to one core method:
 * isConnected and isNetworkConnected go to isNetworkAvailable, the number parsers to toNumber, the
 * preference methods to AppDataStore, and setupWebView and configureWebView to
 * applyWebViewSettings. A change to a core method therefore reaches every alias. The parsers never
 * throw and fall back to 0 or "".
 */
package helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.net.URLEncoder;

import app.config4.AppDataStore;
import app.debug.AppContextHolder;

/**
 * Small helpers the screens share: connectivity, number and text parsing, dp sizes, the local
 * preferences, keyboard and dialogs, and the usual WebView settings.
 */
public abstract class NetworkUtils {

    /**
     * Every preference here is stored and read under this tag in AppDataStore, so a value saved
     * through these helpers comes back only through them.
     */
    private static final String TAG = "NetworkUtils";

    /** Makes the application context known to the helpers that read it. */
    public static void init(Context context) {
        // Stores the application context, not the given one, so holding it never keeps an activity
        // alive.
        AppContextHolder.getInstance().setContext(context.getApplicationContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both give false. A network that exists but is
        // still connecting also gives false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    // ---- parsing ----

    public static String safeString(String value) {
        return value == null ? "" : value;
    }

    public static String getSafeString(String value) {
        return safeString(value).trim();
    }

    /** An id as text; blank or "null" gives "0". */
    public static String parseId(String id) {
        // For example, " 42 " gives "42", and "", "  " or "NULL" give "0".
        String value = safeString(id).trim();
        return value.isEmpty() || value.equalsIgnoreCase("null") ? "0" : value;
    }

    public static int toInt(String value) {
        // The cast truncates toward zero: "3.9" gives 3 and "-2.7" gives -2. Values past the int
        // range clamp to Integer.MAX_VALUE or MIN_VALUE, and "abc" gives 0.
        return (int) toNumber(value);
    }

    public static int parseIntSafe(String value) {
        return toInt(value);
    }

    public static float toFloat(String value) {
        return (float) toNumber(value);
    }

    public static float parseFloat(String value) {
        return toFloat(value);
    }

    public static double toDouble(String value) {
        return toNumber(value);
    }

    /** The number in the text, 0 when there is none. */
    public static double toNumber(String value) {
        try {
            // A null value throws inside the try and gives 0. Exponent forms parse as well, so
            // "1e3" gives 1000.0.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String encodeParam(String value) {
        try {
            // Form encoding: "a b&c" becomes "a+b%26c", and null becomes "". On failure the raw
            // text is returned.
            return URLEncoder.encode(safeString(value), "UTF-8");
        } catch (Exception e) {
            return safeString(value);
        }
    }

    // ---- sizes and resources ----

    public static float convertDpToPixel(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel; at density 1.5, 3 dp is 4.5 px and becomes 5.
        return Math.round(convertDpToPixel(context, dp));
    }

    public static String getLocalizedString(Context context, int id) {
        return context.getString(id);
    }

    // ---- local preferences ----

    public static void saveValue(Context context, String key, Boolean value) {
        AppDataStore.getInstance().putBoolean(TAG, key, value);
    }

    public static void savePreference(Context context, String key, String value) {
        AppDataStore.getInstance().putString(TAG, key, value);
    }

    public static void saveSharedPreference(Context context, String key, String value) {
        savePreference(context, key, value);
    }

    public static String getStoredString(Context context, String key) {
        // A key never saved reads as "".
        return AppDataStore.getInstance().getString(TAG, key, "");
    }

    public static String getCookieValue(Context context, String key) {
        // Reads from the same store and tag as getStoredString, so cookie values are whatever was
        // saved through savePreference.
        return getStoredString(context, key);
    }

    // ---- keyboard and dialogs ----

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to close the keyboard for, so nothing
        // happens.
        if (focus != null && manager != null) {
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void dismissProgressDialog(ProgressDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** A dialog fragment with the tag is showing. */
    public static boolean isDialogShowing(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // instanceof is false for a missing fragment, and getDialog is null before the dialog
        // exists; both cases give false.
        return fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                && ((DialogFragment) fragment).getDialog().isShowing();
    }

    // ---- web views ----

    public static void applyWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Turns on JavaScript and DOM storage for the pages loaded.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Together with the wide viewport, pages are laid out at their own viewport width and
        // zoomed out to fit the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }

    public static void setupWebView(WebView webView) {
        applyWebViewSettings(webView);
    }

    public static void configureWebView(WebView webView) {
        applyWebViewSettings(webView);
    }

    public static void applyWebViewCacheSettings(WebView webView) {
        // LOAD_DEFAULT uses the cache as the HTTP headers allow.
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDatabaseEnabled(true);
    }

    public static void applyWebViewDefaults(WebView webView) {
        // Adds only the cache settings and turns zoom off; JavaScript is not enabled by this call.
        applyWebViewCacheSettings(webView);
        webView.getSettings().setSupportZoom(false);
    }
}
