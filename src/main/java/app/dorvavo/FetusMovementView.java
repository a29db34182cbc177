/*
 * Callback contract the presenter drives: showProgress before each request, hideProgress before
 * any outcome, then one success or error method per operation (history list, session start,
 * movement save), with every error carrying a message and a numeric code.
 */
package app.dorvavo;

import eltalia.parenting.network.model.fetus_movement.ModelStartFetusSession;

import java.util.ArrayList;

public interface FetusMovementView {
    void showProgress();

    void hideProgress();

    // List
    void onListLoaded(ArrayList list);

    void onListError(String message, int code);

    // Session
    void onSessionStarted(ModelStartFetusSession modelStartFetusSession);

    void onSessionError(String message, int code);

    // Save
    void onStatusSuccess(String dataService, String message);

    void onStatusError(String message, int code);
}
