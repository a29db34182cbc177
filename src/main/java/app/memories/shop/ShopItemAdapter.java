/*
 * Binds shop products into a grid. Each product image is loaded with a random colour from a
 * resource palette as its placeholder, and inactive products get an overlay. The host
 * MemoriesFilterActivity also acts as the click listener, and together with the column count it is
 * passed to every view holder so that taps report back with the grid size.
 */
package app.memories.shop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.config4.ShoppingUrls;
import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;
import eltalia.parenting.network.model.memories.ShopItemModel;
import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;

import java.util.ArrayList;
import java.util.Random;

public class ShopItemAdapter extends RecyclerView.Adapter {
    private final String TAG = "AdapterShopItem";
    private Random random;
    private int[] colors;
    private int colorIndex;

    Activity activity;
    ArrayList items;
    ShopItemClickListener listener;
    int gridColumns;

    /**
     * The activity is also stored as the ShopItemClickListener, so it must implement that
     * interface.
     */
    public ShopItemAdapter(MemoriesFilterActivity activity, ArrayList items, int gridColumns) {
        this.activity = activity;
        this.items = items;
        this.listener = activity;
        this.gridColumns = gridColumns;
        random = new Random();
        colors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }

    public void bindShopItem(ShopItemViewHolder holder, int position) {
        // The index is drawn from 0 to 14, so the place_holder_colors array needs at least 15
        // entries.
        colorIndex = random.nextInt(15);

        // An isCombo value of 1 picks the combo image URL; any other value uses the trimmed
        // thumbnail URL for the product id.
        if (((ShopItemModel) items.get(position)).getIsCombo() == 1) {
            ImageLoader.loadImageWithColorPlaceholder(activity, ShoppingUrls.getInstance().getComboImageUrl(((ShopItemModel) items.get(position)).getProduct_id()),
                    holder.productImage, new ColorDrawable(colors[colorIndex]), TrackingScreen.PRODUCT_LISTING_GRID, TAG);
        } else {
            ImageLoader.loadImageWithColorPlaceholder(activity, ShoppingUrls.getInstance().getTrimmedThumbUrl(((ShopItemModel) items.get(position)).getProduct_id()),
                    holder.productImage, new ColorDrawable(colors[colorIndex]), TrackingScreen.PRODUCT_LISTING_GRID, TAG);
        }

        // Both branches set the overlay's visibility, because a recycled holder may still show the
        // state of a previous product.
        if (((ShopItemModel) items.get(position)).getIsActive() == 0) {
            holder.inactiveOverlay.setVisibility(View.VISIBLE);
        } else {
            holder.inactiveOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.community_memories_shop_item, null);
        return new ShopItemViewHolder(view, listener, gridColumns);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShopItem((ShopItemViewHolder) holder, position);
    }
}
