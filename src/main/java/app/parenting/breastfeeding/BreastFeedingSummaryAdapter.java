/*
 * Renders a flat list of breastfeeding summary rows in a RecyclerView, where each model's view
 * type picks a date header (0) or a feed entry (any other value). Headers show the date and day.
 * Entries show the localized feed type, time, formatted duration and an optional comment. setItems
 * replaces the list wholesale, and getItems returns that same list, so a caller who edits it
 * changes what the adapter shows. Taps on an entry's delete view go to the DeleteListener with the
 * row's adapter position, and then every row is rebound.
 */
package app.parenting.breastfeeding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import eltalia.parenting.network.model.BreastFeeding.ParentBreastFeedSummaryModel;

import java.util.ArrayList;

import app.resources2.StringIds;

public class BreastFeedingSummaryAdapter extends RecyclerView.Adapter {
    private Activity activity;
    /**
     * Rows in display order. The list starts empty, so the count is zero until setItems is called.
     */
    private ArrayList<ParentBreastFeedSummaryModel> items;

    private DeleteListener listener;

    private final String tag = "AdapterSummary";

    public interface DeleteListener {
        void onDeleteClicked(int position);
    }

    public BreastFeedingSummaryAdapter(Activity activity, DeleteListener listener) {
        items = new ArrayList<>();
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Pump entries get the raw duration plus " ml". The pump test compares the feedingType
     * argument itself with "pump", ignoring case. Every other duration must be "hh:mm:ss", because
     * parts 0 to 2 of the split are read and fewer colons throw ArrayIndexOutOfBoundsException.
     */
    private String formatDuration(String duration, String feedingType) {
        String formatDur = "";
        if (feedingType.equalsIgnoreCase("pump"))
            formatDur = duration + " ml";
        else {
            String[] arrTime = duration.split(":");
            String hour = arrTime[0];
            String min = arrTime[1];
            String sec = arrTime[2];
            // The unit label comes from the parts. "00:00:45" gives "00:45" plus the seconds
            // label. "00:05:30" gives "05:30" plus the minutes label. A non-zero hour keeps all
            // three parts plus the hours label.
            if (hour.equalsIgnoreCase("00") && min.equalsIgnoreCase("00"))
                formatDur = min + ":" + sec + activity.getResources().getString(StringIds.comm_bf_sec);
            else if (hour.equalsIgnoreCase("00"))
                formatDur = min + ":" + sec + activity.getResources().getString(StringIds.comm_bf_min);
            else
                formatDur = hour + ":" + min + ":" + sec + activity.getResources().getString(StringIds.comm_bf_hr);
        }
        return formatDur;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The model's own view type drives both onCreateViewHolder and onBindViewHolder; 0 means
     * header.
     */
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            MainViewHolder holderMain = (MainViewHolder) holder;

            // Only the very first row hides the line above its header, so every later header shows
            // it.
            if (position != 0)
                holderMain.topLine.setVisibility(View.VISIBLE);
            else
                holderMain.topLine.setVisibility(View.GONE);

            // The title joins the summary label, the feed date, the bracket label and the day
            // string in that order, with no added spaces.
            holderMain.title.setText(activity.getResources().getString(StringIds.comm_bf_summary) + items.get(position).getFeedDate() +
                    activity.getResources().getString(StringIds.comm_bf_roundbk) + items.get(position).getDayString());
        } else {
            ItemViewHolder holderItem = (ItemViewHolder) holder;
            String feedingType = "";
            String value = items.get(position).getBreastFeedingSummaryModel().getFeedType();
            // Raw feed types are matched ignoring case, and each one sets the row heading and the
            // short label used in the duration text. Any other value leaves the label empty and
            // does not touch the heading.
            if (value.equalsIgnoreCase("left")) {
                holderItem.feedingType.setText(activity.getResources().getString(StringIds.comm_left_feeding));
                feedingType = activity.getResources().getString(StringIds.left_breast);
            } else if (value.equalsIgnoreCase("right")) {
                holderItem.feedingType.setText(activity.getResources().getString(StringIds.comm_right_feeding));
                feedingType = activity.getResources().getString(StringIds.right_breast);
            } else if (value.equalsIgnoreCase("pump")) {
                holderItem.feedingType.setText(activity.getResources().getString(StringIds.comm_pump_feed));
                feedingType = activity.getResources().getString(StringIds.comm_bf_pump);
            }

            holderItem.time.setText(items.get(position).getBreastFeedingSummaryModel().getActualFeedingTime());
            // The second argument is the localized label built above, not the raw feed type.
            holderItem.duration.setText(feedingType + " : " + formatDuration(items.get(position).getBreastFeedingSummaryModel().getTotalFeedDuration(), feedingType));

            // A comment that is empty or only whitespace hides the view. VISIBLE is set again
            // otherwise, because holders are recycled between rows.
            if (items.get(position).getBreastFeedingSummaryModel().getFeedingComment().trim().equalsIgnoreCase(""))
                holderItem.comment.setVisibility(View.GONE);
            else {
                holderItem.comment.setVisibility(View.VISIBLE);
                holderItem.comment.setText(items.get(position).getBreastFeedingSummaryModel().getFeedingComment());
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates the header layout; every other type gets the entry layout and an
        // ItemViewHolder.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(app.resources2.LayoutIds.item_breast_feeding_summary_main, parent, false);
            return new MainViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(app.resources2.LayoutIds.item_breast_feeding_summary, parent, false);
            return new ItemViewHolder(v);
        }
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        View topLine;

        public MainViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(app.resources2.ViewIds.tvSummaryTitle);
            topLine = itemView.findViewById(app.resources2.ViewIds.topLine);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView feedingType, duration, time, comment;
        TextView deleteButton;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            feedingType = itemView.findViewById(app.resources2.ViewIds.tvFeeding);
            duration = itemView.findViewById(app.resources2.ViewIds.tvFeedingDuration);
            time = itemView.findViewById(app.resources2.ViewIds.tvFeedingTime);
            comment = itemView.findViewById(app.resources2.ViewIds.tvFeedingComment);
            deleteButton = itemView.findViewById(app.resources2.ViewIds.tvDelete);
            deleteButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == app.resources2.ViewIds.tvDelete) {
                // The position is read from the holder at tap time. Every row is then rebound,
                // whether or not the listener changed the list.
                listener.onDeleteClicked(getAdapterPosition());
                notifyDataSetChanged();
            }
        }
    }

    public ArrayList<ParentBreastFeedSummaryModel> getItems() {
        return items;
    }

    /**
     * Keeps the passed list itself and redraws all rows. The raw type accepts any ArrayList, but
     * binding reads its elements as summary models.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

}
