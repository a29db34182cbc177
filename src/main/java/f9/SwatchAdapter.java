/*
 * Shows each ProductItem of a raw list as a 240 px image above a name of at most two lines, built
 * in code without layout files. A tap passes the bound product to the SwatchListener. release()
 * drops the context and listener and swaps in an empty list, so the adapter keeps no reference to
 * the screen afterwards.
 */
package f9;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import f5.ProductItem;

/** A horizontal strip of products (other colours, products like this one); a tap picks one. */
public class SwatchAdapter extends RecyclerView.Adapter<SwatchAdapter.Holder> {

    public interface SwatchListener {
        void onSwatchSelected(ProductItem product);
    }

    private Context context;
    /**
     * Raw list whose elements are cast to ProductItem when bound. It is kept by reference, so
     * changes to the caller's list show after a notify.
     */
    private ArrayList products;
    private SwatchListener listener;

    public SwatchAdapter(Context context, ArrayList products, SwatchListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
    }

    /** Lets go of the screen once it is destroyed. */
    public void release() {
        context = null;
        listener = null;
        // An empty list rather than null, so getItemCount still works and returns 0.
        products = new ArrayList();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setPadding(12, 12, 12, 12);
        ImageView image = new ImageView(parent.getContext());
        cell.addView(image, new LinearLayout.LayoutParams(240, 240));
        TextView name = new TextView(parent.getContext());
        name.setMaxLines(2);
        cell.addView(name, new LinearLayout.LayoutParams(240, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(cell, image, name);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final ProductItem product = (ProductItem) products.get(position);
        holder.name.setText(product.getName());
        // Passes 0 as the placeholder resource and this adapter's name as the caller tag.
        ImageLoader.loadImage(context, product.getImageUrl(), holder.image, 0, TrackingScreen.OTHER, "SwatchAdapter");
        holder.itemView.setOnClickListener(v -> {
            // The null check keeps taps after release from calling a dropped listener.
            if (listener != null) {
                listener.onSwatchSelected(product);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;

        Holder(LinearLayout cell, ImageView image, TextView name) {
            super(cell);
            this.image = image;
            this.name = name;
        }
    }
}
