/*
 * Lists previous months from a DashboardData as clickable rows and reports a click with that
 * month's raw monthYear string and position. bindItem reads each item's monthYear in MM-yyyy form
 * and shows it as a full month name followed by the year. The holder's click handler passes the
 * unchanged string to the PreviousMonthClickListener given at construction.
 */
package eltalia.parenting.app.mom_panel_dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PreviousMonthAdapter extends RecyclerView.Adapter {
    private final String tag = "CommunityMomPanelDashbardPrevMonthAdapter";

    ArrayList items = null;
    Context context;
    PreviousMonthClickListener listener;

    public PreviousMonthAdapter(Context context, DashboardData dashboardData, PreviousMonthClickListener listener) {
        this.context = context;
        // Null data or a null list both fall back to an empty list, giving 0 rows.
        if (dashboardData != null && dashboardData.getPreviousMonth() != null) {
            items = dashboardData.getPreviousMonth();
        } else {
            items = new ArrayList();
        }

        this.listener = listener;
    }

    @Override
    public PreviousMonthAdapter.PreviousMonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_mompanel_dashboard_previous_month, parent, false);
        return new PreviousMonthAdapter.PreviousMonthViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviousMonthAdapter.PreviousMonthViewHolder vh = (PreviousMonthAdapter.PreviousMonthViewHolder) holder;
        bindItem(vh, position);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public void bindItem(PreviousMonthViewHolder vh, int position) {
        // Rows whose monthYear is null are not bound. The text is cleared first, so a recycled
        // holder does not keep the text from its last binding.
        vh.monthText.setText("");
        // The size check only protects the empty case; position itself stays within items because
        // RecyclerView binds only below getItemCount.
        if (items != null && items.size() > 0 && ((DashboardData.PreviousMonthItem) items.get(position)).getMonthYear() != null) {

            DashboardData.PreviousMonthItem item = (DashboardData.PreviousMonthItem) items.get(position);


            // Neither format is given a locale, so the default locale applies and the month name
            // follows the device language.
            DateFormat originalFormat = new SimpleDateFormat("MM-yyyy");
            DateFormat targetFormat = new SimpleDateFormat("MMMM yyyy");

            try {
                // A string that does not match MM-yyyy throws, the catch below prints it, and the
                // row stays blank from the earlier clear.
                Date date = originalFormat.parse(item.getMonthYear());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                String previousMonth = targetFormat.format(cal.getTime());

                vh.monthText.setText(previousMonth);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


        }
    }


    public class PreviousMonthViewHolder extends RecyclerView.ViewHolder {
        TextView monthText;

        public PreviousMonthViewHolder(View itemView) {
            super(itemView);
            monthText = itemView.findViewById(ViewIds.tvPreviousMonth);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives NO_POSITION when the holder is not tied to a
                    // current position, for example while a data change is pending; such clicks
                    // are ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // monthYear may be null here, because rows with a null value are still
                    // clickable even though they show no text.
                    listener.onItemClick(((DashboardData.PreviousMonthItem) items.get(pos)).getMonthYear(), pos);
                }
            });
        }
    }

    interface PreviousMonthClickListener {
        public void onItemClick(String monthYear, int position);
    }

    /**
     * Swaps in the new list and redraws all rows; null data empties the adapter.
     */
    public void updateData(DashboardData dashboardData) {
        if (dashboardData != null) {
            items = dashboardData.getPreviousMonth();
        } else {
            items = new ArrayList();
        }
        notifyDataSetChanged();
    }
}
