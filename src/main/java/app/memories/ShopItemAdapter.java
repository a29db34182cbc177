/*
 * Binds a list of ShopItemModel products into grid cells. Each bind loads the product's combo or
 * trimmed thumbnail image through ShoppingUrls, using a randomly chosen placeholder color.
 * Products not marked active get a visible inactive overlay. The list and shop type come from the
 * constructor, and the listener and shop type are passed on to each new ShopItemViewHolder.
 */
package app.memories;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.address.ImageLoader;
import app.address.TrackingScreen;
import app.config4.ShoppingUrls;
import app.resources2.ArrayIds;
import app.resources2.LayoutIds;

import eltalia.parenting.network.model.memories.ShopItemModel;

import java.util.ArrayList;
import java.util.Random;

public class ShopItemAdapter extends RecyclerView.Adapter {
    private final String logTag = "AdapterShopItem";
    ItemChangeListener listener;
    ArrayList items;
    Activity activity;
    Random random;
    int[] placeHolderColors;
    private int randomColorIndex;
    int shopType;

    public ShopItemAdapter(ItemChangeListener listener, Activity activity, ArrayList items, int i) {
        this.listener = listener;
        this.activity = activity;
        this.items = items;
        this.shopType = i;
        random = new Random();
        placeHolderColors = this.activity.getResources().getIntArray(ArrayIds.place_holder_colors);
    }


    @Override
    public int getItemCount() {
        // The size is read directly, so the list passed to the constructor must not be null.
        return items.size();
    }

    public void bindShopItem(ShopItemViewHolder holder, int position) {
        // nextInt(15) yields 0 to 14, so place_holder_colors needs at least 15 entries. A color is
        // drawn on every bind, so a rebound cell may change its placeholder color.
        randomColorIndex = random.nextInt(15);
        // An isCombo value of exactly 1 uses the combo image URL; any other value uses the trimmed
        // thumbnail URL.
        if (((ShopItemModel) items.get(position)).getIsCombo() == 1) {
            ImageLoader.loadImageWithColorPlaceholder(activity,
                    ShoppingUrls.getInstance().getComboImageUrl(((ShopItemModel) items.get(position)).getProduct_id()),
                    holder.shopItemImage,
                    new ColorDrawable(placeHolderColors[randomColorIndex]),
                    TrackingScreen.PRODUCT_LISTING_GRID,
                    logTag);
        } else {
            ImageLoader.loadImageWithColorPlaceholder(activity,
                    ShoppingUrls.getInstance().getTrimmedThumbUrl(((ShopItemModel) items.get(position)).getProduct_id()),
                    holder.shopItemImage,
                    new ColorDrawable(placeHolderColors[randomColorIndex]),
                    TrackingScreen.PRODUCT_LISTING_GRID,
                    logTag);

        }
        // Both branches set the visibility, so a recycled cell never keeps the previous product's
        // overlay state.
        if (((ShopItemModel) items.get(position)).getIsActive() == 1) {
            holder.inactiveLayout.setVisibility(View.GONE);
        } else {
            holder.inactiveLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout params of the XML root element, so
        // RecyclerView supplies its own defaults.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.community_memories_shop_item, null);
        return new ShopItemViewHolder(view, listener, shopType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindShopItem((ShopItemViewHolder) holder, position);
    }
}
