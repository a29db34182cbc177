/*
 * Shows refund entries beneath a fixed placeholder row, optionally capped so that only a few
 * entries appear. Row 0 is the placeholder, and every later row binds the refund item one index
 * lower, so both the count and the binding carry a +1 offset. A bound row can turn its order id
 * into a link to an order-details screen when the id contains the current user's id. It can also
 * link its product name to product details when the item has a usable product id. Each row shows
 * its note when the note is not blank, and labels its amount as refunded or used depending on the
 * refund amount.
 */
package app.orders.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.config4.UserProfileManager;

import refundmodel.RefundItem;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccOrderDetailsActivity;
import fc.admin.fcexpressadmin.utils.AppUtils;

import eltalia.commonlibrary.app.utils.BootHelper;
import eltalia.commonlibrary.app.utils.RobotoTextView;

import java.util.ArrayList;

import model.ProductDetailIntentModel;

public class RefundInfoAdapter extends RecyclerView.Adapter<RefundInfoAdapter.RefundInfoViewHolder> {

    /**
     * Refund entries; null gives no rows at all, not even the placeholder.
     */
    private final ArrayList<RefundItem> refundItems;
    private final Context context;
    /**
     * When true, the row count is capped at 5, placeholder included.
     */
    private boolean isLimited;
    /**
     * Passed through unchanged as the QTYPE extra when an order-details screen is started.
     */
    private String qType;


    public RefundInfoAdapter(Context context, ArrayList<RefundItem> items, boolean isLimited, String qType) {
        this.context = context;
        this.refundItems = items;
        this.isLimited = isLimited;
        this.qType = qType;
    }

    /**
     * Starts the order-details activity with the order id under the key OID and the query type
     * under QTYPE; renaming these keys changes what the started screen receives.
     */
    private void startOrderDetails(String orderId, String qType) {
        Intent orderDetailsIntent = new Intent(context, AccOrderDetailsActivity.class);
        orderDetailsIntent.putExtra("OID", orderId);
        orderDetailsIntent.putExtra("QTYPE", qType);
        context.startActivity(orderDetailsIntent);
    }

    /**
     * Builds a product-detail model from the item's product id, with fixed values for the other
     * arguments, and passes it to openProductDetails; the position must already be the item index,
     * not the adapter row.
     */
    private void showRefundDialog(int position) {
        ProductDetailIntentModel productDetailIntentModel = new ProductDetailIntentModel(context, false, refundItems.get(position).getProductId(), "", null, "AccCashRefundInfoAdapter");
        BootHelper.openProductDetails(productDetailIntentModel);
    }

