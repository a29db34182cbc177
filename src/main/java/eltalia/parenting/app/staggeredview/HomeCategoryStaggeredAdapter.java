/*
 * Shows home-page categories as cards in a staggered grid, each with an SVG icon, a title and an
 * optional "new" tag. HomeCategoryUIHelper creates it with the configuration list and the
 * positions that take a full row, and receives taps through OnCategoryClickListener. bindItem
 * forces each model to 180 by 180 and sizes the image container and the card. It then draws the
 * icon from a cached SVG file in the app's private directory when one exists, or hands the URL to
 * SvgImageLoader otherwise. Taps are handled in the inner CategoryViewHolder, which debounces,
 * notifies the listener and logs an analytics event.
 */
package eltalia.parenting.app.staggeredview;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.PictureDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.load.engine.GlideException;

import app.AppManager;
import datasource.ImageDataSource;
import diskcache.DiskCachePolicy;
import app.address.PictureLayerListener;
import app.analytics2.EventTracker;
import image.ImageLoader;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import target.ImageTarget;
import eltalia.commonlibrary.app.animation.RippleView;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.SvgImageLoader;
import eltalia.commonlibrary.network.model.PageTypeModel2;
import eltalia.parenting.network.model.ConfigHomePageStagerredModel;

import java.io.File;
import java.util.ArrayList;

public class HomeCategoryStaggeredAdapter extends RecyclerView.Adapter<HomeCategoryStaggeredAdapter.CategoryViewHolder> {

    private final String TAG = "StaggeredAdapter";
    Context context;
    ArrayList configList = new ArrayList();
    private ArrayList singleSpanPositions = new ArrayList();
    private OnCategoryClickListener listener;
    /**
     * Static numerator for computeAspectRatio, shared by all instances.
     */
    private static int referenceWidth = 720;
    /**
     * Reused by every bind; bindItem sets it again before reading it, so no value carries over
     * between items.
     */
    private String svgPath;
    /**
     * One debounce timestamp for all holders of this adapter, because CategoryViewHolder is an
     * inner class reading this field.
     */
    private long lastClickTime = 0;

    interface OnCategoryClickListener {
        void onCategorySelected(PageTypeModel2 model);
    }

    /**
     * Lists are held by reference; HomeCategoryUIHelper clears and refills singleSpanPositions in
     * place, so the contents can change under an adapter that already exists.
     */
    public HomeCategoryStaggeredAdapter(Context context, HomeCategoryUIHelper listener, ArrayList configList, ArrayList singleSpanPositions) {
        this.singleSpanPositions = singleSpanPositions;
        this.context = context;
        this.listener = listener;
        this.configList = configList;
    }


    /**
     * For every bound item this gives 720 / 180 = 4.0, since bindItem sets each width to 180
     * first.
     */
    public static float computeAspectRatio(int width) {
        return (float) referenceWidth / width;
    }

    private void openEvent(String pagetype, String pageVal) {
        EventTracker.trackParentingHomepage(pagetype, pageVal);
    }


