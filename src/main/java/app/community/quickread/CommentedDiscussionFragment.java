/*
 * Shows a paged list of discussions the user has commented on, inside a host community screen. The
 * presenter, built in initViews, loads pages and reports back through the QuickReadView callbacks;
 * showDiscussionList advances pageNumber, and showError and showEmptyState update the visible
 * state. The fields hasMore, pageNumber and skipRefresh are shared by the scroll listener, the
 * swipe-to-refresh handler, loadList and the result handlers. Taps on list items arrive through
 * onActionSelected and onDiscussionOpened. These route to login checks, the share sheet, comments
 * and detail screens, and the results from those screens come back into onActivityResult.
 */
package app.community.quickread;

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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics2.AnalyticsEvents2;
import app.config4.CommonUtils;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.community.discussion.DiscussionAdapter;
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
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.community.MyProfileDetailPage;
import eltalia.parenting.app.community.TextSelectionListener;
import eltalia.parenting.app.quickread.myquickread.CommunityMyQuickreadLandingActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.discussion.ModelDiscussionDetail;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import model.ShareModel;

import org.json.JSONException;
import org.json.JSONObject;

import app.parser2.NotificationParser;
import app.parser2.UserDetailsParser2;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.session3.CommunityHeaderManager;

public class CommentedDiscussionFragment extends Fragment implements DiscussionAdapter.DiscussionActionListener, QuickReadView, TextSelectionListener {

    /**
     * Number of items requested per page. Every call to presenter.loadDiscussions passes it.
     */
    private final int pageSize = 5;
    private CircularProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    private DiscussionAdapter adapter;
    private RecyclerView discussionList;
    private String logTag = "MyCommunityDiscussionCommentedFragment";
    private TextView tvNoResults, noResultsDescription, noResultsIcon;
    private LinearLayout noResultsLayout;
    /**
     * Acts as a gate for the scroll listener. It is cleared just before a next-page request and
     * set again when a page arrives with items, or when a later page fails or is attempted
     * offline.
     */
    private boolean hasMore = true;
    private boolean reloading = false;
    private CommunityListTypeModel listType;
    /**
     * The next page to request, starting at 1. It moves forward only in showDiscussionList when a
     * non-empty page arrives, and resetList puts it back to 1.
     */
    private int pageNumber = 1, itemPosition;
    private LinearLayoutManager linearLayoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private QuickReadPresenter presenter;
    private UserProfileManager loginManager;
    /**
     * Request code compared in onActivityResult for a comment-add result.
     */
    private final int requestCodeCommentAdd = 1000;
    /**
     * Request code passed when opening the quick-read detail screen in onDiscussionOpened, and
     * checked again in onActivityResult.
     */
    private final int requestCodeLogin = 1001;
    private String title = "My Topics - Commented";
    /**
     * Row recorded by onDiscussionOpened. notifyViewCountChanged and the view-count path of
     * onActivityResult act on this row.
     */
    private int clickedPosition;
    /**
     * Set by pull-to-refresh so that loadList does not post a second setRefreshing(true) while the
     * layout already shows its own spinner. loadList clears it again on page 1.
     */
    private boolean skipRefresh;

    private RedirectionUtils redirectionUtils;
    private int firstVisibleItem, visibleChildCount, totalItemCount;
    /**
     * Debounce flag for onDiscussionOpened. It is raised on a tap and cleared debounceDelay
     * milliseconds later.
     */
    private boolean postInProgress = false;
    /**
     * Milliseconds during which further discussion taps are ignored. For example, a second tap
     * 1500 ms after the first is dropped.
     */
    long debounceDelay = 2000;
    private boolean loginPrompted;
    private Activity activity;

