/*
 * Drives the app's media screens under Robolectric against a local HTTP server: the video pop-up a
 * page's script routes to, the full-screen player a play button opens, the camera permission
 * explanation, and the video trimmer's range bar. Each test first runs AppBootstrap.init on the
 * Robolectric application, then opens a screen with Start.open and inspects its views. routed() is
 * the shared way in for screens a page's script opens: it loads the category landing page, calls
 * its MobileBridge interface and returns the intent that call started. settle() moves the main
 * looper's clock on so that delayed posts and network answers land before anything is read.
 * ShareJobsTest reuses both helpers.
 */
package eltalia.commonlibrary.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;


import java.time.Duration;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import bootstrap.AppBootstrap;
import common.JavascriptBridge;
import eltalia.commonlibrary.app.permissionutils.AskPermissionActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.activity.CategoryLandingWebviewActivity;
import server.LocalServer;

/** The shared media screens: the home page's video pop-up, the full-screen player and the permission prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MediaJobsTest {

    /**
     * Base of every URL the tests build; the local server listens on this loopback port.
     */
    private static final String SERVER = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once per test class, before any test's app start-up, so that every screen opened
        // below has a server to load from.
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    @Test
    public void theHomePagesVideoPopUpPlaysItsVideo() throws Exception {
        String url = SERVER + "/memories/videos/first-steps.mp4";
        Activity player = Start.open(routed("{\"pagetype\":\"videopopup\",\"videopopupurl\":\"" + url + "\"}"));
        assertEquals(eltalia.commonlibrary.app.videooverlay.VideoOverlayActivity.class, player.getClass());
        com.google.android.exoplayer2.ui.StyledPlayerView view = player.findViewById(app.resources.IdRes.player_view);
        assertNotNull("no player", view.getPlayer());
        // replaceFirst changes only the first "http:", which is the scheme, so the expected
        // address differs from the one sent only in being https.
        assertEquals(url.replaceFirst("http:", "https:"), view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString()); // the screen asks for https
    }

    @Test
    public void aVideoOpensFullScreen() throws Exception {
        String url = SERVER + "/memories/videos/first-steps.mp4";
        Activity page = Start.open(new Intent(RuntimeEnvironment.getApplication(), CategoryLandingWebviewActivity.class).putExtra("category_url", SERVER + "/home"));
        eltalia.parenting.app.utils.IntentUtils.startFullscreenVideo(page, url, 0L, "", false, ""); // as a quiz's or a video list's play button opens it
        // The play button's intent is taken from the page's started-activity queue and opened as
        // its own screen, so the player can be checked without a real launch.
        Activity player = Start.open(shadowOf(page).getNextStartedActivity());
        eltalia.parenting.app.customexoplayerview.CustomExoPlayerView view = player.findViewById(app.resources2.ViewIds.player_view);
        assertNotNull("no player", view.getPlayer());
        // Unlike the pop-up's, this player must keep the http address exactly as it was given.
        assertEquals(url, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aDeniedCameraPermissionShowsTheExplanationDialog() throws Exception {
        Activity asking = Start.open(new Intent(RuntimeEnvironment.getApplication(), AskPermissionActivity.class)); // as the image picker's module opens it
        // The permissions the screen asked for while it was being created; the test fails early,
        // with the list in the message, if the camera is not among them.
        String[] asked = shadowOf(asking).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.toString(asked), java.util.Arrays.asList(asked).contains(Manifest.permission.CAMERA));
        for (String permission : asked) { // the user says no, not "never ask again"
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        // There is one denial for each requested permission, so the grant array lines up with the
        // names passed back.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Passes back the same request code the screen used, so that its own callback takes this
        // as the answer to its request.
        asking.onRequestPermissionsResult(shadowOf(asking).getLastRequestedPermission().requestCode, asked, denied);
        settle();
        // getLatestDialog is the last dialog shown anywhere in the process, so the explanation
        // must be the newest one after settling.
        Dialog explanation = ShadowDialog.getLatestDialog();
        assertNotNull("no explanation", explanation);
        StringBuilder shown = new StringBuilder();
        Start.texts(explanation.getWindow().getDecorView(), shown);
        assertTrue(shown.toString(), shown.toString().contains(asking.getString(app.resources2.StringIds.permission_description_camera)));
        assertEquals(asking.getString(app.resources2.StringIds.oh_wait), ((android.widget.TextView) explanation.findViewById(app.resources.IdRes.tvDialogTitle)).getText().toString()); // the heading the screen gives
        assertTrue("the screen waits for the answer", !asking.isFinishing());
    }

    @Test
    public void theTrimmersEndThumbDraggedToTheStartCanBeDraggedBack() throws Exception {
        Activity trimmer = Start.open(new Intent(RuntimeEnvironment.getApplication(),
                eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmerui.VideoTrimmerActivity.class)
                .putExtra("EXTRA_VIDEO_PATH", RuntimeEnvironment.getApplication().getCacheDir() + "/clip.mp4")); // as a picked video opens it
        eltalia.commonlibrary.app.camerautils.videotrimmerandcompressor.videotrimmer.view.RangeSeekBarView bar =
                trimmer.findViewById(app.resources.IdRes.timeLineBar);
        // Each pair is {press x, release x}. The first drag presses at the right edge, where the
        // end thumb sits, and releases at 0. The second presses at 0 and releases at half the
        // width. After the first drag both thumbs are at 0, so the end thumb moves back out only
        // if the bar picks it over the start thumb on that press.
        float[][] drags = {{bar.getWidth(), 0}, {0, bar.getWidth() / 2f}}; // the end thumb to the start, then out again
        for (float[] drag : drags) {
            for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP}) {
                // ACTION_DOWN goes to the press x, while the move and the up go to the release x;
                // y is fixed at 5 and both event times at 0.
                bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, action == android.view.MotionEvent.ACTION_DOWN ? drag[0] : drag[1], 5, 0));
            }
        }
        // Thumb values are compared as fractions of the bar, within 0.01: the start thumb is left
        // at 0 and the end thumb at one half.
        assertEquals(0f, bar.getThumbValue(0), 0.01f);
        assertEquals(0.5f, bar.getThumbValue(1), 0.01f);
    }

    /** The screen a page's script opens through the MobileBridge with this link, as the home page does. */
    static Intent routed(String link) throws Exception {
        // Opens the home landing page, whose web view exposes the MobileBridge interface that the
        // link is sent through.
        Activity page = Start.open(new Intent(RuntimeEnvironment.getApplication(), CategoryLandingWebviewActivity.class)
                .putExtra("category_url", SERVER + "/home"));
        // The given link becomes the single entry of an "appurl" array, e.g.
        // {"appurl":[{"pagetype":"videopopup",...}]}, passed to changeNavbarBackground.
        WebView pageWeb = page.findViewById(R.id.adavnceCatWebView);
        ((JavascriptBridge) shadowOf(pageWeb).getJavascriptInterface("MobileBridge")).changeNavbarBackground("{\"appurl\":[" + link + "]}");
        // Lets the routing and any network work it posted finish before the started-activity
        // queues are read.
        settle();
        Intent next = shadowOf(page).getNextStartedActivity();
        // A screen started through the application context lands in the application's queue, not
        // the page's, so both queues are checked.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    /**
     * Four rounds, each moving the main looper's clock on by one second and running what became
     * due, then calling Start.waitForNetwork. That makes four simulated seconds in all,
     * interleaved so that work posted after a network answer also gets to run.
     */
    static void settle() {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }
}
