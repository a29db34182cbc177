/*
 * Exercises the account screens under Robolectric against the local server: the account menu,
 * personal and contact details, the delivery-pincode popup, the children screen and the
 * saving-offer screen. Most tests first call signedIn, which reruns start-up, clears the stored
 * profile and optionally signs the seeded user in, and then open a screen through Start, act on
 * its views and wait. Results are read from the screen, from UserProfileManager, or from the
 * server itself through storedProfile. The until helper alternates network waits and main-looper
 * time until a condition holds or its rounds run out.
 */
package fc.admin.fcexpressadmin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import addchild.CommunityInteractionDialog;
import app.config4.UserProfileManager;
import app.errorlog.UserDetailRequestHelper;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.fragment.MyProfileFragment;
import server.LocalServer;
import yc.UserSession;

/** The account screens against the local server: menu, profile, delivery pincode, children, saving offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    /**
     * Runs once before any test in the class; the screens here fetch profile, pincode, child and
     * offer data from this server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Test
    public void accountMenuListsTheServersEntries() throws Exception {
        // Signed out, the menu must show the server's entries together with the Login or Register
        // entry.
        signedIn(false);
        String menu = shown(Start.open(intent(AccLandingMenuActivity.class)));
        assertTrue(menu, menu.contains("Gift Certificates") && menu.contains("Share This App") && menu.contains("Login or Register"));
    }

    @Test
    public void profileShowsTheStoredNameAndSavesAnEdit() throws Exception {
        signedIn(true);
        Activity screen = Start.open(intent(AccPersonalDetails.class));
        EditText name = screen.findViewById(R.id.et_first_name);
        // The first-name field is filled with the seeded user's stored full name.
        assertEquals("Asha Rao", name.getText().toString());

        name.setText("Asha R");
        screen.findViewById(R.id.submit_btn).performClick();
        // The screen finishing marks a successful save; the new name is then checked in the
        // server's copy of the profile, not in local storage.
        until(screen::isFinishing);
        assertEquals("Asha R", storedProfile().getPersonalDetails().getFirstName());
    }

    @Test
    public void profileWithAnEmptyNameShowsTheFieldErrorAndStaysOpen() throws Exception {
        signedIn(true);
        Activity screen = Start.open(intent(AccPersonalDetails.class));
        ((EditText) screen.findViewById(R.id.et_first_name)).setText(" ");
        screen.findViewById(R.id.submit_btn).performClick();
        // A single space counts as an empty name: once the network settles, the field shows its
        // error and the screen must not finish.
        Start.waitForNetwork();
        TextInputLayout field = screen.findViewById(R.id.til_first_name);
        assertTrue(field.isErrorEnabled());
        assertEquals(screen.getString(2131952986), String.valueOf(field.getError())); // the text the fragment sets
        assertFalse("the screen closed as if the profile was sent", screen.isFinishing());
    }

    @Test
    public void profileRetriedFromItsRefreshScreenShowsOneForm() throws Exception {
        signedIn(true);
        AccPersonalDetails screen = (AccPersonalDetails) Start.open(intent(AccPersonalDetails.class));
        screen.onRetry(); // as the form does when its request fails: the refresh screen
        screen.onRefreshClick(); // what its Retry runs
        shadowOf(Looper.getMainLooper()).idle();
        // A retry must replace the profile form rather than add a second one, so exactly one
        // MyProfileFragment may be attached.
        assertEquals(1, screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MyProfileFragment).count());
    }

    @Test
    public void contactDetailsOpenedAgainLoadTheNewLink() throws Exception {
        signedIn(true);
        String server = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;
        // A second intent delivered through newIntent must make the WebView, the container's first
        // child, load its URL instead of the first one.
        Intent first = intent(AccContactDetails.class).putExtra("url", server + "/home");
        ActivityController<AccContactDetails> screen = Robolectric.buildActivity(AccContactDetails.class, first).setup();
        screen.newIntent(new Intent(first).putExtra("url", server + "/termsOfUse/"));
        WebView web = (WebView) ((ViewGroup) screen.get().findViewById(R.id.container)).getChildAt(0);
        assertEquals(server + "/termsOfUse/", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void deliverablePincodeIsSavedAndThePopupCloses() throws Exception {
        signedIn(true);
        Activity popup = Start.open(intent(AddressPopupActivity.class));
        ((EditText) popup.findViewById(R.id.etPincode)).setText("560001");
        // A deliverable pincode is stored together with the city the server reports, and the popup
        // closes; until waits for the close.
        popup.findViewById(R.id.tvCheckBtn).performClick();
        until(popup::isFinishing);
        assertEquals("560001", UserProfileManager.getInstance(popup).getPincode());
        assertEquals("Bengaluru", UserProfileManager.getInstance(popup).getCity());
    }

    @Test
    public void invalidOrUndeliverablePincodeShowsTheErrorAndKeepsThePopup() throws Exception {
        signedIn(true);
        Activity popup = Start.open(intent(AddressPopupActivity.class));
        TextView error = popup.findViewById(R.id.tvPincodeError);
        // Kept so the test can show that failed checks leave the stored pincode unchanged.
        String before = UserProfileManager.getInstance(popup).getPincode();

        ((EditText) popup.findViewById(R.id.etPincode)).setText("12");
        popup.findViewById(R.id.tvCheckBtn).performClick();
        Start.waitForNetwork();
        // A two-digit pincode must bring up the error once the network has settled.
        assertTrue("no invalid-pincode error", error.isShown());

        ((EditText) popup.findViewById(R.id.etPincode)).setText("793001");
        // A well-formed pincode the server will not deliver to must show the server's reason, keep
        // the popup open and leave the stored pincode as it was.
        popup.findViewById(R.id.tvCheckBtn).performClick();
        until(() -> error.isShown() && error.getText().toString().contains("Shillong")); // the server's reason
        assertFalse(popup.isFinishing());
        assertEquals(before, UserProfileManager.getInstance(popup).getPincode());
    }

    @Test
    public void childScreenListsTheUsersChildren() throws Exception {
        signedIn(true);
        String text = shown(Start.open(intent(AddChildDetailsActivityNew.class)));
        // Both of the seeded user's children, as the server returns them, must be listed.
        assertTrue(text, text.contains("Riya") && text.contains("Kabir"));
    }

    @Test
    public void addedChildIsStoredOnTheServer() throws Exception {
        signedIn(true);
        Activity screen = Start.open(intent(AddChildDetailsActivityNew.class));
        // Adding a child appends an empty row at the end of the list, which the next steps fill
        // in.
        screen.findViewById(R.id.card_add_child_btn).performClick();
        Start.waitForNetwork();
        RecyclerView list = screen.findViewById(R.id.childrenRecyclerView);
        View row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        ((EditText) row.findViewById(R.id.fcChildNameEdit)).setText("Tara");
        ((EditText) row.findViewById(R.id.fcChildDateOfBirth)).setText("05-Jan-2025");
        row.findViewById(R.id.fcChildGirlButton).performClick();
        Start.waitForNetwork();
        // The row view is fetched afresh from the holder at the last position, because
        // RecyclerView may rebind rows after the click and the network wait.
        row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView;
        row.findViewById(R.id.fcChildSave).performClick();
        AtomicReference<ChildDetailsModel2> added = new AtomicReference<>();
        // Polls the server's copy of the profile until the new child appears, keeping it in an
        // AtomicReference that the lambda is allowed to set.
        until(() -> {
            for (ChildDetailsModel2 child : storedProfile().getChildDetailsList()) if ("Tara".equals(child.getChildName())) added.set(child);
            return added.get() != null;
        });
        assertEquals("05-Jan-2025", added.get().getDateOfBirth()); // sent as 05-01-2025, kept in the seed's form
        assertEquals("Girl", added.get().getGender());
    }

    @Test
    public void changedBirthDateOfTheFplChildAsksBeforeItIsSaved() throws Exception {
        signedIn(true);
        Activity screen = Start.open(intent(AddChildDetailsActivityNew.class));
        RecyclerView list = screen.findViewById(R.id.childrenRecyclerView);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fcChildEditIcon).performClick(); // Riya, the FPL child
        Start.waitForNetwork();
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        ((EditText) row.findViewById(R.id.fcChildDateOfBirth)).setText("15-Mar-2024");
        row.findViewById(R.id.fcChildGirlButton).performClick();
        Start.waitForNetwork();
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fcChildSave).performClick();
        // A changed birth date on this child must bring up the community interaction dialog when
        // saving, rather than saving at once.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CommunityInteractionDialog);
    }

    @Test
    public void childScreenSignedOutAsksToSignIn() throws Exception {
        signedIn(false);
        Start.open(intent(AddChildDetailsActivityNew.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("no login-required dialog", dialog);
        // The dialog title is checked against the app's own login-required string resource.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_login_required), String.valueOf(shadowOf(dialog).getTitle()));
    }

    @Test
    public void savingOfferShowsTheBrandsPlans() throws Exception {
        signedIn(true);
        // The BrandName extra selects the brand whose plans the screen fetches.
        Activity screen = Start.open(intent(AccGSavinOffrSubscribeDetails.class).putExtra("BrandName", "fc_gso"));
        String text = shown(screen);
        assertTrue(text, text.contains("Plan 500") && text.contains("Plan 1000"));
    }

    @Test
    public void savingOfferOfAnUnknownBrandCloses() throws Exception {
        // An unknown brand makes the screen finish as soon as it opens.
        Activity screen = Start.open(intent(AccGSavinOffrSubscribeDetails.class).putExtra("BrandName", "nobrand_gso"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void savingOfferWithAShortLinkTakesTheBrandNameOrCloses() throws Exception {
        signedIn(true);
        // With a gso_url extra the BrandName extra still picks the plans; the next line shows that
        // without it the screen finishes.
        Activity screen = Start.open(intent(AccGSavinOffrSubscribeDetails.class).putExtra("gso_url", "https://shop.example").putExtra("BrandName", "fc_gso"));
        String text = shown(screen);
        assertTrue(text, text.contains("Plan 500") && text.contains("Plan 1000"));
        assertTrue(Start.open(intent(AccGSavinOffrSubscribeDetails.class).putExtra("gso_url", "https://shop.example")).isFinishing());
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** After the start-up the splash runs, signs the seeded user in (as the sign-in screen does) or out. */
    private static void signedIn(boolean in) {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        // Clearing first means every test starts signed out, whatever earlier steps stored.
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        // The screens' second view of the stored profile: made in the same test as the first, so that both keep the same
        // store when Robolectric gives the next test a new application.
        UserSession.getInstance(RuntimeEnvironment.getApplication());
        // Uses the same credentials and result call as the sign-in tests, so onLoginResult stores
        // the profile the way the sign-in screen does.
        if (in) {
            AccLoginRegister login = StartPathTest.loginScreen();
            login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        }
    }

    /** The user's details as the server now holds them, fetched as the app fetches them. */
    private static UserDetailsModel2 storedProfile() {
        AtomicReference<UserDetailsModel2> result = new AtomicReference<>();
        // Requests the profile with the stored auth through the app's own helper; an error fails
        // the test from inside the callback, and StartPathTest.await waits for the reference to be
        // set.
        new UserDetailRequestHelper(new UserDetailRequestHelper.UserDetailCallback() {
            @Override
            public void onUserDetails(String userId, UserDetailsModel2 details) {
                result.set(details);
            }

            @Override
            public void onError12(int errorCode, String msg) {
                throw new AssertionError(msg);
            }
        }).submitRequest(UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).getAuth(), "AccountJobsTest");
        return StartPathTest.await(result);
    }

    /**
     * Unlike the text helper in the web tests, this forces no layout pass and collects text from
     * the window as it stands.
     */
    private static String shown(Activity screen) {
        StringBuilder text = new StringBuilder();
        Start.texts(screen.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** Lets requests, animations and delays run until the condition holds (10 s at most). */
    private static void until(BooleanSupplier done) {
        // Stops as soon as the condition holds; otherwise each of up to 50 rounds waits for
        // network work and then moves the main looper on by 500 ms, so posted delays and
        // animations fire.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Start.waitForNetwork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // Checked once more after the loop, so a condition still false after the last round fails
        // with this message.
        assertTrue("did not happen in time", done.getAsBoolean());
    }
}
