/*
 * Exposes two methods to JavaScript under the name "GamificationReactModule". One closes whatever
 * activity is current. The other sends the given pop-up data as an app broadcast two seconds
 * later. Both catch and print exceptions instead of passing them back to JavaScript.
 */
package eltalia.parenting.app.Gamification;

import android.content.Intent;
import android.os.Handler;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import app.resources2.StringIds;

public class GamificationReactModule extends ReactContextBaseJavaModule {
    public GamificationReactModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @NonNull
    @Override
    public String getName() {
        // JavaScript finds this module by this exact string.
        return "GamificationReactModule";
    }

    @ReactMethod
    public void onClosePressed() {
        try {
            if (getCurrentActivity() != null) {
                // Finishes the activity current at call time, which is not necessarily the pop-up.
                getCurrentActivity().finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void showFplParentingPopUp(final String popUpData) {
        // Null or empty data sends nothing. If no activity is current when the 2000 ms delay ends,
        // the resulting exception is caught and printed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (popUpData != null && popUpData.length() > 0) {
                        Intent intent = new Intent();
                        intent.setAction(getCurrentActivity().getString(StringIds.action_show_gamification_pop_up));
                        intent.putExtra("extraData", popUpData);
                        getCurrentActivity().sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 2000);
    }

}
