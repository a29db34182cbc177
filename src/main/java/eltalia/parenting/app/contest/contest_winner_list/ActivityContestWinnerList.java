/*
 * Shows contest winners in a two-column grid, loaded ten at a time through
 * ContestWinnerListPresenter, which calls back into onWinnersLoaded or onLoadError. pageNumber and
 * hasMore are shared by the scroll listener, fetchWinners and those callbacks. Each fetch requests
 * the current pageNumber, and only a non-empty result advances it. Page 1 uses the pull-to-refresh
 * spinner as its loading indicator and later pages use the bottom progress bar, so each branch
 * checks pageNumber to pick which indicator to stop. Pull-to-refresh and resetList return to page
 * 1 and empty the adapter before fetching again. Tapping a photo or a name opens the photo detail
 * or the winner's profile, each behind a two-second click lock.
 */
package eltalia.parenting.app.contest.contest_winner_list;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.EventTracker;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.PermissionsUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.memory_contest.ModelContestWinner;

import app.discussion.adapter.SpacingItemDecoration;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class ActivityContestWinnerList extends BaseCommunityActivity implements ContestWinnerListView, ContestWinnerListAdapter.OnWinnerClickListener {

    private final String TAG = "ActivityContestWinnerList";
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private CircularProgressBar progressBar;
    private LinearLayoutManager layoutManager;
    private ContestWinnerListAdapter adapter;
    private String title;
    private LinearLayout noResultsLayout;
    private TextView noResultsText;

    /**
     * hasMore gates the scroll listener. It is cleared before each scroll-triggered fetch so
     * repeated scroll events cannot request the same page twice. It is set again after a non-empty
     * page, a failed page, an offline attempt or a reset.
     */
    private boolean hasMore = true, hasLoaded = false;
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * 1-based number of the next page to request. It advances only after a non-empty result, so a
     * failed or offline page is requested again with the same number.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    /**
     * Set by pull-to-refresh, whose layout is already showing its spinner. The next page-1 fetch
     * then skips setRefreshing(true) and clears the flag instead.
     */
    private boolean skipNextRefresh = false;

    public String analyticsScreenName = "";
    private ContestWinnerListPresenter presenter;
    private boolean fromNotification;
    private String contestId;
    private boolean isLoggedIn;
    /**
     * Page 1 stores the same list object the adapter holds, and addWinners appends later pages
     * into that object, so this field sees every loaded page. Name clicks index into it.
     */
    private ArrayList winners;
    /**
     * Set on a tap and cleared two seconds later by a posted Runnable, so taps in between are
     * ignored.
     */
    private boolean clickLocked = false;

    private RecyclerView.SmoothScroller smoothScroller;
    private PermissionsUtils permissionResultHandler = new PermissionsUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_contest_winners_list);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The presenter must exist before initViews, because initViews ends by starting the first
        // fetch through it.
        presenter = new ContestWinnerListPresenter(this);

        // Runs before initViews because the toolbar title and the contestId sent with the first
        // request come from the intent.
        handleIntent();

        initViews();

        checkInAppNotificationToShow.showSimple("communitycontestwinner");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void handleIntent() {

        // Each extra is optional. Without a contest id, contestId stays null and is passed to the
        // request as null.
        if (getIntent().hasExtra("key_contest_id")) {
            contestId = getIntent().getStringExtra("key_contest_id");
        }

        if (getIntent().hasExtra("from_notification")) {
            fromNotification = getIntent().getBooleanExtra("from_notification", false);
        }

        // With a contest name such as "Summer", the title is the all-winners string plus " -
        // Summer", and the analytics name contains "Contest-Summer". Without a name, both use the
        // generic form.
        if (getIntent().hasExtra("key_contest_name")) {
            title = getString(StringIds.comm_contest_all_winner_text) + " - " + getIntent().getStringExtra("key_contest_name");
            analyticsScreenName = "Contests and Winners|Winners|Contest-" + getIntent().getStringExtra("key_contest_name") + "|Community";
        } else {
            title = getString(StringIds.comm_contest_all_winner_text);
            analyticsScreenName = "Contests and Winners|Winners|Contest|Community";
        }

        EventTracker.trackRawMessage(analyticsScreenName);
    }

    private void initViews() {

        hideBottomButton();
        addBackNavigationAndTitle(title, ToolbarColor.PINK);

        recyclerView = (RecyclerView) findViewById(ViewIds.recyclerContestWinnerList);

        // GridLayoutManager extends LinearLayoutManager, which is the type the layoutManager field
        // and setPagination take.
        layoutManager = new GridLayoutManager(mActivity, 2);

        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(8, 2, 0, mActivity));

        userProfile = UserProfileManager.getInstance(this);

        progressBar = (CircularProgressBar) findViewById(ViewIds.indicatorBottom);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(ViewIds.contentView);
        setPagination(recyclerView, layoutManager);
        noResultsLayout = (LinearLayout) findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) findViewById(ViewIds.tvNoResults);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The pull gesture already shows the spinner, so this flag stops fetchWinners from
                // setting it again. refreshPage then reloads from page 1.
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        adapter = new ContestWinnerListAdapter(mActivity, this);
        recyclerView.setAdapter(adapter);

        // The first fetch is always for page 1, so it shows the swipe spinner.
        fetchWinners("init");
    }


    /**
     * Replaces the adapter contents with the first page and stops the loader that matches
     * pageNumber: the swipe spinner on page 1, otherwise the bottom progress bar.
     */
    private void applyFirstPage(ArrayList winners) {

        adapter.setWinners(winners);

        if (pageNumber == 1) {
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });

        } else {
            hideProgress();
        }
    }

    /**
     * Every refresh reloads from page 1 through resetList.
     */
    private void refreshPage(String scrollEvent) {
        resetList();
    }

    /**
     * Loads the next page when the user scrolls down to the end. The check fires once the first
     * visible position plus the number of attached child views reaches the item count. For
     * example, with 10 items, the first visible at position 6 and 4 children, 6 + 4 = 10 >= 10, so
     * a fetch starts. Upward and zero scrolls are ignored.
     */
    private void setPagination(final RecyclerView recyclerView, final LinearLayoutManager layoutManager) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        // Cleared before the request so later scroll events do nothing until a
                        // response or error sets it again. If the new page is empty, nothing sets
                        // it again and paging stops.
                        hasMore = false;
                        fetchWinners("setPagination");
                    }
                }
            }
        });
    }

    /**
     * Opens the photo detail for the tapped winner, read from the adapter's list, and logs that
     * winner's contest title. Only the analytics call is wrapped, so a failure there still lets
     * the unlock be scheduled.
     */
    @Override
    public void onWinnerPhotoClick(int position) {

        if (!clickLocked) {
            clickLocked = true;

            IntentUtils.startPhotoDetail(mActivity, ((ModelContestWinner) adapter.getWinners().get(position)).getId(), false, "");

            try {
                EventTracker.trackWinnersPage("Contest Winners-Winners Photo", ((ModelContestWinner) adapter.getWinners().get(position)).getContestTitle(), analyticsScreenName);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Created on the main thread that handles the click, so the unlock also runs there,
            // after 2000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickLocked = false;
                }
            }, 2000);
        }

    }

    /**
     * Handles one page of results. It hides the no-results views, then stores page 1 or appends a
     * later page, advances pageNumber and re-enables paging. A null or empty result only stops the
     * matching loader and, on page 1, shows the no-winner message.
     */
    @Override
    public void onWinnersLoaded(ArrayList resultList) {

        noResultsText.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);

        if (resultList != null && resultList.size() > 0) {


            if (pageNumber == 1) {
                // Page 1 replaces the list. winners shares the adapter's list object, so pages
                // appended later also appear here.
                winners = resultList;
                applyFirstPage(resultList);
            } else {

                adapter.addWinners(resultList);


                if (pageNumber == 1) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                } else {
                    hideProgress();
                }
            }

            if (resultList.size() >= 1) {

                // When opened from a notification, page 1 replaces the title built in handleIntent
                // with one built from the first winner's contest title, and updates the analytics
                // name the same way.
                if (fromNotification && pageNumber == 1) {
                    title = getString(StringIds.comm_contest_all_winner_text) + " - " + ((ModelContestWinner) resultList.get(0)).getContestTitle();
                    analyticsScreenName = "Contests and Winners|Winners|Contest-" + ((ModelContestWinner) resultList.get(0)).getContestTitle() + "|Community";
                    addBackNavigationAndTitle(title, ToolbarColor.PINK);
                }

                hasMore = true;
                // For example, after page 1 returns 10 winners, pageNumber becomes 2 and the next
                // scroll to the end requests page 2.
                pageNumber++;
            } else {

                hasMore = false;
            }

            hasLoaded = true;
        } else {

            if (pageNumber == 1) {
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
            } else {
                hideProgress();
            }

            // An empty later page keeps the list already shown and ends paging, because the scroll
            // listener left hasMore false.
            if (pageNumber == 1) {
                noResultsText.setVisibility(View.VISIBLE);
                noResultsLayout.setVisibility(View.VISIBLE);
                noResultsText.setText(getString(StringIds.comm_contest_no_winner_msg));
            }
        }
    }

    /**
     * A page-1 failure stops the spinner and shows the base activity's refresh screen. A later
     * failure hides the bottom progress and sets hasMore again, so the next scroll retries the
     * same page, since pageNumber was not advanced.
     */
    @Override
    public void onLoadError() {
        if (pageNumber == 1) {

            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                    ((BaseCommunityActivity) mActivity).showRefreshScreen();
                }
            });

        } else {
            hideProgress();
            hasMore = true;
        }
    }

    /**
     * Opens the profile of the winner at this position in the winners field; a null or empty list
     * is skipped. Any exception, for example from an out-of-range position, is caught and printed,
     * and the two-second unlock is still scheduled.
     */
    @Override
    public void onWinnerNameClick(int position) {

        if(!clickLocked){
            clickLocked = true;

            try {
                if (winners != null && winners.size() > 0) {
                    openWinnerProfile(((ModelContestWinner) winners.get(position)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickLocked = false;
                }
            }, 2000);

        }

    }

    /**
     * If the winner's user id matches the stored community user id, ignoring case, the profile
     * opens as the user's own. Its type is EXPERT when the stored user type preference is "2" and
     * NORMAL otherwise, including the default "0". Any other winner, or a missing stored id, opens
     * as AUTHOR with the expert type carried on the record.
     */
    public void openWinnerProfile(ModelContestWinner mModelContestListing) {
        MyProfileDetailPage.ProfileType profileType = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType userType = MyProfileDetailPage.UserType.NORMAL;

        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() != null) {
            if (mModelContestListing.getUser_id().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                profileType = MyProfileDetailPage.ProfileType.USER;
                String userTypeValue = ServiceFactory.getLocalPreferences().formatValue("ActivityContestWinnerList", "KEY_COMMUNITY_USER_TYPE", "0");
                if (userTypeValue.equals("2")) {
                    userType = MyProfileDetailPage.UserType.EXPERT;
                } else {
                    userType = MyProfileDetailPage.UserType.NORMAL;
                }
            } else {
                userType = mModelContestListing.getIsAUserExpert();
            }
        } else {
            userType = mModelContestListing.getIsAUserExpert();
        }

        IntentUtils.startMyProfileDetailIfOnline(mActivity, mModelContestListing.getUser_id(), profileType, mModelContestListing.getUserName(), mModelContestListing.getUserDescription(), mModelContestListing.getUser_photo(), mModelContestListing.getUserGender(), userType,false, "ActivityContestWinnerList");
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * When online, requests the current pageNumber. Page 1 shows the swipe spinner unless a pull
     * already shows it, and later pages show the bottom progress bar. When offline, page 1 stops
     * the spinner and shows the refresh screen. A later page restores hasMore and shows a
     * connection-error toast so scrolling can try again.
     */
    public void fetchWinners(String from) {

        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!skipNextRefresh) {
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    });
                } else {
                    // Consumes the flag so the next page-1 fetch, for example from the refresh
                    // screen, shows the spinner itself.
                    skipNextRefresh = false;
                }
            } else {
                showProgress();
            }
            presenter.fetchWinners(pageSize, pageNumber, contestId);
        } else {
            if (pageNumber == 1) {
                skipNextRefresh = false;
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                hasMore = true;
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onUserLoginStatusChange(boolean isUserLoggedIn, boolean isSettingScreenIntent, int loginStatus) {
        isLoggedIn = isUserLoggedIn;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Retries the request for the current pageNumber.
     */
    @Override
    public void onRefreshClick() {
        fetchWinners("refreshClick");
    }

    /**
     * Returns to page 1: resets the paging state, drops the stored list, empties the adapter, then
     * fetches. winners is cleared together with the adapter so name clicks cannot index into the
     * old list.
     */
    public void resetList() {

        AppUtils.hideKeyboard(mActivity);

        hasMore = true;
        hasLoaded = false;
        pageNumber = 1;
        winners = null;

        if (adapter != null) {
            // getItemCount reports 0 for a null list, so the grid renders empty until page 1
            // arrives.
            adapter.setWinners(null);
        }

        fetchWinners("refreshList");
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Forwards permission results to the shared PermissionsUtils handler after the base class has
     * handled them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionResultHandler.handlePermissionResult(requestCode, permissions, grantResults);
    }
}
