/*
 * Loads sticker data for a view. Each request shows the progress indicator, then gives a new
 * helper a listener whose callbacks drive the view on either outcome.
 */
package com.yalantis.ucrop.stikers;

import com.yalantis.ucrop.helper.UcropStikersHelper;
import com.yalantis.ucrop.model.StikersModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class StikersPresenterUcrop implements StikersInterfaceUcrop.IStikersPresenter {
    private final String TAG="StikersPresenter";
    private StikersInterfaceUcrop.IStikersViewUcrop iStikersView;
    public StikersPresenterUcrop(StikersInterfaceUcrop.IStikersViewUcrop iStikersView){
        this.iStikersView=iStikersView;
    }

    @Override
    public void makeStikerPageRequest() {
        iStikersView.displayProgressIndicator();
        // On failure the message is shown before the spinner hides and the refresh screen appears.
        // On success the refresh screen and spinner are hidden before the list and raw JSON reach
        // the view.
        UcropStikersHelper stikersHelper=new UcropStikersHelper(new UcropStikersHelper.IStikersListner() {
            @Override
            public void OnStikerFail(int code, String errMsg) {
                iStikersView.onStikersReciveFail(errMsg);
                iStikersView.hideProgressIndicator();
                iStikersView.showRefreshScreen();
            }

            @Override
            public void OnStikerSuccess(ArrayList<StikersModel> stikerModels, JSONObject jsonObject) {
                iStikersView.hideRefreshScreen();
                iStikersView.hideProgressIndicator();
                iStikersView.updateStikersUI(stikerModels,jsonObject);
            }
        });
        stikersHelper.makeRequest();
    }
}
