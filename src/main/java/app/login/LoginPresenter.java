/*
 * Bridges a login web page and a native LoginView: page messages arrive through handleJsonResponse
 * or handleResponse, and the first "appurl" entry's pagetype and source pick a LoginFlow. Start
 * flows record loginType (0 app, 1 Facebook, 2 Google) and ask the view to begin that sign-in.
 * Success flows read the auth cookies for the view's auth URL into the presenter's fields and
 * report a Login or RegisterModel. Any other pagetype goes to NotificationParser, whose result
 * fires analytics events, a back press or a generic page event on the view. Data goes back to the
 * page as javascript: URLs passed to view.loadUrl, with the social profile JSON shaped by the flow
 * last chosen.
 */
package app.login;

import app.AppManager;

import android.os.Handler;
import android.webkit.CookieManager;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.PageTypeModel2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.parser2.NotificationParser;

import app.analytics2.AnalyticsEvents;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AppsFlyerTracker;
import app.analytics2.MoengageTracker;

public class LoginPresenter {

    private final String TAG = "LoginPresenter";

    private LoginView view;

    /**
     * Flows the page can request; resolveFlow maps each pagetype/source pair to one of these, and
     * the _SUCC values report a finished login or registration.
     */
    public enum LoginFlow {
        APP_LOGIN, APP_LOGIN_GOOGLE, APP_LOGIN_FACEBOOK, APP_REG, APP_REG_GOOGLE,
        APP_REG_FACEBOOK, APP_LOGIN_SUCC, APP_LOGIN_SUCC_GOOGLE, APP_LOGIN_SUCC_FACEBOOK,
        APP_REG_SUCC, APP_REG_FACEBOOK_SUCC, APP_REG_GOOGLE_SUCC, APP_LOGIN_SKIP
    }

    /**
     * Last flow chosen by dispatchFlow; it becomes null when a pair doesn't resolve, and both
     * social login methods read it to shape the JSON sent back.
     */
    private LoginFlow currentFlow = LoginFlow.APP_LOGIN;

    // store login data from cookies
    String authToken = "";
    String email = "";
    String mobileNumber = "";
    /**
     * Starts at "0" and, like the other cookie fields, keeps its last value when a later cookie
     * read lacks that cookie.
     */
    String userId = "0";
    /**
     * 0 app, 1 Facebook, 2 Google; set when a flow starts and reported later with its success, so
     * it stays at its last value, or 0, if no start step came first.
     */
    int loginType;

    /**
     * Cleared while a Google or Facebook start is in progress and restored 3000 ms later, so
     * repeated start requests in that window are ignored.
     */
    private boolean googleEnabled = true, facebookEnabled = true;

    //-------------- CONSTRUCTOR --------------------//

    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    //-------------- PRESENTER HELPERS --------------------//

    private LoginFlow resolveFlow(String key, String value) {

        // Keys and values match case-insensitively; an unknown key, unknown value or null yields
        // null, e.g. ("loginskip", "google") gives null because only facebook is accepted for a
        // skip.
        if (key == null || value == null) return null;

        if (key.equalsIgnoreCase("loginby")) {
            if (value.equalsIgnoreCase("facebook")) return LoginFlow.APP_LOGIN_FACEBOOK;
            if (value.equalsIgnoreCase("google")) return LoginFlow.APP_LOGIN_GOOGLE;
            if (value.equalsIgnoreCase("app")) return LoginFlow.APP_LOGIN;
        }

        else if (key.equalsIgnoreCase("registerby")) {
            if (value.equalsIgnoreCase("facebook")) return LoginFlow.APP_REG_FACEBOOK;
            if (value.equalsIgnoreCase("google")) return LoginFlow.APP_REG_GOOGLE;
            if (value.equalsIgnoreCase("app")) return LoginFlow.APP_REG;
        }

        else if (key.equalsIgnoreCase("loginsucess")) {
            if (value.equalsIgnoreCase("facebook")) return LoginFlow.APP_LOGIN_SUCC_FACEBOOK;
            if (value.equalsIgnoreCase("google")) return LoginFlow.APP_LOGIN_SUCC_GOOGLE;
            if (value.equalsIgnoreCase("app")) return LoginFlow.APP_LOGIN_SUCC;
        }

        else if (key.equalsIgnoreCase("registersucess")) {
            if (value.equalsIgnoreCase("facebook")) return LoginFlow.APP_REG_FACEBOOK_SUCC;
            if (value.equalsIgnoreCase("google")) return LoginFlow.APP_REG_GOOGLE_SUCC;
            if (value.equalsIgnoreCase("app")) return LoginFlow.APP_REG_SUCC;
        }

        else if (key.equalsIgnoreCase("loginskip")) {
            if (value.equalsIgnoreCase("facebook")) return LoginFlow.APP_LOGIN_SKIP;
        }

        return null;
    }


