/*
 * Supplies a fragment pager with three intro-item fragments, built once in the constructor and
 * served by index 0 to 2.
 */
package eltalia.parenting.app.community;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import eltalia.parenting.app.fragment.IntroItemFragment;

import java.util.ArrayList;

class CommunityPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    /**
     * Raw list of fragments, so getItem has to cast each entry back to Fragment.
     */
    ArrayList fragments;

    public CommunityPagerAdapter(FragmentManager fm) {
        super(fm);
        fragments = new ArrayList<>();
        fragments.add(IntroItemFragment.newInstance(0));
        fragments.add(IntroItemFragment.newInstance(1));
        fragments.add(IntroItemFragment.newInstance(2));
    }

    @Override
    public int getCount() {
        // This fixed count must match the three fragments added in the constructor; a larger value
        // would make getItem read past the end of the list.
        return 3;
    }

    @Override
    public Fragment getItem(int i) {
        return (Fragment) fragments.get(i);
    }

}
