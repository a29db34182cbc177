package eltalia.parenting.app.milestone.milestone_frame_listing;

import java.util.ArrayList;

/**
 * Callbacks the presenter uses to report progress, loaded pages, footer lists and failures.
 */
interface MilestoneFrameListingView {
    /**
     * Shows the progress bar while loading
     */
    public void showProgress();

    /**
     * Hides the progress bar after loading
     */
    public void hideProgress();

    void onError(int code, String message);

    void onPageLoaded(ArrayList arrayList1);

    void onFooterListLoaded(ArrayList arrayList);

    void onPageLoadFailed();
}
