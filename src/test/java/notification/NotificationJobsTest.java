package notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.IdRes;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.gcm.FcmMessagingService;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.StickyServiceForRemovingNotification;
import fc.admin.fcexpressadmin.Start;
import server.LocalServer;

/** Notifications: a push that dismisses itself, the permission prompt a community screen shows when they are off, clearing on task removal. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
    }

    @Test
    public void promptShowsWhenNotificationsAreOffAndAllowOpensTheirSettings() throws Exception {
        shadowOf(notifications()).setNotificationsEnabled(false);
        AppCompatActivity screen = quizParticipants();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31)); // the prompt's default delay
        Fragment prompt = screen.getSupportFragmentManager().findFragmentByTag("NotificationDialog");
        assertTrue(prompt instanceof NotificationPopupFragment);
        assertFalse(DisabledNotificationUtils.shouldShowDialog()); // once per interval
        prompt.requireView().findViewById(IdRes.btnAllowNotification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NotificationDialog"));
    }

    @Test
    public void noPromptWhileNotificationsAreOn() throws Exception {
        AppCompatActivity screen = quizParticipants();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("NotificationDialog"));
    }

    @Test
    public void pushWithATimeoutIsPostedToDismissItself() {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messageid", "m-201").putExtra("title", "Flash sale")
                .putExtra("message", "Flash sale").putExtra("payload", "{\"appurl\":[{\"pagetype\":\"buyingguide\",\"message\":\"Ends in an hour\"}]}")
                .putExtra("priority", "high").putExtra("timeout", "YES").putExtra("timeout_millis", "60000");
        Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 1);
        for (int i = 0; i < 30 && shadowOf(notifications()).getAllNotifications().isEmpty(); i++) Start.waitForNetwork();
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("eltalia_high_priority", posted.get(0).getChannelId());
        assertEquals(60000, posted.get(0).getTimeoutAfter());
    }

    @Test
    public void removingTheTaskClearsTheKickCounterNotification() {
        NotificationManager manager = notifications();
        // the kick counter's ongoing notification (ServiceFetusTracker posts it under 1234)
        manager.notify(1234, new NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "1234").setContentTitle("Kicks").build());
        StickyServiceForRemovingNotification service = Robolectric.buildService(StickyServiceForRemovingNotification.class).create().get();
        service.onTaskRemoved(new Intent());
        assertNull(shadowOf(manager).getNotification(1234));
    }

    /** A community screen, opened with the intent the app's router builds for it. */
    private static AppCompatActivity quizParticipants() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.startQuizParticipants(from, "1", false, "");
        return (AppCompatActivity) Start.open(shadowOf(from).getNextStartedActivity());
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }
}
