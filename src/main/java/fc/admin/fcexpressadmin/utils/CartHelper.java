package fc.admin.fcexpressadmin.utils;

import android.app.Activity;

import shopping.AddToCartModel;

/**
 * Puts a product in the cart from a screen, through AddToCartUtils.
 */
public class CartHelper {

    private final Activity activity;

    public CartHelper(Activity activity) {
        this.activity = activity;
    }

    public void execute(AddToCartModel request) {
        new AddToCartUtils(activity).addToCart(request);
    }
}
