/*
 * Drives a FaceADayListingView for one landing request. It shows progress, asks
 * FaceADayRequestHelper for the month, year and child data, then hides progress and passes on
 * either the response or an error.
 */
package eltalia.parenting.app.face_a_day.face_a_day_listing;

import draveren.FaceADayRequestHelper;
import eltalia.parenting.network.model.face_a_day.FaceADayLandingResponseModel;

public class FaceADayListingPresenter {

    private final String TAG = "DraveRenFrameListingPre";
    private FaceADayListingView view;


    public FaceADayListingPresenter(FaceADayListingView view) {
        this.view = view;
    }

    public void loadLandingData(int monthNumbr, int year, String selectedChildId, String nickname, String dobDateInString) {
        view.showProgress();
        // A new helper is built per call, so overlapping calls each report back to the same view
        // independently.
        new FaceADayRequestHelper(new FaceADayRequestHelper.FaceADayCallback() {
            @Override
            public void onSuccess(FaceADayLandingResponseModel response) {
                view.hideProgress();
                view.showLandingData(response);

            }

            @Override
            public void onError(String error) {
                view.hideProgress();
                // The error text from the helper is not passed on; the view only learns that the
                // request failed.
                view.showError();

            }


        }).requestLanding(monthNumbr, year, selectedChildId, nickname, dobDateInString);
    }


}
