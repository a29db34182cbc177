/*
 * Load-completion callback; onEmpty has an empty default, so implementers may ignore it.
 */
package app.callback;

public interface LoadListener {
    void onLoaded();
    default void onEmpty() {

    }
}
