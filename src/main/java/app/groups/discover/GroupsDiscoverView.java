/*
 * Callbacks the discover screen implements for GroupsDiscoverPresenter and for see-more taps in
 * GroupsDiscoverAdapter.
 */
package app.groups.discover;

import java.util.ArrayList;

public interface GroupsDiscoverView {
    void showProgress();

    void hideProgress();

    void showGroups(ArrayList groups);

    void onLoadError();

    void onJoinRequested(String groupId, String groupName, String message);

    void onGroupClicked(boolean isForGroup, String title, String typeId);
}
