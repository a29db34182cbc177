/*
 * Each row is a ProductView made in code and filled from a ProductItem through setYMLProduct. A
 * tap builds an AnalyticsEvent from the context, the item's product id, the click callback and the
 * adapter's name, and gives it to HomeNavigator.openProductDetail.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import events.AnalyticsEvent;
import fc.admin.fcexpressadmin.view.ProductView;
import helpers.HomeNavigator;
import models.ProductItem;
import recommendations.ProductRecommendations;

/** The "you may like" products as product cards (ProductView); a tap opens the product's page. */
public class YouMayLikeAdapter extends RecyclerView.Adapter<YouMayLikeAdapter.CardHolder> {

    private final Context context;
    private final List items;
    private final ProductRecommendations.ClickCallback clickCallback;

    public YouMayLikeAdapter(Context context, List items, ProductRecommendations.ClickCallback clickCallback) {
        this.context = context;
        this.items = items;
        this.clickCallback = clickCallback;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Made with the adapter's context rather than the parent's, and with no layout params set
        // here.
        return new CardHolder(new ProductView(context));
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        ProductItem item = (ProductItem) items.get(position);
        holder.card.setYMLProduct(item);
        // The item's product id fills both id arguments of the event.
        holder.card.setOnClickListener(v -> HomeNavigator.openProductDetail(new AnalyticsEvent(context, false, item.getProductId(), item.getProductId(), clickCallback, "YouMayLikeAdapter")));
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since size() is called on it directly.
        return items.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final ProductView card;

        CardHolder(ProductView card) {
            super(card);
            this.card = card;
        }
    }
}
