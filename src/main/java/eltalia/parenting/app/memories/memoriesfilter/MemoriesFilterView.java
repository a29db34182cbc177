/*
 * Callbacks the presenter uses to update the memories filter screen: progress, the child list and
 * avatar, loaded memories, and the success or failure of child, privacy and reaction updates. The
 * presenter passes an empty message to every failure callback.
 */
package eltalia.parenting.app.memories.memoriesfilter;

import eltalia.parenting.network.model.memories.MemoriesParentModel;

import java.util.ArrayList;

import listeners.VisibilityListener;

/**
 * MVP architecture View.
 */

public interface MemoriesFilterView extends VisibilityListener {


    void hideProgress();

    void showChildAvatar(String childImage, String gender);

    void showMemories(MemoriesParentModel memories);

    /**
     * The presenter calls this with code 0 and an empty error when the model emits null.
     */
    void onMemoriesFailed(int code, String error);

    void showChildList(ArrayList childList);

    void onChildUpdateSuccess(int position);

    void onChildUpdateFailed(String message);

    void onFilterSuccess(int position, MemoriesFilterActivity.PrivacyType privacyType);

    void onFilterFailed(String message);

    /**
     * message carries the status string emitted by the model.
     */
    void onReactionUpdateSuccess(int position, String reactionName, String message);

    void onReactionUpdateFailed(String message);
}
