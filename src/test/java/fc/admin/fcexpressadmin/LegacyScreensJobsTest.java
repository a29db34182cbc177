/*
 * Opens screens directly with the intents and extras they read, or through Robolectric activity
 * controllers and a fragment host, with native graphics so Start.write can capture what they draw.
 * Each test then checks what the screen shows, what it starts, or the result it returns. Before
 * each test, reflection drops the UserProfileManager and UserSession singletons and the app
 * bootstrap runs again. The helpers reactRoot, text and withText search the view tree so that
 * views can be found without ids. The server starts once per class.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.ReactRootView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import android.webkit.CookieManager;

import app.config4.AppConstants;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.commonlibrary.network.model.Login;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.CheckoutWebView;
import storage.CartDao;
import shopping.CartDataDb;
import bootstrap.AppBootstrap;
import eltalia.parenting.app.fcconsultation.CommunityFragmentFcConsultation;
import fc.admin.fcexpressadmin.activity.AnimateSplashScreenActivity;
import fc.admin.fcexpressadmin.activity.FilterMainActivity;
import fc.admin.fcexpressadmin.activity.HpTempActivity;
import fc.admin.fcexpressadmin.activity.JetPackComposeDemo;
import fc.admin.fcexpressadmin.activity.ProductMainActivity;
import fc.admin.fcexpressadmin.activity.SplashScreen;
import filters.FilterGroup;
import server.LocalServer;
import tracking.EventTracker;
import yc.UserSession;

/**
 * Screens of other versions that nothing in the app starts, opened as their starters would (or with the extras they
 * read): the legacy and the animated splash, the filter screen, the category landing host, the checkout web view, the
 * consultation tab and the Compose demo screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LegacyScreensJobsTest {

    /**
     * Runs once per class, before any screen fetches from the local server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        for (Class<?> session : new Class<?>[]{UserProfileManager.class, UserSession.class}) { // each job starts signed out
            // Setting the static field named instance to null drops the singleton a previous test
            // left; getDeclaredField throws NoSuchFieldException if the class has no such field.
            Field instance = session.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    @Test
    public void theLegacySplashGoesHomeAtOnceFirstThenShowsItsImageOnALaterLaunch() throws Exception {
        // On the first launch the splash has no image view, is already finishing, and has started
        // home without any delay.
        Activity first = Start.open(new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class));
        assertNull(first.findViewById(R.id.ivSplashImage));
        assertTrue(first.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // On the second launch the image shows splash_image_2, and nothing has started yet.
        ActivityController<SplashScreen> later = Robolectric.buildActivity(SplashScreen.class).setup();
        ImageView image = later.get().findViewById(R.id.ivSplashImage);
        assertNotNull(image);
        assertEquals(R.drawable.splash_image_2, shadowOf(image.getDrawable()).getCreatedFromResId());
        Start.write("legacy-splash", later.get());
        assertNull(shadowOf(later.get()).getNextStartedActivity());
        // Advancing exactly splashDelayMillis runs the delayed post, so home starts only now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AppConstants.splashDelayMillis));
        assertEquals(HomeActivity.class.getName(), shadowOf(later.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAnimatedSplashTurnsToItsSecondPageAfterTwoSeconds() throws Exception {
        Activity splash = Robolectric.buildActivity(AnimateSplashScreenActivity.class).setup().get();
        ViewPager pages = splash.findViewById(R.id.vpSplashScreen);
        // Two pages start at item 0; two seconds of looper time turn the pager to item 1.
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(0, pages.getCurrentItem());
        Start.write("animated-splash", splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void theFilterScreenReturnsTheIdsPickedInEachGroup() throws Exception {
        // A listing opened with cat_Id 1 and screen type 1505; tapping its filter bar queues a
        // startActivityForResult whose intent is reused below.
        Activity listing = Start.open(new Intent(RuntimeEnvironment.getApplication(), ProductMainActivity.class).putExtra("cat_Id", "1").putExtra("KEY_SCREENTYPE", 1505));
        listing.findViewById(R.id.llFilterBar).performClick();
        Intent asked = shadowOf(listing).getNextStartedActivityForResult().intent; // the filters the listing hands its filter screen
        // The request's extras are copied into a new FilterMainActivity intent, so the filter
        // screen gets what the listing handed it.
        Activity filters = Start.open(new Intent(RuntimeEnvironment.getApplication(), FilterMainActivity.class).putExtras(asked));
        ListView titles = filters.findViewById(R.id.lvFilterTitle);
        // Clicks the title whose group type equals Brands, ignoring case; this relies on the title
        // list following the order of EventTracker's filterGroups.
        for (int i = 0; i < EventTracker.getInstance().filterGroups.size(); i++) {
            if (((FilterGroup) EventTracker.getInstance().filterGroups.get(i)).getType().equalsIgnoreCase("Brands")) titles.performItemClick(null, i, i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The message is the whole window's text, shown if no shown row starts with Tiny Steps.
        assertNotNull(text(filters.getWindow().getDecorView()), withText(filters.findViewById(R.id.rvFilter), "Tiny Steps"));
        withText(filters.findViewById(R.id.rvFilter), "Tiny Steps").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Start.write("filter-main", filters);
        // Brands (1) means one value is picked in that group.
        assertTrue(text(titles), text(titles).contains("Brands (1)"));

        filters.onBackPressed();
        assertTrue(filters.isFinishing());
        // Back returns result code 1991 with the picks in APPLY_FILTER_DATA, keyed by group type;
        // the Tiny Steps brand gives the id 102.
        assertEquals(1991, shadowOf(filters).getResultCode());
        Bundle picked = shadowOf(filters).getResultIntent().getBundleExtra("APPLY_FILTER_DATA");
        assertEquals("102", picked.getString("Brands"));
    }

    @Test
    public void theCategoryLandingHostStartsTheReactPageOfItsExtras() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HpTempActivity.class)
                .putExtra("PAGE_TYPE", "catlanding").putExtra("category_id", "2").putExtra("indexNo", "1");
        ActivityController<HpTempActivity> controller = Robolectric.buildActivity(HpTempActivity.class, intent).setup();
        // The React root sits somewhere under the decor view; its app properties hold PAGE_TYPE
        // and propsParam, a JSON string that carries CAT_ID.
        ReactRootView root = reactRoot(controller.get().getWindow().getDecorView());
        assertEquals("catlanding", root.getAppProperties().getString("PAGE_TYPE"));
        assertEquals("2", new JSONObject(root.getAppProperties().getString("propsParam")).getString("CAT_ID"));

        // A new intent with category_id 5 updates the same root's props, changing CAT_ID from 2 to
        // 5.
        controller.newIntent(new Intent(intent).putExtra("category_id", "5"));
        assertEquals("5", new JSONObject(root.getAppProperties().getString("propsParam")).getString("CAT_ID"));
    }

    @Test
    public void theConsultationTabLoadsTheConsultationPageAfterTheSignInSync() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CommunityFragmentFcConsultation tab = new CommunityFragmentFcConsultation();
        tab.setArguments(new Bundle());
        // commitNow attaches the fragment synchronously, so its view exists for the findViewById
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        WebView page = host.findViewById(R.id.webPageEasyReturnPolicy1);
        // The consultation web view stays hidden until the sign-in sync has finished.
        assertEquals(View.GONE, page.getVisibility());

        for (int i = 0; i < 5; i++) { // the hidden sign-in sync page ends, then the consultation page loads
            Start.finishPageLoads(host);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
        Start.write("consultation", host);
        assertEquals(View.VISIBLE, page.getVisibility());
        String shown = Start.pageText(page);
        assertTrue(shown, shown.contains("Online Consultation") && shown.contains("Dr. Kavita Menon, Paediatrician"));

        // she signs in on the page: it sets its session cookies and reports the sign-in, and the app takes the session up
        String consultation = shadowOf(page).getLastLoadedUrl();
        Login session = StartPathTest.signIn(host, "asha.rao@example.test", "Asha#2024");
        // The same three cookies as the gift-certificate test, but here the email is set
        // unencoded.
        for (String cookie : new String[]{"FC_AUTH=" + session.getAuth(), "_$FC_LoginInfo$_=asha.rao@example.test", "_$FC_UserInfo$_=" + session.getUserId()}) CookieManager.getInstance().setCookie(consultation, cookie);
        ((AndroidBridge) shadowOf(page).getJavascriptInterface("MobileBridge")).changeNavbarBackground("{\"appurl\":[{\"pagetype\":\"loginsucess\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) Start.waitForNetwork(); // her details, fetched once the session is taken up
        assertTrue("the page's sign-in was refused", UserProfileManager.getInstance(host).isLoggedIn());
        assertEquals(consultation, shadowOf(page).getLastLoadedUrl()); // back on the consultation page
    }

    @Test
    public void theCheckoutPageShowsTheSignedInCartAndAPlacedOrderEmptiesTheAppsCart() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        // The cart address the checkout screen loads; it gets one cookie per key of the sign-in
        // sync data.
        String url = ShoppingUrls.getInstance().getCartNewUrl();
        JSONObject session = LoginSyncUtils.getLoginSyncData(RuntimeEnvironment.getApplication());
        for (java.util.Iterator<String> keys = session.keys(); keys.hasNext(); ) { // the cart cookies, as the cart screen hands them to its pages
            String key = keys.next();
            CookieManager.getInstance().setCookie(url, key + "=" + session.optString(key));
        }
        // One local cart line, product 1003 with quantity 1, which the checkout must leave in
        // place and a placed order must clear.
        CartDataDb line = new CartDataDb();
        line.setProductId("1003");
        line.setProductQuantity("1");
        new CartDao().insertCartItem(line);

        Activity checkout = Start.open(new Intent(RuntimeEnvironment.getApplication(), CheckoutWebView.class).putExtra("URL", url).putExtra("IS_LOGGED_IN", true));
        Start.write("checkout", checkout);
        WebView page = checkout.findViewById(R.id.webView);
        String shown = Start.pageText(page);
        assertTrue(shown, shown.contains("Playbox Plush Elephant Blue x 2: Rs. 958.00") && shown.contains("Total: Rs. 958.00"));
        assertEquals(View.GONE, checkout.findViewById(R.id.ivPlaceHolder).getVisibility());
        // The local line is still there while the page shows the signed-in cart, which comes from
        // the server.
        assertEquals(1, new CartDao().getAllNonLoginCartItems().size());

        // the order is placed: the page goes on to the payment success (thank-you) page
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, ShoppingUrls.getInstance().getPaymentSuccessUrl() + "?orderid=1");
        assertTrue(new CartDao().getAllNonLoginCartItems().isEmpty());
        assertEquals("0", AppUtils.getStringPref(checkout, "cartCount"));
    }

    @Test
    public void theComposeDemoSetsItsComposeContent() throws Exception {
        Activity demo = Start.open(new Intent(RuntimeEnvironment.getApplication(), JetPackComposeDemo.class));
        // getActivityInfo throws NameNotFoundException for an activity missing from the manifest,
        // so this call alone checks that it is declared.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(demo.getComponentName(), 0); // declared
        Start.write("compose-demo", demo);
        View content = ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0);
        // The first child of content must be a ComposeView that holds a composition; otherwise the
        // message shows which view was found.
        assertTrue(String.valueOf(content), content instanceof ComposeView && ((ComposeView) content).getHasComposition());
    }

    /**
     * Depth-first search for the first ReactRootView in child order; returns null if there is
     * none.
     */
    private static ReactRootView reactRoot(View view) {
        if (view instanceof ReactRootView) return (ReactRootView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ReactRootView found = reactRoot(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Collects the texts under a view into one string, used as assertion messages and for the
     * Brands (1) check.
     */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        Start.texts(view, out);
        return out.toString();
    }

    /** The first shown text view under root whose text starts with prefix. */
    static TextView withText(View root, String prefix) {
        // Only a shown TextView counts, so hidden rows with the same prefix are skipped; children
        // are searched in order and the first match wins, with null if none matches.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(prefix)) return (TextView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) root).getChildAt(i), prefix);
            if (found != null) return found;
        }
        return null;
    }
}
