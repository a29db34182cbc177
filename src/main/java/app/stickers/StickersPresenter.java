/*
 * Connects a StickersView to MemoriesStickerHelper. Each loadStickers call shows progress and
 * starts a new helper. On success it hides the refresh screen and progress, then passes on the
 * list and raw response. On error it passes only the message on, then hides progress and shows the
 * refresh screen; the error code is dropped.
 */
package app.stickers;

import java.util.ArrayList;

import org.json.JSONObject;

import app.debug.AppLogger;

public class StickersPresenter {

    private StickersView view;
    private final String tag = "StickersPresenter";


    public StickersPresenter(StickersView view){

        this.view = view;

    }

    public void loadStickers(){

        view.displayProgressIndicator();
        MemoriesStickerHelper helper = new MemoriesStickerHelper(new MemoriesStickerHelper.Listener() {
            @Override
            public void onStickersLoaded(ArrayList stickerArrayList, JSONObject response) {

                AppLogger.getInstance().logTrace(tag, "onStickerSuccess"+"stickerArrayList size" + stickerArrayList.size()+"jsonObject"+response);
                view.hideRefreshScreen();
                view.hideProgressIndicator();
                view.onStickersReceived(stickerArrayList, response);

            }

            @Override
            public void onStickersError(int errCode, String errMsg) {
                view.onStickersError(errMsg);
                view.hideProgressIndicator();
                view.showRefreshScreen();
            }
        });

        helper.start();
    }
}
