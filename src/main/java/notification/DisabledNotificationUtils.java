/*
 * Shows a prompt to turn notifications back on, throttled by time and delayed after scheduling.
 * scheduleDialog checks that notifications are off and the throttle allows a show, then posts one
 * delayed task on the main looper. When that task runs, showDialogIfNeeded checks that the
 * activity and its fragment manager can still take a dialog. It then checks the throttle again,
 * records the show and displays NotificationPopupFragment. The throttle state is a flag and a
 * last-shown time in local preferences under "DisabledUtils", written by markDialogShown.
 */
package notification;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.os.HandlerCompat;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;

import app.config4.ServiceFactory;
import app.config4.AppConfig;

public abstract class DisabledNotificationUtils {

    /**
     * Tasks run on the main thread, which fragment transactions need. As an async handler, its
     * messages are not held back by sync barriers.
     */
    private static final Handler handler = HandlerCompat.createAsync(Looper.getMainLooper());
    /**
     * Holds at most one pending show; scheduling again cancels the earlier one before posting the
     * new one.
     */
    private static Runnable pendingShow;

    public static boolean isNotificationDisabled(@NonNull Context context) {
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    private static void showDialogIfNeeded(@NonNull Context context) {
        // Only an AppCompatActivity has the support fragment manager the dialog is shown through.
        if (!(context instanceof AppCompatActivity)) return;

        WeakReference<Context> weakRef = new WeakReference<>(context);
        Context strongRef = weakRef.get();
        if (strongRef instanceof AppCompatActivity) {
            AppCompatActivity activity = (AppCompatActivity) strongRef;
            // Showing after the state is saved would throw, and the tag check stops a second copy
            // from stacking on top.
            if (!activity.isFinishing() && !activity.isDestroyed()
                    && !activity.getSupportFragmentManager().isDestroyed()
                    && !activity.getSupportFragmentManager().isStateSaved()
                    && activity.getSupportFragmentManager().findFragmentByTag("NotificationDialog") == null) {
                DialogFragment dialogFragment = NotificationPopupFragment.newInstance();
                // The throttle is checked again at show time because another show may have been
                // recorded during the delay.
                if (shouldShowDialog()) {
                    markDialogShown();
                    dialogFragment.show(activity.getSupportFragmentManager(), "NotificationDialog");
                }
            }
        }
    }

    public static boolean shouldShowDialog() {
        boolean dialogShown = ServiceFactory.getLocalPreferences().getBoolean("DisabledUtils", "key_dialog_shown", false);
        long lastShownTime = ServiceFactory.getLocalPreferences().getLong("DisabledUtils", "key_last_shown_time", 0);
        long currentTime = System.currentTimeMillis();
        // Uses the configured day count when it is positive; for example, 7 days gives 604,800,000
        // ms. Otherwise it uses 15 days, or 1,296,000,000 ms, which still fits in an int.
        long interval = AppConfig.getInstance().getParentingNotificationDayInterval() > 0
                ? AppConfig.getInstance().getParentingNotificationDayInterval() * 24L * 60 * 60 * 1000
                : (1000 * 60 * 60 * 24 * 15);
        // A dialog that has never been shown always passes; after a show, it passes again once the
        // interval has elapsed.
        return !dialogShown || (currentTime - lastShownTime) >= interval;
    }

    public static void scheduleDialog(@Nullable Context context) {
        if (context == null) return;

        if (isNotificationDisabled(context) && shouldShowDialog()) {
            // Delay in milliseconds, as postDelayed expects; zero or a negative value falls back
            // to 30 seconds.
            long delay = AppConfig.getInstance().getParentingNotificationDelayInterval();
            if (delay <= 0) {
                delay = 30000;
            }

            if (pendingShow != null) {
                handler.removeCallbacks(pendingShow);
            }
            // A weak reference keeps the queued task from holding the activity alive; if the
            // activity has been collected by then, nothing is shown.
            WeakReference<Context> contextRef = new WeakReference<>(context);
            pendingShow = () -> {
                Context target = contextRef.get();
                if (target != null) showDialogIfNeeded(target);
            };
            handler.postDelayed(pendingShow, delay);
        }
    }

    public static void markDialogShown() {
        ServiceFactory.getLocalPreferences().putBoolean("DisabledUtils", "key_dialog_shown", true);
        ServiceFactory.getLocalPreferences().putLong("DisabledUtils", "key_last_shown_time", System.currentTimeMillis());
    }
}
