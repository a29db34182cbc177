/*
 * Runs the community quiz landing screen: a paged list of quizzes under a horizontal strip of
 * announced winners that scrolls by itself, plus three tab headers kept in step with a ViewPager.
 * After injection, onCreate starts a request chain through the presenter: categories, then
 * winners, then the first active page, each started from the previous one's success callback. The
 * presenter reports back through the QuizBaseView callbacks, which fill activeQuizzes or
 * expiredQuizzes and build the list adapter once winners and categories are both held. Row actions
 * from the adapter arrive through the QuizItemListener methods. These index into the same lists
 * and forward to the presenter or to IntentUtils. Shared fields such as pageNumber, quizMode,
 * categoryId and the pending bookmark or participation slots carry state between a request and its
 * callback.
 */
package eltalia.parenting.app.quiz.quiz_base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.analytics2.MoengageTracker;
import quiz.injection.QuizBaseComponentImpl;
import app.config4.CommunityUrls;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.DialogUtils;
import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.quiz.QuizDateUtils;
import eltalia.parenting.app.quiz.model.ModelQuiz;
import eltalia.parenting.app.quiz.model.ModelQuizAnnouncedWinner;
import eltalia.parenting.app.quiz.model.quiz_bookmark.QuizBookmarkModel;
import eltalia.parenting.app.quiz.model.quiz_category.QuizCategoryList;
import eltalia.parenting.app.quiz.model.quiz_participant_now.QuizParticipantNowResult;
import eltalia.parenting.app.quiz.model.quiz_save_view_count.QuizSaveViewCountResult;
import eltalia.parenting.app.quiz.model.quiz_server_time.QuizGetServerTimeResult;
import eltalia.parenting.app.utils.IntentUtils;
import injection.QuizModule;
import ui.QuizBaseView;
import winner.WinnerAdapter;
import app.resources2.AnimationIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import model.ShareModel;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Serves as the screen, the presenter's view, the tab header click handler, the pager listener and
 * the row listener. This lets every callback read and write the same paging and selection fields.
 */
public class QuizBaseActivity extends BaseCommunityActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, QuizBaseView, QuizListAdapter.QuizItemListener {

    /**
     * Injected in onCreate by the quiz component, so it is null until that step has run.
     */
    @Inject
    QuizBasePresenter quizPresenter;

    /**
     * Starts as the injected instance and is replaced in showAnnouncedWinner. Being non-null is
     * one of the two conditions for building the quiz list adapter.
     */
    @Inject
    ModelQuizAnnouncedWinner announcedWinner;

    private LinearLayoutManager landingLayoutManager;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    private CircularProgressBar progressBar;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView landingRecycler;

    private TextView tabTitle1, tabTitle2, tabTitle3;
    private ImageView arrow1, arrow2, arrow3;
    private Drawable tabDrawable1, tabDrawable2, tabDrawable3;

    private RecyclerView winnerRecycler;
    private LinearLayoutManager winnerLayoutManager;
    private WinnerAdapter winnerAdapter;
    private LinearLayout winnerContainer;
    private LinearLayout backToTopLayout;
    private LinearLayout noResultLayout;

    /**
     * Read from the launch intent. When true and no redirection URL is set, back navigation goes
     * to the landing home page instead of simply closing.
     */
    private boolean fromNotification;
    private Context context;
    /**
     * Set in onActivityResult when a picked reminder time lies more than 60 minutes in the past.
     */
    private boolean reminderTimedOut;

    private ArrayList pendingItems;
    private final String logTag = "CommunityQuiz";

    /**
     * Taken from the "key_selected_tab" extra, defaulting to 0.
     */
    private int selectedTab = 0;
    /**
     * Next position the winner strip scrolls to. It is reset to 0 at each start of the auto-scroll
     * chain and incremented once per tick.
     */
    int winnerScrollPosition = 0;
    /**
     * A single shared handler, so startWinnerAutoScroll and onDestroy can cancel every pending
     * tick with one call.
     */
    private final Handler winnerHandler = new Handler();

    /**
     * 101 selects the active list and its requests, and 102 selects the expired list. Other values
     * make the mode-dependent methods request nothing.
     */
    private int quizMode = 0;

