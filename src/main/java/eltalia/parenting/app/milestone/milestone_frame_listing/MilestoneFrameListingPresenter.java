/*
 * Connects the listing view to the MilestoneFrameListing request and the landing parser. Each
 * public method calls showProgress, starts one request or parse, and in its callback calls
 * hideProgress and then one result method on the view. Frame pages end in onPageLoaded or
 * onPageLoadFailed, while the category list for the footer, whether fetched or parsed from a saved
 * response, ends in onFooterListLoaded or onError. Apart from the view it was built with, it holds
 * no state.
 */
package eltalia.parenting.app.milestone.milestone_frame_listing;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import parsers.MilestoneLandingParser;
import requests.MilestoneFrameListing;

public class MilestoneFrameListingPresenter {
    private final String tag="MilestoneFrameListingPresenterImp";
    private MilestoneFrameListingView view;

    public MilestoneFrameListingPresenter(MilestoneFrameListingView view){
        this.view=view;
    }

    /**
     * Sends an empty category id, so the request is not narrowed to one category. Failures go to
     * onError rather than onPageLoadFailed, so the activity's paging flags are not touched.
     */
    public void fetchFooterList(String childid, int limit, int offset){
        view.showProgress();
        MilestoneFrameListing model = new MilestoneFrameListing(new MilestoneFrameListing.MilestoneListingCallback() {
            @Override
            public void OnCommunityMilestoneFrameListingSuccess(ArrayList arrayList, JSONObject _response) {
                view.hideProgress();
                view.onFooterListLoaded(arrayList);
            }

            @Override
            public void OnCommunityMilestoneFrameListingFail(int errorCode, String errorMsg) {
                view.hideProgress();
                view.onError(errorCode,errorMsg);
            }
        });

        model.fetchFrames(childid, limit, offset,"");
    }

    /**
     * The offset argument receives the activity's 1-based page number. A failure reaches the view
     * without its code or message.
     */
    public void fetchMilestones(String childid, int limit, int offset, String catId){
        view.showProgress();
        MilestoneFrameListing model = new MilestoneFrameListing(new MilestoneFrameListing.MilestoneListingCallback() {
            @Override
            public void OnCommunityMilestoneFrameListingSuccess(ArrayList arrayList, JSONObject _response) {
                view.hideProgress();
                view.onPageLoaded(arrayList);
            }

            @Override
            public void OnCommunityMilestoneFrameListingFail(int errorCode, String errorMsg) {
                view.hideProgress();
                view.onPageLoadFailed();
            }
        });

        model.fetchFrames(childid, limit, offset,catId);
    }

    /**
     * A null response is only logged. Progress stays shown and no view callback
     * arrives. Malformed responses and parser errors are reported with code 116.
     */
    public void parseLandingResponse(String mLandingResponse) {
        view.showProgress();
        if(mLandingResponse != null){
            try {
                JSONObject jsonObject = new JSONObject(mLandingResponse);
                // Both parser outcomes call the same view methods as fetchFooterList, so the
                // activity treats saved and fetched landing data the same way.
                MilestoneLandingParser.parse(jsonObject, new MilestoneLandingParser.ParsingCallback() {
                    @Override
                    public void onParsingSuccess(ArrayList arrayList) {
                        view.hideProgress();
                        view.onFooterListLoaded(arrayList);
                    }

                    @Override
                    public void onParsingError(String error) {
                        view.hideProgress();
                        view.onError(116,error);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                view.hideProgress();
                view.onError(116,e.getMessage());
            }
        }
    }
}
