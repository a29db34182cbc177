/*
 * Lets a screen show progress, loaded group data or its error, and the outcome of joining.
 */
package app.group;

import eltalia.parenting.network.model.groups.ModelGroupData;

public interface GroupDataView {
    void showProgress();
    void hideProgress();
    void onGroupDataLoaded(ModelGroupData data);
    void showGroupDataError(String message, int code);
    void onJoinSuccess(String message);
    void onJoinError();
}
