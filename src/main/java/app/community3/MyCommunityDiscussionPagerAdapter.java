/*
 * Serves pre-built fragments and their tab titles from two parallel lists passed in at
 * construction. FragmentStatePagerAdapter handles creating, saving and destroying page state. The
 * entry at each index in titles labels the fragment at the same index.
 */
package app.community3;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MyCommunityDiscussionPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private FragmentManager fragmentManager;
    private ArrayList titles = null;
    private ArrayList fragments;

    private final String tag = "MyCommunityDiscussionLandingVpAdapter";

    public MyCommunityDiscussionPagerAdapter(Context context, FragmentManager fm, ArrayList fragments, ArrayList titles) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null or empty fragment list gives zero pages.
        return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs at least as many entries as fragments, because a title is requested for
        // every page index; a null titles list throws.
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    public void refreshPage(Context context, int position) {


    }

    public int getPagePosition(Context context, int position) {
        return 0;
    }
}
