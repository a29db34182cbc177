/*
 * Serves a caller-supplied list of fragments and a parallel list of titles to a pager, with
 * FragmentStatePagerAdapter creating and restoring pages by position. Besides paging, it forwards
 * activity results to every fragment and lets the host reset or query one tab. For that, positions
 * 0, 1 and 2 must hold a KickCountFragment, KickHistoryFragment and KickInfoFragment in that
 * order.
 */
package app.ui2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import app.fetus2.KickHistoryFragment;
import app.dorvavo.KickCountFragment;
import app.landatro.KickInfoFragment;

public class FetusMovementPagerAdapter extends FragmentStatePagerAdapter {
    private final String tag = "VpAdapterFetusMovement";
    private FragmentManager fragmentManager = null;
    private Context context = null;
    private ArrayList fragments = null;
    private ArrayList titles = null;

    public FetusMovementPagerAdapter(Context context, FragmentManager fm, ArrayList arrayOfFragment, ArrayList arrayOfTitles) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
        this.fragments = arrayOfFragment;
        this.titles = arrayOfTitles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        if (fragments != null && fragments.size() > 0) {
            return fragments.size();
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is indexed with the same position, so it needs at least as many entries as
        // fragments.
        return (CharSequence) titles.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // Sends the same result to each fragment in the list, in order, whatever its requestCode;
        // each fragment decides whether it applies.
        for (int i = 0; i < fragments.size(); i++) {
            ((Fragment) fragments.get(i)).onActivityResult(requestCode, resultCode, data);
        }
    }

    public void refreshTab(int componentPos) {
        // The casts tie each position to one fragment type; a different type at that index throws
        // ClassCastException. Positions other than 0 to 2 do nothing.
        if (componentPos == 0) {
            ((KickCountFragment) fragments.get(componentPos)).clearHighlight();
            ((KickCountFragment) fragments.get(componentPos)).resetList();
            ((KickCountFragment) fragments.get(componentPos)).refreshNonLoginView("From Adapter");
        } else if (componentPos == 1) {
            ((KickHistoryFragment) fragments.get(componentPos)).scrollToTop();
            ((KickHistoryFragment) fragments.get(componentPos)).resetList();
            ((KickHistoryFragment) fragments.get(componentPos)).showHistory("From Adapter", new ArrayList());
        } else if (componentPos == 2) {
            ((KickInfoFragment) fragments.get(componentPos)).scrollToTopSmooth();
            ((KickInfoFragment) fragments.get(componentPos)).resetList();
            ((KickInfoFragment) fragments.get(componentPos)).loadArticles();
        }
    }

    public int getTabItemCount(Context context, int componentPos) {
        // Returns the int produced by the fragment at position 0, 1 or 2, and 0 for any other
        // position.
        return componentPos == 0 ? ((KickCountFragment) fragments.get(componentPos)).getDefaultKickPosition() : componentPos == 1 ? ((KickHistoryFragment) fragments.get(componentPos)).scrollToTopAnimated() : componentPos == 2 ? ((KickInfoFragment) fragments.get(componentPos)).scrollToTopSmooth() : 0;
    }
}
