/*
 * Shows a paged feed of memory posts in a video-capable RecyclerView, mixed with ad rows, fixed
 * header rows and polls, and handles the row actions the adapter reports back. loadMemories asks
 * memoriesLoader for a page. The onSuccess callback either replaces the model (first page) or
 * appends to it, drops abused posts, inserts ad rows, rebuilds the header rows at indexes 0 to 4,
 * hands the list to memoriesAdapter and places any loaded polls. The scroll listener asks for the
 * next page at the bottom and records post impressions. pageNumber, hasMorePages, isLoadingMore
 * and isFirstLoad together decide how each response is merged, and resetList puts them back to
 * their first-page values.
 */
package eltalia.parenting.app.community;

import app.memories.ItemChangeListener;
import app.memories.MemoriesAdapter;
import app.memories.MemoryActionListener;
import app.memories.MemoryPresenter;
import app.memories.MemoryUploadCallback;
import app.memories.MemoryView;
import app.memories.PrivacyUpdateUseCase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.fc_thread_executor.executor.AsyncWorker;
import com.example.fc_thread_executor.executor.BackgroundExecutor;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.customexoplayerview.ExoPlayerRecyclerView;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.memories.uploadphoto.ActivityMemoriesUploadPhoto;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memories.ChildTagModel;
import eltalia.parenting.network.model.memories.MemoriesDfpModel;
import eltalia.parenting.network.model.memories.MemoriesModel;
import eltalia.parenting.network.model.memories.MemoriesParentModel;
import eltalia.parenting.network.model.memories.ShopItemModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import addchild.ActionListener;
import app.ads.CustomTemplateAdFetcher;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.AnalyticsTracker;
import app.analytics2.EventTracker;
import listeners.LifecycleListener;
import app.commonresources.CommonStringIds;
import app.config4.CommonUtils;
import app.config4.CommunityUrls;
import config.LocalPreferences;
import app.config4.MemoryActivityType;
import app.config4.MemoryDetailScreen;
import app.config4.QuestionEvent;
import app.config4.SessionData;
import app.config4.UserProfileManager;
import di.DependencyModule;
import app.dialogs.SplashScreenImageDialog;
import injection2.ActivityComponentImpl;
import app.debug.AppLogger;
import app.comment.api.MemoriesRequestHelper;
import model.ProductDetailIntentModel;
import model.ShareModel;
import app.parser2.NotificationParser;
import app.parser2.UserDetailsParser2;
import app.poll.PollShare;
import polls.model.PollData;
import polls.model.PollsMainData;
import polls.PollsPresenter;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import resources.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

