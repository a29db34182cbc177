/*
 * Resolves service URLs by key from a JSON config. The bundled urlConfig.json asset is parsed once
 * into two static models: a live model, which a remote shopping config or
 * setmShoppingUrlConfigModelLive may replace, and a fallback that keeps the asset data.
 * getShoppingUrlConfigModel picks an environment sub-object of the live model, and optString reads
 * the key, runs it through CryptoHelper.decryptSafely and turns to the fallback when needed. All
 * of this state is static, so every subclass instance shares the same models.
 */
package com.yalantis.ucrop.util;

import app.download.CryptoHelper;

import android.webkit.URLUtil;

import app.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Useful to configure different environment like local, stage , production.
 */
public class BaseUrlManager {

    private static final String TAG = "BaseUrlManager";
    public static BaseUrl.UrlType URL_TYPE_CAT_LANDING;
    private static BaseUrlManager baseUrlManager = null;
    /**
     * Fixed at STAGE, so getShoppingUrlConfigModel never takes its whole-model branch and always
     * indexes a "live", "stage" or "production" sub-object chosen by the requested type.
     */
    public static final UrlTypeManager goLiveUrlType = UrlTypeManager.STAGE;
    public static String CDN =  "";
    public static String CO =  "";
    public static String SVC = "";
    public static String SVCS = "";
    public static String MY_ACCOUNT_SECURE_SVCS="";
    public static String MY_ACCOUNT_SECURE="";
    public static String PARENTING_MOBILE_BASE_PATH="";
    public static String PARENTING_BASE_PATH="";
    public static String LOG_SERVICE_PATH="";
    public static String LISTING_SERVICE_PATH="";
    public static String COMMUNITY_SERVICE_PATH = "";


    /**
     * Every subclass construction calls this, but the static isUrlParsed flag limits the real work
     * to the first one.
     */
    public BaseUrlManager() {
        getUrlFromAssets();
    }


    /**
     * Replaces the model for all later lookups in every instance. The fallback model stays on the
     * asset data.
     */
    public static void setmShoppingUrlConfigModelLive(JSONObject mShoppingUrlConfigModelLive) {
        BaseUrlManager.mShoppingUrlConfigModelLive = mShoppingUrlConfigModelLive;
    }

    public static JSONObject getmShoppingUrlConfigModelLive() {
        return mShoppingUrlConfigModelLive;
    }
     /**
      * While this is false, optString applies decryptSafely to each value exactly once.
      */
     private static boolean isEncryptionEnable=false;
    private static JSONObject mShoppingUrlConfigModelLive=null;
    private static JSONObject mShoppingUrlConfigModelFalseBack=null;

    public static boolean isUrlParsed=false;

