/*
 * Shows a paged, pull-to-refreshable list of quick-read discussion items in a RecyclerView and
 * acts as the view for QuickReadPresenter. Loading starts in onCreate and goes through
 * loadDiscussions to presenter.reloadList, and results come back through callbacks such as
 * onListLoaded, showMarkDoneStatus and showReminderList. Two shared fields drive paging:
 * pageNumber and hasMore. The scroll listener clears hasMore before asking for the next page,
 * onListLoaded sets it again and advances pageNumber, and resetList puts both back to their start
 * values. Taps on items arrive in onActionSelected and go to the presenter, which calls back here
 * to open detail, comment, share or redirect screens.
 */
package eltalia.parenting.app.quickread.quickread_detail;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.community.discussion.DiscussionAdapter;
import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.SharedPrefsBase;
import app.config4.UserProfileManager;
import app.discussion.adapter.CommunityDiscussionView;
import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.ActivityRedirectionUtils;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.CommunityDetailListener;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import pregnancy.view.PregnancyInspectionView;
import app.parser2.UserDetailsParser2;
import app.discussion.quickread.DiscussionFeed;
import app.discussion.quickread.QuickReadPresenter;
import resources.R;
import model.ShareModel;

import java.util.ArrayList;

public class ActivityQuickRead extends BaseCommunityActivity implements DiscussionAdapter.DiscussionActionListener, CommunityDiscussionView, CommunityDetailListener, PregnancyInspectionView {
    /**
     * Passed as the tag to RedirectionUtils.create.
     */
    private final String TAG = "ActivityQuickRead";
    private QuickReadPresenter presenter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private DiscussionAdapter adapter;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout noResultLayout;

    private TextView noResultsTitle;
    private TextView noResultsDescription;
    /**
     * Starts at 1 and rises by one after each non-empty page in onListLoaded; only resetList puts
     * it back to 1. When it is 1, loads show the swipe spinner, and offline failures show the full
     * refresh screen instead of a toast.
     */
    private int pageNumber = 1;
    /**
     * Guards scroll-driven paging. It is cleared before a page request so that later scroll events
     * cannot start a second request. Only a non-empty onListLoaded sets it again, so an empty page
     * or an error keeps paging stopped until resetList.
     */
    private boolean hasMore = true;
    /**
     * Holds the row last liked or shared, so the like request uses the position captured when it
     * was tapped.
     */
    private int selectedPosition;
    /**
     * Read by ensureLoggedIn to decide whether to show the no-connection dialog, and cleared there
     * whenever the network is up.
     */
    private boolean loginAlertShown;

    /**
     * Used for the logged-in check before loading. The inherited userProfile, taken from the same
     * getInstance call, is used for likes and profile completeness.
     */
    private UserProfileManager profileManager;

    private RedirectionUtils redirectionHelper;
    /**
     * Set by onRedirectUrlReceived and consumed by the next onDiscussionOpened, which then skips
     * opening the comment composer once.
     */
    private boolean redirectPending;
    /**
     * Set by pull-to-refresh so the next page-1 load does not post setRefreshing(true); the
     * gesture already shows the spinner. It is cleared on first use and on the offline path.
     */
    private boolean refreshRequested = false;

    /**
     * When true, Back leaves through the landing home page instead of the normal back stack.
     */
    private boolean fromNotification;

    /**
     * Passed to reloadList as the page size on every load.
     */
    private final int pageSize=10;

