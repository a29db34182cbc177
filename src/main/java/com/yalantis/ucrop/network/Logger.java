/*
 * Holds one process-wide logging switch behind a lazily created singleton. The flag is static and
 * starts enabled, so getLogEnabled and setLogEnable read and write the same value whichever
 * reference reached the instance.
 */
package com.yalantis.ucrop.network;

public class Logger {
    private static boolean isLogEnabled = true;
    private static Logger mLogger;

    private Logger() {
        mLogger = this;
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Logger getInstanceLogger() {
        if (mLogger == null) {
            mLogger = new Logger();
        }
        return mLogger;
    }

    public boolean getLogEnabled() {
        return isLogEnabled;
    }

    public void setLogEnable(boolean isLog) {
        isLogEnabled = isLog;
    }


    public static void debug(String tag, String message) {
    }

    public static void error(String tag, String message) {
    }

    public static void verbose(String tag, String message) {
    }


    public void printDebugger(String tag, String message) {
    }

    public void printError(String tag, String message) {
    }

    public void printVerbose(String tag, String message) {
    }

}
