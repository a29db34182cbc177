/*
 * Sends the video-call notification's decline and accept actions to NotificationReceiver as
 * explicit broadcasts, the way the notification's pending intents deliver them. Decline must reach
 * the local server's end-call endpoint carrying the call's ids, and accept must start
 * SessionActivity with the session and the caller's name. press() builds the NotificationModel
 * both tests use and idles the main looper, so the receiver has handled the broadcast before
 * anything is inspected.
 */
package eltalia.commonlibrary.app.video_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.video_call.broadcast_reciever.NotificationReceiver;
import eltalia.commonlibrary.app.video_call.video_call_lib.activities.SessionActivity;
import eltalia.commonlibrary.network.model.NotificationModel;
import server.LocalServer;

/** A video-call notification's buttons, as its pending intents send them to NotificationReceiver: decline tells the server the call ended, accept opens the call screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoCallNotificationJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("java.vm.name", "Dalvik"); // Retrofit answers on the main thread, as on a device
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
    }

    @Test
    public void declinePostsTheEndOfTheCall() throws Exception {
        press("0");
        String calls = "";
        // Polls up to 100 times, 100 ms apart, which is about ten seconds of real time. Each round
        // idles the main looper so that a response delivered there is handled, then reads the
        // end-call endpoint's body again; the loop stops once that body mentions the session id.
        for (int i = 0; i < 100 && !calls.contains("S-42"); i++, Thread.sleep(100)) {
            shadowOf(Looper.getMainLooper()).idle();
            try (InputStream in = new URL("http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/endvideocall/").openStream()) {
                calls = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }
        // The session, chat and technician ids from press() must all arrive; the user id set there
        // is not checked.
        assertTrue(calls, calls.contains("\"sessionId\":\"S-42\"") && calls.contains("\"chatId\":\"C-7\"") && calls.contains("\"techId\":\"T-3\""));
        // For a decline, both isCallDecline and isWithSlot must be posted as 1.
        assertTrue(calls, calls.contains("\"isCallDecline\":1") && calls.contains("\"isWithSlot\":1"));
    }

    @Test
    public void acceptOpensTheCallScreen() {
        Application app = press("1");
        // The call screen is started through the application context, so it is read from the
        // application's queue.
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(SessionActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("S-42", call.getStringExtra("sessionid"));
        assertEquals("Dr. Rao", call.getStringExtra("user_name"));
    }

    /** Sends the notification's button with its action code, as the button's pending intent does. */
    private static Application press(String action) {
        NotificationModel call = new NotificationModel();
        call.setSessionID("S-42");
        call.setChatId("C-7");
        call.setcUserId("U-9");
        call.setUserName("Dr. Rao");
        call.setTechId("T-3");
        Application app = RuntimeEnvironment.getApplication();
        // The extra named "0" carries the action code; these tests use "0" for decline and "1" for
        // accept.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).putExtra("0", action).putExtra("notificationModel", call));
        // The broadcast is delivered through the main looper, so the looper must be idled before
        // the effects are looked for.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }
}
