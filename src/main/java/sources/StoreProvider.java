/*
 * Gives access to a Store through getStore.
 */
package sources;

import store.Store;

public interface StoreProvider{
    Store getStore();
}
