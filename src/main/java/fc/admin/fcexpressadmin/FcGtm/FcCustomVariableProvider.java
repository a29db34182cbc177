/*
 * Answers Google Tag Manager custom-variable requests by logging the supplied parameter map, when
 * one is given, and supplying no value.
 */
package fc.admin.fcexpressadmin.FcGtm;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomVariableProvider;

import java.util.Map;

import app.debug.AppLogger;

@Keep
public class FcCustomVariableProvider implements CustomVariableProvider{

    private static final String TAG = "FcCustomVariableProvider";

    public FcCustomVariableProvider() {

    }

    @Override
    public String getValue(Map<String, Object> map) {


        AppLogger.getInstance().logError(TAG, "getValue >> map: " + map);

        if (map != null) {
            AppLogger.getInstance().logError(TAG, "getValue >> map.toString(): " + map.toString());
        }

        // Every call returns null, whatever the map holds.
        return null;
    }
}
