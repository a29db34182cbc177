/*
 * Binds a list of products into rows of the Details dialog list. A row shows its name and a
 * rupee-prefixed amount only when the product's order id equals the order id given to the
 * constructor. Rows that do not match still count toward the rows, but their layouts and divider
 * are hidden. The caller passes a list it has already filtered, so this check acts as a second,
 * case-sensitive filter.
 */
package app.orders.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import refundmodel.ProductItem;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.ArrayList;

public class OrderItemAdapter extends RecyclerView.Adapter<OrderItemAdapter.OrderItemViewHolder> {

    /**
     * May be null, which yields zero rows.
     */
    private final ArrayList<ProductItem> items;
    private final Context context;
    private final String orderId;

    public OrderItemAdapter(Context context, ArrayList<ProductItem> items, String orderId) {
        this.items = items;
        this.context = context;
        this.orderId = orderId;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull OrderItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(@NonNull OrderItemViewHolder vHolder, int position) {
        final ProductItem item = items.get(position);
        // Hides the divider under the last row; e.g. with 4 items only position 3 loses it.
        if (position == items.size() - 1) {
            vHolder.getDivider().setVisibility(View.GONE);
        } else {
            vHolder.getDivider().setVisibility(View.VISIBLE);
        }

        // Calls equals on the stored id, so a null stored id throws here, while a null product id
        // simply counts as no match.
        if (orderId.equals(item.getOrderId())) {
            vHolder.getSummaryLayout().setVisibility(View.VISIBLE);
            vHolder.getInfoLayout().setVisibility(View.VISIBLE);
            vHolder.getTitleText().setText(item.getName());
            vHolder.getPriceText().setText("₹ " + AppUtils.formatAmountString(item.getAmount()));
        } else {
            // Rows that do not match hide their summary, info and divider; every branch sets these
            // views because recycled holders would otherwise keep the previous item's visibility.
            vHolder.getSummaryLayout().setVisibility(View.GONE);
            vHolder.getInfoLayout().setVisibility(View.GONE);
            vHolder.getDivider().setVisibility(View.GONE);

        }
    }

    @NonNull
    @Override
    public OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acc_refund_item, parent, false);
        return new OrderItemViewHolder(view);
    }

    /**
     * Finds the row views once per holder and exposes, through getters, the ones that bindItem
     * changes.
     */
    public static class OrderItemViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout summaryLayout;
        private RobotoTextView titleText;
        private RobotoTextView priceText;
        private TextView headerText;
        private View divider;
        private LinearLayout infoLayout;

        public OrderItemViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View view) {
            summaryLayout = view.findViewById(R.id.summaryLayout);
            headerText = view.findViewById(R.id.headerText);
            titleText = view.findViewById(R.id.titleText);
            infoLayout = view.findViewById(R.id.infoLayout);
            priceText = view.findViewById(R.id.priceText);
            divider = view.findViewById(R.id.divider);
        }

        public LinearLayout getSummaryLayout() {
            return summaryLayout;
        }

        public RobotoTextView getTitleText() {
            return titleText;
        }

        public RobotoTextView getPriceText() {
            return priceText;
        }

        public View getDivider() {
            return divider;
        }

        public LinearLayout getInfoLayout() {
            return infoLayout;
        }
    }
}
