/*
 * Opens account screens through page types that a category landing page's MobileBridge receives,
 * checks which activity each one starts, and reads the page text served by the local server.
 * routed sends the page type and returns the started intent. webIn finds the WebView a screen
 * builds inside a container. signIn passes a server sign-in to the login screen's result handler,
 * so later screens see a signed-in user. Tests that need a signed-out user clear the profile
 * first, because sign-ins from earlier tests can remain. The server starts once per class and the
 * bootstrap runs before each test.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import bootstrap.AppBootstrap;
import common.JavascriptBridge;
import eltalia.commonlibrary.app.utils.LoginSyncUtils;
import fc.admin.fcexpressadmin.activity.AccInvitefFriends;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.AccMyGiftCertificate;
import fc.admin.fcexpressadmin.activity.AffiliateCollectionDetailWebActivity;
import fc.admin.fcexpressadmin.activity.AffiliateCollectionWebActivity;
import fc.admin.fcexpressadmin.activity.AffiliateProgramWebActivity;
import fc.admin.fcexpressadmin.activity.CategoryLandingWebviewActivity;
import fc.admin.fcexpressadmin.activity.GiftCertificateWebviewActivity;
import fc.admin.fcexpressadmin.activity.AccGSavinOffrSubscribe;
import fc.admin.fcexpressadmin.activity.AccGSavinOffrSubscribeDetails;
import app.model4.OfferTagModel;
import server.LocalServer;

/** The account's invites and credits, its gift certificates and the affiliate program, as the page types of a page's script open them. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class InvitesAndGiftsJobsTest {

    /**
     * Base address of the local server; affiliate requestURL fields and the landing page's
     * category_url are built from it.
     */
    static final String SERVER = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;

    /**
     * Runs once per class, before any screen fetches from SERVER.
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
    public void invitesAndCreditsAsksASignedOutUserToSignInAndShowsASignedInUserTheCreditsOfTheirFriendsOrders() throws Exception {
        // Clears the stored profile so the screen sees a signed-out user, whatever an earlier test
        // left.
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        Intent next = routed("invitesandcreditsweb");
        assertEquals(AccInvitefFriends.class.getName(), next.getComponent().getClassName());
        Activity signedOut = Start.open(next);
        // No URL was loaded: a signed-out user gets no invite page.
        assertNull(shadowOf(webIn(signedOut.findViewById(R.id.ll_container))).getLastLoadedUrl());

        signIn("asha.rao@example.test", "Asha#2024");
        // The screen is routed and opened again, because the first one was created while signed
        // out.
        WebView web = webIn(Start.open(routed("invitesandcreditsweb")).findViewById(R.id.ll_container));
        // Compared with the address ShoppingUrls builds, so the check follows that configuration
        // rather than a fixed string.
        assertEquals(ShoppingUrls.getInstance().getInviteFriendsUrl(), shadowOf(web).getLastLoadedUrl());
        String page = Start.pageText(web);
        assertTrue(page, page.contains("Hello Asha"));
        assertTrue(page, page.contains("Credits earned: Rs. 200")); // two of her four friends have ordered
        assertTrue(page, page.contains("neha.d@example.test: invited 12/01/2026"));
        assertTrue(page, page.contains("ravi.p@example.test: joined"));
    }

    @Test
    public void myGiftCertificatesListsTheSignedInUsersCertificatesWithWhatIsLeft() throws Exception {
        // The certificate list is only checked signed in; both lines come from the server's data
        // for this account.
        signIn("asha.rao@example.test", "Asha#2024");
        Intent next = routed("mygiftcertificate");
        assertEquals(AccMyGiftCertificate.class.getName(), next.getComponent().getClassName());
        // The screen creates its WebView inside this container, so webIn searches the container's
        // descendants.
        WebView web = webIn(Start.open(next).findViewById(R.id.llWebViewContainer));
        String page = Start.pageText(web);
        assertTrue(page, page.contains("GC5001-7723 for asha.rao@example.test: Rs. 650 of Rs. 1000 left"));
        assertTrue(page, page.contains("GC5002-1180 for meera.k@example.test: Rs. 500 of Rs. 500 left"));
    }

    @Test
    public void aGiftCertificateBoughtOnTheGiftCertificatesPageIsAmongMine() throws Exception {
        signIn("vikram.s@example.test", "Vik!ram77");
        Intent next = routed("giftcertificate");
        assertEquals(GiftCertificateWebviewActivity.class.getName(), next.getComponent().getClassName());
        Activity buying = Start.open(next);
        WebView sync = buying.findViewById(R.id.syncWebView); // the cookie maker's page: its script sets the app's cookies and answers "Success"
        ShopJobsTest.cookieMakerRan();
        ((LoginSyncUtils) shadowOf(sync).getJavascriptInterface("LoginSync")).onSucccessCookieMaker("Success");
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webIn(buying.findViewById(R.id.lay_webViewContainer));
        assertEquals(ShoppingUrls.getInstance().getGiftCertificateUrl(), shadowOf(web).getLastLoadedUrl());
        // The buy link's href is read from the page's own markup, so the test follows whatever
        // address the server writes for the Rs. 1000 certificate.
        Matcher buy = Pattern.compile("<a href=\"([^\"]*)\">Gift certificate of Rs. 1000</a>").matcher(Start.page(web));
        assertTrue(Start.page(web), buy.find());
        ShopSectionsJobsTest.follow(web, buy.group(1));
        // After the purchase, the web view has moved to the user's certificate list.
        assertEquals(ShoppingUrls.getInstance().getMyGiftCertificateUrl(), shadowOf(web).getLastLoadedUrl());

        String mine = Start.pageText(webIn(Start.open(routed("mygiftcertificate")).findViewById(R.id.llWebViewContainer)));
        // (?s) lets .* span lines, and the \n before GC anchors the match to a line start; the
        // code digits vary by purchase, so they are matched with \d+.
        assertTrue(mine, mine.matches("(?s).*\\nGC\\d+-\\d+ for vikram.s@example.test: Rs. 1000 of Rs. 1000 left, valid till .*"));
    }

    @Test
    public void backClosesTheGiftCertificatesPageOpenedSignedOut() throws Exception {
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        Activity page = Start.open(routed("giftcertificate")); // nothing loads: the sign-in prompt is shown
        page.onBackPressed();
        // isFinishing shows that back closed the screen rather than leaving the prompt up.
        assertTrue(page.isFinishing());
    }

    @Test
    public void leavingMyGiftCertificatesKeepsTheSignedInUsersIdAndEmail() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        UserProfileManager user = UserProfileManager.getInstance(RuntimeEnvironment.getApplication());
        String id = user.getUserId();
        Activity page = Start.open(routed("mygiftcertificate"));
        String url = ShoppingUrls.getInstance().getMyGiftCertificateUrl(); // the session cookies the site's page keeps
        // Sets the three session cookies on the page's own address; the email in the login cookie
        // is URL-encoded, %40 for @.
        for (String cookie : new String[]{"FC_AUTH=" + user.getAuth(), "_$FC_LoginInfo$_=asha.rao%40example.test", "_$FC_UserInfo$_=" + id}) android.webkit.CookieManager.getInstance().setCookie(url, cookie);
        page.onBackPressed(); // the page's cookies synced to the profile
        // The same id and email after back show that syncing the cookies into the profile kept the
        // user unchanged.
        assertEquals(id, user.getUserId());
        assertEquals("asha.rao@example.test", user.getMail());
    }

    @Test
    public void theGuaranteedSavingsLandingListsTheSeededBrandsAndOpensABrandsPlans() throws Exception {
        Intent next = routed("gsolanding");
        assertEquals(AccGSavinOffrSubscribe.class.getName(), next.getComponent().getClassName());
        Activity landing = Start.open(next);
        GridView brands = landing.findViewById(R.id.gv_gsavingoffer_subscribe);
        // The landing lists two brands from the server's data, and the tag name of the first is
        // fc_gso.
        assertEquals(2, brands.getAdapter().getCount());
        assertEquals("fc_gso", ((OfferTagModel) brands.getAdapter().getItem(0)).getTagName());

        // Clicking position 1 must start the plans screen for the second brand, whose name travels
        // in the BrandName extra.
        brands.performItemClick(null, 1, 1);
        Intent plans = shadowOf(landing).getNextStartedActivity();
        assertEquals(AccGSavinOffrSubscribeDetails.class.getName(), plans.getComponent().getClassName());
        assertEquals("babyhug_gso", plans.getStringExtra("BrandName"));
    }

    @Test
    public void theAffiliateProgramShowsAnAffiliateTheirCodeAndTheirCollectionsWithTheirProducts() throws Exception {
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        String join = "\"requestURL\":\"" + SERVER + "/affiliate/join\"";
        Intent next = routed("affiliateregistrationform", join);
        assertEquals(AffiliateProgramWebActivity.class.getName(), next.getComponent().getClassName());
        String signedOut = Start.pageText(webIn(Start.open(next).findViewById(R.id.layoutContainer)));
        assertTrue(signedOut, signedOut.contains("Register as an affiliate"));

        signIn("asha.rao@example.test", "Asha#2024");
        // Routed again after sign-in, so a newly created screen loads the affiliate's own page
        // instead of the register form.
        String page = Start.pageText(webIn(Start.open(routed("affiliateregistrationform", join)).findViewById(R.id.layoutContainer)));
        assertTrue(page, page.contains("Affiliate code ASHA1001 since 09/14/2026") && page.contains("2 collections"));

        next = routed("allaffiliatecollection", "\"requestURL\":\"" + SERVER + "/affiliate/collections?affiliate=ASHA1001\"");
        assertEquals(AffiliateCollectionWebActivity.class.getName(), next.getComponent().getClassName());
        // These screens' web views are not looked up by id, so the whole decor view is searched.
        page = Start.pageText(webIn(Start.open(next).getWindow().getDecorView()));
        assertTrue(page, page.contains("Daily essentials (2 products)") && page.contains("First toys (2 products)"));

        next = routed("singleaffiliatecollection", "\"requestURL\":\"" + SERVER + "/affiliate/collection/c12\"");
        assertEquals(AffiliateCollectionDetailWebActivity.class.getName(), next.getComponent().getClassName());
        page = Start.pageText(webIn(Start.open(next).getWindow().getDecorView()));
        assertTrue(page, page.startsWith("First toys") && page.contains("Playbox Plush Elephant Pink") && page.contains("Cotton Kids Half Sleeve Romper Blue"));
        // The negative check stops the page from passing if it also lists products outside the
        // checked ones.
        assertFalse(page, page.contains("Softy"));
    }

    /**
     * Completes a sign-in against the server and feeds it to the login screen's result handler,
     * the path the app itself takes after a sign-in answer.
     */
    private static void signIn(String email, String password) {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, email, password));
    }

    /** The screen the page type opens when a page's script sends it through the MobileBridge, as the home page does. */
    private static Intent routed(String pageType) throws Exception {
        // A null fields value adds no members to the message.
        return routed(pageType, null);
    }

    /** The same, with more fields of the message (JSON members). */
    private static Intent routed(String pageType, String fields) throws Exception {
        // Each call opens a new host page, so the started-activity queue read below holds only
        // what this message started.
        Activity page = Start.open(new Intent(RuntimeEnvironment.getApplication(), CategoryLandingWebviewActivity.class)
                .putExtra("category_url", SERVER + "/home"));
        WebView pageWeb = page.findViewById(R.id.adavnceCatWebView);
        ((JavascriptBridge) shadowOf(pageWeb).getJavascriptInterface("MobileBridge"))
                .changeNavbarBackground("{\"appurl\":[{\"pagetype\":\"" + pageType + "\"" + (fields == null ? "" : "," + fields) + "}]}");
        Intent next = shadowOf(page).getNextStartedActivity();
        // Fails here with a message rather than returning null to the caller.
        assertNotNull("no screen started", next);
        return next;
    }

    /**
     * Depth-first search in child order that returns the first WebView found; a null view, a leaf
     * that is not a WebView, or a tree without one gives null.
     */
    private static WebView webIn(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
