/*
 * Runs an eruption request for a ProgressView. load shows progress and hands the JSON parameters
 * to TeethEruptionRequestHelper; on success or error it hides progress first and then passes the
 * result on.
 */
package app.progress;

import java.util.ArrayList;

import teeth.TeethEruptionRequestHelper;

public class ProgressPresenter {
    private ProgressView view;
    public ProgressPresenter(ProgressView view) {
        this.view = view;
    }

    public void load(String paramJSON) {
        view.showProgress();
        TeethEruptionRequestHelper  requestHelper = new TeethEruptionRequestHelper(
                new TeethEruptionRequestHelper.EruptionCallback() {
                    @Override
                    public void onSuccess(ArrayList items, int page, int itemsPerPage) {
                        view.hideProgress();
                        view.onSuccess(items, page, itemsPerPage);
                    }

                    @Override
                    public void onError(int status, String error) {
                        view.hideProgress();
                        // Passes the message before the status, in the order ProgressView.onError
                        // takes them.
                        view.onError(error, status);
                    }
                });
        requestHelper.requestEruption(paramJSON);
    }

}
