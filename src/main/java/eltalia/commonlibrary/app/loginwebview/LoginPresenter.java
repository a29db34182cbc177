/*
 * Connects a login web page with a native login view. JSON messages from the page reach
 * onCallBackReceive or onJsonReceived, and handleAppUrl takes the first "appurl" entry.
 * resolveCallBackFlow maps that entry's pagetype and source to a flow, and setCallBackFlow either
 * opens a page on the view or reports a login or registration result. Results carry the auth,
 * email and userId values that parseCookies copies from WebView cookies, so parseCookies must run
 * before a success message or the results hold the defaults. callBackFlow and loginType are set by
 * the latest page message and are read by sendSocialMediaLogin and the success handlers.
 */
package eltalia.commonlibrary.app.loginwebview;

import android.webkit.CookieManager;

import app.debug.AppLogger;
import shared.core.base.model.LoginResult;
import shared.core.base.model.RegistrationResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter implements LoginContract {


    private final String tag = "LoginPresenter";
    /**
     * Starts as APP_LOGIN, so sendSocialMediaLogin has a flow before any page message; an
     * unrecognised message sets it to null, and sendSocialMediaLogin then sends "{}".
     */
    private CALL_BACK_FLOW callBackFlow = CALL_BACK_FLOW.APP_LOGIN;
    private LoginView view;
    /**
     * Filled by parseCookies and copied into results; each keeps its previous value when its
     * cookie is absent from a later call.
     */
    String auth = "";
    String email = "";
    String mobileNumber = "";
    String userId = "0";
    /**
     * 0 for app, 1 for Facebook and 2 for Google, as assigned in setCallBackFlow; passed to the
     * view with each result.
     */
    int loginType;

    /**
     * sendSocialMediaLogin and the notify methods use the view without a null check, so a non-null
     * view is required.
     */
    public LoginPresenter(LoginView view) {
        this.view = view;
    }

    @Override
    public void parseCookies(String loadingUrl) {

        AppLogger.getInstance().d(tag, "loadingUrl:" + loadingUrl);

        if (loadingUrl != null) {

            String cookieStr = CookieManager.getInstance().getCookie(loadingUrl);

            if (cookieStr != null) {

                String[] cookiearray = cookieStr.split(";");
                // A header with exactly one cookie, e.g. "FC_AUTH=x", gives a one-element array
                // and is skipped entirely.
                if (cookiearray.length > 1) {
                    for (String string : cookiearray) {
                        // Pairs with no "=" or an empty value such as "x=" split into one element
                        // and are skipped; for "FC_AUTH=ab=c" only "ab" is kept.
                        if (string != null && string.split("=").length > 1) {
                            String cookievalue = string.split("=")[1].trim();
                            String cookieName = string.split("=")[0].trim();
                            AppLogger.getInstance().d(tag, "cookiename:" + cookieName);

                            // Names match ignoring case; if a name repeats, the last occurrence
                            // wins.
                            if (cookieName.equalsIgnoreCase("FC_AUTH"))
                                auth = cookievalue;
                            if (cookieName.equalsIgnoreCase("_$FC_LoginInfo$_")) {
                                email = cookievalue;
                            }
                            if (cookieName.equalsIgnoreCase("mobileNumber")) {
                                mobileNumber = cookievalue;
                            }
                            if (cookieName.equalsIgnoreCase("_$FC_UserInfo$_")) {
                                userId = cookievalue;
                            }
                        }
                    }

                }

                AppLogger.getInstance().d(tag, " Cooki >> email:" + email);
                AppLogger.getInstance().d(tag, " Cooki >> mobileNumber:" + mobileNumber);
                AppLogger.getInstance().d(tag, " Cooki >> userId:" + userId);


            }
        }


    }


    /**
     * Builds the profile object sent to the page. With org.json, a null argument removes its key,
     * so null inputs are simply omitted.
     */
    public static JSONObject buildSocialLoginJson(LoginPresenter.CALL_BACK_FLOW call_back_type, String firstname, String lastname, String emailAddress, String gender, String userphoto, String token, String accessToken, String mobileNumber, String socialId, String userName) {

        JSONObject loginJson = new JSONObject();

        try {
            loginJson.put("FirstName", firstname);
            loginJson.put("LastName", lastname);
            loginJson.put("EmailAddress", emailAddress);
            loginJson.put("gender", gender);
            loginJson.put("Mobile", mobileNumber);
            loginJson.put("userPhoto", userphoto);
            loginJson.put("SpecialOffersEmails", true);
            loginJson.put("WeeklyNewsLetters", true);
            loginJson.put("BabyDevelopmentTrack", true);
            loginJson.put("SocialID", socialId);
            loginJson.put("Username", userName);

            // Uses the same pagetype and source strings that resolveCallBackFlow reads. Example:
            // APP_REG_GOOGLE gives "registerby"/"google" with no Loginfor or Token, while
            // APP_LOGIN and other flows send both keys as "".
            String pagetype = "";
            String pagetypevalue = "";
            if (call_back_type == CALL_BACK_FLOW.APP_LOGIN_GOOGLE) {
                loginJson.put("Loginfor", "Google");
                loginJson.put("Token", token);
                pagetype = "loginby";
                pagetypevalue = "google";
            } else if (call_back_type == CALL_BACK_FLOW.APP_LOGIN_FACEBOOK) {
                loginJson.put("Loginfor", "Facebook");
                loginJson.put("Token", accessToken);
                pagetypevalue = "facebook";
                pagetype = "loginby";
            } else if (call_back_type == CALL_BACK_FLOW.APP_REG_GOOGLE) {
                pagetypevalue = "google";
                pagetype = "registerby";
            } else if (call_back_type == CALL_BACK_FLOW.APP_REG_FACEBOOK) {
                pagetypevalue = "facebook";
                pagetype = "registerby";
            }

            loginJson.put("pagetype", pagetype);
            loginJson.put("pagetypevalue", pagetypevalue);


        } catch (JSONException e) {
            // On failure the object is returned with whatever keys were already put.
            e.printStackTrace();
        }

        return loginJson;
    }

    @Override
    public void onCallBackReceive(String url) {
        AppLogger.getInstance().d(tag, "onCallBackRecive:" + url);

        try {
            JSONObject jsonObject = new JSONObject(url);
            handleAppUrl(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void sendOtp(String otp) {
        if (view != null) {
            // JSONObject.quote escapes the OTP into a JavaScript string literal; nothing is sent
            // when the view is null.
            view.loadUrl("javascript:appVerifyOtp(" + JSONObject.quote(otp) + ")");
            AppLogger.getInstance().d(tag, "otp sent");
        }
    }

    private void handleAppUrl(JSONObject jsonObject) {

        if (jsonObject != null) {
            JSONArray jsonArray = null;
            try {
                // Only the first array element is used; a missing, non-array or empty "appurl"
                // does nothing, and a non-object first element throws and is caught below.
                jsonArray = jsonObject.optJSONArray("appurl");

                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject obj = jsonArray.getJSONObject(0);

                    if (obj != null) {

                        // optString returns "" for missing keys, so resolveCallBackFlow gets ""
                        // rather than null and yields null.
                        String pagetype = obj.optString("pagetype");
                        String source = obj.optString("source");

                        setCallBackFlow(pagetype, source, obj);

                    }


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyRegistration(JSONObject jsonObject) {

        AppLogger.getInstance().d(tag, "onAsyncStringResponseSuccess  parseRegistoreData:" + jsonObject.toString());

        RegistrationResult result = new RegistrationResult();
        result.setAuth(auth);
        result.setEmail(email);
        result.setUserId(userId);

        // Only isnewuser 1 marks a new registration; notifyLoginSuccess treats any nonzero value
        // as new, so isnewuser 2 gives false here and true there.
        if (jsonObject.optInt("isnewuser", 0) == 1)
            result.setNewRegistration(true);
        else
            result.setNewRegistration(false);

        view.onRegistrationSuccess(loginType, result);


    }

    public void onJsonReceived(JSONObject jsonObject) {
        handleAppUrl(jsonObject);
    }

    /**
     * Builds JSON for the current flow and passes it as a quoted string, so the page's
     * socialMediaLogin receives text rather than an object.
     */
    public void sendSocialMediaLogin(String firstName, String lastName, String email, String gender, String photo, String googleToken, String accessToken, String mobile, String id, String name) {

        view.setLoading(true);
        AppLogger.getInstance().d("$$$$$$$$$$", "sendataForSocialMediaLogin");
        AppLogger.getInstance().d(tag, "sendataForSocialMediaLogin:");

        JSONObject socialData = new JSONObject();
        if (callBackFlow != null)
            socialData = buildSocialLoginJson(callBackFlow, firstName, lastName, email, gender, photo, googleToken, accessToken, mobile, id, name);

        view.loadUrl("javascript:socialMediaLogin(" + JSONObject.quote(socialData.toString()) + ")");
    }


    private void setCallBackFlow(String pagetype, String source, JSONObject appUrlObject) {


        AppLogger.getInstance().d(tag, "setCallBackFlow pagetype::" + pagetype + " source:" + source);
        // An unrecognised pair overwrites the previous flow with null.
        callBackFlow = resolveCallBackFlow(pagetype, source);

        // Unknown page types are ignored
        if (callBackFlow == null)
            return;

        switch (callBackFlow) {
            case APP_LOGIN:
                loginType = 0;
                view.showLoginPage();
                break;

            case APP_LOGIN_GOOGLE:
                loginType = 2;
                view.showGoogleLoginPage();
                break;

            case APP_LOGIN_FACEBOOK:
                loginType = 1;
                view.showFacebookLoginPage();
                break;

            case APP_REG:
                loginType = 0;
                view.showRegisterPage();
                break;

            case APP_REG_FACEBOOK:
                loginType = 1;
                view.showFacebookRegisterPage();
                break;
            case APP_REG_GOOGLE:
                loginType = 2;
                view.showGoogleRegisterPage();
                break;

            // Leaves loginType unchanged.
            case APP_LOGIN_SKIP:
                view.skipLogin();
                break;

            // These flows do not set loginType, so it comes from an earlier message:
            // "loginby"/"google" sets 2, and a later "loginsucess"/"google" reports 2.
            case APP_LOGIN_SUCC:
            case APP_LOGIN_SUCC_FACEBOOK:
            case APP_LOGIN_SUCC_GOOGLE:
                AppLogger.getInstance().d(tag, "on login success :");
                if (view != null) {
                    // The response JSON is dispatched again through handleAppUrl, which can
                    // reassign callBackFlow and loginType before notifyLoginSuccess reads
                    // loginType, or re-enter this switch if it carries another success entry.
                    JSONObject jsonObject = view.getResponseJson();
                    onJsonReceived(jsonObject);
                }
                // isnewuser is read from the original appurl entry, not from the response JSON.
                notifyLoginSuccess(loginType, appUrlObject);

                break;
            case APP_REG_SUCC:
            case APP_REG_GOOGLE_SUCC:
            case APP_REG_FACEBOOK_SUCC:

                AppLogger.getInstance().d(tag, "on registore success :");
                if (view != null) {
                    JSONObject jsonObject = view.getResponseJson();
                    onJsonReceived(jsonObject);
                }
                notifyRegistration(appUrlObject);


                break;
        }


    }


    private void notifyLoginSuccess(int isLoginType, JSONObject appUrlObject) {

        AppLogger.getInstance().d(tag, "onAsyncStringResponseSuccess:" + appUrlObject.toString());


        LoginResult result = new LoginResult();
        result.setAuth(auth);
        result.setEmail(email);
        result.setUserId(userId);

        // A missing isnewuser counts as 0, so the login is reported as not new.
        if (appUrlObject.optInt("isnewuser", 0) == 0)
            result.setNewRegistration(false);
        else
            result.setNewRegistration(true);


        view.onLoginSuccess(isLoginType, result);
    }

    // Maps the page's pagetype and source to a flow; null when they match none
    private CALL_BACK_FLOW resolveCallBackFlow(String pagetype, String source) {

        CALL_BACK_FLOW callBackflow = null;
        // A null pagetype or source yields null; matching ignores case, so "LoginBy"/"Google"
        // gives APP_LOGIN_GOOGLE.
        if (pagetype != null && source != null) {
            if (pagetype.equalsIgnoreCase("loginby")) {
                if (source.equalsIgnoreCase("facebook"))
                    callBackflow = CALL_BACK_FLOW.APP_LOGIN_FACEBOOK;
                else if (source.equalsIgnoreCase("google"))
                    callBackflow = CALL_BACK_FLOW.APP_LOGIN_GOOGLE;
                else if (source.equalsIgnoreCase("app"))
                    callBackflow = CALL_BACK_FLOW.APP_LOGIN;
            } else if (pagetype.equalsIgnoreCase("registerby")) {
                if (source.equalsIgnoreCase("facebook"))
                    callBackflow = CALL_BACK_FLOW.APP_REG_FACEBOOK;
                else if (source.equalsIgnoreCase("google"))
                    callBackflow = CALL_BACK_FLOW.APP_REG_GOOGLE;
                else if (source.equalsIgnoreCase("app"))
                    callBackflow = CALL_BACK_FLOW.APP_REG;
            } else if (pagetype.equalsIgnoreCase("loginsucess")) {
                if (source.equalsIgnoreCase("facebook"))
                    callBackflow = CALL_BACK_FLOW.APP_LOGIN_SUCC_FACEBOOK;
                else if (source.equalsIgnoreCase("google"))
                    callBackflow = CALL_BACK_FLOW.APP_LOGIN_SUCC_GOOGLE;
                else if (source.equalsIgnoreCase("app"))
                    callBackflow = CALL_BACK_FLOW.APP_LOGIN_SUCC;


            } else if (pagetype.equalsIgnoreCase("registersucess")) {
                if (source.equalsIgnoreCase("facebook"))
                    callBackflow = CALL_BACK_FLOW.APP_REG_FACEBOOK_SUCC;
                else if (source.equalsIgnoreCase("google"))
                    callBackflow = CALL_BACK_FLOW.APP_REG_GOOGLE_SUCC;
                else if (source.equalsIgnoreCase("app"))
                    callBackflow = CALL_BACK_FLOW.APP_REG_SUCC;


            } else if (pagetype.equalsIgnoreCase("loginskip")) {
                // "loginskip" is recognised only with source "facebook"; other sources yield null.
                if (source.equalsIgnoreCase("facebook")) {
                    callBackflow = CALL_BACK_FLOW.APP_LOGIN_SKIP;
                }
            }
        }

        return callBackflow;
    }


    /**
     * resolveCallBackFlow can produce every constant, and buildSocialLoginJson treats four of them
     * specially.
     */
    public enum CALL_BACK_FLOW {
        APP_LOGIN,
        APP_LOGIN_GOOGLE,
        APP_LOGIN_FACEBOOK,
        APP_REG,
        APP_REG_GOOGLE,
        APP_REG_FACEBOOK,
        APP_LOGIN_SUCC,
        APP_LOGIN_SUCC_GOOGLE,
        APP_LOGIN_SUCC_FACEBOOK,
        APP_REG_SUCC,
        APP_REG_FACEBOOK_SUCC,
        APP_REG_GOOGLE_SUCC,
        APP_LOGIN_SKIP
    }

}
