/*
 * Robolectric tests that walk the shopping screens against a local server, which is started once
 * per class. Before each test the app's start-up is run again. Most tests then reach a screen
 * through `routed`, which fakes a page's script: it calls the `MobileBridge` with a page-type
 * message and returns the intent the page then starts. The screen is opened with `Start.open`,
 * driven by clicks and typed text, and `settle` lets server replies arrive before the assertions.
 * The server's seeded accounts, stores and reset mails are shared by all the tests.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config4.AppConfig;
import app.config4.UserProfileManager;
import bootstrap.AppBootstrap;
import common.JavascriptBridge;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.activity.AccUpdateNewPassword;
import fc.admin.fcexpressadmin.activity.CategoryLandingWebviewActivity;
import fc.admin.fcexpressadmin.activity.ChangePasswordActivity;
import fc.admin.fcexpressadmin.activity.EltaLiaStoreLocatorActivity;
import fc.admin.fcexpressadmin.activity.WebViewActivity;
import server.LocalServer;
import yc.UserSession;

/** The shopping screens reached from the page types, menus and buttons: bottom tabs, web viewer, password, stores. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShoppingScreensJobsTest {

    static final String SERVER = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;

    /**
     * Runs once before any test in the class, so every request the screens make finds the server
     * up.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * Runs before each test, so each test's fresh application has gone through the app's start-up
     * before any screen opens.
     */
    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        // The session's second view (the screens' UserSession), made in the same test as the first so that both keep the
        // same store when Robolectric gives the next test a new application.
        UserSession.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theMenuPageTypeOpensTheBottomMenuWithTheProfilePage() throws Exception {
        // With "menu", `routed` sends `{"appurl":[{"pagetype":"menu"}]}` through the bridge.
        Intent next = routed("menu");
        assertEquals("fc.admin.fcexpressadmin.bottomnavigation.BottomMenuActivity", next.getComponent().getClassName());

        Activity menu = Start.open(next);
        // The tab's web view sits somewhere inside this layout, so `webIn` searches it depth
        // first.
        WebView web = webIn(menu.findViewById(R.id.linLayProfileWeb));
        assertNotNull("no web view in the menu tab", web);
        String loaded = shadowOf(web).getLastLoadedUrl();
        // Only the prefix up to `ageid=` is checked, so whatever follows it is not pinned by this
        // test.
        assertTrue(loaded, loaded.startsWith(AppConfig.getInstance().getProfileUrl(true) + "?param=myprofile?ageid="));
        assertNotNull(shadowOf(web).getJavascriptInterface("MobileBridge"));
    }

    @Test
    public void theWebViewerLoadsTheAddressItIsGivenUnderItsTitle() throws Exception {
        String url = SERVER + "/home";
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("activityTitle", "Baby Care Week").putExtra("webViewUrl", url));
        // Robolectric runs no web engine; the shadow records the last URL handed to `loadUrl`.
        WebView web = screen.findViewById(R.id.webPageEasyReturnPolicy1);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("Baby Care Week", ((BaseActivity) screen).tvTitle.getText().toString());
        // The title is checked twice: once in the title view and once in the served page's text,
        // which `Start.page` fetches from the local server.
        assertTrue(Start.pageText(web).contains("Baby Care Week"));
    }

    @Test
    public void forgotPasswordRefusesAnEmptyAddressAndMailsTheLinkToAnAccountsAddress() throws Exception {
        // A plain activity is used only as the launcher; its shadow records the intent that
        // `openResetPassword` starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BootHelper.openResetPassword(from);
        Activity reset = Start.open(shadowOf(from).getNextStartedActivity());
        TextView error = reset.findViewById(R.id.tvErrorEmail);
        View send = reset.findViewById(R.id.btnResetPassword);

        // With the address field empty, the click shows the `error_1009` message without waiting
        // on the network.
        send.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(reset.getString(R.string.error_1009), error.getText().toString());

        ((EditText) reset.findViewById(R.id.etEmailReset)).setText("nobody@example.test");
        send.performClick();
        settle();
        assertEquals(reset.getString(R.string.err_could_not_found_email_id), error.getText().toString());

        ((EditText) reset.findViewById(R.id.etEmailReset)).setText("asha.rao@example.test");
        send.performClick();
        settle();
        assertEquals(View.VISIBLE, reset.findViewById(R.id.tvLinkSent).getVisibility());
        assertEquals(View.GONE, send.getVisibility());
    }

    @Test
    public void theMailedResetLinkSetsAPasswordThatSignsInAndIsThenExpired() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BootHelper.openResetPassword(from);
        Activity reset = Start.open(shadowOf(from).getNextStartedActivity());
        ((EditText) reset.findViewById(R.id.etEmailReset)).setText("asha.rao@example.test");
        reset.findViewById(R.id.btnResetPassword).performClick();
        settle();
        // The server's outbox for that address is JSON with a `links` array; the first link's
        // `pid` query parameter identifies this reset.
        String mailed; // the reset mail, as its owner reads it
        try (java.io.InputStream in = new java.net.URL(SERVER + "/forgotPassword/outbox?email=asha.rao@example.test").openStream()) {
            mailed = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        String pid = Uri.parse(new JSONObject(mailed).getJSONArray("links").getString(0)).getQueryParameter("pid");

        // The quotes close the page type early and add a field. For pid "abc" the message becomes
        // `{"appurl":[{"pagetype":"resetpassword","pid":"abc"}]}`.
        Intent next = routed("resetpassword\",\"pid\":\"" + pid);
        assertEquals(AccUpdateNewPassword.class.getName(), next.getComponent().getClassName());
        Activity update = Start.open(next);
        settle();
        ((EditText) update.findViewById(R.id.etNewPassword)).setText("Asha#2025");
        // With only the new password typed, the click shows `tvErrText`.
        update.findViewById(R.id.btnResetPassword).performClick();
        assertEquals(View.VISIBLE, update.findViewById(R.id.tvErrText).getVisibility()); // the retype is required
        ((EditText) update.findViewById(R.id.etRetypeNewPassword)).setText("Asha#2025");
        update.findViewById(R.id.btnResetPassword).performClick();
        settle();
        assertEquals(View.VISIBLE, update.findViewById(R.id.llPassChanged).getVisibility());
        // The new password signs in as user 1001, and the earlier password is now refused with the
        // server's message.
        assertEquals("1001", StartPathTest.signIn(update, "asha.rao@example.test", "Asha#2025").getUserId());
        assertEquals("The password for asha.rao@example.test is not correct", StartPathTest.signIn(update, "asha.rao@example.test", "Asha#2024").getErrorMsgApp());

        // Opening the same `pid` a second time shows the expired view, so a reset link can be used
        // only once.
        Activity again = Start.open(routed("resetpassword\",\"pid\":\"" + pid));
        settle();
        assertEquals(View.VISIBLE, again.findViewById(R.id.llLinkExpired).getVisibility());
    }

    @Test
    public void theStoreLocatorListsTheSeededStoresNearestFirstAndOpensOneWithItsPhotos() throws Exception {
        // The permissions are granted and the GPS provider enabled before the locator opens. The
        // position itself is then fed straight to `onLocationChanged`.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent next = routed("storelocator");
        assertEquals(EltaLiaStoreLocatorActivity.class.getName(), next.getComponent().getClassName());
        EltaLiaStoreLocatorActivity locator = (EltaLiaStoreLocatorActivity) Start.open(next);
        RecyclerView stores = locator.findViewById(R.id.recycleNearbyStores);

        // The fix is set by hand; the stores are ordered by distance from these coordinates.
        Location here = new Location(LocationManager.GPS_PROVIDER); // Pune, Shivajinagar
        here.setLatitude(18.5304);
        here.setLongitude(73.8467);
        locator.onLocationChanged(here);
        settle();
        String shown = text(stores);
        // Nearest first, each with its rounded distance: Camp at 4 km, Kothrud at 5 km, then
        // Hinjewadi.
        assertTrue(shown, shown.startsWith("Eltalia Camp\nMG Road, Camp, Pune\n4km\nEltalia Kothrud\nKarve Road, Kothrud, Pune\n5km\nEltalia Hinjewadi\n"));
        assertFalse(shown, shown.contains("Andheri")); // Mumbai is over 50 km away

        // Position 1 is the second row listed, Eltalia Kothrud.
        stores.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity store = Start.open(shadowOf(locator).getNextStartedActivity());
        assertEquals("Eltalia Kothrud Store in Pune", ((TextView) store.findViewById(R.id.txtStoreTitle)).getText().toString());

        RecyclerView photos = store.findViewById(R.id.recyclerViewStoreImages);
        // Laying out the list makes its rows bound, since `findViewHolderForAdapterPosition`
        // returns null for rows that have never been laid out.
        text(photos);
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();
        Activity pager = Start.open(shadowOf(store).getNextStartedActivity());
        androidx.viewpager.widget.ViewPager pages = pager.findViewById(R.id.ivProduct);
        assertEquals(3, pages.getAdapter().getCount()); // the store's photos, opened at the one tapped
        // The pager opens at the tapped photo, index 1 of 3. One right-arrow tap reaches index 2,
        // the last photo, and hides the arrow.
        assertEquals(1, pages.getCurrentItem());
        pager.findViewById(R.id.imgRightImgArrow).performClick();
        assertEquals(2, pages.getCurrentItem());
        assertEquals(View.GONE, pager.findViewById(R.id.imgRightImgArrow).getVisibility()); // the last photo
    }

    @Test
    public void aChangedPasswordSignsInAndTheOldOneNoLonger() throws Exception {
        // Clearing the profile makes the user a guest, so the profile flow opens the sign-in
        // screen.
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.startMyProfileWithRedirectForResult(from, MyProfileActivity.ProfileFlowType.ANS_QUESTION, "Login", "", false, "");
        Activity signIn = Start.open(shadowOf(from).getNextStartedActivityForResult().intent);
        ((EditText) signIn.findViewById(R.id.etEmailId)).setText("vikram.s@example.test");
        ((EditText) signIn.findViewById(R.id.etPassword)).setText("Vik!ram77");
        signIn.findViewById(R.id.tvLoginRegister).performClick();
        // Polls for up to 50 rounds of `waitForNetwork` (at least 100 ms each) until the sign-in
        // completes.
        for (int i = 0; i < 50 && !UserProfileManager.getInstance(signIn).isLoggedIn(); i++) Start.waitForNetwork();

        Intent next = routed("password");
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        Activity change = Start.open(next);
        EditText current = change.findViewById(R.id.edtCurPwd);
        // A wrong current password; the error is read straight after the click, with no wait.
        current.setText("Vik!ram00");
        ((EditText) change.findViewById(R.id.edtNwPwd)).setText("Vik!ram88");
        ((EditText) change.findViewById(R.id.edtCnfmPwd)).setText("Vik!ram88");
        change.findViewById(R.id.btnSave).performClick();
        assertEquals(change.getString(R.string.enter_correct_paswrd), ((TextView) change.findViewById(R.id.tvErrCurntPaswrd)).getText().toString());

        current.setText("Vik!ram77");
        change.findViewById(R.id.btnSave).performClick();
        // The emptied current-password field is taken as the sign that the change has gone
        // through; this polls up to 50 rounds.
        for (int i = 0; i < 50 && current.length() > 0; i++) Start.waitForNetwork();
        // After the change the old password fails and the new one signs in as user 1002.
        assertEquals("The password for vikram.s@example.test is not correct", StartPathTest.signIn(change, "vikram.s@example.test", "Vik!ram77").getErrorMsgApp());
        assertEquals("1002", StartPathTest.signIn(change, "vikram.s@example.test", "Vik!ram88").getUserId());
    }

    /** The screen the page type opens when a page's script sends it through the MobileBridge, as the home page does. */
    private static Intent routed(String pageType) throws Exception {
        // Opens the category landing on the server's `/home` page. The test then calls the page's
        // bridge method with a message of the form `{"appurl":[{"pagetype":...}]}`. Whatever the
        // activity starts in response is returned; if nothing was started, the test fails.
        Activity page = Start.open(new Intent(RuntimeEnvironment.getApplication(), CategoryLandingWebviewActivity.class)
                .putExtra("category_url", SERVER + "/home"));
        WebView pageWeb = page.findViewById(R.id.adavnceCatWebView);
        ((JavascriptBridge) shadowOf(pageWeb).getJavascriptInterface("MobileBridge"))
                .changeNavbarBackground("{\"appurl\":[{\"pagetype\":\"" + pageType + "\"}]}");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    private static String text(View view) {
        // Measuring and laying out at 720×1280 makes a `RecyclerView` bind its visible rows, so
        // their texts and view holders exist.
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        StringBuilder out = new StringBuilder();
        Start.texts(view, out);
        return out.toString();
    }

    private static void settle() {
        // Twenty rounds of `Start.waitForNetwork`, each sleeping at least 100 ms, so at least 2 s
        // of server replies and posted work.
        for (int i = 0; i < 20; i++) Start.waitForNetwork();
    }

    /**
     * Depth-first search that returns the first `WebView` found, or null if there is none.
     */
    private static WebView webIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = webIn(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
