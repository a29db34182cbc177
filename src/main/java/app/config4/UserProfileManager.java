/*
 * Keeps the signed-in user's data in one private preferences file, behind a lazily created
 * singleton, and reads it back through typed getters that give an empty string, false or zero for
 * keys never written. Login calls store the auth, user id and mail and pass the auth to
 * AppConstants, and the auth decides whether the user counts as logged in. The raw user details
 * JSON is stored as text and parsed on demand into a static cached model, which every save of
 * details and every logout drops. The child helpers build on that parsed model, and the shopping
 * values are plain key and value pairs that logout leaves in place.
 */
package app.config4;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import app.debug.AppContextHolder;
import app.parser2.UserDetailsParser2;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.FacebookUser;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PersonalDetails;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.UserDetailsModel2;

/**
 * The signed-in user, kept in the private "userprofiledata" preferences (the same keys as
 * UserProfileData): the login (auth, user id, mail), the personal details, the raw user details
 * response with the child profiles, and the shopping session values (pincode, location, cart and
 * wishlist cookies). The user is logged in while an auth is stored; values outlive the process.
 */
public class UserProfileManager extends SharedPrefsBase {

    /**
     * These strings are the keys already stored on devices, so renaming any value makes earlier
     * saved data unreadable under its new name.
     */
    private static final String AUTH = "AUTH", USER_ID = "USERID", MAIL = "MAIL", USER_NAME = "USERNAME",
            FIRST_NAME = "FIRSTNAME", LAST_NAME = "LASTNAME", MOBILE = "MOBILE", GENDER = "GENDER", DOB = "DOB",
            MARITAL_STATUS = "MARITALSTATUS", PASSWORD = "PASSWORD", REMEMBER = "IS_REMEMBERME",
            TRYING_TO_CONCEIVE = "TRYING_TO_CONCEIVE", USER_PHOTO = "user_photo", DETAILS = "allUserDetailString",
            NEW_USER = "is_new_registration", PINCODE = "pincode", EMIRATES = "emarites", LATITUDE = "latitude",
            LONGITUDE = "longitude", LOCALITY = "locality", WISHLIST = "wishlist", NOTIFY_ME = "notifyme",
            GIFT_WRAP = "giftwrap", RECENTLY_VIEWED = "recently_viewed", APP_USED_ON = "appusedon",
            CART_COOKIE = "cart_cookie", CART_SHORTLIST = "cart_shortlist", SAVED_PRODUCTS = "saved_products",
            UNBOX = "unbox_value", VISIT_ID_UNBOX = "visit_id_unbox", REQUEST_ID_UNBOX = "request_id_unbox",
            SEARCH_TEXT_UNBOX = "search_text_unbox", ORDER_TRACKING = "order_tracking_unit",
            DASHBOARD = "dashboard_show", QUICK_DELIVERY = "pincode_update_quick_delivery";

    /**
     * Created on the first getInstance call and then shared by every caller for the life of the
     * process.
     */
    private static UserProfileManager instance;
    /** The parsed user details, shared by every view of the session; dropped when details are saved. */
    private static UserDetailsModel2 userDetails;

    /**
     * Resets the static details cache, so a new instance always parses the stored response again
     * instead of reusing an older model.
     */
    protected UserProfileManager(Context context) {
        init(context.getSharedPreferences("userprofiledata", Context.MODE_PRIVATE), "UserProfileManager");
        userDetails = null;
    }

    /**
     * Synchronized so two threads calling first at the same moment cannot build two instances. It
     * keeps the application context, so no Activity is held by the singleton.
     */
    public static synchronized UserProfileManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserProfileManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Needs AppContextHolder to hold a context before the first call here, because this call
     * creates the instance with that context.
     */
    public static UserProfileManager getInstance() {
        return getInstance(AppContextHolder.getInstance().getContext());
    }

    public static UserProfileManager get() {
        return getInstance();
    }

    public static UserProfileManager getDefaultInstance() {
        return getInstance();
    }

    public static UserProfileManager from(Context context) {
        return getInstance(context);
    }

    /**
     * Absent keys read as "" rather than null, so callers can call isEmpty or trim on any string
     * getter.
     */
    protected String str(String key) {
        return prefs.getString(key, "");
    }

