/*
 * Shows a paged list of contest entries, or a contest leaderboard, fetched through a presenter
 * that reports back to this activity as its view. Intent extras set the contest id, choose
 * leaderboard mode (winner base 1) or entries mode, and build the toolbar title. loadPage asks for
 * pageSize items at the current pageNumber. onLeaderboardLoaded replaces the adapter list on page
 * 1 or appends on later pages, and advances pageNumber after each non-empty page. Scrolling to the
 * end, pull-to-refresh and the refresh screen all lead back to loadPage, while hasMorePages,
 * skipRefresh and pageNumber decide which spinner shows and whether another request may start.
 */
package eltalia.parenting.app.contest.contest_leaderboard;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.EventTracker;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.memory_contest.ModelContestLeaderboard;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import app.contest.ContestLeaderboardAdapter;
import app.contest.LeaderboardPresenter;
import app.contest.LeaderboardView;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.config4.UserProfileManager;

public class ActivityContestLeaderboard extends BaseCommunityActivity implements LeaderboardView {

    /**
     * Receives every permission result forwarded from onRequestPermissionsResult.
     */
    private PermissionsUtils permissionHelper = new PermissionsUtils();
    private final String logTag = "ActivityContestLeaderboard";
    private RecyclerView recyclerView;
    private ContestLeaderboardAdapter adapter;
    private boolean userLoggedIn;
    /**
     * Holds the page 1 result list, whose elements are read as ModelContestLeaderboard; resetList
     * sets it back to null.
     */
    private ArrayList leaderboardItems;
    private RecyclerView.SmoothScroller snapHelper;
    private boolean dataLoaded = false;
    private SwipeRefreshLayout swipeRefresh;

    private LinearLayoutManager layoutManager;

    private CircularProgressBar bottomProgressBar;

