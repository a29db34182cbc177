/*
 * Reports which grid cell was chosen, together with the grid's column count.
 */
package app.memories.shop;

public interface ShopItemClickListener {
    void onShopItemSelected(int position, int gridColumns);
}
