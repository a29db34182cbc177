/*
 * Binds contest-winner records to grid cells. Each cell shows the winner's image, prize and name.
 * A rank-based record also gets a rank tag with an ordinal suffix and, for videos, a play overlay.
 * setWinners stores the caller's own list and redraws, and addWinners appends into that same list.
 * Taps on the cell, image or name go to OnWinnerClickListener along with the adapter position.
 */
package eltalia.parenting.app.contest.contest_winner_list;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.memory_contest.ModelContestWinner;

import java.util.ArrayList;
import java.util.Random;

public class ContestWinnerListAdapter extends RecyclerView.Adapter {

    private final String TAG = "AdapterContestWinnerList";
    private Context context;
    private ArrayList winners;
    /**
     * Colours read once from the place_holder_colors array. Each image load is given a
     * ColorDrawable of the entry at placeholderIndex, which this class never assigns, so it stays
     * 0.
     */
    int[] placeholderColors;
    Random random;
    int placeholderIndex;
    /**
     * Receives photo and name taps from every view holder.
     */
    private final OnWinnerClickListener mOnWinnerClickListener;

    public ArrayList getWinners() {
        return winners;
    }

    public interface OnWinnerClickListener {
        public void onWinnerPhotoClick(int position);
        public void onWinnerNameClick(int position);
    }

    public ContestWinnerListAdapter(Context context, OnWinnerClickListener mOnWinnerClickListener) {
        this.context = context;
        this.mOnWinnerClickListener = mOnWinnerClickListener;
        random = new Random();
        placeholderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    @Override
    public int getItemCount() {
        // Counts a null list as empty, so the grid renders no cells after a reset.
        return winners != null && winners.size() > 0 ? winners.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindWinnerItem((WinnerViewHolder)holder, position);

    }

    /**
     * Fills a holder from the record at this position. Each branch sets the visibility of the rank
     * text and play overlay, because holders are recycled and would otherwise keep the previous
     * record's state.
     */
    public void bindWinnerItem(WinnerViewHolder holder, final int position){



        LayoutUtils.setWidthAndHeightByRatio(context, WinnerViewHolder.getWinnerImage(holder), 2.1f, 1.0f);
        ImageLoader.loadBitmapDrawable(((ModelContestWinner) winners.get(position)).getImage_url(),  WinnerViewHolder.getWinnerImage(holder), new ColorDrawable(placeholderColors[placeholderIndex]), TAG);
        WinnerViewHolder.getPrizeText(holder).setText(((ModelContestWinner) winners.get(position)).getPrize());
        WinnerViewHolder.getWinnerNameText(holder).setText(((ModelContestWinner) winners.get(position)).getUserName());

        // A value of 1 marks a rank-based record, which gets a visible rank tag with an ordinal.
        // Any other value takes the else branch below.
        if(((ModelContestWinner) winners.get(position)).isWinnerbased() == 1){
            WinnerViewHolder.getWinnerTagLayout(holder).setVisibility(View.VISIBLE);
            LayoutUtils.setWidthAndHeightByRatio(context, WinnerViewHolder.getWinnerTagLayout(holder), 4.0f, 2.6f);
            LayoutUtils.setWidthAndHeightByRatio(context, WinnerViewHolder.getRankText(holder), 12.0f, 1.0f);
            WinnerViewHolder.getRankText(holder).setVisibility(View.VISIBLE);
            // Ranks ending in 1, 2 and 3 get their own suffix, except 11, 12 and 13, which take
            // the "th" string like every other rank. For example, rank 22 becomes "22" followed
            // by the nd string.
            if(((ModelContestWinner) winners.get(position)).getRank() % 10 == 1 && ((ModelContestWinner) winners.get(position)).getRank() % 100 != 11){
                WinnerViewHolder.getRankText(holder).setText(((ModelContestWinner) winners.get(position)).getRank()+context.getString(StringIds.common_txt_st));
            }
            else if(((ModelContestWinner) winners.get(position)).getRank() % 10 == 2 && ((ModelContestWinner) winners.get(position)).getRank() % 100 != 12){
                WinnerViewHolder.getRankText(holder).setText(((ModelContestWinner) winners.get(position)).getRank()+context.getString(StringIds.common_txt_nd));
            }
            else if(((ModelContestWinner) winners.get(position)).getRank() % 10 == 3 && ((ModelContestWinner) winners.get(position)).getRank() % 100 != 13){
                WinnerViewHolder.getRankText(holder).setText(((ModelContestWinner) winners.get(position)).getRank()+context.getString(StringIds.common_txt_rd));
            }
            else{
                WinnerViewHolder.getRankText(holder).setText(((ModelContestWinner) winners.get(position)).getRank()+context.getString(StringIds.common_txt_th));
            }


            LayoutUtils.setWidthAndHeightByRatio(context, WinnerViewHolder.getPlayButtonLayout(holder), 1.8f, 1.0f);
            LayoutUtils.setWidthAndHeightByRatio(context, WinnerViewHolder.getPlayButton(holder), 3.0f, 3.0f);

            // The play overlay is shown only for rank-tagged records, and only when
            // is_video is 1.
            if(((ModelContestWinner) winners.get(position)).getIs_video() == 1){
                WinnerViewHolder.getPlayButtonLayout(holder).setVisibility(View.VISIBLE);
            }else{
                WinnerViewHolder.getPlayButtonLayout(holder).setVisibility(View.GONE);
            }
        }else{
            // Non-ranked records still show the tag, sized with the 5.0/2.0 ratio instead of
            // 4.0/2.6. The rank text is emptied and hidden and the play overlay is hidden,
            // clearing what a recycled ranked cell left behind.
            WinnerViewHolder.getWinnerTagLayout(holder).setVisibility(View.VISIBLE);
            WinnerViewHolder.getRankText(holder).setText("");
            WinnerViewHolder.getRankText(holder).setVisibility(View.GONE);
            WinnerViewHolder.getPlayButtonLayout(holder).setVisibility(View.GONE);
            LayoutUtils.setWidthAndHeightByRatio(context, WinnerViewHolder.getWinnerTagLayout(holder), 5.0f, 2.0f);
        }
    }

    @Override
    public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // still passed so the item layout's layout params apply.
        View view = LayoutInflater.from(context).inflate(LayoutIds.item_contest_winner, parent, false);
        return new WinnerViewHolder(view);
    }

