package fbt;

import models.ProductItem;

/** What the frequently-bought-together row tells its screen: a product tapped, a product to add, the cart asked for. */
public interface FbtListener {

    void onAddToCart(ProductItem item, FbtAdapter.ResultCallback callback);

    void onRefresh();

    void onFbtItemClick(ProductItem item);

    void openCart();

    void onItemAdded(ProductItem item);
}
