/*
 * Shows a user's quiz certificate and lets them download or share it. onCreate reads quiz and
 * certificate ids from the intent, and for a logged-in, online user a CertificatePresenter loads
 * the certificate and calls showCertificate or showNoCertificate. A report link is fetched into
 * app storage and shown as a PDF; the first result's HTML is shown in a WebView when there is no
 * link or the fetch fails. Download taps enqueue a DownloadManager copy in public Downloads,
 * tracked in pendingDownloads until the completion broadcast posts a notification. Sharing
 * snapshots the certificate view and passes it with a share link to the share flow.
 */
package eltalia.parenting.app.quiz.quiz_certificate;

import android.app.DownloadManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.github.barteksc.pdfviewer.PDFView;

import app.dallalor.QuizCertificateRepository;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import model.ShareModel;
import app.resources.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import downloader.DownloadCallback;
import downloader.DownloadError;
import downloader.FileDownloader;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.view.CircleImageView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.quiz.model.quiz_certificate_details.QuizCertificateDetails;
import eltalia.parenting.app.quiz.model.quiz_certificate_details.QuizCertificateResultModel;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.WinnerInfo;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.app.view.NestedWebView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class DallaLorActivity extends BaseCommunityActivity implements View.OnClickListener, CertificateView {
    /**
     * Shared by all instances because it is static; set from the app storage directory in
     * initViews and used as the folder for the cached PDF.
     */
    private static String storagePath;
    /**
     * Id of the most recently enqueued download; each new enqueue overwrites it, while
     * pendingDownloads keeps every id.
     */
    private long downloadId;
    private LinearLayout contentLayout, noResultLayout;
    /**
     * Raw list from the result model; its first element is cast to QuizCertificateDetails to get
     * the quiz name and the HTML shown in the WebView.
     */
    private List results;
    private PDFView pdfView;
    private LinearLayout certificateLayout;
    private LinearLayout certificateParent;
    private Context context;
    private CircleImageView userPic;
    private RobotoTextView quizNameText;
    private IconFontFace downloadIcon, facebookIcon, whatsappIcon;
    private DownloadManager downloadManager;
    private RobotoTextView shareText;
    private RippleView shareRipple;
    private View customLayout;
    private String quizName;
    private String quizCategory;
    private String quizId;
    private NestedWebView webView;
    private String certificateId;
    private QuizCertificateRepository certificateRepository;
    /**
     * Created only once the user is logged in and online, in initViews or onUserLoginStatusChange;
     * stays null otherwise.
     */
    private CertificateLoader presenter;
    private String fallbackText = "";

    /**
     * Set by showCertificate from the result's report link; the PDF view, startDownload and the
     * download icon all need it non-empty.
     */
    private String reportUrl;
    /**
     * These counts are read from the intent, default to 0 when absent, and are passed unchanged to
     * analytics and the share model.
     */
    private int loyaltyCashWon;
    private int totalQuestionsAsked;
    private int totalQuestionsAnswered;
    /**
     * When true and no redirection URL is set, Back goes to the landing home page instead of the
     * previous screen.
     */
    private boolean fromNotification;

    /**
     * Keys are boxed download ids from DownloadManager.enqueue and values are unused; an entry is
     * removed when the completion broadcast names its id.
     */
    HashMap pendingDownloads = new HashMap();
    /**
     * Recomputed on each completion broadcast; a notification is posted only when it ends up
     * false.
     */
    private boolean allDownloadsDone = true;

    public String analyticsCategory = "Parenting Quiz|Certificate|community";
    public String analyticsEventGroup = "Parenting Quiz Clicks";
    public String viewEventName = "View Quiz Certificate Button";
    private WinnerInfo winnerInfo = null;
    private String downloadEventName = "Download Quiz Certificate Button";
    private String shareEventName = "Share Quiz Certificate Button";

    /**
     * onCreate calls this before initViews so quizId and certificateId are set when the
     * certificate is requested. Missing strings become empty and missing numbers become 0.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            quizName = getIntent().getExtras().getString("QUIZ_NAME", "");
            quizCategory = getIntent().getExtras().getString("QUIZ_CATEGORY", "");
            loyaltyCashWon = getIntent().getExtras().getInt("loyalty_cash_won");
            totalQuestionsAsked = getIntent().getExtras().getInt("total_questions_asked");
            totalQuestionsAnswered = getIntent().getExtras().getInt("total_questions_answered");
            quizId = getIntent().getExtras().getString("QUIZ_ID", "");
            certificateId = getIntent().getExtras().getString("CERTIFICATE_ID", "");
            fromNotification = getIntent().getExtras().getBoolean("from_notification", false);
        }
    }

    /**
     * Saves into the public Downloads folder, with spaces in the quiz name turned into
     * underscores. For example, "Math Fun" becomes Certificate_of_Completion_Math_Fun.pdf. Without
     * a report link there is nothing to download, and the tap does nothing.
     */
    private void startDownload() {
        if (reportUrl == null || reportUrl.length() == 0) {
            return;
        }
        Uri uri = Uri.parse(reportUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Allows Wi-Fi and mobile data but not roaming, and lists the file in the system Downloads
        // app.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        request.setTitle("Certificate of Completion " + quizName);
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Certificate_of_Completion_" + (quizName.replace(" ", "_")) + ".pdf");
        // enqueue returns the id later carried in the DOWNLOAD_COMPLETE broadcast; storing it lets
        // downloadReceiver match the completion.
        downloadId = downloadManager.enqueue(request);
        pendingDownloads.put(downloadId, "");
        // Analytics failures are caught and printed so they cannot undo or interrupt the download
        // already queued.
        try {
            EventTracker.trackCategorizedEvent(analyticsEventGroup, downloadEventName, analyticsCategory);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the PDF at serverUrl into storagePath/fileName while the progress indicator shows,
     * then either renders it or falls back to HTML; both callbacks dismiss the indicator. Called
     * only from showCertificate when a report link exists.
     */
    private void loadCertificatePdf(String serverUrl, String storagePath, String fileName) {
        showProgressIndicator();


        FileDownloader.download(serverUrl, storagePath, fileName).build()
                .start(new DownloadCallback() {
                    // Fall back to the HTML certificate when the PDF cannot be downloaded
                    @Override
                    public void onError(DownloadError e) {
                        certificateLayout.setVisibility(View.VISIBLE);
                        pdfView.setVisibility(View.GONE);
                        // Unlike showCertificate, an empty result list here leaves the certificate
                        // layout visible with nothing loaded into it.
                        if (results != null && results.size() > 0) {

                            quizNameText.setText(((QuizCertificateDetails) results.get(0)).getQuizName().trim() + " Certificate");
                            // The HTML is Base64-encoded and passed with the "base64" encoding so
                            // loadData does not read characters such as # or % in the markup as
                            // URL syntax.
                            byte[] data = ((QuizCertificateDetails) results.get(0)).getHtml().getBytes();
                            String base64 = Base64.encodeToString(data, Base64.DEFAULT);
                            webView.loadData(base64, "text/html; charset=utf-8", "base64");
                        }
                        dismissProgressIndicator();
                    }

                    @Override
                    public void onDownloadComplete() {
                        // Rebuilds the same path the download wrote to, so renderPdf opens that
                        // file.
                        File file = new File(storagePath, fileName);
                        renderPdf(file);
                        dismissProgressIndicator();

                    }
                });
        FileDownloader.download(serverUrl, storagePath, fileName).build();
    }

    /**
     * Share entry point for the share actions; offline, a no-connection dialog is shown instead.
     * The empty thumbnail means no quiz thumbnail link is set on the share model.
     */
    private void checkNetworkAndShare() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            shareCertificate("");
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    /**
     * Builds a ShareModel with a link back to this certificate, a snapshot image of
     * certificateParent and the quiz statistics, then opens the share flow. Any exception is
     * printed and the share is dropped.
     */
    private void shareCertificate(String thumbImage) {
        if (thumbImage == null) {
            thumbImage = "";
        }
        try {
            // Example: quizName "Math Fun", quizId "12" and certificateId "7" give the share base
            // URL followed by Math%20Fun/12cert7/certificate.
            String shareLink = CommunityUrls.getInstance().getQuizShareUrl() + quizName.replaceAll(" ", "%20") + "/" + quizId + "cert" + certificateId + "/certificate";
            ShareModel model = new ShareModel(33, shareLink, "");
            // Captures the on-screen certificate as an image file; when this returns null the
            // share goes out without an image.
            String sharePath = MemoriesFilterActivity.shareViewAsImage(certificateParent);
            model.setExtraText(quizName + " Quiz - BrightNest Family\n" + getResources().getString(StringIds.share_quiz_description));
            if (sharePath != null) {
                model.setImageUri(sharePath);
            }
            model.setQuizId("");
            model.setSourceId("Certificate of winner\n" + getResources().getString(StringIds.quiz_first_cry_com) + "\n" + quizName + " Quiz - BrightNest Family");
            model.setQuizResourceText("");
            model.setQuizEventName("share_certificate");
            model.setQuizName(quizName);
            model.setQuizCategory(quizCategory);
            model.setScreenName(analyticsCategory);
            model.setLolaylityCash(loyaltyCashWon);
            model.setTotalQuestions(totalQuestionsAsked);
            model.setToatlAns(totalQuestionsAnswered);
            //if thumb image of quiz is there
            if (!thumbImage.equalsIgnoreCase("")) {
                model.setQuizThumbnialLink(thumbImage);
            }
            IntentUtils.openShare(mActivity, model);
            certificateParent.invalidate();
            certificateParent.addView(webView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Opens the local file with no password, starting on the first page, with vertical swipe
     * paging and double-tap zoom.
     */
    private void renderPdf(File file) {
        pdfView.fromFile(file).password(null).defaultPage(0).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).load();
    }


    /**
     * JavaScript, DOM storage and a wide viewport let the certificate markup run and lay out, and
     * third-party cookies are accepted for it.
     */
    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setUseWideViewPort(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());
        // Consumes every touch and turns off scroll-container behaviour, so the WebView never
        // scrolls or reacts to taps on its own.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        webView.setScrollContainer(false);
    }


    /**
     * Binds the views, prepares storage and the file downloader, and starts the first certificate
     * load. It needs context, quizId and certificateId set beforehand, which onCreate does. A
     * logged-out user is sent to the login flow, and the load then happens in
     * onUserLoginStatusChange.
     */
    public void initViews() {
        storagePath = AppUtils.getStorageDirectoryPath(context);

        // The file downloader must be initialized before loadCertificatePdf uses it.
        FileDownloader.initialize(context);

        customLayout = findViewById(ViewIds.linLayCustome);
        certificateLayout = (LinearLayout) findViewById(ViewIds.llCertificate);
        certificateParent = (LinearLayout) findViewById(ViewIds.llCertificateParent);
        userPic = (CircleImageView) findViewById(ViewIds.ivUserPic);
        quizNameText = (RobotoTextView) findViewById(ViewIds.rtQuizName);
        downloadIcon = (IconFontFace) findViewById(ViewIds.ifDwld);
        facebookIcon = (IconFontFace) findViewById(ViewIds.ifShareByFb);
        whatsappIcon = (IconFontFace) findViewById(ViewIds.ifShareByWhtsApp);
        shareText = (RobotoTextView) findViewById(ViewIds.rtShare);
        shareRipple = (RippleView) findViewById(ViewIds.rippleShare);

        noResultLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        contentLayout = (LinearLayout) findViewById(ViewIds.llparent);
        pdfView = (PDFView) findViewById(ViewIds.pdfView);
        // Taps on the download icon go to onClick, which queues the download itself.
        downloadIcon.setOnClickListener(this);

        webView = (NestedWebView) findViewById(ViewIds.webView);
        setupWebView();

        // Loading needs both a logged-in user and a network connection; offline, only a dialog is
        // shown.
        if (UserProfileManager.getInstance(context).isLoggedIn()) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                certificateRepository = new QuizCertificateRepository();
                presenter = new CertificatePresenter(DallaLorActivity.this, certificateRepository);
                presenter.loadCertificate(quizId, certificateId);
            } else {
                DialogUtils.showNoConnectionDialog(context);
            }
        } else {
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.NOTIFICATION_LOGIN, "Login / Register to view Certificate", "", false, "");
        }

    }

    /**
     * Runs for every DOWNLOAD_COMPLETE broadcast. It drops the finished id from pendingDownloads
     * and, depending on how many remain, posts a notification that opens the system downloads
     * list, plus a toast.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an id yields -1, which matches no entry, so the removal does
            // nothing.
            long downId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            pendingDownloads.remove(downId);
            // With the sizes checked here, the notification is posted when one or no downloads
            // remain pending after the removal. For example, a single queued certificate leaves 0
            // and triggers it, while three pending leave 2 and do not.
            if (pendingDownloads != null && pendingDownloads.size() > 1) {
                allDownloadsDone = true;
            } else {
                allDownloadsDone = false;
            }
            if (!allDownloadsDone) {
                String d = downId + "";
                NotificationManager m_notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                Uri selectedUri = Uri.parse(Environment.DIRECTORY_DOWNLOADS + "/BrightNest/Family/");

                Intent pushNotificationIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                PendingIntent contentIntent;
                // From API 31 every PendingIntent must state its mutability, so FLAG_IMMUTABLE is
                // used there; older versions use FLAG_UPDATE_CURRENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    contentIntent = PendingIntent.getActivity(mActivity, 0, pushNotificationIntent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    contentIntent = PendingIntent.getActivity(mActivity, 0, pushNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // Notification channels exist from API 26; creating a channel with an id that
                // already exists keeps the existing one, so repeating this on each completion is
                // harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel("my_notification_channel", "BrightNest", importance);
                    notificationChannel.setDescription(getString(StringIds.downloads));
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    m_notificationManager.createNotificationChannel(notificationChannel);
                }
                // The channel id must match the one created above for the notification to appear
                // on API 26 and later.
                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), "my_notification_channel");
                mBuilder.setContentTitle(getString(StringIds.eltalia));
                mBuilder.setContentText(getString(StringIds.downloads));
                mBuilder.setContentIntent(contentIntent);
                mBuilder.setTicker(getString(StringIds.downloads));
                mBuilder.setAutoCancel(true);
                mBuilder.setSmallIcon(DrawableIds.ic_launcher_small_white);
                mBuilder.setColor(Color.parseColor("#c3519d"));
                // The fixed id 224 makes each new notification replace the previous one instead of
                // stacking.
                m_notificationManager.notify(224, mBuilder.build());
                Toast.makeText(DallaLorActivity.this, getString(StringIds.document_download_successfully), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * With a report link the PDF view is shown and the file is fetched; otherwise the first
     * result's HTML goes to the WebView, or the no-result layout appears when there are no
     * results. For example, a model with an empty link and two results shows the first result's
     * quiz name plus " Certificate" and its HTML.
     */
    @Override
    public void showCertificate(QuizCertificateResultModel quizCertificateResultModel) {
        if (quizCertificateResultModel != null) {
            contentLayout.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.GONE);
            // reportUrl and results are kept on the activity so downloads and the PDF-failure
            // fallback can use them later.
            reportUrl = quizCertificateResultModel.getRecordUrl().getReportLink();
            results = quizCertificateResultModel.getResult();
            if (reportUrl != null && reportUrl.length() > 0) {
                certificateLayout.setVisibility(View.GONE);
                pdfView.setVisibility(View.VISIBLE);
                // The cached copy keeps the spaces in the quiz name and has no extension, e.g.
                // "Certificate of Completion Math Fun", unlike the file name used in Downloads.
                loadCertificatePdf(reportUrl, storagePath, "Certificate of Completion " + quizName);
            } else {
                certificateLayout.setVisibility(View.VISIBLE);
                pdfView.setVisibility(View.GONE);
                results = quizCertificateResultModel.getResult();
                if (results != null && results.size() > 0) {
                    quizNameText.setText(((QuizCertificateDetails) results.get(0)).getQuizName().trim() + " Certificate");
                    byte[] data = ((QuizCertificateDetails) results.get(0)).getHtml().getBytes();
                    String base64 = Base64.encodeToString(data, Base64.DEFAULT);
                    webView.loadData(base64, "text/html; charset=utf-8", "base64");
                } else {
                    contentLayout.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Called on a null model or a failed fetch; hides the certificate content and shows the
     * no-result layout.
     */
    @Override
    public void showNoCertificate() {
        noResultLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * A non-empty redirectionUrl from the base activity always gets normal Back handling.
     * Otherwise, an activity opened from a notification goes to the landing home page rather than
     * to the previous screen.
     */
    @Override
    public void onBackPressed() {
        if (this.redirectionUrl != null && this.redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else {
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * The download icon repeats startDownload and also logs a leaderboard action. reportUrl is
     * only set after a certificate has loaded; without one the tap does nothing.
     */
    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first; the checks below then act on this screen's
        // view ids.
        super.onClick(v);
        int id = v.getId();
        if (id == ViewIds.ifDwld && reportUrl != null && reportUrl.length() > 0) {
            Uri uri = Uri.parse(reportUrl);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle("Certificate of Completion " + quizName);
            request.setVisibleInDownloadsUi(true);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/Certificate_of_Completion_" + (quizName.replace(" ", "_")) + ".pdf");
            downloadId = downloadManager.enqueue(request);
            pendingDownloads.put(downloadId, "");
            try {
                EventTracker.trackCategorizedEvent(analyticsEventGroup, downloadEventName, analyticsCategory);
                AnalyticsEvents2.logQuizLeaderboardAction(mActivity, "download certificate", quizCategory, quizName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Clicks on the share ripple start a share from here; offline, the no-connection dialog is
        // shown.
        if (id == ViewIds.rippleShare) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                checkNetworkAndShare();
            } else {
                DialogUtils.showNoConnectionDialog(context);
            }
        }

    }


    /**
     * Setup order matters. context is set before initViews uses it, and the receiver is registered
     * before any download can finish. downloadManager is fetched before any download tap, and
     * handleIntent runs before initViews so the certificate request has its ids.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_certificate);
        // Only on API 26 exactly is the orientation left unspecified; every other version is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        context = this;
        // From API 33 the receiver is registered with an export flag; it is exported so the system
        // download service's broadcast can reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        ShowListingTitle(getResources().getString(StringIds.quiz_certificate), null);
        handleIntent();
        initViews();
        showShareIcon();
        showDownloadIcon();
        hideBottomButton();
        hideTitleBottomShadow();

        // Analytics calls are wrapped so a tracking failure cannot stop the screen from opening.
        try {
            AnalyticsEvents2.logQuizLeaderboardAction(mActivity, " view certificate", quizCategory, quizName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The share and download actions from the base activity are wired here. Download goes
        // through startDownload, which ignores taps until a report link has loaded.
        llShareAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkConnected(mActivity)) {
                    checkNetworkAndShare();
                } else {
                    DialogUtils.showNoConnectionDialog(context);
                }
            }
        });
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
        try {
            EventTracker.trackCategorizedEvent(analyticsEventGroup, viewEventName, analyticsCategory);
            AnalyticsEvents2.sendViewCertificateClick(context,"",quizName,loyaltyCashWon,totalQuestionsAsked,totalQuestionsAnswered);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        checkInAppNotificationToShow.showSimple("communityquizcertificate");
        AnalyticsUtils.trackScreenName(analyticsCategory);
    }

    /**
     * Unregisters the receiver registered in onCreate so it does not outlive the activity. The two
     * calls must stay paired, since unregistering a receiver that was never registered throws.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    @Override
    public void onRefreshClick() {

    }

    /**
     * Repeats the load from initViews once the user logs in, so a user sent to the login flow
     * still gets the certificate; a logout does nothing here.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean statusChanged, int source) {
        if (isLoggedIn) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                certificateRepository = new QuizCertificateRepository();
                presenter = new CertificatePresenter(DallaLorActivity.this, certificateRepository);
                presenter.loadCertificate(quizId, certificateId);
            } else {
                DialogUtils.showNoConnectionDialog(context);
            }

        }
    }
}
