/*
 * Declares a typed key-value store. Put methods cover int, long, float, String, string sets and
 * boolean, and a key can be removed. The getters cover int, long, String, string sets and boolean,
 * and each takes a default value.
 */
package preferences;

import java.util.Set;

public interface PreferenceStore {
    void putInt(String key, int value);
    void putLong(String key, long value);
    void putString(String key, String value);
    void remove(String key);

    int getInt(String key, int defaultValue);
    void putFloat(String key, float value);
    long getLong(String key, long defaultValue);
    String getString(String key, String defaultValue);
    Set getStringSet(String key, Set defaultValues);
    void putStringSet(String key, Set values);
    boolean getBoolean(String key, boolean defaultValue);
    void putBoolean(String key, boolean value);
}
