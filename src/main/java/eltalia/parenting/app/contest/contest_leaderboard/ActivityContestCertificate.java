/*
 * Shows a contest winner's certificate and lets the user share it or save a copy. onCreate
 * registers a receiver for download-complete broadcasts, reads the intent extras, binds the views,
 * and asks the presenter to fetch the certificate when a network is available. onCertificateLoaded
 * stores the report link. It then shows the certificate as a PDF fetched with FileDownloader into
 * app storage, or as HTML in the WebView when there is no link or the fetch fails. The download
 * button queues the report with the system DownloadManager and tracks its id in pendingDownloads.
 * The receiver notifies on success, and onDestroy cancels whatever is still pending.
 */
package eltalia.parenting.app.contest.contest_leaderboard;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.github.barteksc.pdfviewer.PDFView;

import app.contest.ContestCertificateListener;
import app.contest.ContestCertificatePresenter;
import app.resources.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import downloader.DownloadCallback;
import downloader.DownloadError;
import downloader.FileDownloader;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.quiz.CommunityCachedWebView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.ContestCertificateModel;
import model.ShareModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Acts as click listener for the share row, download button and back arrow, and as the presenter's
 * ContestCertificateListener, so fetch results arrive in onCertificateLoaded.
 */
public class ActivityContestCertificate extends BaseCommunityActivity implements View.OnClickListener, ContestCertificateListener {

    private CircularProgressBar mProgress;
    String certificateHtml;
    /**
     * Filled by handleIntent; contestName becomes "" and userRank "" when their extras are missing
     * or null, while the other fields stay null if their extra is absent.
     */
    private String contestId, certificateId, contestName, userName, userImageUrl, userId, userRank;
    private TextView mDownloadBtn, mActivityTitle, mContestTitle, back;
    private WebView mWebView;
    private CommunityCachedWebView mWebViewAD;
    private LinearLayout certificateCnt, ll_ShareAction;
    private ImageView mContestImageView;
    private ContestCertificatePresenter presenter;
    private final String TAG = "ActivityContestCertificate";
    private PDFView pdfView;
    private boolean firstLoad = true;
    /**
     * Null until onCertificateLoaded runs; used as the image URL when sharing.
     */
    private String reportLink;
    /**
     * Set to this in onCreate before initViews, which needs it for the ad WebView, storage path
     * and FileDownloader.
     */
    private Context context;
    /**
     * Resolved in initViews before the fetch starts, because downloadReport writes the PDF here.
     */
    private String storagePath;
    private int retryCount = 0;
    private DownloadManager downloadManager;

    /**
     * The download button uses this initial value until onCertificateLoaded overwrites it with the
     * model's report link.
     */
    String defaultReportUrl = "https://cdn.brightnest.example/community/memoryimages/contestcertificate/certificate_report_1_32997991593172462019.pdf";
    /**
     * Raw map keyed by boxed download ids with empty values: onClick adds ids, the receiver
     * removes each one that succeeds, and onDestroy cancels the rest.
     */
    HashMap pendingDownloads = new HashMap();
    private long downloadId;
    DownloadManager.Request downloadRequest;
    /**
     * Recomputed by the receiver after each broadcast: true only while more than one id remains
     * pending.
     */
    private boolean downloadsInProgress = true;

