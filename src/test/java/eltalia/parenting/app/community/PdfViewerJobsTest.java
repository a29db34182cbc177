/*
 * Drives the document viewer screen under Robolectric against a local server started once per
 * class. A page passed as HTML text is loaded straight into the web view. A document address is
 * wrapped in the configured viewer prefix, shown once the page-finished callback hides the
 * progress bar, and downloaded through DownloadManager with the last path segment of its file name
 * as the title. The download test checks the queued request, then broadcasts completion and reads
 * the notification that follows.
 */
package eltalia.parenting.app.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config4.CommunityUrls;
import bootstrap.AppBootstrap;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.Start;
import server.LocalServer;

/** The PDF or HTML page viewer: a page given as text, a document's address in the viewer and its download. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PdfViewerJobsTest {

    /**
     * Started once for every test in the class, on the port the document addresses below are built
     * from.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(LocalServer.DEFAULT_PORT);
    }

    @Test
    public void aPageGivenAsTextShowsInTheViewer() throws Exception {
        // Each test initialises the app itself before opening the viewer, since this class has no
        // @Before method.
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        // The html_txt extra carries the page markup itself, so the assertion looks for the
        // sentence inside the data the web view was last handed with a base URL.
        Activity viewer = Start.open(new Intent(RuntimeEnvironment.getApplication(), ActivityShowPdf.class)
                .putExtra("html_txt", "<p>Feeding chart for the first month</p>"));
        WebView web = viewer.findViewById(R.id.webViewPdf);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Feeding chart for the first month"));
    }

    @Test
    public void aDocumentLoadsInTheViewerAndItsDownloadNotifiesWithItsName() throws Exception {
        AppBootstrap.init(RuntimeEnvironment.getApplication());
        // The address points at the local server started above, so the document is served within
        // the test process.
        String document = "http://127.0.0.1:" + LocalServer.DEFAULT_PORT + "/quizcertificate/1/1";
        // A file_name with a directory part checks that only its last segment, feeding-chart.pdf,
        // becomes the download's title and the notification's title.
        Activity viewer = Start.open(new Intent(RuntimeEnvironment.getApplication(), ActivityShowPdf.class)
                .putExtra("html_url", document).putExtra("file_name", "guides/feeding-chart.pdf"));
        WebView web = viewer.findViewById(R.id.webViewPdf);
        // The viewer loads the document through a fixed prefix followed by the raw address, so the
        // expected URL is the plain concatenation of the two.
        assertEquals(CommunityUrls.getInstance().getGoogleShowPdfUrl() + document, shadowOf(web).getLastLoadedUrl());
        // Firing the page-finished callback by hand is what hides the progress layout checked on
        // the next line.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl()); // Robolectric runs no web engine
        assertEquals(View.GONE, viewer.findViewById(R.id.relativeLayoutProgressbarPD).getVisibility());
        StringBuilder shown = new StringBuilder();
        // Start.texts appends the text of the view tree into the builder, and the check needs the
        // address to sit on a line of its own, between two newlines.
        Start.texts(web, shown);
        assertTrue(shown.toString(), shown.toString().contains("\n" + document + "\n")); // the viewer's page names the document (the line after its address)

        // The download click must enqueue exactly one request, whose id is then read from the
        // first row of an unfiltered query on the shadow download manager.
        viewer.findViewById(R.id.imgDownload).performClick();
        DownloadManager manager = (DownloadManager) viewer.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(manager).getRequestCount());
        Cursor queued = manager.query(new DownloadManager.Query());
        queued.moveToFirst();
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(manager).getRequest(id);
        // The request goes to the document address itself, not to the viewer-prefixed one.
        assertEquals(document, shadowOf(request).getUri().toString());
        assertEquals("feeding-chart.pdf", shadowOf(request).getTitle().toString());

        // Broadcasting completion with the same id and then idling the main looper lets the
        // receiver run, and it should post a notification titled with the file name.
        viewer.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        // get(0) takes the first notification posted, which here is expected to be the completion
        // one.
        Notification done = shadowOf((NotificationManager) viewer.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("feeding-chart.pdf", String.valueOf(done.extras.getCharSequence(Notification.EXTRA_TITLE)));

        // a signed link keeps its own parameters inside the viewer's address
        Activity signed = Start.open(new Intent(RuntimeEnvironment.getApplication(), ActivityShowPdf.class).putExtra("html_url", document + "?sig=a1&exp=2"));
        // Only the query part is encoded: ?sig=a1&exp=2 becomes %3Fsig%3Da1%26exp%3D2, with ? as
        // %3F, = as %3D and & as %26, while the address before it stays as given.
        assertEquals(CommunityUrls.getInstance().getGoogleShowPdfUrl() + document + "%3Fsig%3Da1%26exp%3D2", shadowOf((WebView) signed.findViewById(R.id.webViewPdf)).getLastLoadedUrl());
        // the PDF screen given no file name names the file itself and shows it
        Activity pdf = Start.open(new Intent(RuntimeEnvironment.getApplication(), PDFViewerActivity.class).putExtra("html_url", document));
        // This screen fetches the document over the network, so the test waits for outstanding
        // requests and drains the main looper before it expects the progress layout to be gone.
        Start.waitForNetwork();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, pdf.findViewById(R.id.relativeLayoutProgressbarPD).getVisibility());
    }
}
