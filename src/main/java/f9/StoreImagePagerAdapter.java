/*
 * Feeds a ViewPager with one ImageView per array entry. Each view is created in instantiateItem,
 * returned as the page's key and removed in destroyItem, and isViewFromObject matches views to
 * keys by identity. Each entry is trimmed and then used either as a full address or after
 * imageBaseUrl, depending on isFullUrl.
 */
package f9;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import fc.admin.fcexpressadmin.R;

/**
 * One page a store photo. Entries are full addresses when isFullUrl is set, otherwise names read
 * against imageBaseUrl; a page's click goes to pageClickListener when one is given.
 */
public class StoreImagePagerAdapter extends PagerAdapter {

    private final Context context;
    private final String[] images;
    private final String imageBaseUrl;
    private final boolean isFullUrl;
    private final View.OnClickListener pageClickListener;
    /**
     * Boxed, so null means the default place_holder drawable.
     */
    private final Integer placeholderRes;
    private final String callingClass;

    public StoreImagePagerAdapter(Context context, String[] images, String imageBaseUrl, boolean isFullUrl,
                                  View.OnClickListener pageClickListener, Integer placeholderRes, String callingClass) {
        this.context = context;
        this.images = images;
        this.imageBaseUrl = imageBaseUrl;
        this.isFullUrl = isFullUrl;
        this.pageClickListener = pageClickListener;
        this.placeholderRes = placeholderRes;
        this.callingClass = callingClass;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the right match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        page.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Trimmed first, so spaces left by splitting a comma list do not reach the address.
        String name = images[position].trim();
        ImageLoader.loadImage(context, isFullUrl ? name : imageBaseUrl + name, page,
                placeholderRes != null ? placeholderRes : R.drawable.place_holder, TrackingScreen.OTHER, callingClass);
        if (pageClickListener != null) page.setOnClickListener(pageClickListener);
        // The page must be in the container before it is returned, or the pager has nothing to
        // show for it.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes a page the pager drops. If the user returns, instantiateItem builds the page
        // again and reloads its image.
        container.removeView((View) object);
    }
}
