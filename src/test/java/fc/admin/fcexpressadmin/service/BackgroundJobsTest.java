package fc.admin.fcexpressadmin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.config4.AppConfig;
import app.logging2.RequestHandler2;
import bootstrap.AppBootstrap;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import server.LocalServer;

/** Background services and workers as their hosts run them: the download service, the config worker, the failure-log worker. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackgroundJobsTest {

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
    public void downloadSavesTheFileAndBroadcastsItsName() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // as the category page starts it for a script it has not stored yet
        Intent service = new Intent(app, DownloadService.class).setAction("com.example.sampleuser.graph.action.DOWNLOAD")
                .putExtra("com.example.sampleuser.graph.extra.URL", SERVER + "/web/js/landing.v2.js");
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        File saved = new File(new File(new ContextWrapper(app).getDir("EltaLia", Context.MODE_PRIVATE), "FC_WEB_REC"), "landing.v2.js");
        waitFor(() -> !broadcasts(app).isEmpty());
        assertTrue(saved.exists());
        assertEquals("landing.v2.js", broadcasts(app).get(0).getStringExtra("com.example.sampleuser.graph.extra.message"));
    }

    @Test
    public void failedRequestIsPostedToTheLogServer() throws Exception {
        Thread.sleep(1500); // the start-up's heavy part (which gives the request handler its context) runs on its own thread
        RequestHandler2.getInstance().logRequestFailure("ListingRequest", SERVER + "/searchfilter/broken", "{\"pageno\":\"1\"}", "404", "no such page");
        waitFor(() -> logs().contains(SERVER + "/searchfilter/broken"));
        assertTrue(logs(), logs().contains("no such page"));
    }

    @Test
    public void configWorkerStoresTheConfigurationAndTheAvailabilityMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IntentUtils.startConfigService(app); // as the splash starts it
        waitFor(() -> finished(app, "startConfigServiceWorker"));
        assertEquals(List.of(WorkInfo.State.SUCCEEDED), WorkManager.getInstance(app).getWorkInfosByTag("startConfigServiceWorker").get()
                .stream().map(WorkInfo::getState).toList());
        assertEquals(1800, AppConfig.getInstance().getAppRestartInterval());
        assertEquals("Best before", AppConfig.getInstance().getExpiryLabel());
    }

    private static boolean finished(Context context, String tag) {
        try {
            List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosByTag(tag).get();
            return !work.isEmpty() && work.stream().allMatch(w -> w.getState().isFinished());
        } catch (Exception e) {
            return false;
        }
    }

    private static List<Intent> broadcasts(Application app) {
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.example.sampleuser.graph.action.DOWNLOAD".equals(i.getAction())).toList();
    }

    /** The error records the log server holds. */
    private static String logs() {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(SERVER + "/graylog").openConnection();
            try (InputStream in = get.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\\/", "/");
            }
        } catch (Exception e) {
            return String.valueOf(e);
        }
    }

    /** Lets background work and the main looper run until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
