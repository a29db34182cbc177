/*
 * Wraps GroupViewAllHelper so the activity can ask for one page of a category's groups and get the
 * reply through GroupsCategoryView.
 */
package eltalia.parenting.app.groups.groups_category;

import app.groups.api.GroupViewAllHelper;

import java.util.ArrayList;

public class GroupsCategoryPresenter {
    private final String logTag = "GroupsCategoryPresenterImp";
    private GroupsCategoryView view;

    public GroupsCategoryPresenter(GroupsCategoryView view) {
        this.view = view;
    }

    /**
     * Each call builds a new callback and helper, so overlapping requests stay independent.
     * Success hands the list to onGroupsLoaded unchanged, and on failure the error message is
     * dropped and onError is called.
     */
    public void fetchGroups(int pageSize, int pageNumber, String catId, int sort) {
        GroupViewAllHelper.GroupViewAllCallback callback = new GroupViewAllHelper.GroupViewAllCallback() {
            @Override
            public void onSuccess(ArrayList data) {
                view.onGroupsLoaded(data);
            }

            @Override
            public void onError(String message) {
                view.onError();
            }
        };

        GroupViewAllHelper helper = new GroupViewAllHelper(callback);
        helper.loadByType(pageSize, pageNumber, catId, sort);
    }
}
