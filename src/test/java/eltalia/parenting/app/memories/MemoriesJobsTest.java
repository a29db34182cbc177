package eltalia.parenting.app.memories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import androidx.recyclerview.widget.RecyclerView;

import app.config4.UserProfileManager;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import bootstrap.AppBootstrap;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterAdapter;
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

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /** The signed-in user's sign-in screen: the activity the screens are started from. */
    private AccLoginRegister login;

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        login = StartPathTest.loginScreen();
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
        assertTrue(shown, shown.contains("Riya's first haircut")); // the user's newest memory first
        assertEquals(3, posts.getAdapter().getItemCount()); // her three memories, the private one too: not Meera's, not her milestone
    }

    @Test
    public void aMemoryOpensWithItsCommentsAndReactions() throws Exception {
        MemoriesFilterActivity feed = feed();
        feed.onLikeClicked(2); // the comment and reaction counts of "First steps in the garden"
        Activity detail = next(feed);
        until(() -> shown(detail).contains("So sweet!"));
        snap(detail);
        String shown = shown(detail);
        assertTrue(shown, shown.contains("First steps in the garden") && shown.contains("Meera Shah"));
    }

    @Test
    public void aCommentPostedOnAMemoryIsListed() throws Exception {
        MemoriesFilterActivity feed = feed();
        feed.onLikeClicked(0); // "Riya's first haircut", no comments yet
        Activity detail = next(feed);
        until(() -> shown(detail).contains("Riya's first haircut"));
        assertFalse(shown(detail).contains("Lovely garden"));
        ((EditText) detail.findViewById(ViewIds.etComment)).setText("Lovely garden");
        detail.findViewById(ViewIds.ivPostComment).performClick();
        until(() -> {
            StringBuilder listed = new StringBuilder(); // the comment list, not the box it was typed in
            Start.texts(detail.findViewById(ViewIds.recyclerViewcommentlist), listed);
            return listed.toString().contains("Lovely garden");
        });
        snap(detail);
    }

    @Test
    public void aReactionIsCountedOnThePost() throws Exception {
        MemoriesFilterActivity feed = feed();
        MemoriesModel post = (MemoriesModel) adapter(feed).getMemoriesList().get(1);
        assertEquals("Kabir's first day at school", post.getPost_text());
        assertEquals("0", post.getPost_love_count());
        feed.onTagClicked(1, "Love");
        until(() -> "1".equals(((MemoriesModel) adapter(feed).getMemoriesList().get(1)).getPost_love_count()));
        MemoriesModel again = (MemoriesModel) adapter(feed()).getMemoriesList().get(1); // the feed opened anew
        assertEquals("1", again.getPost_love_count());
    }

    @Test
    public void anUploadWithNoPictureIsRefused() throws Exception {
        MemoriesFilterActivity feed = feed();
        // what the feed's upload button starts
        IntentUtils.startMemoriesUploadForResult2(feed, 5001, false, "", "", app.config4.CaptureMode.CAPTURE_IMAGE_WITH_VIDEO.ordinal());
        Activity upload = next(feed);
        upload.findViewById(ViewIds.llCommunityBottomAction).performClick();
        assertEquals(upload.getString(StringIds.validation_please_select_memory_for_upload), ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
    }

    @Test
    public void milestoneCategoriesList() throws Exception {
        IntentUtils.startMilestoneLanding(login, false, "", 0, "5001", "", "communitymymemories", "", "memory_filter_click");
        Activity landing = next(login);
        until(() -> shown(landing).contains("Sitting up"));
        snap(landing);
    }

    @Test
    public void bumpieWeekFramesList() throws Exception {
        IntentUtils.openBumpieUpload(login, false, "", 0, "");
        Activity bumpie = next(login);
        try { until(() -> shown(bumpie).contains("20")); } finally { snap(bumpie); }
    }

    @Test
    public void faceADayFramesList() throws Exception {
        IntentUtils.openDraveRenFrameListing(login, "", "5001", "", false, "", 0, "");
        Activity frames = next(login);
        snap(frames);
    }

    private static MemoriesFilterAdapter adapter(MemoriesFilterActivity feed) {
        return (MemoriesFilterAdapter) ((RecyclerView) feed.findViewById(ViewIds.recycler_view)).getAdapter();
    }

    /** The signed-in user's memories, as the landing's my-memories link opens them. */
    private MemoriesFilterActivity feed() throws Exception {
        IntentUtils.startMemoriesFilter(login, MemoriesFilterActivity.UserType.OWN, "", MemoriesFilterActivity.MemoryType.MEMORY, false, "", "");
        MemoriesFilterActivity feed = (MemoriesFilterActivity) next(login);
        RecyclerView posts = feed.findViewById(ViewIds.recycler_view);
        until(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() > 0);
        return feed;
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return snap(Start.open(intent));
    }

    private static Activity next(Application from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return snap(Start.open(intent));
    }

    /** Writes the screen as Start does (target/start) when -Dmemories.snap is set. */
    private static Activity snap(Activity screen) throws Exception {
        if (System.getProperty("memories.snap") == null) return screen;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the lists' item animations
        new java.io.File("target/start").mkdirs();
        java.lang.reflect.Method write = Start.class.getDeclaredMethod("write", String.class, Activity.class);
        write.setAccessible(true);
        write.invoke(null, "m-" + screen.getClass().getSimpleName(), screen);
        return screen;
    }

    private static String shown(Activity screen) {
        StringBuilder text = new StringBuilder();
        Start.texts(screen.getWindow().getDecorView(), text);
        return text.toString();
    }

    /** Lets requests, animations and delays run until the condition holds (15 s of waiting for the server at most). */
    private static void until(BooleanSupplier done) {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Start.waitForNetwork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue("did not happen in time", done.getAsBoolean());
    }
}
