/*
 * A single process-wide instance counts product actions and sends each one as an analytics event,
 * labelled with the running count and the simple class name of the calling context.
 */
package aa;

import android.content.Context;

import app.analytics2.AnalyticsTracker;

/** Counts the product actions of the session and reports each. */
public class SessionTracker {

    private static final SessionTracker INSTANCE = new SessionTracker();
    private int actions;

    public static SessionTracker getInstance() {
        return INSTANCE;
    }

    public void track(Context context) {
        // The count goes up before the event is sent, so the first action reports "1".
        actions++;
        AnalyticsTracker.sendEvent("Session", "Product Action", String.valueOf(actions), "", context.getClass().getSimpleName());
    }
}
