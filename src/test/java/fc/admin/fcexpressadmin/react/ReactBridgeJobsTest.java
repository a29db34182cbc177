/*
 * Robolectric tests that call the app's React Native native modules the way the bridge does, by
 * invoking their Java methods by name. Before each test the app starts up and HomeActivity is
 * opened with AppController.rootView reset, which brings up a live React context. module() fetches
 * a registered module from that context. call() invokes the method reflectively and then idles the
 * main looper so any posted work finishes. The Promise built by promise() appends resolved values
 * and "rejected: message" strings to a shared list in call order, so each test compares that list.
 * Other tests check the activity the host started, the service the application started, or rows in
 * the app database.
 */
package fc.admin.fcexpressadmin.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;

import java.lang.reflect.Method;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.react.modules.ImageURLReactModule;
import eltalia.commonlibrary.app.react.modules.SPReactModule;
import eltalia.parenting.app.react.UserProfileDataModule;
import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.application.AppController;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.react.modules.ActivityRedirectModule;
import fc.admin.fcexpressadmin.react.modules.BaseReactModule;
import fc.admin.fcexpressadmin.react.modules.DBReactModule;
import server.LocalServer;
import storage.DatabaseHelper;

/** The React Native bridge: the native modules the app's React packages register, called as the bridge calls them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReactBridgeJobsTest {

    /**
     * The home screen opened before each test; its shadow reports the activities the modules
     * start.
     */
    private Activity host;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
        AppController.rootView = null; // a fresh process: home starts the React homepage and with it the React instance
        // module() reads the React context that this home screen brings up, so every test depends
        // on it being open.
        host = Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    @Test
    public void storageModuleStoresAValueAndReadsItBack() throws Exception {
        List<Object> answers = new ArrayList<>();
        // The value is stored and then read back under the same key. The two answers arrive in
        // call order: true from the store, then the stored value from the read.
        call(module(SPReactModule.class), "setDataInSp", 1, "babyName", "Asha", 2, "", promise(answers));
        call(module(SPReactModule.class), "getDataFromSp", 1, "babyName", "", 2, "", promise(answers));
        assertEquals(List.of(true, "Asha"), answers);
        call(module(SPReactModule.class), "getDataFromSp", 1, "babyName", "", 3, "0", promise(answers)); // read as a number: refused, not left waiting
        // Checking for exactly three answers makes sure each call answered once, and that the
        // third call answered with a rejection.
        assertTrue(answers.toString(), answers.size() == 3 && answers.get(2).toString().startsWith("rejected"));
    }

    @Test
    public void imageModuleAnswersItsCallerWhenOffline() throws Exception {
        // The network is removed app-wide before the call, so the module must answer from its
        // connectivity check, and the exact rejection message is compared.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        List<Object> answers = new ArrayList<>();
        call(module(ImageURLReactModule.class), "get_ImageURL", "profile", "u1", promise(answers));
        assertEquals(List.of("rejected: No network connection"), answers);
    }

    @Test
    public void profileModuleAnswersItsCallerOnceTheProfileIsSaved() throws Exception {
        List<Object> answers = new ArrayList<>();
        // A minimal profile: a user master with a first name and id, and an empty child list.
        String profile = "{\"UserMaster\":{\"firstname\":\"Asha\",\"UserID\":1001},\"UserChildList\":[]}";
        call(module(UserProfileDataModule.class), "setUserProfileData", profile, promise(answers));
        // A saved profile resolves with the same JSON string the caller passed in.
        assertEquals(List.of(profile), answers);
        call(module(UserProfileDataModule.class), "setUserProfileData", "not a profile", promise(answers)); // refused, not left waiting
        assertTrue(answers.toString(), answers.size() == 2 && answers.get(1).toString().startsWith("rejected"));
    }

    @Test
    public void redirectModuleOpensTheListingOfASubcategory() throws Exception {
        // A deep link whose first AppUrl entry is a subcategory page with catid 2. The module
        // starts an activity, which the host's shadow reports.
        call(module(ActivityRedirectModule.class), "navigateToDeepLinkWithAppUrl", "{\"AppUrl\":[{\"pagetype\":\"subcategory\",\"catid\":\"2\"}]}");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("no screen started", next);
        assertEquals("fc.admin.fcexpressadmin.activity.ProductMainActivityWeb", next.getComponent().getClassName()); // the listing page
        // The page type model is read through String.valueOf, so a missing extra becomes "null"
        // and fails the check instead of throwing.
        assertTrue(String.valueOf(next.getExtras().get("page_type_model")).contains("catid='2'"));
    }

    @Test
    public void templateModuleKeepsThePagesTemplateAndAccordionText() throws Exception {
        // The template and the accordion text for the key "pdp" are expected to land in one row of
        // react_page_data, which is read back by data_key.
        call(module(DBReactModule.class), "insertTemplateData", "pdp", "{\"groups\":[\"size\"]}");
        call(module(DBReactModule.class), "insertAccordianData", "pdp", "Size and fit");
        DatabaseHelper helper = new DatabaseHelper();
        // Every acquire is paired with a release; the finally block releases the database even
        // when an assertion fails.
        SQLiteDatabase db = helper.acquire();
        try (Cursor row = db.rawQuery("SELECT accordian, template FROM react_page_data WHERE data_key=?", new String[]{"pdp"})) {
            // If no row exists, getString throws and the test fails there.
            row.moveToFirst();
            assertEquals("Size and fit", row.getString(0));
            assertEquals("{\"groups\":[\"size\"]}", row.getString(1));
        } finally {
            helper.release(db);
        }
    }

    @Test
    public void loginFromReactMergesTheGuestShortlist() throws Exception {
        // Clearing the recorded services makes the next started service the one the login call
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // A login result carrying a user id and an AUTH value, as the React side passes it.
        call(module(BaseReactModule.class), "onLoginSuccsess", new JSONObject("{\"LoginUserResult\":{\"UserId\":\"1001\",\"AUTH\":\"a1\"}}"));
        Intent merge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("no merge started", merge);
        assertEquals("fc.admin.fcexpressadmin.service.MergeShortlistProductService", merge.getComponent().getClassName());
    }

    /** The module the app's React host registered, as JavaScript reaches it. */
    private static <T extends NativeModule> T module(Class<T> type) {
        // The context comes from the application's React host; it is null until the instance has
        // started, which the next line reports.
        ReactContext context = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        assertNotNull("no React context", context);
        T module = context.getNativeModule(type);
        assertNotNull(type.getSimpleName() + " is not registered", module);
        return module;
    }

    /** Calls a module's method by name, as the bridge does for JavaScript, and lets the posted work run. */
    private static void call(Object module, String name, Object... args) throws Exception {
        // Methods are matched by name and argument count only, and the first match is invoked.
        // Boxed ints in args unbox to int parameters through Method.invoke.
        for (Method method : module.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                method.invoke(module, args);
                // Idling runs the work the method posted to the main thread, so answers and
                // started screens can be checked as soon as call returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // A name with no method of that argument count fails the test.
        throw new AssertionError("no method " + name);
    }

    private static Promise promise(List<Object> answers) {
        // Promise answers are recorded instead of being sent back to JavaScript, so a test can see
        // both how many answers came and what they were.
        return new Promise() {
            @Override
            public void resolve(Object value) {
                answers.add(value);
            }

            @Override
            public void reject(String message) {
                answers.add("rejected: " + message);
            }
        };
    }
}
