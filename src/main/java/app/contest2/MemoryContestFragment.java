/*
 * Shows a paged list of photo contests, either active or past depending on contestType, and routes
 * taps on each row to detail, share, leaderboard, winner-list or photo-upload screens while
 * sending analytics events. onCreate reads the arguments and the launching intent, and
 * onCreateView builds the views and asks ContestPresenter for page 1. The results arrive in
 * showContests, which puts ad, strip and spinner rows ahead of the data on page 1 and appends data
 * on later pages. Poll templates loaded by pollsHelper arrive in showTemplates, and insertPolls
 * splices them into the same contests list that the adapter displays after setContests. A scroll
 * listener requests the next page near the end of the list, and a two-second clickLocked flag
 * shared by the click handlers drops repeated taps.
 */
package app.contest2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.community.contest.Banner;
import app.config4.CaptureMode;
import app.config4.QueryScreen;
import app.config4.UserProfileManager;
import app.poll.PollShare;
import app.poll.presenter.PollTemplateView;
import app.poll.presenter.PollView;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.memory_contest.ModelMemoryContest;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import injection2.ActivityComponentImpl;

import di.DependencyModule;

import model.ShareModel;

import polls.PollsPresenter;
import polls.model.PollData;
import polls.model.PollsMainData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Acts both as the adapter's click listener and as the view for the contest and poll presenters,
 * so all list rows, paging and poll state live in this one instance.
 */
public class MemoryContestFragment extends Fragment implements ContestDataAdapter.OnContestActionListener, ContestCallback, PollTemplateView, PollView {

    /**
     * Page size sent with every contest request; one page holds at most this many contest rows
     * before header and poll rows are added.
     */
    private final int pageSize = 10;
    private String logTag = "CommunityMemoryContestFragment";
    private final int loadThreshold = 1000;
    boolean activeContest;
    private TextView noResultsIconText;
    private LinearLayout noResultsLayout;
    private TextView noResultsText;
    private TextView noResultsDescriptionText;
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Gate for the scroll listener. It is set false as soon as a next-page request starts so later
     * scroll events don't repeat it, and set true again by showContests after a non-empty page or
     * by resetList.
     */
    private boolean hasMorePages = true;
    private boolean pageLoaded = false;
    /**
     * Number of the page the next request asks for. On page 1 the list is rebuilt with header rows
     * and the swipe indicator is used; later pages append rows and use the bottom progress bar.
     */
    private int pageNumber = 1;
    /**
     * Rows shown by the adapter, holding ModelMemoryContest items: real contests plus synthetic
     * rows flagged as ad, activity strip, spinner, no-data or poll. It is null after resetList
     * until the next page arrives.
     */
    private ArrayList contests;
    /**
     * Set by pull-to-refresh, whose own indicator is already spinning, so the next page-1 load
     * skips posting setRefreshing(true) and then clears the flag.
     */
    private boolean skipRefresh = false;
    private CustomRecyclerView recyclerView;
    private CircularProgressBar progressBar;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private ContestDataAdapter adapter;
    private int pendingPosition = -1;
    private int resultsPage = 0;
    private Activity activity;
    private UserProfileManager loginSession;
    private UserProfileManager userSession;
    private final int resultRequestCode = 1001;
    private String sourceFilter = "discussion|landing|community";
    private int contestType;//1=Contest,0=Past Contest
    private QueryScreen contestPresenter;
    /**
     * Count of pollItems entries already placed into contests. insertPolls starts from this index,
     * so a later page only adds polls not yet shown, and a value of zero restarts placement with
     * pollOffset reset.
     */
    private int pollsInserted = 0;
    PollsPresenter pollsHelper;
    private ArrayList pollItems;
    /**
     * Extra shift added to every poll's own position to step over ad, spinner and poll rows
     * already sitting there; it accumulates across polls until pollsInserted goes back to zero.
     */
    private int pollOffset = 0;
    private CommunityListTypeModel communityListType;
    private ContestPresenter listPresenter;

