/*
 * Runs a fetal kick-counting session as a service: a two-hour CountDownTimer, a custom
 * notification with kick and start/stop buttons, and a presenter that starts sessions on the
 * server and saves their results. Commands come in as intents through onStartCommand or as
 * broadcasts to CustomBRForBackground, and both are routed into handleIntent, which counts kicks,
 * ends the running session or starts a new one. When broadcastMode is set, ticks, kicks and
 * stop/start requests go out as broadcasts for a listening screen instead of being handled here.
 * Results that cannot be sent are kept in local preferences as one underscore-joined string and
 * uploaded before the next session starts. The notification builder, manager, timer and
 * remainingMillis are static, and createNotification must run before notifyBody can use the
 * builder.
 */
package eltalia.parenting.app.fetus_movement.kids_kick_count;

import app.fetus.StopFetusKickSessionHelper;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.fetus_movement.ActivityFetusMovementTracker;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.network.model.fetus_movement.ModelStartFetusSession;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.dorvavo.FetusMovementView;
import app.dorvavo.FetusMovementPresenter;

import app.config4.ServiceFactory;
import app.config4.UserProfileManager;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;

public class ServiceFetusTracker extends Service implements FetusMovementView {
    /**
     * Last value from the session timer's onTick. Elapsed time is always derived as
     * sessionDurationMs - remainingMillis, so after resetCounters sets this to 0 the elapsed value
     * equals the full 7200000.
     */
    public static long remainingMillis;
    private static NotificationCompat.Builder notificationBuilder;
    private static NotificationManager notificationManager;
    private static Notification notification;
    private final IBinder binder = new LocalBinder();
    CustomBRForBackground backgroundReceiver;
    Activity activity;
    Intent serviceIntent;
    int startFlags;
    /**
     * sessionTimer is static, so stopSessionTimer cancels whichever timer was last started,
     * whichever instance started it.
     */
    int startId;    static CountDownTimer sessionTimer;
    private RemoteViews notificationView;
    /**
     * 7200000 ms is 120 minutes. formatElapsed does not wrap minutes at 60, so the label can read
     * up to "120:00".
     */
    private long sessionDurationMs = 7200000;
    private int kickCount = 0;
    /**
     * prefsName names the preferences file that holds the single offline-results key
     * "noNetworketusKickCount". The action strings declared from here on are the broadcast actions
     * sent to listeners while broadcastMode is true.
     */
    private String prefsName = "ServiceFetusTracker";    public final String startAction = "action.START";
    public final String stopAction = "action.STOP";
    public final String kickAction = "action.KICK";
    public final String tickAction = "action.TICKTIMER";
    public final String finishAction = "action.FINISH";
    public final String blinkFinishAction = "action.BLINK_FINISH";
    public final String blinkTickAction = "action.BLINK_TICK";
    private String fetusId;
    /**
     * Written as a side effect of formatElapsed and later sent or stored together with the kick
     * count.
     */
    private String elapsedText = "";
    private boolean ready = false;
    private FetusMovementPresenter syncManager;
    private PendingIntent kickPendingIntent;
    private PendingIntent startStopPendingIntent;
    private CountDownTimer blinkTimer;
    /**
     * On a "logout" broadcast, this stops the session timer, zeros the counters, cancels every
     * notification this app has posted and stops the service, without saving the session.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            stopSessionTimer();
            resetCounters();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancelAll();
            stopSelf();
        }
    };
    /**
     * 15000 ms at 500 ms ticks gives about 30 notification refreshes after a session ends.
     */
    private long blinkDurationMs = 15000;
    /**
     * While true, notifyBody keeps the notification ongoing even in the start state.
     */
    private boolean blinkActive = false;    private static Intent lastIntent;
    private static boolean started = false;
    /**
     * When true, session events are rebroadcast as the action strings above and the notification
     * is not updated on each tick.
     */
    public static boolean broadcastMode = false;
    /**
     * Set to true after the session timer starts and to false in stopSessionTimer. It decides
     * whether kicks are counted and whether the button is bound to stop or to start.
     */
    public static boolean timerRunning = false;

    /**
     * These static helpers take the service instance and are used from the timer and callback
     * bodies to reach its fields.
     */
    private static void triggerSync(ServiceFetusTracker tracker) {
        tracker.syncPendingKicks();
    }

