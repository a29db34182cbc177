package app.adapters;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.J_2;

import app.config4.AppConstants;
import fc.admin.fcexpressadmin.fragment.ReviewListFragment;

public class OrdersPagerAdapter extends J_2 {
    public OrdersPagerAdapter(FragmentManager fm) {
        super(fm);
    }
    @Override
    public Fragment u(int position) {
        // Only position 0 gives PENDING; every other position, including one past the count, gives
        // POSTED.
        if (position == 0) {
            return ReviewListFragment.newInstance(AppConstants.PostStatus.PENDING);
        } else {
            return ReviewListFragment.newInstance(AppConstants.PostStatus.POSTED);
        }
    }
    @Override
    public int e() {
        // Keep in step with the two branches in u.
        return 2;
    }


    @Override
    public int f(Object object) {
        return POSITION_NONE;
    }
}
