/*
 * Lazily created singleton that keeps a JSON config both in the "SHOPPING_CONFIG" preferences
 * file, under SP_KEY, and in memory. getValue reads only the in-memory copy, which starts empty
 * and is filled by setShoppingConfigUrlJsonToSP or getShoppingConfigUrlJson, so after a restart
 * one of those must run before any value is found.
 */
package com.yalantis.ucrop.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.yalantis.ucrop.network.AppControllerNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingUrlConfigNew extends SpUtils {


    public static ShoppingUrlConfigNew shoppingUrlConfigNew;

    private JSONObject shoppingConfigJson = new JSONObject();


    private ShoppingUrlConfigNew() {
        SharedPreferences mPref = AppControllerNetwork.getInstance().getApplicationContext().getSharedPreferences("SHOPPING_CONFIG", Context.MODE_PRIVATE);
        setPrefrences(mPref, "ShoppingUrlConfigNew");
    }

    public static ShoppingUrlConfigNew getInstance() {
        if (shoppingUrlConfigNew == null) {
            shoppingUrlConfigNew = new ShoppingUrlConfigNew();
        }
        return shoppingUrlConfigNew;
    }

    private String SP_KEY = "SHOPPING_URL_CONFIG";


    public void setShoppingConfigUrlJsonToSP(JSONObject json) {
        // null or empty JSON is ignored, keeping both the stored string and the memory copy.
        if (json == null || json.length() <= 0) {
            return;
        }
        mEditor.putString(SP_KEY, json.toString());
        mEditor.apply();
        shoppingConfigJson = json;
    }

    /**
     * Only the stored string is blanked; the memory copy stays until getShoppingConfigUrlJson
     * parses the blank, which throws and yields an empty object.
     */
    public void resetSpValue() {
        mEditor.putString(SP_KEY, "");
        mEditor.apply();
    }

    public JSONObject getShoppingConfigUrlJson() {
        JSONObject json;
        String spValue = mPref.getString(SP_KEY, "");
        try {
            json = new JSONObject(spValue);
        } catch (JSONException e) {
            json = new JSONObject();
        }
        shoppingConfigJson = json;
        return json;
    }

    public String getValue(String key) {
        try {
            // A missing key gives an empty string.
            String value = shoppingConfigJson.optString(key, "");
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
