package eltalia.parenting.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import org.json.JSONObject;

import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.fragment.CommunityHomeFragment;
import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.Start;
import server.LocalServer;

/** The parenting community: its page router, landing, questions and answers, discussions and quick reads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Retrofit hands its answers to the main thread only on Android's VM (which it knows by this name), as on a device
        System.setProperty("java.vm.name", "Dalvik");
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    @Test
    public void homePagesCommunityLinkOpensTheLanding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = Start.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity home = Start.open(shadowOf(splash).getNextStartedActivity());
        assertTrue(home instanceof HomeActivity);
        // the home page's script, through the bridge it calls
        sendLink(home, "{\"communityAppUrl\":[{\"pagetype\":\"communityHomePage\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextScreen(home);
        assertEquals(CommunityLandingActivity.class.getName(), next.getComponent().getClassName());

        CommunityLandingActivity landing = (CommunityLandingActivity) Start.open(next);
        // the landing's home tab (a React page) in its frame
        assertTrue(landing.getSupportFragmentManager().findFragmentById(R.id.community_frame) instanceof CommunityHomeFragment);
    }

    @Test
    public void probe() throws Exception {
        for (String page : new String[]{"{\"pagetype\":\"comunityquestiondetail\",\"question_id\":\"q1\"}",
                "{\"pagetype\":\"communitydiscussionlanding\"}", "{\"pagetype\":\"communityquickread\"}",
                "{\"pagetype\":\"communitydiscussiondetail\",\"discussionId\":\"d1\"}"}) {
            try {
                Activity a = openPage(page);
                System.out.println("PROBE " + page + " -> " + a.getClass().getSimpleName() + "\n" + text(a));
            } catch (Throwable e) {
                System.out.println("PROBE " + page + " FAILED " + e);
                e.printStackTrace(System.out);
            }
        }
    }

    /** Opens a community page as the app's router does for a {"communityAppUrl":[PAGE]} link. */
    private static Activity openPage(String pageJson) throws Exception {
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson));
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "CommunityJobsTest");
        return Start.open(nextScreen(from));
    }

    /** Sends the JSON as the shown page's script does, through its web view's MobileBridge. */
    private static void sendLink(Activity activity, String json) throws Exception {
        for (WebView web : webViews(activity.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            Object bridge = shadowOf(web).getJavascriptInterface("MobileBridge");
            if (bridge != null) {
                bridge.getClass().getMethod("changeNavbarBackground", String.class).invoke(bridge, json);
                return;
            }
        }
        throw new AssertionError("no web view with the MobileBridge");
    }

    private static java.util.List<WebView> webViews(View view, java.util.List<WebView> out) {
        if (view instanceof WebView) out.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The screen the activity (or the app, for links opened from the app's context) started last. */
    private static Intent nextScreen(Activity from) {
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    private static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        Start.texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }
}
