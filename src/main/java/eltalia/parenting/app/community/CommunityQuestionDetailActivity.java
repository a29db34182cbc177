/*
 * Shows one community question with its paged answers, plus similar articles and similar
 * questions, a rotating ad banner and attachment downloads. onCreate registers the download
 * receiver, builds the views and calls handleIntent. handleIntent reads the CommunityListTypeModel
 * extra, resets the paging state and calls loadAnswers. onQuestionSuccess merges each answer page
 * into answerPage and feeds the adapter. On the first success it starts loadSimilarArticles, which
 * then calls trackLoadSuccess to run the similar-question search. Like, follow and abuse taps go
 * through handleEngagementAction, ActionResponseCallback and LikeDislikeResponseListener, which
 * edit answerPage and questionList in place. answerPageNumber, similarPageNumber, answersLoading,
 * isLoadTriggered and isSimilarFetchPending control when the next request may start.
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
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.community.expert.SimilarArticleHelper;
import app.resources.DrawableIds;
import homebanner.HomeBannerModel;
import app.config4.ActivityType;
import app.config4.CommonUtils;
import app.config4.QueryScreen;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.alarm.ParentingAppController;
import app.listener2.StatusListener;
import app.debug.AppLogger;
import app.errorlog.CommunityUpdateNotificationHelper;
import app.parser2.CommunityNotificationModel;
import app.parser2.DeviceBannerParser;
import app.parser2.UserDetailsParser2;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.banner_view_component.CommunityDfpBannerHelper;
import eltalia.parenting.app.community.banner_view_component.ItemSpacingDecoration;
import eltalia.parenting.app.community.banner_view_component.LinearLayoutManagerWithSmoothScroller;
import eltalia.parenting.app.community.banner_view_component.RecyclerViewIndicator;
import eltalia.parenting.app.community.banner_view_component.SnappingRecyclerView;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityDeleteDraftRequestHelper;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;
import eltalia.parenting.network.model.CommunitySearchRequestHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityQuestionDetailActivity extends BaseCommunityActivity implements TextSelectionListener, CommunityQuestionRequestHelper.QuestionRequestCallback, CommunityQuestionDetailsAdapter.CommunityDetailsListener {
    /**
     * Accumulated answer data. Element 0 holds the question model and an answer list that grows
     * with each page. null means no page is stored yet, so the next result is treated as the first
     * page. resetList sets it back to null. The draft-delete callback and
     * LikeDislikeResponseListener index into it directly.
     */
    CommunityMyQnAParentModel answerPage;
    private String questionId = "";
    private QueryScreen listType;
    private CommunityListTypeModel communityListType;
    private CustomRecyclerView questionRecyclerView;
    /**
     * Next 1-based answer page to request. It goes up only after a non-empty response. A value of
     * 1 also decides whether a load error shows the full refresh screen or just a toast.
     */
    private int answerPageNumber = 1;
    /**
     * Next 1-based page for the similar-question search. It advances when a page is shown in full,
     * not when the collapsed preview is shown.
     */
    private int similarPageNumber = 1;

    private CommunityQuestionRequestHelper answerRequestHelper;
    private CommunitySearchRequestHelper searchHelper;
    private boolean abuseReported = false;
    /**
     * Package-private so LikeDislikeResponseListener can set it. It is set true after a draft
     * delete, after an engagement action succeeds, and after a reloading activity result.
     */
    boolean answerDeleted = false;
    private boolean isDataPending = false;
    /**
     * Prevents overlapping answer requests. loadAnswers sets it only when a request actually goes
     * out. onQuestionSuccess and onQuestionFailure clear it.
     */
    private boolean answersLoading = false;
    private CardView abuseCardView;
    /**
     * Full similar-article result. Only loadSimilarArticles assigns it, and only when the result
     * is non-empty.
     */
    private ArrayList similarList;
    /**
     * Article rows currently shown: up to four entries plus a trailing link item.
     * onViewMoreArticles empties it when it expands to the full list.
     */
    private ArrayList articleList;
    /**
     * Similar questions from the search helper. On page 1 it is the response's own list object, so
     * later appends change that list in place. A trailing CommunityMyQnAModel with questionPosted
     * true is used as a marker row.
     */
    ArrayList<CommunityMyQnAModel> questionList;
    /**
     * Collapsed preview of the first similar-question page: up to four entries plus a marker row.
     * onViewMoreQuestions empties it when it expands to the full list.
     */
    private ArrayList<CommunityMyQnAModel> articleListCopy;
    private boolean hasMore = true;
    private String questionTitle = "";
    /**
     * How many preview items to show. It is recomputed as min(4, list size) each time a list
     * arrives, so its starting value of 3 is not used as a count here.
     */
    private int similarDisplayCount = 3;
    /**
     * Ensures the similar-content loads run once per adapter. It is set back to true whenever
     * onQuestionSuccess rebuilds the adapter.
     */
    private boolean isFirstSimilarLoad = true;
    /**
     * Decided at the start of every onQuestionSuccess. It is true only for a first page that
     * arrives while the adapter already has rows.
     */
    private boolean shouldRebuildAdapter = true;
    CommunityQuestionDetailsAdapter questionAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Analytics page key built on the first answer page. Until then it is empty, and it is passed
     * as-is to EventTracker here and in LikeDislikeResponseListener.
     */
    String trackingPageKey = "";
    private boolean isNewFlow = true;
    private UserProfileManager userProfileManager;
    /**
     * In the denial callback, true shows the settings dialog. When it is false, the callback sets
     * it back to true instead.
     */
    private boolean canShowPermissionRationale = true;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private DownloadManager downloadManager;
    /**
     * Id of the most recently enqueued download. It is overwritten for each URL in a batch, so it
     * identifies only the last one.
     */
    private long downloadId;
    private String downloadPath;
    /**
     * Set to the question id on every enqueueDownloads call. The completion receiver picks the
     * question-download or the answer-download tracking event depending on whether it is empty.
     */
    private String downloadQuestionId = "";
    private boolean downloadFinished = true;
    /**
     * Maps each enqueued download id, boxed as a Long by put, to its folder path. The receiver
     * removes entries as their completions arrive. An empty map means the batch is done.
     */
    HashMap downloadQueue = new HashMap<>();
    /**
     * Runs on every DownloadManager completion broadcast. It tracks the event, removes the
     * finished id, and only when the queue is empty posts one notification and toast. Example:
     * three attachments are enqueued. The first two completions leave two and then one entry, so
     * nothing is shown. The third completion empties the map, so the notification appears. An id
     * not in the map leaves it unchanged.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {
                if (downloadQuestionId != null && !downloadQuestionId.equalsIgnoreCase("")) {
                    EventTracker.trackQuestionDownload(trackingPageKey);
                } else {
                    EventTracker.trackAnswerDownload(trackingPageKey);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // -1 is returned when the extra is missing. Removing -1 finds no entry.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            downloadQueue.remove(downloadId);
            // The notification is only shown once no queued download remains
            if (downloadQueue != null && downloadQueue.size() > 0) {
                downloadFinished = false;
            } else {
                downloadFinished = true;
            }
            if (downloadFinished) {
                String message = "" + downloadId;

                NotificationManager notificationManager;


                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


                Uri myDownloads = Uri.parse(Environment.DIRECTORY_DOWNLOADS + "/Acmekids/Parenting/");

                Intent intent1 = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                PendingIntent pendingIntent;
                // From Android 12 (S) a PendingIntent must declare mutability, so FLAG_IMMUTABLE
                // is used there. Older versions use FLAG_UPDATE_CURRENT.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, intent1, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getActivity(mActivity, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // Notification channels exist from Android 8 (O). Creating a channel again with an
                // existing id does not add a second channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    String channelID = "my_notification_channel";
                    String CHANNEL_NAME = "Acmekids";
                    NotificationChannel mChannel = new NotificationChannel(channelID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                    mChannel.setDescription(getString(StringIds.downloads));
                    mChannel.enableLights(true);
                    mChannel.enableVibration(true);
                    notificationManager.createNotificationChannel(mChannel);
                }


                // The channel id must match the literal used when the channel was created above,
                // or the notification would not be shown on Android 8 and later.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), "my_notification_channel");
                builder.setContentTitle(getString(StringIds.eltalia));
                builder.setContentText(getString(StringIds.downloads));
                builder.setContentIntent(pendingIntent);
                builder.setTicker(getString(StringIds.downloads));
                builder.setAutoCancel(true);
                builder.setSmallIcon(DrawableIds.ic_launcher_small_white);

                builder.setColor(Color.parseColor("#c3519d"));

                // Using a fixed notification id means each later batch replaces the earlier
                // notification instead of stacking a new one.
                notificationManager.notify(224, builder.build());


                Toast.makeText(CommunityQuestionDetailActivity.this, getString(StringIds.document_download_successfully), Toast.LENGTH_SHORT).show();

            }
        }
    };
    private String nativeAdJson;
    private NativeCustomFormatAd nativeAd;
    private RelativeLayout adContainer;
    private LinearLayout bannerContainer;
    private AdManagerAdRequest.Builder adRequestBuilder;
    /**
     * Page size for both the answer request and the similar-question search. The load-more checks
     * in onQuestionSuccess compare answer counts with the literal 10, which matches this value.
     */
    private final int pageSize = 10;
    /**
     * Request code the permission helper uses. The platform's answer returns through
     * onRequestPermissionsResult, which passes it to permissionHelper.
     */
    private int permissionRequestCode = 10244;
    /**
     * Set once trackLoadSuccess has run, even if the search was skipped. onViewMoreQuestions
     * starts a further search only after this is true.
     */
    private boolean isLoadTriggered = false;
    /**
     * True while a similar-question search is in flight. Both search callbacks clear it, so a
     * second page request cannot start while one is pending.
     */
    private boolean isSimilarFetchPending = false;

    /**
     * Looks up the views and builds a fresh adapter, layout manager, answer request helper and
     * search helper. onRefreshClick calls it again, which replaces the adapter and drops the rows
     * it held. It must run before handleIntent, which uses questionAdapter.
     */
    private void initViews() {

        questionRecyclerView = (CustomRecyclerView) findViewById(ViewIds.rvQuestionData);
        abuseCardView = findViewById(ViewIds.cvQuestionDetailAbuse);
        adContainer = (RelativeLayout) findViewById(ViewIds.adView);
        bannerContainer = (LinearLayout) findViewById(ViewIds.llBanner);
        questionAdapter = new CommunityQuestionDetailsAdapter(this, this, this);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        questionRecyclerView.setAdapter(questionAdapter);
        questionRecyclerView.setLayoutManager(layoutManager);
        answerRequestHelper = new CommunityQuestionRequestHelper(this);
        setupSearchHelper();

    }

    /**
     * Banner list view and page indicator found in the inflated ad layout. Both are null until
     * addNativeAdBanner has run.
     */
    SnappingRecyclerView bannerRecyclerView;
    RecyclerViewIndicator bannerIndicator;
    /**
     * HomeBannerModel entries from the ad JSON. Click handling indexes this list with the same
     * positions as the URL list given to the banner adapter.
     */
    public ArrayList bannerItems;
    /**
     * Auto-scroll machinery: a Timer thread ticks, then posts bannerRunnable to bannerHandler so
     * the scroll itself runs on the handler's thread.
     */
    public Timer bannerTimer;
    public Handler bannerHandler;
    public Runnable bannerRunnable;


    public boolean isNativeAdLoaded;

    public RecyclerView listRecyclerView;
    /**
     * Set by onPause and onStop, cleared by onResume. The banner timer task reads it on each tick.
     */
    private boolean isPaused;
    /**
     * With more than one banner, advances the banner list one item every 7000 ms and wraps from
     * the last item to the first. Any earlier timer and posted runnable are cancelled first, so
     * calling this again, as onRetry does, does not stack timers. When the screen is paused, the
     * timer cancels itself on its next tick, and onResume does not restart it. The indicator is
     * hidden in both branches.
     */
    private void startBannerAutoScroll() {
        int NUM_PAGES = bannerItems.size() ;
        if (NUM_PAGES > 1) {
            bannerIndicator.setVisibility(View.GONE);
            final int[] currentPage = {0};
            final int lastPosition = NUM_PAGES - 1;

            if (bannerTimer != null && bannerHandler != null) {
                bannerTimer.cancel();
                bannerHandler.removeCallbacks(bannerRunnable);
            }

            bannerHandler = new Handler();

            // Runnable to update RecyclerView position

            bannerRunnable = new Runnable() {
                @Override
                public void run() {

                    if (bannerRecyclerView == null || bannerRecyclerView.getAdapter() == null)
                        return;

                    try {
                        int completelyVisiblePosition = ((LinearLayoutManagerWithSmoothScroller) bannerRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                        int visiblePosition = ((LinearLayoutManagerWithSmoothScroller) bannerRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                        // While a smooth scroll is between items, no item may be fully visible
                        // (-1), so the first partly visible item is used instead. Example: with 4
                        // banners, lastPosition is 3, so from 3 it wraps to 0, and from 1 it moves
                        // to 2.
                        int currentPosition = (completelyVisiblePosition != -1) ? completelyVisiblePosition : visiblePosition;

                        if (currentPosition == lastPosition) {
                            // Wrap around to the first page when at the last item
                            currentPage[0] = 0;
                            bannerRecyclerView.smoothScrollToPosition(0);
                        } else {
                            // Smoothly scroll to the next position
                            bannerRecyclerView.smoothScrollToPosition(currentPosition + 1);
                        }


                    }catch (Exception e){

                        e.printStackTrace();
                    }
                }
            };

            // Timer to trigger smooth scrolling
            bannerTimer = new Timer();
            // The first tick comes after 7000 ms, then one every 7000 ms.
            bannerTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    try {

                        if (!isPaused) {

                            bannerHandler.post(bannerRunnable);

                        } else {
                            if (bannerTimer != null) {
                                bannerTimer.cancel();
                                bannerTimer.purge();
                                return;
                            }
                        }
                    } catch (Exception ex) {

                        bannerHandler.post(bannerRunnable);


                    }
                }
            }, 7000, 7000);

        } else {
            bannerIndicator.setVisibility(View.GONE);
        }
    }



    /**
     * Inflates the banner layout into nativeAdLayout and sets up the horizontal list. It then
     * parses the ad's JSON: with a "DeviceBannerList" key the parsed list goes to showBanner, and
     * without it the banner views are hidden. A null ad does nothing. The impression is recorded
     * whenever the JSON text is non-blank, whether or not the key is present.
     */
    private void addNativeAdBanner(ViewGroup nativeAdLayout, String nativeAdsJSON, NativeCustomFormatAd stickerAd) {

        if (stickerAd != null) {
            // inflate with a root attaches the layout to nativeAdLayout and returns the root, so
            // the lookups below search the whole container.
            View adView = ((LayoutInflater) nativeAdLayout.getContext().getSystemService("layout_inflater")).inflate(LayoutIds.custom_dfp_with_custom_dimension_native_community, nativeAdLayout);
            try {
                bannerRecyclerView = adView.findViewById(ViewIds.rvDfpCommunity);
                bannerIndicator = adView.findViewById(ViewIds.rvIndicator);
                bannerRecyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(bannerRecyclerView.getContext()));
                if (bannerIndicator.getVisibility() == View.VISIBLE)
                    bannerIndicator.setRecyclerView(bannerRecyclerView);

                // Removes an existing first decoration so that repeated calls do not add the
                // spacing more than once.
                if (bannerRecyclerView.getItemDecorationCount() > 0 && bannerRecyclerView.getItemDecorationAt(0) != null) {

                    bannerRecyclerView.removeItemDecoration(bannerRecyclerView.getItemDecorationAt(0));
                }
                bannerRecyclerView.addItemDecoration(new ItemSpacingDecoration(10, 0, -1,activityContext));
                if (nativeAdsJSON != null && nativeAdsJSON.trim().length() > 0) {
                    JSONObject jsonObject = new JSONObject(nativeAdsJSON);
                    if (jsonObject.has("DeviceBannerList")) {

                        // Stops the parent from taking over touch events, so horizontal swipes
                        // reach the banner list.
                        bannerRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);

                        new DeviceBannerParser(jsonObject, new DeviceBannerParser.Callback2() {
                            @Override
                            public void onSuccess(final ArrayList completeList) {
                                try {
                                    // Only banner_width is checked for blankness here. showBanner
                                    // parses banner_height itself and falls back to a fixed height
                                    // when either value is blank. A non-numeric value throws in
                                    // showBanner and is caught by this catch.
                                    if (stickerAd != null && stickerAd.getText("banner_width").toString().trim().length() > 0) {
                                        showBanner(completeList, bannerRecyclerView, bannerIndicator, stickerAd.getText("banner_width").toString(), stickerAd.getText("banner_height").toString());
                                    }

                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(int errorCode) {

                            }
                        });


                    } else {
                        bannerRecyclerView.setVisibility(View.GONE);
                        bannerIndicator.setVisibility(View.GONE);
                    }

                    stickerAd.recordImpression();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Enqueues one DownloadManager request per URL into the public Downloads folder, under a path
     * made from the question id and, if present, the answer id. Each id is recorded in
     * downloadQueue so the receiver can tell when the whole batch has finished. A null or empty
     * list enqueues nothing but still sets downloadQuestionId.
     */
    private void enqueueDownloads(ArrayList urlArrayList, String questionTitle, String questionId, String answerId) {

        downloadQuestionId = questionId;
        if (urlArrayList != null && urlArrayList.size() > 0) {
            for (int i = 0; i < urlArrayList.size(); i++) {

                Uri pdfUri = Uri.parse((String) urlArrayList.get(i));
                DownloadManager.Request pdfRequest = new DownloadManager.Request(pdfUri);
                pdfRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                        | DownloadManager.Request.NETWORK_MOBILE);
                pdfRequest.setAllowedOverRoaming(false);
                // Limits the title to 20 characters. Example: "How to handle toddler tantrums" (30
                // characters) becomes "How to handle toddle". A null title stays null and appears
                // as "null" in the request title.
                questionTitle = questionTitle == null || questionTitle.length() < 20 ? questionTitle : questionTitle.substring(0, 20);
                pdfRequest.setTitle("AcmekidsParenting-" + questionTitle + "-" + questionId +
                        "-" + answerId);
                pdfRequest.setVisibleInDownloadsUi(true);

                if (answerId == null || answerId.equalsIgnoreCase("")) {
                    downloadPath = "/Acmekids/Parenting/" + questionId;
                } else {
                    downloadPath = "/Acmekids/Parenting/" + questionId + "/" + answerId;
                }

                // The loop index gives each file in one batch a distinct name: Attachment_0.pdf,
                // Attachment_1.pdf, and so on.
                pdfRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadPath + "/Attachment_" + i + ".pdf");

                downloadId = downloadManager.enqueue(pdfRequest);

                downloadQueue.put(downloadId, downloadPath);

            }
        }
    }

    /**
     * Called from onCreate, onNewIntent and onRefreshClick. Without a CommunityListTypeModel extra
     * it leaves through onBackPressed before anything loads. Otherwise it marks the notification
     * read, resets paging through resetList, and requests answer page 1. resetList must run before
     * loadAnswers so the result is treated as a first page.
     */
    private void handleIntent(Intent intent) {
        communityListType = (CommunityListTypeModel) intent.getSerializableExtra("CommunityListTypeModel");
        String refTag = intent.getStringExtra("ref_Tag");
        questionAdapter.setSource(refTag);
        if (communityListType == null) {
            onBackPressed();
            return;
        } else {
            listType = communityListType.getListType();
            questionId = communityListType.getQuestionId();

        }
        checkNotificationRead();
        resetList();
        loadAnswers();
    }


    /**
     * Creates the similar-question search callback. A non-empty result is handled in one of three
     * ways. If questionList already has rows, its trailing marker is replaced by the new items
     * plus a new marker. If it is empty on page 1, a collapsed preview is shown. If it is empty on
     * a later page, the list is replaced and shown in full. An empty result removes the trailing
     * row and sets hasMore to false. Every success path dismisses the progress indicator.
     */
    private void setupSearchHelper() {
        searchHelper = new CommunitySearchRequestHelper(new CommunitySearchRequestHelper.ICommunitySearchRequestHelper() {
            @Override
            public void onCommunitySearchRequestFailure(int errorCode, String msg) {

                dismissProgressIndicator();
                isSimilarFetchPending = false;

            }

            @Override
            public void onCommunitySearchRequestSuccess(CommunityMyQnAParentModel myQnAParentModel, boolean isLoadingMore) {

                isSimilarFetchPending = false;
                if (myQnAParentModel != null && myQnAParentModel.getMyQnAModels() != null && myQnAParentModel.getMyQnAModels().size() > 0) {
                    // Appending assumes the last row is the marker added with the previous page.
                    // Example: 10 items plus a marker, then a page of 10, gives 20 items plus a
                    // new marker.
                    if (questionList != null && questionList.size() > 0) {
                        questionList.remove(questionList.size() - 1);
                        questionList.addAll(myQnAParentModel.getMyQnAModels());
                        CommunityMyQnAModel communityMyQnAModel = new CommunityMyQnAModel();
                        communityMyQnAModel.setQuestionPosted(true);
                        questionList.add(communityMyQnAModel);
                        questionAdapter.setSimilarQuestions(questionList, true);
                        questionAdapter.notifyDataSetChanged();
                        hasMore = true;
                        similarPageNumber = similarPageNumber + 1;
                    } else {
                        // The first page is previewed only when it has at least 3 results, as
                        // min(4, size) items plus a marker. Example: 10 results give 4 items plus
                        // a marker. 2 results show nothing. similarPageNumber is not advanced, so
                        // onViewMoreQuestions can expand this same page.
                        if (similarPageNumber == 1) {
                            questionList = myQnAParentModel.getMyQnAModels();

                            if (myQnAParentModel.getMyQnAModels().size() >= 3) {
                                articleListCopy = new ArrayList();
                                similarDisplayCount = 4;
                                if (myQnAParentModel.getMyQnAModels().size() >= similarDisplayCount) {
                                    similarDisplayCount = 4;
                                } else {
                                    similarDisplayCount = myQnAParentModel.getMyQnAModels().size();
                                }

                                for (int i = 0; i < similarDisplayCount; i++) {
                                    articleListCopy.add(myQnAParentModel.getMyQnAModels().get(i));
                                }
                                if (articleListCopy != null && articleListCopy.size() > 0) {
                                    CommunityMyQnAModel communityMyQnAModel = new CommunityMyQnAModel();
                                    communityMyQnAModel.setQuestionPosted(true);
                                    articleListCopy.add(communityMyQnAModel);
                                }
                                questionAdapter.setSimilarQuestions(articleListCopy, false);
                                questionAdapter.notifyDataSetChanged();

                            }
                        } else {

                            questionList = myQnAParentModel.getMyQnAModels();
                            questionAdapter.setSimilarQuestions(questionList, true);
                            questionAdapter.notifyDataSetChanged();
                            hasMore = true;
                            similarPageNumber = similarPageNumber + 1;
                        }
                    }
                } else {
                    if (questionList != null && questionList.size() > 0) {
                        questionList.remove(questionList.size() - 1);
                    }
                    hasMore = false;
                    abuseReported = true;
                    questionAdapter.notifyDataSetChanged();
                }
                dismissProgressIndicator();
            }
        });
    }

    /**
     * Logged-out users are sent to login or register with a message that depends on the action.
     * For actions not listed, the flow type stays null and the message empty. Logged-in users have
     * their profile fetched, and ActionResponseCallback continues with the captured positions.
     * isQuestionType becomes its fromQuestionList flag.
     */
    private void handleEngagementAction(QuestionEvent eventType, String questionId, String answerId,
                                        int position, int position1, boolean isQuestionType, int notifiPos) {

        if (!userProfileManager.isLoggedIn()) {
            String msg = "";
            MyProfileActivity.ProfileFlowType flowType = null;
            if (eventType == QuestionEvent.ANSWER_LIKE) {
                flowType = MyProfileActivity.ProfileFlowType.LIKE_ANSWER;
                msg = "Login / Register to Like this Answer";
            } else if (eventType == QuestionEvent.QUESTION_FOLLOW) {
                flowType = MyProfileActivity.ProfileFlowType.FOLLOW_QUESTION;
                msg = "Login / Register to Follow this Question";
            } else if (eventType == QuestionEvent.ANSWER_AS_ABUSE || eventType == QuestionEvent.QUESTION_AS_ABUSE) {
                flowType = MyProfileActivity.ProfileFlowType.REPORT_ABUSE;
                msg = "Login / Register to Report Abuse";
            }
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, flowType, msg, "", false, "");
            return;
        }

        userProfileManager.fetchUserDetails(new ActionResponseCallback(
                this, eventType, isQuestionType, position, position1, notifiPos, questionId, answerId
        ));
    }

    /**
     * Requests answer page answerPageNumber unless one is already in flight. The user id comes
     * from the intent's creator id, or from the stored community id when that is blank and the
     * user is logged in. "" + null sends the text "null". When logged in, the profile is fetched
     * first, and the request goes out whether or not that fetch succeeds. Offline, page 1 shows
     * the refresh screen and later pages show a toast. answersLoading stays false, so a retry is
     * allowed.
     */
    private void loadAnswers() {
        if (answersLoading) {
            return;
        }
        String userId = communityListType.getCreaterId();
        if (userId == null || userId.equalsIgnoreCase("")) {
            if (userProfileManager.isLoggedIn()) {
                userId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
            }
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            answersLoading = true;
            // Dismissed in onQuestionSuccess or onQuestionFailure.
            showProgressIndicator();
            if (userProfileManager.isLoggedIn()) {
                String finalUserId = userId;
                userProfileManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                        answerRequestHelper.fetchQuestions("" + finalUserId, questionId, pageSize, answerPageNumber,
                                listType, communityListType.getAnswerId(), userDetails, CommunityQuestionDetailActivity.this.userProfile);
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String failureMessage) {
                        answerRequestHelper.fetchQuestions("" + finalUserId, questionId, pageSize, answerPageNumber,
                                listType, communityListType.getAnswerId(), null, CommunityQuestionDetailActivity.this.userProfile);
                    }
                });
            } else {
                answerRequestHelper.fetchQuestions("" + userId, questionId, pageSize, answerPageNumber, listType,
                        communityListType.getAnswerId(), null, userProfile);
            }
        } else {
            if (answerPageNumber == 1) {
                showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Starts the similar-question search for similarPageNumber using the question title, sorted by
     * "ansCnt" descending. isLoadTriggered is set even when offline or when the title is blank.
     * With a blank title no request is made and isSimilarFetchPending stays false. The eventType
     * argument is not read.
     */
    private void trackLoadSuccess(String eventType) {
        isLoadTriggered = true;
        if (AppUtils.isNetworkConnected(mActivity)) {

            if (questionTitle != null && questionTitle.trim().length() > 0) {

                showProgressIndicator();
                isSimilarFetchPending = true;
                searchHelper.makeRequest(questionTitle, pageSize, similarPageNumber, "ansCnt", "desc", true);

            }

        } else {
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Searches page 1 of similar articles by the question title. A non-empty result shows min(4,
     * size) articles plus a trailing enabled, expanded CommunityItemMeta link row. Example: 7
     * articles give 5 rows, and 2 articles give 3 rows. On success it then always calls
     * trackLoadSuccess, so the similar-question search follows the article search. On error
     * neither happens.
     */
    private void loadSimilarArticles(String eventType) {
        SimilarArticleHelper similarHelper = new SimilarArticleHelper(new SimilarArticleHelper.SimilarArticleCallback() {
            @Override
            public void onResults(ArrayList articles) {
                if (articles != null && articles.size() > 0) {
                    similarList = articles;
                    articleList = new ArrayList();
                    similarDisplayCount = 4;
                    if (similarList.size() >= similarDisplayCount) {
                        similarDisplayCount = 4;
                    } else {
                        similarDisplayCount = similarList.size();
                    }

                    for (int i = 0; i < similarDisplayCount; i++) {
                        articleList.add(similarList.get(i));
                    }
                    CommunityItemMeta linkArticle = new CommunityItemMeta();
                    linkArticle.setEnabled(true);
                    linkArticle.setExpanded(true);
                    articleList.add(linkArticle);
                    questionAdapter.setArticles(articleList);
                }
                trackLoadSuccess("onCommunityQuestionDataRequestSuccess");
            }

            @Override
            public void onError(int errorCode, String failureMessage) {
            }
        });
        similarHelper.search(questionTitle, 1, pageSize);
    }

    /**
     * Reports the notification as read only when the screen was opened from a notification with a
     * non-blank id. The outcome is ignored.
     */
    private void checkNotificationRead() {
        if (communityListType.isFromNotification()) {
            if (communityListType.getNotificationId() != null && communityListType.getNotificationId().trim().length() > 0) {
                CommunityUpdateNotificationHelper communityUpdateNotificationHelper = new CommunityUpdateNotificationHelper(new CommunityUpdateNotificationHelper.CommunityUpdateNotificationCallback() {
                    @Override
                    public void onStatusUpdated(boolean success) {

                    }

                    @Override
                    public void onStatusError(int errorCode, String errorMessage) {

                    }
                });
                communityUpdateNotificationHelper.updateNotificationStatus(communityListType.getNotificationId());
            }
        }
    }

    /**
     * Scrolls listRecyclerView to the top when it is set, builds the banner adapter and starts
     * auto-scroll. The bitmap argument is not read.
     */
    private void onBannerImageReady(Bitmap imageBitmap, RecyclerView recyclerViewBanner, ArrayList completeList, RecyclerViewIndicator recyclerViewIndicator, String banner_width, String banner_height) {
        if (listRecyclerView != null) {
            listRecyclerView.smoothScrollToPosition(0);
        }

        setupBannerAdapter(completeList, recyclerViewBanner, banner_width, banner_height);
        startBannerAutoScroll();

    }


    /**
     * onRetry restarts auto-scroll. onProgress(position) is handled as a tap on that banner: it
     * tracks a promotion click, then opens the banner's page-type target or, when there is none,
     * its notification target. A fixed URL prefix is stripped from the image URL to form the
     * tracking label. The label's position is 1-based, so position 0 becomes "Position: 1".
     */
    private void setupBannerAdapter(ArrayList bannerUrls, RecyclerView recyclerView, String bannerWidth, String bannerHeight) {
        new CommunityDfpBannerHelper(activityContext, recyclerView, bannerUrls, bannerWidth, bannerHeight, new StatusListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onStop() {

            }

            @Override
            public void onRetry() {
                startBannerAutoScroll();
            }

            @Override
            public void onProgress(int position) {

                PageTypeModel2 m = ((HomeBannerModel) bannerItems.get(position)).getPageTypeModel();
                CommunityNotificationModel notificationModel = ((HomeBannerModel) bannerItems.get(position)).getCommunityNotificationModel();
                String bannerImageUrl = "";
                if (((HomeBannerModel) bannerItems.get(position)).getBannerImage().contains("http://cdn.example/assets/banners/")) {
                    bannerImageUrl = ((HomeBannerModel) bannerItems.get(position)).getBannerImage().replace("http://cdn.example/assets/banners/", "");
                } else {
                    bannerImageUrl = ((HomeBannerModel) bannerItems.get(position)).getBannerImage();
                }
                if (m != null) {
                    AnalyticsUtils.trackPromotionClick(bannerImageUrl, "", activityContext.getResources().getString(StringIds.listing_page_community), "" + position);
                    ActivityRedirectionUtils.redirectToPage(activityContext, m, null,
                            "Community Banner|Position: " + (position + 1) + "|" + bannerImageUrl);

                } else {
                    AnalyticsUtils.trackPromotionClick(bannerImageUrl, "", activityContext.getResources().getString(StringIds.listing_page_community), "" + position);
                    ActivityRedirectionUtils.resolveRedirectUrl(activityContext, notificationModel,
                            "Community Banner|Position: " + (position + 1) + "|" + bannerImageUrl);

                }

            }
        });

    }


    /**
     * Sets the banner list height to match the ad's aspect ratio at full screen width, then hands
     * over the image URLs if the activity is not finishing. Example: screen width 1080 and an ad
     * of 360 by 120 give a factor of 3 and a height of 360 px. Blank width or height gives a fixed
     * 220 px.
     */
    private void showBanner(ArrayList dataList, RecyclerView recyclerViewBanner, RecyclerViewIndicator recyclerViewIndicator, String banner_width, String banner_height) {
        bannerItems = dataList;

        ArrayList listUrls = new ArrayList<>();
        for (int position = 0; position < bannerItems.size(); position++) {
            listUrls.add(((HomeBannerModel) bannerItems.get(position)).getBannerImage());
        }
        int widthPixels= CommonUtils.getScreenWidth(activityContext);
        float factor = 1.0F;
        float bannerHeight;
        if (banner_width.trim().length() > 0 && banner_height.trim().length() > 0) {
            factor = ((float) widthPixels) / Float.parseFloat(banner_width);
            bannerHeight = factor * Float.parseFloat(banner_height);
        } else {
            factor = factor * Float.parseFloat("220");
            bannerHeight = factor;
        }

        ViewGroup.LayoutParams bannerLayoutParams = recyclerViewBanner.getLayoutParams();
        bannerLayoutParams.height = (int) bannerHeight;
        recyclerViewBanner.setLayoutParams(bannerLayoutParams);
        if (activityContext != null && activityContext instanceof CommunityQuestionDetailActivity && !((CommunityQuestionDetailActivity) activityContext).isFinishing()) {
            onBannerImageReady(null, recyclerViewBanner, listUrls, recyclerViewIndicator, banner_width, banner_height);
        }
    }

    /**
     * Returns paging to page 1 and clears answerPage, so the next answer result is treated as a
     * first page. questionList is cleared in place, keeping the list object the adapter already
     * holds. The article lists are left untouched.
     */
    private void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        answerPageNumber = 1;
        similarPageNumber = 1;
        answerPage = null;
        if (questionList == null) {
            questionList = new ArrayList();
        } else if (questionList != null && questionList.size() > 0) {
            questionList.clear();
        }

        questionAdapter.setSimilarQuestions(questionList, false);
        abuseReported = false;
        isLoadTriggered = false;
        isSimilarFetchPending = false;
    }

    private Context activityContext;

    /**
     * Expert authors also log an analytics event. The user type actually passed on is recomputed
     * below in every branch. For the viewer's own answer the profile type is USER, and the expert
     * flag comes from the stored preference, where "2" means EXPERT and a missing value defaults
     * to "0". For anyone else it is the answer's own flag.
     */
    @Override
    public void onAnswerAuthorClicked(CommunityAnswerModel answerModel) {
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType inputType = MyProfileDetailPage.UserType.NORMAL;
        MyProfileDetailPage.UserType isAUserExpert = answerModel.getIsAUserExpert();

        if (isAUserExpert == MyProfileDetailPage.UserType.EXPERT) {
            inputType = MyProfileDetailPage.UserType.EXPERT;
            AnalyticsEvents2.sendQnaHomepageAction(this, "expert profile click",
                    "", "", "", "", "");
        }

        MyProfileDetailPage.UserType outputType = inputType;
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (answerModel.getAnswerCreaterId().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                outputType = "2".equals(ServiceFactory.getLocalPreferences().getString("CommunityQuestionDetailActivity", "KEY_COMMUNITY_USER_TYPE", "0")) ? MyProfileDetailPage.UserType.EXPERT : MyProfileDetailPage.UserType.NORMAL;
            } else {
                outputType = answerModel.getIsAUserExpert();
            }
        } else {
            outputType = answerModel.getIsAUserExpert();
        }

        IntentUtils.startMyProfileDetailIfOnline(mActivity, answerModel.getAnswerCreaterId(),
                profileType, answerModel.getAnsUserName(), answerModel.getAnsUserDescriptionDetail(),
                answerModel.getAnsUserImageUrl(), answerModel.getAnsUserType(), outputType,
                false, "qna");
    }

    /**
     * The refresh screen appears only when page 1 fails. Later pages fail without a message.
     * Clearing answersLoading lets the next load try again.
     */
    @Override
    public void onQuestionFailure(int errorCode, String failureMessage) {
        dismissProgressIndicator();
        if (answerPageNumber == 1) {
            showRefreshScreen();
        }
        answersLoading = false;
    }


    /**
     * The download runs either from onPermissionGranted when allow is true, or directly when
     * requestPermissions returns false. Both paths check the connection first and show the
     * no-connection dialog when offline.
     */
    @Override
    public void onAttachmentClicked(final ArrayList list, final String questionTitle, final String questionId, final String answerId) {

        boolean permissionRequested = permissionHelper.requestPermissions(mActivity, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean allow, String[] permissions) {
                if (allow) {
                    if (AppUtils.isNetworkConnected(mActivity)) {
                        enqueueDownloads(list, questionTitle, questionId, answerId);
                    } else {
                        DialogUtils.showNoConnectionDialog(mActivity);
                    }
                }
            }

            @Override
            public void onPermissionDenied(String[] permissions, String[] declinedPermissions) {
                if (declinedPermissions != null && declinedPermissions.length > 0) {
                    if (canShowPermissionRationale) {
                        permissionHelper.showCameraSettingsDialog();
                    } else {
                        canShowPermissionRationale = true;
                    }
                }
            }
        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true,
                getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, "");

        if (!permissionRequested) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                enqueueDownloads(list, questionTitle, questionId, answerId);
            } else {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        }
    }


    /**
     * Requests the next page, using whatever answerPageNumber onQuestionSuccess left.
     */
    @Override
    public void onViewMoreAnswers() {
        loadAnswers();
    }


    /**
     * When offline, every action only shows the no-connection dialog. EDIT_DRAFT reopens the
     * answer flow with the draft's attachment URLs. DELETE_DRAFT asks for confirmation, then
     * deletes the draft on the server. ADD_ANSWER opens an empty answer flow. Any other event is
     * handled as an engagement action, with an empty answer id when no answer model is given.
     */
    @Override
    public void onActionSelected(QuestionEvent eventType, int position, CommunityQuestionDataModel communityQuestionDataModel, int position1, CommunityAnswerModel communityAnswerModel, boolean isQuestionType, int notifiPos) {

        if (AppUtils.isNetworkConnected(mActivity)) {
            if (eventType == QuestionEvent.EDIT_DRAFT) {
                EventTracker.trackQuestionDraftEdit(trackingPageKey);
                IntentUtils.startCommunityAnswerFlow(mActivity, ActivityType.ANSWER_ACTIVITY,
                        communityQuestionDataModel.getQuestionId(),
                        communityQuestionDataModel.getCreaterId(), communityQuestionDataModel.getDraftTitle(),
                        communityQuestionDataModel.getQuestionType(), QueryScreen.QUESTION_DETAIL,
                        0, "", "", communityQuestionDataModel.getListModelUrlsDraft(), eventType);
            } else if (eventType == QuestionEvent.DELETE_DRAFT) {
                DialogUtils.showTwoButtonDialog(mActivity, "Do you want to delete this draft ?",
                        getString(StringIds.yes), getString(StringIds.no), new DialogUtils.ConfirmListener() {
                            @Override
                            public void onPositive() {
                                EventTracker.trackQuestionDraftDelete(trackingPageKey);
                                showProgressIndicator();
                                CommunityDeleteDraftRequestHelper communityDeleteDraftRequestHelper = new CommunityDeleteDraftRequestHelper(new CommunityDeleteDraftRequestHelper.ICommunityDeleteDraftRequestHelper() {
                                    @Override
                                    public void onCommunityDeleteDraftFailure(int errorCode, String msg) {
                                        dismissProgressIndicator();
                                        Toast.makeText(CommunityQuestionDetailActivity.this, getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onCommunityDeleteDraftSuccess(boolean success) {
                                        dismissProgressIndicator();
                                        if (success) {
                                            answerDeleted = true;
                                            // Clears the draft locally, without a reload.
                                            // answerPage must already hold an entry at position,
                                            // and the same position is refreshed in the adapter.
                                            answerPage.getMyQnAModels().get(position).getQuestionDataModel().setDraftTitle("");
                                            questionAdapter.notifyItemChanged(position);
                                            Toast.makeText(mActivity, "Draft deleted successfully !", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                communityDeleteDraftRequestHelper.makeRequest(communityQuestionDataModel.getQuestionId(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());

                            }

                            @Override
                            public void onNegative() {

                            }
                        });
            } else if (eventType == QuestionEvent.ADD_ANSWER) {
                AnalyticsEvents2.sendQnaHomepageAction(this,
                        "answer button click",
                        "", communityQuestionDataModel.getQuestionId(), "", "question detail page", "");
                IntentUtils.startCommunityAnswerFlow(mActivity, ActivityType.ANSWER_ACTIVITY, communityQuestionDataModel.getQuestionId(),
                        communityQuestionDataModel.getCreaterId(), communityQuestionDataModel.getDraftTitle(), communityQuestionDataModel.getQuestionType(),
                        listType, 0, "", "", null, eventType);
            } else {
                String answerId = communityAnswerModel != null ? communityAnswerModel.getAnswerId() : "";
                handleEngagementAction(eventType, communityQuestionDataModel.getQuestionId(), answerId, position, position1, isQuestionType, notifiPos);
            }
        } else {
            DialogUtils.showNoConnectionDialog(mActivity);
        }

    }

    /**
     * Opens the tapped link through the deep-link handler. If loading fails, the home screen is
     * opened.
     */
    @Override
    public void onTextSelected(String url) {
        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(mActivity, "CommunityQuestionDetailActivity",
                new RedirectionUtils.RedirectionListener() {
                    @Override
                    public void onLoadStart() {

                    }

                    @Override
                    public void onLoadFinish() {

                    }

                    @Override
                    public void onLoadError() {
                        BootHelper.openHome(CommunityQuestionDetailActivity.this, false, "");
                    }
                });
        redirectionUtils.handleDeepLink(url);
    }

    /**
     * Merges one answer page into answerPage and shows it. The first page sets up the header, the
     * tracking key and the bottom button. Later pages replace the load-more row with the new
     * answers. An empty page removes that row. Every path ends by dismissing the progress
     * indicator and clearing answersLoading.
     */
    @Override
    public void onQuestionSuccess(CommunityMyQnAParentModel model, boolean isLoadMore) {

        try {
            // The adapter is rebuilt only when page 1 arrives while it already has rows, for
            // example after a refresh, a new intent or a reloading activity result. Later pages
            // add to the existing adapter. Any exception here forces a rebuild.
            if (answerPageNumber == 1) {
                if (questionAdapter != null && questionAdapter.getItemCount() > 0) {
                    shouldRebuildAdapter = true;
                } else {
                    shouldRebuildAdapter = false;
                }
            } else {
                shouldRebuildAdapter = false;
            }
        } catch (Exception ex) {
            shouldRebuildAdapter = true;
        }

        if (answerPageNumber == 1) {

            String qnaLike = "";
            String qnaAnswerCount = "";
            String qnaFollowCount = "";
            if (model.getMyQnAModels().size() > 0) {
                CommunityQuestionDataModel communityQuestionDataModel = model.getMyQnAModels().get(0).getQuestionDataModel();
                qnaLike = communityQuestionDataModel.getLikeCount() + "";
                qnaAnswerCount = communityQuestionDataModel.getAnswerCount() + "";
                qnaFollowCount = communityQuestionDataModel.getFollowCount() + "";

                // For a permanently abused question, viewers other than its creator get the abuse
                // card instead of the list, and no bottom button. The creator still sees the
                // question.
                if (communityQuestionDataModel.isQuestionPermanentAbuse() && !CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(communityQuestionDataModel.getCreaterId()))  {
                    abuseCardView.setVisibility(View.VISIBLE);
                    questionRecyclerView.setVisibility(View.GONE);
                    hideBottomButton();
                } else {
                    abuseCardView.setVisibility(View.GONE);
                    questionRecyclerView.setVisibility(View.VISIBLE);
                }
            }

            String refTag = CommonUtils.addRefTag(communityListType.getRef2Param());
            trackingPageKey = "question view|community" + refTag;
            // The answer and follow counts are joined with "|". Example: 5 answers and 2 follows
            // give "5|2".
            EventTracker.trackToolAction(trackingPageKey, 8, qnaAnswerCount + "|" + qnaFollowCount);

            Handler handler = new Handler();
            // Returns the list to the top 300 ms later, after the new rows have been set.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (questionRecyclerView != null) {
                        CommunityQuestionDetailActivity.this.questionRecyclerView.scrollTo(0, 0);
                        CommunityQuestionDetailActivity.this.questionRecyclerView.scrollToPosition(0);
                    }
                }
            }, 300);

        }
        if (model.getMyQnAModels().size() > 0) {
            abuseReported = false;
            // The first non-empty page becomes answerPage. When the question is not blocked, the
            // bottom button is set up and the title is kept for the similar searches. The
            // question's creator sees "add a response", and everyone else sees "add an answer".
            if (answerPage == null) {

                answerPage = model;

                if (abuseCardView.getVisibility() == View.GONE) {
                    showPostQuestionAnsButton(ActivityType.ANSWER_ACTIVITY, communityListType.getQuestionId(),
                            model.getMyQnAModels().get(0).getQuestionDataModel().getCreaterId(),
                            model.getMyQnAModels().get(0).getQuestionDataModel().getQuestionType(),
                            QueryScreen.QUESTION_DETAIL, model.getMyQnAModels().get(0).getQuestionDataModel().getAnswerCount());
                    questionTitle = model.getMyQnAModels().get(0).getQuestionDataModel().getQuestionTitle();

                    if (userProfileManager.isLoggedIn() && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(model.getMyQnAModels().get(0).getQuestionDataModel().getCreaterId())) {
                        setTextToBottomButton(StringIds.add_a_response);
                    } else {
                        setTextToBottomButton(StringIds.add_an_answer);
                    }
                }

            } else {

                // A later page drops the last row, which is the load-more placeholder, appends the
                // new answers, and adds a new placeholder only if exactly 10 arrived. Example: 10
                // answers plus a placeholder, then a page of 4, gives 14 answers and no
                // placeholder.
                if (answerPage != null && answerPage.getMyQnAModels() != null && answerPage.getMyQnAModels().size() > 0 && answerPage.getMyQnAModels().get(0).getAnswerList().size() > 0) {
                    answerPage.getMyQnAModels().get(0).getAnswerList().remove(answerPage.getMyQnAModels().get(0).getAnswerList().size() - 1);
                }

                answerPage.getMyQnAModels().get(0).getAnswerList().addAll(model.getMyQnAModels().get(0).getAnswerList());

                if (model.getMyQnAModels() != null && model.getMyQnAModels().size() > 0 && model.getMyQnAModels().get(0).getAnswerList().size() == 10) {
                    CommunityAnswerModel communityAnswerModel = new CommunityAnswerModel();
                    communityAnswerModel.setLoadmore(true);
                    answerPage.getMyQnAModels().get(0).getAnswerList().add(communityAnswerModel);

                }
            }

            if (answerPage != null && answerPage.getMyQnAModels() != null && answerPage.getMyQnAModels().size() > 0) {
                // On page 1 a placeholder follows a full page of 10 answers, unless the last
                // stored item is flagged as posted.
                if (answerPageNumber == 1 && answerPage.getMyQnAModels().get(0).getAnswerList().size() == 10 && !answerPage.getMyQnAModels().get(answerPage.getMyQnAModels().size() - 1).isQuestionPosted()) {
                    CommunityAnswerModel communityAnswerModel = new CommunityAnswerModel();
                    communityAnswerModel.setLoadmore(true);
                    answerPage.getMyQnAModels().get(0).getAnswerList().add(communityAnswerModel);

                }
            }

            if (answerPage != null && answerPage.getMyQnAModels() != null && answerPage.getMyQnAModels().size() > 0) {

                // A rebuild attaches a fresh adapter and allows the similar content to load again
                // for it. Marker rows are inserted only into a copy of the answer list, so
                // answerPage indexes are not shifted. Example: 3 answers with a consultant and a
                // tool give [a0, consultant, a1, a2, tool]. With no answers the consultant row is
                // first.
                if (shouldRebuildAdapter) {
                    isFirstSimilarLoad = true;
                    questionRecyclerView.setAdapter(null);
                    questionAdapter = new CommunityQuestionDetailsAdapter(this, this, this);
                    questionRecyclerView.setAdapter(questionAdapter);
                    ArrayList allAnswerList = new ArrayList();
                    allAnswerList.addAll(answerPage.getMyQnAModels().get(0).getAnswerList());

                    if (answerPage.getMyQnAModels().get(0).getQuestionDataModel() != null && answerPage.getMyQnAModels().get(0).getQuestionDataModel().isConsultantPresent()) {
                        CommunityAnswerModel communityConsultantModel = new CommunityAnswerModel();
                        communityConsultantModel.setIsConsultantView(true);
                        if (allAnswerList.size() > 0) {
                            allAnswerList.add(1, communityConsultantModel);
                        } else {
                            allAnswerList.add(0, communityConsultantModel);
                        }

                    }

                    if (answerPage.getMyQnAModels().get(0).getQuestionDataModel() != null && answerPage.getMyQnAModels().get(0).getQuestionDataModel().isToolTypePresent()) {
                        CommunityAnswerModel communityToolTypeModel = new CommunityAnswerModel();
                        communityToolTypeModel.setIsToolTypeView(true);
                        allAnswerList.add(communityToolTypeModel);
                    }

                    questionAdapter.setData(allAnswerList, answerPage.getMyQnAModels().get(0).getQuestionDataModel());

                } else {

                    // Same display list as in the rebuild branch, but set on the existing adapter.
                    // The list then scrolls to the position equal to the stored answer count, for
                    // example 14 after 14 answers.
                    ArrayList allAnswerList = new ArrayList();
                    allAnswerList.addAll(answerPage.getMyQnAModels().get(0).getAnswerList());

                    if (answerPage.getMyQnAModels().get(0).getQuestionDataModel() != null && answerPage.getMyQnAModels().get(0).getQuestionDataModel().isConsultantPresent()) {
                        CommunityAnswerModel communityConsultantModel = new CommunityAnswerModel();
                        communityConsultantModel.setIsConsultantView(true);
                        if (allAnswerList.size() > 0) {
                            allAnswerList.add(1, communityConsultantModel);
                        } else {
                            allAnswerList.add(0, communityConsultantModel);
                        }
                    }

                    if (answerPage.getMyQnAModels().get(0).getQuestionDataModel() != null && answerPage.getMyQnAModels().get(0).getQuestionDataModel().isToolTypePresent()) {
                        CommunityAnswerModel communityToolTypeModel = new CommunityAnswerModel();
                        communityToolTypeModel.setIsToolTypeView(true);
                        allAnswerList.add(communityToolTypeModel);
                    }

                    questionAdapter.setData(allAnswerList, answerPage.getMyQnAModels().get(0).getQuestionDataModel());

                    if (answerPage != null && answerPage.getMyQnAModels() != null && answerPage.getMyQnAModels().size() > 0) {
                        questionRecyclerView.smoothScrollToPosition(answerPage.getMyQnAModels().get(0).getAnswerList().size());
                    }
                }
            }

            // The page advances after any non-empty response.
            hasMore = true;
            answerPageNumber++;
            // On the first success for this adapter, the article search starts, and it chains the
            // similar-question search. It is skipped only when similarList exists and is empty.
            if (isFirstSimilarLoad) {
                isFirstSimilarLoad = false;
                if (similarList == null || similarList.size() > 0) {
                    loadSimilarArticles("onCommunitySimilarDataRequestSuccess");
                }
            }
        } else {
            // An empty page ends paging: the trailing placeholder is removed and the list is shown
            // again without it. The similar content still loads once if it has not loaded yet.
            if (answerPage != null && answerPage.getMyQnAModels() != null && answerPage.getMyQnAModels().size() > 0 && answerPage.getMyQnAModels().get(0).getAnswerList().size() > 0) {
                answerPage.getMyQnAModels().get(0).getAnswerList().remove(answerPage.getMyQnAModels().get(0).getAnswerList().size() - 1);
                ArrayList allAnswerList = new ArrayList();
                allAnswerList.addAll(answerPage.getMyQnAModels().get(0).getAnswerList());

                if (answerPage.getMyQnAModels().get(0).getQuestionDataModel() != null && answerPage.getMyQnAModels().get(0).getQuestionDataModel().isConsultantPresent()) {
                    CommunityAnswerModel communityConsultantModel = new CommunityAnswerModel();
                    communityConsultantModel.setIsConsultantView(true);
                    if (allAnswerList.size() > 0) {
                        allAnswerList.add(1, communityConsultantModel);
                    } else {
                        allAnswerList.add(0, communityConsultantModel);
                    }
                }

                if (answerPage.getMyQnAModels().get(0).getQuestionDataModel() != null && answerPage.getMyQnAModels().get(0).getQuestionDataModel().isToolTypePresent()) {
                    CommunityAnswerModel communityToolTypeModel = new CommunityAnswerModel();
                    communityToolTypeModel.setIsToolTypeView(true);
                    allAnswerList.add(communityToolTypeModel);
                }

                questionAdapter.setData(allAnswerList, answerPage.getMyQnAModels().get(0).getQuestionDataModel());
            }

            if (isFirstSimilarLoad) {
                isFirstSimilarLoad = false;
                if (similarList == null || similarList.size() > 0) {
                    loadSimilarArticles("onCommunitySimilarDataRequestSuccess");
                }
            }
        }


        dismissProgressIndicator();
        answersLoading = false;
    }


    /**
     * While the preview is shown, the full similarList is displayed with one more link row
     * appended to it, and articleList is emptied. Once articleList is empty, as after that first
     * expansion, a tap opens the community landing screen on the "feed" tab instead.
     */
    @Override
    public void onViewMoreArticles() {
        AppLogger.getInstance().logTrace("trace", "onArticleLoadMoreCLick");
        AnalyticsEvents2.sendQnaHomepageAction(this,
                "view more article click",
                "", "", "", "", "");
        if (articleList != null && articleList.size() > 0) {
            articleList.clear();
            CommunityItemMeta linkArticle = new CommunityItemMeta();
            linkArticle.setEnabled(true);
            linkArticle.setExpanded(true);
            similarList.add(linkArticle);
            questionAdapter.setArticles(similarList);
        } else {
            IntentUtils.startCommunityLanding(mActivity, false, configTabsArray.indexOf("feed"));
        }
    }

    @Override
    public void onAnswerReadMore(CommunityAnswerModel answerModel, int position) {
        // Toggles only this answer's expanded flag, then redraws the whole list.
        answerModel.setExpanded(!answerModel.isExpanded());
        questionAdapter.notifyDataSetChanged();
    }


    /**
     * While the collapsed preview is shown, the first tap expands it to the full questionList. A
     * marker row is added only when at least pageSize (10) items exist, so a further tap can fetch
     * more. similarPageNumber is advanced because page 1 is now shown in full. Later taps fetch
     * the next page, but only after the first search has been tried and while none is pending. The
     * flag argument is not read.
     */
    @Override
    public void onViewMoreQuestions(boolean shouldViewMore) {
        if (articleListCopy != null && articleListCopy.size() > 0) {
            articleListCopy.clear();
            if (questionList != null && questionList.size() >= pageSize) {
                CommunityMyQnAModel model = new CommunityMyQnAModel();
                model.setQuestionPosted(true);
                questionList.add(model);
            }
            questionAdapter.setSimilarQuestions(questionList, false);
            hasMore = true;
            similarPageNumber = similarPageNumber + 1;
        } else {
            if (isLoadTriggered && !isSimilarFetchPending) {
                trackLoadSuccess("handlePaginationRequest");
            }
        }
    }


    @Override
    public void onSimilarQuestionClicked(String url, String questionID) {

        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(this,
                "CommunityQuestionDetailActivity", null);
        // Appends a fixed query string that marks the app and the similar-article placement as the
        // source of the visit.
        String redUrl = url + "?amp&from=app&ref2=qna_similar_article_community";
        redirectionUtils.handleDeepLink(redUrl);
        AnalyticsEvents2.sendQnaHomepageAction(this,
                "article click",
                "", "", questionID, "", "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this request and result code pair triggers a reload. resetList clears answerPage,
        // so the reload rebuilds the adapter from page 1.
        if (requestCode == 4003 && (resultCode == 4001 || resultCode == 4002)) {

            resetList();
            loadAnswers();
            answerDeleted = true;
        }
    }

    /**
     * With a redirection URL, the normal back action runs. When the screen was opened from a
     * notification, it goes to the community landing page instead. handleIntent and
     * LikeDislikeResponseListener also call this to close the screen.
     */
    @Override
    public void onBackPressed() {
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (communityListType != null && communityListType.isFromNotification()) {
            finishActivityAndGoToLandingPageQnA();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view comes before the view lookups in initViews,
        // activityContext is set before the banner code, and initViews runs before handleIntent,
        // which uses the adapter.
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.community_question_detail_activity);
        hideNestedScroll();
        activityContext = this;
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        // Android 13 (TIRAMISU) adds the registerReceiver overload with an export flag. Older
        // versions use the two-argument form. onDestroy unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        userProfileManager = UserProfileManager.getInstance(this);
        initViews();
        ShowListingTitle("Question", null);
        setTextToBottomButton(StringIds.add_an_answer);
        handleIntent(getIntent());
        adRequestBuilder = new AdManagerAdRequest.Builder();
        adRequestBuilder.addCustomTargeting("Pagetype", "comunityquestiondetail");

        adRequestBuilder.addCustomTargeting("app_version", "196");
        AdManagerAdRequest request = adRequestBuilder.build();
        adContainer.setVisibility(View.VISIBLE);

        // When nativeAdJson has text, the banner is built from nativeAd right away. Otherwise an
        // AdLoadTask on the background executor loads the ad, and its callbacks show the banner or
        // hide bannerContainer.
        if (nativeAdJson != null && nativeAdJson.trim().length() > 0) {
            bannerContainer.setVisibility(View.VISIBLE);
            addNativeAdBanner(adContainer, nativeAd.getText("json").toString(), nativeAd);
            isNativeAdLoaded = true;
        } else {
            BackgroundExecutor.getInstance().execute(new AdLoadTask(activityContext, getString(StringIds.native_rotating_id), new AdLoadTask.AdLoadCallback() {
                @Override
                public void onAdLoaded(NativeCustomFormatAd stickerAd) {
                    bannerContainer.setVisibility(View.VISIBLE);
                    addNativeAdBanner(adContainer, stickerAd.getText("json").toString(), stickerAd);
                    isNativeAdLoaded = true;
                }

                @Override
                public void onAdFailed() {
                    bannerContainer.setVisibility(View.GONE);
                }

                @Override
                public void onCustomClick(String stickerAdJson) {
                }
            }, request, getString(StringIds.que_detail_page_ad_unit)));
        }

        checkInAppNotificationToShow.showSimple("comunityquestiondetail");
        AnalyticsEvents2.sendQnaHomepageAction(this,
                "qdp page landing",
                "", questionId, "", "", "");
    }

    /**
     * Builds an AdLoader for one custom native format on the given ad unit, then starts loading.
     * doWork returns null before the ad arrives, so the result is delivered through AdLoadCallback
     * later and not through onResult. A click hands the raw click value to the callback.
     */
    private static class AdLoadTask extends AsyncWorker {
        private AdLoadCallback callback;
        private AdManagerAdRequest request;
        private String templateId;
        private String adUnitId;
        private Context context;


        /**
         * Argument order is context, template id, callback, request, ad unit id. onCreate passes
         * the rotating-banner id as the template and the page's ad unit as adUnitId. The loader
         * uses the app controller's context, not cxt.
         */
        public AdLoadTask(Context cxt, String templateId, AdLoadCallback callback, AdManagerAdRequest request, String adUnitId) {
            this.callback = callback;
            this.context = cxt;
            this.request = request;
            this.templateId = templateId;
            this.adUnitId = adUnitId;

        }

        @Override
        protected String doWork() {
            AdLoader adLoader = new AdLoader.Builder(ParentingAppController.getInstance().getContext(), adUnitId).forCustomFormatAd(this.templateId, new NativeCustomFormatAd.OnCustomFormatAdLoadedListener() {
                @Override
                public void onCustomFormatAdLoaded(NativeCustomFormatAd ad) {
                    callback.onAdLoaded(ad);
                }
            }, new NativeCustomFormatAd.OnCustomClickListener() {
                @Override
                public void onCustomClick(NativeCustomFormatAd ad, String clickValue) {
                    String[] clickValues = clickValue.split("~");
                    callback.onCustomClick(clickValue);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError p0) {
                    super.onAdFailedToLoad(p0);
                    callback.onAdFailed();
                }
            }).build();
            adLoader.loadAd(this.request);

            return null;
        }

        protected void onResult(String result) {
        }

        @Override
        protected void thenDoUiRelatedWork(Object result) {
            onResult((String) result);
        }

        /**
         * onAdLoaded receives the loaded ad, onAdFailed follows a load error, and onCustomClick
         * receives the raw click value.
         */
        interface AdLoadCallback {
            void onAdLoaded(NativeCustomFormatAd nativeCustomFormatAd);

            void onAdFailed();

            void onCustomClick(String stickerAdJson);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered, so the failure is caught
        // and logged.
        try {
            unregisterReceiver(downloadReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is reused for a new intent, the extras are read again and the question
        // reloads from page 1.
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops banner auto-scroll at the timer's next tick.
        isPaused = true;
    }

    /**
     * Rebuilds the views and adapter, reloads from the current intent, and starts the article
     * search directly as well.
     */
    @Override
    public void onRefreshClick() {
        Toast.makeText(mActivity, "Connected to internet", Toast.LENGTH_SHORT).show();
        initViews();
        handleIntent(getIntent());
        loadSimilarArticles("onRefreshClick");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The helper matches requestCode and calls the granted or denied callback given in
        // onAttachmentClicked.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the pause flag, but a timer that cancelled itself is not started again here.
        isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also stops banner auto-scroll at the next tick.
        isPaused = true;
    }

    @Override
    public void onUserLoginStatusChange(boolean loggedIn, boolean isExpert, int source) {

    }
}
