package helpers;

import android.app.Activity;

/**
 * Text checks and the keyboard, for the account forms.
 */
public class StringUtils {

    /** True for null, "" and text of spaces only. */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static boolean isNullOrEmpty(String text) {
        return isEmpty(text);
    }

    /** Closes the soft keyboard of the screen's focused field. */
    public static void hideKeyboard(Activity activity) {
        NetworkUtils.hideKeyboard(activity);
    }
}
