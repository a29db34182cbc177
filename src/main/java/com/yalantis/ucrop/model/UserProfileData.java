/*
 * Keeps the signed-in user's profile in a single shared instance backed by a private
 * SharedPreferences file named "userprofiledata". Stored keys are mirrored into fields, and a
 * stored JSON detail string is parsed into a static model that holds the user's children. Most
 * writers put values through the shared editor, apply, then call loadData, which re-reads every
 * mirrored key and rebuilds the parsed model. Some setters change only a field, and the next
 * reload overwrites that field. The child list feeds getBirthdayMessages, which filters, prunes
 * and orders children against a given date, then builds before-birthday and after-birthday JSON
 * messages, stores them and hands them to a listener.
 */
package com.yalantis.ucrop.model;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import broadcast.BroadcastSender;

import app.resources2.StringIds;
import com.yalantis.ucrop.network.AppControllerNetwork;
import com.yalantis.ucrop.network.application.AppControllerCommon;
import com.yalantis.ucrop.network.parser.UserDetailsParser;
import com.yalantis.ucrop.util.AnalyticsSuperCommon;
import com.yalantis.ucrop.util.Constants;
import com.yalantis.ucrop.util.FcSharedPref;
import com.yalantis.ucrop.util.SpUtils;
import com.yalantis.ucrop.util.Utils;
import eltalia.commonlibrary.network.model.PersonalDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.HashMap;

import app.config4.ServiceFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads go through the inherited mPref, and writes go through mEditor. The constructor registers
 * the "userprofiledata" file with setPrefrences and opens mEditor on that file.
 */
public class UserProfileData extends SpUtils {
    /**
     * Passed as the first argument of the FcSharedPref lookup in setPinCode.
     */
    private String TAG = "UserProfileData";

    /**
     * Created lazily by either getInstance overload and pointed back at this instance by every
     * loadData call.
     */
    private static UserProfileData mUserProfileData = null;
    /**
     * Preference keys. The string value is what is stored, so changing a constant's value leaves
     * data saved under the old string unread.
     */
    public static final String FIRST_NAME = "FIRSTNAME";
    public static final String LAST_NAME = "LASTNAME";
    public static final String MIDDLE_NAME = "MIDDLENAME";
    public static final String IS_EMAILSUBSCRIBE = "IS_EMAILSUBSCRIBE";
    public static final String IS_SMSSUBSCRIBE = "IS_SMSSUBSCRIBE";
    public static final String DOB = "DOB";
    public static final String GENDER = "GENDER";
    public static final String MOBILE = "MOBILE";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    public static final String MAIL = "MAIL";
    public static final String CITY = "CITY";
    public static final String STATE = "STATE";
    public static final String COUNTRY = "COUNTRY";
    public static final String ADDRESS = "ADDRESS";
    public static final String ID_STR = "_ID";
    public static final String USER_NAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String EXPIRES = "EXPIRE";
    public static final int JELLY_BEAN_VNO = 16;
    /**
     * Key of the raw JSON detail response. getAllUserDetailsModel parses it into userDetailsModel,
     * and getUserDetailString returns it unparsed.
     */
    private static final String ALL_USER_DETAIL_STRING = "allUserDetailString";

    /**
     * Read with a default of true, so the feedback dialog flag is on until someone stores false.
     */
    private static final String IS_FEEDBACK_SHOW_DIALOG = "isFeedbackShowDialog";

    public static final String EMIRATES = "emarites";
    public static final String GIFT_WRAP = "giftwrap";
    public static final String DATE = "DATE";
    public static final String AGE = "AGE";
    /**
     * Holds a long. getAppLastGCMUpadate returns 0 when nothing has been stored.
     */
    public static final String LAST_UPADED_GCM_DATE = "appusedon";
    public static final String IS_REMEMBER = "IS_REMEMBERME";
    public static final String IS_LOGGEDIN = "IS_LOGGEDIN";
    public static final String USER_ID = "USERID";
    public static final String MARITAL_STATUS = "MARITALSTATUS";
    public static final String ANNIVERSARY = "ANNIVERSARY";
    public static final String USER_TOTAL_COMMENT_COUNT = "user_comment_count";
    public static final String SpecialOffersEmails = "SpecialOffersEmails";
    public static final String WeeklyNewsLetters = "WeeklyNewsLetters";
    public static final String CRYPT_KEY = "CRYPT";
    public static final String AUTH = "AUTH";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String PINCODE = "pincode";
    public static final String NOTIFYME = "notifyme";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LOCALITY = "locality";
    public static final String TRYING_TO_CONCEIVE = "TRYING_TO_CONCEIVE";

    public static final String KEY_NOTIFICATION_COUNT = "keynotificationcount";

    public static final String WISHLIST = "wishlist";
    /**
     * Set to true by setEmarites, setLocality and setPinCode whenever their value changes. Within
     * this class only setCallSegId can set it back to false.
     */
    public static final String CALL_SEG_ID = "call_segid";
    private static final String LAST_SEEN_PRODUCT = "last_seen_product";
    public static final String FB_PROFILE_IMAGE = "fb_profile_image";
    private static final String USER_PHOTO = "user_photo";
    private static final String USER_PHOTO_THUMB = "user_photo_thumb";

    private static final String OLD_APP_VERSION = "OldAppVersion";
    private static final String FEEDBACK_SAVED_USER_ID = "savedUserId";
    public static final String SEG_ID = "segid";
    public static final String RECENTLY_VIEWED = "recently_viewed";

    public static final String SNOOZE_TIME = "SNOOZE_TIME";

    public static final String ACT_CREATED = "ACT_CREATED";

    public static final String USER_REFERRAL_NAME = "user_referral_name";

    /**
     * Both birthday keys are written through ServiceFactory's web store in getBirthdayMessages,
     * and loadDataWhileLogout blanks them in this preferences file.
     */
    public static final String KEY_BIRTHDAY_UNIT_JSON = "birthdayUnitJson";
    public static final String KEY_BIRTHDAY_UNIT_AFTER_BIRTHDAY_JSON = "birthdayUnitAfterBirthdayJson";

    private SharedPreferences mPrefs;
    private Context mContext;
    /**
     * One editor shared by every writer. Any put that is not followed by apply would be committed
     * by the next writer's apply.
     */
    SharedPreferences.Editor mEditor;
    /**
     * Static cache of the parsed detail string, shared by every instance. Each loadData sets it to
     * null, then getAllUserDetailsModel refills it when parsing yields a model.
     */
    private static UserDetailsModel userDetailsModel;
    /**
     * Holds the listener from the latest setNotifyList call.
     */
    private IDataAddedSuccessfullyToSharedPref iDataAddedSuccessfullyToSharedPref;

