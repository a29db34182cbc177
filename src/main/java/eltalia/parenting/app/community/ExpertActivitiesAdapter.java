/*
 * Lists a dashboard model's expert activity entries in a RecyclerView, one row per entry, showing
 * an earned amount, today and total values, and an optional heading. The list comes from the model
 * in the constructor or in setModel, and both use an empty list when the model is null; setModel
 * then redraws every row. onCreateViewHolder inflates a row and caches its text views in the
 * holder, and onBindViewHolder fills them through bindExpertActivity, which formats the earned
 * value with formatAmount.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ExpertActivitiesAdapter extends RecyclerView.Adapter {

    ArrayList expertActivities = null;
    Context context;
    MomDashboardModel dashboardModel;
    String label = "";

    public ExpertActivitiesAdapter(Context context, MomDashboardModel dashboardModel) {

        this.dashboardModel = dashboardModel;
        this.context = context;
        if (dashboardModel != null) {
            expertActivities = dashboardModel.getExpertActivitiesArr();
        } else {
            expertActivities = new ArrayList();
        }
    }

    /**
     * Rounds to two decimals first, then drops the fraction when it is zero. With 12.5: "12.50"
     * leaves 0.5 after the whole part, so the result is "12.50", or "13" when round is true. With
     * 7.0 or 3.999, the text is "7.00" or "4.00", so the result is "7" or "4". If parsing the
     * formatted text throws, the trace is printed and Double's plain string form is returned.
     */
    public static String formatAmount(double amount, boolean round) {
        try {
            String amountStr = "";
            DecimalFormat decimalFormat1 = new DecimalFormat("#0.00");
            DecimalFormat decimalFormat = new DecimalFormat("0.##");
            int val = (int) Double.parseDouble(decimalFormat1.format(amount));
            if (Double.parseDouble(decimalFormat1.format(amount)) - val > 0) {
                if (round) {
                    amountStr = Math.round(amount) + "";
                } else {
                    amountStr = decimalFormat1.format(amount);
                }
            } else {
                amountStr = decimalFormat.format(val);
            }
            return amountStr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return amount + "";
    }

    @Override
    public int getItemCount() {
        return expertActivities.size();
    }

    /**
     * Earned goes through formatAmount without rounding, while today and total are printed as they
     * are. A title that is blank after trimming hides the heading with GONE, so the heading takes
     * no space in the row.
     */
    public void bindExpertActivity(final ExpertActivityViewHolder holder, final int position) {
        if (expertActivities != null) {
            MomDashboardModel.ExpertActivity expertActivity = (MomDashboardModel.ExpertActivity) expertActivities.get(position);
            holder.earnedView.setText(formatAmount(expertActivity.getEarned(), false) + "");
            holder.todayView.setText(expertActivity.getToday() + "");
            holder.totalView.setText(expertActivity.getTotal() + "");
            if (expertActivity.getactivity_title().trim().length() > 0) {
                holder.headingView.setVisibility(View.VISIBLE);
                holder.headingView.setText(expertActivity.getactivity_title());
            } else {
                holder.headingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindExpertActivity((ExpertActivityViewHolder) holder, position);
    }

    @NonNull
    @Override
    public ExpertActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but without attaching, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_mom_dashboard_activities, parent, false);
        return new ExpertActivityViewHolder(view);
    }

    /**
     * Looks up the four row text views once for each inflated row, so binding never searches the
     * view tree again.
     */
    public class ExpertActivityViewHolder extends RecyclerView.ViewHolder {
        TextView totalView;
        TextView todayView;
        TextView earnedView;
        TextView headingView;

        public ExpertActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            totalView = (TextView) itemView.findViewById(ViewIds.tvTotal);
            todayView = (TextView) itemView.findViewById(ViewIds.tvToday);
            earnedView = (TextView) itemView.findViewById(ViewIds.tvEarned);
            headingView = (TextView) itemView.findViewById(ViewIds.tvActivityHeading);
        }
    }

    /**
     * Uses the same null fallback as the constructor, then notifyDataSetChanged rebinds all rows,
     * because the old and new lists are not compared.
     */
    public void setModel(MomDashboardModel dashboardModel) {
        this.dashboardModel = dashboardModel;
        if (dashboardModel != null) {
            expertActivities = dashboardModel.getExpertActivitiesArr();
        } else {
            expertActivities =  new ArrayList();
        }
        notifyDataSetChanged();
    }
}