    /**
     * A null value is stored as "", so nothing this class writes reads back as null. apply updates
     * the in-memory values at once and writes to disk in the background.
     */
    protected void set(String key, String value) {
        editor.putString(key, value == null ? "" : value).apply();
    }

    // ---- login ----

    /** Stores the login of a session cookie: auth, user id (user info) and mail (login info). */
    public void saveLoginSession(String auth, String userInfo, String loginInfo) {
        set(AUTH, auth);
        AppConstants.setKeyJaddu(auth); // the session's key the app sends as "ftk", as it does the auth elsewhere
        set(USER_ID, userInfo);
        set(MAIL, loginInfo);
    }

    /**
     * The new-registration flag is written after the session values, and isExistingUser reads it
     * to tell a fresh sign-up apart from a returning login.
     */
    public void saveLoginResponse(Login login) {
        saveLoginSession(login.getAuth(), login.getUserId(), login.getEmail());
        editor.putBoolean(NEW_USER, login.isNewRegistration()).apply();
    }

    public void saveLogin(Login login) {
        saveLoginResponse(login);
    }

    public void saveRegistration(RegisterModel register) {
        saveLoginSession(register.getAuth(), register.getUserId(), register.getEmail());
        editor.putBoolean(NEW_USER, register.isNewRegistration()).apply();
    }

    public void saveSimpleLogin(RegisterModel register) {
        saveRegistration(register);
    }

    /**
     * The mail is filled only when none is stored, so a mail saved by an earlier login is kept.
     * The name and gender are always overwritten, even with "" when the Facebook value is null.
     */
    public void saveFacebookUser(FacebookUser user) {
        set(FIRST_NAME, user.getFirstName());
        set(LAST_NAME, user.getLastName());
        set(GENDER, user.getGender());
        if (getMail().isEmpty()) {
            set(MAIL, user.getEmail());
        }
    }

    /**
     * Trimming means an auth made only of whitespace counts as logged out.
     */
    public boolean isLoggedIn() {
        return !getAuth().trim().isEmpty();
    }

