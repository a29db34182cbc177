/*
 * Shows a horizontal list of milestone frames, each with a title, an image and a colored
 * placeholder, and loads more frames as the user scrolls right. The adapter is also the view of
 * MilestoneLandingPresenterUcrop. A scroll listener added by each holder asks that presenter for
 * the next page, and the presenter answers through updateUI or onMileStoneReciveFail. The scroll
 * listener and those callbacks share loading and pageCount, so no new request starts while one is
 * pending, and a failed page is requested again. Frame taps are passed to
 * IUcropMilestoneLandingRVAdapterClickListener.
 */
package com.yalantis.ucrop.milestoneandstikers;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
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

import com.yalantis.ucrop.AppResources;
import com.yalantis.ucrop.milestonelanding.MilestoneLandingInterfaceUcrop;
import com.yalantis.ucrop.milestonelanding.MilestoneLandingPresenterUcrop;
import com.yalantis.ucrop.model.MilestoneLandingModel;
import eltalia.parenting.network.model.milestone.MilestoneModel;
import helpers.ViewSizeUtils;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import com.yalantis.ucrop.util.Utils;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONObject;

public class UcropMilestoneLandingRVAdapter extends RecyclerView.Adapter
        implements MilestoneLandingInterfaceUcrop.IMilestoneLandingViewUcrop {

    private final String TAG = "MilestoneLandingRVAdapter";
    private ArrayList<MilestoneModel> milestoneSubModels;
    private ArrayList<MilestoneModel> updatedSubModelList;
    private Context mContext;
    private IUcropMilestoneLandingRVAdapterClickListener iMilestoneLandingRVAdapterClickListener;
    private MilestoneLandingPresenterUcrop milestoneLandingPresenter;
    String strMileStoneCatId;
    /**
     * Parsed with Integer.parseInt on each rightward scroll and each response, so it must hold a
     * decimal integer. The scroll listener compares it with the item count, and updateUI compares
     * it with the size of the response.
     */
    String strMilestoneFrameCount;

    private RelativeLayout rlFrameContainer;
    private LinearLayout llTitle;
    RecyclerView recyclerView;
    /**
     * A snapshot of the layout manager, refreshed on each rightward scroll before the end-of-list
     * check.
     */
    int totalItemCount, pastVisiblesItems, visibleItemCount;
    LinearLayoutManager layoutManager;
    private RelativeLayout relativeLayoutProgressbarPD;
    /**
     * rand picks an index from 0 to 14 into colors for each bound row's placeholder color.
     */
    Random rand;
    int[] colors;
    int randomNum;

    public UcropMilestoneLandingRVAdapter(Context mContext, RecyclerView recyclerView, LinearLayoutManager layoutManager, String catId, String countToLoad, RelativeLayout relativeLayoutProgressbarPD, IUcropMilestoneLandingRVAdapterClickListener iMilestoneLandingRVAdapterClickListener) {


        this.mContext = mContext;
        this.milestoneSubModels = new ArrayList<>();
        this.updatedSubModelList = new ArrayList<>();
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.strMilestoneFrameCount = countToLoad;
        this.iMilestoneLandingRVAdapterClickListener = iMilestoneLandingRVAdapterClickListener;
        this.strMileStoneCatId = catId;
        this.relativeLayoutProgressbarPD = relativeLayoutProgressbarPD;
        rand = new Random();
        // Placeholder colors are read once here and reused for every bind.
        colors = mContext.getResources().getIntArray(AppResources.array.ucrop_place_holder_colors);

    }

    /**
     * Callbacks to the hosting screen; onFrameClicked receives the tapped model, and only when
     * that milestone is not yet uploaded.
     */
    public interface IUcropMilestoneLandingRVAdapterClickListener {

        void onSeeMoreClicked();

        void onFrameClicked(MilestoneModel model);
    }


    @Override
    public int getItemCount() {
        return milestoneSubModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Casts to the holder type made by onCreateViewHolder and forwards to the typed overload
        // below.
        onBindViewHolder((MilestoneLandingRvHolder) holder, position);
    }

    void updateMilestoneSubModel(ArrayList<MilestoneModel> milestoneModels, String catId) {
        // The list reference is kept, not copied, so later appends in updateUI also go into the
        // caller's list. Element 0 is then read, so an empty list throws
        // IndexOutOfBoundsException.
        this.milestoneSubModels = milestoneModels;
        updatedSubModelList.add(milestoneSubModels.get(0));
        notifyDataSetChanged();
    }

    /**
     * True while another page may be requested. It is cleared while a request is pending and once
     * paging has ended.
     */
    boolean loading = true;
    /**
     * Appends the milestone frames of the next landing page response.
     *
     * @param responseReceived raw JSON response
     */
    @Override
    public void updateUI(ArrayList<MilestoneLandingModel> milestoneLandingModels, JSONObject responseReceived) {
        // previousPosition is the index the first new frame will take. For example, with 10 frames
        // shown, item 9 is rebound and the list then scrolls to item 10.
        int previousPosition = milestoneSubModels.size();
        // Only the sub models of the first landing model in the response are appended.
        milestoneSubModels.addAll(milestoneLandingModels.get(0).getMilestoneSubmodels());
        notifyItemChanged(previousPosition - 1); // Previous (-1)
        int totalPageCount = Integer.parseInt(strMilestoneFrameCount);
        // Paging stays armed only while the response holds fewer landing models than
        // strMilestoneFrameCount; an equal or larger count ends it. The progress layout is hidden
        // in every branch.
        if (milestoneLandingModels.size() < totalPageCount) {
            loading = true;
            relativeLayoutProgressbarPD.setVisibility(View.GONE);
        } else if (milestoneLandingModels.size() == totalPageCount) {
            loading = false;
            relativeLayoutProgressbarPD.setVisibility(View.GONE);
        } else {
            loading = false;
            relativeLayoutProgressbarPD.setVisibility(View.GONE);
        }
        recyclerView.scrollToPosition(previousPosition);
    }

    /**
     * Progress and refresh callbacks from the presenter do nothing; the adapter shows and hides
     * relativeLayoutProgressbarPD itself around each request.
     */
    @Override
    public void displayProgressIndicator() {

    }


    @Override
    public void hideProgressIndicator() {

    }

    @Override
    public void showRefreshScreen() {

    }

    @Override
    public void hideRefreshScreen() {

    }

    @Override
    public void onMileStoneReciveFail(String failureMessage) {
        // Undoes the increment made by the scroll listener and re-arms loading, so the next
        // rightward scroll at the end asks for the same page again.
        pageCount -= 1;
        loading = true;
    }

    public void onBindViewHolder(@NonNull final MilestoneLandingRvHolder holder, final int position) {

        randomNum = rand.nextInt((15));
        try {

            holder.itemView.findViewById(AppResources.ResourceIds.llTitle).setVisibility(View.VISIBLE);
            holder.tvFrameTitle.setText(milestoneSubModels.get(holder.getAdapterPosition()).getTitle());
            // The frame image is used when it is not blank; otherwise getImageUrl is loaded. Both
            // are shown over the randomly chosen placeholder color.
            if (milestoneSubModels.get(holder.getAdapterPosition()).getFrameImage().trim().length() > 0) {
                ImageLoader.loadImageWithColorPlaceholder(mContext, milestoneSubModels.get(position).getFrameImage(), holder.ivFrame, new ColorDrawable(colors[randomNum]), TrackingScreen.OTHER, TAG);

            } else {
                ImageLoader.loadImageWithColorPlaceholder(mContext, milestoneSubModels.get(position).getImageUrl(), holder.ivFrame, new ColorDrawable(colors[randomNum]), TrackingScreen.OTHER, TAG);

            }

            ViewSizeUtils.resizeView(mContext, holder.ivFrame, 2.6f, 0.96f);
            final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.rlMileStoneMainContainer.getLayoutParams();
            // The first item gets a 12dp start margin. The last gets 10dp start and 15dp end so it
            // clears the right edge, and every other item gets 10dp start. Margins are set on
            // every bind because holders are recycled across positions.
            if (holder.getAdapterPosition() == 0) {
                lp.setMargins((int) (Utils.dptopx(mContext, 12)), 0, 0, 0);

            } else if (holder.getAdapterPosition() == milestoneSubModels.size() - 1) {
                lp.setMargins((int) (Utils.dptopx(mContext, 10)), 0, (int) (Utils.dptopx(mContext, 15)), 0);

            } else {

                lp.setMargins((int) (Utils.dptopx(mContext, 10)), 0, 0, 0);

            }
            holder.rlMileStoneMainContainer.setLayoutParams(lp);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, not captured at bind, so it
                    // follows later moves. Taps on uploaded milestones are ignored.
                    if (iMilestoneLandingRVAdapterClickListener != null && !milestoneSubModels.get(holder.getAdapterPosition()).isMilestoneUploaded())
                        iMilestoneLandingRVAdapterClickListener.onFrameClicked(milestoneSubModels.get(holder.getAdapterPosition()));
                }
            });


        } catch (Exception e) {
            // Any failure while binding is only logged, which can leave the row partly bound.
            e.printStackTrace();
        }

    }

    @NonNull
    @Override
    public MilestoneLandingRvHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.layout.ucrop_rv_milestone_frame_item, parent, false);
        return new MilestoneLandingRvHolder(view);
    }

    class MilestoneLandingRvHolder extends RecyclerView.ViewHolder {
        private ImageView ivFrame;
        private TextView tvFrameTitle;
        private RelativeLayout rlMileStoneMainContainer;

        public MilestoneLandingRvHolder(View itemView) {
            super(itemView);

            // These two are adapter fields, so they hold the views of the holder created most
            // recently.
            rlFrameContainer = itemView.findViewById(AppResources.ResourceIds.rlFrameContainer);
            llTitle = itemView.findViewById(AppResources.ResourceIds.llTitle);
            ivFrame = itemView.findViewById(AppResources.ResourceIds.ivFrame);
            tvFrameTitle = itemView.findViewById(AppResources.ResourceIds.tvFrameTitle);
            rlMileStoneMainContainer = itemView.findViewById(AppResources.ResourceIds.rlMileStoneMainContainer);
            // Each holder created adds a further listener to the shared RecyclerView, and all of
            // these listeners work on the same adapter fields.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // on Scroll list then dx>0
                    if (dx > 0) {
                        visibleItemCount = layoutManager.getChildCount();
                        totalItemCount = layoutManager.getItemCount();
                        pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                        int totalCountLoadToAdd = Integer.parseInt(strMilestoneFrameCount);
                        // Once the list holds as many items as strMilestoneFrameCount, paging
                        // stops and the progress layout is hidden.
                        if (totalItemCount == totalCountLoadToAdd) {
                            loading = false;
                            relativeLayoutProgressbarPD.setVisibility(View.GONE);
                        } else if (loading) {
                            // The end is reached when the first visible index plus the visible
                            // count reaches the total; for example, 7 + 3 >= 10 requests the next
                            // page. loading is cleared first so further scroll events do not
                            // request the same page again.
                            if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                loading = false;
                                // next page
                                pageCount += 1;

                                relativeLayoutProgressbarPD.setVisibility(View.VISIBLE);
                                // The request is posted 500 ms later on the main thread. A new
                                // presenter bound to this adapter is made for each page and
                                // replies through updateUI or onMileStoneReciveFail. The progress
                                // layout is hidden as soon as the request is issued.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        milestoneLandingPresenter = new MilestoneLandingPresenterUcrop(UcropMilestoneLandingRVAdapter.this);
                                        milestoneLandingPresenter.makeMileStoneLandingPageRequest(childId, pageSize, pageCount, strMileStoneCatId);
                                        relativeLayoutProgressbarPD.setVisibility(View.GONE);
                                    }
                                }, 500);

                            }
                        }
                    }
                }
            });
        }
    }

    String childId = "";
    /**
     * pageCount starts at 1 for the page already shown, so the first request triggered by
     * scrolling asks for page 2. pageSize is sent unchanged with every request.
     */
    int pageCount = 1;
    int pageSize = 10;
}
