/*
 * Inflates fbt_product_item for each ProductItem and fills its views by id, computing the
 * discounted price from the MRP and the discount percent. Taps on the row and on the add text both
 * go to the FbtListener. That listener must not be null, since both lambdas call it without a
 * check.
 */
package fbt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import fc.admin.fcexpressadmin.R;
import models.ProductItem;

/**
 * The frequently-bought-together products: picture, title, price after discount and MRP, and an add-to-cart button
 * (FbtListener.onItemAdded); a tap on the product opens it (onFbtItemClick).
 */
public class FbtAdapter extends RecyclerView.Adapter<FbtAdapter.FbtHolder> {

    /** Handed with a product to add to the screen that adds it. */
    public interface ResultCallback {
    }

    private final Context context;
    /**
     * Held as given and read by index on each bind and by size for the count.
     */
    private final List<ProductItem> products;
    private final FbtListener listener;

    public FbtAdapter(Context context, List<ProductItem> products, FbtListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    @Override
    public FbtHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FbtHolder(LayoutInflater.from(context).inflate(R.layout.fbt_product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FbtHolder holder, int position) {
        ProductItem item = products.get(position);
        holder.title.setText(item.getTitle());
        // Price is MRP minus the discount percentage, rounded. For example, MRP 1299 with discount
        // 20 gives 1299 − 259.8 = 1039.2, shown as "₹ 1039".
        holder.price.setText("₹ " + Math.round(item.getMrp() - item.getMrp() * item.getDiscount() / 100.0));
        // The MRP line shows only with a positive discount, e.g. "₹ 1299 (20% OFF)". Otherwise it
        // is cleared, so a recycled row shows nothing.
        holder.mrp.setText(item.getDiscount() > 0 ? "₹ " + Math.round(item.getMrp()) + " (" + Math.round(item.getDiscount()) + "% OFF)" : "");
        ImageLoader.loadImage(context, item.getImageUrl(), holder.image, R.drawable.place_holder_listing, TrackingScreen.COMBO_YML_FBT_LIST, "FbtAdapter");
        // Both listeners are set again on each bind, so a recycled holder calls back with its
        // current item.
        holder.itemView.setOnClickListener(v -> listener.onFbtItemClick(item));
        holder.add.setOnClickListener(v -> listener.onItemAdded(item));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class FbtHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, price, mrp, add;

        FbtHolder(View view) {
            super(view);
            // Views are looked up once per holder, not on every bind.
            image = view.findViewById(R.id.ivFbtProduct);
            title = view.findViewById(R.id.tvFbtProductTitle);
            price = view.findViewById(R.id.tvFbtProductPrice);
            mrp = view.findViewById(R.id.tvFbtProductMrp);
            add = view.findViewById(R.id.tvFbtAddToCart);
        }
    }
}
