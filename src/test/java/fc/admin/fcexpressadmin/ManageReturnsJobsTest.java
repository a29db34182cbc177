/*
 * A single test signs in with AccountListsJobsTest's helper and opens AccManageReturnsActivity
 * with an empty QTYPE. It checks each return row's text, opens the tracking dialog of the refunded
 * return and reads its events. It then answers the pending return's receipt pick with a gallery
 * result, fills in the AWB number and courier, and submits them. The same row is read again to see
 * its new status.
 */
package fc.admin.fcexpressadmin;

import static fc.admin.fcexpressadmin.AccountListsJobsTest.signIn;
import static fc.admin.fcexpressadmin.AccountListsJobsTest.text;
import static fc.admin.fcexpressadmin.AccountListsJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import bootstrap.AppBootstrap;
import fc.admin.fcexpressadmin.activity.AccManageReturnsActivity;
import server.LocalServer;

/** The native returns list (AccManageReturnsActivity; nothing starts it), opened with the extras it reads. */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ManageReturnsJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theReturnsListShowsTheUsersReturnsTracksOneAndTakesTheAwbAndReceiptOfAReturnShippedBack() throws Exception {
        signIn("asha.rao@example.test", "Asha#2024");
        Activity screen = Start.open(new Intent(RuntimeEnvironment.getApplication(), AccManageReturnsActivity.class).putExtra("QTYPE", ""));
        RecyclerView list = screen.findViewById(R.id.lvReturnTickets);
        assertEquals(3, list.getAdapter().getItemCount()); // the status filter and her two returns
        // Child 0 is the status filter, so the two returns are children 1 and 2, read as the text
        // of each row.
        String refunded = texts(list.getChildAt(1)), pending = texts(list.getChildAt(2));
        assertTrue(refunded, refunded.contains("Playbox Animal Jigsaw Puzzle 24 pcs\nOrder no 1001-8001\nQty 1, \u20b9359, Size does not fit\nRefund Successful\nTrack return"));
        assertTrue(pending, pending.contains("Playbox Plush Elephant Blue\nOrder no 1001-8002\nQty 1, \u20b9479, Product is damaged\nAWB Pending"));
        Start.write("manage-returns", screen);

        list.getChildAt(1).findViewById(R.id.tvTrackReturn).performClick();
        Start.waitForNetwork();
        Dialog tracking = ShadowDialog.getLatestDialog();
        ExpandableListView events = tracking.findViewById(R.id.exLvTrackShipment);
        // Group 0 is expanded before its children are counted. Its third event, at index 2, must
        // be the warehouse delivery.
        events.expandGroup(0);
        assertEquals("XB7730012345", text(tracking.getWindow().getDecorView(), R.id.tvAWBNo));
        assertEquals(3, events.getExpandableListAdapter().getChildrenCount(0));
        assertEquals("Delivered to warehouse", ((models.TrackingShipment.ShipmentStatus) events.getExpandableListAdapter().getChild(0, 2)).getStatus());
        tracking.dismiss();

        View row = list.getChildAt(2);
        // The camera permission is granted before the receipt tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        row.findViewById(R.id.tvUploadReceipt).performClick();
        File receipt = new File(screen.getCacheDir(), "receipt.png");
        // A real 40×60 PNG is written to the cache, so the file the result points to can be read
        // as an image.
        try (FileOutputStream out = new FileOutputStream(receipt)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The next started activity is the picker opened by the tap; it is answered with RESULT_OK
        // and the PNG's file URI, after which the receipt preview shows.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(receipt))); // picked in the gallery
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivReceipt).getVisibility());
        ((EditText) row.findViewById(R.id.etAwbNo)).setText("DL5550012");
        ((Spinner) row.findViewById(R.id.spShippingCompany)).setSelection(2); // Delhivery, after the prompt and Blue Dart
        row.findViewById(R.id.tvSubmitAwb).performClick();
        // The test waits on the network twice before reading the row again.
        Start.waitForNetwork();
        Start.waitForNetwork();
        pending = texts(list.getChildAt(2));
        assertTrue(pending, pending.contains("AWB Submitted\nTrack return"));
        // Once the AWB is submitted, the form under the pending return is hidden.
        assertEquals(View.GONE, list.getChildAt(2).findViewById(R.id.llAwbForm).getVisibility());
    }
}
