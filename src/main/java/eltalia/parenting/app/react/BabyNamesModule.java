/*
 * Native module through which the React screens open native activities, close the current one, and
 * query device and network state, reached from JavaScript under the name returned by getName. Most
 * navigation calls hand their JSON string to IntentUtils, launching against whatever activity is
 * currently in front. Login-gated actions arrive as a screen key, which
 * navigateToEditProfileActivity maps to a profile flow type and a prompt title. Profile taps are
 * resolved into a role and a badge before the profile page opens.
 */
package eltalia.parenting.app.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import config.DeviceUtils;
import app.config4.ServiceFactory;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.app.utils.NetworkFileUtils;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BabyNamesModule extends ReactContextBaseJavaModule implements LifecycleEventListener {

    private static final String TAG = "BabyNamesModule";

    /**
     * Set to the React application context in the constructor and cleared in onHostDestroy. Only
     * getDeviceId reads it.
     */
    private Context mContext;

    /**
     * Keys that JS passes as the screen argument of navigateToEditProfileActivity. Each one
     * selects a single profile flow type and prompt title there.
     */
    static final String BABY_NAME_COMMERNT_ABUSE = "BABY_NAME_COMMERNT_ABUSE";
    static final String BABY_NAME_REPLY_ABUSE = "BABY_NAME_REPLY_ABUSE";
    static final String BABY_NAME_POST_REPLY = "BABY_NAME_POST_REPLY";
    static final String BABY_NAME_COMMENT_LIKE = "BABY_NAME_COMMENT_LIKE";
    static final String BABY_NAME_LIKE = "BABY_NAME_LIKE";
    static final String BABY_NAME_SHORTLIST = "BABY_NAME_SHORTLIST";
    static final String BABY_NAME_REPLY_LIKE = "BABY_NAME_REPLY_LIKE";
    static final String BABY_NAME_MY_COLLECTIONS = "BABY_NAME_MY_COLLECTIONS";
    static final String BABY_NAME_POST_COMMENT = "BABY_NAME_POST_COMMENT";

    public BabyNamesModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript looks the module up by this string, so changing it breaks every call from the
        // React side.
        return "BabyNamesModule";
    }

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
        // After this, getDeviceId passes null to DeviceUtils.fetchAndroidId.
        if (mContext != null)
            mContext = null;
    }


    @ReactMethod
    public void getDeviceId(Promise promise) {
        String id = DeviceUtils.fetchAndroidId(mContext);
        promise.resolve(id);
    }

    @ReactMethod
    public void uploadDraveRenImage(boolean isFromCamera, String imagePath, String babyName, String babyDob, String ageInWeeks, String ageInYrsMonths, String babyImage, String title, int index) {
        // Forwards all arguments unchanged to IntentUtils, launching against the activity
        // currently in front.
        IntentUtils.startFaceADayUploadForResult(getCurrentActivity(), isFromCamera, imagePath, babyName, babyDob, ageInWeeks, ageInYrsMonths, babyImage, title, index);
    }

    @ReactMethod
    public void uploadMyBumpieImage(boolean isFromCamera, String imagePath, String babyName, String babyDob, String babyAgeText, String ageInWeeks, String weeks, int index) {
        IntentUtils.startBumpieUploadForResult(getCurrentActivity(), isFromCamera, imagePath, babyName, babyDob, babyAgeText, ageInWeeks, weeks, index);
    }

    @ReactMethod
    void getFilterDataOnApply(String json) {
        try {
            // Only works while the filter screen is in front. Any other activity makes the cast
            // throw, and a null activity fails on the call. Both are caught and printed, so the
            // filter data is dropped.
            BabyNamesFilterActivity activity = (BabyNamesFilterActivity) getCurrentActivity();
            activity.returnDefaultData(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    void navigateToBabyNamesDetailReactActivity(String jsonData) {
        ReactApplicationContext mContext = getReactApplicationContext();
        if (getCurrentActivity() != null) {
            // The boolean passed to startBabyNamesFromJson is false for every navigation here
            // except the category listing.
            IntentUtils.startBabyNamesFromJson(getCurrentActivity(), jsonData, false);
        }
    }

    @ReactMethod
    void navigateToBabyNamesLikeDetailActivity(String jsonData) {
        ReactApplicationContext mContext = getReactApplicationContext();
        IntentUtils.startBabyNamesFromJson(getCurrentActivity(), jsonData, false);
    }

    @ReactMethod
    void navigateToBabyNamesCommentActivity(String jsonData) {
        ReactApplicationContext mContext = getReactApplicationContext();
        IntentUtils.startBabyNamesFromJson(getCurrentActivity(), jsonData, false);
    }

    @ReactMethod
    void navigateToBabayNamesReplyListActivity(String jsonData) {
        ReactApplicationContext mContext = getReactApplicationContext();
        // Unlike the other routes, the reply list is started for a result, so the opener can act
        // on the code the finished screen sets.
        IntentUtils.startBabyNamesReplyListForResult(getCurrentActivity(), jsonData);
    }

    @ReactMethod
    void navigateToBabyNamesFilterActivity(String jsonData) {
        if (getCurrentActivity() != null) {
            IntentUtils.startBabyNamesFromJson(getCurrentActivity(), jsonData, false);
        }
    }

    @ReactMethod
    void navigateToBabyNameCategoryListingActivity(String jsonData) {
        ReactApplicationContext mContext = getReactApplicationContext();
        // The only route that passes true to startBabyNamesFromJson.
        IntentUtils.startBabyNamesFromJson(getCurrentActivity(), jsonData, true);
    }

    @ReactMethod
    void navigateToBabyNameCollectionDetail(String jsonData) {
        ReactApplicationContext mContext = getReactApplicationContext();
        IntentUtils.startBabyNamesFromJson(getCurrentActivity(), jsonData, false);
    }

    @ReactMethod
    void finishCurrentActivity() {
        try {
            Activity activity = getCurrentActivity();
            // Goes through onBackPressed so the activity's own back handling runs. If that throws,
            // finish is tried instead, and a second failure is ignored.
            if (activity != null)
                activity.onBackPressed();
        } catch (Exception e) {
            try {
                getCurrentActivity().finish();
            } catch (Exception e1) {

            }
        }
    }

    @ReactMethod
    void navigateToBabyNamesMyFavouriteNameCollectionsActivity() {
        ReactApplicationContext mContext = getReactApplicationContext();
        // Opens the baby names flow with false and two empty strings, taking no JSON from the
        // caller.
        IntentUtils.startBabyNames(getCurrentActivity(), false, "", "");
    }

    @ReactMethod
    void navigateToBabyNameListingReactActivity(String jsonData) {
        ReactApplicationContext mContext = getReactApplicationContext();
        IntentUtils.startBabyNamesFromJson(getCurrentActivity(), jsonData, false);
    }

    @ReactMethod
    void navigateToBabyNamesReplyCommentActivity(String jsonData, String title) {
        ReactApplicationContext mContext = getReactApplicationContext();
        IntentUtils.startBabyNamesFromJson(getCurrentActivity(), jsonData, false);
    }

    @ReactMethod
    void finishCurrentActivityWithResult(String jsonData) {
        Activity currentActivityName = getCurrentActivity();
        try {
            // Example: from a BabyNamesReplyCommentActivity,
            // {"isBackPageRefresh":true,"from":"Reply"} sets result 202 because the match ignores
            // case. If isBackPageRefresh is false or missing, or "from" is anything else, no
            // result is set. Invalid JSON skips the result, but the activity still finishes.
            JSONObject data = new JSONObject(jsonData);
            // Result code tells the previous page whether comments (201) or replies (202) need a refresh
            if (currentActivityName instanceof BabyNamesReplyCommentActivity) {
                if (data.optBoolean("isBackPageRefresh", false)) {
                    if (data.optString("from", "").equalsIgnoreCase("comment")) {
                        ((BabyNamesReplyCommentActivity) currentActivityName).setResult(201);
                    } else if (data.optString("from", "").equalsIgnoreCase("reply")) {
                        ((BabyNamesReplyCommentActivity) currentActivityName).setResult(202);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Finishing happens whatever the activity type or JSON outcome, as long as an activity is
        // in front.
        if (currentActivityName != null)
            currentActivityName.finish();
    }


    @ReactMethod
    void isNetworkConnected(Promise promise) {
        try {
            // Checks connectivity against the application context, so it works without an activity
            // in front.
            boolean isConnected = NetworkFileUtils.isNetworkConnected(getReactApplicationContext());
            promise.resolve(isConnected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void gotoSettingPage() {
        if (getCurrentActivity() != null) {
            // Does nothing if no activity is in front, since the intent is started from that
            // activity.
            getCurrentActivity().startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
        }
    }

    @ReactMethod
    void navigateToEditProfileActivity(String screen, String message) {
        // Example: screen "BABY_NAME_LIKE" gives flow BABY_NAME_LIKE with the prompt
        // "Login/Register to Like Baby Name". A null, blank or unknown key leaves source null and
        // the title empty, and the profile screen is still opened with those values.
        MyProfileActivity.ProfileFlowType source = null;
        String titleMsg = "";
        if (screen != null && !screen.trim().equals("")) {
            switch (screen) {
                // JS must send the string "BABY_NAME_COMMERNT_ABUSE", spelled as in the constant,
                // to get the comment-abuse flow.
                case BABY_NAME_COMMERNT_ABUSE:
                    source = MyProfileActivity.ProfileFlowType.BABY_NAME_COMMENT_ABUSE;
                    titleMsg = "Login/Register to Abuse Comment";
                    break;
                case BABY_NAME_REPLY_ABUSE:
                    source = MyProfileActivity.ProfileFlowType.BABY_NAME_REPLY_ABUSE;
                    titleMsg = "Login/Register to Abuse Reply";
                    break;
                case BABY_NAME_POST_REPLY:
                    source = MyProfileActivity.ProfileFlowType.BABY_NAME_POST_REPLY;
                    titleMsg = "Login/Register to Reply on Comment";
                    break;
                case BABY_NAME_COMMENT_LIKE:
                    source = MyProfileActivity.ProfileFlowType.BABY_NAME_COMMENT_LIKE;
                    titleMsg = "Login/Register to Like Comment";
                    break;
                case BABY_NAME_LIKE:
                    source = MyProfileActivity.ProfileFlowType.BABY_NAME_LIKE;
                    titleMsg = "Login/Register to Like Baby Name";
                    break;
                case BABY_NAME_SHORTLIST:
                    source = MyProfileActivity.ProfileFlowType.BABY_NAME_SHORTLIST;
                    titleMsg = "Login/Register to Shortlist Baby Name";
                    break;
                case BABY_NAME_REPLY_LIKE:
                    source = MyProfileActivity.ProfileFlowType.BABY_NAME_REPLY_LIKE;
                    titleMsg = "Login/Register to Like Reply";
                    break;
                case BABY_NAME_MY_COLLECTIONS:
                    source = MyProfileActivity.ProfileFlowType.BABY_NAME_MY_COLLECTIONS;
                    titleMsg = "Login/Register to view the Baby Names shortlisted by you";
                    break;
                case BABY_NAME_POST_COMMENT:
                    source = MyProfileActivity.ProfileFlowType.BABY_NAME_POST_COMMENT;
                    titleMsg = "Login/Register to Comment on Baby Name";
            }
        }
        ReactApplicationContext reactApplicationContext = getReactApplicationContext();
        // Launched for a result from the activity in front, with the resolved flow type and title
        // plus fixed empty-string and false arguments.
        IntentUtils.startMyProfileWithRedirectForResult(getCurrentActivity(), source, titleMsg, "", false, "");
    }

    @ReactMethod
    void navigateToUserProfileDetailActivity(String jsonData, String screenTitle) {
        try {
            // Null or blank jsonData opens nothing. Any parse or launch exception is swallowed
            // silently.
            if (jsonData != null && jsonData.trim().length() > 0) {
                JSONObject json = new JSONObject(jsonData);

                ReactApplicationContext reactApplicationContext = getReactApplicationContext();
                // Defaults are someone else's profile (AUTHOR) with a NORMAL badge, and the
                // branches below upgrade them.
                MyProfileDetailPage.ProfileType role = MyProfileDetailPage.ProfileType.AUTHOR;
                MyProfileDetailPage.UserType badge = MyProfileDetailPage.UserType.NORMAL;
                if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                    // Example: stored community id "42" and userId "42" (case ignored) make the
                    // role USER. The badge becomes EXPERT only when the stored
                    // KEY_COMMUNITY_USER_TYPE preference is "2", and is_specialist is not
                    // consulted for one's own profile.
                    if (json.optString("userId", "").equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                        role = MyProfileDetailPage.ProfileType.USER;
                        String isCommunityUser = ServiceFactory.getLocalPreferences().getString(TAG, "KEY_COMMUNITY_USER_TYPE", "0");
                        if (isCommunityUser.equals("2")) {
                            badge = MyProfileDetailPage.UserType.EXPERT;
                        }
                    } else if (json.optBoolean("is_specialist", false)) {
                        badge = MyProfileDetailPage.UserType.EXPERT;
                    }
                } else if (json.optBoolean("is_specialist", false)) {
                    badge = MyProfileDetailPage.UserType.EXPERT;
                }
                // Launches with the application context rather than an activity. Missing JSON
                // fields become empty strings.
                IntentUtils.startMyProfileDetailIfOnline(reactApplicationContext, json.optString("userId", ""), role, json.optString("userName", ""), json.optString("userDesc", ""), json.optString("userPic", ""), json.optString("gender", ""), badge, false, screenTitle);
            }
        } catch (Exception e) {
        }
    }
}