    @Override
    public int getItemCount() {
        return configList.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(CategoryViewHolder holder, final int position) {

        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        // Both branches are needed because recycled holders keep the span set by their previous
        // binding; contains autoboxes position, so the list must hold Integer values.
        if (singleSpanPositions.contains(position)) {
            layoutParams.setFullSpan(true);
        } else {
            layoutParams.setFullSpan(false);
        }
        ((ConfigHomePageStagerredModel) configList.get(position)).setWidth(180);
        ((ConfigHomePageStagerredModel) configList.get(position)).setHeight(180);
        float aspectRatio = computeAspectRatio(((ConfigHomePageStagerredModel) configList.get(position)).getWidth());
        // With both sides 180, this float ratio is 1.0.
        float widthAndHeightRatio = (float) (((ConfigHomePageStagerredModel) configList.get(position)).getWidth()) / (((ConfigHomePageStagerredModel) configList.get(position)).getHeight());

        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int deviceWidth = displayMetrics.widthPixels;
        LayoutUtils.setWidthAndHeightByRatio(context, holder.imageContainer, aspectRatio, widthAndHeightRatio);
        // The card layout gets fixed ratios that do not depend on the item.
        LayoutUtils.setWidthAndHeightByRatio(context, holder.parentCatLayout, 2.88f, 0.92f);

        ContextWrapper contextWrapper = new ContextWrapper(context.getApplicationContext());
        // Cached SVGs are kept in the app-private "EltaLia" directory, under dirSvg.
        File directory = contextWrapper.getDir("EltaLia", Context.MODE_PRIVATE);

        // The cache file name is the image URL with each '/' replaced by '$', so "x/y/z.svg"
        // becomes "x$y$z.svg" inside the dirSvg folder.
        String svgFile = ((ConfigHomePageStagerredModel) configList.get(position)).getImageUrl().replace("/", "$");
        File svgFileObj = new File(directory + "/dirSvg/" + svgFile);

        if (svgFileObj.exists()) {
            svgPath = svgFileObj.getAbsolutePath();
        } else {
            svgPath = null;
        }

        // loadSvg runs only when the cached file exists, since svgPath is null otherwise; the
        // fallback gives SvgImageLoader the same derived file name.
        if (svgPath != null && svgPath.trim().length() > 0) {
            loadSvg(svgFileObj, holder.svgImage);
        } else {
            SvgImageLoader.loadSvgInto(context, ((ConfigHomePageStagerredModel) configList.get(position)).getImageUrl(), holder.svgImage, svgFile);
        }

        holder.titleView.setText(((ConfigHomePageStagerredModel) configList.get(position)).getTitle());

        // Both visibility states are set because holders are recycled; GONE also removes the tag
        // from the layout.
        if (((ConfigHomePageStagerredModel) configList.get(position)).isNew()) {
            holder.newTagView.setVisibility(View.VISIBLE);
        } else {
            holder.newTagView.setVisibility(View.GONE);
        }

    }

    /**
     * Loads the SVG stored in {@code svgFile} into {@code svgImageView} as a
     * {@link PictureDrawable}, using {@link PictureLayerListener} as request listener.
     *
     * @param svgFile      File containing the SVG asset.
     * @param svgImageView Destination ImageView that should receive the drawable.
     */
    private void loadSvg(File svgFile, ImageView svgImageView) {
        // Builds the request from the context held by AppManager rather than the adapter's
        // context, decoding the file as a PictureDrawable into the given view.
        ImageLoader
                .withContext(AppManager.getInstance().getAppContext())
                .a(PictureDrawable.class)
                .e1()
                .H0(new PictureLayerListener())
                .f(DiskCachePolicy.NONE)
                .H0(new PictureLayerListener() {
                    @Override
                    public boolean onPictureResourceReady(PictureDrawable picture, Object o, ImageTarget target, ImageDataSource dataSource, boolean b) {
                        return super.onPictureResourceReady(picture, o, target, dataSource, b);
                    }

                    @Override
                    public boolean onLoadFailed(GlideException e, Object o, ImageTarget target, boolean b) {
                        return super.onLoadFailed(e, o, target, b);
                    }

                    // Casts the generic resource to PictureDrawable and routes it through
                    // onPictureResourceReady, which in this override only calls the superclass.
                    @Override
                    public boolean onResourceReady(Object resource, Object model, ImageTarget target, ImageDataSource dataSource, boolean isFromMemoryCache) {
                        return onPictureResourceReady((PictureDrawable) resource, model, target, dataSource, isFromMemoryCache);
                    }
                })
                .f(DiskCachePolicy.SOURCE)
                .I0(Uri.fromFile(svgFile))
                .F0(svgImageView);
    }


    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Inflated with attachToRoot false because RecyclerView attaches holder views itself.
        View singlePlaceView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.community_staggered_layout, viewGroup, false);

        return new CategoryViewHolder(singlePlaceView);
    }


    /**
     * Non-static so that clicks can reach the enclosing adapter's configList, listener and
     * lastClickTime.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView placeImage;
        public ImageView svgImage;
        public TextView titleView, newTagView;
        private FrameLayout imageContainer;
        public LinearLayout parentCatLayout;
        private RippleView rippleView;

        public CategoryViewHolder(View view) {
            super(view);

            placeImage = (ImageView) view.findViewById(ViewIds.placePic);
            imageContainer = (FrameLayout) view.findViewById(ViewIds.rlImageContainer);
            svgImage = (ImageView) view.findViewById(ViewIds.ivSVG);
            parentCatLayout = (LinearLayout) view.findViewById(ViewIds.llParentCat);
            titleView = (TextView) view.findViewById(ViewIds.tvFeatureName);
            newTagView = (TextView) view.findViewById(ViewIds.tvNewTag);

            rippleView = (RippleView) view.findViewById(ViewIds.rippleParenCat);
            // Only the ripple view gets this listener, and onClick still checks the id before
            // acting.
            rippleView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == ViewIds.rippleParenCat) {
                long currentClickTime = System.currentTimeMillis();
                // The same one-second debounce as CommunityStaggeredAdapter applies.
                if (currentClickTime - lastClickTime < 1 * 1000) {
                    return;
                }
                lastClickTime = currentClickTime;

                // getAdapterPosition is read at click time rather than captured at bind, so the
                // lookup follows the holder's current place in the adapter.
                listener.onCategorySelected(((ConfigHomePageStagerredModel) configList.get(getAdapterPosition())).getPageTypeModel());
                // Splits the same way as the community adapter: "Cat#Act" gives category "Cat" and
                // action "Act", a name without '#' is kept whole with an empty action, and a null
                // or blank name becomes "".
                String catName = ((ConfigHomePageStagerredModel) configList.get(getAdapterPosition())).getEventName();
                String action = "";
                if (catName != null && catName.trim().length() > 0) {
                    if (catName.contains("#")) {
                        action = catName.substring(catName.indexOf("#") + 1, catName.length());
                        catName = catName.substring(0, catName.indexOf("#"));
                    }
                } else {
                    catName = "";
                }

                // The category goes to EventTracker as the page type and the action as the page
                // value.
                openEvent(catName, action);
            }
        }
    }

}
