/*
 * Holds one shop item tile and reports a finished ripple on it to an ItemChangeListener, passing
 * the tile's adapter position together with a position supplied at construction.
 */
package app.memories;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;

import eltalia.commonlibrary.app.animation.RippleView;

public class ShopItemViewHolder extends RecyclerView.ViewHolder {

    ItemChangeListener actionListener;
    ImageView shopItemImage;
    LinearLayout rootLayout;
    RelativeLayout inactiveLayout;
    RippleView shopItemRipple;

    /**
     * position is captured once when the holder is created and stays fixed even if the holder is
     * rebound, whereas getAdapterPosition() is read fresh each time the ripple completes.
     */
    public ShopItemViewHolder(View itemView, ItemChangeListener actionListener, int position) {
        super(itemView);

        this.actionListener = actionListener;
        shopItemImage = itemView.findViewById(ViewIds.ivShopItem);
        rootLayout = itemView.findViewById(ViewIds.llRoot);
        inactiveLayout = itemView.findViewById(ViewIds.rlInactive);
        shopItemRipple = itemView.findViewById(ViewIds.rippleShopItem);
        shopItemRipple.setOnRippleCompleteListener(new RippleView.RippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // The outer holder's actionListener is read at call time, so the callback uses
                // whatever listener the field holds when the ripple ends.
                ShopItemViewHolder.this.actionListener.onItemChanged(getAdapterPosition(), position);
            }
        });
    }
}
