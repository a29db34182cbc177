/*
 * Caches a community access token, uid and community user id in static fields that every caller
 * shares. It hands the token and uid to a callback, either from the cache or after a fetch through
 * CommunityAuthTokenRequest. init must run before getInstance, because the constructor reads the
 * static context to open the "Community_header" preferences. Successful fetches and the update
 * methods also copy each value into CommunityHeaderSharedPref's static fields, while setHeaders
 * and the package-private setters change only this class.
 */
package app.session3;

import android.content.Context;
import android.content.SharedPreferences;

import app.community5.CommunityAuthTokenRequest;
import app.config4.CommonUtils;
import app.config4.DeviceUtils2;
import app.config4.UserProfileManager;

import com.yalantis.ucrop.network.sharedpref.CommunityHeaderSharedPref;

import java.util.Random;

public class CommunityHeaderManager {

    /**
     * The first getInstance call creates it, and each later call returns the same object.
     */
    private static CommunityHeaderManager instance;
    private SharedPreferences sharedPreferences;
    /**
     * init sets it, and the constructor, requestAccessToken and performTokenRequest read it; it
     * stays null until init runs.
     */
    private static Context context;
    /**
     * The values start empty, so the first requestAccessToken call fetches a token instead of
     * returning the cache.
     */
    private static String accessToken = "";
    private static String uid="";
    private static String communityUserId="";

    private CommunityHeaderManager() {
        // Dereferences the static context, so calling getInstance before init throws a
        // NullPointerException.
        sharedPreferences = context.getSharedPreferences("Community_header", Context.MODE_PRIVATE);
    }

    public static CommunityHeaderManager getInstance() {
        if (instance == null) {
            instance = new CommunityHeaderManager();
        }
        return instance;
    }

    public static void init(Context context) {
        CommunityHeaderManager.context = context;
    }

    /**
     * Writes only the static fields and leaves CommunityHeaderSharedPref unchanged; null arguments
     * are stored as given, and requestAccessToken treats them as missing.
     */
    public static void setHeaders(String accessToken, String uid, String communityUserId){
        CommunityHeaderManager.accessToken = accessToken;
        CommunityHeaderManager.uid = uid;
        CommunityHeaderManager.communityUserId = communityUserId;
    }

    static String getAccessToken() {
        return accessToken;
    }

    static String getUid() {
        return uid;
    }

    static void setAccessToken(String accessToken) {
        CommunityHeaderManager.accessToken = accessToken;
    }

    static void setCommunityUserId(String communityUserId) {
        CommunityHeaderManager.communityUserId = communityUserId;
    }

    static void setUid(String uid) {
        CommunityHeaderManager.uid = uid;
    }

    /**
     * Clears the token and uid; communityUserId is left as it was.
     */
    public void clearHeaders(){
        // Goes through the update methods, so the CommunityHeaderSharedPref copies are blanked
        // too; the blank token makes the next requestAccessToken fetch again.
        getInstance().updateAccessToken("");
        getInstance().updateUid("");
    }

    public void requestAccessToken(String flag, CommunityAuthTokenRequest.Callback2 callback) {
        int number = CommonUtils.getHoursSinceYearStart("CommunityHeaderSharedPref >> makeRequestForAccessToken");

        // A new token is fetched when the token or uid is null or blank, or when the user is
        // logged in with a blank communityUserId. A logged-out user with a token and uid gets the
        // cached pair.
        if(accessToken ==null || accessToken.trim().length()<=0 ||
                uid==null || uid.trim().length()<=0 ||
                !(UserProfileManager.getInstance(context).isLoggedIn() &&
                        communityUserId!=null && communityUserId.trim().length()>0 || !UserProfileManager.getInstance(context).isLoggedIn())){
            performTokenRequest(number,callback);
        }else {
            // Example: with token "abc", uid "7" and a logged-out user, the right side of the ||
            // is true, so the negation is false and the callback gets ("abc", "7") at once with no
            // request. A logged-in user with communityUserId "" makes the negation true and
            // triggers a fetch.
            callback.onCommunityAuthTokenRequestSuccess(accessToken, uid);
        }
    }

    public String getStoredUid(){
        return uid;
    }

    public String getStoredCommunityUserId(){
        return communityUserId;
    }

    public String getStoredAccessToken(){
        return accessToken;
    }

    private void performTokenRequest(int number, CommunityAuthTokenRequest.Callback2 callback){
        // random value sent along with the token request
        String tokenToSend = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
        String aid = DeviceUtils2.fetchAndroidId(context);

        new CommunityAuthTokenRequest(new CommunityAuthTokenRequest.ParentCallback() {
            @Override
            public void onCommunityAuthTokenRequestParentSuccess(String access_token, String uid, String communityUserId) {

                // Stores the new values here first and then mirrors them into
                // CommunityHeaderSharedPref, so the callback below reads back exactly what was
                // stored.
                setAccessToken(access_token);
                setUid(uid);
                setCommunityUserId(communityUserId);
                CommunityHeaderSharedPref.HEADER_ACCESS_TOKEN = access_token;
                CommunityHeaderSharedPref.HEADER_UID = uid;
                CommunityHeaderSharedPref.HEADER_COMMUNITY_USER_ID = communityUserId;

                callback.onCommunityAuthTokenRequestSuccess(getAccessToken(), getUid());
            }

            @Override
            public void onCommunityAuthTokenRequestParentFailure(int errorCode, String errorMsg) {
                // Passes the code and message through unchanged and leaves the cached values as
                // they were.
                callback.onCommunityAuthTokenRequestFailure(errorCode, errorMsg);
            }

        }).requestToken(aid, tokenToSend);

    }

    public void updateUid(String uid) {
        // uid is static, so this.uid writes the value every caller shares, the same field that
        // setUid and setHeaders write.
        this.uid = uid;
        CommunityHeaderSharedPref.HEADER_UID = uid;
    }

    public void updateCommunityUserId(String communityUserId) {
        this.communityUserId = communityUserId;
        CommunityHeaderSharedPref.HEADER_COMMUNITY_USER_ID = communityUserId;
    }

    public void updateAccessToken(String access_token) {
        this.accessToken = access_token;
        CommunityHeaderSharedPref.HEADER_ACCESS_TOKEN = access_token;
    }


}
