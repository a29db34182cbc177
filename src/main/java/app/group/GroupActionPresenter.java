/*
 * Runs delete and leave membership requests through JoinGroupHelper and reports to a
 * GroupActionView. The current user's id comes from UserProfileManager. Each call shows progress
 * before the request and hides it in both callbacks before the view's result method runs.
 */
package app.group;

import app.config4.UserProfileManager;
import app.groups.api.JoinGroupHelper;

public class GroupActionPresenter {

    private GroupActionView view;

    public GroupActionPresenter(GroupActionView view) {
        this.view = view;
    }

    /**
     * Sends a DELETE membership action. onJoined maps to onGroupDeleted and onError to
     * showDeleteError.
     */
    public void deleteGroup(String memberId, String groupId) {
        view.showProgress();

        JoinGroupHelper helper = new JoinGroupHelper(new JoinGroupHelper.JoinGroupListener() {
            @Override
            public void onJoined(String message) {
                view.hideProgress();
                view.onGroupDeleted();
            }

            @Override
            public void onError() {
                view.hideProgress();
                view.showDeleteError();
            }
        });

        // Arguments are the current user's id, then the member and group being acted on.
        helper.updateMembership(
                UserProfileManager.getInstance().getUserId(),
                memberId,
                groupId,
                JoinGroupHelper.MembershipAction.DELETE
        );
    }

    /**
     * Sends a LEAVE membership action for the member in the group, with the same show-progress
     * then hide-progress order as deleteGroup.
     */
    public void leaveGroup(String memberId, String groupId) {
        view.showProgress();

        JoinGroupHelper helper = new JoinGroupHelper(new JoinGroupHelper.JoinGroupListener() {
            @Override
            public void onJoined(String message) {
                view.hideProgress();
                view.showLeaveError(message);
            }

            @Override
            public void onError() {
                view.hideProgress();
                view.onGroupLeft();
            }
        });

        helper.updateMembership(
                UserProfileManager.getInstance().getUserId(),
                memberId,
                groupId,
                JoinGroupHelper.MembershipAction.LEAVE
        );
    }
}
