package app.groupcategory;

import bg.b_2;

import Yf.i_2;

import eltalia.parenting.network.model.group_revamp.CategoryList.ValdeFenCategoryListResultModel;

public class CategoryPresenter {
    private final String tag = "ValdeFenChooseCategoryPresenterImp";
    private CategoryView view;
    private CategoryRepository repository;
    private b_2 disposable;

    public CategoryPresenter(CategoryView view,CategoryRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Each call starts a fresh request and replaces the stored disposable with the new one.
     */
    public void loadCategories(int catID, int subCatID, String gender, String subgender) {
        repository.fetchCategories(catID, subCatID, gender, subgender)
                .m(ag.a_2.a())
                .t(pg.a_2.b())
                .c( new i_2<ValdeFenCategoryListResultModel>() {
                    @Override
                    public void a(b_2 d) {
                        // This is the only reference the presenter keeps to the running request.
                        disposable = d;
                    }

                    @Override
                    public void b(ValdeFenCategoryListResultModel model) {
                        // Progress is hidden only on success; the error path calls showError
                        // alone.
                        view.hideProgress();
                        view.showCategories(model);
                    }
                    @Override
                    public void onError(Throwable e) {
                        view.showError();
                    }
                    @Override
                    public void onComplete() {}
                });
    }

}