    public boolean hasLoggedInUser() {
        return isLoggedIn();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    /** The community shares the app's sign-in. */
    public boolean isCommunityLoggedIn() {
        return isLoggedIn();
    }

    /** A signed-in user who did not just register. */
    public boolean isExistingUser() {
        // A missing flag reads as false, so a login saved without the flag counts as an existing
        // user.
        return isLoggedIn() && !prefs.getBoolean(NEW_USER, false);
    }

    /** Signed in, with a first name, and with a child, an expected one or trying to conceive. */
    public boolean isProfileComplete() {
        // Checking for children can parse the stored details JSON, so this is more than a
        // preferences read. The trying-to-conceive flag stands in for a child when no child is
        // listed.
        return isLoggedIn() && !getFirstName().trim().isEmpty()
                && (!getChildDetailsList().isEmpty() || isTryingToConceive());
    }

    /** Logs out: the login, the personal details and the children go; location and cookies stay. */
    public void clearUserProfile() {
        // Only these keys are removed. Pincode, location, city and state, the cart, shortlist and
        // gift-wrap cookies, the unbox values, recently viewed, saved products, the counters and
        // the app-used time all stay.
        for (String key : new String[]{AUTH, USER_ID, MAIL, USER_NAME, FIRST_NAME, LAST_NAME, MOBILE, GENDER, DOB,
                MARITAL_STATUS, PASSWORD, REMEMBER, TRYING_TO_CONCEIVE, USER_PHOTO, DETAILS, NEW_USER, WISHLIST,
                NOTIFY_ME, DASHBOARD}) {
            editor.remove(key);
        }
        // All the removals go out in a single apply, so the preferences never hold half a logout.
        editor.apply();
        // Dropping the cache makes the next read parse the now-missing details, which fails and
        // gives the empty model.
        userDetails = null;
    }

    public String getAuth() {
        return str(AUTH);
    }

    public String getAuthToken() {
        return getAuth();
    }

    public String getUserId() {
        return str(USER_ID);
    }

    public String getUserInfo() {
        return getUserId();
    }

    public String getUserIdUnbox() {
        return getUserId();
    }

    /**
     * A value of " 42" gives 42. An empty or non-numeric id, or one too large for an int, throws
     * NumberFormatException and gives 0.
     */
    public int getUserIdNumber() {
        try {
            return Integer.parseInt(getUserId().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getMail() {
        return str(MAIL);
    }

    public String getEmail() {
        return getMail();
    }

    public String getLoginInfo() {
        return getMail();
    }

    public String getFtk() {
        return AppConstants.getFtkKey();
    }

    /** The child profile chosen for the user's pages ("0" when none is). */
    public String getProfileId() {
        // Reads the same "selectedChildID" entry as getDefaultChild, and turns its default of 0
        // into the text "0".
        return String.valueOf(AppDataStore.getInstance().getLong("UserProfileManager", "selectedChildID", 0L));
    }

    public void setPassword(String password) {
        set(PASSWORD, password);
    }

    public void setRememberMe(boolean rememberMe) {
        editor.putBoolean(REMEMBER, rememberMe).apply();
    }

    public void setLoginSource(String source) {
        set("login_source", source);
    }

    public void setPendingAction(String action) {
        set("pending_action", action);
    }

    public void setTempUserData(String data) {
        set("temp_user_data", data);
    }

    // ---- personal details ----

    /**
     * Stores the personal details and the raw user details response (which holds the children),
     * so getUserDetails parses the new response.
     */
    public void saveUserDetails(String response, PersonalDetails details, boolean isNeedLoadData) {
        // The cache is cleared before the new response is stored, so no reader can get the old
        // model together with the new text.
        userDetails = null;
        set(DETAILS, response);
        // With null details only the raw response is replaced, and the stored name, mobile and the
        // other personal fields keep their old values.
        if (details != null) {
            set(FIRST_NAME, details.getFirstName());
            set(LAST_NAME, details.getLastName());
            set(MOBILE, details.getMobileNo());
            set(GENDER, details.getSex());
            set(DOB, details.getDateOfBirth());
            set(MARITAL_STATUS, details.getMaritalStatus());
            set(USER_PHOTO, details.getUserPhoto());
            editor.putBoolean(TRYING_TO_CONCEIVE, details.isTryingToConceive()).apply();
            // As in saveFacebookUser, a stored mail is never overwritten here.
            if (getMail().isEmpty()) {
                set(MAIL, details.getEmailAddress());
            }
        }
    }

    /** Saves as saveUserDetails, then reports whether the stored response parses. */
    public void saveUserDetailsAndLoad(String response, PersonalDetails details, boolean isNeedLoadData,
                                       AccountDetailsListener listener) {
        // Saving clears the cache first, so the fetch below parses the response just saved instead
        // of returning an older model.
        saveUserDetails(response, details, isNeedLoadData);
        fetchUserDetails(new UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 model) {
                // A null listener is allowed, and the parse then runs without reporting anything.
                if (listener != null) {
                    listener.onAccUserDetailsSuccess();
                }
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onAccUserDetailsFailure(errorCode, errorMsg);
                }
            }
        });
    }

    /** Hands the stored user details (parsed once, then cached) to the listener. */
    public void fetchUserDetails(UserDetailsParser2.UserDetailsListener listener) {
        // A cached model is handed back at once, on the caller's thread, without any parsing.
        if (userDetails != null) {
            listener.onUserDetailsParsed(userDetails);
            return;
        }
        try {
            // An empty stored string is not valid JSON, so before any details are saved the
            // constructor throws and the catch below reports failure.
            new UserDetailsParser2().parse(new JSONObject(str(DETAILS)), new UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 model) {
                    // The model is cached only on success, so a failed parse is tried again on the
                    // next call.
                    userDetails = model;
                    listener.onUserDetailsParsed(model);
                }

                @Override
                public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                    listener.onUserDetailsParseFailure(errorCode, errorMsg);
                }
            }, false);
        } catch (Exception e) {
            // Any exception thrown inside the try, whether from the JSON, the parser or the
            // listener callbacks if they run before parse returns, ends up as this single failure
            // report with code 101.
            listener.onUserDetailsParseFailure(101, "No stored user details");
        }
    }

    /** The parsed user details; without stored details, an empty model. */
    public UserDetailsModel2 getUserDetails() {
        // A one-element array lets the anonymous listener replace the result. The defaults are
        // empty lists and empty details, so callers never get null from these getters.
        final UserDetailsModel2[] result = {new UserDetailsModel2()};
        result[0].setPersonalDetails(new PersonalDetails());
        result[0].setChildDetailsList(new ArrayList<>());
        result[0].setChildDetailsListExpcting(new ArrayList<>());
        fetchUserDetails(new UserDetailsListener() {
            @Override
            public void onUserDetailsParsed(UserDetailsModel2 model) {
                // The parsed model only replaces the default if the callback runs before
                // fetchUserDetails returns. A cached model always arrives this way.
                result[0] = model;
            }

            @Override
            public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
            }
        });
        return result[0];
    }

    public String getAllUserDetailString() {
        return str(DETAILS);
    }

    public String getFirstName() {
        return str(FIRST_NAME);
    }

    public void setFirstName(String firstName) {
        set(FIRST_NAME, firstName);
    }

    public String getLastName() {
        return str(LAST_NAME);
    }

    /** Splits the name at its last space into first and last name. */
    public void setFullName(String fullName) {
        // fullName must not be null. "Mary Ann Smith" gives first name "Mary Ann" and last name
        // "Smith". "Cher" gives first name "Cher" and an empty last name.
        String name = fullName.trim();
        int space = name.lastIndexOf(' ');
        setFirstName(space < 0 ? name : name.substring(0, space));
        set(LAST_NAME, space < 0 ? "" : name.substring(space + 1));
    }

    public String getFullName() {
        // The trim removes the joining space when either part is empty, so a user with no last
        // name gets no trailing space.
        return (getFirstName() + " " + getLastName()).trim();
    }

    public String getLoginName() {
        return getFullName();
    }

    public String getUserName() {
        // An explicitly stored user name wins, and otherwise the result falls back to the first
        // and last name.
        return str(USER_NAME).isEmpty() ? getFullName() : str(USER_NAME);
    }

    public String getUsername() {
        return getUserName();
    }

    public void setUsername(String userName) {
        set(USER_NAME, userName);
    }

    public String getMobile() {
        return str(MOBILE);
    }

    public String getMobileNo() {
        return getMobile();
    }

    public String getMobileNumber() {
        return getMobile();
    }

    public String getGender() {
        return str(GENDER);
    }

    public String getSex() {
        return getGender();
    }

    public String getUserGender() {
        return getGender();
    }

    public void setGender(String gender) {
        set(GENDER, gender);
    }

    public String getDob() {
        return str(DOB);
    }

    public String getDateOfBirth() {
        return getDob();
    }

    public String getMaritalStatus() {
        return str(MARITAL_STATUS);
    }

    public String getUserPhoto() {
        return str(USER_PHOTO);
    }

    public String getProfilePicUrl() {
        return getUserPhoto();
    }

    public void setUserPhoto(String url) {
        set(USER_PHOTO, url);
    }

    public boolean isTryingToConceive() {
        return prefs.getBoolean(TRYING_TO_CONCEIVE, false);
    }

    public boolean getTryingToConceive() {
        return isTryingToConceive();
    }

    public void setTryingToConceive(boolean tryingToConceive) {
        editor.putBoolean(TRYING_TO_CONCEIVE, tryingToConceive).apply();
    }

    // ---- children ----

    /** Every child, born ones first, then the expected ones. */
    public ArrayList<ChildDetailsModel2> getChildDetailsList() {
        // Returns a new list each time, so callers may change it without touching the cached
        // model, though the child objects themselves are shared.
        UserDetailsModel2 details = getUserDetails();
        ArrayList<ChildDetailsModel2> children = new ArrayList<>();
        // Either list can be null in a parsed model, so each one is checked before it is added.
        if (details.getChildDetailsList() != null) {
            children.addAll(details.getChildDetailsList());
        }
        if (details.getChildDetailsListExpcting() != null) {
            children.addAll(details.getChildDetailsListExpcting());
        }
        return children;
    }

    public ArrayList<ChildDetailsModel2> getChildren() {
        return getChildDetailsList();
    }

    /**
     * Filters the combined list, so the order of born children from the parsed model is kept.
     */
    public ArrayList<ChildDetailsModel2> getNonExpectedChildren() {
        ArrayList<ChildDetailsModel2> born = new ArrayList<>();
        for (ChildDetailsModel2 child : getChildDetailsList()) {
            if (!child.isExpected()) {
                born.add(child);
            }
        }
        return born;
    }

    /**
     * Returns the first expected child in list order, or null, and isExpectingParent relies on
     * that null.
     */
    public ChildDetailsModel2 getExpectedChild() {
        for (ChildDetailsModel2 child : getChildDetailsList()) {
            if (child.isExpected()) {
                return child;
            }
        }
        return null;
    }

    public boolean isExpectingParent() {
        return getExpectedChild() != null;
    }

    public ChildDetailsModel2 getChildById(String childId) {
        for (ChildDetailsModel2 child : getChildDetailsList()) {
            // The stored id is turned into text and compared with the trimmed argument, so " 17"
            // matches child 17 but "017" does not. A null argument never matches, so it gives
            // null.
            if (String.valueOf(child.getChildId()).equals(childId == null ? null : childId.trim())) {
                return child;
            }
        }
        return null;
    }

    /** The born child with the latest date of birth ("dd-MMM-yyyy"); on equal dates the higher id. */
    public ChildDetailsModel2 getYoungestChild() {
        ChildDetailsModel2 youngest = null;
        Date youngestDob = null;
        // Locale.ENGLISH lets month names such as "Mar" parse whatever the device language is.
        SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
        for (ChildDetailsModel2 child : getNonExpectedChildren()) {
            Date dob;
            try {
                dob = format.parse(child.getDateOfBirth());
            } catch (Exception e) {
                // A date that is missing or cannot be read counts as the epoch, so that child
                // loses to any child with a real date.
                dob = new Date(0);
            }
            // Example: "05-Mar-2020" against "12-Jan-2021" picks the 2021 child. For two children
            // born on the same day, the one with the larger id wins.
            if (youngest == null || dob.after(youngestDob)
                    || (dob.equals(youngestDob) && child.getChildId() > youngest.getChildId())) {
                youngest = child;
                youngestDob = dob;
            }
        }
        return youngest;
    }

    /** The child selected in the app (local "selectedChildID"), else the youngest, else the first. */
    public ChildDetailsModel2 getDefaultChild() {
        long selected = AppDataStore.getInstance().getLong("UserProfileManager", "selectedChildID", 0L);
        // Any value of 0 or below means nothing is selected. A selected id can match an expected
        // child as well, because getChildById searches the whole list.
        ChildDetailsModel2 child = selected > 0 ? getChildById(String.valueOf(selected)) : null;
        if (child == null) {
            child = getYoungestChild();
        }
        ArrayList<ChildDetailsModel2> all = getChildDetailsList();
        // The youngest is null only when there are no born children, so the fallback to the first
        // entry can only pick an expected child. With no children at all the result is null.
        return child != null || all.isEmpty() ? child : all.get(0);
    }

    // ---- shopping session ----

    public String getPincode() {
        // The location getters trim the stored text, but the city and state getters below return
        // it unchanged.
        return str(PINCODE).trim();
    }

    public void setPincode(String pincode) {
        set(PINCODE, pincode);
    }

    public String getEmirates() {
        return str(EMIRATES).trim();
    }

    public String getEmirate() {
        return getEmirates();
    }

    public void setEmirates(String emirates) {
        set(EMIRATES, emirates);
    }

    public String getLatitude() {
        return str(LATITUDE).trim();
    }

    public void setLatitude(String latitude) {
        set(LATITUDE, latitude);
    }

    public String getLongitude() {
        return str(LONGITUDE).trim();
    }

    public void setLongitude(String longitude) {
        set(LONGITUDE, longitude);
    }

    public String getLocality() {
        return str(LOCALITY).trim();
    }

    public void setLocality(String locality) {
        set(LOCALITY, locality);
    }

    public String getCity() {
        return str("city");
    }

    public void setCity(String city) {
        set("city", city);
    }

    public String getState() {
        return str("state");
    }

    public void setState(String state) {
        set("state", state);
    }

    public void setArea(String area) {
        set("area", area);
    }

    public void setAddressLine1(String line) {
        set("address_line1", line);
    }

    public void setAddressLine2(String line) {
        set("address_line2", line);
    }

    public String getCartCookie() {
        return str(CART_COOKIE);
    }

    public void setCartCookie(String cookie) {
        set(CART_COOKIE, cookie);
    }

    public String getCartShortlist() {
        return str(CART_SHORTLIST);
    }

    public void setCartShortlist(String shortlist) {
        set(CART_SHORTLIST, shortlist);
    }

    public void setCartCookieValue(String cookie) {
        setCartCookie(cookie);
    }

    /**
     * Like saveLoginSession, this also passes the auth to AppConstants so the two copies stay in
     * step. The stored user id and mail are not changed.
     */
    public void setAuthCookie(String auth) {
        set(AUTH, auth);
        AppConstants.setKeyJaddu(auth);
    }

    public void setGiftWrapCookie(String giftWrap) {
        setGiftWrap(giftWrap);
    }

    public void setShortlistCookie(String shortlist) {
        setCartShortlist(shortlist);
    }

    public String getWishlist() {
        return str(WISHLIST);
    }

    public void setWishlist(String wishlist) {
        set(WISHLIST, wishlist);
    }

    public String getSavedProducts() {
        return str(SAVED_PRODUCTS);
    }

    public void setSavedProducts(String products) {
        set(SAVED_PRODUCTS, products);
    }

    public String getNotifyMe() {
        return str(NOTIFY_ME);
    }

    /**
     * The listener is called right after apply, before the write reaches disk, but later reads in
     * this process already see the new list.
     */
    public void setNotifyMe(String list, DataAddedListener listener) {
        set(NOTIFY_ME, list);
        if (listener != null) {
            listener.onDataAddedSuccessfully();
        }
    }

    public String getGiftWrap() {
        return str(GIFT_WRAP);
    }

    public void setGiftWrap(String giftWrap) {
        set(GIFT_WRAP, giftWrap);
    }

    public String getUnboxValue() {
        return str(UNBOX);
    }

    public String getTryNBuy() {
        return getUnboxValue();
    }

    public void setUnboxValue(String value) {
        set(UNBOX, value);
    }

    public String getUserVisitIdUnbox() {
        return str(VISIT_ID_UNBOX);
    }

    public String getVisitId() {
        return getUserVisitIdUnbox();
    }

    public void setUserVisitIdUnbox(String visitId) {
        set(VISIT_ID_UNBOX, visitId);
    }

    public String getUserRequestIdUnbox() {
        return str(REQUEST_ID_UNBOX);
    }

    public String getRequestId() {
        return getUserRequestIdUnbox();
    }

    public void setUserRequestIdUnbox(String requestId) {
        set(REQUEST_ID_UNBOX, requestId);
    }

    public String getUserSearchTextUnbox() {
        return str(SEARCH_TEXT_UNBOX);
    }

    public String getQuery() {
        return getUserSearchTextUnbox();
    }

    public void setUserSearchTextUnbox(String query) {
        set(SEARCH_TEXT_UNBOX, query);
    }

    public String getRecentlyViewedCache() {
        return str(RECENTLY_VIEWED);
    }

    public void setRecentlyViewed(String recentlyViewed) {
        set(RECENTLY_VIEWED, recentlyViewed);
    }

    public int getOrderTrackingUnitStatus() {
        // Reads 0 until a status is stored, and logout does not reset this value.
        return prefs.getInt(ORDER_TRACKING, 0);
    }

    public void setOrderTrackingUnitStatus(int status) {
        editor.putInt(ORDER_TRACKING, status).apply();
    }

    public int getPincodeUpdateForQuickDelivery() {
        return prefs.getInt(QUICK_DELIVERY, 0);
    }

    public void setPincodeUpdateForQuickDelivery(int status) {
        editor.putInt(QUICK_DELIVERY, status).apply();
    }

    /** The groups post feed switch; off until stored. */
    public boolean isPostFeedEnabled() {
        return prefs.getBoolean("post_feed_enabled", false);
    }

    public boolean isDashboardShown() {
        return prefs.getBoolean(DASHBOARD, false);
    }

    public void setDashboardShow(boolean show) {
        editor.putBoolean(DASHBOARD, show).apply();
    }

    /**
     * Reads 0 until a time is stored.
     */
    public long getAppUsedOn() {
        return prefs.getLong(APP_USED_ON, 0L);
    }

    public void setAppUsedOn(long time) {
        editor.putLong(APP_USED_ON, time).apply();
    }

    public interface AccountDetailsListener {
        void onAccUserDetailsSuccess();

        void onAccUserDetailsFailure(int errorCode, String errorMsg);
    }

    /**
     * Extends the parser's listener so one anonymous instance can be handed to fetchUserDetails
     * and also straight to UserDetailsParser2.parse.
     */
    public interface UserDetailsListener extends UserDetailsParser2.UserDetailsListener {
    }

    public interface DataAddedListener {
        void onDataAddedSuccessfully();
    }
}
