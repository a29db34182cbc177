/*
 * Landing screen that invites users to write blogs. An intro pager advances on a timer, a static
 * how-it-works list is shown, and two horizontal lists of top writers and trending stories are
 * filled by BecomeABloggerPresenter, which calls back the BecomeABloggerView methods here to show
 * or hide each section and the progress indicator. The start-writing button sends the user to
 * login, then to profile completion, and only then to the blog editor. A gamification strip
 * fragment is added to the layout. Back from a notification launch goes to the home landing page.
 */
package eltalia.parenting.app.microbloging.becomeablogger;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.blogger.BloggerArticleRepository;
import app.community.adapters.BlogHowItWorksAdapter;
import app.community.adapters.TabPagerAdapter;
import app.community.adapters.TopStoryWriterAdapter;
import app.community.adapters.TrendingStoriesAdapter;
import app.config4.UserProfileManager;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import app.discussion.adapter.SpacingItemDecoration;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RedirectionUtils;
import eltalia.parenting.app.Gamification.StripFragment;
import eltalia.parenting.app.community.BaseCommunityActivity;
import eltalia.parenting.app.community.MyProfileActivity;
import eltalia.parenting.app.microbloging.writeblog.WriteYourBlogActivity;
import eltalia.parenting.app.utils.IntentUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BecomeABloggerActivity extends BaseCommunityActivity implements BecomeABloggerView {


    private String tag = BecomeABloggerActivity.class.getSimpleName();
    private RecyclerView becomeABloggerList;
    private LinearLayout createBlogLayout;
    /**
     * Page name sent with the analytics events on this screen.
     */
    private String pageName = "my_blogs|Become_A_Blogger|Community";
    private LinearLayout topStoryWritersLayout;
    private RecyclerView topStoryWritersList;
    private LinearLayout trendingStoriesLayout;
    private RecyclerView trendingStoriesList;
    private TextView viewAllText;

    private BecomeABloggerPresenter presenter;
    private TopStoryWriterAdapter topWritersAdapter;
    private LinearLayoutManager topWritersLayoutManager;

    private TrendingStoriesAdapter trendingAdapter;
    private LinearLayoutManager trendingLayoutManager;
    /**
     * Read from the "from_notification" intent extra; decides where onBackPressed leads.
     */
    private boolean fromNotification;

    /**
     * Asks the presenter for the first page (page 0) of ten entries from each list, logs the page
     * view and tab use, builds the views and adds the strip fragment.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_become_ablogger);
        handleIntent();
        hideBottomButton();
        presenter=new BecomeABloggerPresenter(this, new BloggerArticleRepository());
        ShowListingTitle(getString(StringIds.write_for_us), null);
        presenter.loadTopStoryWriters(10,0);
        presenter.loadTrendingStories(10,0);
        EventTracker.trackRawMessage(pageName);
        AnalyticsEvents2.sendWriteForUsTabUsedEvent(this);
        initViews();
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // The fragment is added to the gamificationStrip container in its own transaction.
        StripFragment stripFragment = StripFragment.newInstance("Write for us", "8");
        fragmentManager.add(ViewIds.gamificationStrip,stripFragment);
        fragmentManager.commit();
        checkInAppNotificationToShow.showSimple("communityblogslanding");
        onHideCleanView();

    }

    private ViewPager viewPager;
    private ImageView parentingLogo;
    private TabPagerAdapter pagerAdapter;
    /**
     * Index of the next slide the auto-scroll shows; it starts at 0 and stops at 7.
     */
    private int slideIndex = 0;

    /**
     * Wires the pager, logo, how-it-works list and both horizontal lists with their adapters, and
     * sets the click handlers. Nested scrolling is off on each list.
     */
    private void initViews() {
        viewPager = findViewById(ViewIds.vpBecomeABlogger);
        String[] viewPagerTitles = getResources().getStringArray(ArrayIds.comm_blog_become_vp_titles);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), viewPagerTitles);
        viewPager.setAdapter(pagerAdapter);
        LayoutUtils.setWidthAndHeightByRatio(this, viewPager, 1, (float) 1.7);
        parentingLogo = findViewById(ViewIds.ivParentingLogo);
        LayoutUtils.setWidthAndHeightByRatio(this, parentingLogo, 2.2f, 5.6f);
        startAutoScroll();

        topStoryWritersList = findViewById(ViewIds.rvTopStoryWriters);
        topStoryWritersLayout = findViewById(ViewIds.llTopStoryWriters);

        trendingStoriesList = findViewById(ViewIds.rvTrendingStories);
        trendingStoriesLayout = findViewById(ViewIds.llTrendingStories);
        viewAllText = findViewById(ViewIds.tvViewAll);

        becomeABloggerList = findViewById(ViewIds.rvBecomeABlogger);
        createBlogLayout = findViewById(ViewIds.llCreateBlog);

        // Logs the action, then opens the contributions article listing through the shared
        // deep-link handler.
        viewAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsEvents2.sendWriteForUsHomepageActionEvent(mActivity, "trending stories click", "", "", "", "", "");

                RedirectionUtils.getInstance(BecomeABloggerActivity.this, tag, null).handleDeepLink("https://parenting.example/articles/category/contributions/");
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        becomeABloggerList.setLayoutManager(linearLayoutManager);
        BlogHowItWorksAdapter howItWorksAdapter = new BlogHowItWorksAdapter(this);
        becomeABloggerList.setAdapter(howItWorksAdapter);
        becomeABloggerList.setNestedScrollingEnabled(false);

        topWritersLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        topStoryWritersList.setLayoutManager(topWritersLayoutManager);
        topWritersAdapter = new TopStoryWriterAdapter(this);
        topStoryWritersList.setAdapter(topWritersAdapter);
        topStoryWritersList.setNestedScrollingEnabled(false);

        trendingLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        trendingStoriesList.setLayoutManager(trendingLayoutManager);
        trendingAdapter = new TrendingStoriesAdapter(this);
        trendingStoriesList.setAdapter(trendingAdapter);
        trendingStoriesList.setNestedScrollingEnabled(false);
        trendingStoriesList.addItemDecoration(new SpacingItemDecoration(8, 0, -1, mActivity));

        // Logs the tap and checks login first, then profile completeness. A logged-out user goes
        // to the login flow, a logged-in user with an incomplete profile goes to profile details,
        // and only a complete profile opens WriteYourBlogActivity.
        createBlogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents2.sendWriteForUsHomepageActionEvent(mActivity, "start writing", "", "", "", "", "");

                EventTracker.trackBlogFirstCreate(pageName);
                if (!UserProfileManager.getInstance().isLoggedIn()) {
                    IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.MENU_LOGIN, getString(StringIds.comm_blog_login_register), "", false, "");
                } else if (!UserProfileManager.getInstance().isProfileComplete()) {
                    IntentUtils.startMyProfileWithRedirectForResult(mActivity, MyProfileActivity.ProfileFlowType.PROFILE_DETAIL, getString(StringIds.comm_blog_login_register), "", false, "");
                } else {
                    Intent writeBlog = new Intent(mActivity, WriteYourBlogActivity.class);
                    startActivity(writeBlog);
                }
            }
        });

    }

    private Timer timer;

    // Advances the intro pager every 2.5 seconds until the last slide is reached.
    private void startAutoScroll() {
        // Handler() binds to the calling thread's looper, here the UI thread, so the timer thread
        // posts page changes back to the thread that may touch the pager.
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                try {
                    viewPager.setCurrentItem(slideIndex, true);
                    // The current slide is shown before the check, so slides 0 through 7 all
                    // appear. The first post comes at 500 ms, and slide 7 comes at 500 + 7 × 2500
                    // = 18000 ms, when the timer stops.
                    if (slideIndex == 7) {
                        timer.cancel();
                    } else {
                        slideIndex = slideIndex + 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        timer = new Timer();
        // Runs first after 500 ms and then every 2500 ms on the Timer's own thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    handler.post(Update);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 500, 2500);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so it posts no more page changes once the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void handleIntent() {
        Intent intent = getIntent();
        // Defaults to false when the extra is absent.
        fromNotification = intent.getBooleanExtra("from_notification", false);
    }



    @Override
    public void hideTrendingStories() {
        trendingStoriesLayout.setVisibility(View.GONE);
    }

    @Override
    public void showTopStoryWriters(List writers) {
        // A null or empty list hides the whole section instead of showing an empty row.
        if (writers != null && writers.size() > 0) {
            topStoryWritersLayout.setVisibility(View.VISIBLE);
            topWritersAdapter.setWriters(writers);
        } else {
            topStoryWritersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTrendingStories(List stories) {
        if (stories != null && stories.size() > 0) {
            trendingStoriesLayout.setVisibility(View.VISIBLE);
            trendingAdapter.setStories(stories);
        } else {
            trendingStoriesLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideTopStoryWriters() {
        topStoryWritersLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        dismissProgressIndicator();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 23) {
            UserProfileManager.getInstance().isProfileComplete();
        }
    }
    @Override
    public void onBackPressed() {
        // When a redirection URL is set, default back behaviour wins. Otherwise a launch from a
        // notification returns to the home landing page instead of simply closing.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
        } else if (fromNotification) {
            finishActivityAndGoToLandingHomePage();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    public void onRefreshClick() {
    }

    @Override
    public void onUserLoginStatusChange(boolean isAutoLogin, boolean isLogin, int status) {
    }
}
