package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.database2.DatabaseHelpers;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.recivers.InstallReferrerCustomReceiver;
import eltalia.commonlibrary.app.service.EngagementRalteViaIntentService;
import eltalia.commonlibrary.app.service.InstallationRalteViaIntentService;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import fc.admin.fcexpressadmin.utils.DeepLinkingUtils;
import server.LocalServer;

/**
 * Deep, dynamic and deferred link intake and the attribution it feeds (section 1 and 26): a link given to home is
 * handed to the hidden page's script, whose answer (the page type, sent back through that page's MobileBridge as
 * the script sends it; Robolectric runs no JavaScript) opens the page; the campaign and install sources are posted,
 * and the ones a failed post left queued are sent on the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LinkIntakeJobsTest {

    static final String SERVER = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
    }

    @Test
    public void deepLinkOpensItsProductAndPostsTheCampaignEngagement() throws Exception {
        String link = "https://www.store.example/softy-diapers/product/1003?utm_source=newsletter&utm_medium=email&utm_campaign=winter";
        HomeActivity home = open(link);
        assertTrue(askedScript(home), askedScript(home).contains("Deeplinking('" + link + "&redirect=true')"));
        Intent product = answer(home, "{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"1003\"}]}");
        assertEquals(ProductDetailsActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("1003", product.getStringExtra("ProductId"));
        assertTrue(product.getBooleanExtra("isfromdeeplink", false));
        String engagements = sent("/engagementSource/", "\"session_source\":\"newsletter\",\"session_medium\":\"email\",\"session_campaign\":\"winter\"");
        assertTrue(engagements, engagements.contains("\"session_source\":\"newsletter\",\"session_medium\":\"email\",\"session_campaign\":\"winter\""));
        assertTrue(engagements, engagements.contains("\"landing_screen\":\"ProductDetailsActivity_productdetail\""));
    }

    @Test
    public void dynamicLinkOpensThePageItLeadsTo() throws Exception {
        String target = "https://www.store.example/baby-romper/product/1002";
        HomeActivity home = open(SERVER + "/dynamicLink/?link=" + URLEncoder.encode(target, StandardCharsets.UTF_8) + "&apn=fc.admin.fcexpressadmin");
        assertTrue(askedScript(home), askedScript(home).contains("('" + target + "?redirect=true')"));
        Intent product = answer(home, "{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"1002\"}]}");
        assertEquals("1002", product.getStringExtra("ProductId"));
    }

    @Test
    public void attributionLinkHandsOnItsWholeTarget() throws Exception {
        String target = "https://www.store.example/softy-diapers/product/1003?utm_source=newsletter&utm_medium=email";
        HomeActivity home = open("https://app.onelink.example/x1?af_dp=" + URLEncoder.encode(target, StandardCharsets.UTF_8));
        assertTrue(askedScript(home), askedScript(home).contains("('" + target + "&redirect=true')"));
    }

    @Test
    public void installReferrerIsPostedWithTheFirstPageTheUserLandsOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setClass(app, InstallReferrerCustomReceiver.class)
                .putExtra("referrer", "utm_source=google-play&utm_medium=organic&utm_campaign=launch"));
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity home = open("https://www.store.example/softy-diapers/product/1001");
        answer(home, "{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"1001\"}]}");
        String installs = sent("/saveInstallInfo/", "\"install_source\":\"google-play\"");
        assertTrue(installs, installs.contains("\"install_source\":\"google-play\",\"install_medium\":\"direct\",\"install_campaign\":\"launch\""));
        assertTrue(installs, installs.contains("\"landing_screen\":\"ProductDetailsActivity_productdetail\""));
    }

    @Test
    public void sourcesAFailedPostLeftQueuedAreSentOnTheNextStart() throws Exception {
        // what a failed post stores (EngagementSourceRequestHelper / InstallationSourceRequest on an error answer)
        DatabaseHelpers.getCacheHelper().insertSource("{\"adv_id\":\"queued-device\",\"session_source\":\"sms\",\"blah\":\"signed\"}");
        DatabaseHelpers.getRecordHelper().insertSource("{\"adv_id\":\"queued-device\",\"install_source\":\"partner\",\"blah\":\"signed\"}");
        Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (service.getComponent().getClassName().equals(EngagementRalteViaIntentService.class.getName()))
                Robolectric.buildIntentService(EngagementRalteViaIntentService.class, service).create().startCommand(0, 1);
            if (service.getComponent().getClassName().equals(InstallationRalteViaIntentService.class.getName()))
                Robolectric.buildIntentService(InstallationRalteViaIntentService.class, service).create().startCommand(0, 1);
        }
        for (int i = 0; i < 100 && !(DatabaseHelpers.getCacheHelper().getSources().isEmpty() && DatabaseHelpers.getRecordHelper().getSources().isEmpty()); i++) Start.waitForNetwork();
        assertTrue(get("/engagementSource/"), sent("/engagementSource/", "\"session_source\":\"sms\"").contains("\"session_source\":\"sms\""));
        assertTrue(get("/saveInstallInfo/"), sent("/saveInstallInfo/", "\"install_source\":\"partner\"").contains("\"install_source\":\"partner\""));
        assertTrue(DatabaseHelpers.getCacheHelper().getSources().isEmpty()); // sent, so no longer queued
        assertTrue(DatabaseHelpers.getRecordHelper().getSources().isEmpty());
    }

    /** Opens home with a link, as Android hands a VIEW intent of the app's links to it. */
    private static HomeActivity open(String link) throws Exception {
        return (HomeActivity) Start.open(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** The hidden page of the link intake: Robolectric runs no web engine, so its load is finished here as Start does for shown pages. */
    private static WebView linkPage(HomeActivity home) throws Exception {
        Field field = DeepLinkingUtils.class.getDeclaredField("webView");
        field.setAccessible(true);
        WebView web = (WebView) field.get(HomeActivity.getDeepLinkingUtils(home));
        String url = shadowOf(web).getLastLoadedUrl();
        if (url != null && !url.equals(Start.LOADED.put(web, url))) {
            shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return web;
    }

    /** The script call the app made to turn the link into a page type. */
    private static String askedScript(HomeActivity home) throws Exception {
        return String.valueOf(shadowOf(linkPage(home)).getLastEvaluatedJavascript());
    }

    /** Sends the script's answer through the page's MobileBridge and returns the screen the app then starts. */
    private static Intent answer(HomeActivity home, String pageTypeJson) throws Exception {
        Object bridge = shadowOf(linkPage(home)).getJavascriptInterface("MobileBridge");
        assertNotNull("the link page has no MobileBridge", bridge);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // what opened before the answer
        bridge.getClass().getMethod("onConvertingJson", String.class).invoke(bridge, pageTypeJson);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the answer opened nothing", started);
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
        return started;
    }

    /** What the server holds on that path once it has the text (the app posts in the background), or what it holds after a generous wait. */
    private static String sent(String path, String text) {
        String got = get(path);
        for (int i = 0; i < 100 && !got.contains(text); i++) {
            Start.waitForNetwork();
            got = get(path);
        }
        return got;
    }

    private static String get(String path) {
        try (InputStream in = new URL(SERVER + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return String.valueOf(e);
        }
    }
}
