/*
 * Shows the user's bookmarked active quizzes as a paged list, with pull-to-refresh, an empty-state
 * message, and row actions to open, share, list participants or unbookmark a quiz. Setup wires the
 * recycler and adapter, fetches the server time once and requests page one. Later pages come from
 * a scroll listener through loadQuizzes, which may refresh the user's details before it calls
 * fetchQuizzes. fetchQuizzes merges each page into the adapter and advances pageNumber, while
 * hasMore works as a gate so that one scroll trigger starts only one request. After each adapter
 * update, quizList is reassigned to the adapter's list, so positions from adapter callbacks are
 * looked up in the list the adapter reports.
 */
package torvanor;

import model.ShareModel;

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

import app.bookmark.MyBookmarkQuizDataHelper;
import app.config4.CommunityUrls;
import app.config4.UserProfileManager;
import app.parser2.UserDetailsParser2;
import app.quiz.bookmark.QuizBookmarkAdapter;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AppUtils;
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

import quiz.network.helpers.GetServerTimeHelper;
import quiz.network.helpers.QuizBookmarkUnbookmarkRequestHelper;

/**
 * Receives the row callbacks from QuizBookmarkAdapter, which is given this fragment as its
 * listener.
 */
public class ActiveQuizBookmarkFragment extends Fragment implements QuizBookmarkAdapter.ActionListener {

    /**
     * Cast to BaseCommunityActivity for progress and refresh screens, so the fragment has to be
     * hosted by that activity type.
     */
    private Activity hostActivity;
    private CustomRecyclerView quizRecycler;
    private TextView noResultsText, noResultsDescription;
    ImageView noResultIcon;
    private LinearLayout noResultLayout;
    private SwipeRefreshLayout swipeRefresh;
    private CircularProgressBar bottomProgress;
    /**
     * Scroll measurements, rewritten by the scroll listener on each downward scroll.
     */
    private int firstVisibleItem, visibleItemCount, totalItemCount;

    private LinearLayoutManager layoutManager;
    private RecyclerView.SmoothScroller smoothScroller;
    /**
     * Number of quizzes asked for in each page request.
     */
    private final int pageSize = 10;
    /**
     * hasMore is cleared when a scroll starts a page load and set again only after a non-empty
     * page, so a failed or empty page stops paging until resetList runs.
     */
    private boolean hasMore = true, pendingRefresh = false;
    /**
     * pageNumber is the next page to request and starts at 1; selectedPosition is -1 until a row's
     * bookmark count is tapped.
     */
    private int selectedPosition = -1, pageNumber = 1, retryCount = 0;
    /**
     * Set by the pull gesture, whose spinner is already showing, so loadQuizzes skips starting it
     * a second time.
     */
    private boolean skipNextRefresh = false;
    /**
     * Stays empty until the server-time request succeeds; it is passed to the quiz detail page.
     */
    private String serverTime = "";
    long delayMillis = 2000;
    private UserProfileManager sessionManager;

    private UserProfileManager userSession;

    /**
     * Untyped list whose items are cast to ModelQuiz wherever they are read.
     */
    private ArrayList quizList = null;
    private QuizBookmarkAdapter quizAdapter;
    /**
     * Sent as the screen name in the share payload; nothing in this class assigns it.
     */
    private String shareLink = "";

    //region Lifecycle
    public static ActiveQuizBookmarkFragment newInstance() {
        // The arguments bundle is empty; the fragment reads no arguments.
        ActiveQuizBookmarkFragment fragment = new ActiveQuizBookmarkFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also assigned again in onCreateView, before the views are bound.
        hostActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(LayoutIds.fragment_active_quiz_bookmark, container, false);
        hostActivity = getActivity();
        bindViews(view);
        return view;
    }

