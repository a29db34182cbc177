/*
 * Presenter callbacks: progress shown, then hidden, followed by either landing data or an error.
 */
package eltalia.parenting.app.face_a_day.face_a_day_listing;

import eltalia.parenting.network.model.face_a_day.FaceADayLandingResponseModel;

interface FaceADayListingView {

    void showLandingData(FaceADayLandingResponseModel response);

    void showProgress();

    void hideProgress();

    void showError();
}
