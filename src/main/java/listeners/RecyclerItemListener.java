package listeners;

/**
 * Row actions of a product list: add to cart, delete and share the product at a position.
 */
public interface RecyclerItemListener {

    void onAddToCart(int position);

    void onDelete(int position);

    void onShare(int position);
}
