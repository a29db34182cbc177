/*
 * Covers the groups and blogs screens under Robolectric against the local seeded server. Every
 * test starts from a login screen signed in as the seeded user, then opens screens through
 * IntentUtils, a routed page JSON or clicks, taking each started intent with next() and opening it
 * with Start.open. Results pass between screens by feeding one activity's result code and intent
 * into the caller's shadow, or by calling onActivityResult directly. Server answers arrive
 * asynchronously, so assertions follow settle(), a fixed five simulated seconds, or until(), which
 * repeats settle() until a condition holds or six rounds have passed. Rich-editor text is injected
 * through the web view client's callback URL.
 */
package eltalia.parenting.app.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.blogs.BlogListFragment;
import app.config4.PostAction;
import app.config4.UserProfileManager;
import app.imageselection.ImageModel;
import app.parser2.CommunityAppUrlParser;
import app.parser2.CommunityNotificationModel;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.groups.groups_landing.GroupsDiscoverFragment;
import eltalia.parenting.app.utils.IntentUtils;
import publishedblogs.PublishedBlogsFragment;
import velnora.BlogModerationFragment;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/**
 * Groups: the landing's My Feed and Discover tabs, joining, a group's page, a new group and a new post; blogs: the
 * blogs landing (become a blogger), writing and publishing, my blogs, comments.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, before the sign-in each test performs.
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /** the screen the next one is started from */
    private Activity from;

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        // A fresh login screen is made for each test and kept as the activity the test's first
        // screen is started from.
        AccLoginRegister login = StartPathTest.loginScreen();
        from = login;
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    @Test
    public void theLandingListsTheSeededGroupsAndAJoinedGroupOpensWithItsPosts() throws Exception {
        IntentUtils.openCommunityLanding(from, "1", false, "", "");
        Activity landing = Start.open(shadowOf(from).getNextStartedActivity());
        // The discover tab is read straight after opening, with no settle, so its groups must
        // already be in the first layout.
        String discover = text(page(landing, GroupsDiscoverFragment.class));
        assertTrue(discover, discover.contains("First Trimester Moms") && discover.contains("Due in March 2027"));
        assertFalse(discover, discover.contains("Sleep Routines")); // Asha is a member of it already

        // The first shown text starting with Joining is the first unjoined group's control; after
        // the click and a settle, that group must be gone from the tab.
        View join = withText(page(landing, GroupsDiscoverFragment.class), "Joining");
        assertNotNull(discover, join);
        join.performClick();
        settle();
        String after = text(page(landing, GroupsDiscoverFragment.class));
        assertFalse(after, after.contains("First Trimester Moms"));

        // the joined group's page opens with its posts
        Intent opened = shadowOf(landing).getNextStartedActivity();
        assertNotNull(opened);
        Activity group = Start.open(opened);
        // The group page must show both the group's name and one of its seeded posts.
        String page = text(group.getWindow().getDecorView());
        assertTrue(page, page.contains("First Trimester Moms") && page.contains("Morning sickness tips"));
    }

    @Test
    public void cancelInTheRemovePostPromptDeletesNothing() throws Exception {
        IntentUtils.openCommunityLanding(from, "1", false, "", "");
        Activity landing = Start.open(shadowOf(from).getNextStartedActivity());
        // onReportSuccess is called on the landing fragment directly, which is expected to raise a
        // confirmation dialog for the post's delete.
        for (Fragment f : ((FragmentActivity) landing).getSupportFragmentManager().getFragments()) {
            if (f instanceof eltalia.parenting.app.groups.groups_landing.GroupsLandingFragment)
                ((eltalia.parenting.app.groups.groups_landing.GroupsLandingFragment) f).onReportSuccess("9001", "2"); // a post's delete in My Feed
        }
        // The cancel button in the latest dialog is pressed; after settling there must be no
        // toast, and any toast text is printed in the failure message.
        button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), landing.getString(StringIds.cancel)).performClick();
        settle();
        assertNull("a delete was asked for: " + ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGroupWithoutANameIsRefusedAndANewGroupOpensWithItsName() throws Exception {
        IntentUtils.openCommunityLanding(from, "1", false, "", "");
        Activity landing = Start.open(shadowOf(from).getNextStartedActivity());
        // The floating action opens a chooser dialog whose create-group entry starts the create
        // screen.
        landing.findViewById(ViewIds.groupActionButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.llCreateNewGroup).performClick();
        Activity create = Start.open(next(landing));

        TextView submit = button(create.getWindow().getDecorView(), create.getString(StringIds.create_group));
        assertNotNull(submit);
        // Submitting with empty fields must show the mandatory-field toast and start no screen.
        submit.performClick();
        settle();
        assertEquals(create.getString(StringIds.group_revamp_create_group_mandatory_feild_popup_title), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(create).getNextStartedActivity());

        ((EditText) create.findViewById(ViewIds.editorGroupName)).setText("Toddler Meals");
        ((EditText) create.findViewById(ViewIds.editorGroupDesc)).setText("Easy food for little ones");
        // The category picker is started from the create screen, and its intent is kept for
        // handing back the result.
        create.findViewById(ViewIds.llSelectCatForValdeFen).performClick();
        Intent pick = next(create);
        Activity categories = Start.open(pick);
        settle();
        View babyCare = withText(categories.getWindow().getDecorView(), "Baby Care");
        assertNotNull(text(categories.getWindow().getDecorView()), babyCare);
        View row = babyCare;
        while (row.findViewById(ViewIds.ivCategory) == null) row = (View) row.getParent();
        row.findViewById(ViewIds.ivCategory).performClick();
        assertTrue(categories.isFinishing());
        // Robolectric does not deliver results between activities on its own, so the picker's
        // result code and intent are passed to the create screen's shadow.
        shadowOf(create).receiveResult(pick, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());

        // The same submit view is clicked again and must start the new group's page, which is
        // polled until the description shows.
        submit.performClick();
        settle();
        Activity group = Start.open(next(create));
        until(() -> text(group.getWindow().getDecorView()).contains("Easy food for little ones"));
        String page = text(group.getWindow().getDecorView());
        assertTrue(page, page.contains("Toddler Meals") && page.contains("Easy food for little ones"));
    }

    @Test
    public void aGroupEditTheServerDoesNotSaveIsReportedAsFailed() throws Exception {
        // the local server keeps no group edits: it answers the save with 404
        IntentUtils.startCreateGroupForResult(from, false, "", "", "", "303", "Sleep Routines", "Getting little ones to sleep", "", "12", "Baby Care", true, false);
        Activity edit = Start.open(next(from));
        ((EditText) edit.findViewById(ViewIds.editorGroupName)).setText("Sleep Routines and Naps");
        button(edit.getWindow().getDecorView(), edit.getString(StringIds.save_changes)).performClick();
        // Polls until any toast appears, then requires it to be the failure message.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(edit.getString(StringIds.group_revamp_fail_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPostWrittenInAGroupShowsOnItsPage() throws Exception {
        // Group 303's page, whose action button opens a chooser with a new-post entry.
        IntentUtils.openGroupDetail(from, "303", "1", "", false, "");
        Activity group = Start.open(shadowOf(from).getNextStartedActivity());
        settle();
        group.findViewById(ViewIds.groupActionButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.llCreateNewPost).performClick();
        Intent write = next(group);
        Activity post = Start.open(write);
        ((EditText) post.findViewById(ViewIds.editorValdeFenTitle)).setText("Night feeds");
        ((EditText) post.findViewById(ViewIds.editorValdeFenDesc)).setText("How often does your baby wake to feed?");
        // Posting must finish the screen with RESULT_OK; on failure the message shows the latest
        // toast and the screen's text.
        button(post.getWindow().getDecorView(), post.getString(StringIds.group_revamp_create_post)).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast() + "\n" + text(post.getWindow().getDecorView()), post.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

        // The group page is opened again and loaded afresh, so the new post must come back from
        // the server's answer.
        IntentUtils.openGroupDetail(from, "303", "1", "", false, "");
        Activity again = Start.open(shadowOf(from).getNextStartedActivity());
        until(() -> text(again.getWindow().getDecorView()).contains("Night feeds"));
        String page = text(again.getWindow().getDecorView());
        assertTrue(page, page.contains("Sleep Routines") && page.contains("Night feeds") && page.contains("How often does your baby wake to feed?"));
    }

    @Test
    public void aGroupPageThatDidNotLoadTakesAPostScreensResult() throws Exception {
        IntentUtils.openGroupDetail(from, "304", "1", "", false, ""); // no longer there
        Activity group = Start.open(shadowOf(from).getNextStartedActivity());
        // The page gets time to fail its load before the result arrives; the test passes as long
        // as handling that result throws nothing.
        settle();
        shadowOf(group).callOnActivityResult(43656, Activity.RESULT_CANCELED, null); // a post screen left unsaved
    }

    @Test
    public void aPhotoPickedForAGroupPostShowsInItsAttachments() throws Exception {
        IntentUtils.openGroupDetail(from, "303", "1", "", false, "");
        Activity group = Start.open(shadowOf(from).getNextStartedActivity());
        settle();
        group.findViewById(ViewIds.groupActionButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.llCreateNewPost).performClick();
        Activity post = Start.open(next(group));
        // An empty temp file is enough here, since only one attachment row with its image view
        // shown is checked.
        File photo = File.createTempFile("feed", ".jpg");
        ArrayList<ImageModel> picked = new ArrayList<>();
        picked.add(new ImageModel(photo.getPath(), 1));
        shadowOf(post).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("SELECTED_DATA", picked)); // as the gallery hands it back
        settle();
        RecyclerView attachments = post.findViewById(ViewIds.rvShowPdfPhotoDetails);
        // getChildCount counts the laid-out child views, so exactly one child means a single
        // attachment row was bound.
        assertEquals(1, attachments.getChildCount());
        assertTrue(attachments.getChildAt(0).findViewById(ViewIds.ivNewDiscussionAttachment).isShown());
    }

    /** A small picture file, as the gallery hands one back (its bytes are what goes up). */
    private static String photo(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        // Writes an 8 by 8 RGB image as JPEG, so the file holds real image bytes to upload.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file.getPath();
    }

    @Test
    public void aPhotoRemovedWhileTheNextOneUploadsTakesItsPictureOffTheRow() throws Exception {
        IntentUtils.openGroupDetail(from, "303", "1", "", false, "");
        Activity group = Start.open(shadowOf(from).getNextStartedActivity());
        settle();
        group.findViewById(ViewIds.groupActionButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.llCreateNewPost).performClick();
        Activity post = Start.open(next(group));
        ArrayList<ImageModel> picked = new ArrayList<>();
        // The first pick is uploaded and settled; the second reuses the list with a new model and
        // is delivered without settling, so its upload is still pending when the rows are
        // inspected.
        picked.add(new ImageModel(photo("feed"), 1));
        shadowOf(post).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("SELECTED_DATA", picked));
        settle(); // the first photo uploaded and shown
        picked.set(0, new ImageModel(photo("bath"), 2));
        shadowOf(post).callOnActivityResult(10, Activity.RESULT_OK, new Intent().putExtra("SELECTED_DATA", picked));
        RecyclerView attachments = post.findViewById(ViewIds.rvShowPdfPhotoDetails);
        layOut(attachments); // drawn before the second upload answers
        // The first row must have a drawable before its cancel; after the cancel and a fresh
        // layout, one row is left and its image view must hold none.
        assertNotNull(((ImageView) attachments.getChildAt(0).findViewById(ViewIds.ivNewDiscussionAttachment)).getDrawable());
        attachments.getChildAt(0).findViewById(ViewIds.tvCancelDiscussionAttachment).performClick();
        layOut(attachments);
        assertEquals(1, attachments.getChildCount());
        assertNull(((ImageView) attachments.getChildAt(0).findViewById(ViewIds.ivNewDiscussionAttachment)).getDrawable());
        UserProfileManager.getInstance(post).clearUserProfile(); // signed out, as the next test's login screen expects
    }

    @Test
    public void aBlogWrittenAndPublishedShowsInMyBlogsUnderModeration() throws Exception {
        // Opens my blogs on the DRAFT tab, and the published tab is polled until the seeded
        // published blog shows.
        IntentUtils.startMyBlog(from, false, "DRAFT", "");
        Activity myBlogs = Start.open(shadowOf(from).getNextStartedActivity());
        until(() -> text(page(myBlogs, PublishedBlogsFragment.class)).contains("My first month as a mom"));
        String published = text(page(myBlogs, PublishedBlogsFragment.class));
        assertTrue(published, published.contains("My first month as a mom"));

        page(myBlogs, BlogListFragment.class).findViewById(ViewIds.tvWritFirstBlog).performClick();
        Activity writer = Start.open(next(myBlogs));
        StringBuilder words = new StringBuilder();
        // Builds a 300-word body, word1 through word300 separated by single spaces, and trim()
        // drops the trailing space.
        for (int i = 1; i <= 300; i++) words.append("word").append(i).append(' ');
        type(writer.findViewById(ViewIds.editorTitle), "Ten tips for the first weeks with a newborn at home");
        type(writer.findViewById(ViewIds.editorExplainMore), words.toString().trim());
        // Publishing must finish the writer; it may start several screens, so every queued intent
        // is drained and the last one whose key_selected_tab is MODERATION is kept.
        writer.findViewById(ViewIds.llPublishPost).performClick();
        settle();
        assertTrue(writer.isFinishing());

        Intent moderation = null;
        for (Intent started; (started = shadowOf(writer).getNextStartedActivity()) != null; ) {
            if ("MODERATION".equals(started.getStringExtra("key_selected_tab"))) moderation = started;
        }
        assertNotNull(moderation);
        Activity shown = Start.open(moderation);
        // The moderation tab is polled until the new title shows, then checked for the full title.
        until(() -> text(page(shown, BlogModerationFragment.class)).contains("Ten tips for the first weeks"));
        String waiting = text(page(shown, BlogModerationFragment.class));
        assertTrue(waiting, waiting.contains("Ten tips for the first weeks with a newborn at home"));
    }

    @Test
    public void anEmptyModerationTabSaysNoBlogIsUnderModeration() throws Exception {
        // A second seeded account signs in on a fresh login screen, and my blogs is opened from
        // that screen on the moderation tab, which is expected to be empty.
        AccLoginRegister login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "vikram.s@example.test", "Vik!ram77"));
        IntentUtils.startMyBlog(login, false, "MODERATION", "");
        Activity myBlogs = Start.open(shadowOf(login).getNextStartedActivity());
        View moderation = page(myBlogs, BlogModerationFragment.class);
        // Polls until the no-result layout is visible, then compares its message with the string
        // resource.
        until(() -> moderation.findViewById(ViewIds.llNoResultFound).getVisibility() == View.VISIBLE);
        assertEquals(myBlogs.getString(StringIds.blog_moderation_empty_message), ((TextView) moderation.findViewById(ViewIds.tvNoResults)).getText().toString());
    }

    @Test
    public void aCommentOnABlogIsListed() throws Exception {
        // Opens blog 701's comment list with the show-comments action, polling until the seeded
        // comment shows.
        IntentUtils.startBlogCommentList(from, "701", "701", "", PostAction.SHOW_COMMENTS, "My first month as a mom", "", "description", false, "", false);
        Activity comments = Start.open(shadowOf(from).getNextStartedActivity());
        until(() -> text(comments.findViewById(ViewIds.recyclerDiscussinComments)).contains("Lovely to read"));
        String before = text(comments.findViewById(ViewIds.recyclerDiscussinComments));
        assertTrue(before, before.contains("Lovely to read, congratulations!"));

        // The add-comment button starts a writer; posting finishes it, and its result is passed
        // back to the list by hand, which must then show both the new and the old comment.
        button(comments.getWindow().getDecorView(), comments.getString(StringIds.add_comment)).performClick();
        Intent write = next(comments);
        Activity add = Start.open(write);
        ((EditText) add.findViewById(ViewIds.etDiscussionWriteComment)).setText("Thank you, Neha!");
        add.findViewById(ViewIds.rlPostBtn).performClick();
        settle();
        assertTrue(add.isFinishing());

        shadowOf(comments).receiveResult(write, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        until(() -> text(comments.findViewById(ViewIds.recyclerDiscussinComments)).contains("Thank you, Neha!"));
        String after = text(comments.findViewById(ViewIds.recyclerDiscussinComments));
        assertTrue(after, after.contains("Thank you, Neha!") && after.contains("Lovely to read, congratulations!"));
    }

    @Test
    public void theBlogsLandingListsTheTopWritersAndTrendingStoriesMostViewedFirst() throws Exception {
        // The blogs landing is routed from its page JSON, starting from the signed-in screen.
        CommunityNotificationModel page = new CommunityAppUrlParser().parseVariables(new JSONObject("{\"pagetype\":\"communityblogslanding\"}"));
        ActivityRedirectionUtils.resolveRedirectUrl(from, page, "GroupsJobsTest");
        Activity landing = Start.open(next(from));
        until(() -> text(landing.findViewById(ViewIds.rvTopStoryWriters)).contains("Asha Rao"));
        String writers = text(landing.findViewById(ViewIds.rvTopStoryWriters));
        // indexOf >= 0 is checked first; without it a missing name would give -1, which is always
        // smaller and would pass the order check.
        assertTrue(writers, writers.indexOf("Neha Shah") >= 0 && writers.indexOf("Neha Shah") < writers.indexOf("Asha Rao"));
        RecyclerView trending = landing.findViewById(ViewIds.rvTrendingStories);
        StringBuilder shown = new StringBuilder(); // each story, scrolled to in turn
        // Each trending story is scrolled to and read from its bound holder, so the text's order
        // follows the list's order and the more viewed story must come first.
        for (int i = 0; i < trending.getAdapter().getItemCount(); i++) {
            trending.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            Start.texts(trending.findViewHolderForAdapterPosition(i).itemView, shown);
        }
        String stories = shown.toString();
        assertTrue(stories, stories.indexOf("Weaning with homemade purees") >= 0
                && stories.indexOf("Weaning with homemade purees") < stories.indexOf("My first month as a mom"));
    }

    /** What the user types into a rich editor, as its page reports it to the app. */
    private static void type(View editor, String text) {
        WebView web = (WebView) editor;
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "re-callback://" + Uri.encode(text));
    }

    private static Intent next(Activity activity) {
        // Pops the next started intent from the shadow queue and fails the test if there is none.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }

    /** The view of the landing's tab shown by this fragment class. */
    private static View page(Activity landing, Class<? extends Fragment> tab) {
        // Exact class comparison, so a subclass of the tab is not matched.
        for (Fragment f : ((FragmentActivity) landing).getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return f.getView();
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /** Settles until what the server answers is shown (30 s of waiting at most); the assertion that follows tells what is missing. */
    private static void until(java.util.function.BooleanSupplier shown) {
        // The condition is checked before each round and the loop stops once it holds; after 6
        // rounds of 5 seconds, 30 in all, it returns anyway and leaves the failure to the caller's
        // assertion.
        for (int i = 0; i < 6 && !shown.getAsBoolean(); i++) settle();
    }

    /** Lays the view out at its size now, running nothing else on the main thread. */
    private static void layOut(View view) {
        // Uses the view's current width and height as exact specs and its current bounds for
        // layout, so rows rebind without idling the looper and a pending upload stays unanswered.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    private static void settle() {
        // Five rounds of one simulated second of main-looper time, each followed by a wait for
        // outstanding network calls.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Start.waitForNetwork();
        }
    }

    private static String text(View view) {
        // Reads the text under the view with no layout pass, so it reflects the layout as it
        // stands.
        StringBuilder out = new StringBuilder();
        Start.texts(view, out);
        return out.toString();
    }

    /** The shown text view of this text that answers a click (not the title of the same words). */
    private static TextView button(View root, String label) {
        // Needs a click listener as well as an exact label match; the search is depth first and
        // returns null when nothing matches.
        if (root instanceof TextView && root.isShown() && root.hasOnClickListeners() && ((TextView) root).getText().toString().equals(label)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = button(((ViewGroup) root).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static TextView withText(View root, String prefix) {
        // Prefix match on shown text views only, searched depth first, with null when nothing
        // matches.
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().startsWith(prefix)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
