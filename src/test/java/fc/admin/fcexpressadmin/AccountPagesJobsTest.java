/*
 * Robolectric tests that reach account pages the way home's web content does. After
 * ShopJobsTest.startApp lands on home, each test hands ShopJobsTest.fromHome a JSON message naming
 * a pagetype, gets back the activity it opened, and reads its views or its WebView's text through
 * Start.pageText. A local server, started once per class, answers sign-ins, pages and orders. The
 * order test registers a fresh customer over HTTP first, and placeOrder goes through product
 * pages, the cart and the cash-on-delivery link to return the new order's id.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import eltalia.parenting.app.community.ConsultantWebViewActivity;
import fc.admin.fcexpressadmin.PDPRevamp.DeliveryDetailsGuideActivity;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.AccLoyaltyCash;
import fc.admin.fcexpressadmin.activity.AccOrderHistory;
import fc.admin.fcexpressadmin.activity.AccTrackOrder;
import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import server.LocalServer;

/** Home's page types to the offers guide, consultation, club cash, the order list after an order and one order's tracking. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountPagesJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Later tests call start again on the same port, using the value it returns only to read
        // baseUrl.
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        new ShopJobsTest().startApp(); // from the launcher to home, whose MobileBridge the page types go through
    }

    @Test
    public void theOffersGuideAsksTheAdNetworkForEachOfferAndSaysNoneIsAvailableWhenNoneFills() throws Exception {
        // The appurl array carries one entry with the pagetype and the product, and fromHome is
        // told which activity class to expect.
        Activity guide = ShopJobsTest.fromHome("{\"appurl\":[{\"pagetype\":\"viewOffers\",\"proid\":\"1005\",\"prodName\":\"Playbox Plush Elephant Blue\"}]}", DeliveryDetailsGuideActivity.class);
        RecyclerView offers = guide.findViewById(R.id.options_list_recycler_view);
        // There is one row per entry of the delivery_options_array resource, so the expected count
        // follows that array.
        assertEquals(guide.getResources().getStringArray(R.array.delivery_options_array).length, offers.getAdapter().getItemCount());
        // the ad stand-in reports no fill: the offers stay hidden and the guide says none is available
        assertFalse(offers.isShown());
        assertTrue(guide.findViewById(R.id.pincode_verification_error_text).isShown());
    }

    @Test
    public void consultationOpensTheChatWindowItIsSent() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        // The chat URL is built on the server's base URL with a session parameter and is passed in
        // as chatWindowurl.
        String chat = LocalServer.start(LocalServer.DEFAULT_PORT).baseUrl() + "/consultation/?session=77";
        Activity consultation = ShopJobsTest.fromHome("{\"communityAppUrl\":[{\"pagetype\":\"drConsultation\",\"chatWindowurl\":\"" + chat + "\",\"cUserId\":\"1001\"}]}",
                ConsultantWebViewActivity.class);
        // the sign-in page's script hands the member's cookies over and answers "Success"
        ((LoginSyncUtils) shadowOf((WebView) consultation.findViewById(R.id.webView)).getJavascriptInterface("LoginSync")).onSucccessCookieMaker("Success");
        // Idling the main looper runs the work the cookie callback posts before the loaded URL is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The chat URL is expected in the second WebView, webPageEasyReturnPolicy1, not in the one
        // that ran the sign-in script.
        assertEquals(chat, shadowOf((WebView) consultation.findViewById(R.id.webPageEasyReturnPolicy1)).getLastLoadedUrl());
        // the chat page's "login" opens this screen again with no extras: it closes, without a crash
        Activity again = org.robolectric.Robolectric.buildActivity(ConsultantWebViewActivity.class,
                new android.content.Intent(consultation, ConsultantWebViewActivity.class)).setup().get();
        // setup() drives the new instance through create and resume, so isFinishing shows that it
        // called finish on the way.
        assertTrue(again.isFinishing());
    }

    @Test
    public void clubCashShowsTheSignedInMembersLedgerAndBalance() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        // Opens club cash from home and reads the text of its shown WebView.
        String page = Start.pageText(ShopJobsTest.shown(ShopJobsTest.fromHome("{\"appurl\":[{\"pagetype\":\"myloyalcash\"}]}", AccLoyaltyCash.class)));
        // The two ledger lines must appear together, newest first, and the balance line is checked
        // on its own wherever it falls.
        assertTrue(page, page.contains("12/02/2026: Earned on order 1001-8003, Rs. 64\n11/20/2026: Used on order 1001-8002, Rs. -40")
                && page.contains("Club Cash balance Rs. 49"));
    }

    @Test
    public void aPlacedOrderIsFirstInTheOrderListAtItsTotalWithItsQuantities() throws Exception {
        // a new customer, so the seeded users' orders stay as the other jobs expect them
        HttpURLConnection register = (HttpURLConnection) new URL(LocalServer.start(LocalServer.DEFAULT_PORT).baseUrl() + "/register/").openConnection();
        // setDoOutput makes HttpURLConnection send a POST, and the body is a form-encoded
        // registration.
        register.setDoOutput(true);
        register.getOutputStream().write("email=two.orders@example.test&pass=Orders!2026&firstname=Tara&mobile=9800000012".getBytes(StandardCharsets.UTF_8));
        // The 200 must arrive before signing in with the new account.
        assertEquals(200, register.getResponseCode());
        signIn("two.orders@example.test", "Orders!2026");
        String first = placeOrder("1001"), second = placeOrder("1003", "1003", "1007"); // wipes x 2 and a puzzle: Rs. 657
        // MM/dd/yyyy matches the date format shown in the order list, and both orders are expected
        // to carry today's date.
        String today = LocalDate.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        String list = Start.pageText(ShopJobsTest.shown(ShopJobsTest.fromHome("{\"appurl\":[{\"pagetype\":\"orderhistory\"}]}", AccOrderHistory.class)));
        // The newer order is listed first. Adding 1003, 1003 and 1007 counts as 2 products because
        // the repeated id is one product with a quantity of 2.
        assertTrue(list, list.contains("Order " + second + " placed on " + today + ", 2 products, Rs. 657 View\nOrder " + first + " placed on " + today + ", 1 products, Rs. 719"));
    }

    @Test
    public void trackingAnOrderShowsThatOrder() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        // The order id travels in the message's orderid field, and the page must open with that
        // order and its placed-on line.
        String page = Start.pageText(ShopJobsTest.shown(ShopJobsTest.fromHome("{\"appurl\":[{\"pagetype\":\"trackdetails\",\"orderid\":\"1001-8002\"}]}", AccTrackOrder.class)));
        assertTrue(page, page.startsWith("Order 1001-8002\nPlaced on 11/18/2026") && page.contains("Playbox Plush Elephant Blue Rs. 479"));
    }

    /** Adds the products to the cart from their pages and places the cart as a cash-on-delivery order; its id. */
    private static String placeOrder(String... products) throws Exception {
        // Opens each product's page from home and taps Add to Cart. Ten waits let that page's
        // requests finish before the next product is added.
        for (String id : products) {
            ShopJobsTest.tapPageButton(ShopJobsTest.shown(ShopJobsTest.fromHome("{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"" + id + "\"}]}", ProductDetailsActivity.class)), "Add to Cart");
            for (int i = 0; i < 10; i++) Start.waitForNetwork();
        }
        WebView cart = ShopJobsTest.shown(ShopJobsTest.fromHome("{\"appurl\":[{\"pagetype\":\"cart\"}]}", CartActivity.class));
        ShopJobsTest.cookieMakerRan();
        // Finds the first Cash on Delivery link in the cart's raw HTML and captures its href.
        Matcher cod = Pattern.compile("<a href=\"([^\"]*)\">Cash on Delivery</a>").matcher(Start.page(cart));
        assertTrue(Start.page(cart), cod.find());
        // Following the link in the cart WebView should lead to a page saying "Order <id> placed".
        // \S+ captures the id up to the next whitespace.
        ShopSectionsJobsTest.follow(cart, cod.group(1));
        Matcher placed = Pattern.compile("Order (\\S+) placed").matcher(Start.pageText(cart));
        assertTrue(Start.pageText(cart), placed.find());
        return placed.group(1);
    }

    /**
     * Signs in the same way as the helper in AccountListsJobsTest, passing 0 and the StartPathTest
     * result to onLoginResult.
     */
    private static void signIn(String email, String password) {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, email, password));
    }
}