    /**
     * An inner, non-static class, so onClick can reach the adapter's listener. The static getters
     * let bindWinnerItem reach the private views.
     */
    public class WinnerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout parentLayout;
        private TextView rankText, winnerNameText, prizeText;

        private ImageView winnerImage;
        private RelativeLayout winnerTagLayout;
        private LinearLayout playButtonLayout;
        private ImageView playButton;

        public WinnerViewHolder(View itemView) {
            super(itemView);

            parentLayout = (LinearLayout) itemView.findViewById(ViewIds.llParent);

            rankText = (TextView) itemView.findViewById(ViewIds.tvWinner);

            winnerNameText = (TextView) itemView.findViewById(ViewIds.tvWinnerName);
            prizeText = (TextView) itemView.findViewById(ViewIds.tvPrizeInfo);

            winnerImage = (ImageView) itemView.findViewById(ViewIds.ivWinnerImage);

            winnerTagLayout = (RelativeLayout) itemView.findViewById(ViewIds.llWinnerTag);
            playButtonLayout = (LinearLayout) itemView.findViewById(ViewIds.llPlayButton);
            playButton = (ImageView) itemView.findViewById(ViewIds.ivPlayButton);

            parentLayout.setOnClickListener(this);
            winnerImage.setOnClickListener(this);
            winnerNameText.setOnClickListener(this);
        }

        static ImageView getPlayButton(WinnerViewHolder winnerViewHolder) {
            return winnerViewHolder.playButton;
        }

        static ImageView getWinnerImage(WinnerViewHolder winnerViewHolder) {
            return winnerViewHolder.winnerImage;
        }

        static LinearLayout getPlayButtonLayout(WinnerViewHolder winnerViewHolder) {
            return winnerViewHolder.playButtonLayout;
        }

        static RelativeLayout getWinnerTagLayout(WinnerViewHolder winnerViewHolder) {
            return winnerViewHolder.winnerTagLayout;
        }

        static TextView getPrizeText(WinnerViewHolder winnerViewHolder) {
            return winnerViewHolder.prizeText;
        }

        static TextView getRankText(WinnerViewHolder winnerViewHolder) {
            return winnerViewHolder.rankText;
        }

        static TextView getWinnerNameText(WinnerViewHolder winnerViewHolder) {
            return winnerViewHolder.winnerNameText;
        }

        /**
         * The parent layout and the image both count as a photo tap, and the name text counts as a
         * name tap. Any other id is ignored. The position is read at tap time, not at bind time.
         */
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id != ViewIds.llParent && id != ViewIds.ivWinnerImage) {
                if (id == ViewIds.tvWinnerName) {
                    mOnWinnerClickListener.onWinnerNameClick(getAdapterPosition());
                }
            } else {
                mOnWinnerClickListener.onWinnerPhotoClick(getAdapterPosition());
            }
        }
    }

    /**
     * Keeps the passed list itself, not a copy, then redraws everything. The activity relies on
     * this to share one list with its name clicks.
     */
    public void setWinners(ArrayList winners) {
        this.winners = winners;

        notifyDataSetChanged();
    }

    /**
     * Appends into the current list only when it already has items. With a null or empty list, the
     * given page is dropped.
     */
    public void addWinners(ArrayList winners) {
        if (this.winners != null && this.winners.size() > 0) {
            this.winners.addAll(winners);
        }
    }
}
