/*
 * Answers JavaScript requests for environment base URLs, the device's Android id and network
 * state, each through a promise. getDecryptedBaseUrl maps every comma-separated key to a URL from
 * ShoppingUrls or CommunityUrls for the chosen server type and resolves them as one JSON string.
 * The context kept in mContext serves the device id lookup and is cleared when the host is
 * destroyed; the other activity and lifecycle callbacks do nothing.
 */
package eltalia.commonlibrary.app.react.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.config4.BaseUrlConfig;
import app.config4.CommunityUrls;
import app.config4.DeviceUtils2;
import app.config4.ShoppingUrls;

import eltalia.commonlibrary.app.utils.NetworkFileUtils;

/**
 * Module Name     :BaseUrlReactModule(React Native)
 * Description     :This Module is used to pass BaseUrl from Native to React Native.
 */
public class BaseUrlReactModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    /**
     * Also the module name JavaScript uses to reach these methods.
     */
    private static final String TAG = "BaseUrlReactModule";
    private Context mContext;


    public BaseUrlReactModule(ReactApplicationContext reactContext) {
        super(reactContext); //required by React Native
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return TAG;
    }

    //Does nothing; the promise is never resolved
    @ReactMethod
    public void getEncryptedBaseUrl(String baseList, Promise promise) {

        List<String> items = Arrays.asList(baseList.split(","));
        JSONObject object = new JSONObject();

        for (int x = 0; x < items.size(); x++) {


        }

    }


    //This Method is Used to get Decrypted Base Url
    @ReactMethod
    public void getDecryptedBaseUrl(String environment, String baseList, String urllType, Promise promise) {

        // String.split drops trailing empty pieces, so "a,b," gives two keys while "a,,b" keeps an
        // empty middle key; a repeated key is written again over the same field.
        List<String> items = Arrays.asList(baseList.split(","));
        JSONObject object = new JSONObject();

        for (int x = 0; x < items.size(); x++) {
            try {

                // urllType "0" reads ShoppingUrls and "1" reads CommunityUrls, while any other
                // value adds nothing and the result is "{}". Environment "1" is STAGE, "2"
                // PRODUCTION, "3" USEGLOBLE and anything else LIVE, so environment "2" with type
                // "1" and list "a,b" yields an object with fields a and b from CommunityUrls at
                // PRODUCTION.
                if (urllType.equalsIgnoreCase("0")) {
                    if (environment.equalsIgnoreCase("1")) {
                        object.put(items.get(x), ShoppingUrls.getInstance().getUrlForEnvironment(BaseUrlConfig.ServerType.STAGE, items.get(x)));
                    } else if (environment.equalsIgnoreCase("2")) {
                        object.put(items.get(x), ShoppingUrls.getInstance().getUrlForEnvironment(BaseUrlConfig.ServerType.PRODUCTION, items.get(x)));
                    } else if (environment.equalsIgnoreCase("3")) {
                        object.put(items.get(x), ShoppingUrls.getInstance().getUrlForEnvironment(BaseUrlConfig.ServerType.USEGLOBLE, items.get(x)));
                    } else {
                        object.put(items.get(x), ShoppingUrls.getInstance().getUrlForEnvironment(BaseUrlConfig.ServerType.LIVE, items.get(x)));
                    }
                } else if (urllType.equalsIgnoreCase("1")) {
                    if (environment.equalsIgnoreCase("1")) {
                        object.put(items.get(x), CommunityUrls.getInstance().getUrlForEnvironment(BaseUrlConfig.ServerType.STAGE, items.get(x)));
                    } else if (environment.equalsIgnoreCase("2")) {
                        object.put(items.get(x), CommunityUrls.getInstance().getUrlForEnvironment(BaseUrlConfig.ServerType.PRODUCTION, items.get(x)));
                    } else if (environment.equalsIgnoreCase("3")) {
                        object.put(items.get(x), CommunityUrls.getInstance().getUrlForEnvironment(BaseUrlConfig.ServerType.USEGLOBLE, items.get(x)));
                    } else {
                        object.put(items.get(x), CommunityUrls.getInstance().getUrlForEnvironment(BaseUrlConfig.ServerType.LIVE, items.get(x)));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        try {
            // The object is resolved as text, so the JavaScript side must parse it.
            promise.resolve(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //This Method is Used to get Android Id
    @ReactMethod
    public void getDeviceId(Promise promise) {

        // Reads the id through the context captured at construction.
        String DeviceId = DeviceUtils2.fetchAndroidId(mContext);
        promise.resolve(DeviceId);

    }


    @ReactMethod
    void isNetworkConnected(Promise promise) {
        try {
            // Resolves a boolean from NetworkFileUtils using the current application context
            // rather than mContext.
            boolean isNetworkConnected = NetworkFileUtils.isNetworkConnected(getReactApplicationContext());
            promise.resolve(isNetworkConnected);
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    @Override
    public void onHostDestroy() {
        if (mContext != null) {
            mContext = null;
        }
    }

    @Override
    public boolean canOverrideExistingModule() {
        return true;
    }
}
