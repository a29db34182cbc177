/*
 * Runs the text (OTP) challenge through the challenge activity's own views instead of the view
 * model: it types into the code field, presses the screen's buttons and checks the ACS's replies
 * and the final outcome. open brings up the first ACS screen for a card; type, button and press
 * read and drive the window's views; press waits the same way the driver's tap does. One test
 * turns on SMS auto-read, which shows a bottom sheet whose field passes the code to the screen;
 * autoReadOff resets that global setting after every test.
 */
package in.dortarix.trident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.dortarix.trident.core.OTPConfigs;
import in.dortarix.trident.core.SdkGlobals;
import in.dortarix.trident.core.Transaction;
import in.dortarix.trident.ui.AutoReadOtpFragment;
import in.dortarix.trident.ui.ChallengeActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import bootstrap.AppBootstrap;
import fc.admin.fcexpressadmin.Start;
import server.LocalServer;

/**
 * The 3-D Secure SDK's text (OTP) challenge screen: the cardholder types the code the ACS sent into the text
 * challenge's field on the SDK's challenge screen and submits it with its button, against the local server standing in
 * for the ACS.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TridentOtpJobsTest {

    /**
     * A new driver for each test; its screen field is the view model that press compares before
     * and after.
     */
    TridentDriver app;
    /**
     * The activity the SDK started, set by open.
     */
    ChallengeActivity challengeScreen;
    /**
     * The activity window's decor view; all lookups of the code field and buttons go through it.
     */
    View screen;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        app = new TridentDriver();
    }

    /**
     * OTP configs live in the SDK's global object, so the auto-read setting from one test would
     * otherwise carry into the tests that run after it.
     */
    @After
    public void autoReadOff() {
        SdkGlobals.INSTANCE.setOtpConfigs(new OTPConfigs());
    }

    @Test
    public void theTextChallengeScreenCompletesWithTheSeededCodeAndRefusesAWrongOne() throws Exception {
        open("visa", TridentDriver.VISA_CARD);
        // The ACS's labels on the screen's buttons.
        assertEquals("Submit", button(R.id.submit_button).getText().toString());
        // Resend is visible from the first screen on.
        assertEquals("Resend code", button(R.id.resend_button).getText().toString());
        assertEquals(View.VISIBLE, button(R.id.resend_button).getVisibility());

        // A wrong code is refused; the outcome stays null and the info text counts down the
        // attempts.
        type("111111");
        press(R.id.submit_button);
        assertNull(app.outcome.get());
        assertEquals("The code is not correct. 2 attempts left.", app.challengeText());
        // Records the screen as it stands after the refusal, under the name trident-otp.
        Start.write("trident-otp", challengeScreen);

        // The seeded code is the one the ACS accepts for this card.
        type(TridentDriver.SEEDED_OTP);
        press(R.id.submit_button);
        assertEquals("completed Y", app.outcome.get());
    }

    @Test
    public void anEmptyCodeCannotBeSubmittedResendAsksForANewOneAndTheKeyboardsDoneSubmits() throws Exception {
        open("mastercard", "5200000000001096");
        // Submit is enabled only while the field holds text; after it is emptied, submit and
        // resend are both reported as not enabled.
        type("1");
        assertTrue(button(R.id.submit_button).isEnabled());
        type("");
        assertFalse(button(R.id.submit_button).isEnabled());
        assertFalse(button(R.id.resend_button).isEnabled());

        // Resend brings a new ACS screen saying a new code was sent, and the challenge goes on.
        press(R.id.resend_button);
        assertNull(app.outcome.get());
        assertEquals("A new code was sent to your phone ending in 3210.", app.challengeText());

        // This test accepts 135790 after the resend. The keyboard's Done action on the field
        // submits it just as the button would, and the wait is the same identity check press uses.
        type("135790");
        Object before = app.screen.getChallengeResponse().getValue();
        ((EditText) screen.findViewById(R.id.otp_field)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        TridentDriver.await(() -> app.outcome.get() != null || app.screen.getChallengeResponse().getValue() != before ? Boolean.TRUE : null);
        assertEquals("completed Y", app.outcome.get());
    }

    @Test
    public void withAutoReadTheSheetWaitsForTheSmsThenTheCodeTypedInItGoesToTheScreen() throws Exception {
        // The app turned auto-read on and the cardholder allowed reading SMS.
        SdkGlobals.INSTANCE.setOtpConfigs(new OTPConfigs(true, 30, false, 5, 30));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS);
        open("visa", TridentDriver.VISA_CARD);
        // One second of the test clock lets the sheet appear; it is found by its tag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AutoReadOtpFragment sheet = (AutoReadOtpFragment) challengeScreen.getSupportFragmentManager().findFragmentByTag("OtpBottomSheet");
        assertNotNull(sheet);
        TextView header = sheet.requireView().findViewById(R.id.header_text);
        assertEquals("Submit otp", header.getText().toString());

        // No SMS within the auto-read time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After the auto-read time passes without an SMS, the header changes to report the
        // failure.
        assertEquals("Could not fetch", header.getText().toString());

        ((EditText) sheet.requireView().findViewById(R.id.otp_field)).setText(TridentDriver.SEEDED_OTP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TridentDriver.SEEDED_OTP, ((EditText) screen.findViewById(R.id.otp_field)).getText().toString());
        press(R.id.submit_button);
        assertEquals("completed Y", app.outcome.get());
    }

    /** The challenge up to the ACS's first screen, on the challenge screen the SDK started, which shows the text challenge's fragment. */
    private void open(String network, String card) throws Exception {
        // Authenticates the card on the given network, then opens the screen the SDK started,
        // waiting for the ACS's first response.
        Transaction transaction = app.createTransaction(network);
        JSONObject ares = TridentDriver.authenticate(transaction, network, card);
        challengeScreen = app.openChallengeScreen(transaction, ares);
        screen = challengeScreen.getWindow().getDecorView();
        // Every test here expects the text challenge, so the code field must exist before anything
        // else runs.
        assertNotNull(screen.findViewById(R.id.otp_field));
    }

    /**
     * Casts without a check, so the id must belong to a Button.
     */
    private Button button(int id) {
        return screen.findViewById(id);
    }

    /**
     * Idles the looper so that work the field's text change posts to the main thread, such as
     * enabling the buttons, has run before the test checks them.
     */
    private void type(String code) {
        ((EditText) screen.findViewById(R.id.otp_field)).setText(code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the button and waits for the ACS's next screen or the end of the challenge. */
    private void press(int id) {
        Object before = app.screen.getChallengeResponse().getValue();
        // performClick returns true only when a click listener was called; the wait then stops on
        // a new response object or on any outcome.
        assertTrue(button(id).performClick());
        TridentDriver.await(() -> app.outcome.get() != null || app.screen.getChallengeResponse().getValue() != before ? Boolean.TRUE : null);
    }
}
