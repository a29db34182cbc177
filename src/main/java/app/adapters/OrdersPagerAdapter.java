/*
 * Two-tab pager of review lists: position 0 builds the pending list, and every other position
 * builds the posted list.
 */
package app.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.config4.AppConstants;
import fc.admin.fcexpressadmin.fragment.ReviewListFragment;

public class OrdersPagerAdapter extends FragmentPagerAdapter {
    public OrdersPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return ReviewListFragment.newInstance(AppConstants.PostStatus.PENDING);
        } else {
            return ReviewListFragment.newInstance(AppConstants.PostStatus.POSTED);
        }
    }
    @Override
    public int getCount() {
        return 2;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every fragment as changed, so notifyDataSetChanged
        // rebuilds both tabs.
        return POSITION_NONE;
    }
}
