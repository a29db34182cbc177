/*
 * Turns the callback-based GroupSearchRequest into an Observable. Each subscription builds its own
 * request, sends it with the given id and name, and ends the stream in one of two ways. A success
 * emits the single result model and then completes. A failure emits an error instead. Nothing is
 * sent until something subscribes.
 */
package app.groups.listing;

import reactive.Emitter;
import reactive.Observable;
import reactive.ObservableOnSubscribe;

import eltalia.parenting.network.model.group_revamp.GroupList.GroupRevampGroupListResultModel;

import valdeFen.GroupSearchRequest;

public class GroupSelectByCategoryInteractor {

    private final String tag = "GRSelectGroupByCategoryInteractorImp";

    public Observable fetchGroupsByCategory(final String id, final String name) {
        return Observable.create(
                new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(Emitter emitter) {

                        // The callback writes straight into the emitter of this subscription, so
                        // each subscriber only sees the outcome of its own request.
                        GroupSearchRequest groupSearchRequest = new GroupSearchRequest(
                                new GroupSearchRequest.GroupSearchCallback() {

                                    @Override
                                    public void onSuccess(
                                            GroupRevampGroupListResultModel response) {
                                        emitter.onNext(response);
                                        emitter.onComplete();
                                    }

                                    @Override
                                    public void onFailure(String message) {
                                        // The message text from onFailure is not passed on, so the
                                        // subscriber only gets a plain Error.
                                        emitter.onError(new Error());
                                    }
                                });
                        // The request is sent from the thread that runs subscribe.
                        // GroupsViewAllPresenter moves this onto IoScheduler.io() through
                        // subscribeOn.
                        groupSearchRequest.prepareAndSend(id, name);
                    }
                });
    }
}
