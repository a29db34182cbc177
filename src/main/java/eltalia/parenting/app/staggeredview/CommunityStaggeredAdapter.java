/*
 * Binds a list of ConfigHomePageStagerredModel entries, cast from a raw ArrayList, to image cards
 * in a staggered grid, where each card is an image with a RippleView over it. RecyclerView calls
 * onCreateViewHolder to inflate a card and onBindViewHolder, which hands off to bindItem. bindItem
 * sets the card's span, loads its image, sizes both views from the model's width and height, and
 * installs a click handler. A tap is debounced through lastClickTime, which every card shares. It
 * is then forwarded to the listener with the item's page-type model and URL, and finally reported
 * to analytics.
 */
package eltalia.parenting.app.staggeredview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import imaging.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.AnalyticsUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.ConfigHomePageStagerredModel;

import java.util.ArrayList;

/**
 * @class CommunityStaggeredAdapter
 * @brief RecyclerView adapter that renders staggered community cards with
 * adaptive sizing and click handling.
 */
public class CommunityStaggeredAdapter extends RecyclerView.Adapter {

    /**
     * Passed to ImageLoader.loadImage as the caller tag.
     */
    private final String TAG = "CommunityStaggeredAdapter";
    Context context;
    ArrayList configList = new ArrayList();
    private ArrayList singleSpanPositions = new ArrayList();
    private CommunityItemClickListener listener;
    /**
     * Fixed numerator for computeAspectRatio; being static, every adapter instance uses the same
     * value.
     */
    private static int referenceWidth = 480;

    private long lastClickTime = 0;

    interface CommunityItemClickListener {
        void onItemClick(PageTypeModel2 model, String httpurl);
    }

    /**
     * The helper is stored in a CommunityItemClickListener field, so CommunityStaggeredUIHelper
     * must implement that interface; both lists are kept by reference.
     */
    public CommunityStaggeredAdapter(Context context, CommunityStaggeredUIHelper listener, ArrayList configList, ArrayList singleSpanPositions) {
        this.singleSpanPositions = singleSpanPositions;
        this.context = context;
        this.listener = listener;
        this.configList = configList;
    }


    /**
     * Divides referenceWidth by the given width in float arithmetic: 480 / 240 gives 2.0 and 480 /
     * 960 gives 0.5, while a width of 0 yields Infinity rather than an exception.
     */
    public static float computeAspectRatio(int width) {
        return (float) referenceWidth / width;
    }

    private void sendEvent(String category, String action) {
        AnalyticsUtils.trackHomepageAction(category, action);
    }


    @Override
    public int getItemCount() {
        return configList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PlaceViewHolder) holder, position);
    }

    /**
     * @param holder   View holder associated with the current card.
     * @param position Absolute adapter position used for span logic and click handling.
     * @brief Binds data for a staggered card and applies layout parameters and interactions.
     */
    public void bindItem(PlaceViewHolder holder, final int position) {

        // The cast holds only while the RecyclerView is laid out by a StaggeredGridLayoutManager,
        // whose params the item view then carries.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // contains autoboxes position, so the list must hold Integer values; both branches are set
        // because holders are recycled, and without the else a card first bound at a single-span
        // position would keep spanning the full row.
        if (singleSpanPositions.contains(position)) {
            layoutParams.setFullSpan(true);
        } else {
            layoutParams.setFullSpan(false);
        }
        ImageLoader.loadImage(context, ((ConfigHomePageStagerredModel) configList.get(position)).getImageUrl(), holder.image, DrawableIds.place_holder_np, TrackingScreen.OTHER, TAG);
        float aspectRatio = computeAspectRatio(((ConfigHomePageStagerredModel) configList.get(position)).getWidth());
        // Width is cast to float before dividing, so a 300 by 200 image gives 1.5 instead of the
        // integer 1.
        float widthAndHeightRatio = (float) (((ConfigHomePageStagerredModel) configList.get(position)).getWidth()) / (((ConfigHomePageStagerredModel) configList.get(position)).getHeight());

        // Image and ripple receive the same two ratios, so the two views are sized alike.
        LayoutUtils.setWidthAndHeightByRatio(context, holder.image, aspectRatio, widthAndHeightRatio);
        LayoutUtils.setWidthAndHeightByRatio(context, holder.rippleView, aspectRatio, widthAndHeightRatio);

        holder.rippleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps less than 1000 ms after the last accepted one are dropped. lastClickTime is
                // shared by all cards.
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - lastClickTime < 1 * 1000) {
                    return;
                }
                lastClickTime = currentClickTime;

                // position is the value captured when the card was bound, not re-read at click
                // time.
                listener.onItemClick(((ConfigHomePageStagerredModel) configList.get(position)).getPageTypeModel(),
                        ((ConfigHomePageStagerredModel) configList.get(position)).getHttpUrl());
                // An event name "Cat#Act" splits at the first '#' into category "Cat" and action
                // "Act", and "a#b#c" gives "a" and "b#c"; a name without '#' is used whole with an
                // empty action, and a null or whitespace-only name becomes "".
                String catName = ((ConfigHomePageStagerredModel) configList.get(position)).getEventName();
                String action = "";
                if (catName != null && catName.trim().length() > 0) {
                    if (catName.contains("#")) {
                        action = catName.substring(catName.indexOf("#") + 1, catName.length());
                        catName = catName.substring(0, catName.indexOf("#"));
                    }
                } else {
                    catName = "";
                }


                sendEvent(catName, action);
            }
        });


    }

    /**
     * @param viewGroup Parent group supplying a context for inflation.
     * @param viewType Adapter view type id defined by Android (unused).
     * @brief Inflates the staggered card layout and wraps it in a view holder.
     */
    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // Inflated with attachToRoot false because RecyclerView attaches holder views itself.
        View singlePlaceView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.staggered_layout, viewGroup, false);

        return new PlaceViewHolder(singlePlaceView);
    }

    /**
     * Holds the image and ripple views looked up once per inflated card, so binding does no view
     * lookups.
     */
    public static class PlaceViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public RippleView rippleView;

        public PlaceViewHolder(View view) {
            super(view);

            image = (ImageView) view.findViewById(ViewIds.placePic);
            rippleView = (RippleView) view.findViewById(ViewIds.rcView);
        }
    }

}
