/*
 * Wraps the callback-based GroupListByCategoryRequest and GroupSearchRequest in Observables that
 * GroupPresenter subscribes to. Each subscription creates and sends a new request object. A
 * request's success callback emits the single result model and then completes. Its failure
 * callback signals an error instead, so a subscriber sees either one item or one error.
 */
package app.groups3;

import reactive.Observable;
import reactive.Emitter;
import reactive.ObservableOnSubscribe;

import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;

import valdeFen.GroupListByCategoryRequest;
import valdeFen.GroupSearchRequest;

public class GroupInteractor {
    private final String tag = "GRSelectGroupByCategoryInteractorImp";

    /**
     * The request is built and sent only inside the ObservableOnSubscribe callback, so nothing goes out before that
     * callback runs. prepareAndSend takes categoryId, pageNo, pageSize, which is the reverse of
     * this method's order.
     */
    public Observable getGroupsByCategory(int pageSize, int pageNo, String categoryId) {

        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                new GroupListByCategoryRequest(new GroupListByCategoryRequest.GroupListCallback() {
                    @Override
                    public void onSuccess(GroupRevampGroupListResultModel groupRevampGroupListResultModel) {
                        emitter.onNext(groupRevampGroupListResultModel);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The failure message is not forwarded; subscribers receive a plain Error
                        // with no text.
                        emitter.onError(new Error());
                    }
                }).prepareAndSend(categoryId, pageNo, pageSize);
            }
        });

    }

    /**
     * As with the category search, nothing is sent until subscription, and each subscription sends
     * a new search with name and userId in that order.
     */
    public Observable getGroupsByName(String name, String userId) {

        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                new GroupSearchRequest(new GroupSearchRequest.GroupSearchCallback() {
                    @Override
                    public void onSuccess(GroupRevampGroupListResultModel groupRevampGroupListResultModel) {
                        emitter.onNext(groupRevampGroupListResultModel);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The message is dropped here too; subscribers only see a plain Error.
                        emitter.onError(new Error());
                    }
                }).prepareAndSend(name, userId);
            }
        });

    }


}
