/*
 * Gives access to the community SharedPreferences file in two ways. One is a lazily created
 * singleton whose SpUtils base is bound to the private file at construction. The other is a set of
 * static helpers that open the same file from any Context to read and write int and string values.
 * The KEY_ and COMMUNITY_ constants name entries in that file.
 */
package com.yalantis.ucrop.community;

import android.content.Context;
import android.content.SharedPreferences;

import com.yalantis.ucrop.network.AppControllerNetwork;
import com.yalantis.ucrop.util.SpUtils;

public class CommunitySharedPrefUtils extends SpUtils {

    private static final String TAG = CommunitySharedPrefUtils.class.getSimpleName();

    public static final String KEY_NO_DAYS_LAST = "noDayslast";
    public static final String KEY_AVG_NO_DAYS = "avgnodays";
    public static final String KEY_FIRST_DAY_LAST_MENSTRUAL = "firstDayLastmenstrual";
    public static final String KEY_QUESTION_TOTAL_ANSWER_COUNT = "questionTotalAnswerCount_";
    public static final String KEY_QUESTION_FOLLOW_COUNT = "questionFollowCount_";
    public static final String KEY_ANSWER_LIKE_COUNT = "answerLikeCount_";
    public static final String COMMUNITY_SIGNUP_POPUP_MESSAGE_JSON = "communitysignuppopupmessagejson";
    public static final String COMMUNITY_SCREEN_COUNTER = "communityScreenCounter";


    private static final String COMMUNITY_SHARED_PREF = "Comminity_SharedPref";

    private static CommunitySharedPrefUtils communitySharedPrefUtils;

    /**
     * Created on the first call and reused after that. AppControllerNetwork must already provide
     * an application context at that moment.
     */
    public static CommunitySharedPrefUtils getInstance() {
        if (communitySharedPrefUtils == null)
            communitySharedPrefUtils = new CommunitySharedPrefUtils();
        return communitySharedPrefUtils;
    }

    private CommunitySharedPrefUtils() {
        setPrefrences(AppControllerNetwork.getInstance().getApplicationContext().getSharedPreferences(COMMUNITY_SHARED_PREF, Context.MODE_PRIVATE), TAG);
    }

    public static void setInt(Context context, String keyType, int value) {
        // Mode 0 is Context.MODE_PRIVATE, so these helpers use the same file as the singleton.
        // apply writes asynchronously, but getInt sees the new value at once.
        SharedPreferences.Editor editor = context.getSharedPreferences(COMMUNITY_SHARED_PREF, 0).edit();
        editor.putInt(keyType, value);
        editor.apply();
    }

    public static int getInt(Context context, String keyType, int defaultValue) {
        // Returns defaultValue when the key is absent. If the key holds a value of another type,
        // getInt throws ClassCastException.
        return context.getSharedPreferences(COMMUNITY_SHARED_PREF, 0).getInt(keyType, defaultValue);

    }

    public static void setString(Context context, String keyType, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(COMMUNITY_SHARED_PREF, 0).edit();
        editor.putString(keyType, value);
        // Storing null removes the key, so a later getString returns its default.
        editor.apply();
    }

    public static String getString(Context context, String keyType, String defaultValue) {
        // Returns defaultValue when the key is absent. A non-string value under the key makes
        // getString throw ClassCastException.
        return context.getSharedPreferences(COMMUNITY_SHARED_PREF, 0).getString(keyType, defaultValue);

    }

}
