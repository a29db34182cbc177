/*
 * Loads group details and sends join requests for a GroupDataView. Both actions show progress
 * before the request starts. Loading uses GroupDetailRequestHelper, and joining uses
 * JoinGroupHelper with the current user's id from UserProfileManager.
 */
package app.group;

import app.config4.UserProfileManager;
import app.groups.api.GroupDetailRequestHelper;
import app.groups.api.JoinGroupHelper;

import eltalia.parenting.network.model.groups.ModelGroupData;

public class GroupPresenter {

    private GroupDataView view;

    public GroupPresenter(GroupDataView view) {
        this.view = view;
    }

    /**
     * Here the view receives the data or error first and progress is hidden afterwards, the
     * reverse of joinGroup's order.
     */
    public void loadGroup(String groupId) {
        view.showProgress();

        GroupDetailRequestHelper helper = new GroupDetailRequestHelper(new GroupDetailRequestHelper.GroupDetailCallback() {
            @Override
            public void onGroupDetailLoaded(ModelGroupData data) {
                // Data reaches the view while progress is still shown; hideProgress follows.
                view.onGroupDataLoaded(data);
                view.hideProgress();
            }

            @Override
            public void onGroupDetailError(int errorCode, String message) {
                // The message comes before the code here, the reverse of the callback's order.
                view.showGroupDataError(message, errorCode);
                view.hideProgress();
            }
        });

        helper.fetchGroupDetail(groupId);
    }

    /**
     * Progress is hidden before the view learns the result; the success message from the helper is
     * passed through unchanged.
     */
    public void joinGroup(String memberId, String groupId) {
        view.showProgress();
        JoinGroupHelper helper = new JoinGroupHelper(new JoinGroupHelper.JoinGroupListener() {
            @Override
            public void onJoined(String message) {
                view.hideProgress();
                view.onJoinSuccess(message);
            }

            @Override
            public void onError() {
                view.hideProgress();
                view.onJoinError();
            }
        });
        // The JOIN action is sent with the current user's id followed by the member and group ids.
        helper.updateMembership(UserProfileManager.getInstance().getUserId(), memberId, groupId, JoinGroupHelper.MembershipAction.JOIN);
    }
}
