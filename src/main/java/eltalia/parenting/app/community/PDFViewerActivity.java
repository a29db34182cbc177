/*
 * Shows a document passed through intent extras: a URL is downloaded into the app storage
 * directory and rendered with PDFView, while HTML text is loaded into a WebView instead. onCreate
 * reads the extras, sets up the views and both receivers, then calls loadContent at once or, when
 * the extra requires login, only after a login or profile check succeeds. loadContent runs again
 * on login broadcasts and on certain activity results. The toolbar download button separately
 * saves the URL into the public Downloads folder through DownloadManager, and downloadNames tracks
 * the enqueued ids so the completion receiver knows when to notify.
 */
package eltalia.parenting.app.community;

import android.app.DownloadManager;
import android.app.Notification;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import com.github.barteksc.pdfviewer.PDFView;

import downloader.DownloadCallback;
import downloader.DownloadError;
import downloader.FileDownloader;

import app.config4.UserProfileManager;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.utils.IntentUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public class PDFViewerActivity extends AppCompatActivity {
    Context context = this;

    private WebView webView;
    PDFView pdfView;
    private String defaultText = "";
    private String htmlText;
    private String htmlUrl;
    private String fileName;
    private RelativeLayout progressLayout;
    private CircularProgressBar progressBar;
    private DownloadManager downloadManager;
    private long downloadId;
    private ImageView downloadImage;
    private int hideDownload;

    /**
     * Static, so it is shared by all instances and set again in each onCreate before loadContent
     * reads it.
     */
    private static String appDirectory;

    private final String tag = PDFViewerActivity.class.getSimpleName();

    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private int permissionRequestCode = 10001;
    /**
     * Becomes true after the first denial, so only a later denial opens the settings dialog.
     */
    private boolean permissionRequested = false;
    private LoginStatusReceiver loginStatusReceiver;
    private boolean loginPromptShown;
    private UserProfileManager userSession;
    private int loginRequiredForPdf;
    /**
     * Maps DownloadManager ids (boxed as Long) to the file names they were saved under.
     * enqueueDownload fills it and the completion receiver empties it.
     */
    HashMap downloadNames = new HashMap<>();
    private boolean downloadsPending = true;
    private Toolbar toolbar;

    /**
     * Runs for every ACTION_DOWNLOAD_COMPLETE broadcast. After removing the finished id, it posts
     * a notification only when no recorded download remains. The toast is shown every
     * time.
     */
    BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the extra is missing. The long is boxed to Long, the same key
            // type put() stored, so the lookup matches.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Null for an id this activity never recorded; the notification title then falls back
            // to the app name.
            String file_name = (String) downloadNames.get(downloadId);
            downloadNames.remove(downloadId);
            if (downloadNames != null && downloadNames.size() > 0) {
                downloadsPending = true;
            } else {
                downloadsPending = false;
            }
            if (!downloadsPending) {
                String CHANNEL_ID = "my_notification_channel";
                new StringBuilder().append("").append(downloadId);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Intent intent2 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);

                PendingIntent contentIntent;
                // API 31 and above require a mutability flag on PendingIntents, so FLAG_IMMUTABLE
                // is used there.
                if (Build.VERSION.SDK_INT >= 31) {
                    contentIntent = PendingIntent.getActivity(PDFViewerActivity.this, 0, intent2, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    contentIntent = PendingIntent.getActivity(PDFViewerActivity.this, 0, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // Notification channels exist only from Android O onward. Creating the channel
                // again with the same id does not add a second one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String description = getString(StringIds.downloads);
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Parentnest", importance);
                    notificationChannel.setDescription(description);
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(notificationChannel);
                }

                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
                if (file_name != null) {
                    builder.setContentTitle(file_name);
                } else {
                    builder.setContentTitle(getString(StringIds.app_name));
                }
                builder.setContentText(getString(StringIds.download_complet));
                builder.setContentIntent(contentIntent);
                builder.setTicker(getString(StringIds.downloads));
                builder.setAutoCancel(true);
                builder.setSmallIcon(DrawableIds.ic_launcher_round);
                builder.setColor(Color.parseColor("#c3519d"));
                builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), DrawableIds.ic_download));
                Notification notification = builder.build();
                // The fixed id 23 makes each new completion notification replace the previous one.
                notificationManager.notify(23, notification);
            }
            Toast.makeText(PDFViewerActivity.this, getResources().getString(StringIds.filedownloadsuccessfully), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Resolves both paths canonically, then walks up from the target's parent directory looking
     * for the base. With name "a/b.pdf" the walk goes from directory/a to directory and returns
     * true. With "../x.pdf" it starts above the directory and never meets it, so it returns false.
     * A null name passes, and an IOException fails.
     */
    private static boolean isWithinDirectory(String directory, String name) {
        if (name == null) {
            return true;
        }
        try {
            File base = new File(directory, ".").getCanonicalFile();
            File parent = new File(directory, name).getCanonicalFile().getParentFile();
            while (parent != null) {
                if (parent.equals(base)) {
                    return true;
                }
                parent = parent.getParentFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Skips names that would land outside Downloads. It allows Wi-Fi or mobile data but not
     * roaming, and records the id-to-name pair the completion receiver needs. The downloadId field
     * keeps only the latest id.
     */
    private void enqueueDownload(String url, String fileName) {
        File downloadsDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!isWithinDirectory(downloadsDir.getPath(), fileName)) {
            return;
        }
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle(fileName);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

        downloadId = downloadManager.enqueue(request);
        downloadNames.put(downloadId, fileName);
    }

    /**
     * Saves the file into the given directory with FileDownloader. On success it renders that
     * file; on error it only hides the spinner.
     */
    private void downloadAndShowPdf(final String url, final String directory, final String name) {
        if (!isWithinDirectory(directory, name)) {
            return;
        }
        showProgressIndicator();

        FileDownloader.download(url, directory, name).build().start(new DownloadCallback() {
            @Override
            public void onDownloadComplete() {
                File file = new File(directory, name);
                renderPdf(file);
                dismissProgressIndicator();
            }

            @Override
            public void onError(DownloadError e) {
                dismissProgressIndicator();
            }
        });

        FileDownloader.download(url, directory, name).build();
    }

    /**
     * The int extras default to 0, which keeps the download button visible and needs no login.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            htmlText = getIntent().getStringExtra("html_txt");
            htmlUrl = getIntent().getStringExtra("html_url");
            fileName = getIntent().getStringExtra("file_name");
            hideDownload = getIntent().getIntExtra("key_hide_download", 0);
            loginRequiredForPdf = getIntent().getIntExtra("key_login_req_view_pdf", 0);
        }
    }

    // Initial WebView scale in percent, relative to a 720px wide screen
    private int computeInitialScale() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        // Truncated percentage of width over 720: 1080 gives 150, 720 gives 100 and 480 gives 66.
        Double val = new Double(width) / new Double(720);
        val = val * 100d;

        return val.intValue();
    }

    /**
     * Needs toolbar and hideDownload to be set already, so onCreate must assign the toolbar and
     * call handleIntent first.
     */
    private void initViews() {
        userSession = UserProfileManager.getInstance(this);
        progressLayout = (RelativeLayout) findViewById(ViewIds.relativeLayoutProgressbarPD);
        progressBar = (CircularProgressBar) findViewById(ViewIds.materialProgress);

        LayoutUtils.setWidthAndHeightByRatio(this, findViewById(ViewIds.imageViewbacground), 7.5f, 1f);
        LayoutUtils.setWidthAndHeightByRatio(this, progressBar, 14, 1f);

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // On API 33 and above the overload with an explicit export flag is used. A failed
        // registration is printed and ignored.
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), RECEIVER_EXPORTED);
            } else {
                registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        downloadImage = toolbar.findViewById(ViewIds.imgDownload);
        if(hideDownload != 0) {
            downloadImage.setVisibility(View.GONE);
        }else {
            downloadImage.setVisibility(View.VISIBLE);
        }
        downloadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a non-empty URL. Without a file name, one is built from the current time
                // plus the last path segment's text from its last "." onward, e.g. ".../doc.pdf"
                // gives "<millis>.pdf".
                if (htmlUrl != null && htmlUrl.length() > 0) {
                    if (fileName != null && fileName.length() > 0) {
                        checkPermissionAndDownload(htmlUrl, fileName);
                    } else {
                        String lastSegment = Uri.parse(htmlUrl).getLastPathSegment();
                        int dotIndex = lastSegment != null ? lastSegment.lastIndexOf(".") : -1;
                        String fileExt = dotIndex >= 0 ? lastSegment.substring(dotIndex) : null;
                        if (fileExt != null) {
                            // Stored in the field, so later clicks reuse the same generated name
                            // instead of creating a new one.
                            fileName = System.currentTimeMillis() + fileExt;
                        } else {
                            fileName = System.currentTimeMillis() + ".pdf";
                        }
                        checkPermissionAndDownload(htmlUrl, fileName);
                    }
                }
            }
        });

        webView = (WebView) findViewById(ViewIds.webViewPdf);
        AppUtils.setupWebView(webView);
        webView.setPadding(0, 0, 0, 0);
        webView.setInitialScale(computeInitialScale());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // After each page finishes, a script removes the first element whose role
                // attribute is "toolbar", and then the spinner is hidden.
                webView.loadUrl("javascript:(function() { " +
                        "document.querySelector('[role=\"toolbar\"]').remove();})()");
                dismissProgressIndicator();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Paired with onPageFinished, so the spinner covers every page load.
                showProgressIndicator();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Keeps the default behavior, so links load inside this WebView.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    /**
     * A non-empty URL wins over HTML text. The PDF is saved in appDirectory under the extra's name
     * or "<millis>.pdf". The HTML path hides the PDF view and the download button. With neither
     * extra, nothing loads. Each call downloads again.
     */
    private void loadContent() {
        if (htmlUrl != null && htmlUrl.length() > 0) {
            downloadAndShowPdf(htmlUrl, appDirectory, fileName != null && fileName.length() > 0 ? fileName : System.currentTimeMillis() + ".pdf");
        } else if (htmlText != null && htmlText.length() > 0) {
            webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
            pdfView.setVisibility(View.GONE);
            downloadImage.setVisibility(View.GONE);
        } else if (htmlText != null && htmlText.length() > 0) {
            webView.loadDataWithBaseURL(null, htmlText, "text/html", "UTF-8", null);
            pdfView.setVisibility(View.GONE);
            downloadImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opens at the first page with vertical swiping and double-tap zoom, and with no password.
     */
    private void renderPdf(File file) {
        pdfView.fromFile(file)
                .password(null)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .load();
    }

    public void showProgressIndicator() {
        try {
            progressLayout.setVisibility(View.VISIBLE);
            // Making the overlay clickable lets it consume taps, so the views underneath don't
            // react while content loads.
            progressLayout.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissProgressIndicator() {
        try {
            progressLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestPermissions returns true when the permissions are already held, and the download then
     * starts right away. Otherwise the callback decides later. Both paths check the network before
     * enqueueing.
     */
    public void checkPermissionAndDownload(String htmlUrl, String fileName){
        if (permissionHelper.requestPermissions(PDFViewerActivity.this, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean isGranted, String[] notGrantedPermissionList) {
                if (isGranted) {
                    if(AppUtils.isNetworkConnected(PDFViewerActivity.this)) {
                        enqueueDownload(htmlUrl, fileName);
                    }else{
                        DialogUtils.showNoConnectionDialog(PDFViewerActivity.this);
                    }
                }
            }

            @Override
            public void onPermissionDenied(String[] grantedPermissionList, String[] notGrantedPermissionList) {
                if (notGrantedPermissionList != null && notGrantedPermissionList.length > 0) {
                    if (permissionRequested) {
                        permissionHelper.showCameraSettingsDialog();
                    } else {
                        permissionRequested = true;
                    }
                }
            }
        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "")) {

            if(AppUtils.isNetworkConnected(PDFViewerActivity.this)) {
                enqueueDownload(htmlUrl, fileName);
            }else{
                DialogUtils.showNoConnectionDialog(PDFViewerActivity.this);
            }
        }
    }

    /**
     * The null check makes repeated calls register only one receiver, which listens for both app
     * login actions.
     */
    public void registerLoginReceiver() {
        if (loginStatusReceiver == null) {
            IntentFilter loginFilter = new IntentFilter();
            loginFilter.addAction(getString(StringIds.action_status_change_login_logout));
            loginFilter.addAction(getString(StringIds.action_fetched_user_details));

            loginStatusReceiver = new LoginStatusReceiver();
            if(Build.VERSION.SDK_INT >= 33) {
                registerReceiver(loginStatusReceiver, loginFilter, Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(loginStatusReceiver, loginFilter);
            }
        }
    }

    /**
     * Returns true only when the device is online and the profile is complete. Otherwise it starts
     * the profile flow for a result, or shows the no-connection dialog, and returns false. The
     * content then arrives through onActivityResult or the login receiver.
     */
    public boolean requireLogin(String msg, MyProfileActivity.ProfileFlowType calledFrom) {
        if(AppUtils.isNetworkConnected(this)) {
            loginPromptShown = false;
            if (userSession.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(this, calledFrom, msg, "", false, "");
                return false;
            }
        }else{
            if(!loginPromptShown){
                DialogUtils.showNoConnectionDialog(this);
            }
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code: 111222 and 23 close the screen, while 12345 and 0
        // (Activity.RESULT_CANCELED) reload the content only for request 7777.
        switch (resultCode) {
            case 111222:
            case 23:
                finish();
                break;
            case 12345:
                if (requestCode == 7777) {
                    loadContent();
                }
                break;
            case 0:
                if (requestCode == 7777) {
                    loadContent();
                }
                break;
        }
    }

    private class LoginStatusReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A login change reloads only when login_status is true, while fetched user details
            // always reload.
            if (action.equalsIgnoreCase(getString(StringIds.action_status_change_login_logout))) {
                boolean booleanExtra = intent.getBooleanExtra("login_status", false);
                if (booleanExtra) {
                    loadContent();
                }
            } else if (action.equalsIgnoreCase(getString(StringIds.action_fetched_user_details))) {
                loadContent();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_pdfviewer);
        toolbar = findViewById(ViewIds.baseCommunityToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        handleIntent();
        initViews();
        pdfView = (PDFView) findViewById(ViewIds.pdfView);
        // Set after initViews and before loadContent, which uses it as the PDF save directory.
        appDirectory = AppUtils.getStorageDirectoryPath(context);
        FileDownloader.initialize(context);
        registerLoginReceiver();
        // Value 1 requires login: logged-in users load at once; others load now only if
        // requireLogin returns true.
        if (loginRequiredForPdf == 1) {

            if (UserProfileManager.getInstance().isLoggedIn()) {
                loadContent();
            } else {
                boolean isLogin = requireLogin(this.getResources().getString(StringIds.login_or_register_to_viewpdf), MyProfileActivity.ProfileFlowType.VIEW_PDF);
                if (isLogin) {
                    loadContent();
                }
            }

        } else {
            loadContent();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered inside one try, and any exception is printed.
        try {
            unregisterReceiver(downloadCompleteReceiver);
            if (loginStatusReceiver != null) {
                unregisterReceiver(loginStatusReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //back button
     @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
