/*
 * Shows a contest leaderboard: the signed-in user's own entry in a header block and other
 * participants in a paged RecyclerView. loadContests asks the presenter for a page, and results
 * return through the ContestDashboardView callbacks onDataLoaded or onError. Those callbacks
 * append to contestants and call bindDashboard. Page 1 uses the swipe-refresh spinner and later
 * pages use the bottom progress bar. A scroll listener requests the next page when the last item
 * is fully visible, held back by isPaginationLoading and isListEnd. Tapping the user's name or any
 * row opens the photo detail, debounced by isClickBlocked.
 */
package eltalia.parenting.app.contest.contest_dashboard;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memory_contest.ModelContestDashboard;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ActivityContestDashboard extends BaseCommunityActivity implements ContestDashboardView, ContestDashboardAdapter.ItemClickListener {

    private final String logTag = ActivityContestDashboard.class.getSimpleName();

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ContestDashboardAdapter adapter;
    private LinearSmoothScroller snapHelper;
    TextView rankText;
    TextView contestantNameText;
    TextView likesText;
    TextView commentsText;
    TextView totalText;
    private TextView selfPositionText;
    private TextView titleText;
    private ContestDashboardPresenter presenter;
    private CircularProgressBar progressBar;
    private boolean isRefreshing = false;
    private boolean isFirstPage = true;
    /**
     * Page of the latest request; loadContests overwrites it, and bindDashboard, onDataLoaded and
     * onError use it to choose between the swipe spinner (page 1) and the bottom progress bar.
     */
    private int pageNumber = 1;
    /**
     * Rows requested per page from the presenter.
     */
    private final int pageSize = 10;
    private String contestId;
    private String memoryId;
    private boolean isLoggedIn;
    /**
     * Accumulated rows from every loaded page; null after resetList and before the first result.
     */
    private ArrayList contestants;
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private SwipeRefreshLayout swipeRefresh;
    private ModelContestDashboard userDashboard;
    private LinearLayout noResultsLayout;
    private TextView noResultsText;
    /**
     * Set by pull-to-refresh, where the layout already shows its spinner, so the next page-1
     * loadContests skips posting setRefreshing(true); that call then clears the flag.
     */
    private boolean skipNextRefresh = false;
    private String title;
    private String trackingName = "Contests and Winners|Dashboard|Community";
    /**
     * Shared by the name-click and row-click handlers; once set it blocks both for 2000 ms.
     */
    private boolean isClickBlocked=false;

    /**
     * contestId keeps its prior value when the extra is absent, while memoryId is explicitly set
     * to null. The title becomes the dashboard string plus " - " and the contest name when one is
     * given.
     */
    private void handleIntent() {
        if (getIntent().hasExtra("key_contest_id")){
            contestId=getIntent().getStringExtra("key_contest_id");
        }
        if(getIntent().hasExtra("key_memory_id")){
            memoryId=getIntent().getStringExtra("key_memory_id");
        }else{
            memoryId=null;
        }
        if (getIntent().hasExtra("key_contest_name")){
            title = getString(StringIds.com_contest_dashboard)+" - "+ getIntent().getStringExtra("key_contest_name");
        }else{
            title=getString(StringIds.com_contest_dashboard);
        }
    }

    /**
     * Guards for the scroll listener: one pagination request at a time, none after an empty or
     * failed page. isUserInfoShown makes the user header bind only once per list cycle.
     */
    boolean isPaginationLoading = false;
    boolean isListEnd = false;
    boolean isUserInfoShown = false;

    /**
     * Example: with 10 rows loaded, fully showing row 9 moves pageNumber to 2 and requests it.
     * isPaginationLoading then blocks repeats until onDataLoaded clears it.
     */
    private void attachScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (!isPaginationLoading && !isListEnd && contestants != null && layoutManager != null &&
                        (layoutManager.findLastCompletelyVisibleItemPosition() == contestants.size() - 1)) {
                    pageNumber++;
                    loadContests("pagination", pageNumber);
                    isPaginationLoading=true;
                    showProgress();
                }
            }
        });
    }

    /**
     * Must run after handleIntent, which sets title and contestId, and after the presenter exists,
     * because loadContests is called here.
     */
    private void initViews() {
        hideBottomButton();
        addBackNavigationAndTitle(title, BaseCommunityActivity.ToolbarColor.PINK);

        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerContestDashboard);
        layoutManager = new LinearLayoutManager(mActivity);
        snapHelper = new LinearSmoothScroller(ActivityContestDashboard.this){
            @Override
            protected int getVerticalSnapPreference(){
                // snap the target view to the start
                return -1;
            }
        };
        rankText=(TextView)findViewById(ViewIds.txtRank);
        contestantNameText=(TextView)findViewById(ViewIds.txtContestantName);
        likesText=(TextView)findViewById(ViewIds.txtLikes);
        commentsText=(TextView)findViewById(ViewIds.txtComments);
        totalText=(TextView)findViewById(ViewIds.txtTotal);
        selfPositionText=(TextView)findViewById(ViewIds.txtSelfPosition);
        titleText = (TextView)findViewById(ViewIds.txtTitle);

        recyclerView.setLayoutManager(layoutManager);

        userProfile = UserProfileManager.getInstance(this);

        progressBar = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        swipeRefresh = (SwipeRefreshLayout) findViewById(ViewIds.contentView);

        noResultsLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) findViewById(ViewIds.tvNoResults);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Tells loadContests the pull gesture already shows the spinner.
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        adapter=new ContestDashboardAdapter(this, mActivity);
        recyclerView.setAdapter(adapter);

        loadContests("onCreate", 1);
        attachScrollListener();
        // Opens the user's own entry from the header name; does nothing before bindDashboard has
        // stored userDashboard.
        contestantNameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != userDashboard) {
                    if (!isClickBlocked) {
                        try {
                            IntentUtils.startPhotoDetail(mActivity, userDashboard.getMemoryId(), false, "");
                            EventTracker.trackCompetitionProfile(trackingName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isClickBlocked = true;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                isClickBlocked = false;
                            }
                        }, 2000);
                    }
                }
            }
        });
    }

    /**
     * Binds the user header only on the first non-null dashboard since the last reset. The list
     * block receives the whole accumulated list each time. On page 1 an absent dashboard or an
     * empty list hides its block; on later pages what is already shown stays.
     */
    private void bindDashboard(ArrayList data, ModelContestDashboard dashboard) {
        if (dashboard != null && !isUserInfoShown) {
            userDashboard = dashboard;
            findViewById(ViewIds.llUser).setVisibility(View.VISIBLE);
            // A blank or null name leaves the position label unchanged.
            if(dashboard.getUserName() != null && dashboard.getUserName().trim().length()>0) {
                String trimmedName = dashboard.getUserName().trim();
                int firstSpaceIndex = trimmedName.indexOf("");
                // An index of 0 or less keeps the whole trimmed name as the first name.
                firstSpaceIndex = firstSpaceIndex <= 0 ? trimmedName.length() : firstSpaceIndex;
                String firstName = trimmedName.substring(0, firstSpaceIndex);
                selfPositionText.setText(firstName + getString(StringIds.com_contest_position_in_contest));
            }

            rankText.setText("" + dashboard.getRank());
            contestantNameText.setText("" + dashboard.getUserName());
            likesText.setText("" + dashboard.getLikeCount());
            commentsText.setText("" + dashboard.getCommentCount());
            totalText.setText("" +dashboard.getTotal());
            isUserInfoShown = true;
        } else {
            if(pageNumber == 1) {
                findViewById(ViewIds.llUser).setVisibility(View.GONE);
            }
        }
        if (data != null && data.size() > 0) {
            findViewById(ViewIds.llDashboard).setVisibility(View.VISIBLE);
            titleText.setText(getString(StringIds.other_partipants_position));
            adapter.setArrayList(data);
        } else {
            if(pageNumber == 1) {
                findViewById(ViewIds.llDashboard).setVisibility(View.GONE);
            }
        }
        // Ends whichever indicator loadContests started: the spinner for page 1, the bottom bar
        // otherwise.
        if(pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
    }

    /**
     * refreshFrom is not used; every refresh goes through resetList.
     */
    private void refreshPage(String refreshFrom) {
        resetList();
    }

    /**
     * Clears paging state, the row list and the adapter, then requests page 1. The list-end and
     * user-header flags are reset after the request is issued.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        isFirstPage = true;
        isRefreshing = false;
        pageNumber = 1;
        contestants = null;
        if (adapter != null) {
            adapter.setArrayList(null);
        }
        loadContests("resetList", 1);
        isListEnd = false;
        isUserInfoShown = false;
    }

    /**
     * postion indexes the accumulated contestants list. Any exception, such as an index out of
     * range, is caught and printed, and the 2000 ms block is applied even when nothing opened.
     */
    @Override
    public void onItemClick(int postion) {
        if(!isClickBlocked) {
            try {
                if(contestants!=null && contestants.size()>0){
                    ModelContestDashboard md= (ModelContestDashboard) contestants.get(postion);
                    IntentUtils.startPhotoDetail(mActivity, md.getMemoryId(), false, "");
                    EventTracker.trackCompetitionProfile(trackingName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            isClickBlocked = true;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    isClickBlocked = false;
                }
            }, 2000);
        }
    }

    /**
     * A page with rows or a dashboard is merged and bound. A page with neither stops the current
     * indicator and shows the empty-dashboard message.
     */
    @Override
    public void onDataLoaded(ArrayList data, ModelContestDashboard dashboard) {

        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);

        if ((data != null && data.size() > 0) || (dashboard != null)) {
            // Later pages append to the existing list; the first result, or the first after a
            // reset, becomes the list itself.
            if(contestants != null && contestants.size() >0) {
                contestants.addAll(data);
            } else {
                contestants = data;
            }
            bindDashboard(contestants, dashboard);
            isPaginationLoading = false;
        } else {
            if(pageNumber == 1) {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
            } else {
                hideProgress();
            }
            noResultsText.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.VISIBLE);
            noResultsText.setText(getString(StringIds.comm_contest_empty_contest_dashboard_msg));
        }

        // An empty or null page marks the end of the list even when a dashboard came with it,
        // which stops further pagination.
        if (data == null || data.size() == 0) {
            isListEnd = true;
        }
    }

    /**
     * Stops the current indicator, shows the base refresh screen only for page 1, and marks the
     * list end so scrolling requests nothing more until a reset or refresh.
     */
    @Override
    public void onError() {
        if(pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
        }
        if(pageNumber == 1) {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        }
        isListEnd = true;
    }

    /**
     * Issues the request only when online and stores pageNumber after it. Offline on page 1 clears
     * the spinner and shows the refresh screen; offline on later pages shows a toast, and
     * pageNumber is not stored.
     */
    public void loadContests(String type, int pageNumber) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if(!skipNextRefresh) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipNextRefresh = false;
                }
            } else {
                showProgress();
            }
            presenter.loadDashboard(pageSize, pageNumber, contestId, memoryId);
            this.pageNumber = pageNumber;
        } else {
            if (pageNumber == 1) {
                skipNextRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_contest_dashboard);

        // On API level 26 the orientation is left unspecified; other levels lock portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The presenter must exist before initViews, whose first loadContests call uses it.
        presenter = new ContestDashboardPresenter(this);
        handleIntent();
        initViews();
        EventTracker.trackRawMessage(trackingName);
        AnalyticsEvents2.sendContestDashboardView(this);
        checkInAppNotificationToShow.showSimple("communitycontestdashboard");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reloads page 1 and reopens pagination but, unlike resetList, keeps contestants and the
     * user-header flag, so the result is appended to rows already held.
     */
    @Override
    public void onRefreshClick() {
        loadContests("onRefreshClick", 1);
        isListEnd = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionsUtils can finish any request it started.
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isCancelled, int type) {
        this.isLoggedIn = isLoggedIn;
    }

    /**
     * Bottom indicator for pages after the first; page 1 uses the swipe-refresh spinner instead.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }
}
