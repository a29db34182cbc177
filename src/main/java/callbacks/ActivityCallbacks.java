package callbacks;

/**
 * What a product list screen hears from its rows; a screen overrides the ones it acts on.
 */
public interface ActivityCallbacks {

    default void onProductShared(int position) {
    }
}