    /**
     * Passed as the screen name to analytics and to the share model.
     */
    private String pageUrl = "";
    /**
     * Number of quizzes requested per page.
     */
    private final int pageSize = 10;
    /**
     * Either "All" or the id of the chosen category. A category id of "0" is turned into "All"
     * before use.
     */
    private String categoryId = "";
    /**
     * "1" when a bookmark is being added and "0" when one is being removed. It is kept until
     * onBookmarkSuccess to decide which adapter update to apply.
     */
    private String bookmarkFlag = "";
    /**
     * Next page to request. A value of 1 makes the response replace the stored list instead of
     * extending it, and each page that arrives with items moves it up by one.
     */
    private int pageNumber = 1;
    private int pageIndex = 1;
    /**
     * Row index of the bookmark request in flight. -1 means none has been made yet, and
     * onBookmarkSuccess then does nothing.
     */
    private int selectedIndex = -1;
    private ArrayList<ModelQuiz> activeQuizzes;
    private ArrayList<ModelQuiz> expiredQuizzes;
    /**
     * Raw list of QuizCategoryList items from the presenter. The adapter is built only while it
     * holds at least one entry.
     */
    private ArrayList categories;
    /**
     * Latest server time string from showServerTime. It is passed to detail pages and parsed for
     * the participation timing checks.
     */
    private String serverTime = "";
    /**
     * Tab of the pending bookmark, telling onBookmarkSuccess which list selectedIndex refers to.
     */
    private QuizBaseActivity.QuizTab bookmarkTab;
    /**
     * Category position handed to each newly built adapter. Switching tabs resets it to 0.
     */
    private int categoryIndex = 0;
    private String topMenuName = "";
    private int firstVisibleItem;
    private int visibleCount;
    private int totalItems;
    private QuizListAdapter quizAdapter;
    /**
     * Gates load-more. The scroll listener clears it before requesting a page, and only a page
     * that arrives with items sets it again, so a page that returns nothing ends paging.
     */
    private boolean hasMore = true;
    /**
     * Set just before each first-page adapter build and cleared once the adapter is attached.
     */
    private boolean adapterPending = true;
    /**
     * Row and source of the last participate tap, kept for showParticipantNow, plus the row whose
     * view count was last saved from there.
     */
    private int participateIndex, participateSource, viewedQuizIndex;
    private boolean loaded = false;
    /**
     * Set by pull-to-refresh so the next first-page load does not show the refresh spinner a
     * second time.
     */
    private boolean refreshing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AnimationIds.fade_in_community, 0);
        setContentView(LayoutIds.community_quiz_base_layout);

        // Injection has to come before initViews, which reads announcedWinner, and before any
        // presenter call below.
        QuizBaseComponentImpl.builder().module(new QuizModule(QuizBaseActivity.this)).build().inject(QuizBaseActivity.this);

        // Only on API level 26 (Oreo) is the orientation left unspecified; every other version is
        // locked to portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        readIntentExtras(getIntent());
        context = QuizBaseActivity.this;

        // The screen always opens on the active list with all categories, whatever tab extra was
        // passed.
        quizMode = 101;
        categoryId = "All";
        hideBottomButton();
        initViews();
        startScrollingToolBar();

        // The indicator stays up until a first-page callback builds an adapter or the device is
        // found to be offline.
        showProgressIndicator();

        if (AppUtils.isNetworkConnected(context)) {
            // Loading starts with categories. Their success handler requests winners, and the
            // winner handler requests the first active page.
            quizPresenter.loadCategories();
        } else {
            // Nothing is requested in this case. The active branch of onRefreshClick restarts the
            // same chain later.
            showNoInternetView();
            dismissProgressIndicator();
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }

        checkInAppNotificationToShow.showSimple("communityquizactivtab");

        // pageUrl is still the empty string at this point.
        EventTracker.trackRawMessage(pageUrl);
    }

    /**
     * Expects the intent to carry an extras bundle, because the notification flag is read through
     * getExtras() directly.
     */
    private void readIntentExtras(Intent intent) {
        selectedTab = intent.getIntExtra("key_selected_tab", 0);
        fromNotification = intent.getExtras().getBoolean("from_notification", false);
        topMenuName = intent.getStringExtra("key_personalization_top_menu_name");
    }

    private void initViews() {

        ShowListingTitle(getResources().getString(StringIds.quiz), null);

        landingRecycler = (RecyclerView) findViewById(ViewIds.quiz_landing_recyclerView);

        viewPager = (ViewPager) findViewById(ViewIds.vpCommunityPager);
        tabLayout = (TabLayout) findViewById(ViewIds.tlCommunityTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);

        tabTitle1 = (TextView) findViewById(ViewIds.tvTitleTab);
        tabTitle2 = (TextView) findViewById(ViewIds.tvTitleTab2);
        tabTitle3 = (TextView) findViewById(ViewIds.tvTitleTab3);
        arrow1 = (ImageView) findViewById(ViewIds.ivArrow);
        arrow2 = (ImageView) findViewById(ViewIds.ivArrow2);
        arrow3 = (ImageView) findViewById(ViewIds.ivArrow3);


        // Views for the winner strip, the bottom paging indicator, the pull-to-refresh wrapper,
        // the back-to-top button and the empty-result panel.
        winnerRecycler = findViewById(ViewIds.rvWinnerList);
        winnerContainer = findViewById(ViewIds.llWinnerList);
        progressBar = findViewById(ViewIds.indicatorBottom);
        swipeRefresh = findViewById(ViewIds.contentView);
        backToTopLayout = findViewById(ViewIds.llBackToTop);
        noResultLayout = findViewById(ViewIds.llNoResultFound);

        winnerRecycler.setNestedScrollingEnabled(false);
        // Returning true from the intercept hook takes every touch away from the winner strip, so
        // only the timed auto-scroll moves it.
        winnerRecycler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return true;
            }

        });

        landingLayoutManager = new LinearLayoutManager(mActivity);
        landingRecycler.setLayoutManager(landingLayoutManager);
        // The load-more listener shares this layout manager, so its visible and total counts refer
        // to the quiz list.
        addLoadMoreScrollListener(landingRecycler, landingLayoutManager, false);

        // Pull-to-refresh only stops the spinner through refreshPage. The refreshing flag it sets
        // is consumed by the next first-page loadQuizzes call.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                refreshing = true;
                refreshPage("pull to refresh");
            }
        });

        swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mActivity, ColorResources.fc_color_1), ContextCompat.getColor(mActivity, ColorResources.fc_color_2), ContextCompat.getColor(mActivity, ColorResources.fc_color_3), ContextCompat.getColor(mActivity, ColorResources.fc_color_4));

        // Header taps are handled in onClick, which also moves the pager to the matching page.
        findViewById(ViewIds.llTab1).setOnClickListener(this);
        findViewById(ViewIds.llTab3).setOnClickListener(this);
        findViewById(ViewIds.llTab2).setOnClickListener(this);

        viewPager.addOnPageChangeListener(this);

        // The anonymous subclass supplies onLoadMore, which grows the shared winner list whenever
        // the auto-scroll reaches its end.
        winnerAdapter = new WinnerAdapter(this) {
            @Override
            public void onLoadMore() {
                if (announcedWinner != null) {
                    announcedWinner.getResult().addAll(announcedWinner.getResult());
                }
            }
        };
        // Overrides smooth scrolling to slow it down. Speed is 4000 ms per inch divided by
        // densityDpi, so at 440 dpi each pixel takes about 9.1 ms, and a 300 px card takes about
        // 2.7 s.
        winnerLayoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(QuizBaseActivity.this) {
                    private static final float MILLISECONDS_PER_INCH = 4000f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }
                };
                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };


        // Horizontal layout with a fixed size and a cache of 10 item views for the strip.
        winnerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        winnerRecycler.setLayoutManager(winnerLayoutManager);
        winnerRecycler.setHasFixedSize(true);
        winnerRecycler.setAdapter(winnerAdapter);
        winnerRecycler.setItemViewCacheSize(10);

        // At this point announcedWinner is still the injected instance. The strip is filled from
        // it only if its result list is non-empty.
        if (announcedWinner != null && announcedWinner.getResult().size() > 0) {
            winnerContainer.setVisibility(View.VISIBLE);
            winnerAdapter.setItems(announcedWinner.getResult());
        } else {
            winnerContainer.setVisibility(View.GONE);
        }

        // Analytics failures are caught and printed so they cannot stop the screen from opening.
        try {
            AnalyticsEvents2.logQuizTabClick(context);
            MoengageTracker.trackEventByName(context, "quiz_tab_viewed");
        } catch (Exception e) {
            e.printStackTrace();
        }

        backToTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                landingRecycler.smoothScrollToPosition(0);
            }
        });

        // Scrolling up shows the back-to-top button at once. A downward scroll or any scroll state
        // change posts a separate 5 second delayed hide on a new Handler, and none of these posts
        // is ever cancelled.
        landingRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int scrollState) {
                super.onScrollStateChanged(recyclerView, scrollState);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        backToTopLayout.setVisibility(View.GONE);

                    }
                }, 5000);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    // Recycle view scrolling downwards

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            backToTopLayout.setVisibility(View.GONE);

                        }
                    }, 5000);


                } else if (dy < 0) {
                    // Recycle view scrolling up

                    backToTopLayout.setVisibility(View.VISIBLE);

                }
            }
        });
    }


    /**
     * The status text is not read. The spinner is stopped through post so the change runs on the
     * view's message queue.
     */
    private void refreshPage(String status) {
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Stores the tab id as the new mode and resets the category. Only ids 101 and 102 reset paging
     * and request a page.
     */
    @Override
    public void onTabSelected(int tabId, int tabPosition) {
        quizMode = tabId;
        categoryIndex = 0;
        if (quizMode == 101) {
            //Active Quiz
            pageNumber = 1;
            categoryId = "All";
            if (AppUtils.isNetworkConnected(context)) {
                // Page 1 with "All" makes the response replace the active list from the start.
                quizPresenter.loadQuizResults(pageSize, pageNumber, categoryId, QuizTab.ACTIVE);
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                showNoInternetView();
            }
            try {
                EventTracker.trackAttributedEvent("Parenting Quiz Clicks|Tab", "Active", "Parenting Quiz|Active|community");
                EventTracker.trackRawMessage("Parenting Quiz|Active|community");
                AnalyticsEvents2.logQuizSubTab(context, "Active");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (quizMode == 102) {
            //Expired Quiz
            pageNumber = 1;
            categoryId = "All";
            if (AppUtils.isNetworkConnected(context)) {
                quizPresenter.loadQuizList(pageSize, pageNumber, categoryId, QuizTab.EXPIRED);
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                showNoInternetView();
            }
            try {
                EventTracker.trackAttributedEvent("Parenting Quiz Clicks|Tab", "Expired", "Parenting Quiz|Expired|community");
                EventTracker.trackRawMessage("Parenting Quiz|Expired|community");
                AnalyticsEvents2.logQuizSubTab(context, "Expired");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Loads the first page of the chosen category for the given quiz type. The analytics event is
     * sent even when no load was made, with an empty tab name in that case.
     */
    @Override
    public void onCategoryPositionChanged(int position, int quizType, int selectedCategoryIndex) {
        // Stored before loading so the adapter rebuilt for the first page shows the same category
        // position.
        categoryIndex = selectedCategoryIndex;
        // This local hides the selectedTab field; it only carries the tab name for the analytics
        // call below.
        String selectedTab = "";
        if (categories != null && categories.size() > 0) {
            QuizCategoryList quizCategoryList = (QuizCategoryList) categories.get(position);
            if (quizCategoryList != null) {
                categoryId = quizCategoryList.getCategoryId();
                // The category whose id is "0" stands for all quizzes and is sent as "All".
                if (categoryId != null && categoryId.equalsIgnoreCase("0")) {
                    categoryId = "All";
                }
                if (categoryId != null && !categoryId.isEmpty()) {
                    if (quizType == 101) {
                        pageNumber = 1;
                        quizPresenter.loadQuizResults(pageSize, pageNumber, categoryId, QuizTab.ACTIVE);
                        selectedTab = QuizTab.ACTIVE.toString();
                    } else if (quizType == 102) {
                        pageNumber = 1;
                        quizPresenter.loadQuizList(pageSize, pageNumber, categoryId, QuizTab.EXPIRED);
                        selectedTab = QuizTab.EXPIRED.toString();
                    }
                }
                try {
                    AnalyticsEvents2.logQuizHomepageAction(context, "quiz category click", quizCategoryList.getCategoryName(), "", selectedTab.toLowerCase(), "", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Called by the load-more listener for the next page. Page 1 uses the pull spinner, unless a
     * pull-to-refresh already shows it, in which case the refreshing flag is consumed. Later pages
     * use the bottom indicator.
     */
    private void loadQuizzes() {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (pageNumber == 1) {
                if (!refreshing) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(true);
                        }
                    });
                } else {
                    refreshing = false;
                }

            } else {
                setLoading(true);
            }
            if (quizMode == 101) {
                quizPresenter.loadQuizResults(pageSize, pageNumber, categoryId, QuizTab.ACTIVE);
            } else {
                quizPresenter.loadQuizList(pageSize, pageNumber, categoryId, QuizTab.EXPIRED);
            }
        } else {
            // Offline on the first page replaces the screen with the no-internet view. Offline on
            // a later page only shows a toast, leaving the loaded rows in place.
            if (pageNumber == 1) {
                showNoInternetView();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Hides the list and shows the empty-result panel. showQuizzes and showQuizResults switch back
     * when a page with items arrives.
     */
    @Override
    public void showNoResultFound() {
        noResultLayout.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showNoAnnouncedWinner() {
        // Hides only the recycler; the winner container's own visibility is not changed here.
        winnerRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onViewCountFailed() {

    }

    /**
     * Winners are requested only from showCategories, so after this toast the load chain stops
     * until a refresh.
     */
    @Override
    public void showNoCategories() {
        Toast.makeText(context, "Quiz Category Request Fail", Toast.LENGTH_SHORT).show();
    }

    /**
     * Second link of the load chain: the categories are stored first, because adapter creation
     * later needs them.
     */
    @Override
    public void showCategories(ArrayList quizCategoryLists) {
        this.categories = quizCategoryLists;
        quizPresenter.loadAnnouncedWinner();
    }

    /**
     * Handles an empty active response. On page 1, if an adapter already exists, it is replaced by
     * one holding only placeholders. Any exception is swallowed, so a failure here leaves the
     * screen as it was.
     */
    @Override
    public void showNoQuizzes() {
        try {
            if (pageNumber == 1) {
                if (activeQuizzes != null && activeQuizzes.size() > 0) {
                    activeQuizzes.clear();
                }


                // The placeholder list holds two plain blank quizzes followed by one marked empty,
                // matching the two leading placeholders that showQuizzes puts before real rows.
                // With no adapter yet, no rebuild happens.
                if (quizAdapter != null) {
                    ArrayList dummyArray = new ArrayList();
                    dummyArray.add(0, createEmptyQuiz());
                    dummyArray.add(1, createEmptyQuiz());
                    ModelQuiz emptyQuiz = createEmptyQuiz();
                    emptyQuiz.setEmpty(true);
                    dummyArray.add(2, emptyQuiz);
                    // The old adapter is handed the cleared list before it is replaced below.
                    quizAdapter.updateQuizList(activeQuizzes, QuizTab.ACTIVE);
                    if (announcedWinner != null) {
                        if (categories != null && categories.size() > 0) {
                            if (dummyArray.size() > 0) {
                                dismissProgressIndicator();
                                quizAdapter = new QuizListAdapter(this, context, announcedWinner, dummyArray, categories, QuizTab.ACTIVE, quizMode, categoryIndex);
                                landingRecycler.setAdapter(quizAdapter);
                                adapterPending = false;
                            }
                        }
                    }
                }
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });


                // Both indicators are cleared on page 1 even when no adapter could be built.
                setLoading(false);
                dismissProgressIndicator();
            } else {
                setLoading(false);
            }
        }catch (Exception e){

        }
    }

    /**
     * The parameter hides the field with the same name; bare activeQuizzes refers to the incoming
     * page and this.activeQuizzes to the stored list.
     */
    @Override
    public void showQuizzes(ArrayList activeQuizzes) {
        // An empty first page shows the empty-result panel. For a later page, an empty response
        // leaves hasMore false, as the scroll listener set it, so paging stops.
        if (pageNumber == 1) {
            if (activeQuizzes == null || activeQuizzes.size() <= 0) {
                showNoResultFound();
            }
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            setLoading(false);
        }

        if (activeQuizzes != null && activeQuizzes.size() > 0) {
            if (pageNumber == 1) {
                // The first page replaces what was stored, so a category change or refresh does
                // not keep rows from the earlier query.
                if (this.activeQuizzes != null && this.activeQuizzes.size() > 0) {
                    this.activeQuizzes.clear();
                }
            }
            if (this.activeQuizzes == null) {
                this.activeQuizzes = new ArrayList<>();
            }

            this.activeQuizzes.addAll(activeQuizzes);

            if (this.activeQuizzes != null && this.activeQuizzes.size() > 0) {
                noResultLayout.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
                if (pageNumber == 1) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                } else {
                    setLoading(false);
                }

                // The same two placeholder objects go to index 0 and 1 of both the page and the
                // stored list, so adapter positions and stored indexes match. For example, a page
                // of 10 makes the stored list 12 long, with the first real quiz at index 2.
                if (pageNumber == 1) {
                    adapterPending = true;
                    ModelQuiz emptyQuiz = createEmptyQuiz();
                    activeQuizzes.add(0, emptyQuiz);
                    ModelQuiz emptyQuiz2 = createEmptyQuiz();
                    activeQuizzes.add(1, emptyQuiz2);


                    this.activeQuizzes.add(0, emptyQuiz);
                    this.activeQuizzes.add(1, emptyQuiz2);

                    // creates the adapter only when winners and categories are available
                    if (adapterPending) {
                        if (announcedWinner != null) {
                            if (categories != null && categories.size() > 0) {
                                if (activeQuizzes.size() > 0) {
                                    dismissProgressIndicator();
                                    // The adapter receives the page list, which now carries the
                                    // placeholders, along with winners, categories, the mode and
                                    // the category position.
                                    quizAdapter = new QuizListAdapter(this, context, announcedWinner, activeQuizzes, categories, QuizTab.ACTIVE, quizMode, categoryIndex);
                                    landingRecycler.setAdapter(quizAdapter);
                                    adapterPending = false;
                                }
                            }
                        }
                    }

                } else {
                    // Later pages pass only the newly received page to updateQuizList.
                    quizAdapter.updateQuizList(activeQuizzes, QuizTab.ACTIVE);
                }

                // In this branch the page is never empty, so every page that arrives with items
                // moves pageNumber on and reopens load-more.
                if (activeQuizzes.size() > 0) {
                    hasMore = true;
                    pageNumber++;
                } else {
                    hasMore = false;
                }

                loaded = true;
            }
        } else {
            if (this.activeQuizzes != null && this.activeQuizzes != null && this.activeQuizzes.size() > 0) {
            }
        }

    }


    /**
     * Mirrors showQuizzes for expired quizzes, using expiredQuizzes and building an EXPIRED
     * adapter. The parameter hides the field in the same way.
     */
    @Override
    public void showQuizResults(ArrayList expiredQuizzes) {
        if (pageNumber == 1) {
            if (expiredQuizzes == null || expiredQuizzes.size() <= 0) {
                showNoResultFound();
            }
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        } else {
            setLoading(false);
        }

        if (expiredQuizzes != null && expiredQuizzes.size() > 0) {
            if (pageNumber == 1) {
                if (this.expiredQuizzes != null && this.expiredQuizzes.size() > 0) {
                    this.expiredQuizzes.clear();
                }
            }
            if (this.expiredQuizzes == null) {
                this.expiredQuizzes = new ArrayList<>();
            }

            this.expiredQuizzes.addAll(expiredQuizzes);

            if (this.expiredQuizzes != null && this.expiredQuizzes.size() > 0) {
                noResultLayout.setVisibility(View.GONE);
                swipeRefresh.setVisibility(View.VISIBLE);
                if (pageNumber == 1) {
                    swipeRefresh.post(new Runnable() {
                        @Override
                        public void run() {
                            swipeRefresh.setRefreshing(false);
                        }
                    });
                } else {
                    setLoading(false);
                }

                // As in the active case, the shared placeholders keep expired adapter positions
                // equal to indexes in the stored expired list.
                if (pageNumber == 1) {
                    adapterPending = true;
                    ModelQuiz emptyQuiz = createEmptyQuiz();
                    expiredQuizzes.add(0, emptyQuiz);
                    ModelQuiz emptyQuiz2 = createEmptyQuiz();
                    expiredQuizzes.add(1, emptyQuiz2);


                    this.expiredQuizzes.add(0, emptyQuiz);
                    this.expiredQuizzes.add(1, emptyQuiz2);

                    // creates the adapter only when winners and categories are available
                    if (adapterPending) {
                        if (announcedWinner != null) {
                            if (categories != null && categories.size() > 0) {
                                if (expiredQuizzes.size() > 0) {
                                    dismissProgressIndicator();
                                    quizAdapter = new QuizListAdapter(this, context, announcedWinner, expiredQuizzes, categories, QuizTab.EXPIRED, quizMode, categoryIndex);
                                    landingRecycler.setAdapter(quizAdapter);
                                    adapterPending = false;
                                }
                            }
                        }
                    }
                } else {
                    quizAdapter.updateQuizList(expiredQuizzes, QuizTab.EXPIRED);
                }

                if (expiredQuizzes.size() > 0) {
                    hasMore = true;
                    pageNumber++;
                } else {
                    hasMore = false;
                }

                loaded = true;
            }
        } else {
            if (this.expiredQuizzes != null && this.expiredQuizzes != null && this.expiredQuizzes.size() > 0) {
            }
        }
    }

    /**
     * Mirrors showNoQuizzes for the expired list. The rebuild here depends only on an existing
     * adapter, held winners and non-empty categories. Exceptions are swallowed.
     */
    @Override
    public void showNoQuizResults() {
        try {
            if (pageNumber == 1) {
                if (expiredQuizzes != null && expiredQuizzes.size() > 0) {
                    expiredQuizzes.clear();
                }


                if (quizAdapter != null) {
                    quizAdapter.updateQuizList(expiredQuizzes, QuizTab.EXPIRED);
                    if (announcedWinner != null) {
                        if (categories != null && categories.size() > 0) {
                            ArrayList dummyArray = new ArrayList();
                            dummyArray.add(0, createEmptyQuiz());
                            dummyArray.add(1, createEmptyQuiz());
                            ModelQuiz emptyQuiz = createEmptyQuiz();
                            emptyQuiz.setEmpty(true);
                            dummyArray.add(2, emptyQuiz);
                            dismissProgressIndicator();
                            quizAdapter = new QuizListAdapter(this, context, announcedWinner, dummyArray, categories, QuizTab.EXPIRED, quizMode, categoryIndex);
                            landingRecycler.setAdapter(quizAdapter);
                            adapterPending = false;
                        }
                    }
                }
                swipeRefresh.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefresh.setRefreshing(false);
                    }
                });
            } else {
                setLoading(false);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onReminderClick(int selectedTab) {

    }

    /**
     * Logged-in users toggle the row's bookmark: isBookmark 0 sends "1" and 1 sends "0". Any other
     * value or an index past the list sends nothing. Users who are not logged in are sent to the
     * profile flow with a bookmark message.
     */
    @Override
    public void onBookmarkClick(int position, QuizTab tab) {
        if (userProfile.isUserLoggedIn()) {
            if (tab == QuizTab.ACTIVE) {
                // Row, tab and flag are stored in single fields, so only the most recent request
                // is known when a success callback arrives.
                selectedIndex = position;
                bookmarkTab = tab;
                if (activeQuizzes != null && position < activeQuizzes.size() && activeQuizzes.get(position).getIsBookmark() == 0) {
                    bookmarkFlag = "1";
                    quizPresenter.bookmarkQuiz(activeQuizzes.get(position).getQuizId(), bookmarkFlag);
                } else if (activeQuizzes != null && position < activeQuizzes.size() && activeQuizzes.get(position).getIsBookmark() == 1) {
                    bookmarkFlag = "0";
                    quizPresenter.bookmarkQuiz(activeQuizzes.get(position).getQuizId(), bookmarkFlag);
                }
            } else if (tab == QuizTab.EXPIRED) {
                selectedIndex = position;
                bookmarkTab = tab;
                if (expiredQuizzes != null && position < expiredQuizzes.size() && expiredQuizzes.get(position).getIsBookmark() == 0) {
                    bookmarkFlag = "1";
                    quizPresenter.bookmarkQuiz(expiredQuizzes.get(position).getQuizId(), bookmarkFlag);
                } else if (expiredQuizzes != null && position < expiredQuizzes.size() && expiredQuizzes.get(position).getIsBookmark() == 1) {
                    bookmarkFlag = "0";
                    quizPresenter.bookmarkQuiz(expiredQuizzes.get(position).getQuizId(), bookmarkFlag);
                }
            }
        } else {
            String message = context.getResources().getString(StringIds.bookmark_login_subtitle);
            IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.QUIZ, message, "", false, "");
        }
    }

    /**
     * Ignores the response body. It updates the row recorded by onBookmarkClick in the adapter,
     * and logs analytics only when a bookmark was added.
     */
    @Override
    public void onBookmarkSuccess(QuizBookmarkModel result) {
        if (selectedIndex != -1) {
            if (bookmarkTab == QuizTab.ACTIVE) {
                if (bookmarkFlag.equalsIgnoreCase("1")) {
                    quizAdapter.updateBookmark(selectedIndex, activeQuizzes.get(selectedIndex).getQuizId(), 1);
                    try {
                        AnalyticsEvents2.logQuizHomepageAction(context, "bookmark", activeQuizzes.get(selectedIndex).getQuizCategory(), activeQuizzes.get(selectedIndex).getQuizName(), bookmarkTab.toString().toLowerCase(), activeQuizzes.get(selectedIndex).getStartDate(), activeQuizzes.get(selectedIndex).getEndDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bookmarkFlag.equalsIgnoreCase("0")) {
                    quizAdapter.updateBookmark(selectedIndex, activeQuizzes.get(selectedIndex).getQuizId(), 0);
                }
            } else if (bookmarkTab == QuizTab.EXPIRED) {
                if (bookmarkFlag.equalsIgnoreCase("1")) {
                    quizAdapter.updateBookmark(selectedIndex, expiredQuizzes.get(selectedIndex).getQuizId(), 1);
                    try {
                        AnalyticsEvents2.logQuizHomepageAction(context, "bookmark", expiredQuizzes.get(selectedIndex).getQuizCategory(), expiredQuizzes.get(selectedIndex).getQuizName(), bookmarkTab.toString().toLowerCase(), expiredQuizzes.get(selectedIndex).getStartDate(), expiredQuizzes.get(selectedIndex).getEndDate());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (bookmarkFlag.equalsIgnoreCase("0")) {
                    quizAdapter.updateBookmark(selectedIndex, expiredQuizzes.get(selectedIndex).getQuizId(), 0);
                }
            }
        }
    }

    /**
     * A failed request leaves the row's bookmark state unchanged.
     */
    @Override
    public void onBookmarkFailed() {

    }

    @Override
    public void onViewCountSaved(QuizSaveViewCountResult result) {
    }

    @Override
    public void showServerTime(QuizGetServerTimeResult result) {
        // if API response is valid and returned Status as 1.
        if (result != null && result.getMsg().equals("1")) {
            // Any other status keeps the earlier value, which starts as the empty string.
            serverTime = result.getResult();
        }
    }

    /**
     * Third link of the load chain. Both branches request the active page using the current
     * pageNumber and categoryId, and only a non-empty winner list starts the auto-scroll.
     */
    @Override
    public void showAnnouncedWinner(ModelQuizAnnouncedWinner announcedWinner) {
        if (announcedWinner != null && announcedWinner.getResult() != null && announcedWinner.getResult().size() > 0) {
            winnerContainer.setVisibility(View.GONE);
            this.announcedWinner = announcedWinner;
            winnerAdapter.setItems(announcedWinner.getResult());
            // On the first run pageNumber is 1 and categoryId is "All", both set in onCreate.
            quizPresenter.loadQuizResults(pageSize, pageNumber, categoryId, QuizTab.ACTIVE);
            startWinnerAutoScroll();
        } else {
            winnerContainer.setVisibility(View.GONE);
            // An empty winner list still lets the first page create the adapter.
            this.announcedWinner = new ModelQuizAnnouncedWinner();
            this.announcedWinner.setResult(new ArrayList<>());
            quizPresenter.loadQuizResults(pageSize, pageNumber, categoryId, QuizTab.ACTIVE);
        }
    }

    /**
     * Only the bottom indicator used for pages after the first.
     */
    @Override
    public void setLoading(final boolean value) {
        if (value) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onParticipantNowFailed() {
    }

    @Override
    public void showNoInternetView() {
        // Delegates to the base activity's refresh screen.
        showRefreshScreen();
    }

    @Override
    public void showServerTimeError() {
    }


    /**
     * Auto-scrolls the winner strip. The first tick comes 1200 ms after the call. With 3 winners,
     * ticks scroll to 0, 1 and 2. On the fourth tick the position equals the count, so the list is
     * extended before scrolling to 3.
     */
    public void startWinnerAutoScroll() {

        // This resets the scroll position to 0 and cancels any earlier chain, so every call starts
        // a single fresh chain.
        this.winnerScrollPosition = 0;
        final Handler handler = winnerHandler;
        handler.removeCallbacksAndMessages(null);

        final Runnable Update = new Runnable() {
            public void run() {

                // When the position reaches the item count, onLoadMore appends announcedWinner's
                // result list to itself, which doubles it (3 winners become 6) so the strip can
                // keep moving forward.
                if (winnerScrollPosition == winnerAdapter.getItemCount()) {
                    winnerAdapter.onLoadMore();
                    winnerAdapter.notifyDataSetChanged();
                }

                // Each tick scrolls one item further. The runnable reposts itself every 1200 ms
                // until its callbacks are removed by a new call or in onDestroy.
                winnerRecycler.smoothScrollToPosition(winnerScrollPosition++);

                handler.postDelayed(this, 1200);
            }
        };
        handler.postDelayed(Update, 1200);
    }


    /**
     * In active mode the whole chain restarts from categories, which fetches winners again and
     * then page 1. Expired mode reloads only its first page. Both modes also refresh the server
     * time.
     */
    @Override
    public void onRefreshClick() {
        if (quizMode == 101) {
            pageNumber = 1;
            categoryId = "All";
            if (AppUtils.isNetworkConnected(context)) {
                quizPresenter.loadCategories();
                quizPresenter.loadServerTime();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                showNoInternetView();
            }
        } else if (quizMode == 102) {
            pageNumber = 1;
            categoryId = "All";
            if (AppUtils.isNetworkConnected(context)) {
                quizPresenter.loadQuizList(pageSize, pageNumber, categoryId, QuizTab.EXPIRED);
                quizPresenter.loadServerTime();
            } else {
                Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                showNoInternetView();
            }

        }
    }

    /**
     * Runs after onCreate and on every return to the screen. It is where server time is first
     * requested, so participation checks use a recent value.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (AppUtils.isNetworkConnected(context)) {
            quizPresenter.loadServerTime();
        } else {
            Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns a new blank ModelQuiz on each call. Callers use these as placeholder rows, marking
     * one as empty where needed.
     */
    private ModelQuiz createEmptyQuiz() {

        ModelQuiz emptyQuiz = new ModelQuiz();

        return emptyQuiz;

    }

    // interface functions implementation
    @Override
    public void onHowItWorksClick(int quizType) {

    }

    /**
     * Builds and opens a share for one quiz. The link is the share base URL plus the trimmed,
     * lowercased name with spaces turned into hyphens, then "/" and the id. For example, " Baby
     * Food Quiz " with id 42 becomes base + "baby-food-quiz/42". Any exception is printed and
     * nothing is shared.
     */
    private void shareQuiz(final ImageView imageAssets, ModelQuiz quiz) {
        try {
            String quizShareUrl = CommunityUrls.getInstance().getQuizShareUrl() + quiz.getQuizName().trim().toLowerCase().replace(" ", "-") + "/" + quiz.getQuizId();
            ShareModel shareModel = new ShareModel(33, quizShareUrl, "");
            // An image rendered from the given view is attached only when a path comes back.
            String imagePath = MemoriesFilterActivity.shareViewAsImage(imageAssets);

            shareModel.setExtraText(getResources().getString(StringIds.quiz_first_cry_com) + "\n" + quiz.getQuizName() + " " + getResources().getString(StringIds.quiz_eltalia_parenting) + "\n" + getResources().getString(StringIds.share_quiz_description));

            if (imagePath != null) {
                shareModel.setImageUri(imagePath);
            }
            shareModel.setQuizId(quiz.getQuizId());
            shareModel.setSourceId(getResources().getString(StringIds.quiz_first_cry_com) + "\n" + quiz.getQuizName() + " " + getResources().getString(StringIds.quiz_eltalia_parenting));
            shareModel.setQuizResourceText(getResources().getString(StringIds.share_quiz_description));
            shareModel.setQuizEventName("share");
            shareModel.setQuizName(quiz.getQuizName());
            shareModel.setQuizCategory(quiz.getQuizCategory());
            shareModel.setScreenName(pageUrl);
            shareModel.setLolaylityCash(0);
            shareModel.setTotalQuestions(0);
            shareModel.setToatlAns(0);

            IntentUtils.openShare(mActivity, shareModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a row inside the selected list, records a view when online and sends analytics. The
     * detail page is opened afterwards even when offline, because that launch sits outside the
     * network check.
     */
    @Override
    public void onQuizClick(int index, QuizTab tab) {
        try {
            if (tab == QuizTab.ACTIVE && activeQuizzes != null && index < activeQuizzes.size()) {
                if (AppUtils.isNetworkConnected(context)) {
                    quizPresenter.saveViewCount(activeQuizzes.get(index).getQuizId());
                } else {
                    Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    showNoInternetView();
                }

                try {
                    EventTracker.trackQualifiedEvent("Parenting Quiz Clicks|Active", "Banner Click", activeQuizzes.get(index).getCreativesLanding(), "Parenting Quiz|Active|community");
                    EventTracker.trackRawMessage("Parenting Quiz Clicks|Active");
                    AnalyticsEvents2.logQuizSubTab(context, "Active");
                    AnalyticsEvents2.logQuizHomepageAction(context, "quiz open", activeQuizzes.get(index).getQuizCategory(), activeQuizzes.get(index).getQuizName(), tab.toString().toLowerCase().toLowerCase(), activeQuizzes.get(index).getStartDate(), activeQuizzes.get(index).getEndDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (tab == QuizTab.EXPIRED && expiredQuizzes != null && index < expiredQuizzes.size()) {
                if (AppUtils.isNetworkConnected(context)) {
                    quizPresenter.saveViewCount(expiredQuizzes.get(index).getQuizId());
                } else {
                    Toast.makeText(mActivity, getString(StringIds.connection_error), Toast.LENGTH_SHORT).show();
                    showNoInternetView();
                }
                try {
                    EventTracker.trackQualifiedEvent("Parenting Quiz Clicks|Expired", "Banner Click", expiredQuizzes.get(index).getCreativesLanding(), "Parenting Quiz|Expired|community");
                    AnalyticsEvents2.logQuizSubTab(context, "Expired");
                    AnalyticsEvents2.logQuizHomepageAction(context, "quiz open", expiredQuizzes.get(index).getQuizCategory(), expiredQuizzes.get(index).getQuizName(), tab.toString().toLowerCase().toLowerCase(), expiredQuizzes.get(index).getStartDate(), expiredQuizzes.get(index).getEndDate());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The detail page gets the current server time string, which may still be empty if no
        // server time response has arrived yet.
        if (tab == QuizTab.ACTIVE && activeQuizzes != null && index < activeQuizzes.size()) {
            IntentUtils.startQuizDetailPage(QuizBaseActivity.this, activeQuizzes.get(index), "Active", QuizTab.ACTIVE, false, "", serverTime, "");
        } else if (tab == QuizTab.EXPIRED && expiredQuizzes != null && index < expiredQuizzes.size()) {
            IntentUtils.startQuizDetailPage(QuizBaseActivity.this, expiredQuizzes.get(index), "Expired", QuizTab.EXPIRED, false, "", serverTime, "");
        }
    }

    /**
     * The times are parsed as times of day only, so this compares clock times. Equal times open
     * the detail with 0. Server time 2 s or more past the start, or any time before it, opens it
     * with -1. Because toSeconds truncates, a gap of 1 to 1999 ms shows the block dialog.
     */
    private void handleParticipateByStartDate(int position, Date timeserver, Date starttime) {
        if (timeserver.compareTo(starttime) == 0) {
            IntentUtils.startQuizDetail(mActivity, activeQuizzes.get(position), -1, 0, serverTime);
        } else if (timeserver.compareTo(starttime) > 0) {
            long difference = timeserver.getTime() - starttime.getTime();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
            if (seconds > 1) {
                IntentUtils.startQuizDetail(mActivity, activeQuizzes.get(position), -1, -1, serverTime);
            } else {


                final Dialog dialog = new Dialog(context);
                View view = this.getLayoutInflater().inflate(LayoutIds.dialog_block_participation, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);

                IconFontFace btnCancel = dialog.findViewById(ViewIds.btnCancel);
                TextView alertTitleTV = view.findViewById(ViewIds.alertTitle);
                alertTitleTV.setText(getString(StringIds.participation_block_user) + " " + activeQuizzes.get(position).getQuizName() + " " + getString(StringIds.quiz));

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            IntentUtils.startQuizDetail(mActivity, activeQuizzes.get(position), -1, -1, serverTime);
        }
    }

    /**
     * Server time strictly between start and end opens the detail with 0. Server time 2 s or more
     * past the end opens it with -1, and 1 to 1999 ms past the end shows the block dialog. Times
     * equal to the start or end, or before the start, fall to the last branch and open it with -1.
     */
    private void handleParticipateByRange(int position, Date timeserver, Date starttime, Date endtime) {
        if (timeserver.compareTo(starttime) > 0 && timeserver.compareTo(endtime) < 0) {
            IntentUtils.startQuizDetail(mActivity, activeQuizzes.get(position), -1, 0, serverTime);
        } else if (timeserver.compareTo(endtime) > 0) {
            long difference = timeserver.getTime() - endtime.getTime();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
            if (seconds > 1) {
                IntentUtils.startQuizDetail(mActivity, activeQuizzes.get(position), -1, -1, serverTime);
            } else {


                final Dialog dialog = new Dialog(context);
                View view = this.getLayoutInflater().inflate(LayoutIds.dialog_block_participation, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                dialog.setContentView(view);
                dialog.setCanceledOnTouchOutside(false);

                TextView alertTitleTV = view.findViewById(ViewIds.alertTitle);
                alertTitleTV.setText(getString(StringIds.participation_block_user) + " " + activeQuizzes.get(position).getQuizName() + " " + getString(StringIds.quiz));


                IconFontFace btnCancel = dialog.findViewById(ViewIds.btnCancel);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        } else {
            IntentUtils.startQuizDetail(mActivity, activeQuizzes.get(position), -1, -1, serverTime);
        }

    }

    /**
     * Only active-tab rows can be joined. For a logged-in user, the row and source are stored for
     * showParticipantNow before the participant status request goes out; otherwise the login flow
     * starts.
     */
    @Override
    public void onStartQuiz(int position, int x, QuizTab tab) {
        if (tab == QuizTab.ACTIVE) {
            if (userProfile.isUserLoggedIn()) {
                participateIndex = position;
                participateSource = x;
                quizPresenter.loadParticipantNow(activeQuizzes.get(position).getQuizId(), activeQuizzes.get(position).getQuizName());
                try {
                    EventTracker.trackSegmentedEvent("Parenting Quiz Clicks", "Participate Now", pageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String message = context.getResources().getString(StringIds.login_subtitle);
                IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.QUIZ, message, "", false, "");

            }
        }
    }


    /**
     * When online, records a view for a row within range, then shares it. Offline shows the
     * no-connection dialog and neither step runs.
     */
    @Override
    public void onShareQuiz(int position, ImageView img_share, QuizTab tab) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            try {
                if ((tab == QuizTab.ACTIVE) && (activeQuizzes != null && position < activeQuizzes.size())) {
                    quizPresenter.saveViewCount(activeQuizzes.get(position).getQuizId());
                } else if ((tab == QuizTab.EXPIRED) && (expiredQuizzes != null && position < expiredQuizzes.size())) {
                    quizPresenter.saveViewCount(expiredQuizzes.get(position).getQuizId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            shareQuizAt(img_share, position, tab);
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }


    /**
     * Re-checks the network before sharing, then picks the quiz from the list for the tab. An
     * index past the list shares nothing.
     */
    private void shareQuizAt(ImageView quizShare, int position, QuizBaseActivity.QuizTab tab) {
        if (AppUtils.isNetworkConnected(mActivity)) {
            if (tab == QuizBaseActivity.QuizTab.ACTIVE) {
                if (activeQuizzes != null && position < activeQuizzes.size()) {
                    shareQuiz(quizShare, activeQuizzes.get(position));
                }
            } else if (tab == QuizBaseActivity.QuizTab.EXPIRED) {
                if (expiredQuizzes != null && position < expiredQuizzes.size()) {
                    shareQuiz(quizShare, expiredQuizzes.get(position));
                }
            }
        } else {
            DialogUtils.showNoConnectionDialog(context);
        }
    }

    @Override
    public void onLeaderboardClick(int position) {

    }

    /**
     * Analytics is sent first and may fail on a bad index, which is caught. The participants page
     * then opens only for an index inside the list.
     */
    @Override
    public void onParticipantsClick(int position, QuizBaseActivity.QuizTab tab) {
        if ((tab == QuizBaseActivity.QuizTab.ACTIVE)) {
            try {
                AnalyticsEvents2.logQuizHomepageAction(context, "participants", activeQuizzes.get(position).getQuizCategory(), activeQuizzes.get(position).getQuizName(), tab.toString().toLowerCase(), activeQuizzes.get(position).getStartDate(), activeQuizzes.get(position).getEndDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ((activeQuizzes != null && position < activeQuizzes.size())) {
                IntentUtils.startQuizParticipants(QuizBaseActivity.this, activeQuizzes.get(position).getQuizId(), false, "");
            }
        } else if ((tab == QuizBaseActivity.QuizTab.EXPIRED)) {
            try {
                AnalyticsEvents2.logQuizHomepageAction(context, "participants", expiredQuizzes.get(position).getQuizCategory(), expiredQuizzes.get(position).getQuizName(), tab.toString().toLowerCase(), expiredQuizzes.get(position).getStartDate(), expiredQuizzes.get(position).getEndDate());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if ((expiredQuizzes != null && position < expiredQuizzes.size())) {
                IntentUtils.startQuizParticipants(QuizBaseActivity.this, expiredQuizzes.get(position).getQuizId(), false, "");
            }
        }
    }

    /**
     * The first title passed is the selected one: it turns white and the other two turn gray.
     * Callers reorder the titles so each drawable matches its place on screen. For tab 2, the
     * middle title gets the selected middle shape, the left title gets the left-corner shape and
     * the right title gets the right-corner shape.
     */
    private void selectTab(TextView titleTab, TextView titleTab2, TextView titleTab3, int selectedTab) {
        titleTab.setTextColor(Color.WHITE);
        titleTab2.setTextColor(context.getResources().getColor(ColorResources.gray500));
        titleTab3.setTextColor(context.getResources().getColor(ColorResources.gray500));

        if (selectedTab == 1) {
            tabDrawable1 = getResources().getDrawable(DrawableIds.community_contest_selected_left_corner);
            tabDrawable2 = getResources().getDrawable(DrawableIds.community_contest_not_selected);
            tabDrawable3 = getResources().getDrawable(DrawableIds.community_contest_not_selected_right_corner);
        } else if (selectedTab == 2) {
            tabDrawable1 = getResources().getDrawable(DrawableIds.community_contest_selected);
            tabDrawable2 = getResources().getDrawable(DrawableIds.community_contest_not_selected_left_corner);
            tabDrawable3 = getResources().getDrawable(DrawableIds.community_contest_not_selected_right_corner);

        } else {
            tabDrawable1 = getResources().getDrawable(DrawableIds.community_contest_selected_right_corner);
            tabDrawable3 = getResources().getDrawable(DrawableIds.community_contest_not_selected);
            tabDrawable2 = getResources().getDrawable(DrawableIds.community_contest_not_selected_left_corner);
        }
        titleTab.setBackground(tabDrawable1);
        titleTab2.setBackground(tabDrawable2);
        titleTab3.setBackground(tabDrawable3);
    }

    /**
     * Asks for the next page when a downward scroll shows the last item. For example, 12 items
     * with 5 visible children starting at position 7 gives 12 ≥ 12, which triggers a load.
     * Clearing hasMore first stops later scroll events from sending duplicate requests while that
     * page is loading.
     */
    private void addLoadMoreScrollListener(RecyclerView recyclerview, final LinearLayoutManager layoutManager, boolean isInfiniteScroll) {
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleCount = layoutManager.getChildCount();
                    totalItems = layoutManager.getItemCount();
                    firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

                    if (hasMore && (visibleCount + firstVisibleItem) >= totalItems) {
                        hasMore = false;
                        loadQuizzes();
                    }
                }
            }
        });
    }


    /**
     * Cancelling the winner handler before the activity goes away stops further ticks from
     * scrolling its recycler.
     */
    @Override
    protected void onDestroy() {
        if (pendingItems != null && pendingItems.size() > 0) {
            pendingItems.clear();
        }
        winnerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * For request code 1, parses the "ReminderDateTime" extra in the 12-hour "dd MMM yyyy hh:mm a"
     * form using the default locale. A time 90 minutes ago gives 90 and sets the flag. A future
     * time gives a negative value and clears it. A parse error leaves the flag unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final int REQUEST_CODE = 1;
        switch (requestCode) {
            case REQUEST_CODE:
                final String DATE_TIME_PICK = "ReminderDateTime";
                String dateTimePick = data.getStringExtra(DATE_TIME_PICK);
                DateFormat format = new SimpleDateFormat("dd MMM yyyy hh:mm a");
                try {
                    Date reminderDate = format.parse(dateTimePick);
                    Calendar currentDateTime = Calendar.getInstance();
                    Date currentDate = currentDateTime.getTime();
                    long diff = currentDate.getTime() - reminderDate.getTime();
                    long diffMinutes = diff / (1000 * 60);
                    if (diffMinutes > 60) {
                        reminderTimedOut = true;
                    } else {
                        reminderTimedOut = false;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Logs the back press with the top menu name. A redirection URL from the base activity takes
     * priority over the notification flag.
     */
    @Override
    public void onBackPressed() {
        sendButtonBackPressEvents(topMenuName);
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Styles the tapped header, moves the pager to page 0, 1 or 2 and sends that tab's analytics.
     * Any other view is passed on to the base activity's onClick.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == ViewIds.llTab1) {
            selectTab(tabTitle1, tabTitle2, tabTitle3, 1);
            arrow1.setVisibility(View.VISIBLE);
            arrow2.setVisibility(View.INVISIBLE);
            arrow3.setVisibility(View.INVISIBLE);
            viewPager.setCurrentItem(0);

            try {
                EventTracker.trackAttributedEvent("Parenting Quiz Clicks|Tab", "Active", "Parenting Quiz|Active|community");
                EventTracker.trackRawMessage("Parenting Quiz|Active|community");
                AnalyticsEvents2.logQuizSubTab(context, "Active");
                AnalyticsEvents2.logQuizLandingViewed(context, getResources().getString(StringIds.quiz_active), "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == ViewIds.llTab2) {
            selectTab(tabTitle2, tabTitle1, tabTitle3, 2);
            arrow1.setVisibility(View.INVISIBLE);
            arrow2.setVisibility(View.VISIBLE);
            arrow3.setVisibility(View.INVISIBLE);
            viewPager.setCurrentItem(1);

            try {
                EventTracker.trackAttributedEvent("Parenting Quiz Clicks|Tab", "Upcoming", "Parenting Quiz|Upcoming|community");
                EventTracker.trackRawMessage("Parenting Quiz|Upcoming|community");
                AnalyticsEvents2.logQuizSubTab(context, "Upcoming");
                AnalyticsEvents2.logQuizLandingViewed(context, getResources().getString(StringIds.quiz_upcoming), "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (id == ViewIds.llTab3) {
            selectTab(tabTitle3, tabTitle1, tabTitle2, 3);
            arrow1.setVisibility(View.INVISIBLE);
            arrow2.setVisibility(View.INVISIBLE);
            arrow3.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(2);

            try {
                EventTracker.trackAttributedEvent("Parenting Quiz Clicks|Tab", "Expired", "Parenting Quiz|Expired|community");
                EventTracker.trackRawMessage("Parenting Quiz|Expired|community");
                AnalyticsEvents2.logQuizSubTab(context, "Expired");
                AnalyticsEvents2.logQuizLandingViewed(context, getResources().getString(StringIds.quiz_expired), "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            super.onClick(view);
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Applies the same header styling when the page changes by swipe, without analytics. A header
     * tap reaches this too through setCurrentItem, and the styling it reapplies is the same.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                selectTab(tabTitle1, tabTitle2, tabTitle3, 1);
                arrow1.setVisibility(View.VISIBLE);
                arrow2.setVisibility(View.INVISIBLE);
                arrow3.setVisibility(View.INVISIBLE);
                break;
            case 1:
                selectTab(tabTitle2, tabTitle1, tabTitle3, 2);
                arrow1.setVisibility(View.INVISIBLE);
                arrow2.setVisibility(View.VISIBLE);
                arrow3.setVisibility(View.INVISIBLE);
                break;
            case 2:
                selectTab(tabTitle3, tabTitle1, tabTitle2, 3);
                arrow1.setVisibility(View.INVISIBLE);
                arrow2.setVisibility(View.INVISIBLE);
                arrow3.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Only ACTIVE and EXPIRED select a list in this class's row handlers.
     */
    public enum QuizTab {
        ACTIVE, UPCOMMING, EXPIRED
    }

    /**
     * Both indicator overrides only delegate to the base activity.
     */
    @Override
    public void showProgressIndicator() {
        super.showProgressIndicator();
    }

    @Override
    public void dismissProgressIndicator() {
        super.dismissProgressIndicator();
    }


    @Override
    public void onUserLoginStatusChange(boolean isLoggedIn, boolean needCallBack, int isPendingCall) {
    }

    /**
     * A status of 2 shows the block dialog with the layout's own title. Any other status records a
     * view and opens the quiz. Type 2 opens at once; type 1 checks the server time against the
     * quiz's start and end times; any other type checks it against the start date.
     */
    @Override
    public void showParticipantNow(QuizParticipantNowResult quizParticipantNowResult) {
        if (Integer.parseInt(quizParticipantNowResult.getMsg()) == 2) {
            final Dialog dialog = new Dialog(this);
            View view = getLayoutInflater().inflate(LayoutIds.dialog_block_participation, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(view);
            dialog.setCanceledOnTouchOutside(false);

            IconFontFace btnCancel = dialog.findViewById(ViewIds.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
            dialog.show();
        } else {
            try {
                quizPresenter.saveViewCount(activeQuizzes.get(participateIndex).getQuizId());
                viewedQuizIndex = participateIndex;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Type 2 skips the timing checks and passes the stored tap source into the detail
            // page.
            if (activeQuizzes.get(participateIndex).getQuizType() == 2) {
                IntentUtils.startQuizDetail(mActivity, activeQuizzes.get(participateIndex), participateSource, 0, serverTime);
                return;
            }
            DateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            try {
                if (activeQuizzes.get(participateIndex).getQuizType() == 1) {
                    // Server time and the start date are converted by QuizDateUtils with the
                    // HH:mm:ss and yyyy-M-dd HH:mm:ss patterns and then parsed as a time of day.
                    // Type 1 start and end times are parsed directly.
                    Date timeserver = sdf.parse(QuizDateUtils.convertDateFormat(serverTime, "HH:mm:ss", "yyyy-M-dd HH:mm:ss"));
                    Date starttime = sdf.parse(activeQuizzes.get(participateIndex).getStartTime());
                    Date endtime = sdf.parse(activeQuizzes.get(participateIndex).getEndTime());
                    handleParticipateByRange(participateIndex, timeserver, starttime, endtime);
                } else {
                    Date timeserver = sdf.parse(QuizDateUtils.convertDateFormat(serverTime, "HH:mm:ss", "yyyy-M-dd HH:mm:ss"));
                    Date starttime = sdf.parse(QuizDateUtils.convertDateFormat(activeQuizzes.get(participateIndex).getStartDate(), "HH:mm:ss", "yyyy-M-dd HH:mm:ss"));
                    handleParticipateByStartDate(participateIndex, timeserver, starttime);
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                EventTracker.trackSegmentedEvent("Parenting Quiz Clicks", "Participate Now", pageUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
