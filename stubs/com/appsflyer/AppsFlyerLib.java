// Stand-in for the AppsFlyer SDK's AppsFlyerLib: attribution servers are not reached here, so events, tokens and push
// data go nowhere; the install's AppsFlyer id is made once and kept in the SDK's own preferences.
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public synchronized String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("AF_INSTALLATION", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
            prefs.edit().putString("AF_INSTALLATION", uid).apply();
        }
        return uid;
    }

    public void updateServerUninstallToken(Context context, String token) {
    }

    public void sendPushNotificationData(Activity activity) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
