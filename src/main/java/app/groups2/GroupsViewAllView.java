/*
 * Callbacks through which GroupsViewAllPresenter delivers group pages, load failures and join
 * results.
 */
package app.groups2;

import java.util.ArrayList;

public interface GroupsViewAllView {
    void onGroupsLoaded(ArrayList groups, int currentPage);

    void onGroupsFailure();

    void onJoinResult(String groupId, String groupName, String joined);
}
