package listeners;

/**
 * Row actions of a product list: add to cart, delete and share the product at a position. Each list's screen hears
 * them under its own names (the shortlist's remove; the notify-me list's buy now, delete and share clicks), to which
 * these pass them on; a screen overrides the ones its rows call.
 */
public interface RecyclerItemListener {
    default void onAddToCart(int position) {
        onBuyNowClicked(position);
    }

    default void onDelete(int position) {
        onRemove(position);
    }

    default void onShare(int position) {
        onShareItemClicked(position);
    }

    default void onRemove(int position) {
        onDeleteClicked(position);
    }

    default void onBuyNowClicked(int position) {
    }

    default void onDeleteClicked(int position) {
    }

    default void onShareItemClicked(int position) {
    }
}
