package app.config4;

import java.util.HashMap;

import app.session3.CommunityHeaderManager;

/**
 * The headers the app's requests carry: the device's (user agent, device and advertising ids,
 * app version), the signed-in user's session, and the community access token. Each call returns
 * a new map; the device part is read once and again after refresh().
 */
public abstract class ApiHeaders {

    private static final String TAG = "ApiHeaders";
    private static HashMap<String, String> device;

    /** Reads the device headers again (after the user agent or advertising id changed). */
    public static synchronized void refresh() {
        AppDataStore store = AppDataStore.getInstance();
        device = new HashMap<>();
        device.put("user-agent", store.getString(TAG, "user-agent", ""));
        device.put("custom_header", store.getString(TAG, "custom_header", ""));
        device.put("FC_DID", store.getString(TAG, "FC_DID", ""));
        device.put("FC_ADV_ID", store.getString(TAG, "advertising_id", ""));
        device.put("FC_APP_VERSION", AppConfig.getInstance().getAppVersion());
    }

    public static synchronized HashMap<String, String> getDefaultHeaders() {
        if (device == null) {
            refresh();
        }
        return new HashMap<>(device);
    }

    /** The device headers and, while a user is signed in, the user's auth, id and login. */
    public static HashMap<String, String> getAuthHeaders() {
        HashMap<String, String> headers = getDefaultHeaders();
        UserProfileManager user = UserProfileManager.getInstance();
        if (user.isLoggedIn()) {
            headers.put("FC_AUTH", user.getAuth());
            headers.put("_$FC_UserInfo$_", user.getUserInfo());
            headers.put("_$FC_LoginInfo$_", user.getLoginInfo());
        }
        return headers;
    }

    /** The auth headers and the community access token with its uid. */
    public static HashMap<String, String> getSessionHeaders() {
        HashMap<String, String> headers = getAuthHeaders();
        headers.put("access-token", CommunityHeaderManager.getInstance().getStoredAccessToken());
        headers.put("uid", CommunityHeaderManager.getInstance().getStoredUid());
        return headers;
    }

    public static HashMap<String, String> getUploadHeaders() {
        return getSessionHeaders();
    }

    /** The session headers with the shopping home page as referrer. */
    public static HashMap<String, String> getReferrerHeaders() {
        HashMap<String, String> headers = getSessionHeaders();
        headers.put("Referer", ShoppingUrls.getInstance().getHomeUrl());
        return headers;
    }

    /** The device headers with the ftk key, for the community token request. */
    public static HashMap<String, String> getFtkHeaders() {
        HashMap<String, String> headers = getDefaultHeaders();
        headers.put("ftk", AppConstants.getFtkKey());
        return headers;
    }
}
