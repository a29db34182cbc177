/*
 * Keeps a single ongoing notification (id 1011) through which a breastfeeding session can be
 * started, stopped, paused, resumed or switched between left and right without opening the app.
 * Taps on the custom layout send broadcasts to CustomBreastFeedingBR, and the inner receiver turns
 * the "action1" command into an action code for postFeedAction. postFeedAction submits that code
 * through BreastFeedingPresenter with this object as the view, and the showSaved callback applies
 * the result locally and redraws. State is shared through static flags here and static fields on
 * BreastFeedingFragment (breastSide, feedId, pauseId, comment). showNotification must run before
 * updateNotification, because only it creates the builder, layout and manager that the redraw
 * uses.
 */
package eltalia.parenting.app.breastfeeding;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import compat.NotificationChannelFactory;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import breastfeeding.BreastFeedingFragment;
import breastfeeding.BreastFeedingPresenter;
import eltalia.commonlibrary.app.utils.AppUtils;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the presenter's view interface, so results of submitFeedingData come back through
 * showSaved or showError on this instance.
 */
public class FeedingNotificationHelper implements BreastFeedingPresenter.BreastFeedingView {

    /**
     * Static, so every instance and outside readers see one session: isFeeding holds from start
     * until stop, and isPaused holds between pause and resume.
     */
    public static boolean isFeeding = false, isPaused = false;
    /**
     * Last non-empty "mm:ss" text shown. updateNotification writes it and getElapsedText exposes
     * it.
     */
    public static String elapsedText = "";
    Context context;
    /**
     * Created in showNotification only on Android O and later, where a channel is required.
     */
    NotificationChannel c;
    private BroadcastReceiver logoutReceiver;
    private final String logTag = FeedingNotificationHelper.class.getSimpleName();
    private Notification n;
    private NotificationCompat.Builder builder;
    private PendingIntent startIntent, resumeIntent, leftIntent, rightIntent;
    private RemoteViews remoteViews;
    private NotificationManager manager;
    private BreastFeedingPresenter feedRequest;
    /**
     * Static, so a timer started by one instance is cancelled or replaced by whichever instance
     * acts next.
     */
    private static CountDownTimer feedTimer;
    private static boolean inProgress = false;

    CustomBRForFeedNotificationHelper customBRForFeed;
    /**
     * Milliseconds run in earlier segments, added up at each pause and passed to startCountdown on
     * resume so the countdown resumes where it stopped rather than restarting at zero.
     */
    public long elapsedTimePaused = 0;
    /**
     * In seconds: 60*60*2 = 7200 s, a two-hour limit. startCountdown multiplies it by 1000.
     */
    private long duration = 60 * 60 * 2;
    /**
     * Tick interval in seconds, so the notification text changes once per second.
     */
    private long tickTime = 1;
    private String name = "Baby";
    private String childId = "";
    /**
     * Milliseconds run in the current countdown segment only, set on each tick.
     */
    private long timeElapsed = 0;

    /**
     * Set only for the stop action, and then sent with the request and reused for analytics in
     * showSaved.
     */
    private String stopDuration = "";