    private void bindViews(View view) {
        userSession = UserProfileManager.getInstance(hostActivity);

        noResultLayout = view.findViewById(ViewIds.llResultFoundLayout);
        noResultsText = view.findViewById(ViewIds.tvNoResultsActiveQuizBookmark);
        noResultIcon = view.findViewById(ViewIds.tvIconNoResultFoundActiveQuizBookmark);
        noResultsDescription = view.findViewById(ViewIds.tvNoResultsDescriptionActiveQuizBookmark);
        quizRecycler = view.findViewById(ViewIds.rvActiveQuizBookmark);
        swipeRefresh = view.findViewById(ViewIds.contentViewQuizActiveBookmark);
        bottomProgress = view.findViewById(ViewIds.indicatorBottomActiveQuizBookmark);

        // A fresh list, given to the adapter below as its starting data.
        quizList = new ArrayList();
        layoutManager = new LinearLayoutManager(hostActivity);
        quizRecycler.setLayoutManager(layoutManager);

        // Asynchronous, so a quiz opened before the reply arrives gets an empty server time.
        loadServerTime();

        // SNAP_TO_START makes a smooth scroll end with the target row aligned to the top of the
        // list.
        smoothScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
        quizAdapter = new QuizBookmarkAdapter(hostActivity, this, quizList, QuizBaseActivity.QuizTab.ACTIVE);
        quizRecycler.setNestedScrollingEnabled(true);
        quizRecycler.setAdapter(quizAdapter);
        sessionManager = UserProfileManager.getInstance(hostActivity);

        // Page one is requested directly, not through loadQuizzes, so neither the swipe spinner
        // nor the user-details refresh is involved.
        pageNumber = 1;
        fetchQuizzes(pageSize, pageNumber, "init");
        setupPagination(quizRecycler, layoutManager, false);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The gesture already shows the spinner, so the flag stops loadQuizzes from
                // posting it again.
                skipNextRefresh = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(hostActivity, ColorResources.fc_color_1), ContextCompat.getColor(hostActivity, ColorResources.fc_color_2), ContextCompat.getColor(hostActivity, ColorResources.fc_color_3), ContextCompat.getColor(hostActivity, ColorResources.fc_color_4));

    }
    //endregion

    //region Data Loading
    private void loadServerTime() {
        new GetServerTimeHelper(new GetServerTimeHelper.ServerTimeCallback() {
            @Override
            public void onServerTimeLoaded(QuizGetServerTimeResult serverTimeResult) {
                // Only a reply whose message is "1" sets the time; on an error, or any other
                // message, the field keeps its previous value.
                if (serverTimeResult != null && serverTimeResult.getMsg().equals("1")) {
                    serverTime = serverTimeResult.getResult();
                }

            }

            @Override
            public void onServerTimeError(int code, String message) {

            }
        }).fetchServerTime();

    }


    /**
     * Only the paging state is reset here; the old rows stay until the page-one reply replaces
     * them.
     */
    private void refreshPage(String source) {
        resetList();
        loadQuizzes(source);
    }


    /**
     * The pageNumber parameter hides the field: the callback checks the captured parameter, while
     * a successful reply increments the field. For example, a first call with 1 leaves the field
     * at 2, which the next scroll load requests.
     */
    private void fetchQuizzes(int pageSize, final int pageNumber, String source) {
        try {
            // Only this call checks hostActivity for null; the casts further down assume a host.
            if (hostActivity != null)
                ((BaseCommunityActivity) hostActivity).showProgressIndicator();
            if (AppUtils.isNetworkConnected(hostActivity)) {
                MyBookmarkQuizDataHelper quizHelper = new MyBookmarkQuizDataHelper(new MyBookmarkQuizDataHelper.QuizCallback() {
                    @Override
                    public void onQuizLoaded(ModelQuizData quizData) {
                        if (quizData != null) {

                            if (quizData.getMsg() != null && quizData.getMsg().trim().length() > 0 && quizData.getMsg().equalsIgnoreCase("1")) {

                                if (quizData.getResult() != null && quizData.getResult().size() > 0) {
                                    // Page one replaces all rows, which also drops rows left from
                                    // before a refresh.
                                    if (pageNumber == 1) {
                                        quizList = quizData.getResult();
                                        quizAdapter.updateList(quizData.getResult());
                                        quizList = quizAdapter.getQuizList();
                                        showEmptyState(false);
                                    } else {
                                        // A later page is appended to the adapter's current list,
                                        // which is then handed back to the adapter.
                                        quizList = quizAdapter.getQuizList();
                                        if (quizData.getResult() != null) {
                                            if (quizData.getResult().size() > 0) {
                                                quizList.addAll(quizData.getResult());
                                                quizAdapter.updateList(quizList);
                                            }
                                        }
                                    }
                                    // Reopens the scroll gate and moves the field on to the next
                                    // page.
                                    hasMore = true;
                                    ++(ActiveQuizBookmarkFragment.this.pageNumber);
                                } else {
                                    // The empty state appears when the first page is empty, and
                                    // any old rows are cleared. An empty or failed later page
                                    // keeps the rows already loaded.
                                    if (pageNumber == 1) {
                                        quizAdapter.updateList(new ArrayList());
                                        quizList = quizAdapter.getQuizList();
                                        hasMore = false;
                                        showEmptyState(true);
                                    }
                                }
                            } else {
                                // A reply whose message is not "1" shows the empty state only when
                                // it is for page one and no rows are loaded.
                                if (pageNumber == 1 && quizList.isEmpty()) {
                                    hasMore = false;
                                    showEmptyState(true);
                                }
                            }
                        }
                        ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
                        // Clears both the bottom indicator and the swipe spinner, whichever one
                        // was showing.
                        hideProgress();
                    }

                    @Override
                    public void onQuizError(int code, String errorMessage) {
                        ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
                        hideProgress();
                        // On an error, rows that are already loaded stay; only an empty first page
                        // switches to the empty state.
                        if (pageNumber == 1 && quizList.isEmpty()) {
                            showEmptyState(true);
                        }
                    }
                });
                quizHelper.loadPage(pageSize, pageNumber);
            } else {
                ((BaseCommunityActivity) hostActivity).dismissProgressIndicator();
                hideProgress();
                // Reads the field, which equals the parameter whenever the call comes from
                // loadQuizzes: offline on page one shows the host's refresh screen, offline on
                // later pages shows a toast.
                if (ActiveQuizBookmarkFragment.this.pageNumber == 1) {
                    ((BaseCommunityActivity) hostActivity).showRefreshScreen();
                } else {
                    Toast.makeText(hostActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // Any exception thrown while starting the request is printed and otherwise ignored.
            e.printStackTrace();
        }
    }


    /**
     * Rows are not cleared; the next page-one reply replaces them.
     */
    public void resetList() {
        AppUtils.hideKeyboard(hostActivity);
        hasMore = true;
        pendingRefresh = false;
        pageNumber = 1;
    }

    public void showProgress() {
        bottomProgress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        bottomProgress.setVisibility(View.GONE);
        // Posting puts setRefreshing on the view's message queue, to run after the current work on
        // the main thread.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }
    //endregion

    //region User Session Handling
    private void loadQuizzes(final String source) {
        if (AppUtils.isNetworkConnected(hostActivity)) {
            // Page one uses the top swipe spinner, skipped once if the pull gesture already shows
            // it; later pages use the bottom indicator.
            if (pageNumber == 1) {
                if (!skipNextRefresh) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    skipNextRefresh = false;
                }
            } else {
                showProgress();
            }

            // A logged-in user's details are refreshed first, but the quiz fetch goes ahead
            // whether that succeeds or fails, and it reads pageNumber when the callback runs.
            if (userSession.isLoggedIn()) {
                userSession.fetchUserDetails(new UserDetailsParser2.UserDetailsListener() {
                    @Override
                    public void onUserDetailsParsed(UserDetailsModel2 userDetailsModel2) {
                        fetchQuizzes(pageSize, pageNumber, source);
                    }

                    @Override
                    public void onUserDetailsParseFailure(int errorCode, String errorMessage) {
                        fetchQuizzes(pageSize, pageNumber, source);
                    }
                });
            } else {
                fetchQuizzes(pageSize, pageNumber, source);
            }

        } else {
            // Offline on page one also clears the skip flag and stops the spinner, so the next
            // pull starts in a clean state.
            if (this.pageNumber == 1) {
                skipNextRefresh = false;
                swipeRefresh.setRefreshing(false);
                ((BaseCommunityActivity) hostActivity).showRefreshScreen();
            } else {
                Toast.makeText(hostActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }
    //endregion

    //region UI State
    public void showEmptyState(boolean isEmpty) {
        // Toggles between the list and the no-result layout; only the empty case fills in text.
        if (!isEmpty) {
            noResultsText.setVisibility(View.GONE);
            noResultLayout.setVisibility(View.GONE);
            quizRecycler.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.VISIBLE);
            noResultLayout.setVisibility(View.VISIBLE);
            quizRecycler.setVisibility(View.GONE);
            try {
                // The message is split on a newline into a title and an optional description:
                // "A\nB" shows A with B below it, and one line hides the description.
                String[] splitString = getNoResultMessage().trim().split("\\n");
                if (splitString != null && splitString.length > 0) {
                    noResultsText.setText(splitString[0]);
                    if (splitString.length > 1) {
                        noResultsDescription.setText(splitString[1]);
                        noResultsDescription.setVisibility(View.VISIBLE);
                    } else {
                        noResultsDescription.setVisibility(View.GONE);
                    }
                }
            } catch (Exception ex) {
                // If the text cannot be loaded or set, the whole no-result layout is hidden,
                // leaving both it and the list hidden.
                noResultLayout.setVisibility(View.GONE);
            }

        }
    }

    private String getNoResultMessage() {
        return getResources().getString(StringIds.comm_bookmark_you_havent_bookmarked_videos);
    }
    //endregion

    //region Adapter Callbacks
    @Override
    public void onQuizClicked(int position) {
        // The position is checked against the list size before the cast and lookup.
        if (quizList != null && position < quizList.size()) {
            IntentUtils.startQuizDetailPage(hostActivity, (ModelQuiz) quizList.get(position), "Active", QuizBaseActivity.QuizTab.ACTIVE, false, "", serverTime, "");
        }
    }

    @Override
    public void onShareClicked(int position, ImageView convertView) {
        shareQuizAt(convertView, position);

    }

    @Override
    public void onParticipateClicked(int position) {
        if (quizList != null && position < quizList.size()) {
            IntentUtils.startQuizParticipants(hostActivity, ((ModelQuiz) quizList.get(position)).getQuizId(), false, "");
        }
    }

    @Override
    public void onQuizCountClicked(int selectedPosition) {
        // Only logged-in users can unbookmark; others are sent to the profile flow with a login
        // subtitle.
        if (userSession.isLoggedIn()) {
            // The remove callback finds the row to drop by its quiz id.
            this.selectedPosition = selectedPosition;

            if (quizList != null && selectedPosition < quizList.size()) {
                // Acts only when the row is marked as bookmarked (1); the request carries the quiz
                // id with "0".
                if (((ModelQuiz) quizList.get(selectedPosition)).getIsBookmark() == 1) {
                    removeBookmark(((ModelQuiz) quizList.get(selectedPosition)).getQuizId(), "0");
                }
            }
        } else {
            String loginSubtitle = hostActivity.getResources().getString(StringIds.bookmark_login_subtitle);
            IntentUtils.startMyProfileWithRedirectForResult(hostActivity, MyProfileActivity.ProfileFlowType.QUIZ, loginSubtitle, "", false, "");

        }
    }
    //endregion

    //region Bookmark Management
    private void removeBookmark(final String quizId, final String s) {
        QuizBookmarkUnbookmarkRequestHelper quizBookmark = new QuizBookmarkUnbookmarkRequestHelper(new QuizBookmarkUnbookmarkRequestHelper.BookmarkCallback() {
            @Override
            public void onBookmarkLoaded(QuizBookmarkModel quizBookmarkModel) {
                // The row is found again by quiz id because the list may change while the request
                // is in flight; if the id is gone, nothing is removed.
                int position = indexOfQuiz(quizId);
                if (position >= 0) {
                    quizAdapter.removeItem(position, quizId, 0);
                }
                // When the list is empty after the removal, the empty state replaces the list.
                if (quizList.size() <= 0) {
                    hideProgress();
                    showEmptyState(true);
                }

            }

            // Errors are ignored, so the row stays and no message is shown.
            @Override
            public void onBookmarkError(int code, String errorMessage) {

            }
        });
        quizBookmark.bookmarkQuiz(quizId, s);


    }

    /**
     * Linear search by quiz id that skips null entries and returns -1 when no row matches.
     */
    private int indexOfQuiz(String quizId) {
        for (int i = 0; i < quizList.size(); i++) {
            if (quizList.get(i) != null && quizId.equals(((ModelQuiz) quizList.get(i)).getQuizId())) {
                return i;
            }
        }
        return -1;
    }
    //endregion

    //region Pagination
    private void setupPagination(RecyclerView quizRecycler, final LinearLayoutManager layoutManager, boolean isUserProfile) {
        quizRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolling can start a page load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    // Triggers when the last row is in view: 5 visible rows starting at index 5 of
                    // 10 give 5 + 5 >= 10.
                    if (hasMore && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        // Cleared before the request so that the scroll events that follow cannot
                        // start a duplicate load.
                        hasMore = false;
                        loadQuizzes("setPagination");
                    }
                }
            }
        });
    }
    //endregion

    //region Sharing
    private void shareQuiz(ImageView imgShare, ModelQuiz item) {
        try {
            // The link is the base URL plus the lowercased name with spaces turned into hyphens,
            // then "/" and the id: "Baby Sleep Quiz" with id "42" gives base +
            // "baby-sleep-quiz/42".
            String shareUrl = CommunityUrls.getInstance().getQuizShareUrl() + item.getQuizName().trim().toLowerCase().replace( " ", "-") + "/" + item.getQuizId();
            ShareModel shareModel = new ShareModel(33, shareUrl, "");
            // Renders the tapped share icon to an image file; a null path leaves the share without
            // an image.
            String imgPath = MemoriesFilterActivity.shareViewAsImage(imgShare);
            // The share text has three lines: a heading, the quiz name followed by a suffix, and a
            // description.
            shareModel.setExtraText(getResources().getString(StringIds.quiz_first_cry_com) + "\n" + item.getQuizName() + " " + getResources().getString(StringIds.quiz_eltalia_parenting) + "\n" + getResources().getString(StringIds.share_quiz_description));
            if (imgPath != null) {
                shareModel.setImageUri(imgPath);
            }
            shareModel.setQuizId(item.getQuizId());
            shareModel.setSourceId(getResources().getString(StringIds.quiz_first_cry_com) + "\n" + item.getQuizName() + " " + getResources().getString(StringIds.quiz_eltalia_parenting));
            shareModel.setQuizResourceText(getResources().getString(StringIds.share_quiz_description));
            shareModel.setQuizEventName("share");
            shareModel.setQuizName(item.getQuizName());
            shareModel.setQuizCategory(item.getQuizCategory());
            shareModel.setScreenName(shareLink);
            // This list has no score data, so the loyalty cash, question and answer counts are
            // sent as zero.
            shareModel.setLolaylityCash(0);
            shareModel.setTotalQuestions(0);
            shareModel.setToatlAns(0);
            // Any exception while building or opening the share is printed and the share is
            // dropped.
            IntentUtils.openShare(hostActivity, shareModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareQuizAt(ImageView imgShare, int index) {
        // The index is checked against the list size before the row is cast and shared.
        if (quizList != null && index < quizList.size()) {
            shareQuiz(imgShare, (ModelQuiz) quizList.get(index));
        }
    }

    //endregion
}
