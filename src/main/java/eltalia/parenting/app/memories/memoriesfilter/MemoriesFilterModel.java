/*
 * Wraps four callback-based request helpers as Observables: post delete, memory list, privacy
 * update and like/unlike. Each Observable starts its request only when subscribed, and each
 * subscription creates a new helper and sends a new request. Success emits a result and completes.
 * Failure emits a fallback value without completing or signalling an error, so subscribers must
 * tell the outcomes apart by the emitted value.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import reactive.Observable;
import reactive.Emitter;
import reactive.ObservableOnSubscribe;

import app.comment.api.DeletePostRequestHelper;
import app.comment.api.MemoriesRequestHelper;
import app.comment.api.MemoryLikeUnlikeRequestHelper;
import app.comment.api.MemoryPrivacyRequestHelper;

import eltalia.parenting.network.model.memories.MemoriesParentModel;

import java.util.ArrayList;

/**
 * MVP architecture Model.
 */
public class MemoriesFilterModel {

    
    /**
     * fetchMemories emits this field's current value on failure instead of new data; it is not
     * assigned within this class.
     */
    private MemoriesParentModel memories;
    
    /**
     * Sends a delete request for the post through DeletePostRequestHelper. It emits "1" and
     * completes on success, or emits "0" without completing on error.
     */
    public Observable updateChild(final String childId, final String postId, final MemoriesFilterActivity.MemoryType type, final String meta) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                DeletePostRequestHelper deletePostRequestHelper = new DeletePostRequestHelper(new DeletePostRequestHelper.DeletePostCallback() {
                    @Override
                    public void onSuccess() {
                        emitter.onNext("1");
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        emitter.onNext("0");
                    }
                });

                // The request goes out only here, inside subscribe, so an Observable that is never
                // subscribed sends nothing, and subscribing twice sends it twice.
                deletePostRequestHelper.requestDelete(childId, postId, type, meta);
            }

        });

    }

    /**
     * On success it emits the loaded MemoriesParentModel and completes; on error it emits the
     * memories field instead. lastUid is passed through as the helper's second argument.
     */
    public Observable fetchMemories(final String childId, final String lastUid, final int pageNumber, final int pageSize, final MemoriesRequestHelper.MemoryType type, final ArrayList memoryTypeList) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                MemoriesRequestHelper memoriesRequestHelper = new MemoriesRequestHelper(new MemoriesRequestHelper.MemoriesCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        emitter.onNext(memories);
                    }

                    @Override
                    public void onSuccess(MemoriesParentModel data) {
                        emitter.onNext(data);
                        emitter.onComplete();
                    }

                });
                memoriesRequestHelper.loadMemories(childId, lastUid, pageNumber, pageSize, type, memoryTypeList);
            }

        });

    }

    /**
     * Emits "1" and completes when the privacy change succeeds, or emits "0" without completing on
     * error.
     */
    public Observable updateFilter(final String postId, final MemoriesFilterActivity.PrivacyType privacyType) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                MemoryPrivacyRequestHelper memoryPrivacyRequestHelper = new MemoryPrivacyRequestHelper(new MemoryPrivacyRequestHelper.PrivacyCallback() {
                    @Override
                    public void onError(int errorCode, String message) {
                        emitter.onNext("0");
                    }

                    @Override
                    public void onSuccess() {
                        emitter.onNext("1");
                        emitter.onComplete();
                    }
                });
                memoryPrivacyRequestHelper.updatePrivacy(postId, privacyType);
            }

        });

    }

    /**
     * On success it emits the status returned by the helper callback, which shadows the parameter.
     * On error it emits the caller's own status parameter.
     */
    public Observable updateReaction(final String postId, final String parendId, final String parentName, final String status, final int pageNumber, final String reactionName, final String userName, final int childId, final int activityType) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final Emitter emitter) {

                MemoryLikeUnlikeRequestHelper memoryLikeUnlikeRequestHelper = new MemoryLikeUnlikeRequestHelper(new MemoryLikeUnlikeRequestHelper.LikeUnlikeCallback() {
                    @Override
                    public void onSuccess(String memoryId, String parentId, String parentName, String status) {
                        emitter.onNext(status);
                        emitter.onComplete();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        emitter.onNext(status);
                    }
                });
                // The second and third helper arguments are always null here.
                memoryLikeUnlikeRequestHelper.likeUnlikeWithType(postId, null, null, parendId, parentName, status, pageNumber, reactionName, userName, activityType);
            }

        });

    }

}
