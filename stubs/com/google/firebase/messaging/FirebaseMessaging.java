// Stand-in for Firebase Cloud Messaging: its delivery is the local one (FirebaseMessagingService takes the pushes sent to this device), so the registration token naming this installation is made here, once, from the installation id, as FCM tokens begin with it.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallations;

import java.security.SecureRandom;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** "installation id:APA91b" and 105 characters of URL-safe base64, kept in the app's preferences until the app's data goes. */
    public synchronized Task<String> getToken() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("com.google.android.gms.appid", 0);
        String token = prefs.getString("|T|token", null);
        if (token == null) {
            byte[] bytes = new byte[79];
            new SecureRandom().nextBytes(bytes);
            token = FirebaseInstallations.getInstance().getId().getResult() + ":APA91b"
                    + Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString("|T|token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
