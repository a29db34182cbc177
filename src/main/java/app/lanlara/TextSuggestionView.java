/*
 * Callbacks the presenter uses to report loading state, results and errors to the screen.
 */
package app.lanlara;

import java.util.ArrayList;

public interface TextSuggestionView {

    void showSuggestions(ArrayList<TextSuggestion> textSuggestionArrayList);

    void onRequestFailed();

    void onRequestSucceeded();

    void showProgress2();

    void hideProgress3();

    void showError(String message);
}
