/*
 * Provides one full-size image page for each URL string in items, with no saved state.
 * instantiateItem creates a CachebleImageView, swaps ".jpg" for the configured image extension,
 * starts the load, and adds the view to the pager. A tap on the page reports its position through
 * listener.onProgress. Each page object is the view itself, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.config4.AppConfig;
import app.listener2.StatusListener;
import app.resources2.ColorResources;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.parenting.app.view.CachebleImageView;

import java.util.ArrayList;

public class CommunityDfpViewPagerAdapter extends PagerAdapter {

    private ArrayList items;
    private Context context;
    private StatusListener listener;
    private final String logTag = "CommunityDfpViewPagerAdapter";

    LayoutInflater inflater;

    public CommunityDfpViewPagerAdapter(Context context, ArrayList items, StatusListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new view is built for every page; pages are not reused between positions.
        CachebleImageView img = new CachebleImageView(context);
        img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        img.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            String url = (String) items.get(position);
            // String.replace changes every ".jpg" in the URL. Example: "x.jpg" becomes "x"
            // followed by whatever AppConfig returns for getImgExtension.
            if (url.contains(".jpg")) {
                url = url.replace(".jpg", AppConfig.getInstance().getImgExtension());
            }
            img.load(url.trim(), "dirTypeFreeHeight");
        } catch (Exception e) {
            AnalyticsUtils.trackException(e);
            e.printStackTrace();
        }
        ((ViewPager) container).addView(img, 0);


        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the tapped page's index, captured when the page was created, to the
                // listener.
                listener.onProgress(position);
            }
        });

        return img;
    }

    @Override
    public void destroyItem(View container, int position, Object obj) {
        ((ViewPager) container).removeView((View) obj);

    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Holds because instantiateItem returns the page view itself as the key object.
        return arg0 == ((View) arg1);
    }

    @Override
    public Parcelable saveState() {
        // Returns null, so the pager keeps no adapter state across save and restore.
        return null;
    }


}
