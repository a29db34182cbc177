/*
 * Shows the user's bookmarked articles, quizzes and videos as three pages of a ViewPager, with
 * three custom title views acting as the tab strip. onCreate reads the intent extras, builds the
 * views and pager through initViews, then labels and selects the starting tab. Taps (onClick),
 * swipes (onPageSelected) and selectTab all restyle the titles through updateTabSelection, which
 * shares the background drawable fields. The context field must be set before initViews and
 * updateTabSelection run, because both read it. Activity results are passed on to every bookmark
 * fragment.
 */
package eltalia.parenting.app.Bookmark;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.analytics2.AnalyticsEvents2;
import app.analytics2.EventTracker;
import app.community4.CommunityMemoryContestPagerAdapter;
import app.contest2.MemoryContestFragment;
import app.contest3.ContestWinnersFragment;
import app.resources2.AnimationIds;
import app.resources2.ColorResources;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;
import bookmark.BookmarkArticleFragment;
import bookmark.BookmarkQuizFragment;
import bookmark.BookmarkVideosFragment;

import eltalia.parenting.app.community.BaseCommunityActivity;

import java.util.ArrayList;

public class CommunityMyBookmarkLandingActivity extends BaseCommunityActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Both flags are reset to false on every onCreate; being static, one value is shared by all
     * instances.
     */
    public static boolean isListingLoadedFlag, isBookmarkUpdatedFlag;
    private boolean isDataUpdated, fromNotification;
    private int contestType;
    private CommunityMemoryContestPagerAdapter pagerAdapter;
    /**
     * Holds the three bookmark fragments in page order (articles, quiz, videos), the same order as
     * tabTitles and the tab indices 0 to 2.
     */
    private ArrayList fragments;
    private ArrayList tabTitles;
    private Context context;

    private TextView firstTabTitle, secondTabTitle, thirdTabTitle;
    private ImageView firstArrow, secondArrow, thirdArrow;

    /**
     * Recomputed on every call to updateTabSelection, so they only hold the drawables of the last
     * selection.
     */
    private Drawable selectedTabBackground, rightTabBackground, leftTabBackground;

    private final String logTag = "CommunityMyBookmarkLandingActivity";
    private String articleTabName = "article tab";
    private String quizTabName = "quiz tab";
    private String videoTabName = "video tab";
    private String screenName = "my bookmark";
    private String analyticsLabel = "Contests and Winners|Contests|Community";

    /**
     * Comes from the intent extra "key_selected_tab" and is not changed by later swipes or taps.
     */
    private int selectedTab = 0;

    /**
     * getIntExtra supplies the defaults when an extra is absent; getExtras can return null, hence
     * the null check before reading "from_notification".
     */
    private void readIntentExtras(Intent intent) {
        contestType = intent.getIntExtra("key_contest_type", 1);
        selectedTab = intent.getIntExtra("key_selected_tab", 0);
        Bundle b=intent.getExtras();
        fromNotification=b!=null && b.getBoolean("from_notification", false);
    }

    /**
     * selectedTabIndex is 1-based and picks the corner shapes so the three titles join into one
     * rounded strip. The active title turns white and the other two turn gray500. 2 gives the
     * active title the plain selected shape, tab1 a left corner and tab2 a right corner. 1 gives
     * the active title the left-corner selected shape, and tab1 the plain shape. Any other value,
     * as 3 from the callers, gives the active title the right-corner selected shape, tab1 a left
     * corner and tab2 the plain shape.
     */
    private void updateTabSelection(TextView activeTabTitleTV, TextView tab1TitleTV, TextView tab2TitleTV, int selectedTabIndex) {
        activeTabTitleTV.setTextColor(Color.WHITE);

        tab1TitleTV.setTextColor(context.getResources().getColor(ColorResources.gray500));
        tab2TitleTV.setTextColor(context.getResources().getColor(ColorResources.gray500));
        if(selectedTabIndex==2) {
            selectedTabBackground = getResources().getDrawable(DrawableIds.community_contest_selected);
            leftTabBackground = getResources().getDrawable(DrawableIds.community_contest_not_selected_left_corner);
            rightTabBackground = getResources().getDrawable(DrawableIds.community_contest_not_selected_right_corner);
        }
        else if (selectedTabIndex==1){
            selectedTabBackground = getResources().getDrawable(DrawableIds.community_contest_selected_left_corner);
            leftTabBackground = getResources().getDrawable(DrawableIds.community_contest_not_selected);
            rightTabBackground = getResources().getDrawable(DrawableIds.community_contest_not_selected_right_corner);

        }
        else {
            selectedTabBackground = getResources().getDrawable(DrawableIds.community_contest_selected_right_corner);
            rightTabBackground = getResources().getDrawable(DrawableIds.community_contest_not_selected);
            leftTabBackground = getResources().getDrawable(DrawableIds.community_contest_not_selected_left_corner);
        }
        activeTabTitleTV.setBackground(selectedTabBackground);
        tab1TitleTV.setBackground(leftTabBackground);
        tab2TitleTV.setBackground(rightTabBackground);
    }

    /**
     * Maps the 0-based page index to the 1-based style index, so index 1 passes 2 and the middle
     * title gets the plain selected shape. It does nothing until initViews has created the pager
     * and adapter.
     */
    private void selectTab(int index) {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }

        switch (index) {
            case 0:
                updateTabSelection(firstTabTitle, secondTabTitle, thirdTabTitle,1);

                break;

            case 1:
                updateTabSelection(secondTabTitle, firstTabTitle, thirdTabTitle,2);


                break;
            case 2:
                updateTabSelection(thirdTabTitle, firstTabTitle, secondTabTitle,3);


                break;

        }
        viewPager.setCurrentItem(index);
    }

    /**
     * Only indices 0 to 2 have a title view; any further titles are skipped by the switch.
     */
    private void setTabTitles() {
        for (int i = 0; i < tabTitles.size(); i++) {
            switch (i) {
                case 0:
                    firstTabTitle.setText((String) tabTitles.get(i));
                    break;
                case 1:
                    secondTabTitle.setText((String) tabTitles.get(i));
                    break;
                case 2:
                    thirdTabTitle.setText((String) tabTitles.get(i));
                    break;
            }
        }
    }

    /**
     * The title and fragment lists must keep the same length and order, because the adapter pairs
     * them by index.
     */
    private void setupViewPager(ViewPager viewPager) {
        tabTitles = new ArrayList<>();
        tabTitles.add("ARTICLES");
        tabTitles.add("QUIZ");
        tabTitles.add("VIDEOS");

        fragments = new ArrayList<>();
        fragments.add(BookmarkArticleFragment.newInstance());
        fragments.add(BookmarkQuizFragment.newInstance());
        fragments.add(BookmarkVideosFragment.newInstance());

        pagerAdapter = new CommunityMemoryContestPagerAdapter(context, getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate the
        // bookmark fragments.
        this.viewPager.setOffscreenPageLimit(3);
        // Keeps the hidden TabLayout in step with swipes, alongside the activity's own listener
        // added in initViews.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Builds the whole pager again on each call, since setupViewPager creates a new adapter and
     * new fragments.
     */
    private void initViews() {
        viewPager =  findViewById(ViewIds.vpCommunityPager);

        tabLayout = findViewById(ViewIds.tlCommunityTab);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // Links the TabLayout before the adapter is set. The visible tab strip is made of the
        // three llTab containers wired below.
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);

        firstTabTitle =  findViewById(ViewIds.tvTitleTab);
        secondTabTitle =  findViewById(ViewIds.tvTitleTab2);
        thirdTabTitle =  findViewById(ViewIds.tvTitleTab3);

        firstArrow =  findViewById(ViewIds.ivArrow);
        secondArrow =  findViewById(ViewIds.ivArrow2);
        thirdArrow =  findViewById(ViewIds.ivArrow3);

        findViewById(ViewIds.llTab1).setOnClickListener(this);
        findViewById(ViewIds.llTab2).setOnClickListener(this);
        findViewById(ViewIds.llTab3).setOnClickListener(this);

        viewPager.addOnPageChangeListener(this);
    }

    public void attachPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Passes each result to every fragment in the list, so a fragment gets results no matter which
     * fragment or page started the request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = (Fragment) fragments.get(i);
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A non-empty redirectionUrl from the base activity takes the default back handling before
        // any other check.
        if (redirectionUrl != null && redirectionUrl.length() > 0) {
            super.onBackPressed();
            return;
        }

        // Returns RESULT_OK with the "key_is_data_upadated" extra so the caller can tell that
        // bookmarks changed.
        if (isDataUpdated) {
            Intent intent = new Intent();
            intent.putExtra("key_is_data_upadated", isDataUpdated);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // A launch from a notification goes to the landing home page instead of the default
            // back behaviour.
            if (fromNotification) {
                finishActivityAndGoToLandingHomePage();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Each tab tap restyles the titles, moves the pager and logs two analytics events.
        // setCurrentItem then also fires onPageSelected when the page actually changes, which
        // applies the same styling again.
        if (view.getId() == ViewIds.llTab1) {
            updateTabSelection(firstTabTitle, secondTabTitle, thirdTabTitle,1);

            viewPager.setCurrentItem(0);
            EventTracker.trackCompetitionTab("Contests", analyticsLabel);
            AnalyticsEvents2.trackBookmarkAction(mActivity, articleTabName);

        } else if (view.getId() == ViewIds.llTab2) {
            updateTabSelection(secondTabTitle, firstTabTitle, thirdTabTitle,2);
            viewPager.setCurrentItem(1);
            EventTracker.trackCompetitionTab("Quiz", analyticsLabel);
            AnalyticsEvents2.trackBookmarkAction(mActivity, quizTabName);


        } else if (view.getId() == ViewIds.llTab3) {
            updateTabSelection(thirdTabTitle, firstTabTitle, secondTabTitle,3);
            viewPager.setCurrentItem(2);
            EventTracker.trackCompetitionTab("Winners",analyticsLabel);

            AnalyticsEvents2.trackBookmarkAction(mActivity, videoTabName);

        } else {
            // Clicks on views other than the three tabs go to the base activity's handler.
            super.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AnimationIds.fade_in_community, 0);
        setContentView(LayoutIds.community_quiz_bookmark_listing);
        // Only API 26 leaves the orientation unspecified; all other versions lock the screen to
        // portrait.
        if (Build.VERSION.SDK_INT == 26) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        readIntentExtras(getIntent());
        isBookmarkUpdatedFlag = false;
        isListingLoadedFlag = false;

        // Set before initViews and selectTab, since setupViewPager and updateTabSelection read
        // context.
        context = this;
        ShowListingTitle(getResources().getString(StringIds.my_bookmark), null);
        hideBottomButton();
        hideNestedScroll();
        readIntentExtras(getIntent());
        initViews();
        setBottomToolBarBehavior();
        // Runs after initViews, because the title views are only found there.
        setTabTitles();
        selectTab(selectedTab);
         stopScrollingToolBar();
        attachPageListener();
        EventTracker.trackRawMessage(analyticsLabel);
        // Any exception from the landing analytics call is swallowed, so it cannot stop the screen
        // from opening.
        try {
            AnalyticsEvents2.sendToolLandingViewed(mActivity, screenName, "");
        } catch (Exception e) {
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Applies the same index-to-style mapping as selectTab when the user swipes between pages.
     */
    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                updateTabSelection(firstTabTitle, secondTabTitle, thirdTabTitle,1);
                break;
            case 1:
                updateTabSelection(secondTabTitle, firstTabTitle, thirdTabTitle,2);
                break;
            case 2:
                updateTabSelection(thirdTabTitle, firstTabTitle, secondTabTitle,3);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onUserLoginStatusChange(boolean isLoginActionChanged, boolean isUserLoggedIn, int achievementId) {
        // Checks selectedTab, the tab index from the intent, and not the page currently shown.
        if (isLoginActionChanged) {
            if (selectedTab == 0 && pagerAdapter.getItem(selectedTab) instanceof MemoryContestFragment) { // the bookmark tabs hold no polls
                ((MemoryContestFragment) pagerAdapter.getItem(selectedTab)).removePolls();
            }
        }
    }

    @Override
    public void onRefreshClick() {
        if (viewPager != null){
            int currentFragmentIndex = viewPager.getCurrentItem();
            Fragment currentFragment = pagerAdapter.getItem(currentFragmentIndex);
            if (currentFragmentIndex == 0 && currentFragment != null) {
                initViews();
            } else if (currentFragmentIndex == 1 && currentFragment instanceof ContestWinnersFragment) {
                ((ContestWinnersFragment) currentFragment).onRefreshClick();
            }
        }
    }
}
