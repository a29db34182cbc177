/*
 * Shows a user's bookmarked videos in a paged list with pull-to-refresh. Setting up the views
 * resets paging and loads page one. After that, a scroll listener asks for the next page when the
 * end of the list comes into view, and a pull goes back to page one through requestData. loadPage
 * fetches a page through MyBookmarkVideoDataHelper and either replaces or extends the adapter's
 * list, then advances pageIndex and toggles the empty state. pageIndex, hasMore and skipRefresh
 * are shared by the scroll listener, the refresh path and the load callbacks, while videoList
 * mirrors the adapter list so like and view results can update items by position.
 */
package bookmark;

import app.community.CommunityVideoAdapter;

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

import app.bookmark.MyBookmarkVideoDataHelper;
import app.community.expert.BookmarkRequestHelper;
import app.community.expert.CommunityVideoLikeHelper;
import app.config4.UserProfileManager;
import app.config4.VideoReaction;
import app.session3.CommunityHeaderManager;
import app.parser2.UserDetailsParser2;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.network.model.CommunityListTypeModel;
import eltalia.parenting.network.model.CommunityVideoModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

/**
 * Fragment to display bookmarked videos of a user.
 */
public class BookmarkVideosFragment extends Fragment implements CommunityVideoAdapter.VideoActionListener, CommunityVideoAdapter.ClickCountListener
{
    /**
     * Host activity, taken in onCreate and again in onCreateView. Many calls cast it to
     * BaseCommunityActivity for the progress indicator and refresh screen, so the host must be of
     * that type.
     */
    private Activity activity;
    private CustomRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager layoutManager;
    private CircularProgressBar progressBar;
    private CommunityVideoAdapter adapter;
    private CommunityVideoLikeHelper likePresenter;
    private UserProfileManager userSession;
    private CommunityListTypeModel listTypeModel;
    /**
     * After each load this points at the adapter's own list, so onLikeClicked and the like
     * callback index the same items the adapter shows.
     */
    private ArrayList videoList;
    private RecyclerView.SmoothScroller snapScroller;
    /**
     * Page size sent with every request; the page itself is chosen by pageIndex, not by an item
     * offset.
     */
    private final int pageSize = 10;
    /**
     * Gate for the scroll listener. It is cleared before each next-page request and set back to
     * true after a non-empty page or a failure, so an empty later page leaves it false and paging
     * stops.
     */
    private boolean hasMore = true;
    private boolean pendingLoad = false;
    /**
     * Number of the next page to request; while it is 1, the next result replaces the list instead
     * of being appended.
     */
    private int pageIndex = 1;
    private int initialOffset = 0;
    /**
     * Set by a pull so requestData does not post setRefreshing(true) for a spinner the pull
     * already shows; requestData clears it again.
     */
    private boolean skipRefresh = false;
    /**
     * Scratch values that the scroll listener writes on each downward scroll.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    private TextView noResultsText, noResultsDescriptionText;
    ImageView noResultsIcon;
    private LinearLayout noResultsLayout;
    long refreshDelay = 2000;

    /**
     * Creates a new instance of this fragment.
     *
     * @return BookmarkVideosFragment instance
     */
    public static BookmarkVideosFragment newInstance()
    {
        // The arguments bundle is empty, because the fragment takes no parameters.
        BookmarkVideosFragment fragment = new BookmarkVideosFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the empty state message when no bookmarks are found.
     *
     * @return empty message string
     */
    private String getEmptyMessage() {
        return getResources().getString(StringIds.comm_bookmark_you_havent_bookmarked_videos);
    }

    /**
     * Initializes all views in the layout.
     *
     * @param view root view of the fragment
     */
    private void initViews(View view) {
        noResultsLayout = view.findViewById(ViewIds.llNoResultFound);
        noResultsText = view.findViewById(ViewIds.tvNoResults);
        noResultsIcon = view.findViewById(ViewIds.tvIconNoResultFound);
        noResultsDescriptionText = view.findViewById(ViewIds.tvNoResultsDescription);
        recyclerView = view.findViewById(ViewIds.rvMybookmarkvideosData);
        swipeRefreshLayout = view.findViewById(ViewIds.contentView);
        progressBar = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottom);
        layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);