    /**
     * Registered in onCreate for every ACTION_DOWNLOAD_COMPLETE broadcast; it looks up the
     * reported id in DownloadManager to learn whether the download succeeded.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the fallback when the broadcast carries no id.
            long receivedDownloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(receivedDownloadId);
            Cursor c = downloadManager.query(query);
            // An id with no matching row gives an empty cursor, so moveToFirst fails and only the
            // cursor close below runs.
            if (c.moveToFirst() && c.getCount() > 0) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                int status = c.getInt(columnIndex);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                    String appdirectory = Environment.DIRECTORY_DOWNLOADS + "/"+"Brightnest"+"/"+"Family"+"/";
                    Uri uri = Uri.parse(appdirectory);
                    Intent notificationIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    // Tapping the notification opens the system downloads list; FLAG_IMMUTABLE is
                    // required for PendingIntents on recent Android versions.
                    PendingIntent intent1 = PendingIntent.getActivity(mActivity, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE);
                    // Notification channels exist only from Oreo on; re-creating an existing
                    // channel with the same id does not duplicate it, so repeating this per
                    // download is harmless.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationChannel notificationChannel = new NotificationChannel("my_notification_channel", "Brightnest", NotificationManager.IMPORTANCE_DEFAULT);
                        notificationChannel.setDescription(getString(StringIds.downloads));
                        notificationChannel.enableLights(true);
                        notificationChannel.enableVibration(true);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "my_notification_channel")
                            .setContentTitle(getString(StringIds.eltalia))
                            .setContentText(getString(StringIds.downloads))
                            .setContentIntent(intent1)
                            .setTicker(getString(StringIds.downloads))
                            .setAutoCancel(true)
                            .setSmallIcon(DrawableIds.ic_launcher_small_white)
                            .setColor(Color.parseColor("#c3519d"));
                    // The fixed id 224 makes a later success replace the previous notification
                    // instead of stacking a new one.
                    notificationManager.notify(224, notificationBuilder.build());
                    Toast.makeText(ActivityContestCertificate.this, getString(StringIds.document_download_successfully), Toast.LENGTH_SHORT).show();
                    // The long id autoboxes to Long, so it equals the key onClick stored and the
                    // entry is actually removed.
                    pendingDownloads.remove(receivedDownloadId);
                } else {
                    int reason = c.getColumnIndex(DownloadManager.COLUMN_REASON);
                    Toast.makeText(ActivityContestCertificate.this.context, getString(StringIds.certificate_download_issue), Toast.LENGTH_SHORT).show();
                }
            }
            c.close();
            // Example: two queued downloads, one succeeds and is removed, size drops to 1, so the
            // flag becomes false.
            if (pendingDownloads != null && pendingDownloads.size() > 1) {
                downloadsInProgress = true;
            } else {
                downloadsInProgress = false;
            }
            if (!downloadsInProgress) {
            }
        }
    };

    /**
     * Progress is shown first and dismissed on both outcomes. FileDownloader must already be
     * initialized, which initViews does before it triggers the fetch that leads here.
     */
    private void downloadReport(String reportUrl, String storagePath, String reportFileName, final String certificateUrl) {
        showProgressIndicator();

        FileDownloader.download(reportUrl, storagePath, reportFileName)
                .build()
                .start(new DownloadCallback() {
                    @Override
                    public void onDownloadComplete() {
                        // Reopens the same storagePath and file name that were passed to the
                        // download, so the viewer reads exactly the written file.
                        File localPath = new File(storagePath,reportFileName);
                        loadPdfFile(localPath);
                        dismissProgressIndicator();
                    }

                    @Override
                    public void onError(DownloadError reason) {
                        Toast.makeText(context, "Error in downloading file : " + reason, Toast.LENGTH_LONG).show();
                        // certificateUrl carries the model's HTML markup passed by
                        // showCertificate, so a failed PDF fetch falls back to rendering that
                        // markup and swapping the WebView in for the PDF view.
                        mWebView.loadDataWithBaseURL(null, certificateUrl, "text/html", "UTF-8", null);
                        mWebView.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                        dismissProgressIndicator();
                    }
                });
    }

