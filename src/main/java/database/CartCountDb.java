package database;

import android.content.Context;

import models.CartOfferItem;
import shopping.CartDataDb;

/**
 * The signed-in user's offer cart lines (CartOfferItem) as the shortlist reads and writes them: the same lines the
 * other cart screens keep (cartstorage.CartCountDb), the offer cart id in the row's product list.
 */
public class CartCountDb extends cartstorage.CartCountDb {

    public CartCountDb(Context context) {
        super(context);
    }

    public boolean isPresent(String productId, String productInfoId, String type) {
        return isInCart(productId, productInfoId, type);
    }

    /** The line, or null when there is none. */
    public CartOfferItem getItem(String productId, String productInfoId, String type) {
        CartDataDb row = getCookieItem(productId, productInfoId, type);
        if (row == null) return null;
        CartOfferItem item = new CartOfferItem();
        item.setProductId(row.getProductId());
        item.setProductInfoId(row.getProductInfoId());
        item.setType(row.getOfferType());
        item.setQuantity(row.getProductQuantity());
        item.setOfferCartId(row.getProductList());
        return item;
    }

    private static CartDataDb row(CartOfferItem item) {
        return new CartDataDb(item.getProductId(), item.getType(), item.getQuantity(), item.getProductInfoId(), item.getOfferCartId());
    }

    public void insertItem(CartOfferItem item) {
        insertCookieItem(row(item));
    }

    public void updateItem(CartOfferItem item) {
        updateCookieItem(row(item));
    }
}
