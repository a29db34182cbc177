/*
 * Lists the previous months from a dashboard model, one row per entry, each showing the month name
 * and year and a divider line that is hidden on the last row. Tapping a row passes the entry's raw
 * month string and its position to the MonthClickListener given to the constructor. The
 * constructor and setModel both fall back to an empty list when the model or its month list is
 * null, and setModel redraws every row.
 */
package eltalia.parenting.app.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import eltalia.parenting.network.model.MomDashboardModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PreviousMonthAdapter extends RecyclerView.Adapter {

    private final String adapterTag = "CommuntyExpertDashbardPreviousMonthAdapter";
    ArrayList prevMonthList = null;
    Context context;
    MonthClickListener listener;

    public PreviousMonthAdapter(Context context, MomDashboardModel dashboardModel, MonthClickListener listener) {
        this.context = context;
        // Checking the month list itself as well as the model keeps getItemCount from reading a
        // null list.
        if (dashboardModel != null && dashboardModel.getPrevMonth() != null) {
            prevMonthList = dashboardModel.getPrevMonth();
        } else {
            prevMonthList = new ArrayList();
        }
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return prevMonthList.size();
    }

    public void bindPreviousMonth(final PreviousMonthViewHolder holder, final int position) {
        // The divider appears only between rows, so the last position hides it.
        if (position == prevMonthList.size() - 1) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        // Shows the month as its full name plus year in the default locale. When monthYear is null
        // or unparsable, the text view is left empty.
        holder.monthView.setText("");
        if (prevMonthList != null && prevMonthList.size() > 0 && ((MomDashboardModel.PrevMonth) prevMonthList.get(position)).getMonthYear() != null) {
            MomDashboardModel.PrevMonth prevMonth = (MomDashboardModel.PrevMonth) prevMonthList.get(position);
            Date date = null;
            // Parses "MM-yyyy" and writes "MMMM yyyy", so "03-<year>" becomes "March <year>". The
            // default parser is lenient, so month 13 rolls over into January of the next year.
            SimpleDateFormat sdf = new SimpleDateFormat("MM-yyyy");
            SimpleDateFormat spf = new SimpleDateFormat("MMMM yyyy");
            try {
                date = sdf.parse(prevMonth.getMonthYear());
                Calendar calDate = Calendar.getInstance();
                calDate.setTime(date);
                holder.monthView.setText(spf.format(calDate.getTime()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public PreviousMonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_mom_dashboard_previous_month, parent, false);
        return new PreviousMonthViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindPreviousMonth((PreviousMonthViewHolder) holder, position);
    }

    public class PreviousMonthViewHolder extends RecyclerView.ViewHolder {
        TextView monthView;
        View lineView;

        public PreviousMonthViewHolder(@NonNull View itemView) {
            super(itemView);
            monthView = (TextView) itemView.findViewById(ViewIds.tvPreviousMonth);
            lineView = itemView.findViewById(ViewIds.viewLine);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // NO_POSITION occurs when the row has been removed or is waiting for a new
                    // layout after notifyDataSetChanged; returning early avoids reading index -1.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener is used without a null check, so the constructor needs a
                    // non-null one.
                    listener.onMonthClicked(((MomDashboardModel.PrevMonth) prevMonthList.get(pos)).getMonthYear(), pos);
                }
            });
        }

    }


    /**
     * Package-private, so only types in this package can implement it.
     */
    interface MonthClickListener {
        void onMonthClicked(String monthYear, int position);
    }

    /**
     * Uses the constructor's fallback, then notifyDataSetChanged rebinds all rows, which also
     * moves the hidden divider to the new last row.
     */
    public void setModel(MomDashboardModel model) {
        if (model != null && model.getPrevMonth() != null) {
            prevMonthList = model.getPrevMonth();
        } else {
            prevMonthList = new ArrayList();
        }
        notifyDataSetChanged();
    }

}
