/*
 * Dims the system bars by setting the decor view's UI visibility to the low-profile flag alone.
 */
package app.ui;

import android.app.Activity;
import android.view.View;

public abstract class SystemUiController {

    public static void enableLowProfile(Activity activity){
        final View rootView = activity.getWindow().getDecorView();

        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

}
