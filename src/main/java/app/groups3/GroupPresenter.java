/*
 * Drives a GroupByCategoryView from GroupInteractor results. Each load method obtains an
 * Observable for its search, subscribes an anonymous observer to it, and routes the single result
 * or the error to the view. The observer stores its subscription's Disposable in a field, with one
 * field for each kind of search. On success it hides progress before showing the groups.
 */
package app.groups3;

import reactive.Observable;
import reactive.Observer;

import disposables.Disposable;

import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;

public class GroupPresenter {

    private final String tag = "GRSelectGroupByCategoryPresenterImp";

    private GroupByCategoryView view;
    private GroupInteractor interactor;
    private Disposable categorySubscription;
    private Disposable nameSubscription;

    public GroupPresenter(GroupByCategoryView view, GroupInteractor interactor) {
        this.view = view;
        this.interactor = interactor;
    }

    /**
     * categoryName is not sent with the request; the observer captures it and passes it to
     * showCategoryGroups together with the result.
     */
    public void loadGroupsByCategory(int pageSize, int pageNo, String categoryId, String categoryName) {

        Observable observable = interactor.getGroupsByCategory(pageSize, pageNo, categoryId);
        Observer observer = new Observer<GroupRevampGroupListResultModel>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Overwritten on every load, so only the latest category load's Disposable is kept.
                categorySubscription = disposable;
            }

            @Override
            public void onNext(GroupRevampGroupListResultModel groupRevampGroupListResultModel) {
                handleResult(groupRevampGroupListResultModel);
            }

            public void handleResult(final GroupRevampGroupListResultModel groupRevampGroupListResultModel) {
                view.hideProgress();
                view.showCategoryGroups(groupRevampGroupListResultModel, categoryName);
            }

            @Override
            public void onError(Throwable t) {
                // On failure only the error view is shown; hideProgress is not called on this
                // path.
                view.showCategoryError();
            }

            @Override
            public void onComplete() {

            }
        };

        // Subscribing is what starts the request, because the interactor only builds and sends it
        // inside its subscribe callback.
        observable.observeOn(scheduling.Schedulers.getScheduler())
                .subscribeOn(background.IoScheduler.io())
                .subscribe(observer);

    }

    /**
     * The second argument, whatever its name here, is forwarded as the interactor's userId
     * parameter.
     */
    public void loadGroupsByName(String name, String categoryId) {

        Observable observable = interactor.getGroupsByName(name, categoryId);
        Observer observer = new Observer<GroupRevampGroupListResultModel>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Overwritten on every load, so only the latest name load's Disposable is kept.
                nameSubscription = disposable;
            }

            @Override
            public void onNext(GroupRevampGroupListResultModel groupRevampGroupListResultModel) {
                handleResult(groupRevampGroupListResultModel);
            }

            public void handleResult(GroupRevampGroupListResultModel groupRevampGroupListResultModel) {
                view.hideProgress();
                view.showNameGroups(groupRevampGroupListResultModel);
            }

            @Override
            public void onError(Throwable t) {
                // As with the category load, hideProgress is not called when the search fails.
                view.showNameError();
            }

            @Override
            public void onComplete() {

            }
        };

        // This subscribe call is what sends the search request, as in the category load.
        observable.observeOn(scheduling.Schedulers.getScheduler())
                .subscribeOn(background.IoScheduler.io())
                .subscribe(observer);

    }


}
