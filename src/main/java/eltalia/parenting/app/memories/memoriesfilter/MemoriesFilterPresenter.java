/*
 * Presenter that turns actions on the memories filter screen into model requests and reports the
 * results to MemoriesFilterView. Each request method subscribes to an Observable from
 * MemoriesFilterModel, hides progress, and maps the emitted value to a success or failure view
 * call. loadChildList must run before onChildSelected, because it fills the list that the lookup
 * searches. The observers' onError and onComplete do nothing, so the view learns only of emitted
 * values.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import reactive.Observable;
import reactive.Observer;

import app.comment.api.MemoriesRequestHelper;
import app.config4.UserProfileManager;

import disposables.Disposable;

import eltalia.commonlibrary.network.model.ChildDetailsModel2;
import eltalia.parenting.network.model.memories.MemoriesParentModel;

import java.util.ArrayList;

/**
 * MVP architecture presenter.
 */

public class MemoriesFilterPresenter {

    private final String tag = "MyMemoriesPresenter";
    private final UserProfileManager prefs;
    /**
     * Filled by loadChildList with expected children removed; null until then, and onChildSelected
     * does nothing while it is null or empty.
     */
    private ArrayList childList;
    private MemoriesFilterView view;
    private MemoriesFilterModel model;

    public MemoriesFilterPresenter(MemoriesFilterView view, MemoriesFilterModel model, UserProfileManager preferences) {
        this.model = model;
        this.view = view;
        prefs = preferences;
    }


    /**
     * Linear search by id. Only the first match is shown, and an unknown id leaves the avatar
     * unchanged.
     */
    public void onChildSelected(int childId) {
        if (childList != null && childList.size() > 0) {
            for (int i = 0; i < childList.size(); i++) {
                ChildDetailsModel2 child = (ChildDetailsModel2) childList.get(i);
                if (child.getChildId() == childId) {
                    view.showChildAvatar(child.getChildPhoto(), child.getGender());
                    return;
                }
            }

        }
    }

    /**
     * postSuffix is passed to the model as its lastUid argument.
     */
    public void loadMemories(String childId, String postSuffix, int pageNumber, int pageSize, MemoriesRequestHelper.MemoryType type, ArrayList memoryTypeList) {
        Observable memoriesObservable = model.fetchMemories(childId, postSuffix, pageNumber, pageSize, type, memoryTypeList);
        Observer memoriesObserver = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object memories) {
                onMemoriesLoaded((MemoriesParentModel) memories);
            }

            public void onMemoriesLoaded(MemoriesParentModel memories) {
                view.hideProgress();
                // A null result, which the model can emit on error, reports failure with code 0
                // and an empty message.
                if (memories != null) {
                    view.showMemories(memories);
                } else {
                    view.onMemoriesFailed(0, "");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        // Here both observing and subscribing use Schedulers.getScheduler, unlike the update
        // methods below, which subscribe on the IO scheduler.
        memoriesObservable.observeOn(scheduling.Schedulers.getScheduler()).subscribeOn(scheduling.Schedulers.getScheduler()).subscribe(memoriesObserver);
    }

    public void loadChildList() {
        // The stored list excludes expected children, so adapter positions built from it index
        // this filtered list.
        childList = removeExpectedChildren(prefs.getChildDetailsList());
        view.showChildList(childList);
    }

    public void updateChild(String childId, String postId, MemoriesFilterActivity.MemoryType type, int position, String meta) {

        Observable postDeletedObservable = model.updateChild(childId, postId, type, meta);
        // The request starts on the IO scheduler, and results are observed on the scheduler from
        // Schedulers.getScheduler.
        postDeletedObservable.observeOn(scheduling.Schedulers.getScheduler()).subscribeOn(background.IoScheduler.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object status) {

                        onChildUpdated((String) status);
                    }

                    public void onChildUpdated(String status) {

                        view.hideProgress();
                        // Only the model's "1" counts as success. Its "0", or any other status,
                        // reports failure with an empty message.
                        if ("1".equals(status)) {
                            view.onChildUpdateSuccess(position);
                        } else {
                            view.onChildUpdateFailed("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * position and privacyType go back to the view unchanged on success, so the view can update
     * that row.
     */
    public void updateFilter(String postId, final int position, final MemoriesFilterActivity.PrivacyType privacyType) {

        Observable postDeletedObservable = model.updateFilter(postId, privacyType);
        postDeletedObservable.observeOn(scheduling.Schedulers.getScheduler()).subscribeOn(background.IoScheduler.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object status) {

                        onFilterUpdated((String) status);
                    }

                    public void onFilterUpdated(String status) {

                        view.hideProgress();
                        // As in updateChild, only "1" counts as success, and failure passes an
                        // empty message.
                        if ("1".equals(status)) {
                            view.onFilterSuccess(position, privacyType);
                        } else {
                            view.onFilterFailed("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * position fills the model's childId slot and is also returned to the view on success.
     */
    public void updateReaction(final String postId, String parendId, String parentName, final String status, final int pageNumber, final String reactionName, String userName, final int position, final int activityType) {

        new StringBuilder().append("onReactionLikeUnlikeClick status ").append(status);

        Observable postDeletedObservable = model.updateReaction(postId, parendId, parentName, status, pageNumber, reactionName, userName, position, activityType);
        postDeletedObservable.observeOn(scheduling.Schedulers.getScheduler()).subscribeOn(background.IoScheduler.io())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object status) {

                        onReactionUpdated((String) status);
                    }

                    public void onReactionUpdated(String status) {

                        view.hideProgress();
                        new StringBuilder().append("onReactionLikeUnlikeClick onNext status ").append(status);
                        // Any non-blank status counts as success and is forwarded as the message;
                        // a null or blank status reports failure.
                        if (status != null && status.trim().length() > 0) {
                            view.onReactionUpdateSuccess(position, reactionName, status);
                        } else {
                            view.onReactionUpdateFailed("");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    /**
     * Returns a new list of the children that are not expected, in their original order. A null
     * input gives an empty list, never null. Each item must be a ChildDetailsModel2, or the cast
     * throws.
     */
    public ArrayList removeExpectedChildren(ArrayList childList) {
        ArrayList tempDetails = new ArrayList();
        if (childList != null) {
            for (int i = 0; i < childList.size(); i++) {
                if (!((ChildDetailsModel2) childList.get(i)).isExpected())
                    tempDetails.add(((ChildDetailsModel2) childList.get(i)));
            }
        }
        return tempDetails;
    }
}
