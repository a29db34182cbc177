/*
 * Fills a ViewPager with one banner page per string in images. A remote entry loads through
 * ImageUtils when useCachedImages is set and through ImageLoader otherwise, while a local entry is
 * decoded from a file with BitmapFactory. A finished ripple tap on a page is reported to the
 * StatusListener with that page's index. instantiateItem adds the page view to the container and
 * returns that same view as the page key, which isViewFromObject matches by identity and
 * destroyItem removes.
 */
package app.adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.listener2.StatusListener;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.ImageUtils;

import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private StatusListener listener;
    private ArrayList<String> images;
    LayoutInflater inflater;
    boolean isRemote;
    private boolean useCachedImages;
    private int imageCategory;
    private String logTag = "ViewPagerAdapter";

    /**
     * The list is stored, not copied, so getCount always reads its current size, and it must not
     * be null.
     */
    public BannerPagerAdapter(Context context, boolean isRemote, ArrayList<String> images, StatusListener listener,
                              boolean useCachedImages, int imageCategory) {
        this.images = images;
        this.context = context;
        this.listener = listener;
        this.isRemote = isRemote;
        this.useCachedImages = useCachedImages;
        this.imageCategory = imageCategory;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        View toRemove = ((View) object);
        ((ViewPager) container).removeView(toRemove);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Parcelable saveState() {
        // Returning null keeps no adapter state when the pager saves its own.
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The root of this layout is cast to RippleView below, so the layout must keep a
        // RippleView at its root.
        View itemView = inflater.inflate(R.layout.row_image_banner_pager, container, false);
        ImageView imageView = itemView.findViewById(R.id.ivBannerImage);

        // The rounded placeholder shows until a loader replaces it, and it stays if loading
        // throws.
        imageView.setImageResource(R.drawable.drawable_round_corner);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        if (isRemote) {
            try {
                if (useCachedImages) {
                    // The fourth argument joins the category number to a fixed prefix, so
                    // imageCategory 3 passes dirTypeBannerImages3.
                    ImageUtils.loadImage(context, imageView, images.get(position).trim(), "dirTypeBannerImages" + imageCategory, logTag);
                } else
                    ImageLoader.loadImage(context, images.get(position).trim(),
                            imageView, R.drawable.drawable_round_corner_placeholder,
                            TrackingScreen.OTHER, logTag);
            } catch (Exception exp) {
                // Errors are reported and printed but not rethrown, so one bad entry leaves its
                // page on the placeholder while the pager keeps working.
                AnalyticsUtils.trackException(exp);
                exp.printStackTrace();
            }
        } else {
            try {
                // Local mode takes each entry as a file path, and decodeFile returns null for a
                // file it cannot decode, which leaves the page without an image instead of
                // throwing.
                imageView.setImageBitmap(BitmapFactory.decodeFile(images.get(position).trim()));
            } catch (Exception exp) {
                AnalyticsUtils.trackException(exp);
                exp.printStackTrace();
            }
        }

        ((RippleView) itemView).setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                // Fires when the ripple animation completes and passes the page index captured
                // when the page was built; with no listener the tap does nothing.
                if (listener != null)
                    listener.onProgress(position);
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }
}