    /**
     * In-memory copies of stored values, refreshed by loadData. Setters such as setMobile,
     * setFirstname or setDob assign only the field, so their values are not saved and are replaced
     * on the next reload.
     */
    private String mUsername = "";
    private String mFirstname = "";
    private String mLastname = "";
    private String mCountryCode = "";
    private String mMobile = "";
    private String mDob = new String("");
    private String mGender = new String("");
    private String mEmail = new String("");
    private String mMaritalStatus = new String("");
    private String mAnniversary = new String("");
    private String mWishList = new String("");
    private String mNotifyList = new String("");
    private String mUserID = "";
    private String mFbProfileImage = "";
    private String mPassword = "";
    private String mAuth = "";
    private String mExpireLogin = "";
    private String mCountryName = "";
    private String mNewPassword = "";
    /**
     * Not read from preferences. It changes only through setAge and starts at 0.
     */
    private int mAge = 0;
    private String mRecentlyViewed = "";
    private String mAddress = new String("");
    private String mPin = new String("");
    private boolean mIsUpdated = false;
    private boolean mIsRememberMe = false;
    private boolean mIsLogin = false;
    private boolean mSpecialOffersEmails = false;
    private boolean mWeeklyNewsLetters = false;
    private boolean mTryingToConceive = false;
    private long mUserCommentCount = 0;
    private String lastSeenProduct = "";
    private String userReferralName = "";
    private String allUserDetailString = "";
    private String user_photo = "";
    private String user_photo_thumb = "";
    private String savedUserId = "";
    private String oldAPPVersion = "";
    /**
     * Mirrors IS_FEEDBACK_SHOW_DIALOG and is true until loadData reads a stored false.
     */
    private boolean isShowDialog = true;
    private String userDetailString = "";
    private String TRY_N_BUY = "";

    private boolean isValidCoupenCode = true;
    int responseCount = 0;

    /**
     * Opens the private preferences file through the application context and registers it with the
     * base class. It creates the shared editor, then loads all fields, so the first getInstance
     * call returns a populated object.
     */
    private UserProfileData() {
        super();
        SharedPreferences sharedPreferences = AppControllerNetwork.getInstance().getApplicationContext()
                .getSharedPreferences("userprofiledata", Context.MODE_PRIVATE);
        setPrefrences(sharedPreferences, "userprofiledata");
        mEditor = sharedPreferences.edit();
        loadData();
    }

    /**
     * Creates the instance on first call, and later calls return the same object.
     */
    public static UserProfileData getInstance() {
        if (mUserProfileData == null) {
            mUserProfileData = new UserProfileData();
        }
        return mUserProfileData;
    }

    /**
     * Saves the personal details and the raw JSON response, then reloads with a callback.
     * onAccUserDetails learns whether the new JSON parsed into a model. The callback may be null.
     */
    public void AccUserDetails(String resultString, PersonalDetails activeUser,
                               boolean _isNeedLoadData, IOnAccUserDetails onAccUserDetails) {

        userDetailsModel = null;
        mEditor.putString(UserProfileData.FIRST_NAME, activeUser.getFirstName());
        mEditor.putString(UserProfileData.LAST_NAME, activeUser.getLastName());
        mEditor.putString(UserProfileData.MOBILE, activeUser.getMobileNo());
        mEditor.putString(UserProfileData.GENDER, activeUser.getSex());
        mEditor.putString(UserProfileData.DOB, activeUser.getDateOfBirth());

        mEditor.putString(UserProfileData.MARITAL_STATUS, activeUser.getMaritalStatus());

        mEditor.putString(UserProfileData.ANNIVERSARY, activeUser.getAD());
        mEditor.putString(UserProfileData.ALL_USER_DETAIL_STRING, resultString);
        mEditor.putString(UserProfileData.USER_PHOTO, activeUser.getUserPhoto());
        mEditor.putString(UserProfileData.USER_PHOTO_THUMB, activeUser.getUserPhotoThumb());

        mEditor.putBoolean(UserProfileData.TRYING_TO_CONCEIVE, activeUser.isTryingToConceive());
        // apply updates the in-memory preferences at once, so the loadData below already reads the
        // values just put, even though the disk write happens later.
        mEditor.apply();

        // A missing or unparsable detail string reaches onAccUserDetailsSuccess, because
        // getAllUserDetailsModel reports those cases as a success with a null model.
        loadData(new IOnLoadData() {
            @Override
            public void onLoadDataSuccess() {
                if (onAccUserDetails != null) {
                    onAccUserDetails.onAccUserDetailsSuccess();
                }
            }

            @Override
            public void onLoadDataFailure(int errorCode, String message) {
                if (onAccUserDetails != null) {
                    onAccUserDetails.onAccUserDetailsFailure(errorCode, message);
                }
            }
        });

        // When _isNeedLoadData is false, an app-wide broadcast goes out right after loadData
        // returns. Its action is the string resource ucrop_action_fetched_user_details.
        if (!_isNeedLoadData) {
            Intent intent = new Intent(AppControllerCommon.getInstance().getAppContext().getResources().getString(StringIds.ucrop_action_fetched_user_details));
            AppControllerCommon.getInstance().getAppContext().sendBroadcast(intent);
        }

    }

    /**
     * Same writes as the overload above. It reloads without a listener, so the parse result is
     * only cached.
     */
    public void AccUserDetails(String resultString, PersonalDetails activeUser, boolean _isNeedLoadData) {

        userDetailsModel = null;
        mEditor.putString(UserProfileData.FIRST_NAME, activeUser.getFirstName());
        mEditor.putString(UserProfileData.LAST_NAME, activeUser.getLastName());
        mEditor.putString(UserProfileData.MOBILE, activeUser.getMobileNo());
        mEditor.putString(UserProfileData.GENDER, activeUser.getSex());
        mEditor.putString(UserProfileData.DOB, activeUser.getDateOfBirth());

        mEditor.putString(UserProfileData.MARITAL_STATUS, activeUser.getMaritalStatus());

        mEditor.putString(UserProfileData.ANNIVERSARY, activeUser.getAD());
        mEditor.putString(UserProfileData.ALL_USER_DETAIL_STRING, resultString);
        mEditor.putString(UserProfileData.USER_PHOTO, activeUser.getUserPhoto());
        mEditor.putString(UserProfileData.USER_PHOTO_THUMB, activeUser.getUserPhotoThumb());

        mEditor.putBoolean(UserProfileData.TRYING_TO_CONCEIVE, activeUser.isTryingToConceive());
        mEditor.apply();

        loadData();

        if (!_isNeedLoadData) {
            Intent intent = new Intent(AppControllerCommon.getInstance().getAppContext().getResources().getString(StringIds.ucrop_action_fetched_user_details));
            AppControllerCommon.getInstance().getAppContext().sendBroadcast(intent);
        }

    }

    /**
     * Receives the outcome of re-parsing the stored details after AccUserDetails.
     */
    public interface IOnAccUserDetails {
        void onAccUserDetailsSuccess();

        void onAccUserDetailsFailure(int errorCode, String message);
    }

    /**
     * Both flags are unboxed by putBoolean, so a null argument throws NullPointerException before
     * anything is applied.
     */
    public void AccSubData(Boolean _specialOffer, Boolean _newsLetterOffer) {
        mEditor.putBoolean(UserProfileData.SpecialOffersEmails, _specialOffer);
        mEditor.putBoolean(UserProfileData.WeeklyNewsLetters, _newsLetterOffer);

        mEditor.apply();
        loadData();
    }

    /**
     * Success also fires when no detail string is stored or it is not valid JSON; see
     * getAllUserDetailsModel.
     */
    public interface IOnLoadData {
        void onLoadDataSuccess();

        void onLoadDataFailure(int errorCode, String message);
    }

    /**
     * Called synchronously by setNotifyList once the notify list has been stored and reloaded.
     */
    public interface IDataAddedSuccessfullyToSharedPref {
        void onDataAddedSuccessfully();
    }

