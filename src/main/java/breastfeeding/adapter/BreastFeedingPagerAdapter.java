/*
 * Serves a pager's pages by position from caller-supplied parallel lists of fragments and titles.
 * When a page is selected, the first three positions each trigger a reload on their fragment, but
 * only if that fragment has the expected type and a network connection is present.
 */
package breastfeeding.adapter;

import breastfeeding.BreastFeedingFragment;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.breastfeeding.BreastFeedingArticleFragment;
import app.parenting.breastfeeding.BreastFeedingSummaryFragment;

import eltalia.commonlibrary.app.utils.AppUtils;

import java.util.ArrayList;

public class BreastFeedingPagerAdapter extends FragmentStatePagerAdapter {
    private final String tag = "VpAdapterBreastFeeding";
    private FragmentManager fragmentManager;
    private ArrayList fragments;
    private ArrayList titles;
    /**
     * Static, so every adapter instance shares one value and the latest selection from any
     * instance overwrites it.
     */
    private static int selectedPosition;
    private Context context;

    public BreastFeedingPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList fragments, ArrayList titles) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.titles = titles;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of throwing.
        if (fragments != null && fragments.size() > 0)
            return fragments.size();
        else
            return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // The titles list must be at least as long as the fragments list, and each entry must be a
        // CharSequence or the cast throws.
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {

        // Returns the instance stored in the list, so the pager shows the caller's own fragment
        // objects.
        return (Fragment) fragments.get(position);
    }

    /**
     * Reloads the fragment at the given position when the network is available.
     */
    public void notifyPageSelected(int position) {
        selectedPosition = position;
        // Positions above 2 do nothing; positions 0 to 2 require the list to be that long, or get
        // throws.
        if (position == 0) {
            if (fragments.get(0) != null) {
                if (fragments.get(0) instanceof BreastFeedingFragment) {
                    if (AppUtils.isNetworkConnected(context))
                        ((BreastFeedingFragment) fragments.get(0)).loadSummary();
                }
            }
        } else if (position == 1) {
            if (fragments.get(1) != null) {
                if (fragments.get(1) instanceof BreastFeedingSummaryFragment) {
                    if (AppUtils.isNetworkConnected(context))
                        ((BreastFeedingSummaryFragment) fragments.get(1)).loadSummaries("adapter");
                }
            }
        } else if (position == 2) {
            if (fragments.get(2) != null) {
                if (fragments.get(2) instanceof BreastFeedingArticleFragment) {
                    if (AppUtils.isNetworkConnected(context))
                        ((BreastFeedingArticleFragment) fragments.get(2)).loadArticles();
                }
            }
        }

    }
}
