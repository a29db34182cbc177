/*
 * Keeps the SDK's state in one private shared-preferences file, reached through a single instance
 * made on first use. Getters return the caller's default when a key is absent. Every write goes
 * through an editor that is applied asynchronously: a read right after it in the same process sees
 * the new value, while the disk write may still be pending.
 */
package branotia;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.security.GeneralSecurityException;

/** The SDK's stored state (customer, keys, PIN and biometric set-up, server URL) in its own shared preferences. */
public class PrefsStore {
    private static final String PREFS_NAME = "branotia_prefs";
    /**
     * volatile so the double-checked lock in getInstance hands other threads a fully built store.
     */
    private static volatile PrefsStore instance;

    private final SharedPreferences preferences;

    private PrefsStore(Context context) {
        // Keeping the application context stops the process-wide instance from holding an
        // activity; a context with no application context is used as given.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        preferences = app.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Opening the store can fail on the device's key store or storage (as an encrypted store would); this plain one does not. */
    public static PrefsStore getInstance(Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            synchronized (PrefsStore.class) {
                // Checked again under the lock so two racing threads build only one store; the
                // first caller's context is the one kept, and later contexts are ignored.
                if (instance == null) {
                    instance = new PrefsStore(context);
                }
            }
        }
        return instance;
    }

    /** Opens the store if it isn't yet. */
    public static void init(Context context) throws GeneralSecurityException, IOException {
        getInstance(context);
    }

    /**
     * Accepts null, so a caller whose store failed to open can still call it.
     */
    public static void clearAll(PrefsStore prefs) {
        if (prefs != null) {
            prefs.clear();
        }
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * All removals share one editor and one apply, so they are written together; an empty keys
     * array applies an empty edit.
     */
    public void removeKeys(String... keys) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
