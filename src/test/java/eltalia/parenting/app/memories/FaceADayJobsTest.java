package eltalia.parenting.app.memories;

import static eltalia.parenting.app.memories.MemoriesJobsTest.next;
import static eltalia.parenting.app.memories.MemoriesJobsTest.shown;
import static eltalia.parenting.app.memories.MemoriesJobsTest.snap;
import static eltalia.parenting.app.memories.MemoriesJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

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

import androidx.recyclerview.widget.RecyclerView;

import app.config4.UserProfileManager;
import app.parser2.CommunityAppUrlParser;
import app.resources.IdRes;
import app.resources2.ViewIds;
import bootstrap.AppBootstrap;
import com.yalantis.ucrop.AppResources;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.parenting.app.face_a_day.face_a_day_listing.ActivityDraveRenFrameListing;
import fc.admin.fcexpressadmin.Start;
import fc.admin.fcexpressadmin.StartPathTest;
import fc.admin.fcexpressadmin.activity.AccLoginRegister;
import server.LocalServer;

/** The face-a-day listing: a month's days with the child's photos, from the community link, against the local server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FaceADayJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    private AccLoginRegister login;

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
        UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).clearUserProfile();
        login = StartPathTest.loginScreen();
        login.onLoginResult(0, StartPathTest.signIn(login, "asha.rao@example.test", "Asha#2024"));
    }

    /** The face-a-day listing as the community link opens it. */
    private ActivityDraveRenFrameListing listing() throws Exception {
        ActivityRedirectionUtils.resolveRedirectUrl(login, new CommunityAppUrlParser().parseVariables(
                new org.json.JSONObject("{\"pagetype\":\"communityfaceday\"}")), "FaceADayJobsTest");
        return (ActivityDraveRenFrameListing) next(login);
    }

    @Test
    public void theListingOpenedBeforeSignInsDetailsShowsTheChildOnceTheyArrive() throws Exception {
        ActivityDraveRenFrameListing listing = listing(); // opened while the sign-in's user details are still on their way
        until(() -> shown(listing).contains("Riya") && !days(listing).isEmpty());
        listing.onMonthYearFilter("12", "2026");
        until(() -> days(listing).startsWith("1 2 [3] 4"));
        snap(listing);
        // Riya's photos of December 3, 7 and 11 fill their days; the first page holds twelve days
        assertEquals("1 2 [3] 4 5 6 [7] 8 9 10 [11] 12", days(listing));
        String shown = shown(listing);
        assertTrue(shown, shown.contains("December")); // the month filter names the month
        assertFalse(shown, shown.contains("Array months"));
    }

    @Test
    public void aFaceADayPhotoUploadedForADayFillsItsFrame() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO); // the user allows the camera and the photos
        MemoriesJobsTest.galleryOnTheDevice();
        until(() -> !UserProfileManager.getInstance(RuntimeEnvironment.getApplication()).getChildDetailsList().isEmpty()); // the sign-in's user details
        ActivityDraveRenFrameListing listing = listing();
        listing.onMonthYearFilter("12", "2026");
        until(() -> days(listing).startsWith("1 2 [3] 4 5"));
        RecyclerView list = listing.findViewById(ViewIds.rvDraveren);
        list.scrollToPosition(6); // December 5: the ad, the title, then the days
        until(() -> list.findViewHolderForAdapterPosition(6) != null);
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(ViewIds.ivFrame).performClick();
        Activity upload = next(listing); // the upload screen of that day, its camera-or-gallery sheet open
        until(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(IdRes.linLayChooseFromGallary).performClick();
        Activity host = next(upload); // the camera and gallery host asks the gallery
        ShadowActivity.IntentForResult gallery = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(MemoriesJobsTest.photo(300, 300))));
        ShadowActivity.IntentForResult cropAsked = shadowOf(host).getNextStartedActivityForResult();
        Activity crop = snap(Start.open(cropAsked.intent)); // the crop screen with the day's frame
        assertTrue(shown(crop), shown(crop).contains("05-Dec-2026"));
        crop.findViewById(AppResources.ResourceIds.state_done1).performClick();
        until(crop::isFinishing);
        shadowOf(host).receiveResult(cropAsked.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        until(host::isFinishing); // the cropped picture goes up to the server
        until(() -> !upload.findViewById(ViewIds.tvPercentage).isShown());
        ((android.widget.EditText) upload.findViewById(ViewIds.etMemoUploadPicMoreInfo)).setText("Riya on day 5");
        snap(upload);
        upload.findViewById(ViewIds.llCommunityBottomAction).performClick();
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewIds.tvStartSharing) != null);

        ActivityDraveRenFrameListing again = listing(); // the listing opened anew
        again.onMonthYearFilter("12", "2026");
        until(() -> days(again).startsWith("1 2 [3] 4 [5]"));
    }

    @Test
    public void theFaceADayCropScreenOpensWithItsBottomControlsHidden() throws Exception {
        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setHideBottomControls(true); // the crop screen asked for without its ratio and done controls
        com.yalantis.ucrop.UCrop.of(Uri.fromFile(MemoriesJobsTest.photo(300, 300)), Uri.fromFile(new java.io.File(login.getCacheDir(), "day5.png")))
                .withOptions(options).startCropDraveRenActivity(login, "http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/memories/images/frame301.png", "5", "05-12-2026");
        Activity crop = next(login);
        ((com.yalantis.ucrop.view.UCropView) crop.findViewById(com.yalantis.ucrop.R.id.ucrop)).getOverlayView()
                .dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0)); // a touch on the photo
        crop.findViewById(com.yalantis.ucrop.R.id.btn_crop_click).performClick(); // the crop button
        assertTrue(shown(crop), shown(crop).contains("05-Dec-2026"));
    }

    /** The days the listing's frames stand for, in order; a day with its photo uploaded in brackets. */
    static String days(Activity listing) {
        RecyclerView list = listing.findViewById(ViewIds.rvDraveren);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        StringBuilder days = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            if (adapter.getItemViewType(i) != 33333) continue; // the ad and the title rows
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 33333);
            adapter.bindViewHolder(row, i);
            TextView day = row.itemView.findViewById(ViewIds.tvDayCount);
            days.append(days.length() == 0 ? "" : " ").append(day.getVisibility() == View.VISIBLE ? day.getText() : "[" + day.getText() + "]");
        }
        return days.toString();
    }
}
