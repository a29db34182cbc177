/*
 * Binds RecentlyViewedProduct entries into account_list_product_row views through the public
 * Holder, showing name, a combined price line and the image, and routes buy-now, delete and share
 * taps to a RecyclerItemListener with the row's position.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import fc.admin.fcexpressadmin.R;
import listeners.RecyclerItemListener;
import productlisting.RecentlyViewedProduct;

/** The notify-me list: a row a product (picture, name, price) with buy now, delete and share. */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.Holder> {

    private final Activity activity;
    /**
     * Elements are cast to RecentlyViewedProduct on bind, so the list must hold only that type.
     */
    private final ArrayList products;
    private final RecyclerItemListener listener;

    public ProductListAdapter(Activity activity, ArrayList products, RecyclerItemListener listener) {
        this.activity = activity;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.account_list_product_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        RecentlyViewedProduct product = (RecentlyViewedProduct) products.get(position);
        holder.name.setText(product.getProductName());
        // Builds one price line from three fields: for selling price 499, MRP 999 and discount 50
        // it reads the currency sign and 499, two spaces, MRP, the sign and 999, then (50% off).
        holder.price.setText("\u20b9" + product.getSellingPrice() + "  MRP \u20b9" + product.getMrp() + " (" + product.getDiscount() + "% off)");
        ImageLoader.loadImage(activity, product.getImageUrl(), holder.image, R.drawable.place_holder_listing, TrackingScreen.OTHER, "ProductListAdapter");
        // Each bind sets new listeners, and they read the holder's adapter position at tap time
        // rather than the position bound here.
        holder.buyNow.setOnClickListener(v -> listener.onAddToCart(holder.getAdapterPosition()));
        holder.remove.setOnClickListener(v -> listener.onDelete(holder.getAdapterPosition()));
        holder.share.setOnClickListener(v -> listener.onShare(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /** A product row's views (account_list_product_row), shared with the shortlist's adapter. */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name, price, buyNow, remove, share;

        /**
         * Looks up the six views once when the holder is made, so binding needs no view lookups.
         */
        public Holder(View row) {
            super(row);
            image = row.findViewById(R.id.ivProduct);
            name = row.findViewById(R.id.tvProductName);
            price = row.findViewById(R.id.tvProductPrice);
            buyNow = row.findViewById(R.id.tvBuyNow);
            remove = row.findViewById(R.id.tvRemove);
            share = row.findViewById(R.id.tvShare);
        }
    }
}
