/*
 * Saves one breastfeeding activity and reports the outcome to a view. submitFeedingData shows
 * progress and passes its ten arguments unchanged to SaveBreastFeedingActivityHelper.saveActivity.
 * The anonymous callback hides progress on either outcome, then shows either the saved response or
 * the error message and code.
 */
package breastfeeding;

import app.breastfeeding.request.SaveBreastFeedingActivityHelper;

public class BreastFeedingPresenter {

    private BreastFeedingView view;

    public BreastFeedingPresenter(BreastFeedingView view) {
        this.view = view;
    }

    /**
     * babyId is final because the anonymous callback captures it and hands it back to showSaved
     * alongside the response.
     */
    public void submitFeedingData(String src, final String babyId, String feedType, String timerDuration, String actionType, String feedingID,
                                  String activityTime, String activityDate, String dayString, String selectedDayString) {
        view.showProgress();
        new SaveBreastFeedingActivityHelper(new SaveBreastFeedingActivityHelper.SaveBreastFeedingActivityCallback() {
            @Override
            public void onSuccess(String successResponse) {
                view.hideProgress();
                view.showSaved(babyId, successResponse);
            }

            @Override
            public void onError(String errorMsg, int errorCode) {
                view.hideProgress();
                view.showError(errorMsg, errorCode);
            }
        }).saveActivity(src, babyId, feedType, timerDuration, actionType, feedingID,
                activityTime, activityDate, dayString, selectedDayString);
    }

    /**
     * A screen implements these four methods so the presenter can drive progress, success and
     * error display without knowing the screen's type.
     */
    public interface BreastFeedingView {
        void showSaved(String babyId, String response);

        void hideProgress();

        void showError(String msg, int code);

        void showProgress();
    }
}
