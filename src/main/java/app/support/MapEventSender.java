/*
 * Converts JSON event data to a map and logs it with NoOpEventTracker under the event name; null
 * data sends nothing.
 */
package app.support;

import java.util.HashMap;

import org.json.JSONObject;

import app.config4.CommonUtils;

import app.analytics2.NoOpEventTracker;

public abstract class MapEventSender {
    public static void sendMapEvent(String eventName, JSONObject eventData) {
        if (eventData != null) {
            try {
                // The result is cast to HashMap; a failed cast or conversion is printed, not
                // thrown.
                HashMap map = (HashMap) CommonUtils.toMap(eventData);
                NoOpEventTracker.logEventWithParams(eventName, map);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
