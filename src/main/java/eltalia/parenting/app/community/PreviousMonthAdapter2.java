/*
 * Lists previous months from an ExpertDashboardModel in a RecyclerView and reports taps to a
 * MonthClickListener with the month's raw text and row position. Each stored month-year value is
 * shown as the full month name and year, and the divider under the last row is hidden. The
 * constructor and setDashboardModel both fall back to an empty list when the model or its list is
 * null; setDashboardModel also redraws.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.parenting.network.model.ExpertDashboardModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PreviousMonthAdapter2 extends RecyclerView.Adapter {

    private final String logTag = "CommuntyExpertDashbardPreviousMonthAdapter";
    Context context;
    ArrayList prevMonths = null;
    MonthClickListener monthClickListener;


    public PreviousMonthAdapter2(Context context, ExpertDashboardModel dashboardModel,
                                 MonthClickListener monthClickListener) {
        super();
        this.context = context;
        if (dashboardModel != null && dashboardModel.getPrevMonth() != null) {
            this.prevMonths = dashboardModel.getPrevMonth();
        } else {
            this.prevMonths = new ArrayList<ExpertDashboardModel.PrevMonth>();
        }
        // Must be non-null, since the row click calls it without a check.
        this.monthClickListener = monthClickListener;
    }

    @Override
    public int getItemCount() {
        return prevMonths.size();
    }

    public void bindPreviousMonth(PreviousMonthViewHolder holder, int pos) {

        // Only the last row drops its divider; the other branch restores it on recycled holders.
        if (pos == prevMonths.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        // Clearing first matters because holders are recycled and the branch below can leave the
        // text untouched.
        holder.monthView.setText("");
        // An empty list or a row with a null or unparseable month-year leaves the month blank.
        if (prevMonths != null && prevMonths.size() > 0 && (((ExpertDashboardModel.PrevMonth) prevMonths.get(pos)).getMonthYear() != null)) {
            ExpertDashboardModel.PrevMonth prevMonth = (ExpertDashboardModel.PrevMonth) prevMonths.get(pos);

            // Parses a two-digit month and four-digit year and formats them as the full month name
            // plus year, using the default locale's month names.
            SimpleDateFormat fromFormat = new SimpleDateFormat("MM-yyyy");
            SimpleDateFormat toFormat = new SimpleDateFormat("MMMM yyyy");
            Date fDate;
            try {
                fDate = fromFormat.parse(prevMonth.getMonthYear());
                Calendar c = Calendar.getInstance();
                c.setTime(fDate);
                holder.monthView.setText(toFormat.format(c.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public PreviousMonthViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_expert_dashboard_previous_month, parent, false);
        return new PreviousMonthViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPreviousMonth((PreviousMonthViewHolder) holder, position);
    }


    public void setDashboardModel(ExpertDashboardModel dashboardModel) {
        if (dashboardModel != null && dashboardModel.getPrevMonth() != null) {
            this.prevMonths = dashboardModel.getPrevMonth();
        } else {
            this.prevMonths = new ArrayList<ExpertDashboardModel.PrevMonth>();
        }
        notifyDataSetChanged();
    }


    public class PreviousMonthViewHolder extends RecyclerView.ViewHolder {

        TextView monthView;
        View lineView;

        public PreviousMonthViewHolder(View v) {
            super(v);
            monthView = (TextView) v.findViewById(ViewIds.tvPreviousMonth);
            lineView = v.findViewById(ViewIds.viewLine);


            // The position is looked up at click time instead of being captured at bind.
            // NO_POSITION, reported while the row has no valid adapter position, is ignored so
            // prevMonths.get never receives -1.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener receives the unformatted stored text, not the displayed month
                    // name.
                    monthClickListener.onMonthClick(((ExpertDashboardModel.PrevMonth) prevMonths.get(position)).getMonthYear(), position);
                }
            });
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface MonthClickListener {
        void onMonthClick(String month, int pos);
    }
}
