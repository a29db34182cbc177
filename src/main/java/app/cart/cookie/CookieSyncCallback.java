/*
 * Declares one no-argument callback, onSynced, for implementers to receive.
 */
package app.cart.cookie;

public interface CookieSyncCallback {
    
    void onSynced();
}
