/*
 * RecyclerView adapter that shows one row per CommunityExpertStatsModel. Each row has its day
 * text, the first row alone shows a gray bracket background, and every row but the last shows a
 * divider. There is a single view type, so every row is built from the same layout by
 * onCreateViewHolder and bound by position in onBindViewHolder.
 */
package app.ui.community;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.parenting.network.model.CommunityExpertStatsModel;

import java.util.ArrayList;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

public class CommunityExpertStatsAdapter extends RecyclerView.Adapter {

    private ArrayList items;
    private Context context;

    public CommunityExpertStatsAdapter(Activity context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The list must be non-null before the RecyclerView asks for a count, since size is called
        // on it directly.
        return items.size();
    }

    public void setItems(ArrayList items) {
        this.items = items;
        // A full refresh is needed because the first and last rows look different. A change in
        // size moves which row shows the bracket or hides the ruler.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DayViewHolder dayViewHolder = (DayViewHolder) holder;
        // Every element must be a CommunityExpertStatsModel, because any other type fails the cast
        // here.
        CommunityExpertStatsModel communityExpertStatsModel = (CommunityExpertStatsModel) items.get(position);

        dayViewHolder.dayText.setText(communityExpertStatsModel.getDay());
        dayViewHolder.dayText.setVisibility(View.VISIBLE);

        if (position == 0) {
            dayViewHolder.grayBracket.setVisibility(View.VISIBLE);
        } else {
            dayViewHolder.grayBracket.setVisibility(View.GONE);
        }

        // INVISIBLE keeps the ruler's space, unlike GONE, so the last row keeps its height. In a
        // one-item list, that row both shows the bracket and hides the ruler.
        if (position == items.size() - 1) {
            dayViewHolder.ruler.setVisibility(View.INVISIBLE);
        } else {
            dayViewHolder.ruler.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.item_expert_stats_day_view, viewGroup, false);
        return new DayViewHolder(view);
    }

    /**
     * Caches the three views found by id so that binding does not search the layout each time.
     */
    public class DayViewHolder extends RecyclerView.ViewHolder {

        TextView dayText;
        RelativeLayout grayBracket;
        View ruler;

        public DayViewHolder(View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(ViewIds.tvDayNo);
            ruler = itemView.findViewById(ViewIds.ruler);
            grayBracket = (RelativeLayout) itemView.findViewById(ViewIds.rlDayGrayBrackground);
        }
    }
}
