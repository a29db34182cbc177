/*
 * Robolectric tests that run the app's notification code against a local HTTP server, which is
 * started once for the whole class, while the app's start-up is repeated before each test. Pushes
 * are delivered by building the messaging service with a receive intent, and whatever it posts is
 * read back from the shadow NotificationManager. Screens are opened from the intents the app
 * itself records, passed to Start.open. Work that finishes off the main thread is awaited with
 * bounded loops that wait on the network or idle the main looper, so a check fails after a fixed
 * number of rounds instead of hanging. One test changes the dialog preferences and the app
 * configuration and restores both in a finally block.
 */
package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.google.firebase.messaging.FirebaseMessaging;

import app.config4.AppConfig;
import app.config4.ServiceFactory;
import broadcast.BroadcastSender;
import app.inappnotification2.NotificationRecord;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.resources.IdRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.gcm.FcmMessagingService;
import eltalia.commonlibrary.network.model.AppConfigurationModel;
import eltalia.commonlibrary.app.inappnotification.roomdatabase.InAppNotificationDatabase;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.StickyServiceForRemovingNotification;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.service.MergeNotificationCountService;
import server.LocalServer;

/** Notifications: the unread count merged at sign-in, a push that dismisses itself, the permission prompt a community screen shows when they are off, clearing on task removal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationJobsTest {

    /**
     * Runs once, before any test's start-up, so every request the app makes during the tests finds
     * the server already listening.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        // Retrofit hands its answers to the main thread only on Android's VM (which it knows by this name), as on a device
        System.setProperty("java.vm.name", "Dalvik");
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * Robolectric gives each test a fresh Application, so the start-up has to run again before
     * every test, not once per class.
     */
    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
    }

    @Test
    public void promptShowsWhenNotificationsAreOffAndAllowOpensTheirSettings() throws Exception {
        // With the shadow's flag off, NotificationManager reports notifications as disabled, which
        // is the condition under which the screen is expected to offer the prompt.
        shadowOf(notifications()).setNotificationsEnabled(false);
        AppCompatActivity screen = quizParticipants();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the prompt's default delay
        // The prompt is found by its fragment tag; the same tag is checked again after the click
        // to show that the fragment was removed.
        Fragment prompt = screen.getSupportFragmentManager().findFragmentByTag("NotificationDialog");
        assertTrue(prompt instanceof NotificationPopupFragment);
        assertFalse(DisabledNotificationUtils.shouldShowDialog()); // once per interval
        prompt.requireView().findViewById(IdRes.btnAllowNotification).performClick();
        // Runs the fragment transaction and the activity start that the click posted; without it
        // both assertions below would see the state from before the click.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started activities instead of launching them, so the settings intent
        // is read from the shadow.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NotificationDialog"));
    }

    @Test
    public void noPromptWhileNotificationsAreOn() throws Exception {
        AppCompatActivity screen = quizParticipants();
        // Waits just as long as the prompt test, so a prompt that was going to appear would be
        // there by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        StringBuilder rows = new StringBuilder();
        Start.texts(screen.findViewById(res.R.id.rvParticipentsDetail), rows);
        // Finding the players shows that the screen loaded its data, so the missing prompt is not
        // just a screen that failed to load.
        assertTrue(rows.toString(), rows.toString().contains("Divya Nair") && rows.toString().contains("Kavya Iyer")); // the seeded quiz's players
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NotificationDialog"));
    }

    @Test
    public void promptShownAnHourAgoWaitsTheConfiguredDays() {
        AppConfigurationModel config = new AppConfigurationModel();
        // A one-day interval set against a prompt shown one hour earlier: 3600000 ms is one hour,
        // which is less than one day, so the prompt must wait.
        config.setParentingNotificationDayInterval(1);
        AppConfig.getInstance().saveAppConfiguration(config);
        try {
            DisabledNotificationUtils.markDialogShown();
            // Moves the stored time back one hour after markDialogShown, under the preference keys
            // this test expects that call to use.
            ServiceFactory.getLocalPreferences().putLong("DisabledUtils", "key_last_shown_time", System.currentTimeMillis() - 3600000);
            assertFalse(DisabledNotificationUtils.shouldShowDialog());
        } finally {
            ServiceFactory.getLocalPreferences().putBoolean("DisabledUtils", "key_dialog_shown", false);
            AppConfig.getInstance().saveAppConfiguration(new AppConfigurationModel());
        }
    }

    @Test
    public void pushWithATimeoutIsPostedToDismissItself() {
        // The extras are flat strings, as in an FCM data message; the timeout flag together with
        // timeout_millis 60000 should give a 60-second auto-cancel.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messageid", "m-201").putExtra("title", "Flash sale")
                .putExtra("message", "Flash sale").putExtra("payload", "{\"appurl\":[{\"pagetype\":\"buyingguide\",\"message\":\"Ends in an hour\"}]}")
                .putExtra("priority", "high").putExtra("timeout", "YES").putExtra("timeout_millis", "60000");
        Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 1);
        // The service posts asynchronously, so the loop waits up to 30 rounds for a notification
        // before the count is checked.
        for (int i = 0; i < 30 && shadowOf(notifications()).getAllNotifications().isEmpty(); i++) Start.waitForNetwork();
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("eltalia_high_priority", posted.get(0).getChannelId());
        assertEquals(60000, posted.get(0).getTimeoutAfter());
        notifications().cancelAll(); // a later push with a timeout but no time of its own keeps no earlier push's time
        // A timeout of 0 means no auto-cancel was set on the notification.
        assertEquals(0, deliver(push("m-202", "Flash sale").putExtra("priority", "high").putExtra("timeout", "YES")).getTimeoutAfter());
    }

    @Test
    public void timerPushCountsDownAndGoesWhenTheTimerEnds() {
        // The timer ends 90 seconds after this line.
        String template = "{\"templateType\":\"Timer\",\"timerEndTime\":" + (System.currentTimeMillis() + 90_000) + "}";
        Notification posted = deliver(push("m-301", "Diapers at half price").putExtra("customizeNotification", "1").putExtra("notificationTemplate", template));
        assertEquals("Timer Notification", posted.getChannelId());
        // The timeout is the time left until the timer ends, counted when the notification is
        // posted, so it lies just under 90000; the lower bound allows up to 10 seconds between
        // building the template and posting.
        assertTrue(posted.getTimeoutAfter() > 80_000 && posted.getTimeoutAfter() <= 90_000); // removed when the countdown ends
        assertEquals(LayoutIds.notification_timer_expand_new, posted.bigContentView.getLayoutId());
    }

    @Test
    public void splitBannerPushShowsItsTwoCallsToAction() {
        String template = "{\"templateType\":\"Timer\",\"timerEndTime\":" + (System.currentTimeMillis() + 90_000) + "}";
        String banners = "{\"cta_1\":{\"image_url\":\"http://127.0.0.1:8089/img/diapers.png\",\"cta_label\":\"Diapers\",\"cta_color\":\"#1565C0\",\"banner_label\":\"diapers\"},"
                + "\"cta_2\":{\"image_url\":\"http://127.0.0.1:8089/img/toys.png\",\"cta_label\":\"Toys\",\"cta_color\":\"#2E7D32\",\"banner_label\":\"toys\"}}";
        Notification posted = deliver(push("m-302", "Two deals for you").putExtra("customizeNotification", "1").putExtra("notificationTemplate", template).putExtra("banners", banners));
        // RemoteViews cannot be read directly, so the expanded layout is inflated into a real view
        // under a throwaway parent.
        View expanded = posted.bigContentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        assertEquals("Diapers", ((TextView) expanded.findViewById(ViewIds.tvCta1)).getText().toString());
        assertEquals("Toys", ((TextView) expanded.findViewById(ViewIds.tvCta2)).getText().toString());
        // The second call to action must be visible, not just filled in.
        assertEquals(View.VISIBLE, expanded.findViewById(ViewIds.tvCta2).getVisibility());
    }

    @Test
    public void removingTheTaskClearsTheKickCounterNotification() throws Exception {
        NotificationManager manager = notifications();
        RuntimeEnvironment.getApplication().getPackageManager().getServiceInfo(new ComponentName(RuntimeEnvironment.getApplication(), StickyServiceForRemovingNotification.class), 0); // throws unless declared
        // the kick counter's ongoing notification (ServiceFetusTracker posts it under 1234)
        manager.notify(1234, new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "1234").setContentTitle("Kicks").build());
        // Only created, not started; onTaskRemoved is called by hand, as the system does when the
        // app is swiped away from recent tasks.
        StickyServiceForRemovingNotification service = Robolectric.buildService(StickyServiceForRemovingNotification.class).create().get();
        service.onTaskRemoved(new Intent());
        assertNull(shadowOf(manager).getNotification(1234));
    }

    @Test
    public void inAppMessageFetchedAtHomeIsStoredAndShownOnItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Start.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity home = Start.open(shadowOf(splash).getNextStartedActivity()); // fetches the in-app messages once signed in to the community
        LiveData<List<NotificationRecord>> stored = InAppNotificationDatabase.getDatabase(app).getInAppNotificationDao().getAll();
        // Room's LiveData runs its query only while it has an active observer, so without this
        // empty observer getValue would stay null.
        stored.observeForever(records -> { });
        for (int i = 0; i < 30 && (stored.getValue() == null || stored.getValue().isEmpty()); i++) {
            Start.waitForNetwork();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, stored.getValue().size());
        // 5101 is the timestamp of the message seeded on the server.
        assertEquals(5101, stored.getValue().get(0).getTimestamp());

        // the page the seeded message targets, opened as a link to it opens it
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject("{\"pagetype\":\"comunityquestiondetail\",\"question_id\":\"q1\"}"));
        // The redirect starts the question screen from home; Robolectric only records that start,
        // so the next line opens it.
        ActivityRedirectionUtils.resolveRedirectUrl(home, page, "NotificationJobsTest");
        Start.open(shadowOf(home).getNextStartedActivity());
        Dialog popup = null;
        // getLatestDialog gives the most recently created dialog, so the loop polls until the
        // popup exists and is showing.
        for (int i = 0; i < 30 && (popup == null || !popup.isShowing()); i++) {
            Start.waitForNetwork();
            shadowOf(Looper.getMainLooper()).idle();
            popup = ShadowDialog.getLatestDialog();
        }
        assertTrue(popup.isShowing());
        TextView title = popup.findViewById(IdRes.tvTitleTop);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Winter care week", title.getText().toString());
        // the showing is counted on the stored message: one of its two left
        for (int i = 0; i < 30 && stored.getValue().get(0).getMaxDisplayCount() != 1; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, stored.getValue().size());
        assertEquals(1, stored.getValue().get(0).getMaxDisplayCount());
    }

    @Test
    public void signingInRegistersTheDevicesPushTokenWithTheServer() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        // The call is made directly with the sign-in result, so no real login screen flow is
        // needed.
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024")); // queues the registration worker
        String token = FirebaseMessaging.getInstance().getToken().getResult(); // the token the messaging stand-in made for this installation
        String registered = "";
        // Up to 100 polls, 100 ms apart, because the registration runs as a background worker
        // after sign-in.
        for (int i = 0; i < 100 && !registered.contains(token); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            registered = get("/deviceregistration/");
        }
        assertTrue(registered, registered.contains(token));
        // with the advertising id the Play services stand-in made, as the app keeps it
        String advertisingId = ServiceFactory.getLocalPreferences().getString("NotificationJobsTest", "advertising_id", "");
        // Guards the check below, since any string contains the empty string and an empty id would
        // always pass.
        assertFalse(advertisingId.isEmpty());
        assertTrue(registered, registered.contains(advertisingId));
    }

    @Test
    public void signingInMergesTheUsersUnreadCountAndTellsTheBadge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024")); // starts the merge service
        List<Intent> heard = new java.util.ArrayList<>();
        // Registered only after the sign-in, so it can hear only broadcasts sent from here on; the
        // clear below drops any that arrive while the sign-in's requests finish.
        BroadcastSender.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent);
            }
        }, new IntentFilter("fc.admin.fcexpressadmin.notificationCountIntent"));
        Intent merge = null;
        // Robolectric records service starts instead of running them, so every recorded start is
        // drained and the last one for the merge service is kept, to be run by hand below.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            if (service.getComponent().getClassName().equals(MergeNotificationCountService.class.getName())) merge = service;
        }
        assertNotNull(merge);
        // Lets the sign-in's own requests finish first, so the broadcasts they cause are dropped
        // by the clear and not taken for the merge's.
        Start.waitForNetwork();
        heard.clear(); // what the sign-in itself told
        Robolectric.buildService(MergeNotificationCountService.class, merge).create().startCommand(0, 1);
        // Polls until the merge has both stored the count and broadcast it, for up to 50 network
        // waits.
        for (int i = 0; i < 50 && (heard.isEmpty() || ServiceFactory.getWebStore().getInt("NotificationJobsTest", "keynotificationcount", 0) != 5); i++) Start.waitForNetwork();
        assertEquals(5, ServiceFactory.getWebStore().getInt("NotificationJobsTest", "keynotificationcount", 0)); // the signed-in user's unread count on the server
        assertFalse(heard.isEmpty());
    }

    /** What the local server answers to a GET. */
    private static String get(String path) {
        // Reads the whole body as UTF-8 from the same port the server was started on.
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + LocalServer.DEFAULT_PORT + path).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Returns the exception's text instead of throwing, so a polling caller just tries
            // again and a failed assertion shows the error as its message.
            return String.valueOf(e);
        }
    }

    /** A data message as the messaging service receives it, opening the buying guide. */
    private static Intent push(String messageId, String title) {
        // Carries no priority or timeout extras, so callers add the ones their case needs.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messageid", messageId).putExtra("title", title).putExtra("message", title)
                .putExtra("payload", "{\"appurl\":[{\"pagetype\":\"buyingguide\",\"message\":\"Ends in an hour\"}]}");
    }

    /** Delivers the message to the messaging service and returns the one notification it posts. */
    private static Notification deliver(Intent message) {
        Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 1);
        for (int i = 0; i < 30 && shadowOf(notifications()).getAllNotifications().isEmpty(); i++) Start.waitForNetwork();
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        // Exactly one must be posted, so the manager has to be empty first; each test starts with
        // a fresh app, and the timeout test cancels its first push before calling this.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    /** A community screen, opened with the intent the app's router builds for it. */
    private static AppCompatActivity quizParticipants() throws Exception {
        // A plain activity serves only as the context that the router starts the screen from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.startQuizParticipants(from, "101", false, ""); // a seeded quiz
        // The router's intent is recorded on the shadow and then opened as the real screen.
        return (AppCompatActivity) Start.open(shadowOf(from).getNextStartedActivity());
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }
}
