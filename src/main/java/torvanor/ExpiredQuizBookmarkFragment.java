/*
 * Shows the user's bookmarked quizzes for the expired tab as a paged list, with pull-to-refresh,
 * an empty-state panel, and share, un-bookmark, participant and detail actions on each row.
 * initViews wires the views and adapter and loads page 1 straight away. Later pages come from the
 * scroll listener, and refreshes come from the swipe gesture; both go through loadQuizzes into
 * fetchQuizPage. fetchQuizPage appends or replaces rows and advances pageNumber. The shared fields
 * hasMore, pageNumber and skipRefresh control when another page may be requested and whether the
 * refresh spinner is shown. quizList is read by index in every row callback.
 */
package torvanor;

import model.ShareModel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.view.CustomRecyclerView;
import eltalia.commonlibrary.network.model.UserDetailsModel2;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.ModelQuizData;
import eltalia.parenting.app.quiz.model.quiz_bookmark.QuizBookmarkModel;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;
import eltalia.parenting.app.quiz.quiz_base.QuizBaseActivity;
import eltalia.parenting.app.utils.IntentUtils;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import app.parser2.UserDetailsParser2;

import app.config4.UserProfileManager;
import app.config4.CommunityUrls;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import app.quiz.bookmark.QuizBookmarkAdapter2;
import app.bookmark.ExpiredQuizBookmarkHelper;
import quiz.network.helpers.GetServerTimeHelper;
import quiz.network.helpers.QuizBookmarkUnbookmarkRequestHelper;

public class ExpiredQuizBookmarkFragment extends Fragment implements QuizBookmarkAdapter2.QuizActionListener {

    /**
     * Not read anywhere in this class.
     */
    long refreshDelayMillis = 2000;
    /**
     * Number of quizzes requested per page, passed to both the helper and loadPage.
     */
    private final int pageSize = 10;
    private Activity activity;
    private CustomRecyclerView quizRecyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private CircularProgressBar progressBar;
    private android.widget.LinearLayout noResultsLayout;
    private android.widget.TextView noResultsText, noResultsDescription;
    private RecyclerView.SmoothScroller snapLayoutManager;
    private UserProfileManager userHelper;
    ImageView noResultsIcon;
    private QuizBookmarkAdapter2 quizAdapter;
    private LinearLayoutManager layoutManager;
    private UserProfileManager loginHelper;
    /**
     * Points at the adapter's own item list after each load, so that row positions reported by the
     * adapter index the same items here.
     */
    private ArrayList quizList = null;

    /**
     * hasMore gates the scroll listener: it is cleared before each page request and set again only
     * when a page returns rows. skipRefresh suppresses one programmatic spinner start after a
     * pull-to-refresh.
     */
    private boolean hasMore, unusedFlag = false, skipRefresh = false;
    /**
     * pageNumber is the next page to request and starts at 1. The three counters are scroll
     * snapshots taken in onScrolled.
     */
    private int pageNumber = 1, totalItemCount, visibleItemCount, firstVisiblePosition;
    private int unusedCount = 0;
    /**
     * Records the last row acted on in onViewCountClick and is not read back in this class.
     */
    private int selectedPosition = -1;
    /**
     * Server time text passed to the detail screen. It stays empty until fetchServerTime succeeds.
     */
    private String serverTime = "";
    /**
     * Screen name sent with shares. It is never reassigned here, so it stays empty.
     */
    private String shareSource = "";


    public ExpiredQuizBookmarkFragment() {
        // Lets the first scroll-triggered load run before any page has arrived.
        hasMore = true;


    }

