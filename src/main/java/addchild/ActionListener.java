/*
 * Callback with one no-argument method, run when an action happens.
 */
package addchild;

public interface ActionListener {
    void onAction();
}
