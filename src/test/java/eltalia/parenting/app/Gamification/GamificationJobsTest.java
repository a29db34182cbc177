/*
 * Checks the parenting-points screens, which are React pages: the page a gamification link opens,
 * the points strip inside the fetal video screen, and the pop-up that reports points earned.
 * Before each test the app is taken from its launcher splash to home and then signed in, and the
 * pages are expected to report isLoggedIn as true. Pages are opened the way the community router
 * opens them, through CommunityAppUrlParser and ActivityRedirectionUtils. react() then finds the
 * ReactRootView in a view tree and returns the properties the page was started with, which the
 * tests read as PAGE_TYPE, propsParam and defaultData.
 */
package eltalia.parenting.app.Gamification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.react.ReactRootView;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.fetus_video.ActivityFetusVideo;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/** Parenting points: an activity's points strip, and the points pop-up when an activity earns points. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GamificationJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * The signed-in login screen, kept as a live activity; the second test starts its full-screen
     * video from it.
     */
    private Activity from;

    @Before
    public void startApp() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Opening the package's launch intent runs the splash; the home screen is whatever the
        // splash started next.
        Activity splash = Start.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Start.open(shadowOf(splash).getNextStartedActivity()); // home, which starts the React host
        AccLoginRegister login = StartPathTest.loginScreen();
        from = login;
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    @Test
    public void theGamificationLinkOpensThePointsPageOnItsTab() throws Exception {
        Activity points = openPage("{\"pagetype\":\"communitygamification\",\"gamifictaionTabName\":\"badges\",\"gamificationPageName\":\"leaderboard\"}");
        assertTrue(points instanceof GamifiactionActivity);
        Bundle page = react(points.getWindow().getDecorView());
        assertEquals("communitygamification", page.getString("PAGE_TYPE"));
        assertTrue(new JSONObject(page.getString("propsParam")).getBoolean("isLoggedIn"));
        // The link's two names arrive under different keys: gamifictaionTabName becomes fplTab and
        // gamificationPageName becomes fplScreen.
        JSONObject shown = new JSONObject(page.getString("defaultData"));
        assertEquals("badges", shown.getString("fplTab"));
        assertEquals("leaderboard", shown.getString("fplScreen"));
    }

    @Test
    public void anActivitysPointsStripShowsAndThePointsItEarnsPopUp() throws Exception {
        Activity video = openPage("{\"pagetype\":\"communityfetalvideolanding\"}");
        StripFragment strip = null;
        // If more than one StripFragment were added, the loop keeps the last one in the fragment
        // manager's list.
        for (Fragment f : ((FragmentActivity) video).getSupportFragmentManager().getFragments()) if (f instanceof StripFragment) strip = (StripFragment) f;
        assertNotNull(strip);
        Bundle stripPage = react(strip.getView());
        assertEquals("communitygamificationstrip", stripPage.getString("PAGE_TYPE"));
        JSONObject module = new JSONObject(stripPage.getString("propsParam"));
        assertEquals("Fetal Development video", module.getString("moduleName"));
        // moduleType is passed to the page as a string, so it is compared as one.
        assertEquals("15", module.getString("moduleType"));

        // a full-screen video (as the community video list opens one) is where the points pop-up shows
        IntentUtils.startFullscreenVideo(from, "http://127.0.0.1:8089/video.mp4", 0L, "", false, "");
        Activity full = Start.open(shadowOf(from).getNextStartedActivity());
        ((ActivityFetusVideo) video).onPlaybackEnded(); // the player reports the fetal development video watched
        // Gives the points request time to be answered before the pop-up is looked for.
        settle();
        // The pop-up is expected to be started from the full-screen player, the topmost screen,
        // and not from the video screen that reported the watch.
        Intent popup = shadowOf(full).getNextStartedActivity();
        assertNotNull(popup);
        // POP_UP_DATA is a JSON array; its first entry carries the points and the module name,
        // both as strings.
        JSONObject earned = new JSONArray(popup.getStringExtra("POP_UP_DATA")).getJSONObject(0);
        assertEquals("10", earned.getString("points"));
        assertEquals("Fetal Development video", earned.getString("moduleName"));

        Activity shown = Start.open(popup);
        Bundle popupPage = react(shown.getWindow().getDecorView());
        assertEquals("communitygamificationpopup", popupPage.getString("PAGE_TYPE"));
        // The pop-up's React page must receive the intent's string unchanged, as
        // defaultData.popUpData.
        assertEquals(popup.getStringExtra("POP_UP_DATA"), new JSONObject(popupPage.getString("defaultData")).getString("popUpData"));
    }

    /** The properties the React page shown in this view was started with. */
    private static Bundle react(View root) {
        // Fails with "no React page" when the tree holds no ReactRootView.
        ReactRootView page = find(root, ReactRootView.class);
        assertNotNull("no React page", page);
        return page.getAppProperties();
    }

    private static Activity openPage(String pageJson) throws Exception {
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson));
        // A bare Robolectric activity serves as the router's context.
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "GamificationJobsTest");
        Intent next = shadowOf(from).getNextStartedActivity();
        // If the router started the screen through the application context, the intent sits in the
        // application's queue instead of the activity's.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        Activity opened = Start.open(next);
        // Settles after opening, so the React page and its data can come up before the tests read
        // them.
        settle();
        return opened;
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, pre-order: the root itself counts and the first match wins, so with nested
        // matches the outermost one is returned.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void settle() {
        // Five rounds, each moving the main looper's clock on by one second and then calling
        // Start.waitForNetwork.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }
}
