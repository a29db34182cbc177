/*
 * Shows a paged list of community questions or answers in a RecyclerView, fills it from
 * CommunityQuestionRequestHelper, and keeps the merged result in pageData, where native ad rows
 * are inserted at positions the response supplies. Scrolling near the end, pull-to-refresh and
 * activity results all lead to loadQuestions or refreshPage, and they share the paging state
 * pageNumber, hasMorePages and loadComplete with the loader callbacks. Attachment taps enqueue PDF
 * downloads with DownloadManager. A receiver registered in onResume and unregistered in onPause
 * posts one notification when a batch finishes. Like, follow and abuse actions go through
 * ReactionProfileCallback, which reads this fragment's state through the static accessors at the
 * end. The host is cast to BaseCommunityActivity throughout, and to CommunityLandingActivity for
 * the parenting and shopping lists.
 */
package eltalia.parenting.app.fragment;

import android.app.Activity;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import app.ads.CustomTemplateAdFetcher;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.commonresources.CommonStringIds;
import app.resources.DrawableIds;
import app.config4.ActivityType;
import app.config4.CommonUtils;
import app.config4.QueryScreen;
import app.config4.QuestionEvent;
import app.config4.ServiceFactory;
import app.config4.SharedPrefsBase;
import app.config4.UserProfileManager;
import app.parser2.NotificationParser;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import resources.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityLandingActivity;
import eltalia.parenting.app.community.CommunityMyQnAModel;
import eltalia.parenting.app.community.CommunityMyQnAParentModel;
import eltalia.parenting.app.community.CommunityQuestionDataRecyclerAdapter;
import eltalia.parenting.app.community.CommunityQuestionRequestHelper;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.QuestionDfpModel;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityAnswerModel;
import eltalia.parenting.network.model.CommunityDeleteDraftRequestHelper;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.CommunityQuestionDataModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the adapter's action listener, so row clicks, attachment taps and scroll-restore
 * requests from CommunityQuestionDataRecyclerAdapter all come back into this fragment.
 */
public class QuestionListFragment extends Fragment implements CommunityQuestionDataRecyclerAdapter.CommunityActionListener {

    /**
     * Static, so all instances share it. ITEM_CLICK clears it before opening a question, and
     * onActivityResult sets it when it refreshes a landing list. The result of one opened question
     * therefore triggers at most one landing refresh.
     */
    public static boolean skipRefreshOnReturn;

    /**
     * Reset to "" on every successful load and set only for parenting or shopping pages. Draft,
     * like and follow tracking pass it on, so those events carry "" for other list types.
     */
    private String analyticsTag = "";
    /**
     * Sent as the page size with every request. Pages are counted by pageNumber, not by item
     * offset.
     */
    private final int pageSize = 10;

    private TextView noResultsTitle;
    private TextView noResultsIcon;
    private TextView noResultsDescription;
    private LinearLayout noResultsLayout;
    private RecyclerView recyclerView;
    private CommunityQuestionDataRecyclerAdapter questionAdapter;
    private CircularProgressBar bottomProgressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private UserProfileManager sessionManager;
    private String questionId = "";
    private String activityTag = "CommunityQuestionListFragment";
    /**
     * hasMorePages gates scroll loading: it is cleared just before a request and set again when a
     * page returns rows or a later page fails. loadComplete false makes the next success replace
     * pageData, and true makes it append. pullRefresh marks a swipe-started load so the spinner is
     * not posted twice.
     */
    private boolean hasMorePages = true, loadComplete,pullRefresh;
    /**
     * One-based. It advances only after a successful non-empty page, and resetList puts it back to
     * 1. Page 1 uses the swipe spinner and later pages use the bottom progress bar.
     */
    private int pageNumber = 1;
    /**
     * Refreshed from the layout manager on each downward scroll and used only for the load-more
     * threshold.
     */
    private int totalItemCount, visibleItemCount, firstVisibleItem;
    private QueryScreen listType;
    private CommunityListTypeModel listModel;
    /**
     * Row data shared with the adapter and with ReactionResultCallback, which indexes its row list
     * by adapter position. It is null from resetList until the next first page arrives.
     */
    private CommunityMyQnAParentModel pageData = null;
    /**
     * -1 means no pending refresh. refreshPage sets 0 for parenting and 1 for shopping, so only
     * the first page loaded after a user refresh logs a page-1 event, and the flag then goes back
     * to -1.
     */
    private int listSubType = -1;
    /**
     * Ad slot descriptors (QuestionDfpModel) taken from the first-page response only. Each slot's
     * position is a row index into pageData's list.
     */
    private ArrayList items;
    /**
     * Index of the first slot in items still to process. It moves past each slot whose ad request
     * is started, and resetList sets it back to 0.
     */
    private int nativeAdOffset = 0;
    private CommunityQuestionRequestHelper questionLoader;
    /**
     * Ad response text passed in through newInstance. It is attached to the header ad row of the
     * landing lists.
     */
    private String qaModelData;
    private PageListener pageListener;
    private Activity activity;
    /**
     * Maps each DownloadManager id to its folder. Ids are added on enqueue and removed by the
     * completion broadcast, and the map's size decides whether the notification fires.
     */
    HashMap pendingDownloads = new HashMap();
    /**
     * Active only between onResume and onPause, so downloads that finish while the fragment is
     * paused are not seen here and their ids stay in the map.
     */
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 stands in for a broadcast that carries no download id.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            pendingDownloads.remove(id);

