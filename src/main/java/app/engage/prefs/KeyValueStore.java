/*
 * Declares a string-keyed store with typed reads, generic writes and a whole-map read.
 */
package app.engage.prefs;

import java.util.Map;

public interface KeyValueStore {
    String getString(String key);
    Map getMap(String key);
    boolean getBoolean(String key, boolean defValue);
    void put(String key, Object value);
    Map getAll();
}
