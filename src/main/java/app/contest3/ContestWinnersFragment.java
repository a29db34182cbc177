/*
 * Shows contest winners in a paged RecyclerView. initViews wires the views, the adapter and a
 * ContestWinnerPresenter, then requests page 1; the presenter answers through showContestWinners
 * or showError. Paging state is held in pageNumber and hasMorePages. The scroll listener clears
 * hasMorePages before each request and the result callbacks set it again, so scrolling does not
 * start a second request while one is open. Page 1 uses the swipe-refresh spinner and the
 * no-results panel, while later pages use the bottom progress bar. Clicks on a winner or a photo
 * open other screens, and a two-second guard blocks repeated taps.
 */
package app.contest3;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.memory_contest.ModelContestWinner;
import eltalia.parenting.network.model.memory_contest.ModelContestWinnerLanding;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import app.analytics2.EventTracker;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;

public class ContestWinnersFragment extends Fragment implements ContestWinnerListAdapter.ContestWinnerListListener, ContestWinnerView {
    /**
     * Count passed as noOfContests with every request. Whether more pages exist is decided by an
     * empty result, not by this size.
     */
    private final int pageSize = 10;
    /**
     * Passed as the screen name when opening a profile, and used as the first argument of the
     * stored user-type lookup.
     */
    private String screenName = "CommunityMemoryContestFragment";
    private final int refreshDelay = 1000;

    private Activity activity;
    private UserProfileManager session;

    private ContestWinnerPresenter presenter;
    private LinearLayout noResultsLayout;
    private TextView noResultsText;
    private TextView noResultsIcon;
    private TextView noResultsDescription;
    private CircularProgressBar bottomProgress;
    private UserProfileManager preferences;

    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private CustomRecyclerView recyclerView;
    private ContestWinnerListAdapter adapter;
    /**
     * Holds the contest items shown by the adapter. It is null until the first result arrives, and
     * resetList sets it back to null.
     */
    private ArrayList winnerList;
    private SwipeRefreshLayout swipeRefresh;
    private CommunityListTypeModel listType;
    /**
     * Gate for scroll-triggered loading. It is cleared just before a page request. It is set again
     * after a non-empty page, after an error on a later page, or when a later page finds no
     * network. An empty later page leaves it false, so paging stops.
     */
    private boolean hasMorePages = true;
    private boolean loaded = false;
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page is shown. The
     * value 1 also selects the first-page UI: the swipe spinner and the no-results panel.
     */
    private int pageNumber = 1;
    /**
     * Set by pull-to-refresh, where the layout already shows its spinner. fetchWinners skips
     * turning the spinner on once, then clears this flag.
     */
    private boolean skipNextRefresh = false;

    private int selectedPosition = -1;
    private int errorCount = 0;
    private final int loaderId = 1001;
    /**
     * Tap guard: true for two seconds after a handled click, so any taps in that window are
     * ignored.
     */
    private boolean clickInProgress = false;
    private int firstVisibleItem, visibleChildCount, totalItemCount;


    //Creates New Instance for this class

    public static ContestWinnersFragment newInstance() {
        ContestWinnersFragment fragment = new ContestWinnersFragment();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }


    //Returns No result message to display

