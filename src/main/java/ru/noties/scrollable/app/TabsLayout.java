/*
 * Builds a horizontally scrolling tab strip from a ViewPager's adapter and keeps it in step with
 * the pager. setViewPager reads the adapter, inflates one tab per page titled by getPageTitle,
 * selects tab 0 and listens for page changes. Tapping a tab moves the pager, and each page
 * selection calls selectTab to restyle the tabs, notify the hosting BoutiqueActivity and scroll
 * the chosen tab toward the screen centre. The context must be a BoutiqueActivity, since clicks
 * and selections cast it to that type.
 */
package ru.noties.scrollable.app;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.boutique.BoutiqueActivity;

import java.util.ArrayList;

import tracking.EventTracker;
import app.debug.AppLogger;

public class TabsLayout extends HorizontalScrollView {
    private LayoutInflater inflater;
    private ViewPager viewPager;
    /**
     * The single horizontal LinearLayout child of this scroll view; tabs are its children in page
     * order, so a child's index equals its page position.
     */
    private ViewGroup tabContainer;
    private int scrollOffset = 0;
    private int tabHeight = 52;
    private PagerAdapter adapter;
    private Context context;
    /**
     * Reused by selectTab to hold the chosen tab's bounds in tabContainer coordinates, which are
     * also this scroll view's content coordinates.
     */
    private final Rect hitRect = new Rect();
    /**
     * Stays null until populateTabs runs, so setItemSelected and updateTabColors may only be
     * called after setViewPager.
     */
    private ArrayList tabViews = null;

    public TabsLayout(Context context) {
        super(context);
        this.context = context;
        this.init(context, null);
    }

    public TabsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init(context, attrs);
    }

    public TabsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.init(context, attrs);
    }

    /**
     * Colours the text of the tab at postion white and every other tab explore_color; a position
     * outside the list leaves every tab unhighlighted.
     */
    private void updateTabColors(int postion) {

        for (int i = 0; i < tabViews.size(); i++) {

            View tabView = (View) tabViews.get(i);

            TextView tabText = (TextView) tabView.findViewById(R.id.tabLayoutTextView);

            if (i == postion) {
                tabText.setTextColor(getResources().getColor(R.color.white));
            } else
                tabText.setTextColor(getResources().getColor(R.color.explore_color));

        }
    }

    private LinearLayout createTabView() {

        // Inflated with tabContainer as parent but not attached, so the layout params come from
        // the container while populateTabs controls where it is inserted.
        LinearLayout view = (LinearLayout) this.inflater.inflate(R.layout.view_tab_item, tabContainer, false);
        return view;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.tabContainer = new LinearLayout(context);

        ((LinearLayout) this.tabContainer).setOrientation(0);
        this.tabContainer.setLayoutParams(new LayoutParams(-2, -1));
        // Fixes the strip height at 40dp converted to pixels, replacing the match-parent height
        // set just above; at density 3.0 this is 120 px.
        int newHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

        this.tabContainer.setLayoutParams(new LayoutParams(-2, newHeight));
        this.tabContainer.setLayoutTransition(new LayoutTransition());
        this.addView(this.tabContainer);
    }

    private void populateTabs() {

        // Rebuilt from scratch on each call; it holds the same views that are added to
        // tabContainer.
        tabViews = new ArrayList<>();

        // A missing adapter yields zero tabs.
        int count = this.adapter != null ? this.adapter.getCount() : 0;
        if (count < 0) {
            return;
        }

        for (int i = 0; i < count; ++i) {
            LinearLayout currTabView = this.createTabView();
            //   現在のページに設定されたPageAdapterのgetPageTitleメソッドでtitleを取得、viewにセットする
            ((TextView) currTabView.findViewById(R.id.tabLayoutTextView)).setText(this.adapter.getPageTitle(i));

            // Copied into a final local so each click listener keeps its own page index.
            final int position = i;
            currTabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {

                    ((BoutiqueActivity) context).logFilterScreen(position);
                    // When this changes the page, the pager fires onPageSelected, which runs
                    // selectTab for the same position.
                    viewPager.setCurrentItem(position);
                }
            });
            this.tabContainer.addView(currTabView, i);
            tabViews.add(currTabView);
        }

    }

    public void centerTab(final int position) {

        // Posted so the scroll runs after layout, when child widths are known. It scrolls to the
        // previous tab's right edge minus half of this tab's width.
        post(new Runnable() {
            @Override
            public void run() {

                getResources().getDisplayMetrics();
                smoothScrollTo(tabContainer.getChildAt(position - 1).getRight() - (tabContainer.getChildAt(position).getWidth() / 2), 0);

            }
        });
    }

    public void selectTab(final int position) {

        AppLogger.getInstance().e("TabsLayout", "scrollToPosition >> position: " + position);

        setItemSelected(position);

        ((BoutiqueActivity) context).tabIndexToEventType(position);
        ((BoutiqueActivity) context).hideBottomFilterBar("TabsLayout");

        // Bounds are read now, before the post, in tabContainer coordinates.
        tabContainer.getChildAt(position).getHitRect(hitRect);

        post(new Runnable() {
            @Override
            public void run() {
                int windowWidth = context.getResources().getDisplayMetrics().widthPixels;
                // Puts the tab's centre at the window's centre. For example, left 600, width 200
                // and a 1080 px window give 600 - 540 + 100 = 160. smoothScrollTo clamps to the
                // scrollable range, so the first and last tabs stop at the edges.
                smoothScrollTo(hitRect.left - (windowWidth / 2) + (tabContainer.getChildAt(position).getWidth() / 2), 0);
                ((BoutiqueActivity) context).applyFilterToTab(position, true);
            }
        });
    }

    public void setItemSelected(int tabBoutiquePosition) {
        int childCount = this.tabContainer.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View child = this.tabContainer.getChildAt(i);
            // Marks only the matching child as selected so tab selector states switch; an
            // out-of-range position clears them all.
            boolean isSelected = i == tabBoutiquePosition;
            child.setSelected(isSelected);
        }

        updateTabColors(tabBoutiquePosition);

    }

    public void setViewPager(ViewPager viewPager) {
        // 複数のViewPagerをセットされたとき、
        // 初期化して、すべての子Viewを削除します。
        if (this.adapter != null) {
            // Clears the old tabs only when an earlier adapter was set; on the first call the
            // container is still empty.
            this.tabContainer.removeAllViews();
        }

        this.viewPager = viewPager;
        this.adapter = viewPager.getAdapter();
        this.populateTabs();
        this.setItemSelected(0);

        // setOnPageChangeListener replaces any listener set earlier through this method instead of
        // adding a second one.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                AppLogger.getInstance().e("$$$$$$$$$$$ ", "  onPageSelected ");

                EventTracker.getInstance().trackPageChange();
                // Tracking runs before the tab update on every page selection, including
                // selections started by tab clicks.
                selectTab(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
    }
}
