/*
 * Lists period and ovulation detail entries, each as a title, a description and a colored circle
 * chosen by row position. setItems replaces the list and redraws every row, and getItemCount
 * reports 0 until a non-empty list is set. onBindViewHolder passes each row to bindItem, which
 * reads the row's views from a FetusHistoryHolder made in onCreateViewHolder.
 */
package app.norlavan.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.DrawableIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.parenting.network.model.PeriodAndOvulation.PeriodAndOvulationDetailsModal;

import java.util.ArrayList;

public class FetusHistoryAdapter extends RecyclerView.Adapter {

    private final String tag = "AdapterNorlaVanHistory";

    /**
     * Raw list; every element must be a PeriodAndOvulationDetailsModal, or the cast in bindItem
     * throws ClassCastException.
     */
    private ArrayList items;
    private Context context;

    public FetusHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give 0, so no row is bound before setItems supplies
        // data.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    public void bindItem(FetusHistoryHolder holder, int position) {
        // The row position indexes the list directly, so positions must stay within the list set
        // by setItems.
        PeriodAndOvulationDetailsModal obj = (PeriodAndOvulationDetailsModal) items.get(position);
        holder.titleView.setText(obj.getTitle());
        holder.descriptionView.setText(obj.getDescription());
        // Only positions 0 to 4 get a circle background. From position 5 on the background is
        // cleared, so a recycled holder does not keep the circle it last showed.
        if (position == 0) {
            holder.circleView.setBackground(context.getResources().getDrawable(DrawableIds.circle_pink_500));
        } else if (position == 1) {
            holder.circleView.setBackground(context.getResources().getDrawable(DrawableIds.circle_pink_light1));
        } else if (position == 2) {
            holder.circleView.setBackground(context.getResources().getDrawable(DrawableIds.circle_green4));
        } else if (position == 3) {
            holder.circleView.setBackground(context.getResources().getDrawable(DrawableIds.circle_voilet2));
        } else if (position == 4) {
            holder.circleView.setBackground(context.getResources().getDrawable(DrawableIds.circle_yellow2));
        } else {
            holder.circleView.setBackground(null);
        }
    }


    @Override
    public FetusHistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.period_ovulation_detail_items, parent, false);
        return new FetusHistoryHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((FetusHistoryHolder) holder, position);
    }


    /**
     * Keeps the given list itself, not a copy, and redraws every row; later changes to that list
     * show only after another notify call.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Finds the three row views once per inflated row, so binding a recycled row needs no view
     * lookups.
     */
    public class FetusHistoryHolder extends RecyclerView.ViewHolder {

        public TextView titleView, descriptionView;
        View circleView;

        public FetusHistoryHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(ViewIds.tvTitle);
            descriptionView = (TextView) itemView.findViewById(ViewIds.tvDescription);
            circleView = itemView.findViewById(ViewIds.view);

        }
    }
}
