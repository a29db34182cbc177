/*
 * Lets a screen show progress and the outcome of deleting or leaving a group.
 */
package app.group;

public interface GroupActionView {
    void showProgress();
    void hideProgress();
    void onGroupDeleted();
    void showDeleteError();
    void onGroupLeft();
    void showLeaveError(String message);
}
