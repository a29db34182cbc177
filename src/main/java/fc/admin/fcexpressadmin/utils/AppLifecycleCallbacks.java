/*
 * Tracks whether the app as a whole is in the foreground, and expires a stored referrer engagement
 * after long absences. Pauses schedule a background check one second later, and a resume in that
 * window cancels it. Switching between activities therefore never counts as leaving the app. The
 * check stamps the background time in local preferences, and the next resume compares it with the
 * current time. If more than 30 minutes (1800000 ms) have passed, the resume clears the
 * REFERRER_ENGAGEMENT keys.
 */
package fc.admin.fcexpressadmin.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import app.config4.ServiceFactory;

public class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts false, so the very first resume is treated as a return from background and runs the
     * expiry check.
     */
    private boolean isInForeground = false;
    private boolean isPaused = true;
    /**
     * Bound to the looper of the thread that builds this object; the delayed check runs there.
     */
    private Handler handler = new Handler();

    @Override
    public void onActivityResumed(Activity activity) {
        isPaused = false;
        boolean wasInBackground = !isInForeground;
        isInForeground = true;

        // Cancels a background check still waiting from the last pause, so an activity switch
        // within one second never marks the app as backgrounded.
        if (pendingBackgroundCheck != null) {
            handler.removeCallbacks(pendingBackgroundCheck);
        }

        if (wasInBackground) {
            long diffInBackground = System.currentTimeMillis() - ServiceFactory.getLocalPreferences().getLong("FcActivityLifeCycleCallback", "FC_APP_WENT_IN_BACKGROUNG", 0);
            long diffEngagmentTrack = System.currentTimeMillis() - ServiceFactory.getLocalPreferences().getLong("FcActivityLifeCycleCallback", "REFERRER_ENGAGEMENT_CALLED_AT_TIME", 0);
            String referrerEngagment = ServiceFactory.getLocalPreferences().getString3("FcActivityLifeCycleCallback", "REFERRER_ENGAGEMENT", "");
            // With no background stamp yet, the default 0 makes the difference the whole epoch
            // time, so a present engagement passes this test. Nothing is cleared unless an
            // engagement value is stored.
            if (diffInBackground > 1800000 && null != referrerEngagment && referrerEngagment.trim().length() > 0) {
                // Both gaps must exceed 30 minutes. Clearing the values and restamping
                // REFERRER_ENGAGEMENT_CALLED_AT_TIME starts a fresh window for the next
                // engagement.
                if (diffEngagmentTrack > 1800000) {
                    ServiceFactory.getLocalPreferences().putString("FcActivityLifeCycleCallback", "REFERRER_ENGAGEMENT", "");
                    ServiceFactory.getLocalPreferences().putString("FcActivityLifeCycleCallback", "REFERRER_ENGAGEMENT_URL", "");
                    ServiceFactory.getLocalPreferences().putLong("FcActivityLifeCycleCallback", "REFERRER_ENGAGEMENT_CALLED_AT_TIME", System.currentTimeMillis());
                    ServiceFactory.getLocalPreferences().putString("FcActivityLifeCycleCallback", "REFERRER_ENGAGEMENT_LANDING_SCREEN", "");
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        isPaused = true;

        if (pendingBackgroundCheck != null) {
            handler.removeCallbacks(pendingBackgroundCheck);
        }

        // Only the latest pause's check is kept. It runs 1000 ms later and does nothing if any
        // activity resumed in the meantime.
        handler.postDelayed(pendingBackgroundCheck = new Runnable() {
            @Override
            public void run() {
                if (isPaused) {
                    isInForeground = false;
                    // The stamp is one second after the moment the check runs, so a check at
                    // t=10000 ms stores 11000. The 30-minute gap is then measured from that stamp.
                    long lonWent = System.currentTimeMillis()+1000;
                    ServiceFactory.getLocalPreferences().putLong("FcActivityLifeCycleCallback", "FC_APP_WENT_IN_BACKGROUNG", lonWent);
                    String referrerEngagment = ServiceFactory.getLocalPreferences().getString3("FcActivityLifeCycleCallback", "REFERRER_ENGAGEMENT", "");
                    if (null != referrerEngagment && referrerEngagment.trim().length() > 0) {
                        ServiceFactory.getLocalPreferences().putLong("FcActivityLifeCycleCallback", "REFERRER_ENGAGEMENT_CALLED_AT_TIME", lonWent);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Declared after the methods but used by both; null until the first pause.
     */
    private Runnable pendingBackgroundCheck;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
