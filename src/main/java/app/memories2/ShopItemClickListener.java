/*
 * Receives the adapter position of a tapped shop item.
 */
package app.memories2;

public interface ShopItemClickListener {
    void onShopItemClick(int position);
}
