/*
 * Requests one page of community milestone frames from the listing helper and drives the view
 * around that request: the progress indicator is shown before the request and hidden in both
 * outcomes.
 */
package me;

import com.yalantis.ucrop.helper.UcropCommunityMilestoneFrameListingHelper;

import java.util.ArrayList;

import org.json.JSONObject;

public class MilestoneLandingPresenter {
    private MilestoneLandingView view;
    private final String tag = "MilestoneLandingPresenter";

    public MilestoneLandingPresenter(MilestoneLandingView view) {
        this.view = view;
    }

    public void loadMilestoneFrames(String areaOfLife, int occurance, int page, String yearFilter){

        view.displayProgressIndicator();
        new UcropCommunityMilestoneFrameListingHelper(new UcropCommunityMilestoneFrameListingHelper.ICommunityMilestoneFrameListingListner() {
            @Override
            public void OnCommunityMilestoneFrameListingSuccess(ArrayList frames, JSONObject pagination) {
                // On success the refresh screen is hidden before the raw frame list and pagination
                // JSON are passed to updateUI.
                view.hideRefreshScreen();
                view.hideProgressIndicator();
                view.updateUI(frames, pagination);
            }

            @Override
            public void OnCommunityMilestoneFrameListingFail(int errorCode, String message) {
                // On failure the error code is dropped; only the message reaches the view, and the
                // refresh screen is then shown.
                view.onMileStoneReciveFail(message);
                view.hideProgressIndicator();
                view.showRefreshScreen();
            }
        }).makeRequest(areaOfLife,occurance ,page,yearFilter);
    }


}
