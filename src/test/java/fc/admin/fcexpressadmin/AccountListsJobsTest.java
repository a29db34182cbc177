/*
 * Robolectric tests that drive the account's native screens against a local HTTP server that is
 * started once per class, with the app bootstrap run again before each test. Each test signs in
 * through the login-screen helpers, opens a screen with Start.open, taps or types into views found
 * by id, and waits with Start.waitForNetwork before it checks adapter counts and row texts.
 * Server-side state carries over between tests. The shortlist tests add and remove items for the
 * same seeded user, and one of them puts an item back so the other finds the rows it expects. The
 * last test checks CustomRecyclerView's empty view against an in-memory adapter.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.config4.AppConfig;
import bootstrap.AppBootstrap;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.AccMyShortListActivity;
import fc.admin.fcexpressadmin.activity.AccNotifyMeActivity;
import fc.admin.fcexpressadmin.activity.AccMyGiftCertificate;
import fc.admin.fcexpressadmin.activity.Activity_GiftCertificate;
import fc.admin.fcexpressadmin.activity.InvitesCreditsActivity;
import api.request.ShortListController;
import models.CreditItem;
import server.LocalServer;

/** The account's native screens: gift certificate form, invites and credits, shortlist, notify-me and returns, opened as their starters open them. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountListsJobsTest {

    /**
     * The server starts once for the whole class, and every sign-in and request goes to it, so a
     * change one test makes there is still visible to the tests that follow.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    @Test
    public void aGiftCertificateBoughtOnTheFormIsAmongTheBuyersCertificates() throws Exception {
        signIn("vikram.s@example.test", "Vik!ram77");
        Activity form = Start.open(new Intent(RuntimeEnvironment.getApplication(), Activity_GiftCertificate.class)); // as IntentUtilsCommon.openGiftCertificate
        RecyclerView values = form.findViewById(R.id.giftValuesRecyclerView);
        // Three values are offered, and position 1 must render as ₹1000, because that is the value
        // tapped below and the value the bought certificate must show.
        assertEquals(3, values.getAdapter().getItemCount());
        Start.write("gift-certificate", form);
        assertEquals("\u20b91000", text(values.getChildAt(1), R.id.tvGiftValue));

        // Tapping the value's text view selects it, and the four fields then complete the form
        // that buttonGiftNow submits.
        values.getChildAt(1).findViewById(R.id.tvGiftValue).performClick();
        ((EditText) form.findViewById(R.id.editTextRecipientName)).setText("Meera");
        ((EditText) form.findViewById(R.id.editTextRecipientEmailAddress)).setText("meera.k@example.test");
        ((EditText) form.findViewById(R.id.editTextRecipientMessage)).setText("Happy birthday");
        ((EditText) form.findViewById(R.id.editTextGiftFrom)).setText("Vikram");
        form.findViewById(R.id.buttonGiftNow).performClick();
        // The wait lets the submit's network call finish before the hidden WebView's last URL is
        // read.
        Start.waitForNetwork();
        // The expected URL comes from AppConfig rather than a fixed string, so the test follows
        // whatever the config holds.
        assertEquals(AppConfig.getInstance().getHiddenWebViewUrl(), shadowOf((WebView) form.findViewById(R.id.hiddenWeb)).getLastLoadedUrl());

        // Opens the certificate list screen, takes the first WebView in its view tree through
        // webIn and reads that page's text.
        String page = Start.pageText(webIn(Start.open(new Intent(RuntimeEnvironment.getApplication(), AccMyGiftCertificate.class)).getWindow().getDecorView()));
        // (?s) lets .* run across lines. The certificate line must follow a newline, start with
        // GC, digits, a dash and digits, and show all 1000 of 1000 left, which means nothing has
        // been spent on it yet.
        assertTrue(page, page.matches("(?s).*\\nGC\\d+-\\d+ for meera.k@example.test: Rs. 1000 of Rs. 1000 left, valid till .*"));
    }

    @Test
    public void invitesAndCreditsShowsTheCreditsOfFriendsOrdersAndSendsAnInvitation() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), InvitesCreditsActivity.class)); // as IntentUtilsCommon.openInvitesCredits
        // The group views sit two first-child levels below ll_Invites_credits. Index 3 is the
        // credits group, and index 0 is the group whose header is tapped before the invite
        // addresses are typed.
        ViewGroup groups = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.ll_Invites_credits)).getChildAt(0)).getChildAt(0);
        View credits = groups.getChildAt(3);
        assertEquals("Your Credit(s): \u20b9200.00", text(credits, R.id.txt_invites_groupheader)); // two of her four friends have ordered
        ListView list = credits.findViewById(R.id.lvYourCredits);
        // There is one row per friend, whether or not that friend has ordered, so the count is 4
        // while the credit above reflects only two of them.
        assertEquals(4, list.getAdapter().getCount());
        assertEquals("meera.k@example.test", ((CreditItem) list.getAdapter().getItem(0)).getEmail());
        // Taps the credits header, then waits for any request that starts before the screen is
        // written.
        credits.findViewById(R.id.llInviteGroupHeader).performClick();
        Start.waitForNetwork();
        Start.write("invites-credits", screen);

        groups.getChildAt(0).findViewById(R.id.llInviteGroupHeader).performClick();
        ((EditText) screen.findViewById(R.id.etInviteEmailIDS)).setText("kavya.i@example.test, rohan.d@example.test");
        // Both comma-separated addresses go out in a single send.
        screen.findViewById(R.id.btnSemdInviteByEmail).performClick();
        // Two waits come before the list is checked, so a follow-up request started by the first
        // response also finishes.
        Start.waitForNetwork();
        Start.waitForNetwork();
        // The 4 earlier rows plus the 2 invitations give 6, and position 5 is the last invitation.
        assertEquals(6, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row. replaceAll drops everything from the
        // first space onward, so only the leading status word is compared.
        assertEquals("Invited", text(list.getAdapter().getView(5, null, list), R.id.tvCreditStatus).replaceAll(" .*", ""));
    }

    @Test
    public void notifyMeListsTheUsersProductsAndTakesOneOff() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccNotifyMeActivity.class)); // the native notify-me list; nothing starts it
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The toolbar and the rows must agree on two products. Row 1's price text keeps two spaces
        // before MRP, and 599 is half of 1198, which gives the 50% shown.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Tiny Steps Aloe Baby Wipes Pack of 3", text(list.getChildAt(0), R.id.tvProductName));
        assertEquals("\u20b9599  MRP \u20b91198 (50% off)", text(list.getChildAt(1), R.id.tvProductPrice));
        assertEquals("Notify me (2 Results)", ((BaseActivity) screen).toolbarTitle.getText().toString());
        Start.write("notify-me", screen);

        // The remove tap calls the server, and after the wait the adapter holds one row.
        list.getChildAt(0).findViewById(R.id.tvRemove).performClick();
        Start.waitForNetwork();
        assertEquals(1, list.getAdapter().getItemCount());
        // Reopening the screen loads the list again from the server, which shows the removal
        // persisted beyond the adapter. The row that remains is the other product.
        list = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccNotifyMeActivity.class)).findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Playbox Plush Elephant Pink", text(list.getChildAt(0), R.id.tvProductName));
    }

    @Test
    public void notifyMeRemoveTappedOfflineLeavesTheListFree() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccNotifyMeActivity.class));
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be put back. Setting null makes the screen
        // see no active connection when the tap happens.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        ((RecyclerView) screen.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.tvRemove).performClick();
        // The connection is restored straight after the tap, so the rest of the run sees a network
        // again.
        shadowOf(network).setActiveNetworkInfo(online);
        // getLatestDialog returns the most recently created dialog, which must now be dismissed.
        // The test therefore needs some dialog to have been created already, or this line throws a
        // NullPointerException.
        assertFalse("the progress stays over the list", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theShortlistShowsTheUsersProductsNewestFirstAndRemovesOne() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        yc.UserSession session = yc.UserSession.getInstance(RuntimeEnvironment.getApplication());
        // Adds product 1003 with the session's user id and token, and the empty callback ignores
        // the result. The wait below lets the add finish before the list is opened.
        new ShortListController(isSuccess -> { }).addItem("1003", session.getUserId(), session.getAuthToken(), false); // shortlisted as a product page does
        Start.waitForNetwork();
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccMyShortListActivity.class)); // the native shortlist; nothing starts it
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The two rows are the product just added and one already on this user's shortlist.
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = texts(list);
        // The wipes row must come before the romper row, which matches newest first because 1003
        // was added just now.
        assertTrue(rows, rows.indexOf("Tiny Steps Baby Wipes 80 pcs") >= 0 && rows.indexOf("Tiny Steps") < rows.indexOf("Cotton Kids Frill Romper Pink"));
        assertEquals("My shortlist (2 Results)", ((BaseActivity) screen).toolbarTitle.getText().toString());
        Start.write("shortlist", screen);

        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick(); // the first row's delete
        Start.waitForNetwork();
        assertEquals(1, list.getAdapter().getItemCount());
        // Reopened so the count of one comes from the server, not from the adapter that removed
        // the row.
        list = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccMyShortListActivity.class)).findViewById(R.id.recyclerView);
        rows = texts(list);
        assertEquals(rows, 1, list.getAdapter().getItemCount());
        assertTrue(rows, rows.contains("Cotton Kids Frill Romper Pink"));
    }

    @Test
    public void theShortlistEmptiedElsewhereShowsNoRowsOnReturn() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        yc.UserSession session = yc.UserSession.getInstance(RuntimeEnvironment.getApplication());
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccMyShortListActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
        // Each id is removed both on the server through ShortlistRemover and from the local
        // WishListStore, with a wait after each pair so the removals finish in turn.
        for (String id : new String[]{"1009", "1003"}) { // removed as another screen removes them
            new services.ShortlistRemover(new services.ShortlistRemover.RemoveCallback() {
                @Override public void onResult(boolean removed) { }
                @Override public void onError(String message, int code) { }
            }).remove(session.getUserId(), id, session.getAuthToken());
            new fc.admin.fcexpressadmin.utils.WishListStore(RuntimeEnvironment.getApplication()).remove(id);
            Start.waitForNetwork();
        }
        // Pausing and then resuming the same instance runs its resume path, which is where the
        // test expects the list to reload. The wait lets that reload finish before the count is
        // read.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        Start.waitForNetwork();
        assertEquals(0, list.getAdapter().getItemCount());
        new ShortListController(isSuccess -> { }).addItem("1009", session.getUserId(), session.getAuthToken(), false); // her seeded shortlist back, for the other shortlist test
        Start.waitForNetwork();
    }

    @Test
    public void aListsEmptyViewFollowsARowRemovedAndOneAdded() {
        Context context = RuntimeEnvironment.getApplication();
        java.util.List<String> rows = new java.util.ArrayList<>(java.util.List.of("Playbox Plush Elephant Pink"));
        // An in-memory adapter over rows, where each holder is a bare TextView showing one string.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) { return new RecyclerView.ViewHolder(new TextView(context)) { }; }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int at) { ((TextView) holder.itemView).setText(rows.get(at)); }
            @Override public int getItemCount() { return rows.size(); }
        };
        eltalia.commonlibrary.app.view.CustomRecyclerView list = new eltalia.commonlibrary.app.view.CustomRecyclerView(context); // as notify-me and the shortlist hold their rows
        View empty = new View(context);
        list.setAdapter(adapter);
        list.setEmptyView(empty);
        // The list changes before the notify, so getItemCount already returns 0 when the observer
        // runs. Going from 1 row to 0 must show the empty view.
        rows.remove(0);
        adapter.notifyItemRemoved(0); // the last row taken off
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Going from 0 rows to 1 must show the list again and hide the empty view.
        rows.add("Tiny Steps Aloe Baby Wipes Pack of 3");
        adapter.notifyItemInserted(0); // a first row put back
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * Builds the login screen through StartPathTest and passes 0 and the result of
     * StartPathTest.signIn to onLoginResult. The session this leaves behind is what the screens
     * opened afterwards read.
     */
    static void signIn(String email, String password) {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, email, password));
    }

    /**
     * The found view is cast without a check, so an id that is missing or is not a TextView throws
     * instead of returning text.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Start.texts gathers the texts under view into one string, which the tests search for
     * substrings and order.
     */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        Start.texts(view, out);
        return out.toString();
    }

    /**
     * Returns the first WebView that Start.webViews finds under view, and get(0) throws if it
     * finds none.
     */
    static WebView webIn(View view) {
        return Start.webViews(view, new java.util.ArrayList<>()).get(0);
    }
}
