/*
 * Receives Google Tag Manager custom-tag calls and forwards each one as an app event to two
 * trackers. execute pulls the event name out of the parameter map and cleans the values for one
 * specific event. It then sends the remaining map to AppsFlyerTracker as JSON, and to
 * EngageEventTracker along with the user id, device id, stored advertising id and a new random
 * number. Nothing is sent when the map is null or the event name is missing or blank.
 */
package fc.admin.fcexpressadmin.FcGtm;

import androidx.annotation.Keep;

import com.google.android.gms.tagmanager.CustomTagProvider;

import eltalia.commonlibrary.app.application.AppControllerCommon;

import java.util.Map;
import java.util.Random;

import app.debug.AppLogger;

import app.analytics2.AppsFlyerTracker;

import app.engage2.EngageEventTracker;

import config.DeviceUtils;
import yc.PreferenceStore;
import yc.UserSession;

@Keep
public class FcCustomTagProvider implements CustomTagProvider {

    private static final String TAG = "FcCustomTagProvider";

    public FcCustomTagProvider() {
    }

    @Override
    public void execute(Map<String, Object> map) {
        AppLogger.getInstance().logError(TAG, "execute >> map: " + map);
        if (map != null) {
            AppLogger.getInstance().logError(TAG, "execute >> map.toString(): " + map.toString());


            // remove both reads the name and drops it from the map, so the parameters forwarded
            // below never include event_name.
            String eventName = (String) map.remove("event_name");


            if (eventName != null && eventName.trim().length() > 0) {

                // Only for this event (case ignored), every occurrence of "null" and "undefined"
                // inside each value is deleted. For example, "abcnull" becomes "abc" and a value
                // of exactly "undefined" becomes an empty string; String.replace also cuts the
                // text out of longer words such as "nullable".
                if (eventName.equalsIgnoreCase("question_actions_community_post")) {
                    for (Map.Entry<String, Object> entry : map.entrySet()) {
                        String keyObj = entry.getKey();
                        String valueStr = (String) entry.getValue();


                        if (valueStr.contains("null")) {
                            valueStr = valueStr.replace("null", "");
                        }

                        if (valueStr.contains("undefined")) {
                            valueStr = valueStr.replace("undefined", "");
                        }

                        map.put(keyObj, valueStr);

                    }
                }

                AppLogger.getInstance().logError(TAG, "execute and fire >> map.toString(): " + map.toString());

                AppsFlyerTracker.logReactJsonEvent(new org.json.JSONObject(map), eventName);

                // nextInt(Integer.MAX_VALUE) yields 0 to Integer.MAX_VALUE - 1, so adding 1 gives
                // a value from 1 to Integer.MAX_VALUE without overflow.
                int rid = new Random().nextInt(Integer.MAX_VALUE) + 1;
                String randomValue = "" + rid;

                String deviceId = DeviceUtils.getDeviceId(AppControllerCommon.getInstance().getAppContext());
                // Falls back to an empty string when no advertising id has been stored.
                String advertising_id = PreferenceStore.getInstance().getString(TAG, "advertising_id", "");

                EngageEventTracker sender = new EngageEventTracker(new EngageEventTracker.EventCallback() {
                    @Override
                    public void onEventError(String result, int statusCode) {
                        AppLogger.getInstance().logError(TAG, "Success");
                    }

                    @Override
                    public void onEventSuccess(String error) {
                        AppLogger.getInstance().logError(TAG, "Success");
                    }
                });
                sender.trackEvent(eventName, map, UserSession.getInstance(AppControllerCommon.getInstance().getAppContext()).getUserId(), randomValue, deviceId, advertising_id);
            }


        }

    }
}
