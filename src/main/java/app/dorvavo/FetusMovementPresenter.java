/*
 * Connects a FetusMovementView to three request helpers: movement history, session start and
 * session stop. Each public method first shows progress on the view, then builds a new helper with
 * an anonymous callback and calls it with the arguments unchanged. Both callbacks of every helper
 * hide progress before forwarding the result or the error message and code to the matching view
 * method. The view is the only shared state, and every call gets its own helper and callback
 * instance.
 */
package app.dorvavo;

import app.fetus.GetFetusMovementHistoryHelper;
import app.fetus.StartFetusKickSessionHelper;
import app.fetus.StopFetusKickSessionHelper;

import eltalia.parenting.network.model.fetus_movement.ModelStartFetusSession;

import java.util.ArrayList;

public class FetusMovementPresenter {
    /**
     * Receives every progress and result call; it is set once in the constructor and never
     * null-checked, so a null view fails at the first showProgress.
     */
    private FetusMovementView view;

    public FetusMovementPresenter(FetusMovementView view) {
        this.view = view;
    }

    // GET LIST
    public void loadRestockList(int page, int pageSize, ArrayList currentList) {
        // Progress is shown before the helper is built, and each callback path hides it again, so
        // success and error both close the indicator.
        view.showProgress();
        // Fetches a page of movement history: page, pageSize and currentList go straight to
        // fetchKidsHistory, and whatever list the helper returns is passed to onListLoaded as is.
        new GetFetusMovementHistoryHelper(new GetFetusMovementHistoryHelper.KidsHistoryCallback() {
            @Override
            public void onKidsHistoryLoaded(ArrayList list) {
                view.hideProgress();
                view.onListLoaded(list);
            }

            @Override
            public void onKidsHistoryError(String error, int code) {
                view.hideProgress();
                view.onListError(error, code);
            }
        }).fetchKidsHistory(page, pageSize, currentList);
    }

    // START SESSION
    public void startSession(String fetusId, String userId, String kickCount) {
        // The kick count stays a String here; any parsing or validation happens in
        // StartFetusKickSessionHelper, not in the presenter.
        view.showProgress();
        new StartFetusKickSessionHelper(new StartFetusKickSessionHelper.StartSessionCallback() {
            @Override
            public void onSessionStarted(ModelStartFetusSession modelStartFetusSession) {
                view.hideProgress();
                view.onSessionStarted(modelStartFetusSession);
            }

            @Override
            public void onError(String error, int code) {
                view.hideProgress();
                view.onSessionError(error, code);
            }
        }).startSession(fetusId, userId, kickCount);
    }

    // SAVE MOVEMENT
    public void saveMovement(String fetusId, String appVersion, String movementCount, String timerInfo) {
        view.showProgress();
        // Saving a movement stops the session through StopFetusKickSessionHelper; on success the
        // dataService and message strings are passed to onStatusSuccess without inspection.
        new StopFetusKickSessionHelper(new StopFetusKickSessionHelper.StopSessionCallback() {
            @Override
            public void onStopSuccess(String dataService, String message) {
                view.hideProgress();
                view.onStatusSuccess(dataService, message);
            }

            @Override
            public void onError(String error, int code) {
                view.hideProgress();
                view.onStatusError(error, code);
            }
        }).stopSession(fetusId, appVersion, movementCount, timerInfo);
    }
}
