package eltalia.parenting.app.my_bumpie.bumpie_listing;

import java.util.ArrayList;

/**
 * Callbacks the presenter uses to drive the screen's progress indicator, frame results and load
 * failures.
 */
interface BumpieListingView {
    void showProgress();

    void hideProgress();

    void showFrames(ArrayList frames, int currentWeek);

    void onLoadFailed();

}
