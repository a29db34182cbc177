/*
 * Lists contest prizes in a RecyclerView with one row type. setDataList swaps in a raw list of
 * ModelContestMetaData and triggers a full rebind, and onBindViewHolder fills the rank number, its
 * ordinal suffix, the prize and its description. The first row hides its separator.
 */
package eltalia.parenting.app.contest.contest_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.parenting.network.model.memory_contest.ModelContestMetaData;

import java.util.ArrayList;

/**
 * Declared with the raw adapter type, so onBindViewHolder casts each holder to PrizeViewHolder;
 * this holds because onCreateViewHolder creates no other kind.
 */
public class ContestDetailAdapter extends RecyclerView.Adapter {

    private final PrizeHost listener;
    private Context context;

    public interface PrizeHost {

    }

    public class PrizeViewHolder extends RecyclerView.ViewHolder {
        private TextView rankText;
        private TextView rankPositionText;
        private TextView prizeText, infoText;
        private View separatorView;

        public PrizeViewHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(ViewIds.txtPrizeRank);
            rankPositionText = itemView.findViewById(ViewIds.txtPrizeRankPosition);
            prizeText = itemView.findViewById(ViewIds.txtPrize);
            infoText = itemView.findViewById(ViewIds.txtPrizeInfo);
            separatorView = itemView.findViewById(ViewIds.viewSeperater);
        }
    }

    public ContestDetailAdapter(PrizeHost prizeHost, Context mActivity) {
        this.listener = prizeHost;
        this.context = mActivity;
    }


    /**
     * Raw list whose elements are cast to ModelContestMetaData at bind time; it is null until
     * setDataList runs, and getItemCount reports that as zero rows.
     */
    private ArrayList dataList;


    @Override
    public int getItemCount() {
        if (dataList != null && dataList.size() > 0) return dataList.size();
        else return 0;

    }

    public void setDataList(ArrayList dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PrizeViewHolder prizeViewHolder = (PrizeViewHolder) holder;


        // The empty-string prefix makes the rank into text, so a numeric rank is not passed to the
        // setText overload that takes a resource id.
        prizeViewHolder.rankText.setText("" + ((ModelContestMetaData) dataList.get(position)).getRank());

        // Ordinal suffix for the rank
        if (dataList != null && dataList.get(position) != null && ((ModelContestMetaData) dataList.get(position)).getRank() % 10 == 1 && ((ModelContestMetaData) dataList.get(position)).getRank() % 100 != 11) {
            // Ranks ending in 1 take this suffix except those ending in 11: 1 and 21 match, while
            // 11 and 111 fall through to the last branch. The 2 and 3 branches below exclude 12
            // and 13 the same way.
            prizeViewHolder.rankPositionText.setText(context.getString(StringIds.common_txt_st));
        } else if (dataList != null && dataList.get(position) != null && ((ModelContestMetaData) dataList.get(position)).getRank() % 10 == 2 && ((ModelContestMetaData) dataList.get(position)).getRank() % 100 != 12) {
            prizeViewHolder.rankPositionText.setText(context.getString(StringIds.common_txt_nd));
        }else if (dataList != null && dataList.get(position) != null   && ((ModelContestMetaData)dataList.get(position)).getRank() % 10 == 3 && ((ModelContestMetaData)dataList.get(position)).getRank() % 100 != 13) {
            prizeViewHolder.rankPositionText.setText(context.getString(StringIds.common_txt_rd));
        } else {
            // Reached for every other rank, for example 4, 11, 12, 13, 20 and 112; a negative rank
            // also lands here, because Java's % keeps the sign of the left operand.
            prizeViewHolder.rankPositionText.setText(context.getString(StringIds.common_txt_th));
        }

        // Both states are set because a recycled holder may have been bound at another position
        // before.
        if (position == 0) {
            prizeViewHolder.separatorView.setVisibility(View.GONE);
        } else {
            prizeViewHolder.separatorView.setVisibility(View.VISIBLE);
        }

        prizeViewHolder.prizeText.setText(((ModelContestMetaData) dataList.get(position)).getPrize());
        prizeViewHolder.infoText.setText(((ModelContestMetaData) dataList.get(position)).getDescription());
     }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the row's XML layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_contest_prize_layout, parent, false);
        return new PrizeViewHolder(view);
    }

}
