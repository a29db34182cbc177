/*
 * Shows a list of feeding-summary rows of two kinds: view type 0 is a day header and any other
 * type is a single feeding entry. setItems swaps in a new list and rebinds everything.
 * getItemViewType reads each item's own type, onCreateViewHolder picks the layout and holder from
 * it, and onBindViewHolder casts the holder by that same type. Labels and units are read from the
 * activity's resources at bind time.
 */
package breastfeeding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.resources2.ViewIds;

import eltalia.parenting.network.model.BreastFeeding.ParentBreastFeedSummaryModel;

import java.util.ArrayList;

public class BreastFeedingSummaryAdapter extends RecyclerView.Adapter {

    /**
     * Starts empty so getItemCount returns 0 before setItems is called. setItems stores the passed
     * reference without copying, so later edits to that list appear only after another notify.
     */
    private ArrayList<ParentBreastFeedSummaryModel> items = new ArrayList<>();
    private Activity activity;
    private final String logTag = "AdapterBreastFeedingSummary";

    public BreastFeedingSummaryAdapter(Activity activity) {
        this.activity = activity;
    }

    public class SummaryHeaderViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        View topLine;

        public SummaryHeaderViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(ViewIds.tvSummaryTitle);
            topLine = itemView.findViewById(ViewIds.topLine);
        }
    }

    public class FeedingViewHolder extends RecyclerView.ViewHolder {

        TextView feedingType;
        TextView duration;
        TextView time;
        TextView comment;
        TextView deleteButton;

        public FeedingViewHolder(View itemView) {
            super(itemView);
            feedingType = (TextView) itemView.findViewById(ViewIds.tvFeeding);
            duration = (TextView) itemView.findViewById(ViewIds.tvFeedingDuration);
            time = (TextView) itemView.findViewById(ViewIds.tvFeedingTime);
            comment = (TextView) itemView.findViewById(ViewIds.tvFeedingComment);
            deleteButton = (TextView) itemView.findViewById(ViewIds.tvDelete);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value drives both the layout choice in onCreateViewHolder and the cast in
        // onBindViewHolder: 0 means header, every other value means feeding row.
        return items.get(position).getViewType();
    }

    // Pump feeds carry a volume; other feeds carry an hh:mm:ss duration.
    private String formatDuration(String totalDuration, String breastType) {
        // For non-pump feeds the value must hold at least two colons, as in "00:05:30"; with fewer
        // parts, tokens[1] or tokens[2] throws ArrayIndexOutOfBoundsException.
        String duration;
        // The match ignores case, so "Pump" and "PUMP" also take the volume branch; for example,
        // "120" becomes "120" followed by the ml string.
        if (breastType.equalsIgnoreCase("pump")) {
            duration = totalDuration + activity.getResources().getString(StringIds.comm_bf_ml);
        } else {
            String[] tokens = totalDuration.split(":");
            String hour = tokens[0];
            String min = tokens[1];
            String sec = tokens[2];

            // The checks compare against the literal "00". "00:00:45" gives "00:45" plus the sec
            // unit, "00:05:30" gives "05:30" plus the min unit, and "01:05:30" or "0:05:30" keep
            // all three parts plus the hr unit.
            if (hour.equalsIgnoreCase("00") && min.equalsIgnoreCase("00")) {
                duration = min + ":" + sec + activity.getResources().getString(StringIds.comm_bf_sec);
            } else if (hour.equalsIgnoreCase("00")) {
                duration = min + ":" + sec + activity.getResources().getString(StringIds.comm_bf_min);
            } else {
                duration = hour + ":" + min + ":" + sec + activity.getResources().getString(StringIds.comm_bf_hr);
            }
        }
        return duration;
    }

    public void setItems(ArrayList<ParentBreastFeedSummaryModel> items) {
        this.items = items;
        // Rebinds every row, since no per-item difference is computed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType on the holder is the type it was created with, which matches the class
        // chosen in onCreateViewHolder, so the casts below hold.
        if (holder.getItemViewType() == 0) {
            SummaryHeaderViewHolder headerViewHolder = (SummaryHeaderViewHolder) holder;

            // Visibility is set on both branches because holders are reused. A header at position
            // 0 hides its top line, and headers further down show it.
            if (position != 0) {
                headerViewHolder.topLine.setVisibility(View.VISIBLE);
            } else {
                headerViewHolder.topLine.setVisibility(View.GONE);
            }

            // The title is the summary label, the feed date, the roundbk string and the day string
            // joined in that order.
            headerViewHolder.title.setText(activity.getResources().getString(StringIds.comm_bf_summary) + items.get(position).getFeedDate()
                    + activity.getResources().getString(StringIds.comm_bf_roundbk) + items.get(position).getDayString());

        } else {
            FeedingViewHolder feedingViewHolder = (FeedingViewHolder) holder;

            // The delete control is hidden on every bind, so a recycled holder never shows it in
            // this list.
            feedingViewHolder.deleteButton.setVisibility(View.INVISIBLE);
            String feedType = items.get(position).getBreastFeedingSummaryModel().getFeedType();
            // durationTitle stays empty for feed types other than left, right and pump, so the
            // duration text then starts with " : ".
            String durationTitle = "";

            if (feedType.equalsIgnoreCase("left")) {
                feedingViewHolder.feedingType.setText(activity.getResources().getString(StringIds.comm_left_feeding));
                durationTitle = activity.getResources().getString(StringIds.left_breast);
            } else if (feedType.equalsIgnoreCase("right")) {
                feedingViewHolder.feedingType.setText(activity.getResources().getString(StringIds.comm_right_feeding));
                durationTitle = activity.getResources().getString(StringIds.right_breast);
            } else if (feedType.equalsIgnoreCase("pump")) {
                feedingViewHolder.feedingType.setText(activity.getResources().getString(StringIds.comm_pump_feed));
                durationTitle = activity.getResources().getString(StringIds.comm_bf_pump);
            }

            feedingViewHolder.time.setText(items.get(position).getBreastFeedingSummaryModel().getActualFeedingTime());
            // formatDuration receives feedType as its breastType argument.
            feedingViewHolder.duration.setText(durationTitle + " : " + formatDuration(items.get(position).getBreastFeedingSummaryModel().getTotalFeedDuration(), feedType));

            // A comment that is empty or only whitespace hides the view; otherwise the untrimmed
            // comment is shown. Both branches set visibility because holders are reused.
            if (!items.get(position).getBreastFeedingSummaryModel().getFeedingComment().trim().equalsIgnoreCase("")) {
                feedingViewHolder.comment.setVisibility(View.VISIBLE);
                feedingViewHolder.comment.setText(items.get(position).getBreastFeedingSummaryModel().getFeedingComment());
            } else {
                feedingViewHolder.comment.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        // Inflating with attachToRoot false gives the row the parent's layout params, while
        // RecyclerView itself attaches the view.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_breast_feeding_summary_main, parent, false);
            return new SummaryHeaderViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_breast_feeding_summary, parent, false);
            return new FeedingViewHolder(view);
        }
    }
}
