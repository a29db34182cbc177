/*
 * Shows shop product thumbnails for the photo detail screen, and the activity acts as both context
 * and ShopItemClickListener. Each bind picks a random placeholder color, chooses the combo or
 * single-product image URL, and shows an inactive overlay for products that are inactive. Taps are
 * handled by ShopItemViewHolder and reported to the activity.
 */
package app.memories2;

import app.address.ImageLoader;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.address.TrackingScreen;
import app.config4.ShoppingUrls;
import eltalia.parenting.app.memories.photodetail.PhotoDetailActivity;
import eltalia.parenting.network.model.memories.ShopItemModel;

import java.util.ArrayList;
import java.util.Random;

import app.resources2.ArrayIds;
import app.resources2.LayoutIds;

public class ShopItemAdapter extends RecyclerView.Adapter {
    ArrayList items;
    ShopItemClickListener listener;
    PhotoDetailActivity activity;
    private int colorIndex = 0;
    private final Random random;
    private final int[] placeHolderColors;
    private final String logTag = "AdapterShopItem";

    public ShopItemAdapter(PhotoDetailActivity activity, ArrayList items) {
        this.items = items;
        listener = activity;
        this.activity = activity;
        random = new Random();
        placeHolderColors = activity.getResources().getIntArray(ArrayIds.place_holder_colors);

    }

    @Override
    public int getItemCount() {
        // items must not be null, since its size is read directly.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShopItem((ShopItemViewHolder) holder, position);
    }

    public void bindShopItem(ShopItemViewHolder holder, int position) {
        // nextInt(15) gives 0 to 14, so the placeholder color array needs at least 15 entries. A
        // rebind may show a different color than before.
        colorIndex = random.nextInt(15);

        // Combo items (isCombo == 1) load the combo image for the product id; any other value
        // loads the trimmed thumbnail.
        if (((ShopItemModel) items.get(position)).getIsCombo() == 1) {
            ImageLoader.loadImageWithColorPlaceholder(activity, ShoppingUrls.getInstance().getComboImageUrl(((ShopItemModel) items.get(position)).getProduct_id()), holder.imageView, new ColorDrawable(placeHolderColors[colorIndex]),
                    TrackingScreen.PRODUCT_LISTING_GRID, logTag);
        } else {
            ImageLoader.loadImageWithColorPlaceholder(activity, ShoppingUrls.getInstance().getTrimmedThumbUrl(((ShopItemModel) items.get(position)).getProduct_id()), holder.imageView, new ColorDrawable(placeHolderColors[colorIndex]),
                    TrackingScreen.PRODUCT_LISTING_GRID, logTag);

        }
        // Both branches set visibility, so a recycled holder never keeps the overlay from an
        // earlier item.
        if (((ShopItemModel) items.get(position)).getIsActive() == 0) {
            holder.inactiveLayout.setVisibility(View.VISIBLE);

        } else {
            holder.inactiveLayout.setVisibility(View.GONE);

        }
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.community_memories_shop_item, null);
        // The activity is passed as the holder's click listener, so taps skip the adapter.
        return new ShopItemViewHolder(view, activity);
    }
}