public class MemoriesListFragment extends Fragment implements MemoryView, MemoryActionListener,
        ItemChangeListener, ExoPlayerRecyclerView.PlayerCallback, ExoPlayerRecyclerView.ScrubListener, PollTemplateView, PollView {

    /**
     * Static, so every instance shares it; loadMemories sets it to the size of the host's
     * fragmentStack when landing tracking is on and the ref tag is "communityparentingtools".
     */
    public static int tabMenuCount;

    private Activity hostActivity;
    /**
     * Used as the log tag, as the preference group in onFollowClick and as the tag passed to
     * RedirectionUtils.
     */
    private String logTag = "CommunityMemoriesFragment";
    /**
     * Page size sent with every loadMemoriesWithKey call, both for paging and for
     * refreshWithFilter.
     */
    private final int PAGE_SIZE = 15;
    private View rootView;

    private MemoriesAdapter memoriesAdapter;
    /**
     * Package-private; besides showing the rows it drives video playback, reports player events to
     * this fragment and keeps the current seek time.
     */
    ExoPlayerRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noResultLayout;
    private CircularProgressBar bottomProgressBar;
    private TextView noResultsText;
    private TextView noResultIcon;
    private TextView noResultsDescription;

    private CommunityParentingTabMenusLandingActivity parentActivity;
    /**
     * Adapter positions already reported as impressions while scrolling down; cleared when the
     * direction turns up or scrolling stops (dy == 0). Created in setupScrollListener.
     */
    Set forwardScrollPositions;
    /**
     * The upward-scroll counterpart of forwardScrollPositions, cleared when the scroll turns down
     * or stops.
     */
    Set backwardScrollPositions;
    private MemoriesParentModel memoriesParentModel;
    /**
     * Ad config entries (read as MemoriesDfpModel) taken from the first page's response, or an
     * empty list when it has none; later pages reuse the same entries. Set to null in
     * onDestroyView.
     */
    private ArrayList dfpAdList;
    /**
     * Refreshed on every onScrolled call and used only for the bottom-of-list pagination check
     * there.
     */
    private int firstVisiblePosition, visibleChildCount, itemCount;

    private View customLayout;
    /**
     * Both come from UserProfileManager.getInstance for the host activity; userSession drives
     * login checks and user details, loginSession only the abuse filter.
     */
    private UserProfileManager userSession, loginSession;

    /**
     * Sent with every page request and handed to the adapter; onUploadStatus replaces it with the
     * upload status and onMemoryUploaded sets it back to "All".
     */
    private String filterType = "All";
    /**
     * Gate for scroll pagination. The scroll listener clears it before requesting a page so
     * further scrolling does not fire duplicate requests. onSuccess sets it back to true when the
     * raw response had rows and false when it had none, and an offline failure on a later page
     * sets it to true so scrolling retries.
     */
    private boolean hasMorePages = true;
    /**
     * False means the next successful response replaces memoriesParentModel; true means it is
     * appended. onSuccess sets it after each merge and resetList clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * 1-based page to request next. It goes up by one only after a success whose raw response had
     * at least one row, so a failed or empty page is requested again with the same number.
     */
    private int pageNumber = 1;
    /**
     * Set by the swipe gesture; loadMemories then skips the splash dialog and the spinner start,
     * since the swipe layout already shows its spinner, and clears the flag.
     */
    private boolean pulledToRefresh = false;
    MemoriesRequestHelper memoriesLoader;

    /**
     * Indexes of the ad config entries already inserted; insertDfpAds skips these.
     */
    private Set<Integer> insertedDfpEntries = new HashSet<>();
    /**
     * Arguments read back in onCreateView under the keys newInstance stores them with;
     * communityQaArgs becomes the response of the ad header row when it is not blank.
     */
    private String communityQaArgs;
    private String milestoneDfpArg;

    private int pendingPosition = -1;
    /**
     * Row whose detail screen onReportClick opened; onResume re-binds that row on return, and
     * resetList sets it back to -1.
     */
    private int lastClickedPosition = -1;
    /**
     * Row last opened by onCommentClick or onShareClick; onActivityResult collapses that row's
     * comments when a matching result comes back.
     */
    private int commentPosition;
    private String pendingSource = "";
    /**
     * Points at the adapter's own item list once insertPolls has run, and stays null before that.
     * Scroll impression tracking, onImageClick and resetPolls read rows through it, so edits made
     * through it change the adapter's data directly.
     */
    private ArrayList memoriesList;

    /**
     * Post ids from recent pages, capped at 50 by trackPagedPosts. The list goes out with each
     * loadMemories request, and resetList clears it.
     */
    private ArrayList pagedPostIds = new ArrayList();

    /**
     * Source label set by trackPageLoad and passed to the EventTracker calls for likes, player
     * actions, abuse reports and milestones. It stays empty until trackPageLoad has run, or until
     * its user-details callback has run for logged-in users.
     */
    private String trackingSource = "";
    /**
     * True after resetList or refreshWithFilter. The next successful response then calls
     * resetList, takes the replace path and inserts the rotating tile at index 3, after which the
     * flag is cleared.
     */
    private boolean isFirstLoad = true;

    /**
     * Set when the full screen video result restores playback; the next onResume consumes it and
     * skips the adapter refresh once, so the resumed player is not re-bound.
     */
    private boolean returningFromFullScreen = false;
    /**
     * Created in onCreateView with this fragment as its view; the results of reaction, report and
     * privacy requests come back through the MemoryView callbacks below.
     */
    private MemoryPresenter reactionPresenter;

    /**
     * This class never assigns it, so it has to be set before initViews runs, which calls
     * loadPolls on it when the device is online.
     */
    PollsPresenter pollPresenter;
    /**
     * PollData entries from the latest showTemplates call; insertPolls places them and resetPolls
     * clears them.
     */
    private ArrayList pollModels;
    /**
     * How many entries of pollModels have already been placed; insertPolls starts its loop at this
     * index. resetList, resetPolls and refreshPage set it back to 0.
     */
    private int pollInsertOffset = 0;
    /**
     * How many reserved rows insertPolls has stepped over so far; it is added to every poll's
     * configured position so later polls shift by the same amount. It goes back to 0 when a pass
     * starts with pollInsertOffset at 0.
     */
    private int pollOffset = 0;
    /**
     * Last position handleScrollVisibility reported an impression for, so the same row is not
     * reported twice in a row even after a direction change; reset to -1 when scrolling stops.
     */
    int lastLikedPosition = -1;

    /**
     * Both strings go into the arguments Bundle, so they survive fragment re-creation;
     * onCreateView reads them back under the same keys.
     */
    public static MemoriesListFragment newInstance(String comQuArg, String milDfp) {
        MemoriesListFragment fragment = new MemoriesListFragment();
        Bundle args = new Bundle();
        args.putString("CommunityQAModels", comQuArg);
        args.putString("MilestoneDFP", milDfp);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs the dependency injection with this fragment as the module target, before any view
     * exists.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        ActivityComponentImpl.builder()
                .dependencyModule(new DependencyModule(this))
                .build()
                .injectCommunity(this);
    }

    /**
     * The presenter and arguments are set up before initViews, because initViews ends by starting
     * the first page request.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        hostActivity = getActivity();
        reactionPresenter = new MemoryPresenter(this, new PrivacyUpdateUseCase());

        rootView = inflater.inflate(LayoutIds.fragment_community_memoies, container, false);
        communityQaArgs = getArguments() != null ? getArguments().getString("CommunityQAModels") : null;
        milestoneDfpArg = getArguments() != null ? getArguments().getString("MilestoneDFP") : null;

        initViews(rootView);
        return rootView;
    }

    /**
     * When a pager hides this page, playback is paused; recyclerView is still null before
     * onCreateView, hence the check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && recyclerView != null && recyclerView.getPlayer() != null) {
            recyclerView.pausePlayback();
        }
    }

    /**
     * Order matters here. The adapter must exist before resetList runs (resetList calls
     * isHeaderShown on it), and memoriesLoader must exist before loadMemories. The final steps
     * scroll to the top, reset paging, start poll loading and request page 1.
     */
    private void initViews(View itemView) {
        customLayout = itemView.findViewById(ViewIds.linLayCustome);
        userSession = UserProfileManager.getInstance(hostActivity);

        noResultLayout = itemView.findViewById(ViewIds.llNoResultFound);
        noResultsText = itemView.findViewById(ViewIds.tvNoResults);
        noResultIcon = itemView.findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescription = itemView.findViewById(ViewIds.tvNoResultsDescription);

        recyclerView = itemView.findViewById(ViewIds.recycler_view);
        swipeRefreshLayout = itemView.findViewById(ViewIds.contentView);
        bottomProgressBar = itemView.findViewById(ViewIds.indicatorBottom);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);

        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with this empty model; resetList replaces it with another empty one
        // before the first response arrives.
        memoriesParentModel = new MemoriesParentModel();
        recyclerView.setOnPlayerCallbackListener(this);
        recyclerView.setOnPlayerScrollCallbackListener(this);

        // Each new WeakReference(...).get() hands over the object itself while it is still
        // strongly reachable, so the adapter receives this fragment and the activity directly.
        memoriesAdapter = new MemoriesAdapter(new WeakReference<MemoriesListFragment>(this).get(), new WeakReference<Activity>(hostActivity).get(), memoriesParentModel, new MemoryUploadCallback() {
            @Override
            public void uploadMemory(String redirectUrl, String title, String imageurl, String caption, int position) {
                openRedirectPage(redirectUrl);
                try {
                    AnalyticsEvents2.trackMemoHomePageBannerClick(getContext(), "Memories", "memo_homepage_banner_clicked", "", title, CommonUtils.addRefTag(CommunityParentingTabMenusLandingActivity.refTag), position);
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }

            // The upload status becomes the filter, and the feed reloads from page 1 with it.
            @Override
            public void onUploadStatus(String status, int position) {
                filterType = status;
                refreshWithFilter(filterType);
            }
        }, layoutManager, recyclerView);
        recyclerView.setAdapter(memoriesAdapter);

        loginSession = UserProfileManager.getInstance(new WeakReference<Context>(hostActivity).get());

        setupMemoriesLoader();
        setupScrollListener(recyclerView, layoutManager, false);

        // Clearing shouldTrackLanding makes the coming loadMemories skip its landing analytics
        // once, and pulledToRefresh keeps it from starting the spinner that the swipe already
        // shows.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ((CommunityParentingTabMenusLandingActivity) hostActivity).shouldTrackLanding = false;
                pulledToRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(new WeakReference<Context>(hostActivity).get(),
                ColorResources.fc_color_1), ContextCompat.getColor(new WeakReference<Context>(hostActivity).get(), ColorResources.fc_color_2),
                ContextCompat.getColor(new WeakReference<Context>(hostActivity).get(),
                        ColorResources.fc_color_3), ContextCompat.getColor(new WeakReference<Context>(hostActivity).get(), ColorResources.fc_color_4));

        // Polls are requested in parallel with the first page; showTemplates places them whenever
        // they arrive.
        if (AppUtils.isNetworkConnected(hostActivity))
            pollPresenter.loadPolls("memories", false);
        scrollToTop();
        resetList();
        refreshPollStatus();

        // This first call runs with page 1 after resetList, so it shows the splash dialog on first
        // use and starts the swipe spinner.
        loadMemories("From Adapter");
    }

    /**
     * Both callbacks stop the loading indicator that loadMemories started: the swipe spinner for
     * page 1, the bottom progress bar for later pages.
     */
    private void setupMemoriesLoader() {
        this.memoriesLoader = new MemoriesRequestHelper(new MemoriesRequestHelper.MemoriesCallback() {
            @Override
            public void onError(int statusCode, String responseBody) {
                // The spinner stop is posted to the view's queue and re-checks the field, since
                // onDestroyView may null it before the runnable runs.
                if (pageNumber == 1) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeRefreshLayout != null)
                                    swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                } else {
                    if (bottomProgressBar != null)
                        bottomProgressBar.setVisibility(View.GONE);
                }

                try {
                    // Only a failed first page replaces the screen with the host's refresh view.
                    // The cast needs a BaseCommunityActivity host; otherwise the catch below
                    // absorbs the exception.
                    if (pageNumber == 1 && hostActivity != null) {
                        ((BaseCommunityActivity) hostActivity).showRefreshScreen();
                    }
                } catch (Exception exc) {
                    exc.printStackTrace();
                }
            }

            @Override
            public void onSuccess(MemoriesParentModel responseModel) {
                // hostActivity is null after onDestroyView, so a response that arrives late is
                // dropped before touching any view.
                if (hostActivity == null)
                    return;

                // resetList also sets isLoadingMore to false, so a first-load response always
                // takes the replace path below, including after refreshWithFilter.
                if (isFirstLoad) {
                    resetList();
                }
                // Counted before filtering and the header rows change the list, since on the
                // first page responseModel becomes memoriesParentModel.
                final int responseCount = responseModel.getMemoriesArrayList().size();
                // Records this page's post ids through the background executor. They go out with
                // the next page request through pagedPostIds.
                BackgroundExecutor.getInstance().execute(new MemoriesLoadTask(responseModel));

                // Same indicator handling as in onError: page 1 stops the swipe spinner, later
                // pages hide the bottom bar.
                if (pageNumber == 1) {
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeRefreshLayout != null)
                                    swipeRefreshLayout.setRefreshing(false);
                            }
                        });
                    }
                } else {
                    if (bottomProgressBar != null)
                        bottomProgressBar.setVisibility(View.GONE);
                }

                // Append path. Before the new rows are added it finds the last row flagged for the
                // milestone prompt and counts the article rows already present, so new ads and
                // prompts continue the spacing of the existing list.
                if (isLoadingMore) {
                    int miletonePosition = findMilestonePosition(memoriesParentModel);
                    // The count shifts later-page ad positions. With three article rows already
                    // present, an entry at position 8 goes to index 8 + 3 - 1 = 10.
                    int articlecount = 0;
                    for (int i = 0; i < memoriesParentModel.getMemoriesArrayList().size(); i++) {
                        if (memoriesParentModel.getMemoriesArrayList().get(i).isArticle()) {
                            articlecount++;
                        }
                    }

                    memoriesParentModel.getMemoriesArrayList().addAll(responseModel.getMemoriesArrayList());
                    // filterAbusedPosts rebuilds the whole list, header and ad rows included, and
                    // stores it on the field, which here is the same object that is passed in.
                    filterAbusedPosts(memoriesParentModel);
                    insertDfpAds(memoriesParentModel, articlecount);

                    // Flags every fourth row after the last flagged one, leaving the final row
                    // alone. With the last flag at 10 and 30 rows, j becomes 14, 18, 22 and 26;
                    // the next step gives 30, which fails 30 < 29, and the loop ends. With no
                    // earlier flag (-1), flagging starts at index 3.
                    for (int j = miletonePosition; j < memoriesParentModel.getMemoriesArrayList().size() - 1; ) {
                        j = j + 4;

                        if (j < memoriesParentModel.getMemoriesArrayList().size() - 1) {
                            memoriesParentModel.getMemoriesArrayList().get(j).setShowCaptureMilestone(true);
                        }
                    }
                } else {
                    // Replace path. The response object itself becomes the shown model, so the
                    // edits below change the response in place.
                    memoriesParentModel = responseModel;

                    // Ad entries are taken from this first page only; appended pages place their
                    // ads from the same list.
                    if (memoriesParentModel.getMemoriesDfpList() != null) {

                        dfpAdList = memoriesParentModel.getMemoriesDfpList();

                    } else {
                        dfpAdList = new ArrayList<>();

                    }
                    filterAbusedPosts(memoriesParentModel);
                    // On page 1 the ads are placed by position - 1 in the filtered posts, before
                    // the header rows go in front, so each ad ends up lower by the number of
                    // header rows added ahead of it.
                    insertDfpAds(memoriesParentModel, 0);

                    // Tests the list as filtered and with ads added (the model is the response
                    // here), so a first page whose rows were all filtered out also gets the
                    // empty-state row.
                    if (pageNumber == 1 && responseModel.getMemoriesArrayList().size() == 0) {
                        MemoriesModel modelObj = new MemoriesModel();
                        modelObj.setEmptyList(true);
                        memoriesParentModel.getMemoriesArrayList().add(modelObj);
                    }

                    // The three inserts at 0, 1 and 2 build the header in order: birthday unit,
                    // then the ad row, then the article row, with each add pushing the earlier
                    // rows down by one.
                    MemoriesModel olvModelObj = new MemoriesModel();
                    olvModelObj.setBirthdayUnit(true);
                    memoriesParentModel.getMemoriesArrayList().add(0, olvModelObj);

                    MemoriesModel dfpModelObj = new MemoriesModel();
                    dfpModelObj.setDfpType(true);

                    // Without an attached activity the ad unit and native ids stay unset on this
                    // row.
                    if (getActivity() != null) {
                        dfpModelObj.setDfpAdUnitId(getActivity().getString(StringIds.listing_page_community));
                        dfpModelObj.setNativeId(getActivity().getString(StringIds.native_rotating_id));
                    }

                    // The argument is stored on the ad row only when it holds more than
                    // whitespace.
                    if (communityQaArgs != null && communityQaArgs.trim().length() > 0) {
                        dfpModelObj.setDfpResopnse(communityQaArgs);
                    }

                    memoriesParentModel.getMemoriesArrayList().add(1, dfpModelObj);

                    MemoriesModel articleModel = new MemoriesModel();
                    articleModel.setArticle(true);

                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        articleModel.setDfpAdUnitId(getActivity().getString(StringIds.comm_milestone_DFP_unit));
                        articleModel.setNativeId(getActivity().getString(StringIds.native_artical_id));
                        articleModel.setAdErrorCode(2);
                    }

                    memoriesParentModel.getMemoriesArrayList().add(2, articleModel);

                    // Flags every fourth row after index 2 for the milestone prompt, leaving the
                    // last row alone. With 12 rows, j = 6 and 10 are flagged, then j = 14 ends the
                    // loop. On first load the tile and the activity strip inserted below push
                    // these flags two places down.
                    for (int j = 2; j < memoriesParentModel.getMemoriesArrayList().size() - 1; ) {
                        j = j + 4;
                        if (j < memoriesParentModel.getMemoriesArrayList().size() - 1) {
                            memoriesParentModel.getMemoriesArrayList().get(j).setShowCaptureMilestone(true);
                        }
                    }

                }

                // The rotating tile goes in at index 3 once per reset, before the activity strip
                // takes index 4.
                if (isFirstLoad) {
                    MemoriesModel memoriesModel = new MemoriesModel();
                    memoriesModel.setRotatingMemoryTile(true);
                    memoriesParentModel.getMemoriesArrayList().add(3, memoriesModel);

                    isFirstLoad = false;
                }

                // Each success ends with exactly one activity strip at index 4: an earlier one
                // there is removed first. get(4) needs at least five rows, which the first load
                // gives through its four header and tile rows plus a post or the empty-state row.
                if (memoriesParentModel.getMemoriesArrayList().get(4).isActivityStrip()) {
                    memoriesParentModel.getMemoriesArrayList().remove(4);
                }
                MemoriesModel activityModel = new MemoriesModel();
                activityModel.setActivityStrip(true);
                memoriesParentModel.getMemoriesArrayList().add(4, activityModel);

                if (memoriesParentModel != null && memoriesParentModel.getMemoriesArrayList() != null && memoriesParentModel.getMemoriesArrayList().size() != 0) {
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultsText.setVisibility(View.GONE);
                    noResultLayout.setVisibility(View.GONE);

                    memoriesAdapter.setParentModel(memoriesParentModel, filterType);
                    // Called before pageNumber is incremented below, so it reports the page just
                    // loaded.
                    trackPageLoad(pageNumber);

                    // Uses the raw response count from before filtering and header rows. A 15-row
                    // page moves pageNumber from 1 to 2; an empty page adds the bottom empty view
                    // and stops pagination.
                    if (responseCount >= 1) {
                        hasMorePages = true;
                        pageNumber = pageNumber + 1;
                    } else {
                        memoriesAdapter.addEmptyViewBottom();
                        hasMorePages = false;
                    }

                    // Places any polls that still fit into the list the adapter just received,
                    // continuing from pollInsertOffset.
                    insertPolls();

                    // From now on responses are appended, until resetList clears this flag again.
                    isLoadingMore = true;
                } else {
                    recyclerView.setVisibility(View.GONE);
                    noResultsText.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.VISIBLE);

                    try {
                        // The text is trimmed and split on its line break: the first part becomes
                        // the heading, and the second, if present, the description.
                        String[] messages = getEmptyMessage().trim().split("\\n");
                        if (messages != null && messages.length > 0) {
                            noResultsText.setText(messages[0]);
                            if (messages.length > 1) {
                                noResultsDescription.setText(messages[1]);
                                noResultsDescription.setVisibility(View.VISIBLE);
                            } else {
                                noResultsDescription.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        noResultLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Keeps a sliding window of at most 50 ids. For each row in the response, one oldest id is
     * dropped when the list already holds 50, and the row's id is added when it is non-blank. With
     * 48 ids and a page of 15 rows that all carry ids, the first two rows fill it to 50 and each
     * later row replaces the oldest id, so 13 old ids go.
     */
    private void trackPagedPosts(MemoriesParentModel responseModel) {
        if (responseModel != null && responseModel.getMemoriesArrayList() != null) {
            for (int i = 0; i < responseModel.getMemoriesArrayList().size(); i++) {
                // The removal runs once per response row, including rows without an id, so
                // blank-id rows can still shrink the window.
                if (pagedPostIds != null && pagedPostIds != null && pagedPostIds.size() >= 50 && pagedPostIds.size() >= 1) {
                    pagedPostIds.remove(0);
                }

                if (pagedPostIds != null && responseModel.getMemoriesArrayList().get(i) != null && responseModel.getMemoriesArrayList().get(i).getPost_id() != null && responseModel.getMemoriesArrayList().get(i).getPost_id().trim().length() > 0)
                    pagedPostIds.add(responseModel.getMemoriesArrayList().get(i).getPost_id());
            }
        }
    }

    /**
     * Marks the named reaction as posted by this user and adds one to its count; names match
     * without case. The count has to be a plain integer string, because Integer.parseInt throws
     * otherwise. Any other name changes nothing.
     */
    private void applyReactionCount(String statusdetail, MemoriesModel model) {
        if (statusdetail.equalsIgnoreCase("Like")) {
            model.setLikePosted(true);

            model.setPost_like_count(String.valueOf(Integer.parseInt(model.getPost_like_count()) + 1));
        } else if (statusdetail.equalsIgnoreCase("Love")) {
            model.setLovePosted(true);

            model.setPost_love_count(String.valueOf(Integer.parseInt(model.getPost_love_count()) + 1));
        } else if (statusdetail.equalsIgnoreCase("Nice")) {
            model.setNicePosted(true);

            model.setPost_nice_count(String.valueOf(Integer.parseInt(model.getPost_nice_count()) + 1));
        } else if (statusdetail.equalsIgnoreCase("Wow")) {
            model.setWowPosted(true);

            model.setPost_wow_count(String.valueOf(Integer.parseInt(model.getPost_wow_count()) + 1));
        } else if (statusdetail.equalsIgnoreCase("Care")) {
            model.setCarePosted(true);

            model.setPost_care_count(String.valueOf(Integer.parseInt(model.getPost_care_count()) + 1));
        }
    }

    /**
     * Reverts the previously selected reaction and updates the total reaction count
     * according to whether the post is being liked ("1") or unliked ("0").
     */
    private void applyReactionChange(String previousReaction, MemoriesModel model, String reactionStatus) {
        // A total shown as "120+" or "120 +" counts as capped and stays "120 +" whichever way the
        // reaction changes.
        boolean isCapped = false;
        if (previousReaction != null && previousReaction.length() > 0) {
            if (previousReaction.equalsIgnoreCase("Like")) {
                model.setLikePosted(false);
                model.setPost_like_count(decrementReactionCount(model.getPost_like_count()));
            } else if (previousReaction.equalsIgnoreCase("Love")) {
                model.setLovePosted(false);
                model.setPost_love_count(decrementReactionCount(model.getPost_love_count()));
            } else if (previousReaction.equalsIgnoreCase("Nice")) {
                model.setNicePosted(false);
                model.setPost_nice_count(decrementReactionCount(model.getPost_nice_count()));
            } else if (previousReaction.equalsIgnoreCase("Wow")) {
                model.setWowPosted(false);
                model.setPost_wow_count(decrementReactionCount(model.getPost_wow_count()));
            } else if (previousReaction.equalsIgnoreCase("Care")) {
                model.setCarePosted(false);
                model.setPost_care_count(decrementReactionCount(model.getPost_care_count()));
            }
        }
        String totalCount = model.getTotalReactedEmojiesCount().toString();
        if (totalCount.toString().trim().equalsIgnoreCase("120+") || totalCount.toString().trim().equalsIgnoreCase("120 +")) {
            isCapped = true;
        }
        // SessionData.postList holds the ids of posts reacted to this session. If the id is
        // present, only an unlike ("0") changes the total; if absent, only a like ("1") does. A
        // reaction switch on an already-liked post therefore leaves the total alone.
        if (SessionData.postList.contains(model.getPost_id())) {
            AppLogger.getInstance().logTrace("SingleClick1", "-1 containsstatus " + reactionStatus);
            if (reactionStatus == "0") {
                SessionData.postList.remove(model.getPost_id());
                if (isCapped) {
                    model.setTotalReactedEmojiesCount("120 +");
                } else {
                    // Worked values: "7" becomes "6", "0" stays "0", and an uncapped "121" becomes
                    // "120 +".
                    int count = parseReactionCount(totalCount);
                    if (count > 120) {
                        model.setTotalReactedEmojiesCount("120 +");
                    } else {
                        model.setTotalReactedEmojiesCount(decrementCount(count));
                    }
                }
            }
        } else {
            AppLogger.getInstance().logTrace("SingleClick1", "1 not contains post id status " + reactionStatus);
            AppLogger.getInstance().logTrace("SingleClick1", " CommunityConstants.memoriesPostLike size before adding" + SessionData.postList.size());
            // A new like records the post id in the shared list, so the next tap on the image
            // sends "0" (unlike) for it.
            if (reactionStatus == "1") {
                SessionData.postList.add(model.getPost_id());
                EventTracker.trackMemoryLike("post", trackingSource);
                AnalyticsEvents2.trackMemoPostLike(new WeakReference<Context>(hostActivity).get(), model.getPost_id());
                if (isCapped) {
                    model.setTotalReactedEmojiesCount("120 +");
                } else {
                    // Worked values: "119" becomes "120", while "120" or more becomes "120 +".
                    int count = parseReactionCount(totalCount);
                    if (count >= 120) {
                        model.setTotalReactedEmojiesCount("120 +");
                    } else {
                        model.setTotalReactedEmojiesCount(incrementCount(count));
                    }
                }
            }
        }
    }

    /**
     * Drops a "+" before parsing, so "98+" gives 98; text that is not a number makes
     * Integer.parseInt throw.
     */
    private int parseReactionCount(String count) {
        return count.toString().trim().contains("+") ? Integer.parseInt(count.trim().replace("+", "").trim())
                : Integer.parseInt(count.trim());
    }

    /**
     * Never goes below zero: 0 stays 0, 5 becomes 4.
     */
    private String decrementCount(int count) {
        return String.valueOf(count > 0 ? count - 1 : count);
    }

    /**
     * Negative values are returned unchanged; 0 becomes 1.
     */
    private String incrementCount(int count) {
        return String.valueOf(count >= 0 ? count + 1 : count);
    }

    /**
     * Same floor at zero as decrementCount, but it parses through CommonUtils.parseIntSafe and
     * returns the result as a string.
     */
    private String decrementReactionCount(String count) {
        int value = CommonUtils.parseIntSafe(count);
        return "" + (value > 0 ? value - 1 : value);
    }

    /**
     * Example output: "reaction_click :{like:3,love:0,nice:1,wow:0,care:2}", with the counts
     * inserted as given. It is used as the status string for analytics and share events.
     */
    private String buildReactionSummary(String like, String love, String nice, String wow, String care) {
        StringBuilder builder = new StringBuilder();
        builder = builder.append("reaction_click :");
        builder = builder.append("{");

        builder = builder.append("like:").append(like);
        builder = builder.append(",");

        builder = builder.append("love:").append(love);
        builder = builder.append(",");

        builder = builder.append("nice:").append(nice);
        builder = builder.append(",");

        builder = builder.append("wow:").append(wow);
        builder = builder.append(",");

        builder = builder.append("care:").append(care);

        builder = builder.append("}");
        return builder.toString();
    }

    /**
     * Only 1 means video; any other value is reported as "image".
     */
    private String getMediaType(int isVideo) {
        return isVideo == 1 ? "video" : "image";
    }

    /**
     * Keeps rows whose abuse flag is "0" and rows posted by the stored community user, and drops
     * the rest. The result is set on the field memoriesParentModel, not on the parameter; both
     * callers pass that field.
     */
    private void filterAbusedPosts(MemoriesParentModel memoriesParentModel) {
        ArrayList<MemoriesModel> abuses = memoriesParentModel.getMemoriesArrayList();
        ArrayList<MemoriesModel> posts = new ArrayList<>();
        String userId = "";
        if (loginSession.isLoggedIn()) {
            userId = CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }

        for (int i = 0; i < abuses.size(); i++) {
            if (abuses.get(i).getPost_is_abuse().equalsIgnoreCase("0") || abuses.get(i).getPost_given_by_id().equalsIgnoreCase(userId)) {
                posts.add(abuses.get(i));
            }
        }

        this.memoriesParentModel.setMemoriesArrayList(posts);
    }

    /**
     * Inserts one article row for each ad config entry whose 1-based position is non-zero and fits
     * the current list. Entries recorded in insertedDfpEntries, which gains an entry only when an
     * insert succeeds and is cleared by resetList, are skipped, so entries that did not fit are
     * looked at again on later pages.
     */
    private void insertDfpAds(final MemoriesParentModel responseModel, int articlecount) {
        try {
            ArrayList<MemoriesModel> memoriesArrayList = responseModel.getMemoriesArrayList();

            // The size is read before the null test inside the loop, so a null dfpAdList ends the
            // method in the outer catch with the list unchanged.
            int dfpAdListLength = dfpAdList.size();

            for (int j = 0; j < dfpAdListLength; j++) {
                // Entries placed on an earlier page are not inserted again.
                if (insertedDfpEntries.contains(j))
                    continue;
                // Position 0 means the entry is not placed. A position beyond the current size
                // waits for a later page, since it is not recorded below. With 20 rows, positions
                // 1 to 20 fit.
                if (dfpAdList != null && ((MemoriesDfpModel) dfpAdList.get(j)).getPosition() != 0 && ((MemoriesDfpModel) dfpAdList.get(j)).getPosition() <= memoriesArrayList.size()) {
                    final MemoriesModel modelObj = new MemoriesModel();
                    modelObj.setArticle(true);
                    modelObj.setDfpAdUnitId(((MemoriesDfpModel) dfpAdList.get(j)).getDfpadUnit());
                    modelObj.setNativeId(hostActivity.getString(StringIds.native_artical_id));

                    // On later pages the 1-based position is shifted by the article rows that were
                    // already in the list; on page 1 it is used as is, so position 5 goes to index
                    // 4.
                    if (pageNumber > 1)
                        memoriesArrayList.add((((MemoriesDfpModel) dfpAdList.get(j)).getPosition() + articlecount - 1), modelObj);
                    else
                        memoriesArrayList.add((((MemoriesDfpModel) dfpAdList.get(j)).getPosition() - 1), modelObj);

                    // The ad request runs on the fetcher's executor. Its callbacks store either
                    // the loaded ad or the error code on the row model already in the list.
                    try {
                        CustomTemplateAdFetcher customTemplateAdFetcher = new CustomTemplateAdFetcher(((MemoriesDfpModel) dfpAdList.get(j)).getDfpadUnit(), modelObj.getNativeId(), "communitymemorieslanding", ((MemoriesDfpModel) dfpAdList.get(j)).getPosition());
                        customTemplateAdFetcher.requestAdOnExecutor(new WeakReference<Context>(hostActivity).get(), new CustomTemplateAdFetcher.AdCallback() {
                            @Override
                            public void onCustomClick3(NativeCustomFormatAd nativeCustomFormatAd, String redirectionUrl, String templateId, int position) {
                                try {
                                    if (AppUtils.isNetworkConnected(new WeakReference<Context>(hostActivity).get())) {
                                        // Only a redirection URL containing "~" does anything. It
                                        // is split on "~", and the third part decides the action:
                                        // "video" opens the player with the first two parts, and
                                        // anything else tracks a promotion click with the second
                                        // part and opens the first through openRedirectPage. Fewer
                                        // than three parts throws, and the catch absorbs it.
                                        if (redirectionUrl.contains("~")) {
                                            String[] urlArr = redirectionUrl.split("~");
                                            if (urlArr[2].equalsIgnoreCase("video")) {
                                                IntentUtils.startYouTubePlayer(new WeakReference<Context>(hostActivity).get(), urlArr[0].trim(), urlArr[1].trim(), "", false, "DFP", "");
                                            } else {
                                                AnalyticsUtils.trackPromotionClick(urlArr[1], "communitymemorieslanding", templateId, String.valueOf(position));
                                                openRedirectPage(urlArr[0]);
                                            }
                                        }
                                    } else {
                                        Toast.makeText(hostActivity, CommonStringIds.please_check_internet_connection, Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception exc) {
                                    exc.printStackTrace();
                                }
                            }

                            @Override
                            public void onAdLoaded(final NativeCustomFormatAd ad) {
                                modelObj.setAdResponse(ad);
                            }

                            @Override
                            public void onAdFailed(final LoadAdError adError) {
                                modelObj.setAdErrorCode(adError.getCode());
                            }
                        });
                        // Recorded only after the ad request has started without throwing.
                        insertedDfpEntries.add(j);
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                }
            }
            // The same list object is set back, now holding the inserted rows.
            responseModel.setMemoriesArrayList(memoriesArrayList);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * The URL is wrapped into a JSON notification payload and parsed. A page type that is not
     * blank redirects to that page, and a blank one opens home. Blank URLs do nothing, and parse
     * errors are only printed.
     */
    private void openRedirectPage(String redirectionUrl) {
        NotificationParser notificationParser = new NotificationParser();
        if (redirectionUrl != null && redirectionUrl.trim().length() > 0) {
            try {
                notificationParser.parse(new JSONObject(CommonUtils.wrapAppUrl(redirectionUrl.trim())), new NotificationParser.NotificationListener() {
                    @Override
                    public void onError(int statusCode) {

                    }

                    @Override
                    public void onSuccess(PageTypeModel2 pageTypeModel) {
                        if (pageTypeModel != null) {
                            if (pageTypeModel.getPageTypeValue().trim().length() > 0) {
                                ActivityRedirectionUtils.redirectToPage(new WeakReference<Context>(hostActivity).get(), pageTypeModel, "", "");
                            } else {
                                BootHelper.openHome(new WeakReference<Context>(hostActivity).get(), false, "");
                            }
                        }
                    }

                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    /**
     * Scans from the end and stops before index 0, so it returns the highest flagged index of 1 or
     * more, or -1 when none is flagged.
     */
    private int findMilestonePosition(MemoriesParentModel memoriesParentModel) {

        for (int i = memoriesParentModel.getMemoriesArrayList().size() - 1; i > 0; i--) {
            if (memoriesParentModel.getMemoriesArrayList().get(i).isShowCaptureMilestone()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * onSuccess splits this on the line break into heading and description.
     */
    private String getEmptyMessage() {
        return "No Memories uploaded, yet!\n Seems like you haven’t uploaded any photos on Memories, please upload one…";
    }

    /**
     * Runs the landing analytics when the host's shouldTrackLanding is set, then sets that flag
     * back to true, so only the single call after a caller clears it (swipe refresh, pagination)
     * goes untracked. After that it shows the right loading indicator and requests pageNumber with
     * pagedPostIds and filterType, or handles being offline.
     */
    public void loadMemories(String fromMethod) {
        try {
            if (((CommunityParentingTabMenusLandingActivity) hostActivity).shouldTrackLanding) {
                if (CommunityParentingTabMenusLandingActivity.refTag.equalsIgnoreCase("communityparentingtools")) {
                    tabMenuCount = ((CommunityParentingTabMenusLandingActivity) getActivity()).fragmentStack.size();
                }

                EventTracker.trackRawMessage("memories|landing|community" + CommonUtils.addRefTag(CommunityParentingTabMenusLandingActivity.refTag));

                AnalyticsEvents2.sendVaccinationMemoryUsed(new WeakReference<Context>(hostActivity).get());
                AnalyticsEvents2.sendToolLandingViewed(new WeakReference<Context>(hostActivity).get(), "memories", "");
                AnalyticsTracker.getInstance().trackMemories();
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        ((CommunityParentingTabMenusLandingActivity) hostActivity).shouldTrackLanding = true;

        // Offline handling depends on the page. Page 1 stops the spinner and shows the host's
        // refresh screen. A later page shows a toast and sets hasMorePages back to true, so the
        // next scroll to the bottom retries.
        if (AppUtils.isNetworkConnected(new WeakReference<Context>(hostActivity).get())) {
            if (pageNumber == 1) {
                if (!pulledToRefresh) {
                    // The splash dialog is shown only while the stored preference is false; the
                    // preference is set first, so it shows at most once for as long as that value
                    // stays stored.
                    if (!LocalPreferences.getInstance().getBoolean("makeMemoriesListingRequest >> show animation", "KEY_FOR_SHOWING_MEMORIES_ANIMATION", false)) {
                        LocalPreferences.getInstance().putBoolean("makeMemoriesListingRequest >> show animation", "KEY_FOR_SHOWING_MEMORIES_ANIMATION", true);
                        showSplashDialog();
                    }

                    // Posted so the spinner starts after the layout has been attached; the field
                    // is checked again inside because it may be nulled by then.
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                if (swipeRefreshLayout != null)
                                    swipeRefreshLayout.setRefreshing(true);
                            }
                        });
                    }
                } else {
                    pulledToRefresh = false;
                }
            } else {
                // Later pages show only the bottom progress bar; onSuccess or onError hides it
                // again.
                bottomProgressBar.setVisibility(View.VISIBLE);
            }

            memoriesLoader.loadMemoriesWithKey("", "0", PAGE_SIZE, pageNumber, MemoriesRequestHelper.MemoryType.ALL_MEMORIES, pagedPostIds, filterType);
        } else {
            if (pageNumber == 1) {

                pulledToRefresh = false;
                if (swipeRefreshLayout != null) swipeRefreshLayout.setRefreshing(false);
                ((BaseCommunityActivity) hostActivity).showRefreshScreen();
            } else {
                Toast.makeText(hostActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                hasMorePages = true;
            }
        }
    }

    /**
     * The dialog goes to the host's support fragment manager, so the host must be an
     * AppCompatActivity. Its dismiss listener does nothing.
     */
    private void showSplashDialog() {
        FragmentManager fm = ((AppCompatActivity) hostActivity).getSupportFragmentManager();

        SplashScreenImageDialog dialogFragment = SplashScreenImageDialog.newInstance();
        dialogFragment.setDismissListener(new ActionListener() {
            @Override
            public void onAction() {

            }
        });
        dialogFragment.show(fm, "SplashScreenImageDialog");
    }

    /**
     * Sets trackingSource from the user's state and logs the page load. Logged-out users are
     * handled at once. For logged-in users the source is set inside the asynchronous details
     * callback, choosing between the with-child and without-child labels by first name and child
     * list. When that lookup fails, trackingSource stays empty and the load is logged with
     * CommunityLandingActivity's ref tag.
     */
    private void trackPageLoad(final int pageNumber) {
        trackingSource = "";
        if (!userSession.isLoggedIn()) {
            trackingSource = "memories|home|loggedout|community" + CommonUtils.addRefTag(CommunityParentingTabMenusLandingActivity.refTag);
            EventTracker.trackMemoryPageLoad("memories|home|loggedout|community" + CommonUtils.addRefTag(CommunityParentingTabMenusLandingActivity.refTag),
                    "" + pageNumber);
        } else {
            userSession.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                @Override
                public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                    if (userDetails != null && userDetails.getPersonalDetails() != null
                            && !userDetails.getPersonalDetails().getFirstName().equalsIgnoreCase("")
                            && userDetails.getChildDetailsList() != null && userDetails.getChildDetailsList().size() > 0) {
                        trackingSource = "memories|home|loggedin_with_child_details|community"
                                + CommonUtils.addRefTag(CommunityParentingTabMenusLandingActivity.refTag);
                        EventTracker.trackMemoryPageLoad("memories|home|loggedin_with_child_details|community"
                                + CommonUtils.addRefTag(CommunityParentingTabMenusLandingActivity.refTag), "" + pageNumber);
                    } else {
                        trackingSource = "memories|home|loggedin_without_child_details|community"
                                + CommonUtils.addRefTag(CommunityParentingTabMenusLandingActivity.refTag);
                        EventTracker.trackMemoryPageLoad("memories|home|loggedin_without_child_details|community"
                                + CommonUtils.addRefTag(CommunityParentingTabMenusLandingActivity.refTag), "" + pageNumber);
                    }
                }

                @Override
                public void onUserDetailsParseFailure(int statusCode, String message) {
                    EventTracker.trackMemoryPageLoad("memories|home|loggedout|community" + CommonUtils.addRefTag(CommunityLandingActivity.refTag), "" + pageNumber);
                }
            });
        }
    }

    @Override
    public void onBuffering() {
    }

    /**
     * Toggles the title expansion of the row and re-binds it.
     */
    @Override
    public void onEditClick(int position) {
        MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
        ((MemoriesModel) memoriesAdapter.getItems().get(position)).setTitleExpanded(!model.isTitleExpanded());
        memoriesAdapter.notifyItemChanged(position);
    }

    @Override
    public void showError2(String error) {

        Toast.makeText(getActivity(), getResources().getString(StringIds.splash_data_error), Toast.LENGTH_SHORT).show();
    }

    /**
     * Called with the result of a reaction request. The previous reaction is undone first through
     * applyReactionChange, which also adjusts the total. Then, for "1", the new emoji is stored
     * and counted. For example, switching from Like to Love lowers the like count and raises the
     * love count, while the total stays the same because the post is already in postList. Video
     * rows get their seek time set instead of a full re-bind.
     */
    @Override
    public void onMemoryUpdated(int position, String emoji, String reactionType) {
        try {
            AppLogger.getInstance().logWarning(logTag, "positon like:" + position);
            MemoriesModel memoriesModel = (MemoriesModel) memoriesAdapter.getItems().get(position);
            if (memoriesModel != null) {
                applyReactionChange(memoriesModel.getEmojieSelectedText(), memoriesModel, reactionType);

                if (reactionType == "1") {
                    memoriesModel.setEmojieSelectedText(emoji);

                    applyReactionCount(emoji, memoriesModel);
                    String status = buildReactionSummary(memoriesModel.getPost_like_count(), memoriesModel.getPost_love_count(),
                            memoriesModel.getPost_nice_count(), memoriesModel.getPost_wow_count(), memoriesModel.getPost_care_count());
                    AnalyticsEvents2.trackMemoPostReaction(hostActivity, memoriesModel.getPost_id(), getMediaType(memoriesModel.getIsVideo()), emoji.toLowerCase(), status, "communitymemorieslanding", "memories", "", memoriesModel.getPost_comment_count());
                } else {
                    memoriesModel.setEmojieSelectedText("");
                }
                // A video row keeps its playback position through setSeekTime; other rows are
                // simply re-bound.
                if (memoriesAdapter.getVideoFlag(position) == 1) {
                    memoriesAdapter.setSeekTime(position, recyclerView.getCurrentSeekTime());
                } else {
                    memoriesAdapter.notifyItemChanged(position);
                }
            }
        } catch (Exception exc) {
        }
    }

    /**
     * Toggles the comment expansion of the row and re-binds it.
     */
    @Override
    public void onDeleteClick(int position) {
        MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
        ((MemoriesModel) memoriesAdapter.getItems().get(position)).setCommentExpanded(!model.isCommentExpanded());
        memoriesAdapter.notifyItemChanged(position);
    }

    /**
     * Reports a video play with the row's reaction summary; failures, such as an index out of
     * range, are only printed.
     */
    @Override
    public void onPlaying(int position) {
        try {
            if (memoriesAdapter.getItems().get(position) != null) {
                MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
                String status = buildReactionSummary(model.getPost_like_count(), model.getPost_love_count(),
                        model.getPost_nice_count(), model.getPost_wow_count(), model.getPost_care_count());

                AnalyticsEvents2.trackMemoVideoPostAction(hostActivity, "played", model.getPost_id(), getMediaType(model.getIsVideo()), status, "communitymemorieslanding", "memories", model.getPost_comment_count());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Logs the pause under trackingSource, then reports it with the row's reaction summary.
     */
    @Override
    public void onPaused(int position) {
        try {
            EventTracker.trackMemoryAction("Pause", trackingSource);

            if (memoriesAdapter.getItems().get(position) != null) {
                MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
                String status = buildReactionSummary(model.getPost_like_count(), model.getPost_love_count(),
                        model.getPost_nice_count(), model.getPost_wow_count(), model.getPost_care_count());

                AnalyticsEvents2.trackMemoVideoPostAction(hostActivity, "paused", model.getPost_id(), getMediaType(model.getIsVideo()), status, "communitymemorieslanding", "memories", model.getPost_comment_count());
            }


        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onError(PlaybackException error) {

    }

    /**
     * Only logs the mute state under trackingSource.
     */
    @Override
    public void onMuteChanged(boolean mute) {
        try {
            if (mute) {
                EventTracker.trackMemoryAction("Mute", trackingSource);
            } else {
                EventTracker.trackMemoryAction("Unmute", trackingSource);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    @Override
    public void onEnded() {
        try {
            EventTracker.trackMemoryAction("Finish", trackingSource);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null or empty poll list is ignored and the previous pollModels are kept. Otherwise the
     * list replaces pollModels, the adapter is given this fragment as its poll listener, and
     * insertPolls places the polls.
     */
    @Override
    public void showTemplates(PollsMainData data) {
        ArrayList holder = data.getPollsModelDataList();
        if (holder == null || holder.size() == 0) {
            return;
        }
        memoriesAdapter.setListener(this);
        pollModels = holder;

        insertPolls();
    }

    /**
     * Remembers the row so onResume re-binds it after the detail screen closes.
     */
    @Override
    public void onReportClick(int position) {
        lastClickedPosition = position;
        MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
        IntentUtils.startPhotoDetail(new WeakReference<Context>(hostActivity).get(), model.getPost_id(), false, "");
    }

    /**
     * Adding the id to questionList makes onOptionsClick treat the post as reported.
     */
    @Override
    public void onMemoryRemoved(int position) {
        EventTracker.trackMemoryReportAbuse("post", trackingSource);
        MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
        SessionData.questionList.add(model.getPost_id());
        memoriesAdapter.notifyItemChanged(position);
    }

    /**
     * Builds the share text for the row and opens the share card. Logged-out users are sent to the
     * profile flow instead. The title switches to the milestones string when the row's milestone
     * has a frame id that is not blank.
     */
    @Override
    public void onHideClick(int position) {
        String heading = getString(StringIds.login_subtitle_share_memories_flow1);
        MyProfileActivity.ProfileFlowType Source = MyProfileActivity.ProfileFlowType.MEMORY_POST_SHARE;
        String title = getString(StringIds.comm_mem_memories);
        try {
            if ((((MemoriesModel) memoriesAdapter.getItems().get(position)).getMilestoneModel() != null) && (((MemoriesModel) memoriesAdapter.getItems().get(position)).getMilestoneModel().getFrameId().trim().length() > 0)) {
                title = getString(StringIds.comm_mem_milestones);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
            title = hostActivity.getString(StringIds.comm_mem_memories);
        }

        if (userSession.isLoggedIn()) {
            if (memoriesAdapter.getItems().get(position) != null) {
                String sharable_text = "";
                // For the user's own post the wording depends on how many children are tagged:
                // none (null or empty), one (by gender), two, three, or more. Other users' posts
                // get the generic text.
                if (((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_given_by_id().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                    ArrayList<ChildTagModel> childTagModelArrayList = ((MemoriesModel) memoriesAdapter.getItems().get(position)).getChildTagModelArrayList();
                    if (childTagModelArrayList == null) {
                        sharable_text = getString(StringIds.comm_mem_sharable_text) + title + getString(StringIds.comm_mem_double_exlametory);
                    } else if (childTagModelArrayList.size() == 0) {
                        sharable_text = getString(StringIds.comm_mem_sharable_text2);
                    } else if (childTagModelArrayList.size() == 1) {
                        // Gender "Male" or "Female", matched without case, picks the son or
                        // daughter wording; any other value uses the child wording.
                        sharable_text = childTagModelArrayList.get(0).getChildGender().equalsIgnoreCase("Male") ? getString(StringIds.comm_mem_sharable_text_checkout_my_son) + childTagModelArrayList.get(0).getChildName()
                                + getString(StringIds.comm_mem_sharable_text3) + title + getString(StringIds.comm_mem_double_exlametory) : childTagModelArrayList.get(0).getChildGender().equalsIgnoreCase("Female")
                                ? getString(StringIds.comm_mem_sharable_text_checkout_my_daughter) + childTagModelArrayList.get(0).getChildName()
                                + getString(StringIds.comm_mem_sharable_text3) + title + getString(StringIds.comm_mem_double_exlametory) : getString(StringIds.comm_mem_sharable_text_checkout_my_child)
                                + childTagModelArrayList.get(0).getChildName() + getString(StringIds.comm_mem_sharable_text3) + title + getString(StringIds.comm_mem_double_exlametory);
                    } else if (childTagModelArrayList.size() == 2) {
                        sharable_text = getString(StringIds.comm_mem_sharable_text_checkout) + childTagModelArrayList.get(0).getChildName() + getString(StringIds.comm_mem_sharable_text4)
                                + childTagModelArrayList.get(1).getChildName() + getString(StringIds.comm_mem_sharable_text3) + title + getString(StringIds.comm_mem_double_exlametory);
                    } else if (childTagModelArrayList.size() == 3) {

                        sharable_text = getString(StringIds.comm_mem_sharable_text_checkout) + childTagModelArrayList.get(0).getChildName() + getString(StringIds.comm_mem_sharable_text6)
                                + childTagModelArrayList.get(1).getChildName() + getString(StringIds.comm_mem_sharable_text4) + childTagModelArrayList.get(2).getChildName()
                                + getString(StringIds.comm_mem_sharable_text3) + title + getString(StringIds.comm_mem_double_exlametory);
                    } else if (childTagModelArrayList.size() > 3) {
                        // With more than three children, the first two are named and the rest are
                        // counted; five tagged children give the two names followed by 3.
                        sharable_text = getString(StringIds.comm_mem_sharable_text_checkout) + childTagModelArrayList.get(0).getChildName() + getString(StringIds.comm_mem_sharable_text6)
                                + childTagModelArrayList.get(1).getChildName() + getString(StringIds.comm_mem_sharable_text4) + (childTagModelArrayList.size() - 2) + getString(StringIds.comm_mem_sharable_text5)
                                + title + getString(StringIds.comm_mem_double_exlametory);
                    }
                } else {
                    sharable_text = getString(StringIds.comm_mem_sharable_text) + title + getString(StringIds.comm_mem_double_exlametory);
                }

                // A bumpie week that is not blank replaces all text built above.
                if (((MemoriesModel) memoriesAdapter.getItems().get(position)).getBumpieModel() != null && ((MemoriesModel) memoriesAdapter.getItems().get(position)).getBumpieModel().getWeek().trim().length() > 0) {
                    sharable_text = getString(StringIds.comm_mem_sharable_text_checkout_my_bumpie) + " " + ((MemoriesModel) memoriesAdapter.getItems().get(position)).getBumpieModel().getWeek() +
                            " " + getString(StringIds.comm_mem_sharable_text_on_parenting);
                }

                String status = buildReactionSummary(((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_like_count(), ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_love_count(),
                        ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_nice_count(), ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_wow_count(), ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_care_count());
                // The share body is the text, a line break and the memory share URL built from
                // post id and image URL.
                ShareModel shareModel = new ShareModel(7, sharable_text + "\n" + CommunityUrls.getInstance().getMemoryShareUrlFor(((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_id(),
                        ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_image_url()), ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_image_url());

                shareModel.setExtraText(sharable_text);
                shareModel.setBoutiqueShortDescription("page_type-communitymemorieslanding");

                shareModel.setMemoryPostId(((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_id());
                shareModel.setMemoryPostImageUrl(((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_image_url());
                shareModel.setContentId(((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_id());
                shareModel.setMemoryPostTitle(((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_text());
                shareModel.setPageUrl(getMediaType(((MemoriesModel) memoriesAdapter.getItems().get(position)).getIsVideo()));
                shareModel.setSourceName("memories");
                shareModel.setPageType("communitymemorieslanding");
                // The page title carries the reaction summary, the page URL the media type and the
                // source id the comment count.
                shareModel.setPageTitle(status);

                shareModel.setSourceId(((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_comment_count());

                try {
                    String hastTagList = "";
                    String text = ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_text();
                    // Hashtags are extracted only when the text contains "#"; otherwise an empty
                    // list string is sent.
                    if (text != null && text.length() > 0 && text.contains("#")) {
                        hastTagList = extractHashtags(((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_text());
                    }

                    AnalyticsEvents2.trackMemoHomePageActionWithReactions(getContext(), "Memories", "share click", ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_id(), hastTagList, getMediaType(((MemoriesModel) memoriesAdapter.getItems().get(position)).getIsVideo()), status, "communitymemorieslanding", "memories", ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_comment_count());
                } catch (Exception exc) {
                    exc.printStackTrace();
                }

                // The card is rendered into customLayout, with the progress indicator shown and
                // hidden around the work.
                openUploadPhoto((MemoriesModel) memoriesAdapter.getItems().get(position), shareModel, "", "");
            }
        } else {
            IntentUtils.startMyProfileWithRedirectForResult(new WeakReference<Activity>(hostActivity).get(), Source, heading, "", false, "");
        }
    }

    /**
     * Collects every "#" followed by non-space characters, punctuation included, and joins them
     * with ", ". "Fun #day at #park!" gives "[#day, #park!]" from List.toString, which becomes
     * "#day, #park!" once the brackets are removed.
     */
    private String extractHashtags(String text) {
        Pattern MY_PATTERN = Pattern.compile("#(\\S+)");
        Matcher mat = MY_PATTERN.matcher(text);
        List<String> matchStrings = new ArrayList<String>();
        while (mat.find()) {
            matchStrings.add("#" + mat.group(1));
        }
        String matchStringCsv = matchStrings.toString();
        matchStringCsv = matchStringCsv.replace("[", "").replace("]", "");

        return matchStringCsv;
    }

    /**
     * The position and price arguments are passed through unchanged; onStart and onStop of the
     * listener show and hide the host's progress indicator.
     */
    private void openUploadPhoto(MemoriesModel model, ShareModel shareModel, String position, String itemPrice) {
        ActivityMemoriesUploadPhoto.populateMemoryCard(new WeakReference<Context>(hostActivity).get(), customLayout, model, shareModel, position, itemPrice, new LifecycleListener() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onStop() {
                hideProgress();
            }
        }, null);
    }

    /**
     * The host activity has to be a BaseCommunityActivity, or the cast throws.
     */
    public void showProgress() {
        ((BaseCommunityActivity) hostActivity).showProgressIndicator();
    }

    public void hideProgress() {
        ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
    }

    /**
     * Only a "success" status, matched without case, re-binds the row; any other status is
     * ignored.
     */
    @Override
    public void showErrorWithCode(String statusDetail, int position) {
        if (statusDetail.equalsIgnoreCase("success")) {
            memoriesAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Ignores positions outside the adapter list and any privacy type other than PRIVATE and
     * PUBLIC.
     */
    @Override
    public void onPrivacySelected(int position, MemoriesFilterActivity.PrivacyType statusDetail) {
        if (memoriesAdapter != null && memoriesAdapter.getItems() != null
                && memoriesAdapter.getItems().size() > position) {
            MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
            if (statusDetail == MemoriesFilterActivity.PrivacyType.PRIVATE) {
                model.setPostPrivate(true);
                memoriesAdapter.notifyItemChanged(position);
            } else if (statusDetail == MemoriesFilterActivity.PrivacyType.PUBLIC) {
                model.setPostPrivate(false);
                memoriesAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * The image tap toggles a like. A post not in postList sends "1" with Like (index 0); a post
     * already in it sends "0" with the stored reaction and its index. The result returns through
     * onMemoryUpdated. The action needs connectivity and a complete profile, both checked by
     * checkLoginForAction.
     */
    @Override
    public void onImageClick(int position, ImageView iconView) {
        try {
            if (checkLoginForAction(getResources().getString(StringIds.comm_mem_like_photo_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_LIKE)) {
                // Reads through memoriesList, which must already point at the adapter list; if it
                // is null, the catch ends the call.
                if ((memoriesAdapter != null) && (memoriesAdapter.getItems() != null) && (memoriesList.get(position) != null)) {
                    MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
                    String status = buildReactionSummary(model.getPost_like_count(), model.getPost_love_count(), model.getPost_nice_count(), model.getPost_wow_count(), model.getPost_care_count());
                    String statusdetail;

                    if (SessionData.postList.contains(model.getPost_id())) {
                        statusdetail = "0";
                    } else {
                        statusdetail = "1";
                    }

                    if (AppUtils.isNetworkConnected(hostActivity)) {
                        if (statusdetail == "1") {
                            reactionPresenter.editMemory(model.getPost_id()
                                    , userSession.getUserPhoto(), userSession.getFullName(), statusdetail, 0, "Like", userSession.getGender(), position, model.getIsVideo());
                            String hastTagList = "";
                            if (model.getPost_text() != null && model.getPost_text().length() > 0 && model.getPost_text().contains("#")) {
                                hastTagList = extractHashtags(model.getPost_text());
                            }
                            AnalyticsEvents2.trackMemoHomePageActionWithReactions(getContext(), "Memories", "like", model.getPost_id(), hastTagList, getMediaType(model.getIsVideo()), status, "communitymemorieslanding", "memories", model.getPost_comment_count());
                        } else {
                            String tmp = model.getEmojieSelectedText();
                            int imageId = getReactionIndex(tmp);
                            reactionPresenter.editMemory(model.getPost_id(),
                                    userSession.getUserPhoto(), userSession.getFullName(), statusdetail, imageId, tmp, userSession.getGender(), position, model.getIsVideo());
                        }
                    } else
                        DialogUtils.showNoConnectionDialog(new WeakReference<Context>(hostActivity).get());
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Maps reaction names to indexes: Like 0, Love 3, Nice 5, Wow 4, Care 6. Unknown names also
     * give 0, while onTagClick uses -1 for them. Matching is case-sensitive.
     */
    private int getReactionIndex(String tmp) {
        int index = 0;
        if (tmp.equals("Like")) {
            index = 0;
        } else if (tmp.equals("Love")) {
            index = 3;
        } else if (tmp.equals("Nice")) {
            index = 5;
        } else if (tmp.equals("Wow")) {
            index = 4;
        } else if (tmp.equals("Care")) {
            index = 6;
        }
        return index;
    }

    @Override
    public void showMessage(String message) {
        if (message != null && message.length() > 0) {
            DialogUtils.showMessageDialog(getActivity(), message);
        }
    }

    /**
     * Logs the milestone suggestion click under trackingSource and opens the milestone landing
     * screen.
     */
    @Override
    public void onRefresh2() {
        EventTracker.trackMemoryMilestones("Milestones Memories Homepage Suggestion Unit", "", trackingSource);

        IntentUtils.startMilestoneLanding(getActivity(), false, "", 0, "", "communitymymemories", "", "onCaptureFirstMileStoneClicked", "false");
    }

    /**
     * Puts the loaded poll data on the row at position, marks it as a poll and re-binds it; null
     * data is ignored.
     */
    @Override
    public void showPoll(PollData pollModelData, int position) {
        if (pollModelData != null) {
            MemoriesModel pollmodelData = (MemoriesModel) memoriesAdapter.getItems().get(position);
            pollmodelData.setPolls(true);
            pollmodelData.setModelPolls(pollModelData);
            memoriesAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Picks the menu label from the shared questionList and the post owner. A post not yet
     * reported offers "report abuse". The owner of a reported post is offered "mark as not abuse".
     * Anyone else sees the "reported" label with no action.
     */
    @Override
    public void onOptionsClick(final int position, View view) {
        final MemoriesModel memoriesModel = (MemoriesModel) memoriesAdapter.getItems().get(position);
        final QuestionEvent abuseType;
        String languageText;
        if (SessionData.questionList.contains(memoriesModel.getPost_id())) {
            if (CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase("" + memoriesModel.getPost_given_by_id())) {
                abuseType = QuestionEvent.POST_AS_NOT_ABUSE;
                languageText = hostActivity.getString(StringIds.mark_as_not_abuse);
                // The outer check already found the id, so this removes it. The id leaves
                // questionList as soon as the menu opens, before any click.
                if (SessionData.questionList.contains(memoriesModel.getPost_id())) {
                    SessionData.questionList.remove(memoriesModel.getPost_id());
                } else {
                    SessionData.questionList.add(memoriesModel.getPost_id());
                }
            } else {
                AppLogger.getInstance().logTrace(logTag, "reported for abused");
                languageText = hostActivity.getString(StringIds.reported_for_abuse);
                abuseType = null;
            }
        } else {
            abuseType = QuestionEvent.POST_AS_ABUSE;
            languageText = hostActivity.getString(StringIds.report_abuse);
        }
        final String finalLanguageText = languageText;
        DialogUtils.showReportAbusePopup(new WeakReference<Context>(hostActivity).get(),
                view, finalLanguageText, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only reporting, or un-reporting by the post's owner, goes on to the
                        // login and connectivity check.
                        if (abuseType == QuestionEvent.POST_AS_ABUSE || ((abuseType == QuestionEvent.POST_AS_NOT_ABUSE) && CommunityHeaderManager.getInstance().getStoredCommunityUserId().equalsIgnoreCase(((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_given_by_id()))) {
                            String heading = getString(StringIds.comm_mem_abuse_memory_login_subtitle);
                            MyProfileActivity.ProfileFlowType Source = MyProfileActivity.ProfileFlowType.MEMORY_POST_ABUSE;
                            if (checkLoginForAction(heading, Source)) {
                                // When the label equals this exact text, the click sends no
                                // request.
                                if (!finalLanguageText.equalsIgnoreCase(" Reported for Abuse")) {
                                    try {
                                        if (memoriesModel != null) {
                                            String status = buildReactionSummary(memoriesModel.getPost_like_count(), memoriesModel.getPost_love_count(), memoriesModel.getPost_nice_count(), memoriesModel.getPost_wow_count(), memoriesModel.getPost_care_count());
                                            // Sends the abuse update for the post; the outcome
                                            // returns through the MemoryView callbacks.
                                            reactionPresenter
                                                    .updateMemory(memoriesModel
                                                            .getPost_id(), userSession.getUserPhoto(), userSession.getFullName(), "", "1", MemoryActivityType.MEMORY, position);

                                            String hastTagList = "";
                                            if (memoriesModel.getPost_text() != null && memoriesModel.getPost_text().length() > 0 && memoriesModel.getPost_text().contains("#")) {
                                                hastTagList = extractHashtags(memoriesModel.getPost_text());
                                            }
                                            AnalyticsEvents2.trackMemoHomePageActionWithReactions(getContext(), "Memories", "report abused", memoriesModel.getPost_id(), hastTagList, getMediaType(memoriesModel.getIsVideo()), status, "communitymemorieslanding", "memories", memoriesModel.getPost_comment_count());
                                        }
                                    } catch (Exception exc) {
                                        exc.printStackTrace();
                                    }
                                }

                            }
                        }

                    }
                });
    }

    /**
     * Returns true only when the device is online and the profile is complete. Otherwise it shows
     * the no-connection dialog when offline, or starts the profile flow when the profile is
     * incomplete.
     */
    public boolean checkLoginForAction(String heading, MyProfileActivity.ProfileFlowType source) {
        boolean isNetAvail = AppUtils.isNetworkConnected(getActivity());
        if (isNetAvail) {
            boolean isLoggedIn = UserProfileManager.getInstance(getActivity()).isProfileComplete();
            if (isLoggedIn) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(new WeakReference<Activity>(hostActivity).get(),
                        source, heading, "", false, "");
            }
        } else {
            DialogUtils.showNoConnectionDialog(getContext());
        }
        return false;
    }

    /**
     * The parameter shadows the field, so the request uses the value passed in. The field itself
     * is left as it is; onUploadStatus sets it first. With isFirstLoad set, onSuccess resets the
     * list and replaces it with this response.
     */
    public void refreshWithFilter(String filterType) {
        pageNumber = 1;
        isFirstLoad = true;
        // Sends null instead of pagedPostIds and starts no loading indicator, unlike loadMemories.
        memoriesLoader.loadMemoriesWithKey("", "0", PAGE_SIZE, pageNumber, MemoriesRequestHelper.MemoryType.ALL_MEMORIES, null, filterType);

    }

    /**
     * Opens the screen listing all reactions for the post; failures are only printed.
     */
    @Override
    public void onLikeClick(int position) {
        try {
            String postId = ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_id();
            IntentUtils.startAllReactionLikeDetail(getActivity(), postId, "", "", MemoryActivityType.MEMORY);

        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Lets the list's children take focus again; the scroll listener blocks their focus on every
     * scroll.
     */
    @Override
    public void hideProgress2() {
        if (recyclerView != null)
            recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
    }

    /**
     * Shares the poll when online and shows the no-connection dialog otherwise.
     */
    @Override
    public void showPollItem(int position, PollData pollModelData, View view) {
        if (AppUtils.isNetworkConnected(getContext())) {
            PollShare.sharePoll(hostActivity, pollModelData, view);
        } else {
            DialogUtils.showNoConnectionDialog(hostActivity);
        }
    }

    /**
     * Once the login check passes, the row is re-bound even when offline and no poll request was
     * made.
     */
    @Override
    public void showPollDialog(final int position, String pollId, String pollItemId, String selectedValue) {
        boolean isCheckForPolls = checkLoginForAction(getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.POLLS);
        if (isCheckForPolls) {
            if (AppUtils.isNetworkConnected(hostActivity))
                pollPresenter.loadPollDetails(pollId, pollItemId, selectedValue, position);
            else
                DialogUtils.showNoConnectionDialog(getActivity());
            memoriesAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Always sends "1" with the chosen reaction; onMemoryUpdated then undoes any earlier reaction
     * before counting the new one.
     */
    @Override
    public void onTagClick(int position, String reaction) {
        if (checkLoginForAction(getResources().getString(StringIds.comm_mem_like_photo_login_subtitle), MyProfileActivity.ProfileFlowType.MEMORY_POST_LIKE)) {
            MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);

            // Same mapping as getReactionIndex, except that an unknown name sends -1 here.
            int imageId = -1;
            if (reaction.equals("Like")) {
                imageId = 0;
            } else if (reaction.equals("Love")) {
                imageId = 3;
            } else if (reaction.equals("Nice")) {
                imageId = 5;
            } else if (reaction.equals("Wow")) {
                imageId = 4;
            } else if (reaction.equals("Care")) {
                imageId = 6;
            }

            if (AppUtils.isNetworkConnected(new WeakReference<Context>(hostActivity).get())) {
                reactionPresenter.editMemory(model.getPost_id()
                        , userSession.getUserPhoto(), userSession.getFullName(), "1", imageId, reaction, userSession.getGender(), position, model.getIsVideo());
            } else
                DialogUtils.showNoConnectionDialog(new WeakReference<Context>(hostActivity).get());
        }
    }

    /**
     * Has no effect beyond the superclass call; the result of getActivity is discarded.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity();
    }

    /**
     * Handles the results of the screens this fragment starts, matched by request and result code
     * pairs. It restores video playback, collapses the comments of the row at commentPosition, or
     * reloads after an upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Returning from the full screen video player
        if (requestCode == 691 && (recyclerView.getPlayer() != null) && data != null) {
            // Resumes from the returned "video_position" extra, or from the current seek time when
            // the extra is missing.
            recyclerView.setCurrentSeekTime(data.getLongExtra("video_position", recyclerView.getCurrentSeekTime()));
            recyclerView.resumePlayback();
            recyclerView.setIsFromFullScreenVideoView(true);
            returningFromFullScreen = true;
        }

        if (requestCode == 100 && resultCode == 101) {
            MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(commentPosition);
            model.setCommentExpanded(false);
            memoriesAdapter.notifyItemChanged(commentPosition);
        }

        // The else branch belongs to this check only, so any result other than 2363/2364,
        // including 100/101, still reloads when it carries "key_uploaded_photo_url".
        if (requestCode == 2363 && resultCode == 2364) {
            MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(commentPosition);
            model.setCommentExpanded(false);
            memoriesAdapter.notifyItemChanged(commentPosition);
        } else {
            if (data != null && data.hasExtra("key_uploaded_photo_url")) {
                EventTracker.trackRawMessage("memories|home|ref2=uploadphoto|community");
                onMemoryUploaded(data.getStringExtra("key_uploaded_photo_url"), data.getStringExtra("key_uploaded_memory_id"), data.getStringExtra("key_uploaded_memory_share_text"), data.getStringExtra("key_uploaded_memory_uri"), data.getStringExtra("KEY_UPLOADED_MEMORY_CAPTION"), data.getStringExtra("KEY_UPLOADED_MEMORY_IMG_WIDTH"), data.getStringExtra("KEY_UPLOADED_MEMORY_IMG_HEIGHT"));
            }
        }
    }

    /**
     * Opens the post author's profile. For the user's own post it uses the USER profile type, with
     * the EXPERT user type when the stored user type is "2". For other posts it uses the author
     * type and the model's expert value. Out-of-range positions are ignored.
     */
    @Override
    public void onFollowClick(int position) {
        try {
            if (position < memoriesAdapter.getItems().size()) {
                MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
                MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
                MyProfileDetailPage.UserType oldUserType = MyProfileDetailPage.UserType.NORMAL;
                if (model.getPost_given_by_id().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                    profileType = MyProfileDetailPage.ProfileType.USER;
                    if (LocalPreferences.getInstance().getString(logTag, "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                        oldUserType = MyProfileDetailPage.UserType.EXPERT;
                    }
                }

                // For the user's own post this repeats the choice made above. For other posts, or
                // when no user id is stored, the user type comes from the model.
                if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
                    if (model.getPost_given_by_id().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                        profileType = MyProfileDetailPage.ProfileType.USER;
                        if (LocalPreferences.getInstance().getString(logTag, "KEY_COMMUNITY_USER_TYPE", "0").equals("2")) {
                            oldUserType = MyProfileDetailPage.UserType.EXPERT;
                        }
                    } else {
                        oldUserType = model.getIsAUserExpert();
                    }
                } else {
                    oldUserType = model.getIsAUserExpert();
                }


                IntentUtils.startMyProfileDetailIfOnline(new WeakReference<Context>(hostActivity).get(), model.getPost_given_by_id(), profileType,
                        model.getPost_given_by_name(), model.getPost_given_by_profile_description_detail(), model.getPost_given_by_profile_image_url(), model.getPost_given_by_type(), oldUserType, false, "memories");
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Refreshes hostActivity, which onDestroyView sets to null.
     */
    @Override
    public void onStart() {
        super.onStart();
        hostActivity = getActivity();

    }

    /**
     * Re-binds the row last opened through onReportClick, then the whole list, so changes made on
     * other screens show up. The single resume after the full screen video return is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (returningFromFullScreen) {
            returningFromFullScreen = false;
            return;
        }
        // memoriesAdapter is used here before the null check below.
        if (lastClickedPosition != -1) {
            memoriesAdapter.notifyItemChanged(lastClickedPosition);
        }
        if (memoriesAdapter != null)
            memoriesAdapter.notifyDataSetChanged();

    }

    /**
     * Playback stops whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recyclerView != null && recyclerView.getPlayer() != null) {
            recyclerView.pausePlayback();
        }
    }

    /**
     * Starts both impression sets empty and attaches one listener that handles both impressions
     * and pagination.
     */
    private void setupScrollListener(RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager, boolean isScrollingFromTop) {
        forwardScrollPositions = new HashSet<>();
        backwardScrollPositions = new HashSet<>();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView scrolledView, int dx, int dy) {
                AppLogger.getInstance().logTrace(logTag, "onScrolled >> dx: " + dx + " >> dy: " + dy);
                // Focus stays blocked for children during scrolling until hideProgress2 restores
                // it.
                scrolledView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                visibleChildCount = linearLayoutManager.getChildCount();
                itemCount = linearLayoutManager.getItemCount();
                firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
                handleScrollVisibility(linearLayoutManager, dy, dx);
                // Load the next page once the last item is reached while scrolling down
                if (dy > 0 && hasMorePages && visibleChildCount + firstVisiblePosition >= itemCount) {
                    // Cleared before the request so further scroll events cannot start another
                    // one. Example: 5 visible rows starting at 10 with 15 rows gives 15 >= 15, so
                    // the next page loads.
                    hasMorePages = false;
                    AppLogger.getInstance().logTrace(logTag, "Last Item Showing !");
                    ((CommunityParentingTabMenusLandingActivity) hostActivity).shouldTrackLanding = false;
                    loadMemories("setPagination");
                }
            }
        });
    }

    /**
     * For each visible row near the vertical centre of the list, reports an impression once per
     * run of scrolling in one direction. Turning direction clears the other direction's set, and
     * stopping (dy == 0) clears both and lastLikedPosition. Any failure is only printed.
     */
    private void handleScrollVisibility(LinearLayoutManager linearLayoutManager, int dy, int dx) {
        try {
            // Get the first and last visible items' positions
            int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();

            // Loop through each item from first to last visible
            for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                View view = linearLayoutManager.findViewByPosition(i);
                if (view != null) {
                    // Example: a list of height 1000 at top 0 has its centre at 500. A 400-high
                    // row at top 250 has its centre at 450, inside 300 to 700, so it counts.
                    int viewCenter = view.getTop() + (view.getHeight() / 2);
                    int rvHeight = recyclerView.getHeight();
                    int rvCenter = recyclerView.getTop() + rvHeight / 2;

                    // Item centre lies within half of its own height around the list centre
                    if (viewCenter >= rvCenter - view.getHeight() / 2 && viewCenter <= rvCenter + view.getHeight() / 2) {
                        int position = recyclerView.getChildAdapterPosition(view);

                        if (position != RecyclerView.NO_POSITION) {
                            // Check the direction of scrolling
                            if (dy > 0) {
                                // Scrolling down
                                if (null != backwardScrollPositions) {
                                    backwardScrollPositions.clear();
                                }
                                // Rows without a post id, such as ad, header and poll rows, are
                                // never reported. memoriesList is indexed with the adapter
                                // position, which works because it is the adapter's list.
                                if (!forwardScrollPositions.contains(position) && lastLikedPosition != position && memoriesList.get(position) != null) {
                                    String postId = ((MemoriesModel) memoriesList.get(position)).getPost_id();
                                    if (null != postId && postId.length() > 0) {
                                        forwardScrollPositions.add(position);
                                        lastLikedPosition = position;
                                        trackPostView(((MemoriesModel) memoriesList.get(position)));
                                    }
                                }
                            } else if (dy < 0) {
                                // Scrolling up
                                if (null != forwardScrollPositions) {
                                    forwardScrollPositions.clear();
                                }
                                if (!backwardScrollPositions.contains(position) && lastLikedPosition != position && memoriesList.get(position) != null) {
                                    String postId = ((MemoriesModel) memoriesList.get(position)).getPost_id();
                                    if (null != postId && postId.length() > 0) {
                                        backwardScrollPositions.add(position);
                                        lastLikedPosition = position;
                                        trackPostView(((MemoriesModel) memoriesList.get(position)));
                                    }
                                }
                            } else if (dy == 0) {
                                forwardScrollPositions.clear();
                                backwardScrollPositions.clear();
                                lastLikedPosition = -1;
                            }
                        }
                    }
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Reports an impression with the reaction summary; any exception is silently dropped.
     */
    private void trackPostView(MemoriesModel memoriesModel) {
        if (memoriesModel != null) {
            try {
                String status = buildReactionSummary(memoriesModel.getPost_like_count(), memoriesModel.getPost_love_count(),
                        memoriesModel.getPost_nice_count(), memoriesModel.getPost_wow_count(), memoriesModel.getPost_care_count());
                AnalyticsEvents2.trackMemoPostImpression(hostActivity, memoriesModel.getPost_id(), getMediaType(memoriesModel.getIsVideo()), status, "communitymemorieslanding", "memories", "", memoriesModel.getPost_comment_count());
            } catch (Exception exc) {
            }
        }
    }

    @Override
    public void onScrubMove(@NonNull TimeBar timeBar, long position) {

    }

    @Override
    public void onScrubStart(@NonNull TimeBar timeBar, long position) {

    }

    @Override
    public void onScrubStop(@NonNull TimeBar timeBar, long position, boolean canceled) {

    }

    /**
     * Releases the adapter and presenter, removes listeners and nulls references, so late loader
     * callbacks see a null hostActivity and return. An exception in any step skips the rest, and
     * the catch only prints it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            memoriesAdapter.release();
            reactionPresenter.detach();

            swipeRefreshLayout.setOnRefreshListener(null);
            recyclerView.setOnPlayerCallbackListener(null);
            recyclerView.setOnPlayerScrollCallbackListener(null);

            recyclerView.clearOnScrollListeners();

            // recyclerView is not in this list; it stays set so the adapter can be detached at the
            // end.
            userSession = null;
            swipeRefreshLayout = null;
            rootView = null;
            bottomProgressBar = null;
            parentActivity = null;
            hostActivity = null;
            noResultIcon = null;
            noResultsText = null;
            noResultsDescription = null;
            noResultLayout = null;
            customLayout = null;
            dfpAdList = null;
            pagedPostIds = null;
            reactionPresenter = null;
            milestoneDfpArg = null;
            memoriesLoader = null;
            memoriesParentModel = null;
            recyclerView.setAdapter(null);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    public void onVisibilityChanged(boolean visible) {
    }

    /**
     * Opens the poll's redirection URL as a deep link when it is not empty; the listener callbacks
     * do nothing.
     */
    @Override
    public void showPollLoadError(int position) {
        PollData POLLObj = ((MemoriesModel) memoriesAdapter.getItems().get(position)).getModelPolls();
        RedirectionUtils redirectionUtils = RedirectionUtils.getInstance(getActivity(), logTag, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {
            }
        });
        if (POLLObj.getRedirectionUrl() != null && !POLLObj.getRedirectionUrl().isEmpty() && POLLObj.getRedirectionUrl().length() > 0)
            redirectionUtils.handleDeepLink(POLLObj.getRedirectionUrl());
    }

    /**
     * Requests the poll status only after the login check and only when online; otherwise nothing
     * happens.
     */
    @Override
    public void showPollMessage(int position, String polltTemplate) {
        boolean isCheckForPolls = checkLoginForAction(getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS);
        if (isCheckForPolls) {
            if (AppUtils.isNetworkConnected(hostActivity)) {
                pollPresenter.loadPollStatus(polltTemplate, position);
            }
        }
    }

    /**
     * Opens the comment details for the post, flagging bumpie posts, and stores the position so
     * onActivityResult can collapse that row. Without an adapter the post id "0" is sent.
     */
    @Override
    public void onCommentClick(int position) {
        Boolean A_BUMPIE = false;
        String post_id = "0";
        if (memoriesAdapter != null) {
            post_id = ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_id();
            String description = ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_text();

            if (((MemoriesModel) memoriesAdapter.getItems().get(position)).getBumpieModel() != null) {
                A_BUMPIE = true;
            }
        }

        commentPosition = position;

        IntentUtils.startPhotoDetailForResult(new WeakReference<Activity>(hostActivity).get(), MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS, post_id, null, A_BUMPIE, "memories");
    }

    /**
     * Does the same as onCommentClick: it opens the comment details screen for result and stores
     * commentPosition for onActivityResult.
     */
    @Override
    public void onShareClick(int position) {
        this.commentPosition = position;
        AppLogger.getInstance().logTrace("jordan", "onCommentCountClicked==> " + position);
        Boolean isBumpie = false;
        String postId = "0";
        if (memoriesAdapter != null) {
            postId = ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_id();
            String descrip = ((MemoriesModel) memoriesAdapter.getItems().get(position)).getPost_text();
            if (((MemoriesModel) memoriesAdapter.getItems().get(position)).getBumpieModel() != null) {
                isBumpie = true;
            }
        }
        this.commentPosition = position;
        IntentUtils.startPhotoDetailForResult(new WeakReference<Activity>(hostActivity).get(), MemoryDetailScreen.MEMORIES_COMMENTS_DETAILS, postId, null, isBumpie, "memories");

    }

    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }


    /**
     * Handles a tap on a shop item inside a row. An active item opens product details, combo or
     * not, and an inactive one opens the listing for its subcategory and category.
     */
    @Override
    public void onItemChanged(int shopItemPosition, int itemPosition) {
        ShopItemModel itemObj = ((MemoriesModel) memoriesAdapter.getItems().get(itemPosition)).getShopItemModelsArrayList().get(shopItemPosition);

        if (itemObj.getIsActive() == 1) {

            boolean Is_Combo = itemObj.getIsCombo() == 1 ? true : false;
            ProductDetailIntentModel productDetailIntentModel = new ProductDetailIntentModel(getActivity(), Is_Combo, itemObj.getProduct_id(), "", null, logTag);
            productDetailIntentModel.setKeyRefTag("memories");
            productDetailIntentModel.setProdCode("memories");
            BootHelper.openProductDetails(productDetailIntentModel);

        } else {


            PageTypeModel2 pageTypeModel = new PageTypeModel2();
            pageTypeModel.setPageTypeValue("subcategory");
            pageTypeModel.setSubCatId(itemObj.getSubCatId());
            pageTypeModel.setCatid(itemObj.getCatId());
            pageTypeModel.setRef2Param("memories");
            BootHelper.openProductMain(getActivity(), pageTypeModel, 1505, itemObj.getCatId(), false);

        }


    }

    @Override
    public void onIdle() {
    }

    /**
     * Returns to page 1 with an empty model and clears pagedPostIds and the inserted ad entries. It
     * also resets the poll insertion count so polls go back into the fresh list. memoriesAdapter
     * must already exist, because isHeaderShown is called before the null check below.
     */
    public void resetList() {
        lastClickedPosition = -1;
        AppUtils.hideKeyboard(hostActivity);
        hasMorePages = true;
        isLoadingMore = false;
        isFirstLoad = true;
        pageNumber = 1;

        if (pagedPostIds != null)
            pagedPostIds.clear();

        if (memoriesAdapter.isHeaderShown()) {
            memoriesAdapter.setHeaderShown(false);
        }
        // A fresh empty model replaces the old one, and its ad entries may be inserted again
        // because the inserted set is cleared next.
        memoriesParentModel = new MemoriesParentModel();
        insertedDfpEntries.clear();

        if (memoriesAdapter != null) {
            memoriesAdapter.setParentModel(memoriesParentModel, filterType);
            pollInsertOffset = 0;
            insertPolls();
        }
    }

    /**
     * Only the filter reset and the page reload use the arguments' context; the uploaded photo
     * details are not read. The shared selected title is copied from the selected subcategory
     * first.
     */
    public void onMemoryUploaded(String photoUrl, String memoryId, String shareText, String urlPlaceholder, String captionText, String widthPlaceholder, String heightPlaceholder) {
        SessionData.selectedTitle = SessionData.selectedSubCategory;
        filterType = "All";
        refreshPage("onActivityResultMemoryUpload");
    }

    @Override
    public void showEmptyState() {
    }


    @Override
    public void showPrivacyResult(String statusCode) {

    }


    /**
     * Reports a hashtag click with the trimmed post text; a null text throws, and the catch prints
     * it.
     */
    @Override
    public void onPinClick(int position) {
        try {
            if (position < memoriesAdapter.getItems().size()) {
                MemoriesModel model = (MemoriesModel) memoriesAdapter.getItems().get(position);
                AnalyticsEvents2.trackMemoHomePageAction(hostActivity, "", "hastag click", model.getPost_id(), model.getPost_text().trim());
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Removes every poll row from the list and clears pollModels, then asks for polls again, which
     * showTemplates places. Offline it does nothing, and with no polls loaded it only sends the
     * new request.
     */
    public void resetPolls() {
        if (!AppUtils.isNetworkConnected(hostActivity)) {
            return;
        }
        if (pollModels != null && pollModels.size() > 0) {
            pollInsertOffset = 0;
            pollModels.clear();
            ArrayList list = memoriesList;
            if (list != null && list.size() > 0) {
                Iterator iterator = memoriesList.iterator();
                boolean isChanged = false;
                while (iterator.hasNext()) {
                    MemoriesModel model = (MemoriesModel) iterator.next();
                    if (model.isPolls()) {
                        iterator.remove();
                        isChanged = true;
                    }
                }
                if (isChanged) {
                    memoriesAdapter.notifyDataSetChanged();
                }
            }
        }
        pollPresenter.loadPolls("memories", false);
    }


    /**
     * Inserts the loaded polls into the adapter's list at their configured positions,
     * shifting past ad, birthday, rotating tile, article and activity strip items.
     */
    private synchronized void insertPolls() {
        // memoriesList is taken from the adapter before the null test, so memoriesAdapter has to
        // exist when this runs.
        memoriesList = memoriesAdapter.getItems();
        if (memoriesAdapter == null || memoriesList == null || memoriesList.size() == 0 ||
                pollModels == null || pollModels.size() == 0) {
            return;
        }

        // A pass that starts from the first poll also starts its skip count from zero.
        if (pollInsertOffset == 0) {
            pollOffset = 0;
        }

        boolean hasContent = false;
        for (int j = pollInsertOffset; j < pollModels.size() && j < memoriesList.size(); j++) {
            // A poll whose shifted position lies past the end is skipped in this pass;
            // pollInsertOffset grows only on an insert, and the next pass begins at that index.
            if ((((PollData) pollModels.get(j)).getPosition() + pollOffset) > memoriesList.size()) {
                continue;
            }

            int postion = ((PollData) pollModels.get(j)).getPosition() + pollOffset;
            // Steps past poll, ad, birthday, tile, article and activity-strip rows, counting each
            // step in pollOffset. For a poll at 4 with row 4 an activity strip and row 5 a post,
            // the poll goes to 5 and pollOffset becomes 1. At the end of the list it stops where
            // it is.
            while (postion < memoriesList.size() && (((MemoriesModel) memoriesList.get(postion)).isPolls() || ((MemoriesModel) memoriesList.get(postion)).isDfpType() || ((MemoriesModel) memoriesList.get(postion)).isBirthdayUnit() || ((MemoriesModel) memoriesList.get(postion)).isRotatingMemoryTile() || ((MemoriesModel) memoriesList.get(postion)).isArticle() || ((MemoriesModel) memoriesList.get(postion)).isActivityStrip())) {
                int next = postion + 1;
                if (next >= memoriesList.size()) {
                    break;
                }
                pollOffset++;
                if (next >= memoriesList.size()) {
                    return;
                }
                postion = next;
            }

            MemoriesModel model = new MemoriesModel();
            model.setPolls(true);

            model.setModelPolls((PollData) pollModels.get(j));

            // The insert goes straight into the adapter's list; the adapter is told below.
            memoriesList.add(postion, model);
            pollInsertOffset++;
            hasContent = true;
        }


        // Any insert resets the adapter's items, refreshes all rows and scrolls back to the top.
        if (hasContent) {
            memoriesAdapter.setItems(memoriesList);
            memoriesAdapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Requests polls again when online; they arrive through showTemplates.
     */
    public void refreshPollStatus() {
        if (AppUtils.isNetworkConnected(hostActivity)) {
            pollPresenter.loadPolls("memories", false);
        }
    }

    /**
     * Repeats the start-up sequence (scroll to top, reset, poll request, page 1), then asks for
     * polls once more with pollInsertOffset at 0. fromWhere is only logged.
     */
    public void refreshPage(String fromWhere) {
        AppLogger.getInstance().logTrace(logTag, "refreshPage >> fromMethod: " + fromWhere + " >> pulledToRefresh: " + pulledToRefresh);
        scrollToTop();
        resetList();

        refreshPollStatus();

        loadMemories("From Adapter");

        if (AppUtils.isNetworkConnected(hostActivity)) {
            pollInsertOffset = 0;
            pollPresenter.loadPolls("memories", false);
        }
    }

    /**
     * Keeps a copy of the page's rows and runs trackPagedPosts on the UI thread after the
     * executor hands back, so pagedPostIds is only touched from the UI thread.
     */
    public class MemoriesLoadTask extends AsyncWorker<Void> {
        MemoriesParentModel model;

        /**
         * Copies the rows when the task is created, before onSuccess filters the list or adds
         * header rows, so exactly the response's own rows get tracked.
         */
        public MemoriesLoadTask(MemoriesParentModel model) {
            this.model = new MemoriesParentModel();
            this.model.setMemoriesArrayList(new ArrayList<MemoriesModel>(model.getMemoriesArrayList()));
        }

        @Override
        protected Void doWork() {
            return null;
        }

        @Override
        protected void thenDoUiRelatedWork(Void result) {
            trackPagedPosts(model);
        }
    }
}