    /**
     * Used as the screen label for the like and comment tracking events.
     */
    private String screenName = "Quick Reads|Landing|Community";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_read);

        presenter = new QuickReadPresenter(this, new DiscussionFeed());

        handleIntent();
        initViews();

        redirectionHelper = RedirectionUtils.create(this, TAG, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {
                // If a redirect fails to load, the user is sent to the home screen.
                BootHelper.openHome(ActivityQuickRead.this, false, "");
            }
        });
    }

    @Override
    protected void onDestroy() {
        presenter.clearData();
        presenter.disposeAll();
        super.onDestroy();
    }

    /**
     * A missing extra counts as false, so only launches that set from_notification to true change
     * how Back behaves.
     */
    private void handleIntent(){
        if(getIntent().getBooleanExtra("from_notification",false) ){
            fromNotification=true;
        }else{
            fromNotification=false;
        }
    }

    /**
     * The returned text may contain a newline; showMarkDoneStatus splits it into a title line and
     * a description line.
     */
    private String getNoDiscussionMessage() {
        return getResources().getString(R.string.comm_dissussion_no_discuss_available);
    }

    private void initViews() {
        hideBottomButton();
        ShowListingTitle(getResources().getString(R.string.quickbitest), null);

        // Assigns the inherited userProfile used by onPostLike and ensureLoggedIn.
        userProfile = UserProfileManager.getInstance(mActivity);
        noResultLayout = (LinearLayout) findViewById(R.id.llNoResultFound);
        noResultsTitle = (TextView) findViewById(R.id.tvNoResults);
        noResultsDescription = (TextView) findViewById(R.id.tvNoResultsDescription);
        recyclerView = (CustomRecyclerView) findViewById(R.id.rvDescussionData);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.contentView);
        layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        // SNAP_TO_START lines up the target row's top with the list's top. Read more/less in
        // onActionSelected uses this scroller.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };

        // The share callback records promotion and banner-click analytics before opening the
        // item's URL through the presenter. The child age group is derived from the stored date of
        // birth. When no date is stored it stays empty, and that empty value is what the analytics
        // calls receive.
        adapter = new DiscussionAdapter(this, mActivity, new DiscussionAdapter.ShareListener() {
            @Override
            public void onShareRequested(String redirectionUrl, String title, String category, String action, int position) {
                AnalyticsUtils.trackPromotionClick(title, category, action, String.valueOf(position));
                SharedPrefsBase localPreferences = ServiceFactory.getLocalPreferences();
                String selectedChildDob = localPreferences.getString("ActivityQuickRead", "selectedchilddob", "");
                String childAgeGroup = "";
                if (!selectedChildDob.isEmpty()) {
                    String dob = AppUtils.getAgeInYears(selectedChildDob);
                    childAgeGroup = AppUtils.getAgeRangeLabel(dob);
                }
                AnalyticsUtils.trackDfpBannerClick(title, action,childAgeGroup,"Quick Read");
                AnalyticsEvents2.logDfpBannerClick ( mActivity, title, "Quick Read",action,childAgeGroup);
                openDiscussion(redirectionUrl);
            }
        });
        adapter.setCommunityHelper(this);
        // The cast succeeds only if this class implements DiscussionAdapter.LikeListener, directly
        // or through its parent; otherwise it throws ClassCastException during setup.
        adapter.setLikeListener((DiscussionAdapter.LikeListener) this);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        profileManager = UserProfileManager.getInstance(mActivity);
        // Adds the listener that loads the next page when the list is scrolled to its end.
        addPaginationListener(recyclerView, layoutManager, false);

        // Pull-to-refresh marks the request as gesture-started before reloading from page 1, so
        // the spinner is not started a second time.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshRequested = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(mActivity, R.color.fc_color_1),
                ContextCompat.getColor(mActivity, R.color.fc_color_2),
                ContextCompat.getColor(mActivity, R.color.fc_color_3),
                ContextCompat.getColor(mActivity, R.color.fc_color_4)
        );
        // Analytics calls are wrapped so that a failure there does not stop the first load below.
        try {
            screenName = "Quick Reads|Landing|Community";
            EventTracker.trackRawMessage(screenName);

            AnalyticsEvents2.sendQuickReadsTabClick(mActivity);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // First load; pageNumber is 1 and refreshRequested is false here, so the spinner is
        // posted.
        loadDiscussions("oncreate");
    }

    /**
     * Hands the tapped URL to the presenter's parseEncryptedResponse. A redirect URL may come back
     * through onRedirectUrlReceived.
     */
    private void openDiscussion(String url) {
        presenter.parseEncryptedResponse(url);
    }


    private void onUsersDiscussionLike(int position) {
        presenter.showLikers(position);
    }

    /**
     * Stores the position and tracks the tap, then likes only if ensureLoggedIn returns true. That
     * needs a network connection and a complete profile; an incomplete profile opens the profile
     * screen for a result instead. Since ensureLoggedIn returns false when offline, the
     * no-connection branch here is reached only if the network drops between the two checks.
     */
    public void onPostLike(int position) {
        selectedPosition = position;
        try {
            EventTracker.trackQuickReads("Like|Quick Reads", "", screenName);
            presenter.shareDiscussionExternal(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ensureLoggedIn(getString(R.string.comm_topic_like_sub), MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {
            if (AppUtils.isNetworkConnected(mActivity)) {
                presenter.likeItem(selectedPosition, userProfile);
            } else {
                DialogUtils.showNoConnectionDialog(this);
            }
        }
    }


    /**
     * The tracking call cannot stop the presenter from opening the comment flow, because its
     * exceptions are caught and printed.
     */
    private void onPostParticipate(int position) {
        try {
            EventTracker.trackQuickReads("Comment|Button Click", "", screenName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.addComment(position);
    }

    /**
     * Shares only when online; otherwise a no-connection dialog is shown and nothing is sent.
     */
    private void onPostShare(int position) {
        selectedPosition = position;
        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.shareDiscussionAt(position);
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    private void onUserViews(int position) {
        presenter.openCommentComposer(position);
    }

    /**
     * Fires only on downward scrolls. It triggers when the visible rows reach the end of the
     * adapter. Example: 10 items, 4 rows visible, first visible at 6, so 4 + 6 = 10 >= 10 and the
     * next page loads.
     */
    private void addPaginationListener(RecyclerView recyclerView, final LinearLayoutManager mLayoutManager, boolean useGrid) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@androidx.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    int visibleItemCount = mLayoutManager.getChildCount();
                    int totalItemCount = mLayoutManager.getItemCount();
                    int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                    if (hasMore && (visibleItemCount + firstVisibleItemPosition) >= totalItemCount) {
                        // Cleared before loading so that the many scroll events during one fling
                        // start only one request.
                        hasMore = false;
                        loadDiscussions("setPagination");

                    }
                }
            }
        });
    }

    /**
     * When online, page 1 shows the swipe spinner unless pull-to-refresh already did. Logged-in
     * users have their details fetched first, but reloadList runs after both success and failure,
     * so the list loads either way. When offline, the spinner stops; page 1 shows the refresh
     * screen and later pages show a toast.
     */
    public void loadDiscussions(String flow) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (refreshRequested) {
                    refreshRequested = false;
                } else {
                    // Posted to the view's queue so that setRefreshing runs after the layout is
                    // attached and the spinner appears.
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                }
            }
            if (profileManager.isLoggedIn()) {
                profileManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 model) {
                        // pageNumber is read when the callback runs, not when the request was
                        // made.
                        presenter.reloadList(pageSize, pageNumber, -1, "quickbites");
                    }

                    @Override
                    public void onUserDetailsParseFailure(int code, String message) {
                        presenter.reloadList(pageSize, pageNumber, -1, "quickbites");
                    }
                });
            } else {
                presenter.reloadList(pageSize, pageNumber, -1, "quickbites");
            }
        } else {
            // Clears the gesture flag so that a later load is not mistaken for a pull-to-refresh.
            refreshRequested = false;
            swipeRefresh.setRefreshing(false);
            if (pageNumber == 1) {
                showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Pull-to-refresh ends here and restarts from page 1 through resetList.
     */
    private void refreshPage(String from) {
        resetList();
    }

    /**
     * Both this callback and showTestCount treat their int as an adapter position and redraw only
     * that row.
     */
    @Override
    public void showWeek(int week) {
        adapter.notifyItemChanged(week);
    }

    @Override
    public void showTestCount(int count) {
        adapter.notifyItemChanged(count);
    }

    /**
     * Profile taps open the same comment composer as the view-count action.
     */
    @Override
    public void onProfileClicked(int position) {
        presenter.openCommentComposer(position);
    }

    /**
     * Looks at the first partly visible row. If it is flagged for auto-scroll, has more than one
     * URL and its holder is bound, its inner imageTemplateList smoothly scrolls to the item's
     * current rotating index. Example: row 3 has 4 URLs and rotating index 2, so its inner list
     * moves to slide 2.
     */
    private void autoScrollFirstVisible(ArrayList<ModelDiscussionDetail> arrDisDetail) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Returns -1 when no rows are laid out, and the condition below stops at that check.
        int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

        if (arrDisDetail != null && firstVisibleItemPosition != -1 &&
                arrDisDetail.size() > firstVisibleItemPosition &&
                arrDisDetail.get(firstVisibleItemPosition).getIsAutoScroll() == 1 &&
                arrDisDetail.get(firstVisibleItemPosition).getListModelUrls() != null &&
                arrDisDetail.get(firstVisibleItemPosition).getListModelUrls().size() > 1 &&
                recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) != null &&
                recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
            DiscussionAdapter.DiscussionViewHolder discussionViewHolder = (DiscussionAdapter.DiscussionViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            if (discussionViewHolder != null) {
                new RecyclerView.State();
                discussionViewHolder.imageTemplateList.getLayoutManager().smoothScrollToPosition(discussionViewHolder.imageTemplateList, new RecyclerView.State(), arrDisDetail.get(firstVisibleItemPosition).getCurrentRotatingIndex());
            }
        }
    }

    /**
     * Same as autoScrollFirstVisible but for the last partly visible row. This helper has no null
     * check on the list; any exception it throws is caught in showReminderList.
     */
    private void autoScrollLastVisible(ArrayList<ModelDiscussionDetail> arrDisDetail) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

        if (lastVisibleItemPosition != -1 &&
                arrDisDetail.size() > lastVisibleItemPosition &&
                arrDisDetail.get(lastVisibleItemPosition).getIsAutoScroll() == 1 &&
                arrDisDetail.get(lastVisibleItemPosition).getListModelUrls() != null &&
                arrDisDetail.get(lastVisibleItemPosition).getListModelUrls().size() > 1 &&
                recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition) != null &&
                recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
            DiscussionAdapter.DiscussionViewHolder discussionViewHolder = (DiscussionAdapter.DiscussionViewHolder) recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition);
            if (discussionViewHolder != null) {
                new RecyclerView.State();
                discussionViewHolder.imageTemplateList.getLayoutManager().smoothScrollToPosition(discussionViewHolder.imageTemplateList, new RecyclerView.State(), arrDisDetail.get(lastVisibleItemPosition).getCurrentRotatingIndex());
            }
        }
    }

    /**
     * Same check for the first fully visible row, so a row that is only partly on screen at the
     * top can still be skipped here.
     */
    private void autoScrollFirstFullyVisible(ArrayList<ModelDiscussionDetail> arrDisDetail) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();

        if (firstVisibleItemPosition != -1 &&
                arrDisDetail.size() > firstVisibleItemPosition &&
                arrDisDetail.get(firstVisibleItemPosition).getIsAutoScroll() == 1 &&
                arrDisDetail.get(firstVisibleItemPosition).getListModelUrls() != null &&
                arrDisDetail.get(firstVisibleItemPosition).getListModelUrls().size() > 1 &&
                recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) != null &&
                recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
            DiscussionAdapter.DiscussionViewHolder discussionViewHolder = (DiscussionAdapter.DiscussionViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            if (discussionViewHolder != null) {
                new RecyclerView.State();
                discussionViewHolder.imageTemplateList.getLayoutManager().smoothScrollToPosition(discussionViewHolder.imageTemplateList, new RecyclerView.State(), arrDisDetail.get(firstVisibleItemPosition).getCurrentRotatingIndex());
            }
        }
    }

    /**
     * Same check for the last fully visible row.
     */
    private void autoScrollLastFullyVisible(ArrayList<ModelDiscussionDetail> arrDisDetail) {
        LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();

        if (lastVisibleItemPosition != -1 &&
                arrDisDetail.size() > lastVisibleItemPosition &&
                arrDisDetail.get(lastVisibleItemPosition).getIsAutoScroll() == 1 &&
                arrDisDetail.get(lastVisibleItemPosition).getListModelUrls() != null &&
                arrDisDetail.get(lastVisibleItemPosition).getListModelUrls().size() > 1 &&
                recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition) != null &&
                recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
            DiscussionAdapter.DiscussionViewHolder discussionViewHolder = (DiscussionAdapter.DiscussionViewHolder) recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition);
            if (discussionViewHolder != null) {
                new RecyclerView.State();
                discussionViewHolder.imageTemplateList.getLayoutManager().smoothScrollToPosition(discussionViewHolder.imageTemplateList, new RecyclerView.State(), arrDisDetail.get(lastVisibleItemPosition).getCurrentRotatingIndex());
            }
        }
    }

    /**
     * Runs the four helpers so that rotating rows at both ends of the screen, partly or fully
     * visible, move to their current index. A row found by more than one helper is sent to the
     * same index again. Exceptions are printed and not passed on.
     */
    @Override
    public void showReminderList(ArrayList<ModelDiscussionDetail> arrDisDetail) {
        try {
            autoScrollFirstVisible(arrDisDetail);
            autoScrollFirstFullyVisible(arrDisDetail);
            autoScrollLastVisible(arrDisDetail);
            autoScrollLastFullyVisible(arrDisDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A redirect that started before this callback suppresses exactly one composer opening; after
     * that, opening works normally again.
     */
    @Override
    public void onDiscussionOpened(String discussionId, String title, int position) {
        if (redirectPending == false) {
            presenter.openCommentComposer(position);
        } else {
            redirectPending = false;
        }

    }

    @Override
    public void onRedirectUrlReceived(String url) {
        // The flag is set before redirecting so that the onDiscussionOpened that follows skips its
        // own navigation.
        redirectPending = true;
        redirectionHelper.redirect(url);
    }

    /**
     * Report, delete and add results need no handling on this screen, so these callbacks are left
     * empty.
     */
    @Override
    public void onReportSuccess() {

    }

    @Override
    public void onReportFailure() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onDeleteFailure() {

    }

    @Override
    public void onAddSuccess(int index) {

    }

    @Override
    public void onAddError(int parentInd, String message) {

    }

    /**
     * The spinner always stops. A non-empty list replaces the adapter data, allows paging again
     * and advances the page. Example: page 1 returns 10 items, so pageNumber becomes 2. A null or
     * empty list changes neither field, so a scroll-triggered load that returns nothing keeps
     * hasMore false. Rotation is scheduled in every case.
     */
    @Override
    public void onListLoaded(ArrayList<ModelDiscussionDetail> baseDiscussions, final ArrayList bannerItems) {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
        if (baseDiscussions != null && baseDiscussions.size() > 0) {
            adapter.setDiscussions(baseDiscussions);
            if (baseDiscussions.size() > 0) {
                hasMore = true;
                pageNumber = pageNumber + 1;
            } else {
                hasMore = false;
            }
        }

        presenter.scheduleCurrentRotation();
    }

    /**
     * Nothing is reset on error, so hasMore stays as the scroll listener left it.
     */
    @Override
    public void onListError(String tabNumber, int listener) {

    }

    /**
     * Forwards the text and size to IntentUtils.startDiscussionCountActions.
     */
    @Override
    public void showError(String text, int textSize) {
    IntentUtils.startDiscussionCountActions(mActivity,text,textSize);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Hiding the loader also stops the pull-to-refresh spinner, so both indicators end together.
     */
    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            showProgressIndicator();
        } else {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
            dismissProgressIndicator();
        }
    }

    /**
     * Logs the click and opens the quick-read detail for a result, passing the liked state along.
     */
    @Override
    public void showMarkDone(String url, String image, int source, int type, boolean liked, boolean scroll) {
        AnalyticsEvents2.sendDiscussionClick(mActivity,url);
        IntentUtils.startQuickReadDetailForResult(mActivity,url,image,source,type,liked);
    }

    @Override
    public void showDiscussionDetail(String id, String name, PostAction action, String url, String imageUrl, int source, boolean liked) {
        // Opens the comment list with an empty final argument.
        IntentUtils.startCommentListWithRedirect(mActivity,id,name,action,url,imageUrl,source,liked,"");
    }

    /**
     * When the list is empty, the list is hidden and the no-results message is shown. Trim comes
     * before the split, so "A\nB" gives title A and description B, while "A\n" gives only title A
     * and hides the description. If building the message throws, the whole no-results layout is
     * hidden.
     */
    @Override
    public void showMarkDoneStatus(boolean empty) {
        if (!empty) {
            noResultsTitle.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noResultsTitle.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            try {
                String message = getNoDiscussionMessage();
                String arrMsgs[] = message.trim().split("\\n");
                if (arrMsgs != null && arrMsgs.length > 0) {
                    noResultsTitle.setText(arrMsgs[0]);
                    if (arrMsgs.length > 1) {
                        noResultsDescription.setText(arrMsgs[1]);
                        noResultsDescription.setVisibility(View.VISIBLE);
                    } else {
                        noResultsDescription.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                noResultLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sends each adapter action to its handler; actions not listed are ignored. Read more/less
     * scrolls the row to the top, then redraws the whole list 100 ms later through a Handler on
     * the main thread, once the scroll has started.
     */
    @Override
    public void onActionSelected(PostAction action, int position) {
        if (action == PostAction.POST_DETAIL_PARTICIPATE) {
            onPostParticipate(position);
        } else if (action == PostAction.POST_DETAIL_LIKE) {
            onPostLike(position);
        } else if (action == PostAction.POST_DETAIL_SHARE) {
            onPostShare(position);
        } else if (action == PostAction.USER_COMMENTS) {
            presenter.showComments(position);
        } else if (action == PostAction.USERS_DISCUSSION_LIKES) {
            onUsersDiscussionLike(position);
        } else if (action == PostAction.USERS_DISCUSSION_SHARE) {
            presenter.openCommentComposer(position);
        } else if (action == PostAction.USER_VIEWS) {
            onUserViews(position);
        } else if (action == PostAction.READ_MORE_READ_LESS) {
            smoothScroller.setTargetPosition(position);
            layoutManager.startSmoothScroll(smoothScroller);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 100);
        }
    }


    /**
     * attachPresenter casts to QuickReadPresenter, so passing another type throws. The presenter
     * field keeps the instance created in onCreate.
     */
    public void setPresenter(QuickReadPresenter presenter) {
    }

    @Override
    public void attachPresenter(Object presenterObj) {
        setPresenter((QuickReadPresenter) presenterObj);
    }

    /**
     * Forwards every argument to IntentUtils.startCommentAnswerForResult, adding "homepage" as the
     * last argument.
     */
    @Override
    public void showInspectionDetails(PostAction action, String parentId, String acode, String url, String image, String answer, int day, int month, String durationKey, String hiddenText, String title, int source, String redirectType, String redirectText) {
        IntentUtils.startCommentAnswerForResult(mActivity,action,parentId,acode,url,image,answer,day,month,durationKey,hiddenText,title,source,redirectType,redirectText,"homepage");
    }

    /**
     * These two callbacks are empty; loading is shown through showLoading instead.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Returns "" while finishing, so callers always get a non-null string without touching
     * resources.
     */
    @Override
    public String getStringRes(int id) {
        if (!isFinishing()) {
            return getResources().getString(id);
        }
        return "";
    }

    /**
     * Opens the share screen only for a non-null model and only while the activity is not
     * finishing.
     */
    @Override
    public void showChart(ShareModel shareModel) {
        if (!isFinishing() && shareModel != null) {
            IntentUtils.openShare(mActivity,shareModel);
        }
    }

    /**
     * pageNumber and hasMore are reset and presenter data is cleared before loadDiscussions reads
     * them. The request is therefore for page 1 and gets page-1 spinner and offline handling.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMore = true;
        pageNumber = 1;
        presenter.clearData();
        loadDiscussions("resetlist");
    }

    /**
     * When offline, page 1 shows the refresh screen again and later pages get a toast, the same
     * split that loadDiscussions uses.
     */
    @Override
    public void onRefreshClick() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            resetList();
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(R.string.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Any login change reloads the list from page 1.
     */
    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean isFromMyProfile, int pageSource) {
        resetList();
    }

    /**
     * Returns true only when online and the profile is complete. An incomplete profile opens the
     * profile screen for a result and returns false. When offline it shows the no-connection
     * dialog unless loginAlertShown is set, and returns false.
     */
    public boolean ensureLoggedIn(String loginMessage, MyProfileActivity.ProfileFlowType loginSource) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            loginAlertShown = false;
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity,loginSource,loginMessage,"",false,"");
                return false;
            }
        } else {
            if (!loginAlertShown) {
                DialogUtils.showNoConnectionDialog(mActivity);
            }
        }
        return false;
    }



    /**
     * A non-empty inherited redirectionUrl always means normal Back. Otherwise, launches from a
     * notification finish through the landing home page so Back does not simply close the app.
     */
    @Override
    public void onBackPressed() {

        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();

        } else {
            if(fromNotification){
                finishActivityAndGoToLandingHomePage();
            }else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Does nothing if the model or activity is null. A non-blank page type redirects to that page;
     * a blank one opens home.
     */
    @Override
    public void showChildDetails(PageTypeModel2 pageTypeModel) {
        if (pageTypeModel != null && mActivity != null) {
            if (pageTypeModel.getPageTypeValue().trim().length() > 0) {
                ActivityRedirectionUtils.redirectToPage(mActivity, pageTypeModel, "", "");
            } else {
                BootHelper.openHome(mActivity, false, "");
            }
        }
    }
}