    /**
     * Splices poll rows from pollItems into contests at each poll's position plus pollOffset.
     * Example: with contests [ad, strip, spinner, c1, ...] and a poll at position 2, row 2 is the
     * spinner so pollOffset becomes 1, row 3 is c1 and ends the scan, and the poll is inserted at
     * index 3. A poll whose shifted position lies past the end of the list is skipped.
     * Synchronized because the counters and the list change together.
     */
    private synchronized void insertPolls() {
        // There is nothing to place into yet; pollItems stays stored, so a later call after the
        // next page can insert the polls.
        if (adapter == null || contests == null || contests.size() == 0) {
            return;
        }
        if (pollsInserted == 0) {
            pollOffset = 0;
        }


        boolean insertedPoll = false;
        if (contests != null && contests.size() != 0) {
            // The index runs from the first unplaced poll; each insert grows contests, so the size
            // bound is read again on every pass.
            for (int i = pollsInserted; i < pollItems.size() && i < contests.size(); i++) {
                if (((PollData) (pollItems.get(i))).getPosition() + pollOffset <= contests.size()) {
                    // move past rows that are already polls, ads or the spinner
                    for (int j = ((PollData) (pollItems.get(i))).getPosition() + pollOffset; j < contests.size() && (((ModelMemoryContest) contests.get(j)).isPolls() || ((ModelMemoryContest) contests.get(j)).isDfpPageType() || ((ModelMemoryContest) contests.get(j)).isSpinnerView()); j++) {
                        if (j + 1 >= contests.size())
                            break;
                        pollOffset++;
                    }


                    ModelMemoryContest s = new ModelMemoryContest();
                    s.setPolls(true);
                    s.setModelPolls((PollData) pollItems.get(i));
                    // Inserting shifts every later row by one, and the next poll's scan sees the
                    // new row through the isPolls test.
                    contests.add(((PollData) (pollItems.get(i))).getPosition() + pollOffset, s);
                    pollsInserted++;
                    insertedPoll = true;
                }
            }
            if (insertedPoll) {
                // The adapter is told only when at least one row was added.
                adapter.setContests(contests);
            }
        }

    }

    /**
     * Creates the fragment with the contest type stored in its arguments, where readArguments
     * picks it up in onCreate; 1 selects active contests and 0 past ones.
     */
    public static MemoryContestFragment newInstance(int contestType) {
        MemoryContestFragment fragment = new MemoryContestFragment();
        Bundle args = new Bundle();
        args.putInt("key_contest_type", contestType);


        fragment.setArguments(args);
        return fragment;
    }

    private String getNoContestMessage() {


        return getString(StringIds.comm_contest_no_contest_msg);

    }

    /**
     * contestType falls back to 1 when the argument is absent. The intent extras supply the file
     * picker mode used for uploads, plus the page type, previous click and referrer passed on to
     * analytics and detail screens; missing string extras leave these null.
     */
    private void readArguments() {
        if (getArguments() != null) {
            contestType = getArguments().getInt("key_contest_type", 1);
        }
        if (getActivity() != null) {
            fileSelectFlow = getActivity().getIntent().getIntExtra("keyfileselectflow", CaptureMode.CAPTURE_IMAGE_ONLY.ordinal());
            pageType = getActivity().getIntent().getStringExtra("page_type");
            previousClick = getActivity().getIntent().getStringExtra("previousclick");
            referrer = getActivity().getIntent().getStringExtra("ref2");
        }
    }

    /**
     * Builds the presenter, views and adapter, then starts the first contest load. The dependency
     * injection call comes before pollsHelper is first used here, and loadPolls runs only when the
     * device is online.
     */
    private void initViews(View view) {
        loginSession = UserProfileManager.getInstance(this.activity);
        listPresenter = new ContestPresenter(this);
        noResultsLayout = view.findViewById(ViewIds.llNoResultFound);
        noResultsText = view.findViewById(ViewIds.tvNoResults);
        noResultsIconText = view.findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescriptionText = view.findViewById(ViewIds.tvNoResultsDescription);

        recyclerView = view.findViewById(ViewIds.rvMemoryContest);
        refreshLayout = view.findViewById(ViewIds.contentView);
        progressBar = view.findViewById(ViewIds.indicatorBottom);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Snaps a scroll target to the top edge of the list.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };


        // Promotion strip clicks go straight to analytics, with the second position converted to
        // text.
        adapter = new ContestDataAdapter(this, activity, contestPresenter,
                new ContestDataAdapter.OnStripActionListener() {
                    @Override
                    public void onStripItemClicked(String view, String campaignName, String creative, String position, int positionTwo) {
                        AnalyticsUtils.trackPromotionClick(campaignName, creative, position, String.valueOf(positionTwo));

                    }
                });
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        userSession = UserProfileManager.getInstance(activity);

        // The last argument is not read by the listener.
        addPaginationListener(recyclerView, layoutManager, false);

