/*
 * Shows ShortlistProduct rows built in code, each a ShortListedProductView over a full-width
 * add-to-cart label. A tap wraps an AddToCartHelper call between the ActivityCallbacks start and
 * finish hooks, adding one unit of that product with the source label Quick Reorder.
 */
package adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cart.AddToCartHelper;
import eltalia.commonlibrary.network.model.ShortlistProduct;
import fc.admin.fcexpressadmin.R;
import fc.admin.fcexpressadmin.view.ShortListedProductView;
import listeners.ActivityCallbacks;

/**
 * Rows of the quick reorder list: the product (image, name, prices) and an add-to-cart button
 * that puts one piece of it in the cart.
 */
public class ReorderAdapter extends RecyclerView.Adapter<ReorderAdapter.Holder> {

    /**
     * Elements must be ShortlistProduct objects, since the constructor takes an untyped list.
     */
    private final ArrayList<ShortlistProduct> products;
    private final ActivityCallbacks callbacks;

    public ReorderAdapter(ArrayList products, ActivityCallbacks callbacks) {
        this.products = products;
        this.callbacks = callbacks;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ShortListedProductView productView;
        final TextView addToCart;

        Holder(LinearLayout row, ShortListedProductView productView, TextView addToCart) {
            super(row);
            this.productView = productView;
            this.addToCart = addToCart;
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ShortListedProductView productView = new ShortListedProductView(parent.getContext());
        row.addView(productView);
        TextView addToCart = new TextView(parent.getContext());
        addToCart.setText(R.string.action_add_to_cart);
        addToCart.setGravity(Gravity.CENTER);
        // Padding is given in raw pixels and is not scaled for screen density.
        addToCart.setPadding(16, 24, 16, 24);
        row.addView(addToCart, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row, productView, addToCart);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Captured as final so the click lambda adds the product bound at this position.
        final ShortlistProduct product = products.get(position);
        holder.productView.setProduct(product);
        holder.addToCart.setOnClickListener(v -> {
            // The start hook runs before the helper is built; the finish hook runs as soon as
            // addToCart returns.
            callbacks.onAddToCartStarted();
            // The view's context is cast to Activity, so the list must sit in an Activity's window
            // for the tap to work.
            AddToCartHelper helper = new AddToCartHelper((Activity) v.getContext());
            helper.setProductDetails(product.getMrp(), product.getProductName(), product.getBrandName(), "", String.valueOf(product.getPercentDisc()), product.getcStock());
            // Passes quantity 1 as a string and the source label Quick Reorder.
            helper.addToCart(product.getProductId(), "1", "Quick Reorder", true);
            callbacks.onAddToCartFinished();
        });
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
