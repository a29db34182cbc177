package eltalia.parenting.app.face_a_day.face_a_day_listing;

import draveren.DraveRenRequestHelper;
import eltalia.parenting.network.model.face_a_day.DraveRenLandingResponseModel;

public class DraveRenListingPresenter {

    private final String TAG = "DraveRenFrameListingPre";
    private DraveRenListingView view;


    public DraveRenListingPresenter(DraveRenListingView view) {
        this.view = view;
    }

    /**
     * Shows progress before the request and hides it on both outcomes before passing on data or
     * the error. The error text is not passed to the view.
     */
    public void loadLandingData(int monthNumbr, int year, String selectedChildId, String nickname, String dobDateInString) {
        view.showProgress();
        new DraveRenRequestHelper(new DraveRenRequestHelper.DraveRenCallback() {
            @Override
            public void onSuccess(DraveRenLandingResponseModel response) {
                view.hideProgress();
                view.showLandingData(response);

            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                view.showError();

            }


        }).requestLanding(monthNumbr, year, selectedChildId, nickname, dobDateInString);
    }


}
