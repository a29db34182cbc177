package eltalia.commonlibrary.app.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

/**
 * This class is created to keep the common validation functions across the project
 */
public abstract class InputValidationUtils {
    public static final Pattern emailPattern = Pattern.compile("^[a-zA-Z0-9_.+-]+@[a-zA-Z0-9-]+\\.[a-zA-Z0-9-.]+$");

    /**
     * this functions checks if the input string value is blank or not, if
     * the value only contains whitespaces, the function will act as its blank
     * and hence will return a true
     * @param value, string used to check if it is blank or not
     * @return {@code ture} if string variable is null or only contains white spaces,
     * {@code false} if it contains some other characters too
     */
    public static boolean isBlank(String value) {
        return (value == null || value.trim().length() == 0);
    }

    /**
     * this functions allows to forcefully hide the keyboard if displayed for the
     * provided activity if any
     * @param activity, the activity from which the keyboard is to hide
     */
    public static boolean hideKeyboard(Activity activity) {
        // With no focused view there is no window token to hide from, so this returns false
        // without calling the input manager.
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(activity.getCurrentFocus()!=null)
            return inputManager.hideSoftInputFromWindow((null == activity.getCurrentFocus()) ? null : activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        else
            return false;
    }

    /**
     * this function allows to toggle the keyboard state, i.e. in case the keyboard is open
     * it forcefully hides it, if it is not open, then makes it to open forcefully
     * @param activity, the activity from with the keyboard is to toggle
     */
    public static void toggleKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
