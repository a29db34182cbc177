/*
 * Callbacks driven by SlideshowPresenter: progress shown, then hidden, then either the loaded
 * model or a failure.
 */
package slideshow;

import eltalia.parenting.network.model.face_a_day.face_a_day_slideshow.FaceADaySlideshowResponseModel;

public interface SlideshowView {
    void showProgress();

    void hideProgress();

    void onSlideshowLoaded(FaceADaySlideshowResponseModel obj);

    void onSlideshowFailed();

}
