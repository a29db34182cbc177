/*
 * Adapts a list of TabFragment instances to a pager. A position indexes the list directly, and a
 * page's title and the vertical-scroll check are forwarded to the fragment at that position. Only
 * the current page is resumed, because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
 */
package mm;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages over the boutique tabs, in the order given; each page's title is its tab's title. */
public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * The elements are cast to Fragment and to TabFragment, so every element has to be a
     * TabFragment or those casts throw.
     */
    private final List fragments;

    public TabPagerAdapter(FragmentManager manager, Resources resources, List fragments) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    public Fragment getFragment(int position) {
        return getItem(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((TabFragment) fragments.get(position)).getTitle();
    }

    public boolean canScrollVertically(int position, int direction) {
        return ((TabFragment) fragments.get(position)).canScrollVertically(direction);
    }
}
