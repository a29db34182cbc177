/*
 * Connects a MemoryView to three backends. updateMemory sends an abuse report through
 * AbusePostRequestHelper and, on success, asks the view to remove the row. editMemory sends edited
 * post data through MemoryLikeUnlikeRequestHelper and reports the returned id and limit.
 * changePrivacy subscribes to PrivacyUpdateUseCase. The two request paths share memoryPosition,
 * which is set before each request and read when its callback fires.
 */
package app.memories;

import app.comment.api.AbusePostRequestHelper;
import app.comment.api.MemoryLikeUnlikeRequestHelper;
import app.debug.AppLogger;

import disposables.Disposable;

import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;

import background.IoScheduler;

import scheduling.Schedulers;

import reactive.Observable;
import reactive.Observer;

public class MemoryPresenter {
    MemoryView view;
    private PrivacyUpdateUseCase privacyUpdater;
    private AbusePostRequestHelper privacyApi;
    private MemoryLikeUnlikeRequestHelper deleteApi;
    /**
     * A single field serves both request paths, so only one request at a time keeps the position
     * matched. For example, updateMemory at 3 followed by editMemory at 5 before the first reply
     * makes both callbacks report 5.
     */
    private int memoryPosition;
    private String tag = "MemoryPresenterImpl";

    public MemoryPresenter(MemoryView memoryView, PrivacyUpdateUseCase updater) {
        view = memoryView;
        privacyUpdater = updater;
        privacyApi = new AbusePostRequestHelper(new PrivacyCallback());
        deleteApi = new MemoryLikeUnlikeRequestHelper(new DeleteCallback());
    }

    public void updateMemory(String fbUserId, String universalUserId, String commentId, String postId, String memoryMessage, Enum reason, int position) {
        memoryPosition = position;
        privacyApi.requestAbuse(fbUserId, null, null, universalUserId, postId, memoryMessage, commentId, reason);
    }

    /**
     * After this call, handleStatus sees a null view and ignores privacy results.
     */
    public void detach() {
        view = null;
        privacyApi.release();
        deleteApi.clearCallback();
    }



    /**
     * The status "1" becomes onPrivacySelected(position, privacyClicked); any other status becomes
     * showPrivacyResult(""). onError is empty, so a stream error leaves the view unchanged.
     */
    public void changePrivacy(String postId, int position, MemoriesFilterActivity.PrivacyType privacyClicked, String clickedUsername) {
        AppLogger.getInstance().logTrace("Privacy", "onPrivacyClick in MemoriesPresenter privacyOption" + privacyClicked);
        Observable idObservable = privacyUpdater.updatePrivacy(postId, privacyClicked);
        Observer privacyObserver = new Observer() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {
                handleStatus((String) o);
            }

            public void handleStatus(String status) {
                AppLogger.getInstance().logTrace("Privacy", " MemoriesPresenter onNext status" + status);
                if (view == null) {
                    return;
                }
                // Only the use case's "1" lands here; its "0" reaches the else branch.
                if ("1".equals(status)) {
                    AppLogger.getInstance().logTrace("Privacy", " MemoriesPresenter Success");
                    view.onPrivacySelected(position, privacyClicked);
                } else {
                    view.showPrivacyResult("");
                    AppLogger.getInstance().logTrace("Privacy", " MemoriesPresenter Success");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                AppLogger.getInstance().logTrace(tag, "discussion detail comlete :");
            }
        };
        // subscribeOn runs the use case's subscribe, and therefore the request, on
        // IoScheduler.io(); results are delivered on Schedulers.getScheduler().
        idObservable.observeOn(Schedulers.getScheduler()).subscribeOn(IoScheduler.io()).subscribe(privacyObserver);
    }

    /**
     * The edit goes out through deleteApi, and its success is reported as
     * onMemoryUpdated(memoryPosition, deletedMemoryId, limit).
     */
    public void editMemory(String userId, String fbUserId, String postId, String postText, int groupId, String postImage, String serverIdList,  int position, int isVideo) {
        memoryPosition = position;
        deleteApi.likeUnlikeWithType(userId, null, null, fbUserId, postId, postText, groupId, postImage, serverIdList, isVideo);
    }

    public class DeleteCallback implements MemoryLikeUnlikeRequestHelper.LikeUnlikeCallback {

        @Override
        public void onSuccess(String s, String s1, String deletedMemoryId, String limit) {
            view.onMemoryUpdated(memoryPosition, deletedMemoryId, limit);
        }

        @Override
        public void onError(int i, String s) {
            view.showError2(s);
        }
    }

    public class PrivacyCallback implements AbusePostRequestHelper.AbusePostCallback {

        @Override
        public void onSuccess() {
            view.onMemoryRemoved(memoryPosition);
        }

        @Override
        public void onError(int i, String s) {
            view.showError2(s);
        }
    }
}
