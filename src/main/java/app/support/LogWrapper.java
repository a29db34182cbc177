/*
 * Static pass-throughs to AnalyticsUtils: the event methods send category, action, label, page
 * name and extra text, and the message methods track a screen name; each coded variant adds one
 * custom dimension given as an index and a value.
 */
package app.support;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;

public abstract class LogWrapper {
    public static void logEvent(String category, String action, String label, String pageName, String additional) {
        AnalyticsUtils.sendEvent(category, action, label, pageName, additional);
    }

    public static void logEventWithCode(String category, String action, String label, String pageName, String additional, int dimenCode, String dimenValue) {
        AnalyticsUtils.sendEventWithCustomDimension(category, action, label, pageName, additional, dimenCode, dimenValue);
    }

    public static void logMessage(String message) {
        AnalyticsUtils.trackScreenName(message);
    }

    public static void logCodedMessage(String message, int mCode, String mValue) {
        AnalyticsUtils.trackScreenNameWithDimension(message, mCode, mValue);
    }

}
