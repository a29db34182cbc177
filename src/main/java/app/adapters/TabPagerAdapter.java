/*
 * Supplies a fragment pager whose first page is a SizeChartFragment built from items and whose
 * every later page is a new SizeHelpFragment, with the page count taken from the caller rather
 * than from items.
 */
package app.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fc.admin.fcexpressadmin.fragment.SizeChartFragment;
import fc.admin.fcexpressadmin.fragment.SizeHelpFragment;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Public and read by getCount, so any count above 2 adds more help pages.
     */
    public int count;
    private ArrayList items;
    private String title;

    public TabPagerAdapter(FragmentManager fm, int count, ArrayList items, String title) {
        super(fm);
        this.count = count;
        this.items = items;
        this.title = title;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0)
            return SizeChartFragment.newInstance(items);
        else
            return new SizeHelpFragment();
    }

}
