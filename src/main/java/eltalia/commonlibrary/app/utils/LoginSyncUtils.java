/*
 * Gathers the signed-in user's auth, identity, device, cart, pincode, age and location values from
 * UserProfileManager and the preference stores into JSONObject payloads, and exchanges login state
 * with pages shown in a WebView. The push and send methods build a payload, keep it in the static
 * cookieJson through setCookieJson, and then run a javascript: URL that passes the escaped JSON
 * text to the page's CookieMaker and LoginSync.onSucccessCookieMaker. The page's answer comes back
 * through the instance method onSucccessCookieMaker, which forwards it to the static callback that
 * the latest send method set or cleared. A listener therefore has to be set by the same call that
 * starts the page sync. In the other direction, syncUserDetailsFromCookies reads the WebView
 * cookies for a URL, stores coupon and pincode values, and hands the auth and identity cookie
 * values to loginUserFromSync, which saves the login and starts follow-up work.
 */
package eltalia.commonlibrary.app.utils;

import addchild.ChildAdder;

import android.content.Context;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.NoOpEventTracker;
import app.config4.CommonUtils;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.debug.AppLogger;
import app.resources.StringIds;
import eltalia.commonlibrary.network.model.Login;

/**
 * Apart from onSucccessCookieMaker and the nested LoginSyncListener, every member is static, so an
 * instance is needed only as the object a WebView calls into from JavaScript.
 */
public class LoginSyncUtils {

    /**
     * The simple class name is used as the log tag and as the first argument of most preference
     * reads and writes; the FC_DID and advertising_id reads pass an empty string there instead.
     */
    private static String logTag = LoginSyncUtils.class.getSimpleName();
    /**
     * Holds the payload most recently stored by a push or send method. It stays null until the
     * first such call that gets as far as setCookieJson. getCookieJson hands out this same object,
     * not a copy. The get and build methods never replace it.
     */
    private static JSONObject cookieJson;

    /**
     * There is only one listener slot for all page syncs. pushSyncDataWithCallback,
     * sendLoginSyncWithCallback, sendLoginSyncWithAdvId and sendLoginSyncWithFlags replace it.
     * sendLoginSyncToWebView and sendLoginSyncWithAdvIdNoCallback set it to null. A page reply
     * that arrives after a newer call therefore reaches the newer listener, or none at all.
     */
    private static LoginSyncListener callback;

