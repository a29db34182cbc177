/*
 * Sends one tooth record to TeethDetailsRequestHelper and drives the view's progress indicator
 * around the request. The progress indicator is shown first. Both outcomes hide it before
 * reporting success or the error text and code.
 */
package app.teeth;

import teeth.TeethDetailsRequestHelper;

public class TeethAddUpdateDetailPresenter {

    private final String tag = "TeethAddUpdateDetailPresenterImp";
    private TeethAddUpdateDetailView view;

    public TeethAddUpdateDetailPresenter(TeethAddUpdateDetailView view) {
        this.view = view;
    }

    public void submitTeethDetail(String teethID, String userId, String selectedTeethName, String teethDesc,
                                  String selectedTeethDate, String dob, String selectedShedDate,
                                  String shedDesc) {
        // Shown before the helper is created, so the indicator is already up if the callback fires
        // quickly.
        view.showProgress();

        // The helper's argument order differs from this method's: userId comes before teethID, and
        // dob comes before selectedTeethDate. Keep this mapping if either signature changes.
        new TeethDetailsRequestHelper(new TeethDetailsRequestHelper.TeethDetailsCallback() {
            @Override
            public void onSuccess() {
                view.hideProgress();
                view.showSuccess();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                view.hideProgress();
                view.showError(errorMsg, errorCode);
            }
        }).requestDetails(userId, teethID, selectedTeethName, teethDesc,
                dob, selectedTeethDate, selectedShedDate,
                shedDesc);
    }
}
