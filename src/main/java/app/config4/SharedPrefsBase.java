/*
 * Wraps one SharedPreferences file and a single Editor that init makes from it, and subclasses
 * call init from their constructor. Each typed put writes its key and calls apply, and each get
 * reads straight from prefs with the caller's default. Many methods forward to putString,
 * getString or getInt, so overriding one of those three also changes the methods that forward to
 * it. The tag argument is ignored by every method here.
 */
package app.config4;

import android.content.SharedPreferences;

/**
 * Base of the app's preference stores. Every call takes the caller's tag first (kept for its
 * logs only), then the key; each write is applied at once. init must run before any other call.
 */
public abstract class SharedPrefsBase {
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor editor;
    /**
     * Stored by init; no method in this class reads it.
     */
    protected String tag;

    protected void init(SharedPreferences prefs, String tag) {
        this.prefs = prefs;
        // The Editor is created once and shared by every write in this class and its subclasses.
        this.editor = prefs.edit();
        this.tag = tag;
    }

    public void putString(String tag, String key, String value) {
        // The tag argument is not used; apply updates the in-memory values at once and writes to
        // disk in the background.
        editor.putString(key, value).apply();
    }

    public void put(String tag, String key, String value) {
        putString(tag, key, value);
    }

    public void putValue(String tag, String key, String value) {
        putString(tag, key, value);
    }

    public void saveValue(String tag, String key, String value) {
        putString(tag, key, value);
    }

    public String getString(String tag, String key, String defValue) {
        // Android throws ClassCastException if the key holds a non-string value; defValue is
        // returned only when the key is absent.
        return prefs.getString(key, defValue);
    }

    public String getString3(String tag, String key, String defValue) {
        return getString(tag, key, defValue);
    }

    public String getValue(String tag, String key, String defValue) {
        return getString(tag, key, defValue);
    }

    public String getStoredValue(String tag, String key, String defValue) {
        return getString(tag, key, defValue);
    }

    public String getStoredString(String tag, String key, String defValue) {
        return getString(tag, key, defValue);
    }

    public String getStringValue(String tag, String key, String defValue) {
        return getString(tag, key, defValue);
    }

    public String getStringFromSharedPreference(String tag, String key, String defValue) {
        return getString(tag, key, defValue);
    }

    public String formatValue(String tag, String key, String defValue) {
        return getString(tag, key, defValue);
    }

    public void putBoolean(String tag, String key, boolean value) {
        editor.putBoolean(key, value).apply();
    }

    public boolean getBoolean(String tag, String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putInt(String tag, String key, int value) {
        editor.putInt(key, value).apply();
    }

    public int getInt(String tag, String key, int defValue) {
        // As with the other typed getters, defValue is returned only when the key is absent.
        return prefs.getInt(key, defValue);
    }

    public int getInt2(String tag, String key, int defValue) {
        return getInt(tag, key, defValue);
    }

    public void putLong(String tag, String key, long value) {
        editor.putLong(key, value).apply();
    }

    public long getLong(String tag, String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putFloat(String tag, String key, float value) {
        editor.putFloat(key, value).apply();
    }

    public float getFloat(String tag, String key, float defValue) {
        return prefs.getFloat(key, defValue);
    }

    /** Takes the key, then the caller's tag. */
    public void removeKey(String key, String tag) {
        editor.remove(key).apply();
    }

    /** Clears every value of this store. */
    public void reset() {
        // Android applies an Editor's clear before any puts pending on the same Editor, so those
        // puts survive the clear.
        editor.clear().apply();
    }

    public void reset(String tag) {
        // Ignores its argument and clears the same store as reset().
        reset();
    }
}
