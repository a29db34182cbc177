package listeners;

/**
 * A screen that the user leaves for the cart and comes back to (BaseActivity.registerBackToCartListener,
 * setPincodeListener): the delivery pincode may have changed meanwhile.
 */
public interface BackToCartListener {

    /** The screen is shown again; it reloads when the pincode differs from the one it shows. */
    void onPincodeChanged();
}
