/*
 * RecyclerView adapter for an order list, with one header at adapter position 0 followed by one
 * row per list entry, so position p shows items.get(p - 1). The header reads the first model
 * together with the three summary strings from setSummary, which must be set before the header
 * binds because the total is parsed as a number. Each row underlines its product id in blue, and
 * tapping the id opens AccOrderDetailsActivity with that id as the "OID" extra. The divider is
 * hidden under the last row.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model4.ProductDetailModel;

import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.activity.AccOrderDetailsActivity;

import java.util.ArrayList;

public class OrderDetailsAdapter extends RecyclerView.Adapter {

    /**
     * The two constants only need to differ, since they serve as view-type keys.
     */
    private static final int ITEM = 33333;
    private static final int HEADER = 11111;
    private ArrayList items;
    private Context context;
    private String summaryText, totalAmount, summaryFooter;

    public OrderDetailsAdapter(Context mContext, ArrayList itemList) {
        this.context = mContext;
        this.items = itemList;
    }

    @Override
    public int getItemCount() {
        // Adds one for the header. The header still reads items.get(0), so at least one item is
        // required.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int index) {
        if (index == 0) {
            return HEADER;
        }
        return ITEM;
    }

    /**
     * The parameters map to orderId shown in the count view, totalPrice shown rounded in the total
     * view, and itemCount shown in the note view. No refresh is triggered here.
     */
    public void setSummary(String orderId, String totalPrice, String itemCount) {
        this.summaryText = orderId;
        this.totalAmount = totalPrice;
        this.summaryFooter = itemCount;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == ITEM) {
            //ITEM
            ItemHolder itemHolder = (ItemHolder) holder;
            // Subtracting 1 skips the header: position 1 shows item 0.
            final ProductDetailModel model = (ProductDetailModel) items.get(position - 1);
            itemHolder.nameView.setText(model.getProductId());
            itemHolder.statusView.setText(model.getSavedAmount());
            itemHolder.qtyView.setText(model.getProductPrice());
            itemHolder.priceView.setText(model.getOrderDate());

            // The underline and blue colour span the whole id.
            SpannableString spanString = new SpannableString(model.getProductId());
            spanString.setSpan(new UnderlineSpan(), 0, model.getProductId().length(), 0);
            spanString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, spanString.length(), 0);

            itemHolder.nameView.setText(spanString);

            // The last row sits at position items.size(). With 3 items at positions 1 to 3,
            // position 3 hides its divider.
            if (position == items.size()) {
                itemHolder.divider.setVisibility(View.GONE);
            } else {
                itemHolder.divider.setVisibility(View.VISIBLE);
            }

            itemHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String OID = model.getProductId();
                    Intent intent = new Intent(getContext(OrderDetailsAdapter.this), AccOrderDetailsActivity.class);
                    intent.putExtra("OID", OID);
                    getContext(OrderDetailsAdapter.this).startActivity(intent);
                }
            });
        } else {
            //HEADER
            HeaderHolder headerHolder = (HeaderHolder) holder;
            // The header and the first item row read the same model.
            final ProductDetailModel mModel = (ProductDetailModel) items.get(0);

            HeaderHolder.getTitleView(headerHolder).setText(mModel.getProductName());
            HeaderHolder.getStatusView(headerHolder).setText(mModel.getCouponCode());
            HeaderHolder.getDateView(headerHolder).setText(mModel.getCashDiscount());
            HeaderHolder.getNoteView(headerHolder).setText(summaryFooter);

            // The total is parsed and rounded to a whole number: "1249.5" shows "1250". A null or
            // non-numeric total throws.
            HeaderHolder.getTotalView(headerHolder).setText("" + Math.round(Double.parseDouble(totalAmount)));
            HeaderHolder.getCountView(headerHolder).setText(summaryText);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        // Both layouts are inflated without a parent, and the view type picks the holder class.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (itemViewType == HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.rv_hlv_order_details_header, null));
        } else {
            return new ItemHolder(inflater.inflate(R.layout.rv_hlv_order_details_item, null));
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView statusView;
        TextView qtyView;
        TextView priceView;
        View divider;

        public ItemHolder(View view) {
            super(view);

            nameView = (TextView) view.findViewById(R.id.rv_hlv_order_details_item_tv_itemName);
            statusView = (TextView) view.findViewById(R.id.rv_hlv_order_details_item_tv_itemstatus);
            qtyView = (TextView) view.findViewById(R.id.rv_hlv_order_details_item_tv_itemquantity);
            priceView = (TextView) view.findViewById(R.id.rv_hlv_order_details_item_tv_itemprice);
            divider = view.findViewById(R.id.rv_hlv_order_details_item_view_divider);
        }
    }

    /**
     * Keeps its views private and exposes them through static accessors used by onBindViewHolder.
     */
    public static class HeaderHolder extends RecyclerView.ViewHolder {

        private TextView titleView, statusView, dateView, noteView, totalView, countView;

        public HeaderHolder(View view) {

            super(view);

            titleView = (TextView) view.findViewById(R.id.tvTitle);
            statusView = (TextView) view.findViewById(R.id.rv_hlv_order_details_header_tv_status);
            dateView = (TextView) view.findViewById(R.id.rv_hlv_order_details_header_tv_orderedOn);
            noteView = (TextView) view.findViewById(R.id.tvNote);
            totalView = (TextView) view.findViewById(R.id.rv_hlv_order_details_header_tv_productCost);
            countView = (TextView) view.findViewById(R.id.rv_aov_context_parent_tv_orderId);
        }

        static TextView getTotalView(HeaderHolder h) {
            return h.totalView;
        }

        static TextView getCountView(HeaderHolder h) {
            return h.countView;
        }

        static TextView getTitleView(HeaderHolder h) {
            return h.titleView;
        }

        static TextView getStatusView(HeaderHolder h) {
            return h.statusView;
        }

        static TextView getDateView(HeaderHolder h) {
            return h.dateView;
        }

        static TextView getNoteView(HeaderHolder h) {
            return h.noteView;
        }
    }

    /**
     * Lets the click listener reach the adapter's context.
     */
    static Context getContext(OrderDetailsAdapter adapter) {
        return adapter.context;
    }
}