    /**
     * Copies every mirrored key into its field, using "", false or 0 when a key is absent. It also
     * reads the feedback values and re-parses the detail string with no listener. Keys such as
     * EMIRATES, PINCODE or LATITUDE are not mirrored; their getters read preferences on each call.
     */
    public void loadData() {
        // Remove the old user detail model
        userDetailsModel = null;

        mUsername = mPref.getString(UserProfileData.USER_NAME, "");
        mFirstname = mPref.getString(UserProfileData.FIRST_NAME, "");
        mLastname = mPref.getString(UserProfileData.LAST_NAME, "");
        mCountryCode = mPref.getString(UserProfileData.COUNTRY_CODE, "");
        mMobile = mPref.getString(UserProfileData.MOBILE, "");
        mDob = mPref.getString(UserProfileData.DOB, "");
        mGender = mPref.getString(UserProfileData.GENDER, "");
        mEmail = mPref.getString(UserProfileData.MAIL, "");
        mCountryName = mPref.getString(UserProfileData.COUNTRY, "");
        mAddress = mPref.getString(UserProfileData.ADDRESS, "");
        mAuth = mPref.getString(UserProfileData.AUTH, "");
        mUserID = mPref.getString(UserProfileData.USER_ID, "");
        mExpireLogin = mPref.getString(UserProfileData.EXPIRES, "");
        mIsRememberMe = mPref.getBoolean(UserProfileData.IS_REMEMBER, false);
        mIsLogin = mPref.getBoolean(UserProfileData.IS_LOGGEDIN, false);
        mUserCommentCount = mPref.getLong(UserProfileData.USER_TOTAL_COMMENT_COUNT, 0);
        mPassword = mPref.getString(UserProfileData.PASSWORD, "");
        mSpecialOffersEmails = mPref.getBoolean(UserProfileData.SpecialOffersEmails, false);
        mWeeklyNewsLetters = mPref.getBoolean(UserProfileData.WeeklyNewsLetters, false);
        mTryingToConceive = mPref.getBoolean(UserProfileData.TRYING_TO_CONCEIVE, false);

        mMaritalStatus = mPref.getString(UserProfileData.MARITAL_STATUS, "");
        mAnniversary = mPref.getString(UserProfileData.ANNIVERSARY, "");
        mWishList = mPref.getString(UserProfileData.WISHLIST, "");
        mNotifyList = mPref.getString(UserProfileData.NOTIFYME, "");
        mRecentlyViewed = mPref.getString(UserProfileData.RECENTLY_VIEWED, "");
        mFbProfileImage = mPref.getString(UserProfileData.FB_PROFILE_IMAGE, "");
        userReferralName = mPref.getString(UserProfileData.USER_REFERRAL_NAME, "");
        allUserDetailString = mPref.getString(UserProfileData.ALL_USER_DETAIL_STRING, "");
        user_photo = mPref.getString(UserProfileData.USER_PHOTO, "");
        user_photo_thumb = mPref.getString(UserProfileData.USER_PHOTO_THUMB, "");

        toString();
        mUserProfileData = this;

        savedUserId = mPref.getString(FEEDBACK_SAVED_USER_ID, "");
        oldAPPVersion = mPref.getString(OLD_APP_VERSION, "");
        isShowDialog = mPref.getBoolean(IS_FEEDBACK_SHOW_DIALOG, true);

        // userDetailsModel was just set to null, so this always parses the stored string again
        // instead of returning the old model.
        getAllUserDetailsModel(null);
    }

    /**
     * Same reads as loadData(). The parse outcome is forwarded to onLoadData, which may be null.
     */
    public void loadData(IOnLoadData onLoadData) {
        // Remove the old user detail model
        userDetailsModel = null;

        mUsername = mPref.getString(UserProfileData.USER_NAME, "");
        mFirstname = mPref.getString(UserProfileData.FIRST_NAME, "");
        mLastname = mPref.getString(UserProfileData.LAST_NAME, "");
        mCountryCode = mPref.getString(UserProfileData.COUNTRY_CODE, "");
        mMobile = mPref.getString(UserProfileData.MOBILE, "");
        mDob = mPref.getString(UserProfileData.DOB, "");
        mGender = mPref.getString(UserProfileData.GENDER, "");
        mEmail = mPref.getString(UserProfileData.MAIL, "");
        mCountryName = mPref.getString(UserProfileData.COUNTRY, "");
        mAddress = mPref.getString(UserProfileData.ADDRESS, "");
        mAuth = mPref.getString(UserProfileData.AUTH, "");
        mUserID = mPref.getString(UserProfileData.USER_ID, "");
        mExpireLogin = mPref.getString(UserProfileData.EXPIRES, "");
        mIsRememberMe = mPref.getBoolean(UserProfileData.IS_REMEMBER, false);
        mIsLogin = mPref.getBoolean(UserProfileData.IS_LOGGEDIN, false);
        mUserCommentCount = mPref.getLong(UserProfileData.USER_TOTAL_COMMENT_COUNT, 0);
        mPassword = mPref.getString(UserProfileData.PASSWORD, "");
        mSpecialOffersEmails = mPref.getBoolean(UserProfileData.SpecialOffersEmails, false);
        mWeeklyNewsLetters = mPref.getBoolean(UserProfileData.WeeklyNewsLetters, false);
        mTryingToConceive = mPref.getBoolean(UserProfileData.TRYING_TO_CONCEIVE, false);

        mMaritalStatus = mPref.getString(UserProfileData.MARITAL_STATUS, "");
        mAnniversary = mPref.getString(UserProfileData.ANNIVERSARY, "");
        mWishList = mPref.getString(UserProfileData.WISHLIST, "");
        mNotifyList = mPref.getString(UserProfileData.NOTIFYME, "");
        mRecentlyViewed = mPref.getString(UserProfileData.RECENTLY_VIEWED, "");
        mFbProfileImage = mPref.getString(UserProfileData.FB_PROFILE_IMAGE, "");
        userReferralName = mPref.getString(UserProfileData.USER_REFERRAL_NAME, "");
        allUserDetailString = mPref.getString(UserProfileData.ALL_USER_DETAIL_STRING, "");
        user_photo = mPref.getString(UserProfileData.USER_PHOTO, "");
        user_photo_thumb = mPref.getString(UserProfileData.USER_PHOTO_THUMB, "");

        toString();
        mUserProfileData = this;

        savedUserId = mPref.getString(FEEDBACK_SAVED_USER_ID, "");
        oldAPPVersion = mPref.getString(OLD_APP_VERSION, "");
        isShowDialog = mPref.getBoolean(IS_FEEDBACK_SHOW_DIALOG, true);

        // A cached model cannot exist here, because the reset above ran first. The callback
        // therefore reflects a fresh parse of ALL_USER_DETAIL_STRING.
        getAllUserDetailsModel(new UserDetailsParser.IUserDetailsParser() {
            @Override
            public void onUserDetailsParseSuccess(UserDetailsModel userDetailsModel) {
                if (onLoadData != null) {
                    onLoadData.onLoadDataSuccess();
                }
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String message) {
                if (onLoadData != null) {
                    onLoadData.onLoadDataFailure(errorCode, message);
                }
            }
        });

    }

