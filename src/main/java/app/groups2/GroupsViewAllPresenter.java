/*
 * Loads group lists and joins groups on behalf of a GroupsViewAllView. Each call builds a fresh
 * helper with an anonymous callback that forwards its outcome to the view. The page number passed
 * in is echoed back in onGroupsLoaded, so the view can tell which page arrived. fetchGroups and
 * fetchGroupsPage differ only in the helper call: loadByCategory with a true flag, or loadByType
 * with a filter id. The presenter keeps no state between calls other than the view.
 */
package app.groups2;

import java.util.ArrayList;

import app.config4.UserProfileManager;
import app.groups.api.GroupViewAllHelper;
import app.groups.api.JoinGroupHelper;

public class GroupsViewAllPresenter {

    private final String tag = "GroupsViewAllPresenterImp";
    private GroupsViewAllView view;

    public GroupsViewAllPresenter(GroupsViewAllView view) {
        this.view = view;
    }

    public void fetchGroups(int categoryId, int page, String butType) {
        GroupViewAllHelper viewAllHelper = new GroupViewAllHelper(new GroupViewAllHelper.GroupViewAllCallback() {
            @Override
            public void onSuccess(ArrayList groups) {
                view.onGroupsLoaded(groups, page);
            }

            @Override
            public void onError(String errorMessage) {
                // The error message is dropped, so the view learns only that the load failed.
                view.onGroupsFailure();
            }
        });
        viewAllHelper.loadByCategory(categoryId, page, butType, true);
    }

    public void fetchGroupsPage(int categoryId, int page, String butType, int filterId) {
        GroupViewAllHelper viewAllHelper = new GroupViewAllHelper(new GroupViewAllHelper.GroupViewAllCallback() {
            @Override
            public void onSuccess(ArrayList groups) {
                view.onGroupsLoaded(groups, page);
            }

            @Override
            public void onError(String errorMessage) {
                view.onGroupsFailure();
            }
        });
        viewAllHelper.loadByType(categoryId, page, butType, filterId);
    }

    /**
     * The user id is read from UserProfileManager at call time. The view hears back only through
     * onJoined, because onError does nothing.
     */
    public void joinGroup(String groupId, String groupName) {
        JoinGroupHelper helper = new JoinGroupHelper(new JoinGroupHelper.JoinGroupListener() {
            @Override
            public void onJoined(String joined) {
                view.onJoinResult(groupId, groupName, joined);
            }

            @Override
            public void onError() {

            }
        });
        helper.updateMembership(UserProfileManager.getInstance().getUserId(), groupId, groupName, JoinGroupHelper.MembershipAction.JOIN);
    }
}
