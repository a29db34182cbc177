/*
 * React Native bridge module that lets the JavaScript side load custom-format native ads, pass
 * menu and profile JSON to the hosting community activity, store the child age range and close the
 * login popup. Ad requests go through CustomTemplateAdFetcher. When an ad returns a non-blank
 * "json" text asset, that text is emitted back to JavaScript as a device event, "loadDFP" or
 * "loadVideoDFP", under the key "dfpResponse". Menu and profile data reach the current
 * BaseCommunityActivity on its UI thread after a 2000 ms delay. parentingMenuJson, set by
 * updateGaldeVia, is the state onClosePressed reads to decide whether to clear
 * LoginReactActivity.loginPopupVisible.
 */
package eltalia.parenting.app.react;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.ads.CustomTemplateAdFetcher;
import app.analytics2.MoengageTracker;
import app.community5.CommunitySharedPrefUtils2;
import app.config4.ServiceFactory;
import app.config4.SessionData;
import app.debug.AppLogger;

public class BaseCommunityReactModule extends ReactContextBaseJavaModule implements ActivityEventListener,
        LifecycleEventListener {
    /**
     * TAG serves both as the module name JavaScript uses to look up this module and as the tag
     * passed to the preference writes.
     */
    public static String TAG = BaseCommunityReactModule.class.getSimpleName();
    private Context mContext;
    private ReactContext mReactContext;
    private BaseCommunityActivity mActivity = null;
    /**
     * Starts empty and only updateGaldeVia changes it, so onClosePressed sees a non-empty value
     * only after that call on this same module instance.
     */
    private String parentingMenuJson = "";
    private CommunitySharedPrefUtils2 communitySharedPrefUtils;

    public BaseCommunityReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext;
        this.mReactContext = getReactApplicationContext();
        communitySharedPrefUtils = CommunitySharedPrefUtils2.getInstance();
    }

    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void initialize() {
        // Registering here is what lets the empty onHost* callbacks below receive host lifecycle
        // events.
        mReactContext.addLifecycleEventListener(this);
    }

    @ReactMethod
    public void loadDFPForReact(final String adUnitID, String templateId, final String pageType) {
        CustomTemplateAdFetcher customTemplateAdFetcher = new CustomTemplateAdFetcher(adUnitID, templateId, pageType, 0);
        customTemplateAdFetcher.requestAdOnExecutor(mContext, new CustomTemplateAdFetcher.AdCallback() {
            @Override
            public void onCustomClick3(NativeCustomFormatAd nativeCustomFormatAd, String s, String s1, int i) {
                // The click is reported with the fixed label "communityparentingqueries" whatever
                // the pageType, with the int argument turned into a string.
                AnalyticsUtils.trackPromotionClick(s, "communityparentingqueries", s1, String.valueOf(i));
            }

            @Override
            public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                // An ad with no "json" asset, or one holding only whitespace such as "  ", is
                // dropped without an event.
                if (nativeCustomFormatAd.getText("json") != null && nativeCustomFormatAd.getText("json").toString().trim().length() > 0) {
                    if (pageType.equalsIgnoreCase("communityfeedlanding")) {
                        sendDFPResponseToReactNative(nativeCustomFormatAd.getText("json").toString());
                    } else if (pageType.equalsIgnoreCase("communityvideolanding")) {
                        sendDFPResponseToReactNative(nativeCustomFormatAd.getText("json").toString());
                    }
                }
            }

            @Override
            public void onAdFailed(LoadAdError loadAdError) {

            }
        });

    }

    @ReactMethod
    public void getDPForVideo(String adUnitID, String templateId, String pageType) {
        CustomTemplateAdFetcher customTemplateAdFetcher = new CustomTemplateAdFetcher(adUnitID, templateId, pageType, 0);
        customTemplateAdFetcher.requestAdOnExecutor(mContext, new CustomTemplateAdFetcher.AdCallback() {
            @Override
            public void onCustomClick3(NativeCustomFormatAd nativeCustomFormatAd, String s, String s1, int i) {

            }

            @Override
            public void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd) {
                if (nativeCustomFormatAd.getText("json") != null && nativeCustomFormatAd.getText("json").toString().trim().length() > 0) {
                    sendVideoDFPResponseToReactNative(nativeCustomFormatAd.getText("json").toString());
                }
            }

            @Override
            public void onAdFailed(LoadAdError loadAdError) {

            }
        });

    }

    @ReactMethod
    public void onClosePressed() {

        // Does nothing when no activity is attached. The popup flag is cleared only after
        // updateGaldeVia has stored a non-empty menu in this instance. The closed marker is
        // written on every call.
        try {
            if (getCurrentActivity() != null) {
                if (!parentingMenuJson.equalsIgnoreCase("")) {
                    LoginReactActivity.loginPopupVisible = false;
                }
                CommunitySharedPrefUtils2.getInstance().putString(TAG, "parentingloginpopupclosed", "true");

                getCurrentActivity().finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void setProfileDetailsInUserDefaults(final String profileJson) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                try {
                    getCurrentActivity().runOnUiThread(new Runnable() {
                        public void run() {

                            try {
                                if (getCurrentActivity() instanceof BaseCommunityActivity) {

                                    AppLogger.getInstance().logTrace("TEST-1", "profileJson Json -1 :" + profileJson.toString());
                                    ((BaseCommunityActivity) getCurrentActivity()).getParentingSelectedProfile(profileJson);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000); //delay in milliseconds

    }

    @ReactMethod
    public void pushValueToReact(String Key, Promise promise) {
        if (SessionData.draftList.contains(Key)) {
            promise.resolve(true);

        } else {
            promise.resolve(false);
        }
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Emits on RCTDeviceEventEmitter, so JavaScript listeners for "loadDFP" receive a map such as
     * {dfpResponse: "…json text…"}.
     */
    public void sendDFPResponseToReactNative(String strDFPResponse) {
        WritableMap params = Arguments.createMap();
        params.putString("dfpResponse", strDFPResponse);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("loadDFP", params);
    }

    public void sendVideoDFPResponseToReactNative(String strDFPResponse) {
        WritableMap params = Arguments.createMap();
        params.putString("dfpResponse", strDFPResponse);
        mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("loadVideoDFP", params);
    }

    @ReactMethod
    public void updateGaldeVia(final String menuJson) {
        parentingMenuJson = menuJson;
        CommunitySharedPrefUtils2.getInstance().putString(TAG, "communityparentingmenujson", menuJson.toString());
        AppLogger.getInstance().logTrace("TEST-1", "Param Json :" + menuJson.toString());
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                try {
                    getCurrentActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                if (getCurrentActivity() instanceof BaseCommunityActivity) {

                                    ((BaseCommunityActivity) getCurrentActivity()).getParentingMenujson(menuJson);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000); //delay in milliseconds
    }

    @ReactMethod
    public void setChildAgeRange(final String json) {
        AppLogger.getInstance().logTrace("TEST-1", "setChildAgeRange Param Json :" + json.toString());
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            String childAgeRangeJsonobj = obj.getString("age_range").toLowerCase();
            JSONObject objProfile = new JSONObject();
            objProfile.put("parenting_profile", childAgeRangeJsonobj);
            ServiceFactory.getLocalPreferences().putString(TAG, "KEY_SELECTED_USER_PROFILE_PARENTING", childAgeRangeJsonobj);

            MoengageTracker.saveCommonAttributes(objProfile, "setDefaultCommonAttributes");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @ReactMethod
    public void showProgressIndicator() {
        try {
            getCurrentActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        if (getCurrentActivity() != null) {
                            ((BaseCommunityActivity) getCurrentActivity()).showProgressIndicator();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
