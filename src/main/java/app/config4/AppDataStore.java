/*
 * Keeps the app's local values in the private "local_preferences" store and adds named keys for
 * the qwik location. A location is either an address book pick or a typed address saved as five
 * KEY_QWIK_* strings, and buildCartData turns whichever is stored into the fields a qwik page is
 * sent. A missing key reads as an empty string, so every check here tests isEmpty. getInstance
 * needs AppContextHolder to already hold a context.
 */
package app.config4;

import android.content.Context;

import org.json.JSONObject;

import app.debug.AppContextHolder;
import eltalia.commonlibrary.network.model.PageTypeModel2;

/**
 * The app's local preferences ("local_preferences"), and the quick-commerce (qwik) location kept
 * in them: the chosen address id (KEY_FCSELADDID), or a typed address with pincode and lat/long.
 */
public class AppDataStore extends SharedPrefsBase {

    /**
     * Set on the first getInstance call and reused afterwards.
     */
    private static AppDataStore instance;

    public AppDataStore(Context context) {
        init(context.getSharedPreferences("local_preferences", Context.MODE_PRIVATE), "AppDataStore");
    }

    public static synchronized AppDataStore getInstance() {
        if (instance == null) {
            // Built from the application context, so the long-lived singleton holds no Activity.
            instance = new AppDataStore(AppContextHolder.getInstance().getContext().getApplicationContext());
        }
        return instance;
    }

    private String str(String key) {
        // A missing key reads as "" rather than null, which lets the checks below call isEmpty
        // directly.
        return prefs.getString(key, "");
    }

    public void saveQwikAddress(String title, String address, String pincode, String lat, String lng) {
        // All five keys go out in one apply, so they are written together.
        editor.putString("KEY_QWIK_ADDRESSTITLE", title).putString("KEY_QWIK_ADDRESS", address)
                .putString("KEY_QWIK_PINCODE", pincode).putString("KEY_QWIK_LAT", lat)
                .putString("KEY_QWIK_LONG", lng).apply();
    }

    public void updateAddress(String title, String address, String pincode, String lat, String lng) {
        saveQwikAddress(title, address, pincode, lat, lng);
    }

    public void updateCurrentAddress(PageTypeModel2 model) {
        saveQwikAddress(model.getQaddresstitle(), model.getQaddress(), model.getQpincode(), model.getQlat(),
                model.getQlong());
    }

    public void saveQwikPincode(String tag, String key, String value) {
        // Writes whatever key it is given, not only a pincode; the tag is ignored by putString.
        putString(tag, key, value);
    }

    public void clearQwikAddress() {
        editor.remove("KEY_QWIK_ADDRESSTITLE").remove("KEY_QWIK_ADDRESS").remove("KEY_QWIK_PINCODE")
                .remove("KEY_QWIK_LAT").remove("KEY_QWIK_LONG").apply();
    }

    /** The address picked from the address book: its id and its JSON. */
    public void clearSelectedAddress() {
        editor.remove("KEY_FCSELADDID").remove("KEY_CURRENT_ADDRESS").apply();
    }

    public void setCurrentAddressObject(String addressJson) {
        editor.putString("KEY_CURRENT_ADDRESS", addressJson).apply();
    }

    /** A typed (not address book) qwik location is stored. */
    public boolean isTempAddressExist() {
        // True only when no address book id is stored and the pincode or the latitude is set; the
        // concatenation of the two is non-empty if either one is.
        return str("KEY_FCSELADDID").isEmpty() && !(str("KEY_QWIK_PINCODE") + str("KEY_QWIK_LAT")).isEmpty();
    }

    /** The stored pincode is served by quick delivery. */
    public boolean isQwikActive() {
        // Only the string "1" counts; an unset key reads "" and gives false.
        return str("KEY_QWICK_ACTIVE").equalsIgnoreCase("1");
    }

    public boolean isQskFlowActivated() {
        // Only 1 counts as active; 0, an unset key or any other number such as 2 gives false.
        return prefs.getInt("KEY_QSK_FLOW_ACTIVATED", 0) == 1;
    }

    public void setQskFlowActivated(int activated) {
        editor.putInt("KEY_QSK_FLOW_ACTIVATED", activated).apply();
    }

    public void setQwikLocationUpdate(String updated) {
        editor.putString("KEY_QWIK_LOCATION_UPDATE", updated).apply();
    }

    public void setLocationStatus(String status) {
        editor.putString("KEY_LOCATION_STATUS", status).apply();
    }

    public void markIntroScreenShown() {
        editor.putLong("KEY_QWIK_INTRO_SHOWN_AT", System.currentTimeMillis()).apply();
    }

    /** The qwik location for a page of the given business ("qwik"); empty for other businesses. */
    public JSONObject buildCartData(String business) {
        JSONObject data = new JSONObject();
        if (!"qwik".equalsIgnoreCase(business)) {
            return data;
        }
        try {
            // An address book id wins: with id "12" stored, seladdID is "12" and latlong, pincode
            // and locality are all "". With no id, lat "10", long "20", pincode "111", title
            // "Home" and address "Flat 1", the result is latlong "10,20", pincode "111", locality
            // "Home##Flat 1" and lsTempAddressExist "1".
            boolean selected = !str("KEY_FCSELADDID").isEmpty();
            boolean hasLatLong = !str("KEY_QWIK_LAT").isEmpty() && !str("KEY_QWIK_LONG").isEmpty();
            data.put("qwik_FC_seladdID", str("KEY_FCSELADDID"));
            data.put("qwik_latlong", !selected && hasLatLong ? str("KEY_QWIK_LAT") + "," + str("KEY_QWIK_LONG") : "");
            data.put("qwik_pincode", selected ? "" : str("KEY_QWIK_PINCODE"));
            data.put("qwik_locality", selected || str("KEY_QWIK_ADDRESS").isEmpty() ? ""
                    : str("KEY_QWIK_ADDRESSTITLE") + "##" + str("KEY_QWIK_ADDRESS"));
            data.put("qwik_lsTempAddressExist", isTempAddressExist() ? "1" : "0");
        } catch (Exception e) {
            // Keys put before a failure stay in the returned object.
            e.printStackTrace();
        }
        return data;
    }

    /** The module versions stored for a business, or null when none are stored. */
    public JSONObject getModuleVersions(String businessType) {
        try {
            // An unset key gives "", which JSONObject rejects, so the catch returns null; a stored
            // value that is not a JSON object also gives null.
            return new JSONObject(prefs.getString("KEY_MODULE_VERSIONS_" + businessType, ""));
        } catch (Exception e) {
            return null;
        }
    }
}
