/*
 * Shows a document inside a WebView and lets the user save it through the system DownloadManager.
 * onCreate reads the intent extras, then sets up the views, then loads the content, and this order
 * matters because loading needs both the extras and the configured WebView. Inline HTML is
 * rendered directly; otherwise the document URL is opened behind a viewer URL prefix, and a
 * progress overlay is shown while pages load. The toolbar's download button enqueues the URL and
 * records the download id with its file name in downloadTitles. The completion receiver reads that
 * map to title its notification, then removes the entry.
 */
package eltalia.parenting.app.community;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import commonres.CommonViewIds;
import compat.NotificationChannelFactory;
import app.config4.CommunityUrls;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.util.HashMap;

public class ActivityShowPdf  extends AppCompatActivity {

    private WebView webView;
    private Toolbar toolbar;
    private String htmlText;
    private String htmlUrl;
    private RelativeLayout progressLayout;
    private CircularProgressBar progressBar;
    private String fileName;
    private DownloadManager downloadManager;
    private long downloadId;
    private final String tag = "ActivityShowPdf";
    private PermissionsUtils helper = new PermissionsUtils();
    private int requestCode = 10001;
    private boolean downloadStarted = false;
    /**
     * Maps each enqueued download id (a boxed Long) to its file name. Entries are added in
     * enqueueDownload and removed when the completion broadcast for that id arrives, so the map's
     * size is the number of downloads still pending.
     */
    HashMap downloadTitles = new HashMap<>();
    /**
     * Recomputed on every completion broadcast from the pending count; when true, that completion
     * posts no notification.
     */
    private boolean multipleDownloads = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_show_pdf);
        toolbar = findViewById(ViewIds.baseCommunityToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Extras must be read before loadContent, which chooses between htmlText and htmlUrl, and
        // initViews must also come first because loadContent uses webView.
        handleIntent();
        initViews();
        loadContent();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so the receiver lives exactly as long as the
        // activity.
        unregisterReceiver(downloadReceiver);
    }
    private void initViews() {
        webView = (WebView) findViewById(ViewIds.webViewPdf);

        progressLayout = (RelativeLayout) findViewById(ViewIds.relativeLayoutProgressbarPD);
        progressBar = findViewById(CommonViewIds.materialProgress);
        LayoutUtils.setWidthAndHeightByRatio(ActivityShowPdf.this, (View) progressBar, 14.0f, 1.0f);
        LayoutUtils.setWidthAndHeightByRatio(ActivityShowPdf.this, findViewById(ViewIds.imageViewbacground), 7.5f, 1.0f);

        AppUtils.setupWebView(webView);
        webView.setPadding(0, 0, 0, 0);
        // Scales the page so that a 720-pixel-wide layout fills the screen width; see
        // getInitialScale.
        webView.setInitialScale(getInitialScale());

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Remove the viewer's toolbar from the loaded page
                webView.loadUrl("javascript:(function() { " + "document.querySelector('[role=\"toolbar\"]').remove();})()");

                // The overlay is hidden only when a page finishes. onPageStarted shows it again
                // for each new load, including the repeat load five seconds later.
                dismissProgressIndicator();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showProgressIndicator();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                return super.shouldOverrideUrlLoading(view, request);
            }
        });

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);


        try {
            // From API 33 a receiver registered at runtime must declare whether it is exported, so
            // the flag is passed only there. A failure to register is printed and the activity
            // carries on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
            } else {
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        toolbar.findViewById(ViewIds.imgDownload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (htmlUrl != null && htmlUrl.length() > 0) {
                    if (fileName != null && fileName.length() > 0) {
                        enqueueDownload(htmlUrl, fileName);
                    } else {
                        // For a URL ending in /guides/report.docx the extension is docx and the
                        // name becomes <millis>.docx. A segment with no dot, or no path at all,
                        // falls back to .pdf. Assigning the field means later taps reuse this same
                        // name.
                        String lastSegment = Uri.parse(htmlUrl).getLastPathSegment();
                        String extn = lastSegment != null && lastSegment.lastIndexOf(".") >= 0 ? lastSegment.substring(lastSegment.lastIndexOf(".") + 1) : null;
                        if (extn != null) {
                            fileName = System.currentTimeMillis() + "." + extn;
                        } else {
                            fileName = System.currentTimeMillis() + ".pdf";
                        }
                        enqueueDownload(htmlUrl, fileName);
                    }
                }

            }
        });
    }

    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // An intent without the id extra yields -1, which matches no entry, so title stays
            // null and the default title is used.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String title = (String) downloadTitles.get(id);
            downloadTitles.remove(id);
            // The count is taken after removal. With three downloads pending, the first completion
            // leaves two and posts no notification; the second leaves one and the third leaves
            // none, and each of those posts one.
            if (downloadTitles != null && downloadTitles.size() > 1) {
                multipleDownloads = true;
            } else {
                multipleDownloads = false;
            }

            if (!multipleDownloads) {
                String channelId = "" + id;

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                Intent viewIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);

                PendingIntent contentIntent;

                // From API 31 a PendingIntent must state its mutability. Tapping the notification
                // opens the system downloads list.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    contentIntent = PendingIntent.getActivity(ActivityShowPdf.this, 0, viewIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {

                    contentIntent = PendingIntent.getActivity(ActivityShowPdf.this, 0, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // Notification channels exist only from API 26. The channel is created with the
                // same id the builder uses below, and this happens on every completion.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelDescription = "Brightnest";
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel channel = NotificationChannelFactory.create("my_notification_channel", channelDescription, importance);
                    channel.setDescription(getString(StringIds.downloads));

                    channel.enableLights(true);
                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }

                NotificationCompat.Builder notificationBuilder = null;
                notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "my_notification_channel");

                if (title != null) {
                    notificationBuilder.setContentTitle(title);
                } else {
                    notificationBuilder.setContentTitle("BrightNest");
                }

                notificationBuilder.setContentText(getString(StringIds.exo_download_completed));
                notificationBuilder.setContentIntent(contentIntent);
                notificationBuilder.setTicker(getString(StringIds.downloads));

                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setSmallIcon(DrawableIds.ic_launcher_round);

                notificationBuilder.setColor(Color.parseColor("#c3519d"));

                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.ic_download));

                // Because the notification id is fixed, each new completion notice replaces the
                // previous one instead of stacking.
                notificationManager.notify(Integer.valueOf(23), notificationBuilder.build());
            }

            // The toast is shown for every completion, whether or not a notification was posted.
            Toast.makeText(ActivityShowPdf.this, getResources().getString(StringIds.fdownlodsucc), Toast.LENGTH_SHORT).show();
        }
    };


    private void enqueueDownload(String htmlUrl, String fileName) {


        Uri uri = Uri.parse(htmlUrl);
        // Only the final path component of the caller's name is kept, so the file lands directly
        // in the public Downloads directory.
        fileName = toDownloadFileName(fileName);

        DownloadManager.Request request = new DownloadManager.Request(uri);

        // The download may use Wi-Fi or mobile data but not roaming, and it appears in the system
        // downloads list under its file name.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        downloadId = downloadManager.enqueue(request);

        // The enqueue id keys the title that the completion receiver looks up, while downloadId
        // itself only keeps the most recent one.
        downloadTitles.put(downloadId, fileName);
    }


    private String toDownloadFileName(String name) {
        // Backslashes become slashes first, so File.getName strips either separator: a\b/c.pdf
        // gives c.pdf. An empty result or a bare dot name is replaced by a timestamped .pdf name.
        String baseName = new File(name.replace('\\', '/')).getName();
        if (baseName.length() == 0 || baseName.equals(".") || baseName.equals("..")) {
            return System.currentTimeMillis() + ".pdf";
        }
        return baseName;
    }

    private int getInitialScale() {
        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth(); // deprecated
        // Returns the screen width as a truncated percentage of 720 pixels: a 1080-pixel display
        // gives 1.5 × 100 = 150, and a 540-pixel one gives 75.
        double val = new Double(width) / new Double(720);
        val = val * 100d;
        return Double.valueOf(val).intValue();
    }


    private void loadContent() {

        // Inline HTML takes precedence over the URL. If both are missing or empty, nothing is
        // loaded.
        if (htmlText != null && htmlText.length() > 0) {
            webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
        } else if (htmlUrl != null && htmlUrl.length() > 0) {
            // The document URL's query characters are encoded before it is appended to the viewer
            // prefix, so its own parameters stay part of it.
            String url = CommunityUrls.getInstance().getGoogleShowPdfUrl() + Uri.encode(htmlUrl, ":/");

            webView.loadUrl(url);

            // Load the viewer URL once more after five seconds
            new android.os.Handler().postDelayed(
                    new Runnable() {
                        public void run() {
                            // The Handler was created on the main thread during onCreate, so this
                            // runOnUiThread call runs the load straight away on that same thread.
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    webView.loadUrl(url);

                                }
                            });
                        }
                    }, 5000);
        }
    }

    private void handleIntent() {

        // Each extra is null when absent, and the later checks treat null and empty strings alike.
        if (getIntent() != null) {
            htmlText = getIntent().getStringExtra("html_txt");
            htmlUrl = getIntent().getStringExtra("html_url");
            fileName = getIntent().getStringExtra("file_name");

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void dismissProgressIndicator() {
        try {
            // Any exception, such as one from a null layout, is printed rather than thrown.
            progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProgressIndicator() {
        try {
            progressLayout.setVisibility(View.VISIBLE);
            // Because it is clickable, the overlay consumes taps that land on it while it is
            // visible.
            progressLayout.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
