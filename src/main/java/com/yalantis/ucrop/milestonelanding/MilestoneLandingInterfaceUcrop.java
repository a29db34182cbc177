/*
 * Declares the contracts for a milestone landing page: the view toggles a progress indicator and a
 * refresh screen and receives either a listing with its raw JSON or a failure message, while the
 * presenter starts one paged request.
 */
package com.yalantis.ucrop.milestonelanding;

import com.yalantis.ucrop.model.MilestoneLandingModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class MilestoneLandingInterfaceUcrop {
    public interface IMilestoneLandingViewUcrop{
        void displayProgressIndicator();
        void hideProgressIndicator();
        void updateUI(ArrayList<MilestoneLandingModel> arrMilestoneLanding, JSONObject Response);
        void onMileStoneReciveFail(String message);
        void showRefreshScreen();
        void hideRefreshScreen();
    }
    public interface IMilestoneLandingPresenter{
        void makeMileStoneLandingPageRequest(String milestoneName,int page,int per_page,String personalization_filter);
    }

}
