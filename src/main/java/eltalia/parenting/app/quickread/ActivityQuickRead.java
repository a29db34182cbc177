/*
 * Shows a scrolling feed of quick-read discussions that a QuickReadPresenter loads page by page,
 * and routes taps in the list's rows to the presenter, to analytics or to other screens. onCreate
 * builds the presenter, reads the intent extras and wires the views, and initViews ends by
 * requesting the first page. loadPage asks the presenter for page pageNumber. Results come back
 * through onListLoaded or onListError, which advance pageNumber and reopen the hasMorePages guard
 * that the scroll listener closes before each request. Pull-to-refresh, the refresh button and
 * login changes all go through resetList, which rewinds the paging state and clears the presenter
 * before reloading.
 */
package eltalia.parenting.app.quickread;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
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
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;
import model.ShareModel;
import app.parser2.UserDetailsParser2;
import pregnancy.view.PregnancyInspectionView;
import app.discussion.quickread.DiscussionFeed;
import app.discussion.quickread.QuickReadPresenter;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import java.util.ArrayList;

/**
 * Serves as the presenter's view (the presenter is built with this activity) and as the adapter's
 * action, like and helper listener, so row events and load results land in its overrides.
 */
public class ActivityQuickRead extends BaseCommunityActivity implements DiscussionAdapter.DiscussionActionListener, DiscussionAdapter.LikeListener, CommunityDiscussionView, TextSelectionListener, PregnancyInspectionView {
    private final String TAG = "ActivityQuickRead";
    /**
     * Request code checked in onActivityResult; a RESULT_OK reply with this code bumps the comment
     * count at pendingParticipatePosition.
     */
    public final int loginRequestCode = 1000;

    private RecyclerView discussionList;
    private LinearLayoutManager layoutManager;
    private DiscussionAdapter adapter;
    private LinearLayout noResultLayout;
    private TextView noResultsTitle;
    private TextView noResultsDescription;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Next page to request, starting at 1; onListLoaded adds one each time it applies a larger
     * list, and resetList puts it back to 1. loadPage and onRefreshClick treat page 1 as the
     * first, full-screen load.
     */
    private int pageNumber = 1;
    private final int pageSize = 10;
    /**
     * Guard for the scroll listener. It is set false just before a scroll-triggered load and back
     * to true when a non-empty list or an error arrives, so reaching the end of the list requests
     * one page rather than one per scroll event. An empty or null result leaves it false, which
     * stops further scroll loads until resetList.
     */
    private boolean hasMorePages = true;
    /**
     * Set by pull-to-refresh so that loadPage skips posting its own setRefreshing(true), because
     * the swipe gesture already shows the spinner; loadPage clears it when it consumes it.
     */
    private boolean skipRefreshIndicator = false;
    private int selectedPosition;
    private boolean fromNotification;
    /**
     * One-shot flag set in onTextSelected; the next onDiscussionOpened call sees it, clears it and
     * does not open the composer.
     */
    private boolean skipNextUpdate;
    /**
     * Size of the last list handed to the adapter; onListLoaded only applies a list larger than
     * this.
     */
    private int loadedCount = 0;
    private QuickReadPresenter presenter;
    private UserProfileManager userDetailsHelper;
    private String analyticsPageName = "Quick Reads|Landing|Community";
    /**
     * Row of the last participate tap, read in onActivityResult; stays -1 until such a tap
     * happens.
     */
    private int pendingParticipatePosition = -1;
    private String topMenuName = "";
    private RedirectionUtils redirectionHelper;
    private RecyclerView.SmoothScroller smoothScroller;

    private void handleIntent() {
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        // topMenuName is null when the extra is absent; it is only passed on to
        // sendButtonBackPressEvents.
        topMenuName = getIntent().getStringExtra("key_personalization_top_menu_name");
    }

    private String getNoResultsText() {
        return getResources().getString(StringIds.comm_dissussion_no_discuss_available);
    }