    /**
     * Blanks the profile keys one by one instead of clearing the file. Keys not listed here
     * survive logout: EMIRATES, PINCODE, LATITUDE, LONGITUDE, LOCALITY, SEG_ID, CALL_SEG_ID,
     * GIFT_WRAP, LAST_SEEN_PRODUCT, USER_REFERRAL_NAME, the feedback entries, OLD_APP_VERSION and
     * LAST_UPADED_GCM_DATE.
     */
    public void loadDataWhileLogout() {
        userDetailsModel = null;
        mEditor.putString(UserProfileData.USER_NAME, "");
        mEditor.putString(UserProfileData.FIRST_NAME, "");
        mEditor.putString(UserProfileData.LAST_NAME, "");
        mEditor.putString(UserProfileData.COUNTRY_CODE, "");
        mEditor.putString(UserProfileData.MOBILE, "");
        mEditor.putString(UserProfileData.DOB, "");
        mEditor.putString(UserProfileData.GENDER, "");
        mEditor.putString(UserProfileData.MAIL, "");
        mEditor.putString(UserProfileData.COUNTRY, "");
        mEditor.putString(UserProfileData.GENDER, "");
        mEditor.putString(UserProfileData.ADDRESS, "");
        mEditor.putString(UserProfileData.AUTH, "");
        mEditor.putString(UserProfileData.USER_ID, "");
        mEditor.putString(UserProfileData.EXPIRES, "");
        mEditor.putBoolean(UserProfileData.IS_REMEMBER, false);
        mEditor.putBoolean(UserProfileData.IS_LOGGEDIN, false);
        mEditor.putLong(UserProfileData.USER_TOTAL_COMMENT_COUNT, 0);
        mEditor.putString(UserProfileData.PASSWORD, "");
        mEditor.putBoolean(UserProfileData.SpecialOffersEmails, false);
        mEditor.putBoolean(UserProfileData.WeeklyNewsLetters, false);
        mEditor.putBoolean(UserProfileData.TRYING_TO_CONCEIVE, false);
        mEditor.putString(UserProfileData.MARITAL_STATUS, "");
        mEditor.putString(UserProfileData.ANNIVERSARY, "");
        mEditor.putString(UserProfileData.WISHLIST, "");
        mEditor.putString(UserProfileData.RECENTLY_VIEWED, "");
        mEditor.putString(UserProfileData.FB_PROFILE_IMAGE, "");
        mEditor.putString(UserProfileData.NOTIFYME, "");
        mEditor.putString(UserProfileData.ALL_USER_DETAIL_STRING, "");
        mEditor.putString(UserProfileData.USER_PHOTO, "");
        mEditor.putString(UserProfileData.USER_PHOTO_THUMB, "");
        mEditor.putString(UserProfileData.KEY_BIRTHDAY_UNIT_JSON, "");
        mEditor.putString(UserProfileData.KEY_BIRTHDAY_UNIT_AFTER_BIRTHDAY_JSON, "");
        mEditor.putInt(UserProfileData.KEY_NOTIFICATION_COUNT, 0);
        // The shared profile name and image values in Constants are cleared as well, so screens
        // that read them stop showing the old user.
        Constants.USER_PROFILE_NAME = "";
        Constants.USER_PROFILE_IMAGE_URL = "";
        mEditor.apply();
        // The detail string is now empty, so the reload leaves userDetailsModel null and
        // getChildList returns an empty list.
        loadData();
        toString();
        mUserProfileData = this;
    }

    /**
     * Answers from the cache when it is filled. Otherwise it reads ALL_USER_DETAIL_STRING, turns
     * it into a JSONObject and hands it to UserDetailsParser, caching any non-null result. The
     * callback may be null.
     */
    public void getAllUserDetailsModel(final UserDetailsParser.IUserDetailsParser userDetailParserCallback) {
        // if not null then return user details model
        if (userDetailsModel != null) {
            if (userDetailParserCallback != null) {
                userDetailParserCallback.onUserDetailsParseSuccess(userDetailsModel);
            }
            return;
        }

        userDetailString = mPref.getString(UserProfileData.ALL_USER_DETAIL_STRING, "");
        // A whitespace-only string trims to length 0 and counts as no details. The callback gets a
        // success with a null model, not a failure.
        if (userDetailString == null || userDetailString.trim().length() <= 0) {
            if (userDetailParserCallback != null) {
                userDetailParserCallback.onUserDetailsParseSuccess(null);
            }
            return;
        }

        JSONObject jsonObject = null;
        // Any exception while building the JSONObject also ends in success with a null model, so
        // callers must check the model for null.
        try {
            jsonObject = new JSONObject(userDetailString);
        } catch (Exception jsonExcep) {
            jsonExcep.printStackTrace();
            if (userDetailParserCallback != null) {
                userDetailParserCallback.onUserDetailsParseSuccess(null);
            }
            return;
        }

        UserDetailsParser userDetailsParser = new UserDetailsParser();
        userDetailsParser.parseData(jsonObject, new UserDetailsParser.IUserDetailsParser() {
            @Override
            public void onUserDetailsParseSuccess(UserDetailsModel _userDetailsModel) {
                // Only a non-null model is cached. A null model from the parser is reported as
                // failure code 100, the one error code raised in this method.
                if (_userDetailsModel != null) {
                    setUserDetailsModel(_userDetailsModel);
                    if (userDetailParserCallback != null) {
                        userDetailParserCallback.onUserDetailsParseSuccess(_userDetailsModel);
                    }
                } else {
                    if (userDetailParserCallback != null) {
                        userDetailParserCallback.onUserDetailsParseFailure(100, "User Detail Model is null");
                    }
                }
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String message) {
                if (userDetailParserCallback != null) {
                    userDetailParserCallback.onUserDetailsParseFailure(errorCode, message);
                }
            }
        }, true);
    }

    /**
     * Returns null until a parse has produced a model, and after any reload of an empty or
     * unparsable detail string.
     */
    public UserDetailsModel getUserDetailsModel() {
        return userDetailsModel;
    }

    /**
     * Static, so it replaces the cache seen by every caller of getUserDetailsModel.
     */
    static void setUserDetailsModel(UserDetailsModel userDetailsModel) {
        UserProfileData.userDetailsModel = userDetailsModel;
    }

    /**
     * Never returns null. With no model, no child list or an empty list, a new empty list comes
     * back; otherwise the model's list is returned, expected children included.
     */
    public ArrayList<ChildDetailsModel> getChildList() {
        ArrayList<ChildDetailsModel> childDetailsModel = new ArrayList<>();
        if (userDetailsModel != null && userDetailsModel.getChildDetailsList() != null && userDetailsModel.getChildDetailsList().size() > 0) {
            return userDetailsModel.getChildDetailsList();
        }
        return childDetailsModel;
    }

    // Remove Expected child from the list
    public ArrayList<ChildDetailsModel> getChildListWithoutExpected() {
        // Keeps the model's order and drops each child marked expected. For example, [A, expected
        // B, C] gives [A, C]. An empty list is returned when there is nothing to filter.
        ArrayList<ChildDetailsModel> childDetailsModel = new ArrayList<>();

        if (userDetailsModel == null || userDetailsModel.getChildDetailsList() == null || userDetailsModel.getChildDetailsList().size() <= 0) {
            return childDetailsModel;
        }

        ArrayList<ChildDetailsModel> temp = userDetailsModel.getChildDetailsList();
        for (int x = 0; x < temp.size(); x++) {
            if (!temp.get(x).isExpected()) {
                childDetailsModel.add(temp.get(x));
            }
        }

        return childDetailsModel;
    }

    /**
     * The context argument is not used; this behaves exactly like getInstance().
     */
    public static UserProfileData getInstance(Context applicationContext) {
        if (mUserProfileData == null) {
            mUserProfileData = new UserProfileData();
        }
        return mUserProfileData;
    }

    /**
     * Assigns the token to the in-memory auth field only. Nothing is stored, and the next loadData
     * replaces the field with the AUTH entry.
     */
    public void SetExpiry(String authToken) {
        mAuth = authToken;
    }

    public String getAuth() {
        return mAuth;
    }

    /**
     * In-memory only, like SetExpiry.
     */
    public void setAuth(String mAuth) {
        this.mAuth = mAuth;
    }

