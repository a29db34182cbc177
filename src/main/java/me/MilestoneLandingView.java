/*
 * Callbacks the presenter uses to toggle the progress and refresh screens and to deliver frame
 * listings or a failure message.
 */
package me;

import java.util.ArrayList;

import org.json.JSONObject;

public interface MilestoneLandingView {

    public void displayProgressIndicator();

    public void hideProgressIndicator();

    public void showRefreshScreen();

    public void hideRefreshScreen();

    public void updateUI(ArrayList frames, JSONObject pagination);

    public void onMileStoneReciveFail(String message);






}
