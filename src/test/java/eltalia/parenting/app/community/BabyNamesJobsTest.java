package eltalia.parenting.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
import fc.admin.fcexpressadmin.Start;
import server.LocalServer;

/** Baby names: the community's baby-names page, opened by its link, shows the local server's seeded names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BabyNamesJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    @Test
    public void aNameSearchLinkShowsTheSeededMatches() throws Exception {
        Activity names = openPage("{\"pagetype\":\"babynamesearchlisting\",\"requestURL\":\"http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/babynames?search=Aa\"}");
        assertEquals(CommunityBabyNamesActivity.class, names.getClass());
        String page = shownPage(names);
        assertTrue(page, page.contains("Aarav") && page.contains("Aanya") && page.contains("2 names"));
        assertTrue(page, !page.contains("Ayaan") && !page.contains("Zoya") && page.contains("Muslim"));
    }

    /** The page the screen's web view loaded, as the local server answers it. */
    private static String shownPage(Activity screen) throws Exception {
        WebView web = webView(screen.getWindow().getDecorView());
        assertNotNull("no web view", web);
        String url = shadowOf(web).getLastLoadedUrl();
        assertNotNull("nothing loaded", url);
        assertTrue(url, url.startsWith("http://127.0.0.1:"));
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static WebView webView(View view) {
        if (view instanceof WebView && view.getVisibility() == View.VISIBLE) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens a community page as the app's router does for a {"communityAppUrl":[PAGE]} link. */
    private static Activity openPage(String pageJson) throws Exception {
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson));
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "BabyNamesJobsTest");
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return Start.open(next);
    }
}