    private String getNoResultMessage() {

        try {
            // getString needs the fragment to be attached. The literal text is used when the
            // fragment is detached or when the lookup throws.
            if (isAdded()) {
                return getString(StringIds.comm_contest_no_contest_winner_msg);
            } else {
                return "We are yet to announce winners for our Live Contest. Please re-visit this section after some time.";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "We are yet to announce winners for our Live Contest. Please re-visit this section after some time.";
        }
    }

    //Initializes and reference all the class variables

    private void initViews(View view) {
        preferences = UserProfileManager.getInstance(activity);
        // The presenter gets this fragment as its view, so responses come back to
        // showContestWinners and showError.
        presenter = new ContestWinnerPresenter(this);

        noResultsLayout = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) view.findViewById(ViewIds.tvNoResults);
        noResultsIcon = (TextView) view.findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescription = (TextView) view.findViewById(ViewIds.tvNoResultsDescription);

        recyclerView = (CustomRecyclerView) view.findViewById(ViewIds.rvContestWinner);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        bottomProgress = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // Smooth scroller that places its target item at the top of the list rather than the
        // nearest edge.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        adapter = new ContestWinnerListAdapter(this, activity);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);

        // session must be set before the fetch at the end of this method, because fetchWinners
        // calls session.isLoggedIn().
        session = UserProfileManager.getInstance(activity);

        addPaginationListener(recyclerView, layoutManager, false);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The flag is set before the reload so fetchWinners does not post a second spinner
                // start on top of the one the gesture already shows.
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4)
        );
        // Requests page 1 once every view and helper it touches has been assigned above.
        fetchWinners("init");

    }

    //Sets the pagination when user scroll recyclerview upto bottom automatically load more winner from backend

    private void addPaginationListener(RecyclerView recyclerView, final LinearLayoutManager mLayoutManager, boolean isLatestTab) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {

                // check for scroll down
                if (dy > 0) {
                    // Only downward scrolls check for the end of the list. Example: with 10 items
                    // loaded, first visible position 6 and 4 visible children, 6 + 4 >= 10, so the
                    // next page is requested.
                    visibleChildCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    if (hasMorePages) {
                        if ((visibleChildCount + firstVisibleItem) >= totalItemCount) {
                            // Cleared before the request so further scroll events cannot start
                            // another one until a result or an error sets it again.
                            hasMorePages = false;
                            fetchWinners("setPagination");
                        }
                    }
                }
            }
        });
    }


    // When we come from pull refresh

    private void refreshPage(String source) {
        // Every refresh is a full resetList, which clears the list and starts again at page 1.
        resetList();
    }

    @Override
    public void onContestWinnerClick(int winnerPosition, int contestPosition) {
        // contestPosition indexes the contest in winnerList, and winnerPosition indexes the winner
        // inside it. A bad index or an unexpected element type is caught and printed, and the
        // guard is still released after two seconds.
        if (!clickInProgress) {
            clickInProgress = true;
            try {
                if (winnerList != null && winnerList.size() > 0) {
                    openWinnerProfile((ModelContestWinner) ((ModelContestWinnerLanding) winnerList.get(contestPosition)).getModelContestWinnersList().get(winnerPosition));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This Handler uses the current thread's looper. It clears the tap guard 2000 ms
            // later, whether or not the profile opened.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clickInProgress = false;
                }
            }, 2000);
        }
    }

    //Shows error message

    @Override
    public void showError(String failureMsg, int errorCode) {
        // On page 1 the swipe spinner stops and the no-results message appears. On a later page
        // only the bottom progress hides, and hasMorePages is set again. Because pageNumber was
        // not advanced, the next scroll retries the same page.
        if (pageNumber == 1) {
            // Posted to the view's message queue so the spinner change runs on the UI thread after
            // any pending work.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
            hasMorePages = true;
        }
        if (pageNumber == 1) {
            noResultsText.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.VISIBLE);
            if (noResultsText != null) {
                noResultsText.setText(getNoResultMessage());
            }
        }
    }

    //Opens user profile page for clicked winner

    public void openWinnerProfile(ModelContestWinner winner) {

        // Default: open the profile as an author's profile with a normal badge.
        MyProfileDetailPage.ProfileType role = MyProfileDetailPage.ProfileType.AUTHOR;
        MyProfileDetailPage.UserType badge = MyProfileDetailPage.UserType.NORMAL;

        // With no stored community user id, the badge comes from the winner record and the role
        // stays AUTHOR.
        if (CommunityHeaderManager.getInstance().getStoredCommunityUserId() == null) {
            badge = winner.getIsAUserExpert();
        } else {
            // Matching ids (compared ignoring case) mean the winner is the current user, so the
            // role becomes USER. The badge becomes EXPERT only when the stored user-type string is
            // "2"; otherwise it stays NORMAL.
            if (winner.getUser_id().equalsIgnoreCase(CommunityHeaderManager.getInstance().getStoredCommunityUserId())) {
                role = MyProfileDetailPage.ProfileType.USER;
                String CommunityUserTypeMe = ServiceFactory.getLocalPreferences().getString3(screenName, "KEY_COMMUNITY_USER_TYPE", "0");
                if (CommunityUserTypeMe.equals("2")) {
                    badge = MyProfileDetailPage.UserType.EXPERT;
                }

            } else {
                badge = winner.getIsAUserExpert();
            }

        }
        IntentUtils.startMyProfileDetailIfOnline(activity, winner.getUser_id(), role, winner.getUserName(), winner.getUserDescription(), winner.getUser_photo(), winner.getUserGender(), badge, false, screenName);

    }


    //Fetches all the Contest winners from backend

    public void fetchWinners(String source) {
        String createrId = "";
        if (listType != null) {
            createrId = listType.getCreaterId();
        }

        if (createrId == null || createrId.equalsIgnoreCase("")) {
            if (session.isLoggedIn()) {
                CommunityHeaderManager.getInstance().getStoredCommunityUserId();
            }
        }

        // When online, page 1 shows the swipe spinner unless pull-to-refresh already did, and
        // later pages show the bottom progress. Then the presenter is asked for pageSize items of
        // pageNumber.
        if (AppUtils.isNetworkConnected(activity)) {
            if (pageNumber == 1) {
                if (!skipNextRefresh)
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                else {
                    skipNextRefresh = false;
                }
            } else {
                showProgress();
            }

            presenter.fetchWinners(pageSize, pageNumber);

        } else {
            // Offline on page 1: the flag and spinner are reset, and the host activity shows its
            // refresh screen; the host must be a BaseCommunityActivity or the cast throws. Offline
            // on a later page: paging is re-armed and a toast is shown, so the next scroll tries
            // again.
            if (pageNumber == 1) {
                skipNextRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                hasMorePages = true;
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void hideProgress() {

        bottomProgress.setVisibility(View.GONE);
    }

    public void onRefreshClick() {
        // Retries the current pageNumber without clearing the list.
        fetchWinners("onRefreshClick");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no layout params from the container are applied to the
        // root view.
        View view = inflater.inflate(LayoutIds.fragment_community_memory_contest_winners, null);
        // activity is read again here because initViews uses it for the layout manager, the
        // preferences and the refresh colors.
        activity = getActivity();
        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns all paging state to page 1 and empties the adapter before the new request, so the
     * first result replaces the old content.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMorePages = true;
        loaded = false;
        pageNumber = 1;
        winnerList = null;
        errorCount = 0;
        if (adapter != null) {
            adapter.setContests(null);
        }
        fetchWinners("resetList");
    }

    @Override
    public void onContestImageClick(int winnerPosition, int contestPosition) {

        if (!clickInProgress) {
            clickInProgress = true;

            // Positions above 2 open the contest's full winner list, while 0, 1 and 2 open that
            // winner's photo. Example: winnerPosition 3 tracks "View All Winners" and opens the
            // list for the contest at contestPosition.
            if (winnerPosition > 2) {
                try {
                    // Tracking errors are caught so they cannot stop the navigation that follows.
                    EventTracker.trackWinnersPage("Winners Tab-View All Winners", ((ModelContestWinnerLanding) adapter.getContests().get(contestPosition)).getTitle(), "Contests and Winners|Winners|All Contests|Community");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IntentUtils.startContestWinnerList(activity, ((ModelContestWinnerLanding) winnerList.get(contestPosition)).getContest_id(), ((ModelContestWinnerLanding) winnerList.get(contestPosition)).getTitle(), false, "");
            } else {

                try {
                    EventTracker.trackWinnersPage("Winners Tab-Winners Photo", ((ModelContestWinnerLanding) adapter.getContests().get(contestPosition)).getTitle(), "Contests and Winners|Winners|All Contests|Community");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IntentUtils.startPhotoDetail(activity, ((ModelContestWinner) ((ModelContestWinnerLanding) adapter.getContests().get(contestPosition)).getModelContestWinnersList().get(winnerPosition)).getId(), false, "");
            }

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    clickInProgress = false;
                }
            }, 2000);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void showProgress() {
        bottomProgress.setVisibility(View.VISIBLE);

    }

    @Override
    public void showContestWinners(ArrayList list) {

        // An empty first page with no list yet creates an empty list. Flow then reaches the
        // no-results branch below.
        if (list != null) {
            if (list.size() == 0 && pageNumber == 1 && winnerList == null) {
                winnerList = new ArrayList();
            }
        }

        if (list != null) {
            if (list.size() > 0) {

                // Page 1 replaces earlier content, and later pages append to it.
                if (pageNumber == 1 && winnerList != null)
                    winnerList.clear();
                if (winnerList == null)
                    winnerList = new ArrayList();

                winnerList.addAll(list);
                if (winnerList != null && winnerList.size() > 0) {
                    noResultsText.setVisibility(View.GONE);
                    noResultsLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    if (pageNumber == 1) {
                        // The first page is done, so the swipe spinner is stopped on the UI queue.
                        swipeRefresh.post(new Runnable() {
                            @Override
                            public void run() {
                                swipeRefresh.setRefreshing(false);
                            }
                        });
                    } else {
                        hideProgress();
                    }
                    adapter.setContests(winnerList);

                    // A non-empty page re-arms scrolling and advances pageNumber. For example,
                    // after page 1 loads, the next scroll asks for page 2.
                    if (list.size() > 0) {
                        hasMorePages = true;
                        pageNumber++;
                    } else {
                        hasMorePages = false;
                    }
                    loaded = true;
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                    noResultsText.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.VISIBLE);
                    noResultsText.setText(getNoResultMessage());

                }
            } else {
                // Empty page: on page 1 the no-results panel is shown. On a later page only the
                // progress bar hides, and hasMorePages stays false, so no further pages are
                // requested.
                if (pageNumber == 1) {
                    noResultsText.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.VISIBLE);

                    noResultsText.setText(getNoResultMessage());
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

        } else {
            // A null list is handled the same way as an empty one.
            if (pageNumber == 1) {
                noResultsText.setVisibility(View.VISIBLE);
                noResultsLayout.setVisibility(View.VISIBLE);

                noResultsText.setText(getNoResultMessage());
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
    }

}
