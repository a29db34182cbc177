/*
 * Tests the side jobs that the home screen and the search listing start, against the local server.
 * Most tests send the home page's JSON messages through the web view's MobileBridge object with
 * send. These messages open the rating, exit and pincode dialogs or update the stored children and
 * the club flag. Other tests check which JavaScript the pages were last told after connectivity
 * broadcasts, that home reopens after a long stay in the background, and that the listing's coach
 * marks appear once. Results are read back from fragments by tag, from the local preferences, from
 * the toast shadow, or from the server's /reviews answer fetched by get.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import org.robolectric.shadows.ShadowNetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;
import androidx.startup.InitializationProvider;
import androidx.work.WorkManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.resources.IdRes;
import bootstrap.AppBootstrap;
import fc.admin.fcexpressadmin.activity.SearchListingActivity;
import fc.admin.fcexpressadmin.animation.toolbartaptarget.TapTargetView;
import fc.admin.fcexpressadmin.utils.ExitAppDialogFragment;
import fc.admin.fcexpressadmin.utils.PincodeDialogFragment;
import app.config4.UserProfileManager;
import app.config4.ServiceFactory;
import core.AppLifecycleCallbacks;
import fc.admin.fcexpressadmin.utils.IntentUtils;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import org.robolectric.Robolectric;
import app.resources2.ViewIds;
import org.robolectric.shadows.ShadowToast;
import server.LocalServer;

/** The start's side jobs on the home screen: the rating dialog, the exit sheet and the pincode sheet the home page opens, the coach marks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPromptsJobsTest {

    /**
     * Base URL for get, on the same port the server starts on.
     */
    static final String SERVER = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        // Runs before each test, so every screen opened here finds the app already initialised.
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
    }

    @Test
    public void lowRatingSendsTheUsersFeedback() throws Exception {
        HomeActivity home = (HomeActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The message is a JSON object whose appurl array holds one entry, and that entry's
        // pagetype selects what the home screen does.
        send(home, "{\"appurl\":[{\"pagetype\":\"ratethisapp\"}]}");
        // The dialog is found by the tag it was shown with. If it was not shown, the next line
        // fails with a NullPointerException.
        DialogFragment rating = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("APP RATING");
        ((RatingBar) rating.requireView().findViewById(IdRes.ratingBarfeedback)).setRating(2);
        ((EditText) rating.requireView().findViewById(IdRes.editTextRecipientMessage)).setText("Search is slow");
        rating.requireView().findViewById(IdRes.tvSubmit).performClick();
        // Allows up to 50 rounds of Start.waitForNetwork, and ends early once the tagged dialog is
        // gone.
        for (int i = 0; i < 50 && home.getSupportFragmentManager().findFragmentByTag("APP RATING") != null; i++) Start.waitForNetwork(); // sent, then closed
        // get returns the exception text on failure, so the message shows either the reviews the
        // server stored or the error. The review must carry a did field and the typed rating and
        // text, serialised in that order with no spaces.
        assertTrue(get("/reviews"), get("/reviews").contains("{\"did\":"));
        assertTrue(get("/reviews"), get("/reviews").contains("\"rating\":2,\"feedback\":\"Search is slow\""));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("APP RATING"));
    }

    @Test
    public void theHomePageRemovesTheExpectingChildAndStoresTheClubIcon() throws Exception {
        HomeActivity home = (HomeActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // Stores two children under childdetail, and the second is marked IsExpected; the first
        // argument names the caller of the preference store.
        ServiceFactory.getLocalPreferences().putString("StartPromptsJobsTest", "childdetail", "[{\"ChildId\":9,\"ChildName\":\"Dev\"},{\"ChildId\":12,\"IsExpected\":true}]");
        send(home, "{\"appurl\":[{\"pagetype\":\"removeExpectingChild\",\"childobj\":{\"ChildId\":9}}]}"); // page types named in mixed case
        send(home, "{\"appurl\":[{\"pagetype\":\"appIconChange\",\"isClubUser\":\"1\"}]}");
        // Runs the main-thread work that both messages posted before the preferences are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The expected entry, ChildId 12, is the one removed, while the child named in the message
        // stays, leaving only the first entry.
        assertEquals("[{\"ChildId\":9,\"ChildName\":\"Dev\"}]", ServiceFactory.getLocalPreferences().getString("StartPromptsJobsTest", "childdetail", ""));
        assertEquals("1", ServiceFactory.getLocalPreferences().getString("StartPromptsJobsTest", "isClubUser", ""));
    }

    @Test
    public void backFromTheHomePageAsksBeforeLeavingAndNoStays() throws Exception {
        HomeActivity home = (HomeActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        send(home, "{\"appurl\":[{\"pagetype\":\"goToBack\"}]}"); // the page has nothing to go back to
        DialogFragment exit = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("APP EXIT");
        assertTrue(exit instanceof ExitAppDialogFragment);
        // tv_no is the dialog's decline button. After idling, the dialog must be gone and the
        // activity must still be running.
        exit.requireView().findViewById(R.id.tv_no).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("APP EXIT"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void pincodeSheetTheHomePageAsksForTakesADeliverablePincodeAndRefusesAnUndeliverableOne() throws Exception {
        HomeActivity home = (HomeActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The homepage page type makes home show the pincode sheet under the tag looked up next.
        send(home, "{\"appurl\":[{\"pagetype\":\"homepage\"}]}");
        PincodeDialogFragment sheet = (PincodeDialogFragment) home.getSupportFragmentManager().findFragmentByTag("BroadCastShowPincodeDialog");
        EditText pincode = sheet.getDialog().findViewById(ViewIds.pincodeInput);
        pincode.setText("793001"); // Shillong: in the seed, not deliverable
        sheet.getDialog().findViewById(ViewIds.checkButton).performClick();
        // Uses ten fixed waits rather than a condition, since a refused pincode changes nothing
        // the test could poll for.
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
        // An empty stored pincode after the check means the pincode was refused.
        assertEquals("", UserProfileManager.getInstance().getPincode()); // refused: the sheet stays for another
        pincode.setText("560001");
        sheet.getDialog().findViewById(ViewIds.checkButton).performClick();
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
        assertEquals("560001", UserProfileManager.getInstance().getPincode());
        // The accepted pincode is stored and confirmed with this toast.
        assertEquals("Pincode thanks for sharing", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void returningAfterALongAbsenceReopensHomeToRefreshUnlessLeftOnASkippedScreen() throws Exception {
        IntentUtils.startConfigService(RuntimeEnvironment.getApplication()); // as the splash does: the configuration says restart after 1800 s, skipping the cart and sign-in
        // Polls up to 100 times until every WorkManager job tagged startConfigServiceWorker has
        // finished. allMatch is true for an empty list, so the loop also ends at once if no job
        // with that tag exists.
        for (int i = 0; i < 100 && !WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag("startConfigServiceWorker").get()
                .stream().allMatch(work -> work.getState().isFinished()); i++) Start.waitForNetwork();
        // at the process start Android creates the manifest's start-up provider, which runs the lifecycle library's initializer; Robolectric creates no provider
        Robolectric.setupContentProvider(InitializationProvider.class, "fc.admin.fcexpressadmin.androidx-startup");
        // A product screen left in the background is expected to reopen home, while the sign-in
        // screen is not.
        assertTrue(reopensHomeAfterAway(ProductDetailsActivity.class, new Intent().putExtra("ProductId", "1003")));
        assertFalse(reopensHomeAfterAway(AccLoginRegister.class, new Intent()));
    }

    /** Leaves the screen for the background, stays away 31 minutes, comes back: whether the app then opened home to refresh it. */
    private static boolean reopensHomeAfterAway(Class<? extends android.app.Activity> screen, Intent intent) {
        // setClass points the given intent at the screen, so one helper serves any screen; setup
        // runs create, start and resume.
        org.robolectric.android.controller.ActivityController<? extends android.app.Activity> shown = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every recorded started activity, so the one read after resuming can only come
        // from the return.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { } // what opened before
        // Pauses and then stops, the order in which a real move to the background happens.
        shown.pause().stop();
        ((android.content.ComponentCallbacks2) AppLifecycleCallbacks.getInstance()).onTrimMemory(android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN); // the UI is hidden
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the process counts as stopped
        // Reads back the time the app stored on going to the background; the default of 0 means it
        // was never written.
        long left = ServiceFactory.getLocalPreferences().getLong("StartPromptsJobsTest", "APP_BACKGROUND_PUT_TIME", 0);
        assertTrue(left > 0);
        // Moves that time back 31 × 60 × 1000 = 1,860,000 ms, which is 1860 s and past the
        // configured 1800 s.
        ServiceFactory.getLocalPreferences().putLong("StartPromptsJobsTest", "APP_BACKGROUND_PUT_TIME", left - 31 * 60 * 1000L); // 31 minutes away
        shown.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Returns true only when the started intent targets HomeActivity and carries
        // isHomeWebNeedtoRefresh set to 1; a missing extra reads as 0.
        return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName()) && next.getIntExtra("isHomeWebNeedtoRefresh", 0) == 1;
    }

    @Test
    public void homeCartPageIsToldWhenTheDeviceGoesOfflineAndComesBack() throws Exception {
        HomeActivity home = (HomeActivity) Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        // Keeps the connected network so it can be restored for the back-online half.
        NetworkInfo wifi = connectivity.getActiveNetworkInfo();
        // Builds a disconnected Wi-Fi NetworkInfo through the shadow; the arguments are the
        // detailed state, type, subtype 0, available true and state.
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // Sets the active network before the broadcast, so code that queries ConnectivityManager
        // sees the same state the broadcast reports.
        shadowOf(connectivity).setActiveNetworkInfo(off);
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, off).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        shadowOf(Looper.getMainLooper()).idle();
        // Passes if any web view's last evaluated script is the offline call.
        assertTrue(toldPages(home).contains("javascript:internetBroadCast(false);"));
        shadowOf(connectivity).setActiveNetworkInfo(wifi);
        // The back-online broadcast carries the restored network and leaves out
        // EXTRA_NO_CONNECTIVITY.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toldPages(home).contains("javascript:internetBroadCast(true);"));
    }

    /** What the home's pages were last told by the app. */
    private static java.util.List<String> toldPages(HomeActivity home) {
        java.util.List<String> told = new ArrayList<>();
        // Walks the whole window and adds one entry per web view, including those that were told
        // nothing.
        for (WebView web : Start.webViews(home.getWindow().getDecorView(), new ArrayList<>())) told.add(shadowOf(web).getLastEvaluatedJavascript());
        return told;
    }

    /** Sends a link as the home page's script does, through its MobileBridge. */
    @Test
    public void listingCoachMarksShowOnlyTheFirstTime() throws Exception {
        // Both launches reuse this same intent, so only state kept from the first launch can make
        // them differ.
        Intent search = new Intent(RuntimeEnvironment.getApplication(), SearchListingActivity.class).putExtra("search_term", "romper").putExtra("KEY_SCREENTYPE", 1505);
        android.app.Activity first = Start.open(search);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(coachMarkShown(first.getWindow().getDecorView()));
        android.app.Activity second = Start.open(search);
        shadowOf(Looper.getMainLooper()).idle();
        // After the first showing, the second opening must have no TapTargetView anywhere in its
        // window.
        assertFalse(coachMarkShown(second.getWindow().getDecorView()));
    }

    /**
     * Searches the view tree depth-first. It returns true at the first TapTargetView and false
     * once every child has been checked.
     */
    private static boolean coachMarkShown(android.view.View view) {
        if (view instanceof TapTargetView) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) if (coachMarkShown(((android.view.ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * Calls changeNavbarBackground(String) by reflection on the first web view in home's window
     * that has a MobileBridge interface, since the bridge is known here only as an Object. One
     * Start.waitForNetwork follows for any request the message starts. If no web view has the
     * bridge, it throws AssertionError.
     */
    private static void send(HomeActivity home, String link) throws Exception {
        for (WebView web : Start.webViews(home.getWindow().getDecorView(), new ArrayList<>())) {
            Object bridge = shadowOf(web).getJavascriptInterface("MobileBridge");
            if (bridge != null) {
                bridge.getClass().getMethod("changeNavbarBackground", String.class).invoke(bridge, link);
                Start.waitForNetwork();
                return;
            }
        }
        throw new AssertionError("home shows no page with a MobileBridge");
    }

    /**
     * Sends a GET to the local server and returns the body decoded as UTF-8. On any exception it
     * returns String.valueOf(e), so the assertions print the error instead of the test throwing.
     */
    private static String get(String path) {
        try {
            HttpURLConnection get = (HttpURLConnection) new URL(SERVER + path).openConnection();
            try (InputStream in = get.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return String.valueOf(e);
        }
    }
}
