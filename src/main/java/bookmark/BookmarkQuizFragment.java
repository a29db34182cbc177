/*
 * Shows bookmarked quizzes as two swipeable pages, Active and Expired, each hosted as a child
 * fragment in a ViewPager. Two TextViews serve as tab buttons: clicking one recolors both and
 * moves the pager. onCreateView runs the setup in order: initViews builds the pager and its
 * titles, updateTabTitles copies the titles into the text tabs, and selectTab applies the initial
 * selection.
 */
package bookmark;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.analytics2.AnalyticsEvents2;
import app.community.contest2.CommunityContestPagerAdapter;
import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import torvanor.ActiveQuizBookmarkFragment;
import torvanor.ExpiredQuizBookmarkFragment;

/**
 * Only the click handlers and selectTab recolor the text tabs. A swipe updates the TabLayout
 * indicator but not these colors.
 */
public class BookmarkQuizFragment extends Fragment {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    CommunityContestPagerAdapter pagerAdapter;
    private Activity activity;
    private ArrayList tabTitles;
    private ArrayList tabFragments;
    private TextView activeTab, expiredTab;
    private final int pageLimit = 10;
    /**
     * Labels sent to analytics when the matching tab button is clicked.
     */
    private String activeType = "active", expiredType = "expired";
    /**
     * The page selected when the view is created; 0 is Active.
     */
    private int selectedTab = 0;

    public static BookmarkQuizFragment newInstance() {
        BookmarkQuizFragment myQuizFragment = new BookmarkQuizFragment();
        Bundle args = new Bundle();
        myQuizFragment.setArguments(args);
        return myQuizFragment;
    }

    /**
     * The TabLayout is bound to the pager before setupViewPager gives the pager its adapter.
     */
    private void initViews(View rootView) {
        viewPager = (ViewPager) rootView.findViewById(ViewIds.vpBookmarkQuiz);
        tabLayout = (TabLayout) rootView.findViewById(ViewIds.tlQuizBookmarkTab);
        activeTab = (TextView) rootView.findViewById(ViewIds.btn_tab_active);
        expiredTab = (TextView) rootView.findViewById(ViewIds.btn_tab_expired);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setupWithViewPager(viewPager);
        setupViewPager(viewPager);

        activeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected tab gets the highlight color and the other one gray. The pager is
                // then moved to the page of the clicked tab.
                activeTab.setTextColor(activity.getResources().getColor(ColorResources.rippelColor));
                expiredTab.setTextColor(activity.getResources().getColor(ColorResources.gray700));
                AnalyticsEvents2.trackBookmarkAction(activity,activeType);
                viewPager.setCurrentItem(0);
            }
        });

        expiredTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activeTab.setTextColor(activity.getResources().getColor(ColorResources.gray700));
                expiredTab.setTextColor(activity.getResources().getColor(ColorResources.rippelColor));
                viewPager.setCurrentItem(1);
                AnalyticsEvents2.trackBookmarkAction(activity,expiredType);
            }
        });
    }

    /**
     * Does nothing until both the pager and its adapter exist. A position other than 0 or 1 leaves
     * the colors as they are but still moves the pager.
     */
    private void selectTab(int position) {
        if (viewPager != null && pagerAdapter != null) {
            switch (position) {
                case 0:
                    activeTab.setTextColor(activity.getResources().getColor(ColorResources.rippelColor));
                    expiredTab.setTextColor(activity.getResources().getColor(ColorResources.gray700));
                    break;

                case 1:
                    activeTab.setTextColor(activity.getResources().getColor(ColorResources.gray700));
                    expiredTab.setTextColor(activity.getResources().getColor(ColorResources.rippelColor));
                    break;
            }
            viewPager.setCurrentItem(position);
        }

    }

    /**
     * Needs tabTitles, which setupViewPager fills, so it must run after initViews. Titles after
     * the second have no text tab and are skipped.
     */
    private void updateTabTitles() {
        for (int i = 0; i < tabTitles.size(); i++) {
            switch (i) {
                case 0:
                    activeTab.setText((CharSequence) tabTitles.get(i));
                    break;

                case 1:
                    expiredTab.setText((CharSequence) tabTitles.get(i));
                    break;
            }
        }
    }

    /**
     * Titles and fragments are matched by index: 0 is Active and 1 is Expired. The pages use the
     * child fragment manager, so they belong to this fragment. An offscreen limit of 2 keeps both
     * pages alive while switching.
     */
    private void setupViewPager(ViewPager viewPager) {
        tabTitles = new ArrayList<>();
        tabTitles.add("Active");
        tabTitles.add("Expired");
        tabFragments = new ArrayList<>();
        tabFragments.add(ActiveQuizBookmarkFragment.newInstance());
        tabFragments.add(ExpiredQuizBookmarkFragment.newInstance());
        pagerAdapter = new CommunityContestPagerAdapter(activity, getChildFragmentManager(), tabFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        this.viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Registers a listener whose callbacks are all empty, so page changes trigger no extra work
     * here.
     */
    public void addPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against the container without attaching, so the root's layout parameters apply.
        View rootView = inflater.inflate(LayoutIds.fragment_my_bookmark_quiz, container, false);
        activity = getActivity();

        initViews(rootView);
        updateTabTitles();
        selectTab(selectedTab);
        addPageChangeListener();
        return rootView;
    }
}
