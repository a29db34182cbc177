/*
 * Singleton over the private preferences file "Comminity_SharedPref", plus static helpers that
 * open the same file from a Context the caller supplies. The constructor takes its context from
 * AppContextHolder and falls back to AppManager's app context when that is null, then initializes
 * SharedPrefsBase with it.
 */
package app.community5;

import android.content.Context;
import android.content.SharedPreferences;

import app.AppManager;
import app.config4.SharedPrefsBase;
import app.debug.AppContextHolder;

public class CommunitySharedPrefUtils2 extends SharedPrefsBase {

    private static CommunitySharedPrefUtils2 instance = null;

    private CommunitySharedPrefUtils2() {
        SharedPreferences prefs = null;
        Context context = null;
        try {
            context = AppContextHolder.getInstance().getContext();
            if (context != null) {
                prefs = context.getSharedPreferences("Comminity_SharedPref", Context.MODE_PRIVATE);
                super.init(prefs, "CommunitySharedPrefUtils");
            } else {
                context = AppManager.getInstance().getAppContext();
                prefs = context.getSharedPreferences("Comminity_SharedPref", Context.MODE_PRIVATE);
                super.init(prefs, "CommunitySharedPrefUtils");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static CommunitySharedPrefUtils2 getInstance() {
        if (instance == null) {
            instance = new CommunitySharedPrefUtils2();
        }
        return instance;
    }


    /**
     * These static helpers bypass the singleton and reopen the file on each call; putInt commits
     * synchronously.
     */
    public static int getInt3(Context context, String keyName, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("Comminity_SharedPref", Context.MODE_PRIVATE);
        return prefs.getInt(keyName, defaultValue);
    }

    public static void putInt(Context context, String keyName, int keyValue) {
        SharedPreferences prefs = context.getSharedPreferences("Comminity_SharedPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(keyName, keyValue);
        editor.commit();
    }



}
