package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.CartActivity;
import fc.admin.fcexpressadmin.activity.ProductDetailsActivity;
import fc.admin.fcexpressadmin.utils.MergeCartService;
import server.LocalServer;
import storage.CartDao;

/**
 * A guest's cart, kept in the app's own cart database, shown by the cart page and merged into the user's cart at
 * sign-in. A class of its own: the app keeps its cart database in a static field (AppManager), opened for the JVM's
 * first test, so a later test of the same class would not reach its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GuestCartJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        new ShopJobsTest().startApp(); // from the launcher to home, whose page types the shop's helpers send
    }

    @Test
    public void aGuestsCartShowsItsLinesAndIsInTheUsersCartAfterSignIn() throws Exception {
        for (String id : new String[]{"1003", "1008"}) {
            ShopJobsTest.tapPageButton(ShopJobsTest.shown(ShopJobsTest.fromHome("{\"appurl\":[{\"pagetype\":\"productdetail\",\"proid\":\"" + id + "\"}]}",
                    ProductDetailsActivity.class)), "Add to Cart");
            for (int i = 0; i < 10; i++) Start.waitForNetwork();
        }
        String guest = Start.pageText(ShopJobsTest.shown(ShopJobsTest.fromHome("{\"appurl\":[{\"pagetype\":\"cart\"}]}", CartActivity.class)));
        assertTrue(guest, guest.contains("Tiny Steps Baby Wipes 80 pcs x 1") && guest.contains("Cotton Kids Half Sleeve Romper Blue x 1"));
        // a new customer signs in: the sign-in starts the merge of the guest's cart
        java.net.HttpURLConnection register = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/register/").openConnection();
        register.setDoOutput(true);
        register.getOutputStream().write("email=guest.cart@example.test&pass=Guest!2026&firstname=Mira&mobile=9800000011".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, register.getResponseCode());
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "guest.cart@example.test", "Guest!2026"));
        Intent merge = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(MergeCartService.class.getName())) merge = next;
        }
        assertNotNull("no cart merge started", merge);
        Robolectric.buildIntentService(MergeCartService.class, merge).create().handleIntent();
        for (int i = 0; i < 10; i++) Start.waitForNetwork();
        assertTrue("the guest's lines are still kept", new CartDao().getAllNonLoginCartItems().isEmpty()); // the merged cart's fetch (POST cartNew) answered
        String cart = Start.pageText(ShopJobsTest.shown(ShopJobsTest.fromHome("{\"appurl\":[{\"pagetype\":\"cart\"}]}", CartActivity.class)));
        assertTrue(cart, cart.contains("Tiny Steps Baby Wipes 80 pcs x 1") && cart.contains("Cotton Kids Half Sleeve Romper Blue x 1") && cart.contains("Pay with Paytm"));
    }
}
