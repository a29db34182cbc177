/*
 * Shows a fixed two-item RecyclerView list in which each position is its own view type, so
 * position 0 inflates one add-child layout and position 1 a growth-tracker variant. Views are
 * inflated without a parent and then given wrap-content params. Each bind resizes both the banner
 * image and its container through LayoutUtils with the same 1.2 and 1.3 ratios. The constructor's
 * context is cast to BaseCommunityActivity when views are created, so it has to be one.
 */
package app.growthchart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.community.BaseCommunityActivity;

public class AddChildAdapter extends RecyclerView.Adapter {
    String tag = "AdapterVaccAddChild";
    private int leftMargin = 0;
    private int rightMargin = 0;
    private boolean isSelected = false;
    private Context context;

    public AddChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The image and its parent get the same ratio pair, so the two views keep matching sizes after
     * every bind.
     */
    public void scaleBanners(ChildViewHolder holder, int position) {

        LayoutUtils.setWidthAndHeightByRatio(context, ChildViewHolder.getBannerImage(holder), 1.2F, 1.3F);
        LayoutUtils.setWidthAndHeightByRatio(context, ChildViewHolder.getBannerLayout(holder), 1.2F, 1.3F);

    }

    @Override
    public ChildViewHolder onCreateViewHolder(
            ViewGroup viewGroup,
            int viewType
    ) {
        View childView = null;


        if (viewType == 0) {
            childView = LayoutInflater.from(context).inflate(LayoutIds.item_vacc_tracker_add_child, null);
        } else {

            childView = LayoutInflater.from(context).inflate(LayoutIds.item_vaccination_add_child_growth_tracker, null);
        }

        // The context is cast here, so a context that is not a BaseCommunityActivity fails with a
        // ClassCastException as soon as a row is created.
        AppUtils.getScreenWidth((BaseCommunityActivity) context);


        // Inflating with a null parent leaves the root view without layout params, so wrap-content
        // params are set before the holder is built.
        childView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new ChildViewHolder(childView);
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder,
            int position
    ) {
        final ChildViewHolder mHeaderHolder = (ChildViewHolder) viewHolder;

        scaleBanners(mHeaderHolder, position);
    }

    public void release() {
    }

    public class ChildViewHolder extends RecyclerView.ViewHolder {


        private ImageView bannerImage;
        private RelativeLayout bannerLayout;
        private LinearLayout itemLayout;

        public ChildViewHolder(View itemView) {

            super(itemView);
            bannerImage = itemView.findViewById(ViewIds.ivBanner);
            bannerLayout = itemView.findViewById(ViewIds.rlImageParentLayoutNew);
            itemLayout = itemView.findViewById(ViewIds.linLayItemTracChildVaccination);

        }


        static ImageView getBannerImage(ChildViewHolder holder) {
            return holder.bannerImage;
        }

        static RelativeLayout getBannerLayout(ChildViewHolder holder) {
            return holder.bannerLayout;
        }
    }
}
