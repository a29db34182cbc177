/*
 * Shows a paged list of quick-read discussions and reacts to taps on them. QuickReadPresenter
 * fetches the data and calls back into this fragment through the QuickReadView methods. The
 * adapter reports row taps through the DiscussionActionListener methods. Those taps go either to
 * the presenter (like, share, comments, author profile) or straight to IntentUtils screens. Paging
 * state is shared by the scroll listener, loadPage, showDiscussionList and showError: pageNumber,
 * hasMore and forceRefresh. A page-1 reload always runs through refreshPage, which calls resetList
 * before loadPage. Ad banner taps are tracked in analytics and then turned into an in-app page
 * redirect.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.content.ContextCompat;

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

import app.analytics2.AnalyticsEvents2;
import app.community.discussion.DiscussionAdapter;
import app.config4.CommonUtils;
import app.config4.ContentType;
import app.config4.PostAction;
import app.config4.ServiceFactory;
import app.config4.UserProfileManager;
import app.parser2.NotificationParser;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.session3.CommunityHeaderManager;
import model.ShareModel;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own view for the presenter, its own action listener for the adapter and the
 * adapter's community helper, so all three callback paths end up in the same fields.
 */
public class CommunityDiscussionFragment extends Fragment implements DiscussionAdapter.DiscussionActionListener, QuickReadView, TextSelectionListener {

    private SwipeRefreshLayout swipeRefresh;
    private CircularProgressBar progressBar;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    private DiscussionAdapter adapter;
    private CommunityListTypeModel listType;
    /**
     * Sent as the page size with every presenter.loadDiscussions call, together with the fixed
     * arguments 3 and "quickbites".
     */
    private final int pageSize = 5;
    private String tag = "CommunityDiscussionFragment";
    private QuickReadPresenter presenter;
    private Activity activity;
    private RedirectionUtils redirectionUtils;

    /**
     * Filled in by the scroll listener, and only on downward scrolls, just before it checks
     * whether the end of the list has been reached.
     */
    private int firstVisiblePosition;
    private int visibleCount;
    private int totalItemCount;

    /**
     * Starts at 1 and grows by one only when showDiscussionList gets a non-empty page. resetList
     * puts it back to 1. Page 1 uses the pull-to-refresh spinner and the host's refresh screen on
     * failure; later pages use the bottom progress bar and a toast.
     */
    private int pageNumber = 1;
    private UserProfileManager userSession;
    private UserProfileManager userProfile;

    /**
     * requestCodeDiscussionDetail is passed when the detail screen is started, and both codes are
     * matched in onActivityResult to decide how the returned data is handled.
     */
    private final int requestCodeCommentAdd = 1000, requestCodeDiscussionDetail = 1001;

    private TextView noResultsText, noResultsIcon, noResultsDescription;

    /**
     * hasMore gates pagination: the scroll listener clears it before loading so only one page
     * request is in flight. It is set again by a non-empty page, a later-page error or offline
     * attempt, and resetList.
     */
    private boolean isLoginPrompted, hasMore = true;
    private boolean isLoadingMore = false;
    /**
     * selectedPosition holds the row of the last like or share. selectedIndex holds the row opened
     * in the detail screen and is later used for the view-count update and rebind.
     */
    private int selectedPosition, selectedIndex;
    /**
     * Set by pull-to-refresh, where the SwipeRefreshLayout already shows its spinner. loadPage
     * then skips turning the spinner on for page 1 and clears the flag.
     */
    private boolean forceRefresh = false;

    private String myTopicsTitle = "My Topics - Followed";
    private LinearLayout noResultsLayout;

    /**
     * Arguments are an empty Bundle; the fragment reads nothing from them.
     */
    public static CommunityDiscussionFragment newInstance() {
        CommunityDiscussionFragment fragment = new CommunityDiscussionFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here so the redirection listener below has a context before the view exists;
        // onCreateView captures it again.
        activity = getActivity();

        // Handles the deep links passed in by onTextSelected. Of the listener's callbacks, only a
        // load error does anything, and it sends the user to the home screen.
        redirectionUtils = RedirectionUtils.getInstance(activity,
                tag,
                new RedirectionUtils.RedirectionListener() {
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_community_discussion, null);
        activity = getActivity();

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        userProfile = UserProfileManager.getInstance(activity);

        // The presenter only exists once the view is built, which is why setUserVisibleHint checks
        // it for null before refreshing.
        presenter = new QuickReadPresenter(this, new DiscussionRepository());

        noResultsLayout = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) view.findViewById(ViewIds.tvNoResults);
        noResultsIcon = (TextView) view.findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescription = (TextView) view.findViewById(ViewIds.tvNoResultsDescription);

        // The layout's list is a CustomRecyclerView, but it is kept in a plain RecyclerView field
        // because only standard RecyclerView calls are made on it.
        recyclerView = (CustomRecyclerView) view.findViewById(ViewIds.rvDescussionData);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        progressBar = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);

