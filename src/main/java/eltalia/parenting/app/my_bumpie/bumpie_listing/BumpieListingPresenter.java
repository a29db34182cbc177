/*
 * Loads one page of bump frames through CommunityFrameListingHelper and reports the result to a
 * BumpieListingView. The progress indicator is shown and hidden only for pages after the first.
 * Each load ends in either onLoadFailed or showFrames with the frames and the current week.
 */
package eltalia.parenting.app.my_bumpie.bumpie_listing;

import app.community2.CommunityFrameListingHelper;

import java.util.ArrayList;

public class BumpieListingPresenter {
    private final String TAG = "MyBumpieFrameListingPresenterImp";
    private BumpieListingView view;


    public BumpieListingPresenter(BumpieListingView view) {
        this.view = view;
    }

    public void loadFrames(int parentId, int pageNo) {
        // Page 1 skips both progress calls; page 2, for example, shows the indicator here and
        // hides it in either callback.
        if (pageNo != 1)
            view.showProgress();

        new CommunityFrameListingHelper(new CommunityFrameListingHelper.ResultCallback2() {
            @Override
            public void onError(int errorCode, String error) {
                if (pageNo != 1)
                    view.hideProgress();

                view.onLoadFailed();
            }

            @Override
            public void onSuccess(ArrayList frames, int currentWeek) {
                if (pageNo != 1)
                    view.hideProgress();
                view.showFrames(frames, currentWeek);

            }
        }).loadPage(parentId, pageNo);
    }
}
