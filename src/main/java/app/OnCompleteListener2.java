/*
 * Callback with a single no-argument method that signals some work has finished.
 */
package app;

public interface OnCompleteListener2 {

    void onComplete();
}
