package app.analytics2;

/**
 * Logs a switch between the store and the parenting community.
 */
final class SwitchTracker {

    static void logSwitchToParenting(String label) {
        AnalyticsEvents2.send("switch_to_parenting", "label", label);
    }
}
