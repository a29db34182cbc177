/*
 * Callback pair that signals when something begins (onStart2) and when it ends (onStop).
 */
package app.callback;

public interface ActionListener {

    void onStart2();

    void onStop();
}