    /**
     * Builds a share payload from the quiz and a snapshot of the tapped image, then hands it to
     * the share flow; any exception is printed and the share is dropped.
     */
    private void shareQuiz(android.widget.ImageView ivShare, ModelQuiz objQuiz) {
        try {
            // The slug is the quiz name trimmed, lowercased and with spaces turned into hyphens,
            // followed by the id. For example, "Baby Sleep Quiz" with id 42 gives the base URL
            // plus "baby-sleep-quiz/42".
            String shareUrl = CommunityUrls.getInstance().getQuizShareUrl() + objQuiz.getQuizName().trim().toLowerCase().replace(" ", "-") + "/" + objQuiz.getQuizId();
            ShareModel objShareModel = new ShareModel(33, shareUrl, "");
            String imagePath = MemoriesFilterActivity.shareViewAsImage(ivShare);

            objShareModel.setExtraText(getResources().getString(StringIds.quiz_first_cry_com) + "\n" + objQuiz.getQuizName() + " " + getResources().getString(StringIds.quiz_eltalia_parenting) + "\n" + getResources().getString(StringIds.share_quiz_description));
            // The image is attached only when the view could be captured; otherwise the share
            // carries text and the URL only.
            if (imagePath != null) {
                objShareModel.setImageUri(imagePath);
            }
            objShareModel.setQuizId(objQuiz.getQuizId());
            objShareModel.setSourceId(getResources().getString(StringIds.quiz_first_cry_com) + "\n" + objQuiz.getQuizName() + " " + getResources().getString(StringIds.quiz_eltalia_parenting));
            objShareModel.setQuizResourceText(getResources().getString(StringIds.share_quiz_description));
            objShareModel.setQuizEventName("share");
            objShareModel.setQuizName(objQuiz.getQuizName());
            objShareModel.setQuizCategory(objQuiz.getQuizCategory());
            objShareModel.setScreenName(shareSource);
            objShareModel.setLolaylityCash(0);
            objShareModel.setTotalQuestions(0);
            objShareModel.setToatlAns(0);
            IntentUtils.openShare(activity, objShareModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for scroll and refresh loads: it chooses the loading indicator by page, then
     * fetches the page. When offline, it shows the host's refresh screen on page 1 or a toast on
     * later pages.
     */
    private void loadQuizzes(String api_source) {
        if (AppUtils.isNetworkConnected(activity)) {
            // Page 1 uses the swipe spinner and later pages use the bottom progress bar. After a
            // pull-to-refresh the swipe layout is already spinning, so the start is skipped once
            // and the flag is cleared.
            if (pageNumber == 1) {
                if (!skipRefresh)
                    swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(true)

                    );
                else skipRefresh = false;
            } else {
                showProgress();
            }
            // For signed-in users the profile is fetched first, but the page is requested whether
            // parsing succeeds or fails, so a profile failure never blocks the list.
            if (loginHelper.isLoggedIn()) {
                loginHelper.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 loginUserDetails) {
                        // pageNumber is read when the callback runs, not when the request was
                        // made.
                        fetchQuizPage(pageSize, pageNumber, api_source);
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                        fetchQuizPage(pageSize, pageNumber, api_source);
                    }
                });
            } else {
                fetchQuizPage(pageSize, pageNumber, api_source);

            }
        } else {
            if (pageNumber == 1) {
                skipRefresh = false;
                // Stops a spinner that a pull gesture may have started, since no request will
                // finish it.
                swipeRefreshLayout.setRefreshing(false);
                ((BaseCommunityActivity) activity).showRefreshScreen();
            } else  {
                android.widget.Toast.makeText(activity, getString(StringIds.connection_error), android.widget.Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the server time once per view creation and keeps it only when the reply's msg equals
     * "1". Errors leave the previous value, which starts out empty.
     */
    private void fetchServerTime() {
        new GetServerTimeHelper(new GetServerTimeHelper.ServerTimeCallback() {
            @Override
            public void onServerTimeLoaded(QuizGetServerTimeResult result) {
                if (null != result && result.getMsg().equals("1")) {
                    serverTime = result.getResult();
                }

            }

            @Override
            public void onServerTimeError(int code, String message) {

            }
        }).fetchServerTime();


    }


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static ExpiredQuizBookmarkFragment newInstance() {
        ExpiredQuizBookmarkFragment fragment = new ExpiredQuizBookmarkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;

    }

    /**
     * The string may hold a title and a description separated by a newline; showEmptyState splits
     * it.
     */
    private String getEmptyMessage() {
        return getResources().getString(StringIds.comm_bookmark_you_havent_bookmarked_videos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set again in onCreateView, so the reference is refreshed when the view is recreated.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_expired_quiz_bookmark, container, false);
        activity = getActivity();
        initViews(view);
        return view;
    }

    /**
     * Rewinds paging to page 1 without clearing rows; the page-1 response replaces the adapter's
     * list.
     */
    private void refreshPage(String api_source) {
        resetList();
        loadQuizzes(api_source);
    }

    /**
     * Must run before any load, since the loads use the views, the adapter and loginHelper
     * assigned here.
     */
    private void initViews(View view) {

        loginHelper = UserProfileManager.getInstance(activity);
        noResultsLayout = (android.widget.LinearLayout) view.findViewById(ViewIds.llResultFoundTorvaNor);
        noResultsText = (android.widget.TextView) view.findViewById(ViewIds.tvNoResultsTorvaNor);
        noResultsIcon = (android.widget.ImageView) view.findViewById(ViewIds.tvIconNoResultFoundTorvaNor);
        noResultsDescription = (android.widget.TextView) view.findViewById(ViewIds.tvNoResultsDescriptionTorvaNor);

        quizRecyclerView = (CustomRecyclerView) view.findViewById(ViewIds.rvTorvaNor);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.contentViewTorvaNor);
        progressBar = (CircularProgressBar) view.findViewById(ViewIds.indicatorBottomTorvaNor);
        quizList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(activity);
        quizRecyclerView.setLayoutManager(layoutManager);
        // Smooth scroller that would align its target row with the top of the list.
        snapLayoutManager = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };

        // The adapter gets the empty list and the expired tab, and reports row taps back through
        // this fragment's listener methods.
        quizAdapter = new QuizBookmarkAdapter2(activity, this,
                quizList,
                QuizBaseActivity.QuizTab.EXPIRED
        );
        quizRecyclerView.setNestedScrollingEnabled(true);

        quizRecyclerView.setAdapter(quizAdapter);
        fetchServerTime();
        userHelper = UserProfileManager.getInstance(activity);
        pageNumber = 1;
        // The first page is fetched directly, bypassing loadQuizzes, so no swipe spinner or
        // profile fetch happens on first display.
        fetchQuizPage(pageSize, pageNumber, "init");

        addPaginationListener(quizRecyclerView, layoutManager, false);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before refreshing so that loadQuizzes does not post a second spinner start.
                skipRefresh = true;
                refreshPage("pull to refresh");
            }
        });
        swipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, ColorResources.fc_color_1), ContextCompat.getColor(activity, ColorResources.fc_color_2), ContextCompat.getColor(activity, ColorResources.fc_color_3), ContextCompat.getColor(activity, ColorResources.fc_color_4));

    }

    /**
     * Requests one page and applies it. On page 1 it replaces the list and hides the empty state;
     * on later pages it appends. A non-empty page advances the page counter and re-enables paging.
     * The pageSize and pageNumber parameters shadow the fields, so callbacks compare against the
     * requested page.
     */
    private void fetchQuizPage(int pageSize, int pageNumber, String api_source) {

        try {
            // The host activity is cast to BaseCommunityActivity here and in the callbacks, so the
            // fragment relies on that host type.
            if (activity != null)
                ((BaseCommunityActivity) activity).showProgressIndicator();
            if (AppUtils.isNetworkConnected(activity))
                new ExpiredQuizBookmarkHelper(new ExpiredQuizBookmarkHelper.ExpiredQuizCallback() {
                    @Override
                    public void onQuizLoaded(ModelQuizData quizData) {
                        if (quizData != null) {
                            if (quizData.getMsg() != null && quizData.getMsg().trim().length() > 0 && quizData.getMsg().equalsIgnoreCase("1")) {
                                if (quizData.getResult() != null && quizData.getResult().size() > 0) {
                                    if (pageNumber == 1) {
                                        // The adapter's returned list replaces the raw result, so
                                        // later appends and index lookups use the adapter's items.
                                        quizList = quizData.getResult();
                                        quizAdapter.setQuizList(quizData.getResult());
                                        quizList = quizAdapter.getItems();
                                        showEmptyState(false);

                                    } else {
                                        // Appends to the adapter's current list and sets it back.
                                        // For example, 10 rows plus a second page of 10 gives 20
                                        // rows.
                                        quizList = quizAdapter.getItems();
                                        if (quizData.getResult() != null && quizData.getResult().size() > 0) {
                                            quizList.addAll(quizData.getResult());
                                            quizAdapter.setQuizList(quizList);

                                        }
                                    }

                                    hasMore = true;
                                    // Updates the field, not the shadowing parameter. After a full
                                    // page 1 the next scroll asks for page 2.
                                    ExpiredQuizBookmarkFragment.this.pageNumber += 1;
                                } else if (pageNumber == 1) {
                                    hasMore = false;
                                    showEmptyState(true);

                                }
                            } else if (pageNumber == 1 && quizList.isEmpty()) {
                                hasMore = false;
                                showEmptyState(true);

                            }
                        }
                        ((BaseCommunityActivity) activity).dismissProgressIndicator();
                        hideProgress();
                    }

                    @Override
                    public void onQuizError(int errorCode, String errorMessage) {
                        ((BaseCommunityActivity) activity).dismissProgressIndicator();
                        hideProgress();
                        // Errors leave hasMore false, so paging stays stopped until a refresh
                        // resets it.
                        if (pageNumber == 1 && quizList.isEmpty()) {
                            showEmptyState(true);
                        }

                    }
                }).loadPage(pageSize, pageNumber);
            else {
                ((BaseCommunityActivity) activity).dismissProgressIndicator();
                hideProgress();
                // Reads the field rather than the parameter to pick the offline message.
                if (this.pageNumber == 1) {
                    ((BaseCommunityActivity) activity).showRefreshScreen();
                } else  {
                    android.widget.Toast.makeText(activity, getString(StringIds.connection_error), android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares only when online and the position is within the current list; offline shows a dialog
     * instead.
     */
    private void shareQuizAt(android.widget.ImageView imageView, int position) {
        if (AppUtils.isNetworkConnected(activity)) {

            if (quizList != null && position < quizList.size()) {
                shareQuiz(imageView, (ModelQuiz) quizList.get(position));
            }
        } else DialogUtils.showNoConnectionDialog(activity);
    }

    /**
     * Sends the bookmark state for the quiz; un-bookmark calls pass "0". On success the matching
     * row is removed, and errors are ignored.
     */
    private void removeBookmark(String activity_id, String bookmark) {
        new QuizBookmarkUnbookmarkRequestHelper(new QuizBookmarkUnbookmarkRequestHelper.BookmarkCallback() {
            @Override
            public void onBookmarkLoaded(QuizBookmarkModel quizBookmarkModel) {
                // Finds the tapped item by its quiz id, as other items may be removed meanwhile.
                for (int i = 0; i < quizList.size(); i++) {
                    if (quizList.get(i) != null && activity_id.equals(((ModelQuiz) quizList.get(i)).getQuizId())) {
                        quizAdapter.removeItem(i, activity_id, 0);
                        break;
                    }
                }

                // Checked after removal so that deleting the last row switches to the empty state.
                if (quizList.size() <= 0) {
                    hideProgress();
                    showEmptyState(true);
                }
            }

            @Override
            public void onBookmarkError(int errorCode, String errorMessage) {

            }
        }).bookmarkQuiz(activity_id, bookmark);
    }


    /**
     * Loads the next page when a downward scroll brings the last row into view. The mLoadMore
     * parameter is not read.
     */
    private void addPaginationListener(RecyclerView
                                               recyclerView, LinearLayoutManager
                                               layoutManager
            , boolean mLoadMore) {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load, and layout passes with dy of zero are
                // ignored.
                if (dy > 0) {

                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    if (hasMore) {
                        // For example, with 5 visible rows, a first visible position of 6 and 11
                        // total rows, 5+6 >= 11, so the next page is requested.
                        if ((visibleItemCount + firstVisiblePosition) >= totalItemCount) {
                            // Cleared before the request so that further scroll events cannot send
                            // duplicate page requests while it is in flight.
                            hasMore = false;
                            loadQuizzes("setPagination");
                        }
                    }
                }

            }
        });

    }


    @Override
    public void onShareClick(int position, android.widget.ImageView imageView) {
        shareQuizAt(imageView, position);
    }

    /**
     * Toggles between the list and the no-results panel. When showing the panel it fills the title
     * and optional description from the empty message; if that fails, the whole panel is hidden.
     */
    public void showEmptyState(boolean show) {
        if (!show) {
            noResultsText.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.GONE);
            quizRecyclerView.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.VISIBLE);
            quizRecyclerView.setVisibility(View.GONE);
            try {

                // A message "A\nB" gives the title A and the description B; with no newline the
                // description is hidden.
                String[] EmptyData = getEmptyMessage().trim().split("\\n");
                if (null != EmptyData && EmptyData.length > 0) {

                    noResultsText.setText(EmptyData[0]);
                    if (EmptyData.length > 1) {
                        noResultsDescription.setText(EmptyData[1]);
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
    public void onViewCountClick(int position) {
        if (loginHelper.isLoggedIn()) {
            selectedPosition = position;
            if (quizList != null && position < quizList.size()) {
                ModelQuiz item = (ModelQuiz) quizList.get(position);
                if (item.getIsBookmark() == 1) {
                    removeBookmark(((ModelQuiz) quizList.get(position)).getQuizId(), "0");
                }
            }

        } else {
            String loginSubtitle = activity.getResources().getString(StringIds.bookmark_login_subtitle);
            IntentUtils.startMyProfileWithRedirectForResult(activity, MyProfileActivity.ProfileFlowType.QUIZ, loginSubtitle, "", false, "");

        }
    }

    @Override
    public void onParticipantClick(int position) {
        // Opens the participants screen for the quiz at the position, if that position exists.
        if (quizList != null && position < quizList.size()) {
            IntentUtils.startQuizParticipants(activity, ((ModelQuiz) quizList.get(position)).getQuizId(), false, "");
        }
    }

    @Override
    public void onQuizClick(int position) {
        if (quizList != null && position < quizList.size()) {
            // Passes the cached server time, which may still be empty if fetchServerTime has not
            // returned.
            IntentUtils.startQuizDetailPage(activity, (ModelQuiz) quizList.get(position), "Expired", QuizBaseActivity.QuizTab.EXPIRED, false, "", serverTime, "");
        }
    }

    /**
     * Resets paging to page 1 and re-enables loading, without touching the rows on screen.
     */
    public void resetList() {
        AppUtils.hideKeyboard(activity);
        hasMore = true;
        unusedFlag = false;
        pageNumber = 1;
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides both indicators. The spinner stop is posted so that it runs after any spinner start
     * already queued by loadQuizzes.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false)
        );


    }
}
