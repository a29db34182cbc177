/*
 * Feeds a view pager from two parallel raw lists supplied by the caller: page i shows fragments[i]
 * under the tab title titles[i].
 */
package app.community.contest2;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommunityContestPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private Context context;
    /**
     * This is a raw list, and elements are cast on read, so it must hold only Fragment instances.
     */
    private ArrayList fragments;
    /**
     * This must hold CharSequence values and be at least as long as fragments, or getPageTitle
     * fails at higher positions.
     */
    private ArrayList titles;
    private final String tag = "CommunityMemoryContestVpAdapter";
    public CommunityContestPagerAdapter(Context context, FragmentManager fm, ArrayList fragments, ArrayList titles) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }
    @Override public int getCount() {
        // A null or empty fragment list yields zero pages instead of failing.
        if (fragments != null && fragments.size() > 0) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }
    @Override public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
}
