/*
 * Loads a memory's detail and posts abuse reports, turning each network helper's callback into a
 * call on the MemoriesDetailView. Each helper gets its own inner callback object at construction,
 * so results always reach the view given to the constructor. Only the detail load toggles the
 * progress indicator. Like results are forwarded too.
 */
package app.memories2;

import app.AppManager;
import app.comment.api.AbusePostRequestHelper;
import app.comment.api.MemoriesDetailRequestHelper;
import app.comment.api.MemoryLikeUnlikeRequestHelper;
import app.debug.AppLogger;
import app.resources2.StringIds;

import eltalia.parenting.network.model.memories.MemoriesModel;

public class PhotoDetailPresenter {
     MemoriesDetailView view;
     MemoriesDetailRequestHelper fetchInteractor;
     private MemoryLikeUnlikeRequestHelper likeInteractor;
     private AbusePostRequestHelper abuseInteractor;
    private final String logTag = "PhotoDetailPresenterImpl";


    public PhotoDetailPresenter(MemoriesDetailView view) {
        this.view = view;
        fetchInteractor = new MemoriesDetailRequestHelper(new MemoriesFetchCallback());
        likeInteractor = new MemoryLikeUnlikeRequestHelper(new LikeCallback());
        abuseInteractor = new AbusePostRequestHelper(new AbuseCallback());
    }

    public void loadDetail(String memoryId, String silentLoad) {
        // "1" loads without showing the progress indicator
        if ("1".equals(silentLoad)) {
            fetchInteractor.requestDetail(memoryId);
        } else {
            view.showProgress();
            fetchInteractor.requestDetail(memoryId);
        }
    }


    public void postAbuse(String id, String reportType, String pic, String userPic, String realType, Enum reasonType) {
        // The argument order differs from this method's: two nulls fill the second and third
        // slots, and pic is passed after userPic and realType.
        abuseInteractor.requestAbuse(id, null, null, reportType, userPic, realType, pic, reasonType);

    }

    public class MemoriesFetchCallback implements MemoriesDetailRequestHelper.DetailCallback {

        @Override
        public void onError(int errorCode, String msg) {
            // hideProgress is called even after a silent load, where no progress was shown.
            view.hideProgress();
            // The server message is replaced by a generic localized string; only the error code
            // reaches the view as given.
            view.onDetailError(errorCode, AppManager.getInstance().getAppContext().getString(StringIds.please_try_again_for_toast));
        }

        @Override
        public void onSuccess(MemoriesModel m) {
            view.hideProgress();
            view.onDetailLoaded(m);
        }
    }

    public class LikeCallback implements MemoryLikeUnlikeRequestHelper.LikeUnlikeCallback {

        @Override
        public void onSuccess(String id, String type, String status, String userPic) {
            AppLogger.getInstance().logWarning(logTag,"on like succest");

            // The returned id, type, status and picture are ignored, and the view is told only
            // that the like succeeded.
            view.onLikeSuccess();

        }

        @Override
        public void onError(int errorCode, String msg) {
            AppLogger.getInstance().logWarning(logTag,"on like fail");
            view.onLikeError(msg);
        }
    }

    public class AbuseCallback implements AbusePostRequestHelper.AbusePostCallback {

        @Override
        public void onSuccess() {
            AppLogger.getInstance().logWarning(logTag,"success abuse post");
            view.onAbuseSuccess();
        }

        @Override
        public void onError(int errorCode, String error) {
            // Unlike a detail error, the abuse error message is passed through as received.
            view.onAbuseError(error);
        }
    }

}
