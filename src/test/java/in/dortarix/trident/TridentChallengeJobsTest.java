/*
 * Runs each kind of native and web challenge on the SDK's real ChallengeActivity, with the local
 * server as the ACS that accepts or refuses each answer. Each test creates a Visa transaction,
 * posts the authentication request for a card and opens the challenge screen through
 * TridentDriver; the card decides which fragment the screen shows. The static helpers read that
 * screen: the fragment in a container, a text view's text, the option with a given label, and the
 * fragment's own submit button. A refused answer leaves the driver's outcome null and changes the
 * info text, while an accepted one sets "completed Y" and finishes the activity.
 */
package in.dortarix.trident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.dortarix.trident.core.Transaction;
import in.dortarix.trident.ui.ChallengeActivity;
import in.dortarix.trident.ui.MultiSelectChallengeFragment;
import in.dortarix.trident.ui.OobChallengeFragment;
import in.dortarix.trident.ui.SingleSelectChallengeFragment;
import in.dortarix.trident.ui.WebFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import bootstrap.AppBootstrap;
import server.LocalServer;

/**
 * The 3-D Secure SDK's challenge screen (section 27): the SDK opens ChallengeActivity with the fragment of the ACS's
 * challenge type; the cardholder answers on it and the ACS (the local server) accepts or refuses the answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TridentChallengeJobsTest {

    /**
     * A new driver for each test, set in startApp; the helpers and tests read its outcome and its
     * screen (the challenge view model).
     */
    TridentDriver app;

    /**
     * Runs once for the class, so that every test's authenticate call has a server to post to.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * The bootstrap must come first, because the driver's constructor initialises the SDK on a new
     * merchant activity straight away.
     */
    @Before
    public void startApp() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        app = new TridentDriver();
    }

    /**
     * Returns only once the ACS's first challenge screen has arrived, because openChallengeScreen
     * waits in challengeText for the view model's first response; the card number alone picks the
     * challenge type.
     */
    private ChallengeActivity open(String card) throws Exception {
        Transaction transaction = app.createTransaction("visa");
        JSONObject ares = TridentDriver.authenticate(transaction, "visa", card);
        return app.openChallengeScreen(transaction, ares);
    }

    /**
     * Returns null when the container holds no fragment, and callers then fail when they
     * dereference it.
     */
    private static Fragment shown(ChallengeActivity screen, int container) {
        return screen.getSupportFragmentManager().findFragmentById(container);
    }

    /**
     * Casts without a check, so the id must belong to a TextView or one of its subclasses.
     */
    private static String text(ChallengeActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Walks the tree depth first, checking the root before its children, and adds each match to
     * out; the recursive calls share the one list, which is also returned. For example, a group
     * holding two radio buttons yields them in child order.
     */
    private static <T extends View> List<T> views(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), type, out);
        }
        return out;
    }

    /**
     * Searches only the fragment in fragment_container and returns the first view whose text
     * matches the label exactly, otherwise it throws. The cast works because RadioButton and
     * CheckBox both extend TextView.
     */
    private static <T extends View> T option(ChallengeActivity screen, Class<T> type, String label) {
        for (T view : views(shown(screen, R.id.fragment_container).requireView(), type, new ArrayList<>())) {
            if (((TextView) view).getText().toString().equals(label)) return view;
        }
        throw new AssertionError("no option " + label);
    }

    /**
     * Looks inside the given fragment's view only, so a submit_button elsewhere in the activity is
     * never picked up.
     */
    private static Button submit(ChallengeActivity screen, int container) {
        return shown(screen, container).requireView().findViewById(R.id.submit_button);
    }

    @Test
    public void aSingleSelectChallengeCompletesWithTheRightChoiceAndRefusesAWrongOne() throws Exception {
        // This card leads to a single-select challenge with a native layout: the native wrapper is
        // shown and the web one is gone.
        ChallengeActivity screen = open("4000000000002008");
        assertTrue(shown(screen, R.id.fragment_container) instanceof SingleSelectChallengeFragment);
        assertEquals("Test Bank: payment authentication", text(screen, R.id.challenge_header_text));
        assertEquals("Which city was this card issued in?", text(screen, R.id.challenge_info_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.native_challenge_wrapper).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.web_challenge_wrapper).getVisibility());
        assertEquals("Submit", submit(screen, R.id.fragment_container).getText().toString());

        // Delhi is the wrong choice. tap returns once the view model's response object changes, so
        // the retry text can be read right away.
        option(screen, RadioButton.class, "Delhi").setChecked(true);
        app.tap(submit(screen, R.id.fragment_container));
        // A null outcome means the challenge goes on; the ACS's refusal only replaces the info
        // text, which counts down the attempts, and shows the indicator icon.
        assertNull(app.outcome.get());
        assertEquals("The answer is not correct. 2 attempts left.", text(screen, R.id.challenge_info_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.indicator_icon).getVisibility());

        // The option is looked up again after the tap; Pune is accepted, the receiver hears
        // completed with status Y, and the activity finishes.
        option(screen, RadioButton.class, "Pune").setChecked(true);
        app.tap(submit(screen, R.id.fragment_container));
        assertEquals("completed Y", app.outcome.get());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aMultiSelectChallengeTakesAllTheRightChoices() throws Exception {
        // This card leads to a multi-select challenge, whose options are checkboxes.
        ChallengeActivity screen = open("4000000000003006");
        assertTrue(shown(screen, R.id.fragment_container) instanceof MultiSelectChallengeFragment);

        // Only one of the right choices is checked, so the ACS refuses the answer.
        option(screen, CheckBox.class, "Groceries").setChecked(true);
        app.tap(submit(screen, R.id.fragment_container));
        assertNull(app.outcome.get());
        assertEquals("The answer is not correct. 2 attempts left.", text(screen, R.id.challenge_info_text));

        // Both right boxes are looked up after the refusal and checked together, and only that
        // pair is accepted.
        option(screen, CheckBox.class, "Groceries").setChecked(true);
        option(screen, CheckBox.class, "Books").setChecked(true);
        app.tap(submit(screen, R.id.fragment_container));
        assertEquals("completed Y", app.outcome.get());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cancelFromTheScreenEndsTheChallengeAsCancelled() throws Exception {
        ChallengeActivity screen = open("4000000000002008");
        // The cancel sheet is shown through a fragment transaction; idling the main looper commits
        // it, so the tag lookup finds the sheet and its view exists.
        screen.findViewById(R.id.cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("CancelBottomSheetDialog");
        // tap may return before the receiver hears the cancellation, so the explicit await holds
        // until the outcome is set.
        app.tap(sheet.requireView().findViewById(R.id.exit_button));
        TridentDriver.await(() -> app.outcome.get());
        assertEquals("cancelled", app.outcome.get());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOutOfBandChallengeCompletesWhenTheCardholderComesBackFromTheBankApp() throws Exception {
        // This card leads to an out-of-band challenge: the fragment asks the cardholder to approve
        // the payment elsewhere, and its submit button is labelled Continue.
        ChallengeActivity screen = open("4000000000004004");
        assertTrue(shown(screen, R.id.fragment_container) instanceof OobChallengeFragment);
        assertEquals("Approve this payment in your Test Bank app, then come back and tap Continue.",
                text(screen, R.id.challenge_info_text));
        Button continueButton = submit(screen, R.id.fragment_container);
        assertEquals("Continue", continueButton.getText().toString());

        // Continue sends no input, and the ACS completes the challenge on that tap alone.
        app.tap(continueButton);
        assertEquals("completed Y", app.outcome.get());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anHtmlChallengeShowsTheAcsPageAndCompletesWithItsForm() throws Exception {
        // An HTML challenge goes to the secondary container instead of fragment_container, and the
        // web wrapper replaces the native one.
        ChallengeActivity screen = open("4000000000005001");
        assertTrue(shown(screen, R.id.secondary_fragment) instanceof WebFragment);
        assertEquals(View.GONE, screen.findViewById(R.id.native_challenge_wrapper).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.web_challenge_wrapper).getVisibility());
        WebView web = screen.findViewById(R.id.webview);
        // The page loaded into the web view carries the SDK's form address, which the later
        // submissions fetch.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("HTTPS://EMV3DS/challenge/code="));

        // The page's form goes to the SDK's own address, as the web engine asks the page's client for it.
        submitForm(web, "HTTPS://EMV3DS/challenge/code=111111&submit=submit");
        // The refusal text is shown in the native info view even though the challenge itself runs
        // in the web view.
        assertNull(app.outcome.get());
        assertEquals("The answer is not correct. 2 attempts left.", text(screen, R.id.challenge_info_text));

        // The web view is fetched again after the ACS's new screen, so the second form goes to the
        // view the screen holds now.
        web = (WebView) screen.findViewById(R.id.webview);
        submitForm(web, "HTTPS://EMV3DS/challenge/code=864200&submit=submit");
        assertEquals("completed Y", app.outcome.get());
        assertTrue(screen.isFinishing());
    }

    /**
     * Imitates the web engine asking the page's client about a main-frame GET to the form address,
     * which is how the SDK's client picks up the answer. It then waits the same way tap does.
     */
    private void submitForm(WebView web, String url) {
        Object before = app.screen.getChallengeResponse().getValue();
        shadowOf(web).getWebViewClient().shouldInterceptRequest(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        });
        // The != compares object identity, so any new response object ends the wait, even one
        // equal to the old one; a set outcome ends it too, and after 30 seconds await throws.
        TridentDriver.await(() -> app.outcome.get() != null || app.screen.getChallengeResponse().getValue() != before ? Boolean.TRUE : null);
    }
}