    /**
     * Takes the year in the device's default time zone. getChildListWithoutFutureDOB compares
     * birth years with it.
     */
    public static int getYear(Date opDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(opDate);
        return cal.get(Calendar.YEAR);
    }

    public String getMobile() {
        return mMobile;
    }

    public void setMobile(String mMobile) {
        this.mMobile = mMobile;
    }

    public String getFirstname() {
        return mFirstname;
    }

    public void setFirstname(String mFirstname) {
        this.mFirstname = mFirstname;
    }

    public String getLastname() {
        return mLastname;
    }

    public void setLastname(String mLastname) {
        this.mLastname = mLastname;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String mEmail) {
        this.mEmail = mEmail;
    }

    public void setCountryName(String countryName) {
        this.mCountryName = countryName;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getUserID() {
        return mUserID;
    }

    /**
     * Returns -1 whenever mIsLogin is false, whatever mUserID holds. Otherwise the result is
     * whatever Utils.parseStringToInteger makes of the stored id.
     */
    public int getUserIDInteger() {
        if (isLoggedIn()) {
            return Utils.parseStringToInteger(mUserID);
        } else {
            return -1;
        }
    }

    public void setUserID(String mUserID) {
        this.mUserID = mUserID;
    }

    public String getFbProfileImage() {
        return mFbProfileImage;
    }

    public void setFbProfileImage(String mFbProfileImage) {
        this.mFbProfileImage = mFbProfileImage;
    }

    public String getCountryCode() {
        return mCountryCode;
    }

    public void setCountryCode(String mCountryCode) {
        this.mCountryCode = mCountryCode;
    }

    /**
     * Read from preferences on every call and trimmed, so it returns "" when never set.
     */
    public String getEmariets() {
        return mPref.getString(UserProfileData.EMIRATES, "").trim();
    }

    /**
     * Compares ignoring case with the stored, trimmed value. A stored "Dubai" and an incoming
     * "dubai" raise no flag, though the new spelling is saved. An incoming " dubai " with spaces
     * differs from the trimmed value and does set CALL_SEG_ID. The flag and the value are
     * committed by the same apply.
     */
    public void setEmarites(String _emariets) {
        if (!getEmariets().equalsIgnoreCase(_emariets)) {
            mEditor.putBoolean(CALL_SEG_ID, true);
        }

        mEditor.putString(UserProfileData.EMIRATES, _emariets);
        mEditor.apply();
    }

    public String getSegId() {
        return mPref.getString(UserProfileData.SEG_ID, "").trim();
    }

    /**
     * Stores the id without touching CALL_SEG_ID.
     */
    public void setSegid(String _segid) {
        mEditor.putString(UserProfileData.SEG_ID, _segid);
        mEditor.apply();
    }

    public String getGiftWrap() {
        return mPref.getString(UserProfileData.GIFT_WRAP, "").trim();
    }

    public void setGiftWrap(String _giftwrap) {
        mEditor.putString(UserProfileData.GIFT_WRAP, _giftwrap);
        mEditor.apply();
    }

    public String getLatitude() {
        return mPref.getString(UserProfileData.LATITUDE, "").trim();
    }

    public void setLatitude(String _latitude) {
        mEditor.putString(UserProfileData.LATITUDE, _latitude);
        mEditor.apply();
    }

    public String getLongitude() {
        return mPref.getString(UserProfileData.LONGITUDE, "").trim();
    }

    public void setLongitude(String _longitude) {
        mEditor.putString(UserProfileData.LONGITUDE, _longitude);
        mEditor.apply();
    }

    public String getLocality() {
        return mPref.getString(UserProfileData.LOCALITY, "").trim();
    }

    /**
     * Same change check as setEmarites. A locality that differs, ignoring case, from the stored
     * trimmed one sets CALL_SEG_ID in the same apply.
     */
    public void setLocality(String _locality) {
        if (!getLocality().equalsIgnoreCase(_locality)) {
            mEditor.putBoolean(CALL_SEG_ID, true);
        }

        mEditor.putString(UserProfileData.LOCALITY, _locality);
        mEditor.apply();
    }

    public String getDob() {
        return mDob;
    }

    public void setDob(String mDob) {
        this.mDob = mDob;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String mGender) {
        this.mGender = mGender;
    }

    /**
     * Built from first and last name, not from mUsername. A first name of "Ann" and an empty last
     * name give "Ann" once the trailing space is trimmed.
     */
    public String getUsername() {
        return (mFirstname + " " + mLastname).trim();
    }

    /**
     * mUsername is not used by getUsername, and loadData replaces it with the USER_NAME entry.
     */
    public void setUsername(String mUsername) {
        this.mUsername = mUsername;
    }

    public String getPassword() {
        return mPassword;
    }

    public String getPasswordAsIs() {
        return mPassword;
    }

    /**
     * Stores and reloads, which reads the same value back. The final assignment leaves mPassword
     * equal to the argument either way.
     */
    public void setPassword(String mNewPassword) {
        mEditor.putString(UserProfileData.PASSWORD, mNewPassword);
        mEditor.apply();
        loadData();
        this.mPassword = mNewPassword;
    }

    public String getMaritalStatus() {
        return mMaritalStatus;
    }

    public void setMaritalStatus(String mMaritalStatus) {
        this.mMaritalStatus = mMaritalStatus;
    }

    public String getExpries() {
        return mExpireLogin;
    }

    /**
     * Removes every key in the file, including those that loadDataWhileLogout keeps. The reload
     * then resets all fields to their defaults, with isShowDialog back to true.
     */
    public void clear() {
        mEditor.clear();
        mEditor.apply();
        loadData();
    }

    public String getAnniversary() {
        return mAnniversary;
    }

    public void setAnniversary(String mAnniversary) {
        this.mAnniversary = mAnniversary;
    }

    public void setmWishList(String _wishList) {
        mEditor.putString(UserProfileData.WISHLIST, _wishList);
        mEditor.apply();
        loadData();
    }

    public String getWishlist() {
        return mWishList;
    }

    /**
     * The listener must not be null. It is kept in a field and called synchronously after the list
     * is stored and reloaded, so a null listener throws NullPointerException after the data is
     * saved.
     */
    public void setNotifyList(String _notifyme, IDataAddedSuccessfullyToSharedPref addedSuccessfullyToSharedPref) {
        iDataAddedSuccessfullyToSharedPref = addedSuccessfullyToSharedPref;
        mEditor.putString(UserProfileData.NOTIFYME, _notifyme);
        mEditor.apply();
        loadData();

        iDataAddedSuccessfullyToSharedPref.onDataAddedSuccessfully();
    }

    public String getNotifylist() {
        return mNotifyList;
    }

    /**
     * Read from preferences, not from the lastSeenProduct field, which setLastSeenProduct only
     * writes.
     */
    public String getLastSeenProduct() {
        return mPref.getString(LAST_SEEN_PRODUCT, "");
    }

    public void setLastSeenProduct(String _lastSeenProduct) {
        lastSeenProduct = _lastSeenProduct;
        mEditor.putString(LAST_SEEN_PRODUCT, lastSeenProduct);
        mEditor.apply();
    }

    /**
     * Setting the field first is redundant, because the reload reads the same value back from
     * preferences.
     */
    public void setIsRememberMe(boolean isRempmerMe) {
        this.mIsRememberMe = isRempmerMe;
        mEditor.putBoolean(UserProfileData.IS_REMEMBER, isRempmerMe);
        mEditor.apply();
        loadData();
    }

    public long getAppLastGCMUpadate() {
        return mPref.getLong(UserProfileData.LAST_UPADED_GCM_DATE, 0);
    }

    public void setAppLastGCMUpadate(long _lastDateLaunched) {
        mEditor.putLong(UserProfileData.LAST_UPADED_GCM_DATE, _lastDateLaunched);
        mEditor.apply();
    }

    public boolean isLoggedIn() {
        return mIsLogin;
    }

    public String getNewPassword() {
        return mNewPassword;
    }

    public boolean isRememberMe() {
        return mIsRememberMe;
    }

    public boolean isUpdated() {
        return mIsUpdated;
    }

    /**
     * Stores false but does not reload, so isLoggedIn keeps returning the old mIsLogin until the
     * next loadData or write-and-reload call.
     */
    public void onLogout() {
        mEditor.putBoolean(UserProfileData.IS_LOGGEDIN, false);
        mEditor.apply();
    }

    public void setUserCommentCount(long Value) {
        mEditor.putLong(UserProfileData.USER_TOTAL_COMMENT_COUNT, Value);
        mEditor.apply();
        loadData();
    }

    public long getUserCommentCount() {
        return mUserCommentCount;
    }

    public String getOldUserId() {
        return savedUserId;
    }

    /**
     * Stored under the feedback key. The reload reads the value back into savedUserId.
     */
    public void setOldUserId(String oldUserId) {
        this.savedUserId = oldUserId;
        mEditor.putString(FEEDBACK_SAVED_USER_ID, savedUserId);
        mEditor.apply();
        loadData();
    }

    public String getOldAPPVesrion() {
        return oldAPPVersion;
    }

    public void setOldAPPVesrion(String oldAPPVersion) {
        this.oldAPPVersion = oldAPPVersion;
        mEditor.putString(OLD_APP_VERSION, oldAPPVersion);
        mEditor.apply();
        loadData();
    }

    public String getRecentlyViewed() {
        return mRecentlyViewed;
    }

    public void setRecentlyViewed(String mRecentlyViewed) {
        mEditor.putString(UserProfileData.RECENTLY_VIEWED, mRecentlyViewed);
        mEditor.apply();
        loadData();
    }

    public String getCountryName() {
        return mCountryName;
    }

    public int getAge() {
        return mAge;
    }

    public void setAge(int mAge) {
        this.mAge = mAge;
    }

    /**
     * False when never set. setCallSegId is the only method in this class that can store false.
     */
    public boolean isCallSegId() {
        return mPref.getBoolean(UserProfileData.CALL_SEG_ID, false);
    }

    public void setCallSegId(boolean _callSegId) {
        mEditor.putBoolean(UserProfileData.CALL_SEG_ID, _callSegId);
        mEditor.apply();
    }

    public String getPinCode() {
        return mPref.getString(UserProfileData.PINCODE, "").trim();
    }

    /**
     * Raises CALL_SEG_ID when the pin differs from the stored trimmed value, ignoring case, then
     * applies. It broadcasts a location-apply intent on every call, even when the pin is
     * unchanged. The "Pincode" extra carries what FcSharedPref returns for the PINCODE key, not
     * the argument itself.
     */
    public void setPinCode(String _pinCode) {
        if (!getPinCode().equalsIgnoreCase(_pinCode)) {
            mEditor.putBoolean(CALL_SEG_ID, true);
        }
        mEditor.putString(UserProfileData.PINCODE, _pinCode);
        mEditor.apply();

        String pinCodeFromPrefs = FcSharedPref.getUserProfileData().getString(TAG, UserProfileData.PINCODE, "");

        Intent intent;
        intent = new Intent("fc.admin.fcexpressadmin.locationApplyClickIntent");
        intent.putExtra("Pincode", pinCodeFromPrefs);

        BroadcastSender.getInstance(AppControllerCommon.getInstance().getApplicationContext()).sendBroadcast(intent);

    }

    public boolean isTryingToConceive() {
        return mTryingToConceive;
    }

    /**
     * This and the two subscription setters below change only the field. AccSubData is the call
     * that stores the subscription flags.
     */
    public void setTryingToConceive(boolean mTryingToConceive) {
        this.mTryingToConceive = mTryingToConceive;
    }

    public boolean getSpecialOffersEmails() {
        return mSpecialOffersEmails;
    }

    public void setSpecialOffersEmails(boolean specialOffersEmails) {
        this.mSpecialOffersEmails = specialOffersEmails;
    }

    public boolean getWeeklyNewsLetters() {
        return mWeeklyNewsLetters;
    }

    public void setWeeklyNewsLetters(boolean weeklyNewsLetters) {
        this.mWeeklyNewsLetters = weeklyNewsLetters;
    }

    /**
     * Reads the entry named by the TRY_N_BUY field, the same key that setTryNBuyCookie writes.
     */
    public String getTryNBuyCookie() {
        return mPref.getString(TRY_N_BUY, "");
    }

    public void setTryNBuyCookie(String _tryNBuyCookie) {
        mEditor.putString(TRY_N_BUY, _tryNBuyCookie);
        mEditor.apply();
    }

    @Override
    public String toString() {
        return mUsername + " " + mUserID + " = isR = " + mUserCommentCount;
    }

    /**
     * True only when logged in and the cached model has at least one child. Expected children
     * count, because getChildList does not filter them.
     */
    public boolean userHasChild() {
        return (isLoggedIn() && getChildList() != null && getChildList().size() > 0);
    }

    /**
     * Converts the id with Utils.strToInteger and scans the whole list, so with duplicate ids the
     * last match wins. Returns null when nothing matches or no children are cached.
     */
    public ChildDetailsModel getChildModel(String _childId) {
        int childId = Utils.strToInteger(_childId);
        ChildDetailsModel childDetailsModel = null;

        ArrayList<ChildDetailsModel> tempChildDetailsModel = getChildList();
        if (tempChildDetailsModel == null || tempChildDetailsModel.size() <= 0) {
            return childDetailsModel;
        }

        for (int i = 0; i < tempChildDetailsModel.size(); i++) {
            if (tempChildDetailsModel.get(i).getChildId() == childId) {
                childDetailsModel = tempChildDetailsModel.get(i);
            }
        }

        return childDetailsModel;
    }

    /**
     * Picks the non-expected child with the latest dd-MMM-yyyy date of birth and returns null when
     * there is none. Index 0 is first compared with itself; the dates are equal and its id is not
     * smaller than itself, so the start position stays 0.
     */
    public ChildDetailsModel getYougestChildModel() {
        ArrayList<ChildDetailsModel> tempChildDetailsModel = getChildListWithoutExpected();
        ChildDetailsModel childDetailsModel = null;

        if (tempChildDetailsModel == null || tempChildDetailsModel.size() <= 0) {
            childDetailsModel = null;
        } else {

            Date compareDate = null;
            int latestPosition = 0;

            // MMM is parsed in English (Locale.US). If a date fails to parse, the scan
            // stops and the child picked so far is returned. That is the first child when its own
            // date is the one that fails.
            try {
                SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
                compareDate = format.parse(tempChildDetailsModel.get(0).getDateOfBirth());
                for (int i = 0; i < tempChildDetailsModel.size(); i++) {
                    Date tempDate = format.parse(tempChildDetailsModel.get(i).getDateOfBirth());

                    if (tempDate.after(compareDate)) {
                        compareDate = tempDate;

                        latestPosition = i;
                    } else if (compareDate.equals(tempDate)) {
                        // On equal dates the larger child id wins. Two children sharing a birth
                        // date with ids 5 and 7 give the one with id 7.
                        if (tempChildDetailsModel.get(latestPosition).getChildId() < tempChildDetailsModel.get(i).getChildId()) {
                            compareDate = tempDate;

                            latestPosition = i;
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            childDetailsModel = tempChildDetailsModel.get(latestPosition);
        }
        return childDetailsModel;
    }

    /**
     * False when logged out, even if a first name is still stored.
     */
    public boolean userHasFirstName() {
        return (isLoggedIn() && getFirstname() != null && getFirstname().trim().length() > 0);
    }

    public boolean isShowFeedBackDialog() {
        return isShowDialog;
    }

    /**
     * Stored and reloaded, so the flag survives a restart and loadDataWhileLogout does not reset
     * it.
     */
    public void setShowFeedBackDialogOrNot(boolean isShowDialogStatus) {
        this.isShowDialog = isShowDialogStatus;
        mEditor.putBoolean(IS_FEEDBACK_SHOW_DIALOG, isShowDialog);
        mEditor.apply();
        loadData();
    }

    public String getUserPhoto() {
        return user_photo;
    }

    /**
     * Writes only to preferences, and the reload refreshes user_photo from there. The thumbnail
     * setter below works the same way.
     */
    public void setUserPhoto(String user_photo) {
        mEditor.putString(USER_PHOTO, user_photo);
        mEditor.apply();
        loadData();
    }

    public String getUserPhotoThumb() {
        return user_photo_thumb;
    }

    public void setUserPhotoThumb(String user_photo_thumb) {
        mEditor.putString(USER_PHOTO_THUMB, user_photo_thumb);
        mEditor.apply();
        loadData();
    }

    public String getUserReferralName() {
        return userReferralName;
    }

    public void setUserReferralName(String userReferralName) {
        this.userReferralName = userReferralName;

        mEditor.putString(USER_REFERRAL_NAME, userReferralName);
        mEditor.apply();
        loadData();
    }

    /**
     * Reads the preference directly, not the userDetailString field, which only
     * getAllUserDetailsModel fills.
     */
    public String getUserDetailString() {
        return mPref.getString(ALL_USER_DETAIL_STRING, "");
    }

    /**
     * Reset to 0 at the start of each getBirthdayMessages call.
     */
    private static int count = 0;

    /**
     * Gets the before-birthday and after-birthday arrays. When the input date cannot be parsed, it
     * gets two empty arrays.
     */
    public interface BirthdayUnitListnerInterface {
        public void onBirthdayUnitMessagesSuccess(JSONArray jsonArrayBirthdays, JSONArray jsonArrayAfterBirthdays);
    }

    /**
     * Instance state reused by every getBirthdayMessages call. currentDate also feeds the age in
     * getBirthdayMessage, so two overlapping calls would share these values.
     */
    SimpleDateFormat format;
    SimpleDateFormat format1;
    BirthdayUnitListnerInterface birthdayUnitListnerInterface;
    Calendar currentCalendar;
    String currentDate;
    JSONArray jsonArrayBirthdayMessage;
    JSONArray jsonArrayAfterBirthdayMessage;
    Calendar dobCalender;
    Date dob;

    /**
     * Converts the yyyy/MM/dd input to yyyy-MM-dd, drops children born in the same year as that
     * date, and prunes the rest against the count of distinct coupon codes. It then orders two
     * children by this year's birthday and builds the messages. The arrays are stored in the web
     * store before the listener is called synchronously with them.
     */
    public void getBirthdayMessages(Context context, String birthdayUnitDate,
                                    ArrayList<ChildDetailsModel> childList,
                                    final BirthdayUnitListnerInterface birthdayUnitListnerInterface) {
        this.birthdayUnitListnerInterface = birthdayUnitListnerInterface;

        format = new SimpleDateFormat("yyyy-MM-dd");
        format1 = new SimpleDateFormat("yyyy/MM/dd");
        currentCalendar = Calendar.getInstance();
        dobCalender = Calendar.getInstance();
        count = 0;

        try {
            // Turns a yyyy/MM/dd date into yyyy-MM-dd. The rest of the method and its helpers take
            // month and day from index 4 on, and the year from before the first dash.
            currentDate = format.format(format1.parse(birthdayUnitDate));
        } catch (ParseException e) {
            currentDate = "";
            e.printStackTrace();
            // On a parse failure nothing is stored, so messages saved by an earlier call stay in
            // the web store.
            birthdayUnitListnerInterface.onBirthdayUnitMessagesSuccess(new JSONArray(), new JSONArray());
            return;
        }
        jsonArrayBirthdayMessage = new JSONArray();
        jsonArrayAfterBirthdayMessage = new JSONArray();
        // The filtered list is a new ArrayList, so the removals and reordering below leave the
        // caller's list untouched.
        childList = getChildListWithoutFutureDOB(childList, currentDate, "yyyy-MM-dd");

        // Keyed by coupon code, so a code shared by two children counts once and the later child's
        // used flag wins. Blank and null codes are skipped.
        hmCoupenCodeSatus = new HashMap<>();
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).getBirthdayCouponCode() != null && childList.get(i).getBirthdayCouponCode().trim().length() != 0) {
                hmCoupenCodeSatus.put(childList.get(i).getBirthdayCouponCode(), childList.get(i).isBirthdayCouponUsed());
            }

        }

        // More children than coupon codes: prune the list, stopping at the first pair sharing a date of birth
        if (childList.size() > hmCoupenCodeSatus.size()) {
            // The start index is the number of codes minus one, and never below 0. Each step
            // either keeps a same-date pair and cuts everything after it, or removes the next
            // child. With one code and four children of different dates, i=0 removes the second
            // child, then i=1 compares the third and fourth and removes the fourth, leaving the
            // first and third.
            for (int i = Math.max(hmCoupenCodeSatus.size() - 1, 0); i < childList.size() - 1; i++) {
                if (childList.get(i).getDateOfBirth().trim().equals(childList.get(i + 1).getDateOfBirth().trim())) {
                    for (int j = childList.size() - 1; j >= i + 2; j--) {
                        childList.remove(j);
                    }
                    break;
                } else {
                    childList.remove(i + 1);
                }
            }
        }

        // Put the child whose birthday comes first this year at the front
        if (childList.size() == 2) {
            SimpleDateFormat oldDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Prefixes the current year to each child's -MM-dd part, so both dates fall in the
            // same year and only month and day decide the order. A parse failure leaves the order
            // as it was.
            String firstChild = currentDate.substring(0, currentDate.indexOf("-")) + childList.get(0).getDateOfBirth().substring(4);
            String sechandChild = currentDate.substring(0, currentDate.indexOf("-")) + childList.get(1).getDateOfBirth().substring(4);
            try {
                Date first = oldDateFormat.parse(firstChild);
                Date second = oldDateFormat.parse(sechandChild);
                if (first.after(second)) {
                    ChildDetailsModel model = childList.get(1);
                    childList.remove(1);
                    childList.add(0, model);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // One message a child: the birthday strip's for a birthday today or still to come this year,
        // the after-birthday one for a birthday today or in the last two days
        try {
            // isToday compares only the -MM-dd parts. A child whose birthday is today gets the
            // "birthday" slot and a Happy Birthday line, and this child also appears in the
            // after-birthday array below.
            for (ChildDetailsModel child : getChildListWhichGivsBirthdayInNextThirtyDays(childList, currentDate, "yyyy-MM-dd")) {
                boolean isToday = child.getDateOfBirth().substring(4).equals(currentDate.substring(4));
                jsonArrayBirthdayMessage.put(getBirthdayMessage(child, isToday ? "birthday" : "beforebirthday",
                        isToday ? "Happy Birthday " + child.getChildName() : child.getChildName() + "'s B'day is coming"));
            }
            // Each child whose birthday was today or up to two days before gets an "afterbirthday"
            // message. A JSONException stops the building, but the arrays keep what was put so far
            // and are still stored and returned.
            for (ChildDetailsModel child : getChildListWhichHadBirthdayInTwoDays(childList, currentDate, "yyyy-MM-dd")) {
                jsonArrayAfterBirthdayMessage.put(getBirthdayMessage(child, "afterbirthday", "Happy Birthday " + child.getChildName()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Saved as JSON text under the "UserProfileData" name in the web store, replacing the
        // previous arrays.
        ServiceFactory.getWebStore().putString("UserProfileData", KEY_BIRTHDAY_UNIT_JSON, jsonArrayBirthdayMessage.toString());
        ServiceFactory.getWebStore().putString("UserProfileData", KEY_BIRTHDAY_UNIT_AFTER_BIRTHDAY_JSON, jsonArrayAfterBirthdayMessage.toString());
        birthdayUnitListnerInterface.onBirthdayUnitMessagesSuccess(jsonArrayBirthdayMessage, jsonArrayAfterBirthdayMessage);
    }

    /** A birthday unit as BirthdayUnitParser reads it: the child, the day slot and the two message lines (the age in the second). */
    private JSONObject getBirthdayMessage(ChildDetailsModel child, String daySlot, String messageLine1) throws JSONException {
        // Age is the difference of the two four-digit years only, so month and day play no part. A
        // difference of 1 gives "1 year", and 3 gives "3 years". currentDate must already be set
        // by getBirthdayMessages.
        int age = Integer.parseInt(currentDate.substring(0, 4)) - Integer.parseInt(child.getDateOfBirth().substring(0, 4));
        return new JSONObject().put("name", child.getChildName()).put("dob", child.getDateOfBirth()).put("gender", child.getGender())
                .put("childPhoto", child.getChildPhoto()).put("childId", child.getChildId()).put("couponCode", child.getBirthdayCouponCode())
                .put("couponUsed", child.isBirthdayCouponUsed()).put("daySlot", daySlot).put("messageLine1", messageLine1)
                .put("messageLine2", child.getChildName() + "'s " + age + (age == 1 ? " year" : " years"));
    }

    /**
     * Rebuilt on each getBirthdayMessages call. Only its size is read in this class, to bound the
     * pruning.
     */
    HashMap<String, Boolean> hmCoupenCodeSatus = new HashMap<>();

    /**
     * Keeps a child whose birth year differs from the reference date's year, or whose date of
     * birth cannot be parsed. If the reference itself fails to parse, it is reported to analytics
     * and every child is kept. Null or empty input gives an empty list.
     */
    public ArrayList<ChildDetailsModel> getChildListWithoutFutureDOB(ArrayList<ChildDetailsModel> childList, String birthdayDate, String format) {

        ArrayList<ChildDetailsModel> childListTemp = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date birthdayDateObj = null;
        try {
            birthdayDateObj = dateFormat.parse(birthdayDate);
        } catch (Exception e) {
            birthdayDateObj = null;
            AnalyticsSuperCommon.sendHandeledExceptionToGA(String.valueOf(e));
            e.printStackTrace();
        }

        if (childList == null || childList.size() <= 0) {
            return childListTemp;
        }
        for (int i = 0; i < childList.size(); i++) {
            ChildDetailsModel tempChild = childList.get(i);
            Date tempDate = null;
            try {
                tempDate = dateFormat.parse(tempChild.getDateOfBirth());
            } catch (ParseException e) {
                tempDate = null;
                e.printStackTrace();
            }
            if (tempDate == null || birthdayDateObj == null || getYear(tempDate) != getYear(birthdayDateObj)) {
                childListTemp.add(tempChild);
            }

        }

        return childListTemp;
    }

    /**
     * Skips expected children. It rebuilds each birthday in the reference year from the -MM-dd
     * part and keeps children whose birthday falls on or after the reference date in that calendar
     * year. SimpleDateFormat parses leniently by default, so a 29 February birthday in a non-leap
     * year rolls over to 1 March.
     */
    private ArrayList<ChildDetailsModel> getChildListWhichGivsBirthdayInNextThirtyDays(ArrayList<ChildDetailsModel> childList, String birtdayDate, String format) {

        ArrayList<ChildDetailsModel> childListTemp = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date birthdayDateObj = null;
        try {
            birthdayDateObj = dateFormat.parse(birtdayDate);
        } catch (Exception e) {
            birthdayDateObj = null;
            AnalyticsSuperCommon.sendHandeledExceptionToGA(String.valueOf(e));
            e.printStackTrace();
        }
        if (childList == null || childList.size() <= 0) {
            return childListTemp;
        }
        for (int i = 0; i < childList.size(); i++) {
            ChildDetailsModel tempChild = childList.get(i);
            if (tempChild.isExpected()) {
                continue;
            }

            Date dobDate = null;
            try {
                dobDate = dateFormat.parse(birtdayDate.substring(0, birtdayDate.indexOf("-")) + childList.get(i).getDateOfBirth().substring(4));
            } catch (ParseException e) {
                e.printStackTrace();

            }

            boolean isTrueDOBGreater =  dobDate.after(birthdayDateObj) || dobDate.equals(birthdayDateObj);
            if (isTrueDOBGreater) {
                childListTemp.add(tempChild);
            }

        }

        return childListTemp;
    }

    /**
     * Skips expected children and keeps those whose birthday this year is on or before the
     * reference date and no more than 2 days before it, by Utils.getDateDifferenceInDays. The same
     * day or 2 days before is kept, and 3 days before is left out.
     */
    public ArrayList<ChildDetailsModel> getChildListWhichHadBirthdayInTwoDays(ArrayList<ChildDetailsModel> childList, String birtdayDate, String format) {

        ArrayList<ChildDetailsModel> childListTemp = new ArrayList<>();
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        SimpleDateFormat simpleOldDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date birthdayDateObj = null;
        try {
            birthdayDateObj = dateFormat.parse(birtdayDate);
        } catch (Exception e) {
            birthdayDateObj = null;
            AnalyticsSuperCommon.sendHandeledExceptionToGA(String.valueOf(e));
            e.printStackTrace();
        }
        if (childList == null || childList.size() <= 0) {
            return childListTemp;
        }
        for (int i = 0; i < childList.size(); i++) {
            ChildDetailsModel tempChild = childList.get(i);
            if (tempChild.isExpected()) {
                continue;
            }

            Date dobDate = null;
            try {
                // The birthday is always placed in the reference year. With a reference early in
                // January, a late-December birthday lands after the reference date and fails the
                // on-or-before test.
                dobDate = dateFormat.parse(birtdayDate.substring(0, birtdayDate.indexOf("-")) + childList.get(i).getDateOfBirth().substring(4));
            } catch (ParseException e) {
                e.printStackTrace();

            }
            boolean isTrueDOBGreater =  birthdayDateObj.after(dobDate) || dobDate.equals(birthdayDateObj);

            // Both dates are formatted back to yyyy-MM-dd before the day difference, matching the
            // pattern passed to Utils.getDateDifferenceInDays.
            if (isTrueDOBGreater&&  Utils.getDateDifferenceInDays(dateFormat.format(birthdayDateObj), dateFormat.format(dobDate), "yyyy-MM-dd") <=2) {
                childListTemp.add(tempChild);
            }

        }

        return childListTemp;
    }

}
