/*
 * Base class for preference-backed stores that wraps one SharedPreferences file and one editor
 * kept for the object's life. setPrefrences must run first, as ShoppingUrlConfigNew's constructor
 * does; before that, every other method throws NullPointerException. Each setter and remover calls
 * apply, so the change is visible to reads at once and written to disk in the background.
 */
package com.yalantis.ucrop.util;

import android.content.SharedPreferences;

public abstract class SpUtils {
    private String TAG = "SpUtils";
    public SharedPreferences mPref;
    public SharedPreferences.Editor mEditor;

    /**
     * tag, when not null, is appended to TAG after an underscore, e.g.
     * "SpUtils_ShoppingUrlConfigNew".
     */
    public void setPrefrences(SharedPreferences mPref, String tag) {
        this.mPref = mPref;
        this.mEditor = mPref.edit();
        if (tag != null)
            this.TAG = this.TAG + "_" + tag;
    }

    public void setString(String name, String key, String strVal) {
        mEditor.putString(key, strVal);
        mEditor.apply();
    }

    /**
     * defVal comes back only when the key is absent; a key holding another type makes
     * SharedPreferences throw ClassCastException.
     */
    public String getString(String name, String key, String defVal) {
        return mPref.getString(key, defVal);
    }

    public void setInt(String name, String key, int strVal) {
        mEditor.putInt(key, strVal);
        mEditor.apply();
    }

    public int getInt(String name, String key, int defVal) {
        return mPref.getInt(key, defVal);

    }

    public void setFloat(String name, String key, float strVal) {
        mEditor.putFloat(key, strVal);
        mEditor.apply();
    }

    public float getFloat(String name, String key, float defVal) {
        return mPref.getFloat(key, defVal);

    }

    public void setLong(String name, String key, long strVal) {
        mEditor.putLong(key, strVal);
        mEditor.apply();
    }

    public long getLong(String name, String key, long defVal) {
        return mPref.getLong(key, defVal);

    }

    public void setBoolean(String name, String key, boolean strVal) {
        mEditor.putBoolean(key, strVal);
        mEditor.apply();
    }

    public boolean getBoolean(String name, String key, boolean defVal) {
        return mPref.getBoolean(key, defVal);

    }

    public boolean contains(String name, String key) {
        return mPref.contains(key);
    }

    /**
     * Clears every key in the file, not only those this subclass wrote.
     */
    public void clearSharefPref(String name) {
        mEditor.clear();
        mEditor.apply();
    }

    public void removeKey(String name, String key) {
        mEditor.remove(key);
        mEditor.apply();
    }
}