    /**
     * Loads the url config from assets once; a remote shopping config, when present, replaces the live model.
     */
    public void getUrlFromAssets() {

        if(isUrlParsed){
            return;
        }
        // The flag is set before parsing, so a failed parse is not retried and the models stay
        // null for the rest of the process.
        isUrlParsed = true;

        String str = Utils.getStringFromAssetFile(AppManager.getInstance().getAppContext(), "urlConfig.json");
        JSONObject jsonObject = null;
        try {
            // On malformed JSON the exception is only printed, and both models below are set to
            // null.
            jsonObject = new JSONObject(str);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mShoppingUrlConfigModelLive = jsonObject;
        mShoppingUrlConfigModelFalseBack = jsonObject;
        try {
            // The remote config replaces the live model only when its text is longer than five
            // characters, which screens out near-empty JSON such as "{}". Any exception here,
            // including a null return, keeps the asset model.
            if(ShoppingUrlConfigNew.getInstance().getShoppingConfigUrlJson().toString().length()>5){
                mShoppingUrlConfigModelLive =ShoppingUrlConfigNew.getInstance().getShoppingConfigUrlJson();
            }

        }catch (Exception e){

        }

    }

    /**
     * Lookup order: with a non-null object, a missing key returns the caller's default without
     * decryption, and a present key is decrypted. If that yields null or empty, the same key is
     * read from the top level of the fallback. A null fallback makes those reads throw; the catch
     * block then returns an empty string.
     */
    private String optString(JSONObject object, String strkey, String defaultvaluestrrr) {


        String returnstrinfg="";
        try
        {
            if(object!=null) {

                if (!object.has(strkey)) {
                    return defaultvaluestrrr;
                }
                returnstrinfg = CryptoHelper.getInstance().decryptSafely(object.optString(strkey, defaultvaluestrrr));

                if (returnstrinfg == null || returnstrinfg.length()<=0) {
                    returnstrinfg = CryptoHelper.getInstance().decryptSafely(mShoppingUrlConfigModelFalseBack.optString(strkey, ""));
                }

            }else {
                returnstrinfg = CryptoHelper.getInstance().decryptSafely(mShoppingUrlConfigModelFalseBack.optString(strkey, ""));
            }

            if(isEncryptionEnable) {
                try {
                    returnstrinfg = CryptoHelper.getInstance().decryptSafely(returnstrinfg);
                } catch (Exception e) {
                    returnstrinfg = CryptoHelper.getInstance().decryptSafely(mShoppingUrlConfigModelFalseBack.optString(strkey,""));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
            returnstrinfg="";
            if(mShoppingUrlConfigModelFalseBack!=null) {
                returnstrinfg = CryptoHelper.getInstance().decryptSafely(mShoppingUrlConfigModelFalseBack.optString(strkey, ""));
            }
        }

        return  returnstrinfg;


    }

    public enum UrlTypeManager {
        LOCAL,
        STAGE,
        PRODUCTION,
        LIVE,
        USEGLOBLE
    }

    public String getUrlForTokenIdRegistration(BaseUrl.UrlType urlType) {
        return getShoppingUrlConfigModel(UrlTypeManager.LIVE, "deviceRegistration", "");
    }

    public String getUrlForUtmParametersRegistration(BaseUrl.UrlType urlType) {
        return getShoppingUrlConfigModel(UrlTypeManager.LIVE, "marketingIdRegistration", "");
    }

    /**
     * An empty result from the config switches to the built-in default address. The same pattern
     * is used by the two getters that follow.
     */
    public String getVersionConfigUrl() {
        String configUrl = getShoppingUrlConfigModel(UrlTypeManager.LIVE, "config", "");
        if (configUrl != null && configUrl.length() > 0) {
            return configUrl;
        } else {
            return "https://cdn.shopapp.example/shop/apps/config.json";
        }
    }

    public String getVersionMsgConfigUrl() {
        String url = getShoppingUrlConfigModel(UrlTypeManager.LIVE, "pdpMsgConfig", "");
        if (url != null && url.length() > 0) {
            return url;
        } else {
            return "https://cdn.shopapp.example/shop/apps/pdpMsgConfig.json";
        }
    }

    public String getConfigurationUrl() {

        String configurationMsgUrl = getShoppingUrlConfigModel(UrlTypeManager.LIVE, "appConfiguration", "");
        if (configurationMsgUrl != null && configurationMsgUrl.length() > 0) {
            return configurationMsgUrl;
        } else {
            return "https://cdn.shopapp.example/setAppConfiguration?version=";
        }
    }

    public String getUrlMarketPlayStoreBase() {
        return  "market://details?id=";

    }

    /**
     * Trace: getVersionConfigUrl passes LIVE and "config". Because goLiveUrlType is STAGE, the
     * first branch is skipped and "config" is read from the "live" object. If that object is
     * missing, the JSONException path reads the key from the top level of the fallback rather than
     * from its "live" object. A null live model ends in the generic catch and returns "".
     */
    public String getShoppingUrlConfigModel(UrlTypeManager type,String url,String defaultvalue) {
        try {
            // picks the environment block based on goLiveUrlType and the requested type
            if (goLiveUrlType == UrlTypeManager.LIVE) {
                return optString(mShoppingUrlConfigModelLive, url, defaultvalue);
            }
            if (type == UrlTypeManager.LIVE) {
                return optString(mShoppingUrlConfigModelLive.getJSONObject("live"), url, defaultvalue);
            } else if (type == UrlTypeManager.STAGE) {
                return optString(mShoppingUrlConfigModelLive.getJSONObject("stage"), url, defaultvalue);
            } else if (type == UrlTypeManager.PRODUCTION) {
                return optString(mShoppingUrlConfigModelLive.getJSONObject("production"), url, defaultvalue);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return optString(mShoppingUrlConfigModelFalseBack, url, defaultvalue);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Delegates to Android's URLUtil.isValidUrl, and reports any exception as false.
     */
    public boolean isValidUrl(String url) {
        try {
            return URLUtil.isValidUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


}
