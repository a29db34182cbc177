/*
 * A lazily created singleton that reads the profile birth date and gender from the shfile shared
 * preferences in private mode (0); each defaults to the empty string.
 */
package shopping;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {

    private static UserPrefs mInstance;

    public static UserPrefs getInstance() {
        if (mInstance == null)
            mInstance = new UserPrefs();

        return mInstance;
    }

    public String getBirthDate(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("shfile", 0);
        return prefs.getString("P_BIRTHDATE", "");
    }

    public String getGender(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("shfile", 0);
        return prefs.getString("P_GENDER", "");
    }


    /**
     * True when either value is non-empty; each call reads the preferences twice.
     */
    public boolean hasProfileData(Context mContext) {
        return getBirthDate(mContext).length() != 0 || getGender(mContext).length() != 0;
    }
}
