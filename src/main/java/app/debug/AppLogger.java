/*
 * Singleton logger whose many short entry points forward to a few core methods: d, debug and log
 * go to logDebug, trace to logTrace, info to logInfo, and e and error to logError.
 */
package app.debug;

/**
 * Application logger.
 *
 * <p>Logging is enabled by default; {@link #setEnabled(boolean)} changes
 * that state.</p>
 */
public class AppLogger {

    private static AppLogger instance;
    /**
     * Static, so setEnabled on the instance changes the single process-wide flag.
     */
    private static boolean enabled = true;

    /**
     * The constructor registers itself as the instance, so getInstance and the constructor agree
     * on one object.
     */
    private AppLogger() {
        instance = this;
    }

    public static AppLogger getInstance() {
        if (instance == null) {
            instance = new AppLogger();
        }
        return instance;
    }

    public void logTrace(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logInfo(String tag, String message) {
    }

    public void logWarning(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

    public void logVerbose(String tag, String message) {
    }

    public void d(String tag, String message) {
        logDebug(tag, message);
    }

    public void debug(String tag, String message) {
        logDebug(tag, message);
    }

    public void log(String tag, String message) {
        logDebug(tag, message);
    }

    public void trace(String tag, String message) {
        logTrace(tag, message);
    }

    public void info(String tag, String message) {
        logInfo(tag, message);
    }

    public void e(String tag, String message) {
        logError(tag, message);
    }

    public void error(String tag, String message) {
        logError(tag, message);
    }

    /**
     * Writes the static field, not an instance field, so every caller sees the change.
     */
    public void setEnabled(boolean enabled) {
        AppLogger.enabled = enabled;
    }
}