    private static String getPrefsName(ServiceFetusTracker tracker) {
        return tracker.prefsName;
    }

    private static boolean isBlinkActive(ServiceFetusTracker tracker) {
        return tracker.blinkActive;
    }

    private static RemoteViews getNotificationView(ServiceFetusTracker tracker) {
        return tracker.notificationView;
    }

    private static void setNotificationView(ServiceFetusTracker tracker, RemoteViews view) {
        tracker.notificationView = view;
    }

    private static PendingIntent getKickPendingIntent(ServiceFetusTracker tracker) {
        return tracker.kickPendingIntent;
    }

    private static void setKickPendingIntent(ServiceFetusTracker tracker, PendingIntent intent) {
        tracker.kickPendingIntent = intent;
    }

    private static PendingIntent getStartStopPendingIntent(ServiceFetusTracker tracker) {
        return tracker.startStopPendingIntent;
    }

    private static void setStartStopPendingIntent(ServiceFetusTracker tracker, PendingIntent intent) {
        tracker.startStopPendingIntent = intent;
    }

    private static void setBlinkActive(ServiceFetusTracker tracker, boolean active) {
        tracker.blinkActive = active;
    }

    private static int getKickCount(ServiceFetusTracker tracker) {
        return tracker.kickCount;
    }

    private static NotificationCompat.Builder getNotificationBuilder() {
        return notificationBuilder;
    }

    private static Notification getNotification() {
        return notification;
    }

    private static void setNotification(Notification notification1) {
        notification = notification1;
    }

    private static NotificationManager getNotificationManager() {
        return notificationManager;
    }

    /**
     * Public setters for static flags. onDestroy resets both to their empty state.
     */
    public static void setStarted(boolean started1) {
        started = started1;
    }

    public static void setLastIntent(Intent lastIntent) {
        ServiceFetusTracker.lastIntent = lastIntent;
    }

    /**
     * Ends a session. It stops the timer, and if the profile is complete it either sends the
     * results (when online) or stores them and re-enables start (when offline). With no network,
     * nothing is sent and the stored string waits for uploadOfflineKicks.
     */
    private void syncPendingKicks() {
        stopSessionTimer();
        // If requireLogin returns false, nothing is saved or sent, but the blink timer below still
        // starts.
        if (requireLogin(getResources().getString(StringIds.comm_fetus_login_seession_msg), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_TRACKER_SESSION)) {
            if (AppUtils.isNetworkConnected(this)) {
                if (fetusId != null && fetusId.length() > 0) {
                    // Sends elapsed milliseconds, e.g. 7200000 - 6000000 = 1200000. If fetusId is
                    // null or empty, nothing is sent and nothing is stored. The session is stored
                    // first, so a failed save keeps it for the next start; success clears it.
                    savePendingKicks(false);
                    syncManager.saveMovement(fetusId, String.valueOf(kickCount), String.valueOf((sessionDurationMs - remainingMillis)), elapsedText);
                }
            } else {
                // These static flags on the receivers let the start button work again, because no
                // server reply will arrive to reset them.
                CustomStartBR.canStart = true;
                CustomStopStartBR.canStop = false;
                savePendingKicks(false);
            }
        }
        // Runs on every path through this method. It is a no-op while a blink countdown is already
        // active.
        startBlinkTimer();
    }

    /**
     * Uploads the one stored offline result, if there is one. The value is split on "_" and must
     * give exactly four parts: id, kicks, elapsed milliseconds and elapsed text. An underscore
     * inside any part changes the count, and then nothing is uploaded.
     */
    private void uploadOfflineKicks() {
        String offlineKicks = ServiceFactory.getLocalPreferences().getString3(prefsName, "noNetworketusKickCount", "");
        if (offlineKicks != null && offlineKicks.length() > 0) {
            String[] dataAry = offlineKicks.split("_");
            // With any other part count, the stored string is left in place unchanged.
            if (dataAry.length == 4) {
                String fetusId1 = dataAry[0];
                String totalKick = dataAry[1];
                String totalsec = dataAry[2];
                String elapsedTxt = dataAry[3];
                showProgress();
                StopFetusKickSessionHelper helper = new StopFetusKickSessionHelper(new StopFetusKickSessionHelper.StopSessionCallback() {
                    @Override
                    public void onStopSuccess(String message, String json) {
                        hideProgress();
                        // Only a successful upload clears the key. onError leaves it in place, so
                        // the upload is retried before the next session.
                        ServiceFactory.getLocalPreferences().putString(getPrefsName(ServiceFetusTracker.this), "noNetworketusKickCount", "");
                    }

                    @Override
                    public void onError(String message, int type) {
                        hideProgress();
                    }
                });
                helper.stopSession(fetusId1, totalKick, totalsec, elapsedTxt);
            }
        }
    }

