/*
 * Holds the two contracts of the sticker screen: the presenter offers one request trigger, and the
 * view receives progress, refresh-screen, failure and result callbacks from it.
 */
package com.yalantis.ucrop.stikers;

import com.yalantis.ucrop.model.StikersModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class StikersInterfaceUcrop {

    public interface IStikersPresenter {
        void makeStikerPageRequest();
    }

    public interface IStikersViewUcrop {

        void showRefreshScreen();

        void hideRefreshScreen();

        void updateStikersUI(ArrayList<StikersModel> stikersModels, JSONObject jsonObject);

        void onStikersReciveFail(String message);

        void displayProgressIndicator();

        void hideProgressIndicator();


    }
}
