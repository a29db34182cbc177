/*
 * Holds one lazily created shared instance: the first getInstance call builds it, and each later
 * call returns that same object.
 */
package app.device;

public class AnalyticsTracker {
    private static AnalyticsTracker instance = null;

    private AnalyticsTracker() {
        instance = this;
    }

    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            instance = new AnalyticsTracker();
        }
        return instance;
    }

    public void trackEvent(String event, String param) {

    }

}
