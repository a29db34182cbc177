package listeners;

/**
 * What a list screen hears from its rows: cart additions, removals and session changes; a screen
 * overrides the ones it acts on.
 */
public interface ActivityCallbacks {

    default void onCartUpdated() {
    }

    default void onAddToCartStarted() {
    }

    default void onAddToCartFinished() {
    }

    default void onAddToCartResult(String productJson, boolean isAddToCartApiSuccess, String errorMsg) {
    }

    default void onProductAddedToCart(String json, String cartId, String catagoryName) {
    }

    default void onAbandonedCartData(String abandonJson) {
    }

    default void onSessionExpired() {
    }

    default void onItemsChanged() {
    }

    default void onRemoveItem(int indexToRemove) {
    }

    // A dialog's events (ProgressDialog2's sort options among them).
    default void onDialogOpened() {
    }

    default void onOptionSelected(String option, String correlationId, String title) {
    }

    default void onDialogClosed() {
    }

    default void onDialogResult(String text, boolean fromDialog, String type) {
    }

    default void onCancelled() {
    }

    default void onConfirmed() {
    }

    default void onTextSubmitted(String text) {
    }

    default void onPositionSelected(int position) {
    }
}
