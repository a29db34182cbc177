/*
 * Static level gate for log calls. Verbose through error map to levels 2 through 6, and each
 * method passes its level to isLoggable. The threshold starts at 5 and can be changed with
 * setLevel.
 */
package app.util;

public abstract class LogHelper {
    private static int logLevel;

    static {
        // With the threshold at 5, isLoggable is true only for warn (5) and error (6).
        logLevel = 5;
    }

    public static void verbose(String tag, String message) {
        isLoggable(2);
    }

    public static void debug(String tag, String message) {
        isLoggable(3);
    }

    public static void info(String tag, String message) {
        isLoggable(4);
    }

    public static void warn(String tag, String message) {
        isLoggable(5);
    }

    public static void error(String tag, String message) {
        isLoggable(6);
    }

    public static void verbose(String tag, String message, Throwable throwable) {
        isLoggable(2);
    }

    public static void debug(String tag, String message, Throwable throwable) {
        isLoggable(3);
    }

    public static void info(String tag, String message, Throwable throwable) {
        isLoggable(4);
    }

    public static void error(String tag, String message, Throwable throwable) {
        isLoggable(6);
    }

    public static void setLevel(int level) {
        logLevel = level;
    }

    private static boolean isLoggable(int level) {
        // A level passes when it is at or above the threshold. Setting the threshold to 2 lets
        // every level pass, and setting it to 7 lets none pass.
        return logLevel <= level;
    }
}
