/*
 * Holds a stored user profile and a deeplink listener, turns the profile into auth JSON keyed by
 * the same cookie names LoginPresenter reads, and syncs user details from a URL's cookies.
 */
package app.session2;

import android.content.Context;

import app.listeners.DeeplinkJsListener;

import eltalia.commonlibrary.app.utils.LoginSyncUtils;

import org.json.JSONObject;

import app.config4.UserProfileManager;

public class SessionController {

    private UserProfileManager userData;
    private DeeplinkJsListener listener;

    public SessionController(UserProfileManager userData, DeeplinkJsListener listener) {
        this.userData = userData;
        this.listener = listener;
    }

    public JSONObject toAuthJson() {
        JSONObject obj = new JSONObject();
        // Returns an empty object when no profile is held; a failing put is logged and leaves only
        // the keys added before it.
        try {
            if (userData != null) {
                obj.put("FC_AUTH", userData.getAuth());
                obj.put("_$FC_UserInfo$_", userData.getUserId());
                obj.put("_$FC_LoginInfo$_", userData.getMail());
                obj.put("_login_name_", userData.getFullName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void onLoginComplete(String auth) {
        listener.showLoading(true);
        toAuthJson();
    }

    public void openUrl(Context context, String url) {
        // The sync runs only when both the context and the URL are non-null.
        if (context != null && url != null) {
            LoginSyncUtils.syncUserDetailsFromCookies(context, url);
        }
    }
}
