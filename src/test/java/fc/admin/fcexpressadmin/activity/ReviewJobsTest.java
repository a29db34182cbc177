/*
 * Robolectric tests that drive the write-a-review screen and the customer ratings screen against a
 * local server. The server is started once for the class. Each test re-runs the app's start-up,
 * may sign in the test user through the login screen helpers, and opens a screen with the intent
 * the app itself builds. It then clicks views and lets network work finish by calling
 * Start.waitForNetwork, sometimes in a bounded loop. Results are checked through the latest alert
 * dialog, the next started activity, the list adapter's rows, or the reviews read back from the
 * server. Server reads go through callbacks that fill an AtomicReference, which
 * StartPathTest.await then reads.
 */
package fc.admin.fcexpressadmin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.config4.OrderFeedbackType;
import app.config4.UserProfileManager;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.BootHelper;
import f5.ProductInfo;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import models.CustomerReview;
import models.ReviewListResponse;
import requests.ReviewListRequestHelper;
import server.LocalServer;
import sorting.ReviewSortType;
import yc.UserSession;
import z4.ReviewsLoader;

/** Writing a review of a bought product, and reading a product's reviews in another order, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReviewJobsTest {

    /**
     * The server is started once before any test in the class, and every request in these tests
     * goes to it on the default port.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * Each test starts from a fresh run of the app's start-up.
     */
    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void signedOutWriterIsAskedToLogIn() throws Exception {
        // With the stored profile cleared, opening the screen is expected to bring up the
        // login-required dialog checked below.
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        Activity screen = writeReview("1010", "Cotton Kids Printed T-Shirt Yellow");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login Required", shadowOf(dialog).getTitle().toString());
        assertEquals("Please login to use the write a review section on app", shadowOf(dialog).getMessage().toString());
        // In this dialog the negative button leads to the login screen, as the assertion on the
        // next started activity shows.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Start.waitForNetwork();
        assertEquals(AccLoginRegister.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyReviewShowsFieldErrorsAndPostsNothing() throws Exception {
        // Signing in first is what fills the name field with "Asha", so only the other three
        // fields are left empty.
        signInAsAsha();
        Activity screen = writeReview("1005", "Playbox Plush Elephant Blue");
        assertEquals("Asha", ((EditText) screen.findViewById(R.id.etEnterName)).getText().toString());
        screen.findViewById(R.id.tvSubmit).performClick();
        Start.waitForNetwork();
        // Each of the three empty required fields shows its error.
        for (int error : new int[]{R.id.tvErrRateProduct, R.id.tvErrReviewTitle, R.id.tvErrEnterReview}) {
            assertEquals(View.VISIBLE, screen.findViewById(error).getVisibility());
        }
        // The filled name field keeps its error INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tvErrEnterName).getVisibility());
        // The submit posted nothing, so the server still holds no review by this user for product
        // 1005.
        assertTrue(storedReviews("1005").isEmpty());
    }

    @Test
    public void reviewOfABoughtProductIsStored() throws Exception {
        signInAsAsha();
        Activity screen = writeReview("1010", "Cotton Kids Printed T-Shirt Yellow");
        ((RatingBar) screen.findViewById(R.id.rbProduct)).setRating(4);
        ((EditText) screen.findViewById(R.id.etReviewTitle)).setText("Bright and soft");
        ((EditText) screen.findViewById(R.id.etEnterReview)).setText("The colour stays after many washes.");
        screen.findViewById(R.id.tvSubmit).performClick();
        // The loop waits for up to 50 rounds, stopping as soon as a showing dialog is titled with
        // the product name. If the server is slow the assertion below reports the missing dialog
        // instead of a later line failing.
        for (int i = 0; i < 50 && !shown("Cotton Kids Printed T-Shirt Yellow"); i++) Start.waitForNetwork();
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("no success dialog", shown("Cotton Kids Printed T-Shirt Yellow"));
        // The message puts the moderation text and the signed-in user's email on two lines.
        assertEquals("Your review is under moderation\nasha.rao@example.test", shadowOf(done).getMessage().toString());
        // Confirming the dialog finishes the screen with RESULT_OK, which is checked next.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Start.waitForNetwork();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The first stored review must carry exactly what was typed. The rating set as 4 is
        // compared as the double 4.0.
        ProductInfo stored = storedReviews("1010").get(0);
        assertEquals(Arrays.asList("Asha", "Bright and soft", "The colour stays after many washes.", 4.0),
                Arrays.asList(stored.getReviewerName(), stored.getReviewTitle(), stored.getReviewText(), stored.getRating()));
    }

    @Test
    public void offlineStarsOfferTheDevicesSettings() throws Exception {
        signInAsAsha();
        Activity screen = writeReview("1010", "Cotton Kids Printed T-Shirt Yellow");
        // Going offline after the screen opens means setting the rating is what brings up the
        // no-connection dialog that is clicked next.
        shadowOf(screen.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null); // the device goes offline
        ((RatingBar) screen.findViewById(R.id.rbProduct)).setRating(4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // the no-connection dialog's Settings
        // Idling the main looper runs the work the click posted before the started activity is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(android.provider.Settings.ACTION_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void reviewsAreListedAndSortedByNewest() throws Exception {
        // The request helper delivers its answer on a callback, so the answer is parked here for
        // StartPathTest.await.
        AtomicReference<ReviewListResponse> loaded = new AtomicReference<>();
        // Fetches all reviews of product 1003 sorted by most useful, the same list the ratings
        // screen is handed below.
        new ReviewListRequestHelper(new ReviewListRequestHelper.Callback() {
            @Override
            public void onSuccess(ReviewListResponse value, JSONObject response) {
                loaded.set(value);
            }

            @Override
            public void onFailure(String error, int errorType) {
                // A failed fetch fails the test at once instead of leaving await without a value.
                throw new AssertionError(error);
            }
        }).fetch(ReviewListRequestHelper.RequestType.All, "1003", "", "", false, ReviewSortType.MOSTUSEFULL);
        // The intent carries the product id, the fetched review list and an empty colour/size list
        // under the keys the ratings screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomRatingActivity.class).putExtra("produtcid", "1003")
                .putExtra("custreviews", StartPathTest.await(loaded).getReviewList()).putExtra("colorSizeArr", new ArrayList<>());
        Activity screen = Start.open(intent);
        // The first order follows the most-useful sort the list was fetched with.
        assertEquals(Arrays.asList("Neha", "Priya", "Imran"), reviewers(screen));
        screen.findViewById(R.id.rlBtnSort).performClick();
        // Item 2 of the sort dialog is Newest.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // Newest
        // The loop waits for up to 50 rounds until the top row is no longer Neha, which shows that
        // the re-sorted list has arrived.
        for (int i = 0; i < 50 && reviewers(screen).get(0).equals("Neha"); i++) Start.waitForNetwork();
        assertEquals(Arrays.asList("Imran", "Neha", "Priya"), reviewers(screen));
    }

    /**
     * Signs in the test user by handing the login screen the result of StartPathTest.signIn, with
     * 0 as the result code.
     */
    private static void signInAsAsha() {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    /** The write-a-review screen as the app opens it for a product (category to be looked up, no stars given). */
    private static Activity writeReview(String productId, String productName) throws Exception {
        // Start.open launches the intent BootHelper builds, so the screen gets the same extras it
        // gets in the app.
        return Start.open(BootHelper.openWriteReview(RuntimeEnvironment.getApplication(), productId, productName, "", "", "",
                OrderFeedbackType.ORDER_DETAILS, 0, true, null, ""));
    }

    private static boolean shown(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog that exists, is still showing and has this exact title counts.
        // String.valueOf turns a missing title into "null" instead of throwing.
        return dialog != null && dialog.isShowing() && title.equals(String.valueOf(shadowOf(dialog).getTitle()));
    }

    /** The signed-in user's reviews of the product kept by the server, read as the write-a-review screen reads them. */
    private static ArrayList<ProductInfo> storedReviews(String productId) {
        // The read uses the current session's user id and token, so it only sees the signed-in
        // user's reviews; it is meant to be called after signInAsAsha.
        AtomicReference<ArrayList<ProductInfo>> found = new AtomicReference<>();
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        new ReviewsLoader().load(productId, session.getUserId(), session.getSessionToken(), new ReviewsLoader.Callback() {
            @Override
            public void onError(String errorMessage) {
                throw new AssertionError(errorMessage);
            }

            @Override
            public void onLoaded(ArrayList<ProductInfo> reviews) {
                found.set(reviews);
            }
        });
        return StartPathTest.await(found);
    }

    /** The reviewers of the reviews the ratings screen lists, top to bottom. */
    private static List<String> reviewers(Activity screen) {
        // The list has header rows, so its adapter is a HeaderViewListAdapter. Counting through
        // the wrapped adapter skips the headers: with one header and three reviews, the outer
        // count would be 4 and the wrapped count 3.
        ListView list = screen.findViewById(R.id.lvCustReviews);
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getWrappedAdapter().getCount(); i++) out.add(((CustomerReview) rows.getWrappedAdapter().getItem(i)).getUserName());
        return out;
    }
}
