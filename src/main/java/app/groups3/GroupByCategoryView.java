package app.groups3;

import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;

/**
 * Callbacks a group-selection screen implements so GroupPresenter can show groups found by
 * category or by name, hide progress, and report a failure of either search.
 */
public interface GroupByCategoryView {
    public void showCategoryGroups(GroupRevampGroupListResultModel groupRevampGroupListResultModel, String categoryTitle);

    public void showNameGroups(GroupRevampGroupListResultModel groupRevampGroupListResultModel);

    public void hideProgress();

    public void showCategoryError();

    public void showNameError();
}
