/*
 * Declares success and failure callbacks for an action, with no data.
 */
package app.group;

public interface ActionCallback {
    void onActionSuccess();
    void onActionFailed();
}
