package pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Wraps an adapter for a looping ViewPager: inner page 0 shows the last real page and inner page
 * count + 1 the first, so that real page i sits at inner page i + 1. With boundary caching the pages
 * of the first and last real items are kept when ViewPager drops them, and handed back when it asks
 * for the same inner page again, so the jump off a boundary copy does not rebuild them.
 */
public class LoopPagerAdapter extends PagerAdapter {
    private final PagerAdapter adapter;
    private final SparseArray<Object> boundaryItems = new SparseArray<>();
    private boolean boundaryCaching;

    public LoopPagerAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
    }

    public PagerAdapter getRealAdapter() {
        return adapter;
    }

    public int getRealCount() {
        return adapter.getCount();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount == 0 ? 0 : realCount + 2;
    }

    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (realCount == 0) {
            return 0;
        }
        int realPosition = (position - 1) % realCount;
        return realPosition < 0 ? realPosition + realCount : realPosition;
    }

    public int toInnerPosition(int realPosition) {
        return realPosition + 1;
    }

    private boolean isBoundary(int position) {
        return boundaryCaching && (position == 1 || position == getRealCount());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = isBoundary(position) ? boundaryItems.get(position) : null;
        if (item != null) {
            boundaryItems.remove(position);
            return item;
        }
        return adapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (isBoundary(position)) {
            boundaryItems.put(position, object);
        } else {
            adapter.destroyItem(container, toRealPosition(position), object);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        adapter.setPrimaryItem(container, toRealPosition(position), object);
    }
}
