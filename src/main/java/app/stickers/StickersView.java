/*
 * Display contract that StickersPresenter drives: progress and refresh-screen toggles, plus
 * delivery of either the sticker list or an error message.
 */
package app.stickers;

import java.util.ArrayList;

import org.json.JSONObject;

public interface StickersView {


    public void displayProgressIndicator();
    public void hideRefreshScreen();
    public void showRefreshScreen();
    public void onStickersError(String error);
    public void onStickersReceived(ArrayList stickerArrayList, JSONObject jsonObject);
    public void hideProgressIndicator();


}
