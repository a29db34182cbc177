/*
 * Feeds a ViewPager with fragments and tab titles taken from two parallel lists given at
 * construction: position n shows fragments.get(n) titled titles.get(n). FragmentStatePagerAdapter
 * manages creating the fragments and saving their state.
 */
package community;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class CommunityPagerAdapter extends FragmentStatePagerAdapter {
    private final String logTag = "MyCommunityDiscussionLandingVpAdapter";
    private FragmentManager fragmentManager;
    private ArrayList titles;
    private Context context;
    private ArrayList fragments;

    public CommunityPagerAdapter(Context context, FragmentManager fragmentManager, ArrayList fragments, ArrayList titles)
    {
        super(fragmentManager);
        this.fragmentManager =fragmentManager;
        this.context=context;
        this.fragments=fragments;
        this.titles=titles;

    }


    @Override
    public int getCount() {
        // A null or empty fragments list yields 0 pages; the page count never looks at titles, so
        // titles needs at least as many entries as fragments or getPageTitle fails.
        return (null!= fragments && fragments.size()>0 )? fragments.size():0;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    public void releasePage(Context context, int position) {

    }

    public int getPageWidth(Context context, int position) {
        return 0;
    }
}
