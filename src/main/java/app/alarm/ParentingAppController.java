/*
 * Keeps one shared controller that starts app setup and owns a repeating broadcast alarm. start
 * must run first: it initializes AppManager and stores the Context that getContext, the lazily
 * built notification helpers and scheduleAlarm all use. It also runs library setup on a background
 * executor. scheduleAlarm builds a PendingIntent for AlarmBroadCastReceiver and registers it with
 * AlarmManager. cancelAlarm removes that alarm unless a feeding session or fetus tracker is
 * running, then clears the intent so a later scheduleAlarm can register again.
 */
package app.alarm;

import app.AppManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.example.fc_thread_executor.executor.BackgroundExecutor;

import eltalia.parenting.app.breastfeeding.FeedingNotificationHelper;
import eltalia.parenting.app.fetus_movement.kids_kick_count.FetusNotifiationHelper;
import eltalia.parenting.app.receiver.AlarmBroadCastReceiver;
import eltalia.parenting.app.service.AppRemoveCallBackService;
import eltalia.commonlibrary.app.utils.CommunityRedirectUtils;

import java.util.Calendar;

import app.session3.CommunityHeaderManager;

public class ParentingAppController {

    private final String tag = "AppControllerParenting";
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ParentingAppController instance;

    private Context context;
    /**
     * Static, so once built, each helper is shared by every caller and is built with whatever
     * getContext returns at first use.
     */
    private static FeedingNotificationHelper feedingHelper;
    private static FetusNotifiationHelper fetusHelper;

    private ParentingAppController() {

    }

    public static ParentingAppController getInstance() {
        if (instance == null) {
            instance = new ParentingAppController();
        }
        return instance;
    }

    private static void initLibraries(Context context) {
        CommunityHeaderManager.init(context);
        new CommunityRedirectUtils();
    }

    /**
     * Both are set by scheduleAlarm. pendingIntent stays non-null from a schedule until
     * cancelAlarm clears it, and scheduleAlarm checks it for exactly that.
     */
    AlarmManager alarmManager;
    PendingIntent pendingIntent;


    public void cancelAlarm() {
        boolean feeding = FeedingNotificationHelper.isFeeding;
        boolean fetus = FetusNotifiationHelper.isRunning;

        // An active feeding session or a running fetus tracker keeps the alarm alive. Past this
        // point the method expects scheduleAlarm to have set alarmManager.
        if (feeding || fetus) {
            return;
        }

        alarmManager.cancel(pendingIntent);
        pendingIntent = null;
    }

    public Context getContext() {
        return context;
    }

    public FeedingNotificationHelper getFeedingNotificationHelper() {
        if (feedingHelper == null) {
            feedingHelper = new FeedingNotificationHelper(getContext());
        }
        return feedingHelper;
    }

    public FetusNotifiationHelper getFetusNotificationHelper() {
        if (fetusHelper == null) {
            fetusHelper = new FetusNotifiationHelper(getContext());
        }
        return fetusHelper;
    }

    public void start(Context context, boolean isSellerApp) {

        AppManager.getInstance().initialize(context, isSellerApp);
        this.context = context;

        // Library setup runs off the calling thread, so it may still be in progress when start
        // returns.
        BackgroundExecutor.getInstance().execute(() -> initLibraries(context));
    }

    public void stopTracking() {
        AppManager.getInstance().closeDbHelper();
    }

    public void updateTracking(int level) {
        AppManager.getInstance().onTrimMemory(level);
    }

    public void scheduleAlarm() {
        // Returns at once if an alarm is already set, so scheduling happens only once until
        // cancelAlarm clears it.
        if (pendingIntent != null) {
            return;
        }
        alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        // the service that cancels this alarm when the app's task is removed from recents
        getContext().startService(new Intent(getContext(), AppRemoveCallBackService.class));
        Intent notificationIntent = new Intent(getContext(), AlarmBroadCastReceiver.class);

        // Android 12 (API 31) and later require an explicit mutability flag on a PendingIntent.
        // Older releases instead update the extras of a matching existing intent.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getBroadcast(getContext(), 107, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(getContext(), 107, notificationIntent,
                 PendingIntent.FLAG_UPDATE_CURRENT);
        }
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, 500, pendingIntent);


        Calendar calendar = Calendar.getInstance();
        // Starts from the current time and asks for a 500 ms repeat interval with the same
        // PendingIntent.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 500, pendingIntent);

    }

}
