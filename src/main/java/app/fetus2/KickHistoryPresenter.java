/*
 * Connects KickHistoryView to two network helpers: loadPage fetches one page of history, and
 * submitAction sends a delete or a restore for one entry. Each call shows the view's progress
 * before the request and hides it in both the success and the error callback before forwarding the
 * result.
 */
package app.fetus2;

import app.fetus.DeleteFetusMovementHistoryHelper;
import app.fetus.GetFetusMovementHistoryHelper;

import java.util.ArrayList;

public class KickHistoryPresenter {
    /**
     * Held for the presenter's lifetime, and every helper callback reports back to it.
     */
    private KickHistoryView view;

    public KickHistoryPresenter(KickHistoryView view) {
        this.view = view;
    }


    /**
     * The page size, the one-based page number and the list of removed ids go to the helper
     * unchanged.
     */
    public void loadPage(int pageSize, int pageNumber, ArrayList removeHistoryId) {
        view.showProgress();
        new GetFetusMovementHistoryHelper(new GetFetusMovementHistoryHelper.KidsHistoryCallback() {
            @Override
            public void onKidsHistoryError(String message, int code) {
                view.hideProgress();
                view.onLoadError(message, code);

            }

            @Override
            public void onKidsHistoryLoaded(ArrayList list) {
                view.hideProgress();
                view.onHistoryLoaded(list);
            }
        }).fetchKidsHistory(pageSize, pageNumber, removeHistoryId);
    }

    /**
     * The action and the id are echoed back to the view so its handlers can tell a delete ("1")
     * from a restore ("0") and know the entry it was for.
     */
    public void submitAction(String id, String action) {
        view.showProgress();
        new DeleteFetusMovementHistoryHelper(new DeleteFetusMovementHistoryHelper.DeleteHistoryCallback() {
            @Override
            public void onDeleteError(String message, int code) {
                view.hideProgress();
                // The error callback gets the action but not the id, so the view has to rely on
                // its own selection state.
                view.onDeleteError(message, code, action);
            }

            @Override
            public void onDeleted(String resp) {
                view.hideProgress();
                view.onDeleteResult(resp, action, id);
            }
        }).deleteHistory(id, action);
    }

}