    /**
     * Order matters: storagePath and FileDownloader.initialize must be set before
     * presenter.fetchCertificate, since the result handler downloads into that path; offline, the
     * refresh screen is shown and onRefreshClick retries.
     */
    private void initViews() {
        hideBottomButton();
        mProgress = findViewById(ViewIds.indicatorBottom);
        mDownloadBtn = findViewById(ViewIds.tvEditIconDownload);
        mActivityTitle = findViewById(ViewIds.tvActivityTitle1);
        mContestTitle = findViewById(ViewIds.tvContestTittle);
        mContestImageView = findViewById(ViewIds.ivContestImage);
        back = findViewById(ViewIds.ivBackNavigationnew);
        // The ad WebView is built in code and appended to the certificate container rather than
        // inflated from the layout.
        mWebViewAD = new CommunityCachedWebView(context);
        mWebViewAD.initWebView();
        certificateCnt = findViewById(ViewIds.llCertificate);
        certificateCnt.addView(mWebViewAD);
        ll_ShareAction = findViewById(ViewIds.ll_ShareActionn);
        mActivityTitle.setText("Your Certificate");
        // With no contest name extra this reads " Certificate", since handleIntent defaults the
        // name to "".
        mContestTitle.setText(contestName + " Certificate");
        mDownloadBtn.setOnClickListener(this);
        back.setOnClickListener(this);
        mWebView = findViewById(ViewIds.cretificateWebview);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to a
        // browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        ll_ShareAction.setOnClickListener(this);
        pdfView = findViewById(ViewIds.pdfView);
        storagePath = AppUtils.getStorageDirectoryPath(this.context);
        FileDownloader.initialize(this.context);
        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.fetchCertificate(userId, contestId);
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }

