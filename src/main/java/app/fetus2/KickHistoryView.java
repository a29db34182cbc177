/*
 * Callbacks through which the presenter reports progress and the outcome of history loads and
 * delete or restore requests.
 */
package app.fetus2;

import java.util.ArrayList;

public interface KickHistoryView {

    void showProgress();

    void hideProgress();

    void onLoadError(String message, int code);

    void onHistoryLoaded(ArrayList list);

    void onDeleteResult(String resp, String delType, String id);

    void onDeleteError(String message, int code, String delType);


}
