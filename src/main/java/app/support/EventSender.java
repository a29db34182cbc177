/*
 * Converts JSON event data to an Android Bundle and hands it to AnalyticsEvents2, either on the
 * Firebase path or on the tracker path, where two flags choose the destinations.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

import app.config4.CommonUtils;

import app.analytics2.AnalyticsEvents2;

public abstract class EventSender {
    public static void sendEvent(Context context, String eventName, JSONObject eventData, String pageName) {
        // Null data sends nothing; exceptions from conversion or sending are printed rather than
        // thrown.
        if (eventData == null) return;
        try {
            Bundle bundle = CommonUtils.toBundle(eventData);
            AnalyticsEvents2.sendFirebaseEvent2(context, eventName, bundle, pageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendEventWithFlags(Context context, String eventName, JSONObject eventData, String pageName, boolean sendToFirebase, boolean sendFbCall) {
        if (eventData == null) return;
        try {
            Bundle bundle = CommonUtils.toBundle(eventData);
            // sendToFirebase and sendFbCall are passed through unchanged; AnalyticsEvents2 decides
            // what they select.
            AnalyticsEvents2.sendEventToTrackers(context, eventName, bundle, pageName, sendToFirebase, sendFbCall);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
