/*
 * Robolectric tests that reach sign-up, the category and premium landings, the account menu,
 * write-a-review and my reviews from the home screen. `home` launches the app's launcher activity
 * and opens whatever it starts next. `signedInHome` adds a seeded user's sign-in, fed through the
 * login screen's result handler. `routed` sends a JSON message through the `MobileBridge` of
 * home's shown web view, runs the main looper and returns the started intent, which each test then
 * opens with `Start.open`. `tab` gathers the review texts from the fragments whose `REVIEW_TYPE`
 * matches the kind asked for.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config4.AppConstants;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import eltalia.parenting.app.community.MyProfileActivity;
import fc.admin.fcexpressadmin.activity.AccLandingMenuActivity;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.AccMyReviewAccount;
import fc.admin.fcexpressadmin.activity.ActivityCatLandingWebview;
import fc.admin.fcexpressadmin.activity.ActivityWriteAReview;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import server.LocalServer;
import yc.UserSession;

/** Sign-up on the community sign-in screen, the category landing's page, the signed-in account menu, write a review and my reviews, each from home's page types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SignUpMenuLandingReviewJobsTest {

    /**
     * Starts the server once before all the tests, on the port the landing URLs below use.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void sessionViews() {
        // The screens' second view of the stored profile, made in the same test as the first, so that both keep the same
        // store when Robolectric gives the next test a new application.
        UserSession.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * A guest on `communitymyquickread` lands on `MyProfileActivity`, switches it to registration
     * and submits without a password first.
     */
    @Test
    public void signUpWithEveryFieldRegistersAndAnEmptyPasswordIsRefused() throws Exception {
        Activity home = home();
        UserProfileManager.getInstance(home).clearUserProfile(); // a guest
        // As a guest, the opened screen itself starts the sign-in screen, which is why the next
        // started activity is taken from `mine`.
        Activity mine = Start.open(routed(home, "{\"communityAppUrl\":[{\"pagetype\":\"communitymyquickread\"}]}"));
        Activity signUp = Start.open(shadowOf(mine).getNextStartedActivity());
        assertTrue(signUp instanceof MyProfileActivity);
        signUp.findViewById(R.id.btnRegisterPage).performClick();
        ((EditText) signUp.findViewById(R.id.etEmailId)).setText("ritu.m@example.test");
        ((EditText) signUp.findViewById(R.id.etMobileNo)).setText("9812345670");
        ((EditText) signUp.findViewById(R.id.etRetypPasswd)).setText("Ritu@2025");
        signUp.findViewById(R.id.tvLoginRegister).performClick();
        // The missing password is reported on the password field's layout, and no one is signed
        // in.
        Start.waitForNetwork();
        assertEquals(signUp.getString(R.string.enter_paswrd), String.valueOf(((TextInputLayout) signUp.findViewById(R.id.itPassword)).getError()));
        assertFalse(UserProfileManager.getInstance(signUp).isLoggedIn());

        ((EditText) signUp.findViewById(R.id.etPassword)).setText("Ritu@2025");
        signUp.findViewById(R.id.tvLoginRegister).performClick();
        // Polls up to 50 rounds of `waitForNetwork` until the new account is signed in. If it
        // never is, the assertion's message is the screen's error text.
        for (int i = 0; i < 50 && !UserProfileManager.getInstance(signUp).isLoggedIn(); i++) Start.waitForNetwork();
        assertTrue(((TextView) signUp.findViewById(R.id.tvLoginRegisterErrorMessage)).getText().toString(), UserProfileManager.getInstance(signUp).isLoggedIn());
        assertEquals("ritu.m@example.test", UserProfileManager.getInstance(signUp).getMail());
        // the new account signs in with its password
        assertEquals("", StartPathTest.signIn(signUp, "ritu.m@example.test", "Ritu@2025").getErrorMsgApp());
    }

    @Test
    public void theCategoryLandingShowsTheDownloadedPage() throws Exception {
        // The landing is loaded from the app's cookie asset URL rather than from `requestURL`. Its
        // text comes from the app's `WebViewClient` interception inside `Start.page`.
        Intent next = routed(home(), "{\"appurl\":[{\"pagetype\":\"categorylanding\",\"catid\":\"2\",\"requestURL\":\"http://127.0.0.1:8089/catlanding/2\"}]}");
        assertEquals(ActivityCatLandingWebview.class.getName(), next.getComponent().getClassName());
        Activity landing = Start.open(next);
        WebView web = shownWebView(landing);
        assertEquals(ShoppingUrls.getInstance().getCookieWebviewAssetUrl(false), shadowOf(web).getLastLoadedUrl());
        String page = Start.pageText(web);
        assertTrue(page, page.contains("Baby Care Week") && page.contains("Up to 40% off on diapers"));
    }

    @Test
    public void landingLinksToTheSiteWithoutAPathOpenTheirPages() throws Exception {
        // Here `requestURL` has no path; for the category landing, the test checks only that a URL
        // was loaded.
        Intent next = routed(home(), "{\"appurl\":[{\"pagetype\":\"categorylanding\",\"catid\":\"2\",\"requestURL\":\"http://127.0.0.1:8089\"}]}");
        assertEquals(ActivityCatLandingWebview.class.getName(), next.getComponent().getClassName());
        assertNotNull(shadowOf(shownWebView(Start.open(next))).getLastLoadedUrl());
        // The same bare address under page type `premium` opens the boutique landing, which must
        // not finish on start.
        next = routed(home(), "{\"appurl\":[{\"pagetype\":\"premium\",\"requestURL\":\"http://127.0.0.1:8089\"}]}");
        assertEquals("fc.admin.fcexpressadmin.activity.ActivityBoutiqueLandingWeb", next.getComponent().getClassName());
        assertFalse(Start.open(next).isFinishing());
    }

    @Test
    public void theSignedInAccountMenuOffersProfileAndLogout() throws Exception {
        // For a signed-in user, the menu shows My Profile and Logout and hides Login or Register.
        Intent next = routed(signedInHome(), "{\"appurl\":[{\"pagetype\":\"accountlanding\"}]}");
        assertEquals(AccLandingMenuActivity.class.getName(), next.getComponent().getClassName());
        StringBuilder menu = new StringBuilder();
        Start.texts(Start.open(next).getWindow().getDecorView(), menu);
        assertTrue(menu.toString(), menu.toString().contains("My Profile") && menu.toString().contains("Logout"));
        assertFalse(menu.toString(), menu.toString().contains("Login or Register"));
    }

    @Test
    public void writeAReviewOpensTheReviewOfTheProductWithItsStars() throws Exception {
        Activity home = signedInHome();
        // `ProductDetailsActivity` opens first and itself starts the review screen. The
        // `ratingsstar` value of 4 becomes the rating bar's value, and the name field is filled
        // from the signed-in profile.
        Intent next = routed(home, "{\"appurl\":[{\"pagetype\":\"writeareview\",\"ProductId\":\"1010\",\"ratingsstar\":\"4\"}]}");
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        Activity product = Start.open(next);
        Intent review = shadowOf(product).getNextStartedActivity();
        assertNotNull("the review did not open", review);
        assertEquals(ActivityWriteAReview.class.getName(), review.getComponent().getClassName());
        Activity screen = Start.open(review);
        assertEquals("1010", review.getStringExtra("ProductId"));
        assertEquals(4f, ((RatingBar) screen.findViewById(R.id.rbProduct)).getRating(), 0f);
        assertEquals("Asha", ((EditText) screen.findViewById(R.id.etEnterName)).getText().toString());
        // A link with only a `rating` key still sets the stars, here 3.
        Intent byRating = routed(home, "{\"appurl\":[{\"pagetype\":\"writeareview\",\"ProductId\":\"1010\",\"rating\":\"3\"}]}"); // a link giving only the rating
        Activity rated = Start.open(shadowOf(Start.open(byRating)).getNextStartedActivity());
        assertEquals(3f, ((RatingBar) rated.findViewById(R.id.rbProduct)).getRating(), 0f);
    }

    @Test
    public void myReviewsListTheSeededReviewAsPostedAndABoughtUnreviewedProductAsPending() throws Exception {
        Intent next = routed(signedInHome(), "{\"appurl\":[{\"pagetype\":\"reviewpending\"}]}");
        assertEquals(AccMyReviewAccount.class.getName(), next.getComponent().getClassName());
        AccMyReviewAccount reviews = (AccMyReviewAccount) Start.open(next);
        // Ten rounds of `waitForNetwork` let both tabs load their lists from the server.
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
        String pending = tab(reviews, AppConstants.PostStatus.PENDING), posted = tab(reviews, AppConstants.PostStatus.POSTED);
        // The bought but unreviewed product is listed only under pending, and the reviewed one
        // under posted together with its review text.
        assertTrue(pending, pending.contains("Tiny Steps Baby Wipes 80 pcs") && !pending.contains("Playbox Animal Jigsaw Puzzle 24 pcs"));
        assertTrue(posted, posted.contains("Playbox Animal Jigsaw Puzzle 24 pcs") && posted.contains("Sturdy pieces"));
    }

    @Test
    public void myReviewsWithOnlyAPostedReviewShowTheTabsNotTheEmptyPage() throws Exception {
        // Signs in a second seeded account, which has one posted review and nothing pending.
        Activity home = home();
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        AccMyReviewAccount reviews = (AccMyReviewAccount) Start.open(routed(home, "{\"appurl\":[{\"pagetype\":\"reviewpending\"}]}"));
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
        String posted = tab(reviews, AppConstants.PostStatus.POSTED);
        assertTrue(posted, posted.contains("Tiny Steps Aloe Baby Wipes Pack of 3"));
        // Having only a posted review still shows the scroll view with the tabs, and the empty
        // layout stays hidden.
        assertEquals(android.view.View.VISIBLE, reviews.findViewById(R.id.scrollView).getVisibility());
        assertEquals(android.view.View.GONE, reviews.findViewById(R.id.emptyLayout).getVisibility());
    }

    /** The texts of my reviews' tab of this kind. */
    private static String tab(AccMyReviewAccount reviews, AppConstants.PostStatus kind) {
        StringBuilder out = new StringBuilder();
        for (Fragment tab : reviews.getSupportFragmentManager().getFragments()) {
            // The argument is compared with `==`, which matches the same enum constant; fragments
            // without arguments are skipped.
            if (tab.getArguments() != null && tab.getArguments().get("REVIEW_TYPE") == kind) Start.texts(tab.getView(), out);
        }
        return out.toString();
    }

    /** Home after the splash, with the web files downloaded. */
    private static Activity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent opens the splash; after `Start.open` has let the splash's delays
        // run, it has started home.
        Activity splash = Start.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return Start.open(shadowOf(splash).getNextStartedActivity());
    }

    /** Home with the seeded user signed in, as the sign-in screen signs in. */
    private static Activity signedInHome() throws Exception {
        Activity home = home();
        AccLoginRegister login = StartPathTest.loginScreen();
        // Passes result code 0 and the server's sign-in reply to the login screen's handler, which
        // stores the profile the way a real sign-in does.
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        return home;
    }

    /** The screen that home's page script opens by sending the message through its web view's MobileBridge. */
    private static Intent routed(Activity home, String message) throws Exception {
        // The bridge is typed only as an `Object` here, so the method is found and called by
        // reflection.
        Object bridge = shadowOf(shownWebView(home)).getJavascriptInterface("MobileBridge");
        bridge.getClass().getMethod("changeNavbarBackground", String.class).invoke(bridge, message);
        // Runs work the bridge posted to the main looper, so the started intent is recorded before
        // it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    private static WebView shownWebView(Activity activity) {
        WebView shown = null;
        for (WebView web : Start.webViews(activity.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            // If several shown web views carry the bridge, the last one in tree order is used.
            if (web.isShown() && shadowOf(web).getJavascriptInterface("MobileBridge") != null) shown = web;
        }
        assertNotNull("no web view with the MobileBridge", shown);
        return shown;
    }
}
