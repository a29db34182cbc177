/*
 * Runs the order, quick-reorder, recently-viewed, cash-refund and React list screens under
 * Robolectric against a local HTTP server, checking what each screen shows, what it stores and
 * which screen it starts next. Before every test the static fields named instance in
 * UserProfileManager and UserSession are nulled and AppBootstrap.init runs on the current
 * Application, so those singletons are built again for that Application. A test first picks its
 * user with signedIn or signedOut, then opens a screen with open and reads it back through shown,
 * find and click. After a server request, settle runs Start.waitForNetwork twenty times before the
 * assertions.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.ReactRootView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.AppUtils;
import fc.admin.fcexpressadmin.account.ActivityCashRefundWebView;
import eltalia.commonlibrary.app.utils.PrefsStore;
import fc.admin.fcexpressadmin.activity.AccCashNewRefundActivity;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.AccMyRecentlyViewedActivity;
import fc.admin.fcexpressadmin.activity.AccOrderCancelSuccessful;
import fc.admin.fcexpressadmin.activity.AccOrderDetailsActivity;
import fc.admin.fcexpressadmin.activity.AccOrderHistoryWebview;
import fc.admin.fcexpressadmin.activity.ActQuickReorder;
import fc.admin.fcexpressadmin.activity.ActivityNotifyMeReact;
import fc.admin.fcexpressadmin.activity.OrderDetailWebViewActivity;
import fc.admin.fcexpressadmin.react.MyRecentlyViewReactAcc;
import fc.admin.fcexpressadmin.react.ShortListReactActivity;
import fc.admin.fcexpressadmin.utils.RecentlyViewedStore;
import fc.admin.fcexpressadmin.utils.SearchHistoryManager;
import fc.admin.fcexpressadmin.utils.WishListStore;
import server.LocalServer;
import yc.UserSession;

/** Orders, quick reorder, recently viewed and refunds: each screen's job against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrdersJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Starts the server once for the whole class; every test here reaches it on DEFAULT_PORT.
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        // Each test has a new Application, as a new process would: the session singletons bind to it anew.
        for (Class<?> session : new Class<?>[]{UserProfileManager.class, UserSession.class}) {
            // The singleton is reached by reflection through its field name, so renaming the field
            // breaks every test in the class at this line.
            Field instance = session.getDeclaredField("instance");
            instance.setAccessible(true);
            // The first null is the receiver, which a static field ignores; the second clears the
            // field, so the next getInstance call builds a new object.
            instance.set(null, null);
        }
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
    }

    @Test
    public void shippingDetailsShowTheOrdersShippingPage() throws Exception {
        String url = LocalServer.start(LocalServer.DEFAULT_PORT).baseUrl() + "/shipping?orderid=OD1001";
        // signedOut runs before the intent gets its extra, because it clears the profile and
        // returns a new empty Intent.
        Activity screen = open(OrderDetailWebViewActivity.class, signedOut().putExtra("shipping_url", url));
        // Passing the whole shown text as the message makes a failure print everything on screen.
        assertTrue(shown(screen), shown(screen).startsWith("Shipping details"));
        // find walks the decor view depth-first and returns the first WebView; the shadow records
        // the last URL passed to loadUrl.
        assertEquals(url, shadowOf(find(screen.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void cancellationStatusShowsTheMessageAndLeadsBackToTheOrder() throws Exception {
        // The screen reads its cancellation result from one nested Bundle under "Results", with
        // the keys Message, Result and Orderid.
        Bundle results = new Bundle();
        results.putString("Message", "Your order OD1001 has been cancelled");
        results.putString("Result", "Successful");
        results.putString("Orderid", "OD1001");
        Activity screen = open(AccOrderCancelSuccessful.class, signedOut().putExtra("Results", results));
        assertTrue(shown(screen), shown(screen).contains("Your order OD1001 has been cancelled"));
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so each
        // started screen can be checked only once.
        screen.findViewById(R.ViewIds.tvBackToOrderDetails).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AccOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The order id the screen received as Orderid must come back under the extra OID.
        assertEquals("OD1001", next.getStringExtra("OID"));
    }

    @Test
    public void orderHistoryClosesWhenSignedOut() throws Exception {
        // The URL and title are given, but with no profile the screen finishes during creation, as
        // isFinishing shows.
        Activity screen = open(AccOrderHistoryWebview.class, signedOut()
                .putExtra("order_history_webviewurl", "http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/orders").putExtra("order_history_webviewtitle", "My Orders"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void quickReorderAsksAGuestToSignIn() throws Exception {
        open(ActQuickReorder.class, signedOut());
        // Checked first so that a missing dialog fails with a message instead of a
        // NullPointerException inside shadowOf.
        assertNotNull("no dialog shown", ShadowAlertDialog.getLatestAlertDialog());
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Login Required", dialog.getTitle().toString());
        assertEquals("Please login to use the title quick reorder section on app", dialog.getMessage().toString());
    }

    @Test
    public void quickReorderListsThePastItemsInStock() throws Exception {
        Activity screen = open(ActQuickReorder.class, signedIn());
        // The trailing newline makes the name match a whole line, because shown puts one text per
        // line, so a longer title that starts with this name would not pass.
        assertTrue(shown(screen), shown(screen).contains("Tiny Steps Baby Wipes 80 pcs\n"));
        // six products ordered, one of them out of stock
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.lvQuickReorder)).getAdapter().getItemCount());
    }

    @Test
    public void quickReorderAddsAnItemToTheUsersCart() throws Exception {
        Activity screen = open(ActQuickReorder.class, signedIn());
        // The cart count is kept as a string in PrefsStore, so it is parsed before and after the
        // click.
        PrefsStore prefs = new PrefsStore(screen);
        int before = Integer.parseInt(prefs.getCartProductCount());
        // click takes the first shown touchable TextView with this exact label, which is the first
        // row's button.
        click(screen, screen.getString(R.string.action_add_to_cart)); // the first row, Tiny Steps Baby Wipes 80 pcs
        settle();
        // Exactly one more line than before: a second add or a failed request both fail this
        // check.
        assertEquals(before + 1, Integer.parseInt(prefs.getCartProductCount()));
        // the cart the server now holds for the user
        assertTrue(AppUtils.getStoredString(screen, "cartcookie"), AppUtils.getStoredString(screen, "cartcookie").startsWith("1003^1*"));
    }

    @Test
    public void recentlyViewedListsAGuestsProductsAndDeletesOneForGood() throws Exception {
        // Signing out comes first because it clears the profile; the recently-viewed store is then
        // filled for the guest.
        Intent guest = signedOut();
        RecentlyViewedStore store = new RecentlyViewedStore(RuntimeEnvironment.getApplication());
        store.clear(); // whatever an earlier sign-in left on the device
        store.addProduct("1001");
        // Added in the order 1001 then 1005; the screen lists the newest first, so 1005 (the
        // elephant) heads the list.
        store.addProduct("1005");
        Activity screen = open(AccMyRecentlyViewedActivity.class, guest);
        assertTrue(shown(screen), shown(screen).startsWith("Recently viewed (2 Results)\nPlaybox Plush Elephant Blue"));
        // Deleting first shows an undo bar; the id leaves the store only after the undo time runs
        // out.
        click(screen, "Delete"); // the first row, 1005
        assertTrue(shown(screen), shown(screen).contains("Item removed cart\nUNDO"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the undo time runs out
        assertFalse(shown(screen), shown(screen).contains("Playbox Plush Elephant Blue"));
        // With one product left, the store's list string is just its id, "1001".
        assertEquals("1001", store.getRecentlyViewedList());
    }

    @Test
    public void cashRefundShowsTheBalanceAndSendsItToTheBankOnlyWithTheBankDetails() throws Exception {
        Activity screen = open(AccCashNewRefundActivity.class, signedIn());
        assertTrue(shown(screen), shown(screen).contains("Refund balance 593")); // 384 + 359 refunded, 150 used
        // Clicking the balance details and settling lets the screen load its data from the server
        // before the form is used.
        screen.findViewById(R.id.balance_details).performClick();
        settle();
        // With every field empty, checking the form shows the name and IFSC errors, and the submit
        // view gets no click listener.
        screen.findViewById(R.id.backTopHeader).performClick(); // nothing entered
        assertTrue(screen.findViewById(R.id.nameErrorTxt).isShown() && screen.findViewById(R.id.ifscErrorTxt).isShown());
        assertFalse(screen.findViewById(R.id.rtvSubmit).hasOnClickListeners());

        // The field ids and typed values are paired by index, so the two arrays must stay the same
        // length and order.
        int[] fields = {R.id.nameEtxt, R.id.accountNumberEtxt, R.id.bankNameEtxt, R.id.branchEtxt, R.id.ifscEtxt};
        String[] typed = {"Asha Rao", "123456789012", "State Bank", "Fort", "SBIN0000300"};
        for (int i = 0; i < fields.length; i++) ((TextView) screen.findViewById(fields[i])).setText(typed[i]);
        // The same header click, now with all five fields filled, passes the check and gives
        // submit its listener.
        screen.findViewById(R.id.backTopHeader).performClick();
        screen.findViewById(R.id.rtvSubmit).performClick();
        settle();
        assertTrue(shown(screen), shown(screen).contains("Refund success message 593"));
        // Opened with a plain Intent and no signedOut, so the user is still signed in and the
        // balance is read again from the server.
        String after = shown(open(AccCashNewRefundActivity.class, new Intent()));
        assertTrue(after, after.contains("Refund balance 0\n")); // both payments' refunds requested
    }

    @Test
    public void aCashRefundPagesLinkToAnotherSiteOpensOutsideItsWebView() throws Exception {
        Activity screen = open(ActivityCashRefundWebView.class, signedIn());
        WebView web = screen.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // false keeps the refund page's own address inside the WebView.
        assertFalse(client.shouldOverrideUrlLoading(web, ShoppingUrls.getInstance().getCashRefundUrl()));
        // true for another site's address: the client hands it to the system instead, as the
        // ACTION_VIEW intent checked below shows.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.org/help"));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.example.org/help", next.getDataString());
    }

    @Test
    public void reactScreensStartTheirPagesWithTheGuestsLists() throws Exception {
        // signedOut comes before the stores are filled, and every React page below must report
        // isLoggedIn false.
        Intent guest = signedOut();
        new WishListStore(RuntimeEnvironment.getApplication()).addItem("20001");
        new SearchHistoryManager(RuntimeEnvironment.getApplication()).addSearch("20002");
        // The shortlist page gets its saved list as a JSON array string, ["20001"], read from
        // WishListStore.
        assertEquals("myshortlist", pageOf(open(ShortListReactActivity.class, guest), "[\"20001\"]"));
        // The recently-viewed React page gets the id held by SearchHistoryManager as a plain
        // string, not an array.
        assertEquals("myrecentlyviewed", pageOf(open(MyRecentlyViewReactAcc.class, guest), "20002"));
        // The same intent object is reused: open calls setClass on it each time, and this extra is
        // added to it only for this screen. null means the props carry no savedList at all.
        assertEquals("mynotifyme", pageOf(open(ActivityNotifyMeReact.class, guest.putExtra("notifyreorderreacttype", "mynotifyme")), null));
    }

    /** The page a React screen started, after checking the saved list it gave the page (null: none). */
    private static String pageOf(Activity screen, String savedList) throws Exception {
        // The screen's ReactRootView holds the launch bundle it was started with.
        Bundle started = find(screen.getWindow().getDecorView(), ReactRootView.class).getAppProperties();
        // propsParam is a JSON string inside the bundle, so it is parsed before its fields are
        // checked.
        JSONObject props = new JSONObject(started.getString("propsParam"));
        assertFalse(props.getBoolean("isLoggedIn"));
        // optString with a null fallback returns null when the key is absent, so passing null
        // asserts that the key is missing.
        assertEquals(savedList, props.optString("savedList", null));
        return started.getString("PAGE_TYPE");
    }

    /** Signs Asha in (the seed's user with orders and refunds); the intent for a screen. */
    private static Intent signedIn() {
        // Signs in through the real login screen by feeding the sign-in result to onLoginResult,
        // so the profile is filled as a user's own sign-in would fill it.
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        return new Intent();
    }

    /** Signs the user out; the intent for a screen. */
    private static Intent signedOut() {
        // Runs on the singleton bound to the current Application, which startApp has just rebuilt.
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        return new Intent();
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) throws Exception {
        // setClass changes the caller's intent and returns it, so an intent reused later still
        // names the last screen it opened.
        return Start.open(intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /** Lets the screen's requests to the local server come back (2 s). */
    private static void settle() {
        for (int i = 0; i < 20; i++) Start.waitForNetwork();
    }

    /** Clicks the first shown view with this text. */
    private static void click(Activity screen, String text) {
        // Only touchable views are searched, and tree order decides which one is first when two
        // match.
        for (View v : screen.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                // Idling the main looper runs the work the click posted, so the screen has changed
                // before click returns.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The failure message lists every shown text, so a label that changed can be seen at once.
        throw new AssertionError("nothing shown reads " + text + ": " + shown(screen));
    }

    /** The first view of this type in the tree. */
    private static <T extends View> T find(View view, Class<T> type) {
        // The root itself counts; children are searched depth-first and in order, and null means
        // no match anywhere in the tree.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts the screen shows, a line each. */
    private static String shown(Activity screen) {
        StringBuilder out = new StringBuilder();
        // Start.texts appends the tree's texts to the builder, which is then returned as one
        // string.
        Start.texts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }
}
