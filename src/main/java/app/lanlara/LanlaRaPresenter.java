package app.lanlara;

import java.util.ArrayList;

import org.json.JSONObject;

import app.debug.AppLogger;

public class LanlaRaPresenter {

    private LanlaRaView view;

    private final String tag = "LanlaRaPresenter";

    public LanlaRaPresenter(LanlaRaView view) {
        this.view = view;
    }


    /**
     * Shows progress first. Each load uses a new helper, so retry counts never carry over between
     * loads.
     */
    public void loadSuggestions() {
        view.showProgress2();

        LanlaRaHelper lanlaRaHelper = new LanlaRaHelper(new LanlaRaHelper.SuggestionCallback() {
            @Override
            public void onSuccess(ArrayList<LanlaRa> lanlaRaArrayList, JSONObject jsonObject) {
                AppLogger.getInstance().logTrace(tag,"lanlaRaArrayListtextSuggestionArrayList size"+ lanlaRaArrayList.size()+"jsonObject"+jsonObject);
                view.onRequestSucceeded();
                view.hideProgress3();
                view.showSuggestions(lanlaRaArrayList);

            }
            @Override
            public void onError(int errorCode, String message) {
                // The message is shown before the progress indicator is hidden.
                view.showError(message);
                view.hideProgress3();
                view.onRequestFailed();
            }
        });

        lanlaRaHelper.fetchAccessToken();

    }
}
