/*
 * Robolectric tests that start the app's background services and WorkManager workers and check
 * what they leave behind. Evidence comes from files in private storage, rows in the category
 * landing tables, preference values, recorded broadcasts, and the records the local server holds.
 * The server is started once for the class, and the app's start-up runs before each test. Helpers
 * are shared across tests: start() runs a service only if the manifest declares it, and rows()
 * reads a table into a map sorted by category id. get() and logs() read the server's state over
 * HTTP. waitFor() idles the main looper and sleeps in rounds until a condition holds or about ten
 * seconds pass.
 */
package fc.admin.fcexpressadmin.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.json.JSONObject;

import app.config4.AppConfig;
import app.config4.ServiceFactory;
import app.logging2.RequestHandler2;
import bootstrap.AppBootstrap;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import server.LocalServer;
import storage.DatabaseHelper;
import yc.PreferenceStore;

/** Background services and workers as their hosts run them: the download service, the config worker, the failure-log worker, the category landing, grouping, club and pixel services. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BackgroundJobsTest {

    /**
     * The base URL of the local server; it serves as the source of downloads and requests and as
     * the place the tests read back server-side records.
     */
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
        // The service is created and given one start command with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        // The expected place of the saved file is the private "EltaLia" directory, subfolder
        // FC_WEB_REC, named after the URL's last path segment.
        File saved = new File(new File(new ContextWrapper(app).getDir("EltaLia", Context.MODE_PRIVATE), "FC_WEB_REC"), "landing.v2.js");
        // The broadcast is sent after the download finishes, so waiting for it also waits for the
        // file.
        waitFor(() -> !broadcasts(app).isEmpty());
        assertTrue(saved.exists());
        // The broadcast carries the file's name, not its URL.
        assertEquals("landing.v2.js", broadcasts(app).get(0).getStringExtra("com.example.sampleuser.graph.extra.message"));
    }

    @Test
    public void failedRequestIsPostedToTheLogServer() throws Exception {
        Thread.sleep(1500); // the start-up's heavy part (which gives the request handler its context) runs on its own thread
        // A failed request is reported with its name, URL, body, status code and message; the
        // server's log record must contain the URL and the message.
        RequestHandler2.getInstance().logRequestFailure("ListingRequest", SERVER + "/searchfilter/broken", "{\"pageno\":\"1\"}", "404", "no such page");
        waitFor(() -> logs().contains(SERVER + "/searchfilter/broken"));
        assertTrue(logs(), logs().contains("no such page"));
    }

    @Test
    public void signedInUsersWebPageErrorIsLoggedUnderTheWebApplicationWithoutHerToken() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        // Signing in first makes the later error reports come from a signed-in user.
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Thread.sleep(1500); // the start-up's heavy part gives the request handler its context
        // An error from a web page while signed in must be logged under the Ind_Android_Web
        // application, and the record must have no "ftk" key.
        RequestHandler2.getInstance().logWebError("ConfigHomeActivity", SERVER + "/web/js/broken.js", "", "", "script error", "", "", "", "", "", "", "");
        waitFor(() -> logs().contains(SERVER + "/web/js/broken.js"));
        assertTrue(logs(), logs().contains("\"application\":\"Ind_Android_Web\""));
        assertFalse(logs(), logs().contains("\"ftk\""));
        // a page's console error, sent with the page's cookies as the web views hand them over
        String auth = app.config4.UserProfileManager.getInstance(login).getAuth();
        RequestHandler2.getInstance().logConsoleMessage(new android.webkit.ConsoleMessage("page error", SERVER + "/web/js/page.js", 7, android.webkit.ConsoleMessage.MessageLevel.ERROR),
                "CommunityWebViewActivity", SERVER + "/web/page.html", "", "Console WV community", "{\"FC_AUTH\":\"" + auth + "\"}", SERVER + "/web/page.html", "", "");
        waitFor(() -> logs().contains(SERVER + "/web/page.html"));
        // The auth value must be non-empty, otherwise the check that the logs do not contain it
        // would pass without proving anything.
        assertTrue(auth, auth.length() > 0 && !logs().contains(auth));
    }

    @Test
    public void configWorkerStoresTheConfigurationAndTheAvailabilityMessages() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IntentUtils.startConfigService(app); // as the splash starts it
        // Waits until every work item tagged by the config worker has finished.
        waitFor(() -> finished(app, "startConfigServiceWorker"));
        // Exactly one work item exists under the tag, and it succeeded.
        assertEquals(List.of(WorkInfo.State.SUCCEEDED), WorkManager.getInstance(app).getWorkInfosByTag("startConfigServiceWorker").get()
                .stream().map(WorkInfo::getState).toList());
        // These values come from the configuration the local server serves.
        assertEquals(1800, AppConfig.getInstance().getAppRestartInterval());
        assertEquals("Best before", AppConfig.getInstance().getExpiryLabel());
    }

    @Test
    public void catLandingServiceStoresTheSectionsOfCategoriesNotStoredYet() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A stale image is placed in the section images directory so the test can check that the
        // service clears it.
        File images = new File(new ContextWrapper(app).getDir("EltaLia", Context.MODE_PRIVATE), "dirTypeCategoryLandingSectionImages");
        images.mkdirs();
        File old = new File(images, "old-banner.png");
        old.createNewFile();
        // notStored("3", "23") lists the other seven default ids as already stored, so only
        // categories 3 and 23 are fetched.
        start(CatLandingIntentService.class, notStored("3", "23"));
        // The service's static running flag turns false when its work is done.
        waitFor(() -> !CatLandingIntentService.running);
        Map<String, String> stored = rows("table_cat_landing_section", "sections");
        // The TreeMap sorts the keys as strings, so "23" comes before "3".
        assertEquals(List.of("23", "3"), new ArrayList<>(stored.keySet()));
        assertTrue(stored.get("3"), stored.get("3").contains("Bath time"));
        assertFalse(old.exists()); // the older section images are cleared first
    }

    @Test
    public void templateServiceStoresEachCategorysTemplatesOfAllPages() throws Exception {
        start(CatLandingTempelateIntentService.class, notStored("3", "23"));
        waitFor(() -> !CatLandingTempelateIntentService.running);
        Map<String, String> stored = rows("table_cat_landing_template", "templates");
        // Category 3 has three template entries, gathered from pages 1 and 2.
        assertEquals(3, new JSONObject(stored.get("3")).getJSONArray("templatemaster").length()); // pages 1 and 2
        assertEquals("t2301", new JSONObject(stored.get("23")).getJSONArray("templatemaster").getJSONObject(0).getString("templateId"));
    }

    @Test
    public void deleteTableServiceEmptiesTheCategoryLandingTables() throws Exception {
        Thread.sleep(1500); // the start-up's heavy part (which opens the database) runs on its own thread
        // One template row and one section row for category 3 are written directly, so the delete
        // service has something to remove.
        new DatabaseHelper().insertCatLandingTemplate("3", "{\"templatemaster\":[]}");
        ContentValues section = new ContentValues();
        section.put("catId", "3");
        new DatabaseHelper().insertRow("table_cat_landing_section", section);
        // The delete service is started with a plain intent that has no extras.
        start(CatLandingDeleteTableIntentService.class, new Intent());
        waitFor(() -> rows("table_cat_landing_template", "templates").isEmpty() && rows("table_cat_landing_section", "sections").isEmpty());
        assertTrue(rows("table_cat_landing_template", "templates").isEmpty());
        assertTrue(rows("table_cat_landing_section", "sections").isEmpty());
    }

    @Test
    public void groupingWorkerStoresTheProductPagesSubCategoryGrouping() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The grouping worker is enqueued directly with its own tag, so its state can be looked
        // up.
        WorkManager.getInstance(app).enqueue(new OneTimeWorkRequest.Builder(PDPSubCategoryGroupingServiceWorker.class).addTag("pdpGrouping").build());
        waitFor(() -> finished(app, "pdpGrouping"));
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(app).getWorkInfosByTag("pdpGrouping").get().get(0).getState());
        // The grouping is stored as JSON in the "test" preference store; the second group's
        // subCatId is checked.
        String grouping = PreferenceStore.getInstance().getString("test", "PDP_SUB_TEMPLATE_GROUPING_JSON", "");
        assertEquals("205", new JSONObject(grouping).getJSONArray("groups").getJSONObject(1).getString("subCatId"));
    }

    @Test
    public void clubDetailsServiceStoresTheMembersClubTypeAndEndDate() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024")); // the ftk the request posts
        // The action string the club details service handles.
        start(ClubDetailsIntentService.class, new Intent("fc.admin.fcexpressadmin.service.action.fetch_clubDetails"));
        // The end date is empty until the service stores it, which makes it the signal that the
        // work is done.
        waitFor(() -> !club("FC_CLUB_END_DATE").isEmpty());
        assertEquals("1", club("IS_FC_CLUB_MEMBERSHIP_TYPE"));
        assertEquals("31/03/2027", club("FC_CLUB_END_DATE"));
    }

    @Test
    public void pixelServiceFiresThePixelOfTheMid() throws Exception {
        Thread.sleep(1500); // the start-up's heavy part (which gives the request handler its context) runs on its own thread
        // The mid is passed as an extra; the local server lists every fired mid at /lotamePixel/.
        start(ServiceLotamePixelFire.class, new Intent().putExtra("pixel_fire_mid", "7f3a21"));
        waitFor(() -> get("/lotamePixel/").contains("7f3a21"));
        assertEquals("{\"fired\":[\"7f3a21\"]}", get("/lotamePixel/"));
    }

    /** The intent that starts a category landing service: the default categories already stored, all but these. */
    private static Intent notStored(String... fetched) {
        // The nine default category ids. Removing the fetched ones leaves those reported as
        // already stored; for example notStored("3", "23") leaves 1, 2, 20, 5, 11, 10 and 4.
        ArrayList<String> stored = new ArrayList<>(List.of("1", "2", "20", "5", "11", "10", "4", "3", "23"));
        stored.removeAll(List.of(fetched));
        return new Intent().putExtra("CAT_ID_IN_DB", stored);
    }

    /** Starts the service as the system does: only when the manifest declares it, with the intent given. */
    private static <T extends Service> void start(Class<T> type, Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getPackageManager().getServiceInfo(new ComponentName(app, type), 0); // throws if not declared
        // Setting the component makes the intent name the service explicitly, as a system start
        // would.
        Robolectric.buildService(type, intent.setComponent(new ComponentName(app, type))).create().startCommand(0, 1);
    }

    /** A category landing table's rows: category id to the stored answer. */
    private static Map<String, String> rows(String table, String column) {
        DatabaseHelper helper = new DatabaseHelper();
        SQLiteDatabase db = helper.acquire();
        Map<String, String> rows = new TreeMap<>();
        // Reads catId and the given column from every row; the cursor is null-checked before it is
        // stepped.
        try (Cursor c = helper.query(db, table, new String[]{"catId", column}, null, null, null, null, null)) {
            while (c != null && c.moveToNext()) rows.put(c.getString(0), c.getString(1));
        }
        // The database is released after try-with-resources has closed the cursor.
        helper.release(db);
        return rows;
    }

    private static String club(String key) {
        // Reads the key from the "test" store of the local preferences; the empty default lets
        // callers poll until the service stores a value.
        return ServiceFactory.getLocalPreferences().getString("test", key, "");
    }

    private static boolean finished(Context context, String tag) {
        try {
            List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosByTag(tag).get();
            // Work counts as finished only when at least one item exists under the tag and all of
            // them have reached a finished state. An empty list means nothing has been enqueued
            // yet, and a failed lookup is treated as not finished, so waitFor keeps polling.
            return !work.isEmpty() && work.stream().allMatch(w -> w.getState().isFinished());
        } catch (Exception e) {
            return false;
        }
    }

    private static List<Intent> broadcasts(Application app) {
        // Only broadcasts with the download action count; other broadcasts the app sends are
        // ignored.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.example.sampleuser.graph.action.DOWNLOAD".equals(i.getAction())).toList();
    }

    /** The error records the log server holds. */
    private static String logs() {
        // The local server exposes the error records it received at this path.
        return get("/graylog");
    }

    /** What the local server answers at the path. */
    private static String get(String path) {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(SERVER + path).openConnection();
            try (InputStream in = get.getInputStream()) {
                // A "\/" in the JSON text is turned into "/" so that URLs in the body match the
                // plain URLs the tests look for.
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\\/", "/");
            }
        } catch (Exception e) {
            // A failed read is returned as the exception's text instead of thrown, so polling
            // conditions just keep failing until time runs out.
            return String.valueOf(e);
        }
    }

    /** Lets background work and the main looper run until the condition holds (10 s at most). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of idling and a 100 ms sleep, about ten seconds. Running out of time
        // does not fail here; the caller's assertions report it.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // A final idle runs work posted on the last round, and it also runs when the condition
        // already held at the first check.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
