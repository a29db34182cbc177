/*
 * Finds the image, root and inactive-overlay views of a shop grid cell and reports a tap through
 * its click listener. The selection fires when the ripple animation finishes, not on the raw
 * touch, and it passes the holder's adapter position together with the column count captured at
 * construction.
 */
package app.memories.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.animation.RippleView;
import app.resources2.ViewIds;

public class ShopItemViewHolder extends RecyclerView.ViewHolder {
    ShopItemClickListener listener;
    ImageView productImage;
    LinearLayout rootLayout;
    RelativeLayout inactiveOverlay;
    private final RippleView ripple;

    public ShopItemViewHolder(View v, ShopItemClickListener listener, final int gridColumns) {
        super(v);
        this.listener = listener;
        productImage = (ImageView) v.findViewById(ViewIds.ivShopItem);
        rootLayout = (LinearLayout) v.findViewById(ViewIds.llRoot);
        inactiveOverlay = (RelativeLayout) v.findViewById(ViewIds.rlInactive);
        ripple = itemView.findViewById(ViewIds.rippleShopItem);
        ripple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The position is read when the ripple finishes, so it reflects the holder's
                // current place in the adapter. RecyclerView returns NO_POSITION (-1) if the item
                // was removed in the meantime.
                ShopItemViewHolder.this.listener.onShopItemSelected(getAdapterPosition(), gridColumns);
            }
        });
    }
}