        // Pull-to-refresh wipes the list and reloads from page 1 through refreshPage and
        // resetList.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4)
        );
        // Starts with pageNumber 1, so the swipe indicator is shown and the list is rebuilt when
        // results arrive.
        loadContests("init");
        ActivityComponentImpl.builder().dependencyModule(new DependencyModule(this)).build().injectMemoryContest(this);

        if (AppUtils.isNetworkConnected(activity)) {
            pollsHelper.loadPolls("contestanwinners", false);
        }

    }

    /**
     * While true, requireLogin skips the no-connection dialog; requireLogin resets it to false
     * whenever the device is online.
     */
    private boolean loginToastShown;

    /**
     * Loads the next page when scrolling down brings the last row into view. Example: 6 rows
     * visible starting at position 24 in a 30-row list gives 6 + 24 >= 30, so hasMorePages is
     * cleared and page pageNumber is requested.
     */
    private void addPaginationListener(final RecyclerView recyclerView, final LinearLayoutManager layoutManager, final boolean isTracker) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Child focusability is blocked on each scroll event; hideProgress2 sets a
                // different value.
                MemoryContestFragment.this.recyclerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                // Upward scrolls and zero-delta scroll calls never trigger a load.
                if (dy > 0) {
                    visibleChildCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                    if (hasMorePages)
                        if ((visibleChildCount + firstVisiblePosition) >= totalItemCount) {
                            hasMorePages = false;
                            loadContests("setPagination");
                        }

                }

            }
        });
    }

    /**
     * Layout-manager counts read again on each downward scroll.
     */
    private int visibleChildCount, totalItemCount, firstVisiblePosition;
    String contestStatusText = "";
    String contestStatus = "";
    String pageType = "";
    /**
     * Set for two seconds after a handled tap; onContestClicked and onLeaderboardClicked return at
     * once while it is true, and onBottomActionClicked skips its work.
     */
    private boolean clickLocked = false;

    /**
     * Builds a ShareModel for the contest at position and opens the share flow. The status text
     * and type come from isActive: zero or below means closed/past, above zero means in
     * progress/active. setContestPeriod is called twice, the second time with the result date
     * alone. Preconditions: the row must be a real contest with a title, and when an icon path is
     * given, its banner list must have an entry.
     */
    private void openContestPage(String shareIconPath, int position) {

        final ModelMemoryContest data = (ModelMemoryContest) contests.get(position);
        if (shareIconPath == null) {
            shareIconPath = "";
        }
        String moduleName = data.getTitle();

        String URLFriend = moduleName.toLowerCase().replace(" ", "-").trim();
        String contestId = data.getContestId();


        String szShareText = data.getTitle() +
                "\n Participate Now -";

        // Hides the bottom progress bar that openContest shows just before calling here.
        hideProgress();
        ShareModel shareModel = new ShareModel(34, "", "");
        shareModel.setContestId(data.getContestId());
        shareModel.setContestTitle(data.getTitle());
        shareModel.setExtraText(szShareText);

        // A blank path means no thumbnail or banner image is attached.
        if (!shareIconPath.equalsIgnoreCase("")) {
            shareModel.setThumbnailLink(shareIconPath);
            shareModel.setImageUrl(((ModelMemoryContest) contests.get(position)).getBanner().get(0).getImageUrl());
        }


        shareModel.setContestTitle(data.getTitle());
        shareModel.setExtraText(szShareText);

        shareModel.setContestPeriod(AppUtils.formatIsoDateTime(data.getStartDate()) + " - " + AppUtils.formatIsoDateTime(data.getEndDate()));
        if (((ModelMemoryContest) contests.get(position)).getIsActive() <= 0) {
            contestStatusText = getResources().getString(StringIds.comm_contest_txt_closed);
            contestStatus = "past";

            shareModel.setContestStatus(contestStatusText);
            shareModel.setContestType("past");
        } else {
            contestStatusText = getResources().getString(StringIds.comm_contest_In_progess);
            contestStatus = "active";
            shareModel.setContestStatus(contestStatusText);
            shareModel.setContestType("active");
        }
        shareModel.setContestBannerId(((ModelMemoryContest) contests.get(position)).getContestId());
        shareModel.setContestBannerName(((ModelMemoryContest) contests.get(position)).getTitle());
        shareModel.setContestPeriod(AppUtils.formatIsoDateTime(data.getResultDate()));
        IntentUtils.openShare(activity, shareModel);


    }

    /**
     * Passes the first banner image to the share builder only when the banner list is non-empty,
     * the first URL is non-empty and the title is non-blank; in every other case the share has no
     * image. Only the image case shows the progress bar, which openContestPage hides again.
     */
    private void openContest(int position) {
        final ModelMemoryContest data = (ModelMemoryContest) contests.get(position);
        ArrayList<Banner> images = data.getBanner();
        if (images != null && images.size() > 0 && (images.get(0).getImageUrl().length() > 0)) {
            if (data.getTitle() != null && data.getTitle().trim().length() > 0) {

                showProgress();

                openContestPage(images.get(0).getImageUrl(), position);


            } else {
                openContestPage("", position);
            }
        } else {
            openContestPage("", position);

        }
    }

    /**
     * The message is not used; any refresh clears the list and reloads page 1.
     */
    private void refreshPage(String message) {
        resetList();
    }

    String previousClick = "";
    String referrer = "";

    /**
     * Row of the last bottom-button tap, -1 until one happens; onActivityResult uses it to resume
     * an upload.
     */
    private int clickedPosition = -1;

    @Override
    public void showLoading() {

    }


    /**
     * Handles a row's bottom button. For rows with a type, when not locked, it sends the
     * view-winners or upload-photo events and then routes. Rows with deeplink JSON open the winner
     * list when isActive is 0, or else redirect through the row's PageTypeModel2.
     * communitypostmemory rows open the winner list when isActive is 0, or else start the photo
     * upload once requireLogin passes. Rows whose type is null do nothing and don't set the lock.
     */
    @Override
    public void onBottomActionClicked(final int position) {
        clickedPosition = position;
        if (((ModelMemoryContest) contests.get(position)).getType() != null) {
            if (!clickLocked) {
                if (((ModelMemoryContest) contests.get(position)).getIsActive() <= 0) {
                    EventTracker.trackContestPage("Past Contest", "View Winners", sourceFilter);
                    AnalyticsEvents2.sendContestViewWinners(activity, ((ModelMemoryContest) contests.get(position)).getTitle(), ((ModelMemoryContest) contests.get(position)).getResultDate(), "inactive");

                    contestStatusText = getResources().getString(StringIds.comm_contest_txt_closed);
                    contestStatus = "past";

                    // Errors while building the event, such as an empty banner list on get(0), are
                    // printed and do not stop the navigation below.
                    try {

                        AnalyticsEvents2.sendContestsHomepageAction(activity, "view winner click", ((ModelMemoryContest) contests.get(position)).getTitle(),
                                ((ModelMemoryContest) contests.get(position)).getContestId(), ((ModelMemoryContest) contests.get(position)).getBanner().get(0).getImageUrl(), contestStatus, contestStatusText.toLowerCase(),
                                AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getStartDate()) + " - " + AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getEndDate()),
                                AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getResultDate()), pageType, referrer, "",
                                "homepage", previousClick);
                    } catch (Exception e) {
                        try {
                            e.printStackTrace();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }

                } else {
                    EventTracker.trackContestPage("Active Contest", "Upload Photo", sourceFilter);
                    AnalyticsEvents2.sendContestPhotoUpload(activity, ((ModelMemoryContest) contests.get(position)).getTitle(), ((ModelMemoryContest) contests.get(position)).getResultDate());
                    contestStatusText = getResources().getString(StringIds.comm_contest_In_progess);
                    contestStatus = "active";
                    try {

                        AnalyticsEvents2.sendContestsHomepageAction(activity, "upload photo", ((ModelMemoryContest) contests.get(position)).getTitle(),
                                ((ModelMemoryContest) contests.get(position)).getContestId(), ((ModelMemoryContest) contests.get(position)).getBanner().get(0).getImageUrl(), contestStatus, contestStatusText.toLowerCase(),
                                AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getStartDate()) + " - " + AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getEndDate()),
                                AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getResultDate()), pageType, referrer, "",
                                "homepage", previousClick);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                if (((ModelMemoryContest) contests.get(position)).isHasDeeplinkJson()) {
                    // Only exactly 0 opens the winner list here, while the analytics above treat
                    // any value of 0 or below as past, so a negative isActive sends past events
                    // but takes the active route.
                    if (((ModelMemoryContest) contests.get(position)).getIsActive() == 0) {
                        IntentUtils.startContestWinnerList(this.activity,
                                ((ModelMemoryContest) contests.get(position)).getContestId(),
                                ((ModelMemoryContest) contests.get(position)).getTitle(),
                                false, "");
                    } else {
                        // The page type object from the row is filled with the contest status,
                        // title, dates and first banner before redirecting.
                        PageTypeModel2 pageTypeModel = ((ModelMemoryContest) contests.get(position)).getPageType();
                        pageTypeModel.setContestType(contestStatus);
                        pageTypeModel.setContestTitle(((ModelMemoryContest) contests.get(position)).getTitle());
                        pageTypeModel.setContestResultDate(AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getResultDate()));
                        pageTypeModel.setContestPeriod(AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getStartDate()) + " - " + AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getEndDate()));
                        pageTypeModel.setContestBannerImage(((ModelMemoryContest) contests.get(position)).getBanner().get(0).getImageUrl());
                        ActivityRedirectionUtils.redirectToPage(activity, pageTypeModel, "", "");

                    }

                } else if (((ModelMemoryContest) contests.get(position)).getType().equalsIgnoreCase("communitypostmemory")) {

                    if (((ModelMemoryContest) contests.get(position)).getIsActive() == 0) {
                        IntentUtils.startContestWinnerList(this.activity,

                                ((ModelMemoryContest) contests.get(position)).getContestId(), ((ModelMemoryContest) contests.get(position)).getTitle(), false, "");
                    } else {
                        if (requireLogin(activity.getString(StringIds.comm_contest_login_title_msg), MyProfileActivity.ProfileFlowType.CONTEST_PARTICIPATE)) {
                            // Request code 100 carries the row's page-type hashtag and contest id,
                            // together with the file picker mode read from the intent.
                            IntentUtils.startMemoriesUploadForResult2(activity, 100, false, ((ModelMemoryContest) contests.get(position)).getPageType().getHashTag(), ((ModelMemoryContest) contests.get(position)).getContestId(), fileSelectFlow);


                        }


                    }
                }
            }
            // Set even when the tap was dropped because of the lock; each set posts its own
            // two-second reset on the main thread's handler.
            clickLocked = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickLocked = false;
                }
            }, 2000);
        }

    }

    @Override
    public void showTemplates(PollsMainData pollsMainData) {
        ArrayList pollData = pollsMainData.getPollsModelDataList();
        if (pollData == null || pollData.size() == 0) {
            return;
        }
        adapter.setPollListener(this);
        pollItems = pollData;
        insertPolls();

    }

    @Override
    public void showPollItem(int position, PollData model, View view) {
        if (AppUtils.isNetworkConnected(getContext())) {
            PollShare.sharePoll(activity, model, view);
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }


    @Override
    public void onSortChanged(boolean past) {
        if (AppUtils.isNetworkConnected(activity)) {
            if (past) {
                if (contestType == 1) {
                    contestType = 0;
                    pageNumber = 1;
                    loadContests("spinerItemClick");

                }
            } else {
                if (contestType == 0) {
                    contestType = 1;
                    pageNumber = 1;
                    loadContests("spinerItemClick");
                }
            }
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void showEmptyState() {

    }


    @Override
    public void showMessage(String message, int type) {
        if (pageNumber == 1) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
        if (pageNumber == 1) {

            ((BaseCommunityActivity) activity).showRefreshScreen();
            if (contests != null && contests.size() <= 0) {
                ModelMemoryContest dfpWork1 = new ModelMemoryContest();
                dfpWork1.setDfpPageType(true);
                if (getActivity() != null) {
                    dfpWork1.setDfpAdUnitId(getActivity().getString(StringIds.comm_contest_DFP_unit));
                    dfpWork1.setNativeId(getActivity().getString(StringIds.native_rotating_id));
                }
                dfpWork1.setDfpPageType(true);
                contests.add(0, dfpWork1);
                ModelMemoryContest dfpWork = new ModelMemoryContest();

                // Spinner type 1 is fixed here, unlike showContests, which uses the current
                // contestType.
                dfpWork.setSpinnerType(1);
                dfpWork.setSpinnerView(true);
                contests.add(1, dfpWork);
            }
        }
    }

    @Override
    public void hideProgress2() {
        if (recyclerView != null) {
            recyclerView.setDescendantFocusability(2 * 65536);
        }
    }

    /**
     * File picker mode passed to the upload screen; readArguments replaces it with the intent
     * extra when an activity is attached.
     */
    private int fileSelectFlow = CaptureMode.CAPTURE_IMAGE_ONLY.ordinal();

    @Override
    public void showPollDialog(int position, String positionOne, String positionTwo, String positionThree) {
        if (requireLogin(getString(StringIds.login_register_vote_polls), MyProfileActivity.ProfileFlowType.QUIZ)) {
            if (AppUtils.isNetworkConnected(activity)) {
                pollsHelper.loadPollDetails(positionOne, positionTwo, positionThree, position);
            } else {
                DialogUtils.showNoConnectionDialog(this.getActivity());
            }
        }
    }

    /**
     * Opens the contest detail screen first, then sends the view-details events; analytics errors
     * are printed, and the lock is set for two seconds afterwards.
     */
    @Override
    public void onContestClicked(int position) {

        if (clickLocked) return;

        IntentUtils.startContestDetail(activity, ((ModelMemoryContest) contests.get(position)).getContestId(), false, "", pageType, previousClick, referrer, "");


        if (((ModelMemoryContest) contests.get(position)).getIsActive() <= 0) {
            contestStatusText = getResources().getString(StringIds.comm_contest_txt_closed);
            contestStatus = "past";

            EventTracker.trackContestPage("Past Contest", "View Details", sourceFilter);
        } else {
            contestStatusText = getResources().getString(StringIds.comm_contest_In_progess);
            contestStatus = "active";
            EventTracker.trackContestPage("Active Contest", "View Details", sourceFilter);
        }
        try {
            AnalyticsEvents2.sendContestsHomepageAction(activity, "view details", ((ModelMemoryContest) contests.get(position)).getTitle(),
                    ((ModelMemoryContest) contests.get(position)).getContestId(), ((ModelMemoryContest) contests.get(position)).getBanner().get(0).getImageUrl(), contestStatus, contestStatusText.toLowerCase(),
                    AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getStartDate()) + " - " + AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getEndDate()),
                    AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getResultDate()), pageType, referrer, "",
                    "homepage", previousClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
        clickLocked = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 2000);
    }

    @Override
    public void showPollLoadError(int position) {
        PollData model = ((ModelMemoryContest) contests.get(position)).getModelPolls();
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
        if (model.getRedirectionUrl() != null && !model.getRedirectionUrl().isEmpty()) {
            if (model.getRedirectionUrl().length() > 0)
                redirectionUtils.handleDeepLink(model.getRedirectionUrl());
        }
    }

    /**
     * Hides the bottom progress bar used for pages after the first; initViews must have run first.
     */
    public void hideProgress() {

        progressBar.setVisibility(View.GONE);
    }

    /**
     * Requests page pageNumber of size pageSize for contestType from ContestPresenter. It shows
     * the swipe indicator for page 1 unless skipRefresh consumes it, and the bottom bar for later
     * pages; showContests and showMessage stop them. The mode argument is not read. Offline, no
     * request is sent: page 1 shows the refresh screen and later pages show a toast.
     */
    public void loadContests(String pageLoadMode) {
        String hashTag = "";
        if (communityListType != null) {
            hashTag = communityListType.getCreaterId();
        }
        // getStoredCommunityUserId is called for a logged-in user when no creator id is known; its
        // return value is not kept.
        if ((hashTag == null || hashTag.equalsIgnoreCase(""))) {
            if (userSession.isLoggedIn()) {
                CommunityHeaderManager.getInstance().getStoredCommunityUserId();
            }
        }

        if (AppUtils.isNetworkConnected(activity)) {
            if (pageNumber == 1) {
                if (!skipRefresh)
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                        }
                    });
                else
                    skipRefresh = false;
            } else {
                showProgress();
            }
            listPresenter.loadContests(pageSize, pageNumber, contestType);
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) activity).showRefreshScreen();

            } else {
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Runs only when online. When polls were loaded, it clears pollItems, resets pollsInserted so
     * the next insert starts from the first poll with pollOffset reset, and removes every poll row
     * from contests, notifying the adapter only if a row was removed. Polls are then requested
     * again in every online case.
     */
    public void removePolls() {
        if (AppUtils.isNetworkConnected(activity)) {
            if (pollItems != null && pollItems.size() > 0) {


                pollsInserted = 0;
                pollItems.clear();
                if (contests != null && contests.size() > 0) {
                    boolean removed = false;
                    Iterator<ModelMemoryContest> iterator = contests.iterator();

                    while (iterator.hasNext()) {
                        ModelMemoryContest model = iterator.next();
                        if (model.isPolls()) {
                            iterator.remove();
                            removed = true;
                        }
                    }


                    if (removed)
                        adapter.notifyDataSetChanged();
                }
            }


            pollsHelper.loadPolls("contestanwinners", false);

        }
    }


    @Override
    public void setLoadingVisible(boolean b) {


    }


    /**
     * Opens the leaderboard, passing whether the contest is active and its winner-based flag. An
     * isActive other than 0 counts as active and 0 as past. Only the past branch sends the
     * leaderboard click event, and a winner-based value of 0 or below also sends the view-entries
     * event. The outer catch keeps a failure during the status lookup from stopping the navigation
     * below.
     */
    @Override
    public void onLeaderboardClicked(int position) {
        if (clickLocked) return;

        try {
            if (((ModelMemoryContest) contests.get(position)).getIsActive() != 0) {

                activeContest = true;
                contestStatusText = getResources().getString(StringIds.comm_contest_In_progess);
                contestStatus = "active";
                EventTracker.trackContestDetails("Past Contest", "View Leaderboard", sourceFilter);
            } else {
                activeContest = false;
                contestStatusText = getResources().getString(StringIds.comm_contest_txt_closed);
                contestStatus = "past";
                EventTracker.trackContestDetails("Active Contest", "View Leaderboard", sourceFilter);
                try {
                    AnalyticsEvents2.sendContestsHomepageAction(activity, "view leaderboard click", ((ModelMemoryContest) contests.get(position)).getTitle(),
                            ((ModelMemoryContest) contests.get(position)).getContestId(), ((ModelMemoryContest) contests.get(position)).getBanner().get(0).getImageUrl(), contestStatus, contestStatusText.toLowerCase(),
                            AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getStartDate()) + " - " + AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getEndDate()),
                            AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getResultDate()), pageType, referrer, "",
                            "homepage", previousClick);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (((ModelMemoryContest) contests.get(position)).getIsWinnerbased() <= 0) {

            try {
                AnalyticsEvents2.sendContestsHomepageAction(activity, "view entries", ((ModelMemoryContest) contests.get(position)).getTitle(),
                        ((ModelMemoryContest) contests.get(position)).getContestId(), ((ModelMemoryContest) contests.get(position)).getBanner().get(0).getImageUrl(), contestStatus, contestStatusText.toLowerCase(),
                        AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getStartDate()) + " - " + AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getEndDate()),
                        AppUtils.formatIsoDateTime(((ModelMemoryContest) contests.get(position)).getResultDate()), pageType, referrer, "",
                        "homepage", previousClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // activeContest is a field, assigned above on every path that reaches here without an
        // exception.
        IntentUtils.startContestLeaderboard(activity, ((ModelMemoryContest) contests.get(position)).getContestId(), ((ModelMemoryContest) contests.get(position)).getTitle(), activeContest,
                ((ModelMemoryContest) contests.get(position)).getIsWinnerbased(), false, "");


        clickLocked = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                clickLocked = false;
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7777) {
            if (resultCode == 22 || resultCode == Activity.RESULT_CANCELED) {
                if (UserProfileManager.getInstance().isProfileComplete()) {
                    if (clickedPosition != -1) {
                        if (requireLogin(activity.getString(StringIds.comm_contest_login_title_msg),
                                MyProfileActivity.ProfileFlowType.CONTEST_PARTICIPATE)) {
                            IntentUtils.startMemoriesUploadForResult2(activity,
                                    5001, false, "",
                                    ((ModelMemoryContest) contests.get(clickedPosition)).getContestId(), fileSelectFlow);


                        }

                    }
                }
            }

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // readArguments reads from getActivity directly, so it doesn't need the activity field set
        // first.
        readArguments();
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container applies the root's layout parameters.
        View view = inflater.inflate(LayoutIds.fragment_community_memory_contest, null);
        activity = getActivity();
        // Runs before the view is returned, so the first page request starts during view creation.
        initViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws every row, so state changed on another screen shows on return.
        if (adapter != null)
            adapter.notifyDataSetChanged();

    }

    /**
     * Returns true only when online and the profile is complete. Online with an incomplete
     * profile, it opens the profile screen for result with the given message and flow type and
     * returns false; offline, it shows the no-connection dialog unless loginToastShown is true,
     * and returns false.
     */
    public boolean requireLogin(String msg, MyProfileActivity.ProfileFlowType normalGuided) {
        if (AppUtils.isNetworkConnected(activity)) {
            loginToastShown = false;
            if (loginSession.isProfileComplete()) {
                return true;
            } else {


                IntentUtils.startMyProfileWithRedirectForResult(activity,
                        normalGuided, msg, "", false, "");
            }
        } else {
            if (!loginToastShown) {
                DialogUtils.showNoConnectionDialog(activity);
            }
        }
        return false;

    }

    @Override
    public void showPollMessage(int position, String pollId) {
        if (requireLogin(getString(StringIds.login_register_like_polls), MyProfileActivity.ProfileFlowType.POLLS)) {
            if (AppUtils.isNetworkConnected(activity)) {
                pollsHelper.loadPollStatus(pollId, position);
            }
        }
    }


    @Override
    public void onShareClicked(int position) {
        openContest(position);
    }

    /**
     * Starts over from page 1: the paging flags are reset, the list is dropped, the adapter is
     * cleared, and page 1 is requested. For the active tab, polls are reloaded too. Offline, since
     * pageNumber is now 1, the swipe indicator is stopped and the activity's refresh screen is
     * shown.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMorePages = true;
        pageLoaded = false;
        pageNumber = 1;
        contests = null;
        if (adapter != null)
            adapter.setContests(null);

        if (AppUtils.isNetworkConnected(activity)) {
            loadContests("resetList");
            if (contestType == 1) {
                resultsPage = 0;
                pollsHelper.loadPolls("contestanwinners", false);
            }
        } else {
            if (pageNumber == 1) {
                skipRefresh = false;
                refreshLayout.setRefreshing(false);
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }


    @Override
    public void showErrorWithCode(String type, int pos) {

        if (type.equalsIgnoreCase("success")) {
            adapter.notifyItemChanged(pos);
        }


    }

    @Override
    public void showMessage(String message) {
        if (message != null && message.length() > 0) {
            DialogUtils.showMessageDialog(getActivity(), message);
        }
    }

    @Override
    public void showPoll(PollData pollData, int position) {
        if (pollData != null) {

            ModelMemoryContest s = (ModelMemoryContest) adapter.getContests().get(position);
            s.setPolls(true);
            s.setModelPolls(pollData);
            adapter.notifyItemChanged(position);

        }
    }

    @Override
    public void showContests(ArrayList data) {
        if (pageNumber == 1) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);

                }
            });
        } else {
            hideProgress();
        }
        if (data != null) {
            // For an empty first page, both this block and the final else run, so the no-data rows
            // and the no-results text appear together.
            if (data.size() == 0 && pageNumber == 1) {
                if (contests == null) {
                    contests = new ArrayList();

                }
                contests.clear();
                if (contests.size() == 0) {
                    ModelMemoryContest dfpWork1 = new ModelMemoryContest();
                    dfpWork1.setDfpPageType(true);
                    if (getActivity() != null) {
                        dfpWork1.setDfpAdUnitId(getActivity().getString(StringIds.comm_contest_DFP_unit));
                        dfpWork1.setNativeId(getActivity().getString(StringIds.native_rotating_id));
                    }
                    dfpWork1.setDfpPageType(true);

                    contests.add(0, dfpWork1);
                    ModelMemoryContest dfpw = new ModelMemoryContest();
                    dfpw.setActivityStrip(true);
                    contests.add(1, dfpw);

                    ModelMemoryContest dfpWork = new ModelMemoryContest();

                    dfpWork.setSpinnerType(contestType);
                    dfpWork.setSpinnerView(true);

                    contests.add(2, dfpWork);
                    ModelMemoryContest noData = new ModelMemoryContest();
                    if (contestType == 1)
                        noData.setPast(false);
                    else
                        noData.setPast(true);
                    noData.setNoData(true);
                    contests.add(3, noData);
                    adapter.setContests(contests);


                }
            }

        }
        if (data != null && data.size() > 0) {

            if (pageNumber == 1) {
                if (contests != null)
                    contests.clear();
            }
            if (contests == null) {

                contests = new ArrayList();


            }

            // The new page is appended before the header rows are inserted, so on page 1 the
            // headers end up ahead of the data.
            contests.addAll(data);


            if (contests != null && contests.size() > 0) {
                noResultsText.setVisibility(View.GONE);

                noResultsLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);

                if (pageNumber == 1) {
                    // Page 1 with data uses the home-page ad unit, while the empty and error paths
                    // use the contest ad unit.
                    ModelMemoryContest dfpWork1 = new ModelMemoryContest();
                    dfpWork1.setDfpPageType(true);
                    if (getActivity() != null) {
                        dfpWork1.setDfpAdUnitId(getActivity().getString(StringIds.comm_home_page_DFP_unit));
                        dfpWork1.setNativeId(getActivity().getString(StringIds.native_rotating_id));
                    }
                    dfpWork1.setDfpPageType(true);

                    contests.add(0, dfpWork1);
                    ModelMemoryContest dfpw = new ModelMemoryContest();
                    dfpw.setActivityStrip(true);
                    contests.add(1, dfpw);
                    ModelMemoryContest dfpWork = new ModelMemoryContest();

                    dfpWork.setSpinnerType(contestType);
                    dfpWork.setSpinnerView(true);

                    contests.add(2, dfpWork);
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);

                        }
                    });


                } else {
                    hideProgress();
                }
                adapter.setContests(contests);
                // Only the active tab gets polls. On page 1 the counter is zeroed so insertPolls
                // starts again from the first poll item with a fresh offset; later pages keep the
                // polls already placed and add only the rest.
                if (contestType == 1) {
                    if (pageNumber == 1)
                        pollsInserted = 0;
                    pollsHelper.loadPolls("contestanwinners", false);
                }

                // data is non-empty in this block, so paging is reopened and pageNumber moves to
                // the next page, for example from 1 to 2 after the first page.
                if (data.size() > 0) {
                    hasMorePages = true;
                    pageNumber = pageNumber + 1;
                } else hasMorePages = false;
                pageLoaded = true;
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                noResultsText.setVisibility(View.VISIBLE);
                noResultsLayout.setVisibility(View.GONE);
                noResultsText.setText(getNoContestMessage());
            }

        } else {
            // Reached for a null or empty page; the list stays visible and the no-contest message
            // is shown.
            recyclerView.setVisibility(View.VISIBLE);
            noResultsText.setVisibility(View.VISIBLE);
            noResultsDescriptionText.setVisibility(View.GONE);
            noResultsText.setText(getNoContestMessage());

        }
    }


}
