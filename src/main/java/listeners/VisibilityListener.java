package listeners;

/**
 * Callback for visibility changes.
 */
public interface VisibilityListener {
    /**
     * Called when the visibility state changes.
     * @param isVisible true if now visible, false otherwise
     */
    public void onVisibilityChanged(boolean isVisible);
}
