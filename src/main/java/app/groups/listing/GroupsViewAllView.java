/*
 * Callbacks through which GroupsViewAllPresenter delivers paged lists, category search results,
 * join outcomes and errors to its screen.
 */
package app.groups.listing;

import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;

import java.util.ArrayList;

public interface GroupsViewAllView {

    void onListLoaded(ArrayList groupList, int pageNo);

    void onListError();

    void onGroupsLoaded(GroupRevampGroupListResultModel response);

    void onGroupsError();

    /**
     * The presenter fills message with the group name that JoinGroupHelper reports.
     */
    void onGroupJoined(int position, String groupId, String groupType, String message);

    void hideProgress();
}
