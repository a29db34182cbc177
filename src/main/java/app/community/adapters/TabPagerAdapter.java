/*
 * Supplies one fragment per title to a ViewPager; the last title's page is an animation fragment,
 * and every other page gets a page fragment carrying its title and index as arguments. Fragments
 * are created anew on each getItem call.
 */
package app.community.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.blogger.BecomeBloggerAnimationFragment;
import app.blogger.BecomeBloggerPageFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private String[] titles;

    public TabPagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            // With titles {A, B, C}, positions 0 and 1 get page fragments and position 2 gets the
            // animation fragment; a single title yields only the animation page.
            if (position == titles.length - 1) {
                fragment = new BecomeBloggerAnimationFragment();
            } else {
                fragment = new BecomeBloggerPageFragment();
                Bundle args = new Bundle();
                args.putString("title", titles[position]);
                args.putInt("position", position);
                fragment.setArguments(args);
            }

        } catch (Exception e) {
            e.printStackTrace();
            fragment = null;
        }
        return fragment;
    }

}
