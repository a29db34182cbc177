/*
 * Shows the winners of one contest as cards in a horizontal list, where the first three positions
 * get full winner cards and later positions get a different layout with their content hidden.
 * getItemViewType and bindContestWinner both split at position 2, so a recycled holder only ever
 * serves positions on its own side of that split. Taps on a card's background, image or name go to
 * the listener together with the position of the contest row that owns this adapter. The winners
 * list and that contest position are fixed at construction.
 */
package app.contest3;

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
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.network.model.memory_contest.ModelContestWinner;

import java.util.ArrayList;
import java.util.Random;

import app.resources2.ArrayIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

public class ContestWinnerItemAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList winners;
    int[] placeHolderColors;
    Random random;
    /**
     * Read as the index into placeHolderColors when loading a winner image; nothing in this class
     * assigns it, so it holds its default 0.
     */
    int colorIndex;
    public ContestWinnerItemListener listener;
    /**
     * Overwritten on every bind, so it only ever holds the most recently bound winner.
     */
    private ModelContestWinner winner;
    private View view;
    /**
     * Position of the owning contest in the outer list, passed back as contestPosition with every
     * click.
     */
    private int position;
    private final String logTag = "ContestWinnerItemAdapter";

    public ContestWinnerItemAdapter(Context context, ArrayList winners, ContestWinnerItemListener listener, int position) {
        this.winners = winners;
        this.listener = listener;
        this.context = context;
        random = new Random();
        // The placeholder color list is read once here, so changing the resource array needs no
        // change to the binding code.
        placeHolderColors = context.getResources().getIntArray(ArrayIds.place_holder_colors);
        this.position = position;
    }

    public void bindContestWinner(ContestWinnerItemViewHolder holder, final int position1) {
        winner = ((ModelContestWinner) winners.get(position1));

        // Sizes are applied on every bind before the visibility branch, so hidden cards keep the
        // same footprint as visible ones.
        LayoutUtils.setWidthAndHeightByRatio(context, holder.winnerImage, 1.8f, 1);
        LayoutUtils.setFullWidth(context, holder.prizeText, 2f);
        LayoutUtils.setFullWidth(context, holder.winnerNameText, 2f);


        // Positions 3 and up use INVISIBLE rather than GONE for content, so the card still takes
        // its space, while the rank label is removed entirely.
        if (position1 > 2) {
            holder.prizeText.setVisibility(View.INVISIBLE);
            holder.winnerNameText.setVisibility(View.INVISIBLE);
            holder.winnerImage.setVisibility(View.INVISIBLE);
            holder.winnerLabel.setVisibility(View.GONE);
        } else {
            holder.winnerTag.setVisibility(View.VISIBLE);
            holder.winnerLabel.setVisibility(View.VISIBLE);


            ImageLoader.loadBitmapDrawable(winner.getImage_url(), holder.winnerImage, new ColorDrawable(placeHolderColors[colorIndex]), logTag);
            holder.prizeText.setText(winner.getPrize());
            holder.winnerNameText.setText(winner.getUserName());


            // Only winner-based entries show a rank label, with a taller 4:2.6 tag to fit it.
            // Other entries drop the label and use a flatter 5:2 tag. For example, rank 22 gives
            // 22 % 10 == 2 and 22 % 100 == 22, so it takes the "nd" string.
            if (winner.isWinnerbased() == 1) {
                LayoutUtils.setWidthAndHeightByRatio(context, holder.winnerTag, 4, 2.6f);
                LayoutUtils.setWidthAndHeightByRatio(context, holder.winnerLabel, 12, 1);


                // Ranks ending in 1, 2 and 3 get their own suffix strings, except 11, 12 and 13.
                // Every other rank, for example 4, uses the common "th" string.
                if (winner.getRank() % 10 == 1 && winner.getRank() % 100 != 11)
                    holder.winnerLabel.setText(winner.getRank() + context.getString(StringIds.common_txt_st));
                else if (winner.getRank() % 10 == 2 && winner.getRank() % 100 != 12)
                    holder.winnerLabel.setText(winner.getRank() + context.getString(StringIds.common_txt_nd));
                else if (winner.getRank() % 10 == 3 && winner.getRank() % 100 != 13)
                    holder.winnerLabel.setText(winner.getRank() + context.getString(StringIds.common_txt_rd));
                else
                    holder.winnerLabel.setText(winner.getRank() + context.getString(StringIds.common_txt_th));

            } else {
                holder.winnerLabel.setVisibility(View.GONE);
                LayoutUtils.setWidthAndHeightByRatio(context, holder.winnerTag, 5, 2);
            }
            // The play overlay uses the same 1.8:1 ratio as the winner image so it covers the
            // image exactly.
            LayoutUtils.setWidthAndHeightByRatio(context, holder.playButtonLayout, 1.8f, 1);
            LayoutUtils.setWidthAndHeightByRatio(context, holder.playButtonImage, 3, 3);

            // The play button is shown only when is_video is exactly 1; any other value hides it.
            if (winner.getIs_video() == 1) {
                holder.playButtonLayout.setVisibility(View.VISIBLE);

            } else {
                holder.playButtonLayout.setVisibility(View.GONE);

            }

        }

    }

    @Override
    public int getItemCount() {
        // A null winners list shows as an empty row instead of throwing.
        if (winners != null)
            return winners.size();
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the top three positions (0, 1, 2) and type 0 marks the rest.
        // onCreateViewHolder relies on these values to pick the layout.
        if (position > 2) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindContestWinner((ContestWinnerItemViewHolder) holder, position);
    }

    @Override
    public ContestWinnerItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater li = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        if (i == 0) {
            // With a null root, the layout params declared on the XML root are not applied to the
            // inflated view.
            view = li.inflate(LayoutIds.item_contest_winner_view_all, null);
        } else {
            view = li.inflate(LayoutIds.item_contest_winner, null);

        }
        return new ContestWinnerItemViewHolder(view);
    }

    public class ContestWinnerItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final LinearLayout parentLayout;
        private final TextView winnerLabel;
        private final TextView winnerNameText;
        private final TextView prizeText;
        private final ImageView winnerImage;
        private final RelativeLayout winnerTag;
        private final LinearLayout playButtonLayout;
        private final ImageView playButtonImage;

        public ContestWinnerItemViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(ViewIds.llParent);
            winnerLabel = itemView.findViewById(ViewIds.tvWinner);
            winnerNameText = itemView.findViewById(ViewIds.tvWinnerName);
            prizeText = itemView.findViewById(ViewIds.tvPrizeInfo);
            winnerImage = itemView.findViewById(ViewIds.ivWinnerImage);
            winnerTag = itemView.findViewById(ViewIds.llWinnerTag);
            playButtonLayout = itemView.findViewById(ViewIds.llPlayButton);
            playButtonImage = itemView.findViewById(ViewIds.ivPlayButton);

            // The whole card and the image both count as an image click; only the name text gives
            // a name click.
            parentLayout.setOnClickListener(this);
            winnerImage.setOnClickListener(this);
            winnerNameText.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == ViewIds.llParent || v.getId() == ViewIds.ivWinnerImage) {
                // The first argument is this card's position among the winners and the second is
                // the contest row position stored in the adapter.
                listener.onWinnerImageClick(getAdapterPosition(), position);
            }
            else if (v.getId() == ViewIds.tvWinnerName) {
                listener.onWinnerNameClick(getAdapterPosition(), position);

            }
        }
    }

    /**
     * Implemented by ContestWinnerListAdapter, which forwards both calls to its own listener
     * unchanged.
     */
    public interface ContestWinnerItemListener {
        void onWinnerImageClick(int tabPosition, int contestPosition);

        void onWinnerNameClick(int winnerPosition, int contestPosition);
    }
}
