package cartstorage;

import android.content.Context;

import cartmodels.CartOfferItem;
import storage.CartCookieDbHelper;
import shopping.CartDataDb;

/**
 * The signed-in user's cart lines the app keeps (CartCookieDbHelper): a product or combo (offer
 * type "NO" or "CC") and its quantity.
 */
public class CartCountDb extends CartCookieDbHelper {

    public CartCountDb(Context context) {
        super(context);
    }

    public boolean isInCart(String productId, String productInfoId, String offerType) {
        return isCookieItemPresent(productId, productInfoId, offerType);
    }

    /** The line, or null when the cart holds none. */
    public CartOfferItem getCartItem(String productId, String productInfoId, String offerType) {
        CartDataDb item = getCookieItem(productId, productInfoId, offerType);
        return item == null ? null : new CartOfferItem(item.getProductQuantity());
    }
}