    // Scrolls the image carousel of the last fully visible item to its current slide.
    private void autoScrollLastCompletelyVisible(ArrayList<ModelDiscussionDetail> discussions) {
        // findLastCompletelyVisibleItemPosition returns -1 when no row is fully on screen, and the
        // first guard below stops that case.
        int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) discussionList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        // The guards require an in-range index, the item's auto-scroll flag equal to 1, more than
        // one URL to rotate through, and a bound DiscussionViewHolder. Only then is the inner
        // carousel scrolled to that item's current rotating index.
        if (lastCompletelyVisibleItemPosition != -1 &&
                discussions.size() > lastCompletelyVisibleItemPosition &&
                discussions.get(lastCompletelyVisibleItemPosition).getIsAutoScroll() == 1 &&
                discussions.get(lastCompletelyVisibleItemPosition).getListModelUrls() != null &&
                discussions.get(lastCompletelyVisibleItemPosition).getListModelUrls().size() > 1 &&
                discussionList.findViewHolderForAdapterPosition(lastCompletelyVisibleItemPosition) != null &&
                discussionList.findViewHolderForAdapterPosition(lastCompletelyVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
            DiscussionAdapter.DiscussionViewHolder discussionViewHolder = (DiscussionAdapter.DiscussionViewHolder) discussionList.findViewHolderForAdapterPosition(lastCompletelyVisibleItemPosition);
            if (discussionViewHolder != null) {
                RecyclerView.State smoothScroller2 = new RecyclerView.State();
                discussionViewHolder.imageTemplateList.getLayoutManager().smoothScrollToPosition(discussionViewHolder.imageTemplateList,
                        new RecyclerView.State(), discussions.get(lastCompletelyVisibleItemPosition).getCurrentRotatingIndex());
            }
        }
    }

