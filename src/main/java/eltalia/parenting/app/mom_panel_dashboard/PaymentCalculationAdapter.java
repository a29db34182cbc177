/*
 * Feeds a RecyclerView with the payment-calculation lines of a DashboardData, one inflated row per
 * item with a single label. The constructor and updateData choose the list, and bindItem copies
 * each item's label into the row's text view.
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

public class PaymentCalculationAdapter extends RecyclerView.Adapter {


    private DashboardData dashboardData;
    /**
     * List of DashboardData.PaymentCalculationItem elements; updateData may leave it null, which
     * getItemCount reports as 0 rows.
     */
    ArrayList items = null;
    private Context context;

    public PaymentCalculationAdapter(Context context, DashboardData dashboardData) {

        this.context = context;
        this.dashboardData = dashboardData;
        // A missing data object or a missing list both fall back to an empty list, so the adapter
        // starts with 0 rows.
        if (dashboardData != null && dashboardData.getPaymentCalculationItems() != null) {
            items = dashboardData.getPaymentCalculationItems();
        } else {
            items = new ArrayList();
        }
    }

    @Override
    public PaymentCalculationAdapter.PaymentCalculationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.item_mompanel_dashboard_payment_calculation, parent, false);
        return new PaymentCalculationAdapter.PaymentCalculationViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentCalculationAdapter.PaymentCalculationViewHolder vh = (PaymentCalculationAdapter.PaymentCalculationViewHolder) holder;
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
     * No styling is changed per position, so a recycled holder only needs its label text replaced.
     */
    public void bindItem(PaymentCalculationAdapter.PaymentCalculationViewHolder vh, int position) {
        vh.labelText.setText(((DashboardData.PaymentCalculationItem) items.get(position)).getLabel());

    }

    /**
     * Replaces the list and redraws every row; null data empties the adapter.
     */
    public void updateData(DashboardData dashboardData) {
        if (dashboardData != null) {
            items = dashboardData.getPaymentCalculationItems();
        } else {
            items = new ArrayList();
        }
        notifyDataSetChanged();
    }



    /**
     * Holds the one label view found in the inflated row.
     */
    class PaymentCalculationViewHolder extends RecyclerView.ViewHolder {

        RobotoTextView labelText;


        public PaymentCalculationViewHolder(View itemView) {
            super(itemView);
            labelText = itemView.findViewById(ViewIds.tvPaymentCalculationText);
        }

    }
}
