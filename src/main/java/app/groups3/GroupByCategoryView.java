package app.groups3;

import eltalia.parenting.network.model.group_revamp.GroupList.ValdeFenGroupListResultModel;

/**
 * Callbacks used by GroupPresenter. Category and name searches each have their own result and
 * error methods.
 */
public interface GroupByCategoryView {
    public void showCategoryGroups(ValdeFenGroupListResultModel valdeFenGroupListResultModel, String categoryTitle);

    public void showNameGroups(ValdeFenGroupListResultModel valdeFenGroupListResultModel);

    public void hideProgress();

    public void showCategoryError();

    public void showNameError();
}