    /**
    * <h>getLoginSyncData</h>
    * <p> This function is used to get information about login data</p>
    *
    * @param Context context
    * @return JSONObject user information about login data
    */
    public static JSONObject getLoginSyncData(Context context) {
        // The caller always gets this object back, never null; on any early exit it holds whatever
        // keys were put before that point.
        JSONObject jsonparamsLSC = new JSONObject();
        String strlongitude;
        String strlatitude;
        String pinCode;
        try {
            // Only a null auth counts as logged out here, and the result is then an empty object.
            // An empty auth string passes and is sent as is. This check uses getInstance() without
            // the context, while the puts below use getInstance(context).
            if (UserProfileManager.getInstance().getAuth() == null) {

                return jsonparamsLSC;

            }

            // The auth value is kept out of the trace log, while the user id and mail are written
            // to it.
            AppLogger.getInstance().logTrace(logTag, "setCookieForLoginSync >> AUTH: <hidden>");
            AppLogger.getInstance().logTrace(logTag, "setCookieForLoginSync >> _$FC_UserInfo$_:" + UserProfileManager.getInstance(context).getUserId());
            AppLogger.getInstance().logTrace(logTag, "setCookieForLoginSync >> _$FC_LoginInfo$_:" + UserProfileManager.getInstance(context).getMail());

            jsonparamsLSC.put("FC_AUTH", UserProfileManager.getInstance(context).getAuth());
            jsonparamsLSC.put("_$FC_UserInfo$_", UserProfileManager.getInstance(context).getUserId());
            jsonparamsLSC.put("_$FC_LoginInfo$_", UserProfileManager.getInstance(context).getMail());
            jsonparamsLSC.put("_login_name_", UserProfileManager.getInstance().getFullName());
            // A missing device id or advertising id is sent as an empty string rather than leaving
            // the key out, because the reads fall back to "".
            jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
            jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
            jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");
            // Both branches put the value of getCartCookie(). A non-empty cookie is sent as it is
            // and an empty one as "". With org.json, putting null removes the mapping, so a null
            // cookie leaves the key out.
            if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
            } else {
                jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
            }
            // For this key the method reads getWishlist, while getCookieSyncData and the send and
            // build methods read getCartShortlist. A null or empty wishlist is sent as "", so the
            // key is always present here.
            if (UserProfileManager.getInstance().getWishlist() != null && UserProfileManager.getInstance().getWishlist().length() > 0) {
                jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getWishlist());
            } else {
                jsonparamsLSC.put("FC_product_saved", "");
            }
            // Each optional key has its own try, so a failing store read loses only that key; the
            // keys already put stay, and the later blocks still run.
            try {
                // The pincode here comes from the web store. The usercurrentlocation block below
                // reads UserProfileManager's pincode instead, so the two values can differ. An
                // empty stored value leaves globalPincode out.
                pinCode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                if (pinCode != null && pinCode.length() > 0) {
                    jsonparamsLSC.put("globalPincode",  pinCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Because the default is "0", a missing age id is still sent as ageId "0". The key
                // is left out only when the stored value is an empty string or null.
                String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                if (ageId != null && ageId.length() > 0) {
                    jsonparamsLSC.put("ageId", ageId);
                    AppLogger.getInstance().logTrace(logTag, "AGEID:" + ageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // childid is put as a JSON number, and it is 0 when no child has been selected.
                jsonparamsLSC.put("childid", ServiceFactory.getLocalPreferences().getLong(logTag, "selectedChildID", 0L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return jsonparamsLSC;
        }

        // Location is added in a separate try whose catch is empty. If any of the three values is
        // null, isEmpty throws and the object comes back without usercurrentlocation.
        try {
            strlatitude = UserProfileManager.getInstance().getLatitude();
            strlongitude = UserProfileManager.getInstance().getLongitude();
            pinCode = UserProfileManager.getInstance().getPincode();

            // isEmpty does not trim, so a value of only spaces counts as present and is copied
            // into the location string.
            boolean isLatBlank = (strlatitude.isEmpty() ? true : false);
            boolean isLongBlank = (strlongitude.isEmpty() ? true : false);
            boolean isPinCodeBlank = (pinCode.isEmpty() ? true : false);

            // The location string is latitude#longitude#pincode, with "0" in place of a blank
            // part. For example, lat "12.9", long "77.6" and pin "" give "12.9#77.6#0", and only
            // pin "560001" gives "0#0#560001". When exactly one of latitude and longitude is
            // blank, no branch matches and the key is left out.
            if (isLatBlank && isLongBlank && isPinCodeBlank) {
                jsonparamsLSC.put("usercurrentlocation", "0#0#0");
            } else if ((!isLatBlank) && (!isLongBlank) && isPinCodeBlank) {
                jsonparamsLSC.put("usercurrentlocation", strlatitude + "#" + strlongitude + "#" + "0");
            } else if (isLatBlank && isLongBlank && (!isPinCodeBlank)) {
                jsonparamsLSC.put("usercurrentlocation", "0#0#" + pinCode);
            } else if ((!isLatBlank) && (!isLongBlank) && (!isPinCodeBlank)) {
                jsonparamsLSC.put("usercurrentlocation", strlatitude + "#" + strlongitude + "#" + pinCode);
            }
        } catch (Exception e) {
        }
        return jsonparamsLSC;
    }

    /**
     * <h>getBasicSyncData</h>
     * <p> This function is used to get information about get basic sync data</p>
     *
     * @return JSONObject user information about get basic sync data
     */
    public static JSONObject getBasicSyncData() {
        // Needs no login and reads no user profile values, so it gives the same device, version
        // and age keys whether or not anyone is signed in. A failure leaves a partial object,
        // never null.
        JSONObject jsonparamsLSC = new JSONObject();
        try {
            jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
            jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
            jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");
            try {
                // Nested try, so a failing age read still returns the device and version keys
                // already put.
                String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                if (ageId != null && ageId.length() > 0) {
                    jsonparamsLSC.put("ageId", ageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonparamsLSC;
    }

    /**
     * <h>getCookieSyncData</h>
     * <p> This function is used to get information about cookie sync data</p>
     *
     * @param Context context
     * @return JSONObject user information about cokkie sync data
     */
    public static JSONObject getCookieSyncData(Context context) {
        // Builds the same keys as getLoginSyncData, with three differences: there is no trace
        // logging, the cart cookie is sent only when non-empty, and FC_product_saved comes from
        // getCartShortlist and is left out when that is empty.
        JSONObject jsonparamsLSC = new JSONObject();
        String strlongitude;
        String strlatitude;
        String pinCode;
        try {
            // Null auth returns an empty object; an empty auth string is accepted.
            if (UserProfileManager.getInstance().getAuth() == null) {
                return jsonparamsLSC;
            }
            jsonparamsLSC.put("FC_AUTH", UserProfileManager.getInstance(context).getAuth());
            jsonparamsLSC.put("_$FC_UserInfo$_", UserProfileManager.getInstance(context).getUserId());
            jsonparamsLSC.put("_$FC_LoginInfo$_", UserProfileManager.getInstance(context).getMail());
            jsonparamsLSC.put("_login_name_", UserProfileManager.getInstance().getFullName());
            jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
            jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
            jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");
            // Unlike getLoginSyncData, an empty cart cookie leaves the key out instead of sending
            // "".
            if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
            }
            // The shortlist, not the wishlist, fills FC_product_saved, and an empty shortlist
            // leaves the key out.
            if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0) {
                jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
            }
            try {
                pinCode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                if (pinCode != null && pinCode.length() > 0) {
                    jsonparamsLSC.put("globalPincode", pinCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                if (ageId != null && ageId.length() > 0) {
                    jsonparamsLSC.put("ageId", ageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                jsonparamsLSC.put("childid", ServiceFactory.getLocalPreferences().getLong(logTag, "selectedChildID", 0L));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure among the login keys skips the location block, so usercurrentlocation is
            // missing from what is returned.
            return jsonparamsLSC;
        }

        // Same location rule as getLoginSyncData: latitude#longitude#pincode with "0" for a blank
        // part, left out when only one coordinate is blank or a value is null.
        try {
            strlatitude = UserProfileManager.getInstance().getLatitude();
            strlongitude = UserProfileManager.getInstance().getLongitude();
            pinCode = UserProfileManager.getInstance().getPincode();

            boolean isLatBlank = (strlatitude.isEmpty() ? true : false);
            boolean isLongBlank = (strlongitude.isEmpty() ? true : false);
            boolean isPinCodeBlank = (pinCode.isEmpty() ? true : false);

            if (isLatBlank && isLongBlank && isPinCodeBlank) {
                jsonparamsLSC.put("usercurrentlocation", "0#0#0");
            } else if ((!isLatBlank) && (!isLongBlank) && isPinCodeBlank) {
                jsonparamsLSC.put("usercurrentlocation", strlatitude + "#" + strlongitude + "#" + "0");
            } else if (isLatBlank && isLongBlank && (!isPinCodeBlank)) {
                jsonparamsLSC.put("usercurrentlocation", "0#0#" + pinCode);
            } else if ((!isLatBlank) && (!isLongBlank) && (!isPinCodeBlank)) {
                jsonparamsLSC.put("usercurrentlocation", strlatitude + "#" + strlongitude + "#" + pinCode);
            }
        } catch (Exception e) {
        }
        return jsonparamsLSC;
    }

    /**
     * <h>syncUserDetailsFromCookies</h>
     * <p> This function is used to sync the user from the cookies of the given url</p>
     *
     * @param Context context
     * @return true if the user was logged in from the cookies
     */
    public static boolean  syncUserDetailsFromCookies(Context context, String strUrl) {
        // This tag is used only when the coupon value is written to the local preferences.
        String logTag2 = logTag + " >> SyncUserDetailsInWebview";
        String ctags[] = null;
        boolean isUserLoggedIn = false;
        // A null context, a null URL, or a URL that is the text null in any letter case returns
        // false without reading cookies.
        if (context != null && strUrl != null && !strUrl.trim().equalsIgnoreCase("null")) {
            // A URL of only whitespace also returns false.
            if (strUrl.trim().length() != 0) {

                String strAuth = "";
                String strLoginInfo = "";
                String strUserInfo = "";
                // Retrieving user information from cookies
                CookieManager cookieManager = CookieManager.getInstance();
                // getCookie gives all cookies for the URL in one "name=value; name=value" string,
                // or null when there are none. In the null case the method returns false and
                // stores nothing.
                String cookieString = cookieManager.getCookie(strUrl);

                if (cookieString != null) {
                    // Splitting on ";" leaves a leading space on every pair after the first, which
                    // is why the checks below use contains rather than startsWith.
                    ctags = cookieString.split(";");

                    // At least two cookie pairs are required. With a single pair, even FC_AUTH
                    // alone, nothing is parsed or stored and the result is false.
                    if (ctags.length > 1) {
                        // Each pair is tested against every cookie name, and a later matching pair
                        // overwrites an earlier one. The values passed to loginUserFromSync are
                        // therefore those of the last matching pairs, or "" when no pair matched.
                        for (String ctagvalue : ctags) {
                            if (ctagvalue.contains("FC_AUTH=")) {
                                // Splitting on the whole "FC_AUTH=" marker keeps the text after
                                // it, so " FC_AUTH=abc" gives "abc". A value that is empty after
                                // the marker leaves strAuth as "".
                                if (ctagvalue.split("FC_AUTH=").length > 1) {
                                    strAuth = ctagvalue.split("FC_AUTH=")[1];
                                }
                            }

                            if (ctagvalue.contains("FC_UserInfo")) {
                                // Only the text between the first and second "=" is kept, so "
                                // x_FC_UserInfo=a=b" gives "a". This value is not URL-decoded.
                                if (ctagvalue.split("=").length > 1) {
                                    strUserInfo = ctagvalue.split("=")[1];
                                }
                            }

                            if (ctagvalue.contains("FC_LoginInfo")) {
                                if (ctagvalue.split("=").length > 1) {
                                    String coo = ctagvalue.split("=")[1];
                                    try {
                                        strLoginInfo = URLDecoder.decode(coo, "UTF-8");
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                        strLoginInfo = ctagvalue.split("=")[1];
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                        strLoginInfo = ctagvalue.split("=")[1];
                                    }
                                }
                            }

                            // The coupon cookie is saved under FREE_AT_THREE_COUPON whenever it is
                            // non-blank and not the text null, whether or not the login below
                            // succeeds. sendLoginSyncWithAdvId and buildLoginSyncJsonWithAdvId
                            // read it back as _coupons_fc_three_.
                            if (ctagvalue.contains("_coupons_fc_three_")) {
                                if (ctagvalue.split("=").length > 1) {
                                    String sCookieValue = ctagvalue.split("=")[1];
                                    if (sCookieValue != null && sCookieValue.trim().length() > 0 && !sCookieValue.trim().equalsIgnoreCase("null")) {
                                        ServiceFactory.getLocalPreferences().putString(logTag2, "FREE_AT_THREE_COUPON", sCookieValue);
                                    }
                                }
                            }

                            if (ctagvalue.contains("globalPincode")) {
                                if (ctagvalue.split("=").length > 1) {
                                    String pincode = ctagvalue.split("=")[1];
                                    if (pincode != null && pincode.trim().length() > 0 && !pincode.trim().equalsIgnoreCase
                                            ("null")) {

                                        // Only a pincode that differs from the saved one, ignoring
                                        // case, changes anything. It clears locality, emirates,
                                        // latitude and longitude so the stale coordinates do not
                                        // travel with the new pincode, then stores the pincode and
                                        // passes it to CommonUtils.updateLocation with empty
                                        // strings for the other arguments.
                                        if (!UserProfileManager.getInstance().getPincode().equalsIgnoreCase(pincode)){
                                            UserProfileManager.getInstance().setLocality("");
                                            UserProfileManager.getInstance().setEmirates("");
                                            UserProfileManager.getInstance().setLatitude("");
                                            UserProfileManager.getInstance().setLongitude("");
                                            UserProfileManager.getInstance().setPincode(pincode);
                                            CommonUtils.updateLocation("","",pincode,"","");
                                        }


                                    }
                                }
                            }

                        }

                        // Called once after all pairs are read. True comes back only when a
                        // context is present and the auth, user info and login info values are all
                        // non-blank.
                        isUserLoggedIn = loginUserFromSync(context, strAuth, strLoginInfo, strUserInfo);
                    } else {
                        isUserLoggedIn = false;
                    }
                }
            } else {
                isUserLoggedIn = false;
            }
        }
        return isUserLoggedIn;
    }

    /**
     * <p>Returns the JSON data of the last cookie sync.</p>
     *
     * @return JSONObject — Cookie JSON object
     */
    public static JSONObject getCookieJson() {
        // Returns null before any push or send method has stored a payload. Because the same
        // object is returned, changes a caller makes to it also change the stored payload.
        return cookieJson;
    }

    /**
     * <p>Builds and pushes sync data to WebView, including cart info.</p>
     *
     * @param webView — Target WebView
     */
    public static void pushSyncDataToWebView(WebView webView) {
        // Sends device, version, cart, shortlist, pincode and age keys but no auth or identity
        // keys. It leaves callback as it is, so a reply to this push goes to whichever listener an
        // earlier call set.
        try {

            JSONObject jsonparamsLSC = new JSONObject();

            jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
            jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
            jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");


            // The cart cookie and shortlist are added only when non-empty, so the page never
            // receives an empty string for them here.
            if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
            }
            if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0) {
                jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
            }

            try {
                String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                if (pincode != null && pincode.length() > 0) {
                    jsonparamsLSC.put("globalPincode", pincode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                if (ageId != null && ageId.length() > 0) {
                    jsonparamsLSC.put("ageId", ageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The payload is stored before loadUrl, so getCookieJson returns it even if loading
            // the JavaScript fails.
            setCookieJson(jsonparamsLSC);
            // The JSON text sits inside a single-quoted JavaScript string. Backslashes are doubled
            // first and only then are quotes escaped. In the opposite order, the backslash added
            // before a quote would be doubled too and the quote would end the string. For example,
            // JSON {"a":"x\/y"} becomes 'x\\/y' in the script, which the string literal turns back
            // into x\/y. The result is that CookieMaker receives the original JSON text.
            String onSuccessCallback = "LoginSync.onSucccessCookieMaker(CookieMaker('" + jsonparamsLSC.toString().replace("\\", "\\\\").replace("'", "\\'") + "'))";
            // A javascript: address is percent-decoded before it runs, so a % in the data is sent as %25.
            webView.loadUrl("javascript:" + onSuccessCallback.replace("%", "%25"));
        } catch (Exception e) {
            // Any failure, including a null webView, is only printed and never reaches the caller,
            // so the caller cannot tell whether the page was called.
            e.printStackTrace();
        }
    }


    /**
     * Sends only device, version and age keys, with no cart, pincode or login keys. The listener
     * is stored first, before anything that can throw, so it stays registered even when building
     * or loading fails and no page reply will come from this call.
     */
    public static void pushSyncDataWithCallback(WebView webView, LoginSyncListener listener) {
        try {
            JSONObject jsonparamsLSC = new JSONObject();
            callback = listener;
            jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
            jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
            jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");

            try {
                String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                if (ageId != null && ageId.length() > 0) {
                    jsonparamsLSC.put("ageId", ageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Storing here replaces the payload of any earlier call, including a full login
            // payload, with this smaller one.
            setCookieJson(jsonparamsLSC);
            String onSuccessCallback = "LoginSync.onSucccessCookieMaker(CookieMaker('" + jsonparamsLSC.toString().replace("\\", "\\\\").replace("'", "\\'") + "'))";
            webView.loadUrl("javascript:" + onSuccessCallback.replace("%", "%25"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * <p>Builds basic sync data without login info and stores it as the cookie JSON; the WebView is not loaded.</p>
     *
     * @param webView — Target WebView
     */
    public static void sendSyncDataToWebView(WebView webView) {
        // Builds the same device and age keys as pushSyncDataToWebView, without cart data but with
        // isFromClient and the web store pincode, and leaves callback unchanged.
        try {

            JSONObject jsonparamsLSC = new JSONObject();
            jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
            jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
            // isFromClient is put as the number 0, as it is in sendLoginSyncToWebView and
            // sendLoginSyncWithFlags; the other methods leave it out.
            jsonparamsLSC.put("isFromClient", 0);
            jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");

            try {
                String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                if (pincode != null && pincode.length() > 0) {
                    jsonparamsLSC.put("globalPincode", pincode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                if (ageId != null && ageId.length() > 0) {
                    jsonparamsLSC.put("ageId", ageId);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // After this call getCookieJson returns this object; the webView argument is never
            // read.
            setCookieJson(jsonparamsLSC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
    * <h>sendLoginSyncToWebView</h>
    * <p>This function is used to send login sync to web view</p>
    *
    * @param strAuth  String type
    * @param strUserInfo  String type
    * @param strLoginInfo  String type
    * @param webView  Webview
    */
    public static void sendLoginSyncToWebView(String strAuth, String strUserInfo, String strLoginInfo, WebView webView) {
        // Clearing the listener first means that a page reply arriving after this call, even one
        // answering an earlier send, reaches no listener.
        callback = null;

        try {
            JSONObject jsonparamsLSC = new JSONObject();
            // Null auth skips everything: no payload is stored and no JavaScript runs. An empty
            // auth string is still sent.
            if (strAuth != null) {
                jsonparamsLSC.put("FC_AUTH", strAuth);
                // With org.json, a null user info or login info removes the key instead of storing
                // a JSON null, so the page gets an object without that key.
                jsonparamsLSC.put("_$FC_UserInfo$_", strUserInfo);
                jsonparamsLSC.put("_$FC_LoginInfo$_", strLoginInfo);
                jsonparamsLSC.put("_login_name_", UserProfileManager.getInstance().getFullName());
                jsonparamsLSC.put("isFromClient", 0);
                jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");

                if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                    jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
                }
                if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0) {
                    jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
                }
                // Key order does not matter in the JSON object, so putting the device keys after
                // the cart keys gives the same payload as in the other methods.
                jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
                jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));

                try {
                    String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                    if (pincode != null && pincode.length() > 0) {
                        jsonparamsLSC.put("globalPincode", pincode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                    if (ageId != null && ageId.length() > 0) {
                        jsonparamsLSC.put("ageId", ageId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setCookieJson(jsonparamsLSC);
                // Same escaping of backslashes and then single quotes as in pushSyncDataToWebView,
                // followed by the %25 step, so the JSON reaches CookieMaker unchanged.
                String onSuccessCallback = "LoginSync.onSucccessCookieMaker(CookieMaker('" + jsonparamsLSC.toString().replace("\\", "\\\\").replace("'", "\\'") + "'))";
                webView.loadUrl("javascript:" + onSuccessCallback.replace("%", "%25"));
            }
        } catch (Exception e) {
            e.printStackTrace();            
        }
    }


    /**
     * <h>sendLoginSyncWithCallback</h>
     * <p>This function is used to send login sync with callback</p>
     *
     * @param strAuth  String type
     * @param strUserInfo  String type
     * @param strLoginInfo  String type
     * @param webView  Webview
     * @param listener LoginSyncListener
     */
    public static void sendLoginSyncWithCallback(String strAuth, String strUserInfo, String strLoginInfo, WebView webView, LoginSyncListener listener) {
        // The listener is set even when strAuth is null, in which case no page call is made and
        // this listener waits for a reply from some other call.
        callback = listener;

        try {
            JSONObject jsonparamsLSC = new JSONObject();
            if (strAuth != null) {
                jsonparamsLSC.put("FC_AUTH", strAuth);
                jsonparamsLSC.put("_$FC_UserInfo$_", strUserInfo);
                jsonparamsLSC.put("_$FC_LoginInfo$_", strLoginInfo);
                jsonparamsLSC.put("_login_name_", UserProfileManager.getInstance().getFullName());
                jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
                jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
                jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");
                // Only this method and sendLoginSyncWithAdvId send active_profile. An unselected
                // profile is sent as "", not left out.
                jsonparamsLSC.put("active_profile", ServiceFactory.getLocalPreferences().getString3(logTag, "selectedChildProfile", ""));

                if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                     jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
                }
                if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0) {
                     jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
                }
                try {
                    String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                    if (pincode != null && pincode.length() > 0) {
                         jsonparamsLSC.put("globalPincode", pincode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                    if (ageId != null && ageId.length() > 0) {
                         jsonparamsLSC.put("ageId", ageId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setCookieJson(jsonparamsLSC);
                String onSuccessCallback = "LoginSync.onSucccessCookieMaker(CookieMaker('" + jsonparamsLSC.toString().replace("\\", "\\\\").replace("'", "\\'") + "'))";
                webView.loadUrl("javascript:" + onSuccessCallback.replace("%", "%25"));
            }
        } catch (Exception e) {
            e.printStackTrace();            
        }
    }

/**
* <h>sendLoginSyncWithAdvId</h>
*<p>This function is used to send login sync with advertising id</p>
*
* @param strAuth  String type
* @param strUserInfo  String type
* @param strLoginInfo  String type
* @param webView  Webview
* @param strAdvId String type
* @param listener LoginSyncListener
*/

    public static void sendLoginSyncWithAdvId(String strAuth, String strUserInfo, String strLoginInfo, WebView webView, String strAdvId, LoginSyncListener listener) {
        // The listener is replaced before the auth check, so a null auth still drops the previous
        // listener without calling the page.
        callback = listener;

        try {
            JSONObject jsonparamsLSC = new JSONObject();
            if(strAuth != null) {
                jsonparamsLSC.put("FC_AUTH", strAuth);
                 jsonparamsLSC.put("_$FC_UserInfo$_", strUserInfo);
                 jsonparamsLSC.put("_$FC_LoginInfo$_", strLoginInfo);
                jsonparamsLSC.put("_login_name_", UserProfileManager.getInstance().getFullName());
                 // The advertising id passed in is sent as advertising_id, next to FC_ADV_ID read
                 // from the preferences, so the page can get two different values.
                 jsonparamsLSC.put("advertising_id", strAdvId);
                jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");
                jsonparamsLSC.put("active_profile", ServiceFactory.getLocalPreferences().getString3(logTag, "selectedChildProfile", ""));
                 jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
                 jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));

                if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                     jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
                }
                if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0) {
                     jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
                }


                try {
                    String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                    if (ageId != null && ageId.length() > 0) {
                         jsonparamsLSC.put("ageId", ageId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                    if (pincode != null && pincode.length() > 0) {
                         jsonparamsLSC.put("globalPincode", pincode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The coupon value saved earlier by syncUserDetailsFromCookies is added only when
                // non-empty. This read has no own try, so a failure here skips the second pincode
                // read and the page call.
                String sCookieValue = ServiceFactory.getLocalPreferences().getString3(logTag, "FREE_AT_THREE_COUPON", "");
                if (sCookieValue != null && sCookieValue.length() > 0) {
                     jsonparamsLSC.put("_coupons_fc_three_", sCookieValue);
                }
                // The pincode is read and put a second time. put replaces the earlier mapping, so
                // the payload still holds a single globalPincode.
                try {
                    String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                    if (pincode != null && pincode.length() > 0) {
                         jsonparamsLSC.put("globalPincode", pincode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setCookieJson(jsonparamsLSC);
                String onSuccessCallback = "LoginSync.onSucccessCookieMaker(CookieMaker('" + jsonparamsLSC.toString().replace("\\", "\\\\").replace("'", "\\'") + "'))";
                webView.loadUrl("javascript:" + onSuccessCallback.replace("%", "%25"));
            }
        }
        catch (Exception e) {
            e.printStackTrace();            
        }
    }


/**
* <h>sendLoginSyncWithFlags</h>
*<p> This function is used to send login sync with flags</p>
*
* @param strAuth  String type
* @param strUserInfo  String type
* @param strLoginInfo  String type
* @param cUserId String type
* @param paymentFlag boolean type
* @param whatsAappFlag boolean type
* @param webView Webview
* @param listener LoginSyncListener
*/

    public static void sendLoginSyncWithFlags(String strAuth, String strUserInfo, String strLoginInfo, String cUserId, boolean paymentFlag, boolean whatsAappFlag, WebView webView, LoginSyncListener listener) {
        // Besides the usual keys, this variant sends the two flags as JSON booleans and
        // isFromClient 0, and sends no active_profile.
        callback = listener;

        try {
            JSONObject jsonparamsLSC = new JSONObject();
            if (strAuth != null) {
                jsonparamsLSC.put("FC_AUTH", strAuth);
                 jsonparamsLSC.put("_$FC_UserInfo$_", strUserInfo);
                 jsonparamsLSC.put("_$FC_LoginInfo$_", strLoginInfo);
                 // paymentFlag and whatsAappFlag are put as true or false, never left out.
                 jsonparamsLSC.put("GOOGLE_PAY", paymentFlag);
                 jsonparamsLSC.put("IsWhatsappExists", whatsAappFlag);
                 jsonparamsLSC.put("isFromClient", 0);
                jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");

                // The check trims but the value is stored untrimmed, so " 42 " is sent with its
                // spaces, while "   " leaves cUserId out.
                if (cUserId != null && cUserId.trim().length() > 0)
                     jsonparamsLSC.put("cUserId", cUserId);
                jsonparamsLSC.put("_login_name_", UserProfileManager.getInstance().getFullName());
                 jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
                 jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));

                if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                     jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
                }
                if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0) {
                     jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
                }

                try {
                    String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                    if (pincode != null && pincode.length() > 0) {
                         jsonparamsLSC.put("globalPincode", pincode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                    if (ageId != null && ageId.length() > 0) {
                         jsonparamsLSC.put("ageId", ageId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                setCookieJson(jsonparamsLSC);
                String onSuccessCallback = "LoginSync.onSucccessCookieMaker(CookieMaker('" + jsonparamsLSC.toString().replace("\\", "\\\\").replace("'", "\\'") + "'))";
                webView.loadUrl("javascript:" + onSuccessCallback.replace("%", "%25"));
            }
        } catch (Exception e) {
            e.printStackTrace();            
        }
    }


/**
* <h>sendLoginSyncWithAdvIdNoCallback</h>
*<p>This function is used to send login sync with advertising id without callback</p>
*
* @param strAuth  String type
* @param strUserInfo  String type
* @param strLoginInfo  String type
* @param webView  Webview
* @param strAdvId String type
*/
    public static void sendLoginSyncWithAdvIdNoCallback(String strAuth, String strUserInfo, String strLoginInfo, WebView webView,  String strAdvId) {
        // Clears the listener like sendLoginSyncToWebView. Otherwise it matches
        // sendLoginSyncWithAdvId without the coupon and active_profile keys and with a single
        // pincode read.
        callback = null;

        try {
            JSONObject jsonparamsLSC = new JSONObject();
            if(strAuth != null) {
                jsonparamsLSC.put("FC_AUTH", strAuth);
                jsonparamsLSC.put("_$FC_UserInfo$_", strUserInfo);
                jsonparamsLSC.put("_$FC_LoginInfo$_", strLoginInfo);
                jsonparamsLSC.put("_login_name_", UserProfileManager.getInstance().getFullName());
                // The passed advertising id is sent as advertising_id alongside FC_ADV_ID from the
                // preferences.
                jsonparamsLSC.put("advertising_id", strAdvId);
                jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
                jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
                jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");

                if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                     jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
                }
                if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0) {
                    jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
                }

                try {
                    String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                    if (pincode != null && pincode.length() > 0) {
                        jsonparamsLSC.put("globalPincode", pincode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                    if (ageId != null && ageId.length() > 0) {
                         jsonparamsLSC.put("ageId", ageId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A null strAuth never reaches here, so getCookieJson keeps the payload of the
                // previous call.
                setCookieJson(jsonparamsLSC);
                String onSuccessCallback = "LoginSync.onSucccessCookieMaker(CookieMaker('" + jsonparamsLSC.toString().replace("\\", "\\\\").replace("'", "\\'") + "'))";
                webView.loadUrl("javascript:" + onSuccessCallback.replace("%", "%25"));
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            
        }
    }

    /**
     * This is the only writer of cookieJson. It stores the reference without copying it.
     */
    private static void setCookieJson(JSONObject sCookieJson) {
        cookieJson = sCookieJson;
    }


/**
* <h>buildLoginSyncJsonWithAdvId</h>
*<p> This function is used to build the login sync json with advertising id</p>
*
* @param strAuth  String type
* @param strUserInfo  String type
* @param strLoginInfo  String type
* @param strAdvId String type
* @return  JSONObject login sync json
*/

    public static JSONObject buildLoginSyncJsonWithAdvId(String strAuth, String strUserInfo, String strLoginInfo,  String strAdvId) {
        // Builds the same login, cart, coupon and pincode keys as sendLoginSyncWithAdvId, adds
        // childid and drops active_profile. It stores nothing in cookieJson, touches no WebView or
        // callback, and returns an empty object for a null auth.
        JSONObject jsonparamsLSC = new JSONObject();
        try {

            if(strAuth != null) {
                jsonparamsLSC.put("FC_AUTH", strAuth);
                jsonparamsLSC.put("_$FC_UserInfo$_", strUserInfo);
                jsonparamsLSC.put("_$FC_LoginInfo$_", strLoginInfo);
                jsonparamsLSC.put("_login_name_", UserProfileManager.getInstance().getFullName());
                jsonparamsLSC.put("advertising_id", strAdvId);
                jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");
                jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
                jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));

                if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                    jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
                }
                if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0) {
                    jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
                }

                try {
                    String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");
                    if (ageId != null && ageId.length() > 0) {
                        jsonparamsLSC.put("ageId", ageId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                    if (pincode != null && pincode.length() > 0) {
                        jsonparamsLSC.put("globalPincode", pincode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This coupon read has no own try, so a failure here sends control to the outer
                // catch and the pincode and childid keys below are missing from the result.
                String sCookieValue = ServiceFactory.getLocalPreferences().getString3(logTag, "FREE_AT_THREE_COUPON", "");
                if (sCookieValue != null && sCookieValue.length() > 0) {
                    jsonparamsLSC.put("_coupons_fc_three_", sCookieValue);
                }
                // The repeated pincode read replaces the same key with the same stored value,
                // leaving one globalPincode.
                try {
                    String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                    if (pincode != null && pincode.length() > 0) {
                        jsonparamsLSC.put("globalPincode", pincode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // childid is a number and defaults to 0.
                    jsonparamsLSC.put("childid", ServiceFactory.getLocalPreferences().getLong(logTag, "selectedChildID", 0L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();            
        }
        return jsonparamsLSC;
    }


/**
* <h>buildLoginSyncJson</h>
*<p> This function is used to build the login sync json</p>
*
* @param strAuth  String type
* @param strUserInfo  String type
* @param strLoginInfo  String type
* @return  JSONObject login sync json
*/

    public static JSONObject buildLoginSyncJson(String strAuth, String strUserInfo, String strLoginInfo) {
        // Returns the same login payload as sendLoginSyncToWebView, without isFromClient and with
        // childid added, without storing it or calling a page. A null auth gives an empty object.
        JSONObject jsonparamsLSC = new JSONObject();
        try {

            if (strAuth != null) {
                jsonparamsLSC.put("FC_AUTH", strAuth);
                jsonparamsLSC.put("_$FC_UserInfo$_", strUserInfo);
                jsonparamsLSC.put("_$FC_LoginInfo$_", strLoginInfo);
                jsonparamsLSC.put("_login_name_", UserProfileManager.getInstance().getFullName());
                jsonparamsLSC.put("FC_DID", ServiceFactory.getLocalPreferences().getString3("", "FC_DID", ""));
                jsonparamsLSC.put("FC_ADV_ID", ServiceFactory.getLocalPreferences().getString3("", "advertising_id", ""));
                jsonparamsLSC.put("FC_APP_VERSION", "9.9.97");

                if (UserProfileManager.getInstance().getCartCookie() != null && UserProfileManager.getInstance().getCartCookie().length() > 0) {
                    jsonparamsLSC.put("_$FC$_cookies_for_cart_v2_", UserProfileManager.getInstance().getCartCookie());
                }
                if (UserProfileManager.getInstance().getCartShortlist() != null && UserProfileManager.getInstance().getCartShortlist().length() > 0) {
                    jsonparamsLSC.put("FC_product_saved", UserProfileManager.getInstance().getCartShortlist());
                }

                try {
                    String pincode = ServiceFactory.getWebStore().getString3(logTag, "pincode", "");
                    if (pincode != null && pincode.length() > 0) {
                        jsonparamsLSC.put("globalPincode", pincode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // The "0" default means ageId is present even when nothing was saved.
                    String ageId = ServiceFactory.getLocalPreferences().getString3(logTag, "personalizationAgeid", "0");

                    if (ageId != null && ageId.length() > 0) {
                        jsonparamsLSC.put("ageId", ageId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // childid comes from the selected child id and defaults to 0 when none is
                    // stored.
                    jsonparamsLSC.put("childid", ServiceFactory.getLocalPreferences().getLong(logTag, "selectedChildID", 0L));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonparamsLSC;
    }


/**
* <h>loginUserFromSync</h>
*<p> This function is used to log the user in from the synced cookie values</p>
*
* @param context  Context
* @param strAuth  String type
* @param strUserInfo  String type
* @param strLoginInfo  String type
* @return  true when a context and all three cookie values are given
*/
    private static boolean loginUserFromSync(Context context, String strAuth, String strUserInfo, String strLoginInfo) {
        // Decides the return value before doing any work. The result is false for a null context
        // or for any blank value, and true once all three are present, even when the user was
        // already logged in or the device is offline.
        boolean isUserLoggedIn=false;
        if (context != null) {
            UserProfileManager objUserProfileManager = UserProfileManager.getInstance(context);
            boolean isEmptyAuth = (InputValidationUtils.isBlank(strAuth));
            boolean isEmptyUserInfo = (InputValidationUtils.isBlank(strUserInfo));
            boolean isEmptyLoginInfo = (InputValidationUtils.isBlank(strLoginInfo));

            // Every inner branch returns false, so one blank value among the three is enough to
            // skip saving the login.
            if(isEmptyAuth || isEmptyUserInfo || isEmptyLoginInfo) {

                if (isEmptyAuth && isEmptyUserInfo) {
                    return isUserLoggedIn;
                } else if(isEmptyAuth && isEmptyLoginInfo) {
                    return isUserLoggedIn;
                }
                else {
                    return isUserLoggedIn;
                }

            }

            // Set after the blank checks, so a missing cookie value reports false
            isUserLoggedIn = true;

            // A fresh login only happens when no session exists. An existing session is just
            // refreshed below, without analytics, services or the broadcast.
            if(!objUserProfileManager.isLoggedIn()) {

                NoOpEventTracker.logToggle(strLoginInfo, true);
                AnalyticsEvents2.logUserLogin(context, strLoginInfo);
                // Login is built as auth, user info, login info. The same cookie values are given
                // to saveLoginSession in a different order in the else branch.
                objUserProfileManager.saveLoginResponse(new Login(strAuth, strUserInfo, strLoginInfo));

                // When offline, the login is saved and true is returned, but the merge and
                // personal detail services, registration work, pending children and the login
                // broadcast are all skipped.
                if (!AppUtils.isNetworkConnected(context)) {
                    return isUserLoggedIn;
                }
                // The shortlist, the recently viewed list and the cart are each merged through
                // their own BootHelper service start.
                BootHelper.startMergeShortlistService(context);
                BootHelper.startMergeShortlistServiceWithData(context, ProductListType.RECENTYL_VIEWED_LIST);
                BootHelper.startMergeCartService(context);

                BootHelper.startPersonalDetailsService(context);
                WorkScheduler.scheduleRegistrationWork(context, true, logTag);
                try {
                    // Failures from ChildAdder are caught so that the login broadcast below is
                    // still sent.
                    new ChildAdder(context, logTag).showPendingChildren();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The action name comes from a string resource, so receivers must register for the
                // same resource value. The extras carry true and the tag of this method.
                Intent intent = new Intent(context.getString(StringIds.action_status_change_login_logout));
                intent.putExtra("login_status", true);
                intent.putExtra("login_status_from", logTag + " loginUser");
                context.sendBroadcast(intent);

            } else {
                // As in the Login above, strUserInfo holds the e-mail and strLoginInfo the user id.
                objUserProfileManager.saveLoginSession(strAuth, strLoginInfo, strUserInfo);
            }
        }
        return isUserLoggedIn;
    }

/**
* <h>onSucccessCookieMaker</h>
* @param result  String type
*/
    @JavascriptInterface
    public void onSucccessCookieMaker(String result) {
        // Only the text Success, in any letter case, counts as success; any other text, including
        // an empty string, calls onFailure. The listener is read from the static field and is not
        // cleared after the call, so a second reply calls it again.
        if (result.equalsIgnoreCase("Success")) {
            if (callback != null) {
                callback.onSuccess();
            }
        } else {
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    /**
     * Implemented by callers that want to know how the page answered a sync. Exactly one of the
     * two methods runs per page reply, and only while this listener is the one stored in callback.
     */
    public interface LoginSyncListener {
        void onSuccess();

        void onFailure();
    }
}
