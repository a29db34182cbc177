/*
 * Stores one JSON config object as a string in a private SharedPreferences file, using the prefs
 * and editor fields set up by init in SharedPrefsBase. loadConfig re-reads and parses the stored
 * string on every call and replaces the cached object. saveConfig writes a non-empty object back
 * and caches it.
 */
package app.config4;

import android.content.Context;

import app.debug.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingUrlConfig extends SharedPrefsBase {

    public static ShoppingUrlConfig instance = null;
    private JSONObject config = new JSONObject();

    private String configKey = "SHOPPING_URL_CONFIG";

    /**
     * AppContextHolder must already hold a context before the first getInstance call.
     */
    private ShoppingUrlConfig() {

        this.init(AppContextHolder.getInstance().getContext().getSharedPreferences("SHOPPING_CONFIG", Context.MODE_PRIVATE), "ShoppingUrlConfigNew");
    }

    public static ShoppingUrlConfig getInstance() {


        if (instance == null) {
            instance = new ShoppingUrlConfig();
        }
        return instance;


    }

    /**
     * A missing entry reads as "", which fails to parse, so an absent or corrupt config yields an
     * empty object and that empty object replaces the cached one.
     */
    public JSONObject loadConfig() {

        String json = prefs.getString(this.configKey, "");
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            config = new JSONObject();
        }

        return config;

    }

    public void saveConfig(JSONObject config) {
        // Null or empty objects are ignored, so saving {} never clears the stored config; apply()
        // writes the change asynchronously.
        if (config != null && config.length() > 0) {
            editor.putString(this.configKey, config.toString());
            editor.apply();
            this.config = config;
        }
    }


}
