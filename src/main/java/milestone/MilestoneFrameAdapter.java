/*
 * Binds a horizontal strip of milestone frame cards. Each position except the last shows one
 * MilestoneModel, and the last shows a fixed "see all" image. The owner fills the list with
 * setFrames. onBindViewHolder hands each holder to bindFrame, which picks the image URL, sizes the
 * image, sets edge margins and wires the tap. Taps go to the FrameClickListener given at
 * construction, except taps on frames already uploaded, which open the memories filter directly.
 */
package milestone;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.CommunityUrls;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.app.utils.IntentUtils;
import eltalia.parenting.network.model.milestone.MilestoneModel;

import java.util.ArrayList;
import java.util.Random;

public class MilestoneFrameAdapter extends RecyclerView.Adapter {

    private final String tag = "MilestoneLandingRVAdapter";
    Random random;
    /**
     * Read once from resources in the constructor; bindFrame picks one entry per bind as the
     * placeholder colour shown while an image loads.
     */
    int[] placeholderColors;
    /**
     * Overwritten at every bind, so it only holds the index used by the most recent one.
     */
    int colorIndex;
    private Context context;
    private FrameClickListener listener;
    /**
     * Raw list. bindFrame casts every entry except the last to MilestoneModel and never reads the
     * last one, so the last entry's content does not matter.
     */
    private ArrayList frames;

    public MilestoneFrameAdapter(Context context, FrameClickListener listener) {
        this.context = context;
        this.frames = new ArrayList<>();
        this.listener = listener;
        random = new Random();
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);

    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, final int position) {
        // The cast holds because onCreateViewHolder creates only FrameViewHolder instances.
        MilestoneFrameAdapter.FrameViewHolder holder = (MilestoneFrameAdapter.FrameViewHolder) parent;
        bindFrame(holder, position);

    }

    public void bindFrame(FrameViewHolder parent, final int position) {
        // Picks an index from 0 to 14, so a fresh placeholder colour is drawn at every rebind,
        // even of the same position.
        colorIndex = random.nextInt(15);
        try {

            // the last item is the "see more" cell
            if (position == frames.size() - 1) {
                parent.titleLayout.setVisibility(View.INVISIBLE);
                ImageLoader.loadImageWithColorPlaceholder(context, CommunityUrls.getInstance().getSeeAllMilestoneUrl(), parent.frameImage, new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, tag);
            } else {
                parent.titleLayout.setVisibility(View.VISIBLE);
                parent.frameTitle.setText(((MilestoneModel) frames.get(position)).getTitle());
                // The frame image is preferred, and the plain image URL is used only when it is
                // null or blank after trimming.
                if (((MilestoneModel) frames.get(position)).getFrameImage() != null && ((MilestoneModel) frames.get(position)).getFrameImage().trim().length() > 0) {
                    ImageLoader.loadImageWithColorPlaceholder(context, ((MilestoneModel) frames.get(position)).getFrameImage(), parent.frameImage, new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, tag);
                } else {
                    ImageLoader.loadImageWithColorPlaceholder(context, ((MilestoneModel) frames.get(position)).getImageUrl(), parent.frameImage, new ColorDrawable(placeholderColors[colorIndex]), TrackingScreen.OTHER, tag);
                }
            }
            // Runs for every cell, the see-more one included, so all images get their size from
            // the same two ratios.
            LayoutUtils.setWidthAndHeightByRatio(context, parent.frameImage, 2.6f, 0.96f);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parent.mainContainer.getLayoutParams();
            // Worked example: with five frames, position 0 gets 12dp left, positions 1 to 3 get
            // 10dp left, and position 4 gets 10dp left and 15dp right. In a one-item list the
            // first branch wins, so its only cell gets no right margin.
            if (position == 0) {
                layoutParams.setMargins((int) AppUtils.dpToPxByDensity(context, 12), 0, 0, 0);
            } else if (position == frames.size() - 1) {
                layoutParams.setMargins((int) AppUtils.dpToPxByDensity(context, 10), 0, (int) AppUtils.dpToPxByDensity(context, 15), 0);
            } else {
                layoutParams.setMargins((int) AppUtils.dpToPxByDensity(context, 10), 0, 0, 0);
            }

            parent.mainContainer.setLayoutParams(layoutParams);
            // The listener keeps the bind-time position and reads frames at click time, so it
            // looks up that index in whatever list is current.
            parent.frameContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // Uploaded milestones skip the listener and open the own-user milestone
                        // memories filter. A null listener makes the tap do nothing, including
                        // that navigation.
                        if (position == frames.size() - 1) {
                            listener.onSeeMoreClicked();
                        } else if (!((MilestoneModel) frames.get(position)).isMilestoneUploaded()) {
                            listener.onFrameClicked((MilestoneModel) frames.get(position));
                        } else {
                            IntentUtils.startMemoriesFilter(context, MemoriesFilterActivity.UserType.OWN, "", MemoriesFilterActivity.MemoryType.MILESTONE, false, "", "");

                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception during binding is only logged, so the holder keeps whatever the steps
            // before the failure set.
            e.printStackTrace();
        }
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.rv_milestone_frame_item, parent, false);
        return new FrameViewHolder(layoutView);
    }

    /**
     * Stores the given list itself and calls no notify method, so a change made after attachment
     * shows only when rows are next bound.
     */
    void setFrames(ArrayList frames) {
        this.frames = frames;
    }

    /**
     * onFrameClicked receives only models whose isMilestoneUploaded is false; onSeeMoreClicked
     * fires for the last cell.
     */
    public interface FrameClickListener {
        void onFrameClicked(MilestoneModel frame);

        void onSeeMoreClicked();
    }

    /**
     * Looks up the five views of rv_milestone_frame_item once, and bindFrame uses all five on each
     * bind.
     */
    class FrameViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout frameContainer, mainContainer;
        private ImageView frameImage;
        private RobotoTextView frameTitle;
        private LinearLayout titleLayout;

        public FrameViewHolder(View itemView) {
            super(itemView);
            this.frameContainer = itemView.findViewById(ViewIds.rlFrameContainer);
            this.frameImage = itemView.findViewById(ViewIds.ivFrame);
            this.frameTitle = itemView.findViewById(ViewIds.tvFrameTitle);
            this.titleLayout = itemView.findViewById(ViewIds.llTitle);
            this.mainContainer = itemView.findViewById(ViewIds.rlMileStoneMainContainer);


        }
    }
}