        layoutManager = new LinearLayoutManager(activity);

        recyclerView.setLayoutManager(layoutManager);
        // Scrolls so the target row lines up with the top of the list instead of just coming into
        // view. READ_MORE_READ_LESS uses it to bring an expanded or collapsed row to the top.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        // Banner click handler: the click is logged to two analytics paths with an age label and
        // the fixed screen name "Quick Read", then the banner's web URL is opened as an in-app
        // page.
        adapter = new DiscussionAdapter(this, activity, (webUrl, mstId, mcvType, mstAdTitle, index) -> {
            AnalyticsUtils.trackPromotionClick(mstId, mcvType, mstAdTitle, String.valueOf(index));
            String age = "";
            String name = "Quick Read";
            String childDob = ServiceFactory.getLocalPreferences()
                    .getString3(tag, "selectedchilddob", "");

            // With no stored child date of birth, age stays "" and is sent as an empty label to
            // both trackers.
            if (!childDob.isEmpty()) {
                // The date of birth is turned into whole years, and the years into a range label.
                int years = AppUtils.getAgeInYears(childDob);
                age = AppUtils.getAgeRangeLabel(years);
            }

            AnalyticsUtils.trackDfpBannerClick(mstId, mstAdTitle, age, name);

            AnalyticsEvents2.logDfpBannerClick(
                    activity,
                    mstId,
                    name,
                    mstAdTitle,
                    age
            );

            openPageFromJson(webUrl);
        });


        adapter.setCommunityHelper(this);

        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        userSession = UserProfileManager.getInstance(activity);

