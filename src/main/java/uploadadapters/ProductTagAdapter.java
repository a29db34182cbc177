/*
 * Shows one tile per product: a picture 200 px tall, cropped to fill, with a tick character laid
 * over its top end corner. Binding loads the product image through ImageLoader with a placeholder,
 * and picks a checked or empty box from the product's selected flag. The picture and the tick
 * report the tapped position to separate ProductTagListener methods. The adapter changes no state,
 * so a new tick shows only after the caller updates the model and notifies the adapter.
 */
package uploadadapters;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.resources2.DrawableIds;
import eltalia.parenting.network.model.memories.ShopItemModel;

/**
 * The products a memory can be tagged with: the product's picture with a tick in its corner, set
 * while the product is tagged. The picture opens the product, the tick toggles the tag.
 */
public class ProductTagAdapter extends RecyclerView.Adapter<ProductTagAdapter.Holder> {
    private final ProductTagListener listener;
    /**
     * Raw list of ShopItemModel. Each bind casts its element.
     */
    private ArrayList products = new ArrayList();

    public ProductTagAdapter(ProductTagListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the given list rather than a copy. A null list is allowed and shows no tiles.
     */
    public void setProducts(ArrayList products) {
        this.products = products;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout tile = new FrameLayout(parent.getContext());
        ImageView picture = new ImageView(parent.getContext());
        picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // FrameLayout draws later children on top, so the picture is added first and the tick is
        // added over it.
        tile.addView(picture, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        TextView tick = new TextView(parent.getContext());
        tick.setPadding(12, 4, 12, 4);
        // TOP | END puts the tick in the top right corner, or the top left in right-to-left
        // layouts.
        tile.addView(tick, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return new Holder(tile, picture, tick);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ShopItemModel product = (ShopItemModel) products.get(position);
        ImageLoader.loadBitmap(product.getProduct_image_url(), holder.picture, DrawableIds.place_holder, "ProductTagAdapter");
        // Both states set text, so a recycled tile does not keep the previous product's tick.
        holder.tick.setText(product.isSelected() ? "\u2611" : "\u2610");
        // The picture and the tick each read the position at tap time, so they stay correct after
        // rows move.
        holder.picture.setOnClickListener(v -> listener.onProductClick(holder.getAdapterPosition()));
        holder.tick.setOnClickListener(v -> listener.onProductToggle(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return products == null ? 0 : products.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView picture;
        final TextView tick;

        Holder(FrameLayout tile, ImageView picture, TextView tick) {
            super(tile);
            this.picture = picture;
            this.tick = tick;
        }
    }
}
