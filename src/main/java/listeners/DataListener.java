package listeners;

/**
 * Callbacks for data loading and clearing.
 */
public interface DataListener {
    /**
     * Called when data has been loaded.
     */
    void onDataLoaded();

    /**
     * Called when data has been cleared.
     */
    void onDataCleared();
}
