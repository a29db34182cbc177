/*
 * Pages through a caller-supplied list of fragments and a matching list of titles, both looked up
 * by the same index, on top of FragmentPagerAdapter with the given fragment manager.
 */
package galdevia;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CommunityDiscussionPagerAdapter extends FragmentPagerAdapter {

    private final String tag = "MyCommunityDiscussionLandingVpAdapter";
    private Context context;
    private FragmentManager fragmentManager;
    private ArrayList fragments;
    private ArrayList titles;

    public CommunityDiscussionPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList fragments, ArrayList titles) {
        super(fragmentManager);

        this.fragmentManager = fragmentManager;
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null or empty fragment list gives zero pages instead of an error.
        if (fragments != null && fragments.size() > 0) {
            return fragments.size();
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list must have at least as many entries as there are fragments, or a page
        // title lookup goes out of range.
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

}
