/*
 * Drives a vertical list of milestone categories in which each row can hold its own horizontal
 * list of frames. getItemViewType picks one of three row kinds: an ad layout at position 0 (unless
 * in grid mode), a "more themes" card for category id 4, and otherwise a titled row. Titled rows
 * get a fresh UcropMilestoneLandingRVAdapter on every bind, attached through resetData. Clicks on
 * frames, "see more" and the more-themes card are forwarded to the hosting Context, which is
 * expected to implement IUcropMilestoneLandingParentRVAdapter.
 */
package com.yalantis.ucrop.milestoneandstikers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.R;
import com.yalantis.ucrop.model.MilestoneLandingModel;
import eltalia.parenting.network.model.milestone.MilestoneModel;
import helpers.ViewSizeUtils;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import com.yalantis.ucrop.util.Utils;

import java.util.ArrayList;

public class UcropMilestoneLandingParentRVAdapter extends RecyclerView.Adapter {
    private static final String TAG = "";
    private IUcropMilestoneLandingParentRVAdapter iMilestoneLandingParentRVAdapter;
    private ArrayList<MilestoneLandingModel> landingModel = new ArrayList<>();
    private ArrayList<MilestoneLandingModel> framelisting = new ArrayList<>();
    /**
     * Overwritten on every titled-row bind; resetData attaches whatever this field holds, so it
     * must be assigned before resetData runs.
     */
    private UcropMilestoneLandingRVAdapter milestoneLandingRVAdapter;
    private Context mContext;
    private String screenNameForGA;
    /**
     * Rows whose parsed category id equals this value get view type 2, the more-themes card.
     */
    private static final int MORE_THEMES_CAT = 4;
    /**
     * In grid mode, view type 0 is not inflated as an ad, so position 0 falls through to a normal
     * titled row.
     */
    private final boolean isGrid;
    private int dfpType = 0;
    public UcropMilestoneLandingParentRVAdapter(Context mContext,boolean isGrid,String screenNameForGA) {
        this.mContext = mContext;
        this.isGrid=isGrid;
        this.screenNameForGA = screenNameForGA;
        try {
            // If the Context does not implement the interface, the ClassCastException is caught
            // and the field stays null. Every click path checks for null, so clicks are then
            // ignored.
            this.iMilestoneLandingParentRVAdapter = (IUcropMilestoneLandingParentRVAdapter) mContext;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the horizontal list the holder's own layout manager and the child adapter created just
     * before in onBindViewHolder. Nested scrolling is off so the inner list does not take vertical
     * scroll from the outer one.
     */
    private void resetData(CustomViewHolder customViewHolder, int position) {
        customViewHolder.recyclerView.setLayoutManager(customViewHolder.layoutManager);
        customViewHolder.recyclerView.setNestedScrollingEnabled(false);
        customViewHolder.recyclerView.setAdapter(this.milestoneLandingRVAdapter);


    }


    @Override
    public int getItemCount() {
        return landingModel.size();
    }

    /**
     * Position 0 is always type 0, whatever its data. For later rows, a category id "4" gives type
     * 2 and any other value, such as "7", gives type 1.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }else if (Utils.parseStringToInteger(landingModel.get(position).getMilestoneCatId())== MORE_THEMES_CAT){
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof CustomDFPViewHolder) {

        } else if (holder instanceof CustomMoreThemesHolder) {
            CustomMoreThemesHolder customMoreThemesHolder = (CustomMoreThemesHolder) holder;

            ViewSizeUtils.resizeView(mContext,customMoreThemesHolder.ivFrameView,1.1f,2.72f);
            // The image URL comes from the row's model; no caption or extra tracking label is
            // passed.
            ImageLoader.loadImageWithColorPlaceholder(mContext, landingModel.get(position).getImageUrl(), customMoreThemesHolder.ivFrameView,
                    null, TrackingScreen.OTHER, "");
            // The listener captures the bound position, so it reads landingModel at that index
            // when the click happens.
            customMoreThemesHolder.rlMoreThemesContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (iMilestoneLandingParentRVAdapter != null){
                        iMilestoneLandingParentRVAdapter.onMoreThemeClicked(landingModel.get(position).getMilestoneCatId());
                    }
                }
            });

        }else {
            final CustomViewHolder customViewHolder = (CustomViewHolder) holder;
            // Rows with a null or empty sub-model list show their title and no frames.
            if (landingModel.get(position).getMilestoneSubmodels()!=null && landingModel.get(position).getMilestoneSubmodels().size()>0) {
                landingModel.get(position).getMilestoneSubmodels();
                customViewHolder.recyclerView.setNestedScrollingEnabled(false);
                // A new child adapter is built per bind with this holder's list, layout manager,
                // progress view, category id and frame count. Its click callbacks forward the
                // parent row's category id, title and memory caption with the clicked frame.
                milestoneLandingRVAdapter = new UcropMilestoneLandingRVAdapter(this.mContext,customViewHolder.recyclerView, customViewHolder.layoutManager, landingModel.get(customViewHolder.getAdapterPosition()).getMilestoneCatId(),landingModel.get(customViewHolder.getAdapterPosition()).getMilestoneFrameCount(),customViewHolder.relativeLayoutProgressbarPD
                        ,new UcropMilestoneLandingRVAdapter.IUcropMilestoneLandingRVAdapterClickListener() {
                    @Override
                    public void onFrameClicked(MilestoneModel model) {
                        if (iMilestoneLandingParentRVAdapter != null){
                            iMilestoneLandingParentRVAdapter.onFrameClicked(landingModel.get(position).getMilestoneCatId(),landingModel.get(position).getTitle(),landingModel.get(position).getMemoryCaption(), model);
                        }

                    }

                    @Override
                    public void onSeeMoreClicked() {
                        if (iMilestoneLandingParentRVAdapter != null){
                            iMilestoneLandingParentRVAdapter.onSeeAllClicked(landingModel.get(position).getMilestoneCatId());
                        }



                    }
                });

                customViewHolder.tvCategoryTitle.setText(landingModel.get(customViewHolder.getAdapterPosition()).getTitle());
                // The child adapter receives the row's sub-models and category id before it is
                // attached by resetData below.
                milestoneLandingRVAdapter.updateMilestoneSubModel(landingModel.get(customViewHolder.getAdapterPosition()).getMilestoneSubmodels(), landingModel.get(customViewHolder.getAdapterPosition()).getMilestoneCatId());

                resetData(customViewHolder, customViewHolder.getAdapterPosition());


            } else {
                customViewHolder.tvCategoryTitle.setText(landingModel.get(position).getTitle());
                // Detaching the adapter stops a recycled holder from still showing frames from the
                // row it displayed before.
                customViewHolder.recyclerView.setAdapter(null);
            }
        }
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Type 0 only becomes an ad row outside grid mode; every unmatched type, including 0 in
        // grid mode, gets the titled-row layout.
        if (viewType == 0 && !isGrid) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ucrop_dfp_milestone_landing, viewGroup, false);
            return new CustomDFPViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ucrop_milestone_landing_more_themes, viewGroup, false);
            return new CustomMoreThemesHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ucrop_milestone_rv_layout, viewGroup, false);
            return new CustomViewHolder(view);
        }

    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row. Later changes to
     * that list show up on the next bind, and a null list would fail in getItemCount.
     */
    public void updateModels(ArrayList<MilestoneLandingModel> model) {
        landingModel = model;

        notifyDataSetChanged();
    }

    /**
     * Implemented by the Context passed to the constructor; the catStatus argument receives the
     * row's memory caption.
     */
    public interface IUcropMilestoneLandingParentRVAdapter {
        public void onFrameClicked(String catId,String catName,String catStatus, MilestoneModel milestoneModel);
        public void onMoreThemeClicked(String catId);
        public void onSeeAllClicked(String catId);
    }

    /**
     * Each holder builds its own horizontal LinearLayoutManager from the outer adapter's context,
     * since a layout manager can serve only one RecyclerView at a time.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tvCategoryTitle;
        private LinearLayout llSpecialMonths;
        private RelativeLayout relativeLayoutProgressbarPD;
        private LinearLayoutManager layoutManager;

        public CustomViewHolder(View view) {
            super(view);
            recyclerView =  view.findViewById(R.id.rvMilestoneHorizontal);
            relativeLayoutProgressbarPD =  view.findViewById(R.id.relativeLayoutProgressbarPD);
            layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            llSpecialMonths = view.findViewById(R.id.llSpecialMonths);
            tvCategoryTitle =  view.findViewById(R.id.tvMilestoneHorizontalTitle);
        }
    }

    public class CustomDFPViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout adView;
        private View view;

        public CustomDFPViewHolder(View view) {
            super(view);
            this.adView = view.findViewById(R.id.adView);
        }
    }
    /**
     * Holds the clickable container and the image view for the more-themes card shown for category
     * 4.
     */
    public class CustomMoreThemesHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlMoreThemesContainer;
        private ImageView ivFrameView;

        public CustomMoreThemesHolder(View view) {
            super(view);
            this.rlMoreThemesContainer = view.findViewById(R.id.rlMoreThemesContainer);
            this.ivFrameView = view.findViewById(R.id.ivMoreThemesFrame);
        }
    }
}
