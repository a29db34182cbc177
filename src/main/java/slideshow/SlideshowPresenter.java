/*
 * Loads a slideshow for a view: it shows progress, sends the uuid, tree id and user status through
 * FaceADaySlideshowRequestHelper, and on either callback hides progress before reporting the
 * loaded model or a failure.
 */
package slideshow;

import eltalia.parenting.network.model.face_a_day.face_a_day_slideshow.FaceADaySlideshowResponseModel;

import draveren.FaceADaySlideshowRequestHelper;

public class SlideshowPresenter {
    private SlideshowView view;
    private final String tag="DraveRenSlideshowPresen";

    public SlideshowPresenter(SlideshowView view) {
        this.view = view;
    }

    /**
     * A new helper is built on every call, and each call shows progress again.
     */
    public void loadSlideshow(String uuid, String treeId, String userStatus) {
        view.showProgress();
        FaceADaySlideshowRequestHelper helper = new FaceADaySlideshowRequestHelper(new FaceADaySlideshowRequestHelper.FaceADaySlideshowCallback() {
            @Override
            public void onSuccess(FaceADaySlideshowResponseModel obj) {
                view.hideProgress();
                view.onSlideshowLoaded(obj);
            }

            @Override
            public void onError(String message) {
                // The error message is dropped; the view only learns that loading failed.
                view.hideProgress();
                view.onSlideshowFailed();
            }
        });
        helper.requestSlideshow(uuid, treeId, userStatus);
    }
}
