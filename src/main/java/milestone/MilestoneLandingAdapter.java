/*
 * Builds the milestone landing list, a vertical RecyclerView whose rows are an ad slot, a "more
 * themes" image or a titled horizontal strip of milestone frames. updateModels supplies the
 * MilestoneLandingModel list. getItemViewType sorts each position into a type, and
 * onCreateViewHolder and onBindViewHolder pick the matching holder. Each strip row gets its own
 * MilestoneFrameAdapter, fed a copy of the row's milestones plus one empty trailing model for the
 * see-all cell. User actions reach the hosting context through MilestoneActionListener, and the ad
 * row asks ActivityMilestoneLanding to load a native ad.
 */
package milestone;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.analytics2.EventTracker;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.milestone.milestonelanding.ActivityMilestoneLanding;
import eltalia.parenting.network.model.milestone.MilestoneLandingModel;
import eltalia.parenting.network.model.milestone.MilestoneModel;

import java.util.ArrayList;

public class MilestoneLandingAdapter extends RecyclerView.Adapter {


    /**
     * Read only in onCreateViewHolder. When it is false, the type-0 row is inflated as the ad
     * layout; when true, that row is inflated as a horizontal strip.
     */
    private final boolean showAdSlot;
    private Context context;
    /**
     * Sent with each frame selection event to EventTracker.
     */
    private String screenName;
    private MilestoneActionListener listener;
    private ArrayList items = new ArrayList<>();
    private int initialIndex = 0;

