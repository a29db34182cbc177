/*
 * Callbacks the presenter uses to report progress, loaded detail and the results of like and abuse
 * requests to the screen.
 */
package app.memories2;

import eltalia.parenting.network.model.memories.MemoriesModel;

public interface MemoriesDetailView {
    void showProgress();
    void hideProgress();
    void onDetailLoaded(MemoriesModel memoriesModel);
    void onDetailError(int errorCode, String errorMessage);
    void onLikeSuccess();
    void onLikeError(String errorMessage);
    void onAbuseError(String errorMessage);

    void onAbuseSuccess();
}
