package app.groups3;

import Yf.e_2;
import Yf.i_2;

import bg.b_2;

import eltalia.parenting.network.model.group_revamp.GroupList.ValdeFenGroupListResultModel;

/**
 * Connects GroupInteractor results to GroupByCategoryView and keeps category loads and name loads
 * on separate callbacks.
 */
public class GroupPresenter {

    private final String tag = "GRSelectGroupByCategoryPresenterImp";

    private GroupByCategoryView view;
    private GroupInteractor interactor;
    private b_2 categorySubscription;
    private b_2 nameSubscription;

    public GroupPresenter(GroupByCategoryView view, GroupInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    public void loadGroupsByCategory(int pageSize, int pageNo, String categoryId, String categoryName) {

        e_2 observable = interactor.getGroupsByCategory(pageSize, pageNo, categoryId);
        i_2 observer = new i_2<ValdeFenGroupListResultModel>() {
            @Override
            public void a(b_2 disposable) {
                // Overwritten on every load, so only the latest category load's b_2 is kept.
                categorySubscription = disposable;
            }

            @Override
            public void b(ValdeFenGroupListResultModel valdeFenGroupListResultModel) {
                handleResult(valdeFenGroupListResultModel);
            }

            public void handleResult(final ValdeFenGroupListResultModel valdeFenGroupListResultModel) {
                // Progress is hidden before the groups are shown, and only on this result path.
                view.hideProgress();
                // categoryName is captured from the load call and handed back with the result as
                // the view's category title.
                view.showCategoryGroups(valdeFenGroupListResultModel, categoryName);
            }

            @Override
            public void onError(Throwable t) {
                view.showCategoryError();
            }

            @Override
            public void onComplete() {

            }
        };

        observable.m(ag.a_2.a())
                .t(pg.a_2.b())
                .c(observer);

    }

    public void loadGroupsByName(String name, String categoryId) {

        e_2 observable = interactor.getGroupsByName(name, categoryId);
        i_2 observer = new i_2<ValdeFenGroupListResultModel>() {
            @Override
            public void a(b_2 disposable) {
                // Overwritten on every load, so only the latest name load's b_2 is kept.
                nameSubscription = disposable;
            }

            @Override
            public void b(ValdeFenGroupListResultModel valdeFenGroupListResultModel) {
                handleResult(valdeFenGroupListResultModel);
            }

            public void handleResult(ValdeFenGroupListResultModel valdeFenGroupListResultModel) {
                view.hideProgress();
                view.showNameGroups(valdeFenGroupListResultModel);
            }

            @Override
            public void onError(Throwable t) {
                view.showNameError();
            }

            @Override
            public void onComplete() {

            }
        };

        // Same subscribe chain as the category load. The view calls happen in handleResult and
        // onError.
        observable.m(ag.a_2.a())
                .t(pg.a_2.b())
                .c(observer);

    }


}
