/*
 * Binds a shop item's views and reports a tap only once its ripple animation has finished. The
 * listener then receives the holder's current adapter position.
 */
package app.memories2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import eltalia.commonlibrary.app.animation.RippleView;

import app.resources2.ViewIds;

public class ShopItemViewHolder extends RecyclerView.ViewHolder {
    RippleView rippleView;
    ImageView imageView;
    LinearLayout rootLayout;
    ShopItemClickListener listener;
    RelativeLayout inactiveLayout;

    public ShopItemViewHolder(View itemView, ShopItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        imageView = itemView.findViewById(ViewIds.ivShopItem);
        rootLayout = itemView.findViewById(ViewIds.llRoot);
        inactiveLayout = itemView.findViewById(ViewIds.rlInactive);
        rippleView = itemView.findViewById(ViewIds.rippleShopItem);
        rippleView.setOnRippleCompleteListener(new RippleViewHandler());
    }

    class RippleViewHandler implements RippleView.RippleCompleteListener {
        @Override
        public void onComplete(RippleView rippleView) {
            // If the item was removed while the ripple was running, this is
            // RecyclerView.NO_POSITION, and the listener must handle it.
            listener.onShopItemClick(getAdapterPosition());

        }
    }

}
