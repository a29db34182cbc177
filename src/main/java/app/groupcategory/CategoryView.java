package app.groupcategory;

import eltalia.parenting.network.model.group_revamp.CategoryList.ValdeFenCategoryListResultModel;

/**
 * CategoryPresenter calls these once a category request ends.
 */
public interface CategoryView {
    void  showCategories(ValdeFenCategoryListResultModel model);
    void  hideProgress();
    void  showError();

}