    /**
     * Returns total minutes and leftover seconds as "mm:ss" and also sets elapsedText with the
     * localized minute and second words. For example, 4425000 ms gives 73 minutes, 4425 - 4380 =
     * 45 seconds, and so "73:45". 1200000 ms gives "20:00".
     */
    private String formatElapsed(long currentTime) {
        elapsedText = "";
        String time = String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(currentTime),
                TimeUnit.MILLISECONDS.toSeconds(currentTime) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentTime)));
        // Repeats the same minute and second calculation as above, this time to build elapsedText.
        String min = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(currentTime));
        String sec = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(currentTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(currentTime)));
        elapsedText = min + " " + getResources().getString(StringIds.comm_fetus_minute) + " " + sec + " " + getResources().getString(StringIds.comm_fetus_second);
        return time;
    }

    /**
     * Listens for the "CustomBRForBackgroundCall" action. On Android 13 and later it is registered
     * as not exported, so only broadcasts from this app reach it.
     */
    private void registerBackgroundReceiver() {
        backgroundReceiver = new CustomBRForBackground();
        IntentFilter backgroundFilter = new IntentFilter("CustomBRForBackgroundCall");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(backgroundReceiver, backgroundFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(backgroundReceiver, backgroundFilter);
        }
    }

    /**
     * Called on every onStartCommand, with the same receiver object each time.
     */
    private void registerLogoutReceiver() {
        IntentFilter logoutFilter = new IntentFilter();
        logoutFilter.addAction("logout");
        if (logoutReceiver != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(logoutReceiver, logoutFilter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(logoutReceiver, logoutFilter);
            }
        }
    }

    /**
     * Builds and posts notification 1234, the id that every later update and cancel uses. The
     * builder and manager are stored in static fields for notifyBody. On Android O and later, the
     * channel's IMPORTANCE_MIN decides how prominent it is. Below O, the later
     * setPriority(PRIORITY_HIGH) replaces the setPriority(0) made here.
     */
    private void createNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel(
                    // The id of the channel.
                    "ID",
                    // The user-visible name of the channel.
                    "Name",
                    // The user-visible importance level of the channel.
                    NotificationManager.IMPORTANCE_MIN);
            notificationManager.createNotificationChannel(mChannel);
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), mChannel.getId());
        } else {
            notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "1234");
            notificationBuilder.setPriority(0);
        }
        // Tapping the notification opens the tracker screen. CLEAR_TOP|SINGLE_TOP reuses an
        // existing instance instead of stacking a new one.
        Intent notificationIntent = new Intent(this, ActivityFetusMovementTracker.class);
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = null;
        // Android 12 and later require an explicit mutability flag on a PendingIntent, so this one
        // is created immutable there.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        notificationView = new RemoteViews(getPackageName(), LayoutIds.fetus_tracker_custom_notification);
        notificationView.setImageViewResource(ViewIds.notif_icon, DrawableIds.ic_launcher_round);
        notificationView.setTextViewText(ViewIds.notif_title, "");
        notificationView.setTextViewText(ViewIds.desc, "");
        notificationView.setTextViewText(ViewIds.tvKickCnt, "0");
        Intent kickIntent = new Intent(this, CustomKickBR.class);
        Bundle bundle1 = new Bundle();
        bundle1.putString("BRType", "action.KICK");
        kickIntent.putExtras(bundle1);
        // The kick and start/stop PendingIntents both use request code 0. They stay distinct
        // because their intents target different receiver classes.
        kickPendingIntent = PendingIntent.getBroadcast(this, 0, kickIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
        Intent stopIntent = null;
        Bundle bundle2 = null;
        // startSessionTimer sets timerRunning before calling this method, so a new session binds
        // the button to stop.
        if (timerRunning) {
            stopIntent = new Intent(this, CustomStopStartBR.class);
            bundle2 = new Bundle();
            bundle2.putString("BRType", "action.STOP");
        } else {
            stopIntent = new Intent(this, CustomStartBR.class);
            bundle2 = new Bundle();
            bundle2.putString("BRType", "action.START");
        }
        startStopPendingIntent = PendingIntent.getBroadcast(this, 0, stopIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
        notificationView.setOnClickPendingIntent(ViewIds.llBtnKick, kickPendingIntent);
        notificationView.setOnClickPendingIntent(ViewIds.llBtnStop, startStopPendingIntent);
        notificationBuilder.setSmallIcon(DrawableIds.ic_launcher_small_white)
                .setContentIntent(pendingIntent)
                .setContentTitle(getResources().getString(StringIds.comm_fetus_movement_tracker_title)).setContentText(getResources().getString(StringIds.txtKickCountProgress)).setPriority(Notification.PRIORITY_HIGH).setCustomContentView(notificationView)
                .setTicker(getResources().getString(StringIds.comm_fetus_movement_tracker_title)).setAutoCancel(true);
        notification = notificationBuilder.build();
        // The ongoing flag is added to the built notification, on top of the builder's
        // setAutoCancel(true).
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(1234, notification);
    }

    /**
     * Runs a 15-second countdown after a session ends. While kickCount is below 100, each 500 ms
     * tick rewrites the notification with a summary of kicks and elapsed time, and every tick
     * broadcasts the remaining milliseconds. At the end it zeros the counters, shows "00:00" in
     * the start state and broadcasts blinkFinishAction.
     */
    public void startBlinkTimer() {
        if (this.blinkActive == false) {
            blinkTimer = new CountDownTimer(blinkDurationMs, 500) {
                @Override
                public void onFinish() {
                    blinkActive = false;
                    resetCounters();
                    updateNotification(getKickCount(ServiceFetusTracker.this), "00:00", true, "");
                    Intent intent = new Intent(blinkFinishAction);
                    sendBroadcast(intent);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    blinkActive = true;
                    // At 100 or more kicks, the summary is not written, but the tick broadcast
                    // below is still sent.
                    if (getKickCount(ServiceFetusTracker.this) < 100) {
                        String remainingMinutes = getResources().getString(StringIds.comm_fetus_superb) + " " + getKickCount(ServiceFetusTracker.this) + " " + getResources().getString(StringIds.comm_fetus_kicks) + " " +
                                formatRemaining(remainingMillis) + " " + getResources().getString(StringIds.comm_fetus_min_for_day);
                        updateNotification(getKickCount(ServiceFetusTracker.this), formatRemaining(remainingMillis), true, remainingMinutes);
                    }
                    Intent intent = new Intent(blinkTickAction);
                    intent.putExtra("milisec", millisUntilFinished);
                    sendBroadcast(intent);
                }
            }.start();
        }
    }

    /**
     * Does nothing if a session is already running. Each one-second tick stores remainingMillis
     * and either broadcasts it or refreshes the notification with the elapsed time.
     */
    public void startSessionTimer() {
        if (timerRunning == false) {
            sessionTimer = new CountDownTimer(sessionDurationMs, 1000) {
                @Override
                public void onFinish() {
                    // remainingMillis still holds the last tick's value here, so the label shows
                    // the elapsed time as of that tick.
                    updateNotification(getKickCount(ServiceFetusTracker.this), formatRemaining(remainingMillis), true, "");
                    if (broadcastMode) {
                        Intent intent = new Intent(finishAction);
                        sendBroadcast(intent);
                    } else {
                        // Outside broadcast mode, the timer ending on its own saves the session
                        // the same way a stop press does.
                        triggerSync(ServiceFetusTracker.this);
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    remainingMillis = millisUntilFinished;
                    if (broadcastMode) {
                        Intent intent = new Intent(tickAction);
                        intent.putExtra("milisec", millisUntilFinished);
                        sendBroadcast(intent);
                    } else {
                        updateNotification(getKickCount(ServiceFetusTracker.this), formatRemaining(millisUntilFinished), false, "");
                    }
                }
            }.start();
            // Set before createNotification so that the new notification's button is bound to stop
            // instead of start.
            timerRunning = true;
            createNotification();
        }
    }

    /**
     * Clears the flag first and then cancels the timer. It also works when no timer was ever
     * started.
     */
    public void stopSessionTimer() {
        timerRunning = false;
        if (sessionTimer != null) sessionTimer.cancel();
    }

    public void stopBlinkTimer() {
        blinkActive = false;
        if (blinkTimer != null) blinkTimer.cancel();
    }

    /**
     * Overwrites the single offline key with the current session, so only the latest session is
     * kept. For example, remainingMillis 6000000 gives an elapsed time of 1200000 and "20:00"
     * text.
     */
    public void savePendingKicks(boolean reset) {
        long elapsedMillis = sessionDurationMs - remainingMillis;
        formatElapsed(elapsedMillis);
        // Stored as fetusId_kicks_elapsedMillis_elapsedText, uploaded later by uploadOfflineKicks()
        if (kickCount > 99) {
            // Above 99 kicks, the stored count is one less than kickCount. For example, 100 is
            // stored as 99.
            ServiceFactory.getLocalPreferences().putString(prefsName, "noNetworketusKickCount", fetusId + "_" + (kickCount - 1) + "_" + elapsedMillis + "_" + elapsedText);
        } else {
            ServiceFactory.getLocalPreferences().putString(prefsName, "noNetworketusKickCount", fetusId + "_" + kickCount + "_" + elapsedMillis + "_" + elapsedText);
        }
    }

    public boolean requireLogin(String message, MyProfileActivity.ProfileFlowType flowType) {
        // If the profile is incomplete, this opens the profile flow with the given message (when
        // an activity is set) and returns false, and the caller skips its action.
        if (!UserProfileManager.getInstance(this).isProfileComplete()) {
            IntentUtils.startMyProfileWithRedirectForResult(activity, flowType, message, "", false, "");
            return false;
        }
        return true;
    }

    /**
     * Updates the notification through a Handler tied to the calling thread's Looper, 10 ms later.
     * If there is no application context, it instead stops the timer, cancels the notification and
     * stops the service.
     */
    public void updateNotification(int kickCount, String time, boolean isStart, String text) {
        if (getApplicationContext() == null) {
            stopSessionTimer();
            if (notificationManager != null)
                notificationManager.cancel(1234);
            stopSelf();
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyBody(kickCount, time, isStart, text);
            }
        }, 10);
    }

    /**
     * Rebuilds the custom view from scratch on each call. Below 100 kicks, isStart picks either
     * the start state (disabled kick background, start button, given text or the progress text) or
     * the running state (enabled kick, stop button). At 100 or more kicks it always shows the
     * start state with the given text or the completed text. Both click targets are then rebound.
     */
    private void notifyBody(int kickCount, String time, boolean isStart, String text) {
        try {
            final String[] title = {""};
            int selected = 0;
            String action = "";
            setNotificationView(this, new RemoteViews(getPackageName(), LayoutIds.fetus_tracker_custom_notification));
            getNotificationView(this).setTextViewText(ViewIds.notif_title, getResources().getString(StringIds.comm_fetus_movement_tracker_title) + " " + time);
            getNotificationBuilder().setContentTitle(getResources().getString(StringIds.comm_fetus_movement_tracker_title) + " " + time);
            if (kickCount < 100) {
                if (isStart) {
                    if (text != null && !text.equals("")) {
                        title[0] = text;
                    } else {
                        title[0] = getResources().getString(StringIds.txtKickCountProgress);
                    }
                    action = getResources().getString(StringIds.comm_fetus_start);
                    selected = 0;
                    getNotificationView(this).setTextViewText(ViewIds.btn_stop, getResources().getString(StringIds.comm_fetus_start));
                    getNotificationView(this).setInt(ViewIds.llBtnKick, "setBackgroundResource", DrawableIds.fetus_pink_disable_drawable);
                } else {
                    action = getResources().getString(StringIds.comm_fetus_stop);
                    getNotificationView(this).setTextViewText(ViewIds.btn_stop, getResources().getString(StringIds.comm_fetus_stop));
                    getNotificationView(this).setInt(ViewIds.llBtnKick, "setBackgroundResource", DrawableIds.fetus_pink_drawable);
                    selected = 1;
                    title[0] = getResources().getString(StringIds.txtKickCountProgress);
                }
            } else {
                action = getResources().getString(StringIds.comm_fetus_start);
                getNotificationView(this).setTextViewText(ViewIds.btn_stop, getResources().getString(StringIds.comm_fetus_start));
                getNotificationView(this).setInt(ViewIds.llBtnKick, "setBackgroundResource", DrawableIds.fetus_pink_disable_drawable);
                if (text != null && !text.equals("")) {
                    title[0] = text;
                } else {
                    title[0] = getResources().getString(StringIds.comm_fetus_kick_count_completed);
                }
                selected = 0;
            }
            getNotificationBuilder().setContentText(title[0]);
            getNotificationView(this).setTextViewText(ViewIds.desc, title[0]);
            Intent kickIntent = new Intent(this, CustomKickBR.class);
            Bundle bundle1 = new Bundle();
            bundle1.putString("BRType", "action.KICK");
            kickIntent.putExtras(bundle1);
            setKickPendingIntent(this, PendingIntent.getBroadcast(this, 0, kickIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));
            Intent stopIntent = null;
            Bundle bundle2 = null;
            // The button is bound to the stop receiver only in the running state. Every other
            // state binds it to the start receiver.
            if (action.equalsIgnoreCase(getResources().getString(StringIds.comm_fetus_stop))) {
                stopIntent = new Intent(this, CustomStopStartBR.class);
                bundle2 = new Bundle();
                bundle2.putString("BRType", "action.STOP");
            } else {
                stopIntent = new Intent(this, CustomStartBR.class);
                bundle2 = new Bundle();
                bundle2.putString("BRType", "action.START");
            }
            setStartStopPendingIntent(this, PendingIntent.getBroadcast(this, 0, stopIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0));
            getNotificationView(this).setOnClickPendingIntent(ViewIds.llBtnKick, getKickPendingIntent(this));
            getNotificationView(this).setOnClickPendingIntent(ViewIds.llBtnStop, getStartStopPendingIntent(this));
            // At 100 or more kicks the count label is not set on the fresh view.
            if (kickCount <= 99) {
                getNotificationView(this).setTextViewText(ViewIds.tvKickCnt, kickCount + "");
            }

            // The notification stays ongoing while a session runs or a blink countdown is active.
            // Otherwise it can be dismissed.
            if (selected != 0) {
                getNotificationBuilder().setOngoing(true);
            } else {
                if (isBlinkActive(ServiceFetusTracker.this)) {
                    getNotificationBuilder().setOngoing(true);
                } else {
                    getNotificationBuilder().setOngoing(false);
                }
            }
            getNotificationBuilder().setCustomContentView(getNotificationView(this));
            setNotification(getNotificationBuilder().build());
            getNotificationManager().notify(1234, getNotification());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStatusError(String message, int type) {
        CustomStartBR.canStart = true;
        CustomStopStartBR.canStop = false;
    }

    @Override
    public void onStatusSuccess(String json, String message) {
        CustomStartBR.canStart = true;
        CustomStopStartBR.canStop = false;
        ServiceFactory.getLocalPreferences().putString(prefsName, "noNetworketusKickCount", "");
        this.fetusId = "";
    }

    @Override
    public void onListLoaded(ArrayList fetusList) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopSessionTimer();
        stopBlinkTimer();
        try {
            if (logoutReceiver != null) {
                unregisterReceiver(logoutReceiver);
            }
            if (backgroundReceiver != null) {
                unregisterReceiver(backgroundReceiver);
            }
            setStarted(false);
            setLastIntent(null);
        } catch (Exception e) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(1234);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        this.serviceIntent = intent;
        this.startFlags = flags;
        this.startId = startId;
        if (backgroundReceiver == null) {
            registerBackgroundReceiver();
        }
        syncManager = new FetusMovementPresenter(this);
        handleIntent(intent);
        registerLogoutReceiver();
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        stopSessionTimer();
        if (notificationManager != null) {
            notificationManager.cancel(1234);
        }
        stopSelf();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onSessionStarted(ModelStartFetusSession sessionStartData) {
        if (sessionStartData != null) {
            this.fetusId = sessionStartData.getFetusid();
            CustomStartBR.canStart = false;
            CustomStopStartBR.canStop = true;
            startSessionTimer();
        }
    }

    @Override
    public void onListError(String message, int type) {

    }

    @Override
    public void onSessionError(String message, int type) {

    }

    /**
     * Returns elapsed time rather than remaining time. For example, 6000000 remaining out of
     * 7200000 formats as "20:00".
     */
    public String formatRemaining(long millis) {
        long elapsed = sessionDurationMs - millis;
        return formatElapsed(elapsed);
    }

    /**
     * Handles two internal actions: "action.kick" counts a kick, and "action.stopforeground"
     * either ends the running session or starts a new one. Any other action, a null intent or a
     * null action does nothing.
     */
    public void handleIntent(Intent intent) {
        try {
            if (intent != null && intent.getAction() != null) {
                //Kick clicked
                if (intent.getAction().equals("action.kick")) {
                    String temp = ServiceFactory.getLocalPreferences().getString3(prefsName, "noNetworketusKickCount", "");
                    if (timerRunning) {
                        // The session is saved before the count changes, so the stored count is
                        // the value before this kick.
                        savePendingKicks(false);
                    }
                    if (broadcastMode) {
                        //Actvitiy kick click action
                        if (kickCount <= 99) {
                            Intent intent1 = new Intent(kickAction);
                            sendBroadcast(intent1);
                        }
                    } else {
                        //If timer is running then only perform kick
                        if (timerRunning) {
                            // Kicks are counted up to 99. For example, at 98 a kick makes it 99
                            // and refreshes the notification. At 99, the next kick ends the
                            // session through syncPendingKicks instead of counting.
                            if (kickCount < 99) {
                                kickCount += 1;
                                updateNotification(kickCount, formatRemaining(remainingMillis), false, "");
                            } else {
                                syncPendingKicks();
                            }
                        }
                    }
                } else if (intent.getAction().equals("action.stopforeground")) {
                    // This action works as a toggle: while running it stops the session, and
                    // otherwise it starts a new one.
                    if (timerRunning) {
                        if (broadcastMode) {
                            //Activity stop click action
                            Intent intent1 = new Intent(stopAction);
                            intent1.putExtra("milisec", remainingMillis);
                            sendBroadcast(intent1);
                        } else {
                            syncPendingKicks();
                        }
                    } else {
                        // Before a new session, the counters are zeroed, any blink countdown is
                        // cancelled and a stored offline result is uploaded.
                        resetCounters();
                        stopBlinkTimer();
                        uploadOfflineKicks();
                        if (broadcastMode) {
                            //Activity star click action
                            Intent intent1 = new Intent(startAction);
                            sendBroadcast(intent1);
                        } else {
                            //Activity create session
                            if (requireLogin(getResources().getString(StringIds.comm_fetus_login_seession_msg), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_TRACKER_SESSION)) {
                                UserProfileManager profileManager = UserProfileManager.getInstance(this);
                                String dob = "";
                                ArrayList<ChildDetailsModel2> childList = profileManager.getChildDetailsList();
                                if (childList != null && childList.size() > 0) {
                                    // Uses the date of birth of the first expected child whose
                                    // date passes validation. If there is none, "" is sent.
                                    for (int i = 0; i < childList.size(); i++) {
                                        if (childList.get(i).isExpected() && TextLinkUtils.isValidDate(childList.get(i).getDateOfBirth())) {
                                            dob = childList.get(i).getDateOfBirth();
                                            break;
                                        }
                                    }
                                }
                                if (AppUtils.isNetworkConnected(this)) {
                                    // Asynchronous. A started session comes back through
                                    // onSessionStarted, which starts the timer.
                                    syncManager.startSession(profileManager.getFullName(), dob, "0");
                                } else {
                                    CustomStartBR.canStart = true;
                                    CustomStopStartBR.canStop = false;
                                    Toast.makeText(this, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while handling the command is printed and the command is dropped.
            e.printStackTrace();
        }
    }

    /**
     * Zeroing remainingMillis makes the elapsed value equal to the full session length until the
     * next tick.
     */
    public void resetCounters() {
        remainingMillis = 0;
        kickCount = 0;
    }

    public class LocalBinder extends Binder {
    }

    /**
     * Maps the "action" extra, compared without regard to case, to an internal action and handles
     * it directly. KICK becomes a kick, while STOP and START both become the stop/start toggle. An
     * unrecognised value leaves the intent without an action, which handleIntent ignores.
     */
    public class CustomBRForBackground extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("action");
            Intent sendIntent = new Intent();
            if (action.equalsIgnoreCase("action.KICK")) {
                sendIntent.setAction("action.kick");
            } else if (action.equalsIgnoreCase("action.STOP")) {
                sendIntent.setAction("action.stopforeground");
            } else if (action.equalsIgnoreCase("action.START")) {
                sendIntent.setAction("action.stopforeground");
            }
            handleIntent(sendIntent);
        }
    }
}
