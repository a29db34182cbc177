/*
 * Feeds a RecyclerView with one row per expert activity from an ExpertDashboardModel. Each row
 * fills two parallel sets of earned, today and total figures, each set with an optional heading.
 * The constructor pulls the activity list from the model, and setDashboardModel pulls it again and
 * redraws every row. Earned amounts pass through the static formatAmount, while today and total
 * counts are shown as plain text.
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

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ExpertActivityAdapter extends RecyclerView.Adapter {
    Context context;
    ArrayList expertActivities = null;
    String defaultText = "";
    ExpertDashboardModel dashboardModel;

    /**
     * Holds two matching groups of views per row, the plain-named group and the group with the 2
     * suffix, which bindExpertActivity fills from the matching getters.
     */
    public class ExpertActivityViewHolder extends RecyclerView.ViewHolder {

        TextView activityLabelView;
        TextView totalView;
        TextView todayView;
        TextView earnedView;
        TextView activityHeadingView;

        TextView total2View;
        TextView today2View;
        TextView earned2View;
        TextView activityHeading2View;


        public ExpertActivityViewHolder(View v) {
            super(v);

            activityLabelView = (TextView) v.findViewById(ViewIds.tvActivityLabel);
            totalView = (TextView) v.findViewById(ViewIds.tvTotal);
            todayView = (TextView) v.findViewById(ViewIds.tvToday);
            earnedView = (TextView) v.findViewById(ViewIds.tvEarned);
            activityHeadingView = (TextView) v.findViewById(ViewIds.tvActivityHeading);

            total2View = (TextView) v.findViewById(ViewIds.tvTotal2);
            today2View = (TextView) v.findViewById(ViewIds.tvToday2);
            earned2View = (TextView) v.findViewById(ViewIds.tvEarned2);
            activityHeading2View = (TextView) v.findViewById(ViewIds.tvActivityHeading2);

        }
    }

    public ExpertActivityAdapter(Context context, ExpertDashboardModel dashboardModel) {
        super();
        this.dashboardModel = dashboardModel;
        this.context = context;
        // A null model falls back to an empty list, so getItemCount reports zero rows.
        if (dashboardModel != null) {
            this.expertActivities = dashboardModel.getExpertActivitiesArr();
        } else {
            this.expertActivities = new ArrayList<ExpertDashboardModel.ExpertActivity>();
        }
    }

    // Whole values lose their decimals; others keep two places or are rounded when requested.
    public static String formatAmount(double val, boolean floor) {
        String str1;
        try {
            // df rounds to two places; df2 drops a zero fraction so whole values print without
            // decimals. Both take their symbols from the default locale.
            DecimalFormat df = new DecimalFormat("#0.00");
            DecimalFormat df2 = new DecimalFormat("0.##");

            // The whole part comes from the already rounded text, so 2.999 becomes "3.00", counts
            // as the whole number 3 and prints "3".
            int valInt = (int) Double.parseDouble(df.format(val));

            if ((Double.parseDouble(df.format(val)) - valInt) > 0) {
                // floor uses Math.round, which rounds to nearest: 3.456 prints "3" and 3.6 prints
                // "4". Without floor, 3.456 prints "3.46".
                if (floor) {
                    str1 = Math.round(val) + "";
                } else {
                    str1 = df.format(val);
                }
            } else {
                str1 = df2.format(valInt);
            }
        } catch (Exception e) {
            // Any exception falls back to the raw Double text, such as "3.456". One case is a
            // default locale with a comma decimal separator, whose formatted text
            // Double.parseDouble rejects.
            e.printStackTrace();
            str1 = val + "";
        }
        return str1;
    }

    @Override
    public int getItemCount() {
        return expertActivities.size();
    }

    public void bindExpertActivity(ExpertActivityViewHolder holder, int pos) {
        ExpertDashboardModel.ExpertActivity expertActivity;
        if (expertActivities != null) {
            expertActivity = (ExpertDashboardModel.ExpertActivity) expertActivities.get(pos);

            holder.activityLabelView.setText(expertActivity.getActivity_label());

            // Earned goes through formatAmount with floor off, so fractional amounts keep two
            // places.
            holder.earnedView.setText(formatAmount(expertActivity.getEarned(), false) + "");
            holder.todayView.setText(expertActivity.getToday() + "");
            holder.totalView.setText(expertActivity.getTotal() + "");

            // A heading shows only for a title that is not blank after trimming. The explicit
            // VISIBLE matters because a recycled holder may still carry GONE from an earlier row.
            if (expertActivity.getActivity_title() != null && expertActivity.getActivity_title().trim().length() > 0) {
                holder.activityHeadingView.setVisibility(View.VISIBLE);
                holder.activityHeadingView.setText(expertActivity.getActivity_title());
            } else {
                holder.activityHeadingView.setVisibility(View.GONE);
            }

            // The second group follows the same rules with the 2 fields and its own heading.
            holder.earned2View.setText(formatAmount(expertActivity.getEarned2(), false) + "");
            holder.today2View.setText(expertActivity.getToday2() + "");
            holder.total2View.setText(expertActivity.getTotal2() + "");

            if (expertActivity.getActivity_title2() != null && expertActivity.getActivity_title2().trim().length() > 0) {
                holder.activityHeading2View.setVisibility(View.VISIBLE);
                holder.activityHeading2View.setText(expertActivity.getActivity_title2());
            } else {
                holder.activityHeading2View.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindExpertActivity((ExpertActivityViewHolder) holder, position);
    }

    @Override
    public ExpertActivityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching it to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_expert_dashboard_activities, parent, false);
        ExpertActivityViewHolder vh = new ExpertActivityViewHolder(v);
        return vh;
    }

    /**
     * Replaces the row source with the new model's list, or with an empty list for null, then
     * redraws all rows.
     */
    public void setDashboardModel(ExpertDashboardModel dashboardModel) {
        this.dashboardModel = dashboardModel;

        if (dashboardModel != null) {
            this.expertActivities = dashboardModel.getExpertActivitiesArr();
        } else {
            this.expertActivities = new ArrayList<ExpertDashboardModel.ExpertActivity>();
        }
        notifyDataSetChanged();
    }
}
