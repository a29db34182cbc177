/*
 * RecyclerView adapter that draws quiz leaderboard rows from LeaderboardDetailsList items in one
 * of three layouts. rowType picks the layout for the whole list, since getItemViewType ignores
 * position. onCreateViewHolder turns that type into a holder class, and onBindViewHolder then
 * branches on the holder's class rather than on the type. The three holders look up views by
 * shared ids, so each layout must define every id its holder binds. mode only matters for ranked
 * rows, where it decides whether a rank badge appears.
 */
package leaderboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.IconFontFace;
import eltalia.commonlibrary.app.utils.RobotoTextView;
import eltalia.commonlibrary.app.utils.LayoutUtils;
import eltalia.parenting.app.quiz.model.quiz_leaderboard.LeaderboardDetailsList;

import java.util.ArrayList;

import app.resources2.DrawableIds;
import app.resources2.ViewIds;
import app.resources2.LayoutIds;
import app.resources2.StringIds;

public class LeaderboardAdapter2 extends RecyclerView.Adapter {

    /**
     * Used in binding to load badge drawables and to size the badge icon.
     */
    private Context context;

    /**
     * Raw list whose elements are cast to LeaderboardDetailsList in onBindViewHolder; any other
     * element type throws ClassCastException.
     */
    private ArrayList items;

    private int rowType, mode;

