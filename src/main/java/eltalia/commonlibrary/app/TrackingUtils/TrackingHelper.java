package eltalia.commonlibrary.app.TrackingUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.MixpanelTracker;

/**
 * Keeps the trackers' adcode current: it goes with every later event as a super property.
 */
public class TrackingHelper {
    public static void updateAdcode(String adcode) throws JSONException {
        MixpanelTracker.registerSuperProperties(new JSONObject().put("adcode", adcode), "updateAdcode");
    }
}
