// Stand-in for Firebase Installations: the installation id, made on the device once and kept in its preferences.
package com.google.firebase.installations;

import android.app.ActivityThread;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseInstallations {
    private static final FirebaseInstallations INSTANCE = new FirebaseInstallations();

    public static FirebaseInstallations getInstance() {
        return INSTANCE;
    }

    /** 22 characters of URL-safe base64 over 16 random bytes, the first four bits 0111 as in real ids. */
    public synchronized Task<String> getId() {
        SharedPreferences prefs = ActivityThread.currentApplication().getSharedPreferences("com.google.firebase.installations", 0);
        String fid = prefs.getString("Fid", null);
        if (fid == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            bytes[0] = (byte) (0x70 | (bytes[0] & 0x0f));
            fid = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            prefs.edit().putString("Fid", fid).apply();
        }
        return Tasks.forResult(fid);
    }
}
