/*
 * Holds the community request header values (access token, uid and community user id) in static
 * fields, and fetches them through CommunityAuthTokenRequestHelper when the token or uid is blank.
 * A single lazily created instance wraps a private SharedPreferences file; setApplicationContext
 * must be called before the first getInstance, because the constructor reads the static context.
 * The static fields and the preference file are written separately: setData persists values
 * without changing the fields, and the setters change the fields without persisting.
 */
package com.yalantis.ucrop.network.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.yalantis.ucrop.community.CommunityAuthTokenRequestHelper;
import com.yalantis.ucrop.network.network.CommunityHeaderModel;
import config.DeviceUtils;
import com.yalantis.ucrop.util.Utils;

import java.util.Random;

public class CommunityHeaderSharedPref {
    private static final int CALL_SERVICE_AFTER_HOURS = 8;
    private static final String TAG = "CommunityHeaderSharedPref";
    public static final String ACCESS_TOKEN = "accessToken";
    public static final String UID = "uid";
    /**
     * Key under which setData stores the saved hour; an unsaved value reads back as
     * DEFAULT_VALUE_FOR_SAVED_HOUR, which is -1.
     */
    public static final String SAVED_HR_OF_THE_YEAR = "savedHourOfTheDay";
    private static final int DEFAULT_VALUE_FOR_SAVED_HOUR = -1;

    private static CommunityHeaderSharedPref mCommunityHeaderSharedPref;
    public static Context mContext;
    private SharedPreferences mSharedPreferences;
    private SharedPreferences.Editor mEditor;

    /**
     * Public, mutable and static, so every caller sees the same values; an empty string means not
     * yet fetched.
     */
    public static String HEADER_ACCESS_TOKEN = "";
    public static String HEADER_COMMUNITY_USER_ID = "";
    public static String HEADER_UID = "";

    private CommunityHeaderSharedPref() {
        mSharedPreferences = mContext.getSharedPreferences("Community_header", Context.MODE_PRIVATE);
    }

    public static CommunityHeaderSharedPref getInstance() {
        if (mCommunityHeaderSharedPref == null) {
            mCommunityHeaderSharedPref = new CommunityHeaderSharedPref();
        }

        return mCommunityHeaderSharedPref;
    }

    private int getSavedHourOfTheYear() {
        return mSharedPreferences.getInt(SAVED_HR_OF_THE_YEAR, DEFAULT_VALUE_FOR_SAVED_HOUR);
    }

    private void makeRequest(final int currentHrOfTheYear
            , final CommunityAuthTokenRequestHelper.ICommunityAuthTokenRequestHelper
            iCommunityAuthTokenRequestHelperCallback) {

        // nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, so adding 1 gives 1 to
        // Integer.MAX_VALUE without overflow.
        String randNumStr = "" + (new Random().nextInt(Integer.MAX_VALUE) + 1);
        String deviceId = DeviceUtils.getAndroidId(mContext);
        CommunityAuthTokenRequestHelper communityAuthTokenRequestHelper = new CommunityAuthTokenRequestHelper(new CommunityAuthTokenRequestHelper.ICommunityAuthTokenRequestHelperParent() {
            // On success the three values are cached in the static fields before the caller is
            // told, so later makeRequestForAccessToken calls skip the network; failure leaves the
            // fields unchanged.
            @Override
            public void onCommunityAuthTokenRequestParentSuccess(String accessToken
                    , String uid
                    , String appInstanceId) {
                HEADER_ACCESS_TOKEN = accessToken;
                HEADER_UID = uid;
                HEADER_COMMUNITY_USER_ID = appInstanceId;
                iCommunityAuthTokenRequestHelperCallback.onCommunityAuthTokenRequestSuccess(HEADER_ACCESS_TOKEN
                        , HEADER_UID);
            }

            @Override
            public void onCommunityAuthTokenRequestParentFailure(int errorCode, String errorMessage) {
                iCommunityAuthTokenRequestHelperCallback.onCommunityAuthTokenRequestFailure(errorCode
                        , errorMessage);
            }
        });

        // Make a request.
        communityAuthTokenRequestHelper.makeRequest(deviceId, randNumStr);
    }

    public static void setApplicationContext(Context mContext) {
        CommunityHeaderSharedPref.mContext = mContext;
    }

    /**
     * Blanking token and uid forces the next makeRequestForAccessToken to fetch again; the
     * community user id and the preference file are left as they are.
     */
    public void clearAccessToken() {
        getInstance().setAccessToken("");
        getInstance().setUid("");
    }

    public String getAccessToken() {
        return HEADER_ACCESS_TOKEN;
    }

    public String getHeaderCommunityUserId() {
        return HEADER_COMMUNITY_USER_ID;
    }

    public String getUid() {
        return HEADER_UID;
    }

    // It will give the callback if the access token is already fetched - in case we need to bypass the api call
    public void makeRequestForAccessToken(CommunityAuthTokenRequestHelper.ICommunityAuthTokenRequestHelper
                                                  iCommunityAuthTokenRequestHelperCallback) {
        int currentHrOfTheYear = Utils.getCurrentHourOfTheYear(TAG + " >> makeRequestForAccessToken");
        // Both values must be non-null and non-blank after trimming; otherwise a new token request
        // is made, even if only one of them is missing.
        if (HEADER_ACCESS_TOKEN != null && HEADER_ACCESS_TOKEN.trim().length() > 0
                && HEADER_UID != null && HEADER_UID.trim().length() > 0) {
            iCommunityAuthTokenRequestHelperCallback.onCommunityAuthTokenRequestSuccess(HEADER_ACCESS_TOKEN, HEADER_UID);
            return;
        }

        makeRequest(currentHrOfTheYear, iCommunityAuthTokenRequestHelperCallback);
    }

    public void setAccessToken(String accessToken) {
        HEADER_ACCESS_TOKEN = accessToken;
    }

    public void setData(CommunityHeaderModel communityHeaderModel) {
        if (communityHeaderModel != null) {
            // apply writes asynchronously; a null model is ignored and nothing is stored.
            mEditor = mSharedPreferences.edit();
            mEditor.putString(ACCESS_TOKEN, communityHeaderModel.getAccessToken());
            mEditor.putString(UID, communityHeaderModel.getUid());
            mEditor.putInt(SAVED_HR_OF_THE_YEAR, communityHeaderModel.getSavedHrOfTheYear());
            mEditor.apply();
        }
    }

    public void setHeaderCommunityUserId(String headerCommunityUserId) {
        HEADER_COMMUNITY_USER_ID = headerCommunityUserId;
    }

    public void setUid(String uid) {
        HEADER_UID = uid;
    }
}