        // Page 1 is requested directly rather than through loadPage, so the first load makes no
        // network check and shows no spinner. hasMore is still true, so scrolling can trigger the
        // next page once results arrive.
        presenter.loadDiscussions(pageSize, pageNumber, 3,"quickbites");
        // The showProgress argument is passed in as false for this list.
        addScrollPagination(recyclerView, layoutManager, false);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before refreshPage so loadPage does not post setRefreshing(true) over the
                // spinner the gesture already shows.
                forceRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        // The refresh spinner cycles through these four colours in order.
        swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(activity, ColorResources.fc_color_1),
                ContextCompat.getColor(activity, ColorResources.fc_color_2),
                ContextCompat.getColor(activity, ColorResources.fc_color_3),
                ContextCompat.getColor(activity, ColorResources.fc_color_4)
        );




    }

    /**
     * Blank or null URLs are ignored. Otherwise the URL is wrapped into a JSON string and parsed
     * into a page model. A non-blank page type redirects to that page, and a blank one opens home.
     * A null model, a parser error or a JSONException changes nothing on screen.
     */
    private void openPageFromJson(String notificationWebUrl) {

        NotificationParser jParser = new NotificationParser();

        if (notificationWebUrl != null && notificationWebUrl.trim().length() > 0) {

            try {

                jParser.parse(new JSONObject(CommonUtils.wrapAppUrl(notificationWebUrl.trim())), new NotificationParser.NotificationListener() {
                    @Override
                    public void onSuccess(PageTypeModel2 pageTypeModelData) {

                        if (pageTypeModelData != null) {

                            if (pageTypeModelData.getPageTypeValue().trim().length() > 0) {
                                ActivityRedirectionUtils.redirectToPage(activity, pageTypeModelData, "", "");
                            } else {

                                BootHelper.openHome(activity, false, "");
                            }

                        }

                    }

                    @Override
                    public void onError(int code) {
                    }
                });

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    // Returns true if the user may perform the action; otherwise opens the login flow
    public boolean checkLoggedInForAction(String subtitle, MyProfileActivity.ProfileFlowType source) {

        // Returns true only when online and the profile is complete. Online with an incomplete
        // profile starts the profile flow and returns false. Offline shows the no-connection
        // dialog unless isLoginPrompted is set, and also returns false.
        if (AppUtils.isNetworkConnected(activity)) {
            isLoginPrompted = false;
            if (userProfile.isProfileComplete()) {
                return true;
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(activity, source, subtitle, "",false,"");
            }

        } else {
            if (!this.isLoginPrompted) {
                DialogUtils.showNoConnectionDialog(activity);
            }
        }
        return false;
    }

    private String getNoResultsMessage() {
        // The text may hold a newline; showEmptyState uses the part before it as the title and the
        // part after it as the description.
        return getResources().getString(StringIds.comm_quickread_you_havent_like_quick);
    }


    @Override
    public void onTextSelected(final String text) {
        // Selected text is treated as a possible deep link and handed to the shared redirection
        // helper.
        redirectionUtils.handleDeepLink(text);
    }


    @Override
    public void openCommentsScreen(String discussionId, String discussionName, PostAction action, String pageType, String pageTitle, int position, boolean isScrollToTop) {
        IntentUtils.startCommentListWithRedirect(activity, discussionId, discussionName, action, pageType, pageTitle, position, isScrollToTop, "");
    }

    @Override
    public void openDiscussionDetail(String discussionId, int position) {
        IntentUtils.startDiscussionCountActions(getActivity(), discussionId, position);
    }

    @Override
    public void openUserProfile(String userId, MyProfileDetailPage.ProfileType profileRole,
                                String firstName, String lastName, String bhariboliId,
                                String bhariwalaId, MyProfileDetailPage.UserType profileBadge,
                                boolean isBookmarkApplicable, String from) {
        IntentUtils.startMyProfileDetailIfOnline(getActivity(), userId, profileRole, firstName, lastName, bhariboliId, bhariwalaId, profileBadge, isBookmarkApplicable, from);
    }

    @Override
    public void onProfileClicked(int position) {
        // Only the list position is passed; the presenter works out which author belongs to that
        // row.
        presenter.openAuthorProfile(position);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setLoading(boolean refreshing) {
        // Posted to the view's message queue so the change runs on the UI thread after pending
        // layout. It always turns the spinner off.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });

    }

    // Toggles between the list and the "no results" message
    @Override
    public void showEmptyState(boolean noResults) {
        if (!noResults) {
            noResultsText.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            try {
                // Example: "Title\nMore" sets the title to "Title", sets the description to "More"
                // and shows it. "Title" alone hides the description. Any exception, such as
                // resources being unavailable while detached, hides the whole no-results layout.
                String[] lines = getNoResultsMessage().trim().split("\\n");
                if (lines != null && lines.length > 0) {
                    noResultsText.setText(lines[0]);
                    if (lines.length > 1) {
                        noResultsDescription.setText(lines[1]);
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

    private void addScrollPagination(final RecyclerView recyclerView, final LinearLayoutManager layoutManager, final boolean showProgress) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Upward scrolls and zero-distance calls never trigger a load.
                if (dy > 0) {

                    visibleCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

                    // Loads when the last attached row reaches the end of the data. Example: 3
                    // rows attached starting at position 7 with 10 items gives 3 + 7 = 10 >= 10,
                    // so the next page is requested.
                    if (hasMore && (visibleCount + firstVisiblePosition >= totalItemCount)) {
                        // Cleared before loading so further scroll events during the request do
                        // not start duplicate loads.
                        hasMore = false;

                        loadPage("setPagination");
                    }
                }
            }
        });
    }

    public void loadPage(String subTag) {
        String communityUserId = "";
        if (listType != null) {
            communityUserId = listType.getCreaterId();
        }

        if ((communityUserId == null || communityUserId.equalsIgnoreCase("")) && userSession.isLoggedIn()) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }

        if (AppUtils.isNetworkConnected(activity)) {
            // On page 1 the pull spinner is posted on unless the pull gesture already shows it.
            // Later pages show the bottom progress bar instead.
            if (pageNumber == 1) {
                if (!forceRefresh) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {

                    forceRefresh = false;
                }

            } else {
                showProgress();
            }

            // For logged-in users the profile details are refreshed first. The page is requested
            // whether that fetch succeeds or fails. pageNumber is read when the callback runs, not
            // when loadPage was called.
            if (userSession.isLoggedIn()) {
                userSession.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 modelUserDetails) {

                        presenter.loadDiscussions(pageSize, pageNumber, 3,"quickbites");

                    }

                    @Override
                    public void onUserDetailsParseFailure(int code, String msg) {
                        presenter.loadDiscussions(pageSize, pageNumber, 3,"quickbites");
                    }
                });
            } else {
                presenter.loadDiscussions(pageSize, pageNumber, 3,"quickbites");
            }

        } else {
            // With no network, page 1 hands off to the host's refresh screen, which requires the
            // host to be a BaseCommunityActivity, and later pages show a toast and reopen
            // pagination, so the next scroll tries again.
            if (pageNumber == 1) {
                forceRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                hasMore = true;
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Before onCreateView the presenter is null, so visibility changes are ignored until the
        // view exists. After that, every switch to visible reloads from page 1.
        if (presenter != null) {
            if (isVisibleToUser) {
                refreshPage("pull to refresh");
            }
        }
    }

    /**
     * Resets only the paging state; the adapter keeps its rows until the next page-1 result
     * replaces them through setDiscussions.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMore = true;
        isLoadingMore = false;
        pageNumber = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Rebinds every row from the adapter's current data, so row state changed elsewhere is
            // shown again on return.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent, such as a cancelled screen with no data, triggers a full reload from page
        // 1.
        if (null != intent) {

            if (requestCode == requestCodeCommentAdd) {

                // Comment results count only with RESULT_OK and the flag present. Detail results
                // count with the flag present whatever the result code. In both cases the host
                // must be a CommunityMyQuickreadLandingActivity for the data-updated cast to
                // succeed.
                if (resultCode == Activity.RESULT_OK && intent.hasExtra("key_comment_add_succ")) {
                    if (intent.getBooleanExtra("key_comment_add_succ", true)) {
                        refreshPage("onActivityResult");
                    }
                    ((CommunityMyQuickreadLandingActivity) getActivity()).setDataUpdated(true);
                }
            } else if (requestCode == requestCodeDiscussionDetail) {
                if (intent.hasExtra("key_comment_add_succ")) {
                    if (intent.getBooleanExtra("key_comment_add_succ", true)) {
                        refreshPage("onActivityResult");
                    } else {
                        // When the detail screen reports no new comment, only the view count of
                        // the opened row, selectedIndex, is updated instead of reloading.
                        presenter.incrementViewCount(selectedIndex);
                    }
                    ((CommunityMyQuickreadLandingActivity) getActivity()).setDataUpdated(true);
                }
            }
        } else {
            refreshPage("onActivityResult");
        }
    }

    private void refreshPage(String subTag) {
        // The reset must come first so loadPage sees pageNumber 1 and takes the page-1 spinner and
        // error paths.
        resetList();
        loadPage(subTag);
    }

    @Override
    public void onActionSelected(PostAction action, int index) {
        if (action == PostAction.POST_DETAIL_LIKE) {
            likeDiscussion(index);
        } else if (action == PostAction.POST_DETAIL_SHARE) {
            shareDiscussion(index);
        } else if (action == PostAction.USER_COMMENTS) {
            commentOnDiscussion(index);
        } else if (action == PostAction.USERS_DISCUSSION_LIKES) {
            likeUserDiscussion(index);
        } else if (action == PostAction.USERS_DISCUSSION_SHARE) {
            presenter.openAuthorProfile(index);
        } else if (action == PostAction.READ_MORE_READ_LESS) {
            // The tapped row is scrolled to the top, and after a delay of 100 ms every row is
            // rebound so the expanded or collapsed text is redrawn.
            smoothScroller.setTargetPosition(index);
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
     * isLikeInProgress acts as a tap debounce for onDiscussionOpened, and debounceDelayMs sets how
     * long it stays set.
     */
    private boolean isLikeInProgress = false;
    long debounceDelayMs = 2000;

    @Override
    public void onDiscussionOpened(String discussionId, String cpid, int selIndex) {
        // Example: taps at 0 ms and 500 ms open one detail screen, because the flag is only
        // cleared 2000 ms after the first tap. A tap at 2100 ms opens another one.
        if (!isLikeInProgress) {
            isLikeInProgress = true;
            this.selectedIndex = selIndex;
            IntentUtils.startQuickReadDetailForResult(activity, discussionId, cpid, ContentType.DISCUSSION.ordinal(), requestCodeDiscussionDetail, false);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isLikeInProgress = false;
                }
            }, debounceDelayMs);
        }
    }
    // region Community helper Methods ///

    public void likeDiscussion(int pos) {
        selectedPosition = pos;
        // The login check already requires a network connection. The second check re-tests the
        // network just before the presenter likes the row with the current profile.
        if (checkLoggedInForAction(getString(StringIds.comm_topic_like_sub), MyProfileActivity.ProfileFlowType.DISSCUSSION_TOPIC_FOLLOW)) {
            if (AppUtils.isNetworkConnected(activity)) {
                presenter.likeDiscussion(selectedPosition, userProfile);
            } else {
                DialogUtils.showNoConnectionDialog(getActivity());
            }
        }
    }



    private void shareDiscussion(int pos) {
        selectedPosition = pos;
        if (AppUtils.isNetworkConnected(activity)) {
            String subtitle = getString(StringIds.login_subtitle_share_quickread_flow);
            MyProfileActivity.ProfileFlowType loginSource = MyProfileActivity.ProfileFlowType.DISCUSSION_TOPIC_SHARE;
            // Sharing needs only a logged-in session, while liking needs a complete profile
            // through checkLoggedInForAction.
            if (userSession.isLoggedIn()) {
                presenter.shareDiscussion(selectedPosition);
            } else {
                IntentUtils.startMyProfileWithRedirectForResult(activity, loginSource, subtitle, "",false,"");
            }
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    @Override
    public void openShareSheet(ShareModel shareModel) {
        IntentUtils.openShare(activity, shareModel);
    }

    private void commentOnDiscussion(int pos) {
        presenter.openComments(pos);
    }

    private void likeUserDiscussion(int pos) {
        presenter.openLikedUsers(pos);
    }

    @Override
    public void onLikeSuccess(int position) {
        // Only the liked row is rebound, so the rest of the list keeps its scroll and bind state.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyViewCountChanged(int pos) {
        if (adapter != null) {
            // The pos argument is not used; the row rebound is the one recorded in selectedIndex
            // when the detail screen was opened.
            adapter.notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public void showError(String message, int errorCode) {
        // On a page-1 failure the spinner is stopped and the host's refresh screen is shown. A
        // failure on a later page reopens pagination, so the next scroll tries again.
        if (pageNumber == 1) {
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            hasMore = true;
            hideProgress();
        }

        if (pageNumber == 1) {
            ((BaseCommunityActivity) activity).showRefreshScreen();
        }

    }

    @Override
    public String getStringSafe(int string) {
        // Returns "" once the host activity is finishing, so callers get an empty string instead
        // of a resource lookup.
        if (!getActivity().isFinishing()) {
            return getResources().getString(string);
        }
        return "";
    }

    //endregion Community helper Methods ///
    @Override
    public void showDiscussions(ArrayList<ModelDiscussionDetail> discussionList) {

        // Each of the four helpers checks one edge of the visible area: first partly visible,
        // first fully visible, last partly visible and last fully visible. An image carousel at
        // either edge is moved to its current rotating index. Any exception is printed and
        // ignored, so one bad row does not stop the list.
        try {
            autoScrollFirstVisible(discussionList);
            autoScrollFirstCompletelyVisible(discussionList);
            autoScrollLastVisible(discussionList);
            autoScrollLastCompletelyVisible(discussionList);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void showDiscussionList(ArrayList<ModelDiscussionDetail> discussionList) {
        // A non-empty page replaces the adapter's data, reopens pagination and moves to the next
        // page; for example, page 1 with 5 items makes pageNumber 2. An empty page leaves hasMore
        // false, so scrolling stops requesting more. Auto-scroll is started in both cases.
        if (discussionList != null && discussionList.size() > 0) {
            adapter.setDiscussions(discussionList);
            hasMore = true;
            pageNumber++;
        } else {
            hasMore = false;
        }

        presenter.startAutoScroll();
    }

    private void autoScrollFirstCompletelyVisible(ArrayList<ModelDiscussionDetail> discussionList) {
        // Returns -1 when no row is fully visible, and the guard below then skips it. The adapter
        // position is used directly as an index into discussionList, so the two must stay aligned.
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();

        if (firstVisibleItemPosition != -1 && discussionList.size() > firstVisibleItemPosition) {
            // Only rows marked auto-scroll (value 1) that have more than one URL are moved. A
            // single image has nothing to rotate.
            if (discussionList.get(firstVisibleItemPosition).getIsAutoScroll() == 1 && discussionList.get(firstVisibleItemPosition).getListModelUrls() != null && discussionList.get(firstVisibleItemPosition).getListModelUrls().size() > 1) {
                if (discussionList.size() > firstVisibleItemPosition) {
                    // A view holder is found only for rows currently bound on screen; otherwise
                    // nothing happens.
                    if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) != null) {
                        if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {

                            DiscussionAdapter.DiscussionViewHolder holder = (DiscussionAdapter.DiscussionViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);

                            if (holder != null) {
                                RecyclerView.State itemCount = new RecyclerView.State();

                                // A new RecyclerView.State is passed because the inner carousel's
                                // layout manager only needs a target index here, the row's current
                                // rotating index.
                                holder.imageTemplateList.getLayoutManager().smoothScrollToPosition(holder.imageTemplateList, itemCount, discussionList.get(firstVisibleItemPosition).getCurrentRotatingIndex());

                            }
                        }
                    }
                }
            }
        }
    }

    private void autoScrollFirstVisible(ArrayList<ModelDiscussionDetail> discussionList) {
        // Same as the fully-visible variant, but uses the first row that is even partly visible
        // and returns early when the list is null.
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (discussionList != null) {
            if (firstVisibleItemPosition != -1 && discussionList.size() > firstVisibleItemPosition) {
                if (discussionList.get(firstVisibleItemPosition).getIsAutoScroll() == 1 && discussionList.get(firstVisibleItemPosition).getListModelUrls() != null && discussionList.get(firstVisibleItemPosition).getListModelUrls().size() > 1) {
                    if (discussionList.size() > firstVisibleItemPosition) {
                        if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) != null) {
                            if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {

                                DiscussionAdapter.DiscussionViewHolder holder = (DiscussionAdapter.DiscussionViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);

                                if (holder != null) {
                                    RecyclerView.State itemCount = new RecyclerView.State();

                                    holder.imageTemplateList.getLayoutManager().smoothScrollToPosition(holder.imageTemplateList, itemCount, discussionList.get(firstVisibleItemPosition).getCurrentRotatingIndex());

                                }
                            }
                        }
                    }
                }
            }
        }
    }


    private void autoScrollLastVisible(ArrayList<ModelDiscussionDetail> discussionList) {
        // Uses the last partly visible row. Apart from that, the checks and the carousel scroll
        // are the same as in the variants above.
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();


        if (firstVisibleItemPosition != -1 && discussionList.size() > firstVisibleItemPosition) {
            if (discussionList.get(firstVisibleItemPosition).getIsAutoScroll() == 1 && discussionList.get(firstVisibleItemPosition).getListModelUrls() != null && discussionList.get(firstVisibleItemPosition).getListModelUrls().size() > 1) {
                if (discussionList.size() > firstVisibleItemPosition) {
                    if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) != null) {
                        if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {

                            DiscussionAdapter.DiscussionViewHolder holder = (DiscussionAdapter.DiscussionViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);

                            if (holder != null) {
                                RecyclerView.State itemCount = new RecyclerView.State();

                                holder.imageTemplateList.getLayoutManager().smoothScrollToPosition(holder.imageTemplateList, itemCount, discussionList.get(firstVisibleItemPosition).getCurrentRotatingIndex());

                            }
                        }
                    }
                }
            }
        }

    }


    private void autoScrollLastCompletelyVisible(ArrayList<ModelDiscussionDetail> discussionList) {
        // Uses the last fully visible row, so a row that is the first and last fully visible one
        // is scrolled twice to the same index.
        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (firstVisibleItemPosition != -1 && discussionList.size() > firstVisibleItemPosition) {
            if (discussionList.get(firstVisibleItemPosition).getIsAutoScroll() == 1 && discussionList.get(firstVisibleItemPosition).getListModelUrls() != null && discussionList.get(firstVisibleItemPosition).getListModelUrls().size() > 1) {
                if (discussionList.size() > firstVisibleItemPosition) {
                    if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) != null) {
                        if (recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition) instanceof DiscussionAdapter.DiscussionViewHolder) {

                            DiscussionAdapter.DiscussionViewHolder holder = (DiscussionAdapter.DiscussionViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisibleItemPosition);

                            if (holder != null) {
                                RecyclerView.State itemCount = new RecyclerView.State();

                                holder.imageTemplateList.getLayoutManager().smoothScrollToPosition(holder.imageTemplateList, itemCount, discussionList.get(firstVisibleItemPosition).getCurrentRotatingIndex());

                            }
                        }
                    }
                }
            }
        }
    }

}