    /**
     * Builds the profile payload for the page; a put with a null value leaves the key out, so
     * absent profile fields are missing rather than null.
     */
    public static JSONObject buildSocialLoginJson(
            LoginPresenter.LoginFlow currentFlow,
            String firstName, String lastName, String email,
            String gender, String userPhoto,
            String token,     // google token
            String fToken,    // facebook token
            String mobile,
            String socialId,
            String username
    ) {

        JSONObject jObject = new JSONObject();
        try {
            jObject.put("FirstName", firstName);
            jObject.put("LastName", lastName);
            jObject.put("EmailAddress", email);
            jObject.put("gender", gender);
            jObject.put("Mobile", mobile);
            jObject.put("userPhoto", userPhoto);
            // The three opt-in flags are always sent as true.
            jObject.put("SpecialOffersEmails", true);
            jObject.put("WeeklyNewsLetters", true);
            jObject.put("BabyDevelopmentTrack", true);
            jObject.put("SocialID", socialId);
            jObject.put("Username", username);


            // Only the two login flows add Loginfor and Token (Google's token or Facebook's
            // fToken); the registration flows send just pagetype, and any other flow, including
            // null, sends both pagetype fields as empty strings.
            String pageTypeValue = "", pageType = "";

            if (currentFlow == LoginPresenter.LoginFlow.APP_LOGIN_GOOGLE) {
                jObject.put("Loginfor", "Google");
                jObject.put("Token", token);
                pageType = "loginby";
                pageTypeValue = "google";

            } else if (currentFlow == LoginPresenter.LoginFlow.APP_LOGIN_FACEBOOK) {
                jObject.put("Loginfor", "Facebook");
                jObject.put("Token", fToken);
                pageType = "loginby";
                pageTypeValue = "facebook";

            } else if (currentFlow == LoginPresenter.LoginFlow.APP_REG_GOOGLE) {
                pageType = "registerby";
                pageTypeValue = "google";

            } else if (currentFlow == LoginPresenter.LoginFlow.APP_REG_FACEBOOK) {
                pageType = "registerby";
                pageTypeValue = "facebook";
            }

            jObject.put("pagetype", pageType);
            jObject.put("pagetypevalue", pageTypeValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jObject;
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeForJs(String value) {
        // The backslash is doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; e.g. a'b becomes a\'b.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    //-------------- CORE FLOWS --------------------//

    private void handleAppUrls(JSONObject jsonObject) {

        // Reached with the parsed page message; only the first element of its "appurl" array
        // decides the route, and later elements are not read.
        if (jsonObject == null) return;

        try {
            JSONArray jarr = jsonObject.optJSONArray("appurl");
            if (jarr == null || jarr.length() <= 0) return;

            JSONObject appUrlObj = jarr.getJSONObject(0);
            if (appUrlObj == null) return;

            // optString returns an empty string for a missing key, so the comparisons below never
            // see null.
            String pageType = appUrlObj.optString("pagetype");
            String source = appUrlObj.optString("source");

            // These five pagetypes are login steps handled here; everything else is passed, as the
            // whole message, to NotificationParser.
            if (pageType.equalsIgnoreCase("loginby")
                    || pageType.equalsIgnoreCase("registerby")
                    || pageType.equalsIgnoreCase("loginsucess")
                    || pageType.equalsIgnoreCase("registersucess")
                    || pageType.equalsIgnoreCase("loginskip")) {

                dispatchFlow(pageType, source, appUrlObj);

            } else {
                NotificationParser parser = new NotificationParser();
                parser.parse(jsonObject, new NotificationParser.NotificationListener() {

                    @Override
                    public void onError(int code) {

                    }
                    @Override
                    public void onSuccess(PageTypeModel2 p) {
                        // "appGaEvent" messages carry an underscore-joined event name plus
                        // optional payloads for other trackers, each sent only when present.
                        if (p.getPageTypeValue().equalsIgnoreCase("appGaEvent")) {
                            try {
                                if (p.getGaEvent() != null && p.getGaEvent().contains("_")) {
                                    // Up to four parts are sent and missing ones become empty
                                    // strings; e.g. "a_b_c" splits into three parts and goes out
                                    // as a, b, c, "", while parts past the fourth are dropped. A
                                    // non-empty custom dimension object switches the call to
                                    // trackEventFromJson.
                                    String[] gaEvent = p.getGaEvent().split("_");
                                    JSONObject customDim = p.getjObjCustomDimension() != null ?
                                            p.getjObjCustomDimension()
                                            : null;

                                    if (gaEvent.length > 3) {
                                        if (customDim != null && customDim.length() > 0)
                                            AnalyticsUtils.trackEventFromJson(gaEvent[0], gaEvent[1], gaEvent[2], gaEvent[3], "Login",
                                                    customDim);
                                        else
                                            AnalyticsUtils.sendEvent(gaEvent[0], gaEvent[1], gaEvent[2], gaEvent[3], "Login");

                                    } else if (gaEvent.length > 2) {
                                        if (customDim != null && customDim.length() > 0)
                                            AnalyticsUtils.trackEventFromJson(gaEvent[0], gaEvent[1], gaEvent[2], "", "Login",
                                                    customDim);
                                        else
                                            AnalyticsUtils.sendEvent(gaEvent[0], gaEvent[1], gaEvent[2], "", "Login");

                                    } else {
                                        if (customDim != null && customDim.length() > 0)
                                            AnalyticsUtils.trackEventFromJson(gaEvent[0], gaEvent[1], "", "", "Login",
                                                    customDim);
                                        else
                                            AnalyticsUtils.sendEvent(gaEvent[0], gaEvent[1], "", "", "Login");
                                    }

                                }

                                // Both the WebEngage and Jarvis objects go to each call; which
                                // call runs depends only on which object is non-null, so both run
                                // when both are present.
                                if (p.getjObjWebEngageEvent() != null)
                                    AnalyticsEvents2.trackEvent(AppManager.getInstance().getAppContext(), p.getjObjWebEngageEvent(), p.getjObjJarvisEvent());

                                if (p.getjObjJarvisEvent() != null)
                                    AnalyticsEvents2.trackWebViewEvent(AppManager.getInstance().getAppContext(), p.getjObjWebEngageEvent(), p.getjObjJarvisEvent());

                                if (p.getjObjMoEngageEvent() != null)
                                    MoengageTracker.trackEventFromJson(AppManager.getInstance().getAppContext(), p.getjObjMoEngageEvent(), TAG);

                                if (p.getjObjAppsflyerevent() != null)
                                    AppsFlyerTracker.logWebEvent(p.getjObjAppsflyerevent());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (p.getPageTypeValue().equalsIgnoreCase("appfbevent")) {

                            try {
                                // A Facebook event is logged only when both its name and its value
                                // are present.
                                if (p.getFbEvent() != null && p.getFbEventValue() != null) {
                                    AnalyticsEvents.logStringEvent(AppManager.getInstance().getAppContext(),
                                            p.getFbEvent(), p.getFbEventValue());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (p.getPageTypeValue()
                                .equalsIgnoreCase("onBackPressed")) {
                            view.onBackPressed2();
                        } else {
                            // Any other parsed page type is handed to the view as it is.
                            view.onPageEvent(p);
                        }
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Login from the cookie fields loaded just before; any nonzero "isnewuser" in the
     * appurl entry marks a new registration, and a missing key counts as 0.
     */
    private void notifyLoginSuccess(int loginType, JSONObject jsonObject) {
        Login loginResp = new Login();
        loginResp.setAuth(authToken);
        loginResp.setEmail(email);
        loginResp.setUserId(userId);
        if (jsonObject.optInt("isnewuser", 0) == 0) {
            loginResp.setNewRegistration(false);
        } else {
            loginResp.setNewRegistration(true);
        }

        view.onLoginResult(loginType, loginResp);
    }

    private void notifyRegisterSuccess(JSONObject jsonObject) {
        RegisterModel regModel = new RegisterModel();
        regModel.setAuth(authToken);
        regModel.setEmail(email);
        regModel.setUserId(userId);
        // Unlike the login path, only an "isnewuser" of exactly 1 marks a new registration here,
        // so a value of 2 reports false; the type sent is the loginType field set when the
        // registration started.
        if (jsonObject.optInt("isnewuser", 0) == 1) {
            regModel.setNewRegistration(true);
        } else {
            regModel.setNewRegistration(false);
        }

        view.onRegisterResult(loginType, regModel);
    }

    private void dispatchFlow(String pageType, String source, JSONObject obj) {

        // The result is stored even when null, which makes socialMediaLogin2 send an empty object
        // until another flow resolves.
        currentFlow = resolveFlow(pageType, source);
        if (currentFlow == null) return;

        switch (currentFlow) {

            case APP_LOGIN:
                loginType = 0; // type = 0 for app login
                view.onAppLogin();
                break;

            case APP_LOGIN_GOOGLE:
                try {
                    // The flag is cleared before the view call, so a second Google request within
                    // 3000 ms does nothing; the Handler binds to the calling thread's Looper and
                    // restores the flag on that thread.
                    if (googleEnabled) {
                        googleEnabled = false;
                        loginType = 2; // type = 2 for google login
                        view.onGoogleLogin();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setGoogleEnabled(LoginPresenter.this, true);
                            }
                        }, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case APP_LOGIN_FACEBOOK:
                try {
                    if (facebookEnabled) {
                        facebookEnabled = false;
                        loginType = 1; // type = 1 for fb login
                        view.onFacebookLogin();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setFacebookEnabled(LoginPresenter.this, true);
                            }
                        }, 3000);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case APP_REG:
                loginType = 0; // type = 0 for app registration
                view.onAppRegister();
                break;

            case APP_REG_GOOGLE:
                loginType = 2; // type = 2 for google registration
                view.onGoogleRegister();
                break;

            case APP_REG_FACEBOOK:
                loginType = 1; // type = 1 for fb registration
                view.onFacebookRegister();
                break;

            // Cookies are read before the result is built so the Login carries the token, email
            // and user id the page just set; e.g. loginby/google then loginsucess/google reports
            // onLoginResult(2, ...).
            case APP_LOGIN_SUCC:
            case APP_LOGIN_SUCC_FACEBOOK:
            case APP_LOGIN_SUCC_GOOGLE:
                if (view != null)
                    loadCookies(view.getAuthUrl());
                notifyLoginSuccess(loginType, obj);
                break;

            case APP_REG_SUCC:
            case APP_REG_GOOGLE_SUCC:
            case APP_REG_FACEBOOK_SUCC:
                if (view != null)
                    loadCookies(view.getAuthUrl());
                notifyRegisterSuccess(obj);
                break;

            // Only a Facebook skip reaches here, since resolveFlow maps no other source for
            // loginskip.
            case APP_LOGIN_SKIP:
                view.onLoginSkipped();
                break;
        }
    }

    /**
     * Hands the account a Google or Facebook sign-in brought to the page, for the flow the page
     * started (currentFlow): token is Google's, fToken Facebook's.
     */
    public void socialMediaLogin(String firstName, String lastName, String email, String gender, String userPhoto,
                                 String token, String fToken, String mobile, String socialId, String username) {
        // Uses the stored currentFlow as it is; when it is null the payload has no Loginfor or
        // Token and empty pagetype values.
        JSONObject data = buildSocialLoginJson(currentFlow, firstName, lastName, email, gender, userPhoto, token, fToken, mobile, socialId, username);
        // JSONObject.quote wraps the JSON text in a double-quoted, escaped string literal, so the
        // page function receives a string it must parse, not an object.
        view.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(data.toString()) + ")");
    }

    //-------------- JS INTERFACE CALLS --------------------//

    public void loadCookies(String url) {

        if (url == null) return;

        // getCookie returns every cookie for the URL as one "name=value; name=value" string, or
        // null when there are none.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (cookie == null) return;

        String[] cookies = cookie.split(";");
        // A string holding a single cookie is ignored as a whole, so no field changes in that
        // case.
        if (cookies.length <= 1) return;

        for (String item : cookies) {
            // Pairs with nothing after '=' split into one piece and are skipped.
            if (item == null || item.split("=").length <= 1) continue;

            // The value keeps everything after the first '=', so "FC_AUTH=ab=c" gives name FC_AUTH
            // and value ab=c.
            String value = item.substring(item.indexOf('=') + 1).trim();
            String name = item.split("=")[0].trim();

            // Names match case-insensitively; a cookie that is absent leaves its field at the
            // earlier value.
            if (name.equalsIgnoreCase("FC_AUTH"))
                authToken = value;
            if (name.equalsIgnoreCase("_$FC_LoginInfo$_"))
                email = value;
            if (name.equalsIgnoreCase("mobileNumber"))
                mobileNumber = value;
            if (name.equalsIgnoreCase("_$FC_UserInfo$_"))
                userId = value;
        }
    }

    public void handleJsonResponse(String json) {
        try {
            // Malformed JSON is logged and dropped without reaching the view.
            JSONObject jsonObject = new JSONObject(json);
            handleAppUrls(jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void handleResponse(JSONObject jsonObject) {
        // Same routing as handleJsonResponse, for a message that is already parsed.
        handleAppUrls(jsonObject);
    }

    public void verifyOtp(String otp) {
        // String.valueOf turns a null otp into the text null; the result is escaped to sit inside
        // the single quotes of the JS call.
        if (view != null)
            view.loadUrl("javascript:appVerifyOtp('" + escapeForJs(String.valueOf(otp)) + "')");
    }

    public void socialMediaLogin2(String firstName, String lastName, String email, String gender,
                                  String userPhoto, String token, String fToken,
                                  String mobileNo, String socialId, String username) {
        // Loading is shown before the page is called.
        view.setLoading(true);

        // With no current flow the page gets an empty object "{}".
        JSONObject jObject = new JSONObject();
        if (currentFlow != null) {
            jObject = buildSocialLoginJson(
                    currentFlow,
                    firstName, lastName, email,
                    gender, userPhoto,
                    token, fToken,
                    mobileNo, socialId, username
            );
        }

        // final js call to webview
        String jsFunction = "javascript:socialMediaLogin('" + escapeForJs(jObject.toString()) + "')";
        // Unlike socialMediaLogin, the JSON text goes inside a single-quoted literal through
        // escapeForJs rather than JSONObject.quote; either way the page receives a string.
        view.loadUrl(jsFunction);
    }

    // --------------- SETTERS -------------------//

    static void setGoogleEnabled(LoginPresenter loginPresenter, boolean b) {
        // Static so the delayed Runnables in dispatchFlow can restore the flag on a given
        // presenter.
        loginPresenter.googleEnabled = b;
    }
    static void setFacebookEnabled(LoginPresenter loginPresenter, boolean b) {
        loginPresenter.facebookEnabled = b;
    }


}
