/*
 * Turns one landing-page request into calls on the view. It shows the progress indicator and
 * passes the four parameters to UcropCommunityMilestoneFrameListingHelper.makeRequest. On the
 * helper's callback it either reports the failure and shows the refresh screen, or hides that
 * screen and passes the list and raw JSON to updateUI.
 */
package com.yalantis.ucrop.milestonelanding;

import com.yalantis.ucrop.helper.UcropCommunityMilestoneFrameListingHelper;
import com.yalantis.ucrop.model.MilestoneLandingModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class MilestoneLandingPresenterUcrop implements MilestoneLandingInterfaceUcrop.IMilestoneLandingPresenter{
    private final String TAG = "MilestoneLandingPresenter";
    private MilestoneLandingInterfaceUcrop.IMilestoneLandingViewUcrop iMilestoneLandingView;

    public MilestoneLandingPresenterUcrop(MilestoneLandingInterfaceUcrop.IMilestoneLandingViewUcrop milestoneLandingView) {
        this.iMilestoneLandingView = milestoneLandingView;
    }

    @Override
    public void makeMileStoneLandingPageRequest(String milestoneName , int page, int per_page, String personalization_filter) {
        // Shown before the request starts; both callbacks hide it again, so a request that ends in
        // either callback leaves the indicator hidden.
        iMilestoneLandingView.displayProgressIndicator();
        new UcropCommunityMilestoneFrameListingHelper(new UcropCommunityMilestoneFrameListingHelper.ICommunityMilestoneFrameListingListner() {
            @Override
            public void OnCommunityMilestoneFrameListingFail(int responseCode,String message) {
                // The response code is dropped here; only the message reaches the view.
                iMilestoneLandingView.onMileStoneReciveFail(message);
                iMilestoneLandingView.hideProgressIndicator();
                iMilestoneLandingView.showRefreshScreen();
            }

            @Override
            public void OnCommunityMilestoneFrameListingSuccess(ArrayList<MilestoneLandingModel> arrMilestoneLanding ,JSONObject jsonResponseObject) {
                // Clears any refresh screen an earlier failed call may have shown, before the new
                // data is handed to updateUI.
                iMilestoneLandingView.hideRefreshScreen();
                iMilestoneLandingView.hideProgressIndicator();
                iMilestoneLandingView.updateUI(arrMilestoneLanding,jsonResponseObject);
            }
        }).makeRequest(milestoneName,page,per_page,personalization_filter);
    }
}
