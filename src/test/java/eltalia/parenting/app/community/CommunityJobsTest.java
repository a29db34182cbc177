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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bootstrap.AppBootstrap;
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
        Intent next = shadowOf(from).getNextStartedActivity();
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
