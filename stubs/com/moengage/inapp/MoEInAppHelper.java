// Stand-in for the MoEngage SDK's MoEInAppHelper: in-app campaigns come from MoEngage's servers, which are not
// reached here, so there is none to show or clear and the app's click listener is never called.
package com.moengage.inapp;

import android.app.Activity;

import app.engage.listeners.ItemFilter;

public class MoEInAppHelper {
    private static final MoEInAppHelper INSTANCE = new MoEInAppHelper();

    public static MoEInAppHelper getInstance() {
        return INSTANCE;
    }

    public void resetInAppContext() {
    }

    public void showInApp(Activity activity) {
    }

    public void showNudge(Activity activity) {
    }

    public void setClickActionListener(ItemFilter listener) {
    }
}