        // Smooth scroller that snaps its target item to the top of the list instead of just
        // bringing it into view.
        snapScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        // The fragment is both the action listener and the click-count listener, so like and
        // bookmark taps come back to onLikeClicked and onBookmarkClicked.
        adapter = new CommunityVideoAdapter(getActivity(), this,this);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.setAdapter(adapter);
        userSession = UserProfileManager.getInstance(activity);
        initPresenter();
        // The first page loads as soon as the views exist. The pagination state is reset first so
        // pageIndex is 1 and a result replaces the adapter contents.
        resetList();
        loadPage(pageSize, pageIndex);
        attachScrollListener(recyclerView, layoutManager, false);
        // A pull goes through refreshPage, which resets to page 1 before requesting, so the result
        // replaces the list.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                skipRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity,ColorResources.fc_color_1), ContextCompat.getColor(activity,ColorResources.fc_color_2), ContextCompat.getColor(activity,ColorResources.fc_color_3), ContextCompat.getColor(activity,ColorResources.fc_color_4));
    }

    /**
     * Initializes the like helper to handle like actions.
     */
    private void initPresenter()
    {
        // One helper handles every like and view request. Its callback updates the item at the
        // reported position in videoList and redraws the whole list.
        likePresenter = new CommunityVideoLikeHelper(new CommunityVideoLikeHelper.Callback2() {
            @Override
            public void onSuccess(boolean isLiked, int position, VideoReaction action) {
                ((BaseCommunityActivity) activity).dismissProgressIndicator();
                hideProgress();
                // Example: a video with 4 likes goes to 5 and is marked liked; a VIDEO_VIEW result
                // only raises the view count.
                if (action == VideoReaction.VIDEO_LIKE) {
                    ((CommunityVideoModel) videoList.get(position)).setVideoLikeCount(((CommunityVideoModel) videoList.get(position)).getVideoLikeCount() + 1);
                    ((CommunityVideoModel) videoList.get(position)).setLiked(true);
                } else if (action == VideoReaction.VIDEO_VIEW) {
                    ((CommunityVideoModel) videoList.get(position)).setVideoViewCount(((CommunityVideoModel) videoList.get(position)).getVideoViewCount() + 1);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                hideProgress();
                ((BaseCommunityActivity) activity).dismissProgressIndicator();
            }
        });
    }

    /**
     * Loads a page of bookmarked videos from the backend.
     *
     * @param limit number of items to load per page
     * @param offset page number to load
     */
    private void loadPage(final int limit, final int offset) {
        // Exceptions thrown while setting up the request are caught and printed, so the list keeps
        // what it showed before.
        try {
            if (activity != null) {
                ((BaseCommunityActivity) activity).showProgressIndicator();
            }
            // With no network no request is made. On page 1 the activity's refresh screen appears
            // instead; later pages only show a toast.
            if (AppUtils.isNetworkConnected(activity)) {
                new MyBookmarkVideoDataHelper(new MyBookmarkVideoDataHelper.VideoListCallback() {
                    @Override
                    public void onVideosLoaded(final ArrayList list) {
                        ((BaseCommunityActivity) activity).dismissProgressIndicator();
                        hideProgress();
                        videoList = list;
                        // A non-empty first page replaces the list, and a later page is appended
                        // to the adapter's list, which is then handed back. Example: with 10 rows
                        // shown and page 2 bringing 10 more, the adapter ends with 20 and
                        // pageIndex goes from 2 to 3.
                        if (list != null && list.size() > 0) {
                            if (offset == 1) {
                                adapter.setVideos(list, "");
                                videoList = adapter.getVideos();
                            } else {
                                videoList = adapter.getVideos();
                                videoList.addAll(list);
                                adapter.setVideos(videoList, "");
                            }
                            hasMore = true;
                            pageIndex++;
                            showEmptyState(false);
                        } else if (offset == 1) {
                            hasMore = false;
                            showEmptyState(true);
                        }
                        // videoList ends up as the adapter's list in every case, including a null
                        // or empty result.
                        videoList = adapter.getVideos();
                    }

                    @Override
                    public void onVideosError(int i, String errorMessage) {
                        ((BaseCommunityActivity) activity).dismissProgressIndicator();
                        hideProgress();
                        // A failed load reopens paging, so the next downward scroll retries the
                        // same pageIndex, which was not advanced.
                        hasMore = true;
                        if (offset == 1) {
                            showEmptyState(true);
                        }
                    }
                }).loadPage(limit, offset);
            } else {
                ((BaseCommunityActivity) activity).dismissProgressIndicator();
                hideProgress();
                if (pageIndex == 1) {
                    ((BaseCommunityActivity) activity).showRefreshScreen();
                } else {
                    Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches scroll listener with pagination support.
     *
     * @param recyclerView video recycler view
     * @param layoutManager linear layout manager
     * @param nested nested scroll flag (unused)
     */
    private void attachScrollListener(RecyclerView recyclerView, final LinearLayoutManager layoutManager, boolean nested) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. Example: 4 rows visible from position 6 of 10
                // gives 4 + 6 >= 10, so the next page is requested. hasMore is cleared first so
                // further scroll events cannot request it again before the result arrives.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                    if (hasMore && visibleItemCount + firstVisibleItem >= totalItemCount) {
                        hasMore = false;
                        requestData("setPagination");
                    }
                }
            }
        });
    }

    /**
     * Refresh handler to reset and load data.
     *
     * @param source identifier for refresh trigger
     */
    private void refreshPage(String source) {
        // The reset has to come first so requestData sees pageIndex 1 and picks the refresh
        // spinner over the bottom bar.
        resetList();
        requestData(source);
    }

    @Override
    public void onBannerClickCount(int position) {
    }

    /**
     * Displays or hides the empty state view based on the data.
     *
     * @param isEmpty true if no data is present
     */
    public void showEmptyState(boolean isEmpty) {
        // The empty state hides the list and shows the no-results views; the non-empty state
        // reverses both.
        if (isEmpty == false) {
            noResultsText.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            try {
                String message = getEmptyMessage();
                // The message is split at line breaks: the first line becomes the heading and the
                // second, if there is one, the description. For example, "A\nB" gives heading A
                // and description B; any further lines are not shown.
                String[] lines = message.trim().split("\\n");
                if (lines != null && lines.length > 0) {
                    noResultsText.setText(lines[0]);
                    if (lines.length > 1) {
                        noResultsDescriptionText.setText(lines[1]);
                        noResultsDescriptionText.setVisibility(View.VISIBLE);
                    } else {
                        noResultsDescriptionText.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                // If building the message fails, the no-results block is hidden.
                noResultsLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the bottom loading progress bar and stops the refresh indicator.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        // setRefreshing is posted through the layout's queue, so it runs on the UI thread even
        // when hideProgress is called from a load callback.
        swipeRefreshLayout.post(new Runnable() {
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Requests video data based on page and refresh conditions.
     *
     * @param source identifies refresh or pagination
     */
    public void requestData(String source) {
        String createrId = listTypeModel != null ? listTypeModel.getCreaterId() : "";
        if ((createrId == null || createrId.equalsIgnoreCase("")) && userSession.isLoggedIn()) {
            CommunityHeaderManager.getInstance().getStoredCommunityUserId();
        }

        if (AppUtils.isNetworkConnected(activity)) {
            // Page 1 shows the pull spinner unless a pull already shows it; later pages show the
            // bottom progress bar.
            if (pageIndex == 1) {
                if (!skipRefresh) {
                    swipeRefreshLayout.post(new Runnable() {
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
            // For a logged-in user the details are fetched before the page, and the page loads
            // whether that fetch succeeds or fails.
            if (userSession.isLoggedIn()) {
                userSession.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetails) {
                        loadPage(pageSize, pageIndex);
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                        loadPage(pageSize, pageIndex);
                    }
                });
            } else {
                loadPage(pageSize, pageIndex);
            }
        } else {
            // Offline, the pull flag is cleared and the spinners stop. Page 1 shows the refresh
            // screen, while a later page reopens paging for a retry and shows a toast.
            skipRefresh = false;
            hideProgress();
            if (pageIndex == 1) {
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else {
                hasMore = true;
                Toast.makeText(activity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLikeClicked(int position) {
        if (AppUtils.isNetworkConnected(activity)) {
            ((BaseCommunityActivity) activity).showProgressIndicator();
            // position indexes videoList, which mirrors the adapter list, and the helper reports
            // back with the same position so its callback updates that row.
            likePresenter.fetchAuthTokenAndLike(VideoReaction.VIDEO_LIKE, ((CommunityVideoModel) videoList.get(position)).getVideoUniqueId(), position, UserProfileManager.getInstance(activity).getUserDetails());
        } else {
            Toast.makeText(activity, getString(StringIds.please_check_internet_connection), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBookmarkClicked(String videoId, final int position) {
        if (AppUtils.isNetworkConnected(activity)) {
            // On success the row at the captured position is removed, and the empty state appears
            // once the adapter has no videos left. Errors are ignored, so the row stays.
            BookmarkRequestHelper helper = new BookmarkRequestHelper(new BookmarkRequestHelper.BookmarkListener() {
                @Override
                public void onSuccess(int statusCode) {
                    adapter.removeVideoItem(position);
                    if (adapter.getVideos().size() <= 0) {
                        showEmptyState(true);
                    }
                }

                @Override
                public void onError(int i, String s) {
                }
            });
            helper.requestBookmark(videoId, 0);
        } else {
            DialogUtils.showNoConnectionDialog(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity is taken here before any view exists and taken again in onCreateView.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_mybookmark_videos, null);
        activity = getActivity();
        // initViews also starts the first page load, so each new view of this fragment reloads
        // from page 1.
        initViews(view);
        return view;
    }

    /**
     * Resets internal pagination and scroll flags.
     */
    public void resetList() {
        // Besides resetting paging this hides the keyboard. It does not clear the adapter, so old
        // rows stay until a page-1 result replaces them.
        AppUtils.hideKeyboard(activity);
        hasMore = true;
        pendingLoad = false;
        pageIndex = 1;
    }

    /**
     * Shows progress bar while loading next page.
     */
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSubscriptionClickCount(int position) {
    }
}
