/*
 * Keeps reaction pages and their tab titles in two parallel lists that only addFragment fills, one
 * entry in each per call; the pager reads both at the same position.
 */
package app.community;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One tab per reaction: the pages and their titles are added together, so their indices stay aligned.
 */
public class ReactionPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public ReactionPagerAdapter(FragmentManager fm) {
        // With this behaviour only the visible page is resumed and the others stay started, so
        // work done in onResume runs just for the shown tab.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
