/*
 * Robolectric tests that drive the app's account, product and cart screens against a local HTTP
 * server, which starts once for the whole class. Before each test the cached profile and session
 * singletons are cleared and the app's bootstrap runs again. Screens are opened straight from
 * intents or through the home page's JavaScript bridge, and a user is signed in through the login
 * screen's helpers. Each step is a tap, a spinner choice or a bridge call, followed by rounds of
 * waiting for the network and the main looper. The checks read the rendered texts, the next
 * started activity or service, toasts, the cart database and the server's own endpoints.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.config4.UserProfileManager;
import bootstrap.AppBootstrap;
import fc.admin.fcexpressadmin.activity.AccCancelOrderProcessActivity;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.AccOrderDetailsActivity;
import fc.admin.fcexpressadmin.activity.AccOrderHistory;
import fc.admin.fcexpressadmin.activity.AccTrackOrder;
import fc.admin.fcexpressadmin.activity.AccManageReturnWebViewActivity;
import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import eltalia.commonlibrary.app.service.SendPurchaseEventService;
import eltalia.commonlibrary.app.service.SourceTransactionTrackingIntentService;
import fc.admin.fcexpressadmin.activity.AccOrderCancelSuccessful;
import fc.admin.fcexpressadmin.activity.PDQuestionAnswerActivity;
import fc.admin.fcexpressadmin.activity.AccReversePickup;
import fc.admin.fcexpressadmin.activity.PDComboOfferActivity;
import models.ComboModel;
import models.ComboProduct;
import storage.CartDao;
import org.robolectric.shadows.ShadowToast;
import fc.admin.fcexpressadmin.activity.ProductInfoActivity;
import productdetail.ProductDetailModule;
import productinfo.ProductInfo;
import app.core.AppController2;
import app.model4.RestrictedProductsModel;
import ordermodels.OrderDetail;
import server.LocalServer;
import yc.UserSession;

/** The product page's native sections, the cart's checkout, cancellations and returns, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the combo's guest cart is read before another job leaves the cart database of its own run open
public class ShopSectionsJobsTest {

    /**
     * Runs once for the class, so every test talks to the same server and sees the changes earlier
     * tests made to its orders, returns and carts. The checkout test calls start again on the same
     * port only to read its base URL.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        // The static field named instance on both classes is set to null by reflection, so no
        // profile or session object held from the previous test's sign-in is reused by this one.
        for (Class<?> session : new Class<?>[]{UserProfileManager.class, UserSession.class}) {
            // If either class has no field with this exact name, this throws and every test fails
            // during setup.
            Field instance = session.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
    }

    /**
     * The cancellation is kept by the server, so the second attempt on the same order, made on a
     * fresh screen, must come back as a failure.
     */
    @Test
    public void anOrderCancelledForAReasonShowsAsCancelledAndCannotBeCancelledTwice() throws Exception {
        signIn("vikram.s@example.test", "Vik!ram77");
        Activity screen = cancelScreen();
        Start.write("cancel-order", screen);
        // The first argument is the screen's whole text, so a failed check shows what was actually
        // rendered.
        assertTrue(shown(screen), shown(screen).contains("1002-8101") && shown(screen).contains("Shipped"));

        choose(screen, R.id.spCancelReason, 2); // Delivery is too late, which has sub-reasons
        // There is no sub-reason yet, so the submit stays on this screen and shows the inline
        // error instead of calling the server.
        screen.findViewById(R.id.tvSubmitCancel).performClick();
        TextView error = screen.findViewById(R.id.tvCancelError);
        assertEquals(screen.getString(R.string.errMsgPlzSltSubReason), error.getText().toString());
        assertEquals(View.VISIBLE, error.getVisibility());

        choose(screen, R.id.spCancelSubReason, 1);
        screen.findViewById(R.id.tvSubmitCancel).performClick();
        // The cancel screen passes the server's answer on in the started intent's Results bundle,
        // which has a Result key and, on failure, a Message key.
        Bundle result = settleFor(screen).getBundleExtra("Results");
        assertEquals("Successful", result.getString("Result"));
        // The success screen is opened by hand with that same bundle, because settleFor only reads
        // the intent and never launches it.
        Activity status = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccOrderCancelSuccessful.class).putExtra("Results", result));
        assertTrue(shown(status), shown(status).contains("Order 1002-8101 is cancelled"));

        // A new screen starts from the same extras, so the server's own state is the only thing
        // that makes this attempt differ from the first one.
        Activity again = cancelScreen();
        choose(again, R.id.spCancelReason, 1);
        again.findViewById(R.id.tvSubmitCancel).performClick();
        result = settleFor(again).getBundleExtra("Results");
        assertEquals("Failed", result.getString("Result"));
        assertEquals("Order 1002-8101 is already cancelled", result.getString("Message"));
    }

    @Test
    public void aProductOrderedThriceAsksHowManyToCancelFirst() throws Exception {
        signIn("vikram.s@example.test", "Vik!ram77");
        // CancelType 2 with a single product cancels one order line, and the product was ordered
        // three times.
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccCancelOrderProcessActivity.class)
                .putExtra("CancelType", 2).putExtra("OrderId", "1002-8101").putExtra("ShipMobileNo", "9800000002")
                .putExtra("ProductInfo", new ordermodels.ProductInfo("1001", "Softy Taped Diapers Small 72 pcs", 3, "")));
        Spinner quantity = screen.findViewById(R.id.spCancelQuantity);
        // The null check comes first, so a screen without the quantity spinner fails with its text
        // instead of throwing; three entries means one per quantity that could be cancelled.
        assertTrue(shown(screen), quantity != null && quantity.getCount() == 3);
    }

    @Test
    public void aProductsQuestionsAndAnswersAreListedForThatProductOnly() throws Exception {
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), PDQuestionAnswerActivity.class)
                .putExtra("PRODUCT_ID", "1001").putExtra("PRODUCT_CAT_ID", "1").putExtra("PRODUCT_NAME", "Softy Taped Diapers Small 72 pcs"));
        Start.write("product-qna", screen);
        RecyclerView list = screen.findViewById(R.id.pdQNARecyclerView);
        // Only the adapter's item count is checked here; the text check below ties the two entries
        // to this product.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(shown(screen), shown(screen).contains("Q: Is the waistband elastic all round?") && shown(screen).contains("A: 72 diapers of the small size."));

        // This screen gets only a product id, and its list must not include the waistband question
        // that belongs to product 1001.
        screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), PDQuestionAnswerActivity.class).putExtra("PRODUCT_ID", "1003"));
        assertTrue(shown(screen), shown(screen).contains("Q: Are the wipes alcohol free?") && !shown(screen).contains("waistband"));
    }

    @Test
    public void productInfoShowsTheDescriptionAndThePerOrderLimitOfALimitedProduct() throws Exception {
        // Each pair is a product id and its per-order limit, parsed into the model: product 1005
        // gets 1 and product 1007 gets 3.
        ArrayList<RestrictedProductsModel> limits = new ArrayList<>();
        for (String[] limit : new String[][]{{"1005", "1"}, {"1007", "3"}}) {
            RestrictedProductsModel model = new RestrictedProductsModel();
            model.setProductId(limit[0]);
            model.setQuantity(Integer.parseInt(limit[1]));
            limits.add(model);
        }
        AppController2.getInstance().setItems(limits);

        // Product 1007 is opened with the restricted flag false, yet its limit of 3 still shows,
        // because the id appears in the list stored above.
        Activity screen = productInfo("1007", false);
        Start.write("product-info", screen);
        // The description reaches the WebView through loadDataWithBaseURL, and the shadow gives
        // back the exact HTML that was passed, byte for byte.
        assertEquals("<p>Soft cotton, machine washable.</p>", shadowOf((WebView) screen.findViewById(R.id.webPageProductInfo)).getLastLoadDataWithBaseURL().data);
        assertTrue(shown(screen), shown(screen).contains("limited to 3 quantities per order"));
        // A limit of 1 takes the singular wording, quantity rather than quantities.
        assertTrue(shown(productInfo("1005", true)).contains("limited to 1 quantity per order"));
        // Product 1001 is neither in the list nor flagged as restricted, so the whole limit row
        // stays hidden.
        assertEquals(View.GONE, productInfo("1001", false).findViewById(R.id.llRestrictQnt).getVisibility());
    }

    @Test
    public void aComboLimitedToOnePerOrderIsRefusedOnceInTheCartWhileAnotherComboAddsUp() throws Exception {
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile(); // a guest's cart
        // Only combo 501 is limited, to one per order, so combo 502 acts as the control case and
        // can be added again.
        ArrayList<RestrictedProductsModel> limits = new ArrayList<>();
        RestrictedProductsModel limited = new RestrictedProductsModel();
        limited.setProductId("501");
        limited.setQuantity(1);
        limits.add(limited);
        AppController2.getInstance().setItems(limits);

        Activity screen = comboScreen("501");
        Start.write("combo-offer", screen);
        assertTrue(shown(screen), shown(screen).contains("Bath Time Combo") && shown(screen).contains("Tiny Steps Baby Wipes 80 pcs")
                && shown(screen).contains("Add To Cart"));
        tapAddToCart(screen);
        // The cart database reports the quantity as a string, so the check compares against "1"
        // and not the number 1.
        assertEquals("1", new CartDao().getProductQuantity("501"));
        assertEquals("Go To Cart", ((TextView) screen.findViewById(R.id.btnComboOfferAddToCart)).getText().toString());

        tapAddToCart(comboScreen("501")); // a second one of the limited combo
        assertEquals("Only 1 quantity of this product can be purchased.", ShadowToast.getTextOfLatestToast());
        // The refused tap must leave the stored quantity where it was, not just show the toast.
        assertEquals("1", new CartDao().getProductQuantity("501"));

        // Each tap opens a fresh screen, so the second add of combo 502 goes through the button's
        // Add To Cart state again and not Go To Cart.
        tapAddToCart(comboScreen("502"));
        tapAddToCart(comboScreen("502"));
        assertEquals("2", new CartDao().getProductQuantity("502"));
    }

    @Test
    public void aReturnBookedFromTheOrderPageForOneProductGetsItsAwbAndTheProductCannotBeReturnedAgain() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        Activity screen = returnScreen();
        Start.write("return-form", screen);
        assertTrue(shown(screen), shown(screen).contains("Tiny Steps Baby Wipes 80 pcs"));
        tap(screen, R.id.tvReturnFormNext); // the order's pincode; one returnable, so straight to the reason
        // With no reason chosen the Next tap stays on the reason step and fills in its error text.
        tap(screen, R.id.tvReturnReasonNext);
        assertEquals(screen.getString(R.string.errMsgPlzSltReason), ((TextView) screen.findViewById(R.id.tvReturnReasonError)).getText().toString());
        choose(screen, R.id.spReturnReason, 2);
        tap(screen, R.id.tvReturnReasonNext);
        assertTrue(shown(screen), shown(screen).contains("Tiny Steps Baby Wipes 80 pcs x 1") && shown(screen).contains("Product is damaged (Refund)"));
        // Confirming sends the booking; tap waits ten network rounds, and the screen then shows
        // the AWB that the server assigned.
        tap(screen, R.id.tvConfirmReturn);
        Start.write("return-booked", screen);
        assertTrue(shown(screen), shown(screen).contains("Pickup scheduled, AWB RP100180031003"));

        Activity order = fromHome("{\"appurl\":[{\"pagetype\":\"orderdetails\",\"poid\":\"1001-8003\"}]}", AccOrderDetailsActivity.class);
        Start.write("order-return-booked", order);
        // pageText gives the page's visible text, while page gives its raw HTML, which the next
        // check needs in order to look for buttons.
        String page = Start.pageText(ShopJobsTest.shown(order));
        assertTrue(page, page.contains("Tiny Steps Baby Wipes 80 pcs Rs. 149 Return booked, AWB RP100180031003"));
        // The (?s) flag lets .* run across line breaks, and the pattern matches only if the wipes'
        // list item still holds a button before its next tag; the test needs there to be none.
        assertTrue(page, !Start.page(ShopJobsTest.shown(order)).matches("(?s).*<li>Tiny Steps Baby Wipes 80 pcs[^<]*<button.*"));

        Activity returns = fromHome("{\"appurl\":[{\"pagetype\":\"managereturn\"}]}", AccManageReturnWebViewActivity.class);
        page = Start.pageText(ShopJobsTest.shown(returns));
        assertTrue(page, page.contains("Tiny Steps Baby Wipes 80 pcs x 1 of order 1001-8003: Pickup scheduled, AWB RP100180031003"));
    }

    @Test
    public void theOrderHistoryAndTrackingListTheUsersOrdersWithTheirTotalsAndOpenAnOrdersPage() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        Activity history = fromHome("{\"appurl\":[{\"pagetype\":\"orderhistory\"}]}", AccOrderHistory.class);
        String page = Start.pageText(ShopJobsTest.shown(history));
        assertTrue(page, page.contains("Order 1001-8002 placed on 11/18/2026, 2 products, Rs. 863"));
        assertTrue(page, page.contains("Order 1001-8001 placed on 10/30/2026, 2 products, Rs. 508"));
        // The check relies on the sign-in limiting the history to this user's orders.
        assertTrue(page, !page.contains("1002-8101")); // another customer's
        String tracking = Start.pageText(ShopJobsTest.shown(fromHome("{\"appurl\":[{\"pagetype\":\"trackorder\"}]}", AccTrackOrder.class)));
        assertTrue(tracking, tracking.contains("Order 1001-8003 placed on 12/01/2026, 3 products, Rs. 1272"));

        // The order's line carries a View button whose bridge call starts the order details
        // screen.
        tapPageButton(history, "Order 1001-8001", "View");
        Intent next = shadowOf(history).getNextStartedActivity();
        // A started activity is recorded on the shadow of whichever context started it, so the
        // screen's shadow is read first and the application's shadow second.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AccOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        page = Start.pageText(ShopJobsTest.shown(Start.open(next)));
        assertTrue(page, page.startsWith("Order 1001-8001") && page.contains("Playbox Animal Jigsaw Puzzle 24 pcs Rs. 359"));
    }

    @Test
    public void checkoutLeavesWalletAndCardPaymentsUnpaidAndReportsACashOnDeliveryOrderOnce() throws Exception {
        // a new customer, so the seeded users' carts and orders stay as the other jobs expect them
        HttpURLConnection register = (HttpURLConnection) new URL(LocalServer.start(LocalServer.DEFAULT_PORT).baseUrl() + "/register/").openConnection();
        // setDoOutput makes the request a POST, and the form fields are written URL-encoded in the
        // body.
        register.setDoOutput(true);
        register.getOutputStream().write("email=new.buyer@example.test&pass=Buyer!2026&firstname=Neha&mobile=9800000009".getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request, so the account exists before the sign-in
        // below.
        assertEquals(200, register.getResponseCode());
        signIn("new.buyer@example.test", "Buyer!2026");
        Activity product = fromHome("{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"1003\"}]}", ProductDetailsActivity.class);
        ShopJobsTest.tapPageButton(ShopJobsTest.shown(product), "Add to Cart");
        // Ten rounds give the add-to-cart calls time to reach the server before the cart is
        // opened.
        for (int i = 0; i < 10; i++) Start.waitForNetwork();

        Activity cart = fromHome("{\"appurl\":[{\"pagetype\":\"cart\"}]}", CartActivity.class);
        WebView page = ShopJobsTest.shown(cart);
        startedServices(); // those of the sign-in
        ShopJobsTest.tapPageButton(page, "Pay with Paytm"); // no wallet here: unpaid, the cart is shown again
        assertTrue(startedServices().isEmpty());
        assertTrue(Start.pageText(page), Start.pageText(page).contains("Tiny Steps Baby Wipes 80 pcs x 1: Rs. 149.00"));
        ShopJobsTest.tapPageButton(page, "Pay by Card"); // the payment SDK's stand-in: unpaid as well
        assertTrue(startedServices().isEmpty());
        assertTrue(Start.pageText(page), Start.pageText(page).contains("Tiny Steps Baby Wipes 80 pcs x 1: Rs. 149.00"));

        // The Cash on Delivery option is a plain link, so its href is pulled from the page's HTML
        // and followed by hand.
        Matcher cod = Pattern.compile("<a href=\"([^\"]*)\">Cash on Delivery</a>").matcher(Start.page(page));
        assertTrue(cod.find());
        follow(page, cod.group(1));
        String thanks = Start.page(page);
        // The thank-you page puts the order data in a data-order attribute on the element whose
        // onload calls the bridge's paymentSuccessful method.
        Matcher order = Pattern.compile("data-order=\"([^\"]*)\" onload=\"CheckoutBridge\\.paymentSuccessful").matcher(thanks);
        assertTrue(thanks, order.find() && thanks.contains("placed: Rs. 149.00, Cash on Delivery"));
        Object checkout = shadowOf(page).getJavascriptInterface("CheckoutBridge");
        // The attribute holds the JSON with &quot; entities, which are turned back into quotes, as
        // a browser does when it reads the attribute.
        checkout.getClass().getMethod("paymentSuccessful", String.class).invoke(checkout, order.group(1).replace("&quot;", "\"")); // the page's onload
        shadowOf(Looper.getMainLooper()).idle();
        Start.write("checkout-thank-you", cart);

        // Drained once, after the single onload call, so the map holds only what that call
        // started.
        HashMap<String, Intent> reports = startedServices();
        assertTrue(reports.keySet().toString(), reports.containsKey(SendPurchaseEventService.class.getName()));
        Intent transaction = reports.get(SourceTransactionTrackingIntentService.class.getName());
        // The order id that goes with the transaction report is compared with the order number
        // printed on the thank-you page.
        String orderId = transaction.getStringExtra("transaction_id");
        assertTrue(orderId, thanks.contains("Order " + orderId + " placed"));
        // Started services are only recorded, not run, so the tracking service is built and
        // handles its intent here on the test thread.
        Robolectric.buildIntentService(SourceTransactionTrackingIntentService.class, transaction).create().handleIntent();
        for (int i = 0; i < 20; i++) Start.waitForNetwork();
        String auth = UserProfileManager.getInstance(cart).getAuth();
        // The server's engagementSource endpoint returns what was posted for this user, looked up
        // by the signed-in user's auth value, which is URL-encoded into the query.
        try (java.io.InputStream in = new URL(LocalServer.start(LocalServer.DEFAULT_PORT).baseUrl() + "/engagementSource/?user_id=" + URLEncoder.encode(auth, "UTF-8")).openStream()) {
            String posted = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The revenue is sent as the text 149.0, which is the order total written as a decimal
            // number.
            assertTrue(posted, posted.contains("\"transaction_id\":\"" + orderId + "\",\"revenue\":\"149.0\""));
        }

        checkout.getClass().getMethod("paymentSuccessful", String.class).invoke(checkout, order.group(1).replace("&quot;", "\"")); // the page loaded again
        shadowOf(Looper.getMainLooper()).idle();
        // A second onload for the same order starts no service, which is what makes the order
        // reported once.
        assertTrue(startedServices().isEmpty());
    }

    /** Follows the page's link as the web engine does, with the page's cookies; a redirect's target is the page then shown. */
    static void follow(WebView page, String href) throws Exception {
        String site = shadowOf(page).getLastLoadedUrl().replaceAll("^(http://[^/]*).*", "$1");
        HttpURLConnection link = (HttpURLConnection) new URL(site + href).openConnection();
        // Redirects are turned off so that the 3xx status and its Location header can be read
        // here, instead of being followed by the connection.
        link.setInstanceFollowRedirects(false);
        // The WebView's cookie store is sent along, so the server sees the same session that the
        // page uses.
        link.setRequestProperty("Cookie", android.webkit.CookieManager.getInstance().getCookie(site + href));
        // A 3xx answer loads the site plus its Location header, which must then be a path; any
        // other status loads the href itself.
        page.loadUrl(link.getResponseCode() / 100 == 3 ? site + link.getHeaderField("Location") : site + href);
        // Running the main looper lets the load and any script callbacks it triggers finish before
        // the caller reads the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The services started since the last call, by class name. */
    private static HashMap<String, Intent> startedServices() {
        HashMap<String, Intent> started = new HashMap<>();
        // Each getNextStartedService call removes one recorded start, so this loop empties the
        // queue. Two starts of the same service keep only the last intent, because the map is
        // keyed by class name.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) started.put(next.getComponent().getClassName(), next);
        return started;
    }

    /** The order page that home's "orderdetails" page type opens, and the return screen its product line's Return button opens. */
    private static Activity returnScreen() throws Exception {
        Activity order = fromHome("{\"appurl\":[{\"pagetype\":\"orderdetails\",\"poid\":\"1001-8003\"}]}", AccOrderDetailsActivity.class);
        // The Return button sits on the order's wipes line.
        tapPageButton(order, "Tiny Steps Baby Wipes 80 pcs", "Return");
        Intent next = shadowOf(order).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("the order page opened nothing", next != null);
        assertEquals(AccReversePickup.class.getName(), next.getComponent().getClassName());
        return Start.open(next);
    }

    /** Sends the message through home's MobileBridge, as the home page's script does, and opens the screen it starts. */
    private static Activity fromHome(String message, Class<? extends Activity> expected) throws Exception {
        // A new home screen is opened on every call, so its bridge always starts from the home
        // page.
        Activity home = Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        Object bridge = shadowOf(ShopJobsTest.shown(home)).getJavascriptInterface("MobileBridge");
        // The bridge method is found by reflection, since its class is the object the WebView
        // registered and not a type the test knows about; the JSON message names the page type to
        // open and its ids.
        bridge.getClass().getMethod("changeNavbarBackground", String.class).invoke(bridge, message);
        // A single network round is enough here, because the bridge starts the next screen itself
        // and the test only needs the started intent.
        Start.waitForNetwork();
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("home opened nothing for " + message, next != null);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Start.open(next);
    }

    /** Taps the button with this label on the page's line that starts with the text: its script calls the page's MobileBridge with the button's message. */
    private static void tapPageButton(Activity screen, String line, String label) throws Exception {
        WebView web = ShopJobsTest.shown(screen);
        // The line text is quoted and matched literally, while the label goes into the pattern as
        // it stands. Group 1 is the button's data-bridge attribute and group 2 the MobileBridge
        // method named in its onclick.
        Matcher button = Pattern.compile("<li>" + Pattern.quote(line) + "[^<]*<button data-bridge=\"([^\"]*)\" onclick=\"MobileBridge\\.(\\w+)\\([^>]*>"
                + label + "</button>").matcher(Start.page(web));
        assertTrue("no " + label + " for " + line + " on " + Start.page(web), button.find());
        Object bridge = shadowOf(web).getJavascriptInterface("MobileBridge");
        // Calls the named bridge method with the attribute's JSON, after turning its &quot;
        // entities back into quotes.
        bridge.getClass().getMethod(button.group(2), String.class).invoke(bridge, button.group(1).replace("&quot;", "\""));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and lets the step it leads to (and any answer of the server) come up. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Ten network rounds cover both the screen's next step and any server answer that step
        // waits for.
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
    }

    /** The combo screen a product page opens on its combo: the product's combos, this one shown. */
    private static Activity comboScreen(String comboId) throws Exception {
        // The map is keyed by integer combo id and lists each combo's products. Both combos share
        // product 1003, which is also passed as the selected product.
        HashMap<Integer, ArrayList<ComboProduct>> combos = new HashMap<>();
        combos.put(501, new ArrayList<>(Arrays.asList(
                new ComboProduct(1003, "Tiny Steps Baby Wipes 80 pcs", 149, 0, "", "", "", "3", "1", "12"),
                new ComboProduct(1001, "Softy Taped Diapers Small 72 pcs", 719, 0, "", "S", "", "1", "1", "11"))));
        combos.put(502, new ArrayList<>(Arrays.asList(
                new ComboProduct(1003, "Tiny Steps Baby Wipes 80 pcs", 149, 0, "", "", "", "3", "1", "12"),
                new ComboProduct(1004, "Playbox Plush Elephant Blue", 479, 0, "", "", "Blue", "2", "2", "21"))));
        // The combo list carries its ids as strings, matching SELECTED_COMBO_ID rather than the
        // map's integer keys.
        ArrayList<ComboModel> list = new ArrayList<>(Arrays.asList(new ComboModel("501", "Bath Time Combo", 783, 10, ""),
                new ComboModel("502", "Play Time Combo", 565, 0, "")));
        return Start.open(new Intent(RuntimeEnvironment.getApplication(), PDComboOfferActivity.class)
                .putExtra("COMBO_HASHMAP", combos).putExtra("SELECTED_COMBO_ID", comboId).putParcelableArrayListExtra("COMBO_LIST", list)
                .putExtra("SELECTED_PROD_ID", "1003").putExtra("productName", "Tiny Steps Baby Wipes 80 pcs"));
    }

    private static void tapAddToCart(Activity screen) {
        // The same button adds the combo to the cart, or opens the cart once its label has changed
        // to Go To Cart.
        screen.findViewById(R.id.btnComboOfferAddToCart).performClick();
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
    }

    private static Activity productInfo(String productId, boolean restricted) throws Exception {
        // The restricted flag is set separately from the limit list, so the tests can check the
        // limit row with the flag set and with it unset.
        ProductDetailModule module = new ProductDetailModule();
        module.setProductId(productId);
        module.setRestricted(restricted);
        // Every product gets the same description HTML, which is the text the product info test
        // compares against.
        return Start.open(new Intent(RuntimeEnvironment.getApplication(), ProductInfoActivity.class)
                .putExtra("productInfo", new ProductInfo("<p>Soft cotton, machine washable.</p>")).putExtra("productDetailModule", module));
    }

    private static Activity cancelScreen() throws Exception {
        // CancelType 0 with the order's details, one shipment and two items makes the screen
        // cancel the whole order 1002-8101.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccCancelOrderProcessActivity.class)
                .putExtra("CancelType", 0).putExtra("OrderId", "1002-8101").putExtra("ShipMobileNo", "9800000002")
                .putExtra("OrderDetail", new OrderDetail("1002-8101", "Shipped", "Rs. 958.00", "11/25/2026"))
                .putExtra("Shipments", 1).putExtra("Items", 2);
        return Start.open(intent);
    }

    static void signIn(String email, String password) {
        AccLoginRegister login = StartPathTest.loginScreen();
        // The login screen's result handler gets code 0 and the sign-in data from the helper, so
        // the profile is stored without going through a real activity result.
        login.onLoginResult(0, StartPathTest.signIn(login, email, password));
    }

    /** Picks the spinner's item at this position, as a user's tap does. */
    private static void choose(Activity screen, int spinnerId, int position) {
        Spinner spinner = screen.findViewById(spinnerId);
        // setSelection alone may not reach the screen's listener without a layout pass.
        spinner.setSelection(position);
        // The listener is called directly, with a null view and the position used as the id;
        // screens without a listener just keep the selection.
        if (spinner.getOnItemSelectedListener() != null) spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the server answer and returns the screen the answer started. */
    private static Intent settleFor(Activity screen) {
        Intent next = null;
        // Up to 50 network rounds are tried, and the loop stops as soon as the screen has started
        // something. Only the screen's own shadow is checked, not the application's.
        for (int i = 0; i < 50 && next == null; i++) {
            Start.waitForNetwork();
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertTrue("nothing started by " + screen, next != null);
        return next;
    }

    /** The texts the screen shows, a line each. */
    static String shown(Activity screen) {
        StringBuilder out = new StringBuilder();
        // Start.texts walks the views from the window's decor view down and appends the text it
        // finds to the builder.
        Start.texts(screen.getWindow().getDecorView(), out);
        return out.toString();
    }
}
