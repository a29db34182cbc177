/*
 * A process-wide single instance over the stored user session of UserProfileManager. It adds other
 * names for the same values: several getters all return getAuth(), and setters pass straight to
 * the parent's setters. The first getInstance call creates the instance from the application
 * context, and every later call returns that same object. Values are read and written through the
 * parent (getAuth, set, str), except the push token, which comes from AppDataStore.
 */
package yc;

import android.content.Context;
import android.os.Build;

import java.util.LinkedHashMap;
import java.util.Map;

import app.config4.AppConfig;
import app.config4.AppDataStore;
import app.config4.UserProfileManager;
import app.debug.AppContextHolder;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;

/**
 * The signed-in user's session under the names the shopping screens use: the same stored session
 * as UserProfileManager (whose members it has), with the auth token under its other names.
 */
public class UserSession extends UserProfileManager {

    /**
     * Created lazily by getInstance(Context) and never reset, so all callers share one session
     * object.
     */
    private static UserSession instance;
    private final Context context;

    private UserSession(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Synchronized so two threads cannot create two instances. The context of the first caller
     * wins, and its application context is stored rather than the Activity itself, so a screen is
     * not kept alive.
     */
    public static synchronized UserSession getInstance(Context context) {
        if (instance == null) {
            instance = new UserSession(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Needs AppContextHolder to hold a context already, since it supplies the context for the
     * first creation.
     */
    public static UserSession getInstance() {
        return getInstance(AppContextHolder.getInstance().getContext());
    }

    public static UserSession getCurrent() {
        return getInstance();
    }

    public static UserSession current() {
        return getInstance();
    }

    public Context getAppContext() {
        return context;
    }

    /**
     * This getter and the six after it return the same getAuth() value under different names.
     */
    public String getToken() {
        return getAuth();
    }

    public String getSessionToken() {
        return getAuth();
    }

    public String getUserToken() {
        return getAuth();
    }

    public String getAuthKey() {
        return getAuth();
    }

    public String getSessionKey() {
        return getAuth();
    }

    public String getFcAuth() {
        return getAuth();
    }

    public String getAccessToken() {
        return getAuth();
    }

    /** A changed password comes with a new auth token. */
    public void saveNewToken(String token) {
        set("AUTH", token);
    }

    /**
     * Reads the raw "PASSWORD" entry through the parent's str().
     */
    public String getPassword() {
        return str("PASSWORD");
    }

    public String getCustomerId() {
        return getUserId();
    }

    public String getUserEmail() {
        return getMail();
    }

    public String getPinCode() {
        return getPincode();
    }

    public void setAddressLine(String line) {
        setAddressLine1(line);
    }

    public void setLocalityName(String locality) {
        setLocality(locality);
    }

    public void setEmirateName(String emirate) {
        setEmirates(emirate);
    }

    public void setAreaCode(String area) {
        setArea(area);
    }

    public String getCartScanId() {
        return getGiftWrap();
    }

    public ChildDetailsModel2 getSelectedChild() {
        return getDefaultChild();
    }

    public String getReferralId() {
        return getUserDetails().getPersonalDetails().getReferralCode();
    }

    public void setInvitesCredits(String credits) {
        set("invites_credits", credits);
    }

    /** The device's push token, kept in the local preferences by the messaging service. */
    public String getPushToken() {
        // A separate store from this session's own, read with tag "UserSession"; it gives "" when
        // no token has been saved.
        return AppDataStore.getInstance().getString("UserSession", "KEY_NOTI_TOKEN", "");
    }

    public Map<String, String> getDeviceMetaData() {
        // A LinkedHashMap keeps the entries in the order they are put: manufacturer, model,
        // os_version, app_version.
        Map<String, String> data = new LinkedHashMap<>();
        data.put("manufacturer", Build.MANUFACTURER);
        data.put("model", Build.MODEL);
        data.put("os_version", Build.VERSION.RELEASE);
        data.put("app_version", AppConfig.getInstance().getAppVersion());
        return data;
    }
}