            boolean downloadSucceeded = false;
            // Reads the status row for this id. A failed download, or one with no row, leaves
            // downloadSucceeded false, so it is only removed from the map and gets no notification
            // or toast.
            Cursor cursor = downloadManager != null ? downloadManager.query(new DownloadManager.Query().setFilterById(id)) : null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    downloadSucceeded = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL;
                }
                cursor.close();
            }

            // Any download still pending holds the notification back, so a batch notifies once,
            // when its last file completes.
            if (pendingDownloads != null && (pendingDownloads.size() > 0)) {
                allDownloadsDone = true;
            } else {
                allDownloadsDone = false;
            }

            // Notify once no download is still pending and this one succeeded
            if (!allDownloadsDone && downloadSucceeded) {

                String mssgs = "" + id;

                NotificationManager notificationMgr = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);

                Uri downloadfolderUri = Uri.parse(Environment.DIRECTORY_DOWNLOADS + "/Brightnest/Parenting/");
                Intent targetIntent = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                PendingIntent contentIntent = null;
                // From API 31 a PendingIntent must state its mutability, so the immutable flag is
                // used there. Older versions use FLAG_UPDATE_CURRENT.
                if (android.os.Build.VERSION.SDK_INT >= 31) {


                    contentIntent = PendingIntent.getActivity(getHostActivity(QuestionListFragment.this), 0, targetIntent, PendingIntent.FLAG_IMMUTABLE);


                } else {
                    contentIntent = PendingIntent.getActivity(getHostActivity(QuestionListFragment.this), 0, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);


                }


                // Notification channels are required from API 26. The builder below posts to this
                // same channel id.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel notificationChannel = new NotificationChannel("my_notification_channel", "Brightnest", importance);
                    notificationChannel.setDescription(getString(StringIds.downloads));
                    notificationChannel.enableLights(true);
                    notificationChannel.enableVibration(true);
                    notificationMgr.createNotificationChannel(notificationChannel);
                }

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getActivity().getApplicationContext(), "my_notification_channel");
                notificationBuilder
                        .setContentTitle(getString(StringIds.eltalia))
                        .setContentText(getString(StringIds.downloads))
                        .setContentIntent(contentIntent)
                        .setTicker(getString(StringIds.downloads))
                        .setAutoCancel(true)
                        .setSmallIcon(DrawableIds.ic_launcher_small_white)
                        .setColor(Color.parseColor("#c3519d"));

                // With a fixed notification id, each finished batch replaces the previous download
                // notification instead of adding another.
                notificationMgr.notify(23, notificationBuilder.build());


                Toast.makeText(getHostActivity(QuestionListFragment.this), getString(StringIds.document_download_successfully), Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Folder of the most recent request. Each id's own folder is also kept in pendingDownloads.
     */
    private String downloadFolder;
    /**
     * Obtained in initViews. The receiver checks it for null before querying.
     */
    private DownloadManager downloadManager;
    /**
     * Passed to the permission helper, which matches it again in handlePermissionResult.
     */
    private final int permissionRequestCode = 10234;
    private long lastDownloadId;
    private boolean canRequestPermission = true;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    /**
     * Written by the receiver on each completion. It is true while other downloads of the batch
     * are still pending, and the notification is posted only when it is false.
     */
    private boolean allDownloadsDone=true;




    /**
     * The bundle keys written here are read back in onCreateView. A null list model there makes
     * the fragment close the screen instead of building a view.
     */
    public static QuestionListFragment newInstance(CommunityListTypeModel listModel, String qaModelData) {
        QuestionListFragment fragment = new QuestionListFragment();
        Bundle args = new Bundle();
        args.putSerializable("CommunityListTypeModel", listModel);
        args.putString("CommunityQAModel", qaModelData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_community_question_data, null);

        activity = getActivity();

        // Reads from the arguments bundle, which the framework restores when the fragment is
        // re-created.
        listModel = getArguments() != null
                ? (CommunityListTypeModel) getArguments().getSerializable("CommunityListTypeModel")
                : null;


        qaModelData = getArguments() != null ? getArguments().getString("CommunityQAModel") : null;


        // Without a list model there is nothing to load, so the host gets a back press and no view
        // is returned.
        if (listModel == null) {
            activity.onBackPressed();
            return null;
        }

        // The list type drives the request parameters, the empty-state text, analytics, the
        // ITEM_CLICK screen name and which refresh path is taken.
        listType = listModel.getListType();
        questionId = listModel.getQuestionId();
        activityTag = listModel.getActivityTag();

        // Has to run before loadQuestions, which uses swipeRefreshLayout, sessionManager and
        // questionLoader created here.
        initViews(view);

        // Parenting and shopping query lists are loaded by the landing activity
        if (!(listType == QueryScreen.PARENTING_QUERIES
                || listType == QueryScreen.SHOPPING_QUERIES)) {
            loadQuestions("onCreateView");
        }

        ((BaseCommunityActivity) activity).checkInAppNotificationToShow.showWithCategory("qna", "parenting_qna_tab");

        return view;
    }

    /**
     * Turns pending ad slots into ad rows. Example: slot positions [0, 5, 15] with 11 rows. Slot 0
     * is skipped because its position is 0, slot 5 is requested and nativeAdOffset becomes 2, and
     * slot 15 is skipped because 15 > 11. Since the offset stays at 2, the next page, with 21
     * rows, requests slot 15.
     */
    private void insertNativeAds(CommunityMyQnAParentModel parentModel) {
        if (parentModel != null && activity != null) {
            ArrayList<CommunityMyQnAModel> myQnAModels = parentModel.getMyQnAModels();
            // Taken once, so the loop covers the slots known when the method starts.
            int size = items != null ? items.size() : 0;
            for (int i = nativeAdOffset; i < size; i++) {
                // A position of 0 or a position past the current row count means no request. Only
                // started requests move nativeAdOffset, so a later slot that is still too far
                // ahead is checked again on the next page.
                if (items != null && items.size() > 0 && ((QuestionDfpModel) items.get(i)).getPosition() != 0
                        && ((QuestionDfpModel) items.get(i)).getPosition() <= myQnAModels.size()) {
                    CommunityMyQnAModel adModel = new CommunityMyQnAModel();
                    adModel.setDfpPage(true);
                    adModel.setDfpAdUnitId(((QuestionDfpModel) items.get(i)).getDfpadUnit());
                    // The same native template id from resources is used for every ad row.
                    adModel.setNativeId(activity.getString(CommonStringIds.native_artical_id));
                    try {
                        // The slot index is copied because the callbacks run after the loop has
                        // moved on.
                        final int index = i;
                        // Runs asynchronously. Both onAdLoaded and onAdFailed insert adModel at
                        // the slot's position, so a failed ad still takes a row, carrying its
                        // error code for the adapter.
                        new CustomTemplateAdFetcher(((QuestionDfpModel) items.get(i)).getDfpadUnit(), adModel.getNativeId(), "communityparentingqueries",
                                ((QuestionDfpModel) items.get(i)).getPosition()).requestAdOnExecutor(activity, new CustomTemplateAdFetcher.AdCallback() {
                            @Override
                            public void onCustomClick3(NativeCustomFormatAd ad, String clickData, String dfpId, int position) {
                                String age = "";
                                try {
                                    if (AppUtils.isNetworkConnected(getHostActivity(QuestionListFragment.this))) {
                                        // Click data without "~" does nothing.
                                        if (clickData.contains("~")) {
                                            String[] parts = clickData.split("~");
                                            if (parts[2].equalsIgnoreCase("video")) {
                                                IntentUtils.startYouTubePlayer(getHostActivity(QuestionListFragment.this), parts[0].trim(),
                                                        parts[1].trim(), "", false, "DFP", "");
                                            } else {
                                                AnalyticsUtils.trackPromotionClick(parts[1], "communityparentingqueries", dfpId, String.valueOf(position));
                                                // The child's birth date is read under this
                                                // fragment's activityTag. The age label is added
                                                // only when a date is stored.
                                                String dob = ServiceFactory.getLocalPreferences().getString3(getActivityTag(QuestionListFragment.this), "selectedchilddob", "");
                                                if (!dob.isEmpty()) {
                                                    age = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dob));
                                                }
                                                AnalyticsUtils.trackDfpBannerClick(parts[1], dfpId, age, "QNA");
                                                AnalyticsEvents2.logDfpBannerClick(getHostActivity(QuestionListFragment.this), parts[1], "QNA", dfpId, age);
                                                openResolvedPage(parts[0]);
                                            }
                                        }
                                    } else {
                                        Toast.makeText(getHostActivity(QuestionListFragment.this), CommonStringIds.please_check_internet_connection, Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdLoaded(NativeCustomFormatAd ad) {
                                adModel.setAdResponse(ad);
                                try {
                                    // Inserting at the slot position moves every later row down by
                                    // one.
                                    myQnAModels.add(((QuestionDfpModel) items.get(index)).getPosition(), adModel);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdFailed(LoadAdError error) {
                                adModel.setAdErrorCode(error.getCode());
                                try {
                                    myQnAModels.add(((QuestionDfpModel) items.get(index)).getPosition(), adModel);
                                } catch (Exception e) {
                                }
                            }
                        });
                        // Moves past this slot only once its request has been started. If building
                        // the request throws, the slot is tried again later.
                        nativeAdOffset = i + 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Passes the pageData field, not the argument, to the adapter. Ads that arrive later are
        // inserted into the list without this call.
        if (questionAdapter != null) {
            questionAdapter.setQuestions(pageData);
        }
    }

    /**
     * Queues one DownloadManager request per URL, all sharing a title and a folder. Example:
     * module "Health" with an empty category gives "…/Health/Attachment_0.pdf",
     * "…/Health/Attachment_1.pdf" under the public Downloads directory.
     */
    private void enqueueDownloads(ArrayList attachments, String topicName, String screenModule, String category) {
        if (attachments != null && attachments.size() > 0) {
            Uri uri;

            for (int i = 0; i < attachments.size(); i++) {
                String url = (String) attachments.get(i);
                uri = Uri.parse(url);
                DownloadManager.Request request = new DownloadManager.Request(uri);

                // Allows Wi-Fi or mobile data, but not roaming.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setAllowedOverRoaming(false);

                // Topic names of 20 or more characters are cut to their first 20. A 20-character
                // name is unchanged, and a 25-character one loses its last 5.
                if (topicName != null && topicName.length() >= 20) {
                    topicName = topicName.substring(0, 20);
                }


                // Null topic, module or category parts appear as "null" in the title, because Java
                // string concatenation prints null that way.
                request.setTitle("BrightnestParenting-" + topicName + "-" + screenModule + "-" + category);

                request.setVisibleInDownloadsUi(true);

                // Save into a per-module folder under the public Downloads directory
                if (category == null || category.equalsIgnoreCase("")) {

                    downloadFolder = "/Brightnest/Parenting/" + screenModule;

                } else {

                    downloadFolder = "/Brightnest/Parenting/" + screenModule + "/" + category;

                }


                // Files are named by their index in this batch, and the path is relative to the
                // public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFolder + "/Attachment_" + i + ".pdf");

                // Recording the id lets the receiver tell when the whole batch has finished.
                lastDownloadId = downloadManager.enqueue(request);
                pendingDownloads.put(lastDownloadId, downloadFolder);

            }

        }


    }

    /**
     * Binds views, builds the adapter, loader and listeners, and gets DownloadManager. It has to
     * run before any load.
     */
    private void initViews(View view) {
        noResultsLayout = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        noResultsTitle = (TextView) view.findViewById(ViewIds.tvNoResults);
        noResultsIcon = (TextView) view.findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescription = (TextView) view.findViewById(ViewIds.tvNoResultsDescription);

        recyclerView = (CustomRecyclerView) view.findViewById(ViewIds.rvQuestionData);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        bottomProgressBar = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The lambda handles ad-banner taps inside rows. It logs the promotion and banner click,
        // with the child's age label when a birth date is stored, then resolves and opens the
        // target URL.
        questionAdapter = new CommunityQuestionDataRecyclerAdapter(this, activity, listType, (targetUrl, questionId, creativeName, dfpId, position) -> {
            AnalyticsUtils.trackPromotionClick(questionId, creativeName, dfpId, String.valueOf(position));
            SharedPrefsBase sp = ServiceFactory.getLocalPreferences();
            String dob = sp.getString3(getActivityTag(this), "selectedchilddob", "");
            String age = "";
            if (!dob.isEmpty())
                age = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(dob));
            AnalyticsUtils.trackDfpBannerClick(questionId, dfpId, age, "QNA");
            AnalyticsEvents2.logDfpBannerClick(getHostActivity(this), questionId, "QNA", dfpId, age);
            openResolvedPage(targetUrl);
        });

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(questionAdapter);

        // Supplies the login state and user details used when loading and for reactions.
        sessionManager = UserProfileManager.getInstance(activity);

        // The loader callback must exist before the first load. The scroll listener is added with
        // resume false.
        initPresenter();
        attachScrollListener(recyclerView, linearLayoutManager, false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the landing activity's static loading flag. pullRefresh stops
                // loadQuestions from posting a second spinner while SwipeRefreshLayout already
                // shows one.
                CommunityLandingActivity.isQuestionListLoading = false;
                pullRefresh=true;
                refreshPage("pull to refresh");

            }
        });

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4));

        // The download map is rebuilt here if an earlier onDestroyView cleared it, since the view
        // can be re-created on the same fragment instance.
        downloadManager = (DownloadManager) (getActivity()).getSystemService(Context.DOWNLOAD_SERVICE);
        if (pendingDownloads == null) {
            pendingDownloads = new HashMap();
        }

    }

    /**
     * Builds the loader callback that merges each page into pageData, updates the spinners and
     * empty state, inserts ads, logs analytics and advances the paging state.
     */
    private void initPresenter() {
        questionLoader = new CommunityQuestionRequestHelper(new CommunityQuestionRequestHelper.QuestionRequestCallback() {

            @Override
            public void onQuestionSuccess(CommunityMyQnAParentModel model, boolean isFromCache) {

                // Stopping the page-1 spinner is posted to the view's message queue. Later pages
                // hide the bottom bar instead.
                if (pageNumber == 1) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeRefreshLayout != null) {
                                    swipeRefreshLayout.setRefreshing(false);
                                }
                            }
                        });
                    }
                } else {
                    if (bottomProgressBar != null) {
                        bottomProgressBar.setVisibility(View.GONE);
                    }
                }

                // loadComplete separates appending a later page from replacing the data with a
                // first page.
                if (loadComplete) {
                    // In question detail, later pages bring more answers to the same question.
                    // They go into the first row's answer list instead of becoming new rows.
                    if (listType == QueryScreen.QUESTION_DETAIL) {
                        if (pageData != null && pageData.getMyQnAModels() != null && pageData.getMyQnAModels().size() > 0
                                && model.getMyQnAModels() != null && model.getMyQnAModels().size() > 0
                                && model.getMyQnAModels().get(0).getAnswerList() != null) {
                            pageData.getMyQnAModels().get(0).getAnswerList().addAll(model.getMyQnAModels().get(0).getAnswerList());
                        }
                    } else {
                        // Appends only when rows already exist.
                        if (pageData != null && pageData.getMyQnAModels() != null && pageData.getMyQnAModels().size() > 0) {
                            pageData.getMyQnAModels().addAll(model.getMyQnAModels());
                        }
                    }
                } else {
                    // A first page replaces everything. The ad slot list is read only here, so
                    // slot lists in later pages are ignored.
                    pageData = model;
                    items = pageData.getQuestionListDFPModels();
                    // Landing lists get a header ad row at index 0, with unit and template ids
                    // from resources and qaModelData as a ready-made response. This row makes
                    // their list non-empty, so the empty state below applies only to other list
                    // types.
                    if (listType == QueryScreen.PARENTING_QUERIES || listType == QueryScreen.SHOPPING_QUERIES) {
                        CommunityMyQnAModel dfpModel = new CommunityMyQnAModel();
                        dfpModel.setDfpPage(true);
                        if(getActivity()!=null) {
                            dfpModel.setDfpAdUnitId(getActivity().getString(StringIds.listing_page_community));
                            dfpModel.setNativeId(getActivity().getString(StringIds.native_rotating_id));
                        }

                        if (qaModelData != null) {
                            dfpModel.setDfpResponse(qaModelData);
                        }

                        pageData.getMyQnAModels().add(0, dfpModel);
                    }
                    if (pageData == null || pageData.getMyQnAModels() == null || pageData.getMyQnAModels().size() == 0) {
                        if (getRecyclerView() != null) {
                            getRecyclerView().setVisibility(View.VISIBLE);
                        }

                        noResultsTitle.setVisibility(View.VISIBLE);
                        noResultsLayout.setVisibility(View.VISIBLE);
                        try {
                            // The message's first line becomes the title and the second the
                            // description. For example, "No drafts\nSave one" gives the title "No
                            // drafts" and the description "Save one". A one-line message hides the
                            // description.
                            String mssg = buildEmptyMessage();
                            mssg = mssg.trim();
                            String[] msgs = mssg.split("\\n");
                            if (msgs != null && msgs.length > 0) {
                                noResultsTitle.setText(msgs[0]);
                                if (msgs.length > 1) {
                                    noResultsDescription.setText(msgs[1]);
                                    noResultsDescription.setVisibility(View.VISIBLE);
                                } else {
                                    noResultsDescription.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            noResultsLayout.setVisibility(View.GONE);
                        }
                        // An empty first page reports onLoadStarted, not onLoadFinished.
                        if (pageListener != null) {
                            pageListener.onLoadStarted(pageNumber);
                        }
                        // Returns before ads, analytics and paging run, so pageNumber stays 1 and
                        // loadComplete stays false.
                        return;
                    } else {
                        if (getRecyclerView() != null) {
                            getRecyclerView().setVisibility(View.VISIBLE);
                        }
                        noResultsTitle.setVisibility(View.GONE);
                        noResultsLayout.setVisibility(View.GONE);
                        if (pageListener != null) {
                            pageListener.onLoadFinished(pageNumber);
                        }
                    }
                }
                // Ads are inserted after the merge, so slot positions are checked against the
                // merged row count.
                insertNativeAds(pageData);
                analyticsTag = "";
                // Page 1 is logged only after a user refresh marked by listSubType. Later
                // parenting and shopping pages are always logged with their page number.
                if (pageNumber == 1) {
                    if (listType == QueryScreen.PARENTING_QUERIES) {
                        if (listSubType == 0) {
                            analyticsTag = "parenting queries|community";
                            EventTracker.trackToolActionNine(analyticsTag, "" + pageNumber);
                            listSubType = -1;
                        }
                    } else if (listType == QueryScreen.SHOPPING_QUERIES) {
                        if (listSubType == 1) {
                            analyticsTag = "shopping queries|community";
                            EventTracker.trackToolActionNine(analyticsTag, "" + pageNumber);
                            listSubType = -1;
                        }
                    }
                } else {
                    if (listType == QueryScreen.PARENTING_QUERIES) {
                        analyticsTag = "parenting queries|community";
                        EventTracker.trackToolActionNine(analyticsTag, "" + pageNumber);

                    } else if (listType == QueryScreen.SHOPPING_QUERIES) {
                        analyticsTag = "shopping queries|community";
                        EventTracker.trackToolActionNine(analyticsTag, "" + pageNumber);
                    }
                }
                // Only an empty page stops paging. A short page still counts as having more. For
                // example, page 2 with 4 rows sets pageNumber to 3.
                if (model.getMyQnAModels().size() >= 1) {
                    hasMorePages = true;
                    pageNumber++;
                } else {
                    hasMorePages = false;
                }
                // From here on, further successes append until resetList.
                loadComplete = true;
            }

            @Override
            public void onQuestionFailure(int errorCode, String errorMessage) {
                // Page 1 failures show the host refresh screen. Later pages hide the bottom bar
                // and set hasMorePages back, so the next scroll tries again.
                if (pageNumber == 1) {
                    if (swipeRefreshLayout != null)
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                } else if (bottomProgressBar != null) {
                    bottomProgressBar.setVisibility(View.GONE);
                }

                if (pageNumber == 1) {
                    try {
                        ((BaseCommunityActivity) getHostActivity(QuestionListFragment.this)).showRefreshScreen();
                        if (pageListener != null)
                            pageListener.onLoadStarted(pageNumber);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    hasMorePages = true;
                }
            }
        });
    }

    /**
     * Picks the empty-state text and icon text for the list type. My answers shows one message for
     * the user's own list (no creator id and logged in) and another when viewing someone else's.
     */
    private String buildEmptyMessage() {
        String message = "";
        if (listType == QueryScreen.MY_QUESTIONS) {
            message = getResources().getString(StringIds.comm_qna_no_questionasked);
            noResultsIcon.setText(getString(StringIds.comm_my_followed_question));
        } else if (listType == QueryScreen.MY_ANSWERS) {
            String createrId = listModel.getCreaterId();
            if ((createrId == null || createrId.equalsIgnoreCase("")) && sessionManager.isLoggedIn()) {
                message = getResources().getString(StringIds.comm_qna_no_answerposted_looking);
                noResultsIcon.setText(getString(StringIds.comm_my_answer));
            } else {
                message += getResources().getString(StringIds.comm_qna_noanspost);
                noResultsIcon.setText(getString(StringIds.comm_my_answer));
            }

        } else if (listType == QueryScreen.MY_DRAFTS) {
            message += getResources().getString(StringIds.comm_qna_no_saved_draft);
            noResultsIcon.setText(getString(StringIds.comm_drafts));
        } else if (listType == QueryScreen.FOLLOWED_QUESTIONS) {
            message += getResources().getString(StringIds.comm_qna_no_quest_followed);
            noResultsIcon.setText(getString(StringIds.comm_my_followed_question));
        } else {
            message += getResources().getString(StringIds.no_result_found);
        }

        return message;
    }

    @Override
    public void onAnswerClicked(CommunityAnswerModel answerModel) {

    }

    @Override
    public void onAttachmentClicked(ArrayList attachments, String topicName, String screenModule, String category) {


        if (!permissionHelper.requestPermissions(activity, new PermissionsUtils.PermissionResultCallback() {
            @Override
            public void onPermissionGranted(boolean allGranted, String[] permissionStates) {
                if (allGranted) {
                    if (AppUtils.isNetworkConnected(getHostActivity(QuestionListFragment.this))) {
                        enqueueDownloads(attachments, topicName, screenModule, category);

                    } else
                        DialogUtils.showNoConnectionDialog(getHostActivity(QuestionListFragment.this));

                }
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, String[] permanentlyDeniedPermissions) {
                // Only permanently denied permissions lead to the settings dialog, and only while
                // canRequestPermission is true.
                if (permanentlyDeniedPermissions != null && permanentlyDeniedPermissions.length > 0) {

                    if (canRequestPermission) {

                        getPermissionHelper(QuestionListFragment.this).showCameraSettingsDialog();

                    } else {
                        canRequestPermission = true;
                    }
                }
            }
        }, PermissionsUtils.getRequiredPermissions(), permissionRequestCode, true, getResources().getString(StringIds.oh_wait), getResources().getString(StringIds.permission_description_camera), null, ""))
            if (AppUtils.isNetworkConnected(activity)) {
                enqueueDownloads(attachments, topicName, screenModule, category);

            } else
                DialogUtils.showNoConnectionDialog(activity);


    }



    @Override
    public void restoreScrollPosition(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager) {
        attachScrollListener(recyclerView, linearLayoutManager, true);
    }

    /**
     * Null after onDestroyView.
     */
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public void onQuestionAction(QuestionEvent type, int position, CommunityQuestionDataModel questionModel, int answerPosition, CommunityAnswerModel answerModel) {
        if (!AppUtils.isNetworkConnected(activity)) {
            DialogUtils.showNoConnectionDialog(activity);
            return;
        }

        if (type == QuestionEvent.ITEM_CLICK) {
            // Clearing the static flag allows one landing refresh when the opened question returns
            // a result.
            skipRefreshOnReturn = false;
            String screenName = "";
            // The screen name depends on the list. Example: MY_ANSWERS with isOtherUserAnswers
            // true gives "account_similarquestion", and the other personal lists give
            // "myaccount_similarquestion".
            if (listType == QueryScreen.MY_QUESTIONS ||
                    listType == QueryScreen.MY_ANSWERS ||
                    listType == QueryScreen.MY_DRAFTS ||
                    listType == QueryScreen.FOLLOWED_QUESTIONS) {
                    if(listType == QueryScreen.MY_ANSWERS && listModel.isOtherUserAnswers()){
                        screenName = "account_similarquestion";
                    }else
                        screenName = "myaccount_similarquestion";

            } else if (listType == QueryScreen.PARENTING_QUERIES ||
                    listType == QueryScreen.SHOPPING_QUERIES) {
                screenName = "qna_similarquestion";
            }

            // Passes the list model's answerId along with the tapped question's id.
            IntentUtils.openQuestionDetail(activity, questionModel.getQuestionId(), listModel.getAnswerId(), "",false,"", screenName,"");

        } else if (type == QuestionEvent.EDIT_DRAFT) {
            EventTracker.trackQuestionDraftEdit(analyticsTag);
            // Opens the answer flow with the saved draft title and draft URLs, so editing starts
            // from the stored draft.
            IntentUtils.startCommunityAnswerFlow(activity, ActivityType.ANSWER_ACTIVITY, questionModel.getQuestionId(), questionModel.getCreaterId(),
                    questionModel.getDraftTitle(), questionModel.getQuestionType(), listType, 0, "", "", questionModel.getListModelUrlsDraft(), type);
        } else if (type == QuestionEvent.DELETE_DRAFT) {
            // Deletes only after confirmation. A progress indicator covers the request until
            // either callback dismisses it.
            DialogUtils.showConfirmDialog(activity, getResources().getString(StringIds.comm_qna_do_you_want_delete_draft), getString(StringIds.yes), getString(StringIds.no), new DialogUtils.ConfirmListener() {
                @Override
                public void onPositive() {
                    EventTracker.trackQuestionDraftDelete(analyticsTag);
                    ((BaseCommunityActivity) getHostActivity(QuestionListFragment.this)).showProgressIndicator();
                    CommunityDeleteDraftRequestHelper commDeleteDraftReqHelper = new CommunityDeleteDraftRequestHelper(new CommunityDeleteDraftRequestHelper.ICommunityDeleteDraftRequestHelper() {
                        @Override
                        public void onCommunityDeleteDraftFailure(int errCode, String errMsg) {
                            ((BaseCommunityActivity) getHostActivity(QuestionListFragment.this)).dismissProgressIndicator();
                            Toast.makeText(getHostActivity(QuestionListFragment.this), getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onCommunityDeleteDraftSuccess(boolean result) {
                            ((BaseCommunityActivity) getHostActivity(QuestionListFragment.this)).dismissProgressIndicator();
                            if (!result) {
                                Toast.makeText(getHostActivity(QuestionListFragment.this), getString(StringIds.please_try_again_for_toast), Toast.LENGTH_SHORT).show();
                            } else {
                                // position indexes pageData's rows, which match the adapter
                                // positions. Clearing the draft title updates the row instead of
                                // removing it.
                                pageData.getMyQnAModels().get(position).getQuestionDataModel().setDraftTitle("");
                                questionAdapter.notifyItemChanged(position);
                                Toast.makeText(getHostActivity(QuestionListFragment.this), getResources().getString(StringIds.comm_qna_draft_deleted_succ), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // The draft is identified by question id and the stored community user id.
                    commDeleteDraftReqHelper.makeRequest(questionModel.getQuestionId(), CommunityHeaderManager.getInstance().getStoredCommunityUserId());
                }

                @Override
                public void onNegative() {

                }
            });

        } else if (type == QuestionEvent.ADD_ANSWER) {
            IntentUtils.startCommunityAnswerFlow(activity, ActivityType.ANSWER_ACTIVITY,
                    questionModel.getQuestionId(), questionModel.getCreaterId(), questionModel.getDraftTitle(),
                    questionModel.getQuestionType(), listType, 0, "", "", null, type);
        } else {
            // A missing answer model is sent as an empty answer id, which question-level actions
            // such as follow rely on.
            String answerId = (answerModel != null) ? answerModel.getAnswerId() : "";
            handleAnswerAction(type, questionModel.getQuestionId(), answerId, position, answerPosition);
        }
    }

    /**
     * Logged-out users go to the profile screen with a prompt for the action. Logged-in users have
     * their details fetched first, and ReactionProfileCallback then sends the reaction.
     */
    private void handleAnswerAction(QuestionEvent type, String questionId,
                                    String answerId, int position, int answerPosition) {
        if (!sessionManager.isLoggedIn()) {
            String title = "";
            MyProfileActivity.ProfileFlowType flowType = null;
            if (type == QuestionEvent.ANSWER_LIKE) {
                title += getResources().getString(StringIds.comm_qna_loginreg_like_ans);
                flowType = MyProfileActivity.ProfileFlowType.LIKE_ANSWER;
            } else if (type == QuestionEvent.QUESTION_FOLLOW) {
                title = getResources().getString(StringIds.comm_qna_loginreg_follow_ques);
                flowType = MyProfileActivity.ProfileFlowType.FOLLOW_QUESTION;
            } else if (type == QuestionEvent.ANSWER_AS_ABUSE || type == QuestionEvent.QUESTION_AS_ABUSE) {
                title += getResources().getString(StringIds.comm_qna_login_reg_report_abuse);
                flowType = MyProfileActivity.ProfileFlowType.REPORT_ABUSE;
            }
            // Actions other than like, follow and abuse open the profile with a null flow type and
            // an empty title.
            IntentUtils.startMyProfileWithRedirectForResult(activity, flowType, title, "", false, "");
        } else {
            sessionManager.fetchUserDetails(
                    new ReactionProfileCallback(this,type, position, answerPosition, questionId, answerId));
        }
    }

   /**
    * Requests the page in pageNumber. The activityTag parameter shadows the field of the same
    * name.
    */
   public void loadQuestions(String activityTag){
       // Raises the landing activity's static loading flag. Pull-to-refresh and the scroll
       // listener clear it before starting a load.
       CommunityLandingActivity.isQuestionListLoading = true;
       String userId;
       if (listModel != null) {
           userId = listModel.getCreaterId();
       } else {
           userId = "";
       }
       // With no creator id in the list model, a logged-in user's stored community id is used. A
       // logged-out user keeps "" and fetches without a user.
       if ((userId == null || userId.equalsIgnoreCase("")) && sessionManager.isLoggedIn()) {
           userId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
       }

       if (AppUtils.isNetworkConnected(activity)) {

           // On page 1 a spinner is shown unless the swipe gesture already shows one, and
           // pullRefresh is cleared after one use.
           if (pageNumber == 1) {
               if(!pullRefresh) {
                   swipeRefreshLayout.post(new Runnable() {
                       @Override
                       public void run() {
                           if (swipeRefreshLayout != null) {
                               swipeRefreshLayout.setRefreshing(true);
                           }
                       }
                   });
               }else{
                   pullRefresh=false;
               }
           } else {
               bottomProgressBar.setVisibility(View.VISIBLE);
           }

           try {
               // Logged-in requests fetch the user details first. On failure the request still
               // goes out, with null details.
               if (sessionManager.isLoggedIn()) {
                   final String finalUserId = userId;
                   sessionManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                       @Override
                       public void onUserDetailsParsed(UserDetailsModel2 model) {
                           // The request is sent only when the host has a userProfile.
                           if ((BaseCommunityActivity)getHostActivity(QuestionListFragment.this) != null && ((BaseCommunityActivity)getHostActivity(QuestionListFragment.this)).userProfile != null)
                               questionLoader.fetchQuestions(finalUserId + "", questionId, pageSize, pageNumber, listType, listModel.getAnswerId(), model, ((BaseCommunityActivity) getHostActivity(QuestionListFragment.this)).userProfile);
                       }

                       @Override
                       public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                           if (((BaseCommunityActivity) getHostActivity(QuestionListFragment.this)).userProfile != null)
                               questionLoader.fetchQuestions(finalUserId + "", questionId, pageSize, pageNumber, listType, listModel.getAnswerId(), null, ((BaseCommunityActivity) getHostActivity(QuestionListFragment.this)).userProfile);
                       }
                   });
               } else {
                   if (((BaseCommunityActivity) activity).userProfile != null)
                       questionLoader.fetchQuestions(userId + "", questionId, pageSize, pageNumber, listType, listModel.getAnswerId(), null, ((BaseCommunityActivity) activity).userProfile);
               }
           } catch (Exception ex) {
               ex.printStackTrace();
           }


       } else {
           // Offline on page 1 shows the host's refresh screen. On later pages hasMorePages is
           // re-armed so the next scroll tries again.
           if (pageNumber == 1) {
               pullRefresh = false;
               if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
               ((BaseCommunityActivity) activity).showRefreshScreen();
           } else {
               Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
               hasMorePages = true;
           }
       }

    }

    /**
     * The listener is told about first-page outcomes only, and onDestroyView clears it.
     */
    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (activity != null) {
                // A stored "1" under this key skips handling for exactly one result and resets it
                // to "0".
                String isLoadMore = AppUtils.getStringPref(activity, "load_more_article");

                if (!isLoadMore.equalsIgnoreCase("1")) {
                    // Only results for request code 4003 are handled.
                    if (requestCode == 4003) {
                        // For these list types with result 4000, only the landing lists refresh,
                        // and only once per opened question through skipRefreshOnReturn.
                        // MY_QUESTIONS and MY_ANSWERS then do nothing. Any other combination
                        // refreshes.
                        if ((listType == QueryScreen.PARENTING_QUERIES ||
                                listType == QueryScreen.SHOPPING_QUERIES || listType == QueryScreen.MY_QUESTIONS
                                || listType == QueryScreen.MY_ANSWERS) && (resultCode == 4000)) {
                            if(listType == QueryScreen.PARENTING_QUERIES ||
                                    listType == QueryScreen.SHOPPING_QUERIES){
                                if(!skipRefreshOnReturn){
                                    skipRefreshOnReturn = true;
                                    refreshPage("onActivityResult");
                                }
                            }


                        }else{
                            refreshPage("onActivityResult");
                        }

                    }
                } else {
                    AppUtils.saveStringPref(activity, "load_more_article", "0");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wraps the URL with CommonUtils.wrapAppUrl into JSON and lets NotificationParser resolve a
     * page type. A non-blank page type redirects there, otherwise the home screen opens. Blank
     * URLs, JSON errors and parser errors open nothing.
     */
    private void openResolvedPage(String webUrl) {
        NotificationParser parser = new NotificationParser();
        if (webUrl != null && webUrl.trim().length() > 0) {
            try {
                parser.parse(new JSONObject(CommonUtils.wrapAppUrl(webUrl.trim())), new NotificationParser.NotificationListener() {
                    @Override
                    public void onSuccess(PageTypeModel2 model) {
                        if (model != null) {
                            if (model.getPageTypeValue().trim().length() > 0) {
                                ActivityRedirectionUtils.redirectToPage(getHostActivity(QuestionListFragment.this), model, "", "");
                            } else {
                                BootHelper.openHome(getHostActivity(QuestionListFragment.this), false, "");
                            }

                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onDestroy() {

        try {
            if (questionAdapter != null) {
                questionAdapter = null;
            }
            if (recyclerView != null) {
                recyclerView = null;
            }
            if (pageData != null) {
                pageData = null;
            }
            Runtime.getRuntime().gc();
            System.gc();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {

        try {
            if (questionAdapter != null) {
                questionAdapter.onDetach();
                questionAdapter = null;
            }
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setOnRefreshListener(null);
            }
            questionLoader = null;
            qaModelData = null;
            pendingDownloads = null;
            items = null;
            pageListener = null;
            swipeRefreshLayout = null;
            bottomProgressBar = null;
            sessionManager = null;


            if (recyclerView != null) {
                recyclerView.clearOnScrollListeners();
                recyclerView.setAdapter(null);
                recyclerView = null;
            }
            activity = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroyView();
    }

    @Override
    public void onPause() {
        try {
            activity.unregisterReceiver(downloadReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), 2);
        } else {
            activity.registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

        }

        // Rebinds all rows so they reflect the current model state.
        if (questionAdapter != null) {
            questionAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Loads the next page on downward scrolls near the end. Example: total 20, first visible 9,
     * visible 6 gives 9+6+5 = 20 >= 20, so a load starts. First visible 8 gives 19, so it does
     * not.
     */
    private void attachScrollListener(RecyclerView recyclerView, LinearLayoutManager linearLayoutManager, boolean resume) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = linearLayoutManager.getChildCount();
                    totalItemCount = linearLayoutManager.getItemCount();
                    firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    if (hasMorePages) {
                        if ((visibleItemCount + firstVisibleItem + 5) >= totalItemCount) {
                            // Cleared before the request so further scroll events do not start
                            // another load for the same page.
                            hasMorePages = false;
                            CommunityLandingActivity.isQuestionListLoading = false;
                            loadQuestions("setPagination");
                        }
                    }
                }
            }
        });
    }

    /**
     * Puts paging back to a first-page state, including the ad slot offset, and clears the
     * adapter. Call it before loadQuestions for a full reload.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMorePages = true;
        loadComplete = false;
        pageNumber = 1;
        pageData = null;
        nativeAdOffset = 0;
        if (questionAdapter != null) {
            questionAdapter.setQuestions(null);
        }

    }

    /**
     * Landing lists record the subtype for page-1 analytics and let the host reload the "qna" tab.
     * Other lists reset and reload here.
     */
    private void refreshPage(String activityTag) {
        if (listType == QueryScreen.PARENTING_QUERIES || listType == QueryScreen.SHOPPING_QUERIES) {

            if(listType == QueryScreen.SHOPPING_QUERIES){
                listSubType=1;
            }else if(listType == QueryScreen.PARENTING_QUERIES){
                listSubType=0;
            }
            ((CommunityLandingActivity)activity).refreshTab("qna");
        } else {
            resetList();
            loadQuestions("refreshPage Non landing page");
        }

    }

    /**
     * These accessors let ReactionProfileCallback and ReactionResultCallback in this package read
     * private state. Values are read at call time, so they reflect resets and teardown.
     */
    static Activity getHostActivity(QuestionListFragment fragment) {
        return fragment.activity;
    }

    static String getActivityTag(QuestionListFragment fragment) {
        return fragment.activityTag;
    }

    static PermissionsUtils getPermissionHelper(QuestionListFragment fragment) {
        return fragment.permissionHelper;
    }

    static CommunityMyQnAParentModel getPageData(QuestionListFragment fragment) {
        return fragment.pageData;
    }

    static String getAnalyticsTag(QuestionListFragment fragment) {
        return fragment.analyticsTag;
    }

    static CommunityQuestionDataRecyclerAdapter getQuestionAdapter(QuestionListFragment fragment) {
        return fragment.questionAdapter;
    }

    /**
     * Receives the page number being reported, not a name.
     */
    public interface PageListener {
        void onLoadStarted(int pageName);

        void onLoadFinished(int pageName);

    }

}
