/*
 * Opens screens directly by intent, first checking with declared that each is in the manifest, and
 * then checks what they show and return. Before each test, a signed-in user is set up through
 * StartPathTest's helpers. The tests cover a video pager, the savings web pages with their two
 * tabs, and a group-post picture picker fed JPEGs written to the cache directory, including a
 * photo taken through a registered camera activity and an injected crop result. They also cover a
 * list of who liked a memory, with a follow tap. Native graphics mode makes bitmaps hold real
 * pixels, which the colour checks at each picture's centre rely on.
 */
package fc.admin.fcexpressadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.camera.CameraSession;
import app.config4.AppConfig;
import app.config4.MemoryActivityType;
import app.imageselection.ImageModel;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.camerautils.CameraCropper;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.groups.open_discussion.select_multiple_images.SelectMultipleImagesGroupsActivity;
import eltalia.parenting.app.memories.likes.ActivityMemoriesOnlyLikeDetail;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import fc.admin.fcexpressadmin.explorenow.Video_design;
import fc.admin.fcexpressadmin.network.WebViewReqstGsvgofr;
import server.LocalServer;

/**
 * Screens that nothing in the app starts, opened with the extras they read: the explore video pager, the guaranteed
 * savings pages, the group post's picture picker and who liked a memory.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnstartedScreensJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    /**
     * Holds the sign-in screen set up for the current test.
     */
    private AccLoginRegister login;

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        // Signs in with the seeded account and passes the result to the screen, so the profile
        // counts as signed in for the screens under test.
        login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    @Test
    public void theExploreVideoPagerPlaysItsVideosOnePerPage() throws Exception {
        Activity pager = Start.open(declared(new Intent(RuntimeEnvironment.getApplication(), Video_design.class)));
        Start.write("explore-videos", pager);
        // The pager's adapter must hold nine pages, taken from the data it loaded.
        assertEquals(9, ((ViewPager2) pager.findViewById(ViewIds.viewpager22)).getAdapter().getItemCount());
        // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, so "f0" is
        // the first page when ids equal positions.
        Fragment first = ((FragmentActivity) pager).getSupportFragmentManager().findFragmentByTag("f0");
        VideoView video = first.getView().findViewById(ViewIds.video_view);
        assertEquals("https://file-examples-com.github.io/uploads/2017/04/file_example_MP4_480_1_5MG.mp4", shadowOf(video).getVideoURIString());
        // The first page's video must be playing without any tap.
        assertTrue(video.isPlaying());
    }

    @Test
    public void theSavingsPagesOpenOnHowItWorksAndTurnToBenefits() throws Exception {
        AppConfig urls = AppConfig.getInstance();
        // These are the extras the screen reads: the start URL, the header, ishow and the
        // landing-page flag.
        Activity pages = Start.open(declared(new Intent(RuntimeEnvironment.getApplication(), WebViewReqstGsvgofr.class)
                .putExtra("currentURL", urls.getGsoHowItWorksUrl()).putExtra("header", "How it works").putExtra("ishow", true).putExtra("isGSOLandingPage", true)));
        Start.write("gso-how-it-works", pages);
        // On the how-it-works tab the tvTtle view is hidden; after the switch below it must be
        // visible.
        assertEquals(View.GONE, pages.findViewById(ViewIds.tvTtle).getVisibility());
        assertTrue(Start.page((WebView) pages.findViewById(ViewIds.webPage)).contains("How Guaranteed Savings Work"));

        pages.findViewById(ViewIds.tvTtle1).performClick(); // benefits
        WebView benefits = pages.findViewById(ViewIds.webPage);
        // The benefits tab loads its own URL into the same webPage view.
        assertEquals(urls.getGsoBenefitsUrl(), shadowOf(benefits).getLastLoadedUrl());
        assertTrue(Start.page(benefits).contains("Guaranteed Savings Benefits"));
        assertEquals(View.VISIBLE, pages.findViewById(ViewIds.tvTtle).getVisibility());
    }

    @Test
    public void thePicturePickerShowsThePictureItWasGivenAndReturnsIt() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.jpg"); // a picture on the device
        // Writes a 640×480 solid green JPEG at quality 90 for the picker to show.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(60, 140, 60));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity picker = Start.open(declared(new Intent(RuntimeEnvironment.getApplication(), SelectMultipleImagesGroupsActivity.class).putExtra("ImagePath", picture.getPath())));
        Start.write("select-images", picker);
        ImageView shown = picker.findViewById(ViewIds.imgCreateNewDiscPhoto);
        Bitmap drawn = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // The centre pixel's green channel must be 140 within 8, allowing for the slight shift
        // from JPEG compression.
        assertEquals(140, Color.green(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)), 8); // the green picture, not the placeholder

        ArrayList<View> addMore = new ArrayList<>();
        // Finds the add-more control by its shown text from the string resource, not by id.
        picker.getWindow().getDecorView().findViewsWithText(addMore, picker.getString(StringIds.add_more_photos), View.FIND_VIEWS_WITH_TEXT);
        addMore.get(0).performClick(); // opens the picture sheet
        Dialog sheet = ShadowDialog.getLatestDialog();
        StringBuilder choices = new StringBuilder();
        // Start.texts appends the sheet's texts to the builder, and the check expects the
        // take-photo and library choices next to each other, newline-separated.
        Start.texts(sheet.getWindow().getDecorView(), choices);
        assertTrue(choices.toString(), choices.toString().contains("Take photo\nChoose from library\n") && choices.toString().contains("Cancel"));
        sheet.findViewById(ViewIds.tvClose).performClick();
        assertFalse(sheet.isShowing());

        picker.findViewById(ViewIds.toolbar__select_next).performClick();
        // The next button sets result code 10 and puts an ImageModel list under SELECTED_DATA,
        // here holding only the given picture.
        assertEquals(10, shadowOf(picker).getResultCode());
        ArrayList<?> picked = (ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("SELECTED_DATA");
        assertEquals(1, picked.size());
        assertEquals(picture.getPath(), ((ImageModel) picked.get(0)).getPath());
    }

    @Test
    public void aPhotoTakenInThePicturePickerIsShownAndReturned() throws Exception {
        File given = new File(RuntimeEnvironment.getApplication().getCacheDir(), "garden.jpg");
        File taken = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg"); // the camera's picture
        // Green is for the given picture and blue for the taken one, so the centre pixel tells
        // which picture the view shows.
        int[] colours = {Color.rgb(60, 140, 60), Color.rgb(40, 60, 200)};
        for (int i = 0; i < 2; i++) {
            Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colours[i]);
            try (FileOutputStream out = new FileOutputStream(i == 0 ? given : taken)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Grants the required permissions up front, so taking a photo does not stop at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionsUtils.getRequiredPermissions());
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        // Registers an activity that answers ACTION_IMAGE_CAPTURE in the default category, so the
        // take-photo choice can resolve a camera.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        Activity picker = Start.open(declared(new Intent(RuntimeEnvironment.getApplication(), SelectMultipleImagesGroupsActivity.class).putExtra("ImagePath", given.getPath())));

        ArrayList<View> addMore = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(addMore, picker.getString(StringIds.add_more_photos), View.FIND_VIEWS_WITH_TEXT);
        addMore.get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tvTakePhoto).performClick();
        // The take-photo click leaves a CameraCropper in CameraSession, and the test feeds it a
        // crop result directly instead of running a camera.
        CameraCropper camera = CameraSession.getInstance().getCamera();
        camera.setActivity(Robolectric.setupActivity(Activity.class)); // the camera screen, as it sets itself
        camera.handleCropResult(new Intent().putExtra("fc.admin.fcexpressadmin.OutputUri", Uri.fromFile(taken)));
        // Runs five fixed rounds of one second of main-looper time plus a network wait.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the photo loaded into the view
            Start.waitForNetwork();
        }
        Bitmap drawn = ((BitmapDrawable) ((ImageView) picker.findViewById(ViewIds.imgCreateNewDiscPhoto)).getDrawable()).getBitmap();
        // The centre pixel's blue channel must be 200 within 8.
        assertEquals(200, Color.blue(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)), 8); // the photo taken

        picker.findViewById(ViewIds.toolbar__select_next).performClick();
        ArrayList<?> picked = (ArrayList<?>) shadowOf(picker).getResultIntent().getSerializableExtra("SELECTED_DATA");
        // Two entries come back, the given picture first and the taken photo second.
        assertEquals(2, picked.size());
        assertEquals(taken.getPath(), ((ImageModel) picked.get(1)).getPath());
    }

    @Test
    public void whoLikedAMemoryIsListed() throws Exception {
        Activity likes = Start.open(declared(new Intent(RuntimeEnvironment.getApplication(), ActivityMemoriesOnlyLikeDetail.class)
                .putExtra(ActivityMemoriesOnlyLikeDetail.KEY_MEMORY_ID, "7001").putExtra(ActivityMemoriesOnlyLikeDetail.KEY_POST_TYPE, MemoryActivityType.MEMORY)));
        Start.write("memory-likes", likes);
        StringBuilder shown = new StringBuilder();
        Start.texts(likes.findViewById(ViewIds.rvMemoriesLikesDetail), shown);
        assertTrue(shown.toString(), shown.toString().contains("Meera Shah"));

        RecyclerView rows = likes.findViewById(ViewIds.rvMemoriesLikesDetail);
        // The first row's follow label, which must read Follow before the tap.
        TextView follow = rows.getChildAt(0).findViewById(ViewIds.tvFollowingLike); // Meera Shah's, the first who reacted
        assertEquals("Follow", follow.getText().toString());
        int[] at = new int[2];
        follow.getLocationInWindow(at); // a finger on it
        long now = SystemClock.uptimeMillis();
        // Sends a down and up pair at the button's centre in window coordinates through the decor
        // view, so the touch travels through the list as a finger's would rather than through
        // performClick.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            likes.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + follow.getWidth() / 2f, at[1] + follow.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the ripple, then the follow request
        // Allows up to 30 rounds, each with a network wait and 500 ms of looper time. Row 0's
        // holder is looked up again each round because the list may rebind the row after the
        // answer.
        for (int i = 0; i < 30 && !"Following".equals(((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tvFollowingLike)).getText().toString()); i++) {
            Start.waitForNetwork(); // its answer, then the row drawn again
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        Start.write("memory-likes-followed", likes);
        assertEquals("Following", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tvFollowingLike)).getText().toString());

        // The earlier likes screen serves as the context for this intent.
        Activity mine = Start.open(new Intent(likes, ActivityMemoriesOnlyLikeDetail.class) // a memory the user reacted to
                .putExtra(ActivityMemoriesOnlyLikeDetail.KEY_MEMORY_ID, "7003").putExtra(ActivityMemoriesOnlyLikeDetail.KEY_POST_TYPE, MemoryActivityType.MEMORY));
        Start.write("memory-likes-own", mine);
        shown.setLength(0);
        Start.texts(mine.findViewById(ViewIds.rvMemoriesLikesDetail), shown);
        // The signed-in user's row must come first, and because contains("Follow") also matches
        // Following, no row may offer either.
        assertTrue(shown.toString(), shown.toString().startsWith("Asha Rao\n") && !shown.toString().contains("Follow")); // her own row, with no Follow
    }

    /** The intent, once the system finds its screen in the manifest (an undeclared one can't be opened). */
    private static Intent declared(Intent intent) {
        // resolveActivity returns null for a component the manifest does not list, and the failure
        // message names that component.
        assertNotNull(intent.getComponent() + " is not declared", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return intent;
    }
}
