/*
 * Callbacks CategoryPresenter uses to hide progress and show either the loaded list or an error.
 */
package app.groupcategory;

import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResultModel;

public interface CategoryView {
    void  showCategories(GroupRevampCategoryListResultModel model);
    void  hideProgress();
    void  showError();

}
