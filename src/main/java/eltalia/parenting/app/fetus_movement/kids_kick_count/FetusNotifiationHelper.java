/*
 * Runs a timed fetus kick-count session and mirrors it in an ongoing custom notification with id
 * 12345. startSessionTimer starts a two-hour CountDownTimer whose ticks redraw the notification
 * through updateNotification. Kick and Stop/Start taps reach handleAction, which either counts
 * them here or, when the static isServiceMode flag is set, rebroadcasts them as action.* intents.
 * A session starts only after FetusMovementPresenter answers through onSessionStarted, and
 * endSession saves it online or keeps it in local preferences for resendPendingKicks, then runs a
 * 15-second blink timer. isRunning, isServiceMode and the session timer are static, so all
 * instances share them.
 */
package eltalia.parenting.app.fetus_movement.kids_kick_count;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Process;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.alarm.ParentingAppController;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.fetus.StopFetusKickSessionHelper;
import app.dorvavo.FetusMovementPresenter;
import app.dorvavo.FetusMovementView;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.fetus_movement.ActivityFetusMovementTracker;
import eltalia.parenting.app.utils.TextLinkUtils;
import eltalia.parenting.network.model.fetus_movement.ModelStartFetusSession;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import compat.NotificationChannelFactory;

public class FetusNotifiationHelper implements FetusMovementView {
    /**
     * When true, kicks, stops, starts, ticks and the finish are sent out as broadcasts for another
     * component to act on, instead of being counted and ended here; being static, it applies to
     * every instance.
     */
    public static boolean isServiceMode = false;

    private String durationText;
    private int tickIntervalMillis = 500;
    /**
     * Length of the after-session display: 15 s at 500 ms ticks gives about 30 redraws of the
     * summary message.
     */
    private long blinkDurationMillis = 15 * 1000;
    private CountDownTimer blinkTimer;
    private boolean isBlinking = false;
    /**
     * Full session length; elapsed time everywhere is sessionMillis minus remainingMillis.
     */
    private long sessionMillis = 120 * 60 * 1000; // 2 hours
    /**
     * Set from each session tick and zeroed by resetCounters, so after a reset formatRemainingTime
     * reports the full two hours as elapsed.
     */
    public long remainingMillis;
    private int kickCount = 0;
    /**
     * These strings double as broadcast actions for the service-mode path and as the BRType extra
     * on the notification button intents.
     */
    public final String actionStart = "action.START";
    public final String actionStop = "action.STOP";
    public final String actionKick = "action.KICK";
    public final String actionTickTimer = "action.TICKTIMER";
    public final String actionFinish = "action.FINISH";
    public final String actionBlinkFinish = "action.BLINK_FINISH";
    public final String actionBlinkTick = "action.BLINK_TICK";
    private Context ctx;
    private NotificationCompat.Builder builder;
    private CustomBRForNotificationHelper notifyReceiver;
    private NotificationManager mNM;
    private Notification notification;
    private RemoteViews remoteViews;
    private PendingIntent kickPendingIntent, stopStartPendingIntent;
    /**
     * Static, so a stop on any instance is seen by all; startSessionTimer refuses to start a
     * second timer while it is true.
     */
    public static boolean isRunning = false;
    private FetusMovementPresenter networkHelper;
    /**
     * Session id returned by the server in onSessionStarted; onStatusSuccess sets it to empty,
     * which makes endSession skip the online save until a new session starts.
     */
    private String fetusId;
    private final String prefTag = "FetusNotifiationHelper";


    /**
     * Registers both receivers and creates the presenter with this object as its view, so network
     * results come back through the FetusMovementView callbacks below.
     */
    public FetusNotifiationHelper(Context ctx) {
        this.ctx = ctx;
        int applicationPId = Process.myPid();
        // Records the current process id under key_process_id in local preferences.
        ServiceFactory.getLocalPreferences().putInt("FetusNotifiationHelper", "key_process_id", applicationPId);
        registerNotifyReceiver();
        registerLogoutReceiver();
        networkHelper = new FetusMovementPresenter(this);
    }


