/*
 * Fetches a category list for the given category, subcategory and gender values and hands the
 * result to a CategoryView, keeping the one live subscription so it can be cancelled.
 * loadCategories subscribes to CategoryRepository.fetchCategories and stores the Disposable it
 * receives. onDestroy cancels that subscription, so the view gets no further callbacks once it has
 * been called.
 */
package app.groupcategory;

import disposables.Disposable;

import reactive.Observer;

import eltalia.parenting.network.model.group_revamp.CategoryList.GroupRevampCategoryListResultModel;

public class CategoryPresenter {
    private final String tag = "ValdeFenChooseCategoryPresenterImp";
    private CategoryView view;
    private CategoryRepository repository;
    /**
     * Assigned in onSubscribe rather than from subscribe's return value, so it is in place before
     * any result arrives. It is null before the first load and again after onDestroy.
     */
    private Disposable disposable;

    public CategoryPresenter(CategoryView view,CategoryRepository repository) {
        this.view = view;
        this.repository = repository;
    }

    /**
     * Each call disposes any earlier request, starts a fresh one and replaces the stored disposable with the new one.
     */
    public void loadCategories(int catID, int subCatID, String gender, String subgender) {
        if (disposable != null) {
            disposable.dispose();
        }
        repository.fetchCategories(catID, subCatID, gender, subgender)
                .observeOn(scheduling.Schedulers.getScheduler())
                .subscribeOn(background.IoScheduler.io())
                .subscribe( new Observer<GroupRevampCategoryListResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(GroupRevampCategoryListResultModel model) {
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

    /**
     * Disposes the running request; call when the screen is destroyed.
     */
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
            // Clearing the field makes a second onDestroy a no-op, and a later loadCategories
            // skips its dispose step.
            disposable = null;
        }
    }

}
