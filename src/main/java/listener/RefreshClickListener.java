package listener;

/**
 * The retry button of a screen's "could not load" view.
 */
public interface RefreshClickListener {
    void onRefreshClick();
}
