package yc;

import android.content.Context;

import app.config4.AppConfig;
import app.config4.AppDataStore;
import app.debug.AppContextHolder;

/**
 * The app's local preferences under the name the shopping screens use (the same store as
 * AppDataStore), and the app configuration.
 */
public class PreferenceStore extends AppDataStore {

    private static PreferenceStore instance;

    private PreferenceStore(Context context) {
        super(context);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(AppContextHolder.getInstance().getContext().getApplicationContext());
        }
        return instance;
    }

    public static PreferenceStore getDefault() {
        return getInstance();
    }

    public static AppConfig getConfig() {
        return AppConfig.getInstance();
    }

    public void setString(String tag, String key, String value) {
        putString(tag, key, value);
    }
}
