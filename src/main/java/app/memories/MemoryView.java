/*
 * Screen contract that MemoryPresenter drives: remove or update a row by index, show an error, or
 * apply a privacy outcome.
 */
package app.memories;

import eltalia.parenting.app.memories.memoriesfilter.MemoriesFilterActivity;

public interface MemoryView {
    void onMemoryRemoved(int index);
    void showError2(String message);
    void onMemoryUpdated(int index, String memoryId, String message);

    void showPrivacyResult(String s);

    void onPrivacySelected(int index, MemoriesFilterActivity.PrivacyType privacyClicked);
}
