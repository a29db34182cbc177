/*
 * Chooses a pager adapter for a product list according to its ScrollViewType and attaches a
 * SpringIndicator to the pager. setList stores the list in the field for its type. For a non-empty
 * combo, YMAL or FBT list, it then creates a ScrollPagerAdapter from the hosting activity's
 * fragment manager, installs it, initialises the scroller and shows the indicator. The context
 * given to the constructor must be an AppCompatActivity, since setList casts it to one.
 */
package fc.admin.fcexpressadmin.PDPRevamp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import fc.admin.fcexpressadmin.springviewpagerindicator.ScrollerViewPager;

import eltalia.commonlibrary.app.springviewpagerindicator.SpringIndicator;

import java.util.List;

import app.debug.AppLogger;

/* View pager with indicator for YMAL, FBT, COMBOSECTION and PRODUCTINTHISCOMBO lists */
public class ScrollViewPagerWithIndicator extends LinearLayout {
    private ScrollerViewPager scrollerViewPager;
    private List ymalList, productInComboList, comboList;
    private ScrollPagerAdapter adapter;
    private Context context;
    private SpringIndicator indicator;
    private String title;
    private ViewPager viewPager;

    public ScrollViewPagerWithIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setList(List list, ScrollViewType scrollViewType) {
        AppLogger.getInstance().logError("ScrollViewPagerWithIndicator", "list:" + list.size() + "scrollViewType:" + scrollViewType + "scrollerViewPager" + viewPager);
        if (scrollViewType == ScrollViewType.COMBOSECTION) {
            comboList = list;
            // An empty list leaves the pager and indicator as they were.
            if (comboList.size() > 0) {
                AppLogger.getInstance().logError("ScrollViewPagerWithIndicator", "setList==>" + comboList.size());
                // Combo lists are the only ones whose adapter also receives the title.
                adapter = new ScrollPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), comboList, ScrollViewType.COMBOSECTION, title);
                // Each call replaces the previous adapter on the pager.
                scrollerViewPager.setAdapter(adapter);
                scrollerViewPager.initScroller();
                indicator.setVisibility(VISIBLE);
                indicator.setViewPager(scrollerViewPager);
            }
        } else if (scrollViewType == ScrollViewType.YMAL || scrollViewType == ScrollViewType.FBT) {
            ymalList = list;
            if (ymalList.size() > 0) {
                // FBT lists go through the same path and are given to the adapter with the YMAL
                // type, so they page like YMAL lists.
                adapter = new ScrollPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), ymalList, ScrollViewType.YMAL);
                scrollerViewPager.setAdapter(adapter);
                scrollerViewPager.initScroller();
                indicator.setVisibility(VISIBLE);
                indicator.setViewPager(scrollerViewPager);
            }

        } else {
            // Any other type, namely PRODUCTINTHISCOMBO, only stores the list and logs its size;
            // no adapter is created.
            productInComboList = list;
            if (productInComboList.size() > 0) {
                AppLogger.getInstance().logError("ScrollViewPagerWithIndicator", "mListsProductInThisCombo==>" + productInComboList.size());
                AppLogger.getInstance().logError("ScrollViewPagerWithIndicator", "scrollerViewPager:" + viewPager);
                AppLogger.getInstance().logError("ScrollViewPagerWithIndicator", "mAdapter:" + adapter);
            }
        }

    }


    public void setOnClickListenerForYML(YmlClickListener ymlClickListener) {
    }

    /**
     * Selects the branch taken in setList; YMAL and FBT share one.
     */
    public enum ScrollViewType {
        YMAL,
        FBT,
        COMBOSECTION,
        PRODUCTINTHISCOMBO
    }

    public interface YmlClickListener {

    }


}/*End of ScrollViewPagerWithIndicator class*/
