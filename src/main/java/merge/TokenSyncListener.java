package merge;

/**
 * Told whether GroupSyncHelper could mark the merged groups as synced.
 */
public interface TokenSyncListener {
    void onSuccess(String message);

    void onFailure(String error);
}
