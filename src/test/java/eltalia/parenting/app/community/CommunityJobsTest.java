/*
 * Robolectric tests of the parenting community: links sent from web pages, the landing and intro,
 * questions and answers, discussions with their comments and attachments, quick reads, dashboards,
 * profiles and their menus. Pages open as the router opens them: openPage parses a pagetype JSON,
 * hands it to ActivityRedirectionUtils from a blank activity, and nextScreen takes the intent
 * started from that activity or else from the application. Tests that need a member sign in
 * through the login screen first, and data comes from a local server started once for the class,
 * so the assertions check seeded text or what an earlier step posted. Asynchronous work is drained
 * with Start.waitForNetwork, usually in a loop capped at 50 rounds that stops as soon as the
 * expected state shows. Helpers find views by their shown text, reach a web view's script bridge,
 * and lay out windows by hand where a test needs real sizes.
 */
package eltalia.parenting.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONObject;

import app.config4.ShoppingUrls;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.discussion.discussion_detail.ActivityDiscussionDetail;
import eltalia.parenting.app.fragment.CommunityHomeFragment;
import eltalia.parenting.app.fragment.CommunityProfileImageDialogFragment;
import eltalia.parenting.app.quickread.quickread_detail.ActivityQuickReadDetail;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.HomeActivity;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/** The parenting community: its page router, landing, questions and answers, discussions and quick reads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommunityJobsTest {

    /**
     * Runs once for the whole class, so posts made by one test are still on the server for later
     * tests.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * Runs before each test because screens are opened directly, without the splash that would
     * otherwise set the app up.
     */
    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    @Test
    public void homePagesCommunityLinkOpensTheLanding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The package's launch intent opens the first screen the way the launcher would.
        Activity splash = Start.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The home screen is whatever that first screen starts next.
        Activity home = Start.open(shadowOf(splash).getNextStartedActivity());
        assertTrue(home instanceof HomeActivity);
        // the home page's script, through the bridge it calls
        sendLink(home, "{\"communityAppUrl\":[{\"pagetype\":\"communityHomePage\"}]}");
        // The bridge call hands its work to the main thread, so the looper is idled before looking
        // for the started screen.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = nextScreen(home);
        assertEquals(CommunityLandingActivity.class.getName(), next.getComponent().getClassName());

        CommunityLandingActivity landing = (CommunityLandingActivity) Start.open(next);
        // the landing's home tab (a React page) in its frame
        assertTrue(landing.getSupportFragmentManager().findFragmentById(R.id.community_frame) instanceof CommunityHomeFragment);
        landing.onRefreshClick(); // the refresh button loads the home tab again, in place of the shown one
        shadowOf(Looper.getMainLooper()).idle();
        // After the refresh only one fragment may sit in the frame: the home tab replaces the one
        // shown instead of being stacked on top of it.
        assertEquals(1, landing.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.community_frame).count());
    }

    @Test
    public void aFeedPagesLinkOpensTheLanding() throws Exception {
        // a feed page from the community host the app's settings name, through the bridge its script calls
        Activity feed = Start.open(new Intent(RuntimeEnvironment.getApplication(), CommunityFeedActivity.class)
                .putExtra("feedUrl", ShoppingUrls.getInstance().getCommunityMyReadUrl()));
        // The same link sent from a feed page must reach the landing just as it does from the home
        // page.
        sendLink(feed, "{\"communityAppUrl\":[{\"pagetype\":\"communityHomePage\"}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CommunityLandingActivity.class.getName(), nextScreen(feed).getComponent().getClassName());
    }

    @Test
    public void theIntrosGetStartedOpensTheLandingOnce() throws Exception {
        // nothing in the running app starts the intro (only the test screen DemoTestingTabActivity): opened by its class
        Activity intro = Start.open(new Intent(RuntimeEnvironment.getApplication(), CommunityIntroActivity.class));
        // On a fresh install the intro counts as not shown yet.
        assertFalse(CommunityIntroActivity.isIntroShown(intro));
        assertTrue(text(intro), text(intro).contains(intro.getString(R.string.intro_parenting_knowledgebase_title)));
        // withText(Activity) fails the test if no shown view carries the Get started text.
        withText(intro, intro.getString(R.string.get_started)).performClick();
        assertEquals(CommunityLandingActivity.class.getName(), nextScreen(intro).getComponent().getClassName());
        // Tapping Get started both finishes the intro and records it as shown, so it is not
        // offered again.
        assertTrue(intro.isFinishing() && CommunityIntroActivity.isIntroShown(intro));
    }

    @Test
    public void theIntrosPagesKeepTheirTextWhenRecreated() throws Exception {
        // setup and then recreate rebuild the activity as after a configuration change, so the
        // pages' text must come back in the new instance.
        Activity intro = Robolectric.buildActivity(CommunityIntroActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title checked is one of the intro's page titles, so the recreated pages still carry
        // their text.
        assertTrue(text(intro), text(intro).contains(intro.getString(R.string.intro_parenting_toolsutaideforstageparenting_title)));
    }

    @Test
    public void aQuestionOpensWithItsAnswers() throws Exception {
        // The question id goes in the question_id key of the page JSON; the router passes it to
        // the detail screen.
        Activity detail = openPage("{\"pagetype\":\"comunityquestiondetail\",\"question_id\":\"q1\"}");
        assertTrue(detail instanceof CommunityQuestionDetailActivity);
        String shown = text(detail);
        assertTrue(shown, shown.contains("When should my baby start eating solid food?") && shown.contains("Dr. Kavita Rao")
                && shown.contains("Most paediatricians suggest starting at six months with mashed fruit and rice cereal."));
        // A different seeded question must not appear, so the screen shows only the asked question
        // and its answers.
        assertFalse(shown, shown.contains("How many hours should a toddler sleep at night?"));
    }

    @Test
    public void aQuestionOpenedWithoutItsQuestionCloses() throws Exception {
        // Built with no extras, the detail screen has no question to load and is expected to
        // finish during setup.
        Activity detail = Robolectric.buildActivity(CommunityQuestionDetailActivity.class).setup().get(); // no extras
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theDiscussionFeedListsTheDiscussions() throws Exception {
        Activity feed = openPage("{\"pagetype\":\"communitydiscussionlanding\"}");
        assertTrue(feed instanceof eltalia.parenting.app.discussion.ActivityDiscussionLanding);
        String shown = text(feed);
        assertTrue(shown, shown.contains("Share your best tip for teething nights") && shown.contains("Working mothers: how do you plan the day?"));
        // The discussion feed must leave out quick reads even though both come from the same
        // community.
        assertFalse(shown, shown.contains("Why tummy time matters")); // a quick read, not a discussion
    }

    @Test
    public void aDiscussionOpensWithItsComments() throws Exception {
        Activity detail = openPage("{\"pagetype\":\"communitydiscussiondetail\",\"discussionId\":\"d1\"}");
        assertTrue(detail instanceof ActivityDiscussionDetail);
        String shown = text(detail);
        assertTrue(shown, shown.contains("Share your best tip for teething nights") && shown.contains("A chilled teether ring worked wonders for us."));
        // Comments load a page at a time; scrolling to the last row (index itemCount − 1, e.g. row
        // 4 of 5) is what asks for the next page.
        RecyclerView list = detail.findViewById(R.id.recyclerDiscussionDetail);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Start.waitForNetwork();
        // This comment sits on a later page, so it only shows once the next page has loaded.
        assertTrue(text(detail), text(detail).contains("Gentle gum massage before bed helped."));
    }

    @Test
    public void aDiscussionTakesACommentButNotAnEmptyOne() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen(); // commenting needs a signed-in member
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Activity detail = openPage("{\"pagetype\":\"communitydiscussiondetail\",\"discussionId\":\"d2\"}");
        // The Add comment button on the discussion opens a separate screen for writing the
        // comment.
        withText(detail, "Add comment").performClick();
        Activity write = Start.open(nextScreen(detail));
        assertTrue(write instanceof eltalia.parenting.app.discussion.comment.CommAddPostCommentActivity);
        // The writing screen repeats the discussion's title above the comment box.
        assertTrue(text(write), text(write).contains("Working mothers: how do you plan the day?"));

        // Posting with an empty box must be refused on the screen itself, before anything reaches
        // the server.
        write.findViewById(R.id.rlPostBtn).performClick();
        // The wait lets any posted work, such as the toast, run before it is checked.
        Start.waitForNetwork();
        assertEquals(write.getString(R.string.comm_please_enter_comment), ShadowToast.getTextOfLatestToast());
        // The refused screen stays open so that the member can type a comment.
        assertFalse(write.isFinishing());

        ((EditText) write.findViewById(R.id.etDiscussionWriteComment)).setText("We plan the week's meals on Sunday evenings.");
        write.findViewById(R.id.rlPostBtn).performClick();
        // Up to 50 rounds of waiting, stopping as soon as the screen finishes after a successful
        // post.
        for (int i = 0; i < 50 && !write.isFinishing(); i++) Start.waitForNetwork();
        assertTrue(write.isFinishing());
        // Opening the discussion again reads it fresh from the server, which proves the comment
        // was stored and not only shown locally.
        Activity again = openPage("{\"pagetype\":\"communitydiscussiondetail\",\"discussionId\":\"d2\"}");
        assertTrue(text(again), text(again).contains("We plan the week's meals on Sunday evenings."));
    }

    @Test
    public void theKeyboardOpeningOnTheCommentBoxScrollsDownToIt() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Activity detail = openPage("{\"pagetype\":\"communitydiscussiondetail\",\"discussionId\":\"d2\"}");
        withText(detail, "Add comment").performClick();
        Activity write = Start.open(nextScreen(detail));
        // The window is first laid out at full screen size so that the views have positions before
        // the window shrinks.
        layOut(write);
        android.widget.ScrollView scroll = write.findViewById(R.id.scrollView);
        // Focusing the box is what the window's resize is taken to follow.
        write.findViewById(R.id.etDiscussionWriteComment).requestFocus();
        View root = write.getWindow().getDecorView(); // the keyboard opens and the window shrinks to a third
        // At this screen size (360 × 640 dp at xhdpi, so 720 × 1280 px) the shrunken height is
        // 1280 / 3 = 426 px after integer division.
        int w = root.getWidth(), h = root.getHeight() / 3;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        // Waits at most 100 × 20 ms, about two seconds, idling the main looper each time so that
        // the scroll can be applied there.
        for (int i = 0; i < 100 && scroll.getScrollY() == 0; i++) { // the watcher's thread sees the box move
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Any downward scroll counts: the view only has to have moved toward the comment box.
        assertTrue(scroll.getScrollY() > 0);
    }

    @Test
    public void aPhotoTakenForACommentGoesToTheCropScreen() throws Exception {
        // The camera permission is granted up front so that the picker does not stop to ask for
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        android.content.pm.ProviderInfo files = new android.content.pm.ProviderInfo(); // the app's files provider, which Robolectric doesn't create
        // The provider's authority is the app's package name, the one the app builds its file
        // addresses with.
        files.authority = "fc.admin.fcexpressadmin";
        files.grantUriPermissions = true;
        // Creating the provider with this info registers it, so the app can turn its photo file
        // into a content address.
        Robolectric.buildContentProvider(androidx.core.content.FileProvider.class).create(files);
        java.io.File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES); // external storage holds the app's files, as on a device
        // External storage is pointed at a directory four levels above the app's pictures folder,
        // so paths the app builds under external storage land on real folders.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(pictures.getParentFile().getParentFile().getParentFile().getParentFile().toPath());
        // Index 1 of the returned pair is the picker screen; index 0 is the comment screen.
        Activity picker = commentAndPicker("d2")[1];
        // The picker has asked another screen for a result; that request is answered next.
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, new Intent()); // a camera-style answer: no address, the photo in the app's file
        // After the photo comes back, the picker's next request for a result must go to the crop
        // screen.
        Intent crop = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(com.yalantis.ucrop.UCropActivity.class.getName(), crop.getComponent().getClassName());
    }

    @Test
    public void aPickedFileThatCannotBeOpenedLeavesTheCommentFreeToPost() throws Exception {
        Robolectric.buildContentProvider(UnreadableFiles.class).create("unreadable.files");
        Activity write = commentWithPicked("content://unreadable.files/report.pdf");
        ((EditText) write.findViewById(R.id.etDiscussionWriteComment)).setText("Our two love Twinkle Twinkle; the recording would not attach, so here it is in words.");
        // The comment text carries the message, so the post can go ahead without the attachment.
        write.findViewById(R.id.rlPostBtn).performClick();
        for (int i = 0; i < 50 && !write.isFinishing(); i++) Start.waitForNetwork();
        // Up to 50 rounds are allowed for the post to finish before the check.
        assertTrue(write.isFinishing()); // not held back waiting for an upload that never started
    }

    @Test
    public void aPickedPdfIsAttachedAsAPdf() throws Exception {
        Robolectric.buildContentProvider(ReadableFiles.class).create("readable.files");
        // The address has no extension, so the app has only the provider's type to learn that the
        // file is a PDF.
        Activity write = commentWithPicked("content://readable.files/report");
        // Laying out the window binds the attachment row so that its name is on screen.
        layOut(write);
        // The shown name joins the address's last segment with the extension for the provider's
        // type: report with application/pdf gives report.pdf.
        assertTrue(text(write), text(write).contains("report.pdf"));
    }

    @Test
    public void aFileOfATypeWithoutAKnownExtensionIsTurnedAwayByTheCameraPicker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Addresses under note.files report a type that no file extension stands for.
        Robolectric.buildContentProvider(NoteFiles.class).create("note.files");
        AccLoginRegister login = StartPathTest.loginScreen();
        new eltalia.commonlibrary.app.filePicker.FilePicker(login, 0).launchWithOption(true); // the picker as a post's camera choice opens it
        // The picker screen the launch started; it asks for a result straight away.
        Activity picker = Start.open(nextScreen(login));
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        // The picked address is given as the result's data, as another app would return it.
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://note.files/today")));
        // A type with no known extension is refused with the invalid-type toast, and the picker
        // closes without passing anything on.
        assertEquals(picker.getString(app.resources.StringIds.open_disc_invalid_file_type), ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }

    /** A comment screen on discussion d3 with the given document picked from the library. */
    private static Activity commentWithPicked(String uri) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA); // the picker's permission
        // Discussion d3 is used, so what these attachment tests post stays apart from the comments
        // checked on other discussions.
        Activity[] screens = commentAndPicker("d3");
        Intent asked = shadowOf(screens[1]).getNextStartedActivityForResult().intent;
        // The picker's request is answered with the document address as the returned data.
        shadowOf(screens[1]).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse(uri)));
        // The comment screen is returned, since that is where the picked file is attached and the
        // comment posted.
        return screens[0];
    }

    /** Signed in, a discussion's comment screen and the file picker opened from its library choice. */
    private static Activity[] commentAndPicker(String discussionId) throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        // Commenting needs a signed-in member, so one signs in before the discussion opens.
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Activity detail = openPage("{\"pagetype\":\"communitydiscussiondetail\",\"discussionId\":\"" + discussionId + "\"}");
        withText(detail, "Add comment").performClick();
        Activity write = Start.open(nextScreen(detail));
        // The attachment icon opens a dialog listing where a file can come from.
        write.findViewById(R.id.icAttachment).performClick();
        // The dialog is not part of the activity's view tree, so it is reached as the latest
        // dialog shown.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvChoseFromLibrary).performClick();
        // The order is fixed: index 0 is the comment screen and index 1 the picker it started.
        return new Activity[] {write, Start.open(nextScreen(write))};
    }

    /** A document provider whose files can no longer be opened (openFile's default refuses them). */
    public static class UnreadableFiles extends android.content.ContentProvider {
        /**
         * Returning true tells the platform the provider started, so it answers for its authority.
         */
        @Override public boolean onCreate() { return true; }
        /**
         * Every address is reported as a PDF, even though no content can be read from it.
         */
        @Override public String getType(android.net.Uri uri) { return "application/pdf"; }
        /**
         * Queries return no cursor, so the app cannot learn a display name or size from this
         * provider.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** A provider of notes, whose type no file extension stands for. */
    public static class NoteFiles extends UnreadableFiles {
        /**
         * Only the type differs from the unreadable provider, so what is tested is how the picker
         * treats an unknown type.
         */
        @Override public String getType(android.net.Uri uri) { return "application/x-baby-note"; }
    }

    /** The same provider with a small PDF behind each name. */
    public static class ReadableFiles extends UnreadableFiles {
        /**
         * Each call writes a new temporary file, so every open gets its own readable copy.
         */
        @Override public android.os.ParcelFileDescriptor openFile(android.net.Uri uri, String mode) throws java.io.FileNotFoundException {
            try {
                // The temporary file's name starts with report and ends in .pdf, with a random
                // part in between.
                java.io.File pdf = java.io.File.createTempFile("report", ".pdf");
                // Only a PDF header line is written, which is enough for a file that is recognised
                // but never rendered.
                java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n".getBytes());
                return android.os.ParcelFileDescriptor.open(pdf, android.os.ParcelFileDescriptor.MODE_READ_ONLY);
            } catch (java.io.IOException e) {
                // openFile may declare only FileNotFoundException, so an IOException from writing
                // is rethrown as one, keeping its message.
                throw new java.io.FileNotFoundException(e.getMessage());
            }
        }
    }

    @Test
    public void anEmptyQuestionIsRefusedAndAGoodOneIsPosted() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen(); // asking needs a signed-in member
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Activity ask = openPage("{\"pagetype\":\"communityaskparentingquestion\"}");
        assertTrue(ask instanceof CommunityPostQueAnsActivity);
        // Tapping post with nothing typed must be refused on the screen with a toast.
        ask.findViewById(R.id.relayPost).performClick();
        Start.waitForNetwork();
        assertEquals(ask.getString(R.string.comm_qna_type_your_ques), ShadowToast.getTextOfLatestToast());
        // The refused screen stays open so that the question can be typed.
        assertFalse(ask.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the post arrow takes one tap a second
        ((EditText) ask.findViewById(R.id.etWriteQuestion)).setText("Is it safe to give my baby water before six months?");
        ((RecyclerView) ask.findViewById(R.id.rvChildren)).getChildAt(0).findViewById(R.id.tvChildName).performClick(); // the child it's about
        // The post now carries a typed question and the tapped child, the first one listed.
        ask.findViewById(R.id.relayPost).performClick();
        for (int i = 0; i < 50 && !ask.isFinishing(); i++) Start.waitForNetwork();
        // Up to 50 rounds are allowed for the post to be accepted and the screen to finish.
        assertTrue(ask.isFinishing());
        // the server numbers it after the three seeded questions
        Activity posted = openPage("{\"pagetype\":\"comunityquestiondetail\",\"question_id\":\"q4\"}");
        // The number comes from the three seeded questions: the next question posted is q4.
        assertTrue(text(posted), text(posted).contains("Is it safe to give my baby water before six months?"));
    }

    @Test
    public void aQuickReadOpensFromTheFeed() throws Exception {
        // The quick-read feed pagetype opens the list of quick reads.
        Activity feed = openPage("{\"pagetype\":\"communityquickread\"}");
        String shown = text(feed);
        assertTrue(shown, shown.contains("Five signs your baby is ready for solids") && shown.contains("Why tummy time matters"));
        assertFalse(shown, shown.contains("Share your best tip for teething nights")); // a discussion, not a quick read
        // Tapping a quick read's summary text opens its detail screen.
        withText(feed, "A few minutes of tummy time each day builds neck and shoulder strength.").performClick();
        Activity detail = Start.open(nextScreen(feed));
        assertTrue(detail instanceof ActivityQuickReadDetail);
        assertTrue(text(detail), text(detail).contains("Why tummy time matters"));
    }

    @Test
    public void mySignedOutQuickReadsAskForASignInThatRefusesAnEmptyForm() throws Exception {
        app.config4.UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile(); // a signed-out member
        Activity mine = openPage("{\"pagetype\":\"communitymyquickread\"}");
        // Signed out, the page hands over at once to the profile screen, which offers a sign-in.
        Activity profile = Start.open(nextScreen(mine));
        assertTrue(profile instanceof MyProfileActivity);
        // Submitting the empty form must stop at the first check, the email address.
        profile.findViewById(R.id.tvLoginRegister).performClick();
        // The error is set on the email field's TextInputLayout, and String.valueOf turns its
        // CharSequence into a string to compare.
        assertEquals(profile.getString(R.string.enter_email_addrs),
                String.valueOf(((com.google.android.material.textfield.TextInputLayout) profile.findViewById(R.id.itEmailId)).getError()));
        // A refused form must leave the member signed out.
        assertFalse(app.config4.UserProfileManager.getInstance(profile).isLoggedIn());

        ((EditText) profile.findViewById(R.id.etEmailId)).setText("asha.rao@example.test");
        ((EditText) profile.findViewById(R.id.etPassword)).setText("Asha#2024");
        profile.findViewById(R.id.tvLoginRegister).performClick();
        // Up to 50 rounds, stopping once the profile manager reports the member signed in.
        for (int i = 0; i < 50 && !app.config4.UserProfileManager.getInstance(profile).isLoggedIn(); i++) Start.waitForNetwork();
        assertTrue(app.config4.UserProfileManager.getInstance(profile).isLoggedIn());
    }

    @Test
    public void anExpertsDashboardAddsUpTheMonthAndOpensAnEarlierOne() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen(); // the dashboard of the signed-in expert
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Activity dashboard = openPage("{\"pagetype\":\"communityexpertdashboard\"}");
        // The expert dashboard pagetype must route to the expert's dashboard screen.
        assertTrue(dashboard instanceof CommunityExpertDashboardActivity);
        // The month's figures come from the network, so the text is read only after its answer.
        Start.waitForNetwork();
        String shown = text(dashboard);
        // the retainer and what each activity earned
        assertTrue(shown, shown.contains(" 3180 ") && shown.contains("Questions answered") && shown.contains("Answers in 30 minutes"));
        ((View) withText(dashboard, "November 2026").getParent()).performClick(); // its row
        // The earlier month's total is matched with a space on each side, so it cannot match
        // inside a longer number; the loop stops once it shows.
        for (int i = 0; i < 50 && !text(dashboard).contains(" 3420 "); i++) Start.waitForNetwork();
        shown = text(dashboard);
        // The earlier month has no row for quick answers, so that row must be gone once its
        // figures replace the current month's.
        assertTrue(shown, shown.contains(" 3420 ") && !shown.contains("Answers in 30 minutes"));
    }

    @Test
    public void anAnswerIsPostedToItsQuestion() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen(); // answering needs a signed-in member
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        // The answer screen takes the question it answers from question_id.
        Activity answer = openPage("{\"pagetype\":\"communitypostparentinganswer\",\"question_id\":\"q3\"}");
        assertTrue(answer instanceof CommunityPostAnsActivity);
        ((EditText) answer.findViewById(R.id.etWriteQuestion)).setText("A stroller with large rubber wheels rides best on broken pavements.");
        answer.findViewById(R.id.relayPost).performClick();
        // Up to 50 rounds are allowed for the answer to post and the screen to close.
        for (int i = 0; i < 50 && !answer.isFinishing(); i++) Start.waitForNetwork();
        assertTrue(answer.isFinishing());
        // Reopening the question reads it from the server, which proves the answer was stored.
        Activity question = openPage("{\"pagetype\":\"comunityquestiondetail\",\"question_id\":\"q3\"}");
        assertTrue(text(question), text(question).contains("A stroller with large rubber wheels rides best on broken pavements."));
    }

    @Test
    public void askingAQuestionShowsTheSimilarOnesAsked() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Activity ask = openPage("{\"pagetype\":\"communityaskparentingquestion\"}");
        ((EditText) ask.findViewById(R.id.etWriteQuestion)).setText("Is my baby ready for solid food?");
        // The similar-questions list is kept so that its visibility can be checked after the text
        // has matched.
        RecyclerView similar = ask.findViewById(R.id.rvSimilarQuestionData);
        // Typing the question starts a search; the loop waits up to 50 rounds for a seeded
        // question that shares its words.
        for (int i = 0; i < 50 && !text(ask).contains("When should my baby start eating solid food?"); i++) Start.waitForNetwork();
        String shown = text(ask);
        assertTrue(shown, shown.contains("When should my baby start eating solid food?"));
        assertFalse(shown, shown.contains("Which stroller is best for city pavements?")); // no word in common
        // The list is shown once it has matches to display.
        assertEquals(View.VISIBLE, similar.getVisibility());
    }

    @Test
    public void theExpertPanelListsTheExpertsByOccupation() throws Exception {
        Activity panel = openPage("{\"pagetype\":\"communityexpertpanel\"}");
        // The expert panel pagetype must route to the panel screen.
        assertTrue(panel instanceof CommunityExpertPanelActivity);
        String shown = text(panel);
        assertTrue(shown, shown.contains("Our expert panel") && shown.contains("Dr. Kavita Rao") && shown.contains("Dr. Arjun Mehta")
                && shown.contains("Meera Iyer") && shown.contains("Lactation consultant"));
        // indexOf equals lastIndexOf only when the word occurs at most once, so the occupation
        // heads its group rather than repeating on each expert.
        assertEquals(shown, shown.indexOf("Paediatrician"), shown.lastIndexOf("Paediatrician")); // one title over the group
    }

    @Test
    public void aPanelMothersDashboardAddsUpHerMonthAndOpensAnEarlierOne() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen(); // the dashboard of the signed-in panel mother
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        Activity dashboard = openPage("{\"pagetype\":\"communitymompaneldashboard\"}");
        // The panel mother's dashboard is a different screen from the expert's, chosen by its own
        // pagetype.
        assertTrue(dashboard instanceof CommunityMomDashboardActivityNew);
        String shown = text(dashboard);
        // the retainer and what each activity earned
        assertTrue(shown, shown.contains(" 790 ") && shown.contains("Parenting answers") && shown.contains("Shopping answers"));
        ((View) withText(dashboard, "November 2026").getParent()).performClick(); // its row
        // Up to 50 rounds until the earlier month's total, spaced on both sides, shows.
        for (int i = 0; i < 50 && !text(dashboard).contains(" 910 "); i++) Start.waitForNetwork();
        shown = text(dashboard);
        // The earlier month has no shopping row, so that row must be gone once its figures are
        // shown.
        assertTrue(shown, shown.contains(" 910 ") && !shown.contains("Shopping answers"));
    }

    @Test
    public void aPanelMothersDailyStatsListHerDaysByTimeOfDay() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        Activity dashboard = openPage("{\"pagetype\":\"communitymompaneldashboard\"}");
        // The daily stats link opens a screen of its own, taken from nextScreen below.
        dashboard.findViewById(R.id.tvViewDailyStats).performClick();
        Activity daily = Start.open(nextScreen(dashboard));
        // Up to 50 rounds until one of the days of the month shows.
        for (int i = 0; i < 50 && !text(daily).contains("15 Dec"); i++) Start.waitForNetwork();
        layOut(daily); // the next frame binds the rows
        String shown = text(daily);
        // The month heading and days on both sides of the first one found must all be present.
        assertTrue(shown, shown.contains("December 2026") && shown.contains("14 Dec") && shown.contains("16 Dec"));
        assertTrue(shown, shown.contains("Morning") && shown.contains("Night")); // the column titles
    }

    @Test
    public void dailyStatsThatDoNotLoadOfferARetry() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        app.config4.UserProfileManager.getInstance(context).clearUserProfile(); // signed out: no panel month to show
        // Both the mom panel and the expert panel daily-stats screens get the same month argument
        // and the same flag.
        for (Intent intent : new Intent[]{eltalia.parenting.app.utils.IntentUtils.buildMomPanelDailyStatsIntent(context, "12-2026", false),
                eltalia.parenting.app.utils.IntentUtils.buildExpertPanelDailyStatsIntent(context, "12-2026", false)}) {
            // Both screens extend BaseCommunityActivity, which is what exposes whether the refresh
            // screen is up.
            BaseCommunityActivity daily = (BaseCommunityActivity) Start.open(intent);
            // Up to 50 rounds for the failed load to bring up the refresh screen.
            for (int i = 0; i < 50 && !daily.isRefreshScreenVisible(); i++) Start.waitForNetwork();
            // The class name is the failure message, so a failing run names which of the two
            // screens missed the retry.
            assertTrue(daily.getClass().getSimpleName(), daily.isRefreshScreenVisible());
        }
    }

    @Test
    public void anAuthorsProfileCountsHerAnswersAndListsTheQuestionsSheAnswered() throws Exception {
        // The author is named by userId and userName in the page JSON.
        Activity profile = openPage("{\"pagetype\":\"communityauthorprofile\",\"userId\":\"u3\",\"userName\":\"Dr. Kavita Rao\"}");
        // An author's profile opens on the same profile screen as a member's own profile.
        assertTrue(profile instanceof MyProfileDetailPage);
        String shown = text(profile);
        // one answer with four likes, two members follow her
        assertEquals("1", ((TextView) profile.findViewById(R.id.tvAnswers)).getText().toString());
        assertEquals("4", ((TextView) profile.findViewById(R.id.tvLikes)).getText().toString());
        assertEquals("2", ((TextView) profile.findViewById(R.id.tvFollowing)).getText().toString()); // the last count: her followers
        assertTrue(shown, shown.contains("When should my baby start eating solid food?"));
        // Only questions this author answered are listed.
        assertFalse(shown, shown.contains("How many hours should a toddler sleep at night?")); // she didn't answer it
    }

    @Test
    public void anAuthorsEnlargedPictureStaysOpenWhenTheScreenTurns() throws Exception {
        Intent intent = IntentUtils.buildProfileDetailIntent(RuntimeEnvironment.getApplication(), "u3", MyProfileDetailPage.ProfileType.AUTHOR,
                "Dr. Kavita Rao", "Paediatrician", "http://127.0.0.1:8089/img/u3.png", "Female", MyProfileDetailPage.UserType.NORMAL, false, "");
        // The controller is kept so that the same activity can be recreated after the dialog
        // opens.
        ActivityController<MyProfileDetailPage> profile = Robolectric.buildActivity(MyProfileDetailPage.class, intent).setup();
        // Tapping the profile picture opens the enlarged picture as a dialog fragment.
        profile.get().findViewById(R.id.ivParentProfileImg).performClick();
        // Idling lets the fragment transaction commit before the screen is recreated.
        shadowOf(Looper.getMainLooper()).idle();
        profile.recreate(); // the device turned: the dialog is made again by the system
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the dialog must come back among the restored fragments.
        assertTrue(profile.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommunityProfileImageDialogFragment));
    }

    @Test
    public void myProfilesMenuOpensMyPages() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen(); // the own profile is a signed-in member's
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Activity profile = openPage("{\"pagetype\":\"comunitymyprofile\"}");
        assertTrue(profile instanceof MyProfileDetailPage);
        // Each menu row starts its own screen, which nextScreen takes and checks by class name.
        profile.findViewById(R.id.llMyBookmarkParent).performClick();
        assertEquals(eltalia.parenting.app.Bookmark.CommunityMyBookmarkLandingActivity.class.getName(), nextScreen(profile).getComponent().getClassName());
        profile.findViewById(R.id.llMyTopicsParent).performClick();
        assertEquals(eltalia.parenting.app.discussion.MyDiscussion.MyCommunityDiscussionLandingActivity.class.getName(), nextScreen(profile).getComponent().getClassName());
        ((MyProfileDetailPage) profile).onRefreshClick(); // her refresh: one menu, not a second on top
        // The refresh's fragment transaction runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one profile menu fragment may remain: the refresh replaces the menu instead of
        // adding a second one.
        assertEquals(1, ((androidx.fragment.app.FragmentActivity) profile).getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof UserProfileOptionFragment).count());
    }

    @Test
    public void myProfileCountsMyMemories() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Activity profile = openPage("{\"pagetype\":\"comunitymyprofile\"}");
        assertEquals("4", ((TextView) profile.findViewById(R.id.tvLikes)).getText().toString()); // on her own profile the second count is her memories
    }

    @Test
    public void aDiscussionsCommentListShowsItsComments() throws Exception {
        // A comment page is addressed by both the discussion id and the comment id.
        Activity comments = openPage("{\"pagetype\":\"communitydiscussioncommentdetail\",\"discussionId\":\"d1\",\"discussionCommentId\":\"c1\"}");
        assertTrue(comments instanceof eltalia.parenting.app.discussion.commentlist.ActivityCommentList);
        String shown = text(comments);
        assertTrue(shown, shown.contains("A chilled teether ring worked wonders for us.") && shown.contains("Gentle gum massage before bed helped."));
        // The comment list must hold only this discussion's comments.
        assertFalse(shown, shown.contains("A mesh carrier kept ours cool.")); // another discussion's
    }

    @Test
    public void aDiscussionsFollowersAreListed() throws Exception {
        // The same pagetype serves several lists; discussionActionType chooses which list, and
        // this value gives the followers.
        Activity followers = openPage("{\"pagetype\":\"communitydiscussionfollowers\",\"discussionId\":\"d1\",\"discussionActionType\":\"1\"}");
        assertTrue(followers instanceof eltalia.parenting.app.discussion.discussion_count_action.ActivityDiscussionCountActions);
        String shown = text(followers);
        assertTrue(shown, shown.contains("Priya Nair") && shown.contains("Meera Iyer"));
        // A member who follows only the other discussion must not be listed.
        assertFalse(shown, shown.contains("Meera Shah")); // she follows the other discussion
    }

    @Test
    public void aQuickReadsLikersPageIsTitledLikes() throws Exception {
        // Another discussionActionType value on the same pagetype gives the likers, whose page
        // title must read as likes.
        Activity likers = openPage("{\"pagetype\":\"communitydiscussionfollowers\",\"discussionId\":\"d1\",\"discussionActionType\":\"7\"}");
        assertTrue(text(likers), text(likers).contains(likers.getString(R.string.likes)));
    }

    @Test
    public void myDiscussionsListMyPosts() throws Exception {
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
        Activity mine = openPage("{\"pagetype\":\"communitymydiscussiontopics\"}");
        // The pagetype for my discussions must route to the landing screen for the member's own
        // discussions.
        assertTrue(mine instanceof eltalia.parenting.app.discussion.MyDiscussion.MyCommunityDiscussionLandingActivity);
        String shown = text(mine);
        // the first tab: the discussions she commented on
        assertTrue(shown, shown.contains("Which baby carrier suits hot summers?"));
        // A discussion she did not comment on must not appear on that first tab.
        assertFalse(shown, shown.contains("Share your best tip for teething nights"));
    }

    @Test
    public void mySignedOutDiscussionsStayOpenWhenTheSignInReturns() throws Exception {
        app.config4.UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile(); // a signed-out member
        Activity mine = openPage("{\"pagetype\":\"communitymydiscussiontopics\"}");
        Intent signIn = nextScreen(mine); // signed out: the page asks for a sign-in first
        // The sign-in is answered as cancelled with no data, as when the member backs out of it.
        shadowOf(mine).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        // The page must stay open after a cancelled sign-in instead of finishing.
        assertFalse(mine.isFinishing());
    }

    /** Opens a community page as the app's router does for a {"communityAppUrl":[PAGE]} link. */
    private static Activity openPage(String pageJson) throws Exception {
        // The JSON is parsed into the same model the router receives when a link is opened.
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject(pageJson));
        // A blank activity is started only to serve as the context the router starts from.
        Activity from = Robolectric.setupActivity(Activity.class);
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "CommunityJobsTest");
        // Start.open brings up the started screen, which is returned.
        return Start.open(nextScreen(from));
    }

    /** Sends the JSON as the shown page's script does, through its web view's MobileBridge. */
    private static void sendLink(Activity activity, String json) throws Exception {
        // Every web view in the window is searched, including nested ones, because the bridge may
        // sit on any of them.
        for (WebView web : webViews(activity.getWindow().getDecorView(), new java.util.ArrayList<>())) {
            // Robolectric's shadow records the interfaces registered on a web view by name, so the
            // bridge object can be fetched without running any script.
            Object bridge = shadowOf(web).getJavascriptInterface("MobileBridge");
            if (bridge != null) {
                // The bridge method is called by reflection with the JSON, as the page's script
                // would call it; only the first web view that has the bridge is used.
                bridge.getClass().getMethod("changeNavbarBackground", String.class).invoke(bridge, json);
                return;
            }
        }
        // Reaching here means no web view carried the bridge, so the test fails.
        throw new AssertionError("no web view with the MobileBridge");
    }

    private static java.util.List<WebView> webViews(View view, java.util.List<WebView> out) {
        // A web view is collected and its children are still searched, since WebView is itself a
        // ViewGroup.
        if (view instanceof WebView) out.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), out);
        }
        // The same list is filled through the whole recursion and returned, so the caller gets
        // every web view found.
        return out;
    }

    /** The screen the activity (or the app, for links opened from the app's context) started last. */
    private static Intent nextScreen(Activity from) {
        // A null activity skips straight to the application's record of started screens.
        Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
        // Links opened from the application's context are recorded on the application, not on the
        // activity.
        if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Failing here names the missing start rather than leaving a NullPointerException for
        // later.
        assertNotNull("no screen started", next);
        return next;
    }

    private static View withText(Activity activity, String wanted) {
        // Wraps the view search so that a missing text fails the test with the wanted text in its
        // message.
        View found = withText(activity.getWindow().getDecorView(), wanted);
        assertNotNull("nothing shows " + wanted, found);
        return found;
    }

    private static View withText(View view, String wanted) {
        // Depth-first search: a match is a shown TextView whose characters equal the wanted string
        // exactly; the first match in child order wins.
        if (view instanceof TextView && view.isShown() && wanted.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), wanted);
                if (found != null) return found;
            }
        }
        // No match in this subtree gives null, so the search goes on with the next sibling.
        return null;
    }

    /** Measures and lays out the window at the screen's size, as the next frame would. */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The display metrics give the screen size in pixels; at 360 × 640 dp and xhdpi that is
        // 720 × 1280.
        int w = root.getResources().getDisplayMetrics().widthPixels, h = root.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs force the window to that size whatever its content asks for.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
    }

    private static String text(Activity activity) {
        StringBuilder out = new StringBuilder();
        // Start.texts gathers the text of the whole window into one string, which the tests search
        // with contains.
        Start.texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }
}
