package cart;

import android.app.Activity;

import fc.admin.fcexpressadmin.utils.AddToCartUtils;

import shopping.AddToCartModel;

/**
 * Adds one plain product (no combo, gift card or assembly) to the cart through AddToCartUtils,
 * with the details a page gave for it.
 */
public class AddToCartHelper {
    private final Activity activity;
    private final AddToCartModel model = new AddToCartModel();

    public AddToCartHelper(Activity activity) {
        this.activity = activity;
    }

    /** The model has no fields for brand, image and stock, so those are not kept. */
    public void setProductDetails(int mrp, String productName, String brandName, String imageUrl, String discount, int stock) {
        model.setProductMRP(String.valueOf(mrp));
        model.setProductName(productName);
        model.setProductDiscountPercent(discount);
    }

    /** Adds the product (or combo) a list screen described in full. */
    public void addToCart(AddToCartModel product) {
        new AddToCartUtils(activity).addToCart(product);
    }

    public void addToCart(String productId, String quantity, String cartSource, boolean showDialog) {
        model.setProductId(productId);
        model.setProductInfoId(productId);
        model.setProductQuantity(quantity);
        model.setCartSource(cartSource);
        model.setProductOfferType("");
        model.setProductList("");
        model.setShouldShowDialog(showDialog);
        new AddToCartUtils(activity).addToCart(model);
    }
}
