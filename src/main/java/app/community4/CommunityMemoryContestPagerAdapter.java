/*
 * Feeds a FragmentStatePagerAdapter from two parallel lists the caller supplies: fragments give
 * the pages, and titles give their labels, matched by position.
 */
package app.community4;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommunityMemoryContestPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList fragments;
    private ArrayList titles;
    private FragmentManager fragmentManager;
    private Context context;

    private final String tag = "CommunityMemoryContestVpAdapter";


    public CommunityMemoryContestPagerAdapter(Context context, FragmentManager fm, ArrayList fragments, ArrayList titles) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null or empty fragment list gives 0 pages, so the pager shows nothing instead of
        // failing.
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by the same index as fragments, so titles must hold at least as many
        // entries, and each must be a CharSequence or the cast throws.
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }



}
