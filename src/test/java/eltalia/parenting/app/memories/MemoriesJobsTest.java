/*
 * Drives the app's memories screens, including milestones, bumpie, face-a-day, crop, share, player
 * and comment screens, under Robolectric against a local HTTP server started once for the class.
 * Before each test a seeded user signs in on the login screen, which serves as the activity
 * screens are started from. A test triggers a screen through IntentUtils or a screen callback,
 * then next() takes the intent the previous screen started and opens it through Start.open.
 * until() pumps network work and the main looper until the expected text, adapter or dialog
 * appears, and assertions then read text through shown() or models through the adapters. The
 * static helpers next, snap, shown, until, photo and galleryOnTheDevice are package-visible and
 * shared with the face-a-day tests.
 */
package eltalia.parenting.app.memories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import app.AppManager;
import app.config4.CaptureMode;
import app.config4.UserProfileManager;
import app.parser2.CommunityAppUrlParser;
import app.resources.IdRes;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.slideshow.SlideshowItemFragment;
import bootstrap.AppBootstrap;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.yalantis.ucrop.AppResources;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.face_a_day.face_a_day_listing.ActivityDraveRenFrameListing;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterAdapter;
import eltalia.parenting.app.memories.photodetail.PhotoDetailActivity;
import eltalia.parenting.app.memories.replies.ActivityMemoriesRepilesDetails;
import eltalia.parenting.network.model.face_a_day.face_a_day_slideshow.FaceADaySingleSlideshowObjectModel;
import eltalia.parenting.network.model.memories.MemoriesModel;
import eltalia.parenting.app.utils.IntentUtils;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/** Memories, milestones, bumpie, face-a-day and the crop and player screens, against the local server's memories. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemoriesJobsTest {

    /**
     * Runs once before any test of the class; every URL the tests build, such as the video
     * address, uses the same DEFAULT_PORT, so the server must listen there.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /** The signed-in user's sign-in screen: the activity the screens are started from. */
    private AccLoginRegister login;

    /**
     * Runs before each test in this order: app start-up, a wiped stored profile, a fresh login
     * screen, then the sign-in result delivered to it.
     */
    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        // Clearing the stored profile before signing in means later waits for a non-empty child
        // list can only be satisfied by this test's own sign-in, not by details left from an
        // earlier test.
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        login = StartPathTest.loginScreen();
        // The user details of this sign-in come in asynchronously, so tests that need the child
        // list first wait on getChildDetailsList.
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    @Test
    public void theMemoriesFeedShowsTheSeededPosts() throws Exception {
        IntentUtils.startMemoriesFilter(login, MemoriesFilterActivity.UserType.OWN, "", MemoriesFilterActivity.MemoryType.MEMORY, false, "", "");
        Activity feed = next(login);
        RecyclerView posts = feed.findViewById(ViewIds.recycler_view);
        until(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        snap(feed);
        String shown = shown(feed);
        assertTrue(shown, shown.contains("Riya's first haircut")); // the user's newest seeded memory
        MemoriesFilterActivity own = (MemoriesFilterActivity) feed;
        // position throws an AssertionError when the caption is missing, so these calls double as
        // presence checks.
        position(own, "First steps in the garden");
        position(own, "Kabir's first day at school"); // her private memory too
        // Walks the whole loaded list; the cast assumes every entry in getMemoriesList is a
        // MemoriesModel.
        for (Object post : adapter(own).getMemoriesList()) { // not Meera's, not her milestone
            String text = ((MemoriesModel) post).getPost_text();
            assertFalse(text, text.equals("Beach day with grandparents") || text.equals("Riya sat up on her own"));
        }
    }

    @Test
    public void aMemoryOpensWithItsCommentsAndReactions() throws Exception {
        MemoriesFilterActivity feed = feed();
        // onLikeClicked with a list position starts the post's detail screen, which next(feed)
        // then picks up from the feed's started intents.
        feed.onLikeClicked(position(feed, "First steps in the garden")); // its comment and reaction counts
        Activity detail = next(feed);
        until(() -> shown(detail).contains("So sweet!"));
        snap(detail);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("First steps in the garden") && shown.contains("Meera Shah"));
        RecyclerView comments = detail.findViewById(ViewIds.recyclerViewcommentlist);
        // getChildAt(0) is the first row laid out in the comment list, so this depends on the
        // server's order of comments.
        comments.getChildAt(0).findViewById(ViewIds.ivMemContextMenu).performClick(); // the menu of Meera's comment, above Asha's own reply
        // The menu is read from the static popupWindow field of DialogUtils, which the click above
        // sets to the popup it shows.
        android.view.View menu = eltalia.commonlibrary.app.utils.DialogUtils.popupWindow.getContentView();
        assertEquals(android.view.View.VISIBLE, menu.findViewById(IdRes.reportabuse_menu).getVisibility()); // hers to report, not to delete
        assertEquals(android.view.View.GONE, menu.findViewById(IdRes.delete_menu).getVisibility());
    }

    @Test
    public void aPrivateMemoryOpensForItsCreator() throws Exception {
        MemoriesFilterActivity feed = feed();
        feed.onLikeClicked(position(feed, "Kabir's first day at school")); // her private memory
        Activity detail = next(feed);
        // Waits for either outcome so that a refused private post fails at the assertion below
        // with the screen's text, instead of timing out.
        until(() -> shown(detail).contains("Kabir's first day at school") || shown(detail).contains(detail.getString(StringIds.sorry_this_post_is_no_longer_available)));
        snap(detail);
        assertFalse(shown(detail), shown(detail).contains(detail.getString(StringIds.sorry_this_post_is_no_longer_available)));
    }

    @Test
    public void aCommentPostedOnAMemoryIsListed() throws Exception {
        MemoriesFilterActivity feed = feed();
        // A post chosen because it has no comments yet, so the typed text can only appear in the
        // list after posting.
        feed.onLikeClicked(position(feed, "Riya's first haircut")); // no comments yet
        Activity detail = next(feed);
        until(() -> shown(detail).contains("Riya's first haircut"));
        assertFalse(shown(detail).contains("Lovely garden"));
        ((EditText) detail.findViewById(ViewIds.etComment)).setText("Lovely garden");
        detail.findViewById(ViewIds.ivPostComment).performClick();
        // Text is gathered from the comment list view alone; the edit box still holds the same
        // words and would otherwise match at once.
        until(() -> {
            StringBuilder listed = new StringBuilder(); // the comment list, not the box it was typed in
            Start.texts(detail.findViewById(ViewIds.recyclerViewcommentlist), listed);
            return listed.toString().contains("Lovely garden");
        });
        snap(detail);
    }

    @Test
    public void anUntouchedCommentBoxIsRefused() throws Exception {
        MemoriesFilterActivity feed = feed();
        feed.onLikeClicked(position(feed, "Riya's first haircut"));
        Activity detail = next(feed);
        until(() -> shown(detail).contains("Riya's first haircut"));
        // The comment box is left empty, so the click must produce the validation toast rather
        // than a request.
        detail.findViewById(ViewIds.ivPostComment).performClick();
        // ShadowToast returns the text of the most recent toast, so this compares it against the
        // app's own validation string.
        assertEquals(detail.getString(StringIds.validation_please_enter_your_comment), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whoReactedIsCountedPerReactionKind() throws Exception {
        MemoriesFilterActivity feed = feed();
        feed.onLikeClicked(position(feed, "First steps in the garden"));
        // The cast is needed because onReactionCount-style navigation hangs off the photo detail's
        // views, whose ids are reached through this activity.
        PhotoDetailActivity detail = (PhotoDetailActivity) next(feed);
        until(() -> shown(detail).contains("So sweet!"));
        detail.findViewById(ViewIds.llReactionCountView).performClick(); // who reacted
        Activity reactions = next(detail);
        com.google.android.material.tabs.TabLayout kinds = reactions.findViewById(ViewIds.tabs);
        until(() -> kinds.getTabCount() == 6); // all, like, love, nice, wow, care
        snap(reactions);
        // The first tab's text ends with the overall total; the other tabs carry only their own
        // count, checked exactly, for example the fourth tab shows 0.
        assertTrue(String.valueOf(kinds.getTabAt(0).getText()), String.valueOf(kinds.getTabAt(0).getText()).endsWith("2")); // Meera's love, Ravi's like
        assertEquals("1", String.valueOf(kinds.getTabAt(1).getText()));
        assertEquals("1", String.valueOf(kinds.getTabAt(2).getText()));
        assertEquals("0", String.valueOf(kinds.getTabAt(3).getText()));

    }

    @Test
    public void aReactionIsCountedOnThePost() throws Exception {
        MemoriesFilterActivity feed = feed();
        int at = position(feed, "Kabir's first day at school");
        // Counts are strings in the model; the post starts with no loves, so a later "1" can only
        // come from this reaction.
        assertEquals("0", ((MemoriesModel) adapter(feed).getMemoriesList().get(at)).getPost_love_count());
        feed.onTagClicked(at, "Love");
        // The same list entry is polled until the feed's model reflects the reaction sent by
        // onTagClicked.
        until(() -> "1".equals(((MemoriesModel) adapter(feed).getMemoriesList().get(at)).getPost_love_count()));
        // A second feed() starts a new screen that reloads from the server, so the count below
        // proves the reaction was stored, not only drawn.
        MemoriesFilterActivity anew = feed(); // the feed opened anew
        MemoriesModel again = (MemoriesModel) adapter(anew).getMemoriesList().get(position(anew, "Kabir's first day at school"));
        assertEquals("1", again.getPost_love_count());
    }

    @Test
    public void thePostsLikeIconLikesIt() throws Exception {
        MemoriesFilterActivity feed = feed();
        int at = position(feed, "Riya's first haircut"); // no reactions yet
        RecyclerView posts = feed.findViewById(ViewIds.recycler_view);
        // A view holder exists only for laid-out rows, so the list is scrolled to the post and the
        // test waits for its holder before clicking.
        posts.scrollToPosition(at);
        until(() -> posts.findViewHolderForAdapterPosition(at) != null);
        posts.findViewHolderForAdapterPosition(at).itemView.findViewById(ViewIds.ivLikeIcon).performClick();
        until(() -> "1".equals(((MemoriesModel) adapter(feed).getMemoriesList().get(at)).getPost_like_count()));
    }

    @Test
    public void anUploadForAContestHasTheRunningContestChosenAndJoinsItsDashboard() throws Exception {
        // The contest id is passed to the upload starter; pickAPicture returns the upload screen
        // and the camera-and-gallery host in that order.
        Activity[] picking = pickAPicture("601", CaptureMode.CAPTURE_IMAGE_ONLY); // what a photo contest's participate button starts
        Activity upload = picking[0], host = picking[1];
        EditText contest = upload.findViewById(ViewIds.edtContest);
        // The contest field is filled from the server, so the test waits for the name before
        // checking that the field is locked.
        until(() -> "Little Chef Photo Contest".equals(contest.getText().toString()));
        assertFalse(contest.isEnabled());

        // After the picked photo reaches the host, the host starts the crop screen for a result;
        // that request is taken here and opened as a real activity.
        ShadowActivity.IntentForResult cropAsked = shadowOf(host).getNextStartedActivityForResult();
        Activity crop = Start.open(cropAsked.intent);
        crop.findViewById(AppResources.ResourceIds.state_done1).performClick();
        until(crop::isFinishing);
        // The crop screen's result is handed back to the host by hand, since Robolectric does not
        // route results between the two activities.
        shadowOf(host).receiveResult(cropAsked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The progress percentage view hides once the upload of the cropped picture is done; the
        // upload screen needs it finished before posting.
        until(() -> !upload.findViewById(ViewIds.tvPercentage).isShown());
        RecyclerView kids = upload.findViewById(ViewIds.rvChildren);
        // The children's row list is filled asynchronously; clicking its first row before it
        // exists would fail.
        until(() -> kids.getChildCount() > 0);
        ((EditText) upload.findViewById(ViewIds.etMemoUploadPicMoreInfo)).setText("Riya kneading dough");
        kids.getChildAt(0).performClick(); // tags Riya
        upload.findViewById(ViewIds.llCommunityBottomAction).performClick();
        // A dialog holding tvStartSharing appearing is the sign that the post was accepted.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.tvStartSharing) != null);

        MemoriesFilterActivity feed = feed(); // the feed opened anew: the entry's dashboard
        // onBlockClicked with the new entry's position starts its contest dashboard.
        feed.onBlockClicked(position(feed, "Riya kneading dough"));
        Activity dashboard = next(feed);
        until(() -> shown(dashboard).contains("Neha Shah"));
        snap(dashboard);
        assertTrue(dashboard.findViewById(ViewIds.llUser).isShown()); // the user's own entry, ranked after the seeded entrants
        assertEquals("Asha Rao", ((TextView) dashboard.findViewById(ViewIds.txtContestantName)).getText().toString());
        // The user's entry carries her name and rank three, ranked after the seeded entrants.
        assertEquals("3", ((TextView) dashboard.findViewById(ViewIds.txtRank)).getText().toString());

        // The position is looked up again in the reopened feed, because the list it came from
        // earlier belongs to another screen.
        int entry = position(feed, "Riya kneading dough");
        feed.onTagClicked(entry, "Love");
        until(() -> "1".equals(((MemoriesModel) adapter(feed).getMemoriesList().get(entry)).getPost_love_count()));
        // onHideClicked on the entry starts a screen whose line chart plots the entry's counts.
        feed.onHideClicked(entry); // the entry's graph
        LineChart chart = next(feed).findViewById(ViewIds.line_chart);
        until(() -> chart.getData() != null);
        // values holds the entries of the first data set in the order they are charted, so the
        // last one is the latest day.
        java.util.List<Entry> days = ((LineDataSet) chart.getData().getDataSetByIndex(0)).values;
        assertEquals(1, (int) days.get(days.size() - 1).getY()); // its love, on its last day charted: the day it was entered (or the contest's last day, once it is over)
    }

    @Test
    public void anUploadWithNoPictureIsRefused() throws Exception {
        MemoriesFilterActivity feed = feed();
        // what the feed's upload button starts
        IntentUtils.startMemoriesUploadForResult2(feed, 5001, false, "", "", CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal());
        Activity upload = next(feed);
        // Posting without a picture must raise the validation toast and leave the upload screen
        // open.
        upload.findViewById(ViewIds.llCommunityBottomAction).performClick();
        assertEquals(upload.getString(StringIds.validation_please_select_memory_for_upload), ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
    }

    @Test
    public void aPickedAndCroppedPictureIsListedAfterUpload() throws Exception {
        Activity[] picking = pickAPicture("", CaptureMode.CAPTURE_IMAGE_WITH_VIDEO);
        Activity upload = picking[0], host = picking[1];
        ShadowActivity.IntentForResult cropAsked = shadowOf(host).getNextStartedActivityForResult();
        Activity crop = snap(Start.open(cropAsked.intent)); // the crop screen with frames and stickers
        crop.findViewById(AppResources.ResourceIds.state_done1).performClick();
        until(crop::isFinishing);
        // The crop screen must finish with RESULT_OK; any other code would make the host drop the
        // picture.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(host).receiveResult(cropAsked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        until(host::isFinishing); // the cropped picture goes up to the server
        until(() -> !upload.findViewById(ViewIds.tvPercentage).isShown());

        RecyclerView kids = upload.findViewById(ViewIds.rvChildren);
        until(() -> kids.getChildCount() > 0);
        ((EditText) upload.findViewById(ViewIds.etMemoUploadPicMoreInfo)).setText("Riya in the garden");
        kids.getChildAt(0).performClick(); // tags Riya
        snap(upload);
        upload.findViewById(ViewIds.llCommunityBottomAction).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.tvStartSharing) != null);

        // get(0) relies on the newest post being listed first in the reopened feed.
        MemoriesModel listed = (MemoriesModel) adapter(feed()).getMemoriesList().get(0); // the feed opened anew
        assertEquals("Riya in the garden", listed.getPost_text());
        // The stored picture is fetched from the address the server reports, over plain HTTP, and
        // decoded.
        java.net.HttpURLConnection image = (java.net.HttpURLConnection) new java.net.URL(listed.getPost_image_url()).openConnection();
        android.graphics.Bitmap kept = android.graphics.BitmapFactory.decodeStream(image.getInputStream());
        // The picked photo is 300 by 200, so a square result wider than one pixel shows that the
        // cropped picture, not the original, was stored.
        assertTrue("the uploaded picture, not a 1 x 1 stand-in", kept.getWidth() > 1 && kept.getWidth() == kept.getHeight());
    }

    @Test
    public void aCroppedPictureGoesUpAsItsFile() throws Exception {
        Activity[] picking = pickAPicture("", CaptureMode.CAPTURE_IMAGE_WITH_VIDEO);
        Activity upload = picking[0], host = picking[1];
        ShadowActivity.IntentForResult cropAsked = shadowOf(host).getNextStartedActivityForResult();
        Activity crop = Start.open(cropAsked.intent);
        crop.findViewById(AppResources.ResourceIds.state_done1).performClick();
        until(crop::isFinishing);
        // The crop result carries the cropped file's Uri under this extra key; it is read before
        // the result is passed on.
        Uri cropped = shadowOf(crop).getResultIntent().getParcelableExtra("fc.admin.fcexpressadmin.OutputUri");
        shadowOf(host).receiveResult(cropAsked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        until(host::isFinishing);
        until(() -> !upload.findViewById(ViewIds.tvPercentage).isShown());
        // The file is read after the upload finishes, so the bytes compared are the ones the
        // upload sent.
        byte[] file = java.nio.file.Files.readAllBytes(new File(cropped.getPath()).toPath()); // the cropped picture as the picker made it ready
        RecyclerView kids = upload.findViewById(ViewIds.rvChildren);
        until(() -> kids.getChildCount() > 0);
        ((EditText) upload.findViewById(ViewIds.etMemoUploadPicMoreInfo)).setText("Riya on the swing");
        kids.getChildAt(0).performClick();
        upload.findViewById(ViewIds.llCommunityBottomAction).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.tvStartSharing) != null);

        String url = ((MemoriesModel) adapter(feed()).getMemoriesList().get(0)).getPost_image_url();
        try (java.io.InputStream kept = new java.net.URL(url).openStream()) {
            // A byte-for-byte comparison with what the server serves back; any re-encoding on the
            // way would change the bytes.
            assertTrue("the server got the cropped file's bytes, not a re-encoded bitmap", java.util.Arrays.equals(file, kept.readAllBytes()));
        }
    }

    @Test
    public void aMilestonesShareDialogShowsItsPictureFromTheServer() throws Exception {
        MemoriesFilterActivity feed = feed();
        // The first listed post's image URL is used as the dialog's picture, so the dialog has to
        // load it from the server.
        String url = ((MemoriesModel) adapter(feed).getMemoriesList().get(0)).getPost_image_url();
        // The dialog is given a remote URL, the milestone mode and no listener.
        eltalia.parenting.app.fragment.MemoriesShareDialogFragment.newInstance(feed, url, "1", "", null, "", "", "", "", "",
                eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto.UploadMode.MILESTONE, "false", "", null)
                .show(feed.getSupportFragmentManager(), "share"); // no local picture: the uploaded one's address
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.ivMilestoneImage) != null);
        android.widget.ImageView shown = ShadowDialog.getLatestDialog().findViewById(ViewIds.ivMilestoneImage); // the milestone frame shows
        // The image loads asynchronously, so the test waits until the ImageView has a drawable.
        until(() -> shown.getDrawable() != null);
    }

    @Test
    public void theShareDialogsWhatsAppButtonSharesToWhatsApp() throws Exception {
        MemoriesFilterActivity feed = feed();
        // A one-element array lets the anonymous listener record the package, since local
        // variables captured by it cannot be reassigned.
        String[] sharedTo = new String[1];
        eltalia.parenting.app.fragment.MemoriesShareDialogFragment.newInstance(feed, "", "1", "", null, "", "", "", "", "",
                eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto.UploadMode.MEMORY, "false", "",
                new eltalia.parenting.app.fragment.MemoriesShareDialogFragment.MemoriesShareListener() {
                    @Override
                    public void onShareMemory(MemoriesModel memory, model.ShareModel share, String app, String appPackage) {
                        sharedTo[0] = appPackage;
                    }

                    @Override
                    public void onCancel() {
                    }
                }).show(feed.getSupportFragmentManager(), "share");
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.ivWhatsApp1) != null);
        ShadowDialog.getLatestDialog().findViewById(ViewIds.ivWhatsApp1).performClick();
        // The WhatsApp button must call onShareMemory with this package name.
        assertEquals("com.whatsapp", sharedTo[0]);
    }

    /** From an upload button (the feed's, or a contest's with its id) the gallery's picture reaches the camera and gallery host: the upload screen and the host. */
    private Activity[] pickAPicture(String contestId, CaptureMode mode) throws Exception {
        // Permissions are granted first so the upload screen's camera-or-gallery sheet does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO); // the user allows the camera and the photos
        galleryOnTheDevice();
        MemoriesFilterActivity feed = feed();
        // what the upload button starts; the screen opens its camera-or-gallery sheet
        IntentUtils.startMemoriesUploadForResult2(feed, 5001, false, "", contestId, mode.ordinal());
        Activity upload = next(feed);
        until(() -> ShadowDialog.getLatestDialog() != null);
        // Choosing the gallery makes the upload screen start the camera-and-gallery host, taken by
        // next(upload).
        ShadowDialog.getLatestDialog().findViewById(IdRes.linLayChooseFromGallary).performClick();
        Activity host = next(upload); // the camera and gallery host asks the gallery
        ShadowActivity.IntentForResult gallery = shadowOf(host).getNextStartedActivityForResult();
        // The host must ask the gallery with a get-content request, the one galleryOnTheDevice
        // registers a picker for.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The picker's answer is faked: a 300 by 200 photo handed back as RESULT_OK, after which
        // the host asks for cropping.
        shadowOf(host).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(300, 200))));
        return new Activity[] {upload, host};
    }

    @Test
    public void theCropScreenOffersTheSeededStickersAndMilestoneFrames() throws Exception {
        Activity host = pickAPicture("", CaptureMode.CAPTURE_IMAGE_WITH_VIDEO)[1];
        Activity crop = Start.open(shadowOf(host).getNextStartedActivityForResult().intent);
        crop.findViewById(AppResources.ResourceIds.state_sticker).performClick();
        // The sticker list is filled asynchronously; exactly three items must arrive.
        until(() -> ShadowDialog.getLatestDialog() != null && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(AppResources.ResourceIds.recyclerStiker))
                .getAdapter().getItemCount() == 3); // the three seeded stickers
        // The sticker dialog is closed so the milestone click opens its own dialog, which then is
        // the latest one.
        ShadowDialog.getLatestDialog().dismiss();
        crop.findViewById(AppResources.ResourceIds.state_milestone).performClick();
        // Milestone frames are matched by category text gathered from the list, needing both
        // categories.
        until(() -> {
            StringBuilder frames = new StringBuilder();
            Start.texts(ShadowDialog.getLatestDialog().findViewById(AppResources.ResourceIds.recyclerMilestone), frames);
            return frames.toString().contains("Physical") && frames.toString().contains("Social");
        });
        snap(crop);
    }

    /** A picture the gallery hands back: a plain green one of the size given. */
    static File photo(int width, int height) throws Exception {
        // Every call writes the same cache file, so a later call replaces the previous picture.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single solid colour is enough; the JPEG at quality 90 is what the picked Uri points
        // to.
        bitmap.eraseColor(Color.rgb(60, 140, 60));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** The device's photo picker, which answers the app's "get content" request. */
    static void galleryOnTheDevice() {
        // The ResolveInfo names a documents picker activity so the package manager has an answer
        // for the get-content intent below.
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "com.android.documentsui";
        picker.activityInfo.name = "com.android.documentsui.picker.PickActivity";
        // Registered for the openable get-content intent with the any-type filter, so the app
        // finds a picker when it asks for content.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), picker);
    }

    @Test
    public void aVideoOpensInThePlayer() throws Exception {
        // The video address points at the local server, on the same port the class starts it on.
        String video = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/memories/videos/first-steps.mp4";
        IntentUtils.startNormalVideo(login, video, "First steps", app.config4.ContentType.QUICK_READ); // as a quick read's video opens
        Activity player = next(login);
        eltalia.parenting.app.customexoplayerview.CustomExoPlayerView view = player.findViewById(ViewIds.video_view);
        assertNotNull("no player", view.getPlayer());
        // The player must hold the exact URL passed in as its current media item.
        assertEquals(video, view.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void aFeedVideoPausedForAPassingSoundKeepsTheFocusToPlayOn() throws Exception {
        // The feed's list is an ExoPlayerRecyclerView, reached from a freshly opened feed.
        eltalia.parenting.app.customexoplayerview.ExoPlayerRecyclerView posts = feed().findViewById(ViewIds.recycler_view);
        android.media.AudioManager audio = (android.media.AudioManager) posts.getContext().getSystemService(android.content.Context.AUDIO_SERVICE);
        // The proxy player answers getPlaybackState with 3, every method returning boolean with
        // true and every other method with null.
        Object playing = java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{com.google.android.exoplayer2.ExoPlayer.class},
                (proxy, method, args) -> method.getName().equals("getPlaybackState") ? 3 : method.getReturnType() == boolean.class ? Boolean.TRUE : null);
        // Private fields are set by reflection, putting the list in the state it keeps while a
        // video plays.
        for (Object[] field : new Object[][]{{"player", playing}, {"audioManager", audio}}) { // a video playing, as playVideo leaves it
            java.lang.reflect.Field f = posts.getClass().getDeclaredField((String) field[0]);
            f.setAccessible(true);
            f.set(posts, field[1]);
        }
        posts.onAudioFocusChange(android.media.AudioManager.AUDIOFOCUS_LOSS_TRANSIENT); // a notification sound
        // After a transient loss the list must not have abandoned focus with itself as the
        // listener.
        assertFalse("focus given up, so it never comes back", shadowOf(audio).getLastAbandonedAudioFocusListener() == posts);
    }

    @Test
    public void milestoneCategoriesList() throws Exception {
        // Opens the milestone landing as the memory filter link does, then waits for a seeded
        // category name.
        IntentUtils.startMilestoneLanding(login, false, "", 0, "5001", "", "communitymymemories", "", "memory_filter_click");
        Activity landing = next(login);
        until(() -> shown(landing).contains("Sitting up"));
        snap(landing);
    }

    @Test
    public void bumpieWeekFramesListAndAWeekOpensItsUpload() throws Exception {
        // The bumpie screen needs the sign-in's child details, so it is opened only once they are
        // stored.
        until(() -> !UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).getChildDetailsList().isEmpty()); // the sign-in's user details
        IntentUtils.openBumpieUpload(login, false, "", 0, "");
        eltalia.parenting.app.my_bumpie.bumpie_listing.ActivityMyBumpieFrameListing bumpie =
                (eltalia.parenting.app.my_bumpie.bumpie_listing.ActivityMyBumpieFrameListing) next(login);
        // The screen is written out in a finally block, so it is saved even when the wait fails.
        try { until(() -> shown(bumpie).contains("20")); } finally { snap(bumpie); }
        // Position 3 is week 20's frame because the ad, the strip and the title come first.
        bumpie.onFrameUploadRequested(3); // week 20's frame, after the ad, the strip and the title
        Intent upload = shadowOf(bumpie).getNextStartedActivity();
        assertNotNull("no upload opened", upload);
        // The started upload intent must carry the week and target the memories upload screen.
        assertEquals("20", upload.getStringExtra("KEY_BUMPIE_WEEK"));
        assertEquals(eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto.class.getName(), upload.getComponent().getClassName());
        bumpie.resetList();
        // An empty list with week 20 leaves only the placeholder row, which has no start date.
        bumpie.showFrames(new java.util.ArrayList(), 20); // no weeks: the placeholder row, without a start date
        // Tapping the same position again must not throw on the placeholder row.
        bumpie.onFrameUploadRequested(3); // tapped: no crash
    }

    @Test
    public void theFaceADaySlideshowPlaysTheMonthsPhotosInOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File music = null; // the resource the listing downloads, where the listing and the slideshow look for it
        // An empty music file is created in both files directories, since the listing and the
        // slideshow may look in either.
        for (File files : new File[] {app.getFilesDir(), AppManager.getInstance().getAppContext().getFilesDir()}) {
            music = new File(files, "background_music.mp3");
            // Opening and closing the stream is only to create the empty file.
            new FileOutputStream(music).close();
        }
        // ShadowMediaPlayer gets a 60000 ms duration and zero preparation delay for the last file
        // created, so playback can start without real audio.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(app, Uri.parse(music.getPath())),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        // The face-a-day listing needs Riya's details, so it waits for the child list first.
        until(() -> !UserProfileManager.getInstance(app).getChildDetailsList().isEmpty()); // the sign-in's user details, with Riya and Kabir
        ActivityRedirectionUtils.resolveRedirectUrl(login, new CommunityAppUrlParser().parseVariables(
                new org.json.JSONObject("{\"pagetype\":\"communityfaceday\"}")), "MemoriesJobsTest"); // the community link of face-a-day
        Activity listing = next(login);
        ((ActivityDraveRenFrameListing) listing).onMonthYearFilter("12", "2026"); // the month picked in its month filter
        java.util.ArrayList<android.view.View> button = new java.util.ArrayList<>();
        until(() -> {
            // findViewsWithText adds to the list on each round; the first match found is the one
            // clicked.
            listing.getWindow().getDecorView().findViewsWithText(button, listing.getString(StringIds.strViewSlideShow), android.view.View.FIND_VIEWS_WITH_TEXT);
            return !button.isEmpty() && button.get(0).isShown();
        });
        button.get(0).performClick();
        Activity slideshow = next(listing);
        androidx.viewpager.widget.ViewPager pager = slideshow.findViewById(ViewIds.myviewpager);
        // The pager's adapter is set once the month's slides load; the slides are then read from
        // SlideshowItemFragment's static list.
        until(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        StringBuilder days = new StringBuilder(); // Riya's December photos, oldest first; not November's
        // Each slide's date is appended with a trailing space, which is why the expected string
        // ends in one.
        for (Object slide : SlideshowItemFragment.slides) days.append(((FaceADaySingleSlideshowObjectModel) slide).getFaceDate()).append(' ');
        assertEquals("03-12-2026 07-12-2026 11-12-2026 ", days.toString());
        slideshow.findViewById(ViewIds.btnStart).performClick(); // play
        android.widget.SeekBar seek = slideshow.findViewById(ViewIds.seekControl);
        // The seek bar moves only once playback runs, so a positive progress shows the start
        // button played.
        until(() -> seek.getProgress() > 0);
        // Three photos at 7000 ms each give a maximum of 21000.
        assertEquals(21000, seek.getMax()); // seven seconds a photo
        seek.setProgress(7000);
        // Progress 7000 divided by 7000 ms per photo gives index 1, the second photo.
        assertEquals(1, pager.getCurrentItem()); // the second photo after seven seconds
        snap(slideshow);
        // A second click on the same button pauses playback before the test ends.
        slideshow.findViewById(ViewIds.btnStart).performClick(); // pause
    }

    @Test
    public void onlyTheWinningEntryOfAFinishedContestHasTheWinnerBadgeOnTheLandingFeed() throws Exception {
        // A bare Activity hosts the tab start, since startParentingTabMenus needs something to
        // start from.
        Activity host = org.robolectric.Robolectric.setupActivity(Activity.class);
        IntentUtils.startParentingTabMenus(host, "memories", "", false);
        Activity landing = Start.open(shadowOf(host).getNextStartedActivity());
        app.memories.MemoriesAdapter[] feed = new app.memories.MemoriesAdapter[1];
        // The adapter is looked up anew each round and stored in a one-element array, because the
        // lambda cannot assign a local.
        until(() -> (feed[0] = memoriesAdapter(landing.getWindow().getDecorView())) != null && festive(feed[0]) >= 0);
        int at = festive(feed[0]); // her entry in contest 602: over, its results out, and the winner
        assertEquals(android.view.View.VISIBLE, winnerBadge(feed[0], at, landing));
        MemoriesModel entry = (MemoriesModel) feed[0].getItems().get(at);
        // Clearing the winner flag on the same model and binding again shows the badge follows the
        // flag.
        entry.getContestData().get(0).setIsWinner(0); // as an entry another one beat
        assertEquals(android.view.View.GONE, winnerBadge(feed[0], at, landing));
    }

    private static int winnerBadge(app.memories.MemoriesAdapter feed, int at, Activity landing) {
        // A fresh holder is created in a throwaway FrameLayout and bound to the position, so the
        // badge reflects the current model without a layout pass.
        RecyclerView.ViewHolder row = feed.createViewHolder(new android.widget.FrameLayout(landing), feed.getItemViewType(at));
        feed.bindViewHolder(row, at);
        return row.itemView.findViewById(ViewIds.llWinnerTag).getVisibility();
    }

    private static int festive(app.memories.MemoriesAdapter feed) {
        // Returns the index of the first MemoriesModel with the festive caption, or -1 when it is
        // not loaded yet.
        for (int i = 0; i < feed.getItems().size(); i++) {
            Object post = feed.getItems().get(i);
            if (post instanceof MemoriesModel && "Riya in her festive outfit".equals(((MemoriesModel) post).getPost_text())) return i;
        }
        return -1;
    }

    private static app.memories.MemoriesAdapter memoriesAdapter(android.view.View view) {
        // A depth-first search of the view tree, returning the first RecyclerView whose adapter is
        // a MemoriesAdapter, or null.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof app.memories.MemoriesAdapter) return (app.memories.MemoriesAdapter) ((RecyclerView) view).getAdapter();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            app.memories.MemoriesAdapter found = memoriesAdapter(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aCommentOpenedFromItsNotificationListsItsReplies() throws Exception {
        // The two ids select the memory and its comment on the local server, as the notification
        // would pass them.
        IntentUtils.openMemorySingleComment(login, "7001", "8001", "", true, ""); // as a "replied to a comment" notification opens it
        Activity comment = next(login);
        until(() -> shown(comment).contains("Thank you!"));
        snap(comment);
        String shown = shown(comment);
        // Both texts must be shown and the comment must come before its reply in the gathered
        // text.
        assertTrue(shown, shown.contains("So sweet!") && shown.indexOf("So sweet!") < shown.indexOf("Thank you!")); // the comment, then its reply
    }

    @Test
    public void aCommentsReplyCountOpensItsReplies() throws Exception {
        IntentUtils.openMemorySingleComment(login, "7001", "8001", "", true, "");
        Activity comment = next(login);
        until(() -> shown(comment).contains("Thank you!"));
        // Tapping the reply count must start the replies screen; the intent is only checked, not
        // opened.
        comment.findViewById(ViewIds.tvReplyCount).performClick(); // "1 Reply"
        Intent replies = shadowOf(comment).getNextStartedActivity();
        assertNotNull("the tap opened nothing", replies);
        assertEquals(ActivityMemoriesRepilesDetails.class.getName(), replies.getComponent().getClassName());
    }

    @Test
    public void backFromTheNotificationOfADeletedCommentOpensItsMemory() throws Exception {
        // The server lists no comment for this id, so the screen opens with nothing to show.
        IntentUtils.openMemorySingleComment(login, "7001", "8999", "", true, ""); // the comment is gone: the server lists none
        Activity comment = next(login);
        // Going back from it must start the memory's photo detail screen.
        comment.onBackPressed();
        assertEquals(PhotoDetailActivity.class.getName(), shadowOf(comment).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePeopleWhoReactedAreListedPerReaction() throws Exception {
        MemoriesFilterActivity feed = feed();
        feed.onLikeClicked(position(feed, "First steps in the garden"));
        PhotoDetailActivity detail = (PhotoDetailActivity) next(feed);
        until(() -> shown(detail).contains("So sweet!"));
        detail.findViewById(ViewIds.llReactionCountView).performClick(); // who reacted
        Activity reactions = next(detail);
        com.google.android.material.tabs.TabLayout kinds = reactions.findViewById(ViewIds.tabs);
        // Waits for all six tabs and the first names, since the list fills after the tabs appear.
        until(() -> kinds.getTabCount() == 6 && shown(reactions).contains("Ravi Kumar"));
        assertTrue(shown(reactions), shown(reactions).contains("Meera Shah")); // everyone
        // Tab index 2 is the love tab; selecting it makes its page load its own list.
        kinds.getTabAt(2).select(); // love
        until(() -> listOf(reactions, 2).contains("Meera Shah"));
        snap(reactions);
        // Ravi's reaction is a like, so he must be missing from the love page.
        assertFalse(listOf(reactions, 2), listOf(reactions, 2).contains("Ravi Kumar")); // his is a like
    }

    /** The text of the reaction list on the pager's page (the tab's fragment). */
    private static String listOf(Activity reactions, int page) {
        // The reaction pages are fragments behind a FragmentPagerAdapter; the page's fragment
        // comes from getItem.
        androidx.viewpager.widget.ViewPager pager = reactions.findViewById(ViewIds.viewPager);
        android.view.View shown = ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView();
        StringBuilder out = new StringBuilder();
        // When that fragment has no view yet the result is an empty string, which lets the
        // caller's until retry.
        if (shown != null) Start.texts(shown.findViewById(ViewIds.rvMemoriesLikesDetail), out);
        return out.toString();
    }

    /** Where the feed lists the post with this caption. */
    private static int position(MemoriesFilterActivity feed, String caption) {
        // Only MemoriesModel entries are matched, and the first caption match wins.
        java.util.List<?> posts = adapter(feed).getMemoriesList();
        for (int i = 0; i < posts.size(); i++) {
            if (posts.get(i) instanceof MemoriesModel && caption.equals(((MemoriesModel) posts.get(i)).getPost_text())) return i;
        }
        throw new AssertionError("not listed: " + caption);
    }

    private static MemoriesFilterAdapter adapter(MemoriesFilterActivity feed) {
        // Fails with a ClassCastException if the feed's list has another kind of adapter.
        return (MemoriesFilterAdapter) ((RecyclerView) feed.findViewById(ViewIds.recycler_view)).getAdapter();
    }

    /** The signed-in user's memories, as the landing's my-memories link opens them. */
    private MemoriesFilterActivity feed() throws Exception {
        // Each call starts a new feed screen, so tests call it again to reload from the server.
        IntentUtils.startMemoriesFilter(login, MemoriesFilterActivity.UserType.OWN, "", MemoriesFilterActivity.MemoryType.MEMORY, false, "", "");
        MemoriesFilterActivity feed = (MemoriesFilterActivity) next(login);
        RecyclerView posts = feed.findViewById(ViewIds.recycler_view);
        // Returns only once the adapter has at least one item, so callers can look positions up at
        // once.
        until(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        return feed;
    }

    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so successive calls yield
        // successive starts; none at all fails the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return snap(Start.open(intent));
    }

    /**
     * The same as the activity overload, but reading the intents the application itself started.
     */
    private static Activity next(Application from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return snap(Start.open(intent));
    }

    /** Writes the screen as Start does (target/start) when -Dmemories.snap is set. */
    static Activity snap(Activity screen) throws Exception {
        // Without the system property the screen is returned untouched and nothing is written.
        if (System.getProperty("memories.snap") == null) return screen;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the lists' item animations
        new java.io.File("target/start").mkdirs();
        // Start's write method is reached by reflection and called as a static method, with the
        // screen's simple class name prefixed by "m-".
        java.lang.reflect.Method write = Start.class.getDeclaredMethod("write", String.class, Activity.class);
        write.setAccessible(true);
        write.invoke(null, "m-" + screen.getClass().getSimpleName(), screen);
        return screen;
    }

    static String shown(Activity screen) {
        StringBuilder text = new StringBuilder();
        // Gathers the text of the whole window through Start.texts, dialogs in other windows
        // excluded.
        Start.texts(screen.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** Lets requests, animations and delays run until the condition holds (30 s of waiting for the server at most). */
    static void until(BooleanSupplier done) {
        // At most 300 rounds, each waiting for network work and then idling the main looper for
        // 500 ms of its clock.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Start.waitForNetwork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        // The condition is checked once more after the loop, so the effect of the last round still
        // counts.
        assertTrue("did not happen in time", done.getAsBoolean());
    }
}
