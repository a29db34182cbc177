package in.dortarix.hypersdk.core;

import java.util.ArrayList;
import java.util.List;

/** Tracks the SDK's events: an exception is logged and kept as a tracked event (category, subcategory, label, message). */
public class SdkTracker {
    private final List<String> trackedEvents = new ArrayList<>();

    public void trackAndLogException(String tag, String category, String subcategory, String label, String message, Throwable throwable) {
        DortarixLogger.e(tag, message, throwable);
        synchronized (trackedEvents) {
            trackedEvents.add(category + "/" + subcategory + "/" + label + ": " + message + " (" + throwable + ")");
        }
    }

    public List<String> getTrackedEvents() {
        synchronized (trackedEvents) {
            return new ArrayList<>(trackedEvents);
        }
    }
}
