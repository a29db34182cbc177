/*
 * Bridges React Native to the key-value stores handled by ServiceFactory. Get and set report back
 * through a promise, while reload and remove return nothing. Mode, store name, key, data type code
 * and value string pass straight through to ServiceFactory without being interpreted here.
 */
package eltalia.commonlibrary.app.react.modules;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.config4.ServiceFactory;

public class SPReactModule extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

    public static String TAG = "SPReactModule";
    public SPReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName(){
        return TAG;
    }

    @ReactMethod
    public void getDataFromSp(int mode, String sp, String key, int dataType, String defValue, Promise promise){

        try{
            // If formatValue throws, the trace is printed and the promise is rejected.
            promise.resolve(ServiceFactory.formatValue(mode, sp, key, dataType, defValue));
        }catch(Exception e){
            e.printStackTrace();
            promise.reject(e.getMessage());
        }

    }
    @ReactMethod
    public void setDataInSp(int mode, String sp, String key, int dataType, String value, Promise promise){

        try{
            // The promise resolves with true only after saveValue returns; any exception rejects
            // it with the exception's message.
            ServiceFactory.saveValue(mode, sp, key, dataType, value);
            promise.resolve(true);
        }catch(Exception e){
            e.printStackTrace();
            promise.reject(e.getMessage());
        }

    }
    @ReactMethod
    public void reloadSp(int mode){
        // No promise is taken, so JavaScript cannot learn whether the clear finished, and an
        // exception escapes the method.
        ServiceFactory.clearSessions(mode);
    }

    @ReactMethod
    public void removeKeySp(int mode, String sp){
        // Only the mode and store name are passed; no key is given to clearValue.
        ServiceFactory.clearValue(mode, sp);

    }
    @Override
    public boolean canOverrideExistingModule() {
        // Returning true lets this module replace another registered under the same name.
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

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

    }
}
