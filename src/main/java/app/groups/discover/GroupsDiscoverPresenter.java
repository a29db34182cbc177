/*
 * Drives the discover screen by starting network helpers and turning their callbacks into
 * GroupsDiscoverView calls. loadGroups shows progress before its request and hides it on either
 * outcome before passing the list or the error on. joinGroup sends a JOIN membership update for
 * the current user and reports the server's message back with the ids it was given.
 */
package app.groups.discover;

import app.config4.UserProfileManager;
import app.groups.api.GroupDiscoverRequestHelper;
import app.groups.api.JoinGroupHelper;

import java.util.ArrayList;

public class GroupsDiscoverPresenter {
    private GroupsDiscoverView view;

    public GroupsDiscoverPresenter(GroupsDiscoverView view) {
        this.view = view;
    }

    /**
     * The view may receive showGroups or onLoadError only after showProgress; the error text is
     * not passed on.
     */
    public void loadGroups() {
        view.showProgress();
        GroupDiscoverRequestHelper requestHelper = new GroupDiscoverRequestHelper(
                new GroupDiscoverRequestHelper.GroupDiscoverCallback() {
                    @Override
                    public void onGroupsLoaded(ArrayList groups) {
                        view.hideProgress();
                        view.showGroups(groups);
                    }

                    @Override
                    public void onGroupsError(String error) {
                        view.hideProgress();
                        view.onLoadError();
                    }
                }
        );
        requestHelper.fetchGroups();
    }

    /**
     * The user id is read from UserProfileManager at call time; on failure the view is only told
     * to hide progress.
     */
    public void joinGroup(final String groupId, final String groupName) {
        JoinGroupHelper helper = new JoinGroupHelper(new JoinGroupHelper.JoinGroupListener() {
            @Override
            public void onJoined(String message) {
                view.hideProgress();
                view.onJoinRequested(groupId, groupName, message);
            }

            @Override
            public void onError() {
                view.hideProgress();
            }
        });
        helper.updateMembership(
                UserProfileManager.getInstance().getUserId(),
                groupId,
                groupName,
                JoinGroupHelper.MembershipAction.JOIN
        );
    }
}
