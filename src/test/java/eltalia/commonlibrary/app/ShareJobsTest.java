/*
 * Checks what the share screen (Share) hands to another app: the send intent's target package, its
 * MIME type and its text. It also covers a link that names no package and a package that is not on
 * the device. Screens are reached either through MediaJobsTest.routed with a page-script link, or
 * by opening Share directly with a ShareModel extra. sent() then drains the share activity's
 * started-activity queue for the ACTION_SEND intent. Installed apps are faked through
 * Robolectric's shadow package manager before the share screen opens.
 */
package eltalia.commonlibrary.app;

import static eltalia.commonlibrary.app.MediaJobsTest.routed;
import static eltalia.commonlibrary.app.MediaJobsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import bootstrap.AppBootstrap;
import eltalia.commonlibrary.app.utils.Share;
import fc.admin.fcexpressadmin.Start;
import server.LocalServer;

/** The share screen a page's share link opens: what it hands the sharing app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareJobsTest {

    /**
     * Base of every URL the tests build, on the same loopback port the local server is started on.
     */
    private static final String SERVER = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Before
    public void startApp() {
        AppBootstrap.init(RuntimeEnvironment.getApplication()); // the start-up the splash runs before these screens
    }

    /** The share screen as a page's script opens it: share this text and link with the app named. */
    private static Activity shareWith(String app) throws Exception {
        // The sharetoparticularapp link names the target in "sharepackage"; shareText and shareUrl
        // make up the message.
        Intent opened = routed("{\"pagetype\":\"sharetoparticularapp\",\"shareText\":\"Riya's first haircut\",\"shareUrl\":\""
                + SERVER + "/memories/7005\",\"sharepackage\":\"" + app + "\"}");
        // Fails here, before anything opens, if the link routed to any screen other than Share.
        assertEquals(Share.class.getName(), opened.getComponent().getClassName());
        Activity share = Start.open(opened);
        settle();
        return share;
    }

    @Test
    public void aShareLinkHandsTheAppNamedTheTextAndTheTrackedLink() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // Only a bare PackageInfo is registered, which is enough for the package manager to report
        // the package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp); // the app on the device
        Activity share = shareWith("com.whatsapp");
        Intent sent = sent(share);
        assertNotNull("nothing sent", sent);
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("text/plain", sent.getType());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT); // the text, then the link with the app's share tracking
        // After the text and a space comes the link with its tracking query, which starts
        // "?ref=android_share&" and carries further parameters.
        assertTrue(text, text.startsWith("Riya's first haircut " + SERVER + "/memories/7005?ref=android_share&"));
        assertTrue(text, text.contains("&utm_medium=social&utm_campaign=androidapp_share&"));
        assertTrue("the screen closes behind the app", share.isFinishing());

        // This share is opened directly rather than routed, with the model and the package passed
        // in as extras.
        model.ShareModel question = new model.ShareModel(16, "", null); // a question with no answer yet, as its page shares it
        question.setQusTitle("Teething tips");
        question.setQsnId("9001");
        question.setExtraText(SERVER + "/qna/");
        Activity asked = Start.open(new Intent(RuntimeEnvironment.getApplication(), Share.class)
                .putExtra(Share.EXTRA_SHARE_MODEL, question).putExtra(Share.EXTRA_SHARE_PACKAGE, "com.whatsapp"));
        settle();
        // sent() drains the question screen's own queue, separate from the first share's.
        text = sent(asked).getStringExtra(Intent.EXTRA_TEXT); // the question's heading, then its link
        assertTrue(text, text.startsWith(asked.getString(app.resources.StringIds.comm_qna_hey_checkout_this) + " Teething tips"));
    }

    @Test
    public void aShareLinkWithNoAppNamedOffersTheDevicesSharingApps() throws Exception {
        android.content.ComponentName whatsapp = new android.content.ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.whatsapp";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = "com.whatsapp";
        installed.applicationInfo.nonLocalizedLabel = "WhatsApp";
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(installed);
        pm.setApplicationIcon("com.whatsapp", new android.graphics.drawable.ColorDrawable(0xFF25D366));
        pm.addActivityIfNotPresent(whatsapp);
        android.content.IntentFilter send = new android.content.IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/*");
        pm.addIntentFilterForActivity(whatsapp, send);
        // The "share" page type names no package, so the screen is expected to list the targets
        // instead of sending straight away.
        Intent opened = routed("{\"pagetype\":\"share\",\"shareText\":\"Riya's first haircut\",\"shareUrl\":\"" + SERVER + "/memories/7005\"}");
        Activity share = Start.open(opened);
        settle();
        androidx.recyclerview.widget.RecyclerView apps = share.findViewById(app.resources.IdRes.rvShareApps);
        assertEquals(1, apps.getAdapter().getItemCount()); // the sheet lists the app
        // Clicks the first row as a user would; settle then lets the send go out before the queue
        // is read.
        apps.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        Intent sent = sent(share);
        assertNotNull("nothing sent", sent);
        assertEquals("com.whatsapp", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT); // the link tracked as shared through the app picked
        // Picking from the list adds utm_source, set to the chosen app's name, right after ref.
        assertTrue(text, text.startsWith("Riya's first haircut " + SERVER + "/memories/7005?ref=android_share&utm_source=whatsapp&"));
    }

    /** The send intent the share screen started, if any. */
    private static Intent sent(Activity share) {
        // Each getNextStartedActivityForResult call removes the entry it returns. Intents queued
        // before the send are dropped, and a second call for the same activity will not see the
        // send again. Returns null once the queue runs out with no ACTION_SEND in it.
        for (ShadowActivity.IntentForResult started = shadowOf(share).getNextStartedActivityForResult(); started != null;
             started = shadowOf(share).getNextStartedActivityForResult()) {
            if (Intent.ACTION_SEND.equals(started.intent.getAction())) return started.intent;
        }
        return null;
    }

    @Test
    public void anAppNotOnTheDeviceIsReportedAndGetsNothing() throws Exception {
        Activity share = shareWith("com.example.notinstalled");
        // The package was never registered, so no send may go out and the toast reports the app as
        // unavailable.
        assertNull(sent(share));
        assertEquals(share.getString(app.resources2.StringIds.app_not_available), ShadowToast.getTextOfLatestToast());
    }
}
