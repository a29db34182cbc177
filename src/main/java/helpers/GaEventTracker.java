package helpers;

import app.analytics2.AnalyticsTracker;

/** Sends a screen's GA event: the event id names the action, the label carries its data. */
public class GaEventTracker {

    public static void sendEvent(String screenName, int eventId, String label) {
        AnalyticsTracker.sendEvent(screenName, String.valueOf(eventId), label, "", screenName);
    }
}
