/*
 * Shows the user's bookmarked articles in a paged, pull-to-refresh list, and handles unbookmark,
 * share, open and like actions from the list rows. initViews builds the adapter and starts the
 * first page through loadArticles. Pull-to-refresh and end-of-list scrolling both go through
 * loadBookmarks, which shows the right progress UI and then calls loadArticles. The fields
 * currentPage, hasMore and skipRefresh are shared between the scroll listener, the network
 * callbacks and the refresh path, and they decide which page is requested next and whether another
 * request may start. Row callbacks index into the adapter's list by position.
 */
package bookmark;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.my_bookmark.MyBookmarkArticleModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.articles.PregnancyInspectionPresenter;
import app.blog.request.BlogBookmarkRequestHelper;
import app.bookmark.MyBookmarkArticleDataHelper;
import app.breastfeeding.request.SaveFeedArticlesLikeHelper;
import app.analytics2.EventTracker;
import app.parser2.UserDetailsParser2;
import app.quiz.bookmark.BookmarkArticleAdapter;
import app.session3.CommunityHeaderManager;
import app.config4.UserProfileManager;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import model.ShareModel;

/**
 * Receives row taps from BookmarkArticleAdapter through ArticleActionListener; the host activity
 * is cast to BaseCommunityActivity throughout, so it must be one.
 */
public class BookmarkArticleFragment extends Fragment implements BookmarkArticleAdapter.ArticleActionListener {

    private Activity activity;
    /**
     * Starts as the list handed to the adapter. After the first successful page it refers to the
     * adapter's own list, and onShareClick reads items from it.
     */
    private ArrayList bookmarkList;

    private RecyclerView recyclerView;
    private BookmarkArticleAdapter adapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout noResultsLayout;
    private TextView noResultsText, noResultsDescription;
    private CircularProgressBar progressBar;
    ImageView noResultsIcon;

    private CommunityListTypeModel communityModel;

    private PregnancyInspectionPresenter tracker;
    /**
     * tag is passed to RedirectionUtils when an article is opened, and screenName is sent with the
     * like analytics event.
     */
    private String tag = "MyBookmarkArticleFragment", screenName;

    /**
     * The first three are written by the scroll listener on each downward scroll. currentPage
     * starts at 1 and goes up by one after each non-empty page.
     */
    private int firstVisibleItem, totalItemCount, childCount, currentPage;
    /**
     * hasMore gates the scroll trigger. It is cleared when a load starts and set again by a
     * non-empty page, by a later page that fails or cannot be sent, or by resetList().
     */
    private boolean isLoading, skipRefresh, paginationEnabled, hasMore, hasNetworkError, isCancelled;
    private LinearLayoutManager layoutManager;

    private UserProfileManager userSession;

    /**
     * pageSize is the item count requested for every page.
     */
    private final int pageSize = 10, likeCode = 1000, unlikeCode = 1001;
    long delayMillis = 2000;

    /**
     * Built in initViews to snap its target to the top of the list.
     */
    private RecyclerView.SmoothScroller smoothScroller;

    /**
     * Sets the starting paging state: page 1, more pages allowed, no refresh in progress.
     */
    public BookmarkArticleFragment() {
        hasMore = true;
        isLoading = false;
        currentPage = 1;
        skipRefresh = false;
        paginationEnabled = true;
        screenName = "My Topics - Commented";
        hasNetworkError = false;
        isCancelled = false;
    }

    /**
     * The arguments bundle is empty, because the fragment reads no arguments.
     */
    public static BookmarkArticleFragment newInstance() {
        BookmarkArticleFragment fragment = new BookmarkArticleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * showEmptyState splits this text on its first newline into a title and a description.
     */
    private String getEmptyMessage() {
        return getResources().getString(StringIds.comm_bookmark_you_havent_bookmarked_videos);
    }

    /**
     * The layout manager is attached before the adapter, and the adapter wraps bookmarkList. The
     * first load is started before the scroll listener is registered.
     */
    private void initViews(View view) {
        userSession = UserProfileManager.getInstance(activity);

        noResultsLayout = (LinearLayout) view.findViewById(ViewIds.llNoResultFound);
        noResultsText = (TextView) view.findViewById(ViewIds.tvNoResults);
        noResultsIcon = (ImageView) view.findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescription = (TextView) view.findViewById(ViewIds.tvNoResultsDescription);
        // The view is cast to CustomRecyclerView, so the layout must declare that class for this
        // id.
        recyclerView = (CustomRecyclerView) view.findViewById(ViewIds.rvMybookmarkArticleData);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.contentView);
        progressBar = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);

