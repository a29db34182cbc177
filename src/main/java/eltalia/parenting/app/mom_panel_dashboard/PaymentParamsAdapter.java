/*
 * Feeds a RecyclerView with the payment parameters of a DashboardData, one inflated row per item
 * showing a name next to its value. The constructor and updateData choose the list, and bindItem
 * copies both strings of each item into the row's two text views.
 */
package eltalia.parenting.app.mom_panel_dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.ArrayList;

public class PaymentParamsAdapter extends RecyclerView.Adapter {


    private DashboardData dashboardData;
    /**
     * List of DashboardData.PaymentParamItem elements; updateData may leave it null, which
     * getItemCount reports as 0 rows.
     */
    ArrayList items = null;
    private Context context;

    public PaymentParamsAdapter(Context context, DashboardData dashboardData) {

        this.context = context;
        this.dashboardData = dashboardData;
        // A missing data object or a missing list both fall back to an empty list, so the adapter
        // starts with 0 rows.
        if (dashboardData != null && dashboardData.getPaymentParamItems() != null) {
            items = dashboardData.getPaymentParamItems();
        } else {
            items = new ArrayList();
        }
    }

    @Override
    public PaymentParamsAdapter.PaymentParamsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_mompanel_dashboard_payment_params, parent, false);
        return new PaymentParamsAdapter.PaymentParamsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentParamsAdapter.PaymentParamsViewHolder vh = (PaymentParamsAdapter.PaymentParamsViewHolder) holder;
        bindItem(vh, position);
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size();
        }


        return 0;
    }

    /**
     * Both texts are overwritten on every bind, so a recycled holder never shows values from its
     * previous row.
     */
    public void bindItem(PaymentParamsAdapter.PaymentParamsViewHolder vh, int position) {
        vh.nameText.setText(((DashboardData.PaymentParamItem) items.get(position)).getName());
        vh.valueText.setText(((DashboardData.PaymentParamItem) items.get(position)).getValue());

    }

    /**
     * Replaces the list and redraws every row; null data empties the adapter.
     */
    public void updateData(DashboardData dashboardData) {
        if (dashboardData != null) {
            items = dashboardData.getPaymentParamItems();
        } else {
            items = new ArrayList();
        }
        notifyDataSetChanged();
    }



    /**
     * Holds the name and value views found in the inflated row.
     */
    class PaymentParamsViewHolder extends RecyclerView.ViewHolder {

        RobotoTextView nameText, valueText;


        public PaymentParamsViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(ViewIds.tvParamText);
            valueText = itemView.findViewById(ViewIds.tvParamValue);
        }

    }
}
