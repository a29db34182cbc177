package app.slideshow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.resources2.ViewIds;

import eltalia.parenting.app.face_a_day.face_a_day_slideshow.ActivityDraveRenSlideshow;
import eltalia.parenting.app.face_a_day.face_a_day_slideshow.CarouselLayoutPackage.CarouselLinearLayout;

/**
 * The slideshow's pages, one SlideshowItemFragment per entry of SlideshowItemFragment.slides. The
 * page in front is full size and its neighbours smaller; while the pager scrolls, the page leaving
 * shrinks as the one coming in grows.
 */
public class SlideshowPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
    private static final float BIG_SCALE = 1.0f;
    private static final float SMALL_SCALE = 0.7f;
    private static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;

    private final ActivityDraveRenSlideshow context;
    private final FragmentManager fragmentManager;
    private int currentPage;
    private int generation;

    public SlideshowPagerAdapter(ActivityDraveRenSlideshow context, FragmentManager fm) {
        super(fm);
        this.context = context;
        this.fragmentManager = fm;
    }

    /** Rebuilds the pages after the slides list has been replaced. */
    public void refreshPages() {
        generation++;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public long getItemId(int position) {
        return ((long) generation << 32) | position;
    }

    @Override
    public Fragment getItem(int position) {
        return SlideshowItemFragment.newInstance(context, position, position == currentPage ? BIG_SCALE : SMALL_SCALE);
    }

    @Override
    public int getCount() {
        return SlideshowItemFragment.slides == null ? 0 : SlideshowItemFragment.slides.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        CarouselLinearLayout current = rootOf(position);
        CarouselLinearLayout next = rootOf(position + 1);
        if (current != null) current.setScaleBoth(BIG_SCALE - DIFF_SCALE * positionOffset);
        if (next != null) next.setScaleBoth(SMALL_SCALE + DIFF_SCALE * positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /** The carousel root of the page at position, or null while that page has no view. */
    private CarouselLinearLayout rootOf(int position) {
        Fragment page = fragmentManager.findFragmentByTag("android:switcher:" + ActivityDraveRenSlideshow.pager.getId() + ":" + getItemId(position));
        if (page == null || page.getView() == null) return null;
        return page.getView().findViewById(ViewIds.root_container);
    }
}
