/*
 * Builds each row in code rather than from a layout: a vertical LinearLayout holding a
 * ShortListedProductView above a horizontal bar of three equal buttons for add to cart, delete and
 * share. Binding passes the ShortlistProduct to the product view and wires the buttons to the
 * RecyclerItemListener, which receives the row's adapter position.
 */
package adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import eltalia.commonlibrary.network.model.ShortlistProduct;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.view.ShortListedProductView;
import listeners.RecyclerItemListener;

/**
 * Rows of a saved product list (recently viewed): the product with add-to-cart, delete and share
 * buttons that report the row's position to the listener.
 */
public class RecentlyViewedAdapter2 extends RecyclerView.Adapter<RecentlyViewedAdapter2.Holder> {

    private final Context context;
    /**
     * Elements are cast to ShortlistProduct when bound, so the list must hold only that type.
     */
    private final ArrayList products;
    private final RecyclerItemListener listener;

    public RecentlyViewedAdapter2(Context context, String listName, ArrayList products, RecyclerItemListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ShortListedProductView productView;
        final TextView addToCart, delete, share;

        Holder(LinearLayout row, ShortListedProductView productView, TextView addToCart, TextView delete, TextView share) {
            super(row);
            this.productView = productView;
            this.addToCart = addToCart;
            this.delete = delete;
            this.share = share;
        }
    }

    /**
     * Adds a centred label to the bar with width 0 and weight 1, so three buttons split the bar's
     * width equally; the padding values are raw pixels, not scaled by density.
     */
    private TextView button(LinearLayout bar, int textRes) {
        TextView button = new TextView(context);
        button.setText(textRes);
        button.setGravity(Gravity.CENTER);
        button.setPadding(8, 24, 8, 24);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShortListedProductView productView = new ShortListedProductView(context);
        row.addView(productView);
        LinearLayout bar = new LinearLayout(context);
        row.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The buttons are created in the order add to cart, delete, share, matching the Holder
        // constructor's parameters.
        return new Holder(row, productView, button(bar, R.string.action_add_to_cart), button(bar, R.string.delete), button(bar, R.string.share));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.productView.setProduct((ShortlistProduct) products.get(position));
        // Listeners are replaced on every bind and read the position when tapped, so a row that
        // moved reports where it is now.
        holder.addToCart.setOnClickListener(v -> listener.onAddToCart(holder.getAdapterPosition()));
        holder.delete.setOnClickListener(v -> listener.onDelete(holder.getAdapterPosition()));
        holder.share.setOnClickListener(v -> listener.onShare(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
