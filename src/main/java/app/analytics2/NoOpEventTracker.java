/*
 * Offers static logging hooks with empty bodies, so calls compile and run but record nothing; the
 * class holds no state and needs no call order.
 */
package app.analytics2;

import java.util.HashMap;

// Event hooks that do nothing.
public abstract class NoOpEventTracker {

    public static void logEvent(String eventName) {}

    public static void logEventWithValue(String eventName, String value) {}

    public static void logScreen(String screenName) {}

    public static void logToggle(String eventName, boolean enabled) {}

    public static void setUserId(String userId, boolean enabled) {}

    public static void logEventWithParams(String eventName, HashMap params) {}

    public static void flush() {}
}
