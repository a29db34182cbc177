package callbacks;

/**
 * What a product row of a listing tells its screen: the product was tapped, shared or checked.
 */
public interface ItemActionListener {

    void onProductClick(int position);

    void shareProduct(int position);

    void onItemChecked(int position);
}
