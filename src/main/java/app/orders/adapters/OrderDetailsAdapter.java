/*
 * Lists the payments of a BankDetailsResponse, one row per payment, and opens a dialog when a
 * row's Details label is tapped. The dialog lists the response's products that belong to that
 * payment's order. getItemCount and bindItem read only the payments list. The click handler
 * filters the products list by the tapped row's order id and hands the result to OrderItemAdapter
 * inside the dialog. Each row shows a name, a rupee-prefixed formatted amount, tracking views for
 * one order id value, and a divider on every row but the last.
 */
package app.orders.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import refundmodel.BankDetailsResponse;
import refundmodel.CashRefundPayment;
import refundmodel.ProductItem;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.OrderDetailsViewHolder> {

    /**
     * Payments drive the row count and the binding; a null list gives zero rows, so bindItem is
     * never called.
     */
    private final ArrayList<CashRefundPayment> orders;
    /**
     * Products for all payments, filtered per order only when a Details dialog opens; bindItem
     * itself never reads this list.
     */
    private final ArrayList<ProductItem> products;
    private final Context context;

    public OrderDetailsAdapter(Context context, BankDetailsResponse response) {
        this.context = context;
        this.orders = response.getPayments();
        this.products = response.getProducts();
    }

    /**
     * The underline span covers indexes 0 to 7, which is exactly the seven characters of the fixed
     * word, so the word and the end index must change together.
     */
    private void underlineDetailsLabel(TextView textView) {
        final SpannableString content = new SpannableString("Details");
        content.setSpan(new UnderlineSpan(), 0, 7, 0);
        textView.setText(content);
    }

    @Override
    public int getItemCount() {
        return orders != null ? orders.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderDetailsViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @SuppressLint("SetTextI18n")
    public void bindItem(@NonNull OrderDetailsViewHolder vHolder, int position) {
        // Each row binds the payment at the same position; this adapter has no header offset.
        final CashRefundPayment item = orders.get(position);
        underlineDetailsLabel(vHolder.detailsText);
        vHolder.productNameText.setText(item.getName());
        vHolder.priceText.setText("₹ " + AppUtils.formatAmountString(item.getAmount()));

        // Tracking views show only when the order id equals the string "2" exactly; both branches
        // set visibility because recycled holders would otherwise keep the previous row's state.
        if (item.getOrderId().equals("2")) {
            vHolder.trackingLabel.setVisibility(View.VISIBLE);
            vHolder.trackingText.setVisibility(View.VISIBLE);
        } else {
            vHolder.trackingLabel.setVisibility(View.GONE);
            vHolder.trackingText.setVisibility(View.GONE);
        }

        // Hides the divider under the final row only; e.g. with 3 payments, positions 0 and 1 show
        // it and position 2 does not.
        if (position == orders.size() - 1) {
            vHolder.dividerView.setVisibility(View.GONE);
        } else {
            vHolder.dividerView.setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, replacing the one a recycled holder carried.
        vHolder.detailsText.setOnClickListener(new View.OnClickListener() {
                                                   @Override
                                                   public void onClick(View v) {
                                                       AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                       LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                                       final View dialogView = inflater.inflate(R.layout.dialog_details, null);
                                                       builder.setView(dialogView);
                                                       // The dialog window gets no title and a transparent
                                                       // background, so only the inflated layout's own
                                                       // shape is visible.
                                                       Dialog dialog = new Dialog(context);
                                                       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                       dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                                       dialog.setContentView(dialogView);
                                                       RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);

                                                       ArrayList<ProductItem> newItems = new ArrayList<>();
                                                       // The position is read at tap time through
                                                       // getAdapterPosition rather than the bound position,
                                                       // so it reflects moves made after binding.
                                                       String orderId = orders.get(vHolder.getAdapterPosition()).getOrderId();
                                                       // Collects the products whose order id matches the
                                                       // tapped payment's id, ignoring case; no match gives
                                                       // the dialog an empty list.
                                                       for (int i = 0; i < products.size(); i++) {
                                                           if (orderId.equalsIgnoreCase(products.get(i).getOrderId())) {
                                                               newItems.add(products.get(i));
                                                           }
                                                       }

                                                       // OrderItemAdapter rechecks each product against
                                                       // this order id with a case-sensitive comparison, so
                                                       // a product matched here only by ignoring case is
                                                       // bound with its views hidden.
                                                       OrderItemAdapter orderItemAdapter = new OrderItemAdapter(context, newItems, orders.get(vHolder.getAdapterPosition()).getOrderId());
                                                       recyclerView.setAdapter(orderItemAdapter);
                                                       recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));

                                                       // The dialog width is the screen width divided by
                                                       // 1.1 and truncated to int; e.g. 1080 pixels gives
                                                       // 981, leaving a side margin, while the height wraps
                                                       // the content.
                                                       int width = (int) (context.getResources().getDisplayMetrics().widthPixels / 1.1f);
                                                       dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                                                       dialog.show();
                                                   }
                                               }

        );

    }

    @NonNull
    @Override
    public OrderDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acc_refund_approved_item, parent, false);
        return new OrderDetailsViewHolder(view);
    }

    /**
     * Caches the row views found by id in the acc_refund_approved_item layout, so bindItem does
     * not search the view tree on each bind.
     */
    public static class OrderDetailsViewHolder extends RecyclerView.ViewHolder {

        LinearLayout orderLayout;
        TextView orderIdText;
        RobotoTextView productNameText;
        LinearLayout priceLayout;
        RobotoTextView priceText;
        RobotoTextView detailsText;
        RelativeLayout statusLayout;
        TextView tagText;
        RobotoTextView trackingLabel;
        TextView trackingText;
        View dividerView;

        public OrderDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View view) {
            orderLayout = view.findViewById(R.id.summaryLayout);
            orderIdText = view.findViewById(R.id.headerText);
            productNameText = view.findViewById(R.id.titleText);
            priceLayout = view.findViewById(R.id.infoLayout);
            priceText = view.findViewById(R.id.refundAmountText);
            detailsText = view.findViewById(R.id.detailsText);
            statusLayout = view.findViewById(R.id.statusLayout);
            tagText = view.findViewById(R.id.tagText);
            trackingLabel = view.findViewById(R.id.trackingLabel);
            trackingText = view.findViewById(R.id.trackingText);
            dividerView = view.findViewById(R.id.divider);
        }
    }
}
