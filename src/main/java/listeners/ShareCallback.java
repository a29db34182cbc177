package listeners;

/**
 * The share item of a product page's toolbar, tapped.
 */
public interface ShareCallback {
    void onShareClicked();
}