    /**
     * Receives broadcasts with the action CustomBRForNotificationHelper; on API 33 and above it is
     * registered as not exported, so only this app can deliver them.
     */
    private void registerNotifyReceiver() {
        notifyReceiver = new CustomBRForNotificationHelper();
        IntentFilter afilter = new IntentFilter("CustomBRForNotificationHelper");
        if (Build.VERSION.SDK_INT >= 33)
            ctx.registerReceiver(notifyReceiver, afilter, Context.RECEIVER_NOT_EXPORTED);
        else
            ctx.registerReceiver(notifyReceiver, afilter);
    }


    /**
     * On a logout broadcast, stops both timers, zeroes the count and remaining time and removes
     * the notification, leaving nothing of the session on screen.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getAction();
            stopSessionTimer();
            stopBlinkTimer();
            resetCounters();
            cancelNotification(ctx, 12345);
        }
    };

    private void registerLogoutReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("logout");
        if (logoutReceiver != null) {
            if (Build.VERSION.SDK_INT >= 33) ctx.registerReceiver(logoutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            else ctx.registerReceiver(logoutReceiver, filter);
        }
    }

    public void setServiceMode(boolean isService) {
        isServiceMode = isService;
    }

    public String getFetusId() {
        return fetusId;
    }

    public int getKickCount() {
        return kickCount;
    }

    /**
     * Builds the first version of the notification and keeps builder, mNM and remoteViews in
     * fields; updateNotification reuses builder and mNM, so this has to run before any redraw.
     */
    private void showNotification() {
        mNM = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        String notificationChannelId = "";
        // From Android O on, a notification needs a channel; the minimum importance keeps it from
        // making sound or peeking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_MIN;
            NotificationChannel notificationChannel = NotificationChannelFactory.create("ID", "Name", importance);
            mNM.createNotificationChannel(notificationChannel);
            notificationChannelId = notificationChannel.getId();
            builder = new NotificationCompat.Builder(ctx.getApplicationContext(), notificationChannelId);
        } else {
            builder = new NotificationCompat.Builder(ctx.getApplicationContext(), "12345");
            builder.setPriority(0);
        }
        Intent intent2 = new Intent(ctx, ActivityFetusMovementTracker.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing tracker screen to the front instead of
        // stacking a new one.
        intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent2 = PendingIntent.getActivity(ctx, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent2 = PendingIntent.getActivity(ctx, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The initial view shows empty texts and a count of 0; the first session tick replaces
        // them.
        remoteViews = new RemoteViews(ctx.getPackageName(), LayoutIds.fetus_tracker_custom_notification);
        remoteViews.setImageViewResource(ViewIds.notif_icon, DrawableIds.ic_launcher_round);
        remoteViews.setTextViewText(ViewIds.notif_title, "");
        remoteViews.setTextViewText(ViewIds.desc, "");
        remoteViews.setTextViewText(ViewIds.tvKickCnt, "0");
        /* if kick/stop/start button is click*/
        Intent kickMvIntent = new Intent(ctx, CustomKickBR.class);
        Bundle bundleKick = new Bundle();
        bundleKick.putString("BRType", actionKick);
        kickMvIntent.putExtras(bundleKick);
        // The kick and stop/start pending intents both use request code 0 but target different
        // receiver classes, so Android keeps them as separate pending intents.
        kickPendingIntent = PendingIntent.getBroadcast(ctx, 0, kickMvIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
        Intent stopStartMvIntent;
        // startSessionTimer sets isRunning before calling this, so on that path the button is
        // wired to the stop receiver.
        if (isRunning) {
            stopStartMvIntent = new Intent(ctx, CustomStopStartBR.class);
            Bundle bundleStop = new Bundle();
            bundleStop.putString("BRType", actionStop);
        } else {
            stopStartMvIntent = new Intent(ctx, CustomStartBR.class);
            Bundle bundleStart = new Bundle();
            bundleStart.putString("BRType", "action.feeding.START");
        }
        stopStartPendingIntent = PendingIntent.getBroadcast(ctx, 0, stopStartMvIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);

        remoteViews.setOnClickPendingIntent(ViewIds.llBtnKick, kickPendingIntent);
        remoteViews.setOnClickPendingIntent(ViewIds.llBtnStop, stopStartPendingIntent);
        builder.setSmallIcon(DrawableIds.ic_launcher_small_white)
                .setContentIntent(pendingIntent2)
                .setContentTitle(ctx.getResources().getString(StringIds.comm_fetus_movement_tracker_title))
                .setContentText(ctx.getResources().getString(StringIds.txtKickCountProgress))
                .setPriority(1)
                .setCustomContentView(remoteViews)
                .setTicker(ctx.getResources().getString(StringIds.comm_fetus_movement_tracker_title))
                .setAutoCancel(true
                );
        notification = builder.build();
        // FLAG_ONGOING_EVENT keeps the user from swiping the notification away while the session
        // runs.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        mNM.notify(12345, notification);
    }

    /**
     * Ends a session: the timer is stopped first so no further tick redraws the notification, then
     * the result is sent or stored, then the blink display starts in both cases.
     */
    private void endSession() {
        stopSessionTimer();

        if (AppUtils.isNetworkConnected(ctx)) {
            // Sends count, elapsed milliseconds and durationText, which holds the text from the
            // last formatElapsedTime call; with no fetusId nothing is sent.
            if (fetusId != null && fetusId.length() > 0)
                networkHelper.saveMovement(fetusId, String.valueOf(kickCount), String.valueOf(sessionMillis - remainingMillis), durationText);
        } else {
            // Offline, the Start button is enabled and Stop disabled again, and the session is
            // written to preferences so resendPendingKicks can send it on the next start.
            CustomStartBR.canStart = true;
            CustomStopStartBR.canStop = false;
            savePendingKicks(false);
        }
        startBlinkTimer();
    }

    public static void cancelNotification(final Context ctx, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    /**
     * Retries the stored offline session. The record must split on underscores into exactly four
     * parts (id, kicks, duration in ms, duration text); otherwise nothing is sent. Success clears
     * the record, while an error keeps it for the next start.
     */
    private void resendPendingKicks() {
        String pendingKickCountString = ServiceFactory.getLocalPreferences().getString("FetusNotifiationHelper", "noNetworketusKickCount", "");
        if (pendingKickCountString != null && pendingKickCountString.length() > 0) {
            String arr[] = pendingKickCountString.split("_");
            if (arr.length == 4) {
                String mFetus_id, mKickCount, mDuration, mDurationText;
                mFetus_id = arr[0];
                mKickCount = arr[1];
                mDuration = arr[2];
                mDurationText = arr[3];
                showProgress();
                StopFetusKickSessionHelper stopFetusKickSessionHelper = new StopFetusKickSessionHelper(new StopFetusKickSessionHelper.StopSessionCallback() {
                    @Override
                    public void onStopSuccess(String method, String message) {
                        hideProgress();
                        ServiceFactory.getLocalPreferences().putString("FetusNotifiationHelper", "noNetworketusKickCount", "");
                    }

                    @Override
                    public void onError(String method, int errorCode) {
                        hideProgress();
                    }
                });
                stopFetusKickSessionHelper.stopSession(mFetus_id, mKickCount, mDuration, mDurationText);
            }
        }
    }


    /**
     * Turns milliseconds into mm:ss and, as a side effect, sets durationText for the save calls.
     * Minutes are not wrapped at 60: 125000 ms gives 02:05 and a durationText of 02, the minute
     * word, 05, the second word; 7200000 ms gives 120:00.
     */
    private String formatElapsedTime(long millis) {
        durationText = "";
        // Seconds left after whole minutes: 125 s minus 2 × 60 s gives 5.
        String seconds = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        String minutes = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(millis));
        String elapsedTime = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
        durationText = minutes + " " + ctx.getResources().getString(StringIds.comm_fetus_minute) + " " + seconds + " " + ctx.getResources().getString(StringIds.comm_fetus_second);
        return elapsedTime;
    }

    public long getRemainingMillis() {
        return remainingMillis;
    }

    /**
     * Despite its input, the result is elapsed time: with 7075000 ms remaining, 7200000 − 7075000
     * = 125000 ms, shown as 02:05.
     */
    public String formatRemainingTime(long remainingMillis) {
        long newCycleSessionTime = sessionMillis - remainingMillis;
        return formatElapsedTime(newCycleSessionTime);
    }

    public void resetCounters() {
        remainingMillis = 0;
        kickCount = 0;
    }

    public void resetKickCount() {
        kickCount = 0;
    }

    public int incrementKickCount() {
        return ++kickCount;
    }

    public void setFetusId(String fetusId) {
        this.fetusId = fetusId;
    }


    public boolean isBlinking() {
        return isBlinking;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Shows the finished session for 15 seconds, then clears it. isBlinking only becomes true on
     * the first tick.
     */
    public void startBlinkTimer() {
        try {
            if (!isBlinking) {
                blinkTimer = new CountDownTimer(blinkDurationMillis, 500) {
                    public void onTick(long millisUntilFinished) {

                        isBlinking = true;
                        // Counts of 100 or more leave the notification as it was; the broadcast
                        // below still goes out.
                        if (kickCount < 100) {
                            String msgTxt = ctx.getResources().getString(StringIds.comm_fetus_superb) + " " + kickCount + " " + ctx.getResources().getString(StringIds.comm_fetus_kicks) + " " + formatRemainingTime(remainingMillis) + " " + ctx.getResources().getString(StringIds.comm_fetus_min_for_day);
                            updateNotification(kickCount, formatRemainingTime(remainingMillis), true, msgTxt);
                        }

                        // Each tick sends the remaining blink time in the milisec extra.
                        Intent intent = new Intent(actionBlinkTick);
                        intent.putExtra("milisec", millisUntilFinished);
                        ctx.sendBroadcast(intent);
                    }

                    public void onFinish() {
                        isBlinking = false;
                        // After the blink, the count and time are zeroed and the notification
                        // shows 00:00 with the kick button disabled.
                        resetCounters();
                        updateNotification(kickCount, "00:00", true, "");
                        Intent intent = new Intent(actionBlinkFinish);
                        ctx.sendBroadcast(intent);
                    }
                };
                blinkTimer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Starts the two-hour countdown with one-second ticks unless a session is already running. The
     * alarm is scheduled and the notification built only after the timer starts. Any exception
     * stops the session again.
     */
    public void startSessionTimer() {
        try {
            if (!isRunning) {
                isRunning = true;
                sessionTimer = new CountDownTimer(sessionMillis, 1000) {
                    public void onTick(long millisUntilFinished) {

                        remainingMillis = millisUntilFinished;
                        // In service mode each tick is also broadcast with the remaining
                        // milliseconds in the milisec extra.
                        if (isServiceMode) {
                            Intent intent = new Intent(actionTickTimer);
                            intent.putExtra("milisec", millisUntilFinished);
                            ctx.sendBroadcast(intent);
                        }
                        updateNotification(kickCount, formatRemainingTime(millisUntilFinished), false, "");
                    }

                    public void onFinish() {
                        // Redraws in the disabled state with the last stored remaining time; in
                        // service mode the ending is left to the receiver of action.FINISH.
                        updateNotification(kickCount, formatRemainingTime(remainingMillis), true, "");
                        if (isServiceMode) {
                            Intent intent = new Intent(actionFinish);

                            ctx.sendBroadcast(intent);
                        } else endSession();
                    }
                };
                sessionTimer.start();
                ParentingAppController.getInstance().scheduleAlarm();
                showNotification();
            }
        } catch (Exception e) {
            stopSessionTimer();
            e.printStackTrace();
        }
    }

    /**
     * Translates the action string extra of a CustomBRForNotificationHelper broadcast into
     * handleAction's actions: KICK becomes action.kick, and both STOP and START become
     * action.stopforeground, which handleAction treats as a toggle. Any other value yields an
     * intent with no action, which handleAction ignores.
     */
    public class CustomBRForNotificationHelper extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String _NotifyBRType = intent.getStringExtra("action");
            Intent objIn = new Intent();
            if (_NotifyBRType.equalsIgnoreCase("action.KICK")) {
                objIn.setAction("action.kick");
            } else if (_NotifyBRType.equalsIgnoreCase("action.STOP")) {
                objIn.setAction("action.stopforeground");
            } else if (_NotifyBRType.equalsIgnoreCase("action.START")) {
                objIn.setAction("action.stopforeground");
            }
            handleAction(context, objIn);
        }
    }


    /**
     * Handles the two actions. action.kick counts a kick; action.stopforeground ends a running
     * session or starts a new one. Exceptions are only printed.
     */
    public void handleAction(Context context, Intent intent) {
        try {
            if (intent != null && intent.getAction() != null) {
                if (intent.getAction().equals("action.kick")) {
                    ServiceFactory.getLocalPreferences().getString("FetusNotifiationHelper", "noNetworketusKickCount", "");


                    if (isServiceMode) {
                        // Service mode forwards only while the local count is 99 or lower; the
                        // counting happens in whichever component receives action.KICK.
                        if (kickCount <= 99) {
                            Intent objIn = new Intent(actionKick);
                            ctx.sendBroadcast(objIn);
                        }
                    } else if (isRunning) {
                        int ThresholdKickingNo = 99;
                        // The count stops at 99: a kick at 98 makes it 99, and the next kick at 99
                        // ends the session instead of counting.
                        if (kickCount < ThresholdKickingNo) {
                            kickCount++;
                            // Every counted kick rewrites the stored session record, so the latest
                            // count survives if the session cannot be saved later.
                            savePendingKicks(false);
                            updateNotification(kickCount, formatRemainingTime(remainingMillis), false, "");
                        } else {
                            endSession();
                        }

                    }
                } else if (intent.getAction().equals("action.stopforeground")) {
                    // Running: end the session here, or in service mode broadcast action.STOP with
                    // the remaining milliseconds.
                    if (isRunning) {
                        if (isServiceMode) {
                            Intent objIn = new Intent(actionStop);
                            objIn.putExtra("milisec", remainingMillis);
                            ctx.sendBroadcast(objIn);
                        } else endSession();
                    } else {
                        // Not running: clear the previous session and blink display, then retry
                        // any stored offline session before asking for a new one.
                        resetCounters();
                        stopBlinkTimer();
                        resendPendingKicks();
                        if (isServiceMode) {
                            Intent objIn = new Intent(actionStart);
                            ctx.sendBroadcast(objIn);
                        } else {
                            // ensureLoggedIn as defined here always returns true, so this path
                            // always continues.
                            boolean sessionLogged = ensureLoggedIn(ctx.getResources().getString(StringIds.comm_fetus_login_seession_msg), MyProfileActivity.ProfileFlowType.FETUS_MOVEMENT_TRACKER_SESSION);
                            if (sessionLogged) {
                                String dob = "", weeks = "0";
                                UserProfileManager userProfileManager = UserProfileManager.getInstance(ctx);
                                ArrayList<ChildDetailsModel2> childDetailsList = userProfileManager.getChildDetailsList();
                                // Uses the date of birth of the first expected child whose date
                                // passes TextLinkUtils.isValidDate; if none matches, dob stays
                                // empty. weeks is always sent as 0.
                                if (childDetailsList != null && childDetailsList.size() > 0) {
                                    for (int i = 0; i < childDetailsList.size(); i++) {
                                        if (childDetailsList.get(i).isExpected() && TextLinkUtils.isValidDate(childDetailsList.get(i).getDateOfBirth())) {
                                            dob = childDetailsList.get(i).getDateOfBirth();
                                            break;
                                        }
                                    }
                                }
                                if (AppUtils.isNetworkConnected(ctx)) {
                                    // The timer does not start here; it starts in onSessionStarted
                                    // once the server returns a session.
                                    networkHelper.startSession(userProfileManager.getFullName(), dob, weeks);
                                } else {
                                    // Without a network no session is requested, the Start button
                                    // is enabled again, and a connection error toast is shown.
                                    CustomStartBR.canStart = true;
                                    CustomStopStartBR.canStop = false;
                                    Toast.makeText(ctx, ctx.getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Static, so stopSessionTimer on any instance cancels the timer started by another.
     */
    static CountDownTimer sessionTimer;

    /**
     * isRunning is cleared even when no timer exists; the alarm is cancelled only when a timer has
     * been created.
     */
    public void stopSessionTimer() {
        isRunning = false;
        if (sessionTimer != null) {
            sessionTimer.cancel();
            ParentingAppController.getInstance().cancelAlarm();
        }
    }

    /**
     * Cancels the after-session display without running its onFinish, so counters are not reset by
     * this call.
     */
    public void stopBlinkTimer() {
        isBlinking = false;
        if (blinkTimer != null) {
            blinkTimer.cancel();
        }
    }


    @Override
    public void onListLoaded(ArrayList sessions) {

    }

    /**
     * A null model leaves the flags untouched and starts no session; otherwise the returned id is
     * kept for the later save, Stop is enabled and the timer starts.
     */
    @Override
    public void onSessionStarted(ModelStartFetusSession model) {
        if (model != null) {
            fetusId = model.getFetusid();
            CustomStartBR.canStart = false;
            CustomStopStartBR.canStop = true;
            startSessionTimer();
        }
    }

    /**
     * After a successful save, the stored offline record is cleared and fetusId is emptied, so a
     * repeated endSession does not send the same session again.
     */
    @Override
    public void onStatusSuccess(String method, String message) {
        CustomStartBR.canStart = true;
        CustomStopStartBR.canStop = false;
        ServiceFactory.getLocalPreferences().putString("FetusNotifiationHelper", "noNetworketusKickCount", "");
        fetusId = "";
    }


    @Override
    public void onSessionError(String method, int errorCode) {

    }

    @Override
    public void onListError(String method, int errorCode) {

    }

    /**
     * On a failed save the stored record stays, so resendPendingKicks retries it on the next
     * start.
     */
    @Override
    public void onStatusError(String method, int errorCode) {
        CustomStartBR.canStart = true;
        CustomStopStartBR.canStop = false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Always returns true here, so handleAction goes on to start a session.
     */
    public boolean ensureLoggedIn(String message, MyProfileActivity.ProfileFlowType source) {
        return true;
    }

    // Stores fetusId_kickCount_duration_durationText so the session can be resent later
    public void savePendingKicks(boolean isLiveSession) {
        // Elapsed time is computed from the fields, and formatElapsedTime is called first so
        // durationText matches it. Example: id F, 12 kicks and 125000 ms elapsed are stored as
        // F_12_125000_ followed by the duration text. A count above 99 is stored one lower, so 100
        // is saved as 99.
        long newCycleSessionTime = sessionMillis - remainingMillis;
        formatElapsedTime(newCycleSessionTime);
        if (kickCount > 99)
            ServiceFactory.getLocalPreferences().putString("FetusNotifiationHelper", "noNetworketusKickCount", fetusId + "_" + (kickCount - 1) + "_" + newCycleSessionTime + "_" + durationText);
        else
            ServiceFactory.getLocalPreferences().putString("FetusNotifiationHelper", "noNetworketusKickCount", fetusId + "_" + kickCount + "_" + newCycleSessionTime + "_" + durationText);
    }

    /**
     * Redraws the notification about 10 ms later through a Handler on the calling thread's looper.
     * A null application context ends the session and removes the notification instead.
     */
    public void updateNotification(int finalKickNumber, String elapsedTime, boolean isDisable, String msgTxt) {
        if (ctx.getApplicationContext() == null) {
            stopSessionTimer();
            if (mNM != null)
                mNM.cancel(12345);
            return;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    String sTitle = "";
                    String actionBtnTxt = "", contentTxt = "";
                    int disable_drawable_flag = 0;
                    // A fresh RemoteViews is built on every redraw, so any view not set below
                    // shows the layout's own content.
                    remoteViews = new RemoteViews(ctx.getPackageName(), LayoutIds.fetus_tracker_custom_notification);
                    sTitle = ctx.getResources().getString(StringIds.comm_fetus_movement_tracker_title) + " " + elapsedTime;
                    remoteViews.setTextViewText(ViewIds.notif_title, sTitle);
                    builder.setContentTitle(ctx.getResources().getString(StringIds.comm_fetus_movement_tracker_title) + " " + elapsedTime);
                    // Below 100 kicks, isDisable picks between the finished look (Start label,
                    // greyed kick button, completion text or msgTxt) and the running look (Stop
                    // label, active kick button, progress text). At 100 or more kicks the finished
                    // look is always used.
                    if (finalKickNumber < 100) {
                        if (isDisable) {
                            if (msgTxt == null || msgTxt.equals(""))
                                contentTxt = ctx.getResources().getString(StringIds.comm_fetus_kick_count_completed);
                            else
                                contentTxt = msgTxt;
                            actionBtnTxt = ctx.getResources().getString(StringIds.comm_fetus_start);
                            remoteViews.setTextViewText(ViewIds.btn_stop, ctx.getResources().getString(StringIds.comm_fetus_start));
                            remoteViews.setInt(ViewIds.llBtnKick, "setBackgroundResource", DrawableIds.fetus_pink_disable_drawable);
                        } else {
                            actionBtnTxt = ctx.getResources().getString(StringIds.comm_fetus_stop);
                            remoteViews.setTextViewText(ViewIds.btn_stop, ctx.getResources().getString(StringIds.comm_fetus_stop));
                            remoteViews.setInt(ViewIds.llBtnKick, "setBackgroundResource", DrawableIds.fetus_pink_drawable);
                            contentTxt = ctx.getResources().getString(StringIds.txtKickCountProgress);
                            disable_drawable_flag = 1;
                        }
                    } else {
                        actionBtnTxt = ctx.getResources().getString(StringIds.comm_fetus_start);
                        remoteViews.setTextViewText(ViewIds.btn_stop, ctx.getResources().getString(StringIds.comm_fetus_start));
                        remoteViews.setInt(ViewIds.llBtnKick, "setBackgroundResource", DrawableIds.fetus_pink_disable_drawable);
                        if (msgTxt == null || msgTxt.equals(""))
                            contentTxt = ctx.getResources().getString(StringIds.comm_fetus_kick_count_completed);
                        else
                            contentTxt = msgTxt;

                    }
                    builder.setContentText(contentTxt);
                    remoteViews.setTextViewText(ViewIds.desc, contentTxt);
                    Intent kickMvIntent = new Intent(ctx, CustomKickBR.class);
                    Bundle bundleKick = new Bundle();
                    bundleKick.putString("BRType", actionKick);
                    kickMvIntent.putExtras(bundleKick);
                    kickPendingIntent = PendingIntent.getBroadcast(ctx, 0, kickMvIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
                    Intent stopStartMvIntent;
                    // The stop receiver is wired only when the localized stop label reads STOP,
                    // ignoring case; any other label, including the Start label, wires
                    // CustomStartBR.
                    if (actionBtnTxt.equalsIgnoreCase("STOP")) {
                        stopStartMvIntent = new Intent(ctx, CustomStopStartBR.class);
                        Bundle bundleStop = new Bundle();
                        bundleStop.putString("BRType", actionStop);
                    } else {
                        stopStartMvIntent = new Intent(ctx, CustomStartBR.class);
                        Bundle bundleStart = new Bundle();
                        bundleStart.putString("BRType", actionStart);
                    }
                    stopStartPendingIntent = PendingIntent.getBroadcast(ctx, 0, stopStartMvIntent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);

                    remoteViews.setOnClickPendingIntent(ViewIds.llBtnKick, kickPendingIntent);
                    remoteViews.setOnClickPendingIntent(ViewIds.llBtnStop, stopStartPendingIntent);
                    // At 100 or more kicks the count text is not set, so the layout's default text
                    // shows.
                    if (finalKickNumber <= 99)
                        remoteViews.setTextViewText(ViewIds.tvKickCnt, "" + finalKickNumber);
                    // Only the running look keeps the notification ongoing; the finished look can
                    // be dismissed.
                    if (disable_drawable_flag != 0)
                        builder.setOngoing(true);
                    else
                        builder.setOngoing(false)
                        ;
                    builder.setCustomContentView(remoteViews);
                    notification = builder.build();
                    mNM.notify(12345, notification);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10);

    }
}
