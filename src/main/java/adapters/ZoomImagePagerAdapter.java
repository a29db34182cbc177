/*
 * Pages a list of ImageItem pictures for a ViewPager, one pinch-zoom view per page, created in
 * instantiateItem and removed in destroyItem. Each view's picture loads through ImageLoader with a
 * placeholder. A tap is reported only if the Context passed in implements
 * OnZoomImageClickListener.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import eltalia.commonlibrary.app.view.ZoomImageView;
import fc.admin.fcexpressadmin.R;
import models.ImageItem;

/** The full-screen gallery's pages: each picture in a view that zooms by pinching; a tap tells the screen (OnZoomImageClickListener). */
public class ZoomImagePagerAdapter extends PagerAdapter {

    public interface OnZoomImageClickListener {
        void onZoomClicked();
    }

    private final Context context;
    /**
     * Raw list; every element must be an ImageItem, or instantiateItem's cast throws.
     */
    private final List images;

    public ZoomImagePagerAdapter(Context context, List images, String template) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page view itself is the key object instantiateItem returns, so identity is the
        // match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ZoomImageView image = new ZoomImageView(context, null);
        // The placeholder shows until the image at this position loads.
        ImageLoader.loadImage(context, ((ImageItem) images.get(position)).getUrl(), image, R.drawable.place_holder_selector, TrackingScreen.PRODUCT_DETAIL_ZOOM, "ZoomImagePagerAdapter");
        // A tap is wired only when the context implements the listener; any other context gives
        // pages that ignore taps.
        if (context instanceof OnZoomImageClickListener) {
            image.setOnClickListener(v -> ((OnZoomImageClickListener) context).onZoomClicked());
        }
        // Each page fills the pager in both directions so the zoom view has the whole area to
        // scale in.
        container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this position.
        container.removeView((View) object);
    }
}
