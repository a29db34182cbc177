/*
 * Drives the app's start path in Robolectric against a local HTTP server started once for the
 * class. The tests cover the launcher intent through the splash to the home screen and its
 * downloaded page, a sign-in with a wrong and then a right password, a registration the server
 * refuses, and the registration web page for a signed-out user. The helpers loginScreen, signIn
 * and await are public and static, so other test classes reuse them. The sign-in and registration
 * requests answer through listeners that fill an AtomicReference, and await runs the main looper
 * until that reference is set. Sign-in state lives in the UserProfileManager singleton, so tests
 * that need a signed-out start clear it first.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config4.ShoppingUrls;
import app.config4.UserProfileManager;
import app.errorlog.LoginRequestHandler;
import app.errorlog.RegisterRequestHelper;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.AuthMode;
import eltalia.commonlibrary.network.model.Login;
import eltalia.commonlibrary.network.model.RegisterModel;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.activity.AccRegister;
import server.LocalServer;

/** The start path against the local server: launcher to home, sign-in, registration. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartPathTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the class's tests, on the fixed port that the terms-of-use URL below is
        // also built from.
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Test
    public void launcherReachesHomeWithSeededContent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the manifest's launcher intent, so the test opens whatever screen the manifest
        // marks as the entry point rather than a class it names.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Start.open(launcher);
        // The splash does not show home itself; it starts the next screen, which the shadow
        // records and the test then opens by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash started no screen", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        Activity home = Start.open(next);
        WebView shown = null;
        // Start.webViews gathers the web views under the content container into the list it is
        // given. The loop keeps the last one that is shown, since hidden web views can also be in
        // the tree.
        for (WebView web : Start.webViews(home.findViewById(R.id.lnrHome_Content), new java.util.ArrayList<>())) {
            if (web.isShown()) shown = web;
        }
        assertNotNull("the home screen shows no web view", shown);
        // the home page the app downloaded from the local server, served by its asset loader
        assertEquals(ShoppingUrls.getInstance().getCookieWebviewAssetUrl(false), shadowOf(shown).getLastLoadedUrl());
        // Reads the loaded page's text; the assertion's message is the whole page, so a failure
        // shows what was actually served.
        String page = Start.page(shown);
        assertNotNull("the home web view's page is not there", page);
        assertTrue(page, page.contains("Baby Care Week") && page.contains("Up to 40% off on diapers"));
    }

    @Test
    public void signInWithRightAndWrongPassword() {
        AccLoginRegister screen = loginScreen();
        // signIn turns the listener's error callback into an AssertionError, so a wrong password
        // still arrives through onLoginSuccess as a Login that carries an app error message.
        Login wrong = signIn(screen, "asha.rao@example.test", "wrong-one");
        // Handing this result to the screen is the step that would record a sign-in; with the
        // error message it must leave the profile signed out.
        screen.onLoginResult(0, wrong);
        assertEquals("The password for asha.rao@example.test is not correct", wrong.getErrorMsgApp());
        assertFalse(UserProfileManager.getInstance(screen).isLoggedIn());

        Login right = signIn(screen, "asha.rao@example.test", "Asha#2024");
        screen.onLoginResult(0, right);
        // This is the user id the server returns for that account, and passing this Login to the
        // screen is what makes isLoggedIn true.
        assertEquals("1001", right.getUserId());
        assertTrue(UserProfileManager.getInstance(screen).isLoggedIn());
    }

    @Test
    public void registrationWithAnEmptyPasswordIsRefused() {
        AccLoginRegister screen = loginScreen();
        UserProfileManager.getInstance(screen).clearUserProfile(); // signed out, whatever ran before
        // Set from the listener callback on the main thread; await loops until it is non-null.
        AtomicReference<RegisterModel> result = new AtomicReference<>();
        new RegisterRequestHelper(new RegisterRequestHelper.RegisterListener() {
            @Override
            public void onRegisterSuccess(RegisterModel model, String userId, int registerType) {
                result.set(model);
            }

            @Override
            public void onRegisterFailure(String message, int errorCode) {
                // A refusal is expected through the success callback as a model with an error
                // message, so a call to the failure callback ends the test.
                throw new AssertionError(message);
            }
        }).register("Meera", "K", "9800000009", "meera.k@example.test", "", 0, "", "app", false);
        // register only starts the request, so await pumps the looper until the callback has set
        // result.
        await(result);
        screen.onRegisterResult(0, result.get());
        assertEquals("Password is required", result.get().getErrorMessage());
        assertFalse(UserProfileManager.getInstance(screen).isLoggedIn());
    }

    @Test
    public void registrationPageOpensForAGuest() throws Exception {
        // This test builds its own screen instead of going through loginScreen, so it runs the
        // bootstrap itself.
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        String url = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/termsOfUse/";
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccRegister.class).putExtra("url", url));
        // The local server serves the page, but only the URL that the container's first child web
        // view was asked to load is checked.
        assertEquals(url, shadowOf((WebView) ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(0)).getLastLoadedUrl());
    }

    public static AccLoginRegister loginScreen() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before this screen
        // The screen reads the SCREEN_TYPE extra to open in sign-in mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccLoginRegister.class).putExtra("SCREEN_TYPE", AuthMode.LOGIN);
        // setup drives the activity through create, start and resume, so it is on screen when
        // returned.
        return Robolectric.buildActivity(AccLoginRegister.class, intent).setup().get();
    }

    /**
     * Sends a sign-in with remember-me set and blocks in await until the answer arrives. It
     * returns the Login without passing it to the screen; the caller decides that.
     */
    public static Login signIn(Activity screen, String email, String password) {
        AtomicReference<Login> result = new AtomicReference<>();
        new LoginRequestHandler(screen, new LoginRequestHandler.LoginListener() {
            @Override
            public void onLoginSuccess(Login login, String typed, boolean rememberMe) {
                result.set(login);
            }

            @Override
            public void onLoginError(String message, int errorCode) {
                throw new AssertionError(message);
            }
        }).login(email, password, true);
        return await(result);
    }

    /** Runs the main looper until the background request has answered (60 s at most: past the app's 40 s read time-out, for a loaded machine). */
    public static <T> T await(AtomicReference<T> result) {
        // The deadline is set on the wall clock, because Start.waitForNetwork is what lets real
        // time pass while the request runs.
        long end = System.currentTimeMillis() + 60_000;
        while (result.get() == null && System.currentTimeMillis() < end) Start.waitForNetwork();
        // A final idle runs the main-thread tasks still queued when the loop stops, so a callback
        // posted just before the last check is delivered.
        shadowOf(Looper.getMainLooper()).idle();
        // When the deadline passes with nothing set, the test fails here with this message instead
        // of returning null.
        assertNotNull("no answer from the local server", result.get());
        return result.get();
    }
}
