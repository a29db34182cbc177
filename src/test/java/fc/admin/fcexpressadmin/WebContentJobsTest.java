/*
 * Drives the app's web and content screens and its push-message service under Robolectric, against
 * a local HTTP server started once for the class. Each test first reruns the app start-up, then
 * opens a screen through the shared Start helper or a BootHelper launcher, and checks what the
 * screen loaded, showed or started next. Push tests build the messaging service with a receive
 * intent and read back what the shadowed NotificationManager holds. The private helpers at the end
 * build those intents, lay out a window to collect its text, and read the next started activity.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config4.AppConstants;
import app.model4.CartGroupModel;
import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import bootstrap.AppBootstrap;
import common.JavascriptBridge;
import eltalia.commonlibrary.app.gcm.FcmMessagingService;
import eltalia.commonlibrary.app.utils.BootHelper;
import fc.admin.fcexpressadmin.activity.AccCarnivalWithHeader;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.ActivityGpt;
import fc.admin.fcexpressadmin.activity.ActivityYourQuery;
import fc.admin.fcexpressadmin.activity.BannerImageUrls;
import fc.admin.fcexpressadmin.activity.BuyingGuideActivity;
import fc.admin.fcexpressadmin.activity.CategoryLandingWebviewActivity;
import fc.admin.fcexpressadmin.activity.HospitalBagsChecklist;
import fc.admin.fcexpressadmin.activity.NewBornChecklist;
import fc.admin.fcexpressadmin.activity.PoliciesActivity;
import fc.admin.fcexpressadmin.network.WebViewRequest;
import fc.admin.fcexpressadmin.view.HospitalBagChecklistView;
import server.LocalServer;

/** Web and content screens and the push service against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebContentJobsTest {

    /**
     * Base address of the local server; tests append paths such as /home or /termsOfUse/ and
     * compare the result with the URL a WebView last loaded, so the port must match the one
     * startServer uses.
     */
    static final String SERVER = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;

    /**
     * Runs once before any test in the class, because the screens below load their pages or data
     * from this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * Runs before every test, so each test starts from freshly initialised app state in the new
     * application Robolectric gives it.
     */
    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
    }

    @Test
    public void pushMessagePostsNotificationThatOpensHome() {
        // The payload's appurl entry carries the page type and a message; the expected
        // notification text is that payload message, not the intent's message extra, which receive
        // fills with the title.
        push(receive("m-101", "Diaper days", "{\"appurl\":[{\"pagetype\":\"buyingguide\",\"message\":\"Up to 40% off on diapers\"}]}"));
        Notification shown = onlyNotification();
        assertEquals("Diaper days", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Up to 40% off on diapers", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // The shadow of the notification's PendingIntent returns the intent stored for a tap, so
        // the test can check that it targets HomeActivity and passes the raw payload on.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getStringExtra("payload").contains("buyingguide"));
    }

    @Test
    public void communityPushIsShownOnceAndOtherSendersAreLeftOut() {
        // Community pushes use the communityAppUrl key and take their notification body from
        // subTitle instead of message.
        String community = "{\"communityAppUrl\":[{\"pagetype\":\"communityparentingqueries\",\"subTitle\":\"Asha answered your question\"}]}";
        push(receive("c-7", "New answer", community));
        assertEquals("Asha answered your question", String.valueOf(onlyNotification().extras.getCharSequence(Notification.EXTRA_TEXT)));
        push(receive("c-7", "New answer", community)); // the same message again
        push(receive("c-8", "New answer", community).putExtra("source", "webengage")); // another sender's push
        // Still exactly one notification: neither the repeated message id nor the push marked with
        // a different source extra adds another.
        onlyNotification();
    }

    @Test
    public void categoryPageLoadsAndItsLinksOpenScreens() throws Exception {
        String url = SERVER + "/home";
        // The category screen reads the address it loads from the category_url extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryLandingWebviewActivity.class).putExtra("category_url", url);
        Activity screen = Start.open(intent);
        WebView web = screen.findViewById(R.id.adavnceCatWebView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(Start.pageText(web).contains("Baby Care Week"));
        // the page's link to the newborn checklist, through the bridge the page calls
        ((JavascriptBridge) shadowOf(web).getJavascriptInterface("MobileBridge"))
                .changeNavbarBackground("{\"appurl\":[{\"pagetype\":\"nbsc\"}]}");
        // A bridge payload with page type nbsc must start the NewBornChecklist activity;
        // nextScreen fails if nothing was started.
        assertEquals("fc.admin.fcexpressadmin.activity.NewBornChecklist", nextScreen(screen));
    }

    @Test
    public void buyingGuideShowsItsPageOrTheEmptyImage() throws Exception {
        // Opened with no buying_guide_url extra, the guide has nothing to load and shows its empty
        // image.
        Activity empty = Start.open(new Intent(RuntimeEnvironment.getApplication(), BuyingGuideActivity.class));
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_image).getVisibility());

        String url = SERVER + "/home";
        Activity guide = Start.open(new Intent(RuntimeEnvironment.getApplication(), BuyingGuideActivity.class).putExtra("buying_guide_url", url));
        WebView web = guide.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // Once a URL is given, the empty image is GONE, so it takes up no space, rather than
        // merely invisible.
        assertEquals(View.GONE, guide.findViewById(R.id.empty_image).getVisibility());
    }

    @Test
    public void aBuyingGuidesLinkToAnotherSiteOpensOutsideItsWebView() throws Exception {
        String url = SERVER + "/home";
        Activity guide = Start.open(new Intent(RuntimeEnvironment.getApplication(), BuyingGuideActivity.class).putExtra("buying_guide_url", url));
        WebView web = guide.findViewById(R.id.webView);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning false leaves the link on the same server to the WebView itself, while true
        // means the client took over the link to another host and handed it to the system as an
        // ACTION_VIEW intent with the same address.
        assertFalse(client.shouldOverrideUrlLoading(web, SERVER + "/shortlist/"));
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.example.org/help"));
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.example.org/help", next.getDataString());
    }

    @Test
    public void yourQueriesSignedOutAsksToLogIn() throws Exception {
        // Clearing the stored profile leaves a guest, and a guest is the case that brings up the
        // Login Required dialog.
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), ActivityYourQuery.class));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertEquals("Login Required", String.valueOf(shadowOf(dialog).getTitle()));
        // In this dialog the negative button leads to sign-in; idling the main looper lets the
        // work the click posts run before the started activity is read.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AccLoginRegister.class.getName(), nextScreen(screen));
    }

    @Test
    public void privacyPolicyOpensInTheWebScreen() throws Exception {
        // startedBy runs the launcher from a bare activity and returns the intent it started,
        // which the test then opens for real.
        Intent next = startedBy(BootHelper::openPrivacyPolicy);
        assertEquals(WebViewRequest.class.getName(), next.getComponent().getClassName());
        WebViewRequest screen = (WebViewRequest) Start.open(next);
        // The privacy launcher must give the web screen the toolbar title Policy and the privacy
        // URL held by ShoppingUrls, and the page text must come from the server.
        assertEquals("Policy", screen.toolbarTitle.getText().toString());
        WebView web = screen.findViewById(R.id.webw);
        assertEquals(ShoppingUrls.getInstance().getPrivacyPolicyUrl(), shadowOf(web).getLastLoadedUrl());
        assertTrue(Start.pageText(web).contains("What we collect"));
    }

    @Test
    public void carnivalPageShowsTheWebPageWithItsTitle() throws Exception {
        // The two trailing arguments are passed empty; both the title and the server's terms text
        // must then appear in the laid-out window.
        Intent next = startedBy(from -> BootHelper.openCarnivalPage(from, SERVER + "/termsOfUse/", "Terms of Use", "", ""));
        String shown = text(Start.open(next));
        assertTrue(shown, shown.contains("Terms of Use") && shown.contains("Returns are accepted within 15 days of delivery"));
    }

    @Test
    public void aCarnivalPageWithHeaderOpenedAgainLoadsTheNewLink() throws Exception {
        // Signs the seeded user in through the sign-in screen's result path before the header
        // screen is built.
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Intent first = new Intent(RuntimeEnvironment.getApplication(), AccCarnivalWithHeader.class).putExtra("url", SERVER + "/home");
        ActivityController<AccCarnivalWithHeader> screen = Robolectric.buildActivity(AccCarnivalWithHeader.class, first).setup();
        // newIntent hands a second intent to the already running activity instead of creating a
        // new one; the WebView, the container's first child, must then have loaded the second URL.
        screen.newIntent(new Intent(first).putExtra("url", SERVER + "/termsOfUse/"));
        WebView web = (WebView) ((ViewGroup) screen.get().findViewById(R.id.container)).getChildAt(0);
        assertEquals(SERVER + "/termsOfUse/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void askedQuestionGoesToTheChatbotPage() throws Exception {
        Intent ask = new Intent(RuntimeEnvironment.getApplication(), ActivityGpt.class)
                .putExtra(AppConstants.questionTextKey, "How long should\na newborn sleep?");
        WebView web = Start.open(ask).findViewById(R.id.custom_webview);
        assertEquals(ShoppingUrls.getInstance().getGptChatbotUrl(), shadowOf(web).getLastLoadedUrl());
        // The question reaches the chatbot as an extra HTTP header on the page load, with its line
        // break turned into a space; a raw newline is not allowed in an HTTP header value.
        assertEquals("How long should a newborn sleep?", shadowOf(web).getLastAdditionalHttpHeaders().get("asked_question"));
    }

    @Test
    public void hospitalBagChecklistShowsTheSeededList() throws Exception {
        String shown = text(Start.open(new Intent(RuntimeEnvironment.getApplication(), HospitalBagsChecklist.class)));
        // A missing fragment is reported together with the whole window text, so a failure shows
        // what was actually laid out.
        for (String part : new String[]{"Hospital Bag Checklist", "Pack these a few weeks before your due date", "Baby wipes", "Hospital papers and ID"}) {
            assertTrue(part + " not in:\n" + shown, shown.contains(part));
        }
    }

    @Test
    public void aChecklistGroupWithNoItemsLaysOut() throws Exception {
        // The real screen is opened only to supply an activity context and a content view to
        // attach the checklist view to.
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), HospitalBagsChecklist.class));
        ArrayList groups = new ArrayList();
        groups.add(new CartGroupModel()); // a group with no items
        ((ViewGroup) screen.findViewById(android.R.id.content)).addView(new HospitalBagChecklistView(screen, groups, id -> { }, 0));
        shadowOf(Looper.getMainLooper()).idle(); // the layout pass found no first row and crashed
    }

    @Test
    public void newbornChecklistShowsTheSeededList() throws Exception {
        String shown = text(Start.open(new Intent(RuntimeEnvironment.getApplication(), NewBornChecklist.class)));
        for (String part : new String[]{"Newborn Shopping Checklist", "Diapering", "Around ten changes a day", "A rattle"}) {
            assertTrue(part + " not in:\n" + shown, shown.contains(part));
        }
    }

    @Test
    public void policiesListTheGuestsPagesAndOpenOne() throws Exception {
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), PoliciesActivity.class));
        String shown = text(screen);
        // A guest sees the privacy and terms entries in that order, each ending with the line
        // break the text collection adds, and no Your Queries entry.
        assertTrue(shown, shown.contains("Privacy Policy\nTerms of Use\n") && !shown.contains("Your Queries")); // that one is for the signed-in
        RecyclerView list = screen.findViewById(R.id.recyclerView_menuItems);
        // Position 1 is Terms of Use, the second guest entry; clicking its row starts the page
        // that the next line opens.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item_faq).performClick();
        String page = text(Start.open(shadowOf(screen).getNextStartedActivity()));
        assertTrue(page, page.contains("Terms of Use") && page.contains("Returns are accepted within 15 days of delivery"));
    }

    @Test
    public void bannerImageUrlsListsTheHomeBanners() throws Exception {
        String shown = text(Start.open(new Intent(RuntimeEnvironment.getApplication(), BannerImageUrls.class)));
        // Each banner address is the server base plus the image path; the trailing line break
        // makes a match stop exactly at the end of the address.
        for (String image : new String[]{"/img/diapers.png", "/img/toys.png", "/img/feeding.png"}) assertTrue(shown, shown.contains(SERVER + image + "\n"));
    }

    /**
     * Measures and lays out the whole window at an exact 720 by 1280 pixels before collecting
     * text, so views that only fill in during layout, such as RecyclerView rows, are present;
     * Start.texts appends the text it finds to the builder.
     */
    private static String text(Activity screen) {
        View decor = screen.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
        StringBuilder out = new StringBuilder();
        Start.texts(decor, out);
        return out.toString();
    }

    /**
     * Builds a push delivery with the c2dm RECEIVE action, carrying the message id the service
     * uses to spot repeats, the title, the title again as message, and the JSON payload.
     */
    private static Intent receive(String id, String title, String payload) {
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("messageid", id).putExtra("title", title)
                .putExtra("message", title).putExtra("payload", payload);
    }

    /**
     * Creates the service and delivers the message as a start command with start id 1, then idles
     * the main looper so the work the service posts there runs before the test reads the
     * notifications.
     */
    private static void push(Intent message) {
        Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notifications() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }

    /**
     * Fails unless exactly one notification has been posted in this test's application and returns
     * it; tests call it again after later pushes to prove that none was added.
     */
    private static Notification onlyNotification() {
        List<Notification> posted = shadowOf(notifications()).getAllNotifications();
        assertEquals("notifications posted", 1, posted.size());
        return posted.get(0);
    }

    /** The screen the app's launcher starts from a plain activity. */
    private static Intent startedBy(java.util.function.Consumer<Activity> launcher) {
        // A plain platform Activity, created and resumed by setup(), serves only as the context
        // the launcher starts from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.accept(from);
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Takes the next started intent off the activity's shadow and returns its target class name,
     * failing with a message when no screen was started.
     */
    private static String nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next.getComponent().getClassName();
    }
}