    // Scrolls the image carousel of the last visible item to its current slide.
    private void autoScrollLastVisible(ArrayList<ModelDiscussionDetail> discussions) {
        // Uses the last partly visible row, so it can target a row that the fully visible variant
        // skips.
        int lastVisibleItemPosition = ((LinearLayoutManager) discussionList.getLayoutManager()).findLastVisibleItemPosition();
        if (lastVisibleItemPosition != -1 &&
                discussions.size() > lastVisibleItemPosition &&
                discussions.get(lastVisibleItemPosition).getIsAutoScroll() == 1 &&
                discussions.get(lastVisibleItemPosition).getListModelUrls() != null &&
                discussions.get(lastVisibleItemPosition).getListModelUrls().size() > 1 &&
                discussionList.findViewHolderForAdapterPosition(lastVisibleItemPosition) != null &&
                discussionList.findViewHolderForAdapterPosition(lastVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
            DiscussionAdapter.DiscussionViewHolder discussionViewHolder = (DiscussionAdapter.DiscussionViewHolder) discussionList.findViewHolderForAdapterPosition(lastVisibleItemPosition);
            if (discussionViewHolder != null) {
                RecyclerView.State smoothScroller2 = new RecyclerView.State();
                discussionViewHolder.imageTemplateList.getLayoutManager().smoothScrollToPosition(discussionViewHolder.imageTemplateList,
                        new RecyclerView.State(), discussions.get(lastVisibleItemPosition).getCurrentRotatingIndex());
            }
        }
    }

    /**
     * Factory with an empty argument bundle. All state is built later in onCreate and
     * onCreateView.
     */
    public static CommentedDiscussionFragment newInstance() {
        CommentedDiscussionFragment fragment = new CommentedDiscussionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The resource string may contain a newline. showEmptyState splits it into a title and a
     * description.
     */
    private String getNoResultsMessage() {
        return getResources().getString(StringIds.comm_quickread_you_havent_comment_quickread);
    }

    /**
     * Wires views, the adapter and listeners, then requests page 1 straight from the presenter.
     * This first request bypasses loadList, so no refresh spinner is posted for it.
     */
    private void initViews(View view) {
        loginManager = UserProfileManager.getInstance(activity);
        // The presenter takes this fragment as its view, so its callbacks land in the
        // QuickReadView methods below.
        presenter = new QuickReadPresenter(this, new DiscussionRepository());
        noResultsLayout = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        tvNoResults = (TextView) view.findViewById(ViewIds.tvNoResults);
        noResultsIcon = (TextView) view.findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescription = (TextView) view.findViewById(ViewIds.tvNoResultsDescription);
        discussionList = (CustomRecyclerView) view.findViewById(ViewIds.rvDescussionData);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        progressBar = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);
        linearLayoutManager = new LinearLayoutManager(activity);
        discussionList.setLayoutManager(linearLayoutManager);
        // Snaps a target row to the top of the list. It is used by the read-more/read-less action.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        adapter = new DiscussionAdapter(this, activity, new DiscussionAdapter.ShareListener() {
            @Override
            public void onShareRequested(String shareUrl, String eventLabel, String pageType, String evtType, int position) {
                AnalyticsUtils.trackPromotionClick(eventLabel, pageType, evtType, String.valueOf(position));
                String childDob = ServiceFactory.getLocalPreferences().getString3(logTag, "selectedchilddob", "");
                String age = "";
                if (!childDob.isEmpty()) {
                    age = AppUtils.getAgeRangeLabel(AppUtils.getAgeInYears(childDob));
                }
                AnalyticsUtils.trackDfpBannerClick(eventLabel, evtType, age, "Quick Read");
                AnalyticsEvents2.logDfpBannerClick(activity,
                        eventLabel, "Quick Read", evtType, age);
                openSharedPage(shareUrl);
            }
        });
        adapter.setCommunityHelper(this);
        // Nested scrolling is enabled so the list can cooperate with an enclosing scrolling
        // parent.
        discussionList.setNestedScrollingEnabled(true);
        discussionList.setAdapter(adapter);
        loginManager = UserProfileManager.getInstance(activity);
        presenter.loadDiscussions(pageSize, pageNumber, 1, "quickbites");
        addPaginationListener(discussionList, linearLayoutManager, false);
        // Pull-to-refresh sets skipRefresh first, so loadList does not re-trigger the spinner the
        // gesture already shows.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                skipRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4));
    }

    /**
     * Blank or null URLs are ignored. Otherwise the trimmed URL is wrapped by
     * CommonUtils.wrapAppUrl into JSON and parsed into a page type. A non-empty page type value
     * redirects to that page, and an empty one opens home.
     */
    private void openSharedPage(String pageUrl) {
        NotificationParser notificationParser = new NotificationParser();
        if (pageUrl != null && pageUrl.trim().length() > 0) {
            try {

                JSONObject jsonNotificationObject = new JSONObject(CommonUtils.wrapAppUrl(pageUrl.trim()));
                notificationParser.parse(jsonNotificationObject, new NotificationParser.NotificationListener() {
                    @Override
                    public void onSuccess(PageTypeModel2 entity) {
                        if (entity != null) {
                            // Trimmed before the length check, so a value of only spaces counts as
                            // empty and falls through to the home screen.
                            String oportionValue = entity.getPageTypeValue().trim();
                            if (oportionValue.length() > 0) {
                                ActivityRedirectionUtils.redirectToPage(activity, entity, "", "");

                            } else {
                                BootHelper.openHome(activity, false, "");
                            }
                        }

                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
            } catch (JSONException e) {
                // A malformed payload is only printed, and the user stays on the list.
                e.printStackTrace();
            }
        }
    }

    /**
     * Resetting before loading means loadList always asks for page 1 here, with pagination
     * reopened.
     */
    private void refreshPage(String from) {
        resetList();
        loadList(from);
    }

    private void toggleUserLike(int position) {
        presenter.openLikedUsers(position);
    }

    /**
     * Sharing checks only isLoggedIn, while liking goes through checkLoginForAction, which needs a
     * complete profile. Offline, a no-connection dialog is shown instead of either path.
     */
    private void shareQuickRead(int position) {
        itemPosition = position;
        if (AppUtils.isNetworkConnected(activity)) {
            String subHead = getString(StringIds.login_subtitle_share_quickread_flow);
            MyProfileActivity.ProfileFlowType profileFlowType = MyProfileActivity.ProfileFlowType.DISCUSSION_TOPIC_SHARE;
            if (loginManager.isLoggedIn()) {
                presenter.shareDiscussion(position);
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(activity, profileFlowType, subHead, "", false, "");
            }
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    private void commentOnTopic(int position) {
        presenter.openComments(position);
    }

    // Loads the next page once the list is scrolled down to its last item.
    private void addPaginationListener(RecyclerView communityRecyclerview, final LinearLayoutManager layoutManager, boolean isActiveMode) {

        // Reacts only to downward scrolls (dy > 0). Example: with 4 children on screen, first
        // visible position 6 and 10 items, 4 + 6 >= 10 holds, so hasMore is cleared and the next
        // page is requested. Further scrolling cannot fire again until hasMore is restored.
        communityRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleChildCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore) {
                        if (visibleChildCount + firstVisibleItem >= totalItemCount) {
                            hasMore = false;
                            loadList("setPagination");


                        }
                    }
                }
            }


        });
    }

    // Scrolls the image carousel of the first fully visible item to its current slide.
    private void autoScrollFirstCompletelyVisible(ArrayList<ModelDiscussionDetail> discussions) {
        // Same checks as the other auto-scroll helpers, applied to the first fully visible row.
        int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) discussionList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisibleItemPosition != -1 &&
                discussions.size() > firstCompletelyVisibleItemPosition &&
                discussions.get(firstCompletelyVisibleItemPosition).getIsAutoScroll() == 1 &&
                discussions.get(firstCompletelyVisibleItemPosition).getListModelUrls() != null &&
                discussions.get(firstCompletelyVisibleItemPosition).getListModelUrls().size() > 1 &&
                discussionList.findViewHolderForAdapterPosition(firstCompletelyVisibleItemPosition) != null &&
                discussionList.findViewHolderForAdapterPosition(firstCompletelyVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
            DiscussionAdapter.DiscussionViewHolder discussionViewHolder = (DiscussionAdapter.DiscussionViewHolder) discussionList.findViewHolderForAdapterPosition(firstCompletelyVisibleItemPosition);
            if (discussionViewHolder != null) {
                RecyclerView.State smoothScroller2 = new RecyclerView.State();
                discussionViewHolder.imageTemplateList.getLayoutManager().smoothScrollToPosition(discussionViewHolder.imageTemplateList,
                        new RecyclerView.State(), discussions.get(firstCompletelyVisibleItemPosition).getCurrentRotatingIndex());
            }
        }
    }

    // Scrolls the image carousel of the first visible item to its current slide.
    private void autoScrollFirstVisible(ArrayList<ModelDiscussionDetail> discussions) {
        // This variant also tolerates a null list. The other three would throw, but
        // showDiscussions catches that.
        int firstVisibleItemPosition = ((LinearLayoutManager) discussionList.getLayoutManager()).findFirstVisibleItemPosition();
        if (discussions != null && firstVisibleItemPosition != -1 &&
                discussions.size() > firstVisibleItemPosition &&
                discussions.get(firstVisibleItemPosition).getIsAutoScroll() == 1 &&
                discussions.get(firstVisibleItemPosition).getListModelUrls() != null &&
                discussions.get(firstVisibleItemPosition).getListModelUrls().size() > 1 &&
                discussionList.findViewHolderForAdapterPosition(firstVisibleItemPosition) != null &&
                discussionList.findViewHolderForAdapterPosition(firstVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {
            DiscussionAdapter.DiscussionViewHolder discussionViewHolder = (DiscussionAdapter.DiscussionViewHolder) discussionList.findViewHolderForAdapterPosition(firstVisibleItemPosition);
            if (discussionViewHolder != null) {
                RecyclerView.State smoothScroller2 = new RecyclerView.State();
                discussionViewHolder.imageTemplateList.getLayoutManager().smoothScrollToPosition(discussionViewHolder.imageTemplateList,
                        new RecyclerView.State(), discussions.get(firstVisibleItemPosition).getCurrentRotatingIndex());
            }
        }
    }

    @Override
    public void onDiscussionOpened(String shortUrl, String discussionTitle, int position) {
        // The flag stays set for debounceDelay, so rapid repeated taps open the detail screen only
        // once.
        if (!postInProgress) {
            postInProgress = true;
            clickedPosition = position;
            // Opened with requestCodeLogin, so its result is handled by the second branch of
            // onActivityResult.
            IntentUtils.startQuickReadDetailForResult(activity, shortUrl, discussionTitle, ContentType.DISCUSSION.ordinal(), requestCodeLogin, false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    postInProgress = false;
                }
            }, debounceDelay);
        }
    }

    @Override
    public void onProfileClicked(int position) {
        presenter.openAuthorProfile(position);
    }

    /**
     * Returns true only when online and the user's profile is complete. With an incomplete profile
     * it opens the profile flow for result with the given subtitle and returns false. Offline, it
     * shows the no-connection dialog while loginPrompted is false and returns false.
     */
    public boolean checkLoginForAction(String sub, MyProfileActivity.ProfileFlowType replyFlow) {
        if (AppUtils.isNetworkConnected(activity)) {
            loginPrompted = false;
            if (loginManager.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(activity, replyFlow, sub, "", false, "");
            }
        } else if (!loginPrompted) {
            DialogUtils.showNoConnectionDialog(activity);
        }
        return false;
    }

    /**
     * Nudges the image carousels of the first and last visible and fully visible rows, so one row
     * may be targeted more than once. Any exception from a row's state is printed and does not
     * stop the caller.
     */
    @Override
    public void showDiscussions(ArrayList<ModelDiscussionDetail> discussionList) {
        try {
            autoScrollFirstVisible(discussionList);
            autoScrollFirstCompletelyVisible(discussionList);
            autoScrollLastVisible(discussionList);
            autoScrollLastCompletelyVisible(discussionList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void openUserProfile(String userId, MyProfileDetailPage.ProfileType profileType, String profileId, String postId, String commentId, String replyId, MyProfileDetailPage.UserType userType, boolean showCommentsCount, String otherUserId) {
        IntentUtils.startMyProfileDetailIfOnline(getActivity(), userId, profileType, profileId, postId, commentId, replyId, userType, showCommentsCount, otherUserId);
    }

    @Override
    public void onTextSelected(String selectedText) {
        // redirectionUtils is created in onCreateView, so this relies on the view having been
        // created.
        redirectionUtils.handleDeepLink(selectedText);
    }

    @Override
    public void openDiscussionDetail(String postId, int requestCodeComment) {
        IntentUtils.startDiscussionCountActions(getActivity(), postId, requestCodeComment);
    }


    @Override
    public void onLikeSuccess(int itemPosition) {
        adapter.notifyItemChanged(itemPosition);
    }

    /**
     * Refreshes the row stored in clickedPosition, the one last opened through onDiscussionOpened.
     */
    @Override
    public void notifyViewCountChanged(int position) {
        if (adapter != null) {
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public void openShareSheet(ShareModel shareModel) {
        IntentUtils.openShare(activity, shareModel);
    }

    @Override
    public void openCommentsScreen(String postId, String discussionUserId, PostAction source, String postTitle, String pageSlug, int updateStatsListener, boolean fromShare) {
        IntentUtils.startCommentListWithRedirect(activity, postId, discussionUserId, source, postTitle, pageSlug, updateStatsListener, fromShare, "");
    }

    @Override
    public void showError(String msg1, int pageNumber1) {
        // These branches test the fragment's own pageNumber. A first-page failure stops the
        // spinner and shows the host's refresh screen, while a later-page failure hides the bottom
        // progress and reopens pagination, so the next scroll tries again.
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hideProgress();
            hasMore = true;
        }
        if (pageNumber == 1) {
            // The host activity must be a BaseCommunityActivity, or this cast throws.
            BaseCommunityActivity baseCommunityActivity = (BaseCommunityActivity) activity;
            baseCommunityActivity.showRefreshScreen();
        }

    }

    /**
     * Toggles between the list and the no-results block. Example: a message "Title\nDetails" puts
     * "Title" in tvNoResults and "Details" in the description. A message without a newline hides
     * the description. Any exception while filling the text hides the whole no-results layout.
     */
    @Override
    public void showEmptyState(boolean isEmpty) {
        if (!isEmpty) {
            tvNoResults.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            discussionList.setVisibility(View.VISIBLE);
        } else {
            tvNoResults.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.VISIBLE);
            discussionList.setVisibility(View.GONE);
            try {
                String fullText = getNoResultsMessage().trim();
                String[] splitText = fullText.split("\\n");
                if (splitText != null && splitText.length > 0) {
                    tvNoResults.setText(splitText[0]);
                    if (splitText.length > 1) {
                        noResultsDescription.setText(splitText[1]);
                        noResultsDescription.setVisibility(View.VISIBLE);
                    } else {
                        noResultsDescription.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                noResultsLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActionSelected(PostAction action, int position) {
        if (action == PostAction.POST_DETAIL_LIKE) {
            likeTopic(position);
        } else if (action == PostAction.POST_DETAIL_SHARE) {
            shareQuickRead(position);
        } else if (action == PostAction.USER_COMMENTS) {
            commentOnTopic(position);
        } else if (action == PostAction.USERS_DISCUSSION_LIKES) {
            toggleUserLike(position);
        } else if (action == PostAction.USERS_DISCUSSION_SHARE) {
            presenter.openAuthorProfile(position);
        } else if (action == PostAction.READ_MORE_READ_LESS) {
            // The row is first scrolled to the top, then all rows are rebound 100 ms later so the
            // expanded or collapsed text is laid out.
            smoothScroller.setTargetPosition(position);
            linearLayoutManager.startSmoothScroll(smoothScroller);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            }, 100);

        }
    }

    @Override
    public String getStringSafe(int resource) {
        if (!getActivity().isFinishing()) {
            return getResources().getString(resource);
        }
        return "";
    }


    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            showProgress();
        } else {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
            hideProgress();
        }
    }

    /**
     * Requests the page in pageNumber. On page 1 it shows the pull-to-refresh spinner unless
     * skipRefresh says the gesture already did, and on later pages it shows the bottom progress
     * bar.
     */
    public void loadList(String from) {
        String createrId = "";
        if (listType != null) {
            createrId = listType.getCreaterId();
        }
        if (createrId == null || createrId.equalsIgnoreCase("")) {
            if (loginManager.isLoggedIn()) {
                CommunityHeaderManager.getInstance().getStoredCommunityUserId();
            }
        }

        // When logged in, user details are fetched first. The page request follows whether that
        // fetch succeeds or fails, and it reads pageNumber at callback time.
        if (AppUtils.isNetworkConnected(activity)) {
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
            if (loginManager.isLoggedIn()) {
                loginManager.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorDesc) {
                        presenter.loadDiscussions(pageSize, pageNumber, 1, "quickbites");
                    }

                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 responseDtls) {
                        presenter.loadDiscussions(pageSize, pageNumber, 1, "quickbites");
                    }
                });
            } else {
                presenter.loadDiscussions(pageSize, pageNumber, 1, "quickbites");
            }
        } else {
            // Offline on page 1, the host's refresh screen replaces the list. Later pages show a
            // toast and set hasMore back, so the next scroll tries again.
            if (pageNumber == 1) {
                skipRefresh = false;
                swipeRefresh.setRefreshing(false);
                BaseCommunityActivity baseCommunityActivity = (BaseCommunityActivity) activity;
                baseCommunityActivity.showRefreshScreen();
            } else {
                hasMore = true;
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * A result with no data refreshes the list after re-reading the login manager. When the extra
     * is present, a true value refreshes the list. For the detail request, false means only the
     * view count of clickedPosition is updated. getBooleanExtra defaults to true, although the
     * extra's presence is checked first.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == requestCodeCommentAdd) {
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("key_comment_add_succ")) {
                        if(data.getBooleanExtra("key_comment_add_succ", true)) {
                            refreshPage("onActivityResult");
                        }
                        // The host must be a CommunityMyQuickreadLandingActivity for this cast. It
                        // is told the data changed so it can react.
                        CommunityMyQuickreadLandingActivity activity123 = (CommunityMyQuickreadLandingActivity) getActivity();
                        activity123.setDataUpdated(true);
                    }
                }
            } else if (requestCode == requestCodeLogin) {
                if (data.hasExtra("key_comment_add_succ")) {
                    if (data.getBooleanExtra("key_comment_add_succ", true)) {
                        refreshPage("onActivityResult");
                    } else {
                        presenter.incrementViewCount(clickedPosition);
                    }
                    CommunityMyQuickreadLandingActivity activity123 = (CommunityMyQuickreadLandingActivity) getActivity();
                    activity123.setDataUpdated(true);
                }
            }
        } else {
            loginManager = UserProfileManager.getInstance(activity);
            refreshPage("onActivityResult");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached for use by the callbacks, and read again in onCreateView before initViews needs
        // it.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters from a container are not applied to the
        // root view.
        View view = inflater.inflate(LayoutIds.fragment_community_discussion, null);
        activity = getActivity();
        // Deep-link handling used by onTextSelected. A load error sends the user to the home
        // screen, and the start and finish callbacks do nothing.
        redirectionUtils = RedirectionUtils.getInstance(activity, logTag, new RedirectionUtils.RedirectionListener() {
            @Override
            public void onLoadStart() {

            }

            @Override
            public void onLoadFinish() {

            }

            @Override
            public void onLoadError() {
                BootHelper.openHome(activity, false, "");
            }
        });
        initViews(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row on resume picks up changes made on screens opened from this list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Records the row, then likes it only when checkLoginForAction passes and the network is still
     * connected.
     */
    public void likeTopic(int position) {
        itemPosition = position;
        String subHead = getString(StringIds.comm_topic_like_sub);
        MyProfileActivity.ProfileFlowType profileFlowType = MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW;
        if (checkLoginForAction(subHead, profileFlowType)) {
            if (AppUtils.isNetworkConnected(activity)) {
                presenter.likeDiscussion(itemPosition, loginManager);
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }

    /**
     * Reopens pagination and returns to page 1. It does not clear the adapter; the next loaded
     * page replaces or extends it, depending on DiscussionAdapter.setDiscussions.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMore = true;
        reloading = false;
        pageNumber = 1;
    }

    @Override
    public void showDiscussionList(ArrayList<ModelDiscussionDetail> discussions) {
        // An empty or null page closes pagination, so further scrolling stops requesting. A
        // non-empty page reopens it and advances pageNumber. For example, after the first page,
        // pageNumber goes from 1 to 2.
        if (discussions != null && discussions.size() > 0) {
            adapter.setDiscussions(discussions);
            hasMore = true;
            pageNumber = pageNumber + 1;
        } else {
            hasMore = false;
        }
        // Auto-scroll is started after every page result, including an empty one.
        presenter.startAutoScroll();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is non-null only after initViews, so visibility hints before view creation are
        // ignored. After that, each time the fragment becomes visible it reloads from page 1 with
        // the spinner shown, since skipRefresh is not set here.
        if (presenter != null && isVisibleToUser) {
            refreshPage("pull to refresh");
        }
    }

}
