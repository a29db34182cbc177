/*
 * Gives central access to the app's preference stores: named getters return singletons, and the
 * int codes 1, 3 and 4 choose the local, web or session store. selectStore maps a code to one
 * SharedPrefsBase. saveValue and formatValue use that store together with an int data-type code to
 * write or read a typed value parsed from text. clearSessions and clearValue reset the chosen
 * store and the stores after it in the chain (or remove one key from them), and always finish with
 * the local store.
 */
package app.config4;

import app.community5.CommunityMemoriesSharedPrefUtils2;
import app.community5.CommunitySharedPrefUtils2;

import eltalia.commonlibrary.app.utils.AppUtils;

public abstract class ServiceFactory {
    public static CommunitySharedPrefUtils2 getPreferenceStore() {
        return CommunitySharedPrefUtils2.getInstance();
    }

    public static CommunityMemoriesSharedPrefUtils2 getSessionStore() {
        return CommunityMemoriesSharedPrefUtils2.getInstance();
    }

    /**
     * Returns the same CommunitySharedPrefUtils2 singleton as getPreferenceStore.
     */
    public static CommunitySharedPrefUtils2 getFallbackStore() {
        return CommunitySharedPrefUtils2.getInstance();
    }

    public static AppDataStore getLocalPreferences() {
        return AppDataStore.getInstance();
    }

    public static UserProfileManager getWebStore() {
        return UserProfileManager.getInstance();
    }

    public static AppConfig getSessionPreferences() {
        return AppConfig.getInstance();
    }

    /**
     * Code 1 maps to the local store, 3 to the web store and 4 to the session store; any other
     * code, including 2, falls back to the local store.
     */
    public static SharedPrefsBase selectStore(int prefType) {
        SharedPrefsBase base;
        switch (prefType) {
            case 1:
                base = getLocalPreferences();
                break;
            case 3:
                base = getWebStore();
                break;
            case 4:
                base = getSessionPreferences();
                break;
            default:
                base = getLocalPreferences();
        }

        return base;
    }

    /**
     * Codes cascade: 1 resets all three stores, 3 resets web and session, 4 resets session only,
     * and any other code resets none inside the switch. The local store is then reset for every
     * code, so code 4 resets session and then local, and code 1 resets local twice. Exceptions are
     * printed and swallowed.
     */
    public static void clearSessions(int prefType) {
        try {

            switch (prefType) {

                case 1:
                    getLocalPreferences().reset();
                    getWebStore().reset();
                    getSessionPreferences().reset();
                    break;
                case 3:
                    getWebStore().reset();
                    getSessionPreferences().reset();
                    break;
                case 4:
                    getSessionPreferences().reset();
                    break;
                default:
                    break;
            }
            getLocalPreferences().reset();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Uses the same cascade as clearSessions but removes one key from each store, passing
     * "SpUtils" as the second argument; the local store loses the key for every code.
     */
    public static void clearValue(int prefType, String key) {
        try {
            switch (prefType) {

                case 1:
                    getLocalPreferences().removeKey(key, "SpUtils");
                    getWebStore().removeKey(key, "SpUtils");
                    getSessionPreferences().removeKey(key, "SpUtils");
                    break;
                case 3:
                    getWebStore().removeKey(key, "SpUtils");
                    getSessionPreferences().removeKey(key, "SpUtils");
                    break;
                case 4:
                    getSessionPreferences().removeKey(key, "SpUtils");
                    break;
                default:
                    break;
            }
            getLocalPreferences().removeKey(key, "SpUtils");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The text in the parameter named key is parsed by the AppUtils parse*Safe helpers and passed
     * as the third argument of each put, after typeMethod and value. dataType 1 to 5 selects
     * boolean, string, int, float or long; any other code writes nothing.
     */
    public static void saveValue(int prefType, String value, String key, int dataType, String typeMethod) {
        SharedPrefsBase base = ServiceFactory.selectStore(prefType);

        switch (dataType) {
            case 1:
                base.putBoolean(typeMethod, value, AppUtils.parseBooleanSafe(key));
                break;
            case 2:
                base.putString(typeMethod, value, key);
                break;
            case 3:
                base.putInt(typeMethod, value, AppUtils.parseIntSafe(key));
                break;
            case 4:
                base.putFloat(typeMethod, value, AppUtils.parseFloatSafe(key));
                break;
            case 5:
                base.putLong(typeMethod, value, AppUtils.parseLongSafe(key));
                break;
        }
    }

    /**
     * Uses the same store choice and argument layout as saveValue and turns the value read into
     * text; e.g. dataType 3 with key "5" reads an int and returns its decimal form. An unknown
     * dataType returns "", and a null from getString3 becomes the text "null".
     */
    public static String formatValue(int prefType, String value, String key, int dataType, String typeMethod) {
        SharedPrefsBase base = ServiceFactory.selectStore(prefType);
        String finalValue = "";

        switch (dataType) {
            case 1:
                finalValue += "" + base.getBoolean(typeMethod, value, AppUtils.parseBooleanSafe(key));
                break;
            case 2:
                finalValue += "" + base.getString3(typeMethod, value, key);
                break;
            case 3:
                finalValue += "" + base.getInt2(typeMethod, value, AppUtils.parseIntSafe(key));
                break;
            case 4:
                finalValue += "" + base.getFloat(typeMethod, value, AppUtils.parseFloatSafe(key));
                break;
            case 5:
                finalValue += "" + base.getLong(typeMethod, value, AppUtils.parseLongSafe(key));
                break;
        }

        return finalValue;
    }
}
