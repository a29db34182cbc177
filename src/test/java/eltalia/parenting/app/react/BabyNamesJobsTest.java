/*
 * Robolectric tests of the baby-names pages against the local server at SERVER: listing, search,
 * categories and filters, a name's page with comments and likes, registration and favourites.
 * Pages are opened in one of two ways: as community links through ActivityRedirectionUtils
 * (openPage), or through the BabyNamesModule that the React host registers (module). module()
 * needs home() to have run first, so that a React context exists. Pages render in a web view, and
 * their text is read with text(). Form submissions go straight to the server through post(), which
 * reuses the web view's last headers, and then the page text is read again. startApp clears the
 * profile, so the tests that need a user call signIn().
 */
package eltalia.parenting.app.react;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.errorlog.RegisterRequestHelper;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.resources2.ViewIds;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AndroidBridge;
import eltalia.commonlibrary.network.model.RegisterModel;
import eltalia.parenting.app.community.CommunityBabyNamesActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.application.AppController;
import server.LocalServer;

/** Baby names: search, categories, filters and a name's page; comments, replies and likes; the favourite names. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BabyNamesJobsTest {

    /**
     * The base URL of the local server; request URLs in page JSON and in post() are built on it,
     * so the app only ever talks to that server.
     */
    private static final String SERVER = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs
        // The stored profile is cleared so that every test starts signed out, whatever the
        // previous test left behind.
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
    }

    @Test
    public void searchCategoriesAndFiltersListTheSeededNamesAndANameShowsItsMeaning() throws Exception {
        // Only a pagetype is given here; openPage parses it as a community link and opens the
        // screen that the router starts for it.
        String landing = text(openPage("{\"pagetype\":\"babynameslanding\"}"));
        assertTrue(landing, landing.contains("Names from Nature (2)") && landing.contains("Vayu - Wind (Boy, Hindu)"));

        // the home React page's search, through the module its script calls
        Activity home = home();
        // The search URL carries q=aa, and the expected results list exactly four names.
        module().navigateToBabyNameListingReactActivity("{\"requestURL\":\"" + SERVER + "/babyNames/search?q=aa\"}");
        Activity search = Start.open(next(home));
        assertTrue(search instanceof CommunityBabyNamesActivity);
        String found = text(search);
        assertTrue(found, found.contains("4 names for \"aa\"") && found.contains("Aarav - Peaceful") && found.contains("Aarohi")
                && found.contains("Aaliyah") && found.contains("Ishaan") && !found.contains("Kabir"));

        String category = text(openPage("{\"pagetype\":\"babynamecategorylist\",\"requestURL\":\"" + SERVER + "/babyNames/category/nature\"}"));
        assertTrue(category, category.contains("2 names") && category.contains("Ishaan") && category.contains("Vayu") && !category.contains("Aarav"));
        String filtered = text(openPage("{\"pagetype\":\"babynamesearchlisting\",\"requestURL\":\"" + SERVER + "/babyNames/search?gender=Girl&religion=Hindu\"}"));
        assertTrue(filtered, filtered.contains("2 names") && filtered.contains("Aarohi") && filtered.contains("Riya") && !filtered.contains("Aaliyah"));

        // a name of the list, opened in the page
        web(search).loadUrl(SERVER + "/babyNames/meaning-of-Aarav");
        String detail = text(search);
        assertTrue(detail, detail.contains("Meaning: Peaceful") && detail.contains("1 like") && detail.contains("Vikram S: We named our son Aarav!")
                && detail.contains("Asha Rao replied: Such a calm name"));
    }

    @Test
    public void aCommentAReplyAndALikeOnANameAreShownAndCountedOnce() throws Exception {
        signIn();
        Activity page = openPage("{\"pagetype\":\"babynamesearchlisting\",\"requestURL\":\"" + SERVER + "/babyNames/meaning-of-Ishaan\"}");
        assertTrue(text(page).contains("0 comments"));
        String answer = post(page, "comment", "name=Ishaan&text=Bright+like+the+sun");
        String shown = text(page);
        assertTrue(shown, shown.contains("1 comment") && shown.contains("Asha Rao: Bright like the sun"));
        // (?s) lets . match across lines; the capture group keeps the value of the commentId
        // input. If that input is missing, replaceAll leaves the whole answer unchanged.
        String commentId = answer.replaceAll("(?s).*name=\"commentId\" value=\"([^\"]+)\".*", "$1"); // the reply form under it
        post(page, "comment", "name=Ishaan&commentId=" + commentId + "&text=Thank+you");
        post(page, "like", "name=Ishaan");
        // A repeated like from the same user must leave the count at 1, so the assertion also
        // rules out "2 likes".
        post(page, "like", "name=Ishaan"); // a second like of the same user
        shown = text(page);
        assertTrue(shown, shown.contains("Asha Rao replied: Thank you") && shown.contains("1 like") && !shown.contains("2 likes"));

        // signed out, nothing is posted and the page asks to sign in, as the module's own prompt does
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        Activity signedOut = openPage("{\"pagetype\":\"babynamesearchlisting\",\"requestURL\":\"" + SERVER + "/babyNames/meaning-of-Ishaan\"}");
        // The signed-out post comes back with the sign-in prompt instead of the comment, and the
        // page text must not gain it.
        assertTrue(post(signedOut, "comment", "name=Ishaan&text=Anonymous").contains("Login/Register to Comment on Baby Name"));
        assertFalse(text(signedOut).contains("Anonymous"));
        Activity home = home();
        // The module is given the post-comment constant, and the screen it starts must be
        // MyProfileActivity.
        module().navigateToEditProfileActivity(BabyNamesModule.BABY_NAME_POST_COMMENT, "");
        Intent login = next(home);
        assertEquals(MyProfileActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aRegistrationOnThePageSignsTheNewMemberIn() throws Exception {
        Activity page = openPage("{\"pagetype\":\"babynameslanding\"}");
        // she registers on the page: it sets its session cookies and reports the registration
        AtomicReference<RegisterModel> registered = new AtomicReference<>();
        // The listener captures the registered model for StartPathTest.await; a failure is
        // rethrown as AssertionError so the test stops with the server's message.
        new RegisterRequestHelper(new RegisterRequestHelper.RegisterListener() {
            @Override
            public void onRegisterSuccess(RegisterModel model, String userId, int registerType) {
                registered.set(model);
            }

            @Override
            public void onRegisterFailure(String message, int errorCode) {
                throw new AssertionError(message);
            }
        }).register("Nisha", "B", "9800000012", "nisha.b@example.test", "Nisha#2024", 0, "", "app", false);
        StartPathTest.await(registered);
        String url = web(page).getUrl();
        // The session cookies are set on the page's current URL, so the web view sends them as the
        // signed-in new member.
        for (String cookie : new String[]{"FC_AUTH=" + registered.get().getAuth(), "_$FC_LoginInfo$_=nisha.b@example.test", "_$FC_UserInfo$_=" + registered.get().getUserId()}) CookieManager.getInstance().setCookie(url, cookie);
        ((AndroidBridge) shadowOf(web(page)).getJavascriptInterface("MobileBridge")).changeNavbarBackground("{\"appurl\":[{\"pagetype\":\"registersucess\",\"isnewuser\":1}]}");
        // Idling the main looper lets the bridge's posted work store the profile before the user
        // id is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(registered.get().getUserId(), UserProfileManager.getInstance(page).getUserId());
    }

    @Test
    public void aNameAddedToTheFavouritesIsListedInTheCollection() throws Exception {
        signIn();
        Activity page = openPage("{\"pagetype\":\"babynamesearchlisting\",\"requestURL\":\"" + SERVER + "/babyNames/meaning-of-Vayu\"}");
        assertTrue(text(page).contains("Add to favourites"));
        post(page, "collection", "name=Vayu");
        assertTrue(text(page).contains("In your favourites"));
        // the community profile's "my favorite names"
        Activity from = Robolectric.setupActivity(Activity.class);
        // The shared collection URL opens the favourites list; the test expects Vayu alongside the
        // one other name already in it.
        IntentUtils.startBabyNames(from, false, "", CommunityUrls.getInstance().getBabyNameShareCollectionUrl());
        String collection = text(Start.open(next(from)));
        assertTrue(collection, collection.contains("2 names") && collection.contains("Riya - Singer") && collection.contains("Vayu - Wind"));
    }

    @Test
    public void theModuleHandsTheFilterBackAndRefusesWhatItCannotOpen() throws Exception {
        home();
        // The filter screen is opened with a starting filter, and the module's apply call then
        // closes it.
        Intent filterIntent = new Intent(RuntimeEnvironment.getApplication(), BabyNamesFilterActivity.class).putExtra("jsonData", "{\"gender\":\"Girl\"}");
        Activity filter = Start.open(filterIntent);
        // Applying on the filter screen finishes it with RESULT_OK and returns the JSON under
        // defaultData.
        module().getFilterDataOnApply("{\"gender\":\"Girl\",\"religion\":\"Hindu\"}");
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        assertEquals("{\"gender\":\"Girl\",\"religion\":\"Hindu\"}", shadowOf(filter).getResultIntent().getStringExtra("defaultData"));

        Activity detail = Start.open(new Intent(RuntimeEnvironment.getApplication(), BabyNamesDetailReactActivity.class).putExtra("jsonData", "{}"));
        // The module acts on the filter only while the filter screen is open; with the detail
        // screen open it must not finish anything.
        module().getFilterDataOnApply("{}"); // not the filter screen: nothing happens
        assertFalse(detail.isFinishing());
        module().navigateToBabyNamesDetailReactActivity("{\"gender\":\"Girl\"}"); // neither a page nor a name
        assertNull(shadowOf(detail).getNextStartedActivity());
        try {
            // Text that is not JSON surfaces as a RuntimeException from the module, and even then
            // no screen may be started.
            module().navigateToBabyNamesDetailReactActivity("not json");
            fail("a malformed page was opened");
        } catch (RuntimeException expected) {
            assertNull(shadowOf(detail).getNextStartedActivity());
        }
    }

    /** Home, whose React homepage starts the React instance that holds the module. */
    private static Activity home() throws Exception {
        AppController.rootView = null;
        return Start.open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    /** The module the app's React host registered, as JavaScript reaches it. */
    private static BabyNamesModule module() {
        // getCurrentReactContext is null until the React instance has started, which is why home()
        // must run before this.
        ReactContext context = ((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getCurrentReactContext();
        assertNotNull("no React context", context);
        BabyNamesModule module = context.getNativeModule(BabyNamesModule.class);
        assertNotNull("BabyNamesModule is not registered", module);
        return module;
    }

    private static void signIn() {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    /** Opens a community page as the app's router does for a {"communityAppUrl":[PAGE]} link. */
    private static Activity openPage(String pageJson) throws Exception {
        // The JSON is parsed the same way the router parses one communityAppUrl entry, producing
        // the model that resolveRedirectUrl dispatches on.
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson));
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "BabyNamesJobsTest");
        return Start.open(next(from));
    }

    /**
     * The started intent is returned instead of being opened, so callers can either check its
     * target or pass it to Start.open.
     */
    private static Intent next(Activity from) {
        // Starts made from the application context land on the application's shadow, so that
        // shadow is the fallback.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started", next);
        return next;
    }

    private static WebView web(Activity screen) {
        return screen.findViewById(ViewIds.wvMealPlanner);
    }

    /** Sends one of the shown page's forms (its action under babyNames/) with what the screen's web view sends; the answer's page. */
    private static String post(Activity screen, String action, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(SERVER + "/babyNames/" + action).openConnection();
        // The extra headers from the web view's last load are copied, so the request carries the
        // same session that the page used.
        shadowOf(web(screen)).getLastAdditionalHttpHeaders().forEach(connection::setRequestProperty);
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // The answer's page body is returned as text; callers search it for prompts or hidden form
        // values.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        Start.texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }
}