    private void initViews() {
        hideBottomButton();
        ShowListingTitle(getResources().getString(StringIds.quickbitest), null);
        // userProfile (inherited) and userDetailsHelper, set further down, both come from
        // UserProfileManager.getInstance with the same activity.
        userProfile = UserProfileManager.getInstance(mActivity);
        noResultLayout = findViewById(ViewIds.llNoResultFound);
        noResultsTitle = findViewById(ViewIds.tvNoResults);
        noResultsDescription = findViewById(ViewIds.tvNoResultsDescription);
        discussionList = (CustomRecyclerView) findViewById(ViewIds.rvDescussionData);
        refreshLayout = findViewById(ViewIds.contentView);
        layoutManager = new LinearLayoutManager(mActivity);
        discussionList.setLayoutManager(layoutManager);
        // Used by READ_MORE_READ_LESS in onActionSelected; SNAP_TO_START lines the target row up
        // with the top of the list rather than scrolling it only just into view.
        smoothScroller = new LinearSmoothScroller(this) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        adapter = new DiscussionAdapter(this, mActivity, new DiscussionAdapter.ShareListener() {
            @Override
            public void onShareRequested(String actionType, String placementName, String placementCategory,
                                         String businessProviderName, int recyclerPosition) {
                AnalyticsUtils.trackPromotionClick(placementName, placementCategory, businessProviderName,
                        String.valueOf(recyclerPosition));
                SharedPrefsBase localPreferences = ServiceFactory.getLocalPreferences();
                String childAgeGroup = "";
                String selectedChildDob = localPreferences.getString3("ActivityQuickRead", "selectedchilddob", "");
                // The age group stays empty when no child birth date is stored, so the banner
                // events are still sent, only without an age label.
                if (!selectedChildDob.isEmpty()) {
                    childAgeGroup = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(selectedChildDob));
                }
                AnalyticsUtils.trackDfpBannerClick(placementName, businessProviderName, childAgeGroup, "Quick Read");
                AnalyticsEvents2.logDfpBannerClick(mActivity, placementName, "Quick Read",
                        businessProviderName, childAgeGroup);
                // After the analytics calls, the share action type goes to
                // presenter.parseEncryptedResponse through loadFilteredList.
                loadFilteredList(actionType);
            }
        });
        adapter.setCommunityHelper(this);
        adapter.setLikeListener(this);
        discussionList.setNestedScrollingEnabled(true);
        discussionList.setAdapter(adapter);
        userDetailsHelper = UserProfileManager.getInstance(mActivity);
        // Installed before the first load so that scrolling to the end of the first page can
        // request page 2.
        addPaginationListener(discussionList, layoutManager, false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture already shows the spinner, so loadPage is told not to post it
                // again; refreshPage then rewinds to page 1 through resetList.
                skipRefreshIndicator = true;
                refreshPage("pull to refresh");
            }
        });
        refreshLayout.setColorSchemeColors(
                ContextCompat.getColor(mActivity, ColorResources.fc_color_1),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_2),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_3),
                ContextCompat.getColor(mActivity, ColorResources.fc_color_4));
        // The analytics calls sit in their own try so that a failure there cannot stop the first
        // loadPage below.
        try {
            analyticsPageName = "Quick Reads|Landing|Community";
            EventTracker.trackRawMessage(analyticsPageName);
            AnalyticsEvents2.sendQuickReadsTabClick(mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Needs presenter, which onCreate assigns before calling initViews.
        loadPage("oncreate");
    }

    private void loadFilteredList(String actionType) {
        presenter.parseEncryptedResponse(actionType);
    }

    private void onUserLikesClick(int pos) {
        presenter.showLikers(pos);
    }

    private void onParticipateClick(int pos) {
        pendingParticipatePosition = pos;
        try {
            EventTracker.trackQuickReads("Comment|Button Click", "", analyticsPageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        presenter.addComment(pos);
    }

    private void onShareClick(int pos) {
        selectedPosition = pos;
        if (AppUtils.isNetworkConnected(mActivity)) {
            presenter.shareDiscussionAt(pos);
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }
    }

    private void onUserViewsClick(int pos) {
        presenter.openCommentComposer(pos);
    }

    /**
     * Adds a scroll listener that loads the next page when the last adapter item comes into view
     * while scrolling down. Example: with 20 items, first visible position 17 and 3 rows on
     * screen, 17 + 3 = 20 reaches the item count, so page pageNumber is requested. Upward or zero
     * scrolls (dy <= 0) never load.
     */
    private void addPaginationListener(RecyclerView recyclerView, LinearLayoutManager layoutManager, boolean isWaiting) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPos = layoutManager.findFirstVisibleItemPosition();
                    if (!hasMorePages) {
                        return;
                    }
                    if ((visibleItemCount + firstVisibleItemPos) >= totalItemCount) {
                        // Closed before loading so that the many onScrolled calls that follow do
                        // not each fire a request; onListLoaded, onListError or loadPage's offline
                        // later-page branch opens it again.
                        hasMorePages = false;
                        loadPage("setPagination");
                    }
                }
            }
        });
    }

    /**
     * Same carousel step as autoScrollFirstVisible, applied to the first fully visible row; the
     * adapter position is used as the index into the given list.
     */
    private void autoScrollFirstCompletelyVisible(ArrayList<ModelDiscussionDetail> modelDiscussionDetails) {
        int lastPosition = ((LinearLayoutManager) discussionList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (lastPosition != RecyclerView.NO_POSITION && modelDiscussionDetails.size() > lastPosition && modelDiscussionDetails.get(lastPosition).getIsAutoScroll() == 1) {
            if (modelDiscussionDetails.get(lastPosition).getListModelUrls() != null && modelDiscussionDetails.get(lastPosition).getListModelUrls().size() > 1) {
                if (discussionList.findViewHolderForAdapterPosition(lastPosition) != null) {
                    if (discussionList.findViewHolderForAdapterPosition(lastPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
                        DiscussionAdapter.DiscussionViewHolder holder = (DiscussionAdapter.DiscussionViewHolder) discussionList.findViewHolderForAdapterPosition(lastPosition);
                        if (holder != null) {
                            RecyclerView.State state = new RecyclerView.State();
                            holder.imageTemplateList.getLayoutManager().smoothScrollToPosition(holder.imageTemplateList, new RecyclerView.State(),
                                    modelDiscussionDetails.get(lastPosition).getCurrentRotatingIndex());
                        }
                    }
                }
            }
        }
    }

    /**
     * The label is not used; every refresh reduces to a full resetList.
     */
    private void refreshPage(String str) {
        resetList();
    }

    /**
     * Only this variant tolerates a null list. The others are reached only through
     * showReminderList's try block.
     */
    private void autoScrollFirstVisible(ArrayList<ModelDiscussionDetail> modelDiscussionDetails) {
        // The row is acted on only if its position is valid and inside the list, its item has
        // isAutoScroll 1 and more than one URL, and its view holder is currently attached as a
        // DiscussionViewHolder. Then its inner imageTemplateList smooth-scrolls to the item's
        // current rotating index. Example: a visible row at index 3 with three URLs and rotating
        // index 2 moves its carousel to position 2.
        int lastPosition = ((LinearLayoutManager) discussionList.getLayoutManager()).findFirstVisibleItemPosition();
        if (modelDiscussionDetails != null && lastPosition != RecyclerView.NO_POSITION && modelDiscussionDetails.size() > lastPosition && modelDiscussionDetails.get(lastPosition).getIsAutoScroll() == 1) {
            if (modelDiscussionDetails.get(lastPosition).getListModelUrls() != null && modelDiscussionDetails.get(lastPosition).getListModelUrls().size() > 1) {
                if (discussionList.findViewHolderForAdapterPosition(lastPosition) != null) {
                    if (discussionList.findViewHolderForAdapterPosition(lastPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
                        DiscussionAdapter.DiscussionViewHolder holder = (DiscussionAdapter.DiscussionViewHolder) discussionList.findViewHolderForAdapterPosition(lastPosition);
                        if (holder != null) {
                            RecyclerView.State state = new RecyclerView.State();
                            holder.imageTemplateList.getLayoutManager().smoothScrollToPosition(holder.imageTemplateList, new RecyclerView.State(),
                                    modelDiscussionDetails.get(lastPosition).getCurrentRotatingIndex());
                        }
                    }
                }
            }
        }
    }

    /**
     * Same carousel step, applied to the last fully visible row.
     */
    private void autoScrollLastCompletelyVisible(ArrayList<ModelDiscussionDetail> modelDiscussionDetails) {
        int lastPosition = ((LinearLayoutManager) discussionList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (lastPosition != RecyclerView.NO_POSITION && modelDiscussionDetails.size() > lastPosition && modelDiscussionDetails.get(lastPosition).getIsAutoScroll() == 1) {
            if (modelDiscussionDetails.get(lastPosition).getListModelUrls() != null && modelDiscussionDetails.get(lastPosition).getListModelUrls().size() > 1) {
                if (discussionList.findViewHolderForAdapterPosition(lastPosition) != null) {
                    if (discussionList.findViewHolderForAdapterPosition(lastPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
                        DiscussionAdapter.DiscussionViewHolder holder = (DiscussionAdapter.DiscussionViewHolder) discussionList.findViewHolderForAdapterPosition(lastPosition);
                        if (holder != null) {
                            RecyclerView.State state = new RecyclerView.State();
                            holder.imageTemplateList.getLayoutManager().smoothScrollToPosition(holder.imageTemplateList, new RecyclerView.State(),
                                    modelDiscussionDetails.get(lastPosition).getCurrentRotatingIndex());
                        }
                    }
                }
            }
        }
    }

    /**
     * Same carousel step, applied to the last row that is even partly visible.
     */
    private void autoScrollLastVisible(ArrayList<ModelDiscussionDetail> modelDiscussionDetails) {
        int lastPosition = ((LinearLayoutManager) discussionList.getLayoutManager()).findLastVisibleItemPosition();

        if (lastPosition != RecyclerView.NO_POSITION && modelDiscussionDetails.size() > lastPosition && modelDiscussionDetails.get(lastPosition).getIsAutoScroll() == 1) {
            if (modelDiscussionDetails.get(lastPosition).getListModelUrls() != null && modelDiscussionDetails.get(lastPosition).getListModelUrls().size() > 1) {
                if (discussionList.findViewHolderForAdapterPosition(lastPosition) != null) {
                    if (discussionList.findViewHolderForAdapterPosition(lastPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
                        DiscussionAdapter.DiscussionViewHolder holder = (DiscussionAdapter.DiscussionViewHolder) discussionList.findViewHolderForAdapterPosition(lastPosition);
                        if (holder != null) {
                            RecyclerView.State state = new RecyclerView.State();
                            holder.imageTemplateList.getLayoutManager().smoothScrollToPosition(holder.imageTemplateList, new RecyclerView.State(),
                                    modelDiscussionDetails.get(lastPosition).getCurrentRotatingIndex());
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onDiscussionOpened(String mediaTempedge, String category, int pos) {
        // onTextSelected sets skipNextUpdate, so the next open event after such a text tap is
        // swallowed once instead of also opening the composer.
        if (!skipNextUpdate) {
            presenter.openCommentComposer(pos);
        } else {
            skipNextUpdate = false;
        }
    }

    /**
     * Returns an empty string once the activity is finishing, instead of reading resources.
     */
    public String getResourceString(int res) {
        if (!isFinishing()) {
            return getResources().getString(res);
        } else {
            return "";
        }
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showLoading(boolean isLoading) {
        if (isLoading) {
            showProgressIndicator();
        } else {
            // Posting queues the spinner stop on the refresh layout's message queue rather than
            // changing it at once; the progress indicator is dismissed immediately.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                }
            });
            dismissProgressIndicator();
        }
    }

    @Override
    public void showError(String message, int code) {
        IntentUtils.startDiscussionCountActions(mActivity, message, code);
    }

    /**
     * discussions is compared by size with the last applied list: it is applied, and pageNumber
     * advances, only when it has grown. Example: with loadedCount 10 and pageNumber 2, a 20-item
     * list sets loadedCount to 20 and pageNumber to 3; a second 20-item list changes neither but
     * still reopens hasMorePages.
     */
    @Override
    public void onListLoaded(ArrayList discussions, ArrayList categories) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
        if (discussions != null && discussions.size() > 0) {
            hasMorePages = true;
            if (loadedCount < discussions.size()) {
                loadedCount = discussions.size();
                pageNumber += 1;
                adapter.setDiscussions(discussions);
            }
        } else {
            // An empty or null result is taken as the end of the feed; the scroll listener stops
            // requesting pages until resetList reopens the guard.
            hasMorePages = false;
        }

        // Runs after every result, including empty ones.
        presenter.scheduleCurrentRotation();
    }

    @Override
    public void onListError(String message, int code) {
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        });
        // Reopens the guard without changing pageNumber, so the next scroll to the end retries the
        // same page.
        hasMorePages = true;
    }

    @Override
    public void showTestCount(int position) {
        // Rebinds only that row rather than the whole list.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void showWeek(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onAddSuccess(int position) {
    }

    @Override
    public void onAddError(int position, String error) {
    }

    @Override
    public void onDeleteSuccess() {
    }

    @Override
    public void onDeleteFailure() {
    }

    @Override
    public void onProfileClicked(int position) {
        presenter.openCommentComposer(position);
    }

    @Override
    public void showMarkDoneStatus(boolean showEmptyState) {
        // false shows the list; true hides it and shows the empty-state layout filled from the
        // no-discussions string.
        if (!showEmptyState) {
            noResultsTitle.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            discussionList.setVisibility(View.VISIBLE);
        } else {
            noResultsTitle.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.VISIBLE);
            discussionList.setVisibility(View.GONE);
            try {
                String noResults = getNoResultsText();
                // The string's first line becomes the title and its second line, if any, the
                // description; a single-line string hides the description, and lines after the
                // second are not shown. trim first removes outer whitespace, so a leading line
                // break does not yield an empty title.
                String[] splitNoResults = noResults.trim().split("\\n");
                if (splitNoResults != null && splitNoResults.length > 0) {
                    noResultsTitle.setText(splitNoResults[0]);
                    if (splitNoResults.length > 1) {
                        noResultsDescription.setText(splitNoResults[1]);
                        noResultsDescription.setVisibility(View.VISIBLE);
                    } else {
                        noResultsDescription.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // If reading or splitting the string fails, the whole empty-state layout is
                // hidden, and since the list was already hidden, neither is visible.
                noResultLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showReminderList(ArrayList modelDiscussionDetails) {
        // Each variant looks up a different row (first or last, partly or fully visible), so up to
        // four carousels can be advanced, and a row found by more than one lookup gets the same
        // scroll request again. A null list passes the first variant and can throw in a later one,
        // after which the catch skips the rest.
        try {
            autoScrollFirstVisible(modelDiscussionDetails);
            autoScrollFirstCompletelyVisible(modelDiscussionDetails);
            autoScrollLastVisible(modelDiscussionDetails);
            autoScrollLastCompletelyVisible(modelDiscussionDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTextSelected(String mediaPath) {
        skipNextUpdate = true;
        // redirectionHelper is created in onCreate after initViews; its onLoadError listener falls
        // back to the home screen.
        redirectionHelper.handleDeepLink(mediaPath);
    }

    @Override
    public void onReportSuccess() {
    }

    @Override
    public void onReportFailure() {
    }

    @Override
    public void showInspectionDetails(PostAction action, String name, String age, String sex, String url, String subtitle, int votes, int commentCount,
                                      String discussionId, String discussionText, String category, int week, String disscusionType, String placement) {
        // Opens the comment answer screen for a result, with homepage as the source.
        IntentUtils.startCommentAnswerForResult(mActivity, action, name, age, sex, url, subtitle, votes,
                commentCount, discussionId, discussionText, category, week, disscusionType, placement, "homepage");
    }

    @Override
    public void showMarkDone(String discussionId, String slug, int discNum, int discPos, boolean canParticipate,boolean isFromZoom) {
        // The click analytics event is sent before the detail screen is opened for a result.
        AnalyticsEvents2.sendDiscussionClick(mActivity, discussionId);
        IntentUtils.startQuickReadDetailForResult(mActivity, discussionId, slug, discNum, discPos, canParticipate);
    }

    @Override
    public void showReminderUpdated(String discussionId, String discussionText, PostAction action, String category,
                                            String discussionType, int position, boolean canParticipate) {
        IntentUtils.startCommentListWithRedirect(mActivity, discussionId, discussionText, action, category, discussionType,
                position, canParticipate, "");
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onActionSelected(PostAction action, int pos) {
        // Dispatches on the row's action. USERS_DISCUSSION_SHARE and USER_VIEWS both end in
        // presenter.openCommentComposer, the first directly and the second through
        // onUserViewsClick. Actions not listed here are ignored.
        if (action == PostAction.POST_DETAIL_PARTICIPATE) {
            onParticipateClick(pos);
        } else if (action == PostAction.POST_DETAIL_SHARE) {
            onShareClick(pos);
        } else if (action == PostAction.USER_COMMENTS) {
            presenter.showComments(pos);
        } else if (action == PostAction.USERS_DISCUSSION_LIKES) {
            onUserLikesClick(pos);
        } else if (action == PostAction.USERS_DISCUSSION_SHARE) {
            presenter.openCommentComposer(pos);
        } else if (action == PostAction.USER_VIEWS) {
            onUserViewsClick(pos);
        } else if (action == PostAction.READ_MORE_READ_LESS) {
            // Smooth-scrolls the toggled row to the top of the list, then rebinds every row 100 ms
            // later through a Handler on this thread's looper.
            smoothScroller.setTargetPosition(pos);
            layoutManager.startSmoothScroll(smoothScroller);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 100);
        }
    }

    @Override
    public void onLikeClicked(PostAction action, String discussionId, String discussionName, int position) {
        // Only POST_DETAIL_LIKE is handled; other like actions are ignored.
        if (action == PostAction.POST_DETAIL_LIKE) {
            onPostLike(position, discussionId, discussionName);
        }
    }

    public void onPresenterReady(QuickReadPresenter presenter2) {
    }

    /**
     * Records the row, sends the like analytics with HTML stripped from the discussion text by
     * Html.fromHtml, and calls presenter.shareDiscussionExternal. All of this runs before the
     * login check, so it happens even when the like itself is then blocked; any exception there is
     * printed and the method goes on.
     */
    public void onPostLike(int pos, String discussionId, String text) {
        selectedPosition = pos;
        try {
            EventTracker.trackQuickReads("Like|Quick Reads", "", analyticsPageName);
            AnalyticsEvents2.sendQuickReadHomepageActions(mActivity, "like", discussionId, Html.fromHtml(text).toString(), "", "", "homepage");
            presenter.shareDiscussionExternal(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stops here when the profile is incomplete (the profile screen has just been opened) or
        // the device is offline.
        if (!checkLoginForAction(getString(StringIds.comm_topic_like_sub), MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {
            return;
        }

        if (AppUtils.isNetworkConnected(mActivity)) {
            // selectedPosition equals pos here, having been set at the top of the method.
            presenter.likeItem(selectedPosition, userProfile);
        } else {
            DialogUtils.showNoConnectionDialog(this);
        }

    }

    @Override
    public void attachPresenter(Object presenter) {
        // The cast expects a QuickReadPresenter; any other type throws ClassCastException.
        onPresenterReady((QuickReadPresenter) presenter);
    }

    @Override
    public void showChildDetails(PageTypeModel2 modelPageTypeDetail) {
        if (modelPageTypeDetail == null || mActivity == null) return;

        // A non-blank page type value redirects to that page; a blank one falls back to the home
        // screen.
        if (modelPageTypeDetail.getPageTypeValue().trim().length() > 0) {
            ActivityRedirectionUtils.redirectToPage(mActivity, modelPageTypeDetail, "", "");
        } else {
            BootHelper.openHome(mActivity, false, "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for loginRequestCode updates the count, at the row saved by
        // onParticipateClick.
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            presenter.incrementCommentCount(pendingParticipatePosition);
        }
    }

    @Override
    public void onBackPressed() {
        // The back event is sent on every path before deciding where to go.
        sendButtonBackPressEvents(topMenuName);
        // A non-empty redirectionUrl (inherited) takes the normal back path even for a
        // notification launch; otherwise a notification launch returns to the landing home page
        // instead of the previous screen.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_quick_read);
        // The presenter must exist before initViews, which ends by calling loadPage and, through
        // it, presenter.reloadList.
        presenter = new QuickReadPresenter(this, new DiscussionFeed());
        handleIntent();
        initViews();
        // Created after the first load request has been issued; within this activity it is used
        // only by onTextSelected.
        redirectionHelper = RedirectionUtils.getInstance(this, "ActivityQuickRead", new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadFinish() {
            }

            @Override
            public void onLoadError() {
                BootHelper.openHome(ActivityQuickRead.this, false, "");
            }
        });
        onHideCleanView();
        checkInAppNotificationToShow.showSimple("communityquickread");
    }

    @Override
    public void showChart(ShareModel data) {
        // Skipped once the activity is finishing or when there is no share data; the brand name is
        // overwritten with homepage before the share is opened.
        if (!isFinishing() && data != null) {
            data.setBrandName("homepage");
            IntentUtils.openShare(mActivity, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter data is cleared and disposeAll is called before the activity's own teardown.
        presenter.clearData();
        presenter.disposeAll();
        super.onDestroy();
    }

    /**
     * The label argument is not used. Online, the page-1 spinner is posted unless pull-to-refresh
     * already shows it. For a logged-in user, details are fetched first, and the list reloads
     * whether that fetch succeeds or fails, using pageNumber as it stands when the callback runs.
     */
    public void loadPage(String str) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!skipRefreshIndicator) {
                    refreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(true);
                        }
                    });
                } else skipRefreshIndicator = false;
            }

            if (userDetailsHelper.isLoggedIn()) {
                userDetailsHelper.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 model) {
                        presenter.reloadList(pageSize, pageNumber, -1, "quickbites");
                    }

                    @Override
                    public void onUserDetailsParseFailure(int msgResID, String message) {
                        presenter.reloadList(pageSize, pageNumber, -1, "quickbites");
                    }
                });
            } else {
                presenter.reloadList(pageSize, pageNumber, -1, "quickbites");
            }
        } else {
            // Offline on the first page shows the full refresh screen; on later pages a toast
            // appears and the guard reopens so that a later scroll can retry.
            if (pageNumber == 1) {
                skipRefreshIndicator = false;
                refreshLayout.setRefreshing(false);
                showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                hasMorePages = true;
            }
        }

    }

    /**
     * Resets paging to page 1 and reopens the scroll guard. Presenter data is cleared before
     * reloading. loadedCount is reset to 0 here.
     */
    public void resetList() {
        AppUtils.hideKeyboard(mActivity);
        hasMorePages = true;
        pageNumber = 1;
        // Needed because onListLoaded only applies a list larger than loadedCount: without this, a
        // fresh 10-item first page after a 20-item feed would be ignored.
        loadedCount = 0;
        presenter.clearData();
        loadPage("resetlist");
    }

    /**
     * Cleared whenever checkLoginForAction runs online; while it is false, an offline call shows
     * the no-connection dialog.
     */
    private boolean loginPromptShown;

    @Override
    public void onRefreshClick() {
        // Online, a refresh restarts from page 1; offline, it follows loadPage's offline split
        // between page 1 and later pages but leaves hasMorePages untouched.
        if (AppUtils.isNetworkConnected(mActivity)) {
            resetList();
        } else {
            if (pageNumber == 1) {
                ((BaseCommunityActivity) mActivity).showRefreshScreen();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onUserLoginStatusChange(boolean isLoggedin, boolean isReLogin, int loginSource) {
        // Any login state change reloads the feed from page 1, whatever the arguments.
        resetList();
    }

    /**
     * Returns true only when online with a complete profile. An incomplete profile opens the
     * profile screen for a result and returns false; offline returns false and shows the
     * no-connection dialog while loginPromptShown is false.
     */
    public boolean checkLoginForAction(String postTitle, MyProfileActivity.ProfileFlowType loginSource) {

        if (AppUtils.isNetworkConnected(mActivity)) {
            loginPromptShown = false;
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, loginSource, postTitle, "", false, "");
            }
        } else if (!loginPromptShown) {
            DialogUtils.showNoConnectionDialog(mActivity);
        }
        return false;
    }
}
