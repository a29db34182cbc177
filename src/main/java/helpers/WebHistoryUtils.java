package helpers;

import android.content.Context;

/**
 * Keeps the last URL a web screen showed, in the app's preferences.
 */
public class WebHistoryUtils {

    private static final String PREFS = "web_history";

    public static void saveUrl(Context context, String url) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("last_url", url).apply();
    }
}