    /**
     * These three scroll metrics are written by the scroll listener on each downward scroll and
     * read only there.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int firstVisiblePosition;
    private boolean hasMorePages = true;
    /**
     * One-based page index. Page 1 drives the swipe spinner and the full-screen refresh view;
     * later pages drive the bottom progress bar and the connection toast.
     */
    private int pageNumber = 1;
    /**
     * Items requested per page, passed to the presenter with the page number.
     */
    private final int pageSize = 10;
    private TextView descriptionView;
    /**
     * Set by pull-to-refresh because the SwipeRefreshLayout already shows its own spinner;
     * loadPage clears it on page 1 instead of posting setRefreshing(true) again.
     */
    private boolean skipRefresh = false;
    private LeaderboardPresenter presenter;
    private TextView noResultsText;
    private LinearLayout noResultLayout;
    private String title;
    public String screenTitle = "Contests and Winners|Leaderboard|Community";
    private boolean contestActive = false;
    private String contestId;
    /**
     * Stays -1 unless the intent supplies key_is_winner_base; only the value 1 selects leaderboard
     * mode, and any other value gives entries mode.
     */
    private int isWinnerBase = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_contest_leaderboard);
        // On API 26 exactly the orientation is left unspecified; every other version is locked to
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Must exist before initViews runs, because initViews ends with loadPage, which calls the
        // presenter.
        presenter = new LeaderboardPresenter(this);

        // handleIntent has to run before initViews, which reads title and isWinnerBase to set up
        // the toolbar and the description view.
        handleIntent();
        initViews();
        EventTracker.trackRawMessage(screenTitle);
        checkInAppNotificationToShow.showSimple("communitycontestleader");
        onHideCleanView();
    }

    /**
     * Builds the title as the mode string, plus " - " and the contest name when that extra is
     * present. For a contest named "Summer" in winner mode the title is the leaderboard string
     * followed by " - Summer". Without an intent, the fields keep their defaults and title stays
     * null.
     */
    private void handleIntent() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("key_contest_id")) {
                contestId = getIntent().getStringExtra("key_contest_id");
            }

            if (getIntent().hasExtra("key_is_winner_base")) {
                isWinnerBase = getIntent().getIntExtra("key_is_winner_base", -1);
            }

            if (isWinnerBase == 1) {
                if (getIntent().hasExtra("key_contest_name")) {
                    title = getString(StringIds.com_contest_leaderboard) + " - " + getIntent().getStringExtra("key_contest_name");
                } else{
                    title = getString(StringIds.com_contest_leaderboard);
                }
            } else {
                if (getIntent().hasExtra("key_contest_name")) {
                    title = getString(StringIds.com_contest_entries) + " - " + getIntent().getStringExtra("key_contest_name");
                } else{
                    title = getString(StringIds.com_contest_entries);
                }
            }

            contestActive = getIntent().getBooleanExtra("key_is_contest_active",false);

        }
    }

    private void initViews() {
        hideBottomButton();
        addBackNavigationAndTitle(title, BaseCommunityActivity.ToolbarColor.PINK);

        recyclerView = findViewById(ViewIds.recyclerContestLeaderboard);
        descriptionView = findViewById(ViewIds.tvDescription);
        if (isWinnerBase == 1) {
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.GONE);
        }
        layoutManager = new LinearLayoutManager(this);
        // A scroller that, when given a target position, scrolls until that item's top lines up
        // with the top of the list.
        snapHelper = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        userProfile = UserProfileManager.getInstance(this);
        bottomProgressBar = findViewById(ViewIds.indicatorBottom);
        swipeRefresh = findViewById(ViewIds.contentView);
        setPagination(recyclerView, layoutManager);
        noResultLayout = findViewById(ViewIds.llNoResultFound);
        noResultsText = findViewById(ViewIds.tvNoResults);
        // The flag is set before resetList so that loadPage skips the extra setRefreshing(true)
        // while the user's pull spinner is already showing.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        // The adapter is attached before the first loadPage so that the first response has a list
        // to fill.
        adapter = new ContestLeaderboardAdapter(mActivity);
        recyclerView.setAdapter(adapter);
        loadPage("init");
    }

    /**
     * Called from the page 1 branch of onLeaderboardLoaded. It replaces the adapter data, then
     * stops the swipe spinner through post so the change runs on the view's message queue; later
     * pages hide the bottom bar instead.
     */
    private void updateList(ArrayList blogsListItems) {
        adapter.setArrayList(blogsListItems);
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideBottomProgress();
        }
    }

    /**
     * Restarts from page 1 through resetList.
     */
    private void refreshPage(String msg) {
        resetList();
    }

    private void setPagination(RecyclerView recyclerView, final LinearLayoutManager layoutManager) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so upward scrolls and layout passes with dy
                // of zero never start a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the last item comes into view
                    if (hasMorePages) {
                        // Example: 10 items loaded, first visible position 4 and 6 children on
                        // screen gives 4 + 6 = 10 >= 10, so the next page is requested.
                        if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                            // Cleared before the request so that further scroll events cannot
                            // start duplicate loads. It is set true again when a non-empty
                            // page arrives or a later page fails.
                            hasMorePages = false;
                            loadPage("setPagination");
                        }
                    }

                }
            }
        });

    }

    @Override
    public void onError() {
        // pageNumber advances only on success, so re-enabling hasMorePages here lets the next
        // scroll to the bottom retry the same page.
        if (pageNumber == 1) {
            ((BaseCommunityActivity) mActivity).showRefreshScreen();
        } else {
            hideBottomProgress();
            hasMorePages = true;
        }
    }

    /**
     * Shows the spinner that fits the current page and asks the presenter for that page. Results
     * come back through onLeaderboardLoaded or onError.
     */
    public void loadPage(String addedFrom) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!skipRefresh) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipRefresh = false;
                }
            } else {
                showProgress();
            }
            presenter.fetchLeaderboard(pageSize, pageNumber, contestId);
        } else {
            // Offline: page 1 falls back to the refresh screen. A later page resets hasMorePages
            // so that scrolling again retries the same page.
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                hasMorePages = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    public void hideBottomProgress() {
        bottomProgressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Retries at the current pageNumber without clearing loaded rows, unlike resetList, which
     * starts again from page 1.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadPage("onRefreshClick");
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onUserLoginStatusChange(boolean status, boolean error, int eId) {
        userLoggedIn = status;
    }

    @Override
    public void onLeaderboardLoaded(ArrayList items) {
        noResultsText.setVisibility(View.GONE);
        noResultLayout.setVisibility(View.GONE);
        if (items != null) {
            if (pageNumber == 1) {
                leaderboardItems = items;
                if (leaderboardItems.size() > 0) {
                    // The title is rebuilt from the intent extras with the same rule as
                    // handleIntent, and the toolbar is set again.
                    title = ((ModelContestLeaderboard) items.get(0)).getContestName();
                    if (isWinnerBase == 1) {
                        if (getIntent().hasExtra("key_contest_name")) {
                            title = getString(StringIds.com_contest_leaderboard) + " - " + getIntent().getStringExtra("key_contest_name");
                        } else{
                            title = getString(StringIds.com_contest_leaderboard);
                        }
                    } else {
                        if (getIntent().hasExtra("key_contest_name")) {
                            title = getString(StringIds.com_contest_entries) + " - " + getIntent().getStringExtra("key_contest_name");
                        } else{
                            title = getString(StringIds.com_contest_entries);
                        }
                    }
                    addBackNavigationAndTitle(title, BaseCommunityActivity.ToolbarColor.PINK);
                }
                updateList(leaderboardItems);
            } else {
                if (pageNumber == 1) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                } else {
                    hideBottomProgress();
                }
                // Appends to the list the adapter already holds and redraws every row.
                adapter.getArrayList().addAll(items);
                adapter.notifyDataSetChanged();
            }
            if (items.size() >= 1) {
                hasMorePages = true;
                pageNumber++;
            } else {
                hasMorePages = false;
            }
            dataLoaded = true;

        } else {
            // A null result stops whichever spinner is showing and leaves hasMorePages unchanged.
            // Rows already shown are kept and the description visibility is restored; with no
            // rows, the no-participants message takes the list's place.
            if (pageNumber == 1) {
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
            } else {
                hideBottomProgress();
            }
            if(adapter != null && adapter.getArrayList() != null && adapter.getArrayList().size() > 0){
                noResultsText.setVisibility(View.GONE);
                noResultLayout.setVisibility(View.GONE);
                if (isWinnerBase == 1) {
                    descriptionView.setVisibility(View.VISIBLE);
                } else {
                    descriptionView.setVisibility(View.GONE);
                }
            }else{
                noResultsText.setText(getString(StringIds.comm_contest_no_contest_participants));
                noResultsText.setVisibility(View.VISIBLE);
                noResultLayout.setVisibility(View.VISIBLE);
                findViewById(ViewIds.tvDescription).setVisibility(View.GONE);
            }

        }

    }

    /**
     * Returns all paging state to page 1 and empties the adapter before loading. When offline it
     * stops the spinner, clears skipRefresh and shows the refresh screen.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMorePages = true;
        dataLoaded = false;
        pageNumber = 1;
        leaderboardItems = null;
        if (adapter != null) {
            adapter.setArrayList(null);
        }
        if (AppUtils.isNetworkConnected(mActivity)) {
            loadPage("redetList");
        } else {
            if (pageNumber == 1) {
                skipRefresh = false;
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Shows the bottom bar for loads past page 1; hideBottomProgress hides it when the page
     * arrives or fails.
     */
    public void showProgress() {
        bottomProgressBar.setVisibility(View.VISIBLE);
    }
}