    public LeaderboardAdapter2(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {

        // A null list shows as empty rather than throwing.
        return (items != null) ? items.size() : 0;
    }

    // 0 and 2: ranked row, 1: winner row without rank, 3: non-winner row without rank
    @Override
    public int getItemViewType(int position) {

        // Every row gets the same type. Values 0 to 3 pass through unchanged, and any other
        // rowType falls back to 0. For example, rowType 7 gives type 0 and a ranked row.
        if (rowType == 0)
            return 0;
        else if (rowType == 2)
            return 2;
        else if(rowType == 3)
            return 3;
        else if (rowType == 1){
            return 1;
        }
        else
            return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        LeaderboardDetailsList bean = (LeaderboardDetailsList) items.get(position);

        // The three holder classes are unrelated siblings, so the order of these instanceof checks
        // does not change which branch runs.
        if (holder instanceof NotWinnerRowHolder) {

            NotWinnerRowHolder notWinnerRowHolder = (NotWinnerRowHolder) holder;

            notWinnerRowHolder.userNameText.setText(bean.getUserName());
            notWinnerRowHolder.quizDescText.setText(bean.getUserProfileDesc());

            notWinnerRowHolder.scoreLayout.setVisibility(View.VISIBLE);
            // Shows correct answers over total questions, for example 7 and 10 become "7/10".
            notWinnerRowHolder.scoreText.setText(bean.getCorrectAnswer() + "/" + bean.getTotalQuestion());

            notWinnerRowHolder.prizeLayout.setVisibility(View.VISIBLE);
            // A null or whitespace-only cash value shows as "₹0"; otherwise the value follows the
            // rupee sign, so "50" becomes "₹50".
            if (bean.getWinLoyaltyCash() != null && bean.getWinLoyaltyCash().trim().length() > 0) {
                notWinnerRowHolder.prizeText.setText("₹" + bean.getWinLoyaltyCash());
            } else {
                notWinnerRowHolder.prizeText.setText("₹" + "0");
            }

        }
        else if (holder instanceof NoRankRowHolder) {
            NoRankRowHolder noRankRowHolder = (NoRankRowHolder) holder;

            noRankRowHolder.userNameText.setText(bean.getUserName());
            noRankRowHolder.quizDescText.setText(bean.getUserProfileDesc());
            // The "won" label comes from the view's own context and is followed by " ₹" and the
            // cash value as it stands.
            noRankRowHolder.winAmountText.setText(noRankRowHolder.winAmountText.getContext().getString(StringIds.won) + " ₹" + bean.getWinLoyaltyCash());

            noRankRowHolder.scoreLayout.setVisibility(View.VISIBLE);
            noRankRowHolder.scoreText.setText(bean.getCorrectAnswer() + "/" + bean.getTotalQuestion());

            noRankRowHolder.prizeLayout.setVisibility(View.VISIBLE);
            // Same blank check as the not-winner row, but the prize text here has no rupee sign,
            // so a blank value shows just "0".
            if (bean.getWinLoyaltyCash() != null && bean.getWinLoyaltyCash().trim().length() > 0) {
                noRankRowHolder.prizeText.setText(bean.getWinLoyaltyCash());
            } else {
                noRankRowHolder.prizeText.setText("0");
            }
        }
        else if (holder instanceof RankRowHolder) {

            RankRowHolder rankRowHolder = (RankRowHolder) holder;

            // Sizes the badge icon through LayoutUtils with the two given ratio values before its
            // visibility is decided.
            LayoutUtils.setWidthAndHeightByRatio(context, rankRowHolder.batchIcon, 14.16f, 0.75f);

            rankRowHolder.userNameText.setText(bean.getUserName());
            rankRowHolder.quizDescText.setText(bean.getUserProfileDesc());
            rankRowHolder.winAmountText.setText(rankRowHolder.winAmountText.getContext().getString(StringIds.won) + " ₹" + bean.getWinLoyaltyCash());


            // The badge only shows when mode is 1 and a rank exists. Each comparison parses the
            // rank again, so a non-numeric rank throws NumberFormatException here. Only ranks 1, 2
            // and 3 get a badge drawable.
            if (bean.getRank() != null && mode == 1) {
                rankRowHolder.batchIcon.setVisibility(View.VISIBLE);
                if (Integer.parseInt(bean.getRank()) == 1) {
                    rankRowHolder.batchIcon.setBackground(context.getResources().getDrawable(DrawableIds.lbd_batch_one));
                } else if (Integer.parseInt(bean.getRank()) == 2) {
                    rankRowHolder.batchIcon.setBackground(context.getResources().getDrawable(DrawableIds.lbd_batch_second));
                } else if (Integer.parseInt(bean.getRank()) == 3) {
                    rankRowHolder.batchIcon.setBackground(context.getResources().getDrawable(DrawableIds.lbd_batch_third));
                }
            } else {
                // Hiding the badge explicitly matters because holders are recycled; a reused view
                // could otherwise keep an earlier row's badge.
                rankRowHolder.batchIcon.setVisibility(View.GONE);
            }

            rankRowHolder.secsLayout.setVisibility(View.VISIBLE);
            // The quiz time string is shown as given, with no formatting.
            rankRowHolder.secsText.setText(bean.getQuiztime());

            rankRowHolder.scoreLayout.setVisibility(View.VISIBLE);
            rankRowHolder.scoreText.setText(bean.getCorrectAnswer() + "/" + bean.getTotalQuestion());

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        RecyclerView.ViewHolder viewHolder = null;

        // Fills the parent's width and wraps its content in height. These params are set by hand
        // because each layout is inflated with a null parent, which discards the root's own layout
        // params.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        // Types 0 and 2 share the ranked layout and holder; they differ only in the value
        // getItemViewType reports.
        if (viewType == 0 || viewType == 2) {

            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(LayoutIds.quiz_leaderboard_details_row, null);
            v.setLayoutParams(params);
            viewHolder = new RankRowHolder(v);

        } else if (viewType == 1) {

            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(LayoutIds.quiz_leaderboard_details_row_without_rank, null);
            v.setLayoutParams(params);
            viewHolder = new NoRankRowHolder(v);

        } else if(viewType == 3) {

            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(LayoutIds.quiz_leaderboard_details_row_not_winner_without_rank, null);
            v.setLayoutParams(params);
            viewHolder = new NotWinnerRowHolder(v);

        }
        // A type outside 0 to 3 would return null here, but getItemViewType only produces 0 to 3.
        return viewHolder;
    }

    /**
     * Holder for the ranked layout: badge icon, name, description, win amount, seconds and score
     * views.
     */
    public class RankRowHolder extends RecyclerView.ViewHolder {

        LinearLayout detailsLayout;
        IconFontFace batchIcon;
        RobotoTextView userNameText, quizDescText, winAmountText, secsText, scoreText;

        LinearLayout secsLayout, scoreLayout;
        LinearLayout userProfileLayout;

        public RankRowHolder(View itemView) {
            super(itemView);

            detailsLayout = (LinearLayout) itemView.findViewById(ViewIds.llLeaderboardDetails);

            batchIcon = (IconFontFace) itemView.findViewById(ViewIds.ifLdbBatch);

            userNameText = (RobotoTextView) itemView.findViewById(ViewIds.rtLdbUsrName);
            quizDescText = (RobotoTextView) itemView.findViewById(ViewIds.rtLdbQuizDesc);
            winAmountText = (RobotoTextView) itemView.findViewById(ViewIds.rtLdbWinAmount);
            secsText = (RobotoTextView) itemView.findViewById(ViewIds.rtSecs);
            scoreText = (RobotoTextView) itemView.findViewById(ViewIds.rtScore);

            secsLayout = (LinearLayout) itemView.findViewById(ViewIds.llSecs);
            scoreLayout = (LinearLayout) itemView.findViewById(ViewIds.llScore);

            userProfileLayout = (LinearLayout) itemView.findViewById(ViewIds.llUserProfile);
        }
    }
    /**
     * Holder for the winner layout without a rank: name, description, win amount, score and prize
     * views.
     */
    private class NoRankRowHolder extends RecyclerView.ViewHolder {
        LinearLayout detailsLayout;
        RobotoTextView userNameText, quizDescText, winAmountText, scoreText, prizeText;

        LinearLayout scoreLayout, prizeLayout;
        LinearLayout userProfileLayout;

        public NoRankRowHolder(View itemView) {
            super(itemView);

            detailsLayout = (LinearLayout) itemView.findViewById(ViewIds.llLeaderboardDetails);

            userNameText = (RobotoTextView) itemView.findViewById(ViewIds.rtLdbUsrName);
            quizDescText = (RobotoTextView) itemView.findViewById(ViewIds.rtLdbQuizDesc);
            winAmountText = (RobotoTextView) itemView.findViewById(ViewIds.rtLdbWinAmount);
            scoreText = (RobotoTextView) itemView.findViewById(ViewIds.rtScore);
            prizeText = (RobotoTextView) itemView.findViewById(ViewIds.rtPrize);

            scoreLayout = (LinearLayout) itemView.findViewById(ViewIds.llScore);
            prizeLayout = (LinearLayout) itemView.findViewById(ViewIds.llPrize);

            userProfileLayout = (LinearLayout) itemView.findViewById(ViewIds.llUserProfile);
        }
    }

    /**
     * Holder for the non-winner layout: name, description, score and prize, with no win amount.
     */
    private class NotWinnerRowHolder extends RecyclerView.ViewHolder {
        LinearLayout detailsLayout;
        RobotoTextView userNameText, quizDescText, scoreText, prizeText;

        LinearLayout scoreLayout, prizeLayout;

        public NotWinnerRowHolder(View itemView) {
            super(itemView);

            detailsLayout = (LinearLayout) itemView.findViewById(ViewIds.llLeaderboardDetails);

            userNameText = (RobotoTextView) itemView.findViewById(ViewIds.rtLdbUsrName);
            quizDescText = (RobotoTextView) itemView.findViewById(ViewIds.rtLdbQuizDesc);

            scoreLayout = (LinearLayout) itemView.findViewById(ViewIds.llScore);
            scoreText = (RobotoTextView) itemView.findViewById(ViewIds.rtScore);

            prizeLayout = (LinearLayout) itemView.findViewById(ViewIds.llPrize);
            prizeText = (RobotoTextView) itemView.findViewById(ViewIds.rtPrize);

        }
    }
}