    public MilestoneLandingAdapter(Context context, boolean showAdSlot, String screenName) {
        this.context = context;
        this.showAdSlot = showAdSlot;
        this.screenName = screenName;
        // The listener is the context itself. If the context does not implement
        // MilestoneActionListener, the ClassCastException is logged and the listener stays null,
        // so the null-checked taps below do nothing.
        try {
            listener = (MilestoneActionListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 whatever its data. After that, a category id that parses to 4 gives
        // type 2 (more themes), and anything else gives type 1 (a strip). Example: ids "1", "4",
        // "2" give types 0, 2, 1.
        if (position == 0) {
            return 0;
        } else if (AppUtils.parseIntSafe(((MilestoneLandingModel) items.get(position)).getMilestoneCatId()) == 4) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, final int position) {
        // Dispatches on the holder's class rather than the view type, because type 0 can produce
        // either an AdViewHolder or a HorizontalViewHolder.
        if (parent instanceof AdViewHolder) {
            try {
                // If the context is not an ActivityMilestoneLanding, the failed cast is only
                // logged, as is any error from the ad load, and the row is left as inflated.
                AdViewHolder holder = (AdViewHolder) parent;
                ((ActivityMilestoneLanding) context).loadNativeAd(holder.adView);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (parent instanceof MoreThemesViewHolder) {
            MoreThemesViewHolder holder = (MoreThemesViewHolder) parent;
            LayoutUtils.setWidthAndHeightByRatio(context, holder.moreThemesFrame, 1.1f, 2.72f);
            // Loaded with no placeholder drawable and an empty tag, unlike the frame cells.
            ImageLoader.loadImageWithColorPlaceholder(context, ((MilestoneLandingModel) this.items.get(position)).getImageUrl(), holder.moreThemesFrame, null, TrackingScreen.OTHER, "");
            holder.moreThemesContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onMoreThemeClicked(((MilestoneLandingModel) items.get(position)).getMilestoneCatId());
                    }
                }
            });
        } else {
            HorizontalViewHolder holder = (HorizontalViewHolder) parent;
            // Rows with a null or empty milestone list are left unbound, so a recycled holder
            // keeps the title and strip from its previous row.
            if (((MilestoneLandingModel) items.get(position)).getMilestoneSubmodels() != null && ((MilestoneLandingModel) items.get(position)).getMilestoneSubmodels().size() > 0) {


                // Copying keeps the empty see-all model out of the row model's own list, so
                // rebinding the same row does not add a second one.
                ArrayList<MilestoneModel> milestoneSubmodels = new ArrayList<>(((MilestoneLandingModel) items.get(position)).getMilestoneSubmodels());
                // trailing empty item acts as the "see more" cell
                MilestoneModel deafult = new MilestoneModel();
                // The empty model is added to a copy of the row's list, and that copy is handed to
                // setFrames below. The frame adapter then sees it as its last item.
                milestoneSubmodels.add(milestoneSubmodels.size(), deafult);

                // Disabled so the inner strip does not take part in nested scrolling with the
                // outer vertical list.
                holder.horizontalList.setNestedScrollingEnabled(false);
                // A new inner adapter and layout manager are built at every bind, so the scroll
                // position inside a strip is not kept across rebinds.
                MilestoneFrameAdapter milestoneFrameAdapter = new MilestoneFrameAdapter(context, new MilestoneFrameAdapter.FrameClickListener() {
                    @Override
                    public void onFrameClicked(MilestoneModel milestoneModel) {
                        // The category id and row title come from the outer row at the captured
                        // position, and the frame comes from the inner adapter. The event label
                        // joins the two titles with "|", for example "Month 1|First smile".
                        listener.onMilestoneSelected(((MilestoneLandingModel) items.get(position)).getMilestoneCatId(), milestoneModel, ((MilestoneLandingModel) items.get(position)).getTitle());
                        EventTracker.trackMemoryMilestones("Select Frame",
                                ((MilestoneLandingModel) items.get(position)).getTitle() + "|" + milestoneModel.getTitle(), screenName);
                    }

                    @Override
                    public void onSeeMoreClicked() {
                        if (listener != null) {
                            listener.onSeeAllClicked(((MilestoneLandingModel) items.get(position)).getMilestoneCatId());
                        }
                    }
                });
                milestoneFrameAdapter.setFrames(milestoneSubmodels);

                holder.horizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                holder.horizontalList.setAdapter(milestoneFrameAdapter);

                holder.title.setText(((MilestoneLandingModel) items.get(position)).getTitle());
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int flag) {
        // Worked example: with showAdSlot false, type 0 inflates dfp_milestone_landing. With it
        // true, type 0 falls to the last branch and inflates milestone_rv_layout like type 1.
        if (flag == 0 && !showAdSlot) {
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.dfp_milestone_landing, viewGroup, false);
            return new AdViewHolder(layoutView);
        } else if (flag == 2) {
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.milestone_landing_more_themes, viewGroup, false);
            return new MoreThemesViewHolder(layoutView);
        } else {
            View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.milestone_rv_layout, viewGroup, false);
            return new HorizontalViewHolder(layoutView);
        }
    }

    /**
     * Replaces the list reference and rebinds every row. The caller's list is kept as it is, and
     * getArrayList returns that same instance.
     */
    public void updateModels(ArrayList frames) {
        this.items = frames;
        notifyDataSetChanged();
    }

    public ArrayList getArrayList() {
        return items;
    }

    /**
     * Implemented by the context passed to the constructor.
     */
    public interface MilestoneActionListener {
        void onMilestoneSelected(String categoryId, MilestoneModel milestoneModel, String title);

        void onSeeAllClicked(String categoryId);

        void onMoreThemeClicked(String milestoneCatId);
    }

    /**
     * horizontalList is the inner RecyclerView that each bind fills with a new
     * MilestoneFrameAdapter, and title shows the row title.
     */
    public class HorizontalViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView horizontalList;
        private LinearLayout specialMonths;
        private RobotoTextView title;

        public HorizontalViewHolder(View v) {
            super(v);
            this.horizontalList = v.findViewById(ViewIds.rvMilestoneHorizontal);
            this.specialMonths = v.findViewById(ViewIds.llSpecialMonths);
            this.title = v.findViewById(ViewIds.tvMilestoneHorizontalTitle);
        }
    }

    public class MoreThemesViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout moreThemesContainer;
        private ImageView moreThemesFrame;


        public MoreThemesViewHolder(View v) {
            super(v);
            this.moreThemesContainer = v.findViewById(ViewIds.rlMoreThemesContainer);
            this.moreThemesFrame = v.findViewById(ViewIds.ivMoreThemesFrame);

        }
    }

    /**
     * adView is the container handed to loadNativeAd when the row is bound.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout adView;
        private View gamificationStrip;

        public AdViewHolder(View v) {
            super(v);
            this.adView = v.findViewById(ViewIds.adView);
            this.gamificationStrip = v.findViewById(ViewIds.gamificationStrip);

        }
    }
}
