/*
 * Binds a list of kick-count history records to four-column table rows: each row shows date, start
 * time, duration and kick count. setItems stores the caller's list and refreshes the whole view.
 * onCreateViewHolder inflates a row and looks up its four cells once, and bindItem fills them for
 * a position and alternates the row shading.
 */
package app.fetus2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.utils.AppUtils;
import eltalia.parenting.network.model.fetus_movement.ModelFetusMovementHistoryInfo;

import java.util.ArrayList;
import java.util.Locale;

import app.resources2.ColorResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

/**
 * Shows fetus kick-count history rows. items must hold only ModelFetusMovementHistoryInfo objects, or
 * the cast in bindItem fails.
 */
public class FetusMovementHistoryAdapter extends RecyclerView.Adapter<FetusMovementHistoryAdapter.HistoryViewHolder> {

    /**
     * Raw list, null until setItems; the caller's list itself is held, so later changes to it show
     * only after another setItems or notify call.
     */
    private ArrayList items;
    private Context context;
    private final String tag = "AdapterNorlaVanHistory";

    public FetusMovementHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null or empty list both report zero rows, so nothing is bound before setItems is
        // called.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    public ArrayList getItems() {
        return items;
    }

    public void bindItem(HistoryViewHolder holder, int position) {

        ModelFetusMovementHistoryInfo info = (ModelFetusMovementHistoryInfo) items.get(position);

        // Alternate row backgrounds
        if (position % 2 == 1) {
            holder.dateView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
            holder.startTimeView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
            holder.durationView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
            holder.kickCountView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.gray100));
        } else {
            holder.dateView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            holder.startTimeView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            holder.durationView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
            holder.kickCountView.setBackgroundColor(ContextCompat.getColor(context, ColorResources.white));
        }

        holder.dateView.setText(info.getDate());
        // The start time is shown in 12-hour form with an AM/PM marker, and the English locale
        // keeps that marker the same whatever the device language is.
        holder.startTimeView.setText(AppUtils.formatDateTimeLocale(info.getStartSession(), "hh:mm a", Locale.ENGLISH));
        holder.durationView.setText(info.getDuration());
        // Appending an empty string makes the count a String, so setText shows the number as text.
        holder.kickCountView.setText(info.getKickCount() + "");

    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        bindItem((HistoryViewHolder) holder, position);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches rows itself; parent is still passed
        // so the row gets its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_fetus_kids_history, parent, false);
        return new HistoryViewHolder(view);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        // Every visible row is rebound, since no finer change information is available.
        notifyDataSetChanged();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {

        public TextView dateView;
        public TextView startTimeView;
        public TextView durationView;
        public TextView kickCountView;

        public HistoryViewHolder(View view) {
            super(view);
            // The four cells are found once per holder and reused on every rebind.
            dateView = view.findViewById(ViewIds.tvDate);
            startTimeView = view.findViewById(ViewIds.tvStartTime);
            durationView = view.findViewById(ViewIds.tvTotalTimeDuration);
            kickCountView = view.findViewById(ViewIds.tvTotalKickCount);

        }
    }
}
