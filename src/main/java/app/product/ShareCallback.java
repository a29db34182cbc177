package app.product;

/**
 * The share action of a product screen's toolbar.
 */
public interface ShareCallback {
    void onShareClick();
}