    /**
     * Returns the text with a clickable span and a red colour span over its whole length; the
     * clickable span's onClick is empty, and navigation is done by the click listener that
     * bindItem sets on the view.
     */
    private SpannableStringBuilder makeOrderIdLink(String string) {
        final SpannableStringBuilder str = new SpannableStringBuilder(string);
        str.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }
                    }, 0, string.length(),
                0);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)),
                0,
                string.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return str;
    }

    /**
     * Applies the same red clickable styling as makeOrderIdLink, here to the product name shown in
     * actionText.
     */
    private SpannableStringBuilder makeStatusLink(String string) {
        final SpannableStringBuilder str = new SpannableStringBuilder(string);
        str.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                        }
                    }, 0, string.length(),
                0);
        str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)),
                0,
                string.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return str;
    }

    @Override
    public int getItemCount() {
        // Examples: with isLimited, 8 items give 5 rows and 3 items give 4. Without it, 3 items
        // give 4 rows, one being the placeholder at row 0.
        if (refundItems == null) {
            return 0;
        }
        // In the capped case, a list of fewer than 5 items also gets the placeholder row; from 5
        // items on, the count stays at 5, so only the first 4 entries are reachable.
        if (isLimited) {
            return refundItems.size() < 5 ? refundItems.size() + 1 : 5;
        } else {
            return refundItems.size() + 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RefundInfoViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Hides every content section and shows the placeholder text; hidePlaceholder reverses exactly
     * these five views, so a recycled holder can switch between the two modes.
     */
    public void showPlaceholder(RefundInfoViewHolder vHolder) {
        vHolder.noteLayout.setVisibility(View.GONE);
        vHolder.headerLayout.setVisibility(View.GONE);
        vHolder.amountLayout.setVisibility(View.GONE);
        vHolder.statusLayout.setVisibility(View.GONE);
        vHolder.placeholderText.setVisibility(View.VISIBLE);

    }

    @SuppressLint("SetTextI18n")
    public void bindItem(@NonNull RefundInfoViewHolder vHolder, int position) {
        // Decides on the placeholder by the holder's adapter position, while the entry index below
        // is derived from the position argument.
        if (vHolder.getAdapterPosition() == 0) {
            showPlaceholder(vHolder);
        } else {
            hidePlaceholder(vHolder);
            // Shifts past the placeholder row; e.g. adapter row 3 binds refundItems[2].
            position = position - 1;
            final RefundItem item = refundItems.get(position);
            // The order id becomes a red link to order details only when it contains the id
            // returned by UserProfileManager's getUserId; otherwise the listener is cleared, so a
            // recycled holder does not open the previous row's order.
            if (item.getOrderId().contains(UserProfileManager.getInstance(context).getUserId())) {
                vHolder.orderIdText.setText(makeOrderIdLink(item.getOrderId()), TextView.BufferType.SPANNABLE);
                vHolder.orderIdText.setMovementMethod(LinkMovementMethod.getInstance());
                vHolder.orderIdText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startOrderDetails(item.getOrderId(), qType);
                    }
                });
            } else {
                vHolder.orderIdText.setOnClickListener(null);
                vHolder.orderIdText.setText(item.getOrderId());
            }

            // A note that is empty or only whitespace hides the note section; the text is set in
            // both branches, so a hidden section never keeps an older row's note.
            if (item.getNote().trim().length() > 0) {
                vHolder.noteLayout.setVisibility(View.VISIBLE);
                vHolder.noteText.setText(item.getNote());
            } else {
                vHolder.noteText.setText(item.getNote());
                vHolder.noteLayout.setVisibility(View.GONE);
            }

            // A product name equal to the literal text "null" makes the row show the description
            // instead, with the status hidden and no click action.
            if (item.getProductName().equals("null")) {
                vHolder.actionText.setText(item.getDescription());
                vHolder.statusText.setVisibility(View.GONE);
                vHolder.actionText.setOnClickListener(null);
            } else {
                vHolder.statusText.setVisibility(View.VISIBLE);
                vHolder.actionText.setText(makeStatusLink(item.getProductName()), TextView.BufferType.SPANNABLE);
                vHolder.actionText.setMovementMethod(LinkMovementMethod.getInstance());
                vHolder.statusText.setText(item.getStatus());
                // A product id that is null, empty, or "0" once trimmed gets no click action; any
                // other id, including one of blank spaces, opens product details.
                if (item.getProductId() != null && item.getProductId().length() > 0 && !item.getProductId().trim().equalsIgnoreCase("0")) {
                    // The listener keeps the shifted item index, which showRefundDialog uses
                    // directly.
                    vHolder.actionText.setOnClickListener(new RefundActionListener(position));
                } else {
                    // a recycled holder must not keep the previous row's listener
                    vHolder.actionText.setOnClickListener(null);
                }
            }

            // A refund amount of zero or less switches the row to show the used amount with its
            // minus signs stripped; e.g. refund "0" and used "-250.50" show Refund Used, with
            // 250.50 passed to the formatter.
            if (Float.parseFloat(item.getRefundAmount()) <= 0) {
                vHolder.amountLabel.setText("Refund Used");
                vHolder.amountText.setText("₹ " + AppUtils.formatAmountString(item.getUsedAmount().replace("-", "")));
            } else {
                vHolder.amountLabel.setText("Refund Amount");
                vHolder.amountText.setText("₹ " + AppUtils.formatAmountString(item.getRefundAmount()));
            }

            // Compares the shifted index, so the divider is hidden under the last entry; in capped
            // mode with more than 4 entries no visible row reaches this index, so every entry
            // shown keeps its divider.
            if (position == refundItems.size() - 1) {
                vHolder.dividerView.setVisibility(View.GONE);
            } else {
                vHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Holds the item index captured at bind time and acts only on clicks from a view whose id is
     * actionText, ignoring any other view it is attached to.
     */
    public class RefundActionListener implements View.OnClickListener {

        int position;

        public RefundActionListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.actionText:
                    showRefundDialog(position);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RefundInfoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.acc_refund_details_item, parent, false);
        return new RefundInfoViewHolder(view);
    }

    /**
     * Also shows the note section; bindItem hides it again for a blank note, so this call must
     * come before that check.
     */
    public void hidePlaceholder(RefundInfoViewHolder vHolder) {
        vHolder.noteLayout.setVisibility(View.VISIBLE);
        vHolder.headerLayout.setVisibility(View.VISIBLE);
        vHolder.amountLayout.setVisibility(View.VISIBLE);
        vHolder.statusLayout.setVisibility(View.VISIBLE);
        vHolder.placeholderText.setVisibility(View.GONE);
    }

    /**
     * Caches the row views found by id; field names differ from layout ids (orderIdText is
     * titleText, statusLayout is actionLayout, amountLayout is infoLayout, dividerView is
     * bottomDivider), so check these mappings before editing the layout.
     */
    public static class RefundInfoViewHolder extends RecyclerView.ViewHolder {

        LinearLayout headerLayout;
        RobotoTextView headerTitle;

        TextView labelText;
        RobotoTextView orderIdText;
        LinearLayout noteLayout;
        RobotoTextView noteText;
        LinearLayout statusLayout;
        RobotoTextView actionText;
        RobotoTextView statusText;
        LinearLayout amountLayout;
        RobotoTextView amountText;
        RobotoTextView amountLabel;
        View dividerView;
        RobotoTextView placeholderText;

        public RefundInfoViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private void bindViews(@NonNull View view) {
            headerLayout = view.findViewById(R.id.headerLayout);
            headerTitle = view.findViewById(R.id.headerTitle);
            labelText = view.findViewById(R.id.headerText);
            orderIdText = view.findViewById(R.id.titleText);
            noteLayout = view.findViewById(R.id.noteLayout);
            noteText = view.findViewById(R.id.noteText);
            statusLayout = view.findViewById(R.id.actionLayout);
            actionText = view.findViewById(R.id.actionText);
            statusText = view.findViewById(R.id.statusText);
            amountLayout = view.findViewById(R.id.infoLayout);
            amountText = view.findViewById(R.id.amountText);
            amountLabel = view.findViewById(R.id.amountLabel);
            dividerView = view.findViewById(R.id.bottomDivider);
            placeholderText = view.findViewById(R.id.placeholderText);
        }
    }
}
