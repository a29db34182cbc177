/*
 * Binds a list of banner image URLs to cards in a RecyclerView: each card is sized from the
 * banner's width and height strings and then loads its URL through CachebleImageView. A tap on an
 * image reports its adapter position to the StatusListener through onProgress, and the listener
 * reference is dropped when the adapter is detached.
 */
package eltalia.parenting.app.community.banner_view_component;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.AppConfig;
import app.listener2.StatusListener;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.view.CachebleImageView;

import java.util.ArrayList;

public class CommunityDfpViewPagerAdapter extends RecyclerView.Adapter {

    private final String logTag = "CommunityDfpViewPagerAdapter";

    //region variable declaration
    private StatusListener listener;
    private Context context;
    private int selectedPosition = 0;
    private ArrayList imageUrls;
    String width, height;

    //endregion

    //region constructor
    public CommunityDfpViewPagerAdapter(Context context, ArrayList imagesUrls, StatusListener listener, String width, String height) {
        this.imageUrls = imagesUrls;
        this.context = context;
        this.listener = listener;
        this.width = width;
        this.height = height;
    }

    //endregion

    //region overridden methods
    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items.
        return this.imageUrls != null && imageUrls.size() > 0 ? this.imageUrls.size() : 0;
    }

    @Override
    public CommunityDfpViewPagerAdapter.BannerImageViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // inflate the layout file
        LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(LayoutIds.item_banner_image, null);
        return new BannerImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        loadBannerImage((BannerImageViewHolder) holder, position);
    }

    //endregion

    //region custom methods

    public void loadBannerImage(final BannerImageViewHolder holder, final int position) {
        // 2.4 is the width-to-height ratio used when the banner size is missing or cannot be
        // parsed.
        float ratio = 2.4f;
        float imageWidth = 0.0f;
        try {
            if (width != null && height != null && height.trim().length() > 0 && width.trim().length() > 0) {
                // The card width factor is the 9 dp value from AppUtils plus 720, divided by the
                // banner width; ratio is width over height, so "1080" by "540" gives 2.0.
                imageWidth = (AppUtils.dpToPxByDensity(context, 9) + 720.0f) / Float.parseFloat(width);
                ratio = Float.parseFloat(width) / Float.parseFloat(height);
            } else {
                imageWidth = (AppUtils.dpToPxByDensity(context, 9) + 720.0f) / 720.0f;
            }
        } catch (Exception e) {
            // Reached when a size string fails to parse. Because ratio is assigned last, it is
            // still 2.4 here whether width or height failed, and the width factor is recomputed
            // against 720.
            try {
                imageWidth = (AppUtils.dpToPxByDensity(context, 9) + 720.0f) / 720.0f;
            } catch (Exception ex) {
                ex.printStackTrace();
                AnalyticsUtils.trackException(ex);
                return;
            }
        }

        try {
            LayoutUtils.setWidthAndHeightByRatio(holder.cardView.getContext(), holder.cardView, imageWidth, ratio);

            try {
                String imgUrl = (String) imageUrls.get(position);
                // Every ".jpg" in the URL is replaced by the extension from AppConfig, so "a.jpg"
                // becomes "a" followed by that extension.
                if (imgUrl.contains(".jpg")) {
                    imgUrl = imgUrl.replace(".jpg", AppConfig.getInstance().getImgExtension());
                }

                holder.imageView.load(imgUrl.trim(), "dirTypeFreeHeight");
            } catch (Exception e) {
                // An error while loading one image is printed here and does not reach the outer
                // handler, so it is not sent to AnalyticsUtils.
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsUtils.trackException(e);
        }
    }

    //endregion

    //region custom inner class
    public class BannerImageViewHolder extends RecyclerView.ViewHolder {

        private CachebleImageView imageView;
        private CardView cardView;

        public BannerImageViewHolder(View view) {
            super(view);
            this.imageView = (CachebleImageView) view.findViewById(ViewIds.ivImage);
            this.cardView = view.findViewById(ViewIds.cvRootLayout);
            // The click handler reads the listener field at click time, not when the holder is
            // built.
            this.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onProgress(getAdapterPosition());
                }
            });
        }
    }
//endregion

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clearing the listener stops a detached adapter from holding on to it.
        this.listener = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }
}