        tracker = new PregnancyInspectionPresenter();

        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        bookmarkList = new ArrayList();
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        this.adapter = new BookmarkArticleAdapter(bookmarkList, activity, this);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(this.adapter);

        userSession = UserProfileManager.getInstance(activity);

        // The first page goes straight to loadArticles, so it skips loadBookmarks' refresh spinner
        // and its user-details fetch.
        loadArticles(pageSize, currentPage, "init");

        addScrollListener(recyclerView, layoutManager, false);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe gesture already shows the spinner, so this flag tells loadBookmarks to
                // clear it instead of posting setRefreshing(true) again.
                skipRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        this.swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, ColorResources.fc_color_1), ContextCompat.getColor(
                activity, ColorResources.fc_color_2), ContextCompat.getColor(activity, ColorResources.fc_color_3), ContextCompat.getColor(
                activity, ColorResources.fc_color_4));
    }

    /**
     * Starts a load of currentPage after showing progress, and is used by both pull-to-refresh and
     * pagination. When no creator id is available, including when communityModel is null, a
     * logged-in user's community headers are cleared first.
     */
    private void loadBookmarks(final String pageTag) {
        String createrId = "";

        if (communityModel != null) {
            createrId = communityModel.getCreaterId();
        }
         if (createrId==null ||  createrId.equalsIgnoreCase("")){
             if ( userSession.isLoggedIn()){
                 CommunityHeaderManager.getInstance().clearHeaders();
             }

        }

        // Page 1 uses the swipe spinner at the top, while later pages show the bottom progress bar
        // instead.
        if (AppUtils.isNetworkConnected(activity)) {
            if (currentPage == 1) {
                if (!skipRefresh) {
                    // setRefreshing is posted to the view's queue rather than called directly.
                    swipeRefreshLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefreshLayout.setRefreshing(true);
                        }
                    });
                } else {
                    skipRefresh = false;
                }
            } else {
                showProgress();
            }

            // For a logged-in user the profile is fetched before the list. Both the success and
            // failure callbacks continue to loadArticles, so a failed fetch never blocks the list.
            if (userSession.isLoggedIn()) {
                userSession.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel) {
                        loadArticles(pageSize, currentPage, pageTag);
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorMsg) {
                        loadArticles(pageSize, currentPage, pageTag);
                    }
                });
            } else {
                loadArticles(pageSize, currentPage, pageTag);
            }
        } else {
            // Offline on page 1, the spinner stops and the activity shows its refresh screen.
            // Offline on a later page, hasMore is restored, since the scroll listener cleared it,
            // so scrolling can retry.
            if (currentPage == 1) {
                skipRefresh = false;
                swipeRefreshLayout.setRefreshing(false);
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                hasMore = true;
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * resetList must run first, because loadBookmarks reads currentPage and needs it back at 1.
     */
    private void refreshPage(String pageTag) {
        resetList();
        loadBookmarks(pageTag);
    }

    /**
     * Resets paging state only and leaves the adapter's rows in place. The next page-1 result
     * replaces them through updateList.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMore = true;
        isLoading = false;
        currentPage = 1;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both kinds of progress, because the caller may have shown either one.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);

        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests count items for pageNo. Page 1 replaces the list and later pages append to it.
     * Example: page 1 returns 10 items, so currentPage becomes 2. A scroll then asks for page 2,
     * which returns 4 items that are appended, and currentPage becomes 3. Page 3 returns nothing,
     * so hasMore stays false and paging stops.
     */
    private void loadArticles(int count, int pageNo, final String pageTag) {
        try {
            if (activity != null) {
                ((BaseCommunityActivity) activity).showProgressIndicator();
            }

            if (AppUtils.isNetworkConnected(activity)) {
                // The requested page is captured so the callback decides between replace and
                // append by the page that was asked for.
                final int page = pageNo;

                new MyBookmarkArticleDataHelper(new MyBookmarkArticleDataHelper.ArticleListCallback() {
                    @Override
                    public void onArticlesLoaded(ArrayList articles) {
                        ((BaseCommunityActivity) activity).dismissProgressIndicator();
                        hideProgress();

                        if (articles != null && articles.size() > 0) {
                            if (page == 1) {
                                showEmptyState(false);
                                adapter.updateList(articles);
                                // Re-points the local list at the adapter's copy so onShareClick()
                                // reads the same items the rows show.
                                bookmarkList = adapter.getBookmarkList();
                            } else {
                                // The new items are added to the adapter's own list, which is then
                                // passed back to the adapter.
                                bookmarkList = adapter.getBookmarkList();
                                bookmarkList.addAll(articles);

                                adapter.updateList(bookmarkList);
                            }
                            hasMore = true;
                            currentPage = currentPage + 1;
                        } else {
                            // An empty later page changes nothing here, so hasMore keeps the false
                            // value the scroll listener set.
                            if (page == 1) {
                                hasMore = false;
                                showEmptyState(true);
                            }
                        }
                    }

                    @Override
                    public void onArticlesError(int errorCode, String message) {
                        ((BaseCommunityActivity) activity).dismissProgressIndicator();
                        hideProgress();
                        // A first-page load error shows the empty state, which also hides the list.
                        if (page == 1) {
                            showEmptyState(true);
                        } else {
                            // Re-allowing the scroll trigger lets the user retry the failed page
                            // by scrolling again.
                            hasMore = true;
                        }
                    }
                }).loadPage(count, pageNo);

            } else {
                ((BaseCommunityActivity) activity).dismissProgressIndicator();
                hideProgress();

                // currentPage equals pageNo at this point, so this check matches the one used in
                // the callback.
                if (currentPage == 1) {
                    ((BaseCommunityActivity) activity).showRefreshScreen();
                } else {
                    hasMore = true;
                    Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only downward scrolls are checked, and the shouldReset argument is not read.
     */
    private void addScrollListener(final RecyclerView recyclerView, final LinearLayoutManager layoutManager, final boolean shouldReset) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    childCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Load the next page once the end of the list becomes visible
                    if (hasMore && (childCount + firstVisibleItem) >= totalItemCount) {
                        // Cleared before the request so that the scroll events that follow cannot
                        // start duplicate loads.
                        hasMore = false;
                        loadBookmarks("setPagination");
                    }
                }
            }
        });
    }

    /**
     * Sends status 0 for the tapped article and, on success, removes the row at the position
     * captured at tap time. An error leaves the row in place.
     */
    @Override
    public void onBookmarkClick(final int position) {
        if (AppUtils.isNetworkConnected(activity)) {
            MyBookmarkArticleModel model = (MyBookmarkArticleModel) adapter.getBookmarkList().get(position);
            BlogBookmarkRequestHelper bookmarkHelper = new BlogBookmarkRequestHelper(new BlogBookmarkRequestHelper.BookmarkCallback() {
                @Override
                public void onSuccess(int statusCode) {
                    adapter.removeItem(position);

                    // Removing the last row switches the screen to the empty state.
                    if (adapter.getBookmarkList().size() <= 0) {
                        showEmptyState(true);
                    }
                }

                @Override
                public void onError(int errorCode, String message) {
                }
            });
            bookmarkHelper.addBookmark(model.getId(), 0);
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    /**
     * Toggles between the list and the no-results layout. Only the shown state fills in the texts.
     */
    public void showEmptyState(boolean isVisible) {

        if (!isVisible) {
            noResultsText.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            try {
                String message = getEmptyMessage();

                // The text is trimmed, then split on newline characters. Example: "A\nB" shows A
                // as the title and B as the description, while "A" alone hides the description.
                // Any lines after the second are ignored.
                String[] splitText = message.trim().split("\\n");

                if (splitText != null && splitText.length > 0) {
                    noResultsText.setText(splitText[0]);
                    if (splitText.length > 1) {
                        noResultsDescription.setText(splitText[1]);
                        noResultsDescription.setVisibility(View.VISIBLE);
                    } else {
                        noResultsDescription.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                // If reading or splitting the message throws, the no-results layout is hidden
                // instead of showing partial text.
                noResultsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the article from bookmarkList, not from the adapter, and shares its URL with the
     * article id passed as a JSON parameter.
     */
    @Override
    public void onShareClick(int position) {
        if (AppUtils.isNetworkConnected(activity)) {
            String articleUrl = ((MyBookmarkArticleModel) bookmarkList.get(position)).getArticleUrl();
            ShareModel shareModel = new ShareModel(21, articleUrl, null);
            JSONObject paramJsonObject = new JSONObject();
            try {
                paramJsonObject.put("articleId", ((MyBookmarkArticleModel) bookmarkList.get(position)).getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            shareModel.setParamFromJson(paramJsonObject);
            shareModel.setArticleUrl(articleUrl);
            IntentUtils.openShare(activity, shareModel);
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    /**
     * Passes the article URL to RedirectionUtils for deep-link handling. The listener callbacks do
     * nothing.
     */
    @Override
    public void onArticleClick(int position) {
        if (AppUtils.isNetworkConnected(activity)) {
            MyBookmarkArticleModel clickedArticle = (MyBookmarkArticleModel) adapter.getBookmarkList().get(position);
            RedirectionUtils.getInstance(getActivity(), tag, new RedirectionUtils.RedirectionListener() {
                @Override
                public void onLoadStart() {
                }

                @Override
                public void onLoadFinish() {
                }

                @Override
                public void onLoadError() {
                }
            }).handleDeepLink(clickedArticle.getArticleUrl());

        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }

    /**
     * The article is read before the connectivity check. The status sent is the opposite of the
     * current state: "0" for a liked article and "1" otherwise.
     */
    @Override
    public void onLikeClick(int position) {
        MyBookmarkArticleModel clickedArticle = (MyBookmarkArticleModel) adapter.getBookmarkList().get(position);

        if (AppUtils.isNetworkConnected(activity)) {
            if (clickedArticle.isLiked()) {
                likeArticle(clickedArticle.getId(), "0", position);
            } else {
                likeArticle(clickedArticle.getId(), "1", position);
            }
        } else {
            DialogUtils.showNoConnectionDialog(activity);
        }
    }


    /**
     * On success, the like count and flag are changed locally and only that row is redrawn,
     * instead of reloading the page. The analytics event is sent only for a like. Errors leave the
     * row unchanged.
     */
    private void likeArticle(String articleId, final String status, final int position) {
        SaveFeedArticlesLikeHelper saveFeedArticlesLikeHelper = new SaveFeedArticlesLikeHelper(new SaveFeedArticlesLikeHelper.SaveFeedArticlesLikeCallback() {
            @Override
            public void onSuccess(String message) {
                if (adapter != null) {
                    // The item is looked up again by position when the response arrives.
                    MyBookmarkArticleModel clickedArticle = (MyBookmarkArticleModel) adapter.getBookmarkList().get(position);
                    // The row changes only if its liked flag differs from the sent status, so a
                    // repeated success cannot count the same change twice.
                    if (clickedArticle != null && "1".equals(status) && !clickedArticle.isLiked()) {
                        clickedArticle.setLikeCount(clickedArticle.getLikeCount() + 1);
                        clickedArticle.setLiked(true);
                        adapter.notifyItemChanged(position);
                        EventTracker.trackBreastFeeding("Like", "" ,screenName);
                    } else if (clickedArticle != null && "0".equals(status) && clickedArticle.isLiked()) {
                        clickedArticle.setLikeCount(clickedArticle.getLikeCount() - 1);
                        clickedArticle.setLiked(false);
                        adapter.notifyItemChanged(position);
                    }
                }
            }

            @Override
            public void onError(String message, int errorCode) {
            }
        });
        saveFeedArticlesLikeHelper.saveLike(articleId, status);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured here and again in onCreateView, because initViews and the callbacks use this
        // field.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        View rootView = inflater.inflate(LayoutIds.fragment_mybookmark_article, null);

        activity = getActivity();
        initViews(rootView);
        return rootView;
    }

}
