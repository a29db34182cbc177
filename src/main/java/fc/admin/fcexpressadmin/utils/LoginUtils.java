package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.content.Intent;

import eltalia.commonlibrary.app.utils.AuthMode;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;

/**
 * Opens the sign-in screen for a screen that needs a signed-in user; its answer comes back to that
 * screen's onActivityResult under request code 1111.
 */
public class LoginUtils {

    public static final int LOGIN_REQUEST_CODE = 1111;

    public static void openLogin(Activity activity, String from) {
        Intent intent = new Intent(activity, AccLoginRegister.class);
        intent.putExtra("SCREEN_TYPE", AuthMode.LOGIN);
        intent.putExtra("ref_Tag", from);
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }
}
