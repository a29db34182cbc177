/*
 * Drives one suggestions load for a TextSuggestionView. It shows progress and runs a new
 * TextSuggestionHelper, then hides progress and shows either the list or an error.
 */
package app.lanlara;

import java.util.ArrayList;

import org.json.JSONObject;

import app.debug.AppLogger;

public class TextSuggestionPresenter {

    private TextSuggestionView view;

    private final String tag = "LanlaRaPresenter";

    public TextSuggestionPresenter(TextSuggestionView view) {
        this.view = view;
    }


    public void loadSuggestions() {
        // Progress is shown before the token fetch starts, so both callbacks below must hide it.
        view.showProgress2();

        TextSuggestionHelper textSuggestionHelper = new TextSuggestionHelper(new TextSuggestionHelper.SuggestionCallback() {
            @Override
            public void onSuccess(ArrayList<TextSuggestion> textSuggestionArrayList, JSONObject jsonObject) {
                AppLogger.getInstance().logTrace(tag,"lanlaRaArrayListtextSuggestionArrayList size"+ textSuggestionArrayList.size()+"jsonObject"+jsonObject);
                view.onRequestSucceeded();
                view.hideProgress3();
                view.showSuggestions(textSuggestionArrayList);

            }
            @Override
            public void onError(int errorCode, String message) {
                view.showError(message);
                view.hideProgress3();
                view.onRequestFailed();
            }
        });

        // Each call creates a new helper with its own retry counter, so overlapping loads run
        // independently.
        textSuggestionHelper.fetchAccessToken();

    }
}
