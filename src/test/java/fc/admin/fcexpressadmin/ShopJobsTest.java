/*
 * Tests the shop's web pages that home's WebView opens. Before each test the launcher intent opens
 * the splash, and the screen it starts next is kept as home. fromHome calls changeNavbarBackground
 * on home's MobileBridge JavaScript interface with an appurl JSON message, checks which screen was
 * started and opens it. Pages are read through shown, the first visible WebView, together with
 * Start.pageText and Start.page. tapPageButton finds a button's data-bridge message in the page's
 * HTML and sends it through that page's bridge. Tests that need a user sign in through
 * StartPathTest before they navigate.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config4.UserProfileManager;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;

import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import fc.admin.fcexpressadmin.activity.ProductMainActivityWeb;
import fc.admin.fcexpressadmin.activity.ShortlistWebActivity;
import server.LocalServer;

/** The shop's web pages that the home page's page types open: the cart, the product page and the web listing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShopJobsTest {

    /**
     * Static so that the static helpers, above all fromHome, can reach it; every test sets it
     * again.
     */
    private static Activity home;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // from the launcher, as a user starts: the splash downloads the web files and opens home
        Activity splash = Start.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The splash's next started intent is home; taking it from the queue and opening it gives
        // the live home screen.
        home = Start.open(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void cartFromHomeListsTheSeededAndAddedLinesAndTotal() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        // Signs in before the product page opens, so the Add to Cart goes to this user's server
        // cart.
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        // the product page's Add to Cart puts a line in the user's cart
        tapPageButton(shown(fromHome("{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"1003\"}]}", ProductDetailsActivity.class)), "Add to Cart");
        // Ten waits let the add-to-cart request reach the server before the cart page is loaded.
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
        Activity cart = fromHome("{\"appurl\":[{\"pagetype\":\"cart\"}]}", CartActivity.class);
        String page = Start.pageText(shown(cart));
        // The seeded and the added line together make the total: 958.00 + 149.00 = 1107.00.
        assertTrue(page, page.contains("Playbox Plush Elephant Blue x 2: Rs. 958.00") && page.contains("Tiny Steps Baby Wipes 80 pcs x 1: Rs. 149.00")
                && page.contains("Total: Rs. 1107.00"));
    }

    @Test
    public void aProductShortlistedOnItsPageIsOnTheShortlistPage() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        tapPageButton(shown(fromHome("{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"1009\"}]}", ProductDetailsActivity.class)), "Shortlist");
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
        // Copies the signed-in user's cookies into CookieManager, so the shortlist page is asked
        // for as this user.
        cookieMakerRan();
        // This message carries the shortlist's requestURL itself, pointing at the local server.
        Activity list = fromHome("{\"appurl\":[{\"pagetype\":\"myshortlist\",\"requestURL\":\"http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/shortlist/\"}]}",
                ShortlistWebActivity.class);
        String page = Start.pageText(shown(list));
        assertTrue(page, page.contains("Cotton Kids Frill Romper Pink Rs. 454"));
        // Only the shortlisted product is listed; a similar product that was not shortlisted must
        // not appear.
        assertFalse(page, page.contains("Playbox Plush Elephant Pink"));
    }

    @Test
    public void theCartCookieHandedToTheCookieMakerKeepsItsPercentSigns() throws Exception {
        UserProfileManager profile = UserProfileManager.getInstance();
        // The current cookie is kept and put back in finally, so later tests see the profile as it
        // was.
        String kept = profile.getCartCookie();
        profile.setCartCookie("cart%3D1003%2C2");
        try {
            WebView web = new WebView(home);
            // The sync data reaches the WebView as a javascript: URL, which the shadow records as
            // the last loaded URL.
            LoginSyncUtils.pushSyncDataToWebView(web);
            // a web engine percent-decodes a javascript: address before it runs it
            String run = Uri.decode(shadowOf(web).getLastLoadedUrl());
            // After one decode the value must still read %3D, so the loaded URL has to carry each
            // percent sign encoded: %3D is sent as %253D.
            assertTrue(run, run.contains("\"_$FC$_cookies_for_cart_v2_\":\"cart%3D1003%2C2\""));
        } finally {
            profile.setCartCookie(kept);
        }
    }

    @Test
    public void productPageFromHomeShowsTheProductsNameAndPrice() throws Exception {
        Activity product = fromHome("{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"1001\",\"prodName\":\"Softy Taped Diapers Small 72 pcs\"}]}",
                ProductDetailsActivity.class);
        WebView web = shown(product);
        // Expects the URL to end with the product's name, lower-cased and hyphenated, and then its
        // id.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/softy-taped-diapers-small-72-pcs/1001"));
        String page = Start.pageText(web);
        // The price is half the MRP: 1438 × 0.5 = 719.
        assertTrue(page, page.contains("Softy Taped Diapers Small 72 pcs") && page.contains("Rs. 719 MRP Rs. 1438 (50% off)"));
    }

    @Test
    public void theCartsLinksChangeALinesQuantityWithinTheStockAndRemoveALine() throws Exception {
        // a new customer, so the seeded users' carts stay as the other jobs expect them
        java.net.HttpURLConnection register = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/register/").openConnection();
        // setDoOutput makes the connection a POST with this form body; getResponseCode sends it
        // and reads the status.
        register.setDoOutput(true);
        register.getOutputStream().write("email=cart.changer@example.test&pass=Cart!2026&firstname=Ira&mobile=9800000010".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, register.getResponseCode());
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "cart.changer@example.test", "Cart!2026"));
        for (String id : new String[]{"1006", "1003"}) { // Playbox Plush Elephant Pink: 3 in stock
            tapPageButton(shown(fromHome("{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"" + id + "\"}]}", ProductDetailsActivity.class)), "Add to Cart");
            for (int i = 0; i < 10; i++) Start.waitForNetwork();
        }
        WebView page = shown(fromHome("{\"appurl\":[{\"pagetype\":\"cart\"}]}", CartActivity.class));
        // Each pass reads the link again, as the page changes after every follow; from 1 the three
        // taps go 1→2→3→3, because stock stops at 3.
        for (int i = 0; i < 3; i++) ShopSectionsJobsTest.follow(page, lineLink(page, "Playbox Plush Elephant Pink", "+")); // the third is one more than the stock
        // Three at 599 each: 3 × 599 = 1797.00.
        assertTrue(Start.pageText(page), Start.pageText(page).contains("Playbox Plush Elephant Pink x 3: Rs. 1797.00"));
        ShopSectionsJobsTest.follow(page, lineLink(page, "Tiny Steps Baby Wipes 80 pcs", "Remove"));
        String cart = Start.pageText(page);
        // With the wipes removed, the total equals the elephant line alone, 1797.00.
        assertTrue(cart, cart.contains("Total: Rs. 1797.00") && !cart.contains("Tiny Steps"));
    }

    /** The address of the cart line's link with this label. */
    private static String lineLink(WebView page, String line, String label) {
        // The lazy .*? takes the nearest link with this label after the line's name, and without
        // DOTALL the name and the link must sit on the same line of HTML. Pattern.quote makes the
        // name and the label match literally.
        Matcher link = Pattern.compile("<li>" + Pattern.quote(line) + " x .*?<a href=\"([^\"]*)\">" + Pattern.quote(label) + "</a>").matcher(Start.page(page));
        assertTrue("no " + label + " for " + line + " on " + Start.page(page), link.find());
        return link.group(1);
    }

    @Test
    public void aComboFromHomeShowsItsProductsItsPriceAndItsLimit() throws Exception {
        Activity combo = fromHome("{\"appurl\":[{\"pagetype\":\"combodetail\",\"proid\":\"601\"}]}", ProductDetailsActivity.class);
        String page = Start.pageText(shown(combo));
        // The parts cost 719 + 149 = 868, and the combo at 799.00 saves 868 − 799 = 69.00.
        assertTrue(page, page.startsWith("Diaper and Wipes Combo") && page.contains("Softy Taped Diapers Small 72 pcs Rs. 719")
                && page.contains("Tiny Steps Baby Wipes 80 pcs Rs. 149") && page.contains("Combo price Rs. 799.00, you save Rs. 69.00")
                && page.contains("At most 1 per order"));
    }

    @Test
    public void productPagesDeliveryCheckKeepsAServiceablePincodeOnly() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        // Location is granted up front, so the delivery check runs without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity product = fromHome("{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"1003\"}]}", ProductDetailsActivity.class);
        tapPageButton(shown(product), "Check delivery");
        // getLatestDialog returns the most recent dialog, here the pincode popup that the button
        // opened.
        AlertDialog popup = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        EditText pincode = find(popup.getWindow().getDecorView(), EditText.class);

        pincode.setText("793001"); // Shillong: in the seed, not deliverable
        tapAction(popup);
        // The error text is the pincode field's sibling at index 1 in the same parent.
        TextView error = (TextView) ((ViewGroup) pincode.getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(product.getString(R.string.non_serviceable), error.getText().toString());
        // An unserviceable pincode keeps the popup open with the error shown.
        assertTrue(popup.isShowing());

        pincode.setText("110001");
        tapAction(popup);
        assertFalse(popup.isShowing());
        // Only a pincode that passes the check closes the popup and is stored in the profile.
        assertEquals("110001", UserProfileManager.getInstance().getPincode());
    }

    @Test
    public void subcategoryFromHomeListsTheCategorysProducts() throws Exception {
        WebView w = shown(fromHome("{\"appurl\":[{\"pagetype\":\"subcategory\",\"catid\":\"2\"}]}", ProductMainActivityWeb.class));
        String page = Start.pageText(w);
        assertTrue(page, page.contains("3 Products") && page.contains("Playbox Plush Elephant Blue") && page.contains("Playbox Animal Jigsaw Puzzle 24 pcs"));
        // No diaper may appear in this category's list.
        assertFalse(page, page.contains("Diapers"));
    }

    @Test
    public void searchFromHomeListsTheMatchesOrTheEmptyState() throws Exception {
        String page = Start.pageText(shown(fromHome("{\"appurl\":[{\"pagetype\":\"search\",\"searchstring\":\"romper\"}]}", ProductMainActivityWeb.class)));
        assertTrue(page, page.contains("2 Products") && page.contains("Cotton Kids Half Sleeve Romper Blue") && page.contains("Cotton Kids Frill Romper Pink"));

        page = Start.pageText(shown(fromHome("{\"appurl\":[{\"pagetype\":\"search\",\"searchstring\":\"trampoline\"}]}", ProductMainActivityWeb.class)));
        // Checking that "Products" is absent also rules out a count heading such as "0 Products".
        assertTrue(page, page.contains("No products found") && !page.contains("Products"));
    }

    /** Sends the message through home's MobileBridge, as the home page's script does, and opens the screen it starts. */
    static Activity fromHome(String message, Class<? extends Activity> expected) throws Exception {
        WebView web = shown(home);
        // The bridge's class is not known here, so its method is found and called by reflection,
        // by name.
        Object bridge = shadowOf(web).getJavascriptInterface("MobileBridge");
        bridge.getClass().getMethod("changeNavbarBackground", String.class).invoke(bridge, message);
        // One wait gives the bridge's request time to answer before the started screen is read.
        Start.waitForNetwork();
        Intent next = shadowOf(home).getNextStartedActivity();
        // Some starts go through the application rather than the home screen, so its queue is
        // checked when home's is empty.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("home opened nothing for " + message, next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Start.open(next);
    }

    /** Taps the page's button with this label: its script sends the button's message through the page's MobileBridge. */
    static void tapPageButton(WebView web, String label) throws Exception {
        // The data-bridge attribute holds the message the page's script would send for this
        // button.
        Matcher button = Pattern.compile("<button data-bridge=\"([^\"]*)\"[^>]*>" + label + "</button>").matcher(Start.page(web));
        assertTrue("no " + label + " on the page", button.find());
        Object bridge = shadowOf(web).getJavascriptInterface("MobileBridge");
        // The attribute's quotes are HTML-escaped, so &quot; is turned back into " to give the
        // JSON message; no other entity is replaced.
        bridge.getClass().getMethod("changeNavbarBackground", String.class).invoke(bridge, button.group(1).replace("&quot;", "\""));
        // Idling the main looper lets the work the message posted finish before the caller goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The cookie maker page's script: it sets the cookies the app last handed it (the signed-in user's) for the shop's pages. */
    static void cookieMakerRan() throws Exception {
        // The cookie JSON maps each cookie name to its value; each pair is set as name=value for
        // the local server's origin.
        JSONObject made = LoginSyncUtils.getCookieJson();
        for (java.util.Iterator<String> k = made.keys(); k.hasNext(); ) {
            String name = k.next();
            CookieManager.getInstance().setCookie("http://127.0.0.1:" + LocalServer.DEFAULT_PORT, name + "=" + made.getString(name));
        }
    }

    /** Taps the popup's last line, its action, and lets the server answer. */
    private static void tapAction(AlertDialog popup) {
        // The action is the last child of the pincode field's parent.
        ViewGroup content = (ViewGroup) find(popup.getWindow().getDecorView(), EditText.class).getParent();
        content.getChildAt(content.getChildCount() - 1).performClick();
        // Ten waits let the server answer the pincode check before the popup is read.
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
    }

    /**
     * Depth-first, the root itself first; returns null if no view of this type is in the tree.
     * Other test classes in this package call it too.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The screen's shown web view. */
    static WebView shown(Activity screen) {
        // Takes the first visible WebView that Start.webViews collects, so hidden web views on the
        // same screen are skipped.
        for (WebView web : Start.webViews(screen.getWindow().getDecorView(), new ArrayList<>())) if (web.isShown()) return web;
        throw new AssertionError("no web view shown on " + screen);
    }
}