        // Built by string concatenation, so any of userImageUrl, userRank or userName that is
        // still null appears as the text "null" in the markup.
        certificateHtml = "<!DOCTYPE HTML> <head> <script src=\"https://use.fontawesome.com/FONT_AWESOME_KIT_ID.js\"></script> <meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /> <meta name=\"viewport\" content=\"width=device-width,minimum-scale=1,user-scalable=no\"/> <style> .certificate-cnt{ margin-right: 15px; } .certificate{ width:100%; text-align: center; position: relative; } .certi-winner-img{ width: 140px; height: 140px; margin: 0 auto; position: relative; border-radius: 50%; display: inline-block; margin-left: 2px; } .certi-details{ position: absolute; top: 196px; left: 0; right: 0; } .certiwinner-img{ border-radius: 50%; display: inline-block; margin-left: 0; width: 140px; height: 140px; } .certi-batch{ width: 77px; height: 95px; position: absolute; top: 53px; left: -53px; } .certi-batch .certi-rank{ position: absolute; top: 17px; left: 35px; font-size: 24px; font-weight: bold; color: #000; } .certi-winner-name{ margin: 31px 0 22px; line-height: 15px; } .M22_42 { font-size: 22px; font-weight: 500; color: #424242; } .certi-quiz-nm{ margin-bottom: 5px; } .M16_61 { font-size: 16px; font-weight: 500; color: #616161; line-height: 22px; } .B16_42 { font-size: 16px; font-weight: 700; color: #424242; line-height: 22px; } page[size=\"A4\"] { width: 21cm; height: 29.7cm; } page[size=\"A4\"][layout=\"landscape\"] { width: 29.7cm; height: 21cm; } @media (max-width:359px) { .page-break { display: block;page-break-before: always; page-break-after: always;} body, page { margin: 0; box-shadow: 0; } .certificate-cnt, .result-winner-main { margin-right: 0; } .certificate-head{ margin: 16px auto 12px; } .certi-download{ margin-right: 14px; } .certificate-head .certi-head{ display: inline-block; width: 82%; font-size: 14px !important; } .certificate{ /*margin: 0 8px;*/ } .certi-winner-img, .certi-winner-img .certiwinner-img{ width: 95px; height: 95px; } .certi-winner-img{ margin-left: 0px; } .certi-batch { width: 54px; height: 71px; top: 40px; left: -36px; } .certi-batch img{ width: 100%; height: 100%; object-fit: cover; } .certi-details { top: 134px; } .certi-batch .certi-rank{ font-size: 18px; font-weight: 500; color: #212121; top: 16px; left: 27px; } .certi-batch:before { top: 15px; left: 26px; font-size: 18px; font-weight: 500; color: #212121; } .certi-winner-name { margin: 23px 0 10px; font-size: 16px !important; font-weight: 400 !important; line-height: 6px; } .certificate .certi-img { height: 394px; margin: 0 10px 0 8px; } .certificate .certi-img img{ width:100%; height: 100%; object-fit: cover; } .certi-quiz-nm { font-size: 12px; font-weight: 400; margin: 0; } .certi-details .B16_42{ font-size: 12px; } .certi-share, .certi-download{ font-size: 18px; } } </style> <link href=\"https://fonts.googleapis.com/css?family=Droid+Sans\" rel=\"stylesheet\"> </head> <body> <div class=\"certificate\"> <div class=\"certi-img\"> <img src=\"http://assets.brightnest.example/1569322027004-certificate.png\"> </div> <div class=\"certi-details\"> <div class=\"certi-winner-img\"> <img class=\"certiwinner-img\" src=" + userImageUrl + "> <div class=\"certi-batch\"><span class=\"certi-rank\">" + userRank + "</span> <img src=\"http://assets.brightnest.example/1569322084713-batch.png\"></div> </div> <div class=\"certi-winner-name M22_42\">" + userName + "</div><div class=\"M16_61 certi-quiz-nm\">for winning first prize in the baby photo contest</div> <div class=\"B16_42\">" + contestName + "</div> </div> </div> </body> </html> ";
    }

    /**
     * getStringExtra already returns null for missing extras; the hasExtra checks only matter
     * where an empty-string default is chosen instead.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("key_contest_id")) {
            contestId = getIntent().getStringExtra("key_contest_id");
        }

        if (getIntent().hasExtra("key_certificate_id")) {
            certificateId = getIntent().getStringExtra("key_certificate_id");
        }

        if (getIntent().hasExtra("key_contest_name")) {
            contestName = getIntent().getStringExtra("key_contest_name");
        } else {
            contestName = "";
        }

        if (getIntent().hasExtra("CertificateUserName")) {
            userName = getIntent().getStringExtra("CertificateUserName");
        }

        if (getIntent().hasExtra("userId")) {
            userId = getIntent().getStringExtra("userId");
        }

        if (getIntent().hasExtra("CertificateUserRank")) {
            if (getIntent().getStringExtra("CertificateUserRank") == null) {
                userRank = "";
            } else {
                userRank = getIntent().getStringExtra("CertificateUserRank");
            }
        }
        if (getIntent().hasExtra("CertificateUserImageUrl")) {
            userImageUrl = getIntent().getStringExtra("CertificateUserImageUrl");
        }
    }

    /**
     * A non-empty report link wins over HTML; when both are null or empty nothing is loaded and
     * the views keep their layout visibility.
     */
    private void showCertificate(ContestCertificateModel model) {
        if (model.getReportLink() != null && model.getReportLink().length() > 0) {
            // The millisecond timestamp gives each load a new file name, so a reload writes a
            // fresh file instead of overwriting the one being displayed.
            downloadReport(model.getReportLink(), storagePath, "cert_" + System.currentTimeMillis() + ".pdf", model.getHtml());
        } else if (model.getHtml() != null && model.getHtml().length() > 0) {
            mWebView.loadDataWithBaseURL(null, model.getHtml(), "text/html", "UTF-8", null);
            pdfView.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns "" for null and turns both slash kinds into underscores, so a name such as "A/B"
     * becomes "A_B" and cannot add folders to the download path.
     */
    private static String toFileNamePart(String name) {
        if (name == null) {
            return "";
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    /**
     * Builds a ShareModel with the image URL and a caption that ends with the contest name, then
     * hands it to IntentUtils.openShare.
     */
    private void sendShareIntent(String url, String imgUrl) {
        ShareModel shareModel = new ShareModel(50, imgUrl, "");
        shareModel.setContestCertificateName("\n\nCertificate of winner\n\nFAMILY.BRIGHTNEST.EXAMPLE\n\n" + contestName + " - Brightnest Family");
        IntentUtils.openShare(mActivity, shareModel);
    }

    /**
     * Shares whatever reportLink holds, which is null before the certificate loads.
     */
    private void shareCertificate() {
        sendShareIntent("", reportLink);
    }

    /**
     * Opens the downloaded PDF without a password at the first page, scrolling vertically with
     * double-tap zoom.
     */
    private void loadPdfFile(File file) {
        pdfView.fromFile(file)
                .password(null)
                .defaultPage(0)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .load();
    }

    @Override
    public void onUserLoginStatusChange(boolean isLogin, boolean fromPrevious, int ResultCode) {

    }

    /**
     * Used by onCreate and onRefreshClick before a fetch and by onCertificateLoaded after one.
     */
    public void hideProgress() {
        dismissProgressIndicator();
    }

    public void showProgress() {
        showProgressIndicator();
    }

    @Override
    public void onError() {
    }

    /**
     * Dispatches on view id; any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.ll_ShareActionn) {
            shareCertificate();
        } else if (id == ViewIds.tvEditIconDownload) {
            try {
                Uri downloadUri = Uri.parse(defaultReportUrl);
                downloadRequest = new DownloadManager.Request(downloadUri);
                // The request may use Wi-Fi or mobile data but not roaming, and appears in the
                // system downloads list.
                downloadRequest.setAllowedNetworkTypes(
                        DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                downloadRequest.setAllowedOverRoaming(false);
                downloadRequest.setTitle("");
                downloadRequest.setVisibleInDownloadsUi(true);
                // Saves to public Downloads as Certificate_<name>.pdf, for example contest
                // "Spring/Fun" gives Certificate_Spring_Fun.pdf.
                downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/" + "Certificate" + "_" + toFileNamePart(contestName) + ".pdf");
                // The returned id is the key the receiver later sees in EXTRA_DOWNLOAD_ID and that
                // onDestroy uses to cancel.
                downloadId = downloadManager.enqueue(downloadRequest);
                pendingDownloads.put(downloadId, "");
                Set<Map.Entry<Long, String>> entrySet = pendingDownloads.entrySet();
                for (Map.Entry<Long, String> entry : entrySet) {
                }
            } catch (Exception e) {
                Toast.makeText(context, getString(StringIds.certificate_download_issue), Toast.LENGTH_SHORT).show();
            }
        } else if (id == ViewIds.ivBackNavigationnew) {
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_contest_certificate);
        context = this;

        // The receiver is registered before anything is queued so no completion broadcast is
        // missed; from Tiramisu on the exported-flag overload is used because DownloadManager
        // broadcasts come from outside the app, and registration failures are ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
            } else {
                registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            }
        } catch (Exception e) {

        }

        // Fetched before initViews so the download button and the receiver have a manager to use.
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // The presenter must exist and handleIntent must have run before initViews, which calls
        // fetchCertificate with userId and contestId.
        presenter = new ContestCertificatePresenter(this);
        showProgress();
        handleIntent();
        initViews();
    }

    /**
     * Each id still in the map is passed to DownloadManager.remove, which cancels an unfinished
     * download and deletes any partial file; successful ids were already removed by the receiver
     * and keep their files.
     */
    @Override
    protected void onDestroy() {
        if (pendingDownloads != null && pendingDownloads.size() != 0) {
            Set<Map.Entry<Long, String>> entrySet = pendingDownloads.entrySet();
            for (Map.Entry<Long, String> entry : entrySet) {
                downloadManager.remove(entry.getKey());
            }
        }
        pendingDownloads.clear();

        // Wrapped in a try because registration in onCreate may have failed, and unregistering a
        // receiver that is not registered throws.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
        }

        super.onDestroy();
    }

    /**
     * Retry path from the refresh screen, repeating the same network check and fetch that
     * initViews does.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            showProgress();
            presenter.fetchCertificate(userId, contestId);
        } else {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
    }

    /**
     * The report link feeds both the download button and sharing before showCertificate chooses
     * how to display the model; hideProgress runs once showCertificate returns.
     */
    @Override
    public void onCertificateLoaded(ContestCertificateModel model) {
        defaultReportUrl = model.getReportLink();
        reportLink = model.getReportLink();
        showCertificate(model);
        hideProgress();
    }
}