    /**
     * Registers both receivers as soon as the object is built, so the notification buttons and
     * logout work from construction onward.
     */
    public FeedingNotificationHelper(Context context) {
        this.context = context;
        // On a "logout" broadcast, ends the local session, removes notification 1011 and forgets
        // the server feed id, so nothing carries over to the next account.
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                stopFeeding();
                cancelNotification(FeedingNotificationHelper.this.context, 1011);
                BreastFeedingFragment.feedId = "";
            }
        };
        // Stores the current process id under "key_process_id" in local preferences, tagged with
        // the class name.
        int id = android.os.Process.myPid();
        ServiceFactory.getLocalPreferences().putInt(logTag, "key_process_id", id);

        registerFeedReceiver();
        registerLogoutReceiver();
    }

    /**
     * Static so it can be called without an instance. Callers pass 1011, the same id used by
     * notify.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        NotificationManager manager = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(notifyId);
    }

    public static String getElapsedText() {
        return elapsedText;
    }

    /**
     * Minutes are total minutes and seconds are the remainder: 125000 ms gives 2 min and 125 − 120
     * = 5 s, "02:05". Minutes do not wrap at 60, so 3,900,000 ms gives "65:00".
     */
    private static String formatElapsed(long duration) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }

    public static boolean isInProgress() {
        return inProgress;
    }

    /**
     * Sends one action code ("1" start, "2" stop, "3" pause, "4" resume) to the server. Local
     * state changes only later, in showSaved. broadcastSent is raised here and lowered when the
     * presenter reports back, or at once when offline.
     */
    private void postFeedAction(String action) {
        CustomBreastFeedingBR.broadcastSent = true;

        if (AppUtils.isNetworkConnected(context)) {
            stopDuration = "";
            // Only a stop carries a duration: the total milliseconds from tickElapsed at the
            // moment of the tap.
            if (action.equalsIgnoreCase("2")/*stop*/) {
                stopDuration = getTickElapsed() + "";
            }

            // With no default child, empty id and name are sent rather than stale values from an
            // earlier call.
            if (UserProfileManager.getInstance(context).getDefaultChild() != null) {
                childId = "" + UserProfileManager.getInstance(context).getDefaultChild().getChildId();
                name = "" + UserProfileManager.getInstance(context).getDefaultChild().getChildName();
            } else {
                childId = "";
                name = "";
            }
            // A new presenter for every request, taking the side, feed id, comment and pause id
            // from BreastFeedingFragment's static fields.
            feedRequest = new BreastFeedingPresenter(this);
            feedRequest.submitFeedingData(BreastFeedingFragment.breastSide, action, BreastFeedingFragment.feedId, BreastFeedingFragment.comment, "", childId, name, BreastFeedingFragment.pauseId, "", stopDuration);
        } else {
            // Offline: nothing is sent and no state changes, so the notification keeps its current
            // buttons.
            Toast.makeText(context, context.getResources().getString(StringIds.please_check_internet_connection), Toast.LENGTH_SHORT).show();
            CustomBreastFeedingBR.broadcastSent = false;

        }
    }

    /**
     * The filter action is the inner class's simple name, so only broadcasts with exactly that
     * action reach it. On API 33 and later, registration must say whether other apps may send;
     * NOT_EXPORTED refuses them.
     */
    private void registerFeedReceiver() {
        customBRForFeed = new CustomBRForFeedNotificationHelper();
        IntentFilter filter = new IntentFilter(CustomBRForFeedNotificationHelper.class.getSimpleName());
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(customBRForFeed,
                    filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(customBRForFeed,
                    filter);
        }
    }

    /**
     * Uses the same API 33 split as registerFeedReceiver, this time for the "logout" action.
     */
    private void registerLogoutReceiver() {
        IntentFilter iff = new IntentFilter();
        iff.addAction("logout");
        if (logoutReceiver != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(logoutReceiver,
                        iff, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(logoutReceiver,
                        iff);
            }
        }

    }

    public static void setInProgress(boolean inProgress) {
        FeedingNotificationHelper.inProgress = inProgress;
    }

    /**
     * Maps the numeric code to an analytics label: "5" is used for a side switch, and an unknown
     * code leaves the label empty. An event is tracked only when the side is "left" or "right", so
     * a "pump" side logs nothing.
     */
    private void logFeedEvent(String feedAction) {
        String action = "";
        if (feedAction.equalsIgnoreCase("1")) {
            action = "Start";
        } else if (feedAction.equalsIgnoreCase("2")) {
            action = "Stop";
        } else if (feedAction.equalsIgnoreCase("3")) {
            action = "Pause";
        } else if (feedAction.equalsIgnoreCase("4")) {
            action = "Resume";
        } else if (feedAction.equalsIgnoreCase("5")) {
            action = "Toggle";
        }

        if (BreastFeedingFragment.breastSide.equalsIgnoreCase("left")) {
            EventTracker.trackBreastFeedingNotification(action, "Left Breast", "");

        } else if (BreastFeedingFragment.breastSide.equalsIgnoreCase("right")) {
            EventTracker.trackBreastFeedingNotification(action, "Right Breast", "");

        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Parses the server reply, then applies the local transition. If the reply is not valid JSON,
     * the exception skips every state change, but the final redraw and the broadcastSent reset
     * still run.
     */
    @Override
    public void showSaved(String requestType, String response) {
        try {
            JSONObject jObj = null;
            jObj = new JSONObject(response);
            // After a stop, the feed id is dropped so the next start creates a new feed. Any other
            // reply supplies the id to use, or empty if it has none.
            if (requestType.equalsIgnoreCase("2")) {
                BreastFeedingFragment.feedId = "";
            } else {
                if (jObj != null && !jObj.optString("feedId").isEmpty()) {
                    BreastFeedingFragment.feedId = jObj.optString("feedId");
                } else {
                    BreastFeedingFragment.feedId = "";
                }
            }

            if (jObj != null) {
                // optString yields an empty string when "pauseId" is absent, so the id is cleared
                // rather than kept.
                BreastFeedingFragment.pauseId = jObj.optString("pauseId");
            } else {
                BreastFeedingFragment.pauseId = "";
            }

            if (requestType == "1") {
                startFeeding();
            } else if (requestType == "2") {
                // Stop path: cancels the timer, shows "00:00", reports the duration captured in
                // postFeedAction, then clears the comment so it is not attached to the next feed.
                stopFeeding();
                updateNotification("00:00");
                if (this.context != null) {
                    AnalyticsEvents2.trackBreastfeedingTimer(context, stopDuration, BreastFeedingFragment.breastSide, BreastFeedingFragment.comment);
                }
                BreastFeedingFragment.comment = "";
            } else if (requestType == "3") {
                pauseFeeding();
            } else if (requestType == "4") {
                resumeFeeding();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Redraws with an empty text, which refreshes buttons and visibility but keeps the last
        // elapsed text.
        updateNotification("");

        CustomBreastFeedingBR.broadcastSent = false;

    }


    /**
     * Runs for duration*1000 − elapsedTime ms. Example: resuming after 90 s gives 7,200,000 −
     * 90,000 = 7,110,000 ms, so the total still ends at two hours. Replaces the static feedTimer.
     */
    public void startCountdown(long elapsedTime, long duration, long tickTimeInSec) {

        feedTimer = new CountDownTimer(duration * 1000 - elapsedTime, tickTimeInSec * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Time in this segment only: with elapsedTime 90,000 and millisUntilFinished
                // 7,100,000, this gives 7,200,000 − 90,000 − 7,100,000 = 10,000 ms.
                timeElapsed = (duration * 1000 - elapsedTime - millisUntilFinished);

                // Total time since the feed began, counting earlier segments: in the same example
                // 7,200,000 − 7,100,000 = 100,000 ms, shown as "01:40".
                tickElapsed = duration * 1000 - millisUntilFinished;

                updateNotification(formatElapsed(duration * 1000 - millisUntilFinished));

                // Pushes the same text to the in-app screen so both displays agree.
                BreastFeedingFragment.setTimerText(formatElapsed(duration * 1000 - millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // When the two hours run out, sends the same START broadcast as the notification's
                // stop button, flagged with "isfinished" so the receiver can tell a timeout from a
                // tap.
                Intent intent = new Intent(context, CustomBreastFeedingBR.class);
                intent.setAction("action.feeding.START");
                intent.putExtra("isfinished", true);
                intent.putExtra("feedType", BreastFeedingFragment.breastSide);

                context.sendBroadcast(intent);
            }
        };
        feedTimer.start();
    }

    public long getTickElapsed() {
        return tickElapsed;
    }

    /**
     * Total elapsed ms of the session, written on each tick and read by postFeedAction for a stop.
     */
    private long tickElapsed = 0;

    @Override
    public void showError(String requestType, int errorCode) {
        // On failure only the in-flight flag is lowered. Session state and the notification stay
        // as they were.
        CustomBreastFeedingBR.broadcastSent = false;

    }

    /**
     * Inner, so it acts directly on the enclosing helper's state and notification.
     */
    public class CustomBRForFeedNotificationHelper extends BroadcastReceiver {

        private String receiverTag = CustomBRForFeedNotificationHelper.class.getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {

            // The command is read from the "action1" extra, not from the intent action. Without
            // that extra the broadcast is ignored.
            String action = intent.getStringExtra("action1");
            if (action == null) {
                return;
            }
            Intent dialogIntent = new Intent();

            // Redraws before acting, so the buttons reflect current state even when no request
            // follows.
            updateNotification("");

            // START is a toggle: it stops an active feed (including a paused one) and starts an
            // idle one.
            if (action.equalsIgnoreCase("action.feeding.START")) {

                if (isFeeding) {
                    // A finished timer while offline is ended locally without the server, since
                    // postFeedAction would only show a toast.
                    if (!AppUtils.isNetworkConnected(FeedingNotificationHelper.this.context) && intent.getBooleanExtra("isTimerFinnished", false)) {
                        stopFeeding();
                        updateNotification("00:00");
                        BreastFeedingFragment.comment = "";
                        BreastFeedingFragment.feedId = "";
                    } else {
                        postFeedAction("2");
                        logFeedEvent("2");
                    }
                } else if (BreastFeedingFragment.breastSide.equalsIgnoreCase("pump")) {
                    BreastFeedingFragment.feedId = "";
                    BreastFeedingFragment.breastSide = "left";
                    BreastFeedingFragment.comment = "";
                    postFeedAction("1");
                    logFeedEvent("1");
                } else {
                    postFeedAction("1");
                    logFeedEvent("1");

                }
            } else if (action.equalsIgnoreCase("action.feeding.RESUME")) {
                if (isPaused) {
                    postFeedAction("4");
                    logFeedEvent("4");
                } else {
                    postFeedAction("3");
                    logFeedEvent("3");
                }

            } else if (action.equalsIgnoreCase("action.feeding.LEFT")) {
                // Choosing a side only changes local state and the display, with no server
                // request. The flag is lowered because nothing is pending.
                CustomBreastFeedingBR.broadcastSent = false;
                BreastFeedingFragment.breastSide = "left";
                updateNotification(FeedingNotificationHelper.this.context.getResources().getString(StringIds.comm_bf_zero));
                logFeedEvent("5");

            } else if (action.equalsIgnoreCase("action.feeding.RIGHT")) {
                CustomBreastFeedingBR.broadcastSent = false;
                BreastFeedingFragment.breastSide = "right";
                updateNotification(FeedingNotificationHelper.this.context.getResources().getString(StringIds.comm_bf_zero));
                logFeedEvent("5");

            }
        }
    }


    /**
     * Adds this segment's time to the total before cancelling, so a resume continues from the
     * summed value. Pausing twice in a row would add the same segment twice.
     */
    public void pauseFeeding() {
        isFeeding = true;
        isPaused = true;
        elapsedTimePaused = elapsedTimePaused + timeElapsed;
        if (feedTimer != null) {
            feedTimer.cancel();
        }
        updateNotification("");
    }

    public void resumeFeeding() {
        isFeeding = true;
        isPaused = false;
        // Starts a new timer whose length subtracts the time already spent.
        startCountdown(elapsedTimePaused, duration, tickTime);
        updateNotification("");
    }

    /**
     * Builds the channel, the builder, the custom layout and four broadcast PendingIntents, then
     * posts notification 1011 as ongoing. All four use request code 0. Their distinct actions
     * still keep them as separate PendingIntents, because matching compares the action.
     */
    public void showNotification() {

        if (UserProfileManager.getInstance().getDefaultChild() != null) {
            name = UserProfileManager.getInstance().getDefaultChild().getChildName();
        } else {
            name = "Baby";
        }

        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Minimum importance keeps the channel quiet, without sound or a status bar icon on
            // most devices.
            int importance = NotificationManager.IMPORTANCE_MIN;
            c = NotificationChannelFactory.createChannel("ID", "Name", importance);
            manager.createNotificationChannel(c);

            builder = new NotificationCompat.Builder(context, c.getId());

        } else {
            // If earlier version channel ID is not used

            builder = new NotificationCompat.Builder(context, "1011");
            builder.setPriority(Notification.PRIORITY_DEFAULT);
        }

        // Tapping the body opens BreastFeedingLandingActivity, reusing an existing instance
        // because of CLEAR_TOP and SINGLE_TOP.
        Intent in = new Intent(context, BreastFeedingLandingActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pi = null;

        // Android S and later require an explicit mutability flag on every PendingIntent.
        // IMMUTABLE is used throughout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pi = PendingIntent.getActivity(context, 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.breast_feeding_notification);
        remoteViews.setImageViewResource(ViewIds.notif_icon, DrawableIds.ic_launcher_round);

        remoteViews.setTextViewText(ViewIds.notif_title, "Breastfeeding Tracker Tool");

        remoteViews.setTextViewText(ViewIds.description, name + " is feeding  ");
        remoteViews.setTextViewText(ViewIds.btn_stop, "STOP");
        remoteViews.setTextViewText(ViewIds.btn_pause, "PAUSE");
        remoteViews.setTextViewText(ViewIds.tvLeft, context.getString(StringIds.left));
        remoteViews.setTextViewText(ViewIds.tvRight, context.getString(StringIds.right));


        Intent intent1 = new Intent(context, CustomBreastFeedingBR.class);
        intent1.putExtra("isfinished", false);
        intent1.setAction("action.feeding.START");
        intent1.putExtra("feedType", BreastFeedingFragment.breastSide);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // UPDATE_CURRENT is added here so the existing PendingIntent takes the current
            // feedType extra. The other three intents carry no extras.
            startIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            startIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent pauseIntent = new Intent(context, CustomBreastFeedingBR.class);
        pauseIntent.setAction("action.feeding.RESUME");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resumeIntent = PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            resumeIntent = PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        Intent leftIntentRemote = new Intent(context, CustomBreastFeedingBR.class);
        leftIntentRemote.setAction("action.feeding.LEFT");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            leftIntent = PendingIntent.getBroadcast(context, 0, leftIntentRemote, PendingIntent.FLAG_IMMUTABLE);
        } else {
            leftIntent = PendingIntent.getBroadcast(context, 0, leftIntentRemote, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent rightIntentRemote = new Intent(context, CustomBreastFeedingBR.class);
        rightIntentRemote.setAction("action.feeding.RIGHT");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rightIntent = PendingIntent.getBroadcast(context, 0, rightIntentRemote, PendingIntent.FLAG_IMMUTABLE);
        } else {
            rightIntent = PendingIntent.getBroadcast(context, 0, rightIntentRemote, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        remoteViews.setOnClickPendingIntent(ViewIds.btn_stop, startIntent);
        remoteViews.setOnClickPendingIntent(ViewIds.btn_pause, resumeIntent);
        remoteViews.setOnClickPendingIntent(ViewIds.tvLeft, leftIntent);
        remoteViews.setOnClickPendingIntent(ViewIds.tvRight, rightIntent);


        builder.setSmallIcon(DrawableIds.ic_launcher_small_white).setContentIntent(pi).setContentTitle("Breastfeeding Tracker tool").setContentText(name + "is feeding").
                setPriority(Notification.PRIORITY_HIGH).setCustomContentView(remoteViews).setTicker("Breastfeeding Tracker").
                setAutoCancel(false);

        n = builder.build();
        // The ongoing flag stops the user from swiping the notification away while it is shown.
        n.flags |= Notification.FLAG_ONGOING_EVENT;

        manager.notify(1011, n);


    }


    /**
     * Shows the notification before starting the countdown, so the builder and layout exist when
     * the first tick redraws.
     */
    public void startFeeding() {
        isFeeding = true;
        isPaused = false;
        feedTimer = null;
        showNotification();
        startCountdown(0, duration, tickTime);

    }

    /**
     * Counters are reset inside the timer check, so the next start or resume counts from zero.
     */
    public void stopFeeding() {
        isFeeding = false;
        isPaused = false;
        if (feedTimer != null) {
            feedTimer.cancel();
            timeElapsed = 0;
            elapsedText = "";
            elapsedTimePaused = 0;
        }
    }

    /**
     * Redraws and re-posts notification 1011. An empty elapsedText keeps the previous text and
     * title. A non-empty one is stored and sets a description that matches the state.
     */
    public void updateNotification(String elapsedText) {

        // shortened child name for display only; the stored name is left unchanged
        String displayName = name;
        // An empty name shows as "Baby". A name over 10 characters is cut to 9 plus "...", e.g.
        // "ABCDEFGHIJK" becomes "ABCDEFGHI...".
        if (name.equalsIgnoreCase("")) {
            displayName = "Baby";
        }
        if (name.length() > 10) {
            displayName = name.substring(0, 9) + "...";
        }
        if (!elapsedText.equalsIgnoreCase("")) {

            // The parameter hides the static field, so this. is needed to store the text where
            // getElapsedText reads it.
            this.elapsedText = elapsedText;

            try {

                if (remoteViews != null) {
                    remoteViews.setTextViewText(ViewIds.description, "Breastfeeding Tracker tool");
                }
                if (isFeeding) {

                    if (isPaused) {

                        remoteViews.setTextViewText(ViewIds.description, displayName + " is fed  " + this.elapsedText);

                    } else {
                        remoteViews.setTextViewText(ViewIds.description, displayName + " is feeding...  " + this.elapsedText);

                    }


                } else {
                    remoteViews.setTextViewText(ViewIds.description, displayName + "'s feeding finished");

                }
            } catch (Exception e) {
                e.printStackTrace();

            }
            if (builder != null) {
                builder.setContentTitle("Breast Feeding Tracker  " + this.elapsedText);

            }

        }


        //set feeding stop/start text
        if (isFeeding) {

            // While feeding, the pause button shows and the side selector hides. When paused, the
            // button reads RESUME and the description uses the past-tense wording.
            if (remoteViews != null) {
                remoteViews.setViewVisibility(ViewIds.btn_pause, View.VISIBLE);

                remoteViews.setViewVisibility(ViewIds.rlType, View.GONE);
                if (isPaused) {

                    remoteViews.setTextViewText(ViewIds.btn_stop, "STOP");
                    remoteViews.setTextViewText(ViewIds.btn_pause, "RESUME");
                    remoteViews.setTextViewText(ViewIds.description, displayName + " is fed  " + this.elapsedText);
                } else {

                    remoteViews.setTextViewText(ViewIds.btn_stop, "STOP");
                    remoteViews.setTextViewText(ViewIds.btn_pause, "PAUSE");
                }
            }

        } else {
            // When idle, the main button reads START and the side selector shows, with the chosen
            // side's row visible in white and the other hidden and grey.
            if (remoteViews != null) {
                remoteViews.setTextViewText(ViewIds.btn_stop, "START");
                remoteViews.setViewVisibility(ViewIds.btn_pause, View.GONE);
                remoteViews.setViewVisibility(ViewIds.rlType, View.VISIBLE);
                if (BreastFeedingFragment.breastSide == "left") {
                    remoteViews.setViewVisibility(ViewIds.rlLeft, View.VISIBLE);
                    remoteViews.setTextColor(ViewIds.tvLeft, context.getResources().getColor(ColorResources.white));
                    remoteViews.setViewVisibility(ViewIds.rlRight, View.GONE);
                    remoteViews.setTextColor(ViewIds.tvRight, context.getResources().getColor(ColorResources.gray400));
                } else if (BreastFeedingFragment.breastSide == "right") {
                    remoteViews.setViewVisibility(ViewIds.rlRight, View.VISIBLE);
                    remoteViews.setTextColor(ViewIds.tvRight, context.getResources().getColor(ColorResources.white));
                    remoteViews.setViewVisibility(ViewIds.rlLeft, View.GONE);
                    remoteViews.setTextColor(ViewIds.tvLeft, context.getResources().getColor(ColorResources.gray400));
                }
            }

        }
        // Rebuilds the same four intents as showNotification so the START intent carries the
        // current breastSide, then attaches them again to the layout.
        Intent intent1 = new Intent(context, CustomBreastFeedingBR.class);
        intent1.putExtra("isfinished", false);
        intent1.putExtra("feedType", BreastFeedingFragment.breastSide);
        intent1.setAction("action.feeding.START");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            startIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            startIntent = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent pauseIntent = new Intent(context, CustomBreastFeedingBR.class);
        pauseIntent.setAction("action.feeding.RESUME");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            resumeIntent = PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            resumeIntent = PendingIntent.getBroadcast(context, 0, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        Intent leftIntentRemote = new Intent(context, CustomBreastFeedingBR.class);
        leftIntentRemote.setAction("action.feeding.LEFT");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            leftIntent = PendingIntent.getBroadcast(context, 0, leftIntentRemote, PendingIntent.FLAG_IMMUTABLE);
        } else {
            leftIntent = PendingIntent.getBroadcast(context, 0, leftIntentRemote, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Intent rightIntentRemote = new Intent(context, CustomBreastFeedingBR.class);
        rightIntentRemote.setAction("action.feeding.RIGHT");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            rightIntent = PendingIntent.getBroadcast(context, 0, rightIntentRemote, PendingIntent.FLAG_IMMUTABLE);
        } else {
            rightIntent = PendingIntent.getBroadcast(context, 0, rightIntentRemote, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        if (remoteViews != null) {
            remoteViews.setOnClickPendingIntent(ViewIds.btn_stop, startIntent);
            remoteViews.setOnClickPendingIntent(ViewIds.btn_pause, resumeIntent);
            remoteViews.setOnClickPendingIntent(ViewIds.tvLeft, leftIntent);
            remoteViews.setOnClickPendingIntent(ViewIds.tvRight, rightIntent);
        }

        // Ongoing follows isFeeding, so a finished session's notification can be dismissed.
        if (isFeeding)
            builder.setOngoing(true);
        else
            builder.setOngoing(false);

        n = builder.build();
        // Posting under the same id replaces the visible notification instead of adding another.
        manager.notify(1011, n);
    }
}
